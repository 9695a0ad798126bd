/*
 * Hosts a single HslEditorPane inside a RelativeLayout and forwards the layout's lifecycle,
 * rendering, ruler and input calls to it. The pane exists only when a ViewLayoutManager was given
 * to the constructor, and destroyEditorPane drops it, so every forwarding method first checks for
 * null and does nothing without a pane. attachEditorPane adds the pane only while the layout has
 * no children; releaseEditor in modes 1 and 4 removes all views, so the next showEditorPane
 * attaches it again. Touch and motion handlers test the point against the pane's frame-relative
 * rectangle and pass it on only when it falls inside.
 */
package com.lordedor.office.hshow.layout;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Int2;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.view.HslRulerManager;

public class HslLayoutOther extends RelativeLayout {
   private HslApp app;
   private ViewLayoutManager editorModel = null; // 모델
   protected HslEditorPane editorPane = null; // view
   /**
    * Passed to the pane as its cursor type each time it is attached; subclasses fix it through the
    * constructor.
    */
   private int paneStyle = 0;

   public HslLayoutOther(Context context, HslApp application, int paneStyle, ViewLayoutManager editorModel) {
      super(context);
      this.app = application;
      this.paneStyle = paneStyle;
      this.editorModel = editorModel;

      // Without a model no pane is created and the layout stays an empty container.
      if (this.editorModel != null) {
         this.editorPane = new HslPageEditorPaneImpl(context, this.app, this.editorModel);
         this.editorPane.setListener(new EditorPaneListener());
      }
   }

   /**
    * Adds the pane only when the layout is empty, so repeated calls never add it twice; before
    * adding, the cursor type is set and the selection cleared.
    */
   public final void attachEditorPane(int orientation) {
      if (getChildCount() == 0) { // 초기상태
         if (editorPane != null) {
            editorPane.setCursorType(paneStyle);
         }
         if (editorPane != null) {
            if (editorPane != null) {
               editorPane.clearSelectionState();
            }
            addView(editorPane);
         }
      }
   }
   /**
    * Order: optional zoom reset, attach, refresh, make the edit view visible, take focus,
    * optionally pause, clear selection, then refreshEditorPane.
    */
   public final void showEditorPane(int orientation, boolean pause, boolean reset) {
      if (reset && editorPane != null) {
         editorPane.resetZoom();
      }
      this.attachEditorPane(orientation);
      if (editorPane != null) {
         editorPane.refresh();
      }
      setEditViewVisibilty(View.VISIBLE);
      if (editorPane != null) {
         editorPane.requestFocus();
         if (pause) {
            editorPane.pauseEditing();
         }
         editorPane.clearSelectionState();
      }
      refreshEditorPane();
   }

   /**
    * After this every forwarding method is a no-op and getEditorViewRect returns null, so the
    * touch handlers return false.
    */
   public final void destroyEditorPane() {
      if (editorPane != null) {
         editorPane.activate();
         editorPane = null;
      }
   }
   public final void refreshEditorPane() {
      if (editorPane != null) {
         editorPane.undoLastAction();
      }
   }
   public final void suspendEditorPane() {
      if (editorPane != null) {
         editorPane.resumeEditing();
      }
   }
   public final void resumeEditorPane() {
      if (editorPane != null) {
         editorPane.pauseEditing();
      }
   }
   public final void releaseEditor(int mode) {
      if (editorPane != null) {
         editorPane.resumeEditing();
         editorPane.redoLastAction();
      }
      // Only modes 1 and 4 commit, deselect and detach the pane; other modes leave it attached.
      if (mode == 1 || mode == 4) {
         if (editorPane != null) {
            editorPane.commitEdit();
            editorPane.deselectAll();
         }
         removeAllViews();
      }
      return;
   }

   /**
    * Hides the soft keyboard for the window this layout is attached to.
    */
   public final void hideKeyboard() {
      ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
   }
   /**
    * End of a progress run. This layout has no thumbnail pane to reset; the editor view's own
    * progress end runs in isEditorReady.
    */
   public final void onEndProgressing() {
   }

   public final void finishEditing() {
      if (editorPane != null) {
         editorPane.saveState();
      }
   }
   public void setRulerManager(HslRulerManager rulerManager) {
      if (editorPane != null) {
         editorPane.setRulerManager(rulerManager);
      }
   }
   public void setVisibleRuler(boolean visible) {
      if (editorPane != null) {
         editorPane.setVisibleRuler(visible);
      }
   }
   public void setEditViewVisibilty(int visibility) {
      if (editorPane != null) {
         editorPane.setEditViewVisibilty(visibility);
      }
   }

   public final boolean handleTouchAt(int cursorType, float x, float y) {
      Rect rect = this.getEditorViewRect();
      // x and y are frame coordinates; inside the pane they are shifted to pane-local ones. With
      // the pane's rect at (100, 50), a touch at (130, 80) reaches onTouchAt as (30, 30).
      if (rect != null && rect.contains((int)x, (int)y)) {
         return editorPane.onTouchAt(cursorType, x - rect.left, y - rect.top);
      }
      return false;
   }

   public final boolean handleMotionEvent(MotionEvent motionEvent, float x, float y) {
      Rect rect = this.getEditorViewRect();
      // Points outside the pane, or any point when there is no pane, return false so the caller
      // can route the event elsewhere.
      if (rect != null && rect.contains((int)x, (int)y)) {
         return editorPane.handleMouseScroll(motionEvent);
      }
      return false;
   }

