/*
 * Reveals the target picture over the source as a shuffled grid of tiles, in ten batches across
 * the transition. configure sizes the grid from the surface and builds one Tile per cell, holding
 * its centre and its slice of the target's texture coordinates. It then shuffles the array, so
 * array order is random on screen. draw paints the whole source with the first program, then draws
 * the first N shuffled tiles with the second, each fading in over the frames after it first
 * appears.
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

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Random;

public final class TileTransition
  extends BaseModel
{
  protected ShaderProgram primaryProgram = null;
  protected ShaderProgram secondaryProgram = null;
  protected Texture overlayTexture = null;
  protected Mesh shape = null;
  protected Transform transform = new Transform();
  int stepCount = 2;
  protected int currentIndex = 0;
  protected float tileScale = 1.0F;
  final int baseTileSize = 50;
  final int referenceSize = 1707;
  float progress = 0.0F;
  int texCoordLoc;
  int rows;
  int columns;
  float tileWidth;
  int viewWidth;
  float width;
  int viewHeight;
  float height;
  float tileHeight;
  Tile[] tiles;
  int useDarknessLoc;
  int useTextureAlphaLoc;
  int darknessLoc;
  /**
   * Tile counts drawn in the last three frames, newest first. draw reads them to choose each
   * tile's alpha and shifts them after every frame.
   */
  int lastCount = 0;
  int prevCount = 0;
  int prevPrevCount = 0;
  float brightness = 0.0F;
  Texture[] textures = new Texture[2];
  ArrayList<Integer> pendingIndices = new ArrayList();
  ArrayList<Integer> doneIndices = new ArrayList();
  Random random = new Random();
  
  @Override
  public final void init(int width, int height, EngineContext context)
  {
    super.init(width, height, context);
    this.viewWidth = width;
    this.viewHeight = height;
    this.primaryProgram = context.shaders.get(ShaderProgram.DARKNESS_VERTEX_SHADER, ShaderProgram.DARKNESS_FRAGMENT_SHADER);
    this.secondaryProgram = context.shaders.get(ShaderProgram.TEXTURE_ALPHA_VERTEX_SHADER, ShaderProgram.TEXTURE_ALPHA_FRAGMENT_SHADER);
    this.shape = context.meshes.get("solidshape");
    this.texCoordLoc = this.secondaryProgram.getAttribLocation("TextureCoord");
    this.transform.setPosition(0.0F, 0.0F, -1.0F);
    // this.width and this.height here are the fields, not the parameters; they hold 0 until
    // onSizeChanged or onProgress stores a size and applies this scale again.
    this.transform.setScale(this.width, this.height, 1.0F);
    this.useDarknessLoc = this.primaryProgram.getUniformLocation("UseDarkness");
    this.darknessLoc = this.primaryProgram.getUniformLocation("Darkness");
    this.useTextureAlphaLoc = this.secondaryProgram.getUniformLocation("UseTextureAlpha");
    this.textureAlphaLoc = this.secondaryProgram.getUniformLocation("TextureAlpha");
  }
  
  @Override
  public final void onSizeChanged()
  {
    this.width = getWidth();
    this.height = getHeight();
    this.transform.setScale(this.width, this.height, 1.0F);
  }
  
  @Override
  public final void onProgress(float progress)
  {
    super.onProgress(progress);
    this.width = getWidth();
    this.height = getHeight();
    this.transform.setScale(this.width, this.height, 1.0F);
  }
  
  @Override
  public final void configure(float duration, int paramInt, boolean reverse, RenderParams params)
  {
    super.configure(duration, paramInt, reverse, params);
    // tileSize is surfaceWidth·50/1707, so surfaceWidth/tileSize is about 1707/50 = 34.14, giving
    // 34 columns for any positive width. Rows follow the aspect ratio: 1080×1920 gives tileSize ≈
    // 31.6 and 60 rows.
    float tileSize = getSurfaceWidth() * 50.0F / 1707.0F;
    this.columns = ((int)(getSurfaceWidth() / tileSize));
    this.rows = ((int)(getSurfaceHeight() / tileSize));
    // Tile sizes come from the stored size only here, so a later size change leaves the tiles
    // unchanged until configure runs again.
    this.tileWidth = (this.width / this.columns);
    this.tileHeight = (this.height / this.rows);
    this.tiles = new Tile[this.rows * this.columns];
    paramInt = 0;
    int j = 0;
    int i;
    while (j < this.rows)
    {
      i = 0;
      while (i < this.columns)
      {
        Tile tile = new Tile();
        // Centres spread over −width..width with spacing 2·width/columns, shifted by half a
        // spacing. With width 1 and 34 columns, column 0 sits at −1 + 1/34 ≈ −0.971.
        tile.centerX = ((this.width * 2.0F / this.columns * i - this.width * 2.0F / 2.0F + this.width * 2.0F / this.columns / 2.0F));
        tile.centerY = ((this.height * 2.0F / this.rows * j - this.height * 2.0F / 2.0F + this.height * 2.0F / this.rows / 2.0F));
        int k = 0;
        while (k < 2)
        {
          tile.transforms[k] = new Transform();
          k += 1;
        }
        float uStart = (float)i / this.columns;
        // v runs against the row index: row 0, which has the lowest centreY, samples v from
        // (rows−1)/rows to 1.
        float vEnd = (float)(this.rows - j) / this.rows;
        float uEnd = (float)(i + 1) / this.columns;
        float vStart = (float)(this.rows - j - 1) / this.rows;
        tile.texCoords = Mesh.createBuffer(new float[] { uStart, vStart, uEnd, vStart, uStart, vEnd, uEnd, vStart, uEnd, vEnd, uStart, vEnd }, 12);
        this.tiles[paramInt] = tile;
        paramInt += 1;
        i += 1;
      }
      j += 1;
    }
    // shuffle so tiles appear in random order
    Random shuffleRandom = new Random();
    paramInt = 0;
    while (paramInt < this.rows * this.columns)
    {
      // Each slot is swapped with a random slot anywhere in the array, so the reveal order changes
      // with every configure.
      i = shuffleRandom.nextInt(this.rows * this.columns);
      Tile tile = this.tiles[paramInt];
      this.tiles[paramInt] = this.tiles[i];
      this.tiles[i] = tile;
      paramInt += 1;
    }
    this.brightness = 0.0F;
  }
  
  @Override
  public final void draw(Scene scene)
  {
    if (this.primaryProgram == null) {
      return;
    }
    if (this.shape == null) {
      return;
    }
    this.primaryProgram.begin();
    this.primaryProgram.setMesh(this.shape);
    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    this.textures[0] = this.sourceTexture;
    this.textures[1] = this.targetTexture;
    this.primaryProgram.setTexture(this.textures[0]);
    this.primaryProgram.applyTransform(this.transform, scene, null);
    this.shape.draw();
    this.primaryProgram.end();
    this.secondaryProgram.begin();
    this.secondaryProgram.setMesh(this.shape);
    GLES20.glEnable(GLES20.GL_BLEND);
    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    float steps = getProgress();
    steps *= 10.0F;
    // tiles are revealed in ten steps; the last step also takes the remainder
    int remainder = this.rows * this.columns % 10;
    int tilesPerStep = this.rows * this.columns / 10;
    // With 2040 tiles: tilesPerStep is 204 and remainder is 0. Progress 0 gives one batch of 204
    // tiles. Progress 0.95 gives int(9.5)+1 = 10 batches, all 2040 tiles, still fading. Progress
    // 1.0 also gives all 2040 tiles, with showAll set. With 2045 tiles the tenth batch adds the 5
    // left over.
    int j = (int)steps;
    int showAll;
    // The first batch shows even at progress 0. Only progress ≥ 1.0 sets showAll, which draws every tile
    // at full alpha.
    if (j < 10)
    {
      j += 1;
      showAll = 0;
    }
    else
    {
      showAll = 1;
    }
    if (j == 10) {
      j = tilesPerStep * j + remainder;
    } else {
      j = j * tilesPerStep;
    }
    int i = 0;
    while (i < j)
    {
      // tiles revealed in earlier frames fade in over the following frames
      if ((this.lastCount == 0) || (this.prevCount == 0) || (this.prevPrevCount == 0)) {
        this.brightness = 0.1F;
      } else if (i < this.prevPrevCount) {
        this.brightness = 1.0F;
      } else if (i < this.prevCount) {
        this.brightness = 0.7F;
      } else if (i < this.lastCount) {
        this.brightness = 0.4F;
      } else {
        this.brightness = 0.1F;
      }
      if (showAll == 1) {
        this.brightness = 1.0F;
      }
      if (this.tiles[i] != null)
      {
        // Points texcoords at this tile's slice, so the shape shows only that part of the target.
        ShaderProgram.setAttribPointer(this.texCoordLoc, 2, this.tiles[i].texCoords);
        this.tiles[i].draw(scene, this.brightness);
      }
      i += 1;
    }
    // Shifting after drawing makes the next frame compare against this frame's count j.
    this.prevPrevCount = this.prevCount;
    this.prevCount = this.lastCount;
    this.lastCount = j;
    GLES20.glDisable(GLES20.GL_BLEND);
    this.secondaryProgram.end();
  }
  
  @Override
  public final void reset() {}
  
  @Override
  public final void update(float seconds)
  {
    super.update(seconds);
  }
  
  final class Tile
  {
    Transform[] transforms = new Transform[2];
    FloatBuffer texCoords;
    float centerX;
    float centerY;
    float[] scales = { 1.0F, 1.0F };
    Texture[] textures = new Texture[2];
    
    public Tile() {}
    
    final void draw(Scene scene, float textureAlpha)
    {
      TileTransition.this.secondaryProgram.setTexture(TileTransition.this.targetTexture);
      GLES20.glUniform1i(TileTransition.this.useTextureAlphaLoc, 1);
      GLES20.glUniform1f(TileTransition.this.textureAlphaLoc, textureAlpha);
      // Scale and position are set again on every draw from the shared tile size and this tile's
      // centre, at the same z of −1 as the full-screen quad.
      this.transforms[0].setScale(TileTransition.this.tileWidth, TileTransition.this.tileHeight, 1.0F);
      this.transforms[0].setPosition(this.centerX, this.centerY, -1.0F);
      TileTransition.this.secondaryProgram.applyTransform(this.transforms[0], scene, null);
      TileTransition.this.shape.draw();
    }
  }
}
