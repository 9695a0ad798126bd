package com.lordedor.pansy3d.transitions.models;

import android.content.Context;

import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.TimeState;
import com.lordedor.pansy3d.engine.model.ModelChannel;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.engine.smooth.Animation;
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

	public void init(Context context, TimeState timeState, int width, int height, EngineContext engineContext) throws Exception {
		this.context = context;
		this.timeState = timeState;
		this.engineContext = engineContext;
		resize(width, height);
	}

	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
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
		if (!animation.running) {
			TransitionCallback done = callback;
			callback = null;
			if (done != null) {
				done.onComplete();
			}
		}
	}

	// GL 그리기는 하지 않는다: 전환 상태만 진행된다.
	public void draw() throws Exception {
	}
}
