package com.lordedor.pansy3d.engine.model;

import com.lordedor.pansy3d.engine.common.Matrix2;

// Stand-in for the 3D transition engine's model transform (an OpenGL renderer that can't be had).
public class Transform extends Matrix2 {
}
