package com.seltatec.ole;

import com.seltatec.io.Disposable;

/**
 * Root entry of OLE file system tree.
 */
public interface IOleFileSystem extends Disposable {
    /**
     * Return root entry of OLE file system.
     * @return root entry of OLE file system tree
     */
    StorageEntry getRoot();
    
    /**
     * Free up any resources associated with this file system
     */
    @Override
    public abstract void dispose();
}
