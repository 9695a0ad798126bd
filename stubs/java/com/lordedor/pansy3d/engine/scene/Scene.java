package com.lordedor.pansy3d.engine.scene;

// Stand-in for the 3D transition engine's scene (an OpenGL renderer that can't be had).
public class Scene {
}
