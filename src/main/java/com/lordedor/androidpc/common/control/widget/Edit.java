/*
 * A text input control that plugs into the control framework through IControl. A skin clears
 * nothing itself but draws the frame, sets padding and margin and supplies minimum sizes, while a
 * frame listener resolves string resource ids and is told whenever an edit gains or loses input
 * focus. The `focus` flag tracks framework keyboard focus apart from Android view focus;
 * setKeyboardFocus, requestFocus and clearFocus keep the two in step and show or hide the soft
 * keypad. Two static flags, shared by every instance, are raised only for the span of a focus
 * hand-off so that hideKeypad or clearFocus leave the keypad up. The cached `text` field mirrors
 * the widget contents and feeds the password character check.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.ControlExpandUtil;
import com.lordedor.androidpc.common.control.util.DebugLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.StringTokenizer;

public class Edit extends EditText implements IControl {
	/*-====================================================
	 * Property(variable,fields)
	 */
	private String image = null;
	private IControl link = null;
	/**
	 * Cached copy of the contents, updated by setEditText and by onTextChanged on every change;
	 * getEditText and isPasswordAvailable read this copy rather than the widget.
	 */
	private String text = "";
	private int editTextId; // 빈값이거나 @id의 값이면 0이상의 값
	/**
	 * -1 means the hint is a literal string; a positive value is a resource id that updateEditHint
	 * re-resolves on each draw and changeResource reloads.
	 */
	private int editHintId = -1;
	private boolean multiline = false;
	/**
	 * Tracks focusability, since the setFocusable override also writes it.
	 */
	private boolean editable = false;

	private ChildElements childElements;
	private String command;
	private IUpdater updater;
	private IMnemonic mnemonic;
	private IOwnerDraw ownerDraw;

	private ISkin skin;
	private IControlListener controlListener;
	private IFrameListener frameListener;
	private IView parent;

	private Attribute.ContainerType containerType = Attribute.ContainerType.None;
	private int controlWidth, controlHeight;
	private int vertAlign = Attribute.VertAlign.Top.getValue();
	private int horizAlign = Attribute.HorizAlign.Left.getValue();
	private Attribute.ClosePopupByActor closePopupByActor = Attribute.ClosePopupByActor.All;
	private boolean doNotCareRtlLayout = false;
	private boolean needReloadRtlImage = false;
	private boolean allowOutsideTouch = false;
	/**
	 * True only while clearFocus runs; a requestFocus that arrives in that window is refused once
	 * and resets the flag.
	 */
	private boolean isCallInClearFocus = false;

	// tooltip for PasswordEdit
	private Label tooltipPasswordView;
	private ToolTip tooltipPassword;

	/**
	 * Duration handed to ToolTip.onShow by showPasswordTooltip.
	 */
	private static final int PASSWORD_TOOLTIP_TIMEOUT = 2500;

	// command
	public IControlListener getControlListener() {
		return controlListener;
	}

	public void setControlListener(IControlListener l) {
		controlListener = l;
	}

	// frame
	public IFrameListener getFrameListener() {
		return frameListener;
	}

	// only the first listener is kept
	public void setFrameListener(IFrameListener schListener) {
		if (frameListener != null)
			return;

		frameListener = schListener;
	}

	/**
	 * Order matters: setDefaultValues sets controlWidth and controlHeight to WRAP_CONTENT before
	 * initLayoutParams builds LinearLayout.LayoutParams from them, and the alignment and margin
	 * setters later cast to that type. The background is cleared because the skin paints the frame
	 * in onDraw, and IME_FLAG_NO_EXTRACT_UI keeps the input method from opening its full-screen
	 * editor in landscape.
	 */
	public Edit(Context context, ISkin skin) {
		super(context);

		this.skin = skin;

		setDefaultValues();
		initLayoutParams();

		// setBackground exists only from API 16; older platforms need the deprecated
		// setBackgroundDrawable.
		if (isSDKVersion16())
			setBackground(null);
		else
			setBackgroundDrawable(null);

		setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		tooltipPasswordView = new Label(context, skin);
		tooltipPasswordView.setCaption(getContext().getResources().getString(R.string.IDS_InvalidPasswordTooltip));
		tooltipPassword = new ToolTip(this, false);
		tooltipPassword.setContent(tooltipPasswordView);
		tooltipPassword.setOffsetY(skin.getToolTipOffset(this).getY());

		skin.initDrawEdit(this);
	}

	public String getImage() {
		return image;
	}

	public void setImage(String path) {
		image = path;
	}

	public IControl getLink() {
		return link;
	}

	public void setLink(IControl schLink) {
		link = schLink;
	}

	public String getEditText() {
		return text;
	}

	/**
	 * Null is ignored. editTextId becomes -1 to mark a literal, so changeResource will not
	 * overwrite it; setEditTextById sets the real id after calling this.
	 */
	public void setEditText(String str) {
		if (str == null) return;

		text = str;
		setText(str);
		editTextId = -1;

		// expose the edit contents to accessibility
		if (str != null)
			setContentDescription(str);
	}

	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
	}

	/**
	 * Needs a frame listener to resolve the id; ids of zero or below are ignored, which is also
	 * what makes changeResource skip literal text.
	 */
	public void setEditTextById(int resourceId) {
		if (getFrameListener() == null) return;

		if (resourceId <= 0) return;

		setEditText(getFrameListener().getStringById(getContext(), resourceId));
		editTextId = resourceId;
	}

	public void setEditHint(String str) {
		if (str == null) return;

		setHint(str);
		editHintId = -1;
	}

	public void setEditHintById(int resourceId) {
		if (getFrameListener() == null) return;

		if (resourceId <= 0) return;

		setEditHint(getFrameListener().getStringById(getContext(), resourceId));
		editHintId = resourceId;
	}

	/**
	 * Called from onDraw, so the hint is reloaded and fitted on every draw. Available width is the
	 * measured width minus start and end padding; for example, width 200 with padding 10 and 10
	 * leaves 180, and a hint measuring 230 is replaced by a cropped caption that fits 180. Relies
	 * on the frame listener still being set whenever editHintId is not -1.
	 */
	private void updateEditHint() {
		if (editHintId == -1) {
			return;
		}

		String text = getFrameListener().getStringById(getContext(), editHintId);
		int paddingSpace = getControlPaddingRight() + getControlPaddingLeft();
		if (skin.getEditHintSize(text, getTypeface(), skin.getSize(SizeInfo.Type.EditTextSize)).getWidth()
				> (getMeasuredWidth() - paddingSpace)) {
			String newCaption = ControlExpandUtil.getCroppedCaption(getMeasuredWidth() - paddingSpace,
					skin.getSize(SizeInfo.Type.EditTextSize),
					text,
					getTypeface());
			setHint(newCaption);
		} else {
			setHint(text);
		}
	}

	public boolean getMultiline() {
		return multiline;
	}

	/**
	 * The multiline field is not written here; the setSingleLine override updates it. Multi-line
	 * mode uses a 1.3 line-spacing multiplier and no ellipsis.
	 */
	public void setMultiline(boolean val) {
		if (val == true) {
			setSingleLine(false);
			setLineSpacing(0.0f, 1.3f);
			setEllipsize(null);
		} else {
			setSingleLine(true);
			setEllipsize(TextUtils.TruncateAt.END);
		}
	}

	public boolean getEditable() {
		return editable;
	}

	/**
	 * setFocusable already writes editable through its override; the explicit assignment keeps the
	 * result the same either way.
	 */
	public void setEditable(boolean val) {
		setFocusable(val);
		setFocusableInTouchMode(val);
		setCursorVisible(val);
		editable = val;
	}

	//##############################################################################################
	private boolean visibleBorder = true;

	public boolean getVisibleBorder() {
		return visibleBorder;
	}

	/**
	 * Only the field changes; no redraw is requested here.
	 */
	public void setVisibleBorder(boolean val) {
		if (visibleBorder == val) return;

		visibleBorder = val;
	}

	//##############################################################################################
	private int state = MotionEvent.ACTION_UP;

	public int getState() {
		return state;
	}

	public void setState(int arg) {
		state = arg;
	}
	//##############################################################################################

	/*-====================================================
	 * Methods
	 */
	public ISkin getSkin() {
		return skin;
	}

	public android.content.Context getViewContext() {
		return this.getContext();
	}

	public int getViewId() {
		return getId();
	}

	public void setViewId(int id) {
		setId(id);
	}

	public ChildElements getChildElements() {
		return childElements;
	}

	/**
	 * Empty lists are rejected, so a previously stored non-empty list is kept.
	 */
	public void setChildElements(ChildElements elem) {
		if (elem.getCount() <= 0) return;
		childElements = elem;
	}

	/**
	 * Asks the frame listener to build the pending child controls, then drops the list so they are
	 * built at most once per list; findById triggers this lazily.
	 */
	public void createChildElements() {
		if (getChildElements() == null) return;
		if (getFrameListener() == null) return;

		getFrameListener().createChildControl(this);
		childElements = null;
	}

	public void resetChildElements() {

		childElements = null;
	}

	/**
	 * Re-resolves text and hint from their resource ids; literal values carry -1 and are skipped
	 * by the ById setters.
	 */
	public void changeResource() {
		setEditTextById(editTextId);
		setEditHintById(editHintId);
	}

	/**
	 * Clearing the minimum sizes stops values from the previous density from bounding the next
	 * measure.
	 */
	public void onChangedDensity() {
		skin.initDrawEdit(this);

		setMinimumWidth(0);
		setMinimumHeight(0);
	}

	public IView getParentView() {
		return parent;
	}

	public void setParentView(IView arg) {
		parent = arg;
	}

	// show the keypad when the BT keyboard is disconnected
	public void onChangeBTKeyboard(boolean isConnected) {
		// Acts only for an editable control that holds framework focus; a connecting keyboard
		// changes nothing here.
		if (!getEditable()) return;
		if (!focus) return;

		if (!isConnected) {
			showKeypad(getContext(), this);
		}
	}

	public Attribute.ContainerType getContainerType() {
		return containerType;
	}

	public void setContainerType(Attribute.ContainerType type) {
		containerType = type;
	}

	public int getControlWidth() {
		return controlWidth;
	}

	public void setControlWidth(int val) {
		// Requires layout params to exist, which the constructor guarantees.
		getLayoutParams().width = val;
		controlWidth = val;
	}

	public int getControlHeight() {
		return controlHeight;
	}

	public void setControlHeight(int val) {
		getLayoutParams().height = val;
		controlHeight = val;
	}

	public int getControlVertAlign() {
		return vertAlign;
	}

	/**
	 * The vertical and horizontal flags are OR'ed into one LinearLayout gravity; the cast fails if
	 * the layout params were replaced by another type.
	 */
	public void setControlVertAlign(int val) {
		Attribute.VertAlign.isValid(val);
		vertAlign = val;
		((LinearLayout.LayoutParams) getLayoutParams()).gravity = vertAlign | horizAlign;
	}

	public int getControlHorizAlign() {
		return horizAlign;
	}

	public void setControlHorizAlign(int val) {
		Attribute.HorizAlign.isValid(val);
		horizAlign = val;
		((LinearLayout.LayoutParams) getLayoutParams()).gravity = vertAlign | horizAlign;
	}

	public int getControlVisible() {
		return getVisibility();
	}

	public void setControlVisible(int arg) {
		Attribute.Visible.isValid(arg);
		setVisibility(arg);
	}

	public float getControlX() {
		return super.getX();
	}

	public void setControlX(float val) {
		super.setX(val);
	}

	public float getControlY() {
		return super.getY();
	}

	public void setControlY(float val) {
		super.setY(val);
	}

	public boolean getControlEnabled() {
		return super.isEnabled();
	}

	public void setControlEnabled(boolean val) {
		super.setEnabled(val);
	}

	public boolean isControlSelected() {
		return super.isSelected();
	}

	public void setControlSelected(boolean val) {
		super.setSelected(val);
	}

	public float getControlAlpha() {
		return super.getAlpha();
	}

	public void setControlAlpha(float arg) {
		super.setAlpha(arg);
	}

	/**
	 * Left and right map to start and end padding, so they follow the layout direction.
	 */
	public int getControlPaddingLeft() {
		return super.getPaddingStart();
	}

	public int getControlPaddingTop() {
		return super.getPaddingTop();
	}

	public int getControlPaddingRight() {
		return super.getPaddingEnd();
	}

	public int getControlPaddingBottom() {
		return super.getPaddingBottom();
	}

	public void setControlPadding(int paddingLeft, int paddingTop,
								  int paddingRight, int paddingBottom) {
		// Relative padding, so the first and third values are start and end, swapping sides in
		// right-to-left layouts.
		super.setPaddingRelative(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

	/**
	 * Margins are read from and written to the shared layout params through the cast in getMargin.
	 */
	public int getControlMarginLeft() {
		return getMargin().leftMargin;
	}

	public int getControlMarginTop() {
		return getMargin().topMargin;
	}

	public int getControlMarginRight() {
		return getMargin().rightMargin;
	}

	public int getControlMarginBottom() {
		return getMargin().bottomMargin;
	}

	public void setControlMargin(int marginLeft, int marginTop, int marginRight, int marginBottom) {
		getMargin().setMargins(marginLeft, marginTop, marginRight, marginBottom);
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String arg) {
		command = arg;
	}

	public IUpdater getUpdater() {
		return updater;
	}

	public void setUpdater(IUpdater arg) {
		updater = arg;
	}

	public IOwnerDraw getOwnerDraw() {
		return ownerDraw;
	}

	public void setOwnerDraw(IOwnerDraw arg) {
		ownerDraw = arg;
	}

	public Attribute.ClosePopupByActor getClosePopupByActor() {
		return closePopupByActor;
	}

	public void setClosePopupByActor(Attribute.ClosePopupByActor arg) {
		closePopupByActor = arg;
	}

	public boolean getDoNotCareRtlLayout() {
		return doNotCareRtlLayout;
	}
	public void setDoNotCareRtlLayout(boolean doNotCare) {
		doNotCareRtlLayout = doNotCare;
	}

	public boolean getNeedReloadRtlImage() {
		return needReloadRtlImage;
	}
	public void setNeedReloadRtlImage(boolean need) {
		needReloadRtlImage = need;
	}

	public boolean getAllowOutSideTouch() {
		return allowOutsideTouch;
	}
	public void setAllowOutsideTouch(boolean outsideTouch) {
		allowOutsideTouch = outsideTouch;
	}

	public IMnemonic getMnemonic() {
		return mnemonic;
	}
	public void setMnemonic(IMnemonic arg) {
		mnemonic = arg;
	}
	public void getMnemonicList(List<IMnemonic> list) {
		// Contributes the mnemonic only when one is set and the control is enabled and visible.
		if (mnemonic == null) return;
		if (!getControlEnabled()) return;
		if (getControlVisible() != View.VISIBLE)
			return;

		list.add(mnemonic);
	}
	public void doMnemonic() {
		// A mnemonic simply gives this edit keyboard focus.
		touchedKeyboardFocus(this, true);
	}

	@Override
	public IView getFocusedView() {
		if(!focus)
            return null;
        else
            return null;
	}

	private   boolean focus = false;
	public boolean getKeyboardFocus() {
		return focus;
	}
	/**
	 * Gaining focus shows the cursor if editable and goes through the overridden requestFocus,
	 * which informs the parent. Losing focus does work only when the flag actually changes and the
	 * control is editable: clearFocus, a listener notice that no edit is focused, then hiding the
	 * keypad. The flag is written last in every case.
	 */
	public void setKeyboardFocus(boolean value) {

		if (value){

			if(getEditable())
				setCursorVisible(true);

			requestFocus();

		}else
		{
			if( focus != value ) {

				if(getEditable()){
					clearFocus();

					// none, application user event edit text focused to default focused
					if(frameListener!=null)
						frameListener.notifyEditFocusedState(null, false);

					hideKeypad(getViewContext(), this);
				}
			}
		}

		focus = value;
	}

	public void touchedKeyboardFocus(IView view, boolean value) {
		// The view argument is not used; only the value matters.
		setKeyboardFocus(value);
	}

	/**
	 * Child elements and the mnemonic are destroyed before being dropped; every other reference is
	 * just cleared, and a cleared skin sends onMeasure to its fallback path.
	 */
	public void destroy() {
		parent = null;
		skin = null;

		controlListener = null;
		frameListener = null;

		image = null;
		text = null;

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

	public IView findById(int id) {
		// An edit has no child views of its own, so any other id returns null, though the lookup
		// still builds pending child elements.
		if (getViewId() == id) return this;

		createChildElements();

		return null;
	}

	public void invalidateView() {
		invalidate();
	}

	/**
	 * Without an updater nothing happens; otherwise the updater runs first and the view is then
	 * redrawn.
	 */
	public void updateView(int arg) {
		if (getUpdater() == null) return;

		getUpdater().updateView(this, arg);
		invalidateView();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Owner drawing replaces both hint fitting and skin drawing; super.onDraw still paints the
		// text and cursor on top in both paths.
		if (getOwnerDraw() != null) {
			getOwnerDraw().paint(this, canvas);
			super.onDraw(canvas);
			return;
		}

		updateEditHint();
		skin.drawEdit(this, canvas);

		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Without a skin, as after destroy, default TextView measuring is used.
		if (skin == null) {
            DebugLog.d("Control", "Edit.onMeasure skin이 null 이다.");
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

		// In multi-line mode TextView measures first so its text layout is built; the size it sets
		// is then overwritten below.
		if (getMultiline())
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		skin.initEditPadding(this);
		skin.setEditMargin(this);

		// Width and height come from the skin minimums, so WRAP_CONTENT yields the skin's minimum
		// size, not the text width.
		setMeasuredDimension((measureWidth(widthMeasureSpec)),
				measureHeight(heightMeasureSpec));
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before,
								 int count) {
		// Fires for every change, including those from setText, keeping the cached copy current.
		this.text = text.toString();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// show the soft keyboard on focus only when no keyboard is configured
		if(frameListener != null)
		{
			// Any non-zero configured keyboard state stops focus from popping up the soft
			// keyboard; this is re-applied before every touch.
			if(frameListener.getConfigKeyboardState()!= 0)
				setShowSoftKeyboardOnFocus(this, false);
			else
				setShowSoftKeyboardOnFocus(this, true);
		}

		return super.dispatchTouchEvent(ev);
	}

    public boolean onHoverEvent(MotionEvent event) {
        // Hover events on a non-editable control are consumed and go no further.
        if (!getEditable())
            return true;

        return super.onHoverEvent(event);
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// On ACTION_UP of an editable control, the static retain flag makes every hideKeypad call
		// during the focus hand-off return early, even one made by another Edit losing focus; the
		// flag is lowered once the listener has been told.
		setState(action);

		if (action == MotionEvent.ACTION_UP) {

			// none, application user event edit text focused
			if(getEditable()){
                // keep the keypad while the focus changes
                retainKeypadOnFocusChanged = true;
				touchedKeyboardFocus(this, true);

				if(frameListener!=null)
					frameListener.notifyEditFocusedState(this, true);

                retainKeypadOnFocusChanged = false;
			}

			invalidateView();
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		// Non-editable controls refuse focus.
		if (!getEditable())  return false;

		// A request that arrives while clearFocus is running is refused, and the flag is reset
		// here.
		if (isCallInClearFocus) {
			isCallInClearFocus = false;
			return false;
		}

		if (parent != null) {
			IView  parentView = getParentView();
			Dialog dialog = null;

            // Climbs the parent chain to the nearest Dialog; for edit, panel, dialog it stops at
            // the dialog on the second step. If none is found, dialog stays null.
            while (parentView != null) {
                if (parentView instanceof Dialog) {
                    dialog = (Dialog) parentView;
                    break;
                }
                parentView = parentView.getParentView();
            }

            // inside a dialog, keep the keypad while the focus moves
            if (dialog != null)
                reservedEditFocus = true;

			// focus is set before the parent is told, so code reacting to the parent sees this
			// edit as focused; the static reservation keeps any clearFocus during that call from
			// hiding the keypad.
			focus = true;
			parent.touchedKeyboardFocus(this, true);

            if (dialog != null) {
                reservedEditFocus = false;
            }
		}

		return super.requestFocus(direction, previouslyFocusedRect);
	}

	@Override
	public void clearFocus() {
        // Raised before super.clearFocus so that a focus request on this view made during the
        // clear is refused.
        isCallInClearFocus = true;

		super.clearFocus();

        // hide the keypad only when the edit is not inside a Dialog
        if (focus && !reservedEditFocus) {
            if (parent != null) {
                IView  parentView = getParentView();
                Dialog dialog = null;

                while (parentView != null) {
                    if (parentView instanceof Dialog) {
                        dialog = (Dialog) parentView;
                        break;
                    }
                    parentView = parentView.getParentView();
                }

                if (dialog == null)
                    hideKeypad(getContext(), this);
            }
        }

		focus = false;
        isCallInClearFocus = false;

		// none, application user event edit text focused to default focused
		if(frameListener!=null)
			frameListener.notifyEditFocusedState(null, false);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Without framework focus every key event is swallowed by returning true.
		if (!focus)
			return true;
		// ACTION_MULTIPLE with KEYCODE_UNKNOWN is the form Android uses to deliver a whole
		// character string at once.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN) {
			//수식 편집기에서 수식 배열로 기능키 이용.. 태블릿에서 번역어 입력시 사용.
			//KeyEvent.KEYCODE_UNKNOWN 이라 경우 처리 임시 조건.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

    // click actions from accessibility are ignored
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        // Returning false for a click reports it as not handled; all other actions go to the
        // default handling.
        switch (action) {
        case AccessibilityNodeInfo.ACTION_CLICK:
            return false;
        }

        return super.performAccessibilityAction(action, arguments);
    }

    /*-====================================================
     * User Define Methods
     */
public void setPassword(boolean arg)
	{
		// Turning password on clears sentence capitalisation and sets the password variation bits;
		// turning it off does the reverse. With the default input type, true gives text class, no
		// suggestions, password variation; false restores capitalised sentences.
		int originInputType = getInputType();

		if(arg){
		    setInputType(((originInputType & ~InputType.TYPE_TEXT_FLAG_CAP_SENTENCES) | InputType.TYPE_TEXT_VARIATION_PASSWORD));
		}
		else{
			setInputType((originInputType & ~InputType.TYPE_TEXT_VARIATION_PASSWORD) | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		}
	}

	@Override
	public void setSingleLine(boolean single)
	{
		// Keeping multiline in step here means every caller, setMultiline included, updates it.
		super.setSingleLine(single);

		multiline = !single;
	}

	@Override
	public void setFocusable(boolean arg)
	{
		// Ties editable to focusability, whoever sets it.
		super.setFocusable(arg);

		editable = arg;
	}

	public void setTextSize(int size)
	{
		// Sizes are raw pixels, not scaled units.
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public boolean isSDKVersion16() {
	    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	/**
	 * Accepts only printable ASCII, codes 32 to 126, in the cached text; empty text counts as
	 * available. "abc1!" passes, while a tab (9) or any accented letter fails.
	 */
	public boolean isPasswordAvailable(){
		boolean isAvailable = true;

		for(int i=0; i<text.length(); i++){
			if(text.charAt(i)<32 || text.charAt(i)>126)
				isAvailable = false;
		}

		return isAvailable;
	}

	public void showPasswordTooltip(){
		if(tooltipPassword != null)
			tooltipPassword.onShow(PASSWORD_TOOLTIP_TIMEOUT);
	}

	// Add disableVoiceInput option
	public void disableVoiceText(boolean disableVoiceText) {

		// Appends to whatever options are already set, such as the emoticon option from
		// setDefaultValues; passing false removes nothing.
		if (disableVoiceText) {

			String privateImeOptions = getPrivateImeOptions();
			privateImeOptions += "disableVoiceInput=true;";

			setPrivateImeOptions(privateImeOptions);
		}
		
	}

	/*-====================================================
	 * Private Methods
	 */
	private void initLayoutParams() {
		// Uses the width and height set by setDefaultValues, so it must run after it.
		setLayoutParams(new LinearLayout.LayoutParams(controlWidth,controlHeight));
	}

	private void setDefaultValues() {
		controlWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
		controlHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		setVisibility(View.VISIBLE);

		// Default is plain text with capitalised sentences and no suggestions; setPassword edits
		// these bits.
		setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

		// prohibit emoticon inputs
        setPrivateImeOptions("disableEmoticonInput=true;");

        // Without font padding, height depends only on font metrics, which keeps skin sizing
        // predictable.
        this.setIncludeFontPadding(false);
    }

	/**
	 * UNSPECIFIED gives the skin minimum, AT_MOST the smaller of the minimum and the limit,
	 * EXACTLY the given size. With a minimum of 120, AT_MOST 300 yields 120 and AT_MOST 80 yields
	 * 80.
	 */
	private int measureWidth(int measureSpec) {
		int predefinedSize = 0;
		int measureMode = MeasureSpec.getMode(measureSpec);
		int measureSize = MeasureSpec.getSize(measureSpec);

		switch (measureMode) {
			case MeasureSpec.UNSPECIFIED:
				predefinedSize = skin.getEditMinWidth(this);
				break;

			case MeasureSpec.AT_MOST:
				predefinedSize = Math.min(skin.getEditMinWidth(this), measureSize);
				break;

			case MeasureSpec.EXACTLY:
				predefinedSize = measureSize;
				break;

			default:
				predefinedSize = 0;
				break;
		}

		return predefinedSize;
	}

	/**
	 * Same rules as measureWidth, using the skin minimum height.
	 */
	private int measureHeight(int measureSpec) {
		int predefinedSize = 0;
		int measureMode = MeasureSpec.getMode(measureSpec);
		int measureSize = MeasureSpec.getSize(measureSpec);

		switch (measureMode) {
			case MeasureSpec.UNSPECIFIED:
				predefinedSize = skin.getEditMinHeight(this);
				break;

			case MeasureSpec.AT_MOST:
				predefinedSize = Math.min(skin.getEditMinHeight(this), measureSize);
				break;

			case MeasureSpec.EXACTLY:
				predefinedSize = measureSize;
				break;

			default:
				predefinedSize = 0;
				break;
		}

		return predefinedSize;
	}

	/**
	 * Works only while the layout params are MarginLayoutParams, as the LinearLayout.LayoutParams
	 * set in the constructor are.
	 */
	private ViewGroup.MarginLayoutParams getMargin() {
		return (ViewGroup.MarginLayoutParams)getLayoutParams();
	}

	private void setShowSoftKeyboardOnFocus(Edit editText, boolean show) {

		try
		{
			// setShowSoftInputOnFocus is found by reflection; getMethod sees only public methods,
			// and if lookup or call fails the exception is only logged and the setting stays
			// unchanged.
			Class widgetClass = Class.forName("android.widget.TextView");
			Method method = widgetClass.getMethod("setShowSoftInputOnFocus", Boolean.TYPE);
			method.invoke(editText, show);
		}
		catch (NoSuchMethodException e) {
			DebugLog.d("Control", "Edit - NoSuchMethodException " + e.getMessage());
		}
		catch (ClassNotFoundException e) {
			DebugLog.d("Control", "Edit - ClassNotFoundException " + e.getMessage());
		}
		catch (IllegalArgumentException e) {
			DebugLog.d("Control", "Edit - IllegalArgumentException " + e.getMessage());
		}
		catch (IllegalAccessException e) {
			DebugLog.d("Control", "Edit - IllegalAccessException " + e.getMessage());
		}
		catch (InvocationTargetException e) {
			DebugLog.d("Control", "Edit - InvocationTargetException " + e.getMessage());
		}
	}
    
	/*-====================================================
	 * Static Methods
	 */
	 private static boolean retainKeypadOnFocusChanged = false;
	
	 public static void hideKeypad(Context context, Edit edit) {
	    	DebugLog.d("Control","Edit::hideKeypad called !!!");
			// Returns early while a touch hand-off is in progress, and hides only when the input
			// method manager reports an active view, using the edit's window token.
			if (retainKeypadOnFocusChanged)
				return;

			if (context == null || edit == null)
				return;

			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && imm.isActive()) {
	 		IBinder windowToken = edit.getWindowToken();
			imm.hideSoftInputFromWindow(windowToken, 0);
		 }
    }

    public static void showKeypad(Context context, Edit edit) {
	    	DebugLog.d("Control","Edit::showKeypad called !!!");
			if (context == null || edit == null)
				return;

			InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	 		// Flags 0 request showing with no implicit or forced mode.
	 		imm.showSoftInput(edit, 0);
    }
    
    public static boolean activeKeypad(Context context, Edit edit) {
		DebugLog.d("Control","Edit::showKeypad called !!!");
    	if (context == null || edit == null)
    		return false;
    	
		InputMethodManager imm = (InputMethodManager) context
			.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Reports whether any view is currently active in the input method.
		return imm.isActive();
    }
	
	/**
	 * Shared by every Edit; true only while requestFocus, for an edit under a Dialog, tells its
	 * parent about the new focus, so clearFocus on the edit losing focus keeps the keypad.
	 */
	private static boolean reservedEditFocus = false;

	public static boolean isRetainKeypadEvent() {
		// Lets other code see whether a touch focus hand-off is under way.
		return retainKeypadOnFocusChanged;
	}

    // width of the widest line of the text
    public int getTextBoundWidth(){
        // Multi-line text is split on line feeds and the widest line wins; StringTokenizer skips
        // empty tokens, so blank lines never count and empty text gives 0. Single-line text is
        // measured whole. Reads the widget text, with the text size truncated to int.
        int result = 0;

        StringTokenizer st = new StringTokenizer(this.getText().toString(), "\n");

        if(multiline) {
            while (st.hasMoreTokens()) {

                String linetext = st.nextToken();
                result = Math.max(this.getSkin().getTextBoundSize(linetext, (int) this.getTextSize(), false).getWidth(), result);

            }
        }else
            result = this.getSkin().getTextBoundSize(this.getText().toString(), (int) this.getTextSize(), false).getWidth();

        return (result);
    }

    @Override
    public Object keyboardProc(IKeyboardSupport.KeyType ktype) {

        // Returns null for every key type; this control does no key handling on this path.
        return null;

	}

    @Override
    public void onTrimMemoryUiHidden() {

    }

    @Override
    public void setPopupDismissed() {

    }
}
