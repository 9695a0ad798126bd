/*
 * Drives a dialog that shows, edits, inserts and deletes document comments through the native
 * WriteInterface. show loads the layout, looks up its widgets, and fills the editor from the
 * comment under the caret unless insert mode is on. The button listeners then share curIndex and
 * mOnComment with clearInput. Prev and Next write the edited text back to curIndex before moving,
 * and wrap around at either end of the comment list. Call show(actor, insertMemo) to choose the
 * mode; show(actor) alone reuses whatever mInsertMemo already holds, which is false on a new
 * instance.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HspAccountManager;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.WriteFontHelper;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.CommentInfo;

public class CommentDlg extends HWriteDlg {

    private HWrite activity;
    private Resources res;
    private Button prevCommentButton;
    private Button nextCommentButton;
    private Label authorAndInitial;
    private Edit comment;

    private WriteInterface writeInterface;
    /**
     * Index of the comment currently in the editor. Modify, delete and navigation calls all use
     * it, so it must stay in step with the caption and the text.
     */
    private int curIndex;
    /**
     * True when the dialog was opened to add a new comment. It disables Clear, Prev and Next, and
     * makes OK insert instead of modify.
     */
    private boolean mInsertMemo;
    /**
     * True while the editor holds an existing comment, so OK and the navigation buttons write
     * edits back to the comment at curIndex.
     */
    private boolean mOnComment;

    /**
     * Sets the insert flag before delegating, because show(actor) reads mInsertMemo to choose the
     * initial contents and which buttons are enabled.
     */
    public void show(DlgActor actor, boolean insertMemo) {
        mInsertMemo = insertMemo;
        show(actor);
    }

    @Override
    public void show(DlgActor actor) {
        Context context = actor.getContext();
        res = context.getResources();
        Dialog dialog = Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(
                        context, "hwrite_dlg_comment.xml"));
        if(dialog == null) {
            return;
        }
        setPopupListener(dialog);

        activity = (HWrite) context;
        writeInterface = (WriteInterface) NativeInterface.getInstance();
        int okID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Ok}");
        int cancelID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}");
        int clearID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_Clear}");
        int labelID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_LABEL_AuthorAndInitial}");
        int editID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_EDIT_Comment}");
        int prevCommentID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_PrevComment}");
        int nextCommentID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_NextComment}");

        Button ok = (Button) dialog.findById(okID);
        Button cancel = (Button) dialog.findById(cancelID);
        Button clear = (Button) dialog.findById(clearID);
        authorAndInitial = (Label) dialog.findById(labelID);
        comment = (Edit) dialog.findById(editID);
        prevCommentButton = (Button) dialog.findById(prevCommentID);
        nextCommentButton = (Button) dialog.findById(nextCommentID);

        prevCommentButton.setVisibleBorder(false);
        nextCommentButton.setVisibleBorder(false);

        // A scale of -1 on x mirrors the image horizontally, so the next button shows a flipped
        // copy of the drawable; only the 50 by 50 top-left region of the decoded bitmap is kept.
        Matrix matrix = new Matrix();
        matrix.setScale(-1F, 1F);
        Bitmap source = Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.btn_hwp),0,0,50,50,matrix,false);
        nextCommentButton.setBitmap(source);

        comment.requestFocus();

        dialog.setNeedSoftInput();

        clear.setEnabled(!mInsertMemo);

        CommentInfo commentInfo = new CommentInfo();
        // Existing-comment mode needs both the caret on a comment and insert mode off. Otherwise
        // the editor starts empty with no caption.
        mOnComment = writeInterface.isComment(activity.getDocId()) && !mInsertMemo;
        if(mOnComment) {
            curIndex = writeInterface.getCommentIndex(activity.getDocId());
            writeInterface.getCommentInfo(activity.getDocId(), curIndex, commentInfo);
            comment.setText(commentInfo.data);
            // The caption is ": " plus the author, followed by the 1-based comment number; for
            // author "A" at index 0 it reads ": A1".
            authorAndInitial.setCaption(": " + commentInfo.author + (commentInfo.index + 1));
        } else {
            comment.setText(null);
            authorAndInitial.setCaption("");
        }

        // Reads index 1 only to test it. The handlers below also treat a false result as meaning
        // no comment exists at that index, so navigation is enabled only when a second comment
        // exists and the dialog is not inserting.
        boolean isMemo = writeInterface.getCommentInfo(activity.getDocId(),1,commentInfo);
        prevCommentButton.setEnabled(!mInsertMemo && isMemo);
        nextCommentButton.setEnabled(!mInsertMemo && isMemo);

        if (prevCommentButton != null) {
            prevCommentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    String memo = comment.getText().toString();
                    // An empty editor is taken as a request to delete the current comment rather
                    // than to move.
                    if (memo.equals("")) {
                        clearInput(dialog);
                    } else {
                        // 이전 메모의 내용을 변경하기 위해서 메모 수정.
                        if (mOnComment)
                            writeInterface.modifyComment(activity.getDocId(), curIndex, memo);
                        CommentInfo prevComment = new CommentInfo();
                        // Moves the document caret along with the index change; the arguments are
                        // passed to the native side as given.
                        writeInterface.goToWhatNumber(activity.getDocType(), activity.getDocId(), 5, 1, 2);
                        --curIndex;
                        // 이전 메모가 없다면 마지막 메모확인.
                        boolean isCommentCount = writeInterface.getCommentInfo(activity.getDocId(), curIndex, prevComment);
                        // Stepping back from the first comment leaves the index at -1. Reading
                        // index 0 fills prevComment.total so that the wrap below can find the last
                        // comment.
                        if (curIndex == -1)
                            writeInterface.getCommentInfo(activity.getDocId(), 0, prevComment);
                        // Wraps to the last comment. With a total of 3 and curIndex 0, the step
                        // gives -1 and the lookup fails, so curIndex becomes 2 and the caret is
                        // sent to number 3, one more than the index.
                        if (!isCommentCount) {
                            curIndex = prevComment.total-1;
                            writeInterface.getCommentInfo(activity.getDocId(), curIndex, prevComment);
                            writeInterface.goToWhatNumber(activity.getDocType(), activity.getDocId(), 5, curIndex + 1, 0);
                        }

                        // If the document has no comments, total is 0 and curIndex ends at -1. In
                        // that case the editor keeps its text and mOnComment is left unchanged.
                        if (curIndex >= 0) {
                            mOnComment = true;
                            authorAndInitial.setCaption(": " + prevComment.author + (prevComment.index + 1));
                            comment.setText(prevComment.data);
                        }
                        authorAndInitial.invalidateView();
                    }
                }
            });
        }

        if (nextCommentButton != null) {
            nextCommentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    String memo = comment.getText().toString();
                    if (memo.equals("")) {
                        clearInput(dialog);
                    } else {
                        if (mOnComment)
                            writeInterface.modifyComment(activity.getDocId(), curIndex, memo);
                        CommentInfo nextComment = new CommentInfo();
                        writeInterface.goToWhatNumber(activity.getDocType(), activity.getDocId(), 5, 1, 1);
                        ++curIndex;
                        boolean isCommentCount = writeInterface.getCommentInfo(activity.getDocId(), curIndex, nextComment);
                        // Wraps to the first comment. With a total of 3 and curIndex 2, index 3 is
                        // missing, so curIndex returns to 0 and the caret is sent to number 0.
                        if (!isCommentCount) {
                            curIndex = 0;
                            writeInterface.getCommentInfo(activity.getDocId(), curIndex, nextComment);
                            writeInterface.goToWhatNumber(activity.getDocType(), activity.getDocId(), 5, curIndex, 0);
                        }
                        // Shows the fetched comment only when curIndex lies within the total
                        // reported by the last lookup.
                        if (nextComment.total > curIndex) {
                            mOnComment = true;
                            authorAndInitial.setCaption(": " + nextComment.author + (nextComment.index + 1));
                            comment.setText(nextComment.data);
                        }
                        authorAndInitial.invalidateView();
                    }
                }
            });
        }

        if(ok != null) {
            ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                String memo = comment.getText().toString();
                // Insert mode adds a new comment under the account user name. Otherwise it
                // overwrites the comment at curIndex when a comment is on screen.
                if(mInsertMemo) {
                    String userName = HspAccountManager.getUserName();
                    writeInterface.insertComment(activity.getDocId(), userName, "initial", memo, false);
                } else if(mOnComment) {
                    writeInterface.modifyComment(activity.getDocId(), curIndex, memo);
                }
                // The soft keyboard is hidden explicitly only when a shape is active in the
                // document; otherwise the dialog is simply dismissed.
                if(WriteFontHelper.hasActiveShape((Activity) activity)){
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(comment.getWindowToken(), 0);
                }
                dialog.dismiss();
            }
            });
        }

        if(cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Cancel discards the editor text. Edits made before a Prev or Next press were
                    // already written back by those handlers and stay.
                    if(WriteFontHelper.hasActiveShape((Activity) activity)){
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(comment.getWindowToken(), 0);
                    }
                    dialog.dismiss();
                }
            });
        }

        if(clear != null) {
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
               clearInput(dialog);
                }
            });
        }

        // Closing the dialog by any other route follows the same keyboard-hiding rule as OK and
        // Cancel.
        dialog.setDialogListener(new Dialog.IDialogListener() {
            @Override
            public void onCloseDialog(Dialog dialog) {
                if(WriteFontHelper.hasActiveShape((Activity) activity)){
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(comment.getWindowToken(), 0);
                }
            }

            @Override
            public boolean onClickOwnCloseButton(Dialog dialog) {
                return false;
            }
        });

        dialog.setBlockingOption(false);
        dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }

    /**
     * Deletes the comment at curIndex, then loads whatever the lookup now returns at that index,
     * falling back to index 0. The dialog is dismissed when neither lookup finds a comment. Prev
     * and Next also reach this method when the editor is empty.
     */
    public void clearInput(Dialog dialog) {
        writeInterface.deleteComment(activity.getDocId(), curIndex);
        authorAndInitial.setCaption("");
        comment.setText(null);
        authorAndInitial.invalidateView();
        comment.invalidate();
        CommentInfo nextComment = new CommentInfo();
        // Reads the same index again after the delete. A false result, such as after removing the
        // last comment in the list, sends the lookup to index 0.
        boolean isCommentCount = writeInterface.getCommentInfo(activity.getDocId(), curIndex, nextComment);
        if (!isCommentCount) {
            curIndex = 0;
            isCommentCount = writeInterface.getCommentInfo(activity.getDocId(), curIndex, nextComment);
            if(!isCommentCount) {
                dialog.dismiss();
            }
        }
        // Moves the caret with the same arguments that the Next handler uses before it steps
        // forward.
        writeInterface.goToWhatNumber(activity.getDocType(), activity.getDocId(), 5, 1, 1);
        comment.setText(nextComment.data);
        authorAndInitial.setCaption(": " + nextComment.author + (nextComment.index + 1));
    }

}
