/*
 * Renders a flip in which the outgoing image (textureA), split into two half-panels, rotates away
 * in 3D and fades out over the incoming image (textureB). initialize loads the default shader and
 * mesh, places a front transform and a back transform rotated 180, and gives each of four Face
 * objects a UV buffer for one half of the texture. update reads the eased animation progress,
 * moves the front and back transforms in depth and rebuilds the matrices of the two faces in use.
 * draw then renders B, optionally its back copy, and the two A faces with alpha 1 − progress. Flag
 * 12 picks faces 3 and 4; any other value picks faces 1 and 2.
 */
package com.lordedor.pansy3d.transitions.models.PairPanel;

import android.opengl.GLES20;

import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.common.Matrix2;
import com.lordedor.pansy3d.engine.model.BaseModel;
import com.lordedor.pansy3d.engine.model.RenderParams;
import com.lordedor.pansy3d.engine.model.Transform;
import com.lordedor.pansy3d.engine.resourcemanager.Mesh;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.scene.Scene;

import java.nio.FloatBuffer;

public final class FourSidedFlipModel extends BaseModel {
    protected ShaderProgram renderer                    = null;
    protected Mesh          shape                       = null;
    int                     useTextureAlphaLoc;
    int                     shadowOnLoc;
    int                     texCoordLoc;
    /**
     * frontTransform carries the full-screen panel; backTransform has rotation 180 and, from
     * update on, sits 2 × panelHeight lower at the same depth.
     */
    Transform               frontTransform = new Transform();
    Transform               backTransform  = new Transform();
    /**
     * Order matters: update and draw pick faces[0..1] (sides 1, 2) or faces[2..3] (sides 3, 4) by
     * index, not by side.
     */
    Face[]                  faces          = new Face[] {
            new Face(1),
            new Face(2),
            new Face(3),
            new Face(4),
    };
    float                   panelWidth     = 1;
    float                   panelHeight    = 1;
    /**
     * Eased progress from the last update; draw reuses it as the fade-out of the A faces so
     * geometry and alpha match in a frame.
     */
    float                   flipProgress = 0.0f;

    @Override
    public final void initialize(int width, int height, EngineContext ctx) {
        super.initialize(width, height, ctx);

        renderer = ctx.shaderManager.getProgram(ShaderProgram.DEFAULT_VERTEX_SHADER, ShaderProgram.DEFAULT_FRAGMENT_SHADER);
        shape = ctx.meshManager.getMesh("coloredshape");

        frontTransform.setPosition(0, 0, -1);
        backTransform.setRotation(180.0f);
        backTransform.setPosition(0, 0, -1);

        // Locations are read once here; draw and Face.draw write these uniforms and the
        // TextureCoord attribute on every frame.
        texCoordLoc = renderer.getAttribLocation("TextureCoord");
        textureAlphaLoc = renderer.getUniformLocation("TextureAlpha");
        useTextureAlphaLoc = renderer.getUniformLocation("UseTextureAlpha");
        shadowOnLoc = renderer.getUniformLocation("ShadowOn");

        // each face maps one half of the texture
        float uv[];
        // Each face gets six UV pairs (two triangles), hence 12 floats: side 1 covers u 0–0.5,
        // side 2 u 0.5–1, side 3 v 0–0.5 and side 4 v 0.5–1, each over the full range of the other
        // coordinate.
        for (int i = 0; i < 4; ++i ) {
            Face f = faces[i];
            if (f.side == 1) {
                uv = new float[]{
                        0.0f, 0.0f,
                        0.5f, 0.0f,
                        0.0f, 1.0f,
                        0.5f, 0.0f,
                        0.5f, 1.0f,
                        0.0f, 1.0f
                };
            } else if (f.side == 2) {
                uv = new float[]{
                        0.5f, 0.0f,
                        1.0f, 0.0f,
                        0.5f, 1.0f,
                        1.0f, 0.0f,
                        1.0f, 1.0f,
                        0.5f, 1.0f
                };
            } else if (f.side == 3) {
                uv = new float[]{
                        0.0f, 0.0f,
                        1.0f, 0.0f,
                        0.0f, 0.5f,
                        1.0f, 0.0f,
                        1.0f, 0.5f,
                        0.0f, 0.5f
                };
            } else if (f.side == 4) {
                uv = new float[]{
                        0.0f, 0.5f,
                        1.0f, 0.5f,
                        0.0f, 1.0f,
                        1.0f, 0.5f,
                        1.0f, 1.0f,
                        0.0f, 1.0f
                };

            } else {
                uv = new float[]{
                        0.0f, 0.0f,
                        0.0f, 0.0f,
                        0.0f, 0.0f,
                        0.0f, 0.0f,
                        0.0f, 0.0f,
                        0.0f, 0.0f
                };
            }

            f.uvBuffer = Mesh.createFloatBuffer(uv, 12);
        }
    }

