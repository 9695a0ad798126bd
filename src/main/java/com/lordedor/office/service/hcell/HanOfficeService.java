/*
 * Office service whose createController hands back a new HclCore, built on the application
 * context, as its document engine.
 */
package com.lordedor.office.service.hcell;

import com.lordedor.office.service.OfficeBaseService;
import com.lordedor.office.service.common.DocumentEngine;

public class HanOfficeService extends OfficeBaseService {

    @Override
    public final DocumentEngine createController() {
        return new HclCore(getApplicationContext());
    }
}
