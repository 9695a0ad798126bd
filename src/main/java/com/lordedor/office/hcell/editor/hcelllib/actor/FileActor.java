/*
 * Implements the spreadsheet editor's file-menu commands: new, open, recent, template, save, save
 * as, PDF export, preview, print area, document password and file sending. Commands that replace
 * the current document go through the public RunAfterSave. It leaves edit mode and, when a save
 * prompt is due, shows a Yes/No/Cancel box whose ButtonClickListener either starts a save carrying
 * the command's request ID or runs the follow-up IAfterRun directly. An unmodified document runs
 * the follow-up at once. The save paths share needsSaveAs to choose between saving in place and
 * the Save As dialog, and several actors refuse to act while HCell.mOpenSaveLock is positive.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.RTLUtils;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.util.FileSender;
import com.lordedor.androidpc.common.utils.MimeUtils;
import com.lordedor.androidpc.common.utils.ExternalStorageUtils;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.dialog.OpenDlg;
import com.lordedor.office.hcell.editor.hcelllib.dialog.RecentOpenDlg;
import com.lordedor.office.hcell.editor.hcelllib.dialog.SaveAsDlg;
import com.lordedor.office.hcell.editor.hcelllib.dialog.TemplateDlg;

import java.io.File;

public class FileActor
{
    /**
     * Deferred action for the save prompt. getRequestID is handed to SaveAsDlg or saveDocument
     * when the user chooses to save first. run is called in this class only when no prompt is
     * needed or the user answers No.
     */
    public interface IAfterRun {
        public void run();
        public int getRequestID();
    }

    /**
     * Creates a blank document after the save prompt is resolved; its request ID is 24622.
     */
    public class NewActor extends HclCmdActor
    {
        @Override
        public boolean run(Context context, Command command, IControl control) {
            // Returns false without prompting when there is no activity or edit mode cannot be
            // left.
            return RunAfterSave(new IAfterRun() {
                @Override
                public void run() {
                    // The activity is looked up again here because this callback can run later,
                    // from the message box listener.
                    HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
                    if (activity == null)
                        return;
                    activity.newDocument();
                }

                @Override
                public int getRequestID() {
                    return 24622;
                }
            });
        }
    }

    /**
     * 새로 만들기 등에서 저장 여부를 물어볼 때 응답을 처리하는 리스너.
     */
    static class ButtonClickListener extends MessageBox.Builder.OnButtonClickListener
    {
        /**
         * Follow-up supplied by RunAfterSave, used for its request ID on Yes and run on No.
         */
        IAfterRun mAfterRun;

        public ButtonClickListener(IAfterRun afterRun) {
            mAfterRun = afterRun;
        }

        @Override
        public void onButtonClick(MessageBoxButton messageBoxButton, MessageBox.MessageBoxButtonType type) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();

            if (activity == null)
                return;

            if (type == MessageBox.MessageBoxButtonType.PositiveType) {
                // When the policy is disabled, Yes is ignored entirely: nothing is saved and the
                // follow-up does not run.
                if (!activity.policy.isEnabled()) {
                    return;
                }
                // While an open or save is in progress, only the lock error box is shown.
                if(HCell.mOpenSaveLock > 0)     {
                    activity.showLockErrorMsgBox(false);
                    return;
                }
                String filePath = activity.mFilePath;

                // Uses the same rule as the Save command, so a new or unsupported document is
                // routed to Save As instead of being overwritten.
                if (FileActor.needsSaveAs(filePath, activity.mOpenAttr, activity))
                    SaveAsDlg.showSaveAsDialog(mAfterRun.getRequestID());
                else
                    activity.saveDocument(filePath, null, mAfterRun.getRequestID());
            }
            else if (type == MessageBox.MessageBoxButtonType.NegativeType) {
                if(mAfterRun != null)
                    mAfterRun.run();
            }
        }
    }

    /**
     * Builds and shows the save prompt for the given title. It returns true as soon as the box is
     * shown, not when the user answers; the follow-up runs later from ButtonClickListener.
     */
    private static boolean RunAfterSave(IAfterRun afterRun, String title) {
        HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();

        if (activity == null)
            return false;

        Resources res = activity.getResources();
        MessageBox.Builder msgBoxBuilder;

        // RTL 언어에서도 파일 제목이 왼쪽에서 오른쪽으로 표시되도록 감싼다.
        if (RTLUtils.isRTLLanguage(activity)) {
            // U+202A (left-to-right embedding) and U+202C (pop directional formatting) wrap only
            // the title, so the rest of the message keeps its RTL layout.
            title = "\u202a" + title + "\u202c";
        }

        String message = String.format(res.getString(R.string.IDS_AskToSave), title);
        msgBoxBuilder = new MessageBox.Builder(
                activity, FrameEngine.getInstance().getFrame(),
                MessageBox.MessageBoxCategory.YesNoCancelCategory,
                MessageBox.MessageBoxIconType.QuestionType,
                res.getString(R.string.IDS_HCellMessageBoxTitle),
                message);
        msgBoxBuilder.setOnButtonClickListener(new ButtonClickListener(afterRun));
        msgBoxBuilder.setBlockingOption(false);
        msgBoxBuilder.show();

        return true;
    }

    /**
     * Returns false when there is no activity or exitEditMode fails, and in that case neither the
     * prompt nor the follow-up happens. Otherwise it returns true, except when the
     * modified-document prompt itself fails.
     */
    public static boolean RunAfterSave(IAfterRun afterRun)
    {
        HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();

        if (activity == null)
            return false;

        // Edit mode is left before isModified is read below; on failure the whole command is
        // abandoned.
        boolean ret = activity.exitEditMode();
        if (!ret) 
            return false;
        
        // For users who are not paid users, payment mode is switched off on the document before
        // any prompt.
        if (!activity.policy.isPaidUser()) {
            activity.mHclViewLayout.doc.setPaymentMode(false);
        }

        // With bit 0x80 of mOpenAttr set, the prompt is always shown, titled with the document
        // title, even if nothing was modified. The inner call's result is not stored, so ret stays
        // true here.
        if((activity.mOpenAttr & 0x80)!=0) {
            RunAfterSave(afterRun,activity.mHclViewLayout.doc.getDocTitle());
        } else {

            // A modified document is titled by its file name. For example,
            // "/sdcard/Docs/budget.cell" gives lastIndexOf('/') = 12, so the title is
            // "budget.cell".
            if (activity.mHclViewLayout.doc.isModified())
            {
                String tmpFilePath = activity.mFilePath;
                String filePath = activity.mFilePath;
                boolean isHcdt = filePath.endsWith(".hcdt");
                // 경로가 있으면 파일명만 제목으로 사용한다.
                if(tmpFilePath != null && !tmpFilePath.isEmpty() && !isHcdt) {
                    int index = filePath.lastIndexOf('/');
                    // For a path ending in '/', index + 1 equals the length, so the full path is
                    // kept as the title.
                    if(index+1 < filePath.length())
                        tmpFilePath = filePath.substring(index + 1);
                }else {
                    // An empty path or an .hcdt file falls back to the document's own title.
                    tmpFilePath = activity.mHclViewLayout.doc.getDocTitle();
                }
                ret = RunAfterSave(afterRun, tmpFilePath);
            } else {

                // With no changes to save, the follow-up runs immediately and ret stays true.
                if(afterRun != null)
                    afterRun.run();
            }
        }

        return ret;
    }

    /**
     * Returns the path of "My Documents" under the external storage root. If the folder is
     * missing, a single mkdir is attempted, and the path is returned whether or not that succeeds.
     */
    public String createHomeDirectory() {
        File file = new File(Environment.getExternalStorageDirectory(), "My Documents");
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getPath();
    }

    /**
     * Adds no behavior; the inherited HclDlgActor handling is used as is.
     */
    public class MacroProtectionSettingDlgActor extends HclDlgActor
    {

    }

    public class MacroRunDlgActor extends HclDlgActor
    {

    }

    /**
     * Both entry points share run(). That closes the document through the activity, with no save
     * prompt from this class.
     */
    public class CloseDocumentActor extends HclCmdActor
    {
        @Override
        public boolean run(IControl control) {
            return run();
        }

        @Override
        public boolean run(Context context, Command command) {
            return run();
        }

        /**
         * Returns false only when no activity is available.
         */
        protected boolean run() {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;

            activity.onCloseDocument();
            return true;
        }
    }

    /**
     * Enters print preview, but only when the current print range passes CheckPrintableRange.
     */
    public class PreviewActor extends HclCmdActor
    {
        @Override
        public boolean run(IControl control) {
            return run();
        }

        @Override
        public boolean run(Context context, Command command) {
            return run();
        }

        protected boolean run() {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;

            // If the range is not printable, preview mode is left unchanged and false is returned.
            if (!activity.mHclViewLayout.view.CheckPrintableRange(false))
                return false;

            activity.setPreviewPrint(true);

            // 폰 UI 또는 새 태블릿 UI에서는 파일 메뉴 모드를 해제한다.
            Frame mainFrame = activity.getMainFrame();
            // On phone and new-tablet skins, the file menu mode is turned off so the preview is
            // not hidden behind it.
            if (mainFrame != null && (mainFrame.getSkin().isPhoneUI() || mainFrame.getSkin().isTabletNewUI())) {
                MenuBar menuBar = mainFrame.getMenuBar();
                if (menuBar != null && menuBar.isFileMenuMode())
                    menuBar.setFileMenuMode(false);
            }
            return true;
        }
    }

    /**
     * Shows the open dialog after the save prompt is resolved, using request ID 24623; the
     * IControl path keeps the inherited behavior.
     */
    public class OpenDlgActor extends HclDlgActor
    {
        @Override
        public boolean run(IControl control)
        {
            return super.run(control);
        }

        @Override
        public boolean run(Context context, Command command) {
            // The lock is checked before prompting, so no save question is asked while an open or
            // save is running.
            if(HCell.mOpenSaveLock > 0) {
                mActivity.showLockErrorMsgBox(false);
                return false;
            }

            return RunAfterSave(new IAfterRun() {
                @Override
                public void run() {
                    OpenDlg.showOpenDialog();
                }

                @Override
                public int getRequestID() {
                    return 24623;
                }
            });

        }
    }

    /**
     * Same flow as OpenDlgActor, but it shows the recent-files dialog with request ID 24625.
     */
    public class RecentOpenDlgActor extends HclDlgActor
    {
        @Override
        public boolean run(IControl control) {
            return super.run(control);
        }

        @Override
        public boolean run(Context context, Command command) {
            if(HCell.mOpenSaveLock > 0) {
                mActivity.showLockErrorMsgBox(false);
                return false;
            }

            return RunAfterSave(new IAfterRun() {
                @Override
                public void run() {
                    RecentOpenDlg.showRecentDialog();
                }

                @Override
                public int getRequestID() {
                    return 24625;
                }
            });
        }
    }

    /**
     * Same flow as OpenDlgActor, but it shows the template dialog with request ID 24624.
     */
    public class TemplateDlgActor extends HclDlgActor
    {
        @Override
        public boolean run(IControl control) {
            return super.run(control);
        }

        @Override
        public boolean run(Context context, Command command) {
            if(HCell.mOpenSaveLock > 0) {
                mActivity.showLockErrorMsgBox(false);
                return false;
            }

            return RunAfterSave(new IAfterRun() {
                @Override
                public void run() {
                    TemplateDlg.showTemplateDialog();
                }

                @Override
                public int getRequestID() {
                    return 24624;
                }
            });

        }
    }

    /**
     * Saves the current document with request ID 24601. The steps run in this order: leave edit
     * mode, check the lock, check SD-card writability, check the policy, then show the read-only
     * notice, the Save As dialog or an in-place save.
     */
    public class SaveDlgActor extends HclDlgActor
    {
        @Override
        public boolean run(IControl control) {
            return super.run(control);
        }

        @Override
        public boolean run(Context context, Command command)
        {
            // This null check covers the activity looked up here; the rest of the method mostly
            // uses the inherited mActivity.
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();

            if (activity == null)
                return false;

            boolean ret = mActivity.exitEditMode();
            if (!ret) 
                return false;

            if(HCell.mOpenSaveLock > 0) {
                mActivity.showLockErrorMsgBox(false);
                return false;
            }

            String  filePath = mActivity.mFilePath;
            String  filePath_lower = mActivity.mFilePath.toLowerCase();
            int     openAttr = mActivity.mOpenAttr;
            boolean isReadOnly = mActivity.mHclViewLayout.doc.isReadOnly();

            // 외부 저장소에 있는 문서는 쓰기 가능한지 먼저 확인한다.
            if (ExternalStorageUtils.isOnSdCard(mActivity, filePath)) {
                // checkExtMountWritable receives both the original and lower-case path plus the
                // request ID; a false result abandons the save.
                if (!activity.checkExtMountWritable(filePath, filePath_lower, 24601))
                    return false;
            }

            // The policy is enforced only when the low-memory flag is clear. With the flag set,
            // needsSaveAs returns true, so a writable document still goes to Save As.
            if(!activity.mHclViewLayout.view.mIsMeatLowMemory) {
                if (!activity.policy.isEnabled()) {
                    return false;
                }
            }

            boolean showSaveAs = FileActor.needsSaveAs(filePath, openAttr, activity);

            // Read-only takes priority: such a document gets the notice even if needsSaveAs would
            // also hold.
            if(isReadOnly) {
                showReadOnlyMsg(mActivity);
            } else if(showSaveAs) {
                SaveAsDlg.showSaveAsDialog(24601);
            } else {
                activity.saveDocument (filePath, null, 24601);
            }
            return true;
        }
    }

    /**
     * Always shows the Save As dialog with request ID 24601. It uses the same edit-mode, policy
     * and lock checks as the Save command, but the policy is checked before the lock, and there is
     * no writability check.
     */
    public class SaveAsDlgActor extends HclDlgActor
    {
        @Override
        public boolean run(IControl control) {
            return super.run(control);
        }

        @Override
        public boolean run(Context context, Command command) {
            boolean ret = mActivity.exitEditMode();
            if (!ret) 
                return false;

            if(!mActivity.mHclViewLayout.view.mIsMeatLowMemory) {
                if (!mActivity.policy.isEnabled()) {
                    return false;
                }
            }

            if(HCell.mOpenSaveLock > 0) {
                mActivity.showLockErrorMsgBox(false);
                return false;
            }

            SaveAsDlg.showSaveAsDialog(24601);
            return true;
        }
    }

    /**
     * Sets the print area. When the selection is a single cell in a single range, a warning is
     * shown first, and the print area is applied only if the user confirms with OK.
     */
    public class SetPrintAreaActor extends HclCmdActor {
        @Override
        public boolean run(final IControl control) {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;

            // The native check takes the document handle and asks about the current selection.
            if (activity.mHclViewLayout.doc.nativeIsSingleRangeSingleCellSeleted(activity.mHclViewLayout.doc.handle)) {
                Resources res = activity.getResources();
                String msgStr = res.getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_WARN_PRINTAREA_CELL);
                MessageBox.Builder msgBoxBuilder = new MessageBox.Builder(
                        activity, FrameEngine.getInstance().getFrame(),
                        MessageBox.MessageBoxCategory.OkCancelCategory,
                        MessageBox.MessageBoxIconType.ErrorType,
                        res.getString(R.string.IDS_HCellMessageBoxTitle),
                        msgStr);
                msgBoxBuilder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {

                    @Override
                    public void onButtonClick(MessageBoxButton messageBoxButton, MessageBox.MessageBoxButtonType messageBoxType) {
                        if (messageBoxType == MessageBox.MessageBoxButtonType.PositiveType) {
                            // On OK, runAction applies the inherited behavior with the original
                            // control; Cancel leaves the print area unchanged.
                            runAction(control);
                        } else if (messageBoxType == MessageBox.MessageBoxButtonType.NegativeType) {
                            return;
                        }
                    }
                });
                msgBoxBuilder.show();
                // Returns true once the warning is shown, whatever the user later answers.
                return true;
            } else {
                return super.run(control);
            }
        }

        /**
         * Exposes the inherited run so the confirmation listener can apply the print area.
         */
        public boolean runAction(IControl control) {
            return super.run(control);
        }

        @Override
        public boolean run(Context context, Command command) {
            return super.run(context, command);
        }
    }

    public class LockCellActor extends HclCmdActor
    {

    }

    public class SendEmailDlgActor extends HclCmdActor
    {

    }

    /**
     * Starts PDF export through the Save As dialog with request ID 24621. Unlike Save and Save As,
     * it has no policy check.
     */
    public class SaveAsPDFDlgActor extends HclDlgActor
    {
        @Override
        public boolean run(IControl control) {
            return super.run(control);
        }

        @Override
        public boolean run(Context context, Command command) {
            boolean ret = mActivity.exitEditMode();
            if (!ret) 
                return false;

            if(HCell.mOpenSaveLock > 0) {
                mActivity.showLockErrorMsgBox(false);
                return false;
            }

            SaveAsDlg.showSaveAsDialog(24621);
            return true;
        }
    }

    public class PrintDlgActor extends HclDlgActor
    {

    }

    public class SetupPageDlgActor extends HclDlgActor
    {

    }

    /**
     * After a successful base init, items 16386 and 16387 are removed from the default parameter
     * set. If init fails, the set is left untouched and false is returned.
     */
    public class DocPasswordDlgActor extends HclDlgActor
    {
        @Override
        public boolean init(Context context, Command command) {
            boolean ret = super.init(context, command);
            if (ret) {
                HncParameterSet param = getDefault();
                param.removeItem(16386);
                param.removeItem(16387);
            }
            return ret;
        }
    }

    public class DocInfoDlgActor extends HclDlgActor
    {

    }

    // 새 문서, 특정 열기 속성, 바로 저장할 수 없는 형식이거나 메모리가 부족한 경우 다른 이름으로 저장해야 한다.
    private static boolean needsSaveAs(String filePath, int openAttr, HCell activity) {
        boolean isNewDoc = false;
        boolean isOpenAttrNew = false;
        if (filePath == null || filePath.isEmpty())
            isNewDoc = true;

        if ((openAttr & 0x1) != 0 || (openAttr & 0x80) != 0
                || (openAttr & 0x2000) != 0 || (openAttr & 0x40) != 0)
            isOpenAttrNew = true;

        // Extensions are compared in lower case, so ".XLSB" and ".xlsb" are treated the same.
        String filePath_lower = filePath.toLowerCase();
        boolean  isDrmFile = false;
        if( filePath_lower.endsWith(".hcdt")  || filePath_lower.endsWith(".hca")
                || filePath_lower.endsWith(".hcbkb") || filePath_lower.endsWith("hcab")
                || filePath_lower.endsWith(".hcbk")  || filePath_lower.endsWith(".tsv")
                || filePath_lower.endsWith(".prn")   || filePath_lower.endsWith(".xlsm")
                || filePath_lower.endsWith(".xlst")  || filePath_lower.endsWith(".xltx")
                || filePath_lower.endsWith(".xltm") || filePath_lower.endsWith(".xlt")
                || filePath_lower.endsWith(".xlsb") ) {
            isDrmFile = true;
        }

        boolean result = isNewDoc || isOpenAttrNew || isDrmFile ||
                activity.mHclViewLayout.view.mIsMeatLowMemory;
        return result;
    }

    /**
     * Shows an OK-only notice that the document is read-only, with its title filled into the
     * message. Pressing OK opens Save As with request ID 24601; closing the box any other way does
     * nothing.
     */
    private void showReadOnlyMsg(final HCell activity) {
        Resources res = activity.getResources();
        MessageBox.Builder msgBoxBuilder;
        String name = activity.mHclViewLayout.doc.getDocTitle();
        String message = String.format(res.getString(R.string.IDS_Notify_Save_Readonly), name);
        msgBoxBuilder = new MessageBox.Builder(
                activity, FrameEngine.getInstance().getFrame(),
                MessageBox.MessageBoxCategory.OkCategory,
                MessageBox.MessageBoxIconType.InformationType,
                res.getString(R.string.IDS_HCellMessageBoxTitle),
                message);
        msgBoxBuilder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {

            @Override
            public void onButtonClick(MessageBoxButton messageBoxButton,
                                      MessageBox.MessageBoxButtonType type) {
                if (type == MessageBox.MessageBoxButtonType.PositiveType) {
                    SaveAsDlg.showSaveAsDialog(24601);
                }
            }});
        msgBoxBuilder.show();
    }

    /**
     * Sends the current document's file through FileSender. run(IControl) first resolves the
     * control's command by name through the CommandManager, logging and returning false when the
     * control, its context or the command is missing.
     */
    public class SendFileDlgActor extends HclCmdActor {
        private MimeUtils DefaultMimeTypeMapper;

        @Override
        public boolean run (IControl control) {
            if(control == null) {
                DebugLog.d("App", "DlgActor::init : control이 null입니다.");
                return false;
            }

            Context context = control.getViewContext();
            if(context == null) {
                DebugLog.d("App", "DlgActor::init : context를 얻을 수 없습니다.");
                return false;
            }

            String commandName = control.getCommand();
            Command command = FrameEngine.getInstance().getCommandManager().find(commandName);
            if(command == null) {
                DebugLog.d("App", "DlgActor::init : CommandManager에서 찾지 못했습니다. Command 명 : " + commandName);
                return false;
            }

            return run(context, command);
        }

        @Override
        public boolean run(Context context, Command command) {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;

            String  filePath = activity.mFilePath;

            // A document with no saved path is not sent, and false is returned. The Command
            // argument is not used.
            if(filePath.isEmpty()) {
                return false;
            }

            FileSender util = FileSender.getInstance(context);
            util.send(filePath);

            return true;
        }
    }
}
