/*
 * Holds the word processor's edit and formatting command handlers as inner IActor or DlgActor
 * classes. Each handler turns a control event into calls on the native WriteInterface, using the
 * HWrite document's id and type. Longer edits go through WriteAsyncTaskUtils.runWithProgress with
 * a work runnable and an optional follow-up runnable, and paste runs its own AsyncTask. Several
 * run(Context, Command) paths refuse print preview and free-draw mode before sharing a helper with
 * run(IControl). Handlers share two static fields and the APPLY_TO and SHADING_COLOR preferences,
 * and tab combos and spins find their partner control by string id.
 */
package com.lordedor.office.hwrite.editor.hwritelib.actor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.Toast;

import com.lordedor.androidpc.common.CommonUtils;
import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.DialogManager;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.UndoRedoCtrl;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.HWriteGestureEventHandler;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.FindDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.GoToDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.ReplaceDlg;
import com.lordedor.office.hwrite.editor.hwritelib.spellchecker.SpellingDlg;
import com.lordedor.office.hwrite.editor.hwritelib.spellchecker.SpellingViewManager;
import com.lordedor.office.hwrite.editor.hwritelib.utils.WriteAsyncTaskUtils;
import com.lordedor.office.hwrite.editor.hwritelib.view.FindReplacePanel;
import com.tf.common.util.UnitConverter;
import com.tf.ni.HyperlinkInfo;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.recognize.RecognizeView;
import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.ui.IWriteUIManager;
import com.tf.thinkdroid.write.ni.ui.ParagraphFormatStatus;
import com.tf.thinkdroid.write.ni.ui.RunFormatStatus;
import com.tf.thinkdroid.write.ni.util.WriteClipboardUtils;
import com.tf.thinkdroid.write.ni.util.WriteEditorClipboardUtils;
import com.tf.thinkdroid.write.ni.util.WriteUtils;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.viewer.DocumentSessionManager;
import com.tf.thinkdroid.write.ni.WriteConstants;

import java.io.File;

/**
 * The outer class keeps no per-instance state; it holds only the static fields and the preference
 * key names. Every actor is a non-static inner class, so creating one needs an EditActor instance.
 */
public class EditActor {
    /**
     * Preference key for where shading goes: 0 text, 1 paragraph, 2 cell, 3 table. The apply-to
     * combo and the apply-to buttons write it; the shading button, picker and delete actors read
     * it with text as the default.
     */
    private static final String APPLY_TO = "ShadingApplyTo";
    /**
     * Preference key for the last picked shading colour. ShadingColorPickerActor writes the picker
     * colour here, and DeleteShadingActor resets it to 0.
     */
    private static final String SHADING_COLOR = "ShadingColor";
    /**
     * Static, so every EditActor instance shares it. It holds the highlight list index last chosen
     * or previewed and is -1 after DeleteHighlightActor. It starts at 0 as a Java static int.
     * HighlightButtonActor compares against it to decide between applying and clearing.
     */
    public static int LAST_HIGHTING_INDEX;
    /**
     * Static underline type last applied through UnderlineListActor.run. It starts at 2, the same
     * value getUnderlineType returns for list index 0. Preview and UnderlineStyleListActor never
     * update it.
     */
    public static int mUnderlineType = 2;

    /**
     * Undoes the most recent step in the native document. When a new file's story length comes
     * back as 1 afterwards, the file is marked unmodified again.
     */
    public class UndoActor implements IActor {

        /**
         * Button entry point. It returns true even when runImpl does nothing because the context
         * is not an HWrite or the activity is laying out.
         */
        public boolean run(IControl ctrl) {
            runImpl(((Button) ctrl).getContext());
            return true;
        }

