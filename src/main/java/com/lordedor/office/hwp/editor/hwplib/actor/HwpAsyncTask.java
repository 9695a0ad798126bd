package com.lordedor.office.hwp.editor.hwplib.actor;

import android.os.AsyncTask;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

/**
 * HWP View 작업을 별도 쓰레드에서 실행하고, 
 * 작업이 끝나면 그동안 쌓인 명령을 처리한다.
 */
public class HwpAsyncTask extends AsyncTask<Object, Integer, Boolean> {
	private static final int COMMAND_MOVE_TO_CARETPOS = 0x0400;
	private static final int COMMAND_UPDATE_CONTENT_SIZE = 0x1000;
	private static final int COMMAND_UPDATE_SELECTION_BOUNDS = 0x2000;
	private static final int COMMAND_COMPLETE_IME_COMPOSITION = 0x4000;
	private static final int COMMAND_SHOW_CONTEXT_MENU = 0x20000;
	private static final int COMMAND_SELECTION_CHANGED = 0x80000;

	private IAsyncTask mAsyncTask = null;

	/**
	 * Static, so one flag is shared by all instances. It is set in onPreExecute and cleared in
	 * onPostExecute, both on the main thread.
	 */
	static boolean mIsRunning = false;	
	/**
	 * Commands requested while a task runs accumulate here as bits and are dispatched together
	 * once the task finishes.
	 */
	private static int mCommandFlag = 0;

	protected HwpAsyncTask(IAsyncTask task) {
		this.mAsyncTask = task;
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		Boolean result = mAsyncTask.run(params);

		return result;
	}

	@Override
	protected void onPreExecute() {
		mIsRunning = true;
		mAsyncTask.preExecute();
	}

	@Override
    protected void onPostExecute(Boolean result) {
		// postExecute runs before mIsRunning is cleared, so code in it still sees a task running.
		mAsyncTask.postExecute(result);
		mIsRunning = false;
		
		processCommandTask();
    }
	
	@Override
	protected void onProgressUpdate(Integer... progress) {
		// progress[0] is the value and progress[1] the maximum, as published by updateProgress;
		// exactly two values are expected.
		mAsyncTask.updateProgress(progress[0], progress[1], mAsyncTask.getTag());
	}

	/**
	 * 작업 진행 상태를 onProgressUpdate()로 전달한다.
	 * @param value : 주어진 진행정보의 현재 상태 Value
	 * @param maxValue : 주어진 진행정보의 최대 Value
	 */
	public void updateProgress(int value, int maxValue) {
		publishProgress(value, maxValue);
	}

	public static boolean isRunning() {
		return mIsRunning;
	}
	
	
	/**
	 * Only the six known bits are kept and any other bits are dropped; adding the same command
	 * twice has no further effect.
	 */
	public static void addCommandTask(int command) {
		if ((command & COMMAND_MOVE_TO_CARETPOS) != 0) {
			mCommandFlag |= COMMAND_MOVE_TO_CARETPOS;
		}
		if ((command & COMMAND_UPDATE_CONTENT_SIZE ) != 0) {
			mCommandFlag |= COMMAND_UPDATE_CONTENT_SIZE ;
		}
		if ((command & COMMAND_UPDATE_SELECTION_BOUNDS) != 0) {
			mCommandFlag |= COMMAND_UPDATE_SELECTION_BOUNDS;
		}
		if ((command & COMMAND_COMPLETE_IME_COMPOSITION) != 0) {
			mCommandFlag |= COMMAND_COMPLETE_IME_COMPOSITION;
		}
		if ((command & COMMAND_SHOW_CONTEXT_MENU) != 0) {
			mCommandFlag |= COMMAND_SHOW_CONTEXT_MENU;
		}
		if ((command & COMMAND_SELECTION_CHANGED) != 0) {
			mCommandFlag |= COMMAND_SELECTION_CHANGED;
		}
	}
	
	/**
	 * Runs after mIsRunning is cleared. Bits the finishing task ignores are removed before
	 * dispatch, and the flag is reset to 0 afterwards, so each pending command is processed at
	 * most once.
	 */
	public void processCommandTask() {
		if (mCommandFlag != 0) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			mCommandFlag &= ~mAsyncTask.getIgnoreCommand();
			activity.processCommandTask(mCommandFlag);

			mCommandFlag = 0;
		}
	}
	
	interface IAsyncTask {
		/**
		 * HwpAsyncTask.execute(..)의 파라미터를 이용해 Actor logic을 처리하는 함수
		 */
		public Boolean run(Object... params);

		/**
		 * 메인 쓰레드를 통한 spinner progress 등의 초기화 처리를 여기서 수행함.
		 */
		public void preExecute();

		/**
		 * 작업 완료 후 메인 쓰레드에서 호출됨.
		 */
		public void postExecute(Boolean result);

		/**
		 * 진행 상태를 메인 쓰레드에서 전달받음.
		 * @param value : 현재 진행 값
		 * @param maxValue : 최대 진행 값
		 * @param tag : task Tag
		 */
		public void updateProgress(int value, int maxValue, int tag);
		
		/**
		 * 작업 후 처리하지 않을 명령 플래그를 반환
		 */
		
		public int getIgnoreCommand();
		/**
		 * Return task Tag; 
		 */
		public int getTag();
	}
}
