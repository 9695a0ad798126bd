/*
 * Wraps a Panel and exposes it as an IView, forwarding nearly every call to that panel. The
 * constructor registers the container as the panel's parent, so calls the panel makes upward reach
 * this object, and setParentView repeats that registration. After destroy clears the panel
 * reference, each forwarding method returns a fixed default such as null, false, 0, -1 or
 * View.INVISIBLE instead of calling into it. Child elements are held separately: only a non-empty
 * set is kept, and createChildElements hands this container to the frame listener and then drops
 * the stored set.
 */
package com.lordedor.androidpc.common.control.container;

import android.content.Context;
import android.view.View;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.skin.ISkin;

import java.util.List;

public class Container implements IView {

    /**
     * Set only through setParentView, and only while the panel still exists; destroy clears it.
     */
    private IView parent;
    /**
     * Non-null from construction until destroy, which is the only place it becomes null; the null
     * checks throughout the class cover calls made after destroy.
     */
    private Panel mainPanel;

    private ChildElements childElements;

    /**
     * The panel must not be null, because setParentView is called on it at once.
     */
    public Container(Panel panel) {
        mainPanel = panel;
        mainPanel.setParentView(this);
    }

    @Override
    public IMnemonic getMnemonic() {
        if(mainPanel == null)
        {
            return null;
        }

        return mainPanel.getMnemonic();
    }

    @Override
    public void setMnemonic(IMnemonic mnemonic)
    {
        if(mainPanel == null)
        {
            return;
        }

        mainPanel.setMnemonic(mnemonic);
    }

    @Override
    public void getMnemonicList(List<IMnemonic> mnemonicList)
    {
        if(mainPanel == null)
        {
            return;
        }

        mainPanel.getMnemonicList(mnemonicList);
    }

    @Override
    public void doMnemonic()
    {
        if(mainPanel == null)
        {
            return;
        }

        mainPanel.doMnemonic();
    }

    @Override
    public IControl getFocusedView()
    {
        if(mainPanel == null)
        {
            return null;
        }

        return mainPanel.getFocusedView();
    }

    /**
     * @brief 	부모 윈도우에서 전달된 키보드 이벤트를 처리한다.
     *
     * @param	keyType
     * @return	부모 윈도우에 전달할 처리 결과 값
     */
    @Override
    public Object keyboardProc(IKeyboardSupport.KeyType keyType)
    {
        if(mainPanel == null)
        {
            return null;
        }

        return mainPanel.keyboardProc(keyType);
    }

    /**
     * @brief 	현재 윈도우에 키보드 포커스가 있는지 여부
     *
     * @return	부모 윈도우에 전달할 결과 값
     */
    @Override
    public boolean getKeyboardFocus()
    {
        if(mainPanel == null)
        {
            return false;
        }

        return mainPanel.getKeyboardFocus();
    }

    /**
     * @brief 	현재 윈도우에 키보드 포커스 설정
     *
     * @param 	isFocus	포커스 설정/해제 여부
     */
    @Override
    public void setKeyboardFocus(boolean isFocus)
    {
        if(mainPanel == null)
        {
            return;
        }

        mainPanel.setKeyboardFocus(isFocus);
    }

    /**
     * @brief 	키보드 포커스를 갖은(해제된) 자식뷰 처리
     * @param
     * isFocus : 현재 포커스 상태
     */
    @Override
    public void touchedKeyboardFocus(IView childControl, boolean isFocus)
    {
        // The childControl argument is not used. The container's own focus always follows isFocus,
        // but only a gain is reported upward.
        if(mainPanel == null)
        {
            return;
        }

        setKeyboardFocus(isFocus);

        if (isFocus) {

            if(getParentView() != null)
            {
                // Reports this container, not the child, so the parent sees the container as the
                // focused element.
                getParentView().touchedKeyboardFocus(this, true);
            }

        } else {

            // On focus loss the panel is told to clear focus with no child; the parent is not
            // informed.
            mainPanel.touchedKeyboardFocus(null, false);

        }
    }

    @Override
    public void destroy() {

        // Destroys the panel before dropping the reference so the panel can release its own
        // resources, then does the same for child elements and the parent link.
        if(mainPanel != null) {

            mainPanel.destroy();
            mainPanel = null;

        }

        if (childElements != null) {

            childElements.destroy();
            childElements = null;

        }

        parent = null;
    }

