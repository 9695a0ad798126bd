/*
 * Resolves gallery or content URIs to file paths and hands them to the HWP engine to insert a
 * picture, a file or a watermark. Each URI method queries the content resolver for the single
 * "_data" column. It returns false on a null cursor, an empty result or no columns, and otherwise
 * passes the first row's path to a path-based helper and then closes the cursor. The picture route
 * brackets its work in beginRecord and endRecord on the view. After inserting, it reads the file's
 * EXIF orientation and, for a rotated photo, runs a second rotate action on the new object.
 */
package com.lordedor.office.hwp.editor.hwplib;

import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;

import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.Gallery;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;

import java.io.IOException;

public final class GalleryHandler
  implements Gallery.OnSelectionListener
{
  /**
   * Captured at construction; onSelection passes it on, and the picture and file paths also use it
   * for the rotate action, scrolling and tab reset.
   */
  HwpApcActivity activity;

  GalleryHandler(HwpApcActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onSelection(Gallery sender, Uri imageUri, String selectedItemPath)
  {
    // The selectedItemPath argument is not consulted; the path is looked up again from the URI.
    return insertImageFromUri(this.activity, imageUri);
  }

  public final boolean insertImageFromUri(HwpApcActivity hwpActivity, Uri uri)
  {
    String[] projection = new String[1];
    projection[0] = "_data";
    // With only "_data" projected, a non-empty cursor carries that one column; a null cursor has
    // nothing to close.
    Cursor cursor = hwpActivity.getContentResolver().query(uri, projection, null, null, null);
    if (cursor == null)
      return false;
    if (!cursor.moveToFirst())
    {
      cursor.close();
      return false;
    }
    if (cursor.getColumnCount() == 0)
    {
      cursor.close();
      return false;
    }
    // Only the first row is read; a null path still runs the insert, but insertImageWithExif then
    // skips the EXIF step entirely.
    boolean result = insertImageWithExif(hwpActivity, cursor.getString(cursor.getColumnIndex(projection[0])));
    cursor.close();
    return result;
  }

  public final boolean insertFileFromUri(HwpApcActivity hwpActivity, Uri uri)
  {
    String[] projection = new String[1];
    projection[0] = "_data";
    Cursor cursor = hwpActivity.getContentResolver().query(uri, projection, null, null, null);
    if (cursor == null)
      return false;
    if (!cursor.moveToFirst())
    {
      cursor.close();
      return false;
    }
    if (cursor.getColumnCount() == 0)
    {
      cursor.close();
      return false;
    }
    boolean result = insertFileAtPath(hwpActivity, cursor.getString(cursor.getColumnIndex(projection[0])));
    cursor.close();
    return result;
  }

  public final boolean insertImageWithExif(HwpApcActivity hwpActivity, String path)
  {
    // Paired with the endRecord call below, so the insert and any rotation fall between the same
    // begin and end pair.
    hwpActivity.getHwpView().beginRecord();
    HwpAction insertAction = hwpActivity.getHwpApp().createAction(34736);
    HncParameterSet params = new HncParameterSet(insertAction.getSetId());
    insertAction.isDefault(params);
    // Item set 615 is added only when the action's defaults lack it, so the getItemSet call that
    // follows never sees it missing.
    if (!params.itemExists(615))
      params.setItemSet(615, new HncParameterSet(615));
    HncParameterSet pictureSet = params.getItemSet(615);
    pictureSet.setString(16414, path);
    pictureSet.setUInt(16415, 6, 1);
    int rotation = 0;
    pictureSet.setUInt(16434, 6, 0);
    pictureSet.setUInt(16436, 6, 0);
    // The returned value reflects only this insert; the outcome of the later rotation is never
    // reported.
    boolean result = insertAction.executeWithParams(params);
    pictureSet.removeAll(0);
    insertAction.release();
    if (path != null)
    {
      ExifInterface exif = null;
      try
      {
        // On IOException the failure is logged, exif stays null and rotation stays 0, so no rotate
        // action runs.
        exif = new ExifInterface(path);
      }
      catch (IOException e)
      {
        DebugLog.e("HwpGalleryHandler", "cannot read exif", e);
      }
      if (exif != null)
      {
        // EXIF orientation 3 maps to 180, 6 maps to 90 and 8 maps to 270. Every other value leaves
        // the picture unrotated.
        int orientation = exif.getAttributeInt("Orientation", -1);
        // -1 is the fallback passed for a missing tag, so files without the tag keep rotation 0.
        if (orientation != -1)
        {
          if (orientation != ExifInterface.ORIENTATION_ROTATE_90)
          {
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
              rotation = 270;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
              rotation = 180;
          }
          else
          {
            rotation = 90;
          }
        }
      }
      if (rotation != 0)
      {
        // params is reused: after removeAll(518) the rotate action's defaults are loaded into it,
        // so only the angle written below differs from those defaults.
        params.removeAll(518);
        HwpAction rotateAction = this.activity.createAction(35783);
        rotateAction.isDefault(params);
        HncParameterSet rotateSet = params.getItemSet(619);
        if (rotateSet == null)
        {
          rotateSet = new HncParameterSet(619);
          params.setItemSet(619, rotateSet);
        }
        rotateSet.setUInt(16390, 6, rotation);
        rotateAction.executeWithParams(params);
        rotateAction.release();
      }
    }
    hwpActivity.getHwpView().endRecord();
    // Runs after endRecord, whether or not the insert succeeded.
    this.activity.scrollToSelectionPos();
    this.activity.clearUserSelectedTab();
    return result;
  }

  /**
   * Same parameter pattern as the picture insert, but with no begin or end record pair and no
   * scrolling.
   */
  private boolean insertFileAtPath(HwpApcActivity hwpActivity, String path)
  {
    HwpAction action = hwpActivity.getHwpApp().createAction(34730);
    HncParameterSet params = new HncParameterSet(action.getSetId());
    action.isDefault(params);
    params.setString(28673, path);
    params.setUInt(28674, 6, 1);
    boolean result = action.executeWithParams(params);
    action.release();
    this.activity.clearUserSelectedTab();
    return result;
  }

  public final boolean insertWatermarkFromUri(HwpApcActivity hwpActivity, Uri uri)
  {
    String[] projection = new String[1];
    projection[0] = "_data";
    Cursor cursor = hwpActivity.getContentResolver().query(uri, projection, null, null, null);
    if (cursor == null)
      return false;
    if (!cursor.moveToFirst())
    {
      cursor.close();
      return false;
    }
    if (cursor.getColumnCount() == 0)
    {
      cursor.close();
      return false;
    }
    boolean result = insertWatermarkAtPath(hwpActivity, cursor.getString(cursor.getColumnIndex(projection[0])));
    cursor.close();
    return result;
  }

  /**
   * Static, so it touches only the activity passed in and, unlike the other inserts, leaves the
   * user-selected tab alone.
   */
  private static boolean insertWatermarkAtPath(HwpApcActivity hwpActivity, String path)
  {
    HwpAction action = hwpActivity.getHwpApp().createAction(35849);
    HncParameterSet params = new HncParameterSet(action.getSetId());
    action.isDefault(params);
    params.setUInt(16385, 9, 2);
    params.setUInt(16433, 6, 1);
    params.setString(16441, path);
    params.setUInt(16415, 6, 1);
    boolean result = action.executeWithParams(params);
    action.release();
    return result;
  }
}
