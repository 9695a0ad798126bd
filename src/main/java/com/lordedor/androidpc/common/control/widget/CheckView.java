/*
 * A custom View that draws a three-state check mark through the ISkin it was built with, and
 * fulfils the IControl contract mostly by delegating to plain View properties. The skin supplies
 * the fixed control size in the constructor, the minimum size used when measuring, and the drawing
 * for each state in onDraw. The alignment and margin accessors cast the current layout params, so
 * they only work once the view has been given LinearLayout or margin layout params. Keyboard focus
 * is forwarded up through the parent IView chain. Child elements are handed once to the frame
 * listener and then dropped. destroy releases owned objects and clears references.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;

import java.util.List;

/**
 * Custom view : 체크 표시/미표시 그림이 나오는 view.
 * IControl 의 구현 클래스.
 * 최소 사이즈/패딩이 있음.
 */
public class CheckView extends View implements IControl {
    /**
     * State values read by onDraw: each of the three selects its own skin draw call, and any other
     * value is drawn as checked.
     */
    public static final int CHECKVIEW_STATE_UNCHECKED = 0;
    public static final int CHECKVIEW_STATE_CHECKED = 1;
    public static final int CHECKVIEW_STATE_DONOT_CARE = 2;

    private int state = CHECKVIEW_STATE_UNCHECKED;
    private int vertAlign = Attribute.VertAlign.Top.getValue();
    private int horizAlign = Attribute.HorizAlign.Left.getValue();
    private int controlHeight;
    private int controlWidth;
    private String command;
    private String caption;
    private boolean focus;

    /**
     * When false, onDraw returns at once and the view paints nothing of its own; package-private,
     * so classes in this package can change it directly.
     */
    boolean drawCheckBoxMode = true;

    private Attribute.ContainerType containerType;
    private IUpdater updater;
    private IOwnerDraw ownerDraw;

    private IView parent;
    private ChildElements childElements;
    private Context context;
    private ISkin skin;
    private IControlListener controlListener;
    private IFrameListener frameListener;
    private IMnemonic mnemonic;

    private Attribute.ClosePopupByActor closePopupByActor = Attribute.ClosePopupByActor.All;

    private boolean doNotCareRtlLayout = false;
    private boolean needReloadRtlImage = false;

    public String getCaption(){
        return caption;
    }

    /**
     * A null caption is stored but leaves the previous content description in place.
     */
    public void setCaption(String caption) {
        this.caption = caption;
        if(caption != null)
            setContentDescription(caption);
    }

    /**
     * skin must be non-null, since it is dereferenced here for the control size and later for
     * measuring and drawing.
     */
    public CheckView(Context context, ISkin skin) {
        super(context);
        this.context = context;
        this.skin = skin;

        // 플랫폼에서 체크박스는 모두 동일한 사이즈를 가짐.
        setControlHeight(skin.getSize(SizeInfo.Type.CheckViewControlHeight));
        setControlWidth(skin.getSize(SizeInfo.Type.CheckViewControlWidth));
    }

    public int getState() {
        return state;
    }

    /**
     * No range check is made. Any value other than the three constants is drawn as checked. The
     * redraw is requested only on API 21 and later; on older levels the new state appears on the
     * next redraw requested elsewhere.
     */
    public void setState(int state) {
        this.state = state;
        if(Build.VERSION.SDK_INT >= 21) {
            invalidate();
        }
    }

    public ISkin getSkin() {
        return skin;
    }

    public Context getViewContext() {
        return getContext();
    }

    public int getViewId() { return getId(); }

    public void setViewId(int id) {
        setId(id);
    }

    public int getControlWidth() {
        return controlWidth;
    }

    public void setControlWidth(int controlWidth) {
        this.controlWidth = controlWidth;
    }

    public int getControlHeight() {
        return controlHeight;
    }

    public void setControlHeight(int controlHeight) {
        this.controlHeight = controlHeight;
    }

    public int getControlVertAlign() {
        return vertAlign;
    }

