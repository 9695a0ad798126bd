/*
 * Shows font names in a combo whose popup groups them into recent, basic and more sections, each a
 * list inside a captioned container. addItem and addMoreItem put each caption both into the
 * spinner adapter through Combo and into basicItems or moreItems, and register its typeface with
 * TypefaceManager. Adding or removing items sets needContentsView and clears the measure cache, so
 * the next makeContentsView rebuilds the popup through createPopupInnerControl. Choosing a list
 * item runs ComboListControlListener, which records the font in the recent list, saves it to
 * SharedPreferences and forwards the selection. Recent captions that arrive before the lists exist
 * wait in reservedRecentList.
 */
package com.lordedor.androidpc.common.control.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.ControlPreferenceManager;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.R;
import com.lordedor.androidpc.common.control.TypefaceManager;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.ListGroup;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 글꼴 Combo 컨트롤
 *
 * @see "com.lordedor.androidpc.common.control.widget Combo 클래스"
 */
public class FontListCombo extends Combo implements IFontCombo {

    /**
     * Popup lists and their containers for the basic, more and recent groups.
     * createPopupInnerControl creates them, and destroy or changeResource releases them and sets
     * them back to null.
     */
    private List basicFontList;
    private ListContainer basicFontContainer;
    private List moreFontList;
    private ListContainer moreFontContainer;
    private RecentList recentFontList;
    private ListContainer recentFontContainer;
    /**
     * Extra LinearPanel wrappers, created only when the container type is WorkspaceItem; otherwise
     * they stay null and the bare containers are attached to the group.
     */
    private LinearPanel recentFontPanel;
    private LinearPanel basicFontPanel;
    private LinearPanel moreFontPanel;
    private Linear popupInnerLinear;
    private ListGroup fontListGroup;
    /**
     * Passed to recentFontList.setMaxColCount when the recent list is created.
     */
    private final int RECENT_MAX_ITEMCOUNT = 5;

    /**
     * Captions per group, in the order they were added; makeContentsView builds one Data per
     * caption from these. destroy sets both to null, after which makeContentsView returns null.
     */
    private ArrayList<String> basicItems = new ArrayList<String>();
    private ArrayList<String> moreItems = new ArrayList<String>();
    /**
     * Recent captions queued with addFirst while the popup lists do not exist yet, so the newest
     * is at the front; addReservedRecentList drains it and savePreference writes it when
     * recentFontList is null.
     */
    private LinkedList<String> reservedRecentList = new LinkedList<String>();

    /**
     * Natural size of the combo; null means onMeasure must measure the items again. Item changes,
     * density changes, resource changes and destroy all reset it.
     */
    private Size cachedMeasureSize;
    /**
     * Widest item width seen since the last reset; it only grows in onMeasure and widens
     * basic-font rows in the popup.
     */
    private int cachedMaxWidth;

    /**
     * True when the popup content must be rebuilt from basicItems and moreItems; false lets
     * makeContentsView reuse popupInnerLinear and only refresh the selection.
     */
    private boolean needContentsView = true;
    /**
     * Callbacks with empty bodies returned by getPopupListener; destroy sets the field to null.
     */
    private IPopupListener popupListener = new IPopupListener() {

        @Override
        public void onCreatePopup() {
        }

        @Override
        public void onDismissPopup() {
        }

        @Override
        public void onShowPopup() {
        }
    };

    /** 현재 언어 index */
    private int currentLangIndex = -1;

    /** 사용자 글꼴 경로 */
    private String sharedPath;

    /**
     * 생성자
     *
     * @param context
     * @param skin
     * @param popupManager
     */
    public FontListCombo(Context context, ISkin skin, PopupManager popupManager) {
        // The fonts path gets a trailing slash so the prefix test in addItem matches only files
        // inside that directory, e.g. "/x/fonts" becomes "/x/fonts/", and "/x/fontsB/a.ttf" no
        // longer starts with it.
        super(context, skin, popupManager);
        sharedPath = SuitePathResolver.resolvePath("getFontsPath");
        if (!sharedPath.endsWith("/")) {
            sharedPath += "/";
        }
    }

    @Override
    public Size getCachedMeasureSize() {
        return cachedMeasureSize;
    }

    @Override
    public void setCachedMeasureSize(Size cachedMeasureSize) {
        this.cachedMeasureSize = cachedMeasureSize;
    }

