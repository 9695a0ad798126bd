/*
 * Hosts the slide engine as an office service: it loads native libraries once per class, refreshes
 * extracted app data on creation, and hands out a new HShowDocumentService per controller request.
 */
package com.lordedor.office.service.hshow;

import com.lordedor.office.hshow.AppDataExtractor;
import com.lordedor.office.hshow.NativeLibraries;
import com.lordedor.office.service.OfficeBaseService;
import com.lordedor.office.service.common.DocumentEngine;

public class HanOfficeService extends OfficeBaseService {
    static {
        NativeLibraries.loadNativeLibraries();
        System.loadLibrary("skia_tf");
        System.loadLibrary("tfimage");
    }

    @Override
    public void onCreate() {
        // Extraction runs before super.onCreate, and only when bundled data is newer.
        if (AppDataExtractor.isAppDataNewer(this)) {
            AppDataExtractor.extractAppData(this.getBaseContext());
        }
        super.onCreate();
    }

    @Override
    public final DocumentEngine createController() {
        return new HShowDocumentService(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
