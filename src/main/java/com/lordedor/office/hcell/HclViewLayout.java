/*
 * Hosts the spreadsheet editing screen: a formula bar on top and, below it, a container holding
 * the sheet view and the sheet tab bar, all bound to one native app engine, the open document and
 * an inline cell text editor. The owner calls initialize to publish global settings and start the
 * engine, then initLayout to build the widgets, then openDocument followed by onDocumentOpened,
 * and finally release, which tears everything down in dependency order. Inner listener classes
 * route engine, view and text editor events back here, mostly to refresh the formula bar, show the
 * keyboard or end editing through a Handler message. openDocument, trimMemory and
 * onConfigurationChanged hold the engine's native lock while they touch the document or the
 * drawing surface.
 */
package com.lordedor.office.hcell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.HncActionManager;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.common.HncGlobalSettings;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspBitmapLoader;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.hcell.action.ActionRegistry;
import com.lordedor.office.hcell.utils.ColorPalette2;
import com.lordedor.office.hcell.widget.HclBackgroundLayout;
import com.lordedor.office.hcell.widget.HclButton;
import com.lordedor.office.hcell.widget.HclPopupWindow;

import java.io.File;
import java.util.ArrayList;

public class HclViewLayout extends RelativeLayout {
    /**
     * Engine callback object created in initEngine and registered with app.setListener before the
     * engine is initialized; cleared in release.
     */
    private AppEventHandler appCallbacks;
    public HclApp app;
    public HclView view;
    public HclDoc doc;
    public HncResManager resManager;
    public HncActionManager actionManager;
    private HclTabView tabView;
    public HclTextEditView textEditView;
    public HclEqView eqView;
    Toast toast;
    private HspBitmapLoader bitmapLoader;
    private HclPopupWindow popupWindow;
    private HspClipboardManager clipboardManager;
    private Context context;
    /**
     * Set by setInChangeSelection and cleared on each touch down; while it is true, the next touch
     * up refreshes the formula bar.
     */
    private boolean inChangeSelection = false;
    /**
     * Pixel width of the zoom toast, measured once when the toast is first created and used to
     * shift the toast left of its anchor point.
     */
    private float popupWidth;
    /**
     * Text direction seen at the previous onLayout; the tab bar is re-anchored only when the
     * view's current direction differs from it.
     */
    private boolean rtl = false;
    /**
     * Created in initLayout and used to carry message 0 from the text editor to MessageHandler,
     * which ends cell editing; null before initLayout and after release.
     */
    private Handler handler;
    /**
     * Static, so every instance shares it: initLayout sets both heights (44 and 44 for the large
     * layout, 36 and 30 otherwise) and the last call wins. Values are in dp and are converted by
     * the layout builders and by onLayout.
     */
    public static int rowHeight = 36;
    public static int tabBarHeight = 30;
    /**
     * Must be set before initLayout; it selects buildLayout over buildScaledLayout and makes
     * onLayout ignore the device scale factor.
     */
    public boolean largeLayout = false;
    public boolean newFrame = false;
    boolean saving = false;
    private File hncDir;
    private File tempDir;
    private ActionRegistry actionFactory;
    private RelativeLayout tabContainer;
    private FrameLayout frameLayout;
    private HclButton button;
    private View bottomSeparator;
    /**
     * While true, starting a cell edit does not pop up the keyboard; the runnable queued by
     * createTextEditView2 clears it, so one lock covers one edit start.
     */
    private boolean selectionLocked = false;

    public void setPaymentUser(boolean paymentUser) {
        this.app.setPaymentUser(paymentUser);
    }

    public void setOnSetProgressListener(HclView.ProgressListener progressListener) {
        if (this.view != null) {
            this.view.setOnSetProgressListener(progressListener);
        }
    }

    /**
     * Order matters: pending handler messages are dropped first so MessageHandler cannot run
     * against views being freed; the view's listener is detached before its document is closed so
     * no callbacks arrive mid-teardown; the app is destroyed last because the doc, the action
     * manager and the views were all built on it. A repeated call does nothing more, since each
     * part is null-checked and then nulled.
     */
    public final void release() {
        if (this.handler != null) {
            for (int i = 0; i <= 0; ++i) {
                this.handler.removeMessages(0);
            }
            this.handler = null;
        }

        if (this.view != null) {
            this.view.setListener((HclView.ViewEventListener) null);
            this.view.closeDocument();
            this.view.destroy();
            this.view = null;
        }

        if (this.doc != null) {
            this.doc.dispose();
            this.doc = null;
        }

        if (this.resManager != null) {
            this.resManager.destroy();
            this.resManager = null;
        }

        if (this.actionManager != null) {
            this.actionManager.release();
            this.actionManager = null;
        }

        if (this.bitmapLoader != null) {
            this.bitmapLoader.destroy();
            this.bitmapLoader = null;
        }

        if (this.textEditView != null) {
            this.textEditView.destroy();
            this.textEditView = null;
        }

        if (this.eqView != null) {
            this.eqView.release();
            this.eqView = null;
        }

        if (this.tabView != null) {
            this.tabView.release();
            this.tabView = null;
        }

        if (this.app != null) {
            this.app.destroy();
            this.app = null;
        }

        this.context = null;
        this.popupWindow = null;
        this.hncDir = null;
        this.tempDir = null;
        this.appCallbacks = null;
        this.tabView = null;
        this.toast = null;
        this.actionFactory = null;
        this.tabContainer = null;
        this.frameLayout = null;
        this.button = null;
        this.bottomSeparator = null;
    }


    /**
     * Levels above 40 (TRIM_MEMORY_BACKGROUND), that is MODERATE and COMPLETE, drop the surface's
     * cache and buffers under the engine's native lock, so this cannot overlap other code holding
     * that lock. The text editor receives every level, including the lower ones.
     */
    public final void trimMemory(int level) {
        if (this.view != null) {
            HclSurfaceView surfaceView = this.view.mSurfaceView;

            if (level > 40) {

                synchronized (surfaceView.hclView.mHclApp.mLockNative) {
                    surfaceView.releaseCache();
                    surfaceView.releaseBuffers();
                }
            }

        }
        if (this.textEditView != null) {
            this.textEditView.onTrimMemory(level);
        }
    }


    /**
     * Reactivates the engine and lets the shared clipboard manager react to the app returning;
     * pause reverses the clipboard step, pauses the view and flushes the text editor's input
     * method.
     */
    public final void resume() {
        if (this.app != null) {
            this.app.activate();
        }

        if (this.clipboardManager != null) {
            this.clipboardManager.onResume(context);
        }
    }

