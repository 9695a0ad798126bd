/*
 * Rotates two textured faces through 90° about a shared axis, like adjacent sides of a turning
 * cube. Each face has a darkness value that falls on one face as it rises on the other. update
 * picks the edge length from the scale and direction and turns progress into a rotation angle and
 * a push-back distance. It then rebuilds both face matrices for one of four directions. draw
 * renders the faces with those matrices and darkness values, switching to colour mode for a
 * missing texture. init must run first.
 */
package com.lordedor.pansy3d.transitions.models.PairPanel;

import android.opengl.GLES20;

import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.common.Matrix2;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.engine.scene.Scene;
import com.lordedor.pansy3d.transitions.models.TransitionModel;

public final class PanelPairFold extends TransitionModel {
	/**
	 * Passed to panels in init; update rebuilds both in place each frame.
	 */
	private Matrix2[] matrices = new Matrix2[2];
	/**
	 * Per-face darkness, set in update and uploaded in draw.
	 */
	float[] darkness = {1.0f, 1.0f};

	int useDarknessLoc;
	int darknessLoc;
	int useColorLoc;

	@Override
	public final void init(int width, int height, EngineContext context) {
		super.init(width, height, context);
		shaderProgram = context.shaderManager.getProgram(ShaderProgram.DARKNESS_VERTEX_SHADER,
				ShaderProgram.DARKNESS_FRAGMENT_SHADER);
		mesh = context.meshManager.getMesh("solidhasnormalshape");

		for (int i = 0; i < 2; ++i) {
			panels[i].reset();
			matrices[i] = new Matrix2();
			panels[i].setMatrix(matrices[i]);

		}

		useDarknessLoc = shaderProgram.getUniformLocation("UseDarkness");
		darknessLoc = shaderProgram.getUniformLocation("Darkness");
		useColorLoc = shaderProgram.getUniformLocation("UseColor");
	}

