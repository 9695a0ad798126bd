package com.tf.thinkdroid.pdf.app;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.speech.tts.TextToSpeech;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;
import com.tf.thinkdroid.pdf.blocker.AnnotationSelection;
import com.tf.thinkdroid.pdf.blocker.PageBlocks;
import com.tf.thinkdroid.pdf.blocker.TextBlock;
import com.tf.thinkdroid.pdf.blocker.TextSelection;
import com.tf.thinkdroid.pdf.cpdf.Annotation2;
import com.tf.thinkdroid.pdf.pdf.PdfDocument;
import com.tf.thinkdroid.pdf.render.PageRect;
import com.tf.thinkdroid.pdf.render.ScreenPoint;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

public class RenderView extends SurfaceView implements 
											  TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener,
											  SurfaceHolder.Callback{

	private long lastTapTime;
	private boolean actionPending;

	// counters used to slow down the acceleration of repeated scroll steps
	private int savedPageIndex, pageCountHint;

	private PopupBar popupBar, editBar;

	Toast drawingToast;

	// pinch-zoom state: the current zoom and its limits
	private int scaleZoom, minScaleZoom, maxScaleZoom;

	// the current selected or active annotation state (highlight)
	private AnnotationSelection annotSelection;

	// text-selection state (dragged text selection highlight)
	private TextSelection dragBlocker;

	private TextToSpeech tts;
	private int originalOrientation;
	boolean orientationChanged;
	private Toast ttsToast, pageToast;

	DocumentState documentState;

	boolean initialized;
	private boolean surfaceReady;

	private Toast hintToast;

	private FindBar findBar;
	private ToolBar toolBar;

	private boolean historyEnabled;

	// thread variables
	private Thread renderThread, linkThread;

	private ScrollAnimator touchHandler = new ScrollAnimator(this);

	private boolean scaling, panning;

	public int currentPage;

	private int selectedIndex;

	private PageList layoutCache;

	private Stack<ViewState> viewHistory;

	// focus point of the current pinch-zoom
	private Point scaleFocus;

	private int touchMode;

	///////////////////////////////////////////////////////////////////////////////
	// SELECTION HANDLE STATE
	///////////////////////////////////////////////////////////////////////////////

	private Point anchorPoint2;
	private Point cursorPoint;

	private int ttsState = TTS_STOPPED;
	private static final int TTS_STOPPED = 0, TTS_SPEAKING = 2, TTS_PAUSED = 3;

	Context context;
	private Resources resources;

	SurfaceHolder surfaceHolder;

	private PageRenderer pageRenderer;

	public RenderTool annotController;

	private GestureDetector gestureDetector;

	final class ViewState {
		ViewState(int readingPage, boolean tmp, int srcZoom, ScreenPoint dst_touchX_Y,
														int selection) {
			page = readingPage;
			readMode = tmp;
			zoomLevel = srcZoom;
			position = dst_touchX_Y;
			// rotation holds the value passed as selection; popViewHistory restores it into
			// selectedIndex.
			rotation = selection;
		}
		
		public int page, rotation, zoomLevel;
		public boolean readMode;
		public ScreenPoint position = new ScreenPoint();
	}

	// returns the index of the visible link under the touch point, or -1
	static int getLinkAt(RenderView view, MotionEvent event) {
		if (view.documentState.pageLayout != null) {
			float x = event.getX();
			float y = event.getY();
			Matrix ctm = view.getPageMatrix(view.documentState.currentPage);
			RectF rect = new RectF();

			// Returns the first link, in layoutCache order, with any rectangle containing the
			// touch point. All rectangles are mapped with the current page's matrix.
			for (int link = view.getFirstVisibleLink(); link != -1; link = view.nextVisibleLink(link)) {
				Enumeration<PageRect> iter = view.layoutCache.getPage(link).rects.elements();

				while (iter.hasMoreElements()) {
					ctm.mapRect(rect, iter.nextElement().getBounds());
					if (rect.contains(x, y)) {
						return link;
					}
				}
			}
		}
		return -1;
	}

	// scales the pinch zoom and snaps it to the nearest reading zoom in reading mode
	static void applyScale(RenderView view, float factor) {
		// For example, 10000 * 1.25 gives 12500 before clamping to [minScaleZoom, maxScaleZoom].
		view.scaleZoom = Math.round(view.scaleZoom * factor);
		if (view.scaleZoom < view.minScaleZoom) {
			view.scaleZoom = view.minScaleZoom;
		} else if (view.scaleZoom > view.maxScaleZoom) {
			view.scaleZoom = view.maxScaleZoom;
		}

		if (view.documentState.readingMode) {
			int zoom = view.documentState.readingZoom;
			int minDiff = Integer.MAX_VALUE;
			// Snaps to the nearest reading zoom. On a tie the earlier entry wins, because the test
			// is strict. An empty readingZooms leaves readingZoom unchanged and causes no
			// relayout.
			for (int i = 0; i < view.documentState.readingZooms.length; i++) {
				int diff = Math.abs(view.documentState.readingZooms[i] - view.scaleZoom);
				if (diff < minDiff) {
					zoom = view.documentState.readingZooms[i];
					minDiff = diff;
				}
			}
			if (zoom != view.documentState.readingZoom) {
				view.calcView(true, zoom, null, 0);
				view.documentState.pageLayout.setNeedsLayout(true);
				view.documentState.pageLayout.relayout(null, view.documentState.scrollPosition,
						view.getPageMsg(), true, false);
			}
			return;
		}

		// The focus point is mapped to page coordinates and used as the anchor, so the content
		// under the fingers stays in place while zooming.
		if (view.scaleZoom != view.documentState.zoom) {
			Point point = view.mapViewToPage(view.documentState.currentPage, view.scaleFocus.x, view.scaleFocus.y);
			view.calcView(false, view.scaleZoom, new ScreenPoint(point.x, point.y), 3);
			view.invalidate();
		}
	}

	static boolean isScaleEnabled(RenderView view) {
		return true;
	}

	static boolean isAutoScrollEnabled(RenderView view) {
		return false;
	}

	private void speakText(String text) {
		tts.setOnUtteranceCompletedListener(this);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UID");
		// QUEUE_FLUSH drops anything still queued. The utterance id is what makes the engine
		// report completion to onUtteranceCompleted.
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);

		ttsState = TTS_SPEAKING;
	}

	/**
	 * Returns the foot of the perpendicular from (cx, cy) onto the infinite line through (x0, y0)
	 * and (x1, y1). The parameter is not clamped, so the result can fall outside the segment. For
	 * example, line (0,0)-(10,0) with point (3,5) gives 0.3 and so (3,0). If both ends coincide,
	 * the division is 0/0 and the result is NaN.
	 */
	private static PointF projectOntoLine(float x0, float y0, float x1, float y1, float cx, float cy) {
		float dist = ((cx - x0) * (x1 - x0) + (cy - y0) * (y1 - y0)) / ((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));
	
		return new PointF(x0 + dist * (x1 - x0), y0 + dist * (y1 - y0));
	}

	private Vector<PageRect> getVisibleLinks(TextBlock blist) {
		Vector<PageRect> visibleLinks = new Vector<PageRect>();

		if (documentState.pageLayout != null) {
			RectF screen = new RectF(0, 0, getClientWidth(), getClientHeight());
			Matrix ctm = getPageMatrix(documentState.currentPage);
			RectF rect = new RectF();
			Vector<PageRect> rects = blist.rects;
			int count = rects.size();

			for (int i = 0; i < count; i++) {
				PageRect pageRect = rects.elementAt(i);
				// clip to the screen and skip items that are too small to be seen
				ctm.mapRect(rect, pageRect.getBounds());
				if (rect.intersect(screen) && rect.width() > 2 && rect.height() > 2) {
					visibleLinks.addElement(pageRect);
				}
			}
		}
		return visibleLinks;
	}

	private void drawHighlightRegion(Canvas canvas, TextBlock blist, int color, boolean fill) {
		Region region = new Region();
		Rect lastRect = null;
		Enumeration<PageRect> rectEnum = blist.rects.elements();

		// union the rectangles of the selection into a region
		while (rectEnum.hasMoreElements()) {
			Rect selRect = getScreenRect(currentPage, rectEnum.nextElement());
			Rect unionRect = selRect;
			// rectangles that overlap horizontally with the previous one are
			// stretched vertically so that neighbouring lines join into one shape
			if (lastRect != null && selRect.right >= lastRect.left
					&& selRect.left <= lastRect.right) {
				int top = Math.min(selRect.top, lastRect.bottom);
				int bottom = Math.max(selRect.bottom, lastRect.top);

				unionRect = new Rect(selRect.left, top, selRect.right, bottom);
			}

			region.union(unionRect);
			lastRect = selRect;
		}

		Paint paint = new Paint();

		// The outline is drawn first with MULTIPLY at full alpha. The optional fill is then drawn
		// over it at alpha 128 in the normal mode.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		paint.setColor(color);
		paint.setAlpha(255);
		float strokeWidth = AppUtils.spToPx(context, 3);
		paint.setPathEffect(new CornerPathEffect(strokeWidth));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);

		Path path = region.getBoundaryPath();

		canvas.drawPath(path, paint);

		if (fill) {
			paint.setXfermode(null);
			paint.setAlpha(128);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawPath(path, paint);
		}
	}

	private void showZoomToast() {

		// The toast can be turned off through the system property com.seltatec.zoomtoastpolicy
		// set to "disabled".
		if (System.getProperty("com.seltatec.zoomtoastpolicy", "enabled")
				.equalsIgnoreCase("disabled")) {
			return;
		}

		if (pageToast == null) {
			pageToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
		}
		if (hintToast != null)
			hintToast.cancel();

		int zoom = documentState.readingMode ? documentState.readingZoom : getZoomLevel();
		// Integer division truncates, so 12550 shows as 125.
		zoom /= 100;

		String displayAlert = AppUtils.getFormattedResource(context, "tfp_menu_zoom_percent", "%1",
				String.format(Locale.US, "%d", zoom));

		pageToast.setText(displayAlert);
		positionToast(pageToast);
	}

	final Point mapViewToPage(int padding, float paddingLeft, float paddingTop) {

		float topRight[] = new float[] { paddingLeft, paddingTop };
		getPageMatrix(padding).mapPoints(topRight);
		// Rounds to the nearest pixel rather than truncating.
		return new Point((int) Math.round(topRight[0]), (int) Math
					.round(topRight[1]));
	}

	final Point getPagePointForEvent(int page, MotionEvent e) {
		return getPagePoint(page, e.getX(), e.getY());
	}

	final void scheduleMenuRefresh() {
		// Posted, so the check runs after the current event has been handled. Nothing happens
		// while a popup bar exists or a scroll animation runs.
		post(new Runnable() {
			@Override
			public final void run() {
				if (touchMode == 2 || annotController.keepsPopupBar()) {
					if (popupBar != null) {
						return;
					}
					if (touchHandler.running) {				// not while scrolling
						return;
					}
					finishAction();
				}
			}
		});
	}

	public boolean checkShowingPopupBar() {
		return (null != popupBar) && popupBar.isShowing() ? true : false;	
	}
	
	private int getFirstVisibleLink() {
		if (layoutCache.isNotEmpty()) {
			int count = layoutCache.size();

			for (int i = 0; i < count; i++) {
				if (isLinkVisible(i)) {
					return i;
				}
			}
		}
		return -1;
	}

	private int nextVisibleLink(int index) {
		if (layoutCache.isNotEmpty() && index != -1) {
			int count = layoutCache.size();

			while (++index < count) {
				if (isLinkVisible(index)) {
					return index;
				}
			}
		}
		return -1;
	}

	private boolean isLinkVisible(int index) {
		if (documentState.pageLayout != null && layoutCache.isNotEmpty() && index != -1) {
			RectF screen = new RectF(0, 0, getClientWidth(), getClientHeight());
			Matrix ctm = getPageMatrix(documentState.currentPage);
			RectF rect = new RectF();
			Enumeration<PageRect> iter = layoutCache.getPage(index).rects.elements();

			while (iter.hasMoreElements()) {
				PageRect pageRect = iter.nextElement();
				// clip to the screen and skip items that are too small to be seen
				ctm.mapRect(rect, pageRect.getBounds());
				if (rect.intersect(screen) && rect.width() > 2
						&& rect.height() > 2) {
					return true;
				}
			}
		}
		return false;
	}

	private void showStickyNoteDialog(String name) {

		NoteDialog dlg = new NoteDialog(getContext(), name, true, new NoteDialog.NoteCallback() {
			@Override
			public final void accept(String str) {
				createAnnotation(1, RenderView.this.resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_sticky_note")), str);
			}
		});
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public final void onDismiss(DialogInterface arg0) {
				scheduleMenuRefresh();
			}
		});
		dlg.show();
	}

	private void updateEndingCover(boolean visible) {

	RenderScreen RenderScreen = (RenderScreen)context;		

		if (RenderScreen == null)
			return;
		
		RenderScreen.showEndingCover(visible);
	}

	/**
	 * Each branch closes one layer: search, popup selection, find bar, speech, view history, then
	 * a non-default tool. With useEndingcover, the first layer closed ends the call with true and
	 * the ending cover hidden again. Without it, every layer is closed and then the document
	 * itself. An opened document returns the negation of closeDocWithSave.
	 */
	public boolean doFinish(boolean useEndingcover) {

		updateEndingCover(true);

		SearchManager sm = SearchManager.getInstance();
		if (sm != null && SearchManager.isSearchBarVisible((Activity)context)) {
			sm.closeSearch((Activity)context, false);
			if (useEndingcover) {
				updateEndingCover(false);
				return true;
			}
		}

		setDrawMode(0);

		if (popupBar != null) {
			cancelSelection(false);
			closeController(true);
			if (useEndingcover) {
				updateEndingCover(false);
				return true;
			}
		}
		if (findBar != null && findBar.isShown()) {
			findBar.close();
			if (useEndingcover) {
				updateEndingCover(false);
				return true;
			}
		}
		if (cancelTTS()) {
			if (useEndingcover) {
				updateEndingCover(false);
				return true;
			}
		}
		if (viewHistory != null && !viewHistory.empty()) {
			popViewHistory();
			if (useEndingcover) {
				updateEndingCover(false);
				return true;
			}
		}
		if (annotController != null && !annotController.isDefault()) {
			closeController(false);
			invalidate();
			if (useEndingcover) {
				updateEndingCover(false);
				return true;
			}
		}

		if (this.documentState != null && this.documentState.opened) {
			return !closeDocWithSave(true, null);
		}
		
		closeDoc(true);
		
        return true;
	}

	public void continueTTS() {
		// Only resumes from the paused state. Speaking restarts with the current page's text.
		if (ttsState == TTS_PAUSED && documentState.active) {
			speakText(getPageText(false));
		}
	}

	public boolean areAnnotationsVisible(int pageIndex) {
		return false;
	}

	private String getPageText(boolean backwards) {
		String text = null;

		if (documentState.readingMode) {
			boolean rtl = isReversedLayout();
			int W = getWidth();
			int H = getHeight();
			Point startPt, endPt;

			// Backwards reads the neighbouring screen-sized area: below the view when reversed, to
			// the right otherwise. Forwards reads the visible area.
			if (rtl) {
				if (backwards) {
					startPt = getPagePoint(documentState.currentPage, 0, H);
					endPt = getPagePoint(documentState.currentPage, W, 2*H);
				} else {
					startPt = getPagePoint(documentState.currentPage, 0, 0);
					endPt = getPagePoint(documentState.currentPage, W, H);
				}
			} else {
				if (backwards) {
					startPt = getPagePoint(documentState.currentPage, W, 0);
					endPt = getPagePoint(documentState.currentPage, 2*W, H);
				} else {
					startPt = getPagePoint(documentState.currentPage, 0, 0);
					endPt = getPagePoint(documentState.currentPage, W, H);
				}
			}
			TextSelection bl = documentState.document.selectText(startPt, endPt, true, documentState.readingMode, false, false, documentState.currentPage);
			if (bl != null) {
				TextBlock linkText = documentState.document.findLinkAt(bl, true,
						documentState.readingMode, documentState.currentPage);
				text = linkText.text;
			}
		} else {
			text = documentState.document.getPageText(documentState.currentPage);
		}
		// Callers always get a non-null string, which is empty when no text was found.
		if (text == null || text.length() <= 0) {
			text = "";
		}
		return text;
	}

	final void closeController(boolean modify) {
		if (annotController != null) {
			// A non-default tool is told to finish, with modify passed on, and is then replaced by
			// a fresh default RenderTool.
			if (!annotController.isDefault()) {
				annotController.invalidateState(modify);
				annotController = new RenderTool(this);
			}
		}
		hidePopupBar();
		hideAnnotMenu();
	}

	public void cancelSelection(boolean refresh) {
		// The selection state is cleared only when a mode is active. The popup bar stays when the
		// current tool keeps it; annotController must be non-null here.
		if (touchMode != 0) {
			touchMode = 0;
			annotSelection = null;
			dragBlocker = null;
			if (refresh) {
				postInvalidate();
			}
		}
		
		hideAnnotMenu();
		
		if (annotController.keepsPopupBar()) {
			return;
		}
		hidePopupBar();
	}

	public boolean checkHasText(int pageIndex) {
		if (this.documentState == null) {
			return false;
		}
		if (this.documentState.document == null) {
			return false;
		}

		String pageText = this.documentState.document.getPageText(this.documentState.currentPage);
		if (pageText == null) {
			return false;
		}
		return pageText.length() != 0;
	}

	public void calcLinks() {
		boolean validDocument = initialized && documentState.linksEnabled;
		// Runs at most one worker at a time, and only until links are calculated for the document.
		// Failures, including OutOfMemoryError, are swallowed. linksCalculated then stays false,
		// so a later call tries again. linkThread is cleared in every case.
		if (!(validDocument && !documentState.linksCalculated) || linkThread != null)
			return;
		 	// The old links are dropped before the worker starts, so no stale links are hit-tested
		 	// while it runs.
		 	layoutCache.setPages(null);
		linkThread = new Thread() {
			@Override
			public void run() {
				try {
					PdfDocument cds = documentState.document;
					boolean isDrawingMode = documentState.readingMode;
					int pageIndex = documentState.currentPage;

					PageBlocks pb = cds.blockCache.getPageBlocks(pageIndex);
					Vector links = pb != null ? pb.getLinks(pageIndex, isDrawingMode) : null;
					
					layoutCache.setPages(links);

					if (layoutCache.isNotEmpty() && selectedIndex != -1) {
						documentState.eventHandler.sendEvent(18,
								documentState.currentPage);
					}
					documentState.linksCalculated = true;
				} catch (Exception e) {
				} catch (OutOfMemoryError error) {
				} finally {
					linkThread = null;
				}
			}
		};
		linkThread.start();
	}

	private int nextZoomStep(int originX, boolean zoomIn) {
		int[] list;
		int curZoom;
		if (documentState.readingMode) {
			curZoom = documentState.readingZoom;
			list = documentState.readingZooms;
		} else {
			curZoom = documentState.zoom;
			list = getSortedZoomPercents();
		}
		
		int nextZoom = -1;
		if (zoomIn) {
			// Steps by 3000, clamped to the last entry of the list. For example, 5000 with a
			// maximum of 6000 gives 6000, and 6000 gives -1. The list must be non-empty and
			// ascending, because its first and last entries are taken as the bounds.
			nextZoom = Math.min(curZoom + 3000, list[list.length - 1]);
			if (nextZoom <= curZoom) {
				return  -1;
			}
		} else {
			nextZoom = Math.max(curZoom - 3000, list[0]);
			if (nextZoom >= curZoom) {
				return -1;
			}
		}
 
		return nextZoom;
	}

	private boolean isContinuousPageMode() {
		return documentState != null && !documentState.readingMode && documentState.pageLayout != null
				&& documentState.pageLayout.isContinuous();
	}

	private boolean isContinuousReadingMode() {
		return documentState != null && documentState.readingMode && documentState.pageLayout != null
				&& documentState.pageLayout.isContinuous();
	}

	private int[] getSortedZoomPercents() {
		Vector<Integer> zooms = new Vector<Integer>();
		int minZoom = documentState.pageLayout.getFitWidthZoom();
		int fitZoom = documentState.pageLayout.getFitHeightZoom();
		zooms.addElement(minZoom);
		// Fit height is kept only when it is more than 200 above fit width. Entry 0 of
		// zoomPercents is never used. Later entries must exceed fit height + 200. For example, fit
		// width 10000 and fit height 10100 gives just [10000, entries > 10300].
		if (fitZoom > minZoom + 200) {
			zooms.addElement(fitZoom);
		}
		fitZoom += 200;
		for (int i = 1; i < documentState.zoomPercents.length; i++) {
			if (documentState.zoomPercents[i] > fitZoom) {
				zooms.addElement(documentState.zoomPercents[i]);
			}
		}
		int[] result = new int[zooms.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = zooms.elementAt(i);
		}
		return result;
	}

	private boolean isFitZoom() {
		if (!documentState.readingMode && documentState.zoom != 0 && documentState.zoom != 2
				&& documentState.zoom != 3) {
			if (documentState.zoom == 1) {
				return true;
			}
			if (isContinuousPageMode()) {
				return documentState.zoom == documentState.pageLayout.getPageFitZoom(documentState.currentPage);
			}
			if (documentState.zoom == documentState.pageLayout.getFitHeightZoom()) {
				return true;
			}
		}
		return false;
	}

	private boolean isSinglePageLayout() {
		return documentState != null && documentState.pageLayout != null && documentState.pageLayout.isSinglePage();
	}

	private boolean isReversedLayout() {
		return documentState != null && documentState.pageLayout != null && documentState.pageLayout.isReversed();
	}

	private void popViewHistory() {
		if (!historyEnabled) {
			return;
		}
		// The stack must not be empty, because pop throws otherwise; doFinish checks this first.
		ViewState state = viewHistory.pop();
		if (state != null && documentState != null) {
			// readingMode is restored first because it decides whether zoomLevel goes to
			// readingZoom or zoom. gotoPage then runs with that zoom in place.
			documentState.readingMode = state.readMode;
			if (documentState.readingMode) {
				documentState.readingZoom = state.zoomLevel;
				documentState.viewController.execute(6, new ScreenPoint(state.position), 0);
			} else {
				documentState.zoom = state.zoomLevel;
			}
			gotoPage(state.page, state.position, false, true);
			selectedIndex = state.rotation;
			invalidate();
		}
	}

	public boolean backPressed() {
		return doFinish(true);
	}

	@Override
	protected int computeHorizontalScrollExtent() {
		return getClientWidth();
	}

	@Override
	protected int computeHorizontalScrollOffset() {
		return documentState != null ? documentState.scrollPosition.x : 0;
	}

	@Override
	protected int computeHorizontalScrollRange() {

		// The range is 0 until a document is opened and has a layout.
		if (documentState != null && documentState.opened) {
			if (documentState.pageLayout != null)
			return documentState.pageLayout.getContentSize().x;
		}

		return 0;
	}

	@Override
	protected int computeVerticalScrollExtent() {
		return getClientHeight();
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return documentState != null ? documentState.scrollPosition.y : 0;
	}

	@Override
	protected int computeVerticalScrollRange() {
		if (documentState != null && documentState.opened) {
			if (documentState.pageLayout != null)
			return documentState.pageLayout.getContentSize().y;
		}
		return 0;
	}

	public void cancelToast() {
		if (null != hintToast) {
			hintToast.cancel();
		}
		if (null != pageToast) {
			pageToast.cancel();
		}
		if (null != drawingToast) {
			drawingToast.cancel();
		}
		if (drawingToast != null)
			drawingToast.cancel();
	}

	private String getSelectedText() {
		if (dragBlocker != null) {
			TextBlock bl = documentState.document.findLinkAt(dragBlocker, true, documentState.readingMode, documentState.currentPage);

			if (bl != null) {
				return bl.text;
			}
		}
		return null;
	}

	public boolean cancelTTS() {
		// Returns false when nothing was speaking, so doFinish moves on to the next layer. The
		// orientation is restored only if speech changed it.
		if (ttsState == TTS_STOPPED) {
			return false;
		}
		ttsState = TTS_STOPPED;
		if (ttsToast != null) {
			ttsToast.cancel();
		}
		if (tts != null) {
			tts.stop();
		}
		if (orientationChanged) {
			((Activity) context).setRequestedOrientation(originalOrientation);
			orientationChanged = false;
		}
		RenderView.this.setKeepScreenOn(false);
		return true;
	}

	/**
	 * Returns true for the first two consecutive steps in one direction, so early steps move
	 * slowly. A change of sign restarts a counter at 0. For example, three calls with metaState >
	 * 0 and repeatCount 0 give 1 and 2 (true), then 3 (false), which also resets both counters.
	 * Any other keyCode resets them too.
	 */
	private boolean accumulateScroll(int keyCode, int metaState, int repeatCount){
		if(keyCode == 7){
			if (metaState > 0){
				savedPageIndex = savedPageIndex < 0 ? 0 : savedPageIndex;
				savedPageIndex++;
			} else if(metaState < 0){
				savedPageIndex = savedPageIndex > 0 ? 0 : savedPageIndex;				
				savedPageIndex--;
			}
			
			if(repeatCount > 0){
				pageCountHint = pageCountHint < 0 ? 0 : pageCountHint;
				pageCountHint++;
			}else if(repeatCount < 0){
				pageCountHint = pageCountHint > 0 ? 0 : pageCountHint;
				pageCountHint--;
			}
			
			
			if(((metaState != 0) && Math.abs(savedPageIndex) < 3) ||//slow down the acceleration level 
					((repeatCount != 0) && Math.abs(pageCountHint) < 3))//slow down the acceleration level
				return true;//step
		}

		savedPageIndex = 0;
		pageCountHint = 0;
		
		return false;
	}

	private int getSelectionHandleRadius() {
		// For example, 480 dpi gives a 20 px radius.
		return getScreenDPI() / 24;
	}

	private int getZoomLevel() {
		// Values 0 to 3 are mode codes resolved by the page layout. Any other value is used as the
		// zoom itself.
		if (documentState.zoom == 0) {
			return documentState.pageLayout.getFitWidthZoom();
		} else if (documentState.zoom == 1) {
			return documentState.pageLayout.getFitHeightZoom();
		} else if (documentState.zoom == 2) {
			return documentState.pageLayout.getFitPageZoom();
		} else if (documentState.zoom == 3) {
			return documentState.pageLayout.getActualSizeZoom();
		}
		return documentState.zoom;
	}
	
	final void openDocument2(Annotation2 annot) {
		if (!isReadingView()) {
			closeController(false);
			this.annotController = new TouchMode(this, annot, false);
			// The state is set before finishAction so that the new tool is handled in that state.
			this.annotController.state = 3;
			finishAction();
		}
	}

	private void advanceTouchMode() {
		// Mode 6 moves to 7 and fixes the second anchor at the cursor. A second call in mode 7
		// ends the gesture.
		if (touchMode == 6) {
			touchMode = 7;
			anchorPoint2.x = cursorPoint.x;
			anchorPoint2.y = cursorPoint.y;
			invalidate();
		} else if (touchMode == 7) {
			handleTouchUp();
		}
	}

	private void handleTouchUp() {
		if (annotSelection != null) {
			touchMode = 1;
			invalidate();
			finishAction();
		} else 
			if (dragBlocker != null) {
			// In mode 7, a text selection is always copied and cleared, even when the selection
			// menu is enabled.
			if (documentState.selectionMenuEnabled && touchMode != 7) {
				touchMode = 2;
				invalidate();
				finishAction();
			} else {
				copyToClipboard();
				cancelSelection(true);
			}
		} else {
			if (annotController.isDefault())
				return;
			finishAction();
		}
	}
}
