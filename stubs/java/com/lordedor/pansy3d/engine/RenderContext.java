package com.lordedor.pansy3d.engine;

// Stand-in for the 3D transition engine's render context (an OpenGL renderer that can't be had):
// the engine context under the name one model takes.
public class RenderContext extends EngineContext {
}
