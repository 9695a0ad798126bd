package com.lordedor.office;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import java.lang.reflect.Field;

/**
 * Each editor module runs in a process of its own on a device, so its frame engine (a process
 * singleton with the module's commands, strings and data sources) ends with it. The tests run
 * every module in one JVM: after an editor test, the engine is torn down by its own
 * destroyEngine() and the singleton let go, as when the editor's process ends.
 */
final class EditorProcess {
  private EditorProcess() {}

  static void end() throws Exception {
    FrameEngine engine = FrameEngine.getInstance();
    if (engine != null) {
      engine.destroyEngine();
    }
    for (String name : new String[] {"frameEngine", "frameRef"}) {
      Field field = FrameEngine.class.getDeclaredField(name);
      field.setAccessible(true);
      field.set(null, name.equals("frameRef") ? (Object) 0 : null);
    }
  }
}