    /**
     * The gravity is the OR of the vertical and horizontal values, so both must be Gravity-style
     * bit flags. The layout params must already be LinearLayout.LayoutParams, or the cast fails.
     */
    public void setControlVertAlign(int vertAlign) {
        Attribute.VertAlign.isValid(vertAlign);
        this.vertAlign = vertAlign;

        ((LinearLayout.LayoutParams)getLayoutParams()).gravity = this.vertAlign | this.horizAlign;
    }

    public int getControlHorizAlign() {
        return horizAlign;
    }

    /**
     * Writes the same combined gravity as setControlVertAlign, keeping the current vertical value.
     */
    public void setControlHorizAlign(int horizAlign) {
        Attribute.HorizAlign.isValid(horizAlign);
        this.horizAlign = horizAlign;

        ((LinearLayout.LayoutParams)getLayoutParams()).gravity = this.vertAlign | this.horizAlign;
    }

    public int getControlVisible() {
        return getVisibility();
    }

    /**
     * Takes View visibility constants (VISIBLE, INVISIBLE, GONE), which getMnemonicList compares
     * against VISIBLE.
     */
    public void setControlVisible(int visible) {
        Attribute.Visible.isValid(visible);

        setVisibility(visible);
    }

    public float getControlX() {
        return super.getX();
    }

    public void setControlX(float x) {
        super.setX(x);
    }

    public float getControlY() {
        return super.getY();
    }

    public void setControlY(float y) {
        super.setY(y);
    }

    public boolean getControlEnabled() {
        return super.isEnabled();
    }

    public void setControlEnabled(boolean enable) {
        super.setEnabled(enable);
    }

    public boolean isControlSelected() {
        return super.isSelected();
    }

    public void setControlSelected(boolean selected) {
        super.setSelected(selected);
    }

    public float getControlAlpha() {
        return super.getAlpha();
    }

    public void setControlAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    /**
     * Left and right map to start and end padding, so in a right-to-left layout "left" is the
     * physical right side; setControlPadding uses the same relative mapping.
     */
    public int getControlPaddingLeft() {
        return super.getPaddingStart();
    }

    public int getControlPaddingTop() {
        return super.getPaddingTop();
    }

    public int getControlPaddingRight() {
        return super.getPaddingEnd();
    }

    public int getControlPaddingBottom() {
        return super.getPaddingBottom();
    }

    public void setControlPadding(int left, int top, int right, int bottom) {
        super.setPaddingRelative(left, top, right, bottom);
    }

    /**
     * The margin accessors read and modify the existing MarginLayoutParams object in place, so
     * layout params must be set before any of them is called.
     */
    public int getControlMarginLeft() {
        return getMargin().leftMargin;
    }

    public int getControlMarginTop() {
        return getMargin().topMargin;
    }

    public int getControlMarginRight() {
        return getMargin().rightMargin;
    }

    public int getControlMarginBottom() {
        return getMargin().bottomMargin;
    }

    public void setControlMargin(int left, int top, int right, int bottom) {
        getMargin().setMargins(left, top, right, bottom);
    }

    protected void onDraw(Canvas g) {
        if (drawCheckBoxMode == false) return;
        switch (state) {
            case CHECKVIEW_STATE_CHECKED :
                skin.drawCheckView(this, g);
                break;
            case CHECKVIEW_STATE_UNCHECKED :
                skin.drawUnCheckView(this, g);
                break;
            case CHECKVIEW_STATE_DONOT_CARE :
                skin.drawCheckViewDonotCare(this, g);
                break;
            default :
                skin.drawCheckView(this, g);
                break;
        }
    }

