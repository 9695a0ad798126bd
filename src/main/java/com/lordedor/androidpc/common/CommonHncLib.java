/*
 * init runs AppInitializer, then InputUIManager setup; fini destroys InputUIManager, then
 * HncMemory, then releases HspLib for the given context.
 */
package com.lordedor.androidpc.common;

import android.content.Context;

import com.lordedor.office.common.AppInitializer;
import com.lordedor.office.common.HncMemory;
import com.lordedor.office.common.HspLib;

public class CommonHncLib {

    public static void init(Context context) {
        AppInitializer.initialize(context);

        InputUIManager.initialze();
    }

    public static void fini(Context context) {
        InputUIManager.destroy();
        HncMemory.destroy();

        HspLib.release(context);
    }
}
