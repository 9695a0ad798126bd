package com.lordedor.pansy3d.transitions.models;

import android.content.Context;

import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.TimeState;
import com.lordedor.pansy3d.engine.model.BaseModel;
import com.lordedor.pansy3d.engine.model.ModelChannel;
import com.lordedor.pansy3d.engine.model.RenderParams;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.engine.scene.Scene;
import com.lordedor.pansy3d.engine.smooth.Animation;
import com.lordedor.pansy3d.transitions.models.Etc.AlphaCrossfadeTransition;
import com.lordedor.pansy3d.transitions.models.Etc.CircleTransition;
import com.lordedor.pansy3d.transitions.models.Etc.ClockWipeModesTransition;
import com.lordedor.pansy3d.transitions.models.Etc.ClockWipeTransition;
import com.lordedor.pansy3d.transitions.models.Etc.ColorCrossfadeTransition;
import com.lordedor.pansy3d.transitions.models.Etc.ColorFadeTransition;
import com.lordedor.pansy3d.transitions.models.Etc.ColoredCubeModel;
import com.lordedor.pansy3d.transitions.models.Etc.ColoredShapeFlipTransition;
import com.lordedor.pansy3d.transitions.models.Etc.CrossTransition;
import com.lordedor.pansy3d.transitions.models.Etc.CubeFaceDarknessModel;
import com.lordedor.pansy3d.transitions.models.Etc.CubeTransition;
import com.lordedor.pansy3d.transitions.models.Etc.CurlTransition;
import com.lordedor.pansy3d.transitions.models.Etc.DiamondTransition;
import com.lordedor.pansy3d.transitions.models.Etc.DirectionalFlagModel;
import com.lordedor.pansy3d.transitions.models.Etc.FlagTextureModel;
import com.lordedor.pansy3d.transitions.models.Etc.PageFlipTransition;
import com.lordedor.pansy3d.transitions.models.Etc.PageTurn;
import com.lordedor.pansy3d.transitions.models.Etc.RandomTileFlip;
import com.lordedor.pansy3d.transitions.models.Etc.TileShuffleTransition;
import com.lordedor.pansy3d.transitions.models.Etc.TileTransition;
import com.lordedor.pansy3d.transitions.models.PairPanel.ColoredPanelShadowPair;
import com.lordedor.pansy3d.transitions.models.PairPanel.CrossFadeModel;
import com.lordedor.pansy3d.transitions.models.PairPanel.FourSidedFlipModel;
import com.lordedor.pansy3d.transitions.models.PairPanel.PairPanelRotation;
import com.lordedor.pansy3d.transitions.models.PairPanel.PairRotateModel;
import com.lordedor.pansy3d.transitions.models.PairPanel.PairSlideModel;
import com.lordedor.pansy3d.transitions.models.PairPanel.PanelPairFold;
import com.lordedor.pansy3d.transitions.models.PieceModel.GridPieceModel;
import com.lordedor.pansy3d.transitions.models.PieceModel.PieceFlip;
import com.lordedor.pansy3d.transitions.models.PieceModel.StripePieceModel;
import com.lordedor.pansy3d.transitions.models.SkinningModel.FlipSkinningModel;
import com.lordedor.pansy3d.transitions.models.SkinningModel.QuadSkinningModel;
import com.lordedor.pansy3d.transitions.models.SkinningModel.RotateSkinningModel;
import com.lordedor.pansy3d.transitions.models.SkinningModel.RotatingSkinningModel;
import com.lordedor.sidetransition.TransitionCallback;

// 렌더러가 쓰는 전환 모델. 효과 종류, 방향, 텍스쳐와 진행 상태를 들고,
// 전환이 끝나면 콜백에 알린다.
public class TransitionModel2 {
	// 나가는/들어오는 슬라이드 텍스쳐
	public Texture fromTexture;
	public Texture toTexture;

	// from/to 텍스쳐가 바뀌었음을 알린다.
	public boolean texturesUpdated = false;

	// 오버레이가 있을 때의 텍스쳐 쌍들
	public ModelChannel[] channels;

	// 진행 중인 애니메이션. 시작 전에는 null.
	public Animation animation;

