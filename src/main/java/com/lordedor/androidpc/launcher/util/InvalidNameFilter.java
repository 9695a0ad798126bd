/*
 * Input filter that rejects any typed or pasted text which FileUtils.isValidFileName refuses, and
 * shows a reused toast.
 */
package com.lordedor.androidpc.launcher.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.launcher.R;

public final class InvalidNameFilter implements InputFilter {

	private Toast toast;
	private Context context;

	public InvalidNameFilter(Context context) {
		this.context = context;
	}
	
	@Override
	public final CharSequence filter(final CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

		// Only the inserted text is checked, not the resulting name. Returning "" drops the whole
		// insertion, while null accepts it unchanged.
		if ( !source.toString().equals("") && !FileUtils.isValidFileName(source.toString()) ){
			if(toast == null){
				toast = Toast.makeText(context, context.getString(R.string.msg_invalid_name), Toast.LENGTH_SHORT);
			}
            toast.show();
			
			return "";
		}
		else {
			return null;
		}
	}
}
