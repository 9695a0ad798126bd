/*
 * Renders a transition between two textures as a grid of tiles, each turning a quarter turn like a
 * box with the from texture on one face and the to texture on the next face. buildPieces sets tile
 * size, grid shape, rotation axis, direction and a start delay per tile from the flags. It must
 * run before animate and draw have any effect, since rows and columns stay zero until then. Each
 * animate call maps global progress to every tile's own clamped progress and rebuilds its two face
 * matrices and darkness values. draw then binds each tile's texture coordinates and renders both
 * faces with depth testing.
 */
package com.lordedor.pansy3d.transitions.models.PieceModel;

import android.opengl.GLES20;

import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.common.Matrix2;
import com.lordedor.pansy3d.engine.model.BaseModel;
import com.lordedor.pansy3d.engine.model.RenderParams;
import com.lordedor.pansy3d.engine.model.Transform;
import com.lordedor.pansy3d.engine.resourcemanager.Mesh;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.engine.scene.Scene;
import com.lordedor.pansy3d.engine.smooth.Easing;

import java.nio.FloatBuffer;
import java.util.Random;

/**
 * Per-tile state lives in the inner Piece class, which reads this model's axis, direction, grid
 * sizes and timing fields directly, so those must be set by buildPieces before any Piece is
 * animated.
 */
final public class PieceFlip extends BaseModel {
    protected ShaderProgram program = null;
    protected Texture texture = null;
    protected Mesh solidShape = null;
    protected Transform modelMatrix = new Transform();

    // 1: large pieces, 2: small pieces
    int pieceType = 2;
    // 0: rotate about y-axis, 1: rotate about x-axis
    protected int axis = 0;
    /**
     * Sign applied to every rotation angle and face offset: 1 or -1 picks which way the tiles turn
     * about the chosen axis.
     */
    protected float direction = 1.0f;

    // whether the transition runs in reverse
    boolean reversed;

    /**
     * Copied from init's arguments.
     */
    int screenWidth, screenHeight;

    // number of rows and columns
    int rows, columns;

    // area width, height
    float areaWidth, areaHeight;

    // cell width and height
    float cellWidth, cellHeight;

    /**
     * Cell edge lengths in view units used by buildPieces to decide how many whole cells fit
     * across and down the view.
     */
    final int largeCellSize = 200;
    final int smallCellSize = 80;

    // the ratio of the unit-time each piece takes to flip
    float transitionRatio = 0.0f;

    // uniform handles
    int textureCoordHandle; // to draw multiple piece of textures

    int useDarknessHandle; // switch to use darkness uniform
    int darknessHandle; // alpha for darkness transition

    // one instance of piece
    final class Piece {
        // for vertex buffer
        FloatBuffer vertexBuffer;

        // additional transforms applied to each face
        Matrix2[] transforms = new Matrix2[2];

        // model matrices of both faces
        Transform[] matrices = new Transform[2];

        // how much it will be delayed when start
        float delay;
        /**
         * Center in model units, where the whole area spans -areaWidth..areaWidth and
         * -areaHeight..areaHeight.
         */
        float centerX, centerY; // center position of each piece

        // the ratio of transition
        float[] alphas = { 1.0f, 1.0f };

        // texture maps
        Texture[] textures = new Texture[2];

