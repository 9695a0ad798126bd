/*
 * Shares one static Paint pool: getPaint reuses a pooled Paint or builds one, and release resets
 * it first, so every Paint handed out starts at defaults with anti-aliasing on.
 */
package com.lordedor.androidpc.common.control.util;

import android.graphics.Paint;

public class PaintObjectPool extends ObjectPool<Paint> {
	private static PaintObjectPool pool = new PaintObjectPool();

	@Override
	public void release(final Paint object) {
		object.reset();
		object.setAntiAlias( true );
		super.release( object );
	}

	public static void releasePaint( Paint pPaint ) {
		pool.release( pPaint );
	}
	
	public static Paint getPaint() {
		Paint paint = pool.get();
		if( paint == null ) {
			paint = new Paint();
			paint.setAntiAlias( true );
		}
		return paint;
	}
	
}
