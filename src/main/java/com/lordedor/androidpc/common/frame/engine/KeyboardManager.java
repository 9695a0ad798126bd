/*
 * Turns Android key events into the app's KeyType values and routes them to whichever keyboard
 * target is active. Each event's key code and its Ctrl, Alt and Shift state are packed into one
 * long and looked up in a table filled at construction; a combination with no entry yields null.
 * onKeyboardEvent first lets the mnemonic manager claim the key, then keeps only key-down events.
 * It sends them, in priority order, to an open context menu, a dialog, the current view for F10,
 * or the frame's bars and workspace, and clears frame focus when none applies. The target view is
 * held in a field so the mode checks and dispatch see it.
 */
package com.lordedor.androidpc.common.frame.engine;

import android.view.InputDevice;
import android.view.KeyEvent;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IKeyboardSupport.KeyType;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.StatusBar;
import com.lordedor.androidpc.common.control.container.ToolBar;
import com.lordedor.androidpc.common.control.container.ToolBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.util.ControlKeyboardUtil;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;

import java.util.ArrayList;
import java.util.HashMap;

public class KeyboardManager {
	/**
	 * The view whose event is being handled. onKeyboardEvent sets it before the mode checks,
	 * isDialogMode and dispatch read it, and the context-menu branch swaps it for the context
	 * menu.
	 */
	private IKeyboardSupport current;
	/**
	 * Maps a packed meta-plus-key-code long to a KeyType; the packing is done by
	 * createMetaKeyCode.
	 */
	private HashMap<Long, KeyType> keyCodeTable;

	public KeyboardManager() {
		keyCodeTable = new HashMap<Long, KeyType>();
		initKeyboardManager();
	}

	/**
	 * Drops the target and the table; initKeyboardManager rebuilds the table if it is called
	 * again.
	 */
	public void destroy() {
		current = null;
		if(keyCodeTable != null) {
			keyCodeTable.clear();
			keyCodeTable = null;
		}
	}

