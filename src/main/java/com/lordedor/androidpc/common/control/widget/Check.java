/*
 * A three-state check box control that wraps an Android CheckBox subclass, CheckImpl, and routes
 * that widget's drawing, measuring and hover handling back to the owning Check and its skin. The
 * check value is kept as an int code (on, off, do-not-care) and copied onto the native boolean in
 * setInternalChecked. A click listener installed by the constructor cycles the code, then calls
 * the control listener's doActor. Keyboard Space, and Enter outside dialogs, call performClick on
 * the native widget. Touch and hover events store their raw MotionEvent action in state and
 * redraw.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.Control;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.skin.ISkin;

public class Check extends Control {

    /**
     * The native CheckBox holds only a boolean, so OFF and DO_NOT_CARE both appear unchecked there
     * and only this code tells them apart.
     */
    public static final int CHECK_ON_STATE = 1;
    public static final int CHECK_OFF_STATE = 2;
    public static final int CHECK_DO_NOT_CARE_STATE = 3;

    private String caption;
    private int captionId;
    private String croppedCaption;
    private boolean cropped = false;
    private ToolTip tooltip = null;

    /**
     * Holds one of the CHECK_* codes; the constructor sets it to CHECK_OFF_STATE.
     */
    private int checked;

    /**
     * Minimum size from the skin, filled on first use by getMinSize; changeResource clears it so
     * the next measure asks the skin again.
     */
    private Size cachedMinSize;
    /**
     * Holds the last raw MotionEvent action from a touch or hover event, not a CHECK_* code.
     */
    private int state = 1;

    /**
     * Becomes true only when setControlChecked is given DO_NOT_CARE; a click from OFF checks it to
     * choose DO_NOT_CARE or ON.
     */
    private boolean isAllowDoNotCareState;
    private OnCheckedListener checkedListener;

    public interface OnCheckedListener {
        /**
         * setInternalChecked ignores the returned value.
         */
        public boolean onCheckedChanged(Check check, int checked);
    }

    public Check(Context context, ISkin skin) {
        super(context, skin);

        // getNativeWidget creates the CheckImpl on first call, so this is where the native widget
        // comes into being.
        final View checkMain = this.getNativeWidget();
        if (checkMain == null)
            return;

        this.setControlWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setControlHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        checkMain.setLayoutParams(new LinearLayout.LayoutParams(this.getControlWidth(), this.getControlHeight()));
        this.setControlPadding(0, 0, 0, 0);
        checkMain.setVisibility(View.VISIBLE);

        setIsAllowDoNotCareState(false);
        // No OnCheckedListener can be set yet, so this initial OFF fires no callback; it runs
        // before Check_init so the skin sees a set value.
        setControlChecked(Check.CHECK_OFF_STATE);

        this.getSkin().Check_init(this);

        connectListener();
    }

	/*
     * Overriding Functions
	 */

    @Override
    public void doMnemonic() {
        touchedKeyboardFocus(this, true);
    }

    @Override
    public Object keyboardProc(IKeyboardSupport.KeyType type) {
        if (!getControlEnabled())
            return null;

        final View checkMain = getNativeWidget();
        if (checkMain == null)
            return null;

        // A null result means the key was not handled; a handled key returns this control.
        switch (type) {
            case Up:
                break;
            case Down:
                break;
            case Enter:
                // Enter toggles only outside a Dialog container; inside one it falls through to
                // the null result.
                if (getContainerType() != Attribute.ContainerType.Dialog) {
                    checkMain.performClick();
                    return this;
                }
                break;
            case Space:
                checkMain.performClick();
                return this;
            default:
                break;
        }

        return null;
    }

    @Override
    public void touchedKeyboardFocus(IView view, boolean enabled) {
        // Focus is passed up to the parent only when it is gained, with this control as the view.
        setKeyboardFocus(enabled);
        if (enabled == true && getParentView() != null)
            getParentView().touchedKeyboardFocus(this, enabled);
    }

    @Override
    public void destroy() {
        super.destroy();

        this.caption = null;
        this.croppedCaption = null;
        this.tooltip = null;
        this.cachedMinSize = null;
        this.checkedListener = null;

        // Listeners are detached before the native widget is destroyed. The widget's owner becomes
        // null, so any later draw or hover callback does nothing and a measure uses the default.
        final CheckImpl checkMain = this.nativeWidget;
        // Listeners are cleared only while a native widget exists; if none was ever created, no
        // listener can have reached one.
        if (checkMain != null) {
            this.setOnClickListener(null);
            this.setOnTouchListener(null);
            this.setOnHoverListener(null);

            checkMain.destroy();
            this.nativeWidget = null;
        }
    }

    @Override
    public IView findById(int viewId) {
        if (getViewId() == viewId)
            return this;

        // On a miss, child elements are created as a side step, but the result is still null.
        createChildElements();
        return null;
    }

    @Override
    public void createChildElements() {
        // Needs both child elements and a frame listener; after the frame listener builds the
        // children, the list is reset.
        if (getChildElements() == null)
            return;
        if (getFrameListener() == null)
            return;

        getFrameListener().createChildControl(this);

        resetChildElements();
    }

    @Override
    public void changeResource() {
        // A caption set as a literal has captionId -1, and setCaptionById ignores ids of 0 or
        // below, so only captions loaded by id are reloaded here.
        setCaptionById(this.captionId);
        this.cachedMinSize = null;
    }

    @Override
    public void onChangedDensity() {
        setMinimumWidth(0);
        setMinimumHeight(0);
    }

    @Override
    public void onChangeBTKeyboard(boolean displayed) {
    }

    @Override
    public void onTrimMemoryUiHidden() {
    }

    @Override
    public void setPopupDismissed() {
    }

	/*
     * Native Widget
	 */

    public class CheckImpl extends CheckBox implements IControl.IWidget {
        private Check owner;

        public CheckImpl(Context context, Check owner) {
            super(context);
            this.owner = owner;
        }

        @Override
        public Check getOwner() {
            return owner;
        }

        @Override
        public void destroy() {
            this.owner = null;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // super.onDraw is never called, so the CheckBox's own drawing is fully replaced by
            // Check.draw.
            Check owner = this.getOwner();
            if (owner == null)
                return;

            owner.draw(canvas);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            Check owner = this.getOwner();
            ISkin skin = (owner == null) ? null : owner.getSkin();
            // With no owner (after destroy) or no skin, the CheckBox's own measuring is used.
            if (skin == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            // The skin sets margins before the size is worked out.
            skin.Check_setMargin(owner);

            setMeasuredDimension(owner.measureWidth(widthMeasureSpec), owner.measureHeight(heightMeasureSpec));
        }

        @Override
        public boolean onHoverEvent(MotionEvent event) {
            Check owner = this.getOwner();
            if (owner == null)
                return false;

            boolean isTalkBackEnable = false;
            if (owner.getFrameListener() != null)
                isTalkBackEnable = owner.getFrameListener().isTalkBackEnabled();

            // The tooltip receives hover events only when the control has no caption and TalkBack
            // is off, and only from a mouse or stylus; in every other case only ACTION_HOVER_EXIT
            // is passed on.
            if (owner.getTooltip() != null) {
                if (!owner.hasCaption()) {
                    boolean eventConsumed = false;

                    if (!isTalkBackEnable) {
                        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE) {
                            owner.getTooltip().onHover(this, event);
                            eventConsumed = true;

                        } else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                            owner.getTooltip().onHover(this, event);
                            eventConsumed = true;
                        }
                    }

                    if (eventConsumed == false) {
                        if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT)
                            owner.getTooltip().onHover(this, event);
                    }
                }
            }

            // While enabled, the raw hover action is stored in state and the control is redrawn.
            if (owner.getControlEnabled()) {
                owner.setState(event.getAction());
                owner.invalidateView();
            }

            // With TalkBack on, the CheckBox's default hover handling runs; otherwise the event is
            // reported as not consumed.
            if (isTalkBackEnable == true)
                return super.onHoverEvent(event);

            return false;
        }

        @Override
        public boolean performAccessibilityAction(int action, Bundle arguments) {
            if (action != AccessibilityNodeInfo.ACTION_CLICK)
                return super.performAccessibilityAction(action, arguments);

            // Accessibility click actions are swallowed here
            return false;
        }
    }

    @Override
    public View getNativeWidget() {
        // Lazily creates the widget; the constructor, setCaption and setInternalChecked all depend
        // on this.
        if (nativeWidget == null)
            nativeWidget = new CheckImpl(this.getViewContext(), this);
        return nativeWidget;
    }

    private CheckImpl nativeWidget;

    /*
     * User Functions
     */

    @Override
    public void draw(Canvas canvas) {
        ISkin skin = this.getSkin();
        if (skin == null)
            return;

        if (canvas == null)
            return;

        // A stored DO_NOT_CARE while the third state is not allowed is turned into OFF before
        // painting, which fires the checked listener and invalidates from inside draw.
        if (this.getIsAllowDoNotCareState() == false) {
            if (this.getControlChecked() == Check.CHECK_DO_NOT_CARE_STATE)
                this.setControlChecked(Check.CHECK_OFF_STATE);
        }

        // An owner-draw painter, if set, replaces the skin's drawing.
        if (getOwnerDraw() != null) {
            getOwnerDraw().paint(this, canvas);
        } else {
            skin.Check_draw(this, canvas);
        }
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
        // -1 marks a literal caption, so changeResource will not reload it from a resource.
        this.captionId = -1;

        final Check.CheckImpl checkMain = (Check.CheckImpl) this.getNativeWidget();
        if (checkMain == null)
            return;

        // An empty or null caption disables an existing tooltip but keeps it; a non-empty caption
        // creates the tooltip on first need and enables it.
        if (caption == null || caption.length() == 0) {
            if (tooltip != null)
                tooltip.setEnable(false);

        } else {
            if (tooltip == null)
                tooltip = new ToolTip(checkMain, false);
            tooltip.setCaption(this.caption);
            tooltip.setEnable(true);
        }

        // A null caption leaves the previous content description in place.
        if (caption != null) {
            checkMain.setContentDescription(caption);
        }
    }

    public void setCaptionById(int resourceId) {
        if (this.getFrameListener() == null)
            return;

        // Ids of 0 or below are ignored and the current caption is kept.
        if (resourceId <= 0)
            return;

        String caption = this.getFrameListener().getStringById(this.getViewContext(), resourceId);

        this.setCaption(caption);
        // Set after setCaption, because setCaption resets captionId to -1.
        this.captionId = resourceId;
    }

    public String getCroppedCaption() {
        return croppedCaption;
    }

    public void setCropptedCaption(String croppedCaption) {
        this.croppedCaption = croppedCaption;
    }

    public boolean hasCaption() {
        return (this.caption == null || this.caption.length() == 0) ? false : true;
    }

    public boolean isCropped() {
        return this.cropped;
    }

    public void setCropped(boolean cropped) {
        this.cropped = cropped;
    }

    public ToolTip getTooltip() {
        return tooltip;
    }

    public void setTooltip(ToolTip tooltip) {
        this.tooltip = tooltip;
    }

    public int measureWidth(int widthMeasureSpec) {
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);

        // Until a minimum size is cached, the mode is forced to AT_MOST, so the first measure uses
        // the skin's width even under EXACTLY. For example, EXACTLY 200 gives the skin's minimum
        // width first and 200 once the size is cached. Height has no such override.
        if (this.cachedMinSize == null)
            mode = View.MeasureSpec.AT_MOST;
        switch (mode) {
            case View.MeasureSpec.EXACTLY:
                break;

            case View.MeasureSpec.UNSPECIFIED:
            case View.MeasureSpec.AT_MOST:
                size = getMinSize().getWidth();
                break;

            default:
                size = 0;
                break;
        }
        return size;
    }

    /**
     * Same as measureWidth but without the forced AT_MOST: EXACTLY keeps the given height,
     * UNSPECIFIED and AT_MOST use the skin's minimum height.
     */
    public int measureHeight(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case View.MeasureSpec.EXACTLY:
                break;

            case View.MeasureSpec.UNSPECIFIED:
            case View.MeasureSpec.AT_MOST:
                size = getMinSize().getHeight();
                break;

            default:
                size = 0;
                break;
        }
        return size;
    }

    private Size getMinSize() {
        if (this.cachedMinSize == null)
            this.cachedMinSize = this.getSkin().Check_getMinSize(this);
        return this.cachedMinSize;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean getIsAllowDoNotCareState() {
        return isAllowDoNotCareState;
    }

    private void setIsAllowDoNotCareState(boolean isAllowDoNotCareState) {
        this.isAllowDoNotCareState = isAllowDoNotCareState;
    }

    public int getControlChecked() {
        return checked;
    }

    public void setControlChecked(int checked) {
        // The value decides the flag: assigning DO_NOT_CARE allows the third state, and any other
        // value removes it. After setControlChecked(ON), clicks cycle ON, OFF, ON; after
        // DO_NOT_CARE they cycle DO_NOT_CARE, ON, OFF, DO_NOT_CARE.
        if (checked == Check.CHECK_DO_NOT_CARE_STATE)
            this.setIsAllowDoNotCareState(true);
        else
            this.setIsAllowDoNotCareState(false);

        setInternalChecked(checked);
    }

    private void setInternalChecked(int checked) {
        this.checked = checked;

        if (this.getNativeWidget() != null) {
            CheckBox checkBox = (CheckBox) this.getNativeWidget();
            // Codes other than the three constants are stored in checked, but the native box is
            // left as it was.
            switch (checked) {
                case Check.CHECK_ON_STATE:
                    checkBox.setChecked(true);
                    break;
                case Check.CHECK_OFF_STATE:
                    checkBox.setChecked(false);
                    break;
                case Check.CHECK_DO_NOT_CARE_STATE:
                    checkBox.setChecked(false);
                    break;
            }
        }

        // The listener fires on every assignment, even when the value is unchanged.
        if (this.getOnCheckedListener() != null)
            this.getOnCheckedListener().onCheckedChanged(this, this.checked);

        invalidateView();
    }

    public OnCheckedListener getOnCheckedListener() {
        return checkedListener;
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        checkedListener = listener;
    }

    private void connectListener() {

        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Check.CheckImpl widget = (Check.CheckImpl) v;
                if (widget == null)
                    return;

                Check owner = widget.getOwner();
                if (owner == null)
                    return;

                // Uses setInternalChecked so the allow flag is never changed by clicking; only
                // setControlChecked changes it.
                switch (owner.getControlChecked()) {
                    case Check.CHECK_DO_NOT_CARE_STATE:
                        owner.setInternalChecked(Check.CHECK_ON_STATE);
                        break;

                    case Check.CHECK_ON_STATE:
                        owner.setInternalChecked(Check.CHECK_OFF_STATE);
                        break;

                    case Check.CHECK_OFF_STATE:
                        if (owner.getIsAllowDoNotCareState() == true)
                            owner.setInternalChecked(Check.CHECK_DO_NOT_CARE_STATE);
                        else
                            owner.setInternalChecked(Check.CHECK_ON_STATE);
                        break;
                    default:
                        break;
                }

                Check.this.invalidateView();

                // After the state changes and a redraw is requested, the control listener gets
                // this control's command with the owner.
                if (Check.this.getControlListener() != null)
                    Check.this.getControlListener().doActor(Check.this.getCommand(), owner);
            }
        });

        this.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Check.CheckImpl widget = (Check.CheckImpl) v;
                if (widget == null)
                    return false;

                Check owner = widget.getOwner();
                if (owner == null)
                    return false;

                // The raw action is stored for drawing; only ACTION_UP on an enabled control takes
                // keyboard focus.
                int action = event.getAction();
                owner.setState(action);

                if (action == MotionEvent.ACTION_UP) {
                    if (owner.getControlEnabled())
                        owner.touchedKeyboardFocus(owner, true);
                }

                owner.invalidateView();
                // Returning false leaves the event unconsumed, so the widget's own touch handling,
                // including the click, still runs.
                return false;
            }
        });
    }
}
