/*
 * Caches a TileSource's viewport as a fixed pool of equal-size bitmap tiles, kept in a TreeMap
 * keyed by column and row packed into one long. When the viewport moves, rearrange fills each
 * missing visible position with the tile furthest outside the visible range. Bitmaps are allocated
 * on short-lived threads and content is painted on one RenderThread. Both report back through a
 * Handler, so their results change the map and flags on the thread that built the renderer.
 * setSource must be called before draw or rearrange do anything, and destory stops the thread and
 * drops the pool.
 */
package com.tf.thinkdroid.write.ni.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.tf.ni.Bounds;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;

public class TileRenderer {
	private static final String TAG = "TileView";
	private static final boolean DEBUG = false;
	private static final int MESSAGE_INVALIDATE_CACHE = 1;
	private static final int MESSAGE_UPDATE_TILE = 2;
	private static final int MESSAGE_SETUP_BITMAP = 3;
	private static final int MESSAGE_REMOVE_INVALID_TILE = 4;
	/**
	 * Tile size in pixels; a position maps to pixels as col * mTileWidth and row * mTileHeight.
	 */
	private int mTileWidth, mTileHeight;
	private int mBackgroundColor;
	/**
	 * Light gray painted over a tile whose bitmap is not yet current.
	 */
	private int mDirtyColor;
	private TileSource mSource;
	/**
	 * Upper limit on pool size, fixed in the constructor from the display size.
	 */
	private int mTileCount;
	private TreeMap<Long, Tile> mTiles;
	/**
	 * Created together with the renderer, so its messages run on the constructing thread's Looper;
	 * that thread must have a Looper.
	 */
	private Handler mHandler = new Handler(new HandlerCallback());
	private RenderThread mRenderThread = null;
	
	interface TileSource {
		boolean isInvalidatable();
		boolean isValid();
		Bounds getViewport();
		Rect getContentRect();
		void draw(Bitmap bitmap, int tileLeft, int tileTop, int tileRight, int tileBottom);
	}
	
	class Tile {
		/**
		 * Stays -1 until setPos packs a column and row into it.
		 */
		private long mPos = -1;
		private int mInvalidLeft;
		private int mInvalidTop;
		private int mInvalidRight;
		private int mInvalidBottom;
		private int mLeft, mTop;
		private int mTileWidth, mTileHeight;
		private Bitmap mBitmap;
		private TileSource mSource;
		private boolean mIsDirty;
		private boolean mIsDrawingOnOtherThread;
		private boolean mChangedLayoutBeforeUpdate;
		/**
		 * Set once a creation thread has been started, so later draws do not start another.
		 */
		private boolean mIsOnCreatingBitmap;
		Paint paint;
		Rect rect;
		
		public Tile(int tileWidth, int tileHeight) {
			mTileWidth = tileWidth;
			mTileHeight = tileHeight;
			mInvalidLeft = -1;
			mIsDirty = true;
		}
		
		public void update() {
			mIsDirty = false;
			mIsDrawingOnOtherThread = false;
		}
		
		public void invalidate() {
			mIsDirty = true;
		}
		
		public void invalidate(int left, int top, int right, int bottom) {
			mIsDirty = true;
			mInvalidLeft = Math.max(left, mLeft);
		}
		
		public void setSource(TileSource source) {
			mSource = source;
		}
		
		private void addToRenderThread() {
			if (mBitmap == null) {
				return;
			}
			
			if (mRenderThread != null) {
				mIsDrawingOnOtherThread = true;
				mRenderThread.queueRedraw(this);
			}
		}
		
