/*
 * Shows a picture compression dialog whose two checkboxes feed the isRemoveCrop and
 * isResolutionDegraded arguments of the native compressPictures call for the current document.
 * show() stores the activity and native interface in fields that the button listeners read later.
 * OK and Apply make the same call and then dismiss; they differ only in the final boolean
 * argument, false for OK and true for Apply. Cancel just dismisses.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * <p>
 * Picture compression dialog
 * </p>  
 *
 */
public class PictureCompressDlg extends HWriteDlg {
    /**
     * Set on each show() and read by the OK and Apply listeners to get the document type and id.
     */
    private AbstractWriteActivity mActivity;
    private WriteInterface mWriteinterface;
    protected DlgActor actor;

    @Override
    public void show(DlgActor actor) {
        final Context context = actor.getContext();
        mActivity = (AbstractWriteActivity)context;
        mWriteinterface = (WriteInterface) NativeInterface.getInstance();

        final Dialog dialog = Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwrite_dlg_picture_compress.xml" ));

        // Returns without showing anything when the layout fails to load or the context is not a
        // write activity.
        if(null == dialog || !(context instanceof AbstractWriteActivity))
            return;

        setPopupListener(dialog);
        int IDC_Ok = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Ok}");
        int IDC_Cancel = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}");
        int IDC_BUTTON_Apply = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_Apply}");
        int IDC_CHECK_RemoveCropArea = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CHECK_RemoveCropArea}");
        int IDC_CHECK_SaveAsScreen = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CHECK_SaveAsScreen}");

        // Any of the three buttons may be absent from the layout. Each listener is attached only
        // if its button was found.
        Button okButton = (Button) dialog.findById(IDC_Ok);
        Button cancelButton = (Button) dialog.findById(IDC_Cancel);
        Button applyButton = (Button) dialog.findById(IDC_BUTTON_Apply);

        //to Initialize value of these variables.
        final Check removeCropCheck = (Check) dialog.findById(IDC_CHECK_RemoveCropArea);
        final Check saveAsScreenCheck = (Check) dialog.findById(IDC_CHECK_SaveAsScreen);

        if(null != okButton) {
            okButton.setOnClickListener(new View.OnClickListener(){
                public final void onClick(View v)
                {
                    // A checkbox state of 1 means checked; any other state passes false.
                    boolean isRemoveCrop = (removeCropCheck.getControlChecked() == 1);
                    boolean isResolutionDegraded = (saveAsScreenCheck.getControlChecked() == 1);
                    
                    //call compress method of native interface
                    mWriteinterface.compressPictures(mActivity.getDocType(), 
                            mActivity.getDocId(), isRemoveCrop, isResolutionDegraded, false);
                    dialog.dismiss();
                }
            });
        }

        if(null != cancelButton) {
            cancelButton.setOnClickListener(new View.OnClickListener(){
                public final void onClick(View v)
                {
                    dialog.dismiss();
                }
            });
        }

        if(null != applyButton) {
            applyButton.setOnClickListener(new View.OnClickListener(){
                public final void onClick(View v)
                {
                    // Same arguments as OK except the last one, which is true here.
                    boolean isRemoveCrop = (removeCropCheck.getControlChecked() == 1);
                    boolean isResolutionDegraded = (saveAsScreenCheck.getControlChecked() == 1);
                    
                    //call compress method of native interface
                    mWriteinterface.compressPictures(mActivity.getDocType(), 
                            mActivity.getDocId(), isRemoveCrop, isResolutionDegraded, true);
                    dialog.dismiss();
                }
            });
        }

        dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }
}
