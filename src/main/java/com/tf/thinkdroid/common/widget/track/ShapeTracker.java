/*
 * Draws a selection frame around one target shape and turns touch gestures on it into move, resize
 * and rotate edits. The frame has four corner resize handles, an optional rotation handle and a
 * delete handle. The Adapter supplies the shape's bounds and rotation and receives the changes.
 * updateTracker copies the adapter's values into the tracker's own bounds, rotation and rotatable
 * flag, which drawing and hit testing read. A gesture runs onDown, which picks a mode and
 * snapshots bounds and rotation into downBounds and downRotation, then onScroll, which rewrites
 * the tracker values from that snapshot, then onUp, which reports any difference to the adapter
 * and re-syncs.
 */
package com.tf.thinkdroid.common.widget.track;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.tf.common.util.GeneralPathPool;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * 일반적인 도형을 선택했을 때의 경계 및 코너 표시를 지원하는 drawable 구현체입니다. 코너를 통하여 크기를 변경할 수 있습니다. 공통 기능 구현이며,
 * 실제 경계값의 조작은 외부 객체에서 합니다.
 */
public class ShapeTracker<T> extends BaseTracker<T> {
	/** Selected Rect Line Color */
	protected final int HANDLER_LINE_COLOR = 0xFF005247;

	/**
	 * getTargetMode picks one of these on press and setMode stores it; any value other than
	 * MODE_NONE makes onUp check for and report a change.
	 */
	protected static final int MODE_NONE = 0;
	protected static final int MODE_MOVE = 1;
	protected static final int MODE_RESIZE_NW = 2;
	protected static final int MODE_RESIZE_NE = 3;
	protected static final int MODE_RESIZE_SW = 4;
	protected static final int MODE_RESIZE_SE = 5;
	protected static final int MODE_ROTATE = 6;
	protected static final int MODE_TEXTEDIT = 7;
	protected static final int MODE_DELETE = 9;

	/**
	 * draw uses the resize and delete images on every call and the rotation image when rotation is
	 * changeable, so prepare must set them before the first draw.
	 */
	protected Bitmap HANDLER_RESIZE_IMG;
	protected Bitmap HANDLER_ROTATION_IMG;
	protected Bitmap HANDLER_DELETE_IMG;

	/**
	 * Shape와 Tracker가 동기화되는 Adapter입니다.
	 * 
	 * @param <T>
	 *            Shape의 타입
	 */
	public interface Adapter<T> {
		/**
		 * 주어진 좌표에 해당 되는 shape을 찾습니다.
		 * 
		 * @param x
		 * @param y
		 * @return 못 찾을 경우 null
		 */
		public T findShapeAt(float x, float y);

		/**
		 * A null result is passed to setTrackerBounds, which collapses the tracker to an empty box
		 * at the origin.
		 */
		public RectF getShapeBounds(T target);

		public float getShapeRotation(T target);

		public boolean isRotatationChangeable(T target);

		/**
		 * Called only on release and only if the box changed; oldRect is the tracker's downBounds
		 * object and newRect its live bounds object, and both are reused afterwards, so copy their
		 * values to keep them.
		 */
		public void onBoundsChanged(T target, RectF oldRect, RectF newRect);

		public void onRotationChanged(T target, float oldRote, float newRote);
	}

	/** tracker를 그리기 위한 paint */
	protected final Paint trackerPaint;
	/** Shape를 찾기위한 adapter */
	protected final Adapter<T> adapter;

	/**
	 * Gap between the box edge and the rotation and delete handles; it stays at the Java default
	 * of 0 until assigned.
	 */
	protected int handlePadding;
	/**
	 * Half of handleLength by integer division, so 15 gives 7; drawing offsets handles by it, and
	 * hit testing uses twice it as its touch tolerance.
	 */
	protected int handleRadius;
	public int handleLength;

	protected int mode;

