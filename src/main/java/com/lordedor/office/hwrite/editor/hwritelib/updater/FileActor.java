/*
 * Refreshes the enabled, visible and checked state of File-menu, print-preview and
 * dictionary-language controls in the write editor. Each inner class implements IUpdater, and its
 * updateView casts the control to a Button or reads its view context. From there it reaches the
 * AbstractWriteActivity or HWrite behind the control and sets state from document-session flags,
 * policy checks, native document data or shared preferences. The updaters hold no fields, so each
 * call reads the current state again. They are non-static inner classes, so they can only be
 * created through a FileActor instance. The language updaters share one preference lookup through
 * DictionaryLanguage, and two updaters inherit the free-draw test from FreeDrawCheckUpdater.
 */
package com.lordedor.office.hwrite.editor.hwritelib.updater;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.policy.PolicyChecker;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.common.widget.wiktionary.IDicContentHelper;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.util.WriteMaintainEncodingUtils;
import com.tf.thinkdroid.write.ni.view.WritePrintPreviewView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.viewer.DocumentSessionManager;
import com.seltatec.io.DocumentSession;

public class FileActor
{
    /*---------------------------------------------------
     *  Edit (hidden for locked files, enabled by policy)
     *---------------------------------------------------*/
    public class BranoniaEditUpdater implements IUpdater {
        /**
         * Hides the control for a locked file only while it is visible (View.VISIBLE is 0), so a
         * control that is already hidden or invisible keeps its state. The enabled flag is then
         * set from policy, whether or not the control was hidden.
         */
        @Override
        public void updateView(IControl control, int type) {
            // The button's context must be an AbstractWriteActivity; any other context makes this
            // cast throw before the null check below is reached.
            AbstractWriteActivity activity = (AbstractWriteActivity) ((Button) control).getContext();
            if (activity == null)
                return;

            if (activity.isLockedFile() && control.getControlVisible() == 0)
                control.setControlVisible(View.GONE);

            control.setControlEnabled(PolicyChecker.isEditAllowed(activity));
        }
    }

