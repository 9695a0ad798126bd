/*
 * A single grid cell built on EditText. It stays read-only (input type TYPE_NULL) until a touch or
 * a typed key puts it into edit mode. Entering edit mode records the current text in preValue,
 * picks a signed-decimal input type for normal cells or a text input type for title cells,
 * requests focus and shows the soft keyboard. Enter or Escape leaves edit mode, and Escape first
 * restores preValue. The isFocusedView flag is the edit-mode state that dispatchKeyEvent,
 * onKeyPreIme and keyboardProc all read. Backgrounds are built from the skin as focused and
 * unfocused fill-and-stroke rectangles, and most IControl methods forward to View methods or store
 * values in fields.
 */
package com.lordedor.androidpc.common.control.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.InputType;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport.KeyType;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Attribute.ClosePopupByActor;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.data.Attribute.HorizAlign;
import com.lordedor.androidpc.common.control.data.Attribute.VertAlign;
import com.lordedor.androidpc.common.control.data.Attribute.Visible;
import com.lordedor.androidpc.common.control.data.MultiHashKey;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.DebugLog;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import static com.lordedor.androidpc.common.control.skin.SizeInfo.Type.GridControlCellPaddingBottom;
import static com.lordedor.androidpc.common.control.skin.SizeInfo.Type.GridControlCellPaddingLeft;
import static com.lordedor.androidpc.common.control.skin.SizeInfo.Type.GridControlCellPaddingRight;
import static com.lordedor.androidpc.common.control.skin.SizeInfo.Type.GridControlCellPaddingTop;
import static com.lordedor.androidpc.common.control.skin.SizeInfo.Type.GridControlCellStrokeWidth;
import static com.lordedor.androidpc.common.control.skin.SizeInfo.Type.GridControlFontSize;
import static com.lordedor.androidpc.common.control.skin.SizeInfo.Type.GridControllCellFocusStrkoeWidth;

/**
 * GridControl.ICellData is served by getType and getKey, while getColIndex and getRowIndex return
 * 0 for every cell.
 */
