/*
 * A single-line edit box that lets the user pick a cell range through the native HclPickRangeEdit,
 * which calls back through PickRangeListener to read and replace the text and selection. Focus
 * drives the picking: gaining focus selects the text and starts picking, and losing it ends
 * picking and re-enables the sheet tabs. setPickRangeText merges picked text into the box
 * according to the option bits, and mRefSelStart and mRefSelEnd hold the range to replace next.
 * Touch and key handlers turn the soft keyboard and cursor off and on.
 */
package com.lordedor.office.hcell.editor.hcelllib.control;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hcell.HclPickRangeEdit;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class PickRangeEdit extends Edit implements HclPickRangeEdit.PickRangeListener {
	private static final String TAG = "PickRangeEdit";

	private static final int TEXTSIZE = 23;
	public HclPickRangeEdit hclPickRangeEdit = null;
	/**
	 * The reference range stays -1 until the first focus or an F4 press sets it.
	 */
	private int mRefSelStart = -1;
	private int mRefSelEnd = -1;
	private Boolean mFirstFocus = true;
	private ISkin skin;
	private GestureDetector gestureDetector;
	private PickRangeEdit.GestureListener gestureListener;
	private boolean isCursorVisible = false;

	public PickRangeEdit(Context context, ISkin skin) {
		super(context, skin);
		this.skin = skin;
		init();
	}

	public void init(){

		hclPickRangeEdit = new HclPickRangeEdit();
		// The frame activity must be an HCell with its view layout built, because its app object
		// initialises the native side before this box is registered as listener.
		HCell HCell = (HCell) FrameEngine.getInstance().getFrameActivity();

		hclPickRangeEdit.initAppNative(HCell.mHclViewLayout.app);

		hclPickRangeEdit.setNativeListener(this);
		setSingleLine(true);
		setEditable(true);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, skin.getSize(SizeInfo.Type.EditTextSize));
		setTypeface(null, Typeface.NORMAL);
		setAllowOutsideTouch(true);

		setGestureListener();
	}

	@Override
	public void destroy(){
		if( hclPickRangeEdit != null ){
			hclPickRangeEdit.destroy();
			hclPickRangeEdit = null;
		}
	}

	public void setmOption(int mOption){
		if( hclPickRangeEdit != null ){
			hclPickRangeEdit.setmOption(mOption);
		}
	}

	public int getmOption(){
		if( hclPickRangeEdit != null ){
			return hclPickRangeEdit.getmOption();
		}
		// Returns 0 once destroy has released the native object.
		return 0;
	}

	@Override
	public boolean isAvailable() {
		return this.isEnabled();
	}

	@Override
	public String getPickRangeText() {
		return this.getText().toString();
	}

	@Override
	public void setPickRangeText(String text) {
		int selStart = getSelStart();
		int selEnd = getSelEnd();

		String origin = getPickRangeText();

		// With no selection and option bit 2 clear, the whole text is replaced; with bit 2 set,
		// the new text is appended at the end.
		if (selStart < 0 && (hclPickRangeEdit.getmOption() & 2) != 2) {
			selStart = 0;
			selEnd = getPickRangeText().length();

		}else if(selStart < 0){
			selStart = origin.length();
			selEnd = selStart;
		}else if(selStart == selEnd && selEnd == mRefSelEnd){
			selStart = mRefSelStart;
		}

		// With option bit 1 and a start at 0, the old text is dropped: origin becomes "=" and the
		// clamp below cuts selEnd to 1, so picking "A1:B2" gives "=A1:B2".
		if (selStart == 0 && (hclPickRangeEdit.getmOption() & 1) == 1){
			// 수식 시작 기호로 대체
			origin = "=";
			selStart++;
			selEnd++;
		}else if(selStart > 0 && (hclPickRangeEdit.getmOption() & 2) == 2){

			char[] arrOpp = new char[] {'+' , '-', '%', '*', '/', '^', '&', '<', '=', '>', ' ', ',', ':', '(', '!'};
			char origin_preChar = getPickRangeText().charAt(selStart-1);

			// 앞 문자가 연산자가 아니면 "+"를 붙인다
			boolean isOpp = true;
			for(int i = 0; i < 15; i++){
				if(arrOpp[i] == origin_preChar){
					isOpp = false;
					break;
				}
			}
			if(isOpp){
				String select_text = origin.substring(selStart, selEnd);
				if (select_text.length() == 0) {
					// "+" is inserted at the caret only for an empty selection, and only then do
					// the indexes shift. Example: "SUM" with the caret at 3 and text "C3" gives "SUM+C3".
					origin = origin.substring(0, selStart) + "+" + origin.substring(selStart);
					selStart++;
					selEnd++;
				}
			}
		}

		// Keeps both indexes inside origin after it was shortened to "=".
		if(selEnd > origin.length()){
			selEnd = origin.length();
			if(selStart > selEnd){
				selStart = selEnd;
			}
		}

		// The selection, or the caret when nothing is selected, takes the text; what follows stays.
		origin = origin.substring(0, selStart) + text + origin.substring(selEnd);

		int insertStart = selStart;

		setText(origin);

		selectAll();

		selStart = getSelStart();
		selEnd = getSelEnd();

		if (selStart != selEnd) {
			setSelection(selEnd, selEnd);
		}

		// The inserted text starts at insertStart, so this selects just the inserted text.
		setSelection(insertStart, insertStart + text.length());
	}

	@Override
	public int getSelStart() {
		return this.getSelectionStart();
	}

	@Override
	public int getSelEnd() {
		return this.getSelectionEnd();
	}

	@Override
	public void setFocus() {
		this.setFocusable(true);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		Log.d(TAG, "onFocusChanged:" + String.valueOf(focused));

		if(hclPickRangeEdit != null){

			HCell HCell = (HCell) FrameEngine.getInstance().getFrameActivity();

			if(focused){

				if( mFirstFocus == true ){

					// On the first focus only, unless the option is exactly 2, the whole text
					// becomes both the selection and the reference range.
					if( hclPickRangeEdit.getmOption() != 2
							|| hclPickRangeEdit.getmOption() == 16 ){

						mRefSelStart = 0;
						mRefSelEnd = getText().length();

						setSelection(mRefSelStart, mRefSelEnd);
					}


					mFirstFocus = false;

				}

				// Every focus gain selects all text before picking starts.
				selectAll();

				if( (hclPickRangeEdit.getmOption() & 8 ) == 8)
				{
					// 탭 비활성화
					HCell.mHclViewLayout.getTabView().setEnabledAll(false);
				}

				// Picking starts here and ends in the focus-loss branch, so the native side picks
				// only while this box has focus.
				hclPickRangeEdit.startPickRange();
				hclPickRangeEdit.updatePickRange();
			} else {
				hclPickRangeEdit.endPickRange();

				// Tabs are re-enabled on any focus loss, whether or not bit 8 disabled them; the
				// null checks cover a layout that is already gone.
				if( HCell != null && HCell.mHclViewLayout != null && HCell.mHclViewLayout.getTabView() != null)
					HCell.mHclViewLayout.getTabView().setEnabledAll(true);
			}

		}
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key press first restores the text input type and cursor.
		if (!isCursorVisible) {
			visibleCursor();
		}

		switch (keyCode) {
		case KeyEvent.KEYCODE_F4:
			Toast.makeText(getContext(), "F4키 이벤트 들어왔다.", Toast.LENGTH_LONG).show();

			if (hasFocus()) {
				// When focused, the current selection becomes the reference range that
				// changeAbsRel rewrites; otherwise the last stored reference is used.
				mRefSelStart = getSelectionStart();
				mRefSelEnd = getSelectionEnd();
			}

			if(hclPickRangeEdit != null){
				setText(hclPickRangeEdit.changeAbsRel(mRefSelStart, mRefSelEnd));
			}

			selectAll();
			break;
		default:
			break;
		}

		// Every key, F4 included, is still passed on to the base class.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The gesture detector sees every event, but its result is ignored and the base class
		// decides the return value.
		gestureDetector.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}

	public void setGestureListener()
	{
		gestureDetector = new GestureDetector( getContext(), new PickRangeEdit.GestureListener());
	}


	public void visibleCursor() {
		// Text input without suggestions, so the soft keyboard can show again after onDown
		// switched to TYPE_NULL.
		setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		if (this.getPickRangeText().length() == 0) {
			setText(getPickRangeText());
		}
		isCursorVisible = true;
	}

	final class GestureListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public final boolean onDown(MotionEvent e)
		{
			Log.d(TAG,"onDown  " + hasFocus());
			// A tap on the box while it has focus leaves the keyboard alone.
			if(hasFocus())
			{
				Log.d(TAG,"onDown  " + hasFocus());
				return false;
			}

			isCursorVisible = false;

			if (isCursorVisible) {
				isCursorVisible = false;
			} else {
				// TYPE_NULL together with hiding the keyboard lets an unfocused box be tapped
				// without the soft keyboard showing.
				setInputType(InputType.TYPE_NULL);

				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(getWindowToken(), 0);
				}
			}
			return false;
		}

		@Override
		public final boolean onDoubleTap(MotionEvent e)
		{
			// 더블 탭 시 커서 활성화
			Log.d(TAG,"onDoubleTap");
			// A double tap restores text input and the cursor.
			visibleCursor();
			return false;
		}
	}

}
