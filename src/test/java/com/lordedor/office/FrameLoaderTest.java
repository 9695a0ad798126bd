/*
 * Tests, under Robolectric, how the frame toolkit behaves once the engine is set up the way an
 * editor sets it up. It covers loading a dialog from raw XML and finding its controls by id,
 * picking a UI-type variant of an XML file over the plain one, and resolving a shared-data path
 * from a getter name. It also covers control edge cases: an empty rotating panel, a detached tab,
 * popping a dialog that was never pushed, scroll lock after teardown, and a narrower last image.
 * The fixtures share the singleton FrameEngine: startEngine records what already existed, and
 * restoreEngine undoes only what this test added. useSkin and useFrame must run before anything
 * that reads the engine's skin or frame.
 */
package com.lordedor.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.lordedor.androidpc.common.control.DialogManager;
import com.lordedor.androidpc.common.control.IKeyboardSupport.KeyType;
import com.lordedor.androidpc.common.control.ScrollManager;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.skin.DrawElement;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.Painter;
import com.lordedor.androidpc.common.control.skin.Skin;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.ImageList;
import com.lordedor.androidpc.common.frame.engine.ActorFactory;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.frame.engine.UpdaterFactory;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataManager;
import com.lordedor.office.hwp.editor.hwplib.skin.CaptionIconInfo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the frame Loader applies to the raw XML it reads, with the engine an editor sets up. */
@RunWith(RobolectricTestRunner.class)
public class FrameLoaderTest {

  private Context context;
  /**
   * The engine's skin before this test changed it; restoreEngine puts it back so later tests in
   * the same JVM see the old skin.
   */
  private ISkin previousSkin;
  /**
   * True when the engine had no command manager at start, so this test set the engine up and must
   * destroy it afterwards.
   */
  private boolean ownEngine;
  /**
   * Set only when useFrame had to create a frame; it stays null when a frame already existed, so a
   * frame made elsewhere is never destroyed here.
   */
  private Frame ownFrame;

  /** What an editor's initEmptyFrame sets up before it loads its frame (an editor test may have done it). */
  @Before
  public void startEngine() {
    context = RuntimeEnvironment.getApplication();
    // The engine is a process-wide singleton that an earlier test may already have started, so it
    // is started only when absent.
    if (FrameEngine.getInstance() == null) {
      FrameEngine.start();
    }
    FrameEngine engine = FrameEngine.getInstance();
    // Checked before createCommandManager below; after that call the command manager would no
    // longer be null and ownership could not be told.
    ownEngine = engine.getCommandManager() == null;
    engine.createStringManager(context.getPackageName(), new HashMap<>(), new HashMap<>());
    engine.createCommandManager(new ActorFactory("com.lordedor.office.hwp.editor.hwplib.actor"),
        new UpdaterFactory("com.lordedor.office.hwp.editor.hwplib.updater"), new ArrayList<>());
    // Captured after the managers exist but before any test calls useSkin, so it is the skin that
    // was current on entry.
    previousSkin = engine.getSkin();
  }

  @After
  public void restoreEngine() {
    // The frame is torn down before the skin is restored and before any engine teardown, so it
    // still has the engine state it was created with.
    if (ownFrame != null) {
      FrameEngine.destroy(ownFrame);
    }
    FrameEngine.getInstance().setSkin(previousSkin);
    if (ownEngine) {
      FrameEngine.getInstance().destroyEngine();
    }
  }

  /** The skin an editor builds, with the UI type a user stored. */
  private void useSkin(String uiType) {
    // commit() writes synchronously, so the stored UI type is in place before the new Skin is
    // built on the next line.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("FrameUIType", uiType).commit();
    FrameEngine.getInstance().setSkin(new Skin(context, new DrawElement(new Painter(context)), null, new CaptionIconInfo(context)));
  }

