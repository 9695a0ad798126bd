/*
 * Shows a page turn between two pictures, built from a grid of thin strips that the page shader
 * renders from the Ratio and Page uniforms. init builds pageCount strips twice into direct
 * buffers, once as vertical columns and once as horizontal rows, and the mode from configure picks
 * which set draw uses. update derives ratio from timer progress each frame. draw sends the chosen
 * strip set twice, first with one picture and Page 0, then with the other picture and Page 1.
 * While the timer is in phase 0 it shows a single full quad instead.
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

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

public final class PageTurn
  extends BaseModel
{
  boolean reversed;
  int useTextureAlphaLoc;
  int samplerLoc;
  int texCoordLoc;
  int positionLoc;
  int ratioLoc;
  int pageLoc;
  float width;
  float height;
  protected Transform[] pageModels = new Transform[2];
  protected ShaderProgram program = null;
  protected Mesh shape = null;
  protected Mesh auxShape = null;
  /**
   * mode 12 selects the horizontal strips in draw; every other value, including this default, uses
   * the vertical strips.
   */
  int mode = 11;
  float ratio = 0.15F;
  float delay = 0.0F;
  float speed = 0.0F;
  float scale = 1.0F;
  /**
   * Strips per set. The buffer sizes in init and the vertex counts in draw both follow this value,
   * so it has to stay fixed after init.
   */
  int pageCount = 300;
  PageBuffers buffers = new PageBuffers();
  
  @Override
  public final void init(int paramInt1, int paramInt2, EngineContext context)
  {
    super.init(paramInt1, paramInt2, context);
    this.program = context.shaders.get(ShaderProgram.PAGE_VERTEX_SHADER, ShaderProgram.PAGE_FRAGMENT_SHADER);
    this.shape = context.meshes.get("solidshape");
    paramInt1 = 0;
    while (paramInt1 < 2)
    {
      this.pageModels[paramInt1] = new Transform();
      this.pageModels[paramInt1].setPosition(0.0F, 0.0F, -1.0F);
      paramInt1 += 1;
    }
    this.textureAlphaLoc = this.program.getUniformLocation("TextureAlpha");
    this.useTextureAlphaLoc = this.program.getUniformLocation("UseTextureAlpha");
    this.samplerLoc = this.program.getUniformLocation("Sampler");
    this.texCoordLoc = this.program.getAttribLocation("TextureCoord");
    this.positionLoc = this.program.getAttribLocation("Position");
    this.ratioLoc = this.program.getUniformLocation("Ratio");
    this.pageLoc = this.program.getUniformLocation("Page");
    PageBuffers pageBuffers = this.buffers;
    // Each strip is 6 vertices of 3 floats at 4 bytes, so 300 strips need 300·6·3·4 = 21600 bytes,
    // or 5400 floats per buffer. The buffers use direct, native-order storage because GL attribute
    // pointers read that.
    pageBuffers.frontVertices = ByteBuffer.allocateDirect(pageCount * 3 * 6 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    pageBuffers.frontTexCoords = ByteBuffer.allocateDirect(pageCount * 3 * 6 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    pageBuffers.backVertices = ByteBuffer.allocateDirect(pageCount * 3 * 6 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    pageBuffers.backTexCoords = ByteBuffer.allocateDirect(pageCount * 3 * 6 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    paramInt1 = 0;
    while (paramInt1 < pageCount)
    {
      // Both sets are built in one loop, so strip n lands at float offset 18·n in every buffer.
      pageBuffers.buildPage(paramInt1, pageCount, true);
      pageBuffers.buildPage(paramInt1, pageCount, false);
      paramInt1 += 1;
    }
    ((Buffer) pageBuffers.frontVertices).position(0);
    ((Buffer) pageBuffers.frontTexCoords).position(0);
    ((Buffer) pageBuffers.backVertices).position(0);
    ((Buffer) pageBuffers.backTexCoords).position(0);
  }
  
  @Override
  public final void configure(float duration, int mode, boolean reverse, RenderParams params)
  {
    this.reversed = reverse;
    this.mode = mode;
    super.configure(duration, mode, reverse, params);
  }
  
  @Override
  public final void draw(Scene scene)
  {
    if ((this.program == null) || (this.shape == null)) {
      return;
    }
    Texture[] textures = new Texture[2];
    // In a reversed run the roles swap: textures[0] is the target and textures[1] is the source.
    if (this.reversed)
    {
      textures[0] = this.targetTexture;
      textures[1] = this.sourceTexture;
    }
    else
    {
      textures[0] = this.sourceTexture;
      textures[1] = this.targetTexture;
    }
    GLES20.glDisable(GLES20.GL_CULL_FACE);
    GLES20.glFrontFace(GLES20.GL_CW);
    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    // In phase 0 only textures[1] is drawn, as one full quad with no blending and no strips.
    if (timer.getPhase() == 0)
    {
      this.currentTexture = this.targetTexture;
      this.program.begin();
      this.program.applyTransform(this.pageModels[0], scene, null);
      this.program.setTexture(textures[1]);
      this.program.setMesh(this.shape);
      GLES20.glUniform1i(this.useTextureAlphaLoc, 0);
      this.shape.draw();
      this.program.end();
      return;
    }
    this.currentTexture = this.sourceTexture;
    this.program.begin();
    this.program.applyTransform(this.pageModels[1], scene, null);
    GLES20.glUniform1i(this.useTextureAlphaLoc, 1);
    GLES20.glEnable(GLES20.GL_BLEND);
    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    GLES20.glUniform1f(this.ratioLoc, this.ratio);
    GLES20.glEnableVertexAttribArray(this.positionLoc);
    GLES20.glEnableVertexAttribArray(this.texCoordLoc);
    if (this.mode != 12)
    {
      // Texcoords have three components: u, v and the strip's jitter value from buildPage.
      ShaderProgram.setAttribPointer(this.positionLoc, 3, this.buffers.frontVertices);
      ShaderProgram.setAttribPointer(this.texCoordLoc, 3, this.buffers.frontTexCoords);
      // The same vertices are drawn twice, pageCount·6 of them each time (1800 for 300 strips).
      // The two passes differ only in the bound texture and the Page uniform.
      this.program.setTexture(textures[0]);
      GLES20.glUniform1i(this.pageLoc, 0);
      GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, this.pageCount * 6);
      this.program.setTexture(textures[1]);
      GLES20.glUniform1i(this.pageLoc, 1);
      GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, this.pageCount * 6);
    }
    else
    {
      ShaderProgram.setAttribPointer(this.positionLoc, 3, this.buffers.backVertices);
      ShaderProgram.setAttribPointer(this.texCoordLoc, 3, this.buffers.backTexCoords);
      this.program.setTexture(textures[0]);
      GLES20.glUniform1i(this.pageLoc, 0);
      GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, this.pageCount * 6);
      this.program.setTexture(textures[1]);
      GLES20.glUniform1i(this.pageLoc, 1);
      GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, this.pageCount * 6);
    }
    // The strip attribute arrays are disabled again so that later draws are not fed these buffers.
    GLES20.glDisableVertexAttribArray(this.positionLoc);
    GLES20.glDisableVertexAttribArray(this.texCoordLoc);
    GLES20.glDisable(GLES20.GL_BLEND);
    this.program.end();
  }
  
  @Override
  public final void update(float seconds)
  {
    // Progress is read before super.update runs. A forward run uses that earlier value, and a
    // reversed run uses 1 minus the value read after super.update. For example, 0.40 before and
    // 0.45 after gives ratio 0.40 forward and 0.55 reversed.
    float f = getProgress();
    super.update(seconds);
    this.ratio = this.reversed ? 1.0F - getProgress() : f;
  }
  
  @Override
  public final void reset()
  {
    timer.reset();
    this.delay = 0.0F;
    this.ratio = 0.0F;
    this.speed = 0.0F;
  }
  
  @Override
  public final void onSizeChanged()
  {
    // Both page transforms take the current width and height as their x and y scale; onProgress
    // repeats this after the inherited handling.
    this.width = getWidth();
    this.height = getHeight();
    int i = 0;
    while (i < 2)
    {
      this.pageModels[i].setScale(this.width, this.height, 1.0F);
      i += 1;
    }
  }
  
  @Override
  public final void onProgress(float progress)
  {
    super.onProgress(progress);
    this.width = getWidth();
    this.height = getHeight();
    int i = 0;
    while (i < 2)
    {
      this.pageModels[i].setScale(this.width, this.height, 1.0F);
      i += 1;
    }
  }
  
  /**
   * Fills the four strip buffers. The offsets grow by 18 floats for each strip built and are never
   * reset, so each side takes at most pageCount strips before put overflows its buffer.
   */
  final class PageBuffers
  {
    public FloatBuffer frontVertices;
    public FloatBuffer frontTexCoords;
    public FloatBuffer backVertices;
    public FloatBuffer backTexCoords;
    float jitter;
    int backOffset = 0;
    Transform normal = new Transform();
    int frontOffset = 0;
    int backTexOffset = 0;
    int frontTexOffset = 0;
    
    PageBuffers() {}
    
    // Front pages are vertical strips, back pages horizontal strips, each made of two triangles.
    final void buildPage(int pageIndex, int pageCount, boolean front)
    {
      // stripWidth is the strip width in the −1..1 range and stripStart is where the strip starts. With 300 pages
      // stripWidth ≈ 0.00667, so page 0 spans −1 to about −0.9933.
      float stripWidth = 2.0F / pageCount;
      float stripStart = pageIndex * stripWidth;
      // This is a new random value in [0, 0.6) on every call, so the front and back copies of one
      // strip get different values. It is stored as the third texcoord of all six vertices.
      this.jitter = (new Random().nextFloat() * 6.0F / 10.0F);
      this.normal.setPosition(0.0F, 0.0F, -1.0F);
      float[] vertices = new float[18];
      float[] texCoords = new float[18];
      int j = 0;
      int i = 0;
      float stripTop;
      int k;
      if (front)
      {
        // Vertical strip made of the triangles (left, top), (right, top), (left, bottom) and
        // (right, top), (right, bottom), (left, bottom).
        vertices[0] = (stripStart - 1.0F);
        vertices[1] = 1.0F;
        vertices[2] = 0.0F;
        vertices[3] = (stripStart + stripWidth - 1.0F);
        vertices[4] = 1.0F;
        vertices[5] = 0.0F;
        vertices[6] = (stripStart - 1.0F);
        vertices[7] = -1.0F;
        vertices[8] = 0.0F;
        vertices[9] = (stripWidth + stripStart - 1.0F);
        vertices[10] = 1.0F;
        vertices[11] = 0.0F;
        vertices[12] = (stripWidth + stripStart - 1.0F);
        vertices[13] = -1.0F;
        vertices[14] = 0.0F;
        vertices[15] = (stripStart - 1.0F);
        vertices[16] = -1.0F;
        vertices[17] = 0.0F;
        while (i < 12)
        {
          // i steps through 0, 2 … 10, so k = 1.5·i walks 0, 3 … 15, the start of each vertex's
          // xyz, while j advances through the matching 3-float texcoords.
          k = (int)(i * 0.5D * 3.0D);
          // Maps −1..1 to 0..1 with v flipped, so (−1, 1) becomes (0, 0) and (1, −1) becomes (1,
          // 1).
          texCoords[j] = ((vertices[k] + 1.0F) * 0.5F);
          texCoords[(j + 1)] = ((1.0F - vertices[(k + 1)]) * 0.5F);
          texCoords[(j + 2)] = this.jitter;
          i += 2;
          j += 3;
        }
        ((Buffer) this.frontVertices).position(this.frontOffset);
        this.frontVertices.put(vertices);
        this.frontOffset += 18;
        ((Buffer) this.frontTexCoords).position(this.frontTexOffset);
        this.frontTexCoords.put(texCoords);
        this.frontTexOffset += 18;
        return;
      }
      // Horizontal strip with the same triangle pattern, spanning the full width between stripTop
      // and the row below it.
      vertices[0] = -1.0F;
      // Horizontal strips run from the top down: page 0 spans y from 1 down to 1 − stripWidth.
      stripTop = 2.0F - stripStart - 1.0F;
      vertices[1] = stripTop;
      vertices[2] = 0.0F;
      vertices[3] = 1.0F;
      vertices[4] = stripTop;
      vertices[5] = 0.0F;
      vertices[6] = -1.0F;
      vertices[7] = (2.0F - (stripStart + stripWidth) - 1.0F);
      vertices[8] = 0.0F;
      vertices[9] = 1.0F;
      vertices[10] = stripTop;
      vertices[11] = 0.0F;
      vertices[12] = 1.0F;
      vertices[13] = (2.0F - (stripStart + stripWidth) - 1.0F);
      vertices[14] = 0.0F;
      vertices[15] = -1.0F;
      vertices[16] = (2.0F - (stripStart + stripWidth) - 1.0F);
      vertices[17] = 0.0F;
      while (i < 12)
      {
        k = (int)(i * 0.5D * 3.0D);
        texCoords[j] = ((vertices[k] + 1.0F) * 0.5F);
        texCoords[(j + 1)] = ((1.0F - vertices[(k + 1)]) * 0.5F);
        texCoords[(j + 2)] = this.jitter;
        i += 2;
        j += 3;
      }
      ((Buffer) this.backVertices).position(this.backOffset);
      this.backVertices.put(vertices);
      this.backOffset += 18;
      ((Buffer) this.backTexCoords).position(this.backTexOffset);
      this.backTexCoords.put(texCoords);
      this.backTexOffset += 18;
    }
  }
}
