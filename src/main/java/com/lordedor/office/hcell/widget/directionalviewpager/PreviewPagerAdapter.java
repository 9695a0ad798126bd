/*
 * Supplies one zoomable page view per page to a directional pager, showing preview images kept as
 * numbered PNG files in a directory and asking HclView to draw any that are missing. Page 0 is
 * loaded at once. Other pages first show a gray placeholder sized from the current page's image,
 * then load on a worker thread or are queued for rendering. Handler message 0 starts a rendering
 * thread that locks hclView.mHclApp, picks a page range, renders, and hands finished bitmaps to
 * queued views. Messages 1 and 2 report start and end to the listener, and zoom and pan state
 * passes between pages through the viewPager.
 */
package com.lordedor.office.hcell.widget.directionalviewpager;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.lordedor.office.hcell.HclView;
import com.lordedor.office.hcell.utils.imageutils.BitmapLoader;
import com.lordedor.office.hcell.widget.photoview.PhotoView;
import com.lordedor.office.hcell.widget.photoview.PhotoViewController;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

public final class PreviewPagerAdapter extends PagerAdapter
{
	private DirectionalViewPager viewPager;
	private HclView hclView;
	
	/**
	 * Shared gray box shown on every page still waiting for its preview. destroyItem compares
	 * against it so this bitmap is never recycled along with a page.
	 */
	public Bitmap placeholder;
	private Handler handler;
	private PreviewRequestQueue requestQueue;
	
	/**
	 * Time the rendering thread last drew a range. It is read and written only while holding the
	 * hclView.mHclApp lock, and keeps draws at least 3 s apart.
	 */
	private long lastPrintTime = 0;
	public PreviewListener listener;
	
	/**
	 * Returned by getCount, and also the upper bound used by hasPreview.
	 */
	public int pageCount = 0;
	/**
	 * Folder holding the preview files. Page index p maps to p+1 padded to three digits, so index
	 * 4 reads /preview005.png.
	 */
	public String directory;

	/**
	 * Pairs a page index with the view that should receive its bitmap once the file exists.
	 */
	public final class PreviewRequest
	{
		int pageIndex;
		PhotoView photoView;
		
		public PreviewRequest(int pageIndex, PhotoView photoView)
		{
			this.pageIndex = pageIndex;
			this.photoView = photoView;
		}
	}
	
	/**
	 * Pending requests read by the rendering thread. Pruning and rendering both hold the
	 * hclView.mHclApp lock.
	 */
	final class PreviewRequestQueue
	{
		LinkedList<PreviewRequest> requests;

		private PreviewRequestQueue()
		{
			requests = new LinkedList<PreviewRequest>();
		}
		
		public void addRequest(PreviewRequest request)
		{
			// Shares the lock with the rendering thread and loadPreview, so the queue is never
			// pruned while the rendering thread is reading it.
			synchronized (hclView.mHclApp)
			{
				// 새 요청에서 2페이지보다 멀리 떨어진 요청은 삭제한다
				Iterator<PreviewRequest> iter = requests.iterator();
				while (iter.hasNext())
				{
					PreviewRequest req = iter.next();
					
					// Keeps only requests within two pages of the new one. A new request for page
					// 10 keeps pages 8 to 12 and drops 7 and 13.
					if (!(req.pageIndex >= request.pageIndex - 2 && request.pageIndex + 2 >= req.pageIndex))
					{
						iter.remove();
					}
				}
				
				// 새 요청을 추가한다
				requests.add(request);
			}
		}
		