   public final boolean handleMotionMove(MotionEvent motionEvent, float x, float y) {
      Rect rect = this.getEditorViewRect();
      if (rect != null && rect.contains((int)x, (int)y)) {
         // The drag handler gets the unshifted frame coordinates, unlike handleTouchAt.
         return editorPane.handleDragEvent(motionEvent, x, y);
      }
      return false;
   }

   public final void setPageSize(int mode, Int2 size, Int2 pos) {
      if (editorPane == null) {
         return;
      }
      editorPane.setSelectionBounds(size, pos);
   }
   public final void setZoom(int mode, float scale) {
      if (editorPane == null) {
         return;
      }
      editorPane.setScale(scale);
   }
   public final void onSlideChanged(int mode) {
      if (editorPane == null) {
         return;
      }
      editorPane.showRuler();
   }
   public void setLivePreview(boolean enabled) {
      if (editorPane != null) {
         editorPane.setLivePreview(enabled);
      }
   }

   public final void startRendering() {
      if (editorPane != null) {
         editorPane.showNotes();
      }
   }
   public final void stopRendering() {
      if (editorPane != null) {
         editorPane.hideRuler();
      }
   }
   public final void pauseRendering() {
      if (editorPane != null) {
         editorPane.showGrid();
      }
   }
   public final void resumeRendering() {
      if (editorPane != null) {
         editorPane.hideGrid();
      }
      return;
   }

   public final boolean isTextEditing() {
      if (editorPane != null) {
         return editorPane.isGridVisible();
      }
      return false;
   }
   public final void setViewMode(int mode) {
      if (editorPane != null) {
         editorPane.setSlideFocus(mode);
      }
   }
   /**
    * False when there is no pane.
    */
   public final boolean isEditorReady() {
      return editorPane != null && editorPane.isRulerVisible();
   }

   public final void setInputEnabled(boolean enabled) {
      if (editorPane != null) {
         editorPane.setEditable(enabled);
      }
   }
   public void setRecognizeProperty(int property, int value) {
      if (editorPane != null) {
         editorPane.setRecognizeProperty(property, value);
      }
   }

   public final void refreshEditorDelayed() {
      // Runs 400 ms later on the calling thread's looper and reads editorPane only then, so a pane
      // destroyed in between is skipped.
      new Handler().postDelayed(new Runnable() {
         @Override
         public final void run() {
            if (HslLayoutOther.this.editorPane != null) {
               HslLayoutOther.this.editorPane.hideRulerGuides();
            }
            return;

         }
      }, 400L);
   }

   public final void activateEditor() {
      if (editorPane != null) {
         editorPane.stopEditing();
      }
   }
   public final void deactivateEditor() {
      if (editorPane != null) {
         editorPane.updateView();
      }
   }
   public final void lockEditor() {
      if (editorPane != null) {
         editorPane.refreshLayout();
      }
   }
   public final void unlockEditor() {
      if (editorPane != null) {
         editorPane.showRulerGuides();
      }
   }
   public final void requestEditorFocus() {
      if (editorPane != null) {
         editorPane.requestFocus();
      }
   }
   public final void commitEditorState() {
      if (editorPane != null) {
         editorPane.resetSelection();
      }
   }
   public final void setFullscreen(boolean fullscreen) {
      if (editorPane != null) {
         editorPane.setLocked(fullscreen);
      }
   }

   /**
    * Screen rectangle of the pane shifted by the app's frame point into frame coordinates; without
    * an app it stays in screen coordinates.
    */
   private Rect getEditorViewRect() {
      if (editorPane == null) {
         return null;
      }
      final int[] array = new int[2];
      editorPane.getLocationOnScreen(array);
      final Rect rect = new Rect();
      rect.left = array[0];
      rect.top = array[1];
      rect.right = rect.left + editorPane.getWidth();
      rect.bottom = rect.top + editorPane.getHeight();
      if (app != null) {
         final Point point = this.app.getFrameAbsolutePoint();
         rect.offset(-point.x, -point.y);
      }
      return rect;
   }

   @Override
   public boolean performAccessibilityAction(final int action, final Bundle arguments) {
      // ignore accessibility clicks
      if (16 == action) {
         // 16 is AccessibilityNodeInfo.ACTION_CLICK; returning false reports the click as not
         // performed, and every other action goes to RelativeLayout.
         return false;
      }
      return super.performAccessibilityAction(action, arguments);
   }

   /**
    * Registered on the pane in the constructor; every callback is empty, canEdit reports false and
    * the visible rect is this layout's bounds.
    */
   final class EditorPaneListener implements HslEditorPane.EditorPaneListener {
      @Override
      public final void onEditBegin() {
      }

      @Override
      public final void onEditEnd() {
      }

      @Override
      public final void onLayoutChanged() {
      }

      @Override
      public final void onModeChanged(final boolean enabled) {
      }

      @Override
      public final void onPageSelected(final int page) {
      }

      @Override
      public final void onScrollEnd() {
      }

      @Override
      public final void onScrollStart() {
      }

      @Override
      public final void onZoomChanged() {
      }

      @Override
      public final boolean canEdit() {
         return false;
      }

      @Override
      public final Rect getVisibleRect() {
         // getLeft, getTop, getRight and getBottom are relative to this layout's parent, not the
         // screen.
         final Rect rect = new Rect();
         rect.left = HslLayoutOther.this.getLeft();
         rect.top = HslLayoutOther.this.getTop();
         rect.right = HslLayoutOther.this.getRight();
         rect.bottom = HslLayoutOther.this.getBottom();
         return rect;
      }
   }
}