        // for 3D transition
        final void applyProgress(float progress) {
            // Maps global progress to this tile's own 0..1 progress. Each tile spends
            // transitionRatio of the run turning and starts after (1 - transitionRatio) * delay.
            // Example with ratio 0.5 and delay 0.4: it starts at progress 0.2 and ends at 0.7.
            // Even delay 1 ends exactly at 1.0, so every tile finishes by the end.
            float p;
            if (reversed) {
                // In reverse the start offset uses (1 - delay), so tiles with the smallest delay
                // start last.
                p = (progress - (1.0f - transitionRatio) * (1.0f - delay))
                        / transitionRatio;
            } else {
                p = (progress - (1.0f - transitionRatio) * delay)
                        / transitionRatio;
            }

            // check range of progress
            if (p <= 0) {
                // Clamping holds tiles flat before their start and fully turned after their end.
                p = 0;
            }
            if (p >= 1.0) {
                p = 1.0f;
            }

            // for small pieces, we want to apply easing function
            if (pieceType == 2) {
                p = Easing.ease(p);
            }

            // width or height of each piece
            float divWidth = areaWidth * 2.0f / columns;
            // The turning edge is a column width for y-axis turns and a row height for x-axis
            // turns, both in the doubled coordinate span.
            if (axis == 1) {
                divWidth = areaHeight * 2.0f / rows;
            }

            // get rotation angle of the flipping piece
            float angle = -90.0f * p;
            // Angle runs 0 to -90 degrees, so at full progress the second face has turned to where
            // the first face was.
            float rotAngleRad = (float) (angle / 180.0f * Math.PI);

            // we are going to move the piece up and down to prevent a gap
            // while rotating, the half diagonal of the piece is square root
            // of 2 times its half width
            float raiseRatio = (float) Math.sqrt(2.0f) * divWidth * 0.5f;
            // |sin(2θ)| is 0 at 0 and 90 degrees and 1 at 45 degrees, where the turning box is
            // widest toward the viewer. The push-back therefore peaks mid-turn.
            float sinAbs = Math.abs((float) Math.sin(rotAngleRad * 2.0f));
            float halfWidth = divWidth * 0.5f;
            // At rest the push is halfWidth; at 45 degrees it grows by 1.2 times the gap between
            // half diagonal and half width. Example with divWidth 2: 1 + 0.414 * 1.2, about 1.50.
            float raiseHeight = sinAbs * (raiseRatio - halfWidth) * 1.2f + halfWidth;

            // set original background texture matrix
            transforms[0].identity();
            // Front face: scale to a cell, shift by half the edge, rotate about the axis, then
            // place at the tile center pushed back by 1 + raiseHeight.
            transforms[0].scale(cellWidth, cellHeight, 1.0f);
            if (axis == 0) {
                transforms[0].translate(0, 0, 0.5f * divWidth);
                transforms[0].rotate(angle * direction, 0, 1, 0);
            } else if (axis == 1) {
                transforms[0].translate(0, 0, 0.5f * divWidth);
                transforms[0].rotate(angle * direction, 1, 0, 0);
            }
            // Using the same depth for both faces keeps them aligned as one box.
            transforms[0].translate(centerX, centerY, -1.0f - raiseHeight);

            transforms[1].identity();
            transforms[1].scale(cellWidth, cellHeight, 1.0f);
            if (axis == 0) {
                // flip this horizontally to get target texture
                transforms[1].rotate(90.0f * direction, 0, 1, 0);
                transforms[1].translate(divWidth * 0.5f * direction, 0.0f, 0.0f);
                transforms[1].rotate(angle * direction, 0, 1, 0);
            } else if (axis == 1) {
                // flip this vertically to get target texture
                transforms[1].rotate(90.0f * direction, 1, 0, 0);
                // The x-axis case shifts along -y instead of +x, matching the other edge the face
                // hinges on.
                transforms[1].translate(0.0f, -divWidth * 0.5f * direction, 0.0f);
                transforms[1].rotate(angle * direction, 1, 0, 0);
            }
            transforms[1].translate(centerX, centerY, -1.0f - raiseHeight);

            // set new alphas
            alphas[0] = 1.0f - p;
            alphas[1] = p;
        }

