/*
 * Runs a clock-style wipe in two passes. The first pass draws the first image on a solid full-view
 * mesh through the mask program. The second pass draws the second image on a clock mesh through
 * the clock-wipe-modes program and alpha-blends it over the first. updateProgress turns timeline
 * progress into a sweep angle from 0 to 360 degrees. draw then asks the ClockMesh for the edge
 * positions at that angle and sends them to the shader. transitionType picks both the winding
 * order and which positions method is used, so the same class serves several sweep directions.
 * initialize must run before draw, since it sets every program, mesh and uniform location.
 */
package com.lordedor.pansy3d.transitions.models.Etc;

import android.opengl.GLES20;
import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.meshresource.ClockMesh;
import com.lordedor.pansy3d.engine.model.BaseModel;
import com.lordedor.pansy3d.engine.model.RenderParams;
import com.lordedor.pansy3d.engine.model.Transform;
import com.lordedor.pansy3d.engine.resourcemanager.Mesh;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.engine.scene.Scene;

/**
 * ClockWipeModes
 */
public final class ClockWipeModesTransition extends BaseModel {
    protected ShaderProgram mainProgram = null; /* animation 적용을 위한 shader program */
    protected ShaderProgram maskProgram = null; /* Mask 적용을 위한 shader program */
    protected Texture bufferResource = null;
    protected Mesh solidShape = null; /* Mask 적용을 위한 Shape */
    protected Mesh clockShape = null;
    protected Transform transform; /* 좌표 interface */

    float alpha = 1.0f;
    int mode = 0;
    float scaleX, scaleY;
    /**
     * Sweep angle in degrees. updateProgress writes it and draw reads it.
     */
    float angle = 0.0f;

    int aniRatioLocation;
    int modeIndex;
    int flagLocation;
    int samplerLocation;
    int sampler2Location;

    int xPosition1Location;
    int xPosition2Location;
    int yPosition1Location;
    int yPosition2Location;
    int xyPositionLocation;

    @Override
    public final void initialize(final int width, final int height, final EngineContext context) {
        // Initialize the model.
        super.initialize(width, height, context);
        // Create the main program and get its parameter locations.
        mainProgram = context.shaderManager.getProgram(ShaderProgram.CLOCK_WIPE_MODES_VERTEX_SHADER, ShaderProgram.CLOCK_WIPE_MODES_FRAGMENT_SHADER);
        // solid Rect shape 생성(마스킹 을위한 shape)
        solidShape = context.meshManager.getMesh("solidshape");
        // draw casts this mesh to ClockMesh for the three sweep modes, so the mesh registered as
        // "clockshape" has to be a ClockMesh or those casts throw ClassCastException.
        clockShape = context.meshManager.getMesh("clockshape");
        // Create
        transform = new Transform();
        // Places the mesh one unit along negative z. The mask pass and the clock pass both use
        // this transform.
        transform.setPosition(0, 0, -1.0f);

        // maskProgram shader 생성
        maskProgram = context.shaderManager.getProgram(ShaderProgram.SOLID_MASK_VERTEX_SHADER, ShaderProgram.SOLID_MASK_FRAGMENT_SHADER);

        flagLocation = mainProgram.getUniformLocation("Flag");
        aniRatioLocation = mainProgram.getUniformLocation("AniRatio");
        samplerLocation = mainProgram.getUniformLocation("Sampler");
        sampler2Location = mainProgram.getUniformLocation("Sampler2");
        xPosition1Location = mainProgram.getUniformLocation("Xposition1");
        xPosition2Location = mainProgram.getUniformLocation("Xposition2");
        yPosition1Location = mainProgram.getUniformLocation("Yposition1");
        yPosition2Location = mainProgram.getUniformLocation("Yposition2");

        xyPositionLocation = mainProgram.getUniformLocation("XYposition");
    }

    @Override
    public final void updateSize() {

        // Set scale depending on screen size.
        scaleX = (float) getViewWidth() * 2f / 2.0f;
        // Multiplying by 2 and dividing by 2 keeps the view size. For example, a 720-wide view
        // gives scaleX 720.
        scaleY = (float) getViewHeight() * 2f / 2.0f;

        transform.setScale(scaleX, scaleY, 1.0f);
    }

