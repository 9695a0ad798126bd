/*
 * Adds a fold-out slide-note pane under the editor to the common layout. createChildViews builds a
 * note container, made of a background image and a scroll view holding the note text view, plus a
 * separate toggle button. The container is parked below the parent's bottom edge by a negative
 * bottom margin equal to its height, and toggleThumbnails slides it in or out by swapping that
 * margin. Touch and hover dispatch test the open note's rectangle first, so events inside it never
 * reach the editor. setEditorSize records whether the note held focus in notePendingFocus, and the
 * posted setNoteTextViewFocus call after a page change uses and clears that flag.
 */
package com.lordedor.office.hshow.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.renderscript.Int2;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.R;
import com.lordedor.office.hshow.utils.LayoutCompat;
import com.lordedor.office.hshow.view.HslSlidePageNoteTextView;

/**
* 일반보기 레이아웃을 담당 
*/
public class HslLayoutNormal extends HslLayoutCommon
{
	/**
	 * Used in pairs with setImageResource: open or close follows whether the toggle is checked,
	 * and normal, pressed or hover follows the pointer state.
	 */
	protected static final int pressedImageRes = R.drawable.libshow_note_text_pressed;
	protected static final int normalImageRes = R.drawable.libshow_note_text_normal;
	protected static final int hoverImageRes = R.drawable.libshow_note_text_hover;
	protected static final int openImageRes = R.drawable.libshow_note_text_open;
	protected static final int closeImageRes = R.drawable.libshow_note_text_close;
	
	// note view
	private RelativeLayout noteContainer;
	private HslToggleImageButton noteToggleButton;
	private HslSlidePageNoteTextView noteTextView = null;
	private ScrollView noteScrollView;
	/**
	 * Set from shouldCaptureTouch just before the editor is resized, so focus can go back to the
	 * note after the next page change; every setNoteTextViewFocus call clears it.
	 */
	private boolean notePendingFocus = false;
	/**
	 * Written only by setNoteTextViewVisible; while false, orientation-driven visibility changes
	 * leave the note views as they are.
	 */
	boolean noteVisible = true;
	
	public HslLayoutNormal(Context context, HslApp app, ViewLayoutManager manager)
	{
		super(context,app,manager);
	}

