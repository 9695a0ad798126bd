/*
 * Draws a transition in two passes: the source texture through a mask program, then the target
 * texture blended over it by an alpha program whose radius uniforms follow the timer. init must
 * run first to fetch the programs, shape and uniform handles and to build a buffer of circle
 * points. update reads the timer and sets the flag, updateSize and onSizeChanged scale both nodes
 * to the model size, and draw uploads these values each frame. The two nodes share one position
 * and one scale, and differ only in which pass uses them.
 */
package com.lordedor.pansy3d.transitions.models.Etc;

import android.opengl.GLES20;

import com.lordedor.pansy3d.engine.RenderContext;
import com.lordedor.pansy3d.engine.model.BaseModel;
import com.lordedor.pansy3d.engine.model.ModelNode;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.resourcemanager.Shape;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.engine.scene.Camera;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class CircleTransitionModel extends BaseModel {

	protected ModelNode[] circles;
	protected ShaderProgram alphaProgram;
	protected ShaderProgram maskProgram;
	FloatBuffer vertexBuffer;
	protected Shape solidShape;

	Texture renderTargets[];
	/**
	 * Timer value from the last update; draw sends it as TextureAlpha and, divided by 1.5, as
	 * Radius.
	 */
	float radius;
	int textureCoordHandle;
	int radiusHandle;
	int useTextureAlphaHandle;
	int distAlphaHandle;
	int flagHandle;
	int flagValue;
	/**
	 * These hold the width and the height despite their names; draw sends height divided by width
	 * as DistAlpha.
	 */
	float totalLength;
	float currentLength;

	public CircleTransitionModel() {
		circles = new ModelNode[2];
		alphaProgram = null;
		maskProgram = null;
		solidShape = null;
		renderTargets = new Texture[2];
	}

	@Override
	public final void init(int width, int height, RenderContext context) {
		super.init(width, height, context);
		alphaProgram = context.shaderManager.getProgram(ShaderProgram.ALPHA_VERTEX_SHADER,
				ShaderProgram.ALPHA_FRAGMENT_SHADER);
		maskProgram = context.shaderManager.getProgram(ShaderProgram.MASK_VERTEX_SHADER,
				ShaderProgram.MASK_FRAGMENT_SHADER);
		solidShape = context.shapeManager.getShape("solidshape");

		// Both nodes sit at z = -1; setScale later stretches them to the model size.
		for (int i = 0; i < 2; i++) {
			circles[i] = new ModelNode();
			circles[i].setPosition(0.0F, 0.0F, -1F);
		}

		textureAlphaHandle = alphaProgram.getUniformLocation("TextureAlpha");
		useTextureAlphaHandle = alphaProgram.getUniformLocation("UseTextureAlpha");
		textureCoordHandle = alphaProgram.getAttribLocation("TextureCoord");
		radiusHandle = alphaProgram.getUniformLocation("Radius");
		distAlphaHandle = alphaProgram.getUniformLocation("DistAlpha");
		flagHandle = alphaProgram.getUniformLocation("Flag");
		// 180 points on the unit circle, 2 degrees apart
		float points[] = new float[540];
		float angle = 0.0F;

		for (int index = 0; index < 540; index += 3) {
			points[index + 0] = (float) Math.cos(angle);
			points[index + 1] = (float) Math.sin(angle);
			points[index + 2] = 0.0F;
			angle = (float) ((double) angle + 0.034906585039886591D);
		}

		// 540 floats at 4 bytes each; the buffer uses native byte order as GL expects for client
		// data.
		ByteBuffer bytebuffer = ByteBuffer.allocateDirect(2160);
		bytebuffer.order(ByteOrder.nativeOrder());
		vertexBuffer = bytebuffer.asFloatBuffer();
		vertexBuffer.put(points);
		((Buffer) vertexBuffer).position(0);
	}

	@Override
	public final void updateSize() {
		totalLength = getWidth();
		currentLength = getHeight();

		for (int i = 0; i < 2; i++)
			circles[i].setScale(totalLength, currentLength, 1.0F);

	}

	@Override
	public final void onSizeChanged(float ratio) {
		super.onSizeChanged(ratio);
		totalLength = getWidth();
		currentLength = getHeight();

		for (int i = 0; i < 2; i++)
			circles[i].setScale(totalLength, currentLength, 1.0F);

	}

	@Override
	public final void draw(Camera camera) {
		// Before init the programs and shape are null, so nothing is drawn.
		if (alphaProgram == null || maskProgram == null || solidShape == null)
			return;
		maskProgram.begin();
		maskProgram.setShape(solidShape);
		maskProgram.setTexture(sourceTexture);
		maskProgram.setMatrices(circles[0], camera, null);
		solidShape.draw();
		maskProgram.end();
		alphaProgram.begin();
		alphaProgram.setShape(solidShape);
		renderTargets[0] = sourceTexture;
		renderTargets[1] = targetTexture;
		// Depth testing is off so the target quad, at the same z as the mask quad, is drawn over
		// it whatever the depth buffer holds; blending mixes it in by the shader's alpha.
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		GLES20.glUniform1i(useTextureAlphaHandle, 1);
		// For example, a timer value of 0.6 gives Radius 0.4 and TextureAlpha 0.6, and a 1080 by
		// 1920 model gives DistAlpha of about 1.78.
		GLES20.glUniform1f(radiusHandle, radius / 1.5F);
		GLES20.glUniform1f(distAlphaHandle, currentLength / totalLength);
		GLES20.glUniform1f(textureAlphaHandle, radius);
		GLES20.glUniform1i(flagHandle, flagValue);
		alphaProgram.setTexture(renderTargets[1]);
		alphaProgram.setMatrices(circles[1], camera, null);
		solidShape.draw();
		// The flag and GL state are restored so later draws with these shared programs see depth
		// testing on and blending off.
		GLES20.glUniform1i(useTextureAlphaHandle, 0);
		GLES20.glDisable(GLES20.GL_BLEND);
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);
		alphaProgram.end();
	}

	@Override
	public final void update(float delta) {
		super.update(delta);
		// The radius comes straight from the timer, so reset restarts the circle by resetting the
		// timer.
		radius = timer.getValue();

		for (int i = 0; i < 2; i++)
			circles[i].updateMatrix();

		// The effect type is offset by 5, so effect type 6 sends Flag 1.
		flagValue = effectType - 5;
	}

	@Override
	public final void reset() {
		resetState();
		timer.reset();
	}
}
