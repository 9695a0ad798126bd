/*
 * Holds an activity, the HwpView fetched from it once at construction, and a modified flag that
 * starts false.
 */
package com.lordedor.office.hwp.editor.hwplib;

import com.lordedor.office.hwp.HwpView;

public final class HwpContext
{
  HwpApcActivity activity;
  boolean modified;
  HwpView hwpView;

  // 필드를 채웁니다.
  public HwpContext(HwpApcActivity hwpActivity)
  {
    this.activity = hwpActivity;
    this.hwpView = this.activity.getHwpView();
  }
}
