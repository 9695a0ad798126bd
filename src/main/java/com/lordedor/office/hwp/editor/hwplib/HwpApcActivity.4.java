package com.lordedor.office.hwp.editor.hwplib;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentCallbacks2;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.utils.ExternalStorageUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.common.KeyboardDetector;
import com.lordedor.office.hwp.editor.hwplib.dialog.SaveAsDlg;
import com.branonia.clientlib.AuthCallback;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class HwpApcActivity extends LordedorActivity
    implements ComponentCallbacks2, IActivityListener,
    SBeamListener, SideSyncDocumentSource, HspClipboardManager.TransactionListener,
    HspCursor.CursorInitListener, AuthCallback {
  
  private Dialog mRetainedDialog;
  private ProgressBarDialog mProgressDialog = null;
  
  /**
   * Returns true without probing when the path is non-empty and on the SD card. Every other path
   * is tested by actually opening it for writing.
   */
  public boolean checkStorageWritable(final String path, final int dialogId) {
    if ((path != null && !path.isEmpty() && ExternalStorageUtils.isOnSdCard(this, path)) ) {
        return true;
    } else {
        File checkFilePcknox = new File(path);
        boolean fileCreated = false;

        // Remembers whether the probe will create the file, so that cleanup deletes only a file it
        // made and never a user's existing file.
        if (!checkFilePcknox.exists()) {
            fileCreated = true;
        }

        FileOutputStream pcknoxFos = null;
        try {
            // Append mode opens an existing file without truncating it, so probing does not change
            // its contents.
            pcknoxFos = new FileOutputStream(path, true);
        } catch (FileNotFoundException e) {
            // Without an engine frame there is nothing to attach a dialog to, so the failure is
            // reported only through the return value.
            if (FrameEngine.getInstance() == null) {
                return false;
            }
            
            if(FrameEngine.getInstance().getFrame() == null){
                return false;
            }

            // An over-long name gets a toast instead of the Yes/No prompt, since choosing another
            // folder would not help.
            if (e.getMessage().contains("ENAMETOOLONG")) {
                showAlertToast(getString(R.string.cloud_path_too_long));
                return false;
            }

            MessageBox.Builder builder = new MessageBox.Builder(this,
                    FrameEngine.getInstance().getFrame(),
                    MessageBox.MessageBoxCategory.YesNoCategory,
                    MessageBox.MessageBoxIconType.QuestionType,
                    getString(R.string.hwp_app_name),
                    getString(R.string.IDS_CheckExternalStorageWritable_MessageBox_Msg));
            // Yes reopens the save-as dialog for the same dialogId. The method has already
            // returned false by the time the user answers.
            builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                @Override
                public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
                    if (type == MessageBox.MessageBoxButtonType.PositiveType) {
                        SaveAsDlg.showSaveAsDialog(dialogId, false);
                    }
                }
            });
            builder.show();

            return false;
        }

        // close stream and delete check file.
        try {
            pcknoxFos.close();
            if (fileCreated) {
                if (checkFilePcknox.exists()) {
                    checkFilePcknox.delete();
                }
            }
        } catch (IOException e) {
        }

        return true;
    }    
  }
  
  public boolean doShortCut(int apcKeyCode, int androidKeyCode, KeyEvent event) {
    boolean result = FrameEngine.getInstance().getShortCutManager().onShortCut(apcKeyCode, androidKeyCode, event);
    
    if(result) {
      DebugLog.d("HwpShortcut", "ShortCut type : "+apcKeyCode);
    }
    
    return result;
  }
  
  public boolean isSoftKeyboardMode() {
    return KeyboardDetector.isHardwareKeyboardAttached(this);
  }
  
  @Override
  protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
    super.onPrepareDialog(id, dialog, args);
    // The prepared dialog is kept in mRetainedDialog only on API level 17.
    if (Build.VERSION.SDK_INT == 17) {
    	mRetainedDialog = dialog;
    }
    hideSoftInput();

    if (id == 3) {
      mProgressDialog = (ProgressBarDialog)dialog;
      int tag = args.getInt("tag");
      // Progress tags 1 and 10 can be cancelled with Back. Every tag ignores touches outside the
      // dialog.
      if (tag == 1 || tag == 10) {
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
      } else {
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
      }
      String msg = args.getString("message");
      mProgressDialog.setMessage(msg);
    } else if(id == 22){
      ProgressDialog pd = (ProgressDialog)dialog;
      String msg = args.getString("message");
      pd.setMessage(msg);
    }
  }
 }
