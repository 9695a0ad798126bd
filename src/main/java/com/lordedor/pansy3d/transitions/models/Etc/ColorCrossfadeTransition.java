/*
 * Fades between two textures in two passes over one full-screen quad. The first texture goes
 * through the color program, then the second through the texture-alpha program with blending, its
 * alpha following the timeline value. setDirection picks the order. Without burst, direction is 0:
 * from is drawn first and to fades in at alpha p. With burst, direction is 1: to is drawn first
 * and from fades out at 1-p with UseColor on. initialize fetches both programs, the mesh and the
 * uniform locations, and updateSize and advance keep the quad at the model's size.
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

public final class ColorCrossfadeTransition extends BaseModel {

    /**
     * One transform serves both passes, because both textures fill the same full-screen rectangle.
     */
    protected Transform quad = new Transform();
    protected ShaderProgram program = null, overlayProgram = null;
    protected Mesh shape = null;
 
    float scaleX, scaleY;
    /**
     * draw reads this to swap the textures and to pick the alpha formula.
     */
    int direction;
    boolean finished = false;
    Texture[] textures = new Texture[2];

    /**
     * The first two locations belong to program and the third to overlayProgram. Uniform locations
     * are per program, so UseColor is looked up in each one.
     */
    int useTextureAlphaUniform;
    int useColorUniform;
    int overlayUseColorUniform;

    @Override
    public final void initialize(final int width, final int height,
            final EngineContext context) {
        super.initialize(width, height, context);

        program = context.shaderManager.getProgram(ShaderProgram.TEXTURE_ALPHA_VERTEX,
                ShaderProgram.TEXTURE_ALPHA_FRAGMENT);
        overlayProgram = context.shaderManager.getProgram(ShaderProgram.COLOR_VERTEX,
                ShaderProgram.COLOR_FRAGMENT);
        shape = context.meshManager.getMesh("solidshape");

        // quad
        quad.setPosition(0f, 0f, -1f);

        useTextureAlphaUniform = program.getUniformLocation("UseTextureAlpha");
        alphaLocation = program.getUniformLocation("TextureAlpha");
        useColorUniform = program.getUniformLocation("UseColor");
        overlayUseColorUniform = overlayProgram.getUniformLocation("UseColor");
    }

    @Override
    public final void updateSize() {
        scaleX = getWidth();
        scaleY = getHeight();

        quad.setScale(scaleX, scaleY, 1f);
    }

    @Override
    public final void advance(final float elapsed) {
        super.advance(elapsed);

        scaleX = getWidth();
        scaleY = getHeight();

        quad.setScale(scaleX, scaleY, 1f);
    }

    @Override
    public final void setDirection(float time, int flags,
            boolean burst, final RenderParams params) {
        super.setDirection(time, flags, burst, params);

        // The order is chosen once per run: burst gives 1 and anything else gives 0.
        finished = false;
        if (burst) {
            direction = 1;
        } else {
            direction = 0;
        }
    }

    @Override
    public final void draw(Scene scene) {
        if (overlayProgram == null || program == null || shape == null)
            return;

        // p comes straight from the timeline value; updateProgress here only forwards to the base
        // class.
        float p = timeline.getValue();

        GLES20.glDisable(GLES20.GL_DEPTH_TEST);

        overlayProgram.begin();
        overlayProgram.bindMesh(shape);       

        // Bind textures
        if (direction == 0) {
            textures[0] = this.fromTexture;
            textures[1] = this.toTexture;
        } else {
            textures[0] = this.toTexture;
            textures[1] = this.fromTexture;
        }

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,
                GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // For direction 0, the overlay's UseColor is on only while p is strictly between 0 and 1.
        // At rest, and always for direction 1, the first texture draws with UseColor off.
        if (direction == 0) {
            GLES20.glUniform1i(overlayUseColorUniform, 1);
            if (p == 1.0f || p == 0.0f) {
                GLES20.glUniform1i(overlayUseColorUniform, 0);
            } else {
                GLES20.glUniform1i(overlayUseColorUniform, 1);
            }
        } else if (direction == 1) {
            GLES20.glUniform1i(overlayUseColorUniform, 0);
        }

        overlayProgram.bindTexture(textures[0]);
        overlayProgram.applyTransform(quad, scene, null);
        shape.draw();

        // Clears the flag so that a later use of overlayProgram starts with UseColor off.
        GLES20.glUniform1i(overlayUseColorUniform, 0);

        program.end();

        program.begin();
        program.bindMesh(shape);
        // UseColor is off for direction 0; the else branch turns it back on for direction 1.
        GLES20.glUniform1i(useColorUniform, 0);

        if (direction == 0) {
            // Fade in the to-texture
            GLES20.glUniform1i(useTextureAlphaUniform, 1);
            // For example, at p 0.3 the to-texture draws at alpha 0.3 over from. For direction 1
            // at the same p, from draws at alpha 0.7 over to.
            GLES20.glUniform1f(alphaLocation, p);
        } else {
            // Fade out the from-texture
            GLES20.glUniform1i(useColorUniform, 1);
            GLES20.glUniform1i(useTextureAlphaUniform, 1);
            GLES20.glUniform1f(alphaLocation, 1.0f - p);
        }

        program.applyTransform(quad, scene, null);

        GLES20.glTexParameterf
                (GLES20.GL_TEXTURE_2D,
                        GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        program.bindTexture(textures[1]);
        shape.draw();

        // Disable blending
        GLES20.glDisable(GLES20.GL_BLEND);

        program.end();
    }

    @Override
    public final void updateProgress(float p) {
        // Only forwards to the base class; draw reads the timeline itself.
        super.updateProgress(p);
    }

    @Override
    public final void dispose() {
        // Marks the run as over, frees the GL buffers and stops the timeline.
        finished = true;
        releaseBuffers();
        timeline.stop();
    }

}
