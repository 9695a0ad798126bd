/*
 * Assembles a document window from a top menu bar, a tool box area, a tool bar, a workspace side
 * panel, a status bar and a document area, all hosted inside one LinearPanel whose native
 * ViewGroup does the measuring and layout itself. The constructor builds that panel, the popup and
 * dialog managers, the tool box area and the document area, and the setMenuBar, setToolBar,
 * setWorkspace and setStatusBar methods add the remaining bars as child views. On each measure
 * pass the panel first runs soft keypad detection, which compares measured heights and keeps its
 * results in a shared KeyPadState, and may hide or show bars before they are measured. Key input
 * reaches keyboardProc, which passes it to whichever bar holds focus and moves that focus between
 * bars on Tab and Shift+Tab. The show and hide methods first tell the frame listener that the
 * layout will change, then post the visibility change to the main looper.
 */
package com.lordedor.androidpc.common.control.container;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.androidpc.common.control.AnimationUtil;
import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.DialogManager;
import com.lordedor.androidpc.common.control.EffectHighlight;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.MultiWindowHandler;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.R;
import com.lordedor.androidpc.common.control.UpdaterFlag;
import com.lordedor.androidpc.common.control.animation.FoldWorkspaceAnimation;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.FramePanel;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.BitmapInfo;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.ControlKeyboardUtil;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;

import java.util.List;
import java.util.Locale;

/**
 * Delegates IView identity (id, skin, context, mnemonic) to mainPanel and forwards frame-wide
 * calls such as invalidate, update, resource change, density change, trim memory and Bluetooth
 * keyboard change to each child bar that is currently set.
 */
public class Frame implements IView {
	/**
	 * Owns the native view tree. It is created first in the constructor and set to null by
	 * destroy, after which most wrapper methods return null, 0 or false.
	 */
	FrameMainPanel mainPanel = null;
	private IView parent = null;

	private boolean focus = false;
	/**
	 * The bar that currently receives keys from keyboardProc. It is set by touchedKeyboardFocus,
	 * setFocusedContainer, Tab, Shift+Tab and F10, and cleared by Init, Esc, Back and a touch that
	 * removes focus.
	 */
	IView focusedContainer = null;

	private Workspace workspace;
	private MenuBar menuBar;
	private ToolBar toolBar;
	private StatusBar statusBar;
	private DocumentSpace documentSpace;

	private View docView = null;
	private final int foldingDuration = 300;

	private FramePanel toolBoxLayout = null;
	private ToolBox curToolBox = null;

	private PopupManager popupManger = null;
	private DialogManager dialogManager = null;
	private FramePanel toolBoxShadowPanel = null;

	private IFrameListener frameListener;
	private EffectHighlight toolBoxHighlight = null;
	private OnKeyboardStateChangeListener keyboardChangeListener = null;
	private Attribute.FrameMode frameMode;
	private Attribute.FrameType frameType;

	/**
	 * Duration in ms for the next fold animation. foldingWorkspace sets it to 300 with animation
	 * and to 2 without, so even the unanimated case runs a very short animation and still fires
	 * the listener callbacks.
	 */
	private int workspaceFoldingDuration = 300;

	/**
	 * Set to null by destroy, which is why the keypad code checks it for null before use.
	 */
	private KeyPadState keypadState = new KeyPadState();
	/**
	 * The last orientation seen. The FrameMainPanel constructor and onConfigurationChanged set it,
	 * and measureKeyboardEvent fills it from the configuration when it is still undefined. The
	 * phone measure and layout paths choose their portrait or landscape branch from it.
	 */
	private int configOrientation = 0;

	/**
	 * When true, every measure path skips documentSpace.measure, so the document area keeps its
	 * previous measured size.
	 */
	private boolean willNotMeasureDocView = false;

	/**
	 * Selects the source for getMnemonicList: the menu bar at MNEMONICLEVEL_MENU, or the visible
	 * current tool box at MNEMONICLEVEL_TOOLBOX. setMnemonicLevelForFrame keeps it within those
	 * two values.
	 */
	private int mnemonicLevel = MNEMONICLEVEL_MENU;
	public final static int MNEMONICLEVEL_MENU = 0;
	public final static int MNEMONICLEVEL_TOOLBOX = 1;

	/**
	 * These flags mark the next layout pass as caused by a keypad change or by rotation. For an
	 * open anchored popup, onLayout then records the new frame size instead of closing the popup.
	 * Every branch of onLayout leaves both flags false.
	 */
	private boolean isLayoutByKeypadChange = false;
	private boolean isLayoutByOrientationChange = false;
	/**
	 * True once onTrimMemoryShowDialog(false) has hidden at least one dialog. Showing clears it
	 * again.
	 */
	private boolean trimMemoryHideDialog = false;

	private MultiWindowHandler multiWindowHandler = null;

	/**
	 * Recorded by setLastSelectedEditFocus. On a rotation in the simple UI with the workspace
	 * unfolded, a focused workspace-item Edit causes a delayed soft keypad hide. Both fields are
	 * then cleared.
	 */
	private Edit lastFoucedEdit = null;
	private boolean lastFoucedEditFous = false;

	/**
	 * Mutable record of soft keypad detection, shared by measureKeyboardEvent and its helpers.
	 * Heights hold -1 until they are recorded.
	 */
	class KeyPadState {
		public static final int STATE_NONE = 0;
		public static final int STATE_SHOW = 1;
		public static final int STATE_HIDE = 2;

		/**
		 * The panel height in the current orientation before the keypad appeared. The keypad
		 * counts as hidden again when the measured height returns exactly to this value.
		 */
		public int originalHeight = -1;
		public int landscapeOrgHeight = -1;
		public int portraitOrgHeight = -1;
		public int showState = STATE_NONE;
		/**
		 * When true, the next measureKeyboardEvent skips height-based detection and only settles a
		 * shown state. It is reset to false at the end of each pass that gets past the early
		 * returns, so it lasts for one measure.
		 */
		public boolean lanscapeNoDetect = false;
		/**
		 * 0 means no keypad action has been taken. 1 means the tool box was showing and the keypad
		 * hid it. 2 means it was not showing. The hidden action restores the tool box only for 1.
		 */
		public int toolboxShow = 0;
		public boolean changeFromMesure = false;

		/**
		 * Forgets the recorded heights for both orientations and marks the keypad hidden, so the
		 * next detected show records fresh heights.
		 */
		public void initializeHide() {
			originalHeight = -1;
			landscapeOrgHeight = -1;
			portraitOrgHeight = -1;
			showState = STATE_HIDE;
		}
	}

	/**
	 * Lets the host decide which bars react to the keypad. A listener that returns null from a
	 * shown or hidden query falls back to the default status bar handling.
	 */
	public static interface OnKeyboardStateChangeListener {
		static class ActionFlag {
			public boolean toolBox = false;
			public boolean toolBar = false;
			public boolean statusBar = false;
		}

		public ActionFlag isEnableKeyboardShownAction(Frame frame);

		public ActionFlag isEnableKeyboardHiddenAction(Frame frame);

		/**
		 * Read by measureKeyboardEvent in portrait. Show and hide actions run in portrait only
		 * when a listener is set and either it returns true here or the skin is the phone UI or
		 * the new tablet UI.
		 */
		public boolean isEnablePortrait();
	}

	/**
	 * Root panel of the frame. Its native widget FrameMainPanelImpl overrides measure, layout,
	 * touch, configuration, focus and key handling. The back reference to the frame is nulled on
	 * destroy, and each Impl callback then returns early.
	 */
	class FrameMainPanel extends LinearPanel {
		Frame frame = null;

		public FrameMainPanel(Context context, ISkin skin, Frame frame) {
			super(context, skin);

			this.frame = frame;
			// Records the starting orientation, because onConfigurationChanged compares new
			// configurations against it.
			this.frame.configOrientation = context.getResources().getConfiguration().orientation;
		}

		@Override
		public void destroy() {
			super.destroy();
			frame = null;
		}

		@Override
		public ViewGroup getNativeWidget() {
			// Creates the Impl on the first call and returns the same instance afterwards.
			if (nativeWidget == null) {
				nativeWidget = new FrameMainPanelImpl(getViewContext(), this);
			}
			return nativeWidget;
		}

		@Override
		public Context getViewContext() {
			// Once the native widget exists, its own context is returned instead of the panel's.
			if (nativeWidget != null) {
				return nativeWidget.getContext();
			}
			return super.getViewContext();
		}

		/**
		 * Each override fetches the owner and returns early when the owner or its frame is null,
		 * which is the case after destroy.
		 */
		public class FrameMainPanelImpl extends LinearPanelImpl {
			private Handler mHandler;
			private Runnable mRunnable;

			public FrameMainPanelImpl(Context context, FrameMainPanel owner) {
				super(context, owner);
			}

			@Override
			protected void onConfigurationChanged(Configuration newConfig) {
				super.onConfigurationChanged(newConfig);
				FrameMainPanel owner = (FrameMainPanel) getOwner();
				if (owner == null) {
					return;
				}
				if (owner.frame == null) {
					return;
				}

				// Only a real orientation change dismisses popups, refreshes certain tool boxes,
				// resets mnemonics, schedules the keypad hide and clears the last edit. The
				// orientation fields below are updated on every configuration change.
				if (owner.frame.configOrientation != newConfig.orientation) {
					if (owner.frame.popupManger != null) {
						owner.frame.popupManger.requestAllDismiss();
						// Marks the next onLayout as caused by rotation, so a frame size mismatch
						// there updates the popup's recorded size rather than closing it. It is
						// set only when a popup manager exists.
						isLayoutByOrientationChange = true;
					}
					// In the simple UI, the tool boxes with ids IDC_Edit_Toolbox,
					// IDC_Wordshop_Toolbox and IDC_Equation_ToolBox are refreshed with
					// updateView(0) after rotation. Null entries are skipped.
					if (owner.frame.getSkin().isSimpleUI() && owner.frame.toolBoxLayout != null) {
						int count = owner.frame.toolBoxLayout.getContainerCount();
						for (int i = 0; i < count; i++) {
							ToolBox child = (ToolBox) owner.frame.toolBoxLayout.getContainerAt(i);
							if (child == null) {
								continue;
							}
							if (child.getViewId() == R.string.IDC_Edit_Toolbox
									|| child.getViewId() == R.string.IDC_Wordshop_Toolbox
									|| child.getViewId() == R.string.IDC_Equation_ToolBox) {
								child.updateView(0);
							}
						}
					}
					if (owner.frame.getFrameListener() != null) {
						owner.frame.getFrameListener().resetMnemonicEvent();
					}

					if (owner.frame.getSkin().isSimpleUI() && !owner.frame.workspace.getFolding()
							&& owner.frame.lastFoucedEdit != null && owner.frame.lastFoucedEditFous
							&& owner.frame.lastFoucedEdit.getContainerType() == Attribute.ContainerType.WorkspaceItem) {
						// The hide is posted 100 ms later on a Handler for the current thread's
						// looper, and it reads the panel's window token when it runs. It does
						// nothing when the input method manager is missing or inactive.
						mRunnable = new Runnable() {
							@Override
							public void run() {
								InputMethodManager imm = (InputMethodManager) FrameMainPanel.this.getViewContext()
										.getSystemService(Context.INPUT_METHOD_SERVICE);
								if (imm != null) {
									if (imm.isActive()) {
										imm.hideSoftInputFromWindow(FrameMainPanel.this.getNativeWidget()
												.getWindowToken(), 0);
									}
								}
							}
						};
						mHandler = new Handler();
						mHandler.postDelayed(mRunnable, 100);
					}

					// Cleared after every orientation change, so a later rotation does not repeat
					// the keypad hide unless an Edit records itself again.
					owner.frame.setLastSelectedEditFocus(null, false);
				}

				owner.frame.configOrientation = newConfig.orientation;
				// The skin's orientation is refreshed on every configuration change, including
				// ones that keep the orientation.
				owner.frame.getSkin().setOrientation(newConfig.orientation);

				// Suppresses height detection for the next measure after rotation. It is set
				// always in landscape, and in portrait when the view is taller than wide with the
				// keypad hidden or when the keypad is shown.
				if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
					if (owner.frame.keypadState != null) {
						owner.frame.keypadState.lanscapeNoDetect = true;
					}
				} else {
					if (getWidth() < getHeight() && owner.frame.keypadState.showState == KeyPadState.STATE_HIDE) {
						owner.frame.keypadState.lanscapeNoDetect = true;
					} else if (owner.frame.keypadState != null && owner.frame.keypadState.showState == KeyPadState.STATE_SHOW) {
						owner.frame.keypadState.lanscapeNoDetect = true;
					}
				}
			}

			@Override
			protected void onLayout(boolean changed, int l, int t, int r, int b) {
				// Popup handling comes before positioning. For an open popup that is not a context
				// popup, a frame size different from the size recorded when it opened closes it
				// and defocuses its anchor, unless a keypad or rotation flag excuses the change.
				// In that case, or when the size is unchanged, the new size is recorded.
				FrameMainPanel owner = (FrameMainPanel) getOwner();
				if (owner == null) {
					return;
				}
				if (owner.frame == null) {
					return;
				}

				if (owner.frame.getFrameListener() != null) {
					if (owner.frame.getFrameListener().existPopup()) {
						if (!owner.frame.getPopupManager().getLastPopup().isContextPopup()) {
							IControl anchor = owner.frame.popupManger.getLastAnchor();
							Popup popup = owner.frame.popupManger.getLastPopup();
							Size oldSize = popup.getFrameSizeAtPopup();
							Size newSize = frameListener.getFrameAbsoluteSize();
							if (oldSize != null && newSize != null
									&& (oldSize.getWidth() != newSize.getWidth() || oldSize.getHeight() != newSize
											.getHeight())) {
								if (!isLayoutByKeypadChange && !isLayoutByOrientationChange) {
									owner.frame.getFrameListener().closeLastPopup();
									anchor.setKeyboardFocus(false);
									anchor.invalidateView();
								} else {
									popup.setFrameSizeAtPopup(newSize);
									isLayoutByKeypadChange = false;
									isLayoutByOrientationChange = false;
								}
							} else {
								popup.setFrameSizeAtPopup(newSize);
								isLayoutByKeypadChange = false;
								isLayoutByOrientationChange = false;
							}
						} else {
							isLayoutByKeypadChange = false;
							isLayoutByOrientationChange = false;
						}
					} else {
						isLayoutByKeypadChange = false;
						isLayoutByOrientationChange = false;
					}
				} else {
					isLayoutByKeypadChange = false;
					isLayoutByOrientationChange = false;
				}

				// Children are laid out against the parent view's size. Both values stay 0 while
				// the frame has no parent.
				int parentWidth = 0;
				int parentHeight = 0;

				// layout for Frame
				if (owner.frame.getParent() != null) {
					parentWidth = ((View) owner.frame.getParent()).getWidth();
					parentHeight = ((View) owner.frame.getParent()).getHeight();
				}

				// dy is the running top edge of the stacked bars. For example, with a 48 px menu
				// bar, a 100 px tool box and a 40 px tool bar, the tool bar spans 148 to 188 and
				// dy becomes 188 for the content below.
				int dy = 0;
				if (owner.frame.menuBar != null && owner.frame.menuBar.getControlVisible() != View.GONE) {
					owner.frame.menuBar.layout(0, 0, parentWidth, owner.frame.menuBar.getMeasuredHeight());
					dy = owner.frame.menuBar.getBottom();
				}

				int toolbox_height = 0;
				int toolbox_bottom = dy;
				if (owner.frame.toolBoxLayout != null && owner.frame.toolBoxLayout.getControlVisible() != View.GONE) {
					// layout ToolBoxPanel for Panel in Container
					owner.frame.toolBoxLayout.layout(0, dy, parentWidth,
							dy + owner.frame.toolBoxLayout.getMeasuredHeight());
					toolbox_bottom = owner.frame.toolBoxLayout.getBottom();
					toolbox_height = owner.frame.toolBoxLayout.getMeasuredHeight();
				}
				// The tool bar's bottom is the sum of the three measured heights, which assumes
				// the menu bar starts at 0. It is placed only when a menu bar exists.
				if (owner.frame.menuBar != null && owner.frame.toolBar != null
						&& owner.frame.toolBar.getControlVisible() != View.GONE) {
					owner.frame.toolBar.layout(0, toolbox_bottom, parentWidth,
							owner.frame.menuBar.getMeasuredHeight() + toolbox_height
									+ owner.frame.toolBar.getMeasuredHeight());
					dy = owner.frame.toolBar.getBottom();
				} else {
					// Without a visible tool bar, dy moves to the tool box bottom, and only when a
					// menu bar exists. Otherwise it stays at the menu bar's bottom.
					if (owner.frame.menuBar != null && owner.frame.toolBoxLayout != null
							&& owner.frame.toolBoxLayout.getControlVisible() != View.GONE) {
						dy = owner.frame.toolBoxLayout.getBottom();
					}
				}

				// The shadow strip starts at dy, over the top of the content area, and is brought
				// to the front so it draws above the document.
				if (owner.frame.toolBoxShadowPanel != null && owner.frame.toolBoxShadowPanel.getControlVisible() != View.GONE) {
					owner.frame.toolBoxShadowPanel.layout(0, dy, parentWidth,
							dy + owner.frame.toolBoxShadowPanel.getMeasuredHeight());
					owner.frame.toolBoxShadowPanel.getNativeWidget().bringToFront();

				}

				// The phone and new tablet skins stack the workspace vertically in portrait. Every
				// other skin places it beside the document.
				if (owner.frame.getSkin().isPhoneUI() || owner.frame.getSkin().isTabletNewUI()) {
					onLayoutPhone(changed, l, t, r, b, dy);
				} else {
					onLayoutAPC(changed, l, t, r, b, dy);
				}

				// Runs after the workspace has its final bounds for this pass.
				if (owner.frame.workspace != null) {
					owner.frame.workspace.updatePortraitPoint();
				}

				// layout for other
				for (int i = 0; i < this.getChildCount(); i++) {
					View child = getChildAt(i);
					if (child == null)
						continue;
					if (MenuBar.isNativeWidget(child))
						continue;
					if (child == ControlUtil.toView(owner.frame.toolBoxLayout))
						continue;
					if (ToolBar.isNativeWidget(child))
						continue;
					if (StatusBar.isNativeWidget(child))
						continue;
					if (Workspace.isNativeWidget(child))
						continue;
					if (DocumentSpace.isNativeWidget(child))
						continue;
					if (child == ControlUtil.toView(owner.frame.toolBoxShadowPanel))
						continue;
					child.layout(l, t, parentWidth, parentHeight);
				}

			}

