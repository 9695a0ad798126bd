/*
 * Draws a radial wipe from the source texture to the destination texture. First the source texture
 * fills a screen-sized quad. Then 360 triangle slices, fanning from the centre to the border of
 * the [-1, 1] square, are blended on top with the destination texture. setup builds each slice's
 * vertex and texture buffers once and looks up the shader handles. animate turns the timer's time
 * into a per-slice alpha of 0 or 1, and draw turns that alpha into a blend alpha, drawing the
 * slices only while mode is 196608. draw does nothing until setup has filled both programs and
 * meshes.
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

import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * alphaHandle, mode, timer, fromTexture and toTexture are not declared here; they come from
 * BaseModel and are read or written by the methods below.
 */
public final class CurlTransition extends BaseModel {
    /**
     * Number of slices. computeUv splits it into 8 border sides of 360 / 8 = 45 points each, and
     * animate splits it into two runs of 180.
     */
    static int segmentCount = 360;
    protected ShaderProgram shaderProgram = null;
    /**
     * Second program and mesh, used only for the full-quad background pass with fromTexture.
     */
    protected ShaderProgram shaderProgram2 = null;
    protected Texture curlTexture = null;
    protected Mesh solidShape = null;
    protected Mesh solidShape2 = null;
    protected Transform quadModel;
    float scaleY;
    float scaleX;
    float width;
    float height;
    boolean flipped;
    int flagMode;
    int useTextureAlphaHandle;
    int positionHandle;
    int textureCoordHandle;
    int flagHandle;
    int aniRatioHandle;
    int samplerHandle;
    int sampler2Handle;
    /**
     * One entry per slice, added by setup in index order, so strips.get(i).index equals i.
     */
    ArrayList<CurlStrip> strips;
    int drawCount;
    /**
     * Holds the alpha of the strip most recently read by draw.
     */
    float currentAlpha;
    float unusedValue;

    public CurlTransition() {
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.strips = new ArrayList<>();
        this.drawCount = 0;
        this.currentAlpha = 0.0f;
        this.unusedValue = 0.0f;
    }

    @Override
    public final void setup(int width, int height, EngineContext context) {
        super.setup(width, height, context);

        // Both programs load the same shader sources. Every uniform and attribute lookup below is
        // made on this first one, and GL locations belong to one program, so the handles are only
        // used while shaderProgram is in use.
        this.shaderProgram = context.programs.load(ShaderProgram.VERTEX_SHADER, ShaderProgram.FRAGMENT_SHADER);
        this.solidShape = context.meshes.get("solidshape");

        this.shaderProgram2 = context.programs.load(ShaderProgram.VERTEX_SHADER, ShaderProgram.FRAGMENT_SHADER);
        this.solidShape2 = context.meshes.get("solidshape");

        // The quad sits at z = -1. resize and update scale it to the surface size.
        this.quadModel = new Transform();
        this.quadModel.translate(0.0f, 0.0f, -1.0f);

        this.alphaHandle = this.shaderProgram.uniform("TextureAlpha");
        this.flagHandle = this.shaderProgram.uniform("Flag");
        this.aniRatioHandle = this.shaderProgram.uniform("AniRatio");
        this.samplerHandle = this.shaderProgram.uniform("Sampler");
        this.sampler2Handle = this.shaderProgram.uniform("Sampler2");
        this.positionHandle = this.shaderProgram.attribute("Position");
        this.textureCoordHandle = this.shaderProgram.attribute("TextureCoord");
        this.useTextureAlphaHandle = this.shaderProgram.uniform("UseTextureAlpha");

        // Each pass builds slice i, a triangle between border points i and i + 1. Together the
        // slices tile the square.
        for (int i = 0; i < segmentCount; i++) {
            CurlStrip curlStrip = new CurlStrip();
            int segmentCount2 = segmentCount;
            curlStrip.index = i;
            curlStrip.alpha = 1.0f;
            // i = 0 gives -2.0, and i = 180 gives 180 / 360 - 2 = -1.5.
            curlStrip.offset = (((float) i) * (1.0f / ((float) segmentCount2))) - 2.0f;
            curlStrip.transform.translate(0.0f, 0.0f, -1.0f);
            curlStrip.vertexCount = 12;
            curlStrip.texCoordCount = 12;

            float[] uv;
            float[] uv2;
            if (i <= 0 || i >= segmentCount) {
                // For example, i = 50 gives (1, 1 - 5/45 ≈ 0.889) and (1, 1 - 6/45 ≈ 0.867). i =
                // 359 asks for point 360, which computeUv returns as (0, 1), the same point as i =
                // 0, so the ring closes.
                uv = CurlStrip.computeUv(i);
                uv2 = CurlStrip.computeUv(i + 1);
            } else {
                uv = CurlStrip.computeUv(i);
                uv2 = CurlStrip.computeUv(i + 1);
            }

            // Triangle from the center to two neighbouring points on the border
            float[] vertex = new float[9];
            vertex[0] = 0.0f;
            vertex[1] = 0.0f;
            vertex[2] = 0.0f;
            vertex[3] = uv[0];
            vertex[4] = uv[1];
            vertex[5] = 0.0f;
            vertex[6] = uv2[0];
            vertex[7] = uv2[1];
            vertex[8] = 0.0f;

            float[] texCoord = new float[6];
            for (int coord = 0; coord < texCoord.length; coord += 2) {
                // coord takes the values 0, 2 and 4, which gives vertexIndex 0, 3 and 6: the x of
                // each of the three vertices, with y at the next index.
                int vertexIndex = (int) (((double) coord) * 0.5d * 3.0d);
                // Maps x and y from [-1, 1] to u = (x + 1) / 2 and v = (1 - y) / 2, flipping y.
                // The centre (0, 0) maps to (0.5, 0.5), and the corner (1, 1) maps to (1, 0).
                texCoord[coord] = (float) (((double) (vertex[vertexIndex] + 1.0f)) * 0.5d);
                texCoord[coord + 1] = (float) (((double) (1.0f - vertex[vertexIndex + 1])) * 0.5d);
            }

            // The buffers are made once here, and every draw reuses them.
            curlStrip.vertexBuffer = Mesh.createBuffer(vertex, curlStrip.vertexCount * 3);
            curlStrip.texCoordBuffer = Mesh.createBuffer(texCoord, curlStrip.texCoordCount * 2);
            this.strips.add(curlStrip);
        }
    }

