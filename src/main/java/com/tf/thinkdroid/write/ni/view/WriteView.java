/*
 * Hosts a document view that draws through several content renderers sharing one WriteBitmapInfo,
 * with one renderer active at a time as chosen by setContentDrawMode (1 default, 2 fling, 3 scale,
 * 4 move, 5 animation). onDraw paints the content through drawContent, then draws find areas,
 * underlines, selection, shape selection and the selection handler over it. Key, touch and generic
 * motion input goes to the WriteEventHandler. setDocument and setWriteInterface pass the same
 * document and interface to the content renderers. The update methods choose between a full and a
 * partial repaint using a dirty flag that onDraw clears.
 */
package com.tf.thinkdroid.write.ni.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.lordedor.androidpc.common.control.util.AutoTest;
import com.tf.ni.Bounds;
import com.tf.ni.Position;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.WriteBitmapInfo;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.action.IWriteActionManager;
import com.tf.thinkdroid.write.ni.action.TtsHelper;
import com.tf.thinkdroid.write.ni.action.WriteViewerActionManager;
import com.tf.thinkdroid.write.ni.ui.SelectionHandler;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.widget.ViewerShapeSelectionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WriteView extends View implements IWriteView {
  private static final String TAG = "PH";//$NON-NLS-1$

  private static final boolean DEBUG = false;

  Position pos = new Position();
  
  /**
   * Renderer that drawContent uses outside the full-redraw path; only setContentDrawMode changes
   * it, and it starts as mDefaultRenderer.
   */
  protected AbstractWriteContentRenderer mActiveRenderer;

  protected WriteDefaultRenderer mDefaultRenderer;
  
  protected WriteMoveRenderer mMoveRenderer;

  protected WriteFlingRenderer mFlingRenderer;

  private WriteScaleRenderer mScaleRenderer;

  protected WriteSelectionRenderer selectionRenderer;
  
  protected WriteFindRenderer findRenderer;
  
  protected WriteUnderlineRenderer mUnderlineRenderer;
  
  /**
   * Shared by the default, move, fling, scale and animation renderers, so a bitmap prepared by one
   * renderer is visible to the others.
   */
  protected WriteBitmapInfo mWriteBitmapInfo;

  protected Map<String, Object> mOptions;

  protected List<OptionChangeListener> mOptionChangeListeners;

  private WriteEventHandler eventHandler;

  private WriteInterface writeInterface;

  private WriteDocument document;

  private Caret mCaret;
  
  private WriteCaretView mCaretView;
  
  /** caret handler가 보이면 true 아니면 false   */
  private boolean mVisibleCaretHandler;
  
  private SelectionHandler mSelectionHandler;
  
  /**
   * Set by update() and postUpdate() and cleared at the end of onDraw; while set, the partial
   * update methods leave the invalid rect alone so a pending full repaint is not narrowed.
   */
  private boolean contentsDirty;

  private Runnable mPreparedScroll;
  
  protected boolean mDrawFindArea;
  
  protected boolean mDrawUnderLine;

  private boolean isFreedrawMode = false;
  
  /**
   * Current draw mode (1 to 5, matching the renderer chosen in setContentDrawMode);
   * mPreContentDrawMode holds the mode before the last switch.
   */
  private int mContentDrawMode;
  
  private int mPreContentDrawMode;
  
  protected boolean mIsViewMode;

  /** m shape selection handler show flag    */
  private boolean mIsUsedShapeSelection;

  private ViewerShapeSelectionHandler mShapeSelectionHandler;

  protected boolean mIsDisabledOnDraw;
  
  private TileRenderer mTileRenderer;

  private WriteAnimationRenderer mAnimationRenderer;
  
  private final boolean mIsReviseSize = true;
  private DisplayMetrics mMetrics = new DisplayMetrics();
  private Position curPos = new Position();

  public WriteView(Context context) {
    super(context);
    init(context);
  }

  public WriteView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public WriteView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  /**
   * The context must be an AbstractWriteActivity, because it is cast without a check to create the
   * shape selection handler and the overlay renderers.
   */
  private void init(Context context) {

    setEnabled(true);
    setClickable(true);
    setDrawingCacheEnabled(false);
    
    mOptions = new HashMap<String, Object>();

    mContentDrawMode = 1;
    mPreContentDrawMode = 1;
    AbstractWriteActivity activity = (AbstractWriteActivity)context;
    mShapeSelectionHandler = activity.createViewerShapeSelectionHandler();

    // The selection, find and underline renderers take the activity's write interface here, and
    // setWriteInterface does not update them later.
    selectionRenderer = new WriteSelectionRenderer(
        activity,
        activity.getWriteInterface(),
        this);
    
    findRenderer = new WriteFindRenderer(
        activity,
        activity.getWriteInterface(),
        this);
 
    mWriteBitmapInfo = new WriteBitmapInfo();
    
    mDefaultRenderer = new WriteDefaultRenderer(mWriteBitmapInfo);
    
    mMoveRenderer = new WriteMoveRenderer(mWriteBitmapInfo);
    
    mFlingRenderer = new WriteFlingRenderer(mWriteBitmapInfo);
    
    mScaleRenderer = new WriteScaleRenderer(mWriteBitmapInfo);
    
    mAnimationRenderer = new WriteAnimationRenderer(mWriteBitmapInfo);

    // Only the default and fling renderers are registered with the bitmap info; the move, scale
    // and animation renderers just share it.
    mWriteBitmapInfo.setDefaultRenderer(mDefaultRenderer);
    mWriteBitmapInfo.setFlingRenderer(mFlingRenderer);

    mActiveRenderer = mDefaultRenderer;
    
    mUnderlineRenderer = new WriteUnderlineRenderer(
        activity,
        activity.getWriteInterface(),
        this);
  }

  /** option change 이벤트가 발생할 경우 listener를 통해서 notify한다.
  *
  * @param listener
  */
 public void addOptionChangeListener(OptionChangeListener listener) {
   // The list is created lazily, so setOption sends no notifications until a listener is added;
   // adding the same listener twice makes it receive each change twice.
   if (mOptionChangeListeners == null) {
     mOptionChangeListeners = new LinkedList<OptionChangeListener>();
   }
   mOptionChangeListeners.add(listener);
 }

  @Override
  public WriteDocument getDocument() {
    return document;
  }

  @Override
  public void setDocument(WriteDocument document) {
    // Each of the five content renderers gets the same document; the selection, find and underline
    // renderers are not updated here.
    this.document = document;
    mDefaultRenderer.setDocument(document);
    mMoveRenderer.setDocument(document);
    mFlingRenderer.setDocument(document);
    mScaleRenderer.setDocument(document);
    mAnimationRenderer.setDocument(document);
  }

  @Override
  public WriteInterface getWriteInterface() {
    return writeInterface;
  }

  @Override
  public void setWriteInterface(WriteInterface writeInterface) {
    this.writeInterface = writeInterface;
    mDefaultRenderer.setWriteInterface(writeInterface);
    mMoveRenderer.setWriteInterface(writeInterface);
    mFlingRenderer.setWriteInterface(writeInterface);
    mScaleRenderer.setWriteInterface(writeInterface);
    mAnimationRenderer.setWriteInterface(writeInterface);
    
    // Every call replaces the current selection handler with a new one from the activity.
    AbstractWriteActivity activity = (AbstractWriteActivity)getContext();
    setSelectionHandler(activity.createSelectionHandler());
    
  }

  public void createCaret() {
    // Uses whatever write interface and document are set at the time of the call, so
    // setWriteInterface and setDocument should run first.
    mCaret = new Caret(getWriteInterface(), getDocument(), this, 500);
  }
  
  public Caret getCaret() {
    return mCaret;
  }

  /** caret handler 가 보여지는지 설정한다.
   * @param visible
   */
  public void setCaretHandlerVisible(boolean visible) {
    mVisibleCaretHandler = visible;
  }
  
  public boolean isCaretHandlerVisible() {
    return mVisibleCaretHandler;
  }
  
  public  void setSelectionHandler(SelectionHandler handler) {
    mSelectionHandler = handler;
  }
  
  public SelectionHandler getSelectionHandler() {
    return mSelectionHandler;
  }
  
  @Override
  public void setWriteEventHandler(WriteEventHandler handler) {
    eventHandler = handler;
  }

  protected WriteEventHandler getWriteEventHandler() {
    return eventHandler;
  }

  public void stopScroll() {
    eventHandler.stopScroll();
  }

  public void postScroll(Runnable prepareScroll) {
    // The runnable is kept until the next onSizeChanged, which posts it once and then clears it.
    mPreparedScroll = prepareScroll;
  }

  public void onZoomChanged() {
    postInvalidate();
  }

  public void setFreedrawMode(boolean isFreedrawMode) {
    this.isFreedrawMode = isFreedrawMode;
  }

  public boolean isFreedrawMode() {
    return isFreedrawMode;
  }

  public void setOption(String key, Object value) {
    // The value is stored before listeners run, so getOption inside a listener already returns the
    // new value; listeners are called in the order they were added.
    mOptions.put(key, value);
    if (mOptionChangeListeners != null) {
      for (OptionChangeListener listener : mOptionChangeListeners) {
        listener.onOptionChanged(key, value);
      }
    }
  }

  public Object getOption(String key) {
    return mOptions.get(key);
  }

  @Override
  public void destory() {
    mWriteBitmapInfo.clear();
    mWriteBitmapInfo = null;
  }

  public void clearBitmaps(){
	  mWriteBitmapInfo.clear();
  }
  
  protected void drawContent(Canvas c) {

    // Example of the clamp below: a 1200x800 view on a 1080x1920 display draws at 1080x800.
    int width = getWidth();
    int height = getHeight();

    ((Activity) this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(mMetrics);

    //Revise View Size
    if (mIsReviseSize) {
      if (width > mMetrics.widthPixels) {
        width = mMetrics.widthPixels;
      }
      if (height > mMetrics.heightPixels) {
        height = mMetrics.heightPixels;
      }
    }
    // When the mode is not animation and confirmBitmap accepts the clamped size, the default
    // renderer does a full redraw with a reset invalid rect; otherwise the active renderer draws.
    if (mContentDrawMode != 5 && mWriteBitmapInfo.confirmBitmap(width, height)) {
      mDefaultRenderer.resetInvalidRect();
      mDefaultRenderer.draw(c, width, height);
    } else {
      // If no bitmaps exist yet, they are created from the unclamped view size before the active
      // renderer draws.
      if (mWriteBitmapInfo.getBitmaps() == null) {
        mWriteBitmapInfo.confirmBitmap(getWidth(), getHeight());
      }
      mActiveRenderer.draw(c, width, height);
    }
  }
  
  @Override
  protected void onDraw(Canvas canvas) {

    // Returns before clearing the dirty flag, so a full update requested before this point is
    // still pending on the next draw.
    if (AbstractWriteActivity.invalidInit) {
      return;
    }

    // When drawing is disabled nothing is painted, but the dirty flag is still cleared.
    if (mIsDisabledOnDraw) {
      setContentsDirty(false);
      return;
    }
    AutoTest.trackFPS(getContext(), 800);
    
    // Layers are drawn in this order, so each later layer paints over the earlier ones and the
    // selection handler ends up on top.
    drawContent(canvas);

    if (mDrawFindArea) {
      if (findRenderer != null) {
        findRenderer.draw(canvas);
      }
    }

    if (mDrawUnderLine) {
      if (mUnderlineRenderer != null) {
        mUnderlineRenderer.draw(canvas);
      }
    }

    if (selectionRenderer != null) {
      selectionRenderer.draw(canvas); // draw selection;
    }

    if (mIsUsedShapeSelection) {
      mShapeSelectionHandler.updateShapeSelection();
      mShapeSelectionHandler.draw(canvas);
    }

    if (mSelectionHandler != null && isSelectionHandlerShown()) {
      mSelectionHandler.draw(canvas);
    }

    // Clearing here lets later partial updates narrow the invalid rect again.
    setContentsDirty(false);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The event handler must be set before key events arrive; only events it does not consume go
    // to the default View handling.
    if (getWriteEventHandler().onKeyDown(keyCode, event))
      return true;
    else
      return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (getWriteEventHandler().onKeyUp(keyCode, event))
      return true;
    else
      return super.onKeyUp(keyCode, event);
  }
  
  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    // Gives the event handler the first chance at a key before the input method sees it.
    if (getWriteEventHandler().onKeyPreIme(keyCode, event))
      return true;
    else
      return super.onKeyPreIme(keyCode, event);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    int width = w;
    int height = h;

    ((Activity) this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(mMetrics);

    //Revise View Size
    if (mIsReviseSize) {
      if (width > mMetrics.widthPixels) {
        width = mMetrics.widthPixels;
      }
      if (height > mMetrics.heightPixels) {
        height = mMetrics.heightPixels;
      }
    }
    // In mode 0 the comparison with the fitted zoom is read before onSizeChanged, so it reflects
    // the old size; if the zoom was fitted and auto fit is on, the fitted zoom for the new size is
    // applied afterwards.
    if (writeInterface.getMode(document.getDocType(), document.getDocId()) == 0) {
      boolean isZoomFitted =
        writeInterface.getZoom(document) == writeInterface.getFittedZoomAtScreen(document.getDocId());
      writeInterface.onSizeChanged(document.getDocType(), document.getDocId(), width, height);
      Context context = getContext();
      // A context that is not an AbstractWriteActivity counts as using auto fit.
      boolean isUseAutoFit = context instanceof AbstractWriteActivity ? ((AbstractWriteActivity) context).isUseAutoFit() : true;

      if (isZoomFitted && isUseAutoFit) {
        writeInterface.changeZoom(document, writeInterface.getFittedZoomAtScreen(document.getDocId()));
      }
    } else {
      writeInterface.onSizeChanged(document.getDocType(), document.getDocId(), width, height);
    }

    if (document.getTotalPageCount() > 0) { //이 문서가 화면에 보이려면 한 page 이상 확보가 되어야 한다.
      // Posted to the view's handler, so the current position is read and moved to after the size
      // change has been handled.
      getHandler().post(new Runnable() {
        @Override
        public void run() {
          Position pos = new Position();
          writeInterface.getPosition(document, pos);
          writeInterface.moveTo(document, pos);
        }
      });
    }
    if (mPreparedScroll != null) {
      getHandler().post(mPreparedScroll);
      mPreparedScroll = null;
    }
    final AbstractWriteActivity activity = (AbstractWriteActivity) document;
    final IWriteActionManager actionManager = activity.getWriteActionManager();
    if (actionManager != null && actionManager instanceof WriteViewerActionManager) {
      final TtsHelper ttsHelper = ((WriteViewerActionManager) actionManager).getTtsHelper();
      // While speech is in progress, the TTS underline is refreshed after 100 ms and the method
      // returns early without calling postInvalidate.
      if (ttsHelper != null && ttsHelper.isSpeaking()) {
        activity.getHandler().postDelayed(new Runnable() {
          @Override
          public void run() {
            ttsHelper.updateTtsUnderline(null);
          }
        }, 100);
        return;
      }
    }
    postInvalidate();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The View's own handling runs first so click handling still happens; the event is reported as
    // consumed if either the View or the event handler consumed it.
    boolean consumed = super.onTouchEvent(event);
    if (eventHandler != null)
      consumed |= eventHandler.onTouchEvent(event);
    return consumed;
  }

  @Override
  public boolean onGenericMotionEvent(MotionEvent event) {
    // Mouse wheel scrolling is first offered to onMouseEvent as a copy with its source set to
    // mouse and a fixed action code; the original event is left unchanged.
    if (event.isFromSource(InputDevice.SOURCE_MOUSE) &&
        event.getAction() == MotionEvent.ACTION_SCROLL) {
      MotionEvent scrollEvent = MotionEvent.obtain(event);
      scrollEvent.setSource(InputDevice.SOURCE_MOUSE);
      scrollEvent.setAction(2147483645);
      // If onMouseEvent does not consume the copy, the original event still goes to
      // onGenericMotionEvent of the handler and then to the View.
      if (getWriteEventHandler().onMouseEvent(scrollEvent))
        return true;
    }
    getWriteEventHandler().onGenericMotionEvent(event);
    return super.onGenericMotionEvent(event);
  }

  /** shape selection handler를 보이게 한다.
   *  @param enable
   */
  public void setUsedShapeSelection(boolean enable) {
    mIsUsedShapeSelection = enable;
  }
  
  public boolean isUsedShapeSelection() {
    return mIsUsedShapeSelection;
  }

  public ViewerShapeSelectionHandler getShapeSelectionHandler() {
    return mShapeSelectionHandler;
  }
  
  public void setCaretView(WriteCaretView caretView) {
    mCaretView = caretView;
  }

  public WriteCaretView getCaretView() {
    return mCaretView;
  }
  public void setInvalidRect(int left, int top, int right, int bottom) {
    // Goes to the active renderer, unlike the update methods, which only ever set the default
    // renderer's rect.
    mActiveRenderer.setInvalidRect(left, top, right, bottom);
  }

  @Override
  public int getContentDrawMode() {
    return mContentDrawMode;
  }

  public void setPreContentDrawMode(int preDrawMode) {
    mPreContentDrawMode = preDrawMode;
  }

  public int getPreContentDrawMode() {
    return mPreContentDrawMode;
  }

  protected Bitmap getActiveBitmap() {
    return mWriteBitmapInfo.getActiveBitmap();
  }
  
  @Override
  public void setContentDrawMode(int mode) {
    
    // Bitmaps are created from the current view size if missing; if any slot is still null, the
    // method returns without changing renderer or mode.
    Bitmap[] bitmaps = mWriteBitmapInfo.getBitmaps();
    if (bitmaps == null) {
      mWriteBitmapInfo.confirmBitmap(getWidth(), getHeight());
      bitmaps = mWriteBitmapInfo.getBitmaps();
    }
    for (int i = 0; i < bitmaps.length; i++) {
      if (bitmaps[i] == null) {
        return;
      }
    }

    // Pending messages of the move and scale renderers are dropped before any mode switch.
    mMoveRenderer.removeMessage();
    mScaleRenderer.removeMessage();

    switch (mode) {
      case 1:
        mActiveRenderer = mDefaultRenderer;
        break;

      case 2:
        // Fling after scale draws the scale renderer's last bitmap; fling after move draws a full
        // screen if the mode before move was scale, otherwise the fling renderer's last bitmap.
        // For example, modes 3, 4, 2 take the full-screen branch.
        if (mContentDrawMode == 3) {
          mScaleRenderer.drawLastBitmap();
        } else if (mContentDrawMode == 4) {
          if (mPreContentDrawMode == 3) {
            mDefaultRenderer.drawFullScreenBitmap();
          } else {
            mFlingRenderer.drawLastBitmap();
          }
        }
        mActiveRenderer = mFlingRenderer;
        break;

      case 3:
        if (mContentDrawMode == 4) {
          mMoveRenderer.drawLastBitmap();
        } else if (mContentDrawMode == 3) {
          // Switching from scale to scale returns here, so neither the scale info nor the previous
          // mode changes.
          return;
        }

        mActiveRenderer = mScaleRenderer;
        
        float preZoom = writeInterface.getZoom(document);
        // The bitmap info's active position object is passed to getPosition, and its x and y, cast
        // to int, become the scale origin along with the zoom read before scaling.
        Position pos = mWriteBitmapInfo.getActivePos();
        writeInterface.getPosition(document, pos);
        mScaleRenderer.setScaleInfo(preZoom, (int)pos.x, (int)pos.y);

        mScaleRenderer.saveCurrentZoom();
        break;

      case 4:
        if (mContentDrawMode == 3) {
          mScaleRenderer.drawLastBitmap();
        }
        // The current position is saved before moving starts, after flushing the last scale bitmap
        // if coming from scale.
        mMoveRenderer.saveCurrentPosition();
        mActiveRenderer = mMoveRenderer;
        break;
      case 5:
        // Entering animation from move or scale first draws a full screen, then sizes the
        // animation renderer to the screen.
        if (mContentDrawMode == 4 || mContentDrawMode == 3) {
          mDefaultRenderer.drawFullScreenBitmap();
        }
        mActiveRenderer = mAnimationRenderer;
        mAnimationRenderer.setScreenBounds();
        break;
    }
    // An unknown mode keeps the current renderer but is still recorded as the current mode.
    mPreContentDrawMode = mContentDrawMode;
    mContentDrawMode = mode;
  }

  public void setDisableOnDraw(boolean disable) {
    mIsDisabledOnDraw = disable;
    // Disabling drawing also asks the bitmap info to keep its bitmaps.
    mWriteBitmapInfo.setMaintainBitamp(disable);
  }
  
  public void setSkipDrawContents(boolean skip) {
    mWriteBitmapInfo.setSkipDrawContents(skip);
  }
  
  /** find영역을 draw함. 
   *  find영역을 드로우하지 않으려면 false로 설정하면된다.
   *  @param enable
   *  
   */  
  public void setDrawFindArea(boolean enable) {
    mDrawFindArea = enable;
  }
  
  public boolean isDrawFineArea() {
    return mDrawFindArea;
  }
  
  /** underline영역을 draw함.
   * underline영역을 드로우하지 않으려면 false로 설정하면된다.
   * @param enable
   */
  public void setDrawUnderLine(boolean enable) {
    mDrawUnderLine = enable;
  }
  
  public void setActiveUnderLineBounds(ArrayList<Bounds> list) {
    mUnderlineRenderer.setActiveUnderlineBounds(list);
  }

  public void update() {
    // A full repaint resets the default renderer's invalid rect only in mode 1 and marks the
    // content dirty until the next onDraw.
    if (mContentDrawMode == 1) {
      mDefaultRenderer.resetInvalidRect();
    }
    setContentsDirty(true);
    invalidate();

  }

  public void postUpdate() {
    if (mContentDrawMode == 1) {
      mDefaultRenderer.resetInvalidRect();
    }
    setContentsDirty(true);
    postInvalidate();
  }

  public void update(Bounds invalidBound) {
    // A partial rect is applied only in mode 1 and only when no full repaint is pending; for
    // example, update() followed by update(10, 10, 20, 20) before a draw still repaints fully.
    if (mContentDrawMode == 1 && !isContentsDirty()) {
      mDefaultRenderer.setInvalidRect(invalidBound.left, invalidBound.top, invalidBound.right, invalidBound.bottom);
    }
    invalidate();
  }
  
  public void update(int left, int top, int right, int bottom) {
    if (mContentDrawMode == 1 && !isContentsDirty()) {
      mDefaultRenderer.setInvalidRect(left, top, right, bottom);
    }
    invalidate();
  }

  public void postUpdate(Bounds invalidBound) {
    // Same rule as update(Bounds), but the repaint is requested with postInvalidate.
    if (mContentDrawMode == 1 && !isContentsDirty()) {
      mDefaultRenderer.setInvalidRect(invalidBound.left, invalidBound.top, invalidBound.right, invalidBound.bottom);
    }
    postInvalidate();
  }

  public boolean isDisabledOnDraw() {
    return mIsDisabledOnDraw;
  }

  protected void setContentsDirty(boolean isDirty) {
    contentsDirty = isDirty;
  }

  private boolean isContentsDirty() {
    return contentsDirty;
  }

  /** Whether onDraw draws the selection handler; the editor view can hide it. */
  protected boolean isSelectionHandlerShown() {
    return true;
  }

  public void setRecognizeHandler(IRecognizeHandler handler) {

  }


  // mode관련 함수
  public void setViewMode(boolean isViewMode) {
    mIsViewMode = isViewMode;
  }

  public boolean isViewMode() {
    return mIsViewMode;
  }

  /**
   * Receives each key and value passed to setOption, after the value has been stored.
   */
  public interface OptionChangeListener {
    public void onOptionChanged(String key, Object value);
  }
}
