/*
 * Draws a transition in two layers on one viewport-sized quad of the densedshape4x4 mesh. The mask
 * program first paints fromTexture, then the directional flag program draws toTexture over it with
 * alpha blending, twice, with two different Flag values. setDirection picks the Direction uniform
 * and the Flag pair from the low four bits of the mode and from the constructor's variant, so it
 * must run before draw. updateSize and advance compute the quad's scale and updateProgress
 * reapplies it, while AniRatio is read from the animator at draw time.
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

/**
 * DirectionalFlagModel
 * - densedshape4x4 Mesh 위에 Flag 셰이더로 전환 텍스처를 두 번 나누어 그린다.
 * - Flag 값은 variant 와 방향에 따라, Direction 값은 방향에 따라 정해진다.
 */


public final class DirectionalFlagModel extends BaseModel {
    protected ShaderProgram texturedProgram = null;
    protected ShaderProgram maskProgram = null;
    protected Texture textureHolder = null;
    protected Mesh squareMesh = null;

    int aniRatioLoc;
    int flagLoc;
    int directionLoc;

    /**
     * A single transform shared by both programs, placed at z -1 and scaled to the viewport.
     */
    protected Transform transform;

    float scaleX;
    float scaleY;


    float scale = 1.0f;
    /**
     * Direction uniform value: 0 for mode 10 and 1 for mode 9.
     */
    int directionIndex;
    /**
     * Picks the Flag pair in draw: 0 or 1 draws Flag 0 then Flag 1, while 2 or 3 draws Flag 2 then
     * Flag 3. It defaults to 0.
     */
    int flagMode;

    int variant;

    public DirectionalFlagModel() {
        super();
    }


    /**
     * Variant 1000 or 1001 chooses between the two Flag pairs; the no-argument constructor leaves
     * variant at 0, so setDirection never changes flagMode and the 0/1 pair is used.
     */
    public DirectionalFlagModel(int variant) {
        this.variant = variant;
    }

    @Override
    public void initialize(int viewportWidth, int viewportHeight, EngineContext engine) {
        super.initialize(viewportWidth, viewportHeight, engine);

        // -------------------------------------------------------------------------------------------------
        // 1. ShaderProgram 초기화
        texturedProgram = engine.shaderManager.getProgram(ShaderProgram.DIRECTIONAL_FLAG_VERTEX_SHADER, ShaderProgram.DIRECTIONAL_FLAG_FRAGMENT_SHADER);
        maskProgram = engine.shaderManager.getProgram(ShaderProgram.MASK_VERTEX_SHADER, ShaderProgram.MASK_FRAGMENT_SHADER);

        // 2. Mesh 초기화
        squareMesh = engine.meshManager.getMesh("densedshape4x4");

        // 3. Transform 초기화
        transform = new Transform();
        transform.setPosition(0, 0, -1);

        // 4. Uniform 변수 위치 초기화
        flagLoc = texturedProgram.getUniformLocation("Flag");
        aniRatioLoc = texturedProgram.getUniformLocation("AniRatio");
        directionLoc = texturedProgram.getUniformLocation("Direction");

    }

    @Override
    public void updateSize() {

        // 고정 확대
        scaleX = (getWidth() * 2.0f) / 2;
        scaleY = (getHeight() * 2.0f) / 2;

        transform.setScale(scaleX, scaleY, 1);
    }

    @Override
    public void advance(float progress) {
        super.advance(progress);

        // Recomputed on every advance, so a size change reaches the transform without a call to
        // updateSize.
        scaleX = (getWidth() * 2.0f) / 2;
        scaleY = (getHeight() * 2.0f) / 2;

        transform.setScale(scaleX, scaleY, 1);
    }


    @Override
    public void setDirection(float progress, int mode, boolean isReverse, RenderParams params) {


        // Only the low four bits count, so mode 0x1A is treated as 10; values other than 9 and 10
        // leave directionIndex and flagMode as they were.
        int maskedMode = mode & 0x0f;

        if (maskedMode == 10) {
            directionIndex = 0;
            if (variant == 1000) {
                flagMode = 0;
            } else if (variant == 1001) {
                flagMode = 2;
            }
        } else if (maskedMode == 9) {
            directionIndex = 1;
            if (variant == 1000) {
                flagMode = 1;
            } else if (variant == 1001) {
                flagMode = 3;
            }
        }

        // 기본 Setting
        super.setDirection(progress, mode, isReverse, params);


    }


    @Override
    public void draw(Scene scene) {

        if (maskProgram == null || texturedProgram == null || squareMesh == null)
            return;

        // Depth testing is off so the second program draws over the mask pass, even though both
        // use the same quad and transform.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);

        // 1. 배경 지우기
        maskProgram.begin();
        // 2. Full Screen Mesh 설정 ( 텍스처 좌표 포함 )
        maskProgram.setMesh(squareMesh);
        // 3. 지울 나머지 좌표 타입 설정.
        maskProgram.setTexture(fromTexture);

        // 4. 마스크 사각형 그림
        maskProgram.setTransform(transform, scene, null);
        squareMesh.draw();
        // 5. 프로그램 비활성
        maskProgram.end();


        // Texture 그리기
        texturedProgram.begin();
        texturedProgram.setMesh(squareMesh);

        // Culling is enabled here, and clockwise winding is set as the front face further down,
        // before any textured draw.
        GLES20.glEnable(GLES20.GL_CULL_FACE);

        // Uniform 변수 설정
        float aniRatio = animator.getRatio();
        // AniRatio is read from animator.getRatio at draw time rather than stored in
        // updateProgress.
        GLES20.glUniform1f(aniRatioLoc, aniRatio);

        texturedProgram.setTransform(transform, scene, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        //Culling 속성 값을 설정한다.
        GLES20.glFrontFace(GLES20.GL_CW);


        // Blend 가능
        texturedProgram.setTexture(toTexture);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // Both passes use the same Direction value; only Flag differs between them.
        GLES20.glUniform1i(directionLoc, directionIndex);

        // flagMode 에 따라 Flag 값 두 개로 Mesh 를 두 번 그린다
        switch (flagMode) {
            // Modes 0 and 1 share the 0/1 Flag pair and differ only in Direction; modes 2 and 3
            // share the 2/3 pair in the same way.
            case 0:
            case 1:
                GLES20.glUniform1i(flagLoc, 0);
                squareMesh.draw();

                GLES20.glUniform1i(flagLoc, 1);
                squareMesh.draw();
                break;
            case 2:
            case 3:
                GLES20.glUniform1i(flagLoc, 2);
                squareMesh.draw();

                GLES20.glUniform1i(flagLoc, 3);
                squareMesh.draw();
                break;
            // Any other flagMode leaves only the mask pass on screen.
            default:
                break;
        }


        GLES20.glDisable(GLES20.GL_BLEND);

        texturedProgram.end();
    }

    @Override
    public void updateProgress(float progress) {
        super.updateProgress(progress);


        // Reapplies the scale computed in updateSize or advance without recomputing it from the
        // current size.
        transform.setScale(scaleX, scaleY, 1);

    }

    @Override
    public void dispose() {
        // Releases the shared resources, then the animator.
        releaseResources();
        animator.release();
    }


}