	@Override
	protected final void updateFocusStyle()
	{
		super.updateFocusStyle();
		// Overrides whatever style the superclass picked whenever the note text view owns focus.
		if(noteTextView != null && noteTextView.hasFocus())
			focusedViewStyle = 3;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) 
	{
		// isHighDpi holds the RTL state here. It also decides whether the left note image is
		// mirrored in createChildViews and updateNoteLayout. Only an actual change is pushed to
		// the note view.
		boolean isRtl = LayoutCompat.isRtl(newConfig);
		if(isHighDpi != isRtl)
		{
			isHighDpi = isRtl;
			if( noteTextView != null)
				noteTextView.setTextViewDirection(isHighDpi);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void setVisibilityOrientationChanged(int visibility) 
	{
		
		// A pane hidden through setNoteTextViewVisible(false) stays hidden across orientation
		// changes.
		if(noteVisible)
		{
			if(noteTextView != null)
				noteTextView.setVisibility(visibility);
			if(noteToggleButton != null)
				noteToggleButton.setVisibility(visibility);
			if(noteContainer != null)
				noteContainer.setVisibility(visibility);
			updateNoteLayout();
		}
		
		super.setVisibilityOrientationChanged(visibility);
	}

	@Override
	protected final void onPresentModeSwitch()
	{
		if(noteTextView != null && !noteTextView.hasFocus())
			noteTextView.requestFocus();
	}

	@Override
	public final void release()
	{
		if(noteTextView != null)
		{
			noteTextView.destroy();
			noteTextView = null;
		}
		super.release();
	}

	@Override
	public final void setEditorSize(int fitZoom,Int2 visible, Int2 as)
	{
		// Must be read before super.setEditorSize, which may move focus away from the note.
		notePendingFocus = shouldCaptureTouch();
		super.setEditorSize(fitZoom, visible, as);
	}

	@Override
	public final void notifyPageChange(int page)
	{
		super.notifyPageChange(page);
		(new Handler()).post(new Runnable()
		{
			@Override public final void run()
			{
				// Posted rather than called directly, so focus is restored only after the page
				// change in progress has been handled.
				setNoteTextViewFocus(false);
			}
		});
	}

	@Override
	public void setEditViewVisibilty(int visible)
	{
		super.setEditViewVisibilty(visible);
	}

	@Override
	protected final void createChildViews(int zoom)
	{
		super.createChildViews(zoom);

		final Context context = getContext();
		// With no context or editor pane nothing is built and the note fields stay as they were;
		// the other methods null-check before use.
		if(context == null || editorPane == null) return;

		// The note text view survives rebuilds, while the container, scroll view and toggle button
		// are new on each call.
		if(noteTextView == null)
			noteTextView = new HslSlidePageNoteTextView(context);
		noteTextView.setHslApp(app);
		noteTextView.setListener(new NoteTextListener());
		noteTextView.initNativeView(7);

		int noteImageLeftId = R.drawable.libshow_note_left;
		int noteImageRightId = R.drawable.libshow_note_right;
		final int noteTextViewHeight = noteTextView.getSlideNoteHeight();
		noteContainer = new RelativeLayout(context);
		noteContainer.setBackgroundResource(noteImageRightId);

		ImageView image = new ImageView(context);

		// In RTL, the left image is flipped by a -1 x-scale matrix into a new bitmap, and the
		// decoded source is recycled once copied.
		if(isHighDpi)
		{
			Bitmap bmp = BitmapFactory.decodeResource(getResources(), noteImageLeftId);
			Matrix matrix = new Matrix();
			matrix.setScale(-1, 1);
			Bitmap bmpR = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
			image.setImageBitmap(bmpR);
			bmp.recycle();

		}
		else
			image.setImageResource(noteImageLeftId);

		noteContainer.addView(image);
		noteScrollView = new ScrollView(context);
		noteScrollView.setFillViewport(true);
		noteScrollView.addView(noteTextView);
		RelativeLayout.LayoutParams noteScrolLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		int noteVisiblePaddingTop = AndroidUtils.dpToPx(context, 6);
		noteScrolLp.setMargins(0,noteVisiblePaddingTop,0,0);
		noteScrollView.setLayoutParams(noteScrolLp);
		noteContainer.addView(noteScrollView);

		noteToggleButton = new HslToggleImageButton(context);
		noteToggleButton.setBackgroundColor(Color.TRANSPARENT);
		noteToggleButton.setChecked(false);
		float density = AndroidUtils.getScaleFactor(context);
		noteToggleButton.setImageResource(closeImageRes, normalImageRes);
		// The ABOVE rule below places the button using the container's id 11. For yes/no rules
		// such as ALIGN_PARENT_BOTTOM, any non-zero subject only switches the rule on.
		noteToggleButton.setId(12);
		noteContainer.setId(11);

		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, noteTextViewHeight);
		containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 11);
		containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 11);
		// A negative bottom margin equal to the note height pushes the whole container below the
		// parent's bottom edge, so the pane starts folded.
		containerParams.setMargins(0, 0, 0, -noteTextViewHeight);
		noteContainer.setLayoutParams(containerParams);
		int buttonHeight = AndroidUtils.dpToPx(getContext(), 32);
		int buttonWidth = AndroidUtils.dpToPx(getContext(), 37);
		int nRightMargin = AndroidUtils.dpToPx(getContext(), 5);
		int nBottomMargin = AndroidUtils.dpToPx(getContext(), 3);

		// The dp-converted sizes are scaled again by the factor. The int *= float truncates, so a
		// 37-unit width at factor 1.5 becomes 55.
		if (1.0f != density)
		{
			buttonWidth *= density;
			buttonHeight *= density;
		}

		final RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(buttonWidth,
				buttonHeight);
		buttonParams.addRule(RelativeLayout.ABOVE, 11);
		buttonParams.addRule(LayoutCompat.toRelativeGravity(RelativeLayout.ALIGN_PARENT_RIGHT), 12);
		LayoutCompat.setMarginsRelative(buttonParams, 0, 0, 	nRightMargin, nBottomMargin);
		noteToggleButton.setLayoutParams(buttonParams);
		// The button is a sibling of the container rather than a child, so it stays reachable
		// while the container is slid out of view.
		container.addView(noteContainer);
		container.addView(noteToggleButton);
		noteToggleButton.setOnTouchListener(toggleTouchListener);
		noteToggleButton.setOnHoverListener(toggleHoverListener);
		