    @Override
    public final void advance(final float dt) {
        super.advance(dt);
        // Repeated every frame, so the mesh follows the view size without waiting for updateSize.
        scaleX = (float) getViewWidth() * 2f / 2.0f;
        scaleY = (float) getViewHeight() * 2f / 2.0f;

        transform.setScale(scaleX, scaleY, 1.0f);
    }

    @Override
    public void setRenderState(float dt, int mode, boolean inFromTransition, RenderParams params) {

        // Maps the three sweep-mode values and 4 to the indices 0 to 3. Any other mode leaves
        // modeIndex at its previous value.
        if (mode == 65536) {
            modeIndex = 0;
        } else if (mode == 131072) {
            modeIndex = 1;
        } else if (mode == 196608) {
            modeIndex = 2;
        } else if (mode == 4) {
            modeIndex = 3;
        }
        super.setRenderState(dt, mode, inFromTransition, params);
    }

    @Override
    public void draw(Scene scene) {
        int modeIndex_role = 0;

        /* Mask */
        if (maskProgram != null && mainProgram != null && clockShape != null) {
            // Depth testing is turned off so the clock pass, drawn at the same depth as the mask
            // pass, is not rejected by a depth comparison.
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);

            // These filters apply to whatever texture is bound to GL_TEXTURE_2D on the active unit
            // when they run.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

            // The first image covers the whole view first; the clock pass then blends the second
            // image over it.
            maskProgram.begin();
            maskProgram.setMesh(solidShape);

            maskProgram.setTexture(firstTexture);
            maskProgram.setMatrices(transform, scene, null);
            solidShape.draw();

            maskProgram.end();

            mainProgram.begin();
            modeIndex_role = transitionType;
            // Culling is enabled below, so the winding set here decides which clock triangles are
            // kept. 65536 and 196608 use clockwise winding and 131072 uses counter-clockwise. Any
            // other type leaves the front face as it was.
            if (modeIndex_role == 65536) {
                GLES20.glFrontFace(GLES20.GL_CW);
            } else if (modeIndex_role == 131072) {
                GLES20.glFrontFace(GLES20.GL_CCW);
            } else if (modeIndex_role == 196608) {
                GLES20.glFrontFace(GLES20.GL_CW);
            }

            // -2 in the first slot marks that no positions were computed, and the upload step
            // below checks for it.
            float[] newAngle = {-2.0f, -2.0f, -2.0f, -2.0f };
            // Each sweep mode takes its positions from its own ClockMesh method for the same
            // angle. Mode 4 and any unlisted value keep the -2 marker.
            if (modeIndex_role == 65536) {
                newAngle = ((ClockMesh) clockShape).getClockwisePositions(angle);
            } else {
                switch (modeIndex_role) {
                    case 4:
                        break;
                    case 131072:
                        newAngle = ((ClockMesh) clockShape).getCounterClockwisePositions(angle);
                        break;
                    case 196608:
                        newAngle = ((ClockMesh) clockShape).getReversePositions(angle);
                        break;
                    default:
                        break;
                }
            }

            GLES20.glEnable(GLES20.GL_CULL_FACE);
            mainProgram.setMesh(clockShape);
            mainProgram.setMatrices(transform, scene, null);
            mainProgram.bindTexture(secondTexture, 0);

            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            // Positions are sent only when a positions method ran. XYposition is the 45-degree
            // sector the sweep is in. For example, angle 100 gives (int)(100 / 45) = 2.
            if (newAngle[0] != -2.0f) {
                GLES20.glUniform1f(xPosition1Location, newAngle[0]);
                GLES20.glUniform1f(xPosition2Location, newAngle[2]);

                GLES20.glUniform1f(yPosition1Location, newAngle[1]);
                GLES20.glUniform1f(yPosition2Location, newAngle[3]);

                GLES20.glUniform1i(xyPositionLocation, (int) (angle / 45));
            }
            // When the position uniforms were skipped, the program keeps whatever values were last
            // uploaded to it.
            clockShape.draw();
            GLES20.glDisable(GLES20.GL_BLEND);
            mainProgram.end();
        }
    }

    @Override
    public final void updateProgress(final float progress) {
        super.updateProgress(progress);
        // Progress from 0 to 1 becomes 0 to 360 degrees. For example, progress 0.25 gives 0.25 ×
        // 90 × 2 × 2 = 90.
        angle = timeline.getProgress() * 90.0f * 2.0f * 2.0f;
    }

    @Override
    public final void dispose() {
        // Resources are released before the timeline is stopped.
        releaseResources();
        timeline.stop();
    }
}
