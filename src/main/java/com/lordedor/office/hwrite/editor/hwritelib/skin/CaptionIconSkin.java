/*
 * Supplies the writer's caption icon as a bitmap, decoding it from resources on the first request
 * and caching it. The cache is dropped on destroy, on onTrimMemoryUiHidden, or when the display
 * density changes, so the next request decodes it again.
 */
package com.lordedor.office.hwrite.editor.hwritelib.skin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lordedor.androidpc.common.control.skin.BitmapInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.office.hwrite.editor.hwritelib.R;

public final class CaptionIconSkin extends BitmapInfo {
    private Context context = null;
    private Bitmap captionIcon = null;

    public CaptionIconSkin(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final Bitmap getCaptionIconBitmap() {
        // A cached bitmap whose density differs from the current display density is discarded here
        // so that it gets decoded again at the right scale.
        if (captionIcon != null && captionIcon.getDensity() != DisplayUtil.getDensityDpi()) {
            captionIcon = null;
        }
        if (captionIcon == null) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With inScaled set, BitmapFactory scales the resource to the device density, which is
            // the density the check above compares against.
            options.inScaled = true;
            captionIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.caption_icon_write, options);
        }
        return captionIcon;
    }

    @Override
    public final void destroy() {
        context = null;
        releaseCaptionIcon();
    }

    @Override
    public final void onTrimMemoryUiHidden() {
        releaseCaptionIcon();
    }

    private void releaseCaptionIcon() {
        if (captionIcon != null) {
            captionIcon = null;
        }
    }

}
