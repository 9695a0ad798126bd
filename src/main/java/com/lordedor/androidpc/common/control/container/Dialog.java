/*
 * Wraps an android.app.Dialog in the control framework. The constructor builds a skin-drawn view
 * tree: a Background holds a TitleLayout and a horizontally scrolling area, and inside that area a
 * horizontal bodyParent carries the body control and a side bar, above a bottom button bar.
 * DialogImpl passes back presses, touches and window focus changes to this object. Showing runs
 * from showAtLocation, which may first wait for the soft keyboard to hide, to the private
 * continueShowAtLocation, which registers with the frame's dialog manager, and then to
 * showAtLocationInternal, which shows the window. Dismissal happens only once, and destroy
 * dismisses before it releases every child and listener.
 */
package com.lordedor.androidpc.common.control.container;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.R;
import com.lordedor.androidpc.common.control.UpdaterFlag;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.HorizScrollPanel;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.ControlKeyboardUtil;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.IPopupListener;
import com.lordedor.androidpc.common.control.widget.KeyboardObserverLinear;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;

import java.lang.reflect.Field;
import java.util.List;

public class Dialog implements IView {
	/**
	 * Which half of the dialog Tab focus is on. SideBar stands for whatever getDialogButtonLayout
	 * returns, and that is the bottom layout when isUseBottomLayout is true.
	 */
	public enum KeyboardTarget {
		Body, SideBar,
	}

	/**
	 * Set through setNotifyMessageBoxListener. setNotifyMessageBox forwards a MessageBox.Builder's
	 * close and button events to it, with this dialog as the first argument.
	 */
	public interface INotifyMessageBoxListener {
		void onClose(Dialog aDlg);

		void onButtonClick(Dialog aDlg, MessageBoxButton button, MessageBox.MessageBoxButtonType type);
	}

	/**
	 * Tab makes createSideBarLayout add extra top padding to the side bar; None leaves the skin
	 * padding unchanged.
	 */
	public enum DialogType {
		None, Tab,
	}

	/**
	 * onCloseDialog runs from DialogImpl.dismiss before any teardown. onClickOwnCloseButton runs
	 * when the title close button is clicked, and returning true stops the default dismiss.
	 */
	public interface IDialogListener {
		void onCloseDialog(Dialog aDialog);

		boolean onClickOwnCloseButton(Dialog aDialog);
	}

	/**
	 * Must be set before setBody, because the side bar padding is computed only once, when setBody
	 * calls createSideBarLayout.
	 */
	protected DialogType dialogType = DialogType.None;

	/**
	 * Horizontal button bar placed under the body and used when isUseBottomLayout is true. It
	 * starts GONE, and assembleBody makes it visible.
	 */
	class BottomLayout extends LinearPanel {
		private Dialog dialog;

		public BottomLayout(Context outerContext, ISkin skin, Dialog dialog) {
			super(outerContext, skin);

			setWillNotDraw(false);

			this.dialog = dialog;
		}

		public void destroy() {
			super.destroy();

			dialog = null;
		}

		/**
		 * Drawing is handed entirely to the skin's bottom-layout drawing; with no skin nothing is
		 * drawn.
		 */
		public void draw(Canvas canvas) {
			ISkin skin = getSkin();

			if (skin == null) {
				return;
			}

			skin.drawDialogBottomLayout(dialog, this, canvas);
		}
	}

	/**
	 * Platform dialog that hosts the view tree. destroy clears its owner, so dismiss, onTouchEvent
	 * and onWindowFocusChanged check for a null owner and return early.
	 */
	public class DialogImpl extends android.app.Dialog {

		private Dialog dialog;

		public void destroy() {
			dialog = null;
		}

		/**
		 * With a popup open, a back press only closes the popups and the dialog stays showing; a
		 * second back press then dismisses it.
		 */
		@Override
		public void onBackPressed() {
			if (dialog.frame.getPopupManager() != null) {
				// 열려있는 Popup 있으면 먼저 닫아준다.
				if (dialog.frame.getPopupManager().isExistPopup() == true) {
					dialog.frame.getPopupManager().requestAllDismiss();
				} else {
					dismiss();
				}
			} else {
				dismiss();
			}
		}

		public DialogImpl(Context context, Dialog dialog) {
			super(context);

			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			this.dialog = dialog;
		}

		/**
		 * Refuses to show a dialog that was already dismissed, or one whose host activity is
		 * finishing, so no window is added for an activity that is going away.
		 */
		@Override
		public void show() {
			if (dialog.isDismiss == true) {
				return;
			}

			if (getContext() instanceof Activity == true && 
				true == ((Activity)getContext()).isFinishing()) {
				return;
			}

			super.show();
		}

		/**
		 * Runs at most once per Dialog: isDismiss is set before any callback, so a listener that
		 * calls dismiss again returns at once. The order matters. The close listener runs while
		 * the dialog is still registered. Then the background is detached and any pending deferred
		 * show is dropped, so the keyboard timeout cannot show the dialog later. Only after the
		 * platform dismiss is the dialog popped from the manager and all popups closed.
		 */
		@Override
		public void dismiss() {
			if (dialog == null) {
				return;
			}

			if (true == dialog.isDismiss) {
				return;
			} else {
				dialog.isDismiss = true;
			}

			if (dialog.getDialogListener() != null) {
				dialog.getDialogListener().onCloseDialog(dialog);
			}


			if (dialog.background != null) {
				dialog.background.detachAll();
			}

			if (dialog.continueShowAtLocationInfo != null) {
				dialog.continueShowAtLocationInfo.destory();
				dialog.continueShowAtLocationInfo = null;
			}

			if (dialog.popupListener != null) {
				dialog.popupListener.onDismissPopup();
			}
			
			// Exceptions from the platform dismiss are ignored so the manager cleanup below still
			// runs.
			try {
				super.dismiss();
			} catch (Exception e) {
			}
			
			if (dialog.frame != null) {
				if (dialog.frame.getDialogManager() != null) {
					dialog.frame.getDialogManager().popDialog(dialog);
				}

				if (dialog.frame.getPopupManager() != null) {
					dialog.frame.getPopupManager().requestAllDismiss();
				}
			}

		}

		/**
		 * Receives touches the content views did not consume. When onOutSideTouchEvent has
		 * cancelled or forwarded a touch, false is returned; otherwise the inside handler decides,
		 * and it returns true whenever moving is enabled.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (dialog == null) {
				return false;
			}
			if (dialog.onOutSideTouchEvent(event) == true) {
				return false;
			}
			return dialog.onInsideTouchEvent(event);
		}

		/**
		 * Keeps this Dialog's keyboard focus flag, and the focused edit's cursor, in step with
		 * window focus.
		 */
		@Override
		public void onWindowFocusChanged(boolean hasFocus) {
			if (dialog == null) {
				return;
			}

			if (hasFocus == false && dialog.getFrameListener() != null) {
				// Dialog가 focus를 잃었을 때 Popup을 닫는다. 
				dialog.getFrameListener().closePopup();
			}

			dialog.setKeyboardFocus(hasFocus);

			super.onWindowFocusChanged(hasFocus);
		}
	}

	private IView parent;

	private IFrameListener frameListener;

	private IDialogListener dialogListener;

	private INotifyMessageBoxListener notifyMessageBoxListener;

	/**
	 * Checked against the dialog manager before showing: if the manager already reports a dialog
	 * with this form id, continueShowAtLocation returns without showing.
	 */
	protected int formId = 0;

	private DialogButton defaultButton;

	private IPopupListener popupListener = null;
	
	private DialogInterface.OnDismissListener userDismissListener = null;

	protected ISkin skin;

	protected Context context;

	protected IControl body;

	protected BottomLayout bottomLayout;

	protected HorizScrollPanel bodyScrollParent;

	protected LinearPanel bodyScrollPanel;

	protected Frame frame;

	/**
	 * The same object as this, used from the anonymous listeners in setNotifyMessageBox. After
	 * destroy it is null, so those listeners then pass null as the dialog.
	 */
	protected Dialog selfObject;

	/**
	 * Keyboard focus flag written by setKeyboardFocus, which is driven by window focus and by
	 * touches on the background.
	 */
	private boolean focus = false;

	/**
	 * Null until the first Tab or touch, and reset to null when touch focus is released.
	 */
	private KeyboardTarget target = null;

	protected LinearPanel background;

	private int id;

	protected View anchorParent;

	private IMnemonic mnemonic;

	/**
	 * Panel that keyboardProc currently sends keys to, either the body or the button layout.
	 * getFocusedEdit returns null while this is null.
	 */
	private IControl focusedPanel = null;

	protected TitleLayout titleLayout;

	protected LinearPanel bodyParent;

	protected LinearPanel sideBar;

	protected DimPannel dim;

	/**
	 * Created lazily by getNativeWidget. destroy destroys it and sets it to null, so a later
	 * getNativeWidget call would build a new one.
	 */
	private DialogImpl nativeWidget = null;

	/**
	 * Set on ACTION_DOWN and cleared by the next update. While it is set, update rebuilds the
	 * position from the on-screen location instead of adding to the window's x and y.
	 */
	private boolean firstDown = false;
	
	/**
	 * The cached frame origin, frame size and dialog rectangles are filled by updateFrameRange and
	 * updateDialogRange and set to null when a drag ends. getDialogFramePoint subtracts
	 * framePoint, so framePoint must be set before that method runs.
	 */
	private Point framePoint;

	private Size frameSize;

	private Point dialogPoint;

	/**
	 * Tracks show and hide done through setVisible; it only counts while isShowing is true.
	 */
	protected boolean visible = false;

	private Size dialogSize;

	private Rect dialogRect;

	private Rect frameRect;

	/**
	 * Arguments of a show that is waiting for the soft keyboard to hide; a non-null value means a
	 * deferred show is pending.
	 */
	private ContinueShowAtLocationInfo continueShowAtLocationInfo;

	private View rootView;

	/**
	 * Raw screen coordinates of the last handled pointer position in a drag. Each move measures
	 * its delta from these and then overwrites them.
	 */
	private int downEventX = 0;