    /*
     * @see com.lordedor.androidpc.common.control.widget.Combo#onMeasure(int,
     * int)
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an adapter there are no captions to measure, so the method returns before any
        // sizing is done.
        if (getAdapterForSpinner() == null)
            return;

        // The skin margin is applied before the superclass measures.
        if (getSkin() != null) {
            getSkin().setComboMargin(this);
        }

        // The superclass pass sets getMeasuredHeight, which is used below as the cached height
        // when the adapter has items.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Measure the width
        int maxWidth = 0;

        // On a cache miss the natural size is computed once: the widest item view plus left and
        // right padding, with the height measured by the superclass. Example: items 80, 120 and 95
        // px wide with padding 6 and 6 give a cached width of 132.
        if (getCachedMeasureSize() == null) {
            setCachedMeasureSize(new Size(0, 0));
            if (getAdapterForSpinner().getCount() != 0) {
                View itemView;
                for (int i = 0; i < getAdapterForSpinner().getCount(); i++) {
                    itemView = getViewToMeasure(i);
                    itemView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

                    maxWidth = Math.max(maxWidth, itemView.getMeasuredWidth());
                }
                getCachedMeasureSize().setWidth(maxWidth + getControlPaddingLeft() + getControlPaddingRight());
                getCachedMeasureSize().setHeight(getMeasuredHeight());

            } else {
                // With an empty adapter the content view at position -1 sets the size. maxWidth
                // takes its width without padding.
                View itemView = getViewToMeasure(-1); // content view
                itemView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                getCachedMeasureSize().setWidth(itemView.getMeasuredWidth() + getControlPaddingLeft() + getControlPaddingRight());
                getCachedMeasureSize().setHeight(itemView.getMeasuredHeight());

                maxWidth = itemView.getMeasuredWidth();
            }
        }
        // On a cache hit maxWidth stays 0, so cachedMaxWidth keeps its value until a reset sets it
        // to 0.
        cachedMaxWidth = Math.max(cachedMaxWidth, maxWidth);

        // The width spec is applied to the cache itself, so a clamp stays until the cache is
        // reset. Under AT_MOST a zero on either side takes the larger value: cached 0 with limit
        // 100 gives 100, and limit 0 keeps the natural width. Otherwise the smaller wins: cached
        // 132 with limit 100 gives 100.
        switch (specMode) {
            case MeasureSpec.AT_MOST: {
                if (getCachedMeasureSize().getWidth() == 0 || specSize == 0) {
                    getCachedMeasureSize().setWidth(Math.max(getCachedMeasureSize().getWidth(), specSize));
                } else {
                    getCachedMeasureSize().setWidth(Math.min(getCachedMeasureSize().getWidth(), specSize));

                }
                break;
            }
            // An exact spec replaces the natural width outright.
            case MeasureSpec.EXACTLY: {
                getCachedMeasureSize().setWidth(specSize);
                break;
            }
            // UNSPECIFIED keeps the cached natural width unchanged.
            case MeasureSpec.UNSPECIFIED: {
                // Use the caption's ideal width (clamped to the maximum).
                break;
            }
        }

        // The height follows the same rule, but AT_MOST always takes the smaller value with no
        // zero special case; EXACTLY replaces it.
        switch (hSpecMode) {
            case MeasureSpec.AT_MOST:
                getCachedMeasureSize().setHeight(Math.min(getCachedMeasureSize().getHeight(), hSpecSize));
                break;
            case MeasureSpec.EXACTLY:
                getCachedMeasureSize().setHeight(hSpecSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }

        // When a max width is set and width limiting is on, the width is capped at the skin's
        // FontComboWorkspaceMaxWidth, not at getMaxWidth, which in workspace containers is that
        // size minus padding.
        if (getMaxWidth() > 0
                && isWidthLimited()) {

            if (getCachedMeasureSize().getWidth() > getSkin().getSize(SizeInfo.Type.FontComboWorkspaceMaxWidth)) {
                getCachedMeasureSize().setWidth(getSkin().getSize(SizeInfo.Type.FontComboWorkspaceMaxWidth));
            }
        }

        setMeasuredDimension(getCachedMeasureSize().getWidth(), getCachedMeasureSize().getHeight());
    }

    /**
     * onChangedDensity : 측정 캐시 초기화
     *
     * @see "com.lordedor.androidpc.common.control.widget.Combo"
     */
    @Override
    public void onChangedDensity() {
        // Pixel sizes change with density, so both the cached size and the widest-item width are
        // cleared for the next measure.
        super.onChangedDensity();
        cachedMeasureSize = null;
        cachedMaxWidth = 0;
    }

    /**
     * onConfigurationChanged : 워크스페이스 항목일 때 측정 캐시 초기화
     *
     * @see "com.lordedor.androidpc.common.control.widget.Combo"
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The cache is dropped only for the new tablet UI or the phone UI in workspace containers;
        // cachedMaxWidth is kept in every case.
        if ((getSkin().isTabletNewUI() || getSkin().isPhoneUI()) &&
                (getContainerType() == Attribute.ContainerType.WorkspaceItem || getContainerType() == Attribute.ContainerType.WorkspaceNavigate)) {
            cachedMeasureSize = null;
        }
    }

    /*
     * @see com.lordedor.androidpc.common.control.IFocus#getFocusedView()
     */
    @Override
    public IControl getFocusedView() {
        // Without focus there is no focused child. With focus the popup content is returned once
        // it exists, otherwise null.
        if (!focus) {
            return null;
        }

        IControl iControl = null;

        do {
            if (popupInnerLinear != null) {
                iControl = popupInnerLinear;
                break;
            }

        } while (false);

        return iControl;
    }

    /*
     * @see com.lordedor.androidpc.common.control.IKeyboardSupport#keyboardProc(com.lordedor.androidpc.common.control.
     * IKeyboardSupport.KeyType)
     */
    @Override
    public Object keyboardProc(IKeyboardSupport.KeyType keyType) {
        // Returns this when the key was consumed and null when the caller should keep handling it.
        IKeyboardSupport keyboardSupport = null;

        do {
            switch (keyType) {
                // Moving right or left closes an open popup and clears frame focus, but still
                // returns null so focus can move on to the next control.
                case Right:
                case Tab:
                    if (isPopupOpened() && getPopupManager() != null) {
                        getPopupManager().requestDismissByAnchor(this);
                        if (getFrameListener() != null) {
                            getFrameListener().requestClearFocusFromFrame();
                        }
                    }
                    break;
                case Left:
                case ShiftTab:
                    if (isPopupOpened() && getPopupManager() != null) {
                        getPopupManager().requestDismissByAnchor(this);
                        if (getFrameListener() != null) {
                            getFrameListener().requestClearFocusFromFrame();
                        }
                    }
                    break;
                // Esc is consumed only when an open popup was actually dismissed; with the popup
                // closed it passes through.
                case Esc:
                    if (!isPopupOpened()) {
                        break;
                    }

                    if (getPopupManager() != null) {
                        getPopupManager().requestDismissByAnchor(this);
                        return this;
                    }
                    break;
                // Up and Down open a closed popup and are consumed; with the popup open they are
                // forwarded to the popup content and consumed whether or not the content used
                // them.
                case Up:
                    if (!isPopupOpened()) {
                        preOpenPopup(false, false);
                        return this;
                    }

                    if (popupInnerLinear != null) {
                        keyboardSupport = popupInnerLinear;
                    }

                    if (keyboardSupport != null) {
                        keyboardSupport.keyboardProc(IKeyboardSupport.KeyType.Up);
                    }
                    return this;
                case Down:
                    if (!isPopupOpened()) {
                        preOpenPopup(false, false);
                        return this;
                    }

                    if (popupInnerLinear != null) {
                        keyboardSupport = popupInnerLinear;
                    }

                    if (keyboardSupport != null) {
                        keyboardSupport.keyboardProc(IKeyboardSupport.KeyType.Down);
                    }
                    return this;

                // Space opens a closed popup; with it open, Space counts as consumed only if the
                // popup content reports that it handled the key.
                case Space:
                    if (!isPopupOpened()) {
                        preOpenPopup(false, false);
                        return this;
                    }

                    if (popupInnerLinear != null) {
                        keyboardSupport = popupInnerLinear;
                    }

                    if (keyboardSupport == null) {
                        break;
                    }
                    if (keyboardSupport.keyboardProc(keyType) != null) {
                        return this;
                    }
                    break;
                // Enter does nothing while the popup is closed. With it open, the popup content
                // gets the key first; if it does not handle it, the popup is dismissed and frame
                // focus cleared.
                case Enter:
                    if (!isPopupOpened()) {
                        break;
                    }
                    if (popupInnerLinear != null) {
                        keyboardSupport = popupInnerLinear;
                    }

                    if (keyboardSupport != null && keyboardSupport.keyboardProc(keyType) != null) {
                        return this;
                    }

                    if (getPopupManager() != null) {
                        getPopupManager().requestDismissByAnchor(this);
                        if (getFrameListener() != null) {
                            getFrameListener().requestClearFocusFromFrame();
                        }
                        return this;
                    }

                    break;
                default:
                    break;
            }
        } while (false);

        return null;
    }

