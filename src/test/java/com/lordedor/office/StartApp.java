/*
 * Builds the app's launcher Activity, or the class named by start.activity, with Robolectric and
 * starts it. It lets the main looper run what the Activity posted, then draws the window's decor
 * view into a bitmap and writes it out as a PNG. When the manifest has a launch intent, that
 * intent is reused, so its action and categories are kept and only the target class changes.
 */
package com.lordedor.office;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not part of the normal run (no *Test suffix). Starts an Activity of the manifest as Android
 * would and saves a PNG of its window:
 * mvn test -Dtest=StartApp -Dstart.activity=CLASS [-Dstart.out=target/start.png]
 * [-Dstart.qualifiers=xlarge] (a screen size other than the default phone-sized one)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test
  @SuppressWarnings("unchecked")
  public void start() throws Exception {
    // The qualifiers are set before the Activity is built, so its resources and screen size are
    // resolved for them.
    if (System.getProperty("start.qualifiers") != null) {
      RuntimeEnvironment.setQualifiers(System.getProperty("start.qualifiers"));
    }
    Context app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    String name = System.getProperty("start.activity");
    // Without start.activity the manifest needs a launcher Activity, because the name is then read
    // from the launch intent's component.
    if (name == null) {
      name = intent.getComponent().getClassName();
    } else if (intent == null) {
      intent = new Intent(Intent.ACTION_MAIN);
    }
    intent.setClassName(app, name);
    // The class must extend Activity, and the cast does not check this.
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
    // setup() takes the Activity through create, start, postCreate, resume and visible, so the
    // decor view is attached and laid out before it is drawn.
    Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
    // what the Activity posts as it starts (the phone launchers commit their screen 300 ms later)
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    View decor = activity.getWindow().getDecorView();
    Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bmp));
    // A relative path resolves against the working directory, which is the module root under mvn
    // test. The folder must already exist, because FileOutputStream creates no directories.
    File out = new File(System.getProperty("start.out", "target/start.png")).getAbsoluteFile();
    try (FileOutputStream os = new FileOutputStream(out)) {
      // PNG is lossless, so the quality argument of 100 is ignored.
      bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    System.out.println("STARTED " + name + " -> " + out + " " + bmp.getWidth() + "x" + bmp.getHeight());
  }
}