	/**
	 * Tracker's own copy of the target box, edited live while dragging; setTrackerBounds keeps
	 * right >= left and bottom >= top.
	 */
	private final RectF bounds = new RectF();
	private float rotation;
	private boolean rotationChangeable;
	/**
	 * Snapshot taken when a gesture mode starts; onScroll computes from it and onUp compares
	 * against it.
	 */
	protected float downRotation;
	protected final RectF downBounds = new RectF();

	public ShapeTracker(Context context, Adapter<T> adapter) {
		// Default handle length is 7.5 density-independent pixels, e.g. density 2 gives 15 px and
		// a radius of 7.
		this(context, adapter, (int) Math.round(context.getResources().getDisplayMetrics().density * 7.5D));
	}

	public ShapeTracker(Context context, Adapter<T> adapter, int handleLength) {
		super(context);
		float dp = context.getResources().getDisplayMetrics().density;

		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(HANDLER_LINE_COLOR);
		paint.setStrokeWidth(dp * 1);
		paint.setStrokeCap(Paint.Cap.BUTT);

		// prepare runs inside this constructor before adapter and trackerPaint are assigned and
		// before any subclass field initializers, so an override cannot rely on them.
		prepare(context);

		this.adapter = adapter;

		this.handleRadius = handleLength / 2;
		this.handleLength = handleLength;

		trackerPaint = paint;

		rotation = 0;
	}

	/**
	 * Drawable에 필요한 이미지 세팅을 외부로부터 받습니다.
	 * 
	 * @param context
	 */
	protected void prepare(Context context) {
	}

	/**
	 * Tracker를 그립니다.
	 * 
	 * @param target
	 *            Shape가 그려지는 Canvas
	 */
	@Override
	public void draw(Canvas target) {
		if (getTarget() == null) {
			return;
		}

		draw(target, getTrackerBounds(), rotation, isTrackerRotationChangeable());
	}

	/**
	 * Takes bounds, rotation and rotatability as arguments so a subclass can draw the frame for
	 * values other than the stored ones.
	 */
	protected final void draw(Canvas target, final RectF bounds, final float rotation, final boolean trackerRotationChangeable) {
		T shape = getTarget();
		if (shape == null) {
			return;
		}
		float styleLeft = bounds.left;
		float styleTop = bounds.top;
		float styleRight = bounds.right;
		float styleBottom = bounds.bottom;

		float r = this.handleRadius;
		float padding = this.handlePadding;

		float rd = r * 2.0f;
		float xDiff = styleRight - styleLeft - rd;
		// Widens a narrow box symmetrically to at least 2r, e.g. r 7 and width 10 give xDiff -4,
		// so left moves 2 left and right 2 right, leaving the centre unchanged.
		if (xDiff < 0) {
			styleRight -= xDiff * 0.5f;
			styleLeft += xDiff * 0.5f;
		}
		xDiff = styleBottom - styleTop - rd;
		if (xDiff < 0) {
			styleBottom -= xDiff * 0.5f;
			styleTop += xDiff * 0.5f;
		}
		float width = styleRight - styleLeft;
		float height = styleBottom - styleTop;

		float centerX = styleLeft + width * 0.5f;
		float centerY = styleTop + height * 0.5f;

		// The whole frame is drawn rotated about the box centre, matching the inverse rotation
		// applied to touches in getTargetMode; restore undoes it.
		target.save();
		target.rotate(rotation, centerX, centerY);

		Paint p = trackerPaint;
		p.setStyle(Paint.Style.STROKE);
		p.setColor(HANDLER_LINE_COLOR);

		// stroke
		if ((width > rd) || (height > rd)) {
			// After widening both sides are at least rd, so the outline is skipped only when both
			// original sides were at most 2r.
			target.drawRect(styleLeft, styleTop, styleRight, styleBottom, p);
		}
		// corner
		p.setFilterBitmap(true);
		// Each corner image is placed with its top-left handleRadius above and to the left of the
		// corner.
		target.drawBitmap(HANDLER_RESIZE_IMG, styleLeft - r, styleTop - r, p);
		target.drawBitmap(HANDLER_RESIZE_IMG, styleRight - r, styleTop - r, p);
		target.drawBitmap(HANDLER_RESIZE_IMG, styleLeft - r, styleBottom - r, p);
		target.drawBitmap(HANDLER_RESIZE_IMG, styleRight - r, styleBottom - r, p);

		// rotate
		if (trackerRotationChangeable) {
			// The rotation handle sits above the top edge by padding plus handleLength and is
			// shifted left of the centre by the radius.
			target.drawBitmap(HANDLER_ROTATION_IMG, centerX - this.handleRadius, styleTop - padding - this.handleLength, p);
		}
		
		// delete
		target.drawBitmap(HANDLER_DELETE_IMG, centerX - this.handleRadius, styleBottom + padding, p);
		
		target.restore();

	}

