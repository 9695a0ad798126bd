package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.ScrollManager;
import com.lordedor.androidpc.common.control.UpdaterFlag;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.CompositeControl;
import com.lordedor.androidpc.common.control.panel.Grid;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.ListGroup;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.ControlExpandUtil;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.util.RectObjectPool;

import java.util.ArrayList;

/**
 * @brief  리스트(List)나 페이지(Page) 요소 등을 감싸서 확장하고 축소하는(Expansion) 컨테이너 입니다.
 *         리스트나 페이지 등 확장 동작이 있는 모든 컨트롤은 이 컨테이너에 포함됩니다.
 */
public class ListContainer extends CompositeControl {
    /* 멤버 */
    private HeadPanel   headPanel    = null;                                  /**< 제목 패널 */
    private BodyPanel   bodyPanel    = null;                                  /**< 목록 패널 */

    /**
     * Set from touch focus events and cleared when focus is lost. Digit and editing keys are
     * forwarded to it.
     */
    private IControl focusedControl = null;                                 /**< 리스트 내의 포커스가 있는 개별 컨트롤 입니다. */
    private boolean  blockFoldedVisibleMessage = false;                     /**< 목록이 접혀 있을 때 Visible 변경 메시지를 막고 View의 Visible 속성만 변경할 지 여부입니다. (기본설정 false) */
    /**
     * Set by a header tap that expands certain container types, and consumed once by the main
     * panel's onLayout.
     */
    private boolean  exapndScrolling = false;                               /**< 목록 확장 후 해당 컨트롤(LisContainer)의 위치로 스크롤 이동 합니다. */
    private ListContainer selfObject = null;                                /**< 내부 패널들이 부모 뷰로 반환하는 자기 자신의 객체입니다. */
    private boolean  enableExpand    = true;                                /**< 확장 가능 여부 (false 이면 무조건 축소상태) */
    private boolean  widthFillChildren = true;                              /**< 자식 컨트롤 요소들을 box size 에 width 를 채울지 (true) , content 크기만을 얻을지 여부 (false) */
    private boolean  hasOtherControl = false;                               /**< 목록 패널에 다른 컨트롤이 함께 포함되는지 여부 */
    private boolean  expand          = true;                                /**< 확장 여부 */
    /**
     * Only stored and returned here.
     */
    private boolean isReverseDraw    = false;                               /**< 축소 상태에서도 확장된 상태로 그릴지 여부 */

    private ListGroup listGroup      = null;                                /**< 현재 속한 그룹 */

    private boolean focused         = false;
    private Attribute.ExpandTarget expandTarget = Attribute.ExpandTarget.DropDown; /**< 펼쳐지는 방향 (기본 : DropDown) */

    /**
     * @brief 컨트롤을 포함하고 있는 상위 리스트 컨테이너를 찾아 반환합니다.
     * @param control 대상 컨트롤
     * @return 상위 리스트 컨테이너, 없으면 null
     */
    public static ListContainer getParentListContainer(IControl control) {
        View view = ControlUtil.toView(control);
        if (view == null) {
            return null;
        }

        ViewParent parent = view.getParent();
        // BodyPanel is tested before the LinearPanel branch because BodyPanel is itself a
        // LinearPanel. A direct child of the body counts only when the body's parent maps to a
        // ListContainer.
        if (parent instanceof View && ControlUtil.toControl((View) parent) instanceof BodyPanel) {
            if (parent.getParent() instanceof View && ControlUtil.toControl((View) parent.getParent()) instanceof ListContainer) {
                return (ListContainer) ControlUtil.toControl((View) parent.getParent());
            }
        } else if (parent instanceof View &&
                   (ControlUtil.toControl((View) parent) instanceof LinearPanel ||
                   ControlUtil.toControl((View) parent) instanceof Grid)) {
            // For controls nested in a LinearPanel or Grid, the loop climbs until it meets a
            // ListContainer or a BodyPanel. The BodyPanel's own back reference is used because in
            // navigation mode the body is detached from the container. The loop ends with null at
            // the first non-View parent.
            do {
                parent = parent.getParent();
                if (parent instanceof View) {
                    if (ControlUtil.toControl((View) parent) instanceof ListContainer) {
                        return (ListContainer) ControlUtil.toControl((View) parent);
                    } else if (ControlUtil.toControl((View) parent) instanceof BodyPanel) {
                        return ((BodyPanel) ControlUtil.toControl((View) parent)).listContainer;
                    }
                } else {
                    return null;
                }
            } while (true);
        }

        return null;
    }

    /**
     * @brief 리스트 컨테이너 생성자 입니다.
     * @param context 생성할 컨트롤의 컨텍스트
     * @param skin    스킨 객체
     */
    public ListContainer(Context context, ISkin skin) {
        // The main panel is built by a static factory because the instance cannot be used before
        // the super call. The back reference is set right after so the panel can call onExpand
        // when inflated.
        super(context, skin, createMainPanel(context, skin));
        selfObject = this;
        ((ListContainerPanel) getMainPanel()).initListContainer(this);
        skin.initDrawListContainer(this);

        // The head is added before the body, so it is laid out first in the main panel. The
        // BodyPanel constructor reads hasOtherControl and expandTarget, which still hold their
        // defaults (false, DropDown) at this point.
        headPanel = new HeadPanel(context, skin, this);
        headPanel.setControlWidth(-1);
        headPanel.setControlHeight(-2);
        getMainPanel().add(headPanel);

        bodyPanel = new BodyPanel(context, skin, this);
        bodyPanel.setControlWidth(-1);
        bodyPanel.setControlHeight(-2);
        getMainPanel().add(bodyPanel);
    }

    /**
     * @brief 목록 패널을 반환합니다.
     * @return 패널 객체
     */
    public LinearPanel getBodyPanel() {
        return bodyPanel;
    }

    @Override
    public void setFrameListener(IFrameListener listener) {
        super.setFrameListener(listener);

        if (headPanel != null) {
            headPanel.setFrameListener(listener);
        }

        if (bodyPanel != null) {
            bodyPanel.setFrameListener(listener);
        }
    }

    /**
     * @brief 캡션 값을 반환합니다.
     * @return 캡션 값
     */
    public String getCaption() {
        if (headPanel != null) {
            return headPanel.getCaption();
        }

        return null;
    }

    /**
     * @brief 캡션 값을 변경합니다.
     * @param caption 변경할 캡션 값
     */
    public void setCaption(String caption) {
        if (headPanel != null) {
            headPanel.setCaption(caption);
        }
    }

