/*
 * Animates a handoff from the source picture to the target picture in three equal parts of the
 * timer's progress, drawing both with one colored quad mesh. init binds each inherited transform
 * to its own matrix in frontMatrices, so update only rewrites those matrices and draw sees the
 * result through transforms. In the first part both pages tilt back together. In the second the
 * source page slides away in the configured direction while it fades. In the third the target page
 * tilts back to flat. draw lays the target down first and blends the source over it.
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

public final class CubeTransition
  extends TransitionModel
{
  private Matrix2[] frontMatrices = new Matrix2[2];
  private Matrix2[] backMatrices = new Matrix2[2];
  Transform[] pageModels = new Transform[2];
  float fadeAlpha = 0.0F;
  float[] pageScales = { 1.0F, 1.0F };
  Texture[] pageTextures = new Texture[2];
  int useTextureAlphaLoc;
  
  @Override
  public final void init(int paramInt1, int paramInt2, EngineContext context)
  {
    super.init(paramInt1, paramInt2, context);
    program = context.shaders.get(ShaderProgram.COLORED_VERTEX_SHADER, ShaderProgram.COLORED_FRAGMENT_SHADER);
    mesh = context.meshes.get("coloredshape");
    paramInt1 = 0;
    while (paramInt1 < 2)
    {
      transforms[paramInt1].setIdentity();
      frontMatrices[paramInt1] = new Matrix2();
      transforms[paramInt1].setMatrix(frontMatrices[paramInt1]);
      pageModels[paramInt1] = new Transform();
      pageModels[paramInt1].setIdentity();
      backMatrices[paramInt1] = new Matrix2();
      pageModels[paramInt1].setMatrix(backMatrices[paramInt1]);
      paramInt1 += 1;
    }
    this.useTextureAlphaLoc = program.getUniformLocation("UseTextureAlpha");
    this.textureAlphaLoc = program.getUniformLocation("TextureAlpha");
  }
  
  @Override
  public final void onSizeChanged() {}
  
  @Override
  public final void update(float paramFloat)
  {
    float scaleX = getWidth() * 10.0F / 2.0F;
    float scaleY = getHeight() * 10.0F / 2.0F;
    super.update(paramFloat);
    float f3 = timer.getProgress();
    // phase is 0, 1 or 2. Progress 0.5 gives int(1.5) = 1, and progress 1.0 gives 3, which is
    // clamped to 2 so the final instant stays in the last part.
    int i = (int)(3.0F * f3);
    int phase = i;
    if (i > 2) {
      phase = 2;
    }
    // progress within the current third of the transition
    if (f3 > 0.333333F) {
      paramFloat = f3 - phase * 0.333333F;
    } else {
      paramFloat = f3;
    }
    // Local progress is scaled to 0..1 before easing. At progress 0.5, 0.5 − 0.333333 = 0.166667,
    // and times 3 that is 0.5. At progress 1.0 it comes to about 1.0.
    paramFloat = Easing.apply(paramFloat * 3.0F);
    // The slides f3 (x) and slideY start out equal; the z lift liftZ lacks the factor 3.
    f3 = 7.0F * (float)Math.cos(1.1344640254974365D) * paramFloat * 3.0F;
    float slideY = 7.0F * (float)Math.cos(1.1344640254974365D) * paramFloat * 3.0F;
    float liftZ = (float)Math.sin(1.1344640254974365D) * 7.0F * paramFloat;
    // direction decides which slides survive and their sign. 1 and 2 keep only x (2 negated); 3
    // and 4 keep only y (4 negated); 6, 7 and 8 keep both, negating y, x or both. Any other value
    // keeps both positive.
    switch (this.direction)
    {
    case 2: 
      f3 *= -1.0F;
      // falls through
    case 1: 
      slideY = 0.0F;
      break;
    case 4: 
      slideY *= -1.0F;
      // falls through
    case 3: 
      f3 = 0.0F;
      break;
    case 6: 
      slideY *= -1.0F;
      break;
    case 7: 
      f3 *= -1.0F;
      break;
    case 8: 
      f3 *= -1.0F;
      slideY *= -1.0F;
      break;
    default: 
      break;
    }
    // draw gives the source alpha 1 − fadeAlpha, so the source drops to 0.2 as the eased value
    // reaches 1. Phase 0 overrides this to 0, so there is no fade while tilting.
    this.fadeAlpha = (0.8F * paramFloat);
    switch (phase)
    {
    case 0: 
      i = 0;
      while (i < this.frontMatrices.length)
      {
        this.frontMatrices[i].setIdentity();
        this.frontMatrices[i].scale(scaleX, scaleY, 1.0F);
        // Moving up 5, rotating, then moving down 5 pivots the tilt around y = 5 rather than the
        // origin, and the z of −9 pushes the page back. Both pages tilt from 0 at the start of
        // this part to −25 at its end.
        this.frontMatrices[i].translate(0.0F, 5.0F, 0.0F);
        this.frontMatrices[i].rotate(-25.0F * paramFloat, 1, 0, 0);
        this.frontMatrices[i].translate(0.0F, -5.0F, -9.0F);
        i += 1;
      }
      this.fadeAlpha = 0.0F;
      return;
    case 1: 
      this.frontMatrices[0].setIdentity();
      this.frontMatrices[0].scale(scaleX, scaleY, 1.0F);
      this.frontMatrices[0].translate(0.0F, 5.0F, 0.0F);
      this.frontMatrices[0].rotate(-25.0F, 1, 0, 0);
      // Only the source moves here. It holds the full −25 tilt and slides by the
      // direction-adjusted x and −y offsets, while liftZ raises it along z. The target stays
      // tilted in place.
      this.frontMatrices[0].translate(f3, -5.0F - slideY, liftZ + -9.0F);
      this.frontMatrices[1].setIdentity();
      this.frontMatrices[1].scale(scaleX, scaleY, 1.0F);
      this.frontMatrices[1].translate(0.0F, 5.0F, 0.0F);
      this.frontMatrices[1].rotate(-25.0F, 1, 0, 0);
      this.frontMatrices[1].translate(0.0F, -5.0F, -9.0F);
      return;
    case 2: 
      this.frontMatrices[0].setIdentity();
      this.frontMatrices[1].setIdentity();
      this.frontMatrices[1].scale(scaleX, scaleY, 1.0F);
      this.frontMatrices[1].translate(0.0F, 5.0F, 0.0F);
      // The target's tilt runs from −25 at the start of the last part back to 0 at its end.
      this.frontMatrices[1].rotate((1.0F - paramFloat) * -25.0F, 1, 0, 0);
      this.frontMatrices[1].translate(0.0F, -5.0F, -9.0F);
      break;
    default: 
      break;
    }
  }
  
  @Override
  public final void draw(Scene scene)
  {
    if ((program == null) || (mesh == null)) {
      return;
    }
    program.begin();
    program.setMesh(mesh);
    GLES20.glUniform1f(this.textureAlphaLoc, 1.0F);
    float f = getProgress();
    // nearest filtering while the transition runs, linear at its ends
    f = ((f == 0.0F) || (f == 1.0F)) ? GLES20.GL_LINEAR : GLES20.GL_NEAREST;
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, f);
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, f);
    // With depth testing off, draw order alone decides overlap: the target is drawn at full alpha
    // and the source is blended on top.
    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    this.pageTextures[0] = this.sourceTexture;
    this.pageTextures[1] = this.targetTexture;
    GLES20.glEnable(GLES20.GL_BLEND);
    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    program.setTexture(this.pageTextures[1]);
    GLES20.glUniform1i(this.useTextureAlphaLoc, 1);
    GLES20.glUniform1f(this.textureAlphaLoc, 1.0F);
    program.applyTransform(transforms[1], scene, null);
    mesh.draw();
    GLES20.glUniform1i(this.useTextureAlphaLoc, 1);
    GLES20.glUniform1f(this.textureAlphaLoc, 1.0F - this.fadeAlpha);
    program.setTexture(this.pageTextures[0]);
    program.applyTransform(transforms[0], scene, null);
    mesh.draw();
    // Blending and texture alpha are switched off again, so later draws start from opaque output.
    GLES20.glDisable(GLES20.GL_BLEND);
    GLES20.glUniform1i(this.useTextureAlphaLoc, 0);
    program.end();
  }
  
  @Override
  public final void reset()
  {
    resetState();
    timer.reset();
  }
}
