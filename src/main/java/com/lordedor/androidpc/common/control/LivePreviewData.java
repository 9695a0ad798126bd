/*
 * Holds one live-preview event (a control, a State and two long parameters), all set together by
 * setLivePreviewData. The static helpers pack two ints into one long and split them again, with
 * the first int in the upper 32 bits.
 */
package com.lordedor.androidpc.common.control;

public class LivePreviewData {
	
	private IControl control;
	private State state;
	private long lparam;
	private long wparam;
	
	public IControl getControl() {
		return control;
	}
	
	public State getState() {
		return state;
	}
	
	public long getLParam() {
		return lparam;
	}
	
	public long getWParam() {
		return wparam;
	}
	
	public static int HIParam(long param) {
		return (int) ((param & 0xFFFFFFFF00000000l) >> 32);
	}
	
	public static int LoParam(long param) {
		return (int) (param & 0x00000000FFFFFFFFl);
	}
	
	public static long MakeParam(int hi, int lo) {
		// lo is masked so that a negative value does not sign-extend over the high half. For
		// example, MakeParam(1, -1) gives 0x00000001FFFFFFFF, from which HIParam returns 1 and
		// LoParam returns -1.
		return ((long) hi << 32) | (lo & 0x00000000FFFFFFFFl);
	}
	
	public enum State {
		LivePreviewExit,
		LivePreviewExitDoActor,
		ButtonHoverItem,
		ListHoverItem,
		ColorPaletteHoverItem,
		ColorSpectrumHoverItem,
	}
	
	public void setLivePreviewData(IControl control, State state, long lparam, long wparam) {
		this.control = control;
		this.state = state;
		this.lparam = lparam;
		this.wparam = wparam;
	}
	
	public boolean equals(LivePreviewData lpData) {
		if (this.control == lpData.control
            && this.state == lpData.state
            && this.lparam == lpData.lparam
            && this.wparam == lpData.wparam) {
		
			return true;
		}
		
		return false;
	}

}
