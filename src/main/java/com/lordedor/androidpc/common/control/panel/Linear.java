/*
 * Wraps an Android LinearLayout as an IControl container that keeps a list of child IControl
 * objects beside its view children, and adds to or removes from both together so list and view
 * indices match. Children can be described first by ChildElements and built later, when
 * createChildElements hands this container to the IFrameListener; until then, resource, density,
 * memory and keyboard-mode notices stop here. keyboardProc moves keyboard focus forward or
 * backward through the children and passes keys to the focused child. onMeasure turns children
 * that fill along the orientation into equally weighted ones, and getChildAt mirrors runs of
 * RTL-exempt children.
 */
package com.lordedor.androidpc.common.control.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.ControlKeyboardUtil;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Linear extends LinearLayout implements IControl {

    /**
     * Paints the border in onDraw and prepares it in onMeasure, both only while visibleBorder is
     * true; destroy sets it to null.
     */
    public ISkin skin;

    /**
     * Pending description of the children. While it is non-null the children have not been built,
     * so the notice methods below skip the child list; createChildElements clears it once the
     * frame listener has built them.
     */
    private ChildElements childElements;

    /**
     * Builds the children from childElements; setFrameListener keeps the first listener assigned
     * and ignores later ones.
     */
    private IFrameListener frameListener;

    /**
     * Drives both border painting and setWillNotDraw, so the view asks to be drawn only while the
     * border is visible.
     */
    private boolean visibleBorder = false;

    /**
     * Requested size of this control, WRAP_CONTENT by default. initLayoutParams copies it into the
     * layout params once at construction, so later setControlWidth or setControlHeight calls
     * change only these fields, not the layout params.
     */
    private int controlWidth;
    private int controlHeight;
    private List<IControl> children;

    private int currentPos = -1; // current control position

    /**
     * Only StatusBar has an effect in this class: setVertAlignChildrenByContainerType centres the
     * children vertically for it.
     */
    private Attribute.ContainerType containerType = Attribute.ContainerType.None;

    /**
     * Own alignment inside the parent; both values are ORed into the layout gravity, so changing
     * one keeps the other.
     */
    private int vertAlign = Attribute.VertAlign.Top.getValue();
    private int horizAlign = Attribute.HorizAlign.Left.getValue();

    /**
     * Receives this container in touchedKeyboardFocus so focus taken by touch travels upward.
     */
    private IView parent;
    private String command;

    /**
     * Called by updateView before the children are updated.
     */
    private IUpdater updater;

    private IOwnerDraw ownerDraw;

    /**
     * Nearest RadioPanel above this control, set or inherited in setParentView and cleared in
     * destroy.
     */
    private RadioPanel parentRadioPanel;

    private Attribute.ClosePopupByActor closePopupByActor = Attribute.ClosePopupByActor.All;

    /**
     * When this control sits in a Linear, the parent reads this flag through getDoNotCareRtlLayout
     * to decide whether the control joins a mirrored run in convertIndexToLtrOnRtl.
     */
    private boolean doNotCareRtlLayout = false;
    private boolean needReloadRtlImage = false;

    /**
     * Added first by getMnemonicList and destroyed together with this container.
     */
    private IMnemonic mnemonic;

    /**
     * Child that currently has keyboard focus, or null; focusedIndex is the position in children
     * from which the navigation scans in keyboardProc continue.
     */
    private IControl focused = null;
    private int focusedIndex;

    /**
     * Whether this container itself holds keyboard focus; it is only stored here and never passed
     * to the children.
     */
    private boolean focus;

    /**
     * setDefaultValues must run before initLinear. It fills controlWidth and controlHeight with
     * WRAP_CONTENT, which initLayoutParams then copies into the new layout params, and it also
     * sets vertical orientation and zero padding.
     */
    public Linear(Context context, ISkin skin) {
        super(context);
        this.skin = skin;
        setDefaultValues();
        initLinear();
    }

    public boolean isVisibleBorder() {
        return visibleBorder;
    }

    public void setVisibleBorder(boolean visibleBorder) {
        this.visibleBorder = visibleBorder;
        // A ViewGroup normally skips its own onDraw; turning that off while the border is visible
        // is what lets the skin paint it.
        setWillNotDraw(!visibleBorder);
    }

    public IFrameListener getFrameListener() {
        return frameListener;
    }

    public void setFrameListener(IFrameListener frameListener) {
        // Only the first non-null listener is stored; a second call cannot replace it.
        if (this.frameListener == null) {
            this.frameListener = frameListener;
        }
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public int getViewId() {
        return this.getId();
    }

    @Override
    public void setViewId(int id) {
        setId(id);
    }

    @Override
    public ChildElements getChildElements() {
        return this.childElements;
    }

    @Override
    public void setChildElements(ChildElements childElements) {
        // An empty description, count zero or below, is ignored and the current childElements
        // stays in place.
        if (childElements.getCount() <= 0) {
            return;
        }
        this.childElements = childElements;
    }

    @Override
    public void createChildElements() {
        // Building needs both pending elements and a frame listener; if the listener is missing,
        // the elements are kept so a later call can still build them.
        if (getChildElements() == null) {
            return;
        }
        if (getFrameListener() == null) {
            return;
        }
        getFrameListener().createChildControl(this);
        // Cleared after building so repeated calls, such as the one in findById, do not build the
        // children again.
        this.childElements = null;
    }

    @Override
    public void resetChildElements() {
        this.childElements = null;
    }

    @Override
    public void changeResource() {
        // Children are notified only once they exist, that is after createChildElements has
        // cleared childElements.
        if (childElements == null) {
            for (IView child : children) {
                child.changeResource();
            }
        }
    }

    public boolean getVert() {
        return this.getOrientation() == LinearLayout.VERTICAL;
    }

    public void setVert(boolean vert) {
        if (vert) {
            this.setOrientation(LinearLayout.VERTICAL);
        } else {
            this.setOrientation(LinearLayout.HORIZONTAL);
        }
    }

    @Override
    public void onChangedDensity() {
        if (childElements == null) {
            for (IView child : children) {
                child.onChangedDensity();
            }
        }
        // Minimum sizes drop to 0 after a density change so no minimum set under the previous
        // density keeps constraining the size.
        setMinimumWidth(0);
        setMinimumHeight(0);
    }

    @Override
    public void onTrimMemoryUiHidden() {
        if (childElements == null) {
            for (IView child : children) {
                child.onTrimMemoryUiHidden();
            }
        }
    }

    @Override
    public IView getParentView() {
        return this.parent;
    }

    @Override
    public void setParentView(IView view) {
        // The RadioPanel link is inherited: a RadioPanel parent becomes the link itself, a Linear
        // or Panel parent passes on its own link if it has one, and any other parent, or null,
        // leaves the earlier link unchanged.
        this.parent = view;

        if (view == null) {
            return;
        } else if (view instanceof RadioPanel) {
            this.parentRadioPanel = (RadioPanel) view;
        } else if (view instanceof Linear) {
            if (((Linear) view).getParentRadioPanel() != null) {
                this.parentRadioPanel = ((Linear) view).getParentRadioPanel();
            }
        } else if (view instanceof Panel) {
            if (((Panel) view).getParentRadioPanel() != null) {
                this.parentRadioPanel = ((Panel) view).getParentRadioPanel();
            }
        }
    }

    @Override
    public void onChangeBTKeyboard(boolean mode) {
        if (childElements == null) {
            for (IView child : children) {
                child.onChangeBTKeyboard(mode);
            }
        }
    }

    @Override
    public Attribute.ContainerType getContainerType() {
        return this.containerType;
    }

    @Override
    public void setContainerType(Attribute.ContainerType containerType) {
        this.containerType = containerType;
    }

    @Override
    public int getControlWidth() {
        return this.controlWidth;
    }

    @Override
    public void setControlWidth(int width) {
        this.controlWidth = width;
    }

    @Override
    public int getControlHeight() {
        return this.controlHeight;
    }

    @Override
    public void setControlHeight(int height) {
        this.controlHeight = height;
    }

    @Override
    public int getControlVertAlign() {
        return this.vertAlign;
    }

    @Override
    public void setControlVertAlign(int align) {
        // The cast needs LinearLayout.LayoutParams, which initLayoutParams installs; the gravity
        // is rebuilt from both stored alignments so setting the vertical one keeps the horizontal
        // one.
        Attribute.VertAlign.isValid(align);
        this.vertAlign = align;
        ((LayoutParams) this.getLayoutParams()).gravity = vertAlign | horizAlign;
    }

    @Override
    public int getControlHorizAlign() {
        return this.horizAlign;
    }

    @Override
    public void setControlHorizAlign(int align) {
        // As in setControlVertAlign, both alignments are ORed into the gravity of this control's
        // own layout params.
        Attribute.HorizAlign.isValid(align);
        this.horizAlign = align;
        ((LayoutParams) this.getLayoutParams()).gravity = vertAlign | horizAlign;
    }

    @Override
    public int getControlVisible() {
        return this.getVisibility();
    }

    @Override
    public void setControlVisible(int visible) {
        // The value goes through the overridden setVisibility below, which does not reapply an
        // unchanged visibility.
        Attribute.Visible.isValid(visible);
        this.setVisibility(visible);
    }

    @Override
    public void setVisibility(int visibility) {
        if (this.getVisibility() == visibility) {
            return;
        }
        super.setVisibility(visibility);
    }

    @Override
    public float getControlX() {
        return this.getX();
    }

    @Override
    public void setControlX(float left) {
        this.setX(left);
    }

    @Override
    public float getControlY() {
        return this.getY();
    }

    @Override
    public void setControlY(float top) {
        this.setY(top);
    }

    @Override
    public boolean getControlEnabled() {
        return this.isEnabled();
    }

    @Override
    public void setControlEnabled(boolean enabled) {
        this.setEnabled(enabled);
    }

    @Override
    public boolean isControlSelected() {
        return this.isSelected();
    }

    @Override
    public void setControlSelected(boolean selected) {
        this.setSelected(selected);
    }

    @Override
    public float getControlAlpha() {
        return this.getAlpha();
    }

    @Override
    public void setControlAlpha(float alpha) {
        this.setAlpha(alpha);
    }

    @Override
    public int getControlPaddingLeft() {
        // Left and right here mean start and end, so in a right-to-left layout the left padding is
        // the one on the right side.
        return this.getPaddingStart();
    }

    @Override
    public int getControlPaddingTop() {
        return this.getPaddingTop();
    }

    @Override
    public int getControlPaddingRight() {
        return this.getPaddingEnd();
    }

    @Override
    public int getControlPaddingBottom() {
        return this.getPaddingBottom();
    }

    @Override
    public void setControlPadding(int left, int top, int right, int bottom) {
        this.setPaddingRelative(left, top, right, bottom);
    }

    @Override
    public int getControlMarginLeft() {
        // Margins live in this control's own layout params, read through the MarginLayoutParams
        // cast in getMargin.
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
        // The margins are changed on the existing params object in place; setLayoutParams is not
        // called here.
        getMargin().setMargins(left, top, right, bottom);
    }

    @Override
    public String getCommand() {
        return this.command;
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
        return this.ownerDraw;
    }

    @Override
    public void setOwnerDraw(IOwnerDraw ownerDraw) {
        this.ownerDraw = ownerDraw;
    }

    @Override
    public ISkin getSkin() {
        return skin;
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
    protected void onDraw(Canvas canvas) {
        // The skin border is painted after the default drawing, so it lies over anything the
        // superclass drew.
        super.onDraw(canvas);

        if (isVisibleBorder()) {
            skin.drawLinear(this, canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isVisibleBorder()) {
            // The skin prepares its border before any size is computed.
            skin.initDrawLinear(this);
        }

        // When no child fills along the orientation, or the only child is the one that fills, the
        // default LinearLayout measurement is used unchanged.
        if (!hasOneMoreFillableControls()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Filling children become fixed-size weighted children: each gets the largest natural size
        // among them and weight 1, the rest get weight 0, so LinearLayout then shares leftover
        // space evenly among the former filling children. Example, vertical: A and B are
        // MATCH_PARENT with natural heights 40 and 60, C wraps; maxHeight is 60, A and B become
        // height 60 with weight 1, and C gets weight 0.
        int childCount = this.getChildCount();
        LinearLayout.LayoutParams lp;
        if (this.getVert()) {
            int maxHeight = 0;
            for (int i = 0; i < childCount; i++) {
                View child = this.getChildAt(i);
                if (child.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
                    // UNSPECIFIED lets each child report its natural height rather than one
                    // bounded by this container.
                    child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                    maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
                }
            }
            for (int i = 0; i < childCount; i++) {
                View child = this.getChildAt(i);
                lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    // MATCH_PARENT is overwritten in the child's own params, so on later passes
                    // this child no longer counts as filling and the conversion is not repeated
                    // for it; the weight set here stays.
                    lp.height = maxHeight;
                    lp.weight = 1;
                    child.setLayoutParams(lp);
                } else {
                    lp.weight = 0;
                    child.setLayoutParams(lp);
                }
            }
        } else {
            // Same conversion along the width for horizontal orientation.
            int maxWidth = 0;
            for (int i = 0; i < childCount; i++) {
                View child = this.getChildAt(i);
                if (child.getLayoutParams().width == LayoutParams.MATCH_PARENT) {
                    child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                    maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                }
            }
            for (int i = 0; i < childCount; i++) {
                View child = this.getChildAt(i);
                lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                if (lp.width == LayoutParams.MATCH_PARENT) {
                    lp.width = maxWidth;
                    lp.weight = 1;
                    child.setLayoutParams(lp);
                } else {
                    lp.weight = 0;
                    child.setLayoutParams(lp);
                }
            }
        }
        // Measures again with the rewritten params, so the weights now decide how extra space is
        // shared.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void doMnemonic() {
    }

    @Override
    public View getChildAt(int index) {
        // Every call through this method, including the measuring loops in this class, gets the
        // index remapped by convertIndexToLtrOnRtl.
        return super.getChildAt(convertIndexToLtrOnRtl(index));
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
    public void getMnemonicList(List<IMnemonic> list) {
        // Collects depth first: this control's mnemonic, then each child's list in child order.
        // Children not yet built from childElements contribute nothing, as the list is still
        // empty.
        if (this.mnemonic != null) {
            list.add(mnemonic);
        }

        for (IView child : children) {
            child.getMnemonicList(list);
        }
    }

    @Override
    public IControl getFocusedView() {
        return focused;
    }

    public void setFocusedControl(IControl focused) {
        // Accepts a control only if it is one of children, compared by identity; anything else
        // leaves focused as it was. focusedIndex is not updated here.
        if (focused == null) {
            this.focused = null;
        } else {
            if (this.getChildren() == null) {
                return;
            }
            for (IControl temp : this.getChildren()) {
                if (temp == focused) {
                    this.focused = temp;
                }
            }
        }
    }

    public void setFocusedControlIndex(int index) {
        // Stores only an index below the child count and ignores larger values; focused itself
        // does not change.
        if (this.getChildren() == null) {
            return;
        }
        if (this.getChildren().size() <= index) {
            return;
        }
        this.focusedIndex = index;
    }

    @Override
    public Object keyboardProc(IKeyboardSupport.KeyType keyType) {
        // Returns this when the key was handled inside this container and null when it was not, so
        // a parent can move on. For the navigation keys the result is the child holding focus
        // afterwards, so a focused child means handled. Any child still focused at the end gets
        // setKeyboardFocus(true).
        Object resultObj = null;
        boolean visited = true;

        switch (keyType) {
            case Tab: // tab
                if (focused == null) { // focus 미접수 상태 focus 반환
                    // Each candidate is stored in focused before it is tested, so the Init sent at
                    // the top of the next pass resets whatever the rejected candidate took on.
                    // With no children the first pass finds nothing and null is returned.
                    focusedIndex = 0;
                    visited = true;

                    // Example: children are a label that isFocusedControl rejects, a button and a
                    // panel. Index 0 holds the label, is rejected and becomes 1; the next pass
                    // sends Init to the label, takes the button and sends it Tab. Whatever the
                    // button answers, it is not a focusable panel, so the scan stops with
                    // focusedIndex 1 and keyboardProc returns this.
                    while (visited) {
                        if (this.focused != null) {
                            this.focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                        }

                        if (children.size() <= focusedIndex) { // focus 할 수 없다
                            this.focused = null;
                            break;
                        }

                        this.focused = children.get(focusedIndex);
                        if (this.focused != null) {
                            if (!ControlKeyboardUtil.isFocusedControl(this.focused)) { // focus가
                                // 될 수 없는
                                // 객체인경우
                                focusedIndex += 1;
                                continue;
                            }

                            Object keyProc = this.focused.keyboardProc(keyType);
                            // A null answer rejects the candidate only when isFocusedPanel holds
                            // for it; any other child keeps focus even with a null answer.
                            if (keyProc == null) {
                                // keyboardProc 결과값이 null이면 아래 조건문에서 한번
                                // 더 예외처리를 하도록 추가
                                if (!ControlKeyboardUtil.isFocusedPanel(this.focused)) {
                                    visited = false;
                                } else {
                                    focusedIndex += 1;
                                    continue;
                                }
                            } else {
                                visited = false;
                            }
                        } else {
                            // A null entry in children ends the scan with nothing focused.
                            visited = false;
                        }
                    }

                } else {
                    // A focused RadioPanel moves focus within itself; when it answers null it
                    // loses focus and this container gives up focus too, without trying a
                    // following sibling.
                    if (this.focused instanceof RadioPanel) {
                        resultObj = this.focused.keyboardProc(keyType);
                        if (resultObj == null) { // panel 안에 더이상 접수할 focus 가 없다
                            this.focused.setKeyboardFocus(false);
                            this.focused = null;
                        }

                    } else {
                        // Other children first try to move focus internally; a non-null answer
                        // means they did, and focus stays on them.
                        resultObj = focused.keyboardProc(keyType);
                        if (resultObj == null) { // A. control, panel, radiopanel 중 하나 일 수 있다
                            this.focused.setKeyboardFocus(false);
                            // With exactly one child there is nowhere else to go, so focus leaves
                            // this container.
                            if (children != null) {
                                // focus 한개 객체 일때
                                if (children.size() == 1) {
                                    this.focused = null;
                                } else {
                                    // 다음 index focus 할당 받을 수 있는 객체 까지 찾는다
                                    focusedIndex += 1;
                                    // The scan resumes after the old position and uses
                                    // isFocusedControlAndNoRadio as its skip test, unlike the
                                    // first-focus scan; its first pass sends Init to the child
                                    // that just lost focus.
                                    visited = true;

                                    while (visited) {
                                        if (focused != null) { // focuse할 수
                                            // 있는 컨트롤의
                                            // 이전 컨트롤의
                                            // focus를 지워준다
                                            this.focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                                        }

                                        if (children.size() <= focusedIndex) { // focus
                                            // 할
                                            // 수
                                            // 없다
                                            this.focused = null;
                                            break;
                                        }

                                        // focus 가 할 당 가능한 control 로 한개
                                        // 선택
                                        this.focused = children.get(focusedIndex);

                                        if (this.focused != null) {
                                            if (!ControlKeyboardUtil
                                                    .isFocusedControlAndNoRadio(this.focused)) { // 얘는
                                                // 주제가
                                                // 될
                                                // 수
                                                // 없다
                                                focusedIndex += 1;
                                                continue;
                                            }

                                            // 선택한 컨트롤에 focus 지정 시도 해서
                                            // 실패하면 index++
                                            resultObj = this.focused.keyboardProc(keyType);
                                            if (resultObj == null) {
                                                // panel 이면 자식의 객체에
                                                // focus 줬다가 안줬다가 해서 null 일 수
                                                // 있다 다음 객체 조사를 시도 한다
                                                if (ControlKeyboardUtil.isFocusedPanel(this.focused)) {
                                                    focusedIndex += 1;
                                                    continue;
                                                } else {
                                                    visited = false; // control 인
                                                    // 경우
                                                }
                                            } else {
                                                visited = false; // panel, control,
                                                // radio panel 인 경우
                                            }
                                        } else {
                                            visited = false;
                                        }
                                    }
                                }
                            } else {
                                this.focused = null;
                            }
                        }
                    }

                }

                // The Tab result is the child now holding focus, or null if focus left this
                // container.
                resultObj = this.focused;
                break;

            // Mirror of Tab: it scans backward, starting from the last child when nothing is
            // focused and stopping once the index drops below 0.
            case ShiftTab: // shift tab
                if (this.focused == null) {
                    // With no children this starts at -1, so the first pass finds nothing and null
                    // is returned.
                    focusedIndex = children.size() - 1;
                    visited = true;
                    while (visited) {
                        if (this.focused != null) { // 컨트롤의 포커스 반환 퍼지 및 이벤트 처리
                            this.focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                        }

                        if (focusedIndex < 0) { // 포커스를 할당할 수 없다
                            this.focused = null;
                            break;
                        }

                        this.focused = children.get(focusedIndex);
                        if (this.focused != null) {
                            if (!ControlKeyboardUtil.isFocusedControl(this.focused)) { // 포커스를 할
                                // 수 없는
                                // 객체
                                focusedIndex -= 1;
                                continue;
                            }

                            Object keyProc = this.focused.keyboardProc(keyType);
                            // keyboardProc의 결과값이 null이 아니면 visited = false 하고 panel한테로
                            // 반환
                            if (keyProc == null) {
                                // keyboardProc 결과값이 null이면 아래 조건문에서 한번 더 예외처리를 하도록 추가
                                if (!ControlKeyboardUtil.isFocusedPanel(this.focused)) {
                                    visited = false;
                                } else {
                                    focusedIndex -= 1;
                                    continue;
                                }
                            } else {
                                visited = false;
                            }
                        } else {
                            visited = false;
                        }
                    }

                } else {
                    // Same RadioPanel rule as for Tab: a radio panel that answers null ends focus
                    // in this container.
                    if (this.focused instanceof RadioPanel) {
                        resultObj = this.focused.keyboardProc(keyType);
                        if (resultObj == null) { // panel 안에 더이상 접수할 focus 가 없다
                            this.focused.setKeyboardFocus(false);
                            this.focused = null;
                        }

                    } else {
                        resultObj = focused.keyboardProc(keyType);
                        if (resultObj == null) {
                            this.focused.setKeyboardFocus(false);
                            if (children != null) {
                                // focus 한개 객체 일때
                                if (children.size() == 1) {
                                    this.focused = null;
                                } else {
                                    // 다음 index focus 할당 받을 수 있는 객체 까지 찾는다
                                    focusedIndex -= 1;
                                    // Backward scan from the position before the old child, under
                                    // the same skip and panel rules as the forward one.
                                    visited = true;
                                    while (visited) {
                                        if (focused != null) { // focuse할 수
                                            // 있는 컨트롤의
                                            // 이전 컨트롤의
                                            // focus를 지워준다
                                            this.focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                                        }

                                        if (focusedIndex < 0) { // focus 할 수 없다
                                            this.focused = null;
                                            break;
                                        }

                                        // focus 가 할 당 가능한 control 로 한개
                                        // 선택
                                        this.focused = children.get(focusedIndex);
                                        if (this.focused != null) {
                                            if (!ControlKeyboardUtil
                                                    .isFocusedControlAndNoRadio(this.focused)) { // 얘는
                                                // 주제가
                                                // 될
                                                // 수
                                                // 없다
                                                focusedIndex -= 1;
                                                continue;
                                            }

                                            // 선택한 컨트롤에 focus 지정 시도 해서
                                            // 실패하면 index--
                                            resultObj = this.focused.keyboardProc(keyType);
                                            if (resultObj == null) {
                                                // panel 이면 자식의 객체에
                                                // focus 줬다가 안줬다가 해서 null 일 수
                                                // 있다 다음 객체 조사를 시도 한다
                                                if (ControlKeyboardUtil.isFocusedPanel(this.focused)) {

                                                    focusedIndex -= 1;
                                                    continue;

                                                } else {
                                                    visited = false; // control 인
                                                    // 경우
                                                }
                                            } else {
                                                visited = false; // panel, control,
                                                // radio panel 인 경우
                                            }
                                        } else {
                                            visited = false;
                                        }
                                    }
                                }
                            } else {
                                this.focused = null;
                            }

                        }
                    }
                }

                resultObj = this.focused;
                break;

            // Left and Up behave exactly like ShiftTab whatever the orientation, except that the
            // arrow key itself is what the children receive.
            case Left: // Left
            case Up: // Up
                if (this.focused == null) {
                    focusedIndex = children.size() - 1;
                    visited = true;
                    while (visited) {
                        if (this.focused != null) { // 컨트롤의 포커스 반환 퍼지 및 이벤트 처리
                            this.focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                        }

                        if (focusedIndex < 0) { // 포커스를 할당할 수 없다
                            this.focused = null;
                            break;
                        }

                        this.focused = children.get(focusedIndex);
                        if (this.focused != null) {
                            if (!ControlKeyboardUtil.isFocusedControl(this.focused)) { // 포커스를 할
                                // 수 없는
                                // 객체
                                focusedIndex -= 1;
                                continue;
                            }

                            Object keyProc = this.focused.keyboardProc(keyType);
                            // keyboardProc의 결과값이 null이 아니면 visited = false 하고 panel한테로
                            // 반환
                            if (keyProc == null) {
                                // keyboardProc 결과값이 null이면 아래 조건문에서 한번 더 예외처리를 하도록 추가
                                if (!ControlKeyboardUtil.isFocusedPanel(this.focused)) {
                                    visited = false;
                                } else {
                                    focusedIndex -= 1;
                                    continue;
                                }
                            } else {
                                visited = false;
                            }
                        } else {
                            visited = false;
                        }
                    }

                } else {
                    if (this.focused instanceof RadioPanel) {
                        resultObj = this.focused.keyboardProc(keyType);
                        if (resultObj == null) { // panel 안에 더이상 접수할 focus 가 없다
                            this.focused.setKeyboardFocus(false);
                            this.focused = null;
                        }

                    } else {
                        resultObj = focused.keyboardProc(keyType);
                        if (resultObj == null) {
                            this.focused.setKeyboardFocus(false);
                            if (children != null) {
                                // focus 한개 객체 일때
                                if (children.size() == 1) {
                                    this.focused = null;
                                } else {
                                    // 다음 index focus 할당 받을 수 있는 객체 까지 찾는다
                                    focusedIndex -= 1;
                                    visited = true;
                                    while (visited) {
                                        if (focused != null) { // focuse할 수
                                            // 있는 컨트롤의
                                            // 이전 컨트롤의
                                            // focus를 지워준다
                                            this.focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                                        }

                                        if (focusedIndex < 0) { // focus 할 수 없다
                                            this.focused = null;
                                            break;
                                        }

                                        // focus 가 할 당 가능한 control 로 한개
                                        // 선택
                                        this.focused = children.get(focusedIndex);
                                        if (this.focused != null) {
                                            if (!ControlKeyboardUtil
                                                    .isFocusedControlAndNoRadio(this.focused)) { // 얘는
                                                // 주제가
                                                // 될
                                                // 수
                                                // 없다
                                                focusedIndex -= 1;
                                                continue;
                                            }

                                            // 선택한 컨트롤에 focus 지정 시도 해서
                                            // 실패하면 index--
                                            resultObj = this.focused.keyboardProc(keyType);
                                            if (resultObj == null) {
                                                // panel 이면 자식의 객체에
                                                // focus 줬다가 안줬다가 해서 null 일 수
                                                // 있다 다음 객체 조사를 시도 한다
                                                if (ControlKeyboardUtil.isFocusedPanel(this.focused)) {

                                                    focusedIndex -= 1;
                                                    continue;

                                                } else {
                                                    visited = false; // control 인
                                                    // 경우
                                                }
                                            } else {
                                                visited = false; // panel, control,
                                                // radio panel 인 경우
                                            }
                                        } else {
                                            visited = false;
                                        }
                                    }
                                }
                            } else {
                                this.focused = null;
                            }

                        }
                    }
                }

                resultObj = this.focused;
                break;

            // Right and Down behave like Tab, passing the arrow key on to the children.
            case Right:
            case Down:
                if (this.focused == null) {
                    focusedIndex = 0;
                    visited = true;

                    while (visited) {
                        if (this.focused != null) {
                            this.focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                        }

                        if (children.size() <= focusedIndex) { // focus 할 수 없다
                            this.focused = null;
                            break;
                        }

                        this.focused = children.get(focusedIndex);
                        if (this.focused != null) {
                            if (!ControlKeyboardUtil.isFocusedControl(this.focused)) { // focus가
                                // 될 수 없는
                                // 객체인경우
                                focusedIndex += 1;
                                continue;
                            }

                            Object keyProc = this.focused.keyboardProc(keyType);
                            if (keyProc == null) {
                                // keyboardProc 결과값이 null이면 아래 조건문에서 한번 더 예외처리를 하도록 추가
                                if (!ControlKeyboardUtil.isFocusedPanel(this.focused)) {
                                    visited = false;
                                } else {
                                    focusedIndex += 1;
                                    continue;
                                }
                            } else {
                                visited = false;
                            }
                        } else {
                            visited = false;
                        }
                    }

                } else {
                    if (this.focused instanceof RadioPanel) {
                        resultObj = this.focused.keyboardProc(keyType);
                        if (resultObj == null) { // panel 안에 더이상 접수할 focus 가 없다
                            this.focused.setKeyboardFocus(false);
                            this.focused = null;
                        }

                    } else {
                        resultObj = focused.keyboardProc(keyType);
                        if (resultObj == null) { // A. control, panel, radiopanel 중 하나 일 수
                            // 있다
                            this.focused.setKeyboardFocus(false);
                            if (children != null) {
                                // focus 한개 객체 일때
                                if (children.size() == 1) {
                                    this.focused = null;
                                } else {
                                    // 다음 index focus 할당 받을 수 있는 객체 까지 찾는다
                                    focusedIndex += 1;
                                    visited = true;
                                    while (visited) {
                                        if (focused != null) { // focuse할 수
                                            // 있는 컨트롤의
                                            // 이전 컨트롤의
                                            // focus를 지워준다
                                            this.focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                                        }

                                        if (children.size() <= focusedIndex) { // focus
                                            // 할
                                            // 수
                                            // 없다
                                            this.focused = null;
                                            break;
                                        }

                                        // focus 가 할 당 가능한 control 로 한개
                                        // 선택
                                        this.focused = children.get(focusedIndex);
                                        if (this.focused != null) {
                                            if (!ControlKeyboardUtil
                                                    .isFocusedControlAndNoRadio(this.focused)) { // 얘는
                                                // 주제가
                                                // 될
                                                // 수
                                                // 없다
                                                focusedIndex += 1;
                                                continue;
                                            }

                                            // 선택한 컨트롤에 focus 지정 시도 해서
                                            // 실패하면 index++
                                            resultObj = this.focused.keyboardProc(keyType);
                                            if (resultObj == null) {
                                                // panel 이면 자식의 객체에
                                                // focus 줬다가 안줬다가 해서 null 일 수
                                                // 있다 다음 객체 조사를 시도 한다
                                                if (ControlKeyboardUtil.isFocusedPanel(this.focused)) {

                                                    focusedIndex += 1;
                                                    continue;

                                                } else {
                                                    visited = false; // control 인
                                                    // 경우
                                                }
                                            } else {
                                                visited = false; // panel, control,
                                                // radio panel 인 경우
                                            }
                                        } else {
                                            visited = false;
                                        }
                                    }
                                }
                            } else {
                                this.focused = null;
                            }

                        }
                    }
                }
                // As for the other navigation keys, the result is the child holding focus
                // afterwards.
                resultObj = this.focused;
                break;
            // Esc goes to the focused child; if the child does not handle it, the child is reset
            // with Init and focus leaves this container, so null is returned.
            case Esc:
                if (this.focused != null) {
                    resultObj = this.focused.keyboardProc(keyType);
                    if (resultObj == null) {
                        this.focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                        this.focused = null;
                    }
                }
                break;
            // Action and digit keys only go to the focused child. Focus does not move, and this
            // container reports the key as handled exactly when the child does.
            case Enter:
            case Space:
            case F10:
            case Num0:
            case Num1:
            case Num2:
            case Num3:
            case Num4:
            case Num5:
            case Num6:
            case Num7:
            case Num8:
            case Num9:
            case Dot:
            case Backspace:
            case Plus:
            case Minus:
                if (this.focused != null) {
                    resultObj = this.focused.keyboardProc(keyType);
                }
                break;
            // Init resets the focused child, clears its focus flag and leaves no child focused;
            // the child's answer to Init decides the return value.
            case Init:
                if (this.focused != null) {
                    resultObj = this.focused.keyboardProc(keyType);
                    this.focused.setKeyboardFocus(false);
                    this.focused = null;
                }
                break;
            // Keys not listed return null at once, skipping the focus flag refresh below.
            default:
                return null;
        }

        // A non-null resultObj means the key was handled here; for the navigation keys it equals
        // the focused child.
        if (resultObj != null) {
            if (this.focused != null) {
                this.focused.setKeyboardFocus(true);
            }
            return this;
        } else {
            // After Esc, Enter and the other pass-through keys a child can still be focused while
            // null is returned, and its flag is still set.
            if (this.focused != null) { // null 일때 한번 더 필요한 부분
                this.focused.setKeyboardFocus(true);
            }
            return null;
        }
    }

    @Override
    public boolean getKeyboardFocus() {
        return focus;
    }

    @Override
    public void setKeyboardFocus(boolean focus) {
        // Only the flag changes; children and parent are not told.
        if (this.focus == focus) {
            return;
        }
        this.focus = focus;
    }

    @Override
    public void touchedKeyboardFocus(IView view, boolean onOff) {

        // With onOff true, this container takes focus and tells its parent, passing itself as the
        // touched view, so the chain up to the root does the same. It then clears every other
        // child and records the touched view, which must be an IControl, and its index. With onOff
        // false, all children and this container lose focus.
        setKeyboardFocus(onOff);

        if (onOff) {
            if (parent != null) {
                parent.touchedKeyboardFocus(this, true);
            }

            if (this.getChildren() != null) {
                for (IControl temp : this.getChildren()) {
                    if (temp != null) {
                        if (temp != view) {
                            // For a child Linear, the false branch clears every one of its own
                            // children, so whole subtrees lose focus.
                            temp.touchedKeyboardFocus(null, false);
                        }
                    }
                }
            }

            focused = (IControl) view;
            // focusedIndex is recomputed so the next Tab or arrow key continues from the touched
            // child.
            focusedIndex = ControlKeyboardUtil.getLinearFocusedControlIndex(this, focused);

        } else {
            if (this.getChildren() != null) {
                for (IControl temp : this.getChildren()) {
                    if (temp != null) {
                        temp.touchedKeyboardFocus(null, false);
                    }
                }
            }

            this.focused = null;
        }
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        // A click requested through accessibility is refused here; every other action keeps the
        // default behaviour.
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            return false;
        }

        return super.performAccessibilityAction(action, arguments);
    }

    @Override
    public void destroy() {
        // Views are removed before the children are destroyed and released. Afterwards children is
        // null, so methods that loop over it, such as changeResource or findById, would throw
        // NullPointerException; dettachAllControls checks for that.
        this.removeAllViews();
        parent = null;
        skin = null;
        parentRadioPanel = null;
        if (children != null) {
            for (IControl child : children) {
                child.destroy();
            }

            children.clear();
            children = null;
        }
        frameListener = null;

        if (childElements != null) {
            childElements.destroy();
            childElements = null;
        }

        command = null;
        updater = null;
        ownerDraw = null;

        if (mnemonic != null) {
            mnemonic.destroy();
            mnemonic = null;
        }
    }

    @Override
    public IView findById(int viewId) {
        // Depth-first search: this control first, then each child in order. Pending children of
        // this container are built first, so a search materialises them.
        if (this.getViewId() == viewId) {
            return this;
        } else {
            this.createChildElements();
            for (IView child : children) {
                IView controlView = child.findById(viewId);
                if (controlView != null) {
                    return controlView;
                }
            }
        }

        return null;
    }

    @Override
    public void invalidateView() {
        this.invalidate();
    }

    @Override
    public void updateView(int position) {
        // The updater runs for this container before the children; an exception from one child is
        // dropped so the remaining children are still updated.
        if (this.getUpdater() != null) {
            this.getUpdater().updateView(this, position);
        }

        for (IView child : children) {
            if (child != null) {
                try {
                    child.updateView(position);
                } catch (Exception e) {
                }
            }
        }
    }

    public IView findChildViewById(int viewId) {
        // Looks only at direct children, not deeper; the match gets its pending children built
        // before it is returned, and errors from a child are skipped so the search goes on.
        for (IView child : children) {
            if (child != null) {
                try {
                    if (child.getViewId() == viewId) {
                        child.createChildElements();
                        return child;
                    }
                } catch (Exception e) {
                }
            }
        }

        return null;
    }

    public IView findChildViewFirst() {
        // With no children the IndexOutOfBoundsException is caught and null is returned; the first
        // child gets its pending children built before it is returned.
        try {
            IView temp = children.get(0);
            if (temp != null) {
                temp.createChildElements();
                return temp;
            }
        } catch (Exception e) {
        }

        return null;
    }

    public void setVertAlignChildrenByContainerType() {
        // For a StatusBar container the children are centred vertically; other container types
        // leave the gravity as it is.
        if (this.getContainerType() == Attribute.ContainerType.StatusBar) {
            this.setVertAlignChildren(Attribute.VertAlign.Middle.getValue());
        }
    }

    public void setVertAlignChildren(int vertAlign) {
        Attribute.VertAlign.isValid(vertAlign);
        // Aligns the contents inside this container, unlike setControlVertAlign, which sets this
        // container's own gravity within its parent.
        this.setVerticalGravity(vertAlign);
    }

    public void setHorizAlignChildren(int horizAlign) {
        Attribute.HorizAlign.isValid(horizAlign);
        this.setHorizontalGravity(horizAlign);
    }

    public RadioPanel getParentRadioPanel() {
        return parentRadioPanel;
    }

    public List<IControl> getChildren() {
        return children;
    }

    public IControl getChild(int index) {
        // Out-of-range indices, negative ones included, are logged and give null instead of
        // throwing.
        if (index < 0 || index >= children.size()) {
            DebugLog.d("Control", getClass().getName() + " index[" + index + "] is not in this linear bound");
            return null;
        }

        return children.get(index);
    }

    public void attachControl(IControl control, int width, int height) {
        ViewGroup.LayoutParams lp = null;
        // Existing LinearLayout.LayoutParams on the control are reused with only width and height
        // replaced, keeping weight, gravity and margins; params of another type, or none, are
        // replaced by new params of the given size.
        lp = ControlUtil.toView(control).getLayoutParams();
        if (lp != null && lp instanceof LayoutParams) {
            ((LayoutParams) lp).width = width;
            ((LayoutParams) lp).height = height;
        } else {
            lp = new LayoutParams(width, height);
        }
        attachControl(control, (LayoutParams) lp);
    }

    public void attachContextMenuItem(IControl control, int position) {

        // Menu items span the full width and wrap their height; the sizes go into the control
        // first because the positional attachControl builds its layout params from them.
        control.setControlWidth(LayoutParams.MATCH_PARENT);
        control.setControlHeight(LayoutParams.WRAP_CONTENT);

        attachControl(control, position);
    }

    public void dettachContextMenuItem(int itemPosition){
        // Removes by position, so itemPosition is an index into children, which matches the view
        // index.
        dettachControlAt(itemPosition);
    }

    public void attachControl(IControl control) {
        // Uses the width and height stored on the control itself.
        attachControl(control, control.getControlWidth(), control.getControlHeight());
    }

    // control 을 자식으로 추가하고, parent 가 없으면 this 를 parent 로 지정한다
    public void attachControl(IControl control, LayoutParams lp) {
        // View and list entry are appended in the same order, so a control's index in children
        // matches its view index; a control that already has a parent view keeps it.
        addView(ControlUtil.toView(control), lp);
        children.add(control);
        if (control.getParentView() == null) {
            control.setParentView(this);
        }
    }

    public void attachControl(IControl control, int position) {
        // Fresh layout params are built from the control's stored size, so params already on its
        // view are not reused.
        LayoutParams lp = new LayoutParams(control.getControlWidth(), control.getControlHeight());
        attachControl(control, position, lp);
    }

    public void attachControl(IControl control, int position, LayoutParams lp) {
        // Inserting at the same position in both keeps the indices aligned; this overload does not
        // assign a parent view.
        addView(ControlUtil.toView(control), position, lp);
        children.add(position, control);
    }

    public void dettachControl(int viewId) {
        try {
            // findById searches the whole subtree, but only direct children can be removed, so a
            // deeper match is logged as not in bounds. A missing id, or a match that is not an
            // IControl, is caught and only logged.
            IControl control = (IControl) findById(viewId);
            if (control != null) {
                this.dettachControl(control);
            } else {
                throw new RuntimeException("Cannot find control id - " + viewId);
            }
        } catch (Exception e) {
            DebugLog.d("Control", getClass().getName() + " dettachControl " + e.getMessage());
        }
    }

    public void dettachControl(IControl control) {
        // Membership is checked on the view children, then the control is removed from both the
        // list and the views.
        if (this.indexOfChild(ControlUtil.toView(control)) >= 0) {
            children.remove(control);
            removeView(ControlUtil.toView(control));
        } else {
            DebugLog.d("Control", getClass().getName() + " Control is not in this linear bound");
        }
    }

    public void dettachControlAt(int index) {
        // The index is checked against children and then used for both removals, which relies on
        // the two staying aligned.
        if (index < 0 || index >= children.size()) {
            DebugLog.d("Control", getClass().getName() + " index[" + index + "] is not in this linear bound");
            return;
        }

        children.remove(index);
        this.removeViewAt(index);
    }

    public void dettachAllControls() {
        this.removeAllViews();
        // The null check keeps this usable after destroy has set children to null.
        if (children != null) children.clear();
    }

    private void initLinear() {
        // The child list must exist before any attach call or notice method runs.
        children = new ArrayList<IControl>();
        initLayoutParams();
    }

    private void initLayoutParams() {
        // LinearLayout's default params are LinearLayout.LayoutParams, which the gravity setters
        // and getMargin cast to.
        this.setLayoutParams(generateDefaultLayoutParams());
        this.getLayoutParams().width = controlWidth;
        this.getLayoutParams().height = controlHeight;
    }

    private void setDefaultValues() {
        controlWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        controlHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Vertical orientation is the default; setVert(false) switches to horizontal.
        setVert(true);
        setControlPadding(0, 0, 0, 0);
        setVisibility(VISIBLE);
    }

    private boolean hasOneMoreFillableControls() {
        // True when at least one child fills along the orientation, unless that child is the only
        // child. Examples: one filling child alone gives false; one filling and one wrapping child
        // give true; three wrapping children give false.
        if (this.getVert()) {
            int fillWidthCount = 0;
            for (int i = 0; i < this.getChildCount(); i++) {
                View child = this.getChildAt(i);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    fillWidthCount++;
                }
            }
            if (fillWidthCount == 0) {
                return false;
            }
            return !(fillWidthCount == 1 && this.getChildCount() == 1);
        } else {
            int fillWidthCount = 0;
            for (int i = 0; i < this.getChildCount(); i++) {
                View child = this.getChildAt(i);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp.width == LayoutParams.MATCH_PARENT) {
                    fillWidthCount++;
                }
            }
            if (fillWidthCount == 0) {
                return false;
            }
            return !(fillWidthCount == 1 && this.getChildCount() == 1);
        }
    }

    private ViewGroup.MarginLayoutParams getMargin() {
        // This cast holds for the LinearLayout.LayoutParams installed by initLayoutParams, a
        // MarginLayoutParams subclass; params of another type set later would fail it.
        return (MarginLayoutParams) this.getLayoutParams();
    }

    // RTL UI
    private int convertIndexToLtrOnRtl(int index) {
        // Remaps only in a right-to-left system layout, and only for a child, among at least two,
        // whose getDoNotCareRtlLayout is true; every other index passes through unchanged.
        if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() != LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
            return index;
        }
        if (this.getChildren() == null) {
            return index;
        }
        if (this.getChildren().size() <= 1) {
            return index;
        }
        if (this.getChildren().size() <= index) {
            return index;
        }
        if(this.getChildren().get(index) == null){
            return index;
        }
        if (this.getChildren().get(index).getDoNotCareRtlLayout() == false) {
            return index;
        }

        // left becomes the index of the nearest earlier child with the flag false, or stays -1 if
        // none is found; mutableArray gathers the run of flagged children around index.
        int left = -1;
        ArrayList<Integer> mutableArray = new ArrayList<Integer>();
        mutableArray.add(index);

        for (int i = index - 1; i >= 0; i--) {
            if (this.getChildren().get(i) == null) {
                break;
            }
            if (this.getChildren().get(i).getDoNotCareRtlLayout() == false) {
                left = i;
                break;
            }
            mutableArray.add(i);
        }

        // The run extends forward until a null child or a child with the flag false.
        for (int i = index + 1; i < this.getChildren().size(); i++) {
            if (this.getChildren().get(i) == null) {
                break;
            }
            if (this.getChildren().get(i).getDoNotCareRtlLayout() == false) {
                break;
            }
            mutableArray.add(i);
        }

        // Sorting the run in descending order reverses it.
        Collections.sort(mutableArray, new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                if (lhs < rhs) {
                    return 1;
                }
                else if (lhs > rhs) {
                    return -1;
                }
                else {
                    return 0;
                }

            }
        });

        // index - left - 1 is the offset of index inside the run, and the reversed run maps it to
        // the mirrored child. Example: flags false, true, true, true, false and index 1 give left
        // 0 and the run 3, 2, 1, so offset 0 returns 3; index 3 gives offset 2 and returns 1;
        // index 2 stays 2.
        return mutableArray.get(index - left - 1);
    }

    @Override
    public void setPopupDismissed() {
    }

}