	public int modelType;
	public int direction;
	public int width;
	public int height;

	protected Context context;
	protected TimeState timeState;
	protected EngineContext engineContext;
	TransitionCallback callback;

	// 효과 종류로 고른 3D 모델. 그 효과의 모델이 없으면 null이고 진행 상태만 간다.
	public BaseModel model;
	final Scene scene = new Scene();

	// 효과 번호(TransitionController.buildParams) -> 모델. 엔진의 표는 없어서 효과 이름과 모델 이름으로 짝지었다.
	static BaseModel createModel(int modelType) {
		switch (modelType) {
		case 2: return new CrossFadeModel();
		case 3: return new ColorFadeTransition(3);
		case 7: return new PairSlideModel();
		case 8: return new QuadSkinningModel();
		case 9: return new RotatingSkinningModel();
		case 10: return new PanelPairFold();
		case 11: return new ColoredCubeModel();
		case 12: return new RotateSkinningModel();
		case 13: return new PairRotateModel();
		case 14: return new CubeTransition();
		case 15: return new PairPanelRotation();
		case 16: return new FlipSkinningModel();
		case 17: return new PageTurn();
		case 18: return new ColoredPanelShadowPair();
		case 19: return new StripePieceModel();
		case 20: return new GridPieceModel();
		case 21: return new PageFlipTransition();
		case 22: return new CurlTransition();
		case 25: return new AlphaCrossfadeTransition();
		case 26: return new ColorFadeTransition(26);
		case 29: return new TileTransition();
		case 30: return new PieceFlip();
		case 31: return new CrossTransition();
		case 32: return new ClockWipeTransition();
		case 33: return new ClockWipeModesTransition();
		case 34: return new CircleTransition();
		case 35: return new DiamondTransition();
		case 38: return new TileShuffleTransition();
		case 39: return new RandomTileFlip();
		case 40: return new FlagTextureModel();
		case 41: return new ColorCrossfadeTransition();
		case 42: return new CubeFaceDarknessModel();
		case 44: return new FourSidedFlipModel();
		case 45: return new ColoredShapeFlipTransition();
		case 46: return new DirectionalFlagModel();
		default: return null;
		}
	}

	public void init(Context context, TimeState timeState, int width, int height, EngineContext engineContext) throws Exception {
		this.context = context;
		this.timeState = timeState;
		this.engineContext = engineContext;
		resize(width, height);
	}

	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
		if (model != null) {
			model.resize(width, height);
		}
	}

	// 지금 설정된 효과 종류와 방향으로 전환을 시작한다.
	public void start(boolean reverse, float durationSecond, TransitionCallback callback) {
		start(modelType, direction, reverse, durationSecond, callback);
	}

	public void start(int modelType, int direction, boolean reverse, float durationSecond, TransitionCallback callback) {
		this.modelType = modelType;
		this.direction = direction;
		this.callback = callback;
		this.animation = new Animation(durationSecond, reverse);
		// 모델은 정해진 크기로 만들고 효과를 설정한다.
		model = createModel(modelType);
		if (model != null) {
			model.setEffect(modelType);
			model.setTextures(fromTexture, toTexture);
			model.setup(width, height, engineContext);
			model.setRenderState(durationSecond, direction, reverse, new RenderParams());
		}
	}

	public boolean isAnimating() {
		return animation != null && animation.running;
	}

	// 시간을 진행하고, 끝에 닿으면 콜백에 한 번 알린다.
	public void update(float seconds) {
		if (!isAnimating()) {
			return;
		}
		animation.update(seconds);
		if (model != null) {
			if (texturesUpdated) {
				model.setTextures(fromTexture, toTexture);
				texturesUpdated = false;
			}
			model.update(seconds);
		}
		if (!animation.running) {
			if (model != null) {
				model.dispose();
			}
			TransitionCallback done = callback;
			callback = null;
			if (done != null) {
				done.onComplete();
			}
		}
	}

	// 모델이 그린다. GL 그리기는 엔진 대역에서 하지 않는다.
	public void draw() throws Exception {
		if (model != null && isAnimating()) {
			model.draw(scene);
		}
	}
}
