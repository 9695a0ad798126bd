/*
 * OfficeServiceWrapper that supplies HwlRpc as its client. Each getRpcCore overload builds an
 * HwlRpc with or without an explicit converter thread count, matching the two constructors. It
 * reports office type 2, the same value HwlRpc returns, and uses its class name as the log tag.
 */
package com.lordedor.office.hwrite;

import android.content.Context;

import com.lordedor.office.common.OfficeServiceClient;
import com.lordedor.office.common.OfficeServiceWrapper;

public class HwlConverter extends OfficeServiceWrapper {

    private static final String TAG = "HwlConverter";

    public HwlConverter(Context context, OfficeServiceClient.InitCallback callback, int converterThreadCount) {
        super(context, callback, converterThreadCount);
    }

    public HwlConverter(Context context, OfficeServiceClient.InitCallback callback) {
        super(context, callback);
    }

    @Override
    public OfficeServiceClient getRpcCore(Context context, int converterThreadCount) {
        return new HwlRpc(context, converterThreadCount);
    }

    @Override
    public OfficeServiceClient getRpcCore(Context context) {
        return new HwlRpc(context);
    }

    @Override
    public int getOfficeType() {
        return 2;
    }

    @Override
    public String getTagString() {
        return TAG;
    }

}
