/*
 * Shows a dialog with three direction buttons (left, top, left-top) that work as a radio group,
 * then runs the actor's action with the chosen direction. init takes the context and default
 * parameter set from the actor and loads the layout. getControls binds the widgets, and
 * addListener needs those fields to be filled. show centres the popup on the frame and then fills
 * the captions and button states from the set. OK stores the chosen direction in the set and
 * executes the actor, Cancel releases the actor, and both dismiss the dialog.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.util.Locale;

public class AutoSumDlg extends HclDialog {
    DialogButton    ok;
    DialogButton    cancel;
    Button  mLeft;
    Button  mTop;
    Button  mLeftTop;
    GroupBox mFuncName;

    private Label   mLabelLeft;
    private Label   mLabelTop;
    private Label   mLabelLeftTop;
    /**
     * Makes the three buttons act as radio buttons: it clears all three and then checks the
     * clicked one, so exactly one stays checked, even when the clicked button was already checked.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mLeft.setChecked(false);
            mTop.setChecked(false);
            mLeftTop.setChecked(false);
            Button btnRadio = (Button) v;
            btnRadio.setChecked(true);
        }
    };

    @Override
    public void show() {
        // The controls are filled only after showAtLocation. If no dialog was loaded, nothing is
        // shown and nothing is filled.
        if (dialog != null) {
            dialog.showAtLocation(
                    FrameEngine.getInstance().getFrame(),
                    Gravity.CENTER, 0, 0);

            initControl();
        }
    }

    private void initControl(){
        String strFunName ;

        // Chooses the group caption from the actor's action ID. 53817 and 53818 share the sum
        // caption, and any unlisted ID also falls back to it.
        switch (actor.getActionID()) {
            case 53817:
            case 53818:
                strFunName = context.getResources().getString(R.string.IDS_FunctionSumDlg);
                break;
            case 53819:
                strFunName = context.getResources().getString(R.string.IDS_FunctionAverDlg);
                break;
            case 53820:
                strFunName = context.getResources().getString(R.string.IDS_FunctionCountDlg);
                break;
            case 53821:
                strFunName = context.getResources().getString(R.string.IDS_FunctionMaxDlg);
                break;
            case 53822:
                strFunName = context.getResources().getString(R.string.IDS_FunctionMinDlg);
                break;
            case 53824:
                strFunName = context.getResources().getString(R.string.IDS_FunctionMaxValueDlg);
                break;
            default:
                strFunName = context.getResources().getString(R.string.IDS_FunctionSumDlg);
        }


        // Each radio caption is its resource prefix, a space, then the function name. For example,
        // prefix P and name N give "P N".
        String strSelectedString  = context.getResources().getString(R.string.hcell_autosum_dlg_radio_left) + " %s";
        String strSelectLeft = String.format(strSelectedString, strFunName);

        strSelectedString  = context.getResources().getString(R.string.hcell_autosum_dlg_radio_top) + " %s";
        String strSelectTop = String.format(strSelectedString, strFunName);

        strSelectedString  = context.getResources().getString(R.string.hcell_autosum_dlg_radio_top_left) + " %s";
        String strSelectLeftTop = String.format(strSelectedString, strFunName);

        Configuration config = context.getResources().getConfiguration();
        Locale sysLocale = config.locale;
        String lang = sysLocale.getLanguage();
        String country = sysLocale.getCountry();
        // When both the language and the lowercased country contain "es", some captions are
        // replaced by fixed Spanish phrases chosen by action ID. For 53817 to 53819 only the top
        // caption changes, and 53824 and unlisted IDs keep the formatted captions.
        if (lang.contains("es") && country.toLowerCase().contains("es")) {
            switch (actor.getActionID()) {
                case 53817:
                case 53818:
                    strSelectTop = "Suma vertical";
                    break;
                case 53819:
                    strSelectTop = "Promedio vertical";
                    break;
                case 53820:
                    strSelectLeft = "Contar números en horizontal";
                    strSelectTop = "Contar números en vertical";
                    strSelectLeftTop = "Contar números en horizontal/vertical";
                    break;
                case 53821:
                    strSelectLeft = "Max horizontal";
                    strSelectTop = "Max vertical";
                    strSelectLeftTop = "Max horizontal/vertical";
                    break;
                case 53822:
                    strSelectLeft = "Min horizontal";
                    strSelectTop = "Min vertical";
                    strSelectLeftTop = "Min horizontal/vertical";
                    break;
            }
        }



        mFuncName.setCaption(strFunName);
        mLabelLeft.setCaption(strSelectLeft);
        mLabelTop.setCaption(strSelectTop);
        mLabelLeftTop.setCaption(strSelectLeftTop);

        // A value of 1 under key 16386 disables all three buttons. The value under key 16385
        // decides which button starts checked.
        int disablePanel = set.getInt(16386);

        int autoSumRadio = set.getInt(16385);

        if(disablePanel == 1){
            mLeft.setEnabled(false);
            mTop.setEnabled(false);
            mLeftTop.setEnabled(false);
        }
        // Case 2 checks left and disables top and left-top. Case 3 checks left-top and leaves the
        // enabled states as they were. Any other value, including 1, checks top and disables left
        // and left-top.
        switch(autoSumRadio){
            case 2:
                mLeft.setChecked(true);
                mTop.setEnabled(false);
                mLeftTop.setEnabled(false);
                break;
            case 3:
                mLeftTop.setChecked(true);
                break;
            default:
                mTop.setChecked(true);
                mLeft.setEnabled(false);
                mLeftTop.setEnabled(false);
                break;
        }
    }

    @Override
    public void getControls() {
        // The casts need the layout's widgets with these IDs to have these types. mLeft maps to
        // btn_1, mTop to btn_2 and mLeftTop to btn_3.
        ok = (DialogButton)findById("{IDC_Ok}");
        cancel = (DialogButton)findById("{IDC_Cancel}");
        mTop = (Button) findById("{" + "hcell_autosum_dlg_btn_2" + "}");
        mLeft = (Button) findById("{" + "hcell_autosum_dlg_btn_1" + "}");
        mLeftTop = (Button) findById("{" + "hcell_autosum_dlg_btn_3" + "}");
        mLabelLeft = (Label)findById("{hcell_autosum_dlg_radio_left}");
        mLabelTop = (Label)findById("{hcell_autosum_dlg_radio_top}");
        mLabelLeftTop = (Label)findById("{hcell_autosum_dlg_radio_top_left}");
        mFuncName = (GroupBox)findById("{hcell_autosum_dlg_label}");
    }

    @Override
    public void addListener() {
        if (ok != null) {
            ok.setContainerType(Attribute.ContainerType.Dialog);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Tests top first, then left, then left-top, and writes 1, 2 or 3 under key
                    // 16385. If no button is checked, the set keeps its earlier value.
                    if(mTop.getChecked()) {
                        set.setInt(16385, 5, 1);
                    }
                    else if(mLeft.getChecked()) {
                        set.setInt(16385, 5, 2);
                    }
                    else if(mLeftTop.getChecked()) {
                        set.setInt(16385, 5, 3);
                    }
                    // The actor runs with the updated set before the popup closes.
                    actor.execute(set);
                    dialog.dismiss();
                }
            });
        }
        if (cancel != null) {
            cancel.setContainerType(Attribute.ContainerType.Dialog);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Cancel releases the actor instead of executing it.
                    actor.release();
                    dialog.dismiss();
                }
            });
        }
        // Unlike OK and Cancel, these lines run without a check, so getControls must have found
        // all three buttons first.
        mLeft.setOnClickListener(onClickListener);
        mTop.setOnClickListener(onClickListener);
        mLeftTop.setOnClickListener(onClickListener);
    }

    @Override
    public void init() {
        // initControl and the OK handler later read the context and default set taken here.
        context = actor.getContext();
        set = actor.getDefault();

        Loader loader = Loader.getInstance();
        dialog = loader.loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hcell_autosum_dlg.xml"));
    }
}
