/*
 * Builds a floating comment editor: a header row of two bold single-line labels above a scrollable
 * multi-line edit field, all inside a root LinearLayout that starts invisible. applyVisibility
 * sizes and places the root from absolute-layout params, then either focuses the field and asks
 * for the keyboard or dismisses it, and sets focusability from the app's read-only mode. The inner
 * CommentEditText swallows touch and key-down input until setOldEnabled(true), reports focus
 * changes to focusListener, and publishes key meta state to HspInputEvent around each key
 * dispatch. app and focusListener are not set in this class and are null-checked before use.
 */
package com.lordedor.office.hshow.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.ArrowKeyMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordedor.office.common.HspInputEvent;
import com.lordedor.office.common.KeyboardDetector;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.utils.LayoutCompat;

public final class HslCommentView {
	HslApp app;
	Context context;	
	LinearLayout rootLayout = null;	
	/**
	 * Mirrors the last value passed to applyVisibility and starts INVISIBLE to match the root
	 * layout.
	 */
	int visibility = View.INVISIBLE;
	
	TextView leftTextView;
	TextView rightTextView;
	CommentEditText editText;
	private LinearLayout contentLayout;
	private ScrollView scrollView;	
	
	boolean initialized = false;
	
	int offsetX = 0;
	int offsetY = 0;

	public HslCommentView(Context context) {
		this.context = context;
		
		rootLayout = new LinearLayout(context);
		
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);		
		
		LinearLayout headlayout = new LinearLayout(context);
		
		LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// These 5px top and bottom margins are the 10 subtracted from the field's minimum height
		// in applyVisibility.
		LayoutCompat.setMarginsRelative(lparam, 5, 5, 5, 5);
		headlayout.setLayoutParams(lparam);
		
		leftTextView = new TextView(context);
		leftTextView.setTypeface(null, Typeface.BOLD);
		leftTextView.setEllipsize(TextUtils.TruncateAt.END);
		leftTextView.setSingleLine(true);
		
		rightTextView = new TextView(context);			
		rightTextView.setTypeface(null, Typeface.BOLD);
		rightTextView.setEllipsize(TextUtils.TruncateAt.END);
		rightTextView.setSingleLine(true);

		scrollView = new ScrollView(context);					

		editText = new CommentEditText(context);
		LayoutCompat.setPaddingCompat(editText, 5, 5, 5, 5);
		editText.setPrivateImeOptions("disableEmoticonInput=true");
		editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
				| InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		// IME_FLAG_NO_ENTER_ACTION makes Enter insert a newline instead of firing an editor
		// action, and the extract and fullscreen flags keep the field itself visible while typing.
		editText.setImeOptions(EditorInfo.IME_ACTION_NONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_ENTER_ACTION | EditorInfo.IME_FLAG_NO_FULLSCREEN);
		editText.setVerticalScrollBarEnabled(true);
		editText.setHorizontallyScrolling(false);
		editText.setSingleLine(false);				
		editText.setGravity(Gravity.TOP);
		// Removes the default EditText background so the field blends into the comment box.
		editText.setBackgroundDrawable(null);
		
