package com.lordedor.office.hshow.editor.hshowlib;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.InputUIManager;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HncHanjaUtil;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.common.KeyboardDetector;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.branonia.clientlib.AuthCallback;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class HShow extends LordedorActivity implements AudioManager.OnAudioFocusChangeListener,
        IActivityListener, SBeamListener, SideSyncDocumentSource, SlideShowHost,
        HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {

    // 0: 일반, 1: 슬라이드 마스터, 2: 유인물 마스터, 3: 슬라이드 노트 마스터
    private int mMasterMode = 0;
    private int mSelectedMenuID = 0;
    private int mOldSelectedTabID = 0;
    private boolean mIsContentFile = false;
    private boolean mIsUpdateFrameTab = false;
    private int mContextMenuShape;

    private Frame mMainFrame;

    private HslApp mHslApp;

    private Button mUserSelectedTab = null;

    private HslLayoutManager mLayoutManager;

    public byte[] getThumbnail(int pageIdx, int pWidth, int pHeight) {
        HslApp mHslApp = this.mHslApp;
        byte[] resultData = null;
        if (mHslApp == null) {
            Log.d("HShow", "getThumbnail() mHslApp is null");
            return null;
        }

        // A full-size ARGB_8888 bitmap takes 4 bytes per pixel, so 200 by 150 needs 120,000 bytes.
        // Width or height of 0 or less makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888);
        if (this.mHslApp.onDrawSlideThumbnail(bitmap, 0, pWidth, pHeight)) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            resultData = stream.toByteArray();

        }
        // Null when drawing fails.
        return resultData;
    }

    public void setReadOnlyFrameTab() {
        // Master mode is reset before the null checks, so it happens even when the menu bar is
        // unavailable.
        resetMasterModeChange();
        int stringId;
        if (FrameEngine.getInstance() == null)
            return;
        if (mMainFrame == null)
            return;
        MenuBar menuBar = mMainFrame.getMenuBar();
        if (menuBar == null)
            return;
        stringId = FrameEngine.getInstance()
                .getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_ReadOnlyMode}");
        Button readOnlyModeMenu = (Button) menuBar.findMenuItemById(stringId);
        if (readOnlyModeMenu == null)
            return;

        // The remembered pre-object tab is dropped so the next tab update cannot restore it.
        mOldSelectedTabID = 0;
        clearUserSelectedTab();

        Panel panel = (Panel) menuBar.getFileMenuPanel();
        Button selectedControl = (Button) menuBar.getSelectedControl();
        if (selectedControl != null) {
            // Only a regular tab is recorded. Object, master, free-draw and preview tabs are not.
            if (!isActiveTab(selectedControl)) {
                mSelectedMenuID = selectedControl.getId();
            }
        }

        // 읽기 전용 탭만 보이도록 한다.
        setFrameTabAllShow(false);
        menuBar.showMenuBarControl(readOnlyModeMenu);
        menuBar.setSelectedControl(readOnlyModeMenu, false);
        menuBar.setShowToolBox(false);
        // Phone and new tablet UI switch the workspace to the read-only tab and hide the file tab.
        // Other UIs only swap the toolbox.
        if (readOnlyModeMenu.getSkin().isPhoneUI() || readOnlyModeMenu.getSkin().isTabletNewUI()) {
            FrameEngine.getInstance().getFrameListener()
                    .changeWorkspace(readOnlyModeMenu, false);

            // 읽기 전용일때 파일 탭을 숨긴다.
            Button fileMenuTab = menuBar.getFileMenuButton();
            fileMenuTab.setControlVisible(View.GONE);
        } else
            changeToolBoxOnly(readOnlyModeMenu);

        // 읽기 전용일때 파일 메뉴 패널도 숨긴다.
        panel.setControlVisible(View.GONE);

        FrameEngine.getInstance().getFrameListener().showToolBar(false);
        // The workspace is hidden only in the older UI, because the other UIs have just switched
        // it to the read-only tab.
        if (!FrameEngine.getInstance().getSkin().isPhoneUI()
                && !FrameEngine.getInstance().getSkin().isTabletNewUI())
            FrameEngine.getInstance().getFrameListener().showWorkspace(false);
        FrameEngine.getInstance().getFrameListener().showStatusBar(false);
    }

    public void updateFrameTab(boolean bFromBookMarkChange) {
        resetMasterModeChange();

        if (FrameEngine.getInstance() == null)
            return;

        if (getFreeDrawMode() != 0) {
            return;
        }

        boolean isBranonia = isBranoniaNonPaidUser();
        if (isBranonia) {
            return;
        }

        if (getActiveLayout() == 6)
            return;

        if (mHslApp != null) {
            if (mHslApp.isUnActiveUpdateFrameTab() > 0) {
                return;
            }
            // 프리뷰 실행 중에는 탭을 갱신하지 않는다.
            if (mHslApp.isPreviewRun()) {
                return;
            }
        }

        boolean isTabletUI = FrameEngine.getInstance().getSkin().isPhoneUI()
                || FrameEngine.getInstance().getSkin().isTabletNewUI();

        // On phone or tablet UI, a bookmark change while any master view is open leaves the tabs
        // untouched.
        if (bFromBookMarkChange) {
            if (isTabletUI) {
                if (mMasterMode != 0)
                    return;
            }
        }

        if (mMainFrame == null)
            return;

        MenuBar menuBar = mMainFrame.getMenuBar();

        if (menuBar == null)
            return;

        // 파일 메뉴 패널이 숨겨져 있으면 파일 메뉴 모드를 해제한다.
        Panel panel = (Panel) menuBar.getFileMenuPanel();
        // A hidden file-menu panel, for example after read-only mode, forces file-menu mode off.
        boolean isCheck = (panel.getControlVisible() == View.GONE) ? false : true;
        if (!isCheck) {
            menuBar.setFileMenuMode(false);
        }

        Button selectedControl = (Button) menuBar.getSelectedControl();
        // The tablet helper runs in every UI, and its result drives the workspace switch below.
        // The desktop helper only decides which menu-bar tab gets selected.
        Button objectUpdatingControl = updateFrameObjectTabTablet(menuBar);

        Button nextActiveSelectedControl;
        if (isTabletUI) {
            nextActiveSelectedControl = objectUpdatingControl;
        } else {
            nextActiveSelectedControl = updateFrameObjectTabAPC(menuBar);
        }

        int stringId;
        Button control;

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_SlideMaster}");
        Button slideMasterControl = (Button) menuBar.findMenuItemById(stringId);
        if (slideMasterControl != null) {
            // A master tab is enabled only while its master mode is active, and on phone or tablet
            // UI it is also shown or hidden. The state is changed only when it differs, so
            // repeated calls are no-ops.
            if (mMasterMode == 1) {
                if (!slideMasterControl.getControlEnabled()) {
                    slideMasterControl.setControlEnabled(true);
                    if (isTabletUI)
                        menuBar.showMenuBarControl(slideMasterControl);
                }
            } else {
                if (slideMasterControl.getControlEnabled()) {
                    slideMasterControl.setControlEnabled(false);
                    if (isTabletUI)
                        menuBar.hideMenuBarControl(slideMasterControl);
                }
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_HandoutMaster}");
        Button handoutMasterControl = (Button) menuBar.findMenuItemById(stringId);
        if (handoutMasterControl != null) {
            if (mMasterMode == 2) {
                if (!handoutMasterControl.getControlEnabled()) {
                    handoutMasterControl.setControlEnabled(true);
                    if (isTabletUI)
                        menuBar.showMenuBarControl(handoutMasterControl);
                }
            } else {
                if (handoutMasterControl.getControlEnabled()) {
                    handoutMasterControl.setControlEnabled(false);
                    if (isTabletUI)
                        menuBar.hideMenuBarControl(handoutMasterControl);
                }
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_NoteMaster}");
        Button noteMasterControl = (Button) menuBar.findMenuItemById(stringId);
        if (noteMasterControl != null) {
            if (mMasterMode == 3) {
                if (!noteMasterControl.getControlEnabled()) {
                    noteMasterControl.setControlEnabled(true);
                    if (isTabletUI)
                        menuBar.showMenuBarControl(noteMasterControl);
                }
            } else {
                if (noteMasterControl.getControlEnabled()) {
                    noteMasterControl.setControlEnabled(false);
                    if (isTabletUI)
                        menuBar.hideMenuBarControl(noteMasterControl);
                }
            }
        }

        // 선택된 객체 탭이 없으면 현재 탭, 이전 탭, 마스터 모드별 기본 탭 순으로 고른다.
        if (nextActiveSelectedControl == null) {
            // Keeping the current tab clears the remembered tab, so the restore below runs only
            // when the current tab was not kept.
            if (selectedControl != null && selectedControl.getControlEnabled()
                    && !isActiveObjectTab(selectedControl)) {
                mOldSelectedTabID = 0;
                nextActiveSelectedControl = selectedControl;
            }

            if (mOldSelectedTabID > 0) {
                // The remembered tab may no longer exist. In that case this yields null and the
                // default tab for the master mode is used.
                nextActiveSelectedControl = (Button) menuBar.findMenuItemById(mOldSelectedTabID);
                mOldSelectedTabID = 0;
            }
            if (nextActiveSelectedControl == null) {
                // A master mode outside 0 to 3 leaves no tab chosen.
                if (mMasterMode == 0) {
                    stringId = FrameEngine.getInstance().getStringManager()
                            .getIdByString(menuBar.getViewContext(), "{IDS_Edit}");
                    control = (Button) menuBar.findMenuItemById(stringId);

                    nextActiveSelectedControl = control;
                } else if (mMasterMode == 1) {
                    stringId = FrameEngine.getInstance().getStringManager()
                            .getIdByString(menuBar.getViewContext(), "{IDS_SlideMaster}");
                    control = (Button) menuBar.findMenuItemById(stringId);

                    nextActiveSelectedControl = control;
                } else if (mMasterMode == 2) {
                    stringId = FrameEngine.getInstance().getStringManager()
                            .getIdByString(menuBar.getViewContext(), "{IDS_HandoutMaster}");
                    control = (Button) menuBar.findMenuItemById(stringId);

                    nextActiveSelectedControl = control;
                } else if (mMasterMode == 3) {
                    stringId = FrameEngine.getInstance().getStringManager()
                            .getIdByString(menuBar.getViewContext(), "{IDS_NoteMaster}");
                    control = (Button) menuBar.findMenuItemById(stringId);

                    nextActiveSelectedControl = control;
                }
            }
        }

        // A tab chosen by the user is kept only while it stays enabled and visible.
        if (mUserSelectedTab != null
                && (mUserSelectedTab.getControlEnabled() != true || mUserSelectedTab
                        .getControlVisible() != View.VISIBLE)) {
            // 저장한 탭이 더 이상 사용 불가하면 해제한다.
            mUserSelectedTab = null;
        }

        // 북마크 변경으로 호출되었고 현재 선택된 탭이 사용 가능하면 탭을 바꾸지 않는다.
        isCheck = !(bFromBookMarkChange && selectedControl != null && selectedControl.getControlEnabled());

        if (isCheck) {
            // True only while the tab switch below runs. If an exception escapes, it is left true.
            mIsUpdateFrameTab = true;

            if (selectedControl != nextActiveSelectedControl) {
                if (mMainFrame.getWorkspace().getAllowChangeWorkspace()) {
                    if (!mMainFrame.getWorkspace().getKeepInsertMode()) {
                        // In keep-insert mode the target is not marked selected, but the workspace
                        // still switches to it.
                        objectUpdatingControl.setSelected(true);
                    }
                    FrameEngine.getInstance().getFrameListener()
                            .changeWorkspace(objectUpdatingControl, false);

                    StringManager stringMgr = FrameEngine.getInstance()
                            .getStringManager();
                    Workspace workspace = mMainFrame.getWorkspace();
                    if (workspace != null
                            && stringMgr != null
                            && objectUpdatingControl.getId() == stringMgr
                                    .getIdByString(workspace.getViewContext(), "{IDS_Wordshop}")) {
                        // Entering the Wordshop workspace always starts on its first inner tab.
                        Tab tab = workspace.getSelectItem().findWorkspaceItemTab();
                        if (tab != null)
                            tab.setSelectTabIndex(0);
                    }
                }

                if (selectedControl != null && selectedControl.getControlEnabled()
                        && !isActiveObjectTab(selectedControl)) {
                    // Remembering the regular tab lets a later update return to it once the object
                    // is deselected.
                    if (isActiveObjectTab(nextActiveSelectedControl)) {
                        // 객체 탭으로 넘어가기 전의 탭을 기억해 둔다.
                        mOldSelectedTabID = selectedControl.getId();
                    }
                }

                // On phone or tablet UI, and whenever the user has picked a tab, the menu-bar
                // selection is left alone. Only the workspace switch above applies.
                if (mUserSelectedTab == null && !isTabletUI) {
                    menuBar.setSelectedControl(nextActiveSelectedControl, true);

                    if (menuBar.getShowToolBox())
                        FrameEngine.getInstance().getFrameListener()
                                .changeToolBoxOnly(nextActiveSelectedControl);
                    else {
                        // When the toolbox is hidden, it is refreshed only if the target is the
                        // control already prearranged for selection.
                        if (menuBar.getPrearrangedSelectedControl() == nextActiveSelectedControl) {
                            FrameEngine.getInstance().getFrameListener()
                                    .changeToolBoxOnly(nextActiveSelectedControl);
                        }
                    }
                }
            }

            // 업데이트를 완료 하면 해제
            mIsUpdateFrameTab = false;
        }
    }

    public boolean isNewFile() {
        String filePath = getDocumentPathApp();
        if (filePath == null || filePath.isEmpty())
            return true;

        if (isTemplateFile()) {
            return true;
        }

        // The check has no dot, so any path ending in those three letters counts as new.
        if (filePath.endsWith("hsa")) {
            return true;
        }

        return false;
    }

    public boolean isContentFile() {
        return mIsContentFile;
    }

    /**
     * Desktop flavour. Each object tab is shown and enabled when its object is present, and
     * disabled and hidden otherwise. Later checks overwrite the result, so precedence is Shape,
     * Picture, Table, Wordshop, then Chart. Null means no object tab applies.
     */
    private Button updateFrameObjectTabAPC(MenuBar menuBar) {

        int stringId;
        Button control;
        Button nextActiveSelectedControl = null;
        // 차트, 워드숍, 표, 그림 탭 중 하나라도 보이게 되었는지 여부
        boolean isObjectTabShown = false;

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Chart}");
        control = (Button) menuBar.findMenuItemById(stringId);

        if (control != null) {
            if (isSelectedOneChart()) {
                if (!control.getControlEnabled())
                    control.setControlEnabled(true);
                menuBar.showMenuBarControl(control);
                nextActiveSelectedControl = control;
                isObjectTabShown = true;
            } else {
                if (control.getControlEnabled())
                    control.setControlEnabled(false);
                menuBar.hideMenuBarControl(control);
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Wordshop}");
        control = (Button) menuBar.findMenuItemById(stringId);

        if (control != null) {
            if (isContainWordshop()) {
                if (!control.getControlEnabled())
                    control.setControlEnabled(true);
                menuBar.showMenuBarControl(control);
                nextActiveSelectedControl = control;
                isObjectTabShown = true;
            } else {
                if (control.getControlEnabled())
                    control.setControlEnabled(false);
                menuBar.hideMenuBarControl(control);
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Table}");
        control = (Button) menuBar.findMenuItemById(stringId);

        if (control != null) {
            if (isContainTable()) {
                if (!control.getControlEnabled())
                    control.setControlEnabled(true);
                menuBar.showMenuBarControl(control);
                nextActiveSelectedControl = control;
                isObjectTabShown = true;
            } else {
                if (control.getControlEnabled())
                    control.setControlEnabled(false);
                menuBar.hideMenuBarControl(control);
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Picture}");
        control = (Button) menuBar.findMenuItemById(stringId);

        if (control != null) {
            if (isContainPicture()) {
                if (!control.getControlEnabled())
                    control.setControlEnabled(true);
                menuBar.showMenuBarControl(control);
                nextActiveSelectedControl = control;
                isObjectTabShown = true;
            } else {
                if (control.getControlEnabled())
                    control.setControlEnabled(false);
                menuBar.hideMenuBarControl(control);
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Shape}");
        control = (Button) menuBar.findMenuItemById(stringId);

        if (control != null) {
            // Shape is checked last and wins over every other object tab when a shape is
            // contained.
            if (isContainShape()) {
                if (!control.getControlEnabled())
                    control.setControlEnabled(true);
                nextActiveSelectedControl = control;
            } else {
                if (control.getControlEnabled())
                    control.setControlEnabled(false);
                // 다른 객체 탭이 보이면 도형 탭은 숨긴다.
                if (isObjectTabShown) {
                    menuBar.hideMenuBarControl(control);
                    return nextActiveSelectedControl;
                }
            }
            // When no shape is contained and no other object tab was shown, the Shape tab is still
            // shown, but disabled.
            menuBar.showMenuBarControl(control);
        }

        return nextActiveSelectedControl;
    }

    /**
     * Tablet and phone flavour of object-tab selection. Tabs are looked up in the item workspace
     * panel, not the menu bar. The method hides at most one previously visible tab and shows the
     * tab for the current selection. It returns that tab, which is null when nothing is selected
     * and there is no Edit tab.
     */
    private Button updateFrameObjectTabTablet(MenuBar menuBar) {

        int stringId;
        Button tabControl;
        Button controlShape;
        Button editObjectControl;
        // 현재 보이는 객체 탭
        Button otherObjectTab = null;
        // 선택된 객체에 해당하는 탭
        Button objectControl1 = null;
        int objectCount = 0;

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Chart}");
        tabControl = (Button) menuBar.getItemWorkspacePanel().findById(stringId);
        if (tabControl != null) {
            if (menuBar.isVisibleMenuBarControl(tabControl))
                otherObjectTab = tabControl;
            if (isSelectedOneChart()) {
                objectCount++;
                objectControl1 = tabControl;
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Wordshop}");
        tabControl = (Button) menuBar.getItemWorkspacePanel().findById(stringId);
        if (tabControl != null) {
            if (menuBar.isVisibleMenuBarControl(tabControl))
                otherObjectTab = tabControl;
            if (isContainWordshop()) {
                objectCount++;
                objectControl1 = tabControl;
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Table}");
        tabControl = (Button) menuBar.getItemWorkspacePanel().findById(stringId);
        if (tabControl != null) {
            if (menuBar.isVisibleMenuBarControl(tabControl))
                otherObjectTab = tabControl;
            if (isContainTable()) {
                objectCount++;
                objectControl1 = tabControl;
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Picture}");
        tabControl = (Button) menuBar.getItemWorkspacePanel().findById(stringId);
        if (tabControl != null) {
            if (menuBar.isVisibleMenuBarControl(tabControl))
                otherObjectTab = tabControl;
            if (isContainPicture()) {
                objectCount++;
                objectControl1 = tabControl;
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Shape}");
        controlShape = (Button) menuBar.getItemWorkspacePanel().findById(stringId);
        if (controlShape != null) {
            if (menuBar.isVisibleMenuBarControl(controlShape))
                otherObjectTab = controlShape;
            // A selected ink object is counted as a shape, so ink plus a picture counts as two
            // kinds and goes to the Shape tab.
            if (isContainShape() || isSelectedInk()) {
                objectCount++;
                objectControl1 = controlShape;
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Edit}");
        editObjectControl = (Button) menuBar.getItemWorkspacePanel().findById(stringId);
        // Edit is probed last, so a visible Edit tab takes precedence as the one to hide over any
        // object tab found before it.
        if (editObjectControl != null && menuBar.isVisibleMenuBarControl(editObjectControl))
            otherObjectTab = editObjectControl;

        // 선택된 객체가 없으면 편집 탭, 여러 종류면 도형 탭을 사용한다.
        switch (objectCount) {
            case 0:
                objectControl1 = editObjectControl;
                break;
            case 1:
                break;
            default:
                // With two or more object kinds selected, Shape is used. If there is no Shape tab,
                // the last one matched in probe order is kept. For example, with a chart and a
                // picture selected and no Shape tab, Picture is used.
                if (controlShape != null)
                    objectControl1 = controlShape;
                break;
        }

        // Only the last visible tab found above is hidden. Chart, Wordshop, Table, Picture, Shape
        // and Edit are probed in that order, so this assumes at most one of them is visible at a
        // time. Nothing is hidden when it is already the target tab.
        if (otherObjectTab != null && !otherObjectTab.equals(objectControl1)) {
            otherObjectTab.setControlEnabled(false);
            menuBar.hideMenuBarControl(otherObjectTab);

            if (FrameEngine.getInstance().getFrameListener() != null)
                FrameEngine.getInstance().getFrameListener().closeWorkspaceNavigation();
        }

        // The target is enabled and shown only when it is not already visible, so a visible tab
        // keeps its current enabled state.
        if (objectControl1 != null && !menuBar.isVisibleMenuBarControl(objectControl1)) {
            objectControl1.setControlEnabled(true);
            menuBar.showMenuBarControl(objectControl1);
        }

        return objectControl1;
    }

    public void setContextMenuSetIden(int mContextMenuShape) {
        this.mContextMenuShape = mContextMenuShape;
    }

    public boolean isActiveTab(Button currentControl) {
        boolean isComparing = false;
        Button control;
        int stringId;

        if (FrameEngine.getInstance() == null)
            return false;
        if (mMainFrame == null)
            return false;

        // Object, free-draw, master and print-preview tabs. Matching is by reference, so a null
        // control or a missing frame or menu bar gives false.
        String[] tabId = {
                "{IDS_Shape}", "{IDS_FreeDraw}", "{IDS_Picture}", "{IDS_Chart}", "{IDS_Wordshop}", "{IDS_Table}", "{IDS_SlideMaster}",
                "{IDS_HandoutMaster}", "{IDS_NoteMaster}", "{IDS_PreviewPrint}"
        };
        String resId;
        MenuBar menuBar = mMainFrame.getMenuBar();
        if (menuBar == null)
            return isComparing;

        for (int i = 0, nSize = tabId.length; i < nSize; ++i) {
            resId = tabId[i];
            stringId = FrameEngine.getInstance().getStringManager()
                    .getIdByString(menuBar.getViewContext(), resId);
            control = (Button) menuBar.findMenuItemById(stringId);
            if (control != null && control == currentControl) {
                isComparing = true;
                break;
            }
        }

        return isComparing;
    }

    public boolean isActiveObjectTab(Button currentControl) {

        if (FrameEngine.getInstance() == null)
            return false;
        if (mMainFrame == null)
            return false;

        // This is the subset of the tabs above that follow the selected object.
        String[] tabId = {
                "{IDS_Shape}", "{IDS_Picture}", "{IDS_Chart}", "{IDS_Wordshop}", "{IDS_Table}"
        };
        String resId;
        MenuBar menuBar = mMainFrame.getMenuBar();
        if (menuBar == null)
            return false;

        boolean isComparing = false;
        Button control;
        int stringId;
        for (int i = 0, nSize = tabId.length; i < nSize; ++i) {
            resId = tabId[i];
            stringId = FrameEngine.getInstance().getStringManager()
                    .getIdByString(menuBar.getViewContext(), resId);
            control = (Button) menuBar.findMenuItemById(stringId);
            if (control != null && control == currentControl) {
                isComparing = true;
                break;
            }
        }

        return isComparing;
    }

    public boolean isUSBHIDKeyboard() {
        return !KeyboardDetector.isHardwareKeyboardAttached(this);
    }

    public void addToRecentWithThumbnail() throws IOException {
        addToRecentWithThumbnail(null);
    }

    public void hslMessageBox(String title, String message, int type) {
        if (InputUIManager.getInstance() != null) {
            if (FrameEngine.getInstance() == null)
                return;
            if (mMainFrame == null)
                return;
            if (mMainFrame.getDialogManager() == null)
                return;

            String messageBoxTitle = getResources().getString(R.string.IDS_MessageBoxTitle);
            // 열려 있는 대화상자가 있으면 그 위에 메시지 박스를 띄운다.
            if (mMainFrame.getDialogManager().hasDialog()) {
                Dialog currentDialog = mMainFrame.getDialogManager().getCurrentDialog();
                // If a dialog is reported but none is current, nothing is shown.
                if (currentDialog == null)
                    return;
                InputUIManager.getInstance().showNotifyMessageBox(messageBoxTitle, message, type, true,
                        currentDialog.getFormId());
                return;
            }
            InputUIManager.getInstance().showNotifyMessageBox(messageBoxTitle, message, type);
        }
    }

    public boolean isLookUpHanja(String str, boolean isChange) {
        boolean result = false;
        if (str == null)
            return result;

        ArrayList<String> hanjaList = HncHanjaUtil.lookUpHanja(str);
        if (hanjaList != null && hanjaList.size() > 0)
            result = true;
        else {
            // Without isChange, only a direct hanja match counts.
            if (!isChange)
                return result;

            String hanjaToHangul = HncHanjaUtil.getHanjaToHangul(str);
            if (hanjaToHangul == null || hanjaToHangul.isEmpty() || hanjaToHangul.equals(str))
                return result;

            // Every position must change under conversion. For example, if "ab" converts to "cb",
            // the shared "b" at index 1 makes the result false. A result of a different length is
            // also rejected.
            if (hanjaToHangul.length() == str.length()) {
                // 길이는 같은데 같은 위치에 같은 문자가 있으면 배제한다.
                for (int i = 0; i < hanjaToHangul.length(); i++)
                {
                    if (hanjaToHangul.charAt(i) == str.charAt(i))
                        return result;
                }
            } else
                return result;

            // True only if the converted text itself has hanja candidates.
            hanjaList = HncHanjaUtil.lookUpHanja(hanjaToHangul);
            if (hanjaList != null && hanjaList.size() > 0)
                result = true;
        }

        return result;
    }

    public String createEditorViewPageCache(int page) {

        if (mLayoutManager != null) {
            HslLayoutManager editorView = mLayoutManager;
            // Simple UI uses the simple layout. The field name isPhoneUI reflects isSimpleUIType
            // only.
            boolean isPhoneUI = editorView.app.isSimpleUIType();
            if (isPhoneUI) {
                if (editorView.normalSimpleLayout != null)
                    editorView.normalSimpleLayout.createPageCache(page);
            } else {
                if (editorView.normalLayout != null)
                    editorView.normalLayout.createPageCache(page);
            }
        }
        // Always null. The cache is built as a side effect.
        return null;
    }
}
