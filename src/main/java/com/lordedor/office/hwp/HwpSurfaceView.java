/*
 * Shows a document view on a SurfaceView by caching it in square bitmap tiles laid out around the
 * viewport, at most a 3x3 block, and compositing the finished tiles into one screen-sized bitmap.
 * rearrangeTiles decides which tiles stay, recycles or creates the rest and either renders them at
 * once or queues them for TileRenderThread. That worker renders each tile through the TileSource
 * and then repaints through invalidateView. Tile layout and repainting do nothing until
 * surfaceCreated has started the worker. Surface size changes reach updateTileSize through
 * uiHandler.
 */
package com.lordedor.office.hwp;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.HncTileView;

import java.util.LinkedList;
import java.util.Vector;

public class HwpSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Bound to the looper of the constructing thread; message 0 repaints through invalidateView
	 * and message 1 reruns updateTileSize.
	 */
	Handler uiHandler;
	
	/**
	 * Renders a document rectangle into a tile bitmap; set by setSource and needed before any tile
	 * renders.
	 */
	private HncTileView.TileSource tileRenderer;
	/**
	 * Side of every square tile, set by updateTileSize to the larger screen side capped at 2048.
	 */
	private int tileWidth, tileHeight;
	/**
	 * visibleTiles is read and changed under the hwpView lock; recycledTiles holds released tiles
	 * whose bitmaps can be reused.
	 */
	Vector<Tile> visibleTiles;
	Vector<Tile> recycledTiles;

	TileRenderThread tileThread;
	/**
	 * Union of the tile rectangles from the last layout; a change sets layoutDirty, which makes
	 * ensureScreenBitmap check the screen bitmap size.
	 */
	Rect tileBounds;
	private boolean layoutDirty;
	
	SurfaceHolder holder;
	
	HwpView hwpView;
	Context context;
	public Drawable[] handles;
	public int[] handleLefts;
	public int[] handleTops;
	private int backgroundColor;
	public final int typeCaret = 12;
	public final int typeSelection = 13;
	public final int typeGuide = 14;
	
	Paint strokePaint;
	
	/**
	 * True while a tile or the guideline is being drawn into a bitmap under the surfaceLock
	 * monitor.
	 */
	public boolean drawingToCache = false;
	/**
	 * Zoom preview factor: a value above 0 makes drawScreen draw tiles onto a canvas scaled around
	 * pivotX/pivotY instead of clearing and refilling the screen bitmap; -1 returns to normal
	 * drawing.
	 */
	private float scale = -1;
	float pendingScale = -1;
	private float pivotX = 0;
	private float pivotY = 0;
	
	/**
	 * Screen-sized composition target from ensureScreenBitmap; while it is null, drawScreen paints
	 * only the gray fill and the handles.
	 */
	Bitmap screenBitmap = null;
	
	/**
	 * Reused column/row pairs of the 3x3 grid, filled row by row by rearrangeTiles.
	 */
	Point[] tileGrid = new Point[9];
	
	private boolean guidelineVisible = true;
	
	/**
	 * Always this view; its monitor serialises tile rendering, guideline drawing and
	 * ensureScreenBitmap.
	 */
	HwpSurfaceView surfaceLock;
	
	public HwpSurfaceView(Context _context, HwpView hwpView, int backgroundColor) {
		 super(_context);
		 uiHandler = new Handler( new MessageCallback() );
		 visibleTiles = new Vector<Tile>();
		 recycledTiles = new Vector<Tile>();

		 tileThread = null;
		 tileBounds = new Rect();
		 layoutDirty = false;
		 // The override below only stores the colour, so WHITE is replaced by the constructor
		 // argument; that colour fills new tile bitmaps and tiles drawn without a bitmap.
		 this.setBackgroundColor(Color.WHITE);

		 surfaceLock = this;
		 
		 context = _context;
		 this.hwpView = hwpView;
		 this.backgroundColor = backgroundColor;
		 
		 strokePaint = new Paint();
		 strokePaint.setAntiAlias(false);
		 strokePaint.setColor(Color.parseColor("#000000"));
		 strokePaint.setStyle(Paint.Style.STROKE);
		 strokePaint.setStrokeWidth(AndroidUtils.dpToPx(_context, 1));
		 
		 getHolder().addCallback( this );
		 
		 for (int i = 0; i < 9; i++) {
			 tileGrid[i] = new Point();
		 }
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The thread must exist before updateTileSize. rearrangeTiles, resetContent and
		// invalidateView all return early while tileThread is null.
		// A surface created again keeps the running thread, which closeDocument stops.
		this.holder = holder;
		if (tileThread == null) {
			tileThread = new TileRenderThread();
			tileThread.start();
		}
		updateTileSize();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		this.holder = holder;
		// Posts message 1 instead of calling updateTileSize directly, so the tile size is
		// recomputed when the handler's looper runs it.
		uiHandler.sendEmptyMessage( 1 );
	}

	 @Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
	     super.onLayout(changed, left, top, right, bottom);
	      
	}

	@Override
	protected void onDraw(Canvas canvas) {
		 drawScreen(canvas);
	}
	
	 public void setSource( HncTileView.TileSource source )
	    {
	        this.tileRenderer = source;
	        // Lays tiles out again and renders the new ones synchronously with the new source.
	        refreshViewport();
	    }
	 
	 private void drawScreen(Canvas canvas) {
		 Log.i("SurfaceView", "drawScreen-mHwpView-start");
	    	// Holding hwpView keeps the viewport and visibleTiles from changing while they are
	    	// composited.
	    	synchronized (hwpView) {
	    		canvas.drawRGB(100, 100, 100);
	    		
	    		Canvas bitmapCanvas;
	    		Rect rect = hwpView.getViewport();
	    		final int right = rect.right;
	    		final int left =  rect.left;
	    		final int bottom = rect.bottom;
	    		final int top = rect.top;
	    		    
	    		if (screenBitmap != null)
	    		{
	    			canvas.save();
			
	    			// In zoom preview the tiles go straight onto the scaled canvas and the screen
	    			// bitmap is drawn over them unchanged; otherwise the screen bitmap is cleared
	    			// and the tiles are composited into it.
	    			if(scale > 0)
	    			{
		    			canvas.scale(scale, scale, pivotX, pivotY);
		    			bitmapCanvas = canvas;
	    			}
					else
					{
						screenBitmap.eraseColor(Color.TRANSPARENT);
						bitmapCanvas = new Canvas(screenBitmap);
					}
					 
			    	for(Tile tile: visibleTiles) {
						// Only tiles whose render finished are drawn, each shifted by the viewport
						// origin; a tile at left 2160 with viewport left 1500 lands at x 660.
						if (tile.cacheProgress == 1)
						{
							tile.drawTo(bitmapCanvas,
					    			tile.left - rect.left,
					    			tile.top - rect.top);
						}
			    	}
			    
			    	// The guideline is drawn natively into the composed bitmap in viewport
			    	// coordinates, and only outside zoom preview.
			    	if (guidelineVisible && scale <= 0) {
			    		Log.i("SurfaceView", "drawScreen-mSurfaceView-start");
			    		synchronized (surfaceLock)
			    		{
			    			this.drawingToCache = true;
			    			
			    			hwpView.getViewNative().drawGuideline((Bitmap)screenBitmap, rect.left, rect.top, rect.right, rect.bottom);
			    			
			    			this.drawingToCache = false;
			    		}
			    		Log.i("SurfaceView", "drawScreen-mSurfaceView-end");
			    	}
			    
			    	canvas.drawBitmap(screenBitmap, 0, 0, null);
			    
			    	canvas.restore();
	    		}
	    	
	    		// Handles are drawn after restore, so they are never scaled with the page.
	    		drawHandles(canvas);
	    	}
		
		Log.i("SurfaceView", "drawScreen-mHwpView-end");
		return;
	}
	 
		/**
		 * Draws each non-null handle among the first three at its stored left/top with its
		 * intrinsic size. The array is then dropped, so handles appear only in the next frame and
		 * must be set again for every frame that should show them.
		 */
		private void drawHandles(Canvas canvas) {
			
			if (handles != null) {
				if (handles[0] != null) {
					int handleLeft = handleLefts[0];
					int handleTop = handleTops[0];
					int handleRight = handleLeft + handles[0].getIntrinsicWidth();
					int handleBottom = handleTop + handles[0].getIntrinsicHeight();
					handles[0].setBounds(handleLeft, handleTop, handleRight, handleBottom);
					handles[0].draw(canvas);
				}
				if (handles[1] != null) {
					int handleLeft = handleLefts[1];
					int handleTop = handleTops[1];
					int handleRight = handleLeft + handles[1].getIntrinsicWidth();
					int handleBottom = handleTop + handles[1].getIntrinsicHeight();
					handles[1].setBounds(handleLeft, handleTop, handleRight, handleBottom);
					handles[1].draw(canvas);
				}
				if (handles[2] != null) {
					int handleLeft = handleLefts[2];
					int handleTop = handleTops[2];
					int handleRight = handleLeft + handles[2].getIntrinsicWidth();
					int handleBottom = handleTop + handles[2].getIntrinsicHeight();
					handles[2].setBounds(handleLeft, handleTop, handleRight, handleBottom);
					handles[2].draw(canvas);
				}
				handles = null;
			}

	}
	 
	 /**
	  * Uses the larger screen dimension capped at 2048, e.g. 1080x2340 gives 2048 and 720x1280
	  * gives 1280. An unchanged size only lays the tiles out again; a new size discards every tile
	  * and rebuilds them.
	  */
	 public final void updateTileSize() {
		 float []size = AndroidUtils.getPortraitScreenSize(context);
		 float w = Math.min(size[0], size[1]);
		 float h = Math.max(size[0], size[1]);
		 
		 if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			 w = Math.max(size[0], size[1]);
			 h = Math.min(size[0], size[1]);
		 }

		 int max = Math.max((int)w, (int)h);
	     int pvWidth = Math.min(max, 2048);
	     int pvHeight = pvWidth;
			
			if ((tileWidth == pvWidth) && (tileHeight == pvHeight))
			{
				refreshViewport();
			}
			else
			{
				tileWidth = pvWidth;
				tileHeight = pvHeight;
				resetContent();
			}
	    }
	 
	 
	 /**
	  * x and y are not read; tiles are laid out from the current viewport and new ones are queued
	  * for the worker, unless hwpView is zooming.
	  */
	 public void scrollTo(int x, int y)
	    {
	        if (!hwpView.zooming) {
	            int align = 1;
	            rearrangeTiles(true, align);
	            invalidateView();
	        }
	    }

	/**
	 * Only stores the colour used by tiles; the view's own background is left as it is.
	 */
	@Override
	public void setBackgroundColor(int bgColor) {
		backgroundColor = bgColor;
	}
	
	 /**
	  * Takes the oldest recycled tile, or returns null when none is left so the caller makes a new
	  * Tile.
	  */
	 private Tile obtainRecycledTile()
	    {
	        if (recycledTiles.size() == 0)
	            return null;

	        Tile tile = recycledTiles.get(0);
	        recycledTiles.remove(0);
	        return tile;
	    }

	//
	// 뷰포트 주변에 3x3 타일을 배치하고 새로 배치된 타일을 그린다.
	// align 이 1 이면 현재 뷰포트, 아니면 스크롤 뷰포트를 기준으로 한다.
	//
	private void rearrangeTiles( boolean enqueue, int align )
	{
		// Without a ready view or a running worker, nothing is laid out.
		if (!hwpView.viewReady || tileThread == null)
		{
			return;
		}
		Log.i("SurfaceView", "rearrangeTiles-mHwpView-start");
		synchronized (hwpView) {
			Rect rect;
			if (align == 1)
			{
				rect = hwpView.getViewport();
			}
			else
			{
				rect = hwpView.getScrollViewport();
			}
			final int right = rect.right;
			final int left = rect.left;
			final int bottom = rect.bottom;
			final int top = rect.top;

			Vector<Tile> newTiles = new Vector<Tile>();

			// The grid starts at the tile holding the viewport's top-left corner; with 1080-pixel
			// tiles and a viewport at (1500, 2500) it covers columns 1 to 3 and rows 2 to 4. Entry
			// 0 is rewritten with its own value, so later entries can still read it.
			tileGrid[0].x = rect.left / tileWidth;
			tileGrid[0].y = rect.top / tileHeight;
			int index = 0;
			for (int row = 0; row < 3; row++) {
				for (int col = 0; col < 3; col++) {
					tileGrid[index].x = tileGrid[0].x + col;
					tileGrid[index].y = tileGrid[0].y + row;
					index++;
				}
			}

			// Walks backwards so that removing by index does not skip a tile. Tiles that no longer
			// touch the viewport, or were drawn at another scale, leave the queue; a tile still
			// rendering is not recycled, because release marks it so that renderToCache frees its
			// bitmap instead.
			for (int n = visibleTiles.size() - 1; n >= 0; n--) {
				Tile tile = visibleTiles.get(n);
				if (tile.left > rect.right || tile.top > rect.bottom || tile.right < rect.left || tile.bottom < rect.top
						|| tile.tileScale != hwpView.getScale()) {
					tileThread.removeTile(tile);
					if (tile.release()) {
						recycledTiles.add(tile);
					}
					visibleTiles.remove(n);
				}
			}

			Rect tileRect = new Rect();
			Rect bounds = null;
			// Cells with negative coordinates are skipped; a cell that already has a tile keeps
			// it, and an empty cell gets one only if it overlaps the viewport. Each cell in use
			// widens bounds.
			for (int n = 0; n < 9; n++) {
				if (tileGrid[n].x >= 0 && tileGrid[n].y >= 0) {
					tileRect.left = tileGrid[n].x * tileWidth;
					tileRect.top = tileGrid[n].y * tileHeight;
					tileRect.right = tileRect.left + tileWidth;
					tileRect.bottom = tileRect.top + tileHeight;

					boolean found = false;
					for (Tile tile : visibleTiles) {
						if (tileRect.left == tile.left && tileRect.top == tile.top) {
							// A kept tile keeps its bitmap, since allocate reallocates only when
							// the size changes.
							tile.setRect(tileRect);
							if (bounds == null) {
								bounds = new Rect(tileRect);
							} else {
								bounds.union(tileRect);
							}
							found = true;
							break;
						}
					}

					if (!found && tileRect.left < rect.right && tileRect.right > rect.left
							&& tileRect.top < rect.bottom && tileRect.bottom > rect.top) {
						Tile tile = obtainRecycledTile();
						if (tile == null) {
							tile = new Tile();
						}
						// A reused tile still holds its old pixels; cacheProgress 0 hides it from
						// drawScreen until it is rendered again.
						tile.cacheProgress = 0;
						tile.setRect(tileRect);
						tile.tileScale = hwpView.getScale();
						if (bounds == null) {
							bounds = new Rect(tileRect);
						} else {
							bounds.union(tileRect);
						}
						newTiles.add(tile);
						visibleTiles.add(tile);
					}
				}
			}

			// With no tile kept or added, bounds falls back to the 3x3 block at the viewport's
			// top-left cell.
			if (bounds == null) {
				int col = rect.left / tileWidth;
				int row = rect.top / tileHeight;
				bounds = new Rect(tileWidth * col, tileHeight * row, (col + 3) * tileWidth, (row + 3) * tileHeight);
			}

			if (!tileBounds.equals(bounds)) {
				tileBounds = bounds;
				layoutDirty = true;
			}

			ensureScreenBitmap(false);

			// With enqueue the worker renders the new tiles later; otherwise they render here
			// under the hwpView lock before this returns.
			if (enqueue) {
				for (Tile tile : newTiles)
					tile.enqueueRender();
			} else {
				for (Tile tile : newTiles)
					tile.renderToCache(true);
			}
			newTiles.clear();
		}
		Log.i("SurfaceView", "rearrangeTiles-mHwpView-end");
	}
	 
	/**
	 * Takes tiles from the head of queue, renders each outside the queue lock and repaints the
	 * surface after each one. It waits while the queue is empty, loops as long as running is
	 * false, and ends when interrupted.
	 */
	final class TileRenderThread extends Thread {
		
		boolean running = false;
		LinkedList<Tile> queue = new LinkedList<Tile>();

		final public void clearQueue()
		{
			synchronized( queue )
			{
				queue.clear();
			}
		}

		final public boolean removeTile( Tile tile )
		{
			synchronized( queue )
			{
				return queue.remove( tile );
			}
		}

		@Override
		final public void run()
		{
			try
			{
				while( !running )
				{
					Tile tile = null;
					synchronized( queue )
					{
						// The wait is woken by the notify in enqueueRender; a null poll is skipped
						// by the loop.
						if( queue.isEmpty() ) queue.wait();
						tile = queue.pollFirst();
					}
						
					if( tile != null )
					{
						tile.renderToCache( false );
						surfaceLock.invalidateView();
					}
				}
			}
			catch( InterruptedException e )
			{
				// No need to do anything
			}
		}
	}
	/**
	 * One cached tile bitmap. state is 1 while renderToCache runs, 2 after it, 3 when release came
	 * during a render, and 0 initially or after an idle release. cacheProgress becomes 1 once the
	 * bitmap holds a finished render.
	 */
	final class Tile {

		private Bitmap bitmap = null;
		float cacheProgress = 0;
		float tileScale = -1;
		private int state = 0;
		int left, top, right, bottom;
		
		private int offsetX, offsetY;

		public Tile()
		{
			cacheProgress = 0;
			tileScale = -1;
			left = top = right = bottom = 0;
			offsetX = offsetY = 0;
		}
		
		/**
		 * The bitmap is one pixel larger than the rectangle's span, e.g. left 1080 and right 2160
		 * give width 1081. It is recreated and filled with backgroundColor only when that size
		 * differs from the current one.
		 */
		private void allocate( int l, int t, int r, int b )
		{
			int w = r - l + 1;
			int h = b - t + 1;

			synchronized (this) {
				if ((w != (right-left+1)) ||
					(h != (bottom-top+1))) {
					releaseBitmap();
					bitmap = Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888 );
					bitmap.eraseColor(backgroundColor);
				}
				left = l;
				top = t;
				right = r;
				bottom = b;
			}
		}

		public final void setRect( Rect r )
		{
			allocate( r.left, r.top, r.right, r.bottom );
		}

		/**
		 * Returns false for a tile that is mid-render so the caller does not recycle it; state 3
		 * tells renderToCache to free the bitmap when it finishes.
		 */
		public final boolean release()
		{
			cacheProgress = 0;

			if (state == 1) {
				state = 3;
				return false;
			}
			else {
				state = 0;
			}

			return true;
		}

		/**
		 * Without a bitmap this fills the whole canvas with backgroundColor, not just the tile's
		 * area.
		 */
		public final void drawTo( Canvas canvas, int x, int y )
		{
			if (bitmap != null)
			{
				canvas.drawBitmap( bitmap, x, y, null );
			}
			else
			{
				canvas.drawColor( backgroundColor );
			}
		}

		/**
		 * Frees the bitmap under the tile lock, so it cannot happen during allocate or
		 * renderToCache.
		 */
		public final void recycle()
		{
			synchronized (this)
			{
				releaseBitmap();
			}

		}
		
		void releaseBitmap()
		{
			if (bitmap != null)
			{
				bitmap.recycle();
				bitmap = null;
			}
		}

		/**
		 * Tiles without a bitmap are skipped. Removing before adding keeps a tile in the queue
		 * only once, at the tail, and notify wakes a waiting worker.
		 */
		void enqueueRender()
		{
			if( bitmap == null)
			{
				return;
			}

			if( tileThread != null )
			{
				synchronized( tileThread.queue )
				{
					tileThread.queue.remove( this );
					tileThread.queue.add( this );
					tileThread.queue.notify();
				}
			}
		}

		/**
		 * Needs a bitmap and tileRenderer. The tile is marked as rendering before the tile lock is
		 * taken, so a release that arrives meanwhile sets state 3. The TileSource then fills the
		 * cleared bitmap with the tile rectangle shifted by offsetX/offsetY. After that the bitmap
		 * is either freed, for a released tile, or marked finished.
		 */
		public final void renderToCache( boolean drawIfLoading )
		{
			state = 1;
			synchronized( this )
			{
				Log.i("SurfaceView", "drawToCache-mSurfaceView-start");
				synchronized(surfaceLock) {
					
					drawingToCache = true;
					
					bitmap.eraseColor( Color.TRANSPARENT );
					
					Log.i("SurfaceView", "drawToCache:" + left + "," + top + "," + right + "," + bottom );
					
					tileRenderer.renderTile(bitmap, left+offsetX, top+offsetY, right+offsetX, bottom+offsetY, drawIfLoading);
					
					drawingToCache = false;
					
					if (state == 3) {
						releaseBitmap();
					}
					else {
						cacheProgress = 1;
					}
				}
				Log.i("SurfaceView", "drawToCache-mSurfaceView-end");

			}
			// Set after both locks are released, so a later release recycles the tile normally.
			state = 2;
		}
	}
	
	final class MessageCallback implements Handler.Callback {
		
	    @Override
	    final public boolean handleMessage(Message msg)
	    {
	        switch (msg.what) {
	        case 0:
	        	surfaceLock.invalidateView();

	            break;
	        case 1:
	        	updateTileSize();
	        	break;
	        }
	        return true;
	    }
	}
	
	/**
	 * Only while layoutDirty is set, this recomputes the screen size for the current orientation,
	 * replaces screenBitmap when the size differs and returns true.
	 */
	private boolean ensureScreenBitmap( boolean force )
    {
         Log.i("SurfaceView", "setHclLayout-mSurfaceView-start");
        synchronized(this)
        {
            if( layoutDirty )
            {
            float []size = AndroidUtils.getPortraitScreenSize(context);
    		float w = Math.min(size[0], size[1]);
    		float h = Math.max(size[0], size[1]);
    		 
    		 
    		 // In landscape the longer side becomes the width, so a 1080x2340 screen gives a
    		 // 2340x1080 bitmap.
    		 if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) 
    		 {
    			 w = Math.max(size[0], size[1]);
    			 h = Math.min(size[0], size[1]);
    		 } 
    		
    		 w = (int)w;
    		 h= (int)h;	

            if( screenBitmap == null || (int)w != screenBitmap.getWidth() || (int)h != screenBitmap.getHeight())
            {
            	if(screenBitmap != null)
            	screenBitmap.recycle();
            	
            	screenBitmap =  Bitmap.createBitmap((int)w, (int)h, Bitmap.Config.ARGB_8888);
            	screenBitmap.eraseColor(Color.TRANSPARENT);
            	
            }

            return true;
            }
        }
        Log.i("SurfaceView", "setHclLayout-mSurfaceView-end");
        return false;
    }

	//
	 // 현재 보이는 화면을 주어진 크기조건에 맞게 다시 그린다.
	 //
	 public final void updateContent()
	 {
		 Log.i("SurfaceView", "updateContent-mHwpView-start");
		 synchronized(hwpView) {
			 for (Tile tile : visibleTiles)
			 {
				 // Clearing tileScale makes rearrangeTiles treat every visible tile as drawn at
				 // another scale and discard it, unless the view scale is itself -1.
				 tile.tileScale = -1;
			 }
		 }
		 Log.i("SurfaceView", "updateContent-mHwpView-end");
	     
	     // Ends zoom preview; zeroing the tile bounds makes the bounds computed next compare
	     // unequal, which sets layoutDirty.
	     scale = -1;
	     tileBounds.right = 0; tileBounds.bottom = 0;
	        
	        rearrangeTiles( false, 0 );
	        invalidateView();
	 }
	 
	 //
	    // 페이지화면을 완전히 다시 그리기위해 현재 화면에 배치된 타일을
	    // 지우고 다시 갱신한다.
	    //
	    private void resetContent()
	    {
	    	if ( null == tileThread )
	    	{
	    		return;
	    	}
	    	
	    	removeContent();
	        updateContent();
	    }
	    
	    void removeContent()
	    {
	    	if ( null == tileThread )
	    	{
	    		return;
	    	}

	    	// Clearing the queue first keeps the worker from picking up tiles whose bitmaps are
	    	// freed below.
	    	tileThread.clearQueue();
	    	
	    	Log.i("SurfaceView", "removeContent-mHwpView-start");
			 synchronized(hwpView) {
		    	for( Tile tile: visibleTiles )
		            tile.recycle();

		        for( Tile tile: recycledTiles )
		            tile.recycle();

		        recycledTiles.clear();
		        visibleTiles.clear();
			 }
			 Log.i("SurfaceView", "removeContent-mHwpView-end");
	    }

	 /**
	  * Lays tiles out from the scroll viewport, renders new ones synchronously and then repaints.
	  */
	 private void refreshViewport() {
	        rearrangeTiles( false, 0 );
	        invalidateView();
	    }
	    
	    //
	    // 보이는 화면을 다시 그린다.
	    //
	    public final void invalidateCache()
	    {
	    	Log.i("SurfaceView", "invalidateCache-mHwpView-start");
			 synchronized(hwpView) {
		        // Every visible tile renders again synchronously under the hwpView lock, including
		        // tiles that are still queued for the worker.
		        for( Tile t: visibleTiles )
		            t.renderToCache( true );
			 }
			 Log.i("SurfaceView", "invalidateCache-mHwpView-end");

	        // 타일을 다시 그린 후 화면에 적용한다.
	        invalidateView();
	    }

	    //
	    // 현재 화면을 invalidate하고 새로고침 한다.
	    //
	    public final void invalidateAll()
	    {
	        invalidateCache();
	    }
	    
	 /**
	  * Called from the UI thread, the worker and message 0. The tileThread check also covers
	  * holder, since surfaceCreated sets both. canvas is nulled after posting, so the finally
	  * block unlocks only if drawScreen threw. A null lockCanvas, e.g. when the surface is not
	  * ready, skips the frame.
	  */
	 public final void invalidateView() {
		 	if ( null == tileThread )
			{
				return;
			}
		    Canvas canvas = null;
		 	try
		 	{
		        canvas = holder.lockCanvas();
		        if (canvas != null) {

		        	Log.i("SurfaceView", "invalidateView-mHolder-start");

		        	synchronized (holder) {
		        		
		        		drawScreen(canvas);
		        		holder.unlockCanvasAndPost(canvas);
		        	}
		        	canvas = null;
		        	Log.i("SurfaceView", "invalidateView-mHolder-end");	
		        		
		            }
		        }
		        finally {
		            if( canvas != null) {
			        holder.unlockCanvasAndPost(canvas);
			    }
			}
	}
	    
	 /**
	 * Set guide line visibility.
	 *
	 * @param visible visibility
	 */
	public void setVisibleGuideline( boolean visible )
	{
		 guidelineVisible = visible;
	}
	    
	    /**
	     * Stores the zoom and pivot that drawScreen uses. With hwpView.cachedScale the tiles are
	     * redrawn scaled; otherwise hwpView renders a scaled bitmap, which is drawn at the origin
	     * with filtering and without tiles or handles.
	     */
	    public final void applyZoom(float zoom, float pivotX, float pivotY) {
			 	if (!hwpView.viewReady) {
				     return;
				 }

			 	scale = zoom;
			    this.pivotX = pivotX;
				this.pivotY = pivotY;
				
				if(hwpView.cachedScale) {

			        invalidateView();
			        return;
			        
			    }
				if ( null == tileThread )
				{
					return;
				}
			    hwpView.renderScaledView(zoom, pivotX, pivotY, tileRenderer);
			    
			    Canvas canvas = null;
			    try
			    {
		        canvas = holder.lockCanvas();
		        if (canvas != null) {

		        	Log.i("SurfaceView", "invalidateView-mHolder-start");

		        	synchronized (holder) {

		        		if(hwpView.getScaleBitmap() != null)
			        	{
		        			canvas.save();
		        			Paint drawPaint = new Paint();
					    	drawPaint.setAntiAlias(true);
					    	drawPaint.setFilterBitmap(true);
					    	drawPaint.setDither(true); 
		        			canvas.drawBitmap(hwpView.getScaleBitmap(), 0, 0, drawPaint);
		        			
							canvas.restore();
			        	}
		        		 
		        		holder.unlockCanvasAndPost(canvas);
		        	}
		        	canvas = null;
		        	Log.i("SurfaceView", "invalidateView-mHolder-end");	
		        		
		            }
		        }
		        finally {
		            if( canvas != null) {
			        holder.unlockCanvasAndPost(canvas);
			    }
			}
	}
	
	public void setCaretVisible() {
		
	}

	public void setCaretPos(Rect caretRect, Path path) {
		
	}

	public void setVisibilityCaret(int caret) {
		
	}
	
	public void setLayoutRightSideViewForBugWorkaround() {
	}
	
	public void setNeedInvalidateOnCreate() {
	}
	
}
