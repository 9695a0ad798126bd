/*
 * Looks up a public no-argument method of SharedDataManager by name through reflection. It calls
 * that method on the instance for the application context and returns the result as a string.
 */
package com.lordedor.androidpc.common.shared.suite;

import com.lordedor.androidpc.common.AppHolder;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataManager;

import java.lang.reflect.Method;

/**
 * Resolves a shared suite path by calling the named getter (for example "getSharedPath") of
 * SharedDataManager on the application context.
 */
public final class SuitePathResolver {

    private SuitePathResolver() {
    }

    public static String resolvePath(String getterName) {
        SharedDataManager manager = SharedDataManager.getInstance(AppHolder.getContext());
        try {
            // getMethod finds only public methods, inherited ones included, and here only those
            // without parameters.
            Method getter = SharedDataManager.class.getMethod(getterName);
            Object value = getter.invoke(manager);
            // A result that is not a string is converted with toString; null stays null.
            return value == null ? null : value.toString();
        } catch (Exception e) {
            // An unknown name, a getter that needs arguments and a getter that throws all surface
            // as IllegalArgumentException, with the cause attached.
            throw new IllegalArgumentException("No SharedDataManager getter " + getterName, e);
        }
    }
}
