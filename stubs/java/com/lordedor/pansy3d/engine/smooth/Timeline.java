package com.lordedor.pansy3d.engine.smooth;

// Stand-in for the 3D transition engine's model timeline (an OpenGL renderer that can't be had):
// it runs from 0 to 1 over the duration it is started with, backwards when reversed.
public class Timeline {
	float duration;
	float elapsed;
	boolean reversed;
	boolean running;

	public void start(float duration, boolean reversed) {
		this.duration = duration;
		this.reversed = reversed;
		this.elapsed = 0;
		this.running = true;
	}

	public void advance(float seconds) {
		if (running) {
			elapsed = Math.min(duration, elapsed + seconds);
			running = elapsed < duration;
		}
	}

	public void stop() {
		running = false;
	}

	public void reset() {
		elapsed = 0;
		running = false;
	}

	public void release() {
		reset();
	}

	public boolean isReversed() {
		return reversed;
	}

	// 0 while running, 1 when finished.
	public int getState() {
		return running ? 0 : 1;
	}

	public int getPhase() {
		return getState();
	}

	public float getTime() {
		return elapsed;
	}

	public float getProgress() {
		float t = duration <= 0 ? 1 : elapsed / duration;
		return reversed ? 1 - t : t;
	}

	public float getRatio() {
		return getProgress();
	}

	public float getTimeRatio() {
		return getProgress();
	}

	public float getValue() {
		return getProgress();
	}

	public float getEasedRatio() {
		return Easing.ease(getProgress());
	}

	public float getEasedProgress() {
		return getEasedRatio();
	}
}
