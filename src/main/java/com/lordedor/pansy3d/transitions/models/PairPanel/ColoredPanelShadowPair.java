/*
 * Swings two textured panels apart and back along mirrored paths, each with a flipped copy below
 * it drawn with alpha blending. update turns the timer ratio into an eased value, a swing height
 * and a swap phase. From these it rebuilds the panel and shadow matrices for direction 1 or 2.
 * draw then renders each panel followed by its shadow. init must run before either, since it
 * creates the program, the mesh and the matrices that update writes into.
 */
package com.lordedor.pansy3d.transitions.models.PairPanel;

import android.opengl.GLES20;

import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.common.Matrix2;
import com.lordedor.pansy3d.engine.model.Transform;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.engine.scene.Scene;
import com.lordedor.pansy3d.transitions.models.TransitionModel;

public final class ColoredPanelShadowPair extends TransitionModel {
	/**
	 * The same matrix objects passed to panels and shadows in init; update rebuilds all four in
	 * place each frame.
	 */
	private Matrix2[] panelMatrices = new Matrix2[2];
	private Matrix2[] shadowMatrices = new Matrix2[2];
	/**
	 * One mirrored transform per panel, used in the shadow pass of draw.
	 */
	Transform[] shadows = new Transform[2];
	float[] darknesses = {1.0f, 1.0f};
	Texture[] textures = new Texture[2];

	int useDarknessLoc;
	int darknessLoc;
	int shadowOnLoc;

	@Override
	public final void init(int width, int height, EngineContext context) {
		super.init(width, height, context);
		shaderProgram = context.shaderManager.getProgram(ShaderProgram.SHADOW_VERTEX_SHADER,
						  ShaderProgram.SHADOW_FRAGMENT_SHADER);
		mesh = context.meshManager.getMesh("coloredshape");

		for (int i = 0; i < 2; ++i) {
			panels[i].reset();
			panelMatrices[i] = new Matrix2();
			panels[i].setMatrix(panelMatrices[i]);

			shadows[i] = new Transform();
			shadows[i].reset();
			shadowMatrices[i] = new Matrix2();
			shadows[i].setMatrix(shadowMatrices[i]);
		}

		useDarknessLoc = shaderProgram.getUniformLocation("UseDarkness");
		darknessLoc = shaderProgram.getUniformLocation("Darkness");
		shadowOnLoc = shaderProgram.getUniformLocation("ShadowOn");
	}