	/**
	 * down
	 */
	@Override
	public boolean onDown(MotionEvent event) {
		// Returns true only when the press hits the current target's frame or a handle.
		int mode = getTargetMode(event);

		if (mode == MODE_NONE) {
			// A press off the frame selects whatever shape is under the finger; the mode stays
			// MODE_NONE, so the event is not consumed.
			setTarget(event.getX(), event.getY());
		}
		setMode(mode, event);
		return mode != MODE_NONE;
	}

	protected int getTargetMode(MotionEvent event) {
		return getTargetMode(event, getTrackerBounds(), getTrackerRotation(), isTrackerRotationChangeable());
	}

	protected final int getTargetMode(MotionEvent event, final RectF bounds, final float rotation, final boolean trackerRotationChangeable) {
		T shape = getTarget();
		if (shape == null) {
			return MODE_NONE;
		}
		float styleLeft = bounds.left;
		float styleTop = bounds.top;
		float styleRight = bounds.right;
		float styleBottom = bounds.bottom;

		// 선택여부 판단.
		int mode = MODE_NONE;

		// Touch tolerance is twice the drawn radius, e.g. radius 7 gives 14 px in each axis around
		// a handle.
		float r = this.handleRadius * 2;
		float padding = this.handlePadding;

		float rd = r * 2.0f;
		// Widening here uses 4 times the radius, more than draw, so for small shapes the touchable
		// box is larger than the drawn one.
		float xDiff = styleRight - styleLeft - rd;
		if (xDiff < 0) {
			styleRight -= xDiff * 0.5f;
			styleLeft += xDiff * 0.5f;
		}
		xDiff = styleBottom - styleTop - rd;
		if (xDiff < 0) {
			styleBottom -= xDiff * 0.5f;
			styleTop += xDiff * 0.5f;
		}
		float centerX = styleLeft + (styleRight - styleLeft) * 0.5f;
		float centerY = styleTop + (styleBottom - styleTop) * 0.5f;

		float x = event.getX();
		float y = event.getY();

		// MotionEvent가 rotation되서 들어오므로 미리 거꾸로 뒤집어준다.
		if (rotation != 0) {
			// Maps the touch back into the unrotated frame about the same centre draw rotates
			// around, so the axis-aligned tests below apply.
			float[] pts = { x, y };
			Matrix matrix = new Matrix();
			matrix.setRotate(-rotation, centerX, centerY);
			matrix.mapPoints(pts);
			x = pts[0];
			y = pts[1];
		}

		// corner
		if (Math.abs(y - styleBottom) < r) {
			if (Math.abs(x - styleRight) < r) {
				mode = MODE_RESIZE_SE;
			} else if (Math.abs(x - styleLeft) < r) {
				mode = MODE_RESIZE_SW;
			}
		} else if (Math.abs(y - styleTop) < r) {
			if (Math.abs(x - styleRight) < r) {
				mode = MODE_RESIZE_NE;
			} else if (Math.abs(x - styleLeft) < r) {
				mode = MODE_RESIZE_NW;
			}
		}

		// Checked after the corners, so the delete handle wins where its zone overlaps a bottom
		// corner; its centre is padding plus the radius below the bottom edge.
		if (Math.abs(y - (styleBottom + padding + this.handleRadius)) < r && Math.abs(x - centerX) < r) {
			mode = MODE_DELETE;
		}
		
		if (mode == MODE_NONE) {
			if (x > styleLeft && x < styleRight) {
				if (y > styleTop && y < styleBottom) {
					mode = MODE_MOVE;
				}
			}
		}
		if (mode == MODE_NONE) {
			// Tested last, so a touch inside the box near the top edge becomes a move rather than
			// a rotation.
			if (trackerRotationChangeable) {
				if (Math.abs(x - centerX) < r) {
					if (Math.abs(y - (styleTop - padding)) < r) {
						mode = MODE_ROTATE;
					}
				}
			}
		}
		return mode;
	}

