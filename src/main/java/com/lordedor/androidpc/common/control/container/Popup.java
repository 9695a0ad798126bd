/*
 * Wraps an Android PopupWindow, the inner PopupImpl, around a two-level panel tree: a
 * BackgroundPanel that draws the skin frame holds a BackgroundLayout. That BackgroundLayout is a
 * vertical scroller containing a horizontal scroller, and the LinearPanel inside it receives the
 * added controls. The first control added becomes the top control, and keyboardProc walks the
 * items of its panel with a focus cursor (focused, focusedIndex), wrapping around, skipping
 * Separator items and handing keys to the focused item. Showing, updating and dismissing go
 * through PopupImpl, which records the show position and dismissed state and hands outside touches
 * to the PopupManager. An AutoDismissHandler message posted after a set delay asks the
 * PopupManager to dismiss all popups, and destroy releases the window first, then the panels and
 * listeners.
 */
package com.lordedor.androidpc.common.control.container;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.ScrollManager;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.HorizScrollPanel;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.IPopupListener;
import com.lordedor.androidpc.common.control.widget.Link;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Separator;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Implements IView without extending a View: window operations are delegated to nativeWidget and
 * layout operations to mainPanel, so most methods quietly do nothing or return defaults once
 * destroy or clear has set these to null.
 */
public class Popup implements IView
{
    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// 클래스 멤버
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private int id;                      // View Id
    /**
     * Pending child descriptions. The field is non-null only until createChildElements hands them
     * to the frame listener, and several forwarding methods skip mainPanel while it is still set.
     */
    private ChildElements childElements; // 자식 요소 ID 관리 개체
    private IView parent;                // 상위 컨테이너
    protected PopupImpl    nativeWidget;     // 네이티브 윈도우 핸들
    private PopupManager    popupManager;
    /**
     * Passed to PopupManager.setLastRequestedParentOrder on each key that reaches keyboardProc's
     * switch and on each touch inside the window, so the manager can tell which popup was used
     * last.
     */
    private int             order;            // 유효성 체크를 위한 오더
    
    /**
     * Walks the parent chain from ctrl upward and returns true at the first Popup ancestor. ctrl
     * itself is not tested, so a Popup passed in counts only if it sits under another Popup.
     */
    public static boolean isContainedPopup(IControl ctrl) {
        if(ctrl == null) {
            return false;
        }
        
        IView parent = ctrl.getParentView();
        while(parent != null) {
            if(parent instanceof Popup) {
                return true;
            }
            parent = parent.getParentView();
        }
        return false;
    }
    
    
    // 키보드를 처리하는 기본 컨트롤 변수
    private IMnemonic mnemonic; // 단축키 처리를 위한 멤버 변수
    /**
     * Keyboard cursor within the base panel; null means no item is focused, and keyboardProc
     * clears it whenever a handled key yields no designated control.
     */
    private IControl focused = null; // 패널에 포커스를 받은 컨트롤을 기억한다.
    /**
     * Index of focused in getBasePanel(); Up and Down step from it with wrap-around, and it keeps
     * its old value when focused is set to a control not found in that panel.
     */
    private int focusedIndex = 0;    // 포커스를 가진 아이템
    /**
     * Only stored and reported; setKeyboardFocus triggers nothing else.
     */
    private boolean focus;           // 패널이 포커스를 가지고 있는지 체크하기 위한 변수

    public IMnemonic getMnemonic() {
        return mnemonic;
    }

    public void setMnemonic(IMnemonic mnemonic) {
        this.mnemonic = mnemonic;
    }

    /**
     * Appends only this popup's own mnemonic, if any, to the caller's list; items inside the popup
     * are not collected here.
     */
    public void getMnemonicList(List<IMnemonic> mnemonics) {
        if (mnemonic != null) {
            mnemonics.add(mnemonic);
        }
    }

    public IControl getFocusedView() {
        return focused;
    }

    /**
     * Accepted once through setFrameListener; used for lazy child creation and, on Esc or Back, to
     * close the frame's popup.
     */
    private IFrameListener frameListener; /// 상위 프레임 개체    
    /**
     * Non-null only between activateAutoDismiss and deactivateAutoDismiss.
     */
    private AutoDismissHandler handler;
    
    public void doMnemonic() {
        // 처리하지 않는다.
    }

