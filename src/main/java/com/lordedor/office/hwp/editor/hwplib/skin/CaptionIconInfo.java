/*
 * Supplies the caption icon bitmap, decoding it from resources on first request and caching it
 * until destroy, a memory trim or a change in display density drops the cache.
 */
package com.lordedor.office.hwp.editor.hwplib.skin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lordedor.androidpc.common.control.skin.BitmapInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.office.hwp.editor.hwplib.R;

public final class CaptionIconInfo extends BitmapInfo {
    private Context appContext = null;
    private Bitmap cachedBitmap = null;

    public CaptionIconInfo(Context context) {
        super(context);
        appContext = context;
    }

    @Override
    public final void destroy() {
        appContext = null;
        recycleBitmap();
    }

    @Override
    public final void onTrimMemoryUiHidden() {
        recycleBitmap();
    }

    /**
     * Drops only the cached reference; the next getCaptionIconBitmap decodes a new bitmap.
     */
    private void recycleBitmap() {
        if (cachedBitmap != null) {
            cachedBitmap = null;
        }
    }

    @Override
    public final Bitmap getCaptionIconBitmap() {
        // A cached bitmap decoded for another density is discarded, so a change from 320 to 480
        // dpi forces a fresh decode scaled for the new density.
        if (cachedBitmap != null && cachedBitmap.getDensity() != DisplayUtil.getDensityDpi()) {
            cachedBitmap = null;
        }

        // After destroy appContext is null, so this decode requires that destroy has not run.
        if (cachedBitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = true;
            cachedBitmap = BitmapFactory.decodeResource(appContext.getResources(),
                    R.drawable.caption_icon_hwp, options);
        }

        return cachedBitmap;
    }
}
