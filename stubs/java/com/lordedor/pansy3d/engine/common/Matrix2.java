package com.lordedor.pansy3d.engine.common;

// Stand-in for the 3D transition engine's 4x4 column-major matrix (an OpenGL renderer that can't
// be had). The models build their transforms with it under several names; each name does what
// the model asks of it on the one matrix.
public class Matrix2 {
	public float[] values = new float[16];
	public int length = 16;

	public Matrix2() {
		setIdentity();
	}

	public void setIdentity() {
		java.util.Arrays.fill(values, 0);
		values[0] = values[5] = values[10] = values[15] = 1;
	}

	public void identity() {
		setIdentity();
	}

	public void loadIdentity() {
		setIdentity();
	}

	public void reset() {
		setIdentity();
	}

	public void resetRotation() {
	}

	public float[] get() {
		return values;
	}

	public void setMatrix(Matrix2 m) {
		System.arraycopy(m.values, 0, values, 0, 16);
	}

	public void exportTo(Matrix2 m) {
		m.setMatrix(this);
	}

	// this = this * m
	void multiply(float[] m) {
		float[] r = new float[16];
		for (int c = 0; c < 4; c++) {
			for (int row = 0; row < 4; row++) {
				float s = 0;
				for (int k = 0; k < 4; k++) {
					s += values[k * 4 + row] * m[c * 4 + k];
				}
				r[c * 4 + row] = s;
			}
		}
		values = r;
	}

	public void translate(float x, float y, float z) {
		float[] m = new float[16];
		m[0] = m[5] = m[10] = m[15] = 1;
		m[12] = x;
		m[13] = y;
		m[14] = z;
		multiply(m);
	}

	public void scale(float x, float y, float z) {
		float[] m = new float[16];
		m[0] = x;
		m[5] = y;
		m[10] = z;
		m[15] = 1;
		multiply(m);
	}

	// angle in degrees about the axis (x, y, z)
	public void rotate(float angle, float x, float y, float z) {
		float len = (float) Math.sqrt(x * x + y * y + z * z);
		if (len == 0) {
			return;
		}
		x /= len;
		y /= len;
		z /= len;
		float a = (float) Math.toRadians(angle);
		float c = (float) Math.cos(a), s = (float) Math.sin(a), nc = 1 - c;
		float[] m = new float[16];
		m[0] = x * x * nc + c;
		m[1] = y * x * nc + z * s;
		m[2] = x * z * nc - y * s;
		m[4] = x * y * nc - z * s;
		m[5] = y * y * nc + c;
		m[6] = y * z * nc + x * s;
		m[8] = x * z * nc + y * s;
		m[9] = y * z * nc - x * s;
		m[10] = z * z * nc + c;
		m[15] = 1;
		multiply(m);
	}

	// about the z axis
	public void rotate(float angle) {
		rotate(angle, 0, 0, 1);
	}

	public void rotateX(float angle) {
		rotate(angle, 1, 0, 0);
	}

	public void rotateY(float angle) {
		rotate(angle, 0, 1, 0);
	}

	public void rotateZ(float angle) {
		rotate(angle, 0, 0, 1);
	}

	public void setRotation(float angle) {
		rotateZ(angle);
	}

	public void setPosition(float x, float y, float z) {
		values[12] = x;
		values[13] = y;
		values[14] = z;
	}

	public void setPositionX(float x) {
		values[12] = x;
	}

	public void setPositionY(float y) {
		values[13] = y;
	}

	public void setScale(float x, float y, float z) {
		scale(x, y, z);
	}

	public void applyScale(float x, float y, float z) {
		scale(x, y, z);
	}

	public void updateTranslation() {
	}

	public void updateRotation() {
	}

	public void updateScaling() {
	}

	public void updateModelMatrix() {
	}

	// out = m * v
	public static void multiplyVector(float[] out, Matrix2 m, float[] v) {
		for (int row = 0; row < 4; row++) {
			float s = 0;
			for (int k = 0; k < 4; k++) {
				s += m.values[k * 4 + row] * v[k];
			}
			out[row] = s;
		}
	}
}
