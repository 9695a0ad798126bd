/*
 * Holds an Android Context that stays null until someone assigns it.
 */
package com.lordedor.pansy3d.engine;

import android.content.Context;

// GL 스레드 쪽 컨텍스트.
public final class GLContext {
	public Context context;
}
