/*
 * Detects user inactivity. A low-priority background thread polls every half second and calls the
 * app's onIdle whenever more than the timeout has passed since the last recorded activity. Callers
 * record activity either with resetIdleTimer directly or with requestReset, which posts the reset
 * through a Handler so it runs on the looper thread that built the timer. pauseTimer stops the
 * checks. resumeTimer restarts them with a fresh activity time unless a slide show or the
 * animation dialog is active.
 */
package com.lordedor.office.hshow;

import android.os.Handler;
import android.os.Message;

public final class IdleTimer {

	HslApp app = null;

	public TimerThread timerThread = null;
	public Handler handler = null;

	public IdleTimer(HslApp app) {

		this.app = app;
		// The Handler binds to the Looper of the constructing thread, so the timer must be created
		// on a thread that has one.
		this.handler = new Handler(new TimerMessageCallback());
		this.timerThread = new TimerThread(this, 3000L);
		this.timerThread.setPriority(Thread.MIN_PRIORITY);
		this.timerThread.start();
	}

	public final void resetIdleTimer() {
		if (this.timerThread != null) {
			this.timerThread.resetTime();
		}
	}

	public final void pauseTimer() {
		if (this.timerThread != null) {
			this.timerThread.pause();
		}
	}

	public final void resumeTimer() {

		// 슬라이드 쇼에서는 Idle Timer 동작안함
		if (app == null) {
			return;
		}

		if (app.getRunShowView() != null) {
			return;
		}

		// Animation 설정 화면에서 발생되는 시간초과에 대해서는 타이머 동작안함
		if (app.isOnAnimationDlg()) {
			return;
		}

		if (this.timerThread != null) {
			this.timerThread.restart();
		}
	}

	// 타이머 쓰레드 리셋
	public final void requestReset() {

		// Dropping any pending reset first keeps at most one queued, so a burst of requests
		// collapses into a single reset.
		this.handler.removeMessages(1);
		this.handler.sendEmptyMessage(1);
	}

	// message 1 resets the idle time
	final class TimerMessageCallback implements Handler.Callback {

		@Override
		public final boolean handleMessage(Message msg) {

			switch (msg.what) {
			case 1:

				if (timerThread != null) {
					timerThread.resetTime();
				}
				return true;
			}

			return false;
		}
	}

	public final class TimerThread extends Thread {

		private IdleTimer owner = null;

		private boolean stopped = false;
		private boolean paused = false;
		private long lastActivityTime;
		private long idleTimeout = 3000L;

		public TimerThread(IdleTimer owner, long timeout) {
			super("HslTimerThread");

			this.stopped = false;
			this.owner = owner;
			this.paused = false;
		}

		@Override
		public final void run() {

			try {

				resetTime();
				for (; ;) {

					synchronized (this) {
						// Testing stopped as well as paused lets quit wake a paused thread and end
						// it.
						while (paused && !stopped) {
							this.wait();
						}
						if (this.stopped)
							break;
					}

					// time out 체크
					long currentTime = System.currentTimeMillis();
					// Because the test is strict and checks come 500 ms apart, onIdle first fires
					// at the first check more than 3000 ms after the last reset, about 3.0 to 3.5
					// s later. It then fires again on every later check until activity is recorded
					// or the timer is paused.
					if ((currentTime - lastActivityTime) > idleTimeout) {
						if (owner.app != null) {
							owner.app.onIdle();
						}
					}

					Thread.sleep(500L);

					if (this.stopped)
						break;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

		// 타이머 시간 리셋
		public final synchronized void resetTime() {
			this.lastActivityTime = System.currentTimeMillis();
		}

		// 타이머 쓰레드 종료
		public final void quit() {
			synchronized (this) {
				synchronized (this) {
					this.stopped = true;
					this.notify();
				}
			}
		}

		// 타이머 쓰레드 일시정지
		public final void pause() {
			synchronized (this) {
				synchronized (this) {
					this.paused = true;
				}
			}
		}

		// 타이머 쓰레드 재시작
		public final void restart() {
			synchronized (this) {
				synchronized (this) {
					// Resetting before unpausing keeps the paused span from counting as idle time.
					this.resetTime();
					this.paused = false;
					this.notify();
				}
			}
		}
	}
}
