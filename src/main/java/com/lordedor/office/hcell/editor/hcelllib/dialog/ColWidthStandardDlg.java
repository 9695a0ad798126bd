/*
 * Lets the user set the standard column width with one spin control, using the same layout as the
 * plain column width dialog. init caches the actor's context and default set and loads the layout,
 * using the p_ variant on phone skins. show rounds the stored width into the spin, sets this
 * dialog's own title and centers it on the frame. OK writes an extra item of 1 plus the width into
 * a fresh default set and executes it, and Cancel releases the actor.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class ColWidthStandardDlg extends HclDialog implements Dialog.IDialogListener {
    private DialogButton ok;
    private DialogButton cancel;
    private Spin spin;

    @Override
    public void show() {
        if (spin != null) {
            // 소수점 둘째 자리로 반올림
            double width = (int)(set.getDouble(16386) * 100.0 + 0.5) / 100.0;
            // The width was rounded half up to two places, for example 7.126 becomes 712.6 + 0.5 =
            // 713.1, cut to 713, then 7.13. The spin range is 0 to 255.11.
            spin.setMin(0.0);
            spin.setMax(255.11);
            spin.setCur(width);
        }
        String language = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
        // A language code containing tr, as Turkish's tr does, swaps the OK caption for the
        // hcell_turkish_set string.
        if (language.contains("tr")) {
            ok.setCaption(context.getResources().getString(R.string.hcell_turkish_set));
        }

        // The title string is what tells this dialog apart on screen, because the layout file is
        // the same as the plain width dialog's.
        dialog.setTitle(context.getResources().getString(R.string.IDS_ColWidthStandardDlg));

        if (dialog != null) {
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void getControls() {
        ok = (DialogButton) findById("{IDC_Ok}");
        cancel = (DialogButton) findById("{IDC_Cancel}");
        spin = (Spin) findById("{IDC_EditColWidth}");
    }

    @Override
    public void addListener() {
        dialog.setDialogListener(this);
        if (ok != null) {
            ok.setContainerType(Attribute.ContainerType.Dialog);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HncParameterSet set = actor.getDefault();
                    double width = spin.getCur();
                    // Unlike the plain width dialog, OK writes 1 to item 16385 as well as the
                    // width. Both go into a fresh default set taken at click time.
                    set.setUInt(16385, 9, 1);
                    set.setDouble(16386, 11, width);
                    actor.execute(set);
                    dialog.dismiss();
                }
            });
        }
        if (cancel != null) {
            cancel.setContainerType(Attribute.ContainerType.Dialog);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel releases the actor and executes nothing.
                    actor.release();
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void init() {
        context = actor.getContext();
        set = actor.getDefault();
        int nId;
        // The p_ prefix selects the phone layout; otherwise the same name is used unchanged.
        if (FrameEngine.getInstance().getSkin().isPhoneUI()) {
            nId = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "p_" + "hcell_col_width_dlg.xml");
        } else {
            nId = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hcell_col_width_dlg.xml");
        }
        dialog = Loader.getInstance().loadDialog(context, nId);
    }

    @Override
    public boolean onClickOwnCloseButton(Dialog dialog) {
        // Always returns false and changes no state.
        return false;
    }

    @Override
    public void onCloseDialog(Dialog dialog) {}
}
