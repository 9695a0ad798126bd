/*
 * Hosts a PDF view and routes everything around it. onCreate builds the layout, wires the portrait
 * and landscape page strips with their toggle buttons, and registers three broadcast receivers. It
 * then passes the launch intent to onNewIntent, which closes any open document before turning the
 * intent's URI into a path, a display name and an optional cache copy for initView. Menu items are
 * turned from resource ids into integer commands by onOptionsItemSelected and run by
 * handleCommand. onPrepareOptionsMenu decides which items show from the static mode, read mode,
 * system-property policies and the online-file extra. Save-as, bookmark and speech-check results
 * return through onActivityResult by request code.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylevex.pdf.lib.app.ToolBar;
import com.cylevex.pdf.lib.render.DevicePoint;
import com.tf.thinkdroid.pdf.util.MimeTypeHelper;
import com.tf.thinkdroid.pdf.util.ShareHelper;
import com.tf.thinkdroid.pdf.util.ScanCompletionClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Most handlers call renderView without a null check, so it must be set in onCreate before any
 * intent, menu, key or broadcast arrives. onDestroy may set it to null, and only some later
 * callbacks check for that.
 */
public class RenderScreen extends Activity {
    // ///////////////////////////////////////////////////////////////////////////
    // request codes
    // ///////////////////////////////////////////////////////////////////////////

    private static final int OPEN_DOC_REQUEST = 10000;
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult, so each must
     * stay distinct. The export code and the two keep-changes codes run the same save-as step.
     * They differ only in whether closeDoc is called afterwards and whether it gets false or true.
     */
    private static final int BOOKMARK_REQUEST = 10001;
    private static final int TTS_CHECK_REQUEST = 10002;
    private static final int EXPORT_REQUEST = 10003;
    private static final int KEEP_CHANGES_REQUEST = 10004;
    private static final int KEEP_CHANGES_FINISH_REQUEST = 10005;

    // ///////////////////////////////////////////////////////////////////////////
    // menu constants
    // ///////////////////////////////////////////////////////////////////////////

    // Menu for Edit menu
    private static final int MENU_COMMENTS = 32;
    /**
     * Drawing commands share one integer space with the literal command numbers that handleCommand
     * switches on (1 to 52). A new constant must not reuse any of those values, or two menu items
     * would run the same case.
     */
    private static final int MENU_DRAW_RECT = 35;
    private static final int MENU_DRAW_OVAL = 36;
    private static final int MENU_DRAW_LINE = 37;
    private static final int MENU_DRAW_ARROW = 38;
    private static final int MENU_DRAW_FREEHAND = 39;
    private static final int MENU_DRAW_TEXTBOX = 40;

    // Menu for draw mode(annot view) menu
    private static final int MENU_ANNOT_NOTE = 257;
    /**
     * Annotation property commands sit at 257 and above, clear of both the literal commands and
     * the drawing commands, and onOptionsItemSelected maps each annot menu id to one of them.
     */
    private static final int MENU_ANNOT_TEXTBOX = 258;
    private static final int MENU_ANNOT_COLOR = 259;
    private static final int MENU_ANNOT_FONTSIZE = 260;
    private static final int MENU_ANNOT_THICKNESS = 261;
    private static final int MENU_ANNOT_DELETE = 262;
    private static final int MENU_ANNOT_DONE = 263;
    private static final int MENU_ANNOT_UNDO = 264;
    private static final int MENU_ANNOT_CANCEL = 265;

    /**
     * mode constants to select menu for annot view, drawing
     */
    public static final int MODE_WRITE = 512;
    /**
     * Edit-mode values compared against the static mode field. Only MODE_WRITE shows the ordinary
     * document items; the others show annotation property items.
     */
    private static final int MODE_NOTEEDIT = 513;
    private static final int MODE_TEXTBOXEDIT = 514;
    private static final int MODE_ONDRAWING = 515;
    private static final int MODE_PROPRE_NOTE = 516;
    private static final int MODE_PROPRE_TEXTBOX = 517;
    /**
     * Static, so one value is shared by every instance and outlives a recreated activity in the
     * same process. Nothing in this class assigns it after initialisation, but
     * onPrepareOptionsMenu reads it on every menu refresh.
     */
    public static int mode = MODE_WRITE;

    /**
     * Language cached at creation, compared against the current one on destroy.
     */
    public static String cachedBuildId = "";

    // ///////////////////////////////////////////////////////////////////////////
    // houskeeping
    // ///////////////////////////////////////////////////////////////////////////

    private RenderView renderView;
    /**
     * Assigned only when supportsFastScroll is true; otherwise it stays null.
     */
    protected PdfScrollView scrollView;
    /**
     * Both bar flags start true, but onCreate sets them false before the requestWindowFeature
     * checks, so neither progress feature is requested. The false values are still passed on to
     * initView for every document.
     */
    private boolean showTitleBar = true;
    private boolean showActionBar = true;
    /**
     * Recomputed for each opened document from File.canWrite on its local path. It hides the Edit
     * and Comments items when false.
     */
    private boolean documentWritable = false;
    /**
     * Never assigned here, so it stays false; setTitle therefore always falls through to the
     * platform title and initView always receives false.
     */
    private boolean useCustomTitle;
    /**
     * Always true in the shown code, so onCreate always looks up and initialises the scroll view.
     */
    private boolean supportsFastScroll = true;
    /**
     * Single source of truth for whether the page strips and action bar are shown.
     * showGalleryViews, disableGalleryViews and updateConfiguration read or change it, and each
     * gallery's expanded flag is tracked separately.
     */
    private boolean galleryViewsVisible = false;

    // ///////////////////////////////////////////////////////////////////////////
    // touch state
    // ///////////////////////////////////////////////////////////////////////////

    private ActionBarTapDetector touchState = new ActionBarTapDetector(this);

    // ///////////////////////////////////////////////////////////////////////////
    // text search
    // ///////////////////////////////////////////////////////////////////////////

    /** The key of the text to search on startup. */
    private String searchKey;

    /** Whether a search with the startup search key is still pending. */
    private boolean searchPending = false;

    // ///////////////////////////////////////////////////////////////////////////
    // bookmarks
    // ///////////////////////////////////////////////////////////////////////////

    private String bookmarkCookie;

    // ///////////////////////////////////////////////////////////////////////////
    // gallery
    // ///////////////////////////////////////////////////////////////////////////

    GalleryView portGallery;
    GalleryView landGallery;

    /**
     * Left and right belong to the landscape strip, up and down to the portrait strip. When the
     * strips are visible, updateConfiguration shows exactly one button of the pair for the current
     * orientation, picked by the strip's expanded state.
     */
    private ImageButton leftButton;
    private ImageButton rightButton;
    private ImageButton downButton;
    private ImageButton upButton;

    /**
     * Its public hidden flag records whether the tools were turned off for good. The show paths
     * only make them visible when hidden is false, while the hide paths leave the flag untouched.
     */
    private AnnotTools annotTools;

    // ///////////////////////////////////////////////////////////////////////////
    // broadcast receivers
    // ///////////////////////////////////////////////////////////////////////////
    private BroadcastReceiver navigationReceiver;

    private BroadcastReceiver privateModeReceiver;

    private BroadcastReceiver knoxReceiver;
    /**
     * Starts false on every onCreate and is set by the mode-change receiver. onDestroy reads it to
     * choose doFinishOnRestart over a full doFinish.
     */
    public boolean knoxModeEntered = false;

