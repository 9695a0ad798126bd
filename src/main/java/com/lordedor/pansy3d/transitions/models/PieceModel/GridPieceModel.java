/*
 * Renders a transition from the source texture to the target texture as a grid of cells. Each cell
 * grows from nothing over a full-screen quad of the source. resize and resetSize copy the model
 * size and rebuild the grid from the viewport, at about 120 units per cell. buildStrips chooses
 * the effect mode and overlap from the flags and gives each cell a start value by direction.
 * animate turns the overall progress into a scale for each cell, and draw paints the source and
 * then each cell. The grid must have been built before buildStrips, or before animate and draw in
 * state 1, because those index cells by rows and columns.
 */
package com.lordedor.pansy3d.transitions.models.PieceModel;

import android.opengl.GLES20;

import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.model.BaseModel;
import com.lordedor.pansy3d.engine.model.RenderParams;
import com.lordedor.pansy3d.engine.model.Transform;
import com.lordedor.pansy3d.engine.resourcemanager.Mesh;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.engine.scene.Scene;

import java.lang.reflect.Array;
import java.nio.FloatBuffer;
import java.util.Random;

public final class GridPieceModel extends BaseModel {

    /**
     * Fraction of the overall progress that one cell spends growing; it is also the divisor in
     * animate. It stays 0 until buildStrips picks an effect mode, then becomes 0.2 (mode 1) or 0.5
     * (mode 16).
     */
    float overlap;
    int columns;
    int rows;
    /**
     * Indexed as [row][column]; rows run from the bottom of the view upward, as layoutCell places
     * them.
     */
    Cell[][] cells;
    float width;
    float height;
    float cellWidth;
    float cellHeight;
    int textureCoordLocation;
    boolean reverse;
    int viewWidth;
    int viewHeight;
    protected ShaderProgram shaderProgram = null;
    protected Texture texture = null;
    protected Mesh solidShape = null;
    protected Transform modelTransform = new Transform();
    /**
     * Becomes 1 when flag bit 16384 is seen and 16 when bit 32768 is seen; if neither bit is set,
     * the mode from the previous buildStrips call is kept.
     */
    int effectMode = 0;
    /**
     * Matches the literal 120 that buildGrid divides the viewport size by.
     */
    final int cellSize;
    Texture[] textures;
    /**
     * Seeded with the construction time; it is read only by the two random-order cases of mode 16.
     */
    Random random;

    public GridPieceModel() {
        this.cellSize = 120;
        this.textures = new Texture[2];
        this.random = new Random(System.currentTimeMillis());
    }

    @Override // com.lordedor.pansy3d.engine.model.BaseModel
    public final void init(int viewWidth, int viewHeight, EngineContext engineContext) {
        // The scale below uses width and height as they stand, which are 0 unless resetSize or
        // resize has already run.
        super.init(viewWidth, viewHeight, engineContext);
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.shaderProgram = engineContext.shaderManager.getShader(ShaderProgram.VERTEX_SHADER, ShaderProgram.FRAGMENT_SHADER);
        this.solidShape = engineContext.meshManager.getMesh("solidshape");
        this.textureCoordLocation = this.shaderProgram.getAttributeLocation("TextureCoord");
        this.modelTransform.setPosition(0.0f, 0.0f, -1.0f);
        this.modelTransform.setScale(this.width, this.height, 1.0f);
        this.alphaLocation = this.shaderProgram.getUniformLocation("TextureAlpha");
    }

    @Override // com.lordedor.pansy3d.engine.model.BaseModel
    public final void resetSize() {
        // The grid is rebuilt only when the size changed, so repeated calls with an unchanged size
        // keep the existing cells and the start values buildStrips gave them.
        if (this.width != getWidth() || this.height != getHeight()) {
            this.width = getWidth();
            this.height = getHeight();
            this.modelTransform.setScale(this.width, this.height, 1.0f);
            buildGrid(getViewportWidth(), getViewportHeight());
        }
    }

