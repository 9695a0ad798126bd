package com.lordedor.pansy3d.engine.model;

import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.RenderContext;
import com.lordedor.pansy3d.engine.common.Matrix2;
import com.lordedor.pansy3d.engine.resourcemanager.Mesh;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.engine.scene.Camera;
import com.lordedor.pansy3d.engine.scene.Scene;
import com.lordedor.pansy3d.engine.smooth.Timeline;

/**
 * Stand-in for the 3D transition engine's model base (an OpenGL renderer that can't be had). It
 * holds what the models read under the names they read it, and runs one lifecycle the renderer's
 * transition model drives: setup, setRenderState, update, draw, dispose. Each step falls through
 * the names the models override it under (a model overrides one of them and calls super), so the
 * step reaches the model whichever name it uses.
 */
public class BaseModel {
	protected int width;
	protected int height;
	protected EngineContext context;

	// the model's timeline, under each name the models read it
	public final Timeline timeline = new Timeline();
	protected Timeline animator = timeline, timer = timeline, anim = timeline, progressTimer = timeline, transition = timeline;

	// the outgoing and incoming slides, under each name the models read them
	public Texture firstTexture, secondTexture;
	protected Texture fromTexture, toTexture, sourceTexture, targetTexture, textureA, textureB, primaryTexture, secondaryTexture, currentTexture;

	// the effect type and the direction flags the transition started with
	protected int effectType, transitionType;
	protected int flags, transitionFlags, direction, mode;
	protected boolean singleFace = true;
	protected RenderParams renderParams;

	// what the models fill in their initialize and read back
	protected ShaderProgram program, shaderProgram, renderer, mainProgram;
	protected Mesh mesh, shape, solidShape, coloredShape;
	protected Matrix2[] transforms = new Matrix2[2];
	protected Transform[] panels = new Transform[2], panelModels = new Transform[2], panelMeshes = new Transform[2], pages = new Transform[2];
	protected int alphaLocation, textureAlphaLoc, textureAlphaLocation, alphaHandle, textureAlphaHandle;

	// Sets the slides and the effect; called by the renderer's transition model before setRenderState.
	public void setTextures(Texture from, Texture to) {
		firstTexture = fromTexture = sourceTexture = textureA = primaryTexture = currentTexture = from;
		secondTexture = toTexture = targetTexture = textureB = secondaryTexture = to;
	}

	public void setEffect(int effectType) {
		this.effectType = this.transitionType = effectType;
	}

	// setup -> init -> initialize
	public void setup(int width, int height, EngineContext context) {
		init(width, height, context);
	}

	public void init(int width, int height, EngineContext context) {
		if (context instanceof RenderContext) {
			init(width, height, (RenderContext) context);
		} else {
			initialize(width, height, context);
		}
	}

	public void init(int width, int height, RenderContext context) {
		initialize(width, height, context);
	}

	public void initialize(int width, int height, EngineContext context) {
		this.width = width;
		this.height = height;
		this.context = context;
		for (int i = 0; i < 2; i++) {
			transforms[i] = new Transform();
			panels[i] = new Transform();
			panelModels[i] = new Transform();
			panelMeshes[i] = new Transform();
			pages[i] = new Transform();
		}
	}

	// size changes: updateSize -> onSizeChanged -> resize -> resetSize -> refreshScale -> updateScale
	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
		updateSize();
	}

	public void updateSize() {
		onSizeChanged();
	}

	public void onSizeChanged() {
		resize();
	}

	public void resize() {
		resetSize();
	}

	public void resetSize() {
		refreshScale();
	}

	public void refreshScale() {
		updateScale();
	}

	public void updateScale() {
	}

	public void onSizeChanged(float ratio) {
	}

	public void resize(float ratio) {
	}

	public void onScaleChanged(float ratio) {
	}

	public void setScale(float ratio) {
	}

	public void onResume() {
	}

	// start: setRenderState -> setDirection -> configure -> prepare -> buildStrips -> buildPieces -> applyFlags
	public void setRenderState(float duration, int mode, boolean reverse, RenderParams params) {
		setDirection(duration, mode, reverse, params);
	}

	public void setDirection(float duration, int mode, boolean reverse, RenderParams params) {
		configure(duration, mode, reverse, params);
	}

	public void configure(float duration, int mode, boolean reverse, RenderParams params) {
		prepare(duration, mode, reverse, params);
	}

	public void prepare(float duration, int mode, boolean reverse, RenderParams params) {
		buildStrips(duration, mode, reverse, params);
	}

	public void buildStrips(float duration, int mode, boolean reverse, RenderParams params) {
		buildPieces(duration, mode, reverse, params);
	}

	public void buildPieces(float duration, int mode, boolean reverse, RenderParams params) {
		applyFlags(duration, mode, reverse, params);
	}

	public void applyFlags(float duration, int mode, boolean reverse, RenderParams params) {
		this.flags = this.transitionFlags = this.direction = this.mode = mode;
		this.renderParams = params;
		timeline.start(duration, reverse);
	}

	public void prepare() {
	}

	// time: update -> advance -> (timeline) updateProgress -> onProgress -> animate
	public void update(float seconds) {
		advance(seconds);
	}

	public void advance(float seconds) {
		timeline.advance(seconds);
		updateProgress(timeline.getProgress());
	}

	public void updateProgress(float progress) {
		onProgress(progress);
	}

	public void onProgress(float progress) {
		animate(progress);
	}

	public void animate(float progress) {
	}

	public void draw(Scene scene) {
		if (scene instanceof Camera) {
			draw((Camera) scene);
		}
	}

	public void draw(Camera camera) {
	}

	// end: dispose -> reset -> onReset -> release -> destroy
	public void dispose() {
		reset();
	}

	public void reset() {
		onReset();
	}

	public void onReset() {
		release();
	}

	public void release() {
		destroy();
	}

	public void destroy() {
		timeline.reset();
	}

	public void releaseResources() {
		releaseTextures();
	}

	public void releaseBuffers() {
	}

	public void releaseTextures() {
		setTextures(null, null);
	}

	public void resetState() {
		timeline.reset();
	}

	public void swapTextures() {
		Texture from = firstTexture;
		setTextures(secondTexture, from);
	}

	// sizes and progress, under each name the models read them
	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getViewWidth() {
		return width;
	}

	public int getViewHeight() {
		return height;
	}

	public int getViewportWidth() {
		return width;
	}

	public int getViewportHeight() {
		return height;
	}

	public int getSurfaceWidth() {
		return width;
	}

	public int getSurfaceHeight() {
		return height;
	}

	public int getFrameWidth() {
		return width;
	}

	public int getFrameHeight() {
		return height;
	}

	public float width() {
		return width;
	}

	public float height() {
		return height;
	}

	public float getPanelWidth() {
		return width;
	}

	public float getPanelHeight() {
		return height;
	}

	// width over height, and 1
	public float getRelativeWidth() {
		return height == 0 ? 1 : (float) width / height;
	}

	public float getRelativeHeight() {
		return 1;
	}

	public float getScaleX() {
		return width;
	}

	public float getScaleY() {
		return height;
	}

	public float getProgress() {
		return timeline.getProgress();
	}

	public float currentProgress() {
		return timeline.getProgress();
	}

	public float alpha() {
		return timeline.getProgress();
	}

	public float getAlpha() {
		return timeline.getProgress();
	}
}
