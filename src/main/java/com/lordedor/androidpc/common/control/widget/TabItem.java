/*
 * Provides one tab page as a vertical scroll panel whose main content is a vertical LinearPanel
 * that callers reach through getPanel. Its caption and two bitmaps, a normal one and a selected
 * one, are loaded by resource id through the frame listener. Stored ids let changeResource and
 * onChangedDensity reload them, and the getters reload bitmaps lazily after onTrimMemoryUiHidden
 * drops them. The native widget it creates stays INVISIBLE whenever it is made visible while
 * unselected.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.DebugLog;

import java.util.List;

public class TabItem extends VertScrollPanel {

	private String caption;
	private int captionId;
	private int bitmapId = -1;
	private Bitmap bitmap = null;
	private int selectedBitmapId = -1;
	private Bitmap selectedBitmap = null;
	private LinearPanel itemPanel;

	/**
	 * The item panel fills the width (-1, MATCH_PARENT) and wraps its height (-2); the skin is
	 * initialised before the panel is attached as main content.
	 */
	public TabItem(Context context, ISkin skin) {
		super(context, skin);
		setWillNotDraw(false);

		itemPanel = new LinearPanel(context, skin);
		itemPanel.setVert(true);
		itemPanel.setControlWidth(-1);
		itemPanel.setControlHeight(-2);

		skin.initDrawTabItem(this);

		setMainPanel(itemPanel);
	}

	/**
	 * A disabled or non-VISIBLE tab contributes no mnemonics from any of its children.
	 */
	@Override
	public void getMnemonicList(List<IMnemonic> list){
		if (getControlEnabled() == false
				|| getControlVisible() != View.VISIBLE) {
			return;
		}
		super.getMnemonicList(list);
	}

	/**
	 * Listed key types are delegated to the scroll panel and any other type yields null; a
	 * non-null result is replaced by this tab item, so callers see the tab itself as the handler.
	 */
	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType eType) {
		Object retObject = null;
		switch(eType) {
		case Init:
			retObject = super.keyboardProc(eType);
			break;
		case Left:
			retObject = super.keyboardProc(eType);
			break;
		case Up:
			retObject = super.keyboardProc(eType);
			break;
		case Right:
			retObject = super.keyboardProc(eType);
			break;
		case Down:
			retObject = super.keyboardProc(eType);
			break;
		case Tab:
			retObject = super.keyboardProc(eType);
			break;
		case ShiftTab:
			retObject = super.keyboardProc(eType);
			break;
		case Enter:
			retObject = super.keyboardProc(eType);
			break;
		case Esc:
			retObject = super.keyboardProc(eType);
			break;
		case Space:
			retObject = super.keyboardProc(eType);
			break;
		case F10:
			retObject = super.keyboardProc(eType);
			break;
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
		case Plus:
		case Minus:
		case Dot:
		case Backspace:
			retObject = super.keyboardProc(eType);
			break;
		default:
			retObject = null;
			break;
		}

		if(retObject != null)
			return this;

		return retObject;
	}

	@Override
	public void destroy() {
		super.destroy();

		itemPanel = null;
		caption = null;

		if (bitmap != null) {
			bitmap = null;
		}

		if (selectedBitmap != null) {
			selectedBitmap = null;
		}
	}

	/**
	 * When hosted in a dialog, the grandparent view is treated as the Dialog and asked to resize
	 * after children are built; any failure, such as a null parent or a different type, is
	 * swallowed.
	 */
	@Override
	public void createChildElements() 
	{
		super.createChildElements();
		
		if (getContainerType() == Attribute.ContainerType.Dialog)
		{
			try
			{
				((Dialog) getParentView().getParentView()).resetDialogHeight();
			}
			catch (Exception e)	{ }
		}		
	}	

	/**
	 * The caption is re-read by id on every resource change; bitmaps only when RTL images need
	 * reloading. An id of -1 (caption or bitmap set without an id) is skipped by the ById setters.
	 */
	@Override
	public void changeResource() {
		setCaptionById(captionId);
		if (getNeedReloadRtlImage()) {
			setBitmapById(bitmapId);
			setSelectedBitmapById(selectedBitmapId);
		}		
		super.changeResource();
	}

	@Override
	public void onChangedDensity() {
		super.onChangedDensity();
		setBitmapById(bitmapId);
		setSelectedBitmapById(selectedBitmapId);
	}

	/**
	 * Only bitmaps that have a positive id are dropped, since getBitmap and getSelectedBitmap can
	 * reload them from that id.
	 */
	@Override
	public void onTrimMemoryUiHidden() {
		if (bitmapId > 0) {
			if (bitmap != null) {
				bitmap = null;
			}
		}

		if (selectedBitmapId > 0) {
			if (selectedBitmap != null) {
				selectedBitmap = null;
			}
		}

		super.onTrimMemoryUiHidden();
	}

	/**
	 * Created lazily once and reused for every later call.
	 */
	@Override
	public ViewGroup getNativeWidget() {
		if (nativeWidget == null) {
			nativeWidget = new TabItemImpl(getViewContext(), this);
		}
		return nativeWidget;
	}

	public class TabItemImpl extends VertScrollPanelImpl {

		public TabItemImpl(Context context, VertScrollPanel panel) {
			super(context, panel);
		}

		/**
		 * Keeps unselected tab pages hidden: a switch to VISIBLE on an unselected widget is turned
		 * straight into INVISIBLE.
		 */
		@Override
		protected void onVisibilityChanged(View changedView, int visibility) {
			super.onVisibilityChanged(changedView, visibility);
			if (!isSelected()) {
				if (visibility == View.VISIBLE) {
					setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	public String getCaption() {
		return caption;
	}

	/**
	 * A caption given as text clears captionId, so changeResource will not overwrite it later.
	 */
	public void setCaption(String caption) {
		this.caption = caption;
		captionId = -1;
		if (caption != null)
			getNativeWidget().setContentDescription(caption);
	}

	public int getCaptionId() {
		return captionId;
	}

	/**
	 * captionId is written after setCaption, because setCaption resets it to -1.
	 */
	public void setCaptionById(int id) {
		if (getFrameListener() == null) {
			return;
		}

		if (id <= 0) {
			return;
		}

		setCaption(getFrameListener().getStringById(getViewContext(), id));
		captionId = id;
	}

	public int getBitmapById() {
		return bitmapId;
	}

	/**
	 * Reloads from bitmapId when the bitmap was dropped; it still returns null when there is no
	 * frame listener or the id is not positive.
	 */
	public Bitmap getBitmap() {
		if (bitmap == null) {
			setBitmapById(bitmapId);
		}

		return bitmap;
	}

	/**
	 * Clears bitmapId; setBitmapById restores the real id after this call.
	 */
	private void setBitmap(Bitmap bmp) {
		try
		{
			bitmap = bmp;
		}
		catch(Exception ex)
		{
			DebugLog.d("Control", "TabItem::setBitmap Exception : " + ex.getMessage());
		}
		bitmapId = -1;
	}

	public void setBitmapById(int id) {
		if (getFrameListener() == null) {
			return;
		}

		if (id <= 0) {
			return;
		}

		setBitmap(getFrameListener().getBitmapById(getViewContext(), id));
		bitmapId = id;
	}

	public int getSelectedBitmapById() {
		return selectedBitmapId;
	}

	public Bitmap getSelectedBitmap() {
		if (selectedBitmap == null) {
			setSelectedBitmapById(selectedBitmapId);
		}

		return selectedBitmap;
	}

	private void setSelectedBitmap(Bitmap bmp) {
		try
		{
			selectedBitmap = bmp;
		}
		catch (Exception ex)
		{
			DebugLog.d("Control", "TabItem::setSelectedBitmap Exception : " + ex.getMessage());
		}
		
		selectedBitmapId = -1;		
	}

	public void setSelectedBitmapById(int id) {
		if (getFrameListener() == null) {
			return;
		}

		if (id <= 0) {
			return;
		}

		setSelectedBitmap(getFrameListener().getBitmapById(getViewContext(), id));
		selectedBitmapId = id;
	}

	/**
	 * Layout requests go to the native widget, which is created here if it does not exist yet.
	 */
	@Override
	public void requestLayout() {
		View view = getNativeWidget();
		if (view == null) {
			return;
		}

		view.requestLayout();
	}

	public LinearPanel getPanel() {
		return itemPanel;
	}
}
