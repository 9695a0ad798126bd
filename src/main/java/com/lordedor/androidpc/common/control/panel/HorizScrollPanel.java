/*
 * Provides a horizontally scrolling panel backed by a HorizontalScrollView, whose content is a
 * horizontal LinearPanel. The inner HorizScrollPanelImpl forwards view callbacks to the owning
 * HorizScrollPanel. Through these it gates touch scrolling on whether the content is wider than
 * the view, closes popups on scroll using the recorded touch position, and steps the scroll
 * position while the pointer hovers near either edge. The stepping is done through an
 * AutoScrollHandler message loop. For right-to-left layouts it keeps the scroll position anchored
 * to the right edge when content or view width changes. Before KitKat it does this by translating
 * the content and scrolling manually.
 */
package com.lordedor.androidpc.common.control.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.HorizontalScrollView;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.ScrollManager;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;

public class HorizScrollPanel extends ScrollPanel {

	private static final int MESSAGE_AUTOSCROLL_LEFT = 1;
	private static final int MESSAGE_AUTOSCROLL_RIGHT = 2;
	
	/**
	 * Each message moves the view 20 px and, unless the edge was reached, posts itself again 10 ms
	 * later. This repeats until the edge, or until the hover handler removes the pending message.
	 */
	class AutoScrollHandler extends Handler {
		private static final int AUTOSCROLL_SIZE = 20;
		private static final int MESSAGE_AUTOSCROLL_LOOPTIME = 10;

		private HorizScrollPanel owner = null;

		public AutoScrollHandler(HorizScrollPanel owner) {
			this.owner = owner;
		}

		public void destroy() {
			owner = null;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg == null) {
				return;
			}

			// 유효성 비교
			if (owner == null) {
				return;
			}
			ViewGroup nativeWidget = owner.getNativeWidget();
			if (nativeWidget == null) {
				return;
			}

