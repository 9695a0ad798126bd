/*
 * Displays a document as a grid of fixed-size bitmap tiles that are positioned as child views of
 * an absolute layout. The tile cache stays bounded because tiles far from the viewport are moved
 * into cells that come into view. A TileSource supplies geometry and paints tile contents, either
 * on the UI thread inside a tile's onDraw or on a background render thread whose results come back
 * as handler messages. Tiles are indexed in a TreeMap by a packed column/row key. The shared
 * handler also drives caret blinking, deferred refreshes and background bitmap allocation. Tile
 * geometry must be computed before tiles are created, since placement divides by the column count.
 */
package com.lordedor.office.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.lordedor.office.hwp.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class HncTileView extends AbsoluteLayout {
    public CaretView caretView;
    private int loadingColor;
    private int maxCacheBytes;
    private int maxDocumentWidth;
    private int tileColumns;
    private int tileCount;
    private int tileRows;
    /**
     * Created on the constructing thread's looper; message 0 blinks the caret, 1 refreshes tiles,
     * 2 marks a background render finished, 3 delivers a background-allocated bitmap and 4 drops a
     * tile whose allocation ran out of memory.
     */
    public Handler handler = new Handler(new TileMessageHandler());
    int tileWidth = 0;
    int tileHeight = 0;
    public TileSource source = null;
    /**
     * Keyed by makeKey(column, row); a tile's entry must be removed and re-put whenever it moves,
     * so the key matches its bounds.
     */
    public TreeMap<Long, HncTile> tiles = new TreeMap<>();
    public TileRenderThread renderThread = null;
    private boolean devBuild = false;
    /**
     * When set, a tile receiving a background-allocated bitmap is rendered on the render thread
     * instead of just being invalidated.
     */
    private boolean invalidateOnCreate = false;
    /**
     * Fill color for blank bitmaps and for tiles that have no bitmap yet.
     */
    int backgroundColor = 0;

    /**
     * Transparent overlay child that fills the caret path; setCaretPos sizes and positions it, and
     * the blink messages show or hide it.
     */
    public final class CaretView extends View {
        Path caretPath = null;
        Paint caretPaint = new Paint();

        @Override // android.view.View
        protected final void onDraw(Canvas canvas) {
            if (this.caretPath != null) {
                canvas.drawPath(this.caretPath, this.caretPaint);
            }
        }

        public CaretView(Context context) {
            super(context);
            this.caretPaint.setStyle(Paint.Style.FILL);
            this.caretPaint.setAntiAlias(true);
            this.caretPaint.setColor(getResources().getColor(R.color.hwpview_caret));
            setBackgroundColor(Color.argb(0, 0, 0, 0));
        }
    }

    public HncTileView(Context context, int bgColor) {
        super(context);
        this.backgroundColor = bgColor;
        this.loadingColor = Color.rgb(204, 204, 204);
        this.devBuild = context.getResources().getBoolean(R.bool.hwp_build_config_dev_build);
        // Geometry must exist before createTiles, which divides by tileColumns; with no source yet
        // the document width is 0, so the square-grid layout is chosen.
        updateLayout(false);
        // Tiles created here allocate their bitmaps on a background thread.
        createTiles(true);
        this.caretView = new CaretView(context);
        this.caretView.setVisibility(4);
        // Added after the tiles so it draws above them.
        addView(this.caretView);
        // The render thread waits on its queue until tiles request a render.
        this.renderThread = new TileRenderThread();
        this.renderThread.start();
    }

    /**
     * Derives the cache budget and tile geometry from the screen size and document width, and
     * returns true only when tile width or height changed; columns, rows and count are updated
     * only in that case. Example for a 1080x1920 screen: maxCacheBytes = max(414720*4*18,
     * 25165824) = 29859840, and maxDocumentWidth = 29859840/6/4/768 = 1620, which is raised to
     * 1920.
     */
    private boolean updateLayout(boolean zeroScale) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int maxDim = Math.max(dm.widthPixels, dm.heightPixels);
        int docWidth = 0;
        if (this.source != null) {
            docWidth = this.source.getDocumentWidth();
        }
        this.maxCacheBytes = Math.max((int) (dm.widthPixels * dm.heightPixels * 0.2f) * 4 * 18, 25165824);
        // Computed once; later calls keep the first value.
        if (this.maxDocumentWidth == 0) {
            this.maxDocumentWidth = this.maxCacheBytes / 6 / 4 / ((int)(maxDim * 0.4f));
            if (this.maxDocumentWidth <= maxDim) {
                this.maxDocumentWidth = maxDim;
            }
        }
        int newTileCount = 0;
        int newTileWidth = 0;
        int newTileHeight = 0;
        int newTileColumns = 0;
        int newTileRows = 0;
        // With the 1080x1920 example and a 1000-pixel-wide document: width 1080, height 768, count
        // max(6, 7464960/829440) = 9 and height 7464960/9/1080 = 768, so nine full-width rows.
        if (docWidth != 0 && docWidth <= this.maxDocumentWidth) {
            // Single column of full-width tiles
            int newTileWidth2 = Math.max(docWidth, dm.widthPixels);
            int newTileHeight2 = (int)(maxDim * 0.4f);
            // Narrow tiles are made taller so each covers at least 480000 pixels.
            if (newTileWidth2 * newTileHeight2 < 480000) {
                int minTileHeight = 480000 / newTileWidth2;
                if (minTileHeight > newTileHeight2) {
                    newTileHeight2 = minTileHeight;
                }
            }
            newTileCount = Math.max(6, (this.maxCacheBytes / 4) / (newTileWidth2 * newTileHeight2));
            newTileHeight = ((this.maxCacheBytes / 4) / newTileCount) / newTileWidth2;
            newTileWidth = newTileWidth2;
            newTileColumns = 1;
            newTileRows = newTileCount;
        } else {
            // Grid of 18 square tiles
            newTileWidth = (int)Math.sqrt((this.maxCacheBytes / 18) / 4);
            newTileHeight = newTileWidth;
            newTileColumns = (dm.widthPixels / newTileWidth) + 1;
            newTileRows = (dm.heightPixels / newTileHeight) + 1;
            newTileCount = 18;
        }
        if (newTileWidth != this.tileWidth || newTileHeight != this.tileHeight) {
            this.tileWidth = newTileWidth;
            this.tileHeight = newTileHeight;
            this.tileColumns = newTileColumns;
            this.tileRows = newTileRows;
            this.tileCount = newTileCount;
            return true;
        }
        return false;
    }

    /**
     * Creates tileCount tiles placed row-major from cell (0,0) without drawing; paintOnThread
     * chooses whether their bitmaps are allocated on a background thread or synchronously in
     * onDraw.
     */
    private void createTiles(boolean paintOnThread) {
        for (int i = 0; i < this.tileCount; i++) {
            HncTile newTile = new HncTile(getContext());
            newTile.placeAndRefresh(i % this.tileColumns, i / this.tileColumns, false, false);
            newTile.setCreateBitmapOnThread(paintOnThread);
            this.tiles.put(Long.valueOf(newTile.key), newTile);
            addView(newTile);
        }
    }

    /**
     * Rebuilds every tile, recycling old bitmaps first, only when updateLayout reports a new tile
     * size; otherwise returns false and leaves the tiles untouched.
     */
    private boolean resetTiles() {
        if (!updateLayout(false) || this.tiles == null) {
            return false;
        }
        Iterator<Map.Entry<Long, HncTile>> it = this.tiles.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, HncTile> entry = it.next();
            HncTile tile = entry.getValue();
            removeView(tile);
            tile.recycleBitmap();
        }
        this.tiles.clear();
        // New tiles allocate bitmaps in onDraw during their first two seconds and fall back to a
        // background thread after that.
        createTiles(false);
        if (this.caretView != null) {
            // Re-adding moves the caret above the new tiles.
            removeView(this.caretView);
            addView(this.caretView);
        }
        return true;
    }

    @Override // android.widget.AbsoluteLayout, android.view.View
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Fills any visible cell lacking a tile whenever the bounds change.
        if (changed) {
            ensureTiles(0, false);
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override // android.widget.AbsoluteLayout, android.view.View
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        // Each scroll places tiles for newly visible cells and sends dirty ones to the render
        // thread; in single-column layout the caret bounds, not the visible rect, select the rows.
        ensureTiles(1, true);
    }

    public final void scrollToRefresh(int x, int y, boolean forceUpdate) {
        super.scrollTo(x, y);
        ensureTiles(1, forceUpdate);
    }

    @Override // android.view.View
    public void setBackgroundColor(int color) {
        // Stores the color used by tiles; the layout's own background is not changed.
        this.backgroundColor = color;
    }

    public void setSource(TileSource source) {
        this.source = source;
        // The render thread gets the same source for its idle callback; updateTiles then rebuilds
        // or repaints tiles for the new document.
        this.renderThread.source = source;
        updateTiles();
    }

    public void setLayoutRightSideViewForBugWorkaround() {
        // Makes sure a tile occupies column 1, row 0 by moving the farthest tile there without
        // forcing a render.
        Long xy = new Long(makeKey(1, 0));
        if (!this.tiles.containsKey(xy)) {
            HncTile farthestTile = takeFarthestTile(1, 0);
            farthestTile.placeAt(1, 0, false);
            this.tiles.put(Long.valueOf(farthestTile.key), farthestTile);
        }
    }

    public final void refresh() {
        updateTiles();
    }

    /**
     * Rebuilds tiles if the geometry changed, then tells the source and re-places tiles over the
     * visible area; after that it marks every tile dirty so each repaints on its next draw.
     */
    public final void updateTiles() {
        if (this.tiles == null) {
            return;
        }
        if (resetTiles()) {
            if (this.source != null) {
                this.source.onTilesChanged();
            }
            ensureTiles(0, false);
        }
        Iterator<Map.Entry<Long, HncTile>> it = this.tiles.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, HncTile> entry = it.next();
            HncTile tile = entry.getValue();
            tile.invalidateTile();
        }
    }

    public final void scheduleRefresh() {
        // Collapses repeated requests into one pending message, so updateTiles runs once on the
        // handler's thread.
        this.handler.removeMessages(1, this);
        Message msg = this.handler.obtainMessage(1, this);
        this.handler.sendMessage(msg);
    }

    /**
     * Removes from the map and returns the tile whose cell has the largest squared distance to (x,
     * y); the caller re-places it and puts it back under its new key. Ties keep the first key in
     * ascending order. If no tile is farther than distance 0, the lookup falls back to key (0,0),
     * which can return null. Example: from (0,5), tiles at (0,0) and (0,3) have distances 25 and
     * 4, so (0,0) is taken.
     */
    private HncTile takeFarthestTile(int x, int y) {
        Set<Long> positions = this.tiles.keySet();
        int maxDist = 0;
        int farthestX = 0;
        int farthestY = 0;
        for (Long pos : positions) {
            int tx = keyToColumn(pos.longValue());
            int ty = keyToRow(pos.longValue());
            int dx = x - tx;
            int dy = y - ty;
            int dist = (dx * dx) + (dy * dy);
            if (dist > maxDist) {
                farthestX = tx;
                farthestY = ty;
                maxDist = dist;
            }
        }
        Long xy = new Long(makeKey(farthestX, farthestY));
        return this.tiles.remove(xy);
    }

    /**
     * Copies cached bitmaps of tiles covering the document rect onto canvas, offset so the rect's
     * top-left lands at the canvas origin; cells without a tile or bitmap are left undrawn.
     * Example: with tileHeight 768 and top 1000, rowStart is 1 and that row is drawn at y = 768 -
     * 1000 = -232.
     */
    public final void drawTiles(Canvas canvas, int left, int top, int right, int bottom) {
        int columnStart = left / this.tileWidth;
        int rowStart = top / this.tileHeight;
        int columnEnd = (right - 1) / this.tileWidth;
        int rowEnd = (bottom - 1) / this.tileHeight;
        for (int row = rowStart; row <= rowEnd; row++) {
            for (int column = columnStart; column <= columnEnd; column++) {
                int tileLeft = this.tileWidth * column;
                int tileTop = this.tileHeight * row;
                if (tileLeft < right || tileTop < bottom) {
                    Long xy = new Long(makeKey(column, row));
                    HncTile tile = this.tiles.get(xy);
                    if (tile != null) {
                        int deltaX = tileLeft - left;
                        int deltaY = tileTop - top;
                        if (tile.bitmap != null) {
                            // Locks against the render thread writing the same bitmap.
                            synchronized (tile.bitmap) {
                                canvas.drawBitmap(tile.bitmap, deltaX, deltaY, tile.paint);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks the cells under the visible rect, moving the farthest tile into each empty cell and
     * refreshing dirty ones; forceRender sends them to the render thread instead of plain
     * invalidation. Does nothing without a source.
     */
    private void ensureTiles(int originPager, boolean forceRender) {
        int rowEnd;
        if (this.source == null) {
            return;
        }
        Rect visible = null;
        // Scroll-origin calls in single-column layout follow the caret rather than the viewport.
        if (originPager != 1 || this.tileColumns != 1) {
            visible = this.source.getVisibleRect();
        } else {
            visible = this.source.getCaretBounds();
        }
        int columnStart = visible.left / this.tileWidth;
        int rowStart = visible.top / this.tileHeight;
        int columnEnd = (visible.right - 1) / this.tileWidth;
        int rowEnd2 = (visible.bottom - 1) / this.tileHeight;
        if (this.tileColumns != 1) {
            rowEnd = rowEnd2;
        } else {
            // Single-column layout has only column 0.
            columnEnd = 0;
            rowEnd = rowEnd2;
        }
        for (int row = rowStart; row <= rowEnd; row++) {
            for (int column = columnStart; column <= columnEnd; column++) {
                int tileLeft = this.tileWidth * column;
                int tileTop = this.tileHeight * row;
                Long xy = new Long(makeKey(column, row));
                HncTile tile = this.tiles.get(xy);
                if ((tileLeft < visible.right || tileTop < visible.bottom) && tile == null) {
                    HncTile tile2 = takeFarthestTile(column, row);
                    tile2.placeAt(column, row, forceRender);
                    this.tiles.put(Long.valueOf(tile2.key), tile2);
                } else if (tile != null && tile.isDirty()) {
                    tile.refreshTile(forceRender);
                }
            }
        }
    }

    @Override // android.view.View
    public void invalidate() {
        if (this.source == null) {
            super.invalidate();
            return;
        }
        Rect visible = this.source.getVisibleRect();
        Region clip = this.source.getClipRegion();
        int columnStart = visible.left / this.tileWidth;
        int rowStart = visible.top / this.tileHeight;
        int columnEnd = (visible.right - 1) / this.tileWidth;
        int rowEnd = (visible.bottom - 1) / this.tileHeight;
        if (this.tileColumns == 1) {
            columnEnd = 0;
        }
        boolean needsNotify = false;
        for (int row = rowStart; row <= rowEnd; row++) {
            for (int column = columnStart; column <= columnEnd; column++) {
                int tileLeft = this.tileWidth * column;
                int tileTop = this.tileHeight * row;
                if (tileLeft < visible.right || tileTop < visible.bottom) {
                    Long xy = new Long(makeKey(column, row));
                    HncTile tile = null;
                    if (!this.tiles.containsKey(xy)) {
                        HncTile tile2 = takeFarthestTile(column, row);
                        tile2.placeAt(column, row, false);
                        this.tiles.put(Long.valueOf(tile2.key), tile2);
                        // Newly placed tiles are repainted here but do not count toward
                        // needsNotify.
                        tile2.invalidateTile();
                    } else if (this.source.isSelectionActive()) {
                        tile = this.tiles.get(xy);
                    } else {
                        continue;
                    }
                    if (tile != null) {
                        if (clip.isEmpty()) {
                            needsNotify = true;
                            tile.invalidateTile();
                        } else {
                            // Copies the clip so intersecting with one tile does not shrink it for
                            // the next.
                            Region r2 = new Region(clip);
                            r2.op(tile.left, tile.top, tile.right, tile.bottom, Region.Op.INTERSECT);
                            if (!r2.getBounds().isEmpty()) {
                                needsNotify = true;
                                tile.invalidateTile();
                            }
                        }
                    } else {
                        continue;
                    }
                }
            }
        }
        if (!needsNotify) {
            this.source.onTilesChanged();
        }
        super.invalidate();
    }

    /**
     * Positions the caret view at the rect's top-left with twice its width and height, and sets
     * the paint alpha from the aspect ratio: 0.28 for a square rect, rising toward 0.78 for a very
     * thin one. Example: a 2x20 rect becomes 4x40, ratio 0.1, alpha 0.28 + 0.45 = 0.73, paint
     * alpha 186.
     */
    public void setCaretPos(Rect rect, Path path) {
        int caret_x = rect.left;
        int caret_y = rect.top;
        int caret_height = rect.height();
        int caret_width = rect.width();
        caret_height *= 2;
        caret_width *= 2;
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(caret_width, caret_height, caret_x, caret_y);
        this.caretView.setLayoutParams(lp);
        this.caretView.caretPath = path;
        float alpha = 1.0f - ((float) Math.min(caret_width, caret_height) / Math.max(caret_width, caret_height));
        float alpha2 = (float) (0.28d + (0.5 * alpha));
        this.caretView.caretPaint.setAlpha((int) (255.0f * alpha2));
    }

    /**
     * Starts blinking by sending message 0 now, which toggles visibility and re-posts itself every
     * 500 ms; with no source or a hidden caret, blinking stops and the caret is hidden.
     */
    public void setCaretVisible() {
        if (this.source == null || !this.source.isCaretShown()) {
            this.handler.removeMessages(0);
            this.caretView.setVisibility(4);
            return;
        }
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessage(0);
    }

    /**
     * Stops blinking and pins the caret's visibility, only while the source shows a caret.
     */
    public void setVisibilityCaret(int visibility) {
        if (this.source != null && this.source.isCaretShown()) {
            this.handler.removeMessages(0);
            this.caretView.setVisibility(visibility);
        }
    }

    public void setNeedInvalidateOnCreate() {
        this.invalidateOnCreate = true;
    }

    public final void refreshTileSet() {
        ensureTiles(0, false);
    }

    /**
     * One child view covering a tileWidth x tileHeight cell with its own ARGB bitmap cache; in
     * onDraw, dirty, renderQueued and placeholderVisible decide whether it paints, shows a
     * placeholder or copies its bitmap.
     */
    public final class HncTile extends View {
        Bitmap bitmap;
        int bottom;
        int left;
        int right;
        int top;
        public boolean dirty = true;
        /**
         * Set while the tile is queued on the render thread; message 2 clears it once rendering
         * ends.
         */
        boolean renderQueued = false;
        /**
         * Set when the tile moves and cleared once content is rendered; while it is set and the
         * tile is clean, a placeholder is drawn.
         */
        private boolean placeholderVisible = false;
        /**
         * Limits each missing bitmap to one background allocation.
         */
        private boolean loadRequested = false;
        private long creationTime = 0;
        /**
         * Packed makeKey value of the current cell; -1 until first placement.
         */
        Long key = -1L;
        Paint paint = new Paint();
        boolean createBitmapOnThread = false;

        public HncTile(Context context) {
            super(context);
            // SRC mode replaces destination pixels, alpha included, instead of blending.
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            // Default; createTiles overrides it through setCreateBitmapOnThread.
            this.createBitmapOnThread = true;
            this.creationTime = SystemClock.uptimeMillis();
        }

        public final void setCreateBitmapOnThread(boolean b) {
            this.createBitmapOnThread = b;
        }

        private void setBounds(int x1, int y1, int x2, int y2) {
            setLayoutParams(new AbsoluteLayout.LayoutParams(x2 - x1, y2 - y1, x1, y1));
            // Bounds are written under the tile lock so renderBitmap on the render thread reads a
            // consistent set.
            synchronized (this) {
                this.left = x1;
                this.top = y1;
                this.right = x2;
                this.bottom = y2;
                this.placeholderVisible = true;
            }
        }

        public final void setDirty() {
            this.dirty = true;
        }

        @Override // android.view.View
        public final boolean isDirty() {
            return this.dirty;
        }

        /**
         * true queues a render on the background thread; false repaints through onDraw on the UI
         * thread.
         */
        public final void refreshTile(boolean invalidate) {
            this.dirty = true;
            if (invalidate) {
                requestRender();
            } else {
                invalidate();
            }
        }

        public final void invalidateTile() {
            this.dirty = true;
            invalidate();
        }

        @Override // android.view.View
        protected final void onDraw(final Canvas canvas) {
            // Synchronous allocation is tried only for tiles that opted out of background
            // allocation, and only within two seconds of construction.
            if (this.bitmap == null && !this.createBitmapOnThread && this.creationTime + 2000 >= SystemClock.uptimeMillis()) {
                allocateBitmap();
            }
            if (this.bitmap == null) {
                canvas.drawColor(HncTileView.this.backgroundColor);
                if (this.loadRequested) {
                    return;
                }
                this.loadRequested = true;
                // Allocate the bitmap off the UI thread and hand it back via the handler
                new Thread(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        try {
                            int col = HncTileView.keyToColumn(HncTile.this.key.longValue());
                            int row = HncTileView.keyToRow(HncTile.this.key.longValue());
                            Bitmap bmp = Bitmap.createBitmap(HncTileView.this.tileWidth, HncTileView.this.tileHeight, Bitmap.Config.ARGB_8888);
                            bmp.eraseColor(HncTileView.this.backgroundColor);
                            Message msg = HncTileView.this.handler.obtainMessage(3, col, row, bmp);
                            HncTileView.this.handler.sendMessage(msg);
                        } catch (OutOfMemoryError e) {
                            Message msg2 = HncTileView.this.handler.obtainMessage(4, HncTile.this);
                            HncTileView.this.handler.sendMessage(msg2);
                        }
                    }
                }).start();
            } else if (this.dirty) {
                if (HncTileView.this.source == null) {
                    canvas.drawColor(HncTileView.this.backgroundColor);
                } else if (this.renderQueued) {
                    canvas.drawColor(HncTileView.this.loadingColor);
                    Rect pagePosition = HncTileView.this.source.getPageRect();
                    Rect visible = new Rect(this.left, 0, this.right, pagePosition.bottom);
                    if (visible.intersect(pagePosition)) {
                        // Example: tile left 640 and a page spanning 100..900 give an intersection
                        // of 640..900, which becomes 0..260 in tile coordinates.
                        visible.offset(-this.left, -visible.top);
                        visible.bottom = HncTileView.this.tileHeight;
                        Paint p = new Paint();
                        p.setColor(-1);
                        canvas.drawRect(visible, p);
                    }
                } else {
                    synchronized (this.bitmap) {
                        this.placeholderVisible = false;
                        // Renders synchronously on the UI thread with the last argument true,
                        // unlike renderBitmap.
                        HncTileView.this.source.renderTile(this.bitmap, this.left, this.top, this.right, this.bottom, true);
                        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
                    }
                    this.dirty = false;
                }
            } else if (this.placeholderVisible) {
                canvas.drawColor(HncTileView.this.loadingColor);
                Rect pagePosition2 = HncTileView.this.source.getPageRect();
                Rect visible2 = new Rect(this.left, 0, this.right, pagePosition2.bottom);
                if (visible2.intersect(pagePosition2)) {
                    visible2.offset(-this.left, -visible2.top);
                    visible2.bottom = HncTileView.this.tileHeight;
                    Paint p2 = new Paint();
                    p2.setColor(-1);
                    canvas.drawRect(visible2, p2);
                }
            } else {
                synchronized (this.bitmap) {
                    canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
                }
            }
        }

        /**
         * Recycles under the bitmap lock so a concurrent render sees isRecycled and skips; resets
         * loadRequested so onDraw can request a new bitmap.
         */
        public final void recycleBitmap() {
            if (this.bitmap != null) {
                synchronized (this.bitmap) {
                    this.bitmap.recycle();
                    this.bitmap = null;
                    this.loadRequested = false;
                }
            }
        }

        public final Long placeAt(int xCell, int yCell, boolean forceUpdate) {
            return placeAndRefresh(xCell, yCell, forceUpdate, true);
        }

        /**
         * Moves the tile's layout and bounds to cell (xCell, yCell) and updates its key; the
         * caller re-puts it in the map. forceUpdate queues a background render, and draw marks the
         * tile dirty and invalidates it.
         */
        public final Long placeAndRefresh(int xCell, int yCell, boolean forceUpdate, boolean draw) {
            Long xy = new Long(HncTileView.makeKey(xCell, yCell));
            int left = HncTileView.this.tileWidth * xCell;
            int top = HncTileView.this.tileHeight * yCell;
            this.key = xy;
            setBounds(left, top, HncTileView.this.tileWidth + left, HncTileView.this.tileHeight + top);
            if (forceUpdate) {
                requestRender();
            }
            if (draw) {
                invalidateTile();
            }
            return this.key;
        }

        public final Long getPos() {
            return this.key;
        }

        private void requestRender() {
            // Does nothing while the tile has no bitmap.
            if (this.bitmap == null) {
                return;
            }
            if (HncTileView.this.renderThread != null) {
                this.renderQueued = true;
                HncTileView.this.renderThread.enqueue(this);
            }
        }

        /**
         * Runs on the render thread: snapshots the bounds under the tile lock, then renders into
         * the bitmap under the bitmap's lock, skipping recycled bitmaps; the thread then posts
         * message 2 to clear dirty and redraw.
         */
        public final void renderBitmap() {
            int left;
            int top;
            int right;
            int bottom;
            synchronized (this) {
                left = this.left;
                top = this.top;
                right = this.right;
                bottom = this.bottom;
                this.placeholderVisible = false;
            }
            // A local copy keeps the lock target fixed if recycleBitmap nulls the field.
            Bitmap bmp = this.bitmap;
            if (bmp == null) {
                return;
            }
            synchronized (bmp) {
                if (bmp.isRecycled()) {
                    return;
                }
                HncTileView.this.source.renderTile(bmp, left, top, right, bottom, false);
            }
        }

        /**
         * Returns false and leaves bitmap null on out-of-memory.
         */
        private boolean allocateBitmap() {
            try {
                this.bitmap = Bitmap.createBitmap(HncTileView.this.tileWidth, HncTileView.this.tileHeight, Bitmap.Config.ARGB_8888);
                this.bitmap.eraseColor(HncTileView.this.backgroundColor);
            } catch (OutOfMemoryError e) {
                this.bitmap = null;
            }
            return this.bitmap != null;
        }
    }

    final class TileMessageHandler implements Handler.Callback {
        private TileMessageHandler() {
        }

        @Override // android.os.Handler.Callback
        public final boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Toggles between visible and invisible while the caret is shown, and re-posts
                    // itself every 500 ms regardless; setCaretVisible and setVisibilityCaret stop
                    // it with removeMessages(0).
                    if (HncTileView.this.source != null && HncTileView.this.source.isCaretShown()) {
                        if (HncTileView.this.caretView.getVisibility() == 0) {
                            HncTileView.this.caretView.setVisibility(4);
                        } else {
                            HncTileView.this.caretView.setVisibility(0);
                        }
                    }
                    HncTileView.this.handler.sendEmptyMessageDelayed(0, 500L);
                    break;
                case 1:
                    HncTileView hncTileView = (HncTileView) msg.obj;
                    hncTileView.updateTiles();
                    break;
                case 2:
                    // Render finished: clearing dirty and renderQueued makes onDraw copy the
                    // bitmap instead of rendering again.
                    HncTile insertTile = (HncTile) msg.obj;
                    if (insertTile != null) {
                        insertTile.dirty = false;
                        insertTile.renderQueued = false;
                        insertTile.invalidate();
                    }
                    break;
                case 3:
                    if (HncTileView.this.tiles != null) {
                        int col = msg.arg1;
                        int row = msg.arg2;
                        long key = HncTileView.makeKey(col, row);
                        Bitmap bitmap = (Bitmap)msg.obj;
                        HncTile tile = HncTileView.this.tiles.get(Long.valueOf(key));
                        // The bitmap goes to its own cell's tile only if that tile has none and
                        // matches in measured size; otherwise it goes to the first bitmap-less
                        // tile of that size in key order, or it is recycled. A tile not yet laid
                        // out measures 0 and so fails the match.
                        if (tile == null || tile.bitmap != null || tile.getWidth() != bitmap.getWidth() || tile.getHeight() != bitmap.getHeight()) {
                            Iterator<Map.Entry<Long, HncTile>> it = HncTileView.this.tiles.entrySet().iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                Map.Entry<Long, HncTile> entry = it.next();
                                HncTile tile2 = entry.getValue();
                                if (tile2.bitmap == null && tile2.getWidth() == bitmap.getWidth() && tile2.getHeight() == bitmap.getHeight()) {
                                    tile2.bitmap = bitmap;
                                    bitmap = null;
                                    break;
                                }
                            }
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        } else {
                            tile.bitmap = bitmap;
                            // With invalidateOnCreate the first render goes to the render thread;
                            // otherwise onDraw renders it on the UI thread when the tile is dirty.
                            if (HncTileView.this.invalidateOnCreate) {
                                tile.requestRender();
                            } else {
                                tile.invalidate();
                            }
                        }
                    }
                    break;
                case 4:
                    if (HncTileView.this.tiles != null) {
                        HncTile insertTile2 = (HncTile) msg.obj;
                        // Out-of-memory: the tile is dropped, and ensureTiles re-covers its cell
                        // by moving another tile there.
                        HncTileView.this.tiles.remove(insertTile2.key);
                        HncTileView.this.removeView(insertTile2);
                        HncTileView.this.refreshTileSet();
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * Single background worker that renders queued tiles in FIFO order and calls the source's
     * onIdle when woken with nothing to do.
     */
    public final class TileRenderThread extends Thread {
        TileSource source;
        private boolean requestedStop = false;
        public LinkedList<HncTile> queue = new LinkedList<>();

        private TileRenderThread() {
            this.source = null;
        }

        public final void enqueue(HncTile tile) {
            synchronized (this.queue) {
                // Removing first moves an already queued tile to the tail, so each tile is queued
                // at most once.
                this.queue.remove(tile);
                this.queue.add(tile);
                this.queue.notify();
            }
        }

        /**
         * The flag is read under the thread's own lock; notifying the queue wakes a waiting run so
         * it sees the flag.
         */
        public final synchronized void requestStop() {
            this.requestedStop = true;
            synchronized (this.queue) {
                this.queue.notify();
            }
        }

        private synchronized boolean isStopRequested() {
            return this.requestedStop;
        }

        @Override // java.lang.Thread, java.lang.Runnable
        public final void run() {
            try {
                while (!isStopRequested()) {
                    HncTile tile = null;
                    synchronized (this.queue) {
                        // Waits once; a wake-up with an empty queue, such as after requestStop,
                        // yields null and leads to onIdle.
                        if (this.queue.isEmpty()) {
                            this.queue.wait();
                        }
                        tile = this.queue.pollFirst();
                    }
                    if (tile != null) {
                        tile.renderBitmap();
                        Message msg = HncTileView.this.handler.obtainMessage(2, tile);
                        HncTileView.this.handler.sendMessage(msg);
                    } else if (this.source != null) {
                        this.source.onIdle();
                    }
                }
            } catch (InterruptedException e) {
            }
        }
    }

    private static int keyToColumn(long key) {
        // Upper 32 bits of the key.
        return (int) ((key >> 32) & (-1));
    }

    private static int keyToRow(long key) {
        // Lower 32 bits; the cast drops the column.
        return (int) (key & (-1));
    }

    // Column in the high 32 bits, row in the low 32 bits
    private static long makeKey(int column, int row) {
        // Example: column 2, row 3 gives 0x0000000200000003.
        return row | ((long) column << 32);
    }

    /**
     * Callbacks the view needs from the document: rects in document pixels for the viewport, caret
     * and page, the selection clip, and painting of a tile's area into a bitmap; renderTile is
     * called from both the UI thread and the render thread.
     */
    public interface TileSource {
        Rect getCaretBounds();

        Region getClipRegion();

        int getDocumentWidth();

        Rect getPageRect();

        Rect getVisibleRect();

        boolean isCaretShown();

        boolean isSelectionActive();

        void onIdle();

        void onTilesChanged();

        /**
         * inSelection is true for synchronous renders in onDraw and false for render-thread
         * renders.
         */
        void renderTile(Bitmap bitmap, int left, int top, int right, int bottom, boolean inSelection);
    }
}