		/**
		 * Paints one tile at the canvas origin, according to its state. With no bitmap, it fills
		 * the background and starts a creation thread. When dirty, it shows the placeholder if a
		 * redraw is already queued, or queues one. After a move that has not been redrawn, it
		 * shows the placeholder. Otherwise it copies the bitmap.
		 */
		public void draw(Canvas canvas) {
			if (mBitmap == null) {
				//Draw default color of background;
				canvas.drawColor(mBackgroundColor);
				
				if (mIsOnCreatingBitmap) {
					return;
				}
				
				mIsOnCreatingBitmap = true;
				createBitmapOnThread();
			} else if (mIsDirty) {
				if (mSource == null) {
					canvas.drawColor(mBackgroundColor);
					return;
				}

				if (mIsDrawingOnOtherThread) {
					canvas.drawColor(mDirtyColor);
					Rect content = mSource.getContentRect();
					// In the placeholder, the part of the tile's horizontal span that overlaps the
					// content is painted white over the full tile height. For a tile at mLeft 256
					// with width 256 and content spanning x 300 to 900, the overlap 300..512
					// becomes 44..256 in tile coordinates.
					Rect intersect = new Rect(mLeft, 0, mLeft + mTileWidth, content.bottom);
					if (intersect.intersect(content)) {
						intersect.offset(-mLeft, -intersect.top);
						intersect.bottom = mTileHeight;
						
						Paint paint = new Paint();
						paint.setColor(Color.WHITE);
						
						canvas.drawRect(intersect, paint);
					}
				} else {
					synchronized (mBitmap) {
						mChangedLayoutBeforeUpdate = false;
					}
					addToRenderThread();
				}
				// Cleared here so the next frame does not queue the same request again; the
				// UPDATE_TILE message clears it again once painting ends.
				mIsDirty = false;
			} else if (mChangedLayoutBeforeUpdate) {
				canvas.drawColor(mDirtyColor);
				Rect content = mSource.getContentRect();
				Rect intersect = new Rect(mLeft, 0, mLeft + mTileWidth, content.bottom);
				if (intersect.intersect(content)) {
					intersect.offset(-mLeft, -intersect.top);
					intersect.bottom = mTileHeight;
					
					Paint paint = new Paint();
					paint.setColor(Color.WHITE);
					
					canvas.drawRect(intersect, paint);
				}
			} else {
				synchronized (mBitmap) {
					canvas.drawBitmap(mBitmap, 0, 0, null);					
				}
			}
		}
		
		/**
		 * Runs on RenderThread. Bounds are copied under the tile's lock because setPos may change
		 * them at the same time. The bitmap lock stops recycle from freeing the bitmap mid-draw,
		 * and a bitmap that is already recycled is skipped.
		 */
		public void drawOnThread() {
			int left, top, right, bottom;
			synchronized (this) {
				left = mLeft;
				top = mTop;
				right = mLeft + mTileWidth;
				bottom = mTop + mTileHeight;
				mChangedLayoutBeforeUpdate = false;
			}
			Bitmap bitmap = mBitmap;
			if (bitmap == null) {
				return;
			}
			synchronized (bitmap) {
				if (bitmap.isRecycled()) {
					return;
				}
				mSource.draw(bitmap, left, top, right, bottom);
			}
		}
		
