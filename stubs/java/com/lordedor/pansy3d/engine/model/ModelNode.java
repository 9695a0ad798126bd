package com.lordedor.pansy3d.engine.model;

// Stand-in for the 3D transition engine's scene node (an OpenGL renderer that can't be had).
public class ModelNode extends Transform {
	public void updateMatrix() {
	}
}
