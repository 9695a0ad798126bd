/*
 * Writes two small files, records them as opened in the order a, b, a, and reads the recent list
 * back through RecentProvider's URI sorted by _id descending. Exactly two rows with a first show
 * that reopening a file gives it the newest position instead of adding a duplicate row.
 */
package com.lordedor.office;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import com.lordedor.androidpc.launcher.provider.RecentProvider;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opened files go into the recent list through RecentProvider, once each, newest first. */
@RunWith(RobolectricTestRunner.class)
public class RecentFilesTest {
  @Test
  public void aFileOpenedAgainMovesToTheTopInsteadOfRepeating() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    File a = new File(app.getFilesDir(), "a.hwp");
    File b = new File(app.getFilesDir(), "b.hwp");
    // The files get different lengths, one byte and two bytes, so the size column can tell the
    // rows apart.
    Files.write(a.toPath(), new byte[] {1});
    Files.write(b.toPath(), new byte[] {2, 3});
    for (File f : new File[] {a, b, a}) {
      LauncherUtils.insertRecentFile(app, f.getName(), f.getPath(), f.length(), f.lastModified());
    }
    // Sorting by _id descending puts the latest insert first, so a's second insert must hold a
    // higher _id than b's.
    try (Cursor c = app.getContentResolver().query(RecentProvider.getRecentFilesUri(app), null, null, null, "_id DESC")) {
      assertEquals(2, c.getCount());
      c.moveToFirst();
      assertEquals(a.getPath(), c.getString(c.getColumnIndexOrThrow("file_path")));
      c.moveToNext();
      assertEquals(b.getPath(), c.getString(c.getColumnIndexOrThrow("file_path")));
      // The size column keeps the f.length() passed at insert, which is two bytes for b.
      assertEquals(2, c.getLong(c.getColumnIndexOrThrow("size")));
    }
  }
}
