/*
 * Shows a save-as prompt: an AlertDialog with the external storage root path as a label and a text
 * field for the file name, which together give the path passed to HWrite.saveAsDocument. The
 * document caret is stopped and disabled while the prompt is up. Each way out (OK, Cancel, or
 * cancelling the dialog) re-enables and restarts the caret.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;

public class SaveAsDlg extends HWriteDlg {
	public SaveAsDlg() {
	}

	/**
	 * Creates and shows the prompt first, then disables the caret of the frame activity's editor
	 * when that activity is an HWrite; each step of the lookup is null-checked.
	 */
	@Override
	public void show(final DlgActor dlgActor) {
		createDialog(dlgActor.getContext()).show();
		
		// 대화상자가 떠 있는 동안 caret 을 비활성화한다.
		Activity activity = FrameEngine.getInstance().getFrameActivity();
		if (activity != null && activity instanceof HWrite) {
			HWrite hwrite = (HWrite) activity;
			if (hwrite != null) {
				WriteEditorView writeEditorView = hwrite.getWriteView();
				if (writeEditorView != null) {
					Caret caret = writeEditorView.getCaret();
					if (caret != null) {
						caret.stop();
						caret.setEnabled(false);
					}
				}
			}
		}
	}

	/**
	 * Returns the builder without showing it; the parameter is used only as the Context for the
	 * views, the builder and the button strings.
	 */
	public static AlertDialog.Builder createDialog(final Context fileSelectDirActivity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				fileSelectDirActivity);

		LinearLayout layout = new LinearLayout(fileSelectDirActivity);
		layout.setOrientation(LinearLayout.VERTICAL);

		final TextView pathView = new TextView(fileSelectDirActivity);
		// The trailing slash lets the file name be appended directly; for example, a root of
		// /sdcard and the name notes give /sdcard/notes.
		final String path = Environment.getExternalStorageDirectory().getPath()
				+ "/";
		System.out.println(path);
		pathView.setText(path);
		final EditText fileNameEdit = new EditText(fileSelectDirActivity);
		layout.addView(pathView);
		layout.addView(fileNameEdit);

		builder.setPositiveButton(
				fileSelectDirActivity.getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The typed name is appended as is.
						String savePath = path
								+ fileNameEdit.getText().toString();
						// The save goes to the current frame activity, cast to HWrite, not to the
						// Context that built the dialog.
						HWrite frameActivity = (HWrite) FrameEngine.getInstance()
								.getFrameActivity();
						if (frameActivity != null) {
							frameActivity.saveAsDocument(savePath,
									null, false);
						}
						
						// Save 후에 다시 caret 을 활성화한다.  
						Activity activity = FrameEngine.getInstance().getFrameActivity();
						if (activity != null && activity instanceof HWrite) {
							HWrite hwrite = (HWrite) activity;
							if (hwrite != null) {
								WriteEditorView writeEditorView = hwrite.getWriteView();
								if (writeEditorView != null) {
									Caret caret = writeEditorView.getCaret();
									if (caret != null) {
										caret.setEnabled(true);
										caret.start();
									}
								}
							}
						}

						dialog.dismiss();
					}
				});

		builder.setNegativeButton(
				fileSelectDirActivity.getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						// cancel 처리, caret 활성화
						Activity activity = FrameEngine.getInstance().getFrameActivity();
						if (activity != null && activity instanceof HWrite) {
							HWrite hwrite = (HWrite) activity;
							if (hwrite != null) {
								WriteEditorView writeEditorView = hwrite.getWriteView();
								if (writeEditorView != null) {
									Caret caret = writeEditorView.getCaret();
									if (caret != null) {
										caret.setEnabled(true);
										caret.start();
									}
								}
							}
						}
						dialog.dismiss();
					}
				});
		// A cancel, such as the back key, bypasses the negative button, so the caret is restored
		// here as well.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				// cancel 처리, caret 활성화
				Activity activity = FrameEngine.getInstance().getFrameActivity();
				if (activity != null && activity instanceof HWrite) {
					WriteEditorView writeEditorView = ((HWrite) activity).getWriteView();
					if (writeEditorView != null) {
						Caret caret = writeEditorView.getCaret();
						if (caret != null) {
							caret.setEnabled(true);
							caret.start();
						}
					}
				}
			}
		});
		builder.setView(layout);
		return builder;
	}
}
