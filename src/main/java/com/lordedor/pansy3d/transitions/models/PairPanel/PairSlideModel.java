/*
 * Shows two panels set at right angles, textureA facing the viewer and textureB turned 90 degrees
 * beside or above it. Both turn together by up to 90 degrees and sink back in depth around
 * mid-way. Unless singleFace is set, each panel also has a copy turned 180 degrees about x and
 * placed just below it, drawn with the shader's ShadowOn flag. initialize ties each panel
 * transform and each shadow transform to its own Matrix2. update rebuilds all four matrices from
 * the raw animation progress and a flags value of 1–4, and draw renders each panel followed by its
 * shadow.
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

public final class PairSlideModel extends TransitionModel {
    private Matrix2[] matrices = new Matrix2[2];
    /**
     * shadowMatrices drive modelTransforms, the reflected copies; matrices drive panelModels.
     */
    private Matrix2[] shadowMatrices = new Matrix2[2];
    Transform[] modelTransforms = new Transform[2];
    float[] alphas = {1.0f, 1.0f};
    /**
     * Reused by draw on every frame to index textureA and textureB by panel number.
     */
    Texture[] textures = new Texture[2];
    int   useDarknessLoc;
    int   darknessLoc;
    int   shadowOnLoc;

    @Override
    public final void initialize(int width, int height, EngineContext ctx) {
        super.initialize(width, height, ctx);

        renderer = ctx.shaderManager.getProgram(ShaderProgram.DEFAULT_VERTEX_SHADER, ShaderProgram.DEFAULT_FRAGMENT_SHADER);
        shape = ctx.meshManager.getMesh("coloredshape");

        for (int i = 0; i < 2; ++i) {
            panelModels[i].loadIdentity();
            matrices[i] = new Matrix2();
            panelModels[i].setMatrix(matrices[i]);

            modelTransforms[i] = new Transform();
            modelTransforms[i].loadIdentity();

            shadowMatrices[i] = new Matrix2();
            modelTransforms[i].setMatrix(shadowMatrices[i]);
        }

        this.useDarknessLoc = renderer.getUniformLocation("UseDarkness");
        this.darknessLoc = renderer.getUniformLocation("Darkness");
        this.shadowOnLoc = renderer.getUniformLocation("ShadowOn");
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void update(float elapsedTime) {
        final float size = 10.0f;
        float width = width() * size;
        float height = height() * size;
        float offset;
        float shade;

        super.update(elapsedTime);
        // Raw getProgress, not alpha() or the eased progress, drives every angle and offset in
        // this method.
        final float progress = anim.getProgress();

        GLES20.glEnable(GLES20.GL_DEPTH_TEST);

        // small extra rotation of the second panel only while the animation runs
        if (progress <= 0) {
            shade = 0;
        } else if (progress >= 0.99f) {
            shade = 0;
        } else {
            shade = 0.004f;
        }

        // The panel scale comes out at 5 × width() by 5 × height(): ten times the size, then
        // halved.
        width = width / 2.0f;
        height = height / 2.0f;

        float progressRotation = (-progress) * 90.0f;
        // progressRotation in radians; at progress 0.5 it is -45 degrees, about -0.785.
        float tempWidth = (float) (progressRotation / 180.0f * Math.PI);
        // offset = √2 × 10 × 0.5 + 5 ≈ 12.07.
        float offset1 = (float) Math.sqrt(2) * size * 0.5f;
        offset = offset1 + 5.0f;

        // offsetY = |sin 2θ| × 12.07 × 1.2 is 0 at progress 0 and 1 and peaks near 14.49 at 0.5.
        // The shared translate below is -4 - offsetY, so the pair is about 14.49 farther back
        // mid-way than at rest.
        float offsetY = Math.abs((float) Math.sin(tempWidth * 2.0f)) * offset * 1.2f;

        switch (this.flags) {
            case 1:
                // Flag 1: panel 0 faces the viewer at z = -5, and panel 1 is turned -90 degrees
                // about y and shifted 5 along x.
                matrices[0].setIdentity();
                matrices[0].applyScale(width, height, 1);
                matrices[0].translate(0, 0, -5);

                if (singleFace == false) {
                    // Each shadow is its panel turned 180 degrees about x and dropped by 2 ×
                    // height × 1.05.
                    shadowMatrices[0].setIdentity();
                    shadowMatrices[0].rotate(180, 1, 0, 0);
                    shadowMatrices[0].applyScale(width, height, 1);
                    shadowMatrices[0].translate(0, -height * 2.0f * 1.05f, -5);
                }

                alphas[0] = 1.0f - progress;
                matrices[1].setIdentity();
                matrices[1].applyScale(width, height, 1);
                matrices[1].rotate(-90, 0, 1, 0);
                matrices[1].translate(5, 0, 0);

                if (singleFace == false) {
                    shadowMatrices[1].setIdentity();
                    shadowMatrices[1].rotate(180, 1, 0, 0);
                    shadowMatrices[1].applyScale(width, height, 1);
                    shadowMatrices[1].rotate(-90, 0, 1, 0);
                    shadowMatrices[1].translate(5, -height * 2.0f * 1.05f, 0);
                }
                alphas[1] = progress;
                // Flags 1 and 3 negate the shared angle and the shade, so the pair turns the other
                // way from flags 2 and 4.
                progressRotation = -progressRotation;
                shade = -shade;
                break;

            case 2:
                matrices[0].setIdentity();
                matrices[0].applyScale(width, height, 1);
                matrices[0].translate(0, 0, -5);

                if (singleFace == false) {
                    shadowMatrices[0].setIdentity();
                    shadowMatrices[0].rotate(180, 1, 0, 0);
                    shadowMatrices[0].applyScale(width, height, 1);
                    shadowMatrices[0].translate(0, -height * 2.0f * 1.05f, -5);
                }

                alphas[0] = 1.0f - progress;
                matrices[1].setIdentity();
                matrices[1].applyScale(width, height, 1);
                // Flag 2 sets panel 1 on the opposite side: +90 degrees about y and -5 along x.
                matrices[1].rotate(90, 0, 1, 0);
                matrices[1].translate(-5, 0, 0);

                if (singleFace == false) {
                    shadowMatrices[1].setIdentity();
                    shadowMatrices[1].rotate(180, 1, 0, 0);
                    shadowMatrices[1].applyScale(width, height, 1);
                    shadowMatrices[1].rotate(90, 0, 1, 0);
                    shadowMatrices[1].translate(-5, -height * 2.0f * 1.05f, 0);
                }

                alphas[1] = progress;
                break;

            case 3:
                matrices[0].setIdentity();
                matrices[0].applyScale(width, height, 1);
                matrices[0].translate(0, 0, -5);

                if (singleFace == false) {
                    shadowMatrices[0].setIdentity();
                    shadowMatrices[0].rotate(180, 1, 0, 0);
                    shadowMatrices[0].applyScale(width, height, 1);
                    shadowMatrices[0].translate(0, -height * 2.0f * 1.05f, -5);
                }

                alphas[0] = 1.0f - progress;
                matrices[1].setIdentity();
                matrices[1].applyScale(width, height, 1);
                // Flags 3 and 4 turn panel 1 about x and shift it along y instead; its shadow's
                // drop is applied along z here rather than y.
                matrices[1].rotate(-90, 1, 0, 0);
                matrices[1].translate(0, -5, 0);

                if (singleFace == false) {
                    shadowMatrices[1].setIdentity();
                    shadowMatrices[1].rotate(180, 1, 0, 0);
                    shadowMatrices[1].applyScale(width, height, 1);
                    shadowMatrices[1].rotate(-90, 1, 0, 0);
                    shadowMatrices[1].translate(0, -5, height * 2.0f * 1.05f);
                }

                alphas[1] = progress;
                progressRotation = -progressRotation;
                shade = -shade;
                break;

            case 4:
                matrices[0].setIdentity();
                matrices[0].applyScale(width, height, 1);
                matrices[0].translate(0, 0, -5);

                if (singleFace == false) {
                    shadowMatrices[0].setIdentity();
                    shadowMatrices[0].rotate(180, 1, 0, 0);
                    shadowMatrices[0].applyScale(width, height, 1);
                    shadowMatrices[0].translate(0, -height * 2.0f * 1.05f, -5);
                }

                alphas[0] = 1.0f - progress;
                matrices[1].setIdentity();
                matrices[1].applyScale(width, height, 1);
                matrices[1].rotate(90, 1, 0, 0);
                matrices[1].translate(0, 5, 0);

                if (singleFace == false) {
                    shadowMatrices[1].setIdentity();
                    shadowMatrices[1].rotate(180, 1, 0, 0);
                    shadowMatrices[1].applyScale(width, height, 1);
                    shadowMatrices[1].rotate(90, 1, 0, 0);
                    shadowMatrices[1].translate(0, 5, -height * 2.0f * 1.05f);
                }

                alphas[1] = progress;
                break;
        }

        // After the per-flag layout, both panels and both shadows get the same turn (about y for
        // flags 1 and 2, about x for 3 and 4) and the same push into depth. Any other flags value
        // matches no case here or above, leaving the matrices as last built.
        if (this.flags == 1 || this.flags == 2) {
            for (int i = 0; i < 2; ++i) {
                matrices[i].rotate(progressRotation, 0, 1, 0);

                // Only panel 1 gets the shade turn, applied as two equal steps.
                if (i != 0 && shade != 0) {
                    matrices[i].rotate(shade, 0, 1, 0);
                    matrices[i].rotate(shade, 0, 1, 0);
                }

                matrices[i].translate(0, 0, -9 - offsetY + 5);
                shadowMatrices[i].rotate(progressRotation, 0, 1, 0);
                shadowMatrices[i].translate(0, 0, -9 - offsetY + 5);
            }
        } else if (this.flags == 3 || this.flags == 4) {
            for (int i = 0; i < 2; ++i) {
                matrices[i].rotate(progressRotation, 1, 0, 0);

                if (i != 0 && shade != 0) {
                    matrices[i].rotate(shade, 1, 0, 0);
                    matrices[i].rotate(shade, 1, 0, 0);
                }

                matrices[i].translate(0, 0, -9 - offsetY + 5);
                shadowMatrices[i].rotate(progressRotation, 1, 0, 0);
                shadowMatrices[i].translate(0, 0, -9 - offsetY + 5);
            }
        }
    }


    @Override
    public final void draw(Scene scene) {
        if (renderer == null || shape == null) {
            return;
        }

        renderer.begin();
        renderer.bindMesh(shape);

        // TextureAlpha is set to 1 once, for every pass below.
        GLES20.glUniform1f(textureAlphaLoc, 1.0f);

        float alpha = alpha();
        // Linear filtering at alpha 0 or 1, nearest sampling while the transition runs.
        int filter = (alpha == 0.0f || alpha == 1.0f) ? GLES20.GL_LINEAR : GLES20.GL_NEAREST;

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, filter);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, filter);

        textures[0] = textureA;
        textures[1] = textureB;

        // Panel 0 and its shadow are drawn before panel 1 and its shadow; blending is enabled on
        // each pass because the shadow step turns it off.
        for (int i = 0; i < 2; i++) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            renderer.bindTexture(textures[i]);
            renderer.applyTransform(panelModels[i], scene, null);
            shape.render();

            if (singleFace == false) {
                // The shadow copy uses counter-clockwise front faces with ShadowOn set; both are
                // restored before the next panel.
                GLES20.glFrontFace(GLES20.GL_CCW);
                GLES20.glUniform1i(shadowOnLoc, 1);
                renderer.applyTransform(modelTransforms[i], scene, null);
                shape.render();
                GLES20.glUniform1i(shadowOnLoc, 0);
                GLES20.glFrontFace(GLES20.GL_CW);
                GLES20.glDisable(GLES20.GL_BLEND);
            }
        }

        renderer.end();
    }

    @Override
    public final void release() {
        // Frees both textures and rewinds the animation whatever the flags.
        releaseTextures();
        anim.reset();
    }
}