	/**
	 * move
	 */
	@Override
	public boolean onScroll(MotionEvent from, MotionEvent to, float distanceX, float distanceY) {
		int mode = this.mode;
		if (mode == MODE_NONE) {
			return false;
		}

		T shape = getTarget();
		if (shape == null) {
			return false;
		}

		// for rotation
		if (mode == MODE_ROTATE) {
			float toX = to.getX();
			float toY = to.getY();
			float centerX = this.downBounds.centerX();
			float centerY = this.downBounds.centerY();

			// Angle in degrees from the press-time centre to the finger; +450 mod 360 makes
			// straight up 0, right 90, down 180 and left 270, keeping results in [0, 360).
			float radian = (float) (Math.atan2(toY - centerY, toX - centerX) * 180 / Math.PI);
			// 위쪽 회전 핸들을 0도로 하여 0~360 범위로 맞춘다.
			float rotation = (radian + 450.0f) % 360.0f;
			setTrackerRotation(rotation);
			return true;
		}

		// resize and move.
		float diffX = to.getX() - from.getX();
		float diffY = to.getY() - from.getY();

		// Offsets are added to the snapshot rather than the live box, so diffX and diffY must be
		// the total displacement since the press, which requires from to be the press event.
		RectF b = this.downBounds;

		float left = b.left;
		float top = b.top;
		float right = b.right;
		float bottom = b.bottom;

		// Resizes are clamped so each side stays at least twice the radius, e.g. left 100, right
		// 150, minWidth 14 and an SE drag of -60 give right max(90, 114) = 114.
		float minWidth = this.handleRadius * 2;

		switch (mode) {
		case MODE_MOVE:
			left += diffX;
			top += diffY;
			right += diffX;
			bottom += diffY;
			break;

		default:

			final float rotation = this.rotation;
			if (rotation != 0.0f) {
				try {
					// Undoes the shape's rotation on both touch points so the drag is measured
					// along the shape's own axes.
					AffineTransform rotationtransform = AffineTransform.getRotateInstance(Math.toRadians(rotation), b.centerX(), b.centerY());
					AffineTransform reverseTransform = rotationtransform.createInverse();

					Point2D.Float downPoint = new Point2D.Float(from.getX(), from.getY());
					Point2D.Float toPoint = new Point2D.Float(to.getX(), to.getY());

					reverseTransform.transform(downPoint, downPoint);
					reverseTransform.transform(toPoint, toPoint);

					float diffX2 = toPoint.x - downPoint.x;
					float diffY2 = toPoint.y - downPoint.y;

					switch (mode) {
					case MODE_RESIZE_SE: {
						right = Math.max(right + diffX2, left + minWidth);
						bottom = Math.max(bottom + diffY2, top + minWidth);
					}
						break;
					case MODE_RESIZE_NE: {
						right = Math.max(right + diffX2, left + minWidth);
						top = Math.min(top + diffY2, bottom - minWidth);
					}
						break;
					case MODE_RESIZE_SW: {
						left = Math.min(left + diffX2, right - minWidth);
						bottom = Math.max(bottom + diffY2, top + minWidth);
					}
						break;
					case MODE_RESIZE_NW: {
						left = Math.min(left + diffX2, right - minWidth);
						top = Math.min(top + diffY2, bottom - minWidth);
					}
						break;
					}

					Rectangle2D.Float adjustBox = new Rectangle2D.Float(left, top, right - left, bottom - top);

					// 회전된 상자의 경계 사각형을 구하고, 그 중심으로 되돌려 회전시킨 위치를 새 위치로 한다.
					AffineTransform at = AffineTransform.getRotateInstance(Math.toRadians(rotation), b.centerX(), b.centerY());
					// The pooled path is returned by recycle below once its bounds have been read.
					GeneralPath gp = GeneralPathPool.obtain(adjustBox);
					gp.transform(at);

					Rectangle2D rotatedBounds = gp.getBounds2D();

					// Rotating the resized box about the old centre, then un-rotating about the
					// centre of its bounds, yields an axis-aligned box centred where the rotated
					// box's centre landed; drawn rotated about its own centre it matches the
					// rotated resized box, so the opposite corner stays put on screen.
					AffineTransform at2 = AffineTransform.getRotateInstance(Math.toRadians(rotation), rotatedBounds.getCenterX(), rotatedBounds.getCenterY());
					at2 = at2.createInverse();
					gp.transform(at2);
					rotatedBounds = gp.getBounds2D();

					float newX = (float) rotatedBounds.getX();
					float newY = (float) rotatedBounds.getY();
					left = newX;
					top = newY;
					right = (float) (left + adjustBox.getWidth());
					bottom = (float) (top + adjustBox.getHeight());

					GeneralPathPool.recycle(gp);
				} catch (NoninvertibleTransformException e) {
					e.printStackTrace();
				}
				// Leaves the outer switch so the axis-aligned resize below is not applied a second
				// time.
				break;
			}
			switch (mode) {
			case MODE_RESIZE_SE: {
				right = Math.max(right + diffX, left + minWidth);
				bottom = Math.max(bottom + diffY, top + minWidth);
			}
				break;
			case MODE_RESIZE_NE: {
				right = Math.max(right + diffX, left + minWidth);
				top = Math.min(top + diffY, bottom - minWidth);
			}
				break;
			case MODE_RESIZE_SW: {
				left = Math.min(left + diffX, right - minWidth);
				bottom = Math.max(bottom + diffY, top + minWidth);
			}
				break;
			case MODE_RESIZE_NW: {
				left = Math.min(left + diffX, right - minWidth);
				top = Math.min(top + diffY, bottom - minWidth);
			}
				break;
			}
		}
		// Only updates the tracker; the shape itself is changed when onUp calls the adapter.
		setTrackerBounds(left, top, right, bottom);
		return true;
	}

