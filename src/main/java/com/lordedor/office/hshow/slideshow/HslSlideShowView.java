/*
 * Shows the slides of a running show on a surface, taking page bitmaps, the page rectangle, the
 * pen path and media shapes from the given HslSlideShowRunShowView. When
 * runShowView.IsBitmapDraw() is true, the draw methods set one-shot flags and call invalidate so
 * that onDraw paints, and resetDrawFlags clears those flags after each pass; otherwise they lock
 * the surface canvas and paint directly. With scaleToView the page, sized by
 * runShowView.getViewSize, is fitted into the visible rectangle and centred, and scalePoint and
 * unscalePoint convert between page and view coordinates. A page's media shapes are placed on an
 * HslMediaScreen overlay, with Youtube links added after staggered delays.
 */
package com.lordedor.office.hshow.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hshow.ViewDefaults;
import com.lordedor.office.hshow.utils.PathUtils;
import com.lordedor.office.hshow.widget.HslMediaScreen;

public class HslSlideShowView extends SurfaceView implements
		SurfaceHolder.Callback {

	/**
	 * Static, so the colour chosen by the most recently constructed view applies to all instances.
	 */
	protected static int backgroundColor = Color.BLACK;

	private int totalPageCount = 0;
	SurfaceHolder holder;
	HslSlideShowRunShowView runShowView;

	/**
	 * Stays -1 until setPageIndex is called.
	 */
	int pageIndex = -1;
	boolean scaleToView = false;

	Paint penPaint = new Paint();
	boolean penHidden = false;

	/**
	 * One-shot requests read by onDraw and cleared by resetDrawFlags at the end of each draw pass.
	 */
	private boolean showCacheBitmap = false;
	private boolean drawBlankRequested = false;

	HslMediaScreen mediaScreen;

	public HslMediaScreen getMediaScreen() {
		return mediaScreen;
	}

	public HslSlideShowView(Context context,
			HslSlideShowRunShowView slideShowRunShowView, boolean _scaleToView) {
		super(context);

		// A SurfaceView skips onDraw by default; this enables it for the bitmap-draw path.
		setWillNotDraw(false);

		scaleToView = _scaleToView;
		if (scaleToView)
			backgroundColor = ViewDefaults.DEFAULT_GRAY;
		else
			backgroundColor = Color.BLACK;
		runShowView = slideShowRunShowView;
		mediaScreen = new HslMediaScreen(context, false);
		mediaScreen.setVisibility(View.GONE);

		holder = getHolder();
		holder.addCallback(this);
		holder.setFormat(PixelFormat.RGBA_8888);
		pageIndex = -1;

		penPaint.setStyle(Paint.Style.STROKE);
		penPaint.setStrokeCap(Paint.Cap.ROUND);
		penPaint.setStrokeJoin(Paint.Join.ROUND);
		penPaint.setDither(true);
		penPaint.setAntiAlias(true);
	}

	public void setTotalPageCount(int newPageCount) {
		totalPageCount = newPageCount;
	}

	public void setPageIndex(int newPageIndex) {
		pageIndex = newPageIndex;
	}

	public final void drawCacheBitmap() {
		if (runShowView.IsBitmapDraw()) {
			showCacheBitmap = true;
			invalidate();
		} else {
			Canvas canvas = null;

			try {
				// lockCanvas can return null when the surface is not ready; nothing is drawn then
				// and the unlock is skipped.
				canvas = holder.lockCanvas();
				if (canvas != null) {
					canvas.drawColor(backgroundColor);
					if (runShowView.mShowViewCacheBitmap != null) {
						Rect rect = getViewRect();
						drawScaledBitmap(canvas,
								runShowView.mShowViewCacheBitmap,
								rect);
					}
				}
			} finally {
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}

	public final void drawBlankBitmap() {
		if (runShowView.IsBitmapDraw()) {
			drawBlankRequested = true;
			invalidate();
		} else {
			Canvas canvas = null;

			try {
				canvas = holder.lockCanvas();
				if (canvas != null) {
					canvas.drawColor(backgroundColor);
				}
			} finally {
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}

	public final void drawEndPage() {
		// In bitmap mode the end text comes from onDraw, which prints it when IsNullPage is true.
		if (runShowView.IsBitmapDraw()) {
			invalidate();
		} else {
			Canvas canvas = null;
			try {
				canvas = holder.lockCanvas();

				if (canvas != null) {
					canvas.drawColor(backgroundColor);
					Paint paint = new Paint();

					paint.setTextAlign(Paint.Align.CENTER);
					paint.setColor(Color.WHITE);
					paint.setTextSize(AndroidUtils.dpToPx(this.getContext(),
							18));

					int canvasCenterX = canvas.getWidth() / 2;
					int canvasCenterY = canvas.getHeight() / 2;

					canvas.drawText(
							HncResManager.getString("HShowUR",
									"IDS_SLIDESHOW_END"), canvasCenterX,
							canvasCenterY, paint);
				}
			} finally {
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}

	public Rect getViewRect() {
		Rect rect = new Rect();
		this.getLocalVisibleRect(rect);
		return rect;
	}

	/**
	 * Fits the page into the view by the smaller ratio and centres it. Example: page 1000x500 in
	 * an 800x600 view gives sx 0.8, sy 1.2, scale 0.8, dx 0, dy -100, so point (500,250) becomes
	 * (400.5,300.5).
	 */
	private void scalePoint(PointF pos) {
		if (scaleToView) {
			Rect viewRect = getViewRect();

			float cx = runShowView.getViewSize(true);
			float cy = runShowView.getViewSize(false);

			float sx = (float) viewRect.width() / cx;
			float sy = (float) viewRect.height() / cy;

			// When both ratios are exactly 1 the point is left unchanged.
			if (sx != 1 || sy != 1) {
				float scale = sx < sy ? sx : sy;
				float dx = (cx * scale - viewRect.width()) / 2;
				float dy = (cy * scale - viewRect.height()) / 2;

				pos.set(pos.x * scale + 0.5f - dx, pos.y * scale + 0.5f - dy);
			}
		}
	}

	/**
	 * Reverse of scalePoint with the same scale and offsets; with the numbers above, view point
	 * (400,300) maps back to (500.5,250.5).
	 */
	public final void unscalePoint(PointF pos) {
		if (scaleToView) {
			Rect viewRect = getViewRect();

			float cx = runShowView.getViewSize(true);
			float cy = runShowView.getViewSize(false);

			float sx = (float) viewRect.width() / cx;
			float sy = (float) viewRect.height() / cy;

			if (sx != 1 || sy != 1) {
				float scale = sx < sy ? sx : sy;
				float dx = (cx * scale - viewRect.width()) / 2;
				float dy = (cy * scale - viewRect.height()) / 2;

				pos.set((pos.x + dx) / scale + 0.5f, (pos.y + dy) / scale + 0.5f);
			}
		}
	}

	/**
	 * Expects a page-sized bitmap; it is drawn at the page rectangle's position, either scaled and
	 * shifted into the view or copied unchanged.
	 */
	private void drawScaledBitmap(Canvas canvas, Bitmap bitmap, Rect rect) {
		if (scaleToView) {
			if (bitmap != null) {
				float cx = runShowView.getViewSize(true);
				float cy = runShowView.getViewSize(false);

				float sx = (float) rect.width() / cx;
				float sy = (float) rect.height() / cy;

				if (sx != 1 || sy != 1) {
					float scale = sx < sy ? sx : sy;
					float dx = (cx * scale - rect.width()) / 2;
					float dy = (cy * scale - rect.height()) / 2;

					// The page rectangle goes through the same scale and offset as scalePoint, and
					// clipping to it keeps the bitmap inside the shown page.
					Rect devRect = runShowView.getPageDeviceRect();
					devRect.left = (int) (devRect.left * scale + 0.5f - dx);
					devRect.top = (int) (devRect.top * scale + 0.5f - dy);
					devRect.right = (int) (devRect.right * scale + 0.5f - dx);
					devRect.bottom = (int) (devRect.bottom * scale + 0.5f - dy);

					canvas.clipRect(devRect);

					Matrix matrix = new Matrix();
					matrix.postScale(scale, scale);
					matrix.postTranslate(-dx, -dy);

					canvas.drawBitmap(bitmap, matrix, null);
				} else {
					Rect devRect = runShowView.getPageDeviceRect();
					canvas.drawBitmap(bitmap, devRect, devRect, null);
				}
			}
		} else {
			// Without scaling, only the page rectangle's region of the bitmap is copied to the
			// same place.
			Rect devRect = runShowView.getPageDeviceRect();
			canvas.drawBitmap(bitmap, devRect, devRect, null);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (canvas == null) {
			resetDrawFlags();
			return;
		}

		// The background is painted first; a blank request stops right after it, a null page shows
		// the end text, and otherwise the cached or live bitmap is drawn.
		if (runShowView.IsBitmapDraw()) {
			canvas.drawColor(backgroundColor);

			if (drawBlankRequested) {
				resetDrawFlags();
				return;
			}

			if (runShowView.IsNullPage()) {
				Paint paint = new Paint();
				paint.setTextAlign(Paint.Align.CENTER);
				paint.setColor(Color.WHITE);
				paint.setTextSize(AndroidUtils.dpToPx(this.getContext(),
						18));

				int canvasCenterX = canvas.getWidth() / 2;
				int canvasCenterY = canvas.getHeight() / 2;

				canvas.drawText(

				HncResManager.getString("HShowUR", "IDS_SLIDESHOW_END"),
						canvasCenterX, canvasCenterY, paint);
			} else {
				if (showCacheBitmap) {
					if (runShowView.mShowViewCacheBitmap != null) {
						Rect rect = getViewRect();
						drawScaledBitmap(canvas,
								runShowView.mShowViewCacheBitmap,
								rect);
					}
				} else {
					if (runShowView.mShowViewBitmap != null) {
						Rect rect = getViewRect();
						drawScaledBitmap(canvas,
		runShowView.mShowViewBitmap, rect);
					} else {
						Log.d("SlideShowView", "Draw Mode is Invalid");
					}
				}
			}
		}

		// The pen path is drawn on top after the page, even outside bitmap mode, but not while the
		// cached bitmap is shown.
		if (!penHidden && !showCacheBitmap) {
			if (runShowView.getPenPath() != null
					&& !runShowView.getPenPath().isEmpty()) {
				canvas.drawPath(runShowView.getPenPath(), penPaint);
			}
		}

		// Clearing here makes each flag apply to exactly one draw pass.
		resetDrawFlags();
	}

	private void resetDrawFlags() {
		penHidden = false;
		showCacheBitmap = false;
		drawBlankRequested = false;
	}

	private void addMediaShape(int page, int shape, boolean showpageSlideShow) {
		String mediaSource = runShowView.getMediaPath(page, shape);
		String mediaThumb = runShowView.getMediaThumbnailPath(page, shape);
		Rect rect = runShowView.getMediaShapeDeviceRect(page, shape);
		boolean isVideo = runShowView.isVideoShape(page, shape);
		boolean isRepeat = runShowView.isRepeatOptionMedia(page, shape);
		boolean isHide = runShowView.isHideWhenFinish(page, shape);

		// Shapes without a source path or rectangle are skipped.
		if (mediaSource != null && rect != null) {
			if (scaleToView) {
				PointF pos1 = new PointF();
				PointF pos2 = new PointF();
				pos1.set(rect.left, rect.top);
				pos2.set(rect.right, rect.bottom);
				// Only the two corners are mapped, and the rectangle is rebuilt from them.
				scalePoint(pos1);
				scalePoint(pos2);

				rect.set((int) pos1.x, (int) pos1.y, (int) pos2.x, (int) pos2.y);
			}

			// Swapping keeps left at most right and top at most bottom before the rectangle is
			// handed to the media screen.
			if (rect.left > rect.right) {
				int temp = rect.left;
				rect.left = rect.right;
				rect.right = temp;
			}
			if (rect.top > rect.bottom) {
				int temp = rect.top;
				rect.top = rect.bottom;
				rect.bottom = temp;
			}
			Log.d("asdf", "asdf SlideShowView - initVideoScreen() - addMediaShape");
			if (mediaScreen != null) {
				mediaScreen.addMedia(shape, mediaSource, mediaThumb, rect,
						isVideo, showpageSlideShow, isRepeat, isHide);
			}
		}
	}

	private boolean playMediaShapes(final int page, final boolean showpageSlideShow) {
		final int[] shapes = runShowView.getMediaShapes(page);

		// A page with no media shapes closes the overlay and reports false.
		if (shapes == null || shapes.length == 0) {
			stopMediaScreen();
			return false;
		}

		int delayCount = 0;


		if (mediaScreen != null) {
			mediaScreen.clearAll();
		}

		if (mediaScreen != null) {
			mediaScreen.setVisibility(VISIBLE);
		}

		for (final int shape : shapes) {
			String url = runShowView.getMediaPath(page, shape);
			if (url == null || url.isEmpty()) {
				continue;
			}
			boolean isYoutubeUrl = PathUtils.isYoutubeUrl(url);
			// Only Youtube links are delayed, by 1000 ms times their order among Youtube links:
			// the first at 0 ms, the second at 1000, the third at 2000; other shapes are added at
			// once.
			if (isYoutubeUrl) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						addMediaShape(page, shape, showpageSlideShow);
					}
				}, (isYoutubeUrl ? 1000 : 0) * delayCount++);
			} else {
				addMediaShape(page, shape, showpageSlideShow);
			}
		}
		return true;
	}

	public final boolean stopMediaScreen() {
		boolean ret = false;

		if (mediaScreen != null) {
			ret = mediaScreen.clearAll();
			mediaScreen.setVisibility(GONE);
		}
		return ret;
	}

	public final void nextPage(boolean showPageSlideShow) {
		// Nothing happens on the last page; with 5 pages, index 4 returns here.
		if (pageIndex + 1 == totalPageCount) {
			return;
		}

		// Media for the current page is started only outside transition mode.
		if (!runShowView.getTransitionMode()) {
			playMediaShapes(pageIndex, showPageSlideShow);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new surface is repainted at once unless a transition is in progress.
		if (!runShowView.getTransitionMode()) {
			runShowView.showViewInvalidate();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Any size or format change re-renders the current page.
		runShowView.renderPage();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

}
