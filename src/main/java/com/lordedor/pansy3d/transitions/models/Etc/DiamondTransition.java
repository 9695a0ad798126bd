/*
 * Draws a diamond transition in two passes. The first pass draws the first image on a full-view
 * quad through the mask program. The second pass draws the second image on a diamond mesh through
 * the shape-wipe program and alpha-blends it on top. setRenderState fixes the Flag value sent to
 * the shader, and draw passes the timeline progress as AniRatio every frame. initialize must run
 * first to set the programs, meshes, transform and uniform locations, and updateSize and advance
 * keep the transform scaled to the view.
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

public final class DiamondTransition extends BaseModel {
    protected ShaderProgram mainProgram = null;
    protected ShaderProgram maskProgram = null;

    protected Texture resourceBuffer = null;
    protected Mesh diamondShape = null;
    protected Mesh quadShape = null;
    protected Transform transform;
    EngineContext engine;

    float alpha = 1f;
    float scaleX, scaleY;

    int aniRatioLocation;
    int samplerLocation;
    int sampler2Location;
    int flagLocation;

    /**
     * Sent as the Flag uniform. setRenderState sets it to 10; it is 0 until then.
     */
    int shapeType;

    @Override
    public final void initialize(int screenWidth, int screenHeight, EngineContext context) {

        // Initialize the model.
        super.initialize(screenWidth, screenHeight, context);
        // Context from initialize, kept for the life of the model.
        this.engine = context;

        // Create the main program and get its parameter locations.
        mainProgram = context.shaderManager.getProgram(ShaderProgram.SHAPE_WIPE_VERTEX_SHADER, ShaderProgram.SHAPE_WIPE_FRAGMENT_SHADER);

        // maskProgram shader
        maskProgram = context.shaderManager.getProgram(ShaderProgram.MASK_VERTEX_SHADER, ShaderProgram.MASK_FRAGMENT_SHADER);

        // Diamond shape
        diamondShape = context.meshManager.getMesh("diamond");
        // quad Rect shape
        quadShape = context.meshManager.getMesh("quadshape");

        // Create
        transform = new Transform();

        // The quad and the diamond share this transform, one unit along negative z.
        transform.setPosition(0, 0, -1.0f);

        // Looked up once so draw can set uniforms directly each frame.
        alphaLocation = mainProgram.getUniformLocation("TextureAlpha");
        flagLocation = mainProgram.getUniformLocation("Flag");
        aniRatioLocation = mainProgram.getUniformLocation("AniRatio");
        samplerLocation = mainProgram.getUniformLocation("Sampler");
        sampler2Location = mainProgram.getUniformLocation("Sampler2");

    }

    @Override
    public final void updateSize() {

        scaleX = (float) (getViewWidth()) * 2f / ((float) (2.0f));
        // Multiplying by 2 and dividing by 2 keeps the view size. For example, a 1920-high view
        // gives scaleY 1920.
        scaleY = (float) (getViewHeight()) * 2f / ((float) (2.0f));

        transform.setScale(scaleX, scaleY, 1.0f);
    }

    @Override
    public void advance(float dt) {
        super.advance(dt);

        // Recomputed every frame so a resized view is reflected without a call to updateSize.
        scaleX = (float) (getViewWidth()) * 2f / ((float) (2.0f));
        scaleY = (float) (getViewHeight()) * 2f / ((float) (2.0f));

        transform.setScale(scaleX, scaleY, 1.0f);
    }

    @Override
    public void setRenderState(float dt, int mode, boolean inFromTransition, RenderParams params) {

        shapeType = 10;
        super.setRenderState(dt, mode, inFromTransition, params);
    }

    @Override
    public void draw(Scene scene) {
        // Nothing is drawn until initialize has set both programs and the diamond mesh.
        if (maskProgram != null && mainProgram != null && diamondShape != null) {
            /* Mask */
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);

            // The first image fills the view so the diamond pass has a background to blend onto.
            maskProgram.begin();
            maskProgram.setMesh(quadShape);

            maskProgram.setTexture(firstTexture);
            maskProgram.setMatrices(transform, scene, null);
            quadShape.draw();

            maskProgram.end();

            mainProgram.begin();
            mainProgram.setMesh(diamondShape);

            GLES20.glDisable(GLES20.GL_CULL_FACE);
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);

            // Progress goes to the shader unchanged. For example, progress 0.6 gives AniRatio 0.6.
            final float aniRatio = timeline.getProgress();

            GLES20.glUniform1f(aniRatioLocation, aniRatio);
            GLES20.glUniform1i(flagLocation, shapeType);

            mainProgram.setMatrices(transform, scene, null);
            // These filters apply to whatever texture is bound to GL_TEXTURE_2D on the active unit
            // at this moment.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

            GLES20.glFrontFace(GLES20.GL_CW);
            mainProgram.bindTexture(secondTexture, 0);

            // Standard alpha blending mixes the second image over the first by its source alpha.
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            diamondShape.draw();
            GLES20.glDisable(GLES20.GL_BLEND);

            mainProgram.end();
        }
    }

    @Override
    public void updateProgress(float progress) {
        super.updateProgress(progress);
    }

    @Override
    public void dispose() {
        // Resources are released first, then the timeline is stopped.
        releaseResources();
        timeline.stop();
    }

}
