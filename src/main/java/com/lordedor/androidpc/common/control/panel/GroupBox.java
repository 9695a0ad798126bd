/*
 * Builds a group box: a composite control whose main panel is a GroupBoxPanel holding a caption
 * separator and a LinearPanel of items. The separator and item panel are created in the
 * constructor but are only added to the main panel by initPanel, on the first call to add or
 * setRadioPanel. Because of this, setSeparator and setCaption must be called before the first item
 * is added to change that layout. Padding, focused-view lookup, key handling and item counts are
 * delegated to the item panel, or to its radio panel once one is set.
 */
package com.lordedor.androidpc.common.control.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.widget.Separator;

/**
 * The main panel's padding is fixed at zero and all padding set on the group box goes to the item
 * panel, so the skin's inset applies only around the items.
 */
public class GroupBox extends CompositeControl{
	
	/**
	 * Set once initPanel has attached the children, so repeated add calls do not re-add the
	 * separator and item panel.
	 */
	private boolean initGroupBox = false;
	private Separator separator = null;
	private LinearPanel itemPanel = null;
	/**
	 * Forces the separator line to be shown even without a caption; read only once, by initPanel.
	 */
	private boolean isSeparator = false;
	
	/**
	 * Main-panel type that keeps a back-reference to its GroupBox, so code holding only the panel
	 * can reach the owning control.
	 */
	public static class GroupBoxPanel extends LinearPanel {

		GroupBox groupBox = null;
		
		public GroupBoxPanel(Context context, ISkin skin) {
			super(context, skin);
		}
		
		@Override
		public void destroy() {
			super.destroy();
			
			groupBox = null;
		}
		
		private void initGroupBox(GroupBox groupBox) {
			this.groupBox = groupBox;
		}
		public GroupBox getGroupBox() {
			return this.groupBox;
		}
		
	}

	public GroupBox(Context context, ISkin skin) {
		// The main panel must be built by a static helper because it has to exist before the super
		// constructor runs, when no instance fields can be used yet.
		super(context, skin, createMainPanel(context, skin));
		
		// 컨트롤 초기화
		((GroupBoxPanel)getMainPanel()).initGroupBox(this);
		
		separator = new Separator(context, skin);
		// Both children take the group box's container type, which is already known once the super
		// constructor has run.
		separator.setContainerType(getContainerType());
		
		itemPanel = new LinearPanel(context, skin);
		itemPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		itemPanel.setContainerType(getContainerType());
		
		// 초기 스킨설정 적용
		skin.initDrawGroupBox(this);
	}
	
	private static LinearPanel createMainPanel(Context context, ISkin skin) {
		// GroupBox 자식 패널으로 사용할 컨트롤을 생성
		LinearPanel mainPanel = new GroupBoxPanel(context, skin);
		mainPanel.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		mainPanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mainPanel.setControlPadding(0, 0, 0, 0);
		mainPanel.setControlVisible(View.VISIBLE);
		
		// Copies the WRAP_CONTENT values into the panel's own width and height so both settings
		// agree before the panel is handed to the super constructor.
		mainPanel.setWidth(mainPanel.getControlWidth());
		mainPanel.setHeight(mainPanel.getControlHeight());
		
		return mainPanel;
	}
	
