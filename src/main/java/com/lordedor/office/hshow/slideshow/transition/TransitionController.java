/*
 * Turns a transition type and sub type code pair into renderer parameters and drives a
 * SlideTransition renderer with them. The constructor creates and initializes the renderer, then
 * hooks its progress reports so that a progress value of 2 reaches the caller's TransitionListener
 * as onTransitionEnd. play() reads the renderer's ready flag. When it is set, the buildParams
 * output goes straight to playForward or playReverse; otherwise the parameters are parked in the
 * renderer's pendingParams field. release() ends the renderer's work through finish().
 */
package com.lordedor.office.hshow.slideshow.transition;

import android.content.Context;
import android.graphics.Bitmap;

import com.lordedor.office.hshow.slideshow.HslSlideShowTransitionView;

public final class TransitionController {

	/**
	 * Declared as TransitionEngine, but the constructor and play() cast it to SlideTransition, so
	 * assigning any other engine makes those casts throw ClassCastException.
	 */
	public TransitionEngine renderer;
	/**
	 * Set only after the progress hook is registered; the hook reads this field at callback time
	 * and checks it for null, so an early callback is dropped rather than failing.
	 */
	TransitionListener listener;

	public TransitionController(Context ctx, HslSlideShowTransitionView slideShowTransitionView, TransitionListener listener){
		System.out.println("CReate Transition Controller");
		this.renderer = new SlideTransition(ctx, slideShowTransitionView);
		// init() runs before the progress hook is attached and before any play() call.
		renderer.init();
		((SlideTransition)renderer).listeners.add(new SlideTransition.ProgressListener() {
			@Override
			public void onProgress(int p) {
				// Only a progress value of 2 is forwarded; every other value is ignored here.
				if(p==2){
					if(TransitionController.this.listener!=null) TransitionController.this.listener.onTransitionEnd();
				}

			}
		});
		this.listener = listener;
	}