    /** menu actions */
    private void handleCommand(final int command) {
        DocumentState renderState;

        renderState = renderView.getRenderState();
        switch (command) {

        // Leaves any drawing mode first, then closes with a save prompt and no continuation.
        // onNewIntent instead passes false and a Runnable so it can open the next document after
        // closing.
        case android.R.id.home:
            renderView.setDrawMode(0);
            renderView.closeDocWithSave(true, null);
            break;

        case MENU_ANNOT_NOTE:
            if (renderView != null) {
                renderView.setAnnotPropNote();
            }
            break;

        case MENU_ANNOT_TEXTBOX:
            if (renderView != null) {
                renderView.setAnnotPropTextBox();
            }
            break;

        case MENU_ANNOT_COLOR:
            if (renderView != null) {
                renderView.setAnnotPropColor();
            }
            break;

        case MENU_ANNOT_FONTSIZE:
            if (renderView != null) {
                renderView.setAnnotPropFontsize();
            }
            break;

        case MENU_ANNOT_THICKNESS:
            if (renderView != null) {
                renderView.setAnnotPropThickness();
            }
            break;

        case MENU_ANNOT_DELETE:
            if (renderView != null) {
                renderView.setAnnotPropDelete();
            }
            break;

        case MENU_ANNOT_DONE:
            if (renderView != null) {
                renderView.setAnnotPropDone();
            }
            break;

        case MENU_ANNOT_UNDO:
            if (renderView != null) {
                renderView.setAnnotPropUndo();
            }
            break;

        case MENU_ANNOT_CANCEL:
            if (renderView != null) {
                renderView.setAnnotPropCancel();
            }
            break;

        // save
        case 1:
            // Commands 1 and 44 both save in place through doSave; only which menu item produced
            // them differs.
            renderView.doSave();
            break;
        // save to online storage
        case 44:
            renderView.doSave();
            break;
        // save as
        case 30:
            // Commands 30 and 45 both open the save-as screen with closeDoc false, so the result
            // comes back as EXPORT_REQUEST and the document stays open.
            showSaveAs(false, false);
            break;
        // save to local folder
        case 45:
            showSaveAs(false, false);
            break;
        // send
        case 2:
            // The whole send flow, including saving annotations into a copy, lives in
            // doSendFileAction.
            doSendFileAction();
            break;
        // reading view
        case 3:
            // Hiding the tools here does not change annotTools.hidden, so switching back to page
            // view (command 4) can restore them. invalidateOptionsMenu swaps the reading-view and
            // page-view items, which depend on getReadMode.
            renderView.setReadMode(true);

            // You can hide comments toolbar when you set "readerview".
            if (annotTools.isShown())
                annotTools.setToolsVisible(false);

            // You can update sibling views.
            if (ColorPreferences.isCommentsShown(this) == true)
                renderView.updateSiblingViews(true);

            invalidateOptionsMenu();
            break;

        // page view
        case 4:
            // Mirror of command 3. The comments toolbar returns only if the user did not hide it.
            renderView.setReadMode(false);

            // You can show comments toolbar when you set "pageview"
            if (!annotTools.hidden)
                annotTools.setToolsVisible(true);

            // You can update sibling views.
            if (ColorPreferences.isCommentsShown(this) == true)
                renderView.updateSiblingViews(true);

            invalidateOptionsMenu();
            break;

        // go to page
        case 7:
            final GoToPageDialog gotoPageDialog;

            // The dialog gets renderView directly and performs the page jump itself.
            gotoPageDialog = new GoToPageDialog(RenderScreen.this, renderView);
            gotoPageDialog.show();
            break;

        // bookmarks
        case 8:
            // BookmarksScreen is set up through a static init call and launched for a result. It
            // is refused when AppUtils reports that activities are always finished, and the method
            // returns before the switch ends.
            if (AppUtils.isAlwaysFinishActivities(getApplicationContext())) {
                AppUtils.showAlertDialogById(RenderScreen.this, ResourceLookup.getResourceId(
                        "string", "tfp_err_dont_keep_activities"), false);
                return;
            }

            // The cookie returned by the previous pick goes back on the next launch.
            // onNewIntentContinued clears it for each new document, so it only carries over within
            // one document.
            if (renderState != null && renderState.documentOpen) {
                BookmarksScreen.init(renderState.document);

                final Intent intent = new Intent(RenderScreen.this, BookmarksScreen.class);
                intent.setAction(Intent.ACTION_PICK);
                if (bookmarkCookie != null)
                    intent.putExtra("cookie", bookmarkCookie);
                startActivityForResult(intent, BOOKMARK_REQUEST);
            } else
                AppUtils.showPageLoadingToast(RenderScreen.this);
            break;

        // find
        case 9:
            renderView.getFindBar().show(true);
            break;

        // copy
        case 10:
            // Selection needs selectable text. When the annotation edit tools are usable,
            // selection starts even if the document forbids copying; otherwise the copy permission
            // decides between starting selection and the security alert.
            if ((renderState != null) && renderState.textSelectable) {
                if (renderView.isUsableAnnotEditTools()) {
                    renderView.startSelection(6);
                } else if (renderState.document.isCopyAllowed()) {
                    renderView.startSelection(6);
                } else
                    AppUtils.showAlertDialogById(RenderScreen.this, ResourceLookup.getResourceId(
                            "string", "tfp_security_copy"), false);
            } else
                AppUtils.showPageLoadingToast(RenderScreen.this);
            break;

        // select all
        case 33:
            renderView.selectAll();
            break;

        case 11:
            // Commands 11, 12 and 13 rotate by -90, 90 and 180 degrees through the same rotate
            // call.
            renderView.rotate(-90);
            break;

        case 12:
            renderView.rotate(90);
            break;

        case 13:
            renderView.rotate(180);
            break;

        // document properties
        case 14:
            if (renderState != null && renderState.documentOpen) {
                AppUtils.showPropertiesDialog(RenderScreen.this, renderState);
            } else
                AppUtils.showPageLoadingToast(RenderScreen.this);
            break;

        // display mode
        case 28:
            if (renderState != null && renderState.documentOpen) {
                AppUtils.showDisplayModeDialog(RenderScreen.this, renderView);
            } else
                AppUtils.showPageLoadingToast(RenderScreen.this);
            break;

        // zoom in / out / fit
        case 5:
            // Command 5 passes 0, while commands 6 and 16 both pass 1; tfp_menu_zoom_fit maps to
            // 16.
            renderView.performZoom(0);
            break;

        case 6:
            renderView.performZoom(1);
            break;

        case 16:
            renderView.performZoom(1);
            break;

        // fixed zoom levels
        case 17:
            // Fixed zoom levels go through the same call as the relative ones. Traced from
            // onOptionsItemSelected, tfp_menu_zoom_25 becomes command 17 and 2500, and
            // tfp_menu_zoom_100 becomes command 22 and 10000.
            renderView.performZoom(2500);
            break;

        case 18:
            renderView.performZoom(5000);
            break;

        case 19:
            renderView.performZoom(6600);
            break;

        case 20:
            renderView.performZoom(7500);
            break;

        case 21:
            renderView.performZoom(9000);
            break;

        case 22:
            renderView.performZoom(10000);
            break;

        case 23:
            renderView.performZoom(12500);
            break;

        case 24:
            renderView.performZoom(15000);
            break;

        case 25:
            renderView.performZoom(20000);
            break;

        case 26:
            renderView.performZoom(30000);
            break;

        case 27:
            renderView.performZoom(40000);
            break;

        // about
        case 15:
            // Called with this activity as the dialog's context.
            AppUtils.showAboutDialog(this);
            break;

        case MENU_COMMENTS:
            // Same guard as bookmarks, because CommentsScreen is also prepared through a static
            // init before it starts.
            if (AppUtils.isAlwaysFinishActivities(getApplicationContext())) {
                AppUtils.showAlertDialogById(RenderScreen.this, ResourceLookup.getResourceId(
                        "string", "tfp_err_dont_keep_activities"), false);
                return;
            }

            showComments();
            break;

        // Checks run in order: comment permission, then the page-comment lock, then the draw mode
        // for the command. For example MENU_DRAW_FREEHAND (39) selects mode 2 and command 34
        // selects mode 1. If renderState is null, nothing happens and no message is shown.
        case 34:
        case MENU_DRAW_RECT:
        case MENU_DRAW_OVAL:
        case MENU_DRAW_LINE:
        case MENU_DRAW_ARROW:
        case MENU_DRAW_FREEHAND:
        case MENU_DRAW_TEXTBOX:
            if (renderState != null) {
                if (!renderState.document.isCommentAllowed()) {
                    AppUtils.showAlertDialogById(RenderScreen.this, ResourceLookup.getResourceId(
                            "string", "tfp_security_comments"), false);
                } else {
                    if (renderState.pageCommentLocked) {
                        AppUtils.showAlertDialogById(RenderScreen.this, ResourceLookup
                                .getResourceId("string", "tfp_err_create_page_comment"), false);
                    } else if (command == 34) {
                        renderView.setDrawMode(1);
                    } else if (command == MENU_DRAW_RECT) {
                        renderView.setDrawMode(3);
                    } else if (command == MENU_DRAW_OVAL) {
                        renderView.setDrawMode(4);
                    } else if (command == MENU_DRAW_LINE) {
                        renderView.setDrawMode(5);
                    } else if (command == MENU_DRAW_ARROW) {
                        renderView.setDrawMode(6);
                    } else if (command == MENU_DRAW_FREEHAND) {
                        renderView.setDrawMode(2);
                    } else if (command == MENU_DRAW_TEXTBOX) {
                        renderView.setDrawMode(7);
                    }
                }
            }
            break;

        // text to speech
        case 31:
            triggerTTS();
            break;

        // print
        case 29:
            // The print action name comes from a system property with a built-in default. The
            // extras carry the document URI, the current page, the page count and the password. If
            // no activity handles the action, the exception text is shown.
            if (renderState != null && renderState.document.allowsPrint()) {
                final String action = System.getProperty(
                        "com.lordedor.thirddparty.android.cylevex.pdf.intent.print.action",
                        "com.seltatec.android.intent.action.PRINT");
                final Intent intent = new Intent();
                intent.setAction(action);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_STREAM, renderState.uri);
                intent.putExtra("page_num", renderView.getPageNum());
                intent.putExtra("total_pages", renderView.getNumPages());
                intent.putExtra("password", renderState.password);

                try {
                    startActivity(intent);
                } catch (final ActivityNotFoundException err) {
                    AppUtils.showAlertDialog(RenderScreen.this, err.toString(), false);
                }
            } else
                AppUtils.showAlertDialogById(RenderScreen.this, ResourceLookup.getResourceId(
                        "string", "tfp_security_print"), false);
            break;

        // Any command without a case lands here and does nothing. Its place before later cases
        // does not matter in a Java switch; for example command 52 from the auto-save item ends
        // here.
        default:
            return;

        // add favorite
        case 51:
            // Marks the most visible page rather than the current page number.
            // invalidateOptionsMenu then swaps the favorites on and off items, which test that
            // same page.
            FavoritesScreen.insertFavorite(renderView.getMostVisiblePage());
            invalidateOptionsMenu();
            break;

        // favorites list
        case 49:
            // Same guard as bookmarks, since FavoritesScreen is prepared through a static init
            // before it starts.
            if (AppUtils.isAlwaysFinishActivities(getApplicationContext())) {
                AppUtils.showAlertDialogById(RenderScreen.this, ResourceLookup.getResourceId(
                        "string", "tfp_err_dont_keep_activities"), false);
                return;
            }
            showFavorites();
            break;

        // remove favorite
        case 50:
            // Removal is keyed by the most visible page, matching how insertFavorite and
            // isFavorites are called.
            FavoritesScreen.removeFavorite(renderView.getMostVisiblePage());
            invalidateOptionsMenu();
            break;

        // continuous view
        case 46:
            // The layout string is stored first so updateLayout and the next onNewIntentContinued
            // both read the new value. The three strings must match those compared in
            // onNewIntentContinued and onPrepareOptionsMenu.
            ColorPreferences.setLayout(this, "cont");
            renderView.updateLayout();
            break;

        // horizontal page scrolling
        case 42:
            ColorPreferences.setLayout(this, "horz");
            renderView.updateLayout();
            break;

        // vertical page scrolling
        case 43:
            ColorPreferences.setLayout(this, "vert");
            renderView.updateLayout();
            break;

        // show comments
        case 47:
            // The preference is stored before the menu is invalidated, so the hide item appears in
            // place of the show item. Passing true to updateSiblingViews only redraws the strips
            // without moving their selection.
            ColorPreferences.setCommentsVisible(this, true);
            invalidateOptionsMenu();
            renderView.postInvalidate();

            // You can update sibling views.
            updateSiblingViews(true);
            break;

        // hide comments
        case 48:
            // Unlike showing, hiding also calls closeController(true) before the redraw.
            ColorPreferences.setCommentsVisible(this, false);
            invalidateOptionsMenu();
            renderView.closeController(true);
            renderView.postInvalidate();

            // You can update sibling views.
            updateSiblingViews(true);
            break;
        }
    }

    /**
     * Dispatches on request code. For the export group, the close step at the end runs whatever
     * the result code is. So cancelling the save-as screen in a keep-changes flow still closes the
     * document.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        String path;

        // Reuses onNewIntent so a document picked this way goes through the same close-then-open
        // path as an external intent.
        if (requestCode == OPEN_DOC_REQUEST) {
            if (resultCode != RESULT_OK)
                return;

            onNewIntent(intent);
        } else if (requestCode == BOOKMARK_REQUEST) {
            if (resultCode != RESULT_OK)
                return;

            // The cookie is kept before the target is read, so it survives even when the result
            // asks for nothing to be done.
            bookmarkCookie = intent.getStringExtra("cookie");
            path = intent.getStringExtra("uri");
            // With no uri extra, a missing or zero page number is ignored; a page of 1 or more
            // jumps to the stored scroll point, which defaults to (0, 0).
            if (path == null) { // not for uri
                final int pageNum = intent.getIntExtra("page_num", 0);
                if (pageNum > 0) {
                    final int x_location = intent.getIntExtra("x_scroll", 0);
                    final int y_location = intent.getIntExtra("y_scroll", 0);
                    renderView.gotoLocation(pageNum, 9,
                            new DevicePoint(x_location, y_location), 0, false);
                }
            } else {
                renderView.gotoURI(path);
            }
        } else if (requestCode == TTS_CHECK_REQUEST) {
            // Answers the check started by triggerTTS. Any result other than a pass, including a
            // cancel, launches the platform's voice-data installer.
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS)
                renderView.startTTS();
            else {
                final Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            }
        } else if (requestCode == EXPORT_REQUEST || requestCode == KEEP_CHANGES_REQUEST
                || requestCode == KEEP_CHANGES_FINISH_REQUEST) {
            // The selected_dir extra is used as the full destination file path; if it does not
            // exist, an empty file is created there before doSaveAs copies into it. Any exception,
            // including a missing extra or state, ends in the operation-failed dialog. The intent
            // is only read when the result is RESULT_OK.
            if (resultCode == RESULT_OK) {
                try {
                    final DocumentState state = renderView.getRenderState();
                    final File sourcePath = new File(state.filePath);
                    final File exportPath = new File(
                            intent.getStringExtra("selected_dir"));
                    if (!exportPath.exists()) {
                        exportPath.createNewFile();
                    }
                    renderView.doSaveAs(sourcePath, exportPath);
                } catch (final Exception err) {
                    AppUtils.showAlertDialogById(this, ResourceLookup.getResourceId("string",
                            "tfp_err_operation_failed"), false);
                }
            }
            // KEEP_CHANGES_REQUEST closes with false and KEEP_CHANGES_FINISH_REQUEST with true; a
            // plain EXPORT_REQUEST leaves the document open.
            if (requestCode == KEEP_CHANGES_REQUEST)
                renderView.closeDoc(false);
            else if (requestCode == KEEP_CHANGES_FINISH_REQUEST)
                renderView.closeDoc(true);
        }
    }

    /**
     * Does nothing when the layout has no cover view.
     */
    public void showEndingCover(final boolean bShow) {
        final View ending_cover = findViewById(ResourceLookup.getResourceId("id", "tfp_ending_cover"));
        if (ending_cover == null)
            return;

        ending_cover.setVisibility(bShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(final Bundle icicle) {
        final Intent intent = getIntent();

        // AppUtils.scaleMode is static and is set before super.onCreate: 1 for small screen
        // layouts, 2 for every other size.
        if (SystemUtils.getLayoutKind(this) == Configuration.SCREENLAYOUT_SIZE_SMALL)
            AppUtils.scaleMode = 1;
        else
            AppUtils.scaleMode = 2;

        // Captured here and compared with the current value in onDestroy, to tell a plain exit
        // from a recreation after a language change.
        cachedBuildId = AppUtils.getLanguage2();

        // The window features must be requested before setContentView, so these flags are settled
        // first. Because both bar flags are now false, the two requests below never happen.
        showActionBar = false;
        showTitleBar = false;
        documentWritable = true;
        if (showActionBar && !useCustomTitle)
            requestWindowFeature(Window.FEATURE_PROGRESS);
        if (showTitleBar && !useCustomTitle)
            requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        super.onCreate(icicle);

        // Every getResourceId call below depends on this context, so it must be set before the
        // first layout or id lookup.
        ResourceLookup.context = this;

        // The overlay feature must also come before setContentView. The action bar is configured
        // and then hidden, and showGalleryViews is what shows it again.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setDisplayShowHomeEnabled(false);
            getActionBar().setDisplayShowTitleEnabled(true);
            getActionBar().hide();
        }
        setContentView(ResourceLookup.getResourceId("layout", "tfp_render"));
        renderView = (RenderView) findViewById(ResourceLookup.getResourceId("id",
                "tfp_render_view"));

        // On Samsung devices, clear the foreground of the frame around the render view.
        final String[] sharedLibraries = getPackageManager().getSystemSharedLibraryNames();
        // Scans the system's shared-library names and stops at the first match. The frame's
        // foreground is cleared only when the render view's grandparent is a FrameLayout.
        for (int j = 0; j < sharedLibraries.length; j++) {
            if (sharedLibraries[j].equalsIgnoreCase("com.samsung.device")) {
                final ViewParent parentParent;
                final ViewParent parent = renderView.getParent();
                if (parent != null) {
                    parentParent = parent.getParent();
                    if (parentParent != null) {
                        if (parentParent instanceof FrameLayout)
                            ((FrameLayout) parentParent).setForeground(null);
                    }
                }
                break;
            }
        }

        // The second init argument tells the strips apart: true for portrait, false for landscape.
        portGallery = (GalleryView) findViewById(ResourceLookup
                .getResourceId("id", "tfp_gallery_port"));
        portGallery.init(renderView, true);

        landGallery = (GalleryView) findViewById(ResourceLookup
                .getResourceId("id", "tfp_gallery_land"));
        landGallery.init(renderView, false);

        // Set buttons to fit xy of canvas size and fit dpi
        final Context ctx = portGallery.getContext();
        leftButton = (ImageButton) findViewById(ResourceLookup.getResourceId("id", "tfp_btn_left"));
        if (leftButton != null) {
            leftButton.setScaleType(ImageView.ScaleType.FIT_XY);
            // The sizes are rescaled in place on the inflated layout params, so this must run only
            // once per inflated button.
            ViewGroup.LayoutParams param = leftButton.getLayoutParams();
            if (param != null) {
                param.height = (int) AppUtils.scaleDimension(ctx, param.height);
                param.width = (int) AppUtils.scaleDimension(ctx, param.width);
            }
            // Left and right both toggle the landscape strip and copy its expanded state to the
            // portrait strip, so rotating keeps the same state. updateConfiguration(0) passes
            // ORIENTATION_UNDEFINED, which makes it work out the orientation from the display
            // size.
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    landGallery.toggleLayout();
                    portGallery.setExpanded(landGallery.isExpanded());
                    updateConfiguration(0);
                }
            });
        }
        rightButton = (ImageButton) findViewById(ResourceLookup.getResourceId("id", "tfp_btn_right"));
        if (rightButton != null) {
            rightButton.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams param = rightButton.getLayoutParams();
            if (param != null) {
                param.height = (int) AppUtils.scaleDimension(ctx, param.height);
                param.width = (int) AppUtils.scaleDimension(ctx, param.width);
            }
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    landGallery.toggleLayout();
                    portGallery.setExpanded(landGallery.isExpanded());
                    updateConfiguration(0);
                }
            });
        }
        upButton = (ImageButton) findViewById(ResourceLookup.getResourceId("id", "tfp_btn_up"));
        if (upButton != null) {
            upButton.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams param = upButton.getLayoutParams();
            if (param != null) {
                param.height = (int) AppUtils.scaleDimension(ctx, param.height);
                param.width = (int) AppUtils.scaleDimension(ctx, param.width);
            }
            // Up and down toggle the portrait strip and copy its state to the landscape strip, the
            // mirror of the left and right handlers.
            upButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    portGallery.toggleLayout();
                    landGallery.setExpanded(portGallery.isExpanded());
                    updateConfiguration(0);
                }
            });
        }
        downButton = (ImageButton) findViewById(ResourceLookup.getResourceId("id", "tfp_btn_down"));
        if (downButton != null) {
            downButton.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams param = downButton.getLayoutParams();
            if (param != null) {
                param.height = (int) AppUtils.scaleDimension(portGallery.getContext(), param.height);
                param.width = (int) AppUtils.scaleDimension(portGallery.getContext(), param.width);
            }
            downButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    portGallery.toggleLayout();
                    landGallery.setExpanded(portGallery.isExpanded());
                    updateConfiguration(0);
                }
            });
        }

        // Sets the first strip and button visibility. galleryViewsVisible is still false, so both
        // strips and all buttons end up hidden.
        updateConfiguration(Configuration.ORIENTATION_UNDEFINED);

        if (supportsFastScroll) {
            scrollView = (PdfScrollView) findViewById(ResourceLookup.getResourceId("id",
                    "tfp_pdf_scroll_view"));
            scrollView.init(renderView, false);
        }

        int id;
        // An id of 0 is treated as absent, so layouts without a find bar or toolbar leave
        // renderView without one.
        id = ResourceLookup.getResourceId("id", "tfp_findbar");
        if (id != 0)
            renderView.setFindBar((FindBar) findViewById(id));
        id = ResourceLookup.getResourceId("id", "tfp_toolbar");
        if (id != 0)
            renderView.setToolBar((ToolBar) findViewById(id));

        // The stored brightness is applied only when the policy property says enabled (the default
        // is disabled) and automatic brightness is off. The preference defaults to -1, and only
        // positive values are applied.
        String brightnessPolicy = System.getProperty("com.seltatec.brightnesspolicy", "disabled");
        if (brightnessPolicy.equalsIgnoreCase("enabled")
                && !AppUtils.isAutoBrightnessEnabled(RenderScreen.this)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            float newBrightness = prefs.getFloat("tfp_brightness", -1.0f);
            if (newBrightness > 0.0f) {
                AppUtils.setScreenBrightness(RenderScreen.this, newBrightness);
            }
        }

        // The tools get a direct reference to the render view instead of looking it up themselves.
        annotTools = (AnnotTools) findViewById(ResourceLookup.getResourceId("id", "tfp_annot_tools"));
        annotTools.renderView = renderView;

        // Registering Broadcast Receiver
        IntentFilter filter = new IntentFilter("com.tf.intent.action.ACTION_NAVIGATION_RECEIVED");

        // Handles external navigation broadcasts. A direction extra moves one page within 1 to
        // getNumPages, so prev on page 1 or next on the last page does nothing. A scroll extra
        // passes its first two ints as the x and y deltas.
        navigationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("direction")) {
                    String direction = intent
                            .getStringExtra("direction");
                    int curPage = renderView.getPageNum();

                    if (direction.equalsIgnoreCase("prev")) {
                        if (curPage > 1)
                            renderView.gotoPage(curPage - 1, null, true, true);
                    } else if (direction.equalsIgnoreCase("next")) {
                        if (curPage < renderView.getNumPages())
                            renderView.gotoPage(curPage + 1, null, true, true);
                    }
                } else if (intent.hasExtra("scroll")) {
                    int[] deltas = intent.getIntArrayExtra("scroll");
                    renderView.scrollDelta(deltas[0], deltas[1], 5);
                }
            }
        };

        this.registerReceiver(navigationReceiver, filter);

        // Close documents from the private storage when private mode is turned off.
        IntentFilter filterPrivateMode = new IntentFilter(
                "com.samsung.android.intent.action.PRIVATE_MODE_OFF");

        // Finishes the activity only when the open document's path lies under the private storage
        // prefix; other documents stay open.
        privateModeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (renderView == null) {
                    return;
                }
                DocumentState state = renderView.getRenderState();
                if (state == null) {
                    return;
                }
                String filePath = state.filePath;
                if (filePath != null && !filePath.isEmpty()
                        && filePath.startsWith("/storage/Private/")) {
                    Log.d("Hpdf", "action: com.samsung.android.intent.action.PRIVATE_MODE_OFF");
                    finish();
                }
            }
        };

        this.registerReceiver(privateModeReceiver, filterPrivateMode);

        // Save modified annotations when the Knox desktop mode changes.
        IntentFilter filterKnox = new IntentFilter();
        filterKnox.addAction("android.app.action.ENTER_KNOX_DESKTOP_MODE");
        filterKnox.addAction("android.app.action.EXIT_KNOX_DESKTOP_MODE");

        // Reset on every creation so onDestroy only sees mode changes that reached this instance.
        knoxModeEntered = false;

        knoxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The flag is set for either action before any save is tried, so onDestroy takes
                // the restart path even when nothing needed saving. Save failures are ignored.
                knoxModeEntered = true;
                if (renderView != null && renderView.canSave(true)) {
                    try {
                        renderView.saveModifiedAnnots(renderView.getRenderState().filePath, true,
                                true);
                    } catch (Exception err) {
                        // Ignore save failures.
                    }
                }
            }
        };

        // Registered with a copy of the filter that holds both actions. All three receivers
        // registered here are unregistered in onDestroy.
        this.registerReceiver(knoxReceiver, new IntentFilter(filterKnox));

        // Only remembered here. startSearchWithSearchKey runs the search once, later, and clears
        // searchPending.
        if (intent.hasExtra("search-key")) {
            searchKey = intent.getStringExtra("search-key");
            searchPending = true;
        }
        // The launch intent goes through the same close-then-open path as later intents. No
        // document is open yet, so it continues straight to onNewIntentContinued.
        onNewIntent(intent);
    }

    /**
     * The menu is inflated once; item visibility and enabled state are set on each refresh in
     * onPrepareOptionsMenu.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(ResourceLookup.getResourceId("menu", "tfp_menu"), menu);

        return true;
    }

    /**
     * Whichever branch runs, all three receivers are unregistered, matching the three
     * registrations in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (renderView != null) {
            // Finish completely only if the language is unchanged and no
            // Knox desktop mode switch occurred.
            final boolean same = (cachedBuildId.compareTo(AppUtils.getLanguage2()) == 0);
            // A full finish happens only when the language is unchanged and the mode-change
            // broadcast never arrived; only then is renderView set to null. Otherwise
            // doFinishOnRestart is used and the reference is kept.
            if (same && !knoxModeEntered) {
                renderView.doFinish(false);
                renderView = null;
            } else {
                renderView.doFinishOnRestart();
            }

        }
        // Unregistering Broadcast Receivers
        this.unregisterReceiver(navigationReceiver);
        this.unregisterReceiver(privateModeReceiver);
        this.unregisterReceiver(knoxReceiver);
        super.onDestroy();
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Pairs with onKeyDown: a back key from a mouse sets touchDown. The next generic motion
        // with the secondary button pressed records its position and, if it falls in the
        // action-bar tap area, finishes the document.
        touchState.touchMoved = true;
        if (touchState.touchDown) {
            if (event.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
                touchState.touchUp = true;

                // The pointer index is taken from the action bits, so the position belongs to the
                // pointer that caused this event.
                final int pointerIndex = ((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);
                touchState.setPosition((int) x, (int) y);
                if (renderView != null && touchState.isInActionBarTap()) {
                    renderView.doFinish(false);
                }
            }
        }
        // Reset after every generic motion, so the armed state set by a mouse back press only
        // lasts until the next such event.
        touchState.reset();
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A mouse back press is consumed and only arms touchState; the finish decision is made
            // later in dispatchGenericMotionEvent.
            if (isMouseBackPress(keyCode, event)) {
                touchState.reset();
                touchState.touchDown = true;
                return true;
            }
            // A back key while a popup bar shows only hides that bar. Otherwise the platform's
            // default back handling runs.
            if (renderView != null && renderView.checkShowingPopupBar()) {
                renderView.hidePopupBar();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Cancelled key-ups are consumed without further handling.
        if (event.isCanceled()) {
            // the default key event handling
            return true;
        }

        DocumentState renderState;

        // renderView is used without a null check, so key events must not arrive after onDestroy
        // has cleared it.
        renderState = renderView.getRenderState();
        if ((renderState != null) && renderState.documentOpen) {
            // Order matters: a non-mouse back finishes first, then an active TTS session swallows
            // every other key. After that an active search gets the default handling, then Ctrl+F
            // opens search, and last the annotation controller may take the key.
            if (keyCode == KeyEvent.KEYCODE_BACK && !isMouseBackPress(keyCode, event)) {
                return renderView.doFinish(true);
            }
            else if (renderView.isTTSActive(false))
                return true;

            else if (renderView.getFindManager().searching) {
                return super.onKeyUp(keyCode, event);
            }

            else if (event.isCtrlPressed() && keyCode == KeyEvent.KEYCODE_F) {
                showSearch(null);

                return true;
            }

            else if (renderView.annotController.isAnnotActive()) {
                if (renderView.onKeyUp(keyCode, event)) {
                    return true;
                }
                return super.onKeyUp(keyCode, event);
            }

            else
                return super.onKeyUp(keyCode, event);
        } else
            return super.onKeyUp(keyCode, event);
    }

    /**
     * If a document is open, the find bar is closed first and closeDocWithSave is given a
     * Runnable. When that call returns false, this method stops, and the Runnable is the only
     * route that continues with the new intent and objectFlag true.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        DocumentState renderState = renderView.getRenderState();
        boolean proceed = true;
        boolean objectFlag = false;

        // If a document is already open, close it first.
        if (renderState != null) {
            objectFlag = renderView.getRenderState().documentOpen;
            if (objectFlag) {
                final FindBar findBar = renderView.getFindBar();
                if (findBar != null && findBar.getVisibility() == View.VISIBLE) {
                    // do close searching
                    findBar.show(false);
                    renderView.getFindManager().stopSearch();
                }

                proceed = renderView.closeDocWithSave(false, new Runnable() {
                    public void run() {
                        onNewIntentContinued(intent, true);
                    }
                });
            }
        }

        // proceed is still true when no document was open, so the new intent continues at once
        // with objectFlag false.
        if (proceed)
            onNewIntentContinued(intent, objectFlag);
    }

    protected void onNewIntentContinued(final Intent intent, final boolean objectFlag) {
        String path;
        String name;
        int layoutMode;
        Uri contentUri;

        // From here getIntent returns the new intent, which the local-path lookup below and
        // onPrepareOptionsMenu's online-file check both rely on.
        setIntent(intent);

        // Bookmark state and the cache file are reset for each document.
        bookmarkCookie = null;
        File cacheFile = null;

        contentUri = intent.getData();

        String local_path_chromebook = getIntent().getStringExtra(
                "local_path_chromebook");

        boolean isViewIntentPDFFile = false;
        if (local_path_chromebook != null) {
            isViewIntentPDFFile = true;
        }

        // When the local-path extra is present, it replaces the intent's data with a file URI. If
        // building that URI throws, the data is cleared; the finally block writes whichever value
        // resulted back into the intent.
        if (isViewIntentPDFFile) {
            try {
                contentUri = Uri.fromFile(new File(local_path_chromebook));
            } catch (Exception err) {
                intent.setData(null);
                contentUri = null;
            } finally {
                intent.setData(contentUri);
            }
        }

        if (contentUri != null) {
            // The scheme comes from the intent's data, so it matches contentUri after the
            // replacement above.
            final String scheme = intent.getScheme();
            path = contentUri.getLastPathSegment();

            if ((scheme != null) && scheme.equalsIgnoreCase("content")) {
                if (path != null) {
                    if (path.toLowerCase(Locale.US).startsWith("file://")) {
                        path = path.substring(7);

                        final int sepPos = path.lastIndexOf('/');
                        name = path.substring(sepPos + 1);
                    } else if (path.toLowerCase(Locale.US).endsWith(".pdf")) {
                        final File sdcardPath = new File(path);
                        if (sdcardPath.exists()) {
                            final int sepPos = path.lastIndexOf('/');
                            name = path.substring(sepPos + 1);
                        } else
                            path = name = null;
                    } else
                        path = name = null;
                } else
                    path = name = null;

                // Second attempt: UriFileResolver's path is accepted only if it ends in .pdf.
                if (name == null) {
                    // Get the local path by UriFileResolver.

                    path = UriFileResolver.getFilePath(this, contentUri);

                    if (path != null) {
                        if (path.toLowerCase(Locale.US).endsWith(".pdf")) {
                            final int sepPos = path.lastIndexOf('/');
                            name = path.substring(sepPos + 1);
                        } else
                            name = null;
                    } else
                        name = null;
                }

                // Last resort: the content is copied into a cache file named from the display
                // name, and that file becomes the path. On failure an error dialog opens and the
                // method returns without calling initView.
                if (name == null) {
                    // Copy the content into a local cache file.
                    name = UriFileResolver.getDisplayName(this, contentUri);

                    try {
                        cacheFile = copyUriToCacheFile(contentUri, name, false, false);
                        path = cacheFile.getAbsolutePath();
                    } catch (final Exception err) {
                        AppUtils.showAlertDialogById(this, ResourceLookup.getResourceId("string",
                                "tfp_err_open_file"), true);
                        return;
                    }
                }
            } else {
                // File URIs use their path directly. Any other scheme leaves path and name null,
                // so the title falls back to the app name.
                if ((scheme != null) && scheme.equalsIgnoreCase("file")) {
                    path = contentUri.getPath();
                    name = contentUri.getLastPathSegment();
                } else {
                    path = name = null;
                }
            }
        } else
            path = name = null;

        final Resources resources = getResources();

        final int app_name_id = ResourceLookup.getResourceId("string", "tfp_app_name");
        final String app_name = resources.getString(app_name_id);
        setTitle(name != null ? name : app_name);

        // Turns the stored layout string into the mode value passed to initView. "cont" and "horz"
        // have their own values, and anything else, including "vert", gets the third.
        if (ColorPreferences.getLayout(this).equalsIgnoreCase("cont")) {
            layoutMode = 131073;
        } else if (ColorPreferences.getLayout(this).equalsIgnoreCase("horz"))
            layoutMode = 65538;
        else
            layoutMode = 131074;

        // Writable by default. When a local path is known, canWrite on that file decides, so a
        // content URI copied into the cache is judged by the cache file.
        documentWritable = true;
        if (path != null)
            documentWritable = (new File(path)).canWrite();

        final String password = intent.getStringExtra("password");
        renderView.initView(contentUri, name, path, password, cacheFile, 0,
                layoutMode, useCustomTitle, showTitleBar, showActionBar, true, true,
                documentWritable);

        // Only redraws when a document was open before, so the view replaces the old pages.
        if (objectFlag)
            renderView.invalidate();
    }

    /**
     * Every item is first made visible when no search bar shows, then each gets its own rule. The
     * final loop hides everything while the search bar is visible, so the search bar always wins.
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        MenuItem item;

        SearchManager.getInstance();
        boolean searchBarVisible = SearchManager.isSearchBarVisible(this);

        if (!searchBarVisible) {

            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(true);
            }
        }

        // set annot view menu
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_annot_memo"));
        // The annotation property items follow a fixed table. The memo item shows in note edit,
        // text-box edit and pre-note modes, while the text-box and font-size items show only in
        // pre-text-box mode.
        if (null != item) {
            if ((mode == MODE_NOTEEDIT) || (mode == MODE_TEXTBOXEDIT) || (mode == MODE_PROPRE_NOTE)) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }

        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_annot_text_box"));
        if (null != item) {
            if (mode == MODE_PROPRE_TEXTBOX) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }

        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_annot_color"));
        if (null != item) {
            // Color and delete share the widest set, all four property modes; thickness leaves out
            // text-box edit mode.
            if ((mode == MODE_NOTEEDIT) || (mode == MODE_TEXTBOXEDIT) ||
                    (mode == MODE_PROPRE_NOTE) || (mode == MODE_PROPRE_TEXTBOX)) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }

        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_annot_fontsize"));
        if (null != item) {
            if (mode == MODE_PROPRE_TEXTBOX) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }

        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_annot_thickness"));
        if (null != item) {
            if ((mode == MODE_NOTEEDIT) || (mode == MODE_PROPRE_NOTE) ||
                    (mode == MODE_PROPRE_TEXTBOX)) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }

        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_annot_delete"));
        if (null != item) {
            if ((mode == MODE_NOTEEDIT) || (mode == MODE_TEXTBOXEDIT) || (mode == MODE_PROPRE_NOTE)
                    || (mode == MODE_PROPRE_TEXTBOX)) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }

        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_annot_done"));
        if (null != item) {
            // Done and undo show only while drawing. Without a free-draw path they stay visible
            // but are disabled and greyed with alpha 200 and a grey SRC_IN filter.
            if ((mode == MODE_ONDRAWING) && (renderView != null)) {
                item.setVisible(true);
                if (renderView.isAnnotFreeDrawPathExist()) {
                    item.setEnabled(true);
                    item.getIcon().setAlpha(255);
                    // The icon is changed directly, so the enabled branch must clear the filter
                    // and restore full alpha. Otherwise a greyed icon would stay grey after a path
                    // appears.
                    item.getIcon().setColorFilter(null);

                } else {

                    item.setEnabled(false);
                    // Appear as disabled to the user
                    item.getIcon().setAlpha(200);
                    item.getIcon().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
                }
            } else {
                item.setVisible(false);
            }
        }

        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_annot_undo"));
        if (null != item) {
            if ((mode == MODE_ONDRAWING) && (renderView != null)) {
                item.setVisible(true);
                if (renderView.isAnnotFreeDrawPathExist()) {
                    item.setEnabled(true);
                    item.getIcon().setAlpha(255);
                    item.getIcon().setColorFilter(null);

                } else {

                    item.setEnabled(false);
                    // Appear as disabled to the user
                    item.getIcon().setAlpha(200);
                    item.getIcon().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
                }
            } else {
                item.setVisible(false);
            }
        }

        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_annot_cancel"));
        if (null != item) {
            if (mode == MODE_ONDRAWING) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }

        // Edit Menu
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_edit"));
        if (null != item) {
            // In write mode on a writable document the Edit item stays visible and is enabled only
            // when isUsableAnnotEditTools allows. In any other case both Edit and Comments are
            // hidden.
            if ((mode == MODE_WRITE) && (renderView != null) && documentWritable) {
                boolean result = renderView.isUsableAnnotEditTools();
                item.setEnabled(result);
            } else {
                item.setVisible(false);
                item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_comments"));
                item.setVisible(false);
            }
        }

        // Favorites
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_favorites_on"));
        // The favorites-on and favorites-off items test the same most visible page with opposite
        // conditions, so at most one of them shows.
        if (null != item) {
            if ((mode == MODE_WRITE) && (renderView != null)
                    && FavoritesScreen.isFavorites(renderView.getMostVisiblePage())) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }

        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_favorites_off"));
        if (null != item) {
            if ((mode == MODE_WRITE) && (renderView != null)
                    && !FavoritesScreen.isFavorites(renderView.getMostVisiblePage())) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }

        // Save Option
        Intent intent = getIntent();
        // Read from the intent last stored by setIntent, so it reflects the document currently
        // shown. It splits the save items into a local set and an online set.
        boolean isOnlineFile = intent.getBooleanExtra("isOnlineFile", false);
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_save"));
        if ((null != item)) {
            // Save shows when the save policy property is left at or set to enabled and the file
            // is not online; it is enabled only when canSave(true) reports changes that can be
            // saved.
            if ((mode == MODE_WRITE) && (renderView != null) && System
                    .getProperty("com.seltatec.savepolicy", "enabled").equalsIgnoreCase("enabled") &&
                    isOnlineFile == false) {
                item.setVisible(true);
                item.setEnabled(renderView.canSave(true));
            } else {
                item.setVisible(false);
            }
        }

        // Save As Option
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_save_as"));
        if (null != item) {
            if ((mode == MODE_WRITE) && (System.getProperty("com.seltatec.saveaspolicy", "enabled")
                    .equalsIgnoreCase("enabled")) && isOnlineFile == false) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }

        // 'Auto Save on Close' Option
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_auto_save_on_close"));
        if (null != item) {
            // Visibility follows the save-as policy property. The check mark mirrors the auto-save
            // property that onOptionsItemSelected writes when the item is toggled.
            if ((mode == MODE_WRITE) && (System.getProperty("com.seltatec.saveaspolicy", "enabled")
                    .equalsIgnoreCase("enabled")) && isOnlineFile == false) {
                item.setVisible(true);
                if (System.getProperty("com.seltatec.autoSaveOnClosePolicy") == "true")
                    item.setChecked(true);
                else
                    item.setChecked(false);
            } else {
                item.setVisible(false);
            }
        }

        // Online file save options
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_save_to_seltatec_online"));
        if (null != item) {
            // For online files the save-in-place item is replaced by this one, with the same
            // canSave(true) gating.
            if ((mode == MODE_WRITE) && (renderView != null) && isOnlineFile == true) {
                item.setVisible(true);
                item.setEnabled(renderView.canSave(true));
            } else {
                item.setVisible(false);
            }
        }

        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_save_to_local_folder"));
        if (null != item) {
            if ((mode == MODE_WRITE) && isOnlineFile == true) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }

        // Send option
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_send"));
        if (null != item) {
            if ((mode == MODE_WRITE) && System.getProperty("com.seltatec.sendpolicy", "enabled")
                    .equalsIgnoreCase("enabled")) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }

        // Zoom Option
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_zoom"));
        if (null != item) {
            // Zoom stays enabled in read mode only when the current page has text, and is always
            // enabled outside read mode.
            if ((mode == MODE_WRITE) && (renderView != null)) {
                item.setVisible(true);
                item.setEnabled(!renderView.getReadMode()
                        || renderView.checkHasText(renderView.getPageNum()));
            } else {
                item.setVisible(false);
            }
        }

        // Zoom Option
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_zoom_fit"));
        if (null != item) {
            // Fit-zoom is disabled throughout read mode.
            if ((mode == MODE_WRITE) && (renderView != null)) {
                item.setVisible(true);
                item.setEnabled(!renderView.getReadMode());
            } else {
                item.setVisible(false);
            }
        }

        // Show Comments Option
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_show_comments"));
        // Show comments and hide comments test the same preference with opposite conditions, so
        // only one appears, and both are disabled in read mode.
        if (null != item) {
            if ((mode == MODE_WRITE) && (renderView != null)
                    && !ColorPreferences.isCommentsShown(this)) {
                item.setVisible(true);
                item.setEnabled(!renderView.getReadMode());
            } else {
                item.setVisible(false);
            }
        }

        // Hide Comments Option
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_hide_comments"));
        if (null != item) {
            if ((mode == MODE_WRITE) && (renderView != null)
                    && ColorPreferences.isCommentsShown(this)) {
                item.setVisible(true);
                item.setEnabled(!renderView.getReadMode());
            } else {
                item.setVisible(false);
            }
        }

        // layout option
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_layout"));
        // The layout item's title names the current layout, using the same three strings that
        // handleCommand stores.
        if (null != item) {
            if ((mode == MODE_WRITE) && System.getProperty("com.seltatec.layoutpolicy", "enabled")
                    .equalsIgnoreCase("enabled")) {
                item.setVisible(true);
                if (ColorPreferences.getLayout(this).equalsIgnoreCase("cont"))
                    item.setTitle(ResourceLookup.getResourceId("string",
                            "tfp_menu_continuous_view"));
                else if (ColorPreferences.getLayout(this).equalsIgnoreCase(
                        "horz"))
                    item.setTitle(ResourceLookup.getResourceId("string",
                            "tfp_menu_horz_page_scrolling"));
                else
                    item.setTitle(ResourceLookup.getResourceId("string",
                            "tfp_menu_vert_page_scrolling"));
            } else {
                item.setVisible(false);
            }
        }

        // Pageview
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_page_view"));
        if (null != item) {
            // Page view and reading view are opposites on getReadMode, so one item always offers
            // switching to the other mode.
            if ((mode == MODE_WRITE) && (renderView != null) && renderView.getReadMode()) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }

        // Reading View
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_reading_view"));
        if (null != item) {
            if ((mode == MODE_WRITE) && (renderView != null) && !renderView.getReadMode()) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }

        // Bookmarks
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_bookmarks"));
        if (null != item) {
            if (mode == MODE_WRITE) {
                item.setVisible(true);
                // Enabled only when the document's outline list is non-null; every step of the
                // chain is null-checked, since this can run before a document loads.
                item.setEnabled(renderView != null && renderView.getRenderState() != null
                        && renderView.getRenderState().document != null
                        && renderView.getRenderState().document.getOutlines() != null);
            } else {
                item.setVisible(false);
            }
        }

        // Favorites List
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_favoritesList"));
        if (null != item) {
            if ((mode == MODE_WRITE) && System.getProperty("com.seltatec.favorites", "enabled")
                    .equalsIgnoreCase("enabled")) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }

        // Print
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_print"));
        if (null != item) {
            if ((mode == MODE_WRITE)) {
                // Still listed in managed environments but disabled there.
                item.setVisible(true);
                item.setEnabled(!AppUtils.isManagedEnvironment(this));
            } else
                item.setVisible(false);
        }

        // about
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_about"));
        if ((item != null)) {
            // Unlike the other policies, this one hides the item only for the exact value
            // "disabled". A missing property defaults to "enabled" and shows it, and any other
            // value such as "off" also shows it.
            if ((mode == MODE_WRITE) && !System.getProperty("com.seltatec.aboutpolicy", "enabled")
                    .equalsIgnoreCase("disabled")) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }

        // Search
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_search"));
        if (null != item) {
            if ((mode == MODE_WRITE)) {
                item.setVisible(true);
            } else
                item.setVisible(false);
        }

        // Properties
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_properties"));
        if (null != item) {
            if ((mode == MODE_WRITE)) {
                item.setVisible(true);
            } else
                item.setVisible(false);
        }
        // goto page
        item = menu.findItem(ResourceLookup.getResourceId("id", "tfp_menu_go_to_page"));
        if (null != item) {
            if ((mode == MODE_WRITE)) {
                item.setVisible(true);
            } else
                item.setVisible(false);
        }
        // Hide all items while the search bar is visible.
        if (searchBarVisible) {
            // Applied last so the search bar hides items that the rules above just made visible.
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(false);
            }

        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Resource ids are not compile-time constants, so an if-else chain maps each one to a
     * handleCommand number. Home is passed straight through, search is handled directly, and
     * unknown ids are consumed without doing anything.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int command;
        command = item.getItemId();
        if (command == android.R.id.home) {
            // handle home event
            handleCommand(command);
            return true;
        }

        if (command == ResourceLookup.getResourceId("id", "tfp_menu_draw_rectangle")) {
            command = MENU_DRAW_RECT;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_draw_oval")) {
            command = MENU_DRAW_OVAL;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_draw_line")) {
            command = MENU_DRAW_LINE;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_draw_arrow")) {
            command = MENU_DRAW_ARROW;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_draw_freehand")) {
            command = MENU_DRAW_FREEHAND;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_draw_textbox")) {
            command = MENU_DRAW_TEXTBOX;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_comments")) {
            command = MENU_COMMENTS;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_search")) {
            // Search does not go through handleCommand; it opens the search bar with no initial
            // text.
            showSearch(null);
            return true;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_save")) {
            command = 1;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_save_as")) {
            command = 30;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_auto_save_on_close")) {
            // The auto-save toggle does its work here by flipping the check mark and writing the
            // new value as the string "true" or "false" into the system property. Command 52 then
            // has no case in handleCommand and hits its default.
            command = 52;
            boolean isAutoSaveOnClose = item.isChecked();
            System.setProperty("com.seltatec.autoSaveOnClosePolicy",
                    String.valueOf(!isAutoSaveOnClose));
            item.setChecked(!isAutoSaveOnClose);
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_save_to_seltatec_online")) {
            command = 44;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_save_to_local_folder")) {
            command = 45;

        }  else if (command == ResourceLookup.getResourceId("id", "tfp_menu_send")) {
            command = 2;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_properties")) {
            command = 14;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_zoom_fit")) {
            command = 16;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_zoom_25")) {
            // Only the 25, 50, 75, 100, 200 and 400 items exist. For example zoom_75 maps to
            // command 20, which passes 7500 to performZoom.
            command = 17;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_zoom_50")) {
            command = 18;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_zoom_75")) {
            command = 20;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_zoom_100")) {
            command = 22;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_zoom_200")) {
            command = 25;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_zoom_400")) {
            command = 27;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_show_comments")) {
            command = 47;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_hide_comments")) {
            command = 48;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_continuous_view")) {
            command = 46;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_horz_page_scrolling")) {
            command = 42;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_vert_page_scrolling")) {
            command = 43;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_page_view")) {
            command = 4;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_reading_view")) {
            command = 3;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_go_to_page")) {
            command = 7;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_bookmarks")) {
            command = 8;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_favoritesList")) {
            command = 49;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_favorites_on")) {
            // The on item shows when the page is already a favorite, so it maps to remove (50);
            // the off item maps to add (51).
            command = 50;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_favorites_off")) {
            command = 51;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_print")) {
            command = 29;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_about")) {
            command = 15;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_annot_memo")) {
            command = MENU_ANNOT_NOTE;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_annot_text_box")) {
            command = MENU_ANNOT_TEXTBOX;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_annot_color")) {
            command = MENU_ANNOT_COLOR;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_annot_fontsize")) {
            command = MENU_ANNOT_FONTSIZE;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_annot_thickness")) {
            command = MENU_ANNOT_THICKNESS;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_annot_delete")) {
            command = MENU_ANNOT_DELETE;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_annot_done")) {
            command = MENU_ANNOT_DONE;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_annot_undo")) {
            command = MENU_ANNOT_UNDO;
        } else if (command == ResourceLookup.getResourceId("id", "tfp_menu_annot_cancel")) {
            command = MENU_ANNOT_CANCEL;
        } else {
            return true;
        }

        handleCommand(command);

        return true;
    }

    /**
     * Overriding in order to allow setting the title on the custom title
     * widget.
     */
    @Override
    public void setTitle(final CharSequence title) {
        // useCustomTitle stays false in the shown code, so the title widget branch is never taken
        // and the platform title is used.
        if (useCustomTitle) {
            final TextView titleTextView = (TextView) findViewById(ResourceLookup.getResourceId(
                    "id", "tfp_title"));
            titleTextView.setText(title);
        } else
            super.setTitle(title);
    }

    /**
     * Only acts when the requested state differs from galleryViewsVisible. Showing is allowed when
     * the search bar is hidden or the window size has not changed. It then shows the action bar
     * and, unless hidden, the tools, expands both strips and relays out. Hiding hides the action
     * bar and tools but keeps the strips' expanded state.
     */
    public void showGalleryViews(final boolean bShow) {
        if (bShow && !galleryViewsVisible) {
            boolean canShow = false;

            if (renderView != null) {
                Context ctx = renderView.getContext();
                if (ctx != null) {
                    SearchManager.getInstance();
                    canShow = !SearchManager.isSearchBarVisible((Activity) ctx)
                            || !AppUtils.isWindowSizeChanged((Activity) ctx);
                }
            }
            if (!canShow)
                return;

            if (getActionBar() != null)
                getActionBar().show();

            if (!annotTools.hidden)
                annotTools.setToolsVisible(true);

            galleryViewsVisible = true;

            portGallery.setExpanded(true);
            landGallery.setExpanded(true);
            updateConfiguration(Configuration.ORIENTATION_UNDEFINED);
        } else if (!bShow && galleryViewsVisible) {

            if (getActionBar() != null)
                getActionBar().hide();

            // Hide Comments toolbar
            annotTools.setToolsVisible(false);

            galleryViewsVisible = false;
            updateConfiguration(Configuration.ORIENTATION_UNDEFINED);
        }
    }

    /**
     * Launch save as dialog with initial directory and filename.
     *
     * @param closeDoc
     *            true do close document after save as
     * @param closeDocFinish
     *            true do finish activity after save as
     */
    public void showSaveAs(final boolean closeDoc, final boolean closeDocFinish) {
        File sourcePath;
        int sepPosition;

        final Intent intent = new Intent(RenderScreen.this, SaveAs.class);
        final String currentPath = renderView.getRenderState().filePath;
        // Splits the current path at its last separator. For example "/sdcard/doc.pdf" gives
        // init_dir "/sdcard" and init_name "doc.pdf"; for "/doc.pdf" the separator is at index 0,
        // so init_name is the whole "/doc.pdf" and no directory is sent.
        if ((currentPath != null) && (currentPath.length() > 0)) {
            sepPosition = currentPath.lastIndexOf(File.separatorChar);
            if (sepPosition > 0) {
                intent.putExtra("init_dir", currentPath.substring(0, sepPosition));
                intent.putExtra("init_name", currentPath.substring(sepPosition + 1));
            } else
                intent.putExtra("init_name", currentPath);
        }

        intent.putExtra("title",
                getResources().getString(ResourceLookup.getResourceId("string", "tfp_menu_save_as")));
        intent.putExtra("is_select_format", false);
        intent.putExtra("extension", "pdf");
        intent.putExtra("dir_tag", "local");
        intent.putExtra("office_type", 6);

        // The request code records what follows the save-as. closeDoc false gives EXPORT_REQUEST;
        // closeDoc true gives KEEP_CHANGES_REQUEST, or KEEP_CHANGES_FINISH_REQUEST when
        // closeDocFinish is also true.
        int requestCode = EXPORT_REQUEST;
        if (!closeDoc)
            requestCode = EXPORT_REQUEST;
        else if (!closeDocFinish)
            requestCode = KEEP_CHANGES_REQUEST;
        else
            requestCode = KEEP_CHANGES_FINISH_REQUEST;

        try {
            sourcePath = new File(currentPath);
            // The save-as screen is not launched when the source file is missing; the
            // file-not-exist dialog shows instead.
            if (!sourcePath.exists())
                throw new FileNotFoundException();

            startActivityForResult(intent, requestCode);

        } catch (final ActivityNotFoundException err) {
            AppUtils.showAlertDialog(RenderScreen.this, err.toString(), false);
        } catch (final FileNotFoundException err) {
            AppUtils.showAlertDialogById(this, ResourceLookup.getResourceId("string",
                    "tfp_err_file_not_exist"), false);
        }
    }

    /**
     * A document opened with a temp file is copied into a send file, and its annotations are saved
     * into that copy, which needs mounted external storage. Without a temp file, unsaved content
     * changes block sending until the user saves. Otherwise the file on disk is sent as is.
     */
    public void doSendFileAction() {
        final DocumentState renderState = renderView.getRenderState();

        if (renderState != null) {
            Uri sendUri = Uri.fromFile(new File(renderState.filePath));

            if (renderState.tempFile != null) {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    try {
                        final File sendFile = copyUriToFile(sendUri, renderState.fileName);
                        renderView.saveModifiedAnnots(sendFile.getPath(), true, false);
                        sendUri = Uri.fromFile(sendFile);
                    } catch (final Exception err) {
                        AppUtils.showAlertDialogById(RenderScreen.this, ResourceLookup
                                .getResourceId("string", "tfp_err_operation_failed"), false);
                        return;
                    }
                } else {
                    AppUtils.showAlertDialogById(RenderScreen.this, ResourceLookup.getResourceId(
                            "string", "tfp_err_send_storage"), false);
                    return;
                }
            } else if (renderState.document.contentCache.isModified()) {
                AppUtils.showAlertDialogById(RenderScreen.this, ResourceLookup.getResourceId(
                        "string", "tfp_save_to_continue"), false);
                return;
            }

            final ShareHelper helper = new ShareHelper(this);
            final String sendPath = sendUri.getPath();

            // Show a progress dialog while the file is scanned for sharing.
            helper.progressDialog = new ProgressDialog(helper.context);
            final String message = helper.context.getResources().getString(
                    ResourceLookup.getResourceId("string", "tfp_msg_in_progress"));
            helper.progressDialog.setMessage(message);
            helper.progressDialog.setCancelable(false);
            helper.progressDialog.setCanceledOnTouchOutside(false);
            helper.progressDialog.show();
            if (helper.scanner == null) {
                helper.scannerClient = new ScanCompletionClient(helper);
                helper.scanner = new MediaScannerConnection(helper.context,
                        helper.scannerClient);
            }
            helper.filePath = helper.scannedPath = sendPath;
            helper.subject = new File(sendPath).getName();

            String extension = null;
            if (sendPath != null) {
                // The extension is the text after the last dot of the file name. "/x/report.pdf"
                // gives "pdf", while "/x/.hidden" (dot at 0) and a name with no dot (dot at -1)
                // both give an empty string.
                final String lastSegment = sendPath.substring(sendPath.lastIndexOf('/') + 1);
                if (lastSegment != null) {
                    final int dotPos = lastSegment.lastIndexOf('.');
                    extension = dotPos > 0 ? lastSegment.substring(dotPos + 1) : "";
                }
            }
            helper.extension = extension;
            helper.mimeType = MimeTypeHelper.getMimeType(helper.extension);
            ShareHelper.getMediaUri(helper.context, MediaStore.Files.getContentUri("external"),
                    helper.filePath);
            // Connecting starts the scan; MediaScannerConnection delivers the connect and
            // scan-complete callbacks to the client created with this helper.
            helper.scanner.connect();
        }
    }

    /**
     * Copies the whole stream in 16 KiB chunks into a file made by FileUtils.createSendFile,
     * closing the output before the input.
     */
    private File copyUriToFile(final Uri uri, final String filename) throws IOException {
        final ContentResolver resolver = getContentResolver();
        final InputStream input = resolver.openInputStream(uri);
        final File output = FileUtils.createSendFile(RenderScreen.this, filename);
        final FileOutputStream fos = new FileOutputStream(output);
        final byte[] chunk = new byte[16 * 1024];
        int readLen;
        while ((readLen = input.read(chunk)) != -1)
            fos.write(chunk, 0, readLen);
        fos.close();
        input.close();

        return output;
    }

    /**
     * Same 16 KiB copy as copyUriToFile, but into a file made by FileUtils.createTempFile, which
     * onNewIntentContinued hands to initView as the cache file.
     */
    private File copyUriToCacheFile(final Uri uri, final String filename, boolean writeable,
                                    boolean delay_for_init) throws IOException {
        final ContentResolver resolver = getContentResolver();
        final InputStream input = resolver.openInputStream(uri);

        final File output = FileUtils.createTempFile(RenderScreen.this, filename, false,
                false);

        final FileOutputStream fos = new FileOutputStream(output);
        final byte[] chunk = new byte[16 * 1024];
        int readLen;
        while ((readLen = input.read(chunk)) != -1)
            fos.write(chunk, 0, readLen);
        fos.close();
        input.close();

        return output;
    }

    /**
     * True only for the back key when the event's source equals the mouse source exactly.
     */
    private static boolean isMouseBackPress(int keyCode, KeyEvent keyEvent) {
        boolean isMouseButton = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyEvent.getSource() == InputDevice.SOURCE_MOUSE) {
                isMouseButton = true;
            }
        }
        return isMouseButton;
    }

    public boolean areGalleryViewsVisible() {
        return galleryViewsVisible;
    }

    public boolean areSupportsFastScroll() {
        return supportsFastScroll;
    }

    /**
     * Unlike showGalleryViews(false), this hides both strips and all four buttons directly and
     * leaves the action bar alone. It resets the renderer to the full display size and closes the
     * search bar if it is open.
     */
    public void disableGalleryViews() {
        galleryViewsVisible = false;

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        if (renderView != null) {
            final DocumentState renderState = renderView.getRenderState();
            if (renderState != null && renderState.renderer != null)
                renderState.renderer.setViewSize(outMetrics.widthPixels, outMetrics.heightPixels);
        }
        if (portGallery != null && landGallery != null) {
            portGallery.setVisibility(View.GONE);
            downButton.setVisibility(View.GONE);
            upButton.setVisibility(View.GONE);
            landGallery.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);

            updateSiblingViews(false);
        }
        SearchManager searchManager = SearchManager.getInstance();
        if (SearchManager.isSearchBarVisible(this))
            searchManager.closeSearch(this, true);
    }

    /**
     * Uses the bar's real height when it is showing. If that gives 0, because the bar is hidden or
     * not yet laid out, it falls back to the theme's actionBarSize converted to pixels, and to 0
     * if the theme has none.
     */
    public int getActionBarHeight() {
        int height = 0;

        ActionBar bar = getActionBar();
        if (bar != null && bar.isShowing())
            height = bar.getHeight();
        if (height == 0) {
            TypedValue typedValue = new TypedValue();

            if (getTheme() != null
                    && getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true))
                height = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources()
                        .getDisplayMetrics());
        }

        return height;
    }

    /**
     * Relays out with the new orientation and passes the change to the annotation controller. The
     * two delayed tasks wait for the new layout: after 100 ms the tools are pulled back on screen,
     * and after 500 ms the menu is refreshed unless renderView has been cleared.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateConfiguration(newConfig.orientation);
        renderView.annotController.onConfigurationChanged(newConfig);

        // make sure AnnotTools does restore to a valid position
        annotTools.postDelayed(new Runnable() {
            public void run() {
                annotTools.keepInBounds();
            }
        }, 100);

        renderView.postDelayed(new Runnable() {
            public void run() {
                if (renderView == null) {
                    return;
                }
                renderView.scheduleMenuRefresh();
            }

        }, 500);
    }

    /**
     * Opening the menu also shows the strips and action bar, but only when they are hidden.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Show the gallery views only if they are not visible yet.
        if (menu != null && !areGalleryViewsVisible())
            showGalleryViews(!areGalleryViewsVisible());
        return super.onMenuOpened(featureId, menu);
    }

    /**
     * Speech is cancelled whenever the screen loses the foreground.
     */
    @Override
    protected void onPause() {
        if (renderView != null)
            renderView.cancelTTS();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Losing window focus, for example to a dialog, hides the popup bar.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            if (renderView != null && renderView != null) {
                renderView.hidePopupBar();
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Goes through handleCommand so the always-finish guard and document check apply here as well.
     */
    public void showBookmarks() {
        handleCommand(8);
    }

    /**
     * CommentsScreen gets the document and view through a static init before it starts, so
     * renderView must already have a render state.
     */
    public void showComments() {
        CommentsScreen.init(renderView.getRenderState().document, renderView);
        startActivity(new Intent(RenderScreen.this, CommentsScreen.class));
    }

    /**
     * Same static hand-off as showComments, to FavoritesScreen.
     */
    public void showFavorites() {
        FavoritesScreen.init(renderView.getRenderState().document, renderView);
        startActivity(new Intent(RenderScreen.this, FavoritesScreen.class));
    }

    /**
     * The strips and action bar are hidden before the search bar opens; the tools are hidden too,
     * but their hidden flag is left as it was.
     */
    public void showSearch(final String initialSearch) {
        showGalleryViews(false);
        final SearchManager searchManager = SearchManager.getInstance();
        searchManager.openSearch(this, initialSearch, false, false);

        if (annotTools.isShown()) {
            annotTools.setToolsVisible(false);
        }
    }

    /**
     * One-shot: searchPending is cleared before the search opens, so the startup key is used at
     * most once. The keyboard is then hidden.
     */
    public void startSearchWithSearchKey() {
        if (searchPending) {
            searchPending = false;
            showSearch(searchKey);

            final SearchManager searchManager = SearchManager.getInstance();
            searchManager.setKeyboardVisible(false);
        }
    }

    /**
     * Only asks whether voice data is present; onActivityResult starts speech or the installer
     * depending on the answer.
     */
    public void triggerTTS() {
        final Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(checkIntent, TTS_CHECK_REQUEST);
    }

    /**
     * ORIENTATION_UNDEFINED is worked out from the display, so 1920x1080 gives landscape and a
     * square display (width equal to height) gives portrait. In landscape only the landscape strip
     * can show, taking its expanded state from the portrait strip. Left shows when it is expanded
     * and right when it is collapsed; portrait does the same with down and up.
     */
    public void updateConfiguration(int orientation) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        if (orientation == Configuration.ORIENTATION_UNDEFINED) {
            orientation = outMetrics.widthPixels > outMetrics.heightPixels ? Configuration.ORIENTATION_LANDSCAPE
                    : Configuration.ORIENTATION_PORTRAIT;
        }
        if (renderView != null) {
            final DocumentState renderState = renderView.getRenderState();
            if (renderState != null && renderState.renderer != null)
                renderState.renderer.setViewSize(outMetrics.widthPixels, outMetrics.heightPixels);
        }
        if (portGallery != null && landGallery != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                portGallery.setVisibility(View.GONE);
                landGallery.setVisibility(galleryViewsVisible ? View.VISIBLE : View.GONE);
                landGallery.setExpanded(portGallery.isExpanded());
                leftButton.setVisibility(galleryViewsVisible && landGallery.isExpanded() ? View.VISIBLE
                        : View.GONE);
                rightButton.setVisibility(galleryViewsVisible && !landGallery.isExpanded() ? View.VISIBLE
                        : View.GONE);

                downButton.setVisibility(View.GONE);
                upButton.setVisibility(View.GONE);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                landGallery.setVisibility(View.GONE);
                portGallery.setVisibility(galleryViewsVisible ? View.VISIBLE : View.GONE);
                portGallery.setExpanded(landGallery.isExpanded());
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);

                downButton.setVisibility(galleryViewsVisible && portGallery.isExpanded() ? View.VISIBLE
                        : View.GONE);
                upButton.setVisibility(galleryViewsVisible && !portGallery.isExpanded() ? View.VISIBLE
                        : View.GONE);
            }

            // Passing false moves both strips' selection to the current page after the relayout.
            updateSiblingViews(false);
        }
        AppUtils.refreshScale();

        final SearchManager searchManager = SearchManager.getInstance();
        // An open search bar is closed and reopened so it lays out for the new size, keeping its
        // focus state. Its padding is then set from strip visibility, orientation and action-bar
        // height.
        if (SearchManager.isSearchBarVisible(this)) {
            final boolean wasSearchFocused = searchManager.isSearchFieldFocused();
            searchManager.closeSearch(this, true);
            searchManager.openSearch(this, null, wasSearchFocused, true);
            searchManager.setTabletPadding(this, areGalleryViewsVisible(),
                    orientation, getActionBarHeight());
        }

    }

    /**
     * Does nothing until a document is open. With ensureVisible false each strip selects page
     * index getPageNum() - 1, so page 1 selects index 0; with true the strips are only redrawn.
     */
    public void updateSiblingViews(final boolean ensureVisible) {
        if (renderView == null || renderView.getRenderState() == null
                || !renderView.getRenderState().documentOpen) {
            return;
        }

        if (portGallery != null) {
            if (!ensureVisible) {
                portGallery.setSelection(renderView.getPageNum() - 1);
            }
            portGallery.postInvalidate();
        }
        if (landGallery != null) {
            if (!ensureVisible) {
                landGallery.setSelection(renderView.getPageNum() - 1);
            }
            landGallery.postInvalidate();
        }

    }
}