	@Override
	public IControl getFocusedView() {
		if (itemPanel == null) {
			return null;
		}
		
		return itemPanel.getFocusedView();
	}
	
	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType keyCode) {
		// Every listed key is offered to the item panel first; a non-null answer means a child
		// handled it, and the group box then returns itself so the caller treats the whole box as
		// the handler. Unlisted keys, or a null answer, give null.
		Object result = null;
		switch (keyCode) {
			case Init:
			case Left:
			case Up:
			case Right:
			case Down:
			case Tab:
			case ShiftTab:
			case Enter:
			case Esc:
			case Space:
			case F10:
			case Num0:
			case Num1:
			case Num2:
			case Num3:
			case Num4:
			case Num5:
			case Num6:
			case Num7:
			case Num8:
			case Num9:
			case Dot:
			case Backspace:
			case Plus:
			case Minus:
				if (itemPanel != null) {
					result = itemPanel.keyboardProc(keyCode);
				}
				
				if (result != null){
					return this;
				}
				
				else{
					return result;
				}
				
			default:
				break;
		}
		
		return null;
	}
	
	@Override
	public void touchedKeyboardFocus(IView prevFocus, boolean focused) {
		if (getMainPanel() == null) {
			return;
		}
		
		// Gaining focus is passed up to the parent with this box as the new focus. Losing focus is
		// passed down to clear focus inside the main panel.
		setKeyboardFocus(focused);
		
		if (focused) {
			if (getParentView() != null) {
				getParentView().touchedKeyboardFocus(this, true);
			}
		}
		else {
			getMainPanel().touchedKeyboardFocus(null, false);
		}
	}
	
	@Override
	public void destroy() {
		super.destroy();
		
		if (separator != null) {
			separator.destroy();
			separator = null;
		}
		
		if (itemPanel != null) {
			itemPanel.destroy();
			itemPanel = null;
		}
	}
	
	@Override
	public void changeResource() {
		setCaptionById(getCaptionId());
		
		super.changeResource();
	}
	
	@Override
	public int getControlPaddingLeft() {
		// After destroy the item panel is gone, so the padding getters fall back to the skin's
		// default group-box padding rectangle.
		if (itemPanel == null) {
			return getSkin().getGroupBoxPaddingRect().left;
		}
		else {
			return itemPanel.getControlPaddingLeft();
		}
	}
	
	@Override
	public int getControlPaddingTop() {
		if (itemPanel == null) {
			return getSkin().getGroupBoxPaddingRect().top;
		}
		else {
			return itemPanel.getControlPaddingTop();
		}
	}
	
	@Override
	public int getControlPaddingRight() {
		if (itemPanel == null) {
			return getSkin().getGroupBoxPaddingRect().right;
		}
		else {
			return itemPanel.getControlPaddingRight();
		}
	}
	
	@Override
	public int getControlPaddingBottom() {
		if (itemPanel == null) {
			return getSkin().getGroupBoxPaddingRect().bottom;
		}
		else {
			return itemPanel.getControlPaddingBottom();
		}
	}
	
	@Override
	public void setControlPadding(int left, int top, int right, int bottom) {
		// Padding is applied to the item panel only; while it is null the call has no effect.
		if (itemPanel != null) {
			itemPanel.setControlPadding(left, top, right, bottom);
		}
	}
	
	@Override
	public void setFrameListener(IFrameListener listener) {
		super.setFrameListener(listener);
		
		if (separator != null) {
			separator.setFrameListener(listener);
		}
	}
	
	public String getCaption() {
		return separator.getCaption();
	}
	
	public void setCaption(String caption) {
		separator.setCaption(caption);
	}
	
	public int getCaptionId() {
		return separator.getCaptionId();
	}
	
	public void setCaptionById(int captionId) {
		// The separator is given the frame listener before the id is applied, so setCaptionById
		// still works when it is called before setFrameListener.
		if (separator.getFrameListener() == null) {
			separator.setFrameListener(getFrameListener());
		}
		
		separator.setCaptionById(captionId);
	}
	
	public boolean isVert() {
		return ((LinearPanel)getMainPanel()).isVert();
	}
	
	/**
	 * The separator always runs across the stacking direction. In a vertical box it lies
	 * horizontally between the caption and the items; in a horizontal box it stands vertically.
	 */
	public void setVert(boolean vert) {
		((LinearPanel)getMainPanel()).setVert(vert);
		
		if (separator != null) {
			if (vert) {
				separator.setVert(false);
			}
			else {
				separator.setVert(true);
			}
		}
	}
	
	public boolean isSeparator() {
		return isSeparator;
	}
	
	public void setSeparator(boolean isSeparator) {
		this.isSeparator = isSeparator;
	}
	
	public int getCount() {
		if (itemPanel == null) {
			return 0;
		}
		
		// With a radio panel set, count and index refer to the radio panel's items rather than the
		// item panel's own children.
		if (itemPanel.getRadioPanel() != null) {
			return itemPanel.getRadioPanel().getCount();
		}
		
		return itemPanel.getCount();
	}
	
	public IControl getAt(int index) {
		if (itemPanel == null) {
			return null;
		}
		
		if (itemPanel.getRadioPanel() != null) {
			return itemPanel.getRadioPanel().getAt(index);
		}
		
		return itemPanel.getAt(index);
	}
	
	public void add(IControl item) {
		if (itemPanel == null) {
			return;
		}
		
		initPanel();
		
		itemPanel.add(item);
		
		getSkin().setGroupBoxMargin(this, false);
	}
	
	public void setRadioPanel(RadioPanel panel) {
		if (itemPanel == null) {
			return;
		}
		
		initPanel();
		
		// The radio panel takes the group box's own width and height settings. The skin then
		// applies the margin variant for radio content, marked by passing true.
		panel.setControlWidth(getControlWidth());
		panel.setControlHeight(getControlHeight());
		
		itemPanel.setRadioPanel(panel);
		
		getSkin().setGroupBoxMargin(this, true);
	}
	
	public void clear() {
		if (itemPanel == null) {
			return;
		}
		
		itemPanel.clear();
	}
	
	private void initPanel() {
		if (getMainPanel() == null) {
			return;
		}
		
		if (separator == null) {
			return;
		}
		
		if (itemPanel == null) {
			return;
		}
		
		if (initGroupBox == true) {
			return;
		}
		
		// The separator is added when forced on, or when a caption exists. In the second case its
		// line is hidden, so only the caption text shows.
		if (isSeparator == true) {
			getMainPanel().add(separator);
		}
		else {
			if (getCaption() != null) {
				separator.setHideLine(true);
				
				getMainPanel().add(separator);
			}
		}
		
		getMainPanel().add(itemPanel);
		
		initGroupBox = true;
	}

}
