/*
 * Shows a modal grid of 40 fixed color swatches, plus an optional wide "no color" cell, and
 * reports the picked color to a listener. The constructor sizes cells from the screen, builds a
 * scrolling TableLayout of ColorCell views and focuses the one matching the initial color. Every
 * cell draws itself by comparing its own color with the shared mSelectedColor, so a new selection
 * is shown by updating that field and invalidating the table. Tapping, pressing the trackball or
 * pressing Enter on a cell calls select, which ends in commitSelection and dismisses the dialog.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

public final class ColorPickerDialog extends AlertDialog {
	/**
	 * 40 opaque ARGB values, read row by row into a 5 × 8 grid. Each has alpha 0xFF, so none
	 * equals 0, the value the no-color cell stands for.
	 */
	private static int[] PALETTE = {
		0xFF000000, 0xFFAA4000, 0xFF404000, 0xFF004000, 0xFF004055, 0xFF000080, 0xFF4040AA, 0xFF404040,
		0xFF800000, 0xFFFF5500, 0xFF808000, 0xFF00AA00, 0xFF008080, 0xFF0000FF, 0xFF5555AA, 0xFF808080,
		0xFFFF0000, 0xFFFFAA00, 0xFFAABF00, 0xFF40AA55, 0xFF40BFBF, 0xFF4055FF, 0xFF800080, 0xFFAAAAAA,
		0xFFFF00FF, 0xFFFFBF00, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF00BFFF, 0xFFAA4055, 0xFFBFBFBF,
		0xFFFFAABF, 0xFFFFBFAA, 0xFFFFFFAA, 0xFFBFFFBF, 0xFFBFFFFF, 0xFFAABFFF, 0xFFBFAAFF, 0xFFFFFFFF
	};

	private TableLayout mTable;
	private OnColorSelectedListener mListener;
	/**
	 * Color currently drawn with the orange selection ring; it starts equal to mInitialColor.
	 */
	private int mSelectedColor;
	/**
	 * Kept so the listener is not called when the user picks the color that was already set.
	 */
	private int mInitialColor;
	/**
	 * Edge length in pixels of one square cell, set once in the constructor.
	 */
	private int mCellSize;

    /**
     * A full-row cell carrying color 0, so selecting it reports 0 to the listener.
     */
    final class NoColorCell extends ColorCell {
        private Context mContext;

        NoColorCell(Context context) {
            super(context, 0);
            mContext = context;
        }

        @Override
        protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Spans eight cells so it is as wide as a palette row, and is 12 px taller than a
            // cell; with mCellSize 60 it measures 480 × 72.
            this.setMeasuredDimension(ColorPickerDialog.this.mCellSize * 8,
                    ColorPickerDialog.this.mCellSize + 2 * 6);
        }

        @Override
        protected final void onDraw(Canvas canvas) {
            // Paint a highlighted border when "no color" is the selected value.
            Paint paint = new Paint();
            paint.setAntiAlias(true);

            RectF bounds;
            if (color == ColorPickerDialog.this.mSelectedColor) {
                bounds = new RectF(0, 0, getWidth(), getHeight());
                bounds.inset(6, 6);
                paint.setColor(0xFFFF9900);
                paint.setStrokeWidth(10);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawRoundRect(bounds, 5, 5, paint);
            }

            bounds = new RectF(0, 0, getWidth(), getHeight());
            bounds.inset(6, 6);
            paint.setColor(Color.LTGRAY);
            paint.setStrokeWidth(2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(bounds, 5, 5, paint);

            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(ColorPickerDialog.this.mCellSize/2);
            // The label is centered vertically by moving the baseline down by half the glyph
            // height. For example, an ascent of -28 and a descent of 7 give diff 21 and offset
            // round(10.5) + 1 = 12.
            float diff = -paint.ascent() - paint.descent();
            int offset = Math.round(diff/2)+1;
            canvas.drawText(
            		mContext.getResources().getString(ResourceLookup.getResourceId("string", "tfp_misc_no_color")),
            		bounds.centerX(),
                    bounds.centerY()+offset, paint);
            // The swatch at the right end is one cell wide, inset 6 px sideways and 12 px
            // vertically, white with a red diagonal from bottom-left to top-right.
            final int diagonalSize = ColorPickerDialog.this.mCellSize;

            float right = this.getWidth() - 6;
            bounds = new RectF(right - diagonalSize, 0, right, this.getHeight());
            bounds.inset(6, 12);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(bounds, 5, 5, paint);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(3);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(bounds.left + 1.5f, bounds.bottom - 1.5f,
                    bounds.right - 1.5f, bounds.top + 1.5f, paint);

            // Paint border if it has focus.
            if (this.hasFocus()) {
                bounds = new RectF(0, 0, this.getWidth(), this.getHeight());
                bounds.inset(6, 6);
                paint.setColor(0xFFFFCC00);
                paint.setStrokeWidth(4);
                canvas.drawRoundRect(bounds, 5, 5, paint);
            }
        }
	}

	/**
	 * A square swatch for one palette color. It is focusable in touch mode, so a press can move
	 * focus and draw the yellow focus ring.
	 */
	class ColorCell extends View {
		protected int color;

		public ColorCell(Context context, int color) {
			super(context);

			this.color = color;
			this.setFocusable(true);
			this.setFocusableInTouchMode(true);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			setMeasuredDimension(ColorPickerDialog.this.mCellSize, ColorPickerDialog.this.mCellSize);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			RectF bounds;
			Paint paint = new Paint();
			paint.setAntiAlias(true);

			// The selection ring is drawn first with a 10 px stroke, so the fill and white outline
			// drawn next cover its inner half.
			if (color == ColorPickerDialog.this.mSelectedColor) {
				bounds = new RectF(0, 0, this.getWidth(), this.getHeight());
				bounds.inset(6, 6);
				paint.setColor(0xFFFF9900);
				paint.setStrokeWidth(10);
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawRoundRect(bounds, 5, 5, paint);
			}

			bounds = new RectF(0, 0, this.getWidth(), this.getHeight());
			bounds.inset(6, 6);
			paint.setColor(this.color);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRoundRect(bounds, 5, 5, paint);
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(2);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRoundRect(bounds, 5, 5, paint);

			if (this.hasFocus()) {
				bounds = new RectF(0, 0, this.getWidth(), this.getHeight());
				bounds.inset(6, 6);
				paint.setColor(0xFFFFCC00);
				paint.setStrokeWidth(4);
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawRoundRect(bounds, 5, 5, paint);
			}
		}

		/**
		 * The field is updated before the table is invalidated, so every cell redraws against the
		 * new value. commitSelection comes last because it dismisses the dialog.
		 */
		private void select() {
			ColorPickerDialog.this.mSelectedColor = this.color;
			this.requestFocus();
			ColorPickerDialog.this.mTable.invalidate();
			ColorPickerDialog.this.commitSelection();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// A tap commits only on release; the press itself just moves focus, redraws and plays
			// the click sound. Other actions, such as moves, go to the default View handling.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				this.select();
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				this.requestFocus();
				ColorPickerDialog.this.mTable.invalidate();
				playSoundEffect(SoundEffectConstants.CLICK);
			} else {
				return super.onTouchEvent(event);
			}
			return true;
		}

		@Override
		public boolean onTrackballEvent(MotionEvent event) {
			// A trackball press commits at once, but the event is still passed on to View.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				this.select();
			}

			return super.onTrackballEvent(event);
		}

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			// Reads the key from the event rather than from the keyCode parameter. Only Enter
			// selects; other keys fall through to View.
			int keyCode1 = event.getKeyCode();

			if (keyCode1 == KeyEvent.KEYCODE_ENTER) {
				this.select();
			}

			return super.onKeyUp(keyCode, event);
		}
	}

	final void commitSelection() {
		// The listener is called only when the choice differs from the initial color. The dialog
		// closes either way, so picking the same color acts like dismissing it.
		if (this.mListener != null && this.mSelectedColor != this.mInitialColor) {
			this.mListener.onColorSelected(this.mSelectedColor);
		}
		this.dismiss();
	}

	protected ColorPickerDialog(Context context, String title, int initialColor, boolean isNoColorEnabled,
			OnColorSelectedListener listener) {
		super(context);

		mSelectedColor = initialColor;
		mInitialColor = initialColor;
		mListener = listener;

		// context must be an Activity, because the cast is needed to reach the window manager.
		DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // A cell is a twelfth of the shorter screen side; for example, 720 × 1280 gives 60 px. A
        // row of eight then fills two thirds of that side in either orientation.
        mCellSize = ((displayMetrics.widthPixels < displayMetrics.heightPixels) ?
        		displayMetrics.widthPixels : displayMetrics.heightPixels) / 12;

		this.setTitle(title);
		mTable = new TableLayout(context);
		mTable.setGravity(Gravity.CENTER);
		mTable.setPadding(0, 0, 0, 0);

		// j walks PALETTE in order across the 5 rows of 8 and ends at 40.
		int j = 0;
		for (int curRow = 1; curRow <= 5; curRow++) {
			TableRow row = new TableRow(context);
			row.setGravity(Gravity.CENTER);
			row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
			                                                ViewGroup.LayoutParams.WRAP_CONTENT));
			row.setPadding(0, 0, 0, 0);

			for (int curCol = 1; curCol <= 8; curCol++) {
				int picked = PALETTE[j++];
				ColorCell cellView = new ColorCell(context, picked);

				row.addView(cellView);
				// Only the cell matching initialColor takes focus; all the others stay
				// focusable.
				if (picked == initialColor) {
					cellView.requestFocus();
				} else {
					cellView.setFocusable(true);
				}
			}

			mTable.addView(row);
		}

		// An initialColor of 0 focuses the no-color row. Since no palette color is 0, focus never
		// goes to both this row and a swatch.
		if (isNoColorEnabled){
			TableRow row = new TableRow(context);
			row.setGravity(Gravity.CENTER);
			row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
			                                                ViewGroup.LayoutParams.WRAP_CONTENT));
			row.setPadding(0, 0, 0, 0);
	  		NoColorCell cellView = new NoColorCell(context);
	        row.addView(cellView);

	        // If current value is no color, mark current cell focused.
	        if (initialColor == 0) {
	        	cellView.requestFocus();
	        } else {
	        	cellView.setFocusable(true);
	        }

	        mTable.addView(row);
		}

		// The scroll view lets the table fit on short screens where five rows plus the no-color
		// row are taller than the dialog.
		ScrollView scroll = new ScrollView(context);
		scroll.addView(mTable);

		this.setView(scroll);
	}

	// -------------------------------------------------------------
	//                        [ Nested classes ]
	// -------------------------------------------------------------
	public interface OnColorSelectedListener {
		/**
		 * Receives the new ARGB color, or 0 for no color.
		 */
		void onColorSelected (int color);
	}
}