		/**
		 * 현재 인덱스와 연접한 페이지를 갱신한다
		 * @param page 현재 페이지
		 */
		void refreshAdjacent(int page)
		{
			// Not locked itself; it is called from the rendering thread while that thread holds
			// the lock. Only the page and its two neighbours are loaded, and only when their files
			// exist.
			for (PreviewRequest request : requests)
			{
				final int p = request.pageIndex;
				if (p == page - 1 || page + 1 == p || page == p)
				{
					String fn = String.format(Locale.US, "/preview%03d.png", p + 1);
					if (new File(directory + fn).exists())
					{
						final Bitmap bitmap = BitmapLoader.loadScaledBitmap(viewPager.getContext(), directory + fn, -1, -1);
						if (bitmap != null && request.photoView != null)
						{
							final PhotoView photoView = request.photoView;
							// This runs on the rendering thread, so the bitmap is posted to the
							// view's own thread before it is set.
							photoView.post(new Runnable()
							{
								@Override
								public void run()
								{
									photoView.setImageBitmap(bitmap);
									applyViewState(p, photoView);
								}
							});
						}
					}
				}
			}
		}
		
		/**
		 * 두번째 후보 페이지에 미리보기 파일이 없으면 두번째를, 있으면 첫번째를 반환한다
		 * @param p1 후보 페이지1
		 * @param p2 후보 페이지2
		 * @return 선택된 페이지
		 */
		int choosePageWithPreview(int p1, int p2)
		{
			// Widens the range toward a neighbour that still lacks its file. For p1=5 and p2=4, a
			// missing preview005.png gives 4, an existing one keeps 5.
			int page = p1;
			
			String fn = String.format(Locale.US, "/preview%03d.png", p2 + 1);
			if (!new File(directory + fn).exists()) page = p2;
			
			return page;
		}
	}
	
