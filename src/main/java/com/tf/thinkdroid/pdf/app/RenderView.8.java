package com.tf.thinkdroid.pdf.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.Toast;
import com.tf.thinkdroid.pdf.cpdf.Annotation2;
import com.tf.thinkdroid.pdf.cpdf.AnnotationManager;
import com.tf.thinkdroid.pdf.cpdf.EditableDocument;
import com.tf.thinkdroid.pdf.render.PageRect;
import com.tf.thinkdroid.pdf.render.ScreenPoint;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;
import java.util.Vector;

/**
 * Draws the PDF page(s) to the screen and handles the touch modes such as
 * text selection and annotation editing.
 */
public class RenderView extends SurfaceView implements TextToSpeech.OnInitListener,
		TextToSpeech.OnUtteranceCompletedListener, SurfaceHolder.Callback {
	/**
	 * Snapshot of page, read mode, zoom, scroll position and rotation. position keeps the object
	 * passed in, not a copy of it.
	 */
	final class ViewState {
		public int page;
		public boolean readMode;
		public int zoomLevel;
		public ScreenPoint position = new ScreenPoint();
		public int rotation;

		ViewState(final int page, final boolean readMode,
				final int zoomLevel, final ScreenPoint position,
				final int rotation) {
			this.page = page;
			this.readMode = readMode;
			this.zoomLevel = zoomLevel;
			this.position = position;
			this.rotation = rotation;
		}
	}

	private Stack<ViewState> viewHistory;

	Context context;
	DocumentState documentState;
	private SurfaceHolder surfaceHolder;

	private TextFinder documentListener;

	private boolean initialized, surfaceReady;

	private Thread renderThread;
	private Handler invalidateHandler;
	private ScrollAnimator touchHandler = new ScrollAnimator(this);

	private int ttsState;

	private Toast drawingToast, ttsToast, hintToast;

	private long lastInvalidateTime;

	private long fpsStartTime;
	private long frameCount;
	private int fpsLogExtra;

	private int dragState;
	private int drawMode;
	private Point dragPoint, anchorPoint, anchorPoint2;

	public RenderTool annotController;

	private PopupBar popupBar;
	private int selectedIndex;
	private ToolBar toolBar;

	private Resources resources;

	private RectF flipRect;
	private boolean fitToPage, fitWidth;
	private boolean curling, pageCurlEnabled;
	private Bitmap curlFrontBitmap, curlBackBitmap;	
	private int fileThumbnailHeight;

	public void setAnnotPropDelete() {
		if (annotController != null) {
			if (annotController instanceof TouchMode) {
				final Annotation2 annot = ((TouchMode) annotController).annotation;
				// Permission is checked before deleting. If the delete throws, the controller
				// stays open.
				if (!documentState.document.canEditAnnotations()) {
					AppUtils.showAlertDialog(context, ResourceLookup.getId("string", "tfp_security_comments"), false);
					return;
				}

				try {
					documentState.document.annotations.delete(annot);
					closeController(true);
					redrawAnnotations();
				} catch (final Exception e) {
					AppUtils.showAlertDialog(context, ResourceLookup.getId("string", "tfp_err_operation_failed"), false);
					return;
				}
			}
		}
	}

	public void setAnnotPropDone() {
		Vector<Vector<ScreenPoint>> strokes = null;
		if (annotController != null) {
			if (annotController instanceof FreehandTool) {
				strokes = ((FreehandTool) annotController).strokes;
				// With no strokes, Done creates nothing and keeps the tool open.
				if(strokes == null || strokes.isEmpty()){
					return;
				}
				
				String contents = resources.getString(ResourceLookup.getId("string", "tfp_misc_pencil"));
						
				ColorPreferences.getShapeFillColor(getContext());
				
				// Type 18 is the type whose colour saveColorPreference stores under
				// tfp_freehand_color.
				createAnnotation(18, contents, null);
				closeController(false);
				((RenderScreen)context).showGalleryViews(true);
				invalidate();
			}
		}
	}

	public void setAnnotPropUndo() {
		Vector<Vector<ScreenPoint>> strokes = null;
		if (annotController != null) {
			if (annotController instanceof FreehandTool) {
				strokes = ((FreehandTool) annotController).strokes;
				if (strokes != null && !strokes.isEmpty()) {
					// Undo removes only the most recent stroke. With no strokes it does nothing.
					strokes.removeElementAt(strokes.size() - 1);
					invalidate();
					finishAction();
				}
			}
		}
	}

	public boolean isAnnotFreeDrawPathExist() {
		Vector<Vector<ScreenPoint>> strokes = null;
		if (annotController != null) {
			if (annotController instanceof FreehandTool) {
				strokes = ((FreehandTool) annotController).strokes;
				if (strokes != null && !strokes.isEmpty())
					return true;
			}
		}
		return false;
	}

	private void showTextMenu() {
		final Point point = ((LongPressMode) annotController).pressPoint;
		
		final Rect rect = getScreenRect(documentState.page, new PageRect(point.x, point.y, 0, 0));
		
		final int x0 = rect.centerX();
		final int y0 = rect.top;
		final int x1 = rect.centerX();
		final int y1 = rect.bottom;

		ArrayList<Integer> toolList = new ArrayList<Integer>();

		final boolean usableAnnotEditTools = isUsableAnnotEditTools();

		toolList.add(ResourceLookup.getId("string", "tfp_misc_search"));
		toolList.add(ResourceLookup.getId("string", "tfp_misc_select_all"));
		
		// The sticky note entry appears only when annotation edit tools are usable. Entries show
		// in the order they are added.
		if (usableAnnotEditTools) {
			toolList.add(ResourceLookup.getId("string", "tfp_misc_sticky_note"));
		}

		int[] tools = new int[toolList.size()]; 
		for (int i = 0; i < tools.length; i++) {
			tools[i] = toolList.get(i);
		}
		
		popupBar = new PopupBar(this, tools, null, null, false, 1, new PopupBar.OnItemActionListener () {
			@Override
			public final void onItemAction(final int id, final String name) {
				hidePopupBar();

				if (id == ResourceLookup.getId("string", "tfp_misc_search")) {
					final String searchText = getSelectedText();
					((RenderScreen) context).showSearch(searchText);
					closeController(false);
				} else if (id == ResourceLookup.getId("string", "tfp_misc_select_all")) {
					closeController(false);
					selectAll();
				} else if (id == ResourceLookup.getId("string", "tfp_misc_sticky_note")) {
					// Permission is checked before read mode. Either refusal closes the controller
					// instead of opening the dialog.
					if (!documentState.document.canEditAnnotations()) {
						AppUtils.showAlertDialog(context, ResourceLookup.getId("string", "tfp_security_comments"), false);
						closeController(false);
					} else if (documentState.readMode) {
						AppUtils.showAlertDialog(context, ResourceLookup.getId("string", "tfp_err_create_page_comment"), false);
						closeController(false);
					} else {
						showStickyNoteDialog(null);
					}
				}
				
			}
		});
		popupBar.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public final void onDismiss() {
				// Clearing popupBar on dismiss lets later code tell that no popup is showing.
				popupBar = null;
			}
		});
		popupBar.showAtPoint(new Point(x0, y0), new Point(x1, y1), -1, -1);
	}

	private void showColorPicker(final Annotation2 annot, final int toolid) {
		// toolid 2 edits the fill colour; any other id shows the line colour.
		final boolean isFill = (toolid == 2);

		final int color = (isFill ? annot.getFillColor().getRgb()
				: annot.getColor().getRgb());

		final int title;
		if (isFill) {
			title = ResourceLookup.getId("string", "tfp_misc_fill_color");
		} else {
			title = ResourceLookup.getId("string", "tfp_misc_color");
		}

		final ColorPickerDialog pickerDialog = new ColorPickerDialog(getContext(), resources.getString(title),
				color, isFill, new ColorPickerDialog.OnColorSelectedListener() {
					@Override
					public final void onColorSelected(final int newColor) {
						// Only toolid 1 and 2 change the annotation. Any other id just refreshes
						// and redraws.
						if (toolid == 1) {
							annot.setColor(newColor);
							saveColorPreference(RenderView.this, annot.getType(), newColor);
						} else if (toolid == 2) {
							annot.setFillColor(newColor);
							if (annot instanceof EditableDocument) {
								ColorPreferences.setShapeFillColor(getContext(), newColor);
							}
						}
						annotController.refresh();
						redrawAnnotations();
					}
				});
		// finishAction runs on every dismiss, whether or not a colour was chosen.
		pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public final void onDismiss(final DialogInterface dialog) {
				finishAction();
			}
		});
		pickerDialog.show();
	}
	
	/**
	 * Each annotation type keeps its own last-used colour. Type 7 goes to the text box colour, and
	 * every type not listed is stored as the shape line colour.
	 */
	static void saveColorPreference(RenderView view, int annotType, int newColor){
		switch (annotType) {
		case 1:
			PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putInt("tfp_sticky_note_color", newColor).commit();
			break;
		case 18:
			PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putInt("tfp_freehand_color", newColor).commit();
			break;
		case 2:
			PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putInt("tfp_highlight_color", newColor).commit();
			break;
		case 3:
			PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putInt("tfp_underline_color", newColor).commit();
			break;
		case 4:
			PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putInt("tfp_cross_out_color", newColor).commit();
			break;
		case 7:
			ColorPreferences.setTextBoxColor(view.getContext(), newColor);
			break;
		default:
			ColorPreferences.setShapeLineColor(view.getContext(), newColor);
			break;
		}
	}

	public void setDrawMode(final int drawMode) {

		this.drawMode = drawMode;

		// drawMode is stored even when there is no controller yet. In that case nothing else
		// changes.
		if (annotController == null) {
			return;
		}

		if (drawingToast == null) {
			drawingToast = Toast.makeText(context, ResourceLookup.getId("string", "tfp_toast_drawing_msg"), Toast.LENGTH_SHORT);
		}

		// Commit a pending freehand drawing before switching tools.
		if (annotController.getMode() == 3
				&& !annotController.isCancelled()) {

			final Vector<Vector<ScreenPoint>> strokes = ((FreehandTool) annotController).strokes;
			if (resources != null && strokes != null && !strokes.isEmpty()) {
				String contents =resources.getString(ResourceLookup.getId("string", "tfp_misc_pencil"));
				ColorPreferences.getShapeFillColor(getContext());
				
				createAnnotation(18, contents, null);
				
				finishAction();
			}
		}
		// Any selection, popup and annotation menu are cleared and the old controller invalidated
		// before it is replaced.
		cancelSelection(false);

		hidePopupBar();
		hideAnnotMenu();
		annotController.invalidateState(true);

		if (drawMode == 0) {
			annotController = new RenderTool(this);
		} else if (drawMode == 2) {
			drawingToast.show();
			annotController = new FreehandTool(this);
			updateActionBar();
		} else if (drawMode == 1) {
			closeController(false);
			// The sticky note is placed at the page point under the view's centre.
			final Point point = getPagePoint(documentState.page,
					getWidth() / 2, getHeight() / 2);
			annotController = new LongPressMode(this, point, null);
			showStickyNoteDialog(null);
		} else if (drawMode == 3) {
			drawingToast.show();
			// Shape modes 3 to 6 pass shape kinds 0 to 3 and create annotation types 12, 13, 10
			// and 11. Mode 7 reuses shape kind 0 with the text box colours and creates type 7.
			annotController = new ShapeTool(this,
					0, ColorPreferences.getShapeLineColor(getContext()), ColorPreferences.getShapeFillColor(getContext()), 0, new ShapeTool.Listener() {
						@Override
						public final void onShapeDrawn() {
							createShapeAnnotation(RenderView.this, 12,
									getResources().getString(ResourceLookup.getId("string", "tfp_misc_rectangle")), null,
									ColorPreferences.getShapeFillColor(getContext()));
						}
					});
		} else if (drawMode == 4) {
			drawingToast.show();
			annotController = new ShapeTool(this,
					1, ColorPreferences.getShapeLineColor(getContext()), ColorPreferences.getShapeFillColor(getContext()), 0, new ShapeTool.Listener() {
						@Override
						public final void onShapeDrawn() {
							createShapeAnnotation(RenderView.this, 13,
									getResources().getString(ResourceLookup.getId("string", "tfp_misc_oval")), null,
									ColorPreferences.getShapeFillColor(getContext()));
						}
					});
		} else if (drawMode == 5) {
			drawingToast.show();
			annotController = new ShapeTool(this,
					2, ColorPreferences.getShapeLineColor(getContext()), ColorPreferences.getShapeFillColor(getContext()), 0, new ShapeTool.Listener() {
						@Override
						public final void onShapeDrawn() {
							createShapeAnnotation(RenderView.this, 10,
									getResources().getString(ResourceLookup.getId("string", "tfp_misc_line")), null,
									ColorPreferences.getShapeFillColor(getContext()));
						}
					});
		} else if (drawMode == 6) {
			drawingToast.show();
			annotController = new ShapeTool(this,
					3, ColorPreferences.getShapeLineColor(getContext()), ColorPreferences.getShapeFillColor(getContext()), 0, new ShapeTool.Listener() {
						@Override
						public final void onShapeDrawn() {
							createShapeAnnotation(RenderView.this, 11,
									getResources().getString(ResourceLookup.getId("string", "tfp_misc_line")), null,
									ColorPreferences.getShapeFillColor(getContext()));
						}
					});
		} else if (drawMode == 7) {
			drawingToast.show();
			annotController = new ShapeTool(this,
					0, ColorPreferences.getTextBoxLineColor(getContext()), ColorPreferences.getTextBoxFillColor(getContext()), ColorPreferences.getTextBoxTextColor(getContext()), new ShapeTool.Listener() {
						@Override
						public final void onShapeDrawn() {
							createShapeAnnotation(RenderView.this, 7,
									getResources().getString(ResourceLookup.getId("string", "tfp_misc_text_box")), null, 0);
						}
					});
		}

		((RenderScreen) context).invalidateOptionsMenu();
	}

	public void showAnnotDeleteDialog(final Annotation2 annot) {
		if (!documentState.document.canEditAnnotations()) {
			AppUtils.showAlertDialog(context, ResourceLookup.getId("string", "tfp_security_comments"), false);
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(ResourceLookup.getId("string", "tfp_app_name"));
		builder.setMessage(resources.getString(ResourceLookup.getId("string", "tfp_confirm_delete_comment")));
		builder.setPositiveButton(ResourceLookup.getId("string", "tfp_misc_yes"), new DialogInterface.OnClickListener() {
			@Override
			public final void onClick(final DialogInterface dialog, final int which) {
				try {
					documentState.document.annotations.delete(annot);
					closeController(true);
					redrawAnnotations();
				} catch (final Exception e) {
					AppUtils.showAlertDialog(context, ResourceLookup.getId("string", "tfp_err_operation_failed"), false);
					return;
				}
			}
		});
		builder.setNegativeButton(ResourceLookup.getId("string", "tfp_misc_no"),
				new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(final DialogInterface dialog, final int which) {
						// Declining only finishes the action; the annotation and controller stay
						// as they were.
						finishAction();
					}
				});
		builder.show();
	}

	/**
	 * Returns null outside freehand mode or when there are no strokes. Points (10,20) and (50,5)
	 * give PageRect(10, 5, 40, 15).
	 */
	private PageRect getDrawingPathBBox() {
		int l = Integer.MAX_VALUE;
		int t = Integer.MAX_VALUE;
		int r = Integer.MIN_VALUE;
		int b = Integer.MIN_VALUE;
		if (annotController.getMode() == 3) {
			final Vector<Vector<ScreenPoint>> strokes = ((FreehandTool) annotController).strokes;
			if (!strokes.isEmpty()) {
				for (final Iterator<Vector<ScreenPoint>> i = strokes.iterator(); i.hasNext();) {
					final Vector<ScreenPoint> stroke = i.next();

					for (final ScreenPoint p : stroke) {
						if (l > p.x) {
							l = p.x;
						}
						if (t > p.y) {
							t = p.y;
						}
						if (r < p.x) {
							r = p.x;
						}
						if (b < p.y) {
							b = p.y;
						}
					}
				}
				
				return new PageRect(l, t, r - l, b - t);
			}
		}
		
		return null;
	}

	public boolean isTTSActive(final boolean showToast) {
		// Any nonzero ttsState counts as active. The toast is built once and reused.
		if (ttsState != 0) {
			if (showToast) {
				if (ttsToast == null) {
					ttsToast = Toast.makeText(context, resources.getString(ResourceLookup.getId("string", "tfp_misc_cancel_audio")),
							Toast.LENGTH_LONG);
				}
				ttsToast.show();
			}
			return true;
		}
		return false;
	}

	@Override
	@SuppressLint("WrongCall")
	public void invalidate() {
		final long time = System.currentTimeMillis();
		final long timeSinceLast = time - lastInvalidateTime;
		// Calls closer than 16 ms apart are merged into one delayed redraw. A call 10 ms after the
		// last schedules message 0 in 6 ms, and further calls meanwhile add nothing.
		if (timeSinceLast < 16) {
			// No more than 60 fps. Otherwise we waste too much CPU time on
			// updating the surface.
			if (!invalidateHandler.hasMessages(0)) {
				invalidateHandler.sendEmptyMessageDelayed(0, 16 - timeSinceLast);
			}
			return;
		}

		lastInvalidateTime = time;

		if (surfaceReady) {
			Canvas c = null;
			try {
				c = surfaceHolder.lockCanvas();
				if (c != null) {
					// Drawing holds the surfaceHolder lock, so other code synchronising on it
					// waits for the frame.
					synchronized (surfaceHolder) {
						onDraw(c);

						final long endTime = System.currentTimeMillis();
						// A negative fpsStartTime starts a new measuring window. After each window
						// longer than one second, the rate and the free, total and max heap in MiB
						// are logged and the window restarts.
						if (fpsStartTime < 0) {
							fpsStartTime = endTime;
							frameCount = 0;
						} else {
							frameCount++;
							final long fpsTime = endTime - fpsStartTime;
							if (fpsTime > 1000) {
								Log.v("RenderView", "FPS: "
										+ (frameCount * 1000.0f / fpsTime)
										+ " (" + Runtime.getRuntime().freeMemory()
										/ (1024 * 1024) + "."
										+ Runtime.getRuntime().totalMemory()
										/ (1024 * 1024) + "."
										+ Runtime.getRuntime().maxMemory()
										/ (1024 * 1024) + "." + fpsLogExtra + ")");
								fpsStartTime = endTime;
								frameCount = 0;
							}
						}
					}
				}
			} catch (final Exception ignored) {
				// A failed frame is skipped.
			} finally {
				// The canvas is posted back whenever it was locked, even if drawing threw, so the
				// surface is not left locked.
				if (c != null) {
					try {
						surfaceHolder.unlockCanvasAndPost(c);
					} catch (final Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	// Returns the topmost annotation under the touch point, or null.
	static Annotation2 findAnnotationAt(RenderView view, MotionEvent event) {
		// All of these must hold for any annotation to be found: edit tools usable, annotations
		// enabled, and a document, a renderer and annotations on the current page.
		if (view.isUsableAnnotEditTools() && view.documentState != null && view.documentState.annotationsEnabled
				&& view.documentState.document != null) {
			final AnnotationManager annotations = view.documentState.document.annotations;
			if (view.documentState.renderer != null && AnnotationManager.isSupported()
					&& annotations.hasAnnotations(view.documentState.page)) {
				final Point point = view.toPagePoint(view.documentState.page, event);
				final Vector<Annotation2> pageAnnots = annotations.getAnnotations(view.documentState.page, true);
				// Scans from the end of the list, so the latest entry that contains the point is
				// returned.
				for (int i = pageAnnots.size() - 1; i >= 0; i--) {
					final Annotation2 annot = pageAnnots.elementAt(i);
					if (annot.isVisible() && annot.contains(point.x, point.y, view.documentState.readMode)) {
						if (view.documentState.annotEditMode) {
							// A hit on an editable annotation in a document that forbids editing
							// ends the search with an alert. Annotations below it are not tried.
							if (!annot.isViewOnly() && !view.documentState.document.canEditAnnotations()) {
								AppUtils.showAlertDialog(view.getContext(), ResourceLookup.getId("string", "tfp_security_comments"), false);
								return null;
							}
							return annot;
						}
						// Outside edit mode only sticky notes (type 1) are returned, and only when
						// tapping them is enabled.
						if (ColorPreferences.isStickyNoteTapEnabled(view.context) && annot.getType() == 1) {
							return annot;
						}
					}
				}
			}
		}
		return null;
	}

	static void resetSelection(RenderView view, boolean flag) {
		view.updateSelection(true, null);
	}

	static boolean canCurlPage(RenderView view, int page) {
		if (!view.pageCurlEnabled) {
			return false;
		}
		if (view.documentState.readMode) {
			return true;
		}
		// Outside read mode a page may curl only if its rect fits the view in both width and
		// height. Read mode always allows it.
		final PageRect rect = view.documentState.renderer.getPageRect(page, false);
		return !(rect.width > view.getWidth() || rect.height > view.getHeight());
	}

	// Animates a page curl to the next (forward) or previous page and then moves there.
	static void animatePageCurl(RenderView view, boolean forward) {
		int targetPage = view.documentState.page;
		if (forward) {
			// In read mode a next position within the current page is tried first. The page
			// changes only when there is none.
			if (view.documentState.readMode && view.documentState.renderer.getNextPosition(view.documentState.scrollPosition) != null) {
				view.curling = true;
				view.flipRect = new RectF(0.0f, 0.0f, view.getClientWidth(), view.getClientHeight());
				view.documentState.scrollPosition = view.documentState.renderer.getNextPosition(view.documentState.scrollPosition);
			} else if (view.documentState.page < view.getNumPages()) {
				view.curling = true;
				if (view.documentState.readMode) {
					view.flipRect = new RectF(0.0f, 0.0f, view.getClientWidth(), view.getClientHeight());
				} else {
					view.flipRect = view.documentState.renderer.getPageRect(view.documentState.page, false).toRectF();
					view.flipRect.offset(-view.documentState.scrollPosition.x, -view.documentState.scrollPosition.y);
				}
				targetPage = view.documentState.page + 1;
				final PageRect rect = view.documentState.renderer.getPageRect(targetPage, false);
				// This centres the target page horizontally. With rect.x 100, width 600 and client
				// width 800, x becomes 0.
				view.documentState.scrollPosition.x = rect.x - (view.getClientWidth() - rect.width) / 2;
			}
			if (view.curling) {
				// One curl bitmap is the renderer's own bitmap and the other a copy of the current
				// frame. Forward and backward swap which side gets the copy.
				view.curlFrontBitmap = view.documentState.renderer.bitmap;
				view.curlBackBitmap = view.documentState.renderer.bitmap.copy(view.documentState.renderer.bitmap.getConfig(), false);
			}
		} else {
			if (view.documentState.readMode && view.documentState.renderer.getPreviousPosition(view.documentState.scrollPosition) != null) {
				view.curling = true;
				view.flipRect = new RectF(0.0f, 0.0f, view.getClientWidth(), view.getClientHeight());
				view.documentState.scrollPosition = view.documentState.renderer.getPreviousPosition(view.documentState.scrollPosition);
			} else if (view.documentState.page > 1) {
				view.curling = true;
				if (view.documentState.readMode) {
					view.flipRect = new RectF(0.0f, 0.0f, view.getClientWidth(), view.getClientHeight());
				} else {
					view.flipRect = view.documentState.renderer.getPageRect(view.documentState.page, false).toRectF();
					view.flipRect.offset(-view.documentState.scrollPosition.x, -view.documentState.scrollPosition.y);
				}
				targetPage = view.documentState.page - 1;
				final PageRect rect = view.documentState.renderer.getPageRect(targetPage, false);
				view.documentState.scrollPosition.x = rect.x - (view.getClientWidth() - rect.width) / 2;
			}
			if (view.curling) {
				view.curlFrontBitmap = view.documentState.renderer.bitmap.copy(view.documentState.renderer.bitmap.getConfig(), false);
				view.curlBackBitmap = view.documentState.renderer.bitmap;
			}
		}
		// Nothing happens when no move is possible, such as backward on page 1 outside read mode,
		// because curling stays false.
		if (view.curling) {
			view.anchorPoint.set((int) view.flipRect.right, (int) view.flipRect.bottom);
			// dragPoint starts one pixel above the anchor, so the two points differ from the first
			// frame.
			view.dragPoint.set((int) view.flipRect.right, (int) view.flipRect.bottom - 1);
			// Thread priority and document render mode are both restored only after the loop. An
			// early return added in between would leave them changed.
			final int priority = Thread.currentThread().getPriority();
			Thread.currentThread().setPriority(10);
			final int previousMode = view.documentState.document.setRenderMode(1);
			final DecelerateInterpolator interpolator = new DecelerateInterpolator();
			final float lift = view.flipRect.height() / 3.0f;
			final float scale = (float) (lift / Math.pow(0.5, 2.0));
			final long startTime = System.currentTimeMillis();
			// This loop runs on the calling thread and blocks it for about 750 ms. It stops early
			// only if the document state or document goes away.
			while (view.documentState != null && view.documentState.document != null) {
				float progress = interpolator.getInterpolation(Math.min(1.0f,
						(System.currentTimeMillis() - startTime) / 750.0f));
				// The loop ends once the interpolated progress reaches 1, so a frame at exactly
				// 1.0 is never drawn.
				if (!(progress < 1.0f)) {
					break;
				}
				// Backward plays the same path in reverse, so the corner starts on the left and
				// sweeps back to the flipRect's right edge.
				if (!forward) {
					progress = 1.0f - progress;
				}
				// The corner moves right to left along a parabola.
				final int x = (int) (view.flipRect.right - view.flipRect.width() * 2.0f * progress);
				// The corner's height follows a parabola centred on progress 0.5, since scale is
				// lift/0.25. With a 900-pixel-high flipRect, lift is 300 and scale 1200, so y is
				// bottom-1 at both ends and bottom-301 halfway.
				final int y = (int) (view.flipRect.bottom - lift + (int) (Math.pow(progress - 0.5f, 2.0) * scale)) - 1;
				view.dragPoint.set(x, y);
				view.invalidate();
			}
			view.curling = false;
			// A read-mode move within a page leaves targetPage unchanged, so only the scroll
			// position moves and no page jump is made.
			if (targetPage != view.documentState.page) {
				view.gotoPage(targetPage, null, false, true);
			}
			Thread.currentThread().setPriority(priority);
			view.documentState.document.setRenderMode(previousMode);
		}
	}

}
