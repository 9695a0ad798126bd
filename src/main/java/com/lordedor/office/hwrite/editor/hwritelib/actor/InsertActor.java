/*
 * Turns Insert-menu controls and frame commands into editor actions. Each inner class is an
 * IActor, some through DlgActor, whose run methods take the HWrite activity from the touched
 * control or from FrameEngine. Each then opens a dialog, starts another activity for a result, or
 * calls the native WriteInterface with the document id. The classes share no fields; they reach
 * common objects through the FrameEngine and NativeInterface singletons and the activity. Several
 * run(Context, Command) paths act only outside print preview and free-draw mode, while the
 * run(IControl) paths do not test these modes. The inner classes are not static, so each instance
 * needs an enclosing InsertActor.
 */
package com.lordedor.office.hwrite.editor.hwritelib.actor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseIntArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.TableRowColCtrl;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.provider.FileProvider;
import com.lordedor.androidpc.common.utils.MimeUtils;
import com.lordedor.office.common.HspAccountManager;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.HWriteGestureEventHandler;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.ToolbarTabController;
import com.lordedor.office.hwrite.editor.hwritelib.action.FreeDrawAction;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.BookmarkDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.CommentDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.DateTimeFormatDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.HyperlinkDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.InsertCommentDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.InsertSymbolDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.InsertTableDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.PictureMadangDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.ToHanjaDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.TocDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.UpdateTocDlg;
import com.lordedor.office.hwrite.editor.hwritelib.utils.WriteAsyncTaskUtils;
import com.tf.ni.NativeInterface;
import com.tf.ni.Range;
import com.tf.thinkdroid.common.app.WriteAction;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.io.File;
import java.util.Locale;

/**
 * Holds one constant and one static helper, openInsertedFile, besides the actor classes; the
 * helper is static so it can be called without an actor instance.
 */
public class InsertActor {

    /**
     * Category added to the viewer intent; Android matches an activity only if its filter lists
     * every category of the intent, so only viewers declaring this category can receive it.
     */
    public static final String CATEGORY_VIEWER = "com.lordedor.intent.category.VIEWER";
    /**
     * Exports the selected embedded OLE object to a temporary file named after the current
     * document, then asks a viewer activity to open it through a content URI. If the native side
     * reports that the object could not be saved, the method returns without any message.
     */
    public static void openInsertedFile(HWrite activity) {

        String original_filePath = activity.getDocumentSessionManager().getFilename();

        // Cuts the name at its last dot, so "report.hwp" becomes "report"; a name with no dot
        // (index -1) is kept whole.
        int index = original_filePath.lastIndexOf(".");
        if (index >= 0) original_filePath = original_filePath.substring(0, index);
        // The object's own extension is added next, so base "report" with extension "xlsx" gives
        // <temp dir>/report.xlsx, not the document's extension.
        String tempFilePath = activity.getInsertObjectDlg().createTempFileDir() + "/" + original_filePath;
        WriteInterface actioner = activity.getWriteInterface();
        String ext = actioner.getSelectedOleExt(activity.getDocId(), true);
        tempFilePath += "." + ext;
        // Writes the selected object's data to tempFilePath; every later step, including the
        // launch, depends on this returning true.
        boolean isOleInfo = actioner.saveSelectedOleInfo(activity.getDocId(), tempFilePath);

        if (isOleInfo) {
            activity.SetActivityHided(true);
            File localFile = new File(tempFilePath);
            // The file is shared as a FileProvider content URI rather than a file path; the grant
            // flags set below give the receiving app access to exactly this URI.
            Uri uri = FileProvider.getUriForFile(activity, FileProvider.getAuthority(activity), localFile);
            String mime = MimeUtils.getMimeTypeFromExtension2(ext);
            // When no MIME type is known for the extension, presentation-like and spreadsheet-like
            // extensions fall back to the Lordedor MIME types. Any other unknown extension leaves
            // mime null or empty.
            if (mime == null || mime.isEmpty()) {
                if (ext.equalsIgnoreCase("show") || ext.equalsIgnoreCase("hsdt") || ext.equalsIgnoreCase("htheme")
                        || ext.equalsIgnoreCase("thmx") || ext.equalsIgnoreCase("pptx") || ext.equalsIgnoreCase("potx")) {
                    mime = "application/hshow";
                } else if (ext.equalsIgnoreCase("xltx") || ext.equalsIgnoreCase("xltm") || ext.equalsIgnoreCase("xlt")
                        || ext.equalsIgnoreCase("cell") || ext.equalsIgnoreCase("hcdt") || ext.equalsIgnoreCase("xlsx") ) {
                    mime = "application/hcell";
                }
            }
            // ACTION_VIEW plus the custom category narrows the candidates to viewers that declare
            // that category.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(CATEGORY_VIEWER);
            // URI grants apply to the intent's data, so the uri passed to setDataAndType is what
            // the viewer may read and write.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra("ExtraFlag", "TempFile");
            // setDataAndType is needed because setData alone clears the type and setType alone
            // clears the data; when mime is still null the intent carries the URI with no type.
            intent.setDataAndType(uri, mime);
            try {
                // InsertPictureFromGalleryActor uses this same request code, so the activity's
                // result handling receives both launches under one code.
                activity.startActivityForResult(intent, 24613);
            } catch (ActivityNotFoundException anfe) {
                // When no installed activity accepts the intent, a warning box with the
                // object-view error string is shown instead of a crash.
                activity.getMsgDialog(MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType,
                        activity.getResources().getString(R.string.IDS_ObjectViewError)).show();
            }
        }
    }