        // for 3D transition
        final void draw(final Scene scene) {
            // Darkness is enabled only while drawing tile faces and is switched off again at the
            // end, so the plain full-image draw in mode 0 is unaffected.
            GLES20.glUniform1i(useDarknessHandle, 1);

            // Refreshes the textures every draw from the model's current from and to textures.
            textures[0] = fromTexture;
            textures[1] = toTexture;

            program.useTexture(textures[0]);
            program.render(transforms[0], scene, null);

            // Each face sets its darkness after its render call and before its mesh draw, so each
            // draw call sees its own value.
            GLES20.glUniform1f(darknessHandle, alphas[0]);
            solidShape.draw();

            program.useTexture(textures[1]);
            program.render(transforms[1], scene, null);
            GLES20.glUniform1f(darknessHandle, alphas[1]);
            solidShape.draw();

            GLES20.glUniform1i(useDarknessHandle, 0);
        }
    }

    /**
     * Indexed [row][col]; null until buildPieces runs.
     */
    Piece[][] pieces;

    // offset for maximum delay
    float offset;

    // random generator
    Random random = new Random();

    /**
     * Holds the from and to textures for the current frame, reassigned at the start of each draw.
     */
    Texture[] textures = new Texture[2];

    @Override
    final public void init(final int width, final int height, final EngineContext context) {
        // Shader, mesh and handles are looked up once here; draw returns early if the program or
        // mesh is still null.
        super.init(width, height, context);
        screenWidth = width;
        screenHeight = height;

        // retrieve shaders and mesh
        program = context.shaders.load(ShaderProgram.VERTEX_SHADER,ShaderProgram.FRAGMENT_SHADER);
        solidShape = context.meshes.get("solidshape");

        textureCoordHandle = program.getAttribute("TextureCoord");

        // Matrix for mode 0's single full-area quad, one unit into the screen.
        modelMatrix.translate(0.0f, 0.0f, -1.0f);
        modelMatrix.scale(areaWidth, areaHeight, 1.0f);

        alphaHandle = program.getUniform("TextureAlpha");
        useDarknessHandle = program.getUniform("UseDarkness");
        darknessHandle = program.getUniform("Darkness");
    }

    @Override
    final public void resetSize() {
        // Area size comes from the base model and is needed by buildPieces for cell size and tile
        // centers.
        areaWidth = getWidth();
        areaHeight = getHeight();
        modelMatrix.scale(areaWidth, areaHeight, 1.0f);
    }

    @Override
    final public void resize(final float ratio) {
        super.resize(ratio);
        // Refreshes area size after the base class applies the new ratio.
        areaWidth = getWidth();
        areaHeight = getHeight();
        modelMatrix.scale(areaWidth, areaHeight, 1.0f);
    }

