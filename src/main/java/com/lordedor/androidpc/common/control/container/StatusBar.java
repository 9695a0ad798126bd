/*
 * Provides a status bar container whose panel is drawn entirely by the skin and whose visibility
 * follows the on-screen keyboard. The constructor links the panel back to this StatusBar so draw
 * can pass it to skin.drawStatusBar, and then lets the skin set up its drawing state.
 * onKeyboardShow and onKeyboardHide ask every registered listener first and hide or show the bar
 * only when none of them reports handling the change. setControlVisible forces GONE under phone or
 * new tablet skins, and setControlVisibleForce bypasses that rule.
 */
package com.lordedor.androidpc.common.control.container;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;

import java.util.ArrayList;

public class StatusBar extends Container {

    static class StatusBarPanel extends LinearPanel {
        /**
         * Null until initStatusBar runs and again after destroy; draw paints nothing while it is
         * null.
         */
        private StatusBar statusBar = null;

        public StatusBarPanel(Context context, ISkin skin) {
            super(context, skin);
        }

        public void destroy() {
            super.destroy();
            statusBar = null;
        }

        @Override
        public void draw(Canvas canvas)
        {
            // The base draw is not called, so the status bar shows only what the skin paints; a
            // missing skin or canvas skips drawing entirely.
            ISkin skin = getSkin();

            if(skin == null)
            {
                return;
            }

            if(canvas == null)
            {
                return;
            }

            if(statusBar != null){
                skin.drawStatusBar(statusBar, canvas);
            }
        }

        public void initStatusBar(StatusBar statusBar){
            this.statusBar = statusBar;
        }
    }

    /**
     * Returning true from onShow or onHide claims the change, and the bar then keeps its current
     * visibility.
     */
    public interface KeyboardStateListener{
        boolean onShow(StatusBar statusBar);
        boolean onHide(StatusBar statusBar);
    }

    private static StatusBarPanel createMainPanel(Context context, ISkin skin) {
        StatusBarPanel panel = new StatusBarPanel(context, skin);

        panel.setWillNotDraw(false); // draw 작동 여부
        panel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        panel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        panel.setControlVertAlign(Attribute.VertAlign.Middle.getValue());
        panel.setControlHorizAlign(Attribute.HorizAlign.Left.getValue());
        panel.setControlVisible(View.VISIBLE);
        // The skin is used before the container exists, so it must be non-null here.
        panel.setMinimumHeight(skin.getStatusBarDefaultMinHeight());

        panel.setVert(false);

        return panel;
    }

    /**
     * Registration order is call order and duplicates are allowed; destroy sets the list to null,
     * and the keyboard callbacks then return at once.
     */
    private ArrayList<KeyboardStateListener> keyboardStateListener = new ArrayList<>();

    public StatusBar(Context context, ISkin skin) {

        super(createMainPanel(context, skin));
        // The cast holds because createMainPanel always builds a StatusBarPanel.
        StatusBarPanel statusBarPanel = (StatusBarPanel)getMainPanel();
        statusBarPanel.initStatusBar(this);
        skin.initDrawStatusBar(this);
    }

    public void destroy() {
        super.destroy();
        keyboardStateListener = null;
    }

    @Override
    public void setControlVisible(int controlVisible) {
        // Under a phone or new tablet skin any request becomes GONE, so passing VISIBLE there
        // still hides the bar.
        if(getSkin() != null && (getSkin().isPhoneUI() || getSkin().isTabletNewUI())) {
            super.setControlVisible(View.GONE);
        } else {
            super.setControlVisible(controlVisible);
        }
    }

    public void addKeyboardStateListener(KeyboardStateListener listener){
        keyboardStateListener.add(listener);
    }

    public void removeKeyboardStateListener(KeyboardStateListener listener){
        // ArrayList.remove drops only the first matching entry, so a listener added twice stays
        // registered once.
        keyboardStateListener.remove(listener);
    }

    public void onKeyboardShow(){
        if(keyboardStateListener == null){
            return;
        }
        boolean consumed = false;

        for(KeyboardStateListener listener : keyboardStateListener){
            if(listener !=  null){
                // The non-short-circuit |= calls every listener. With results false then true,
                // consumed ends up true and the bar is left as it is; null entries are skipped.
                consumed |= listener.onShow(this);
            }
        }
        if(!consumed){
            // Goes through the overridden setControlVisible, so the skin rule still applies.
            setControlVisible(View.GONE);
        }
    }
    public void onKeyboardHide(){
        if(keyboardStateListener == null){
            return;
        }
        boolean consumed = false;

        for(KeyboardStateListener listener : keyboardStateListener){
            if(listener !=  null){
                consumed |= listener.onHide(this);
            }
        }

        if(!consumed){
            // Under a phone or new tablet skin this VISIBLE request is turned into GONE by the
            // override.
            setControlVisible(View.VISIBLE);
        }
    }
    public IControl getAt(int index){
        return getMainPanel().getAt(index);
    }

    public void add(IControl baseTabButton) {
        getMainPanel().add(baseTabButton);
    }

    public void setControlVisibleForce(int visibility){
        // Calls the base method directly, so the requested visibility is applied even under phone
        // or new tablet skins.
        super.setControlVisible(visibility);
    }

    /**
     * Returns true only for a LinearPanelImpl whose owner is a StatusBarPanel.
     */
    public static boolean isNativeWidget(View view) {
        if(view == null) return false;

        if(!(view instanceof LinearPanel.LinearPanelImpl)) {
            return false;
        }

        LinearPanel.LinearPanelImpl panel = (LinearPanel.LinearPanelImpl)view;
        if(!(panel.getOwner() instanceof StatusBarPanel)) {
            return false;
        }

        return true;
    }

    /**
     * Checks the control object itself against StatusBarPanel, while the View overload checks its
     * native widget's owner.
     */
    public static boolean isNativeWidget(IControl control) {
        if(control == null) return false;

        if(!(control instanceof StatusBarPanel)) {
            return false;
        }

        return true;
    }
}
