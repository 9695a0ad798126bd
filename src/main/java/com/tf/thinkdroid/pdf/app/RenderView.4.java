package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.speech.tts.TextToSpeech;
import android.util.Pair;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;
import com.tf.thinkdroid.pdf.blocker.BlockList;
import com.tf.thinkdroid.pdf.blocker.PageBlockList;
import com.tf.thinkdroid.pdf.blocker.SelectionQuery;
import com.tf.thinkdroid.pdf.pdf.PdfPageRenderer2;
import com.tf.thinkdroid.pdf.render.DocumentRenderer;
import com.tf.thinkdroid.pdf.render.PageRect;
import com.tf.thinkdroid.pdf.render.ScreenPoint;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Surface that draws the document pages and scrolls them. It also receives text-to-speech init and
 * utterance-completed callbacks and surface lifecycle callbacks. All scroll state lives in
 * documentState.scrollPosition.
 */
public class RenderView extends SurfaceView implements TextToSpeech.OnInitListener,
		TextToSpeech.OnUtteranceCompletedListener, SurfaceHolder.Callback {

	private boolean hasScrolled;

	DocumentState documentState;

	private boolean zooming;

	private SelectionQuery findRange;

	private ScrollAnimator touchHandler = new ScrollAnimator(this);

	private boolean fitToWidth;

	private int currentPage;

	Context context;

	public RenderTool annotController;

	/**
	 * Snapshot of page, read mode, zoom, position and rotation. The constructor keeps the given
	 * position reference instead of the default point.
	 */
	final class ViewState {
		public int page;
		public boolean readMode;
		public int zoomLevel;
		public ScreenPoint position = new ScreenPoint();
		public int rotation;

		ViewState(int page, boolean readMode, int zoomLevel, ScreenPoint position, int rotation) {
			this.page = page;
			this.readMode = readMode;
			this.zoomLevel = zoomLevel;
			this.position = position;
			this.rotation = rotation;
		}
	}

	/**
	 * Applies documentState.pendingNavigation once. Kind 0 means nothing is pending and returns at
	 * once, with no clearing and no clamping. Every other kind clears the request and clamps the
	 * scroll at the end.
	 */
	public void scrollToLocation() {
		int targetType = documentState.pendingNavigation.kind;
		int option = documentState.pendingNavigation.option;

		if (targetType == 0)
			return;

		// get the page rect of the page that we're navigating to
		PageRect pageRect = documentState.docRenderer.getPageRect(documentState.page, false);

		if (targetType == 1 || targetType == 7 || targetType == 4) {
			// rectangle target: bring the rectangle into view
			PageRect hilightRect = (PageRect) documentState.pendingNavigation.target;
			if (documentState.layoutActive) {
				BlockList blockList;
				Vector<PageRect> linkRects = new Vector<PageRect>();
				linkRects.add(hilightRect);

				if (targetType == 4) {
					PdfPageRenderer2 pdfPageRenderer2 = documentState.pdfRenderer;
					boolean layoutActive = documentState.layoutActive;
					int page = documentState.page;
					PageBlockList pageBlocks = pdfPageRenderer2.pageTable.getBlockList(page);
					if (pageBlocks != null) {
						blockList = pageBlocks.findBlocks(linkRects, false, layoutActive);
					} else {
						blockList = null;
					}
				} else if (targetType == 1) {
					PdfPageRenderer2 pdfPageRenderer2 = documentState.pdfRenderer;
					boolean layoutActive = documentState.layoutActive;
					int page = documentState.page;
					PageBlockList pageBlocks = pdfPageRenderer2.pageTable.getBlockList(page);
					if (pageBlocks != null) {
						blockList = pageBlocks.findLink(linkRects, layoutActive);
					} else {
						blockList = null;
					}
				} else {
					blockList = null;
				}

				// With no matching block, or with kind 7 in layout mode, the scroll position is
				// left unchanged.
				if (blockList != null && blockList.rects != null) {
					final Rect pr = getScreenRect(documentState.page, ((PageRect) blockList.rects
							.firstElement()));
					// Only one axis is moved; the other keeps its current scroll value.
					if (isReversedLayout()) {
						documentState.scrollPosition.y = pageRect.top + pr.top;
					} else {
						documentState.scrollPosition.x = pageRect.left + pr.left;
					}
				}
			} else {
				// A 10sp pad keeps the target's top-left corner off the view edge.
				int pad = AppUtils.spToPx(context, 10);
				final Point p = mapViewToPage(documentState.page, hilightRect.left,
						hilightRect.top);
				scrollDelta(p.x - pad, p.y - pad, 0);
			}
		} else if (targetType == 3) {
			// text range target
			SelectionQuery otf = (SelectionQuery) documentState.pendingNavigation.target;

			PageRect firstRec;
			PageBlockList blockList;

			PdfPageRenderer2 pdfPageRenderer2 = documentState.pdfRenderer;
			int page = documentState.page;
			boolean layoutActive = documentState.layoutActive;

			// the page may have no text blocks
			blockList = pdfPageRenderer2.pageTable.getBlockList(page);
			ScreenPoint firstPoint;
			if (blockList != null) {
				firstRec = (PageRect) PageBlockList.collectRects(blockList.getBlocks(), otf.start, otf.end, layoutActive).elementAt(0);
				firstPoint = new ScreenPoint(firstRec.left, firstRec.top);
			} else {
				firstPoint = new ScreenPoint();
			}

			if (documentState.layoutActive) {
				if (isReversedLayout()) {
					documentState.scrollPosition.y = pageRect.top + firstPoint.y;
				} else {
					documentState.scrollPosition.x = pageRect.left + firstPoint.x;
				}
			} else {
				final Point pagePoint = mapViewToPage(documentState.page, firstPoint.x, firstPoint.y);
				scrollDelta(pagePoint.x, pagePoint.y, 0);
			}
		} else if (targetType == 5) {
			// align to the far edge of the page
			if (isReversedLayout()) {
				// Aligns the page's far edge with the view's far edge. Example: top 1000, height
				// 800, view 600 gives y = 1200.
				documentState.scrollPosition.y = pageRect.top + pageRect.height - getHeight();
			} else {
				documentState.scrollPosition.x = pageRect.left + pageRect.width - getWidth();
			}
		} else if (targetType == 8) {
			// align to the near edge of the page
			if (isReversedLayout()) {
				documentState.scrollPosition.y = pageRect.top;
			} else {
				documentState.scrollPosition.x = pageRect.left;
			}
		} else if (targetType == 6) {
			final ScreenPoint boxPoint = (ScreenPoint) documentState.pendingNavigation.target;
			documentState.scrollPosition.x = pageRect.left + boxPoint.x;
			documentState.scrollPosition.y = pageRect.top + boxPoint.y;
		} else if (targetType == 9) {
			// point in page coordinates
			ScreenPoint pagePoint = (ScreenPoint) documentState.pendingNavigation.target;

			ScreenPoint p = documentState.pdfRenderer.pageToDeviceScaled(pagePoint.x, pagePoint.y,
					documentState.page);

			// Stays (0,0) when the hit test finds no text, so the scroll lands on the page start.
			ScreenPoint tp = new ScreenPoint(0, 0);

			if (documentState.layoutActive) {

				PageBlockList blockList;
				PdfPageRenderer2 pdfPageRenderer2 = documentState.pdfRenderer;
				int page = documentState.page;

				// the page may have no text blocks
				blockList = pdfPageRenderer2.pageTable.getBlockList(page);
				if (blockList != null) {
					int blockX = p.x;
					int blockY = p.y;
					Vector blocks = blockList.getBlocks();
					SelectionQuery otf = blockList.hitTest(blockX, blockY);
					if (otf != null) {
						int startRec = otf.start;
						int endRec = otf.end;

						PageRect firstRec;
						firstRec = (PageRect) PageBlockList.collectRects(blocks, startRec, endRec, true).elementAt(0);
						tp = new ScreenPoint(firstRec.left, firstRec.top);
					}
				} else {
					tp = new ScreenPoint();
				}
			}

			if (documentState.layoutActive) {
				if (isReversedLayout()) {
					documentState.scrollPosition.y = pageRect.top + tp.y;
					if (option == 1) {
						// center the target in the view
						documentState.scrollPosition.x += -getWidth() / 2;
						documentState.scrollPosition.y += -getHeight() / 2;
					}
				} else {
					documentState.scrollPosition.x = pageRect.left + tp.x;
				}

			} else {

				final Point pagePointx = mapViewToPage(documentState.page, p.x, p.y);

				if (option == 1) {
					pagePointx.x += -getWidth() / 2;
					pagePointx.y += -getHeight() / 2;
				}

				scrollDelta(pagePointx.x, pagePointx.y, 0);
			}
		} else if (targetType == 2) {
			// search target: "<instance>:<text>"
			String searchString = (String) documentState.pendingNavigation.target;
			// The target must be "<n>:<text>". Without ':' the substring call throws, and a
			// non-numeric prefix makes parseInt throw. Instances count from 0, so "2:abc" selects
			// the third match.
			int searchStartOffset = searchString.indexOf(':');
			int searchInstance = Integer.parseInt(searchString.substring(0, searchStartOffset));
			String regexpString = searchString.substring(searchStartOffset + 1);
			int currInstance = 0;

			String pageText = documentState.pdfRenderer.getPageText(documentState.page);

			currentPage = documentState.page;
			documentState.pdfRenderer.pageTable.activePage = currentPage;

			if (pageText != null) {
				// literal, case-insensitive match
				Pattern pattern = Pattern.compile(regexpString, Pattern.CASE_INSENSITIVE
						| Pattern.LITERAL);
				Matcher matcher = pattern.matcher(pageText);

				// If the page has fewer matches than requested, nothing is selected, but the
				// request is still cleared below.
				while (matcher.find()) {
					if (currInstance == searchInstance) {
						int matchStart = matcher.start();
						int matchEnd = matcher.end();

						// Matcher.end() is exclusive and the range end is inclusive. A match at 10
						// of length 3 gives 10..12.
						findRange = new SelectionQuery(matchStart, matchEnd - 1);
						BlockList searchLink = documentState.pdfRenderer.findLinkAtExtended(
								findRange, false, documentState.layoutActive, documentState.page,
								true);

						ensureVisible(searchLink, true);
						break;
					}
					currInstance += 1;
				}
			}
		}
		// Clearing stops the same navigation from running on the next pass. Clamping pulls any
		// target computed above back inside the scroll bounds.
		fitToWidth = true;
		documentState.pendingNavigation.clear();
		clampScrollPosition(null, false);
	}

	/**
	 * Computes dx/dy as amounts to subtract from the scroll position, then applies them instantly
	 * or over a 500 ms animation. Returns true only when a move was needed.
	 */
	final boolean scrollPageIntoView(int pageToView, boolean smoothScroll) {
		boolean pageScrolled = false;
		int dx = 0;
		int dy = 0;
		final PageRect pageRect = documentState.docRenderer.getPageRect(pageToView, false);

		if (hasSelectableText()) {
			// A 5px margin is kept between the page edge and the viewport edge.
			Point bufferZone = new Point(5, 5);
			int viewPortWidth = getClientWidth();
			int viewPortHeight = getClientHeight();

			if (hasPrevPage()) {
				dx = documentState.scrollPosition.x - pageRect.left + bufferZone.x;
				dy = 0;

				// Positive when the viewport reaches past the page's right edge by more than the
				// buffer. Subtracting it lines the right edge plus the buffer up with the
				// viewport's right edge.
				int dxx = documentState.scrollPosition.x + viewPortWidth - pageRect.left
						- pageRect.width - bufferZone.x;

				if (pageRect.width <= viewPortWidth) {
					// page fits in the viewport: center it
					dx = documentState.scrollPosition.x - (pageRect.left - (viewPortWidth - pageRect.width) / 2);
					dy = 0;
				} else if (pageToView < documentState.page) {
					dx = dxx;
					dy = 0;
				} else if (pageToView > documentState.page) {
					dx = dx;
					dy = 0;
				} else if (dxx <= 0) {
					dx = (dx >= 0) ? 0 : dx;
					dy = 0;
				} else {
					dx = dxx;
					dy = 0;
				}
			} else {
				dx = 0;
				dy = documentState.scrollPosition.y - pageRect.top + bufferZone.y;

				final int dyy = documentState.scrollPosition.y + viewPortHeight - pageRect.top
						- pageRect.height - bufferZone.y;

				if (pageRect.height <= viewPortHeight) {
					// page fits in the viewport: center it
					dx = 0;
					dy = documentState.scrollPosition.y - (pageRect.top - (viewPortHeight - pageRect.height) / 2);
				} else if (pageToView < documentState.page) {
					dx = 0;
					dy = dyy;
				} else if (pageToView > documentState.page) {
					dx = 0;
					dy = dy;
				} else if (dyy <= 0) {
					dx = 0;
					dy = (dy >= 0) ? 0 : dy;
				} else {
					dx = 0;
					dy = dyy;
				}
			}
		} else {
			dx = 0;
			dy = 0;
			if (pageToView != documentState.page) {
				// Moves the page's top-left corner, less the renderer gap, to the view origin, and
				// only when the page changes.
				dx = documentState.scrollPosition.x - pageRect.left
						+ documentState.docRenderer.horizontalGap;
				dy = documentState.scrollPosition.y - pageRect.top
						+ documentState.docRenderer.verticalGap;
			}
		}

		if ((dx != 0) || (dy != 0)) {
			if (smoothScroll == true) {
				touchHandler.startScroll(dx, dy, 500);
				// clampScrollPosition checks this flag to skip recomputing the whole-document
				// bounds.
				hasScrolled = true;
			} else {
				documentState.scrollPosition.x -= dx;
				documentState.scrollPosition.y -= dy;
				invalidate();
			}
			pageScrolled = true;
		}

		return pageScrolled;
	}

	private void positionToast(Toast t) {
		int ab_h = ((RenderScreen) context).getActionBarHeight();
		Rect rect = new Rect(); // work space
		getRootView().getWindowVisibleDisplayFrame(rect);

		int width = rect.right - rect.left;
		int height = rect.bottom - rect.top;

		Pair<Integer, Integer> ss = AppUtils.getScreenSize(getContext());
		int sw = (Integer) ss.first;
		int sh = (Integer) ss.second;

		int rvx = 0, rvy = 0, sysBarWidth = 0;

		// the visible frame is smaller than the screen: offset by the system UI
		if (sw > width || sh > height + 100) {
			rvx = getLeft() > rect.left ? getLeft() - rect.left : rect.left - getLeft();
			rvy = getTop() > rect.top ? getTop() - rect.top : rect.top - getTop();
			sysBarWidth = sw - rect.right;
		}

		// Layout toast
		int TOAST_OFFSET_WIDTH = AppUtils.spToPx(context, 13);
		int TOAST_OFFSET_HEIGHT = AppUtils.spToPx(context, 11);
		int PAGE_INDICATOR_HEIGHT = ab_h + TOAST_OFFSET_HEIGHT + rvy;
		int PAGE_INDICATOR_WIDTH = TOAST_OFFSET_WIDTH;

		// Gravity offsets are measured from the gravity edge: the left edge in RTL, the right edge
		// otherwise. A visible search panel's width is added so the toast clears it.
		int g;
		if (AppUtils.isRtl()) {
			g = Gravity.TOP | Gravity.LEFT;

			PAGE_INDICATOR_WIDTH += rvx;
			View view = (View) ((android.app.Activity) context).findViewById(ResourceLookup
					.getResourceId("id", "tfp_search_tablet_port"));
			
			if (view != null && view.getVisibility() == VISIBLE) {
				PAGE_INDICATOR_WIDTH += view.getWidth();
			} else {
				view = (View) ((android.app.Activity) context).findViewById(ResourceLookup
						.getResourceId("id", "tfp_search_tablet_land"));
				if (view != null && view.getVisibility() == VISIBLE) {
					PAGE_INDICATOR_WIDTH += view.getWidth();
				}
			}
		} else {
			g = Gravity.TOP | Gravity.RIGHT;

			PAGE_INDICATOR_WIDTH += sysBarWidth;
			View view = (View) ((android.app.Activity) context).findViewById(ResourceLookup.getResourceId("id", "tfp_search_tablet_port"));
			
			if (view != null && view.getVisibility() == VISIBLE) {
				PAGE_INDICATOR_WIDTH += view.getWidth();
			} else {
				view = (View) ((android.app.Activity) context).findViewById(ResourceLookup.getResourceId("id", "tfp_search_tablet_land"));
				if (view != null && view.getVisibility() == VISIBLE) {
					PAGE_INDICATOR_WIDTH += view.getWidth();
				}
			}
		}
		t.setGravity(g, PAGE_INDICATOR_WIDTH, PAGE_INDICATOR_HEIGHT);
		t.show();
	}
	
	public void updateLayout() {
		// Each mode string maps to a set of layout flags. The layout is rebuilt only when those
		// flags differ from the renderer's current ones.
		int currLayoutMode = 0;
		
		if (ColorPreferences.getMode(context).equalsIgnoreCase( "cont" ) ) {
			currLayoutMode = 131073;
		} else if (ColorPreferences.getMode(context).equalsIgnoreCase("horz")) {
			currLayoutMode = 65538;
		} else {
			currLayoutMode = 131074;
		}
		

		if ((documentState != null) && (documentState.docRenderer != null)
				&& (currLayoutMode != documentState.docRenderer.layoutFlags)) {

			ScreenPoint findRect = null;
			int page = documentState.docRenderer.findPageIndex(findRect);

			// New documentState layout
			documentState.layoutMode = currLayoutMode;

			final DocumentRenderer docRenderer = documentState.docRenderer;

			if (docRenderer.layoutFlags != currLayoutMode) {
				docRenderer.clearCache(true);
				docRenderer.layoutFlags = currLayoutMode;
				docRenderer.recalculate();
				docRenderer.updateBounds();
				docRenderer.computeLayout();
			}
			
			fitToWidth = true;
			// The page index is read before the rebuild so that the same page is shown afterwards.
			gotoPage(page, null, true, true);
		}
	}

	/**
	 * Status 0 marks the start, a positive value marks progress, and 100 or -1 marks the end.
	 */
	public void updateProgress(int status) {
		
		if (documentState != null && context != null) {
			final Activity home = ((android.app.Activity) context);
			// update progress visuals
			if (documentState.useCustomProgress) {
				// horizontal
				if (documentState.showHorizontalProgress) {
					ProgressBar horizontalProgress = (ProgressBar) home.findViewById(ResourceLookup.getResourceId("id", "tfp_progress_horizontal"));
					if (status == -1 || status == 100) {
						horizontalProgress.setVisibility(View.GONE);
					} else if (status > 0) {
						horizontalProgress.setVisibility(View.VISIBLE);
						horizontalProgress.setProgress(status * 100);
					}
				}
				// circular
				if (documentState.showCircularProgress) {
					ProgressBar circularProgress = (ProgressBar) home.findViewById(ResourceLookup.getResourceId("id", "tfp_progress_circular"));
					if (status == 0) {
						circularProgress.setVisibility(View.VISIBLE);
					} else if (status == -1 || status == 100) {
						circularProgress.setVisibility(View.GONE);
					}
				}
				// custom progress leaves the screen-on flag untouched
				return;
			} else {
				if (documentState.showHorizontalProgress) {
					// horizontal
					if (status == -1) {
						home.setProgressBarVisibility(false);
					} else if (status > 0) {
						// Activity.setProgress takes 0 to 10000, so a percentage is multiplied by
						// 100.
						home.setProgress(status * 100);
					}
				}
				if ( documentState.showCircularProgress) {
					// circular
					if (status == 0) {
						home.setProgressBarIndeterminateVisibility(true);
					} else if (status == -1 || status == 100) {
						home.setProgressBarIndeterminateVisibility(false);
					}
				}
			}		
			// Control app wake
			if (status == 0) {
				setKeepScreenOn(true); // disable sleep
			} else if (status == -1 || status == 100) {
				setKeepScreenOn(false);
			}
		}		
	}
	
	@Override
	public void bringToFront() {
		ViewGroup root = (ViewGroup) getParent();
		requestFocus();
		root.bringChildToFront(this);
		root.bringChildToFront(((android.app.Activity) context).findViewById(ResourceLookup
				.getResourceId("id", "tfp_gallery_port")));
		root.bringChildToFront(((android.app.Activity) context).findViewById(ResourceLookup
				.getResourceId("id", "tfp_gallery_land")));

		View centerView = findViewById(ResourceLookup.getResourceId("id",
				"tfp_land_thumb_background_shadow"));
		if (centerView != null) {
			root.bringChildToFront(centerView);
		}

		View centerView2 = findViewById(ResourceLookup.getResourceId("id",
				"tfp_port_thumb_background_shadow"));
		if (centerView2 != null) {
			root.bringChildToFront(centerView2);
		}

		root.bringChildToFront(((android.app.Activity) context).findViewById(ResourceLookup
				.getResourceId("id", "tfp_btn_left")));
		root.bringChildToFront(((android.app.Activity) context).findViewById(ResourceLookup
				.getResourceId("id", "tfp_btn_right")));
		root.bringChildToFront(((android.app.Activity) context).findViewById(ResourceLookup
				.getResourceId("id", "tfp_btn_up")));
		root.bringChildToFront(((android.app.Activity) context).findViewById(ResourceLookup
				.getResourceId("id", "tfp_btn_down")));

		root.bringChildToFront(((android.app.Activity) context).findViewById(ResourceLookup
				.getResourceId("id", "tfp_annot_tools")));

		View v = (View) ((android.app.Activity) context).findViewById(ResourceLookup.getResourceId(
				"id", "tfp_search_tablet_port"));

		if (v != null) {
			root.bringChildToFront(v);
		}

		v = (View) ((android.app.Activity) context).findViewById(ResourceLookup.getResourceId("id",
				"tfp_search_tablet_land"));

		if (v != null) {
			root.bringChildToFront(v);
		}
	}

	/**
	 * The default bounds are 0 through content size minus client size, floored at 0. The modes
	 * below replace them. When min equals max, that axis is pinned to one value.
	 */
	private void clampScrollPosition(ScreenPoint scrollDelta, boolean initTopLeftPos) {
		int minX = 0;
		int maxX = 0;
		int minY = 0;
		int maxY = 0;

		final ScreenPoint clientSize = documentState.docRenderer.getContentSize();
		final int clientWidth = getClientWidth();
		final int clientHeight = getClientHeight();

		// Get rect bounds of mode and zoom
		maxX = Math.max(0, clientSize.x - clientWidth);
		maxY = Math.max(0, clientSize.y - clientHeight);

		if (hasSelectableTextPercent()) {

			ScreenPoint origin = documentState.docRenderer.getOrigin();

			if (initTopLeftPos) {

				ScreenPoint extents = documentState.docRenderer.getEndScroll();
				minX = origin.x;
				minY = origin.y;
				maxX = extents.x;
				maxY = extents.y;
			} else if (isReversedLayout()) {
				// snap to the last page start at or before the scroll position
				minY = maxY = origin.y;
				for (ScreenPoint v = documentState.docRenderer.nextPagePosition(origin); v != null; v = documentState.docRenderer
						.nextPagePosition(v)) {
					if (v.y <= documentState.scrollPosition.y) {
						minY = maxY = v.y;
					}
				}
			} else {
				minX = maxX = origin.x;
				for (ScreenPoint v = documentState.docRenderer.nextPagePosition(origin); v != null; v = documentState.docRenderer
						.nextPagePosition(v)) {
					if (v.x <= documentState.scrollPosition.x) {
						minX = maxX = v.x;
					}
				}
			}

		} else if (hasSelectableText()) {
			Point buff = new Point(5, 5);
			if (initTopLeftPos == false) {

				final PageRect page = documentState.docRenderer.getPageRect(documentState.page,
						false);

				if (hasPrevPage()) {
					// A page narrower than the view is pinned centred. Otherwise it is held so
					// that no more than the 5px buffer shows beyond either edge.
					if (page.width <= clientWidth) {
						// Little content
						minX = maxX = page.left - ((clientWidth - page.width) / 2);
					} else if ((page.left - buff.x) > documentState.scrollPosition.x) {
						minX = maxX = page.left - buff.x;
					} else if ((page.left + page.width + buff.x) < (documentState.scrollPosition.x + clientWidth)) {
						minX = maxX = page.left + page.width + buff.x - clientWidth;
					} else {
						minX = 0;
					}
					// The margin is the centring gap or the buffer, whichever is larger. Example:
					// client 600, page 400 gives a margin of 100, so minY = maxY = top - 100,
					// which centres the page.
					minY = page.top - Math.max((clientHeight - page.height) / 2, buff.y);
					maxY = page.top + page.height + (Math.max((clientHeight - page.height) / 2, buff.y))
							- clientHeight;
				} else {
					minX = page.left - Math.max((clientWidth - page.width) / 2, buff.x);
					maxX = page.left + page.width + (Math.max((clientWidth - page.width) / 2, buff.x))
							- clientWidth;
					if (page.height <= clientHeight) {
						// Little content
						minY = maxY = page.top - ((clientHeight - page.height) / 2);
					} else if ((page.top - buff.y) > documentState.scrollPosition.y) {
						minY = maxY = page.top - buff.y; // Document Top
					} else if ((page.top + page.height + buff.y) < (documentState.scrollPosition.y + clientHeight)) {
						minY = maxY = page.top + page.height + buff.y - clientHeight;
					} else {
						minY = 0;
					}
				}
			} else if (hasScrolled == false) {

				ScreenPoint startPos = documentState.scrollPosition;
				int startPage = documentState.docRenderer.findPageIndex(startPos);

				PageRect pageRect = documentState.docRenderer.getPageRect(startPage, false);
				PageRect firstRect = documentState.docRenderer.getPageRect(1, false);
				PageRect lastRect = documentState.docRenderer.getPageRect(getNumPages(), false);

				if (hasPrevPage()) {
					minX = firstRect.left - Math.max((clientWidth - firstRect.width) / 2, buff.x);
					maxX = Math.max(0, lastRect.left + lastRect.width
							+ Math.max((clientWidth - lastRect.width) / 2, buff.x) - clientWidth);
					minY = pageRect.top - Math.max((clientHeight - pageRect.height) / 2, buff.y);
					maxY = Math.max(0, pageRect.top + pageRect.height
							+ Math.max((clientHeight - pageRect.height) / 2, buff.y) - clientHeight);
				} else {
					minX = pageRect.left - Math.max((clientWidth - pageRect.width) / 2, buff.x);
					maxX = Math.max(0, pageRect.left + pageRect.width
							+ Math.max((clientWidth - pageRect.width) / 2, buff.x) - clientWidth);
					minY = firstRect.top - Math.max((clientHeight - firstRect.height) / 2, buff.y);
					maxY = Math.max(0, lastRect.top + lastRect.height
							+ Math.max((clientHeight - lastRect.height) / 2, buff.y) - clientHeight);
				}
			}
		}

		if (scrollDelta != null) {
			int nFingers = annotController.getPointerCount();
			// While fingers are down, vertical movement is confined to the current page.
			if ((nFingers > 0) && hasPrevPage()) {
				PageRect drawPageRect;

				drawPageRect = documentState.docRenderer.getPageRect(documentState.page, false);

				if (drawPageRect.height < clientHeight) {
					// page is shorter than the view: keep it centered vertically
					minY = (getHeight() - clientHeight) / 2;
					maxY = (getHeight() - clientHeight) / 2;
				} else {
					minY = drawPageRect.top - documentState.docRenderer.verticalGap;
					maxY = drawPageRect.top + drawPageRect.height
							+ documentState.docRenderer.verticalGap + 4 - clientHeight;
				}

				// During an animation the bounds widen to include the delta, so the animated
				// target is not cut short.
				if (touchHandler.running) {
					minY = Math.min(scrollDelta.y, minY);
					maxY = Math.max(scrollDelta.y, maxY);
				}

			} else if ((nFingers == 0) && isReversedLayout()) {
				maxY = Math.max(scrollDelta.y, maxY);
			}
		}

		// Each axis is clamped separately.
		if (documentState.scrollPosition.x < minX) {
			documentState.scrollPosition.x = minX;
		} else if (documentState.scrollPosition.x > maxX) {
			documentState.scrollPosition.x = maxX;
		}
		if (documentState.scrollPosition.y < minY) {
			documentState.scrollPosition.y = minY;
		} else if (documentState.scrollPosition.y > maxY) {
			documentState.scrollPosition.y = maxY;
		}

	}

	@Override
	public void setLayoutDirection(int layoutDirection) {
		// AppUtils is updated after the view has taken the new direction.
		super.setLayoutDirection(layoutDirection);
		AppUtils.updateLayoutDirection(getContext());
	}
}
