package com.tf.thinkdroid.write.ni.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.tf.thinkdroid.write.ni.edit.WriteInputConnection;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * The write view of the editor. Over the content drawn by WriteView it draws the shape and table
 * trackers, it hands the input method its WriteInputConnection while editing is enabled, and it
 * keeps the multi-selection options (KEY_MULTI_SELECTION_BY_DRAG / _BY_MENU set to the VALUE_
 * constants). The context must be an AbstractWriteActivity.
 */
public class WriteEditorView extends WriteView {

  /** Value of the option "KEY_MULTI_SELECTION_BY_DRAG" while shapes are multi-selected by drag. */
  public static final Boolean VALUE_MULTI_SELECTION_BY_DRAG = Boolean.TRUE;

  /** Value of the option "KEY_MULTI_SELECTION_BY_MENU" while multi-selection was started by menu. */
  public static final Boolean VALUE_MULTI_SELECTION_BY_MENU = Boolean.TRUE;

  private WriteInputConnection mInputConnection;

  private boolean mEnabledEdit = true;

  private boolean mVisibleTrackers = true;

  private boolean mVisibleSelectionHandler = true;

  private WriteShapeTrackerRenderer mShapeTrackerRenderer;

  private WriteTableTrackerRenderer mTableTrackerRenderer;

  public WriteEditorView(Context context) {
    super(context);
  }

  public WriteEditorView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WriteEditorView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Creates the shape and table tracker renderers. The activity's write view must be this view
   * and its write interface must be set.
   */
  public void initializeEditorHandlers() {
    AbstractWriteActivity activity = (AbstractWriteActivity) getContext();
    mShapeTrackerRenderer = new WriteShapeTrackerRenderer(activity);
    mTableTrackerRenderer = new WriteTableTrackerRenderer(activity);
  }

  public void setInputConnection(WriteInputConnection inputConnection) {
    mInputConnection = inputConnection;
  }

  public WriteInputConnection getInputConnection() {
    return mInputConnection;
  }

  /** While editing is disabled the input method gets no connection. */
  public void setEnabledEdit(boolean enabled) {
    mEnabledEdit = enabled;
  }

  public boolean isEnabledEdit() {
    return mEnabledEdit;
  }

  public void setVisibleTrackers(boolean visible) {
    mVisibleTrackers = visible;
    invalidate();
  }

  public void setVisibleSelectionHandler(boolean visible) {
    mVisibleSelectionHandler = visible;
    invalidate();
  }

  @Override
  protected boolean isSelectionHandlerShown() {
    return mVisibleSelectionHandler;
  }

  @Override
  public boolean onCheckIsTextEditor() {
    return mEnabledEdit && mInputConnection != null;
  }

  @Override
  public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    if (!mEnabledEdit || mInputConnection == null) {
      return null;
    }
    outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
    outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN
        | EditorInfo.IME_ACTION_NONE;
    outAttrs.initialSelStart = 0;
    outAttrs.initialSelEnd = 0;
    return mInputConnection;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (AbstractWriteActivity.invalidInit || mIsDisabledOnDraw) {
      return;
    }
    if (mVisibleTrackers) {
      if (mTableTrackerRenderer != null) {
        mTableTrackerRenderer.Draw(canvas);
      }
      if (mShapeTrackerRenderer != null) {
        mShapeTrackerRenderer.draw(canvas);
      }
    }
  }
}