	private int downEventY = 0;

	private int moveEventX = 0;

	private int moveEventY = 0;

	/**
	 * True from a down on the title until the gesture ends. While it is true,
	 * BackgroundImpl.onMeasure keeps its last measured size.
	 */
	private boolean draggingMode = false;

	private boolean modal = true;

	private boolean enableMove = true;

	/**
	 * Requested bottom-bar mode. isUseBottomLayout also requires a Medium, Small or XSmall screen.
	 */
	private boolean useBottomLayout = true;

	/**
	 * When true, BackgroundImpl.onLayout stops closing popups on layout changes.
	 */
	private boolean doNotClosePopup;

	/**
	 * Set once by DialogImpl.dismiss and never reset, so afterwards show, showAtLocation and
	 * dismiss all do nothing.
	 */
	private boolean isDismiss = false;
	
	/**
	 * Milliseconds to wait for the soft keyboard to hide before showing anyway.
	 */
	private static final int KEYBOARD_HIDDEN_TIMEOUT = 1500;
	
	/**
	 * Applied at construction and applied again by showAtLocationInternal. setNeedSoftInput ORs
	 * STATE_ALWAYS_VISIBLE into it, which also makes showAtLocation skip the keyboard wait.
	 */
	private int softInputModeDefaultValue = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    
	/**
	 * The view that had focus when onTrimMemoryShowDialog hid the dialog; it gets focus back when
	 * the dialog is shown again.
	 */
	private View tempFocusView;

	/**
	 * Pending child definitions. While this is non-null the children are not built yet, so
	 * changeResource, onChangedDensity, onTrimMemoryUiHidden and onChangeBTKeyboard skip the child
	 * panels, and findById builds the children first.
	 */
	private ChildElements childElements;

	/**
	 * Last step of showing, reached through the private continueShowAtLocation after the dialog
	 * has been pushed onto the manager. The skin is prepared and the children are updated before
	 * the window is shown. The cached frame and dialog rectangles are read after show, once the
	 * background has a screen location.
	 */
	private void showAtLocationInternal(View parent, int gravity, int x, int y) {
		if (context == null) {
			return;
		}

		initDraw();

		if (frameListener != null) {
			// A non-zero keyboard configuration state resets the default soft input mode, which
			// drops any STATE_ALWAYS_VISIBLE bit added by setNeedSoftInput.
			int state = frameListener.getConfigKeyboardState();
			if (state != 0) {
				setSoftInputMode(softInputModeDefaultValue);
			}
		}

		anchorParent = parent;
		if (anchorParent != null) {
			rootView = anchorParent.getRootView();
		}

		// A modeless dialog never dims what is behind it, even if its window was created with
		// dimming.
		if (isModal() == false) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}

		getWindow().setGravity(gravity);

		// image location update
		updateView(UpdaterFlag.All.ordinal());

		getNativeWidget().show();

		visible = true;

		setKeyboardFocus(true);

		updateAbsolutePosition();
		
