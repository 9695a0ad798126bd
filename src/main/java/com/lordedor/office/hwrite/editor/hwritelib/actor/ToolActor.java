/*
 * Holds the tool-menu actors: opening the preferences and comment-editing dialogs, stepping to the
 * previous or next comment, deleting every comment and opening a help page in a browser. The
 * comment actors take the document id from the HWrite context, drive the native WriteInterface
 * singleton and, when navigating, invalidate the editor view so it redraws at the new position.
 * HelpDlgActor sends both run overloads through one private method, so launching from a control or
 * from a command behaves the same.
 */
package com.lordedor.office.hwrite.editor.hwritelib.actor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.EditCommentDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.PreferencesDlg;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.CommentInfo;

public class ToolActor 
{
    public ToolActor() 
    {
    }

    public class ConfigDlgActor extends DlgActor 
    {
        public ConfigDlgActor()
        {        	
        }

        public boolean preview(LivePreviewData previewData) {
            return false;
        }

        @Override
        public boolean run() 
        {
            // A new dialog is built on every run. Unlike the other dialog actors here, this one
            // returns true.
            PreferencesDlg preferencesDlg = new PreferencesDlg();
            preferencesDlg.show(this);
            return true;
        }
    }
    
    public class EditMemoDlgActor extends DlgActor
    {
        @Override
        public boolean preview(LivePreviewData previewData)
        {
            return false;
        }

        @Override
        public boolean run()
        {
            new EditCommentDlg().show(this);
            return false;
        }
    }
    
    public class PrevMemoActor extends DlgActor
    {
        @Override
        public boolean preview(LivePreviewData previewData)
        {
            return false;
        }

        /**
         * Steps back one comment. When the starting comment was the first one, it makes a second
         * jump whose target is the total comment count.
         */
        @Override
        public boolean run()
        {
            HWrite activity = (HWrite) getContext();
            WriteInterface fif = (WriteInterface) NativeInterface.getInstance();
            
            // The index is read before moving, so the test below uses the position the user
            // started from and not the one after the step.
            int index = fif.getCommentIndex(activity.getDocId());

            fif.goToWhatNumber(activity.getDocType(), activity.getDocId(), 5, 1, 2);
            CommentInfo memoInfo = new CommentInfo();
            if(fif.getCommentInfo(activity.getDocId(), 0, memoInfo))
            {
                // With index 0, index - 1 is -1, so the branch runs. For example, with 4 comments
                // the second goToWhatNumber call receives 4. It is skipped if getCommentInfo
                // returns false.
                if(index - 1 == -1)
                {
                    fif.goToWhatNumber(activity.getDocType(), activity.getDocId(), 5, memoInfo.total, 0);
                }
            }
            
            activity.getWriteEditorView().invalidate();
            return true;
        }        
    }
    
    public class NextMemoActor extends DlgActor
    {
        @Override
        public boolean preview(LivePreviewData previewData)
        {
            return false;
        }

        /**
         * Steps forward one comment. When it started on the last comment, it makes a second jump
         * to target 0.
         */
        @Override
        public boolean run()
        {
            HWrite activity = (HWrite) getContext();
            WriteInterface fif = (WriteInterface) NativeInterface.getInstance();
            
            int index = fif.getCommentIndex(activity.getDocId());

            fif.goToWhatNumber(activity.getDocType(), activity.getDocId(), 5, 1, 1);
            CommentInfo memoInfo = new CommentInfo();
            if(fif.getCommentInfo(activity.getDocId(), 0, memoInfo))
            {
                // This holds only when the starting index was the last one. For example, with
                // total 3 and index 2, 2 + 1 equals 3, so the second call passes 0.
                if(memoInfo.total == index + 1)
                {
                    fif.goToWhatNumber(activity.getDocType(), activity.getDocId(), 5, 0, 0);
                }
            }
            
            activity.getWriteEditorView().invalidate();
            return true;
        }        
    }
    
    public class DeleteAllMemoActor extends DlgActor 
    {
        @Override
        public boolean preview(LivePreviewData previewData)
        {
            return false;
        }

        /**
         * Deletes comments by calling deleteComment with index 0 once for each comment. The count
         * is read once, before the loop starts. If getCommentInfo returns false, nothing is
         * deleted. No view invalidation is done here, and false is returned.
         */
        @Override
        public boolean run()
        {
            HWrite activity = (HWrite) getContext();
            WriteInterface fif = (WriteInterface) NativeInterface.getInstance();
            
            CommentInfo memoInfo = new CommentInfo();
            if(fif.getCommentInfo(activity.getDocId(), 0, memoInfo))
            {
                for(int i = 0 ; i < memoInfo.total ; i++)
                {
                    fif.deleteComment(activity.getDocId(), 0);
                }
            }
            
            return false;
        }        
    }
    
    public class HelpDlgActor implements IActor 
    {
        /**
         * Picks the help link for the current skin and opens it with ACTION_VIEW. Phone UI is
         * tested first, so it wins over simple UI. Everything else gets the tablet link. With no
         * skin nothing is launched, but true is still returned.
         */
        private boolean runImpl(Context context) 
        {
            HWrite activity = (HWrite) context;
            FrameEngine frameEngine = FrameEngine.getInstance();
            ISkin skin = frameEngine.getSkin();
            if(skin != null)
            {
                StringBuilder helpURLBuilder = new StringBuilder(1024);

                
                String uri;
                if (skin.isPhoneUI()) {
                    uri = activity.getResources().getString(R.string.link_about_phone_help_hwrite);
                } else if (skin.isSimpleUI()) {
                    uri = activity.getResources().getString(R.string.link_about_help_hwrite);
                } else {
                    uri = activity.getResources().getString(R.string.link_about_tablet_help_hwrite);                    
                }
                

                helpURLBuilder.append(uri);
                
                
                Uri act_uri = Uri.parse(helpURLBuilder.toString());

                Intent intent = new Intent(Intent.ACTION_VIEW);   
                intent.setData(act_uri);
                
                // The activity's hidden flag is set before the launch attempt, whether or not the
                // launch succeeds.
                activity.SetActivityHided(true);
                // When no installed activity can handle the view intent, the activity shows its
                // intent-failure message box instead.
                if (!IntentUtils.startActivityIfResolvable(activity, intent)) {
                    activity.showIntentFailMsgBox();
                }                
                
            }
            return true;
        }

        @Override
        public boolean run(IControl control) 
        {
            // Expects a Button, and the cast throws for any other control. Its context is passed
            // to runImpl, which in turn casts it to HWrite.
            Button button = (Button)control;     
            return runImpl(button.getContext());      
        }

        @Override
        public boolean run(Context context, Command command) 
        {            
            return runImpl(context);            
        }

        @Override
        public boolean preview(LivePreviewData previewData) 
        {
            return false;
        }
    }
}
