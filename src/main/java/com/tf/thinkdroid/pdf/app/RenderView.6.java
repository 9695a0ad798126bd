package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewConfiguration;
import android.widget.Toast;
import com.tf.thinkdroid.pdf.blocker.BlockList;
import com.tf.thinkdroid.pdf.blocker.HighlightArea;
import com.tf.thinkdroid.pdf.blocker.SelectionQuery;
import com.tf.thinkdroid.pdf.render.PageRect;
import com.tf.thinkdroid.pdf.render.ScreenPoint;
import java.util.Locale;
import java.util.Vector;

@SuppressWarnings("deprecation")
public class RenderView extends SurfaceView implements TextToSpeech.OnInitListener, 
	TextToSpeech.OnUtteranceCompletedListener, SurfaceHolder.Callback {

	Context context;
	DocumentState documentState;
	private TextFinder documentListener;
	
	public RenderTool annotController;

	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleDetector;
	private boolean scaleAnimating;
	
	private ActionBarTapDetector rightClickState;
	
	private static final int DRAG_NONE = 0;
	private int dragState;

	private static final int TOUCH_NONE = 0;
	private static final int TOUCH_SELECT = 2;
	private static final int TOUCH_ANNOT_MOVE = 3;
	private static final int TOUCH_DRAG = 4;
	private static final int TOUCH_DRAG_POINT_MOVED = 5;
	private static final int TOUCH_CURSOR_POINT_SELECTED = 6;
	private static final int TOUCH_CURSOR_POINT_MOVED = 7;
	private int touchMode = TOUCH_NONE;
	
	private boolean awaitingLongPress;
	private boolean touchBlocked;
	private ScrollAnimator touchHandler = new ScrollAnimator(this);
	
	private boolean endHandleDrag;
	private Point anchorPoint2;
	private Point cursorPoint;
	private Point selectionEnd;
	private Point handleOffset;
	private boolean hasSelection;

	private Handler longPressHandler;
	
	private BlockList annotHit;
	private HighlightArea annotSelection;

	private SurfaceHolder surfaceHolder;
	private LayoutCache layoutCache;
	private ScreenPoint lastPoint;
	
	private int selectedIndex;
	private boolean fitToPage;
	private boolean fitToWidth;
	
	private int ttsState;
	private Toast ttsToast;

	private boolean dirty;
	private boolean initialized;

	private boolean clickPending;

	private Toast hintToast;
	private Bitmap leftHandleBitmap;
	private long lastRenderTime;
	private SelectionQuery dragBlocker;
	private PopupBar popupBar;

	/**
	 * A snapshot of page, scroll position, read mode, zoom and rotation.
	 */
	final class ViewState {
		public int page;
		public ScreenPoint position = new ScreenPoint();
		public boolean readMode;
		public int zoomLevel;
		public int rotation;

		ViewState(int page, boolean mode, int zoom, ScreenPoint screenpoint, int rotate) {
			this.page = page;
			this.readMode = mode;
			this.zoomLevel = zoom;
			// Stores the passed point itself, replacing the default instance.
			this.position = screenpoint;
			this.rotation = rotate;
		}
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The freehand tool swallows every key.
		if (annotController instanceof FreehandTool) {
			return true;
		}
		
		if ((documentState != null) && documentState.ready) {
			if (((keyCode == KeyEvent.KEYCODE_VOLUME_UP) || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN))
					&& (ttsToast != null)) {
				ttsToast.cancel();
			}

			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				// At or below the fit zoom, up/left jumps a whole page. Otherwise it scrolls by
				// one client height or width. Page 1 and the last page are the bounds.
				if (!isReadingView() && (getPageNum() > 1) &&
						(getZoomLevel() <= documentState.pageLayout.getFitZoomLevel())) {
					scrollPageIntoView(getPageNum()-1, true);
				} else {
					scrollDelta(0, -getClientHeight(), 4);
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (!isReadingView() && (getPageNum() < getNumPages()) &&
						(getZoomLevel() <= documentState.pageLayout.getFitZoomLevel())) {
					scrollPageIntoView(getPageNum()+1, true);
				} else {
					scrollDelta(0, getClientHeight(), 4);
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_PAGE_UP:
				if (!isReadingView() && (getPageNum() > 1) &&
						(getZoomLevel() <= documentState.pageLayout.getFitZoomLevel())) {
					scrollPageIntoView(getPageNum()-1, true);
				} else {
					scrollDelta(-getClientWidth(), 0, 4);
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_PAGE_DOWN:
				if (!isReadingView() && (getPageNum() < getNumPages()) &&
						(getZoomLevel() <= documentState.pageLayout.getFitZoomLevel())) {
					scrollPageIntoView(getPageNum()+1, true);
				} else {
					scrollDelta(getClientWidth(), 0, 4);
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				if ((touchMode == TOUCH_CURSOR_POINT_SELECTED) || (touchMode == TOUCH_CURSOR_POINT_MOVED)) {
					advanceTouchMode();
				} else if (selectedIndex != -1) {
					clickPending = true;
					invalidate();
				}
				return true;
			case KeyEvent.KEYCODE_VOLUME_UP:
				// Volume up starts tracking only when volume keys are enabled and ttsState is 0.
				// It is consumed only once scaleAnimating is set.
				if (documentState.volumeKeysEnabled && (ttsState == 0)) {
					ttsState = 1;
					event.startTracking();
					scaleAnimating = true;
				}
				if (scaleAnimating) {
					return true;
				}
				break;
			case KeyEvent.KEYCODE_ZOOM_IN:
				zoomIn();
				break;
			case KeyEvent.KEYCODE_ZOOM_OUT:
				zoomOut();
				break;
			case KeyEvent.KEYCODE_BACK:
				// A back key from a mouse begins a right-click; dispatchGenericMotionEvent
				// completes it.
				if (event.getSource() == InputDevice.SOURCE_MOUSE) {
					rightClickState.reset();
					rightClickState.touchDown = true;
				}
				break;
			}
		}

		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		rightClickState.touchMoved = true;
		if (rightClickState.touchDown
				&& (event.getButtonState() == MotionEvent.BUTTON_SECONDARY)) {
				rightClickState.touchUp = true;
				// Take the pointer index from the action bits.
				int index = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
				float x = event.getX(index);
				float y = event.getY(index);

				rightClickState.setPosition((int)x, (int)y);
				// Right clicks that land in the action bar tap region are not forwarded.
				if (!rightClickState.isInActionBarTap()) {
					onMouseRightButtonDown(rightClickState.downPoint);
				}
				
		}
		// The click state is reset after every generic event, so a pending back-key press lasts
		// only until the next one.
		rightClickState.reset();
		boolean result = false;
		try {
			result = super.dispatchGenericMotionEvent(event);
		} catch (NullPointerException npe) {
			// ignored
		}
		
		return result;
	}

	
	@Override
	protected Parcelable onSaveInstanceState() {
		// A running search with a progress dialog is stopped, and the view is returned to the
		// current page, before state is saved.
		if (documentListener.searching && (documentListener.progressDialog != null)) {
			documentListener.stopSearch();
			gotoPage(documentState.currentPage, null, false, true);
		}
		if (hintToast != null)
			hintToast.cancel();
		
		saveRecent();
		
		return super.onSaveInstanceState();
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if ((documentState == null) || (documentState.pageLayout == null) || !documentState.ready)
			return false;
		
		// While touch is blocked, events are consumed unless a redraw is pending.
		if (touchBlocked && !dirty) {
			return true;
		}

		if (isTTSActive(true))
			return true;

		int x = (int) event.getX();
		int y = (int) event.getY();
		selectionEnd.set(x, y);

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			fitToWidth = false;
			lastRenderTime = System.currentTimeMillis();
			lastPoint.x = documentState.scrollPos.x;
			lastPoint.y = documentState.scrollPos.y;
			
			// In locked mode, touching another page switches to it.
			if (isLocked()) {
				ScreenPoint point = new ScreenPoint(x, y);
				int page = documentState.pageLayout.getPageAtPoint(point);
				if (page != documentState.currentPage) {
					gotoPage(page, null, false, true);
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Fit-to-width is cleared on every down and restored on up only when the view is not
			// locked.
			fitToWidth = !isLocked();
			
			AnnotTools annotTools = (AnnotTools)((Activity)context).findViewById(
					ResourceLookup.getIdentifier("id", "tfp_annot_tools"));
			annotTools.clearSelection();
			((RenderScreen)context).invalidateOptionsMenu();
			
			updateSiblingViews(true);
		}

		// While a long press is awaited, the whole gesture is consumed. Clearing the flag on up
		// lets the next gesture through.
		if ((awaitingLongPress)) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				awaitingLongPress = false;
			}
			return true;
		}

		// Cancel a pending long-press message on down, on up, or while a drag is in progress.
		if ((event.getAction() == MotionEvent.ACTION_DOWN) || (event.getAction() == MotionEvent.ACTION_UP) || (dragState != DRAG_NONE))
			longPressHandler.removeMessages(0);

		if (popupBar != null) {
			int[] loc = {0, 0};
			popupBar.getContentView().getLocationOnScreen(loc);
			// The popup bar gets a copy of the event, moved from raw screen coordinates to its own
			// origin.
			MotionEvent pbEvent = MotionEvent.obtain(event);
			pbEvent.setLocation(event.getRawX()-loc[0], event.getRawY()-loc[1]);
			if (popupBar.getContentView().onTouchEvent(pbEvent))
				return true;
		}

		if (annotController.onTouchEvent(event)) {
			return true;
		} else if (annotController.shouldClose()) {
			closeController(false);
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A touch while in cursor-point mode turns that mode into a drag and closes the menus.
			if ((touchMode == TOUCH_CURSOR_POINT_SELECTED) || (touchMode == TOUCH_CURSOR_POINT_MOVED)) {
				touchMode = TOUCH_DRAG;
				closeController(false);
				hidePopupBar();
				hideAnnotMenu();
				invalidate();
			} else if (touchMode == TOUCH_SELECT) {
				if (documentState.selectionHandlesEnabled) {
					int radius;
					if (leftHandleBitmap != null) {
						DisplayMetrics metrics = new DisplayMetrics();
						((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
						float sf = metrics.density;
						// With a handle bitmap the radius is 13 density-independent pixels. For
						// example, density 2.0 gives 26 px, so the grab zone is 104 px.
						radius = (int)(sf * 13.0F);
					} else {
						radius = getSelectionHandleRadius();
					}
					BlockList blockList = documentState.document.getSelectionBlocks(dragBlocker, false,
							documentState.reflowMode, documentState.currentPage);
					if ((blockList != null) && (blockList.rects.size() > 0)) {
						PageRect pageRect;
						pageRect = blockList.rects.firstElement();
						Point start;
						// In reflow mode, or when the first block's direction is 0, the start
						// handle hangs below the bottom-left corner of the first rect. Otherwise
						// it sits right of its top-right corner.
						boolean startIsBefore = ((documentState.reflowMode) || (blockList.directions.firstElement().intValue() == 0));
						if (startIsBefore) {
							start = mapViewToPage(documentState.currentPage, (float) pageRect.x, (float) (pageRect.y + pageRect.height));
							start.y += radius;
						} else {
							start = mapViewToPage(documentState.currentPage, (float) (pageRect.x + pageRect.width), (float) pageRect.y);
							start.x += radius;
						}

						PageRect lastRect = blockList.rects.lastElement();
						Point end;
						boolean endIsAfter = ((documentState.reflowMode) || (blockList.directions.lastElement().intValue() == 0));
						if (endIsAfter) {
							end = mapViewToPage(documentState.currentPage, (float) (lastRect.x + lastRect.width), (float) (lastRect.y + lastRect.height));
							end.y += radius;
						} else {
							end = mapViewToPage(documentState.currentPage, (float) lastRect.x, (float) (lastRect.y + lastRect.height));
							end.x -= radius;
						}

						// grab a selection handle if the touch is near one
						double d1, d2;
						d1 = Math.sqrt((x - start.x)*(x - start.x) + (y - start.y)*(y - start.y));
						d2 = Math.sqrt((x - end.x)*(x - end.x) + (y - end.y)*(y - end.y));

						// The grab zone is four handle radii around each handle. The start handle
						// is tested first, so when both handles are in reach, the start handle
						// wins.
						if (d1 <= radius*4) {
							if (startIsBefore) {
								// The far end of the selection becomes the fixed anchor and the
								// grabbed end becomes the moving cursor, so selectText re-extends
								// the selection from the opposite end.
								anchorPoint2.x = lastRect.x + lastRect.width;
								anchorPoint2.y = lastRect.y + lastRect.height/2;
								cursorPoint.x = pageRect.x;
								cursorPoint.y = pageRect.y + pageRect.height/2;
							} else {
								anchorPoint2.x = lastRect.x + lastRect.width/2;
								anchorPoint2.y = lastRect.y + lastRect.height;
								cursorPoint.x = pageRect.x + pageRect.width/2;
								cursorPoint.y = pageRect.y;
							}
							Point point = mapViewToPage(documentState.currentPage, (float) cursorPoint.x, (float) cursorPoint.y);
							// This keeps the finger-to-handle distance in view pixels. Moves add
							// it back, so the handle does not jump under the finger on the first
							// move.
							handleOffset.x = point.x - x;
							handleOffset.y = point.y - y;
							touchMode = TOUCH_DRAG;
							hasSelection = true;
							annotHit = blockList;
							hidePopupBar();
							hideAnnotMenu();
							return true;
						} else if (d2 <= radius*4) {
							endHandleDrag = true;
							if (endIsAfter) {
								anchorPoint2.x = pageRect.x;
								anchorPoint2.y = pageRect.y + pageRect.height/2;
								cursorPoint.x = lastRect.x + lastRect.width;
								cursorPoint.y = lastRect.y + lastRect.height/2;
							} else {
								anchorPoint2.x = pageRect.x + pageRect.width/2;
								anchorPoint2.y = pageRect.y;
								cursorPoint.x = lastRect.x + lastRect.width/2;
								cursorPoint.y = lastRect.y + lastRect.height;
							}
							Point point = mapViewToPage(documentState.currentPage, (float) cursorPoint.x, (float) cursorPoint.y);
							handleOffset.x = point.x - x;
							handleOffset.y = point.y - y;
							touchMode = TOUCH_DRAG;
							annotHit = blockList;
							hidePopupBar();
							hideAnnotMenu();
							return true;
						}
					}
				}
			}
		}
		
		// A highlight stays selected only while the finger remains over the same highlight.
		// Leaving it drops the selection.
		if (touchMode == TOUCH_ANNOT_MOVE) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				Point point = getPagePointForEvent(documentState.currentPage, event);
				annotSelection = documentState.document.findHighlightAt(point, documentState.reflowMode, documentState.currentPage);
				if (annotSelection == null)
					return true;
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (annotSelection == null)
					return true;
				Point point = getPagePointForEvent(documentState.currentPage, event);
				if (annotSelection == documentState.document.findHighlightAt(point, documentState.reflowMode, documentState.currentPage))
					return true;
				annotSelection = null;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				handleTouchUp();
				return true;
			} else {
				return true;
			}
			invalidate();
			return true;
		}

		if (touchMode == TOUCH_DRAG) {
			// A fresh touch while dragging collapses the selection to the touched point.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				Point point = getPagePointForEvent(documentState.currentPage, event);
				cursorPoint.x = point.x;
				cursorPoint.y = point.y;
				anchorPoint2.x = cursorPoint.x;
				anchorPoint2.y = cursorPoint.y;
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				Point point = getPagePoint(documentState.currentPage, x + handleOffset.x, y + handleOffset.y);
				cursorPoint.x = point.x;
				cursorPoint.y = point.y;
				dragBlocker = documentState.document.selectText(anchorPoint2, cursorPoint, false,
						documentState.reflowMode, false, false, documentState.currentPage);
				invalidate();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// handleTouchUp runs only when a selection was produced; otherwise the drag just
				// ends.
				hasSelection = endHandleDrag = false;
				if (dragBlocker != null) {
					handleTouchUp();
				} else {
					touchMode = TOUCH_NONE;
					postInvalidate();
				}
			}
			return true;
		}

		if (touchMode == TOUCH_DRAG_POINT_MOVED) {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				Point point = getPagePointForEvent(documentState.currentPage, event);
				dragBlocker = documentState.document.selectText(point, point, false,
						documentState.reflowMode, false, true, documentState.currentPage);
				invalidate();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				hasSelection = endHandleDrag = false;
				if (dragBlocker != null) {
					handleTouchUp();
				} else {
					touchMode = TOUCH_NONE;
					postInvalidate();
				}
			}
			return true;
		}
		
		// The zoom policy comes from a system property that defaults to "pinch". Pinch scaling
		// also needs multitouch hardware.
		String zoomPolicy = System.getProperty("com.seltatec.zoompolicy", "pinch").toLowerCase(Locale.US);
		boolean pinchZoom = (zoomPolicy.indexOf("pinch") >= 0) && AppUtils.hasMultiTouch(context);
		
		if (pinchZoom) {
			scaleDetector.onTouchEvent(event);
		}
		
		// Gestures are detected only when no drag is active.
		if (dragState == DRAG_NONE) {
			gestureDetector.onTouchEvent(event);
		}
		
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// On release with selectable text and no running scroll animation, snap the page under
			// the scroll position into view. Resync only if no snap happened and the page changed.
			if (!hasSelectableText()) {
				syncVisiblePage();
			} else if (!touchHandler.running) {
				int pageNum = documentState.pageLayout.getPageAtPosition(documentState.scrollPos);
				if (!scrollPageIntoView(pageNum, fitToPage) && (documentState.currentPage != pageNum))
					syncVisiblePage();
			}

			// lastRenderTime is set on down, so the menu refresh is skipped for quick taps.
			if ((System.currentTimeMillis() - lastRenderTime) > ViewConfiguration.getTapTimeout())
				scheduleMenuRefresh();
		}
		
		return true;
	}

	
	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		if (annotController instanceof FreehandTool) {
			return true;
		}

		if (isTTSActive(true))
			return true;

		if ((documentState != null) && documentState.ready) {
			if (annotController.isEditing()) {
				return super.onTrackballEvent(event);
			}

			// Scale the relative trackball motion by the reported precision before using it as a
			// pixel delta.
			int dx = (int)(event.getX() * event.getXPrecision());
			int dy = (int)(event.getY() * event.getYPrecision());

			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if ((touchMode == TOUCH_CURSOR_POINT_SELECTED) || (touchMode == TOUCH_CURSOR_POINT_MOVED)) {
					Point p = mapViewToPage(documentState.currentPage, (float) cursorPoint.x, (float) cursorPoint.y);
					p.x += dx;
					p.y += dy;
					Point pagePoint = getPagePoint(documentState.currentPage, p.x, p.y);

					PageRect mr = documentState.pageLayout.getPageRect(documentState.currentPage, false);
					// Clamp the cursor to the page. At 90 and 270 degrees the page's width and
					// height swap.
					if  (pagePoint.x < 0)
						pagePoint.x = 0;
					if  (pagePoint.y < 0)
						pagePoint.y = 0;
					if (documentState.rotation == 0 || documentState.rotation == 180) {
						if  (pagePoint.x > mr.width)
							pagePoint.x = mr.width;
						if  (pagePoint.y > mr.height)
							pagePoint.y = mr.height;
					} else {
						if  (pagePoint.x > mr.height)
							pagePoint.x = mr.height;
						if  (pagePoint.y > mr.width)
							pagePoint.y = mr.width;
					}
					cursorPoint.x = pagePoint.x;
					cursorPoint.y = pagePoint.y;
				
					if (touchMode == TOUCH_CURSOR_POINT_MOVED) {
						dragBlocker = documentState.document.selectText(anchorPoint2, cursorPoint, false,
								documentState.reflowMode, false, false, documentState.currentPage);
					}

					// Scroll only when the moved cursor leaves the client area, so the view
					// follows it.
					if ((p.x < 0) || (p.x > getClientWidth()))
						documentState.scrollPos.x += dx;
					if ((p.y < 0) || (p.y > getClientHeight()))
						documentState.scrollPos.y += dy;

					updateScrollPosition(null, false);
					invalidate();
					return true;
				}

				// Check if the movement selects the next link in that direction.
				float dxFloat = event.getX();
				float dyFloat = event.getY();
				boolean handled = false;
				if (!annotController.isEditing() && layoutCache.hasLinks()) {
					if (!documentState.reflowMode) {
						// Turn the trackball motion into page directions. At 90 degrees (dx, dy)
						// becomes (dy, -dx), so a right roll (1, 0) becomes (0, -1), which is up
						// on the page.
						if (documentState.rotation == 90) {
							float tf = -dxFloat;
							dxFloat = dyFloat;
							dyFloat = tf;
						} else if (documentState.rotation == 180) {
							dxFloat = -dxFloat;
							dyFloat = -dyFloat;
						} else if (documentState.rotation == 270) {
							float tf = -dyFloat;
							dyFloat = dxFloat;
							dxFloat = tf;
						}
					}
					// 1 = left, 2 = up, 3 = right, 4 = down
					int dragDir = 2;
					if (Math.abs(dxFloat) > Math.abs(dyFloat)) {
						if (dxFloat < 0)
							dragDir = 1;
						else
							dragDir = 3;
					} else if (!(dyFloat < 0)) {
						dragDir = 4;
					}

					int nextIndex = -1;
					if (layoutCache.hasLinks()) {
						int glc = layoutCache.getLinkCount();
						if (glc != 0) {
							// bounds of the currently selected link
							int l1, t1, r1, b1;
							Vector<PageRect> links = null;
							if (selectedIndex != -1)
								links = getVisibleLinks(layoutCache.getLink(selectedIndex));
							if ((links != null) && (links.size() != 0)) {
								PageRect r = links.elementAt(0);
								l1 = r.x;
								r1 = r.x + r.width;
								t1 = r.y;
								b1 = r.y + r.height;
							} else if ((dragDir == 3) || (dragDir == 4)) {
								r1 = 0;
								b1 = 0;
								l1 = 0;
								t1 = 0;
							} else {
								r1 = Integer.MAX_VALUE;
								b1 = Integer.MAX_VALUE;
								l1 = Integer.MAX_VALUE;
								t1 = Integer.MAX_VALUE;
							}

							int overlapIndex = -1;
							// For vertical moves, each link uses its first rect with a positive
							// distance in the move direction. Links that overlap the current one
							// horizontally take priority over nearer non-overlapping ones.
							if ((dragDir != 1) && (dragDir != 3)) {
								int otherDelta = Integer.MAX_VALUE;
								int overlapDelta = Integer.MAX_VALUE;
								for (int j = 0; j < glc; j++) {
									links = getVisibleLinks(layoutCache.getLink(j));
									int count = links.size();
									if (count > 0) {
										int linkSize = Integer.MIN_VALUE;
										PageRect r1old = null;
										int yOffsetDelta = Integer.MIN_VALUE;
										for (int i = 0; i < count; i++) {
											r1old = links.elementAt(i);
											yOffsetDelta = r1old.y + r1old.height;
											if (dragDir == 4) {
												linkSize = documentState.reflowMode ? yOffsetDelta - t1 : r1old.y - t1;
											} else if (documentState.reflowMode) {
												linkSize = b1 - r1old.y;
											} else {
												linkSize = t1 - r1old.y;
											}
											if (linkSize > 0)
												break;
										}
										if ((linkSize > 0) && (!documentState.reflowMode
												|| ((dragDir == 4) ? ((b1 <= r1old.y) || (l1 < r1old.x))
														: ((t1 >= yOffsetDelta) || (l1 > r1old.x))))) {
											if ((r1old.x < r1) && (r1old.x + r1old.width > l1)) {
												if (linkSize < overlapDelta) {
													overlapDelta = linkSize;
													overlapIndex = j;
												}
												continue;
											}
											if (linkSize < otherDelta) {
												otherDelta = linkSize;
												nextIndex = j;
											}
										}
									}
								}
							} else {
								// For horizontal moves, only visible links are used, measured by
								// their first rect. Links that overlap vertically are preferred by
								// the smallest gap. Others count only if their vertical offset is
								// under half the gap and under 450, scored as gap + 2 * offset.
								// For example, gap 200 and offset 60 gives 320.
								int overlapDelta = Integer.MAX_VALUE;
								int otherDelta = Integer.MAX_VALUE;
								for (int j = 0; j < glc; j++) {
									if (!isLinkVisible(j))
										continue;
									PageRect r = layoutCache.getLink(j).rects.elementAt(0);
									int linkDelta;
									if (dragDir == 1)
										linkDelta = l1 - (r.x + r.width);
									else
										linkDelta = r.x - r1;
									if (linkDelta <= 0)
										continue;
									if ((r.y < b1) && (t1 < r.y + r.height)) {
										if (linkDelta < overlapDelta) {
											overlapIndex = j;
											overlapDelta = linkDelta;
										}
										continue;
									}
									int yDelta = Math.abs(r.y - t1);
									if ((yDelta < linkDelta/2) && (yDelta < 450)) {
										int tDelta = linkDelta + yDelta*2;
										if (tDelta < otherDelta) {
											nextIndex = j;
											otherDelta = tDelta;
										}
									}
								}
							}
							// An overlapping candidate always beats a merely nearer one.
							if (overlapIndex != -1)
								nextIndex = overlapIndex;
						}
					}

					if (nextIndex != -1) {
						selectedIndex = nextIndex;
						clickPending = false;
						invalidate();
						handled = true;
					}
				}

				if (!handled) {
					// no link in that direction: scroll by the trackball movement
					int tmp = Math.min(getClientWidth(), getClientHeight())/20;
					scrollDelta(dx*tmp, dy*tmp, 7);
				}
				return true;
			}
			if ((event.getAction() == MotionEvent.ACTION_DOWN)
					&& ((touchMode == TOUCH_CURSOR_POINT_SELECTED) || (touchMode == TOUCH_CURSOR_POINT_MOVED))) {
				advanceTouchMode();
				return true;
			}
		}
		return super.onTrackballEvent(event);
	}
	
}
