package com.lordedor.pansy3d.transitions.models;

import com.lordedor.pansy3d.engine.model.BaseModel;

// Stand-in for the 3D transition engine's panel transition base (an OpenGL renderer that can't be
// had): the model base the panel models extend.
public class TransitionModel extends BaseModel {
}
