package com.lordedor.office.hshow.editor.hshowlib;

import android.media.AudioManager;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.sbeam.SbeamHelper;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.api.SlideShowManager;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.IdleTimer;
import com.lordedor.office.hshow.editor.hshowlib.dlg.AnimationDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.CustomAnimationDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.DisplaySelectionDialog;
import com.lordedor.office.hshow.editor.hshowlib.dlg.MonitorSelectDlgListener;
import com.lordedor.office.hshow.editor.hshowlib.dlg.MonitorResolutionSelectListener;
import com.lordedor.office.hshow.editor.hshowlib.dlg.MonitorAddClickListener;
import com.lordedor.office.hshow.editor.hshowlib.dlg.MonitorRemoveClickListener;
import com.lordedor.office.hshow.editor.hshowlib.dlg.MonitorListSelectListener;
import com.lordedor.office.hshow.editor.hshowlib.dlg.MonitorTopClickListener;
import com.lordedor.office.hshow.editor.hshowlib.dlg.MonitorOkClickListener;
import com.lordedor.office.hshow.editor.hshowlib.dlg.MonitorCancelClickListener;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.lordedor.office.hshow.layout.HslLayoutSlideSorter;
import com.lordedor.office.hshow.slideshow.DualDisplayManager;
import com.lordedor.office.hshow.slideshow.HslSlideShowPlayShowView;
import com.lordedor.office.hshow.slideshow.HslSlideShowPreviewAnimationView;
import com.lordedor.office.hshow.slideshow.HslSlideShowRunShowView;
import com.branonia.clientlib.AuthCallback;
import java.util.ArrayList;

