/*
 * Groups the spreadsheet editor's edit-menu command actors as inner classes of one host, so each
 * can reach the host's isAPC100 flag and the shared Goto helper. Many actors are empty subclasses
 * of HclCmdActor or HclDlgActor and take all their behaviour from those bases; the rest override
 * run, execute or modifySet. Control usually starts from the frame activity fetched through
 * FrameEngine and branches on whether the text edit view is active. Otherwise it goes to the
 * document, the view, or an HclAppAction created by id, which is executed and then released. The
 * Goto actors fill an HncParameterSet through Find_Goto_ModifySet, and the undo and redo paths
 * refresh the view and toolbar after a successful action.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.UndoRedoCtrl;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.policy.PolicyChecker;
import com.lordedor.androidpc.launcher.dialog.SubscribeDialog;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.view.SpellingViewManager;
import com.lordedor.office.hcell.editor.hcelllib.view.FindReplaceView;

public class EditActor
{
	/**
	 * Read once, when the host is built, from the frame skin's isAPCUI. UndoActor and RedoActor
	 * use it to choose between showTabBarItem and updaterToolbarState when refreshing the toolbar.
	 */
	boolean isAPC100 = false;
    public EditActor() {
        isAPC100 = FrameEngine.getInstance().getFrame().getSkin().isAPCUI();
    }

    static boolean hasClipboard = false;
    static boolean isRegisterClipboardListener = false;

    /**
     * Goto / Goto Special 설정값 구성 (커맨드 actor 공통)
     * @param setData
     * @param nGotoType : -1:Comment / 1:Constant / 2:Formula / 4:Conditional Format
     * @param nGotoOptionType : Goto 옵션 유형
     */
    public void Find_Goto_ModifySet(HncParameterSet setData, int nGotoType, int nGotoOptionType){
        // A null set is ignored, so the caller's command proceeds with nothing written.
        if(setData != null)
        {
            // Keys 16386 to 16389 are switched on for types 1 and 2, and keys 16388 and 16389 only
            // for type 2. Example: type 1 writes 1,1 then 0,0, while type -1 writes 0 to all four.
            boolean bChecked = nGotoType == 1 || nGotoType ==2 ? true : false;
            setData.setInt(16386, 5, bChecked?1:0);
            setData.setInt(16387, 5, bChecked?1:0);

            bChecked = nGotoType == 2 ? true : false;
            setData.setInt(16388, 5, bChecked?1:0);
            setData.setInt(16389, 5, bChecked?1:0);

            // These two keys work the other way: they are 1 unless the type matches. Type 4 writes
            // 16390=1 and 16391=0, and type -1 leaves both at 1. Type 3 would clear 16390, but
            // none of the actors in this class pass 3.
            bChecked = nGotoType == 3 ? false : true;
            setData.setInt(16390, 5, bChecked?1:0);
            bChecked = nGotoType == 4 ? false : true;
            setData.setInt(16391, 5, bChecked?1:0);

            // The option type is written under a different second argument (7) from the flag keys
            // (5).
            setData.setInt(16385, 7, nGotoOptionType);
        }
    }
    public class DeleteActor extends HclCmdActor
    {
    }

    public class FindDlgActor extends HclDlgActor
    {
    }

    public class FindReplaceDlgActor extends HclDlgActor
    {
    }

    /**
     * Find View 실행
     * - Replace 포함 실행
     *
     */
    public class FindViewActor extends HclCmdActor
    {
        @Override
        public boolean run(IControl control)
        {
            // Refreshes the inherited mActivity field on each run, so the delayed keyboard task
            // below captures the current activity.
            mActivity = (HCell)FrameEngine.getInstance().getFrameActivity();

            // The view manager is created lazily and stored on the activity, so later find or
            // replace commands reuse the same instance instead of building another.
            FindReplaceView mFindReplaceViewManager = mActivity.getFinderViewManager();
            if(mFindReplaceViewManager == null)
            {
                mFindReplaceViewManager = new FindReplaceView(mActivity);
                mActivity.setFinderViewManager(mFindReplaceViewManager);
            }


            // Only the exact command name "FindView" sets find mode false; any other command
            // reaching this actor, including through the FindReplaceViewActor subclass, sets it
            // true.
            if(control.getCommand().equals("FindView"))
                mFindReplaceViewManager.setFindMode(false);
            else
                mFindReplaceViewManager.setFindMode(true);

            FrameEngine.getInstance().getFrame().getMenuBar()
                    .attachExpandView((IControl)mFindReplaceViewManager.findView);
            // The menu bar gets the manager's findView attached and then shown with argument 0;
            // SpellingViewActor uses 1 for its own view.
            FrameEngine.getInstance().getFrame().getMenuBar().showExpandView(0);

            // 자동 키보드 오픈
            Handler handler = new Handler(Looper.getMainLooper());
            // The focus and soft-keyboard work is posted to the main looper with a 1000 ms delay
            // rather than done inline. run returns true before that task has executed.
            handler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        // The manager is re-read from the activity when the task fires, not taken
                        // from the local variable captured at post time.
                        IControl view = (IControl)mActivity.getFinderViewManager().findView;
                        String stringIdentifier = "{IDD_FIND_IDC_FIND_EDIT}";
                        // The edit is looked up through the string manager's id for the identifier
                        // string. A null result makes the following calls throw, and the catch
                        // below only prints that.
                        Edit findEdit = (Edit)view.findById(FrameEngine.getInstance().getStringManager().getIdByString(view.getViewContext(), stringIdentifier));
                        findEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                        findEdit.requestFocus();
                        findEdit.setFocusable(true);

                        if(Build.VERSION.SDK_INT >= 26) {
                            // API 26 이상: 기본 포커스 하이라이트 비활성화
                            findEdit.setDefaultFocusHighlightEnabled(false);
                        }

                        // SHOW_IMPLICIT asks the input method to show the keyboard without forcing
                        // it open.
                        InputMethodManager imm = (InputMethodManager)view.getViewContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(findEdit, InputMethodManager.SHOW_IMPLICIT);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);

            return true;
        }
    }

    /**
     * ReplaceView 실행
     *
     */
    public class FindReplaceViewActor extends FindViewActor
    {
    }


    public class Find_GotoSpecialDlgActor extends HclDlgActor
    {
    }

    public class Find_Goto_CommentsActor extends HclCmdActor
    {
        /**
         * Written just before use in modifySet and read nowhere else; the same holds for the three
         * sibling Goto actors.
         */
        private int m_nGotoOptionType;  //Goto 옵션 유형
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet setData)
        {
            // Without an activity the method returns early and leaves setData unchanged.
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if(activity == null)
                return;

            m_nGotoOptionType = 0;

            Find_Goto_ModifySet(setData, -1, m_nGotoOptionType);
        }
    }

    public class Find_Goto_ConstantActor extends HclCmdActor
    {
        private int m_nGotoOptionType;  //Goto 옵션 유형
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet setData)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if(activity == null)
                return;

            // Constant search sends option type 2 with Goto type 1, which turns on only the first
            // pair of flag keys.
            m_nGotoOptionType = 2;

            Find_Goto_ModifySet(setData, 1, m_nGotoOptionType);
        }
    }

    public class Find_Goto_FormulaActor extends HclCmdActor
    {
        private int m_nGotoOptionType;  //Goto 옵션 유형
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet setData)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if(activity == null)
                return;

            // Formula search sends option type 3 with Goto type 2, which turns on both pairs of
            // flag keys.
            m_nGotoOptionType = 3;

            Find_Goto_ModifySet(setData, 2, m_nGotoOptionType);
        }
    }

    public class Find_Goto_ConditionalFormatActor extends HclCmdActor
    {
        private int m_nGotoOptionType;  //Goto 옵션 유형
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet setData)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if(activity == null)
                return;

            // Conditional format sends option type 13 with Goto type 4, which clears key 16391.
            m_nGotoOptionType = 13;

            Find_Goto_ModifySet(setData, 4, m_nGotoOptionType);
        }
    }

    public class RemoveDlgActor extends HclDlgActor
    {
    }

    public class RemoveSheetActor extends HclDlgActor
    {
    }

    public class SpellingDlgActor extends HclDlgActor
    {
    }

    /**
     * Spelling View 실행
     *
     */
    public class SpellingViewActor extends HclCmdActor {
        @Override
        public boolean run(IControl control)
        {
            mActivity = (HCell)FrameEngine.getInstance().getFrameActivity();

            // A new manager is built on every run and is not stored on the activity, unlike the
            // find view manager.
            SpellingViewManager mSpellingFindReplaceViewManager = new SpellingViewManager(mActivity, this);

            MenuBar menu = FrameEngine.getInstance().getFrame().getMenuBar();
            if(menu != null){
                menu.attachExpandView((IControl) mSpellingFindReplaceViewManager.getSpellingView());
                // A missing menu bar or workspace is skipped, so the view is shown and the
                // workspace folded only where each exists, and the run still returns true.
                menu.showExpandView(1);
            }

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if(workspace != null){
                workspace.setFolding(true);
            }

            return true;
        }
    }

    public class CellFillSheetGroupDlgActor extends HclDlgActor
    {
    }

    /** 오토썸 수식 추가 */
    public class FunctionAutoSumDlgActor extends HclDlgActor
    {
    }

    public class PasteActor extends HclCmdActor
    {
    }

    public class CopyActor extends HclCmdActor
    {
    }

    public class CutActor extends HclCmdActor
    {
    }

    public class RedoActor extends HclCmdActor
    {
        @Override
        public boolean execute(HncParameterSet setData)
        {
            // While a cell is being edited, redo goes to the text edit view and the method returns
            // false without creating an action.
            if(mActivity.mHclViewLayout.view.isEditing())
            {
                mActivity.mHclViewLayout.getTextEditView().redo();
                return false;
            }

            // mActivity and mAid come from the HclCmdActor base and are not refreshed here; a null
            // action returns false without releasing anything.
            HclAppAction action = mActivity.mHclViewLayout.createAction(mAid);
            if(action == null)
                return false;
            boolean result = action.execute(setData);
            // 선택영역 Get
            boolean reloadToolbar = mActivity.mHclViewLayout.doc.isObjectSelected(-1, true);
            boolean tempSmartTable = mActivity.mHclViewLayout.view.IsSmartTableSelected();

            if (result) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(0);

                // The toolbar is refreshed unless a smart table is selected with no object
                // selection. A cell selection reports type -2; otherwise the view's selected type
                // is used.
                if(reloadToolbar || !tempSmartTable){
                    boolean cellSelect = mActivity.mHclViewLayout.view.IsCellSelected();
                    // Redo sets mIsSelectObjected to true, while UndoActor sets it false.
                    mActivity.mHclViewLayout.view.mIsSelectObjected = true;
                    int type = cellSelect ? -2 : mActivity.mHclViewLayout.view.GetSelectedType();
                    if(isAPC100)
                        mActivity.showTabBarItem(type);
                    else
                        mActivity.mHclViewLayout.view.updaterToolbarState();
                }

                // A smart-table selection also switches to tab bar item 10 and hides every menu
                // bar.
                if(tempSmartTable){
                    mActivity.showTabBarItem(10);
                    mActivity.HideAllMenuBarNewFrame();
                }
            }

            // Release runs on every path after a non-null action is created, whether execute
            // succeeded or not.
            action.release();

            return result;
        }
    }

    public class UndoActor extends HclCmdActor
    {
        @Override
        public boolean execute(HncParameterSet setData)
        {
            // Same editing shortcut as RedoActor, calling undo on the text edit view and returning
            // false.
            if(mActivity.mHclViewLayout.view.isEditing())
            {
                mActivity.mHclViewLayout.getTextEditView().undo();
                return false;
            }

            HclAppAction action = mActivity.mHclViewLayout.createAction(mAid);
            if(action == null)
                return false;
            // Captured before execute, so the toolbar decision reflects the selection that existed
            // before the undo.
            boolean reloadToolbar = mActivity.mHclViewLayout.doc.isObjectSelected(-1, true);
            boolean result = action.execute(setData);
            boolean tempSmartTable = mActivity.mHclViewLayout.view.IsSmartTableSelected();

            if (result) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(0);

                if(reloadToolbar || !tempSmartTable){
                    boolean cellSelect = mActivity.mHclViewLayout.view.IsCellSelected();
                    int type = cellSelect ? -2 : mActivity.mHclViewLayout.view.GetSelectedType();
                    mActivity.mHclViewLayout.view.mIsSelectObjected = false;
                    if(isAPC100)
                        mActivity.showTabBarItem(type);
                    else
                        mActivity.mHclViewLayout.view.updaterToolbarState();
                }

                if(tempSmartTable){
                    mActivity.showTabBarItem(10);
                    mActivity.HideAllMenuBarNewFrame();
                }
            }

            action.release();

            return result;
        }
    }

    public class UndoListActor extends HclCmdActor
    {
        @Override
        public boolean run(IControl control)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if(activity == null)
                return false;

            // A null control fails the cast check and returns false. A selected index of -1 means
            // no list entry is chosen, and also returns false.
            UndoRedoCtrl undoRedoControl = (UndoRedoCtrl)control;
            if(undoRedoControl == null)
                return false;

            int undoCnt = undoRedoControl.getSelectedIndex();

            if(undoCnt == -1)
                return false;

            // The chosen undo-list index is passed to runUndoRedoItem together with 53505;
            // RedoListActor passes 53506 in the same way.
            activity.mHclViewLayout.doc.runUndoRedoItem(undoCnt, 53505);
            return true;
        }
    }

    public class RedoListActor extends HclCmdActor
    {
        @Override
        public boolean run(IControl control)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if(activity == null)
                return false;

            UndoRedoCtrl undoRedoControl = (UndoRedoCtrl)control;
            if(undoRedoControl == null)
                return false;

            int redoCnt = undoRedoControl.getSelectedIndex();

            if(redoCnt == -1)
                return false;

            activity.mHclViewLayout.doc.runUndoRedoItem(redoCnt, 53506);
            return true;
        }
    }

    public class PasteImageActor extends HclCmdActor
    {	
    }

    public class SpecialPasteDlgActor extends HclDlgActor
    {
    }

    public class DeleteAllActor extends HclCmdActor
    {
    }

    public class DeleteFormatActor extends HclCmdActor
    {
    }

    public class DeleteValueActor extends HclCmdActor
    {
    }

    public class DeleteMemoActor extends HclCmdActor
    {
    }

    public class CopyPropertyActor extends HclCmdActor
    {
    }

    public class PastePropertyActor extends HclCmdActor
    {
    }

    public class EditModeActor implements IActor
    {
        @Override
        public boolean run(IControl control) {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            // The isOpenedFromBranoniaApp check takes priority. Otherwise the subscribe dialog is
            // shown only when PolicyChecker grants permission. run always reports the command as
            // handled.
            if(activity.isOpenedFromBranoniaApp()) {
                activity.showUpgradeBranoniaProGuide();
            } else {
                if (PolicyChecker.hasPermission(activity)) {
                    SubscribeDialog upgradeDialogCtrl = new SubscribeDialog(activity);
                    upgradeDialogCtrl.dialog.show();
                }
            }
            return true;
        }

        @Override
        public boolean preview(LivePreviewData previewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class SelectAllActor extends HclCmdActor
    {
        @Override
        public boolean run(IControl control)
        {
            // Both entry points funnel into the shared no-argument run, so a control click and a
            // command dispatch behave alike.
            return run();
        }

        @Override
        public boolean run(Context context, Command command)
        {
            return run();
        }

        protected boolean run()
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if(activity == null)
                return false;

            // With the text edit view active, only its text is selected; otherwise the layout
            // executes action 53585.
            if(activity.mHclViewLayout.getTextEditView().isActivated())
            {   
                activity.mHclViewLayout.getTextEditView().selectAllText();
            }
            else
                activity.mHclViewLayout.executeAction(53585);

            return true;
        }
    }

    public class ShortCutDeleteActor extends HclCmdActor
    {
        @Override
        public boolean run(IControl control)
        {
            return run();
        }

        @Override
        public boolean run(Context context, Command command)
        {
            return run();
        }

        /**
         * Checks are tried in order: active text edit view, then a selected object, then a cell
         * selection. When none apply, nothing is done, yet true is still returned.
         */
        protected boolean run()
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if(activity == null)
                return false;

            if(activity.mHclViewLayout.getTextEditView().isActivated())
            {
                activity.mHclViewLayout.getTextEditView().deleteForward();
            }
            else if(activity.mHclViewLayout.getHclView().isSelectedObject())
            {
                activity.mHclViewLayout.doc.removeShape();
            }
            else if(activity.mHclViewLayout.getHclView().IsCellSelected())
                executeDeleteValue();

            return true;
        }

        private void executeDeleteValue()
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if(activity == null)
                return;

            // Builds params from the action's set id, passes them to isDefault, and releases the
            // action before using them. Execution happens only if action 53555 is currently
            // enabled.
            HclAppAction action = activity.mHclViewLayout.createAction(53555);
            if(action == null)
                return;

            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);

            action.release();

            if(!activity.mHclViewLayout.isActionEnabled(53555))
                return;

            activity.executeAction(53555, params, null, true);
        }
    }

    public class ShortcutF4Actor extends HclCmdActor
    {
        @Override
        public boolean run(Context context, Command command)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if(activity == null)
                return false;

            // In the text editor F4 calls changeEditorAbsRel. Elsewhere it replays the "Redo"
            // command through the actor manager and returns false if that command is not
            // registered.
            if(activity.mHclViewLayout.getTextEditView().isActivated())
            {
                activity.mHclViewLayout.getTextEditView().changeEditorAbsRel();
            }
            else {
                Command redoCommand = FrameEngine.getInstance().getCommandManager().find("Redo");
                if(redoCommand == null)
                    return false;

                FrameEngine.getInstance().getCommandManager().getActorManager().run(FrameEngine.getInstance().getFrameActivity(), redoCommand);
            }
            return true;
        }
    }

    public class FontSizeIncActor extends HclCmdActor
    {
    }

    public class FontSizeDecActor extends HclCmdActor
    {
    }

    public class IntersectSelectionActor extends HclCmdActor
    {
        @Override
        public boolean run(IControl control)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if(activity == null)
                return false;

            // Page moves are disabled for the duration of the frame-group action and re-enabled
            // afterwards.
            activity.setEnablePageMove(false);

            // The action's boolean result decides both the refresh and this run's return value. On
            // false, no update or invalidate happens.
            boolean changed = activity.mHclViewLayout.executeFrameGroupAction(45541, 0, 0);

            if (changed) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(0);
                // The layout view is invalidated with four zero arguments after the update
                // manager's updateView(0).
                activity.mHclViewLayout.view.invalidateView(0,0,0,0);
            }

            activity.setEnablePageMove(true);

            return changed;
        }
    }

}
