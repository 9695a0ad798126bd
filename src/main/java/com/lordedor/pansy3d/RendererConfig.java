/*
 * Mutable renderer options, both false unless a caller sets them.
 */
package com.lordedor.pansy3d;

// 렌더러 설정.
public final class RendererConfig {
	public boolean debugMode = false;

	// true면 서피스를 반투명 형식으로 만든다.
	public boolean translucent = false;
}
