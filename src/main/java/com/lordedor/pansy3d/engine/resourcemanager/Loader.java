/*
 * Queues texture upload and delete requests from any thread, then runs them in the order they were
 * queued when processPending is called on the GL thread, since each request makes GLES20 calls.
 * createTexture returns the Texture at once, and its id stays 0 until its queued upload runs.
 */
package com.lordedor.pansy3d.engine.resourcemanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.util.ArrayList;
import java.util.List;

// 텍스쳐 올리기/삭제 요청을 큐에 모아 GL 스레드에서 처리한다.
public final class Loader {
	public Context context;
	public final Queue queue = new Queue();

	// 대기 중인 요청들. RenderLoop는 비어 있는지만 본다.
	public static final class Queue {
		public final List<Runnable> items = new ArrayList<Runnable>();
	}

	// 비트맵으로 텍스쳐를 만든다. 실제 업로드는 다음 processPending에서 한다.
	public Texture createTexture(final Bitmap bitmap) throws Exception {
		if (bitmap == null) {
			throw new IllegalArgumentException("bitmap is null");
		}
		final Texture texture = new Texture(bitmap);
		synchronized (queue.items) {
			queue.items.add(new Runnable() {
				@Override
				public void run() {
					upload(texture);
				}
			});
		}
		return texture;
	}

	// 텍스쳐를 삭제한다. 아직 올리지 않은 텍스쳐는 올리지 않는다.
	public void deleteTexture(final Texture texture) throws Exception {
		if (texture == null) {
			return;
		}
		synchronized (queue.items) {
			queue.items.add(new Runnable() {
				@Override
				public void run() {
					// Clearing the bitmap first makes a still-queued upload of this texture return
					// without creating a GL texture.
					texture.bitmap = null;
					if (texture.id != 0) {
						GLES20.glDeleteTextures(1, new int[] { texture.id }, 0);
						texture.id = 0;
					}
				}
			});
		}
	}

	// GL 스레드에서 대기 중인 요청을 순서대로 처리한다.
	public void processPending() {
		while (true) {
			Runnable item;
			synchronized (queue.items) {
				if (queue.items.isEmpty()) {
					return;
				}
				// One item is taken per lock and run after the lock is released, so other threads
				// can keep queuing, and items added meanwhile run in this same call.
				item = queue.items.remove(0);
			}
			item.run();
		}
	}

	static void upload(Texture texture) {
		Bitmap bitmap = texture.bitmap;
		// A missing or recycled bitmap cannot be uploaded, so id stays 0.
		if (bitmap == null || bitmap.isRecycled()) {
			texture.bitmap = null;
			return;
		}
		int[] ids = new int[1];
		GLES20.glGenTextures(1, ids, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		texture.id = ids[0];
		texture.bitmap = null;
	}
}
