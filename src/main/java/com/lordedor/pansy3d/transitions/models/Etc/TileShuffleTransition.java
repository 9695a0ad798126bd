/*
 * Runs a two-layer tile transition in which one texture is covered or uncovered by a shuffled set
 * of hexagonal tiles, or diamond tiles when flag bit 536870912 is set. buildGrid lays out
 * staggered tile centres, shuffles them and builds one full-screen quad plus five stage buffers,
 * each holding a larger prefix of the shuffled list. updateProgress maps timer progress, mirrored
 * when reversed, onto three phases split at 0.4 and 0.8. In those phases it picks which buffers
 * each layer draws and sets the two model matrices. draw then renders layer 0 with the hive
 * program and layer 1 over it with the alpha program. buildGrid (reached through onSizeChanged or
 * onProgress) must run before configure, because configure only copies buffer references that
 * buildGrid creates.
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

public final class TileShuffleTransition extends BaseModel {
   protected ShaderProgram alphaProgram = null;
   protected ShaderProgram hiveProgram = null;
   protected Texture backgroundResource = null;
   protected Mesh solidShape = null;
   /**
    * Index 0 positions the hive-program layer and index 1 the alpha-program layer in draw.
    */
   protected Transform[] modelMatrices = new Transform[2];
   int stateA = 0;
   int stateB = 0;
   int stateC = 0;
   int viewWidth;
   int viewHeight;
   float elapsed = 0.0F;
   boolean finished = false;
   boolean reversed = false;
   float screenWidth;
   float screenHeight;
   float phaseOneProgress = 0.0F;
   float phaseTwoProgress = 0.0F;
   float tailProgress = 0.0F;
   /**
    * These equal the literal phase boundaries 0.4 and 0.8 that updateProgress and buildGrid's
    * callers rely on; the code tests the literals, not these fields.
    */
   final float phaseOneEnd = 0.4F;
   final float phaseTwoEnd = 0.8F;
   /**
    * Six-vertex quad covering the whole clip space, used as the first layer from 0.4 progress
    * onward.
    */
   FloatBuffer fullPositions;
   FloatBuffer fullTexCoords;
   /**
    * Stage N holds the first N fifths of the shuffled tiles; stage5 also adds every edge tile, so
    * it is the only stage that covers the borders.
    */
   FloatBuffer stage1Positions;
   FloatBuffer stage1TexCoords;
   FloatBuffer stage2Positions;
   FloatBuffer stage2TexCoords;
   FloatBuffer stage3Positions;
   FloatBuffer stage3TexCoords;
   FloatBuffer stage4Positions;
   FloatBuffer stage4TexCoords;
   FloatBuffer stage5Positions;
   FloatBuffer stage5TexCoords;
   /**
    * current* is what the hive layer draws and second* what the alpha layer draws; both only ever
    * point at buffers listed above.
    */
   FloatBuffer currentPositions;
   FloatBuffer currentTexCoords;
   FloatBuffer secondPositions;
   FloatBuffer secondTexCoords;
   /**
    * Slot 0 is the texture for the hive layer, slot 1 for the alpha layer; draw refills both on
    * every call.
    */
   Texture[] drawTargets = new Texture[2];
   int currentCount;
   int secondCount;
   int hivePositionLoc;
   int hiveTexCoordLoc;
   int textureAlphaHiveLoc;
   int useTextureAlphaHiveLoc;
   int aniRatioLoc;
   int useAlphaOutLoc;
   int prepTexCoordLoc;
   int drawPositionLoc;
   int drawTexCoordLoc;
   int textureAlphaLoc;
   int useTextureAlphaLoc;
   /**
    * Vertex counts; the initial 18 is replaced by buildFullBuffers and buildStageBuffers.
    */
   int stage1Count = 18;
   int stage2Count = 18;
   int stage3Count = 18;
   int stage4Count = 18;
   int stage5Count = 18;
   int fullCount = 18;
   /**
    * buildStageBuffers stores only layers 1 to 5, so another value needs matching stage fields.
    */
   int layerCount = 5;
   /**
    * After buildGrid, the first gridCount entries are shuffled interior centres and the following
    * entries are the edge centres in row order.
    */
   TileShuffleTransition.GridPoint[] gridPoints;
   TileShuffleTransition.GridPoint[] edgePoints;
   /**
    * Clip-space unit for tile height and row stagger; cellGap is subtracted so neighbouring tiles
    * leave a visible seam.
    */
   float cellSize = 0.2F;
   float cellGap = 0.02F;
   ArrayList<Integer> pendingIndices = new ArrayList();
   ArrayList<Integer> doneIndices = new ArrayList();

   /**
    * Looks up both shader programs and the mesh from the engine context, then caches the attribute
    * and uniform locations that draw needs so draw does no lookups per frame.
    */
   @Override
   public final void initialize(int width, int height, EngineContext context) {
      super.initialize(width, height, context);
      this.viewWidth = width;
      this.viewHeight = height;
      this.alphaProgram = context.shaderManager.getProgram(ShaderProgram.ALPHA_VERTEX_SHADER, ShaderProgram.ALPHA_FRAGMENT_SHADER);
      this.hiveProgram = context.shaderManager.getProgram(ShaderProgram.HIVE_VERTEX_SHADER, ShaderProgram.HIVE_FRAGMENT_SHADER);
      this.solidShape = context.meshManager.getMesh("solidshape");
      this.prepTexCoordLoc = this.alphaProgram.getAttribLocation("TextureCoord");

      // Both matrices start pushed one unit back on z and scaled to the frame size stored at this
      // point.
      for(int i = 0; i < 2; ++i) {
         this.modelMatrices[i] = new Transform();
         this.modelMatrices[i].translate(0.0F, 0.0F, -1.0F);
         this.modelMatrices[i].scale(this.screenWidth, this.screenHeight, 1.0F);
      }

      this.hiveTexCoordLoc = this.hiveProgram.getAttribLocation("TextureCoord");
      this.hivePositionLoc = this.hiveProgram.getAttribLocation("Position");
      this.textureAlphaHiveLoc = this.hiveProgram.getUniformLocation("TextureAlphaHive");
      this.useTextureAlphaHiveLoc = this.hiveProgram.getUniformLocation("UseTextureAlphaHive");
      this.aniRatioLoc = this.hiveProgram.getUniformLocation("AniRatio");
      this.useAlphaOutLoc = this.hiveProgram.getUniformLocation("UseAlphaOut");
      this.drawTexCoordLoc = this.alphaProgram.getAttribLocation("TextureCoord");
      this.drawPositionLoc = this.alphaProgram.getAttribLocation("Position");
      this.textureAlphaLoc = this.alphaProgram.getUniformLocation("TextureAlpha");
      this.useTextureAlphaLoc = this.alphaProgram.getUniformLocation("UseTextureAlpha");
   }

   /**
    * Refreshes the frame size, rescales both matrices and rebuilds every tile buffer, which also
    * reshuffles the tile order because buildGrid seeds a new Random on each call.
    */
   @Override
   public final void onSizeChanged() {
      this.screenWidth = this.getFrameWidth();
      this.screenHeight = this.getFrameHeight();

      for(int i = 0; i < 2; ++i) {
         this.modelMatrices[i].scale(this.screenWidth, this.screenHeight, 1.0F);
      }

      this.buildGrid();
   }

   /**
    * Does the same rebuild as onSizeChanged on every progress notification, so tile order and
    * buffers are regenerated each time.
    */
   @Override
   public final void onProgress(float value) {
      super.onProgress(value);
      this.screenWidth = this.getFrameWidth();
      this.screenHeight = this.getFrameHeight();

      for(int i = 0; i < 2; ++i) {
         this.modelMatrices[i].scale(this.screenWidth, this.screenHeight, 1.0F);
      }

      this.buildGrid();
   }

   /**
    * Resets phase state before a run; reversed is stored before the base call and read by
    * updateProgress and draw.
    */
   @Override
   public final void configure(float time, int type, boolean reverse, RenderParams params) {
      this.reversed = reverse;
      super.configure(time, type, reverse, params);
      this.elapsed = 0.0F;
      this.finished = false;
      this.phaseOneProgress = 0.0F;
      this.phaseTwoProgress = 0.0F;
      this.tailProgress = 0.0F;
      // Starting pairing: the hive layer shows the full quad and the alpha layer shows the
      // smallest tile stage; buildStageBuffers leaves the same pairing.
      this.secondPositions = this.stage1Positions;
      this.secondTexCoords = this.stage1TexCoords;
      this.secondCount = this.stage1Count;
      this.currentPositions = this.fullPositions;
      this.currentTexCoords = this.fullTexCoords;
      this.currentCount = this.fullCount;
   }

   /**
    * Converts timer progress into buffer choices, phase fields and matrices for the next draw;
    * later steps read phaseOneProgress and zoom computed earlier in this call.
    */
   @Override
   public final void updateProgress(float delta) {
      super.updateProgress(delta);
      float progress = this.progressTimer.getProgress();
      // Mirroring lets the same phase thresholds below drive a reversed run from its end state
      // back to its start.
      if (this.reversed) {
         progress = 1.0F - progress;
      }

      float secondScale = 0.0F;
      float zoom;
      // Zoom ramps linearly from 0 at 0.3 to 1 at 0.7; for example progress 0.5 gives (0.5 - 0.4 +
      // 0.1) * 2.5 = 0.5.
      if (progress > 0.3F && progress < 0.7F) {
         zoom = (progress - 0.4F + 0.1F) * 2.5F;
      } else if (progress >= 0.7F) {
         zoom = 1.0F;
      } else {
         zoom = 0.0F;
      }

      // Phase one stretches 0 to 0.4 onto 0 to 1 and walks the hive layer down from stage5 to
      // stage1; progress 0.1 gives 0.25, which selects stage4.
      if (progress <= 0.4F) {
         this.phaseOneProgress = 2.5F * progress;
         // At exactly 0 the buffers are left as configure or buildStageBuffers set them, the full
         // quad.
         if (this.phaseOneProgress != 0.0F) {
            if (this.phaseOneProgress < 0.2F) {
               this.currentPositions = this.stage5Positions;
               this.currentTexCoords = this.stage5TexCoords;
               this.currentCount = this.stage5Count;
            } else if (this.phaseOneProgress < 0.4F) {
               this.currentPositions = this.stage4Positions;
               this.currentTexCoords = this.stage4TexCoords;
               this.currentCount = this.stage4Count;
            } else if (this.phaseOneProgress < 0.6F) {
               this.currentPositions = this.stage3Positions;
               this.currentTexCoords = this.stage3TexCoords;
               this.currentCount = this.stage3Count;
            } else if (this.phaseOneProgress < 0.8F) {
               this.currentPositions = this.stage2Positions;
               this.currentTexCoords = this.stage2TexCoords;
               this.currentCount = this.stage2Count;
            } else {
               this.currentPositions = this.stage1Positions;
               this.currentTexCoords = this.stage1TexCoords;
               this.currentCount = this.stage1Count;
            }
         }

         // Pins the value at exactly 1.0 because draw compares it with 1.0F to choose the uniform
         // state.
         if (progress == 0.4F) {
            this.phaseOneProgress = 1.0F;
         }
      } else if (progress <= 0.8F) {
         // Phase two maps 0.4 to 0.8 onto 0 to 1; the hive layer returns to the full quad while
         // the alpha layer grows from stage1 to stage5, so progress 0.6 gives 0.5 and stage3.
         this.phaseTwoProgress = (progress - 0.4F) * 1.0F / 0.4F;
         this.phaseOneProgress = 1.0F;
         this.currentPositions = this.fullPositions;
         this.currentTexCoords = this.fullTexCoords;
         this.currentCount = this.fullCount;
         if (this.phaseTwoProgress < 0.2F) {
            this.secondPositions = this.stage1Positions;
            this.secondTexCoords = this.stage1TexCoords;
            this.secondCount = this.stage1Count;
         } else if (this.phaseTwoProgress < 0.4F) {
            this.secondPositions = this.stage2Positions;
            this.secondTexCoords = this.stage2TexCoords;
            this.secondCount = this.stage2Count;
         } else if (this.phaseTwoProgress < 0.6F) {
            this.secondPositions = this.stage3Positions;
            this.secondTexCoords = this.stage3TexCoords;
            this.secondCount = this.stage3Count;
         } else if (this.phaseTwoProgress < 0.8F) {
            this.secondPositions = this.stage4Positions;
            this.secondTexCoords = this.stage4TexCoords;
            this.secondCount = this.stage4Count;
         } else {
            this.secondPositions = this.stage5Positions;
            this.secondTexCoords = this.stage5TexCoords;
            this.secondCount = this.stage5Count;
         }
      } else {
         // Tail phase: progress 0.9 gives tailProgress (0.9 - 0.8) * 5 = 0.5, reaching 1 at
         // progress 1.
         this.phaseTwoProgress = 1.0F;
         this.tailProgress = (progress - 0.8F) * 5.0F;
      }

      if (progress <= 0.8F) {
         if (progress <= 0.4F) {
            // Forward runs turn 360 degrees per unit of progress, so 144 degrees at progress 0.4.
            float firstAngle = progress * 360.0F;
            if (this.reversed) {
               firstAngle = (1.0F - progress) * 360.0F;
            }

            // Forward scale is multiplied by 5 below, so progress 0 draws at frame size (0.2 * 5)
            // and progress 0.2 draws at 3.5 times frame size; reversed it shrinks from frame size
            // toward 0.
            float firstScale = this.phaseOneProgress + 0.2F;
            if (this.reversed) {
               firstScale = 0.2F - this.phaseOneProgress * 0.2F;
            }

            this.modelMatrices[0].setIdentity();
            this.modelMatrices[0].scale(this.screenWidth * firstScale * 5.0F, this.screenHeight * firstScale * 5.0F, 1.0F);
            // Rotation is applied only while flag bit 268435456 is clear; the alpha layer below
            // uses the same test in another form.
            if ((this.flags & 268435456) == 0) {
               this.modelMatrices[0].rotate(firstAngle);
            }
         }

         // Forward angle goes from 290 at zoom 0 to 360 at zoom 1; reversed it is 71 - 71 * zoom,
         // going from 71 down to 0.
         float secondAngle = zoom * 70.0F + 290.0F;
         if (this.reversed) {
            secondAngle = 1.0F - 71.0F * zoom + 70.0F;
         }

         // secondScale stays 0 while zoom is 0, which collapses the alpha layer; reversed with
         // zoom 0.5 gives (1 - 0.5) * 5 + 1 = 3.5, ending at 1 when zoom reaches 1.
         if (this.reversed) {
            if (zoom != 0.0F) {
               secondScale = (1.0F - zoom) * 5.0F + 1.0F;
            }
         } else {
            secondScale = zoom;
         }

         this.modelMatrices[1].setIdentity();
         this.modelMatrices[1].scale(this.screenWidth * secondScale, this.screenHeight * secondScale, 1.0F);
         if ((this.flags & 268435456) != 268435456) {
            this.modelMatrices[1].rotate(secondAngle);
         }
      } else {
         // In the tail both layers go back to the plain frame-sized transform that initialize set
         // up, so the fade in draw plays without motion.
         for(int i = 0; i < 2; ++i) {
            this.modelMatrices[i].setIdentity();
            this.modelMatrices[i].translate(0.0F, 0.0F, -1.0F);
            this.modelMatrices[i].scale(this.screenWidth, this.screenHeight, 1.0F);
         }
      }

   }

   /**
    * Builds staggered tile centres in clip space, shuffles the interior ones, appends edge
    * centres, then builds the full quad and all five stage buffers in order from layer 1 to layer
    * 5.
    */
   private void buildGrid() {
      this.gridPoints = new TileShuffleTransition.GridPoint[200];
      this.edgePoints = new TileShuffleTransition.GridPoint[100];
      // Spacing is scaled by height over width so tiles keep their on-screen proportions; with a
      // 1000 by 2000 frame the aspect is 2, giving offset 0.4 and step 0.8.
      float offset = this.screenHeight / this.screenWidth * this.cellSize;
      float step = this.screenHeight / this.screenWidth * 2.0F * this.cellSize;
      int row;
      int lastRow;
      float rowSpacing;
      // The flag selects denser rows: 14 down to -13 in steps of 3 at 0.07 spacing, versus 8 down
      // to -7 at 0.1 spacing.
      if ((this.flags & 536870912) != 0) {
         row = 14;
         lastRow = -16;
         rowSpacing = 0.07F;
      } else {
         row = 8;
         lastRow = -10;
         rowSpacing = 0.1F;
      }

      int gridCount = 0;
      int edgeCount = 0;

      // every second row of tiles is shifted by half a step
      for(; row > lastRow; row -= 3) {
         // The listed rows (8, 2, -4 or 14, 8, 2, -4, -10) take the shifted branch, so shifted and
         // plain rows alternate as row drops by 3.
         if (row != 14 && row != 8 && row != 2 && row != -4 && row != -10 && row != -16) {
            for(float x = -1.0F; x < 1.0F; x += step) {
               // The first column at x = -1 sits on the left border and goes to the edge list, so
               // only stage5 draws it.
               if (x == -1.0F) {
                  this.edgePoints[edgeCount] = new TileShuffleTransition.GridPoint(x, row * rowSpacing);
                  ++edgeCount;
               } else {
                  this.gridPoints[gridCount] = new TileShuffleTransition.GridPoint(x, row * rowSpacing);
                  ++gridCount;
               }
            }
         } else {
            // Shifted rows start offset to the right and run one step past 1.0; any centre at or
            // beyond 1.0 is a right-border tile and goes to the edge list.
            for(float x = -1.0F + offset; x < step + 1.0F; x += step) {
               if (x >= 1.0F) {
                  this.edgePoints[edgeCount] = new TileShuffleTransition.GridPoint(x, row * rowSpacing);
                  ++edgeCount;
               } else {
                  this.gridPoints[gridCount] = new TileShuffleTransition.GridPoint(x, row * rowSpacing);
                  ++gridCount;
               }
            }
         }
      }

      // shuffle the inner points so tiles appear in random order
      Random random = new Random();
      // Each slot is swapped with a random slot in the interior range, so edge points, appended
      // below, never take part in the shuffle.
      for(int i = 0; i < gridCount; ++i) {
         int other = random.nextInt(gridCount);
         TileShuffleTransition.GridPoint swap = this.gridPoints[i];
         this.gridPoints[i] = this.gridPoints[other];
         this.gridPoints[other] = swap;
      }

      // edge points always come last
      for(int i = gridCount; i < gridCount + edgeCount; ++i) {
         // Edge points fill the slots from gridCount onward, so every prefix shorter than
         // gridCount contains interior tiles only.
         this.gridPoints[i] = this.edgePoints[i - gridCount];
      }

      // The full quad does not depend on the grid but is rebuilt alongside it.
      this.buildFullBuffers();

      // Layer runs from 1 to layerCount inclusive, so buildStageBuffers sees layer == layerCount
      // exactly once, on the last pass.
      for(int layer = 1; layer < this.layerCount + 1; ++layer) {
         this.buildStageBuffers(layer, gridCount, edgeCount);
      }
   }

   /**
    * Two triangles spanning clip space from -1 to 1, with texture coordinates whose v runs from 0
    * at the top to 1 at the bottom.
    */
   private void buildFullBuffers() {
      this.fullCount = 6;
      float[] positions = new float[]{
         -1.0F, 1.0F, 0.0F,
         1.0F, 1.0F, 0.0F,
         -1.0F, -1.0F, 0.0F,
         1.0F, 1.0F, 0.0F,
         1.0F, -1.0F, 0.0F,
         -1.0F, -1.0F, 0.0F
      };
      float[] texCoords = new float[]{
         0.0F, 0.0F,
         1.0F, 0.0F,
         0.0F, 1.0F,
         1.0F, 0.0F,
         1.0F, 1.0F,
         0.0F, 1.0F
      };
      this.fullPositions = Mesh.createFloatBuffer(positions, this.fullCount * 3 * 4);
      this.fullTexCoords = Mesh.createFloatBuffer(texCoords, this.fullCount * 2 * 4);
   }

   /**
    * Turns the first pointCount tile centres into triangle fans and derives texture coordinates
    * from the positions, so each tile samples the texture area it covers.
    */
   private void buildStageBuffers(int layer, int gridCount, int edgeCount) {
      float aspect = this.screenHeight / this.screenWidth;
      float tileHeight = this.cellSize - this.cellGap;
      // Width is scaled by height over width so that a tile's pixel width matches its 0.18-unit
      // pixel height on any frame shape.
      float halfWidth = aspect * 0.18F;
      // Integer division: with 23 interior tiles, layers 1 to 4 get 4, 8, 12 and 16 centres and
      // the leftover 3 appear only in layer 5 along with the edges.
      int perLayer = gridCount / this.layerCount;
      int pointCount;
      if (layer == this.layerCount) {
         pointCount = gridCount + edgeCount;
      } else {
         pointCount = perLayer * layer;
      }

      // Room for six triangles of nine floats per centre, which the hexagon branch fills
      // completely.
      int triangleCount = pointCount * 6;
      float[] positions = new float[triangleCount * 9];
      int index = 0;

      for(int i = 0; i < pointCount; ++i) {
         float x = this.gridPoints[i].posX;
         float y = this.gridPoints[i].posY;
         float left = x - halfWidth;
         float right = x + halfWidth;
         float bottom = y - tileHeight;
         float halfHeight = tileHeight / 2.0F;
         float lowerMid = y - halfHeight;
         float top = y + tileHeight;
         float upperMid = halfHeight + y;
         // Uses the same flag bit as buildGrid, so diamond tiles pair with the denser row layout.
         if ((this.flags & 536870912) != 0) {
            // diamond made of four triangles around the centre
            positions[index++] = x; positions[index++] = y; positions[index++] = 0.0F;
            positions[index++] = x; positions[index++] = bottom; positions[index++] = 0.0F;
            positions[index++] = left; positions[index++] = y; positions[index++] = 0.0F;
            positions[index++] = x; positions[index++] = y; positions[index++] = 0.0F;
            positions[index++] = x; positions[index++] = top; positions[index++] = 0.0F;
            positions[index++] = left; positions[index++] = y; positions[index++] = 0.0F;
            positions[index++] = x; positions[index++] = y; positions[index++] = 0.0F;
            positions[index++] = x; positions[index++] = top; positions[index++] = 0.0F;
            positions[index++] = right; positions[index++] = y; positions[index++] = 0.0F;
            positions[index++] = x; positions[index++] = y; positions[index++] = 0.0F;
            positions[index++] = x; positions[index++] = bottom; positions[index++] = 0.0F;
            positions[index++] = right; positions[index++] = y; positions[index++] = 0.0F;
         } else {
            // hexagon made of six triangles around the centre
            positions[index++] = x; positions[index++] = y; positions[index++] = 0.0F;
            positions[index++] = x; positions[index++] = bottom; positions[index++] = 0.0F;
            positions[index++] = left; positions[index++] = lowerMid; positions[index++] = 0.0F;
            positions[index++] = x; positions[index++] = y; positions[index++] = 0.0F;
            positions[index++] = left; positions[index++] = lowerMid; positions[index++] = 0.0F;
            positions[index++] = left; positions[index++] = upperMid; positions[index++] = 0.0F;
            positions[index++] = x; positions[index++] = y; positions[index++] = 0.0F;
            positions[index++] = left; positions[index++] = upperMid; positions[index++] = 0.0F;
            positions[index++] = x; positions[index++] = top; positions[index++] = 0.0F;
            positions[index++] = x; positions[index++] = y; positions[index++] = 0.0F;
            positions[index++] = x; positions[index++] = top; positions[index++] = 0.0F;
            positions[index++] = right; positions[index++] = upperMid; positions[index++] = 0.0F;
            positions[index++] = x; positions[index++] = y; positions[index++] = 0.0F;
            positions[index++] = right; positions[index++] = upperMid; positions[index++] = 0.0F;
            positions[index++] = right; positions[index++] = lowerMid; positions[index++] = 0.0F;
            positions[index++] = x; positions[index++] = y; positions[index++] = 0.0F;
            positions[index++] = right; positions[index++] = lowerMid; positions[index++] = 0.0F;
            positions[index++] = x; positions[index++] = bottom; positions[index++] = 0.0F;
         }
      }

      // Two floats per vertex: positions hold nine floats per triangle and texCoords hold six.
      float[] texCoords = new float[triangleCount * 6];

      // Vertex k's x sits at float 3k, reached here as i * 1.5 with i = 2k; a vertex at (0, 0.5)
      // maps to (0.5, 0.25), matching the full quad's top-left origin.
      for(int i = 0; i < texCoords.length; i += 2) {
         int source = (int)(i * 0.5 * 3.0);
         texCoords[i] = (float)((positions[source] + 1.0F) * 0.5);
         texCoords[i + 1] = (float)((1.0F - positions[source + 1]) * 0.5);
      }

      // Count is in vertices, three per triangle, and is what draw passes to glDrawArrays.
      if (layer == 1) {
         this.stage1Count = triangleCount * 3;
         this.stage1Positions = Mesh.createFloatBuffer(positions, this.stage1Count * 3);
         this.stage1TexCoords = Mesh.createFloatBuffer(texCoords, this.stage1Count * 2);
      } else if (layer == 2) {
         this.stage2Count = triangleCount * 3;
         this.stage2Positions = Mesh.createFloatBuffer(positions, this.stage2Count * 3);
         this.stage2TexCoords = Mesh.createFloatBuffer(texCoords, this.stage2Count * 2);
      } else if (layer == 3) {
         this.stage3Count = triangleCount * 3;
         this.stage3Positions = Mesh.createFloatBuffer(positions, this.stage3Count * 3);
         this.stage3TexCoords = Mesh.createFloatBuffer(texCoords, this.stage3Count * 2);
      } else if (layer == 4) {
         this.stage4Count = triangleCount * 3;
         this.stage4Positions = Mesh.createFloatBuffer(positions, this.stage4Count * 3);
         this.stage4TexCoords = Mesh.createFloatBuffer(texCoords, this.stage4Count * 2);
      } else if (layer == 5) {
         this.stage5Count = triangleCount * 3;
         this.stage5Positions = Mesh.createFloatBuffer(positions, this.stage5Count * 3);
         this.stage5TexCoords = Mesh.createFloatBuffer(texCoords, this.stage5Count * 2);
      }

      // Restores the starting pairing after each layer is built, so a rebuild during a run resets
      // both layers to full quad and stage1 until the next updateProgress.
      this.secondPositions = this.stage1Positions;
      this.secondTexCoords = this.stage1TexCoords;
      this.secondCount = this.stage1Count;
      this.currentPositions = this.fullPositions;
      this.currentTexCoords = this.fullTexCoords;
      this.currentCount = this.fullCount;
   }

   /**
    * Draws the hive layer and then the alpha layer with blending and depth testing off, so the
    * second draw always lands on top of the first; nothing is drawn until alphaProgram and
    * solidShape are both set.
    */
   @Override
   public final void draw(Scene scene) {
      if (this.alphaProgram != null) {
         if (this.solidShape == null) {
            return;
         }

         // Forward runs put the secondary texture in the tiled layer and the primary in the alpha
         // layer; once phase two completes both layers use the same texture, primary forward and
         // secondary reversed.
         if (this.reversed) {
            this.drawTargets[0] = this.primaryTexture;
            this.drawTargets[1] = this.secondaryTexture;
            if (this.phaseTwoProgress == 1.0F) {
               this.drawTargets[0] = this.secondaryTexture;
            }
         } else {
            this.drawTargets[0] = this.secondaryTexture;
            this.drawTargets[1] = this.primaryTexture;
            if (this.phaseTwoProgress == 1.0F) {
               this.drawTargets[0] = this.primaryTexture;
            }
         }

         // Standard alpha blending, so tile edges and the tail fade mix with what is already in
         // the frame.
         GLES20.glDisable(GLES20.GL_DEPTH_TEST);
         GLES20.glEnable(GLES20.GL_BLEND);
         GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
         this.hiveProgram.use();
         // Checked before phase one because phaseOneProgress is also 1 in the tail; this state
         // hands tailProgress to the shader's AniRatio uniform.
         if (this.phaseTwoProgress == 1.0F) {
            GLES20.glUniform1i(this.useTextureAlphaHiveLoc, 1);
            GLES20.glUniform1f(this.textureAlphaHiveLoc, 1.0F);
            GLES20.glUniform1i(this.useAlphaOutLoc, 1);
            GLES20.glUniform1f(this.aniRatioLoc, this.tailProgress);
         } else if (this.phaseOneProgress == 1.0F) {
            GLES20.glUniform1i(this.useTextureAlphaHiveLoc, 1);
            GLES20.glUniform1f(this.textureAlphaHiveLoc, 0.0F);
         } else {
            GLES20.glUniform1i(this.useTextureAlphaHiveLoc, 0);
            GLES20.glUniform1f(this.textureAlphaHiveLoc, 1.0F);
            GLES20.glUniform1i(this.useAlphaOutLoc, 0);
            GLES20.glUniform1f(this.aniRatioLoc, 1.0F);
         }

         // Hive layer: texture slot 0 with the current buffer, either a shrinking tile stage or
         // the full quad.
         this.hiveProgram.bindTexture(this.drawTargets[0]);
         ShaderProgram.setVertexAttribute(this.hivePositionLoc, 3, this.currentPositions);
         ShaderProgram.setVertexAttribute(this.hiveTexCoordLoc, 2, this.currentTexCoords);
         GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, this.currentCount);
         this.hiveProgram.applyMatrices(this.modelMatrices[0], scene, null);
         this.hiveProgram.release();
         // Alpha layer: texture slot 1 drawn with the second buffer and matrix 1, so it grows from
         // stage1 to stage5 over the frame.
         this.alphaProgram.use();
         GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
         GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
         this.alphaProgram.bindTexture(this.drawTargets[1]);
         this.alphaProgram.applyMatrices(this.modelMatrices[1], scene, null);
         ShaderProgram.setVertexAttribute(this.drawPositionLoc, 3, this.secondPositions);
         ShaderProgram.setVertexAttribute(this.drawTexCoordLoc, 2, this.secondTexCoords);
         GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, this.secondCount);
         GLES20.glDisable(GLES20.GL_BLEND);
         GLES20.glDisable(GLES20.GL_DEPTH_TEST);
         this.alphaProgram.release();
      }

   }

   /**
    * Only marks the run finished; phase fields and buffer pairings are reset by configure before
    * the next run.
    */
   @Override
   public final void reset() {
      this.finished = true;
   }

   /**
    * One tile centre in clip space, filled in by buildGrid and read by buildStageBuffers.
    */
   final class GridPoint {
      float posX = 0.0F;
      float posY = 0.0F;

      GridPoint(float x, float y) {
         this.posX = x;
         this.posY = y;
      }
   }
}
