package com.lordedor.pansy3d.engine.model;

// Stand-in for the 3D transition engine's render parameters (an OpenGL renderer that can't be had).
public class RenderParams {
	public int mode;

	public int getMode() {
		return mode;
	}
}