		// The user dismiss listener is attached only here, so a listener set after the dialog is
		// shown takes effect on the next show.
		getNativeWidget().setOnDismissListener(userDismissListener);
	}

	/**
	 * Returns false, leaving the event to the inside handler, when the touch is inside the
	 * background bounds or a drag is in progress. Otherwise the event is consumed and turned into
	 * ACTION_CANCEL, so no view in this dialog acts on it. A modal dialog stops at that point. A
	 * modeless dialog first gives up window focus and passes a copy of the touch on.
	 */
	private boolean onOutSideTouchEvent(MotionEvent event) {
		if (isTouchedDialogOutside(this, (int) event.getX(), (int) event.getY()) == false) {
			return false;
		}

		// touch dialog, but is moving
		if (getDraggingMode() == true) {
			return false;
		}

		if (isModal() == true) {
			event.setAction(MotionEvent.ACTION_CANCEL);
			return true;
		}

		// if not moving, focus change
		setFocusable(false);
		Dialog targetDialog = null;

		if (frame != null && frame.getDialogManager() != null) {
			// check moving point has dialog. -> yes : dispatch raw event / no : close current dialog
			targetDialog = frame.getDialogManager().getDialog((int) event.getRawX(), (int) event.getRawY(), this);
		}

		if (targetDialog != null) {
			// send background dispatch event
			View findView = ControlUtil.toView(targetDialog.background);
			View rootView = findView;

			if (rootView != null) {
				MotionEvent copyEvent = MotionEvent.obtain(event);
				// Converts the raw screen position into the target dialog's background
				// coordinates. For example, raw (500, 400) over a background at (300, 250) on
				// screen is delivered at (200, 150).
				copyEvent.setLocation(event.getRawX() - targetDialog.getAbsolutePositionX(), event.getRawY() - targetDialog.getAbsolutePositionY());
				rootView.dispatchTouchEvent(copyEvent);
			}
		} else {
			// close keypad
			Edit focusedEditor = getFocusedEdit();
			if (focusedEditor != null) {
				Edit.hideKeypad(focusedEditor.getViewContext(), focusedEditor);
			} else {
				// With no focused edit, the keyboard is hidden only for a modeless dialog in
				// viewer mode.
				if (frame.isViewerMode() == true && isModal() == false) {
					hideSoftInputFromWindow();
				}
			}
			// send raw event
			MotionEvent copyEvent = MotionEvent.obtain(event);
			// With no dialog under the touch, the copy keeps raw screen coordinates and goes to
			// the activity window's callback, so the content behind the dialog receives it.
			copyEvent.setLocation(event.getRawX(), event.getRawY());
			((Activity) context).getWindow().getCallback().dispatchTouchEvent(copyEvent);
		}

		// image location update
		updateView(UpdaterFlag.All.ordinal());

		event.setAction(MotionEvent.ACTION_CANCEL);
		return true;
	}

	/**
	 * A multi-touch event becomes ACTION_CANCEL before move handling, so a second finger ends any
	 * drag through the default branch of onMoveEvent.
	 */
	private boolean onInsideTouchEvent(MotionEvent event) {
		if (isMultipleTouches(event) == true) {
			event.setAction(MotionEvent.ACTION_CANCEL);
		}

		return onMoveEvent(event);
	}

	/**
	 * Returns false only when moving is disabled; otherwise every action is consumed. UP, CANCEL
	 * and every other action that is neither down nor move end the drag and drop the cached
	 * rectangles.
	 */
	private boolean onMoveEvent(MotionEvent event) {
		if (isEnableMove() == false) {
			return false;
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				onTouchDownEvent(event);
				firstDown = true;
			}
				break;
			case MotionEvent.ACTION_MOVE: {
				if (selfObject.getDraggingMode() == false) {
					break;
				}

				// Each delta is measured from the previous move, not from the original down,
				// because the stored position is overwritten after every step. For example, a down
				// at raw (100, 50) followed by moves to (104, 50) and (110, 53) gives deltas (4,
				// 0) and (6, 3).
				moveEventX = (int) event.getRawX();
				moveEventY = (int) event.getRawY();
				int deltaX = moveEventX - downEventX;
				int deltaY = moveEventY - downEventY;

				if (deltaX == 0 && deltaY == 0) {
					break;
				}

				downEventX = moveEventX;
				downEventY = moveEventY;

				// When the event's scale factor can be read, the deltas are multiplied by it. For
				// example, a delta of 10 with factor 1.5 becomes round(15) = 15.
				Pair<Float, Float> scale = getScaleFactor(event);
				if (scale != null) {
					int relativeDeltaX = Math.round(deltaX * scale.first);
					int relativeDeltaY = Math.round(deltaY * scale.second);
					update(relativeDeltaX, relativeDeltaY);
				} else {
					update(deltaX, deltaY);
				}
			}
				break;
			default: {
				unsettingDialogUpdateRange();
				setDraggingMode(false);
				firstDown = false;
			}
				break;
		}

		return true;
	}

	/**
	 * Any down inside the background makes the window focusable again. Only a down inside the
	 * title bar starts a drag: it records the raw start point and fills the frame and dialog
	 * rectangles.
	 */
	private void onTouchDownEvent(MotionEvent event) {
		// change focus to dialog
		if (isTouchedDialogOutside(selfObject, (int) event.getX(), (int) event.getY()) == false) {
			selfObject.setFocusable(true);
		}

		if (isTouchedDialogTitleInside(selfObject, (int) event.getX(), (int) event.getY()) == false) {
			return;
		}

		downEventX = (int) event.getRawX();
		downEventY = (int) event.getRawY();
		setDraggingMode(true);
		settingDialogUpdateRange();
	}

	/**
	 * Reads MotionEvent's private scale fields by reflection. A factor below 1 is raised to 1, so
	 * 0.5 becomes 1. Any failure, such as the fields not existing, gives null, and the caller then
	 * uses the raw delta.
	 */
	private Pair<Float, Float> getScaleFactor(MotionEvent event) {
		float impulseX = 1;
		float impulseY = 1;

		try {
			Class<?> clsMotionEvent = event.getClass();
			Field mXFactor = clsMotionEvent.getDeclaredField("mScaleFactorX");
			Field mYFactor = clsMotionEvent.getDeclaredField("mScaleFactorY");

			mXFactor.setAccessible(true);
			mYFactor.setAccessible(true);

			impulseX = mXFactor.getFloat(event);
			impulseY = mYFactor.getFloat(event);

			impulseX = impulseX < 1 ? 1 : impulseX;
			impulseY = impulseY < 1 ? 1 : impulseY;
		} catch (Exception e) {
			return null;
		}

		return new Pair<Float, Float>(impulseX, impulseY);
	}

	private boolean isMultipleTouches(MotionEvent event) {
		int pointerCount = event.getPointerCount();
		if (pointerCount > 1) {
			return true;
		}

		return false;
	}

	/**
	 * Compares the event's coordinates with the background's layout bounds; true means the point
	 * lies outside them.
	 */
	private boolean isTouchedDialogOutside(Dialog dialog, int x, int y) {
		Rect bodyRect = new Rect(dialog.getBackgroundLayout().getLeft(), dialog.getBackgroundLayout().getTop(), dialog.getBackgroundLayout().getRight(), dialog.getBackgroundLayout()
				.getBottom());
		boolean isContain = bodyRect.contains(x, y);
		return (isContain != true);
	}

	/**
	 * Dragging starts only where this returns true, that is, inside the title layout's layout
	 * bounds.
	 */
	private boolean isTouchedDialogTitleInside(Dialog dialog, int x, int y) {
		Rect titleRect = new Rect(dialog.getTitleLayout().getLeft(), dialog.getTitleLayout().getTop(), dialog.getTitleLayout().getRight(), dialog.getTitleLayout().getBottom());
		boolean isContain = titleRect.contains(x, y);
		if (isContain == true) {
			return true;
		}
		return false;
	}

	/**
	 * The frame is refreshed first because updateDialogRange measures the dialog relative to
	 * framePoint.
	 */
	private void updateAbsolutePosition() {
		updateFrameRange();
		updateDialogRange();
	}

	/**
	 * Drops the cached rectangles when a drag ends; destroy calls it too.
	 */
	private void unsettingDialogUpdateRange() {
		framePoint = null;
		frameSize = null;
		dialogPoint = null;
		dialogSize = null;
		dialogRect = null;
		frameRect = null;
	}

	private void settingDialogUpdateRange() {
		updateFrameRange();
		updateDialogRange();
	}

	/**
	 * Each step returns early when a value is missing and leaves the later fields null, so
	 * frameRect is non-null only when both the frame origin and the frame size were available.
	 */
	private void updateFrameRange() {
		framePoint = null;
		frameSize = null;
		frameRect = null;

		if (frame == null) {
			return;
		}

		framePoint = frame.getFrameRootViewAbsolutePoint();
		if (framePoint == null) {
			return;
		}
		framePoint.setY(framePoint.getY());

		frameSize = frame.getFrameAbsoluteSize();
		if (frameSize == null) {
			return;
		}

		frameRect = new Rect(framePoint.getX(), framePoint.getY(), frameSize.getWidth(), frameSize.getHeight());
	}

	/**
	 * The dialog rectangle is relative to the frame: the background's screen location minus
	 * framePoint, sized by its visible area. For example, a background at (300, 250) in a frame at
	 * (0, 50) with a visible area of 400x200 gives (300, 200, 700, 400). Relies on
	 * updateFrameRange having run first.
	 */
	private void updateDialogRange() {
		dialogPoint = null;
		dialogSize = null;
		dialogRect = null;

		dialogPoint = getDialogFramePoint();
		if (dialogPoint == null) {
			return;
		}

		dialogSize = getDialogAbsoluteSize();
		if (dialogSize == null) {
			return;
		}

		dialogRect = new Rect(dialogPoint.getX(), dialogPoint.getY(), dialogPoint.getX() + dialogSize.getWidth(), dialogPoint.getY() + dialogSize.getHeight());
	}

	enum DialogMoveDirection {
		MoveDirectionNone, MoveDirectionLeftRight, MoveDirectionUpDown, MoveDirectionAll,
	}

	@SuppressWarnings("unused")
	private DialogMoveDirection getDialogMoveDirection(int moveX, int moveY) {
		if (frameRect == null || dialogRect == null) {
			return DialogMoveDirection.MoveDirectionNone;
		}

		if (containFrameFrameMovePoint(moveX, moveY) == true) {
			return DialogMoveDirection.MoveDirectionAll;
		}

		boolean isLRContain = frameRect.contains(dialogRect.left + moveX, dialogRect.top, dialogRect.right + moveX, dialogRect.bottom);
		boolean isUDContain = frameRect.contains(dialogRect.left, dialogRect.top + moveY, dialogRect.right, dialogRect.bottom + moveY);

		if (isLRContain == true && isUDContain == true) {
			return DialogMoveDirection.MoveDirectionAll;
		}

		if (isLRContain == true) {
			return DialogMoveDirection.MoveDirectionLeftRight;
		}

		if (isUDContain == true) {
			return DialogMoveDirection.MoveDirectionUpDown;
		}

		return DialogMoveDirection.MoveDirectionNone;
	}

	/**
	 * True when the dialog rectangle, shifted by both offsets, lies entirely inside frameRect;
	 * false while either rectangle is not cached.
	 */
	private boolean containFrameFrameMovePoint(int moveX, int moveY) {
		if (frameRect == null || dialogRect == null) {
			return false;
		}

		return frameRect.contains(dialogRect.left + moveX, dialogRect.top + moveY, dialogRect.right + moveX, dialogRect.bottom + moveY);
	}

	/**
	 * Screen position of the background's top-left corner, or null once the background is gone.
	 */
	private Point getDialogAbsolutePoint() {
		int[] location = new int[2];
		if (background == null) {
			return null;
		}

		background.getNativeWidget().getLocationOnScreen(location);
		return new Point(location[0], location[1]);
	}

	private Point getDialogFramePoint() {
		Point dp = getDialogAbsolutePoint();
		if (dp == null) {
			return null;
		}

		return new Point(dp.getX() - framePoint.getX(), dp.getY() - framePoint.getY());
	}

	/**
	 * Uses the globally visible rectangle, so a partly clipped dialog reports only its visible
	 * width and height.
	 */
	private Size getDialogAbsoluteSize() {
		Rect rect = new Rect();
		if (background == null) {
			return null;
		}

		background.getNativeWidget().getGlobalVisibleRect(rect);
		return new Size(rect.width(), rect.height());
	}

	/**
	 * Builds the view tree once. The title and a horizontally scrolling panel go into the
	 * Background. That panel holds a vertical panel with bodyParent above the bottom layout, and
	 * the Background becomes the platform dialog's content. The body and side bar are added later,
	 * by setBody.
	 */
	public Dialog(Context context, ISkin skin, Frame frame) {
		super();

		this.context = context;
		this.skin = skin;
		this.selfObject = this;
		this.frame = frame;

		// Window features must be requested before setContentView, which is why this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// With no context the dialog gets no view tree; showAtLocation also returns early when the
		// context is null.
		if (context == null) {
			return;
		}

		if (popupListener != null) {
			popupListener.onCreatePopup();
		}
		
		setDefaultValue();
		
		titleLayout = new TitleLayout(context, skin, this);
		titleLayout.setControlWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);

		bodyScrollParent = new HorizScrollPanel(context, skin);
		bodyScrollParent.setControlPadding(skin.getDialogBorderThickness(), 0, skin.getDialogBorderThickness(), 0);
		bodyScrollPanel = new LinearPanel(context, skin);
		bodyScrollPanel.setVert(true);

		bodyParent = new LinearPanel(context, skin);
		bodyParent.setControlWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		bodyParent.setControlHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		bodyParent.setVert(false);
		bodyScrollPanel.add(bodyParent);

		createBottomLayout();
		bodyScrollPanel.add(bottomLayout);

		bodyScrollParent.add(bodyScrollPanel);

		background = new Background(context, skin, this);
		background.add(titleLayout);
		background.add(bodyScrollParent);
		getNativeWidget().setContentView(background.getNativeWidget());
		background.setParentView(this);
	}

	/**
	 * Replaces the body and side bar, removing the previous ones from bodyParent first. Exactly
	 * one button area ends up visible: in bottom-layout mode the side bar is GONE, otherwise the
	 * bottom layout is GONE.
	 */
	protected void assembleBody(IControl body, LinearPanel sideBar) {
		if (this.body != null) {
			bodyParent.removeFromId(this.body.getViewId());
		}

		this.body = body;
		bodyParent.add(this.body);
		this.body.setParentView(this);

		if (this.sideBar != null) {
			bodyParent.remove(this.sideBar);
		}

		this.sideBar = sideBar;
		bodyParent.add(this.sideBar);
		this.sideBar.setParentView(this);
		
		if (isUseBottomLayout() == true) {
			getBottomLayout().setControlVisible(View.VISIBLE);
			getSideBar().setControlVisible(View.GONE);
		} else {
			getSideBar().setControlVisible(View.VISIBLE);
			getBottomLayout().setControlVisible(View.GONE);
		}
	}

	public IMnemonic getMnemonic() {
		return mnemonic;
	}

	public void setMnemonic(IMnemonic mnemonic) {
		this.mnemonic = mnemonic;
	}

	/**
	 * Appends in a fixed order: the dialog's own mnemonic, then the side bar, then the bottom
	 * layout only while it is in use, then the body. A null slot is skipped.
	 */
	public void getMnemonicList(List<IMnemonic> outList) {
		// top mnemonic
		if (mnemonic != null) {
			outList.add(mnemonic);
		}

		// sidebar mnemonic
		if (sideBar != null) {
			sideBar.getMnemonicList(outList);
		}

		// bottomlayout mnemonic
		if (isUseBottomLayout() == true && bottomLayout != null) {
			bottomLayout.getMnemonicList(outList);
		}

		// body mnemonic
		if (body != null) {
			body.getMnemonicList(outList);
		}
	}

	public IView getFocusedView() {
		return focusedPanel;
	}

	/**
	 * Sends a key to focusedPanel, picking the body when nothing is focused yet. Whenever a panel
	 * returns non-null, this dialog is reported as the handler; null means the key was not
	 * handled.
	 */
	public Object keyboardProc(IKeyboardSupport.KeyType keyType) {
		Object result = null;
		final Edit editFocused = getFocusedEdit();
		// While an edit has focus, only the tab keys and Enter on a single-line edit are handled here
		if (editFocused != null && keyType != IKeyboardSupport.KeyType.Tab && keyType != IKeyboardSupport.KeyType.CtrlTab
				&& keyType != IKeyboardSupport.KeyType.CtrlShiftTab && keyType != IKeyboardSupport.KeyType.ShiftTab) {
			if (keyType != IKeyboardSupport.KeyType.Enter) {
				return null;
			}
			// Enter on a multi-line edit is left unhandled here, so the edit keeps it.
			if (editFocused.getMultiline() == true) {
				return null;
			}
		}

		switch (keyType) {
			// Init resets keyboard navigation: the panel is told to reset, loses focus and is
			// forgotten. The key is then reported as unhandled.
			case Init:
				if (focusedPanel != null) {
					focusedPanel.keyboardProc(keyType);
					focusedPanel.setKeyboardFocus(false);
					focusedPanel = null;
				}
				break;

			case Left:
			case Right: {
				if (focusedPanel == null) {
					focusedPanel = getBody();
				}
				result = focusedPanel.keyboardProc(keyType);

			}
				break;

			case Up:
			case Down: {
				if (focusedPanel == null) {
					focusedPanel = getBody();
				}
				result = focusedPanel.keyboardProc(keyType);
			}
				break;

			// A null return from the current panel means it has no further stop, so focus flips
			// between the body and the buttons. For example, with target Body the button layout
			// gets focus and target becomes SideBar. The first Tab, while target is still null,
			// lands on the body. The panel itself is the result, so Tab is reported as handled.
			case Tab:
			case ShiftTab: {
				if (focusedPanel == null) {
					if (target == KeyboardTarget.Body) {
						focusedPanel = getDialogButtonLayout();
						target = KeyboardTarget.SideBar;
					} else {
						focusedPanel = getBody();
						target = KeyboardTarget.Body;
					}

					focusedPanel.keyboardProc(keyType);
				} else {
					if (focusedPanel.keyboardProc(keyType) == null) {
						if (target == KeyboardTarget.Body) {
							focusedPanel = getDialogButtonLayout();
							target = KeyboardTarget.SideBar;
						} else {
							focusedPanel = getBody();
							target = KeyboardTarget.Body;
						}

						focusedPanel.keyboardProc(keyType);
					}
				}
				result = focusedPanel;
			}
				break;

			// While the buttons hold focus, Ctrl+Tab goes to the body first; the focused panel
			// gets it only if the body returns null.
			case CtrlTab:
			case CtrlShiftTab: {
				if (focusedPanel == null) {
					focusedPanel = getBody();
				} else {
					if (focusedPanel == getDialogButtonLayout()) {
						result = getBody().keyboardProc(keyType);
					}
				}
				if (result == null) {
					result = focusedPanel.keyboardProc(keyType);
				}
			}
				break;
			// The default button is clicked only when the panel did not handle Enter and the
			// button is enabled and VISIBLE; the dialog is then the result.
			case Enter: {
				if (focusedPanel == null) {
					focusedPanel = getBody();
				}
				result = focusedPanel.keyboardProc(keyType);
				if (result == null && getDefaultButton() != null && getDefaultButton().getControlEnabled() == true && getDefaultButton().getControlVisible() == View.VISIBLE) {
					getDefaultButton().performClick();
					result = this;
				}
			}

				break;
			case Back:
				return null; 
			// Esc goes to the focused panel first. The dialog dismisses itself when there is no
			// focused panel, or when the panel returned null.
			case Esc: {
				if (focusedPanel != null) {
					result = focusedPanel.keyboardProc(keyType);
					if (result == null) {
						// Nothing below handled Esc, so the dialog closes itself
						focusedPanel.keyboardProc(IKeyboardSupport.KeyType.Init);
						focusedPanel = null;
						dismiss();
						result = this;
					}
				} else {
					dismiss();
					result = this;
				}
				break;
			}
			case Space:
			case F10: {
				if (focusedPanel == null) {
					focusedPanel = getBody();
				}
				result = focusedPanel.keyboardProc(keyType);
			}
				break;
			// Digit, Backspace, Dot, Plus and Minus keys go to the focused panel, starting with
			// the body.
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
			case Backspace:
			case Dot:
			case Plus:
			case Minus: 
			{
				if (focusedPanel == null) {
					focusedPanel = getBody();
				}
			
				result = focusedPanel.keyboardProc(keyType);
			}
			break;
			default:
				return null;
		}

		// A key handled inside the dialog is reported as handled by the dialog itself
		if (result != null) {
			return this;
		}
		return result;
	}

	public boolean getKeyboardFocus() {
		return focus;
	}

	/**
	 * Gaining focus also passes this dialog to the dialog manager's setUnFocusedDialog. The
	 * focused edit's cursor is shown only while the dialog has focus.
	 */
	public void setKeyboardFocus(boolean focus) {
		this.focus = focus;
		final Edit findEdit = getFocusedEdit();
		if (this.focus == true && frame.getDialogManager() != null) {
			frame.getDialogManager().setUnFocusedDialog(this);
		}
		if (findEdit != null) {
			findEdit.setCursorVisible(focus);
		}
		invalidateView();
	}

	/**
	 * A touch first goes up to the parent. It then makes the touched half the focused panel and
	 * clears touch focus in the other half. A release clears both the panel and the target.
	 */
	public void touchedKeyboardFocus(IView aSender, boolean aIsTouched) {
		if (aIsTouched == true) {
			if (this.parent != null) {
				this.parent.touchedKeyboardFocus(this, true);
			}
			// dialog 컨트롤러에 touch된 뷰 포커스처리
			if (aSender == getDialogButtonLayout()) {
				this.focusedPanel = getDialogButtonLayout();
				this.target = KeyboardTarget.SideBar;
				getBody().touchedKeyboardFocus(null, false);
			} else {
				this.focusedPanel = getBody();
				this.target = KeyboardTarget.Body;
				getDialogButtonLayout().touchedKeyboardFocus(null,  false);
			}

			if (focusedPanel == null) {//dialog 컨트롤러가 touch되지는 않았어도 focusedPanel이 정해져야만 한다.
				this.focusedPanel = getBody();
				this.target = KeyboardTarget.Body;
			}
		} else {
			if (focusedPanel != null) {
				focusedPanel.touchedKeyboardFocus(this, false);
				focusedPanel = null;
				target = null;
			}
		}
	}

	/**
	 * dismiss runs before anything is cleared because DialogImpl.dismiss still needs frame,
	 * background and the listeners. After that every child panel, listener and cache is released,
	 * and showAtLocation returns early from then on because frame is null.
	 */
	public void destroy() {
		DebugLog.d("Control", "Dialog::destroy call !!!");

		if (nativeWidget != null) {
			dismiss();

			nativeWidget.destroy();
			nativeWidget = null;
		}

		unsettingDialogUpdateRange();

		parent = null;
		context = null;
		skin = null;
		frame = null;
		anchorParent = null;
		tempFocusView = null;

		if (bodyScrollParent != null) {
			bodyScrollParent.destroy();
			bodyScrollParent = null;
		}

		if (bodyScrollPanel != null) {
			bodyScrollPanel.destroy();
			bodyScrollPanel = null;
		}

		if (dim != null) {
			dim.destroy();
			dim = null;
		}

		if (background != null) {
			background.destroy();
			background = null;
		}

		if (titleLayout != null) {
			titleLayout.destroy();
			titleLayout = null;
		}

		if (bodyParent != null) {
			bodyParent.destroy();
			bodyParent = null;
		}

		if (body != null) {
			body.destroy();
			body = null;
		}
		
		dialogType = null;

		if (sideBar != null) {
			sideBar.destroy();
			sideBar = null;
		}

		if (bottomLayout != null) {
			bottomLayout.destroy();
			bottomLayout = null;
		}

		if (defaultButton != null) {
			defaultButton.destroy();
			defaultButton = null;
		}

		rootView = null;

		frameListener = null;

		dialogListener = null;

		notifyMessageBoxListener = null;

		popupListener = null;
		
		userDismissListener = null;

		if (childElements != null) {
			childElements.destroy();
			childElements = null;
		}

		if (mnemonic != null) {
			mnemonic.destroy();
			mnemonic = null;
		}

		target = null;
		focusedPanel = null;
		framePoint = null;
		frameSize = null;
		dialogPoint = null;
		dialogSize = null;
		dialogRect = null;
		frameRect = null;
		continueShowAtLocationInfo = null;

		selfObject = null;
	}

	public ISkin getSkin() {
		return skin;
	}

	public Context getViewContext() {
		return context;
	}

	public int getViewId() {
		return id;
	}

	public void setViewId(int value) {
		id = value;
	}

	/**
	 * Checks this dialog's own id first, then builds any pending children so their ids can be
	 * found. It then searches the active button area, the background tree and finally the body,
	 * and the first match wins.
	 */
	public IView findById(int id) {
		if (getViewId() == id) {
			return this;
		}

		createChildElements();

		if (isUseBottomLayout() == true) {
			if (bottomLayout != null) {
				IView view = bottomLayout.findById(id);
				if (view != null) {
					return view;
				}
			}
		} else {
			if (sideBar != null) {
				IView view = sideBar.findById(id);
				if (view != null) {
					return view;
				}
			}
		}

		if (background != null) {
			IView view = background.findById(id);
			if (view != null) {
				return view;
			}
		}

		if (body != null) {
			IView view = body.findById(id);
			if (view != null) {
				return view;
			}
		}

		return null;
	}

	/**
	 * getBottomLayout creates the bottom layout here if it does not exist yet.
	 */
	public void invalidateView() {
		titleLayout.invalidateView();
		background.invalidateView();
		getBottomLayout().invalidateView();
	}

	/**
	 * Only the body and the active button area are updated; the hidden side bar or bottom layout
	 * is left alone.
	 */
	public void updateView(int withFlag) {
		if (body != null) {
			body.updateView(withFlag);
		}

		if (isUseBottomLayout() == true) {
			if (bottomLayout != null) {
				bottomLayout.updateView(withFlag);
			}
		} else {
			if (sideBar != null) {
				sideBar.updateView(withFlag);
			}
		}
	}

	public ChildElements getChildElements() {
		return childElements;
	}

	/**
	 * An empty set is ignored, and any earlier pending set stays in place.
	 */
	public void setChildElements(ChildElements childElements) {
		if (childElements.getCount() <= 0) {
			return;
		}
		this.childElements = childElements;
	}

	/**
	 * Asks the frame listener to build the children, then clears the pending set so this happens
	 * only once. Without a frame listener the set stays pending.
	 */
	public void createChildElements() {
		if (getChildElements() == null) {
			return;
		}

		if (getFrameListener() == null) {
			return;
		}

		getFrameListener().createChild(this);

		childElements = null;
	}

	public void resetChildElements() {
		this.childElements = null;
	}

	/**
	 * The title is refreshed even while children are pending; everything else waits until the
	 * children exist.
	 */
	public void changeResource() {
		if (titleLayout != null) {
			titleLayout.changeResource();
		}

		if (childElements != null) {
			return;
		}

		if (sideBar != null) {
			sideBar.changeResource();
		}

		if (bottomLayout != null) {
			bottomLayout.changeResource();
		}

		if (background != null) {
			background.changeResource();
		}

		if (body != null) {
			body.changeResource();
		}
	}

	/**
	 * Same rule as changeResource: the title updates while children are pending, the rest does
	 * not.
	 */
	public void onChangedDensity() {
		if (titleLayout != null) {
			titleLayout.onChangedDensity();
		}

		if (childElements != null) {
			return;
		}

		if (sideBar != null) {
			sideBar.onChangedDensity();
		}

		if (bottomLayout != null) {
			bottomLayout.onChangedDensity();
		}

		if (background != null) {
			background.onChangedDensity();
		}

		if (body != null) {
			body.onChangedDensity();
		}
	}

	/**
	 * After passing the event to the built children, it also hides the dialog through
	 * onTrimMemoryShowDialog(false).
	 */
	public void onTrimMemoryUiHidden() {
		if (childElements != null) {
			return;
		}

		if (sideBar != null) {
			sideBar.onTrimMemoryUiHidden();
		}

		if (bottomLayout != null) {
			bottomLayout.onTrimMemoryUiHidden();
		}

		if (background != null) {
			background.onTrimMemoryUiHidden();
		}

		if (body != null) {
			body.onTrimMemoryUiHidden();
		}

		onTrimMemoryShowDialog(false);
	}

	public IView getParentView() {
		return this.parent;
	}

	public void setParentView(IView value) {
		this.parent = value;
	}

	public void onChangeBTKeyboard(boolean inBTKeyboarMode) {
		if (childElements != null) {
			return;
		}

		if (sideBar != null) {
			sideBar.onChangeBTKeyboard(inBTKeyboarMode);
		}

		if (bottomLayout != null) {
			bottomLayout.onChangeBTKeyboard(inBTKeyboarMode);
		}

		if (background != null) {
			background.onChangeBTKeyboard(inBTKeyboarMode);
		}

		if (body != null) {
			body.onChangeBTKeyboard(inBTKeyboarMode);
		}
	}

	/**
	 * Uses the control's current width and height.
	 */
	public void attachDialogControl(IControl control) {
		attachDialogControl(control, control.getControlWidth(), control.getControlHeight());
	}

	/**
	 * Gives each attached control the margins from setSideBarMargins, in either button area. In
	 * bottom-layout mode a DialogButton is marked bottom-located and resized; any other control
	 * makes the cast fail, the exception is ignored, and the control is still attached.
	 * Bottom-layout controls are inserted at index 0, so attaching A and then B gives the order B,
	 * A. The side bar keeps the attach order.
	 */
	public void attachDialogControl(IControl control, int width, int height) {
		control.setControlWidth(width);
		control.setControlHeight(height);
		control.setControlMargin(sideBarLeftMargin, sideBarTopMargin, sideBarRightMargin, sideBarBottomMargin);

		if (control instanceof Button) {
			if (getFrameListener() != null) {
				((Button) control).setFrameListener(getFrameListener());
			}
		}

		if (isUseBottomLayout() == true) {
			try {
				DialogButton dialogButton = (DialogButton) control;
				dialogButton.setBottomLocated(true);
				dialogButton.resizeDialogButton();
			} catch (Exception e) {

			}

			getBottomLayout().insert(0, control, control.getControlWidth(), control.getControlHeight());
		} else {
			getSideBar().add(control);

		}
	}

	public void show(View parent) {
		showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public void showAtLocation(Frame parent, int gravity, int x, int y) {
		showAtLocation(parent.getNativeWidget(), gravity, x, y);
	}

	/**
	 * Does nothing when the frame, context or dialog manager is missing, the activity is finishing
	 * or the dialog was already dismissed. When a soft keyboard is up and may need to close, the
	 * show is deferred: the arguments are stored, the manager is told to hold the dialog, the
	 * keyboard is asked to hide and a timer is started.
	 */
	public void showAtLocation(View parent, int gravity, int x, int y) {
		if (frame == null || context == null) {
			return;
		}

		if (((Activity) context).isFinishing() == true) {
			return;
		}

		if (isDismiss == true) {
			return;
		}

		if (frame.getDialogManager() == null) {
			return;
		}

		if (isSkipHiddendKeypad() == false) {
			DebugLog.d(Dialog.class.getSimpleName(), "isSkipHiddendKeypad begin !!!");
			boolean isShowSoftKeyboard = false;
			// There is no wait when the dialog asks for the keyboard to stay visible. With a
			// reserved focus request, the wait is skipped only when that view's top ancestor
			// equals the background, and the reservation is used up in both cases. With no
			// reservation, the wait applies.
			if ((getSoftInputMode() & WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE) != 0) {
				isShowSoftKeyboard = false;
			} else if (frame.getDialogManager().getReservedRequestFocus() != null) {
				ViewParent parentView = getViewRoot(frame.getDialogManager().getReservedRequestFocus());
				isShowSoftKeyboard = !background.equals(parentView);
				frame.getDialogManager().setReservedRequestFocus(null);
			} else {
				isShowSoftKeyboard = true;
			}

			if (isShowSoftKeyboard == true && frame.getDialogManager().isShowModalDialogs() == true) {
				// Do not wait for the soft keyboard to hide while a modal dialog is showing.
				isShowSoftKeyboard = false;
			}

			if (isShowSoftKeyboard == true && frame.isShownSoftKeyboard() == true) {
				if (continueShowAtLocationInfo != null) {
					continueShowAtLocationInfo.destory();
					continueShowAtLocationInfo = null;
				}
				// Any older pending show is replaced, so only the latest arguments are used.
				continueShowAtLocationInfo = new ContinueShowAtLocationInfo(parent, gravity, x, y);
				frame.getDialogManager().holdOnShow(this);
				// The timer shows the dialog only if the pending info is still set; if the public
				// continueShowAtLocation has already run, the timer finds null and does nothing.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (continueShowAtLocationInfo != null) {
							DebugLog.d(Dialog.class.getSimpleName(), "Keyboard delay Timeout !!!");
							continueShowAtLocation();
						}
					}
				}, KEYBOARD_HIDDEN_TIMEOUT);
				DebugLog.d(Dialog.class.getSimpleName(), "InputMethodManager hidden call !!!");
				hideSoftInputFromWindow();

				return;
			}

			DebugLog.d(Dialog.class.getSimpleName(), "isSkipHiddendKeypad end !!!");
		}

		continueShowAtLocation(parent, gravity, x, y);
	}

	/**
	 * Because of the STATE_ALWAYS_VISIBLE bit, this also makes showAtLocation skip waiting for the
	 * keyboard.
	 */
	public void setNeedSoftInput() {
		setSoftInputMode(softInputModeDefaultValue | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	/**
	 * Resumes a deferred show. The pending info is cleared before showing, so a second call, or
	 * the timeout, finds nothing to do.
	 */
	public void continueShowAtLocation() {
		if (continueShowAtLocationInfo != null) {
			ContinueShowAtLocationInfo showInfo = continueShowAtLocationInfo;
			continueShowAtLocationInfo = null;
			continueShowAtLocation(showInfo.getParent(), showInfo.getGravity(), showInfo.getX(), showInfo.getY());
			showInfo.destory();
		}
	}

	public void resetDialogHeight() {
		bodyParent.getNativeWidget().getLayoutParams().height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		bodyParent.getNativeWidget().getLayoutParams().height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
	}

	/**
	 * Moves the window by a delta. When the window already uses LEFT|TOP gravity and this is not
	 * the first move after a down, the delta is added to attr.x and attr.y. Otherwise gravity
	 * switches to LEFT|TOP and the position is rebuilt from the dialog's frame-relative location,
	 * so a centred dialog at (100, 200) moved by (5, -3) lands at (105, 197). Expects framePoint
	 * to be set, as onTouchDownEvent does.
	 */
	public void update(int x, int y) {
		DebugLog.d("Dialog", getClass().getSimpleName() + ".update(" + x + ", " + y + ")");
		if (getWindow() == null) {
			return;
		}

		WindowManager.LayoutParams attr = getWindow().getAttributes();
		if (attr == null) {
			return;
		}

		if (attr.gravity == (Gravity.LEFT | Gravity.TOP) && firstDown == false) {
			attr.x += x;
			attr.y += y;
		} else {
			// switch to absolute positioning relative to the frame
			attr.gravity = Gravity.LEFT | Gravity.TOP;
			attr.x = getDialogFramePoint().getX() + x;
			attr.y = getDialogFramePoint().getY() + y;
		}

		getWindow().setAttributes(attr);
		updateAbsolutePosition();
		firstDown = false;
		DebugLog.d("Dialog", getClass().getSimpleName() + " position(" + attr.x + ", " + attr.y + ")");
	}

	/**
	 * Holds the arguments of a deferred show; destory drops only the parent view reference.
	 */
	class ContinueShowAtLocationInfo {
		private View parent;

		private int gravity;

		private int x;

		private int y;

		ContinueShowAtLocationInfo(View parent, int gravity, int x, int y) {
			this.parent = parent;
			this.gravity = gravity;
			this.x = x;
			this.y = y;
		}

		public void destory() {
			this.parent = null;
		}

		public View getParent() {
			return parent;
		}

		public int getGravity() {
			return gravity;
		}

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}
	}

	/**
	 * Returns without showing when the manager already holds a dialog with this formId. The dialog
	 * is pushed onto the manager before the window check. The Runnable runs at once on the calling
	 * thread and is not posted. A null parent falls back to the activity's decor view.
	 */
	private void continueShowAtLocation(View parent, int gravity, int x, int y) {
		if (frame == null || context == null) {
			return;
		}

		if (frame.getDialogManager() == null) {
			return;
		}

		if (frame.getDialogManager().hasDialogByFormId(formId) == true) {
			return;
		}

		frame.getDialogManager().pushDialog(this);

		if (((Activity) context).getWindow() == null) {
			return;
		}

		final View decorView = ((Activity) context).getWindow().getDecorView();

		new Runnable() {
			@Override
			public void run() {
				if (parent != null) {
					showAtLocationInternal(parent, gravity, x, y);
				} else {
					showAtLocationInternal(decorView, gravity, x, y);
				}
			}
		}.run();
	}

	/**
	 * Consumes its touches only when the dialog is modal and lets them pass when it is modeless.
	 */
	class DimPannel extends KeyboardObserverLinear {
		public DimPannel(Context context, ISkin skin) {
			super(context, skin);
		}

		public boolean onTouchEvent(MotionEvent event) {
			return isModal();
		}
	}
	

	/**
	 * Routes the builder's close event, its own close button and its button clicks to
	 * notifyMessageBoxListener, with this dialog as sender. The close button reports IgnoreType
	 * with no button, and its false return leaves the default close handling in place.
	 */
	public void setNotifyMessageBox(final MessageBox.Builder builder) {
		if (builder == null) {
			return;
		}

		builder.setMessageBoxListener(new IDialogListener() {

			@Override
			public void onCloseDialog(Dialog dialog) {
				if (notifyMessageBoxListener != null) {
					notifyMessageBoxListener.onClose(selfObject);
				}
			}

			@Override
			public boolean onClickOwnCloseButton(Dialog aDialog) {
				if (notifyMessageBoxListener != null) {
					notifyMessageBoxListener.onButtonClick(selfObject, null, MessageBox.MessageBoxButtonType.IgnoreType);
				}
				return false;

			}
		});

		builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {

			@Override
			protected void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
				if (notifyMessageBoxListener != null) {
					notifyMessageBoxListener.onButtonClick(selfObject, button, type);
				}
			}
		});
	}

	public void setDoNotClosePopup(boolean doNotClose) {
		this.doNotClosePopup = doNotClose;
	}

	public boolean hasBlockingOption() {
		return false;
	}

	public void setBlockingOption(boolean terminate) {
	}

	/**
	 * Returns null while no panel has keyboard focus; otherwise returns the last focused view
	 * under this dialog if that view is an Edit.
	 */
	public Edit getFocusedEdit() {
		IView focusedView = getFocusedView();
		if (focusedView == null) {
			return null;
		}
		Edit editFocused = null;
		
		IView possibleEdit = ControlKeyboardUtil.getLastFocusedView(this);
		if (possibleEdit != null && possibleEdit instanceof Edit) {
			editFocused = (Edit) possibleEdit;
		}
		return editFocused;
	}

	protected void initDraw() {
		skin.initDrawDialog(this);
	}

	/**
	 * True only for the Medium, Small and XSmall screen kinds.
	 */
	protected boolean isBottomLayoutFrame() {
		boolean result = false;
		if (DisplayUtil.getDeviceScreenKind(context) == Attribute.FrameSize.Medium || DisplayUtil.getDeviceScreenKind(context) == Attribute.FrameSize.Small || DisplayUtil.getDeviceScreenKind(context) == Attribute.FrameSize.XSmall) {
			result = true;
		}
		return result;
	}

	/**
	 * Root panel set as the platform dialog's content. The skin draws it after the panel's normal
	 * drawing. It is focusable, also in touch mode, so key events reach BackgroundImpl.
	 */
	class Background extends LinearPanel {
		private Dialog dialog;

		public Background(Context context, ISkin skin, Dialog dialog) {
			super(context, skin);

			setWillNotDraw(false);

			this.dialog = dialog;

			setFocusable(true);
			setFocusableInTouchMode(true);
		}

		public void destroy() {
			super.destroy();

			dialog = null;
		}

		/**
		 * Built once and then reused; the subclass adds the dialog-specific measure, key, touch
		 * and layout handling.
		 */
		public ViewGroup getNativeWidget() {
			if (nativeWidget == null) {
				nativeWidget = new BackgroundImpl(getViewContext(), this);
			}

			return nativeWidget;
		}

		public void draw(Canvas canvas) {
			super.draw(canvas);

			if (dialog == null) {
				return;
			}

			ISkin skin = dialog.getSkin();
			if (skin == null) {
				return;

			}

			skin.drawDialog(dialog, this, canvas);
		}

		public class BackgroundImpl extends LinearPanelImpl {
			public BackgroundImpl(Context outerContext, LinearPanel owner) {
				super(outerContext, owner);
			}

			/**
			 * During a drag, an already measured positive size is kept, so moving the window does
			 * not trigger a new measure. Outside a drag, or with no size yet, normal measuring
			 * runs. A null owner skips measuring.
			 */
			@Override
			public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				LinearPanel linearPanel = getOwner();
				if (linearPanel == null) {
					return;
				}

				Context context = linearPanel.getViewContext();
				if (context == null) {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
					return;
				}

				// keep the measured size while the dialog is being dragged
				if (Dialog.this.getDraggingMode() == true) {
					boolean freeze = false;
					if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
						setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
						freeze = true;
					}
					if (freeze == true) {
						return;
					}
				}

				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}

			/**
			 * Returning true consumes the key before the input method sees it.
			 */
			@Override
			public boolean dispatchKeyEventPreIme(KeyEvent keyEvent) {
				if (keyEvent == null) {
					return false;
				}

				final Background background = (Background) getOwner();
				if (background == null) {
					return false;
				}

				if (background.dialog == null) {
					return false;
				}
				// frame에서 동작 선반영이 이루어지도록 여기서 keyboardSupport를 사용하도록
				if (background.dialog.frame != null) {
					if (background.dialog.frame.getFrameListener().onKeyboardSupport(background.dialog, keyEvent.getKeyCode(), keyEvent) == true) {
						return true;
					}
				}

				return super.dispatchKeyEventPreIme(keyEvent);
			}

			/**
			 * Tells the popup listener that the dialog is showing, each time the view is attached.
			 */
			@Override
			protected void onAttachedToWindow() {
				final Background background = (Background) getOwner();
				if (background == null) {
					return;
				}

				if (background.dialog == null) {
					return;
				}

				if (background.dialog.getPopupListener() != null) {
					background.dialog.getPopupListener().onShowPopup();
				}
			}

			/**
			 * Any touch on the content makes the window focusable and gives the dialog keyboard
			 * focus. A down also makes the dialog's frame current before the event is dispatched
			 * normally.
			 */
			@Override
			public boolean dispatchTouchEvent(MotionEvent event) {
				final Background background = (Background) getOwner();
				if (background == null) {
					return false;
				}

				if (background.dialog == null) {
					return false;
				}

				background.dialog.setFocusable(true);
				background.dialog.setKeyboardFocus(true);

				if (background.dialog.getFrameListener() != null && background.dialog.frame != null) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						background.dialog.getFrameListener().setCurrentFrame(background.dialog.frame);
					}
				}

				return super.dispatchTouchEvent(event);
			}

			/**
			 * After layout, a changed layout closes open popups through the frame listener unless
			 * setDoNotClosePopup(true) was called.
			 */
			@Override
			protected void onLayout(boolean changed, int l, int t, int r, int b) {
				final Background background = (Background) getOwner();
				if (background == null) {
					return;
				}

				if (background.dialog == null) {
					return;
				}

				super.onLayout(changed, l, t, r, b);


				if (background.dialog.getFrameListener() == null) {
					return;
				}

				if (background.dialog.doNotClosePopup == false && true == changed) {
					background.dialog.getFrameListener().closePopup();
				}
			}
		}
	}

	/**
	 * Horizontal title bar: a skin-drawn label that fills the width and a close button at the end.
	 * As the close button's control listener, it handles the button's click itself.
	 */
	class TitleLayout extends LinearPanel implements IControlListener {
		private Dialog dialog;

		private LinearPanel labelLayout;

		private Label titleLabel;

		private Button closeButton;

		private boolean fixedCloseButtonPadding = false;

		public TitleLayout(Context context, ISkin skin, Dialog dialog) {
			super(context, skin);

			setWillNotDraw(false);

			this.dialog = dialog;

			setVert(false);

			labelLayout = new LinearPanel(context, skin);
			labelLayout.setControlWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			labelLayout.setControlHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			add(labelLayout);
			titleLabel = new Label(context, skin) {
				public void draw(Canvas canvas) {
					ISkin skin = getSkin();
					if (skin == null) {
						return;
					}
					skin.drawDialogTitle(this, canvas);
				}
			};
			titleLabel.setControlWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			titleLabel.setControlHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			titleLabel.setContainerType(Attribute.ContainerType.Frame);
			labelLayout.add(titleLabel);

			closeButton = new Button(context, skin, null) {
				public void onDraw(Canvas canvas) {
					ISkin skin = getSkin();
					if (skin == null) {
						super.onDraw(canvas);
						return;
					}
					skin.drawDialogClose(this, canvas);
				}

				// Passes the height spec as both specs, so the button's width is measured against
				// the title height.
				@Override
				public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
					super.onMeasure(heightMeasureSpec, heightMeasureSpec);
				}

				// Ignored while fixedCloseButtonPadding is true, so padding set through
				// setCloseButtonPadding is not overwritten later.
				public void setControlPadding(int left, int top, int right, int bottom) {
					if (fixedCloseButtonPadding == false) {
						super.setControlPadding(left, top, right, bottom);
					}
				}
			};
			closeButton.setControlWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			closeButton.setControlHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			closeButton.setContainerType(Attribute.ContainerType.Frame);
			closeButton.setVisibleCaption(false);
			closeButton.setControlListener(this);
			add(closeButton);
		}

		public void destroy() {
			super.destroy();

			if (titleLabel != null) {
				titleLabel.destroy();
				titleLabel = null;
			}

			if (closeButton != null) {
				closeButton.destroy();
				closeButton = null;
			}

			if (labelLayout != null) {
				labelLayout.destroy();
				labelLayout = null;
			}

			dialog = null;
		}

		public ViewGroup getNativeWidget() {
			if (nativeWidget == null) {
				nativeWidget = new TitleLayoutImpl(getViewContext(), this);
			}

			return nativeWidget;
		}

		public class TitleLayoutImpl extends LinearPanelImpl {
			public TitleLayoutImpl(Context context, LinearPanel owner) {
				super(context, owner);
			}

			@Override
			public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				final TitleLayout titleLayout = (TitleLayout) getOwner();
				if (titleLayout == null) {
					return;
				}

				ISkin skin = titleLayout.getSkin();
				if (skin == null) {
					return;
				}

				if (titleLayout.dialog == null) {
					return;
				}

				if (titleLayout.dialog.getBodyParent() == null) {
					return;
				}

				super.onMeasure(widthMeasureSpec, heightMeasureSpec);

				// Sets bodyParent's minimum width to the title's minimum width plus the close
				// button width, so the body is never narrower than the title bar.
				int titleLayoutMimimunWidth = skin.getDialogTitleMinSize(titleLayout.dialog, titleLayout).getWidth() + closeButton.getMeasuredWidth();

				TitleLayout.this.dialog.getBodyParent().setMinimumWidth(titleLayoutMimimunWidth);

				setMeasuredDimension(titleLayout.measureWidth(widthMeasureSpec), titleLayout.measureHeight(heightMeasureSpec));
			}

		}

		/**
		 * The close button gets its caption id only when a frame listener is supplied.
		 */
		public void setFrameListener(IFrameListener listener) {
			if (titleLabel != null) {
				titleLabel.setFrameListener(listener);
			}

			if (closeButton != null) {
				closeButton.setFrameListener(listener);
				closeButton.setCaptionById(R.string.IDS__COMMON__BASIC__MESSAGEBOX__CLOSE);
			}

			super.setFrameListener(listener);
		}

		/**
		 * The title layout keeps no padding of its own; the padding goes to the label area
		 * instead, so the close button stays at the edge.
		 */
		public void setControlPadding(int left, int top, int right, int bottom) {
			super.setControlPadding(0, 0, 0, 0);
			if (labelLayout != null) {
				labelLayout.setControlPadding(left, top, right, bottom);
			}
		}

		/**
		 * A listener that returns true from onClickOwnCloseButton keeps the dialog open. With no
		 * listener, or a false return, the dialog is dismissed.
		 */
		public void doActor(String event, IControl aSender) {
			if (closeButton != null && aSender == closeButton) {
				closeButton.playSoundEffect(SoundEffectConstants.CLICK);
				
				boolean isDoneDefaultProcess = true;
				if (titleLayout.dialog.getDialogListener() != null) {
					isDoneDefaultProcess = !titleLayout.dialog.getDialogListener().onClickOwnCloseButton(dialog);
				}				
				
				if (isDoneDefaultProcess == true) {
					dialog.dismiss();
				}
			}
		}

		public String getTitle() {
			if (titleLabel != null) {
				return titleLabel.getCaption();
			}
			return null;
		}

		public void setTitle(String title) {
			if (titleLabel != null) {
				titleLabel.setCaption(title);
			}
		}

		public void setTitleById(int id) {
			if (titleLabel != null) {
				titleLabel.setCaptionById(id);
			}
		}

		/**
		 * Unlocks the padding for this one call and locks it again afterwards.
		 */
		public void setCloseButtonPadding(int left, int top, int right, int bottom) {
			if (closeButton != null) {
				fixedCloseButtonPadding = false;
				closeButton.setControlPadding(left, top, right, bottom);
				fixedCloseButtonPadding = true;
			}

		}

		/**
		 * EXACTLY takes the spec size. AT_MOST and UNSPECIFIED take the smaller of the minimum
		 * title width and the spec size: minimum 300 with AT_MOST 500 gives 300, and with AT_MOST
		 * 200 gives 200. Any other mode gives 0.
		 */
		private int measureWidth(int measureSpec) {
			int result = 0;

			if (dialog == null) {
				return 0;
			}

			ISkin skin = getSkin();
			if (skin == null) {
				return 0;
			}

			int titleLayoutMimimunWidth = skin.getDialogTitleMinSize(dialog, this).getWidth() + closeButton.getMeasuredWidth();

			int specMode = View.MeasureSpec.getMode(measureSpec);
			int specSize = View.MeasureSpec.getSize(measureSpec);

			if (specMode == View.MeasureSpec.EXACTLY) {
				result = specSize;
			} else {
				if (specMode == View.MeasureSpec.AT_MOST || specMode == View.MeasureSpec.UNSPECIFIED) {
					result = Math.min(titleLayoutMimimunWidth, specSize);
				}
			}

			return result;
		}

		/**
		 * EXACTLY takes the spec size, AT_MOST takes the smaller of the minimum height and the
		 * spec size, and UNSPECIFIED takes the larger. For example, minimum 48 with UNSPECIFIED 0
		 * gives 48.
		 */
		private int measureHeight(int measureSpec) {
			int result = 0;

			if (dialog == null) {
				return 0;
			}

			ISkin skin = getSkin();
			if (skin == null) {
				return 0;
			}

			int titleLayoutMimimunHeight = skin.getDialogTitleMinSize(dialog, labelLayout).getHeight();

			int specMode = View.MeasureSpec.getMode(measureSpec);
			int specSize = View.MeasureSpec.getSize(measureSpec);

			if (specMode == View.MeasureSpec.EXACTLY) {
				result = specSize;
			} else {
				if (specMode == View.MeasureSpec.AT_MOST) {
					result = Math.min(titleLayoutMimimunHeight, specSize);
				} else {
					if (specMode == View.MeasureSpec.UNSPECIFIED) {
						result = Math.max(titleLayoutMimimunHeight, specSize);
					}
				}
			}

			return result;
		}

		/**
		 * Returns null so lookups never reach the title's label or close button.
		 */
		@Override
		public IView findById(int id) {
			return null;
		}
	}

	public DialogType getDialogType() {
		return dialogType;
	}

	public void setDialogType(DialogType dialogType) {
		this.dialogType = dialogType;
	}

	/**
	 * False for both a null title and an empty title.
	 */
	public boolean hasTitle() {
		return getTitle() != null && getTitle().length() != 0;
	}

	public String getTitle() {
		if (titleLayout != null) {
			return titleLayout.getTitle();
		}

		return null;
	}

	public void setTitle(String title) {
		if (titleLayout != null) {
			titleLayout.setTitle(title);
		}
	}

	public void setTitleById(int id) {
		if (titleLayout != null) {
			titleLayout.setTitleById(id);
		}
	}

	public void setCloseButtonPadding(int left, int top, int right, int bottom) {
		if (titleLayout != null) {
			titleLayout.setCloseButtonPadding(left, top, right, bottom);
		}
	}

	public IControl getBody() {
		return body;
	}

	/**
	 * Builds a new side bar on every call, using the current dialog type for its padding.
	 */
	public void setBody(IControl control) {
		assembleBody(control, createSideBarLayout());
	}

	/**
	 * The panel that keyboardProc and touchedKeyboardFocus treat as the button half: the bottom
	 * layout in bottom-layout mode, otherwise the side bar.
	 */
	public LinearPanel getDialogButtonLayout() {
		if (isUseBottomLayout() == true) {
			return getBottomLayout();
		} else {
			return getSideBar();
		}
	}

	public LinearPanel getSideBar() {
		return sideBar;
	}

	/**
	 * In Tab dialogs, the side bar's top padding grows by the tab button height minus the button
	 * top margin and the tab border. For example, height 40, margin 8 and border 2 add 30. The
	 * pooled rect is released after its values have been copied into the padding.
	 */
	protected LinearPanel createSideBarLayout() {
		LinearPanel layout = new LinearPanel(context, skin);
		layout.setVert(true);

		Rect buttonPadding = RectObjectPool.getRect(skin.getDialogButtonAreaPadding(false));

		if (getDialogType() == DialogType.Tab) {
			buttonPadding.top += skin.getTabSelectButtonMinSize().getHeight() - skin.getDialogButtonMarginTop() - skin.getTabBorderSize();
		}

		layout.setControlPadding(buttonPadding.left, buttonPadding.top, buttonPadding.right, buttonPadding.bottom);

		RectObjectPool.releaseRect(buttonPadding);

		return layout;
	}

	public LinearPanel getBottomLayout() {
		if (bottomLayout == null) {
			createBottomLayout();
		}

		return bottomLayout;
	}

	/**
	 * Created only once, with MATCH_PARENT width and WRAP_CONTENT height. It stays GONE until
	 * assembleBody shows it in bottom-layout mode.
	 */
	protected void createBottomLayout() {
		if (bottomLayout == null) {

			bottomLayout = new BottomLayout(context, skin, this);
			bottomLayout.setControlWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			bottomLayout.setControlHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			bottomLayout.setHorizAlignChildren(1); 
			bottomLayout.setVert(false);
			bottomLayout.setParentView(this);

			Rect buttonPadding = RectObjectPool.getRect(skin.getDialogButtonAreaPadding(true));
			bottomLayout.setControlPadding(buttonPadding.left, buttonPadding.top, buttonPadding.right, buttonPadding.bottom);
			bottomLayout.setControlVisible(View.GONE);

			RectObjectPool.releaseRect(buttonPadding);
		}
	}

	public boolean getDraggingMode() {
		return draggingMode;
	}

	public void setDraggingMode(boolean draggingMode) {
		this.draggingMode = draggingMode;
	}

	private int absolutePositionX, absolutePositionY;

	/**
	 * Reads the background's current screen x on every call and stores it in absolutePositionX;
	 * the background must exist.
	 */
	public int getAbsolutePositionX() {
		absolutePositionX = getDialogAbsolutePoint().getX();
		return absolutePositionX;
	}

	public int getAbsolutePositionY() {
		absolutePositionY = getDialogAbsolutePoint().getY();
		return absolutePositionY;
	}

	public boolean isModal() {
		return modal;
	}

	/**
	 * Modeless sets NOT_TOUCH_MODAL and WATCH_OUTSIDE_TOUCH, so touches outside the window reach
	 * whatever is behind it, and turns dimming off. Modal clears both flags and turns dimming on.
	 * The flags change only when the pair is not already in the wanted state. Called before the
	 * platform dialog exists, it creates that dialog through getWindow.
	 */
	public void setModal(boolean modal) {
		this.modal = modal;

		if (getWindow() == null) {
			return;
		}

		WindowManager.LayoutParams attr = getWindow().getAttributes();

		if (this.modal == false) {
			if ((attr.flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)) != (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)) {
				getWindow().setFlags((WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH), (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH));
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			}
		} else {
			if ((attr.flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)) == (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)) {
				getWindow().clearFlags((WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH));
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			}
		}
	}

	public boolean isEnableMove() {
		return enableMove;
	}

	/**
	 * Redraws only when the value actually changes.
	 */
	public void setEnableMove(boolean enableMove) {
		boolean redraw = (this.enableMove != enableMove);
		this.enableMove = enableMove;

		if (redraw == true) {
			invalidateView();
		}
	}

	/**
	 * Worked out on every call, so it also follows the current screen kind.
	 */
	public boolean isUseBottomLayout() {
		if (useBottomLayout == false) {
			return false;
		}
		return isBottomLayoutFrame();
	}

	public void setUseBottomLayout(boolean useBottomLayout) {
		this.useBottomLayout = useBottomLayout;
	}

	private int sideBarLeftMargin = 0, sideBarRightMargin = 0, sideBarTopMargin = 0, sideBarBottomMargin = 0;

	/**
	 * Affects only controls attached afterwards through attachDialogControl.
	 */
	public void setSideBarMargins(int left, int top, int right, int bottom) {
		this.sideBarLeftMargin = left;
		this.sideBarRightMargin = right;
		this.sideBarTopMargin = top;
		this.sideBarBottomMargin = bottom;
	}

	public View getRootView() {
		return rootView;
	}

	public IFrameListener getFrameListener() {
		return frameListener;
	}

	/**
	 * Once a listener is stored, later calls are ignored. The listener goes to the title, the
	 * scroll panels, bodyParent and the background, but not to the body or the button areas.
	 */
	public void setFrameListener(IFrameListener frameListener) {
		if (this.frameListener != null) {
			return;
		}

		this.frameListener = frameListener;

		if (titleLayout != null) {
			titleLayout.setFrameListener(frameListener);
		}

		if (bodyScrollParent != null) {
			bodyScrollParent.setFrameListener(frameListener);
		}

		if (bodyScrollPanel != null) {
			bodyScrollPanel.setFrameListener(frameListener);
		}

		if (bodyParent != null) {
			bodyParent.setFrameListener(frameListener);
		}

		if (background != null) {
			background.setFrameListener(frameListener);
		}
	}

	public IDialogListener getDialogListener() {
		return dialogListener;
	}

	public void setDialogListener(IDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	public INotifyMessageBoxListener getNotifyMessageBoxListener() {
		return notifyMessageBoxListener;
	}

	public void setNotifyMessageBoxListener(INotifyMessageBoxListener notifyMessageBoxListener) {
		this.notifyMessageBoxListener = notifyMessageBoxListener;
	}

	public int getFormId() {
		return formId;
	}

	public void setFormId(int formId) {
		this.formId = formId;
	}

	public DialogButton getDefaultButton() {
		return this.defaultButton;
	}

	public void setDefaultButton(DialogButton aButton) {
		this.defaultButton = aButton;
	}

	public IPopupListener getPopupListener() {
		return popupListener;
	}

	public void setPopupListener(IPopupListener popupListener) {
		this.popupListener = popupListener;
	}
	
	
	public void setUserDismissListener(DialogInterface.OnDismissListener aListener) {
		this.userDismissListener = aListener;
	}

	/**
	 * Making the window focusable clears NOT_FOCUSABLE and ALT_FOCUSABLE_IM together, and only
	 * when both are set. Making it non-focusable sets both unless both are already set. A modeless
	 * dialog loses focus this way on an outside touch and gets it back on the next touch inside.
	 */
	private void setFocusable(boolean isFocusable) {
		if (getWindow() == null) {
			return;
		}

		WindowManager.LayoutParams attr = getWindow().getAttributes();

		if (isFocusable == true) {
			if ((attr.flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)) == (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)) {
				getWindow().clearFlags((WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM));
			}
		} else {
			if ((attr.flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)) != (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)) {
				getWindow().setFlags((WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM), (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM));
			}
		}
	}

	private boolean getFocusable() {
		if (getWindow() == null) {
			return false;
		}

		WindowManager.LayoutParams attr = getWindow().getAttributes();

		return (attr.flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)) == (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	}

	/**
	 * Hides the soft keyboard using the frame's window token, and only when the input method
	 * manager is active.
	 */
	private void hideSoftInputFromWindow() {
		if (frame == null) {
			return;
		}

		InputMethodManager imManager = null;
		imManager = (InputMethodManager) (context.getSystemService(Context.INPUT_METHOD_SERVICE));
		if (imManager != null && imManager.isActive() == true) {
			imManager.hideSoftInputFromWindow(frame.getWindowToken(), 0);
		}
	}

	private int getSoftInputMode() {
		return getWindow().getAttributes().softInputMode;
	}

	private void setSoftInputMode(int softInputMode) {
		getWindow().setSoftInputMode(softInputMode);
	}

	/**
	 * Starts focusable, with the default soft input mode and a transparent window background, so
	 * only the skin-drawn views show.
	 */
	private void setDefaultValue() {
		setFocusable(true);
		setSoftInputMode(softInputModeDefaultValue);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
	}

	private Window getWindow() {
		DialogImpl dialogWidget = getNativeWidget();
		if (dialogWidget == null) {
			return null;
		}

		android.view.Window window = dialogWidget.getWindow();

		return window;
	}

	private void requestWindowFeature(int flags) {
		DialogImpl dialogWidget = getNativeWidget();
		if (dialogWidget == null) {
			return;
		}
		dialogWidget.requestWindowFeature(flags);
	}

	/**
	 * Hands off to DialogImpl.dismiss, which does all the cleanup and runs only once.
	 */
	public void dismiss() {
		DialogImpl dialogWidget = getNativeWidget();
		if (dialogWidget == null) {
			return;
		}
		dialogWidget.dismiss();
	}

	public boolean isShowing() {
		DialogImpl dialogWidget = getNativeWidget();
		if (dialogWidget == null) {
			return false;
		}
		return dialogWidget.isShowing();
	}

	public DialogImpl getNativeWidget() {
		if (nativeWidget == null) {
			nativeWidget = new DialogImpl(getViewContext(), this);

		}

		return nativeWidget;
	}

	public Frame getFrame() {
		return this.frame;
	}

	public LinearPanel getContentView() {
		return this.background;
	}

	public LinearPanel getBackgroundLayout() {
		return this.background;
	}

	public LinearPanel getTitleLayout() {
		return this.titleLayout;
	}

	public LinearPanel getBodyParent() {
		return this.bodyParent;
	}

	/**
	 * Works only while the platform dialog is showing and the requested state differs. Unlike
	 * dismiss, hiding keeps the dialog registered with the manager.
	 */
	public void setVisible(boolean aVisible) {
		if (isShowing() == false) {
			return;
		}

		if (visible == aVisible) {
			return;
		}

		android.app.Dialog nativeWidget = getNativeWidget();

		if (aVisible == true) {
			nativeWidget.show();
			visible = true;
		} else {
			nativeWidget.hide();
			visible = false;
		}
	}

	public boolean getVisible() {
		if (isShowing() == false) {
			return false;
		}
		return visible;
	}

	/**
	 * false hides a showing dialog and remembers its focused view. true shows the dialog again
	 * only when the decor view is GONE, which is how the platform's hide leaves it, and gives
	 * focus back to that view first.
	 */
	public void onTrimMemoryShowDialog(boolean isForegroundShow) {
		DebugLog.d("Dialog", "Dialog.onTrimMemoryShowDialog : " + isForegroundShow);
		if (isForegroundShow == false) {
			if (isShowing() == true) {
				tempFocusView = this.getNativeWidget().getCurrentFocus();
				this.getNativeWidget().hide();
			}
		} else {
			if (getNativeWidget().getWindow().getDecorView().getVisibility() == View.GONE) {
				if (tempFocusView != null) {
					tempFocusView.requestFocus();
					tempFocusView = null;
				}
				this.getNativeWidget().show();
			}
		}
	}

	public boolean isMessageBox() {
		return false;
	}

	@Override
	public void doMnemonic() {

	}

	/**
	 * Subclasses return true to show at once without waiting for the keyboard to hide.
	 */
	protected boolean isSkipHiddendKeypad() {
		return false;
	}

	/**
	 * Walks up from the view, or from its parent when the view is not itself a parent, and returns
	 * the topmost non-null ancestor above that starting point. For example, view -> A -> B gives
	 * B, while a view whose parent has no parent gives null.
	 */
	private ViewParent getViewRoot(View view) {
		if (view == null) {
			return null;
		}

		ViewParent result = null;
		ViewParent temp = null;
		if (view instanceof ViewParent) {
			temp = (ViewParent) view;
		} else {
			temp = view.getParent();
		}

		if (temp == null) {
			return null;
		}

		do {
			temp = temp.getParent();
			if (temp != null) {
				result = temp;
			}
		} while (temp != null);

		return result;
	}
}
