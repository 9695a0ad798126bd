package com.tf.thinkdroid.pdf.app;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.tf.thinkdroid.pdf.blocker.Block;
import com.tf.thinkdroid.pdf.cpdf.AnnotationManager;
import com.tf.thinkdroid.pdf.render.DocumentRenderer;
import com.tf.thinkdroid.pdf.render.PageRect;
import com.tf.thinkdroid.pdf.render.ScreenPoint;

import java.io.File;
import java.util.Stack;

/**
 * Handle view events.
 */
public class RenderView extends SurfaceView
        implements TextToSpeech.OnInitListener,
                   TextToSpeech.OnUtteranceCompletedListener,
                   SurfaceHolder.Callback
{
    /** The context. */
    Context context;
    /** The resources. */
    private Resources resources;
    /** The text search state. */
    private TextFinder documentListener;
    /** The popup bar. */
    private PopupBar popupBar;
    /** Background thread that is cancelled and joined on close. */
    private Thread renderThread;
    /** Background thread that is joined on close. */
    private Thread linkThread;
    /** The touch event handler. */
    private ScrollAnimator touchHandler = new ScrollAnimator(this);
    /** The object to save document states. */
    DocumentState documentState;
    /** Whether blank pages get a message. */
    private boolean blankPageShown;
    private int dragState;
    private boolean hidePopupBarCalled;
    private boolean selectionReleased;
    /** The tool bar. */
    private ToolBar toolBar;
    /** The edit bar. */
    private PopupBar editBar;

    /** The view history used for going back. */
    private Stack<ViewState> viewHistory;
    private int currentPage;
    /** The toast to show hints. */
    private Toast hintToast;
    /** The toast to show page number. */
    private Toast pageToast;

    /** The state of a view. */
    final class ViewState {
        /** The scroll position. */
        public ScreenPoint position = new ScreenPoint();
        /** The page index. */
        public int page;
        /** Whether it is showing the reflow version. */
        public boolean readMode;
        /** The zoom level. */
        public int zoomLevel;
        /** The rotation angle. */
        public int rotation;

        /**
         * Save a view state.
         *
         * @param page the page index
         * @param readMode true if it is showing the reflow version
         * @param zoomLevel the zoom level
         * @param position the scroll position
         * @param rotation the rotation angle
         */
        ViewState(int page, boolean readMode, int zoomLevel, ScreenPoint position, int rotation) {
            this.page = page;
            this.readMode = readMode;
            this.zoomLevel = zoomLevel;
            // The given point is stored, not copied, so later changes to the caller's point show
            // here.
            this.position = position;
            this.rotation = rotation;
        }
    }

    /**
     * Calculates view.
     *
     * @param readMode true if it is showing the reflow version
     * @param page the page number
     * @param refPos the reference point, or null
     * @param refType 1 to center the reference point, 2 to scroll to the given offset inside the page,
     * 3 to keep the reference point in place
     */
    public void calcView(boolean readMode, int page, ScreenPoint refPos, int refType) {
        try
        {
            // The old mode is read before it is overwritten. A mode change, or a new normalPage,
            // counts as a layout change and is reported to the document below.
            boolean readingMode = documentState.readingMode;
            documentState.readingMode = readMode;
            boolean layoutChanged = readingMode != documentState.readingMode;
            if (documentState.readingMode)
                documentState.readPage = page;
            else
            {
                if (page != documentState.normalPage)
                    layoutChanged = true;
                documentState.normalPage = page;
            }

            // reload page
            DocumentRenderer renderer = documentState.renderer;
            renderer.markDirty(true);
            Integer offsetX = null, offsetY = null;
            PointF pt = null;
            // Both before and after are reading mode with no reference point. The current page's
            // screen offset is recorded so it can be restored after the new layout.
            if (documentState.readingMode && readingMode && refPos == null)
            {
                PageRect pageRect = renderer.getPageRect(documentState.pageIndex, false);
                if (isPagedLayout())
                {
                    if (isHorizontalLayout())
                        offsetX = pageRect.left - documentState.scrollPos.x;
                    else
                        offsetY = pageRect.top - documentState.scrollPos.y;
                }
                else
                {
                    // Only the top edge (y0) or the bottom edge (y1) is remembered, whichever is
                    // inside the client area, top first. If the page fills or misses the screen,
                    // nothing is remembered. With client height 800 and y1 600, offsetY becomes
                    // -200.
                    int y0 = pageRect.top - documentState.scrollPos.y;
                    int y1 = pageRect.top + pageRect.height - documentState.scrollPos.y;
                    int clientHeight = getClientHeight();
                    if (y0 >= 0 && y0 < clientHeight)
                        offsetY = y0;
                    else if (y1 >= 0 && y1 < clientHeight)
                        offsetY = -(clientHeight - y1);
                }
            }
            else if (!documentState.readingMode && !readingMode && renderer.scaledWidth != 0 && refPos != null)
            {
                PageRect pageRect = renderer.getPageRect(documentState.pageIndex, false);
                // The reference point becomes a fraction of the page size so the same spot can be
                // found after the zoom changes. With page left 100, width 1000, scroll x 0 and
                // refPos.x 600, pt.x is 0.5.
                pt = new PointF((refPos.x + documentState.scrollPos.x - pageRect.left) / (float) pageRect.width,
                                 (refPos.y + documentState.scrollPos.y - pageRect.top) / (float) pageRect.height);
            }
            // The view size is set before the page is rendered or laid out, so the layout uses the
            // current size.
            renderer.setViewSize(getWidth(), getHeight());

            if (documentState.readingMode)
                renderer.renderPage(documentState.readPage, documentState.pageIndex, getWidth(), getHeight(), documentState.ready, false);
            else
            {
                int zoomLevel = documentState.normalPage;
                int pageIndex = documentState.pageIndex;
                renderer.autoFit = false;
                renderer.currentPage = pageIndex;
                renderer.scaledWidth = renderer.scaledHeight = renderer.scaleForZoom(zoomLevel);
                renderer.layoutPages();
                renderer.refreshLayout();
            }

            if (layoutChanged)
            {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                documentState.document.onLayoutChanged(documentState.pageIndex,
                                                        renderer.pageWidth,
                                                        renderer.pageHeight,
                                                        renderer.scaledWidth,
                                                        renderer.scaledHeight,
                                                        metrics.widthPixels,
                                                        metrics.heightPixels,
                                                        documentState.readingMode);
            }

            // calculate scrolling range
            ScreenPoint size = renderer.getDocumentSize();
            int height = getHeight();
            int width = getWidth();
            documentState.hasHScroll = size.x > width;
            documentState.hasVScroll = size.y > height;
            // A scroll bar on one axis takes getScrollbarWH() from the other, which can make that
            // axis overflow too. With height 800, a bar of 12 and content height 790, both bars
            // are needed.
            if (documentState.hasHScroll != documentState.hasVScroll)
            {
                if (documentState.hasHScroll && size.y > height - getScrollbarWH())
                    documentState.hasVScroll = true;
                else if (documentState.hasVScroll && size.x > width - getScrollbarWH())
                    documentState.hasHScroll = true;
            }

            // calculate position of the page
            PageRect rect = renderer.getPageRect(documentState.pageIndex, false);
            // refType 2 treats refPos as an offset inside the page. It applies only with a
            // non-null refPos and takes priority over a saved view.
            if (refPos != null && refType == 2)
            {
                documentState.scrollPos.x = rect.left + refPos.x;
                documentState.scrollPos.y = rect.top + refPos.y;
            }
            else if (documentState.readingMode)
            {
                // scroll to saved view or desired position
                if (documentState.savedView.page != 0 && documentState.ready)
                    scrollToLocation();
                else if (offsetX != null)
                    documentState.scrollPos.x = rect.left - offsetX;
                else if (offsetY != null)
                {
                    // A negative offset restores the bottom edge instead of the top. With offsetY
                    // -200 and client height 800 the bottom lands 600 px down, as it was. Zero
                    // counts as a top-edge offset.
                    if (offsetY >= 0)
                        documentState.scrollPos.y = rect.top - offsetY;
                    else
                        documentState.scrollPos.y = rect.top + rect.height - offsetY - getClientHeight();
                }
                else if (!readingMode)
                {
                    documentState.scrollPos.x = rect.left - renderer.marginX;
                    documentState.scrollPos.y = rect.top - renderer.marginY;
                }
            }
            else
            {
                // scroll to saved view or desired position
                if (documentState.savedView.page != 0 && documentState.ready)
                    scrollToLocation();
                else if (pt != null)
                {
                    if (refType == 1)
                    {
                        documentState.scrollPos.x = (int)(rect.left + pt.x * rect.width - getClientWidth() / 2);
                        documentState.scrollPos.y = (int)(rect.top + pt.y * rect.height - getClientHeight() / 2);
                    }
                    else if (refType == 3)
                    {
                        // refType 3 keeps the fraction under the same screen point. After zooming
                        // to width 2000 with rect.left 0, pt.x 0.5 and refPos.x 300, scroll x
                        // becomes 700, so page x 1000 shows at 300. Other refType values leave the
                        // scroll position as it is.
                        documentState.scrollPos.x = (int)(rect.left + pt.x * rect.width - refPos.x);
                        documentState.scrollPos.y = (int)(rect.top + pt.y * rect.height - refPos.y);
                    }
                }
                else if (readingMode)
                {
                    documentState.scrollPos.x = rect.left - renderer.marginX;
                    documentState.scrollPos.y = rect.top - renderer.marginY;
                }
            }

            // update search results
            if (documentListener.searching &&
                documentListener.getMatchCount() > 0 &&
                (documentState.readingMode || readingMode != documentState.readingMode))
            {
                String query = documentListener.query;
                if (query != null && query.length() > 0)
                {
                    documentListener.countMatches(query);
                    ensureVisible(documentListener.getMatch(documentListener.matchIndex), false);
                }
            }

            // scroll to line
            if (documentState.pendingScroll &&
                (documentState.readingMode || readingMode != documentState.readingMode))
                documentState.pendingScroll = false;

            // Links are recalculated before clamping. The renderer gets the clamped position, not
            // the raw one.
            calcLinks();
            clampScrollPosition(null, false);
            renderer.scrollOffset.x = documentState.scrollPos.x;
            renderer.scrollOffset.y = documentState.scrollPos.y;
        }
        catch (Exception ex)
        {
            // Any failure is printed and swallowed. The popup bar, zoom controls and speech below
            // still run.
            ex.printStackTrace();
        }
        hidePopupBar();

        if (toolBar != null)
        {
            // nextZoomStep returns -1 when no further step exists, which disables that button.
            boolean inEnabled = nextZoomStep(-1, true) != -1;
            boolean outEnabled = nextZoomStep(-1, false) != -1;
            toolBar.zoomControls.setIsZoomInEnabled(inEnabled);
            toolBar.zoomControls.setIsZoomOutEnabled(outEnabled);
        }

        continueTTS();
    }

    /**
     * Close document and save changes to annotations before closing.
     *
     * @param finish when true, activity will finish after close document
     * @param runnable callback to continue processing
     * @return true if the document was closed right away
     */
    public boolean closeDocWithSave(final boolean finish, Runnable runnable)
    {
        // The document closes without asking when annotations are disabled, there is no document,
        // or there are no annotation changes.
        if (!AnnotationManager.isEnabled() || documentState == null || documentState.document == null ||
                !documentState.modified ||
                !documentState.document.annotations.hasChanges())
        {
            saveThumbnail();
            closeDoc(finish);
            return true;
        }
        updateEndingCover(false);
        // The system property holds the remembered "don't ask again" answer. When it is "true",
        // changes are saved without a dialog.
        if ("true".equals(System.getProperty("com.seltatec.autoSaveOnClosePolicy"))) {
            saveDoc(finish);
            // false means closing happens later, after the save or the user's choice.
            return false;
        } else {
            final DisplayMetrics metrics = getResources().getDisplayMetrics();
            final CheckBox checkBox = new CheckBox(context);
            checkBox.setText(ResourceLookup.getId("string", "tfp_dont_ask_again"));
            // 25 dp in pixels. At density 2.0 the checkbox moves 50 px.
            checkBox.setX(Math.round(metrics.density * 25.0F));

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(checkBox);
            builder.setTitle(ResourceLookup.getId("string", "tfp_app_name"));
            builder.setMessage(ResourceLookup.getId("string", "tfp_save_changes"));
            builder.setPositiveButton(ResourceLookup.getId("string", "tfp_misc_yes"),
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {
                    // The checkbox is stored only on Yes. Choosing No or Cancel leaves the policy
                    // unset, so the next close asks again.
                    System.setProperty("com.seltatec.autoSaveOnClosePolicy", String.valueOf(checkBox.isChecked()));
                    saveDoc(finish);
                }
            });
            builder.setNeutralButton(ResourceLookup.getId("string", "tfp_misc_no"),
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {
                    closeDoc(finish);
                }
            });
            builder.setNegativeButton(ResourceLookup.getId("string", "tfp_misc_cancel"),
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {
                    updateEndingCover(false);
                }
            });
            builder.show();
            return false;
        }
    }

    /**
     * Save document.
     *
     * @param finish when true, activity will finish after close document
     */
    public void saveDoc(final boolean finish)
    {
        // When a temporary file is set, saving always goes through Save As instead of writing
        // filePath.
        if (documentState.tempFile != null)
            ((RenderScreen)context).showSaveAs(true, finish);
        else
        {
            final File file = new File(documentState.filePath);
            if (file.canWrite())
            {
                try
                {
                    saveModifiedAnnots(documentState.filePath, true, false);
                    saveThumbnail();
                    Toast.makeText(context, ResourceLookup.getId("string", "tfp_save_complete"), Toast.LENGTH_SHORT).show();
                    closeDoc(finish);
                }
                catch (final Exception ex)
                {
                    AppUtils.showAlertDialog(context, ResourceLookup.getId("string", "tfp_err_operation_failed"), false);
                }
            }
            else if (file.exists())
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(ResourceLookup.getId("string", "tfp_app_name"));
                builder.setMessage(ResourceLookup.getId("string", "tfp_err_read_only_file"));
                builder.setPositiveButton(ResourceLookup.getId("string", "tfp_misc_ok"),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    ((RenderScreen)context).showSaveAs(true, finish);
                                }
                     });
                builder.setNegativeButton(ResourceLookup.getId("string", "tfp_misc_cancel"),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    closeDoc(finish);
                                }
                     });
                builder.show();
            }
            else
                closeDoc(finish);
        }
    }

    /**
     * Close document.
     *
     * @param finish when true, activity will finish after close document
     */
    public void closeDoc(boolean finish)
    {
        // clear selection
        touchHandler.stop();
        SearchManager.getInstance().stopSearch();

        if (popupBar != null)
        {
            popupBar.dismiss();
            popupBar = null;
        }
        // join background threads
        if (renderThread != null)
        {
            // The cancel flag is set before the join. Joining first would wait until the thread
            // stops on its own.
            documentState.cancelled = true;
            try
            {
                renderThread.join();
            }
            catch (InterruptedException ex) {}
            catch (NullPointerException ex) {}
        }
        if (linkThread != null)
        {
            try
            {
                linkThread.join();
            }
            catch (InterruptedException ex) {}
            catch (NullPointerException ex) {}
        }
        if (hintToast != null)
            hintToast.cancel();
        if (pageToast != null)
            pageToast.cancel();
        saveRecent();
        // History is cleared so going back cannot restore a view of the closed document.
        viewHistory.clear();
        if (documentState != null)
        {
            if (documentState.renderer != null)
            {
                // stop the renderer and release its resources
                DocumentRenderer renderer = documentState.renderer;
                renderer.closing = true;
                // notify needs the renderer's monitor, and renderState 2 is set under the same
                // lock the render thread waits on. The thread is joined before the bitmap is
                // recycled, so recycling happens only after the thread has ended.
                synchronized (renderer)
                {
                    renderer.renderState = 2;
                    renderer.notify();
                }
                if (renderer.renderThread != null)
                {
                    try
                    {
                        renderer.renderThread.join();
                    }
                    catch (InterruptedException ex) {}
                    renderer.renderThread = null;
                }
                if (renderer.bitmap != null)
                {
                    renderer.bitmap.recycle();
                    renderer.bitmap = null;
                }
                renderer.pageCache = null;
                renderer.document = null;
                renderer.view = null;
                if (renderer.drawable != null)
                {
                    // The callback is cleared before the reference is dropped, so the drawable
                    // stops calling back into a view.
                    renderer.drawable.setCallback(null);
                    renderer.drawable = null;
                }
            }
            if (documentState.document != null)
            {
                documentState.document.releaseResources();
                documentState.document = null;
            }
            if (documentState.tempFile != null)
            {
                try
                {
                    // The return value of delete is ignored. The field is cleared even if the file
                    // stays, but not after a SecurityException.
                    documentState.tempFile.delete();
                    documentState.tempFile = null;
                }
                catch (SecurityException ex) {}
            }
            if (documentState.renderHandler != null)
            {
                RenderHandler handler = documentState.renderHandler;
                // Only messages with what == 1 are removed. The references are cleared so a late
                // message finds no target or view.
                handler.removeMessages(1);
                handler.target = null;
                handler.view = null;
                documentState.renderHandler = null;
            }
            documentState.showPageMessage = false;
        }
        if (finish)
        {
            // remove temporary directories older than three days
            try
            {
                long currentTimeMillis = System.currentTimeMillis();
                File tempDir = new File(FileUtils.getTempDir((String) null));
                if (tempDir.exists())
                {
                    File[] files = tempDir.listFiles();
                    // listFiles returns null if the directory cannot be listed; the
                    // NullPointerException is caught and cleanup is skipped. Only directories are
                    // removed, and only when older than 259200000 ms, which is 3 × 24 × 3600 ×
                    // 1000.
                    for (int i = 0; i < files.length; i++)
                    {
                        File child = files[i];
                        if (child.isDirectory() && currentTimeMillis - child.lastModified() > 259200000L)
                            FileUtils.deleteRecursive(child);
                    }
                }
            }
            catch (NullPointerException ex) {}
        }
        // The result is set before finish so the caller receives RESULT_OK.
        if (finish)
        {
            Activity activity = (Activity)context;
            activity.setResult(android.app.Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * Shows or hides the annotation menu. Selecting text works without annotation rights. Drawing
     * tools need canAnnotate and are refused in reading mode.
     */
    public void showEditBar(final View anchor, final boolean show)
    {
        if (!show)
        {
            if (editBar != null)
            {
                editBar.dismiss();
                return;
            }
        }
        else
        {
            // The menu is refused until the document is ready.
            if (!documentState.ready)
            {
                AppUtils.showPageLoadingToast(context);
                return;
            }

            int[] entryIds = {
                    ResourceLookup.getId("string", "tfp_menu_select_text"),
                    ResourceLookup.getId("string", "tfp_misc_select_all"),

                    ResourceLookup.getId("string", "tfp_misc_add_sticky_note"),
                    ResourceLookup.getId("string", "tfp_misc_draw_rectangle"),
                    ResourceLookup.getId("string", "tfp_misc_draw_oval"),
                    ResourceLookup.getId("string", "tfp_misc_draw_line"),
                    ResourceLookup.getId("string", "tfp_misc_draw_arrow"),
                    ResourceLookup.getId("string", "tfp_misc_draw_freehand"),
                    ResourceLookup.getId("string", "tfp_misc_draw_text_box")
            };
            editBar = new PopupBar(anchor, entryIds, null, null, true, 2, new PopupBar.OnItemActionListener() {
                public void onItemAction(int resId, String label)
                {
                    // Dismissing first clears editBar through the dismiss listener.
                    showEditBar(anchor, false);
                    if (resId == ResourceLookup.getId("string", "tfp_menu_select_text"))
                        startSelection(6);
                    else if (resId == ResourceLookup.getId("string", "tfp_misc_select_all"))
                        RenderView.this.selectAll();
                    else if (!documentState.document.canAnnotate())
                        AppUtils.showAlertDialog(getContext(),ResourceLookup.getId("string", "tfp_security_comments"), false);
                    else
                    {
                        if (documentState.readingMode)
                            AppUtils.showAlertDialog(getContext(), ResourceLookup.getId("string", "tfp_err_create_page_comment"), false);
                        else
                        {
                            if (resId == ResourceLookup.getId("string", "tfp_misc_add_sticky_note"))
                                RenderView.this.setDrawMode(1);
                            else if (resId == ResourceLookup.getId("string", "tfp_misc_draw_rectangle"))
                                RenderView.this.setDrawMode(3);
                            else if (resId == ResourceLookup.getId("string", "tfp_misc_draw_oval"))
                                RenderView.this.setDrawMode(4);
                            else if (resId == ResourceLookup.getId("string", "tfp_misc_draw_line"))
                                RenderView.this.setDrawMode(5);

                            else if (resId == ResourceLookup.getId("string", "tfp_misc_draw_arrow"))
                                RenderView.this.setDrawMode(6);
                            else if (resId == ResourceLookup.getId("string", "tfp_misc_draw_freehand"))
                                RenderView.this.setDrawMode(2);
                            else if (resId == ResourceLookup.getId("string", "tfp_misc_draw_text_box"))
                                RenderView.this.setDrawMode(7);
                        }
                    }
                }
            });
            editBar.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss()
                {
                    // Clearing the field makes a later hide call a no-op.
                    editBar = null;
                }
            });
            // The bar is centred on the anchor and raised by its own height, or by 0 when there is
            // no layout.
            Point editBarPos = new Point(anchor.getWidth() / 2,
                    anchor.getHeight() - (editBar.barLayout != null ? editBar.barLayout.height : 0));
            editBar.showAtPoint(editBarPos, editBarPos, -1, -1);
        }
    }

    /**
     * Scroll to show a specified block.
     *
     * @param block the block to show
     */
    public void ensureVisible(Block block, boolean useSpring)
    {
        touchHandler.stop();
        if (block == null)
            return;
        // Only the block's first rectangle is used, so the block must hold at least one.
        PageRect rect = block.blocks.elementAt(0);
        Rect bbox = getScreenRect(documentState.pageIndex, rect);
        // In paged layout the block's top-left is scrolled to the client origin and the method
        // returns at once.
        if (isPagedLayout())
        {
            documentState.scrollPos.x += bbox.left;
            documentState.scrollPos.y += bbox.top;
            clampScrollPosition(null, false);
            return;
        }
        int clientWidth = getClientWidth();
        int clientHeight = getClientHeight();
        // calculate the offset difference for the block
        int dx = (clientWidth / 2 - bbox.centerX());
        int dy = (clientHeight / 2 - bbox.centerY());

        // check boundaries
        if (isPageBounded())
        {
            PageRect page = documentState.renderer.getPageRect(documentState.pageIndex, false);
            if (isHorizontalLayout())
            {
                // A page that fits does not move. Otherwise dx is limited so the page's left edge
                // stays at or left of 0 and its right edge at or right of the client width. Only
                // the layout axis is bounded.
                if (page.width <= clientWidth)
                    dx = 0;
                else if (page.left + dx - documentState.scrollPos.x > 0)
                    dx = documentState.scrollPos.x - page.left;
                else if (page.left + page.width + dx - documentState.scrollPos.x < clientWidth)
                    dx = clientWidth - (page.left + page.width - documentState.scrollPos.x);
            }
            else
            {
                if (page.height <= clientHeight)
                    dy = 0;
                else if (page.top + dy - documentState.scrollPos.y > 0)
                    dy = documentState.scrollPos.y - page.top;
                else if (page.top + page.height + dy - documentState.scrollPos.y < clientHeight)
                    dy = clientHeight - (page.top + page.height - documentState.scrollPos.y);
            }
        }
        documentState.scrollPos.x -= dx;
        documentState.scrollPos.y -= dy;
        clampScrollPosition(null, false);
        documentState.renderer.markDirty(true);
        documentState.renderer.requestRender(null, documentState.scrollPos, getPageMsg(), true, false);
    }

    /**
     * Get background drawable.
     */
    public Drawable getBackgroundDrawable() {
        Drawable backgroundDrawable = null;
        int resourceId = ResourceLookup.getId("drawable", "tfp_render_background");
        // An id of 0 means the drawable was not found, and null is returned. The bounds use the
        // view size at the time of this call.
        if (resourceId != 0) {
            Bitmap background = BitmapFactory.decodeResource(resources, resourceId);
            backgroundDrawable = new BitmapDrawable(resources, background);
            backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
        }
        return backgroundDrawable;
    }

    public int getOrientationZoomLevel()
    {
        return documentState.renderer.getZoomLevel();
    }

    /**
     * Gets the matrix to convert a page in the buffer into a page on screen.
     *
     * @param page the page index
     * @return the matrix
     */
    private Matrix getPageMatrix(int page)
    {
        PageRect rect = documentState.renderer.getPageRect(page, false);

        Matrix matrix = new Matrix();
        float dx, dy;
        if (!documentState.readingMode)
        {
            // The float cast keeps integer division from truncating the ratio. With scaledWidth
            // 1200 and pageWidth 600 the factor is 2.0.
            matrix.postScale((float)documentState.renderer.scaledWidth / documentState.renderer.pageWidth,
                              (float)documentState.renderer.scaledHeight / documentState.renderer.pageHeight);
            // postRotate turns about the origin, so each angle shifts the page by a different
            // corner. At 90 the right edge, at 180 the bottom-right corner, and at 270 the
            // bottom-left corner go to the page's screen origin.
            matrix.postRotate(documentState.rotation);
            if (documentState.rotation != 0)
            {
                if (documentState.rotation == 90)
                {
                    dx = rect.left + rect.width - documentState.scrollPos.x;
                    dy = rect.top - documentState.scrollPos.y;
                }
                else if (documentState.rotation == 180)
                {
                    dx = rect.left + rect.width - documentState.scrollPos.x;
                    dy = rect.top + rect.height - documentState.scrollPos.y;
                }
                else if (documentState.rotation == 270)
                {
                    dx = rect.left - documentState.scrollPos.x;
                    dy = rect.top + rect.height - documentState.scrollPos.y;
                }
                else
                    return matrix;
            }
            else
            {
                dx = rect.left - documentState.scrollPos.x;
                dy = rect.top - documentState.scrollPos.y;
            }
        }
        else
        {
            // Reading mode only translates. No scale or rotation is applied.
            dx = rect.left - documentState.scrollPos.x;
            dy = rect.top - documentState.scrollPos.y;
        }
        matrix.postTranslate(dx, dy);
        return matrix;
    }

    public String getPageMsg()
    {
        String pageMsg = null;
        int resIdIndex = 0;
        // Messages are checked in order: blank page (only with blankPageShown), page error, then
        // read-mode error in reading mode only. null means no message.
        if (documentState.showPageMessage)
        {
            if (documentState.document.isBlankPage(documentState.pageIndex) && blankPageShown)
                resIdIndex = ResourceLookup.getId("string", "tfp_msg_blank_page");
            else if (documentState.document.hasPageError(documentState.pageIndex))
                resIdIndex = ResourceLookup.getId("string", "tfp_msg_err_loading_page");
            else if (documentState.readingMode && documentState.document.hasReadModeError(documentState.pageIndex))
                resIdIndex = ResourceLookup.getId("string", "tfp_msg_no_read_mode");
        }
        if (resIdIndex != 0)
            pageMsg = resources.getString(resIdIndex);
        return pageMsg;
    }

}
