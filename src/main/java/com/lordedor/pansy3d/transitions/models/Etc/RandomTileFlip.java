/*
 * Builds a 100 by 100 grid of small quads covering the image and packs it into one static GL
 * vertex buffer. Each tile gets a random tilt and a delay that grows with its column. The buffer
 * is drawn twice per frame, once with each texture under its own transform. init must run first,
 * because it creates the program, the two side transforms and the buffer. prepare and update then
 * set the flag and the progress that draw uploads as uniforms, and dispose deletes the buffer.
 */
package com.lordedor.pansy3d.transitions.models.Etc;

import android.opengl.GLES20;

import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.model.BaseModel;
import com.lordedor.pansy3d.engine.model.RenderParams;
import com.lordedor.pansy3d.engine.model.Transform;
import com.lordedor.pansy3d.engine.resourcemanager.Mesh;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.engine.scene.Scene;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

public final class RandomTileFlip extends BaseModel {
	/**
	 * update compares the progress from before the timer step against this: below it phase is 1,
	 * at or above it phase is 2.
	 */
	float	threshold	= 0.5f;
	/**
	 * One transform per texture pass, both placed at z = -20 in init; update and the scale setters
	 * overwrite their scales.
	 */
	protected Transform[] sides = new Transform[2];

	protected ShaderProgram program = null;
	protected Mesh shape = null;

	float progress = 0.0f;

	float centerX;
	float centerY;
	int flagValue = 1;
	boolean reversed;

	/**
	 * Client-side staging data only; after the upload in init its limit is cut to zero and the
	 * reference is dropped.
	 */
	FloatBuffer	vertexBuffer;
	int	positionLoc;
	int texCoordLoc;
	int ratioLoc;
	int flagLoc;
	int samplerLoc;
	int textureNumLoc;

	int phase = 1;

	/**
	 * Tiles per row and column; the buffer size, the tile size 2/gridSize and the draw count of
	 * gridSize*gridSize*6 vertices all follow from it.
	 */
	int gridSize = 100;
	int[] vertexBufferId = new int[1];

