package com.tf.thinkdroid.common.freedraw;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.app.WriteAction;
import com.tf.thinkdroid.scribblepad.ScribbleApi;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * Base action for the free draw mode, driving its action mode menu.
 */
public abstract class AbstractFreeDraw extends WriteAction implements
    FreeDrawActions {
  /**
   * undo
   */
  protected static final int UNDO = 0;
  /**
   * redo
   */
  protected static final int REDO = 1;
  /**
   * pen
   */
  protected static final int PEN = 2;
  /**
   * hand or pen
   */
  @Deprecated
  protected static final int HANDORPAN = 2;
  /**
   * move
   */
  protected static final int MOVE = 3;
  /**
   * eraser
   */
  protected static final int ERASER = 4;
  /**
   * popup
   */
  protected static final int POPUP = 5;
  /**
   * eraser all
   */
  protected static final int ERASERALL = 6;
  /**
   * detect shape
   */
  protected static final int DETECTSHAPE = 7;
  /**
   * previous
   */
  protected static final int PREVIOUS = 8;
  /**
   * next
   */
  protected static final int NEXT = 9;

  /**
   * Type of Pen
   */
  private static final int TYPE_PEN = 0;
  /**
   * Type of Sign Pen
   */
  private static final int TYPE_SIGN_PEN = 1;
  /**
   * Type of Highlight
   */
  private static final int TYPE_HIGHLIGHTER = 2;

  /**
   * Alpha of disable
   */
  protected static final int ALPHAVALUE_DISABLE = 128;
  /**
   * Alpha of enable
   */
  protected static final int ALPHAVALUE_ENABLE = 255;


  /**
   * scribblepad
   */
  protected ScribbleApi mScribblePad = null;

  /**
   * Actionbar action mode
   */
  private ActionMode mActionMode;

  /**
   * Contents ID for pen color
   */
  protected static int mPenColorContentID;

  /**
   * Special popup ID
   */
  protected static int mSPopupID;

  /**
   * Contents ID for Popup (thickness)
   */
  protected static int mPenThicknessContentID;

  /**
   * Undo image button
   */
  protected ImageButton undoButton = null;

  /**
   * redo image button
   */
  protected ImageButton redoButton = null;

  /**
   * Touch listener that consumes every touch event
   */
  View.OnTouchListener onTouch = new View.OnTouchListener() {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
      // Returning true marks every event as handled. A view given this listener therefore passes
      // no touch on to its own handling.
      return true;
    }
  };

  private static final float MAXFONT = 32.0f;

  private static final float MINFONT = 0.25f;

  private Drawable undoDrawable;

  private Drawable redoDrawable;

  private Drawable penDrawable;

  private Drawable penSelectDrawable;

  private Drawable moveDrawable;

  private Drawable moveSelectDrawable;

  private Drawable detectShapeDrawable;

  private Drawable detectShapeSelectDrawable;

  private Drawable eraserDrawable;

  private Drawable eraserSelectDrawable;

  private Drawable popupDrawable;

  private Drawable popupSelectDrawable;

  private Drawable eraserAllDrawable;

  private Drawable prevDrawable;

  private Drawable nextDrawable;

  private MenuItem undo;

  private MenuItem redo;

  private MenuItem pen;

  private MenuItem move;

  private MenuItem eraser;

  private MenuItem popup;

  private MenuItem eraserAll;

  private MenuItem prev;

  private MenuItem next;

  private ActionMode.Callback mActionModeCallback;

  private static int UPDATE_WIDTH = 0x02;

  private static int UPDATE_COLOR = 0x04;

  /**
   * The update flags are single bits 1, 2 and 4, so they can be combined. For example, 4 + 2 + 1
   * gives 7, meaning all three changed.
   */
  private static int UPDATE_CAP = 0x01;

  /**
   * whether the special popup needs to be initialized or not
   */
  public static boolean mNeedInitSPopup = true;

  private MenuItem detectShape;

  /**
   * Creates an Action
   * 
   * @param actCon
   *          The activity controller
   * @param actID
   *          The ID of this action
   */
  public AbstractFreeDraw(AbstractWriteActivity actCon, int actID) {
    super(actCon, actID);
  }

  /**
   * Sets whether MenuItems are visible or not.
   * 
   * @param itemType
   *          the type of actionmode menu item.
   * @param isVisible
   *          Whether the item is shown or not.
   */
  public void setVisible(int itemType, boolean isVisible) {
    // POPUP has no case here and falls to default, so it cannot be hidden through this method.
    // Undo and redo also enable or disable their separate buttons when present.
    switch (itemType) {
      case UNDO:
        undo.setVisible(isVisible);
        if (undoButton != null) {
          undoButton.setEnabled(isVisible);
        }
        break;
      case REDO:
        redo.setVisible(isVisible);
        if (redoButton != null) {
          redoButton.setEnabled(isVisible);
        }
        break;
      case PEN:
        pen.setVisible(isVisible);
        break;
      case MOVE:
        move.setVisible(isVisible);
        break;
      case ERASER:
        eraser.setVisible(isVisible);
        break;
      case ERASERALL:
        eraserAll.setVisible(isVisible);
        break;
      case DETECTSHAPE:
        if (detectShape != null) {
          detectShape.setVisible(isVisible);
        }
        break;
      case PREVIOUS:
        prev.setVisible(isVisible);
        break;
      case NEXT:
        next.setVisible(isVisible);
        break;
      default:
        break;
    }
  }

  /**
   * Sets whether the icon of MenuItem is available or not.
   * 
   * @param itemType
   *          the type of actionmode menu item.
   * @param isAvailable
   *          Whether the icon is available or not.
   */
  public void setEnable(int itemType, boolean isAvailable) {
    // A disabled item keeps its icon at alpha 128 of 255, about half opacity, instead of hiding
    // it. Changing the alpha of the shared drawable also affects every other place that draws it.
    switch (itemType) {
      case UNDO:
        if (isAvailable) {
          this.undoDrawable.setAlpha(ALPHAVALUE_ENABLE);
        } else {
          this.undoDrawable.setAlpha(ALPHAVALUE_DISABLE);
        }
        undo.setIcon(this.undoDrawable);
        undo.setEnabled(isAvailable);
        if (undoButton != null) {
          undoButton.setEnabled(isAvailable);
        }
        break;
      case REDO:
        if (isAvailable) {
          this.redoDrawable.setAlpha(ALPHAVALUE_ENABLE);
        } else {
          this.redoDrawable.setAlpha(ALPHAVALUE_DISABLE);
        }
        redo.setIcon(this.redoDrawable);
        redo.setEnabled(isAvailable);
        if (redoButton != null) {
          redoButton.setEnabled(isAvailable);
        }
        break;
      case PEN:
        if (isAvailable) {
          this.penDrawable.setAlpha(ALPHAVALUE_ENABLE);
        } else {
          this.penDrawable.setAlpha(ALPHAVALUE_DISABLE);
        }
        pen.setIcon(this.penDrawable);
        pen.setEnabled(isAvailable);
        break;
      case MOVE:
        if (isAvailable) {
          this.moveDrawable.setAlpha(ALPHAVALUE_ENABLE);
        } else {
          this.moveDrawable.setAlpha(ALPHAVALUE_DISABLE);
        }
        move.setIcon(this.moveDrawable);
        move.setEnabled(isAvailable);
        break;
      case ERASER:
        // This changes the icon currently shown on the item, selected or not, rather than a stored
        // drawable. Otherwise a selected eraser would lose its highlight.
        Drawable d = eraser.getIcon();
        if (isAvailable) {
          d.setAlpha(ALPHAVALUE_ENABLE);
        } else {
          d.setAlpha(ALPHAVALUE_DISABLE);
        }
        eraser.setIcon(d);
        eraser.setEnabled(isAvailable);
        break;
      case POPUP:
        if (isAvailable) {
          this.popupDrawable.setAlpha(ALPHAVALUE_ENABLE);
        } else {
          this.popupDrawable.setAlpha(ALPHAVALUE_DISABLE);
        }
        popup.setIcon(this.popupDrawable);
        popup.setEnabled(isAvailable);
        break;
      case ERASERALL:
        if (isAvailable) {
          this.eraserAllDrawable.setAlpha(ALPHAVALUE_ENABLE);
        } else {
          this.eraserAllDrawable.setAlpha(ALPHAVALUE_DISABLE);
        }
        eraserAll.setIcon(this.eraserAllDrawable);
        eraserAll.setEnabled(isAvailable);
        break;
      case DETECTSHAPE:
        if (detectShape != null) {
          // As with the eraser, the alpha goes on whichever icon is showing.
          Drawable ds = detectShape.getIcon();
          if (isAvailable) {
            ds.setAlpha(ALPHAVALUE_ENABLE);
          } else {
            ds.setAlpha(ALPHAVALUE_DISABLE);
          }
          detectShape.setIcon(ds);
          detectShape.setEnabled(isAvailable);
        }
        break;
      case PREVIOUS:
        if (isAvailable) {
          this.prevDrawable.setAlpha(ALPHAVALUE_ENABLE);
        } else {
          this.prevDrawable.setAlpha(ALPHAVALUE_DISABLE);
        }
        prev.setIcon(this.prevDrawable);
        prev.setEnabled(isAvailable);
        break;
      case NEXT:
        if (isAvailable) {
          this.nextDrawable.setAlpha(ALPHAVALUE_ENABLE);
        } else {
          this.nextDrawable.setAlpha(ALPHAVALUE_DISABLE);
        }
        next.setIcon(this.nextDrawable);
        next.setEnabled(isAvailable);
        break;
      default:
        break;
    }
  }

  /**
   * change pen icon
   */
  public void changePenIcon(boolean isSelect) {
    if (isSelect) {
      pen.setIcon(this.penSelectDrawable);
    } else {
      pen.setIcon(this.penDrawable);
    }
  }

  /**
   * change move icon
   */
  public void changeMoveIcon(boolean isSelect) {
    if (isSelect) {
      move.setIcon(this.moveSelectDrawable);
    } else {
      move.setIcon(this.moveDrawable);
    }
  }

  /**
   * change hand or pen icon
   */
  @Deprecated
  public void changeHandOrPenIcon(boolean isSelect) {
  }

  /**
   * change detectShape icon
   */
  public void changeDetectShapeIcon(boolean isSelect) {
    if (detectShape != null) {
      if (isSelect) {
        detectShape.setIcon(this.detectShapeSelectDrawable);
      } else {
        detectShape.setIcon(this.detectShapeDrawable);
      }
    }
  }

  /**
   * Refresh the options menu for the detect shape item
   */
  public void changeDetectShapeOptionMenuString(boolean isSelect) {
    if (detectShape != null) {
      // isSelect is not read here. Any change of text comes from rebuilding the options menu, and
      // that only happens when the activity uses one.
      if (AndroidUtils.usesOptionsMenu(getActivity())) {
        getActivity().invalidateOptionsMenu();
      }
    }
  }

  /**
   * change eraser icon
   */
  public void changeEraserIcon(boolean isSelect) {
    if (isSelect) {
      eraser.setIcon(this.eraserSelectDrawable);
    } else {
      eraser.setIcon(this.eraserDrawable);
    }
  }

  /**
   * change popup icon
   */
  public void changePenStyleIcon(boolean isSelect) {
    if (isSelect) {
      popup.setIcon(this.popupSelectDrawable);
    } else {
      popup.setIcon(this.popupDrawable);
    }
  }

  @Override
  public void doIt(com.tf.thinkdroid.common.app.WriteAction.ActionArgs aData) {
    // The scribble pad must exist before putAction, because the pen style and thickness actions
    // write to mScribblePad when they run.
    mScribblePad = createScribblePad();

    // The callback must be built before startActionMode passes it to the activity.
    initActionMode();
    startActionMode();
    // Status is set only after startActionMode, because the menu item fields are filled by
    // onCreateActionMode when the mode starts. If a mode was already active, the existing items
    // are reused.
    initAcitonModeStatus();
    putAction();

  }

  /**
   * Start the action mode if none is active
   */
  protected void startActionMode() {
    // At most one action mode is kept. A repeated doIt reuses the running mode instead of stacking
    // a second one.
    if (!existActionMode()) {
      mActionMode = getActivity().startActionMode(mActionModeCallback);
      // mNeedInitSPopup is static, so it is shared by every free draw action. It is set again for
      // each newly started mode.
      mNeedInitSPopup = true;
    }
  }

  /**
   * Keep the menu items of the action mode.
   * 
   * @param mode
   *          The action mode
   * @param menu
   *          The menu to initialize
   */
  protected void initializeActionMode(ActionMode mode, Menu menu) {
    mode.getMenuInflater();
    // The constants UNDO to NEXT double as positions in the action mode menu, so the menu resource
    // must list its items in exactly this order. HANDORPAN shares position 2 with PEN.
    undo = menu.getItem(UNDO);
    redo = menu.getItem(REDO);
    pen = menu.getItem(PEN);
    move = menu.getItem(MOVE);
    eraser = menu.getItem(ERASER);
    popup = menu.getItem(POPUP);
    eraserAll = menu.getItem(ERASERALL);
    prev = menu.getItem(PREVIOUS);
    next = menu.getItem(NEXT);
    detectShape = menu.getItem(DETECTSHAPE);
    getActivity().getResources();
  }

  /**
   * Finish the action mode
   */
  public void finishActionMode() {
    if (existActionMode()) {
      mActionMode.finish();
    }
  }

  /**
   * is there active action mode yet
   * 
   * @return true if an action mode is active
   */
  public boolean existActionMode() {
    // This is true from startActionMode until onDestroyActionMode clears the field.
    return (null == mActionMode) ? false : true;
  }

  /**
   * Initialize the action mode
   */
  protected void initActionMode() {
    mActionModeCallback = new ActionMode.Callback() {
      /**
       * Initializes actionmode when it is started.
       * 
       * @param mode
       *          The ActionMode that was created
       * @param menu
       *          The new menu to populate
       * @return true if the action mode should be created, false if entering
       *         this mode should be aborted
       */
      @Override
      public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the mode open. The menu items are captured here so the other methods
        // can reach them.
        initializeActionMode(mode, menu);
        return true;
      }

      /**
       * Execute an action. It will be called when the item clicks.
       * 
       * @param mode
       *          The current ActionMode
       * @param item
       *          The item that was clicked
       * @return True if this callback handled the event, false if the standard
       *         MenuItem invocation should continue.
       */
      @Override
      public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.freedrawundo) {
          undoAction();
          return true;
        } else if (item.getItemId() == R.id.freedrawredo) {
          redoAction();
          return true;
        } else if (item.getItemId() == R.id.freedraweraser) {
          eraserAction();
          return true;
        } else if (item.getItemId() == R.id.freedraweraserall) {
          eraserAllAction();
          return true;
        } else if (item.getItemId() == R.id.freedrawdetectshape) {
          // detectShape may be null, so a click on its item is consumed without any action in that
          // case.
          if (detectShape != null) {
            detectShapeAction();
          }
          return true;
        } else if (item.getItemId() == R.id.freedrawprevious) {
          prevAction();
          return true;
        } else if (item.getItemId() == R.id.freedrawnext) {
          nextAction();
          return true;
        }

        // Items not listed above, such as pen, move and popup, return false so the standard
        // MenuItem handling continues.
        return false;
      }

      /**
       * Called when an action mode is about to be exited and destroyed.<br>
       * As a result of it the draw mode will be exited.
       * 
       * @param mode
       *          The current ActionMode being destroyed
       */
      @Override
      public void onDestroyActionMode(ActionMode mode) {
        // The field is cleared before endAction runs, so existActionMode reports false from here
        // on. A later startActionMode can then open a fresh mode.
        mActionMode = null;
        endAction();
        closeSpopup();
      }

      /**
       * Called to refresh an action mode's action menu whenever it is
       * re-invalidated.
       * 
       * @param mode
       *          ActionMode being prepared
       * @param menu
       *          The menu to populate
       * @return false, the menu is never updated here
       */
      @Override
      public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Nothing to do here
        return false;
      }
    };
  }

  /**
   * put set actions to create popup
   */
  protected void putAction() {
    // PenStyleAction

    AbstractWriteActivity activity = getActivity();

    int actionID;

    // Each action is stored under the same ID it is built with. PenStyleAction and
    // LineThicknessAction read their mode from that ID, so the two must match. This runs on every
    // doIt and replaces the earlier instances.
    actionID = R.id.sp_act_freedraw_pen;
    activity.putAction(actionID, new PenStyleAction(activity, actionID));

    actionID = R.id.sp_act_freedraw_signpen;
    activity.putAction(actionID, new PenStyleAction(activity, actionID));

    actionID = R.id.sp_act_freedraw_highlighter;
    activity.putAction(actionID, new PenStyleAction(activity, actionID));

    // LineColorAction
    actionID = R.id.sp_act_freedraw_line_color;
    activity.putAction(actionID, new LineColorAction(activity, actionID));


    // LineThicknessAction
    actionID = R.id.sp_act_freedraw_line_thickness_decrease;
    activity.putAction(actionID,
        new LineThicknessAction(activity, actionID));

    actionID = R.id.sp_act_freedraw_line_thickness;
    activity.putAction(actionID, new LineThicknessAction(activity, actionID));

    actionID = R.id.sp_act_freedraw_line_thickness_increase;
    activity.putAction(actionID,
        new LineThicknessAction(activity, actionID));
  }

  /**
   * Pen action
   */
  public void penAction() {
  }

  /**
   * eraser action
   */
  public void eraserAction() {

  }

  /**
   * eraser all action
   */
  public void eraserAllAction() {
  }

  /**
   * move action
   */
  public void moveAction() {

  }

  /**
   * popup action
   */
  public void popupAction() {

  }

  /**
   * create scribble pad
   */
  protected abstract ScribbleApi createScribblePad();

  /**
   * Update related special popup when scribble properties changed
   * 
   * @param UpdateContent
   *          Bit flags of the changed properties:<br>
   *          1 - UPDATE_CAP<br>
   *          2 - UPDATE_WIDTH<br>
   *          4 - UPDATE_COLOR
   */
  protected void updateSPopup(int UpdateContent) {
  }

  /**
   * Initialize the special popup
   */
  public void initSPopup() {
  }

  /**
   * Close the special popup
   */
  public void closeSpopup() {
  }

  /**
   * Open the pen style popup
   */
  protected void openPenSPopup() {
  }

  /**
   * To initialize undoRedo button views
   * 
   * @param seperator
   * @return LinearLayout
   */
  protected LinearLayout initUndoRedoButtonViews(ViewGroup seperator) {
    return null;
  }

  /**
   * Line color action
   * 
   */
  public final class LineColorAction extends WriteAction {
    /**
     * Creates an Action
     * 
     * @param activity
     *          The activity controller
     * @param actionID
     *          The ID of this action
     */
    public LineColorAction(AbstractWriteActivity activity, int actionID) {
      super(activity, actionID);
    }

    @Override
    public final void doIt(ActionArgs aData) {
      // not implemented
    }
  }

  /**
   * Pen style Action
   * 
   */
  public final class PenStyleAction extends WriteAction {
    private int penType = TYPE_PEN;

    /**
     * Creates an Action
     * 
     * @param activity
     * @param actionID
     */
    public PenStyleAction(AbstractWriteActivity activity, int actionID) {
      super(activity, actionID);

      // An ID that matches none of these keeps the TYPE_PEN default.
      if (actionID == R.id.sp_act_freedraw_pen) {
        penType = TYPE_PEN;
      } else if (actionID == R.id.sp_act_freedraw_signpen) {
        penType = TYPE_SIGN_PEN;
      } else if (actionID == R.id.sp_act_freedraw_highlighter) {
        penType = TYPE_HIGHLIGHTER;
      }
    }

    @Override
    public final void doIt(ActionArgs aData) {
      int ints = 0;
      float lineWidth = 0;
      Paint.Cap lineCap = Paint.Cap.ROUND;

      // If penType matched no branch, the color stays 0, the width 0 and the cap ROUND.
      if (penType == TYPE_PEN) {
        // Style action
        ints = Color.BLACK;
        lineWidth = 5;
        lineCap = Paint.Cap.ROUND;
      } else if (penType == TYPE_SIGN_PEN) {
        ints = Color.RED;
        lineWidth = 7.25f;
        lineCap = Paint.Cap.ROUND;
      } else if (penType == TYPE_HIGHLIGHTER) {
        // Alpha 127 of 255 makes the highlighter stroke about half transparent. Its square cap
        // also gives the stroke flat ends.
        ints = Color.argb(127, 255, 255, 0);
        lineWidth = 30;
        lineCap = Paint.Cap.SQUARE;
      }

      // Change pen's status
      mScribblePad.setLineColor(ints);
      mScribblePad.setLineWidth(lineWidth);
      // Color, width and cap all change here, so the popup update that follows passes all three
      // flags together.
      mScribblePad.setLineCap(lineCap);

      // Update Special popup
      updateSPopup(UPDATE_COLOR + UPDATE_WIDTH + UPDATE_CAP);
    }
  }

  /**
   * Line thickness action
   */
  public final class LineThicknessAction extends WriteAction {
    private int thicknessMode = 1;

    /**
     * Creates an Action
     * 
     * @param activity
     * @param actionID
     */
    public LineThicknessAction(AbstractWriteActivity activity, int actionID) {
      super(activity, actionID);

      // An ID that matches none of these keeps mode 1 and is treated as a pick from the thickness
      // list.
      if (actionID == R.id.sp_act_freedraw_line_thickness_decrease) {
        thicknessMode = 0;
      } else if (actionID == R.id.sp_act_freedraw_line_thickness) {
        thicknessMode = 1;
      } else if (actionID == R.id.sp_act_freedraw_line_thickness_increase) {
        thicknessMode = 2;
      }
    }

    @Override
    public final void doIt(ActionArgs aData) {
      String thickness = (String) getExtraSelected(aData);

      float lineWidth = 0;

      // The chosen width comes as a string through getExtraSelected.
      if (thicknessMode == 1) {
        // selected lineWidth from thickness list
        try {
          // If the string cannot be parsed, the width stays 0 and is still sent to the pad.
          lineWidth = Float.parseFloat(thickness);
        } catch (NumberFormatException e) {
          // keep a zero width
        }

      } else if (thicknessMode == 0 || thicknessMode == 2) {
        // Decrease and increase step the pad's current width by 0.25, kept within MINFONT and
        // MAXFONT.
        float step = (thicknessMode == 0) ? -0.25f : 0.25f;
        lineWidth = Math.max(MINFONT, Math.min(MAXFONT, mScribblePad.getLineWidth() + step));
      }

      // set scribble line width
      mScribblePad.setLineWidth(lineWidth);

      // Update the special popup
      updateSPopup(UPDATE_WIDTH);
    }
  }
}
