package com.lordedor.pansy3d.engine;

// 렌더 루프의 시간 상태.
public final class TimeState {
	// true면 렌더 루프가 쉬지 않고 렌더링을 요청한다.
	public boolean paused = false;

	// 마지막 tick 시각(ms). 0이면 아직 tick이 없었다.
	public long lastMillis = 0;

	// 로더 큐를 감시하는 스레드
	public Thread thread;
}