    @Override
    public final void onResume() {
        // Panel size is refreshed here and in resize because update builds both transforms and
        // face matrices from panelWidth and panelHeight.
        panelWidth = width();
        panelHeight = height();
        frontTransform.setScale(panelWidth, panelHeight, 1.0f);
        backTransform.setScale(panelWidth, panelHeight, 1.0f);
    }

    @Override
    public final void resize(float ratio) {
        super.resize(ratio);
        panelWidth = width();
        panelHeight = height();
        frontTransform.setScale(panelWidth, panelHeight, 1.0f);
        backTransform.setScale(panelWidth, panelHeight, 1.0f);
    }

    @Override
    public final void update(float elapsedTime) {
        super.update(elapsedTime);

        float progress = anim.getEasedProgress();
        flipProgress = progress;

        // Depth runs from -4 at progress 0 to -1 at progress 1; at 0.5 it is -1 - 0.5 × 3 = -2.5.
        frontTransform.setPosition(0, 0, -1.0f - (1.0f - progress) * 3.0f);
        backTransform.setPosition(0, -2.0f * panelHeight, -1.0f - (1.0f - progress) * 3.0f);


        int faceIdx = 0;

        // flag 12 uses the top/bottom faces, anything else the left/right faces
        if (flags == 11 || flags != 12) faceIdx = 0;
        else faceIdx = 2;

        // Only the two faces in use are rebuilt; the other pair keeps whatever matrices it last
        // had.
        for(int i = faceIdx; i < faceIdx + 2; i++) {
            Face f = faces[i];

            if (f.side == 1) {
                f.matrix.setIdentity();

                // Side 1 is scaled to half the panel width, shifted, turned by 90 × progress
                // degrees about y and shifted back; at progress 0.5 the turn is 45 degrees. Side 2
                // does the same with the angle and both shifts negated.
                f.matrix.scale(panelWidth / 2.0f, panelHeight, 1.0f);
                f.matrix.translate(panelWidth * 2.0f / 4.0f, 0, -1.0f);
                f.matrix.rotate(90.0f * progress, 0, 1, 0);
                f.matrix.translate(-panelWidth * 2.0f / 2.0f, 0, 0);

            } else if (f.side == 2) {
                f.matrix.setIdentity();

                f.matrix.scale(panelWidth / 2.0f, panelHeight, 1.0f);
                f.matrix.translate(-panelWidth * 2.0f / 4.0f, 0, -1.0f);
                f.matrix.rotate(-90.0f * progress, 0, 1, 0);
                f.matrix.translate(panelWidth * 2.0f / 2.0f, 0, 0);

            } else if (f.side == 3) {
                f.matrix.setIdentity();

                // Sides 3 and 4 repeat the scheme about the x axis, using half the panel height.
                f.matrix.scale(panelWidth, panelHeight / 2.0f, 1.0f);
                f.matrix.translate(0, -panelHeight * 2.0f / 4.0f, -1.0f);
                f.matrix.rotate(90.0f * progress, 1, 0, 0);
                f.matrix.translate(0, panelHeight * 2.0f / 2.0f, 0);

            } else if (f.side == 4) {
                f.matrix.setIdentity();

                f.matrix.scale(panelWidth, panelHeight / 2.0f, 1.0f);
                f.matrix.translate(0, panelHeight * 2.0f / 4.0f, -1.0f);
                f.matrix.rotate(-90.0f * progress, 1, 0, 0);
                f.matrix.translate(0, -panelHeight * 2.0f / 2.0f, 0);

            }
        }
    }

