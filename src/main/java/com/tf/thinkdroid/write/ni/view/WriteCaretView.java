package com.tf.thinkdroid.write.ni.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.tf.ni.Bounds;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * Transparent view over the write view that draws the caret, so blinking does not redraw the
 * document. While text is dragged it draws the caret where the text would be dropped instead.
 * The context must be an AbstractWriteActivity.
 */
public class WriteCaretView extends View {

	private WriteInterface writeInterface;

	private boolean mActive;

	private boolean mDrawTextMode;

	private float mTextModeX;

	private float mTextModeY;

	private final Bounds mCaretBounds = new Bounds();

	private final Paint mCaretPaint = new Paint();

	public WriteCaretView(Context context) {
		super(context);
		setVisibility(View.INVISIBLE);
		setFocusable(false);
		setClickable(false);
		mCaretPaint.setStyle(Paint.Style.FILL);
		mCaretPaint.setAntiAlias(false);
		mCaretPaint.setColor(context.getResources().getColor(R.color.write_caret));
	}

	public void setWriteInterface(WriteInterface writeInterface) {
		this.writeInterface = writeInterface;
	}

	/** Only an active caret view draws. */
	public void setActive(boolean active) {
		mActive = active;
		invalidate();
	}

	/**
	 * While drawTextMode is on the caret is drawn at the text position nearest to (x, y).
	 */
	public void setDrawTextModeInfo(boolean drawTextMode, float x, float y) {
		mDrawTextMode = drawTextMode;
		mTextModeX = x;
		mTextModeY = y;
	}

	@Override
	public boolean onTouchEvent(android.view.MotionEvent event) {
		// The write view below gets every touch.
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (writeInterface == null || !(getContext() instanceof AbstractWriteActivity)) {
			return;
		}
		AbstractWriteActivity activity = (AbstractWriteActivity) getContext();
		int docType = activity.getDocType();
		int docId = activity.getDocId();

		if (mDrawTextMode) {
			if (!writeInterface.getCaretBoundsOnHit(docType, docId, mTextModeX, mTextModeY, mCaretBounds)) {
				return;
			}
		} else {
			if (!mActive || !writeInterface.isCaretVisible(docType, docId)) {
				return;
			}
			writeInterface.getCaretBounds(docType, docId, mCaretBounds);
		}

		int right = mCaretBounds.right;
		if (right - mCaretBounds.left < 2) {
			right = mCaretBounds.left + 2;
		}
		canvas.drawRect(mCaretBounds.left, mCaretBounds.top, right, mCaretBounds.bottom, mCaretPaint);
	}
}