    /*
     * @see com.lordedor.androidpc.common.control.IKeyboardSupport#getKeyboardFocus()
     */
    @Override
    public boolean getKeyboardFocus() {
        return focus;
    }

    /*
     * @see com.lordedor.androidpc.common.control.IKeyboardSupport#setKeyboardFocus(boolean)
     */
    @Override
    public void setKeyboardFocus(boolean focus) {
        setFocus(focus);
    }

    /*
     * @see com.lordedor.androidpc.common.control.IKeyboardSupport#touchedKeyboardFocus(boolean)
     */
    @Override
    public void touchedKeyboardFocus(IView requestView, boolean focus) {
        // Gaining focus is reported up to the parent view; losing focus is pushed down into the
        // popup content with a null requester so its children also drop focus.
        setKeyboardFocus(focus);

        if (focus) {
            if (getParentView() != null) {
                getParentView().touchedKeyboardFocus(this, true);
            }
        } else {
            if (popupInnerLinear != null) {
                popupInnerLinear.touchedKeyboardFocus(null, false);
            }
        }
    }

    /*
     * @see
     * com.lordedor.androidpc.common.control.widget.Combo#destroy()
     */
    @Override
    public void destroy() {
        // The superclass is destroyed first, then each popup list and container, the panels and
        // the popup content.
        super.destroy();

        if (basicFontList != null) {
            basicFontList.destroy();
            basicFontList = null;
        }
        if (basicFontContainer != null) {
            basicFontContainer.destroy();
            basicFontContainer = null;
        }

        if (moreFontList != null) {
            moreFontList.destroy();
            moreFontList = null;
        }
        if (moreFontContainer != null) {
            moreFontContainer.destroy();
            moreFontContainer = null;
        }

        if (recentFontList != null) {
            recentFontList.destroy();
            recentFontList = null;
        }
        if (recentFontContainer != null) {
            recentFontContainer.destroy();
            recentFontContainer = null;
        }

        destroyFontPanels();

        if (popupInnerLinear != null) {
            popupInnerLinear.destroy();
            popupInnerLinear = null;
        }

        // After the item lists become null, makeContentsView returns null.
        if (basicItems != null) {
            basicItems.clear();
            basicItems = null;
        }
        if (moreItems != null) {
            moreItems.clear();
            moreItems = null;
        }

        if (popupListener != null) {
            popupListener = null;
        }

        // The flags are reset so any later measure or popup build starts from scratch.
        needContentsView = true;
        cachedMeasureSize = null;
    }

    @Override
    public void updateView(int flag) {
        super.updateView(flag);

        // Each view update reloads the recent fonts from preferences.
        serialize(false); // load preference
    }

