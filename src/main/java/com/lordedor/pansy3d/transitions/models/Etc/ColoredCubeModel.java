/*
 * Runs a two-image transition in which the outgoing image, drawn opaque, tilts about z while its
 * offset moves along negative y and its z goes from -9 to -4. The incoming image drops from y 20
 * on a bent path, wobbling about x and y, and is alpha-blended over it. initialize must run first:
 * it fetches the texture-alpha program and the coloredshape mesh and attaches a fresh Matrix2 to
 * each inherited transform. updateProgress rebuilds those two matrices each frame from the
 * animator's time ratio, for direction 1 or 2, which mirror each other. draw then renders
 * transforms[0] with fromTexture and transforms[1] with toTexture.
 */
package com.lordedor.pansy3d.transitions.models.Etc;

import android.opengl.GLES20;
import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.common.Matrix2;
import com.lordedor.pansy3d.engine.model.Transform;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.engine.scene.Scene;
import com.lordedor.pansy3d.transitions.models.TransitionModel;

/**
 * ColoredCubeModel
 * - 첫 번째 면을 기울이며 내리고, 두 번째 면을 회전시키며 위에서 알파 블렌딩으로 그린다.
 */

public final class ColoredCubeModel extends TransitionModel {
    /**
     * Location of the UseTextureAlpha uniform; draw sets it to 1 only around the second face and
     * back to 0 before ending the program.
     */
    int useTextureAlphaLoc;

    /**
     * Attached to transforms[0] and transforms[1] in initialize, so rewriting these matrices in
     * updateProgress moves exactly the faces that draw renders.
     */
    private Matrix2[] faceMatricesA = new Matrix2[2];
    /**
     * Second pair of matrices, attached to faceTransforms rather than to the transforms that draw
     * uses.
     */
    private Matrix2[] faceMatricesB = new Matrix2[2];

    Transform[] faceTransforms = new Transform[2];
    Texture[] faceTextures;

    float[] faceScales = new float[] {1.0f, 1.0f};
    /**
     * TextureAlpha value for the second face; it starts at 0 and only the direction 1 and 2 cases
     * set it to 1.
     */
    float blend = 0.0f;

    public ColoredCubeModel() {
        super();
        faceTextures = new Texture[2];
    }

    @Override
    public void initialize(int viewportWidth, int viewportHeight, EngineContext engine) {
        super.initialize(viewportWidth, viewportHeight, engine);

        program = engine.shaderManager.getProgram(ShaderProgram.TEXTURE_ALPHA_VERTEX_SHADER, ShaderProgram.TEXTURE_ALPHA_FRAGMENT_SHADER);
        mesh = engine.meshManager.getMesh("coloredshape");

        // Index 0 is the outgoing face and index 1 the incoming one, matching the texture order in
        // draw.
        for (int i = 0; i < 2; i++) {
            transforms[i].reset();

            faceMatricesA[i] = new Matrix2();
            transforms[i].setMatrix(faceMatricesA[i]);

            faceTransforms[i] = new Transform();
            faceTransforms[i].reset();
            faceMatricesB[i] = new Matrix2();
            faceTransforms[i].setMatrix(faceMatricesB[i]);
        }

        // Both locations are read from the program fetched just above; textureAlphaLoc is an
        // inherited field.
        useTextureAlphaLoc = program.getUniformLocation("UseTextureAlpha");
        textureAlphaLoc = program.getUniformLocation("TextureAlpha");
    }

    @Override
    public void updateProgress(float progress) {
        // Ten times half the size is five times the viewport size, so a width of 2 gives an x
        // scale of 10.
        float width = getWidth() * 10.0f / 2.0f;
        float height = getHeight() * 10.0f / 2.0f;

        super.updateProgress(progress);

        // The animator's time ratio, not progress itself, drives every angle and offset below.
        float ratio = animator.getTimeRatio();
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);

