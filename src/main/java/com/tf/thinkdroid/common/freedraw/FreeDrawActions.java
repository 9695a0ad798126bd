package com.tf.thinkdroid.common.freedraw;

/**
 * This is an interface for actions on the draw actionMode or popup.<br>
 * 
 * 
 */
interface FreeDrawActions {
  /**
   * Initializes the status of the action mode items
   */
  public void initAcitonModeStatus();

  /**
   * The detect shape action
   */
  public void detectShapeAction();

  /**
   * The prev action
   */
  public void prevAction();

  /**
   * The next action
   */
  public void nextAction();

  /**
   * The redo action
   */
  public void redoAction();

  /**
   * The undo action
   */
  public void undoAction();

  /**
   * The end action
   */
  public void endAction();
}