    /**
     * Routes one key to the focus cursor. It returns the control that now owns the key, this popup
     * when Esc or Back closed a popup, or null. For handled keys a null result also drops the
     * cursor in the final block, so focus state and result always agree.
     */
    public Object keyboardProc(IKeyboardSupport.KeyType keyType) {
    	
    	// A disabled popup returns null before touching the manager's order or the cursor.
    	if(disableKeyboardProc) {
    	    return null;
    	}

        Object designatedControl = null;
        // Runs for every key that reaches this point, including keys that fall to the default
        // branch.
        if (popupManager != null) {
            popupManager.setLastRequestedParentOrder(order);
        }
        switch ( keyType )
        {
            // Init resets the focused item and releases the cursor; designatedControl holds
            // whatever the item returned, but the cursor is already null for the final block.
            case Init:
                if ( focused != null ) {
                    designatedControl = focused.keyboardProc(keyType) ;
                    focused.setKeyboardFocus(false);
                    focused = null ;
                }
                break;
            case Up:
                // With no cursor, Up focuses the first item rather than the last. Otherwise the
                // item is asked first and the cursor moves only when the item returns null.
                if ( focused == null )
                    designatedControl = initFocusedLinkItem() ;
                else {
                    if ( focused.keyboardProc(keyType) == null ){
                        // A List remembers its column; a positive value is carried into the next
                        // List item, so moving between lists keeps the column.
                        int curCnt = 0;
                        if ( focused instanceof com.lordedor.androidpc.common.control.widget.List ) {
                            com.lordedor.androidpc.common.control.widget.List curList = (com.lordedor.androidpc.common.control.widget.List) focused;
                            if ( curList.getPrevColumnIndex() > 0 )
                                curCnt = curList.getPrevColumnIndex() ;
                        }
                        focused.setKeyboardFocus(false);
                        Panel panel = getBasePanel();
                        if ( panel != null ) {
                            // Steps backward with wrap-around until a non-Separator is found. For
                            // example, with four items and focusedIndex 0 the next index is 3, and
                            // a Separator at 3 moves it on to 2.
                            do {
                                if ( (focusedIndex - 1) < 0 )
                                    focusedIndex = panel.getCount() - 1 ;
                                else{
                                    --focusedIndex;
                                }
                                focused = panel.getAt(focusedIndex);
                            } while (focused instanceof Separator) ;

                            // Container items receive the same key so they can place their own
                            // inner selection.
                            if ( focused instanceof ListContainer ) {
                                focused.keyboardProc(keyType) ;
                                focused.setKeyboardFocus(false);
                            }
                            else if ( focused instanceof com.lordedor.androidpc.common.control.widget.List ) {
                                com.lordedor.androidpc.common.control.widget.List curList = (com.lordedor.androidpc.common.control.widget.List) focused;
                                curList.setPrevColumnIndex(curCnt);
                                curList.keyboardProc(keyType) ;
                                curList.setKeyboardFocus(false);
                            }

                            // Asks the scroller to bring the new item into view;
                            // BackgroundLayoutImpl may swallow the first such request.
                            if(focused != null) {
                                if (scrollPanel != null) {
                                    scrollPanel.requestChildFocus(ControlUtil.toView(panel), ControlUtil.toView(focused));
                                }
                            }
                        }
                        else {
                            // Without a base panel the cursor cannot move, so the item is reset
                            // and the cursor dropped.
                            focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                            focused = null;
                        }

                    }
                }
                // The final block turns this into the item's focus flag, or into clearing the
                // cursor when it is null.
                designatedControl = focused ;
                break;
            case Down:
                if ( focused == null )
                    designatedControl = initFocusedLinkItem() ;
                else {
                    if ( focused.keyboardProc(keyType) == null ){
                        int curCnt = 0;
                        if ( focused instanceof com.lordedor.androidpc.common.control.widget.List ) {
                            com.lordedor.androidpc.common.control.widget.List curList = (com.lordedor.androidpc.common.control.widget.List) focused;
                            if ( curList.getPrevColumnIndex() > 0 )
                                curCnt = curList.getPrevColumnIndex() ;
                        }
                        focused.setKeyboardFocus(false);
                        Panel panel = getBasePanel();
                        if ( panel != null ) {
                            do {
                                // Steps forward with wrap-around: with four items and focusedIndex
                                // 3, the test 4 <= 4 sends it back to 0.
                                if ( (panel.getCount() <= (focusedIndex + 1)) )
                                    focusedIndex = 0 ;
                                else
                                    ++focusedIndex ;
                                focused = panel.getAt(focusedIndex);
                            } while (focused instanceof Separator) ;

                            // As in Up, a ListContainer or List receives the key so it can place
                            // its own inner selection.
                            if ( focused instanceof ListContainer ) {
                                focused.keyboardProc(keyType) ;
                                focused.setKeyboardFocus(true);
                            }
                            else if ( focused instanceof com.lordedor.androidpc.common.control.widget.List ) {
                                com.lordedor.androidpc.common.control.widget.List curList = (com.lordedor.androidpc.common.control.widget.List) focused;
                                curList.setPrevColumnIndex(curCnt);
                                curList.keyboardProc(keyType) ;
                                curList.setKeyboardFocus(false);
                            }

                            if(focused != null) {
                                if (scrollPanel != null) {
                                    scrollPanel.requestChildFocus(ControlUtil.toView(panel), ControlUtil.toView(focused));
                                }
                            }
                        }
                        else {
                            focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                            focused = null;
                        }
                    }
                }
                designatedControl = focused ;
                break;
            // When the item does not use Left, the cursor is kept only if this popup is the
            // manager's context menu; otherwise the null result releases it.
            case Left:
                if ( focused == null ) {
                    if(popupManager != null) {
                        popupManager.getContextMenu();
                    }
                }
                else {
                    designatedControl = focused.keyboardProc(keyType) ;
                    if ( designatedControl == null ) {
                        Popup menuPopup = null;
                        if(popupManager != null) {
                            menuPopup = popupManager.getContextMenu();
                        }
                        if ( menuPopup != null ){
                            if ( menuPopup == this )
                                designatedControl = focused ;
                        }
                    }
                }
                break;
            // With no cursor, Right starts at the first item unless this popup is the manager's
            // context menu. An unused Right keeps the cursor whenever the manager reports a
            // context menu.
            case Right:
                if ( focused == null ) {
                    Popup menuPopup = null;
                    if(popupManager != null) {
                        menuPopup = popupManager.getContextMenu();
                    }
                    if ( !(menuPopup != null && menuPopup == this) ) {
                        designatedControl = initFocusedLinkItem();
                    }
                }
                else {
                    designatedControl = focused.keyboardProc(keyType) ;
                    if ( designatedControl == null ) {
                        if(popupManager != null  && popupManager.hasContextMenu() ) {
                            designatedControl = focused ;
                        }
                    }
                }
                break;
            // Tab and ShiftTab are only forwarded; with no cursor they return null.
            case Tab:
                if ( focused != null ) {
                    designatedControl = focused.keyboardProc(keyType) ;
                }
                break;
            case ShiftTab:
                if ( focused != null ) {
                    designatedControl = focused.keyboardProc(keyType) ;
                }
                break;
            case Enter:
                // With no cursor, Enter focuses the first item only when no manager or no context
                // menu is present.
                if ( focused == null ) {
                    if ( popupManager == null || !popupManager.hasContextMenu() ) {
                        designatedControl = initFocusedLinkItem();
                    }
                }
                else {
                    designatedControl = focused.keyboardProc(keyType) ;
                    if ( designatedControl != null ) {
                        // An item that returns itself has acted on Enter, so it is reset and the
                        // cursor and index go back to the start. The non-null result is still
                        // returned while focused is already null.
                        if ( designatedControl == focused ) {
                            focused.keyboardProc(IKeyboardSupport.KeyType.Init) ;
                            focused.setKeyboardFocus(false);
                            focused = null ;
                            focusedIndex = 0;
                        }
                    }
                }
                break;
            case Esc:
            // Esc and Back reset every item with Esc and drop the cursor. The key counts as
            // consumed, returning this, only when the frame reports an open popup and is asked to
            // close it.
            case Back:
                initLinkItem(IKeyboardSupport.KeyType.Esc);
                focused = null ;
                if ( frameListener != null ) {
                    boolean exist = frameListener.existPopup() ;
                    if ( exist ) {
                        frameListener.closePopup() ;
                        designatedControl = this ;
                    }
                }
                break;
            case F10:
                // With a context menu, F10 is forwarded and falls back to keeping the cursor; with
                // a context menu but no cursor it returns null; without a context menu it focuses
                // the first item.
                if ( popupManager != null && popupManager.hasContextMenu()) {
                    if ( focused != null ) {
                        designatedControl = focused.keyboardProc(keyType) ;
                        if ( designatedControl == null )
                            designatedControl = focused ;
                    }
                } else {
                    designatedControl = initFocusedLinkItem() ;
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
                // 키보드 이벤트만
                if ( focused != null ) {
                    designatedControl = focused.keyboardProc(keyType) ;
                }
                break;

            case Space:
                // Space is forwarded, and an unused Space still keeps the cursor.
                if ( focused != null ) {
                    designatedControl = focused.keyboardProc(keyType) ;
                    if ( designatedControl == null )
                        designatedControl = focused ;
                }
                break ;
            // Other keys return null at once, leaving the cursor and its focus flag untouched,
            // unlike a null result from a handled key.
            default:
                return null;
        }

        // Shared tail: a designated control lights the cursor item; a null result turns it off and
        // releases it.
        if ( designatedControl != null )
        {
            if ( focused != null ){
                focused.setKeyboardFocus(true);
            }
        }
        else
        {
            if ( focused != null ){
                focused.setKeyboardFocus(false);
            }
            focused = null ;
        }

        return designatedControl;

    }

    public boolean getKeyboardFocus() {
        return focus;
    }

    public void setKeyboardFocus(boolean on) {

        // Repeated calls with the same value are no-ops.
        if (focus == on)
            return;
        focus = on ;
    }

    
    /**
     * A touch that gains focus is reported up the parent chain and makes view the cursor, so view
     * must be an IControl or the cast throws. Losing focus clears every item in mainPanel and then
     * the cursor.
     */
    public void touchedKeyboardFocus(IView view, boolean on) {

        setKeyboardFocus(on);
        if ( on )
        {
            if ( parent != null )
                parent.touchedKeyboardFocus(this, on);
            if ( view!= null )
                setFocusedControl((IControl)view);
        }
        else
        {
            if ( mainPanel != null )
                mainPanel.touchedKeyboardFocus(null, on);
            setFocusedControl(null);
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener;
    }

    /**
     * Dismisses before PopupImpl.destroy, because once the window's popup back-reference is null
     * its dismiss override returns without closing the window or running detachAll.
     */
    public void destroy() {
        DebugLog.d("Control", "Popup::destroy call !!!");

        if(nativeWidget != null) {
            if(nativeWidget.isShowing()) {
                nativeWidget.dismiss();
            }

        	// 자기 자신을 가리키는 onTouch 를 해제해준다.
            nativeWidget.setTouchInterceptor(null);
        	
            nativeWidget.destroy();
            nativeWidget = null;
        }

        // From here on every delegating method sees null fields and returns early or returns
        // defaults.
        parent = null;

        if(childElements != null) {
            childElements.destroy();
            childElements = null;
        }
        if(mnemonic != null) {
            mnemonic.destroy();
            mnemonic = null;
        }
        focused = null;
        popupManager = null;
        // mainPanel holds scrollPanel after the first add; both are destroyed and nulled, so later
        // add and clear calls return at once.
        if(mainPanel != null) {
            mainPanel.destroy();
            mainPanel = null;
        }
        if(scrollPanel != null) {
            scrollPanel.destroy();
            scrollPanel = null;
        }
        handler = null;
        frameListener = null;
        popupListener = null;
        onStateChangedListener = null;
        dismissListener = null;
        attachedTopControl = null;
        anchor = null;
        anchorLocation = null;
    }

    public ISkin getSkin() {
        // Comes from mainPanel, so it is null after clear or destroy.
        if(mainPanel == null) {
            return null;
        }
        return mainPanel.getSkin();
    }

    /**
     * Non-static inner class: besides its popup field it reads the enclosing Popup's
     * frameListener, popupListener and frameSize directly.
     */
    public class PopupImpl extends PopupWindow {

        private Popup popup   = null;
        public PopupImpl(Context cxt, Popup val) {
            super(cxt);
            // Outside-touchable mode lets the interceptor below receive ACTION_OUTSIDE events.
            setOutsideTouchable(true);
            popup = val;

            // An empty BitmapDrawable is the background; the Popup constructor reads its minimum
            // size as the popup's minimum size.
            this.setBackgroundDrawable(new BitmapDrawable());


            // 팝업 외부 터치시 Dismiss 처리를 위한 셋팅
            setTouchInterceptor(new View.OnTouchListener(){
                // Outside touches go to the manager with raw screen coordinates and are consumed.
                // Touches inside extend the auto-dismiss time when it is enabled, record this
                // popup's order and return false so the content still gets the event.
                public boolean onTouch(View v, MotionEvent ev) {

                    if (v == null || ev == null || popup == null || popup.popupManager == null) {
                        return false;
                    }

                    if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        popup.popupManager.manageLifeCycle(0, popup, (int) ev.getRawX(), (int) ev.getRawY());
                        return true;
                    }

                    if ( popup.getEnabledAutoDismiss() ) {
                        popup.popupManager.extendAutoDismissDuration() ;
                    }

                    popup.popupManager.setLastRequestedParentOrder(popup.order);

                    return false;

                }
            });


            // PopupWindow 의 WindowLayoutType 을 서브 패널로 설정한다.
            for(Method method : PopupWindow.class.getMethods()) {
                // setWindowLayoutType is found by name among the public PopupWindow methods and
                // called with TYPE_APPLICATION_SUB_PANEL. The loop stops at the first match; if
                // the call throws, the trace is printed and the default type stays.
                if(method.getName().equals("setWindowLayoutType") ) {
                    try {
                        method.invoke(this, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }

        /**
         * checkShow is false during the attempt and becomes true only after the window is shown
         * and all show state is recorded; showAtLocationReturn reports it. A failed show logs,
         * dismisses and leaves checkShow false, while a null parent or popup returns before
         * touching it.
         */
        @Override
        public void showAtLocation(final View parent, final int gravity, final int posX, final int posY) {

            if (parent == null) {
                return;
            }

            if (popup == null) {
                return;
            }

            popup.checkShow = false;

            try {
                super.showAtLocation(parent, gravity, posX, posY);
                // Cleared only after the platform call succeeds, so a failed show still reads as
                // dismissed.
                popup.dismissedPopup = false;
            } catch (Exception e) {
                DebugLog.d("Popup", getClass().toString() + " :: " + e.getMessage());
                dismiss();
                return;
            }

            // frameListener and frameSize belong to the enclosing Popup, so the frame size taken
            // at show time is stored there.
            if (frameListener != null) {
                frameSize = frameListener.getFrameAbsoluteSize();
            }

            // The requested position is kept, not the measured on-screen position;
            // getShowLocationX and getShowLocationY return it.
            popup.absoluteX = posX;
            popup.absoluteY = posY;

            // anchor is replaced only when parent is an IControl, and anchorLocation only for a
            // Dialog container, so either may keep its value from an earlier show.
            if (parent instanceof IControl) {
                popup.anchor = ControlUtil.toControl(parent);

                if (popup.anchor.getContainerType() == Attribute.ContainerType.Dialog) {

                    // 대화 상자에서는 Anchor 의 절대 위치를 저장한다.
                    int[] outLocation = new int[2];
                    parent.getLocationOnScreen(outLocation);
                    popup.anchorLocation = new Point(outLocation[0], outLocation[1]);
                }
            }

            popup.checkShow = true;
        }

        /**
         * Records the new position after the window moves; the five-argument update used by
         * onSizeChanged is not overridden and leaves these values as they were.
         */
        @Override
        public void update(int x, int y, int width, int height) {

            if (popup == null) {
                return;
            }

            super.update(x, y, width, height);
            popup.absoluteX = x;
            popup.absoluteY = y;
        }

        /**
         * The popup is marked dismissed and its timer cancelled first, then its items are detached
         * and the listener told. Only then is the window closed, and any exception from the
         * platform is logged rather than thrown.
         */
        @Override
        public void dismiss() {
            if (popup == null) {
                return;
            }

            popup.dismissedPopup = true;
            popup.deactivateAutoDismiss();
            popup.detachAll();

            if (popupListener != null) {
                popupListener.onDismissPopup();
            }

            try {
                super.dismiss();
            } catch (Exception e) {
                DebugLog.d("Popup", getClass().toString() + " :: " + e.getMessage());
            }
        }

        /**
         * Drops the back-reference so every override above returns early from now on.
         */
        public void destroy() {
            popup = null;
        }

        protected Popup getPopupVal() {
            return popup;
        }
    }
    
    public PopupImpl getNativeWidget() {
        return nativeWidget;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// 생성자
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public Popup(Context cxt, ISkin skin, PopupManager val, boolean refControl) {

        popupManager = val;
        // Chooses how detachAll and BackgroundLayout.destroy empty the content: in reference mode
        // the controls are only unhooked from the item list and view tree.
        this.refControl = refControl;

        // 생성의 시작(팝업 사용 중)을 리스너에 알림
        if ( popupListener != null) {
            popupListener.onCreatePopup();
        }

        dismissedPopup = false;

        // 구성 요소 초기화
        scrollPanel = new BackgroundLayout(cxt, skin, this);
        // mainPanel must exist before PopupImpl is created, because getViewContext reads the
        // context from mainPanel.
        mainPanel = new BackgroundPanel(cxt, skin, this);
        nativeWidget = new PopupImpl(getViewContext(), this);

        // The minimum size comes from the background drawable set by PopupImpl and reaches
        // scrollPanel through setMinLimitSize, so both panels must be built first.
        Size minLimitSize = new Size(getNativeWidget().getBackground().getMinimumWidth(),
                getNativeWidget().getBackground().getMinimumHeight());
        setMinLimitSize(minLimitSize);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// 변수 접근용
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public Context getViewContext() {
        if(mainPanel == null) {
            return null;
        }
        return mainPanel.getViewContext();
    }

    public int getViewId() {
        return id;
    }

    public void setViewId(int val) {
        id = val;
    }

    /**
     * Matches this popup's own id first. Otherwise it builds pending children through the frame
     * listener before searching mainPanel, so controls that exist only as pending descriptions can
     * still be found.
     */
    public IView findById(int val) {
        if(getViewId() == val) {
            return this;
        }
        createChildElements();
        if(mainPanel != null) {
            IView find = mainPanel.findById(val);
            if(find != null)
                return find;
        }
        return null;
    }

    public void invalidateView() {
        if(mainPanel == null) {
            return;
        }
        mainPanel.invalidateView();
    }

    public void updateView(int val) {
        if(mainPanel == null) {
            return;
        }
        mainPanel.updateView(val);
    }

    public ChildElements getChildElements() {
        return childElements;
    }

    /**
     * A null or empty set is stored as null, which the forwarding methods treat as children
     * already created.
     */
    public void setChildElements(ChildElements val) {
        if(val == null || val.getCount() <= 0) {
            childElements = null;
        }
        else {
            childElements = val;
        }
    }

    /**
     * Runs at most once per set of pending children and needs a frame listener; without one the
     * children stay pending.
     */
    public void createChildElements() {
        if(getChildElements() == null) {
            return;
        }
        if(getFrameListener() == null) {
            return;
        }
        getFrameListener().createChild(this);
        childElements = null; // 더이상 필요없다.
    }

    public void resetChildElements() {
        childElements = null;
    }

    /**
     * While children are pending, resource, memory-trim and keyboard-change notices are not
     * forwarded to mainPanel.
     */
    public void changeResource() {
        if(mainPanel == null) {
            return;
        }
        if(childElements == null) {
            mainPanel.changeResource();
        }
    }

    public void onChangedDensity() {
        if(mainPanel != null) {
            mainPanel.onChangedDensity();
        }
    }

    public void onTrimMemoryUiHidden() {
        if(mainPanel == null) {
            return;
        }
        if(childElements == null) {
            mainPanel.onTrimMemoryUiHidden();
        }
    }

    public IView getParentView() {
        return parent;
    }

    public void setParentView(IView val) {
        parent = val;
    }

    public void onChangeBTKeyboard(boolean connect){
        if(mainPanel == null) {
            return;
        }
        if(childElements == null) {
            mainPanel.onChangeBTKeyboard(connect);
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// 컨트롤 추가
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public void add(IControl ctrl) {
        // The control's own width and height are passed as the two int arguments, which the other
        // overload uses as the window width and height on the first add.
        add(ctrl, ctrl.getControlWidth(), ctrl.getControlHeight());
    }

    /**
     * Each control is appended to scrollPanel at index -1. Only the first call, while mainPanel is
     * empty, installs scrollPanel into mainPanel, makes mainPanel the window content, sizes the
     * window from posX and posY, and makes ctrl the top control that keyboard navigation reads.
     * Later calls leave the size and top control unchanged.
     */
    public void add(IControl ctrl, int posX, int posY) {

        if(ctrl == null) {
            return;
        }

        if(mainPanel == null) {
            return;
        }

        if(scrollPanel == null) {
            return;
        }

        // 스크롤 팹인 백그라운드 고정, 메인패널 구성부터한번만
        scrollPanel.insert(-1, ctrl, posX, posY);

        if(mainPanel.getCount() == 0) {
            mainPanel.add(scrollPanel);
            getNativeWidget().setContentView(mainPanel.getNativeWidget());
            mainPanel.setParentView(this);
            setWidth(posX);
            setHeight(posY);
            attachedTopControl = ctrl; // 이 컨트롤로 설정

            // Resetting the items of the new base panel starts the popup with no keyboard cursor.
            initLinkItem(IKeyboardSupport.KeyType.Init);
            focused = null;

        }
    }

    /**
     * Checks only the direct items of the inner LinearPanel, by identity.
     */
    public boolean contains(IControl ctrl) {
        if(scrollPanel == null) {
            return false;
        }
        if(scrollPanel == null) {
            return false;
        }
        return scrollPanel.contains(ctrl);
    }

    /**
     * Called from dismiss. In reference mode the items are removed from the list and view tree
     * only; otherwise scrollPanel.clear also nulls its inner panel and horizontal scroller, after
     * which contains returns false and setFrameListener does nothing.
     */
    public void detachAll() {

        if(scrollPanel == null) {
            return;
        }

        if(refControl) {
            // 레퍼런스 타입 사용법
            scrollPanel.panel.getItems().clear();
            scrollPanel.panel.getNativeWidget().removeAllViews();
        }
        else {
            // 통상
            scrollPanel.clear();
        }
    }

    /**
     * Detaches the content view before destroying mainPanel and drops scrollPanel too. Afterwards
     * add, the limit sizes and keyboard scrolling do nothing until setMainPanel or setRefMainPanel
     * supplies a panel.
     */
    public void clear() {

        if(mainPanel == null) {
            return;
        }

        if(nativeWidget != null) {
            nativeWidget.setContentView(null);
        }
        mainPanel.destroy();
        mainPanel = null;
        scrollPanel = null;

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// PopupWindow 인터페이스
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public void setTouchInterceptor(View.OnTouchListener l) {
        // The PopupWindow-style methods below forward to nativeWidget and return 0 or false, or do
        // nothing, once it is null. Replacing the touch interceptor also replaces the
        // outside-touch handling installed by PopupImpl.
        PopupImpl widget = getNativeWidget();
        if(widget == null) {
            return;
        }
        widget.setTouchInterceptor(l);
    }
    public void setOutsideTouchable(boolean touchable) {
        PopupImpl widget = getNativeWidget();
        if(widget == null) {
            return;
        }
        widget.setOutsideTouchable(touchable);
    }
    public int getWidth() {
        PopupImpl widget = getNativeWidget();
        if(widget == null) {
            return 0;
        }
        return widget.getWidth();
    }
    public void setWidth(int width) {
        PopupImpl widget = getNativeWidget();
        if(widget == null) {
            return;
        }
        widget.setWidth(width);
    }
    public int getHeight() {
        PopupImpl widget = getNativeWidget();
        if(widget == null) {
            return 0;
        }
        return widget.getHeight();
    }
    public void setHeight(int height) {
        PopupImpl widget = getNativeWidget();
        if(widget == null) {
            return;
        }
        widget.setHeight(height);
    }
    public boolean isShowing() {
        PopupImpl widget = getNativeWidget();
        if(widget == null) {
            return false;
        }
        return widget.isShowing();
    }
    public void update(int x, int y, int width, int height) {
        PopupImpl widget = getNativeWidget();
        if(widget == null) {
            return;
        }
        widget.update(x, y, width, height);
    }
    public void dismiss() {
        PopupImpl widget = getNativeWidget();
        if(widget == null) {
            return;
        }
        widget.dismiss();
    }
    /**
     * The listener is remembered only when a window exists, so getOnDismissListener returns what
     * the window was given.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        PopupImpl widget = getNativeWidget();
        if(widget == null) {
            return;
        }
        dismissListener = onDismissListener;
        widget.setOnDismissListener(onDismissListener);
    }

    public PopupWindow.OnDismissListener getOnDismissListener() {
        return dismissListener;
    }

    public void showAtLocation(Frame parent, int pos, int x, int y) {
        // parent must not be null, since its native view is read unconditionally.
        showAtLocation(parent.getNativeWidget(), pos, x, y);
    }
    public void showAtLocation(View parent, int pos, int x, int y) {
        PopupImpl widget = getNativeWidget();
        if(widget == null) {
            return;
        }
        widget.showAtLocation(parent, pos, x, y);
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// 멤버 함수
    ////////////////////////////////////////////////////////////////////////////////////////////////
    
    // 리스너
    private IPopupListener popupListener = null;
    private OnStateChangedListener onStateChangedListener = null;
    private PopupWindow.OnDismissListener dismissListener = null;

    public IControl getAnchor() {
        return anchor;
    }

    public Point getAnchorLocation() {
        return anchorLocation;
    }

    /**
     * A zero measured width triggers a measure with both specs 0, which is UNSPECIFIED with size
     * 0, so the panel reports its natural size before any layout.
     */
    public int getMeasuredWidth() {
        if(mainPanel == null) {
            return 0;
        }
        if(mainPanel.getMeasuredWidth() == 0) {
            mainPanel.measure(0,0);
        }

        return mainPanel.getMeasuredWidth();
    }
    public int getMeasuredHeight() {
        if(mainPanel == null) {
            return 0;
        }
        if(mainPanel.getMeasuredHeight() == 0) {
            mainPanel.measure(0,0);
        }

        return mainPanel.getMeasuredHeight();
    }

    /* 이하 팝업 매니져에 의한 제어 기능을 위해 추가된 코드 */

    static class AutoDismissHandler extends Handler {

        private PopupManager popupManager;

        /**
         * The no-argument Handler constructor binds to the calling thread's Looper, so
         * activateAutoDismiss must run on a thread that has one.
         */
        public AutoDismissHandler(PopupManager popupManager) {
            this.popupManager = popupManager;
        }

        /**
         * Static nested, so a pending message holds only the manager. Any message calls
         * requestAllDismiss, whatever its what value.
         */
        @Override
        public void handleMessage(Message msg) {
            popupManager.requestAllDismiss();
        }
    }

    /**
     * Clamps the height of the caller's Size in place to the skin's PopupMaxHeight when both are
     * nonzero: 800 against a skin value of 600 becomes 600. A zero side means no cap in
     * BackgroundLayoutImpl.onMeasure.
     */
    public void setMaxLimitSize(Size limitSize) {

        if(scrollPanel == null) {
            return;
        }

        if (limitSize.getHeight() != 0 && getSkin().getSize(SizeInfo.Type.PopupMaxHeight) != 0) {
            // 부모 값과 스킨 데이터 중 작은 값으로 설정
            limitSize.setHeight(Math.min(limitSize.getHeight(), getSkin().getSize(SizeInfo.Type.PopupMaxHeight)));
        }

        if(scrollPanel != null) {
            scrollPanel.setMaxLimitSize(limitSize);
            scrollPanel.invalidateView();
        }
    }

    /**
     * The Size is stored by reference and applied in onMeasure as a lower bound on both sides.
     */
    public void setMinLimitSize(Size limitSize) {
        if(scrollPanel == null) {
            return;
        }
        if(scrollPanel != null) {
            scrollPanel.setMinLimitSize(limitSize);
            scrollPanel.invalidateView();
        }
    }

    /**
     * Does nothing unless enabled. Otherwise it cancels any pending timer and posts a fresh empty
     * message delayed by autoDismissDuration milliseconds, so each call restarts the countdown.
     */
    public void activateAutoDismiss() {

        if ( !getEnabledAutoDismiss() ) {
            return ;
        }

        deactivateAutoDismiss();

        handler = new AutoDismissHandler(popupManager);
        handler.sendEmptyMessageDelayed(0, autoDismissDuration);

        activatedAutoDismiss = true;
    }

    /**
     * Removes the pending what-0 message and drops the handler; the next activateAutoDismiss
     * creates a new one.
     */
    public void deactivateAutoDismiss() {

        if(handler == null) {
            return;
        }

        activatedAutoDismiss = false;

        handler.removeMessages(0);
        handler = null;
    }

    /**
     * A failed show gives false. A null window or null parent returns without touching checkShow,
     * so the previous result is reported.
     */
    public boolean showAtLocationReturn(View parent, int pos, int x, int y) {
        this.showAtLocation(parent, pos, x, y);
        return checkShow;
    }

    public boolean isKeyboardFocused() {
        return focused != null;
    }

    // 축이 반대인 팝업은 높이 변화만큼 위치를 보정한다.
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if(!isVerticalAxisOpposition) {
            return;
        }

        // direction is 1 when the height grew and -1 when it shrank or stayed equal; diff is the
        // absolute change, so equal heights give 0 and nothing moves.
        int direction;
        if(Math.max(h, oldh) == oldh) {
            direction = -1;
        }
        else if(Math.max(h, oldh) == h) {
            direction = 1;
        }
        else {
            direction = 0;
        }

        int diff = Math.max(h, oldh) - Math.min(h, oldh);
        if(diff > 0) {
            // Growth moves the window up by the change: going from 200 to 260 high, diff is 60 and
            // the new top is the current screen top minus 60. Shrinking moves it down by the same
            // amount. Width -1 leaves the width as it is, and true forces the update.
            if(direction == 1) {
                int posY = getAbsoluteY() - diff;
                getNativeWidget().update(getAbsoluteX(), posY, -1, h, true);
                return;
            }
            if(direction == -1) {
                int posY = getAbsoluteY() + diff;
                getNativeWidget().update(getAbsoluteX(), posY, -1, h, true);
            }
        }
    }

    /**
     * Sends keyType to every non-null item and turns its focus flag off; it leaves focused and
     * focusedIndex alone, so callers reset them.
     */
    private void initLinkItem(IKeyboardSupport.KeyType keyType) {
        Panel panel = getBasePanel();
        if(panel == null) {
            return;
        }
        int nCnt = panel.getCount();
        for(int n=0; n<nCnt; ++n) {
            IControl control = panel.getAt(n);
            if(control != null) {
                control.keyboardProc(keyType);
                control.setKeyboardFocus(false);
            }
        }
    }

    /**
     * Resets all items, then puts the cursor on index 0 without lighting it. It returns null when
     * there is no base panel or the panel is empty; keyboardProc's tail lights the returned item,
     * while initFocusedLinkItemFocus lights it directly.
     */
    public IControl initFocusedLinkItem() {
        Panel panel = getBasePanel();
        if(panel == null) {
            return null;
        }
        initLinkItem(IKeyboardSupport.KeyType.Init);
        focused = null;
        if(panel.getCount() > 0) {
            focused = panel.getAt(0);
        }
        focusedIndex = 0;
        return focused;
    }

    public void initFocusedLinkItemFocus() {
        initFocusedLinkItem();
        if(focused != null) {
            focused.setKeyboardFocus(true);
        }
    }

    public void initFocusedLinkNoItemFocus() {
        // The same reset as initFocusedLinkItem, without choosing an item.
        initLinkItem(IKeyboardSupport.KeyType.Init);
        focused = null;
    }

    // 최상위 컨트롤의 클래스 이름으로 아이템을 가진 패널을 찾는다.
    private Panel getBasePanel() {
        // Matches the exact simple class name, so a subclass of LinearPanel or Link with another
        // name yields null, as does any other top control. Keyboard navigation, hover resets and
        // index tracking then have no items to work with.
        if(attachedTopControl != null) {
            if(attachedTopControl.getClass().getSimpleName().compareTo("LinearPanel") == 0) {
                return (LinearPanel) attachedTopControl;
            }
            if(attachedTopControl.getClass().getSimpleName().compareTo("Link") == 0) {
                return ((Link) attachedTopControl).getPanel();
            }
        }
        return null;
    }

    /**
     * Turns off the old item's flag but does not light the new one; the index follows only if
     * control is found in the base panel.
     */
    public void setFocusedControl(IControl control) {
        if(focused != null) {
            focused.setKeyboardFocus(false);
        }
        focused = control;
        setFocusedIndex(control);
    }

    private void setFocusedIndex(IControl control) {
        Panel panel = getBasePanel();
        if(panel == null) {
            return;
        }
        if(panel.getItems() == null) {
            return;
        }
        // The scan has no early exit, so if a control appears twice the later index wins; a
        // control not found leaves focusedIndex unchanged.
        for(int n=0; n<panel.getCount(); ++n) {
            IControl item = panel.getAt(n);
            if(item != null && control == item) {
                focusedIndex = n;
            }
        }
    }

    public LinearPanel getMainPanel() {
        return mainPanel;
    }

    /**
     * clear destroys the old mainPanel and also drops scrollPanel, so limit sizes, contains and
     * keyboard scrolling become no-ops after this swap.
     */
    public void setMainPanel(LinearPanel panel) {
        clear();
        mainPanel = panel;
        getNativeWidget().setContentView(mainPanel.getNativeWidget());
        mainPanel.setParentView(this);
    }

    /**
     * Swaps the content panel without destroying the old one and keeps scrollPanel.
     */
    public void setRefMainPanel(LinearPanel panel) {
        mainPanel = panel;
        getNativeWidget().setContentView(mainPanel.getNativeWidget());
        mainPanel.setParentView(this);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// 멤버 변수
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private LinearPanel mainPanel;
    /**
     * Built by the constructor; it sits inside mainPanel once the first control is added.
     */
    private BackgroundLayout scrollPanel;

    private boolean refControl = false;

    /**
     * The first control added; getBasePanel derives the navigable items from it.
     */
    private IControl attachedTopControl;
    private Point anchorLocation;

    private IControl anchor;
    /**
     * Position last passed to showAtLocation or the four-argument update, whereas getAbsoluteX
     * reads mainPanel's current on-screen position.
     */
    private int absoluteX;
    private int absoluteY;

    /**
     * True only after a show has completed in PopupImpl.showAtLocation.
     */
    private boolean checkShow = false;
    private boolean activatedAutoDismiss = false;

    /**
     * Delay in milliseconds for the auto-dismiss message; 0 until setAutoDismissDuration is
     * called.
     */
    private int autoDismissDuration;
    private boolean enabledAutoDismiss = false;

    private final int messageIdentifier = 0;
    /**
     * Set true in BackgroundPanelImpl.onAttachedToWindow.
     */
    private boolean attachedToWindow = false;

    private boolean isVerticalAxisOpposition = false;	// 팝업 그리는 축이 실행 축에 반대일경우

    /* 엔드 포인트 선택된채 dismiss되도록 처리한다 */
    private boolean endPointDismiss = false;
    private boolean endPointMaintainPopup = false;
    /* **************************************************** */

    private boolean hovered = false;
    
    /**
     * Starts true, becomes false in the constructor and after each successful show, and true again
     * on dismiss.
     */
    private boolean dismissedPopup = true;
    
    private boolean radiousBorder = true;

    private boolean contextPopup = false;

    private Size frameSize = null;       // 팝업 표시 시의 Frame 사이즈

    private boolean disableKeyboardProc = false;	// 키보드 이벤트 처리 불가능 설정 변수
    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// 멤버 접근용 함수
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public static interface OnStateChangedListener {
        /**
         * Called after hover dispatch with the hovered state at that moment; only the first entry
         * and the exit trigger it.
         */
        void onHoverChanged(Popup popup, boolean isHovered);
    }

    // TODO:메인패널의 어떤 위치에 그려져도 현 구현대로 성립되는가?
    public void getLocationOnScreen(int[] location) {
        // Leaves location untouched when mainPanel is null, so getAbsoluteX and getAbsoluteY then
        // return 0 from their fresh arrays.
        if(mainPanel == null) {
            return;
        }
        getMainPanel().getNativeWidget().getLocationOnScreen(location);
    }

    public boolean isActivatedAutoDismiss() {
        return activatedAutoDismiss;
    }

    public boolean getEnabledAutoDismiss() {
        return enabledAutoDismiss;
    }

    public void setEnabledAutoDismiss(boolean enabled) {
        enabledAutoDismiss = enabled;
    }

    public IControl getAttachedTopControl() {
        return attachedTopControl;
    }

    public int getAbsoluteX() {
        final int[] xy = new int[2];
        getLocationOnScreen(xy);
        return xy[0];
    }

    public int getAbsoluteY() {
        final int[] xy = new int[2];
        getLocationOnScreen(xy);
        return xy[1];
    }

    public int getShowLocationX() {
        return absoluteX;
    }
    public int getShowLocationY() {
        return absoluteY;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int val) {
        order = val;
    }
    public IFrameListener getFrameListener() {
        return frameListener;
    }

    public void setFrameListener(IFrameListener listener) {
        // The first non-null assignment wins, and later ones are logged and ignored; scrollPanel
        // must still exist when this is called.
        if(frameListener != null) {
            DebugLog.d("Control",  "FrameListener 는 재지정하면 안됩니다.");
            return;
        }
        frameListener = listener;
        scrollPanel.setFrameListener(listener);
    }


    public void setAutoDismissDuration(int time) {
        autoDismissDuration = time;
    }

    public boolean isAttachedToWindow() {
        return attachedToWindow;
    }

    public IPopupListener getPopupListener() {
        return popupListener;
    }

    public void setPopupListener(IPopupListener popupListener) {
        this.popupListener = popupListener;
    }

    public boolean getVerticalAxisOpposition() {
        return isVerticalAxisOpposition;
    }

    public void setVerticalAxisOpposition(boolean on) {
        isVerticalAxisOpposition = on;
    }

    public void setEndPointDismiss(boolean endPointDismiss) {
        this.endPointDismiss = endPointDismiss;
    }

    public void setEndPointMaintainPopup(boolean endPointMaintainPopup) {
        this.endPointMaintainPopup = endPointMaintainPopup;
    }


    public boolean isEndPointDismiss() {
        return endPointDismiss;
    }

    public boolean isEndPointMaintainPopup() {
        return endPointMaintainPopup;
    }

    public boolean isDismissedPopup() {
        return dismissedPopup;
    }

    public boolean isRadiousBorder() {
        return radiousBorder;
    }

    public void setRadiousBorder(boolean radiousBorder) {
        this.radiousBorder = radiousBorder;
    }

    public OnStateChangedListener getOnStateChangedListener() {
        return onStateChangedListener;
    }

    public boolean isHovered() {
        return hovered;
    }

    public boolean isContextPopup() {
        return contextPopup;
    }

    public void setContextPopup(boolean contextPopup) {
        this.contextPopup = contextPopup;
    }

    public boolean getDisableKeyboardProc() {
        return disableKeyboardProc;
    }

    public void setDisableKeyboardProc(boolean disableKeyboardProc) {
        this.disableKeyboardProc = disableKeyboardProc;
    }

    public Size getFrameSizeAtPopup() {
        return frameSize;
    }

    public void setFrameSizeAtPopup(Size sz) {
        this.frameSize = sz;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// 하부 클래스
    ////////////////////////////////////////////////////////////////////////////////////////////////
    class BackgroundLayout extends VertScrollPanel {
        /**
         * Upper bound used in onMeasure; a zero width or height means that side is not capped.
         */
        private Size maxLimitSize = null;
        private Size minLimitSize = null;
        /**
         * The LinearPanel inside the horizontal scroller that actually holds the popup's controls.
         */
        private LinearPanel panel = null;
        private HorizScrollPanel horizontalScroll = null;

        /**
         * Counts only up to 1; the second onLayout ends the window in which a requestChildFocus
         * can be ignored.
         */
        private int onLayoutCallCnt = 0;
        // 최초 requestChildFocus 요청을 한 번 무시하기 위한 플래그
        private boolean limitRequestChildFocus = true;

        /**
         * The enclosing popup, nulled on destroy; onMeasure reads its mainPanel.
         */
        private Popup popup;
        public class BackgroundLayoutImpl extends VertScrollPanelImpl {

            public BackgroundLayoutImpl(Context context, VertScrollPanel val) {
                super(context, val);
            }

            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

                // Measures the content at its natural size, then fits the result between the
                // limits. For example, content 400 wide under an AT_MOST spec with a max width of
                // 300 becomes 300, while under an EXACTLY spec the max width is ignored.
                VertScrollPanel panel = getOwner();
                if(panel == null) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }

                Panel mainPanel = panel.getMainPanel();
                if(mainPanel == null) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }

                // Both specs keep the parent's size but are UNSPECIFIED, so the content reports
                // its full natural size.
                mainPanel.measure(
                        MeasureSpec.makeMeasureSpec(
                                MeasureSpec.getSize(widthMeasureSpec),
                                MeasureSpec.UNSPECIFIED
                        ),
                        MeasureSpec.makeMeasureSpec(
                                MeasureSpec.getSize(heightMeasureSpec),
                                MeasureSpec.UNSPECIFIED
                        )
                );

                // FIXME Phone UI 임시코드
                if(	mainPanel.getSkin().isPhoneUI() &&
                                 Popup.this.isContextPopup() &&
                                 mainPanel.getMeasuredWidth() > mainPanel.getSkin().getPhoneContextPopupWidth() ) {
                    // A context popup on a phone skin that came out wider than the skin's phone
                    // popup width is measured again with that width as EXACTLY.
                    mainPanel.measure(
                            MeasureSpec.makeMeasureSpec(
                                    MeasureSpec.getSize(mainPanel.getSkin().getPhoneContextPopupWidth()),
                                            MeasureSpec.EXACTLY
                            ),
                            mainPanel.getMeasuredHeight()
                    );
                }

                // FIXME: 전체 화면이 작을 경우에는 어떻게 해야할지 고민해보자..
                int width = mainPanel.getMeasuredWidth();
                int height = mainPanel.getMeasuredHeight();

                // A cap applies only when the parent gives AT_MOST on that side and the limit is
                // nonzero.
                if(maxLimitSize != null) {

                    if(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                        if(maxLimitSize.getWidth() != 0) {
                            if(width > maxLimitSize.getWidth()) {
                                width = maxLimitSize.getWidth();
                            }
                        }
                    }

                    if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                        if(maxLimitSize.getHeight() != 0) {
                            // mainPanelMesuredH is the height-spec size BackgroundPanel last
                            // received. When it is nonzero, below both the limit and the content,
                            // and the content exceeds the limit, it is used plus top padding minus
                            // bottom padding. With content 900, limit 700 and a recorded 500, the
                            // height is 500 plus that difference; with no recorded value it is
                            // capped at 700.
                            int mainPanelMesuredH = ((BackgroundPanel) popup.getMainPanel()).mainPanelMesuredH;
                            if( 0 != mainPanelMesuredH && mainPanelMesuredH < maxLimitSize.getHeight() && mainPanelMesuredH < height && maxLimitSize.getHeight() < height ) {
                                height = mainPanelMesuredH + popup.getMainPanel().getControlPaddingTop() - popup.getMainPanel().getControlPaddingBottom();
                            }
                            else if(height > maxLimitSize.getHeight()) {
                                height = maxLimitSize.getHeight();
                            }
                        }
                    }
                }

                // The minimum is applied after the caps, so it wins when the two conflict.
                if(minLimitSize != null) {
                    if(width < minLimitSize.getWidth()) {
                        width = minLimitSize.getWidth();
                    }
                    if(height < minLimitSize.getHeight()) {
                        height = minLimitSize.getHeight();
                    }
                }

                // The horizontal scroller gets the final width but the content's full height, so
                // the vertical scroller can scroll across the whole content while showing only
                // height.
                horizontalScroll.measure(
                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(mainPanel.getMeasuredHeight(), MeasureSpec.EXACTLY));

                setMeasuredDimension(width, height);

                horizontalScroll.resetAutoEnableScroll();
                panel.resetAutoEnableScroll();
            }

            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                super.onLayout(changed, left, top, right, bottom);

                // The first layout only counts; from the second layout on, requestChildFocus is
                // always passed through.
                if(onLayoutCallCnt > 0){
                    limitRequestChildFocus = false;
                }
                else {
                    onLayoutCallCnt++;
                }
            }

            @Override
            public void requestChildFocus(View child, View focused)
            {
                // The first request before that point is dropped and clears the flag, so at most
                // one request is ever swallowed.
                if(limitRequestChildFocus){
                    limitRequestChildFocus = false;
                } else {
                    super.requestChildFocus(child, focused);
                }
            }
        }


        /**
         * Nests a HorizScrollPanel holding a LinearPanel inside this vertical scroller, so content
         * beyond the limits scrolls both ways. panel is re-read from the scroller so it refers to
         * what the scroller holds, and the scroller is passed to ScrollManager.remove.
         */
        public BackgroundLayout(Context context, ISkin skin, Popup parent) {
            super(context, skin);
            popup = parent;

            setWillNotDraw(false);
            panel = new LinearPanel(context, skin);    // 가로 스크롤 사용을 위한 패널
            panel.setControlWidth(-1);
            panel.setControlHeight(-2);
            panel.setWillNotDraw(false);
            HorizScrollPanel hscroll = new HorizScrollPanel(context, skin);
            hscroll.setControlWidth(-1);
            hscroll.setControlHeight(-2);
            hscroll.setMainPanel(panel);
            hscroll.setVisibleScroll(true);
            hscroll.setVisibleScrollAtChangedVisible(true);
            setMainPanel(hscroll);
            horizontalScroll = hscroll;
            panel = (LinearPanel)hscroll.getMainPanel();
            ScrollManager.remove(hscroll);
        }

        /**
         * In reference mode the inner panel's items and views are detached before super.destroy,
         * as in detachAll.
         */
        public void destroy() {
            if(popup != null) {
                // 참조 컨트롤 타입일때
                if(popup.refControl && panel != null) {
                    panel.getItems().clear();
                    panel.getNativeWidget().removeAllViews();
                }
                popup = null;
            }
            super.destroy();
            horizontalScroll = null;
            panel = null;
        }

        /**
         * Created lazily as a BackgroundLayoutImpl so the scroller gets the custom measure, layout
         * and focus handling above.
         */
        public ViewGroup getNativeWidget() {
            if(nativeWidget == null) {
                nativeWidget = new BackgroundLayoutImpl(getViewContext(), this);
            }
            return nativeWidget;
        }

        /**
         * After super.clear the inner panel and horizontal scroller are gone, which turns contains
         * and setFrameListener into no-ops.
         */
        public void clear() {
            super.clear();
            horizontalScroll = null;
            panel = null;
        }

        /**
         * Passes the listener to this scroller and the inner horizontal scroller; nothing is set
         * once horizontalScroll is null.
         */
        public void setFrameListener(IFrameListener listener) {
            if(horizontalScroll == null) {
                return;
            }
            super.setFrameListener(listener);

            horizontalScroll.setFrameListener(listener);
        }

        public boolean contains(IControl ctrl) {
            if(ctrl == null) {
                return false;
            }
            if(panel == null) {
                return false;
            }
            int nCnt = panel.getCount();
            for(int n=0; n<nCnt; ++n) {
                IControl control = panel.getAt(n);
                if(control == ctrl) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Goes through the native view, so the first request may be swallowed by
         * BackgroundLayoutImpl.
         */
        private void requestChildFocus(View child, View focused)
        {
            ViewGroup nativeWidget = getNativeWidget();
            if(nativeWidget == null) {
                return;
            }
            nativeWidget.requestChildFocus(child, focused);
        }

        public void setMaxLimitSize(Size limitSize) {
            maxLimitSize = limitSize;
        }

        public void setMinLimitSize(Size limitSize) {
            minLimitSize = limitSize;
        }
    }

    class BackgroundPanel extends LinearPanel {

        private Popup popup = null;
        /**
         * Size of the last height spec received while the popup is not axis-opposed; 0 until then,
         * and read by BackgroundLayoutImpl.onMeasure.
         */
        private int mainPanelMesuredH = 0;

        public BackgroundPanel(Context cxt, ISkin skin, Popup val) {
            super(cxt, skin);
            popup = val;
            setWillNotDraw(false);
        }

        /**
         * Created lazily as a BackgroundPanelImpl so measuring, hover and attach handling below
         * apply.
         */
        public ViewGroup getNativeWidget() {
            if(nativeWidget == null) {
                nativeWidget = new BackgroundPanelImpl(getViewContext(), this);
            }
            return nativeWidget;
        }

        public class BackgroundPanelImpl extends LinearPanelImpl {
            public BackgroundPanelImpl(Context context, LinearPanel val) {
                super(context, val);
            }

            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

                // Lets the skin prepare the popup frame before each measure, then measures with
                // the height spec from convertHeightMeasureSpec; without an owner or skin the spec
                // passes through unchanged.
                BackgroundPanel panel = (BackgroundPanel)getOwner();
                ISkin skin = BackgroundPanel.this.getSkin();
                if(panel == null || skin == null) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }
                if(skin != null && panel.popup != null) {
                    skin.initDrawPopup(panel, panel.popup);
                }

                super.onMeasure(widthMeasureSpec, convertHeightMeasureSpec(heightMeasureSpec));
            }

            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                BackgroundPanel panel = (BackgroundPanel)getOwner();
                if(panel == null) {
                    return;
                }

                // The first sizing, where the old width or height is 0, is not reported, so only
                // later resizes can shift an axis-opposed popup.
                if(panel.popup != null && oldw != 0 && oldh != 0) {
                    panel.popup.onSizeChanged(w, h, oldw, oldh);
                }
                super.onSizeChanged(w, h, oldw, oldh);
            }
            @Override
            protected void onAttachedToWindow() {

                // Marks the popup attached and tells its listener the popup is shown; with no
                // owner or popup nothing happens.
                BackgroundPanel panel = (BackgroundPanel)getOwner();
                if(panel == null) {
                    return;
                }
                if(panel.popup == null) {
                    return;
                }

                panel.popup.attachedToWindow = true;
                if(panel.popup.getPopupListener() != null) {
                    panel.popup.getPopupListener().onShowPopup();
                }
            }

            @Override
            protected boolean dispatchHoverEvent(MotionEvent event) {

                if(event == null) {
                    return false;
                }

                BackgroundPanel panel = (BackgroundPanel)getOwner();
                if(panel == null) {
                    return false;
                }

                if(panel.popup == null) {
                    return false;
                }

                // Only the first ENTER or MOVE after an EXIT does work: it sets hovered and resets
                // menu-like items of the base panel whose screen rectangle does not contain the
                // pointer. Repeated moves skip the listener; EXIT clears hovered and notifies;
                // other actions do neither.
                boolean listenerCheckEnable = true;
                switch (event.getAction()) {
                case MotionEvent.ACTION_HOVER_ENTER:
                case MotionEvent.ACTION_HOVER_MOVE: {
                        if(panel.popup.hovered) {
                            listenerCheckEnable = false;
                            break;
                        }
                        panel.popup.hovered = true;
                        Panel panel2 = panel.popup.getBasePanel();
                        if ( panel2 != null ) {
                            int count = panel2.getCount();
                            for( int n=0; n < count; ++n) {
                                IControl control = panel2.getAt(n);
                                if(control == null) {
                                    continue;
                                }

                                View widget = ControlUtil.toView(control);
                                if(widget == null) {
                                    continue;
                                }

                                float eventX = event.getRawX();
                                float eventY = event.getRawY();


                                int[] position = new int[2];
                                widget.getLocationOnScreen(position);
                                // Built from the screen location plus measured size, matching the
                                // event's raw screen coordinates.
                                Rect r = new Rect(position[0], position[1], position[0] + widget.getMeasuredWidth(), position[1] + widget.getMeasuredHeight());

                                if(!r.contains((int) eventX, (int) eventY)) {
                                    switch (control.getContainerType()) {
                                        case MenuBar:
                                        case ToolBar:
                                        case ToolBox:
                                        case Popup:
                                        case ContextMenu:
                                            // The focus flag is saved and restored because the
                                            // Init key may change it.
                                            boolean keyboardFocus = control.getKeyboardFocus();
                                            control.keyboardProc(IKeyboardSupport.KeyType.Init);
                                            control.setKeyboardFocus(keyboardFocus);
                                            break;

                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    panel.popup.hovered = false;
                    break;
                default:
                    listenerCheckEnable = false;
                    break;
                }

                // The listener runs after normal dispatch, with the hovered value set above.
                boolean ret = super.dispatchHoverEvent(event);
                if (listenerCheckEnable) {
                    if (panel.popup.onStateChangedListener != null) {
                        panel.popup.onStateChangedListener.onHoverChanged(panel.popup, panel.popup.hovered);
                    }
                }
                return ret;
            }

            /**
             * For an axis-opposed popup, or one with no popup, the height becomes AT_MOST the
             * measured height of the window's root view, which needs the context to be an
             * Activity. Otherwise the spec is kept and its size recorded; a null owner gives 0,
             * that is UNSPECIFIED with size 0.
             */
            private int convertHeightMeasureSpec(int heightMeasureSpec) {
                int convertMeasuredSpec = heightMeasureSpec;

                BackgroundPanel tpPopup = (BackgroundPanel) getOwner();
                if(tpPopup == null) {
                    return 0;
                }

                if( tpPopup.popup == null || tpPopup.popup.getVerticalAxisOpposition() )
                {
                    //윈도우의 전체 크기에대한 값으로 변환한다.
                    convertMeasuredSpec = MeasureSpec.makeMeasureSpec(((Activity)BackgroundPanel.this.getViewContext()).getWindow().getDecorView().getRootView().getMeasuredHeight(), MeasureSpec.AT_MOST) ;
                }
                else
                {
                    mainPanelMesuredH = MeasureSpec.getSize(heightMeasureSpec);
                }
                return convertMeasuredSpec;
            }
        }

        /**
         * Draws nothing at all when skin, canvas or popup is missing; otherwise the skin frame is
         * drawn after the children, using the popup's rounded-border setting.
         */
        public void draw(Canvas canvas) {
            ISkin skin = getSkin();
            if(skin == null) {
                return;
            }
            if(canvas == null) {
                return;
            }
            if(popup == null) {
                return;
            }

            super.draw(canvas);
            if(skin != null) {
                skin.drawPopup(this, canvas, popup.radiousBorder);
            }
        }

        /**
         * Gaining focus reports this panel to its parent view and records view. Losing focus
         * passes false, with no view, to each direct item and leaves the parent alone.
         */
        public void touchedKeyboardFocus(IView view, boolean on) {
            if ( on )
            {
                if ( getParentView() != null )
                    getParentView().touchedKeyboardFocus(this, on);
                if ( view!= null )
                    setFocusedControl((IControl)view);
            }
            else
            {
                Panel panel = this ;
                if ( panel.getItems() != null ) {
                    int size = panel.getItems().size() ;
                    for(int nCnt=0;  nCnt <  size; ++nCnt)
                    {
                        IControl control =  panel.getItems().get(nCnt);
                        if ( control != null )
                            control.touchedKeyboardFocus(null, false);
                    }
                }

            }
        }
    }
}
