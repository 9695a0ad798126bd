/*
 * Vertical scroll panel whose native widget is a ScrollView subclass, created on first request,
 * and whose main panel is a vertical LinearPanel. onInterceptTouchEvent records the raw touch-down
 * position and declines to intercept when scrolling is off or the touch lies in a child scroll
 * area. onTouchEvent offers the event to the link-up scrolling helper and ScrollManager before
 * ScrollView handles it. onScrollChanged uses the recorded position to close popups once per
 * touch, then clears it. After each measure resetAutoEnableScroll turns touch scrolling off when
 * the content fits.
 */
package com.lordedor.androidpc.common.control.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.ScrollManager;
import com.lordedor.androidpc.common.control.skin.ISkin;

public class VertScrollPanel extends ScrollPanel {
	/**
	 * When true, touches inside a child scroll area are not intercepted, so the child can scroll
	 * them.
	 */
	private boolean transmitTouchEvent = true;
	public VertScrollPanel(Context context, ISkin skin) {
		super(context, skin);
	}

	public class VertScrollPanelImpl extends ScrollView implements IControl.IWidget {
		private VertScrollPanel owner;
		/**
		 * Created in the constructor and released in destroy.
		 */
		private ScrollManager.LinkUpScrolling linkUpScrolling = null;
		public VertScrollPanelImpl(Context context, VertScrollPanel owner) {
			super(context);

			this.owner = owner;
			this.setLayoutParams(this.generateDefaultLayoutParams());

			this.linkUpScrolling = ScrollManager.makeLinkUpScrolling();

			// Starting with an invalid position keeps the first scroll change from closing popups.
			owner.resetEventPos();
		}

		@Override
		public VertScrollPanel getOwner() {
			return this.owner;
		}

		@Override
		public void destroy() {
			// With owner null, every handler below returns early or falls back to the default
			// behaviour.
			this.owner = null;

			if (this.linkUpScrolling != null) {
				this.linkUpScrolling.destroy();
				this.linkUpScrolling = null;
			}
		}

		/**
		 * custom draw
		 */
		@Override
		protected void onDraw(Canvas canvas) {
			// Without an owner nothing is drawn, not even the ScrollView's own content.
			if (canvas == null) return;
			ScrollPanel owner = this.getOwner();
			if (owner == null) return;

			super.onDraw(canvas);
			owner.draw(canvas);
		}

		/**
		 * 스크롤 컨트롤 여부를 체크해서 linkup스크롤을 처리한다
		 */
		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			if (this.linkUpScrolling == null) {
				return;
			}

			VertScrollPanel owner = this.getOwner();
			if (owner == null) return;

			// When the helper handles the change, ScrollView is not told and the event position is
			// kept.
			if (this.linkUpScrolling.onScrollChanged(owner, l, t, oldl, oldt)) {
				return;
			}

			super.onScrollChanged(l, t, oldl, oldt);

			// Popups close only for a non-custom scroll that follows a recorded touch-down; the
			// reset below makes this happen once per touch, not for every scroll step of a drag.
			if (owner.getFrameListener() != null && !owner.isCustomScroll() && owner.isValidEventPos()) {
				owner.getFrameListener().closePopupByScroll(owner.oldEventPos, owner);
			}

			owner.resetEventPos();
		}

		/**
		 * linkup스크롤을 처리하고, 마우스 스크롤의 경우를 체크한다 
		 */
		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			if (ev == null) return false;

			VertScrollPanel owner = this.getOwner();
			if (owner == null) return false;