    /**
     * @brief 변경할 캡션 값의 리소스 ID 를 설정합니다.
     * @param resID 리소스 ID
     */
    public void setCaptionById(int resID) {
        if (headPanel != null) {
            headPanel.setCaptionById(resID);
        }
    }

    /**
     * @brief 이미지를 얻습니다.
     * @return 이미지 핸들
     */
    public Bitmap getBitmap() {
        if (headPanel != null) {
            return headPanel.getBitmap();
        }

        return null;
    }

    /**
     * @brief 이미지를 지정합니다.
     * @param image 이미지 핸들
     */
    public void setBitmap(Bitmap image) {
        if (headPanel != null) {
            headPanel.setBitmap(image);
        }
    }

    /**
     * @brief 리소스 ID를 통해 이미지를 얻습니다.
     * @return 리소스 ID
     */
    public int getBitmapById() {
        if (headPanel != null) {
            return headPanel.getBitmapById();
        }

        return -1;
    }

    /**
     * @brief 리소스 ID를 통해 이미지를 지정합니다.
     * @param resID 리소스 ID
     */
    public void setBitmapById(int resID) {
        if (headPanel != null) {
            headPanel.setBitmapById(resID);
        }
    }

    /**
     * @brief 자식 컨트롤 요소들을 box size 에 width 를 채울지 (true) , content 크기만을 얻을지 (false)
     *        기본값은 true 입니다.
     * @param widthFillChildren 설정값
     */
    public void setWidthFillChildren(boolean widthFillChildren) {
        this.widthFillChildren = widthFillChildren;
    }

    /**
     * @brief 목록 패널에 다른 컨트롤이 함께 포함되는지 여부를 설정합니다.
     *        기본값은 false 입니다.
     * @param hasOtherControl 설정값
     */
    public void setHasOtherControl(boolean hasOtherControl) {
        this.hasOtherControl = hasOtherControl;
        boolean isNavigation = (getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation);
        getSkin().initDrawListContainerBodyPanel(getBodyPanel(), this.hasOtherControl, isNavigation);
    }

    /**
     * @brief 목록 패널에 다른 컨트롤이 함께 포함되는지 여부를 반환합니다.
     *        기본값은 false 입니다.
     */
    public boolean getHasOtherControl() {
        return hasOtherControl;
    }

    /**
     * @brief 확장 여부를 반환합니다.
     * @return 확장 여부
     */
    public boolean getExpand() {
        return expand;
    }

    /**
     * @brief 확장 및 축소를 설정합니다.
     * @param expand 설정값
     */
    public void setExpand(boolean expand) {
        // Requests on a disabled control are ignored. Because of this, setControlEnabled collapses
        // before disabling itself, and enableExpand is not consulted here.
        if (getControlEnabled() == false) {
            return;
        }

        this.expand = expand;
        onExpand();

        boolean isNavigation = (getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation);
    }

    public boolean isReverseDraw() {
        return isReverseDraw;
    }

    public void setReverseDraw(boolean reverseDraw) {
        isReverseDraw = reverseDraw;
    }

    /**
     * @brief 속한 그룹을 반환합니다.
     * @return 리스트의 그룹
     */
    public ListGroup getListGroup() {
        return listGroup;
    }

    /**
     * @brief 속한 그룹을 설정합니다.
     * @param listGroup 리스트의 그룹
     */
    public void setListGroup(ListGroup listGroup) {
        this.listGroup = listGroup;
    }

    /**
     * @brief 포커스를 설정합니다.
     * @param focus 설정값
     */
    public void setFocused(boolean focus) {
        this.focused = focus;
        // Workspace item and navigation containers only record the flag. Their header state is not
        // changed by keyboard focus.
        if (getContainerType() == Attribute.ContainerType.WorkspaceItem || getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
            return;
        }

        if (headPanel != null) {
            if (this.focused == true) {
                headPanel.setState(7);
            } else {
                headPanel.setState(10);
            }
        }
    }

    /**
     * @brief 포커스를 가지고 있는지 여부를 반환합니다.
     * @return 포커스 여부 (true: 포커스 있음, false : 포커스 없음)
     */
    public boolean isFocused() {
        return focused;
    }

    /**
     * @brief 캡션을 반환합니다.
     * @return 캡션 값
     */
    public String getCroppedCaption() {
        if (headPanel != null) {
            return headPanel.getCroppedCaption();
        }

        return null;
    }

    /**
     * @brief 캡션 값을 변경합니다.
     * @param caption 변경할 캡션 값
     */
    public void setCroppedCaption(String caption) {
        if (headPanel != null) {
            headPanel.setCroppedCaption(caption);
        }
    }

    public void setBlockFoldedVisibleMessage(boolean block) {
        blockFoldedVisibleMessage = block;
    }

    public boolean isBlockFoldedVisibleMessage() {
        return blockFoldedVisibleMessage;
    }

    public void setExpandTarget(Attribute.ExpandTarget target) {
        this.expandTarget = target;
        boolean isNavigation = (getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation);
        getSkin().initDrawListContainerBodyPanel(getBodyPanel(), this.hasOtherControl, isNavigation);
    }

    public Attribute.ExpandTarget getExpandTarget() {
        return expandTarget;
    }

    /**
     * @brief 컨테이너 타입을 설정합니다.
     * @param type 설정값
     */
    @Override
    public void setContainerType(Attribute.ContainerType type) {
        super.setContainerType(type);

        if (headPanel != null) {
            headPanel.setContainerType(type);
        }

        if (bodyPanel != null) {
            bodyPanel.setContainerType(type);
        }

        boolean isNavigation = (getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation);
        getSkin().initDrawListContainerBodyPanel(getBodyPanel(), this.hasOtherControl, isNavigation);

        if (getSkin().isAPCUI()) {
            if (type == Attribute.ContainerType.WorkspaceItem || type == Attribute.ContainerType.WorkspaceNavigate) {
                headPanel.caption.setHeight(-1);
                headPanel.setMinimumHeight(getSkin().getSize(SizeInfo.Type.ListContainerCaptionHeight));
            }
        } else {
            headPanel.caption.setHeight(-1);
            headPanel.setMinimumHeight(getSkin().getSize(SizeInfo.Type.ListContainerCaptionHeight));
        }
    }

