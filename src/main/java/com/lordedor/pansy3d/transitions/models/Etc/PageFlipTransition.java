/*
 * Turns two page quads, one showing the source texture and one the destination. setup hands each
 * page in pages a new Matrix2 from frontMatrices, animate rewrites those same matrix objects from
 * the timer's progress, and draw renders both pages. animate splits progress into halves: the
 * first tilts and swings the pages back, and the second flips them 180 degrees about the x axis
 * while undoing the tilt and swing. Mode 2 mirrors mode 1 by swapping the signs of the x pivots
 * and y rotations, and in other modes animate changes no matrix. Depth testing is off, so draw
 * picks the page order from pageAngle.
 */
package com.lordedor.pansy3d.transitions.models.Etc;

import android.opengl.GLES20;

import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.common.Matrix2;
import com.lordedor.pansy3d.engine.model.Transform;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.engine.scene.Scene;
import com.lordedor.pansy3d.engine.smooth.Easing;
import com.lordedor.pansy3d.transitions.models.TransitionModel;

public final class PageFlipTransition extends TransitionModel {
    /**
     * Index 0 belongs to the page drawn with fromTexture, and index 1 to the page drawn with
     * toTexture.
     */
    private Matrix2[] frontMatrices = new Matrix2[2];
    private Matrix2[] backMatrices = new Matrix2[2];
    Transform[] pageModels = new Transform[2];
    /**
     * Flip angle from the second half of animate, and 0 during the first half. draw compares its
     * size with 70.
     */
    float pageAngle = 0.0f;
    Texture[] pageTextures = new Texture[2];

    @Override
    public final void setup(int width, int height, EngineContext context) {
        super.setup(width, height, context);

        this.mainProgram = context.programs.load(ShaderProgram.VERTEX_SHADER, ShaderProgram.FRAGMENT_SHADER);
        this.solidShape = context.meshes.get("solidshape");

        for (int i = 0; i < 2; i++) {
            this.pages[i].reset();
            this.frontMatrices[i] = new Matrix2();
            // animate never touches pages directly; it mutates this same matrix object.
            this.pages[i].setMatrix(this.frontMatrices[i]);
            this.pageModels[i] = new Transform();
            this.pageModels[i].reset();
            this.backMatrices[i] = new Matrix2();
            this.pageModels[i].setMatrix(this.backMatrices[i]);
        }
    }

    @Override
    public final void resize() {
    }

