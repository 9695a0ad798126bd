/*
 * Builds a container around a horizontal LinearPanel that fills its parent and draws itself.
 * Outside views are placed into it with setView and taken out with removeView. It opts out of
 * keyboard handling: it reports no focused child, returns null for key input and ignores Bluetooth
 * keyboard changes, though gaining focus still propagates upward. The nested DocumentSpacePanel
 * supplies its own native widget, which passes hover events to a registered listener before
 * running the default hover handling.
 */
package com.lordedor.androidpc.common.control.container;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;

public class DocumentSpace extends Container {

    /**
     * Static because the panel has to exist before the Container constructor, which receives it,
     * can run.
     */
    private static LinearPanel createMainPanel(Context context, ISkin skin) {
        LinearPanel panel = new DocumentSpacePanel(context, skin);

        panel.setVert(false);
        panel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        panel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        panel.setControlVertAlign(Attribute.VertAlign.Middle.getValue());
        panel.setControlHorizAlign(Attribute.HorizAlign.Left.getValue());
        panel.setWillNotDraw(false); // draw 작동 여부

        return panel;
    }

    public DocumentSpace(Context context, ISkin skin) {
        super(createMainPanel(context, skin));
    }

    /**
     * @brief    현재 윈도우에 키보드 포커스 설정
     *
     * @param    isFocus    포커스 설정/해제 여부
     */
    @Override
    public void touchedKeyboardFocus(IView childControl, boolean isFocus)
    {
        // Unlike Container, losing focus does not clear focus in the panel, and the child argument
        // is ignored.
        setKeyboardFocus(isFocus);

        if(isFocus == true &&
            getParentView() != null)
        {
            getParentView().touchedKeyboardFocus(this, isFocus);
        }
    }

    @Override
    public IControl getFocusedView() {
        // Always null, so no child of the document space is reported as focused.
        return null;
    }

    @Override
    public Object keyboardProc(IKeyboardSupport.KeyType keyType) {
        // Key input is not handled here and null is returned to the caller.
        return null;
    }

    @Override
    public void onChangeBTKeyboard(boolean isBTKeyboard) {

    }

    /**
     * dispatchHoverEvent is called at the dispatch stage and onHoverEvent at the handling stage of
     * the same native widget.
     */
    public interface IDocumentSpaceEventListener {
        public void onHoverEvent(MotionEvent event);
        public void dispatchHoverEvent(MotionEvent event);
    }



    public static class DocumentSpacePanel extends LinearPanel {
        /**
         * Null until set; while it is null, hover events take only the default path.
         */
        private IDocumentSpaceEventListener documentSpaceEventListener = null;

        public DocumentSpacePanel(Context context, ISkin skin) {
            super(context, skin);
        }
        public void setDocumentSpaceEventListener(IDocumentSpaceEventListener listener){
            this.documentSpaceEventListener = listener;
        }

        @Override
        public ViewGroup getNativeWidget() {
            // Created lazily on first request and cached in the inherited field, so each panel
            // gets one DocumentSpacePanelImpl instead of the base implementation.
            if (nativeWidget == null) {
                nativeWidget = new DocumentSpacePanelImpl(getViewContext(), this);
            }

            return nativeWidget;
        }

        /**
         * Native widget that forwards hover events to the document space listener.
         *
         */
        class DocumentSpacePanelImpl extends LinearPanelImpl {

            public DocumentSpacePanelImpl(Context context, LinearPanel panel) {
                super(context, panel);
            }

            /**
             * The listener is notified first and its result is not used, so it can observe hover
             * events but cannot consume them; the return value comes from the base class.
             */
            protected boolean dispatchHoverEvent(MotionEvent event) {
                if(getOwner() instanceof DocumentSpacePanel) {
                    DocumentSpacePanel host = (DocumentSpacePanel) getOwner();
                    if( host.documentSpaceEventListener != null) {
                        host.documentSpaceEventListener.dispatchHoverEvent(event);
                    }
                }
                return super.dispatchHoverEvent(event);
            }

            public boolean onHoverEvent(MotionEvent event) {

                if(getOwner() instanceof DocumentSpacePanel) {
                    DocumentSpacePanel host = (DocumentSpacePanel) getOwner();
                    if( host.documentSpaceEventListener != null) {
                        host.documentSpaceEventListener.onHoverEvent(event);
                    }
                }
                return super.onHoverEvent(event);
            }
        }
    }

    public void setBackgroundColor(int color) {
        if(getMainPanel() == null)
        {
            return;
        }
        getMainPanel().setBackgroundColor(color);
    }

    /**
     * Returns false without changing the rectangle when there is no native widget, as after
     * destroy.
     */
    public boolean getGlobalVisibleRect(Rect rectangle){
        View widget = getNativeWidget();
        if (widget == null) return false;
        return widget.getGlobalVisibleRect(rectangle);
    }

    /**
     * Leaves outLocation unchanged when there is no native widget.
     */
    public void getLocationOnScreen(int[] outLocation) {
        View widget = getNativeWidget();
        if (widget == null) return;
        widget.getLocationOnScreen(outLocation);
    }

    public void setView(View view) {
        if(getMainPanel() == null)
        {
            return;
        }

        // Asking for the native widget creates it if needed; the view is added filling the panel
        // in both dimensions.
        getMainPanel().getNativeWidget().addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void removeView(View view) {
        if(getMainPanel() == null)
        {
            return;
        }

        getMainPanel().getNativeWidget().removeView(view);
    }

    public void setDocumentSpaceEventListener(IDocumentSpaceEventListener listener) {
        // Does nothing when the main panel is not a DocumentSpacePanel, which includes null after
        // destroy.
        if(getMainPanel() instanceof DocumentSpacePanel) {
            DocumentSpacePanel mainPanel = (DocumentSpacePanel)getMainPanel();
            mainPanel.setDocumentSpaceEventListener(listener);
        }
    }


    /**
     * Returns true only for a LinearPanelImpl whose owner is a DocumentSpacePanel, so a plain
     * LinearPanel's widget does not match.
     */
    public static boolean isNativeWidget(View view) {
        if(view == null) return false;

        if(!(view instanceof LinearPanel.LinearPanelImpl)) {
            return false;
        }

        LinearPanel.LinearPanelImpl panel = (LinearPanel.LinearPanelImpl)view;
        if(!(panel.getOwner() instanceof DocumentSpacePanel)) {
            return false;
        }

        return true;
    }

}