        private void runImpl(final Context context) {
            // Any other kind of context is ignored without a message.
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;
                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

                // A click during layout is dropped, not queued, so the user has to press undo
                // again once layout ends.
                if (activity.isLayouting()) {
                    return;
                } else {
                    WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                        @Override
                        public void run() {

                            int docId = activity.getDocId();
                            // Passes -1 as the index argument, where UndoListActor passes the
                            // picked list position plus one. The same -1 and true pattern is used
                            // by RedoActor.
                            writeInterface.undo(activity.getDocType(), docId, -1, true);

                            // Measured after the undo so it reflects the document the undo
                            // produced, not the one before it.
                            final boolean isSingleStory = writeInterface.getStoryLength(docId) == 1;
                            DocumentSessionManager sessionManager = activity.getDocumentSessionManager();
                            // Only a new file whose story length is 1 is reset to unmodified. An
                            // existing file keeps its modified flag even if every edit has been
                            // undone.
                            if (sessionManager.isNewFile() && isSingleStory == true) {
                                sessionManager.setModified(false);
                            }
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            // The follow-up runnable hides the soft keyboard once runWithProgress
                            // has finished the undo work.
                            activity.hideSoftKeyboard();
                        }
                    });
                } //else
            }
        }

        @Override
        public boolean run(Context context, Command command) {
            HWrite hWrite = (HWrite) context;
            if (hWrite.isPrintPreviewMode || hWrite.getWriteView().isFreedrawMode()) {
                return false;
            } else {
                runImpl(context);
                return false;
            }
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Undoes several steps in one call, up to the entry the user picked in an UndoRedoCtrl history
     * list.
     */
    public class UndoListActor implements IActor {

        /**
         * Returns false once runImpl has been called, unlike the single-step UndoActor, which
         * returns true.
         */
        public boolean run(IControl ctrl) {

            runImpl(ctrl);

            return false;
        }

        private void runImpl(IControl ctrl) {
            UndoRedoCtrl undoRedoCtrl = (UndoRedoCtrl) ctrl;
            // The control's context is cast straight to HWrite without the instanceof check the
            // other undo and redo actors do.
            final HWrite activity = (HWrite) undoRedoCtrl.getContext();
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            if (activity.isLayouting()) {
                return;
            } else {
                // Read and captured as final before the runnable is built, so the work uses the
                // position that was selected when the list fired.
                final int selectedUndoIndex = undoRedoCtrl.getSelectedIndex();

                WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                    @Override
                    public void run() {
                        // Sends the selected position plus one, so the native side gets a 1-based
                        // position. For example, the first entry (index 0) sends 1 and the third
                        // entry (index 2) sends 3.
                        writeInterface.undo(activity.getDocType(), activity.getDocId(), selectedUndoIndex + 1, true);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        activity.hideSoftKeyboard();
                    }
                });
            } //else
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Redo counterpart of UndoActor, with the same layout guard, progress wrapper and keyboard
     * hiding.
     */
    public class RedoActor implements IActor {

        public boolean run(IControl ctrl) {
            runImpl(((Button) ctrl).getContext());
            return true;
        }

        private void runImpl(final Context context) {
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;
                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                if (activity.isLayouting()) {
                    return;
                } else {
                    WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {

                        @Override
                        public void run() {
                            // Uses the same -1 index as UndoActor. No story-length check follows,
                            // so redo never resets the modified flag.
                            writeInterface.redo(activity.getDocType(), activity.getDocId(), -1, true);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            activity.hideSoftKeyboard();
                        }
                    });
                } //else
            }
        }

        /**
         * Refuses print preview and free-draw mode, and returns false whether or not the redo was
         * started.
         */
        public boolean run(Context context, Command command) {
            HWrite hWrite = (HWrite) context;
            if (hWrite.isPrintPreviewMode || hWrite.getWriteView().isFreedrawMode()) {
                return false;
            } else {
                runImpl(context);
                return false;
            }
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Cuts the current range through cutContents behind a progress dialog with a localized
     * message. Afterwards it restarts the caret and swaps the toolbox if one is visible.
     */
    public class CutActor implements IActor {
        private ProgressDialog mProgressDialog;

        public boolean run(IControl ctrl) {
            runImpl(((Button) ctrl).getContext());

            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            HWrite hWrite = (HWrite) context;
            if (hWrite.isPrintPreviewMode || hWrite.getWriteView().isFreedrawMode()) {
                return false;
            } else {
                runImpl(context);
                // The popup is closed even when runImpl returned early because of the caret or IME
                // guards.
                FrameEngine.getInstance().closePopup();
                return false;
            }
        }

        private void runImpl(Context context) {
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;
                final WriteInterface writeInterface = activity.getWriteInterface();

                // A true hasCaret result ends the call before any cut, so cutting needs a state
                // other than a plain caret.
                if (writeInterface.hasCaret(activity.getDocId())) {
                    return;
                }
                // Finish an ongoing IME composition instead of cutting
                if (activity.getWriteView().getInputConnection().isComposing()) {
                    // During an active IME composition, the composition is committed and input
                    // restarted instead of cutting. The user must trigger the cut again
                    // afterwards.
                    activity.getWriteView().getInputConnection().finishComposingText();
                    // Restarting input makes the input method pick up the committed text; the view
                    // is the one the composition belonged to.
                    InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService((Context.INPUT_METHOD_SERVICE));
                    inputMethodManager.restartInput(activity.getWriteView());
                    return;
                }

                // Follow-up after the cut. If the document now has a caret, it is restarted when
                // inactive. If the current toolbox is showing, changeToolBox lets the activity
                // pick a toolbox for the new state.
                Runnable afterCut = new Runnable() {

                    @Override
                    public void run() {
                        if (writeInterface.hasCaret(activity.getDocId()) == true) {
                            WriteEditorView writeEditorView = activity.getWriteView();
                            if (!writeEditorView.getCaret().isActive()) {
                                writeEditorView.getCaret().start();
                            }
                        }
                        Frame frame = FrameEngine.getInstance().getFrame();
                        if (frame.getCurrentToolBox().isShown()) {
                            activity.changeToolBox();
                        }
                    }
                };

                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        // The document type and id are read from the activity when the runnable
                        // runs, not when it is created.
                        writeInterface.cutContents(activity.getDocType(), activity.getDocId());
                    }
                };
                // Progress text for the cut; copy uses IDS_Copying, and delete, undo and redo pass
                // null.
                String loadingMsg = activity.getResources().getString(R.string.IDS_Cutting);
                WriteAsyncTaskUtils.runWithProgress(activity, loadingMsg, runnable, afterCut);

            } //if
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Copies the current range through copyContents. It uses the same caret and IME guards as cut,
     * but has no follow-up runnable and never closes a popup.
     */
    public class CopyActor implements IActor {
        private ProgressDialog mProgressDialog;

        public boolean run(IControl ctrl) {
            doCopy(((Button) ctrl).getContext());
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            HWrite hWrite = (HWrite) context;
            if (hWrite.isPrintPreviewMode || hWrite.getWriteView().isFreedrawMode() || hWrite.getWriteInterface().isInEmptyMathContainer(hWrite.getDocId())) {
                return false;
            } else {
                doCopy(context);
                return true;
            }
        }

        private void doCopy(Context context) {
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;
                final WriteInterface writeInterface = activity.getWriteInterface();
                // Same rule as in cut: a true hasCaret result means there is nothing to copy, so
                // the method returns.
                if (writeInterface.hasCaret(activity.getDocId())) {
                    return;
                }
                // Finish an ongoing IME composition instead of copying
                if (activity.getWriteView().getInputConnection().isComposing()) {
                    // A running IME composition is committed and input restarted, and this call
                    // copies nothing.
                    activity.getWriteView().getInputConnection().finishComposingText();
                    InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService((Context.INPUT_METHOD_SERVICE));
                    inputMethodManager.restartInput(activity.getWriteView());
                    return;
                }
                final Runnable copyRunnable = new Runnable() {

                    @Override
                    public void run() {
                        writeInterface.copyContents(activity.getDocType(), activity.getDocId());
                    }
                };

                String loadingMsg = activity.getResources().getString(R.string.IDS_Copying);
                // A null follow-up means the caret and toolbox are left exactly as they were after
                // the copy.
                WriteAsyncTaskUtils.runWithProgress(activity, loadingMsg, copyRunnable, null);

            } //if
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Pastes either content copied inside this document or foreign clipboard data, each through
     * its own AsyncTask with a modal progress dialog, and allows one paste at a time per actor.
     */
    public class PasteActor implements IActor {
        /**
         * Created lazily by the first paste of this actor instance and reused afterwards; both
         * paste paths share this one dialog.
         */
        private ProgressDialog mProgressDialog;
        /**
         * Re-entry guard. doPaste sets it before choosing a path, and only the two onPostExecute
         * methods clear it, so clicks during a paste return at once.
         */
        private boolean mIsPasting = false;

        public boolean run(IControl ctrl) {
            doPaste(((Button) ctrl).getContext());
            return true;
        }

        /**
         * Returns false in both branches, as the undo and redo command paths do.
         */
        public boolean run(Context context, Command command) {
            HWrite hWrite = (HWrite) context;
            if (hWrite.isPrintPreviewMode || hWrite.getWriteView().isFreedrawMode()) {
                return false;
            } else {
                doPaste(context);
                return false;
            }
        }

        private void doPaste(final Context context) {
            // A second paste request while one is still in flight is dropped, not queued.
            if (mIsPasting) {
                return;
            }
            mIsPasting = true;
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;
                // The clip may be null, for example when the clipboard holds nothing; that case
                // goes to the native paste.
                final ClipData clip = activity.getClipData() ;

                WriteEditorView writeEditorView = activity.getWriteEditorView();
                // The caret is stopped before pasting; onPostExecute restarts it only if hasCaret
                // is true afterwards.
                writeEditorView.getCaret().stop();
                if (clip != null) {
                    CharSequence labelData = clip.getDescription().getLabel();
                    // Clips whose label WriteClipboardUtils.isInternalKey accepts for this
                    // document id take the native pasteContents path. Clips with any other label
                    // go through WriteEditorClipboardUtils.
                    if ( !WriteClipboardUtils.isInternalKey(labelData, activity.getDocId())) {
                        handleAsyncTaskPasteClipboardUtils(activity);
                    } else {
                        handleAsyncTaskPaste(activity);
                    }
                } else {
                    handleAsyncTaskPaste(activity);
                }

            }//if
        }//doPaste

        /**
         * Native paste path: the dialog is shown in onPreExecute, pasteContents runs in
         * doInBackground, and onPostExecute dismisses the dialog and restores the caret.
         */
        private void handleAsyncTaskPaste(final HWrite activity) {
            AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    Log.d("PasteActor", "doInBackground start");
                    // Drawing of the view is switched off around the native paste and switched on
                    // again after it returns, all on the background thread.
                    activity.getWriteView().setDisableOnDraw(true);
                    // The last two arguments are passed as 0 and null in this path.
                    activity.getWriteInterface().pasteContents(activity.getDocType(), activity.getDocId(), 0, null);
                    activity.getWriteView().setDisableOnDraw(false);
                    Log.d("PasteActor", "doInBackground End");
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    // The dialog is built only once, with theme argument 5. It is non-cancelable
                    // and ignores outside touches, so the user cannot leave while the paste runs.
                    if (mProgressDialog == null) {
                        mProgressDialog = new ProgressDialog(activity, 5);

                        mProgressDialog.setMessage(activity.getResources().getString(R.string.IDS_Paste) + "...");
                        mProgressDialog.setCanceledOnTouchOutside(false);
                        mProgressDialog.setCancelable(false);
                    }
                    mProgressDialog.show();
                }

                @Override
                protected void onPostExecute(Void result) {
                    // Dismisses the dialog, then refreshes the view with updateView(1) and
                    // restarts an inactive caret when the document has one.
                    mProgressDialog.dismiss();
                    activity.getUpdateManager().updateView(1);

                    if (activity.getWriteInterface().hasCaret(activity.getDocId()) == true) {
                        WriteEditorView writeEditorView = activity.getWriteView();
                        if (!writeEditorView.getCaret().isActive()) {
                            writeEditorView.getCaret().start();
                        }
                    }
                    // Cleared last, after the view and caret are restored, so a new paste cannot
                    // start while the previous one is still finishing.
                    mIsPasting = false;
                }
            };
            // A null Void array is passed because doInBackground ignores its parameters.
            asyncTask.execute((Void[]) null);
        }

        /**
         * Foreign-clipboard path. It has the same dialog, drawing toggle and post-processing as
         * handleAsyncTaskPaste, but inserts the data with
         * WriteEditorClipboardUtils.pasteFromClipboard.
         */
        private void handleAsyncTaskPasteClipboardUtils(final HWrite activity) {
            AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // The clip is fetched again here on the background thread rather than reusing
                    // the one doPaste inspected, so the two reads can differ if the clipboard
                    // changed in between.
                    ClipData clip = activity.getClipData();

                    Log.d("PasteActor", "doInBackground start");
                    activity.getWriteView().setDisableOnDraw(true);

                    WriteEditorClipboardUtils.pasteFromClipboard(activity, clip);
                    activity.getWriteView().setDisableOnDraw(false);
                    Log.d("PasteActor", "doInBackground End");
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    if (mProgressDialog == null) {
                        mProgressDialog = new ProgressDialog(activity, 5);

                        mProgressDialog.setMessage(activity.getResources().getString(R.string.IDS_Paste) + "...");
                        mProgressDialog.setCanceledOnTouchOutside(false);
                        mProgressDialog.setCancelable(false);
                    }
                    mProgressDialog.show();
                }

                @Override
                protected void onPostExecute(Void result) {
                    // Same post-processing as the native path: dismiss, updateView(1), restart the
                    // caret if needed, then clear the guard.
                    mProgressDialog.dismiss();
                    activity.getUpdateManager().updateView(1);

                    if (activity.getWriteInterface().hasCaret(activity.getDocId()) == true) {
                        WriteEditorView writeEditorView = activity.getWriteView();
                        if (!writeEditorView.getCaret().isActive()) {
                            writeEditorView.getCaret().start();
                        }
                    }
                    mIsPasting = false;
                }
            };
            asyncTask.execute((Void[]) null);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Deletes the current range with removeText behind an untitled progress dialog, then swaps the
     * toolbox if one is showing. Started by command, it also closes any open popup.
     */
    public class DeleteActor implements IActor {

        public boolean run(IControl ctrl) {
            runImpl(((Button) ctrl).getContext());
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            HWrite hWrite = (HWrite) context;
            if (hWrite.isPrintPreviewMode || hWrite.getWriteView().isFreedrawMode()) {
                return false;
            } else {
                runImpl(context);
                // Closes the popup after runImpl has handed off the delete, the same order as in
                // CutActor.
                FrameEngine.getInstance().closePopup();
                return false;
            }
        }

        private void runImpl(Context context) {
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;
                final WriteInterface writeInterface = activity.getWriteInterface();
                // Follow-up that only lets the activity change the toolbox when the current one is
                // shown; unlike cut, the caret is not restarted.
                Runnable afterDeleteRunnable = new Runnable() {

                    @Override
                    public void run() {
                        Frame frame = FrameEngine.getInstance().getFrame();
                        if (frame.getCurrentToolBox().isShown()) {
                            activity.changeToolBox();
                        }
                    }
                };
                Runnable deleteRunnable = new Runnable() {

                    @Override
                    public void run() {
                        writeInterface.removeText(activity.getDocType(), activity.getDocId());
                    }
                };
                // No progress message and no caret or IME guard, unlike cut and copy.
                WriteAsyncTaskUtils.runWithProgress(activity, null, deleteRunnable, afterDeleteRunnable);
            } //if
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Selects the whole document. On devices without a hardware keyboard it also shows the
     * selection context menu, then redraws the view.
     */
    public class SelectAllActor implements IActor {

        public boolean run(IControl ctrl) {
            doSelectAll(((Button) ctrl).getContext());
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            HWrite hWrite = (HWrite) context;
            if (hWrite.isPrintPreviewMode || hWrite.getWriteView().isFreedrawMode()) {
                return false;
            } else {
                doSelectAll(context);
                // Returns true when it ran, like copy and font-size changes, whereas the undo and
                // paste command paths return false.
                return true;
            }
        }

        private void doSelectAll(Context context) {
            // Checks for AbstractWriteActivity instead of HWrite, so the helper accepts any write
            // activity that provides a document id, type and UI manager.
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity activity = (AbstractWriteActivity) context;
                WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                writeInterface.selectAll(activity.getDocType(), activity.getDocId());
                IWriteUIManager writeUIManager = activity.getWriteUIManager();
                // The context menu needs a UI manager and a context-menu handler, and no attached
                // keyboard. Otherwise the selection is only redrawn.
                if (writeUIManager != null && writeUIManager.getContextMenuHandler() != null && (!activity.hasAttachedKeyboardDevice())) {
                    writeUIManager.getContextMenuHandler().showContextMenuOnTextSelection(8,
                            WriteEventHandler.SelectionState.NONE);
                }
                // Invalidated in every case so the full selection is drawn even when no menu
                // appears.
                activity.getWriteView().invalidate();
            } //if
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Opens the Find dialog seeded with the selected text. Any other open dialog is closed first,
     * and the replace-with text is carried over from an open Find/Replace dialog.
     */
    public class FindDlgActor extends DlgActor {

        public boolean run() {
            runImpl();

            return true;
        }

        private void runImpl() {
            // getContext() comes from the DlgActor base. In the command path it is read only after
            // super.run has been called.
            HWrite hWrite = (HWrite) getContext();
            DialogManager dialogManager = FrameEngine.getInstance().getFrame().getDialogManager();
            String replaceWhatString = null;
            // With a dialog already open, the title decides: a Find dialog is left as it is and
            // the method returns. A Find/Replace dialog hands over its replace text and is
            // dismissed, and any other dialog is just dismissed.
            if (dialogManager.hasDialog()) {
                Dialog dlg = dialogManager.getCurrentDialog();
                // Dialogs are matched by their localized titles, so a dialog's title must equal
                // IDS_Find or IDS_FindReplace exactly for these branches to fire.
                if (dlg.getTitle().equals(hWrite.getResources().getString(R.string.IDS_Find))) {
                    return;
                } else if (dlg.getTitle().equals(hWrite.getResources().getString(R.string.IDS_FindReplace))) {
                    Edit findWhat = ReplaceDlg.getFindWhat();
                    if (findWhat != null) {
                        findWhat.getEditText();
                    }
                    Edit replaceWhat = ReplaceDlg.getReplaceWith();
                    if (replaceWhat != null) {
                        // Only the replace-with text is kept and passed on to FindDlg.show; it
                        // stays null when no Find/Replace dialog was open.
                        replaceWhatString = replaceWhat.getEditText();
                    }
                }
                dlg.dismiss();
            }


            // The selected text becomes the initial search string. A selection with no text gives
            // an empty string here.
            String searchStr = hWrite.getWriteInterface().getSelectedText(hWrite.getDocId());
            searchStr = searchStr.trim();
            searchStr.replaceAll("[[\\n][\\t][\\s]]", "");
            int len = searchStr.length();
            // At most 200 characters are kept; for example, a 250-character selection keeps its
            // first 200 and a 40-character one stays whole.
            searchStr = len > 200 ? searchStr.substring(0, 200) : searchStr;
            new FindDlg().show(this, searchStr, replaceWhatString, false);
        }

        @Override
        public boolean run(Context context, Command command) {
            HWrite hWrite = (HWrite) context;
            if (hWrite.isPrintPreviewMode || hWrite.getWriteView().isFreedrawMode()) {
                return false;
            } else {
                // The base run is called first so that runImpl, which reads the activity through
                // getContext(), sees this context; keep that order.
                super.run(context, command);
                runImpl();
                return false;
            }
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Opens the Find/Replace dialog, the counterpart of FindDlgActor. When a Find dialog is open,
     * its replace text is taken over before that dialog is dismissed.
     */
    public class FindReplaceDlgActor extends DlgActor {

        public boolean run() {
            runImpl();
            return true;
        }

        private void runImpl() {
            HWrite hWrite = (HWrite) getContext();
            DialogManager dialogManager = FrameEngine.getInstance().getFrame().getDialogManager();
            String replaceWhatString = null;
            if (dialogManager.hasDialog()) {
                Dialog dlg = dialogManager.getCurrentDialog();
                // An already open Find/Replace dialog is kept and nothing new opens; other dialogs
                // are dismissed below.
                if (dlg.getTitle().equals(hWrite.getResources().getString(R.string.IDS_FindReplace))) {
                    return;
                } else if (dlg.getTitle().equals(hWrite.getResources().getString(R.string.IDS_Find))) {
                    Edit findWhat = FindDlg.getFindWhat();
                    if (findWhat != null) {
                        findWhat.getEditText();
                    }
                    // The replace text is read through the static FindDlg.getReplaceText rather
                    // than from an Edit control.
                    replaceWhatString = FindDlg.getReplaceText();
                }
                dlg.dismiss();
            }


            // The seed text is built as in FindDlgActor: the selection is trimmed and limited to
            // its first 200 characters.
            String searchStr = hWrite.getWriteInterface().getSelectedText(hWrite.getDocId());
            searchStr = searchStr.trim();
            searchStr.replaceAll("[[\\n][\\t][\\s]]", "");
            int len = searchStr.length();
            searchStr = len > 200 ? searchStr.substring(0, 200) : searchStr;
            new ReplaceDlg().show(this, searchStr, replaceWhatString);
        }

        @Override
        public boolean run(Context context, Command command) {
            HWrite hWrite = (HWrite) context;
            if (hWrite.isPrintPreviewMode || hWrite.getWriteView().isFreedrawMode()) {
                return false;
            } else {
                super.run(context, command);
                runImpl();
                return false;
            }
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Opens the Go To dialog. If that dialog is already current nothing happens; any other current
     * dialog is dismissed first.
     */
    public class GoToDlgActor extends DlgActor {

        @Override
        public boolean run() {
            runImpl();
            return false;
        }

        private void runImpl() {
            DialogManager dialogManager = FrameEngine.getInstance().getFrame().getDialogManager();
            if (dialogManager.hasDialog()) {
                Dialog dlg = dialogManager.getCurrentDialog();
                // Matching is again by localized title, here IDS_GoTo.
                if (dlg.getTitle().equals(getContext().getResources().getString(R.string.IDS_GoTo))) {
                    return;
                }
                dlg.dismiss();
            }
            new GoToDlg().show(this);
        }

        @Override
        public boolean run(Context context, Command command) {
            // Calls the base run first so getContext() is set, then returns whatever run()
            // returns, which is always false.
            super.run(context, command);
            return run();
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Enlarges the font of the current range through increaseFontSize with 320 as the third
     * argument, wrapped in runWithProgress without a message.
     */
    public class FontSizeIncActor implements IActor {

        public boolean run(IControl ctrl) {
            doFontSizeInc(((Button) ctrl).getContext());
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            HWrite hWrite = (HWrite) context;
            if (hWrite.isPrintPreviewMode || hWrite.getWriteView().isFreedrawMode()) {
                return false;
            } else {
                // Returns true once the work has been handed off; print preview and free-draw
                // return false.
                doFontSizeInc(context);
                return true;
            }
        }

        private void doFontSizeInc(Context context) {
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;
                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        writeInterface.increaseFontSize(activity.getDocType(), activity.getDocId(), 320);
                    }
                };
                WriteAsyncTaskUtils.runWithProgress(activity, null, runnable, null);
            }

        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Shrinks the font through decreaseFontSize with 1 as the third argument. It uses the same
     * progress wrapper and mode checks as FontSizeIncActor.
     */
    public class FontSizeDecActor implements IActor {

        public boolean run(IControl ctrl) {
            doFontSizeDec(((Button) ctrl).getContext());
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            HWrite hWrite = (HWrite) context;
            if (hWrite.isPrintPreviewMode || hWrite.getWriteView().isFreedrawMode()) {
                return false;
            } else {
                doFontSizeDec(context);
                return true;
            }
        }

        private void doFontSizeDec(Context context) {
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        ((WriteInterface) NativeInterface.getInstance()).decreaseFontSize(activity.getDocType(), activity.getDocId(), 1);
                    }
                };
                WriteAsyncTaskUtils.runWithProgress(activity, null, runnable, null);
            }
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Sets paragraph alignment code 3 on the current paragraphs and then refreshes the update
     * manager with updateView(1).
     */
    public class ParaBothActor implements IActor {

        public boolean run(IControl ctrl) {

            doParaBoth(((Button) ctrl).getContext());
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            HWrite hWrite = (HWrite) context;
            if (hWrite.isPrintPreviewMode || hWrite.getWriteView().isFreedrawMode()) {
                return false;
            } else {
                // Returns true from the command path when it acts, while ParaDistributionActor
                // returns false.
                doParaBoth(context);
                return true;
            }
        }

        private void doParaBoth(Context context) {
            if (context instanceof HWrite) {
                HWrite activity = (HWrite) context;
                ((WriteInterface) NativeInterface.getInstance()).changeParagraphAlign(activity.getDocType(), activity.getDocId(),
                        3);
                activity.getUpdateManager().updateView(1);
            }

        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Sets paragraph alignment code 5. It does not refresh the update manager afterwards, unlike
     * ParaBothActor.
     */
    public class ParaDistributionActor implements IActor {

        public boolean run(IControl ctrl) {

            doParaDistribution(((Button) ctrl).getContext());

            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            HWrite hWrite = (HWrite) context;
            if (hWrite.isPrintPreviewMode || hWrite.getWriteView().isFreedrawMode()) {
                return false;
            } else {
                doParaDistribution(context);
                return false;
            }
        }

        private void doParaDistribution(Context context) {
            if (context instanceof HWrite) {
                HWrite activity = (HWrite) context;
                ((WriteInterface) NativeInterface.getInstance()).changeParagraphAlign(activity.getDocType(), activity.getDocId(),
                        5);
            }
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Highlight button. With a selection it toggles between LAST_HIGHTING_INDEX and no highlight.
     * Without a selection and with a mouse configured, it flips the gesture handler's highlighting
     * state.
     */
    public class HighlightButtonActor implements IActor {

        public boolean run(IControl ctrl) {
            ColorButton cb = (ColorButton) ctrl;
            HWrite hwrite = (HWrite) cb.getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            if (writeInterface.hasSelection(hwrite.getDocId())) {
                // The activity's FormatStatus object is refilled from the native side so
                // highlightIndex describes the current selection.
                FormatStatus formatStatus = hwrite.getFormatStatus();
                writeInterface.updateFormatStatus(hwrite.getDocId(), formatStatus);
                int index = formatStatus.highlightIndex;
                // The same index already present clears the highlight with -1; any other value
                // applies the remembered index. For example, remembered 4 on text highlighted 4
                // clears it, and on text highlighted 2 changes it to 4.
                if (index == LAST_HIGHTING_INDEX) {
                    writeInterface.changeHighlightColor(hwrite.getDocType(), hwrite.getDocId(), -1);
                } else {
                    writeInterface.changeHighlightColor(hwrite.getDocType(), hwrite.getDocId(), LAST_HIGHTING_INDEX);
                }
                cb.updateView(1);
            } else {
                // Without a mouse device only the button is refreshed
                if (FrameEngine.getInstance().getConfigMouseDevice() == 0) {
                    // Without a mouse device only the button is refreshed and false is returned,
                    // so touch-only use needs a selection to do anything.
                    cb.updateView(1);
                    return false;
                }
                // The active handler only toggles when it is an HWriteGestureEventHandler; other
                // handler types leave the state and the button unchanged.
                WriteEventHandler eventHandler = hwrite.getEventController().getActiveEventHandler();
                if (eventHandler instanceof HWriteGestureEventHandler) {
                    HWriteGestureEventHandler he = (HWriteGestureEventHandler) eventHandler;
                    he.setHighlightingState(!he.isHighlightingState());
                    cb.updateView(1);
                }
            }
            // Returns false on every path, whether or not anything changed.
            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Highlight list. Picking an entry applies that highlight to the selection and always
     * remembers the index in LAST_HIGHTING_INDEX for the highlight button.
     */
    public class HighlightListActor implements IActor {

        public boolean run(IControl ctrl) {
            final List list = (List) ctrl;
            Context context = list.getContext();
            if (context instanceof HWrite) {
                HWrite hwrite = (HWrite) context;
                int docId = hwrite.getDocId();
                FormatStatus formatStatus = hwrite.getFormatStatus();
                WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                // Checked before applying: with no selection, the index is only stored so a later
                // highlight-button click can use it.
                boolean hasSelection = writeInterface.hasSelection(docId);
                int index = list.getSelectedIndex();
                if (hasSelection) {
                    writeInterface.updateFormatStatus(hwrite.getDocId(), formatStatus);
                    writeInterface.changeHighlightColor(hwrite.getDocType(), hwrite.getDocId(), index);
                }
                // Updated even without a selection, which changes what HighlightButtonActor will
                // apply or treat as a match.
                LAST_HIGHTING_INDEX = index;

                hwrite.getUpdateManager().updateView(1);
            }
            return true;
        }

        /**
         * Live preview applies the hovered entry at once, without checking for a selection, and
         * also overwrites LAST_HIGHTING_INDEX.
         */
        public boolean preview(LivePreviewData livePreviewData) {
            List control = (List) livePreviewData.getControl();
            Context context = control.getContext();
            if (context instanceof HWrite) {
                HWrite hwrite = (HWrite) context;
                FormatStatus formatStatus = hwrite.getFormatStatus();
                WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                writeInterface.updateFormatStatus(hwrite.getDocId(), formatStatus);
                // The hovered list index arrives in the preview data's LParam and is narrowed to
                // int.
                int index = (int) livePreviewData.getLParam();
                writeInterface.changeHighlightColor(hwrite.getDocType(), hwrite.getDocId(), index);
                LAST_HIGHTING_INDEX = index;
            }
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Underline list. It applies the picked underline style in a progress-wrapped runnable,
     * keeping the selection's current underline colour, and previews styles live with the same
     * mapping.
     */
    public class UnderlineListActor implements IActor {

        public boolean run(IControl ctrl) {
            final List list = (List) ctrl;
            Context context = list.getContext();
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        // Format status is refreshed inside the runnable, so the colour flag and
                        // value match the selection at the moment the work runs.
                        FormatStatus formatStatus = activity.getFormatStatus();
                        WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                        writeInterface.updateFormatStatus(activity.getDocId(), formatStatus);
                        // The list index is read inside the runnable, not when run() is called.
                        int index = list.getSelectedIndex();
                        int underlineType = getUnderlineType(index);
                        // Only this path records the applied type in the static mUnderlineType;
                        // preview leaves it alone.
                        mUnderlineType = underlineType;
                        // The current colour flag and value are passed back unchanged, so changing
                        // the style never changes the colour.
                        writeInterface.changeUnderline(activity.getDocType(), activity.getDocId(), underlineType, formatStatus.underlineColorFlag,
                                formatStatus.underlineColorValue);
                    }
                };
                WriteAsyncTaskUtils.runWithProgress(activity, null, runnable, null);
            }
            return true;
        }

        /**
         * Preview applies the hovered style directly on the calling thread, without the progress
         * wrapper, using the index from LParam.
         */
        public boolean preview(LivePreviewData livePreviewData) {
            List control = (List) livePreviewData.getControl();
            Context context = control.getContext();
            if (context instanceof HWrite) {
                HWrite hwrite = (HWrite) context;
                FormatStatus formatStatus = hwrite.getFormatStatus();
                WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                writeInterface.updateFormatStatus(hwrite.getDocId(), formatStatus);
                int index = (int) livePreviewData.getLParam();
                int underlineType = getUnderlineType(index);
                writeInterface.changeUnderline(hwrite.getDocType(), hwrite.getDocId(), underlineType, formatStatus.underlineColorFlag,
                        formatStatus.underlineColorValue);
            }
            return true;
        }

        // Maps the list index to the native underline type
        private int getUnderlineType(int index) {
            // Each list index n from 0 to 15 maps to n + 2. For example, index 0 gives 2, index 5
            // gives 7 and index 15 gives 17. Any other index gives 0.
            int underlineType;
            switch (index) {
            case 0:
                underlineType = 2;
                break;
            case 1:
                underlineType = 3;
                break;
            case 2:
                underlineType = 4;
                break;
            case 3:
                underlineType = 5;
                break;
            case 4:
                underlineType = 6;
                break;
            case 5:
                underlineType = 7;
                break;
            case 6:
                underlineType = 8;
                break;
            case 7:
                underlineType = 9;
                break;
            case 8:
                underlineType = 10;
                break;
            case 9:
                underlineType = 11;
                break;
            case 10:
                underlineType = 12;
                break;
            case 11:
                underlineType = 13;
                break;
            case 12:
                underlineType = 14;
                break;
            case 13:
                underlineType = 15;
                break;
            case 14:
                underlineType = 16;
                break;
            case 15:
                underlineType = 17;
                break;
            default:
                underlineType = 0;
                break;
            }
            return underlineType;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Clears highlight by sending -1 to changeHighlightColor and resets LAST_HIGHTING_INDEX to -1,
     * then refreshes the view.
     */
    public class DeleteHighlightActor implements IActor {

        public boolean run(IControl ctrl) {
            Context context = ((Button) ctrl).getContext();

            if (context instanceof HWrite) {
                HWrite hwrite = (HWrite) context;
                WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

                // Sent without a selection check, unlike HighlightButtonActor.
                writeInterface.changeHighlightColor(hwrite.getDocType(), hwrite.getDocId(), -1);
                // After this, the highlight button treats a selection without highlight as
                // matching -1 and sends -1 again.
                LAST_HIGHTING_INDEX = -1;

                hwrite.getUpdateManager().updateView(1);
            }
            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Deletes the comment at the current position when isComment reports one, using the index
     * getCommentIndex returns; otherwise it does nothing.
     */
    public class DeleteMemoActor extends DlgActor {
        @Override
        public boolean run() {
            HWrite hWrite = (HWrite) getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            if (writeInterface.isComment(hWrite.getDocId())) {
                int index = writeInterface.getCommentIndex(hWrite.getDocId());
                writeInterface.deleteComment(hWrite.getDocId(), index);
            }
            // Returns false in both cases, so the caller cannot tell whether a comment was
            // deleted.
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

    }

    /**
     * Turns on menu-driven multi-selection by setting the view option KEY_MULTI_SELECTION_BY_MENU
     * to TRUE; EndMultiSelectionActor sets it back to FALSE.
     */
    public class MultiSelectionActor implements IActor {

        public boolean run(IControl ctrl) {
            Button button = (Button) ctrl;
            HWrite hWrite = (HWrite) button.getContext();
            hWrite.getWriteView().setOption("KEY_MULTI_SELECTION_BY_MENU", Boolean.TRUE);
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Ends menu-driven multi-selection by storing FALSE under KEY_MULTI_SELECTION_BY_MENU. The
     * current selection is not touched.
     */
    public class EndMultiSelectionActor implements IActor {

        public boolean run(IControl ctrl) {
            Button button = (Button) ctrl;
            HWrite hWrite = (HWrite) button.getContext();
            hWrite.getWriteView().setOption("KEY_MULTI_SELECTION_BY_MENU", Boolean.FALSE);
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Toggles the drag multi-selection option on the view, then refreshes the pressed control and,
     * when present, the update manager.
     */
    public class IntersectSelectionActor implements IActor {

        public boolean run(IControl ctrl) {
            Button button = (Button) ctrl;
            HWrite hWrite = (HWrite) button.getContext();
            Object multiSelectionOption = hWrite.getWriteView().getOption("KEY_MULTI_SELECTION_BY_DRAG");
            // Compared by reference with WriteEditorView.VALUE_MULTI_SELECTION_BY_DRAG. When the
            // stored object is that same one it becomes FALSE; any other value, including unset,
            // becomes TRUE.
            if (multiSelectionOption == WriteEditorView.VALUE_MULTI_SELECTION_BY_DRAG) {
                hWrite.getWriteView().setOption("KEY_MULTI_SELECTION_BY_DRAG", Boolean.FALSE);
            } else {
                hWrite.getWriteView().setOption("KEY_MULTI_SELECTION_BY_DRAG", Boolean.TRUE);
            }
            ctrl.updateView(1);
            // The update manager is null-checked here, unlike in most other actors.
            if (hWrite.getUpdateManager() != null) {
                hWrite.getUpdateManager().updateView(1);
            }
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

    }

    public class CopyHyperlinkActor implements IActor {

        public boolean run(IControl ctrl) {
            ((Button) ctrl).getContext();
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

    }

    /**
     * Follows the hyperlink at the current position. Bookmarks jump inside the document and valid
     * URLs open through an ACTION_VIEW intent, file URLs only when the file exists. Mail links
     * open when the address is valid, and anything else shows an invalid-link message.
     */
    public class OpenHyperlinkActor implements IActor {

        public boolean run(IControl ctrl) {
            Context context = ((Button) ctrl).getContext();
            if (context instanceof HWrite) {
                HWrite hwrite = (HWrite) context;
                WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                // HyperlinkInfo.type picks the branch below and data holds either the bookmark
                // name or the link text.
                HyperlinkInfo hinfo = writeInterface.getHyperlinkInfo(hwrite.getDocType(), hwrite.getDocId(), false);
                // A type of 0 skips everything and still returns true, without any message.
                if (hinfo.type != 0) {
                    if (hinfo.type == 2) {
                        // Type 2 jumps to the bookmark named by data, then marks the link visited
                        // and redraws so its visited look appears.
                        writeInterface.goToBookmark(hwrite.getDocId(), hinfo.data);
                        writeInterface.visitHyperlink(hwrite.getDocType(), hwrite.getDocId());
                        hwrite.getWriteView().invalidate();
                    } else if (hinfo.type == 1 && URLUtil.isValidUrl(hinfo.data)) {
                        // The link text is normalised with WriteUtils.convertToURLString before
                        // parsing, for both file and web links.
                        Uri uri = Uri.parse(WriteUtils.convertToURLString(hinfo.data));
                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        // For file URLs, the Uri path must exist on disk. If it does not, a
                        // warning box names the missing file and the link is neither marked
                        // visited nor opened.
                        if (URLUtil.isFileUrl(hinfo.data)) {
                            String filePath = uri.getPath();
                            File file = new File(filePath);
                            if ( !file.exists()) {
                                String fileName = FileUtils.getFileName(filePath);
                                String description = String.format(hwrite.getString((R.string.msg_file_not_found)), fileName);
                                String title = hwrite.getResources().getString(R.string.IDS_LordedorOffice);

                                hwrite.getMsgDialog(MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType,
                                    title, description).show();
                                return false;
                            }
                            // The link is marked visited and redrawn before the intent is sent, so
                            // it looks visited even when no app can handle the intent.
                            writeInterface.visitHyperlink(hwrite.getDocType(), hwrite.getDocId());
                            hwrite.getWriteView().invalidate();
                            intent.setData(uri);
                            // The activity is flagged as hidden before leaving for the other app.
                            hwrite.SetActivityHided(true);
                            // When no activity resolves the intent, the user gets the
                            // intent-failure message box instead.
                            if ( !IntentUtils.startActivityIfResolvable(hwrite, intent)) {
                                hwrite.showIntentFailMsgBox();
                            }
                        } else {
                            // On devices where isChinaTargetDevice is true, web links go through a
                            // network notice first instead of opening at once.
                            if (ActivityUtil.isChinaTargetDevice()) {
                                openWebInChinaTargetDevice(hwrite, hinfo);
                            } else {
                                writeInterface.visitHyperlink(hwrite.getDocType(), hwrite.getDocId());
                                hwrite.getWriteView().invalidate();
                                intent.setData(uri);
                                hwrite.SetActivityHided(true);
                                if ( !IntentUtils.startActivityIfResolvable(hwrite, intent)) {
                                    hwrite.showIntentFailMsgBox();
                                }
                            }
                        }
                    } else if (hinfo.data.startsWith(hwrite.getResources().getString(R.string.IDS_MailTo))) {
                        // The link text is split on colons and only the last part is checked as an
                        // address. With one colon that is the part after it; with more colons,
                        // only the final segment is tested.
                        String[] tokens = hinfo.data.split(":");
                        if (isValidEmail(tokens[tokens.length - 1])) {
                            writeInterface.visitHyperlink(hwrite.getDocType(), hwrite.getDocId());
                            hwrite.getWriteView().invalidate();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // The intent gets the full original link text, not just the validated
                            // last segment.
                            intent.setData(Uri.parse(hinfo.data));
                            hwrite.SetActivityHided(true);
                            if ( !IntentUtils.startActivityIfResolvable(hwrite, intent)) {
                                hwrite.showIntentFailMsgBox();
                            }
                        } else {
                            hwrite.showInvalidHyperlinkMsg(hinfo.data);
                        }
                    } else {
                        // Any other link, including a type 1 link with data URLUtil rejects and
                        // that lacks the mail prefix, ends in the invalid-hyperlink message.
                        hwrite.showInvalidHyperlinkMsg(hinfo.data);
                    }
                } //if
            } //if

            return true;
        }

        /**
         * Null or empty input is invalid. Otherwise the whole string must match Android's
         * Patterns.EMAIL_ADDRESS.
         */
        public final boolean isValidEmail(CharSequence target) {
            if (TextUtils.isEmpty(target)) {
                return false;
            } else {
                return Patterns.EMAIL_ADDRESS.matcher(target).matches();
            }
        }

        /**
         * Shows a network notice before opening a web link. Title and message depend on whether
         * Wi-Fi is connected. A saved do-not-show-again choice skips the dialog and opens the link
         * directly.
         */
        private void openWebInChinaTargetDevice(final HWrite hwrite, final HyperlinkInfo hinfo) {
            final Resources resources = hwrite.getResources();
            final String title;
            final String message;
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(hwrite);
            final SharedPreferences.Editor editor = preferences.edit();
            final String checkMsg = resources.getString(R.string.do_not_show_again);

            ConnectivityManager connectionManager = (ConnectivityManager)hwrite.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without a ConnectivityManager nothing happens at all: no dialog and no link.
            if (connectionManager != null) {
                NetworkInfo networkInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                // Both branches use the WLAN title and message when Wi-Fi is connected; they
                // differ only in the texts for the not-connected case.
                if (ActivityUtil.isChinaTargetDevice()) {
                    if (networkInfo != null && networkInfo.isConnected()) {
                        title = resources.getString(R.string.network_connect_WLAN);
                        message = resources.getString(R.string.network_connect_use_WLAN);
                    } else {
                        title = resources.getString(R.string.network_connect_not_use_WLAN);
                        message = resources.getString(R.string.network_connect_not_turned_on_WLAN);
                    }
                } else {
                    if (networkInfo != null && networkInfo.isConnected()) {
                        title = resources.getString(R.string.network_connect_WLAN);
                        message = resources.getString(R.string.network_connect_use_WLAN);
                    } else {
                        title = resources.getString(R.string.network_connect_mobile_network);
                        message = resources.getString(R.string.network_connect_not_WLAN_use_mobile_network);
                    }
                }

                // Stored under donot_show_again_to_connect_msg with a default of false, so the
                // dialog appears until the user confirms with the box ticked.
                boolean isDoNotShow = preferences.getBoolean("donot_show_again_to_connect_msg", false);
                if (isDoNotShow == true) {
                    // Only non-file type 1 links with a valid URL are opened here; any other link
                    // does nothing on this path.
                    if (hinfo.type == 1 && URLUtil.isValidUrl(hinfo.data)) {
                        if ( !URLUtil.isFileUrl(hinfo.data)) {
                            Uri uri = Uri.parse(WriteUtils.convertToURLString(hinfo.data));
                            writeInterface.visitHyperlink(hwrite.getDocType(), hwrite.getDocId());
                            hwrite.getWriteView().invalidate();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            hwrite.SetActivityHided(true);

                            if ( !IntentUtils.startActivityIfResolvable(hwrite, intent)) {
                                hwrite.showIntentFailMsgBox();
                            }
                        }
                    }
                } else {
                    final CheckBox checkBox = new CheckBox(hwrite);
                    checkBox.setText(checkMsg);
                    // The checkbox starts ticked, so pressing OK without touching it saves true
                    // and suppresses the dialog next time.
                    checkBox.setChecked(true);
                    AlertDialog.Builder dialogBuilder = CommonUtils.getSystemDialogWithCheck(hwrite, title, checkBox, message);
                    dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The checkbox choice is saved only on OK and committed before the
                            // link is opened.
                            editor.putBoolean("donot_show_again_to_connect_msg", checkBox.isChecked());
                            editor.commit();

                            if (hinfo.type == 1 && URLUtil.isValidUrl(hinfo.data)) {
                                if ( !URLUtil.isFileUrl(hinfo.data)) {
                                    Uri uri = Uri.parse(WriteUtils.convertToURLString(hinfo.data));
                                    // Same open sequence as the direct path: mark visited, redraw,
                                    // flag the activity hidden, then try the intent.
                                    writeInterface.visitHyperlink(((AbstractWriteActivity) hwrite).getDocType(), hwrite.getDocId());
                                    hwrite.getWriteView().invalidate();
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(uri);
                                    hwrite.SetActivityHided(true);

                                    if ( !IntentUtils.startActivityIfResolvable((AbstractWriteActivity) hwrite, intent)) {
                                        hwrite.showIntentFailMsgBox();
                                    }
                                }
                            }
                        }
                    });
                    // Cancel neither saves the checkbox nor opens the link, so the dialog appears
                    // again next time.
                    dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {}
                    });
                    dialogBuilder.show();
                }
            }
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

    }

    /**
     * Shows the find panel in the menu bar's expand area, creating it on first use and caching it
     * on the activity. One second later it focuses the search field and asks for the soft
     * keyboard.
     */
    public class FindViewActor implements IActor {

        public boolean run(IControl ctrl) {
            HWrite mainActivity = (HWrite) FrameEngine.getInstance().getFrameActivity();
            FindReplacePanel finderViewManager = mainActivity.getFinderViewManager();
            // The panel is created once and kept on the activity, so later calls reuse it with its
            // previous contents.
            if (finderViewManager == null) {
                finderViewManager = new FindReplacePanel(mainActivity);
                mainActivity.setFinderViewManager(finderViewManager);
            }

            // The command string FindView sets find mode false; any other command string sets it
            // true. The same panel serves both modes.
            if (ctrl.getCommand().equals("FindView")) {
                finderViewManager.setFindMode(false);
            } else {
                finderViewManager.setFindMode(true);
            }

            IView findView = finderViewManager.rootView;

            FrameEngine.getInstance().getFrame().getMenuBar().attachExpandView((IControl) findView);
            // Expand view index 0, where SpellingViewActor uses index 1.
            FrameEngine.getInstance().getFrame().getMenuBar().showExpandView(0);

            // A main-looper handler runs the focus work on the UI thread 1000 ms after this method
            // returns.
            Handler h = new Handler(Looper.getMainLooper());
            h.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The delayed task fetches the activity and panel again, so it works on
                    // whatever panel is current then. Any exception, such as a missing edit
                    // control, is printed and ignored.
                    try {
                        HWrite mainActivity = (HWrite) FrameEngine.getInstance().getFrameActivity();
                        FindReplacePanel finderViewManager = mainActivity.getFinderViewManager();
                        IControl rootView = (IControl) finderViewManager.rootView;

                        // The search field is located by resolving the string id
                        // {IDD_FIND_IDC_FIND_EDIT} through the frame's string manager.
                        int id = FrameEngine.getInstance().getStringManager().getIdByString(rootView.getViewContext(), "{IDD_FIND_IDC_FIND_EDIT}");
                        Edit mGetTextCtrl = (Edit) rootView.findById(id);

                        // Set to plain text input before focusing so the keyboard that appears is
                        // a text keyboard.
                        mGetTextCtrl.setInputType(InputType.TYPE_CLASS_TEXT);
                        mGetTextCtrl.requestFocus();
                        mGetTextCtrl.setFocusable(true);
                        InputMethodManager imm = (InputMethodManager) rootView.getViewContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system
                        // may decline.
                        imm.showSoftInput(mGetTextCtrl, InputMethodManager.SHOW_IMPLICIT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

    }

    /**
     * Inherits all behaviour from FindViewActor; only the control's command string decides the
     * panel mode.
     */
    public class FindReplaceViewActor extends FindViewActor {
    }

    /**
     * Builds a new SpellingViewManager on every call, attaches its view as expand view 1 of the
     * menu bar and folds the workspace. Each step is skipped when its container is null.
     */
    public class SpellingViewActor implements IActor {

        public boolean run(IControl ctrl) {
            HWrite hWrite = (HWrite) FrameEngine.getInstance().getFrameActivity();
            SpellingViewManager spellingView = new SpellingViewManager(hWrite, this);
            IView view = spellingView.getSpellingView();
            MenuBar menuBar = FrameEngine.getInstance().getFrame().getMenuBar();
            if (menuBar != null) {
                menuBar.attachExpandView((IControl) view);
                menuBar.showExpandView(1);
            }

            Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
            if (ws != null) {
                ws.setFolding(true);
            }

            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

    }

    /**
     * Opens a new SpellingDlg with this actor as its dialog actor; execute, getDefault and release
     * have no effect here.
     */
    public class SpellingDlgActor extends DlgActor implements IDialog, IDlgActor {

        @Override
        public boolean run() {
            IDlgActor dlgActor = this;
            show(dlgActor);
            return true;
        }

        @Override
        public void show(IDlgActor dlgActor) {
            SpellingDlg dlg = new SpellingDlg();
            dlg.show(dlgActor);
        }

        @Override
        public boolean execute(HncParameterSet data) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public void release() {}

        @Override
        public HncParameterSet getDefault() {
            return null;
        }

    }

    /**
     * Asks the activity to show the soft keyboard, only when the button's context is an HWrite; it
     * returns true either way.
     */
    public class ShowKeyboardActor implements IActor {

        public boolean run(IControl ctrl) {
            Context context = ((Button) ctrl).getContext();

            if (context instanceof HWrite) {
                ((HWrite) context).showSoftKeyboard();
            } //if

            return true;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    public class SharePictureActor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            Button button = (Button) ctrl;
            button.getContext();
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

    }

    /**
     * Toggles the recognition overlay. A visible overlay is hidden with an end toast. A hidden one
     * gets a stroke width from the current zoom, is shown, and a start toast appears.
     */
    public class ProofreadMarkActor implements IActor {

        public boolean run(IControl ctrl) {
            Button button = (Button) ctrl;
            HWrite hWrite = (HWrite) button.getContext();
            RecognizeView recognizeView = hWrite.getRecognizeView();
            if (recognizeView.getVisibility() == View.VISIBLE) {
                recognizeView.setVisibility(View.INVISIBLE);
                Toast.makeText(hWrite, hWrite.getResources().getString(R.string.IDS_EditWithSymbolsEnd), Toast.LENGTH_LONG).show();
            } else {
                WriteInterface writeInterface = hWrite.getWriteInterface();
                float zoom = writeInterface.getZoom(hWrite);
                // Stroke width rises in steps with zoom: below 0.3 gives 1, below 0.4 gives 2, and
                // so on up to below 1.1 giving 7, while 1.1 or more gives 8. For example, zoom
                // 0.75 is not below 0.7 but is below 0.9, so it gets 6.
                if (zoom < 0.3F) {
                    recognizeView.strokeWidth = 1.0F;
                } else if (zoom < 0.4F) {
                    recognizeView.strokeWidth = 2.0F;
                } else if (zoom < 0.5F) {
                    recognizeView.strokeWidth = 3.0F;
                } else if (zoom < 0.6F) {
                    recognizeView.strokeWidth = 4.0F;
                } else if (zoom < 0.7F) {
                    recognizeView.strokeWidth = 5.0F;
                } else if (zoom < 0.9F) {
                    recognizeView.strokeWidth = 6.0F;
                } else if (zoom < 1.1F) {
                    recognizeView.strokeWidth = 7.0F;
                } else {
                    recognizeView.strokeWidth = 8.0F;
                }
                // The paint is rebuilt after the width changes so the new width is actually used
                // when strokes are drawn.
                recognizeView.updatePaint();
                recognizeView.setVisibility(View.VISIBLE);
                Toast.makeText(hWrite, hWrite.getResources().getString(R.string.IDS_EditWithSymbolsStart), Toast.LENGTH_LONG).show();
            }
            // The update manager is refreshed in both branches, after the overlay state has
            // changed.
            hWrite.getUpdateManager().updateView(1);
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    //---------------------------- Font Tab ----------------------------

    public class FontPositionComboActor implements IActor {

        /**
         * Font position combo. Index 0 resets the position to 0 and disables the spin. Index 1
         * makes the current position positive and index 2 makes it negative. The spin shows the
         * resulting value.
         */
        public boolean run(IControl ctrl) {
            Combo fontPositionCombo = (Combo) ctrl;
            HWrite hWrite = (HWrite) fontPositionCombo.getViewContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int docId = hWrite.getDocId();
            int docType = hWrite.getDocType();

            RunFormatStatus rfs = new RunFormatStatus();
            // The current run position is read from the native side to serve as the magnitude for
            // indexes 1 and 2.
            writeInterface.getRunFormatStatus(docId, rfs);

            int index = fontPositionCombo.getSelectedIndex();
            int fontPositionValue = rfs.position;

            String fontPositionSpin = "{IDC_SPIN_FontPosition}";
            int fontPositionSpinId = FrameEngine.getInstance().getStringManager().getIdByString(hWrite, fontPositionSpin);
            Spin fontPositionSpinCtrl = null;
            Frame frame = null;
            WorkspaceItem wsItem = null;
            // The spin is searched only in the workspace's selected item. If the frame, workspace,
            // item or spin is missing, the method returns false without changing the document.
            if (FrameEngine.getInstance().getFrame() != null) {
                frame = FrameEngine.getInstance().getFrame();
                if (frame.getWorkspace() != null) {

                    if (frame.getWorkspace().getSelectItem() != null) {
                        wsItem = frame.getWorkspace().getSelectItem();
                        if (wsItem != null) {

                            fontPositionSpinCtrl = (Spin) wsItem.findById(fontPositionSpinId);

                        }
                    }
                }
            }
            if (fontPositionSpinCtrl == null) {
                return false;
            }
            // For example, a current position of -6 gives 6 for index 1, stays -6 for index 2 and
            // becomes 0 for index 0. Any other index sends the value as read and leaves the spin
            // untouched.
            switch (index) {
            case 0:
                fontPositionSpinCtrl.setCur(0);
                fontPositionSpinCtrl.setEnabled(false);
                fontPositionValue = 0;
                break;
            case 1:
                if (fontPositionValue < 0) {
                    fontPositionValue *= -1;
                }
                // The spin receives the raw native value here, while FontPositionSpinActor
                // converts the spin value with UnitConverter before sending.
                fontPositionSpinCtrl.setCur(fontPositionValue);
                fontPositionSpinCtrl.setEnabled(true);
                break;
            case 2:
                if (fontPositionValue > 0) {
                    fontPositionValue *= -1;
                }
                fontPositionSpinCtrl.setCur(fontPositionValue);
                fontPositionSpinCtrl.setEnabled(true);
                break;
            }
            writeInterface.changeFontPosition(docType, docId, fontPositionValue);
            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

    }

    /**
     * Font position spin. It sends the spin value converted by UnitConverter, with the sign taken
     * from the companion combo's selected index.
     */
    public class FontPositionSpinActor implements IActor {

        public boolean run(IControl ctrl) {

            Spin fontPositionSpin = (Spin) ctrl;
            HWrite hWrite = (HWrite) fontPositionSpin.getViewContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int docId = hWrite.getDocId();
            int docType = hWrite.getDocType();

            // getCur is truncated to int before the conversion, and the result is truncated again
            // after it.
            int fontPositionValue = (int) fontPositionSpin.getCur();
            // The spin value goes through UnitConverter.convertUnit(1, ...) before the combo's sign is
            // applied. Index 2 negates it.
            fontPositionValue = (int) UnitConverter.convertUnit(1, fontPositionValue, 0);

            String fontPositionCombo = "{IDC_COMBO_FontPosition}";
            int fontPositionComboId = FrameEngine.getInstance().getStringManager().getIdByString(hWrite, fontPositionCombo);
            Combo fontPositionComboCtrl = null;
            Frame frame = null;
            frame = FrameEngine.getInstance().getFrame();
            // The frame, workspace, selected item and combo are used without the null checks the
            // combo actor performs.
            WorkspaceItem wsItem = frame.getWorkspace().getSelectItem();
            fontPositionComboCtrl = (Combo) wsItem.findById(fontPositionComboId);

            int index = fontPositionComboCtrl.getSelectedIndex();
            // Only index 2 negates. For example, a converted value of 6 is sent as -6 for index 2
            // and as 6 for indexes 0 and 1.
            if (index == 2) {
                fontPositionValue *= -1;
            }

            writeInterface.changeFontPosition(docType, docId, fontPositionValue);

            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

    }

    /**
     * Sets the character width scale from the combo's item text, which holds a number next to a
     * percent sign.
     */
    public class FontScaleComboActor implements IActor {

        public boolean run(IControl ctrl) {

            Combo fontScaleCombo = (Combo) ctrl;
            HWrite hWrite = (HWrite) fontScaleCombo.getViewContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int docId = hWrite.getDocId();
            int docType = hWrite.getDocType();
            boolean isRTL = hWrite.isRTL();
            String selItemStr = fontScaleCombo.getSelectedItem().toString();
            // Splitting on % isolates the number. For example, 150% yields [150], and the RTL form
            // %150 yields an empty first part and 150, which is why RTL reads index 1.
            String[] scaleValues = selItemStr.split("%");

            float scalingValue = 0;
            if (isRTL) {
                // The chosen part must parse as a float, or Float.valueOf throws
                // NumberFormatException.
                scalingValue = Float.valueOf(scaleValues[1]);
            } else {
                scalingValue = Float.valueOf(scaleValues[0]);
            }

            writeInterface.changeFontWidth(docType, docId, scalingValue);
            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

    }

    /**
     * Font spacing combo. Index 0 sends 0 and disables the spin. Index 1 forces a positive value
     * and index 2 a negative one, falling back to 1 or -1 when the current spacing is 0 or the
     * spin is in do-not-care state.
     */
    public class FontSpacingComboActor implements IActor {

        public boolean run(IControl ctrl) {
            Combo fontSpacingCombo = (Combo) ctrl;
            HWrite hWrite = (HWrite) fontSpacingCombo.getViewContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int docId = hWrite.getDocId();
            int docType = hWrite.getDocType();

            RunFormatStatus rfs = new RunFormatStatus();
            writeInterface.getRunFormatStatus(docId, rfs);

            int index = fontSpacingCombo.getSelectedIndex();
            // The native spacing is divided by 20 for the spin and multiplied by 20 again when
            // sent. For example, 40 appears as 2.0 and goes back as 40.
            float fontSpacingValue = (float) rfs.spacing / 20;

            String fontSpacingSpin = "{IDC_SPIN_FontSpacing}";
            int fontSpacingSpinId = FrameEngine.getInstance().getStringManager().getIdByString(hWrite, fontSpacingSpin);
            Spin fontSpacingSpinCtrl = null;
            Frame frame = null;
            WorkspaceItem wsItem = null;
            if (FrameEngine.getInstance().getFrame() != null) {
                frame = FrameEngine.getInstance().getFrame();
                if (frame.getWorkspace() != null) {

                    if (frame.getWorkspace().getSelectItem() != null) {
                        wsItem = frame.getWorkspace().getSelectItem();
                        if (wsItem != null) {

                            fontSpacingSpinCtrl = (Spin) wsItem.findById(fontSpacingSpinId);

                        }
                    }
                }
            }
            // Without the spin nothing is changed and false is returned.
            if (fontSpacingSpinCtrl == null) {
                return false;
            }
            switch (index) {
            case 0:
                fontSpacingSpinCtrl.setCur(0);
                fontSpacingSpinCtrl.setEnabled(false);
                fontSpacingValue = 0;
                break;
            case 1:
                // For example, a current spacing of -30 (-1.5 after division) gives 1.5 for index
                // 1, which is sent as 30. A spacing of 0 gives 1, which is sent as 20.
                if (fontSpacingValue < 0) {
                    fontSpacingValue *= -1;
                } else {
                    if (fontSpacingValue == 0 || fontSpacingSpinCtrl.getDoNotCare()) {
                        fontSpacingValue = 1;
                    }
                }
                fontSpacingSpinCtrl.setCur(fontSpacingValue);
                fontSpacingSpinCtrl.setEnabled(true);
                break;
            case 2:
                // Mirror of index 1: a positive value is negated, and zero or do-not-care becomes
                // -1, which is sent as -20.
                if (fontSpacingValue > 0) {
                    fontSpacingValue *= -1;
                } else {
                    if (fontSpacingValue == 0 || fontSpacingSpinCtrl.getDoNotCare()) {
                        fontSpacingValue = -1;
                    }
                }
                fontSpacingSpinCtrl.setCur(fontSpacingValue);
                fontSpacingSpinCtrl.setEnabled(true);
                break;
            }

            // Any other index sends the value as read, times 20, without touching the spin.
            writeInterface.changeFontSpacing(docType, docId, fontSpacingValue * 20);
            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

    }

    /**
     * Font spacing spin. It sends the spin value times 20, forced to 0 for combo index 0 and
     * negated for index 2. If the combo cannot be found, nothing is sent.
     */
    public class FontSpacingSpinActor implements IActor {

        public boolean run(IControl ctrl) {
            Spin fontSpacingSpin = (Spin) ctrl;
            HWrite hWrite = (HWrite) fontSpacingSpin.getViewContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int docId = hWrite.getDocId();
            int docType = hWrite.getDocType();

            float fontSpacingValue = (float) fontSpacingSpin.getCur();

            String fontSpacingCombo = "{IDC_COMBO_FontSpacing}";
            int fontSpacingComboId = FrameEngine.getInstance().getStringManager().getIdByString(hWrite, fontSpacingCombo);
            Combo fontSpacingComboCtrl = null;
            Frame frame = null;
            WorkspaceItem wsItem = null;
            if (FrameEngine.getInstance().getFrame() != null) {
                frame = FrameEngine.getInstance().getFrame();
                if (frame.getWorkspace() != null) {

                    if (frame.getWorkspace().getSelectItem() != null) {
                        wsItem = frame.getWorkspace().getSelectItem();
                        if (wsItem != null) {

                            fontSpacingComboCtrl = (Combo) wsItem.findById(fontSpacingComboId);

                        }
                    }
                }
            }
            if (fontSpacingComboCtrl == null) {
                return false;
            }

            // For example, a spin value of 1.5 with combo index 2 becomes -1.5 and is sent as -30;
            // with index 1 it is sent as 30.
            int index = fontSpacingComboCtrl.getSelectedIndex();
            if (index == 0) {
                fontSpacingValue = 0;
            } else if (index == 2) {
                fontSpacingValue *= -1;
            }
            writeInterface.changeFontSpacing(docType, docId, fontSpacingValue * 20);
            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

    }

    /**
     * Updates only the left indent. It reads the full paragraph status, replaces left, sets
     * dropCap, tplc and styleIndex to -1 as the other paragraph actors here do, and writes the
     * status back.
     */
    public class IndentLeftSpinActor implements IActor {

        public boolean run(IControl ctrl) {
            Spin leftSpin = (Spin) ctrl;
            float value = (float) leftSpin.getCur();

            HWrite hWrite = (HWrite) leftSpin.getViewContext();

            ParagraphFormatStatus pfs = new ParagraphFormatStatus();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            writeInterface.getParagraphFormatStatus(hWrite.getDocId(), pfs);

            // In do-not-care state Integer.MIN_VALUE is written instead of a converted value.
            // Otherwise the spin value goes through UnitConverter.convertUnit(2, ...) and is
            // truncated.
            pfs.left = leftSpin.getDoNotCare() ? Integer.MIN_VALUE : (int) UnitConverter.convertUnit(2, value, 0);
            pfs.dropCap = -1;
            pfs.tplc = -1;
            pfs.styleIndex = -1;

            writeInterface.changeParagraphFormat(hWrite.getDocId(), pfs);

            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

    }

    /**
     * Paragraph direction combo. Index 0 sets bidi to 1 and index 1 sets it to 0. Nothing is
     * written when the paragraph already has the requested value.
     */
    public class ParaDirectionComboActor implements IActor {

        public boolean run(IControl ctrl) {

            Combo paraDirectionCombo = (Combo) ctrl;
            HWrite hWrite = (HWrite) paraDirectionCombo.getViewContext();

            ParagraphFormatStatus pfs = new ParagraphFormatStatus();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            writeInterface.getParagraphFormatStatus(hWrite.getDocId(), pfs);

            int index = paraDirectionCombo.getSelectedIndex();

            // Any index other than 0 or 1 skips both checks and writes the status with bidi as
            // read.
            if (index == 0) {
                if (pfs.bidi == 1) {
                    return false;
                }
                pfs.bidi = 1;
            } else if (index == 1) {
                if (pfs.bidi == 0) {
                    return false;
                }
                pfs.bidi = 0;
            }

            // Every other listed field is overwritten with -1, Integer.MIN_VALUE or
            // Short.MIN_VALUE before the write, so these values travel instead of the ones just
            // read.
            pfs.align = -1;
            pfs.outlineLevel = -1;
            pfs.left = Integer.MIN_VALUE;
            pfs.right = Integer.MIN_VALUE;
            pfs.firstLine = Short.MIN_VALUE;
            pfs.spacingBefore = -1;
            pfs.spacingAfter = -1;
            pfs.spacingLine = -1;
            pfs.spacingRule = -1;
            pfs.tplc = -1;
            pfs.styleIndex = -1;
            pfs.dropCap = -1;
            pfs.textAlign = -1;

            writeInterface.changeParagraphFormat(hWrite.getDocId(), pfs);

            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Right-indent counterpart of IndentLeftSpinActor, with the same conversion, do-not-care value
     * and -1 fields.
     */
    public class IndentRightSpinActor implements IActor {

        public boolean run(IControl ctrl) {
            Spin rightSpin = (Spin) ctrl;
            float value = (float) rightSpin.getCur();

            HWrite hWrite = (HWrite) rightSpin.getViewContext();

            ParagraphFormatStatus pfs = new ParagraphFormatStatus();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            writeInterface.getParagraphFormatStatus(hWrite.getDocId(), pfs);

            // In do-not-care state Integer.MIN_VALUE is sent; otherwise the converted value,
            // truncated to int.
            pfs.right = rightSpin.getDoNotCare() ? Integer.MIN_VALUE : (int) UnitConverter.convertUnit(2, value, 0);
            pfs.dropCap = -1;
            pfs.tplc = -1;
            pfs.styleIndex = -1;

            writeInterface.changeParagraphFormat(hWrite.getDocId(), pfs);

            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

    }

    /**
     * First-line combo. It compares the selected text with localized strings for none, first line
     * and hanging, updates the spin, and writes the signed value as firstLine.
     */
    public class FirstLineComboActor implements IActor {

        public boolean run(IControl ctrl) {

            Combo firstLineCombo = (Combo) ctrl;
            HWrite hWrite = (HWrite) firstLineCombo.getViewContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            ParagraphFormatStatus pfs = new ParagraphFormatStatus();
            writeInterface.getParagraphFormatStatus(hWrite.getDocId(), pfs);

            int docId = hWrite.getDocId();
            Resources resources = hWrite.getResources();

            String itemStr = firstLineCombo.getSelectedItem().toString();

            String firstLineSpin = "{IDC_SPIN_FirstLineBy}";
            int firstLineSpinId = FrameEngine.getInstance().getStringManager().getIdByString(hWrite, firstLineSpin);
            Spin firstLineSpinCtrl = null;
            Frame frame = null;
            WorkspaceItem wsItem = null;
            if (FrameEngine.getInstance().getFrame() != null) {
                frame = FrameEngine.getInstance().getFrame();
                if (frame.getWorkspace() != null) {

                    if (frame.getWorkspace().getSelectItem() != null) {
                        wsItem = frame.getWorkspace().getSelectItem();
                        if (wsItem != null) {

                            firstLineSpinCtrl = (Spin) wsItem.findById(firstLineSpinId);

                        }
                    }
                }
            }

            // Without the spin the paragraph is left unchanged and false is returned.
            if (firstLineSpinCtrl == null) {
                return false;
            }
            float value = 0;
            // For example, a paragraph with firstLine -360 gives 360 for the first-line item and
            // stays -360 for hanging. The none item writes 0, as does any text matching none of
            // the three strings, because value starts at 0.
            if (itemStr.equals(resources.getString(R.string.IDS_None))) {
                firstLineSpinCtrl.setCur(0);
                firstLineSpinCtrl.setEnabled(false);
            } else if (itemStr.equals(resources.getString(R.string.IDS_FirstLine))) {
                value = pfs.firstLine < 0 ? pfs.firstLine * -1 : pfs.firstLine;
                // The spin receives the raw native value, while FirstLineSpinActor converts the
                // spin value with UnitConverter before writing.
                firstLineSpinCtrl.setCur(value);
                firstLineSpinCtrl.setEnabled(true);
            } else if (itemStr.equals(resources.getString(R.string.IDS_Hanging))) {
                value = pfs.firstLine > 0 ? pfs.firstLine * -1 : pfs.firstLine;
                firstLineSpinCtrl.setCur(value);
                firstLineSpinCtrl.setEnabled(true);
            }

            pfs.firstLine = (int) value;
            pfs.dropCap = -1;
            pfs.tplc = -1;
            pfs.styleIndex = -1;

            writeInterface.changeParagraphFormat(docId, pfs);

            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

    }

    /**
     * First-line spin. It converts the spin value and writes it as firstLine, negative when the
     * paragraph's indent is already negative or the combo shows index 2.
     */
    public class FirstLineSpinActor implements IActor {

        public boolean run(IControl ctrl) {
            Spin firstLineSpin = (Spin) ctrl;
            float value = (float) firstLineSpin.getCur();

            HWrite hWrite = (HWrite) firstLineSpin.getViewContext();

            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            ParagraphFormatStatus pfs = new ParagraphFormatStatus();
            writeInterface.getParagraphFormatStatus(hWrite.getDocId(), pfs);

            // The document id is read again here, after the paragraph status was already fetched
            // with a separate getDocId call.
            int docId = hWrite.getDocId();
            // The spin value is converted with UnitConverter.convertUnit(2, ...) and truncated to an
            // int before the sign is applied.
            value = (int) UnitConverter.convertUnit(2, value, 0);

            String firstLineCombo = "{IDC_COMBO_FirstLine}";
            int firstLineComboId = FrameEngine.getInstance().getStringManager().getIdByString(hWrite, firstLineCombo);
            Combo firstLineComboCtrl = null;
            Frame frame = null;
            WorkspaceItem wsItem = null;
            if (FrameEngine.getInstance().getFrame() != null) {
                frame = FrameEngine.getInstance().getFrame();
                if (frame.getWorkspace() != null) {

                    if (frame.getWorkspace().getSelectItem() != null) {
                        wsItem = frame.getWorkspace().getSelectItem();
                        if (wsItem != null) {

                            firstLineComboCtrl = (Combo) wsItem.findById(firstLineComboId);

                        }
                    }
                }
            }

            // A missing combo counts as index 1, so only the sign of the existing indent can make
            // the value negative.
            int index = firstLineComboCtrl != null ? firstLineComboCtrl.getSelectedIndex() : 1;
            // For example, a converted 200 is written as -200 when the existing firstLine is -100,
            // even with combo index 1, and as 200 when the existing value is 100 and the index is
            // 1.
            value = pfs.firstLine < 0 || index == 2 ? value * -1 : value;


            pfs.firstLine = (int) value;
            pfs.dropCap = -1;
            pfs.tplc = -1;
            pfs.styleIndex = -1;

            writeInterface.changeParagraphFormat(docId, pfs);

            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    public class LineSpaceComboActor implements IActor {

        /**
         * Line spacing combo. It applies the preset or rule for the selected index and enables or
         * disables the spin; if the spin cannot be found, nothing is applied.
         */
        public boolean run(IControl ctrl) {

            Combo lineSpaceCombo = (Combo) ctrl;
            HWrite hWrite = (HWrite) lineSpaceCombo.getViewContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int docId = hWrite.getDocId();
            int docType = hWrite.getDocType();

            int spacingRule = 0;
            float spacingLine = 0;
            int index = lineSpaceCombo.getSelectedIndex();

            String lineSpacingSpin = "{IDC_SPIN_LineSpacing}";
            int lineSpacingSpinId = FrameEngine.getInstance().getStringManager().getIdByString(hWrite, lineSpacingSpin);
            Spin lineSpacingSpinCtrl = null;
            Frame frame = null;
            WorkspaceItem wsItem = null;
            if (FrameEngine.getInstance().getFrame() != null) {
                frame = FrameEngine.getInstance().getFrame();
                if (frame.getWorkspace() != null) {

                    if (frame.getWorkspace().getSelectItem() != null) {
                        wsItem = frame.getWorkspace().getSelectItem();
                        if (wsItem != null) {

                            lineSpacingSpinCtrl = (Spin) wsItem.findById(lineSpacingSpinId);

                        }
                    }
                }
            }

            if (lineSpacingSpinCtrl == null) {
                return false;
            }
            // Indexes 0 to 4 are preset multiples and disable the spin. Indexes 5 and 6 start from
            // UnitConverter.convertUnit(1, 12, 0) with rules 1 and 2 and enable the spin. Index 7
            // sends 720 with rule 0. Any other index sends 0 with rule 0.
            switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                // Preset items: the value follows the first character of the item text
                String itemStr = lineSpaceCombo.getSelectedItem().toString();
                // The text after the first character must parse as a float, or Float.valueOf
                // throws. For example, an item whose remainder is 1.5 gives 1.5 × 240 = 360.
                spacingLine = Float.valueOf(itemStr.substring(1, itemStr.length())) * 240;
                lineSpacingSpinCtrl.setEnabled(false);
                break;
            case 5:
                spacingLine = UnitConverter.convertUnit(1, 12, 0);
                spacingRule = 1;
                lineSpacingSpinCtrl.setEnabled(true);
                break;
            case 6:
                spacingLine = UnitConverter.convertUnit(1, 12, 0);
                spacingRule = 2;
                lineSpacingSpinCtrl.setEnabled(true);
                break;
            case 7:
                spacingLine = 720;
                lineSpacingSpinCtrl.setEnabled(true);
                break;
            default:
                break;
            }
            // The spacing is truncated to int before the native call.
            writeInterface.changeParagraphSpacingLine(docType, docId, (int) spacingLine, spacingRule);

            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Line spacing spin. The value is interpreted under the paragraph's current spacing rule:
     * rules 1 and 2 convert it through UnitConverter, and any other rule multiplies it by 240, so
     * 2.0 becomes 480.
     */
    public class LineSpaceSpinActor implements IActor {

        public boolean run(IControl ctrl) {

            Spin lineSpaceSpin = (Spin) ctrl;
            HWrite hWrite = (HWrite) lineSpaceSpin.getViewContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int docId = hWrite.getDocId();
            int docType = hWrite.getDocType();

            ParagraphFormatStatus pfs = new ParagraphFormatStatus();
            writeInterface.getParagraphFormatStatus(docId, pfs);

            // The rule is read from the paragraph rather than the combo, so the spin follows
            // whatever rule is already stored.
            int spacingRule = pfs.spacingRule;
            float spacingLine = 0;
            if (spacingRule == 1) {
                spacingLine = (int) UnitConverter.convertUnit(1, (float) lineSpaceSpin.getCur(), 0);
            } else if (spacingRule == 2) {
                spacingLine = (int) UnitConverter.convertUnit(1, (float) lineSpaceSpin.getCur(), 0);
            } else {
                spacingLine = (int) ((float) lineSpaceSpin.getCur() * 240);
            }

            writeInterface.changeParagraphSpacingLine(docType, docId, (int) spacingLine, spacingRule);

            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Writes the space before the paragraph. It reads the full status, replaces spacingBefore, and
     * sets dropCap, tplc and styleIndex to -1 before changeParagraphFormat.
     */
    public class SpacingBeforeSpinActor implements IActor {

        public boolean run(IControl ctrl) {
            Spin spacingBeforeSpin = (Spin) ctrl;
            HWrite hWrite = (HWrite) spacingBeforeSpin.getViewContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int docId = hWrite.getDocId();

            ParagraphFormatStatus pfs = new ParagraphFormatStatus();
            writeInterface.getParagraphFormatStatus(hWrite.getDocId(), pfs);

            float value = (float) spacingBeforeSpin.getCur();
            // In "do not care" state, the spacing read from the paragraph is sent back unchanged.
            // Otherwise the spin value goes through UnitConverter.convertUnit(1, ...).
            pfs.spacingBefore = spacingBeforeSpin.getDoNotCare() ? pfs.spacingBefore : (int) UnitConverter.convertUnit(1, value, 0);
            pfs.dropCap = -1;
            pfs.tplc = -1;
            pfs.styleIndex = -1;

            writeInterface.changeParagraphFormat(docId, pfs);

            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Space-after counterpart of SpacingBeforeSpinActor, with the same do-not-care rule and -1
     * fields.
     */
    public class SpacingAfterSpinActor implements IActor {

        public boolean run(IControl ctrl) {
            Spin spacingAfterSpin = (Spin) ctrl;
            HWrite hWrite = (HWrite) spacingAfterSpin.getViewContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int docId = hWrite.getDocId();

            ParagraphFormatStatus pfs = new ParagraphFormatStatus();
            writeInterface.getParagraphFormatStatus(hWrite.getDocId(), pfs);

            float value = (float) spacingAfterSpin.getCur();
            // In "do not care" state, the spacing read from the paragraph is sent back unchanged.
            // Otherwise the spin value goes through UnitConverter.convertUnit(1, ...).
            pfs.spacingAfter = spacingAfterSpin.getDoNotCare() ? pfs.spacingAfter : (int) UnitConverter.convertUnit(1, value, 0);
            pfs.dropCap = -1;
            pfs.tplc = -1;
            pfs.styleIndex = -1;

            writeInterface.changeParagraphFormat(docId, pfs);

            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Outline level combo. Index 0 sends level 9, and indexes 1 to 9 send index - 1, so 1 gives 0
     * and 9 gives 8. Any other index sends nothing.
     */
    public class OutlineLevelComboActor implements IActor {

        public boolean run(IControl ctrl) {
            Combo outlineCombo = (Combo) ctrl;
            HWrite hWrite = (HWrite) outlineCombo.getViewContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int docId = hWrite.getDocId();

            int index = outlineCombo.getSelectedIndex();

            if (index == 0)
            {
                writeInterface.changeParagraphOutlineLevel(docId, 9);
            } else if (index > 0 && index <= 9)
            {
                writeInterface.changeParagraphOutlineLevel(docId, index - 1);
            }

            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

    }

    /**
     * Emphasis mark combo. Indexes 1 and 2 pass through unchanged, and every other index,
     * including 0, sends 0.
     */
    public class EmphasisMarkActor implements IActor {

        public boolean run(IControl ctrl) {
            Combo emphasisMarkCombo = (Combo) ctrl;
            HWrite writeActivity = (HWrite) emphasisMarkCombo.getViewContext();

            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int emphasisMarkType = getEmphasisMarkTypeIndex(emphasisMarkCombo.getSelectedIndex());

            writeInterface.changeEmphasis(writeActivity.getDocType(), writeActivity.getDocId(), emphasisMarkType);

            return false;
        }

        private int getEmphasisMarkTypeIndex(int index) {
            int emphasisMarkType;
            switch (index) {
            case 1:
                emphasisMarkType = 1;
                break;
            case 2:
                emphasisMarkType = 2;
                break;
            default:
                emphasisMarkType = 0;
                break;
            }
            return emphasisMarkType;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

    }

    /**
     * Shading button. It applies the button's colour as shading to the target stored under
     * APPLY_TO, using 0 when the button is in its no-colour state.
     */
    public class ShadingButtonActor implements IActor {
        /**
         * These values must match what ShadingApplyToComboActor and the apply-to buttons store
         * under APPLY_TO, since the comparisons below depend on them.
         */
        private static final int APPLY_TO_TEXT = 0;
        private static final int APPLY_TO_PARA = 1;
        private static final int APPLY_TO_CELL = 2;
        private static final int APPLY_TO_TABLE = 3;

        public boolean run(IControl ctrl) {
            ColorButton button = (ColorButton) ctrl;
            HWrite hWrite = (HWrite) button.getViewContext();
            WriteInterface wi = (WriteInterface) NativeInterface.getInstance();

            int docId = hWrite.getDocId();
            int color = button.getColor();
            if (button.isNoneColor()) {
                color = 0;
            }

            // Table content counts as selected when the selection is a table or cells, or when it
            // is not a shape and canEditTable reports true.
            int selType = wi.getSelectionType(docId);
            boolean isTableTextSelected = selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.CELLS
                    || (selType != WriteConstants.SelectionType.SHAPE && wi.canEditTable(docId));

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(hWrite);
            int applyTo = preferences.getInt(APPLY_TO, APPLY_TO_TEXT);

            // Text shading is skipped while there is only a caret; the paragraph target has no
            // such check.
            if (applyTo == APPLY_TO_TEXT && !wi.hasCaret(docId)) {
                wi.changeTextShading(docId, color);
            }

            if (applyTo == APPLY_TO_PARA) {
                wi.changeParagraphShading(docId, color);
            }
            // Cell and table targets fall back to text shading when no table content is selected.
            // For example, applyTo 3 with a plain text range shades the text, even with only a
            // caret.
            if (applyTo == APPLY_TO_CELL) {
                if (isTableTextSelected) {
                    wi.changeCellShadeColor(docId, color);
                } else {
                    wi.changeTextShading(docId, color);
                }
            }
            if (applyTo == APPLY_TO_TABLE) {
                if (isTableTextSelected) {
                    // The third argument of changeTableShading is passed as true here and in the
                    // other shading actors.
                    wi.changeTableShading(docId, color, true);
                } else {
                    wi.changeTextShading(docId, color);
                }
            }
            // The view is refreshed once after whichever branch ran, even when none matched.
            hWrite.getUpdateManager().updateView(1);

            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Color picker counterpart of ShadingButtonActor. It applies the picked colour with the same
     * routing and then saves it under SHADING_COLOR.
     */
    public class ShadingColorPickerActor implements IActor {
        private static final int APPLY_TO_TEXT = 0;
        private static final int APPLY_TO_PARA = 1;
        private static final int APPLY_TO_CELL = 2;
        private static final int APPLY_TO_TABLE = 3;

        public boolean run(IControl ctrl) {
            ColorPickerCtrl ctl = (ColorPickerCtrl) ctrl;
            HWrite viewContext = (HWrite) ctl.getViewContext();
            WriteInterface wi = (WriteInterface) NativeInterface.getInstance();

            int docId = viewContext.getDocId();
            // The picker colour is used as returned, without the no-colour check the button actor
            // does.
            int color = ctl.getColor();
            int selType = wi.getSelectionType(docId);
            boolean isTableTextSelected = selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.CELLS
                    || (selType != WriteConstants.SelectionType.SHAPE && wi.canEditTable(docId));

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(viewContext);
            int applyTo = preferences.getInt(APPLY_TO, APPLY_TO_TEXT);

            if (applyTo == APPLY_TO_TEXT && !wi.hasCaret(docId)) {
                wi.changeTextShading(docId, color);
            }
            if (applyTo == APPLY_TO_PARA) {
                wi.changeParagraphShading(docId, color);
            }
            if (applyTo == APPLY_TO_CELL) {
                if (isTableTextSelected) {
                    wi.changeCellShadeColor(docId, color);
                } else {
                    wi.changeTextShading(docId, color);
                }
            }
            if (applyTo == APPLY_TO_TABLE) {
                if (isTableTextSelected) {
                    wi.changeTableShading(docId, color, true);
                } else {
                    wi.changeTextShading(docId, color);
                }
            }
            // The colour is stored after the document change and committed synchronously, so later
            // reads of SHADING_COLOR see it at once.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(SHADING_COLOR, color);
            editor.commit();

            viewContext.getUpdateManager().updateView(1);
            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Apply-to combo. It stores the chosen shading target in preferences; index 0 and any unknown
     * index store the text target.
     */
    public class ShadingApplyToComboActor implements IActor {
        private static final int APPLY_TO_TEXT = 0;
        private static final int APPLY_TO_PARA = 1;
        private static final int APPLY_TO_CELL = 2;
        private static final int APPLY_TO_TABLE = 3;

        public boolean run(IControl ctrl) {
            Combo ctl = (Combo) ctrl;
            HWrite viewContext = (HWrite) ctl.getViewContext();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(viewContext);
            SharedPreferences.Editor editor = preferences.edit();

            int index = ctl.getSelectedIndex();
            int applyTo;
            switch (index) {
            case 1 /* Apply to Para */:
                applyTo = APPLY_TO_PARA;
                break;
            case 2 /* Apply to Cell */:
                applyTo = APPLY_TO_CELL;
                break;
            case 3 /* Apply to Table */:
                applyTo = APPLY_TO_TABLE;
                break;
            case 0 /* Apply to Text */:
            default:
                applyTo = APPLY_TO_TEXT;
                break;
            }
            // Only the preference changes here; nothing is reshaded until a shading actor runs
            // with the new target.
            editor.putInt(APPLY_TO, applyTo);
            editor.commit();

            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Stores the text target under APPLY_TO, then sets setEndPointDismiss(true) on the popup
     * holding this button, when the frame and popup exist.
     */
    public class ShadingApplyToTextActor implements IActor {
        private static final int APPLY_TO_TEXT = 0;

        public boolean run(IControl ctrl) {
            Button ctl = (Button) ctrl;
            HWrite viewContext = (HWrite) ctl.getViewContext();
            Frame frame = viewContext.getMainFrame();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(viewContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(APPLY_TO, APPLY_TO_TEXT);
            editor.commit();
            if (frame != null) {
                Popup popup = frame.getPopupManager().getPopupFromControl((IControl) ctl);
                if (popup != null) {
                    popup.setEndPointDismiss(true);
                }
            }
            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Stores the paragraph target under APPLY_TO, then marks the containing popup with
     * setEndPointDismiss(true).
     */
    public class ShadingApplyToParaActor implements IActor {
        private static final int APPLY_TO_PARA = 1;

        public boolean run(IControl ctrl) {
            Button ctl = (Button) ctrl;
            HWrite viewContext = (HWrite) ctl.getViewContext();
            Frame frame = viewContext.getMainFrame();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(viewContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(APPLY_TO, APPLY_TO_PARA);
            editor.commit();
            if (frame != null) {
                Popup popup = frame.getPopupManager().getPopupFromControl((IControl) ctl);
                if (popup != null) {
                    popup.setEndPointDismiss(true);
                }
            }
            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Stores the cell target under APPLY_TO, then marks the containing popup with
     * setEndPointDismiss(true).
     */
    public class ShadingApplyToCellActor implements IActor {
        private static final int APPLY_TO_CELL = 2;

        public boolean run(IControl ctrl) {
            Button ctl = (Button) ctrl;
            HWrite viewContext = (HWrite) ctl.getViewContext();
            Frame frame = viewContext.getMainFrame();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(viewContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(APPLY_TO, APPLY_TO_CELL);
            editor.commit();
            if (frame != null) {
                Popup popup = frame.getPopupManager().getPopupFromControl((IControl) ctl);
                if (popup != null) {
                    popup.setEndPointDismiss(true);
                }
            }
            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Stores the table target under APPLY_TO, then marks the containing popup with
     * setEndPointDismiss(true).
     */
    public class ShadingApplyToTableActor implements IActor {
        private static final int APPLY_TO_TABLE = 3;

        public boolean run(IControl ctrl) {
            Button ctl = (Button) ctrl;
            HWrite viewContext = (HWrite) ctl.getViewContext();
            Frame frame = viewContext.getMainFrame();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(viewContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(APPLY_TO, APPLY_TO_TABLE);
            editor.commit();
            if (frame != null) {
                Popup popup = frame.getPopupManager().getPopupFromControl((IControl) ctl);
                if (popup != null) {
                    popup.setEndPointDismiss(true);
                }
            }
            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Removes shading by sending colour 0 through the same apply-to routing as ShadingButtonActor,
     * sets the button checked, and resets SHADING_COLOR to 0.
     */
    public class DeleteShadingActor implements IActor {

        private static final int APPLY_TO_TEXT = 0;
        private static final int APPLY_TO_PARA = 1;
        private static final int APPLY_TO_CELL = 2;
        private static final int APPLY_TO_TABLE = 3;

        public boolean run(IControl ctrl) {
            Button button = (Button) ctrl;
            HWrite hWrite = (HWrite) button.getViewContext();
            WriteInterface wi = (WriteInterface) NativeInterface.getInstance();

            int docId = hWrite.getDocId();

            int selType = wi.getSelectionType(docId);
            boolean isTableTextSelected = selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.CELLS
                    || (selType != WriteConstants.SelectionType.SHAPE && wi.canEditTable(docId));

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(hWrite);
            int applyTo = preferences.getInt(APPLY_TO, APPLY_TO_TEXT);

            // With the text target and only a caret nothing is cleared, but the button is still
            // checked and the stored colour reset below.
            if (applyTo == APPLY_TO_TEXT && !wi.hasCaret(docId)) {
                wi.changeTextShading(docId, 0);
            }

            if (applyTo == APPLY_TO_PARA) {
                wi.changeParagraphShading(docId, 0);
            }
            if (applyTo == APPLY_TO_CELL) {
                if (isTableTextSelected) {
                    wi.changeCellShadeColor(docId, 0);
                } else {
                    wi.changeTextShading(docId, 0);
                }
            }
            if (applyTo == APPLY_TO_TABLE) {
                if (isTableTextSelected) {
                    wi.changeTableShading(docId, 0, true);
                } else {
                    wi.changeTextShading(docId, 0);
                }
            }
            button.setChecked(true);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(SHADING_COLOR, 0);
            editor.commit();
            hWrite.getUpdateManager().updateView(1);
            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Copies the format of the current range natively, refreshes the view, and calls
     * setPasteFormat(true) on the gesture handler when it is the active one.
     */
    public class CopyPropertyActor implements IActor {

        public boolean run(IControl ctrl) {
            Context context = ((Button) ctrl).getContext();
            doCopyProperty(context);
            return true;
        }

        public boolean run(Context context, Command command) {
            HWrite hWrite = (HWrite) context;
            if (hWrite.isPrintPreviewMode || hWrite.getWriteView().isFreedrawMode()) {
                return false;
            } else {
                doCopyProperty(context);
                // Returns true when it acts; print preview and free-draw return false.
                return true;
            }
        }

        private void doCopyProperty(Context context) {
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;
                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                writeInterface.copyFormat(activity.getDocType(), activity.getDocId());

                activity.getUpdateManager().updateView(1);
                WriteEventHandler weh = activity.getEventController().getActiveEventHandler();
                // Other handler types are not armed, so the copied format is applied only through
                // PastePropertyActor in that case.
                if (weh != null && weh instanceof HWriteGestureEventHandler) {
                    ((HWriteGestureEventHandler) weh).setPasteFormat(true);
                }
            }
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Applies the previously copied format to the current range with pasteFormat for any
     * AbstractWriteActivity context; no view refresh follows.
     */
    public class PastePropertyActor implements IActor {

        public boolean run(IControl ctrl) {

            Context context = ((Button) ctrl).getContext();

            if (context instanceof AbstractWriteActivity) {
                final AbstractWriteActivity activity = (AbstractWriteActivity) context;
                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

                writeInterface.pasteFormat(activity.getDocType(), activity.getDocId());
            }

            return true;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

    }

    /**
     * Toggles outline on the selection. It refreshes format status and sends the opposite state:
     * outline 1 sends false, and any other value sends true.
     */
    public class TextOutlineActor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            Context context = ((Button) ctrl).getContext();
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                        FormatStatus info = activity.getFormatStatus();
                        writeInterface.updateFormatStatus(activity.getDocId(), info);
                        int value = info.outline == 1 ? 0 : 1; // 0 : Off/1 : On
                        writeInterface.changeOutline(activity.getDocType(), activity.getDocId(), value == 1);
                    }
                };
                WriteAsyncTaskUtils.runWithProgress(activity, null, runnable, null);
            }
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

    }

    /**
     * Toggles emboss in the same way: emboss 1 sends false, and any other value sends true, inside
     * the progress wrapper.
     */
    public class TextEmbossActor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            Context context = ((Button) ctrl).getContext();
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;

                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                        FormatStatus info = activity.getFormatStatus();
                        writeInterface.updateFormatStatus(activity.getDocId(), info);
                        int value = info.emboss == 1 ? 0 : 1; // 0 : Off/1 : On
                        writeInterface.changeEmboss(activity.getDocType(), activity.getDocId(), value == 1);
                    }
                };
                WriteAsyncTaskUtils.runWithProgress(activity, null, runnable, null);
            }
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

    }

    /**
     * Toggles imprint from the activity's FormatStatus: imprint 1 sends false, and any other
     * value, including a mixed selection, sends true.
     */
    public class TextEngraveActor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            Context context = ((Button) ctrl).getContext();
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;

                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                        FormatStatus info = activity.getFormatStatus();
                        writeInterface.updateFormatStatus(activity.getDocId(), info);
                        int value = info.imprint == 1 ? 0 : 1; // 0 : Off/1 : On
                        writeInterface.changeImprint(activity.getDocType(), activity.getDocId(), value == 1);
                    }
                };
                WriteAsyncTaskUtils.runWithProgress(activity, null, runnable, null);
            }
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

    }

    /**
     * Toggles all caps: allCaps 1 sends false and any other value sends true, after refreshing
     * format status inside the runnable.
     */
    public class TextAllCapsActor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            Context context = ((Button) ctrl).getContext();
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;

                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                        FormatStatus info = activity.getFormatStatus();
                        writeInterface.updateFormatStatus(activity.getDocId(), info);
                        int value = info.allCaps == 1 ? 0 : 1; // 0 : Off/1 : On
                        writeInterface.changeAllCaps(activity.getDocType(), activity.getDocId(), value == 1);

                    }
                };
                WriteAsyncTaskUtils.runWithProgress(activity, null, runnable, null);
            }
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

    }

    /**
     * Toggles small caps with the same rule: smallCaps 1 sends false and any other value sends
     * true.
     */
    public class TextSmallCapsActor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            Context context = ((Button) ctrl).getContext();
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;

                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                        FormatStatus info = activity.getFormatStatus();
                        writeInterface.updateFormatStatus(activity.getDocId(), info);
                        int value = info.smallCaps == 1 ? 0 : 1; // 0 : Off/1 : On
                        writeInterface.changeSmallCaps(activity.getDocType(), activity.getDocId(), value == 1);
                    }
                };
                WriteAsyncTaskUtils.runWithProgress(activity, null, runnable, null);
            }
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

    }

    /**
     * Toggles subscript: vertAlign 2 becomes 0 and anything else becomes 2, so superscript text
     * (1) switches straight to subscript.
     */
    public class SubscriptActor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            Context context = ((Button) ctrl).getContext();
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;

                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                        FormatStatus info = activity.getFormatStatus();
                        writeInterface.updateFormatStatus(activity.getDocId(), info);
                        int value = info.vertAlign == 2 ? 0 : 2; // 0 : Off/2: Subscript
                        writeInterface.changeVertAlign(activity.getDocType(), activity.getDocId(), value);
                    }
                };
                WriteAsyncTaskUtils.runWithProgress(activity, null, runnable, null);
            }
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

    }

    /**
     * Toggles superscript: vertAlign 1 becomes 0 and anything else becomes 1, so subscript text
     * (2) switches straight to superscript.
     */
    public class SuperscriptActor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            Context context = ((Button) ctrl).getContext();
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;

                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                        FormatStatus info = activity.getFormatStatus();
                        writeInterface.updateFormatStatus(activity.getDocId(), info);

                        int value = info.vertAlign == 1 ? 0 : 1; // 0 : Off / 1 : Superscript
                        writeInterface.changeVertAlign(activity.getDocType(), activity.getDocId(), value);
                    }
                };
                WriteAsyncTaskUtils.runWithProgress(activity, null, runnable, null);
            }
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

    }

    /**
     * Toggles double strikethrough: doubleStrike 1 sends false and any other value sends true,
     * inside the progress wrapper.
     */
    public class TextDoubleStrikeOutActor implements IActor {

        public boolean run(IControl ctrl) {
            Context context = ((Button) ctrl).getContext();
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;

                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                        FormatStatus info = activity.getFormatStatus();
                        writeInterface.updateFormatStatus(activity.getDocId(), info);
                        int value = info.doubleStrike == 1 ? 0 : 1; // 0 : Off / 1 : Strikethrough
                        writeInterface.changeDoubleStrike(activity.getDocType(), activity.getDocId(), value == 1);
                    }
                };
                WriteAsyncTaskUtils.runWithProgress(activity, null, runnable, null);
            }
            return true;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

    }

    /**
     * Underline style list. It uses the same index mapping as UnderlineListActor but reads the
     * colour from a fresh RunFormatStatus and applies synchronously. It never updates
     * mUnderlineType.
     */
    public class UnderlineStyleListActor implements IActor {

        public boolean run(IControl ctrl) {
            final List underlineStyleList = (List) ctrl;
            HWrite hWrite = (HWrite) underlineStyleList.getContext();

            int docId = hWrite.getDocId();

            int index = underlineStyleList.getSelectedIndex();
            int underlineType = getUnderlineType(index);

            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            RunFormatStatus rfs = new RunFormatStatus();
            writeInterface.getRunFormatStatus(docId, rfs);

            // The current underline colour flag and value are passed back, so only the style
            // changes.
            writeInterface.changeUnderline(hWrite.getDocType(), hWrite.getDocId(), underlineType, rfs.underlineColorFlag, rfs.underlineColorValue);

            return false;
        }

        // Maps the list index to the native underline type
        private int getUnderlineType(int index) {
            // Starts at 0, so an index outside 0 to 15 yields 0; inside that range index n yields
            // n + 2.
            int underlineType = 0;
            switch (index) {
            case 0:
                underlineType = 2;
                break;
            case 1:
                underlineType = 3;
                break;
            case 2:
                underlineType = 4;
                break;
            case 3:
                underlineType = 5;
                break;
            case 4:
                underlineType = 6;
                break;
            case 5:
                underlineType = 7;
                break;
            case 6:
                underlineType = 8;
                break;
            case 7:
                underlineType = 9;
                break;
            case 8:
                underlineType = 10;
                break;
            case 9:
                underlineType = 11;
                break;
            case 10:
                underlineType = 12;
                break;
            case 11:
                underlineType = 13;
                break;
            case 12:
                underlineType = 14;
                break;
            case 13:
                underlineType = 15;
                break;
            case 14:
                underlineType = 16;
                break;
            case 15:
                underlineType = 17;
                break;
            default:
                break;
            }
            return underlineType;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Underline colour button. It sets the underline colour to the button's colour with flag 0 and
     * writes the whole run status back with changeRunFormat.
     */
    public class UnderlineColorButtonActor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            ColorButton colorButton = (ColorButton) ctrl;
            int docId = ((HWrite) colorButton.getContext()).getDocId();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            RunFormatStatus rfs = new RunFormatStatus();
            writeInterface.getRunFormatStatus(docId, rfs);

            // Flag 0 goes with an explicit colour value; UnderlineColorPickerActor uses flag 1 for
            // picker colour 1.
            rfs.underlineColorFlag = 0;
            rfs.underlineColorValue = colorButton.getColor();
            writeInterface.changeRunFormat(docId, rfs);

            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Underline colour picker. Colour 1 sets flag 1 and keeps the stored value. Any other colour
     * sets flag 0, stores the colour, and copies it onto the underline colour button in the text
     * property tab.
     */
    public class UnderlineColorPickerActor implements IActor {

        public boolean run(IControl ctrl) {

            ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) ctrl;
            HWrite hWrite = (HWrite) colorPickerCtrl.getContext();

            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int docId = hWrite.getDocId();

            // look up the underline color button in the text property tab
            String underlineColor = "{IDS_UnderlineColor}";
            // The button's id comes from resolving {IDS_UnderlineColor} through the string
            // manager, the same way the tab's id is resolved below.
            int underlineColorId = FrameEngine.getInstance().getStringManager().getIdByString(hWrite, underlineColor);

            String textPropertyTab = "{IDC_WS_TextPropertyTab}";
            int textPropertyTabId = FrameEngine.getInstance().getStringManager().getIdByString(hWrite, textPropertyTab);
            // The chain runs from the selected workspace item to its tab container, then the text
            // property tab, then the button. It is resolved before the colour is read, even when
            // colour 1 means the button is not updated.
            ColorButton underlineColorButtun = (ColorButton) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
                    .findWorkspaceItemTab().findTabItemById(textPropertyTabId).findById(underlineColorId);

            RunFormatStatus rfs = new RunFormatStatus();
            writeInterface.getRunFormatStatus(docId, rfs);

            int color = colorPickerCtrl.getColor();
            if (color == 1) {
                rfs.underlineColorFlag = 1;
            } else {
                rfs.underlineColorFlag = 0;
                rfs.underlineColorValue = color;
                // The button shows the new colour only on this branch; with colour 1 it keeps its
                // previous colour.
                underlineColorButtun.setColor(rfs.underlineColorValue);
            }

            // The whole run status read above is written back with the changed underline fields.
            writeInterface.changeRunFormat(docId, rfs);

            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

}