    @Override
    public ISkin getSkin() {

        if(mainPanel == null)
        {
            return null;
        }

        return mainPanel.getSkin();
    }

    @Override
    public Context getViewContext() {

        if(mainPanel == null)
        {
            return null;
        }

        return mainPanel.getViewContext();
    }

    @Override
    public int getViewId() {

        if(mainPanel == null)
        {
            // -1 marks that there is no panel, as opposed to a real view id.
            return -1;
        }

        return mainPanel.getViewId();
    }

    @Override
    public void setViewId(int viewId) {

        if(mainPanel == null)
        {
            return;
        }

        mainPanel.setViewId(viewId);
    }

    @Override
    public IView findById(int id) {

        if(mainPanel == null)
        {
            return null;
        }

        return mainPanel.findById(id);
    }

    @Override 
    public void invalidateView() { 
 
        if(mainPanel == null)
        {
            return;
        }
 
        mainPanel.invalidateView();
    }

    @Override
    public void updateView(int flag) 
    { 
 
        if(mainPanel == null)
        {
            return;
        }
 
        mainPanel.updateView(flag);
    }

    @Override
    public ChildElements getChildElements() {
        return childElements;
    }

    @Override
    public void setChildElements(ChildElements elements) {
        // Keeps only a non-empty set: null or a count of 0 stores null, which makes
        // createChildElements return early.
        if (elements != null && elements.getCount() > 0) {
            childElements = elements;
        } else {
            childElements = null;
        }
    }

    @Override
    public void createChildElements() {
        // Needs both stored elements and a frame listener; without either nothing is created and
        // the stored elements stay in place.
        if (getChildElements() == null) {
            return;
        }

        if(getFrameListener() == null){
            return;
        }

        // The listener gets this container while the elements are still reachable through
        // getChildElements. Clearing them only afterwards keeps them available during that call
        // and stops a second call from building them again.
        getFrameListener().createChildContainer(this);
        resetChildElements();
    }

    @Override
    public void resetChildElements() {
        childElements = null;
    }

    @Override
    public void changeResource() {

        if(mainPanel == null)
        {
            return;
        }

        mainPanel.changeResource();
    }

    @Override
    public void onChangedDensity() {

        if(mainPanel == null)
        {
            return;
        }

        mainPanel.onChangedDensity();
    }

    @Override
    public void onTrimMemoryUiHidden() {

        if(mainPanel == null)
        {
            return;
        }

        mainPanel.onTrimMemoryUiHidden();
    }

    // override iView
    @Override
    public IView getParentView() {
        return parent;
    }

    @Override
    public void setParentView(IView viewGroup) {

        if(mainPanel == null)
        {
            return;
        }

        // The panel is re-registered with this container rather than with viewGroup, so the panel
        // always reports through the container and the container passes calls on to the real
        // parent.
        parent = viewGroup;
        mainPanel.setParentView(this);
    }

    @Override
    public void onChangeBTKeyboard(boolean isBTKeyboard)
    {
        if(mainPanel == null)
        {
            return;
        }

        mainPanel.onChangeBTKeyboard(isBTKeyboard);
    }

    public int getLeft() {

        // The geometry, margin and padding getters below all report 0 once the panel is gone.
        if(mainPanel == null)
        {
            return 0;
        }

        return mainPanel.getLeft();
    }

    public int getRight() {

        if(mainPanel == null)
        {
            return 0;
        }

        return mainPanel.getRight();
    }

    public int getTop() {

        if(mainPanel == null)
        {
            return 0;
        }

        return mainPanel.getTop();
    }

    public int getBottom() {

        if(mainPanel == null)
        {
            return 0;
        }

        return mainPanel.getBottom();
    }

    public int getWidth() {

        if(mainPanel == null)
        {
            return 0;
        }

        return mainPanel.getWidth();
    }

    public int getHeight() {

        if(mainPanel == null)
        {
            return 0;
        }

        return mainPanel.getHeight();
    }

    public int getMeasuredWidth() {

        if(mainPanel == null)
        {
            return 0;
        }

        return mainPanel.getMeasuredWidth();
    }