    public final void pause() {
        if (this.clipboardManager != null) {
            this.clipboardManager.onPause(context);
        }

        if (this.view != null) {
            this.view.onPause();
        }

        if (this.textEditView != null) {
            this.textEditView.flushInputMethod(true);
        }
    }


    /**
     * Passes the new orientation to the drawing surface and relays it out under the native lock; a
     * null configuration, a missing app or a missing surface is ignored.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        if (config == null) {
            return;
        }

        if (this.app != null) {

            synchronized (this.app.mLockNative) {
                if (this.view != null && this.view.mSurfaceView != null) {
                    this.view.mSurfaceView.setOrientation(config.orientation);
                    this.view.mSurfaceView.refreshLayout();
                }
            }
        }
    }

    public HclViewLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Must run before initLayout: initEnvironment writes the directories and DPI into
     * HncGlobalSettings and installs app data before initEngine creates HclApp, and initLayout
     * later reads app.isPaymentUser and binds the new views to that same app.
     */
    public final void initialize() {
        this.initEnvironment();
        this.initEngine();
    }

    public final void initLayout(boolean newFrame) {
        this.newFrame = newFrame;
        if (this.largeLayout) {
            rowHeight = 44;
            tabBarHeight = 44;
            this.buildLayout(newFrame);
        } else {
            rowHeight = 36;
            tabBarHeight = 30;
            this.buildScaledLayout(newFrame);
        }
        // Non-paying users lose the add-tab button; this reads the app, so initialize must already
        // have run.
        if (this.app.isPaymentUser() == false) {
            if (tabView != null){
                this.tabView.removeAddTabButton();
            }
        }

        // Handler(Callback) attaches to the calling thread's Looper, so end-of-edit messages are
        // processed on whichever thread ran initLayout.
        this.handler = new Handler(this.new MessageHandler());
    }
    private void initEnvironment() {
        this.initHncDirs();
        this.initDpiSettings();
        this.clipboardManager = HspClipboardManager.getInstance();
        this.clipboardManager.setLabel("HCELL.EDITOR");
        // App data is copied only when HclAppDataInstaller reports the bundled resources as newer
        // than the installed ones.
        if (HclAppDataInstaller.isResourceNewer(this.context)) {
            HclAppDataInstaller.installAppData(this.context);
        }
    }
    private void initEngine() {
        // The density handed to the engine is relative to 320 dpi: a 480 dpi screen gives 1.5 and
        // a 240 dpi screen gives 0.75.
        float density = context.getResources().getDisplayMetrics().densityDpi / 320.0f;
        this.resManager = new HncResManager(this.context);

        // Each loaded bitmap triggers a redraw request on the view; after release has nulled the
        // view the callback does nothing.
        this.bitmapLoader = new HspBitmapLoader(new HspBitmapLoader.BitmapLoadListener() {
            @Override
            public void onBitmapLoaded() {
                if (HclViewLayout.this.view != null) {
                    HclViewLayout.this.view.invalidateView(0.0F, 0.0F, 0.0F, 0.0F);
                }
            }
        });
        this.actionFactory = new ActionRegistry(this);
        this.app = new HclApp();
        // The listener is registered before app.initialize, so any callback raised during
        // initialization already has a receiver.
        this.appCallbacks = this.new AppEventHandler();
        this.app.setListener(this.appCallbacks);
        this.app.initialize(density);
        this.actionManager = new HncActionManager(this.app.getActionManager());
    }

    /**
     * Builds the widget tree with every size converted from dp and then multiplied by the device
     * scale factor; for example rowHeight 36 at 2x density is 72 px, and with a scale factor of
     * 1.3 it becomes 93 px after truncation. buildLayout builds the same tree without the scale
     * factor, so a change to one must be mirrored in the other.
     */
    private void buildScaledLayout(boolean newFrame) {
        float scale = AndroidUtils.getScaleFactor(this.getContext());
        int eqHeight = (int) ((float) AndroidUtils.dpToPx(this.context, rowHeight) * scale);
        int tabViewHeight = (int) ((float) AndroidUtils.dpToPx(this.context, tabBarHeight) * scale);
        int buttonSize = (int) ((float) AndroidUtils.dpToPx(this.context, 30) * scale);
        int buttonLeftRight = (int) ((float) AndroidUtils.dpToPx(this.context, 20) * scale);
        int buttonTopBottom = (int) ((float) AndroidUtils.dpToPxFloat(this.context, 4.5F) * scale);
        this.eqView = new HclEqView(this);
        this.tabContainer = new RelativeLayout(this.context);
        this.tabView = new HclTabView(this.context);
        this.bottomSeparator = new View(this.context);
        this.view = new HclView(this.context, newFrame);
        this.textEditView = new HclTextEditView(this.context);
        // RelativeLayout rule constants: 9 is ALIGN_PARENT_LEFT, 10 ALIGN_PARENT_TOP, 3 BELOW, 2
        // ABOVE, 12 ALIGN_PARENT_BOTTOM; -1 is MATCH_PARENT. The formula bar (id 1001) spans the
        // full width at the top.
        RelativeLayout.LayoutParams eqViewParams = new RelativeLayout.LayoutParams(-1, eqHeight);
        eqViewParams.addRule(9);
        eqViewParams.addRule(10);
        this.eqView.setId(1001);
        this.addView(this.eqView, eqViewParams);
        // A 1 dp gray line (id 1006) goes below the formula bar; the tab container (id 1008) is
        // placed below that line and fills the remaining height.
        View mBottomSeparator = new View(this.context);
        RelativeLayout.LayoutParams seperatorParams = new RelativeLayout.LayoutParams(-1, AndroidUtils.dpToPx(this.context, 1));
        seperatorParams.addRule(3, 1001);
        seperatorParams.addRule(9);
        mBottomSeparator.setId(1006);
        mBottomSeparator.setBackgroundColor(ColorPalette2.colorGray400);
        this.addView(mBottomSeparator, seperatorParams);
        RelativeLayout.LayoutParams tabContainerParams = new RelativeLayout.LayoutParams(-1, -1);
        tabContainerParams.addRule(3, 1006);
        tabContainerParams.addRule(9);
        this.tabContainer.setId(1008);
        this.addView(this.tabContainer, tabContainerParams);
        // Inside the container the tab bar (1004) is pinned to the bottom, a 1 dp blue separator
        // (1005) sits directly above it, and the sheet view (1009) fills from the container's top
        // down to that separator. fixEditorLayout restores this arrangement and resetEditorLayout
        // removes it, both keyed on id 1005.
        RelativeLayout.LayoutParams tabViewParams = new RelativeLayout.LayoutParams(-1, tabViewHeight);
        tabViewParams.addRule(12);
        tabViewParams.addRule(9);
        this.tabView.setId(1004);
        this.tabView.setBackgroundColor(ColorPalette2.colorGray300);
        this.tabContainer.addView(this.tabView, tabViewParams);
        FrameLayout.LayoutParams mClickListener = new FrameLayout.LayoutParams(buttonSize, buttonSize);
        mClickListener.setMargins(buttonLeftRight, buttonTopBottom, buttonLeftRight, buttonTopBottom);
        mClickListener.gravity = 17;
        RelativeLayout.LayoutParams bsParams = new RelativeLayout.LayoutParams(-1, AndroidUtils.dpToPx(this.context, 1));
        bsParams.addRule(9);
        bsParams.addRule(2, 1004);
        this.bottomSeparator.setId(1005);
        this.bottomSeparator.setBackgroundColor(ColorPalette2.colorBlueLight);
        this.tabContainer.addView(this.bottomSeparator, bsParams);
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(-1, -1);
        viewParams.addRule(10);
        viewParams.addRule(2, 1005);
        this.tabContainer.addView(this.view, viewParams);
        this.view.setId(1009);
        // The view and the tab bar share the one HclApp created in initEngine; view events return
        // to this layout through ViewEventAdapter.
        this.view.setHclApp(this.app);
        this.tabView.setHclApp(this.app);
        this.view.setHclLayout(this);
        this.view.setListener(new ViewEventAdapter());
        this.view.addUpdateListener(new HclView.SheetActionListener() {
            @Override
            public void onSelectSheet(int sheetIndex) {
                HclViewLayout.this.view.isOpened();
            }

            @Override
            public void onActionRequested() {
            }

            @Override
            public void onInsertSheet(int sheetIndex) {
            }

            @Override
            public void onNewFrameUpdate(int modified) {
            }
        });
        // The text editor starts INVISIBLE (4) at a 0 by 0 size inside the view's available
        // parent; its events go to TextEditEventHandler.
        this.textEditView.setId(1010);
        this.textEditView.setVisibility(4);
        this.textEditView.addListener(new TextEditEventHandler());
        ViewGroup.LayoutParams editViewParams = new ViewGroup.LayoutParams(0, 0);
        this.view.getAvailableParentView().addView(this.textEditView, editViewParams);
        this.eqView.setHclView(this.view);
        this.textEditView.setHclView(this.view);
    }