    /**
     * @brief 컨트롤의 정보를 갱신합니다.
     * @param updaterFlag 갱신을 명시하는 플래그
     */
    @Override
    public void updateView(int updaterFlag) {
        if (getUpdater() != null) {
            getUpdater().updateView(this, updaterFlag);
            invalidateView();
        }

        // The trailing button area is refreshed only while the container itself is visible (0). A
        // collapsed container skips the child update below. Its body gets a full update again when
        // it is expanded in onExpandDropDown.
        if (headPanel.getExpandPanel() != null && getControlVisible() == 0) {
            headPanel.getExpandPanel().updateView(updaterFlag);
        }

        if (getExpand() == false) {
            return;
        }

        super.updateView(updaterFlag);
    }

    /**
     * @brief 컨트롤의 활성/비활성화를 설정합니다.
     * @param enable 설정값
     */
    @Override
    public void setControlEnabled(boolean enable) {
        // The collapse has to run before super.setControlEnabled. After the control is disabled,
        // setExpand returns without doing anything, and the container would stay expanded.
        if (enable == false) {
            setExpand(false);
        }

        if (headPanel != null) {
            headPanel.setControlEnabled(enable);
        }

        if (bodyPanel != null) {
            bodyPanel.setControlEnabled(enable);
        }

        super.setControlEnabled(enable);
    }

    /* 메소드 */
    /* 정적 메소드 */

    /**
     * @brief 목록 컨테이너의 메인 패널을 생성하는 메소드 입니다.
     * @param context  생성할 컨트롤의 컨텍스트
     * @param skin     스킨 객체
     * @return 메인 패널 객체
     */
    private static LinearPanel createMainPanel(Context context, ISkin skin) {
        LinearPanel panel = new ListContainerPanel(context, skin);
        panel.setControlWidth(-1);
        panel.setControlHeight(-2);
        panel.setControlPadding(0, 0, 0, 0);
        panel.setControlVisible(0);
        panel.setWidth(panel.getControlWidth());
        panel.setHeight(panel.getControlHeight());
        return panel;
    }

    /**
     * @brief 포커스를 가진 자식 컨트롤을 얻습니다.
     * @return 포커스를 가진 자식 컨트롤, 자신에게 포커스가 없으면 null
     */
    @Override
    public IControl getFocusedView() {
        if (isFocused() == false) {
            return null;
        }
        return focusedControl;
    }

    /**
     * @brief 키보드 이벤트를 처리하는 메소드입니다.
     * @param keyType 키보드 이벤트 값
     * @return 결과 객체, 포커스를 가진 컨트롤이면 해당 포커스를 가진 컨트롤을, 아니면 null을 반환합니다.
     */
    @Override
    public Object keyboardProc(IKeyboardSupport.KeyType keyType) {
        Object result = null;
        List focusableList = null;
        // Keyboard navigation into the list works only when the body's first child is a List.
        // Otherwise the arrow keys only toggle the header focus.
        if (bodyPanel != null && bodyPanel.getAt(0) instanceof List) {
            focusableList = (List) bodyPanel.getAt(0);
        }
        switch (keyType) {
            case Left:
                if (isFocused()) {
                    setFocused(false);
                } else if (focusableList != null) {
                    if (focusableList.isFocused()) {
                        result = focusableList.keyboardProc(keyType);
                    } else {
                        // ListContainer로 이동
                        setFocused(true);
                    }
                }
                break;
            case Right:
                if (isFocused()) {
                    setFocused(false);
                } else if (focusableList != null) {
                    if (focusableList.isFocused()) {
                        result = focusableList.keyboardProc(keyType);
                    } else {
                        // ListContainer로 이동
                        setFocused(true);
                        result = this;
                    }
                }
                break;
            case Up:
                if (isFocused()) {
                    setFocused(false);
                } else if (getExpand()) {
                    if (focusableList != null) {
                        result = focusableList.keyboardProc(keyType);
                        if (result == null) {
                            // ListContainer로 이동
                            setFocused(true);
                            result = this;
                        }
                    }
                } else {
                    // ListContainer로 이동
                    setFocused(true);
                }
                break;
            case Down:
                // Leaving the header with Down enters the list only when the container is
                // expanded. When collapsed, the key just removes header focus.
                if (isFocused()) {
                    setFocused(false);
                    if (getExpand()) {
                        if (focusableList != null) {
                            result = focusableList.keyboardProc(keyType);
                        }
                    }
                } else if (focusableList != null) {
                    if (focusableList.isFocused()) {
                        result = focusableList.keyboardProc(keyType);
                    } else {
                        // ListContainer로 이동
                        setFocused(true);
                        result = this;
                    }
                }
                break;
            case Space:
            case Enter:
                // Enter or Space on the focused header toggles expansion. In navigation mode the
                // expand call has already asked the frame listener to switch screens.
                if (isFocused()) { // 포커스가 자신에게 있을 때
                    setExpand(!getExpand());

                    if (getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation) {
                        // 네비게이션 화면으로 전환될 것이다.
                        return this;
                    }

                    result = this;
                } else if (focusableList != null) { // 포커스가 자식에게 있을 때
                    result = focusableList.keyboardProc(keyType);
                }
                break;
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
                // Digit and editing keys go to the last touched child whatever the header focus
                // is, and do nothing if no child was touched.
                if (focusedControl != null) {
                    result = focusedControl.keyboardProc(keyType);
                }
            break;
            // Init resets every body child, then drops header focus. It falls through into the
            // empty default case.
            case Init:
                // 현재컨트롤 및 자식 컨트롤 전체 초기화
                if (bodyPanel != null) {
                    int count = bodyPanel.getCount();
                    IControl item;
                    for (int index = 0; index < count; ++index) {
                        item = bodyPanel.getAt(index);
                        item.keyboardProc(IKeyboardSupport.KeyType.Init);
                    }
                }

                if (isFocused()) {
                    setFocused(false);
                }
            default :
                // DO NOTHING
            break;
        }

        return result;
    }

    /**
     * @brief 키보드의 포커스를 얻습니다.
     * @return 포커스를 가지고 있는지 여부를 반환합니다.
     */
    @Override
    public boolean getKeyboardFocus() {
        return isFocused();
    }

    /**
     * @brief 키보드의 포커스를 설정합니다.
     * @param focus 설정값
     */
    @Override
    public void setKeyboardFocus(boolean focus) {
        if (isFocused() == focus) {
            return;
        }

        List focusableList = null;
        if (bodyPanel != null && bodyPanel.getAt(0) instanceof List) {
            focusableList = (List) bodyPanel.getAt(0);
        }
        // With a focusable list, the header takes focus exactly when the list does not hold it,
        // whatever value was requested. A request matching the current flag is ignored.
        if (focusableList != null) {
            setFocused(!focusableList.isFocused());
        } else {
            setFocused(focus);
        }
    }