        switch (this.direction) {
            case 1:
                // 큐브를 배치한다

                // 1 cube rotation
                // 회전되는 좌표를 기준으로 바라본다 (회전운동)
                faceMatricesA[0].setIdentity();
                faceMatricesA[0].scale(width, height, 1.0f);
                faceMatricesA[0].translate(5.0f, 0.0f, 0.0f);
                // The outgoing face tilts about z by ratio / 2 * 25 degrees, reaching 12.5 at
                // ratio 1, with the rotation bracketed by +5 and -5 x translations so it pivots
                // off-centre.
                faceMatricesA[0].rotate(ratio / 2.0f * 25.0f, 0, 0, 1);
                faceMatricesA[0].translate(-5.0f, 0.0f, 0.0f);
                faceMatricesA[0].translate(5.0f, 0.0f, 0.0f);
                faceMatricesA[0].rotate(0.0f, 0, 1, 0);

                // Shifts the outgoing face by -10 * ratio in y and moves its z from -9 at ratio 0
                // to -4 at ratio 1.
                faceMatricesA[0].translate(-5.0f, 0.0f - 10.0f * ratio, ratio * 5.0f + -9.0f);

                // 2 cube rotation
                // 회전되는 좌표를 기준으로 바라본다 (회전운동)
                faceMatricesA[1].setIdentity();
                faceMatricesA[1].scale(width, height, 1.0f);
                faceMatricesA[1].translate(5.0f, 0.0f, 0.0f);

                // The x and y wobble angles form a triangle: ratio * -25 grows to -12.5 at ratio
                // 0.5, then (1 - ratio) * -25 shrinks back to 0 at ratio 1, and both branches
                // agree at 0.5.
                if (ratio > 0.5f) {
                    faceMatricesA[1].rotate((1.0f - ratio) * -25.0f, 1, 0, 0);
                } else {
                    faceMatricesA[1].rotate(ratio * -25.0f, 1, 0, 0);
                }

                faceMatricesA[1].translate(-5.0f, 0.0f, 0.0f);

                // 3 cube rotation
                // 회전되는 좌표를 기준으로 바라본다 (회전운동)
                faceMatricesA[1].translate(5.0f, 0.0f, 0.0f);
                if (ratio > 0.5f) {
                    faceMatricesA[1].rotate((1.0f - ratio) * -25.0f, 0, 1, 0);
                } else {
                    faceMatricesA[1].rotate(ratio * -25.0f, 0, 1, 0);
                }
                faceMatricesA[1].translate(-5.0f, 0.0f, 0.0f);

                // 4 cube rotation
                // 회전되는 좌표를 기준으로 바라본다 (회전운동)
                faceMatricesA[1].translate(5.0f, 0.0f, 0.0f);
                // The z roll starts at -25 degrees and unwinds linearly to 0 as ratio reaches 1.
                faceMatricesA[1].rotate((1.0f - ratio) * -25.0f, 0, 0, 1);
                faceMatricesA[1].translate(-5.0f, 0.0f, 0.0f);

                // 5 cube rotation
                // 회전되는 좌표를 기준으로 바라본다 (회전운동)
                faceMatricesA[1].translate(5.0f, 0.0f, 0.0f);
                faceMatricesA[1].rotate(0.0f, 0, 1, 0);

                // The y offset falls from 20 to 0 over the whole run. In the first half the face
                // holds x 3 and z -24; after that remaining drops from 1 to 0, taking x from 3 to
                // -5 and z from -24 to -9. Example: ratio 0.75 gives remaining 0.5 and an offset
                // of (-1, 5, -16.5).
                if (ratio > 0.5f) {
                    float remaining = 1.0f - (ratio - 0.5f) * 2.0f;
                    faceMatricesA[1].translate(remaining * 8.0f + -5.0f,
                            20.0f - ratio * 20.0f + 0.0f,
                            -9.0f - remaining * 15.0f);
                } else {
                    faceMatricesA[1].translate(3.0f,
                            20.0f - ratio * 20.0f + 0.0f,
                            -24.0f);
                }
                // Whenever a direction is active, the second face is blended at full TextureAlpha.
                blend = 1.0f;
                break;
            // Mirror of direction 1, with the same magnitudes and flipped angle signs; the
            // incoming face enters from x -13 instead of 3.
            case 2:
                // 큐브(왼쪽) 회전  - 1
                // 회전되는 좌표를 기준으로 바라본다 (회전운동)
                faceMatricesA[0].setIdentity();
                faceMatricesA[0].scale(width, height, 1.0f);
                faceMatricesA[0].translate(5.0f, 0.0f, 0.0f);
                faceMatricesA[0].rotate(-25.0f * (ratio / 2.0f), 0, 0, 1);
                faceMatricesA[0].translate(-5.0f, 0.0f, 0.0f);
                faceMatricesA[0].translate(5.0f, 0.0f, 0.0f);
                faceMatricesA[0].rotate(0.0f, 0, 1, 0);

                faceMatricesA[0].translate(-5.0f, 0.0f - 10.0f * ratio, ratio * 5.0f + -9.0f);

                // 큐브(오른쪽) 회전 - 2으로 회전
                // 회전되는 좌표를 기준으로 바라본다 (회전운동)
                faceMatricesA[1].setIdentity();
                faceMatricesA[1].scale(width, height, 1.0f);
                faceMatricesA[1].translate(5.0f, 0.0f, 0.0f);
                if (ratio > 0.5f) {
                    faceMatricesA[1].rotate((1.0f - ratio) * 25.0f, 1, 0, 0);
                } else {
                    faceMatricesA[1].rotate(ratio * 25.0f, 1, 0, 0);
                }
                faceMatricesA[1].translate(-5.0f, 0.0f, 0.0f);

                // 큐브(오른쪽) 회전 - 3으로 회전
                // 회전되는 좌표를 기준으로 바라본다 (회전운동)
                faceMatricesA[1].translate(5.0f, 0.0f, 0.0f);
                if (ratio > 0.5f) {
                    faceMatricesA[1].rotate((1.0f - ratio) * 25.0f, 0, 1, 0);
                } else {
                    faceMatricesA[1].rotate(ratio * 25.0f, 0, 1, 0);
                }
                faceMatricesA[1].translate(-5.0f, 0.0f, 0.0f);

                // 큐브(오른쪽) 회전 - 4으로 회전
                // 회전되는 좌표를 기준으로 바라본다 (회전운동)
                faceMatricesA[1].translate(5.0f, 0.0f, 0.0f);
                faceMatricesA[1].rotate((1.0f - ratio) * 25.0f, 0, 0, 1);
                faceMatricesA[1].translate(-5.0f, 0.0f, 0.0f);

                // 큐브(오른쪽) 회전 - 5으로 회전
                // 회전되는 좌표를 기준으로 바라본다 (회전운동)
                faceMatricesA[1].translate(5.0f, 0.0f, 0.0f);
                faceMatricesA[1].rotate(0.0f, 0, 1, 0);

                if (ratio > 0.5f) {
                    float remaining = 1.0f - (ratio - 0.5f) * 2.0f;
                    // Here x runs from -13 at ratio 0.5 to -5 at ratio 1; ratio 0.75 gives -9.
                    faceMatricesA[1].translate(-5.0f - remaining * 8.0f,
                            20.0f - ratio * 20.0f + 0.0f,
                            -9.0f - remaining * 15.0f);
                } else {
                    faceMatricesA[1].translate(-13.0f,
                            20.0f - ratio * 20.0f + 0.0f,
                            -24.0f);
                }
                blend = 1.0f;
                break;
            // Any other direction leaves the matrices and blend as the last frame set them.
            default:
                break;
        }
    }

    @Override
    public void draw(Scene scene) {
        // Nothing is drawn until initialize has supplied a program and a mesh.
        if (program == null || mesh == null)
            return;

        program.begin();
        program.setMesh(mesh);

        //5.1 혼합이미지 alpha 비율 0 or 1 에 따라 설정
        GLES20.glUniform1f(textureAlphaLoc, 1.0f);

        //5.2 진행 중에는 NEAREST, 처음과 끝에는 LINEAR 필터 적용
        float progressF = getProgress();
        // Exact float equality: only a progress of precisely 0 or 1 selects LINEAR, and every
        // value in between uses NEAREST.
        float texParam = (progressF == 0.0f || progressF == 1.0f ? GLES20.GL_LINEAR : GLES20.GL_NEAREST);

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, texParam);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, texParam);

        // The textures are re-read from the inherited fields on every draw, so new fromTexture or
        // toTexture values show up on the next frame.
        faceTextures[0] = fromTexture;
        faceTextures[1] = toTexture;

        // 5.3 첫번째 면 그리기
        program.setTexture(faceTextures[0]);
        // The first face is drawn before blending is enabled, so the second face has something to
        // blend over.
        program.setTransform(transforms[0], scene, null);
        mesh.draw();


        // 5.4 텍스처 적용 유무 및 적용 비율 alpha blending mode 설정
        GLES20.glUniform1i(useTextureAlphaLoc, 1);
        GLES20.glUniform1f(textureAlphaLoc, blend);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // 5.5 두번째 면 그리기
        program.setTexture(faceTextures[1]);
        program.setTransform(transforms[1], scene, null);
        mesh.draw();


        // blending 끄기
        GLES20.glDisable(GLES20.GL_BLEND);

        // 텍스처 적용 유무 끄기
        GLES20.glUniform1i(useTextureAlphaLoc, 0);


        // Blending and UseTextureAlpha are both turned off before the program ends, so the next
        // user of the program starts with them off.
        program.end();
    }

    /**
     * No size-dependent state is cached here; updateProgress reads getWidth and getHeight on every
     * frame.
     */
    @Override
    public void updateSize() {

    }

    @Override
    public void dispose() {
        // Releases the shared resources first, then the animator.
        releaseResources();
        animator.release();
    }
}
