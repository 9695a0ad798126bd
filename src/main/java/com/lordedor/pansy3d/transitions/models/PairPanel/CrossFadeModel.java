/*
 * Cross-fades two textures on one full-size panel. draw paints textureA opaque, then paints
 * textureB over it with the shader's TextureAlpha taken from alpha(), so B appears as the
 * transition advances. onResume and resize rescale both panels to width() and height(). Flag
 * 0x2000 switches to a blend that drops the destination and makes release leave textures and
 * animation untouched.
 */
package com.lordedor.pansy3d.transitions.models.PairPanel;

import android.opengl.GLES20;

import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.scene.Scene;
import com.lordedor.pansy3d.transitions.models.TransitionModel;

public final class CrossFadeModel extends TransitionModel {
    float width;
    float height;
    int   useTextureAlphaLoc;

    @Override
    public final void initialize(int width, int height, EngineContext ctx) {
        super.initialize(width, height, ctx);

        // Both panels sit at z = -1, but draw applies panelModels[0] for both textures, so only
        // its placement and scale show.
        panelModels[0].setPosition(0, 0, -1);
        panelModels[1].setPosition(0, 0, -1);

        useTextureAlphaLoc = renderer.getUniformLocation("UseTextureAlpha");
        textureAlphaLoc = renderer.getUniformLocation("TextureAlpha");
    }   

    @Override
    public final void onResume() {
        width = width();
        height = height();
        panelModels[0].setScale(width, height, 1);
        panelModels[1].setScale(width, height, 1);
    }

    @Override
    public final void resize(float flag) {
        super.resize(flag);
        width = width();
        height = height();
        panelModels[0].setScale(width, height, 1);
        panelModels[1].setScale(width, height, 1);
    }

    @Override
    public final void draw(Scene scene) {
        if (renderer == null || shape == null) {
            return;
        }

        renderer.begin();
        float alpha;
        renderer.bindMesh(shape);
        // Depth testing is off so the second pass, at the same depth as the first, is not
        // discarded by the depth test; it is switched back on at the end of draw.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        renderer.bindTexture(textureA);
        GLES20.glUniform1f(textureAlphaLoc, 1.0f);
        renderer.applyTransform(panelModels[0], scene, null);
        shape.render();

        // draw B on top, blend in from 0 to 1
        alpha = alpha();

        GLES20.glEnable(GLES20.GL_BLEND);

        // Worked case at alpha 0.25: the standard mode gives 0.25·B + 0.75·A, while the 0x2000
        // mode gives 0.25·B + 0, so A no longer shows through and B is scaled by alpha.
        if((flags & 0x2000) == 0x2000) {
            // fast mode: the destination is not blended in
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ZERO);
        } else {        // standard full crossfade
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }

        renderer.bindTexture(textureB);
        GLES20.glUniform1i(useTextureAlphaLoc, 1);
        GLES20.glUniform1f(textureAlphaLoc, alpha);
        renderer.applyTransform(panelModels[0], scene, null);
        shape.render();

        // Resetting UseTextureAlpha and the blend and depth state keeps later draws with this
        // program from inheriting the fade.
        GLES20.glUniform1i(useTextureAlphaLoc,   0);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        renderer.end();
    }

    @Override
    public final void update(float elapsedTime) {
        super.update(elapsedTime);
    }

    @Override
    public final void release() {
        // With flag 0x2000 set, release does nothing: textures are not released and anim is not
        // reset.
        if((flags & 0x2000) != 0x2000) {
            releaseTextures();
            anim.reset();
        }
    }
}
