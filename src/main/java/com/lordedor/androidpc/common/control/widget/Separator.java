package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.Control;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.DebugLog;

/**
 * Separator class
 */
public class Separator extends Control {

    @Override
    public void doMnemonic() {
        // Focus starts from this separator and is passed up to the parent.
        touchedKeyboardFocus(this, true);
    }

    /**
     * Set keyboard focus
     * 
     * @param excluded exclude object
     * @param b true : set keyboard focus, false : remove keyboard focus
     */
    @Override
    public void touchedKeyboardFocus(IView excluded, boolean b) {
        // setKeyboardFocus is empty in this class, so the only effect is to notify the parent when
        // b is true.
        setKeyboardFocus(b);
        
        if(b && getParentView() != null)
            getParentView().touchedKeyboardFocus(this, b);        
    }

    @Override
    public void destroy() {
        super.destroy();
        
        caption = null;
        cachedMinSize = null;

        // Listeners are detached first; destroying the widget clears its owner, so later onDraw
        // and onMeasure calls return early.
        if (nativeWidget != null) {
            setOnClickListener(null);
            setOnTouchListener(null);
            setOnHoverListener(null);
            nativeWidget.destroy();
            nativeWidget = null;
        }
    }

    @Override
    public IView findById(int controlId) {
        if (getViewId() == controlId)
            return this;

        // Nothing to do : no re-use children
        createChildElements();
        return null;
    }

    @Override
    public void changeResource() {
        // A caption id of -1 (set by setCaption) or 0 is ignored by setCaptionById, so a literal
        // caption survives resource changes.
        setCaptionById(captionId);
    }

    @Override
    public void onChangedDensity() {
        if(getSkin() != null) {
            getSkin().Separator_init(this);
        }
        // Dropping the cache makes the next measure ask the skin again at the new density. The
        // minimum sizes are reset after Separator_init, so any minimum that init set is cleared as
        // well.
        cachedMinSize = null;
        getNativeWidget().setMinimumWidth(0);
        getNativeWidget().setMinimumHeight(0);
    }

    /**
     * Constructor
     * 
     * @param context Context object
     * @param skin Skin object
     */
    public Separator(Context context, ISkin skin) {
        super(context, skin);

        // Creates the widget lazily; if it cannot be created, the separator is left unconfigured.
        View nativeWidget = getNativeWidget(); // initialize nativewidget.
        if(nativeWidget == null) {
            return;
        }

        setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // native widget의 layout params 처리
        nativeWidget.setLayoutParams(new LinearLayout.LayoutParams(getControlWidth(), getControlHeight()));

        // Stored so that onConfigurationChanged can tell a real orientation change apart from
        // other configuration changes.
        configOrientation = getViewContext().getResources().getConfiguration().orientation;

        setControlPadding(0, 0, 0, 0); // 구분선은 margin 사용안함. nativeWidget이 이미 처리한다.

        // 일단 container main layout은 visible로 설정
        // contrl spec에 따라 처음생성시는 hidden이지만, 단순화를 위해 이렇게 한다.
        // 이 main layout의 visible은 조정할 일이 없기 때문이다.
        nativeWidget.setVisibility(View.VISIBLE);
        // The default is a horizontal line: full width, wrapped height.
        setVert(false);

        // Runs last, so the skin sees the final layout settings and direction.
        getSkin().Separator_init(this);
    }

    /**
     * Get native widget
     * 
     * @return SeparatorImpl
     */
    @Override
    public View getNativeWidget() {
        if (nativeWidget == null)
            nativeWidget = new SeparatorImpl(getViewContext(), this);
        return nativeWidget;
    }

    /**
     * Draw separator
     * 
     * @param canvas Draw object
     */
    @Override
    public void draw(Canvas canvas) {
        ISkin skin = getSkin();
        if (skin == null)
            return;

        if (canvas == null)
            return;

        // Owner drawing replaces the skin drawing completely.
        if (getOwnerDraw() != null) {
            getOwnerDraw().paint(this, canvas);
            return;
        }

        skin.Separator_draw(this, canvas);
    }

    @Override
    public void setContainerType(Attribute.ContainerType CT) {
        super.setContainerType(CT);
        getSkin().Separator_init(this);
    }

    /**
     * Get caption text
     * 
     * @return String Caption text
     */
    public String getCaption() {
        return caption;
    }

    /**
     * Set caption text
     * 
     * @param caption Caption text
     */
    public void setCaption(String caption) {
        this.caption = caption;
        // Cleared so that changeResource does not replace an explicitly set text.
        captionId = -1;

        View nativeWidget = getNativeWidget();
        if(nativeWidget == null) {
            return;
        }

        // A null caption leaves the previous content description in place.
        if (caption != null) {
            nativeWidget.setContentDescription(caption); // use the caption as content description
        }
        invalidateView();
    }

    /**
     * Get caption id
     * 
     * @return int Caption id
     */
    public int getCaptionId() {
        return captionId;
    }

    /**
     * Get text from the resource and set to caption
     * 
     * @param id Resource id
     */
    public void setCaptionById(int id) {
        if (getFrameListener() == null)
            return;

        if (id <= 0)
            return;

        String str = getFrameListener().getStringById(getViewContext(), id);
        setCaption(str);
        // Assigned after setCaption, because setCaption resets the id to -1.
        captionId = id;
    }

