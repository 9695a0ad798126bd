/*
 * Shows the comment annotations from every page of a PDF in a list, filled by a background thread
 * that loads one page at a time and appends its visible annotations on the UI thread. updateStatus
 * mirrors the scan's progress and the comment count into both the empty view and a list footer. A
 * context menu edits a comment's color, fill, note or deletes it, and tapping a row moves the
 * render view to that comment and closes the screen. init must supply the static document and
 * render view before the activity starts, and waitForScan stops the scan before the list is read
 * for navigation or the screen goes away.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylevex.pdf.lib.cpdf.Annotation2;
import com.cylevex.pdf.lib.cpdf.AnnotationManager;
import com.cylevex.pdf.lib.cpdf.FreeTextAnnotation;
import com.cylevex.pdf.lib.pdf.PageRenderer;
import com.cylevex.pdf.lib.render.DeviceRect;

import java.util.Vector;

public class CommentsScreen extends ListActivity {
	/**
	 * Static and set only by init; onCreate and the handlers dereference it without a null check.
	 */
	static PageRenderer document;
	/**
	 * Static list shared by the adapter, the scan's UI-thread runnables and the menu handlers; a
	 * row position is used directly as an index into it.
	 */
	static Vector<Annotation2> comments = new Vector<Annotation2>();
	/**
	 * 1-based page the scan is on; updateStatus treats a value above pageCount with no scan thread
	 * as a completed scan.
	 */
	static int scanPage;
	/**
	 * Stays 0 when renderView is null, so scanPage 1 exceeds it, no thread starts and the status
	 * reads as completed with no comments.
	 */
	int pageCount;
	Thread scanThread;
	private View emptyView;
	CommentAdapter adapter;
	private ProgressBar statusProgress;
	private TextView statusTitle;
	private TextView statusSubtitle;
	private View footerView;
	private ProgressBar footerProgress;
	private TextView footerTitle;
	private TextView footerSubtitle;
	private static RenderView renderView;
	/**
	 * Static so a row and its offset survive into the next instance; -1 means no saved row.
	 */
	private static int selectedPosition = -1;
	private static int scrollTop;
	/**
	 * Only waitForScan sets it, and it clears it again after the join.
	 */
	boolean waiting; // tells the scan thread to stop

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The action bar can be absent; when present it shows up-navigation, which
		// onOptionsItemSelected turns into finish().
		if (getActionBar() != null) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setDisplayShowHomeEnabled(false);
			getActionBar().setDisplayShowTitleEnabled(true);
		}
		
		// The layout must give the list an empty view, because its status views are looked up
		// without null checks.
		setContentView(ResourceLookup.getResourceId("layout", "tfp_comments"));

		// members
		if (renderView != null)
			pageCount = renderView.getNumPages();

		ListView lv = getListView();

		// setup empty view
		emptyView = lv.getEmptyView();
		// The empty view and the footer use the same ids, so updateStatus writes identical text to
		// both and the status shows whether the list is empty or not.
		statusProgress = (ProgressBar) emptyView.findViewById(ResourceLookup.getResourceId("id", "tfp_status_progress"));
		statusTitle = (TextView) emptyView.findViewById(ResourceLookup.getResourceId("id", "tfp_status_title"));
		statusSubtitle = (TextView) emptyView.findViewById(ResourceLookup.getResourceId("id", "tfp_status_subtitle"));

		// footer view
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(ResourceLookup.getResourceId("layout", "tfp_list_status"), null);
		footerProgress = (ProgressBar) footerView.findViewById(ResourceLookup.getResourceId("id", "tfp_status_progress"));
		footerTitle = (TextView) footerView.findViewById(ResourceLookup.getResourceId("id", "tfp_status_title"));
		footerSubtitle = (TextView) footerView.findViewById(ResourceLookup.getResourceId("id", "tfp_status_subtitle"));

		// Marked non-selectable so taps on the footer never reach onListItemClick, whose position
		// indexes comments directly.
		lv.addFooterView(footerView, null, false);
		// Returning true consumes the long press, so the context menu does not open; that happens
		// after an alert when edit tools are usable and either isReadOnly returns false or the
		// annotation is not editable. Returning false lets the context menu appear.
		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
			public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {		
				Annotation2 annot;
				
				if(renderView != null && renderView.isUsableAnnotEditTools()){
					annot = comments.elementAt(position);
					if(!document.isReadOnly()){
						AppUtils.showAlertDialogById(parent.getContext(), ResourceLookup.getResourceId("string", "tfp_security_comments"), false);
						return true;
					}
					if(!annot.isEditable()){
						AppUtils.showAlertDialogById(parent.getContext(), ResourceLookup.getResourceId("string", "tfp_err_cant_edit_comment"), false);
						return true;
					}
				}
				return false;
			}

		});
		adapter = new CommentAdapter();
		setListAdapter(adapter);
		registerForContextMenu(getListView());

		// comments still holds the previous instance's list here, and the size check keeps the
		// saved row inside it.
		if ((selectedPosition != -1) && (selectedPosition < comments.size())) {
			lv.setSelectionFromTop(selectedPosition, scrollTop);
			lv.requestFocus();
		}

		// Waits for any outstanding scan to stop.
		waitForScan();

		// Clears any existing comments and starts scanning from the beginning
		comments.removeAllElements();
		adapter.notifyDataSetChanged();
		// Page numbers are 1-based; together with the cleared selection this starts a fresh scan.
		scanPage = 1;
		selectedPosition = -1;
		// No thread exists yet and scanPage 1 is not past pageCount, so this blanks both texts and
		// hides the progress bar.
		updateStatus();

		// Update the list of comments
		if ((scanPage <= 0) || (scanPage > pageCount)) {
			updateStatus();
		} else {
			scanThread = new Thread() {
				public final void run() {

					// This activity is showing comments from all pages, so we
					// have to load annotations on all pages.

					AnnotationManager cpdfCache = document.contentCache;
					
					// The loop advances the local p; scanPage only mirrors it for the status text.
					int p = scanPage;
					
					// waiting is checked before each page, so a stop request takes effect once the
					// page in progress returns.
					while ((p <= pageCount) && (!waiting)) {
						updateStatus();

						try {
							// Any exception here is printed and the page is skipped, because the
							// finally block still advances p.
							final Vector<Annotation2> annots = cpdfCache.getPageAnnotations(p, true);
							
							// Checked again so a page that finished loading after a stop request
							// is not appended.
							if (!waiting) {
								// The vector is changed and the adapter notified on the UI thread,
								// where the list reads it.
								runOnUiThread(new Runnable() {
									public void run() {																		
										for (int i = 0, n = annots.size(); i < n; ++i) {
											Annotation2 annot = annots.get(i);
											
											// A null entry ends this page; later entries on the
											// same page are not added.
											if (annot == null) 
												break;
											
											if (annot.isCommentVisible()) {
												comments.add(annot);
											}
										}

										adapter.notifyDataSetChanged();
									}
								});
							}

						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// Advancing in finally means a page whose load throws is skipped, not
							// retried forever. scanPage is the page the status shows.
							scanPage = ++p;
						}
					}

					// The scan has stopped
					scanThread = null;
					// With 10 pages, p ends at 11, so scanPage 11 > 10 and the status shows
					// completed; after an early stop scanPage stays within range and the title is
					// blank.
					updateStatus();
				}

			};
			scanThread.start();
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem aItem) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) aItem.getMenuInfo();
		final Annotation2 annotation = comments.elementAt(menuInfo.position);

		if (annotation.isEditable()) {
			switch (aItem.getItemId()) {
			// Line color: the picker starts at the annotation's current color, and a choice
			// updates the annotation, a stored default, the row icon and the page drawing.
			case 1:
				new ColorPickerDialog(this, getResources().getString(ResourceLookup.getResourceId("string", "tfp_misc_color")), annotation.getColor().toArgb(), false,
						new ColorPickerDialog.OnColorSelectedListener() {


							@Override
                            public final void onColorSelected(int aColor) {
                                annotation.setColor(aColor);

                                // FreeTextAnnotation is tested first, so such an annotation only
                                // updates the shape line default even if it is also text-based.
                                if (annotation instanceof FreeTextAnnotation) {
                                    ColorPreferences.setShapeLineColor(getBaseContext(), aColor);
                                } else if (annotation.isTextBased()) {
                                    ColorPreferences.setTextBoxColor(getBaseContext(), aColor);
                                }

                                adapter.notifyDataSetChanged();
                                renderView.redrawAnnotations();
                            }

						}).show();
				break;
			case 2:
				// Id 2 is offered only for type 7 entries, and the cast assumes those are
				// FreeTextAnnotation.
				new ColorPickerDialog(this, getResources().getString(ResourceLookup.getResourceId("string", "tfp_misc_fill_color")),
						((FreeTextAnnotation) annotation).getBackgroundColor().toArgb(), true, new ColorPickerDialog.OnColorSelectedListener() {

							@Override
                            public final void onColorSelected(int aColor) {
                                // The chosen fill also becomes the stored shape fill default.
                                annotation.setFillColor(aColor);

                                ColorPreferences.setShapeFillColor(getBaseContext(), aColor);

                                adapter.notifyDataSetChanged();
                                renderView.redrawAnnotations();
                            }

						}).show();
				break;
			case 3:
				// The dialog is seeded with the current contents; accepting refreshes only the
				// list, not the page drawing.
				new NoteDialog(this, annotation.contents, false, new NoteDialog.NoteCallback(){

					@Override
					public void accept(String note) {
						annotation.setText(note);
						adapter.notifyDataSetChanged();
					}}).show();
				break;
			case 4:
				// Deletion asks for confirmation; a failure anywhere in the steps shows a generic
				// error alert.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(ResourceLookup.getResourceId("string", "tfp_app_name"));
				builder.setMessage(getResources().getString(ResourceLookup.getResourceId("string", "tfp_confirm_delete_comment")));
				builder.setPositiveButton(ResourceLookup.getResourceId("string", "tfp_misc_yes"), new DialogInterface.OnClickListener() {
					public final void onClick(DialogInterface aDialog, int aWhich) {
						try {
							// The controller is closed before the annotation is deleted from the
							// cache; the list then drops the same object and the count in the
							// status is refreshed.
							renderView.closeController(false);
							document.contentCache.delete(annotation);
							comments.remove(annotation);
							adapter.notifyDataSetChanged();
							renderView.redrawAnnotations();
							updateStatus();
						} catch (Exception e) {
							AppUtils.showAlertDialogById(getBaseContext(),
									ResourceLookup.getResourceId("string", "tfp_err_operation_failed"), false);
						}
					}
				});
				builder.setNegativeButton(ResourceLookup.getResourceId("string", "tfp_misc_no"), null);
				builder.show();

				break;
			}
		}

		return true;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo aMenuInfo) {

		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) aMenuInfo;

		// Positions outside comments, such as the footer row, get no menu.
		if (comments == null || comments.size() == 0 || (menuInfo.position < 0) || (menuInfo.position >= comments.size()))
			return;

		Annotation2 commentIcon = comments.elementAt(menuInfo.position);

		// The same check as the long-click handler: when isReadOnly returns false, only an alert
		// is shown.
		if(!document.isReadOnly()){
			AppUtils.showAlertDialogById(this, ResourceLookup.getResourceId("string", "tfp_security_comments"), false);
			return;
		}
		
		// Ids by type: 7 gets color and fill color, 8 gets neither color item, other types get
		// color, and every editable comment gets note and delete.
		if (commentIcon.isEditable()) {
			menu.setHeaderTitle(ResourceLookup.getResourceId("string", "tfp_menu_edit"));

			if (commentIcon.getType() == 7) {
				menu.add(0, 1, 0, ResourceLookup.getResourceId("string", "tfp_misc_color"));
				menu.add(0, 2, 0, ResourceLookup.getResourceId("string", "tfp_misc_fill_color"));
			} else if (commentIcon.getType() != 8) {
				menu.add(0, 1, 0, ResourceLookup.getResourceId("string", "tfp_misc_color"));
			}

			menu.add(0, 3, 0, ResourceLookup.getResourceId("string", "tfp_misc_note"));
			menu.add(0, 4, 0, ResourceLookup.getResourceId("string", "tfp_menu_delete"));
		} else {
			AppUtils.showAlertDialogById(this, ResourceLookup.getResourceId("string", "tfp_err_cant_edit_comment"), false);
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		waitForScan();

		if (renderView == null || !renderView.isUsableAnnotEditTools())
			return;

		Annotation2 comment = comments.elementAt(position);

		if (comment != null) {
			int pageIndex = comment.getPageNumber();

			if(!document.isReadOnly()){
				AppUtils.showAlertDialogById(this, ResourceLookup.getResourceId("string", "tfp_security_comments"), false);
				return;
			}
			if (!comment.isEditable()) {
				AppUtils.showAlertDialogById(this, ResourceLookup.getResourceId("string", "tfp_err_cant_edit_comment"), false);
				return;
			}

			// without known bounds, open its page and fetch the loaded annotation again
			DeviceRect bounds = new DeviceRect(comment.getBounds());
			// True only when x, y, right and bottom are all zero.
			boolean notAtTop = ((bounds == null) || (bounds.x == 0 && bounds.y == 0 && (bounds.x + bounds.width) == 0 && (bounds.y + bounds.height) == 0));

			if (notAtTop) {
				// The index within the page's own list is kept so the same entry can be found
				// again after the page is opened.
				int all_index = document.contentCache.getPageAnnotations(pageIndex, true).indexOf(comment);

				if (AnnotationManager.pageCacheEnabled) {
					// Drops the page's cached annotation list when page caching is enabled.
					document.contentCache.annotationsByPage.remove(Integer.valueOf(pageIndex));
				}

				renderView.gotoPage(pageIndex, null, true, true);

				// Polls up to 50 times with 100 ms sleeps, about 5 seconds on the UI thread, for
				// the page to be cached; on success the comment becomes the entry at the saved
				// index. Exceptions only lead to another try, and if the page never caches the
				// original comment is used.
				for (int i = 50; i > 0; --i) {
					try {
						boolean cached = document.hasCachedPage(pageIndex);

						if (cached) {
							Vector<Annotation2> pageAll = document.contentCache.getPageAnnotations(pageIndex, true);
							comment = (Annotation2) pageAll.get(all_index);
							break;
						}
					} catch (Exception e) {

					}

					SystemClock.sleep(100);
				}
			}

			renderView.gotoLocation(comment.getPageNumber(), 9, comment.getLocation(), 1, false);

			// The comment is selected only when the render state's document reports read-only.
			if (renderView.getRenderState().document.isReadOnly()) {
				renderView.selectAnnotation(comment);
			}

			// The tapped row and its on-screen offset are saved so the next instance reopens at
			// the same place.
			selectedPosition = position;
			scrollTop = v.getTop();
			finish();
		}
	}

	/**
	 * Synchronized on the activity; the join blocks the caller until the page in progress returns,
	 * and the finally block resets both fields so a later scan can start.
	 */
	synchronized private void waitForScan() {
		if (scanThread != null) {
			waiting = true;

			try {
				scanThread.join();
			} catch (InterruptedException e) {
				// Do nothing
			} catch (NullPointerException e) {

			} finally {
				waiting = false;
				scanThread = null;
			}
		}
	}

	/**
	 * May be called from the scan thread; the work is posted to the UI thread, where the views are
	 * changed.
	 */
	final void updateStatus() {
		runOnUiThread(new Runnable() {

			public final void run() {

				String titleText = "";
				String subtitleText = "";
				int visibility = View.VISIBLE;

				// Decide which state we're in
				boolean scanning = (scanThread != null);
				// Scanning shows the progress bar and a title with scanPage in %1 and pageCount in
				// %2, for example 3 and 10; otherwise the bar is hidden and a title appears only
				// once the scan completed.
				boolean completed = ((scanThread == null) && (scanPage > pageCount));

				if (scanning) {
					titleText = AppUtils.replaceSubstring(AppUtils.getFormattedResource(CommentsScreen.this, "tfp_misc_scanning", "%1",
							(Integer.toString(scanPage))), "%2", (Integer.toString(pageCount)));
				} else {
					visibility = View.GONE;
					if (completed) {
						titleText = getResources().getString(ResourceLookup.getResourceId("string", "tfp_misc_scan_completed"));
					}
				}

				// Show number of comments found (if scanning or completed)
				if (scanning || completed) {
					// The subtitle picks among three strings: none, exactly one, or a formatted
					// count such as 12.
					int num = comments.size();
					if (num == 0) {
						subtitleText = getResources().getString(ResourceLookup.getResourceId("string", "tfp_misc_no_comments"));
					} else if (num == 1) {
						subtitleText = getResources().getString(ResourceLookup.getResourceId("string", "tfp_misc_one_comment"));
					} else {

						subtitleText = AppUtils.getFormattedResource(CommentsScreen.this, "tfp_misc_comments_found", "%1",
								(Integer.toString(num)));
					}
				}

				statusProgress.setVisibility(visibility);
				statusTitle.setText(titleText);
				statusSubtitle.setText(subtitleText);
				footerTitle.setText(titleText);
				footerSubtitle.setText(subtitleText);
				footerProgress.setVisibility(visibility);
			}
		});
	}

	/**
	 * Must run before the activity starts; the values are static and shared by every instance.
	 */
	public static void init(PageRenderer aPdfDoc, RenderView aRenderView) {
		document = aPdfDoc;
		renderView = aRenderView;
	}

	// Overridden to remember the list position when going back
	@Override
	public boolean onKeyUp(int aKeyCode, KeyEvent aEvent) {

		// Saves the first visible row and its top offset for the next instance; for row 5 scrolled
		// up 20 px, the next onCreate calls setSelectionFromTop(5, -20).
		if ((aKeyCode == KeyEvent.KEYCODE_BACK)) {
			waitForScan();
			ListView lv = getListView();
			selectedPosition = lv.getFirstVisiblePosition();
			scrollTop = 0;

			if (selectedPosition != -1) {
				if (lv.getChildCount() > 0) {
					View view = lv.getChildAt(0);

					if (view != null) {
						scrollTop = view.getTop();
					}
				}
			}

		}

		return super.onKeyUp(aKeyCode, aEvent);
	}

	/**
	 * Every options item, including the up button, just closes the screen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		finish();
		return true;
	}

	@Override
	protected void onDestroy() {
		// Joins the scan so it has ended before the activity is torn down.
		waitForScan();
		super.onDestroy();
	}

	/**
	 * Rows are read straight from the static comments vector; getItem returns the position, not
	 * the annotation.
	 */
	final class CommentAdapter extends BaseAdapter {

		public CommentAdapter() {
		}

		public final int getCount() {
			return comments.size();
		}

		public final Object getItem(int position) {
			return position;
		}

		public final long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView when given, so every field of the row is set each time.
		 */
		public final View getView(int position, View convertView, ViewGroup parent) {
			
			if (convertView == null) {
				convertView = LayoutInflater.from(CommentsScreen.this).inflate(ResourceLookup.getResourceId("layout", "tfp_comment_row"), null);
			}

			Annotation2 comment = comments.elementAt(position);

			TextView tv = (TextView) convertView.findViewById(ResourceLookup.getResourceId("id", "tfp_title"));
			tv.setText(AppUtils.getFormattedResource(CommentsScreen.this, "tfp_misc_page_num", "%1", (Integer.toString(comment.getPageNumber()))));

			
			tv = (TextView) convertView.findViewById(ResourceLookup.getResourceId("id", "tfp_details"));
			String note = comment.contents;

			// Both note and contents are checked for null.
			if (note != null && note.length() > 0) {
				tv.setText(note);
			} else {
				String contents = comment.contents;
		
				if (contents != null && contents.length() > 0) {
					tv.setText(contents);
				} else {
					// Clears text left over from the comment a reused row showed before.
					tv.setText(null);
				}
			}

			ImageView iv = (ImageView) convertView.findViewById(ResourceLookup.getResourceId("id", "tfp_icon"));
			// OR-ing in 0xFF000000 makes the icon color fully opaque, so 0x00FF0000 becomes
			// 0xFFFF0000.
			iv.setImageDrawable(new CommentIconDrawable(CommentsScreen.this, comment.getType(), 0xFF000000 | comment.getColor().toArgb()));

			return convertView;
		}
	}

	/**
	 * Draws a square icon, 36 sp in pixels, chosen by annotation type and tinted or marked with
	 * the comment color.
	 */
	final class CommentIconDrawable extends Drawable {

		private int size;
		private int color;
		private int type;

		CommentIconDrawable(Context aContext, int aType, int aColor) {
			super();
			color = aColor;
			type = aType;
			size = AppUtils.spToPx(aContext, 36);
		}

		public final int getIntrinsicHeight() {
			return size;
		}

		public final int getIntrinsicWidth() {
			return size;
		}

		public final int getMinimumHeight() {
			return size;
		}

		public final int getMinimumWidth() {
			return size;
		}

		/**
		 * Always reports translucent; alpha and color filter requests are ignored.
		 */
		public final int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}

		public final void setAlpha(int alpha) {

		}

		public final void setColorFilter(ColorFilter cf) {

		}

		public final void draw(Canvas canvas) {
			canvas.save();
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			// Coordinates are integer fractions of size; at size 99 the stroke is 9 px.
			paint.setStrokeWidth(size / 11);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStyle(Paint.Style.FILL);

			// Stays 0 except for types 1 and 10 to 16, whose bitmap is tinted at the end of draw.
			int drawableid = 0;
			Rect bounds = new Rect(0, 0, size, size);
			Resources r = getResources();

			// This group only picks a resource; the drawing happens at the end.
			if((type == 11) || (type == 14) ||(type == 15) ||(type == 16) ||(type == 13) ||(type == 12) ||(type == 10)||(type == 1)){
				if(type == 11)
					drawableid = ResourceLookup.getResourceId("drawable", "tfp_ic_comment_arrow");
				else if(type == 14)
					drawableid = ResourceLookup.getResourceId("drawable", "tfp_ic_comment_cloud");
				else if(type == 10)
					drawableid = ResourceLookup.getResourceId("drawable", "tfp_ic_comment_line");
				else if(type == 13)
					drawableid = ResourceLookup.getResourceId("drawable", "tfp_ic_comment_oval");
				else if(type == 15)
					drawableid = ResourceLookup.getResourceId("drawable", "tfp_ic_comment_polygon");
				else if(type == 16)
					drawableid = ResourceLookup.getResourceId("drawable", "tfp_ic_comment_polygon_line");
				else if(type == 12)
					drawableid = ResourceLookup.getResourceId("drawable", "tfp_ic_comment_rectangle");
				else if(type == 1)
					drawableid = ResourceLookup.getResourceId("drawable", "tfp_ic_comment_sticky_note");
			}
			else if ((type == 4) ||
					(type == 5) ||
					(type == 6) ||
					(type == 3)) {
				// Types 3 to 6 draw the text-edit bitmap, then colored marks: 4 a line across the
				// middle, 6 that line plus a small caret at the bottom right, 5 only the caret,
				// and 3 a line at 9/11 of the height.
				Bitmap b = BitmapFactory.decodeResource(r, ResourceLookup.getResourceId("drawable", "tfp_ic_comment_text_edit"));

				canvas.drawBitmap(b, null, bounds, paint);
				// Each draw decodes its own bitmap, so it is recycled right after use.
				b.recycle();

				paint.setColor(color);

				if (type == 4) {
					// At size 99 this runs from (18, 49) to (81, 49).
					canvas.drawLine(2 * size / 11, size / 2, 9 * size / 11, size / 2, paint);
				} else if (type == 2) {
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
					canvas.drawRect(0, size / 4, size, 3 * size / 4, paint);
				} else if (type == 6) {
					canvas.drawLine(2 * size / 11, size / 2, 9 * size / 11, size / 2, paint);
					canvas.drawLine((7 * size / 11), (9 * size / 11), (8 * size / 11), (8 * size / 11), paint);
					canvas.drawLine((8 * size / 11), (8 * size / 11), (9 * size / 11), (9 * size / 11), paint);
				} else if (type == 5) {
					canvas.drawLine((7 * size / 11), (9 * size / 11), (8 * size / 11), (8 * size / 11), paint);
					canvas.drawLine((8 * size / 11), (8 * size / 11), (9 * size / 11), (9 * size / 11), paint);
				} else {
					canvas.drawLine((2 * size / 11), (9 * size / 11), (9 * size / 11), (9 * size / 11), paint);
				}

			} else if (type == 17) {
				Bitmap b = BitmapFactory.decodeResource(r, ResourceLookup.getResourceId("drawable", "tfp_ic_comment_stamp"));
				canvas.drawBitmap(b, null, bounds, paint);
				b.recycle();

				paint.setColor(color);

				// A colored line near the bottom, from 3/22 to 19/22 of the width.
				canvas.drawLine(3 * size / 22, 21 * size / 22, 19 * size / 22, 21 * size / 22, paint);
			} else if (type == 7) {
				// Types 7 and 9 draw their bitmaps untinted.
				Bitmap b = BitmapFactory.decodeResource(r, ResourceLookup.getResourceId("drawable", "tfp_ic_comment_text_box"));
				canvas.drawBitmap(b, null, bounds, paint);
				b.recycle();
			} else if ((type == 9)) {
				Bitmap b = BitmapFactory.decodeResource(r, ResourceLookup.getResourceId("drawable", "tfp_ic_comment_callout"));
				canvas.drawBitmap(b, null, bounds, paint);
				b.recycle();
			} else if ((type == 18)) {
				// The colored line is drawn first so the bitmap covers it; setAlpha(255) draws the
				// bitmap fully opaque.
				paint.setColor(color);
				canvas.drawLine((2 * size / 11), (10 * size / 11), (9 * size / 11), (10 * size / 11), paint);
				paint.setAlpha(255);


				Bitmap b = BitmapFactory.decodeResource(r, ResourceLookup.getResourceId("drawable", "tfp_ic_comment_pencil"));
				canvas.drawBitmap(b, null, bounds, paint);
				b.recycle();

			} else if ((type == 2)) {
				// Same layout as type 18, with the highlight bitmap.
				paint.setColor(color);
				canvas.drawLine((2 * size / 11), (10 * size / 11), (9 * size / 11), (10 * size / 11), paint);
				paint.setAlpha(255);

				Bitmap b = BitmapFactory.decodeResource(r, ResourceLookup.getResourceId("drawable", "tfp_ic_comment_highlight"));
				canvas.drawBitmap(b, null, bounds, paint);
				b.recycle();
			}
			// A type matching no branch, such as 8, draws nothing.
			if(drawableid!=0){
			Bitmap b = BitmapFactory.decodeResource(r, drawableid);
			// Copied to a mutable ARGB_8888 bitmap because a Canvas can only draw into a mutable
			// bitmap.
			Bitmap newIcon =  b.copy(Bitmap.Config.ARGB_8888, true);
			
			Canvas imageCanvas = new Canvas(newIcon);

			//Paint icon    
			imageCanvas.drawColor(color, PorterDuff.Mode.MULTIPLY);
			canvas.drawBitmap(newIcon, null, bounds, paint);
			b.recycle();
			newIcon.recycle();
			}canvas.restore();
		}
	}

}
