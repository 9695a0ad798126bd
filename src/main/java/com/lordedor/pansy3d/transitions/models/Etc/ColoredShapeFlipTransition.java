/*
 * Shows the from- and to-textures as two side-by-side panels on the "coloredshape" mesh that turn
 * about the vertical axis, slide sideways and move in depth over three equal phases of the
 * timeline. initialize passes each of the two frontMatrices to an inherited transform with
 * setMatrix. updateProgress then rebuilds those matrices from the timeline progress and the
 * current size, with flag values 1 and 2 as mirror images and other values leaving the matrices
 * untouched. draw renders both panels at full alpha, from first and to second.
 */
package com.lordedor.pansy3d.transitions.models.Etc;

import android.opengl.GLES20;
import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.common.Matrix2;
import com.lordedor.pansy3d.engine.model.Transform;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.engine.scene.Scene;
import com.lordedor.pansy3d.engine.smooth.Easing;
import com.lordedor.pansy3d.transitions.models.TransitionModel;

public final class ColoredShapeFlipTransition extends TransitionModel {

    /**
     * Index 0 pairs with transforms[0], drawn with the from-texture, and index 1 with
     * transforms[1] and the to-texture.
     */
    private Matrix2[] frontMatrices = new Matrix2[2];
    private Matrix2[] backMatrices = new Matrix2[2];
    Transform[] quads = new Transform[2];

    final float distance = 2.0f;
    float[] weights = new float[] { 1.0f, 1.0f };
    Texture[] textures = new Texture[2];

    /**
     * Left empty because updateProgress reads getWidth and getHeight on every call.
     */
    @Override
    public final void updateSize() {
    }

    @Override
    public final void initialize(final int width, final int height,
            final EngineContext context) {
        super.initialize(width, height, context);

        program =
                context.shaderManager.getProgram(ShaderProgram.COLORED_SHAPE_VERTEX,
                        ShaderProgram.COLORED_SHAPE_FRAGMENT);
        shape = context.meshManager.getMesh("coloredshape");

        for (int i = 0; i < frontMatrices.length; ++i) {
            transforms[i].reset();
            frontMatrices[i] = new Matrix2();
            transforms[i].setMatrix(frontMatrices[i]);

            quads[i] = new Transform();
            quads[i].reset();
            backMatrices[i] = new Matrix2();
            quads[i].setMatrix(backMatrices[i]);
        }
        alphaLocation = program.getUniformLocation("TextureAlpha");
    }