    /**
     * Same tree as buildScaledLayout, used for the large layout; sizes are plain dp conversions
     * with no scale factor, so a 44 dp row is 88 px at 2x density.
     */
    private void buildLayout(boolean newFrame) {
        int eqHeight = AndroidUtils.dpToPx(this.context, rowHeight);
        int tabViewHeight = AndroidUtils.dpToPx(this.context, tabBarHeight);
        int buttonSize = AndroidUtils.dpToPx(this.context, 30);
        int buttonLeftRight = AndroidUtils.dpToPx(this.context, 20);
        int buttonTopBottom = AndroidUtils.dpToPxRounded(this.context, 4.5F);
        this.eqView = new HclEqView(this);
        this.tabContainer = new RelativeLayout(this.context);
        this.tabView = new HclTabView(this.context);
        this.bottomSeparator = new View(this.context);
        this.view = new HclView(this.context, newFrame);
        this.textEditView = new HclTextEditView(this.context);
        RelativeLayout.LayoutParams eqViewParams = new RelativeLayout.LayoutParams(-1, eqHeight);
        eqViewParams.addRule(9);
        eqViewParams.addRule(10);
        this.eqView.setId(1001);
        this.addView(this.eqView, eqViewParams);
        View mBottomSeparator = new View(this.context);
        RelativeLayout.LayoutParams seperatorParams = new RelativeLayout.LayoutParams(-1, AndroidUtils.dpToPx(this.context, 1));
        seperatorParams.addRule(3, 1001);
        seperatorParams.addRule(9);
        mBottomSeparator.setId(1006);
        mBottomSeparator.setBackgroundColor(ColorPalette2.colorGray400);
        this.addView(mBottomSeparator, seperatorParams);
        RelativeLayout.LayoutParams tabContainerParams = new RelativeLayout.LayoutParams(-1, -1);
        tabContainerParams.addRule(3, 1006);
        tabContainerParams.addRule(9);
        this.tabContainer.setId(1008);
        this.addView(this.tabContainer, tabContainerParams);
        RelativeLayout.LayoutParams tabViewParams = new RelativeLayout.LayoutParams(-1, tabViewHeight);
        tabViewParams.addRule(12);
        tabViewParams.addRule(9);
        this.tabView.setId(1004);
        this.tabView.setBackgroundColor(ColorPalette2.colorGray300);
        this.tabContainer.addView(this.tabView, tabViewParams);
        FrameLayout.LayoutParams mClickListener = new FrameLayout.LayoutParams(buttonSize, buttonSize);
        mClickListener.setMargins(buttonLeftRight, buttonTopBottom, buttonLeftRight, buttonTopBottom);
        mClickListener.gravity = 17;

        RelativeLayout.LayoutParams bsParams = new RelativeLayout.LayoutParams(-1, AndroidUtils.dpToPx(this.context, 1));
        bsParams.addRule(9);
        bsParams.addRule(2, 1004);
        this.bottomSeparator.setId(1005);
        this.bottomSeparator.setBackgroundColor(ColorPalette2.colorBlueLight);
        this.tabContainer.addView(this.bottomSeparator, bsParams);
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(-1, -1);
        viewParams.addRule(10);
        viewParams.addRule(2, 1005);
        this.tabContainer.addView(this.view, viewParams);
        this.view.setId(1009);
        this.view.setHclApp(this.app);
        this.tabView.setHclApp(this.app);
        this.view.setHclLayout(this);
        this.view.setListener(new ViewEventAdapter());
        this.view.addUpdateListener(new HclView.SheetActionListener() {
            @Override
            public void onActionRequested() {
            }

            @Override
            public void onSelectSheet(int sheetIndex) {
            }

            @Override
            public void onInsertSheet(int sheetIndex) {
            }

            @Override
            public void onNewFrameUpdate(int modified) {
            }
        });
        this.textEditView.setId(1010);
        this.textEditView.setVisibility(4);
        this.textEditView.addListener(new TextEditEventHandler());
        ViewGroup.LayoutParams editViewParams = new ViewGroup.LayoutParams(0, 0);
        this.view.getAvailableParentView().addView(this.textEditView, editViewParams);
        this.eqView.setHclView(this.view);
        this.textEditView.setHclView(this.view);
    }