    /**
     * @brief 뷰의 포커스에 대하여 Touch 이벤트의 추가처리가 필요할 경우 구현하는 메소드입니다.
     * @param view  대상 뷰
     * @param focus 설정값
     */
    @Override
    public void touchedKeyboardFocus(IView view, boolean focus) {
        setKeyboardFocus(focus);

        // Focus is passed up the parent chain before the touched view is remembered. The view must
        // be an IControl or the cast fails.
        if (focus) {
            // 부모 컨트롤에도 포커스 전달
            if (getParentView() != null) {
                getParentView().touchedKeyboardFocus(this, true);
            }

            focusedControl = (IControl) view;
        } else {
            super.touchedKeyboardFocus(null, false);
            focusedControl = null;
        }
    }

    /**
     * @brief 컨트롤의 관련 정보를 제거합니다.
     */
    @Override
    public void destroy() {
        super.destroy();

        // After this the head and body fields are null, so the accessors above fall back to their
        // null or -1 results.
        if (bodyPanel != null) {
            bodyPanel.destroy();
        }

        headPanel = null;
        bodyPanel = null;
        selfObject = null;
    }

    /**
     * @brief View를 무효화합니다. 이 메서드를 호출하면 onDraw(android.graphics.Canvas)와
     *        dispatchDraw(android.graphics.Canvas)와 같은 draw(android.graphics.Canvas)를
     *        구현하는 메서드가 실행됩니다.
     */
    @Override
    public void invalidateView() {
        super.invalidateView();
        if (headPanel != null) {
            headPanel.invalidateView();
        }

        // A collapsed body is not invalidated, because it is hidden.
        if (getExpand() && bodyPanel != null) {
            bodyPanel.invalidateView();
        }
    }

    /**
     * @brief 해당 컨트롤의 자식들에 대한 리소스를 갱신합니다.
     */
    @Override
    public void changeResource() {
        super.changeResource();
        // In navigation mode the body is detached from the main panel (see expandLayoutSetup), so
        // it is handled here directly.
        if (getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation) {
            bodyPanel.changeResource();
        }
    }

    /**
     * @brief 해당 컨트롤에서 밀도가 변경되었을 때 옵저버를 통해 받는 함수족의 추가작업을 수행하는 메소드입니다.
     */
    @Override
    public void onChangedDensity() {
        super.onChangedDensity();

        // Re-applying the current type reloads the caption height and the minimum height from the
        // skin at the new density.
        setContainerType(getContainerType());
        if (getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation) {
            bodyPanel.onChangedDensity();
        }

    }

    /**
     * @brief 목록 패널의 처음 자식 컨트롤을 반환합니다.
     * @return 엘리먼트에 대한 처음 자식이 있다면 반환하고 아닐때는 null을 반환합니다.
     */
    public IControl findChildViewFirst() {
        if (bodyPanel != null) {
            return bodyPanel.findChildViewFirst();
        }

        return null;
    }

    public LinearPanel getHeadPanel() {
        if (headPanel != null) {
            // Returns the trailing button area inside the header, not the header itself. getHeader
            // returns the header.
            return headPanel.getExpandPanel();
        }

        return null;
    }

    public LinearPanel getHeader() {
        return headPanel;
    }

    public void addHead(IControl headView) {
        if (headPanel != null) {
            headPanel.attachHeadControl(headView);
        }
    }

    public boolean getEnableExpand() {
        return enableExpand;
    }

    public void setEnableExpand(boolean enableExpand) {
        if (this.enableExpand == enableExpand) {
            return;
        }

        // Any actual change, even re-enabling, leaves the container collapsed. Setting the same
        // value again is a no-op.
        this.enableExpand = enableExpand;
        this.expand = false;
        onExpand();
    }

    /**
     * @brief 리스트 컨테이너 내부의 목록 패널에 컨트롤을 추가합니다. 중복을 확인합니다.
     * @param control child view
     */
    public void add(IControl control) {
        if (bodyPanel == null) {
            return;
        }

        // Duplicates are detected with equals and silently skipped. The parent view is the
        // container, not the body. List children are also registered with the group, if there is
        // one.
        for (IControl oldItem : bodyPanel.getItems()) {
            if (oldItem.equals(control)) {
                // 이미 존재하는 뷰 입니다. 넣지 않겠습니다.
                return;
            }
        }

        control.setParentView(this);
        bodyPanel.add(control);
        if (control instanceof List && listGroup != null) {
            listGroup.attachControl(control, true);
        }
    }

    /**
     * @brief 목록이 펼쳐질 때 목록의 형태와 실제 펼쳐질 목록을 제어하는 메서드입니다.
     */
    protected void onExpand() {
        if (getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation) {
            onExpandNavigation();
        } else {
            onExpandDropDown();
        }
    }

    private void onExpandDropDown() {
        // Reattaches the body before the skin check, so a destroyed control still gets its body
        // back into the main panel.
        expandLayoutSetup(Attribute.ExpandTarget.DropDown);
        if (getSkin() == null) {
            return; // 소멸한 컨트롤 일 수 있다.
        }

        // The height stays at -2 unless the group accepts this container as its expanded member,
        // in which case -1 is used. On collapse the group is told with null, so it can fold any
        // other item it holds expanded.
        int fixedHeight = -2;
        if (getExpand()) {
            // 확장된 상태로 표시되도록 설정
            if (getChildElements() != null && getFrameListener() != null) {
                createChildElements();
            }

            if (listGroup != null) {
                if (listGroup.onExpandContainer(this, true)) {
                    fixedHeight = -1;
                }
            }
        } else {
            // listContainer 가 접혀졌으면 Group 에서 각 아이템들중 펼쳐진 item 이 있으면 비활성 상태로 변경.
            if (listGroup != null) {
                listGroup.onExpandContainer(null, false);
            }
        }

        headPanel.caption.invalidateView();

        // 내부 리스트 Visible 설정
        if (getExpand()) {
            // 0 and 8 are the View.VISIBLE and View.GONE values that the Impl classes pass to
            // setControlVisible.
            bodyPanel.setControlVisible(0);
            bodyPanel.updateView(UpdaterFlag.All.ordinal());
        } else {
            bodyPanel.setControlVisible(8);
        }

        if (getHeight() != fixedHeight) {
            setControlHeight(fixedHeight);
            setHeight(fixedHeight);
        }

        // 팝업 컨테이너등을 펼치지 않았을 경우 너비를 다시 설정합니다.
        if (getExpand() == false) {
            // For workspace container types the width is re-applied only while they sit in a
            // popup. Other types always re-apply it.
            if (getContainerType() == Attribute.ContainerType.Workspace  ||
               getContainerType() == Attribute.ContainerType.WorkspaceItem ||
               getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                if (getFrameListener() != null && getFrameListener().getParentPopup(this) != null) {
                    int width = getWidth();
                    if (getControlWidth() < width) {
                        setWidth(width);
                    }
                }
            } else {
                int width = getWidth();
                if (getControlWidth() < width) {
                    setWidth(width);
                }
            }
        }

        invalidateView();
    }

