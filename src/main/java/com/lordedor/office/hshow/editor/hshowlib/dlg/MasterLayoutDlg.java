/*
 * Dialog for choosing which placeholders a master layout shows: title, text, date, slide number
 * and footer. It reads the current flags from the actor's default set into five fields and mirrors
 * them in check boxes. On OK it merges the check states into those fields, writes them into a
 * default set fetched at click time, and executes it. A placeholder already on (flag 1) is shown
 * checked and disabled, so the dialog can turn placeholders on but not off. Cancel releases the
 * actor without executing.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class MasterLayoutDlg extends HslDialog {

    /**
     * These fields hold the flags as 0 or 1. show loads them from the actor's set, and the OK
     * handler overwrites them from the check states.
     */
    private int checkedTitle;
    private int checkedText;
    private int checkedDate;
    private int checkedSlideNumber;
    private int checkedFooter;

    @Override
    public void show(final HslDlgActor actor) {
        final Context context = actor.getContext();
        HncParameterSet set = actor.getDefault();

        final Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hshow_master_layout_dlg.xml"));
        if (dialog == null) return;

        checkedTitle = set.getUInt(16384);
        checkedText = set.getUInt(16385);
        checkedDate = set.getUInt(16386);
        checkedSlideNumber = set.getUInt(16387);
        checkedFooter = set.getUInt(16389);

        // Title
        final Check titleCheck = (Check)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_MASTER_LAYOUT_IDC_CHECK_MASTER_TITLE}"));
        titleCheck.setContainerType(Attribute.ContainerType.Dialog);

        // Only a loaded value of exactly 1 checks and locks the box. Any other value leaves the
        // box in its layout state and editable.
        if (checkedTitle == 1) {
            titleCheck.setControlChecked(1);
            titleCheck.setControlEnabled(false);
        }

        // Text
        final Check textCheck = (Check)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_MASTER_LAYOUT_IDC_CHECK_MASTER_TEXT}"));
        textCheck.setContainerType(Attribute.ContainerType.Dialog);

        if (checkedText == 1) {
            textCheck.setControlChecked(1);
            textCheck.setControlEnabled(false);
        }

        // Date
        final Check dateCheck = (Check)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_MASTER_LAYOUT_IDC_CHECK_MASTER_DATE}"));
        dateCheck.setContainerType(Attribute.ContainerType.Dialog);

        if (checkedDate == 1) {
            dateCheck.setControlChecked(1);
            dateCheck.setControlEnabled(false);
        }

        // Slide number
        final Check slideNumberCheck = (Check)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_MASTER_LAYOUT_IDC_CHECK_MASTER_SLIDENUM}"));
        slideNumberCheck.setContainerType(Attribute.ContainerType.Dialog);

        if (checkedSlideNumber == 1) {
            slideNumberCheck.setControlChecked(1);
            slideNumberCheck.setControlEnabled(false);
        }

        // Footer
        final Check footerCheck = (Check)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_MASTER_LAYOUT_IDC_CHECK_MASTER_FOOTER}"));
        footerCheck.setContainerType(Attribute.ContainerType.Dialog);

        if (checkedFooter == 1) {
            footerCheck.setControlChecked(1);
            footerCheck.setControlEnabled(false);
        }

        Button okBtn = (Button)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_MASTER_LAYOUT_IDOK}"));
        okBtn.setContainerType(Attribute.ContainerType.Dialog);

        Button cancelBtn = (Button)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_MASTER_LAYOUT_IDCANCEL}"));
        cancelBtn.setContainerType(Attribute.ContainerType.Dialog);

        okBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // A default set is fetched at click time, and the five flags are written into it
                // below.
                HncParameterSet actorParam = actor.getDefault();

                // Check state 1 is checked, 2 is unchecked
                int checkTitle = titleCheck.getControlChecked();
                // State 1 maps to 1 and state 2 maps to 0; any other state keeps the value loaded
                // at show time. For example, if the title was loaded as 0 and the user checks it,
                // the state is 1, checkedTitle becomes 1, and 1 is sent.
                if (checkTitle == 1) {
                    checkedTitle = 1;
                } else if (checkTitle == 2) {
                    checkedTitle = 0;
                }

                // For example, if text was loaded as 0 and the user leaves it unchecked, the state
                // is 2 and 0 is sent.
                int checkText = textCheck.getControlChecked();
                if (checkText == 1) {
                    checkedText = 1;
                } else if (checkText == 2) {
                    checkedText = 0;
                }

                // The date uses the same 1/2 mapping. A box that was locked on load can only
                // report 1 here.
                int checkDate = dateCheck.getControlChecked();
                if (checkDate == 1) {
                    checkedDate = 1;
                } else if (checkDate == 2) {
                    checkedDate = 0;
                }

                // Slide number: an unrecognised state leaves checkedSlideNumber at its loaded
                // value.
                int checkSlideNumber = slideNumberCheck.getControlChecked();
                if (checkSlideNumber == 1) {
                    checkedSlideNumber = 1;
                } else if (checkSlideNumber == 2) {
                    checkedSlideNumber = 0;
                }

                // For example, a footer loaded as 1 stays checked and disabled, reads state 1, and
                // 1 is sent again.
                int checkFooter = footerCheck.getControlChecked();
                if (checkFooter == 1) {
                    checkedFooter = 1;
                } else if (checkFooter == 2) {
                    checkedFooter = 0;
                }

                // All five flags are written with the same type argument 2, under the keys they
                // were read from in show.
                actorParam.setUInt(16384, 2, checkedTitle);
                actorParam.setUInt(16385, 2, checkedText);
                actorParam.setUInt(16386, 2, checkedDate);
                actorParam.setUInt(16387, 2, checkedSlideNumber);
                actorParam.setUInt(16389, 2, checkedFooter);

                // The merged set is executed before the dialog is closed.
                actor.execute(actorParam);
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Cancel releases the actor, so no layout change is executed, and then closes the
                // dialog.
                actor.release();
                dialog.dismiss();
            }
        });

        // The dialog is centred on the frame with no offset.
        dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }

}
