/*
 * A TextView used as a tree item's label, drawn and sized by the skin, which reports each
 * completed tap to a click listener together with its parent view and that view's tag. Touches run
 * through dispatchTouchEvent, which holds a scroll lock through ScrollManager for the whole
 * gesture, and then through onTouchEvent, which feeds a GestureDetector only when a long-click
 * listener is set. A long press suppresses the click for the rest of that gesture. The IControl
 * members mostly store attributes or forward to View, with keyboard focus passed up through the
 * parent IView and references released in destroy.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.ScrollManager;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;

import java.util.List;

public class TreeItemTextView extends TextView implements IControl, GestureDetector.OnGestureListener {
    private IControlListener controlListener;
    private IFrameListener frameListener;
    private IView parent;
    private Context context;
    private ISkin skin;

    private int controlWidth;
    private int controlHeight;
    /**
     * Alignment values are combined with bitwise OR into the LinearLayout gravity whenever either
     * one changes, so each keeps the other's last value.
     */
    private int vertAlign = Attribute.VertAlign.Top.getValue();
    private int horizAlign = Attribute.HorizAlign.Left.getValue();

    private String caption;
    private OnTreeItemClickListener treeItemClickListener;

    private IMnemonic mnemonic;
    /**
     * Keyboard focus flag kept by this control, separate from Android view focus;
     * touchedKeyboardFocus and doMnemonic set it.
     */
    private boolean focus;
    private ChildElements childElements;
    private Attribute.ContainerType containerType;
    private String command;
    private IUpdater updater;
    private IOwnerDraw ownerDraw;
    private Attribute.ClosePopupByActor closePopupByActor = Attribute.ClosePopupByActor.All;
    private boolean doNotCareRtlLayout = false;
    private boolean needReloadRtlImage = false;

    private GestureDetector gestureScanner = null;
    /**
     * Set when the gesture detector reports a long press; cleared on the next ACTION_DOWN, and
     * while set it stops both the click and further detector input for the current gesture.
     */
    private boolean onLongPressActive = false;
    private View.OnLongClickListener longPressListener = null;

    /**
     * True while this view holds a disallow-scroll request, so each enable has exactly one
     * matching disable even when DOWN and several MOVE events arrive.
     */
    private boolean enableDisallowScroll = false;

    public TreeItemTextView(Context context, ISkin skin) {
        super(context);

        this.context = context;
        this.skin = skin;

        // Defaults must be set first: initLayoutParams reads controlWidth and controlHeight, which
        // are WRAP_CONTENT only after setDefaultValues runs.
        setDefaultValues();
        initLayoutParams();

        // Being clickable makes super.onTouchEvent consume ACTION_DOWN, so the later MOVE and UP
        // events reach this view and the tap can be reported.
        this.setClickable(true);
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;

        // A null caption leaves any earlier content description in place rather than clearing it.
        if(caption != null) {
            this.setContentDescription(caption);
        }
    }

    public void setTreeItemClickListener(OnTreeItemClickListener listener) {
        treeItemClickListener = listener;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        longPressListener = l;
        if (gestureScanner == null) {
            gestureScanner = new GestureDetector(context, this);
        }
    }

    // Keeps enclosing scroll containers from scrolling while this item is being touched.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            if(!enableDisallowScroll) {
                ScrollManager.EnableDisallowScroll(true);
                enableDisallowScroll = true;
            }
        } else if(ev.getAction() == MotionEvent.ACTION_MOVE) {
            if(!enableDisallowScroll) {
                ScrollManager.EnableDisallowScroll(true);
                enableDisallowScroll = true;
            }
        } else if(ev.getAction() == MotionEvent.ACTION_UP) {
            if(enableDisallowScroll) {
                ScrollManager.EnableDisallowScroll(false);
                enableDisallowScroll = false;
            }
        } else if(ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if(enableDisallowScroll) {
                ScrollManager.EnableDisallowScroll(false);
                enableDisallowScroll = false;
            }
            // CANCEL is passed on to super so onTouchEvent and the gesture detector see it.
            return super.dispatchTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The flag is reset before super runs, so a new gesture always starts with click reporting
        // enabled.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onLongPressActive = false;
        }
        boolean retValue = super.onTouchEvent(ev);
        // Once onLongPress has fired, each remaining event of the gesture releases the scroll lock
        // and returns early. The UP event then produces no tree click, and the detector sees
        // nothing more until the next DOWN.
        if (onLongPressActive) {
            if(enableDisallowScroll) {
                ScrollManager.EnableDisallowScroll(false);
                enableDisallowScroll = false;
            }
            return retValue;
        }
        if (gestureScanner != null) {
            if (!onLongPressActive) {
                // The detector's return value is ignored; the result of onTouchEvent always comes
                // from super.
                gestureScanner.onTouchEvent(ev);
            }
        }
        // On release the click goes to the parent view and its tag rather than to this label. The
        // listener must already be set when the first tap completes, and the item then claims
        // keyboard focus, which is passed up to the parent IView.
        if(ev.getAction() == MotionEvent.ACTION_UP) {
            if(getParent() instanceof View) {
                View parent = (View) getParent();
                treeItemClickListener.onTreeItemClick(parent, parent.getTag());
                touchedKeyboardFocus(this, true);
            }
        }
        return retValue;
    }

    private void initLayoutParams() {
        // These LinearLayout params are what the alignment setters later cast back to, so the view
        // is expected to sit in a LinearLayout, or at least keep params of that type.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(controlWidth, controlHeight);
        setLayoutParams(layoutParams);
    }

    private void setDefaultValues() {
        controlWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        controlHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        setControlPadding(0, 0, 0, 0);
        setVisibility(VISIBLE);
    }

    @Override
    public ISkin getSkin() {
        return skin;
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public int getViewId() {
        return getId();
    }

    @Override
    public void setViewId(int id) {
        setId(id);
    }

    /**
     * Matches only its own id and never searches childElements.
     */
    @Override
    public IView findById(int id) {
        if (getViewId() == id) {
            return this;
        }

        return null;
    }

    @Override
    public void invalidateView() {
        invalidate();
    }

    @Override
    public int getControlWidth() {
        return controlWidth;
    }

    @Override
    public void setControlWidth(int width) {
        this.controlWidth = width;
    }

    @Override
    public int getControlHeight() {
        return controlHeight;
    }

    @Override
    public void setControlHeight(int height) {
        this.controlHeight = height;
    }

    @Override
    public int getControlVertAlign() {
        return vertAlign;
    }

    @Override
    public void setControlVertAlign(int align) {
        // Gravity is rebuilt from both stored values. For example, Top with Left yields Top | Left
        // as the combined flags, and changing only the horizontal value keeps Top.
        Attribute.VertAlign.isValid(align);
        this.vertAlign = align;
        ((LinearLayout.LayoutParams) getLayoutParams()).gravity = vertAlign | horizAlign;
    }

    @Override
    public int getControlHorizAlign() {
        return horizAlign;
    }

    @Override
    public void setControlHorizAlign(int align) {
        Attribute.HorizAlign.isValid(align);
        this.horizAlign = align;
        ((LinearLayout.LayoutParams) getLayoutParams()).gravity = vertAlign | horizAlign;
    }

    @Override
    public int getControlVisible() {
        return getVisibility();
    }

    @Override
    public void setControlVisible(int visible) {
        Attribute.Visible.isValid(visible);
        setVisibility(visible);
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
    }

    @Override
    public boolean isControlSelected() {
        return super.isSelected();
    }

    @Override
    public void setControlSelected(boolean selected) {
        super.setSelected(selected);
    }

    @Override
    public float getControlAlpha() {
        return super.getAlpha();
    }

    @Override
    public void setControlAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    @Override
    public int getControlPaddingLeft() {
        // Reports the start padding, so in a right-to-left layout the left getter returns the
        // padding on the right side; the right getter likewise returns end padding.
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

    @Override
    public void setControlPadding(int left, int top, int right, int bottom) {
        // Relative padding: left and right are applied as start and end, matching the getters
        // above.
        super.setPaddingRelative(left, top, right, bottom);
    }

    @Override
    public int getControlMarginLeft() {
        // Margins, unlike padding, are absolute left and right values, read from the same layout
        // params object that getMargin casts.
        return getMargin().leftMargin;
    }

    @Override
    public int getControlMarginTop() {
        return getMargin().topMargin;
    }

    @Override
    public int getControlMarginRight() {
        return getMargin().rightMargin;
    }

    @Override
    public int getControlMarginBottom() {
        return getMargin().bottomMargin;
    }

    @Override
    public void setControlMargin(int left, int top, int right, int bottom) {
        getMargin().setMargins(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        skin.drawTextView(this, canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * EXACTLY keeps the parent's size, UNSPECIFIED takes the skin's minimum width, and AT_MOST
     * takes the smaller of the two. For example, AT_MOST 300 with a skin width of 120 gives 120,
     * and with a skin width of 400 gives 300. The default branch, which yields 0, cannot be
     * reached by the three defined modes.
     */
    private int measureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                width = Math.min(skin.getTextViewMinSize(this).getWidth(), width);
                break;
            case MeasureSpec.UNSPECIFIED:
                width = skin.getTextViewMinSize(this).getWidth();
                break;
            default:
                width = 0;
                break;
        }

        return width;
    }

    /**
     * Same rule as measureWidth applied to the skin's minimum height; for example, UNSPECIFIED
     * always returns the skin height whatever size the spec holds.
     */
    private int measureHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                height = Math.min(skin.getTextViewMinSize(this).getHeight(), height);
                break;
            case MeasureSpec.UNSPECIFIED:
                height = skin.getTextViewMinSize(this).getHeight();
                break;
            default:
                height = 0;
                break;
        }

        return height;
    }

    private ViewGroup.MarginLayoutParams getMargin() {
        // The cast throws if the layout params do not extend MarginLayoutParams; the LinearLayout
        // params set in the constructor do.
        return (ViewGroup.MarginLayoutParams) getLayoutParams();
    }

    public IControlListener getControlListener() {
        return controlListener;
    }

    public void setControlListener(IControlListener controlListener) {
        this.controlListener = controlListener;
    }

    public IFrameListener getFrameListener() {
        return frameListener;
    }

    public void setFrameListener(IFrameListener frameListener) {
        // Once a non-null listener is stored, later calls are ignored, so the first one wins until
        // destroy clears it.
        if (this.frameListener != null) {
            return;
        }

        this.frameListener = frameListener;
    }

    @Override
    public IMnemonic getMnemonic() {
        return mnemonic;
    }

    @Override
    public void setMnemonic(IMnemonic mnemonic) {
        this.mnemonic = mnemonic;
    }

    @Override
    public void getMnemonicList(List<IMnemonic> matches) {

        // The mnemonic is offered only while the control is enabled and exactly VISIBLE; INVISIBLE
        // and GONE both exclude it.
        if (mnemonic != null) {
            if (getControlEnabled()) {
                if (getControlVisible() == VISIBLE) {
                    matches.add(mnemonic);
                }
            }
        }
    }

    @Override
    public void doMnemonic() {
        touchedKeyboardFocus(this, true);
    }

    @Override
    public IView getFocusedView() {
        // Both branches return null, so callers get no focused view whatever the focus flag holds.
        if(!focus) {
            return null;
        }

        return null;
    }

    @Override
    public boolean getKeyboardFocus() {
        return focus;
    }

    @Override
    public void setKeyboardFocus(boolean focus) {
        if(this.focus == focus) {
            return;
        }
        
        this.focus = focus;
    }

    @Override
    public void touchedKeyboardFocus(IView view, boolean focus) {
        setKeyboardFocus(focus);

        // Only gaining focus is passed to the parent, with this control as the view argument;
        // losing focus changes only the local flag.
        if(focus) {
            if (parent != null) {
                parent.touchedKeyboardFocus(this, focus);
            }
        }
    }

    @Override
    public ChildElements getChildElements() {
        return childElements;
    }

    @Override
    public void setChildElements(ChildElements childElements) {
        // A set with a count of zero or less is ignored and the previous elements are kept. A null
        // argument throws when getCount is called on it.
        if (childElements.getCount() <= 0) {
            return;
        }

        this.childElements = childElements;
    }

    @Override
    public void createChildElements() {
        // Children are built at most once per setChildElements call: the frame listener is asked
        // to create them and the reference is then dropped, not destroyed, so a second call
        // returns early.
        if (getChildElements() == null) {
            return;
        }

        if (getFrameListener() == null) {
            return;
        }

        getFrameListener().createChildControl(this);
        childElements = null;
    }

    @Override
    public void resetChildElements() {
        childElements = null;
    }

    @Override
    public void onChangedDensity() {
        setMinimumWidth(0);
        setMinimumHeight(0);
    }

    @Override
    public IView getParentView() {
        return parent;
    }

    @Override
    public void setParentView(IView parent) {
        this.parent = parent;
    }

    @Override
    public void updateView(int updateTarget) {
        // Without an updater, nothing is updated and the view is not redrawn.
        if (getUpdater() != null) {
            getUpdater().updateView(this, updateTarget);
            invalidateView();
        }
    }

    @Override
    public Attribute.ContainerType getContainerType() {
        return containerType;
    }

    @Override
    public void setContainerType(Attribute.ContainerType containerType) {
        this.containerType = containerType;
    }

    @Override
    public String getCommand() {
        return command;
    }

    @Override
    public void setCommand(String command) {
        this.command = command;
    }

    @Override
    public IUpdater getUpdater() {
        return updater;
    }

    @Override
    public void setUpdater(IUpdater updater) {
        this.updater = updater;
    }

    @Override
    public IOwnerDraw getOwnerDraw() {
        return ownerDraw;
    }

    @Override
    public void setOwnerDraw(IOwnerDraw ownerDraw) {
        this.ownerDraw = ownerDraw;
    }

    @Override
    public Attribute.ClosePopupByActor getClosePopupByActor() {
        return closePopupByActor;
    }

    @Override
    public void setClosePopupByActor(Attribute.ClosePopupByActor closePopupByActor) {
        this.closePopupByActor = closePopupByActor;
    }

    @Override
    public void destroy() {
        // After destroy the skin and context are null, so the view must not be measured or drawn
        // again. The child elements and the mnemonic are destroyed before being dropped, while the
        // other references are only cleared.
        parent = null;
        context = null;
        skin = null;

        caption = null;
        controlListener = null;
        treeItemClickListener = null;
        frameListener = null;

        if (childElements != null) {
            childElements.destroy();
            childElements = null;
        }

        command = null;

        updater = null;
        ownerDraw = null;

        gestureScanner = null;
        longPressListener = null;

        if (mnemonic != null) {
            mnemonic.destroy();
            mnemonic = null;
        }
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
        return needReloadRtlImage;
    }

    @Override
    public void setNeedReloadRtlImage(boolean needReloadRtlImage) {
        this.needReloadRtlImage = needReloadRtlImage;
    }

    @Override
    public void changeResource() {
    }

    @Override
    public Object keyboardProc(IKeyboardSupport.KeyType keyType) {
        return null;
    }

    @Override
    public void onChangeBTKeyboard(boolean hwKeyboardExist) {
    }

    @Override
    public void setPopupDismissed() {
    }

    /**
     * The return values of these detector callbacks are discarded by onTouchEvent, so only
     * onLongPress has an effect.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // This runs from the detector's timer while the finger is still down. Setting the flag
        // first means the UP that follows will not be reported as a tree click.
        if ( longPressListener != null) {
            onLongPressActive = true;
            longPressListener.onLongClick(this);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onTrimMemoryUiHidden() {
    }

    /**
     * Receives the parent of the touched label and that parent's tag, not the label itself.
     */
    public interface OnTreeItemClickListener {
        void onTreeItemClick(View view, Object data);
    }
}