	/**
	 * up <BR>
	 * resize, move, rotate action
	 * 
	 * @param to
	 * @return
	 */
	@Override
	public boolean onUp(MotionEvent to) {
		int mode = this.mode;
		if (mode == MODE_ROTATE) {
			T shape = getTarget();

			float oldRotation = this.downRotation;
			float newRotation = getTrackerRotation();

			if (newRotation != oldRotation) {
				// After the adapter applies the rotation, updateTracker re-reads the shape so the
				// tracker shows what the adapter actually stored.
				adapter.onRotationChanged(shape, oldRotation, newRotation);
				updateTracker(shape);
			}

			// Must follow the adapter call because leaving the mode resets downRotation and
			// empties downBounds.
			setMode(MODE_NONE, to);
			return true;
		} else if (mode != MODE_NONE) {
			T shape = getTarget();
			RectF oldBounds = this.downBounds;
			RectF newBounds = getTrackerBounds();

			// Exact comparison with the snapshot, so a tap on the box without dragging reports
			// nothing.
			if (newBounds.left != oldBounds.left || newBounds.top != oldBounds.top || newBounds.right != oldBounds.right || newBounds.bottom != oldBounds.bottom) {
				adapter.onBoundsChanged(shape, oldBounds, newBounds);
				updateTracker(shape);
			}
			// Runs after onBoundsChanged because it empties downBounds, the same object the
			// adapter received as oldRect.
			setMode(MODE_NONE, to);
			return true;
		}
		return false;
	}

