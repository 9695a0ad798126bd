/*
 * Turns shortcut key codes and meta states into display text and back. A static SparseArray,
 * filled once when the class loads, maps KeyEvent key codes to labels. getKeyName reads it and
 * getKeyCode searches it by label. getMetaName joins the labels of a meta state's set bits with
 * '+', using a 32-entry name array indexed by bit position. Several codes share a label, so the
 * reverse search cannot tell them apart and picks one.
 */
package com.lordedor.androidpc.common.frame.data;

import android.util.SparseArray;
import android.view.KeyEvent;

public class ShortCutKeyCode {

    /**
     * SparseArray keeps keys sorted ascending, so index order in getKeyCode is key-code order
     * whatever the order of the append calls.
     */
    private static final SparseArray<String> SHORTCUT_KEYCODE_NAMES = new SparseArray<String>();
    /**
     * Entry i is the label for bit i of a meta state, bit 0 first. The 32 entries cover every bit
     * of an int, so getMetaName's index never runs past the end. Some entries are hex or
     * constant-name text rather than a short label.
     */
    private static final String[] SHORTCUT_META_NAMES = new String[] {
        "Shift", "Alt", "Sym", "Function", "Alt(Left)", "Alt(Right)",
        "Shift(Left)", "Shift(Right)", "Caps Lock", "Alt Lock", "Sym Lock", "0x00000800",
        "Ctrl", "Ctrl(Left)", "Ctrl(Right)", "0x00008000",
        "META_META_ON", "META_META_LEFT_ON", "META_META_RIGHT_ON", "0x00080000",
        "META_CAPS_LOCK_ON", "META_NUM_LOCK_ON", "META_SCROLL_LOCK_ON", "0x00800000",
        "0x01000000", "0x02000000", "0x04000000", "0x08000000",
        "0x10000000", "0x20000000", "0x40000000", "0x80000000"
    }; 


	static {

		// Static initializers run in source order, so the map field above already exists when this
		// fills it, and the table is complete before any static method can run.
		shortCutKeyCodeNames();
	}

	/**
	 * Walks metaState from bit 0 upward and appends the label for each set bit; 0 gives "0". E.g.
	 * 5 (bits 0 and 2) yields "Shift+Sym": bit 0 starts the builder with "Shift", bit 1 is skipped
	 * and bit 2 appends "+Sym".
	 */
	public static String getMetaName(int metaState) {
        if (metaState == 0) return "0";

        StringBuilder sb = null;
        String name;
        int bit = 0;
        int metaIndex = 0;

        while (metaState != 0) {
            bit = metaState & 1;
            // Unsigned shift, so a value with bit 31 set still drains to zero; a signed shift
            // would keep refilling the top bit and never end the loop.
            metaState >>>= 1;

            if (bit != 0) {
                name = SHORTCUT_META_NAMES[metaIndex];
                if (sb == null) {
                    // A single set bit returns its label without a builder, e.g. 4 gives "Sym"
                    // once the shift leaves 0.
                    if (metaState == 0) return name;

                    sb = new StringBuilder(name);
                } else {
                    sb.append('+');
                    sb.append(name);
                }
            }
            metaIndex++;
        }

        // sb is non-null here because a nonzero input has at least one set bit, and the lone-bit
        // case returned earlier.
        return sb.toString();
    }

    /**
     * Unknown codes fall back to their decimal text, so the result is never null.
     */
    public static String getKeyName(int keyCode) {
        String name;

        name = SHORTCUT_KEYCODE_NAMES.get(keyCode);
        if (name != null) return name;
            
        return Integer.toString(keyCode);
    }

    /**
     * Linear scan by exact, case-sensitive label. Because keys are sorted, a label shared by
     * several codes returns the smallest code, e.g. "A" gives KEYCODE_A rather than
     * KEYCODE_BUTTON_A. An unknown label gives 0, and a null label throws NullPointerException
     * from compareTo.
     */
    public static int getKeyCode(String keyName) { 
        int i = 0;
        int size = SHORTCUT_KEYCODE_NAMES.size();

        for (i=0;i<size;i++) {
            if (keyName.compareTo(SHORTCUT_KEYCODE_NAMES.valueAt(i)) != 0) continue;

            return SHORTCUT_KEYCODE_NAMES.keyAt(i);
        }

        return 0;
    }