    @Override
    public final void animate(float tension) {
        // Multiplying by 10 and halving gives five times the surface width and height.
        float w = (((float) getWidth()) * 10.0f) / 2.0f;
        float h = (((float) getHeight()) * 10.0f) / 2.0f;
        super.animate(tension);
        float progress = this.timer.getProgress();
        // Progress 0.3 gives step 0, and 0.8 gives step 1. The clamp keeps progress 1.0 at step 1.
        int step = (int) (2.0f * progress);

        if (step > 1) {
            step = 1;
        }

        // Each half is rescaled so ease gets an input from 0 to 1. 0.8 becomes 0.3, and ease
        // receives 0.6. 0.5 stays 0.5, giving 1.0. 1.0 becomes 0.5, also giving 1.0.
        if (progress > 0.5f) {
            progress -= ((float) step) * 0.5f;
        }

        float t = Easing.ease(2.0f * progress);
        // -180 * t, so t = 0.5 gives -90.
        float initialAngle = ((-t) * 90.0f) * 2.0f;

        switch (this.mode) {
            case 1:
                switch (step) {
                    case 0:
                        // A pageAngle of 0 keeps the source page drawn last, in front, for the
                        // whole first half.
                        this.pageAngle = 0.0f;
                        // Reset to identity before scaling, so each frame's matrix depends only on
                        // the current size and t.
                        this.frontMatrices[0].identity();
                        this.frontMatrices[0].scale(w, h, 1.0f);
                        this.frontMatrices[1].identity();
                        this.frontMatrices[1].scale(w, h, 1.0f);
                        // g lags t: it stays 0 until t passes 0.25 and reaches 0.75 at t = 1.
                        float g = delayedProgress(t);

                        // The translate, rotate and translate-back sequence turns the page about a
                        // line through x = 5 instead of the origin.
                        this.frontMatrices[0].translate(5.0f, 0.0f, 0.0f);
                        this.frontMatrices[0].rotate(g * -55.0f, 1, 0, 0);
                        this.frontMatrices[0].translate(-5.0f, 0.0f, 0.0f);

                        this.frontMatrices[1].translate(5.0f, 0.0f, 0.0f);
                        // The extra 180 degrees about x turns page 1 to face the other way from
                        // page 0.
                        this.frontMatrices[1].rotate(180.0f + (g * -55.0f), 1, 0, 0);
                        this.frontMatrices[1].translate(-5.0f, 0.0f, 0.0f);

                        this.frontMatrices[1].translate(5.0f, 0.0f, 0.0f);
                        // A negative angle about the negated y axis equals a positive angle about
                        // +y, so both pages swing by 55t in the same direction.
                        this.frontMatrices[1].rotate(-55.0f * t, 0, -1, 0);
                        // Besides returning from the pivot, this pushes the page to z = -9 and
                        // shifts the two pages vertically by t / 5 in opposite directions.
                        this.frontMatrices[1].translate(-5.0f, 0.0f - (t / 5.0f), -9.0f);

                        this.frontMatrices[0].translate(5.0f, 0.0f, 0.0f);
                        this.frontMatrices[0].rotate(t * 55.0f, 0, 1, 0);
                        this.frontMatrices[0].translate(-5.0f, 0.0f + (t / 5.0f), -9.0f);
                        return;
                    case 1:
                        this.frontMatrices[0].identity();
                        this.frontMatrices[0].scale(w, h, 1.0f);
                        this.frontMatrices[1].identity();
                        this.frontMatrices[1].scale(w, h, 1.0f);

                        this.frontMatrices[0].translate(5.0f, 0.0f, 0.0f);
                        // The tilt (0.75 - 0.75t) * -55 starts at -41.25 degrees, which is where
                        // step 0 ends with g = 0.75, and it reaches 0 at t = 1.
                        this.frontMatrices[0].rotate((0.75f - ((t / 4.0f) * 3.0f)) * -55.0f, 1, 0, 0);
                        this.frontMatrices[0].translate(-5.0f, 0.0f, 0.0f);

                        this.frontMatrices[1].translate(5.0f, 0.0f, 0.0f);
                        this.frontMatrices[1].rotate((0.75f - ((t / 4.0f) * 3.0f)) * -55.0f, 1, 0, 0);
                        this.frontMatrices[1].translate(-5.0f, 0.0f, 0.0f);

                        // Page turn about the center
                        this.frontMatrices[0].translate(0.0f, 0.0f, 0.0f);
                        // Page 0 flips from 0 to -180 degrees across this half.
                        this.frontMatrices[0].rotate(initialAngle, 1, 0, 0);
                        this.frontMatrices[0].translate(0.0f, 0.0f, 0.0f);

                        this.frontMatrices[1].translate(0.0f, 0.0f, 0.0f);
                        this.frontMatrices[1].rotate(180.0f + initialAngle, 1, 0, 0);
                        this.frontMatrices[1].translate(0.0f, 0.0f, 0.0f);

                        this.frontMatrices[0].translate(5.0f, 0.0f, 0.0f);
                        // The swing 55(1 - t) starts at the 55 degrees step 0 ended on. The
                        // vertical shift 0.2 - t / 5 likewise starts at 0.2. Both fall to 0 at t =
                        // 1.
                        this.frontMatrices[0].rotate(55.0f * (1.0f - t), 0, 1, 0);
                        this.frontMatrices[0].translate(-5.0f, 0.0f + (0.2f - (t / 5.0f)), -9.0f);

                        this.frontMatrices[1].translate(5.0f, 0.0f, 0.0f);
                        this.frontMatrices[1].rotate((1.0f - t) * -55.0f, 0, -1, 0);
                        this.frontMatrices[1].translate(-5.0f, 0.0f - (0.2f - (t / 5.0f)), -9.0f);

                        // Stored for draw, which uses it to decide which page is drawn in front.
                        this.pageAngle = initialAngle;
                        return;
                    default:
                        return;
                }
            // Same as mode 1 but mirrored: pivots at x = -5 and the y-axis angles negated.
            case 2:
                switch (step) {
                    case 0:
                        this.pageAngle = 0.0f;
                        this.frontMatrices[0].identity();
                        this.frontMatrices[0].scale(w, h, 1.0f);
                        this.frontMatrices[1].identity();
                        this.frontMatrices[1].scale(w, h, 1.0f);
                        float g = delayedProgress(t);

                        this.frontMatrices[1].translate(5.0f, 0.0f, 0.0f);
                        this.frontMatrices[1].rotate(180.0f + (g * -55.0f), 1, 0, 0);
                        this.frontMatrices[1].translate(-5.0f, 0.0f, 0.0f);

                        this.frontMatrices[0].translate(5.0f, 0.0f, 0.0f);
                        this.frontMatrices[0].rotate(g * -55.0f, 1, 0, 0);
                        this.frontMatrices[0].translate(-5.0f, 0.0f, 0.0f);

                        // Pivot on the left edge, so the pages swing the opposite way to mode 1.
                        this.frontMatrices[1].translate(-5.0f, 0.0f, 0.0f);
                        this.frontMatrices[1].rotate(55.0f * t, 0, -1, 0);
                        this.frontMatrices[1].translate(5.0f, 0.0f - (t / 5.0f), -9.0f);

                        this.frontMatrices[0].translate(-5.0f, 0.0f, 0.0f);
                        this.frontMatrices[0].rotate(t * -55.0f, 0, 1, 0);
                        this.frontMatrices[0].translate(5.0f, 0.0f + (t / 5.0f), -9.0f);
                        return;
                    case 1:
                        this.frontMatrices[0].identity();
                        this.frontMatrices[0].scale(w, h, 1.0f);
                        this.frontMatrices[1].identity();
                        this.frontMatrices[1].scale(w, h, 1.0f);

                        this.frontMatrices[0].translate(5.0f, 0.0f, 0.0f);
                        this.frontMatrices[0].rotate((0.75f - ((t / 4.0f) * 3.0f)) * -55.0f, 1, 0, 0);
                        this.frontMatrices[0].translate(-5.0f, 0.0f, 0.0f);

                        this.frontMatrices[1].translate(5.0f, 0.0f, 0.0f);
                        this.frontMatrices[1].rotate((0.75f - ((t / 4.0f) * 3.0f)) * -55.0f, 1, 0, 0);
                        this.frontMatrices[1].translate(-5.0f, 0.0f, 0.0f);

                        // Page turn about the center
                        this.frontMatrices[0].translate(0.0f, 0.0f, 0.0f);
                        this.frontMatrices[0].rotate(initialAngle, 1, 0, 0);
                        this.frontMatrices[0].translate(0.0f, 0.0f, 0.0f);

                        this.frontMatrices[1].translate(0.0f, 0.0f, 0.0f);
                        this.frontMatrices[1].rotate(180.0f + initialAngle, 1, 0, 0);
                        this.frontMatrices[1].translate(0.0f, 0.0f, 0.0f);

                        this.frontMatrices[0].translate(-5.0f, 0.0f, 0.0f);
                        // Mirror of mode 1's return swing, going from -55 degrees back to 0.
                        this.frontMatrices[0].rotate(-55.0f * (1.0f - t), 0, 1, 0);
                        this.frontMatrices[0].translate(5.0f, 0.0f + (0.2f - (t / 5.0f)), -9.0f);

                        this.frontMatrices[1].translate(-5.0f, 0.0f, 0.0f);
                        this.frontMatrices[1].rotate((1.0f - t) * 55.0f, 0, -1, 0);
                        this.frontMatrices[1].translate(5.0f, 0.0f - (0.2f - (t / 5.0f)), -9.0f);

                        this.pageAngle = initialAngle;
                        return;
                    default:
                        return;
                }
            // Other modes leave the matrices as the last call or setup left them.
            default:
                return;
        }
    }

