/*
 * Builds a tool box from an outer ToolBoxPanel, an inner ToolBoxScrollPanel and a horizontal,
 * left-aligned LinearPanel that holds the item controls, as the class comment diagrams. The scroll
 * panel keeps a reference to the tool box, so its draw asks the skin to draw the whole tool box.
 * Its native view turns mouse-wheel scrolling into next or previous tool box requests on the frame
 * listener. keyboardProcForToolBox is the keyboard routine shared with ToolBar: it switches on
 * keyboard rotation, forwards the key, and closes the popup after a Tab or Shift+Tab that the
 * scroll panel returns a result for.
 */
package com.lordedor.androidpc.common.control.container;

import android.content.Context;
import android.graphics.Canvas;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.HorizScrollPanel;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.MenuScrollPanel;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.DebugLog;

/**
 * <br>
 * [ architecture ]
 * <PRE>
 *  ToolBox
 *  
 *  |_ ToolBoxPanel (mainPanel)
 *     
 *     |_ ToolBoxScrollPanel (scrollPanel)
 *     
 *        |_  LinearPanel (itemPanel)
 *         
 *            |_ Control
 * </PRE>
 *
 */
public class ToolBox extends Container {

	private ToolBoxPanel mainPanel = null;
	private ToolBoxScrollPanel scrollPanel = null;
	private LinearPanel itemPanel = null;

	/**
	 * Adds nothing to MenuScrollPanel; having its own type lets isNativeWidget(IControl) recognise
	 * a tool box's outer panel.
	 */
	public static class ToolBoxPanel extends MenuScrollPanel {
		public ToolBoxPanel(Context context, ISkin skin) {
			super(context, skin);
		}
	}
	
	@Override
	public void onChangedDensity() {
		super.onChangedDensity();
		
		ISkin skin = this.getSkin();
		if (skin != null) {
			skin.initDrawToolBox(this);
		}
	}
	
	public ToolBox(Context context, ISkin skin) {
		super(createMainPanel(context, skin));
		this.mainPanel = (ToolBoxPanel) getMainPanel();
		
		// Unlike ToolBar, the scroll panel is not the container's main panel, so it is built after
		// super and attached to the outer panel through initScrollPanel.
		this.scrollPanel = createScrollPanel(context, skin, createBodyPanel(context, skin));
		this.scrollPanel.initToolBox(this);	// the scroll panel draws the tool box
		this.mainPanel.initScrollPanel(this.scrollPanel);
		
		// This is the body panel passed to createScrollPanel; add, findChildViewById and
		// getBodyPanel all work on it.
		this.itemPanel = (LinearPanel) scrollPanel.getMainPanel();
		
		skin.initDrawToolBox(this);
	}
	
	private static ToolBoxPanel createMainPanel(Context context, ISkin skin) {
		return new ToolBoxPanel(context, skin);
	}

	public static class ToolBoxScrollPanel extends MenuScrollPanel.InnerScrollPanel {
		private ToolBox toolBox = null;

		public ToolBoxScrollPanel(Context context, ISkin skin) {
			super(context, skin);
		}

		@Override
		public void onChangedDensity() {
			super.onChangedDensity();
						
			ISkin skin = this.getSkin();
			// Matches createScrollPanel: only skins where isAPCUI is true get a minimum height,
			// re-read from the skin here after the density change and set on the native view.
			if (skin != null && skin.isAPCUI()) {
				this.getNativeWidget().setMinimumHeight(skin.getToolBoxDefaultMinHeight());
			}
		}

		@Override
		public void destroy() {
			super.destroy();
			this.toolBox = null;
		}

		@Override
		public ViewGroup getNativeWidget() {
			// Created once and cached in nativeWidget, so every call returns the same view, the
			// one that carries the mouse-wheel handling below.
			if(nativeWidget == null) {
				nativeWidget = new ToolBoxScrollPanelImpl(this.getViewContext(), this);
			}
			
			return nativeWidget;	
		}

		@Override
		public void draw(Canvas canvas) {
			if(canvas == null)				return;
			if(this.toolBox == null)		return;
			if (super.getSkin() == null)	return;
			
			super.getSkin().drawToolBox(this.toolBox, canvas);
		}

		public void initToolBox(ToolBox toolBox) {
			this.toolBox = toolBox;
		}
		
		public class ToolBoxScrollPanelImpl extends MenuScrollPanel.InnerScrollPanel.InnerScrollPanelImpl {

			public ToolBoxScrollPanelImpl(Context context, ToolBoxScrollPanel ownerControl) {
				super(context, ownerControl);
			}