		// Before API 17 raw gravity values are used; from JELLY_BEAN_MR1 on, START and END follow
		// layout direction so the header mirrors for right-to-left text.
		int LEFT = 19;
		int RIGHT = 21;
		if (LayoutCompat.isJellyBeanMr1OrLater()) {
			LEFT = Gravity.START;
			RIGHT = Gravity.END;
		}
		leftTextView.setGravity(LEFT | Gravity.CENTER_VERTICAL);
		rightTextView.setGravity(RIGHT | Gravity.CENTER_VERTICAL);
		// Weight 1 lets the left label take all width the right label does not need, and long left
		// text is cut with an ellipsis.
		headlayout.addView(leftTextView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		headlayout.addView(rightTextView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// fillViewport stretches the field to the scroll view's height, so taps below the last
		// line still reach it.
		scrollView.setFillViewport(true);
		scrollView.addView(editText);		
		
		contentLayout.addView(headlayout);		
		contentLayout.addView(scrollView);
		
		rootLayout.addView(contentLayout);
		rootLayout.setVisibility(View.INVISIBLE);
		visibility = View.INVISIBLE;
		
		initialized = false;
	}	

	/**
	 * The field's minimum size is the params size minus the header height and its 10px of margins:
	 * 400x300 params with a 40px header give a 400x250 minimum. The header height is 0 until it
	 * has been laid out once. keyboardHide matters only when hiding.
	 */
	public final void applyVisibility(int visibility, AbsoluteLayout.LayoutParams layoutParams, boolean keyboardHide) {
		
		if (visibility == View.VISIBLE) {
			editText.setMinWidth(layoutParams.width);
			editText.setMinHeight(layoutParams.height - (contentLayout.getChildAt(0).getHeight() + 10)); //( 5 + 5 ) 추가 패딩
			rootLayout.setLayoutParams(layoutParams);
			
			if(editText.isEnabled()){
				editText.requestFocus();				
				editText.setCursorVisible(true);
				showKeyboard();
			}else{
				editText.setEnabled(true);				
				editText.setCursorVisible(false);				
				hideKeyboard();
			}
			rootLayout.setVisibility(visibility);
		} else {
			rootLayout.setVisibility(visibility);
			
			if (keyboardHide) {
				hideKeyboard();
			}
		}

		this.visibility = visibility;
		
		// Runs on every call, after any requestFocus above, so read-only mode leaves the field
		// unable to take focus.
		if (app!= null && app.isReadOnlyMode()) {
			editText.setFocusable(false);
			editText.setFocusableInTouchMode(false);
		} else {
			editText.setFocusable(true);
			editText.setFocusableInTouchMode(true);
		}
	}		
	
	/**
	 * Inner (non-static) class so it can read the outer app, context and focusListener and call
	 * hideKeyboard.
	 */
	public class CommentEditText extends EditText {
		public CommentEditText(Context ctx) {
			this(ctx, null);
		}
		
		/**
		 * Every constructor path ends in the three-argument one, which passes null attributes and
		 * the default editTextStyle whatever it is given.
		 */
		private CommentEditText(Context context, AttributeSet attrs) {
			this(context, null, android.R.attr.editTextStyle);
		}

		private CommentEditText(Context context, AttributeSet attrs, int style) {
			super(context, attrs, android.R.attr.editTextStyle);
										
			// The id comes from the object's identity hash, and all four directional next-focus
			// ids point back at the field, so arrow navigation keeps focus inside it.
			setId(System.identityHashCode(this));
			setNextFocusUpId(System.identityHashCode(this));
			setNextFocusDownId(System.identityHashCode(this));		
			setNextFocusLeftId(System.identityHashCode(this));
			setNextFocusRightId(System.identityHashCode(this));
		}

		/**
		 * Starts false, so touches and key-downs are consumed until the owner calls
		 * setOldEnabled(true).
		 */
		private boolean oldEnabled = false; 
		public void setOldEnabled(boolean enabled){
			oldEnabled = enabled;
		}
		
		@Override
		protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
			// The listener is told only while the field is enabled, and before the framework
			// updates its own focus state.
			if(this.isEnabled()){
				if(focusListener != null){				
					focusListener.onFocusChanged3(focused);
				}
			}

			super.onFocusChanged(focused, direction, previouslyFocusedRect);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// In editable mode, with no hardware keyboard reported the text becomes selectable;
			// with one, the field gets focusable, clickable, arrow-key cursor movement and no
			// default focus highlight on API 26+.
			if (app != null && !app.isReadOnlyMode()) {
				if (!KeyboardDetector.isHardwareKeyboardAttached(context)) {
					this.setTextIsSelectable(true);
				}  else {
					this.setTextIsSelectable(false);
					this.setFocusableInTouchMode(true);
					this.setFocusable(true);
					if (Build.VERSION.SDK_INT >= 26) {
						this.setDefaultFocusHighlightEnabled(false);
					}					
					this.setClickable(true);
					this.setLongClickable(true);
					this.setMovementMethod(ArrowKeyMovementMethod.getInstance());
				}
			}
			
			// Consumes the touch and dismisses the keyboard so a disabled comment cannot be edited
			// by tapping.
			if(!oldEnabled){
				hideKeyboard();
				return true;
			}else{
				return super.onTouchEvent(event);
			}
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {			
			if(!oldEnabled){
				return true;
			}
			
			return super.onKeyDown(keyCode, event);
		}
		
		@Override
		public boolean dispatchKeyEvent(KeyEvent event) {			
			// The meta state is published before dispatch so handlers see the modifiers; the reset
			// is posted to the current thread's looper, so it runs only after this event finishes.
			HspInputEvent.setMetaState(event.getMetaState());			
			boolean result = super.dispatchKeyEvent(event);				

			Handler handler = new Handler();
			handler.post(new Runnable() {
				@Override
				public void run() {
					HspInputEvent.setMetaState(0);
				}
			});

			return result;
		}		
	}

	/**
	 * Only forwards the flag to text-direction handling for the field and both labels; it does not
	 * change whether the field is enabled.
	 */
	public final void setEditorEnabled(boolean enabled){
		// text direction
		LayoutCompat.applyTextDirection(editText , enabled);			
		LayoutCompat.applyTextDirection(leftTextView , enabled);
		LayoutCompat.applyTextDirection(rightTextView , enabled);
	}	
	
	public final void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly on screen.
		if (inputManager != null && inputManager.isActive()) {
			inputManager.hideSoftInputFromWindow(editText.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	public final void showKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Shows the soft keyboard only when the detector reports a hardware keyboard and hides it
		// otherwise; inputManager is not null-checked on this path.
		if (!KeyboardDetector.isHardwareKeyboardAttached(context)) {
			hideKeyboard();
		} else {
			inputManager.showSoftInput(editText, 0);
		}
	}	

	/**
	 * Receives the focused flag from CommentEditText.onFocusChanged.
	 */
	public interface CommentFocusListener {
		void onFocusChanged3(boolean hasFocus);		
	}
			
	CommentFocusListener focusListener;		
}
