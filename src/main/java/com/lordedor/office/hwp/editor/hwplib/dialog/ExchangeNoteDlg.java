/*
 * Shows a small dialog for choosing one of three footnote and endnote conversion modes and runs
 * the chosen one through the actor. `init` must run first, because it supplies `set` and `dialog`,
 * which `initControl` and both button handlers read. `getControls` must run before `addListener`
 * and `show`, because both dereference the radio and button fields. On each `show`, the stored
 * mode is read from `set` and each radio is enabled from the activity's action state. The radio
 * listeners keep `type` in step with the user's pick. OK writes `type` back into `set` and
 * executes it; Cancel releases the actor and writes nothing.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class ExchangeNoteDlg extends HwpDialog {
    /**
     * Current choice: 0 matches footToEndRadio, 1 matches endToFootRadio and 2 matches
     * noteExchangeRadio.
     */
    private int type;

    private Radio footToEndRadio;
    private Radio endToFootRadio;
    private Radio noteExchangeRadio;

    private Button okBtn;
    private Button cancelBtn;
    
    @Override
    public void show()
    {
        // Runs on every show, so the radios and their enabled state are rebuilt from `set` and the
        // activity each time the dialog opens.
        initControl();
        if(dialog != null)
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER , 0, 0);
    }

    private void initControl()
    {
        // Seeds `type` from the parameter set, so reopening the dialog starts from the mode last
        // stored there.
        type = set.getUInt(28673);

        // enable each option only when its action is available
        boolean bEnabled = false;
        bEnabled = actor.mActivity.isEnabledAction(35868);
        footToEndRadio.setControlEnabled(bEnabled);

        bEnabled = actor.mActivity.isEnabledAction(35869);
        endToFootRadio.setControlEnabled(bEnabled);

        bEnabled = actor.mActivity.isEnabledAction(35870);
        noteExchangeRadio.setControlEnabled(bEnabled);


        // Any stored value other than 0 or 1 checks the third radio; for example a stored 5 shows
        // noteExchangeRadio checked.
        if(type == 0)
            footToEndRadio.setControlChecked(true);
        else if(type == 1)
            endToFootRadio.setControlChecked(true);
        else
            noteExchangeRadio.setControlChecked(true);
    }

    @Override
    public void init() {
        context = actor.getContext();
        set = actor.getDefault();
        dialog = Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_note_exchange_dlg.xml"));

        
    }

    @Override
    public void getControls() {
        footToEndRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_NOTE_EXCHANGE_IDC_RADIO_FOOT2ENDNOTE}");
        footToEndRadio.setContainerType(Attribute.ContainerType.Dialog);

        endToFootRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_NOTE_EXCHANGE_IDC_RADIO_END2FOOTNOTE}");
        endToFootRadio.setContainerType(Attribute.ContainerType.Dialog);

        noteExchangeRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_NOTE_EXCHANGE_IDC_RADIO_NOTE_EXCHANGE}");
        noteExchangeRadio.setContainerType(Attribute.ContainerType.Dialog);

        okBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_NOTE_EXCHANGE_IDOK}");
        okBtn.setContainerType(Attribute.ContainerType.Dialog);
        cancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_NOTE_EXCHANGE_IDCANCEL}");
        cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
    }

    @Override
    public void addListener() {
        
        footToEndRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean bChecked) {
                // The callback fires for both checking and unchecking, so it reads the radio's own
                // state and updates `type` only for the radio that became checked.
                if(footToEndRadio.getControlChecked() == true)
                    type = 0;
            }
        });

        endToFootRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean bChecked) {
                if(endToFootRadio.getControlChecked() == true)
                    type = 1;
            }
        });

        noteExchangeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean bChecked) {
                if(noteExchangeRadio.getControlChecked() == true)
                    type = 2;
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Writes the selection into the same set that was read on show, executes it, and
                // only then closes the dialog.
                set.setInt(28673, 6, type);
                actor.execute(set);
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Cancel releases the actor and leaves `set` unchanged, so the stored mode stays
                // as it was.
                actor.release();
                dialog.dismiss();
            }
        });
    }
}
