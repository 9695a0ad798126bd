/*
 * Cross-fades the from-texture into the to-texture by drawing two full-screen quads with alpha
 * blending, the first at alpha 1 - progress and the second at alpha progress. initialize fetches
 * the texture-alpha shader, the "solidshape" mesh and two uniform locations, and it places both
 * quads at z = -1. updateSize and advance set each quad's scale to the model's width and height.
 * updateProgress derives progress, and also smoothProgress when flag bit 0x4000000 is set; in
 * modes 9 and 10 of the low flag byte it then rescales the quads so one zooms while the other
 * settles. draw reads those fields and needs initialize to have run.
 */
package com.lordedor.pansy3d.transitions.models.Etc;

import android.opengl.GLES20;
import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.model.BaseModel;
import com.lordedor.pansy3d.engine.model.Transform;
import com.lordedor.pansy3d.engine.resourcemanager.Mesh;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.engine.scene.Scene;
import com.lordedor.pansy3d.engine.smooth.Easing;

public final class AlphaCrossfadeTransition extends BaseModel {

    /**
     * Index 0 holds the outgoing from-texture and index 1 the incoming to-texture, matching the
     * order of the textures array in draw.
     */
    protected Transform[] quads = new Transform[2];
    protected ShaderProgram program = null;
    protected Mesh shape = null;
    Texture[] textures = new Texture[2];

    int useTextureAlphaUniform;
    /**
     * progress is the base class's currentProgress. smoothProgress equals progress unless bit
     * 0x4000000 reshapes it, and only the scale of quads[1] in modes 9 and 10 reads it.
     */
    float progress, smoothProgress;
    float scaleX, scaleY;

    @Override
    public final void initialize(final int width, final int height,
            final EngineContext context) {
        super.initialize(width, height, context);

        program = context.shaderManager.getProgram(ShaderProgram.TEXTURE_ALPHA_VERTEX,
                ShaderProgram.TEXTURE_ALPHA_FRAGMENT);
        shape = context.meshManager.getMesh("solidshape");

        // quad
        for (int i = 0; i < quads.length; ++i) {
            quads[i] = new Transform();
            // Both quads sit at the same depth. Depth testing is off while they draw, so the
            // to-quad lands on top only because it is drawn second.
            quads[i].setPosition(0f, 0f, -1f);
        }

        // alphaLocation is inherited. draw writes each quad's alpha through it.
        alphaLocation = program.getUniformLocation("TextureAlpha");
        useTextureAlphaUniform = program.getUniformLocation("UseTextureAlpha");
    }

    @Override
    public final void updateSize() {
        scaleX = getWidth();
        scaleY = getHeight();

        for (int i = 0; i < quads.length; ++i) {
            quads[i].setScale(scaleX, scaleY, 1f);
        }
    }

    @Override
    public final void advance(final float elapsed) {
        super.advance(elapsed);

        // Reading the size every frame keeps the quads full-screen after a resize, but it also
        // overwrites any zoom scale that updateProgress last set.
        scaleX = getWidth();
        scaleY = getHeight();

        for (int i = 0; i < quads.length; ++i) {
            quads[i].setScale(scaleX, scaleY, 1f);
        }
    }

    @Override
    public final void draw(Scene scene) {
        if (program == null || shape == null)
            return;

        program.begin();
        program.bindMesh(shape);

        // Bind textures
        textures[0] = this.fromTexture;
        textures[1] = this.toTexture;

        // Disable depth test
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);

        // Enable blending
        GLES20.glEnable(GLES20.GL_BLEND);
        // Each fragment is mixed with the framebuffer in proportion to its own alpha. Drawing from
        // at 1-p and then to at p therefore gives the crossfade.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,
                GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // Begin from texture
        GLES20.glUniform1i(useTextureAlphaUniform, 1);
        // For example, progress 0.25 draws the from-quad at alpha 0.75 and then the to-quad at
        // alpha 0.25.
        GLES20.glUniform1f(alphaLocation, 1.0f - progress);
        program.bindTexture(textures[0]);
        program.applyTransform(quads[0], scene, null);
        shape.draw();

        // End to texture
        GLES20.glUniform1f(alphaLocation, progress);
        program.bindTexture(textures[1]);
        program.applyTransform(quads[1], scene, null);
        shape.draw();

        // Unbind
        GLES20.glUniform1i(useTextureAlphaUniform, 0);
        GLES20.glDisable(GLES20.GL_BLEND);

        // Re-enable depth test
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);

        program.end();
    }

    @Override
    public final void updateProgress(float p) {
        super.updateProgress(p);

        progress = this.currentProgress();
        smoothProgress = progress;

        // Bit 0x4000000 splits the range at 0.7. The first part is stretched to 0..1 by 1.42857
        // (1/0.7) and the rest by 3.3333 (1/0.3).
        if ((flags & 0x4000000) == 0x4000000) {
            float pp = progress;
            if (pp > 0.7f) {
                pp = (pp - 0.7f) * 3.333333f;
            } else {
                pp = pp * 1.428570f;
            }
            // Up to 0.7, smoothProgress is the stretched value, so it already reaches 1 at
            // progress 0.7; for example, progress 0.35 gives 0.5.
            if (progress <= 0.7f) {
                Easing.apply(pp);
                smoothProgress = pp;
            } else {
                // Past 0.7, pp drives a bounce: the first quarter rises 1.0→1.1, the middle half
                // falls 1.1→0.9 and the last quarter climbs back to 1.0. For example, progress
                // 0.85 gives pp 0.5, part 2, fraction 0.5 and smoothProgress 1.0.
                int part = 0;
                float fraction = 0.0f;

                if (pp > 0.75f) {
                    fraction = (pp - 0.75f) * 4.0f;
                    part = 3;
                } else if (pp > 0.25f) {
                    fraction = (pp - 0.25f) * 2.0f;
                    part = 2;
                } else {
                    fraction = pp * 4.0f;
                    part = 1;
                }

                if (part == 3) {
                    smoothProgress = 0.9f + fraction * 0.1f;
                } else if (part == 2) {
                    smoothProgress = 1.1f - fraction * 0.2f;
                } else if (part == 1) {
                    smoothProgress = 1.0f + fraction * 0.1f;
                }

            }
        }

        // Scaling mode is taken from the low byte of the flags
        switch (flags & 0xff) {
            // Mode 9: the from-quad zooms from 1x to 2x the screen while the to-quad grows from
            // half size to full. With the bounce it peaks at 1.05x (smoothProgress 1.1).
            case 9:
                quads[0].setScale(
                        scaleX * (1.0f + progress),
                        scaleY * (1.0f + progress),
                        1f);
                quads[1].setScale(
                        scaleX * (0.5f + smoothProgress * 0.5f),
                        scaleY * (0.5f + smoothProgress * 0.5f),
                        1f);
                break;

            // Mode 10: the from-quad shrinks from full size to nothing while the to-quad shrinks
            // from 2x to 1x. With the bounce it dips to 0.9x at smoothProgress 1.1.
            case 10:
                quads[0].setScale(
                        scaleX * (1.0f - progress),
                        scaleY * (1.0f - progress),
                        1f);
                quads[1].setScale(
                        scaleX * (1.0f - smoothProgress + 1.0f),
                        scaleY * (1.0f - smoothProgress + 1.0f),
                        1f);
                break;
        }
    }

    @Override
    public final void dispose() {
        // Frees the GL buffers and stops the inherited timeline.
        releaseBuffers();
        timeline.stop();
    }

}