	@Override
	public final void init(int width, int height, EngineContext context) {
		super.init(width, height, context);
		program = context.shaderManager.getProgram(ShaderProgram.TILE_FLIP_VERTEX_SHADER, ShaderProgram.TILE_FLIP_FRAGMENT_SHADER);
		shape =  context.meshManager.getMesh("solidshape");

		for (int i = 0; i < 2; ++i) {

				sides[i] = new Transform();

				sides[i].setPosition(0, 0, -20);
		}

		texCoordLoc = program.getAttribLocation("TextureCoord");
		positionLoc = program.getAttribLocation("Position");
		textureAlphaLoc = program.getUniformLocation("TextureAlpha");
		samplerLoc = program.getUniformLocation("Sampler");
		textureNumLoc = program.getUniformLocation("TextureNum");
		ratioLoc = program.getUniformLocation("Ratio");
		flagLoc = program.getUniformLocation("Flag");

		// create buffer

		vertexBuffer = ByteBuffer.allocateDirect(gridSize *gridSize *6* (3 + 4) *4).order(ByteOrder.nativeOrder()).asFloatBuffer();

		float[] vertexAttributes = new float[4];
		float[] position = new float[3];

		// positionIdx counts floats, not bytes: 7 per vertex and 42 per tile, so the 100 by 100
		// grid fills 420,000 floats, the 1,680,000 bytes allocated above.
		int positionIdx = 0;

		for (int i = 0; i < gridSize; ++i) {
			for (int j = 0; j < gridSize; ++j) {
				Tile tile = new Tile();

				// The grid spans 2 units per axis, so each tile is 0.02 wide and x, y run from 0
				// to 1.98; setGeometry shifts them into -1..1.
				float size = 2.0f / gridSize;
				float x = i *size;
				float y = j *size;

				Random r = new Random();

				tile.clockwise = r.nextBoolean();

				// the integer part of the delay comes from the column, the fraction from the row
				float x2 = (float)(gridSize - i)/gridSize * 0.9f + r.nextFloat() *0.1f;

				// For column i = 0, x2 lies in [0.9, 1.0), so (1 - x2)/4 * 10000 truncates to
				// 0..250; for i = 99 it lies in [0.009, 0.109), giving about 2227..2477, so later
				// columns get larger whole delays.
				float tmpTime = (float)x2;

				tmpTime = 1.0f - tmpTime;

				tmpTime /= 4;

				tmpTime *= 10000;

				int tmp = (int)tmpTime;

				tile.delay += (float)tmp;

				// The row term uses the same formula without the 10000 factor, so it stays in (0,
				// 0.25) and never carries into the column's whole part.
				x2 = (float)(gridSize - j)/gridSize * 0.9f + r.nextFloat() *0.1f;

				tmpTime = (float)x2;

				tmpTime = 1.0f - tmpTime;

				tmpTime /= 4;

				tile.delay += tmpTime;

				// Tilt magnitude is nextFloat() * 5, so it lies in [0, 5); clockwise tiles get it
				// positive and the others negative.
				if (tile.clockwise) {
					tile.tilt = r.nextFloat() * 5;
					if (tile.tilt < 0.0f) {
						tile.tilt = 0.0f;
					}
				}
				else {
					tile.tilt = r.nextFloat() * -5;
					if (tile.tilt > 0.0f) {
						tile.tilt = 0.0f;
					}
				}

				// setGeometry must run after delay and tilt are set, because it copies both into
				// every vertex.
				tile.setGeometry(x, y, size);

				// interleave per vertex: position (3 floats), then texcoord, tilt and delay (4 floats)
				for (int k = 0, attr = 0; k < 18; k+=3, attr+=4) {
					// k walks the 18 position floats and attr walks the 24 attribute floats, six
					// vertices per tile.
					position[0] = tile.positions[k];
					position[1] = tile.positions[k + 1];
					position[2] = tile.positions[k + 2];

					vertexBuffer.position(positionIdx);

					vertexBuffer.put(position);

					positionIdx += 3;

					vertexAttributes[0] = tile.texCoords[attr];
					vertexAttributes[1] = tile.texCoords[attr + 1];
					vertexAttributes[2] = tile.texCoords[attr + 2];
					vertexAttributes[3] = tile.texCoords[attr + 3];

					vertexBuffer.position(positionIdx);

					vertexBuffer.put(vertexAttributes);

					positionIdx += 4;
				}
			}
		}

		// Rewind so that glBufferData reads from the first float.
		vertexBuffer.position(0);

		GLES20.glGenBuffers(1, vertexBufferId, 0);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId[0]);
		// capacity() counts floats, so multiplying by 4 gives the byte size.
		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexBuffer.capacity() *4, vertexBuffer, GLES20.GL_STATIC_DRAW);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

		vertexBuffer.limit(0);
		vertexBuffer = null;
	}

	@Override
	public final void prepare(float time, int flag, boolean reverse, RenderParams params) {
		// flagValue feeds the Flag uniform in draw.
		reversed = reverse;
		flagValue = flag;

		super.prepare(time, flag, reverse, params);
	}

	@Override
	public final void draw(Scene scene) {
		if (program == null || shape == null)
			return;

		Texture[] textures = new Texture[2];
		textures[0] = firstTexture;
		textures[1] = secondTexture;

		// setGeometry winds the tile triangles clockwise and culling is enabled below, so the
		// front face must be CW.
		GLES20.glFrontFace(GLES20.GL_CW);

		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);

		program.begin();

		GLES20.glUniform1f(ratioLoc, progress);
		GLES20.glUniform1i(flagLoc, flagValue);
		GLES20.glEnable(GLES20.GL_CULL_FACE);

		program.bindTexture(textures[0]);
		program.applyTransform(sides[0], scene, null);
		GLES20.glUniform1i(textureNumLoc, 0);

		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId[0]);

		GLES20.glEnableVertexAttribArray(positionLoc);
		GLES20.glVertexAttribPointer(positionLoc, 3, GLES20.GL_FLOAT, false, (3 + 4)*4, 0);

		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId[0]);

		GLES20.glEnableVertexAttribArray(texCoordLoc);
		// The second attribute is four floats at byte offset 12 (u, v, tilt and delay) with the
		// same 28-byte stride.
		GLES20.glVertexAttribPointer(texCoordLoc, 4, GLES20.GL_FLOAT, false, (3 + 4)*4, 3 * 4);

		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

		// 60,000 vertices for the 100 by 100 grid.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, gridSize * 6 * gridSize);

		program.bindTexture(textures[1]);
		program.applyTransform(sides[1], scene, null);
		GLES20.glUniform1i(textureNumLoc, 1);

		// Attribute pointers keep the buffer that was bound when they were set, so the second draw
		// still reads the grid; only the texture, transform and TextureNum change.
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, gridSize * 6 * gridSize);

		GLES20.glDisable(GLES20.GL_CULL_FACE);

		program.end();
	}

	@Override
	public final void update(float time) {
		float old = getProgress();
		super.update(time);

		if (old >= threshold) {
			phase = 2;
		} else {
			phase = 1;
		}

		progress = getProgress();

		// With the sides at depth 20 the factor is 20/2 + 0.5 = 10.5, so a model scale of 1
		// becomes 10.5 on both sides.
		float depth = Math.abs(-20);

		float x = (centerX * (depth / 2.0f + 0.5f));
		float y = (centerY * (depth / 2.0f + 0.5f));

		sides[0].setScale(x, y, 1);
		sides[1].setScale(x, y, 1);
	}

	@Override
	public final void onReset() {
		phase = 1;
		timer.reset();

		resetState();
	}

	@Override
	public final void refreshScale() {
		// Copies the raw scale; the next update replaces it with the 10.5 times value.
		centerX = getScaleX();
		centerY = getScaleY();

		for (int i = 0; i < sides.length; ++i) {
			sides[i].setScale(centerX, centerY, 1);
		}
	}

	@Override
	public final void setScale(float time) {
		super.setScale(time);

		centerX = getScaleX();
		centerY = getScaleY();

		for (int i = 0; i < sides.length; ++i) {
			sides[i].setScale(centerX, centerY, 1);
		}
	}

	@Override
	public final void dispose() {
		super.dispose();
		GLES20.glDeleteBuffers(1, vertexBufferId, 0);
		// Zero marks that no buffer is held.
		vertexBufferId[0] = 0;

	}

	/**
	 * Per-tile scratch data: the six vertices of two triangles, plus the tilt and delay that
	 * setGeometry stamps into each vertex.
	 */
	final class Tile {
		public float[] positions;
		public float[] texCoords;
		float delay = 0.0f;
		boolean clockwise;
		float tilt;

		final void setGeometry(float x, float y, float size)
		{
			float[] positions = new float[3 * 6];
			float[] texCoords = new float[4 * 6];

			// Maps grid coordinates 0..2 to -1..1 with y running down the grid, so bottom is the
			// larger y value. For tile (0,0) with size 0.02: left -1, right -0.98, bottom 1, top
			// 0.98.
			float left = (x - 1.0f);
			float right = x + size - 1.0f;
			float bottom = (1.0f - y);
			float top = bottom - size;

			// set positions
			positions[0] = left;		// lefttop
			positions[1] = bottom;
			positions[2] = 0.0f;

			positions[3] = right;	// righttop
			positions[4] = bottom;
			positions[5] = 0.0f;

			positions[6] = left;	// leftbottom
			positions[7] = top;
			positions[8] = 0.0f;

			positions[9] = right;	// righttop
			positions[10] = bottom;
			positions[11] = 0.0f;

			positions[12] = right;	// rightbottom
			positions[13] = top;
			positions[14] = 0.0f;

			positions[15] = left;	// leftbottom
			positions[16] = top;
			positions[17] = 0.0f;

			// set texcoords
			int positionIdx = 0;
			int texCoordIdx = 0;

			for (int i = 0; i < 6; ++i) {
				// u = (x + 1)/2 and v = (1 - y)/2, so the vertex at (-1, 1) samples texel (0, 0)
				// and the one at (1, -1) samples (1, 1).
				texCoords[texCoordIdx] = (float)(0.5 * (positions[positionIdx] + 1.0f));
				texCoords[texCoordIdx + 1] = (float)(0.5 * (1.0f - positions[positionIdx + 1]));
				texCoords[texCoordIdx + 2] = tilt;
				texCoords[texCoordIdx + 3] = delay;

				positionIdx += 3;
				texCoordIdx += 4;
			}

			this.positions = positions;
			this.texCoords = texCoords;

			// Cleared once it has been copied into texCoords.
			delay = 0.0f;
		}


	}
}