    /**
     * Shared by destroy and changeResource; the panels are released apart from the containers they
     * wrap.
     */
    private void destroyFontPanels() {
        if (recentFontPanel != null) {
            recentFontPanel.destroy();
            recentFontPanel = null;
        }

        if (basicFontPanel != null) {
            basicFontPanel.destroy();
            basicFontPanel = null;
        }

        if (moreFontPanel != null) {
            moreFontPanel.destroy();
            moreFontPanel = null;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.lordedor.androidpc.common.control.widget.Combo#changeResource()
     */
    @Override
    public void changeResource() {
        // Tears down every popup control, including fontListGroup, so the popup is rebuilt with
        // the new resources. Unlike destroy, basicItems and moreItems are only emptied, not
        // nulled, so new items can still be added.
        super.changeResource();

        if (basicFontList != null) {
            basicFontList.destroy();
            basicFontList = null;
        }
        if (basicFontContainer != null) {
            basicFontContainer.destroy();
            basicFontContainer = null;
        }

        if (moreFontList != null) {
            moreFontList.destroy();
            moreFontList = null;
        }
        if (moreFontContainer != null) {
            moreFontContainer.destroy();
            moreFontContainer = null;
        }

        if (recentFontList != null) {
            recentFontList.destroy();
            recentFontList = null;
        }
        if (recentFontContainer != null) {
            recentFontContainer.destroy();
            recentFontContainer = null;
        }

        destroyFontPanels();

        if (fontListGroup != null) {
            fontListGroup.destroy();
            fontListGroup = null;
        }

        if (popupInnerLinear != null) {
            popupInnerLinear.destroy();
            popupInnerLinear = null;
        }

        if (basicItems != null) {
            basicItems.clear();
        }
        if (moreItems != null) {
            moreItems.clear();
        }

        needContentsView = true;
        cachedMeasureSize = null;
        // Also clears the adapter and resets the caches and flags once more.
        removeAllItems();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.lordedor.androidpc.common.control.widget.Combo#onTrimMemoryUiHidden()
     */
    @Override
    public void onTrimMemoryUiHidden() {
        super.onTrimMemoryUiHidden();
        // The popup content gets the trim notice too.
        if (popupInnerLinear != null) {
            popupInnerLinear.onTrimMemoryUiHidden();
        }
    }

    @Override
    public void setContainerType(Attribute.ContainerType containerType) {
        super.setContainerType(containerType);

        // In workspace containers the max width is the skin's workspace maximum minus horizontal
        // padding, e.g. 200 - (8 + 8) = 184, so the caption plus its padding fits the skin width.
        if (containerType == Attribute.ContainerType.WorkspaceItem || containerType == Attribute.ContainerType.WorkspaceNavigate) {
            getSkin().setComboMargin(this);

            setMaxWidth(getSkin().getSize(SizeInfo.Type.FontComboWorkspaceMaxWidth) - (getControlPaddingLeft() + getControlPaddingRight()));
        }
    }

    @Override
    protected IControl makeContentsView() {
        // The item lists are null only after destroy.
        if (basicItems == null || moreItems == null) {
            return null;
        }

        // Reuse path: both lists are unselected, then the selected caption is looked up in the
        // basic list first and in the more list only if not found there, so a caption in both
        // groups marks only the basic entry.
        if (needContentsView == false) {
            basicFontList.setUnselectAll();
            moreFontList.setUnselectAll();
            int index = basicFontList.findItemIndex((String) getSelectedItem());
            if (index != -1) {
                basicFontList.setSelectedIndex(index);

            } else {
                index = moreFontList.findItemIndex((String) getSelectedItem());
                if (index != -1) {
                    moreFontList.setSelectedIndex(index);
                }
            }

            if (getPopupAnchor() != null) {
                getPopupAnchor().updateView(0);
            }
            return popupInnerLinear;
        }

        // Rebuild path: one Data row per caption, marked selected when it matches the current
        // selection.
        DataSource basicItemSource = new DataSource("", null, 0, 0);

        Data data;
        int rightMarginWidth;
        String font;
        for (int i = 0; i < basicItems.size(); i++) {
            font = basicItems.get(i);

            data = new Data(getContext());
            data.setCaption(font);
            data.setDataType(Attribute.DataType.Combo);

            // When nothing is selected, the selected flag is left at the Data default.
            if (getSelectedItem() != null) {
                if (font.compareTo((String) getSelectedItem()) == 0) {
                    data.setSelected(true);
                } else {
                    data.setSelected(false);
                }
            }

            // Basic rows are as wide as the anchor minus the skin item margin, widened to
            // cachedMaxWidth if that is larger. Example: anchor 150, margin 10 gives 140, and
            // cachedMaxWidth 160 makes each row 160.
            if (getPopupAnchor() != null && getPopupAnchor() instanceof View) {
                rightMarginWidth = (ControlUtil.toView(getPopupAnchor())).getMeasuredWidth() - getSkin().getComboItemMarginWidth();
            } else {
                rightMarginWidth = getCachedMeasureSize().getWidth() - getSkin().getComboItemMarginWidth();
            }
            if (cachedMaxWidth <= rightMarginWidth) {
                data.setWidth(rightMarginWidth);
            } else {
                data.setWidth(cachedMaxWidth);
            }

            basicItemSource.add(data);
        }

        DataSource moreItemSource = new DataSource("", null, 0, 0);

        for (int i = 0; i < moreItems.size(); i++) {
            font = moreItems.get(i);

            data = new Data(getContext());
            data.setCaption(font);
            data.setDataType(Attribute.DataType.Combo);
            if (getSelectedItem() != null) {
                if (font.compareTo((String) getSelectedItem()) == 0) {
                    data.setSelected(true);
                } else {
                    data.setSelected(false);
                }
            }

            // More rows use only the cached width minus the margin, with no cachedMaxWidth
            // widening, and keep their default width while the cache is null.
            if (getCachedMeasureSize() != null) {
                data.setWidth(getCachedMeasureSize().getWidth() - getSkin().getComboItemMarginWidth());
            }

            moreItemSource.add(data);
        }

        // Creates the lists on first use; they must exist before the data sources are set below.
        createPopupInnerControl();

        basicFontList.setUnselectAll();
        moreFontList.setUnselectAll();

        basicFontList.setDataSource(basicItemSource);
        moreFontList.setDataSource(moreItemSource);

        // All three lists draw at scale 1.0 and cache rendered font images.
        basicFontList.setScaleRate(1.0f);

        moreFontList.setScaleRate(1.0f);

        recentFontList.setScaleRate(1.0f);

        basicFontList.setFontImageCache(true);

        moreFontList.setFontImageCache(true);

        recentFontList.setFontImageCache(true);

        // The anchor is refreshed so it shows the rebuilt state.
        if (getPopupAnchor() != null) {
            getPopupAnchor().updateView(0);
        }

        // Later opens reuse this content until an item change sets the flag again.
        needContentsView = false;
        return popupInnerLinear;
    }

    /*
     * @see com.lordedor.androidpc.common.control.widget.Combo#getPopupListener()
     */
    @Override
    protected IPopupListener getPopupListener() {
        return popupListener;
    }

    /**
     * setSelected for controls
     *
     * @param caption
     */
    @Override
    public void setSelectedByCaption(String caption) {
        // if matching item
        if (!hasItem(caption)) {
            // A caption that is not in the combo clears the selection with index -1 instead of
            // going to the superclass.
            super.setSelectedIndex(-1);
        }
        else {
            super.setSelectedByCaption(caption);
        }
    }

    @Override
    public String getItem(int index) {
        // The caption is the adapter item's toString.
        return getAdapterForSpinner().getItem(index).toString();
    }

    @Override
    public void sendLivePreview(List list, LivePreviewData livePreviewData) {
        // The low part of lParam is the hovered row in the given list. That row's caption is
        // mapped to its adapter position, which is packed with MakeParam(0, index) into a
        // ListHoverItem preview anchored on this combo; wParam is passed through.
        if (livePreviewData == null) {
            return;
        }

        int index = LivePreviewData.LoParam(livePreviewData.getLParam());

        if (index < 0) {
            return;
        }

        List.IListItem item = list.getListItem(index);

        if (item == null) {
            return;
        }

        if (item.getCaption() == null) {
            return;
        }

        index = getAdapterForSpinner().getPosition(item.getCaption());
        if (getFrameListener() != null) {
            livePreviewData.setLivePreviewData(getPopupAnchor(), LivePreviewData.State.ListHoverItem,
                    LivePreviewData.MakeParam(0, index), livePreviewData.getWParam());

            getFrameListener().onPreview(livePreviewData);
        }
    }

    @Override
    public void addItem(String caption) {
        // A plain caption goes to the basic group and the adapter. The popup and the measure
        // caches are invalidated.
        super.addItem(caption);

        basicItems.add(caption);

        needContentsView = true;
        cachedMeasureSize = null;
        cachedMaxWidth = 0;
    }

    @Override
    public void addItem(String caption, String file, boolean isFilteringAll) {
        // Null or empty captions or file paths are rejected before any filtering.
        if (caption == null || file == null) {
            return;
        }
        if (caption.length() == 0 || file.length() == 0) {
            return;
        }

        // With isFilteringAll false, a caption containing any listed name is dropped, and the file
        // must start with "/system/fonts/" or with sharedPath. With true, no filter applies.
        if (isFilteringAll == false) {
            String filterFontName[] = { "Han Serif Book", "Han Sans Calibri", "Han Sans Century", "Han Sans Lucida", "Han Serif Palatino",
                    "Han Graph Papyrus" };

            for (int i = 0; i < filterFontName.length; i++) {
                if (caption.indexOf(filterFontName[i]) >= 0) {
                    return;
                }
            }

            // 사용자가 사용할 수 있는 글꼴 및 사용자 복사한 글꼴은 보여줘야 한다
            boolean isSystemPath = false;
            boolean isUserPath = false;

            if (file.indexOf("/system/fonts/") == 0) {
                isSystemPath = true;
            } else if (file.indexOf(sharedPath) == 0) {
                isUserPath = true;
            }
            if (isSystemPath == false && isUserPath == false) {
                // 이위치에 들어오는 경우는 시스템폰트도 아니고 사용자 그룹작업에서 복사한 글꼴도 아니라는 의미.
                return;
            }
        }

        addItem(caption);

        if (file != null) {
            try {
                if (file.length() > 0) {
                    new File(file);
                    // The typeface is registered under the caption. An exception is only logged,
                    // and the caption stays in the list.
                    addTypeface(caption, file);
                }
            } catch (Exception exception) {
                DebugLog.d("FontListCombo", "FontListCombo.addItem(" + caption + ", " + file + ", " + "Exception : " + exception.getMessage());
            }
        }
        needContentsView = true;
        cachedMeasureSize = null;
        cachedMaxWidth = 0;
    }

    /**
     * By caption(font name), return list item for controls
     *
     * @param index
     * @return
     */
    public List.IListItem getItemByindex(int index) {
        // The caption at the adapter index is matched exactly against the basic list, then the
        // more list; null when the popup lists are not built or nothing matches.
        String fontName = getAdapterForSpinner().getItem(index);

        if (fontName == null || fontName.length() <= 0) {
            return null;
        }

        if (basicFontList != null) {
            int i;
            List.IListItem item = null;

            for (i = 0; i < basicFontList.getItemCount(); i++) {
                item = basicFontList.getListItem(i);

                if (item == null) {
                    continue;
                }

                if (item.getCaption() == null) {
                    continue;
                }

                if (item.getCaption().compareTo(fontName) == 0) {
                    return item;
                }
            }
        }

        if (moreFontList != null) {
            List.IListItem item = null;
            int i;

            for (i = 0; i < moreFontList.getItemCount(); i++) {
                item = moreFontList.getListItem(i);

                if (item == null) {
                    continue;
                }

                if (item.getCaption() == null) {
                    continue;
                }

                if (item.getCaption().compareTo(fontName) == 0) {
                    return item;
                }
            }
        }

        return null;
    }

    @Override
    public void removeItem(String caption) {
        // Removes only the first matching caption from the adapter and the basic group; captions
        // in the more group need removeMoreItem.
        super.removeItem(caption);

        basicItems.remove(caption);

        needContentsView = true;
        cachedMeasureSize = null;
        cachedMaxWidth = 0;
    }

    @Override
    public void removeAllItems() {
        // Clears the adapter and both groups and invalidates the popup and the caches.
        super.removeAllItems();

        basicItems.clear();
        moreItems.clear();

        needContentsView = true;
        cachedMeasureSize = null;
        cachedMaxWidth = 0;
    }

    /**
     * Adds to the adapter and the more group with none of the filtering addItem applies.
     */
    public void addMoreItem(String caption) {
        super.addItem(caption);

        moreItems.add(caption);

        needContentsView = true;
        cachedMeasureSize = null;
        cachedMaxWidth = 0;
    }

    @Override
    public void addMoreItem(String caption, String file) {
        // Unlike addItem, this overload accepts empty captions and skips filtering; the typeface
        // is registered only when the file path is non-empty.
        addMoreItem(caption);

        if (file != null) {
            try {
                if (file.length() > 0) {
                    new File(file);
                    addTypeface(caption, file);
                }
            } catch (Exception exception) {
                DebugLog.d("FontListCombo", "FontListCombo.addMoreItem(" + caption + ", " + file + ", " + "Exception : " + exception.getMessage());
            }
        }
    }

    /**
     * Removes the first matching caption from the adapter and the more group.
     */
    public void removeMoreItem(String caption) {
        super.removeItem(caption);

        moreItems.remove(caption);

        needContentsView = true;
        cachedMeasureSize = null;
        cachedMaxWidth = 0;
    }

    /**
     * Before the popup lists exist, the caption is queued at the front with duplicates skipped.
     * Once they exist, the queue is drained first, then this caption is added.
     */
    public void addRecentItem(String caption) {
        if (basicFontList == null || moreFontList == null || recentFontList == null) {
            if (reservedRecentList.contains(caption) == false) {
                reservedRecentList.addFirst(caption);
            }
            return;
        }

        addReservedRecentList();
        addRecent(caption);
    }

    /**
     * A null or empty name returns null without asking TypefaceManager.
     */
    public Typeface getTypeface(String name) {
        Typeface typeface = null;
        if (name != null && name.length() > 0) {
            typeface = TypefaceManager.getInstance().getTypeface(getSkin(), name);
        }
        return typeface;
    }

    /**
     * true saves the recent fonts to preferences; false loads them.
     */
    public void serialize(boolean write) {
        if (write) {
            savePreference();
        } else {
            loadPreference();
        }
    }

    @Override
    void doActorItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The selection is applied first, then the popup closes: All dismisses it by anchor and
        // Last closes only the topmost popup. Then the command goes to the control listener and
        // focus returns to this combo, and last the extra item-selected listener runs.
        onItemSelected(adapterView, view, position, id);

        if (getClosePopupByActor() == Attribute.ClosePopupByActor.All) {
            getPopupManager().requestDismissByAnchor(this);
        }
        else if (getClosePopupByActor() == Attribute.ClosePopupByActor.Last) {
            if (getFrameListener() != null) {
                getFrameListener().closeLastPopup();
            }
        }

        if (getControlListener() != null && getCommand() != null) {
            getControlListener().doActor(getCommand(), this);
            touchedKeyboardFocus(this, true);
        }

        if (getOnComboItemSelectedActorListener() != null) {
            getOnComboItemSelectedActorListener().onItemSelected(adapterView, view, position, id);
        }
    }

    /**
     * These protected pass-throughs reach Combo's own focus and key handling and skip the
     * overrides in this class.
     */
    protected IControl getComboFocusedView() {
        return super.getFocusedView();
    }

    protected Object comboKeyboardProc(IKeyboardSupport.KeyType keyType) {
        return super.keyboardProc(keyType);
    }

    protected boolean getComboKeyboardFocus() {
        return super.getKeyboardFocus();
    }

    protected void setComboKeyboardFocus(boolean focus) {
        super.setFocus(focus);
    }

    protected void comboTouchedKeyboardFocus(IView requestView, boolean focus) {
        super.touchedKeyboardFocus(requestView, focus);
    }

    /**
     * Empty names or paths are ignored before TypefaceManager is asked.
     */
    private void addTypeface(String name, String path) {
        if (name == null || name.length() <= 0) {
            return;
        }
        if (path == null || path.length() <= 0) {
            return;
        }

        TypefaceManager.getInstance().addTypeface(name, path);
    }

    /**
     * Keys are "<control key>.<Count>" for the count and "<control
     * key>.<RecentFaceName>.<n>.<FaceName>" for slot n. Entries are written in reverse list order,
     * so the last list item lands in slot 0.
     */
    private void savePreference() {
        ControlPreferenceManager controlPrefManager = ControlPreferenceManager.getInstance();
        if (controlPrefManager == null) {
            return;
        }

        SharedPreferences pref = controlPrefManager.getControlPreference(getContext());
        if (pref == null) {
            return;
        }

        SharedPreferences.Editor editor = pref.edit();
        if (editor == null) {
            return;
        }
        // Before the popup exists, the queued captions are saved instead, in the same reverse
        // order.
        if (recentFontList == null) {
            if (reservedRecentList == null) {
                return;
            }

            int itemCount = reservedRecentList.size();
            editor.putInt(controlPrefManager.getControlKey(ControlPreferenceManager.ControlKey.FontListCombo) + "."
                    + controlPrefManager.getProperty(ControlPreferenceManager.ControlProperty.Count), itemCount);

            // A zero count is still committed so an older count cannot make stale slots load
            // again.
            if (itemCount <= 0) {
                editor.commit();
                return;
            }

            int listIndex;
            int listItemConfgIndex;

            // Example: queue [C, B, A] is written as slot 0 = A, slot 1 = B, slot 2 = C.
            for (listIndex = reservedRecentList.size() - 1, listItemConfgIndex = 0; listIndex >= 0; listIndex--, listItemConfgIndex++) {
                String key = controlPrefManager.getControlKey(ControlPreferenceManager.ControlKey.FontListCombo) + "."
                        + controlPrefManager.getProperty(ControlPreferenceManager.ControlProperty.RecentFaceName) + "." + listItemConfgIndex;

                String font = reservedRecentList.get(listIndex);
                if (font == null) {
                    continue;
                }

                if (font != null && font.length() > 0) {
                    editor.putString(key + "." + controlPrefManager.getProperty(ControlPreferenceManager.ControlProperty.FaceName), font);
                }
            }

            editor.commit();

            return;
        }
        // Built path: a null item is skipped but its slot number is still used, leaving a gap that
        // loads as an empty string and is ignored.
        int itemCount = recentFontList.getItemCount();

        editor.putInt(controlPrefManager.getControlKey(ControlPreferenceManager.ControlKey.FontListCombo) + "."
                + controlPrefManager.getProperty(ControlPreferenceManager.ControlProperty.Count), itemCount);

        if (itemCount <= 0) {
            editor.commit();
            return;
        }

        int listIndex;
        int listItemConfgIndex;
        // Example: recent list [A, B, C] is written as slot 0 = C, slot 1 = B, slot 2 = A.
        for (listIndex = recentFontList.getItemCount() - 1, listItemConfgIndex = 0; listIndex >= 0; listIndex--, listItemConfgIndex++) {
            List.IListItem item = recentFontList.getListItem(listIndex);
            if (item == null) {
                continue;
            }

            String key = controlPrefManager.getControlKey(ControlPreferenceManager.ControlKey.FontListCombo) + "."
                    + controlPrefManager.getProperty(ControlPreferenceManager.ControlProperty.RecentFaceName) + "."
                    + listItemConfgIndex;

            String font = item.getCaption();

            if (font != null && font.length() > 0) {
                editor.putString(key + "." + controlPrefManager.getProperty(ControlPreferenceManager.ControlProperty.FaceName), font);
            }
        }

        editor.commit();
    }

    /**
     * A missing count reads as -1. With nothing queued and nothing saved, the recent section is
     * hidden and loading stops.
     */
    private void loadPreference() {
        ControlPreferenceManager controlPrefManager = ControlPreferenceManager.getInstance();
        if (controlPrefManager == null) {
            return;
        }

        SharedPreferences pref = controlPrefManager.getControlPreference(getContext());
        if (pref == null) {
            return;
        }

        int itemCount = pref.getInt(
                controlPrefManager.getControlKey(ControlPreferenceManager.ControlKey.FontListCombo) + "."
                        + controlPrefManager.getProperty(ControlPreferenceManager.ControlProperty.Count), -1);

        if (reservedRecentList.size() <= 0 && itemCount <= 0) {
            if (recentFontContainer != null) {
                recentFontContainer.setControlVisible(View.GONE);
            }

            if (recentFontPanel != null) {
                recentFontPanel.setControlVisible(View.GONE);
            }

            return;
        }

        // The section is made visible again when it was hidden, since there may now be entries to
        // show.
        if (recentFontContainer != null && recentFontContainer.getControlVisible() == View.GONE) {

            recentFontContainer.setControlVisible(View.VISIBLE);

            if (recentFontPanel != null) {
                recentFontPanel.setControlVisible(View.VISIBLE);
            }
        }

        // Clearing first keeps repeated updateView calls from adding the same entries twice.
        if (recentFontList != null) {
            recentFontList.clear();
        }
        int listItemConfgIndex;
        // Each saved slot is replayed through addRecentItem, which queues it if the popup lists
        // are not built yet; a negative count runs no iterations.
        for (listItemConfgIndex = 0; listItemConfgIndex < itemCount; listItemConfgIndex++) {
            String key = controlPrefManager.getControlKey(ControlPreferenceManager.ControlKey.FontListCombo) + "."
                    + controlPrefManager.getProperty(ControlPreferenceManager.ControlProperty.RecentFaceName) + "."
                    + listItemConfgIndex;

            String font = pref.getString(key + "." + controlPrefManager.getProperty(ControlPreferenceManager.ControlProperty.FaceName), "");
            if (font != null && font.length() > 0) {
                addRecentItem(font);
            }
        }

        // If no saved font matched any list entry, the section is hidden again.
        if (recentFontList != null && recentFontList.getItemCount() <= 0) {
            if (recentFontContainer != null) {
                recentFontContainer.setControlVisible(View.GONE);
            }

            if (recentFontPanel != null) {
                recentFontPanel.setControlVisible(View.GONE);
            }
        }
    }

    /**
     * Drains the queue from front to back, newest first because captions were added with addFirst,
     * then empties it.
     */
    private void addReservedRecentList() {
        Iterator iterator = reservedRecentList.iterator();

        while (iterator.hasNext()) {
            String font = (String) iterator.next();
            addRecent(font);
        }
        reservedRecentList.clear();
    }

    /**
     * If the lists are missing, the caption is queued instead, so no entry is lost before the
     * popup is built.
     */
    private void addRecent(String caption) {
        if (basicFontList == null || basicFontList == null || recentFontList == null) {
            // 목록이 아직 없으면 나중에 추가하도록 보관
            if (reservedRecentList.contains(caption) == false) {
                reservedRecentList.addFirst(caption);
            }
            return;
        }

        List.IListItem item;
        // Captions are compared ignoring case, and every match in the basic list and then the more
        // list is added to the recent list. A null item or null caption ends the whole search at
        // once, skipping the rest of both lists.
        int itemCount = basicFontList.getItemCount();
        int i;

        for (i = 0; i < itemCount; i++) {
            item = basicFontList.getListItem(i);
            if (item == null) {
                return;
            }

            if (item.getCaption() == null) {
                return;
            }

            if (item.getCaption().compareToIgnoreCase(caption) == 0) {
                recentFontList.add(basicFontList, i);
            }
        }

        itemCount = moreFontList.getItemCount();
        for (i = 0; i < itemCount; i++) {
            item = moreFontList.getListItem(i);
            if (item == null) {
                return;
            }

            if (item.getCaption() == null) {
                return;
            }

            if (item.getCaption().compareToIgnoreCase(caption) == 0) {
                recentFontList.add(moreFontList, i);
            }
        }
    }

    /**
     * Runs only while popupInnerLinear is null and builds a vertical Linear that fills the parent
     * in navigation mode and wraps its content otherwise. The group and its lists are built only
     * when fontListGroup is null, so after destroy, which keeps the group, only the final
     * assignment runs.
     */
    private void createPopupInnerControl() {
        if (popupInnerLinear == null) {
            popupInnerLinear = new Linear(getContext(), getSkin());

            if (getNavigation()) {
                popupInnerLinear.setControlWidth(ViewGroup.LayoutParams.FILL_PARENT);
            }
            else {
                popupInnerLinear.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            popupInnerLinear.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            popupInnerLinear.setVert(true);

            popupInnerLinear.setFrameListener(getFrameListener());

            if (fontListGroup == null) {
                fontListGroup = new ListGroup();

                fontListGroup.setFrameListener(getFrameListener());

                fontListGroup.setParentView(this);

                // One selection is shared across all lists in the group, and every section starts
                // expanded.
                fontListGroup.setType(ListGroup.Type.SingleSelect);

                fontListGroup.setExpandType(Attribute.ExpandType.All);

                if (recentFontContainer == null) {
                    recentFontContainer = new ListContainer(getContext(), getSkin());

                    recentFontContainer.setControlWidth(ViewGroup.LayoutParams.FILL_PARENT);
                    recentFontContainer.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    recentFontContainer.setWidthFillChildren(true);
                    recentFontContainer.setExpand(true);

                    recentFontContainer.setFrameListener(getFrameListener());

                    recentFontContainer.setContainerType(getContainerType());

                    // The recent list is created first because the basic and more lists receive it
                    // through setRecentList.
                    if (recentFontList == null) {
                        recentFontList = new RecentList(getContext(), getSkin(), this);

                        recentFontList.setFrameListener(getFrameListener());

                        recentFontList.setControlWidth(getListWidth());
                        recentFontList.setControlHeight(getListHeight());

                        recentFontList.setContainerType(Attribute.ContainerType.Combo);
                        recentFontList.setMaxColCount(RECENT_MAX_ITEMCOUNT);
                        recentFontList.setSingleSelect(true);
                        recentFontList.setUseTextOnlyDefaultProperties(true);
                    }

                    recentFontContainer.setCaptionById(R.string.IDS_COMMON_FontListCombo_RecentFont);
                    recentFontContainer.add(recentFontList);

                    // Only WorkspaceItem containers get a wrapping panel; the container inside
                    // then switches to WorkspaceNavigate.
                    if (recentFontPanel == null &&
                            getContainerType() == Attribute.ContainerType.WorkspaceItem) {
                        recentFontPanel = new LinearPanel(getViewContext(), getSkin());
                        recentFontPanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        recentFontPanel.setControlWidth(ViewGroup.LayoutParams.FILL_PARENT);
                        recentFontPanel.setContainerType(getContainerType());
                        recentFontPanel.setFrameListener(getFrameListener());

                        recentFontContainer.setContainerType(Attribute.ContainerType.WorkspaceNavigate);
                        recentFontPanel.add(recentFontContainer);

                        Separator panelSeparator = new Separator(getViewContext(), getSkin());

                        panelSeparator.setUsePadding(false);
                        recentFontPanel.add(panelSeparator);
                    }
                }

                if (basicFontContainer == null) {
                    basicFontContainer = new ListContainer(getContext(), getSkin());

                    basicFontContainer.setControlWidth(ViewGroup.LayoutParams.FILL_PARENT);
                    basicFontContainer.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    basicFontContainer.setWidthFillChildren(true);
                    basicFontContainer.setExpand(true);

                    basicFontContainer.setFrameListener(getFrameListener());

                    basicFontContainer.setContainerType(getContainerType());

                    if (basicFontList == null) {
                        basicFontList = new List(getContext(), getSkin(), this);

                        basicFontList.setFrameListener(getFrameListener());

                        basicFontList.setControlWidth(getListWidth());
                        basicFontList.setControlHeight(getListHeight());

                        basicFontList.setContainerType(Attribute.ContainerType.Combo);
                        basicFontList.setRecentList(recentFontList);

                        basicFontList.setSingleSelect(true);

                        // Selections in this list go through ComboListControlListener, which
                        // updates the recent list and forwards the choice.
                        basicFontList.setControlListener(new ComboListControlListener(FontListCombo.this));

                    }

                    basicFontContainer.setCaptionById(R.string.IDS_COMMON_FontListCombo_BasicFont);
                    basicFontContainer.add(basicFontList);

                    if (basicFontPanel == null &&
                            getContainerType() == Attribute.ContainerType.WorkspaceItem) {
                        basicFontPanel = new LinearPanel(getViewContext(), getSkin());
                        basicFontPanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        basicFontPanel.setControlWidth(ViewGroup.LayoutParams.FILL_PARENT);
                        basicFontPanel.setContainerType(getContainerType());
                        basicFontPanel.setFrameListener(getFrameListener());

                        basicFontContainer.setContainerType(Attribute.ContainerType.WorkspaceNavigate);
                        basicFontPanel.add(basicFontContainer);

                        Separator panelSeparator = new Separator(getViewContext(), getSkin());

                        panelSeparator.setUsePadding(false);
                        basicFontPanel.add(panelSeparator);
                    }
                }

                if (moreFontContainer == null) {
                    moreFontContainer = new ListContainer(getContext(), getSkin());

                    moreFontContainer.setControlWidth(ViewGroup.LayoutParams.FILL_PARENT);
                    moreFontContainer.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    moreFontContainer.setWidthFillChildren(true);
                    // The more section starts collapsed, unlike the recent and basic sections.
                    moreFontContainer.setExpand(false);
                    moreFontContainer.setFrameListener(getFrameListener());

                    moreFontContainer.setContainerType(getContainerType());

                    if (moreFontList == null) {
                        moreFontList = new List(getContext(), getSkin(), this);

                        moreFontList.setFrameListener(getFrameListener());

                        moreFontList.setControlWidth(getListWidth());
                        moreFontList.setControlHeight(getListHeight());

                        moreFontList.setContainerType(Attribute.ContainerType.Combo);
                        moreFontList.setRecentList(recentFontList);

                        moreFontList.setSingleSelect(true);

                        moreFontList.setControlListener(new ComboListControlListener(FontListCombo.this));
                    }

                    moreFontContainer.setCaptionById(R.string.IDS_COMMON_FontListCombo_More);
                    moreFontContainer.add(moreFontList);

                    if (moreFontPanel == null &&
                            getContainerType() == Attribute.ContainerType.WorkspaceItem)
                    {
                        moreFontPanel = new LinearPanel(getViewContext(), getSkin());
                        moreFontPanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        moreFontPanel.setControlWidth(ViewGroup.LayoutParams.FILL_PARENT);
                        moreFontPanel.setContainerType(getContainerType());
                        moreFontPanel.setFrameListener(getFrameListener());

                        moreFontContainer.setContainerType(Attribute.ContainerType.WorkspaceNavigate);
                        moreFontPanel.add(moreFontContainer);
                    }
                }
                // Sections are attached in the order recent, basic, more. A list is registered
                // with the group only when its section is wrapped in a panel; otherwise the bare
                // container is attached.
                if (recentFontPanel != null) {
                    fontListGroup.attachControl(recentFontPanel);

                    recentFontList.setListGroup(fontListGroup);

                    fontListGroup.addList(recentFontList);
                }
                else {
                    fontListGroup.attachControl(recentFontContainer);
                }

                if (basicFontPanel != null) {
                    fontListGroup.attachControl(basicFontPanel);

                    basicFontList.setListGroup(fontListGroup);

                    fontListGroup.addList(basicFontList);
                }
                else {
                    fontListGroup.attachControl(basicFontContainer);
                }

                if (moreFontPanel != null) {
                    fontListGroup.attachControl(moreFontPanel);

                    moreFontList.setListGroup(fontListGroup);

                    fontListGroup.addList(moreFontList);
                }
                else {
                    fontListGroup.attachControl(moreFontContainer);
                }

                // In navigation mode all three lists share the combo's updater.
                if (getNavigation()) {
                    recentFontList.setUpdater(getUpdater());
                    basicFontList.setUpdater(getUpdater());
                    moreFontList.setUpdater(getUpdater());
                }

            }

            // Places the group's attached controls into the popup content.
            fontListGroup.assignment(popupInnerLinear);
        }
    }

    /**
     * Handles a list command by taking the selected row, mapping its caption to the adapter
     * position, adding the row to the recent list and saving preferences at once, then forwarding
     * through doActorItemSelected with the combo as the adapter view.
     */
    class ComboListControlListener implements IControlListener {
        private FontListCombo combo;

        public ComboListControlListener(FontListCombo fontListCombo) {
            combo = fontListCombo;
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * com.lordedor.androidpc.common.control.IControlListener#doActor(java.lang.String,
         * com.lordedor.androidpc.common.control.IControl)
         */
        @Override
        public void doActor(String cmd, IControl control) {
            List list = (List) control;
            List.IListItem item = list.getListItem(list.getSelectedIndex());

            if (item == null) {
                return;
            }

            int index = getAdapterForSpinner().getPosition(item.getCaption());

            if (index <= 0) {
                return;
            }

            if (recentFontList != null) {
                // The recent entry is saved right away, so it persists even if the popup is never
                // closed normally.
                recentFontList.add(list, list.getSelectedIndex());

                serialize(true);
            }

            combo.doActorItemSelected(combo, list.getChildAt(list.getSelectedIndex()), index, 0);
        }

        /**
         * Drops the reference back to the combo.
         */
        public void destroy() {
            combo = null;
        }
    }

    @Override
    public List.IListItem getItemByIndex(int index) {

        // Delegates to the lookup by caption in getItemByindex.
        return getItemByindex(index);
    }

    @Override
    public int getCurrentLangIndex() {

        return currentLangIndex;
    }

    @Override
    public void setCurrentLangIndex(int index) {
        currentLangIndex = index;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.lordedor.androidpc.common.control.widget.Combo#getPopupAnchor()
     */
    @Override
    protected IControl getPopupAnchor() {
        // The popup is anchored on the combo itself, so makeContentsView reads this view's
        // measured width for row widths.
        return this;
    }
}
