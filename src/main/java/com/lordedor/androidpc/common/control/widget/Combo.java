/*
 * Combo is a Spinner-based drop-down that keeps two reserved adapter slots ahead of its real
 * items. Slot 0 holds the don't-care state and slot 1 holds a caption that was set by value but is
 * not in the list. Public indices -1 and -2 map onto these slots, and real items are shifted by
 * INTERNAL_ARRAY_BEGIN. Touch, hover and keyboard input never use the Spinner's own dropdown:
 * openPopup builds a List from the real items and hands it to the PopupManager or to workspace
 * navigation, and the List's ComboListControlListener feeds the chosen row back through
 * doActorItemSelected. Selection changes go through callSuperSetSelection, which also updates the
 * content description, while onMeasure caches the widest row until an item, resource or density
 * change clears the cache.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.Control;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport.KeyType;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Attribute.ClosePopupByActor;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.data.Attribute.HorizAlign;
import com.lordedor.androidpc.common.control.data.Attribute.Type;
import com.lordedor.androidpc.common.control.data.Attribute.VertAlign;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.ControlExpandUtil;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.RTLUtils;

import java.util.ArrayList;

public class Combo extends Spinner implements IControl, IConnectListWithCombo, AdapterView.OnItemSelectedListener {

    /**
     * Adapter whose rows are Label controls styled from the skin and the owning Combo. getView
     * reuses convertView when it is given, and re-initialises it only when no parent is passed,
     * which is the measuring path used by getViewToMeasure.
     */
    protected class ComboArrayAdapter<T> extends ArrayAdapter<T> {
        private ISkin skin;
        private final IControl adaptee;

        /**
         * getView is overridden, so this platform layout id is not what builds the rows it
         * returns.
         */
        public ComboArrayAdapter(Context context, ISkin skin, Combo adaptee) {
            super(context, android.R.layout.simple_spinner_item);
            this.skin = skin;
            this.adaptee = adaptee;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Label label = null;
            if (convertView == null) {
                // The anonymous Label keeps its own cropped caption, so a shortened text can be
                // shown when the full caption does not fit the row.
                label = new Label(getContext(), skin) {
                    String croppedCaption = null;

                    @Override
                    public void updateCroppedCaption(int availableWidth, Rect usedRect) {
                        if (isCropped()) {
                            String caption = this.getCaption();

                            if (caption != null) {
                                // ControlExpandUtil derives the shortened text from the used and
                                // available widths; a null result leaves the previous cropped
                                // caption in place.
                                String calculatedCroppedCaption = ControlExpandUtil.getCroppedCaption(usedRect.width(), availableWidth, caption, getTypeface());
                                if (calculatedCroppedCaption != null) {
                                    setCroppedCaption (calculatedCroppedCaption);
                                }
                            }
                        }
                    }

                    @Override
                    public void setCroppedCaption(String croppedCaption) {
                        this.croppedCaption = croppedCaption;
                    }

                    @Override
                    public String getCroppedCaption() {
                        return croppedCaption;
                    }
                };
                View labelAsView = ControlUtil.toView(label);
                initAdapterView(labelAsView);
            } else {
                // A reused view with no parent comes from getViewToMeasure, which recycles one
                // Label for every row; re-initialising it makes padding, alignment and enabled
                // state follow the current skin and combo state.
                if (convertView != null && parent == null) {
                    initAdapterView(convertView);
                }
                label = (Label) ControlUtil.toControl(convertView);
            }

            if (label != null) {
                // onMeasure asks for position -1 when the adapter has no entries, and a fixed
                // placeholder caption gives that label something to measure.
                if (position < 0) {
                    label.setCaption("0");
                } else if (position < this.getCount()) {
                    label.setCaption(this.getItem(position).toString());
                    label.setCropped(true);
                    // When the skin or orientation limits width, setLabelMax may fix the label at
                    // the combo's maxWidth.
                    if (isWidthLimited()) {
                        setLabelMax(label);
                    }
                }
            }

            return ControlUtil.toView(label);
        }

        /**
         * Only the skin reference is dropped; initAdapterView dereferences the skin, so no view
         * may be created or re-initialised after this call.
         */
        public void destroy() {
            skin = null;
        }

        /**
         * Applies per-row styling: skin padding, a container type, centred text, the combo's
         * enabled state and, in workspace containers, the phone pressed text colour.
         */
        private void initAdapterView(View view) {
            Label label = (Label) ControlUtil.toControl(view);
            Rect paddingRect = skin.getComboLabelPaddingRect((Combo)adaptee);
            label.setControlPadding(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom);
            // Rows of a combo whose parent view is an EditCombo are tagged EditCombo; every other
            // row is tagged Combo.
            if (Combo.this.parent instanceof EditCombo) {
            	label.setContainerType(ContainerType.EditCombo);
            } else {
            	label.setContainerType(ContainerType.Combo);
            }
            label.setControlHorizAlign(HorizAlign.Center.getValue());
            label.setControlEnabled(adaptee.getControlEnabled());
            if (Combo.this.getContainerType() == ContainerType.WorkspaceItem || Combo.this.getContainerType() == ContainerType.WorkspaceNavigate ) {
                label.setTextColor(Combo.this.getSkin().getColorInfo().getComboPressedTextPhoneUIColor());
            }

        }


    }

    /**
     * Listener attached to the popup List; it turns the list's selected row into the combo's
     * adapter position and runs the combo's selection path.
     */
    protected class ComboListControlListener implements IControlListener {
        private Combo combo;

        public ComboListControlListener(Combo combo) {
            this.combo = combo;
        }

        @Override
        public void doActor(String command, IControl sender) {
            // The sender must be the List built by makeContentsView; the cast fails for any other
            // control.
            List senderAsList = (List)sender;
            int indexInComboArray = convertComboArrayIndex(senderAsList.getSelectedIndex ());
            // Passes the List's child view for that row and an id of 0; doActorItemSelected then
            // selects, closes popups and notifies listeners.
            combo.doActorItemSelected(combo, senderAsList.getChildAt(senderAsList.getSelectedIndex()), indexInComboArray, 0);
        }

        public void destroy() {
            combo = null;
        }

        /**
         * List rows hold only real items, so row 0 maps to adapter position 2 after the two
         * reserved slots, and row 3 maps to 5.
         */
        private int convertComboArrayIndex(int index) {
            return index + 2;
        }
    }
    /**
     * Entry kept in adapter slot 0; it is never shown as a popup row because makeContentsView
     * starts at INTERNAL_ARRAY_BEGIN.
     */
    private final String doNotCareObject = "";
    /**
     * Entry kept in slot 1 until setUserDefinedCaptionIntoAdapter puts a caption there; the
     * constructor, removeAllItems and changeResource add it back.
     */
    private final String userDefinedObject = "";
    /**
     * Public index values for the two reserved slots: -1 for don't-care and -2 for user-defined.
     * getSelectedIndex and convertComboArrayIndexFromUserInputIndex translate between these and
     * adapter positions.
     */
    private final int selectedIndexDefaultValue = -1;
    private final int userDefinedDefaultValue = -2;
    /**
     * Adapter positions of the two reserved slots; every real item sits at its public index plus
     * INTERNAL_ARRAY_BEGIN.
     */
    private final int doNotCareArrayIndex = 0;
    private final int userDefinedArrayIndex = 1;
    private final int startArrayIndex = 2;
    // Adapter slots 0 and 1 hold the don't-care and user-defined entries; real items start here.
    public static final int INTERNAL_ARRAY_BEGIN = 2;

    /**
     * Requested layout size, turned into layout params only once, in initLayoutParams; later
     * setControlWidth and setControlHeight calls just store the value.
     */
    private int controlWidth;
    private int controlHeight;

    /**
     * Created lazily by setCaption or setDontCareCaption and shared by both, so whichever runs
     * last sets the tooltip text.
     */
    private ToolTip tooltip = null;

    private IView parent;
    private String caption;
    private int captionId;
    private String dontCareCaption;
    private int dontCareCaptionId;
    /**
     * Caption currently held in slot 1; getCurItem returns it while slot 1 is selected, and
     * restoreAdapter and setUserDefinedCaptionIntoAdapter use it to find the entry to remove.
     */
    private String lastCaption = "";
    private ISkin skin;
    /**
     * Last MotionEvent action from touch or hover; each change is followed by a redraw.
     */
    private int state = MotionEvent.ACTION_UP;
    /**
     * True while this combo's popup is shown; set by openPopup or a hover-opened popup, and
     * cleared by setPopupDismissed.
     */
    private boolean popupOpened = false;
    /**
     * Size handed to the popup List; WRAP_CONTENT by default and MATCH_PARENT in navigation mode.
     */
    private int listWidth;
    private int listHeight;
    /**
     * Upper size limit passed to PopupManager.requestPopup.
     */
    private Size maxLimitSize = null;
    private Attribute.Type attributeType = Type.MiddleCenter;
    /**
     * Width and height computed in onMeasure; null forces every adapter row to be measured again
     * on the next pass.
     */
    private Size cachedMeasureSize;

    private ArrayAdapter<String> adapterForSpinner;
    /**
     * Resource id per real item in adapter order from INTERNAL_ARRAY_BEGIN, or -1 for items added
     * as plain text; changeResource uses it to reload translated captions.
     */
    private ArrayList<Integer> itemCaptionIdList;
    private PopupManager popupManager;
    /**
     * Keyboard focus flag for this control, separate from Android view focus; hasFocus and
     * getKeyboardFocus report it.
     */
    boolean focus = false;

    /**
     * When true, openPopup hands the list to the frame's workspace navigation instead of showing a
     * popup.
     */
    private boolean navigation = false;
    private String navigationCaption = null;
    private int navigationCaptionById = -1;

    private ContainerType containerType = ContainerType.None;

    private int vertAlign = VertAlign.Top.getValue();
    private int horizAlign = HorizAlign.Left.getValue();

    /**
     * Decides which popups doActorItemSelected closes after a selection: all popups anchored here,
     * only the last one, or none for other values.
     */
    private ClosePopupByActor closePopupByActor = ClosePopupByActor.All;
    private boolean doNotCareRtlLayout = false;
    private boolean needReloadRtlImage = false;

    private OnComboTouchListener onComboTouchListener = null;
    /**
     * Label width cap used by setLabelMax; -1 or any other value of zero or less disables the cap.
     */
    private int maxWidth = -1;
    /**
     * The popup List opened by openPopup; focus changes and keyboard input are forwarded to it
     * while it is set.
     */
    private List focusedList = null;

    /**
     * Order matters: setDefaultValues fills the size fields that initCombo turns into LinearLayout
     * params, and the two reserved entries must be in the adapter before any real item so that
     * public indices line up with INTERNAL_ARRAY_BEGIN.
     */
    public Combo(final Context context, final ISkin skin, PopupManager popupManager) {
        super(context);

        this.skin = skin;
        this.popupManager = popupManager;

        setDefaultValues();
        initCombo();

        adapterForSpinner = new ComboArrayAdapter<String>(context, skin, this);
        adapterForSpinner.add(doNotCareObject);
        adapterForSpinner.add(userDefinedObject);

        setAdapter(adapterForSpinner);

        itemCaptionIdList = new ArrayList<Integer>();

        // The Spinner background is removed because the skin paints the whole control in onDraw.
        setBackgroundResource (0);
        setBackgroundColor (Color.TRANSPARENT);

        // Spinner is a ViewGroup, which skips onDraw by default; clearing the flag lets the skin
        // drawing run.
        setWillNotDraw(false);

        // Spinner selection callbacks route into onItemSelected, which reapplies the selection
        // through callSuperSetSelection.
        setOnItemSelectedListener(this);

        // Installs the touch handler that opens and closes the popup list.
        connectListener();

        setGravity(HorizAlign.Center.getValue());
    }

    protected String getLastCaption() {
        return lastCaption;
    }

    public ISkin getSkin() {
        return skin;
    }

    private IControlListener controlListener;

    public IControlListener getControlListener() {
        return controlListener;
    }

    public void setControlListener(IControlListener controlListener) {
        this.controlListener = controlListener;
    }

    private IFrameListener frameListener;

    public IFrameListener getFrameListener() {
        return frameListener;
    }

    public void setFrameListener(IFrameListener frameListener) {
        // Only the first listener is kept; later calls are ignored until destroy clears the field.
        if (this.frameListener != null) { return; }

        this.frameListener = frameListener;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isPopupOpened() {
        return popupOpened;
    }

    public void setPopupOpened(boolean popupOpened) {
        this.popupOpened = popupOpened;
        // Repaints so the drawn state follows the flag.
        invalidateView();
    }

    public int getListWidth() {
        return listWidth;
    }

    public void setListWidth(int listWidth) {
        this.listWidth = listWidth;
    }

    public int getListHeight() {
        return listHeight;
    }

    public void setListHeight(int listHeight) {
        this.listHeight = listHeight;
    }

    public Size getMaxLimitSize() {
        return maxLimitSize;
    }

    public void setMaxLimitSize(Size size) {
        this.maxLimitSize = size;
    }

    public Type getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(Type type) {
        this.attributeType = type;
    }

    public Size getCachedMeasureSize() {
        return cachedMeasureSize;
    }

    public void setCachedMeasureSize(Size size) {
        this.cachedMeasureSize = size;
    }

    public ArrayAdapter<String> getAdapterForSpinner() {
        return adapterForSpinner;
    }

    public PopupManager getPopupManager() {
        return popupManager;
    }

    @Override
    public boolean hasFocus () {
        return focus;
    }

    /**
     * Mirrors the flag onto the open popup list, so both gain and lose focus together.
     */
    public void setFocus (boolean focus) {

        this.focus = focus;

        if (focusedList != null) {
            focusedList.setFocused (focus);
        }

        invalidateView();
    }

    public boolean getNavigation() {
        return navigation;
    }

    public void setNavigation(boolean value) {
        this.navigation = value;

        // Navigation lists fill the parent width, while popup lists wrap their content.
        this.listWidth = value ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public String getNavigationCaption() {
        return navigationCaption;
    }

    public int getNavigationCaptionById() {
        return navigationCaptionById;
    }

    public void setNavigationCaption(String value) {
        this.navigationCaption = value;
    }
    /**
     * Needs a frame listener to resolve the string and a positive id; the id is stored only after
     * the caption is set, so changeResource can reload it later.
     */
    public void setNavigationCaptionById(int resId) {
        if (getFrameListener() == null) {
            return;
        }
        if (resId <= 0) {
            return;
        }
        this.setNavigationCaption(getFrameListener().getStringById(getViewContext(), resId));
        this.navigationCaptionById = resId;
    }

    public Context getViewContext() {
        return getContext();
    }

    public int getViewId() {
        return getId();
    }

    public void setViewId(int id) {
        setId(id);
    }

    private ChildElements childElements;

    @Override
    public ChildElements getChildElements() {
        return childElements;
    }

    @Override
    public void setChildElements(ChildElements elements) {
        // Empty element sets are ignored and leave any earlier set in place.
        if (elements.getCount() <= 0) { return; }

        this.childElements = elements;
    }

    /**
     * Child controls are created once: the frame listener builds them from the stored elements,
     * which are then dropped, so a second call returns early.
     */
    @Override
    public void createChildElements() {
        if (this.getChildElements() == null) { return; }
        if (this.getFrameListener() == null) { return; }

        this.getFrameListener().createChildControl(this);
        this.childElements = null;
    }

    @Override
    public void resetChildElements() {
        this.childElements = null;
    }

    /**
     * Reloads every string that was set by resource id: the caption, item captions and the
     * navigation caption.
     */
    public void changeResource() {
        // setCaptionById ignores ids of zero or less, so a caption set as plain text, which stores
        // -1, stays as it is.
        setCaptionById(captionId);

        if (itemCaptionIdList != null) {
            // needToRebuild ends true as soon as any item carries a resource id; combos whose
            // items were all added as text are never rebuilt.
            boolean needToRebuild = false;
            int itemCaptionIdCount = itemCaptionIdList.size();
            for (int i=0; i<itemCaptionIdCount; i++) {
                if (needToRebuild == false) {
                    if (itemCaptionIdList.get(i) != -1) {
                        needToRebuild = true;
                    } else {
                        needToRebuild = false;
                    }
                }
            }
            if (needToRebuild) {
                // Combo.getCount and getItem skip the reserved slots, so the snapshot holds only
                // real items, indexed like itemCaptionIdList.
                ArrayList<String> comboAdapterSavedList = new ArrayList<>();
                for (int i=0; i<this.getCount(); i++) {
                    comboAdapterSavedList.add(this.getItem(i));
                }

                // The two reserved slots are re-added first so real items start again at
                // INTERNAL_ARRAY_BEGIN; any caption held in slot 1 is replaced by the placeholder.
                adapterForSpinner.clear();
                adapterForSpinner.add(doNotCareObject);
                adapterForSpinner.add(userDefinedObject);

                // Each position takes the reloaded string when it has an id and the saved caption
                // otherwise; with ids [-1, 42], only the second item is reloaded.
                for (int i = 0; i < itemCaptionIdCount; i++) {
                    if ( i<itemCaptionIdList.size() && itemCaptionIdList.get(i) != -1) {
                        String item = getFrameListener().getStringById(getContext(), itemCaptionIdList.get(i));
                        adapterForSpinner.add(item);
                    } else {
                        if (i<comboAdapterSavedList.size()) {
                            adapterForSpinner.add(comboAdapterSavedList.get(i));
                        }
                    }
                }
                // New caption lengths make the cached measurement and maximum row width stale.
                cachedMeasureSize = null;
                cachedMaxWidth = 0;
            }
            getPopupAnchor().updateView(0);
        }
        if (navigationCaptionById != -1) {
            this.setNavigationCaption(getFrameListener().getStringById(getContext(), navigationCaptionById));
            getPopupAnchor().updateView(0);
        }
    }

    /**
     * Clears the size caches, lets the skin set up drawing again, forces rows to be rebuilt and
     * drops minimum sizes, so the next measure uses the new density.
     */
    public void onChangedDensity() {
        cachedMeasureSize = null;
        cachedMaxWidth = 0;
        if (getSkin() != null) {
            getSkin().initDrawCombo(this);
        }
        if (getAdapterForSpinner() != null) {
            getAdapterForSpinner().notifyDataSetChanged();
        }

        this.setMinimumWidth(0);
        this.setMinimumHeight(0);
    }

    @Override
    public IView getParentView() {
        return parent;
    }

    @Override
    public void setParentView(IView view) {
        this.parent = view;
    }

    @Override
    public ContainerType getContainerType() {
        return this.containerType;
    }

    @Override
    public void setContainerType(ContainerType type) {
        this.containerType = type;

        // Workspace combos align to the trailing edge (right in left-to-right layouts), and action
        // bar combos align to the leading edge; other types keep their current gravity.
        if (type == ContainerType.WorkspaceItem || type == ContainerType.WorkspaceNavigate) {
            if (RTLUtils.isRTLLayout(this.getViewContext())) {
                this.setGravity(HorizAlign.Left.getValue());
            } else {
                this.setGravity(HorizAlign.Right.getValue());
            }
        } else if (type == ContainerType.ActionBar) {
            if (RTLUtils.isRTLLayout(this.getViewContext())) {
                this.setGravity(HorizAlign.Right.getValue());
            } else {
                this.setGravity(HorizAlign.Left.getValue());
            }
        }
    }

    @Override
    public int getControlWidth() {
        return controlWidth;
    }

    @Override
    public void setControlWidth(int value) {
        controlWidth = value;
    }

    @Override
    public int getControlHeight() {
        return controlHeight;
    }

    @Override
    public void setControlHeight(int value) {
        controlHeight = value;
    }

    @Override
    public int getControlVertAlign() {
        return vertAlign;
    }

    @Override
    public void setControlVertAlign(int value) {
        VertAlign.isValid(value);
        vertAlign = value;

        // The layout params must be LinearLayout.LayoutParams, as set in initLayoutParams, or this
        // cast fails; the gravity combines both stored alignments.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
        params.gravity = vertAlign | horizAlign;
    }

    @Override
    public int getControlHorizAlign() {
        return horizAlign;
    }

    @Override
    public void setControlHorizAlign(int value) {
        HorizAlign.isValid(value);
        horizAlign = value;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
        params.gravity = vertAlign | horizAlign;
    }

    @Override
    public int getControlVisible() {
        return getVisibility();
    }

    @Override
    public void setControlVisible(int value) {
        Attribute.Visible.isValid(value);
        setVisibility (value);
    }

    @Override
    public float getControlX() {
        return super.getX();
    }

    @Override
    public void setControlX(float x) {
        super.setX(x);
    }

    @Override
    public float getControlY() {
        return super.getY();
    }

    @Override
    public void setControlY(float y) {
        super.setY(y);
    }

    @Override
    public boolean getControlEnabled() {
        return super.isEnabled();
    }

    @Override
    public void setControlEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The selected row is a Label with its own enabled state, so it is updated together with
        // the combo.
        if (this.getSelectedView() != null) {
            this.getSelectedView().setEnabled(enabled);
        }
    }

    public boolean isControlSelected() {
        return super.isSelected();
    }

    public void setControlSelected(boolean selected) {
        super.setSelected(selected);
    }

    public void setEnabled(boolean enabled) {
        // Routes the platform setter through setControlEnabled so the shown row follows.
        setControlEnabled(enabled);
    }

    @Override
    public float getControlAlpha() {
        return super.getAlpha();
    }

    @Override
    public void setControlAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    /**
     * Runs when the popup closes: clears the flag and destroys the list, so later keys and focus
     * changes are no longer forwarded to it.
     */
    public void setPopupDismissed() {
        setPopupOpened (false);

        if (focusedList != null) {
            focusedList.destroy();
            focusedList = null;
        }

        invalidateView();
    }

    /**
     * Start and end padding are used, so in right-to-left layouts "left" here means the start
     * side.
     */
    @Override
    public int getControlPaddingLeft() {
        return super.getPaddingStart();
    }

    @Override
    public int getControlPaddingTop() {
        return super.getPaddingTop();
    }

    @Override
    public int getControlPaddingRight() {
        return super.getPaddingEnd();
    }

    @Override
    public int getControlPaddingBottom() {
        return super.getPaddingBottom();
    }

    /**
     * Relative padding keeps the left argument on the start side in right-to-left layouts.
     */
    @Override
    public void setControlPadding(int left, int top, int right, int bottom) {
        super.setPaddingRelative(left, top, right, bottom);
    }

    /**
     * Margins are read and written on the view's layout params in place, which must be
     * MarginLayoutParams; LinearLayout params qualify.
     */
    @Override
    public int getControlMarginLeft() {
        return this.getMargin().leftMargin;
    }

    @Override
    public int getControlMarginTop() {
        return this.getMargin().topMargin;
    }

    @Override
    public int getControlMarginRight() {
        return this.getMargin().rightMargin;
    }

    @Override
    public int getControlMarginBottom() {
        return this.getMargin().bottomMargin;
    }

    @Override
    public void setControlMargin(int left, int top, int right, int bottom) {
        this.getMargin().setMargins(left, top, right, bottom);
    }

    private String command;

    @Override
    public String getCommand() {
        return this.command;
    }

    @Override
    public void setCommand(String command) {
        this.command = command;
    }

    private IUpdater updater;

    @Override
    public IUpdater getUpdater() {
        return this.updater;
    }

    @Override
    public void setUpdater(IUpdater updater) {
        this.updater = updater;
    }

    private IOwnerDraw ownerDraw;

    @Override
    public IOwnerDraw getOwnerDraw() {
        return this.ownerDraw;
    }

    @Override
    public void setOwnerDraw(IOwnerDraw value) {
        this.ownerDraw = value;
    }

    @Override
    public ClosePopupByActor getClosePopupByActor() {
        return this.closePopupByActor;
    }

    @Override
    public void setClosePopupByActor(ClosePopupByActor value) {
        this.closePopupByActor = value;
    }

    @Override
    public boolean getDoNotCareRtlLayout() {
        return doNotCareRtlLayout;
    }

    @Override
    public void setDoNotCareRtlLayout(boolean doNotCareRtlLayout) {
        this.doNotCareRtlLayout = doNotCareRtlLayout;
    }

    @Override
    public boolean getNeedReloadRtlImage() {
        return this.needReloadRtlImage;
    }

    @Override
    public void setNeedReloadRtlImage(boolean needReloadRtlImage) {
        this.needReloadRtlImage = needReloadRtlImage;
    }

    /**
     * Counts only real items, excluding the two reserved adapter entries; an empty combo returns
     * 0.
     */
    @Override
    public int getCount() {
        return super.getCount() - INTERNAL_ARRAY_BEGIN;
    }

    public String getCaption() {
        return caption;
    }

    /**
     * Setting text directly clears captionId so changeResource will not overwrite it; the caption
     * also becomes the content description and tooltip text.
     */
    public void setCaption(String value) {
        this.caption = value;
        this.captionId = -1;
        if(value != null) {
            setContentDescription(value);
        }

        // A null or empty caption disables the tooltip but keeps the object for later reuse.
        if (this.caption == null || this.caption.length() == 0) {
            if (tooltip != null) {
                tooltip.setEnable (false);
            }
        } else {
            if (tooltip == null) {
                tooltip = new ToolTip (this, false);
            }
            tooltip.setCaption(this.caption);
            tooltip.setEnable(true);


            ISkin skin = this.getSkin();
            // On phone and new tablet layouts, workspace items show no tooltip even when a caption
            // exists.
            if (skin.isPhoneUI() || skin.isTabletNewUI()) {
                if (this.getContainerType() == ContainerType.WorkspaceItem) {
                    tooltip.setEnable(false);
                }
            }
        }
    }

    public void setCaptionById(int value) {
        if (this.getFrameListener() == null) { return; }
        if (value <= 0) { return; }

        // setCaption resets captionId to -1, so the id must be stored after it.
        this.setCaption(this.getFrameListener().getStringById(this.getContext(), value));
        this.captionId = value;
    }
    public interface OnComboItemSelectedListener {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnComboItemSelectedActorListener extends OnComboItemSelectedListener {
    }

    public interface OnComboTouchListener {
        void onComboTouch(Combo sender, MotionEvent event);
    }

    private OnComboItemSelectedActorListener selectedActorListener;

    public OnComboItemSelectedActorListener getOnComboItemSelectedActorListener() {
        return selectedActorListener;
    }

    public void setOnComboItemSelectedActorListener(OnComboItemSelectedActorListener listener) {
        selectedActorListener = listener;
    }
    public void setOnComboTouchListener(OnComboTouchListener listener) {
        onComboTouchListener = listener;
    }

    public String getDontCareCaption() {
        return dontCareCaption;
    }

    /**
     * Handles the tooltip and content description the same way as setCaption, and overwrites
     * whatever tooltip text setCaption put there.
     */
    public void setDontCareCaption(String value) {
        this.dontCareCaption = value;
        this.dontCareCaptionId = -1;
        if(value != null) {
            setContentDescription(value);
        }

        if (this.dontCareCaption == null || this.dontCareCaption.length() == 0) {
            if (tooltip != null) {
                tooltip.setEnable (false);
            }
        } else {
            if (tooltip == null) {
                tooltip = new ToolTip (this, false);
            }
            tooltip.setCaption(this.dontCareCaption);
            tooltip.setEnable(true);
        }
    }

    public void setDontCareCaptionById(int value) {
        if (this.getFrameListener() == null) { return; }
        if (value <= 0) { return; }

        // setDontCareCaption resets the id to -1, so it is stored afterwards.
        this.setDontCareCaption(this.getFrameListener().getStringById(this.getContext(), value));
        this.dontCareCaptionId = value;
    }

    protected void setMaxWidth(int max) {
        maxWidth = max;
    }

    protected int getMaxWidth() {
        return maxWidth;
    }



    /**
     * Re-targets the preview data at the popup anchor as a hovered list item, keeps its original
     * parameters, and forwards it to the frame listener; without a frame listener nothing is sent.
     */
    public void sendLivePreview(List source, LivePreviewData livePreviewData) {
        if (getFrameListener() == null) {
            return;
        }

        livePreviewData.setLivePreviewData(getPopupAnchor(), LivePreviewData.State.ListHoverItem, livePreviewData.getLParam(), livePreviewData.getWParam());
        getFrameListener().onPreview(livePreviewData);
    }

    /**
     * An exact match is selected directly. Otherwise a numeric caption ending in ".0" is retried
     * without that suffix, so "12.0" finds an item "12". Anything still unmatched goes into
     * user-defined slot 1 and is selected there.
     */
    public void setSelectedByCaption(String caption) {
        int idx = adapterForSpinner.getPosition(caption);

        if (idx < 0) {
            if(tryParseFloat(caption) && caption.endsWith(".0")) {
                String modCaption = caption.substring(0, caption.lastIndexOf("."));
                idx = adapterForSpinner.getPosition(modCaption);
                if(idx >= 0) {
                    callSuperSetSelection(idx);
                    return;
                }
            }

            setUserDefinedCaptionIntoAdapter(caption);
        } else {
            callSuperSetSelection(idx);
        }
    }
    /**
     * True when Float.parseFloat accepts the text, for example "3.0" or "1e2".
     */
    private boolean tryParseFloat(String caption) {
        try {
            Float.parseFloat(caption);
            return true;
        } catch(NumberFormatException e) {
            return false;
        }
    }

    /**
     * Appends after all existing items and records -1, so changeResource leaves this caption as
     * given.
     */
    public void addItem(String caption) {
        adapterForSpinner.add(caption);

        itemCaptionIdList.add(-1);

        cachedMeasureSize = null;
        cachedMaxWidth = 0;
    }

    /**
     * Needs a frame listener to resolve the id; the id is kept so changeResource can reload the
     * text.
     */
    public void addItemById(int id) {
        String item = getFrameListener().getStringById(getContext(), id);
        adapterForSpinner.add(item);

        itemCaptionIdList.add(id);

        cachedMeasureSize = null;
        cachedMaxWidth = 0;
    }

    public void removeItem(String caption) {
        if (hasItem(caption)) {
            // The position is read before removal. ArrayAdapter.getPosition and remove both act on
            // the first equal entry, so with duplicate captions the first one goes. A caption
            // found only in a reserved slot gives a negative index, and the id list stays
            // unchanged.
            int itemIdx = adapterForSpinner.getPosition(caption) - INTERNAL_ARRAY_BEGIN;
            adapterForSpinner.remove(caption);

            if (itemIdx >= 0 && itemIdx < itemCaptionIdList.size()) {
                itemCaptionIdList.remove(itemIdx);
            }
        }

        cachedMeasureSize = null;
        cachedMaxWidth = 0;
    }

    /**
     * Keeps the two reserved slots so that public indices remain aligned.
     */
    public void removeAllItems() {
        adapterForSpinner.clear();
        adapterForSpinner.add(doNotCareObject);
        adapterForSpinner.add(userDefinedObject);

        itemCaptionIdList.clear();

        cachedMeasureSize = null;
        cachedMaxWidth = 0;
    }

    public boolean hasItem(String caption) {
        return adapterForSpinner.getPosition(caption) >= 0 ? true : false;
    }

    /**
     * Takes a public index: -1 returns slot 0, -2 returns slot 1, and 0 returns the first real
     * item at adapter position 2.
     */
    public String getItem(int indexInUserInputArray) {
        int indexInComboArray = convertComboArrayIndexFromUserInputIndex(indexInUserInputArray);
        return adapterForSpinner.getItem(indexInComboArray).toString();
    }

    /**
     * Resolves the selected position to text; slot 1 reports lastCaption, and an out-of-range
     * position falls back to lastCaption, or to an empty string when lastCaption is null.
     */
    public String getCurItem() {
        int index = getSelectedItemPosition();

        if (index == doNotCareArrayIndex) {
            return doNotCareObject;
        } else if (index == userDefinedArrayIndex) {
            return this.lastCaption;
        } else if (index >= 0 && index < adapterForSpinner.getCount()) {
            return adapterForSpinner.getItem(index);
        } else {
            if (this.lastCaption != null) { return this.lastCaption; }
            return "";
        }

    }

    /**
     * Maps adapter positions to public indices: 0 gives -1, 1 gives -2, and 5 gives 3.
     */
    public int getSelectedIndex() {
        int idx = getSelectedItemPosition();

        if (idx == doNotCareArrayIndex) {
            return selectedIndexDefaultValue;
        } else if (idx == userDefinedArrayIndex) {
            return userDefinedDefaultValue;
        } else {
            return idx - INTERNAL_ARRAY_BEGIN;
        }
    }

    /**
     * Values below -1 are ignored, so the user-defined slot cannot be chosen here. After
     * selecting, restoreAdapter puts the placeholder back into slot 1 if slot 1 still holds
     * lastCaption.
     */
    public void setSelectedIndex(int index) {
        if (index < selectedIndexDefaultValue) {
            return;
        }

        callSuperSetSelection(convertComboArrayIndexFromUserInputIndex(index));
        restoreAdapter();
    }

    /**
     * Closes every open popup first, flagging this control's own popup if there is one, then
     * builds a fresh List. Only when the popup manager reports success is the combo marked open,
     * and only a List is kept for focus and key forwarding.
     */
    public void openPopup(boolean animate) {
        if (getPopupManager() != null) {
            Popup p = getPopupManager().getPopupFromControl((IControl) this);
            if (p != null) {
                p.setEndPointDismiss(true);
                p.setEndPointMaintainPopup(true);
            }
            getPopupManager().requestAllDismiss();
        }

        IControl control = makeContentsView();
        if (control == null) { return; }

        if (navigation) {
            // Requires a frame listener; on this path the popup flag and focusedList are not set.
            getFrameListener().requestWorkspaceNavigation(this, control, this.getNavigationCaption());
        } else if (getPopupManager().requestPopup(control, getPopupAnchor (), getPopupListener(), animate, getMaxLimitSize(), true)) {
            setPopupOpened(true);

            if (control instanceof List) {
                focusedList = (List)control;
                focusedList.setFocused (true);
            }
        }
    }

    public boolean isEmpty() {
        return adapterForSpinner.getCount() == INTERNAL_ARRAY_BEGIN;
    }

    protected List getFocusedList() {
        return focusedList;
    }

    protected void setFocusedList(List list) {
        focusedList = list;
    }


    /**
     * Selection path used by the popup list. It applies the selection and closes popups according
     * to closePopupByActor. It then notifies the control listener, only when a command is set, and
     * finally the actor listener, in that order.
     */
    void doActorItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        onItemSelected(parent, view, position, id);

        if (getClosePopupByActor() == ClosePopupByActor.All) {
            popupManager.requestDismissByAnchor(this);

        } else if (getClosePopupByActor() == ClosePopupByActor.Last) {
            if (getFrameListener() != null) {
                getFrameListener().closeLastPopup();
            }
        }

        if (getControlListener () != null && getCommand() != null) {
            getControlListener().doActor(getCommand(), this);
        }

        if (selectedActorListener != null) {
            selectedActorListener.onItemSelected(parent, view, position, id);
        }
    }

    /**
     * Also called by the Spinner as its own item-selected listener; reapplying the position keeps
     * the content description in step.
     */
    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {



        callSuperSetSelection(position);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void removeItemAll() {
        removeAllItems();
    }


    @Override
    public void setDataSource(DataSource s) {
        // Appends captions from the source without clearing current items; the new items get no
        // resource ids.
        for (int i = 0; i < s.count(); i++) {
            addItem(s.get(i).getCaption());
        }
    }

    @Override
    public void removeItemByIndex(int args) {
        // Resolves the public index to its caption and removes by caption, so with duplicate
        // captions the first matching entry is removed.
        String caption = getItem(args);
        this.removeItem(caption);
    }




    /**
     * Reuses one Label to measure every row; passing a null parent makes the adapter re-initialise
     * it before setting the caption. The first Label created here is a plain Label, not the
     * cropping subclass that getView builds.
     */
    protected View getViewToMeasure(int position) {
        if (this.viewToMeasure == null) {
            this.viewToMeasure = ControlUtil.toView(new Label(getContext(), this.skin));
        }
        return adapterForSpinner.getView(position, this.viewToMeasure, null);
    }


    protected void preOpenPopup (boolean animate, boolean bTouched) {

        // The click sound plays after openPopup whether or not a popup was actually shown.
        openPopup(animate);
        playSoundEffect(SoundEffectConstants.CLICK);
    }

    /**
     * Builds one Data row per real item and flags the selected one. When slot 0 or 1 is selected,
     * no row is flagged, because those positions fall before INTERNAL_ARRAY_BEGIN.
     */
    protected IControl makeContentsView() {
        DataSource dataSource = new DataSource("", null, 0, 0);

        for (int i = INTERNAL_ARRAY_BEGIN; i < adapterForSpinner.getCount(); i++) {
            String caption = adapterForSpinner.getItem(i);
            Data data = new Data(getContext());
            data.setCaption(caption);
            data.setDataType(Attribute.DataType.Combo);
            if (i == getSelectedIndex() + INTERNAL_ARRAY_BEGIN) {
                data.setSelected(true);
            }

            // Rows take the anchor's measured width minus the skin's item margin, or the widest
            // measured row if that is larger. For example, an anchor of 300 and a margin of 20
            // give 280, but a cached maximum of 320 wins.
            int itemWidth;
            if (getPopupAnchor() != null && (getPopupAnchor() instanceof View || getPopupAnchor() instanceof Control)) {
                itemWidth = ControlUtil.toView(getPopupAnchor()).getMeasuredWidth() - skin.getComboItemMarginWidth();
            } else {
                itemWidth = getMeasuredWidth() - skin.getComboItemMarginWidth();
            }

            if (cachedMaxWidth <= itemWidth) {
                data.setWidth(itemWidth);
            } else {
                data.setWidth(cachedMaxWidth);
            }

            dataSource.add(data);
        }

        // The list reports activations to ComboListControlListener, which maps rows back to
        // adapter positions.
        List list = new List(getContext(), skin, this);
        list.setControlWidth(listWidth);
        list.setControlHeight(listHeight);
        list.setContainerType(ContainerType.Combo);
        list.setControlListener(new ComboListControlListener(this));
        list.setDataSource(dataSource);
        // The public selected index lines up with list rows because both skip the reserved slots.
        list.scrollToIndex(getSelectedIndex());

        getPopupAnchor().updateView(0);
        return list;
    }

    /**
     * APC and simple layouts always cap row widths, tablet and phone layouts cap them depending on
     * orientation, and any other skin never does.
     */
    protected boolean isWidthLimited() {
        if (getSkin().isAPCUI() || getSkin().isSimpleUI()) {
            return true;
        }

        // Tablet and phone layouts only limit the width in landscape orientation.
        return (getSkin().isTabletNewUI() || getSkin().isPhoneUI())
                && DisplayUtil.getOrientation(getViewContext()) == 2;
    }

    /**
     * Inverse of getSelectedIndex: -1 gives 0, -2 gives 1, and any other value is shifted by
     * INTERNAL_ARRAY_BEGIN, so 3 gives 5.
     */
    protected int convertComboArrayIndexFromUserInputIndex(int indexInUserInputArray) {

        if (indexInUserInputArray == selectedIndexDefaultValue) {
            return doNotCareArrayIndex;
        } else if (indexInUserInputArray == userDefinedDefaultValue) {
            return userDefinedArrayIndex;
        } else {
            return indexInUserInputArray + INTERNAL_ARRAY_BEGIN;
        }
    }

    protected int getDoNotCareArrayIndex() {
        return doNotCareArrayIndex;
    }

    protected String getDoNotCareObject() {
        return this.doNotCareObject;
    }

    protected int getUserDefinedArrayIndex() {
        return userDefinedArrayIndex;
    }

    protected String getUserDefinedObject() {
        return this.userDefinedObject;
    }

    /**
     * Subclasses can anchor the popup to another control; preview data, row widths, cancel
     * dismissal and updateView calls all use this value.
     */
    protected IControl getPopupAnchor() {
        return this;
    }

    protected IPopupListener getPopupListener() {
        return null;
    }

    protected int getSelectedIndexDefaultValue() {
        return selectedIndexDefaultValue;
    }
    protected int getUserDefinedDefaultValue() {
        return userDefinedDefaultValue;
    }

    public int getStartArrayIndex() {
        return INTERNAL_ARRAY_BEGIN;
    }


    /**
     * Must run after setDefaultValues, whose sizes become the layout params, and before anything
     * that casts those params to LinearLayout.LayoutParams.
     */
    private void initCombo() {
        initLayoutParams();
        skin.initDrawCombo(this);
    }

    /**
     * LinearLayout params are needed by the alignment setters, and by the margin accessors as
     * MarginLayoutParams.
     */
    private void initLayoutParams () {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(controlWidth, controlHeight);
        setLayoutParams(params);
    }

    /**
     * Wrap-content sizes for the combo and its popup list, zero padding and visible state.
     */
    private void setDefaultValues() {
        controlWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        controlHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        listWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        listHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.setControlPadding (0, 0, 0, 0);
        this.setVisibility(View.VISIBLE);
    }


    /**
     * Before Jelly Bean the one-argument form is used; later versions select without animation.
     * The content description then follows the selected text, or the combo caption when that text
     * is null or empty.
     */
    private void callSuperSetSelection(int position) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            super.setSelection(position);
        } else {
            super.setSelection(position, false);
        }

        String caption = getCurItem();
        if (caption == null || caption.length() == 0) {
            setContentDescription(this.getCaption());
        } else {
            setContentDescription(caption);
        }
    }

    /**
     * Puts a caption that is not among the items into slot 1. The placeholder and the previous
     * lastCaption are removed; if those two removals took out only one entry between them, the old
     * slot-1 value is removed as well. The placeholder and the new caption are then inserted at
     * positions 0 and 1.
     */
    private void setUserDefinedCaptionIntoAdapter(String caption) {

        int curCnt = adapterForSpinner.getCount();
        String tempValue = adapterForSpinner.getItem(userDefinedArrayIndex);
        adapterForSpinner.remove(doNotCareObject);
        adapterForSpinner.remove(this.lastCaption);
        if ( 1 == (curCnt-adapterForSpinner.getCount()) ) {

            adapterForSpinner.remove(tempValue);
        }

        adapterForSpinner.insert(doNotCareObject, 0);
        adapterForSpinner.insert(caption, userDefinedArrayIndex);


        // lastCaption must match slot 1 for getCurItem and restoreAdapter to find it.
        this.lastCaption = caption;
        callSuperSetSelection(userDefinedArrayIndex);
    }

    /**
     * Returns slot 1 to the placeholder, but only when lastCaption differs from the placeholder
     * and still sits in slot 1; lastCaption itself is kept.
     */
    private void restoreAdapter() {
        if (doNotCareObject.compareTo (lastCaption) == 0) { return; }
        if (!lastCaption.equals (adapterForSpinner.getItem (userDefinedArrayIndex))) { return; }



        adapterForSpinner.remove (doNotCareObject);
        adapterForSpinner.remove (lastCaption);

        adapterForSpinner.insert (doNotCareObject, 0);
        adapterForSpinner.insert (doNotCareObject, userDefinedArrayIndex);
    }

    private void connectListener () {

        // Handles all touch input here and always consumes the event once the combo is enabled, so
        // touch never reaches the Spinner's built-in dropdown.
        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Combo combo = (Combo)v;
                // A disabled combo reports the touch as unhandled, and the external touch listener
                // is not called.
                if (getControlEnabled() == false) {
                    return false;
                }

                if (onComboTouchListener != null) {
                    onComboTouchListener.onComboTouch(combo, event);
                }


                int action = event.getAction();

                combo.setState (action);
                combo.invalidateView();

                // A release is acted on only when it lands inside the view's own bounds.
                Rect boundary = new Rect(0, 0, v.getWidth (), v.getHeight ());

                if (action == MotionEvent.ACTION_UP) {
                    if (boundary.contains ((int)event.getX(), (int)event.getY())) {
                        Dialog dlg = null;
                        IView parent = combo.getParentView();

                        // Walks up the parent chain to the nearest Dialog, if there is one.
                        while (parent != null) {
                            if (parent instanceof Dialog) {
                                dlg = (Dialog)parent;
                                break;
                            }
                            parent = parent.getParentView();
                        }

                        // While a dialog edit field has focus and the soft keyboard is shown, a
                        // tap only moves keyboard focus here and plays the click; the popup is not
                        // opened.
                        if (dlg != null && dlg.getFocusedEdit() != null) {
                            if (getFrameListener() != null && getFrameListener().isShownSoftKeyboard() == true) {
                                combo.touchedKeyboardFocus(combo, true);

                                Combo.this.playSoundEffect(SoundEffectConstants.CLICK);
                                return true;
                            }
                        }

                        // A tap toggles the popup. An open popup is dismissed and focus stays on
                        // the combo. A closed one is opened, then keyboard focus is set off, which
                        // tells the new list to drop focus and clears focusedList.
                        if (isPopupOpened ()) {

                            setPopupDismissed ();

                            if (getPopupManager() != null) {
                                getPopupManager().requestAllDismiss ();
                            }

                            combo.touchedKeyboardFocus(combo, true);

                        } else {
                            preOpenPopup(false, true);

                            combo.touchedKeyboardFocus(combo, false);
                        }
                    }
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    // A cancelled gesture closes popups anchored here when the popup is open.
                    if (isPopupOpened()) {
                        getPopupManager().requestDismissByAnchor(combo.getPopupAnchor());
                    }
                }

                return true;
            }
        });

    }

    /**
     * Fixes the label at maxWidth when its text is wider than maxWidth minus the left padding. For
     * example, maxWidth 200, padding 12 and text 195 give 195 > 188, so the label width becomes
     * 200.
     */
    private void setLabelMax(Label label) {
        if (getMaxWidth() > 0) {
            int padding = 0;
            padding = skin.getComboLabelPaddingRect(this).left;

            int labelWidth = 0;
            Size size = getSkin().getTextBoundSize(label.getCaption(), getSkin().getSize(SizeInfo.Type.LabelFontSize), false);
            labelWidth = size.getWidth();

            int maxWidth = getMaxWidth();

            if ( labelWidth > (maxWidth - padding) ) {
                label.setWidth(maxWidth);
            }
        }
    }


    private MarginLayoutParams getMargin() {
        return (MarginLayoutParams)this.getLayoutParams();
    }

    private IMnemonic mnemonic;

    @Override
    public IMnemonic getMnemonic() {
        return this.mnemonic;
    }

    @Override
    public void setMnemonic(IMnemonic mnemonic) {
        this.mnemonic = mnemonic;
    }

    /**
     * Contributes the mnemonic only while the combo is enabled and visible.
     */
    @Override
    public void getMnemonicList(java.util.List<IMnemonic> mnemonicList) {
        if (this.mnemonic != null) {
            if (!this.getControlEnabled() || this.getControlVisible() != View.VISIBLE) {
                return;
            }

            mnemonicList.add(mnemonic);
        }
    }

    /**
     * A mnemonic takes keyboard focus but does not open the popup.
     */
    @Override
    public void doMnemonic() {
        touchedKeyboardFocus(this, true);
    }


    /**
     * Returns the popup list only while the combo has keyboard focus; it is still null when no
     * list is open.
     */
    @Override
    public IControl getFocusedView() {
        if (focus == false) {
            return null;
        }

        return focusedList;
    }

    /**
     * Returns the control that handled the key, or null when the key was not handled here. Up,
     * Down and Space open the popup when it is closed and otherwise go to the list. Left, Right,
     * Tab and ShiftTab close the popup, clear frame focus and return null. Esc closes the popup
     * and returns this.
     */
    @Override
    public Object keyboardProc(KeyType keyCode) {
        switch (keyCode) {
            case Up:
                if (!isPopupOpened()) {
                    preOpenPopup(false, false);
                    return this;
                } else {
                    if (focusedList != null) {
                        return focusedList.keyboardProc(KeyType.Up);
                    }
                }
                break;
            case Down:
                if (!isPopupOpened()) {
                    preOpenPopup(false, false);
                    return this;
                } else {
                    if (focusedList != null) {
                        return focusedList.keyboardProc(KeyType.Down);
                    }
                }
                break;
            case Left:
            case Right:
            case Tab:
            case ShiftTab:
                if (isPopupOpened() && popupManager != null) {
                    popupManager.requestDismissByAnchor(this);
                    if (getFrameListener() != null) {
                        getFrameListener().requestClearFocusFromFrame();
                    }
                }
                break;
            case Space:
                if (!isPopupOpened()) {
                    preOpenPopup(false, false);

                    return this;
                } else {
                    if (focusedList != null) {
                        return focusedList.keyboardProc(keyCode);
                    }
                }
                break;
            // Enter is forwarded only while a list is kept.
            case Enter:
                if (focusedList != null) {
                    return focusedList.keyboardProc(keyCode);
                }
                break;
            case Esc:
                if (this.isPopupOpened() && popupManager != null) {
                    popupManager.requestDismissByAnchor(this);
                    return this;
                }
                break;
            default:
                break;
        }

        return null;
    }

    @Override
    public boolean getKeyboardFocus() {

        return focus;
    }

    @Override
    public void setKeyboardFocus(boolean value) {
        setFocus(value);
    }

    /**
     * Gaining focus is reported up to the parent; losing focus tells the kept list to drop focus
     * and forgets it.
     */
    @Override
    public void touchedKeyboardFocus(IView ctrl, boolean bValue) {
        this.setKeyboardFocus(bValue);

        if (bValue) {
            if (this.parent != null) {
                this.parent.touchedKeyboardFocus(this, true);
            }
        } else {
            if (focusedList != null) {
                focusedList.touchedKeyboardFocus (null, false);
                focusedList = null;
            }
        }
    }


    /**
     * Releases references and the adapter; onMeasure returns early afterwards because the adapter
     * is null.
     */
    @Override
    public void destroy() {
        if (tooltip != null) {
            tooltip.destroy();
            tooltip = null;
        }

        parent = null;
        lastCaption = null;
        skin = null;
        controlListener = null;
        frameListener = null;
        cachedMeasureSize = null;
        cachedMaxWidth = 0;
        viewToMeasure = null;

        if (adapterForSpinner != null) {
            adapterForSpinner.clear();
            adapterForSpinner = null;
        }

        popupManager = null;

        if (childElements != null) {
            childElements.destroy();
            childElements = null;
        }

        this.command = null;
        this.updater = null;
        this.ownerDraw = null;

        if (mnemonic != null) {
            mnemonic.destroy();
            mnemonic = null;
        }
    }

    /**
     * Matches only its own id; a miss triggers creation of pending child elements and returns
     * null.
     */
    @Override
    public IView findById(int id) {
        if (this.getViewId() == id) { return this; }

        createChildElements();
        return null;
    }

    @Override
    public void invalidateView() {
        invalidate();
    }

    /**
     * Does nothing without an updater; with one, the updater refreshes this control and it is
     * redrawn.
     */
    @Override
    public void updateView(int action) {
        if (this.getUpdater() != null) {
            this.getUpdater().updateView(this, action);
            this.invalidateView();
        }
    }

    /**
     * Single Label reused by getViewToMeasure for every row measurement.
     */
    private View viewToMeasure = null;
    /**
     * Widest row width seen by onMeasure, which makeContentsView uses as the minimum popup row
     * width; it is reset to 0 wherever cachedMeasureSize is cleared.
     */
    private int cachedMaxWidth = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        // An owner-draw painter replaces skin drawing entirely.
        if (this.getOwnerDraw () != null) {
            this.getOwnerDraw().paint (this, canvas);
            return;
        }

        skin.drawCombo(this, canvas);
    }

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        // After destroy the adapter is null, and measuring stops here.
        if (this.getAdapterForSpinner() == null) { return; }

        if (this.getSkin() != null) {
            this.getSkin().setComboMargin(this);
        }

        // Runs first so that getMeasuredHeight below holds the Spinner's own height.
        super.onMeasure (widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode (widthMeasureSpec);
        int widthSize = MeasureSpec.getSize (widthMeasureSpec);

        int heightMode = MeasureSpec.getMode (heightMeasureSpec);
        int heightSize = MeasureSpec.getSize (heightMeasureSpec);

        int maxItemWidth = 0;
        // The row scan runs only when the cache is empty. It covers every adapter position,
        // including the two reserved slots, and the widest row plus start and end padding becomes
        // the width.
        if (cachedMeasureSize == null) {
            cachedMeasureSize = new Size (0, 0);

            if (this.getAdapterForSpinner().getCount() != 0) {
                for (int i = 0; i < this.getAdapterForSpinner().getCount(); i++) {
                    View view = this.getViewToMeasure(i);
                    view.measure(0, 0);

                    maxItemWidth = Math.max (maxItemWidth, view.getMeasuredWidth());
                }

                cachedMeasureSize.setWidth (this.getControlPaddingLeft () + maxItemWidth + this.getControlPaddingRight ());
                cachedMeasureSize.setHeight (this.getMeasuredHeight());

            } else {

                // With no adapter entries at all, position -1 gives a label with a fixed caption,
                // and its size is used.
                View view = this.getViewToMeasure(-1);

                view.measure(0, 0);

                cachedMeasureSize.setWidth(view.getMeasuredWidth() + this.getControlPaddingLeft () + this.getControlPaddingRight());
                cachedMeasureSize.setHeight(view.getMeasuredHeight());

                maxItemWidth = view.getMeasuredWidth();
            }
        }

        cachedMaxWidth = Math.max (cachedMaxWidth, maxItemWidth);

        // Dialog combos are capped at the skin's ComboMaxWidthInDialog size.
        if (this.getContainerType() == ContainerType.Dialog) {
            int maxValue = this.skin.getSize (SizeInfo.Type.ComboMaxWidthInDialog);
            if (maxValue < cachedMeasureSize.getWidth()) {
                cachedMeasureSize.setWidth (maxValue);
            }
        }


        // The clamps below are written into the cache itself, so the next pass starts from the
        // clamped size until an item, resource or density change clears it. AT_MOST takes the
        // smaller value unless either side is 0: 180 against 150 gives 150, and 0 against 150 also
        // gives 150.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                cachedMeasureSize.setWidth (widthSize);
                break;

            case MeasureSpec.AT_MOST:
                if (cachedMeasureSize.getWidth () == 0 || widthSize == 0) {
                    cachedMeasureSize.setWidth (Math.max (cachedMeasureSize.getWidth (), widthSize));

                } else {
                    cachedMeasureSize.setWidth (Math.min (cachedMeasureSize.getWidth(), widthSize));
                }
                break;

            case MeasureSpec.UNSPECIFIED:
                break;

            default:
        }

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                cachedMeasureSize.setHeight (heightSize);
                break;

            case MeasureSpec.AT_MOST:
                // A height limit of 0 is ignored.
                if (heightSize != 0) {
                    cachedMeasureSize.setHeight (Math.min (cachedMeasureSize.getHeight (), heightSize));
                }
                break;

            case MeasureSpec.UNSPECIFIED:
                break;

            default:
        }

        setMeasuredDimension (cachedMeasureSize.getWidth(), cachedMeasureSize.getHeight());
    }

    /**
     * Tooltip hover runs only for mouse or stylus while TalkBack is off; an unhandled exit event
     * is still forwarded so the tooltip can close.
     */
    @Override
    public boolean onHoverEvent (MotionEvent event) {
        boolean talkback = false;
        if (this.getFrameListener() != null) {
            talkback = this.getFrameListener().isTalkBackEnabled();
        }

        boolean handled = false;
        if (tooltip != null) {
            if (!talkback) {
                if (event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE) {
                    tooltip.onHover(this, event);
                    handled = true;

                } else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                    tooltip.onHover(this, event);
                    handled = true;
                }
            }

            if (!handled && event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                tooltip.onHover(this, event);
            }
        }

        // A disabled combo leaves hover to the platform under TalkBack and reports it unhandled
        // otherwise.
        if (!this.isEnabled ()) {
            if (talkback) {
                return super.onHoverEvent(event);
            } else {
                return false;
            }
        }

        int action = event.getAction();

        setState (event.getAction());
        invalidateView();

        // Hovering onto a toolbar or toolbox root combo asks the frame listener to show a popup,
        // and a true result marks this combo open.
        if (action == MotionEvent.ACTION_HOVER_ENTER) {
            switch (this.getContainerType()) {
                case ToolBarRoot:
                case ToolBoxRoot:
                    if (this.getFrameListener() != null) {
                        if (this.getFrameListener().showPopupByHover(this, null, isPopupOpened())) {
                            setPopupOpened (true);
                        }
                    }
                    break;
                case Dialog:
                    break;
                default:
            }
        }

        // With TalkBack on, the platform hover handling runs and its result is returned; otherwise
        // the event is consumed here.
        if (talkback) {
            return super.onHoverEvent(event);
        }
        return true;
    }

    @Override
    protected void onConfigurationChanged (Configuration newConfig) {
        super.onConfigurationChanged (newConfig);

        // Phone and new tablet workspace combos refresh their rows after a configuration change.
        if (this.getSkin().isTabletNewUI() || this.getSkin().isPhoneUI()) {
            if (this.getContainerType() == ContainerType.WorkspaceItem || this.getContainerType() == ContainerType.WorkspaceNavigate ) {
                adapterForSpinner.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean performAccessibilityAction (int action, Bundle args) {
        // This one action id is refused without running it; every other action goes to the
        // Spinner.
        if (action == 16) return false;

        return super.performAccessibilityAction (action, args);
    }

    /**
     * Reports handled without calling Spinner.performClick, so no click path opens the platform
     * dropdown; the popup opens only through the touch listener, hover and keyboardProc.
     */
    @Override
    public boolean performClick() {
        return true;
    }

    @Override
    public void onTrimMemoryUiHidden() {
    }

    @Override
    public void onChangeBTKeyboard(boolean bKeyboardState) {
    }
}