    @Override
    public final void resize() {
        // Doubling and then halving leaves the surface width itself, and the same holds for the
        // height.
        this.width = (((float) getWidth()) * 2.0f) / 2.0f;
        this.height = (((float) getHeight()) * 2.0f) / 2.0f;
        this.quadModel.scale(this.width, this.height, 1.0f);
    }

    @Override
    public final void update(float factor) {
        super.update(factor);
        this.width = (((float) getWidth()) * 2.0f) / 2.0f;
        this.height = (((float) getHeight()) * 2.0f) / 2.0f;
        // A new transform on every call means translate and scale start from identity each frame,
        // instead of adding to the previous frame's placement.
        this.quadModel = new Transform();
        this.quadModel.translate(0.0f, 0.0f, -1.0f);
        this.quadModel.scale(this.width, this.height, 1.0f);
    }

    @Override
    public final void setRenderState(float amount, int mode, boolean flipped, RenderParams params) {
        this.flipped = flipped;
        // Maps the four mode constants to flagMode 0 to 3. Any other mode leaves flagMode as it
        // was.
        if (mode == 65536) {
            this.flagMode = 0;
        } else if (mode == 131072) {
            this.flagMode = 1;
        } else if (mode == 196608) {
            this.flagMode = 2;
        } else if (mode == 4) {
            this.flagMode = 3;
        }
        super.setRenderState(amount, mode, flipped, params);
    }

    @Override
    public final void draw(Scene scene) {
        // All four objects are filled only by setup, so before setup this draws nothing.
        if (this.shaderProgram != null && this.solidShape != null && this.shaderProgram2 != null && this.solidShape2 != null) {
            // The two texture filter calls act on whichever 2D texture is bound at this moment.
            GLES20.glFrontFace(GLES20.GL_CW);
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

            // First pass: the full quad textured with fromTexture, which acts as the background
            // the slices blend over.
            this.shaderProgram2.use();
            this.shaderProgram2.bind(this.solidShape2);
            this.shaderProgram2.bind(this.fromTexture);
            this.shaderProgram2.draw(this.quadModel, scene, null);
            this.solidShape2.draw();
            this.shaderProgram2.unuse();

            this.shaderProgram.use();
            this.shaderProgram.draw(this.quadModel, scene, null);
            // UseTextureAlpha is set once on shaderProgram. TextureAlpha, through alphaHandle, is
            // then set per slice, and blending uses the source alpha.
            GLES20.glUniform1i(this.useTextureAlphaHandle, 1);
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            for (int i = 0; i < segmentCount; i++) {
                this.currentAlpha = this.strips.get(i).alpha;
                // After animate, a strip's alpha is 0 or 1. That gives blend alpha 1 for revealed
                // slices, drawn opaque with toTexture, and 0 for hidden slices, drawn invisible. A
                // strip alpha above 1 would give a negative value, and that slice is skipped.
                float alpha = 1.0f - this.currentAlpha;
                if (alpha < 0.0f) {
                    continue;
                } else {
                    GLES20.glUniform1f(this.alphaHandle, alpha);
                }

                // this.mode here is the outer model's mode, not CurlStrip's private field of the
                // same name.
                if (this.mode == 196608) {
                    this.strips.get(i).draw(this.toTexture);
                }
            }
            GLES20.glDisable(GLES20.GL_BLEND);
            this.shaderProgram.unuse();
        }
    }

