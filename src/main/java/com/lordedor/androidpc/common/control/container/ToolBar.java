/*
 * Builds a horizontal tool bar from a ToolBarScrollPanel, used as the container's main panel,
 * which wraps a horizontal, centred LinearPanel holding the item controls. The constructor gives
 * the scroll panel a reference back to the bar, so the scroll panel's draw hands the whole bar to
 * the skin. Keyboard keys go through ToolBox's shared routine. On phone, new-tablet and simple
 * skins the bar is held at visibility value 8 whatever the caller asks, unless
 * setControlVisibleForce is used.
 */
package com.lordedor.androidpc.common.control.container;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.HorizScrollPanel;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.Button;

public class ToolBar extends Container {
	private ToolBarScrollPanel scrollPanel = null;
	private LinearPanel itemPanel = null;
	
	public ToolBar(Context context, ISkin skin) {
		// Both panels come from static helpers because nothing can run before the super call; the
		// body panel is passed in, so the scroll panel holds it from the start.
		super(createScrollPanel(context, skin, createBodyPanel(context, skin)));
		scrollPanel = (ToolBarScrollPanel) getMainPanel();
		// Without this back reference ToolBarScrollPanel.draw returns early and the skin never
		// draws the bar.
		scrollPanel.initToolBar(this);
		itemPanel = (LinearPanel) scrollPanel.getMainPanel();
		skin.initDrawToolBar(this);
	}

	private static ToolBarScrollPanel createScrollPanel(Context context, ISkin skin, LinearPanel mainPanel) {
		ToolBarScrollPanel panel = new ToolBarScrollPanel(context, skin);
		panel.setWillNotDraw(false);
		
		panel.setMainPanel(mainPanel);
		panel.setVisibleScroll(false);
		panel.setMinimumHeight(skin.getToolBarDefaultMinHeight());
		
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
		panel.setControlHorizAlign(Attribute.HorizAlign.Center.getValue());
		
		return panel;
	}

	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType key) {
		return ToolBox.keyboardProcForToolBox(key, this.scrollPanel, this.getFrameListener());
	}

	@Override
	public void destroy() {
		DebugLog.d("Control", "ToolBar::destroy call !!!");
		
		super.destroy();
		this.scrollPanel = null;
		this.itemPanel = null;
	}
	
	@Override
	public void setControlVisible(int visible) {
		if ( this.getSkin() != null &&
				(this.getSkin().isPhoneUI() || this.getSkin().isTabletNewUI() || this.getSkin().isSimpleUI()) ) {
			// For these skins the requested value is ignored; setControlVisibleForce below
			// bypasses this.
			super.setControlVisible(8);
		}
		else {
			super.setControlVisible(visible);
		}
	}

	public Panel getBodyPanel() {
		return this.itemPanel;
	}

	/**
	 * Only a Button is changed, and only by hiding its caption; other control types pass through
	 * untouched.
	 */
	private void setTooltip(IControl control) {
		if(control == null)
			return;
		
		if(control instanceof Button) {
			Button button = (Button) control;
			button.setVisibleCaption(false);
			return;
		}
	}
	
	public void add(IControl control) {
		if(control == null) 	return;
		
		// After destroy itemPanel is null, so later adds are dropped without error.
		if(this.itemPanel == null) 	return;
		
		setTooltip(control);
		this.itemPanel.add(control);
	}
	
	public void setControlVisibleForce(int visible) {
		super.setControlVisible(visible);
	}
	
	/**
	 * Matches only a horizontal scroll view whose owner is a ToolBarScrollPanel; any other view or
	 * null gives false.
	 */
	public static boolean isNativeWidget(View widget) {
		if(widget == null)	return false;
		
		if(widget instanceof HorizScrollPanel.HorizScrollPanelImpl) {
			if(((HorizScrollPanel.HorizScrollPanelImpl)widget).getOwner() instanceof ToolBarScrollPanel) {
				return true;
			}
		}
		
		return false;
	}
	
	public static boolean isNativeWidget(IControl widget) {
		if(widget == null)	return false;
		
		if(widget instanceof ToolBarScrollPanel) {
			return true;
		}
		
		return false;
	}
	
	static class ToolBarScrollPanel extends HorizScrollPanel {
		private ToolBar toolBar = null;

		public ToolBarScrollPanel(Context context, ISkin skin) {
			super(context, skin);
			// With a simple skin the scroll panel itself also starts at visibility value 8, on top
			// of the bar-level rule in setControlVisible.
			if(skin.isSimpleUI())
				this.setControlVisible(8);
		}

		@Override
		public void destroy() {
			super.destroy();
			this.toolBar = null;
		}

		@Override
		public void draw(Canvas canvas) {
			if(canvas == null)				return;
			if(this.toolBar == null)		return;
			if (super.getSkin() == null)	return;
			
			super.getSkin().drawToolBar(this.toolBar, canvas);
		}
	
		public void initToolBar(ToolBar toolBar) {
			this.toolBar = toolBar;
		}
	}
}
