/*
 * Turns the outgoing and incoming images as two adjacent sides of a cube rotating 90 degrees, and
 * shifts a Darkness uniform between them as progress runs. initialize fetches the darkness program
 * and a mesh with normals and attaches one Matrix2 to each inherited transform. updateProgress
 * rebuilds both matrices for directions 1 to 4, turning about y for 1 and 2 and about x for 3 and
 * 4, and stores per-face Darkness values in faceScales. draw renders both faces with culling on,
 * setting UseColor for any face whose texture is null.
 */
package com.lordedor.pansy3d.transitions.models.Etc;

import android.opengl.GLES20;
import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.common.Matrix2;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.engine.scene.Scene;
import com.lordedor.pansy3d.transitions.models.TransitionModel;

/**
 * CubeFaceDarknessModel
 * - 두 면을 큐브처럼 90도 회전시키며, 진행도에 따라 각 면의 Darkness 값을 바꾼다.
 */

public final class CubeFaceDarknessModel extends TransitionModel {

    int useColorLoc;
    int darknessLoc;

    /**
     * Attached to transforms[0] and transforms[1] in initialize, so updateProgress moves the faces
     * by rewriting these matrices.
     */
    private Matrix2[] faceMatrices = new Matrix2[2];

    /**
     * Per-face value sent to the Darkness uniform, not a geometric scale: face 0 gets 1 - progress
     * and face 1 gets progress.
     */
    float[] faceScales = new float[] {1.0f, 1.0f};

    public CubeFaceDarknessModel() {
        super();
    }

    @Override
    public void initialize(int viewportWidth, int viewportHeight, EngineContext engine) {
        super.initialize(viewportWidth, viewportHeight, engine);

        program = engine.shaderManager.getProgram(ShaderProgram.DARKNESS_VERTEX_SHADER, ShaderProgram.DARKNESS_FRAGMENT_SHADER);
        mesh = engine.meshManager.getMesh("solidhasnormalshape");

        for (int i = 0; i < 2; i++) {
            transforms[i].reset();

            faceMatrices[i] = new Matrix2();
            transforms[i].setMatrix(faceMatrices[i]);
        }

        darknessLoc = program.getUniformLocation("Darkness");
        useColorLoc = program.getUniformLocation("UseColor");
    }

    @Override
    public void updateProgress(float progress) {

        float width = getWidth();
        float height = getHeight();

        super.updateProgress(progress);

        // The cube edge is twice the viewport extent, so halfSize equals the width, or the height
        // for vertical turns.
        float size = 2.0f * width;

        // 세로 방향(3, 4)은 높이를 기준으로 한다
        if (this.direction == 3 || this.direction == 4) {
            size = 2.0f * height;
        }

        float progressF = getProgress();
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);

        // The angle runs from 0 to -90 degrees as progress goes from 0 to 1.
        float angle = -progressF * 90.0f;
        float halfSize = 0.5f * size;

        // A square face of side size has a half-diagonal of sqrt(2) * halfSize, so diff is how far
        // a cube edge reaches past a face turned 45 degrees.
        float diff = (float)Math.sqrt(2.0) * halfSize - halfSize;
        // The extra push-back peaks mid-turn, because |sin(2 * angle)| is 0 at 0 and -90 degrees
        // and 1 at -45. Example: with halfSize 1, diff is about 0.414, so mid goes from 1 to about
        // 1.497 at progress 0.5 and back to 1.
        float mid = halfSize + Math.abs((float)Math.sin((float)(angle / 180.0f * Math.PI) * 2.0f)) * diff * 1.2f;

