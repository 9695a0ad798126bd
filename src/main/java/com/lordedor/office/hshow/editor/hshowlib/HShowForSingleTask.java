/*
 * Opens the show editor like HShow, but marks it as opened from a widget.
 */
package com.lordedor.office.hshow.editor.hshowlib;

import android.os.Bundle;

public class HShowForSingleTask
  extends HShow
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    isOpenedFromWidget = true;
  }
}
