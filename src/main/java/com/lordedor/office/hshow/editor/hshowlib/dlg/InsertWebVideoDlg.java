/*
 * Shows a dialog that takes a web video address and sends it to the dialog's actor as a nested
 * parameter request. The public show runs the setup steps in a fixed order: load the dialog and
 * read the defaults, look up the widgets, route OK and Cancel to doActor, set focus and soft
 * input, then install a text watcher and display. OK stays disabled while the address field is
 * empty. On OK, onOk builds the request and executes it, and the dialog closes on both buttons.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class InsertWebVideoDlg extends HslDialog implements IControlListener {

    private Context context;
    private HShow activity;
    private HslDlgActor actor;

    private Dialog dialog;

    private Edit address;
    private DialogButton ok;
    private DialogButton cancel;

    private HncParameterSet set;

    @Override
    public void show(HslDlgActor actor) {
        // The order matters. init must load the dialog before getControl can look up widgets in
        // it, and listeners and focus need those widgets to exist.
        this.actor = actor;
        this.init();
        this.getControl();
        this.addListener();
        this.initControl();
        this.show();
    }

    private void show() {
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is read from the control, not from s. OK is enabled only while at
                // least one character is present, so clearing the field disables it again.
                int length = address.getText().length();
                if (length == 0) {
                    ok.setControlEnabled(false);
                } else {
                    ok.setControlEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // OK starts disabled because the field is empty on open. The watcher above enables it as
        // soon as text is typed.
        ok.setControlEnabled(false);
        dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }

    private void addListener() {
        this.ok.setControlListener(this);
        this.cancel.setControlListener(this);
    }

    private void initControl() {
        this.activity = (HShow) FrameEngine.getInstance().getFrameActivity();

        // Asks for the soft keyboard so the address can be typed on a touch device.
        dialog.setNeedSoftInput();

        // Focus goes to the address field so keyboard input edits it directly.
        address.requestFocus();

        if (activity == null) {
            return;
        }
    }

    private void getControl() {
        address = (Edit)dialog.findById(R.string.HShow_web_video_label);
        address.setContainerType(Attribute.ContainerType.Dialog);

        ok = (DialogButton)dialog.findById(R.string.HShow___HslAction___HslAction___IDD_HYPERLINK_IDOK);
        ok.setContainerType(Attribute.ContainerType.Dialog);

        cancel = (DialogButton)dialog.findById(R.string.IDS_Cancel);
        cancel.setContainerType(Attribute.ContainerType.Dialog);
    }

    private void init() {
        context = actor.getContext();
        set = actor.getDefault();
        dialog = Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hshow_web_video_dlg.xml"));

        if (dialog == null) {
            return;
        }
    }

    @Override
    public void doActor(String actor, IControl control) {
        // Controls are matched by identity against the fields set in getControl. The actor string
        // passed in is not used.
        if (control == ok) {
            // onOk runs before the dismiss. The dialog closes even when onOk returns early on an
            // empty address, in which case nothing is executed.
            onOk();
            dialog.dismiss();
        } else if (control == cancel) {
            dialog.dismiss();
        }
    }

    private void onOk() {
        String address = new String(this.address.getEditText());
        if (address.isEmpty()) {
            return;
        }

        // Builds a nested request. The outer set carries two values of 1 and, under key 28672, an
        // inner set. That inner set's item 28672 is a one-element array holding the address.
        HncParameterSet media = new HncParameterSet(12298);
        HncParameterSet mediaInfo = new HncParameterSet(28672);
        HncParameterArray mediaInfoArray = new HncParameterArray(1);

        mediaInfoArray.setString(0, address);

        mediaInfo.setItemArray(28672, mediaInfoArray);

        media.setUInt(28673, 6, 1);
        media.setUInt(28674, 6, 1);
        media.setItemSet(28672, mediaInfo);

        // A freshly built set is executed here, not the actor's default set as in the other
        // dialogs.
        actor.execute(media);
    }
}
