/*
 * Callbacks through which the file chooser filters files by name and reports taps and button
 * clicks.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.content.DialogInterface;

public interface FileChooserListener {
	void onFileClick(FileItem file);

	void onClickPositiveButton(DialogInterface dialog, int which);

	void onClickNegativeButton(DialogInterface dialog, int which);

	boolean isSupportExt(String fileName);
}
