/*
 * Builds a horizontal time-ruler control for animation editing. It holds a unit label, zoom-out
 * and zoom-in buttons, left and right scroll buttons around a drawn timestamp bar, and a selection
 * toggle; the two scroll buttons swap sides when the system direction is not LTR. Zoom levels are
 * a fixed list of Stamp objects ordered by growing interval. The zoom buttons step an index
 * through that list and rescale the bar's scroll offset so it stays at the same time value. The
 * bar keeps a committed offset plus an in-progress drag delta and lets the skin draw it; the skin
 * can store formatted time labels in a cache shared by all stamps. Holding a scroll button repeats
 * steps through a Handler, and every redraw of the bar is reported to an optional listener.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.R;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;

import java.util.ArrayList;

public class AnimationTimer extends Linear {
	/**
	 * Inner classes reach the outer state through this reference; destroy sets it to null.
	 */
	private AnimationTimer selfObject = null;

	private Label zoomUnit = null;
	private CustomButton zoomIn = null;
	private CustomButton zoomOut = null;
	private CustomButton timeScrollLeft = null;
	private TimeStampBar timeStampBar = null;
	private CustomButton timeScrollRight = null;
	private CustomButton selectToggle = null;

	/**
	 * Milliseconds passed to the skin on every draw of the bar; changed only by setPreviewTime.
	 */
	private int previewTime = 0;

	/**
	 * Zoom levels built by makeStamps, with index 0 the most zoomed in (shortest interval).
	 */
	private ArrayList<Stamp> arrayStamps;

	private int currentStampIndex = 0;
	/**
	 * Zoom anchor: -1 in both fields means none. The first zoom step after any scroll or drag
	 * records the level and scroll offset, and later steps scale from them.
	 */
	private int zoomStampScroll = -1;
	private int zoomStampIndex = -1;

	private boolean singleSelect = true;
	
	private InvallidViewListener onInvalidViewListener = null;
	private OnChangeSelectToggleListener onChangeSelectToggleListener = null;

	private static final int MESSAGE_SCROLL_LEFT = 1;
	private static final int MESSAGE_SCROLL_RIGHT = 2;
	/**
	 * Delay before press-and-hold repeats begin, the delay between repeats, pixels per scroll
	 * step, and milliseconds per second used by getSecondSize.
	 */
	private static final int TIMER_TOUCHDOWN_DEFEAT = 800;
	private static final int TIMER_PRESSED_INTERVAL = 30;
	private static final int TIMESTAMPBAR_AUTOSCROLL_VALUE = 15;
	private static final int STD_CONVERT_TIME = 1000;
	/**
	 * Created lazily by getTimeHandle and dropped in destroy.
	 */
	private TimeHandler timeHandle;

	public AnimationTimer(Context p_Context, ISkin p_ISkin) {
		super(p_Context, p_ISkin);

		selfObject = this;
		setVert(false);
		setPadding(0, skin.getSize(SizeInfo.Type.AnimationCustomTimeRulerPaddingTop), 0, 0);

		zoomUnit = new Label(p_Context, skin);
		zoomUnit.setParentView(this);

		zoomIn = new CustomButton(p_Context, skin, ButtonCommand.ZoomIn);
		zoomIn.setParentView(this);
		zoomOut = new CustomButton(p_Context, skin, ButtonCommand.ZoomOut);
		zoomOut.setParentView(this);

		timeScrollLeft = new CustomButton(p_Context, skin, ButtonCommand.ScrollLeft);
		// Starts disabled because the scroll offset starts at 0, and the scroll code keeps it
		// disabled at 0.
		timeScrollLeft.setControlEnabled(false);
		timeScrollLeft.setParentView(this);
		timeStampBar = new TimeStampBar(p_Context);
		timeScrollRight = new CustomButton(p_Context, skin, ButtonCommand.ScrollRight);
		timeScrollRight.setParentView(this);

		selectToggle = new CustomButton(p_Context, skin, ButtonCommand.SelectToggle);
		selectToggle.setToggle(true);
		selectToggle.setParentView(this);
		// Applies the default true so the toggle's checked state and caption match the field from
		// the start.
		setSingleSelect(isSingleSelect());

		// -2 and -1 are WRAP_CONTENT and MATCH_PARENT, so the label fills the row height and the
		// buttons wrap their bitmaps.
		addView(ControlUtil.toView(zoomUnit), -2, -1);
		addView(ControlUtil.toView(zoomOut), -2, -2);
		addView(ControlUtil.toView(zoomIn), -2, -2);
		if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_LTR) {
			addView(ControlUtil.toView(timeScrollLeft), -2, -2);
			addView(timeStampBar, -1, -1);
			addView(ControlUtil.toView(timeScrollRight), -2, -2);
		} else {
			addView(ControlUtil.toView(timeScrollRight), -2, -2);
			addView(timeStampBar, -1, -1);
			addView(ControlUtil.toView(timeScrollLeft), -2, -2);
		}
		addView(ControlUtil.toView(selectToggle), -2, -2);

		// The stamps must exist before the bar gets its first stamp; makeStamps also sets
		// currentStampIndex to 1.
		makeStamps();
		timeStampBar.setStamp(arrayStamps.get(currentStampIndex), false);

		zoomUnit.setControlMargin(skin.getSize(SizeInfo.Type.AnimationControlTimerZoomUnitMarginLeft),
				zoomUnit.getControlMarginTop(), skin.getSize(SizeInfo.Type.DialogButtonMarginRight),
				zoomUnit.getControlMarginBottom());
		// The cast holds because addView with a width and height gave the bar LinearLayout params.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) timeStampBar.getLayoutParams();
		layoutParams.topMargin = skin.getSize(SizeInfo.Type.DialogButtonMarginRight);
		layoutParams.bottomMargin = skin.getSize(SizeInfo.Type.DialogButtonMarginRight);
		timeStampBar.setLayoutParams(layoutParams);
	}

	public boolean isSingleSelect() {
		return singleSelect;
	}

	public void setSingleSelect(boolean p_singleSelect) {
		singleSelect = p_singleSelect;
		// The toggle is checked when single selection is off, and its caption switches between two
		// string resources with the mode.
		selectToggle.setChecked(!singleSelect);
		if (singleSelect)
			selectToggle.setCaptionById(R.string.IDS_COMMON_AnimationControl_SelectList);
		else
			selectToggle.setCaptionById(R.string.IDS_COMMON_AnimationControl_UnselectList);
	}

	public void SetInvallidViewListener(InvallidViewListener p_onInvalidViewListener) {
		onInvalidViewListener = p_onInvalidViewListener;
	}
	
	public void SetOnChangeSelectToggleListener(OnChangeSelectToggleListener p_onChangeSelectToggleListener)
	{
		onChangeSelectToggleListener = p_onChangeSelectToggleListener;
	}

	@Override
	public void setFrameListener(IFrameListener frameListener) {
		super.setFrameListener(frameListener);

		// Each child is guarded because these fields stay null until the constructor creates them.
		// Captions and bitmaps are applied right after each child receives the listener.
		if (zoomUnit != null) {
			zoomUnit.setFrameListener(frameListener);
			zoomUnit.setCaptionById(R.string.IDS_COMMON_AnimationControl_TimeRuler_Second);
		}
		if (zoomIn != null) {
			zoomIn.setFrameListener(frameListener);
			zoomIn.setBitmapById(R.drawable.animation_zoomin);
			zoomIn.setCaptionById(R.string.IDS_COMMON_AnimationControl_ZoomIn);
		}
		if (zoomOut != null) {
			zoomOut.setFrameListener(frameListener);
			zoomOut.setBitmapById(R.drawable.animation_zoomout);
			zoomOut.setCaptionById(R.string.IDS_COMMON_AnimationControl_ZoomOut);
		}
		if (timeScrollLeft != null) {
			timeScrollLeft.setFrameListener(frameListener);
			timeScrollLeft.setBitmapById(R.drawable.animation_left);
		}
		if (timeScrollRight != null) {
			timeScrollRight.setFrameListener(frameListener);
			timeScrollRight.setBitmapById(R.drawable.animation_right);
		}
		if (selectToggle != null) {
			selectToggle.setFrameListener(frameListener);
			selectToggle.setBitmapById(R.drawable.animation_select);
		}
	}

	@Override
	public void destroy() {
		super.destroy();

		if (arrayCacheDrawTime != null) {
			arrayCacheDrawTime.clear();
			arrayCacheDrawTime = null;
		}

		if (arrayStamps != null) {
			arrayStamps.clear();
			arrayStamps = null;
		}

		// Removing pending repeat messages stops a held scroll button from stepping the bar after
		// teardown.
		if (timeHandle != null) {
			timeHandle.removeCallbacksAndMessages(null);
		}
		timeHandle = null;
		onInvalidViewListener = null;
		selfObject = null;
	}

	public Stamp getTimerStamp() {
		// Returns null for an index outside the list.
		if ((currentStampIndex >= 0) && (currentStampIndex < arrayStamps.size())) {
			return arrayStamps.get(currentStampIndex);

		}
		return null;
	}

	public int getTimerScroll() {
		return timeStampBar.getScrollPos();
	}

	public Label getZoomUnit() {
		return zoomUnit;
	}

	/**
	 * 타임바가 실제로 보여지는 시작점 좌표(왼쪽) 획득
	 * 
	 * @return x-position
	 */
	public int getTimeBarPosition() {
		// Adds the laid-out width plus left and right margins of every child placed before the
		// bar, then adds the skin's start padding. Before layout, the widths are 0. Example in
		// LTR: a label 60 wide with margins 10 and 4, three 40-wide buttons, and padding 6 give 74
		// + 120 + 6 = 200.
		int xPos = 0;
		LinearLayout.LayoutParams lp;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child == timeStampBar) {
				xPos += skin.getAnimationCustomTimeStampPaddingBegin();
				break;
			}
			lp = (LinearLayout.LayoutParams) child.getLayoutParams();
			xPos += (child.getWidth() + lp.leftMargin + lp.rightMargin);
		}
		return xPos;
	}

	/**
	 * 현재 시간 박스 너비를 제외한 타임바의 너비 획득
	 * 
	 * @return 가로길이
	 */
	public int getTimeBarWidth() {
		// Measured width of the bar minus the skin's current-time box width.
		return timeStampBar.getMeasuredWidth() - skin.getSize(SizeInfo.Type.AnimationControlTimeRulerCurrentBoxWidth);
	}

	public void showPreview(boolean p_bShow) {
		// Showing the preview disables both scroll buttons, bar touches and the toggle. Hiding it
		// leaves the left button as it is, since the scroll code sets that button from the offset.
		if (p_bShow) {
			timeScrollLeft.setEnabled(!p_bShow);
		}
		
		timeScrollRight.setEnabled(!p_bShow);
		timeStampBar.setTouchEnabled(!p_bShow);
		selectToggle.setEnabled(!p_bShow);
	}

	public void setPreviewTime(int ms) {
		// Also moves the bar back to offset 0 and redraws it, which notifies the invalid-view
		// listener.
		previewTime = ms;
		timeStampBar.resetScrollPos();
		timeStampBar.invalidate();
	}

	private void makeStamps() {
		arrayStamps = new ArrayList<AnimationTimer.Stamp>();

		// Each Stamp takes an interval in milliseconds, a section count, and the skin's section
		// width for that pair. Only the first level uses 10 sections.
		Stamp stamp = new Stamp(1000, 10, skin.getAnimationCustomTimeStampSectionWidth(1000, 10));
		arrayStamps.add(stamp);

		stamp = new Stamp(1000, 2, skin.getAnimationCustomTimeStampSectionWidth(1000, 2));
		arrayStamps.add(stamp);
		// The second level, a 1000 ms interval with 2 sections, is the starting zoom.
		currentStampIndex = arrayStamps.size() - 1;

		stamp = new Stamp(2000, 2, skin.getAnimationCustomTimeStampSectionWidth(2000, 2));
		arrayStamps.add(stamp);

		stamp = new Stamp(5000, 2, skin.getAnimationCustomTimeStampSectionWidth(5000, 2));
		arrayStamps.add(stamp);

		stamp = new Stamp(10000, 2, skin.getAnimationCustomTimeStampSectionWidth(10000, 2));
		arrayStamps.add(stamp);

		stamp = new Stamp(20000, 2, skin.getAnimationCustomTimeStampSectionWidth(20000, 2));
		arrayStamps.add(stamp);

		stamp = new Stamp(60000, 2, skin.getAnimationCustomTimeStampSectionWidth(60000, 2));
		arrayStamps.add(stamp);

		stamp = new Stamp(120000, 2, skin.getAnimationCustomTimeStampSectionWidth(120000, 2));
		arrayStamps.add(stamp);

		stamp = new Stamp(300000, 2, skin.getAnimationCustomTimeStampSectionWidth(300000, 2));
		arrayStamps.add(stamp);

		stamp = new Stamp(600000, 2, skin.getAnimationCustomTimeStampSectionWidth(600000, 2));
		arrayStamps.add(stamp);
	}

	enum ButtonCommand {
		Unknown, ZoomIn, ZoomOut, ScrollLeft, ScrollRight, SelectToggle
	};

	/**
	 * 버튼 명령 실행 (줌인,줌아웃은 범위를 초과하지 않게 처리)
	 */
	private void ExecuteButtonCommand(MotionEvent p_rMotionEvent, ButtonCommand command) {
		// Zoom commands act only on ACTION_UP and only when a level exists in that direction.
		// Scroll commands react to DOWN, UP and CANCEL.
		switch (command) {
		case ZoomIn:
			if (currentStampIndex > 0) {
				if (p_rMotionEvent.getAction() == MotionEvent.ACTION_UP) {
					// Each step scales from the anchor rather than from the previous step, so int
					// truncation does not build up across repeated zooms.
					if (zoomStampIndex < 0) {
						zoomStampIndex = currentStampIndex;
						zoomStampScroll = timeStampBar.getScrollPos();
					}

					currentStampIndex--;
					float next = getSecondSize(arrayStamps.get(zoomStampIndex));
					float current = getSecondSize(arrayStamps.get(currentStampIndex));
					// Keeps the same time at the offset. Example: anchor level 1 with section
					// width 20 gives 40 px per second; level 0 with width 8 gives 80. An anchor
					// scroll of 300 then becomes 80 * 300 / 40 = 600.
					int scrollPos = (int) (current * zoomStampScroll / next);
					timeStampBar.setScrollPos(scrollPos);
					timeStampBar.setStamp(arrayStamps.get(currentStampIndex), true);
					// Stepping in always re-enables zoom-out, and zoom-in is disabled at index 0.
					zoomOut.setControlEnabled(true);
					if (currentStampIndex == 0) {
						zoomIn.setControlEnabled(false);
					}
				}
			}
			break;
		case ZoomOut:
			if (currentStampIndex < arrayStamps.size() - 1) {
				if (p_rMotionEvent.getAction() == MotionEvent.ACTION_UP) {
					if (zoomStampIndex < 0) {
						zoomStampIndex = currentStampIndex;
						zoomStampScroll = timeStampBar.getScrollPos();
					}

					currentStampIndex++;
					float next = getSecondSize(arrayStamps.get(zoomStampIndex));
					float current = getSecondSize(arrayStamps.get(currentStampIndex));
					int scrollPos = (int) (current * zoomStampScroll / next);
					timeStampBar.setScrollPos(scrollPos);
					timeStampBar.setStamp(arrayStamps.get(currentStampIndex), true);
					// Stepping out always re-enables zoom-in, and zoom-out is disabled at the last
					// index.
					zoomIn.setControlEnabled(true);
					if (currentStampIndex == arrayStamps.size() - 1) {
						zoomOut.setControlEnabled(false);
					}
				}
			}
			break;
		case ScrollLeft:
			switch (p_rMotionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				timeStampBar.scrollToLeft();
				// Press and hold: one step scrolls at once, repeats begin after 800 ms, and then
				// come every 30 ms until ACTION_UP or ACTION_CANCEL removes the pending message.
				getTimeHandle().sendEmptyMessageDelayed(MESSAGE_SCROLL_LEFT, TIMER_TOUCHDOWN_DEFEAT);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				getTimeHandle().removeMessages(MESSAGE_SCROLL_LEFT);
				break;
			default:
				break;
			}

			break;
		case ScrollRight:
			switch (p_rMotionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				timeStampBar.scrollToRight();
				getTimeHandle().sendEmptyMessageDelayed(MESSAGE_SCROLL_RIGHT, TIMER_TOUCHDOWN_DEFEAT);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				getTimeHandle().removeMessages(MESSAGE_SCROLL_RIGHT);
				break;
			default:
				break;
			}
			break;
		case SelectToggle:
			// Only notifies the listener; singleSelect changes only through setSingleSelect.
			if(p_rMotionEvent.getAction() == MotionEvent.ACTION_UP)
			{
				if(onChangeSelectToggleListener != null)
				{
					onChangeSelectToggleListener.onChangeSelectToggleListener();
				}
			}
			break;
		}
	}

	/**
	 * Pixel width of one second: the section count times the section width gives one interval's
	 * width, divided by the interval in whole seconds. That is integer division, exact for the
	 * listed intervals. Example: Stamp(5000, 2, 20) gives 40 / 5 = 8. A null stamp gives 0.
	 */
	private float getSecondSize(Stamp p_stamp) {
		if (p_stamp == null)
			return 0;

		float size = (p_stamp.getSection() * p_stamp.getSkinsize());
		if (p_stamp.getInterval() != STD_CONVERT_TIME) {
			size = size / (p_stamp.getInterval() / STD_CONVERT_TIME);
		}
		return size;
	}

	/**
	 * Clearing the anchor makes the next zoom step anchor at the current level and offset.
	 */
	private void resetZoomScrollPos() {
		zoomStampScroll = -1;
		zoomStampIndex = -1;
	}

	/**
	 * The no-argument Handler constructor binds to the Looper of the creating thread, which here
	 * is the thread delivering touch events.
	 */
	private TimeHandler getTimeHandle() {
		if (timeHandle == null) {
			timeHandle = new TimeHandler();
		}
		return timeHandle;
	}

	/**
	 * One cached label text and its measured size for a millisecond value. The entries live in
	 * arrayCacheDrawTime on the outer class, so all stamps share them.
	 */
	class CacheDrawTime {
		private String text;
		private Size size;
		private int milisecond = 0;

		public CacheDrawTime(int p_Milisecond, String p_stText, Size size) {
			milisecond = p_Milisecond;
			text = p_stText;
			this.size = size;
		}

		public int getTime() {
			return milisecond;
		}

		public String getText() {
			return text;
		}

		public Size getSize() {
			return size;
		}
	}

	/**
	 * Called on each invalidate of the timestamp bar.
	 */
	public interface InvallidViewListener {
		void onInvalidView();
	}
	
	/**
	 * Called on ACTION_UP of the selection toggle.
	 */
	public interface OnChangeSelectToggleListener {
		void onChangeSelectToggleListener();
	}

	class TimeHandler extends Handler {
		private TimeHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			// Each step reschedules itself after 30 ms. The removeMessages calls in
			// ExecuteButtonCommand end the chain.
			switch (msg.what) {
			case MESSAGE_SCROLL_LEFT:
				timeStampBar.scrollToLeft();

				// Left repeats stop once the button is disabled at scroll 0. Right repeats have no
				// such limit and continue until ACTION_UP or ACTION_CANCEL.
				if (selfObject.timeScrollLeft.isEnabled()) {
					getTimeHandle().sendEmptyMessageDelayed(MESSAGE_SCROLL_LEFT, TIMER_PRESSED_INTERVAL);
				}
				break;
			case MESSAGE_SCROLL_RIGHT:
				timeStampBar.scrollToRight();
				getTimeHandle().sendEmptyMessageDelayed(MESSAGE_SCROLL_RIGHT, TIMER_PRESSED_INTERVAL);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * A caption-hidden button that forwards every touch event to ExecuteButtonCommand along with
	 * its command.
	 */
	class CustomButton extends Button {
		private ButtonCommand command = ButtonCommand.Unknown;

		public CustomButton(Context p_Context, ISkin p_ISkin, ButtonCommand p_command) {
			super(p_Context, p_ISkin, null);
			command = p_command;
			setContainerType(Attribute.ContainerType.DialogButton);
			setVisibleCaption(false);
		}

		@Override
		public boolean onTouchEvent(MotionEvent p_rMotionEvent) {
			if (command == ButtonCommand.Unknown) {
				return super.onTouchEvent(p_rMotionEvent);
			}
			// The base handler still runs for the button's own handling. Returning true keeps this
			// view receiving the rest of the gesture, so UP and CANCEL reach the command.
			super.onTouchEvent(p_rMotionEvent);

			selfObject.ExecuteButtonCommand(p_rMotionEvent, command);
			return true;
		}

		@Override
		public void setControlEnabled(boolean p_bEnabled) {
			setState(1);
			super.setControlEnabled(p_bEnabled);
		}

		@Override
		public void setBitmap(Bitmap bitmap) {
			// After the base class stores the bitmap, the button is sized to the bitmap's pixel
			// size. It uses the layout params when attached, or setWidth and setHeight otherwise.
			super.setBitmap(bitmap);
			Bitmap shareBitmap = super.getBitmap();
			if (shareBitmap != null) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
				if (layoutParams != null) {
					layoutParams.width = shareBitmap.getWidth();
					layoutParams.height = shareBitmap.getHeight();
					setLayoutParams(layoutParams);
				} else {
					setWidth(shareBitmap.getWidth());
					setHeight(shareBitmap.getHeight());
				}
			}
		}

		@Override
		public void setControlMargin(int left, int top, int right, int bottom) {
			// Drops the right margin of the left-scroll button and the left margin of the
			// right-scroll button.
			switch (command) {
			case ScrollLeft:
				right = 0;
				break;
			case ScrollRight:
				left = 0;
				break;
			default:
				break;
			}
			super.setControlMargin(left, top, right, bottom);
		}
	}

	/**
	 * One zoom level: an interval in milliseconds, a section count, and the skin's width per
	 * section.
	 */
	public class Stamp {
		private int interval = 1000;
		private int section = 2;
		private int skinsize = 20;

		/**
		 * Linear search of the shared cache. It returns null when the cache is absent or holds no
		 * entry, and with duplicates the first one added wins.
		 */
		public String getTimeText(int p_nMillisecond) {
			if (selfObject.arrayCacheDrawTime == null)
				return null;
			for (CacheDrawTime i : selfObject.arrayCacheDrawTime) {
				if (i.getTime() == p_nMillisecond) {
					return i.getText();
				}
			}
			return null;
		}

		public Size getTimeTextSize(int p_nMillisecond) {
			if (selfObject.arrayCacheDrawTime == null)
				return null;
			for (CacheDrawTime i : selfObject.arrayCacheDrawTime) {
				if (i.getTime() == p_nMillisecond) {
					return i.getSize();
				}
			}
			return null;
		}

		/**
		 * Creates the shared cache on first use and appends without checking for an existing entry
		 * for the same millisecond.
		 */
		public void setTimeText(int p_nMillisecond, String p_stText, Size p_rSize) {
			if (selfObject.arrayCacheDrawTime == null) {
				selfObject.arrayCacheDrawTime = new ArrayList<AnimationTimer.CacheDrawTime>();
			}
			CacheDrawTime c = new CacheDrawTime(p_nMillisecond, p_stText, p_rSize);
			selfObject.arrayCacheDrawTime.add(c);
		}

		public Stamp(int p_Interval, int p_Section, int p_SkinSize) {
			interval = p_Interval;
			section = p_Section;
			skinsize = p_SkinSize;
		}

		public int getInterval() {
			return interval;
		}

		public int getSection() {
			return section;
		}

		public int getSkinsize() {
			return skinsize;
		}
	}

	/**
	 * Shared by every Stamp through selfObject and cleared by destroy.
	 */
	private ArrayList<CacheDrawTime> arrayCacheDrawTime;

	/**
	 * Draws the ruler through the skin. The visible offset is scrollXPos, the committed offset,
	 * minus touchDistanceWidth, the delta of a drag still in progress.
	 */
	class TimeStampBar extends View {
		private Stamp stamp;
		private Point touchPoint = null;
		private int touchDistanceWidth = 0;
		private int scrollXPos = 0;
		private boolean touchEnabled = true;

		public TimeStampBar(Context p_Context) {
			super(p_Context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// getTimerScroll includes the drag delta, so the drawing follows the finger before the
			// drag is committed.
			skin.drawAnimationCustomTimeStamp(this, getTimerScroll(), selfObject.previewTime, stamp, canvas);
		}

		@Override
		public boolean onTouchEvent(MotionEvent p_rMotionEvent) {
			// While showPreview has turned touch off, events go to the default View handling.
			if (!touchEnabled) {
				return super.onTouchEvent(p_rMotionEvent);
			}

			if (touchPoint == null) {
				touchPoint = new Point();
			}

			switch (p_rMotionEvent.getAction()) {
			// Records the drag start and clears any previous delta.
			case MotionEvent.ACTION_DOWN:
				touchPoint.setX((int) p_rMotionEvent.getX());
				touchPoint.setY((int) p_rMotionEvent.getY());
				touchDistanceWidth = 0;

				break;
			case MotionEvent.ACTION_MOVE:
				// A finger beyond either edge auto-scrolls by 15 per move event, mirrored in RTL,
				// and leaves the drag delta unchanged. Example in LTR: a finger left of the bar
				// moves scrollXPos from 100 to 115.
				if ((int) p_rMotionEvent.getX() < 0) {
					if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_LTR) {
						scrollXPos = scrollXPos + TIMESTAMPBAR_AUTOSCROLL_VALUE;
					} else {
						scrollXPos = scrollXPos - TIMESTAMPBAR_AUTOSCROLL_VALUE;
						if (scrollXPos < 0) {
							scrollXPos = 0;
						}
					}
				} else if (getWidth() < (int) p_rMotionEvent.getX()) {
					if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_LTR) {
						scrollXPos = scrollXPos - TIMESTAMPBAR_AUTOSCROLL_VALUE;
						if (scrollXPos < 0) {
							scrollXPos = 0;
						}
					} else {
						scrollXPos = scrollXPos + TIMESTAMPBAR_AUTOSCROLL_VALUE;
					}
				} else {
					// Inside the bar, the delta is the distance from the down point, negated in
					// RTL. Example in LTR: down at 200 and move to 260 gives 60, so the visible
					// offset is scrollXPos - 60.
					touchDistanceWidth = (int) p_rMotionEvent.getX() - touchPoint.getX();
					if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
						touchDistanceWidth *= -1;
					}
				}

				// Keeps the visible offset from going negative. Example: with scrollXPos 10 and a
				// delta of 40, the delta becomes 10 and the offset becomes 0.
				if (scrollXPos - touchDistanceWidth < 0)
					touchDistanceWidth = scrollXPos;

				timeScrollLeft.setControlEnabled(getTimerScroll() == 0 ? false : true);

				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				// Commits the drag into scrollXPos and clears the zoom anchor. The case falls
				// through to default, which only breaks.
				scrollXPos -= touchDistanceWidth;
				touchDistanceWidth = 0;

				resetZoomScrollPos();
			default:
				break;
			}

			return true;
		}

		@Override
		public void invalidate() {
			// Every redraw request, from zooming, scrolling, dragging or preview changes, is also
			// reported to the outer listener.
			super.invalidate();
			if (selfObject.onInvalidViewListener != null) {
				selfObject.onInvalidViewListener.onInvalidView();
			}
		}
		
		@Override
		public boolean performAccessibilityAction(int action, Bundle arguments) {
			switch(action) {
			// Click requests are reported as not performed; other actions use the default
			// handling.
			case AccessibilityNodeInfo.ACTION_CLICK :
				return false;
			}
			return super.performAccessibilityAction(action, arguments);
		}

		/**
		 * Steps 15 px back and clamps to 0, then re-applies the drag clamp. It disables the left
		 * button at offset 0 and clears the zoom anchor.
		 */
		public void scrollToLeft() {
			scrollXPos = scrollXPos - TIMESTAMPBAR_AUTOSCROLL_VALUE;
			if (scrollXPos < 0)
				scrollXPos = 0;
			if (scrollXPos - touchDistanceWidth < 0)
				touchDistanceWidth = scrollXPos;
			if (getTimerScroll() == 0) {
				timeScrollLeft.setControlEnabled(false);
			}
			resetZoomScrollPos();
			invalidate();
		}

		/**
		 * Has no upper bound, so it always re-enables the left button.
		 */
		public void scrollToRight() {
			scrollXPos = scrollXPos + TIMESTAMPBAR_AUTOSCROLL_VALUE;
			if (scrollXPos - touchDistanceWidth < 0) {
				touchDistanceWidth = scrollXPos;
			}
			timeScrollLeft.setControlEnabled(true);
			resetZoomScrollPos();
			invalidate();
		}

		public int getScrollPos() {
			return scrollXPos - touchDistanceWidth;
		}

		/**
		 * When no drag is in progress, getScrollPos then returns x.
		 */
		public void setScrollPos(int x) {
			scrollXPos = x - touchDistanceWidth;
		}

		public void resetScrollPos() {
			scrollXPos = 0;
			touchDistanceWidth = 0;
		}

		public void setTouchEnabled(boolean enabled) {
			touchEnabled = enabled;
		}

		/**
		 * Zoom steps pass true to redraw at once; the constructor passes false.
		 */
		private void setStamp(Stamp stamp, boolean invalidate) {
			this.stamp = stamp;
			if (invalidate) {
				invalidate();
			}
		}
	}
}
