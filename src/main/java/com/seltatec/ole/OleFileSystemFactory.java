/*
 * Delegates OLE file system creation to one process-wide factory, which is set explicitly or
 * created by getShared from a class named in the tfo.ole.factory system property.
 */
package com.seltatec.ole;

import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.io.IOException;

public class OleFileSystemFactory implements IOleFileSystemFactory {

    private static IOleFileSystemFactory shared;
    
    @Override
    public IOleFileSystem openFileSystem(RoBinary in, DocumentSession session)
            throws IOException {
        // Uses the field directly, so setShared or getShared must run first, or this throws
        // NullPointerException.
        return shared.openFileSystem(in, session);
    }
    
    public static void setShared( IOleFileSystemFactory newFactory ){
        shared = newFactory;
    }
    
    public static IOleFileSystemFactory getShared(){
        if( shared == null ){
            try{
                String className = System.getProperty( "tfo.ole.factory" , "com.tf.ole2.PoiFileSystemFactory" );
                setShared( (IOleFileSystemFactory)OleFileSystemFactory.class.getClassLoader().loadClass(className).newInstance());
            }
            catch( Exception e ){
                throw new IllegalStateException( "call setShared() first" );
            }
        }
        return shared;
    }
}
