/*
 * Wraps a single caption string in a text view that a skin draws over after the normal text pass,
 * with the hover state passed through on each draw. Setting the caption also picks a FontType from
 * single-character captions and copies the caption into the content description. Layout size and
 * alignment are kept in fields and written into LinearLayout params, and most IControl accessors
 * forward to the matching View methods. Keyboard focus is a separate flag that propagates upward
 * to the parent IView when gained. destroy drops references, and destroys child elements and the
 * mnemonic before releasing them.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class SymbolTextView extends TextView implements IControl {

	public interface OnItemFocusedCompleteListener
	{
		public void onFocusedComplete(View view);
	}

	/**
	 * setCaption picks Symbol, ToneAdjust, STIX or SkipDraw from the code of a one-character
	 * caption, and Default for any other caption, including longer ones.
	 */
	public enum FontType
	{
		Default,
		Symbol,
		ToneAdjust,
		STIX,
		SkipDraw;
	}
	/**
	 * Keyboard focus flag driven by setKeyboardFocus and touchedKeyboardFocus; it is separate from
	 * Android view focus and from mIsHoverFocused, which onDraw hands to the skin.
	 */
	private boolean focus;
	private boolean mIsFocused = false;
	private boolean mIsHoverFocused = false;

	private Context context;
	private ISkin skin;
	private String caption;

	private IView parent;
	private IControlListener controlListener;
	private IFrameListener frameListener;
	private ChildElements childElements;
	/**
	 * Layout sizes in LayoutParams units; initLayoutParams reads them once in the constructor, and
	 * the setters below only store new values.
	 */
	private int controlWidth;
	private int controlHeight;
	/**
	 * OR'ed together into the LinearLayout gravity whenever either alignment setter runs.
	 */
	private int vertAlign = Attribute.VertAlign.Top.getValue();
	private int horizAlign = Attribute.HorizAlign.Left.getValue();
	private Attribute.ContainerType containerType;

	private String command;
	private IMnemonic mnemonic;
	private IOwnerDraw ownerDraw;
	private IUpdater updater;

	/**
	 * Position given by the owner through setIndex; this class only stores it.
	 */
	private int mIndex = 0;
	private FontType fontType = FontType.Default;
	private OnItemFocusedCompleteListener onFocusedCompleteListener = null;
	
	private Attribute.ClosePopupByActor closePopupByActor = Attribute.ClosePopupByActor.All;
	private SymbolGridControl.OnSymbolCtrlClickListener onOutPutListener = null;
	
	private boolean dontCareRtlLayout = false;
	private boolean needReloadRtlImage = false;


	public SymbolTextView(Context context)
	{
		super(context);
		this.context = context;

		setFocusable(true);
		setFocusableInTouchMode(true);
		// Defaults must be set before initLayoutParams, which reads controlWidth and controlHeight
		// into the new params.
		setDefaultValues();
		initLayoutParams();
	}

	public SymbolTextView(Context context, ISkin skin) {
		super(context);
		this.context = context;
		this.skin = skin;

		setFocusable(true);
		setFocusableInTouchMode(true);
		setDefaultValues();
		initLayoutParams();
	}

	/**
	 * The cast holds while the params are the LinearLayout.LayoutParams installed in the
	 * constructor, since that class extends MarginLayoutParams.
	 */
	private ViewGroup.MarginLayoutParams getMargin()
	{
		return (ViewGroup.MarginLayoutParams) getLayoutParams();
	}

	private void initLayoutParams()
	{
		setLayoutParams(new LinearLayout.LayoutParams(controlWidth, controlHeight));
	}

	private void setDefaultValues()
	{
		// -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the view sizes to its text by default.
		controlWidth = -2;
		controlHeight = -2;
	}

	public void setOnFocusedCompleteListener(OnItemFocusedCompleteListener listener)
	{
		onFocusedCompleteListener = listener;
	}
	
	public void setOnOutPutListener(SymbolGridControl.OnSymbolCtrlClickListener listener)
	{
		onOutPutListener = listener;
	}

	/**
	 * Returns the caption through one of three paths: unchanged when empty or when the first two
	 * chars fail the surrogate test, otherwise re-encoded and decoded as UTF-16 (two or more
	 * chars) or UTF-8 (one char). Returns null only if the encoding is reported unsupported.
	 */
	public String getCaption() {
		char[] targetCaption = caption.toCharArray();
		if (targetCaption.length >= 2)
		{
			// A pair counts only when char 0 is in [0xD800, 0xDBFF) and char 1 is in [0xDC00,
			// 0xDFFF); for example "AB" fails at once and is returned as is.
			if (targetCaption[0] < 0xD800 || targetCaption[0] >= 0xDBFF ||
				targetCaption[1] < 0xDC00 || targetCaption[1] >= 0xDFFF)		// Not a surrogate pair
			{
				return caption;
			}

			try
			{
				byte[] utf16CaptionBytes = caption.getBytes("UTF-16");
				return new String(utf16CaptionBytes, "UTF-16");
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}

			return null;
		}
		else if (targetCaption.length > 0)
		{
			try
			{
				byte[] Utf8CaptionBytes = caption.getBytes("UTF-8");
				return new String(Utf8CaptionBytes, "UTF-8");
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}

			return null;
		}
		else
		{
			return caption;
		}
	}

	/**
	 * Stores the caption and mirrors it into the accessibility content description, then resets
	 * the font type to Default unless a single-character caption falls in one of the ranges below.
	 */
	public void setCaption(String caption) {
		this.caption = caption;
		if (caption != null)
			setContentDescription(caption);
		FontType eFontType = FontType.Default;
		char[] targetCaption = caption.toCharArray();
		// Only one-char captions are classified; a two-char surrogate pair stays Default.
		if (targetCaption.length == 1)
		{
			if (targetCaption[0] >= (char) 0xF021 && (char) 0xF0FF >= targetCaption[0])
			{
				eFontType = FontType.Symbol;
			}
			else if (targetCaption[0] >= (char) 0xA71B && (char) 0xA71f >= targetCaption[0])
			{
				eFontType = FontType.ToneAdjust;
			}
			else if ((targetCaption[0] >= (char) 0x2B1B && (char) 0x2B1F >= targetCaption[0])
				|| (targetCaption[0] >= (char) 0x2B24 && (char) 0x2B54 >= targetCaption[0]))
			{
				eFontType = FontType.STIX;
			}
			else if ((targetCaption[0] >= (char) 0x2150 && (char) 0x2152 >= targetCaption[0])
					|| (targetCaption[0] == (char) 0x2189) || (targetCaption[0] == (char) 0x058F))
			{
				eFontType = FontType.SkipDraw;
			}
		}
		
		
		setFontType(eFontType);
	}
	
	public void setIndex(int index)
	{
		mIndex = index;
	}
	
	public int getIndex()
	{
		return mIndex;
	}	

	public FontType getFontType() {
		return fontType;
	}

	public void setFontType(FontType eFontType) {
		fontType = eFontType;
	}

	public void setHoverFocused(boolean hoverFocused)
	{
		mIsHoverFocused = hoverFocused;
	}

	public boolean isHoverFocused()
	{
		return mIsHoverFocused;
	}

	@Override
	public ISkin getSkin() {
		return this.skin;
	}

	@Override
	public Context getViewContext() {
		return getContext();
	}

	@Override
	public int getViewId() {
		return getId();
	}

	@Override
	public void setViewId(int id) {
		setId(id);
	}

	@Override
	public int getControlWidth() {
		return controlWidth;
	}

	@Override
	public void setControlWidth(int width) {
		controlWidth = width;
	}

	@Override
	public int getControlHeight() {
		return controlHeight;
	}

	@Override
	public void setControlHeight(int height) {
		controlHeight = height;
	}

	@Override
	public int getControlVertAlign() {
		return vertAlign;
	}

	/**
	 * The gravity written here combines the new vertical value with the current horizontal one, so
	 * the two setters can be called in either order.
	 */
	@Override
	public void setControlVertAlign(int align) {
		Attribute.VertAlign.isValid(align);
		vertAlign = align;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
		params.gravity = vertAlign | horizAlign;
	}

	@Override
	public int getControlHorizAlign() {
		return horizAlign;
	}

	@Override
	public void setControlHorizAlign(int align) {
		Attribute.HorizAlign.isValid(align);
		horizAlign = align;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
		params.gravity = vertAlign | horizAlign;
	}

	@Override
	public int getControlVisible() {
		return getVisibility();
	}

	@Override
	public void setControlVisible(int visibility) {
		// The value goes straight to setVisibility, so it uses View.VISIBLE, INVISIBLE or GONE.
		Attribute.Visible.isValid(visibility);
		setVisibility(visibility);
	}

	@Override
	public float getControlX() {
		return super.getX();
	}

	@Override
	public void setControlX(float x) {
		super.setX(x);
	}

	@Override
	public float getControlY() {
		return super.getY();
	}

	@Override
	public void setControlY(float y) {
		super.setY(y);
	}

	@Override
	public boolean getControlEnabled() {
		return super.isEnabled();
	}

	@Override
	public void setControlEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}

	@Override
	public boolean isControlSelected() {
		return super.isSelected();
	}

	@Override
	public void setControlSelected(boolean selected) {
		super.setSelected(selected);
	}

	@Override
	public float getControlAlpha() {
		return super.getAlpha();
	}

	@Override
	public void setControlAlpha(float alpha) {
		super.setAlpha(alpha);
	}

	/**
	 * Left and right map to start and end padding, so under an RTL layout direction "left" is the
	 * physical right side.
	 */
	@Override
	public int getControlPaddingLeft() {
		return super.getPaddingStart();
	}

	@Override
	public int getControlPaddingTop() {
		return super.getPaddingTop();
	}

	@Override
	public int getControlPaddingRight() {
		return super.getPaddingEnd();
	}

	@Override
	public int getControlPaddingBottom() {
		return super.getPaddingBottom();
	}

	@Override
	public void setControlPadding(int start, int top, int end, int bottom) {
		super.setPaddingRelative(start, top, end, bottom);
	}

	@Override
	public int getControlMarginLeft() {
		return getMargin().leftMargin;
	}

	@Override
	public int getControlMarginTop() {
		return getMargin().topMargin;
	}

	@Override
	public int getControlMarginRight() {
		return getMargin().rightMargin;
	}

	@Override
	public int getControlMarginBottom() {
		return getMargin().bottomMargin;
	}

	@Override
	public void setControlMargin(int left, int top, int right, int bottom) {
		getMargin().setMargins(left, top, right, bottom);
	}

	/**
	 * The skin paints after the TextView's own drawing, so its output sits on top of the text.
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		skin.drawSymbolCtrlTextView(this, canvas, mIsHoverFocused);
	}

	/**
	 * An accessibility click is reported as not handled here; every other action keeps the
	 * TextView behaviour.
	 */
	@Override
	public boolean performAccessibilityAction(int action, Bundle arguments) {
		if (action == AccessibilityNodeInfo.ACTION_CLICK) {
			return false;
		}
		return super.performAccessibilityAction(action, arguments);
	}

	@Override
	public IMnemonic getMnemonic() {
		return this.mnemonic;
	}

	@Override
	public void setMnemonic(IMnemonic mnemonic) {
		this.mnemonic = mnemonic;
	}

	/**
	 * Contributes the mnemonic only when one is set and the view is both enabled and VISIBLE.
	 */
	@Override
	public void getMnemonicList(List<IMnemonic> list) {
		if (mnemonic == null) {
			return;
		}

		if (getControlEnabled() == false
				|| getControlVisible() != View.VISIBLE) {
			return;
		}

		list.add(mnemonic);
	}

	/**
	 * Triggering the mnemonic gives this view keyboard focus and notifies the parent chain.
	 */
	@Override
	public void doMnemonic() {
		touchedKeyboardFocus(this, true);
	}

	/**
	 * Returns null in both branches, since a leaf view has no focused child to report.
	 */
	@Override
	public IView getFocusedView() {
		if (!focus) {
			return null;
		}
		return null;
	}

	@Override
	public boolean getKeyboardFocus() {
		return focus;
	}

	@Override
	public void setKeyboardFocus(boolean focus) {
		if (this.focus == focus) {
			return;
		}

		this.focus = focus;
	}

	/**
	 * The target argument is ignored; only gaining focus is propagated, with this view as the
	 * target, while losing focus only clears the local flag.
	 */
	@Override
	public void touchedKeyboardFocus(IView target, boolean focus) {
		
		setKeyboardFocus(focus);
		if (focus && parent != null) {
			parent.touchedKeyboardFocus(this, focus);
		}
	}

	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType eType) {
		return null;
	}

	@Override
	public void onChangeBTKeyboard(boolean connected) {
	}

	/**
	 * Child elements and the mnemonic are destroyed before their references are dropped so their
	 * own resources are released too.
	 */
	@Override
	public void destroy() {
		parent = null;
		context = null;
		skin = null;
		caption = null;

		onFocusedCompleteListener = null;
		onOutPutListener = null;
		controlListener = null;
		if (childElements != null) {
			childElements.destroy();
		}

		childElements = null;
		command = null;
		updater = null;
		ownerDraw = null;

		if (mnemonic != null) {
			mnemonic.destroy();
		}

		mnemonic = null;
	}

	/**
	 * A leaf lookup: matches only this view's own id.
	 */
	@Override
	public IView findById(int id) {
		if (getViewId() == id) {
			return this;
		}

		return null;
	}

	@Override
	public void onTrimMemoryUiHidden() {
	}

	@Override
	public void setPopupDismissed()	{
	}

	@Override
	public void invalidateView() {
		invalidate();
	}

	@Override
	public void changeResource() {
	}
	
	public IControlListener getControlListener() {
		return controlListener;
	}

	public void setControlListener(IControlListener listener) {
		this.controlListener = listener;
	}

	public IFrameListener getFrameListener() {
		return frameListener;
	}

	/**
	 * The first non-null listener sticks; later calls are ignored once one is set.
	 */
	public void setFrameListener(IFrameListener listener) {
		if (this.frameListener != null) {
			return;
		}

		frameListener = listener;
	}

	@Override
	public ChildElements getChildElements() {
		return childElements;
	}

	/**
	 * An empty collection (count zero or less) is ignored and the previous value kept.
	 */
	@Override
	public void setChildElements(ChildElements childElements) {
		if (childElements.getCount() <= 0) {
			return;
		}

		this.childElements = childElements;
	}

	/**
	 * Needs both child elements and a frame listener; the listener builds the children from this
	 * control, then the descriptor is dropped so a second call does nothing.
	 */
	@Override
	public void createChildElements() {
		if (getChildElements() == null)
			return;
		if (getFrameListener() == null)
			return;

		getFrameListener().createChildControl(this);
		childElements = null;
	}

	@Override
	public void resetChildElements() {
		childElements = null;
	}

	@Override
	public void onChangedDensity() {
		// Minimum 크기를 해제함.
		setMinimumWidth(0);
		setMinimumHeight(0);
	}

	@Override
	public IView getParentView() 
	{
		return parent;
	}

	@Override
	public void setParentView(IView parent) 
	{
		this.parent = parent;
	}

	/**
	 * Without an updater nothing happens; with one, the view is redrawn after the updater has
	 * changed it.
	 */
	@Override
	public void updateView(int type) 
	{
		if (getUpdater() != null) 
		{
			getUpdater().updateView(this, type);
			invalidateView();
		}
	}

	@Override
	public Attribute.ContainerType getContainerType() 
	{
		return containerType;
	}

	@Override
	public void setContainerType(Attribute.ContainerType type) 
	{
		containerType = type;
	}

	@Override
	public String getCommand() 
	{
		return command;
	}

	@Override
	public void setCommand(String command) 
	{
		this.command = command;
	}

	@Override
	public IUpdater getUpdater() 
	{
		return updater;
	}

	@Override
	public void setUpdater(IUpdater updater) 
	{
		this.updater = updater;
	}

	@Override
	public IOwnerDraw getOwnerDraw() 
	{
		return ownerDraw;
	}

	@Override
	public void setOwnerDraw(IOwnerDraw ownerDraw) 
	{
		this.ownerDraw = ownerDraw;
	}

	@Override
	public Attribute.ClosePopupByActor getClosePopupByActor() {
		return closePopupByActor;
	}

	@Override
	public void setClosePopupByActor(Attribute.ClosePopupByActor closePopupByActor) {
		this.closePopupByActor = closePopupByActor;
	}

	@Override
	public boolean getDoNotCareRtlLayout() {
		return dontCareRtlLayout;
	}

	@Override
	public void setDoNotCareRtlLayout(boolean dontCareRtlLayout) {
		this.dontCareRtlLayout = dontCareRtlLayout;
	}

	@Override
	public boolean getNeedReloadRtlImage() {
		return needReloadRtlImage;
	}

	@Override
	public void setNeedReloadRtlImage(boolean needReloadRtlImage) {
		this.needReloadRtlImage = needReloadRtlImage;
	}
}