public class GridControlInView extends EditText implements IControl,
		GridControl.ICellData {

	/**
	 * Cell kinds stored in mViewType. Building the background disables an empty cell and makes it
	 * unfocusable, normal cells edit numbers, and title cells edit free text.
	 */
	public final static int TYPE_EMPTY_VIEW = 0; // 비어있는 셀
	public final static int TYPE_NORMAL_VIEW = 1;
	public final static int TYPE_TITLE_VIEW = 2;

	private ChildElements childElements;
	private IView parent;
	/**
	 * Null until makeGridControlData builds it from a type and a row.
	 */
	private MultiHashKey mGridControlData = null;
	private int controlWidth;
	private int controlHeight;
	/**
	 * Vertical and horizontal alignment are OR-ed together into the LinearLayout gravity whenever
	 * either one changes.
	 */
	private int vertAlign = VertAlign.Top.getValue();
	private int horizAlign = HorizAlign.Left.getValue();
	private ContainerType containerType;
	private String command;
	private IUpdater updater;
	private IMnemonic mnemonic;
	private IControlListener controlListener;
	private IFrameListener frameListener;
	private IOwnerDraw ownerDraw;
	private int mViewType = TYPE_NORMAL_VIEW;
	/**
	 * Returned by getKey for ICellData; it is only stored here.
	 */
	private int mKey;
	/**
	 * Armed by setEditable. When it is set, the next setFocused(true) snapshots the text and
	 * enters edit mode.
	 */
	private boolean mIsEditing = false;
	/**
	 * Keyboard-navigation focus of the IControl tree, kept apart from Android view focus and read
	 * by getKeyboardFocus.
	 */
	private boolean focus;
	/**
	 * Edit-mode flag. While false, keys start an edit through nonFocusedKeyDown. While true, arrow
	 * keys move the caret and Enter or Escape end the edit.
	 */
	private boolean isFocusedView = false;
	private int mColorTable = 0;
	/**
	 * Text captured when an edit starts, put back by Escape.
	 */
	private String preValue = null;
	/**
	 * Zero means use the skin font size. Any other value overrides it when the skin is applied.
	 */
	private int mFontSize = 0;
	/**
	 * When set, touches are acted on only by the cell this listener reports as the last
	 * focused-completed cell.
	 */
	private GridControl.IGridControl gridControlListener = null;
	private ClosePopupByActor closePopupByActor = ClosePopupByActor.All;
	private boolean doNotCareRtlLayout = false;
	private boolean needReloadRtlImage = false;
	private ISkin skin;
	private Context mContext;
	/**
	 * Receives the result code of showSoftInput. onKeyPreIme resets it to -1 when Back is
	 * released.
	 */
	private IMMResult mImmResult = new IMMResult(); // 소프트키 입력창을 제어하기 위해 이벤트를 받도록 한다.

	/**
	 * Called at the start of onFocusChanged, before this cell updates its edit state or calls the
	 * EditText handler.
	 */
	public interface OnFocusedCompleteListener {
		void onFocusedComplete(View v, boolean focus);
	}

	private OnFocusedCompleteListener onFocusedCompleteListener = null;

	/**
	 * Because the Handler passed to the super constructor is null, onReceiveResult runs on the
	 * thread that delivers the result instead of being posted to a looper.
	 */
	class IMMResult extends ResultReceiver {
		/**
		 * -1 until the input method reports a result code.
		 */
		private int result = -1;

		public IMMResult() {
			super(null);
		}

		@Override
		public void onReceiveResult(int r, Bundle data) {
			result = r;
		}

		public int getResult() {
			return result;
		}

		public void setResult(int result) {
			this.result = result;
		}
	}

	public void setColorTable(int index) {
		mColorTable = index;
	}

	/**
	 * Order matters here. setDefault sets TYPE_NULL and single-line behaviour first, and
	 * initLayoutParams reads the controlWidth and controlHeight that setDefaultValues assigns just
	 * before it.
	 */
	public GridControlInView(Context context, ISkin skin) {
		super(context);

		mContext = context;
		this.skin = skin;

		setDefault();
		setDefaultValues();
		initLayoutParams();
		// The caret stays hidden until an edit starts.
		setCursorVisible(false);
	}

	public void setKey(int key) {
		mKey = key;
	}

	/**
	 * 포커스 변경 시 통지받을 리스너를 설정한다.
	 */
	public void setOnFocusedCompleteListener(OnFocusedCompleteListener listener) {
		onFocusedCompleteListener = listener;
	}

	/**
	 * On focus loss, setFocused(false) clears mIsEditing only if the cell was editing, and then
	 * the cursor and isFocusedView are cleared in every case. On focus gain, edit mode starts only
	 * if setEditable armed it.
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		if (null != onFocusedCompleteListener) {
			onFocusedCompleteListener.onFocusedComplete(this, focused);
		}

		if (!focused) {
			setFocused(false);
			setCursorVisible(false);
			isFocusedView = false;
		} else {
			setFocused(true);
		}
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

	/**
	 * The size comes only from the measure specs and the skin's minimum cell size, not from the
	 * text. Measuring also updates controlWidth and controlHeight.
	 */
	@Override
	protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
		setMeasuredDimension(
				measureWidth(pWidthMeasureSpec),
				measureHeight(pHeightMeasureSpec));
	}

	@Override
	public boolean performAccessibilityAction(int action, Bundle arguments) {
		// A click requested through accessibility is reported as not handled, so it cannot start
		// editing the cell. All other actions go to EditText.
		if (action == AccessibilityNodeInfo.ACTION_CLICK) {
			return false;
		}
		return super.performAccessibilityAction(action, arguments);
	}

	/**
	 * Runs the two-argument constructor first, then applies the skin text settings, the state
	 * backgrounds for this type and the IME options. Title cells suppress the accessory action,
	 * the extract UI and fullscreen, and also pass private IME options. Other cells only suppress
	 * the extract UI.
	 */
	public GridControlInView(Context context, ISkin skin, int viewType) {
		this(context, skin);
		mViewType = viewType;
		setGridControlInViewSkin(skin);
		setBackground(mViewType, true);
		if (mViewType == TYPE_TITLE_VIEW) {
			setImeOptions(EditorInfo.IME_FLAG_NO_ACCESSORY_ACTION | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NONE);
			setPrivateImeOptions("disableEmoticonInput=true;symbol=false;inputType=filename");
		} else {
			setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI); // IME 전체 화면 처리를 막는다.
		}
	}

	/**
	 * 색상 설정
	 */
	private int[] getNormalBackground(int type, ISkin skin, boolean isNormal) {
		int[] normalBg = new int[] { 0, 0, 0 };
		switch (type) {
		case GridControlInView.TYPE_EMPTY_VIEW:
			setEnabled(false);
			setFocusable(false);
			setSelected(false);
			// fall through
		case GridControlInView.TYPE_TITLE_VIEW:
			normalBg[0] = skin.getColorInfo().getGridCtrlStrokeColor();
			normalBg[1] = skin.getSize(GridControlCellStrokeWidth);
			if (isNormal) {
				normalBg[2] = skin.getColorInfo().getGridCtrlTitleBackGroundColor();
			} else {
				normalBg[2] = skin.getColorInfo().getGridCtrlTitleSelectBackGroundColor();
			}
			break;

		case GridControlInView.TYPE_NORMAL_VIEW:
			normalBg[0] = skin.getColorInfo().getGridCtrlStrokeColor();
			normalBg[1] = skin.getSize(GridControlCellStrokeWidth);
			if (isNormal) {
				normalBg[2] = skin.getColorInfo().getGridCtrlBackGroundColor();
			} else {
				normalBg[2] = skin.getColorInfo().getGridCtrlFocusBackGroundColor();
			}
			break;
		default:
			break;
		}

		return normalBg;
	}

	/**
	 * Same three-slot layout for the focused state. Normal cells use the focus stroke colour, the
	 * focus stroke width and the select fill. Title and empty cells keep the ordinary stroke and
	 * use the title focus fill.
	 */
	private int[] getFocusBackground(int type, ISkin skin) {
		int[] focusBg = new int[] { 0, 0, 0 };
		switch (type) {
		case GridControlInView.TYPE_EMPTY_VIEW:
			setEnabled(false);
			setFocusable(false);
			setSelected(false);
			// fall through
		case GridControlInView.TYPE_TITLE_VIEW:
			focusBg[0] = skin.getColorInfo().getGridCtrlStrokeColor();
			focusBg[1] = skin.getSize(GridControlCellStrokeWidth);

			focusBg[2] = skin.getColorInfo().getGridCtrlTitleFocusBackGroundColor();
			break;
		case GridControlInView.TYPE_NORMAL_VIEW:
			focusBg[0] = skin.getColorInfo().getGridCtrlFocusStrokeColor();
			focusBg[1] = skin.getSize(GridControllCellFocusStrkoeWidth);

			focusBg[2] = skin.getColorInfo().getGridCtrlSelectBackGroundColor();
			break;
		default:
			break;
		}

		return focusBg;
	}

	public void setEditable(boolean mEdit) {
		// Arms edit mode for the next setFocused(true). setFocused(false) clears it again, but
		// only once the cell has actually been editing.
		mIsEditing = true;
	}

	public boolean getEditable() {
		// keyboardProc relies on this to decide whether the cell keeps arrow, Enter and Esc keys
		// for itself.
		return isFocusedView ;
	}

	public void setFocused(boolean focus) {
		// Gaining focus enters edit mode only if armed, snapshotting the text for Escape. Losing
		// focus clears both flags only if edit mode was on.
		if (focus) {
			if (mIsEditing) {
				this.preValue = getText().toString();
				isFocusedView = true;
			}
		} else{
			if (isFocusedView) {
				mIsEditing = false;
				isFocusedView = false;
			}
		}
	}

	public void setTextSize(int fontSize) {
		mFontSize = fontSize;
		// Unit 0 means the size is in pixels. Because mFontSize is stored, later skin application
		// keeps this size instead of the skin default.
		super.setTextSize(0, fontSize);// TypedValue.COMPLEX_UNIT_PX
	}

	/**********************************************************************
	 * Show Virtual KeyPad
	 **********************************************************************/
	public void setVisibleInputMethod(boolean isShow) {
		// 키보드 설정 상태가 0이 아니면 소프트키를 띄우지 않는다.
		if (frameListener != null && frameListener.getConfigKeyboardState() != 0) {
			// A nonzero keyboard configuration state from the frame listener blocks both showing
			// and hiding. Without a frame listener the soft keyboard is always handled.
			return;
		}

		InputMethodManager ime = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (ime == null) {
			return;
		}

		if (isShow) {
			// The input method is told the view was clicked before it is asked to show, and
			// mImmResult collects the result code of the show request.
			ime.viewClicked(this);
			ime.showSoftInput(this, 0, mImmResult);
		} else {
			// Hiding works through this view's window token, not through the view itself.
			ime.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}

	/**
	 * 개별 셀 DATA확인용
	 */
	public MultiHashKey getGridControlData() {
		// Null until makeGridControlData has been called.
		return mGridControlData;
	}

	/**
	 * 개별 셀 DATA확인용
	 */
	public void makeGridControlData(int type, int row) {
		mGridControlData = new MultiHashKey(type, row);
	}

	/**
	 * Set background to view included selector.
	 */
	public void setBackground(int type, boolean isNomal) {

		// Both colour sets are resolved from the skin for the cell type. For an empty cell,
		// resolving them also disables it, makes it unfocusable and clears its selected state.
		int[] normal = getNormalBackground(type, skin, isNomal);
		int[] focus = getFocusBackground(type, skin);
		StateListDrawable states = getStateListDrawable(normal, focus);

		// Setting background
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			// setBackground(Drawable) only exists from API 16, so older platforms use the
			// deprecated setter.
			setBackgroundDrawable(states);
		} else {
			setBackground(states);
		}
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		// Touches on any other cell get only default EditText handling. Without a grid listener
		// every touch goes through the edit path below.
		if (gridControlListener != null && gridControlListener.getLastFocusedCompletedCell() != this) {
			// 마지막으로 포커스된 셀이 아니면 기본 처리만 한다.
			return super.dispatchTouchEvent(event);
		}

		if (frameListener != null) { // 키보드 설정 상태에 따라 소프트키(가상키보드) 표시 여부를 설정함
			if (frameListener.getConfigKeyboardState() != 0) {
				// Turns showSoftInputOnFocus off or on through reflection, so a focus change alone
				// shows the keyboard only when the keyboard configuration state is 0.
				setShowSoftKeyboardOnFocus(this, false);
			} else {
				setShowSoftKeyboardOnFocus(this, true);
			}
		}

		int action = event.getAction();
		switch (action) {
		// A finger release starts editing. The raw action is compared, so pointer events with an
		// index in the action never match.
		case MotionEvent.ACTION_UP:
			// Snapshot taken before anything changes, so Escape can put back exactly this text.
			preValue = getText().toString();
			isFocusedView = true;

			// Leaving TYPE_NULL is what makes the cell editable. Normal cells accept signed
			// decimals such as -1.5, and other cells take capitalised text without suggestions.
			if(mViewType == TYPE_NORMAL_VIEW) {
				setInputType(InputType.TYPE_CLASS_NUMBER
						+ InputType.TYPE_NUMBER_FLAG_SIGNED
						+ InputType.TYPE_NUMBER_FLAG_DECIMAL);
			} else {
				setInputType(InputType.TYPE_CLASS_TEXT
						+ InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
						+ InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				setImeOptions(EditorInfo.IME_FLAG_NO_ACCESSORY_ACTION | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NONE);
				setPrivateImeOptions("disableEmoticonInput=true;symbol=false;inputType=filename");
			}
			// Focus is requested before showing the keyboard because the input method only shows
			// for the view that holds input focus.
			requestFocus();
			setCursorVisible(true);
			setVisibleInputMethod(true);

			// Claims keyboard focus for this cell and reports it up the parent chain.
			touchedKeyboardFocus(this, true);
			break;
		}
		// The touch still reaches EditText, so the caret is placed where the finger lifted.
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		int keyCode = event.getKeyCode();

		if ((action == KeyEvent.ACTION_DOWN) || (action == KeyEvent.ACTION_UP)) {

			if (isFocusedView == false) {
				// Outside edit mode, key presses and releases never reach EditText.
				// nonFocusedKeyDown always returns false, and it writes any typed character into
				// the text itself.
				return nonFocusedKeyDown(event);
			}

			if ((action == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
				// Releasing Left while all text is selected collapses the caret to the start.
				// Otherwise it moves the caret one step left, for example "123" with the caret at
				// 2 moves to 1.
				if ((getSelectionStart() == 0) && getSelectionEnd() == getText().toString().length()) {
					setSelection(0);
				} else if (getSelectionStart() > 0) {
					setSelection(getSelectionStart() - 1);
				}
			}else if ((action == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
				// Releasing Right while all text is selected moves the caret to the end, for
				// example 3 for "123". Otherwise it steps one position right unless the caret is
				// already at the end.
				if (getSelectionStart() == 0 && getSelectionEnd() == getText().toString().length()) {
					setSelection(getText().toString().length());
				} else if (getSelectionStart() < getText().toString().length()) {
					setSelection(getSelectionStart() + 1);
				}
			}else if((action == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
				// Releasing Up stops typing: input type back to TYPE_NULL, caret and soft keyboard
				// hidden. isFocusedView is left set here.
				setInputType(InputType.TYPE_NULL);
				setCursorVisible(false);
				setSelected(false);
				setVisibleInputMethod(false);
			}else if(_isNaviKey(keyCode)) {
				return true; // 편집 중 방향키는 소비한다.
			}else if ((action == KeyEvent.ACTION_UP) && ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_ESCAPE))) {
				// Enter or Escape released ends the edit. Escape first restores the text captured
				// when the edit began. Returning false without calling EditText keeps the release
				// from reaching it.
				if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
					this.setText(preValue);
				}
				setInputType(InputType.TYPE_NULL);
				setCursorVisible(false);
				setSelected(false);
				setVisibleInputMethod(false);

				// 편집 종료
				if (isFocusedView) {
					isFocusedView = false;
				}
				return false;
			}
		}

		// Non-press actions, and keys with no special case above while editing, get normal
		// EditText handling.
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {

		// 소프트키 입력창을 제어하기 위해 이벤트를 받도록 한다.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
			// Back released: the stored IME result is reset, and returning false lets the input
			// method close as usual.
			mImmResult.setResult(-1);
			return false;
		}

		if(_isNaviKey(keyCode)) {
			// Outside edit mode all four arrows are consumed, so D-pad navigation cannot move
			// focus away from the cell.
			if(isFocusedView == false) {
				switch(keyCode) {
					case KeyEvent.KEYCODE_DPAD_LEFT:
					case KeyEvent.KEYCODE_DPAD_RIGHT:
					case KeyEvent.KEYCODE_DPAD_UP:
					case KeyEvent.KEYCODE_DPAD_DOWN:
						return true; // focus 이동 방지
					default:
						return false;
				}
			}
			else if((event.getAction() == KeyEvent.ACTION_UP) && ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) || (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT))) {
				return true; // the press already moved the caret
			}
			else if((event.getAction() == KeyEvent.ACTION_DOWN)) {
				// Presses move the caret directly here, before the input method sees them.
				int startIndex = getSelectionStart();
				int endIndex = getSelectionEnd();
				// When the whole text is selected, Right collapses the caret to the end and Left
				// to the start. Up and Down presses fall through to return false in this case.
				if((getText().length() == endIndex) && (startIndex == 0)){
					if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
						setSelection(endIndex);
						return true;
					} else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
						setSelection(startIndex);
						return true;
					}
				} else {
					// Otherwise the caret moves by one from the selection end (Right) or start
					// (Left), staying within the text. For example, "45" with the caret at 2 stays
					// at 2, and the key is still consumed.
					if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
						if(endIndex < getText().length()) {
							setSelection(endIndex + 1);
						}
						return true;
					} else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
						if(startIndex > 0) {
							setSelection(startIndex - 1);
						}
						return true;
					} else if((keyCode == KeyEvent.KEYCODE_DPAD_UP) || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) { // 편집 상태일 때 위/아래 방향키 이동 차단
						return true;
					}
				}
			}
		}
		// Everything else goes on to the input method.
		return false;
	}

	/**
	 * The fill is layer 0 and the stroke layer 1, so the outline is drawn on top of the fill.
	 */
	private LayerDrawable getFillAndStrokeLayerDrawable(int stroke, int strokeWidth, int fill) {
		ShapeDrawable drawableStroke = new ShapeDrawable(new RectShape());
		ShapeDrawable drawableFill = new ShapeDrawable(new RectShape());
		Drawable[] layerDrawables = new Drawable[2];

		Paint strkeStyle = drawableStroke.getPaint();
		strkeStyle.setStyle(Style.STROKE);
		strkeStyle.setColor(stroke);
		strkeStyle.setStrokeWidth(strokeWidth);

		Paint goalFill = drawableFill.getPaint();
		goalFill.setStyle(Style.FILL);
		goalFill.setColor(fill);

		layerDrawables[0] = drawableFill;
		layerDrawables[1] = drawableStroke;
		LayerDrawable layerDrawable = new LayerDrawable(layerDrawables);
		return layerDrawable;
	}

	private StateListDrawable getStateListDrawable(int[] normal, int[] focus) {
		StateListDrawable states = new StateListDrawable();
		LayerDrawable normalDrawable = getFillAndStrokeLayerDrawable(normal[0], normal[1], normal[2]);
		LayerDrawable focusDrawable = getFillAndStrokeLayerDrawable(focus[0], focus[1], focus[2]);
		// The first matching state wins, and the empty state set matches anything. The focused
		// entry must therefore come first or it would never be shown.
		states.addState(new int[] { android.R.attr.state_focused }, focusDrawable);
		states.addState(new int[] {}, normalDrawable);
		return states;
	}

	private void setGridControlInViewSkin(ISkin skin) {

		setTextColor(skin.getColorInfo().getGridCtrlTextColor());
		// Uses a font size already set through setTextSize(int) if one exists, otherwise the skin
		// size.
		setTextSize(mFontSize == 0 ? skin.getSize(GridControlFontSize) : mFontSize);

		setControlPadding(skin.getSize(GridControlCellPaddingLeft),
						  skin.getSize(GridControlCellPaddingTop),
						  skin.getSize(GridControlCellPaddingRight),
						  skin.getSize(GridControlCellPaddingBottom));
	}

	private void setDefault() {
		// Single centred line, ellipsised at the end. TYPE_NULL at the end keeps the cell
		// read-only until an edit starts.
		setGravity(Gravity.CENTER);
		setEllipsize(TruncateAt.END);

		setMaxLines(1);
		setSingleLine();
		setHorizontallyScrolling(true);
		setImeOptions(EditorInfo.IME_ACTION_DONE);
		setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Done only hides the caret. Returning false lets EditText run its default Done
				// handling as well.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					setCursorVisible(false);
				}
				return false;
			}
		});

		setInputType(InputType.TYPE_NULL);
	}

	private void setDefaultValues() {

		// WRAP_CONTENT is stored as the initial size; onMeasure later overwrites both fields with
		// measured pixels.
		controlWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
		controlHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

		// Padding is relative (start and end), which matches the start and end values the padding
		// getters return.
		setControlPadding(skin.getSize(GridControlCellPaddingLeft),
				  		  skin.getSize(GridControlCellPaddingTop),
				  		  skin.getSize(GridControlCellPaddingRight),
				  		  skin.getSize(GridControlCellPaddingBottom));

		setVisibility(View.VISIBLE);
	}

	private MarginLayoutParams getMargin() {
		// Needs MarginLayoutParams from the parent. Without layout params, the margin getters and
		// setter fail.
		return (MarginLayoutParams) this.getLayoutParams();
	}

	/**
	 * EXACTLY uses the spec size. AT_MOST takes the smaller of the skin minimum and the spec, for
	 * example minimum 120 and spec 100 give 100. UNSPECIFIED uses the skin minimum.
	 */
	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (specMode) {
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		case MeasureSpec.AT_MOST:
			result = Math.min(skin.getGridControlInViewMinSize(this).getWidth(),	specSize);
			break;
		case MeasureSpec.UNSPECIFIED:
			result = skin.getGridControlInViewMinSize(this).getWidth();
			break;
		}

		setControlWidth(result);

		return result;
	}

	/**
	 * Same rule as measureWidth applied to height. For example, AT_MOST 40 with a skin minimum of
	 * 48 gives 40.
	 */
	private int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (specMode) {
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		case MeasureSpec.AT_MOST:
			result = Math.min(skin.getGridControlInViewMinSize(this).getHeight(),
							  specSize);
			break;
		case MeasureSpec.UNSPECIFIED:
			result = skin.getGridControlInViewMinSize(this).getHeight();
			break;
		}

		setControlHeight(result);

		return result;
	}

	private void initLayoutParams() {
		// Applies whatever controlWidth and controlHeight hold at this point.
		setWidth(controlWidth);
		setHeight(controlHeight);
	}

	private void setShowSoftKeyboardOnFocus(EditText edt, boolean isShow) {
		try {
			Class<?>[] params = new Class[1];
			params[0] = boolean.class;

			String editWholeClassName = "android.widget.TextView";
			Class<?> callClass = Class.forName(editWholeClassName);
			// Looked up on TextView by reflection, so platforms without the method only log a
			// message and the earlier keyboard-on-focus setting stays as it was.
			java.lang.reflect.Method setShowSoftInputOnFocusMethod = callClass.getMethod("setShowSoftInputOnFocus", params);
			setShowSoftInputOnFocusMethod.invoke(edt, isShow);
		} catch (NoSuchMethodException nsme) {
			DebugLog.d("Control", "Edit - NoSuchMethodException " + nsme.getMessage());
		} catch (ClassNotFoundException cnfe) {
			DebugLog.d("Control", "Edit - ClassNotFoundException " + cnfe.getMessage());
		} catch (IllegalArgumentException e) {
			DebugLog.d("Control", "Edit - IllegalArgumentException " + e.getMessage());
		} catch (IllegalAccessException e) {
			DebugLog.d("Control", "Edit - IllegalAccessException " + e.getMessage());
		} catch (InvocationTargetException e) {
			DebugLog.d("Control", "Edit - InvocationTargetException " + e.getMessage());
		}
	}

	/**
	 * A key press outside edit mode starts an edit. F2 selects all and Del clears the text. Normal
	 * cells accept digit and sign keys, and title cells accept letters, digits and punctuation.
	 * The typed character replaces the whole text, for example "123" plus key 5 gives "5".
	 */
	private boolean nonFocusedKeyDown(KeyEvent event) {
		final int ACTION_NONE = 0;
		final int ACTION_ALLSELECT = 1;
		final int ACTION_RESET = 2;
		final int ACTION_UNICODE_INPUT = 3;
		final int ACTION_TEXT_INPUT = 4;

		int action = ACTION_NONE;
		// Only presses qualify. A release leaves action at ACTION_NONE, so nothing changes.
		if(event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_F2) {
				action = ACTION_ALLSELECT;
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
				action = ACTION_RESET;
			} else {
				if(mViewType == TYPE_NORMAL_VIEW) {
					if(isDigitKeyCode(event)) {
						action = ACTION_UNICODE_INPUT;
					}
				} else if(isTextKeyCode(event)) {
					action = ACTION_TEXT_INPUT;
				}
			}
		}

		if(action != ACTION_NONE) {
			// Same entry steps as a touch: snapshot for Escape, then an editable input type chosen
			// by the cell kind.
			preValue = getText().toString();
			isFocusedView = true;

			if(mViewType == TYPE_NORMAL_VIEW) {
				setInputType(InputType.TYPE_CLASS_NUMBER
						+ InputType.TYPE_NUMBER_FLAG_SIGNED
						+ InputType.TYPE_NUMBER_FLAG_DECIMAL);
			} else {
				setInputType(InputType.TYPE_CLASS_TEXT
						+ InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
						+ InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				setImeOptions(EditorInfo.IME_FLAG_NO_ACCESSORY_ACTION | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NONE);
				setPrivateImeOptions("disableEmoticonInput=true;symbol=false;inputType=filename");
			}

			setSelected(true);
			switch(action) {
				case ACTION_ALLSELECT:
					setSelection(0, getText().toString().length());
					break;
				case ACTION_RESET:
					setText("");
					setSelection(getText().toString().length());
					break;
				case ACTION_UNICODE_INPUT:
					// The period key gets a leading zero, so pressing "." gives "0.". The numpad
					// dot key does not get this prefix.
					String number = (event.getKeyCode() == KeyEvent.KEYCODE_PERIOD) ? "0" : "";
					number += (char)event.getUnicodeChar();
					setText(number);
					setSelection(getText().toString().length());
					break;
				case ACTION_TEXT_INPUT:
					String text = "" + (char)event.getUnicodeChar();
					setText(text);
					setSelection(getText().toString().length());
					break;
			}

			// Focus comes after the text is set. The soft keyboard is not shown on this path.
			requestFocus();
			setCursorVisible(true);
		}

		return false;
	}

	/**
	 * Accepts top-row and numpad digits, dot, minus and plus keys. The fallback also accepts any
	 * key combination whose character is '+'.
	 */
	private boolean isDigitKeyCode(KeyEvent event) {
		int keyCode = event.getKeyCode();
		switch (keyCode) {
			case KeyEvent.KEYCODE_PERIOD:
			case KeyEvent.KEYCODE_MINUS:
			case KeyEvent.KEYCODE_PLUS:
				return true;
			case KeyEvent.KEYCODE_0:
			case KeyEvent.KEYCODE_1:
			case KeyEvent.KEYCODE_2:
			case KeyEvent.KEYCODE_3:
			case KeyEvent.KEYCODE_4:
			case KeyEvent.KEYCODE_5:
			case KeyEvent.KEYCODE_6:
			case KeyEvent.KEYCODE_7:
			case KeyEvent.KEYCODE_8:
			case KeyEvent.KEYCODE_9:
				return true;
			case KeyEvent.KEYCODE_NUMPAD_0:
			case KeyEvent.KEYCODE_NUMPAD_1:
			case KeyEvent.KEYCODE_NUMPAD_2:
			case KeyEvent.KEYCODE_NUMPAD_3:
			case KeyEvent.KEYCODE_NUMPAD_4:
			case KeyEvent.KEYCODE_NUMPAD_5:
			case KeyEvent.KEYCODE_NUMPAD_6:
			case KeyEvent.KEYCODE_NUMPAD_7:
			case KeyEvent.KEYCODE_NUMPAD_8:
			case KeyEvent.KEYCODE_NUMPAD_9:
			case KeyEvent.KEYCODE_NUMPAD_SUBTRACT:
			case KeyEvent.KEYCODE_NUMPAD_ADD:
			case KeyEvent.KEYCODE_NUMPAD_DOT:
				return true;
			default:
				char unicode = (char)event.getUnicodeChar();
				return unicode == '+';
		}
	}

	/**
	 * Digits and signs count as text too, as do letters A to Z and the listed punctuation keys.
	 * The fallback checks the produced character, so shifted symbols such as '!' or '?' also start
	 * an edit.
	 */
	private boolean isTextKeyCode(KeyEvent event) {
		if(isDigitKeyCode(event)) {
			return true;
		}
		int keyCode = event.getKeyCode();
		if((KeyEvent.KEYCODE_A <= keyCode) && (keyCode <= KeyEvent.KEYCODE_Z)) {
			return true;
		}
		switch (keyCode) {
			case KeyEvent.KEYCODE_STAR:
			case KeyEvent.KEYCODE_POUND:
			case KeyEvent.KEYCODE_COMMA:
			case KeyEvent.KEYCODE_PERIOD:
			case KeyEvent.KEYCODE_SPACE:
			case KeyEvent.KEYCODE_GRAVE:
			case KeyEvent.KEYCODE_EQUALS:
			case KeyEvent.KEYCODE_LEFT_BRACKET:
			case KeyEvent.KEYCODE_RIGHT_BRACKET:
			case KeyEvent.KEYCODE_BACKSLASH:
			case KeyEvent.KEYCODE_SEMICOLON:
			case KeyEvent.KEYCODE_AT:
			case KeyEvent.KEYCODE_NUMPAD_DIVIDE:
			case KeyEvent.KEYCODE_NUMPAD_MULTIPLY:
			case KeyEvent.KEYCODE_NUMPAD_COMMA:
			case KeyEvent.KEYCODE_NUMPAD_EQUALS:
			case KeyEvent.KEYCODE_NUMPAD_LEFT_PAREN:
			case KeyEvent.KEYCODE_NUMPAD_RIGHT_PAREN:
				return true;
			default:
				char unicode = (char)event.getUnicodeChar();
				return  (unicode == '`') ||
						(unicode == '~') ||
						(unicode == '!') ||
						(unicode == '@') ||
						(unicode == '#') ||
						(unicode == '$') ||
						(unicode == '%') ||
						(unicode == '^') ||
						(unicode == '&') ||
						(unicode == '*') ||
						(unicode == '(') ||
						(unicode == ')') ||
						(unicode == '-') ||
						(unicode == '_') ||
						(unicode == '=') ||
						(unicode == '+') ||
						(unicode == '|') ||
						(unicode == 0x5C) ||
						(unicode == '{') ||
						(unicode == '}') ||
						(unicode == '[') ||
						(unicode == ']') ||
						(unicode == ':') ||
						(unicode == ';') ||
						(unicode == 0x27) ||
						(unicode == '"') ||
						(unicode == ',') ||
						(unicode == '.') ||
						(unicode == '<') ||
						(unicode == '>') ||
						(unicode == '?') ||
						(unicode == '/') ||
						(unicode == ' ');
		}
	}

	/**
	 * True only for the four D-pad arrow keys; centre and other keys are not included.
	 */
	public boolean _isNaviKey(int aKeyCode) {
		boolean isNavi = false;

		switch(aKeyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_UP:
				isNavi = true;
				break;
			default :
				break;
		}

		return isNavi;
	}

	@Override
	public ISkin getSkin() {
		return skin;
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

	/**
	 * Releases every reference and destroys the mnemonic. The view must not be used afterwards,
	 * since the keyboard, background and measuring code read mContext and skin.
	 */
	@Override
	public void destroy() {
		// 부모뷰 객체
		if(parent != null)
			parent = null;

		if(skin != null)
			skin = null;

		mContext = null;
		mImmResult = null;
		mGridControlData = null;
		onFocusedCompleteListener = null;

		// 컨트롤 액션처리시 실질적인 처리대상리스너들
		controlListener = null;
		frameListener = null;
		command = null;
		updater = null;
		ownerDraw = null;

		preValue = null;
		gridControlListener = null;

		if(mnemonic != null) {
			mnemonic.destroy();
			mnemonic = null;
		}
	}

	@Override
	public IView findById(int id) {
		// A cell has no children, so it can only match its own id.
		if(this.getViewId() == id) {
			return this;
		}

		return null;
	}

	@Override
	public void invalidateView() {
		invalidate();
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
	public void setControlEnabled(boolean enable) {
		super.setEnabled(enable);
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
		// Start and end padding are returned as left and right, matching setPaddingRelative in
		// setControlPadding. In right-to-left layouts "left" is therefore the right edge.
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

	@Override
	public void setControlVertAlign(int align) {
		// Needs LinearLayout.LayoutParams. The new alignment is OR-ed with the stored horizontal
		// alignment into gravity.
		Attribute.VertAlign.isValid(align);
		vertAlign = align;
		((LinearLayout.LayoutParams) getLayoutParams()).gravity = vertAlign | horizAlign;
	}

	@Override
	public int getControlHorizAlign() {
		return horizAlign;
	}

	@Override
	public void setControlHorizAlign(int align) {
		// Mirrors setControlVertAlign, combining with the stored vertical alignment.
		Attribute.HorizAlign.isValid(align);
		horizAlign = align;
		((LinearLayout.LayoutParams) getLayoutParams()).gravity = vertAlign | horizAlign;
	}

	@Override
	public int getControlVisible() {
		return getVisibility();
	}

	@Override
	public void setControlVisible(int visible) {
		Visible.isValid(visible);
		setVisibility(visible);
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
		// Writes into the existing margin params and does not request a new layout itself.
		getMargin().setMargins(left, top, right, bottom);
	}

	@Override
	public int getType() {
		return mViewType;
	}

	@Override
	public int getKey() {
		return mKey;
	}

	@Override
	public int getColIndex() {
		return 0;
	}

	@Override
	public int getRowIndex() {
		return 0;
	}

	public IControlListener getControlListener() {
		return controlListener;
	}

	public void setControlListener(IControlListener listener) {
		controlListener = listener;
	}

	public IFrameListener getFrameListener() {
		return frameListener;
	}

	public void setFrameListener(IFrameListener listener) {
		// The first listener set stays. Later calls are ignored until destroy clears the field.
		if(frameListener != null) return;
		frameListener = listener;
	}

	public GridControl.IGridControl getOnGridControlListener() {
		return gridControlListener;
	}

	public void setOnGridControlListener(GridControl.IGridControl onGridControlListener) {
		gridControlListener = onGridControlListener;
	}

	@Override
	public IMnemonic getMnemonic() {
		return mnemonic;
	}

	@Override
	public void setMnemonic(IMnemonic value) {
		mnemonic = value;
	}

	@Override
	public void getMnemonicList(List<IMnemonic> list) {
		// A mnemonic is offered only while the cell is enabled and visible.
		if (mnemonic != null && getControlEnabled() && getControlVisible() == View.VISIBLE) {
			list.add(mnemonic);
		}
	}

	@Override
	public void doMnemonic() {
		// A mnemonic only claims keyboard focus and reports it upward; it does not start an edit.
		touchedKeyboardFocus(this, true);
	}

	@Override
	public IView getFocusedView() {

		if(focus == false)
			return null;

		return null;
	}

	@Override
	public Object keyboardProc(KeyType keyType) {
		IView target = null;

		// Init clears keyboard focus. Arrows, Enter and Esc make this cell the target only while
		// it is editing. Tab variants, F10 and Space always return null.
		switch(keyType) {
			case Init:
				setKeyboardFocus(false);
				break;
			case Down:
			case Up:
			case Left:
			case Right:
				if(getEditable()) {
					target = this;
					setKeyboardFocus(true);
				}
				break;
			case Tab:
			case ShiftTab:
			case CtrlTab:
			case CtrlShiftTab:
			case F10:
			case Space:
				break;
			case Enter:
				if(getEditable()) {
					target = this;
					setKeyboardFocus(true);
				}
				break;
			case Esc:
				if(getEditable()) {
					target = this;
					setKeyboardFocus(true);
				}
				break;
		}

		return target;
	}

	@Override
	public boolean getKeyboardFocus() {
		return focus;
	}

	@Override
	public void setKeyboardFocus(boolean focus) {
		// Only stores the flag and does not redraw.
		if(this.focus == focus)
			return;

		this.focus = focus;
	}

	@Override
	public void touchedKeyboardFocus(IView view, boolean isKeyboardAction) {

		// Only a true flag is forwarded to the parent, with this cell passed as the source. A
		// false flag changes only local state.
		setKeyboardFocus(isKeyboardAction);	//자신의 focus를 설정

		// focus인 경우 parent 상위로 올려줌.
		if(isKeyboardAction && parent != null)
			this.parent.touchedKeyboardFocus(this, isKeyboardAction);
	}

	@Override
	public ChildElements getChildElements() {
		return childElements;
	}

	@Override
	public void setChildElements(ChildElements childElements) {
		// An empty element set is ignored, keeping any earlier one.
		if(childElements.getCount() <= 0)
			return;
		this.childElements = childElements;
	}

	@Override
	public void createChildElements() {
		// Child creation needs both pending elements and a frame listener. The elements are
		// dropped afterwards, so a second call does nothing.
		if(getChildElements() == null)
			return;

		if(getFrameListener() == null)
			return;

		getFrameListener().createChildControl(this);
		childElements = null;
	}

	@Override
	public void resetChildElements() {
		this.childElements = null;
	}

	@Override
	public void onChangedDensity() {
		// Minimum sizes are reset so measuring relies only on the specs and the skin minimum.
		setMinimumWidth(0);
		setMinimumHeight(0);
	}

	@Override
	public void changeResource() {
	}

	@Override
	public void onTrimMemoryUiHidden() {
	}

	@Override
	public void onChangeBTKeyboard(boolean bConnected) {
	}

	@Override
	public IView getParentView() { return parent; }

	@Override
	public void setParentView(IView parent) { this.parent = parent; }

	@Override
	public void setPopupDismissed() { }

	@Override
	public void updateView(int typeFlag) {
		// With no updater nothing happens. Otherwise the updater changes the view and the cell is
		// redrawn.
		if(getUpdater() != null) {
			getUpdater().updateView(this, typeFlag);
			invalidateView();
		}
	}

	@Override
	public ContainerType getContainerType() {
		return containerType;
	}

	@Override
	public void setContainerType(ContainerType containerType) {
		this.containerType = containerType;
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
	public ClosePopupByActor getClosePopupByActor() {
		return closePopupByActor;
	}

	@Override
	public void setClosePopupByActor(ClosePopupByActor closePopupByActor) {
		this.closePopupByActor = closePopupByActor;
	}

	@Override
	public boolean getDoNotCareRtlLayout() {
		return doNotCareRtlLayout;
	}

	@Override
	public void setDoNotCareRtlLayout(boolean isDoNotCareRtlLayout) {
		this.doNotCareRtlLayout = isDoNotCareRtlLayout;
	}

	@Override
	public boolean getNeedReloadRtlImage() {
		return needReloadRtlImage;
	}

	@Override
	public void setNeedReloadRtlImage(boolean isNeedReloadRtlImage) {
		this.needReloadRtlImage = isNeedReloadRtlImage;
	}
}
