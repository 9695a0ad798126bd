package com.lordedor.pansy3d.engine.meshresource;

import com.lordedor.pansy3d.engine.resourcemanager.Mesh;

// Stand-in for the 3D transition engine's clock-wipe mesh (an OpenGL renderer that can't be had):
// the fan mesh, and the four corner angles swept so far (-2 = not reached).
public class ClockMesh extends Mesh {
	public ClockMesh(float[] positions, float[] texCoords, short[] indices) {
		super(positions, texCoords, indices);
	}

	public float[] getClockwisePositions(float angle) {
		return new float[] { -2.0f, -2.0f, -2.0f, -2.0f };
	}

	public float[] getCounterClockwisePositions(float angle) {
		return getClockwisePositions(angle);
	}

	public float[] getReversePositions(float angle) {
		return getClockwisePositions(angle);
	}
}
