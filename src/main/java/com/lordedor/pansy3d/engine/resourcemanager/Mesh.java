/*
 * Keeps the vertex arrays it is given, with three position floats and two texture floats per
 * vertex plus short triangle indices. It also offers static helpers that copy float arrays into
 * direct buffers.
 */
package com.lordedor.pansy3d.engine.resourcemanager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

// 정점 데이터: 위치(x, y, z), 텍스쳐 좌표(u, v), 삼각형 인덱스.
public class Mesh {
	public final float[] positions;
	public final float[] texCoords;
	public final short[] indices;

	public Mesh(float[] positions, float[] texCoords, short[] indices) {
		this.positions = positions;
		this.texCoords = texCoords;
		this.indices = indices;
	}

	public final int getVertexCount() {
		// Assumes positions holds whole xyz triples; for example, 12 floats give 4 vertices.
		return positions.length / 3;
	}

	// GL 그리기는 하지 않는다.
	public void draw() {
	}

	public void render() {
	}

	// 앞의 count개 값을 네이티브 순서의 FloatBuffer로 복사한다.
	public static FloatBuffer createFloatBuffer(float[] values, int count) {
		// Each float needs 4 bytes, and a count larger than values.length makes put throw.
		FloatBuffer buffer = ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values, 0, count);
		// Rewinds after put so a reader starts at the first value instead of at the end.
		buffer.position(0);
		return buffer;
	}

	public static FloatBuffer createBuffer(float[] values, int count) {
		return createFloatBuffer(values, count);
	}

	// 네이티브 순서의 FloatBuffer로 복사한다.
	public static FloatBuffer createFloatBuffer(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values);
		buffer.position(0);
		return buffer;
	}
}
