/*
 * Starts the app under Robolectric and checks three things. The application object must be an
 * HwpApcApplication and the same object that LordedorApplication.applicationContext holds.
 * FileFinderActivity's first content view must end in a ListView. A string id from the launcher's
 * R class must name the same entry in the packaged resource table.
 */
package com.lordedor.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.ListView;
import com.lordedor.androidpc.launcher.LordedorApplication;
import com.lordedor.office.common.FileFinderActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
  @Test
  public void applicationAndActivityStartAndPinnedResourcesResolve() {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof com.lordedor.office.hwp.HwpApcApplication);
    assertSame(app, LordedorApplication.applicationContext);

    FileFinderActivity activity = Robolectric.buildActivity(FileFinderActivity.class).setup().get();
    ViewGroup content = activity.findViewById(android.R.id.content);
    ViewGroup layout = (ViewGroup) content.getChildAt(0);
    // An empty layout makes getChildAt(-1) return null, which fails the instanceof check.
    assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof ListView);

    // ids of the hand-written R classes are the ones aapt gave the resource table
    int title = com.lordedor.androidpc.launcher.R.string.IDS_AppTitle;
    assertEquals(0x7f102132, title);
    // The entry name is checked as well, so the test fails if the number points at some other
    // resource.
    assertEquals("IDS_AppTitle", app.getResources().getResourceEntryName(title));
  }
}
