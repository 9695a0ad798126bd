package com.lordedor.office.hwrite.editor.hwritelib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.ActorManager;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.branonia.clientlib.AuthCallback;
import com.tf.thinkdroid.write.ni.util.IEventControllerContainer;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class HWrite extends AbstractWriteActivity implements ActorManager.IActorListener,
		ActorManager.IPreActorListener, IActivityListener, SBeamListener, SideSyncDocumentSource,
		HspClipboardManager.ClipboardListener, AuthCallback, IEventControllerContainer,
		AbstractWriteActivity.ExternalKeyboardConnectionListener {

	private Frame mMainFrame;

	@Override
	public boolean isUsedMemoryMonitor() {
		return true;
	}

	public boolean isEditor() {
		return true;
	}

	@Override
    public void doActor() {
    }

	@Override
	public void onSearchText(String findString) {
	}
	
	public void onPostFilterStarted() {

	}

	public void onPostFilterEnded() {

	}

	/**
	 * Placeholder actor. run and preview always return false.
	 */
	class DummyActor extends DlgActor {
		private DummyActor(Context context) {
			this.mContext = context;
		}

		@Override
		public boolean run() {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	@Override
	public void onGoingAnimation(int animationType, float animationValue) {
	}

	/**
	 * 프레임 UX XML을 별도 쓰레드에서 로딩하고 결과를 핸들러로 전달한다.
	 */
	final class FrameLoadThread extends Thread {

		Handler handler;
		Context context;
		PopupManager popupManager;
		/**
		 * 진행 취소 요청 여부.
		 */
		boolean cancelled;

		FrameLoadThread(final Handler handler, final Context context, final PopupManager popupManager) {
			this.handler = handler;
			this.context = context;
			this.popupManager = popupManager;
			this.cancelled = false;
		}

		/**
		 * Synchronized together with isCancelled so that a cancel from another thread is seen by
		 * the loader.
		 */
		public final synchronized void cancel() {
			this.cancelled = true;
		}

		private synchronized boolean isCancelled() {
			return cancelled;
		}

		@Override
		public final void run() {
			//액티비티가 종료 되었는데 FrameLoad시 로드를 할 필요가 없으므로 리턴함.
			if (isFinishing() || isDestroyed()) {
				return;
			}

			DebugLog.d("App---", "프레임 로딩 시작");

			// Prepares a Looper on this worker thread so objects created while loading can build
			// Handlers here. loop() is never called, so nothing posted to this Looper ever runs.
			Looper.prepare();
			
			// Every failure, including cancellation and a missing engine, ends in the catch below.
			// There the splash is hidden and no load message is sent.
			try {
				// Cancellation is checked between each costly step, so a cancel only takes effect
				// at these points.
				if (isCancelled()) {
					throw new IllegalStateException();
				}
				FrameEngine frameEngine = FrameEngine.getInstance();
				if (frameEngine == null) {
					throw new IllegalStateException();
				}
				frameEngine.createDataSourceManager(mMainFrame.getViewContext());
				if (isCancelled()) {
					throw new IllegalStateException();
				}

				Loader.FrameLoadInfo frameLoadInfo =Loader.getInstance().loadForThread(mMainFrame, context,
						FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, FrameEngine.getInstance().getFrameUxxmlInfo().appframeUxxmlFile), popupManager);

				if (isCancelled()) {
					throw new IllegalStateException();
				}
				
				DebugLog.d("App---", "프레임 로딩 끝");


				// 다 읽었다고 알려준다.
				Message message = new Message();
				// what 0 carries the FrameLoadInfo in obj; the receiving handler depends on this
				// pairing.
				message.what = 0;
				message.obj = frameLoadInfo;
				handler.sendMessage(message);

			} catch (Exception e) {
				// Posted through the handler so hideSplash runs on the handler's thread, not on
				// this worker.
				handler.post(new Runnable() {
					@Override
					public void run() {
						hideSplash();
					}
				});
				return;
			}

			try {
				Thread.sleep(0);
			} catch (InterruptedException e) {
			}
		}
	}

	/*
	 * 리스너들
	 */
	@Override
	public void onProductAuth(int authtype, int authMode, int flag) {
	}

	/*
	 * 기타
	 */
	@Override
	public boolean useCustomProgressDialog() {
		return true;
	}

	@Override
	public boolean isOldPasswordDialogWay() {
		return false;
	}

	@Override
	public boolean useFormatToolbar() {
		return false;
	}

	@Override
	public void onShowFrameKeyBoard(boolean isShowing) {
	}

	public void setActionBarProgressIndicator(boolean isShow) {
	}

	@Override
	public boolean useActionbarManager() {
		return false;
	}


	@Override
	public void showToolBar(boolean isShow) {
		
	}

	@Override
	public int getType() {
		return 2;
	}

	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public int getMenuId() {
		return 0;
	}

	@Override
	public void showWorkspace(boolean arg0) {
	}
	
	@Override
	public boolean isToggleFullScreenByBackKey() {
		return false;
	}

	@Override
	public boolean isDragNDropEnabled() {
		return true;
	}
	
	@Override
	public void dexOnOffMessage() {
		// Only reacts when the DeX state differs from the state recorded at start.
		if(DisplayUtil.isDeXMode(this) == mInitModeDeX){
			return;
		}
		
		// With no document session there is nothing to warn about, so no message is shown.
		if(documentSessionManager == null){
			return;
		}else if(documentSessionManager.isModified()){
			MessageBox.Builder msgBoxBuilder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(),
					MessageBox.MessageBoxCategory.YesNoCategory, MessageBox.MessageBoxIconType.WarningType,
					getString(R.string.IDS_AppTitle), String.format(getString(R.string.dex_on_off_message),
							getString(R.string.IDS_AppTitle), getString(R.string.IDS_AppTitle)));
			msgBoxBuilder.setButtons(
					msgBoxBuilder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hword_save)),
					msgBoxBuilder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.hword_dontsave)));
			msgBoxBuilder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
				@Override
				public void onButtonClick(MessageBoxButton messageBoxButton, MessageBox.MessageBoxButtonType type) {
					// Only the save button acts. Choosing not to save just closes the box.
					if (type == MessageBox.MessageBoxButtonType.PositiveType) {
						finishing = true;
						mWriteActionManager.performAction(9999014);
					}
				}
			});
			msgBoxBuilder.show();
		}else{
			// An unmodified document gets an OK-only notice. It is built on mMainFrame, while the
			// modified case uses the engine's frame.
			MessageBox.Builder msgBoxBuilder = new MessageBox.Builder(this, mMainFrame,
					MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType,
					getString(R.string.IDS_AppTitle), String.format(getString(R.string.dex_on_off_message),
							getString(R.string.IDS_AppTitle), getString(R.string.IDS_AppTitle)));
			msgBoxBuilder.show();
		}
	}
	
	@Override
	public boolean useCaretView() {
		return true;
	}
}
