/*
 * Stacks several Containers inside a FrameLayout so each keeps its own content apart from the
 * others. addContainer records a container and adds its native view to the lazily created
 * FramePanelImpl. clear destroys them all and drops the list, and a later addContainer starts a
 * new one. Focus gained goes up to the parent and is then recorded here; focus lost goes down to
 * every item.
 */
package com.lordedor.androidpc.common.control.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.container.Container;
import com.lordedor.androidpc.common.control.skin.ISkin;

import java.util.ArrayList;

/**
 * 
 * 큰 패널에서 컨테이너가 여러 개가 필요한 경우 각 컨테이너끼리 서로 독립적으로 존재할 수 있도록 사용
 *
 */
public class FramePanel extends Panel
{
	private ArrayList<Container> containers = new ArrayList<Container>();
	
	public FramePanel(Context context, ISkin skin)
	{
		super(context, skin);
	}
	
	@Override
	public ViewGroup getNativeWidget()
	{
		if (nativeWidget == null)
		{
			// Created on first request and reused afterwards; the field is inherited from Panel.
			nativeWidget = new FramePanelImpl(getViewContext(), this);
		}
		
		return nativeWidget;
	}
	
	public class FramePanelImpl extends FrameLayout implements IControl.IWidget
	{
		private FramePanel owner;
		
		public FramePanelImpl(Context context, FramePanel owner)
		{
			super(context);
			this.owner = owner;
			setLayoutParams(generateDefaultLayoutParams());
			// A ViewGroup skips its own drawing by default; clearing this flag lets Android call
			// onDraw on this widget.
			setWillNotDraw(false);
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			if (!isEnabled())
			{
				// A disabled panel reports the touch as not handled.
				return false;
			}
			
			return super.onTouchEvent(event);
		}
		
		@Override
		public FramePanel getOwner()
		{
			return owner;
		}
		
		@Override
		public void destroy()
		{
			owner = null;
		}
	}
	
	@Override
	public void draw(Canvas canvas)
	{

	}
	
	@Override
	public void destroy()
	{
		super.destroy();
		containers = null;
	}
	
	@Override
	public void onChangedDensity()
	{
		super.onChangedDensity();
		if (containers != null)
		{
			for (Container container : containers)
			{
				if (container != null)
				{
					container.onChangedDensity();
				}
			}
		}
	}
	
	/**
	 * Container 개수를 반환한다. Container 가 없으면 항목 개수를 반환한다.
	 */
	public int getContainerCount()
	{
		if (containers != null && containers.size() != 0)
		{
			return containers.size();
		}
		else
		{
			// With no containers added, the count falls back to Panel's item count, so the result
			// means containers or items depending on state.
			return super.getCount();
		}
	}
	
	/**
	 * 해당 위치의 Container 를 반환한다.
	 */
	public Container getContainerAt(int position)
	{
		if (containers == null)
		{
			return null;
		}
		else if (position < 0 || position >= containers.size())
		{
			return null;
		}
		else
		{
			return containers.get(position);
		}
	}
	
	/**
	 * Container 를 추가한다.
	 */
	public void addContainer(Container container, int width, int height)
	{
		if (container == null)
		{
			return;
		}
		
		ViewGroup nativeWidget = getNativeWidget();
		
		// With no native widget, the container is not recorded either.
		if (nativeWidget == null)
		{
			return;
		}
		
		if (containers == null)
		{
			containers = new ArrayList<Container>();
		}
		
		containers.add(container);
		// Width and height go straight to addView, so Attribute.Fill (-1) and Fit (-2) act as
		// match-parent and wrap-content.
		nativeWidget.addView(ControlUtil.toView(container), width, height);
	}
	
	@Override
	public void clear()
	{
		super.clear();
		
		if (containers != null)
		{
			for (Container container : containers)
			{
				if (container != null)
				{
					container.destroy();
				}
			}
			
			containers.clear();
			containers = null;
		}
	}
	
	@Override
	public void touchedKeyboardFocus(IView view, boolean focus)
	{
		setKeyboardFocus(focus);
		
		if (focus)
		{
			if (getParentView() != null)
			{
				// The parent is told first, with this panel as source; only then is the touched
				// view stored as the focused control.
				getParentView().touchedKeyboardFocus(this, focus);
			}
			
			if (view == null)
			{
				return;
			}
			
			// The view must be an IControl; any other IView causes a ClassCastException.
			setFocusedControl((IControl)view);
		}
		else
		{
			if (getItems() == null)
			{
				return;
			}
			
			for (IControl item : getItems())
			{
				if (item != null)
				{
					item.touchedKeyboardFocus(null, false);
				}
			}
		}
	}
}