    @Override
    public final void prepare(float elapsedTime, int w, boolean isFullBackground, RenderParams params) {
        super.prepare(elapsedTime, w, isFullBackground, params);
    }

    @Override
    public final void draw(Scene scene) {
        if (renderer == null || shape == null) {
            return;
        }


        renderer.begin();
        renderer.bindMesh(shape);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);


        int faceIdx = 0;

        // In state 0 A is drawn first, but the else branch below also runs, so B and the A faces
        // are drawn over it in the same frame.
        if (anim.getState() == 0) {
            renderer.bindTexture(textureA);
            renderer.applyTransform(frontTransform, scene, null);
            shape.render();
        }

        // State 2 draws B alone at full frame; any other state draws B, its back copy unless
        // singleFace, and the fading A faces on top.
        if (anim.getState() == 2) {
            renderer.bindTexture(textureB);
            renderer.applyTransform(frontTransform, scene, null);
            shape.render();

        } else {
            renderer.bindTexture(textureB);
            renderer.applyTransform(frontTransform, scene, null);
            shape.render();

            if (singleFace == false) {
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                // The back copy is drawn with counter-clockwise front faces and ShadowOn set; both
                // are restored at once so the faces that follow use clockwise winding and no
                // shadow.
                GLES20.glFrontFace(GLES20.GL_CCW);
                GLES20.glUniform1i(shadowOnLoc, 1);
                renderer.applyTransform(backTransform, scene, null);
                shape.render();
                GLES20.glUniform1i(shadowOnLoc, 0);
                GLES20.glFrontFace(GLES20.GL_CW);
                GLES20.glDisable(GLES20.GL_BLEND);
            }

            renderer.bindTexture(textureA);
            // With TextureAlpha = 1 − flipProgress the A faces are opaque at progress 0, half
            // transparent at 0.5 and invisible at 1.
            GLES20.glUniform1i(useTextureAlphaLoc, 1);
            GLES20.glUniform1f(textureAlphaLoc, 1.0f - flipProgress);

            if (flags == 11 || flags != 12) faceIdx = 0;
            else faceIdx = 2;

            for(int i = faceIdx; i < faceIdx + 2; i++) {
                Face f = faces[i];
                f.draw(scene);
            }

            // UseTextureAlpha is cleared so later draws with this program are not faded.
            GLES20.glUniform1i(useTextureAlphaLoc, 0);
        }

        renderer.end();
    }

    @Override
    public final void release() {}

    /**
     * One half-panel of textureA: update rewrites its matrix, and the UV buffer built in
     * initialize chooses which half of the texture it shows.
     */
    final class Face {
        Transform   transform = new Transform();
        Matrix2     matrix    = new Matrix2();
        FloatBuffer uvBuffer;
        int         side;

        public Face(int side) {
            matrix.setIdentity();
            transform.loadIdentity();
            // transform is given this face's matrix once; update only rewrites that matrix's
            // contents each frame.
            transform.setMatrix(matrix);
            this.side = side;
        }

        final void draw(Scene scene) {
            renderer.applyTransform(transform, scene, null);

            // Binds this face's UV buffer to TextureCoord so the shared mesh samples only this
            // face's half of the texture.
            ShaderProgram.setVertexAttribute(texCoordLoc, 2, uvBuffer);

            // Blending is switched on per face so the TextureAlpha set by the caller fades it over
            // B, then switched off again.
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            shape.render();
            GLES20.glDisable(GLES20.GL_BLEND);
        }
    }
}