			/**
			 * Observes touches without stealing them. It returns true only with the phone or new
			 * tablet skin, a touch below the menu bar, the menu expand view shown and exclude mode
			 * 1. All other paths return false so children still get the event.
			 */
			@Override
			public boolean onInterceptTouchEvent(MotionEvent ev) {
				if (ev == null) {
					return false;
				}
				FrameMainPanel owner = (FrameMainPanel) getOwner();
				if (owner == null) {
					return false;
				}

				if (owner.frame == null) {
					return false;
				}
				// Raw screen coordinates are used because isContains compares against each view's
				// getLocationOnScreen rectangle.
				int x = (int) ev.getRawX();
				int y = (int) ev.getRawY();

				if (ev.getAction() == MotionEvent.ACTION_DOWN) {
					boolean isDownMenuZone = false;
					boolean isDownToolBoxZone = false;
					boolean isDownToolBarZone = false;
					boolean isDownWorkspaceZone = false;
					boolean isDownStatusBarZone = false;

					// Get absolute coordinates of UI
					if (owner.frame.menuBar != null) {
						if (owner.frame.isContains(owner.frame.menuBar.getNativeWidget(), x, y)) {
							isDownMenuZone = true;
						}
					}
					if (owner.frame.curToolBox != null) {
						if (owner.frame.isContains(owner.frame.curToolBox.getNativeWidget(), x, y)) {
							// Toolbox가 보이는 상태에서만 터치 감지
							if (owner.frame.getVisibleToolBox())
								isDownToolBoxZone = true;
						}
					}
					if (owner.frame.toolBar != null) {
						if (owner.frame.isContains(owner.frame.toolBar.getNativeWidget(), x, y)) {
							isDownToolBarZone = true;
						}
					}
					if (owner.frame.workspace != null) {
						if (owner.frame.isContains(owner.frame.workspace.getNativeWidget(), x, y)) {
							isDownWorkspaceZone = true;
						}
					}

					if (owner.frame.statusBar != null) {
						if (owner.frame.isContains(owner.frame.statusBar.getNativeWidget(), x, y)) {
							isDownStatusBarZone = true;
						}
					}

					// A down on any of the bars asks the listener to commit pending text before
					// that bar reacts.
					if (isDownMenuZone || isDownToolBoxZone || isDownToolBarZone || isDownWorkspaceZone
							|| isDownStatusBarZone) {
						if (owner.frame.getFrameListener() != null) {
							owner.frame.getFrameListener().requestCommitText(
									IFrameListener.CommitTextState.FrameContainerTouched);
						}
					}

					// A focused Edit keeps its focus when the touch lands inside it or when it
					// allows outside touches. Any other touch clears keyboard focus down through
					// the frame. A focused view that is not an Edit always loses focus.
					IView focusView = ControlKeyboardUtil.getLastFocusedView(owner.frame);
					if (focusView != null && focusView instanceof Edit) {
						Edit focusEdit = (Edit) focusView;
						if (!isContains(focusEdit, x, y)) {
							if (!focusEdit.getAllowOutSideTouch()) {
								owner.frame.touchedKeyboardFocus(null, false);
							}
						}
					} else {
						// FocusView가 Edit가 아닌 일반 Control이면
						owner.frame.touchedKeyboardFocus(null, false);
					}

					if (owner.frame.getFrameListener() != null)
						owner.frame.getFrameListener().resetMnemonicEvent();
					if (owner.frame.getFrameListener() != null)
						owner.frame.getFrameListener().setCurrentFrame(owner.frame);
				} // if (ev.getAction() == MotionEvent.ACTION_DOWN)

				// Compares panel-relative coordinates against the workspace bounds. workspaceCover
				// is false when the touch falls outside the workspace on any side.
				boolean workspaceCover = true;
				if ((ev.getX() < owner.frame.workspace.getLeft())
						|| (owner.frame.workspace.getRight() < ev.getX())
						|| (ev.getY() < owner.frame.workspace.getTop())
						|| (owner.frame.workspace.getBottom() < ev.getY())) {
					workspaceCover = false;
				}

				if (owner.getSkin().isPhoneUI() || owner.getSkin().isTabletNewUI()) {
					// MenuBar 아래 영역을 터치한 경우
					if (owner.frame.menuBar.getBottom() < ev.getY()) {
						if (owner.frame.getMenuBar().isShowExpandView()) {
							switch (owner.frame.menuBar.getExcludeExpandViewTouchMode()) {
							case 1:
								// Touch 이벤트를 가로챔
								return true;
							case 2:
								// Touch 이벤트를 그대로 전달하고 ExpandView를 숨김
								owner.frame.menuBar.hideExpandView();
								break;
							default:
								break;
							}
						} else if (owner.frame.menuBar.isFileMenuMode()) {
							// Workspace 밖을 TouchDown 하면 File Menu 모드 해제
							if (!workspaceCover) {
								if (ev.getAction() == MotionEvent.ACTION_DOWN) {
									owner.frame.getFrameListener().closeFileMenu();
									owner.frame.menuBar.setFileMenuMode(false);
								}
							}
						}
					}
				}

				// Keep Insert Mode에서 Workspace 밖을 터치하면 Keep Insert Mode를 해제하고 Workspace를 전환
				if (!workspaceCover) {
					if (owner.frame.workspace.getKeepInsertMode()) {
						owner.frame.workspace.setKeepInsertMode(false);
						// Leaving keep-insert mode switches the workspace only when the touch is
						// not on the menu bar. It prefers the prearranged control; otherwise it
						// uses the last visible item.
						if (owner.frame.isContains(owner.frame.getMenuBar().getNativeWidget(), x, y) == false) {
							if (owner.frame.getMenuBar().getPrearrangedSelectedControl() != null) {
								owner.frame.getFrameListener().changeWorkspace(
										owner.frame.getMenuBar().getPrearrangedSelectedControl(), false);
							} else {

								IControl control = null;

								// The loop overwrites control on every visible item, so the last
								// one wins. For example, items A visible, B gone, C visible select
								// C.
								for (IControl item : owner.frame.getMenuBar().getItemPanel().getItems()) {
									if (item.getControlVisible() == View.VISIBLE) {
										control = item;
									}
								}

								if (control != null)
									owner.frame.getFrameListener().changeWorkspace(control, false);
							}
						}
					}
				}

				return false;
			}

			@Override
			protected void onWindowVisibilityChanged(int visibility) {
				DebugLog.d("Frame", "FrameMainPanelImpl.onWindowVisibilityChanged : " + visibility);
				FrameMainPanel owner = (FrameMainPanel) getOwner();
				if (owner == null) {
					return;
				}
				if (owner.frame == null) {
					return;
				}
				super.onWindowVisibilityChanged(visibility);

				if (visibility == View.VISIBLE) {
					// When the window becomes visible again, dialogs hidden by a trim-memory event
					// are restored after a 100 ms post.
					owner.frame.onTrimMemoryShowDialog(true);
				}
			}

			@Override
			public void onWindowFocusChanged(boolean hasWindowFocus) {
				DebugLog.d("Frame", "FrameMainPanelImpl.onWindowFocusChanged : " + hasWindowFocus);
				FrameMainPanel owner = (FrameMainPanel) getOwner();
				if (owner == null) {
					return;
				}
				if (owner.frame == null) {
					return;
				}
				// Every window focus change commits pending text first, whether focus is gained or
				// lost.
				if (owner.frame.getFrameListener() != null) {
					owner.frame.getFrameListener().requestCommitText(IFrameListener.CommitTextState.WindowFocusChanged);
				}

				if (hasWindowFocus) {
					if (owner.frame.getFrameListener() != null) {
						owner.frame.getFrameListener().setCurrentFrame(owner.frame);
					}
				} else {
					// Losing window focus takes focus off the popup anchor and closes the
					// listener's popups.
					if (owner.frame.getFrameListener() != null) {
						IControl anchor = owner.frame.popupManger.getLastAnchor();
						if (anchor != null) {
							anchor.setKeyboardFocus(false);
							anchor.invalidateView();
						}
						owner.frame.getFrameListener().closePopup();
					}
				}

				// The frame's own focus flag mirrors the window focus.
				owner.frame.setKeyboardFocus(hasWindowFocus);

				super.onWindowFocusChanged(hasWindowFocus);
			}

			@Override
			public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				// Captures the keypad state before measureKeyboardEvent can change it. The
				// comparisons after measuring use this value.
				boolean boldKeypadVisible = isShownSoftKeyboard();
				FrameMainPanel owner = (FrameMainPanel) getOwner();

				if (owner == null || owner.frame == null) {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				} else {
					int widthCurrent = MeasureSpec.getSize(widthMeasureSpec);
					int heightCurrent = MeasureSpec.getSize(heightMeasureSpec);

					// Keypad detection runs before any child is measured, so bars it hides or
					// shows are measured in their new visibility during this same pass.
					measureKeyboardEvent(widthMeasureSpec, heightMeasureSpec);

					// Viewer mode gives the document area and any extra children the full specs,
					// skips the bars, and takes the whole spec size.
					if (owner.frame.isViewerMode()) {
						// measure for viewer mode

						// measure for document view
						if (owner.frame.documentSpace != null && !owner.frame.willNotMeasureDocView) {
							owner.frame.documentSpace.measure(widthMeasureSpec, heightMeasureSpec);
						}

						// measure for others
						for (int i = 0; i < this.getChildCount(); i++) {
							View child = getChildAt(i);
							if (child == null)
								continue;
							if (MenuBar.isNativeWidget(child))
								continue;
							if (child == ControlUtil.toView(owner.frame.toolBoxLayout))
								continue;
							if (ToolBar.isNativeWidget(child))
								continue;
							if (StatusBar.isNativeWidget(child))
								continue;
							if (Workspace.isNativeWidget(child))
								continue;
							if (DocumentSpace.isNativeWidget(child))
								continue;
							child.measure(widthMeasureSpec, heightMeasureSpec);
						}

						setMeasuredDimension(widthCurrent, heightCurrent);
						onMeasureContinueShowDialog();
						return;
					}

					// Workspace measure 전에 미리 값을 정해주는 Method
					if (owner.frame.workspace != null) {
						boolean lastFolding = owner.frame.workspace.getFolding();
						boolean isSelectedCtl = false;
						if (owner.frame.menuBar != null) {
							isSelectedCtl = owner.frame.menuBar.getSelectedControl() != null;
							if (!isSelectedCtl
									&& owner.frame.menuBar.getFileMenuItemPanel().getControlVisible() == View.VISIBLE) {
								isSelectedCtl = true;
							}
						}

						boolean boldKeypadState = keypadState.showState == KeyPadState.STATE_SHOW;
						owner.frame.workspace.prepareMeasure(boldKeypadState, isSelectedCtl);

						boolean isGOA = false;
						if (FrameMainPanel.this.getSkin().isPhoneUI() || FrameMainPanel.this.getSkin().isTabletNewUI()) {
							isGOA = true;
						}

						// Keypad가 보이는 중 Workspace가 접히면 진행 중인 Animation을 정리
						if (isGOA && boldKeypadState && Frame.this.configOrientation == Configuration.ORIENTATION_PORTRAIT) {
							if (!lastFolding && owner.frame.workspace.getFolding()) {
								Animation ani = Frame.this.workspace.getMainPanel().getNativeWidget().getAnimation();
								if (ani != null) {
									if (ani.hasStarted() && !ani.hasEnded()) {
										Frame.this.workspace.getMainPanel().clearAnimation();
									}
								}
							}
						}
					}

					// Bars take height top-down. The menu bar may use up to the full height, the
					// tool box up to what remains, the shadow exactly 6 px, and the tool bar up to
					// the rest. For example, 1000 px with a 48 px menu and a 100 px tool box
					// leaves the tool bar at most 852 px.
					int menuH = 0;
					// measure for menu bar
					if (owner.frame.menuBar != null && owner.frame.menuBar.getControlVisible() != View.GONE) {
						owner.frame.menuBar.measure(MeasureSpec.makeMeasureSpec(widthCurrent, MeasureSpec.EXACTLY),
								MeasureSpec.makeMeasureSpec(heightCurrent, MeasureSpec.AT_MOST));
						menuH = owner.frame.menuBar.getMeasuredHeight();
					}

					int toolBoxH = 0;
					if (owner.frame.toolBoxLayout != null && owner.frame.toolBoxLayout.getControlVisible() != View.GONE) {
						owner.frame.toolBoxLayout.measure(MeasureSpec.makeMeasureSpec(widthCurrent, MeasureSpec.EXACTLY),
								MeasureSpec.makeMeasureSpec(heightCurrent - menuH, MeasureSpec.AT_MOST));
						toolBoxH = owner.frame.toolBoxLayout.getMeasuredHeight();
					}

					if (owner.frame.toolBoxShadowPanel != null) {
						owner.frame.toolBoxShadowPanel.measure(MeasureSpec.makeMeasureSpec(widthCurrent, MeasureSpec.EXACTLY),
								MeasureSpec.makeMeasureSpec(6, MeasureSpec.EXACTLY));
					}

					int toolBarH = 0;
					// measure for tool bar
					if (owner.frame.toolBar != null && owner.frame.toolBar.getControlVisible() != View.GONE) {
						owner.frame.toolBar.measure(MeasureSpec.makeMeasureSpec(widthCurrent, MeasureSpec.EXACTLY),
								MeasureSpec.makeMeasureSpec(heightCurrent - menuH - toolBoxH, MeasureSpec.AT_MOST));
						toolBarH = owner.frame.toolBar.getMeasuredHeight();
					}

					// The height already used above the content area, which onMeasurePhone and
					// onMeasureAPC subtract from the total.
					int offsetMeasureHeight = menuH + toolBoxH + toolBarH;
					if (owner.frame.getSkin().isPhoneUI() || owner.frame.getSkin().isTabletNewUI()) {
						onMeasurePhone(widthMeasureSpec, heightMeasureSpec, offsetMeasureHeight);
					} else {
						onMeasureAPC(widthMeasureSpec, heightMeasureSpec, offsetMeasureHeight);
					}

					// measure for other
					for (int i = 0; i < this.getChildCount(); i++) {
						View child = getChildAt(i);
						if (child == null)
							continue;
						if (MenuBar.isNativeWidget(child))
							continue;
						if (child == ControlUtil.toView(owner.frame.toolBoxLayout))
							continue;
						if (ToolBar.isNativeWidget(child))
							continue;
						if (StatusBar.isNativeWidget(child))
							continue;
						if (Workspace.isNativeWidget(child))
							continue;
						if (DocumentSpace.isNativeWidget(child))
							continue;
						if (child == ControlUtil.toView(owner.frame.toolBoxShadowPanel))
							continue;
						child.measure(widthMeasureSpec, heightMeasureSpec);
					}

					setMeasuredDimension(widthCurrent, heightCurrent);
					// Pending dialogs continue in every case except when the keypad has just
					// appeared.
					if (boldKeypadVisible == isShownSoftKeyboard() || (boldKeypadVisible && !isShownSoftKeyboard())) {
						onMeasureContinueShowDialog();
					}
					// True unless the keypad was hidden both before and after this measure, so the
					// next layout keeps an open popup that was resized by the keypad.
					if (boldKeypadVisible != isShownSoftKeyboard() || (boldKeypadVisible && isShownSoftKeyboard())) {
						isLayoutByKeypadChange = true;
					}
				}
			}