    @Override
    public final void animate(float progress) {
        super.animate(progress);
        float time = this.timer.getTime();
        for (int j = 0; j < segmentCount; j++) {
            CurlStrip strip = this.strips.get(j);
            // Both halves are mapped onto positions 0 to 179. In the first half the positions are
            // reversed, so index 0 gets position 179 and index 179 gets 0. In the second half
            // index 180 gets 0 and index 359 gets 179.
            int position = strip.index % (segmentCount / 2);
            int secondHalf = (strip.index >= segmentCount / 2) ? 1 : 0;

            if (secondHalf != 1) {
                position = (segmentCount / 2) - 1 - position;
            }

            // With step = 1/180, threshold works out to (int)(180 - 180 * time). At time 0.5 the
            // threshold is 90: index 0 (position 179) and index 359 (position 179) are revealed,
            // while indices 179 and 180 (position 0) stay hidden. The reveal starts on both sides
            // of the top centre and closes near the bottom centre.
            float step = 1.0f / (float) (segmentCount / 2);
            int threshold = (int) (((float) (segmentCount / 2)) - 1.0f / step * time);
            // At time 0 the threshold is 180, which hides every slice. A strip sitting exactly on
            // threshold - 1 keeps its earlier alpha once time is above 0. At time 1 the threshold
            // is 0, which reveals every slice.
            if (threshold == position + 1) {
                if (time == 0.0f) {
                    strip.alpha = 1.0f;
                }
            } else if (threshold > position) {
                strip.alpha = 1.0f;
            } else {
                strip.alpha = 0.0f;
            }
        }
    }

    @Override
    public final void reset() {
        releaseResources();
        this.timer.reset();
    }

    /**
     * One slice: its vertex and texture buffers and its alpha. It draws through the outer model's
     * shaderProgram and attribute handles.
     */
    final class CurlStrip {
        Transform transform = new Transform();
        int vertexCount = 12;
        int texCoordCount = 12;
        FloatBuffer vertexBuffer;
        FloatBuffer texCoordBuffer;
        public float alpha;
        int index = 0;
        float offset;
        private int mode = 196608;

        // Point on the border of the [-1, 1] square for the given segment index
        static float[] computeUv(int i) {
            float[] uv = {0.0f, 0.0f};
            // perSide is 45 and step is 1/45. side = i / 45 picks the edge segment, and position =
            // i % 45 is the distance along it.
            int perSide = segmentCount / 8;
            float x = 1.0f;
            float step = 1.0f / perSide;
            int side;
            int position;
            // A negative i gives side -1, which fails the side >= 0 test, so (0, 0) is returned.
            if (i < 0) {
                side = -1;
                position = 0;
            } else {
                side = i / perSide;
                position = i % perSide;
            }
            if (side >= 0) {
                float y;
                // The sides walk clockwise from the top centre (0, 1): top right half, right side
                // downwards, bottom right to left, left side upwards, then top left half.
                switch (side) {
                    case -1:
                        y = 0.0f;
                        x = 0.0f;
                        break;
                    case 0:
                        x = position * step;
                        y = 1.0f;
                        break;
                    // Sides 1 and 2 keep the initial x = 1, the right edge.
                    case 1:
                        y = 1.0f - position * step;
                        break;
                    case 2:
                        y = 0.0f - position * step;
                        break;
                    case 3:
                        x = 1.0f - position * step;
                        y = -1.0f;
                        break;
                    case 4:
                        x = 0.0f - position * step;
                        y = -1.0f;
                        break;
                    case 5:
                        y = position * step + -1.0f;
                        x = -1.0f;
                        break;
                    case 6:
                        y = position * step;
                        x = -1.0f;
                        break;
                    case 7:
                        x = position * step + -1.0f;
                        y = 1.0f;
                        break;
                    // Only i = 360 reaches side 8 here. It yields (0, 1), equal to i = 0.
                    default:
                        y = 1.0f;
                        x = 0.0f;
                        break;
                }
                uv[0] = x;
                uv[1] = y;
            }
            return uv;
        }

        /**
         * Must run while shaderProgram is in use, with handles from setup. The texture goes to
         * unit 0.
         */
        final void draw(Texture texture) {
            CurlTransition.this.shaderProgram.bind(texture, 0);
            ShaderProgram.setAttribute(CurlTransition.this.positionHandle, 3, this.vertexBuffer);
            ShaderProgram.setAttribute(CurlTransition.this.textureCoordHandle, 2, this.texCoordBuffer);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, this.vertexCount);
        }
    }
}
