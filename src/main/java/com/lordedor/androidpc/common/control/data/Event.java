package com.lordedor.androidpc.common.control.data;

/**
 * Values equal the MotionEvent action codes, so getActionMasked() results compare directly with
 * these constants.
 */
public class Event {
	// touch begins
	public static final int TOUCH_DOWN = 0x00;
	// touch ends normally
	public static final int TOUCH_UP = 0x01;
	// touch location changes, including move out & move in
	public static final int TOUCH_MOVE = 0x02;
	// touch is cancelled
	public static final int TOUCH_CANCEL = 0x03;
	
	// 호버 시작
	public static final int HOVER_ENTER = 0x09;
	// 호버 끝
	public static final int HOVER_EXIT = 0x0A;
	// 호버 이동 
	public static final int HOVER_MOVE = 0x07;
};
