/*
 * Mutable channel data: setTextures assigns the from and to textures together, while type and
 * content are set directly.
 */
package com.lordedor.pansy3d.engine.model;

import com.lordedor.pansy3d.engine.resourcemanager.Texture;

// 모델의 한 채널: 텍스쳐 한 쌍과 효과 종류, 내용 값.
public final class ModelChannel {
	public Texture fromTexture;
	public Texture toTexture;
	public int type;
	public int content;

	public final void setTextures(Texture from, Texture to) {
		this.fromTexture = from;
		this.toTexture = to;
	}
}