    @Override
    final public void buildPieces(final float duration, final int flags, final boolean reversed,
                                  final RenderParams renderParams) {
        super.buildPieces(duration, flags, reversed, renderParams);

        pieceType = 1;
        // Bit 0x40000 selects small pieces; otherwise large pieces are used.
        if ((this.flags & 0x40000) == 0x40000) {
            pieceType = 2;
        }

        // fill flags
        this.reversed = reversed;

        // adjust some flags
        prepare();

        // The low four bits choose the pattern. 1–4 are left, right, up and down sweeps about y or
        // x. 5–8 are diagonal sweeps that always turn about y, with the sign from the pattern.
        switch (this.flags & 0xf) {
            case 1:
                direction = 1.0f;
                axis = 0;
                break;

            case 2:
                direction = -1.0f;
                axis = 0;
                break;

            case 3:
                direction = 1.0f;
                axis = 1;
                break;

            case 4:
                direction = -1.0f;
                axis = 1;
                break;

            case 5:
            case 6:
                direction = 1.0f;
                axis = 0;
                break;

            case 7:
            case 8:
                direction = -1.0f;
                axis = 0;
                break;
        }

        if (pieceType == 1) {
            // Large tiles each turn over half the run and small ones over 0.4, leaving 0.5 or 0.6
            // of the run for staggering starts.
            transitionRatio = 0.5f;
        } else if (pieceType == 2) {
            transitionRatio = 0.4f;
        }

        // get the screen size
        final float width = getViewWidth();
        final float height = getViewHeight();

        // size of each cell
        float divSize = largeCellSize;
        if (pieceType == 2) {
            divSize = smallCellSize;
        }

        // get the number of rows and columns
        int ncol = (int) (width / divSize);
        // Counts are truncated. Example: a 1080-wide view gives 5 large columns (1080 / 200) or 13
        // small ones (1080 / 80).
        int nrow = (int) (height / divSize);
        if (pieceType == 2) {
            if (axis == 0) {
                // Small pieces become strips: one row of columns when turning about y, one column
                // of rows when turning about x.
                nrow = 1;
            }
            if (axis == 1) {
                ncol = 1;
            }
        }
        columns = ncol;
        rows = nrow;

        // Cell size in area units, used as the scale of each face.
        cellWidth = areaWidth / columns;
        cellHeight = areaHeight / rows;

        // allocate pieces
        pieces = new Piece[rows][columns];

        // create pieces
        for (int row = 0; row < rows; ++row) {
            for (int col = 0; col < columns; ++col) {
                Piece piece = new Piece();

                // calculate each gap
                float divWidth = areaWidth * 2.0f / columns;
                float divHeight = areaHeight * 2.0f / rows;
                // Example with areaWidth 1 and 4 columns: divWidth is 0.5, column 0 is centered at
                // -0.75 and column 3 at 0.75.
                piece.centerX = divWidth * col - areaWidth * 2.0f / 2.0f
                        + divWidth / 2.0f;
                piece.centerY = divHeight * row - areaHeight * 2.0f / 2.0f
                        + divHeight / 2.0f;

                // allocate transforms
                for (int i = 0; i < 2; ++i) {
                    // Both faces start from the identity, which is exported into the Matrix2 that
                    // applyProgress rewrites every frame.
                    piece.matrices[i] = new Transform();
                    piece.matrices[i].identity();

                    piece.transforms[i] = new Matrix2();
                    piece.matrices[i].exportTo(piece.transforms[i]);
                }

                // texture positions
                float texLeft = (float) col / (float) columns;
                float texRight = (float) (col + 1) / (float) columns;
                // Row 0 takes the band next to v = 1. Example with 3 rows: row 0 covers v 2/3 to 1
                // and row 2 covers 0 to 1/3.
                float texTop = (float) (rows - row) / (float) rows;
                float texBottom = (float) (rows - row - 1) / (float) rows;

                // create buffer for texture coordinates
                final float[] vertices = {
                        // first triangle vertices
                        texLeft, texBottom, // bottom left
                        texRight, texBottom, // bottom right
                        texLeft, texTop, // top left
                        // second triangle vertices
                        texRight, texBottom, // bottom right
                        texRight, texTop, // top right
                        texLeft, texTop, // top left
                };
                // 12 floats: two triangles of three vertices, each with a u,v pair.
                piece.vertexBuffer = Mesh.createBuffer(vertices, 12);

                // add new piece to the list
                pieces[row][col] = piece;
            }
        }

        // set the maximum delay
        final float maxDelay = duration * 0.3f;
        // Keeps 30% of the duration as the maximum delay offset.
        offset = maxDelay;

        // set some random delays
        for (int row = 0; row < rows; ++row) {
            for (int col = 0; col < columns; ++col) {
                // calculate distance for delay
                Piece piece = pieces[row][col];

                if (pieceType == 1) {
                    // Large tiles get a base delay from 0 to 1 along the sweep direction. Example,
                    // pattern 1 with 5 columns: column 2 gets 0.4. Diagonals divide by columns +
                    // rows. Pattern 6 adds rows, so the numerator stays positive.
                    switch (this.flags & 0xf) {
                        case 1:
                            piece.delay = (float) (col) / (float) (columns);
                            break;
                        case 2:
                            piece.delay = (float) (columns - col) / (float) (columns);
                            break;
                        case 3:
                            piece.delay = (float) (row) / (float) (rows);
                            break;
                        case 4:
                            piece.delay = (float) (rows - row) / (float) (rows);
                            break;
                        case 5:
                            piece.delay = (float) (col + row) / (float) (columns + rows);
                            break;
                        case 6:
                            piece.delay = (float) (col - row + rows) / (float) (columns + rows);
                            break;
                        case 7:
                            piece.delay = 1.0f - (float) (col - row + rows)
                                    / (float) (columns + rows);
                            break;
                        case 8:
                            piece.delay = 1.0f - (float) (col + row)
                                    / (float) (columns + rows);
                            break;
                    }

                    // add some random distance to the delay
                    piece.delay += random.nextFloat() * 0.5f;

                    // range check
                    if (piece.delay < 0.0f) {
                        piece.delay = 0.0f;
                    }
                    if (piece.delay > 1.0f) {
                        piece.delay = 1.0f;
                    }

                    // if in reversed mode, flip the delay
                    if (this.reversed) {
                        // Reverse mode mirrors the delay, on top of the mirroring applyProgress
                        // does for reversed runs.
                        piece.delay = 1.0f - piece.delay;
                    }
                } else if (pieceType == 2) {
                    // Small strips get no jitter; reverse mode picks the mirrored ramp instead.
                    // Patterns 5–8 match no case, so their delay stays 0.
                    switch (this.flags & 0xf) {
                        case 1:
                            piece.delay = (float) (col) / (float) (columns);
                            if (this.reversed)
                                piece.delay = (float) (columns - col)
                                        / (float) (columns);
                            break;
                        case 2:
                            piece.delay = (float) (columns - col)
                                    / (float) (columns);
                            if (this.reversed)
                                piece.delay = (float) (col) / (float) (columns);
                            break;
                        case 3:
                            piece.delay = (float) (row) / (float) (rows);
                            if (this.reversed)
                                piece.delay = (float) (rows - row)
                                        / (float) (rows);
                            break;
                        case 4:
                            piece.delay = (float) (rows - row) / (float) (rows);
                            if (this.reversed)
                                piece.delay = (float) (row) / (float) (rows);
                            break;
                    }
                }
            }
        }
    }

