/*
 * Implements a grid picker view that lets the user choose a row count and a column count, up to
 * maximums fixed at construction, by touch, hover or keyboard. Touch and hover positions become
 * counts by comparing the pointer with item rectangles supplied by the skin, while arrow keys step
 * the counts one cell at a time. The choice lives in rowCount and colCount, where 0/0 means
 * nothing is chosen, and initEvent returns them to that state and hides the tooltip. A lazily
 * created tooltip hosts the inner ToolTipView, which shows the current counts as labels.
 * Committing a choice by lifting a finger, pressing Enter or using a mnemonic sends the command to
 * the control listener and passes this control, whose counts are still set during that call.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.R;
import com.lordedor.androidpc.common.control.ScrollManager;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;

import java.util.List;
import java.util.Locale;

public class TableRowColCtrl extends View implements IControl {

	//Control Support 변수
	private IView parent = null;

	/**
	 * Created lazily by showToolTip on the first selection with both counts nonzero, then reused;
	 * its content is tooltipView.
	 */
	private ToolTip tooltip = null;
	/**
	 * Built once in the constructor; its minimum width follows this control's measured width, and
	 * destroy releases it.
	 */
	private ToolTipView tooltipView = null;

	private Attribute.ContainerType containerType = Attribute.ContainerType.None;

	//Control 표시 변수
	private ISkin skin;

	//Control 설정 변수
	private int controlWidth;
	private int controlHeight;
	/**
	 * Vertical and horizontal gravity bits, OR-ed together into the LinearLayout gravity whenever
	 * either one is set.
	 */
	private int vertAlign = Attribute.VertAlign.Top.getValue();
	private int horizAlign = Attribute.HorizAlign.Left.getValue();

	private IControlListener controlListener; 
	private IFrameListener frameListener;
	
	private ChildElements childElements;
	
	private String command;

	private IUpdater updater;

	private IOwnerDraw ownerDraw;

	private Attribute.ClosePopupByActor closePopupByActor = Attribute.ClosePopupByActor.All;

	private boolean doNotCareRtlLayout = false;
	
	private boolean needReloadRtlImage = false;
	
	//Mnemonic 지정
	private IMnemonic mnemonic;
	
	//TableColRow 처리 변수
	private int maxRowCount;
	private int maxColCount;
	/**
	 * Current selection as 1-based counts, with 0/0 meaning nothing chosen; keys keep them within
	 * 1..max once started, while pointer input can leave one axis at 0, which a lift treats as no
	 * choice.
	 */
	private int rowCount;
	private int colCount;
	
	/**
	 * Order matters here: the defaults set controlWidth and controlHeight to WRAP_CONTENT before
	 * initTableRowColCtrl builds layout params from them, and the skin prepares its drawing before
	 * the tooltip view exists.
	 */
	public TableRowColCtrl(Context context, ISkin skin, int maxRowCount, int maxColCount){
		super(context);
		
		this.skin = skin;
		this.maxRowCount = maxRowCount;
		this.maxColCount = maxColCount;
		this.rowCount = 0;
		this.colCount = 0;
		
		this.setDefaultValues();
		
		this.initTableRowColCtrl();		
		this.tooltipView = new ToolTipView(context, skin);	
	}
	
	public IControlListener getControlListener(){
		return this.controlListener;
	}
	
	public void setControlListener(IControlListener value){
		this.controlListener = value;
	}
	
	public IFrameListener getFrameListener(){
		return this.frameListener;
	}
	
	/**
	 * Only the first listener sticks; later calls are ignored while one is set, and only destroy
	 * clears it.
	 */
	public void setFrameListener(IFrameListener value){
		if(this.frameListener != null)
			return;
		
		this.frameListener = value;
	}
	
	//TableRowColCtrl 전용 Property 정의
	public int getMaxRowCount(){
		return this.maxRowCount;
	}
	
	public int getMaxColCount(){
		return this.maxColCount;
	}
	
	public int getRowCount(){
		return this.rowCount;
	}
	
	public int getColCount(){
		return this.colCount;
	}
	
	
	//IControl 구현
	@Override
	public ISkin getSkin(){
		return this.skin;
	}

	@Override
	public Context getViewContext(){
		return super.getContext();
	}

	@Override
	public int getViewId(){
		return super.getId();
	}
	
	@Override
	public void setViewId(int value){
		super.setId(value);
	}
	
	@Override
	public ChildElements getChildElements(){
		return this.childElements;
	}
	
	@Override
	public void setChildElements(ChildElements value){
		// An empty set is ignored, so any earlier pending elements stay in place.
		if(value.getCount() <= 0)
			return;
		
		this.childElements = value;
	}
	
	@Override
	public void createChildElements(){
		// Both pending elements and a frame listener are needed; afterward the elements are
		// dropped, so the listener builds the children once per assigned set.
		if(this.getChildElements() == null)
			return;
		
		if(this.getFrameListener() == null)
			return;
		
		this.getFrameListener().createChildControl(this);
		
		//자식 Control 생성 이후 childElements 폐기
		this.childElements = null;
	}
	
	@Override
	public void resetChildElements() {
		this.childElements = null;
	}
	
	@Override
	public void onChangedDensity() {
	    // Clearing the minimums leaves the size to onMeasure, which derives it from the skin's
	    // item rectangles.
	    this.setMinimumWidth(0);
        this.setMinimumHeight(0);
 	}

	@Override
	public IView getParentView() {
		return this.parent;
	}

	@Override
	public void setParentView(IView value) {
		this.parent = value;
	}
	
	@Override
	public Attribute.ContainerType getContainerType(){
		return this.containerType;
	}
	
	@Override
	public void setContainerType(Attribute.ContainerType value){
		this.containerType = value;
	}

	@Override
	public int getControlWidth() {
		return this.controlWidth;
	}

	@Override
	public void setControlWidth(int value) {
		this.controlWidth = value;
	}

	@Override
	public int getControlHeight() {
		return this.controlHeight;
	}

	@Override
	public void setControlHeight(int value) {
		this.controlHeight = value;
	}

	@Override
	public int getControlVertAlign() {
		return this.vertAlign;
	}

	@Override
	public void setControlVertAlign(int value) {
		Attribute.VertAlign.isValid(value);
		this.vertAlign = value;
		
		// The cast relies on the LinearLayout.LayoutParams installed by initLayoutParams; gravity
		// always combines both stored alignment flags.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)this.getLayoutParams();
		lp.gravity = vertAlign | horizAlign ;
	}

	@Override
	public int getControlHorizAlign() {
		return this.horizAlign;
	}

	@Override
	public void setControlHorizAlign(int value) {
		Attribute.HorizAlign.isValid(value);
		
		this.horizAlign = value;
		
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)this.getLayoutParams();
		lp.gravity = vertAlign | horizAlign ;
	}

	@Override
	public int getControlVisible() {
		return this.getVisibility();
	}

	@Override
	public void setControlVisible(int value) {
		Attribute.Visible.isValid(value);
		
		this.setVisibility(value);
	}

	@Override
	public float getControlX() {
		return super.getX();
	}

	@Override
	public void setControlX(float value) {
		super.setX(value);
	}

	@Override
	public float getControlY() {
		return super.getY();
	}

	@Override
	public void setControlY(float value) {
		super.setY(value);
	}

	@Override
	public boolean getControlEnabled() {
		return super.isEnabled();
	}

	@Override
	public void setControlEnabled(boolean value) {
		super.setEnabled(value);
	}

	@Override
	public boolean isControlSelected() {
		return super.isSelected();
	}

	@Override
	public void setControlSelected(boolean value) {
		super.setSelected(value);
	}
	
	@Override
	public float getControlAlpha() {
		return super.getAlpha();
	}

	@Override
	public void setControlAlpha(float value) {
		super.setAlpha(value);
	}

	//Padding
	@Override
	public int getControlPaddingLeft() {
		// Left and right map to start and end padding, so under right-to-left layout "left" is the
		// right side.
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
		// Margins are read from and written to the current layout params through getMargin; no
		// layout request is made here.
		return this.getMargin().leftMargin;
	}
	
	@Override
	public int getControlMarginTop() {
		return this.getMargin().topMargin;
	}
	
	@Override
	public int getControlMarginRight() {
		return this.getMargin().rightMargin;
	}
	
	@Override
	public int getControlMarginBottom() {
		return this.getMargin().bottomMargin;
	}
	@Override
	public void setControlMargin(int left, int top, int right, int bottom) {
		this.getMargin().setMargins(left, top, right, bottom);
	}

	@Override
	public String getCommand() {
		return this.command;
	}

	@Override
	public void setCommand(String value) {
		this.command = value;
	}

	@Override
	public IUpdater getUpdater() {
		return this.updater;
	}

	@Override
	public void setUpdater(IUpdater value) {
		this.updater = value;
	}

	@Override
	public IOwnerDraw getOwnerDraw() {
		return this.ownerDraw;
	}
	
	@Override
	public void setOwnerDraw(IOwnerDraw value) {
		this.ownerDraw = value;
	}

	@Override
	public Attribute.ClosePopupByActor getClosePopupByActor() {
		return this.closePopupByActor;
	}

	@Override
	public void setClosePopupByActor(Attribute.ClosePopupByActor value) {
		this.closePopupByActor = value;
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
		return this.needReloadRtlImage;
	}

	@Override
	public void setNeedReloadRtlImage(boolean value) {
		this.needReloadRtlImage = value;
	}

	//Mnemonic 지원 코드
	@Override
	public IMnemonic getMnemonic() {
		return this.mnemonic;
	}

	@Override
	public void setMnemonic(IMnemonic value) {
		this.mnemonic = value;
	}

	@Override
	public void getMnemonicList(List<IMnemonic> out) {
		if(this.mnemonic != null){			
			// Only an enabled, visible control offers its mnemonic.
			if(this.getControlEnabled() && (this.getControlVisible() == View.VISIBLE)){
				out.add(mnemonic);
			}
		}
	}

	@Override
	public void doMnemonic() {
		// Taking focus first turns a 0/0 selection into 1/1 and shows the tooltip, so a command
		// fired from the 0/0 state carries a one-by-one choice.
		this.touchedKeyboardFocus(this, true);
		
		if(this.getControlListener() == null)
			return;
		
		if(this.getCommand() == null)
			return;
		
		this.getControlListener().doActor(this.getCommand(), this);
	}

	//IKeyboardSupport 구현
	private boolean focus = false;
	
	@Override
	public IView getFocusedView() {
		if(false == this.focus)
			return null;
		
		IView ret = null;
		
		return ret;
	}
	
	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType value) {
		IView ret = null;

		boolean moveCursor = false;

		if(value == IKeyboardSupport.KeyType.Init){
			this.initEvent();
		} else if (value == IKeyboardSupport.KeyType.Left) {
			// Left shrinks the column count down to 1; at column 1 the key is still kept while
			// more than one row is chosen, so 3/1 returns this unchanged but 1/1 returns null.
			if (1 < this.colCount) {
				moveCursor = true;
				this.colCount--;
				ret = this;
			}
			if (1 < this.rowCount)
				ret = this;

		} else if (value == IKeyboardSupport.KeyType.Right) {
			//커서 초기화 시
			if (this.isInitRowCol()) {
				this.rowCount = 1;
				this.colCount = 1;
				ret = this;
			} else if (this.colCount < this.maxColCount) {
				moveCursor = true;
				this.colCount++;
				ret = this;
			} else {
				initEvent();
			}

		} else if (value == IKeyboardSupport.KeyType.Up) {
			// Up and Down clamp at 1 and maxRowCount but always keep the key, so vertical moves
			// never leave the grid.
			if (1 < this.rowCount) {
				moveCursor = true;
				this.rowCount--;
				ret = this;
			} else {
				ret = this;
			}

		} else if (value == IKeyboardSupport.KeyType.Down) {
			if (this.rowCount < this.maxRowCount) {
				moveCursor = true;
				this.rowCount++;
				ret = this;
			} else {
				ret = this;
			}

		}else if(value == IKeyboardSupport.KeyType.Enter){
			// Enter fires only when both a listener and a command exist, then resets to 0/0;
			// otherwise the key is not consumed.
			if(this.getControlListener() != null && this.getCommand() != null) {
				this.getControlListener().doActor(this.getCommand(), this);

				this.initEvent();
				ret = this;
			}
		}

		if ( ret == this ) {
			this.invalidateView();

			if (moveCursor) {
				this.showToolTip(this.rowCount, this.colCount, 5000);
			}
		}else{
			this.hideToolTip();
		}

		return ret;
	}

	@Override
	public boolean getKeyboardFocus() {
		return this.focus;
	}

	@Override
	public void setKeyboardFocus(boolean value) {
		// Losing focus resets the selection; gaining it from 0/0 starts at 1/1 and shows the
		// tooltip.
		if(value == false)
			this.initEvent();
		else if(this.isInitRowCol()){
			this.rowCount = 1;
			this.colCount = 1;

			this.showToolTip(this.rowCount, this.colCount, 5000);
		}

		this.focus = value;
	}

	@Override
	public void touchedKeyboardFocus(IView who, boolean value) {
		// Gaining focus is reported up the parent chain with this control as the source; losing it
		// is not reported.
		this.setKeyboardFocus(value);
		if(value && this.parent != null)
			this.parent.touchedKeyboardFocus(this, value);
	}

	//IDisposable 구현
	@Override
	public void destroy() {
		// Releases the helpers this control owns and clears every reference, including skin, which
		// drawing and measuring depend on.
		this.parent = null;
		this.skin = null;
		
		if(tooltip != null){
			tooltip.destroy();
			tooltip = null;
		}
		
		if(tooltipView != null){
			tooltipView.destroy();
			tooltipView = null;
		}
		
		this.controlListener = null;
		this.frameListener = null;
		
		if(this.childElements != null){
			this.childElements.destroy();
			this.childElements = null;
		}
		
		this.command = null;

		this.updater = null;

		this.ownerDraw = null;

		if(this.mnemonic != null){
			this.mnemonic.destroy();
			this.mnemonic = null;
		}
	}

	
	
	//IFindById 구현
	@Override
	public IView findById(int id) {
		IView ret = null;
		
		// A matching id returns this control; otherwise pending child elements are created through
		// the frame listener and null is returned.
		if(this.getViewId() == id)
			return this;
		
		this.createChildElements();
		
		return ret;
	}

	//IView 구현
	@Override
	public void invalidateView() {
		super.invalidate();
	}
	
	@Override
	public void updateView(int viewType) {
		// Without an updater nothing happens; with one, the updater refreshes the view for
		// viewType and the control is repainted after it.
		if(this.getUpdater() == null)
			return;
		
		this.getUpdater().updateView(this, viewType);
		
		this.invalidateView();
	}

	@Override
	public void changeResource() {
	}

	@Override
	public void onChangeBTKeyboard(boolean value) {
	}

	@Override
	protected void onDraw(Canvas canvas){
		
		//Owner Draw 지원
		if( this.getOwnerDraw() != null ){
			this.getOwnerDraw().paint(this, canvas);
			return;
		}


		skin.drawTableRowColCtrl( this, canvas);
	}
	
	@Override
	public boolean onHoverEvent(MotionEvent event) {

		// A disabled control swallows the event without changing its selection.
		if(!this.isEnabled()){
			return true;
		}

		// Enter and move track the pointer, and exit resets to 0/0; any other hover action also
		// resets but reports the event as unhandled.
		if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER
				|| event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {

			this.calcRowColMotionEvent(event);

		}else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
			this.initEvent();
		} else {
			DebugLog.d("Control", "Not Up, Down, Move : Event : " + event.toString());

			this.initEvent();
			return false;
		}

		return super.onHoverEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if(!this.isEnabled()){
			return true;
		}

		// Down, up and move all go through calcRowColMotionEvent, which also commits on up; other
		// actions, such as cancel, reset the selection and return false.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_MOVE) {

			this.calcRowColMotionEvent(event);

		} else {
			DebugLog.d("Control", "Not Up, Down, Move : Event : " + event.toString());

			this.initEvent();
			return false;
		}

		return true;
	}

	/**
	 * Maps the pointer to counts, then acts on the action: down or hover enter sets the
	 * disallow-scroll flag, up commits or discards, and move updates the tooltip.
	 */
	private void calcRowColMotionEvent ( MotionEvent event ){

		int evtX = (int)event.getX();
		int evtY = (int)event.getY();

		// Each count defaults to the maximum, kept when the pointer lies past every item's leading
		// edge.
		int row = maxRowCount;
		int col = maxColCount;

		// Row is the number of rows whose top is at or above the pointer: with tops 0, 20 and 40
		// and y 25 the loop stops at i 2, so row is 2; above the first top it is 0.
		for ( int i=0; i < maxRowCount ; i++) {
			if ( evtY < skin.getTableRowColItemRect(this, i, 0).top ) {
				row = i;
				break;
			}
		}

		//RTL RowColCtrl width
		if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
			// In right-to-left layout columns are scanned from the last index down, and the first
			// one whose left edge lies left of the pointer gives maxColCount minus its index, so
			// maxColCount 5 and a match at i 3 give col 2.
			for ( int i=maxColCount-1; i >= 0 ; i--) {
				if ( evtX > skin.getTableRowColItemRect(this, 0, i).left ) {
					col = maxColCount - i;
					break;
				}
			}
		} else {
			// Left-to-right columns are counted like rows, using each column's left edge.
			for (int i = 0; i < maxColCount; i++) {
				if (evtX < skin.getTableRowColItemRect(this, 0, i).left) {
					col = i;
					break;
				}
			}
		}

		this.rowCount = row;
		this.colCount = col;

		int action = event.getAction();

		switch(action){
			// Down breaks out to the tooltip update below; the disallow-scroll flag set here is
			// cleared by initEvent.
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_HOVER_ENTER:
				ScrollManager.EnableDisallowScroll(true);
				break;

			case MotionEvent.ACTION_UP:
				// A lift with either count 0 commits nothing. A workspace item commits wherever
				// the finger lifts, other containers only inside the grid's bounding area; every
				// path ends in initEvent, and up returns before any tooltip update.
				if((row == 0) || (col == 0)){
					this.initEvent();
				} else if (getContainerType() == Attribute.ContainerType.WorkspaceItem) {
					touchedKeyboardFocus(this, true);

					if (this.getControlListener() != null && this.getCommand() != null) {
						playSoundEffect(SoundEffectConstants.CLICK);
						this.getControlListener().doActor(this.getCommand(), this);
					}
					this.initEvent();
				} else {
					if(isContainsInTableArea(evtX, evtY)) {
						touchedKeyboardFocus(this, true);

						if (this.getControlListener() != null && this.getCommand() != null) {
							playSoundEffect(SoundEffectConstants.CLICK);
							this.getControlListener().doActor(this.getCommand(), this);
						}
					}
					this.initEvent();
				}
				this.invalidate();
				return;

			case MotionEvent.ACTION_HOVER_MOVE:
			case MotionEvent.ACTION_MOVE:
				break;

			default:
				this.invalidate();
				return;
		}

		// The tooltip is refreshed with no delay only when the counts changed or it was hidden, so
		// a move within the same cell does not call onShow again.
		if(tooltipView.getRowCount() != row || tooltipView.getColumnCount() != col ||
				(tooltip != null && !tooltip.isShow())) {
			this.showToolTip(row, col, 0);
		}

		this.invalidate();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The tooltip content gets the same minimum width, so it spans the grid.
		int width = measureWidth(widthMeasureSpec);
		this.tooltipView.setMinimumWidth(width);

		int measuredWidth = width;
		int measuredHeight = measureHeight(heightMeasureSpec);

		setMeasuredDimension(measuredWidth, measuredHeight);
	}
	
	/**
	 * A click requested through accessibility is reported as not handled and skips the default
	 * click handling.
	 */
	@Override
	public boolean performAccessibilityAction(int action, Bundle arguments) {
		if(action == AccessibilityNodeInfo.ACTION_CLICK){
			return false;
		} else{
			return super.performAccessibilityAction(action, arguments);
		}
	}
	
	private void initTableRowColCtrl(){
		
		this.initLayoutParams();
		
		//Control Drawable을 초기화
		this.skin.initDrawTableRowColCtrl(this);
	}
	
	private void initLayoutParams(){
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(this.controlWidth, this.controlHeight);
		this.setLayoutParams(lp);
	}
	
	private void setDefaultValues(){
		this.controlWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.controlHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.setControlPadding(0, 0, 0, 0);
		this.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Bounding box from the first item's left and top to the last column's right and the last
	 * row's bottom; Rect.contains excludes the right and bottom edges.
	 */
	private boolean isContainsInTableArea(int x, int y){
		int left = skin.getTableRowColItemRect(this, 0, 0).left;
		int right = skin.getTableRowColItemRect(this, 0, this.maxColCount-1).right;
		int top = skin.getTableRowColItemRect(this, 0, 0).top;
		int bottom = skin.getTableRowColItemRect(this, this.maxRowCount-1, 0).bottom;

		Rect r = new Rect(left, top, right ,bottom);
		if(r.contains(x,y)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Without an exact size, width is the bottom-right item's right edge plus end padding, so 200
	 * plus 8 gives 208; an AT_MOST limit is not applied.
	 */
	private int measureWidth(int measureSpec){
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		
		if(specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.UNSPECIFIED){
			result = this.skin.getTableRowColItemRect(this, this.maxRowCount-1, this.maxColCount-1).right + this.getControlPaddingRight();
		}
		
		else if(specMode == MeasureSpec.EXACTLY){
			result = specSize;
		}
		
		return result;
	}
	
	/**
	 * Height follows the same rule, using the bottom-right item's bottom edge plus bottom padding.
	 */
	private int measureHeight(int measureSpec){
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		
		if(specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.UNSPECIFIED)
			result = skin.getTableRowColItemRect(this, this.maxRowCount-1, this.maxColCount-1).bottom + this.getControlPaddingBottom();
		
		else if(specMode == MeasureSpec.EXACTLY){
			result = specSize;
		}
		
		return result;
	}
	

	private ViewGroup.MarginLayoutParams getMargin(){
		return (ViewGroup.MarginLayoutParams)this.getLayoutParams();
	}

	@Override
	public void setPopupDismissed() {

	}

	@Override
	public void onTrimMemoryUiHidden() {

	}

	/**
	 * Tooltip content laid out horizontally: a leading spacer, a caption holding the row, "and"
	 * and column labels, then a trailing spacer.
	 */
	class ToolTipView extends Linear {
		private Label rowLabel;
		private Label columnLabel;
		private Label andLabel;
		private Linear captionLabel;
		
		private int row;
		private int column;
		
		public ToolTipView(Context context, ISkin skin) {
			super(context, skin);

			this.setVert(false);

			this.rowLabel = new Label(context, skin);
			this.rowLabel.setWillNotDraw(false);
			this.rowLabel.setContainerType(Attribute.ContainerType.ToolTip);
			this.columnLabel = new Label(context, skin);
			this.columnLabel.setWillNotDraw(false);
			this.columnLabel.setContainerType(Attribute.ContainerType.ToolTip);
			this.andLabel = new Label(context, skin);
			this.andLabel.setWillNotDraw(false);
			this.andLabel.setContainerType(Attribute.ContainerType.ToolTip);
			this.andLabel.setCaption(context.getResources().getString(R.string.IDS_COMMON_TABLE_AND));

			this.captionLabel = new Linear(context, skin);
			this.captionLabel.setVert(false);
			this.captionLabel.attachControl(rowLabel);
			this.captionLabel.attachControl(andLabel);
			this.captionLabel.attachControl(columnLabel);
			this.captionLabel.setGravity(Gravity.LEFT);

			Linear preSpace = new Linear(context, skin);
			preSpace.setVert(false);
			Linear postSpace = new Linear(context, skin);
			postSpace.setVert(false);

			this.attachControl(preSpace, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			this.attachControl(this.captionLabel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			this.attachControl(postSpace, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			this.setGravity(Gravity.CENTER_VERTICAL);
			
			// -1 never equals a real count, so the first setRowCount and setColumnCount always
			// write their captions.
			this.row = -1;
			this.column = -1;
		}
		
		public int getRowCount() {
			return this.row;
		}
		
		public void setRowCount(int value) {
			// Captions are rebuilt only when the value changes; Locale.US keeps the number in
			// ASCII digits.
			if(this.row == value)
				return;
			
			this.row = value;
			this.rowLabel.setCaption(String.format(Locale.US, "%d%s", this.row, this.getContext().getResources().getString(R.string.IDS_COMMON_TABLE_ROW)));
			this.rowLabel.invalidateView();
		}
		
		public int getColumnCount() {
			return this.column;
		}
		
		public void setColumnCount(int value) {
			if(this.column == value)
				return;

			this.column = value;
			this.columnLabel.setCaption(String.format(Locale.US, "%d%s", this.column, this.getContext().getResources().getString(R.string.IDS_COMMON_TABLE_COLUMN)));
			this.columnLabel.invalidateView();
		}
		
		@Override
		public void invalidateView() {
			super.invalidateView();
		}
		
		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			
			// The caption is measured again at exactly this view's full measured width.
			this.captionLabel.measure(MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), MeasureSpec.EXACTLY), heightMeasureSpec);
		}
		
		@Override
		public void destroy(){
			super.destroy();
			
			if(this.rowLabel != null){
				this.rowLabel.destroy();
				this.rowLabel = null;
			}
			
			if(this.andLabel != null){
				this.andLabel.destroy();
				this.andLabel = null;
			}
			
			if(this.columnLabel != null){
				this.columnLabel.destroy();
				this.columnLabel = null;
			}
			
			if(this.captionLabel != null){				
				this.captionLabel = null;
			}
		}
	}
	
	/**
	 * Shared reset for every path: hides the tooltip, returns to 0/0, and clears the
	 * disallow-scroll flag only if it is set.
	 */
	private void initEvent(){
		if(this.tooltip != null)
			this.tooltip.onHide();
		
		this.rowCount = 0;
		this.colCount = 0;
				
		if(ScrollManager.IsEnableDisallowScroll()) {
			ScrollManager.EnableDisallowScroll(false);
		}
	}
	
	private boolean isInitRowCol(){
		return (this.rowCount == 0 && this.colCount == 0) ? true : false;
	}
	
	/**
	 * Labels are updated before the zero check, so they follow the latest counts even while
	 * hidden; a 0 on either axis hides any visible tooltip and returns.
	 */
	private void showToolTip(int row, int column, int delay) {
		if(this.tooltipView == null) {
			return;
		}
		
		this.tooltipView.setRowCount(row);
		this.tooltipView.setColumnCount(column);
		
		if(row == 0 || column == 0) {
			if(this.tooltip != null && this.tooltip.isShow()) {
				this.hideToolTip();
			}
			
			return;
		}
		
		// Created on first use and kept; right-to-left handling is turned off again on every show.
		if(this.tooltip == null) {
			this.tooltip = new ToolTip(this, false);
			this.tooltip.setContent(this.tooltipView);
		}
		
		this.tooltipView.invalidateView();
		this.tooltip.setIgnoreRTL(true);
		this.tooltip.onShow(delay);
	}

	/**
	 * 툴팁 숨기기
	 */
	private void hideToolTip() {
		if(this.tooltip != null) {
			this.tooltip.onHide();
		}
	}
}
