/*
 * Holds the actors behind the HWP editor's Insert commands, each as an inner class of one holder.
 * Many subclasses add nothing and inherit all behavior from HwpCmdActor or HwpDlgActor. The rest
 * override init, run, execute, modifySet, preExecute or postExecute to change the parameter set,
 * swap the dialog, or switch the editor UI before or after the inherited command path runs. They
 * reach the editor through the inherited mActivity field or through FrameEngine's frame activity.
 * The chart-list actor builds lookup tables per instance that turn a list pick into three
 * parameter values.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Pair;
import android.util.SparseArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Gallery;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.TableRowColCtrl;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncHanjaUtil;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpView;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.R;
import com.lordedor.office.hwp.editor.hwplib.ShapeWorkspaceTabs;
import com.lordedor.office.hwp.editor.hwplib.dialog.InsertSymbolDlg;
import com.lordedor.office.hwp.editor.hwplib.dialog.ToHanjaDlg;

import java.util.Locale;

/**
 * The holder has no state of its own. Because every actor here is a non-static inner class, an
 * InsertActor instance must exist before any actor can be constructed.
 */
public class InsertActor {

    public class InsertMemoActor extends HwpCmdActor {
    }

    public class HeaderFooterDlgActor extends HwpDlgActor {
    }

    public class InsertSymbolDlgActor extends HwpDlgActor {

        @Override
        public boolean init(Context context, Command command) {
            // The selection is read only after super.init has run. mDialog is then cast to
            // InsertSymbolDlg, so this actor depends on its command's dialog being that type. A
            // null selection leaves the dialog as it is, and super.init's result is passed through
            // unchanged.
            boolean ret = super.init(context, command);
            String selString = mActivity.getHwpView().getSelectionText();
            if (selString != null) {
                InsertSymbolDlg insertSymbolDlg = (InsertSymbolDlg) mDialog;
                insertSymbolDlg.setUnicodeChar(selString);
            }
            return ret;
        }
    }

    public class InsertWordshopListActor extends HwpCmdActor {
    }

    public class InsertWordshopDlgActor extends HwpDlgActor {
    }

    public class InsertTableDlgActor extends HwpDlgActor {
        @Override
        public boolean run(Context context, Command command) {
            // If init fails, nothing is shown. When the view reports selection type 1, the table
            // is inserted at once with the getDefault parameter set and the dialog is skipped. Any
            // other selection type opens the dialog with this actor as its handler.
            if (!init(context, command)) return false;
            if (mActivity.getHwpView().getSelectionType() == 1) {
                return execute(getDefault());
            }
            mDialog.show(this);
            return true;
        }
    }

    public class InsertFieldFileNameDlgActor extends HwpDlgActor {
    }

    public class InputDateStyleDlgActor extends HwpDlgActor {
    }

    public class MemoShapeDlgActor extends HwpDlgActor {
    }

    public class FootNoteOptionDlgActor extends HwpDlgActor {
    }

    public class CaptionActor extends HwpCmdActor {
        @Override
        public boolean execute(HncParameterSet set) {
            // Selection types 16, 8 or 128, or sub-list types 1 or 7, bypass the base execute.
            // Instead postExecute(true) runs and true is returned, so callers see success although
            // no command executes. For example, selType 8 with list type 0 takes this early path,
            // while selType 1 with list type 0 reaches super.execute.
            int selType = mActivity.getHwpView().getSelectionType();
            int subListType = mActivity.getHwpView().getListType();
            if(selType == 16 || selType == 8 || selType == 128 || subListType == 1 || subListType == 7){
                postExecute(true);
                return true;
            }
            return super.execute(set);
        }
    }

    /**
     * This and the seven positional caption actors below inherit CaptionActor's execute unchanged,
     * so they share the same skip rule.
     */
    public class CaptionPosBottomActor extends CaptionActor {
    }

    public class CaptionPosLeftBottomActor extends CaptionActor {
    }

