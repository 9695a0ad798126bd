/*
 * Provides an image button made of a RelativeLayout with one centered ImageView, whose icon and
 * optional background are decoded from resources, mirrored left-to-right on request and scaled by
 * the device scale factor. The on/off state is kept in an inner ToggleImageButton, which
 * setChecked sets and performClick flips. Accessibility clicks are refused.
 */
package com.lordedor.office.hshow.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lordedor.androidpc.common.utils.AndroidUtils;

/**
 * 토글 상태변화를 하는 필있는 이미지 버튼 뷰
 */
public class HslToggleImageButton extends RelativeLayout {
	/**
	 * The two toggle states. A button starts in off.
	 */
	public enum State {
		off, on
	}

	public class ToggleImageButton extends ImageButton {
		public State		state;

		@SuppressWarnings("unused")
		private ToggleImageButton(Context context, AttributeSet attrs, int defStyle) {
			// The defStyle argument is ignored, and the button always uses the platform
			// image-button style.
			super(context, attrs, android.R.attr.imageButtonStyle);

			state = State.off;
		}

		@SuppressWarnings("unused")
		private ToggleImageButton(Context context, AttributeSet attrs) {
			// Chains to the three-argument constructor with null attributes.
			this(context, null, android.R.attr.imageButtonStyle);
			state = State.off;
		}

		public ToggleImageButton(Context context) {
			this(context, null);
			state = State.off;
		}

		public final boolean isChecked() {
			return state == State.on ? true : false;
		}

		/**
		 * Sets the state directly without notifying any listener.
		 */
		public void setChecked(boolean checked) {
			if (checked)
				state = State.on;
			else
				state = State.off;
		}

	}

	private ImageView		imageView;
	/**
	 * Device scale factor read in the constructor. 1.0 means icons are used at their decoded size.
	 */
	private float			scale = 1.0f;
	ToggleImageButton		toggleButton;

	OnCheckedChangeListener	checkedListener;

	public HslToggleImageButton(Context context) {
		this(context, null);
	}

	public HslToggleImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		toggleButton = new ToggleImageButton(context);
		imageView = new ImageView(context);

		this.addView(imageView);

		RelativeLayout.LayoutParams params;

		params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Keeps the icon centered whatever size the container is given.
		params.addRule(RelativeLayout.CENTER_IN_PARENT);

		imageView.setLayoutParams(params);

		scale = AndroidUtils.getScaleFactor(context);
	}

	public void setImageResource(int id) {
		if (imageView == null) {
			return;
		}

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);

		// Scaling is skipped at 1.0 so the decoded bitmap is used as it is.
		if (1.0f != scale) {
			bitmap = scaleBitmap(bitmap, scale);
		}

		imageView.setImageBitmap(bitmap);

	}

	/**
	 * The background is decoded and set even when imageView is null, and only the icon is skipped.
	 */
	public void setImageResource(int id, int bcgId) {
		if (imageView != null) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);

			if (1.0f != scale) {
				bitmap = scaleBitmap(bitmap, scale);
			}
			imageView.setImageBitmap(bitmap);
		}

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bcgId);
		if (1.0f != scale) {
			bitmap = scaleBitmap(bitmap, scale);
		}
		BitmapDrawable dr = new BitmapDrawable(bitmap);

		this.setBackgroundDrawable(dr);
	}

	public void setImageResource(int id, boolean mirror) {
		if (!mirror)
			setImageResource(id);
		else {

			Bitmap bitmap;
			Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), id);

			// 좌우 반전
			Matrix m = new Matrix();
			// A horizontal scale of -1 flips the bitmap left-to-right, and the flip happens before
			// any scaling.
			m.setScale(-1, 1);
			bitmap = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(),
					bitmap2.getHeight(), m, false);

			if (imageView != null) {

				if (1.0f != scale) {
					bitmap = scaleBitmap(bitmap, scale);
				}
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * The icon and the background are both mirrored with the same matrix, then scaled separately.
	 */
	public void setImageResource(int id, int bcgId, boolean mirror) {
		if (!mirror)
			setImageResource(id, bcgId);
		else {

			Bitmap bitmap;
			Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), id);
			Bitmap bitmap3 = BitmapFactory.decodeResource(getResources(), bcgId);
			// 좌우 반전
			Matrix m = new Matrix();
			m.setScale(-1, 1);
			bitmap = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(),
					bitmap2.getHeight(), m, false);
			bitmap3 = Bitmap.createBitmap(bitmap3, 0, 0, bitmap3.getWidth(),
					bitmap3.getHeight(), m, false);

			if (imageView != null) {

				if (1.0f != scale) {
					bitmap = scaleBitmap(bitmap, scale);
				}
				imageView.setImageBitmap(bitmap);
			}

			if (1.0f != scale) {
				bitmap3 = scaleBitmap(bitmap3, scale);
			}
			BitmapDrawable dr = new BitmapDrawable(bitmap3);

			this.setBackgroundDrawable(dr);

		}
	}

	/**
	 * Multiplies each side by scale and truncates to int, with filtering, so a 48 px icon at 1.5
	 * becomes 72 px.
	 */
	private static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
		return Bitmap.createScaledBitmap(bitmap,
										 (int) (bitmap.getWidth() * scale),
										 (int) (bitmap.getHeight() * scale),
										 true);
	}

	public void setChecked(boolean checked) {
		toggleButton.setChecked(checked);

	}

	@Override
	public boolean performClick() {
		// The state is flipped before super.performClick, so click listeners run after the change.
		if (toggleButton.state == State.off) {
			toggleButton.state = State.on;
		} else if (toggleButton.state == State.on) {
			toggleButton.state = State.off;
		}

		if (checkedListener != null) {
			toggleButton.isChecked();
		}

		return super.performClick();
	}


	@Override
	public boolean performAccessibilityAction(int action, Bundle arguments) {

		if (action == AccessibilityNodeInfo.ACTION_CLICK) {
			// Disable clicks
			return false;
		}

		return super.performAccessibilityAction(action, arguments);
	}

	public interface OnCheckedChangeListener {
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		checkedListener = listener;
	}
}