    /**
     * Button-driven entry to openInsertedFile; the command path does nothing and returns false.
     */
    public class OpenInsertedFileActor implements IActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {
            // The control must be a Button whose context is HWrite; any other control or context
            // makes the cast throw ClassCastException.
            HWrite activity = (HWrite) ((Button) control).getContext();
            InsertActor.openInsertedFile(activity);
            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Opens the activity's single insert-object dialog with itself as the actor; that same dialog
     * object supplies the temp directory used by openInsertedFile.
     */
    public class InsertObjectDlgActor extends DlgActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        @Override
        public boolean run() {
            // DlgActor.run() takes no control, so the activity comes from FrameEngine's frame
            // activity instead.
            HWrite activity = (HWrite) FrameEngine.getInstance().getFrameActivity();
            activity.getInsertObjectDlg().show(this);
            return false;
        }
    }

    /**
     * Switches the workspace to page 1 of the insert tab and keeps the Insert menu item
     * highlighted; the button path reports true, the command path only when the mode check passes.
     */
    public class InsertPictureDlgActor implements IActor {
        @Override
        public boolean run(IControl Control) {

            // The control must be a Button whose context is the HWrite activity;
            // doInsertPictureDlg casts it again.
            Context context = ((Button) Control).getContext();

            doInsertPictureDlg(context);

            // keep the Insert menu button selected
            Button itemButton = (Button) FrameEngine.getInstance().getFrame().getMenuBar().
                    getItemWorkspacePanel().findById(R.string.IDS_Insert);
            FrameEngine.getInstance().getFrame().getMenuBar().setSelectedControl(itemButton, false);

            return true;
        }

        public boolean run(Context context, Command command) {
            HWrite hwrite = (HWrite) context;
            // Outside print preview and free-draw mode the dialog work runs and true is returned;
            // in either mode nothing happens and false is returned.
            if (!hwrite.isPrintPreviewMode && !hwrite.getWriteView().isFreedrawMode()) {
                doInsertPictureDlg(context);
                return true;
            }
            return false;
        }

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        /**
         * Selects workspace index 0, builds the insert tab on demand, selects its page 1 and
         * redraws, then marks the Insert menu button as selected.
         */
        private void doInsertPictureDlg(Context context) {
            HWrite activity = (HWrite) context;

            ToolbarTabController workspaceHandler = activity.getWorkspaceHandler();
            workspaceHandler.frame.getWorkspace().setSelectIndex(0);

            // insertTab is created lazily; refreshInsertTab may still leave it null, which is why
            // the next block tests it again.
            if (workspaceHandler.insertTab == null) {
                workspaceHandler.refreshInsertTab();
            }

            if (workspaceHandler.insertTab != null) {
                workspaceHandler.insertTab.setSelectTabIndex(1);
                // invalidateView redraws the workspace so the tab switch shows at once.
                workspaceHandler.frame.getWorkspace().invalidateView();
            }

            MenuBar menuBar = FrameEngine.getInstance().getFrame().getMenuBar();
            if (menuBar != null) {
                // Here the button id is resolved from the "{IDS_Insert}" key through the string
                // manager; when no button matches, the menu selection is left as it was.
                Button button = (Button) menuBar.getItemWorkspacePanel().findById(
                        FrameEngine.getInstance().getStringManager().getIdByString(
                                menuBar.getViewContext(),
                                "{IDS_Insert}"
                        )
                );
                if (button != null)
                    menuBar.setSelectedControl(button, false);
            }
        }
    }