    @Override // com.lordedor.pansy3d.engine.model.BaseModel
    public final void resize(float scale) {
        // Unlike resetSize, this always rebuilds, which discards the cell start values set by
        // buildStrips.
        super.resize(scale);
        this.width = getWidth();
        this.height = getHeight();
        this.modelTransform.setScale(this.width, this.height, 1.0f);
        buildGrid(getViewportWidth(), getViewportHeight());
    }

    private void buildGrid(float gridWidth, float gridHeight) {
        // With a zero viewport dimension the previous grid, if any, is left in place.
        if (gridWidth == 0.0f || gridHeight == 0.0f) {
            return;
        }
        // Truncation sets the count, e.g. a 1080 x 1920 viewport gives 9 columns and 16 rows; the
        // model width is then shared out among those 9 columns.
        this.columns = (int) (gridWidth / 120.0f);
        this.rows = (int) (gridHeight / 120.0f);
        this.cellWidth = this.width / this.columns;
        this.cellHeight = this.height / this.rows;
        // cellWidth and cellHeight must be set before this loop, because layoutCell copies them
        // into each cell's scale.
        this.cells = (Cell[][]) Array.newInstance(Cell.class, this.rows, this.columns);
        for (int row = 0; row < this.rows; row++) {
            for (int column = 0; column < this.columns; column++) {
                Cell cell = new Cell();
                cell.layoutCell(column, row);
                this.cells[row][column] = cell;
            }
        }
    }

    @Override // com.lordedor.pansy3d.engine.model.BaseModel
    public final void buildStrips(float duration, int flags, boolean reverse, RenderParams renderParams) {
        // Bit 16384 is tested first, so when both bits are set mode 1 wins.
        if ((flags & 16384) == 16384) {
            this.effectMode = 1;
        } else if ((32768 & flags) == 32768) {
            this.effectMode = 16;
        }
        if (this.effectMode == 16) {
            this.overlap = 0.5f;
        } else if (this.effectMode == 1) {
            this.overlap = 0.2f;
        }
        super.buildStrips(duration, flags, reverse, renderParams);
        this.reverse = reverse;
        // Cell sizes are recomputed from the current width and height, since animate scales every
        // cell from these values.
        this.cellWidth = this.width / this.columns;
        this.cellHeight = this.height / this.rows;
        for (int row = 0; row < this.rows; row++) {
            for (int column = 0; column < this.columns; column++) {
                Cell cell = this.cells[row][column];
                if (this.effectMode == 1) {
                    // The low four flag bits select a direction 1 to 8, and cell.progress becomes
                    // the cell's start value in [0,1]. Cases 1 and 2 sweep by column: with 9
                    // columns, column 3 gets 3/9 = 0.333. Cases 5 to 8 sweep along diagonals over
                    // columns + rows: with 9 columns and 16 rows, case 5 at column 0, row 15 gives
                    // 1 - (0 - 15 + 16)/25 = 0.96. Any other value leaves the start value from the
                    // previous run.
                    switch (this.transitionFlags & 15) {
                        case 1:
                        case 2:
                            cell.progress = (float) column / this.columns;
                            break;
                        case 3:
                        case 4:
                            cell.progress = (float) (this.rows - row) / this.rows;
                            break;
                        case 5:
                            cell.progress = 1.0f - (float) ((column - row) + this.rows) / (this.columns + this.rows);
                            break;
                        case 6:
                            cell.progress = 1.0f - (float) (column + row) / (this.columns + this.rows);
                            break;
                        case 7:
                            cell.progress = (float) (column + row) / (this.columns + this.rows);
                            break;
                        case 8:
                            cell.progress = (float) ((column - row) + this.rows) / (this.columns + this.rows);
                            break;
                    }
                    // Flipping here is undone by the matching flip in animate, so in reverse the
                    // cells start in the unflipped order.
                    if (this.reverse) {
                        cell.progress = 1.0f - cell.progress;
                    }
                } else if (this.effectMode == 16) {
                    switch (this.transitionFlags & 15) {
                        case 1:
                        case 2:
                            // Half of the start value comes from the position and half is random.
                            // For example, column 4 of 9 gives 0.222 plus up to 0.5 of noise. The
                            // clamps keep the result within [0,1].
                            cell.progress = (float) column / this.columns * 0.5f + this.random.nextFloat() * 0.5f;
                            if (cell.progress < 0.0f) {
                                cell.progress = 0.0f;
                            }
                            if (cell.progress > 1.0f) {
                                cell.progress = 1.0f;
                            }
                            break;
                        case 3:
                        case 4:
                            cell.progress = (float) (this.rows - row) / this.rows * 0.5f + this.random.nextFloat() * 0.5f;
                            if (cell.progress < 0.0f) {
                                cell.progress = 0.0f;
                            }
                            if (cell.progress > 1.0f) {
                                cell.progress = 1.0f;
                            }
                            break;
                        case 5:
                            // The diagonal cases in this mode have no randomness and swap the
                            // formulas of mode 1, so the sweeps run along the other diagonal
                            // directions.
                            cell.progress = (float) (column + row) / (this.columns + this.rows);
                            break;
                        case 6:
                            cell.progress = (float) ((column - row) + this.rows) / (this.columns + this.rows);
                            break;
                        case 7:
                            cell.progress = 1.0f - (float) ((column - row) + this.rows) / (this.columns + this.rows);
                            break;
                        case 8:
                            cell.progress = 1.0f - (float) (column + row) / (this.columns + this.rows);
                            break;
                    }
                    if (this.reverse) {
                        cell.progress = 1.0f - cell.progress;
                    }
                }
            }
        }
    }

