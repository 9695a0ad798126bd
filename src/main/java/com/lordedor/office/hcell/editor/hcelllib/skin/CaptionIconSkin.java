/*
 * Supplies the caption icon bitmap, decoding it from a drawable resource on first request and
 * caching it. The cache is dropped when the UI is hidden for memory trimming, on destroy, or when
 * its density no longer matches the display density, and the next request decodes it again.
 */
package com.lordedor.office.hcell.editor.hcelllib.skin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lordedor.androidpc.common.control.skin.BitmapInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.office.hcell.editor.hcelllib.R;

public final class CaptionIconSkin extends BitmapInfo {
	private Context context = null;
	private Bitmap captionIcon = null;
	public CaptionIconSkin(Context c) {
		super(c);
		context = c;
	}
	
	@Override
	public final void onTrimMemoryUiHidden(){
		releaseBitmap();
	}
	
	@Override
	public final void destroy(){
		context = null;
		releaseBitmap();
	}
	
	private void releaseBitmap() {
		if (captionIcon != null) {
			captionIcon = null;
		}
	}
	
	@Override
	public final Bitmap getCaptionIconBitmap() {
		// A bitmap decoded before a display density change is thrown away here so it is decoded
		// again at the new density.
		if (captionIcon != null && captionIcon.getDensity() != DisplayUtil.getDensityDpi()) {
			captionIcon = null;
		}

		if (captionIcon == null) {
			BitmapFactory.Options opt = new BitmapFactory.Options(); 
			opt.inScaled = true;
			// Needs the context, so this must not run after destroy has set it to null.
			captionIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.caption_icon_cell, opt); 
		}

		return captionIcon;
	}
}
