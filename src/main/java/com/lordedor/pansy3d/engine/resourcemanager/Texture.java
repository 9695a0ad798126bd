package com.lordedor.pansy3d.engine.resourcemanager;

import android.graphics.Bitmap;

// GL 텍스쳐. id는 GL 스레드에서 올려진 뒤에 0이 아니게 된다.
public final class Texture {
	public int id = 0;
	public int width;
	public int height;

	// 올리기 전까지 들고 있는 비트맵. 올린 뒤에는 null.
	Bitmap bitmap;

	Texture(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
	}
}
