/*
 * Supplies DocumentOpener with the base HWP intent category and three module entries, each pairing
 * a process-style name with a numbered HWP category. The array is built once per instance, and the
 * same array is returned on every call.
 */
package com.lordedor.androidpc.launcher;

public class HanwordOpener extends DocumentOpener {

    private ModuleInfo[] moduleInfoArray;

    {
        moduleInfoArray = new ModuleInfo[]{
                new ModuleInfo("com.lordedor.office.hwp.editor.hwp_apk:hwp1", "com.lordedor.intent.category.HWP1"),
                new ModuleInfo("com.lordedor.office.hwp.editor.hwp_apk:hwp2", "com.lordedor.intent.category.HWP2"),
                new ModuleInfo("com.lordedor.office.hwp.editor.hwp_apk:hwp3", "com.lordedor.intent.category.HWP3"),
        };
    }

    @Override
    ModuleInfo[] getModuleInfoArray() {
        return moduleInfoArray;
    }

    @Override
    String getCategory() {
        return "com.lordedor.intent.category.HWP";
    }
}