			// Returning false on ACTION_DOWN means this view gets no further events of that
			// gesture, so a disabled or content-fits panel never scrolls by touch.
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				if (owner.enableScroll == false) return false;
				if (owner.autoEnableScroll == false) return false;
			} else if (ev.getAction() == MotionEvent.ACTION_UP) {
				owner.resetEventPos();
			}

			// If the helper consumes the event, ScrollManager and ScrollView never see it.
			if (this.linkUpScrolling.onTouchEvent(owner, ev)) {
				return true;
			}

			// 스크롤컨트롤 여부를 체크해서 linkup스크롤을 허용한다.
			ScrollManager.onTouchEvent(owner, ev);
			return super.onTouchEvent(ev);
		}

		/**
		 * 자식 컨트롤의 터치인 경우 인터셉트 하지 않는다
		 */
		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			if (ev == null) return false;
			ScrollPanel owner = this.getOwner();
			if (owner == null) return false;

			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				// The raw screen position is recorded before the enable checks, so it is kept even
				// when scrolling is off.
				owner.setEventPos((int) ev.getRawX(), (int) ev.getRawY());
			}

			if (!owner.isEnableScroll()) return false;
			if (!owner.isAutoEnableScroll()) return false;

			if(transmitTouchEvent){
				if(ScrollManager.isChildScrollRect(owner, ev)) return false;
			}

			return super.onInterceptTouchEvent(ev);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			ScrollPanel owner = this.getOwner();
			if (owner == null) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return;
			}

			// Enabled: normal measure, then re-check whether the content fits. Disabled: take
			// exactly the main panel's measured size.
			if (owner.isEnableScroll()) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				owner.resetAutoEnableScroll();
			} else {
				if (owner.getMainPanel() != null) {
					// mainPanel도 ScrollPanel일 수 있으니 그걸 기준으로 measure한다
					Panel mainPanel = owner.getMainPanel();
					if (mainPanel == null) return;

					mainPanel.measure(widthMeasureSpec, heightMeasureSpec);
					this.setMeasuredDimension(mainPanel.getMeasuredWidth(), mainPanel.getMeasuredHeight());
				}
			}
		}

		@Override
		public boolean performAccessibilityAction (int action, Bundle arguments) {
			// accessibility click is not handled by the scroll panel
			if (action == AccessibilityNodeInfo.ACTION_CLICK) return false;
			return super.performAccessibilityAction(action, arguments);
		}
	}

	@Override
	public ViewGroup getNativeWidget() {
		if (this.nativeWidget == null) {
			// Created on the first call and reused afterwards.
			this.nativeWidget = new VertScrollPanelImpl(this.getViewContext(), this);
		}

		return this.nativeWidget;
	}

	@Override
	protected void initMainPanel() {
		if (this.mainPanel == null) {
			// The vertical LinearPanel takes this panel's control size.
			Panel panel = new LinearPanel(this.getViewContext(), this.getSkin());
			((LinearPanel) panel).setVert(true);
			panel.setControlWidth(this.getControlWidth());
			panel.setControlHeight(this.getControlHeight());

			// insert()함수에서 setMainPanel()함수를 호출하여 mainPanel에 add한다
			this.setMainPanel(panel);
		}
	}

	@Override
	public void resetAutoEnableScroll() {
		// When scrolling is disabled, autoEnableScroll is left as it was.
		if (this.isEnableScroll() == false) {
			this.setEnableScroll(false);
			return;
		}

		this.autoEnableScroll = true;

		if (this.mainPanel == null) {
			return;
		}

		// no scrolling needed when the content fits
		int screenHeight = this.getMeasuredHeight();
		int mainHeight = this.mainPanel.getMeasuredHeight();

		// Panel 800 high with content 600 turns touch scrolling off; content 1200 keeps it on.
		if (mainHeight <= screenHeight) this.autoEnableScroll = false;
	}

	/**
	 * Returns the main panel's first item after building its child elements; with no items, or any
	 * exception such as a missing main panel, it returns null.
	 */
	public IView findChildViewFirst() {
		IView view = null;
		try {
			if (this.getMainPanel().getCount() > 0) {
				view = this.getMainPanel().getAt(0);
			}

			if(view != null) {
				view.createChildElements();
				return view;
			}
		} catch (Exception e) {}

		return null;
	} 

	public void setTransmitTouchEvent(boolean scroll) {
		transmitTouchEvent = scroll;
	}
}
