/*
 * Renames the active sheet. show fills the edit field from the set's string under key 16385, and
 * OK writes the edited text back under the same key and executes the actor once checkName accepts
 * it. Invalid names open a message box and keep the dialog open, and cancel releases the actor.
 * Closing the dialog hides the soft keyboard through the dialog listener.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.res.Resources;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.IPopupListener;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.util.AndroidUtil;

public class RenameSheetDlg extends HclDialog implements Dialog.IDialogListener {
    private DialogButton cancel;

    private DialogButton ok;

    private Edit edit;

    @Override
    public void show() {
        String name = set.getString(16385);
        edit.setText(name);

		Resources res = context.getResources();

		String language = res.getConfiguration().locale.getLanguage();

		// In a Turkish locale, the OK button gets a separate caption string.
		if (language.toLowerCase().contains("tr")) {
			ok.setCaption(res.getString(R.string.hcell_turkish_set));
		}
		
       
        if (dialog != null) {
            edit.requestFocus();
            
            // The text is selected 150 ms after the popup appears, posted through a Handler on the
            // current thread, so the field is already displayed when all its text is selected.
            dialog.setPopupListener(new IPopupListener() {
                
                @Override
                public void onShowPopup() {
                   Handler handler = new Handler();
                   handler.postDelayed(new Runnable() {
                      
                    @Override
                    public void run() {
                        edit.setSelection(0, edit.length());
                    }
                }, 150);
                }
                
                @Override
                public void onDismissPopup() {
                    
                }
                
                @Override
                public void onCreatePopup() {

                }
            });
            dialog.setNeedSoftInput();
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void getControls() {
        ok = (DialogButton) findById("{IDC_Ok}");
        cancel = (DialogButton) findById("{IDC_Cancel}");
        edit = (Edit) findById("{IDC_EDIT_SHEET_NAME}");
        InputFilter[] fArray = new InputFilter[1];
        // Typing is capped at 31 characters, and the input type keeps its existing flags while
        // adding sentence capitalisation.
        fArray[0] = new InputFilter.LengthFilter(31);
        edit.setFilters(fArray);
        edit.setInputType(edit.getInputType() | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    }

    @Override
    public void addListener() {
        // Registers onCloseDialog, which hides the keyboard whenever the dialog closes.
        dialog.setDialogListener(this);
        if(ok != null) {
            ok.setContainerType(Attribute.ContainerType.Dialog);
            ok.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // A failed check returns here, leaving the dialog open and the set unchanged.
                    if (!checkName(edit.getText().toString())) {
                        return;
                    }
                    set.setString(16385, edit.getText().toString());
                    actor.execute(set);
                    dialog.dismiss();
                }
            });
        }
        
        if(cancel != null) {
            cancel.setContainerType(Attribute.ContainerType.Dialog);
            cancel.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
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
        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context,
                "hcell_rename_sheet_dlg.xml"));
    }

    @Override
    public void onCloseDialog(Dialog dialog) {
        hideSoftKeyboard(edit);
    }

    @Override
    public boolean onClickOwnCloseButton(Dialog dialog) {
        return false;
    }
    
    private boolean checkName(String newName) {
      // The checks run in this order, and the empty check comes before the first-character check,
      // so charAt(0) never sees an empty string.
      if (AndroidUtil.containsExtendedSymbol(newName)) {
          String msg = HncResManager.getString(
                  "HclUR",
                  "IDS_INVALID_SHEET_NAME");
          return showErrorMsgBoxAndReturnFalse(msg);
      }
  
      // Names longer than 32 characters are rejected without any message.
      if (newName.length() > 32) {
          return false;
      }
  
      if (newName.length() == 0) {
          String msg = HncResManager.getString(
                  "HclUR",
                  "IDS_INVALID_SHEET_NAME");
          return showErrorMsgBoxAndReturnFalse(msg);
      }
  
      // Only the first character is tested here: "[Data" fails, while "Da[ta" passes this check.
      if (newName.charAt(0) == ':' || newName.charAt(0) == '/' || newName.charAt(0) == '?' ||
                  newName.charAt(0) == '*' || newName.charAt(0) == '[' || newName.charAt(0) == ']') {
          String msg = HncResManager.getString(
                  "HclUR",
                  "IDS_INVALID_SHEET_NAME");
          return showErrorMsgBoxAndReturnFalse(msg);
      }
  
      HCell mainAct = (HCell)context;
      HclDoc doc = mainAct.mHclViewLayout.doc;
      // Every other sheet's name is compared with exact, case-sensitive equals. The active sheet
      // is skipped, so keeping its current name passes, while "Sheet2" fails if another sheet
      // already has that name.
      int cnt = doc.getSheetCount();
      int sindex = doc.getActiveSheet();
      
      for(int index=0; index<cnt; index++){
          if(index == sindex) {
              continue;
          }
          
          String itemString = doc.getSheetName(index);
          if(itemString.equals(newName)){
              String msg = HncResManager.getString(
                      "HclBook",
                      "SSERROR_SHEETNAMEINUSE");
              return showErrorMsgBoxAndReturnFalse(msg);
          }
      }
      
      
      return true;
  }
    
    /**
     * Shows an information box with the given text and refocuses the edit field when its positive
     * button is pressed. It always returns false, so checkName can return its result directly.
     */
    private boolean showErrorMsgBoxAndReturnFalse(String errStr) {
        Resources res = context.getResources();
        MessageBox.Builder  builder = new MessageBox.Builder(context,
                FrameEngine.getInstance().getFrame(),
                MessageBox.MessageBoxCategory.OkCategory,
                MessageBox.MessageBoxIconType.InformationType,
                res.getString(R.string.IDS_HCellMessageBoxTitle),
                errStr);
        builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
            
            @Override
            public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType which) {
                if (which == MessageBox.MessageBoxButtonType.PositiveType) {
                    edit.requestFocus();
                }
            }
        });
        builder.show();
        return false;
    }

}