    private void onExpandNavigation() {
        expandLayoutSetup(Attribute.ExpandTarget.WorkspaceNavigation);
        // In navigation mode the body is never shown inside the container. On expand it is handed
        // to the frame listener to be shown as a separate screen. A collapse changes nothing here.
        if (getExpand()) {
            // 확장된 상태로 표시되도록 설정
            createChildElements();

            // 내부 리스트 Visible 설정
            bodyPanel.setControlVisible(0);
            bodyPanel.updateView(UpdaterFlag.All.ordinal());
        }

        if (getFrameListener() != null) {
            if (getExpand()) {
                getFrameListener().requestWorkspaceNavigation(this, bodyPanel, getCaption());
            }
        }
    }

    private void expandLayoutSetup(Attribute.ExpandTarget expandTarget) {
        // Checks the current attachment first, so switching modes never adds the body twice or
        // detaches a body that is not attached.
        boolean isAttached = (getMainPanel().getNativeWidget().indexOfChild(bodyPanel.getNativeWidget()) >= 0);
        switch (expandTarget) {
            case DropDown:
                if (isAttached == false) {
                    getMainPanel().add(bodyPanel);
                }

                break;
            case WorkspaceNavigation:
                if (isAttached) {
                    getMainPanel().detach(bodyPanel);
                }

                break;
        }
    }

    /**
     * @brief List Container의 목록 뷰입니다.
     */
    class BodyPanel extends LinearPanel {
        /**
         * Back reference used for measurement and drawing. It is null after destroy, and draw then
         * returns early.
         */
        ListContainer listContainer = null;

        /**
         * @brief List Container 의 목록 뷰의 생성자입니다.
         * @param context       생성할 컨트롤의 컨텍스트
         * @param skin          스킨 객체
         * @param listContainer 소유 리스트 컨테이너
         */
        public BodyPanel(Context context, ISkin skin, ListContainer listContainer) {
            super(context, skin);
            this.listContainer = listContainer;
            setWillNotDraw(false);
            boolean isNavigation = (this.listContainer.getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation);
            skin.initDrawListContainerBodyPanel(this, this.listContainer.hasOtherControl, isNavigation);
        }

        @Override
        public IView getParentView() {
            // Both inner panels report the container as their parent view. After destroy this is
            // null.
            return selfObject;
        }

        @Override
        public void destroy() {
            super.destroy();
            listContainer = null;
        }

        /**
         * @brief 생성된 네이티브 객체를 얻습니다.
         * @return 생성된 네이티브 객체
         */
        @Override
        public ViewGroup getNativeWidget() {
            if (nativeWidget == null) {
                nativeWidget = new BodyPanelImpl(getViewContext(), this);
            }

            return nativeWidget;
        }

        /**
         * @brief 해당 컨트롤을 그립니다.
         * @param canvas 사용할 Canvas 객체
         */
        @Override
        public void draw(Canvas canvas) {
            if (listContainer == null) {
                return;
            }

            ISkin skin = getSkin();
            if (skin == null) {
                return; // 소멸한 컨트롤 일 수 있다.
            }

            if (getOwnerDraw() != null) {
                getOwnerDraw().paint(this, canvas);
                return;
            }

            boolean isWorkspace = (getContainerType() == Attribute.ContainerType.WorkspaceItem
                    || getContainerType() == Attribute.ContainerType.WorkspaceNavigate);
            boolean isNavigation = (listContainer.getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation);
            skin.setListContainerMargin(this);
            skin.drawListContainerBody(this, isWorkspace, isNavigation, canvas);
        }

        @Override
        public IView findById(int id) {
            // 자식 요소가 아직 생성되지 않았을 수 있으므로 먼저 생성합니다.
            ListContainer.this.createChildElements();
            return super.findById(id);
        }

        /**
         * @brief 목록 뷰의 Visibility 변경과 크기 측정을 처리하기 위한 클래스입니다.
         */
        public class BodyPanelImpl extends LinearPanel.LinearPanelImpl {
            public BodyPanelImpl(Context context, BodyPanel owner) {
                super(context, owner);
            }

            @Override
            protected void dispatchVisibilityChanged(View changedView, int visibility) {
                // 목록이 펼쳐진 상태에서만 Visible 설정을 반영합니다.
                if (ListContainer.this.getExpand()) {
                    ((BodyPanel) getOwner()).setControlVisible(visibility);
                }
            }

            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                BodyPanel owner = (BodyPanel) getOwner();
                ISkin skin = BodyPanel.this.getSkin();
                if (owner == null || skin == null || owner.listContainer == null) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }

                skin.setListContainerMargin(owner);
                // The custom height sum is used only for a body without other controls and with an
                // exact width. Every other case uses the normal linear layout measurement.
                if (owner.listContainer.hasOtherControl
                        || View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }

                // 보이는 자식들의 높이와 마진을 합산합니다.
                int totalHeight = 0;
                // Every child is measured with an unlimited height, but children that are GONE add
                // nothing. With widthFillChildren false, children also get an unlimited width.
                for (int index = 0; index < getChildCount(); index++) {
                    View child = getChildAt(index);
                    if (owner.listContainer.widthFillChildren) {
                        child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    } else {
                        child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    }

                    if (child.getVisibility() != View.GONE) {
                        totalHeight += child.getMeasuredHeight();
                        IControl control = ControlUtil.toControl(child);
                        if (control != null) {
                            totalHeight += control.getControlMarginTop() + control.getControlMarginBottom();
                        }
                    }
                }

                // Example: visible children of 40 and 60 px, each with margins of 4 and 4, plus
                // padding of 8 and 8, gives 132. An AT_MOST limit of 100 reduces this to 100, and
                // EXACTLY always uses the given size. The width is always the given width.
                int measuredHeight = totalHeight + (getPaddingTop() + getPaddingBottom());
                int mode = View.MeasureSpec.getMode(heightMeasureSpec);
                if (mode == View.MeasureSpec.AT_MOST) {
                    measuredHeight = Math.min(measuredHeight, View.MeasureSpec.getSize(heightMeasureSpec));
                } else if (mode == View.MeasureSpec.EXACTLY) {
                    measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                }

                setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), measuredHeight);
            }
        }
    }

    /**
     * @brief 뷰의 헤드의 타이틀 컨트롤로 사용되는 클래스입니다.
     */
    class TitleLabel extends Label {
        private ListContainer listContainer = null;

        /**
         * @brief 생성자입니다.
         * @param context 생성할 컨트롤의 컨텍스트
         * @param skin    스킨 객체
         */
        public TitleLabel(Context context, ISkin skin, ListContainer listContainer) {
            super(context, skin);
            this.listContainer = listContainer;
        }

        /**
         * @brief 컨트롤을 캔바스에 그립니다.
         * @param canvas 캔바스 객체
         */
        @Override
        public void draw(Canvas canvas) {
            if (getSkin() == null) {
                return; // 소멸한 컨트롤 일 수 있다.
            }

            if (canvas == null) {
                return;
            }

            if (getOwnerDraw() != null) {
                getOwnerDraw().paint(this, canvas);
                return;
            }

            if (getFontImageCache()) {
                drawFontImage(canvas);
                return;
            }

            getSkin().drawListContainerTitleLabel(this.listContainer, this, canvas);
        }

        /**
         * @brief 컨트롤의 마진을 설정합니다. 항상 0으로 설정됩니다.
         * @param left    왼쪽 마진
         * @param top     위쪽 마진
         * @param right   오른쪽 마진
         * @param bottom  아래쪽 마진
         */
        @Override
        public void setControlMargin(int left, int top, int right, int bottom) {
            // Margins requested for the title are discarded, so the caption always sits flush in
            // the header.
            super.setControlMargin(0, 0, 0, 0);
        }
    }

    /**
     * @brief List Container의 Head 뷰입니다.
     */
    class HeadPanel extends LinearPanel implements View.OnTouchListener {
        private TitleLabel  caption       =  null;                      /**< 캡션 뷰 */
        private LinearPanel expandPanel   =  null;                      /**< 캡션 트레일 버튼영역 */
        private ListContainer listContainer = null;
        /**
         * Holds touch or hover action codes from HeadPanelImpl, or the values written by
         * setFocused.
         */
        private int  state            = 1; /**< 터치 상태 */

        /**
         * @brief List Container 의 Head 뷰의 생성자입니다.
         * @param context 생성할 컨트롤의 컨텍스트
         * @param skin    스킨 객체
         */
        public HeadPanel(Context context, ISkin skin, ListContainer listContainer) {
            super(context, skin);

            this.listContainer = listContainer;
            Size expanderSize = skin.getListContainerExpanderAreaSize();
            setWillNotDraw(false);
            setVert(false);   // 가로로 배열
            // The right padding reserves the expander area's width, and the minimum height matches
            // it. onChangedDensity reapplies both.
            setMinimumHeight(expanderSize.getHeight());
            setControlPadding(0, 0, expanderSize.getWidth(), 0);

            // 캡션 생성
            this.caption = new TitleLabel(context, skin, this.listContainer) {
                /**
                 * @brief 사이즈가 변경되었을 때에 문자열 Cropping을 수행하기 위해 변경된 사이즈를 전달 받는 메소드
                 * @param headerSize 헤더 사이즈
                 * @param bounds 컨텐츠 사이즈
                 */
                @Override
                public void updateCroppedCaption(int headerSize, Rect bounds) {
                    this.setCroppedCaption(ControlExpandUtil.getCroppedCaption(bounds.width(), headerSize, this.getCaption(),
                            HeadPanel.this.caption.getTypeface()));
                }
            };

            caption.setControlWidth(-1);
            caption.setContainerType(Attribute.ContainerType.ListContainerHead);
            caption.setCropped(true);
            caption.setUseLongClick(true);
            caption.setOnTouchListener(this);
            add(caption);

            // 캡션 트레일 버튼 영역 생성
            expandPanel = new LinearPanel(context, skin);
            expandPanel.setControlWidth(-2);
            expandPanel.setControlHeight(-1);
            // The trailing button area stays GONE until attachHeadControl adds a control.
            expandPanel.setControlVisible(8);
            expandPanel.setMinimumHeight(skin.getSize(SizeInfo.Type.ListContainerCaptionHeight));

            // Buttons are aligned toward the trailing edge for the current layout direction.
            // attachHeadControl applies the same rule to each added control.
            if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_LTR) {
                expandPanel.setHorizAlignChildren(Attribute.HorizAlign.Right.getValue());
            } else {
                expandPanel.setHorizAlignChildren(Attribute.HorizAlign.Left.getValue());
            }

            add(expandPanel);
        }

        /**
         * @brief 해당 View와 포함되는 모든 구성 뷰가 가지고 있는 데이터를 해제하고 메모리도 해제한다.
         *        이 함수는 모든 개체가 소멸되기 전에 호출된다.
         */
        @Override
        public void destroy() {
            super.destroy();
            listContainer = null;
        }

        /**
         * @brief 생성된 네이티브 객체를 얻습니다.
         * @return 생성된 네이티브 객체
         */
        @Override
        public ViewGroup getNativeWidget() {
            if (nativeWidget == null) {
                nativeWidget = new HeadPanelImpl(getViewContext(), this);
            }

            return nativeWidget;
        }

        @Override
        public IView getParentView() {
            return selfObject;
        }

        @Override
        public IView findById(int id) {
            IView view = super.findById(id);
            if (view == null) {
                // 첫번째 List 를 찾는걸로 만 해놓고있으나 사실상 Children 중에 List 찾는걸로 바뀌어야할것.
                if (getExpandTarget() != Attribute.ExpandTarget.DropDown) {
                    return bodyPanel.findById(id);
                }
            }

            return view;
        }

        /**
         * @brief 해당 컨트롤에서 밀도가 변경되었을 때 옵저버를 통해 받는 함수족의 추가작업을 수행하는 메소드입니다.
         */
        @Override
        public void onChangedDensity() {
            super.onChangedDensity();

            ISkin skin = getSkin();
            if (skin != null) {
                Size expanderSize = skin.getListContainerExpanderAreaSize();
                setMinimumHeight(expanderSize.getHeight());
                setControlPadding(0, 0, expanderSize.getWidth(), 0);
            }

        }

        /**
         * @brief FrameListener를 설정합니다.
         * @param listener FrameListener 객체
         */
        @Override
        public void setFrameListener(IFrameListener listener) {
            super.setFrameListener(listener);
            if (caption != null) {
                caption.setFrameListener(listener);
            }
            if (expandPanel != null) {
                expandPanel.setFrameListener(listener);
            }
        }

        /**
         * @brief 해당 컨트롤을 그립니다.
         * @param canvas 사용할 Canvas 객체
         */
        @Override
        public void draw(Canvas canvas) {
            if (listContainer == null) {
                return;
            }

            ISkin skin = getSkin();
            if (skin == null) {
                return; // 소멸한 컨트롤 일 수 있다.
            }

            if (getOwnerDraw() != null) {
                getOwnerDraw().paint(this, canvas);
                return;
            }

            // The header draws as enabled only when both the header and the container are enabled.
            boolean enable = (this.getControlEnabled() == true && ListContainer.this.getControlEnabled() == true);

            getSkin().setListContainerMargin(this);
            getSkin().drawListContainerHeader(listContainer, listContainer.getExpand(), getState(), enable, canvas);
        }

        /**
         * @brief 컨트롤의 활성/비활성화를 설정합니다
         * @param enable 설정값
         */
        public void setControlEnabled(boolean enable) {
            if (this.caption != null) {
                this.caption.setControlEnabled(enable);
            }

            super.setControlEnabled(enable);
        }

        /**
         * @brief 터치 이벤트 발생시에, 설정된 터치 리스너로 이벤트를 넘기기 전에 모든 View에서 분석하기 위해
         *        디스패치 하는 메서드입니다.
         * @param view  이벤트가 연결된 뷰
         * @param event 터치 이벤트 객체
         * @return 소비처리를 할 경우 true 아니면 false
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Caption touches are replayed on the head's own native widget so that the whole
            // header acts as one touch target. Returning false lets the caption still process the
            // event, for example for its long click.
            if (view.equals(caption.getNativeWidget())) {
                getNativeWidget().onTouchEvent(event);
            }
            return false;
        }

        /**
         * @brief 터치 상태를 반환합니다.
         * @return 터치 상태
         */
        private int getState() {
            return state;
        }

        /**
         * @brief 터치 상태를 설정하고 다시 그립니다.
         * @param state 설정값
         */
        private void setState(int state) {
            // Repeated values are ignored, so the repeated move and hover events cause no extra
            // redraws.
            if (this.state == state) {
                return;
            }

            this.state = state;
            invalidateView(); // 이전 상태와 현재 상태가 같지 않을 경우에만 그림
        }


        /**
         * @brief 캡션을 반환합니다.
         * @return 캡션 값
         */
        public String getCaption() {
            return caption.getCaption();
        }

        /**
         * @brief 캡션 값을 변경합니다.
         * @param caption 변경할 캡션 값
         */
        public void setCaption(String caption) {
            this.caption.setCaption(caption);
        }

        /**
         * @brief 변경할 캡션 값의 리소스 ID 를 설정합니다.
         * @param resID 리소스 ID
         */
        public void setCaptionById(int resID) {
            caption.setCaptionById(resID);
        }

        /**
         * @brief 이미지를 얻습니다.
         * @return 이미지 핸들
         */
        public Bitmap getBitmap() {
            return caption.getBitmap();
        }

        /**
         * @brief 이미지를 지정합니다.
         * @param image 이미지 핸들
         */
        public void setBitmap(Bitmap image) {
            caption.setBitmap(image);
        }

        /**
         * @brief 리소스 ID를 통해 이미지를 얻습니다.
         * @return 리소스 ID
         */
        public int getBitmapById() {
            return caption.getBitmapById();
        }

        /**
         * @brief 리소스 ID를 통해 이미지를 지정합니다.
         * @param resID 리소스 ID
         */
        public void setBitmapById(int resID) {
            caption.setBitmapById(resID);
        }

        /**
         * @brief 캡션을 반환합니다.
         * @return 캡션 값
         */
        public String getCroppedCaption() {
            return caption.getCroppedCaption();
        }

        /**
         * @brief 캡션 값을 변경합니다.
         * @param caption 변경할 캡션 값
         */
        public void setCroppedCaption(String caption) {
            this.caption.setCroppedCaption(caption);
        }

        public LinearPanel getExpandPanel() {
            return expandPanel;
        }

        public void attachHeadControl(IControl control) {
            if (this.expandPanel == null || control == null) {
                return;
            }

            if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_LTR) {
                control.setControlHorizAlign(Attribute.HorizAlign.Right.getValue());
            } else {
                control.setControlHorizAlign(Attribute.HorizAlign.Left.getValue());
            }

            this.expandPanel.add(control);
            this.expandPanel.setControlVisible(0);

        }

        /**
         * @brief 중첩된 패널로 인해 여러 터치 이벤트 처리에 어려움이 생기게됨으로 해당 뷰의 Head Panel의 영역은 하나
         *        Impl로 처리하기 위함입니다.
         */
        public class HeadPanelImpl extends LinearPanelImpl {
            public HeadPanelImpl(Context context, HeadPanel owner) {
                super(context, owner);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                HeadPanel owner = (HeadPanel)getOwner();
                // While the head or the container is disabled, or expansion is turned off, touches
                // get default handling and the touch state is left untouched.
                if (owner.getControlEnabled() == false || ListContainer.this.getControlEnabled() == false) {
                    return super.onTouchEvent(event);
                }

                if (owner.getParentView() instanceof ListContainer) {
                    ListContainer parent = (ListContainer)owner.getParentView();
                    if (parent.getEnableExpand() == false) {
                        return super.onTouchEvent(event);
                    }
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The touch state stores the raw MotionEvent action code. setFocused
                        // writes into the same field, and the skin receives it when drawing the
                        // header.
                        owner.setState(event.getAction());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        owner.setState(event.getAction());
                        break;
                    case MotionEvent.ACTION_UP:
                        owner.setState(event.getAction());
                        playSoundEffect(SoundEffectConstants.CLICK);
                        Rect rect = RectObjectPool.getRect(0, 0, this.getWidth(), this.getHeight());
                        if (rect.contains((int) event.getX(), (int) event.getY())) {
                            // The expand state toggles only when the finger is lifted inside the
                            // header bounds. The click sound above plays on every release. The
                            // pooled rect must be released on both outcomes.
                            owner.listContainer.setExpand(!ListContainer.this.getExpand());
                        }
                        RectObjectPool.releaseRect(rect);

                        // 클릭 이후 확장된 경우 스크롤 이동 여부를 설정
                        exapndScrolling = false;
                        if (ListContainer.this.getExpand()) {
                            switch(owner.listContainer.getContainerType()) {
                                case WorkspaceTab:
                                case WorkspaceItem:
                                case WorkspaceNavigate:
                                case ToolBoxRoot:
                                case ToolBox:
                                    exapndScrolling = true;
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    // Any other action, such as a cancel, is still recorded as the touch state,
                    // but it falls back to default handling instead of being consumed.
                    default:
                        owner.setState(event.getAction());
                        return super.onTouchEvent(event);
                }

                return true;
            }


            @Override
            public boolean onHoverEvent(MotionEvent event) {
                HeadPanel owner = (HeadPanel)getOwner();
                owner.setState(event.getAction());
                return super.onHoverEvent(event);
            }
        }
    }

    /**
     * @brief 메인 패널 입니다.
     */
    public static class ListContainerPanel extends LinearPanel {
        private ListContainer listContainer = null;
        public ListContainerPanel(Context context, ISkin skin) {
            super(context, skin);
        }

        @Override
        public void destroy() {
            super.destroy();
            listContainer = null;
        }

        private void initListContainer(ListContainer listContainer) {
            this.listContainer = listContainer;
        }

        public ListContainer getListContainer() {
            return listContainer;
        }

        @Override
        public ViewGroup getNativeWidget() {
            if (nativeWidget == null) {
                nativeWidget = new ListContainerPanelImpl(getViewContext(), this);
            }

            return nativeWidget;
        }

        /**
         * @brief 목록 컨테이너를 제어하기 위한 부모 View의 Visibility 속성을 제어하기 위한 클래스입니다.
         *        목록이 접혀 있을 때 Visibility 변경 메시지를 가로채기 위함입니다.
         */
        public class ListContainerPanelImpl extends LinearPanelImpl {
            /**
             * @brief 생성자 입니다.
             * @param context 생성할 컨트롤의 컨텍스트
             * @param owner   오너 객체
             */
            public ListContainerPanelImpl(Context context, LinearPanel owner) {
                super(context, owner);
            }

            @Override
            protected void onFinishInflate() {
                // The super call runs first, then the container's current expand state is applied
                // once inflation is finished.
                ListContainerPanel owner = (ListContainerPanel)getOwner();
                super.onFinishInflate();
                owner.listContainer.onExpand();
            }
            /**
             * @brief List Container가 접혀 있고 메시지 차단 모드일 경우, Visibility 변경 메시지를 전달하지 않고
             *        컨트롤의 Visible 속성만 변경합니다.
             * @param changedView The view whose visibility has changed
             * @param visibility The new visibility
             */
            @Override
            protected void dispatchVisibilityChanged(View changedView, int visibility) {
                ListContainerPanel owner = (ListContainerPanel)getOwner();
                if (owner == null) {
                    super.dispatchVisibilityChanged(changedView, visibility);
                    return;
                }

                if (owner.listContainer == null) {
                    super.dispatchVisibilityChanged(changedView, visibility);
                    return;
                }

                // With blocking on and the list collapsed, only the control's visible value is
                // updated and the message stops here. When expanded, the normal dispatch runs.
                if (owner.listContainer.blockFoldedVisibleMessage) {
                    if (owner.listContainer.getExpand() == false) {
                        // 목록이 펼쳐지지 않는 상황이면 메시지는 막고, VisibilityType만 변경한다.
                        // 펼쳐진 상태에서는 기존 방식과 같아야한다. (동기화 방지)
                        owner.setControlVisible(visibility);
                        return;
                    }
                }

                super.dispatchVisibilityChanged(changedView, visibility);
            }

            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                super.onLayout(changed, left, top, right, bottom);
                ListContainerPanel owner = (ListContainerPanel)getOwner();
                if (owner == null) {
                    return;
                }

                // The flag is set only by a header tap that expanded a workspace, tab or toolbox
                // container. It is cleared below whether or not a scroll happens, so each such tap
                // scrolls at most once, on the next layout pass.
                if (owner.listContainer != null && owner.listContainer.exapndScrolling) {
                    // 부모 트리중 스크롤이 있는 것을 찾는다. Y축 스크롤만 고려한다.
                    ArrayList<IControl> controlList = new ArrayList<>();
                    VertScrollPanel rootScroll = ScrollManager.traceParentVerticalScroll(owner, controlList);
                    // Sums the top offsets of the controls between this panel and the vertical
                    // scroll ancestor. This turns the container's local position into a position
                    // inside the scroll content.
                    int offsetY = 0;
                    for (IControl control: controlList) {
                        View parentView = ControlUtil.toView(control);
                        if (parentView != null) {
                            offsetY += parentView.getTop();
                        }
                    }

                    // 목록이 스크롤 영역에서 가려지는 경우, 목록이 보이도록 스크롤을 이동합니다.
                    if (rootScroll != null &&
                            rootScroll.getScrollY() + rootScroll.getHeight() - owner.listContainer.getTop() <=
                                    offsetY + owner.listContainer.getHeight() + owner.getSkin().getSize(SizeInfo.Type.ListContainerExapndVisibleScrollMore)) {
                        Rect rect = RectObjectPool.getRect();
                        rect.left = owner.listContainer.getLeft();
                        rect.top = owner.listContainer.getTop();
                        rect.right = owner.listContainer.getRight();

                        rect.bottom = owner.listContainer.getTop() + rootScroll.getHeight();
                        // The target rectangle never exceeds one viewport height. With top 300,
                        // viewport 500 and bottom 650, the bottom becomes 650.
                        rect.bottom = Math.min(owner.listContainer.getTop() + rootScroll.getHeight(), owner.listContainer.getBottom());

                        // A container shorter than the viewport shows a little more below it.
                        // Continuing the example, the step is min(50, 500 - 350) = 50, so the
                        // bottom moves to 700, but never past the bottom of the scroll content.
                        if (rect.height() < rootScroll.getHeight()) {
                            // 스크롤이 컨트롤 높이보다 더 내려 가야한다. 더 내려 갈만큼 보여준다.
                            int scrollStep = Math.min(owner.getSkin().getSize(SizeInfo.Type.ListContainerExapndVisibleScrollMore), rootScroll.getHeight() - rect.height());
                            rect.bottom = Math.min(rect.bottom + scrollStep, rootScroll.getMainPanel().getBottom());
                        }
                        ScrollManager.setScrollPositionSmoothMove(owner.listContainer, rect, true);
                        // The rectangle comes from a pool, so it must be released after use on
                        // this path.
                        RectObjectPool.releaseRect(rect);
                    }
                    owner.listContainer.exapndScrolling = false;
                }
            }
        }
    }
}
