/*
 * Resolves optional app resources by name at run time. Both methods look up the name in the
 * context's own package and return the caller's default when no resource of that type exists.
 */
package com.tf.base.appconfig;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.lordedor.androidpc.common.AppHolder;

public final class ResourceLookup {

    public static Boolean getBoolean(String key, boolean defValue) {
        Context context = AppHolder.getContext();
        Context providerContext = AppHolder.getContext();
        Resources r = providerContext.getResources();
        String packageName = providerContext.getPackageName();

        // getIdentifier returns 0 when no resource of that name and type exists, hence the > 0
        // test.
        int resourceId = r.getIdentifier(key, "bool", packageName);

        if(resourceId > 0){
            return context.getResources().getBoolean(resourceId);
        }
        return defValue;
    }
    
    public static String getString(String key, String defValue) {
        Context context = AppHolder.getContext();
        //검색 컨텍스트 설정
        Context providerContext = AppHolder.getContext();
        Resources r = providerContext.getResources();
        String packageName = providerContext.getPackageName();
        
        int resourceId = r.getIdentifier(key, "string", packageName);
        
        String value = null; 
        if(resourceId > 0){
            value = context.getResources().getString(resourceId);
        }
        
        // A null or empty value counts as missing, so a resource defined as empty still yields
        // defValue.
        if(!TextUtils.isEmpty(value)){
            return value;
        }
        
        return defValue;
    }
}