    @Override // com.lordedor.pansy3d.engine.model.BaseModel
    public final void draw(Scene scene) {
        // Nothing is drawn until init has obtained both the shader and the mesh.
        if (this.shaderProgram == null) {
            return;
        }
        if (this.solidShape == null) {
            return;
        }
        this.shaderProgram.begin();
        this.shaderProgram.setMesh(this.solidShape);
        // Depth testing is turned off so that cells at the same z of -1 as the full quad are drawn
        // over it in call order; it is turned back on at the end.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        this.textures[0] = this.sourceTexture;
        this.textures[1] = this.targetTexture;
        // State 0 shows only the source and state 2 only the target. State 1 draws the source
        // first and then every cell textured with the target.
        if (this.transition.getState() == 0) {
            this.shaderProgram.setTexture(this.textures[0]);
            this.shaderProgram.setTransform(this.modelTransform, scene, null);
            this.solidShape.draw();
        } else if (this.transition.getState() == 2) {
            this.shaderProgram.setTexture(this.textures[1]);
            this.shaderProgram.setTransform(this.modelTransform, scene, null);
            this.solidShape.draw();
        } else if (this.transition.getState() == 1) {
            this.shaderProgram.setTexture(this.textures[0]);
            this.shaderProgram.setTransform(this.modelTransform, scene, null);
            this.solidShape.draw();
            this.shaderProgram.setTexture(this.textures[1]);
            for (int i = 0; i < this.rows; i++) {
                for (int column = 0; column < this.columns; column++) {
                    if (this.cells[i][column] != null) {
                        // Each cell binds its own texture-coordinate buffer, so the shared mesh
                        // samples only that cell's part of the target.
                        ShaderProgram.setAttributePointer(this.textureCoordLocation, 2, this.cells[i][column].vertexData);
                        this.cells[i][column].drawCell(scene);
                    }
                }
            }
        }
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        this.shaderProgram.end();
    }

