/*
 * A dialog that shows one bitmap resource. The dialog window is transparent and has no title, and
 * its content is a panel whose image is scaled against the screen's shorter side. If decoding or
 * scaling fails, no content view is set. Dismissing the dialog calls destroy, which recycles the
 * bitmap. When drawing, the panel decodes the resource again if it finds its bitmap already
 * recycled.
 */
package com.lordedor.androidpc.common.control.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.DisplayUtil;

public class Splash extends Dialog {
	private Background background;
	private int imageId = 0;

	public Splash(Context context, ISkin skin, int imageId) {
		super(context);
		this.imageId = imageId;

		// Every Throwable is caught here, including OutOfMemoryError and a failed decode that
		// reaches Background. In that case background stays null.
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inScaled = true;
			Bitmap image = BitmapFactory.decodeResource(getContext().getResources(), imageId, opt);
			background = new Background(context, skin, image);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		catch (Throwable e) {
			e.printStackTrace();
		}

		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (background != null)
			setContentView(background);

		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// destroy dismisses only while the dialog is showing, so this call back from
				// dismissal does not dismiss again.
				destroy();
			}
		});
	}

	public void destroy() {
		if (isShowing())
			dismiss();

		if (background != null) {
			background.destroy();
			background = null;
		}
	}

	public class Background extends Linear {
		private Bitmap image;

		public Background(Context context, ISkin skin, Bitmap image) {
			super(context, skin);
			setWillNotDraw(false);

			final int shortLength = Math.min(DisplayUtil.getScreenSize(context).getWidth(),
					DisplayUtil.getScreenSize(context).getHeight());
			float scaledRate = DisplayUtil.getMaximumScaleRate(shortLength, image.getWidth());
			// A rate below 1 is reduced by a further 0.05, so 0.8 becomes 0.75. A rate of 1 or
			// more is used unchanged.
			if (scaledRate < 1.0f) {
				scaledRate = scaledRate - 0.05f;
			}

			image = DisplayUtil.getScaledBitmap(image, scaledRate);
			this.image = image;
			// The panel's minimum size equals the scaled bitmap, so the dialog wraps the image.
			setMinimumWidth(this.image.getWidth());
			setMinimumHeight(this.image.getHeight());
		}

		@Override
		public void destroy() {
			if (image != null) {
				if (!image.isRecycled())
					image.recycle();

				image = null;

				System.gc();
			}

			super.destroy();
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			try {
				// A recycled bitmap is decoded again from imageId at resource size, without the
				// scaling applied in the constructor.
				if (image != null && image.isRecycled()) {
					if (imageId != 0) {
						BitmapFactory.Options opt = new BitmapFactory.Options();
						opt.inScaled = true;
						image = BitmapFactory.decodeResource(getContext().getResources(), imageId, opt);
					}
				}

				if (image != null && (!image.isRecycled()))
					skin.drawSplash(image, canvas);
			}
			catch (Exception e) {
				// drawing failures are ignored
			}
		}
	}
}
