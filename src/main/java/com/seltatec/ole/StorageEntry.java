package com.seltatec.ole;

/**
 * A storage (directory) entry of an OLE compound file, such as the file system's root.
 */
public interface StorageEntry {
}
