/*
 * Builds slide page thumbnails one at a time on a background thread and attaches the decoded
 * bitmaps to the app's thumbnail items. The thread starts paused. Each resumed cycle scans the
 * pages under HslApp.mLock, warms each page's editor cache, renders a thumbnail file for the first
 * page whose item has no bitmap, then decodes that file into the item. When a scan renders
 * nothing, the thread pauses itself and marks loading finished. Handler message 2 pauses the
 * thread from the looper thread, and message 1 resumes it unless loading has finished.
 */
package com.lordedor.office.hshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.lordedor.office.hshow.view.HslThumbItems;

public final class ThumbnailLoader {

	private Context context = null;
	HslApp app = null;

	public LoaderThread loaderThread = null;
	public Handler handler = null;

	// create LoaderThread
	public ThumbnailLoader(Context context, HslApp app) {

		this.context = context;
		this.app = app;
		this.handler = new Handler(new LoaderMessageCallback());
		this.loaderThread = new LoaderThread(this);
		this.loaderThread.start();
	}

	/**
	 * Returns quietly on an empty path or id, an undecodable file, or a page with no item. Locking
	 * the item keeps tag and bitmap paired against reads in hasThumbnail.
	 */
	public final void storeThumbnail(String filePath, String pageID) {

		if (filePath == null || filePath.isEmpty() == true) {
			return;
		}
		if (pageID == null || pageID.isEmpty() == true) {
			return;
		}

		Bitmap bitmap = BitmapFactory.decodeFile(filePath);
		if (bitmap == null) {
			return;
		}

		HslThumbItems.ItemInfo info = app.getThumbItem(pageID);
		if (info != null) {
			synchronized (info) {
				info.setTag(filePath);
				info.setBitmap(bitmap);
			}
		}
	}

	public final boolean hasThumbnail(String pageID) {

		if (pageID == null || pageID.isEmpty() == true) {
			return false;
		}

		HslThumbItems.ItemInfo info = app.getThumbItem(pageID);
		if (info != null) {
			synchronized (info) {
				if (info.bitmap != null) {
					return true;
				}
			}
		}

		return false;
	}

	public final void pauseLoading() {
		this.handler.removeMessages(1);
		if (this.loaderThread != null) {
			this.loaderThread.pause();
		}
	}

	// 쓰레드 일시정지
	public final void requestPause() {

		// Clearing both message kinds first stops a queued resume from undoing this pause and
		// leaves a single pause pending.
		this.handler.removeMessages(1);
		this.handler.removeMessages(2);

		this.handler.sendEmptyMessage(2);
	}

	// message 1 resumes the loader thread, message 2 pauses it
	final class LoaderMessageCallback implements Handler.Callback {

		@Override
		public final boolean handleMessage(Message msg) {

			switch (msg.what) {
			case 1:

				if (loaderThread != null) {
					loaderThread.resume(false);
					return true;
				}
				break;

			case 2:

				if (loaderThread != null) {
					loaderThread.pause();
					return true;
				}
				break;

			}
			return false;
		}
	}

	// Page LoaderThread
	public final class LoaderThread extends Thread {

		private ThumbnailLoader owner = null;

		private boolean stopped = false;
		/**
		 * Starts true so the thread waits for its first resume before touching any page.
		 */
		private boolean paused = true;
		public boolean finished = false;

		public boolean loading = false;

		public LoaderThread(ThumbnailLoader owner) {
			super("HslPageLoaderThread");
			this.owner = owner;
		}

		// 쓰레드 종료
		public synchronized final void quit() {
			stopped = true;
		}

		private synchronized boolean isQuitting() {
			return stopped;
		}

		// 쓰레드 일시 정지
		public final void pause() {
			synchronized (this) {
				paused = true;
			}
		}

		// 쓰레드 재 시작
		public final void resume(boolean force) {

			synchronized (this) {
				// Once finished is set, only a forced resume wakes the thread, and resume(false)
				// has no effect.
				if (force == true || finished == false) {
					paused = false;
					this.notify();
				}
			}
		}

		public synchronized final boolean isBusy() {
			return loading;
		}

		@Override
		public final void run() {

			try {
				for (; ;) {
					if (isQuitting()) {
						break;
					}
					// wait our turn
					synchronized (this) {
						// quit does not notify, so a paused thread stays parked until it is
						// resumed, then leaves at the next quit check.
						while (paused) {
							this.wait();
						}
					}

					if (isQuitting()) {
						break;
					}

					// load an slide page thumbnail
					loading = true;

					String filePath = null;
					String pageID = null;

					synchronized (HslApp.mLock) {
						if (app != null) {
							int nSlidePageCount = app.getSlidePageCount();
							// Example: pages 0 and 1 already hold bitmaps and page 2 does not. One
							// cycle warms the caches of pages 0 to 2, renders page 2 and breaks.
							// The next cycle finds nothing missing and leaves filePath null.
							for (int i = 0; i < nSlidePageCount; i++) {
								pageID = app.getPageGUIDString(i);
								if (pageID != null) {
									if (owner.app != null) {
										// 1. load contents
										owner.app.createEditorViewPageCache(i);
									}

									// 2. save thumbnail
									if (hasThumbnail(pageID) == false) {
										if (owner.app != null) {
											filePath = owner.app.createSlidePageThumbnail(i, true);
										}
										loading = false;
										break;
									}
								}
							}
						}
					}

					loading = false;

					// 3. store thumbnail in the page's item
					storeThumbnail(filePath, pageID);

					// Runs after every cycle, including the final one that finds nothing to
					// render.
					app.onInitIdleTimerThread();

					// A null path means nothing was rendered this cycle, so the thread parks and
					// marks loading finished.
					if (filePath == null) {
						synchronized (this) {
							paused = true;
							finished = true;
						}
					}

					// short pause between pages
					Thread.sleep(100L);

				}
			} catch (InterruptedException x) {
				// ignore
			}
		}
	}

}
