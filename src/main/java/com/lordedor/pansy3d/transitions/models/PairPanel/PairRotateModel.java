/*
 * Rotates the outgoing panel (textureA) away while the incoming panel (textureB) waits behind it
 * at a fixed depth. update takes a direction from the low byte of flags and rebuilds both panel
 * matrices from alpha(). draw paints B and then A with depth testing off, so A covers B wherever
 * they overlap. Directions 1 and 2 turn about the y axis in opposite senses; 3 and 4 do the same
 * about the x axis.
 */
package com.lordedor.pansy3d.transitions.models.PairPanel;

import android.opengl.GLES20;

import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.common.Matrix2;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.engine.scene.Scene;
import com.lordedor.pansy3d.transitions.models.TransitionModel;

public final class PairRotateModel extends TransitionModel {
    /**
     * Each panel transform is handed one of these matrices in initialize, and update rewrites them
     * every frame.
     */
    private Matrix2[] matrices = new Matrix2[2];
    float[] alphas = {1.0f, 1.0f};
    int   useTextureAlphaLoc;
    int   useDarknessLoc;
    int   darknessLoc;

    @Override
    public final void initialize(int width, int height, EngineContext ctx) {
        super.initialize(width, height, ctx);

        // After super.initialize, renderer and shape are set to the normal-lit shader and the
        // "solidhasnormalshape" mesh.
        renderer = ctx.shaderManager.getProgram(ShaderProgram.NORMAL_VERTEX_SHADER, ShaderProgram.NORMAL_FRAGMENT_SHADER);
        shape = ctx.meshManager.getMesh("solidhasnormalshape");

        for (int i = 0; i < 2; ++i) {
            panelModels[i].loadIdentity();
            matrices[i] = new Matrix2();
            panelModels[i].setMatrix(matrices[i]);
        }

        this.useTextureAlphaLoc = renderer.getUniformLocation("UseTextureAlpha");
        this.useDarknessLoc = renderer.getUniformLocation("UseDarkness");
        this.darknessLoc = renderer.getUniformLocation("Darkness");
        this.textureAlphaLoc = renderer.getUniformLocation("TextureAlpha");
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void update(float elapsedTime) {
        float delta;
        // Sizes are ten times width() and height(); after halving below, the panels are scaled to
        // 5 × width() by 5 × height().
        final float size = 10.0f;
        float width = width() * size;
        float height = height() * size;

        super.update(elapsedTime);
        // Only the low byte of flags picks the direction, so higher flag bits do not change the
        // geometry.
        int type = flags & 0xff;

        // delta is the scaled extent along the moving axis: with width() = 1, delta = 10 and the
        // shifts below are 5. Types outside 1–4 get 0 and match no case in the second switch, so
        // the matrices keep their previous values.
        switch (type) {
            case 1:
            case 2:
                delta = width() * size;
                break;

            case 3:
            case 4:
                delta = height() * size;
                break;

            default:
                delta = 0;
        }

        final float progress = alpha();

        GLES20.glEnable(GLES20.GL_DEPTH_TEST);

        // The angle runs from 0 to -90 degrees; at progress 0.5 it is -45.
        float progressRotation = (-progress) * 90.0f;

        width = width / 2.0f;
        height = height / 2.0f;

        switch (type) {
            case 1:
                // Panel 0 is shifted by delta / 2, rotated, then shifted back and to z = -9, which
                // puts its pivot delta / 2 from its center. Panel 1 stays flat at z = -9, and its
                // alpha rises as panel 0's falls.
                matrices[0].setIdentity();
                matrices[0].applyScale(width, height, 1);
                matrices[0].translate(delta * 0.5f, 0, 0);
                this.alphas[0] = 1.0f - progress;
                matrices[1].setIdentity();
                matrices[1].applyScale(width, height, 1);
                matrices[1].translate(0, 0, -9);
                this.alphas[1] = progress;
                matrices[0].rotate(progressRotation, 0, 1, 0);
                matrices[0].translate(-delta * 0.5f, 0, -9);
                break;

            // Type 2 mirrors type 1 with the shifts and angle negated; types 3 and 4 repeat the
            // pattern along y and about the x axis.
            case 2:
                matrices[0].setIdentity();
                matrices[0].applyScale(width, height, 1);
                matrices[0].translate(-delta * 0.5f, 0, 0);
                this.alphas[0] = 1.0f - progress;
                matrices[1].setIdentity();
                matrices[1].applyScale(width, height, 1);
                matrices[1].translate(0, 0, -9);
                this.alphas[1] = progress;
                matrices[0].rotate(-progressRotation, 0, 1, 0);
                matrices[0].translate(delta * 0.5f, 0, -9);
                break;

            case 3:
                matrices[0].setIdentity();
                matrices[0].applyScale(width, height, 1);
                matrices[0].translate(0, -delta * 0.5f, 0);
                this.alphas[0] = 1.0f - progress;
                matrices[1].setIdentity();
                matrices[1].applyScale(width, height, 1);
                matrices[1].translate(0, 0, -9);
                this.alphas[1] = progress;
                matrices[0].rotate(progressRotation, 1, 0, 0);
                matrices[0].translate(0, delta * 0.5f, -9);
                break;

            case 4:
                matrices[0].setIdentity();
                matrices[0].applyScale(width, height, 1);
                matrices[0].translate(0, delta * 0.5f, 0);
                this.alphas[0] = 1.0f - progress;
                matrices[1].setIdentity();
                matrices[1].applyScale(width, height, 1);
                matrices[1].translate(0, 0, -9);
                this.alphas[1] = progress;
                matrices[0].rotate(-progressRotation, 1, 0, 0);
                matrices[0].translate(0, -delta * 0.5f, -9);
                break;
        }
    }

    @Override
    public final void draw(Scene scene) {
        if (renderer == null || shape == null) {
            return;
        }

        renderer.begin();
        renderer.bindMesh(shape);

        float alpha = alpha();
        // Textures are filtered linearly only while the transition rests at alpha 0 or 1, and with
        // nearest sampling while it moves.
        float filter = (alpha == 0.0f || alpha == 1.0f) ? GLES20.GL_LINEAR : GLES20.GL_NEAREST;
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, filter);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, filter);

        Texture[] textures = new Texture[2];
        textures[0] = textureA;
        textures[1] = textureB;

        // update enables depth testing, but draw turns it off here, so draw order decides
        // visibility: B is drawn first and A last, on top.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);

        renderer.bindTexture(textures[1]);
        renderer.applyTransform(panelModels[1], scene, null);
        shape.render();

        renderer.bindTexture(textures[0]);
        renderer.applyTransform(panelModels[0], scene, null);
        shape.render();

        renderer.end();
    }

    @Override
    public final void release() {
        // Frees both textures and rewinds the animation whatever the flags.
        releaseTextures();
        anim.reset();
    }
}
