/*
 * Chooses the paper orientation and output path when the open document is printed through Android
 * printing. getMediaSize starts from ISO A4. When the pages-per-sheet value in printSettings is 4
 * to 10, it picks portrait or landscape from that value's column-by-row split and from the shape
 * of the first page. writeDocument writes the PDF path into the same settings object and hands it
 * to the activity's print action. printSettings is assigned from outside and must be set before
 * either method runs.
 */
package com.lordedor.office.hwp.editor.hwplib;

import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.util.Pair;
import android.util.SparseArray;

import com.lordedor.androidpc.common.util.PrintAdapterBase;
import com.lordedor.office.common.HncParameterSet;

import java.util.ArrayList;

public final class HwpPrintAdapter
  extends PrintAdapterBase
{
  HncParameterSet printSettings;
  ArrayList<Integer> pageNumbers;
  private HwpApcActivity activity;
  
  public HwpPrintAdapter(HwpApcActivity hwpActivity)
  {
    super(hwpActivity);
    this.activity = hwpActivity;
  }
  
  // 인쇄하고자하는 문서의 사이즈를 설정함.
  // 용지 방향도 설정함.
  @Override
  public final PrintAttributes.MediaSize getMediaSize()
  {
    PrintAttributes.MediaSize mediaSize = PrintAttributes.MediaSize.ISO_A4;
    SparseArray<Pair<Integer, Integer>> splits = new SparseArray<Pair<Integer, Integer>>();
    boolean squareLayout = true;
    // 설정 값별 (가로, 세로) 분할 수
    splits.append(4, new Pair<Integer, Integer>(Integer.valueOf(2), Integer.valueOf(1)));
    splits.append(5, new Pair<Integer, Integer>(Integer.valueOf(3), Integer.valueOf(1)));
    splits.append(6, new Pair<Integer, Integer>(Integer.valueOf(2), Integer.valueOf(2)));
    splits.append(7, new Pair<Integer, Integer>(Integer.valueOf(3), Integer.valueOf(2)));
    splits.append(8, new Pair<Integer, Integer>(Integer.valueOf(4), Integer.valueOf(2)));
    splits.append(9, new Pair<Integer, Integer>(Integer.valueOf(3), Integer.valueOf(3)));
    splits.append(10, new Pair<Integer, Integer>(Integer.valueOf(4), Integer.valueOf(4)));
    // Outside 4 to 10, or when no split matches, the unchanged ISO_A4 constant is returned.
    int pagesPerSheet = this.printSettings.getUInt(16390);
    if ((pagesPerSheet >= 4) && (pagesPerSheet <= 10))
    {
      Pair<Integer, Integer> split = splits.get(pagesPerSheet);
      if (split != null)
      {
        // Only the splits for 6 (2x2), 9 (3x3) and 10 (4x4) keep squareLayout true.
        if (split.first != split.second)
          squareLayout = false;
        // Only page 0 is measured, so the first page's shape decides for the whole document.
        int pageHeight = this.activity.getHwpView().getViewNative().getPageHeight(0);
        int pageWidth = this.activity.getHwpView().getViewNative().getPageWidth(0);
        // A4 is 8270 by 11690 mils. For setting 4 (2 by 1), 4135 >= 11690 is false, so invert
        // follows the page: a portrait page gives false, and with a non-square split the result is
        // landscape. For setting 6 (2 by 2) and a portrait page, square with invert false gives
        // portrait.
        boolean invert = mediaSize.getWidthMils() / split.first.intValue() >= mediaSize.getHeightMils() / split.second.intValue()
            || pageWidth >= pageHeight;
        if (invert ? !squareLayout : squareLayout)
          mediaSize = mediaSize.asPortrait();
        else
          mediaSize = mediaSize.asLandscape();
      }
    }
    return mediaSize;
  }
  
  // 인쇄 설정에 출력 경로를 지정하고 문서 전체를 인쇄함.
  @Override
  public final void writeDocument(String pdfPath, PrintAttributes attributes, CancellationSignal cancellationSignal)
  {
    this.printSettings.setString(16397, pdfPath);
    this.activity.printByAction(this.printSettings, 0);
  }
}