		// Reads the superclass toggleButton, not noteToggleButton, to size the thumbnail area.
		final boolean isNoteContainerShow = toggleButton.toggleButton.isChecked();
		updateThumbnailLayout(zoom,isNoteContainerShow);
		setEditorViewLayoutParams(zoom);
		updateNoteLayout();
	}
	
	@Override
	public final void onModeChanged(int oldMode)
	{
		if(oldMode == -1 && noteTextView != null)
		{
			noteTextView.hideSoftInput();
		}
		super.onModeChanged(oldMode);
	}

	@Override
	protected final void clearContainer()
	{
		if(noteContainer != null)
			noteContainer.removeAllViews();

		if(noteScrollView != null)
			noteScrollView.removeAllViews();

		super.clearContainer();
	}

	private void updateNoteLayout()
	{
		if(noteContainer == null || noteContainer.getChildCount() == 0 || noteTextView == null)
			return;

		// Keeps the superclass toggle above the note container, which was added to the same parent
		// later.
		toggleButton.bringToFront();

		int noteImageLeftId = R.drawable.libshow_note_left;
		final int noteTextViewHeight = noteTextView.getSlideNoteHeight();
		RelativeLayout.LayoutParams noteLp = (RelativeLayout.LayoutParams) noteContainer.getLayoutParams();

		noteLp.height = noteTextViewHeight;

		// Builds a fresh mirrored bitmap on each call, into child 0, which is the image
		// createChildViews added first.
		if(isHighDpi)
		{
			Bitmap bmp = BitmapFactory.decodeResource(getResources(), noteImageLeftId);
			Matrix matrix = new Matrix();
			matrix.setScale(-1, 1);
			Bitmap bmpR = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
			ImageView image = (ImageView)noteContainer.getChildAt(0);
			if(image != null)
				image.setImageBitmap(bmpR);
		}
		else
		{
			ImageView image = (ImageView)noteContainer.getChildAt(0);
			if(image != null)
				image.setImageResource(noteImageLeftId);
		}

		// Re-derives the slide position from the checked state, because the note height may have
		// changed since the last layout.
		if (noteToggleButton.toggleButton.isChecked())
		{
			LayoutCompat.setMarginsRelative(noteLp, 0, 0, 0, 0);
		}
		else
		{
			noteLp.setMargins(0, 0, 0, -noteTextViewHeight);
		}

		final int noteVisiblePaddingTop = AndroidUtils.dpToPx(getContext(), 6);
		RelativeLayout.LayoutParams noteScrolLp = (RelativeLayout.LayoutParams) noteScrollView.getLayoutParams();
		// In portrait the scroll view leaves a bottom gap equal to the toggle's smaller side, e.g.
		// 48x40 gives 40 px. In landscape there is no gap.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			noteScrolLp.setMargins(0, noteVisiblePaddingTop, 0, 0);
		else
			noteScrolLp.setMargins(0, noteVisiblePaddingTop, 0, Math.min(toggleButton.getWidth(), toggleButton.getHeight()));
		noteScrollView.setLayoutParams(noteScrolLp);

		noteContainer.setLayoutParams(noteLp);
	}

	@Override
	public final void onEditDone()
	{
		super.onEditDone();
		// Returns the note to the current page's state and scrolls back to its top after an edit.
		if(noteTextView != null)
			noteTextView.updateResetPage(false,false);
		if(noteScrollView != null)
			noteScrollView.setScrollY(0);
	}

	@Override
	public final boolean dispatchTouchAt(MotionEvent event,float cx,float cy)
	{
		// 조건 순서 유의!!
		Rect rcContainer = getNoteTextViewRect();
		// An open note pane swallows the touch by returning true, without forwarding it to the
		// editor.
		if( rcContainer != null && rcContainer.contains((int) cx, (int) cy) )
			return true;

		return super.dispatchTouchAt(event,cx,cy);
	}

	@Override
	public final boolean dispatchTouchAtOffset(MotionEvent event,float cx,float cy)
	{
		// 조건 순서 유의!!
		Rect rcContainer = getNoteTextViewRect();
		if( rcContainer != null && rcContainer.contains((int) cx, (int) cy) )
			return true;

		return super.dispatchTouchAtOffset(event,cx,cy);
	}

	@Override
	public final boolean shouldCaptureTouch()
	{
		if(noteTextView == null)
			return false;
		// Both conditions are needed: a shown but unfocused note lets touches go to the editor.
		return (noteTextView.isShow() && noteTextView.isFocused());
	}

	@Override
	public void setNoteTextViewFocus(boolean arrowKey)
	{
		// An arrow key always moves focus into a shown note. Otherwise focus moves only if the
		// note held it before the last editor resize.
		if(arrowKey)
		{
			if(noteTextView.isShow())
				noteTextView.requestFocus();
		}
		else if(notePendingFocus)
		{
			if(noteTextView.isShow())
				noteTextView.requestFocus();
		}
		// Cleared on every path, so a pending focus is used at most once.
		notePendingFocus = false;
	}

	public void setNoteTextViewVisible(boolean visible)
	{
		if(visible)
		{
			if( noteTextView != null )
				noteTextView.setVisibility(View.VISIBLE);
			
			if (noteToggleButton != null)
				noteToggleButton.setVisibility(View.VISIBLE);
			
			if( noteContainer != null )
			{
				noteContainer.setVisibility(View.VISIBLE);
			}
			updateNoteLayout();
			noteVisible = true;
		}
		else
		{
			// The keyboard is hidden before the view becomes INVISIBLE; the views keep their
			// layout space.
			if( noteTextView != null )
			{
				noteTextView.hideSoftInput();
				noteTextView.setVisibility(View.INVISIBLE);
			}
			
			if (noteToggleButton != null)
				noteToggleButton.setVisibility(View.INVISIBLE);
			
			if( noteContainer != null )
			{
				noteContainer.setVisibility(View.INVISIBLE);
			}
			noteVisible = false;
		}
	}


	@Override
	public final void clearEditorSelection()
	{
		super.clearEditorSelection();
	}

	@Override
	public final void scheduleEditorRefresh()
	{
		(new Handler()).postDelayed(new Runnable()
		{
			@Override
			public final void run()
			{
				if(noteTextView != null && noteTextView.hasFocus())
				{
					noteTextView.showSoftInput();
				}
			}
		}, 400L);

		super.scheduleEditorRefresh();
	}


	@Override
	public final void refreshIfNeeded(boolean mayCancel,boolean fitUnused)
	{
		super.refreshIfNeeded(mayCancel, fitUnused);
		
		final boolean shouldCapture = shouldCaptureTouch();
		// When the note isn't capturing input, an open pane is folded: toggleThumbnails flips the
		// checked state and, with noAnimate true, hides without animation.
		if(! shouldCapture)
		{
			if(noteToggleButton.toggleButton.isChecked())
				toggleThumbnails(true);

			if( mayCancel )
				setToggleVisible(false );
		}
	}

	@Override
	public final void setToggleVisible(boolean v)
	{
		super.setToggleVisible(v);
		
		if( noteToggleButton != null )
		{
			if(v)
			{
				// Only INVISIBLE is turned back to VISIBLE; a GONE button stays GONE.
				if(noteToggleButton.getVisibility() == View.INVISIBLE)
					noteToggleButton.setVisibility(View.VISIBLE);
			}
			else
			{
				noteToggleButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public final boolean dispatchHoverAt(int action,float cx,float cy)
	{
		// 조건 순서 유의!!
		final Rect rcNoteContainer = getNoteTextViewRect();
		if( rcNoteContainer != null && rcNoteContainer.contains((int) cx, (int) cy) )
			return true;

		if(editorPane != null)
		{
			final Rect rcContainer = getEditorViewRect();
			if( rcContainer != null && rcContainer.contains((int) cx, (int) cy) )
				return editorPane.dispatchHoverAt(action, cx - rcContainer.left, cy - rcContainer.top);
		}
		return false;
	}

	private Rect getEditorViewRect()
	{
		// Converts screen position to frame-relative coordinates. For example, an editor at screen
		// (0,200) sized 1080x900, in a frame at (0,80), gives the rect (0,120,1080,1020).
		if(editorPane == null) return null;

		int[] location = new int[2];
		editorPane.getLocationOnScreen(location); // bottom까지 구할 수 있는 함수는 없음
		Rect borderRect = new Rect();
		borderRect.left = location[0];
		borderRect.top = location[1];
		borderRect.right = borderRect.left + editorPane.getWidth();
		borderRect.bottom = borderRect.top + editorPane.getHeight();
		if(app != null)
		{
			Point offset = app.getFrameAbsolutePoint();
			borderRect.offset(-offset.x, -offset.y);
		}
		return borderRect;
	}

	private Rect getNoteTextViewRect()
	{
		if(noteTextView == null) return null;
		// A folded pane yields null, so it never intercepts touch or hover.
		if(! noteToggleButton.toggleButton.isChecked()) return null;

		int[] location = new int[2];
		noteTextView.getLocationOnScreen(location); // bottom까지 구할 수 있는 함수는 없음
		Rect borderRect = new Rect();
		borderRect.left = location[0];
		borderRect.top = location[1];
		borderRect.right = borderRect.left + noteTextView.getWidth();
		borderRect.bottom = borderRect.top + noteTextView.getHeight();
		if(app != null)
		{
			Point offset = app.getFrameAbsolutePoint();
			borderRect.offset(-offset.x, -offset.y);
		}
		return borderRect;
	}

	/**
	 * Flips the pane between open and folded. noAnimate only affects the hide path, through
	 * hideNoteText(!noAnimate).
	 */
	private void toggleThumbnails(boolean noAnimate)
	{
		final RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) noteContainer.getLayoutParams();
		final boolean wasVisible = noteToggleButton.toggleButton.isChecked();
		final boolean setVisible = ! wasVisible;
		noteToggleButton.setChecked(setVisible);
		if (setVisible)
		{
			noteTextView.setIsShow(true);
			noteTextView.showNoteText();

			if (containerParams != null)
			{
				LayoutCompat.setMarginsRelative(containerParams, 0, 0, 0, 0);
				noteContainer.setLayoutParams(containerParams);
			}

			if(app != null)
				app.onShowNoteTextView();

			noteToggleButton.setImageResource(openImageRes, normalImageRes);
		}
		else
		{
			noteTextView.setIsShow(false);
			noteTextView.hideNoteText(!noAnimate);
			if (containerParams != null)
			{
				// Uses the container's current measured height rather than getSlideNoteHeight to
				// push it fully out of view.
				containerParams.setMargins(0, 0, 0, -noteContainer.getHeight());
				noteContainer.setLayoutParams(containerParams);
			}

			noteToggleButton.setImageResource(closeImageRes, normalImageRes);
		}
	}

	View.OnTouchListener toggleTouchListener = new View.OnTouchListener() {
		@Override
		public final boolean onTouch(View view, MotionEvent event)
		{
			// Returning true consumes every event, so no click is delivered. The fold happens on
			// ACTION_UP, and any other action, including cancel, leaves the image as it is.
			switch (event.getActionMasked())
			{
			case MotionEvent.ACTION_DOWN:
				if(noteToggleButton.toggleButton.isChecked())
					noteToggleButton.setImageResource(openImageRes, pressedImageRes);
				else
					noteToggleButton.setImageResource(closeImageRes, pressedImageRes);
				break;
			case MotionEvent.ACTION_UP:
				view.playSoundEffect(SoundEffectConstants.CLICK);

				// On phone UI with the keyboard up, text editing is ended before the pane folds or
				// unfolds.
				if(app.isPhoneUIType() && app.getKeyboardShowState())
				{
					app.setVirtualKeyboardKeepShow(false);
					app.exitTextEdit();
				}

				toggleThumbnails(false);
				break;
			default:
				break;
			}
			return true;
		}
	};

	View.OnHoverListener toggleHoverListener = new View.OnHoverListener()
	{
		@Override
		public final boolean onHover(View v, MotionEvent event)
		{
			// On enter, the tooltip key depends on whether the pane is open, and is resolved
			// through the frame listener. Returning false lets the hover continue to the view.
			switch (event.getAction())
			{
			case MotionEvent.ACTION_HOVER_ENTER:	
				final String tooltipStr;
				if(noteToggleButton.toggleButton.isChecked())
				{
					noteToggleButton.setImageResource(openImageRes, hoverImageRes);
					tooltipStr = "IDS_Tooltip_FoldNotePane";
				}
				else
				{
					noteToggleButton.setImageResource(closeImageRes, hoverImageRes);
					tooltipStr = "IDS_Tooltip_UnfoldNotePane";
				}

				if(app != null)
					app.getFrameListener().showViewWithText(v, app.getFrameListener().getLocalizedString(tooltipStr));
				break;
			case MotionEvent.ACTION_HOVER_MOVE:
				break;
			case MotionEvent.ACTION_HOVER_EXIT:
				if(noteToggleButton.toggleButton.isChecked())
					noteToggleButton.setImageResource(openImageRes,normalImageRes);
				else
					noteToggleButton.setImageResource(closeImageRes,normalImageRes);
				if(app != null)
					app.getFrameListener().onWindowClosed();
				break;
			}
			return false;
		}
	};
	
	public void setNotesViewState(boolean isInvisiable) 
	{
		
	}
	
	/**
	 * When the note gains focus, the editor gives up its edit focus, so only one of them is
	 * active, and the focus style is recomputed to the note's value.
	 */
	final class NoteTextListener implements HslSlidePageNoteTextView.OnNoteFocusListener
	{
		@Override
		public final void onFocusAcquired()
		{
			if(editorPane != null)
				editorPane.releaseEditFocus();
			updateFocusStyle();
			app.setContextMenuSetIden(0);
		}
	}
}