    @Override
    final public void draw(Scene scene) {
        // check mesh and program
        if (program == null) {
            // Nothing is drawn until init has loaded both the program and the mesh.
            return;
        }
        if (solidShape == null) {
            return;
        }

        // start rendering with shader program
        program.begin();
        program.useMesh(solidShape);

        // set the depth test
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);

        // alpha value
        GLES20.glUniform1f(alphaHandle, 1.0f);

        // set filters
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        // Linear filtering is set on the currently bound 2D texture.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        // assign textures
        textures[0] = fromTexture;
        textures[1] = toTexture;

        // render according to mode
        if (renderParams.getMode() == 0) {
            // Mode 0 draws only the from texture as one quad. Other modes than 0, 1 and 2 draw
            // nothing between begin and end.
            program.useTexture(textures[0]);
            program.render(modelMatrix, scene, null);
            solidShape.draw();
        } else if (renderParams.getMode() == 1 || renderParams.getMode() == 2) {

            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < columns; ++c) {
                    if (pieces[r][c] != null) {
                        // bind vertex buffer for texture coordinates
                        ShaderProgram.bindVertexBuffer(textureCoordHandle, 2,
                                pieces[r][c].vertexBuffer);

                        // draw pieces
                        pieces[r][c].draw(scene);
                    }
                }
            }
        }

        // end rendering and finish
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        program.end();
    }

    @Override
    final public void animate(final float timeTick) {
        // Only the shared global progress is read; each tile then turns it into its own staggered
        // progress.
        super.animate(timeTick);

        // current progress
        float p = getProgress();

        // Rows and columns are zero before buildPieces, so this loop does nothing until then.
        for (int row = 0; row < rows; ++row) {
            for (int col = 0; col < columns; ++col) {
                if (pieces[row][col] != null) {
                    pieces[row][col].applyProgress(p);
                }
            }
        }
    }

    /**
     * Does nothing; the program and mesh obtained from the context in init are not freed here.
     */
    @Override
    final public void release() {
    }

}
