package com.lordedor.office.hshow.editor.hshowlib;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.util.Log;
import android.util.SparseArray;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.data.ImageList;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.editor.hshowlib.dlg.AnimationDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.CustomAnimationDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.RehearsalDlg;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.lordedor.office.hshow.slideshow.HslSlideShowRunShowView;
import com.branonia.clientlib.AuthCallback;

/**
 * Editor activity for slide documents. Most view work is dispatched to whichever layout the layout
 * manager currently displays. The animation and rehearsal dialogs report themselves here through
 * setters, and those fields are the only record of whether each dialog is open.
 */
public class HShow extends LordedorActivity
        implements AudioManager.OnAudioFocusChangeListener,
        IActivityListener, SBeamListener, SideSyncDocumentSource,
        SlideShowHost, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener,
        AuthCallback {

    // ////////////////////////////////////////////////////////////////////
    // Members
    // ////////////////////////////////////////////////////////////////////

    private HslApp mHslApp;
    private HslLayoutManager mLayoutManager;
    private Frame mMainFrame;
    private HslSlideShowRunShowView mHslSlideShowView;

    /**
     * Stays null until initSlideShowHideMenuImageList finds a data source that has an image
     * source.
     */
    private ImageList mSlideShowHideMenuImageList = null;
    // 애니메이션 추가 다이얼 로그
    private AnimationDlg animationDlg = null;
    private CustomAnimationDlg customAnimationDlg = null;
    private boolean isAnimDlgPreviewDisable = false;
    private RehearsalDlg rehearsalDlg = null;

    public boolean IsPreviewDisable() {
        return isAnimDlgPreviewDisable;
    }

    /**
     * Flags passed to setSystemUiVisibility. The default 0 sets no flags, which leaves the system
     * bars visible.
     */
    private int uiShowModeOption = 0;

    /**
     * SoftKeyboard를 감추기 위한 함수이다.
     */
    public void hideSoftKeyboard() {
        int displayedChild;
        if (mLayoutManager == null) {
            return;
        }

        displayedChild = mLayoutManager.getDisplayedChild();

        // The displayed child index selects the layout: 0 normal, 1 slide master, 2 note master, 3
        // note, 4 handout master, 7 outline. Any other index does nothing. For 0 and 1 the simple
        // UI type picks the simple layout, which uses hideKeyboard rather than hideSoftKeyboard.
        switch (displayedChild) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null) {
                        mLayoutManager.normalSimpleLayout
                                .hideKeyboard();
                    }
                } else {
                    if (mLayoutManager.normalLayout != null) {
                        mLayoutManager.normalLayout.hideSoftKeyboard();
                    }
                }
                break;
            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null) {
                        mLayoutManager.slideMasterSimpleLayout
                                .hideKeyboard();
                    }
                } else {
                    if (mLayoutManager.slideMasterLayout != null) {
                        mLayoutManager.slideMasterLayout.hideSoftKeyboard();
                    }
                }
                break;
            case 7:
                if (mLayoutManager.outlineLayout != null) {
                    mLayoutManager.outlineLayout.hideSoftKeyboard();
                }
                break;
            case 2:
                if (mLayoutManager.slideNoteMasterLayout != null) {
                    mLayoutManager.slideNoteMasterLayout.closeSoftKeyboard();
                }
                break;
            case 3:
                if (mLayoutManager.slideNoteLayout != null) {
                    mLayoutManager.slideNoteLayout.closeSoftKeyboard();
                }
                break;
            case 4:
                if (mLayoutManager.handoutMasterLayout != null) {
                    mLayoutManager.handoutMasterLayout.closeSoftKeyboard();
                }
                break;
        }

    }

    public void onRecycleBitmap() {
        if (mLayoutManager == null) {
            return;
        }

        // Unlike the other dispatchers, this reaches every layout regardless of which one is
        // displayed. Of each normal and slide master pair, only the one matching the UI type is
        // recycled.
        if (mLayoutManager.app.isSimpleUIType()) {
            if (mLayoutManager.normalSimpleLayout != null) {
                mLayoutManager.normalSimpleLayout
                        .recycleBitmap();
            }

            if (mLayoutManager.slideMasterSimpleLayout != null) {
                mLayoutManager.slideMasterSimpleLayout
                        .recycleBitmap();
            }
        } else {
            if (mLayoutManager.normalLayout != null) {
                mLayoutManager.normalLayout.recycleBitmap();
            }

            if (mLayoutManager.slideMasterLayout != null) {
                mLayoutManager.slideMasterLayout.recycleBitmap();
            }
        }

        if (mLayoutManager.slideNoteMasterLayout != null) {
            mLayoutManager.slideNoteMasterLayout.recycleBitmap();
        }

        if (mLayoutManager.slideNoteLayout != null) {
            mLayoutManager.slideNoteLayout.recycleBitmap();
        }

        if (mLayoutManager.handoutMasterLayout != null) {
            mLayoutManager.handoutMasterLayout.recycleBitmap();
        }

        // The sorter layout recycles through its sorter view, which is checked on its own because
        // it can be null while the layout exists.
        if (mLayoutManager.slideSorterLayout != null) {
            if (mLayoutManager.slideSorterLayout.sorterView != null) {
                mLayoutManager.slideSorterLayout.sorterView.onRecycleBitmap();
            }
        }

        if (mLayoutManager.printPreviewLayout != null) {
            mLayoutManager.printPreviewLayout.recycleBitmap();
        }

        if (mLayoutManager.outlineLayout != null) {
            mLayoutManager.outlineLayout.recycleBitmap();
        }
    }

    private void saveScale() {
        int displayedChild;
        if (mLayoutManager == null) {
            return;
        }

        displayedChild = mLayoutManager.getDisplayedChild();

        // Same index mapping as hideSoftKeyboard, plus 6 for print preview. Keep this switch in
        // step with restoreScale so a scale saved for one layout is restored to the same layout.
        switch (displayedChild) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null) {
                        mLayoutManager.normalSimpleLayout.saveScale();
                    }
                } else {
                    if (mLayoutManager.normalLayout != null) {
                        mLayoutManager.normalLayout.saveScale();
                    }
                }
                break;
            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null) {
                        mLayoutManager.slideMasterSimpleLayout
                                .saveScale();
                    }
                } else {
                    if (mLayoutManager.slideMasterLayout != null) {
                        mLayoutManager.slideMasterLayout.saveScale();
                    }
                }
                break;
            case 7:
                if (mLayoutManager.outlineLayout != null) {
                    mLayoutManager.outlineLayout.saveScale();
                }
                break;
            case 2:
                if (mLayoutManager.slideNoteMasterLayout != null) {
                    mLayoutManager.slideNoteMasterLayout.saveScale();
                }
                break;
            case 3:
                if (mLayoutManager.slideNoteLayout != null) {
                    mLayoutManager.slideNoteLayout.saveScale();
                }
                break;
            case 4:
                if (mLayoutManager.handoutMasterLayout != null) {
                    mLayoutManager.handoutMasterLayout.saveScale();
                }
                break;
            case 6:
                if (mLayoutManager.printPreviewLayout != null) {
                    mLayoutManager.printPreviewLayout.saveScale();
                }
                break;
        }

    }

    private void restoreScale() {
        int displayedChild;
        if (mLayoutManager == null) {
            return;
        }

        displayedChild = mLayoutManager.getDisplayedChild();

        // Must cover the same indexes as saveScale, or a saved scale is never restored.
        switch (displayedChild) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null) {
                        mLayoutManager.normalSimpleLayout
                                .restoreScale();
                    }
                } else {
                    if (mLayoutManager.normalLayout != null) {
                        mLayoutManager.normalLayout.restoreScale();
                    }
                }
                break;
            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null) {
                        mLayoutManager.slideMasterSimpleLayout
                                .restoreScale();
                    }
                } else {
                    if (mLayoutManager.slideMasterLayout != null) {
                        mLayoutManager.slideMasterLayout.restoreScale();
                    }
                }
                break;
            case 7:
                if (mLayoutManager.outlineLayout != null) {
                    mLayoutManager.outlineLayout.restoreScale();
                }
                break;
            case 2:
                if (mLayoutManager.slideNoteMasterLayout != null) {
                    mLayoutManager.slideNoteMasterLayout.restoreScale();
                }
                break;
            case 3:
                if (mLayoutManager.slideNoteLayout != null) {
                    mLayoutManager.slideNoteLayout.restoreScale();
                }
                break;
            case 4:
                if (mLayoutManager.handoutMasterLayout != null) {
                    mLayoutManager.handoutMasterLayout.restoreScale();
                }
                break;
            case 6:
                if (mLayoutManager.printPreviewLayout != null) {
                    mLayoutManager.printPreviewLayout.restoreScale();
                }
                break;
        }
    }

    private void onNotifyShowKeyboard() {
        int displayedChild;
        if (mLayoutManager == null) {
            return;
        }

        displayedChild = mLayoutManager.getDisplayedChild();

        switch (displayedChild) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null) {
                        mLayoutManager.normalSimpleLayout.onNotifyShowKeyboard();
                    }
                } else {
                    if (mLayoutManager.normalLayout != null) {
                        mLayoutManager.normalLayout.onNotifyShowKeyboard();
                    }
                }
                break;
            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null) {
                        mLayoutManager.slideMasterSimpleLayout
                                .onNotifyShowKeyboard();
                    }
                } else {
                    if (mLayoutManager.slideMasterLayout != null) {
                        mLayoutManager.slideMasterLayout.onNotifyShowKeyboard();
                    }
                }
                break;
            case 7:
                if (mLayoutManager.outlineLayout != null) {
                    mLayoutManager.outlineLayout.onNotifyShowKeyboard();
                }
                break;
            case 2:
                if (mLayoutManager.slideNoteMasterLayout != null) {
                    mLayoutManager.slideNoteMasterLayout.onNotifyShowKeyboard();
                }
                break;
            case 3:
                if (mLayoutManager.slideNoteLayout != null) {
                    mLayoutManager.slideNoteLayout.onNotifyShowKeyboard();
                }
                break;
            case 4:
                if (mLayoutManager.handoutMasterLayout != null) {
                    mLayoutManager.handoutMasterLayout.onNotifyShowKeyboard();
                }
                break;
            case 6:
                if (mLayoutManager.printPreviewLayout != null) {
                    mLayoutManager.printPreviewLayout.onNotifyShowKeyboard();
                }
                break;
        }
    }


    private void updateThumbnailViewSync(int nSlideIndex) {
        int displayedChild;
        if (mLayoutManager == null) {
            return;
        }

        displayedChild = mLayoutManager.getDisplayedChild();

        // Only the normal, slide master and outline layouts take thumbnail updates. Other indexes
        // ignore the slide index.
        switch (displayedChild) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null) {
                        mLayoutManager.normalSimpleLayout
                                .updateThumbnailViewSync(nSlideIndex);
                    }
                } else {
                    if (mLayoutManager.normalLayout != null) {
                        mLayoutManager.normalLayout.updateThumbnailViewSync(nSlideIndex);
                    }
                }
                break;
            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null) {
                        mLayoutManager.slideMasterSimpleLayout
                                .updateThumbnailViewSync(nSlideIndex);
                    }
                } else {
                    if (mLayoutManager.slideMasterLayout != null) {
                        mLayoutManager.slideMasterLayout
                                .updateThumbnailViewSync(nSlideIndex);
                    }
                }
                break;
            case 7:
                if (mLayoutManager.outlineLayout != null) {
                    mLayoutManager.outlineLayout
                            .updateThumbnailViewSync(nSlideIndex);
                }
                break;
        }

    }

    public void onNotifyShowNoteTextView() {
        boolean IsModifyFolding = false;

        if (!FrameEngine.getInstance().getSkin().isPhoneUI()) {
            return;
        }

        // The flag is true only when the workspace was unfolded before this call. The workspace is
        // folded either way, even when the layout manager turns out to be null below.
        if (mMainFrame != null && mMainFrame.getWorkspace() != null) {
            IsModifyFolding = !mMainFrame.getWorkspace().getFolding();
            mMainFrame.getWorkspace().setFolding(true);
        }

        // If the workspace was already folded, or there is no frame or workspace, the note view is
        // left as it is.
        if (!IsModifyFolding) {
            return;
        }

        int displayedChild;
        if (mLayoutManager == null) {
            return;
        }

        displayedChild = mLayoutManager.getDisplayedChild();

        // Only the normal and slide master layouts have a note text view here. The full layouts
        // are told not to show it, and the simple layouts get onShowNoteTextView.
        switch (displayedChild) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null) {
                        mLayoutManager.normalSimpleLayout
                                .onShowNoteTextView();
                    }
                } else {
                    if (mLayoutManager.normalLayout != null) {
                        mLayoutManager.normalLayout.showNoteTextView(false);
                    }
                }
                break;
            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null) {
                        mLayoutManager.slideMasterSimpleLayout
                                .onShowNoteTextView();
                    }
                } else {
                    if (mLayoutManager.slideMasterLayout != null) {
                        mLayoutManager.slideMasterLayout.showNoteTextView(false);
                    }
                }
                break;
        }

    }


    /**
     * Applies on the phone UI only, and only to the normal and slide master layouts.
     */
    private void onAutoCloseView(boolean isCloseNoteMode, boolean isCloseNoteWindow) {
        if (!FrameEngine.getInstance().getSkin().isPhoneUI()) {
            return;
        }

        int displayedChild;
        if (mLayoutManager == null) {
            return;
        }

        displayedChild = mLayoutManager.getDisplayedChild();

        switch (displayedChild) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null) {
                        mLayoutManager.normalSimpleLayout
                                .autoCloseView(isCloseNoteMode, isCloseNoteWindow);
                    }
                } else {
                    if (mLayoutManager.normalLayout != null) {
                        mLayoutManager.normalLayout
                                .autoCloseView(isCloseNoteMode, isCloseNoteWindow);
                    }
                }
                break;
            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null) {
                        mLayoutManager.slideMasterSimpleLayout
                                .autoCloseView(isCloseNoteMode, isCloseNoteWindow);
                    }
                } else {
                    if (mLayoutManager.slideMasterLayout != null) {
                        mLayoutManager.slideMasterLayout
                                .autoCloseView(isCloseNoteMode, isCloseNoteWindow);
                    }
                }
                break;
        }
    }

    /**
     * Phone UI only. The simple layouts have no toggle button here, so only the full normal and
     * slide master layouts are reached.
     */
    private void onShowToggleButton() {
        if (!FrameEngine.getInstance().getSkin().isPhoneUI()) {
            return;
        }

        int displayedChild;
        if (mLayoutManager == null) {
            return;
        }

        displayedChild = mLayoutManager.getDisplayedChild();

        switch (displayedChild) {
            case 0:
                if (!mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalLayout != null) {
                        mLayoutManager.normalLayout.showToggleButton(true);
                    }
                }
                break;
            case 1:
                if (!mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterLayout != null) {
                        mLayoutManager.slideMasterLayout.showToggleButton(true);
                    }
                }
                break;

        }
    }

    private void initShapeEditSelection() {

        if (mHslApp == null) {
            Log.d("HShow", "initShapeEditSelection() mHslApp is null");
            return;
        }

        mHslApp.initShapeEditSelection();

        // Page moves are re-enabled only after the selection has been reset. When mHslApp is null,
        // both steps are skipped.
        setEnablePageMove(true);
    }

    /**
     * Stored so showRehearsalEndMsg can dismiss it and updateRehearsalTimeData can refresh it. The
     * field is not cleared after dismissal.
     */
    public void setRehearsalDlg(RehearsalDlg dlg) {
        rehearsalDlg = dlg;
    }

    public boolean executeActionApp(final int actionIDApp) {

        // Without a frame engine there is no command manager, so no actor can run.
        if (FrameEngine.getInstance() == null)
            return false;

        String actor = null;
        switch (actionIDApp) {
            // Both the picture video ID and the video ID run the same actor. Any unmapped ID
            // returns false without a command lookup.
            case R.id.ID_InsertTable:
                actor = new String("InsertTableDlg");
                break;
            case R.id.ID_InsertPicture:
                actor = new String("InsertPictureMadangDlg");
                break;
            case R.id.ID_InsertPictureVideo:
                actor = new String("InsertPictureVideoWs");
                break;
            case R.id.ID_InsertVideo:
                actor = new String("InsertPictureVideoWs");
                break;
        }

        if (actor != null) {
            Command cmd = FrameEngine.getInstance().getCommandManager()
                    .find(actor);

            // The result is whatever the actor manager reports for running the found command.
            return FrameEngine.getInstance().getCommandManager()
                    .getActorManager().run(this, cmd);
        }

        return false;
    }

    public void initSlideShowHideMenuImageList() {

        if (FrameEngine.getInstance() == null)
            return;

        DataSource datasource = FrameEngine.getInstance()
                .getDataSourceManager().find("{IDD_SlideShowHideMenu}");

        if (datasource != null && datasource.getImageSource() != null) {
            mSlideShowHideMenuImageList = new ImageList(this,
                    datasource.getImageSource(), datasource.getItemWidth(),
                    datasource.getItemHeight());
        }
    }

    /**
     * Call only after initSlideShowHideMenuImageList has built the image list. If the data source
     * or its image source was missing, the list is still null and the first get throws. Keys are
     * menu item IDs and values are image offsets, and the two do not line up one to one.
     */
    public SparseArray<Drawable> initSlideShowHideMenuDrawable() {

        Resources r = getResources();
        SparseArray<Drawable> sdraw = new SparseArray<Drawable>();

        // item ID / image offset
        sdraw.put(0,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 0)));
        // ID 8 takes offset 1 and ID 1 takes offset 8 further down, so the keys are not in offset
        // order.
        sdraw.put(8,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 1)));
        sdraw.put(2,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 2)));
        sdraw.put(3,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 3)));
        // IDs 5 and 4 take offsets 4 and 5, the reverse of their own numbers.
        sdraw.put(5,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 4)));
        sdraw.put(4,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 5)));
        sdraw.put(6,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 6)));
        sdraw.put(7,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 7)));
        sdraw.put(1,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 8)));
        // ID 9 shares offset 5 with ID 4, so both items show the same image.
        sdraw.put(9,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 5)));
        // From ID 10 through ID 21 the offset is the ID plus one, so ID 15 draws offset 16.
        // Offsets 9 and 10 are never used.
        sdraw.put(10,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 11)));
        sdraw.put(11,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 12)));
        sdraw.put(12,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 13)));
        sdraw.put(13,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 14)));
        sdraw.put(14,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 15)));
        sdraw.put(15,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 16)));
        sdraw.put(16,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 17)));
        sdraw.put(17,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 18)));
        sdraw.put(18,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 19)));
        sdraw.put(19,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 20)));
        sdraw.put(20,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 21)));
        sdraw.put(21,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 22)));
        // From ID 22 on the offset is the ID plus three, so ID 24 draws offset 27. Offsets 23 and
        // 24 are skipped.
        sdraw.put(22,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 25)));
        sdraw.put(23,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 26)));
        sdraw.put(24,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 27)));
        sdraw.put(25,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 28)));
        sdraw.put(26,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 29)));

        return sdraw;
    }

    public void setCustomAnimationDlg(CustomAnimationDlg dlg) {
        customAnimationDlg = dlg;
        // The field is set before invalidateView, so the redraw sees the new open state that
        // isVisibleMotionPath depends on.
        invalidateView(false);
        // When this dialog is cleared, an add animation dialog that is still open is reset through
        // setAlpha. setAnimationDlg does the mirror step for this dialog.
        if (null == customAnimationDlg) {
            if (animationDlg != null) {
                animationDlg.setAlpha(0.3f, 1.f);
            }
        }
    }

    /**
     * Open means only that the field is non-null. The dialog must pass null to the setter when it
     * goes away, or this stays true.
     */
    public boolean IsOnCustomAnimationDlg() {
        if (customAnimationDlg != null)
            return true;
        else
            return false;
    }

    public void setAnimationDlg(AnimationDlg dlg) {
        animationDlg = dlg;
        invalidateView(false);

        // Mirror of setCustomAnimationDlg: clearing this dialog resets the custom dialog, if one
        // is open.
        if (null == animationDlg) {
            if (customAnimationDlg != null) {
                customAnimationDlg.setAlpha(0.3f, 1.f);
            }
        }
    }

    public AnimationDlg getAnimationDlg() {
        return animationDlg;
    }

    public boolean IsOnAddAnimationDlg() {
        if (animationDlg != null)
            return true;
        else
            return false;
    }

    public void updateSelectInfo() {
        if (customAnimationDlg != null)
            customAnimationDlg.updateSelectInfo();

        if (animationDlg != null)
            animationDlg.updateSelectInfo();

    }

    public void updateWindow() {
        if (customAnimationDlg != null)
            customAnimationDlg.updateWindow();

        if (animationDlg != null)
            animationDlg.updateWindow();
    }

    public void resetCtrl() {
        if (customAnimationDlg != null)
            customAnimationDlg.resetCtrl();
    }

    public void setProgressCurrent(int progress) {
        // The custom dialog takes progress only while its play view runs. The add dialog takes
        // every update.
        if (customAnimationDlg != null && customAnimationDlg.isPlayViewRunning()) {
            customAnimationDlg.setProgressCurrent(progress);
        }
        if (animationDlg != null) {
            animationDlg.setProgressCurrent(progress);
        }
    }

    public boolean isOnAnimationDlg() {
        return IsOnAddAnimationDlg()
                || IsOnCustomAnimationDlg();
    }

    /**
     * Motion paths are visible exactly while either animation dialog is open.
     */
    public boolean isVisibleMotionPath() {
        return isOnAnimationDlg();
    }

    /**
     * Dismissing does not clear the fields here. They stay non-null until the matching setter is
     * called with null.
     */
    private void closeAnimationDlg() {
        if (animationDlg != null) {

            animationDlg.dismiss();
        }

        if (customAnimationDlg != null) {
            customAnimationDlg.dismiss();
        }
    }

    private void RehearsalDlgActor() {
        runActor("RehearsalDlg");
    }

    private void showRehearsalEndMsg() {
        // The rehearsal dialog is dismissed before the slide show view check, so it closes even
        // when there is no view to report a time.
        if (rehearsalDlg != null) {
            rehearsalDlg.dismiss();
        }

        if (mHslSlideShowView == null)
            return;

        String strTotal = mHslSlideShowView.getRehearsalTotalTime();
        // The message is the first string, a space, the total time as returned by the view, and
        // then the second string, with no space before the second string.
        strTotal = getResources().getString(R.string.IDS_RehearseDlg_MsgBox1)
                + " "
                + strTotal
                + getResources().getString(R.string.IDS_RehearseDlg_MsgBox2);

        MessageBox.Builder builder = new MessageBox.Builder(this, mMainFrame,
                MessageBox.MessageBoxCategory.OkCancelCategory,
                MessageBox.MessageBoxIconType.QuestionType, getResources()
                .getString(R.string.IDS_Rehearsal), strTotal);
        builder.getButton(MessageBox.MessageBoxButtonType.PositiveType).setCaption(
                getResources().getString(R.string.IDS_Save));
        // The negative button is captioned with the close string but cancels the rehearsal.
        builder.getButton(MessageBox.MessageBoxButtonType.NegativeType).setCaption(
                getResources().getString(R.string.IDS_FreeDrawClose));

        // Closing the box by any route other than its buttons also cancels, so only the positive
        // button leads to rehearsalOk.
        builder.setMessageBoxListener(new Dialog.IDialogListener() {
            @Override
            public void onCloseDialog(Dialog dlg) {
                // The box outlives this method, so each callback rechecks the slide show view
                // before using it.
                if (mHslSlideShowView == null)
                    return;

                mHslSlideShowView.rehearsalCancel();
            }

            @Override
            public boolean onClickOwnCloseButton(Dialog dlg) {
                if (mHslSlideShowView == null)
                    return false;

                mHslSlideShowView.rehearsalCancel();

                return false;
            }
        });

        builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
            @Override
            public void onButtonClick(MessageBoxButton button,
                                      MessageBox.MessageBoxButtonType buttonType) {

                if (mHslSlideShowView == null)
                    return;

                if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) {

                    mHslSlideShowView.rehearsalOk();

                } else if (buttonType == MessageBox.MessageBoxButtonType.NegativeType) {
                    mHslSlideShowView.rehearsalCancel();
                }

            }
        });

        builder.show();

    }

    private void updateRehearsalTimeData() {
        if (rehearsalDlg != null) {
            rehearsalDlg.updateTimeData();
        }
    }

    /**
     * System UI flags are applied only while a slide show view exists.
     */
    private void setImmersiveMode() {
        if (mHslSlideShowView == null)
            return;

        getWindow().getDecorView().setSystemUiVisibility(uiShowModeOption);

    }

}