			// Mouse wheel switches to the next or previous tool box.
			@Override
			public boolean onGenericMotionEvent(MotionEvent event) {
				if(event == null)		return false;
				
				HorizScrollPanel scrollPanel = this.getOwner();
				if (scrollPanel == null) 		return false;
				
				IFrameListener frameListener = scrollPanel.getFrameListener();
				if (frameListener == null) 		return false;
				
				// Only pointer-class sources are handled, and for those only ACTION_SCROLL is
				// consumed. Example: scrolling the wheel down gives an AXIS_VSCROLL value below 0
				// and calls onNextToolBox; a value of 0 or more calls onPrevToolBox.
				if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_SCROLL:
							if(event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0F) {
								frameListener.onNextToolBox();
							} else {
								frameListener.onPrevToolBox();
							}
							
							// Any open popup is closed after every switch.
							frameListener.closePopup();
							return true;
					}
				}
		
				// Other sources and actions get the default handling.
				return super.onGenericMotionEvent(event);
			}

		}
	}

	private static ToolBoxScrollPanel createScrollPanel(Context context, ISkin skin, LinearPanel bodyPanel) {
		ToolBoxScrollPanel panel = new ToolBoxScrollPanel(context, skin);
		panel.setWillNotDraw(false);
		
		panel.setMainPanel(bodyPanel);
		panel.setVisibleScroll(false);
		// The scroll panel's control width is -1, and a minimum height is set only when isAPCUI is
		// true; ToolBar sets its minimum height for every skin.
		panel.setControlWidth(-1);
		
		if(skin.isAPCUI()) {
			panel.setMinimumHeight(skin.getToolBoxDefaultMinHeight());
		}
							
		return panel;
	}
	
	private static LinearPanel createBodyPanel(Context context, ISkin skin) {
		LinearPanel panel = new LinearPanel(context, skin);
		panel.setWillNotDraw(false);
		
		panel.setVert(false);
		panel.setControlWidth(-2);
		panel.setControlHeight(-1);
		panel.setWidth(panel.getControlWidth());
		panel.setHeight(panel.getControlHeight());
		panel.setControlVertAlign(Attribute.VertAlign.Middle.getValue());
		// Items start at the left, whereas ToolBar centres them.
		panel.setControlHorizAlign(Attribute.HorizAlign.Left.getValue());
		
		return panel;
	}
	
	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType key) {
		return keyboardProcForToolBox(key, this.scrollPanel, this.getFrameListener());
	}
	
	public static Object keyboardProcForToolBox(IKeyboardSupport.KeyType key, HorizScrollPanel scroll, IFrameListener frameListener) {
		// A null scroll panel returns null, and no popup is closed.
		if(scroll == null)	return null;
		
		// Set on every call, before the key is forwarded.
		scroll.setKeyboardRotation(true);
		
		Object returnRet = scroll.keyboardProc(key);
		// The popup closes only when the scroll panel returns a non-null result and the key is Tab
		// or ShiftTab; the result is returned unchanged either way.
		if(returnRet != null && (key == IKeyboardSupport.KeyType.Tab || key == IKeyboardSupport.KeyType.ShiftTab)) {
			if(frameListener != null) {
				frameListener.closePopup();
			}
		}
		return returnRet;
	}
	
	@Override
	public void destroy() {
		DebugLog.d("Control", "ToolBox::destroy call !!!");
		
		super.destroy();
		this.scrollPanel = null;
		this.itemPanel = null;
	}
	
	public boolean isShown() {
		View nativeWidget = this.getNativeWidget();
		// False while no native widget exists; otherwise View.isShown also requires every ancestor
		// to be visible and attached.
		if(nativeWidget == null)	return false;
		return nativeWidget.isShown();
	}
	
	public IControl findChildViewById(int id) {
		if (this.itemPanel == null) return null;
		
		return this.itemPanel.findChildViewById(id); 
	}

	public Panel getBodyPanel() {
		return this.itemPanel;
	}

	public void add(IControl control) {
		if (control == null) 		return;
		if (this.itemPanel == null) return;
		
		this.itemPanel.add(control);
	}
	
	public static boolean isNativeWidget(View widget) {
		if(widget == null)	return false;
		
		// Recognises the scroll panel's native view, whereas the IControl overload below
		// recognises the outer ToolBoxPanel.
		if (widget instanceof HorizScrollPanel.HorizScrollPanelImpl && ((HorizScrollPanel.HorizScrollPanelImpl)widget).getOwner() instanceof ToolBoxScrollPanel) {
			return true;
		}
		
		return false;
	}
	
	public static boolean isNativeWidget(IControl widget) {
		if(widget == null)	return false;
		
		if(widget instanceof ToolBoxPanel) {
			return true;
		}
		
		return false;
	}
}