  private void useFrame() {
    useSkin("APC100");
    // An existing frame, for example one left by an editor test, is reused rather than replaced.
    if (FrameEngine.getInstance().getFrame() == null) {
      // the editor's frame, as its initEmptyFrame makes it (dialog buttons take their images from its context)
      Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
      ownFrame = CommandItemFactory.getInstance().createFrame(activity, FrameEngine.getInstance().getSkin(), null, "");
      // A dynamic proxy whose every method returns null, which stands in for an activity listener
      // that ignores every event.
      IActivityListener listener = (IActivityListener) Proxy.newProxyInstance(IActivityListener.class.getClassLoader(),
          new Class<?>[] {IActivityListener.class}, (proxy, method, args) -> null);
      FrameEngine.getInstance().setFrameInfo(ownFrame, activity, listener);
    }
  }

  /**
   * Resources.getIdentifier returns 0 for a name with no raw resource, so an expected variant that
   * is missing fails the equality checks as 0.
   */
  private int raw(String name) {
    return context.getResources().getIdentifier(name, "raw", context.getPackageName());
  }

  @Test
  public void commonDialogLoadsFromItsRawXmlWithItsControlsById() {
    useFrame();
    StringManager strings = FrameEngine.getInstance().getStringManager();
    // The UX XML path maps to the raw resource named after the file without its extension.
    int xmlId = strings.getRawIdByUxXmlPath(context, "common_compress_dlg.xml");
    assertEquals(raw("common_compress_dlg"), xmlId);

    // The dialog remembers the raw id it was loaded from as its form id.
    Dialog dialog = Loader.getInstance().loadDialog(context, xmlId);

    assertNotNull(dialog);
    assertEquals(xmlId, dialog.getFormId());
    int checkId = strings.getIdByString(context,
        "{Common___HncOfficeAction___HncOfficeAction___IDD_COMPRESS_IDC_CHECK_COMPRESS_SAVE_AS_SCREEN}");
    assertTrue(checkId > 0);
    assertTrue(dialog.findById(checkId) instanceof Check);
    int okId = strings.getIdByString(context, "{Common___HncOfficeAction___HncOfficeAction___IDD_COMPRESS_IDOK}");
    assertNotNull(dialog.findById(okId));
    // The caption string still resolves to an id, but no control in the dialog carries it, so
    // findById returns null.
    assertNull(dialog.findById(strings.getIdByString(context, "{Common___HncOfficeAction___HncOfficeAction___IDD_COMPRESS_CAPTION}")));
  }

  @Test
  public void uxXmlIsChosenByUiTypePrefixThenPlain() {
    StringManager strings = FrameEngine.getInstance().getStringManager();

    // The stored UI type selects a file prefix: Phone100 looks for "p_" and TabletNew for "t_".
    // When no prefixed resource exists, the plain file is used.
    useSkin("Phone100");
    assertEquals(raw("p_common_insert_symbol_dlg"),
        strings.getRawIdByUxXmlPathAutoFoundByUIType(context, "common_insert_symbol_dlg.xml"));
    // no phone variant: the plain file
    assertEquals(raw("common_compress_dlg"),
        strings.getRawIdByUxXmlPathAutoFoundByUIType(context, "common_compress_dlg.xml"));

    useSkin("TabletNew");
    assertEquals(raw("t_common_clipart_dlg"),
        strings.getRawIdByUxXmlPathAutoFoundByUIType(context, "common_clipart_dlg.xml"));
    assertEquals(raw("common_insert_symbol_dlg"),
        strings.getRawIdByUxXmlPathAutoFoundByUIType(context, "common_insert_symbol_dlg.xml"));

    // APC100 has no prefixed variant, so it resolves to the plain file even when a "t_" variant
    // exists.
    useSkin("APC100");
    assertEquals(raw("common_clipart_dlg"),
        strings.getRawIdByUxXmlPathAutoFoundByUIType(context, "common_clipart_dlg.xml"));
  }