    /**
     * Get vertical/horizontal line
     * 
     * @return vert
     */
    public boolean getVert() {
        return vert;
    }

    /**
     * Set vert to parameter
     * 
     * @param vert true : vertical line, false : horizontal line
     */
    public void setVert(boolean vert) {
        // The field is set before any size call, so it keeps the new value even if a size setter
        // throws; the exception is only logged.
        try {
            this.vert = vert;

            if (!vert) {
                setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            }
        } catch (Exception e) {
            DebugLog.d("Control", "Separator::setVert(" + vert + ")Exception : " + e.getMessage());
        }
    }

    /**
     * Get hide line
     * 
     * @return hideLine
     */
    public boolean isHideLine() {
        return hideLine;
    }

    /**
     * Set hideLine to parameter
     * 
     * @param hideLine true : hide line, false : draw line
     */
    public void setHideLine(boolean hideLine) {
        this.hideLine = hideLine;
    }

    /**
     * Return usePadding value
     * 
     * @return true : using padding, false : don't using padding
     */
    public boolean isUsePadding() {
        return usePadding;
    }

    /**
     * Set usePadding value to parameter
     * 
     * @param b true : using padding, false : don't using padding
     */
    public void setUsePadding(boolean b) {
        this.usePadding = b;
    }

    private Size getMinSize() {
        // Computed once by the skin. It is refreshed only on a density change or, in simple UI
        // toolbox roots, on an orientation change.
        if(cachedMinSize == null) {
            cachedMinSize = getSkin().Separator_getMinSize(this);
        }
        return cachedMinSize;
    }

    /**
     * EXACTLY takes the spec, UNSPECIFIED takes the skin minimum, and AT_MOST takes the smaller of
     * the two. Example: AT_MOST 10 with minimum 2 gives 2. Unknown modes give 0.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);

        switch (specMode)
        {
            case View.MeasureSpec.EXACTLY: // parent specifies exact size
                return specSize;
            case View.MeasureSpec.UNSPECIFIED: // size is unspecified
                return getMinSize().getWidth();
            case View.MeasureSpec.AT_MOST: // parent specifies maxium size
                result = Math.min(specSize, getMinSize().getWidth());
                return result;
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);

        switch (specMode)
        {
            case View.MeasureSpec.EXACTLY: // parent specifies exact size
                return specSize;
            case View.MeasureSpec.UNSPECIFIED: // size is unspecified
                return getMinSize().getHeight();
            case View.MeasureSpec.AT_MOST: // parent specifies maxium size
                result = Math.min(specSize, getMinSize().getHeight());
                return result;
        }
        return result;
    }

    @Override
    public boolean getKeyboardFocus() {
        // A separator never reports keyboard focus.
        return false;
    }

    @Override
    public void onTrimMemoryUiHidden() {

    }

    private String caption; // Caption(text) of separator.

    private int captionId;

    private boolean vert; // True : vertical line , False : horizontal line

    private boolean hideLine = false; // hide line

    private boolean usePadding = true; // using padding

    private int configOrientation;

    protected SeparatorImpl nativeWidget;

    private Size cachedMinSize;

    /**
     * Separator internal class
     * 
     * @see View
     * @see IControl.IWidget
     */
    public class SeparatorImpl extends View implements IControl.IWidget {

        /**
         * Constructor
         * 
         * @param context Context object
         * @param owner Separator object
         */
        public SeparatorImpl(Context context, Separator owner) {
            super(context);
            this.owner = owner;
        }

        /**
         * Get owner Separator object
         * 
         * @return Separator
         */
        @Override
        public Separator getOwner() {
            return owner;
        }

        /**
         * Destroy object
         */
        @Override
        public void destroy() {
            this.owner = null;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Separator owner = getOwner();
            if (owner == null)
                return;
            owner.draw(canvas);

        }
        
        @Override
        public void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
            Separator owner = getOwner();
            if (owner == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            int width = owner.measureWidth(widthMeasureSpec);
            int height = owner.measureHeight(heightMeasureSpec);
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            // The refresh is skipped while nothing is cached, because the next measure will
            // compute the size anyway.
            if(getOwner() != null && cachedMinSize != null) {
                if(getSkin().isSimpleUI()) {
                    if(getContainerType() == Attribute.ContainerType.ToolBoxRoot) {
                        if(configOrientation != newConfig.orientation) {
                            // update min size
                            cachedMinSize = getSkin().Separator_getMinSize(getOwner());
                        }
                    }
                }
            }

            // Updated on every change so that the next comparison uses the latest orientation.
            configOrientation = newConfig.orientation;
        }

        @Override
        public boolean performAccessibilityAction(int action, Bundle arguments) {
            // A click action is reported as not handled, as in ScrollBarView.
            if (action == AccessibilityNodeInfo.ACTION_CLICK)
                return false;

            return super.performAccessibilityAction(action, arguments);
        }

        private Separator owner; // Separator object
    }

    @Override
    public void setKeyboardFocus(boolean bUseKeyboard) {
    }

    @Override
    public void setPopupDismissed() {
    }

    @Override
    public Object keyboardProc(IKeyboardSupport.KeyType key) {
        return null;
    }

    @Override
    public void onChangeBTKeyboard(boolean connected) {
    }
}