	final class PreviewMessageCallback implements Handler.Callback
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 0: // 미리보기 실행
				// Boxed position placed in the message by instantiateItem.
				final int page = (Integer)msg.obj;
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						PreviewRequestQueue queue = requestQueue;
						int pageToPrint = page;
						synchronized (hclView.mHclApp)
						{
							// 렌더링 완료 메시지 삭제
							// 렌더링 중임을 알린다
							// 큐에 있는 이웃 페이지로 렌더링 범위를 정한다
							// 파일 없으면 렌더링한다
							// 큐에 있는 페이지들의 미리보기가 생겼는지 확인하여 UI 스레드로 넘긴다
							// 렌더링 완료 메시지를 보낸다
							
							handler.removeMessages(2);
							// Any pending end signal from an earlier run is cancelled first, so
							// the listener doesn't see an end while this render is starting.
							handler.sendEmptyMessage(1);

							// The range starts at the requested page and stretches to a queued
							// neighbour with no file. For page 6, with 5 queued and missing and 7
							// not queued, the range is p1=5, p2=6, drawn as pages 6 to 7.
							int p1 = pageToPrint;
							int p2 = pageToPrint;
							
							Iterator<PreviewRequest> iter = queue.requests.iterator();
							while (iter.hasNext())
							{
								PreviewRequest req = iter.next();
								int p = req.pageIndex;
								
								if (p == page - 1)
								{
									p1 = queue.choosePageWithPreview(p1, p);
								}
								else if (page + 1 == p)
								{
									p2 = queue.choosePageWithPreview(p2, p);
								}
							}
							
							String fn = String.format(Locale.US, "/preview%03d.png", pageToPrint + 1);
							// The wait-and-draw path runs only when the requested page itself has
							// no file.
							if (!new File(directory + fn).exists())
							{
								// 1- 렌더링이 너무 자주 되지 않도록 한다
								long curTime = System.currentTimeMillis();
								// Polls every 300 ms until 3 s have passed since the last print.
								// The lock is released while waiting, so addRequest and loadPreview
								// can proceed.
								while (curTime - lastPrintTime < 3000) // 렌더링 간격을 3초로 한다
								{
									try
									{
										// wait releases the monitor, so addRequest and loadPreview
										// can run during the pause.
										hclView.mHclApp.wait(300);
									}
									catch (InterruptedException e)
									{
										e.printStackTrace();
									}
									curTime = System.currentTimeMillis();
								}
								
								// Receives 1-based first and last page numbers, hence the +1.
								hclView.PrintPreviewImg(directory + "/preview.png", p1 + 1, p2 + 1);
								// Records the time measured after the wait, not when the thread
								// started.
								lastPrintTime = curTime;
							}
							else
							{
								// 2- 범위를 보정 (큐에서 후보 페이지가 선택되지 않았다면)
								if (p1 == page) p1++;
								// Trims the page itself off each side where no neighbour was
								// chosen. For page 6 with only 5 missing: p1=5, p2=5, so page
								// index 5 alone is drawn. With no neighbours chosen, p1=7 and
								// p2=5, and nothing is drawn.
								if (p2 == page) p2--;
								
								// 3- 한 페이지만 남으면 그 페이지를 렌더링한다
								if (p1 == p2)
								{
									hclView.PrintPreviewImg(directory + "/preview.png", p1 + 1, p2 + 1);
								}
							}

							// Delivers any bitmaps now on disk. The end signal is delayed 500 ms,
							// so a render starting soon after cancels it.
							queue.refreshAdjacent(page);
							handler.sendEmptyMessageDelayed(2, 500);
						}
					}
				}).start();
				break;
			case 1: // 렌더링 시작
				if (listener != null) listener.onPreviewStart();
				break;
			case 2: // 렌더링 완료
				if (listener != null) listener.onPreviewEnd();
				break;
			}
			// Returning false lets the Handler run its own handleMessage after this callback.
			return false;
		}
	}
	
	public interface PreviewListener
	{
		void onPreviewStart();
		void onPreviewEnd();
	}
	
	public PreviewPagerAdapter(DirectionalViewPager viewPager, HclView view)
	{
		this.viewPager = viewPager;
		this.hclView = view;
		this.requestQueue = new PreviewRequestQueue();
		// The Handler binds to the looper of the constructing thread. Start and end callbacks run
		// there.
		this.handler = new Handler(new PreviewMessageCallback());
	}
	
	@Override
	public void startUpdate(View container)
	{}

	/**
	 * 현재 페이지의 보기 상태(배율, 가로 위치, 세로 위치)를 viewPager에 저장한다
	 */
	public void syncViewState()
	{
		ArrayList<DirectionalViewPager.PageItem> items = viewPager.getItems();
		int currentPage = viewPager.getCurrentIndex();
		
		for (int i=0; i < items.size(); i++)
		{
			DirectionalViewPager.PageItem item = items.get(i);
			
			// 저장된 상태는 현재 페이지에 관한 것으로 한다
			if (item.index == currentPage)
			{
				PhotoView photoView = (PhotoView)item.view;
				if (photoView != null)
				{
					RectF displayRect = photoView.getDisplayRect();
					if (displayRect != null)
					{
						float scale = photoView.getScale();
						float offsetX = photoView.getTransX();

						viewPager.setScale(scale);
						viewPager.setOffsetX(offsetX);
						viewPager.setOffsetBottom(-displayRect.bottom);
					}
				}
			}
		}
	}

	@Override
	public Object instantiateItem(final View collection, final int position)
	{
		final PhotoView photoView = new PhotoView(collection.getContext());
		// Copies this page's zoom and pan to the page being dragged toward. Direction 1 targets
		// position+1; directions 0 and 2 target position-1 with a bottom offset. Direction 2 also
		// updates position+1.
		photoView.setOnDragListener(new PhotoViewController.DragListener()
		{
			@Override
			public void onDrag(int direction)
			{
				int index = position;

				ArrayList<DirectionalViewPager.PageItem> items = viewPager.getItems();
				RectF displayRect = photoView.getDisplayRect();
				int offsetBottom = 0;
				
				if (1 == direction)
				{
					index++;
				}
				else if (0 == direction)
				{
					index--;
					offsetBottom = (int)-displayRect.bottom;
				}
				else if (2 == direction)
				{
					index--;
					offsetBottom = (int)-displayRect.bottom;
				}
				
				float scale = photoView.getScale();
				float offsetX = photoView.getTransX();
				
				viewPager.setScale(scale);
				viewPager.setOffsetX(offsetX);
				viewPager.setOffsetBottom(-displayRect.bottom);

				// 이동할 페이지에 같은 보기 상태를 적용한다
				for (int i=0; i < items.size(); i++)
				{
					DirectionalViewPager.PageItem item = items.get(i);

					if (item.index == index)
					{
						PhotoView photoView = (PhotoView)item.view;
						if (photoView != null)
						{
							photoView.applyTransform(scale, offsetX, offsetBottom);
						}
					}
					else if (direction == 2 && index + 2 == item.index)
					{
						PhotoView photoView = (PhotoView)item.view;
						if (photoView != null)
						{
							photoView.applyTransform(scale, offsetX, offsetBottom);
						}
					}
				}
			}
		});

		// 미리보기 파일을 찾을 경로가 설정되지 않았으면 뷰를 추가하지 않는다
		if (directory == null || directory.isEmpty()) return collection;
		
		// Page 0 is loaded on the calling thread, rendering it first under the lock if its file is
		// missing.
		if (position == 0)
		{
			photoView.setImageBitmap(loadPreview(collection, position));
			applyViewState(position, photoView);
		}
		else
		{
			ArrayList<DirectionalViewPager.PageItem> items = viewPager.getItems();
			int currentPage = viewPager.getCurrentIndex();
			PhotoView prevPhotoView = null;
			
			for (int i=0; i < items.size(); i++)
			{
				DirectionalViewPager.PageItem item = items.get(i);
				
				if (item.index == currentPage)
				{
					prevPhotoView = (PhotoView)item.view;
					// A null view keeps the search going for another item with the same index.
					if (prevPhotoView == null) continue;
					
					break;
				}				
			}
			
			if (prevPhotoView != null)
			{
				// 현재 페이지 이미지 크기를 기반으로 회색박스를 만든다
				handler.removeMessages(0);
				
				Drawable drawable = prevPhotoView.getDrawable();
				if (drawable != null)
				{
					int w = drawable.getIntrinsicWidth();
					int h = drawable.getIntrinsicHeight();
					int divideW = w / 5;
					// The placeholder is a fifth of the current image, so 1000x1400 gives 200x280.
					int divideH = h / 5;
					
					// 이미지 크기가 달라졌는지 확인
					if (placeholder == null
							|| ((placeholder.getWidth() != divideW && placeholder.getWidth() != w)
							&& (placeholder.getHeight() != divideH && placeholder.getHeight() != h)))
					{
						if (divideW > 0 && divideH > 0)
						{
							int b = 1;
							int whiteW = divideW - b*2;
							int whiteH = divideH - b*2;
							if (whiteW > 0 && whiteH > 0)
							{
								// The white fill is inset 1 px and made 2 px shorter. For 200x280
								// the white area is 198x276 at (1,1), leaving a gray edge of 1 px
								// on three sides and 3 px at the bottom.
								whiteH -= 2;
								placeholder = Bitmap.createBitmap(whiteW, whiteH, Bitmap.Config.RGB_565);
								placeholder.eraseColor(0xffffffff);

								Bitmap grayBox = Bitmap.createBitmap(divideW, divideH, Bitmap.Config.RGB_565);
								grayBox.eraseColor(0xff888888);

								int[] pixels = new int[placeholder.getHeight() * placeholder.getWidth()];
								placeholder.getPixels(pixels, 0, placeholder.getWidth(), 0, 0, placeholder.getWidth(), placeholder.getHeight());
								
								grayBox.setPixels(pixels, 0, placeholder.getWidth(), +b, +b, placeholder.getWidth(), placeholder.getHeight());

								if (placeholder.hashCode() != grayBox.hashCode())
								{
									// The temporary white bitmap is freed once its pixels are
									// copied into the gray box.
									placeholder.recycle();
								}
								placeholder = grayBox;
							}
						}
					}
				}
				
				photoView.setImageBitmap(placeholder);
				applyViewState(position, photoView);
				
				// hasPreview counts pages outside 0..pageCount-1 as present, so the first and last
				// pages only need their one real neighbour.
				if (hasPreview(position - 1) && hasPreview(position) && hasPreview(position + 1))
				{
					// 미리보기 파일이 모두 있으면 바로 읽어온다
					new Thread(new Runnable()
					{
						@Override
						public void run()
						{
							final Bitmap bitmap = loadPreview(collection, position);
							photoView.post(new Runnable()
							{
								@Override
								public void run()
								{
									photoView.setImageBitmap(bitmap);
									applyViewState(position, photoView);
								}
							});
						}
					}).start();
				}
				else
				{
					requestQueue.addRequest(new PreviewRequest(position, photoView));
					// Rendering for this position starts 500 ms later through message 0, unless
					// another page cancels the message first.
					handler.sendMessageDelayed(handler.obtainMessage(0, position), 500);
				}
			}
		}
		
		((OldViewPager)collection).addView(photoView, 0);
		
		return photoView;
	}

	/**
	 * Pages before the current one get the stored bottom offset; the current and later pages get
	 * 0. With current page 5, position 4 uses the offset and position 6 uses 0.
	 */
	private void applyViewState(int position, PhotoView photoView)
	{
		int currentPage = viewPager.getCurrentIndex();
		float offsetBottom = (currentPage > position) ? viewPager.getOffsetBottom() : 0;
		photoView.applyTransform(viewPager.getScale(), viewPager.getOffsetX(), offsetBottom);
	}

	private boolean hasPreview(int page)
	{
		if (page < 0) return true;
		if (page >= pageCount) return true;
		
		String fn = String.format(Locale.US, "/preview%03d.png", page + 1);
		return new File(directory + fn).exists();
	}

	/**
	 * Draws the single missing page under the lock before loading, so the caller may block while
	 * another render runs.
	 */
	private Bitmap loadPreview(View collection, int position)
	{
		String fn = String.format(Locale.US, "/preview%03d.png", position + 1);
		if (!new File(directory + fn).exists())
		{
			synchronized (hclView.mHclApp)
			{
				hclView.PrintPreviewImg(directory + "/preview.png", position + 1, position + 1);
			}
		}
		final Bitmap bitmap = BitmapLoader.loadScaledBitmap(collection.getContext(), directory + fn, -1, -1);
		return bitmap;
	}

	/**
	 * Frees the page's bitmap unless it is the shared placeholder. Nothing is freed while
	 * placeholder is null.
	 */
	@Override
	public void destroyItem(View container, int position, Object object)
	{
		if (object instanceof ImageView)
		{
			ImageView imageView = (ImageView)object;
			Drawable drawable = imageView.getDrawable();

	        // 리소스 해제를 위해서
	        if (drawable instanceof BitmapDrawable)
	        {
	            BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
	            Bitmap bitmap = bitmapDrawable.getBitmap();
	            
	            if (bitmap != null && placeholder != null)
	            {
	            	if (!bitmap.isRecycled() && placeholder.hashCode() != bitmap.hashCode())
	            	{
	            		bitmap.recycle();
	            		drawable.setCallback(null);
	            	}
	            }
	        }
		}
		
		((OldViewPager)container).removeView((View)object);
	}

	@Override
	public int getCount()
	{
		return pageCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Views are returned as the page objects, so identity decides the match.
		return view == object;
	}

	@Override
	public  void finishUpdate(View container)
	{}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{}

	@Override
	public Parcelable saveState()
	{
		// No pager state is saved, and restoreState ignores what it receives.
		return null;
	}
}
