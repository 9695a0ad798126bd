package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;
import com.tf.thinkdroid.pdf.blocker.SelectionQuery;
import com.tf.thinkdroid.pdf.cpdf.AnnotationManager;
import com.tf.thinkdroid.pdf.pdf.BadCatalogException;
import com.tf.thinkdroid.pdf.pdf.DRMException;
import com.tf.thinkdroid.pdf.pdf.DamagedException;
import com.tf.thinkdroid.pdf.pdf.EncryptedException;
import com.tf.thinkdroid.pdf.pdf.OpenFileException;
import com.tf.thinkdroid.pdf.pdf.PdfLog;
import com.tf.thinkdroid.pdf.render.PageRect;
import com.tf.thinkdroid.pdf.render.ScreenPoint;
import java.util.Stack;

// A document surface that handles drawing, scrolling, zoom, touch input and text-to-speech.
public class RenderView extends SurfaceView implements TextToSpeech.OnInitListener,
        TextToSpeech.OnUtteranceCompletedListener, SurfaceHolder.Callback {
    
    /**
     * A saved view, pushed on viewHistory so it can be restored later.
     */
    final class ViewState {
        public int page;
        public boolean readMode;
        public int rotation;
        public int zoomLevel;
        public ScreenPoint position = new ScreenPoint();

        ViewState(int pageNum, boolean readView, int zoomL, ScreenPoint pt,
                int rot) {
            this.page = pageNum;
            this.readMode = readView;
            this.zoomLevel = zoomL;
            // The given point object itself is stored, replacing the initial one, so later changes
            // to it show in this state.
            this.position = pt;
            this.rotation = rot;
        }
    }

    /**
    * Resets the view state and closes the document.
    */
    public void doFinishOnRestart() {
        // Search, selection, find bar, speech and history are torn down before the document is
        // closed, so none of them outlive it.
        updateEndingCover(true);
        SearchManager searchMgr = SearchManager.getInstance();
        if (searchMgr != null) {
            boolean isVisible = SearchManager.isSearchBarVisible((Activity)context);
            if (isVisible) {
                searchMgr.stopSearch();
                searchMgr.closeSearch((Activity)context, false);
            }
        }
        setDrawMode(0);
        if (popupBar != null) {
            cancelSelection(false);
            closeController(true);
        }
        if ((findBar != null) && findBar.isShown())
            findBar.close();
        cancelTTS();
        if (viewHistory != null && !viewHistory.empty())
            popViewHistory();

        if (annotController != null && !annotController.isActive()) {
            closeController(false);
            invalidate();
        }

        // A modified document goes through the saving close; otherwise it is closed without
        // saving.
        if (documentState != null && documentState.modified)
            closeDocWithSave(false, null);
        else
            closeDoc(false);
    }

    public int getBackgroundColor() {
        return Color.LTGRAY;
    }

    int getClientHeight() {
        // The annotation bar's height is taken off the view height; annotController must be set.
        return getHeight() - annotController.getBarHeight();
    }

    int getClientWidth() {
        return getWidth();
    }

    int getColorFilter() {
        return 0;
    }

    public FindBar getFindBar() {
        return findBar;
    }

    public TextFinder getFindManager() {
        return documentListener;
    }

    public SelectionQuery getFindRange() {
        return findRange;
    }

    public int getFreehandColor() {
        return ColorPreferences.getFreehandColor(this.getContext());
    }

    public float getFreehandWidth() {
        // The stored width preference is scaled, e.g. 3 becomes 12.5.
        return ColorPreferences.getFreehandWidth(this.getContext()) * 4.1666665f;
    }

    public int getMostVisiblePage() {
        // With no document state or layout, page 0 is returned.
        if ((documentState == null) || (documentState.layout == null))
            return 0;
        return (documentState.layout.getMostVisiblePage(documentState.scrollPos));
    }

    /**
     * 한 페이지 개수 얻기
     */
    public int getNumPages() {
        return documentState.getNumPages();
    }

    /**
    * Returns the current page number.
    * @return  the current page number
    */
    public int getPageNum() {
        // -1 means no document state.
        return (documentState == null) ? -1 : documentState.pageNum;
    }

    /**
    * Converts a point from screen coordinate to page coordinate.
    * @param index  the page index
    * @param x  the x position of screen coordinate
    * @param y  the y position of screen coordinate
    * @return  a point using page coordinate coordinate
    */
    public Point getPagePoint(int index, float x, float y) {
        float[] tmpPoint = new float[] { x, y };
        Matrix mtx = this.getPageMatrix(index);
        // If the page matrix cannot be inverted, msg stays identity and the screen point comes
        // back unchanged apart from rounding.
        Matrix msg = new Matrix();
        mtx.invert(msg);
        msg.mapPoints(tmpPoint);
        // Coordinates are rounded to the nearest integer, e.g. 10.5 becomes 11.
        return new Point(Math.round(tmpPoint[0]), Math.round(tmpPoint[1]));
    }

    /**
    * Converts a rectangle from screen coordinate to page coordinate.
    * @param pageIndex the page number
    * @param rect the rectangle using screen coordinate
    * @return the rect using page coordinate coordinate
    */
    public Rect getPageRect(int pageIndex, PageRect rect) {
        Matrix mtx = this.getPageMatrix(pageIndex);
        Matrix msg = new Matrix();
        mtx.invert(msg);
        RectF tmpRect = rect.toRectF();
        msg.mapRect(tmpRect);
        Rect tmp_rect = new Rect();
        tmpRect.round(tmp_rect);
        return tmp_rect;
    }

    /**
    * Returns a read mode.
    * @return  kTrue if it is a read mode; kFalse otherwise
    */
    public boolean getReadMode() {
        return (documentState == null) ? false : documentState.readMode;
    }

    public DocumentState getRenderState() {
        return documentState;
    }

    public int getScreenDPI() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);

        // Density times 160 gives dots per inch, e.g. density 2.0 gives 320.
        return Math.round(dm.density * 160);
    }

    /**
    * Converts a rectangle from page coordinate to screen coordinate.
    * @param pageIndex the page number
    * @param rect the rectangle using page coordinate
    * @return  the rect using the window coordinate
    */
    public Rect getScreenRect(int pageIndex, PageRect rect) {
        Matrix mtx = this.getPageMatrix(pageIndex);
        RectF tmpRect = rect.toRectF();
        // mapRect stores the axis-aligned bounds of the transformed rect, so a rotated page gives
        // the enclosing box.
        mtx.mapRect(tmpRect);
        Rect tmp_rect = new Rect();
        tmpRect.round(tmp_rect);
        return tmp_rect;
    }

    /**
     * Returns the width of scroll bar
     */
    public int getScrollbarWH() {
        return 0;
    }

    public ToolBar getToolBar() {
        return this.toolBar;
    }

    int getVisibleBottom() {
        Rect rect = new Rect();
        this.getWindowVisibleDisplayFrame(rect);

        return rect.bottom;
    }

    int getVisibleTop() {
        Rect rect = new Rect();
        this.getWindowVisibleDisplayFrame(rect);

        // The action bar height is added so content starts below it.
        return rect.top
                + ((RenderScreen)context).getActionBarHeight();
    }

    /**
    * Starts it with the specified url.
    * @param url  the url
    */
    public void gotoURI(String url) {
        // If no activity can handle the URI, the exception is ignored and nothing opens.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ex) {
        }
    }

    /**
    * Restores the action bar and refreshes the options menu.
    */
    public void hideAnnotMenu() {
        RenderScreen.mode = 512;
        ((RenderScreen)context).getActionBar()
                .setDisplayHomeAsUpEnabled(true);
        ((RenderScreen)context).getActionBar()
                .setDisplayShowTitleEnabled(true);
        ((RenderScreen)context).invalidateOptionsMenu();
    }

    /**
    * Hides the popup bar.
    */
    public void hidePopupBar() {
        if (popupBar != null)
            popupBar.dismiss();
    }

    /**
    * Redraws the screen of the page.
    */
    @Override
    public void invalidate(int l, int t, int r, int b) {
        // Partial redraw requests from any thread are posted to the view's queue and become a full
        // redraw there.
        this.post(new Runnable() { 
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    @Override
    public void invalidate(Rect dirty) {
        this.post(new Runnable() { 
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    /**
    * Returns true if it is in the annotation state; kFalse otherwise.
    * @return kTrue if it is in the annotation state; kFalse otherwise.
    */
    public boolean isDrawModeStarted() {
        return (annotController.getDrawMode() != 0)
                && annotController.isActive();
    }

    /**
    * Check whether the editBar is showing or not.
    *
    * @return true if editBar is showing now
    */
    public boolean isEditBarVisible() {
        // Any non-null edit bar counts as visible.
        return (editBar != null);
    }

    /**
    * Check whether the popupBar is showing or not.
    *
    * @return true if popupBar is showing now
    */
    public boolean isPopupBarVisible() {
        return (popupBar != null);
    }

    /**
    * Returns a read mode.
    * @return  kTrue if it is a read mode; kFalse otherwise
    */
    public boolean isReadingView() {
        return documentState.readMode;
    }

    /**
    * Returns true if some text is selected.
    * @return kTrue if some text is selected
    */
    public boolean isTextSelected() {
        return touchMode == 2;
    }

    public boolean isUsableAnnotEditTools() {
        if (documentState == null)
            return false;

        if (context == null)
            return false;

        return !(documentState.readMode) && documentState.annotEditable
                && (AnnotationManager.isSupported() && ColorPreferences
                        .isAnnotEditEnabled(context));
    }

    /**
    * Loads a pdf document with the specified url.
    * @param url  the url
    * @param password  the password if doc is encrypted
    */
    public void loadDoc(String url, final String password) {
        // A load already in progress is not restarted.
        if (documentState.loading)
            return;
        // Opening runs off the UI thread; results and errors reach the UI only through
        // documentState.progress messages.
        renderThread = new Thread() {

            public void run() {
                int errorMessage = 0;
                documentState.loadCancelled = false;
                documentState.password = password;
                try {
                    documentState.progress.sendMessage(2, 0);
                    // A null url is reported with the out-of-memory message rather than opening
                    // anything.
                    if (url != null) {
                        documentState.document.open(url,
                                documentState.password,
                                documentState.progress);
                    } else {
                        errorMessage = ResourceLookup.getId(
                                "string",
                                "tfp_err_out_of_memory"); //$NON-NLS-1$
                    }
                } catch (BadCatalogException bce) {
                    errorMessage = ResourceLookup.getId(
                            "string",
                            "tfp_err_bad_catalog"); //$NON-NLS-1$
                } catch (DamagedException e) {
                    errorMessage = ResourceLookup.getId(
                            "string",
                            "tfp_err_damaged_file"); //$NON-NLS-1$
                } catch (DRMException de) {
                    errorMessage = ResourceLookup
                            .getId("string",
                                    "tfp_err_secured_drm_File");
                } catch (EncryptedException pe) {
                    // While PdfLog.enabled is set, the first encrypted failure is reported as a
                    // non-standard security handler and the flag is cleared, so a later attempt
                    // takes the password path below.
                    if (PdfLog.enabled) {
                        errorMessage = ResourceLookup
                                .getId("string",
                                        "tfp_err_non_standard_security_handler"); //$NON-NLS-1$
                        PdfLog.enabled = false;
                    } else {
                        // When a password may be asked for, message 4 is sent instead of an error,
                        // and errorMessage stays 0 so the finally block sends nothing more.
                        if (documentState.askPassword)
                            documentState.progress.sendMessage(
                                    4, 0);
                        else {
                            errorMessage = ResourceLookup
                                    .getId("string",
                                            "tfp_err_password_not_supported"); //$NON-NLS-1$
                        }
                    }
                } catch (OpenFileException bce) {
                    errorMessage = ResourceLookup.getId(
                            "string",
                            "tfp_err_open_file"); //$NON-NLS-1$
                } catch (Exception e) {
                    // An exception with no document object is not reported, so no error message is
                    // sent in that case.
                    if (documentState.document != null) {
                        errorMessage = ResourceLookup.getId(
                                "string",
                                "tfp_err_open_unknown");
                    }
                } catch (OutOfMemoryError e) {
                    errorMessage = ResourceLookup.getId(
                            "string",
                            "tfp_err_out_of_memory"); //$NON-NLS-1$
                }

                finally {
                    renderThread = null;
                    if (errorMessage != 0)
                        documentState.progress.sendMessage(1,
                                errorMessage);
                }
            }
        };
        renderThread.start();
    }

    /**
     * Called when freehand path is drawn
     */
    public void onDrawingPath(FreehandTool tool) {
        finishAction();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_SCROLL:
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity)context).getWindowManager()
                        .getDefaultDisplay().getMetrics(metrics);
                // Each wheel unit scrolls a tenth of the screen, e.g. a VSCROLL of 1.0 on a
                // 1920-pixel-high display gives dy = -192; the int cast truncates toward zero.
                int dx = (int)((event.getAxisValue(MotionEvent.AXIS_HSCROLL))
                        * metrics.widthPixels
                        / 10.0f);
                int dy = -(int)((event.getAxisValue(MotionEvent.AXIS_VSCROLL))
                        * metrics.heightPixels
                        / 10.0f);
                // Only a non-zero move consumes the event; otherwise it goes to the default
                // handling.
                if ((dx != 0) || (dy != 0)) {
                    scrollDelta(dx,
                            dy,
                            7);
                    return true;
                }
                break;
            default:
                break;
            }
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public void onInit(int arg0) {
        // Any status other than SUCCESS leaves speech, orientation and screen-on unchanged.
        if (arg0 == TextToSpeech.SUCCESS) {
            speakText(getPageText(false));

            //remembers the requested orientation, and locks the current orientation.
            Activity activity = (Activity)context;
            // The requested orientation is saved and the current one is locked, so a rotation does
            // not interrupt speech; orientationChanged marks that it must be restored.
            originalOrientation = activity.getRequestedOrientation();
            int orientation = resources.getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                orientationChanged = true;
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                orientationChanged = true;
            }
            setKeepScreenOn(true);
        }
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // A long press on volume up triggers the screen's TTS action only when ttsState is 1.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP) && (ttsState == 1)) {
            ((RenderScreen)context).triggerTTS();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While the freehand tool is active, every key-up is consumed here.
        if (annotController instanceof FreehandTool)
            return true;
        if (event.isCanceled())
            return true;

        if ((this.documentState != null)) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                this.scaleAnimating = false;
                break;
            default:
                if (selectedIndex != -1) {
                    // Enter or DPAD centre follows the selected link; the pending click is cleared
                    // and a redraw requested before the link is followed.
                    if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
                            || (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        clickPending = false;
                        invalidate();
                        followLink(selectedIndex);
                    }
                } else {
                    switch (keyCode) {
                    // Forward delete is consumed while the popup bar is shown.
                    case KeyEvent.KEYCODE_FORWARD_DEL:
                        if (this.popupBar != null)
                            return true;
                        break;
                    default:
                        break;
                    }
                }
                break;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    public void onMouseRightButtonDown(Point pos) {
        if (this.touchMode != 0) {
            hidePopupBar();
            showContextMenu(false, pos);
        }
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        if (ttsState != 0) {
            ((Activity)this.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String text;
                    // In read mode the next screen of the same page is spoken first; only when the
                    // page has no next screen does it move on, and it stops at the last page.
                    if (documentState.readMode) {
                        ScreenPoint corner = documentState.layout
                                .getNextScreen(documentState.scrollPos);
                        if (corner != null) {
                            scrollScreenful(true, false);
                            text = getPageText(true);
                            speakText(text);
                        } else {
                            // Page numbers are 1-based: the last page equals getNumPages(), so
                            // there is a next page only while pageNum is below it.
                            if (documentState.pageNum < getNumPages()) {
                                scrollScreenful(true, false);
                                nextVisibleLink(3);
                            } else {
                                cancelTTS();
                            }
                        }
                    } else {
                        if (documentState.pageNum < getNumPages()) {
                            nextVisibleLink(3);
                            scrollPageIntoView(
                                    documentState.pageNum + 1, true);
                        } else {
                            cancelTTS();
                        }
                    }
                }
            });
        }
    }

    /**
    * Set the page size as zoom.
    *
    * @param newZoomType zoom option
    */
    public void performZoom(int newZoomType)
    {
        if (documentState != null) {
            // In read mode a page without text is left untouched, and no toast is shown.
            if (documentState.readMode
                    && !checkHasText(documentState.pageNum)) {
                return;
            }
        }

        // A false result means the view jumped to the most visible page instead, so the zoom is
        // skipped for this call, but the zoom toast is still shown.
        if (syncVisiblePage())
        {
            // Zoom type 1 on a page with selectable text is replaced by the layout's fit zoom for
            // the current page.
            if ((newZoomType == 1) && hasSelectableText()) {
                newZoomType = documentState.layout
                        .getFitZoom(documentState.pageNum);
            }

            // The zoom is anchored at the centre of the client area, below the annotation bar.
            calcView(documentState.readMode,
                    newZoomType,
                    new ScreenPoint(getClientWidth() / 2,
                            getClientHeight() / 2),
                    1);
            invalidate();
            if (!((RenderScreen)context).areSupportsFastScroll())
                awakenScrollBars();
        }
        showZoomToast();
    }

    @Override
    public void postInvalidate() {
        invalidate();
    }

    /**
     * Redraws the annotations of the current page.
     */
    public void redrawAnnotations() {
        // In read mode the page is reflowed to the view size first, so the refresh lays out the
        // new content.
        if (documentState.readMode)
        {
            documentState.document.reflowPage(documentState.pageNum,
                    documentState.layout.viewWidth,
                    documentState.layout.viewHeight);
        }

        // The layout is marked dirty so refresh renders again instead of reusing cached output.
        documentState.layout.setDirty(true);
        documentState.layout.refresh(null,
                documentState.scrollPos,
                getPageMsg(), true, false);
        updateSiblingViews(true);
    }

    /**
    * Rotates the screen by the given angle.
    * @param angle  the rotating angle
    */
    public void rotate(int angle) {
        // One correction keeps rotation in [0, 360) only while the angle is under 360 in size,
        // e.g. 0 - 90 gives 270 and 270 + 180 = 450 gives 90.
        documentState.rotation += angle;
        if (documentState.rotation < 0)
            documentState.rotation += 360;
        else if (documentState.rotation >= 360)
            documentState.rotation -= 360;
        invalidate();
    }

    /**
    * Scrolls with a previous/next screenful.
    * @param scrollDirection  KTrue if the page is scrolled downward
    * @param justGetInfo  kTrue to only check whether it can scroll; kFalse to scroll
    * @return <code>boolean</code> true if a screen scrolls
    */
    public boolean scrollScreenful(boolean scrollDirection, boolean justGetInfo) {
        ScreenPoint loc;
        boolean Moved = false;

        // With justGetInfo set this only reports whether a move is possible; nothing scrolls or
        // changes page.
        if (scrollDirection)
            loc = documentState.layout
                    .getNextScreen(documentState.scrollPos);
        else
            loc = documentState.layout
                    .getPrevScreen(documentState.scrollPos);

        if (loc != null) {
            if (!justGetInfo) {
                // The scroll animates by the gap between the current and target positions over 500
                // ms.
                touchHandler.startScroll(
                        documentState.scrollPos.x - loc.x,
                        documentState.scrollPos.y - loc.y, 500);
            }
            Moved = true;
        } else {
            // At the end of a page's screens it moves to the next or previous page, bounded by
            // pages 1 and getNumPages().
            if (scrollDirection && (documentState.pageNum < getNumPages())) {
                Moved = true;
                if (!justGetInfo)
                    gotoLocation(documentState.pageNum + 1,
                            8, null, 0, false);
            } else if (!scrollDirection
                    && (documentState.pageNum > 1)) {
                Moved = true;
                if (!justGetInfo)
                    gotoLocation(documentState.pageNum - 1,
                            5, null, 0, false);
            }
        }

        // A real move drops the keyboard-selected link, since it may no longer be on screen.
        if (!justGetInfo && Moved) {
            selectedIndex = -1;
        }

        return Moved;
    }

    /**
    * Notifies to cancel drawing annotations.
    */
    public void setAnnotPropCancel() {
        closeController(false);
        setDrawMode(0);
        invalidate();

        ((RenderScreen)this.context).showGalleryViews(true);
    }

    /**
    * Sets the find bar.
    * @param findBar
    */
    public void setFindBar(FindBar findBar) {
        // A null bar is ignored and the current one is kept.
        if (findBar != null) {
            this.findBar = findBar;
            this.findBar.init(this);
        }
    }

    /**
    * Set color of highligted search string.
    */
    public void setFindColor(int color) {
        findColor = color;
    }

    /**
    * Sets the find range.
    * @param query
    */
    public void setFindRange(SelectionQuery query) {
        this.findRange = query;
    }

    /**
    * Sets a read mode.
    * @param readMode  kTrue if it is a read mode; kFalse otherwise
    */
    public void setReadMode(boolean readMode) {
        cancelSelection(false);
        closeController(false);
        // Leaving read mode keeps the page zoom at or above the layout minimum; each mode then
        // restores its own zoom.
        if (!readMode)
        {
            documentState.pageZoom = Math.max(getZoomLevel(), 
                    documentState.layout.getMinZoom());
        }
        calcView(readMode, 
                readMode ? documentState.readZoom : documentState.pageZoom, 
                null, 
                0);
        invalidate();
    }

    public void setToolBar(ToolBar zctrl) {
        this.toolBar = zctrl;
        // Both zoom buttons show the toolbar again before zooming.
        this.toolBar.zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolBar.show(true);
                zoomIn();
            }
        });
        this.toolBar.zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toolBar.show(true);
                zoomOut();
            }
        });
    }

    public void startSelection(int mode) {
        // Any earlier selection is cancelled before the new mode is set.
        cancelSelection(true);
        touchMode = mode;
        // In mode 6 the anchor and cursor both start at the page point under the view centre.
        if (mode == 6) {
            Point pt = this.getPagePoint(
                    documentState.pageNum, this.getClientWidth() / 2,
                    getClientHeight() / 2);
            anchorPoint2.x = cursorPoint.x = pt.x;
            anchorPoint2.y = cursorPoint.y = pt.y;
        }
        selectedIndex = -1;
        invalidate();
    }

    /**
    * Starts TextToSpeech.
    * <p>If the TTS engine is not initialized, it will initialize at first.
    */
    public void startTTS() {
        // The first call creates the engine and onInit runs later when it is ready; later calls
        // reuse the engine and run onInit at once.
        if (tts == null) {
            tts = new TextToSpeech(context, this);
        } else {
            onInit(TextToSpeech.SUCCESS);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        invalidate();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // surfaceReady tracks whether a drawing surface exists between create and destroy.
        surfaceReady = true;
        invalidate();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    public boolean syncVisiblePage() {
        if ((documentState != null)
                && (documentState.layout != null) && fitToWidth) {
            // Only in fit-to-width mode: if the most visible page differs from pageNum, the view
            // jumps there and returns false so the caller skips its own update.
            final int pg = this.documentState.layout.getMostVisiblePage(documentState.scrollPos);
            if (pg != documentState.pageNum) {
                gotoPage(pg, null, false, true);
                return false;
            }
        }
        return true;
    }

    public void updatePageToast(int page) {
        // The toast is created once with the application context and then reused, showing text
        // such as "3 / 12".
        if (hintToast == null)
            hintToast = Toast.makeText(context.getApplicationContext(),
                    "",
                    Toast.LENGTH_SHORT); //$NON-NLS-1$
        String string = new StringBuilder().append(page)
                .append(" / ").append(getNumPages()).toString(); //$NON-NLS-1$
        hintToast.setText(string);

        positionToast(hintToast);
    }

    public void updateSiblingViews(boolean hasContent) {
        ((RenderScreen)context).updateSiblingViews(hasContent);
    }

    /**
    * Increases the current page size.
    */
    public void zoomIn() {
        int nextZoom = nextZoomStep(-1, true);
        // -1 means there is no further zoom step in that direction.
        if (nextZoom != -1) {
            performZoom(nextZoom);
        }
    }

    /**
    * Decreases the current page size.
    */
    public void zoomOut() {
        int nextZoom = nextZoomStep(-1, false);
        if (nextZoom != -1) {
            performZoom(nextZoom);
        }
    }

    Context context;

    private TextToSpeech tts;
    private Resources resources;
    private int originalOrientation;
    private boolean orientationChanged;

    private TextFinder documentListener;
    public RenderTool annotController;
    DocumentState documentState;
    private ToolBar toolBar;
    private PopupBar popupBar;
    private FindBar findBar;
    private PopupBar editBar;
    private Toast hintToast;
    private Toast drawingToast;

    private ScrollAnimator touchHandler = new ScrollAnimator(this);

    private Thread renderThread;
    private SurfaceHolder surfaceHolder;
    private boolean fitToWidth, zooming, dirty, surfaceReady, initialized,
            clickPending, scaleAnimating;
    private Stack<ViewState> viewHistory;
    private SelectionQuery findRange;
    private int findColor;

    // tts
    private int ttsState;

    // touch mode
    private int touchMode;
    private int currentPage;
    private int selectedIndex;
    private long lastEventTime;
    private Point anchorPoint2; //store start point of selected block.
    private Point cursorPoint; //store a point of moved cursor.
}