	/**
	 * Can be called more than once: the table is recreated only when missing, and put overwrites
	 * an entry with the same key. Only exact modifier combinations are mapped, so Ctrl+Left, for
	 * example, finds no entry and yields null.
	 */
	public void initKeyboardManager() {
		if(keyCodeTable == null) {
			keyCodeTable = new HashMap<Long, KeyType>();
		}

		//////////////////////// key code ////////////////////////

		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_DPAD_LEFT), KeyType.Left);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_DPAD_UP), KeyType.Up);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_DPAD_RIGHT), KeyType.Right);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_DPAD_DOWN), KeyType.Down);

		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_TAB), KeyType.Tab);
		keyCodeTable.put(createMetaKeyCode(KeyEvent.META_CTRL_ON, KeyEvent.KEYCODE_TAB), KeyType.CtrlTab);
		keyCodeTable.put(createMetaKeyCode(KeyEvent.META_SHIFT_ON | KeyEvent.META_CTRL_ON, KeyEvent.KEYCODE_TAB), KeyType.CtrlShiftTab);
		keyCodeTable.put(createMetaKeyCode(KeyEvent.META_SHIFT_ON, KeyEvent.KEYCODE_TAB), KeyType.ShiftTab);

		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_ENTER), KeyType.Enter);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_ESCAPE), KeyType.Esc);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_SPACE), KeyType.Space);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_F10), KeyType.F10);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_BACK), KeyType.Back);

		// Top-row digits and the matching numpad keys map to the same Num values, so callers
		// cannot tell which key produced a digit.
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_0), KeyType.Num0);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_1), KeyType.Num1);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_2), KeyType.Num2);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_3), KeyType.Num3);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_4), KeyType.Num4);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_5), KeyType.Num5);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_6), KeyType.Num6);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_7), KeyType.Num7);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_8), KeyType.Num8);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_9), KeyType.Num9);

		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_NUMPAD_0), KeyType.Num0);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_NUMPAD_1), KeyType.Num1);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_NUMPAD_2), KeyType.Num2);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_NUMPAD_3), KeyType.Num3);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_NUMPAD_4), KeyType.Num4);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_NUMPAD_5), KeyType.Num5);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_NUMPAD_6), KeyType.Num6);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_NUMPAD_7), KeyType.Num7);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_NUMPAD_8), KeyType.Num8);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_NUMPAD_9), KeyType.Num9);

		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_DEL), KeyType.Backspace);

		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_PERIOD), KeyType.Dot);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_NUMPAD_DOT), KeyType.Dot);


		// Plus comes from Shift with the equals key, or from the numpad add key with or without
		// Shift; equals without Shift has no entry.
		keyCodeTable.put(createMetaKeyCode(KeyEvent.META_SHIFT_ON, KeyEvent.KEYCODE_EQUALS), KeyType.Plus);
		keyCodeTable.put(createMetaKeyCode(KeyEvent.META_SHIFT_ON, KeyEvent.KEYCODE_NUMPAD_ADD), KeyType.Plus);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_NUMPAD_ADD), KeyType.Plus);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_MINUS), KeyType.Minus);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_NUMPAD_SUBTRACT), KeyType.Minus);
		keyCodeTable.put(createMetaKeyCode(0, KeyEvent.KEYCODE_NUMPAD_ENTER), KeyType.Enter);

	}
	/**
	 * True when keys should go to the frame. That is the case when its focused container is one of
	 * the bar, toolbox or workspace types. It is also the case when nothing is focused but the
	 * menu's expanded view is open with no soft keyboard shown.
	 */
	public boolean isFrameMode(KeyType keyType) {
		Frame frame = FrameEngine.getInstance().getFrame();

		if (frame == null)
			return false;

		if(frame.getFocusedContainer() == null) {
			MenuBar menu = frame.getMenuBar();

			if (menu == null)
				return false;

			// 리본 메뉴에서 확장 메뉴 활성상태인 경우
			if (menu.getOpenMenuFocusedButton() != null &&
				frame.getFocusedContainer() == FrameEngine.getInstance().getFrame().getMenuBar()) {
				return true;
			}

			// keyboard 입력
			if (menu.isShowExpandView()
				&& !frame.isShownSoftKeyboard()) {
				frame.setFocusedContainer(FrameEngine.getInstance().getFrame().getMenuBar());
				return true;				
			}
		}
		else if (frame.getFocusedContainer()instanceof MenuBar
				|| frame.getFocusedContainer() instanceof ToolBar
				|| frame.getFocusedContainer() instanceof ToolBox
				|| frame.getFocusedContainer() instanceof Workspace
				|| frame.getFocusedContainer() instanceof StatusBar
				|| frame.getFocusedContainer() instanceof Workspace.PortraitPopup
			) {
			return true;
		}

		return false;
	}

	/**
	 * Depends on onKeyboardEvent having set current first; a Dialog target means dialog mode.
	 */
	public boolean isDialogMode() {
		if (this.current == null)
			return false;

		if (this.current instanceof Dialog) {
			return true;
		}

		return false;
	}

	/**
	 * True when the popup manager exists and reports an open context menu; in onKeyboardEvent this
	 * outranks dialog and frame mode.
	 */
	public boolean isContextMode() {
		if (FrameEngine.getInstance().getPopupManager() == null)
			return false;
		if (FrameEngine.getInstance().getPopupManager().hasContextMenu() == false)
			return false;
		return true;
	}

	/**
	 * Entry point for events with no explicit target: the engine's frame is used, and a missing
	 * event or frame returns false.
	 */
	public boolean onKeyboardEvent(int keyCode, KeyEvent event) {
		if (event == null)
			return false;
		
		Frame frame = FrameEngine.getInstance().getFrame();
		if (frame == null)
			return false;

		return onKeyboardEvent(frame, keyCode, event);
	}

	public boolean onKeyboardEvent(IView view, int keyCode, KeyEvent event) {
		IView current = view;
		if (current == null)
			return false;

		if (event == null)
			return false;

		// Events whose source is neither D-pad nor keyboard return false before current is
		// changed.
		int source = event.getSource();
		if ((source & InputDevice.SOURCE_DPAD) != InputDevice.SOURCE_DPAD
				&& (source & InputDevice.SOURCE_KEYBOARD) != InputDevice.SOURCE_KEYBOARD) {
			return false;
		}

		this.current = current;

		KeyType keyType = getKeyTypeByKeyCode(event);

		// Mnemonic handling runs before the key-down filter because left and right Alt reach it on
		// both key-down and key-up.
		if(preProcessMnemonic(current, keyCode, event, keyType)) {
			return true;
		}

		// KeyDown event만 처리
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}

		// The context menu takes the key instead of the given view, and unmapped keys are not
		// consumed. If no context menu is returned, control falls through to clearing frame focus
		// and returning false.
		if(isContextMode()) {
			if (keyType == null) {
				return false;
			}

			this.current = FrameEngine.getInstance().getPopupManager().getContextMenu();

			if (this.current != null) {
				boolean ret = callKeyboardProc(this.current, keyType);
				// Handling a key here resets the flag that decides whether unhandled frame keys
				// clear frame focus.
				FrameEngine.getInstance().setClearFocusFromFrame(false);
				return ret;
			}
		}
		else if(isDialogMode()) {
			if (keyType == null) {
				return false;
			}

			boolean ret = callKeyboardProc(this.current, keyType);
			FrameEngine.getInstance().setClearFocusFromFrame(false);
			return ret;
		}
		else if(keyType == KeyType.F10 && this.current != null){
			return callKeyboardProc(this.current, keyType);
		}
		else if(isFrameMode(keyType)) {
			// Unmapped key in frame mode: it is left to a focused Edit; or, when the clear-focus
			// flag is set, focus is cleared and the key left to the platform; otherwise the key is
			// swallowed.
			if (keyType == null) {
				if(findFocusedEditControl()) {
					return false;
				}
				else if(FrameEngine.getInstance().getClearFocusFromFrame()) {
					FrameEngine.getInstance().clearFocusFromFrame();
					return false;
				}
				else {
					return true;
				}
			}
			else if(keyType == KeyType.Esc && findFocusedEditControl()) {
				FrameEngine.getInstance().setClearFocusFromFrame(true);
				FrameEngine.getInstance().clearFocusFromFrame();
				return true;
			}

			boolean ret = callKeyboardProc(this.current, keyType);

			// A mapped key that the target does not handle gets the same three outcomes as an
			// unmapped key.
			if(ret == false) {
				if(findFocusedEditControl()) {
					return false;
				}
				else if(FrameEngine.getInstance().getClearFocusFromFrame()) {
					FrameEngine.getInstance().clearFocusFromFrame();
					return false;
				}
				else {
					return true;
				}
			}
			else {
				// A handled key ends any mnemonic sequence in progress.
				FrameEngine.getInstance().getMnemonicManager().resetMnemonicEvent();
			}

			// When no focused view is found under the view after handling, frame focus is cleared.
			IView focus = ControlKeyboardUtil.getLastFocusedView(view);

			if(focus == null && focus instanceof Edit == false) {
				FrameEngine.getInstance().clearFocusFromFrame();
			}

			return ret;
		}

		// No mode matched: frame focus is cleared and the event is left to the platform.
		FrameEngine.getInstance().clearFocusFromFrame();
		return false;
	}

	/**
	 * Example: Shift+Tab gives meta META_SHIFT_ON, packed with KEYCODE_TAB, which the table maps
	 * to ShiftTab; Ctrl+Alt+Tab has no entry and returns null.
	 */
	public KeyType getKeyTypeByKeyCode(KeyEvent event) {
		return getKeyTypeByMetaKeyCode(createMetaKeyCode(convertMetaKeyCode(event), event.getKeyCode()));
	}

	public KeyType getKeyTypeByMetaKeyCode(long metaKeyCode) {
		return keyCodeTable.get(metaKeyCode);
	}

	/**
	 * Returns true when the mnemonic path consumes the key. Only Dialog and Frame targets qualify,
	 * and keys other than left or right Alt count only on key-down.
	 */
	private boolean preProcessMnemonic(IView view, int keyCode, KeyEvent event, KeyType keyType) {
		if (FrameEngine.getInstance().getMnemonicManager() == null)
			return false;

		if (!(view instanceof Dialog) && !(view instanceof Frame)) {
			return false;
		}

		if (keyCode != KeyEvent.KEYCODE_ALT_LEFT && keyCode != KeyEvent.KEYCODE_ALT_RIGHT) {
			if (event.getAction() != KeyEvent.ACTION_DOWN) {
				return false;
			}
		}

		// Unmapped keys go to the mnemonic manager. While mnemonics are shown they are swallowed
		// even if unhandled; otherwise any mnemonic state is reset and normal dispatch continues.
		if (keyType == null) {
			if (FrameEngine.getInstance().getMnemonicManager().onMnemonicEvent(view, keyCode, event)) {
				return true;
			}
			else if (FrameEngine.getInstance().getMnemonicManager().isShowMnemonic()) {
				return true;
			}
			else {
				FrameEngine.getInstance().getMnemonicManager().resetMnemonicEvent();
			}
		}
		else {
			// With mnemonics shown on a frame at level 0 and the toolbox visible, Left and Right
			// move between toolbox menu controls, and Right searches forward. Each dead end still
			// consumes the key, except a next control that is not a Button, which returns false so
			// normal dispatch runs.
			if (keyType == KeyType.Left || keyType == KeyType.Right) {
				if (!FrameEngine.getInstance().getMnemonicManager().isShowMnemonic()) {
					return false;
				}

				if ((view instanceof Frame == false)) {
					return true;
				}

				Frame frme = (Frame)view;
		
				MenuBar menu = frme.getMenuBar();
				if (menu == null) {
					return true;
				}

				if (frme.getMnemonicLevelForFrame() != 0) {
					return true;
				}

				if (menu.getShowToolBox() == false) {
					return true;
				}

				IControl selectedControl = menu.getSelectedControl();
				if (selectedControl == null) {
					return true;
				}

				IControl nextControl = null;
				if (keyType == KeyType.Left) {
					nextControl = menu.getNextToolBoxMenuControl(selectedControl, false);
				}
				else if (keyType == KeyType.Right) {
					nextControl = menu.getNextToolBoxMenuControl(selectedControl, true);
				}

				if (nextControl == null) {
					return true;
				}

				if ((nextControl instanceof Button) == false) {
					return false;
				}

				Button button = (Button)nextControl;
				if (button.getToolBoxLink() == null) {
					return true;
				}
			
				// Only a Button linked to a toolbox gets its mnemonic triggered.
				nextControl.doMnemonic();
				return true;
			}
			else if ((keyType == KeyType.Esc || keyType == KeyType.Back)) {
				if (FrameEngine.getInstance().getMnemonicManager().isShowMnemonic()) {

					if (view instanceof Frame) {
						Frame frme = (Frame)view;
						int mnemonicLevel = frme.getMnemonicLevelForFrame();
						FrameEngine.getInstance().getMnemonicManager().resetMnemonicEvent();

						// 메뉴의 레벨이 1인 경우에 대한 처리 프레임을 Focus 처리해야 한다.
						if (mnemonicLevel == 1) {
							MenuBar menu = frme.getMenuBar();
							if (menu == null) {
								return true;
							}

							ArrayList<IMnemonic> mnemonicList = new ArrayList<IMnemonic>();
							menu.getMnemonicList(mnemonicList);
							if (mnemonicList.isEmpty() || mnemonicList.size() == 1)
								return true;

							FrameEngine.getInstance().getMnemonicManager().showFrameMnemonicLevel(frme, frme.getMnemonicLevelForFrame());
						}
					}
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Reduces the event to the three generic flags used in table keys, so left and right Ctrl, Alt
	 * or Shift give the same value; other meta state, such as Caps Lock, is left out.
	 */
	private int convertMetaKeyCode(KeyEvent event) {
		int metaKeyCode = 0;
		if (event.isCtrlPressed()) {
			metaKeyCode = KeyEvent.META_CTRL_ON;
		}
		if (event.isAltPressed()) {
			metaKeyCode |= KeyEvent.META_ALT_ON;
		}
		if (event.isShiftPressed()) {
			metaKeyCode |= KeyEvent.META_SHIFT_ON;
		}
		return metaKeyCode;
	}

	/**
	 * Returns true when the target's keyboardProc returns a non-null result. Under a right-to-left
	 * system layout, Left and Right are swapped before dispatch.
	 */
	private boolean callKeyboardProc(IKeyboardSupport node, KeyType keyType) {
		if (node == null) {
			return false;
		}

		// rtl 상태인 경우 keytype 좌우 반대로
		if(LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
			if(keyType == KeyType.Left) {
				keyType = KeyType.Right;
			}
			else if(keyType == KeyType.Right) {
				keyType = KeyType.Left;
			}
		}

		return node.keyboardProc(keyType) != null;
	}

	// modeless Edit focus 설정 유무 체크
	private boolean findFocusedEditControl() {
		Frame current = FrameEngine.getInstance().getFrame();

		if (current == null) {
			return false;
		}

		if (current.getFocusedContainer() == null) {
			return false;
		}

		// True only when the last focused view under the frame's focused container is an Edit.
		IView view = ControlKeyboardUtil.getLastFocusedView(current.getFocusedContainer());

		if(view != null && view instanceof Edit) {
			return true;
		}

		return false;
	}

	// 상위 4byte는 meta state, 하위 4byte는 key code
	public long createMetaKeyCode(int metaKeyCode, int keyCode) {
		// Example: Ctrl+Tab packs as (META_CTRL_ON << 32) | KEYCODE_TAB, so one key with different
		// modifiers gives distinct table keys. The cast to long comes before the shift, because an
		// int shifted by 32 would be unchanged.
		return (long)keyCode |
			(long)metaKeyCode << 32;
	}

}