			@Override
			public void setLayoutDirection(int layoutDirection) {
				FrameMainPanel owner = (FrameMainPanel) getOwner();

				if (owner == null) {
					return;
				}
				if (owner.frame == null) {
					return;
				}

				super.setLayoutDirection(layoutDirection);

				// parameter 값과 관계없이 System의 LayoutDirection 값을 다시 얻어온다.
				owner.frame.initLayoutDirection();

				if (owner.frame.menuBar != null)
					owner.frame.menuBar.setLayoutDirection(layoutDirection);
				if (owner.frame.toolBoxLayout != null)
					owner.frame.toolBoxLayout.setLayoutDirection(layoutDirection);
				if (owner.frame.toolBar != null)
					owner.frame.toolBar.setLayoutDirection(layoutDirection);
				if (owner.frame.workspace != null)
					owner.frame.workspace.setLayoutDirection(layoutDirection);
				if (owner.frame.documentSpace != null)
					owner.frame.documentSpace.setLayoutDirection(layoutDirection);
				if (owner.frame.statusBar != null)
					owner.frame.statusBar.setLayoutDirection(layoutDirection);
			}

			@Override
			public boolean dispatchKeyEventPreIme(KeyEvent event) {
				if (event == null) {
					return false;
				}
				FrameMainPanel owner = (FrameMainPanel) getOwner();

				if (owner == null) {
					return false;
				}
				if (owner.frame == null) {
					return false;
				}

				// The frame listener sees each key before the input method does. A true result
				// consumes the event.
				if (owner.frame.getFrameListener().onKeyboardSupport(owner.frame, event.getKeyCode(), event)) {
					return true;
				}
				return super.dispatchKeyEventPreIme(event);
			}

		} // class FrameMainPanelImpl

	} // class FrameMainPanel

	/**
	 * mainPanel must exist first, because getSkin and getViewContext go through it. Density,
	 * layout direction and orientation are then read from the context, and loadBaseFrame adds the
	 * tool box area, the optional shadow and the document area as the first children.
	 */
	public Frame(Context context, ISkin skin) {
		mainPanel = new FrameMainPanel(context, skin, this);
		popupManger = PopupManager.getInstance(context, skin, this);
		popupManger.initialize();
		dialogManager = new DialogManager();

		initDisplayDensity();
		initLayoutDirection();
		initOrientation();

		loadBaseFrame();
	}

	@Override
	public IMnemonic getMnemonic() {
		if (mainPanel == null) {
			return null;
		}
		return mainPanel.getMnemonic();
	}

	@Override
	public void setMnemonic(IMnemonic mnemonic) {
		if (mainPanel == null) {
			return;
		}
		mainPanel.setMnemonic(mnemonic);
	}

	/**
	 * Adds the frame's own mnemonic first, then the mnemonics of the menu bar or of the visible
	 * current tool box, depending on mnemonicLevel.
	 */
	@Override
	public void getMnemonicList(List<IMnemonic> views) {
		IMnemonic mnemonic = getMnemonic();
		if (mnemonic != null) {
			views.add(mnemonic);
		}
		if (mnemonicLevel == MNEMONICLEVEL_MENU) {
			if (getMenuBar() != null) {
				getMenuBar().getMnemonicList(views);
			}
		} else if (mnemonicLevel == MNEMONICLEVEL_TOOLBOX) {
			if (getCurrentToolBox() != null && getVisibleToolBox()) {
				getCurrentToolBox().getMnemonicList(views);
			}
		}
	}

	@Override
	public IView getFocusedView() {
		return focusedContainer;
	}

	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType keytype) {
		// When an Edit has focus, keys other than the Tab variants usually stay with it (null). A
		// multiline Edit keeps only Enter and lets other keys reach the frame. A single-line Edit
		// passes only Up, Down and Enter, plus any key while the menu bar's expand view is shown
		// with the keypad hidden.
		IView focusedView = ControlKeyboardUtil.getLastFocusedView(this);
		if (focusedView != null && focusedView instanceof Edit
				&& keytype != IKeyboardSupport.KeyType.Tab && keytype != IKeyboardSupport.KeyType.CtrlTab
				&& keytype != IKeyboardSupport.KeyType.CtrlShiftTab && keytype != IKeyboardSupport.KeyType.ShiftTab) {
			Edit edit = (Edit) focusedView;
			if (edit.getMultiline()) {
				if (keytype == IKeyboardSupport.KeyType.Enter)
					return null;
			} else {
				if (keytype != IKeyboardSupport.KeyType.Up && keytype != IKeyboardSupport.KeyType.Down
						&& keytype != IKeyboardSupport.KeyType.Enter) {
					// MenuBar 의 ExpandView 가 보이는 중에는 Frame 이 키를 처리
					boolean isMenuExpandView = !isShownSoftKeyboard() && getFocusedContainer() instanceof MenuBar
							&& menuBar != null && menuBar.isShowExpandView();
					if (!isMenuExpandView) {
						return null;
					}
				}
			}
		}
		// A null result means the key was not handled. The frame returns itself when it handled
		// the key without a container result.
		Object result = null;
		switch (keytype) {
		// Init lets the container reset itself, then drops it from focus.
		case Init:
			if (focusedContainer != null) {
				result = focusedContainer.keyboardProc(keytype);
				focusedContainer.setKeyboardFocus(false);
				focusedContainer = null;
			}
			break;
		// The container handles Tab first. A null result means it reached its end, so focus moves
		// to the next bar. Entering the menu bar selects its first menu. Leaving the menu bar
		// resets its item panel focus with Init. With no next bar, the menu bar wraps to its own
		// first menu.
		case Tab:
			if (focusedContainer != null) {
				result = focusedContainer.keyboardProc(keytype);
				if (result == null) {
					IView next = getNextContainer(focusedContainer, false);
					if (next != null && menuBar != null) {
						if (next == menuBar) {
							menuBar.setMenuBarFirstMenu();
							result = this;
						} else {
							result = next.keyboardProc(keytype);
							if (focusedContainer == menuBar && menuBar.getItemPanel() != null) {
								IView menuItemView = menuBar.getItemPanel().getFocusedView();
								if (menuItemView != null) {
									menuItemView.keyboardProc(IKeyboardSupport.KeyType.Init);
								}
							}
						}
						focusedContainer = next;
						return result;
					} else {
						if (menuBar != null && focusedContainer == menuBar) {
							menuBar.setMenuBarFirstMenu();
							result = this;
						}
					}
				}
			}
			break;
		// Mirror of Tab. Moving backwards into the menu bar selects its last menu, and with no
		// previous bar the menu bar wraps to its last menu.
		case ShiftTab:
			if (focusedContainer != null) {
				result = focusedContainer.keyboardProc(keytype);
				if (result == null) {
					IView prev = getNextContainer(focusedContainer, true);
					if (prev != null && menuBar != null) {
						if (prev == menuBar) {
							menuBar.setMenuBarLastMenu();
							result = this;
						} else {
							result = prev.keyboardProc(keytype);
							if (focusedContainer == menuBar && menuBar.getItemPanel() != null) {
								IView menuItemView = menuBar.getItemPanel().getFocusedView();
								if (menuItemView != null) {
									menuItemView.keyboardProc(IKeyboardSupport.KeyType.Init);
								}
							}
						}
						focusedContainer = prev;
						return result;
					} else {
						if (menuBar != null && focusedContainer == menuBar) {
							menuBar.setMenuBarLastMenu();
							result = this;
						}
					}
				}
			}
			break;
		case Left:
		case Up:
		case Right:
		case Down:
		case Enter:
			if (focusedContainer != null) {
				result = focusedContainer.keyboardProc(keytype);
			}
			break;
		// Ignored while a popup is open. If the focused container does not handle it, focus goes
		// to the menu bar, which is reset with Init before it receives F10.
		case F10:
			if (frameListener != null && !frameListener.existPopup()) {
				if (focusedContainer != null) {
					result = focusedContainer.keyboardProc(keytype);
				}
				if (result == null) {
					focusedContainer = getMenuBar();
					if (focusedContainer != null) {
						focusedContainer.keyboardProc(IKeyboardSupport.KeyType.Init);
						result = focusedContainer.keyboardProc(keytype);
					}
				}
			}
			break;
		// The focused container gets the key and then Init, and the frame drops focus. Any open
		// popup is closed. Either action makes the frame report the key as handled.
		case Esc:
		case Back:
			IFrameListener listener = getFrameListener();
			if (this.focusedContainer != null) {
				this.focusedContainer.keyboardProc(keytype);
				this.focusedContainer.keyboardProc(IKeyboardSupport.KeyType.Init);
				this.focusedContainer = null;
				result = this;
			}

			if (listener != null && listener.existPopup()) {
				listener.closePopup();
				result = this;
			}
			break;
		case Space:
			if (focusedContainer != null) {
				result = focusedContainer.keyboardProc(keytype);
			}
			break;
		case Plus:
		case Dot:
		case Minus:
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
			if (focusedContainer != null) {
				result = focusedContainer.keyboardProc(keytype);
			}
			break;
		default:
			break;
		}

		return result;
	}

	@Override
	public boolean getKeyboardFocus() {
		return focus;
	}

	/**
	 * Only stores the flag. Child bars are changed through touchedKeyboardFocus.
	 */
	@Override
	public void setKeyboardFocus(boolean focus) {
		if (this.focus == focus)
			return;

		this.focus = focus;
	}

	/**
	 * Gaining focus bubbles up to the parent with this frame as the container, and the previously
	 * focused bar is told to lose focus before it is replaced. Losing focus clears the focused
	 * bar's chain and forgets it.
	 */
	@Override
	public void touchedKeyboardFocus(IView container, boolean keyboardFocus) {
		setKeyboardFocus(keyboardFocus);
		if (keyboardFocus) {
			if (parent != null) {
				parent.touchedKeyboardFocus(this, true);
			}
			if (focusedContainer != container) {
				if (focusedContainer != null) {
					focusedContainer.touchedKeyboardFocus(null, false);
				}
				focusedContainer = container;
			}
		} else if (focusedContainer != null) {
			focusedContainer.touchedKeyboardFocus(null, false);
			focusedContainer = null;
		}
	}

	@Override
	public void createChildElements() {
	}

	@Override
	public void destroy() {
		// Destroys the owned bars and managers and drops references. mainPanel goes last; its
		// destroy nulls the Impl's back reference, so later native callbacks return early.
		DebugLog.d("Frame", "Frame::destroy call !!!");
		parent = null;
		focusedContainer = null;

		if (keypadState != null) {
			keypadState = null;
		}

		curToolBox = null;

		if (docView != null) {
			docView = null;
		}
		if (menuBar != null) {
			menuBar.destroy();
			menuBar = null;
		}
		if (toolBar != null) {
			toolBar.destroy();
			toolBar = null;
		}
		if (workspace != null) {
			workspace.destroy();
			workspace = null;
		}
		if (statusBar != null) {
			statusBar.destroy();
			statusBar = null;
		}
		if (documentSpace != null) {
			documentSpace.destroy();
			documentSpace = null;
		}
		if (frameListener != null) {
			frameListener = null;
		}

		if (popupManger != null) {
			popupManger = null;
		}
		if (dialogManager != null) {
			dialogManager.destroy();
			dialogManager = null;
		}
		if (toolBoxLayout != null) {
			toolBoxLayout.destroy();
			toolBoxLayout = null;
		}
		if (toolBoxHighlight != null) {
			toolBoxHighlight.destroy();
			toolBoxHighlight = null;
		}
		if (keyboardChangeListener != null) {
			keyboardChangeListener = null;
		}
		if (keypadState != null) {
			keypadState = null;
		}
		if (frameMode != null) {
			frameMode = null;
		}
		if (frameType != null) {
			frameType = null;
		}
		if (multiWindowHandler != null) {
			multiWindowHandler.destroy();
			multiWindowHandler = null;
		}
		if (mainPanel != null) {
			mainPanel.getNativeWidget().destroyDrawingCache();
			mainPanel.destroy();
			mainPanel = null;
		}
	}

	@Override
	public ISkin getSkin() {
		if (mainPanel != null) {
			return mainPanel.getSkin();
		}
		return null;
	}

	@Override
	public Context getViewContext() {
		// Any exception while reading the context is logged and yields null.
		try {
			if (mainPanel != null) {
				return mainPanel.getViewContext();
			} else {
				return null;
			}
		} catch (Exception e) {
			DebugLog.d("Frame", "Frame.MainPanel 의 Context 를 얻다 Exception 발생.");
		}
		return null;
	}

	@Override
	public int getViewId() {
		if (mainPanel != null) {
			return mainPanel.getViewId();
		}
		return -1;
	}

	@Override
	public void setViewId(int id) {
		if (mainPanel != null) {
			mainPanel.setViewId(id);
		}
	}

	@Override
	public IView findById(int id) {
		// Searches the frame itself, then the menu bar, tool bar, workspace, status bar and
		// document area, and returns the first match.
		if (getViewId() == id)
			return this;

		if (getMenuBar() != null) {
			IView found = getMenuBar().findById(id);
			if (found != null)
				return found;
		}

		if (getToolBar() != null) {
			IView found = getToolBar().findById(id);
			if (found != null)
				return found;
		}

		if (getWorkspace() != null) {
			IView found = getWorkspace().findById(id);
			if (found != null)
				return found;
		}

		if (getStatusBar() != null) {
			IView found = getStatusBar().findById(id);
			if (found != null)
				return found;
		}

		if (getDocumentSpace() != null) {
			IView found = getDocumentSpace().findById(id);
			if (found != null)
				return found;
		}

		return null;
	}

	@Override
	public void invalidateView() {
		invalidateMenuBar();
		invalidateToolBox();
		invalidateToolBar();
		invalidateDocView();
		invalidateWorkspace();
		invalidateStatusBar();
	}

	/**
	 * The current tool box is updated only while visible. Open popups are refreshed with the same
	 * flag as well.
	 */
	@Override
	public void updateView(int updaterFlag) {
		if (getMenuBar() != null) {
			getMenuBar().updateView(updaterFlag);
		}
		if (getVisibleToolBox()) {
			if (getCurrentToolBox() != null) {
				getCurrentToolBox().updateView(updaterFlag);
			}
		}
		if (getToolBar() != null) {
			getToolBar().updateView(updaterFlag);
		}
		if (getStatusBar() != null) {
			getStatusBar().updateView(updaterFlag);
		}
		if (getWorkspace() != null) {
			getWorkspace().updateView(updaterFlag);
		}
		if (getPopupManager() != null) {
			getPopupManager().updateAllPopups(updaterFlag);
		}
	}

	@Override
	public void changeResource() {
		if (getMenuBar() != null) {
			getMenuBar().changeResource();
		}
		if (getCurrentToolBox() != null) {
			getCurrentToolBox().changeResource();
		}
		if (getToolBar() != null) {
			getToolBar().changeResource();
		}
		if (getStatusBar() != null) {
			getStatusBar().changeResource();
		}
		if (getWorkspace() != null) {
			getWorkspace().changeResource();
		}

		// The children reload their resources first, then everything is redrawn.
		invalidateView();
	}

	@Override
	public void onChangedDensity() {
		// 1. Load Density BitmapInfo
		BitmapInfo bitmapInfo = (BitmapInfo) this.getSkin().getBitmapInfo();
		if (bitmapInfo != null) {
			bitmapInfo.onChangedDensity(this.getViewContext());
		}

		// 2. SWKeypad 해제
		if (isShownSoftKeyboard()) {
			InputMethodManager imm = (InputMethodManager) getViewContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(this.getNativeWidget().getWindowToken(), 0);
				}
			}
			this.measureKeyboardEvent_Hidden();
			this.keypadState.initializeHide();
		}

		if (getMenuBar() != null) {
			getMenuBar().onChangedDensity();
		}

		if (getToolBoxLayout() != null) {
			getToolBoxLayout().onChangedDensity();
		}

		if (getToolBar() != null) {
			getToolBar().onChangedDensity();
		}

		if (getStatusBar() != null) {
			getStatusBar().onChangedDensity();
		}

		if (getWorkspace() != null) {
			// Folds the workspace before its own density handling runs.
			getWorkspace().setFolding(true, false, false);
			getWorkspace().onChangedDensity();
		}

		if (getFrameListener() != null) {
			getFrameListener().setWillChangeLayout();
		}

		// Minimum sizes are cleared so the next layout is not held to sizes from the old density.
		ViewGroup nativeWidget = getNativeWidget();
		if (nativeWidget != null) {
			nativeWidget.setMinimumWidth(0);
			nativeWidget.setMinimumHeight(0);
			nativeWidget.requestLayout();
		}
	}

	@Override
	public void onTrimMemoryUiHidden() {
		if (getMenuBar() != null) {
			getMenuBar().onTrimMemoryUiHidden();
		}
		if (getCurrentToolBox() != null) {
			getCurrentToolBox().onTrimMemoryUiHidden();
		}
		if (getToolBar() != null) {
			getToolBar().onTrimMemoryUiHidden();
		}
		if (getStatusBar() != null) {
			getStatusBar().onTrimMemoryUiHidden();
		}
		if (getWorkspace() != null) {
			getWorkspace().onTrimMemoryUiHidden();
		}

		// After the bars release memory, open dialogs are hidden and trimMemoryHideDialog records
		// that they were.
		onTrimMemoryShowDialog(false);
	}

	@Override
	public IView getParentView() {
		return parent;
	}

	@Override
	public void setParentView(IView parent) {
		this.parent = parent;
	}

	@Override
	public void onChangeBTKeyboard(boolean isUsingBTKeyboard) {
		if (getMenuBar() != null) {
			getMenuBar().onChangeBTKeyboard(isUsingBTKeyboard);
		}
		if (getCurrentToolBox() != null) {
			getCurrentToolBox().onChangeBTKeyboard(isUsingBTKeyboard);
		}
		if (getToolBar() != null) {
			getToolBar().onChangeBTKeyboard(isUsingBTKeyboard);
		}
		if (getStatusBar() != null) {
			getStatusBar().onChangeBTKeyboard(isUsingBTKeyboard);
		}

		if (getWorkspace() != null) {
			getWorkspace().onChangeBTKeyboard(isUsingBTKeyboard);
		}

	}

	// Methods for MainPanel(FrameImpl, owner Frame)
	public IBinder getWindowToken() {
		ViewGroup nw = getNativeWidget();
		if (nw == null) {
			return null;
		}
		return nw.getWindowToken();
	}

	/**
	 * These wrappers over the native widget return null, 0 or false after destroy, since mainPanel
	 * is null then.
	 */
	public ViewGroup getNativeWidget() {
		if (mainPanel == null) {
			return null;
		}
		return mainPanel.getNativeWidget();
	}

	public View getRootView() {
		ViewGroup nw = getNativeWidget();
		if (nw == null) {
			return null;
		}
		return nw.getRootView();
	}

	public int getWidth() {
		if (mainPanel == null) {
			return 0;
		}
		return mainPanel.getWidth();
	}

	public int getHeight() {
		if (mainPanel == null) {
			return 0;
		}
		return mainPanel.getHeight();
	}

	public int getMeasuredWidth() {
		if (mainPanel == null) {
			return 0;
		}
		return mainPanel.getMeasuredWidth();
	}

	public int getMeasuredHeight() {
		if (mainPanel == null) {
			return 0;
		}
		return mainPanel.getMeasuredHeight();
	}

	public int getBottom() {
		if (mainPanel == null) {
			return 0;
		}
		return mainPanel.getBottom();
	}

	public boolean isShown() {
		ViewGroup nw = getNativeWidget();
		if (nw == null) {
			return false;
		}
		return nw.isShown();
	}

	public void getLocationOnScreen(int[] loc) {
		ViewGroup nw = getNativeWidget();
		if (nw == null) {
			return;
		}
		nw.getLocationOnScreen(loc);
	}

	public void getLocationInWindow(int[] loc) {
		ViewGroup nw = getNativeWidget();
		if (nw == null) {
			return;
		}
		nw.getLocationInWindow(loc);
	}

	public void setLayoutDirection(int layoutDirection) {
		if (mainPanel == null) {
			return;
		}
		mainPanel.setLayoutDirection(layoutDirection);
	}

	public void setOnDragListener(View.OnDragListener listener) {
		ViewGroup nw = getNativeWidget();
		if (nw == null) {
			return;
		}
		nw.setOnDragListener(listener);
	}

	public Handler getHandler() {
		ViewGroup nw = getNativeWidget();
		if (nw == null) {
			return null;
		}
		return nw.getHandler();
	}

	public ViewParent getParent() {
		ViewGroup nw = getNativeWidget();
		if (nw == null) {
			return null;
		}
		return nw.getParent();
	}

	public View getView() {
		return docView;
	}

	public MenuBar getMenuBar() {
		return menuBar;
	}

	public ToolBar getToolBar() {
		return toolBar;
	}

	public Workspace getWorkspace() {
		return workspace;
	}

	public StatusBar getStatusBar() {
		return statusBar;
	}

	public DocumentSpace getDocumentSpace() {
		return documentSpace;
	}

	/**
	 * Accepts a document view only once. Later calls return false until removeView clears docView.
	 */
	public boolean setView(View view) {
		if (view == null) {
			DebugLog.d("Frame", getClass().toString() + "::setView - should not be null");
			return false;
		}
		try {
			if (docView == null) {
				docView = view;
				if (documentSpace != null) {
					documentSpace.setView(docView);
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			DebugLog.d("Frame", "Got an error message " + e.getMessage());
			return false;
		}

		return true;
	}

	/**
	 * Clears docView whatever view is passed. Only the document area receives the specific view to
	 * remove.
	 */
	public void removeView(View view) {
		if (view == null) {
			DebugLog.d("Frame", getClass().toString() + "::setView - should not be null");
			return;
		}
		try {
			docView = null;
			if (documentSpace != null) {
				documentSpace.removeView(view);
			}
		} catch (Exception e) {
			DebugLog.d("Frame", "Got an error message " + e.getMessage());
			return;
		}
	}

	/**
	 * The old tool bar is detached and destroyed before the new one is added as a child of the
	 * main panel and given this frame as parent.
	 */
	public boolean setToolBar(ToolBar toolBar) {
		if (toolBar == null) {
			DebugLog.d("Frame", getClass().toString() + "::setToolBar - should not be null");
			return false;
		}

		try {
			if (this.toolBar != null) {
				mainPanel.getNativeWidget().removeView(this.toolBar.getNativeWidget());
				this.toolBar.destroy();
				this.toolBar = null;
			}
			mainPanel.getNativeWidget().addView(toolBar.getNativeWidget());
			this.toolBar = toolBar;
			this.toolBar.setParentView(this);
		} catch (Exception e) {
			DebugLog.d("Frame", "Got an error message " + e.getMessage());
			return false;
		}

		return true;
	}

	/**
	 * A non-empty caption from the old menu bar carries over to the new one before it is attached.
	 */
	public boolean setMenuBar(MenuBar menuBar) {
		if (menuBar == null) {
			DebugLog.d("Frame", getClass().toString() + "::setMenuBar - should not be null");
			return false;
		}

		try {

			// 1. Find Title
			String cachedMenuTitle = null;
			if (this.menuBar != null) {
				cachedMenuTitle = this.menuBar.getCaptionText();
				mainPanel.getNativeWidget().removeView(this.menuBar.getNativeWidget());
				this.menuBar = null;
			}

			// 2. Apply Title
			if (cachedMenuTitle != null && cachedMenuTitle.length() > 0)
				menuBar.setCaptionText(cachedMenuTitle);
			// 3. Add View
			mainPanel.getNativeWidget().addView(menuBar.getNativeWidget());
			this.menuBar = menuBar;
			this.menuBar.setParentView(this);

		} catch (Exception e) {
			DebugLog.d("Frame", "Got an error message " + e.getMessage());
			return false;
		}

		return true;
	}

	public boolean setWorkspace(Workspace workspace) {
		if (workspace == null) {
			DebugLog.d("Frame", getClass().toString() + "::setWorkspace - should not be null");
			return false;
		}

		try {
			if (this.workspace != null) {
				mainPanel.getNativeWidget().removeView(this.workspace.getNativeWidget());
				this.workspace = null;
			}
			mainPanel.getNativeWidget().addView(workspace.getNativeWidget());
			this.workspace = workspace;
			this.workspace.setParentView(this);
		} catch (Exception e) {
			DebugLog.d("Frame", "Got an error message " + e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * With the phone or new tablet skin the new status bar is hidden right after it is attached.
	 */
	public boolean setStatusBar(StatusBar statusBar) {
		if (statusBar == null) {
			DebugLog.d("Frame", getClass().toString() + "::setStatusBar - should not be null");
			return false;
		}

		try {
			if (this.statusBar != null) {
				mainPanel.getNativeWidget().removeView(this.statusBar.getNativeWidget());
				this.statusBar.destroy();
				this.statusBar = null;
			}
			mainPanel.getNativeWidget().addView(statusBar.getNativeWidget());
			this.statusBar = statusBar;
			this.statusBar.setParentView(this);
		} catch (Exception e) {
			DebugLog.d("Frame", "Got an error message " + e.getMessage());
			return false;
		}

		if (statusBar != null && getSkin() != null) {
			if (getSkin().isPhoneUI() || getSkin().isTabletNewUI()) {
				statusBar.setControlVisible(View.GONE);
			}
		}
		return true;
	}

	/**
	 * Places the workspace beside the document area: on the right edge for left-to-right, on the
	 * left for right-to-left. For example, with width 1200, an unspecified workspace width of 300,
	 * no margin and a 20 px overlap, the workspace spans 900 to 1200 and the document ends at 920,
	 * clamped to r.
	 */
	private void onLayoutAPC(boolean changed, int l, int t, int r, int b, int dy) {
		int parentWidth = 0;
		int parentHeight = 0;

		if (mainPanel.getNativeWidget().getParent() != null) {
			parentWidth = ((View) getParent()).getWidth();
			parentHeight = ((View) getParent()).getHeight();
		}

		int workspacePaddingLeft = 0, workspacePaddingRight = 0;
		if (workspace != null) {
			workspacePaddingLeft = workspace.getControlMarginLeft();
			workspacePaddingRight = workspace.getControlMarginRight();
		}

		// layout ToolBoxLayout and DocumentSpace

		// APC common
		if (statusBar != null && statusBar.getControlVisible() == View.VISIBLE) {
			// A visible status bar spans the bottom, and the workspace and document end at its
			// top.
			int bottom = parentHeight - statusBar.getMeasuredHeight();
			statusBar.layout(0, bottom, parentWidth, parentHeight);

			if (statusBar != null && documentSpace != null && workspace != null) {

				if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
					if (workspace.getControlVisible() != View.GONE) {
						workspace.layout(0, dy, workspace.getUnspecMeasuredWidth() - workspacePaddingLeft,
								statusBar.getTop());
						// In right-to-left, the document starts at the workspace's right edge
						// minus the overlap, never left of l.
						int left = workspace.getRight() - workspace.getOverlapWidth();
						if (left < l)
							left = l;
						documentSpace.layout(left, dy, parentWidth, statusBar.getTop());
					} else {
						if (documentSpace != null && statusBar != null) {
							documentSpace.layout(0, dy, parentWidth, statusBar.getTop());
						}
					}
				} else {
					if (workspace.getControlVisible() != View.GONE) {
						// layout Workspace for Panel in Container
						workspace.layout(parentWidth - workspace.getUnspecMeasuredWidth() + workspacePaddingRight, dy,
								parentWidth, statusBar.getTop());
						int right = workspace.getLeft() + workspace.getOverlapWidth();
						if (r < right)
							right = r;
						documentSpace.layout(0, dy, right, statusBar.getTop());
					} else {
						if (documentSpace != null && statusBar != null) {
							documentSpace.layout(0, dy, parentWidth, statusBar.getTop());
						}
					}
				}

			} else {
				if (documentSpace != null && statusBar != null) {
					documentSpace.layout(0, dy, parentWidth, statusBar.getTop());
				}
			}
		} else {

			if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
				if (documentSpace != null && workspace != null) {
					if (workspace.getControlVisible() != View.GONE) {
						workspace.layout(0, dy, workspace.getUnspecMeasuredWidth() - workspacePaddingLeft,
								parentHeight);
						int left = workspace.getRight() - workspace.getOverlapWidth();
						if (left < l)
							left = l;
						documentSpace.layout(left, dy, parentWidth, parentHeight);
					} else {
						documentSpace.layout(0, dy, parentWidth, parentHeight);
					}
				} else {
					if (documentSpace != null) {
						documentSpace.layout(0, dy, parentWidth, parentHeight);
					}
				}
			} else {
				if (documentSpace != null && workspace != null) {
					if (workspace.getControlVisible() != View.GONE) {
						// layout Workspace for Panel in Container

						workspace.layout(parentWidth - workspace.getUnspecMeasuredWidth() + workspacePaddingRight, dy,
								parentWidth, parentHeight);
						int right = workspace.getLeft() + workspace.getOverlapWidth();
						if (r < right)
							right = r;
						documentSpace.layout(0, dy, right, parentHeight);
					} else {
						if (documentSpace != null) {
							documentSpace.layout(0, dy, parentWidth, parentHeight);
						}
					}
				} else {
					if (documentSpace != null) {
						documentSpace.layout(0, dy, parentWidth, parentHeight);
					}
				}
			}

		}
	}

	/**
	 * In portrait the workspace sits at the bottom and the document above it. For example, with a
	 * parent height of 1600, an unspecified workspace height of 500 and no margin, the workspace
	 * top is 1100 and the document ends at 1100 plus the overlap height. When the top would rise
	 * above dy, it is pinned at dy minus the overlap.
	 */
	private void onLayoutPhone(boolean changed, int l, int t, int r, int b, int dy) {
		if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			onLayoutPhone_Landscape(changed, l, t, r, b, dy);
			return;
		}

		int parentWidth = 0;
		int parentHeight = 0;

		if (getParent() != null) {
			parentWidth = ((View) getParent()).getWidth();
			parentHeight = ((View) getParent()).getHeight();
		}

		int paddingBottom = 0;
		if (workspace != null) {
			paddingBottom = workspace.getControlMarginBottom();
		}

		if (documentSpace != null && workspace != null && workspace.getControlVisible() != View.GONE) {
			int top = (parentHeight - workspace.getUnspecMeasuredHeight());
			// GOA 에서는 top을 조절한다.
			top += paddingBottom;
			if (top < dy) {
				top = dy - workspace.getOverlapHeight();
			}
			if (top < parentHeight) {
				workspace.layout(0, top, parentWidth, parentHeight);

				// A visible status bar sits directly above the document's bottom edge, and the
				// document ends at the status bar's top.
				if (statusBar != null && statusBar.getControlVisible() == View.VISIBLE) {
					int bottom = workspace.getTop() + workspace.getOverlapHeight();
					int statusbarTop = bottom - statusBar.getMeasuredHeight();
					statusBar.layout(0, statusbarTop, parentWidth, bottom);
					b = statusbarTop;
				} else {
					b = workspace.getTop() + workspace.getOverlapHeight();
				}
			} else {
				// Workspace가 화면 밖에 있으면 문서 영역을 아래 계산에 맡긴다.
				b = -1;
			}

			// In expandable mode a negative bottom margin lengthens the document. For example, a
			// margin of -40 moves a bottom of 1120 to 1160.
			if (workspace.getExpandState() != Workspace.ExpandState.NotUse
					&& paddingBottom < 0) {
				b -= paddingBottom;
			}
		}

		if (documentSpace != null) {
			// The bottom is clamped to dy so the document height is never negative. Without a
			// visible workspace, b is the layout's own bottom argument.
			if (b < dy) {
				b = dy;
			}
			documentSpace.layout(0, dy, parentWidth, b);
		}
	}

	private void onLayoutPhone_Landscape(boolean changed, int l, int t, int r, int b, int dy) {
		// This layout is used only when both the status bar and the workspace are visible;
		// otherwise the side-by-side layout is used.
		if (statusBar == null || workspace == null) {
			onLayoutAPC(changed, l, t, r, b, dy);
			return;
		} else if (!(statusBar.getControlVisible() == View.VISIBLE)) {
			onLayoutAPC(changed, l, t, r, b, dy);
			return;
		} else if (!(workspace.getControlVisible() == View.VISIBLE)) {
			onLayoutAPC(changed, l, t, r, b, dy);
			return;
		}

		int parentWidth = 0;
		int parentHeight = 0;

		// layout for Frame
		if (mainPanel.getNativeWidget().getParent() != null) {
			parentWidth = ((View) getParent()).getWidth();
			parentHeight = ((View) getParent()).getHeight();
		}

		int workspacePaddingLeft = 0;
		int workspacePaddingRight = 0;

		if (workspace != null) {
			workspacePaddingLeft = workspace.getControlMarginLeft();
			workspacePaddingRight = workspace.getControlMarginRight();
		}

		if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
			if (documentSpace != null && workspace != null) {
				if (workspace.getControlVisible() != View.GONE) {
					workspace.layout(0, dy, workspace.getUnspecMeasuredWidth() - workspacePaddingLeft, parentHeight);
					int left = workspace.getRight() - workspace.getOverlapWidth();
					if (left < l)
						left = l;
					// Here the status bar spans only the document column, not the workspace, and
					// the document ends at its top.
					statusBar.layout(left, parentHeight - statusBar.getMeasuredHeight(), parentWidth, parentHeight);
					documentSpace.layout(left, dy, parentWidth, statusBar.getTop());
				} else {
					documentSpace.layout(0, dy, parentWidth, parentHeight);
				}
			} else {
				if (documentSpace != null) {
					documentSpace.layout(0, dy, parentWidth, parentHeight);
				}
			}

		} else {
			if (documentSpace != null && workspace != null) {
				if (workspace.getControlVisible() != View.GONE) {
					// layout Workspace for Panel in Container
					workspace.layout(parentWidth - workspace.getUnspecMeasuredWidth() + workspacePaddingRight, dy,
							parentWidth, parentHeight);
					int right = workspace.getLeft() + workspace.getOverlapWidth();
					if (r < right)
						right = r;
					statusBar.layout(0, parentHeight - statusBar.getMeasuredHeight(), right, parentHeight);
					documentSpace.layout(0, dy, right, statusBar.getTop());
				} else {
					if (documentSpace != null) {
						documentSpace.layout(0, dy, parentWidth, parentHeight);
					}
				}
			} else {
				if (documentSpace != null) {
					documentSpace.layout(0, dy, parentWidth, parentHeight);
				}
			}
		}
	}

	private void onMeasureAPC(int widthMeasureSpec, int heightMeasureSpec, int offsetMeasureHeight) {
		// The workspace is measured exactly at its unspecified width and at the height left after
		// the top bars and any visible status bar. The document width comes from the width spec
		// minus the workspace width plus the overlap and the workspace's side margin, and is
		// capped at the width spec.
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);

		int workspacePaddingRight = 0, workspacePaddingLeft = 0;
		if (this.workspace != null) {
			workspacePaddingLeft = workspace.getControlMarginLeft();
			workspacePaddingRight = workspace.getControlMarginRight();
		}

		if (statusBar != null && statusBar.getControlVisible() == View.VISIBLE) {
			statusBar.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));

			if (this.workspace == null || this.workspace.getControlVisible() == View.GONE) {

				// Without a visible workspace the document gets the full width spec and all
				// remaining height exactly.
				if (documentSpace != null && !willNotMeasureDocView) {
					if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
						documentSpace.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height - offsetMeasureHeight
								- statusBar.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
					} else {
						documentSpace.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height - offsetMeasureHeight
								- statusBar.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
					}

				}
			} else {

				workspace.measure(
						View.MeasureSpec.makeMeasureSpec(workspace.getUnspecMeasuredWidth(), View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(height - offsetMeasureHeight - statusBar.getMeasuredHeight(),
								View.MeasureSpec.EXACTLY));

				if (documentSpace != null && !willNotMeasureDocView) {
					int totalWidth = widthMeasureSpec - workspace.getMeasuredWidth() + workspace.getOverlapWidth();
					if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
						totalWidth += workspacePaddingLeft;
					} else {
						totalWidth += workspacePaddingRight;
					}

					if (widthMeasureSpec < totalWidth) {
						totalWidth = widthMeasureSpec;
					}

					documentSpace.measure(totalWidth, View.MeasureSpec.makeMeasureSpec(height - offsetMeasureHeight
							- statusBar.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
				}
			}
		} else {

			if (this.workspace == null || this.workspace.getControlVisible() == View.GONE) {
				if (documentSpace != null && !willNotMeasureDocView) {
					if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
						documentSpace.measure(widthMeasureSpec,
								View.MeasureSpec.makeMeasureSpec(height - offsetMeasureHeight, View.MeasureSpec.EXACTLY));
					} else {
						documentSpace.measure(widthMeasureSpec,
								View.MeasureSpec.makeMeasureSpec(height - offsetMeasureHeight, View.MeasureSpec.EXACTLY));
					}
				}
			} else {
				workspace.measure(
						View.MeasureSpec.makeMeasureSpec(workspace.getUnspecMeasuredWidth(), View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(height - offsetMeasureHeight, View.MeasureSpec.EXACTLY));
				if (documentSpace != null && !willNotMeasureDocView) {
					int totalWidth = widthMeasureSpec - workspace.getMeasuredWidth() + workspace.getOverlapWidth();
					if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
						totalWidth += workspacePaddingLeft;
					} else {
						totalWidth += workspacePaddingRight;
					}

					if (widthMeasureSpec < totalWidth) {
						totalWidth = widthMeasureSpec;
					}

					documentSpace.measure(totalWidth,
							View.MeasureSpec.makeMeasureSpec(height - offsetMeasureHeight, View.MeasureSpec.EXACTLY));
				}
			}
		}
	}

	private void onMeasurePhone(int widthMeasureSpec, int heightMeasureSpec, int offsetMeasureHeight) {
		if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			onMeasurePhone_Landscape(widthMeasureSpec, heightMeasureSpec, offsetMeasureHeight);
			return;
		}

		// In portrait the workspace spans the full width. Its height is the unspecified height,
		// extended by the size of a negative bottom margin in expandable mode, and capped so the
		// bars and workspace fit. For example, height 1600, offset 200 and a workspace height of
		// 1500 exceed 1600, so the workspace gets 1400 plus the overlap.
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);

		int workspacePaddingBottom = 0;
		if (this.workspace != null) {
			workspacePaddingBottom = workspace.getControlMarginBottom();
		}

		if (this.workspace != null && this.workspace.getControlVisible() != View.GONE) {

			int workspaceHeight = workspace.getUnspecMeasuredHeight();
			// GOA 만 적용
			if (workspace.getExpandState() != Workspace.ExpandState.NotUse) {
				if (workspacePaddingBottom < 0) {
					workspaceHeight = workspaceHeight - workspacePaddingBottom;
				}
			}

			if (height < workspaceHeight + offsetMeasureHeight) {
				workspaceHeight = height - offsetMeasureHeight + workspace.getOverlapHeight();
			}
			workspace.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(workspaceHeight, View.MeasureSpec.EXACTLY));

			int statusbarMeasureHeight = 0;

			if (statusBar != null && statusBar.getControlVisible() == View.VISIBLE) {
				// The status bar may use at most the space between the top bars and the workspace,
				// plus the overlap.
				int statusbarHeight = height - offsetMeasureHeight - workspace.getMeasuredHeight()
						+ workspace.getOverlapHeight();

				statusBar.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(statusbarHeight, View.MeasureSpec.AT_MOST));
				statusbarMeasureHeight = statusBar.getMeasuredHeight();
			}

			if (documentSpace != null && !willNotMeasureDocView) {

				// The document takes what remains. For example, 1600 - 200 (bars) - 0 (status) -
				// 500 (workspace) + 20 (overlap) + 0 (margin) = 920. In expandable mode with a
				// negative margin, the unspecified height is subtracted instead of the enlarged
				// measured one.
				int documentHeight = -1;
				if (workspace.getExpandState() != Workspace.ExpandState.NotUse) {
					if (workspacePaddingBottom < 0) {

						documentHeight = height - offsetMeasureHeight - statusbarMeasureHeight
								- workspace.getUnspecMeasuredHeight() + workspace.getOverlapHeight();
					} else {
						documentHeight = height - offsetMeasureHeight - statusbarMeasureHeight
								- workspace.getMeasuredHeight() + workspace.getOverlapHeight()
								+ workspacePaddingBottom;
					}

				} else {
					documentHeight = height - offsetMeasureHeight - statusbarMeasureHeight
							- workspace.getMeasuredHeight() + workspace.getOverlapHeight()
							+ workspacePaddingBottom;
				}

				documentSpace.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(documentHeight, View.MeasureSpec.EXACTLY));
			}

		} else {

			if (documentSpace != null && !willNotMeasureDocView) {
				documentSpace.measure(widthMeasureSpec,
						View.MeasureSpec.makeMeasureSpec(height - offsetMeasureHeight, View.MeasureSpec.EXACTLY));
			}

		}

	}

	private void onMeasurePhone_Landscape(int widthMeasureSpec, int heightMeasureSpec, int offsetMeasureHeight) {
		// Measured this way only when both the status bar and the workspace are visible; otherwise
		// the side-by-side measure is used.
		if (statusBar == null || workspace == null) {
			onMeasureAPC(widthMeasureSpec, heightMeasureSpec, offsetMeasureHeight);
			return;
		} else if (!(statusBar.getControlVisible() == View.VISIBLE)) {
			onMeasureAPC(widthMeasureSpec, heightMeasureSpec, offsetMeasureHeight);
			return;
		} else if (!(workspace.getControlVisible() == View.VISIBLE)) {
			onMeasureAPC(widthMeasureSpec, heightMeasureSpec, offsetMeasureHeight);
			return;
		}

		int height = View.MeasureSpec.getSize(heightMeasureSpec);
		int workspacePaddingRight = 0;
		int workspacePaddingLeft = 0;
		if (this.workspace != null) {
			workspacePaddingLeft = workspace.getControlMarginLeft();
			workspacePaddingRight = workspace.getControlMarginRight();
		}

		workspace.measure(View.MeasureSpec.makeMeasureSpec(workspace.getUnspecMeasuredWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height - offsetMeasureHeight, View.MeasureSpec.EXACTLY));

		int totalWidth = widthMeasureSpec - workspace.getMeasuredWidth() + workspace.getOverlapWidth();

		if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
			totalWidth += workspacePaddingLeft;
		} else {
			totalWidth += workspacePaddingRight;
		}

		if (widthMeasureSpec < totalWidth) {
			totalWidth = widthMeasureSpec;
		}

		// The status bar is measured with the document column's width, and the document's height
		// is what remains after the status bar and the top bars.
		statusBar.measure(totalWidth, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
		int statusbarMeasureHeight = statusBar.getMeasuredHeight();

		int documentHeight = height - statusbarMeasureHeight;

		if (documentSpace != null && !willNotMeasureDocView) {
			documentSpace.measure(totalWidth,
					View.MeasureSpec.makeMeasureSpec(documentHeight - offsetMeasureHeight, View.MeasureSpec.EXACTLY));
		}
	}

	/**
	 * Editor mode when isEditorMode is true, otherwise viewer. Tablet type when isTablet is true,
	 * otherwise phone.
	 */
	public void setFrameLayoutInfo(boolean isEditorMode, boolean isTablet) {
		if (isEditorMode) {
			frameMode = Attribute.FrameMode.Editor;
		} else {
			frameMode = Attribute.FrameMode.Viewer;
		}

		if (isTablet) {
			frameType = Attribute.FrameType.Tablet;
		} else {
			frameType = Attribute.FrameType.Phone;
		}
	}

	public void setFrameLayout() {

		// Editor visibility per skin. APC shows every bar. The simple UI hides the tool bar. Phone
		// and new tablet show only the menu bar and workspace. Any other skin hides the tool bar
		// and status bar. Viewer mode hides all five.
		if (getFrameMode() == Attribute.FrameMode.Editor) {
			if (getSkin().isAPCUI()) {
				if (menuBar != null)
					menuBar.setControlVisible(View.VISIBLE);
				if (toolBoxLayout != null)
					toolBoxLayout.setControlVisible(View.VISIBLE);
				if (toolBar != null)
					toolBar.setControlVisible(View.VISIBLE);
				if (statusBar != null)
					statusBar.setControlVisible(View.VISIBLE);
				if (workspace != null)
					workspace.setControlVisible(View.VISIBLE);
			} else if (getSkin().isSimpleUI()) {
				if (menuBar != null)
					menuBar.setControlVisible(View.VISIBLE);
				if (toolBoxLayout != null)
					toolBoxLayout.setControlVisible(View.VISIBLE);
				if (toolBar != null)
					toolBar.setControlVisible(View.GONE);
				if (statusBar != null)
					statusBar.setControlVisible(View.VISIBLE);
				if (workspace != null)
					workspace.setControlVisible(View.VISIBLE);
			} else {
				if (getSkin().isPhoneUI() || getSkin().isTabletNewUI()) {
					if (menuBar != null)
						menuBar.setControlVisible(View.VISIBLE);
					if (toolBoxLayout != null)
						toolBoxLayout.setControlVisible(View.GONE);
					if (toolBar != null)
						toolBar.setControlVisible(View.GONE);
					if (statusBar != null)
						statusBar.setControlVisible(View.GONE);
					if (workspace != null)
						workspace.setControlVisible(View.VISIBLE);

				} else {
					if (menuBar != null)
						menuBar.setControlVisible(View.VISIBLE);
					if (toolBoxLayout != null)
						toolBoxLayout.setControlVisible(View.VISIBLE);
					if (toolBar != null)
						toolBar.setControlVisible(View.GONE);
					if (statusBar != null)
						statusBar.setControlVisible(View.GONE);
					if (workspace != null)
						workspace.setControlVisible(View.VISIBLE);
				}
			}
		} else {
			if (menuBar != null)
				menuBar.setControlVisible(View.GONE);
			if (toolBoxLayout != null)
				toolBoxLayout.setControlVisible(View.GONE);
			if (toolBar != null)
				toolBar.setControlVisible(View.GONE);
			if (statusBar != null)
				statusBar.setControlVisible(View.GONE);
			if (workspace != null)
				workspace.setControlVisible(View.GONE);

		}

		// The tool box is shown only for the APC and simple UI skins. The change is posted, so it
		// applies after this call returns.
		showToolBox(getSkin() != null && (getSkin().isAPCUI() || getSkin().isSimpleUI()));
	}

	public Point getFrameAbsolutePoint() {
		int location[] = new int[2];
		getLocationOnScreen(location);

		return new Point(location[0], location[1]);
	}

	public Point getFrameRootViewAbsolutePoint() {
		int location[] = new int[2];
		getRootView().getLocationOnScreen(location);

		return new Point(location[0], location[1]);
	}

	public Size getFrameAbsoluteSize() {
		return new Size(mainPanel.getWidth(), mainPanel.getHeight());
	}

	/**
	 * Each coordinate reads the screen location again through getFrameAbsolutePoint.
	 */
	public Rect getFrameAbsoluteRect() {

		Rect rect = new Rect();
		rect.left = getFrameAbsolutePoint().getX();
		rect.top = getFrameAbsolutePoint().getY();
		rect.right = getFrameAbsolutePoint().getX() + getFrameAbsoluteSize().getWidth();
		rect.bottom = getFrameAbsolutePoint().getY() + getFrameAbsoluteSize().getHeight();

		return rect;
	}

	/**
	 * Returns 0 in editor mode or without an activity. In viewer mode it resolves the theme's
	 * actionBarSize attribute into pixels, or 0 when the attribute is missing.
	 */
	public int getActionBarHeight() {
		Activity act = (Activity) getViewContext();
		int bodyHeight = 0;

		if (act == null)
			return bodyHeight;

		if (act.getTheme() == null && act.getResources() == null)
			return bodyHeight;

		if (isEditorMode()) {
			return bodyHeight;
		} else {

			TypedValue tv = new TypedValue();
			if (act.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
				return TypedValue.complexToDimensionPixelSize(tv.data, act.getResources().getDisplayMetrics());

			return bodyHeight;
		}
	}

	public Size getDisplayPixcelSize() {
		Activity act = (Activity) getViewContext();

		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int px = dm.widthPixels;
		int py = dm.heightPixels;

		return new Size(px, py);
	}

	/**
	 * The listener is told synchronously. requestLayout is posted to the main looper, so this may
	 * be called from any thread.
	 */
	public void changeMenuBarLayout() {
		if (getFrameListener() != null) {
			getFrameListener().setWillChangeLayout();
		}
		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					mainPanel.requestLayout();
				}

				catch (Exception e) {
					DebugLog.d("Frame", "changeMenuBarLayout Got an error message " + e.getMessage());
				}
			}
		});
	}

	/**
	 * Starts from the given height and removes the menu bar and visible tool bar heights. For
	 * example, 1000 - 40 (status) - 48 (menu) - 60 (tool bar) = 852. A non-positive argument is
	 * replaced by the status bar's bottom, or by the frame's bottom when there is no visible
	 * status bar.
	 */
	protected int getWorkspacePopupMaxHeight(int boldKeypadHeight) {
		int h = 0;

		if (getMenuBar() != null) {
			h += getMenuBar().getHeight();
		}

		if (getVisibleToolBar()) {
			if (getToolBar() != null) {
				h += getToolBar().getHeight();
			}
		}

		if (getVisibleStatusBar() && getStatusBar() != null) {
			if (boldKeypadHeight > 0) {
				boldKeypadHeight -= getStatusBar().getMeasuredHeight();
			} else {
				boldKeypadHeight = getStatusBar().getBottom();
			}
		} else {
			if (boldKeypadHeight <= 0) {
				boldKeypadHeight = getBottom();
			}
		}

		boldKeypadHeight -= h;

		return boldKeypadHeight;
	}

	/**
	 * Infers soft keypad show and hide from height changes between measure passes, updates
	 * KeyPadState, notifies the frame listener and hides or restores bars. It returns without
	 * doing anything while the main panel is gone.
	 */
	private void measureKeyboardEvent(int widthMeasureSpec, int hightMeasureSpec) {

		if (mainPanel.getControlVisible() == View.GONE) {
			return;
		}

		Context context = getViewContext();

		if (context == null)
			return;

		Resources res = context.getResources();

		if (res == null)
			return;

		Configuration config = res.getConfiguration();

		if (config == null)
			return;

		if (configOrientation == Configuration.ORIENTATION_UNDEFINED) {
			configOrientation = config.orientation;
		}

		// In portrait with a floated workspace popup, the popup and the portrait item panel get
		// the smaller of the skin's popup range height and the height left below the bars, less
		// the tool box height when it is visible.
		if ((configOrientation == Configuration.ORIENTATION_PORTRAIT) && workspace.getFloatedPopup() != null) {
			int width = View.MeasureSpec.getSize(widthMeasureSpec);
			int height = View.MeasureSpec.getSize(hightMeasureSpec);

			toolBoxLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(height - getMenuBar().getMeasuredHeight(), View.MeasureSpec.AT_MOST));
			int toolbox_height = toolBoxLayout.getMeasuredHeight();
			if (!getVisibleToolBox()) {
				toolbox_height = 0;
			}

			int popup_height = getWorkspacePopupMaxHeight(View.MeasureSpec.getSize(hightMeasureSpec)) - toolbox_height;

			int max_range_popup_height = getSkin().getSize(SizeInfo.Type.WorkspacePanelPopupRangeHeight);

			if (popup_height < max_range_popup_height) {
				max_range_popup_height = popup_height;
			}

			workspace.getFloatedPopup().setHeight(max_range_popup_height);

			workspace.getItemPortraitPanel().setHeight(max_range_popup_height);
		}

		// With the older multi-window handler, a shown keypad whose measure matches the handler's
		// rectangle exactly is treated as hidden. While it is hidden and a modal dialog is up,
		// detection is skipped unless Edit asks to retain keypad events.
		if (multiWindowHandler != null && multiWindowHandler.isMultiWindow()) {
			if (keypadState != null) {
				if (keypadState.showState == KeyPadState.STATE_SHOW) {
					Rect rectInfo = multiWindowHandler.getRectInfo();
					if (rectInfo != null) {
						int width = View.MeasureSpec.getSize(widthMeasureSpec);
						int height = View.MeasureSpec.getSize(hightMeasureSpec);
						if (width == rectInfo.width() && height == rectInfo.height()) {
							measureKeyboardEvent_Hidden();
							keypadState.initializeHide();
							keypadState.showState = KeyPadState.STATE_HIDE;
							return;
						}
					}
				} else {
					if (dialogManager.isShowModalDialogs() && !Edit.isRetainKeypadEvent()) {
						return;
					}
				}
			}
		}

		// On API 24 and later in multi-window mode, a shown keypad with the workspace unfolded is
		// forced to hidden. Detection is skipped for modal dialogs under the same rule as above.
		if (24 <= Build.VERSION.SDK_INT && ((Activity) this.getViewContext()).isInMultiWindowMode()) {
			if (keypadState != null) {
				if (keypadState.showState == KeyPadState.STATE_SHOW && !workspace.getFolding()) {
					measureKeyboardEvent_Hidden();
					keypadState.initializeHide();
					keypadState.showState = KeyPadState.STATE_HIDE;
					return;
				} else if (keypadState.showState != KeyPadState.STATE_SHOW && dialogManager.isShowModalDialogs() && !Edit.isRetainKeypadEvent()) {
					return;
				}
			}
		}

		if (keypadState != null && keypadState.lanscapeNoDetect == false) {

			int height = View.MeasureSpec.getSize(hightMeasureSpec);
			int MainPanelHeight = mainPanel.getHeight();
			boolean flag = false;
			boolean keypadVisible = false;

			Size screenSize = DisplayUtil.getScreenSize(getViewContext());
			// A measured height, or current height, above the screen height is not treated as a
			// keypad change. A shown state is cleared only when the panel grew by more than
			// KeypadMinHeight.
			if (screenSize != null && screenSize.getHeight() < height || screenSize.getHeight() < MainPanelHeight) {

				if (keypadState.showState == KeyPadState.STATE_SHOW) {
					int heightDiffM = Math.abs(MainPanelHeight - height);
					int MIN_KEYPAD_HEIGHT = getSkin().getSize(SizeInfo.Type.KeypadMinHeight);

					if (MainPanelHeight < height && screenSize.getHeight() < height
							&& MIN_KEYPAD_HEIGHT < heightDiffM) {
						// 잘못 감지된 Keypad 상태 해제
						keypadState.initializeHide();
					}
				}
				return;
			}

			if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
				flag = true;
			}
			if (flag && keyboardChangeListener != null) {
				flag = !keyboardChangeListener.isEnablePortrait();

				if (getSkin() != null) {
					if (getSkin().isPhoneUI() || getSkin().isTabletNewUI()) {
						flag = false;
					}
				}
			}

			// keypadVisible true here means the change should be ignored. In viewer mode that is a
			// difference equal to the action bar height. In editor mode it is a difference between
			// 0 and KeypadMinHeight. For example, with a 200 px minimum, 1600 to 1550 is ignored,
			// while 1600 to 900 counts as a keypad.
			if (isViewerMode()) {
				int actionbarHeight = getActionBarHeight();
				if (Math.abs(MainPanelHeight - height) == actionbarHeight) {
					keypadVisible = true;
				} else {
					keypadVisible = false;
				}
			} else {
				int heightDiff = Math.abs(MainPanelHeight - height);
				int MIN_KEYPAD_HEIGHT = getSkin().getSize(SizeInfo.Type.KeypadMinHeight);
				if (0 < heightDiff && heightDiff < MIN_KEYPAD_HEIGHT) {
					keypadVisible = true;
				} else {
					keypadVisible = false;
				}
			}

			// Show: the height shrank by a significant amount while the keypad was not already
			// shown. The original height is recorded, the listener is notified, the shown actions
			// run when allowed, and the state becomes shown.
			if (height < MainPanelHeight && keypadVisible == false && keypadState.showState != KeyPadState.STATE_SHOW) {

				measureKeyboardEvent_setOrgHeight(widthMeasureSpec, hightMeasureSpec);

				if (getFrameListener() != null) {
					getFrameListener().onShowFrameKeyBoard(true);
					getFrameListener().setWillChangeLayout();
				}

				if (!flag && !isViewerMode()) {
					measureKeyboardEvent_Shown();
				}

				keypadState.showState = KeyPadState.STATE_SHOW;
			} else if (keypadState.originalHeight >= 0 && keypadVisible == false
					&& keypadState.originalHeight == height && MainPanelHeight <= height
					&& keypadState.showState != KeyPadState.STATE_HIDE) {
				// Hide: the height returned exactly to the recorded original height.
				if (getFrameListener() != null) {
					getFrameListener().onShowFrameKeyBoard(false);
					getFrameListener().setWillChangeLayout();
				}

				if (!flag && !isViewerMode()) {
					measureKeyboardEvent_Hidden();
				}

				keypadState.initializeHide();
			} else if (MainPanelHeight == getDeviceHeightPixel() && keypadState.showState != KeyPadState.STATE_HIDE) {
				if (getFrameListener() != null) {
					getFrameListener().onShowFrameKeyBoard(false);
					getFrameListener().setWillChangeLayout();
				}

				if (!flag && !isViewerMode()) {
					measureKeyboardEvent_Hidden();
				}

				keypadState.initializeHide();
			}
		} else if (keypadState != null && keypadState.showState == KeyPadState.STATE_SHOW) {
			// Detection is suppressed but the keypad is shown, which is the pass after a rotation.
			// The original height for the new orientation is recorded if missing. A still-shorter
			// height keeps the state shown. Otherwise the keypad is considered gone and the state
			// becomes hidden.
			int height = View.MeasureSpec.getSize(hightMeasureSpec);
			if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				if (keypadState.landscapeOrgHeight < 0) {
					measureKeyboardEvent_setOrgHeight(widthMeasureSpec, hightMeasureSpec);
				}

				if (height < keypadState.landscapeOrgHeight) {
					measureKeyboardEvent_Shown();
					return;
				}
			} else if (configOrientation == Configuration.ORIENTATION_PORTRAIT) {
				if (keypadState.portraitOrgHeight < 0) {
					measureKeyboardEvent_setOrgHeight(widthMeasureSpec, hightMeasureSpec);
				}

				if (height < keypadState.portraitOrgHeight) {
					measureKeyboardEvent_Hidden();
					return;
				}
			}

			if (getFrameListener() != null) {
				getFrameListener().onShowFrameKeyBoard(false);
				getFrameListener().setWillChangeLayout();
			}

			if (!isViewerMode()) {
				measureKeyboardEvent_Hidden();
			}

			keypadState.originalHeight = -1;
			keypadState.showState = KeyPadState.STATE_HIDE;
		}

		if (keypadState != null) {
			// Clearing this limits suppression to a single measure pass.
			keypadState.lanscapeNoDetect = false;
		}
	}

	private void measureKeyboardEvent_setOrgHeight(int widthMeasureSpec, int heightMeasureSpec) {
		if (keypadState == null) {
			return;
		}

		// The first recording uses the current panel height for the current orientation. Once one
		// orientation is known, the missing one is computed as the panel's measured width minus
		// (the width spec size minus the known height).
		if (keypadState.landscapeOrgHeight > 0 || keypadState.portraitOrgHeight > 0) {
			if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				if (keypadState.landscapeOrgHeight <= 0) {
					int heightDiff = View.MeasureSpec.getSize(widthMeasureSpec) - keypadState.portraitOrgHeight;
					keypadState.landscapeOrgHeight = mainPanel.getMeasuredWidth() - heightDiff;
				}

				keypadState.originalHeight = keypadState.landscapeOrgHeight;
			} else if (configOrientation == Configuration.ORIENTATION_PORTRAIT) {
				if (keypadState.portraitOrgHeight <= 0) {
					int heightDiff = View.MeasureSpec.getSize(widthMeasureSpec) - keypadState.landscapeOrgHeight;
					keypadState.portraitOrgHeight = mainPanel.getMeasuredWidth() - heightDiff;
				}

				keypadState.originalHeight = keypadState.portraitOrgHeight;
			}
		} else {
			keypadState.originalHeight = mainPanel.getHeight();
			if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				keypadState.landscapeOrgHeight = keypadState.originalHeight;
			} else if (configOrientation == Configuration.ORIENTATION_PORTRAIT) {
				keypadState.portraitOrgHeight = keypadState.originalHeight;
			}
		}

		// With the older multi-window handler, the rectangle's height replaces the current
		// orientation's recorded height. originalHeight keeps the value set above.
		if (getMultiWindowHandler() != null && getMultiWindowHandler().isMultiWindow()) {
			Rect rectInfo = getMultiWindowHandler().getRectInfo();
			if (rectInfo != null) {
				if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
					keypadState.landscapeOrgHeight = rectInfo.height();
				} else if (configOrientation == Configuration.ORIENTATION_PORTRAIT) {
					keypadState.portraitOrgHeight = rectInfo.height();
				}
			}
		}
	}

	/**
	 * Without a listener answer, the default hides the status bar. With one, the status bar is
	 * notified, the tool bar may be hidden, and a showing tool box is hidden through the menu bar.
	 * toolboxShow records this only on the first show, so repeated shows do not overwrite it.
	 */
	private void measureKeyboardEvent_Shown() {
		OnKeyboardStateChangeListener.ActionFlag action = null;
		if (keyboardChangeListener != null) {
			action = keyboardChangeListener.isEnableKeyboardShownAction(this);
		}

		if (keyboardChangeListener == null || action == null) {
			if (statusBar != null) {
				statusBar.setControlVisible(View.GONE);
			}
		}

		if (action != null) {
			if (action.statusBar && statusBar != null) {
				statusBar.onKeyboardShow();
			}

			if (action.toolBar && toolBar != null) {
				toolBar.setControlVisible(View.GONE);
			}

			if (keypadState != null && action.toolBox) {
				if (keypadState.toolboxShow == 0) {
					if (menuBar != null && menuBar.getShowToolBox()) {
						keypadState.toolboxShow = 1;
						menuBar.setShowToolBox(false);
					} else {
						keypadState.toolboxShow = 2;
					}
					keypadState.changeFromMesure = true;
				}
			}
		}
	}

	/**
	 * Without a listener answer, the default shows and refreshes the status bar for the APC and
	 * simple UI skins, and hides it for other skins. With one, the tool bar is restored, the tool
	 * box is re-shown only if the shown action hid it, and toolboxShow is reset.
	 */
	private void measureKeyboardEvent_Hidden() {
		OnKeyboardStateChangeListener.ActionFlag action = null;
		if (keyboardChangeListener != null) {
			action = keyboardChangeListener.isEnableKeyboardHiddenAction(this);
		}

		if (keyboardChangeListener == null || action == null) {
			if (getSkin().isAPCUI() || getSkin().isSimpleUI()) {
				StatusBar statusBar = getStatusBar();
				if (statusBar != null) {
					statusBar.setControlVisible(View.VISIBLE);
					statusBar.updateView(UpdaterFlag.All.ordinal());
				}
			} else if (statusBar != null) {
				statusBar.setControlVisible(View.GONE);
			}
		}

		if (action != null) {
			if (action.statusBar && statusBar != null) {
				statusBar.onKeyboardHide();
			}

			if (action.toolBar && toolBar != null) {
				toolBar.setControlVisible(View.VISIBLE);
			}

			if (keypadState != null && action.toolBox) {
				if (keypadState.toolboxShow == 1) {
					if (menuBar != null) {
						menuBar.setShowToolBox(true);
					}
				}
			}
			if (keypadState != null) {
				keypadState.toolboxShow = 0;
				keypadState.changeFromMesure = false;
			}

		}
	}

	/**
	 * Returns 0 when there is no context or when the context is not an Activity.
	 */
	public int getDeviceHeightPixel() {
		Context context = getViewContext();
		if (context == null)
			return 0;

		int deviceHeight = 0;
		if (getViewContext() instanceof Activity) {
			Activity act = (Activity) getViewContext();

			DisplayMetrics dm = new DisplayMetrics();
			act.getWindowManager().getDefaultDisplay().getMetrics(dm);

			deviceHeight = dm.heightPixels;
		}
		return deviceHeight;
	}

	/**
	 * Pending dialogs continue only while the keypad is not shown.
	 */
	private void onMeasureContinueShowDialog() {
		if (!isShownSoftKeyboard()) {
			if (getDialogManager() != null) {
				getDialogManager().continueShow();
			}
		}
	}

	public void invalidateMenuBar() {
		if (menuBar == null) {
			return;
		}
		menuBar.invalidateView();
	}

	public void invalidateToolBox() {
		if (getVisibleToolBox() == false) {
			return;
		}

		if (getCurrentToolBox() == null) {
			return;
		}
		getCurrentToolBox().invalidateView();
	}

	public void invalidateToolBar() {
		if (toolBar == null) {
			return;
		}
		toolBar.invalidateView();

	}

	public void invalidateDocView() {
		if (docView == null) {
			return;
		}
		docView.invalidate();
	}

	public void invalidateWorkspace() {
		if (workspace == null) {
			return;
		}
		workspace.invalidateView();
	}

	public void invalidateStatusBar() {
		if (statusBar == null) {
			return;
		}
		statusBar.invalidateView();
	}

	public boolean changeToolBox(ToolBox toolBox) {
		return changeToolBox(toolBox, true);
	}

	/**
	 * A tool box that is not yet in the layout is added invisible after its children are created.
	 * The animation then swaps it with the previous tool box using the platform's short animation
	 * time. The highlight runs only when the tool box actually changed and the tool box area is
	 * visible.
	 */
	public boolean changeToolBox(ToolBox toolBox, boolean isShowHighlight) {
		if (toolBox == null || toolBoxLayout == null) {
			DebugLog.d("Frame", getClass().toString() + "::addToolBox - should not be null");
			return false;
		}

		try {
			ToolBox oldToolBox = curToolBox;
			curToolBox = toolBox;
			curToolBox.setParentView(this);

			// add curToolBox to toolBoxLayout
			if (!containsToolBox(curToolBox)) {
				curToolBox.setControlVisible(View.INVISIBLE);
				curToolBox.createChildElements();
				toolBoxLayout.addContainer(curToolBox, -1, -1);
			}

			int shortDuration = mainPanel.getNativeWidget().getResources()
					.getInteger(android.R.integer.config_shortAnimTime);

			AnimationUtil.showHideAnimation(curToolBox.getNativeWidget(),
					oldToolBox != null ? oldToolBox.getNativeWidget() : null, shortDuration);

			if (curToolBox != null) {
				if (getVisibleToolBox()) {
					curToolBox.updateView(UpdaterFlag.All.ordinal());
					curToolBox.invalidateView();
				}
			}
			if (isShowHighlight) {
				if (curToolBox != oldToolBox) {
					if (getVisibleToolBox()) {
						showToolBoxHighlight();
					}
				}
			}

		} catch (Exception e) {
			DebugLog.d("Frame", "Got an error message " + e.getMessage());
			return false;
		}

		return true;
	}

	/**
	 * The listener is told synchronously, while the visibility change is posted to the main looper
	 * and ignored in viewer mode. On hide, the highlight disappears at once, before the posted
	 * change runs. The result is true even when nothing changes.
	 */
	public boolean showToolBox(final boolean show) {
		if (getFrameListener() != null) {
			getFrameListener().setWillChangeLayout();
		}
		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {

					if (isViewerMode()) {
						return;
					}

					if (show) {
						if (toolBoxLayout != null) {
							toolBoxLayout.setControlVisible(View.VISIBLE);
							if (toolBoxHighlight != null) {
								toolBoxHighlight.showEffect(toolBoxLayout);
							}
							if (getCurrentToolBox() != null) {
								getCurrentToolBox().updateView(UpdaterFlag.All.ordinal());
							}
						}
					} else {
						if (toolBoxLayout != null) {
							toolBoxLayout.setControlVisible(View.GONE);
						}
					}
				} catch (Exception e) {
					DebugLog.d("Frame", "Got an error message " + e.getMessage());
					return;
				}
			}
		});

		if (!show) {
			if (toolBoxHighlight != null) {
				toolBoxHighlight.hide();
			}
		}

		return true;
	}

	public boolean showToolBar(final boolean show) {
		if (getFrameListener() != null) {
			getFrameListener().setWillChangeLayout();
		}
		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {

					if (isViewerMode()) {
						return;
					}

					// Has no effect with the phone or new tablet skin.
					if (getSkin().isPhoneUI()) {
						return;
					} else if (getSkin().isTabletNewUI()) {
						return;
					} else {
						if (toolBar != null) {
							if (show) {
								toolBar.setControlVisible(View.VISIBLE);
								ToolBar toolBar = getToolBar();
								if (toolBar != null) {
									toolBar.updateView(UpdaterFlag.All.ordinal());
								}
							} else {
								toolBar.setControlVisible(View.GONE);
							}
						}
					}
				} catch (Exception e) {
					DebugLog.d("Frame", "Got an error message " + e.getMessage());
					return;
				}
			}
		});

		return true;
	}

	public boolean showWorkspace(final boolean show) {
		if (getFrameListener() != null) {
			getFrameListener().setWillChangeLayout();
		}
		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (isViewerMode()) {
						return;
					}

					if (workspace != null) {
						if (show) {
							workspace.setControlVisible(View.VISIBLE);
							Workspace workspace = getWorkspace();
							if (workspace != null) {
								workspace.updateView(UpdaterFlag.All.ordinal());
							}
						} else {
							workspace.setControlVisible(View.GONE);
						}
					}
				} catch (Exception e) {
					DebugLog.d("Frame", "Got an error message " + e.getMessage());
					return;
				}
			}
		});

		return true;
	}

	public boolean showStatusBar(final boolean show) {
		if (getFrameListener() != null) {
			getFrameListener().setWillChangeLayout();
		}
		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (isViewerMode()) {
						return;
					}

					// With the phone or new tablet skin the status bar is hidden whatever show
					// asks.
					if (getSkin().isPhoneUI()) {
						statusBar.setControlVisible(View.GONE);
						return;
					} else if (getSkin().isTabletNewUI()) {
						statusBar.setControlVisible(View.GONE);
						return;
					} else {
						if (statusBar != null) {
							if (show) {
								statusBar.setControlVisible(View.VISIBLE);
								StatusBar statusBar = getStatusBar();
								if (statusBar != null) {
									statusBar.updateView(UpdaterFlag.All.ordinal());
								}
							} else {
								statusBar.setControlVisible(View.GONE);
							}
						}
					}
				} catch (Exception e) {
					DebugLog.d("Frame", "Got an error message " + e.getMessage());
					return;
				}
			}
		});

		return true;
	}

	private void showToolBoxHighlight() {
		if (getViewContext() == null)
			return;
		if (getSkin() == null)
			return;

		// The highlight effect is created on first use and reused afterwards.
		if (toolBoxHighlight == null) {
			toolBoxHighlight = new EffectHighlight(getViewContext(), getSkin());
			toolBoxHighlight.setContainerType(Attribute.ContainerType.ToolBoxRoot);
		}
		if (toolBoxHighlight != null) {
			toolBoxHighlight.showEffect(toolBoxLayout);
		}
	}

	/**
	 * After destroy the context and skin are null, so this returns null instead of recreating the
	 * manager.
	 */
	public PopupManager getPopupManager() {
		if ((getViewContext() == null) || (getSkin() == null)) {
			return null;
		}

		if (popupManger == null) {
			popupManger = PopupManager.getInstance(getViewContext(), getSkin(), this);
		}
		return popupManger;
	}

	public DialogManager getDialogManager() {
		return dialogManager;
	}

	public IFrameListener getFrameListener() {
		return frameListener;
	}

	/**
	 * Once a listener is set, later calls are ignored.
	 */
	public void setFrameListener(IFrameListener frameListener) {
		if (this.frameListener != null)
			return;
		this.frameListener = frameListener;
	}

	public void setWillNotMeasureDocView(boolean willNotMeasureDocView) {
		this.willNotMeasureDocView = willNotMeasureDocView;
	}

	public Attribute.FrameMode getFrameMode() {
		return frameMode;
	}

	public Attribute.FrameType getFrameType() {
		return frameType;
	}

	public IView getFocusedContainer() {
		return focusedContainer;
	}

	public void setFocusedContainer(IView focusedContainer) {
		if (this.focusedContainer == focusedContainer)
			return;

		this.focusedContainer = focusedContainer;
	}

	public int getMnemonicLevelForFrame() {
		return mnemonicLevel;
	}

	public void setMnemonicLevelForFrame(int level) {
		// A level outside the two constants is logged and replaced by MNEMONICLEVEL_MENU.
		if (level > MNEMONICLEVEL_TOOLBOX || level < MNEMONICLEVEL_MENU) {
			DebugLog.d("Frame",
					"Frame::setMnemonicLevelForFrame mnemonicLevel 이 잘못 전달 되었습니다. mnemonicLevel : " + level);
			mnemonicLevel = MNEMONICLEVEL_MENU;
			return;
		}

		mnemonicLevel = level;
	}

	public MultiWindowHandler getMultiWindowHandler() {
		return multiWindowHandler;
	}

	/**
	 * Stored only below API 24. From API 24 on, measureKeyboardEvent uses
	 * Activity.isInMultiWindowMode instead.
	 */
	public void setMultiWindowHandler(MultiWindowHandler multiWindowHandler) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			this.multiWindowHandler = multiWindowHandler;
		}
	}

	public void setDocumentSpaceEventListener(DocumentSpace.IDocumentSpaceEventListener listener) {
		if (documentSpace != null) {
			documentSpace.setDocumentSpaceEventListener(listener);
		}
	}

	public boolean isViewerMode() {
		return getFrameMode() == Attribute.FrameMode.Viewer;
	}

	public boolean isEditorMode() {
		return getFrameMode() == Attribute.FrameMode.Editor;
	}

	public void setTitle(String title) {
		if (menuBar != null) {
			menuBar.setCaptionText(title);
		}

		invalidateMenuBar();
	}

	public String getTitle() {
		if (menuBar != null) {
			return menuBar.getCaptionText();
		}
		return null;
	}

	public FramePanel getToolBoxLayout() {
		return toolBoxLayout;
	}

	public ToolBox getCurrentToolBox() {
		return curToolBox;
	}

	/**
	 * Reflects the menu bar's show flag, not the tool box area's view visibility, and is false
	 * without a menu bar.
	 */
	public boolean getVisibleToolBox() {
		if (menuBar != null) {
			return menuBar.getShowToolBox();
		}
		return false;
	}

	/**
	 * A missing tool bar counts as visible. An exception yields false.
	 */
	public boolean getVisibleToolBar() {
		boolean result = false;

		try {
			if (toolBar == null) {
				result = true;
			}

			if (toolBar != null) {
				if (toolBar.getControlVisible() == View.VISIBLE) {
					result = true;
				}
			}

		} catch (Exception e) {
			DebugLog.d("Frame", "Got an error message " + e.getMessage());
			return false;
		}
		return result;

	}

	public boolean getVisibleWorkspace() {
		boolean result = false;

		try {
			if (workspace == null) {
				result = true;
			}

			if (workspace != null) {
				if (workspace.getControlVisible() == View.VISIBLE) {
					result = true;
				}
			}

		} catch (Exception e) {
			DebugLog.d("Frame", "Got an error message " + e.getMessage());
			return false;
		}
		return result;

	}

	public boolean getVisibleStatusBar() {
		boolean result = false;

		try {
			if (statusBar == null) {
				result = true;
			}

			if (statusBar != null) {
				if (statusBar.getControlVisible() == View.VISIBLE) {
					result = true;
				}
			}

		} catch (Exception e) {
			DebugLog.d("Frame", "Got an error message " + e.getMessage());
			return false;
		}
		return result;

	}

	public void setOnKeyboardChangeListener(OnKeyboardStateChangeListener listener) {
		this.keyboardChangeListener = listener;
	}

	public boolean isShownSoftKeyboard() {
		if (keypadState != null && keypadState.showState == KeyPadState.STATE_SHOW) {
			return true;
		} else {
			return false;
		}
	}

	public Locale getCurrentLocale() {
		Locale locale = null;
		if (getFrameListener() != null) {
			locale = getFrameListener().getCurrentLocale();
		}
		return locale;
	}

	public void setReservedRequestFocusForDialog(View view) {
		if (getDialogManager() != null) {
			getDialogManager().setReservedRequestFocus(view);
		}
	}

	public Button getMenuBarFileMenuButton() {
		if (getMenuBar() == null) {
			return null;
		}
		return getMenuBar().getFileMenuButton();
	}

	/**
	 * Returns a KeyPadState constant, and 0 after destroy.
	 */
	public int getKeyboardState() {
		if (keypadState == null) {
			return 0;
		} else {
			return keypadState.showState;
		}
	}

	public void foldingWorkspace(final boolean hasAnimation) {
		if (workspace == null)
			return;

		// Phone and new tablet skins in portrait fold vertically and need a non-zero minimum
		// height. Every other case folds horizontally and needs a non-zero minimum width. Nothing
		// happens without a frame listener.
		if (configOrientation == Configuration.ORIENTATION_PORTRAIT && (getSkin().isPhoneUI() || getSkin().isTabletNewUI())) {
			if (workspace.getMinimumHeight() == 0)
				return;
		} else {
			if (workspace.getMinimumWidth() == 0)
				return;
		}

		if (this.getFrameListener() == null) {
			return;
		}

		getFrameListener().setWillChangeLayout();
		workspaceFoldingDuration = (hasAnimation ? 300 : 2);

		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {

					// Reports progress with the animation's hashCode as its id until the
					// interpolated time reaches 1. Start and end are reported through the listener
					// below under the same id.
					final FoldWorkspaceAnimation ani = new FoldWorkspaceAnimation(
							workspace.getNativeWidget(), workspaceFoldingDuration) {
						@Override
						public void applyTransformation(float interpolatedTime, Transformation t) {
							if ((interpolatedTime < 1f) && (getFrameListener() != null)) {
								getFrameListener().onGoingAnimation(hashCode(), interpolatedTime);
							}
							super.applyTransformation(interpolatedTime, t);
						}
					};
					ani.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
							if (getFrameListener() == null) {
								return;
							}

							getFrameListener().onStartAnimation(ani.hashCode(), ani.getEndSize(), ani.getStartSize());
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							if (getFrameListener() == null) {
								return;
							}

							getFrameListener().onStopAnimation(ani.hashCode());
						}
					});

					if (workspace != null) {
						boolean skipAnimation = false;

						if (configOrientation == Configuration.ORIENTATION_PORTRAIT
								&& (getSkin().isPhoneUI() || getSkin().isTabletNewUI())) {
							ani.setVert(true);

							// Without expansion, the height animates between the minimum height
							// and 0 in the direction the folding state gives. In expandable mode,
							// inverseHeight is the negated document height less the overlap; for
							// example, a document of 900 with an overlap of 20 gives -880. The
							// expand state then moves between 0, -880 and the minimum height.
							if (workspace.getExpandState() == Workspace.ExpandState.NotUse) {
								if (!workspace.getFolding()) {
									ani.setStartSize(workspace.getMeasuredWidth(), workspace.getMinimumHeight());
									ani.setEndSize(workspace.getMeasuredWidth(), 0);
								} else {
									ani.setStartSize(workspace.getMeasuredWidth(), 0);
									ani.setEndSize(workspace.getMeasuredWidth(), workspace.getMinimumHeight());
								}
							} else {
								// GOA Type
								int inverseHeight = (documentSpace.getMeasuredHeight() - workspace.getOverlapHeight())
										* -1;
								if (workspace.getExpandState() == Workspace.ExpandState.Expand) {
									if (!workspace.getFolding()) {
										ani.setStartSize(workspace.getMeasuredWidth(), 0);
										ani.setEndSize(workspace.getMeasuredWidth(), inverseHeight);
									} else {
										ani.setStartSize(workspace.getMeasuredWidth(), inverseHeight);
										ani.setEndSize(workspace.getMeasuredWidth(), workspace.getMinimumHeight());
									}
								} else {
									ani.setStartSize(workspace.getMeasuredWidth(), inverseHeight);
									ani.setEndSize(workspace.getMeasuredWidth(), 0);
								}
							}

							// No animation starts when the target height equals the workspace's
							// bottom margin.
							if (ani.getEndSize().getHeight() == workspace.getControlMarginBottom()) {
								skipAnimation = true;
							}
						} else {
							// The horizontal fold moves the width between the minimum width and 0
							// at the measured height.
							ani.setVert(false);
							if (!workspace.getFolding()) {
								ani.setStartSize(workspace.getMinimumWidth(), workspace.getMeasuredHeight());
								ani.setEndSize(0, workspace.getMeasuredHeight());
							} else {
								ani.setStartSize(0, workspace.getMeasuredHeight());
								ani.setEndSize(workspace.getMinimumWidth(), workspace.getMeasuredHeight());
							}
						}
						if (!skipAnimation) {
							workspace.getMainPanel().startAnimation(ani);
						}
					}

				}

				catch (Exception e) {
					DebugLog.d("Frame", "Got an error message " + e.getMessage());
					return;
				}
			}
		});
	}

	public void initFirstToolBox() {
		MenuBar menubar = getMenuBar();
		if (menubar == null) {
			DebugLog.d("Frame", "Frame.initFirstToolBox() 에서 MenuBar 를 찾을 수 없습니다.");
			return;
		}
		List<IControl> menuItems = menubar.getItemPanel().getItems();
		if (menuItems == null) {
			DebugLog.d("Frame", "Frame.initFirstToolBox() 에서 MenuBar 의 Item 을 찾을 수 없습니다.");
			return;
		}

		Button menuBtn = null;
		// Picks the first menu item whose class is exactly Button (subclasses do not match) and
		// that links to a tool box. An item with child elements must also contain a Link node.
		for (int i = 0; i < menuItems.size(); i++) {
			menuBtn = null;
			if (menuItems.get(i).getClass() == Button.class) {
				menuBtn = (Button) menuItems.get(i);
			}

			if (menuBtn != null) {

				if (menuBtn.getChildElements() != null) {
					if (menuBtn.getChildElements().hasNodeName("Link")
							&& menuBtn.getToolBoxLink() != null && menuBtn.getToolBoxLink().getToolBox() != null) {

						changeToolBox(menuBtn.getToolBoxLink().getToolBox());
						break;
					}
				} else {
					if (menuBtn.getToolBoxLink() != null && menuBtn.getToolBoxLink().getToolBox() != null) {
						changeToolBox(menuBtn.getToolBoxLink().getToolBox());
						break;
					}
				}
			}
		}

		if (getMenuBar() != null) {
			boolean isShowToolBox = false;
			if (getSkin() != null) {
				if (getSkin().isAPCUI() || getSkin().isSimpleUI()) {
					isShowToolBox = true;
				}
			}
			// The tool box is then shown only for the APC and simple UI skins.
			getMenuBar().setShowToolBox(isShowToolBox);
		}
	}

	public void onTrimMemoryShowDialog(boolean isShow) {
		if (isShow) {
			// Showing returns early only when there is no dialog manager and nothing was hidden.
			// The restore is posted 100 ms later to the main looper, while the flag is cleared at
			// once.
			if (getDialogManager() == null && trimMemoryHideDialog == false) {
				return;
			}
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						if (getDialogManager() != null) {
							List<Dialog> dialogList = getDialogManager().getDialogs();
							for (Dialog dialog : dialogList) {
								if (dialog != null)
									dialog.onTrimMemoryShowDialog(true);
							}
						}
					} catch (Exception e) {
						DebugLog.d("Frame", "Frame.onTrimMemoryShowDialog Exception : " + e.getMessage());
					}
				}
			}, 100);
			trimMemoryHideDialog = false;
		} else {
			if (getDialogManager() == null) {
				return;
			}
			List<Dialog> dialogList = getDialogManager().getDialogs();
			// Hiding tells each non-null dialog to hide, and marks the flag only when there was at
			// least one such dialog.
			for (Dialog dialog : dialogList) {
				if (dialog != null) {
					dialog.onTrimMemoryShowDialog(false);
					trimMemoryHideDialog = true;
				}
			}
		}
	}

	/**
	 * Read by onConfigurationChanged to decide whether rotation should hide the keypad.
	 */
	public void setLastSelectedEditFocus(Edit edit, boolean editOrToolBox) {
		lastFoucedEdit = edit;
		lastFoucedEditFous = editOrToolBox;
	}

	/**
	 * Workspace가 접혀 있으면 MenuBar의 Workspace 메뉴 선택을 해제한다.
	 */
	public void notifyWorkspaceState() {
		if (workspace == null) {
			return;
		}

		if (workspace != null) {
			if (workspace.getFolding()) {
				if (menuBar != null) {
					menuBar.unselectWorkspaceMenuItem();
				}
			}
		}
	}

	private void loadBaseFrame() {
		// The tool box area is added first, so it is the first child of the main panel.
		toolBoxLayout = new FramePanel(getViewContext(), getSkin());
		toolBoxLayout.setBackgroundColor(getSkin().getColorInfo().getToolBoxBackgroundColor());
		mainPanel.getNativeWidget().addView(toolBoxLayout.getNativeWidget());

		// SimpleUI 에서는 ToolBox 아래 그림자 패널을 둔다.
		if (getSkin().isSimpleUI()) {
			toolBoxShadowPanel = new FramePanel(getViewContext(), getSkin());
			Drawable shadow = getViewContext().getResources().getDrawable(R.drawable.toolbox_shadow);
			// The shadow's height comes from the drawable's minimum height.
			toolBoxShadowPanel.setControlHeight(shadow.getMinimumHeight());
			toolBoxShadowPanel.getNativeWidget().setBackground(shadow);
			mainPanel.getNativeWidget().addView(toolBoxShadowPanel.getNativeWidget());
		}

		// load document view
		documentSpace = new DocumentSpace(getViewContext(), getSkin());
		documentSpace.setBackgroundColor(getSkin().getColorInfo().getDocumentViewBackgroundColor());
		// The frame listener is still null during construction, so the document area receives null
		// here.
		documentSpace.setFrameListener(getFrameListener());
		mainPanel.getNativeWidget().addView(documentSpace.getNativeWidget());
	}

	private void initDisplayDensity() {
		DisplayUtil.setCurrentDensityCategory(getViewContext());
	}

	private void initLayoutDirection() {
		LayoutDirectionUtil.setCurrentSystemLayoutDirection(getViewContext());
	}

	private void initOrientation() {
		getSkin().setOrientation(getViewContext().getResources().getConfiguration().orientation);
	}

	/**
	 * Compares by identity, so an equal but different instance does not count as contained.
	 */
	private boolean containsToolBox(ToolBox toolBox) {
		if (toolBox == null) {
			return false;
		}

		if (toolBoxLayout == null) {
			return false;
		}

		int count = toolBoxLayout.getContainerCount();
		for (int i = 0; i < count; i++) {
			if (toolBoxLayout.getContainerAt(i) == toolBox) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Builds the view's screen rectangle from its location and measured size. For example, a view
	 * at (100, 200) measuring 50x40 contains x from 100 to 149 and y from 200 to 239, since
	 * Rect.contains excludes the right and bottom edges.
	 */
	private boolean isContains(View view, int rawX, int rawY) {
		if (view == null) {
			return false;
		}
		int[] location = new int[2];
		view.getLocationOnScreen(location);

		int width = view.getMeasuredWidth();
		int height = view.getMeasuredHeight();

		Rect rect = new Rect(location[0], location[1], location[0] + width, location[1] + height);
		return rect.contains(rawX, rawY);
	}

	// Tab 이동 순서: MenuBar -> ToolBox -> ToolBar (끝에 도달하면 처음으로 순환)
	private Container getNextContainer(IView currentContainer, boolean isShift) {
		// Scans a ring of three slots starting after the current container, wrapping by resetting
		// i. It returns the first visible one, and skips the tool box when the menu bar's flag is
		// off or its area is not visible. Returns null when the current container is not in the
		// ring.
		Container[] container = new Container[3];
		container[0] = menuBar;
		container[1] = curToolBox;
		container[2] = toolBar;

		boolean occurEvent = false;
		int index = -1;
		if (isShift) {

			index = -1;

			for (int i = 2; -1 < i; i--) {
				if (occurEvent) {
					if (container[i] != null && container[i].getControlVisible() == View.VISIBLE) {
						if (container[i] == curToolBox) {
							if (!menuBar.getShowToolBox() || toolBoxLayout.getControlVisible() != View.VISIBLE) {

							} else {
								return container[i];
							}
						} else if (container[i] == workspace) {
							if (workspace.getFolding()) {

							} else {
								return container[i];
							}
						} else {
							return container[i];
						}
					}
					// Reaching the start again returns null. The check above runs first, so a
					// current container that is still visible is returned itself.
					if (index == i)
						return null;
				}

				if (!occurEvent) {
					if (currentContainer == container[i]) {
						occurEvent = true;
						index = i;
					}
				}

				if (i == 0) {
					if (!occurEvent)
						break;
					i = container.length;
				}
			}
		} else {

			index = -1;

			// For example, with the current container being the tool bar and the tool box hidden,
			// the scan wraps to slot 0 and returns the menu bar when it is visible.
			for (int i = 0; i < container.length; i++) {
				if (occurEvent) {
					if (container[i] != null && container[i].getControlVisible() == View.VISIBLE) {
						if (container[i] == curToolBox) {
							if (!menuBar.getShowToolBox() || toolBoxLayout.getControlVisible() != View.VISIBLE) {

							} else {
								return container[i];
							}
						} else if (container[i] == workspace) {
							if (workspace.getFolding()) {

							} else {
								return container[i];
							}
						} else {
							return container[i];
						}
					}
					if (index == i)
						return null;
				}

				if (!occurEvent) {
					if (currentContainer == container[i]) {
						occurEvent = true;
						index = i;
					}
				}

				if (i == container.length - 1) {
					if (!occurEvent)
						break;
					i = -1;
				}
			}
		}
		return null;
	}

	@Override
	public void doMnemonic() {
	}

	@Override
	public ChildElements getChildElements() {
		return null;
	}

	@Override
	public void resetChildElements() {
	}

	@Override
	public void setChildElements(ChildElements childElements) {
	}
}
