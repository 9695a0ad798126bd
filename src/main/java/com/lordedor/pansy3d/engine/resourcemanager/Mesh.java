package com.lordedor.pansy3d.engine.resourcemanager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

// 정점 데이터: 위치(x, y, z), 텍스쳐 좌표(u, v), 삼각형 인덱스.
public final class Mesh {
	public final float[] positions;
	public final float[] texCoords;
	public final short[] indices;

	public Mesh(float[] positions, float[] texCoords, short[] indices) {
		this.positions = positions;
		this.texCoords = texCoords;
		this.indices = indices;
	}

	public final int getVertexCount() {
		return positions.length / 3;
	}

	// 네이티브 순서의 FloatBuffer로 복사한다.
	public static FloatBuffer createFloatBuffer(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values);
		buffer.position(0);
		return buffer;
	}
}