    /**
     * Opens the system image picker; the chosen image comes back through the activity's result
     * handling, not through this class.
     */
    public class InsertPictureFromGalleryActor implements IActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl Control) {

            // Pick picture from gallery
            Button button = (Button) Control;
            Intent intent = new Intent(Intent.ACTION_PICK);
            // ACTION_PICK with the "vnd.android.cursor.dir/image" type asks for one item from the
            // media provider's image list.
            intent.setType("vnd.android.cursor.dir/image");
            ((Activity) button.getContext()).startActivityForResult(intent,
                    24613);
            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Inserts a textbox by calling insertTextbox with 0 as its last argument;
     * InsertVertTextBoxActor runs the same steps with 4.
     */
    public class InsertHorizTextBoxActor implements IActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl Control) {
            Context context = ((Button) Control).getContext();
            doInsertHorizTextBox(context);
            return true;
        }


        public boolean run(Context context, Command command) {
            HWrite hwrite = (HWrite) context;
            if (!hwrite.isPrintPreviewMode && !hwrite.getWriteView().isFreedrawMode()) {
                doInsertHorizTextBox(context);
                return true;
            }
            return false;
        }


        private void doInsertHorizTextBox(Context context) {
            // A context that is not HWrite is ignored without any message.
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;
                // The keyboard is requested first, while the native insert is posted to the view's
                // message queue, so it runs after the current UI event has finished.
                activity.showSoftKeyboard();
                activity.getWriteView().post(
                        new Runnable() {
                            public void run() {
                                activity.getWriteInterface().insertTextbox(activity.getDocType(), activity.getDocId(), 0);
                                activity.getWriteView().setCaretHandlerVisible(true);
                                activity.changeToolBox();
                                // restartInput makes the input method drop its cached state for
                                // the write view and reconnect, so it sees the content changed by
                                // the insert.
                                activity.getInputMethodManager().restartInput(activity.getWriteView());
                            }
                        }
                );
            }
        }
    }

    /**
     * Same sequence as InsertHorizTextBoxActor but passing 4 to insertTextbox; only the button
     * path acts, the command path returns false.
     */
    public class InsertVertTextBoxActor implements IActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl Control) {
            Context context = ((Button) Control).getContext();
            // A context that is not HWrite is skipped, yet run still returns true.
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;
                activity.showSoftKeyboard();
                activity.getWriteView().post(
                        new Runnable() {
                            public void run() {

                                activity.getWriteInterface().insertTextbox(activity.getDocType(), activity.getDocId(), 4);

                                activity.getWriteView().setCaretHandlerVisible(true);
                                activity.changeToolBox();
                                activity.getInputMethodManager().restartInput(activity.getWriteView());
                            }
                        }
                );
            }
            return true;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

    }

    /**
     * Inserts a comment in one of three ways chosen by the stored balloonHelpOption preference.
     */
    public class InsertMemoDlgActor extends DlgActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        @Override
        public boolean run() {
            HWrite activity = (HWrite) FrameEngine.getInstance().getFrameActivity();
            WriteInterface actioner = (WriteInterface) NativeInterface.getInstance();
            actioner.isTracking(activity.getDocId());
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
            // A missing preference falls back to 2.
            int balloonHelpOption = settings.getInt("balloonHelpOption", 2);

            boolean use_alert = false;
            boolean show_comments_tab = false;
            // Option 0 sets use_alert, option 1 sets show_comments_tab, and 2 or any other value
            // leaves both false.
            switch (balloonHelpOption) {
                case 0: {
                    use_alert = true;
                    show_comments_tab = false;
                    break;
                }

                case 1: {
                    use_alert = false;
                    show_comments_tab = true;
                    break;
                }
                case 2:
                default: {
                    use_alert = false;
                    show_comments_tab = false;
                    break;
                }
            }

            // The account user name is passed as both name arguments of insertComment.
            String authorName = HspAccountManager.getUserName();

            // With option 1, InsertCommentDlg is shown and insertComment is called with false as
            // the last argument.
            if (show_comments_tab) {
                new InsertCommentDlg().show(this);
                actioner.insertComment(activity.getDocId(), authorName, authorName, "",
                        false);
            } else if (use_alert) {
                actioner.insertComment(activity.getDocId(), authorName, authorName, "",
                        true);

            } else {
                // With option 2 or any other value, only InsertCommentDlg is shown and no comment
                // is inserted here.
                new InsertCommentDlg().show(this);
            }
            return false;
        }
    }

    /**
     * Jumps to the comment picked in the menu's memo list, clears that list's selection and opens
     * CommentDlg.
     */
    public class ShowAllMemoListActor extends DlgActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        @Override
        public boolean run() {
            HWrite activity = (HWrite) FrameEngine.getInstance().getFrameActivity();

            // The list is found by resolving "{IDC_LIST_ShowAllMemoList}" to an id and searching
            // the menu bar; the cast requires the found control to be a List.
            int total_id = FrameEngine.getInstance().getStringManager().getIdByString(activity,
                    "{IDC_LIST_ShowAllMemoList}");
            MenuBar menu = FrameEngine.getInstance().getFrame().getMenuBar();
            List list = (List) menu.findById(total_id);


            WriteInterface actioner = (WriteInterface) NativeInterface.getInstance();
            int idx = list.getSelectedIndex();
            // List rows are 0-based while goToWhatNumber gets a 1-based number: selecting index 2
            // passes 3, and no selection (-1) passes 0.
            actioner.goToWhatNumber(activity.getDocType(), activity.getDocId(), 5, idx + 1, 0);
            // Reset to -1 after use, as both chart list actors below also do.
            list.setSelectedIndex(-1);

            new CommentDlg().show(this,false);
            return false;
        }
    }

    /**
     * Writes the button's checked state to the document as header/footer option 0.
     */
    public class DifferentFirstPageActor implements IActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {
            Button checkcontrol = (Button) control;
            Context context = ((Button) control).getContext();
            if (context instanceof HWrite) {
                HWrite activity = (HWrite) context;
                WriteInterface actioner = (WriteInterface) NativeInterface.getInstance();
                boolean checked = checkcontrol.getChecked();
                // The active gesture handler must be an HWriteGestureEventHandler; its toolbox
                // flag is set before the native option changes.
                HWriteGestureEventHandler writeGestureEventHandler = (HWriteGestureEventHandler) activity.getEventController().getActiveHandler();
                writeGestureEventHandler.setShowHdrFtrToolBox(true);
                actioner.changeHeaderFooterOption(activity.getDocId(),
                        0, checked);
            }
            return true;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

    }

    /**
     * Same as DifferentFirstPageActor but writes the checked state as option 1.
     */
    public class DifferentOddAndEvenActor implements IActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {
            Button checkcontrol = (Button) control;
            Context context = ((Button) control).getContext();
            if (context instanceof HWrite) {
                HWrite activity = (HWrite) context;
                WriteInterface actioner = (WriteInterface) NativeInterface.getInstance();
                boolean checked = checkcontrol.getChecked();
                HWriteGestureEventHandler writeGestureEventHandler = (HWriteGestureEventHandler) activity.getEventController().getActiveHandler();
                writeGestureEventHandler.setShowHdrFtrToolBox(true);
                actioner.changeHeaderFooterOption(activity.getDocId(),
                        1, checked);
            }
            return true;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

    }

    /**
     * Inserts a chart whose type is looked up from the selected row, then refreshes the toolbox,
     * clears the selection and hides the keyboard.
     */
    public class InsertWriteChartListActor implements IActor {
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {
            List list = (List) control;
            HWrite hwrite = (HWrite) list.getContext();
            WriteInterface actioner = (WriteInterface) NativeInterface.getInstance();
            // Row 0 or no selection (-1) gives type 0, which is still passed on to insertChart.
            int chartType = getChartType(list.getSelectedIndex());
            actioner.insertChart(hwrite.getDocType(), hwrite.getDocId(), chartType);
            hwrite.changeToolBox();
            list.setSelectedIndex(-1);
            hwrite.hanldeSoftKeyboard(false);
            return true;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        // list positions 1..11 map to native chart types; anything else is 0
        private int getChartType(int select) {
            int type = 0;
            // Example: row 3 reads arrayChartType[2] = 7, row 11 reads 39, and row 12 is past the
            // table and leaves 0.
            int[] arrayChartType = {1, 13, 7, 8, 26, 20, 23, 37, 31, 32, 39};
            if (select >= 1 && select <= arrayChartType.length) {
                type = arrayChartType[select - 1];
            }
            return type;
        }
    }

    /**
     * Serves several chart lists with one actor: the list's view id picks a family number 0 to 5
     * and the selected row picks the variant.
     */
    public class InsertChartListActor implements IActor {

        private final String HORIZBARID = "{IDC_HorizBarChart}";
        private final String VERTBARID = "{IDC_VertBarChart}";
        private final String LINEID = "{IDC_LineChart}";
        private final String PIEID = "{IDC_PieChart}";
        private final String SCATTERID = "{IDC_ScatterChart}";
        private final String ETCID = "{IDC_EtcChart}";
        /**
         * Keyed by the view id resolved from each list's string key and valued by family number;
         * filled once in the constructor and only read afterwards.
         */
        private SparseIntArray chartMap = new SparseIntArray();

        /**
         * Ids are resolved when the actor is built, so FrameEngine must already have a frame
         * activity and a string manager at construction time. SparseIntArray.append behaves like
         * put when a key is not larger than those already present, so the order of the resolved
         * ids does not matter.
         */
        public InsertChartListActor() {
            Activity activity = FrameEngine.getInstance().getFrameActivity();
            StringManager manager = FrameEngine.getInstance().getStringManager();
            chartMap.append(
                    manager.getIdByString(activity, HORIZBARID),
                    0);
            chartMap.append(
                    manager.getIdByString(activity, VERTBARID),
                    1);
            chartMap.append(
                    manager.getIdByString(activity, LINEID),
                    2);
            chartMap.append(
                    manager.getIdByString(activity, PIEID),
                    3);
            chartMap.append(
                    manager.getIdByString(activity, SCATTERID),
                    4);
            chartMap.append(
                    manager.getIdByString(activity, ETCID),
                    5);
        }

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {
            final List list = (List) control;
            if (list == null)
                return false;

            // A control with view id 0 cannot be looked up in the map and is rejected.
            if (control.getViewId() == 0)
                return false;

            int base = chartMap.get(control.getViewId());
            // -1 means no row is chosen, and the call then ends with false.
            final int selectedIndex = list.getSelectedIndex();
            if (base == -1 || selectedIndex == -1)
                return false;

            final HWrite write = (HWrite) list.getContext();
            // chart family in the hundreds, list position in the units
            final int chartType = base * 100 + selectedIndex;

            // Example: family 3 with row 2 gives 3 * 100 + 2 = 302. The first Runnable does the
            // native insert and the second refreshes the toolbox and clears the list; when and on
            // which thread each runs is decided by WriteAsyncTaskUtils. list and write are final
            // so both anonymous Runnables can capture them.
            WriteAsyncTaskUtils.runWithProgress(write, null, new Runnable() {
                @Override
                public void run() {
                    WriteInterface actioner = (WriteInterface) NativeInterface.getInstance();
                    actioner.insertChart(write.getDocType(), write.getDocId(), chartType);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    write.changeToolBox();
                    list.setSelectedIndex(-1);
                }
            });
            return true;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

    }

    public class InsertWordshopDlgActor implements IActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {

            Context context = ((Button) control).getContext();
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setMessage("InsertWordshopDlg");
            dialog.show();
            return true;
        }

        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Like the other dialog actors here, each run creates a new dialog instance, so no dialog
     * state carries over between invocations.
     */
    public class DateTimeFormatDlgActor extends DlgActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        @Override
        public boolean run() {

            new DateTimeFormatDlg().show(this);
            return false;
        }
    }

    public class BookmarkDlgActor extends DlgActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        @Override
        public boolean run() {
            new BookmarkDlg().show(this);
            return false;
        }
    }

    public class TableOfContentsDlgActor extends DlgActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        @Override
        public boolean run() {
            new TocDlg().show(this);
            return false;
        }
    }

    /**
     * Calls changeNotes only when the caret is inside a note; elsewhere the button does nothing
     * but still returns true.
     */
    public class ToggleAnnotationActor implements IActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {
            Context context = ((Button) control).getContext();
            HWrite hwrite = (HWrite) context;
            WriteInterface actioner = (WriteInterface) NativeInterface.getInstance();
            if (actioner.isCaretInNote(hwrite.getDocId())) {
                actioner.changeNotes(hwrite.getDocId());
            }
            return true;
        }

        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Opens ToHanjaDlg only under a Korean default locale and only when the dialog finds text and
     * candidates for it; otherwise a warning is shown or, for the locale and engine checks, false
     * is returned silently.
     */
    public class ToHanjaDlgActor extends DlgActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        @Override
        public boolean run() {
            // Only Locale.KOREA (ko_KR) and Locale.KOREAN (ko) pass, because Locale.equals
            // compares every field; any other default returns false with no message.
            if (!Locale.getDefault().equals(Locale.KOREA) && !Locale.getDefault().equals(Locale.KOREAN))
                return false;

            if (FrameEngine.getInstance() == null)
                return false;

            HWrite activity = (HWrite) FrameEngine.getInstance().getFrameActivity();

            WriteEditorView WV = activity.getWriteEditorView();

            // Any open composition is committed first, so the text the dialog reads includes
            // characters the input method was still composing.
            if (WV.getInputConnection().isComposing())
                WV.getInputConnection().finishComposingText();

            try {
                ToHanjaDlg dlg = new ToHanjaDlg();
                String source = dlg.getText();
                // An empty or null source and a failed candidate lookup are both turned into
                // exceptions so that one catch block shows the same error.
                if (null == source || source.isEmpty()) {
                    throw new IllegalStateException();
                }

                if (false == dlg.findHanjaStrList(source)) {
                    throw new IllegalStateException();
                }

                dlg.show(this);
                return true;
            } catch (Throwable throwable) {
                String msg = activity.getResources().getString(
                        R.string.Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_TRANS_HANJA_ERROR_MSG);
                String title = activity.getResources().getString(R.string.IDS_LordedorOffice);
                activity.getMsgDialog(MessageBox.MessageBoxCategory.OkCategory,
                        MessageBox.MessageBoxIconType.WarningType,
                        title,
                        msg
                ).show();
                return false;
            }
        }
    }

    /**
     * A Button opens InsertTableDlg, while a TableRowColCtrl grid inserts a table of the picked
     * size directly without a dialog.
     */
    public class InsertTableDlgActor extends DlgActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            // init is called for every control before the type test, including controls that match
            // neither branch.
            init(control);
            if (control instanceof Button) {
                run();
            } else if (control instanceof TableRowColCtrl) {
                TableRowColCtrl table = (TableRowColCtrl) control;
                final HWrite activity = (HWrite) table.getContext();
                WriteEditorView view = activity.getWriteView();
                int colCount = table.getColCount();
                int rowCount = table.getRowCount();

                // While the input method is composing, the composing text is dropped and the
                // selection collapsed to its end, e.g. a range 10..14 becomes 14..14, so the table
                // goes in at one point instead of over a range.
                if (view.getInputConnection().isComposing()) {
                    view.getInputConnection().clearComposingText();
                    Range range = new Range();
                    activity.getWriteInterface().getRange(activity.getDocId(), range);
                    activity.getWriteInterface().setRange(activity.getDocId(), range.mEnd, range.mEnd);
                }

                // insertTable takes rows before columns, the reverse of the order they were read
                // from the grid.
                activity.getWriteInterface().insertTable(activity.getDocId(), rowCount, colCount);
                activity.showSoftKeyboard();
                activity.changeToolBox();
            }
            return true;

        }

        @Override
        public boolean run() {

            new InsertTableDlg().show(this);
            return true;
        }

        /**
         * Outside print preview and free-draw mode, DlgActor handles the command first and then
         * the dialog opens; in either mode the method returns false.
         */
        public boolean run(Context context, Command command) {
            HWrite hwrite = (HWrite) context;
            if (!hwrite.isPrintPreviewMode && !hwrite.getWriteView().isFreedrawMode()) {
                super.run(context, command);
                return run();
            }
            return false;
        }

    }

    /**
     * Opens a new TocDlg in the same way as TableOfContentsDlgActor.
     */
    public class EditTableOfContentsActor extends DlgActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        @Override
        public boolean run() {
            TocDlg dlg = new TocDlg();
            dlg.show(this);
            return false;
        }
    }

    /**
     * Removes the table of contents at once through the native side, with no dialog or
     * confirmation.
     */
    public class RemoveTocActor implements IActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {
            Button btn = (Button) control;
            Context context = btn.getContext();
            HWrite activity = (HWrite) context;
            WriteInterface actioner = (WriteInterface) NativeInterface.getInstance();
            actioner.removeTOC(activity.getDocId());
            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * The dialog is built with the context held by DlgActor, so that context must be set before
     * run() is called.
     */
    public class InsertSymbolDlgActor extends DlgActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        @Override
        public boolean run() {
            new InsertSymbolDlg(getContext()).show(this, true);
            return true;
        }

        /**
         * Same guarded command path as InsertTableDlgActor: DlgActor handles the command first,
         * then run() opens the dialog.
         */
        public boolean run(Context context, Command command) {
            HWrite hwrite = (HWrite) context;
            if (!hwrite.isPrintPreviewMode && !hwrite.getWriteView().isFreedrawMode()) {
                super.run(context, command);
                return run();
            }
            return false;
        }
    }

    public class InsertPictureMadangDlgActor implements IActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {

            Context context = ((Button) control).getContext();
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setMessage("InsertPictureMadangDlg");
            dialog.show();
            return true;

        }

        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Clipart is served by PictureMadangDlg, a real dialog, unlike the actor above named after it.
     */
    public class InsertClipartDlgActor extends DlgActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        @Override
        public boolean run() {
            new PictureMadangDlg().show(this);
            return false;
        }
    }

    /**
     * Starts a camera app to take a photo into a file URI prepared by the activity, storing that
     * URI and its file on the activity for when the result comes back.
     */
    public class CameraActor implements IActor {
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {

            HWrite activity = (HWrite)((Button)control).getContext();

            Intent cameraCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri fileUri = activity.makeCameraImageFileUri();
            // When makeCameraImageFileUri returns null, no EXTRA_OUTPUT is set and nothing is
            // stored, yet the capture still starts; a camera app then returns only a small bitmap
            // in the result extras.
            if (fileUri != null)
            {
                cameraCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        fileUri);
                activity.setCameraUri(fileUri);
                // The file path is read back from the content resolver through getPathFromUri.
                File file = new File(getPathFromUri(fileUri));
                activity.setCurrentImageFile(file);
            }

            // start the image capture Intent
            try {
                activity.SetActivityHided(true);
                // This request code differs from the 24613 used for the picker and object viewer,
                // so the result handling can tell the camera result apart.
                activity.startActivityForResult(cameraCaptureIntent,
                        8888207);
                // Trackers are hidden only after the launch returned without error; an exception
                // skips this step and is only logged.
                activity.getWriteView().setVisibleTrackers(false);

            } catch (Exception e) {
                Log.w("CameraActor", e.getMessage(), e);
            }
            return true;
        }

        /**
         * Reads the DATA column of the first row returned for the URI; returns null when the frame
         * has no activity.
         */
        public String getPathFromUri(Uri contentUri) {

            String path = "";

            HWrite activity = (HWrite) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return null;

            Cursor cur = activity.getContentResolver().query(contentUri, null, null, null, null);
            // On a fresh cursor positioned before the first row, moveToNext moves to that first
            // row.
            cur.moveToNext();

            int idx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            path = cur.getString(idx);

            cur.close();

            return path;
        }

        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Deletes the hyperlink at the selection, then collapses the selection to its start, e.g.
     * 20..35 becomes 20..20.
     */
    public class RemoveHyperlinkActor implements IActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {
            Button btn = (Button) control;
            Context context = btn.getContext();
            if (context instanceof HWrite) {
                HWrite hwrite = (HWrite) context;
                WriteInterface actioner = (WriteInterface) NativeInterface.getInstance();
                actioner.deleteHyperlink(hwrite.getDocType(), hwrite.getDocId());
                Range r = new Range();
                actioner.getRange(hwrite.getDocId(), r);
                actioner.setRange(hwrite.getDocId(), r.mStart, r.mStart);
            }
            return true;
        }

        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Same guarded command path as InsertSymbolDlgActor, opening HyperlinkDlg.
     */
    public class HyperlinkDlgActor extends DlgActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        @Override
        public boolean run() {
            HyperlinkDlg dlg = new HyperlinkDlg();
            dlg.show(this);

            return true;
        }

        public boolean run(Context context, Command command) {
            HWrite hwrite = (HWrite) context;
            if (!hwrite.isPrintPreviewMode && !hwrite.getWriteView().isFreedrawMode()) {
                super.run(context, command);
                return run();
            }
            return false;
        }
    }

    /**
     * Turns on footer editing by passing false as the last flag of enableHeaderFooter, where
     * HeaderActor passes true; both then show the keyboard and switch the toolbox with both flags
     * true.
     */
    public class FooterActor implements IActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {
            Button btn = (Button) control;
            Context context = btn.getContext();
            if (context instanceof AbstractWriteActivity) {
                HWrite hwrite = (HWrite) context;
                WriteInterface actioner = (WriteInterface) NativeInterface.getInstance();
                actioner.enableHeaderFooter(hwrite.getDocId(), true, false);
                hwrite.showSoftKeyboard();
                hwrite.changeToolBox(true, true);
            }
            return true;
        }

        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Both entry points share the private run(Context): the button path returns true and the
     * command path false. Unlike the other command paths here, this one does not test print
     * preview or free-draw mode.
     */
    public class HeaderActor implements IActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {
            run(((Button) control).getContext());
            return true;
        }

        public boolean run(Context context, Command command) {
            run(context);
            return false;
        }

        private void run(Context context) {
            if (context instanceof AbstractWriteActivity) {
                HWrite hwrite = (HWrite) context;
                WriteInterface actioner = (WriteInterface) NativeInterface.getInstance();
                actioner.enableHeaderFooter(hwrite.getDocId(), true, true);
                hwrite.showSoftKeyboard();
                hwrite.changeToolBox(true, true);
            }
        }
    }

    public class InsertHeaderFooterActor extends DlgActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        @Override
        public boolean run() {
            return true;
        }
    }

    public class TogglePageNumberActor implements IActor {

        int position = 0;

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {
            doTogglePageNumber(((Button) control).getContext());
            return true;
        }

        public boolean run(Context context, Command command) {
            HWrite hwrite = (HWrite) context;
            if (!hwrite.isPrintPreviewMode && !hwrite.getWriteView().isFreedrawMode()) {
                doTogglePageNumber(context);
                return true;
            }
            return false;
        }

        private void doTogglePageNumber(Context context) {

        }

    }

    /**
     * Like the header/footer option actors, sets the gesture handler's toolbox flag before the
     * native page-number call; returns false.
     */
    public class NoPageNumberActor implements IActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {
            Context context = ((Button) control).getContext();
            WriteInterface actioner = (WriteInterface) NativeInterface.getInstance();
            HWrite activity = (HWrite) context;
            HWriteGestureEventHandler writeGestureEventHandler = (HWriteGestureEventHandler) activity.getEventController().getActiveHandler();
            writeGestureEventHandler.setShowHdrFtrToolBox(true);
            actioner.applyPageNumber(((AbstractWriteActivity) context).getDocId(), true, -1, false, 0);
            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Starts free drawing through the activity's FreeDrawAction, then refreshes the toolbox and
     * view, hides the bars and stops the caret.
     */
    public class InsertFreeDrawActor implements IActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {
            HWrite activity = (HWrite) ((Button) control).getContext();
            FreeDrawAction action = activity.getInsertFreeDrawingAction();
            activity.getWriteView().setVisibleTrackers(false);
            action.action(new WriteAction.ActionArgs());
            activity.changeToolBox();
            activity.getUpdateManager().updateView(1);

            // hide all panel
            Frame frame = FrameEngine.getInstance().getFrame();
            frame.showToolBar(false);
            frame.showStatusBar(false);
            // Phone UI and the new tablet UI keep the workspace visible; every other skin hides it
            // as well.
            if (!control.getSkin().isPhoneUI() && !control.getSkin().isTabletNewUI())
                frame.showWorkspace(false);

            // hide caret
            Caret caret = activity.getWriteEditorView().getCaret();
            caret.stop();
            caret.setEnabled(false);
            return true;
        }

        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Inserts a footnote only when the caret is in the body text, then sends two status updates
     * and refreshes the view; both entry points return false.
     */
    public class InsertFootnoteActor implements IActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {
            doInsertFootnote(((Button) control).getContext());
            return false;
        }

        public boolean run(Context context, Command command) {

            HWrite hwrite = (HWrite) context;
            if (!hwrite.isPrintPreviewMode && !hwrite.getWriteView().isFreedrawMode()) {
                doInsertFootnote(context);
            }
            return false;
        }

        private void doInsertFootnote(Context context) {

            WriteInterface actioner = (WriteInterface) NativeInterface.getInstance();
            HWrite hwrite = (HWrite) context;
            int docId = hwrite.getDocId();

            if (actioner.isCaretInBody(docId)) {

                actioner.insertFootnote(docId);
                // The two status codes are sent in this order before updateView;
                // InsertEndnoteActor uses the same sequence.
                hwrite.getWriteStatusManager().updateUIStatus(-2222);
                hwrite.getWriteStatusManager().updateUIStatus(-1111);
                hwrite.getUpdateManager().updateView(1);
            }
        }
    }

    /**
     * Mirrors InsertFootnoteActor but calls insertEndnote; the body-text check and the refresh
     * sequence are the same.
     */
    public class InsertEndnoteActor implements IActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {
            doInsertEndnote(((Button) control).getContext());
            return false;
        }

        public boolean run(Context context, Command command) {
            HWrite hwrite = (HWrite) context;
            if (!hwrite.isPrintPreviewMode && !hwrite.getWriteView().isFreedrawMode()) {
                doInsertEndnote(context);
            }
            return false;
        }

        private void doInsertEndnote(Context context) {

            WriteInterface actioner = (WriteInterface) NativeInterface.getInstance();
            HWrite hwrite = (HWrite) context;
            if (actioner.isCaretInBody(hwrite.getDocId())) {
                actioner.insertEndnote(((AbstractWriteActivity) context).getDocId());
                hwrite.getWriteStatusManager().updateUIStatus(-2222);
                hwrite.getWriteStatusManager().updateUIStatus(-1111);
                hwrite.getUpdateManager().updateView(1);
            }
        }
    }

    public class HeaderFooterDlgActor implements IActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {
            doHeaderFooterDlg(((Button) control).getContext());
            return true;
        }

        public boolean run(Context context, Command command) {
            HWrite hwrite = (HWrite) context;
            if (!hwrite.isPrintPreviewMode && !hwrite.getWriteView().isFreedrawMode()) {
                doHeaderFooterDlg(context);
                return true;
            }
            return false;
        }

        private void doHeaderFooterDlg(Context context) {
        }

    }

    /**
     * Opens UpdateTocDlg with itself as the actor; any change to the table of contents is left to
     * that dialog.
     */
    public class UpdateTocActor extends DlgActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        @Override
        public boolean run() {
            UpdateTocDlg dlg = new UpdateTocDlg();
            dlg.show(this);
            return false;
        }
    }

    public class AddTextActor implements IActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {
            List list = (List) control;
            HWrite hwrite = (HWrite) list.getContext();
            WriteInterface actioner = (WriteInterface) NativeInterface.getInstance();
            int selectIdx = list.getSelectedIndex();
            // Row 0 passes level 9, and rows 1 to 9 pass row - 1, so row 1 gives 0 and row 9 gives
            // 8; no selection (-1) or rows above 9 change nothing.
            if (selectIdx == 0) {
                actioner.changeParagraphOutlineLevel(hwrite.getDocId(), 9);
            } else if (selectIdx > 0 && selectIdx <= 9) {
                int newLevel = selectIdx - 1;
                actioner.changeParagraphOutlineLevel(hwrite.getDocId(), newLevel);
            }
            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

    }

    /**
     * Applies the same row-to-outline-level mapping as AddTextActor, read from a Combo instead of
     * a List.
     */
    public class AddTextComboActor implements IActor {

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(IControl control) {
            Combo combo = (Combo) control;
            HWrite hwrite = (HWrite) combo.getContext();
            WriteInterface actioner = (WriteInterface) NativeInterface.getInstance();
            int selectIdx = combo.getSelectedIndex();
            if (selectIdx == 0) {
                actioner.changeParagraphOutlineLevel(hwrite.getDocId(), 9);
            } else if (selectIdx > 0 && selectIdx <= 9) {
                int newLevel = selectIdx - 1;
                actioner.changeParagraphOutlineLevel(hwrite.getDocId(), newLevel);
            }
            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

    }

}
