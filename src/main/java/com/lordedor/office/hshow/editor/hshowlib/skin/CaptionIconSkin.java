/*
 * Supplies the caption icon bitmap for the skin, decoding it from a drawable resource on first use
 * and keeping it cached until the density changes, memory is trimmed or the skin is destroyed.
 */
package com.lordedor.office.hshow.editor.hshowlib.skin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lordedor.androidpc.common.control.skin.BitmapInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.office.hshow.editor.hshowlib.R;

public final class CaptionIconSkin extends BitmapInfo {

	private Context context = null;
	private Bitmap captionIconBitmap = null;

	public CaptionIconSkin(Context context) {
		super(context);

		this.context = context;
	}

	@Override
	public final Bitmap getCaptionIconBitmap() {
		// 화면 밀도가 바뀌었으면 다시 불러온다
		if(captionIconBitmap != null) {
			// Comparing against DisplayUtil.getDensityDpi() means a density switch, for example
			// 320 to 480, forces a fresh decode instead of returning an icon sized for the old
			// density.
			if(captionIconBitmap.getDensity() != DisplayUtil.getDensityDpi())
				captionIconBitmap = null;
		}

		if (captionIconBitmap == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inScaled asks BitmapFactory to scale the resource from its folder density to the
			// target density.
			options.inScaled = true;

			captionIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.caption_icon_show, options);
		}

		return captionIconBitmap;
	}

	@Override
	public final void destroy() {
		context = null;

		clearCaptionIconBitmap();
	}

	@Override
	public final void onTrimMemoryUiHidden() {
		clearCaptionIconBitmap();
	}

	/**
	 * Only drops the reference; the next getCaptionIconBitmap call decodes the resource again.
	 */
	private void clearCaptionIconBitmap() {
		if (captionIconBitmap != null) {
			captionIconBitmap = null;
		}
	}
}
