/*
 * Draws a cross-shaped transition in two passes. The first pass draws a full-view quad with one
 * image through the mask program. The second pass draws the other image through the cross program,
 * alpha-blended on top, with timeline progress sent as AniRatio. A transitionType of 9 swaps the
 * two images and runs the ratio from 1 down to 0. For types 9 and 10, the cross pass draws the
 * mesh four times, once for each CrossNumber value. initialize must run first to fetch the
 * programs, the mesh and the uniform locations.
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

public final class CrossTransition extends BaseModel {
    protected ShaderProgram mainProgram = null; /* animation 적용을 위한 shader program */
    protected ShaderProgram maskProgram = null; /* Mask 적용을 위한 shader program */
    protected Texture resourceBuffer = null;
    /**
     * initialize fetches the "quadshape" mesh for both this field and quadShape.
     */
    protected Mesh crossShape = null; /* Mask 적용 Shape */
    protected Mesh quadShape = null; /* Mask 적용을 위한 Shape */
    protected Transform transform; /* 좌표 interface */
    /**
     * Context from initialize, kept for the life of the model.
     */
    EngineContext engine;

    float alpha = 1.0f;
    float scaleX, scaleY;

    int aniRatioLocation;
    int crossNumberLocation;
    int flagLocation;
    int samplerLocation;
    int sampler2Location;

    @Override
    public final void initialize(int screenWidth, int screenHeight, EngineContext context) {
        // Initialize the model.
        super.initialize(screenWidth, screenHeight, context);
        this.engine = context;

        // 기본 쉐이더(Rect 용) 생성 및 매트릭스 접근을 위한 위치 값들 전달
        mainProgram = context.shaderManager.getProgram(ShaderProgram.CROSS_VERTEX_SHADER, ShaderProgram.CROSS_FRAGMENT_SHADER);

        // maskProgram shader 생성
        maskProgram = context.shaderManager.getProgram(ShaderProgram.MASK_VERTEX_SHADER, ShaderProgram.MASK_FRAGMENT_SHADER);

        // Cross shape 생성(Cross 적용을 위해서 처리)
        crossShape = context.meshManager.getMesh("quadshape");

        // quad Rect shape 생성(마스킹 을위한 shape)
        quadShape = context.meshManager.getMesh("quadshape");

        // Create
        transform = new Transform();

        // Both passes use this transform, one unit along negative z.
        transform.setPosition(0, 0, -1.0f);

        alphaLocation = mainProgram.getUniformLocation("TextureAlpha");
        flagLocation = mainProgram.getUniformLocation("Flag");
        aniRatioLocation = mainProgram.getUniformLocation("AniRatio");
        samplerLocation = mainProgram.getUniformLocation("Sampler");
        sampler2Location = mainProgram.getUniformLocation("Sampler2");
        crossNumberLocation = mainProgram.getUniformLocation("CrossNumber");
    }

    @Override
    public final void updateSize() {

        // Set scale depending on screen size.
        scaleX = (float) (getViewWidth()) * 2f / ((float) (2.0f));
        // Scaling by 2 and dividing by 2 keeps the view size. For example, a 720-wide view gives
        // scaleX 720.
        scaleY = (float) (getViewHeight()) * 2f / ((float) (2.0f));

        transform.setScale(scaleX, scaleY, 1.0f);
    }

    @Override
    public void advance(float dt) {
        super.advance(dt);
        // Refreshed every frame so the quad follows the current view size.
        scaleX = (float) (getViewWidth()) * 2f / ((float) (2.0f));
        scaleY = (float) (getViewHeight()) * 2f / ((float) (2.0f));

        transform.setScale(scaleX, scaleY, 1.0f);
    }

    @Override
    public void setRenderState(float dt, int mode, boolean inFromTransition, RenderParams params) {
        // Only delegates; this class keeps no state of its own per render mode.
        super.setRenderState(dt, mode, inFromTransition, params);
    }

    @Override
    public void draw(Scene scene) {

        if (maskProgram != null && mainProgram != null && crossShape != null) {
            // Depth testing stays off so the cross pass at the same depth is not rejected over the
            // mask pass.
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);

            /* Mask */
            maskProgram.begin();
            maskProgram.setMesh(quadShape);

            // For type 9 the mask shows the second image, so the cross pass reveals the first.
            if (this.transitionType == 9) {
                maskProgram.setTexture(secondTexture);
            } else {
                maskProgram.setTexture(firstTexture);
            }

            maskProgram.setMatrices(transform, scene, null);

            quadShape.draw();

            maskProgram.end();

            mainProgram.begin();

            mainProgram.setMesh(crossShape);

            GLES20.glDisable(GLES20.GL_CULL_FACE);
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);

            // For example, progress 0.25 sends AniRatio 0.25, or 0.75 when transitionType is 9.
            float aniRatio = timeline.getProgress();

            if (this.transitionType == 9) {
                GLES20.glUniform1f(aniRatioLocation, 1.0f - aniRatio);
            } else {
                GLES20.glUniform1f(aniRatioLocation, aniRatio);
            }
            mainProgram.setMatrices(transform, scene, null);
            // These filters apply to whatever texture is bound to GL_TEXTURE_2D on the active unit
            // at this point.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

            GLES20.glFrontFace(GLES20.GL_CW);

            // The cross pass always uses the image that the mask pass did not use.
            if (this.transitionType == 9) {
                mainProgram.bindTexture(firstTexture, 0);
            } else {
                mainProgram.bindTexture(secondTexture, 0);
            }

            GLES20.glEnable(GLES20.GL_BLEND);
            // Standard alpha blending lays the cross image over the mask image by its source
            // alpha.
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            // Draw the shape once for each cross part (0 to 3).
            if (this.transitionType == 9 || this.transitionType == 10) {
                GLES20.glUniform1i(crossNumberLocation, 0);
                crossShape.draw();
                GLES20.glUniform1i(crossNumberLocation, 1);
                crossShape.draw();
                GLES20.glUniform1i(crossNumberLocation, 2);
                crossShape.draw();
                GLES20.glUniform1i(crossNumberLocation, 3);
            }

            crossShape.draw();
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
