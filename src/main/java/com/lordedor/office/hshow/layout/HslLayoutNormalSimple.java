/*
 * Extends the simple common layout with a slide-note panel that slides up from the bottom of the
 * editor container. createViews builds the panel (an edge image, then a ScrollView holding the
 * note text view) and parks it below the bottom edge with a negative bottom margin equal to its
 * height. animateThumbnail and updateNoteLayout move it in or out by switching that margin between
 * zero and minus the height. noteTextVisible records whether the panel is shown and drives
 * margins, touch capture and focus handling. updateEditorSize records whether the note held focus,
 * and resetEditor posts a call that gives that focus back once the reset has run.
 */
package com.lordedor.office.hshow.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.renderscript.Int2;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.R;
import com.lordedor.office.hshow.utils.LayoutCompat;
import com.lordedor.office.hshow.view.HslSlidePageNoteTextView;

public class HslLayoutNormalSimple extends HslLayoutCommonSimple {
   protected static final int noteTextPressedRes = R.drawable.libshow_note_text_pressed;
   protected static final int noteTextNormalRes = R.drawable.libshow_note_text_normal;
   protected static final int noteTextHoverRes = R.drawable.libshow_note_text_hover;
   protected static final int noteTextOpenRes = R.drawable.libshow_note_text_open;
   protected static final int noteTextCloseRes = R.drawable.libshow_note_text_close;
   private RelativeLayout noteLayout;
   private ScrollView noteScrollView;
   private HslSlidePageNoteTextView noteTextView = null;
   /**
    * Set by updateEditorSize from isEditorLocked and read by setNoteTextViewFocus(false), which
    * clears it on every call; it carries the note's focus across an editor resize and reset.
    */
   private boolean noteFocusPending = false;
   /**
    * True while the note panel is slid in; updateNoteLayout, getNoteTextViewRect,
    * setVisibilityOrientationChanged and onThumbnailStateChanged all branch on it.
    */
   boolean noteTextVisible = false;

   public HslLayoutNormalSimple(Context context, HslApp application, ViewLayoutManager viewLayoutManager) {
      super(context, application, viewLayoutManager);
   }

   @Override
   protected final void updateFocusStyle() {
      // After the base class picks focusedViewStyle, style 3 replaces it whenever the note text
      // holds focus; NoteTextListener calls this when the note gains focus.
      super.updateFocusStyle();
      if (noteTextView != null && noteTextView.hasFocus()) {
         focusedViewStyle = 3;
      }
   }

   @Override
   protected void onConfigurationChanged(Configuration newConfig) {
      boolean tabletLayout = LayoutCompat.isRtl(newConfig);
      // isTabletLayout follows the right-to-left state of the new configuration; the note view's
      // direction is pushed only when that state flips, and before super so the base handling
      // already sees the new flag.
      if (isTabletLayout != tabletLayout) {
         isTabletLayout = tabletLayout;
         if (noteTextView != null) {
            noteTextView.setTextViewDirection(isTabletLayout);
         }
      }
      super.onConfigurationChanged(newConfig);
   }

   @Override
   protected void setVisibilityOrientationChanged(int visibility) {
      // A hidden note panel is left untouched so an orientation change cannot reveal it; a shown
      // one gets the new visibility and has its height and margins recomputed.
      if (noteTextVisible) {
         if (noteTextView != null) {
            noteTextView.setVisibility(visibility);
         }
         if (noteLayout != null) {
            noteLayout.setVisibility(visibility);
         }
         updateNoteLayout();
      }
      super.setVisibilityOrientationChanged(visibility);
   }

   @Override
   protected final void onEditorFocusChange() {
      // Keeps input on the note text whenever the editor focus changes and a note view exists.
      if (noteTextView != null && !noteTextView.hasFocus()) {
         noteTextView.requestFocus();
      }
   }

   @Override
   public final void releasePanes() {
      // The view is destroyed and dropped so the next createViews builds a fresh one instead of
      // reusing it.
      if (noteTextView != null) {
         noteTextView.destroy();
         noteTextView = null;
      }
      super.releasePanes();
   }

   @Override
   public final void updateEditorSize(int orientation, Int2 size, Int2 pos) {
      // Must run before super: it records whether the note was shown and focused before the
      // resize, for the focus call that resetEditor posts.
      noteFocusPending = isEditorLocked();
      super.updateEditorSize(orientation, size, pos);
   }

