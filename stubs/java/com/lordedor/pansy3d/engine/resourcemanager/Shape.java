package com.lordedor.pansy3d.engine.resourcemanager;

// Stand-in for the 3D transition engine's shape (an OpenGL renderer that can't be had).
public class Shape extends Mesh {
	public Shape(float[] positions, float[] texCoords, short[] indices) {
		super(positions, texCoords, indices);
	}
}