    public class CaptionPosLeftCenterActor extends CaptionActor {
    }

    public class CaptionPosLeftTopActor extends CaptionActor {
    }

    public class CaptionPosRightBottomActor extends CaptionActor {
    }

    public class CaptionPosRightCenterActor extends CaptionActor {
    }

    public class CaptionPosRightTopActor extends CaptionActor {
    }

    public class CaptionPosTopActor extends CaptionActor {
    }

    public class InsertTableActor extends HwpCmdActor  {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            // A Button control returns before any change, leaving the default row and column
            // values in the set. Any other control is cast to TableRowColCtrl, and a null control
            // passes both the instanceof test and the cast and is stopped by the null check that
            // follows.
            if (control instanceof Button) return;
            TableRowColCtrl rowCol = (TableRowColCtrl)control;
            if(rowCol == null)return;
            int rowCnt = rowCol.getRowCount();
            int colCnt = rowCol.getColCount();

            // Rows go to item 16384 and columns to 16385, both with type argument 7. Picking a
            // 3-by-4 grid therefore stores 3 and 4.
            set.setUInt(16384, 7, rowCnt);
            set.setUInt(16385, 7, colCnt);

            // The nested item set 24576 is optional. When it is present, two of its entries are
            // reset to 0; when it is absent, only the row and column counts change.
            HncParameterSet itemSet = set.getItemSet(24576);
            if (itemSet != null) {
                itemSet.setUInt(16384, 6, 0);
                itemSet.setUInt(16399, 6, 0);
            }
        }
    }

    public class InsertEquationActor extends HwpCmdActor {
        @Override
        public boolean run(Context context, Command command, IControl control) {
            // The context is cast before the null check, so a null context reaches the check and
            // returns false. No command is executed here. After the enabled-state check passes,
            // the equation frame tab is switched on instead.
            HwpApcActivity activity = (HwpApcActivity)context;
            if ( activity == null )
                return false;
            if (!activity.isEnabledAction(getCmdActorMap().get(command.getName())))
                return false;
            activity.setEquationFrameTab(true);
            return true;
        }
    }

    public class InsertFieldMemoActor extends HwpCmdActor {
        @Override
        public void preExecute() {
            super.preExecute();
            // ViewOptionMemo is run only while action 34582 is not checked, and it runs before the
            // memo insertion itself proceeds.
            if (!mActivity.getHwpApp().isCheckedAction(34582)) {
                mActivity.runCommand("ViewOptionMemo");
            }
        }

        @Override
        public void postExecute(Boolean bRet) {
            // The soft keyboard is requested after the base post-processing, whatever bRet is.
            super.postExecute(bRet);
            mActivity.postShowSoftInput();
        }
    }

    public class InsertEndNoteActor extends HwpCmdActor {
        @Override
        public void postExecute(Boolean bRet) {
            // As with footnotes, the keyboard is requested after the base handling regardless of
            // the result.
            super.postExecute(bRet);
            mActivity.postShowSoftInput();
        }
    }

    public class InsertFootNoteActor extends HwpCmdActor {
        @Override
        public void postExecute(Boolean bRet) {
            // This is the same post step as the endnote actor: base handling first, then the soft
            // keyboard.
            super.postExecute(bRet);
            mActivity.postShowSoftInput();
        }
    }

    public class ToHanjaDlgActor extends HwpDlgActor {

        @Override
        public boolean init(Context context, Command command) {
            boolean ret = super.init(context, command);
            HwpView view = mActivity.getHwpView();
            boolean selected = false;
            String selString;
            // The keyboard is shown before either locale branch, so it is requested even when init
            // later returns false.
            view.showKeyboard(true);

            // Locale.KOREA is ko_KR and Locale.KOREAN is plain ko. Only those two exact defaults
            // take the else branch; en_US, or ko with another country, takes this one.
            if(!Locale.getDefault().equals(Locale.KOREA)
                    && !Locale.getDefault().equals(Locale.KOREAN)){

                // selected records whether text was selected before getDefault runs. getDefault's
                // result is discarded in this branch.
                selected = (mActivity.getHwpView().getSelectionText() != null) ? true : false;
                getDefault();

                selString = view.getSelectionText();
                // With no selection text and nothing selected beforehand, the selection state is
                // cancelled before the consonant check.
                if(selString == null && !selected)
                    mActivity.cancelSelection();
                // Only a single Korean consonant makes init succeed in this branch. In that case
                // the action id becomes 34690 and a fresh InsertSymbolDlg, preset with that
                // character, replaces mDialog. Any other text falls through to the final return
                // false.
                boolean isKoreanChar = mActivity.isKoreanConsonantChar(selString);
                if (isKoreanChar){
                    mAid = 34690;

                    InsertSymbolDlg insertSymbolDlg = new InsertSymbolDlg();
                    insertSymbolDlg.setSpecialChar(selString);
                    mDialog = insertSymbolDlg;
                    return ret;
                }

            } else{

                selected = (mActivity.getHwpView().getSelectionText() != null) ? true : false;

                HncParameterSet set = getDefault();	//현재폰트셋 값
                //현재 폰트셋 정보를 얻지 못했다면,
                if (set == null) {
                    //선택된 영역이 아니면 현재 선택상태를 해제한다.
                    if (!selected)
                        mActivity.cancelSelection();
                    // 현재 커서 위치 폰트셋 정보를 얻지 못하면 변환 대화상자를 출력하지 않는다.
                    return false;
                }
                //"빠른 한자 변환" 이 켜져있는지 확인 ON/OFF
                boolean isFastMode = (set.getUInt(16388) == 1); //KoreanFastMode == 0:Off / 1:On

                // Because of short-circuit evaluation, sourceText is read only in fast mode. The
                // converted text is written to 16384 and executed directly. A null source string
                // falls through to the dialog path below.
                String sourceText;
                //Fast Mode가 설정되어 있는지와 변환할 문자열이 있는지 확인한다.
                if (isFastMode && ((sourceText = set.getString(16385)) != null)) {
                    set.setString(16384, HncHanjaUtil.getHanjaToHangul(sourceText));

                    execute(set);

                    //선택된 영역이 아니면 현재 선택상태를 해제한다.
                    if (!selected)
                        mActivity.cancelSelection();
                    // 빠른 변환 모드로 동작되었음으로 선택영역 대화상자는 출력할 필요가 없다.
                    return false;
                }

                // 한자 변환 대화상자 처리 수행
                selString = view.getSelectionText();
                // This mirrors the non-Korean branch: the selection is cancelled when no text was
                // or is selected.
                if(selString == null && !selected)
                    mActivity.cancelSelection();
                // A consonant selection swaps in the symbol dialog with action id 34690, exactly
                // as in the other locale branch.
                boolean isKoreanChar = mActivity.isKoreanConsonantChar(selString);
                if (isKoreanChar){
                    mAid = 34690;

                    InsertSymbolDlg insertSymbolDlg = new InsertSymbolDlg();
                    insertSymbolDlg.setSpecialChar(selString);
                    mDialog = insertSymbolDlg;
                    return ret;
                }
                if(mDialog instanceof ToHanjaDlg) {
                    // findHanjaStrList both looks up candidates for the selection and decides the
                    // outcome. A hit returns super.init's result, so the Hanja dialog can proceed.
                    // A miss shows the resource error message, but only when a message box manager
                    // exists, and then falls through.
                    boolean bIsExist = ((ToHanjaDlg)mDialog).findHanjaStrList(selString);

                    if(bIsExist)
                        return ret;

                    String strInfo = mActivity.getResources().getString(R.string.Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_TRANS_HANJA_ERROR_MSG);
                    String strTitle = mActivity.getResources().getString(R.string.hwp_app_name);
                    if(mActivity.getMessageBoxManager() != null){
                        mActivity.getMessageBoxManager().showMessage(mActivity, strInfo, strTitle,0);
                    }
                }

                //선택된 영역이 아니면 현재 선택상태를 해제한다.
                if (!selected)
                    mActivity.cancelSelection();
            }
            // Every path that neither returned early nor switched dialogs ends here with false.
            return false;
        }
    }

    public class HyperlinkDlgActor extends HwpDlgActor {

        @Override
        public boolean init(Context context, Command command) {
            boolean ret = super.init(context, command);
            HwpView hwpView = mActivity.getHwpView();
            // The action id is changed to 34769 only when the native view reports the cursor in a
            // hyperlink field. Otherwise the id from super.init is left in place.
            if (hwpView.getViewNative().isHyperlinkField())
                setAid(34769);
            return ret;
        }
    }

    public class RemoveHyperlinkActor extends HwpCmdActor {
    }

    public class BookmarkDlgActor extends HwpDlgActor {

        @Override
        public void postExecute(Boolean bRet) {
            // Scrolling to the selection happens only after a successful bookmark action.
            super.postExecute(bRet);
            if (bRet) {
                mActivity.scrollToSelectionPos();
            }
        }

        @Override
        public boolean init(Context context, Command command) {
            // super.init's result is ignored, so this actor reports success even if the base setup
            // returns false.
            super.init(context, command);
            return true;
        }
    }

    public class InsertFreeDrawActor extends HwpCmdActor {

        @Override
        public boolean run(Context context, Command command, IControl control) {
            // The passed context is not used; the frame activity is fetched from FrameEngine
            // instead. The method switches to the free-draw tab and returns true without executing
            // a command.
            HwpApcActivity hwpActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();
            hwpActivity.setFreeDrawFrameTab(true);
            return true;
        }
    }

    public class InsertDrawObjectDlgActor extends HwpDlgActor {
    }

    // 세로 글상자 삽입
    public class InsertVertTextBoxActor extends HwpCmdActor {
        @Override
        public boolean run(Context context, Command command, IControl control) {
            // mActivity is overwritten with the frame activity before use, so the field reflects
            // the current frame even if it was set elsewhere.
            mActivity = ((HwpApcActivity)FrameEngine.getInstance().getFrameActivity());
            // Set 517 carries two flags of 1 and the object sort 24. The horizontal text box actor
            // differs only in using 26.
            HncParameterSet paramset = new HncParameterSet(517);
            paramset.setUInt(16384, 6, 1);
            paramset.setUInt(16385, 6, 1);
            int objSort = 24;
            paramset.setUInt(16386, 6, objSort);
            Rect pageRect = mActivity.getHwpView().getViewport();
            // The object is placed at the viewport centre using integer halves. For example, left
            // 100 and width 801 gives x = 400 + 100 = 500.
            int x = pageRect.width()/2 + pageRect.left;
            int y = pageRect.height()/2 + pageRect.top;
            boolean ret = mActivity.insertShapeObject(paramset, x, y);
            if(ret)
                mActivity.scrollToSelectionPos();
            return ret;
        }
    }

    public class InsertHorizTextBoxActor extends HwpCmdActor {
        @Override
        public boolean run(Context context, Command command, IControl control) {
            // This follows the same steps as the vertical text box actor, with object sort 26 and
            // the same centring and scroll-on-success.
            mActivity = ((HwpApcActivity)FrameEngine.getInstance().getFrameActivity());
            HncParameterSet paramset = new HncParameterSet(517);
            paramset.setUInt(16384, 6, 1);
            paramset.setUInt(16385, 6, 1);
            int objSort = 26;
            paramset.setUInt(16386, 6, objSort);
            Rect pageRect = mActivity.getHwpView().getViewport();
            int x = pageRect.width()/2 + pageRect.left;
            int y = pageRect.height()/2 + pageRect.top;
            boolean ret = mActivity.insertShapeObject(paramset, x, y);
            if(ret)
                mActivity.scrollToSelectionPos();
            return ret;
        }
    }

    public class InsertTextArtDlgActor extends HwpDlgActor {
    }

    public class InsertPictureFromGalleryActor implements IActor {
        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(IControl _button) {
            // The button's context is cast to Activity to start an image-pick request with code
            // 16391. The chosen image arrives later through that activity's result callback. The
            // method returns false even after the picker has been started.
            Button button =(Button) _button;
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType(android.provider.MediaStore.Images.Media.CONTENT_TYPE);
            ((Activity)button.getContext()).startActivityForResult(intent, 16391);
            return false;
        }
    }

    public class InsertPictureDlgActor extends HwpDlgActor {

        @Override
        public boolean run(Context context, Command command) {
            HwpApcActivity activity = (HwpApcActivity)context;
            // While free-draw edit mode is anything other than 0, the call returns true at once
            // and changes nothing. No dialog is shown on any path here; the insert workspace tab
            // is opened instead.
            if(activity.getFreeDrawHandler().editMode != 0)
                return true;

            ShapeWorkspaceTabs workspaceTabHandler = activity.getWorkspaceHandler();
            workspaceTabHandler.frame.getWorkspace().setSelectIndex(workspaceTabHandler.currentItemIndex);
            // Phone and new tablet layouts find the Insert button among the menu items. Simple and
            // APC layouts search the item workspace panel instead. Any other layout skips
            // highlighting but still switches tabs.
            if(workspaceTabHandler.activity.isPhoneUi() ||
                    workspaceTabHandler.activity.isTabletNewUi())
            {
                MenuBar mBar = workspaceTabHandler.frame.getMenuBar();
                if ( mBar != null ){
                    Button mButton = (Button)mBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(mBar.getViewContext(), "{IDS_Insert}"));
                    if(mButton != null){
                        workspaceTabHandler.frame.getMenuBar().setSelectedControl(mButton, false);
                    }
                }
            }
            else if(workspaceTabHandler.activity.isSimpleUI() || workspaceTabHandler.activity.isAPCUi()){
                MenuBar mBar = workspaceTabHandler.frame.getMenuBar();
                if (mBar != null){
                    Button mButton = (Button)mBar.getItemWorkspacePanel().findById(FrameEngine.getInstance().getStringManager().getIdByString(mBar.getViewContext(), "{IDS_Insert}"));
                    if(mButton != null){
                        workspaceTabHandler.frame.getMenuBar().setSelectedControl(mButton, false);
                    }
                }
            }
            // The tab is created lazily and checked again, so tab selection is skipped if
            // initialisation leaves it null.
            if(workspaceTabHandler.workspaceTab == null)
                workspaceTabHandler.initWorkspaceTab();
            if(workspaceTabHandler.workspaceTab != null) {
                int selectTabIndex = 1;
                // Tab index 1 is selected, and the workspace is then invalidated so the change is
                // redrawn.
                workspaceTabHandler.workspaceTab.setSelectTabIndex(selectTabIndex);
                workspaceTabHandler.frame.getWorkspace().invalidateView();
            }
            return true;
        }

    }

    public class InsertPictureMadangDlgActor extends HwpDlgActor {
    }

    public class InsertMediaActor extends HwpCmdActor {
        @Override
        public boolean run(Context context, Command command, IControl control) {
            // Keep-insert mode is set before the checks, so it stays on even when the method
            // returns false for a missing gallery or path.
            FrameEngine.getInstance().getFrame().getWorkspace().setKeepInsertMode(true);
            Gallery gallery = (Gallery)control;
            if(gallery == null)return false;
            String itemPath = gallery.getSelectItemPath();
            if(itemPath == null)return false;
            HwpApcActivity activity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();

            // The result comes from the gallery handler's EXIF-aware insertion of the selected
            // file.
            return activity.getGalleryHandler().insertImageWithExif(activity, itemPath);
        }
    }

    public class OpenDatalinkActor extends HwpCmdActor {
    }

    public class RemoveDatalinkActor extends HwpCmdActor {
    }

    public class InsertIdiomDlgActor extends HwpDlgActor {
    }

    public class ViewIdiomDlgActor extends HwpDlgActor {
    }

    public class InsertRevisionDlgActor extends HwpDlgActor {
    }

    public class InsertChartListActor extends HwpCmdActor  {
        private final String HORIZBARID = "{IDC_HorizBarChart}";
        private final String VERTBARID = "{IDC_VertBarChart}";
        private final String LINEID = "{IDC_LineChart}";
        private final String PIEID = "{IDC_PieChart}";
        private final String SCATTERID = "{IDC_ScatterChart}";
        private final String ETCID = "{IDC_EtcChart}";

        /**
         * chartMap maps each chart list's view id to a group number from 0 to 5. groupMap maps
         * that group to a table from list index to the pair later written into the parameter set.
         */
        private SparseArray<Integer> chartMap = new SparseArray<Integer>();
        private SparseArray<Pair<Integer,Integer>> horzMap = new SparseArray<Pair<Integer,Integer>>();
        private SparseArray<Pair<Integer,Integer>> vertMap = new SparseArray<Pair<Integer,Integer>>();
        private SparseArray<Pair<Integer,Integer>> lineMap = new SparseArray<Pair<Integer,Integer>>();
        private SparseArray<Pair<Integer,Integer>> pieMap = new SparseArray<Pair<Integer,Integer>>();
        private SparseArray<Pair<Integer,Integer>> scatterMap = new SparseArray<Pair<Integer,Integer>>();
        private SparseArray<Pair<Integer,Integer>> etcMap = new SparseArray<Pair<Integer,Integer>>();
        private SparseArray<SparseArray<Pair<Integer, Integer>>> groupMap = new SparseArray<SparseArray<Pair<Integer, Integer>>>();

        /**
         * This is a short factory so that the table entries below read as Pair(a, b).
         */
        private Pair<Integer,Integer> Pair(Integer k,Integer t){
            return new Pair<Integer, Integer>(k, t);
        }
        {
            // This runs in every instance's constructor, so the frame activity and string manager
            // must be available when the actor is created.
            Activity activity = FrameEngine.getInstance().getFrameActivity();
            StringManager strMgr = FrameEngine.getInstance().getStringManager();
            chartMap.append(strMgr.getIdByString(activity, HORIZBARID), 0);
            chartMap.append(strMgr.getIdByString(activity, VERTBARID), 1);
            chartMap.append(strMgr.getIdByString(activity, LINEID), 2);
            chartMap.append(strMgr.getIdByString(activity, PIEID), 3);
            chartMap.append(strMgr.getIdByString(activity, SCATTERID), 4);
            chartMap.append(strMgr.getIdByString(activity, ETCID), 5);

            horzMap.append(0, Pair(0, 0));
            horzMap.append(1, Pair(0, 1));
            horzMap.append(2, Pair(0, 2));
            horzMap.append(3, Pair(0, 3));
            horzMap.append(4, Pair(0, 4));
            horzMap.append(5, Pair(0, 5));
            horzMap.append(6, Pair(0, 6));
            horzMap.append(7, Pair(0, 7));

            vertMap.append(0, Pair(0, 0));
            vertMap.append(1, Pair(0, 1));
            vertMap.append(2, Pair(0, 2));
            vertMap.append(3, Pair(0, 3));
            vertMap.append(4, Pair(0, 4));
            vertMap.append(5, Pair(0, 5));
            vertMap.append(6, Pair(0, 6));
            vertMap.append(7, Pair(0, 7));
            vertMap.append(8, Pair(1, 0));
            vertMap.append(9, Pair(2, 0));
            vertMap.append(10, Pair(2, 1));
            vertMap.append(11, Pair(2, 2));
            vertMap.append(12, Pair(2, 3));

            lineMap.append(0, Pair(0, 0));
            lineMap.append(1, Pair(0, 1));
            lineMap.append(2, Pair(0, 2));
            lineMap.append(3, Pair(0, 3));
            lineMap.append(4, Pair(0, 4));
            lineMap.append(5, Pair(0, 5));
            lineMap.append(6, Pair(0, 6));
            lineMap.append(7, Pair(0, 7));
            lineMap.append(8, Pair(2, 0));
            lineMap.append(9, Pair(2, 1));
            lineMap.append(10, Pair(2, 2));
            lineMap.append(11, Pair(2, 3));
            lineMap.append(12, Pair(2, 4));
            lineMap.append(13, Pair(2, 5));
            lineMap.append(14, Pair(2, 6));
            lineMap.append(15, Pair(2, 7));

            pieMap.append(0, Pair(0, 0));
            pieMap.append(1, Pair(0, 1));
            pieMap.append(2, Pair(0, 2));
            pieMap.append(3, Pair(0, 3));
            pieMap.append(4, Pair(0, 4));
            pieMap.append(5, Pair(0, 5));
            pieMap.append(6, Pair(0, 6));
            pieMap.append(7, Pair(0, 7));
            pieMap.append(8, Pair(0, 8));
            pieMap.append(9, Pair(0, 9));
            pieMap.append(10, Pair(1, 0));
            pieMap.append(11, Pair(1, 1));
            pieMap.append(12, Pair(1, 2));
            pieMap.append(13, Pair(1, 3));
            pieMap.append(14, Pair(1, 4));

            scatterMap.append(0, Pair(0, 0));
            scatterMap.append(1, Pair(0, 1));
            scatterMap.append(2, Pair(0, 2));
            scatterMap.append(3, Pair(0, 3));
            scatterMap.append(4, Pair(0, 4));
            scatterMap.append(5, Pair(2, 0));
            scatterMap.append(6, Pair(2, 1));

            etcMap.append(0, Pair(0, 0));
            etcMap.append(1, Pair(0, 1));
            etcMap.append(2, Pair(0, 2));
            etcMap.append(3, Pair(1, 0));
            etcMap.append(4, Pair(1, 1));
            etcMap.append(5, Pair(2, 0));
            etcMap.append(6, Pair(2, 1));

            groupMap.append(0, horzMap);
            groupMap.append(1, vertMap);
            groupMap.append(2, lineMap);
            groupMap.append(3, pieMap);
            groupMap.append(4, scatterMap);
            groupMap.append(5, etcMap);
        }
        private Pair<Integer, Integer> getIndex(int group, int idx) {
            // group comes only from chartMap, so it is 0 to 5, and each of those keys is present
            // in groupMap. An idx without an entry in that group's table yields null.
            SparseArray<Pair<Integer, Integer>> map = groupMap.get(group);
            Pair<Integer, Integer> pair = map.get(idx);
            return pair;
        }
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet parameterSet) {
            List list = (List)control;
            if(list == null) return;
            // A view id of 0 or an id missing from chartMap (default -1) leaves the set unchanged,
            // as does a list with no selected index.
            if(control.getViewId() == 0) return;
            int groupIndex = chartMap.get(control.getViewId(), -1);
            int idx = list.getSelectedIndex();
            if(groupIndex != -1 && idx != -1){
                // The list selection is cleared before the set is filled. For example, the
                // vertical bar list (group 1) with index 9 maps to (2, 0), so 28672, 28673 and
                // 28674 become 1, 2 and 0.
                list.setSelectedIndex(-1);
                Pair<Integer, Integer> index = getIndex(groupIndex, idx);
                parameterSet.setUInt(28672, 7, groupIndex);
                parameterSet.setUInt(28673, 7, index.first);
                parameterSet.setUInt(28674, 7, index.second);
            }
        }
    }

    /**
     * This actor inherits the chart tables and modifySet unchanged, so it builds its own copy of
     * the tables when constructed.
     */
    public class ChartShapeListActor extends InsertChartListActor {
    }
}
