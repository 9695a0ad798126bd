/*
 * Shares one static Rect pool: getRect reuses a pooled Rect or makes a new one, and release
 * empties it first, so the plain getRect always returns a Rect of all zeros.
 */
package com.lordedor.androidpc.common.control.util;

import android.graphics.Rect;

public class RectObjectPool extends ObjectPool<Rect> {
	private static RectObjectPool pool = new RectObjectPool();

	@Override
	public void release(final Rect object) {
		object.setEmpty();
		super.release( object );
	}

	public static void releaseRect( Rect pRect ) {
		pool.release( pRect );
	}
	
	public static Rect getRect() {
		Rect rect = pool.get();
		if( rect == null ) {
			rect = new Rect();
		}
		return rect;
	}

	public static Rect getRect(final Rect pRect) {
		Rect rect = pool.get();
		if( rect == null ) {
			rect = new Rect();
		}
		// Copying pRect sets all four edges, so nothing from the Rect's earlier use survives.
		rect.set( pRect );
		
		return rect;
	}

	public static Rect getRect(int pLeft, int pTop, int pRight, int pBottom) {
		Rect rect = pool.get();
		if( rect == null ) {
			rect = new Rect();
		}
		rect.set( pLeft, pTop, pRight, pBottom );
		
		return rect;
	}
}
