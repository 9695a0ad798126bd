package com.tf.drawing.util;

public final class KeyCodeUtil {
  public static final boolean isTypingKey(int keyCode) {
    // Any code outside 20, 32 to 40 and 75 counts as typing, negative codes included.
    return !isNavigationKey(keyCode) && keyCode != 75;
  }

  /**
   * Returns true for key code 20 and for key codes 32 to 40.
   */
  public static final boolean isNavigationKey(int keyCode) {
    switch(keyCode) {
    case 20:
    case 32:
    case 33:
    case 34:
    case 35:
    case 36:
    case 37:
    case 38:
    case 39:
    case 40:
      return true;
    default:
      return false;
    }
  }
}