	@Override
	public final void update(float time) {
		float factor = 10.0f;
		// Half of ten times the scale, so a scale of 1 gives length and height of 5.
		float length = getScaleX() * factor / 2.0f;
		float height = getScaleY() * factor / 2.0f;
		
		super.update(time);

		float progress = timer.getRatio();
		// Sine ease: t rises quickly, then slows, reaching 1 at progress 1.
		float t = (float)Math.sin(progress * Math.PI * 0.5f);
		
		// phase is 0 while t < 0.5, which is progress below 1/3, and 1 after that; the clamp
		// covers t = 1 at the end.
		int phase = (int)((t * 2.0f));
		if (phase > 1) {
			phase = 1;
		}

		// yPos rises from 0 to 1 at t = 0.5 and falls back to 0 at t = 1.
		float yPos = (float)Math.sin(t * Math.PI);

		// At yPos 0 the far depth is -19 and the near one -9; at yPos 1 both are -14. The phase
		// change happens exactly at yPos 1, so swapping the depths causes no jump.
		float sphereDepth = -14.0f;
		float shadowDepth = -9.0f;

		// Depth testing decides which panel covers the other as they pass.
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);
		switch (direction) {

		case 1:
		{
			float shadowPos;	
			float shadowPos1;	

			// In phase 0, panel 0 takes the near depth and panel 1 the far one; phase 1 swaps
			// them, so the panels trade places front to back.
			if (phase == 0) {
				sphereDepth += (1.0f - yPos) * -5;
				shadowDepth -= yPos * 5;

				shadowPos = sphereDepth;		
				shadowPos1 = shadowDepth;
			}
			else {
				sphereDepth += (1.0f - yPos) * -5;
				shadowDepth -= yPos * 5;

				shadowPos = shadowDepth;
				shadowPos1 = sphereDepth;
			}

			// Panel 0 turns up to 45° about Y and shifts up to 5 units left at the peak of the
			// swing, while panel 1 mirrors it; both return to zero angle and offset at the end.
			panelMatrices[0].setIdentity();
			panelMatrices[0].scale(length, height, 1.0f);
			panelMatrices[0].rotate(45.0f * yPos, 0, 1, 0);
			panelMatrices[0].translate(-5.0f * yPos, 0.0f, shadowPos1);

			shadowMatrices[0].setIdentity();
			// The shadow repeats the panel's build but starts with a 180° flip about X and is
			// offset by twice the half-height in y, giving a reflected copy.
			shadowMatrices[0].rotate(180, 1, 0, 0);
			shadowMatrices[0].scale(length, height, 1.0f);
			shadowMatrices[0].rotate(45.0f * yPos, 0, 1, 0);
			shadowMatrices[0].translate(-5.0f * yPos, -height * 2.0f, shadowPos1);

			panelMatrices[1].setIdentity();
			panelMatrices[1].scale(length, height, 1.0f);
			panelMatrices[1].rotate(-45.0f * yPos, 0, 1, 0);
			panelMatrices[1].translate(5.0f * yPos, 0.0f, shadowPos);

			shadowMatrices[1].setIdentity();
			shadowMatrices[1].rotate(180, 1, 0, 0);
			shadowMatrices[1].scale(length, height, 1.0f);
			shadowMatrices[1].rotate(-45.0f * yPos, 0, 1, 0);
			shadowMatrices[1].translate(5.0f * yPos, -height * 2.0f, shadowPos);

			break;
		}
		// Same path as direction 1 with the signs of angle and sideways shift swapped; any other
		// direction leaves the matrices as they were.
		case 2:
		{
			float shadowPos;	
			float shadowPos1;	

			if (phase == 0) {
				sphereDepth += (1.0f - yPos) * -5;
				shadowDepth -= yPos * 5;

				shadowPos = sphereDepth;	
				shadowPos1 = shadowDepth;
			}
			else {
				sphereDepth += (1.0f - yPos) * -5;
				shadowDepth -= yPos * 5;

				shadowPos = shadowDepth;
				shadowPos1 = sphereDepth;
			}

			panelMatrices[0].setIdentity();
			panelMatrices[0].scale(length, height, 1.0f);
			panelMatrices[0].rotate(-45.0f * yPos, 0, 1, 0);
			panelMatrices[0].translate(5.0f * yPos, 0.0f, shadowPos1);

			shadowMatrices[0].setIdentity();
			shadowMatrices[0].rotate(180, 1, 0, 0);
			shadowMatrices[0].scale(length, height, 1.0f);
			shadowMatrices[0].rotate(-45.0f * yPos, 0, 1, 0);
			shadowMatrices[0].translate(5.0f * yPos, -height * 2.0f, shadowPos1);

			panelMatrices[1].setIdentity();
			panelMatrices[1].scale(length, height, 1.0f);
			panelMatrices[1].rotate(45.0f * yPos, 0, 1, 0);
			panelMatrices[1].translate(-5.0f * yPos, 0.0f, shadowPos);

			shadowMatrices[1].setIdentity();
			shadowMatrices[1].rotate(180, 1, 0, 0);
			shadowMatrices[1].scale(length, height, 1.0f);
			shadowMatrices[1].rotate(45.0f * yPos, 0, 1, 0);
			shadowMatrices[1].translate(-5.0f * yPos, -height * 2.0f, shadowPos);

			break;
		}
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
		// At rest (progress exactly 0 or 1) textures are sampled linearly; while moving, nearest
		// sampling is used.
		if (progress == 0.0f || progress == 1.0f) {
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		} else {
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
		}

		textures[0] = firstTexture;
		textures[1] = secondTexture;

		for (int i = 0; i < 2; ++i) {
			shaderProgram.bindTexture(textures[i]);

			shaderProgram.applyTransform(panels[i], scene, null);

			mesh.draw();

			// mirrored shadow pass, alpha blended with reversed winding
			GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			// The 180° flip in the shadow matrix reverses triangle winding, so the front face is
			// CCW for this draw and set back to CW after it.
			GLES20.glFrontFace(GLES20.GL_CCW);

			// ShadowOn is raised only around the shadow draw.
			GLES20.glUniform1i(shadowOnLoc, 1);
			shaderProgram.applyTransform(shadows[i], scene, null);

			mesh.draw();

			GLES20.glUniform1i(shadowOnLoc, 0);
			GLES20.glFrontFace(GLES20.GL_CW);

			GLES20.glDisable(GLES20.GL_BLEND);

		}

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
