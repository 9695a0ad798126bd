/*
 * Renders a transition as strips of one texture sliding in over a full-screen quad of the other.
 * buildStrips picks vertical or horizontal strips from the low four flag bits and cuts the
 * viewport into strips of about 40 units. It also gives each strip a position, a texture rectangle
 * and a delay. animate moves every strip each frame according to effectFlags, which init sets to
 * 4, the slide. draw paints the full quad and then every strip.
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

import java.nio.FloatBuffer;

public final class StripePieceModel extends BaseModel {
    boolean reverse;
    int stripCount;
    Strip[] strips;
    float width;
    float height;
    float stripWidth;
    float stripHeight;
    int textureCoordLocation;
    float stepScale;
    int viewWidth;
    int viewHeight;
    protected ShaderProgram shaderProgram = null;
    protected Texture texture = null;
    protected Mesh solidShape = null;
    protected Transform modelTransform = new Transform();
    /**
     * Bit 1 shrinks strips, bit 2 turns them by up to 180 degrees, and bit 4 slides them into
     * place.
     */
    int effectFlags = 0;
    /**
     * Matches the literal 40 that buildStrips divides the viewport size by.
     */
    final int stripSize;
    /**
     * 1 means vertical strips laid across the width (the default); 0 means horizontal strips
     * stacked up the height.
     */
    int orientation;
    Texture[] textures;

    public StripePieceModel() {
        this.stripSize = 40;
        this.orientation = 1;
        this.textures = new Texture[2];
    }

    @Override // com.lordedor.pansy3d.engine.model.BaseModel
    public final void init(int viewWidth, int viewHeight, EngineContext engineContext) {
        super.init(viewWidth, viewHeight, engineContext);
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.shaderProgram = engineContext.shaderManager.getShader(ShaderProgram.VERTEX_SHADER, ShaderProgram.FRAGMENT_SHADER);
        this.solidShape = engineContext.meshManager.getMesh("solidshape");
        this.textureCoordLocation = this.shaderProgram.getAttributeLocation("TextureCoord");
        this.modelTransform.setPosition(0.0f, 0.0f, -1.0f);
        // Selects the slide effect only.
        this.effectFlags = 4;
        this.alphaLocation = this.shaderProgram.getUniformLocation("TextureAlpha");
    }

    @Override // com.lordedor.pansy3d.engine.model.BaseModel
    public final void resetSize() {
        // Unlike the grid model, strips are not rebuilt here. Their positions and texture
        // rectangles change only in buildStrips, although animate reads the new width and height.
        this.width = getWidth();
        this.height = getHeight();
        this.modelTransform.setScale(this.width, this.height, 1.0f);
    }

    @Override // com.lordedor.pansy3d.engine.model.BaseModel
    public final void resize(float scale) {
        super.resize(scale);
        this.width = getWidth();
        this.height = getHeight();
        this.modelTransform.setScale(this.width, this.height, 1.0f);
    }

    @Override // com.lordedor.pansy3d.engine.model.BaseModel
    public final void buildStrips(float duration, int flags, boolean reverse, RenderParams renderParams) {
        super.buildStrips(duration, flags, reverse, renderParams);
        this.reverse = reverse;
        if (!this.reverse) {
            swapTextures();
        }
        // Directions 1 and 2 give horizontal strips and 3 and 4 vertical ones. Any other value
        // keeps the orientation from before.
        int direction = this.transitionFlags & 15;
        if (direction == 1 || direction == 2) {
            this.orientation = 0;
        } else if (direction == 3 || direction == 4) {
            this.orientation = 1;
        }
        if (this.orientation == 1) {
            // For example, a viewport 1080 wide gives 27 strips, each width/27 wide and full
            // height.
            this.stripCount = (int) (this.viewWidth / 40.0f);
            this.stripWidth = this.width / this.stripCount;
            this.stripHeight = this.height;
        }
        if (this.orientation == 0) {
            this.stripCount = (int) (this.viewHeight / 40.0f);
            this.stripWidth = this.width;
            this.stripHeight = this.height / this.stripCount;
        }
        // A viewport under 40 units gives a count of 0, so no strips are built. The delay loop and
        // the draw and animate loops then run zero times.
        if (this.stripCount != 0) {
            this.strips = new Strip[this.stripCount];
            for (int index = 0; index < this.stripCount; index++) {
                Strip strip = new Strip();
                strip.index = index;
                strip.transform.reset();
                // The vertical branch fixes u to the strip's slice and v to the full range. The
                // zeros of the other branch are replaced in the horizontal block below.
                float v0 = 0.0f;
                float u0;
                float u1;
                float v1;
                if (this.orientation == 1) {
                    float step = (this.width * 2.0f) / this.stripCount;
                    // With width 1 and 27 strips, step = 2/27, and strip 0 is centred at -1 +
                    // 1/27.
                    strip.transform.setPosition((step * index) - ((this.width * 2.0f) / 2.0f) + (step / 2.0f), 0.0f, -1.0f);
                    u0 = (float) index / this.stripCount;
                    u1 = (float) (index + 1) / this.stripCount;
                    v1 = 1.0f;
                } else {
                    u0 = 0.0f;
                    u1 = 0.0f;
                    v1 = 0.0f;
                }
                if (this.orientation == 0) {
                    float step = (this.height * 2.0f) / this.stripCount;
                    strip.transform.setPosition(0.0f, (index * step) - ((this.height * 2.0f) / 2.0f) + (step / 2.0f), -1.0f);
                    // The v range is flipped by index, so strip 0, the lowest, samples v from
                    // (count - 1)/count to 1.
                    v1 = (float) (this.stripCount - index) / this.stripCount;
                    v0 = (float) (this.stripCount - index - 1) / this.stripCount;
                    u0 = 0.0f;
                    u1 = 1.0f;
                }
                strip.transform.setScale(this.stripWidth, this.stripHeight, 1.0f);
                // Texture coordinates of the two triangles covering this strip
                strip.vertexData = Mesh.createBuffer(new float[]{u0, v0, u1, v0, u0, v1, u1, v0, u1, v1, u0, v1}, 12);
                this.strips[index] = strip;
            }
        }
        if (this.orientation == 1) {
            this.stripWidth = this.width / this.stripCount;
            this.stripHeight = this.height;
        }
        if (this.orientation == 0) {
            this.stripWidth = this.width;
            this.stripHeight = this.height / this.stripCount;
        }
        this.stepScale = duration * 0.5f;
        for (int index = 0; index < this.stripCount; index++) {
            // Delays run from 0 up to just under 0.5; for example, strip 13 of 27 gets 0.24.
            this.strips[index].delay = (float) index / this.stripCount * 0.5f;
        }
    }

    @Override // com.lordedor.pansy3d.engine.model.BaseModel
    public final void draw(Scene scene) {
        if (this.shaderProgram == null) {
            return;
        }
        if (this.solidShape == null) {
            return;
        }
        this.shaderProgram.begin();
        this.shaderProgram.setMesh(this.solidShape);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        // These calls apply to whatever texture is bound to GL_TEXTURE_2D before setTexture below.
        GLES20.glUniform1f(this.alphaLocation, 1.0f);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        this.textures[0] = this.sourceTexture;
        this.textures[1] = this.targetTexture;
        // Unlike the grid model, state 2 still draws the source and then all strips over it, not
        // the target alone.
        if (this.transition.getState() == 0) {
            this.shaderProgram.setTexture(this.textures[0]);
            this.shaderProgram.setTransform(this.modelTransform, scene, null);
            this.solidShape.draw();
        } else if (this.transition.getState() == 1 || this.transition.getState() == 2) {
            this.shaderProgram.setTexture(this.textures[0]);
            this.shaderProgram.setTransform(this.modelTransform, scene, null);
            this.solidShape.draw();
            this.shaderProgram.setTexture(this.textures[1]);
            for (int i = 0; i < this.stripCount; i++) {
                if (this.strips[i] != null) {
                    // Each strip binds its own texture-coordinate buffer before its draw, so it
                    // samples only its own slice.
                    ShaderProgram.setAttributePointer(this.textureCoordLocation, 2, this.strips[i].vertexData);
                    this.strips[i].drawStrip(scene);
                }
            }
        }
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        this.shaderProgram.end();
    }

    @Override // com.lordedor.pansy3d.engine.model.BaseModel
    public final void animate(float time) {
        // This runs in every state. Because the delay terms are multiplied by 0, stripProgress
        // equals the overall progress clamped to [0,1] for every strip.
        super.animate(time);
        float progress = getProgress();
        for (int i = 0; i < this.stripCount; i++) {
            if (this.strips[i] != null) {
                Strip strip = this.strips[i];
                float stripProgress = this.reverse ? (progress - ((1.0f - strip.delay) * 0.0f)) / 1.0f : (progress - (strip.delay * 0.0f)) / 1.0f;
                if (stripProgress <= 0.0f) {
                    stripProgress = 0.0f;
                }
                if (stripProgress >= 1.0f) {
                    stripProgress = 1.0f;
                }
                if ((this.effectFlags & 2) != 0) {
                    // The reset clears the whole transform, so the slide and shrink steps that
                    // follow set position and scale again.
                    strip.transform.reset();
                    if (this.orientation == 1) {
                        strip.transform.rotateY(180.0f * stripProgress);
                    }
                    if (this.orientation == 0) {
                        strip.transform.rotateX(180.0f * stripProgress);
                    }
                }
                if ((this.effectFlags & 4) != 0) {
                    float sign = 1.0f;
                    // Even strips come from the positive side and odd strips from the negative
                    // side, so neighbours move in opposite directions.
                    if (strip.index % 2 != 0) {
                        sign = -1.0f;
                    }
                    if (this.orientation == 1) {
                        // The offset falls from 2 * height at progress 0 to 0 at progress 1; for
                        // example, progress 0.75 leaves 0.5 * height. Only y changes, so the x
                        // position from buildStrips is kept.
                        strip.transform.setPositionY(sign * (1.0f - stripProgress) * 2.0f * this.height);
                    } else if (this.orientation == 0) {
                        strip.transform.setPositionX(sign * (1.0f - stripProgress) * 2.0f * this.width);
                    }
                }
                if ((this.effectFlags & 1) != 0) {
                    if (this.orientation == 1) {
                        // Strips narrow to zero width as progress reaches 1; horizontal strips
                        // lose height instead.
                        strip.transform.setScale(this.stripWidth * (1.0f - stripProgress), this.stripHeight, 1.0f);
                    } else if (this.orientation == 0) {
                        strip.transform.setScale(this.stripWidth, this.stripHeight * (1.0f - stripProgress), 1.0f);
                    }
                }
            }
        }
    }

    @Override // com.lordedor.pansy3d.engine.model.BaseModel
    public final void release() {
    }

    /**
     * index is used for the odd/even direction choice in animate, and delay is set once per
     * buildStrips.
     */
    final class Strip {
        FloatBuffer vertexData;
        float delay;
        int index;
        Transform transform = new Transform();

        public Strip() {
        }

        final void drawStrip(Scene scene) {
            // The caller must already have set the texture and this strip's texture-coordinate
            // pointer, as draw does.
            StripePieceModel.this.shaderProgram.setTransform(this.transform, scene, null);
            StripePieceModel.this.solidShape.draw();
        }
    }
}