		/**
		 * Allocates the bitmap off the drawing thread, then hands it over by column and row so the
		 * handler finds whichever tile holds that position when the message arrives. If memory
		 * runs out, this tile is dropped from the pool instead.
		 */
		private void createBitmapOnThread() {
			Thread createThread = new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						int col = posToCol(mPos);
						int row = posToRow(mPos);
						Bitmap newBitmap = Bitmap.createBitmap(
								mTileWidth, mTileHeight, Bitmap.Config.ARGB_8888);
						newBitmap.eraseColor(mBackgroundColor);
						Message message = mHandler.obtainMessage(MESSAGE_SETUP_BITMAP, col, row, newBitmap);
						mHandler.sendMessage(message);
						
					} catch (OutOfMemoryError oom) {
						Message message = mHandler.obtainMessage(MESSAGE_REMOVE_INVALID_TILE, Tile.this);
						mHandler.sendMessage(message);
					}
				}
			});
			createThread.start();
		}
		
		public int getLeft() {
			return mLeft;
		}
		
		public int getTop() {
			return mTop;
		}
		
		public long getPos() {
			return mPos;
		}
		
		public void setPos(int col, int row) {
			setPos(col, row, false);
		}
		
		public void setPos(int col, int row, boolean invalidate) {
			synchronized (this) {
				mPos = toPos(col, row);
				mLeft = col * mTileWidth;
				mTop = row * mTileHeight;
				mChangedLayoutBeforeUpdate = true;
				mIsDirty = true;
			}
			if (invalidate)
				addToRenderThread();
		}
		
		public void recycle() {
			mIsDirty = true;
			if (mBitmap != null) {
				Bitmap bitmap = mBitmap;
				mBitmap = null;
				synchronized (bitmap) {
					bitmap.recycle();
				}
			}
		}
	}
	
	/**
	 * All worker results arrive here on the renderer's Looper thread, one message at a time.
	 */
	class HandlerCallback implements Handler.Callback {

		private HandlerCallback() {
		}

		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what) {
			case MESSAGE_INVALIDATE_CACHE:
				break;
				
			case MESSAGE_UPDATE_TILE:
				Tile tile = (Tile)msg.obj;
				if (tile != null) tile.update();
				break;
				
			case MESSAGE_SETUP_BITMAP:
				Bitmap bitmap = (Bitmap)msg.obj;
				int col = msg.arg1;
				int row = msg.arg2;
				long pos = toPos(col, row);
				if (mTiles == null) {
					// After destory the map is null, so a bitmap that arrives late is freed.
					if (bitmap != null) bitmap.recycle();
					break;
				}

				Tile t1 = mTiles.get(pos);
				if (t1 != null && t1.mBitmap == null) {
					t1.mBitmap = bitmap;
					t1.invalidate();
				} else {
					// give the bitmap to a tile without one, else free it
					boolean assigned = false;
					for (Long key : mTiles.keySet()) {
						Tile t2 = mTiles.get(key);
						if (t2.mBitmap == null) {
							t2.mBitmap = bitmap;
							assigned = true;
							break;
						}
					}
					if (!assigned && bitmap != null) bitmap.recycle();
				}
				break;
				
			case MESSAGE_REMOVE_INVALID_TILE:
				if (mTiles == null) {
					break;
				}
				tile = (Tile)msg.obj;
				mTiles.remove(tile.mPos);
				tile.recycle();
				// The pool has shrunk by one tile, so visible positions are refilled from the
				// tiles that remain.
				rearrange();
				break;
			}
			
			return true;
		}
	}
	
	class RenderThread extends Thread {
		private boolean mIsCancelled = false;
		private LinkedList<Tile> mQueue = new LinkedList<Tile>();
		
		private RenderThread() {
		}
		
		public void queueRedraw(Tile tile) {
			synchronized (mQueue) {
				// Removing first keeps each tile in the queue once, at the tail, so pollLast draws
				// the most recent request first.
				mQueue.remove(tile);
				mQueue.add(tile);
				mQueue.notify();
			}
		}
		
		public synchronized void cancel() {
			mIsCancelled = true;
			synchronized (mQueue) {
				// Wakes a waiting run loop so it sees the flag; an empty queue then yields null
				// and the loop exits.
				mQueue.notify();
			}
		}
		
		public synchronized boolean isCancelled() {
			return mIsCancelled;
		}
		
		private void postUpdate(Tile tile) {
			Message message = mHandler.obtainMessage(MESSAGE_UPDATE_TILE, tile);
			mHandler.sendMessage(message);
		}
		
		@Override
		public void run() {
	        try {
				while (!isCancelled()) {
					Tile tile = null;
					synchronized (mQueue) {
						if (mQueue.isEmpty()) {
							mQueue.wait();
						}
						tile = mQueue.pollLast();
					}
					
					if (tile != null) {
						tile.drawOnThread();
						postUpdate(tile);
					}
				}
	        } catch (InterruptedException e) {
	        	// the thread stops when interrupted
	        }
		}
	}
	
	private int distanceSquare(int ax, int ay, int bx, int by) {
		int dx = bx - ax;
		int dy = by - ay;
		return dx*dx + dy*dy;
	}
	
	/**
	 * Removes and returns the tile with the largest squared distance from (col, row) among tiles
	 * outside the given column and row range, or returns null when every tile is inside it. On a
	 * tie, the first tile in key order is kept. For target (2, 1) with columns 0-4 and rows 0-3, a
	 * tile at (10, 0) scores 65 and beats one at (0, 6), which scores 29.
	 */
	private Tile getFurthestTileFrom(int col, int row, int beginCol, int beginRow, int endCol, int endRow) {
		Tile result = null;
		boolean findInvalidTile = false;
		int maxDistanceSquare = 0;
		int maxDistanceCol = 0;
		int maxDistanceRow = 0;
		
		for (Long key : mTiles.keySet()) {
			int keyCol = posToCol(key);
			int keyRow = posToRow(key);

			if (keyCol < beginCol || keyCol > endCol
					|| keyRow < beginRow || keyRow > endRow) {
				int distance = distanceSquare(keyCol, keyRow, col, row);
				if (distance > maxDistanceSquare) {
					findInvalidTile = true;
					maxDistanceSquare = distance;
					maxDistanceCol = keyCol;
					maxDistanceRow = keyRow;
				}
			}
		}
		
		if (findInvalidTile) {
			result = mTiles.remove(new Long(toPos(maxDistanceCol, maxDistanceRow)));
		}
		
		return result;
	}

	public TileRenderer(Context context, int width, int height, int backgroundColor) {
		mTileWidth = width;
		mTileHeight = height;
		mBackgroundColor = backgroundColor;
		mDirtyColor = Color.rgb(242, 242, 242);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();		
		// Counts tiles across and down so the display is covered with spare columns and rows. For
		// a 1080x1920 display and 256px tiles, n = 4 + 1 + 2 = 7 and m = 7 + 1 + 2 = 10, so
		// mTileCount = 70 + 7 + 10 = 87.
		int n = metrics.widthPixels / mTileWidth + 1;
		n += (metrics.widthPixels % mTileWidth == 0 ? 1 : 2);
		int m = metrics.heightPixels / mTileHeight + 1;
		m += (metrics.heightPixels % mTileHeight == 0 ? 1 : 2);
		mTileCount = m * n + n + m;
		mTiles = new TreeMap<Long, Tile>();
		
		// Fills columns 0..m and rows 0..n (setPos takes the column first) and stops once
		// mTileCount tiles exist; with the numbers above, 88 slots stop at 87.
		outer: for (int i = 0; i < n + 1; i++) {
			for (int j = 0; j < m + 1; j++) {
				Tile tile = new Tile(mTileWidth, mTileHeight);
				tile.setPos(j, i);
				mTiles.put(tile.getPos(), tile);
				if (mTiles.size() >= mTileCount) break outer;
			}
		}
		mRenderThread = new RenderThread();
		mRenderThread.start();
	}
	
	public void setBackgroundColor(int color) {
		mBackgroundColor = color;
	}
	
	public void setSource(TileSource source) {
		mSource = source;
		for (long key : mTiles.keySet()) {
			Tile tile = mTiles.get(key);
			tile.setSource(mSource);
		}
	}
	
	public void rearrange() {
		if (mSource == null || !mSource.isValid()) {
			return;
		}
		
		Bounds viewport = mSource.getViewport();
	
		// Subtracting 1 stops an edge that falls exactly on a tile boundary from adding a column
		// or row: a viewport from 0 to 512 with 256px tiles covers columns 0 and 1 only.
		int right = viewport.getRight();
		int bottom = viewport.getBottom();
		int beginCol = viewport.getLeft() / mTileWidth;
		int beginRow = viewport.getTop() / mTileHeight;
		int endCol =  (right - 1) / mTileWidth;
		int endRow = (bottom - 1) / mTileHeight;
		
		for (int row = beginRow; row <= endRow; row++) {
			for (int col = beginCol; col <= endCol; col++) {
				int x = col * mTileWidth;
				int y = row * mTileHeight;
				if (x < right || y < bottom) {
					Long pos = toPos(col, row);
					Tile tile = mTiles.get(pos);
					if (tile == null) {
						Tile temp = getFurthestTileFrom(col, row, beginCol, beginRow, endCol, endRow);
						// With every pooled tile already visible, the remaining slots stay
						// unpainted, as draw leaves a position that has no tile.
						if (temp == null) {
							return;
						}
						// Passing true queues a redraw of the moved tile at once.
						temp.setPos(col, row, true);
						mTiles.put(temp.getPos(), temp);
					}
				}
			}
		}
	}

	public void invalidate(int left, int top, int right, int bottom) {
	}
	
	/**
	 * Invalidate whole contents and rearrange the tiles.
	 */
	public void invalidate() {
		// Without a source there is no viewport to rearrange against, so nothing is marked dirty.
		if (mSource == null) {
			return;
		}
		
		for (long key : mTiles.keySet()) {
			Tile tile = mTiles.get(key);
			tile.invalidate();
		}
		
		rearrange();
	}
	
	/**
	 * Free the bitmaps
	 */
	public void recycle() {
		for (long key : mTiles.keySet()) {
			Tile tile = mTiles.get(key);
			tile.recycle();
		}
	}
	
	/**
	 * Free the bitmaps, stop the draw thread and release the tiles.
	 */
	public void destory() {
		// Bitmaps are freed first. Then the thread is stopped and the map is set to null, so
		// pending handler messages see that the pool is gone.
		recycle();
		if (mRenderThread != null) {
			mRenderThread.cancel();
			mRenderThread = null;
		}
		mTiles.clear();
		mTiles = null;
		mSource = null;
	}

	public void draw(Canvas canvas) {
		if (mSource == null) {
			return;
		}
		
		Bounds viewport = mSource.getViewport();
		draw(canvas, viewport.left, viewport.top, viewport.right, viewport.bottom);
	}
	
	/**
	 * Draws each existing tile in the column and row range of the rectangle. The canvas is shifted
	 * so the tile paints at its own origin and shifted back afterwards, and positions with no tile
	 * are left untouched.
	 */
	public void draw(Canvas canvas, int left, int top, int right, int bottom) {
		if (mSource == null) {
			return;
		}
		
		int beginCol = left / mTileWidth;
		int beginRow = top / mTileHeight;
		int endCol =  (right - 1) / mTileWidth;
		int endRow = (bottom - 1) / mTileHeight;
		
		for (int row = beginRow; row <= endRow; row++) {
			for (int col = beginCol; col <= endCol; col++) {
				int x = col * mTileWidth;
				int y = row * mTileHeight;
				if (x < right || y < bottom) {
					Long pos = toPos(col, row);
					Tile tile = mTiles.get(pos);
					
					if (tile != null) {
						int translateX = tile.getLeft() - left;
						int translateY = tile.getTop() - top;
						
						canvas.translate(translateX, translateY);
						tile.draw(canvas);
						canvas.translate(-translateX, -translateY);
					}
				}
			}
		}
			
	}
	
	/**
	 * Puts col in the high 32 bits and row in the low 32; for example, toPos(3, 5) = 3 << 32 | 5 =
	 * 12884901893, and posToCol and posToRow split it back.
	 */
	private long toPos(int col, int row) {
		long result = row;
		result |= (long)col << 32;
		return result;
	}
	
	private int posToCol(long pos) {
		return (int)((pos >> 32) & 0xffffffff);
	}
	
	private int posToRow(long pos) {
		return (int)(pos & 0xffffffff);
	}
}
