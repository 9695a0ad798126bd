/*
 * Draws a full-view textured rectangle, then the same rectangle tinted with a solid color, both
 * through one color shader with alpha blending. updateProgress chooses which image is shown. For
 * type 26 it also sets the overlay color and opacity; draw only sends these values to the shader.
 * The type comes from the constructor and stays fixed for the instance. initialize must run before
 * draw, since it fetches the program, the mesh and the uniform locations.
 */
package com.lordedor.pansy3d.transitions.models.Etc;

import android.opengl.GLES20;
import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.model.BaseModel;
import com.lordedor.pansy3d.engine.model.Transform;
import com.lordedor.pansy3d.engine.resourcemanager.Mesh;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.scene.Scene;

/**
 * ColorFade
 */
public final class ColorFadeTransition extends BaseModel {
    protected ShaderProgram mainProgram = null; /* animation 적용을 위한 shader program */
    protected Mesh coloredShape = null; /* 색상만 적용한 Square Shape */
    /**
     * initialize replaces this with a new Transform.
     */
    protected Transform transform = new Transform(); /* 좌표 interface */

    float scaleX, scaleY;
    int useTextureAlphaLocation;
    int useColorLocation;
    int redLocation;
    int greenLocation;
    int blueLocation;

    float red;
    float green;
    float blue;
    /**
     * Overlay color and opacity. Java fields start at 0, so for any type other than 26 they stay 0
     * and the overlay pass is fully transparent.
     */
    float alpha;

    /**
     * Rotation angle in radians, used only to choose between the two images.
     */
    float angleRadians;

    private int type;

    public ColorFadeTransition(int type) {
        super();
        this.type = type;
    }

    @Override
    public final void initialize(final int width, final int height, final EngineContext context) {
        // Initialize the model.
        super.initialize(width, height, context);

        // 기본 쉐이더(Rect 용) 생성 및 매트릭스 접근을 위한 위치 값들 전달
        mainProgram = context.shaderManager.getProgram(ShaderProgram.COLOR_VERTEX_SHADER, ShaderProgram.COLOR_FRAGMENT_SHADER);

        // color Rect shape 생성(color 적용을 위해서 처리)
        coloredShape = context.meshManager.getMesh("coloredshape");

        // Create
        transform = new Transform();

        transform.setPosition(0, 0, -1.0f);

        alphaLocation = mainProgram.getUniformLocation("TextureAlpha");
        useTextureAlphaLocation = mainProgram.getUniformLocation("UseTextureAlpha");
        useColorLocation = mainProgram.getUniformLocation("UseColor");
        redLocation = mainProgram.getUniformLocation("Red");
        greenLocation = mainProgram.getUniformLocation("Green");
        blueLocation = mainProgram.getUniformLocation("Blue");
    }

    @Override
    public final void updateSize() {

        // Set scale depending on screen size.
        scaleX = (float) getViewWidth();
        // Scale equals the view size. For example, a 1080-wide view gives scaleX 1080.
        scaleY = (float) getViewHeight();

        transform.setScale(scaleX, scaleY, 1.0f);
    }

    @Override
    public final void advance(final float dt) {
        super.advance(dt);
        // Recomputed every frame so the rectangle keeps up with the view size.
        scaleX = (float) getViewWidth();
        scaleY = (float) getViewHeight();

        transform.setScale(scaleX, scaleY, 1.0f);
    }

    @Override
    public void draw(Scene scene) {

        if (mainProgram != null && coloredShape != null) {
            mainProgram.begin();

            mainProgram.setMesh(coloredShape);
            // Bind the current texture to the program
            mainProgram.setTexture(currentTexture);
            mainProgram.setMatrices(transform, scene, null);

            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            // First pass draws the plain texture, with no color and no overriding alpha.
            GLES20.glUniform1i(useTextureAlphaLocation, 0);
            GLES20.glUniform1i(useColorLocation, 0);
            coloredShape.draw();
            // Second pass covers the same mesh with the solid color at opacity alpha, blended over
            // the first pass.
            GLES20.glUniform1i(useTextureAlphaLocation, 1);
            GLES20.glUniform1f(alphaLocation, alpha);
            GLES20.glUniform1i(useColorLocation, 1);
            GLES20.glUniform1f(redLocation, red);
            GLES20.glUniform1f(greenLocation, green);
            GLES20.glUniform1f(blueLocation, blue);
            coloredShape.draw();

            GLES20.glDisable(GLES20.GL_BLEND);
            mainProgram.end();
        }
    }

    @Override
    public final void updateProgress(final float progress) {
        super.updateProgress(progress);

        float rotatePosition = timeline.getProgress();

        // Set up the rotation.
        angleRadians = (float) (-rotatePosition * 90.0f * 2.0f / 180.0f * Math.PI);

        switch (type) {
            case 26:
                // A reversed timeline is counted from the other end, so the color window applies
                // in the direction of playback.
                if (timeline.isReversed()) {
                    rotatePosition = 1.0f - rotatePosition;
                }
                // The overlay becomes opaque black only strictly between 0 and 0.5. For example,
                // progress 0.3 gives alpha 1, while 0, 0.5 and above give alpha 0. On a reversed
                // timeline, 0.3 becomes 0.7 and gives alpha 0.
                if (rotatePosition > 0.0f && rotatePosition < 0.5f) {
                    red = 0.0f;
                    green = 0.0f;
                    blue = 0.0f;
                    alpha = 1.0f;
                } else {
                    alpha = 0.0f;
                }
                break;
        }

        // Show the first or the second image depending on the rotation angle.
        if (Math.cos(angleRadians) > 0) {
            currentTexture = firstTexture;
        } else {
            currentTexture = secondTexture;
        }
    }

    @Override
    public final void dispose() {
        // Resources are released first, then the timeline is stopped.
        releaseResources();
        timeline.stop();
    }

}
