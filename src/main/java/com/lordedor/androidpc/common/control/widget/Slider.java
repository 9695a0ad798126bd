/*
 * A SeekBar-based slider that works as a control in this framework. The constructor sets default
 * sizes and LinearLayout params, lets the skin set up drawing, then registers the slider as its
 * own change listener. Every progress change sends the pre-command to the frame listener. When a
 * drag ends, the slider takes keyboard focus up the parent chain and sends its command to the
 * control listener. Drawing and measuring are handed to the skin or an owner-draw hook. The
 * measured size comes from the skin's thumb and bar sizes plus padding.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.List;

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
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DebugLog;

public class Slider extends SeekBar implements SeekBar.OnSeekBarChangeListener, IControl {
	private IView parent;
	private ISkin skin;

	private IControlListener controlListener;
	private IFrameListener frameListener;
	private String preCommand;

	/**
	 * Held only in this field. The overridden setMin never calls the SeekBar's own setMin, so the
	 * bar's drawn range does not change with it.
	 */
	private int min = 0;
	private String snap = null;
	/**
	 * Holds the last MotionEvent action code recorded by onTouchEvent. It starts at 1, the value
	 * of MotionEvent.ACTION_UP.
	 */
	private int state = 1;

	private ChildElements childElements;

	private String command;
	private IUpdater updater;
	private IOwnerDraw ownerDraw;

	private Attribute.ContainerType containerType = Attribute.ContainerType.None;

	private int controlWidth;
	private int controlHeight;

	private int vertAlign = Attribute.VertAlign.Top.getValue();
	private int horizAlign = Attribute.HorizAlign.Left.getValue();

	private Attribute.ClosePopupByActor closePopupByActor = Attribute.ClosePopupByActor.All;

	private boolean doNotCareRtlLayout = false;
	private boolean needReloadRtlImage = false;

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
	 * The first non-null listener wins and later calls are ignored. Only destroy clears it so a
	 * new one can be set.
	 */
	public void setFrameListener(IFrameListener listener) {
		if (this.frameListener != null)
			return;

		this.frameListener = listener;
	}

	public String getPreCommand() {
		return preCommand;
	}

	public void setPreCommand(String preCommand) {
		this.preCommand = preCommand;
	}

	public Slider(Context context, ISkin skin) {
		super(context);

		this.skin = skin;
		// setDefaultValues must run before initLayoutParams, because initLayoutParams reads
		// controlWidth and controlHeight (both WRAP_CONTENT at that point). The skin is
		// initialised once layout params exist.
		setDefaultValues();
		initLayoutParams();
		skin.initDrawSlider(this);
		super.incrementProgressBy(1);
		// This listener is registered last, so the progress step just above raises no
		// onProgressChanged callback.
		super.setOnSeekBarChangeListener(this);
	}

	@Override
	public int getMin() {
		return min;
	}

	@Override
	public void setMin(int min) {
		this.min = min;
	}

	public void setMin(double min) {
		// The cast truncates toward zero: 2.9 becomes 2 and -2.9 becomes -2. The same applies to
		// setMax and setCur.
		this.min = (int)min;
	}

	@Override
	public int getMax() {
		return super.getMax();
	}

	@Override
	public void setMax(int max) {
		super.setMax(max);
	}

	public void setMax(double max) {
		super.setMax((int)max);
	}

	public int getCur() {
		return super.getProgress();
	}

	public void setCur(int cur) {
		super.setProgress(cur);
	}

	public void setCur(double cur) {
		super.setProgress((int)cur);
	}

	public String getSnap() {
		return snap;
	}

	public void setSnap(String snap) {
		this.snap = snap;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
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
	public ChildElements getChildElements() {
		return childElements;
	}

	@Override
	public void setChildElements(ChildElements childElements) {
		// An empty or negative-count set is ignored and any earlier pending set is kept.
		if (childElements.getCount() <= 0)
			return;

		this.childElements = childElements;
	}

	@Override
	public void createChildElements() {
		// Children are built only when a pending set exists and a frame listener is attached. The
		// set is then dropped, so a second call does nothing.
		if (getChildElements() == null)
			return;

		if (getFrameListener() == null)
			return;

		getFrameListener().createChildControl(Slider.this);
		childElements = null;
	}

	@Override
	public void resetChildElements() {
		childElements = null;
	}

	@Override
	public void onChangedDensity() {
		// Zeroes the view's framework minimum size. The measured size still comes from
		// measureWidth and measureHeight.
		setMinimumWidth(0);
		setMinimumHeight(0);
	}

	@Override
	public IView getParentView() {
		return parent;
	}

	@Override
	public void setParentView(IView view) {
		this.parent = view;
	}

	@Override
	public Attribute.ContainerType getContainerType() {
		return containerType;
	}

	@Override
	public void setContainerType(Attribute.ContainerType containerType) {
		this.containerType = containerType;
	}

	@Override
	public int getControlWidth() {
		return this.controlWidth;
	}

	@Override
	public void setControlWidth(int width) {
		this.controlWidth = width;
	}

	@Override
	public int getControlHeight() {
		return this.controlHeight;
	}

	@Override
	public void setControlHeight(int height) {
		this.controlHeight = height;
	}

	@Override
	public int getControlVertAlign() {
		return vertAlign;
	}

	@Override
	public void setControlVertAlign(int vertAlign) {
		Attribute.VertAlign.isValid(vertAlign);

		this.vertAlign = vertAlign;
		((LinearLayout.LayoutParams)getLayoutParams()).gravity = this.vertAlign | this.horizAlign;
	}

	@Override
	public int getControlHorizAlign() {
		return horizAlign;
	}

	@Override
	public void setControlHorizAlign(int horizAlign) {
		Attribute.HorizAlign.isValid(horizAlign);

		this.horizAlign = horizAlign;
		((LinearLayout.LayoutParams)getLayoutParams()).gravity = this.vertAlign | this.horizAlign;
	}

	@Override
	public int getControlVisible() {
		return getVisibility();
	}

	@Override
	public void setControlVisible(int visible) {
		Attribute.Visible.isValid(visible);

		setVisibility(visible);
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

	@Override
	public int getControlPaddingLeft() {
		// Left and right padding map to start and end, so they swap sides in right-to-left
		// layouts.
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
	public void setControlPadding(int left, int top, int right, int bottom) {
		super.setPaddingRelative(left, top, right, bottom);
	}

	@Override
	public int getControlMarginLeft() {
		// Margins are read and written straight on the current layout params through getMargin.
		// setControlMargin therefore changes the params object in place.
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

	@Override
	public String getCommand() {
		return command;
	}

	@Override
	public void setCommand(String command) {
		this.command = command;
	}

	@Override
	public IUpdater getUpdater() {
		return updater;
	}

	@Override
	public void setUpdater(IUpdater updater) {
		this.updater = updater;
	}

	@Override
	public IOwnerDraw getOwnerDraw() {
		return ownerDraw;
	}

	@Override
	public void setOwnerDraw(IOwnerDraw ownerDraw) {
		this.ownerDraw = ownerDraw;
	}

	@Override
	public void changeResource() {

	}

	@Override
	public void setPopupDismissed() {

	}

	@Override
	public Attribute.ClosePopupByActor getClosePopupByActor() {
		return this.closePopupByActor;
	}

	@Override
	public void setClosePopupByActor(Attribute.ClosePopupByActor closePopupByActor) {
		this.closePopupByActor = closePopupByActor;
	}

	@Override
	public boolean getDoNotCareRtlLayout() {
		return doNotCareRtlLayout;
	}

	@Override
	public void setDoNotCareRtlLayout(boolean doNotCareRtlLayout) {
		this.doNotCareRtlLayout = doNotCareRtlLayout;
	}

	@Override
	public boolean getNeedReloadRtlImage() {
		return needReloadRtlImage;
	}

	@Override
	public void setNeedReloadRtlImage(boolean needReloadRtlImage) {
		this.needReloadRtlImage = needReloadRtlImage;
	}

	private IMnemonic mnemonic;

	@Override
	public IMnemonic getMnemonic() {
		return this.mnemonic;
	}

	@Override
	public void setMnemonic(IMnemonic mnemonic) {
		this.mnemonic = mnemonic;
	}

	@Override
	public void getMnemonicList(List<IMnemonic> list) {
		// A mnemonic is offered only while the slider has one, is enabled and is VISIBLE.
		if (this.mnemonic != null && getControlEnabled() && getControlVisible() == View.VISIBLE) {
			list.add(this.mnemonic);
		}
	}

	@Override
	public void doMnemonic() {
		touchedKeyboardFocus(this, true);
	}

	@Override
	public IView getFocusedView() {
		if (focus == false)
			return null;
		else {
			return null;
		}
	}

	private boolean focus;

	@Override
	public boolean getKeyboardFocus() {
		return focus;
	}

	@Override
	public void setKeyboardFocus(boolean focus) {
		if (this.focus == focus)
			return;

		this.focus = focus;
	}

	@Override
	public void touchedKeyboardFocus(IView view, boolean focus) {
		// The parent is told only when focus is gained, and it receives this slider rather than
		// the view argument.
		setKeyboardFocus(focus);
		if (focus && parent != null)
			parent.touchedKeyboardFocus(this, focus);
	}

	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType event) {
		return null;
	}

	@Override
	public void onChangeBTKeyboard(boolean connected) {

	}

	@Override
	public void onTrimMemoryUiHidden() {

	}

	@Override
	public void destroy() {
		// After this call skin is null, so the view must not be measured or drawn again. The child
		// set and the mnemonic are destroyed as well as released.
		parent = null;
		skin = null;
		controlListener = null;
		frameListener = null;
		preCommand = null;
		snap = null;
		if (childElements != null) {
			childElements.destroy();
			childElements = null;
		}
		command = null;
		updater = null;
		ownerDraw = null;
		if (mnemonic != null) {
			mnemonic.destroy();
			mnemonic = null;
		}
	}

	@Override
	public IView findById(int id) {
		// On a miss, this builds any pending children through the frame listener and still returns
		// null.
		if (getViewId() == id) {
			return this;
		}
		else {
			createChildElements();
		}

		return null;
	}

	@Override
	public void invalidateView() {
		invalidate();
	}

	@Override
	public void updateView(int newState) {
		if (getUpdater() == null)
			return;

		// The updater applies the new state to this control, and the view is then redrawn. Nothing
		// happens when no updater is set.
		getUpdater().updateView(this, newState);
		invalidateView();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// An owner-draw hook replaces the skin drawing entirely. super.onDraw is never called, so
		// the SeekBar's own drawing never appears.
		if (getOwnerDraw() != null) {
			getOwnerDraw().paint(this, canvas);
			return;
		}

		skin.drawSlider(this, canvas);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Skin margins are applied before measuring. The size that super.onMeasure stores is then
		// replaced by the skin-based sizes.
		skin.setSliderMargin(this);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		setState(event.getAction());
		return super.onTouchEvent(event);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is ignored, so programmatic setCur and setProgress calls also trigger the
		// pre-command.
		DebugLog.d("Control", "Slider::onProgressChanged : progress(" + progress + ")");

		if (getFrameListener() != null)
			getFrameListener().doPreCommand(getPreCommand(), this);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Focus is claimed first, so the parent sees this slider as focused before the command
		// runs.
		touchedKeyboardFocus(this, true);

		if (getControlListener() != null)
			getControlListener().doActor(getCommand(), this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public boolean performAccessibilityAction(int action, Bundle arguments) {
		// Accessibility click actions are refused by returning false. All other actions go to
		// SeekBar.
		if (action == AccessibilityNodeInfo.ACTION_CLICK)
			return false;

		return super.performAccessibilityAction(action, arguments);
	}

	// custom methods
	private void initLayoutParams() {
		setLayoutParams(new LinearLayout.LayoutParams(controlWidth, controlHeight));
	}

	private void setDefaultValues() {
		controlWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
		controlHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

		setControlPadding(0, 0, 0, 0);
		setVisibility(View.VISIBLE);
	}

	/**
	 * UNSPECIFIED uses the skin minimum and EXACTLY uses the given size. AT_MOST takes the larger
	 * of the two, so a 120 px minimum under AT_MOST 100 gives 120, wider than the limit.
	 */
	private int measureWidth(int measureSpec) {
		int specMode = View.MeasureSpec.getMode(measureSpec);
		int specSize = View.MeasureSpec.getSize(measureSpec);
		int result;

		switch (specMode) {
			case View.MeasureSpec.UNSPECIFIED:
				result = getSliderMinWidth();
				break;
			case View.MeasureSpec.EXACTLY:
				result = specSize;
				break;
			case View.MeasureSpec.AT_MOST:
				result = Math.max(getSliderMinWidth(), specSize);
				break;
			default:
				result = 0;
				break;
		}

		return result;
	}

	private int measureHeight(int measureSpec) {
		int specMode = View.MeasureSpec.getMode(measureSpec);
		int specSize = View.MeasureSpec.getSize(measureSpec);
		int result;

		// Unlike width, AT_MOST takes the smaller value: a 48 px minimum under AT_MOST 200 gives
		// 48, and under AT_MOST 30 gives 30.
		switch (specMode) {
			case View.MeasureSpec.UNSPECIFIED:
				result = getSliderMinHeight();
				break;
			case View.MeasureSpec.EXACTLY:
				result = specSize;
				break;
			case View.MeasureSpec.AT_MOST:
				result = Math.min(getSliderMinHeight(), specSize);
				break;
			default:
				result = 0;
				break;
		}

		return result;
	}

	private int getSliderMinWidth() {
		// The thumb size is the larger of its normal and selected sizes. Width is left padding +
		// bar minimum width + thumb + right padding, for example 4 + 100 + 20 + 4 = 128.
		int thumb = Math.max(skin.getSize(SizeInfo.Type.SliderThumbNormalSize), skin.getSize(SizeInfo.Type.SliderThumbSelectedSize));
		return getControlPaddingLeft() + skin.getSize(SizeInfo.Type.SliderBarMinWidth) + thumb + getControlPaddingRight();
	}

	private int getSliderMinHeight() {
		int thumb = Math.max(skin.getSize(SizeInfo.Type.SliderThumbNormalSize), skin.getSize(SizeInfo.Type.SliderThumbSelectedSize));
		// The bar and thumb overlap vertically, so only the larger of the two counts. For example,
		// padding 2 and 2 with bar 4 and thumb 20 gives 2 + 20 + 2 = 24.
		return getControlPaddingTop() + Math.max(skin.getSize(SizeInfo.Type.SliderBarMinHeight), thumb) + getControlPaddingBottom();
	}

	private ViewGroup.MarginLayoutParams getMargin() {
		// This works because LinearLayout.LayoutParams extends MarginLayoutParams.
		return (ViewGroup.MarginLayoutParams)getLayoutParams();
	}
}
