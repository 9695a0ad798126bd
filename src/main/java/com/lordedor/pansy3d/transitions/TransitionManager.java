package com.lordedor.pansy3d.transitions;

import com.lordedor.pansy3d.transitions.models.TransitionModel2;

// 3D 전환 효과 모델을 관리한다.
public final class TransitionManager {
	// 서피스 크기
	public int width;
	public int height;

	// 모델 슬롯
	public final TransitionModel2[] models = new TransitionModel2[2];

	// 전환에 쓰는 모델
	public TransitionModel2 currentModel;

	// 그리는 모델
	public TransitionModel2 activeModel;

	public final TransitionModel2 getTransitionModel() {
		return currentModel;
	}

	// 현재 모델이 전환 중인지 나타낸다.
	public final boolean isAnimating() {
		return currentModel != null && currentModel.isAnimating();
	}

	// 현재 모델의 시간을 진행한다.
	public final void update(float seconds) {
		if (currentModel != null) {
			currentModel.update(seconds);
		}
	}
}
