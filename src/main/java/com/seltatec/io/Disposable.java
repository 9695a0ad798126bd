/*
 * Declares one dispose() callback, which DocumentSession.close() invokes on the import file
 * system.
 */
package com.seltatec.io;

public interface Disposable {
    public void dispose();
}