public class HShow extends LordedorActivity implements AudioManager.OnAudioFocusChangeListener, IActivityListener, SBeamListener,
		SideSyncDocumentSource, SlideShowHost, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {
    private HslApp mHslApp;
    private HslSlideShowRunShowView mHslSlideShowView = null;
    private HslLayoutManager mLayoutManager;
    private Frame mMainFrame;
    private SbeamHelper sbeamHelper;
    private CustomAnimationDlg customAnimationDlg = null;
    private AnimationDlg animationDlg = null;

    private boolean mIsCheckDual = false;
    private boolean mSupportDual = false;
    private DualDisplayManager mShowPresentation = null;

    private int mUpdateViewEndProgressing = 0;
    private int mProgressingInitLayout = -1;
    private int mProgressingStartLayout = 0;
    private int mProgressingActiveLayout = 0;

    private UpdateViewManager mUpdateViewMgr = null;
    private IdleTimer mIdleManager = null;
    private SlideShowManager mRemoteManager = null;
    private HslSlideShowPreviewAnimationView mHslSlideShowPreviewAnimationView = null;
    private HslSlideShowPlayShowView mHslSlideShowPlayShowView = null;

    public void rehearsalGo() {
        if (null == mHslSlideShowView) {
            return;
        }
        mHslSlideShowView.rehearsalGo();
    }

    public void rehearsalPause() {
        if (null == mHslSlideShowView) {
            return;
        }
        mHslSlideShowView.rehearsalPause();
    }

    public void rehearsalRepeat() {
        if (null == mHslSlideShowView) {
            return;
        }
        mHslSlideShowView.rehearsalRepeat();
    }

    /**
     * The rehearsal is ended by quitting the run show itself.
     */
    public void rehearsalEnd() {
        if (null == mHslSlideShowView) {
            return;
        }
        mHslSlideShowView.quitRunShow();
    }

    /**
     * Returns null when no run show view exists.
     */
    public String getRehearsalSlideTime() {
        if (null == mHslSlideShowView) {
            return null;
        }
        return mHslSlideShowView.getRehearsalSlideTime();
    }

    public String getRehearsalTotalTime() {
        if (null == mHslSlideShowView) {
            return null;
        }
        return mHslSlideShowView.getRehearsalTotalTime();

    }

    /**
     * False when no run show view exists.
     */
    public boolean isPauseShow() {
        if(null == mHslSlideShowView) {
            return false;
        } else {
            return mHslSlideShowView.isPauseShow();
        }
    }

    public boolean isSupportDual() {
        return mSupportDual;
    }

    public void setSupportDual(boolean supportDual) {
        mSupportDual = supportDual;
    }

    public HslSlideShowRunShowView getRunShowView() {
        return mHslSlideShowView;
    }

    /**
     * True only when a presentation display is actually present.
     */
    public boolean IsEnablePresenterMode() {
        if (null == mShowPresentation || !mShowPresentation.hasPresentationDisplay()) {
            return false;
        } else {
            return true;
        }
    }

    public boolean getCheckDual() {
        return mIsCheckDual;
    }

    public void setCheckDual(boolean isDual) {
        mIsCheckDual = isDual;

        // mUpdateViewMgr is dereferenced without a check, so it must be set before this is called.
        mUpdateViewMgr.addUpdateFlags(1024);
        mUpdateViewMgr.scheduleUpdate();
    }

    /**
     * Only when mShowPresentation exists and mIsCheckDual is set is a second display looked for.
     * In every other case the show runs at once on this screen with no display list and id -1.
     */
    private void runShowVer17(final int showMode) {
        if (this.mShowPresentation != null && this.mIsCheckDual) {
            // Android 버전이 17이상이고 세컨드 디스플레이가 존재하는 경우
            if (this.mShowPresentation.hasPresentationDisplay()) {
                setSupportDual(true);
                initDisplayDialog(showMode);
            } else {
                // 세컨드 디스플레이가 없는 경우

                // 세컨드 디스플레이가 없음을 알리는 경고 다이얼로그.
                MessageBox.Builder builder = new MessageBox.Builder(this, mMainFrame,
                        MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType,
                        getResources().getString(R.string.IDS_MessageBoxTitle),
                        getString(R.string.IDS_PresentorCheck_MessageBox_Msg));


                // OK 버튼 클릭시.
                builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {

                    @Override
                    public void onButtonClick(MessageBoxButton buttonId, MessageBox.MessageBoxButtonType type) {
                        // Both the OK click and the no-second-display case start the ordinary
                        // single-display show, so the warning box never blocks the run.
                        runShow(showMode, false, null, -1);
                    }
                });

                // MessageBox 닫기버튼을 클릭할 경우.
                builder.setMessageBoxListener(new Dialog.IDialogListener() {

                    @Override
                    public void onCloseDialog(Dialog dialog) {

                    }

                    @Override
                    public boolean onClickOwnCloseButton(Dialog dialog) {
                        if (mHslApp != null) {
                            mHslApp.onCommandAction(34500);
                        }

                        return false;
                    }
                });

                builder.show();
            }
        } else {
            // 듀얼 디스플레이를 확인하지 않는 경우
            runShow(showMode, false, null, -1);
        }
    }

    private void initDisplayDialog(final int showMode) {
        // Display Selection Dialog (HShow_SELECT_MONITOR_DLG)
        DisplaySelectionDialog dialog = new DisplaySelectionDialog(this) {
            @Override
            public void onConfirm() {
                // The adapter is prepared before runShow is called with the selection.
                mShowPresentation.adapter.prepare();

                // This builds one flag per entry of displays, in the same order, true when that
                // display was picked. With displays [A, B, C] and only B selected, it gives
                // [false, true, false].
                ArrayList<Boolean> items = new ArrayList<Boolean>();
                for (int i = 0; i < displays.length; i++) {
                    Display display = displays[i];
                    if (selectedDisplays.contains(display)) {
                        items.add(true);
                    } else {
                        items.add(false);
                    }
                }

                // Unlike the single-display path, this passes true, the flag list and the chosen
                // display id instead of false, null and -1.
                HShow.this.runShow(showMode, true, items, getSelectedDisplayId());
            }

            @Override
            public void onCancel() {
                if (mHslApp != null) {
                    mHslApp.onCommandAction(34500);
                }
            }

            @Override
            public void onClose() {
                if (mHslApp != null) {
                    mHslApp.onCommandAction(34500);
                }
            }
        };

        if ((HShow) FrameEngine.getInstance().getFrameActivity() != null) {
            // The phone skin loads the p_ variant of the monitor dialog layout, so both files must
            // declare the same control ids.
            Dialog monitorDialog = Loader.getInstance().loadDialog(dialog.context,
                    FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(dialog.context,
                            FrameEngine.getInstance().getSkin().isPhoneUI() ? "p_hshow_select_monitor_dlg.xml"
                                    : "hshow_select_monitor_dlg.xml"));
            if (monitorDialog != null) {
                monitorDialog.setDialogListener(new MonitorSelectDlgListener(dialog));

                // The lookups below are cast and used without a null check, so every id named here
                // has to exist in both layout files.
                List monitorList = (List) monitorDialog.findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(dialog.context, "{HShow_SELECT_MONITOR_DLG_IDC_LIST1_CAPTION}"));
                monitorList.setContainerType(Attribute.ContainerType.Dialog);
                Label resolutionLabel = (Label) monitorDialog.findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(dialog.context, "{HShow_SELECT_MONITOR_DLG_IDC_LIST1_RESOLUTION}"));
                resolutionLabel.setContainerType(Attribute.ContainerType.Dialog);
                Button addButton = (Button) monitorDialog.findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(dialog.context, "{HShow_SELECT_MONITOR_DLG_IDC_ADD_BTN}"));
                addButton.setContainerType(Attribute.ContainerType.Dialog);
                Button removeButton = (Button) monitorDialog.findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(dialog.context, "{HShow_SELECT_MONITOR_DLG_IDC_DEL_BTN}"));
                removeButton.setContainerType(Attribute.ContainerType.Dialog);
                List selectedList = (List) monitorDialog.findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(dialog.context, "{HShow_SELECT_MONITOR_DLG_IDC_LIST2_CAPTION}"));
                selectedList.setContainerType(Attribute.ContainerType.Dialog);
                Button topButton = (Button) monitorDialog.findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(dialog.context, "{HShow_SELECT_MONITOR_DLG_IDC_TOP_BTN}"));
                topButton.setContainerType(Attribute.ContainerType.Dialog);
                Button okButton = (Button) monitorDialog.findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(dialog.context, "{HShow_SELECT_MONITOR_DLG_IDC_OK_BTN}"));
                okButton.setContainerType(Attribute.ContainerType.Dialog);
                Button cancelButton = (Button) monitorDialog.findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(dialog.context, "{HShow_SELECT_MONITOR_DLG_IDC_CANCEL_BTN}"));
                cancelButton.setContainerType(Attribute.ContainerType.Dialog);

                // Listeners are attached only after all controls are found, because each one is
                // handed references to the other controls.
                monitorList.setSelectListener(new MonitorResolutionSelectListener(dialog, addButton, selectedList, resolutionLabel));
                addButton.setOnClickListener(new MonitorAddClickListener(dialog, monitorList, selectedList, addButton,
                        removeButton, topButton, okButton));
                removeButton.setOnClickListener(new MonitorRemoveClickListener(dialog, selectedList, addButton,
                        removeButton, topButton, okButton));
                selectedList.setSelectListener(new MonitorListSelectListener(dialog, removeButton, topButton));
                topButton.setOnClickListener(new MonitorTopClickListener(dialog, selectedList, topButton));
                okButton.setOnClickListener(new MonitorOkClickListener(dialog, monitorDialog));
                cancelButton.setOnClickListener(new MonitorCancelClickListener(dialog, monitorDialog));

                // 연결된 디스플레이 이름을 목록에 추가한다.
                int length = dialog.displays.length;
                // Labels are added in the order of dialog.displays, so list position i always
                // names displays[i].
                for (int i = 0; i < length; i++) {
                    Display display = dialog.displays[i];
                    Label displayLabel = new Label(dialog.context, FrameEngine.getInstance().getSkin());
                    displayLabel.setContainerType(Attribute.ContainerType.Dialog);
                    displayLabel.setCaption(display.getName());
                    monitorList.addItem(displayLabel);
                }

                // Add, remove, top and OK start disabled, because nothing is picked yet. Cancel
                // stays enabled.
                addButton.setControlEnabled(false);
                removeButton.setControlEnabled(false);
                topButton.setControlEnabled(false);
                okButton.setControlEnabled(false);
                monitorDialog.showAtLocation(FrameEngine.getInstance().getFrame(), 17, 0, 0);
            }
        }
    }

    /**
     * Everything that could sit over the show is closed first: layout, animation dialog, a
     * floating workspace, dialogs, popups and beaming. Only then is the display path chosen.
     */
    public void runShow(final int showMode) {
        closeLayout(-1);
        closeAnimationDlg();

        // FAE 나 다이얼로그 등을 모두 닫는다.
        if (this.mMainFrame != null && this.mMainFrame != null && this.mMainFrame.getWorkspace() != null) {
            if (this.mMainFrame.getWorkspace().isFloatedAsPopup()) {
                this.mMainFrame.getWorkspace().setFolding(true);
            }
        }

        if (FrameEngine.getInstance() != null) {
            FrameEngine.getInstance().closeDialog();
            FrameEngine.getInstance().closePopup();
        }

        if (sbeamHelper != null) {
            sbeamHelper.setBeamEnabled(false, this);
        }

        // Presentation displays need API 17, so older devices always run single-display with dual
        // support cleared.
        if (Build.VERSION.SDK_INT < 17) {
            // Android 버전이 17 미만
            setSupportDual(false);
            this.runShow(showMode, false, null, -1);
        } else {
            // Android 버전이 17 이상일 때
            runShowVer17(showMode);
        }

        // Event 103 is sent right away, even when the show is still waiting on the monitor or
        // warning dialog.
        if (mRemoteManager != null){
            mRemoteManager.sendEvent(103, showMode);
        }
    }

    /**
     * One preview view is created lazily and reused. If it sits in a Linear, that whole parent is
     * emptied, not just this view, so it can be added again.
     */
    public HslSlideShowPreviewAnimationView initHslSlideShowPreviewAnimationView() {
        if (mHslSlideShowPreviewAnimationView == null) {
            if (null != mHslApp) {
                mHslSlideShowPreviewAnimationView = new HslSlideShowPreviewAnimationView(this, mHslApp);
            }
        }

        if (mHslSlideShowPreviewAnimationView.getParent() instanceof Linear) {
            ((Linear)mHslSlideShowPreviewAnimationView.getParent()).removeAllViews();
        }

        return mHslSlideShowPreviewAnimationView;

    }

    /**
     * Same reuse rule as the preview view: one instance, detached by clearing its Linear parent.
     */
    public HslSlideShowPlayShowView initHslSlideShowPlayShowView() {
        if (mHslSlideShowPlayShowView == null) {
            if (null != mHslApp) {
                mHslSlideShowPlayShowView = new HslSlideShowPlayShowView(this, mHslApp);
            }
        }

        if (mHslSlideShowPlayShowView.getParent() instanceof Linear) {
            ((Linear)mHslSlideShowPlayShowView.getParent()).removeAllViews();
        }

        return mHslSlideShowPlayShowView;
    }

    /**
     * Preview 애니메이션을 실행한다.
     * 100ms 뒤에 메시지 1을 보낸다.
     */
    public void runPreviewAnimation() {

        mAnimationViewHandler.removeMessages(1);


        mAnimationViewHandler.sendEmptyMessageDelayed(1, 100L);
    }



    /**
     * A second start is ignored only while preview is enabled and the view is still running. With
     * preview disabled, the view is re-initialised every time.
     */
    private void runPreviewAnimationDelayed() {

        if(!IsPreviewDisable()) {
            if (mHslSlideShowPreviewAnimationView.isRunning()) {
                return;
            }
        }

        mHslSlideShowPreviewAnimationView.initNativeView();
        // Posting defers the page reload to a later handler turn, after initNativeView has run.
        mAnimationViewHandler.post(new  Runnable()
        {
            public void run() {
                if(null != mHslApp) {
                    mHslApp.setRunShowUpdateLoadPageAllView();
                }
            }
        });
        // customAnimationDlg is faded from 1.0 to 0.3 while the preview plays. The quit and cancel
        // paths fade it back.
        if(null != customAnimationDlg) {
            customAnimationDlg.setAlpha(1.0f, 0.3f);
        }
    }

    /**
     * The view is stopped and freed at once, but the dialog is hidden only after 200 ms through
     * message 3.
     */
    public void quitPreviewAnimation() {


        mHslSlideShowPreviewAnimationView.finish();			// 실행중일 경우 종료
        mHslSlideShowPreviewAnimationView.destroy();		// 종료 후 Cashe등 메모리 해제

        mAnimationViewHandler.removeMessages(3);
        mAnimationViewHandler.sendEmptyMessageDelayed(3, 200L);

    }

    private void quitPreviewAnimationDelayed() {

        // The view is hidden only if it has stopped running. Otherwise it stays shown, and nothing
        // here schedules another try.
        if(animationDlg != null && !mHslSlideShowPreviewAnimationView.isRunning()) {
            animationDlg.hideAnimationView();

            if(null != customAnimationDlg) {
                customAnimationDlg.setAlpha(0.3f, 1.0f);
            }
        }
    }

    // 실행 중인 Animation Preview를 취소하고 대기 중인 메시지를 제거한다.
    private void cancelPreviewAnimationDelayed() {
        // Both the pending start and the pending quit are dropped, so a delayed start cannot
        // restart a cancelled preview.
        if(animationDlg != null && mHslSlideShowPreviewAnimationView.isRunning()) {
            if(null != mAnimationViewHandler) {
                mAnimationViewHandler.removeMessages(1);

                mAnimationViewHandler.removeMessages(3);
            }
            animationDlg.hideAnimationView();
            if(null != customAnimationDlg) {
                customAnimationDlg.setAlpha(0.3f, 1.0f);
            }
        }
    }

    /**
     * This mirrors runPreviewAnimation with message 2. Repeated calls within 100 ms leave one
     * pending start.
     */
    public void runPlayShow() {
        mAnimationViewHandler.removeMessages(2);

        mAnimationViewHandler.sendEmptyMessageDelayed(2, 100L);
    }

    /**
     * Here the roles of the two dialogs are swapped: play show fades animationDlg, and its quit
     * hides customAnimationDlg's view.
     */
    private void runPlayShowDelayed() {
        mHslSlideShowPlayShowView.initNativeView();

        mAnimationViewHandler.post(new  Runnable()
        {
            public void run()
            {
                if(null != mHslApp) {
                    mHslApp.setRunShowUpdateLoadPageAllView();
                }
            }
        });

        if(null != animationDlg) {
            animationDlg.setAlpha(1.0f, 0.3f);
        }
    }

    /**
     * Stops and frees the play view now and hides the dialog after 200 ms through message 4.
     */
    public void quitPlayShow() {
        mHslSlideShowPlayShowView.finish();			// 실행중일 경우 종료
        mHslSlideShowPlayShowView.destroy();		// 종료 후 Cashe등 메모리 해제

        mAnimationViewHandler.removeMessages(4);
        mAnimationViewHandler.sendEmptyMessageDelayed(4, 200L);
    }

    private void quitPlayShowDelayed() {
        // The view is hidden only once play show is no longer running.
        if(customAnimationDlg != null && !mHslSlideShowPlayShowView.isRunning()) {
            customAnimationDlg.hideAnimationView();
            if (null != animationDlg) {
                animationDlg.setAlpha(0.3f, 1.0f);
            }
        }
    }

    // 실행 중인 Play Show를 취소하고 대기 중인 메시지를 제거한다.
    private void cancelPlayShowDelayed() {
        // Messages 2 and 4 are both removed, so neither a queued start nor a queued quit fires
        // after the cancel.
        if(customAnimationDlg != null && mHslSlideShowPlayShowView.isRunning()) {
            if(null != mAnimationViewHandler) {
                mAnimationViewHandler.removeMessages(2);

                mAnimationViewHandler.removeMessages(4);
            }
            customAnimationDlg.hideAnimationView();
            if (null != animationDlg) {
                animationDlg.setAlpha(0.3f, 1.0f);
            }
        }
    }

    /**
     * The enabled call always passes true plus the tab flag. The disabled call passes false for
     * both.
     */
    public void setUpdateFrameTabEnabled(boolean isAnimationTab) {
        if(mHslApp == null) {
            Log.d("HShow", "setUpdateFrameTabEnabled() mHslApp is null");
            return;
        }

        mHslApp.setUpdateFrameTabEnabled(true, isAnimationTab);
    }

    public void setUpdateFrameTabDisabled() {
        if(mHslApp == null) {
            Log.d("HShow", "setUpdateFrameTabDisabled() mHslApp is null");
            return;
        }

        mHslApp.setUpdateFrameTabEnabled(false, false);
    }

    /**
     * The idle timer is paused first. A running show gets its slide-show orientation; otherwise
     * the current orientation is locked.
     */
    public void startProgressing(int pageIndex) {
        if(mIdleManager != null) {
            mIdleManager.pauseTimer();
        }

        if(isRunShow()==true){
            setRequestedOrientationForSlideShow();
        }else{
            lockScreenOrientation();
        }

        // The init marker is reset to -1 and the start code to 0 on every run. The start code
        // stays 0 when there is no layout manager or the child index is unknown.
        mProgressingInitLayout = -1;
        mProgressingStartLayout = 0;

        if(mLayoutManager != null) {
            // Displayed child maps to start code as 0→1, 1→4, 2→6, 3→3, 4→5, 5→2, 6→7, 7→8.
            switch(mLayoutManager.getDisplayedChild()) {
                case 0:
                    mProgressingStartLayout = 1;

                    // Only children 0 and 1 have simple-UI variants. The other layouts are used as
                    // they are.
                    if(mLayoutManager.app.isSimpleUIType()) {
                        if(mLayoutManager.normalSimpleLayout != null) {
                            mLayoutManager.normalSimpleLayout.setProgressing(true);
                            mLayoutManager.normalSimpleLayout.startProgressing(pageIndex);
                        }
                    } else {
                        if(mLayoutManager.normalLayout != null) {
                            mLayoutManager.normalLayout.setProgressing(true);
                            mLayoutManager.normalLayout.startProgressing(pageIndex);
                        }
                    }
                    break;

                case 1:
                    mProgressingStartLayout = 4;

                    if(mLayoutManager.app.isSimpleUIType()) {
                        if(mLayoutManager.slideMasterSimpleLayout != null) {
                            mLayoutManager.slideMasterSimpleLayout.setProgressing(true);
                            mLayoutManager.slideMasterSimpleLayout.startProgressing(pageIndex);
                        }
                    } else {
                        if(mLayoutManager.slideMasterLayout!= null) {
                            mLayoutManager.slideMasterLayout.setProgressing(true);
                            mLayoutManager.slideMasterLayout.startProgressing(pageIndex);
                        }
                    }
                    break;

                case 2:
                    mProgressingStartLayout = 6;

                    if(mLayoutManager.slideNoteLayout != null) {
                        mLayoutManager.slideNoteLayout.beginProgressing();
                        mLayoutManager.slideNoteLayout.startPageProgressing(pageIndex);
                    }
                    break;

                case 3:
                    mProgressingStartLayout = 3;

                    if(mLayoutManager.slideNoteMasterLayout != null) {
                        mLayoutManager.slideNoteMasterLayout.beginProgressing();
                        mLayoutManager.slideNoteMasterLayout.startPageProgressing(pageIndex);
                    }
                    break;

                case 4:
                    mProgressingStartLayout = 5;
                    if(mLayoutManager.handoutMasterLayout != null) {
                        mLayoutManager.handoutMasterLayout.beginProgressing();
                        mLayoutManager.handoutMasterLayout.startPageProgressing(pageIndex);
                    }
                    break;

                case 5:
                    mProgressingStartLayout = 2;

                    // The slide sorter starts progress without pageIndex.
                    if(mLayoutManager.slideSorterLayout != null) {
                        mLayoutManager.slideSorterLayout.beginProgressing();
                        HslLayoutSlideSorter slideSorter = mLayoutManager.slideSorterLayout;
                        if(slideSorter.slideSorterView != null) {
                            slideSorter.slideSorterView.startProgressing();
                        }
                    }
                    break;

                case 6:
                    mProgressingStartLayout = 7;
                    if(mLayoutManager.printPreviewLayout != null) {
                        mLayoutManager.printPreviewLayout.beginProgressing();
                        mLayoutManager.printPreviewLayout.startPageProgressing(pageIndex);
                    }
                    break;

                case 7:
                    mProgressingStartLayout = 8;
                    if(mLayoutManager.outlineLayout != null) {
                        mLayoutManager.outlineLayout.setProgressing(true);
                        mLayoutManager.outlineLayout.startProgressing(pageIndex);
                    }
                    break;

                default:
                    break;
            }
        }

        setUpdateFrameTabDisabled();

        // The end counter and active code are reset before mHslApp.startProgressing, so they
        // describe the new run.
        mUpdateViewEndProgressing = 0;
        mProgressingActiveLayout = mProgressingStartLayout;

        if(null != mHslApp) {
            mHslApp.startProgressing();
        }
    }

    /**
     * Progress starts at page 0.
     */
    public void startProgressing() {
        int pageIndex = 0;
        startProgressing(pageIndex);
    }

}
