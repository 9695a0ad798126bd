package com.lordedor.office.hwp.editor.hwplib;

import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;

import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.Gallery;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;

import java.io.IOException;

/**
 * Inserts a picture, file or watermark from the file path that a content Uri resolves to through
 * its "_data" column.
 */
public final class GalleryHandler
  implements Gallery.OnSelectionListener
{
  HwpApcActivity activity;

  GalleryHandler(HwpApcActivity paramHwpApcActivity)
  {
    this.activity = paramHwpApcActivity;
  }

  @Override
  public final boolean onSelection(Gallery paramGallery, Uri paramUri, String paramString)
  {
    return insertImageFromUri(this.activity, paramUri);
  }

  /**
   * Returns false without any document change when the query returns null, has no rows or has no
   * columns. The cursor is closed on every path.
   */
  public final boolean insertImageFromUri(HwpApcActivity paramHwpApcActivity, Uri paramUri)
  {
    String[] arrayOfString = new String[1];
    arrayOfString[0] = "_data";
    Cursor localCursor = paramHwpApcActivity.getContentResolver().query(paramUri, arrayOfString, null, null, null);
    if (localCursor == null)
      return false;
    if (!localCursor.moveToFirst())
    {
      localCursor.close();
      return false;
    }
    if (localCursor.getColumnCount() == 0)
    {
      localCursor.close();
      return false;
    }
    boolean bool = insertImageWithExif(paramHwpApcActivity, localCursor.getString(localCursor.getColumnIndex(arrayOfString[0])));
    localCursor.close();
    return bool;
  }

  public final boolean insertFileFromUri(HwpApcActivity paramHwpApcActivity, Uri paramUri)
  {
    String[] arrayOfString = new String[1];
    arrayOfString[0] = "_data";
    Cursor localCursor = paramHwpApcActivity.getContentResolver().query(paramUri, arrayOfString, null, null, null);
    if (localCursor == null)
      return false;
    if (!localCursor.moveToFirst())
    {
      localCursor.close();
      return false;
    }
    if (localCursor.getColumnCount() == 0)
    {
      localCursor.close();
      return false;
    }
    boolean bool = insertFileAtPath(paramHwpApcActivity, localCursor.getString(localCursor.getColumnIndex(arrayOfString[0])));
    localCursor.close();
    return bool;
  }

  /**
   * Inserts the picture, then rotates it by the EXIF orientation within the same record. The
   * return value is the insert result only. A missing or unreadable EXIF leaves the rotation at 0.
   */
  public final boolean insertImageWithExif(HwpApcActivity paramHwpApcActivity, String paramString)
  {
    paramHwpApcActivity.getHwpView().beginRecord();
    HwpAction localHwpAction = paramHwpApcActivity.getHwpApp().createAction(34736);
    HncParameterSet localHncParameterSet1 = new HncParameterSet(localHwpAction.getSetId());
    localHwpAction.isDefault(localHncParameterSet1);
    if (!localHncParameterSet1.itemExists(615))
      localHncParameterSet1.setItemSet(615, new HncParameterSet(615));
    HncParameterSet localHncParameterSet2 = localHncParameterSet1.getItemSet(615);
    localHncParameterSet2.setString(16414, paramString);
    localHncParameterSet2.setUInt(16415, 6, 1);
    int i = 0;
    localHncParameterSet2.setUInt(16434, 6, 0);
    localHncParameterSet2.setUInt(16436, 6, 0);
    boolean bool = localHwpAction.executeWithParams(localHncParameterSet1);
    // Clears the picture sub-set after execution.
    localHncParameterSet2.removeAll(0);
    localHwpAction.release();
    if (paramString != null)
    {
      ExifInterface localExifInterface = null;
      try
      {
        localExifInterface = new ExifInterface(paramString);
      }
      catch (IOException localIOException)
      {
        // When EXIF cannot be read, the error is logged and the picture is kept unrotated.
        DebugLog.e("HwpGalleryHandler", "cannot read exif", localIOException);
      }
      if (localExifInterface != null)
      {
        // EXIF orientation 3 maps to 180, 6 maps to 90 and 8 maps to 270. Every other value leaves
        // the picture unrotated.
        int k = localExifInterface.getAttributeInt("Orientation", -1);
        if (k != -1)
        {
          if (k != 6)
          {
            if (k == 8)
              i = 270;
            else if (k == 3)
              i = 180;
          }
          else
          {
            i = 90;
          }
        }
      }
      if (i != 0)
      {
        // Reuses the insert parameter set, cleared first, for the rotate action, which acts on the
        // current selection.
        localHncParameterSet1.removeAll(518);
        HwpAction localHwpAction2 = this.activity.createAction(35783);
        localHwpAction2.isDefault(localHncParameterSet1);
        HncParameterSet localHncParameterSet3 = localHncParameterSet1.getItemSet(619);
        if (localHncParameterSet3 == null)
        {
          localHncParameterSet3 = new HncParameterSet(619);
          localHncParameterSet1.setItemSet(619, localHncParameterSet3);
        }
        localHncParameterSet3.setUInt(16390, 6, i);
        localHwpAction2.executeWithParams(localHncParameterSet1);
        localHwpAction2.release();
      }
    }
    paramHwpApcActivity.getHwpView().endRecord();
    this.activity.scrollToSelectionPos();
    this.activity.clearUserSelectedTab();
    return bool;
  }

  /**
   * Unlike picture insertion, this runs without beginRecord/endRecord.
   */
  private boolean insertFileAtPath(HwpApcActivity paramHwpApcActivity, String paramString)
  {
    HwpAction localHwpAction = paramHwpApcActivity.getHwpApp().createAction(34730);
    HncParameterSet localHncParameterSet = new HncParameterSet(localHwpAction.getSetId());
    localHwpAction.isDefault(localHncParameterSet);
    localHncParameterSet.setString(28673, paramString);
    localHncParameterSet.setUInt(28674, 6, 1);
    boolean bool = localHwpAction.executeWithParams(localHncParameterSet);
    localHwpAction.release();
    this.activity.clearUserSelectedTab();
    return bool;
  }

  public final boolean insertWatermarkFromUri(HwpApcActivity paramHwpApcActivity, Uri paramUri)
  {
    String[] arrayOfString = new String[1];
    arrayOfString[0] = "_data";
    Cursor localCursor = paramHwpApcActivity.getContentResolver().query(paramUri, arrayOfString, null, null, null);
    if (localCursor == null)
      return false;
    if (!localCursor.moveToFirst())
    {
      localCursor.close();
      return false;
    }
    if (localCursor.getColumnCount() == 0)
    {
      localCursor.close();
      return false;
    }
    boolean bool = insertWatermarkAtPath(paramHwpApcActivity, localCursor.getString(localCursor.getColumnIndex(arrayOfString[0])));
    localCursor.close();
    return bool;
  }

  /**
   * Sets the watermark type and the path from the chosen file before executing.
   */
  private static boolean insertWatermarkAtPath(HwpApcActivity paramHwpApcActivity, String paramString)
  {
    HwpAction localHwpAction = paramHwpApcActivity.getHwpApp().createAction(35849);
    HncParameterSet localHncParameterSet = new HncParameterSet(localHwpAction.getSetId());
    localHwpAction.isDefault(localHncParameterSet);
    localHncParameterSet.setUInt(16385, 9, 2);
    localHncParameterSet.setUInt(16433, 6, 1);
    localHncParameterSet.setString(16441, paramString);
    localHncParameterSet.setUInt(16415, 6, 1);
    boolean bool = localHwpAction.executeWithParams(localHncParameterSet);
    localHwpAction.release();
    return bool;
  }
}
