package com.lordedor.androidpc.common.control;

/**
 * Keyboard navigation for views; keyboardProc returns Object, whose meaning is up to each
 * implementer.
 */
public interface IKeyboardSupport extends IMnemonicSupport
{
	enum KeyType
	{
        /** keyboard control 최초 Focus */
		Init,
        /** 키보드 Left */
		Left,
        /** 키보드 Up */
		Up,
        /** 키보드 Right */
		Right,
        /** 키보드 Down */
		Down,
        /** Tab */
		Tab,
        /** CtrlTab */
		CtrlTab,
        /** Ctrl Shift Tab. */
		CtrlShiftTab,
		/** Shift Tab. */
		ShiftTab,

		Enter, 
		Esc, 
		Space,
		/** F10 Key */
        F10,
        /** keyboard back key */
        Back,
		/** 키보드 1 */
		Num1,
		/** 키보드 2 */
		Num2,
		/**  키보드 3 */
		Num3,
		/** 키보드 4 */
		Num4,
		/** 키보드 5*/
		Num5,
		/** 키보드 6 */
		Num6,
		/** 키보드 7 */
		Num7,
		/** 키보드 8 */
		Num8,
		/** 키보드 9 */
		Num9,
		/** 키보드 0 */
		Num0,
		/** 키보드 . */
		Dot,
		/** 키보드 + */
		Plus,
		/** 키보드 - */
		Minus,

		Backspace
	};
	
	/**
	 * Keyboard Event 처리 
	 * */
	Object keyboardProc(KeyType keyType);
	
	void setKeyboardFocus(boolean keyboardFocused);
	boolean getKeyboardFocus();
	/**
	 * Takes the view touched along with the new focus state.
	 */
	void touchedKeyboardFocus(IView view, boolean keyboardFocused);
	IView getFocusedView();
}