    /**
     * The engine's data directory lives under internal app storage and its temp directory under
     * app-specific external storage; each path is published to HncGlobalSettings, the temp one
     * only when getTempDir returns a non-null file.
     */
    private void initHncDirs() {
        this.hncDir = new File(this.context.getFilesDir(), "hnc");
        HncGlobalSettings.setString("HNC_DIR", this.hncDir.getAbsolutePath());
        this.tempDir = new File(this.context.getExternalFilesDir(null), "tmp");
        File tempDir = this.getTempDir();
        if (tempDir != null) {
            HncGlobalSettings.setString("HNC_TEMP_DIR", tempDir.getAbsolutePath());
        }

    }

    /**
     * Publishes the physical horizontal and vertical DPI, which can differ from each other and
     * from the bucketed densityDpi used in initEngine.
     */
    private void initDpiSettings() {
        float xDpi = this.context.getResources().getDisplayMetrics().xdpi;
        float yDpi = this.context.getResources().getDisplayMetrics().ydpi;
        HncGlobalSettings.setDouble("XDPI", (double) xDpi);
        HncGlobalSettings.setDouble("YDPI", (double) yDpi);
        Log.i("HncGlobalSettings", "XDPI(" + xDpi + "), YDPI(" + yDpi + ")");
    }

    /**
     * Re-anchors the tab bar to the right edge (rule 11) for RTL or the left edge (rule 9) for
     * LTR, but only when the direction has changed since the previous pass. The height repeats the
     * builders' formula, with the scale forced to 1 for the large layout to match buildLayout.
     * After the children are laid out, a size change repositions the caret ball and dismisses the
     * tab bar's sheet list popup, whose anchor may have moved.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean isRtl = this.view.isRTL();
        if (isRtl != this.rtl) {
            float scale = AndroidUtils.getScaleFactor(this.getContext());
            if (this.largeLayout == true)
                scale = 1;
            int viewHeight;
            viewHeight = (int) ((float) AndroidUtils.dpToPx(this.context, tabBarHeight) * scale);
            RelativeLayout.LayoutParams tabViewParams;
            if (isRtl) {
                tabViewParams = new RelativeLayout.LayoutParams(-1, viewHeight);
                tabViewParams.addRule(12);
                tabViewParams.addRule(11);
                this.tabView.setLayoutParams(tabViewParams);
            } else {
                tabViewParams = new RelativeLayout.LayoutParams(-1, viewHeight);
                tabViewParams.addRule(12);
                tabViewParams.addRule(9);
                this.tabView.setLayoutParams(tabViewParams);
            }
        }

        this.rtl = isRtl;
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            if (this.tabView != null) {
                // This replaces whatever popup the sheet menu listeners stored in the field, so
                // only the tab bar's own popup is checked below.
                this.popupWindow = this.tabView.getSheetListPopupWindow();
            }

            if (this.textEditView != null && this.textEditView.isShowingCaretBall()) {
                this.textEditView.updateCaretBall();
            }

            if (this.popupWindow != null && this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
        }

    }

    public HclView getHclView() {
        return this.view;
    }


    public HclTabView getTabView() {
        return this.tabView;
    }

    public HclTextEditView getTextEditView() {
        return this.textEditView;
    }

    public HclEqView getEqView() {
        return this.eqView;
    }

    public HncActionManager getActionManager() {
        return this.actionManager;
    }

    /**
     * Valid only after initialize has set hncDir; before that the field is null.
     */
    protected String getHncDir() {
        return this.hncDir.getAbsolutePath();
    }

    public File getTempDir() {
        return this.tempDir;
    }

    /**
     * Syncs the formula bar with the active cell. Nothing happens while a cell is being edited, so
     * typed text in the bar is not overwritten. With no document and a non-negative selection type
     * the bar is cleared. Otherwise the array-formula flag is set when either array cells or
     * op-table cells are active, and the active cell's text and the name from findCellName(null)
     * are shown.
     */
    public final void refreshFormulaBar() {
        if (this.view == null) {
            return;
        }
        if (!this.view.isOpened()) {
            return;
        }
        if (this.view.isEditing()) {
            return;
        }
        int selectedType = this.view.GetSelectedType();
        if (this.doc == null && selectedType >= 0) {
            this.eqView.setIsArrayFormula(false);
            this.eqView.setCellText("", 0, 0);
            this.eqView.setCellName("");
            return;
        }
        if (this.doc.nativeIsArrayCellsActive(this.doc.handle) || this.doc.nativeIsOpTableCellsActive(this.doc.handle)) {
            this.eqView.setIsArrayFormula(true);
        } else {
            this.eqView.setIsArrayFormula(false);
        }
        String cellText = this.view.getActivedCellText();
        this.eqView.setCellText(cellText, 0, 0);
        String cellName = this.view.findCellName(null);
        this.eqView.setCellName(cellName);
    }

    /**
     * Sets both this layout's keyboard lock and the formula bar's listenerSuppressed flag; the
     * layout's own flag is also cleared by the next edit start.
     */
    public final void setSelectionLocked(boolean locked) {
        this.selectionLocked = locked;
        this.eqView.listenerSuppressed = locked;
    }

    public final HclActionHandler getActionItem(int appAction) {
        return this.actionFactory.getAction(appAction);
    }

    /**
     * An action code with no registered handler counts as enabled; otherwise the handler's own
     * action code decides, and isActionEnabled treats code 0 as disabled without asking the
     * engine.
     */
    public final boolean isActionItemEnabled(int actionCode) {
        HclActionHandler actionItem = this.getActionItem(actionCode);
        return actionItem != null ? this.isActionEnabled(actionItem.getActionCode()) : true;
    }

    public final boolean isActionEnabled(int actionCode) {
        return actionCode == 0 ? false : this.app.isActionEnabled(actionCode);
    }

    public final HclAppAction createAction(int actionCode) {
        return this.app.createAction(actionCode);
    }

