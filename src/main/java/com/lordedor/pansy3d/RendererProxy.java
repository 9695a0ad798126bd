package com.lordedor.pansy3d;

import android.graphics.Bitmap;

import com.lordedor.pansy3d.engine.TransitionRenderer;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;

// 렌더러에 대한 접근을 감싸는 클래스.
public final class RendererProxy {

	//렌더러
	public TransitionRenderer renderer;
	
	// 준비 상태를 확인하는 콜백.
	public interface ReadyCondition {
		public boolean isReady();
	}
	
	// 뷰를 표시하거나 숨긴다.
	public final void setVisible(boolean visible) {
		// Requires renderer to be assigned first; a null renderer throws here.
		renderer.setVisible(visible);
	}
	
	// 텍스쳐를 만든다.
	public final Texture createTexture(Bitmap bitmap) throws Exception {
		// The loader exists only after TransitionRenderer.init has created the engine context.
		return renderer.engineContext.loader.createTexture(bitmap);
	}
	
	// 텍스쳐를 삭제한다.
	public final void releaseTexture(Texture texture) throws Exception {
		// Goes through the same loader that created the texture.
		renderer.engineContext.loader.deleteTexture(texture);
	}
}