    public int getMinimumWidth() {

        if(mainPanel == null)
        {
            return 0;
        }

        return mainPanel.getMinimumWidth();
    }

    public int getMeasuredHeight() {

        if(mainPanel == null)
        {
            return 0;
        }

        return mainPanel.getMeasuredHeight();
    }

    public int getMinimumHeight() {

        if(mainPanel == null)
        {
            return 0;
        }

        return mainPanel.getMinimumHeight();
    }

    public void setMinimumHeight(int minHeight) {

        if(mainPanel == null)
        {
            return;
        }

        mainPanel.setMinimumHeight(minHeight);
    }

    public boolean getControlEnabled() {

        if(mainPanel == null)
        {
            return false;
        }

        return mainPanel.getControlEnabled();
    }
 
    public int getControlVisible() { 
 
        if(mainPanel == null)
        {
            // After destroy the container reports itself as invisible rather than visible or gone.
            return View.INVISIBLE;
        }
 
        return mainPanel.getControlVisible();
    }
 
    public void setControlVisible(int controlVisible) { 
 
        if(mainPanel == null)
        {
            return;
        }
 
        mainPanel.setControlVisible(controlVisible);
    }

    public void layout(int l, int t, int r, int b) {

        if(mainPanel == null)
        {
            return;
        }

        mainPanel.layout(l, t, r, b);
    }

    public void setLayoutDirection(int layoutDir) {

        if(mainPanel == null)
        {
            return;
        }

        mainPanel.setLayoutDirection(layoutDir);
    }

    public int getControlMarginLeft() {

        if(mainPanel == null)
        {
            return 0;
        }

        return mainPanel.getControlMarginLeft();
    }

    public int getControlMarginTop() {

        if(mainPanel == null)
        {
            return 0;
        }

        return mainPanel.getControlMarginTop();
    }

    public int getControlMarginRight() {

        if(mainPanel == null)
        {
            return 0;
        }

        return mainPanel.getControlMarginRight();
    }

    public int getControlMarginBottom() {

        if(mainPanel == null)
        {
            return 0;
        }

        return mainPanel.getControlMarginBottom();
    }

    public void setControlMargin(int left, int top, int right, int bottom) {

        if(mainPanel == null)
        {
            return;
        }

        mainPanel.setControlMargin(left, top, right, bottom);
    }

    public int getControlPaddingLeft() {

        if(mainPanel == null)
        {
            return 0;
        }

        return mainPanel.getControlPaddingLeft();
    }

    public int getControlPaddingTop() {

        if(mainPanel == null)
        {
            return 0;
        }

        return mainPanel.getControlPaddingTop();
    }

    public int getControlPaddingRight() {

        if(mainPanel == null)
        {
            return 0;
        }

        return mainPanel.getControlPaddingRight();
    }

    public int getControlPaddingBottom() {

        if(mainPanel == null)
        {
            return 0;
        }

        return mainPanel.getControlPaddingBottom();
    }

    public void setControlPadding(int left, int top, int right, int bottom) {

        if(mainPanel == null)
        {
            return;
        }

        mainPanel.setControlPadding(left, top, right, bottom);
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        if(mainPanel == null)
        {
            return;
        }

        // Measure specs go to the panel unchanged; afterwards getMeasuredWidth and
        // getMeasuredHeight read the panel's result.
        mainPanel.measure(widthMeasureSpec, heightMeasureSpec);
    }

    public IFrameListener getFrameListener() {

        if(mainPanel == null)
        {
            return null;
        }

        // Returns null after destroy, so createChildElements then does nothing.
        return mainPanel.getFrameListener();
    }

    public void setFrameListener(IFrameListener frameListener) {

        if(mainPanel == null)
        {
            return;
        }

        mainPanel.setFrameListener(frameListener);
    }

    /**
     * Returns the panel without a check and becomes null after destroy; subclasses test it before
     * use.
     */
    public Panel getMainPanel(){
        return mainPanel;
    }

    public View getNativeWidget() {
        // Returns the panel's Android view, or null after destroy.
        if(mainPanel == null)
        {
            return null;
        }

        return mainPanel.getNativeWidget();
    }
}
