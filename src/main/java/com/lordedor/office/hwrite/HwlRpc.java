/*
 * OfficeServiceClient that passes both constructors to the superclass and reports office type 2,
 * the same as HwlConverter.
 */
package com.lordedor.office.hwrite;

import android.content.Context;

import com.lordedor.office.common.OfficeServiceClient;

public class HwlRpc extends OfficeServiceClient {

    public HwlRpc(Context context, int converterThreadCount) {
        super(context, converterThreadCount);
    }

    public HwlRpc(Context context) {
        super(context);
    }

    @Override
    public int getOfficeType() {
        return 2;
    }

}