        switch (this.direction & 0x0f) {
            case 1: {
                faceMatrices[0].setIdentity();
                faceMatrices[0].scale(width, height, 1.0f);
                // Moving out by halfSize, rotating, then moving back by 1 + mid turns the face
                // about a point behind it, not about its own plane.
                faceMatrices[0].translate(0.0f, 0.0f, halfSize);
                faceMatrices[0].rotate(angle, 0, 1, 0);
                faceMatrices[0].translate(0.0f, 0.0f, -1.0f - mid);


                faceScales[0] = 1.0f - progressF;

                faceMatrices[1].setIdentity();
                faceMatrices[1].scale(width, height, 1.0f);
                // The incoming face is first turned 90 degrees and shifted halfSize sideways so it
                // forms the adjacent cube side, then gets the same rotation as face 0.
                faceMatrices[1].rotate(90.0f, 0, 1, 0);
                faceMatrices[1].translate(halfSize, 0.0f, 0.0f);
                faceMatrices[1].rotate(angle, 0, 1, 0);
                faceMatrices[1].translate(0.0f, 0.0f, -1.0f - mid);

                faceScales[1] = progressF;

                break;
            }
            // Mirror of case 1: the angles and the side offset change sign, so the cube turns the
            // other way about y.
            case 2: {
                faceMatrices[0].setIdentity();
                faceMatrices[0].scale(width, height, 1.0f);
                faceMatrices[0].translate(0.0f, 0.0f, halfSize);
                faceMatrices[0].rotate(-angle, 0, 1, 0);
                faceMatrices[0].translate(0.0f, 0.0f, -1.0f - mid);

                faceScales[0] = 1.0f - progressF;

                faceMatrices[1].setIdentity();
                faceMatrices[1].scale(width, height, 1.0f);
                faceMatrices[1].rotate(-90.0f, 0, 1, 0);
                faceMatrices[1].translate(-halfSize, 0.0f, 0.0f);
                faceMatrices[1].rotate(-angle, 0, 1, 0);
                faceMatrices[1].translate(0.0f, 0.0f, -1.0f - mid);

                faceScales[1] = progressF;

                break;
            }
            // Cases 3 and 4 repeat the pattern about the x axis, with the incoming face offset
            // along y.
            case 3: {
                faceMatrices[0].setIdentity();
                faceMatrices[0].scale(width, height, 1.0f);
                faceMatrices[0].translate(0.0f, 0.0f, halfSize);
                faceMatrices[0].rotate(angle, 1, 0, 0);
                faceMatrices[0].translate(0.0f, 0.0f, -1.0f - mid);

                faceScales[0] = 1.0f - progressF;

                faceMatrices[1].setIdentity();
                faceMatrices[1].scale(width, height, 1.0f);
                faceMatrices[1].rotate(90.0f, 1, 0, 0);
                faceMatrices[1].translate(0.0f, -halfSize, 0.0f);
                faceMatrices[1].rotate(angle, 1, 0, 0);
                faceMatrices[1].translate(0.0f, 0.0f, -1.0f - mid);

                faceScales[1] = progressF;

                break;
            }
            case 4: {
                faceMatrices[0].setIdentity();
                faceMatrices[0].scale(width, height, 1.0f);
                faceMatrices[0].translate(0.0f, 0.0f, halfSize);
                faceMatrices[0].rotate(-angle, 1, 0, 0);
                faceMatrices[0].translate(0.0f, 0.0f, -1.0f - mid);

                faceScales[0] = 1.0f - progressF;

                faceMatrices[1].setIdentity();
                faceMatrices[1].scale(width, height, 1.0f);
                faceMatrices[1].rotate(-90.0f, 1, 0, 0);
                faceMatrices[1].translate(0.0f, halfSize, 0.0f);
                faceMatrices[1].rotate(-angle, 1, 0, 0);
                faceMatrices[1].translate(0.0f, 0.0f, -1.0f - mid);

                faceScales[1] = progressF;

                break;
            }
            // Other low-nibble values leave the matrices and the darkness values unchanged.
            default:
                break;
        }
    }

    @Override
    public void draw(Scene scene) {
        if (program == null || mesh == null)
            return;

        program.begin();
        program.setMesh(mesh);

        GLES20.glUniform1f(textureAlphaLoc, 1.0f);

        float progressF = getProgress();
        // Only a progress of exactly 0 or 1 selects LINEAR; everything in between uses NEAREST.
        int texParam = (progressF == 0.0f || progressF == 1.0f ? GLES20.GL_LINEAR : GLES20.GL_NEAREST);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        // 6 면을 모두 가진 Mesh이기 때문에 Culling을 사용해 보이는 면만 그리는 방식을 사용한다.
        // (굳이 안그려도 되는 내부면을 그릴 필요가 없음)
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, texParam);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, texParam);

        Texture[] textures = { fromTexture, toTexture };

        for (int i = 0; i < 2; i++) {
            program.setTexture(textures[i]);
            // UseColor is 1 exactly when this face's texture is null.
            GLES20.glUniform1i(useColorLoc, textures[i] == null ? 1 : 0);

            program.setTransform(transforms[i], scene, null);
            // Darkness is set per face, so each draw call gets its own value; at progress 0.25
            // face 0 gets 0.75 and face 1 gets 0.25.
            GLES20.glUniform1f(darknessLoc, faceScales[i]);

            mesh.draw();
        }
        // Culling is turned off again so it does not carry over to later draws.
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        program.end();
    }

    @Override
    public void updateSize() {

    }

    @Override
    public void dispose() {
        // Releases the shared resources, then the animator.
        releaseResources();
        animator.release();
    }

}