    /*---------------------------------------------------
     *  File > New
     *---------------------------------------------------*/
    public class NewUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int type) {
        }
    }
    
    /*---------------------------------------------------
     *  File > Open
     *---------------------------------------------------*/
    public class OpenDlgUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int type) {
        }
    }
    
    /*---------------------------------------------------
     *  File > Save
     *---------------------------------------------------*/
    public class SaveDlgUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int type) {
        }
    }
    
    /*---------------------------------------------------
     *  File > Save As
     *---------------------------------------------------*/
    public class SaveAsDlgUpdater implements IUpdater
    {
        @Override
        public void updateView(IControl control, int type)
        {
        }
    }
    
    /*---------------------------------------------------
     *  File > Print
     *---------------------------------------------------*/
    public class PrintDlgUpdater implements IUpdater
    {
        /**
         * Only ever disables the button, when printing is restricted for this context; when it is
         * not restricted, the enabled state is left as it was rather than set to true.
         */
        @Override
        public void updateView(IControl control, int type)
        {
            Button button = (Button)control;
            
            Context context = button.getContext();
            
            if(ActivityUtil.isPrintRestricted(context))
                button.setEnabled(false);
        }
    }
    
    /*---------------------------------------------------
     *  File > Send
     *---------------------------------------------------*/
    public class SendFileDlgUpdater implements IUpdater {
        /**
         * Disabled when the session manager reports the document as new or as a template; any
         * other document enables sending.
         */
        @Override
        public void updateView(IControl control, int type) {
            Button button = (Button) control;
            DocumentSessionManager manager = 
                    ((AbstractWriteActivity) button.getContext()).getDocumentSessionManager();
            button.setEnabled(!manager.isNewFile() && !manager.isTemplateFile());
        }
    }
    
    /*---------------------------------------------------
     *  File > Set Password
     *---------------------------------------------------*/
    public class DocPasswordDlgUpdater implements IUpdater {
        /**
         * Enables password setting only when the session's file type code is 3, 7, 10 or 13, and
         * every other code disables it. For example, type 7 enables the button and type 4 disables
         * it.
         */
        @Override
        public void updateView(IControl control, int type) {
            Button button = (Button)control;
            DocumentSessionManager manager = ((AbstractWriteActivity)button.getContext()).getDocumentSessionManager();
            boolean isAcceptable = 
                manager.getFileType() == 3
                || manager.getFileType() == 7
                || manager.getFileType() == 10
                || manager.getFileType() == 13;
            button.setEnabled(isAcceptable);
        }
    }
    
    /*---------------------------------------------------
     *  File > Setup Page
     *---------------------------------------------------*/
    public class SetupPageDlgUpdater extends FreeDrawCheckUpdater implements IUpdater {
        /**
         * Enabled only when the view is not in free-draw mode and the document's native story type
         * is neither 5 nor 6. For example, story type 1 outside free-draw enables it, while story
         * type 5 disables it in any mode.
         */
        @Override
        public void updateView(IControl control, int type) {
            // The control's view context must be an HWrite; its document id selects the story
            // queried from the native interface singleton.
            HWrite viewContext = (HWrite) control.getViewContext();
            int currStoryType = ((WriteInterface)NativeInterface.getInstance()).getStoryType(viewContext.getDocId());
            // story types 5 and 6 disable page setup
            boolean isAcceptable = currStoryType == 5 
                                    || currStoryType == 6;
            control.setControlEnabled(!isFreeDrawMode(control) && !isAcceptable);
        }
    }

    /*---------------------------------------------------
     *  File < Initialize Encoding of ...
     *---------------------------------------------------*/
    public class InitEncodingUpdater implements IUpdater {
        /**
         * Shows the button only when an encoding file exists for this session, and then enables it
         * unless that file is already the initial encoding. Without the file the button is hidden
         * and its enabled state is not touched.
         */
        @Override
        public void updateView(IControl control, int type) {
            Button button = (Button) control;
            DocumentSession session = ((AbstractWriteActivity) button.getContext())
                                            .getDocumentSessionManager().getDocumentSession();
            
            if(WriteMaintainEncodingUtils.existsEncodingFile(session)) {
                button.setControlVisible(View.VISIBLE);
                button.setControlEnabled(!WriteMaintainEncodingUtils.isInitEncodingFile(session));
            } else {
                button.setControlVisible(View.GONE);
            }
        }
    }

    /*---------------------------------------------------------
     *  Preview: (Icon layout) Print preview
     *---------------------------------------------------------*/
    public class PreviewUpdater extends FreeDrawCheckUpdater implements IUpdater {
        /**
         * The button is a toggle that is checked while print preview is on. It is disabled both in
         * free-draw mode and during preview itself, so it can start preview but not end it.
         */
        @Override
        public void updateView(IControl control, int type) {
            Button button = (Button) control;
            boolean isFreedrawMode = isFreeDrawMode(control);
            boolean isPreview = ((AbstractWriteActivity) button.getContext()).isPrintPreviewMode;

            // Turns the button into a toggle once; later calls skip setToggle because getToggle is
            // already true.
            if(!button.getToggle())
                button.setToggle(true);
           
            button.setChecked(isPreview);
            button.setEnabled(!isFreedrawMode && !isPreview);
        }
    }
    
    /*---------------------------------------------------------
     *  Print Preview: Previous Page
     *---------------------------------------------------------*/
    public class PreviewPrevPageUpdater implements IUpdater {
        /**
         * Outside print preview this returns early and keeps the enabled state that was last set.
         * Inside preview the button is disabled for a one-page document or when the preview index
         * is -1 or 0. For example, with 5 pages, index 2 enables it and index 0 disables it.
         */
        @Override
        public void updateView(IControl control, int type) {
            Button button = (Button) control;
            HWrite activity = (HWrite) button.getContext();

            if(!activity.isPrintPreviewMode) {
                return;
            }
            
            int totalPageCount = ((WriteInterface) NativeInterface.getInstance()).getActiveDocument().getTotalPageCount();
            // The preview view is looked up by id in the activity layout on every refresh; the
            // index is zero-based, as the first-page check against 0 shows.
            int curPageIndex = ((WritePrintPreviewView) activity.findViewById(R.id.write_print_preview_view)).getCurPreviewPageIndex();

            button.setEnabled(!(totalPageCount == 1 || curPageIndex == -1 || curPageIndex == 0));
            
            System.out.println("PreviewPrevPageUpdater() - curPageIndex: " + curPageIndex);
        }
    }
    
    /*---------------------------------------------------------
     *  Print Preview: Next Page
     *---------------------------------------------------------*/
    public class PreviewNextPageUpdater implements IUpdater {
        /**
         * Returns early outside print preview and keeps the previous enabled state. Otherwise the
         * button is disabled for a one-page document or when the index equals total minus one;
         * with 5 pages, index 4 disables it and index 3 enables it. Unlike the previous-page
         * check, an index of -1 disables it only when the total is 0.
         */
        @Override
        public void updateView(IControl control, int type) {
            Button button = (Button) control;
            HWrite activity = (HWrite) button.getContext();

            if(!activity.isPrintPreviewMode) {
                return;
            }

            int totalPageCount = ((WriteInterface) NativeInterface.getInstance()).getActiveDocument().getTotalPageCount();
            int curPageIndex = ((WritePrintPreviewView) activity.findViewById(R.id.write_print_preview_view)).getCurPreviewPageIndex();
            
            button.setEnabled(!(totalPageCount == 1 || totalPageCount -1 == curPageIndex));

            System.out.println("PreviewNextPageUpdater() - curPageIndex: " + curPageIndex);
        }
    }

    /*---------------------------------------------------------
     *  Dictionary language
     *---------------------------------------------------------*/
    class DictionaryLanguage {
        /**
         * The private constructor can still be called by the updater subclasses below, because all
         * nested classes of FileActor share private access.
         */
        private DictionaryLanguage() {}

        /**
         * Reads the stored dictionary language from the default shared preferences and falls back
         * to the localized English string resource when the key is unset. The context must be an
         * AbstractWriteActivity, or the cast throws.
         */
        protected String getDictionaryLanguage(Context context) {
            Resources res = context.getResources();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(((AbstractWriteActivity)context));

            return pref.getString("write_pref_key_dictionary_language", res.getString(R.string.IDS_English));
        }
    }
    
    public class DictionaryLanguageJAUpdater extends DictionaryLanguage implements IUpdater {
        @Override
        public void updateView(IControl control, int type) {
            
        }
    }

    /**
     * Checked only when the stored language string exactly equals the KOREAN constant's toString;
     * the match is case-sensitive. The first refresh turns the button into a toggle.
     */
    public class DictionaryLanguageKOUpdater extends DictionaryLanguage implements IUpdater {
        @Override
        public void updateView(IControl control, int type) {
            Button button = (Button) control;

            if(!button.getToggle())
                button.setToggle(true);
            
            button.setChecked(getDictionaryLanguage(button.getContext()).equals( IDicContentHelper.Languages.KOREAN.toString() ));
        }
    }

    /**
     * Checked when the stored language equals ENGLISH's toString. When the key is unset, the
     * comparison uses the English string resource, which checks this button only if the two
     * strings are identical.
     */
    public class DictionaryLanguageENUpdater extends DictionaryLanguage implements IUpdater {
        @Override
        public void updateView(IControl control, int type) {
            Button button = (Button) control;
            
            if(!button.getToggle())
                button.setToggle(true);
            
            button.setChecked(getDictionaryLanguage(button.getContext()).equals( IDicContentHelper.Languages.ENGLISH.toString() ));
        }
    }

    /**
     * Same exact-string check against the PORTUGUESE constant.
     */
    public class DictionaryLanguagePOUpdater extends DictionaryLanguage implements IUpdater {
        @Override
        public void updateView(IControl control, int type) {
            Button button = (Button) control;

            if(!button.getToggle())
                button.setToggle(true);
            
            button.setChecked(getDictionaryLanguage(button.getContext()).equals( IDicContentHelper.Languages.PORTUGUESE.toString() ));
        }
    }

    /**
     * Same exact-string check against the CHINESE constant.
     */
    public class DictionaryLanguageCHUpdater extends DictionaryLanguage implements IUpdater {
        @Override
        public void updateView(IControl control, int type) {
            Button button = (Button) control;

            if(!button.getToggle())
                button.setToggle(true);
            
            button.setChecked(getDictionaryLanguage(button.getContext()).equals( IDicContentHelper.Languages.CHINESE.toString() ));
        }
    }
    
    /**
     * Same exact-string check against the SPANISH constant.
     */
    public class DictionaryLanguageSPUpdater extends DictionaryLanguage implements IUpdater {
        @Override
        public void updateView(IControl control, int type) {
            Button button = (Button) control;

            if(!button.getToggle())
                button.setToggle(true);
            
            button.setChecked(getDictionaryLanguage(button.getContext()).equals( IDicContentHelper.Languages.SPANISH.toString() ));
        }
    }

    /**
     * Same exact-string check against the FRENCH constant; since one stored value is compared with
     * distinct constants, at most one language button is checked after a refresh.
     */
    public class DictionaryLanguageFRUpdater extends DictionaryLanguage implements IUpdater {
        @Override
        public void updateView(IControl control, int type) {
            Button button = (Button) control;

            if(!button.getToggle())
                button.setToggle(true);
            
            button.setChecked(getDictionaryLanguage(button.getContext()).equals( IDicContentHelper.Languages.FRENCH.toString() ));
        }
    }
}