			switch (msg.what) {
			case MESSAGE_AUTOSCROLL_LEFT: {
				int nX = nativeWidget.getScrollX();
				// For example, a scroll position of 35 becomes 15, then 0, and the loop stops once
				// the value reaches 0.
				nX -= AUTOSCROLL_SIZE;

				if (nX < 0) {
					nX = 0;
				}
				nativeWidget.setScrollX(nX);

				if (nX != 0) {
					sendEmptyMessageDelayed(MESSAGE_AUTOSCROLL_LEFT, MESSAGE_AUTOSCROLL_LOOPTIME);
				}
				break;
			}

			case MESSAGE_AUTOSCROLL_RIGHT: {
				int nX1 = nativeWidget.getScrollX();
				// Rather than computing the right limit, this reads the position back after the
				// move; HorizontalScrollView clamps scrollTo, so an unchanged value means the
				// right end was reached.
				nativeWidget.setScrollX(nX1 + AUTOSCROLL_SIZE);
				int nX2 = nativeWidget.getScrollX();

				if (nX1 != nX2) {
					sendEmptyMessageDelayed(MESSAGE_AUTOSCROLL_RIGHT, MESSAGE_AUTOSCROLL_LOOPTIME);
				}
				break;
			}

			default: {
				break;
			}
			}
		}
	}

	public class HorizScrollPanelImpl extends HorizontalScrollView implements IControl.IWidget {

		/**
		 * False until the pre-KitKat layout has placed the content for the current direction;
		 * reset when the layout direction changes.
		 */
		private boolean init = false;
		private boolean autoScroll = false;
		/**
		 * Edge-zone width in pixels, read lazily from the skin on the first hover that needs it; 0
		 * means not read yet.
		 */
		private int autoScrollSize = 0;
		private int oldLayoutDirection = -1;
		private int oldTotalWidth = 0;
		private HorizScrollPanel owner = null;

		public HorizScrollPanelImpl(Context context, HorizScrollPanel owner) {
			super(context);

			this.owner = owner;

			setLayoutParams(generateDefaultLayoutParams());
			owner.resetEventPos();

			oldLayoutDirection = getLayoutDirection();
		}

		@Override
		public HorizScrollPanel getOwner() {
			return owner;
		}

		@Override
		public void destroy() {
			owner = null;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (canvas == null) {
				return;
			}

			// 유효성 비교
			HorizScrollPanel owner = getOwner();
			if (owner == null) {
				return;
			}

			super.onDraw(canvas);

			owner.draw(canvas);
		}

		@Override
		protected void onVisibilityChanged(View changedView, int visibility) {
			if (changedView == null) {
				return;
			}

			// 유효성 비교
			HorizScrollPanel owner = getOwner();
			if (owner == null) {
				return;
			}

			super.onVisibilityChanged(changedView, visibility);

			// When the scroll bar should not reappear on visibility changes, it is switched off as
			// the view becomes hidden. It is switched back on by the next scroll change.
			if ((owner.isVisibleScroll()) && (!owner.isVisibleScrollAtChangedVisible())) {
				if (visibility != View.VISIBLE) {
					setHorizontalScrollBarEnabled(false);
				}
			}
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			// 유효성 비교
			HorizScrollPanel owner = getOwner();
			if (owner == null) {
				return;
			}

			super.onScrollChanged(l, t, oldl, oldt);

			if ((owner.isVisibleScroll()) && (!owner.isVisibleScrollAtChangedVisible())) {
				setHorizontalScrollBarEnabled(true);
			}

			// 팝업 컨트롤 닫기 이벤트 호출
			if (owner.getFrameListener() != null) {
				if (owner.isCustomScroll() == false) {
					if (owner.isValidEventPos() == true) {
						owner.getFrameListener().closePopupByScroll(owner.oldEventPos, owner);
					}
				}
			}

			// 이벤트 위치 초기화
			owner.resetEventPos();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event == null) {
				return false;
			}

			// 유효성 비교
			HorizScrollPanel owner = getOwner();
			if (owner == null) {
				return false;
			}

			// 자동스크롤 설정
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (owner.enableScroll == false) {
					return false;
				}
				if (owner.autoEnableScroll == false) {
					return false;
				}
			}
			// 이벤트 위치 초기화
			else if (((event.getAction() == MotionEvent.ACTION_UP))) {
				owner.resetEventPos();
			}

			ScrollManager.onTouchEvent(owner, event);

			return super.onTouchEvent(event);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			if (ev == null) {
				return false;
			}

			// 유효성 비교
			HorizScrollPanel owner = getOwner();
			if (owner == null) {
				return false;
			}

			// 이벤트 위치 저장
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				// The raw screen position of the touch-down is kept for closePopupByScroll when a
				// scroll follows.
				owner.setEventPos((int) ev.getRawX(), (int) ev.getRawY());
			}

			// 스크롤 사용 설정
			if (!owner.isEnableScroll()) {
				// 자식 컨트롤 이벤트 처리
				return false;
			}

			if (!owner.isAutoEnableScroll()) {
				return false;
			}

			// Touches inside a nested scrollable child are left to that child so inner scrolling
			// is not stolen.
			if (ScrollManager.isChildScrollRect(owner, ev) == true) {
				return false;
			}

			return super.onInterceptTouchEvent(ev);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// 유효성 비교
			HorizScrollPanel owner = getOwner();
			if (owner == null) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return;
			}

			// 스크롤 사용 상태라면
			if (owner.isEnableScroll()) {
				// Normal measurement happens first, because resetAutoEnableScroll compares the
				// measured widths it produces.
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);

				// 자동 스크롤 계산
				owner.resetAutoEnableScroll();
			}
			// 스크롤 사용하지 않는 상태라면
			else {
				// 메인 패널 컨트롤 너비, 높이 설정
				if (owner.getMainPanel() != null) {
					Panel mainPanel = owner.getMainPanel();
					if (mainPanel != null) {
						mainPanel.measure(widthMeasureSpec, heightMeasureSpec);

						// With scrolling off, the view takes the main panel's measured size, so it
						// wraps the content instead of clipping it.
						setMeasuredDimension(mainPanel.getMeasuredWidth(), mainPanel.getMeasuredHeight());
					}
				}
			}
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			// 유효성 체크
			HorizScrollPanel owner = getOwner();
			if (owner == null) {
				return;
			}

			super.onLayout(changed, l, t, r, b);

			// 구버전에서 가로방향의 RTL 레이아웃을 구현하기 위한 코드.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				// 레이아웃 방향 변화
				if (oldLayoutDirection != owner.getLayoutDirection()) {
					oldLayoutDirection = owner.getLayoutDirection();
					init = false;
				}

				// RTL 디자인 처리
				if (owner.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
					// 내부 패널의 전체 길이를 구한다.
					int totalWidth = owner.getChildTotalWidth();

					// 레이아웃 길이 변화
					int differWidth = 0;
					// Positive when the content shrank; for example old 500 and new 400 give 100.
					// With scrollX 300 the new position becomes 200, keeping the same part visible
					// from the right.
					if ((init == true) && (oldTotalWidth != totalWidth)) {
						differWidth = oldTotalWidth - totalWidth;
					}

					// View 오른쪽에 맞춘다
					if (getChildCount() > 0) {
						View firstChild = getChildAt(0);
						if (firstChild != null) {
							// Shifting the content right by the scroll range aligns its right edge
							// with the view's right edge, emulating RTL placement.
							firstChild.setTranslationX(getScrollRange());
						}
					}

					// 스크롤 위치 재설정(레이아웃의 위치 보정도 포함)
					int scrollX = getScrollX() - differWidth;
					if (init == false) {
						// On the first RTL layout, scroll to the full range so the right end of
						// the content is visible.
						scrollX = getScrollRange();
						init = true;
					}

					oldTotalWidth = totalWidth;

					// scrollTo 함수를 호출해야 translation 위치가 바뀐다.
					scrollTo(scrollX, getScrollY());
				} else {
					if (init == false) {
						// 자식 컨트롤 위치 초기화
						if (getChildCount() > 0) {
							View firstChild = getChildAt(0);
							if (firstChild != null) {
								firstChild.setTranslationX(0);
							}
						}
						// 스크롤 위치 초기화
						setScrollX(0);

						init = true;
					}

					// scrollTo 함수를 호출해야 translation 위치가 바뀐다.
					scrollTo(getScrollX(), getScrollY());
				}
			}
			// 신버전 API 처리
			else {
				// RTL 디자인 처리
				if (owner.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
					// 내부 패널의 전체 길이를 구한다.
					int totalWidth = owner.getChildTotalWidth();

					// 스크롤 위치 재설정
					setScrollX(getScrollX() - (oldTotalWidth - totalWidth));

					oldTotalWidth = totalWidth;
				}
			}
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			// 유효성 비교
			HorizScrollPanel owner = getOwner();
			if (owner == null) {
				return;
			}

			super.onSizeChanged(w, h, oldw, oldh);

			// RTL 디자인 처리
			if (owner.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
				// 구버전에서 가로방향의 RTL 레이아웃을 구현하기 위한 코드.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
					// Before KitKat the view jumps to the right end after any size change. Later
					// versions shift by the width difference; for example, shrinking from 300 to
					// 250 adds 50 to scrollX.
					scrollTo(getScrollRange(), getScrollY());
				}
				// 신버전 API 처리
				else {
					// 스크롤 위치 재설정
					setScrollX(getScrollX() + (oldw - w));
				}
			}
		}

		@Override
		public boolean onInterceptHoverEvent(MotionEvent event) {
			if (event == null) {
				return false;
			}

			// 유효성 비교
			HorizScrollPanel owner = getOwner();
			if (owner == null) {
				return false;
			}

			// 스킨 체크
			ISkin skin = owner.getSkin();
			if (skin == null) {
				return false;
			}

			// 메인 컨트롤 체크
			Panel mainControl = owner.getMainPanel();
			if (mainControl == null) {
				return super.onInterceptHoverEvent(event);
			}

			// 자동 스크롤이 필요한 상태라면
			if (owner.getWidth() < mainControl.getWidth()) {
				// 자동 스크롤 값
				if (autoScrollSize == 0) {
					if (skin != null) {
						autoScrollSize = skin.getSize(SizeInfo.Type.ScrollViewAutoScrollValidRect);
					}
				}

				// 왼쪽 스크롤
				if (event.getX() < autoScrollSize) {
					// The hasMessages check prevents a second loop from starting while one is
					// already pending for the same direction.
					if (!owner.getAutoScrollHandler().hasMessages(MESSAGE_AUTOSCROLL_LEFT)) {
						owner.getAutoScrollHandler().sendEmptyMessageDelayed(MESSAGE_AUTOSCROLL_LEFT, 0);
					}
					autoScroll = true;
				}
				// 오른쪽 스크롤
				else if (owner.getWidth() - autoScrollSize <= event.getX()) {
					if (!owner.getAutoScrollHandler().hasMessages(MESSAGE_AUTOSCROLL_RIGHT)) {
						owner.getAutoScrollHandler().sendEmptyMessageDelayed(MESSAGE_AUTOSCROLL_RIGHT, 0);
					}
					autoScroll = true;
				}
				// 스크롤 종료
				else if (autoScroll) {
					if (owner.getAutoScrollHandler().hasMessages(MESSAGE_AUTOSCROLL_LEFT)) {
						owner.getAutoScrollHandler().removeMessages(MESSAGE_AUTOSCROLL_LEFT);
					}
					if (owner.getAutoScrollHandler().hasMessages(MESSAGE_AUTOSCROLL_RIGHT)) {
						owner.getAutoScrollHandler().removeMessages(MESSAGE_AUTOSCROLL_RIGHT);
					}

					autoScroll = false;
				}
			}

			return super.onInterceptHoverEvent(event);
		}

		@Override
		public boolean performAccessibilityAction(int action, Bundle arguments) {
			// 접근성 클릭 동작은 처리하지 않는다.
			if (action == AccessibilityNodeInfo.ACTION_CLICK) {
				return false;
			}

			return super.performAccessibilityAction(action, arguments);
		}

		private int getScrollRange() {
			// 유효성 비교
			HorizScrollPanel owner = getOwner();
			if (owner == null) {
				return 0;
			}

			// 메인컨트롤 유효성 비교
			if (owner.getMainPanel() == null) {
				return 0;
			}

			// Range is content width minus the padded viewport, never negative. For example, 800 -
			// (500 - 10 - 10) = 320.
			return Math.max(0, owner.getMainPanel().getWidth()
					- (owner.getWidth() - owner.getControlPaddingLeft() - owner.getControlPaddingRight()));
		}

	}

	private AutoScrollHandler autoScrollHandler = null;
	private boolean visibleScroll = true;
	private boolean visibleScrollAtChangedVisible = true;
	
	public HorizScrollPanel(Context context, ISkin skin) {
		super(context, skin);
		// This also creates the native widget and starts it with the scroll bar disabled;
		// onScrollChanged enables the bar on the first scroll.
		setVisibleScrollAtChangedVisible(false);
	}

	@Override
	public void destroy() {
		super.destroy();

		if (autoScrollHandler != null) {
			// Pending auto-scroll messages are removed before the handler drops its owner, so no
			// delayed step runs after destroy.
			autoScrollHandler.removeCallbacksAndMessages(null);
			autoScrollHandler.destroy();
			autoScrollHandler = null;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// 별도로 그리지 않는다.
	}

	@Override
	public ViewGroup getNativeWidget() {
		if (nativeWidget == null) {
			nativeWidget = new HorizScrollPanelImpl(getViewContext(), this);
		}
		return nativeWidget;
	}

	@Override
	protected void initMainPanel() {
		if (mainPanel == null) {
			// 가로 레이아웃 사용
			LinearPanel horizMainPanel = new LinearPanel(getViewContext(), getSkin());
			horizMainPanel.setVert(false);
			// The inner panel lays out children horizontally and starts with this panel's width
			// and height settings.
			horizMainPanel.setControlWidth(getControlWidth());
			horizMainPanel.setControlHeight(getControlHeight());

			setMainPanel(horizMainPanel);
		}
	}

	@Override
	public void resetAutoEnableScroll() {
		// 스크롤 사용상태가 아니면
		if (isEnableScroll() == false) {
			autoEnableScroll = false;
		}
		// 스크롤 사용상태라면
		else {
			// Touch scrolling stays allowed unless scrolling is disabled or the measured content
			// is no wider than this view. If there is no main panel, it stays allowed.
			autoEnableScroll = true;

			// 메인 패널 사용시
			if (mainPanel != null) {
				int nWidth = getMeasuredWidth();

				// 자식 컨트롤이 크기보다 작거나 같으면 스크롤 사용 불가
				if (mainPanel.getMeasuredWidth() <= nWidth) {
					autoEnableScroll = false;
				}
			}
		}
	}

	public boolean isVisibleScroll() {
		return visibleScroll;
	}

	public void setVisibleScroll(boolean visibleScroll) {
		// Both visibility setters create the native widget if needed, and store the flag only when
		// a widget exists.
		View nativeWidget = getNativeWidget();
		if (nativeWidget == null) {
			return;
		}

		this.visibleScroll = visibleScroll;
		nativeWidget.setHorizontalScrollBarEnabled(visibleScroll);
	}

	private boolean isVisibleScrollAtChangedVisible() {
		return visibleScrollAtChangedVisible;
	}

	public void setVisibleScrollAtChangedVisible(boolean visibleScrollAtChangedVisible) {
		View nativeWidget = getNativeWidget();
		if (nativeWidget == null) {
			return;
		}

		this.visibleScrollAtChangedVisible = visibleScrollAtChangedVisible;
		// This also applies the value directly to the scroll bar, so passing false hides it
		// immediately.
		nativeWidget.setHorizontalScrollBarEnabled(visibleScrollAtChangedVisible);
	}

	private int getChildTotalWidth() {
		// Uses the measured width, so it reflects the latest measure pass rather than the last
		// layout.
		if (mainPanel == null) {
			return 0;
		}

		return mainPanel.getMeasuredWidth();
	}

	private AutoScrollHandler getAutoScrollHandler() {
		// Created on first hover-scroll need, so panels that are never hovered near an edge
		// allocate no handler.
		if (autoScrollHandler == null) {
			autoScrollHandler = new AutoScrollHandler(this);
		}
		return autoScrollHandler;
	}
	
}
