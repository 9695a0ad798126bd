package com.tf.thinkdroid.pdf.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.Toast;
import com.tf.thinkdroid.pdf.blocker.Block;
import com.tf.thinkdroid.pdf.blocker.HighlightArea;
import com.tf.thinkdroid.pdf.blocker.SelectionQuery;
import com.tf.thinkdroid.pdf.cpdf.Annotation2;
import com.tf.thinkdroid.pdf.cpdf.AnnotationManager;
import com.tf.thinkdroid.pdf.cpdf.EditableDocument;
import com.tf.thinkdroid.pdf.pdf.BadPageNumException;
import com.tf.thinkdroid.pdf.pdf.GoToAction;
import com.tf.thinkdroid.pdf.pdf.NamedAction;
import com.tf.thinkdroid.pdf.render.PageRect;
import com.tf.thinkdroid.pdf.render.ScreenPoint;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

public class RenderView extends SurfaceView
		implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener, SurfaceHolder.Callback{
	Context context;

	DocumentState documentState;

	private AppViewListener documentListener;

	private GestureDetector gestureDetector;

	private Toast hintToast;

	private ScrollAnimator touchHandler = new ScrollAnimator(this);

	private PopupBar popupBar;

	private boolean initialized;

	private Bitmap leftHandleBitmap;

	private boolean fitToPage;

	private HighlightArea annotSelection;

	private int currentPage;

	private SelectionQuery dragBlocker;

	private int selectedIndex;

	/** Index of the current font size in the font size list. */
	int deviceDpi;

	private boolean zooming;

	private LinkList links;

	public RenderTool annotController;

	private Point anchorPoint2;

	private Resources resources;

	private Stack<ViewState> viewHistory;

	/**
	 * Snapshot of page, mode, zoom, position and rotation kept on viewHistory. The position passed
	 * in is stored as given, not copied, and replaces the point made by the field initializer.
	 */
	final class ViewState {
		public int page;
		public boolean readMode;
		public int zoomLevel;
		public ScreenPoint position = new ScreenPoint();
		public int rotation;

		ViewState(int pg, boolean mode, int zoom, ScreenPoint pos, int rot) {
			page = pg;
			readMode = mode;
			zoomLevel = zoom;
			position = pos;
			rotation = rot;
		}
	}

	private void followLink(int index) {
		Block link = links.getLink(index);
		// Type 3 links carry an in-document action and type 4 links a URI. Any other link type
		// does nothing.
		if (link.type == 3) {
			if (link.action instanceof GoToAction) {
				DestinationResolver resolver = new DestinationResolver((GoToAction) link.action, documentState.document);
				// An invalid GoTo destination returns without navigating. It never falls through
				// to the named-action handling.
				if (resolver.isValid()) {
					gotoLocation(resolver.getPage(), 9, resolver.getLocation(), 0, true);
				}
				return;
			}
			if (link.action instanceof NamedAction) {
				String name = ((NamedAction) link.action).name;
				int page = documentState.pageNumber;
				// FirstPage keeps the target at 1. Unknown names leave it at the current page.
				// PrevPage and NextPage are clamped, so PrevPage on page 1 stays on 1 and NextPage
				// on the last page stays there.
				int target = 1;
				if (!name.equals("FirstPage")) {
					if (name.equals("PrevPage")) {
						page = Math.max(1, documentState.pageNumber - 1);
					} else if (name.equals("NextPage")) {
						page = Math.min(getNumPages(), documentState.pageNumber + 1);
					} else if (name.equals("LastPage")) {
						page = getNumPages();
					}
					target = page;
				}
				try {
					// The location's y is the target page's height. An out-of-range page is logged
					// and the jump is skipped.
					gotoLocation(target, 9, new ScreenPoint(0, documentState.document.getPageHeight(target)), 0, true);
				} catch (BadPageNumException e) {
					e.printStackTrace();
					return;
				}
			}
		} else if (link.type == 4) {
			gotoURI(link.uri);
		}
	}

	/**
	 * The annotation's geometry comes from one source, checked in this order: the text selection,
	 * then freehand strokes (controller type 3), then a long-press point (1), then a rectangle
	 * (2). Any other controller yields no rects, so nothing is created. The selection is still
	 * cancelled and the view is still marked modified and refreshed.
	 */
	private void createAnnotation(int type, String text, String note) {
		Vector<Integer> indices;
		Vector rects;
		// All geometry is read here, before the selection and selection mode are torn down just
		// below.
		if (dragBlocker != null) {
			Block block = documentState.document.getBlocks(dragBlocker, true, false, documentState.pageNumber);
			rects = block.rects;
			indices = block.indices;
		} else if (annotController.getType() == 3) {
			Vector<Vector<ScreenPoint>> strokes = ((FreehandMode) annotController).strokes;
			// Null or empty strokes give null rects, so no annotation is made.
			if (strokes != null && !strokes.isEmpty()) {
				rects = new Vector<>();
				// Only the outer vector is new. Each stroke vector is added by reference.
				for (Vector<ScreenPoint> stroke : strokes) {
					rects.addElement(stroke);
				}
			} else {
				rects = null;
			}
			indices = null;
		} else if (annotController.getType() == 1) {
			Point point = ((LongPressMode) annotController).point;
			rects = new Vector<>();
			// A long press becomes a zero-width, zero-height rect at the pressed point.
			rects.addElement(new PageRect(point.x, point.y, 0, 0));
			indices = null;
		} else if (annotController.getType() != 2) {
			rects = null;
			indices = null;
		} else {
			PageRect rect = ((RectSelectMode) annotController).getRect();
			rects = new Vector<>();
			rects.addElement(rect);
			indices = null;
		}
		cancelSelection(false);
		setSelectionMode(false);
		if (rects != null) {
			int page = documentState.pageNumber;
			int color;
			if (type == 7) {
				color = AnnotPrefs.getTextBoxColor(getContext());
			} else if (type == 18) {
				color = AnnotPrefs.getFreehandColor(getContext());
			} else {
				// Types 1 to 4 read their color from shared preferences. The packed ARGB ints are
				// the fallbacks used when the key is unset.
				switch (type) {
				case 1:
					color = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("tfp_sticky_note_color", -256);
					break;
				case 2:
					color = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("tfp_highlight_color", -256);
					break;
				case 3:
					color = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("tfp_underline_color", -16711936);
					break;
				case 4:
					color = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("tfp_cross_out_color", -65536);
					break;
				default:
					color = AnnotPrefs.getDefaultColor(getContext());
					break;
				}
			}
			// Fill color and font size apply only to text boxes (type 7); every other type gets 0.
			// Line width comes from text-box, freehand or default preferences.
			Annotation2 annot = Annotation2.create(type, text, "", rects, indices, page, color,
					type == 7 ? AnnotPrefs.getTextBoxFillColor(getContext()) : 0,
					type == 7 ? PreferenceManager.getDefaultSharedPreferences(getContext()).getFloat("tfp_text_box_font_size", 16.0F) : 0.0F,
					type == 7 ? AnnotPrefs.getTextBoxLineWidth(getContext())
							: type == 18 ? AnnotPrefs.getFreehandLineWidth(getContext()) : AnnotPrefs.getDefaultLineWidth(getContext()),
					documentState.document.annotManager);
			AnnotationManager manager = documentState.document.annotManager;
			// Only when annotations are editable is the new annotation registered with the manager
			// and given an id. Otherwise it is built but not stored.
			if (AnnotationManager.editable) {
				Integer pageKey = annot.getPageKey();
				Vector<Annotation2> pageAnnots = manager.pageAnnots.get(pageKey);
				// emptyList is recognised by identity. Appending to it would change the list used
				// as the empty marker, so a fresh per-page vector is put in the map first.
				if (pageAnnots == null || pageAnnots == manager.emptyList) {
					pageAnnots = new Vector<>();
					manager.pageAnnots.put(pageKey, pageAnnots);
				}
				// new annotations get negative ids
				manager.nextId--;
				// The id is read after the decrement: with nextId at 0 the first new annotation
				// gets -1, the next -2.
				annot.setId(manager.nextId);
				annot.markNew();
				pageAnnots.addElement(annot);
				manager.modified = true;
			}
			annot.setText(note);
			// Continuous mode re-renders the page. In single-page mode a new valid, writable text
			// box becomes the touched annotation, and finishAction then switches the action bar to
			// the text-box mode.
			if (documentState.continuous) {
				documentState.document.updatePage(documentState.pageNumber, documentState.documentView.zoom, documentState.documentView.rotation);
			} else if (annot.isValid() && !annot.isReadOnly() && annot.getType() == 7) {
				annotController = new TouchMode(this, annot, true);
				finishAction();
			}
		}
		documentState.documentView.setModified(true);
		documentState.documentView.showMessage(null, documentState.pageRange, getPageMsg(), true, false);
		updateSiblingViews(true);
	}

	private boolean isLocked() {
		// Locked means bit 0 of the view flags is set. It is false while the state or its view is
		// missing.
		return (documentState != null && documentState.documentView != null && (documentState.documentView.flags & 1) == 1);
	}

	private void copyToClipboard() {
		String text = getSelectedText();
		if (text != null) {
			ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			if (clipboard != null) {
				clipboard.setText(text);
				Toast t = Toast.makeText(context, ResourceLookup.getIdentifier("string", "tfp_text_copied"), Toast.LENGTH_SHORT);
				t.show();
			}
		}
	}

	public void selectAll() {
		Point p1 = new Point(0, 0);
		// Corners from (0,0) to MAX_VALUE span the whole page. A null result means nothing could
		// be selected.
		Point p2 = new Point(Integer.MAX_VALUE, Integer.MAX_VALUE);
		dragBlocker = documentState.document.selectRange(p1, p2, true, documentState.continuous, false, false, (documentState.pageNumber));
		if (dragBlocker != null )
			handleTouchUp();
		else
			AppUtils.showAlertDialog(context, ResourceLookup.getIdentifier("string", "tfp_misc_no_selection"), false);
	}

	private void updateActionBar() {
		RenderScreen screen = (RenderScreen) context;
		// Only touch mode (4) and freehand (3) change RenderScreen.mode. Other controllers keep
		// the previous mode, but the bar is still refreshed and shown.
		if (annotController.getType() == 4) {
			Annotation2 annot = ((TouchMode) annotController).annotation;
			if (annot.getType() == 7)
				RenderScreen.mode = 517;
			else if (annot.getType() == 1 ||
					 annot.getType() == 2 ||
					 annot.getType() == 3 ||
					 annot.getType() == 4)
				RenderScreen.mode = 514;
			else
				RenderScreen.mode = 513;
		}
		else if (annotController.getType() == 3) {
			RenderScreen.mode = 515;
			screen.disableGalleryViews();
		}
		screen.getActionBar().setDisplayHomeAsUpEnabled(false);
		screen.getActionBar().setDisplayShowTitleEnabled(false);
		screen.invalidateOptionsMenu();
		screen.getActionBar().show();
	}

	final void finishAction() {
		hidePopupBar();
		// No menu is offered while an annotation selection exists. Otherwise a text selection
		// takes precedence over the annotation action bar, which takes precedence over the
		// long-press text menu.
		if (annotSelection == null) {
			if (dragBlocker != null)
				showContextMenu(false, null);
			else if (annotController.getType() == 4 ||
					 annotController.getType() == 3)
				updateActionBar();
			else if (annotController.getType() == 1)
				showTextMenu();
		}
		invalidate();
	}

	/**
	 * Places the popup around the part of the selection that is on screen. It returns without a
	 * popup when no selection rect intersects the client area.
	 */
	private void showContextMenu(boolean annotItems, Point anchor) {
		Rect clientRect = new Rect(0, 0, getClientWidth(), getClientHeight());
		// left and top start at the client size and right and bottom at 0, so the first visible
		// rect sets all four. The centre x values default to the client centre.
		int left = getClientWidth();
		int topCenterX = clientRect.centerX();
		int top = getClientHeight();
		int bottomCenterX = clientRect.centerX();
		Enumeration<PageRect> rects = documentState.document.getBlocks(dragBlocker, false, documentState.continuous, documentState.pageNumber).rects.elements();
		boolean found = false;
		int bottom = 0;
		int right = 0;
		// bounding box of the visible part of the selection
		while (rects.hasMoreElements()) {
			Rect screenRect = getScreenRect(documentState.pageNumber, rects.nextElement());
			// Rect.intersect clips screenRect in place, so the bounds cover only the visible
			// portions.
			if (screenRect.intersect(clientRect)) {
				if (screenRect.left < left) {
					left = screenRect.left;
				}
				if (screenRect.right > right) {
					right = screenRect.right;
				}
				if (screenRect.top < top) {
					topCenterX = screenRect.centerX();
					top = screenRect.top;
				}
				if (screenRect.bottom > bottom) {
					bottomCenterX = screenRect.centerX();
					bottom = screenRect.bottom;
				}
				found = true;
			}
		}
		if (!found) {
			return;
		}
		// leave room for the selection handles
		if (leftHandleBitmap != null) {
			// Room for the handles: with a 60-px handle bitmap, bottom grows by 40 and top shrinks
			// by 15.
			bottom += leftHandleBitmap.getHeight() * 2 / 3;
			top -= leftHandleBitmap.getHeight() / 4;
		}
		int[] labels = null;
		int[] icons;
		String[] tags;
		if (annotItems) {
			labels = new int[3];
			icons = new int[3];
			labels[0] = ResourceLookup.getIdentifier("string", "tfp_misc_sticky_note");
			icons[0] = ResourceLookup.getIdentifier("drawable", "tfp_ic_context_menu_stickynote");
			labels[1] = ResourceLookup.getIdentifier("string", "tfp_misc_underline");
			icons[1] = ResourceLookup.getIdentifier("drawable", "tfp_ic_context_menu_underline");
			labels[2] = ResourceLookup.getIdentifier("string", "tfp_misc_crossout");
			icons[2] = ResourceLookup.getIdentifier("drawable", "tfp_ic_context_menu_crossout");
			tags = new String[] { "sticky", "underline", "crossout" };
		} else {
			icons = null;
			tags = null;
		}
		// The selection menu holds copy, highlight, search and more when edit tools are usable, or
		// just copy and search otherwise. tags is always sized 4, so its unused trailing slots
		// stay null.
		if (labels == null) {
			int count;
			if (isUsableAnnotEditTools()) {
				count = 4;
			} else {
				count = 2;
			}
			labels = new int[count];
			icons = new int[count];
			tags = new String[4];
			labels[0] = ResourceLookup.getIdentifier("string", "tfp_misc_copy");
			icons[0] = ResourceLookup.getIdentifier("drawable", "tfp_ic_context_menu_copy");
			tags[0] = "copy";
			int index;
			if (isUsableAnnotEditTools()) {
				labels[1] = ResourceLookup.getIdentifier("string", "tfp_misc_highlight");
				icons[1] = ResourceLookup.getIdentifier("drawable", "tfp_ic_context_menu_highlight");
				tags[1] = "highlight";
				index = 2;
			} else {
				index = 1;
			}
			labels[index] = ResourceLookup.getIdentifier("string", "tfp_misc_search");
			icons[index] = ResourceLookup.getIdentifier("drawable", "tfp_ic_context_menu_search");
			tags[index] = "search";
			index++;
			if (isUsableAnnotEditTools()) {
				labels[index] = ResourceLookup.getIdentifier("string", "tfp_misc_more");
				tags[index] = "more";
			}
		}
		popupBar = new PopupBar(this, labels, icons, tags, false, 4, new PopupBar.OnItemClickListener() {
			@Override
			public final void onItemClick(int position, String tag) {
				hidePopupBar();
				if (tag.equals("copy")) {
					// Every action checks the document's copy or comment permission first and
					// shows the security alert instead when it is refused.
					if (documentState.document.isCopyAllowed()) {
						copyToClipboard();
						return;
					}
					AppUtils.showAlertDialog(context, ResourceLookup.getIdentifier("string", "tfp_security_copy"), false);
					return;
				}
				if (tag.equals("highlight")) {
					if (documentState.document.isCommentAllowed()) {
						RenderView.access$15300(RenderView.this, 2, getSelectedText(), null, -256);
						return;
					}
					AppUtils.showAlertDialog(context, ResourceLookup.getIdentifier("string", "tfp_security_comments"), false);
					return;
				}
				if (tag.equals("underline")) {
					if (documentState.document.isCommentAllowed()) {
						RenderView.access$15300(RenderView.this, 3, getSelectedText(), null, -16711936);
						return;
					}
					AppUtils.showAlertDialog(context, ResourceLookup.getIdentifier("string", "tfp_security_comments"), false);
					return;
				}
				if (tag.equals("crossout")) {
					if (documentState.document.isCommentAllowed()) {
						RenderView.access$15300(RenderView.this, 4, getSelectedText(), null, -65536);
						return;
					}
					AppUtils.showAlertDialog(context, ResourceLookup.getIdentifier("string", "tfp_security_comments"), false);
					return;
				}
				if (tag.equals("search")) {
					// The text is read before the selection is cancelled.
					String selected = getSelectedText();
					cancelSelection(true);
					((RenderScreen) context).showSearch(selected);
					return;
				}
				if (tag.equals("more")) {
					RenderView.access$12800(RenderView.this, true);
					return;
				}
				if (tag.equals("sticky")) {
					if (!documentState.document.isCommentAllowed()) {
						AppUtils.showAlertDialog(getContext(), ResourceLookup.getIdentifier("string", "tfp_security_comments"), false);
						return;
					}
					// Page comments from a selection are refused in continuous mode.
					if (documentState.continuous) {
						AppUtils.showAlertDialog(context, ResourceLookup.getIdentifier("string", "tfp_err_create_page_comment"), false);
						return;
					}
					String selected = getSelectedText();
					showStickyNoteDialog(selected);
				}
			}
		});
		if (popupBar != null) {
			popupBar.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public final void onDismiss() {
					RenderView.access$15800(RenderView.this, null);
				}
			});
			// With an explicit anchor both arrow points use it. Otherwise the popup spans the
			// top-centre and bottom-centre of the visible selection.
			if (anchor != null) {
				popupBar.showAt(anchor, anchor, left, right);
				return;
			}
			popupBar.showAt(new Point(topCenterX, top), new Point(bottomCenterX, bottom), left, right);
		}
	}

	public void setAnnotPropNote() {
		if (annotController == null)
			return;
		if (annotController instanceof TouchMode) {
			final Annotation2 annot = ((TouchMode) annotController).annotation;
			if (documentState.document.isCommentAllowed() == false) {
				AppUtils.showAlertDialog(context, ResourceLookup.getIdentifier("string", "tfp_security_comments"), false);
				return;
			}
			final NoteDialog noteDialog = new NoteDialog(getContext(), annot.text, false, new NoteDialog.NoteCallback() {
				@Override
				public void accept(String s) {
					annot.setText(s);
				}
			});
			// Dismiss fires for both accept and cancel, so the action bar or menu is restored
			// either way.
			noteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					finishAction();
				}
			});
			noteDialog.show();
		}
	}

	public void setAnnotPropTextBox() {
		if (annotController == null)
			return;
		if (annotController instanceof TouchMode) {
			final Annotation2 annot = ((TouchMode) annotController).annotation;
			if (documentState.document.isCommentAllowed() == false) {
				AppUtils.showAlertDialog(context, ResourceLookup.getIdentifier("string", "tfp_security_comments"), false);
				return;
			}
			final NoteDialog noteDialog = new NoteDialog(getContext(), annot.text, false, new NoteDialog.NoteCallback() {
				@Override
				public void accept(String s) {
					annot.setText(s);
				}
			});
			noteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					finishAction();
				}
			});
			noteDialog.setTitle(ResourceLookup.getIdentifier("string", "tfp_misc_text_box"));
			noteDialog.show();
		}
	}

	public void setAnnotPropColor() {
		if (annotController == null)
			return;
		if (annotController instanceof TouchMode) {
			final Annotation2 annot = ((TouchMode) annotController).annotation;
			if (documentState.document.isCommentAllowed() == false) {
				AppUtils.showAlertDialog(context, ResourceLookup.getIdentifier("string", "tfp_security_comments"), false);
				return;
			}

			// Text boxes first choose between outline color (1) and fill color (2). Other
			// annotations go straight to the outline picker.
			if (annot.getType() == 7) {
				String strColor = resources.getString(ResourceLookup.getIdentifier("string", "tfp_misc_color"));
				String strFillColor = resources.getString(ResourceLookup.getIdentifier("string", "tfp_misc_fill_color"));
				String[] items = { strColor, strFillColor };
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle(ResourceLookup.getIdentifier("string", "tfp_misc_color"));
				builder.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int choice) {
						if (choice == 0)
							showColorPicker(annot, 1);
						else
							showColorPicker(annot, 2);
					}
				});
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						finishAction();
					}
				});
				builder.show();
			} else
				showColorPicker(annot, 1);
		}
	}

	public void setAnnotPropThickness() {
		if (annotController == null)
			return;
		if (annotController instanceof TouchMode) {
			final Annotation2 annot = ((TouchMode) annotController).annotation;
			if (documentState.document.isCommentAllowed() == false) {
				AppUtils.showAlertDialog(context, ResourceLookup.getIdentifier("string", "tfp_security_comments"), false);
				return;
			}

			// text boxes get an extra "no border" entry first
			final int offs = annot.getType() == 7 ? 1 : 0;
			String points05 = resources.getString(ResourceLookup.getIdentifier("string", "tfp_misc_05_point"));
			String points1 = resources.getString(ResourceLookup.getIdentifier("string", "tfp_misc_1_point"));
			String points2 = resources.getString(ResourceLookup.getIdentifier("string", "tfp_misc_2_points"));
			String points3 = resources.getString(ResourceLookup.getIdentifier("string", "tfp_misc_3_points"));
			String points5 = resources.getString(ResourceLookup.getIdentifier("string", "tfp_misc_5_points"));
			String points9 = resources.getString(ResourceLookup.getIdentifier("string", "tfp_misc_9_points"));
			// A text box gets 7 entries, "no border" at 0 and the point sizes at 1 to 6. Other
			// types get 6 entries starting at 0.5 point.
			String[] items = new String[6 + offs];
			if (annot.getType() == 7) {
				String none = resources.getString(ResourceLookup.getIdentifier("string", "tfp_misc_no_border"));
				items[0] = none;
			}
			items[0 + offs] = points05;
			items[1 + offs] = points1;
			items[2 + offs] = points2;
			items[3 + offs] = points3;
			items[4 + offs] = points5;
			items[5 + offs] = points9;
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle(ResourceLookup.getIdentifier("string", "tfp_misc_thickness"));
			builder.setItems(items, new RenderView$31(this, annot));
			builder.setOnCancelListener(new RenderView$32(this));
			builder.show();
		}
	}

	public void setAnnotPropFontsize() {
		if (annotController == null)
			return;
		if (annotController instanceof TouchMode) {
			final Annotation2 annot = ((TouchMode) annotController).annotation;
			if (documentState.document.isCommentAllowed() == false) {
				AppUtils.showAlertDialog(context, ResourceLookup.getIdentifier("string", "tfp_security_comments"), false);
				return;
			}

			// The font-size dialog opens only for annotations that are an EditableDocument.
			// Otherwise the call does nothing.
			if (annot instanceof EditableDocument) {
				Resources resources = context.getResources();
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
				LayoutInflater inflater = LayoutInflater.from(context);
				View layout = inflater.inflate(ResourceLookup.getIdentifier("layout", "tfp_font_size"), null);

				ArrayList<String> alFSlist = new ArrayList<String>();
				// Locale.US keeps the decimal point fixed, so formatted sizes match the list
				// entries: 10.5 gives "10.5" and 16.0 gives "16". A size not in the list, such as
				// 13, gives index -1.
				NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
				alFSlist.add("8");
				alFSlist.add("9");
				alFSlist.add("10");
				alFSlist.add(numberFormat.format(10.5));
				alFSlist.add("11");
				alFSlist.add("12");
				alFSlist.add("14");
				alFSlist.add("16");
				alFSlist.add("18");
				alFSlist.add("20");
				alFSlist.add("24");
				alFSlist.add("28");
				alFSlist.add("32");
				alFSlist.add("36");
				alFSlist.add("40");
				alFSlist.add("44");
				alFSlist.add("48");
				alFSlist.add("54");
				alFSlist.add("60");
				alFSlist.add("66");
				alFSlist.add("72");
				alFSlist.add("80");
				alFSlist.add("88");
				alFSlist.add("96");

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, alFSlist);
				final AutoCompleteTextView getFontSize = (AutoCompleteTextView) layout.findViewById(ResourceLookup.getIdentifier("id", "tfp_size_edit"));
				String fontPated = numberFormat.format(((EditableDocument) annot).fontSize);
				deviceDpi = alFSlist.indexOf(fontPated);
				getFontSize.setAdapter(adapter);
				// A threshold of 100 typed characters keeps completion from popping up while
				// typing, so the list appears through the arrow button.
				getFontSize.setThreshold(100);
				getFontSize.setText(fontPated);
				getFontSize.selectAll();

				// The list is 40% of the smaller client side, e.g. 432 px on a 1080×1920 view.
				getFontSize.setDropDownHeight((int) ((Math.min(getClientHeight(), getClientWidth())) / 2.5));

				getFontSize.setOnItemClickListener(new RenderView$25(this));

				ImageButton dropdown = (ImageButton) layout.findViewById(ResourceLookup.getIdentifier("id", "tfp_arrow_down_btn"));
				dropdown.setOnClickListener(new RenderView$26(this, getFontSize));

				dialogBuilder.setView(layout);
				dialogBuilder.setTitle(resources.getString(ResourceLookup.getIdentifier("string", "tfp_misc_font_size")));
				dialogBuilder.setPositiveButton(resources.getString(ResourceLookup.getIdentifier("string", "tfp_misc_ok")), new RenderView$27(this, numberFormat, getFontSize, annot));
				dialogBuilder.setNegativeButton(resources.getString(ResourceLookup.getIdentifier("string", "tfp_misc_cancel")), new RenderView$28(this));

				final AlertDialog alert = dialogBuilder.show();
				// The key listener is attached after show because it needs the dialog that show
				// returns.
				getFontSize.setOnKeyListener(new RenderView$29(this, alert));
			}
		}
	}

}