    @Override
    public final void updateProgress(final float p) {
        // Worked example with width 2: resumptionWidth is 20, xOffset 10, leftOffset 3,
        // rightOffset -(1-3) = 2 and widthGap 1.
        final float resumptionWidth = getWidth() * 10.0f;
        final float resumptionHeight = getHeight() * 10.0f;
        float xOffset = resumptionWidth / 2;
        float yOffset = resumptionHeight / 2;

        float leftOffset = 0.3f * xOffset;
        float rightOffset = -(1.0f - leftOffset);
        final float widthGap = leftOffset - rightOffset;

        float frontRotation = 0.0f;

        super.updateProgress(p);

        float ac = timeline.getProgress();

        // The animation runs in three equal phases
        int part = (int) (ac * 3.0f);
        if (part > 2) {
            part = 2;
        }
        // Subtracting the phase start and multiplying by 3 maps each phase to 0..1 before easing.
        // For example, ac 0.5 gives part 1 and localProgress 0.1667, so 0.5 goes into the easing.
        float localProgress = ac;
        if (localProgress > 0.333333f) {
            localProgress -= part * 0.333333f;
        }
        frontRotation = Easing.apply(localProgress * 3.0f);

        // Flag value 1 and flag value 2 mirror each other. Any other value leaves the matrices as
        // they were last built.
        switch (flags) {
            case 1:
                switch (part) {
                    // Phase 0: each panel is scaled and shifted sideways by its index, panel 1
                    // sitting widthGap*10 further left. It then turns up to 25 about the y axis as
                    // the eased value goes 0→1 and is pushed back 9 along z.
                    case 0:
                        for (int i = 0; i < frontMatrices.length; ++i) {
                            frontMatrices[i].setIdentity();
                            frontMatrices[i].scale(xOffset,
                                    yOffset, 1.0f);
                            frontMatrices[i].translate(
                                    (leftOffset - widthGap * i) * 10.0f, 0, 0);
                            frontMatrices[i].rotate(frontRotation * 25.0f, 0, 1,
                                    0);
                            frontMatrices[i].translate(
                                    -10.0f * leftOffset, 0, -9.0f);
                        }
                        break;

                    // Phase 1: the turn holds at 25 while the panels slide up to 10 along x and
                    // recede from z -9 to -11.
                    case 1:
                        for (int i = 0; i < frontMatrices.length; ++i) {
                            frontMatrices[i].setIdentity();
                            frontMatrices[i].scale(xOffset,
                                    yOffset, 1.0f);
                            frontMatrices[i].translate(
                                    (leftOffset - widthGap * i) * 10.0f, 0, 0);
                            frontMatrices[i].rotate(25.0f, 0, 1, 0);
                            frontMatrices[i].translate(
                                    -10.0f * leftOffset + frontRotation
                                            * 10.0f, 0, -9.0f - frontRotation
                                            * 2.0f);
                        }
                        break;

                    // Phase 2: the turn eases back from 25 to 0 and depth returns from -11 to -9
                    // (at frontRotation 0 the z term is -9-2). The sideways shift now uses
                    // rightOffset.
                    case 2:
                        for (int i = 0; i < frontMatrices.length; ++i) {
                            frontMatrices[i].setIdentity();
                            frontMatrices[i].scale(xOffset,
                                    yOffset, 1.0f);
                            frontMatrices[i].translate(
                                    (leftOffset - widthGap * i) * 10.0f, 0, 0);
                            frontMatrices[i].rotate((1.0f - frontRotation) * 25.0f,
                                    0, 1, 0);
                            frontMatrices[i].translate(
                                    -10.0f * rightOffset, 0, -9.0f
                                            - (2.0f - frontRotation * 2.0f));
                        }
                        break;
                }

                break;

            // Flag value 2 repeats the three phases with x offsets and angles negated, so the
            // panels turn and slide the opposite way.
            case 2:
                switch (part) {
                    case 0:
                        for (int i = 0; i < frontMatrices.length; ++i) {
                            frontMatrices[i].setIdentity();
                            frontMatrices[i].scale(xOffset,
                                    yOffset, 1.0f);
                            frontMatrices[i].translate(
                                    (leftOffset - widthGap * i) * -10.0f, 0, 0);
                            frontMatrices[i].rotate(frontRotation * -25.0f, 0, 1,
                                    0);
                            frontMatrices[i].translate(
                                    10.0f * leftOffset, 0, -9.0f);
                        }
                        break;

                    case 1:
                        for (int i = 0; i < frontMatrices.length; ++i) {
                            frontMatrices[i].setIdentity();
                            frontMatrices[i].scale(xOffset,
                                    yOffset, 1.0f);
                            frontMatrices[i].translate(
                                    (leftOffset - widthGap * i) * -10.0f, 0, 0);
                            frontMatrices[i].rotate(-25.0f, 0, 1, 0);
                            frontMatrices[i].translate(
                                    10.0f * leftOffset - frontRotation * 10.0f,
                                    0, -9.0f - frontRotation * 2.0f);
                        }
                        break;

                    case 2:
                        for (int i = 0; i < frontMatrices.length; ++i) {
                            frontMatrices[i].setIdentity();
                            frontMatrices[i].scale(xOffset,
                                    yOffset, 1.0f);
                            frontMatrices[i].translate(
                                    (leftOffset - widthGap * i) * -10.0f, 0, 0);
                            frontMatrices[i].rotate((1.0f - frontRotation) * -25.0f,
                                    0, 1, 0);
                            frontMatrices[i].translate(
                                    10.0f * rightOffset, 0, -9.0f
                                            - (2.0f - frontRotation * 2.0f));
                        }
                        break;
                }
                break;

            default:
        }
    }

    @Override
    public final void draw(Scene scene) {
        if (program == null || shape == null)
            return;

        program.begin();

        program.bindMesh(shape);
        // TextureAlpha stays at 1 for both panels, so neither is faded.
        GLES20.glUniform1f(alphaLocation, 1.0f);

        // Nearest filtering while the transition is in motion, linear at rest
        float p = currentProgress();
        // For example, p 0.5 picks GL_NEAREST, while p exactly 0 or 1 picks GL_LINEAR.
        int filter =
                (p == 0.0f) || (p == 1.0f) ? GLES20.GL_LINEAR
                        : GLES20.GL_NEAREST;

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER, filter);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER, filter);

        textures[0] = this.fromTexture;
        textures[1] = this.toTexture;

        // From texture
        GLES20.glUniform1f(alphaLocation, 1.0f);
        program.bindTexture(textures[0]);
        program.applyTransform(transforms[0], scene, null);
        shape.draw();

        // The to-texture panel is drawn second with transforms[1] and the same alpha.
        program.bindTexture(textures[1]);
        program.applyTransform(transforms[1], scene, null);
        shape.draw();

        program.end();
    }

    @Override
    public final void dispose() {
        // Frees the GL buffers and stops the inherited timeline.
        releaseBuffers();
        timeline.stop();
    }

}
