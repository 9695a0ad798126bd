package com.lordedor.office.hwp.editor.hwplib;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.office.hwp.HwpDataInstaller;

/**
 * 내부 데이터 업데이트를 수행하는 클래스
 */
public final class InternalDataInitializer {
	/** Activity 참조 */
	Context context;
	/** InternalData를 업데이트 할 AsyncTask */
	AsyncTask<?, ?, ?> initTask;
	/** 업데이트중을 알릴 ProgressDialog */
	ProgressDialog progressDialog;

	/**
	 * 생성자.
	 *
	 * @param context
	 *            Activity 컨텍스트
	 */
	public InternalDataInitializer(Context context) {
		this.context = context;
		this.progressDialog = new ProgressDialog(this.context);
	}

	/**
	 * 내부 데이터 initialization을 실행한다.
	 */
	public final void initInternalData() {
		// The task starts only when an update is available. Otherwise initTask remains as it was.
		if (HwpDataInstaller.isUpdateAvailable(this.context))
			this.initTask = new InitDataTask().execute(new Context[] {
				this.context
			});
		if (this.initTask != null)
			try {
				// get blocks the calling thread until install finishes. Any exception is dropped,
				// and the install result is not checked.
				this.initTask.get();
			} catch (Exception e) {
			}
	}

	/**
	 * 내부 데이터 업데이트를 수행하는 AsyncTask
	 */
	final class InitDataTask extends AsyncTask<Context, Void, Boolean> {
		/**
		 * Default Constructor
		 */
		private InitDataTask() {
		}

		/**
		 * Worker Thread 안에서 내부 데이터 업데이트
		 *
		 * @param params
		 *            Context object
		 *
		 * @return 업데이트 성공 여부
		 *
		 */
		@Override
		protected final Boolean doInBackground(Context[] params) {
			Context context = params[0];
			DebugLog.d("HwpInternalData", "내부 데이터 인스톨 시작");
			boolean result = HwpDataInstaller.install(context);
			DebugLog.d("HwpInternalData", "내부 데이터 인스톨 끝");
			return result;
		}

		/** background에서 실행되기 전, 업데이트 중임을 알림 */
		@Override
		protected final void onPreExecute() {
			// The dialog is not cancelable, so the user cannot dismiss it while data is
			// installing.
			String message = InternalDataInitializer.this.context
					.getString(R.string.hwp_dialog_msg_init_app_data);

			InternalDataInitializer.this.progressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			InternalDataInitializer.this.progressDialog.setMessage(message);
			InternalDataInitializer.this.progressDialog
					.setIndeterminate(true);
			InternalDataInitializer.this.progressDialog
					.setCancelable(false);
			InternalDataInitializer.this.progressDialog.show();
		}

		/** background에서 실행된 후, 업데이트 중임을 알리는 다이얼로그 닫기 */
		@Override
		protected final void onPostExecute(Boolean result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// Reset so that a later initInternalData call does not wait on a finished task.
			InternalDataInitializer.this.initTask = null;
		}
	}
}