    /**
     * Width and height are measured independently against the skin's minimum size; see
     * measureWidth for how each spec mode is resolved.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
    }


    /**
     * A click requested through accessibility is reported as not handled (false) and not
     * performed; all other actions go to the standard View handling.
     */
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        if (action == AccessibilityNodeInfo.ACTION_CLICK) return false;
        return super.performAccessibilityAction(action, arguments);
    }

    public IMnemonic getMnemonic() {
        return mnemonic;
    }

    public void setMnemonic(IMnemonic mnemonic) {
        this.mnemonic = mnemonic;
    }

    /**
     * Appends to the caller's list rather than returning one, and only while the control is both
     * enabled and VISIBLE; with no mnemonic set, nothing is added.
     */
    public void getMnemonicList(List<IMnemonic> mnemonicList) {
        if (this.mnemonic == null) return;

        if (getControlEnabled() && (getControlVisible() == VISIBLE)) {
            mnemonicList.add(this.mnemonic);
        }
    }

    /**
     * Activating the mnemonic gives this view keyboard focus, which also propagates focus up to
     * the parent.
     */
    public void doMnemonic() {
        this.touchedKeyboardFocus(this, true);
    }


    public IView getFocusedView() {
        if (focus == false) return null;

        return null;
    }

    public boolean getKeyboardFocus() {
        return focus;
    }

    /**
     * Setting the same value again is ignored. Otherwise only the flag changes; no redraw is
     * requested.
     */
    public void setKeyboardFocus(boolean focused) {
        // 같은 상태면 다시 설정하지 않음.
        if (this.focus == focused) {
            return;
        }

        this.focus = focused;
    }

    /**
     * 이 컨트롤 혹은 이의 하위 컨트롤이 클릭되었거나, keyboard focus 를 받았을 경우 호출된다(MS-Windows 와 유사함).
     * 즉 keyboard focus 는, 최하위 컨트롤 단독으로 가질 수 없다.
     * 최하위 컨트롤까지 연쇄되도록 조정하기 위해 이 메소드도 호출된다.
     * @param control 클릭되었거나, keyboard focus 를 받은 컨트롤
     * @param focused keyboard focus 를 가질 경우 true, 아닐 경우 false
     */
    public void touchedKeyboardFocus(IView control, boolean focused) {
        // Only gaining focus is reported upward; on loss the flag is cleared locally. This view
        // passes itself as the control, so each parent learns which child took focus.
        setKeyboardFocus(focused);

        if (focused && parent != null) {
            // 초점을 잃은 경우는 제외
            parent.touchedKeyboardFocus(this, focused);
        }
    }


    /**
     * childElements and mnemonic are destroyed here; the other fields are only cleared. After this
     * the view must not be measured or drawn, because those paths dereference skin.
     */
    public void destroy() {
        parent = null;
        if (childElements != null) {
            childElements.destroy();
            childElements = null;
        }
        context = null;
        skin = null;
        caption = null;

        controlListener = null;
        frameListener = null;

        command = null;
        updater = null;
        ownerDraw = null;

        if (mnemonic != null) {
            mnemonic.destroy();
            mnemonic = null;
        }
    }


    /**
     * A leaf control: it matches only its own id and has no children to search.
     */
    public IView findById(int id) {
        if (getViewId() == id) return this;
        return null;
    }

    public void invalidateView() {
        invalidate();
    }

    public void changeResource() {
        // 변경할 리소스가 없음
    }

    public Object keyboardProc(IKeyboardSupport.KeyType keyType) {
        return null;
    }

    public void onChangeBTKeyboard (boolean visible) {
        // 아무것도 안함
    }

    public void onTrimMemoryUiHidden() {
    }

    public void setPopupDismissed() {
        // 아무것도 안함.
    }

    /**
     * Changing the mode does not request a redraw; call invalidateView if the change must show at
     * once.
     */
    public void setDrawCheckBoxMode(boolean checkBoxMode){
        drawCheckBoxMode = checkBoxMode;
    }

    public boolean getDrawCheckBoxMode(){
        return drawCheckBoxMode;
    }

    // 최소 크기을 고려하여  '자신의' 폭을 측정
    private int measureWidth(int measureSpec) {
        // UNSPECIFIED returns the skin minimum. EXACTLY returns the spec size, even if it is below
        // the minimum. AT_MOST returns the smaller of the two: with a minimum of 24, a limit of 40
        // gives 24 and a limit of 20 gives 20.
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = skin.getCheckViewMinSize(this).getWidth();
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                // 최소 폭과 제한 범위(specSize) 내의 값
                result = Math.min(skin.getCheckViewMinSize(this).getWidth(), specSize);
                break;
        }

        return result;
    }

    // 최소 크기을 고려하여  '자신의' 높이를 측정
    private int measureHeight(int measureSpec) {
        // Same rules as measureWidth, applied to the skin's minimum height.
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = skin.getCheckViewMinSize(this).getHeight();
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                // 최소 높이 과 제한 범위(specSize) 내의 값
                result = Math.min(skin.getCheckViewMinSize(this).getHeight(), specSize);
                break;
        }

        return result;
    }

    /**
     * Throws ClassCastException if the parent supplied layout params that are not
     * MarginLayoutParams.
     */
    private ViewGroup.MarginLayoutParams getMargin() {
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

    /**
     * Only the first listener is kept; later calls are ignored until destroy clears it. Passing
     * null while none is set leaves it unset.
     */
    public void setFrameListener(IFrameListener frameListener) {
        // 이미 1개의 리스너가 만들어지면, 추가 설정 불허
        if (this.frameListener != null) {
            return;
        }

        this.frameListener = frameListener;
    }


    public ChildElements getChildElements() {
        return childElements;
    }

    /**
     * The argument must be non-null, because getCount is called on it. An empty set is ignored and
     * any previously stored elements stay in place.
     */
    public void setChildElements(ChildElements childElements) {
        // 0개의 객체를 가진다면, 설정하지 않음.
        if (childElements.getCount() <= 0) {
            return;
        }

        this.childElements = childElements;
    }

    // 자식 element 를 생성
    public void  createChildElements() {
        // 하위 객체가 없거나, 리스너가 없으면 생성을 못함.
        if (getChildElements() == null) {
            return;
        }

        if (getFrameListener() == null) { return; }

        // Requires both stored child elements and a frame listener. The listener builds the child
        // controls from this view, then the elements are dropped, so a second call returns early.
        getFrameListener().createChildControl(this);

        // 하위 객체는 제거해야지...
        childElements = null;
    }

    /**
     * Without an updater nothing happens. Otherwise the updater applies the message to this view
     * and a redraw is requested.
     */
    public void updateView(int msgId) {
        if (getUpdater() != null) {
            getUpdater().updateView(this, msgId);

            invalidateView();
        }
    }

    /**
     * Drops the reference without calling destroy on the elements, unlike destroy().
     */
    public void  resetChildElements() {
        childElements = null;
    }

    /**
     * Clears the View minimum sizes to 0 after a density change.
     */
    public void onChangedDensity() {
        setMinimumWidth(0);
        setMinimumHeight(0);
    }


    public IView getParentView() {
        return parent;
    }

    public void setParentView(IView parent) {
        this.parent = parent;
    }

    public Attribute.ContainerType getContainerType() {
        return containerType;
    }

    public void setContainerType(Attribute.ContainerType containerType) {
        this.containerType = containerType;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public IUpdater getUpdater() {
        return updater;
    }

    public void setUpdater(IUpdater updater) {
        this.updater = updater;
    }

    public IOwnerDraw getOwnerDraw() {
        return ownerDraw;
    }

    public void setOwnerDraw(IOwnerDraw ownerDraw) {
        this.ownerDraw = ownerDraw;
    }

    public Attribute.ClosePopupByActor getClosePopupByActor() {
        return closePopupByActor;
    }

    public void setClosePopupByActor(Attribute.ClosePopupByActor closePopupByActor) {
        this.closePopupByActor = closePopupByActor;
    }

    /**
     * for RTL View (A) coordinate
     */
    public boolean getDoNotCareRtlLayout() { return doNotCareRtlLayout; }

    /**
     * Only stored here; no layout or drawing code in this class reads it.
     */
    public void setDoNotCareRtlLayout(boolean doNotCareRtlLayout) {
        this.doNotCareRtlLayout = doNotCareRtlLayout;
    }

    public boolean getNeedReloadRtlImage() { return needReloadRtlImage; }

    public void setNeedReloadRtlImage(boolean needReloadRtlImage) {
        this.needReloadRtlImage = needReloadRtlImage;
    }
}