    @Override
    public final void draw(Scene scene) {
        if (this.mainProgram != null && this.solidShape != null) {
            this.mainProgram.use();
            this.mainProgram.bind(this.solidShape);
            // With depth testing disabled, whichever page is drawn second covers the first.
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

            // Refreshed every frame so the current fromTexture and toTexture are used.
            this.pageTextures[0] = this.fromTexture;
            this.pageTextures[1] = this.toTexture;
            // Draw order depends on how far the page has turned
            if (Math.abs(this.pageAngle) > 70.0f) {
                // Past 70 degrees (for example -90 at t = 0.5) the destination page is drawn
                // second and shows in front.
                this.mainProgram.bind(this.pageTextures[0]);
                this.mainProgram.draw(this.pages[0], scene, null);
                this.solidShape.draw();

                this.mainProgram.bind(this.pageTextures[1]);
                this.mainProgram.draw(this.pages[1], scene, null);
                this.solidShape.draw();
            } else {
                // Up to 70 degrees, which includes the whole first half where pageAngle is 0, the
                // source page is drawn second and stays in front.
                this.mainProgram.bind(this.pageTextures[1]);
                this.mainProgram.draw(this.pages[1], scene, null);
                this.solidShape.draw();

                this.mainProgram.bind(this.pageTextures[0]);
                this.mainProgram.draw(this.pages[0], scene, null);
                this.solidShape.draw();
            }

            this.mainProgram.unuse();
        }
    }

    @Override
    public final void reset() {
        releaseResources();
        this.timer.reset();
    }

    /**
     * Returns progress minus 0.25, or 0 up to 0.25. So 0.2 gives 0, 0.6 gives 0.35, and 1.0 gives
     * 0.75.
     */
    private static float delayedProgress(float progress) {
        return 0.25f < progress ? progress - 0.25f : 0.0f;
    }
}