	/**
	 * Any Exception thrown by the renderer is printed and swallowed, so play() never passes a
	 * rendering failure on to its caller.
	 */
	private void playForward(TransitionParams p) {
		try {
			renderer.playForward(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same print-and-swallow handling as playForward, for the reversed direction.
	 */
	private void playReverse(TransitionParams p) {
		try {
			renderer.playReverse(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resolves the pair in three steps: transType picks effectType, transSubType picks base flags,
	 * and a second transType switch may overwrite those flags. Final adjustments then normalise
	 * the flags and fill the overlay and duration fields. Example: transType 2 with transSubType 8
	 * gives effectType 43 and base flags 3, then the type 2 override sets flags to 4.
	 */
	private static TransitionParams buildParams(Bitmap curr, Bitmap next, Bitmap overlayCurr, Bitmap overlayNext, int transType, int transSubType, int durationMs) {
		new TransitionUtil();
		int effectType;
		int flags;
		float duration;
		// Several codes share a target, for example 6 and 0x3008 both give 14; any unlisted code,
		// including 10, 11 and 12, falls to effectType 2.
		switch (transType) {
		case 0:
			effectType = 0;
			break;
		case 1:
			effectType = 6;
			break;
		case 2:
			effectType = 43;
			break;
		case 3:
			effectType = 18;
			break;
		case 4:
			effectType = 1;
			break;
		case 5:
			effectType = 4;
			break;
		case 6:
			effectType = 14;
			break;
		case 7:
			effectType = 27;
			break;
		case 8:
			effectType = 28;
			break;
		case 9:
			effectType = 36;
			break;
		case 13:
			effectType = 3;
			break;
		case 14:
			effectType = 39;
			break;
		case 15:
			effectType = 25;
			break;
		case 16:
			effectType = 26;
			break;
		case 17:
			effectType = 30;
			break;
		case 18:
			effectType = 19;
			break;
		case 19:
			effectType = 20;
			break;
		case 20:
			effectType = 34;
			break;
		case 21:
			effectType = 35;
			break;
		case 22:
			effectType = 32;
			break;
		case 23:
			effectType = 31;
			break;
		case 24:
			effectType = 37;
			break;
		case 0x1003:
			effectType = 9;
			break;
		case 0x1004:
			effectType = 12;
			break;
		case 0x1005:
			effectType = 21;
			break;
		case 0x1006:
			effectType = 16;
			break;
		case 0x1008:
			effectType = 11;
			break;
		case 0x1009:
			effectType = 7;
			break;
		case 0x100a:
			effectType = 15;
			break;
		case 0x100b:
			effectType = 10;
			break;
		case 0x100c:
			effectType = 13;
			break;
		case 0x100e:
			effectType = 8;
			break;
		case 0x100f:
			effectType = 22;
			break;
		case 0x1010:
			effectType = 17;
			break;
		case 0x3001:
			effectType = 24;
			break;
		case 0x3002:
			effectType = 38;
			break;
		case 0x3003:
			effectType = 33;
			break;
		case 0x3004:
			effectType = 29;
			break;
		case 0x3005:
			effectType = 40;
			break;
		case 0x3006:
			effectType = 41;
			break;
		case 0x3007:
			effectType = 48;
			break;
		case 0x3008:
			effectType = 14;
			break;
		case 0x3009:
			effectType = 47;
			break;
		case 0x300a:
			effectType = 46;
			break;
		case 0x300b:
			effectType = 44;
			break;
		case 0x300c:
			effectType = 45;
			break;
		case 0x300d:
			effectType = 42;
			break;
		case 0x300e:
			effectType = 49;
			break;
		case 0x300f:
			effectType = 50;
			break;
		case 0x3010:
			effectType = 51;
			break;
		case 0x3011:
			effectType = 52;
			break;
		case 0x3012:
			effectType = 53;
			break;
		case 0x3013:
			effectType = 54;
			break;
		case 0x3014:
			effectType = 55;
			break;
		default:
			effectType = 2;
			break;
		}

		// base direction flags from the sub type, used by types without their own mapping
		switch (transSubType) {
		case 0x0001:
			flags = 2;
			break;
		case 0x0002:
		case 2048:
			flags = 1;
			break;
		case 0x0004:
			flags = 4;
			break;
		case 0x0008:
		case 1024:
			flags = 3;
			break;
		case 0x0010:
			flags = 8;
			break;
		case 0x0020:
			flags = 5;
			break;
		case 0x0040:
			flags = 6;
			break;
		case 0x0080:
			flags = 7;
			break;
		case 0x0100:
			flags = 10;
			break;
		case 0x0200:
			flags = 9;
			break;
		default:
			flags = 0;
			break;
		}
		// Types listed here replace the base flags; any type not listed, and the default branch of
		// type 0x100f, keep the base value. Example: transType 19 with sub type 1024 gives 1, and
		// any other sub type gives 3.
		switch (transType) {
		case 2:
			switch (transSubType) {
			case 1:
				flags = 1;
				break;
			case 2:
				flags = 2;
				break;
			case 4:
				flags = 3;
				break;
			case 8:
				flags = 4;
				break;
			case 16:
				flags = 5;
				break;
			case 32:
				flags = 8;
				break;
			case 64:
				flags = 7;
				break;
			default:
				flags = 6;
				break;
			}
			break;
		case 6:
			if (transSubType == 1024) {
				flags = 1;
			} else {
				flags = 4;
			}
			break;
		case 17:
			if (transSubType == 1024) {
				flags = 12;
			} else {
				flags = 11;
			}
			break;
		case 19:
			if (transSubType == 1024) {
				flags = 1;
			} else {
				flags = 3;
			}
			break;
		case 22:
			flags = 0x10000;
			break;
		case 23:
			flags = 0x30000;
			break;
		case 0x1003:
			if (transSubType == 16) {
				flags = 0x10000;
			} else {
				flags = 0x20000;
			}
			break;
		case 0x1004:
			switch (transSubType) {
			case 0x0023:
				flags = 7;
				break;
			case 0x0021:
				flags = 5;
				break;
			case 0x0024:
				flags = 8;
				break;
			case 0x0022:
				flags = 6;
				break;
			case 0x0027:
				flags = 0x100007;
				break;
			case 0x0025:
				flags = 0x100005;
				break;
			case 0x0028:
				flags = 0x100008;
				break;
			default:
				flags = 0x100006;
				break;
			}
			break;
		case 0x1005:
			switch (transSubType) {
			case 3:
				flags = 3;
				break;
			case 4:
				flags = 4;
				break;
			case 1:
				flags = 1;
				break;
			default:
				flags = 2;
				break;
			}
			break;
		case 0x100c:
			switch (transSubType) {
			case 2:
				flags = 2;
				break;
			case 1:
				flags = 1;
				break;
			case 4:
				flags = 4;
				break;
			default:
				flags = 3;
				break;
			}
			break;
		case 0x100f:
			switch (transSubType) {
			case 1:
			case 12:
				flags = 1;
				break;
			case 2:
				flags = 2;
				break;
			case 3:
			case 11:
				flags = 3;
				break;
			case 4:
				flags = 4;
				break;
			case 5:
				flags = 6;
				break;
			case 6:
				flags = 5;
				break;
			case 7:
				flags = 8;
				break;
			case 8:
				flags = 7;
				break;
			case 9:
				flags = 10;
				break;
			case 10:
				flags = 9;
				break;
			default:
				break;
			}
			break;
		case 0x3001:
			if (transSubType == 9) {
				flags = 10;
			} else {
				flags = 9;
			}
			break;
		case 0x3002:
			switch (transSubType) {
			case 41:
				flags = 2;
				break;
			case 42:
				flags = 1;
				break;
			case 43:
				flags = 14;
				break;
			default:
				flags = 13;
				break;
			}
			break;
		case 0x3003:
			flags = 0x20000;
			break;
		case 0x3005:
			switch (transSubType) {
			case 45:
				flags = 9;
				break;
			case 46:
				flags = 6;
				break;
			case 47:
				flags = 8;
				break;
			case 48:
				flags = 7;
				break;
			default:
				flags = 5;
				break;
			}
			break;
		case 0x3007:
			if (transSubType == 50) {
				flags = 24;
			} else if (transSubType == 51) {
				flags = 27;
			} else if (transSubType == 52) {
				flags = 25;
			} else if (transSubType == 53) {
				flags = 26;
			} else if (transSubType == 54) {
				flags = 20;
			} else if (transSubType == 55) {
				flags = 23;
			} else if (transSubType == 56) {
				flags = 21;
			} else {
				flags = 22;
			}
			break;
		case 0x3008:
			if (transSubType == 11) {
				flags = 1;
			} else {
				flags = 4;
			}
			break;
		case 0x3009:
		case 0x300e:
		case 0x3011:
		case 0x3013:
			switch (transSubType) {
			case 1:
				flags = 1;
				break;
			case 2:
				flags = 2;
				break;
			case 3:
				flags = 3;
				break;
			default:
				flags = 4;
				break;
			}
			break;
		case 0x300a:
			switch (transSubType) {
			case 58:
				flags = 16;
				break;
			case 59:
				flags = 17;
				break;
			case 60:
				flags = 18;
				break;
			default:
				flags = 19;
				break;
			}
			break;
		case 0x300b:
		case 0x300c:
		case 0x300d:
		case 0x300f:
		case 0x3010:
			if (transSubType == 1) {
				flags = 1;
			} else {
				flags = 2;
			}
			break;
		case 0x3012:
			if (transSubType == 11) {
				flags = 12;
			} else {
				flags = 11;
			}
			break;
		case 0x3014:
			if (transSubType == 62) {
				flags = 9;
			} else if (transSubType == 63) {
				flags = 10;
			} else if (transSubType == 64) {
				flags = 0x4000009;
			} else {
				flags = 0x400000a;
			}
			break;
		default:
			break;
		}
		// Unmapped types lose their flags, except type 12, which also maps to effectType 2 but
		// keeps its sub type flags: type 12 with sub type 0x10 keeps 8, while type 99 with the
		// same sub type ends at 1 after the next step.
		if (effectType == 2 && transType != 12) {
			flags = 0;
		}
		// Zero is never passed on; it becomes 1, so an unknown sub type on a type without an
		// override still yields flags 1.
		if (flags == 0) {
			flags = 1;
		}
		// Type 0x3006 gets bit 0x20000000 added on top of its flags; with an unknown sub type that
		// gives 0x20000001.
		if (transType == 0x3006) {
			flags = flags | 0x20000000;
		}
        // Milliseconds become seconds, e.g. 750 gives 0.75f and 0 gives 0f.
        duration = (float)durationMs / 1000.0f;
		TransitionParams params = new TransitionParams();
		params.effectType = effectType;
		params.flags = flags;
		params.duration = duration;
		params.a_Out = curr;
		params.b_In = next;
		params.a_Overlay = overlayCurr;
		params.b_Overlay = overlayNext;
		// Overlay use needs both overlay bitmaps; if either one is null, it is disabled.
		if(overlayCurr!=null&&overlayNext!=null) params.hasOverlay = true;
		else params.hasOverlay = false;
		return params;
	}

	/**
	 * On the ready path, reverse swaps the outgoing and incoming bitmaps and their overlays before
	 * building parameters, so the renderer's reverse call receives them with their roles
	 * exchanged.
	 */
	public final void play(Bitmap a_Out, Bitmap b_In, Bitmap a_Overlay,
			Bitmap b_Overlay, int transType, int transSubType, int durationMs, boolean reverse) {
		// Read once per call; the renderer must be a SlideTransition or this cast throws.
		boolean ready = ((SlideTransition)renderer).ready;
		TransitionParams p = null;
		if(ready){
			if(!reverse) playForward(p = buildParams(a_Out, b_In, a_Overlay, b_Overlay, transType, transSubType, durationMs));
			else playReverse(p = buildParams(b_In, a_Out, b_Overlay, a_Overlay, transType, transSubType, durationMs));
		}else{
			// When the renderer is not ready, parameters are built in forward bitmap order
			// whatever reverse is, and stored in the renderer's pendingParams field, replacing any
			// earlier pending set.
			p = buildParams(a_Out, b_In, a_Overlay, b_Overlay, transType, transSubType, durationMs);
			((SlideTransition)renderer).pendingParams = p;
		}

	}

	/**
	 * Delegates to finish(); this controller keeps its renderer and listener references
	 * afterwards.
	 */
	public final void release() {
		renderer.finish();
	}

	/**
	 * Implemented by the caller; receives one onTransitionEnd for each progress report of 2 from
	 * the renderer.
	 */
	public interface TransitionListener {

		void onTransitionEnd();

	}

}