  @Test
  public void suitePathIsTheNamedSharedDataGetterAndAnUnknownNameFails() {
    // The name given is the SharedDataManager getter to call, and the result is that getter's
    // return value.
    assertEquals(SharedDataManager.getInstance(context).getFontsPath(), SuitePathResolver.resolvePath("getFontsPath"));
    try {
      SuitePathResolver.resolvePath("getNoSuchPath");
      fail("an unknown getter name is refused");
    } catch (IllegalArgumentException expected) {
    }
  }

  @Test
  public void arrowKeyOnAnEmptyRotatingPanelLeavesFocusEmpty() {
    useSkin("APC100");
    LinearPanel panel = new LinearPanel(context, FrameEngine.getInstance().getSkin());
    // Keyboard rotation makes arrow keys wrap around the children. With no children, each arrow
    // key returns null and no view takes focus.
    panel.setKeyboardRotation(true);

    assertNull(panel.keyboardProc(KeyType.Down));
    assertNull(panel.keyboardProc(KeyType.Up));
    assertNull(panel.getFocusedView());
  }

  @Test
  public void aTabDetachedByIndexTakesItsButtonAlongSoTheNextButtonShowsTheNextPage() {
    useSkin("APC100");
    ISkin skin = FrameEngine.getInstance().getSkin();
    Tab tab = new Tab(context, skin);
    List<TabItem> pages = new ArrayList<>();
    for (String caption : new String[] {"Table", "Cell", "Border"}) {
      TabItem page = new TabItem(context, skin);
      page.setCaption(caption);
      tab.add(page);
      pages.add(page);
    }
    // what the table property dialog does with its cell page when no cell is picked
    tab.detachTabItemByIndex(1);

    // After the detach, two buttons are left, and the last one in the select panel belongs to the
    // "Border" page.
    Button border = (Button) tab.getSelectPanel().getAt(tab.getSelectPanel().getCount() - 1);
    assertEquals("Border", border.getCaption());
    // The mnemonic must select the page that belongs to this button, not the page that used to sit
    // at its position before the detach.
    border.doMnemonic();
    assertSame(pages.get(2), tab.getSelectedTabItem());
  }

  @Test
  public void closingADialogThatIsNotOpenKeepsTheCurrentDialog() {
    useSkin("APC100");
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ISkin skin = FrameEngine.getInstance().getSkin();
    Dialog first = new Dialog(activity, skin, null);
    Dialog second = new Dialog(activity, skin, null);
    DialogManager dialogs = new DialogManager();
    dialogs.pushDialog(first);
    dialogs.pushDialog(second);

    // This third dialog was never pushed, so popping it must leave both the stack and the current
    // dialog unchanged.
    dialogs.popDialog(new Dialog(activity, skin, null));

    assertEquals(2, dialogs.getDialogs().size());
    assertSame(second, dialogs.getCurrentDialog());
  }

  @Test
  public void scrollLockCanBeSetAfterTheScrollPanelsWereTornDown() {
    useSkin("APC100");
    new VertScrollPanel(context, FrameEngine.getInstance().getSkin());
    // what the engine does when an editor closes
    ScrollManager.destroyScrollManager();

    ScrollManager.EnableDisallowScroll(true);
    assertTrue(ScrollManager.IsEnableDisallowScroll());
    // Reset to false so the lock set here does not carry into later tests through the static
    // state.
    ScrollManager.EnableDisallowScroll(false);
  }

  @Test
  public void fetchingTheNarrowerLastImageLeavesTheOthersWhole() {
    useFrame();
    // a 16 px wide strip of 10 px items: the second is 6 px wide
    ImageList images = new ImageList(context, "item_selected_rect.png", 10, 16);

    // The narrower last image is fetched first, and the first image must still be 10 px wide
    // afterwards. The count is 2 because the 16 px strip holds one full 10 px item and one partial
    // one.
    assertEquals(6, images.get(context, 1).getWidth());
    assertEquals(10, images.get(context, 0).getWidth());
    assertEquals(2, images.getCount());
  }
}
