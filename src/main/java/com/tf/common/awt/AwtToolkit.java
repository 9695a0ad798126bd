/*
 * Static access to an integer state held by one pluggable subclass instance. Reading throws
 * IllegalStateException when none is installed, while writing then silently does nothing.
 */
package com.tf.common.awt;

public abstract class AwtToolkit
{
  public static AwtToolkit toolkit; 
   
  public static void checkToolkit() {
    if (toolkit == null) 
      throw new IllegalStateException("TOOLKIT");
  }
  
  public static int getState() {
    checkToolkit();
    return toolkit.readState();
  }

  public static void setState(int state) {
    if (toolkit == null) 
      return;
    toolkit.writeState(state);
  }
  
  protected abstract int readState();
  protected abstract void writeState(int state);
}