	@Override
	public final void update(float time) {
		float x = getScaleX();
		float y = getScaleY();

		super.update(time);

		float length;

		
		// Directions 1 and 2 fold about Y, so the edge is twice the horizontal scale; 3 and 4 fold
		// about X and use the vertical scale.
		if (direction == 1 || direction == 2) {	
			length = x * 2.0f;
		}
		else if (direction == 3 || direction == 4){		
			length = y * 2.0f;
		} else {
			length = x * 2.0f;
		}

		float progress = getProgress();

		GLES20.glEnable(GLES20.GL_DEPTH_TEST);

		float margin;

		// The extra margin angle is used only while moving, between progress 0 and 0.99.
		if (!(progress <= 0.0f) && !(progress >= 0.99f)) {
			 margin = 0.005f;
		} else {
			 margin = 0.0f;
		}

		// ratio is in degrees, 0 down to -90, for rotate; angle is the same value in radians for
		// the sine.
		float ratio = -progress * 90;
		float angle = (float)((ratio / 180) * Math.PI);
		float width = (float)Math.sqrt(2) * length * 0.5f;
		// temp is half the edge at rest and grows by 1.2 times the gap between half diagonal and
		// half edge at 45°. With length 2: width is 1.414, and temp is 1 at progress 0 or 1 and
		// about 1.497 at progress 0.5.
		float temp = Math.abs((float)Math.sin(2.0f * angle)) * (width - length * 0.5f) * 1.2f + length * 0.5f;

		// Only the low four bits of direction choose the case; values other than 1 to 4 leave the
		// matrices unchanged.
		switch (direction & 0xF) {

		case 1:
			// Face 0 is shifted half an edge along z before the turn and -1 - temp along z after
			// it.
			matrices[0].setIdentity();
			matrices[0].scale(x, y, 1.0f);
			matrices[0].translate(0.0f, 0.0f, length * 0.5f);
			matrices[0].rotate(ratio, 0, 1, 0);
			matrices[0].translate(0.0f, 0.0f, -1.0f - temp);
			// At progress 0.25, face 0 gets 0.75 and face 1 gets 0.25.
			darkness[0] = 1.0f - progress;


			matrices[1].setIdentity();
			matrices[1].scale(x, y, 1.0f);
			// Face 1 starts at 90° to face 0 and is offset half an edge sideways before turning by
			// the same ratio.
			matrices[1].rotate(90.0f, 0, 1, 0);

			matrices[1].translate(length * 0.5f, 0.0f, 0.0f);
			matrices[1].rotate(ratio, 0, 1, 0);

			if (margin != 0.0f) {
				// Applied twice, so face 1 turns an extra 0.01°.
				matrices[1].rotate(margin, 0, 1, 0);
				matrices[1].rotate(margin, 0, 1, 0);


			}
			matrices[1].translate(0.0f, 0.0f, -1.0f - temp);
			darkness[1] = progress;

			break;

		case 2:
			// Mirror of case 1: angles and offsets change sign, so the fold runs the other way.
			matrices[0].setIdentity();
			matrices[0].scale(x, y, 1.0f);
			matrices[0].translate(0.0f, 0.0f, length * 0.5f);
			matrices[0].rotate(-ratio, 0, 1, 0);
			matrices[0].translate(0.0f, 0.0f, -1.0f - temp);
			darkness[0] = 1.0f - progress;

			matrices[1].setIdentity();
			matrices[1].scale(x, y, 1.0f);
			matrices[1].rotate(-90.0f, 0, 1, 0);

			matrices[1].translate(-length * 0.5f, 0.0f, 0.0f);
			matrices[1].rotate(-ratio, 0, 1, 0);

			if (margin != 0.0f) {
				matrices[1].rotate(-margin, 0, 1, 0);
				matrices[1].rotate(-margin, 0, 1, 0);


			}
			matrices[1].translate(0.0f, 0.0f, -1.0f - temp);
			darkness[1] = progress;

			break;

		case 3:
			// Same fold about the X axis with offsets in y, for the vertical directions.
			matrices[0].setIdentity();
			matrices[0].scale(x, y, 1.0f);
			matrices[0].translate(0.0f, 0.0f, length * 0.5f);
			matrices[0].rotate(ratio, 1, 0, 0);
			matrices[0].translate(0.0f, 0.0f, -1.0f - temp);
			darkness[0] = 1.0f - progress;

			matrices[1].setIdentity();
			matrices[1].scale(x, y, 1.0f);
			matrices[1].rotate(90.0f, 1, 0, 0);

			matrices[1].translate(0.0f, -length * 0.5f, 0.0f);
			matrices[1].rotate(ratio, 1, 0, 0);

			if (margin != 0.0f) {
				matrices[1].rotate(margin, 1, 0, 0);
				matrices[1].rotate(margin, 1, 0, 0);


			}
			matrices[1].translate(0.0f, 0.0f, -1.0f - temp);
			darkness[1] = progress;

			break;

		case 4:
			matrices[0].setIdentity();
			matrices[0].scale(x, y, 1.0f);
			matrices[0].translate(0.0f, 0.0f, length * 0.5f);
			matrices[0].rotate(-ratio, 1, 0, 0);
			matrices[0].translate(0.0f, 0.0f, -1.0f - temp);
			darkness[0] = 1.0f - progress;

			matrices[1].setIdentity();
			matrices[1].scale(x, y, 1.0f);
			matrices[1].rotate(-90.0f, 1, 0, 0);

			matrices[1].translate(0.0f, length * 0.5f, 0.0f);
			matrices[1].rotate(-ratio, 1, 0, 0);

			if (margin != 0.0f) {
				matrices[1].rotate(-margin, 1, 0, 0);
				matrices[1].rotate(-margin, 1, 0, 0);


			}

			matrices[1].translate(0.0f, 0.0f, -1.0f - temp);
			darkness[1] = progress;

			break;
		}
	}

	@Override
	public final void draw(Scene scene) {
		if (shaderProgram == null || mesh == null)
			return;

		shaderProgram.begin();
		shaderProgram.bindMesh(mesh);

		GLES20.glUniform1f(textureAlphaLoc, 1.0f);

		float progress = getProgress();
		// Linear sampling at rest, nearest sampling while moving.
		if (progress == 0.0f || progress == 1.0f) {
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		} else {
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
		}

		Texture[] textures = new Texture[2];

		textures[0] = firstTexture;

		textures[1] = secondTexture;

		// Darkness is on for both face draws and is switched off after the loop.
		GLES20.glUniform1i(useDarknessLoc, 1);

		for (int i = 0; i < 2; ++i) {
			shaderProgram.bindTexture(textures[i]);

			// UseColor is set for a face whose texture is null.
			GLES20.glUniform1i(useColorLoc, textures[i] == null ? 1 : 0);

			shaderProgram.applyTransform(panels[i], scene, null);

			GLES20.glUniform1f(darknessLoc, darkness[i]);

			mesh.draw();
		}
		GLES20.glUniform1i(useDarknessLoc, 0);

		shaderProgram.end();
	}

	/**
	 * Nothing to refresh, since update reads the scale anew each frame.
	 */
	@Override
	public final void refreshScale() {}

	@Override
	public final void onReset() {
		// Clears model state, then restarts the timer.
		resetState();
		timer.reset();
	}
}
