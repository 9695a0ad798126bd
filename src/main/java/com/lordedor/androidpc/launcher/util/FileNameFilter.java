/*
 * Input filter for file-name fields that drops inserted text failing the shared file-name check
 * and shows a short toast; it also silently drops any text that contains a space, comma or period.
 */
package com.lordedor.androidpc.launcher.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.launcher.R;

public final class FileNameFilter implements InputFilter {

	private Context context;
	private Toast toast;

	public FileNameFilter (Context context) {
		this.context = context;
	}

	@Override
    public CharSequence filter (CharSequence source, int start, int end,
                                Spanned dest, int dstart, int dend) {

		// An empty source, as in a deletion, skips both rejections and returns null, which keeps
		// the edit as typed. A rejected insert is dropped whole, not just its bad characters.
		if (!source.toString().equals("") && !FileUtils.isValidFileName(source.toString())) {
			// The toast is created lazily and reused, so repeated rejections show the same toast
			// again instead of creating new ones.
			if (this.toast == null) {
				this.toast = Toast.makeText(this.context, context.getString(R.string.msg_invalid_name), Toast.LENGTH_SHORT);
			}
			this.toast.show();
			return "";
		} else if (source.toString().contains(" ") || source.toString().contains(",") || source.toString().contains(".")) {
			return "";
		}

		return null;
	}
}
