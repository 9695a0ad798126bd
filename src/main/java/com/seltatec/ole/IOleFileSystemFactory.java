/*
 * Opens an OLE file system from a RoBinary within a document session.
 */
package com.seltatec.ole;

import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.io.IOException;

public interface IOleFileSystemFactory {

   IOleFileSystem openFileSystem(RoBinary in, DocumentSession session) throws IOException;
    
}
