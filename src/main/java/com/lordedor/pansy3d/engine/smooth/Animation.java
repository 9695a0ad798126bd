package com.lordedor.pansy3d.engine.smooth;

// 정해진 시간(초) 동안 진행되는 애니메이션의 시간 상태.
public final class Animation {
	public final float duration;
	public final boolean reverse;
	public float elapsed = 0;
	public boolean running = true;

	public Animation(float duration, boolean reverse) {
		this.duration = duration;
		this.reverse = reverse;
	}

	// 경과 시간을 더한다. 끝에 닿으면 멈춘다.
	public final void update(float seconds) {
		if (!running) {
			return;
		}
		elapsed += seconds;
		if (elapsed >= duration) {
			elapsed = duration;
			running = false;
		}
	}

	// 진행률 0..1. 역방향이면 1에서 0으로 간다.
	public final float getProgress() {
		float t = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		return reverse ? 1 - t : t;
	}
}