    @Override // com.lordedor.pansy3d.engine.model.BaseModel
    public final void animate(float time) {
        float cellProgress;
        // Overall progress p gives a cell value c = (p - (1 - overlap) * start) / overlap, clamped
        // to [0,1]. In reverse, start is replaced by 1 - start. For example, with overlap 0.2 and
        // start 0.5, the cell begins at p = 0.4 and is complete at p = 0.6. Cell transforms change
        // only in state 1.
        super.animate(time);
        float progress = getProgress();
        if (this.transition.getState() == 1) {
            for (int i = 0; i < this.rows; i++) {
                for (int column = 0; column < this.columns; column++) {
                    if (this.cells[i][column] != null) {
                        Cell cell = this.cells[i][column];
                        cellProgress = this.reverse ? (progress - ((1.0f - this.overlap) * (1.0f - cell.progress))) / this.overlap : (progress - ((1.0f - this.overlap) * cell.progress)) / this.overlap;
                        if (cellProgress <= 0.0f) {
                            cellProgress = 0.0f;
                        }
                        if (cellProgress >= 1.0f) {
                            cellProgress = 1.0f;
                        }
                        if (this.effectMode == 1) {
                            cell.transform.setScale(this.cellWidth * cellProgress, this.cellHeight * cellProgress, 1.0f);
                        } else if (this.effectMode == 16) {
                            // Overshoots past full size, then settles at 1
                            float scale = ((float) Math.sin(3.141592653589793d * cellProgress)) * 1.3f;
                            // Once c exceeds half the overlap (c > 0.25 when the overlap is 0.5),
                            // a scale below 1 is raised to 1, so at c = 1 the cell ends at full
                            // size instead of sin(pi) = 0. Earlier, at c = 0.1, the scale is
                            // sin(0.1 pi) * 1.3 = 0.40 and is kept.
                            if (cellProgress * 2.0f > this.overlap && scale < 1.0f) {
                                scale = 1.0f;
                            }
                            cell.transform.setScale(this.cellWidth * scale, this.cellHeight * scale, 1.0f);
                        }
                    }
                }
            }
        }
    }

    @Override // com.lordedor.pansy3d.engine.model.BaseModel
    public final void release() {
    }

    /**
     * Reads the outer model's size, counts, shader and mesh, so it is only valid for the grid that
     * created it.
     */
    final class Cell {
        FloatBuffer vertexData;
        float progress;
        Transform transform = new Transform();

        public Cell() {
        }

        /**
         * The scale set here is overwritten on every animate call in state 1. The position stays
         * fixed.
         */
        final void layoutCell(int column, int row) {
            this.transform.reset();
            // Cell centres sit on a grid spanning 2 * width by 2 * height around the origin. With
            // width 1 and 9 columns, stepX = 2/9, and column 0 is centred at -1 + 1/9. Row 0 is
            // lowest.
            float stepX = (GridPieceModel.this.width * 2.0f) / GridPieceModel.this.columns;
            float stepY = (GridPieceModel.this.height * 2.0f) / GridPieceModel.this.rows;
            this.transform.setScale(GridPieceModel.this.cellWidth, GridPieceModel.this.cellHeight, 1.0f);
            this.transform.setPosition((stepX * column) - ((GridPieceModel.this.width * 2.0f) / 2.0f) + (stepX / 2.0f), (row * stepY) - ((GridPieceModel.this.height * 2.0f) / 2.0f) + (stepY / 2.0f), -1.0f);
            float u0 = (float) column / GridPieceModel.this.columns;
            // The v range is flipped by row, so row 0 gets v from (rows - 1)/rows to 1.
            float v1 = (float) (GridPieceModel.this.rows - row) / GridPieceModel.this.rows;
            float u1 = (float) (column + 1) / GridPieceModel.this.columns;
            float v0 = (float) (GridPieceModel.this.rows - row - 1) / GridPieceModel.this.rows;
            // Texture coordinates of the two triangles covering this cell
            this.vertexData = Mesh.createBuffer(new float[]{u0, v0, u1, v0, u0, v1, u1, v0, u1, v1, u0, v1}, 12);
        }

        final void drawCell(Scene scene) {
            // The caller must already have set the texture and this cell's texture-coordinate
            // pointer, as draw does.
            GridPieceModel.this.shaderProgram.setTransform(this.transform, scene, null);
            GridPieceModel.this.solidShape.draw();
        }
    }
}