	public void setTarget(float x, float y) {
		T shape = adapter.findShapeAt(x, y);
		if (shape == null) {
			shape = adapter.findShapeAt(x, y);
		}

		// A null result clears the target.
		setTarget(shape);
	}

	@Override
	protected void onTargetChanged(T oldTarget, T newTarget) {
		super.onTargetChanged(oldTarget, newTarget);
		// Re-syncs bounds, rotation and rotatability from the adapter for the new target, or
		// empties them when it is null.
		updateTracker(newTarget);
	}

	@Override
	public void onLayout() {
		super.onLayout();
		// Layout can move shapes, so the tracker re-reads the current target's values.
		updateTracker(getTarget());
	}

	protected RectF getTrackerBounds() {
		return this.bounds;
	}

	protected void setTrackerBounds(RectF bounds) {
		if (bounds == null) {
			this.setTrackerBounds(0, 0, 0, 0);
		} else {
			this.setTrackerBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
		}
	}

	protected void setTrackerBounds(float left, float top, float right, float bottom) {
		// Collapses inverted edges instead of swapping them, e.g. (10, 5, 4, 8) becomes (10, 5,
		// 10, 8).
		right = left > right ? left : right;
		bottom = top > bottom ? top : bottom;
		this.bounds.set(left, top, right, bottom);
		invalidateSelf();
	}

	protected float getTrackerRotation() {
		return rotation;
	}

	protected void setTrackerRotation(float rotation) {
		this.rotation = rotation;
		invalidateSelf();
	}

	protected boolean isTrackerRotationChangeable() {
		return rotationChangeable;
	}

	protected void setTrackerRotationChangeable(boolean changeable) {
		this.rotationChangeable = changeable;
		invalidateSelf();
	}

	protected int getHandleLength() {
		return handleLength;
	}

	protected int getHandleRadius() {
		return handleRadius;
	}

	protected int getMode() {
		return mode;
	}

	protected Adapter<T> getAdapter() {
		return adapter;
	}

	protected void setMode(int mode, MotionEvent motionEvent) {
		// Re-setting the same mode keeps the existing snapshot; entering a gesture mode snapshots
		// the current bounds and rotation, and MODE_NONE clears them.
		if (mode == this.mode) {
			return;
		}
		if (mode == MODE_NONE) {
			this.downBounds.setEmpty();
			this.downRotation = 0;
		} else {
			this.downBounds.set(getTrackerBounds());
			this.downRotation = getTrackerRotation();
		}

		this.mode = mode;
	}

	/**
	 * 선택된 shape에 대한 추가 데이터를 반환 한다. 기본은 null이며, 추가적으로 필요한 데이터가 있으면 extends해서 쓰도록.
	 * 
	 * @return
	 */
	public Object getExtraData() {
		return null;
	}

	/**
	 * update <BR>
	 * 
	 * @param shape
	 */
	public void updateTracker(T shape) {
		RectF bounds;
		float rotation;
		boolean rotationChangeable;
		// With no shape the tracker becomes an empty box at the origin with rotation 0 and no
		// rotation handle.
		if (shape != null) {
			bounds = adapter.getShapeBounds(shape);
			rotation = adapter.getShapeRotation(shape);
			rotationChangeable = adapter.isRotatationChangeable(shape);
		} else {
			bounds = null;
			rotation = 0f;
			rotationChangeable = false;
		}

		setTrackerBounds(bounds);
		setTrackerRotation(rotation);
		setTrackerRotationChangeable(rotationChangeable);
	}

	@Override
	public void resetTracker() {
		super.resetTracker();
		// Ends any gesture in progress and clears its snapshot.
		setMode(MODE_NONE, null);
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return 0;
	}
}