   @Override
   public final void resetEditor(int orientation) {
      super.resetEditor(orientation);
      // Posted so setNoteTextViewFocus runs after the current message, once the reset has
      // finished; with false it requests focus only if noteFocusPending was set. The Handler is
      // bound to the calling thread's looper.
      new Handler().post(new Runnable() {
         @Override
         public final void run() {
            setNoteTextViewFocus(false);
         }
      });
   }

   @Override
   public void setEditViewVisibilty(int visibility) {
      super.setEditViewVisibilty(visibility);
   }

   @Override
   protected final void createViews(int orientation) {
      // With no Context or no panes the method returns right after super, and noteLayout and
      // noteScrollView stay unset; updateNoteLayout and clearEditorContainer check for null.
      super.createViews(orientation);
      Context context = this.getContext();
      if (context == null || this.thumbnailPane == null) {
         return;
      }
      // An existing note view is reused; it can be added to the new ScrollView below only if it
      // has no parent, and clearEditorContainer is what detaches it.
      if (noteTextView == null) {
         this.noteTextView = new HslSlidePageNoteTextView(context);
      }
      this.noteTextView.setHslApp(this.app);
      this.noteTextView.setListener(new NoteTextListener());
      this.noteTextView.initNativeView(7);
      int noteLeftRes = R.drawable.libshow_note_left;
      int resource = R.drawable.libshow_note_right;
      int slideNoteHeight = this.noteTextView.getSlideNoteHeight();
      this.noteLayout = new RelativeLayout(context);
      this.noteLayout.setBackgroundResource(resource);
      // The edge image is the first child of noteLayout; updateNoteLayout finds it again with
      // getChildAt(0).
      ImageView image = new ImageView(context);
      if (isTabletLayout) {
         // mirror the note edge image horizontally
         Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), noteLeftRes);
         Matrix matrix = new Matrix();
         matrix.setScale(-1.0f, 1.0f);
         Bitmap flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
         image.setImageBitmap(flippedBitmap);
         // createBitmap with a scaling matrix returns a new bitmap, so the decoded source can be
         // recycled here.
         bitmap.recycle();
      }
      else {
         image.setImageResource(noteLeftRes);
      }
      this.noteLayout.addView(image);
      this.noteScrollView = new ScrollView(context);
      this.noteScrollView.setFillViewport(true);
      this.noteScrollView.addView(this.noteTextView);
      // -1 is MATCH_PARENT; updateNoteLayout reapplies the same 6dp top margin on every call.
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
      layoutParams.setMargins(0, AndroidUtils.dpToPx(context,6),0,0);
      this.noteScrollView.setLayoutParams(layoutParams);
      this.noteLayout.addView(this.noteScrollView);
      this.noteLayout.setId(11);
      RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, slideNoteHeight);
      // Rules 12 and 14 are ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL, for which a nonzero second
      // argument switches the rule on, so the panel sits at the bottom centre of editorContainer.
      // With a note height of 300 px the margin of -300 below puts its top edge exactly on the
      // container's bottom edge.
      layoutParams2.addRule(12, 11);
      layoutParams2.addRule(14, 11);
      // hidden below the bottom edge until shown
      layoutParams2.setMargins(0, 0, 0, -slideNoteHeight);
      this.noteLayout.setLayoutParams(layoutParams2);
      this.editorContainer.addView(this.noteLayout);
      // Thumbnail and editor layout params are set only after the panel is attached, and
      // updateNoteLayout then applies the current visibility and direction.
      this.setThumbnailLayoutParams(orientation, this.thumbnailVisible);
      this.setEditorViewLayoutParams(orientation);
      this.updateNoteLayout();
   }

   @Override
   public final void changeMode(int mode) {
      // Mode -1 closes the note's soft keyboard before the base class switches mode.
      if (mode == -1 && this.noteTextView != null) {
         this.noteTextView.hideSoftInput();
      }
      super.changeMode(mode);
   }

   @Override
   protected final void clearEditorContainer() {
      // Emptying both containers detaches the kept noteTextView from its ScrollView; a view that
      // still has a parent cannot be added to the new ScrollView in createViews.
      if (this.noteLayout != null) {
         this.noteLayout.removeAllViews();
      }
      if (this.noteScrollView != null) {
         this.noteScrollView.removeAllViews();
      }
      super.clearEditorContainer();
   }

   private void updateNoteLayout() {
      if (this.noteLayout == null) {
         return;
      }
      // No children means clearEditorContainer emptied the panel and it has not been rebuilt yet.
      if (this.noteLayout.getChildCount() == 0) {
         return;
      }
      if (this.noteTextView == null) {
         return;
      }
      int noteLeftRes = R.drawable.libshow_note_left;
      // The height is read from the note view on every call rather than kept from createViews.
      int slideNoteHeight = this.noteTextView.getSlideNoteHeight();
      RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) this.noteLayout.getLayoutParams();
      relativeLayoutParams.height = slideNoteHeight;
      if (this.isTabletLayout) {
         Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), noteLeftRes);
         Matrix matrix = new Matrix();
         matrix.setScale(-1.0f, 1.0f);
         Bitmap flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
         ImageView imageView = (ImageView) this.noteLayout.getChildAt(0);
         if (imageView != null) {
            imageView.setImageBitmap(flippedBitmap);
         }
      }
      else {
         ImageView imageView = (ImageView) this.noteLayout.getChildAt(0);
         if (imageView != null) {
            imageView.setImageResource(noteLeftRes);
         }
      }
      // Shown: zero margins put the panel fully inside the container; hidden: a bottom margin of
      // minus its height keeps it just below the bottom edge.
      if (this.noteTextVisible) {
         LayoutCompat.setMarginsRelative(relativeLayoutParams, 0, 0, 0, 0);
      }
      else {
         relativeLayoutParams.setMargins(0, 0, 0, -slideNoteHeight);
      }
      int topMargin = AndroidUtils.dpToPx(getContext(), 6);
      RelativeLayout.LayoutParams relativeLayoutParams2 = (RelativeLayout.LayoutParams) this.noteScrollView.getLayoutParams();
      int orientation = getResources().getConfiguration().orientation;

      relativeLayoutParams2.setMargins(0, topMargin, 0, 0);

      this.noteScrollView.setLayoutParams(relativeLayoutParams2);
      this.noteLayout.setLayoutParams(relativeLayoutParams);
   }

   @Override
   public final void onPaneClosed() {
      super.onPaneClosed();
      if (this.noteTextView != null) {
         // Resets the note view's page state and scrolls the note back to its top whenever a pane
         // closes.
         this.noteTextView.updateResetPage(false, false);
      }
      if (this.noteScrollView != null) {
         this.noteScrollView.setScrollY(0);
      }
   }

   @Override
   public final boolean routeTouchEvent(MotionEvent motionEvent, float x, float y) {
      Rect noteTextViewRect = this.getNoteTextViewRect();
      // A touch inside the visible note panel is consumed here and never reaches the base routing;
      // getNoteTextViewRect returns null while the panel is hidden, so then every touch passes
      // through.
      if (noteTextViewRect != null && noteTextViewRect.contains((int) x, (int) y)) {
         return true;
      }
      return super.routeTouchEvent(motionEvent, x, y);
   }

   @Override
   public final boolean routeTouchEventAt(MotionEvent motionEvent, float x, float y) {
      Rect noteTextViewRect = this.getNoteTextViewRect();
      // Same capture rule as routeTouchEvent.
      if (noteTextViewRect != null && noteTextViewRect.contains((int) x, (int) y)) {
         return true;
      }
      return super.routeTouchEventAt(motionEvent, x, y);
   }

   @Override
   public final boolean isEditorLocked() {
      // Locked only when the note is both shown and focused; with no note view it is never locked.
      if (noteTextView == null) {
         return false;
      }
      return noteTextView.isShow() && noteTextView.isFocused();
   }

   @Override
   public void setNoteTextViewFocus(boolean focus) {
      // true asks for focus whenever the note is shown; false only restores focus recorded by
      // updateEditorSize. Either way the pending flag is cleared, so a recorded focus is restored
      // at most once.
      if (focus) {
         if (this.noteTextView.isShow()) {
            this.noteTextView.requestFocus();
         }
      }
      else if (this.noteFocusPending && this.noteTextView.isShow()) {
         this.noteTextView.requestFocus();
      }
      this.noteFocusPending = false;
   }

   public void setNoteTextViewVisible(boolean visible) {
      // Showing makes the views visible and recomputes the layout before the flag is set; hiding
      // closes the keyboard first and uses INVISIBLE, which keeps the views' layout space.
      if (visible) {
         if (this.noteTextView != null) {
            this.noteTextView.setVisibility(View.VISIBLE);
         }
         if (this.noteLayout != null) {
            this.noteLayout.setVisibility(View.VISIBLE);
         }
         updateNoteLayout();
         noteTextVisible = true;
      }
      else {
         if (this.noteTextView != null) {
            this.noteTextView.hideSoftInput();
            this.noteTextView.setVisibility(View.INVISIBLE);
         }
         if (this.noteLayout != null) {
            this.noteLayout.setVisibility(View.INVISIBLE);
         }
         noteTextVisible = false;
      }
   }

   @Override
   public final void resetEditorSelection() {
      super.resetEditorSelection();
   }

   @Override
   public final void scheduleEditorRefresh() {
      // After 400 ms the keyboard is shown again if the note still has focus; super runs right
      // away, before that delayed check.
      new Handler().postDelayed(new Runnable() {
         @Override
         public final void run() {
            if (HslLayoutNormalSimple.this.noteTextView != null) {
               if (HslLayoutNormalSimple.this.noteTextView.hasFocus()) {
                  HslLayoutNormalSimple.this.noteTextView.showSoftInput();
                  return;
               }
               return;
            }
         }
      },  400L);
      super.scheduleEditorRefresh();
   }

   @Override
   public final void onThumbnailStateChanged(boolean show, boolean animate) {
      super.onThumbnailStateChanged(show, animate);
      // After a thumbnail change, a shown note panel that does not hold focus is slid out, with
      // keepText true so hideNoteText receives false.
      if (!this.isEditorLocked() && this.noteTextVisible) {
         this.animateThumbnail(false, true);
      }
   }

   public void setNotesViewState(boolean show) {
      // On the phone UI with the keyboard up, text editing is left and the keyboard released
      // before the panel moves.
      if (app.isPhoneUIType() && app.getKeyboardShowState()) {
         this.app.setVirtualKeyboardKeepShow(false);
         this.app.exitTextEdit();
      }
      this.animateThumbnail(show, false);
   }

   private Rect getNoteTextViewRect() {
      if (noteTextView == null) {
         return null;
      }
      if (!noteTextVisible) {
         return null;
      }
      // Screen coordinates of the note view, shifted by the frame's absolute point into frame
      // coordinates: a view at screen (40, 900) in a frame at (0, 80) gives a rect starting at
      // (40, 820).
      int[] array = new int[2];
      this.noteTextView.getLocationOnScreen(array);
      Rect rect = new Rect();
      rect.left = array[0];
      rect.top = array[1];
      rect.right = rect.left + this.noteTextView.getWidth();
      rect.bottom = rect.top + this.noteTextView.getHeight();
      if (this.app != null) {
         Point point = this.app.getFrameAbsolutePoint();
         rect.offset(-point.x, -point.y);
      }
      return rect;
   }

   /**
    * Slides the note panel in or out: show sets the note view's shown state, shows its text,
    * zeroes the margins and notifies the app; hide moves the panel below the bottom edge.
    * noteTextVisible is set to show at the end in both cases.
    */
   private void animateThumbnail(boolean show, boolean keepText) {
      RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams)this.noteLayout.getLayoutParams();
      if (show) {
         this.noteTextView.setIsShow(true);
         this.noteTextView.showNoteText();
         if (relativeLayoutParams != null) {
            LayoutCompat.setMarginsRelative(relativeLayoutParams, 0, 0, 0, 0);
            this.noteLayout.setLayoutParams(relativeLayoutParams);
         }
         if (this.app != null) {
            app.onShowNoteTextView();
         }
      }
      else {
         this.noteTextView.setIsShow(false);
         // keepText ^ true is the same as !keepText.
         this.noteTextView.hideNoteText(keepText ^ true);
         if (relativeLayoutParams != null) {
            // Uses the panel's laid-out height, not getSlideNoteHeight as updateNoteLayout does.
            relativeLayoutParams.setMargins(0, 0, 0, -this.noteLayout.getHeight());
            this.noteLayout.setLayoutParams(relativeLayoutParams);
         }
      }
      this.noteTextVisible = show;
   }

   /**
    * Receives focus events from the note view; createViews registers a new instance on each build.
    */
   final class NoteTextListener implements HslSlidePageNoteTextView.OnNoteFocusListener {
      private NoteTextListener() {
      }

      @Override
      public final void onFocusAcquired() {
         // When the note gains focus the editor pane's notes are hidden and the focus style is
         // recomputed, which then yields style 3.
         if (HslLayoutNormalSimple.this.editorPane != null) {
            HslLayoutNormalSimple.this.editorPane.hideNotes();
         }
         HslLayoutNormalSimple.this.updateFocusStyle();
      }
   }
}
