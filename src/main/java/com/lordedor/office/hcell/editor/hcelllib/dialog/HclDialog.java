/*
 * Base for the hcell dialogs. show(IDlgActor) stores the actor, then runs a fixed sequence: the
 * subclass's init, getControls and addListener, then registers this object as the dialog's popup
 * listener, turns blocking off, and finally calls the subclass's show(). The order matters. init
 * is where subclasses set context and the dialog, getControls looks controls up through that
 * dialog, and the popup-listener and blocking steps are skipped when no dialog was loaded. The
 * findById helpers look up a control and mark it as living in a dialog container.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.IPopupListener;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.actor.HclDlgActor;

public abstract class HclDialog implements IDialog, IPopupListener {
    protected HclDlgActor actor;
    protected Context context;
    protected HncParameterSet set;
    protected Dialog dialog;

    public HclDialog() {}

    @Override
    public void show(IDlgActor actor) {

        // The cast requires the passed actor to be an HclDlgActor; any other IDlgActor throws
        // ClassCastException before any setup runs.
        this.actor = (HclDlgActor)actor;

        init();
        getControls();
        addListener();
        setPopupListener();
        setDialogBlockingOption();

        show();

    }

    @Override
    public void onCreatePopup() {
    }

    @Override
    public void onShowPopup() {
    }

    @Override
    public void onDismissPopup() {
    }

    public abstract void init();

    public abstract void addListener();

    public abstract void getControls();

    public abstract void show();

    private void setPopupListener(){
        if( dialog != null ){
            dialog.setPopupListener(this);
        }
    }

    private void setDialogBlockingOption(){
        if( dialog != null ){
            dialog.setBlockingOption(false);
        }
    }

    protected IView findById(String strCtrlID) {
        // Needs context and dialog already set by init; the string id is first mapped to a numeric
        // resource id through the frame engine's string manager.
        int id = FrameEngine.getInstance().getStringManager().getIdByString(context, strCtrlID );
        IView child = dialog.findById(id);
        ((IControl) child).setContainerType(Attribute.ContainerType.Dialog);
        return child;
    }

    protected IView findById(int id) {
        IView child = dialog.findById(id);
        ((IControl) child).setContainerType(Attribute.ContainerType.Dialog);
        return child;
    }

    protected void hideSoftKeyboard(Edit edit) {
        if( context != null ) {
            InputMethodManager in = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding uses the edit's window token and is only tried while the input method is
            // active; with no context nothing happens.
            if (in.isActive()) {
                in.hideSoftInputFromWindow(edit.getWindowToken(), 0);
            }
        }
    }
}