    /**
     * Static helper that runs the action with a fresh parameter set built from the action's own
     * set id.
     */
    public static void runAction(HclAppAction action) {
        action.execute(new com.lordedor.office.common.HncParameterSet(action.getSetId()));
    }

    public final boolean executeAction(int actionCode) {
        return this.app.executeAction(actionCode);
    }

    /**
     * Goes through the same app.executeAction call as executeAction.
     */
    public final boolean executeActionDirect(int actionCode) {
        return this.app.executeAction(actionCode);
    }

    public final boolean executeFrameGroupAction(int actionCode, int frameGroupId, int groupId) {
        return this.app.ExecuteFrameGroupUIAction(actionCode, frameGroupId, groupId);
    }

    /**
     * Readies the view for an open and disables the formula bar controls; in viewer mode
     * onDocumentOpened keeps them disabled and enables only the formula combo box.
     */
    public final void prepareDocumentOpen() {
        this.view.preOpenDocument();
        this.eqView.setEnableControls(false);
    }

    /**
     * Runs under the native lock. The old document is disposed and unbound from the tab bar, text
     * editor and view before the new file is opened, so none of them holds the disposed doc during
     * the open. A new HclDoc is created and bound whatever ret is, and the surface is reset; ret
     * from the view's open is returned unchanged.
     */
    public final int openDocument(String filepath, int mode) {
        synchronized (this.app.mLockNative) {
            int ret;
            if (this.doc != null) {
                this.doc.dispose();
                this.doc = null;
            }

            // The old document is closed only when the view reports itself drawable.
            if (this.view.isDrawable()) {
                this.view.closeDocument();
            }

            this.tabView.setDoc((HclDoc) null);
            this.textEditView.setDoc((HclDoc) null);
            this.view.setDoc((HclDoc) null);
            ret = this.view.openDocument(filepath, mode);
            this.doc = new HclDoc(this.app);
            this.tabView.setDoc(this.doc);
            this.textEditView.setDoc(this.doc);
            this.view.setDoc(this.doc);
            this.view.mSurfaceView.resetSurface();

            return ret;
        }
    }

    /**
     * Second half of opening, called after openDocument. For an opened document it chooses the
     * editor layout, attaches the tab bar and sets up the formula bar; tooltips are installed only
     * when ret is true. In viewer mode the doc receives the viewer and payment flags and the
     * formula bar is disabled except for its combo box.
     */
    public final void onDocumentOpened(boolean ret) {

        this.view.postOpenDocument(ret);
        if (this.view.isOpened()) {
            // Without visible sheet tabs the sheet view takes the whole height
            if (this.doc != null && !this.doc.isShowSheetTabs()) {
                this.resetEditorLayout();
            } else {
                this.fixEditorLayout();
            }
            this.tabView.attachView(this.view);
            this.eqView.initViews();
        }

        this.view.loadedContent(ret);
        if (ret == true) {
            this.setTooltip();
        }

        if (this.view.isOpened()) {
            boolean viewer = this.app.IsViewer();
            if (viewer) {
                if (this.doc != null) {
                    this.doc.setViewer(viewer);
                    this.doc.setPaymentMode(this.app.isPaymentUser());
                }
                this.eqView.setEnableControls(false);
                this.eqView.setEnableFormulaComboBox(true);
            }

        }
    }

    public void setTooltip() {
        this.eqView.setTooltip();
    }

    public final int getWriteProtectionType(String filepath) {
        return this.view.getWriteProtType(filepath);
    }


    public final boolean checkReadPassword(String password) {
        return this.view.checkReadPwd(password);
    }

    public final boolean checkEncryptPassword(String password, String confirm) {
        return this.view.checkRc4EncPwd(password, confirm);
    }

    public void setReadOnly() {
        this.view.setReadOnly();
    }

    public void setIsSaving(boolean isSaving) {
        this.saving = isSaving;
    }

    /**
     * Arms a formula bar refresh for the next touch up; the next touch down disarms it again.
     */
    public void setInChangeSelection() {
        this.inChangeSelection = true;
    }

    /**
     * Stretches the sheet view over the whole tab container: ALIGN_PARENT_TOP and
     * ALIGN_PARENT_BOTTOM set, ABOVE cleared. getRules reports a set boolean rule as -1, so any
     * mismatch marks the params as changed; a view still in the builder's arrangement has rules[2]
     * == 1005 and rules[12] == 0, so it is updated. Matching rules skip setLayoutParams and the
     * relayout it requests. Unlike fixEditorLayout this runs immediately.
     */
    public final void resetEditorLayout() {

        RelativeLayout.LayoutParams viewParams = (RelativeLayout.LayoutParams) this.view.getLayoutParams();
        int[] rules = viewParams.getRules();
        boolean changed = true;
        if (rules != null) {
            boolean isChanged = rules[10] != -1;
            changed = isChanged;
            if (rules[2] != 0) {
                changed = true;
            }

            if (rules[12] != -1) {
                changed = true;
            }
        }

        if (changed) {
            viewParams.addRule(10);
            viewParams.addRule(2, 0);
            viewParams.addRule(12);
            this.view.setLayoutParams(viewParams);
        }
    }

    /**
     * Restores the builder's arrangement: top-aligned, above separator 1005, with
     * ALIGN_PARENT_BOTTOM cleared. The work is posted to the UI queue, so release may have nulled
     * the view by the time it runs, hence the null checks. The same compare-then-set pattern skips
     * setLayoutParams when the rules already match.
     */
    public final void fixEditorLayout() {

        this.post(new Runnable() {
            @Override
            public void run() {

                if (HclViewLayout.this.view == null) {
                    return;
                }

                RelativeLayout.LayoutParams viewParams = (RelativeLayout.LayoutParams) HclViewLayout.this.view.getLayoutParams();
                if (viewParams != null) {
                    int[] rules = viewParams.getRules();
                    boolean changed = true;
                    if (rules != null) {
                        boolean isChanged = rules[10] != -1;
                        changed = isChanged;
                        if (rules[2] != 1005) {
                            changed = true;
                        }

                        if (rules[12] != 0) {
                            changed = true;
                        }
                    }

                    if (changed) {
                        viewParams.addRule(10);
                        viewParams.addRule(2, 1005);
                        viewParams.addRule(12, 0);
                        HclViewLayout.this.view.setLayoutParams(viewParams);
                    }

                }
            }
        });
    }

