/*
 * Draws a transition on one viewport-sized square. The mask program paints one image, then the
 * flag program blends the other over it, using an AniRatio from the animator and a Flag value
 * picked in setDirection. Direction 10 swaps the roles: the mask pass shows toTexture, the blended
 * pass shows fromTexture, and AniRatio runs as 1 - ratio, so the same shader effect plays
 * backwards. Other directions blend toTexture over fromTexture with the ratio unchanged.
 * initialize must run first to fetch the programs, meshes and uniform locations.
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
 * FlagTextureModel
 * - 사각형 Mesh 위에 배경 텍스처를 그린 뒤 Flag 셰이더로 전환 텍스처를 블렌딩해 그린다.
 */

final public class FlagTextureModel extends BaseModel {

    protected ShaderProgram texturedProgram = null;
    protected ShaderProgram maskProgram = null;
    protected Texture textureHolder = null;
    protected Mesh squareMesh = null;
    /**
     * The mask pass draws with this mesh and the flag pass with squareMesh; both are fetched under
     * the name square.
     */
    protected Mesh squareMeshB = null;

    int flagLoc;
    int aniRatioLoc;
    int samplerLoc;
    int sampler2Loc;

    protected Transform transform;
    EngineContext engine;

    float scaleX;
    float scaleY;
    float scale = 1.0f;

    /**
     * Flag uniform value chosen by setDirection: 13 for direction 10, 14 for 9, and otherwise its
     * default 0 or its last value.
     */
    int mode;


    @Override
    public void initialize(int viewportWidth, int viewportHeight, EngineContext engine) {
        super.initialize(viewportWidth, viewportHeight, engine);
        this.engine = engine;

        texturedProgram = engine.shaderManager.getProgram(ShaderProgram.FLAG_VERTEX_SHADER, ShaderProgram.FLAG_FRAGMENT_SHADER);
        maskProgram = engine.shaderManager.getProgram(ShaderProgram.MASK_VERTEX_SHADER, ShaderProgram.MASK_FRAGMENT_SHADER);

        squareMesh = engine.meshManager.getMesh("square");
        squareMeshB = engine.meshManager.getMesh("square");

        transform = new Transform();
        transform.setPosition(0, 0, -1);

        textureAlphaLoc = texturedProgram.getUniformLocation("TextureAlpha");
        flagLoc = texturedProgram.getUniformLocation("Flag");
        aniRatioLoc = texturedProgram.getUniformLocation("AniRatio");
        samplerLoc = texturedProgram.getUniformLocation("Sampler");
        sampler2Loc = texturedProgram.getUniformLocation("Sampler2");
    }

    @Override
    public void updateSize() {
        float width = getWidth();
        float height = getHeight();

        // (x * 2) / 2 equals x, so the quad is scaled by the viewport width and height.
        scaleX = (width * 2.0f) / 2f;
        scaleY = (height * 2.0f) / 2f;

        transform.setScale(scaleX, scaleY, 1);
    }

    @Override
    public void advance(float progress) {
        super.advance(progress);

        float width = getWidth();
        float height = getHeight();

        scaleX = (width * 2.0f) / 2f;
        scaleY = (height * 2.0f) / 2f;

        transform.setScale(scaleX, scaleY, 1);
    }

    @Override
    public void setDirection(float progress, int mode, boolean isReverse, RenderParams params) {

        // The mode parameter is masked to its low byte here and the Flag choice goes into the
        // field this.mode, while the unmasked parameter is passed to the superclass.
        int maskedMode = mode & 0xFF;

        // 방향에 따라 Flag 셰이더 모드 선택
        if (maskedMode == 10) {
            this.mode = 13;
        }

        if (maskedMode == 9) {
            this.mode = 14;
        }
        super.setDirection(progress, mode, isReverse, params);

    }


    @Override
    public void draw(Scene scene) {

        // Nothing is drawn until initialize has supplied both programs and squareMesh.
        if (maskProgram == null || texturedProgram == null || squareMesh == null)
            return;

        GLES20.glDisable(GLES20.GL_DEPTH_TEST);

        // 1. 배경 지우기
        maskProgram.begin();
        // 2. Full Screen Mesh 설정 ( 텍스처 좌표 포함 )
        maskProgram.setMesh(squareMeshB);
        // 3. 지울 나머지 좌표 타입 설정.
        if (direction == 10) {
            // The check uses the inherited direction field, compared without masking, unlike
            // setDirection.
            maskProgram.setTexture(toTexture);
        } else {
            maskProgram.setTexture(fromTexture);
        }
        // 4. 마스크 사각형 그림
        maskProgram.setTransform(transform, scene, null);
        squareMeshB.draw();
        // 5. 프로그램 비활성
        maskProgram.end();


        // Texture 그리기
        texturedProgram.begin();

        texturedProgram.setMesh(squareMesh);

        // Culling and depth testing are both off for the flag pass, so the blended quad always
        // draws over the mask quad at the same depth.
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);

        // Uniform 변수 설정
        float aniRatio = animator.getRatio();
        // Example: at an animator ratio of 0.3, direction 10 sends 0.7 and other directions send
        // 0.3.
        if (direction == 10) {
            GLES20.glUniform1f(aniRatioLoc, 1 - aniRatio);
        } else {
            GLES20.glUniform1f(aniRatioLoc, aniRatio);
        }
        // Sends the Flag chosen in setDirection; if setDirection has never run, the value is 0.
        GLES20.glUniform1i(flagLoc, mode);

        texturedProgram.setTransform(transform, scene, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        //Culling 속성 값을 설정한다.
        GLES20.glFrontFace(GLES20.GL_CW);

        // Blend 가능
        if (direction == 10) {
            // Binds to texture unit 0: direction 10 blends the outgoing image, other directions
            // the incoming one.
            texturedProgram.bindTexture(fromTexture, 0);
        } else {
            texturedProgram.bindTexture(toTexture, 0);
        }

        // Standard source-alpha blending, so the alpha the flag shader outputs decides how much of
        // the mask pass shows through.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        squareMesh.draw();


        GLES20.glDisable(GLES20.GL_BLEND);

        texturedProgram.end();
    }

    @Override
    public void updateProgress(float progress) {
        // Only forwards progress; the scale is updated in updateSize and advance instead.
        super.updateProgress(progress);
    }

    @Override
    public void dispose() {
        // Releases the shared resources, then the animator.
        releaseResources();
        animator.release();
    }


}
