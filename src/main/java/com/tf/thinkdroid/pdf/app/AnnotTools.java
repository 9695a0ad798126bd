/*
 * Floating annotation toolbar over a RenderView: each drawing button toggles a draw mode on the
 * view, and the close button hides the bar. A long press on the bar or on a button starts a system
 * drag. The offset recorded at the last touch down and the last drag location decide where the bar
 * lands. Once the bar is shown again, keepInBounds clamps it inside the parent, below the action
 * bar. renderView must be assigned before any tool is selected or the bar is hidden.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class AnnotTools extends RelativeLayout {
	/**
	 * Set to false when the bar is shown and to true only by the close button;
	 * setToolsVisible(false) on its own leaves it unchanged.
	 */
	boolean hidden = true;

	private Context context;
	
	RenderView renderView;

	/**
	 * Last drag location reported to the parent's drag listener, in the parent's coordinates.
	 */
	private Point dragPosition = new Point();
	/**
	 * Where the finger went down inside the bar, set in onInterceptTouchEvent; it is used both as
	 * the shadow's touch point and to place the bar after a drop.
	 */
	private Point touchOffset = new Point();
	
	private ImageButton rectangleButton, ovalButton, lineButton, 
		arrowButton, freehandButton, textboxButton;
	
	private ImageButton closeButton;

	public AnnotTools(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(ResourceLookup.getResourceId("layout", "tfp_annot_tools"), this, true);

		// Gives the background view the custom rounded, shadowed gradient drawn by
		// BackgroundDrawable.
		findViewById(ResourceLookup.getResourceId("id", "tfp_background")).setBackgroundDrawable(new BackgroundDrawable());
		
		rectangleButton = (ImageButton) findViewById(ResourceLookup.getResourceId("id", "tfp_btn_draw_rectangle"));
		rectangleButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				selectTool(rectangleButton);
			}
		});
		rectangleButton.setOnLongClickListener(longClickListener);

		ovalButton = (ImageButton) findViewById(ResourceLookup.getResourceId("id", "tfp_btn_draw_oval"));
		ovalButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				selectTool(ovalButton);
			}
		});
		ovalButton.setOnLongClickListener(longClickListener);

		lineButton = (ImageButton) findViewById(ResourceLookup.getResourceId("id", "tfp_btn_draw_line"));
		lineButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				selectTool(lineButton);
			}
		});
		lineButton.setOnLongClickListener(longClickListener);

		arrowButton = (ImageButton) findViewById(ResourceLookup.getResourceId("id", "tfp_btn_draw_arrow"));
		arrowButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				selectTool(arrowButton);
			}
		});
		arrowButton.setOnLongClickListener(longClickListener);

		freehandButton = (ImageButton) findViewById(ResourceLookup.getResourceId("id", "tfp_btn_draw_freehand"));
		freehandButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				selectTool(freehandButton);
			}
		});
		freehandButton.setOnLongClickListener(longClickListener);

		textboxButton = (ImageButton) findViewById(ResourceLookup.getResourceId("id", "tfp_btn_draw_textbox"));
		textboxButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				selectTool(textboxButton);
			}
		});
		textboxButton.setOnLongClickListener(longClickListener);
		
		closeButton = (ImageButton) findViewById(ResourceLookup.getResourceId("id", "tfp_btn_annot_close"));
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				setToolsVisible(false);
				hidden = true;	
			}
		});
		closeButton.setOnLongClickListener(longClickListener);
		
		// A long press anywhere on the bar itself also starts a drag.
		setOnLongClickListener(longClickListener);
	}
	
	private DragStartListener longClickListener = new DragStartListener();
	
	final class DragStartListener implements OnLongClickListener {
		@Override
		public boolean onLongClick(View v) {
			// Replaces the parent's drag listener on every long press; the bar is hidden while the
			// shadow moves and shown again when the drag ends.
			ViewGroup rootLayout = (ViewGroup) getParent();
			rootLayout.setOnDragListener(new OnDragListener() {
				public boolean onDrag(View v, DragEvent event) {
					final int action = event.getAction();
					if (action == DragEvent.ACTION_DRAG_STARTED) {
						setToolsVisible(false);
					} else if (action == DragEvent.ACTION_DRAG_LOCATION) {
						dragPosition.set((int) event.getX(), (int) event.getY());
					} else if (action == DragEvent.ACTION_DRAG_ENDED) {
						// Keeps the finger on the same spot of the bar: with a touch offset of
						// (30, 10) and a last location of (200, 300), the bar moves to (170, 290).
						setX(dragPosition.x - touchOffset.x);
						setY(dragPosition.y - touchOffset.y);
						setToolsVisible(true);
					}
					return true;
				}
			});

			DragShadowBuilder shadowBuilder = new AnnotDragShadowBuilder(AnnotTools.this);
			AnnotTools.this.startDrag(null, shadowBuilder, null, 0);

			return true;
		}
	}
	
	public void clearSelection() {
		rectangleButton.setSelected(false);
		ovalButton.setSelected(false);
		lineButton.setSelected(false);
		arrowButton.setSelected(false);
		freehandButton.setSelected(false);
		textboxButton.setSelected(false);
	}

	// Toggles the given tool; draw modes: 0 inactive, 2 freehand, 3 rectangle,
	// 4 oval, 5 line, 6 arrow, 7 textbox
	public void selectTool(ImageButton b) {
		// Read before clearSelection, which clears this button too; pressing an already selected
		// tool therefore leaves nothing selected and sets draw mode 0.
		boolean state = !b.isSelected();
		clearSelection();
		if (state) {
			if (b == rectangleButton) {
				renderView.setDrawMode(3);
			} else if (b == ovalButton) {
				renderView.setDrawMode(4);
			} else if (b == lineButton) {
				renderView.setDrawMode(5);
			} else if (b == arrowButton) {
				renderView.setDrawMode(6);
			} else if (b == freehandButton) {
				renderView.setDrawMode(2);
			} else if (b == textboxButton) {
				renderView.setDrawMode(7);
			}
			b.setSelected(true);
		} else {
			renderView.setDrawMode(0);
		}
	}
	
	public void setToolsVisible(boolean visible) {
		if (visible == true) {
			hidden = false;
			setVisibility(View.VISIBLE);
			// Deferred by 100 ms so that keepInBounds reads the bar's size and position after it
			// has become visible again.
			postDelayed(new Runnable() {
				@Override
				public void run() {
					keepInBounds();
				}
			}, 100);
			
		} else {
			setVisibility(View.GONE);
			// Hiding also drops any selected tool and turns drawing off.
			clearSelection();
			renderView.setDrawMode(0);
		}
	}
		
	final class AnnotDragShadowBuilder extends View.DragShadowBuilder {
		
		public AnnotDragShadowBuilder(View v) { 
			super(v);
		}
		
		public void onProvideShadowMetrics (Point size, Point touch) {
			size.x = AnnotTools.this.getWidth();
			size.y = AnnotTools.this.getHeight();
			// Places the shadow under the finger at the same spot where the bar was touched.
			touch.set(touchOffset.x, touchOffset.y);
		}

		public void onDrawShadow(Canvas canvas) {
			super.onDrawShadow(canvas);
		}
	}
	
	/**
	 * Clamps the bar horizontally to the parent, and vertically between the action bar height and
	 * the parent's bottom; a 300-wide bar at x 800 in a 1000-wide parent moves to x 700. The
	 * context must be a RenderScreen.
	 */
	public void keepInBounds() {
		boolean layoutFlag = false;
		int x = (int) getX();
		int y = (int) getY();
		ViewGroup rootLayout = (ViewGroup) getParent();
		if (x < 0) {
			layoutFlag = true;
			setX(0);
		} else if (x + getWidth() > rootLayout.getWidth()) {
			layoutFlag = true;
			setX(rootLayout.getWidth() - getWidth());
		}
		int thresh = ((RenderScreen) context).getActionBarHeight();
		if (y < thresh) {
			layoutFlag = true;
			setY(thresh);
		} else if (y + getHeight() > rootLayout.getHeight()) {
			layoutFlag = true;
			setY(rootLayout.getHeight() - getHeight());
		}
		if (layoutFlag)
			requestLayout();
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// Only records the offset; returning the superclass result leaves touches going to the
			// child buttons.
			touchOffset.x = (int) e.getX();
			touchOffset.y = (int) e.getY();
		}
		return super.onInterceptTouchEvent(e);
	}
	
	
	final class BackgroundDrawable extends ShapeDrawable {
		@Override
		public void draw(Canvas canvas) {
			// r is 5 sp in pixels; insetting by r + 1 leaves room inside the bounds for a shadow
			// blur of radius r.
			int r = AppUtils.spToPx(context, 5);
			RectF shadowRect = new RectF(0, 0, AnnotTools.this.getWidth(), AnnotTools.this.getHeight());
			shadowRect.inset(r + 1, r + 1);
		
			Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			shadowPaint.setColor(0xff000000);
			shadowPaint.setShadowLayer(r, 0, 0, 0xff000000);
			canvas.drawRoundRect(shadowRect, r, r, shadowPaint);
			// The gradient fill is drawn one pixel larger, over the black shape, so only the
			// blurred shadow edge shows around it.
			shadowRect.inset(-1, -1);
			shadowPaint.clearShadowLayer();
			shadowPaint
					.setShader(new LinearGradient(0, 0, 0, AnnotTools.this.getHeight(),
							0xfff0a0b5, 0xffa74861, Shader.TileMode.CLAMP));

			canvas.drawRoundRect(shadowRect, r, r, shadowPaint);
		}
	}
}