    /**
     * Acts only when there is no frame site or the frame site reports editing. When the formula
     * bar's edit field holds focus it receives the soft keyboard directly; otherwise the sheet
     * view is asked to show it through postShowKeyboard.
     */
    public final void showKeyboard() {
        HclEditorCallback cb = this.view.getFrameSite();
        if (cb == null || cb != null && cb.isEditing()) {
            InputMethodManager imm = (InputMethodManager) this.context.getSystemService("input_method");
            if (this.eqView.hasEditorFocus()) {
                imm.showSoftInput(this.eqView.getFormulaEdit(), 0);
            } else {
                this.view.postShowKeyboard();
            }
        }
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService("input_method");
        if (this.eqView.hasEditorFocus()) {
            imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
        } else {
            imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }

    }


    public final void applyShapeGlow(Bitmap bitmap, int color, int alpha, int glowRadius, float radiusFactor) {
        this.app.getShapeGlowTileImage(bitmap, color, alpha, glowRadius, radiusFactor);
    }

    /**
     * Returns 0 until the separator has been laid out; both sheet menu listeners use it in their
     * popup offsets.
     */
    public int getBottomSeperatorHeight() {
        return this.bottomSeparator.getHeight();
    }

    /**
     * Click requests (16, ACTION_CLICK) are refused by returning false; every other accessibility
     * action goes to RelativeLayout.
     */
    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        return action == 16 ? false : super.performAccessibilityAction(action, arguments);
    }


    /**
     * Handles message 0, sent by TextEditEventHandler.onEditingFinished, to end cell editing on
     * the handler's looper thread: commit buttons are disabled, focus returns to the sheet view if
     * cell editing is still available or else the formula field leaves edit mode, the editing flag
     * is cleared, and the function popup, scrollbar fading and parameter tooltip are reset. Any
     * other message is consumed with no action.
     */
    final class MessageHandler implements Handler.Callback {
        private MessageHandler() {
        }

        @Override
        public final boolean handleMessage(Message msg) {
            if (msg.what == 0) {

                HclViewLayout.this.eqView.disableCommitButtons();
                if (HclViewLayout.this.view.isAvailableCellEditing()) {
                    HclViewLayout.this.view.requestFocus();
                } else {
                    HclViewLayout.this.eqView.getFormulaEdit().exitEditMode();
                }
                HclViewLayout.this.eqView.updateModeFromText(false);
                HclViewLayout.this.view.setEditing(false);
                HclPopupWindow popupWindow = HclViewLayout.this.view.getFunctionPopup();
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                HclViewLayout.this.view.setScrollbarFadingEnabled(false);
                HclViewLayout.this.view.dismissParamTooltip();
            }

            return true;
        }
    }

    /**
     * Opens a drop-down of the visible sheets above the tapped anchor; nothing happens until a
     * document is open.
     */
    private OnClickListener sheetMenuListener = new View.OnClickListener() {
        @Override
        public void onClick(View anchorView) {
            if (!HclViewLayout.this.view.isOpened()) {
                return;
            }

            float density = AndroidUtils.getScaleFactor(context);
            int padding = AndroidUtils.dpToPxRounded(context, 2.0F * density);
            final int width = AndroidUtils.dpToPxRounded(context, 150.0F * density);
            ArrayList items = HclViewLayout.this.tabView.getSheetNamesExceptInvisibility();
            // Each row is 28 dp times the scale factor, plus 2 dp padding at top and bottom,
            // capped at the sheet view's height; five sheets at scale 1 give 140 dp plus both
            // paddings.
            int height = AndroidUtils.dpToPxRounded(context, (float) items.size() * 28 * density) + 2 * padding;
            if (height > HclViewLayout.this.view.getHeight()) {
                height = HclViewLayout.this.view.getHeight();
            }

            final HclBackgroundLayout content = new HclBackgroundLayout(context, Color.BLACK);
            content.setWillNotDraw(false);
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            content.setLayoutParams(contentParams);
            // The new popup is stored in the shared field, replacing any earlier one.
            popupWindow = new HclPopupWindow(content, width, height);
            final HclPopupWindow.HclListView listView = popupWindow.getListView();
            listView.setSelector(R.drawable.dropdown_item_selector);
            listView.setPadding(padding, padding, padding, padding);
            listView.setDivider(null);
            content.addView(listView, contentParams);
            popupWindow.setContent(content, listView);
            popupWindow.consumeTouch = true;
            ArrayAdapter<CharSequence> adapter;
            if (AndroidUtils.getScaleFactor(HclViewLayout.this.getContext()) == 1.3F)
                adapter = new ArrayAdapter<CharSequence>(context, R.layout.dropdown_item_1line_mondrian, items);
            else
                adapter = new ArrayAdapter<CharSequence>(context, R.layout.dropdown_item_1line, items);

            // Single-choice mode (1) with the active sheet's row checked, so the current sheet is
            // marked when the list opens.
            listView.setChoiceMode(1);
            listView.setItemsCanFocus(false);
            popupWindow.setAdapter(adapter);
            listView.setItemChecked(HclViewLayout.this.tabView.getActiveSheetPosition(), true);
            popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TextView textView = (TextView) view;
                    // The sheet is switched only when the tapped row differs from the list's
                    // selected item position; the popup is dismissed either way.
                    int selectedPos = listView.getSelectedItemPosition();
                    if (selectedPos != position) {
                        HclViewLayout.this.tabView.setActiveSheet(textView.getText());
                    }

                    popupWindow.dismiss();
                }
            });
            // A negative y offset opens the popup above the anchor, lifted by its height plus
            // twice the bottom separator's height.
            popupWindow.showAsDropDown(anchorView, 0, -(height + HclViewLayout.this.getBottomSeperatorHeight() * 2));
        }
    };

    /**
     * Variant used with the new frame: a 128 dp width, 44 dp rows and the newframe item layouts,
     * with no scale factor applied to sizes.
     */
    private OnClickListener sheetMenuNewFrameListener = new View.OnClickListener() {
        @Override
        public void onClick(View anchorView) {
            if (!HclViewLayout.this.view.isOpened()) {
                return;
            }

            int padding = AndroidUtils.dpToPx(context, 2);
            int width = AndroidUtils.dpToPx(context, 128);
            ArrayList items = HclViewLayout.this.tabView.getSheetNamesExceptInvisibility();
            int tabListSize = items.size();
            // Widen the popup when a sheet name is long
            for (int i = 0; i < tabListSize; i++) {
                if (HclTabView.nativeGetSheetName(HclViewLayout.this.tabView.nativePointer, i).length() > 10) {
                    width = AndroidUtils.dpToPx(context, 192);
                }
            }
            // For three sheets this is 132 dp in pixels plus twice the padding, then capped at the
            // sheet view's height.
            int height = AndroidUtils.dpToPx(context, tabListSize * 44) + 2 * padding;
            if (height > HclViewLayout.this.view.getHeight()) {
                height = HclViewLayout.this.view.getHeight();
            }

            final HclBackgroundLayout content = new HclBackgroundLayout(context, Color.BLACK);
            content.setWillNotDraw(false);
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            content.setLayoutParams(contentParams);
            popupWindow = new HclPopupWindow(content, width, height);
            final HclPopupWindow.HclListView listView = popupWindow.getListView();
            listView.setSelector(R.drawable.dropdown_item_selector);
            listView.setPadding(padding, padding, padding, padding);
            listView.setDivider(null);
            content.addView(listView, contentParams);
            popupWindow.setContent(content, listView);
            popupWindow.consumeTouch = true;
            ArrayAdapter<CharSequence> adapter;
            if (AndroidUtils.getScaleFactor(HclViewLayout.this.getContext()) == 1.3F)
                adapter = new ArrayAdapter<CharSequence>(context, R.layout.dropdown_item_1line_mondrian_newframe, items);
            else
                adapter = new ArrayAdapter<CharSequence>(context, R.layout.dropdown_item_1line_newframe, items);

            listView.setChoiceMode(1);
            listView.setItemsCanFocus(false);
            popupWindow.setAdapter(adapter);
            listView.setItemChecked(HclViewLayout.this.tabView.getActiveSheetPosition(), true);
            popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TextView textView = (TextView) view;
                    int selectedPos = listView.getSelectedItemPosition();
                    if (selectedPos != position) {
                        HclViewLayout.this.tabView.setActiveSheet(textView.getText());
                    }

                    popupWindow.dismiss();
                }
            });

            // Only the upward offset grows by 15 px here; the popup's own height was fixed when it
            // was constructed.
            height += 15;
            popupWindow.showAsDropDown(anchorView, 0, -(height + HclViewLayout.this.getBottomSeperatorHeight() * 2));
        }
    };

    /**
     * Receives callbacks from HclApp. onActionBegin and onActionEnd lock and unlock view
     * invalidation around an engine action, so they must arrive in pairs.
     */
    public final class AppEventHandler implements HclApp.ActionListener {
        public AppEventHandler() {
        }

        @Override
        public final void onActionBegin() {
            HclViewLayout.this.view.lockInvalidate();
        }

        @Override
        public final void onActionEnd() {
            HclViewLayout.this.view.unlockInvalidate();
        }

        @Override
        public final void refreshUi() {

            HclViewLayout.this.view.invalidateAll();
        }


        @Override
        public final void registerFonts2() {


            HncFontList.registerFonts(HclViewLayout.this.context);
            HncFontList.setDefaultFont(HclViewLayout.this.context.getString(R.string.default_font_family));
        }


        /**
         * Called when the engine starts a cell edit. It locks invalidation, marks the view as
         * editing, and pops up the keyboard unless the edit began from the keyboard, selection is
         * locked, or the formula bar is making a programmatic edit. Button and cursor updates are
         * queued on the UI thread, and the value from textEditView.init() is returned to the
         * engine.
         */
        @Override
        public final long createTextEditView2() {


            HclViewLayout.this.view.lockInvalidate();
            HclViewLayout.this.view.setEditing(true);
            HclViewLayout.this.eqView.setIsArrayFormula(false);
            if (!HclViewLayout.this.view.isStartEditByKeyboard() && !HclViewLayout.this.selectionLocked && !HclViewLayout.this.eqView.programmaticEdit) {
                HclViewLayout.this.showKeyboard();
            }

            ((Activity) HclViewLayout.this.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing the lock here limits it to a single edit start.
                    HclViewLayout.this.selectionLocked = false;
                    // Commit and cancel are enabled only for a selected cell outside viewer mode;
                    // with no cell selected both are disabled.
                    if (HclViewLayout.this.view.IsCellSelected()) {
                        HclEqView eqView = HclViewLayout.this.eqView;
                        if (!eqView.hclView.isViewer()) {
                            eqView.completeButton.setEnabled(true);
                            eqView.cancelButton.setEnabled(true);
                        }
                        HclViewLayout.this.eqView.updateModeFromText(true);
                    } else {
                        HclViewLayout.this.eqView.disableCommitButtons();
                        HclViewLayout.this.eqView.updateModeFromText(false);
                    }

                    HclViewLayout.this.view.setScrollbarFadingEnabled(true);
                    HclViewLayout.this.view.setCursor(-1);
                }
            });

            return HclViewLayout.this.textEditView.init();
        }


        @Override
        public final void onFrameGroupUI() {
            HclViewLayout.this.view.invalidateView(0.0F, 0.0F, 0.0F, 0.0F);
            HclViewLayout.this.view.scrollToSelectedRect(false);
        }


        @Override
        public final void onHyperlink(int type, String url) {

            // Type 1 treats url as a sheet reference handed to the frame site; types 3 and 4 open
            // an email with url as the address and no subject; any other type is ignored.
            switch (type) {
                case 1:
                    HclEditorCallback cb = HclViewLayout.this.view.getFrameSite();
                    if (cb != null) {
                        cb.selectSheet(url);
                    }
                    break;
                case 3:
                case 4:
                    this.onEmailSend(url, (String) null);
            }

        }


        /**
         * mail must be non-null because isEmpty is called on it; an empty address, or a null or
         * empty subject, only leaves that extra out. The chooser lets the user pick a mail app for
         * the rfc822 message.
         */
        @Override
        public final void onEmailSend(String mail, String subject) {

            Intent emailIntent = new Intent("android.intent.action.SEND");
            if (!mail.isEmpty()) {
                emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{mail});
            }

            if (subject != null && !subject.isEmpty()) {
                emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
            }

            emailIntent.setType("message/rfc822");
            HclViewLayout.this.context.startActivity(Intent.createChooser(emailIntent, "Choose Email Client"));
        }


        /**
         * When the text needs updating the work is posted to the text editor's queue. textEditView
         * is checked again inside because release may null it before the runnable runs; the
         * formula bar is refreshed either way.
         */
        @Override
        public final void onActionResult(boolean needUpdateText) {

            if (needUpdateText && HclViewLayout.this.textEditView != null) {


                HclViewLayout.this.textEditView.post(new Runnable() {
                    @Override
                    public void run() {

                        if (HclViewLayout.this.textEditView != null) {

                            HclViewLayout.this.textEditView.setInputMode();
                            HclViewLayout.this.textEditView.hideCaretBall();
                        }

                        HclViewLayout.this.refreshFormulaBar();
                    }
                });
            }
        }
    }

    /**
     * End of editing is relayed as Handler message 0, so initLayout must already have created the
     * handler; action requests go straight to executeAction.
     */
    public final class TextEditEventHandler implements HclTextEditView.TextEditCallbacks {
        public TextEditEventHandler() {
        }


        @Override
        public final void onEditingFinished() {

            HclViewLayout.this.handler.sendEmptyMessage(0);
        }


        @Override
        public final void onExecuteAction(int actionId) {

            HclViewLayout.this.executeAction(actionId);
        }
    }


    public final class ViewEventAdapter implements HclView.ViewEventListener {
        public ViewEventAdapter() {
        }


        @Override
        public final void onUpdateCellInfo() {

            HclViewLayout.this.refreshFormulaBar();
        }


        @Override
        public final Rect getEditorViewRect() {

            // Copies the viewport and moves its top-left corner to just past the row and column
            // headers, keeping its size; a viewport of (100, 50, 900, 650) with a 40 px row header
            // and a 20 px column header becomes (40, 20, 840, 620).
            Rect editorRect = new Rect(HclViewLayout.this.view.getViewport());
            editorRect.offset(HclViewLayout.this.view.mRowHeaderWidth - editorRect.left, HclViewLayout.this.view.mColHeaderHeight - editorRect.top);
            return editorRect;
        }


        @Override
        public final void onTouchDown(float x, float y) {

            // Each touch down disarms the pending formula bar refresh and flushes the text
            // editor's input method.
            HclViewLayout.this.inChangeSelection = false;
            HclViewLayout.this.textEditView.flushInputMethod(true);
        }


        @Override
        public final void onTouchMove(float x, float y) {
        }


        @Override
        public final void onTouchUp(float x, float y) {

            if (HclViewLayout.this.inChangeSelection) {
                HclViewLayout.this.refreshFormulaBar();
            }
        }

        @Override
        public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {

            // Only focus loss is handled: the text editor gives up its focus.
            if (!gainFocus) {
                HclViewLayout.this.textEditView.disableFocus();
            }
        }

        /**
         * Scale 0 cancels the zoom toast. Otherwise the percentage is scale * 100 / mDefScale
         * truncated after adding 0.001, so a value computed as 149.9999 still reads 150; scale 2
         * with mDefScale 1 shows 200%, written %200 for RTL. The toast is created once and then
         * reused, with only its text and position updated.
         */
        @Override
        public final void onScaleChanged(float scale, float focusX, float focusY) {

            if (scale == 0.0F) {
                if (HclViewLayout.this.toast != null) {
                    HclViewLayout.this.toast.cancel();
                }
            } else {
                if (HclViewLayout.this.toast == null) {
                    if (HclViewLayout.this.view.isRTL()) {
                        HclViewLayout.this.toast = Toast.makeText(context, String.format("%%%d", (int) (scale * 100.0F / HclViewLayout.this.view.mDefScale + 0.001F)), Toast.LENGTH_SHORT);
                    } else {
                        HclViewLayout.this.toast = Toast.makeText(context, String.format("%d%%", (int) (scale * 100.0F / HclViewLayout.this.view.mDefScale + 0.001F)), Toast.LENGTH_SHORT);
                    }

                    Paint paint = new Paint();
                    TextView tv = (TextView) ((LinearLayout) HclViewLayout.this.toast.getView()).getChildAt(0);
                    paint.setTextSize(tv.getTextSize());
                    // popupWidth is the width of " 100% " in the toast's text size plus the
                    // toast's left and right padding.
                    float txtWidth = paint.measureText(" 100% ");
                    HclViewLayout.this.popupWidth = txtWidth + (float) HclViewLayout.this.toast.getView().getPaddingLeft() + (float) HclViewLayout.this.toast.getView().getPaddingRight();
                }

                // Place the zoom toast beside the pinch focus point, mirrored for RTL
                int[] location = new int[2];
                HclViewLayout.this.getLocationOnScreen(location);
                float x;
                if (HclViewLayout.this.view.isRTL()) {
                    x = pivotPlus(focusX, location[0]);
                    // RTL: the toast's left edge sits at the focus point, offset by the layout's
                    // screen x. Gravity 51 is TOP|LEFT, so both offsets are measured from the
                    // screen's top-left corner.
                    HclViewLayout.this.toast.setGravity(51, (int) x, (int) focusY + location[1]);
                } else {
                    int viewWidth = HclViewLayout.this.getWidth();
                    // LTR: x mirrors focusX across the layout's width and then moves left by
                    // popupWidth; a layout at screen x 0, width 1080, focusX 300 and popupWidth
                    // 120 gives x = 660.
                    x = (float) (location[0] + viewWidth) - focusX;
                    x -= HclViewLayout.this.popupWidth;
                    HclViewLayout.this.toast.setGravity(51, (int) x, (int) focusY + location[1]);
                }

                if (HclViewLayout.this.view.isRTL()) {
                    HclViewLayout.this.toast.setText(String.format("%%%d", (int) (scale * 100.0F / HclViewLayout.this.view.mDefScale + 0.001F)));
                } else {
                    HclViewLayout.this.toast.setText(String.format("%d%%", (int) (scale * 100.0F / HclViewLayout.this.view.mDefScale + 0.001F)));
                }

                HclViewLayout.this.toast.show();
            }
        }

        private float pivotPlus(float pivot, int plus) {

            return pivot + (float) plus;
        }


        @Override
        public final void onFlingStart() {

        }

        @Override
        public final void onFlingEnd() {
        }

        /**
         * After the sheet view lays out, the inline editor refreshes its formula-editing layout
         * and the formula bar recomputes its height.
         */
        @Override
        public final void onLayout(boolean changed, int l, int t, int r, int b) {

            HclViewLayout.this.textEditView.updateLayoutOnEditingFormula();
            HclViewLayout.this.eqView.updateHeight();
        }


        @Override
        public final void onScroll() {
            HclViewLayout.this.textEditView.doScrollOfParentView();
        }
    }
}
