/*
 * Reports whether an effect code is one of the seven values 0x300E through 0x3014; the constructor
 * does nothing.
 */
package com.lordedor.office.hshow.slideshow.transition;

public final class TransitionUtil {
	
	public TransitionUtil(){
		
	}
	
	public static boolean isSpecialEffect(int effect){
		switch(effect){
		case 0x300E:
		case 0x300F:
		case 0x3010:
		case 0x3011:
		case 0x3012:
		case 0x3013:
		case 0x3014:
			return true;
		default:
			return false;
		}
	}
	
}