	/**
	 * Fills the shared table. Appending an existing key replaces its label, and out-of-order keys
	 * are still sorted by SparseArray.
	 */
	private static void shortCutKeyCodeNames(){

	    SparseArray<String> names = SHORTCUT_KEYCODE_NAMES;

		names.append(KeyEvent.KEYCODE_SOFT_LEFT, "SOFT_LEFT");
		names.append(KeyEvent.KEYCODE_SOFT_RIGHT, "SOFT_RIGHT");
		names.append(KeyEvent.KEYCODE_HOME, "Home");
		names.append(KeyEvent.KEYCODE_BACK, "Back");
		names.append(KeyEvent.KEYCODE_CALL, "Call");
		names.append(KeyEvent.KEYCODE_ENDCALL, "End Call");    
		names.append(KeyEvent.KEYCODE_0, "0");
		names.append(KeyEvent.KEYCODE_1, "1");
		names.append(KeyEvent.KEYCODE_2, "2");
		names.append(KeyEvent.KEYCODE_3, "3");
		names.append(KeyEvent.KEYCODE_4, "4");
		names.append(KeyEvent.KEYCODE_5, "5");
		names.append(KeyEvent.KEYCODE_6, "6");
		names.append(KeyEvent.KEYCODE_7, "7");
		names.append(KeyEvent.KEYCODE_8, "8");
		names.append(KeyEvent.KEYCODE_9, "9");
		names.append(KeyEvent.KEYCODE_STAR, "*");
		names.append(KeyEvent.KEYCODE_POUND, "#");
		names.append(KeyEvent.KEYCODE_DPAD_UP, "\u2191");
		names.append(KeyEvent.KEYCODE_DPAD_DOWN, "\u2193");
		names.append(KeyEvent.KEYCODE_DPAD_LEFT, "\u2190");
		names.append(KeyEvent.KEYCODE_DPAD_RIGHT, "\u2192");
		names.append(KeyEvent.KEYCODE_DPAD_CENTER, "DPAD_CENTER");
		names.append(KeyEvent.KEYCODE_VOLUME_UP, "Volume Up");
		names.append(KeyEvent.KEYCODE_VOLUME_DOWN, "Volume Down");
		names.append(KeyEvent.KEYCODE_POWER, "Power");
		names.append(KeyEvent.KEYCODE_CAMERA, "Camera");
		names.append(KeyEvent.KEYCODE_CLEAR, "Clear");
		names.append(KeyEvent.KEYCODE_A, "A");
		names.append(KeyEvent.KEYCODE_B, "B");
		names.append(KeyEvent.KEYCODE_C, "C");
		names.append(KeyEvent.KEYCODE_D, "D");
		names.append(KeyEvent.KEYCODE_E, "E"); 
		names.append(KeyEvent.KEYCODE_F, "F");
		names.append(KeyEvent.KEYCODE_G, "G");
		names.append(KeyEvent.KEYCODE_H, "H");
		names.append(KeyEvent.KEYCODE_I, "I");
		names.append(KeyEvent.KEYCODE_J, "J");
		names.append(KeyEvent.KEYCODE_K, "K");
		names.append(KeyEvent.KEYCODE_L, "L");
		names.append(KeyEvent.KEYCODE_M, "M");
		names.append(KeyEvent.KEYCODE_N, "N");
		names.append(KeyEvent.KEYCODE_O, "O");
		names.append(KeyEvent.KEYCODE_P, "P");
		names.append(KeyEvent.KEYCODE_Q, "Q");
		names.append(KeyEvent.KEYCODE_R, "R");
		names.append(KeyEvent.KEYCODE_S, "S");
		names.append(KeyEvent.KEYCODE_T, "T");
		names.append(KeyEvent.KEYCODE_U, "U");
		names.append(KeyEvent.KEYCODE_V, "V");
		names.append(KeyEvent.KEYCODE_W, "W");
		names.append(KeyEvent.KEYCODE_X, "X");
		names.append(KeyEvent.KEYCODE_Y,"Y");
		names.append(KeyEvent.KEYCODE_Z, "Z");
		names.append(KeyEvent.KEYCODE_COMMA, ",");
		names.append(KeyEvent.KEYCODE_PERIOD, ".");
		// These modifier keys reuse the same text as meta names in SHORTCUT_META_NAMES, so a key
		// label and a meta label can read alike.
		names.append(KeyEvent.KEYCODE_ALT_LEFT, "Alt(Left)");
		names.append(KeyEvent.KEYCODE_ALT_RIGHT, "Alt(Right)");
		names.append(KeyEvent.KEYCODE_SHIFT_LEFT, "Shift(Left)");
		names.append(KeyEvent.KEYCODE_SHIFT_RIGHT, "Shift(Right)");
		names.append(KeyEvent.KEYCODE_TAB, "Tab");
		names.append(KeyEvent.KEYCODE_SPACE, "SpaceBar");
		names.append(KeyEvent.KEYCODE_SYM, "Symbol");
		names.append(KeyEvent.KEYCODE_EXPLORER, "Explorer");
		names.append(KeyEvent.KEYCODE_ENVELOPE, "Envelope");
		names.append(KeyEvent.KEYCODE_ENTER, "Enter");
		names.append(KeyEvent.KEYCODE_DEL, "Delete"); // Backspace (Delete key in OS X)
		names.append(KeyEvent.KEYCODE_GRAVE, "`");
		// "Num -" is shared with NUMPAD_SUBTRACT below, as "Num +" for PLUS is with NUMPAD_ADD.
		// getKeyCode maps each of those labels to whichever constant is smaller.
		names.append(KeyEvent.KEYCODE_MINUS, "Num -");
		names.append(KeyEvent.KEYCODE_EQUALS, "=");
		names.append(KeyEvent.KEYCODE_LEFT_BRACKET, "[");
		names.append(KeyEvent.KEYCODE_RIGHT_BRACKET, "]");
		names.append(KeyEvent.KEYCODE_BACKSLASH, "\\");
		names.append(KeyEvent.KEYCODE_SEMICOLON, ";");
		names.append(KeyEvent.KEYCODE_APOSTROPHE, "'");
		names.append(KeyEvent.KEYCODE_SLASH, "/");
		names.append(KeyEvent.KEYCODE_AT, "@");
		names.append(KeyEvent.KEYCODE_NUM, "Num");
		names.append(KeyEvent.KEYCODE_HEADSETHOOK, "Headset Hook");    
		names.append(KeyEvent.KEYCODE_FOCUS, "Camera Focus");
		names.append(KeyEvent.KEYCODE_PLUS, "Num +");
		names.append(KeyEvent.KEYCODE_MENU, "Menu");
		names.append(KeyEvent.KEYCODE_NOTIFICATION, "Notification");
		names.append(KeyEvent.KEYCODE_SEARCH, "Search");
		names.append(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, "Play/Pause");
		names.append(KeyEvent.KEYCODE_MEDIA_STOP, "Stop");
		names.append(KeyEvent.KEYCODE_MEDIA_NEXT, "Next");
		names.append(KeyEvent.KEYCODE_MEDIA_PREVIOUS, "Previous");
		names.append(KeyEvent.KEYCODE_MEDIA_REWIND, "Rewind");
		names.append(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, "Fast Forward");
		names.append(KeyEvent.KEYCODE_MUTE, "Mute");
		names.append(KeyEvent.KEYCODE_PAGE_UP, "Page Up");
		names.append(KeyEvent.KEYCODE_PAGE_DOWN, "Page Down");
		names.append(KeyEvent.KEYCODE_PICTSYMBOLS, "Picture Symbols");
		names.append(KeyEvent.KEYCODE_SWITCH_CHARSET, "Switch Charset");
		// Gamepad letter buttons repeat the letter-key labels, so they display as letters but
		// getKeyCode never returns them for those labels.
		names.append(KeyEvent.KEYCODE_BUTTON_A, "A");
		names.append(KeyEvent.KEYCODE_BUTTON_B, "B");
		names.append(KeyEvent.KEYCODE_BUTTON_C, "C");
		names.append(KeyEvent.KEYCODE_BUTTON_X, "X");
		names.append(KeyEvent.KEYCODE_BUTTON_Y, "Y");
		names.append(KeyEvent.KEYCODE_BUTTON_Z, "Z");
		names.append(KeyEvent.KEYCODE_BUTTON_L1, "L1");
		names.append(KeyEvent.KEYCODE_BUTTON_R1, "R1");
		names.append(KeyEvent.KEYCODE_BUTTON_L2, "L2");
		names.append(KeyEvent.KEYCODE_BUTTON_R2, "R2");    
		names.append(KeyEvent.KEYCODE_BUTTON_THUMBL, "Left Thumb");
		names.append(KeyEvent.KEYCODE_BUTTON_THUMBR, "Right Thumb");
		names.append(KeyEvent.KEYCODE_BUTTON_START, "Start");
		names.append(KeyEvent.KEYCODE_BUTTON_SELECT, "Select");
		names.append(KeyEvent.KEYCODE_BUTTON_MODE, "Mode");
		names.append(KeyEvent.KEYCODE_ESCAPE, "Esc");
		names.append(KeyEvent.KEYCODE_FORWARD_DEL, "Delete"); // forward delete key
		// Both Ctrl keys share one label, unlike the left and right meta names; the same holds for
		// the two Meta keys below.
		names.append(KeyEvent.KEYCODE_CTRL_LEFT, "Ctrl");
		names.append(KeyEvent.KEYCODE_CTRL_RIGHT, "Ctrl");
		names.append(KeyEvent.KEYCODE_CAPS_LOCK, "Caps Lock");
		names.append(KeyEvent.KEYCODE_SCROLL_LOCK, "Scroll Lock");
		names.append(KeyEvent.KEYCODE_META_LEFT, "Meta");
		names.append(KeyEvent.KEYCODE_META_RIGHT, "Meta");
		names.append(KeyEvent.KEYCODE_FUNCTION, "Function");
		names.append(KeyEvent.KEYCODE_SYSRQ, "SysRq");
		names.append(KeyEvent.KEYCODE_BREAK, "Pause Break");
		// Shares "Home" with KEYCODE_HOME, so getKeyCode("Home") returns the smaller constant.
		names.append(KeyEvent.KEYCODE_MOVE_HOME, "Home");
		names.append(KeyEvent.KEYCODE_MOVE_END, "End");
		names.append(KeyEvent.KEYCODE_INSERT, "Insert");
		names.append(KeyEvent.KEYCODE_FORWARD, "Forward");
		names.append(KeyEvent.KEYCODE_MEDIA_PLAY, "Play");
		names.append(KeyEvent.KEYCODE_MEDIA_PAUSE, "Pause");
		names.append(KeyEvent.KEYCODE_MEDIA_CLOSE, "Close");
		names.append(KeyEvent.KEYCODE_MEDIA_EJECT, "Eject");
		names.append(KeyEvent.KEYCODE_MEDIA_RECORD, "Record");
		names.append(KeyEvent.KEYCODE_F1, "F1");
		names.append(KeyEvent.KEYCODE_F2, "F2");
		names.append(KeyEvent.KEYCODE_F3, "F3");
		names.append(KeyEvent.KEYCODE_F4, "F4");
		names.append(KeyEvent.KEYCODE_F5, "F5");
		names.append(KeyEvent.KEYCODE_F6, "F6");
		names.append(KeyEvent.KEYCODE_F7, "F7");
		names.append(KeyEvent.KEYCODE_F8, "F8");
		names.append(KeyEvent.KEYCODE_F9, "F9");
		names.append(KeyEvent.KEYCODE_F10, "F10");
		names.append(KeyEvent.KEYCODE_F11, "F11");
		names.append(KeyEvent.KEYCODE_F12, "F12");
		names.append(KeyEvent.KEYCODE_NUM_LOCK, "Num Lock");
		// Number-pad digits repeat the main-row digit labels; getKeyCode on a digit returns the
		// main-row code.
		names.append(KeyEvent.KEYCODE_NUMPAD_0, "0");
		names.append(KeyEvent.KEYCODE_NUMPAD_1, "1");
		names.append(KeyEvent.KEYCODE_NUMPAD_2, "2");
		names.append(KeyEvent.KEYCODE_NUMPAD_3, "3");
		names.append(KeyEvent.KEYCODE_NUMPAD_4, "4"); 
		names.append(KeyEvent.KEYCODE_NUMPAD_5, "5");
		names.append(KeyEvent.KEYCODE_NUMPAD_6, "6");
		names.append(KeyEvent.KEYCODE_NUMPAD_7, "7");
		names.append(KeyEvent.KEYCODE_NUMPAD_8, "8");
		names.append(KeyEvent.KEYCODE_NUMPAD_9, "9");    
		names.append(KeyEvent.KEYCODE_NUMPAD_DIVIDE, "Num /");
		names.append(KeyEvent.KEYCODE_NUMPAD_MULTIPLY, "Num *");
		names.append(KeyEvent.KEYCODE_NUMPAD_SUBTRACT, "Num -");
		names.append(KeyEvent.KEYCODE_NUMPAD_ADD, "Num +");
		names.append(KeyEvent.KEYCODE_NUMPAD_DOT, "Num .");
		names.append(KeyEvent.KEYCODE_NUMPAD_COMMA, "Num ,");
		names.append(KeyEvent.KEYCODE_NUMPAD_ENTER, "Num Enter");
		names.append(KeyEvent.KEYCODE_NUMPAD_EQUALS, "Num =");
		names.append(KeyEvent.KEYCODE_NUMPAD_LEFT_PAREN, "(");    
		names.append(KeyEvent.KEYCODE_NUMPAD_RIGHT_PAREN, ")");    
		// Shares "Mute" with KEYCODE_MUTE above; reverse lookup returns the smaller of the two
		// constants.
		names.append(KeyEvent.KEYCODE_VOLUME_MUTE, "Mute");
		names.append(KeyEvent.KEYCODE_INFO, "Info");
		names.append(KeyEvent.KEYCODE_CHANNEL_UP, "Channel up");
		names.append(KeyEvent.KEYCODE_CHANNEL_DOWN, "Channel down");
		names.append(KeyEvent.KEYCODE_ZOOM_IN, "Zoom in");
		names.append(KeyEvent.KEYCODE_ZOOM_OUT, "Zoom out");
		names.append(KeyEvent.KEYCODE_TV, "TV");
		names.append(KeyEvent.KEYCODE_WINDOW, "Window");
		names.append(KeyEvent.KEYCODE_GUIDE, "Guide");
		names.append(KeyEvent.KEYCODE_DVR, "DVR");
		names.append(KeyEvent.KEYCODE_BOOKMARK, "Bookmark");
		names.append(KeyEvent.KEYCODE_CAPTIONS, "Toggle captions");
		names.append(KeyEvent.KEYCODE_SETTINGS, "Settings");
		names.append(KeyEvent.KEYCODE_TV_POWER, "TV power");
		names.append(KeyEvent.KEYCODE_TV_INPUT, "TV input");
		names.append(KeyEvent.KEYCODE_STB_INPUT, "Set-top-box input");
		names.append(KeyEvent.KEYCODE_STB_POWER, "Set-top-box power");
		names.append(KeyEvent.KEYCODE_AVR_POWER, "A/V Receiver power");
		names.append(KeyEvent.KEYCODE_AVR_INPUT, "A/V Receiver input");
		names.append(KeyEvent.KEYCODE_PROG_RED, "Red");
		names.append(KeyEvent.KEYCODE_PROG_GREEN, "Green");    
		names.append(KeyEvent.KEYCODE_PROG_YELLOW, "Yellow");
		names.append(KeyEvent.KEYCODE_PROG_BLUE, "Blue");
		names.append(KeyEvent.KEYCODE_APP_SWITCH, "App switch");
		names.append(KeyEvent.KEYCODE_BUTTON_1, "#1");
		names.append(KeyEvent.KEYCODE_BUTTON_2, "#2");
		names.append(KeyEvent.KEYCODE_BUTTON_3, "#3");
		names.append(KeyEvent.KEYCODE_BUTTON_4, "#4");
		names.append(KeyEvent.KEYCODE_BUTTON_5, "#5");
		names.append(KeyEvent.KEYCODE_BUTTON_6, "#6");
		names.append(KeyEvent.KEYCODE_BUTTON_7, "#7");
		names.append(KeyEvent.KEYCODE_BUTTON_8, "#8"); 
		names.append(KeyEvent.KEYCODE_BUTTON_9, "#9");
		names.append(KeyEvent.KEYCODE_BUTTON_10, "#10");
		names.append(KeyEvent.KEYCODE_BUTTON_11, "#11");
		names.append(KeyEvent.KEYCODE_BUTTON_12, "#12");
		names.append(KeyEvent.KEYCODE_BUTTON_13, "#13");
		names.append(KeyEvent.KEYCODE_BUTTON_14, "#14");
		names.append(KeyEvent.KEYCODE_BUTTON_15, "#15");
		names.append(KeyEvent.KEYCODE_BUTTON_16, "#16");
        // Any code not appended in this method is rendered by getKeyName as decimal text and
        // cannot be reached by getKeyCode.
        names.append(KeyEvent.KEYCODE_LANGUAGE_SWITCH, "Language Switch");
        names.append(KeyEvent.KEYCODE_MANNER_MODE, "Manner Mode");
        names.append(KeyEvent.KEYCODE_3D_MODE, "3D Mode");
	}
}
