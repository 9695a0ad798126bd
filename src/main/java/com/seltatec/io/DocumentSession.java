/*
 * Holds per-document state in an attribute map and manages a working directory tree under a base
 * directory that a subclass supplies. The constructor records the start time and URI, and
 * createTempFile places files in a transient subdirectory, creating it on demand. close() releases
 * the stored binary and import file system, then deletes the transient and subsession directories
 * unless the URI marks this as a sub-session.
 */
package com.seltatec.io;

import com.tf.base.DebugLog2;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class DocumentSession {

  /**
   * This class uses string keys: session.start holds a Long, session.uri the URI, session.binary a
   * RoBinary and session.importFileSystem a Disposable, and close() casts to these types.
   */
  private Map<Object, Object> attributes = new HashMap<Object, Object>();
  private static com.seltatec.io.DocumentSession.SessionKey provider;
  
  public DocumentSession( String uri ){
    this.setAttribute( "session.start" , Long.valueOf( System.currentTimeMillis() ));
    this.setAttribute( "session.uri" , uri );
  }
  
  public void start(){
    if( DebugLog2.isDebugEnabled()) DebugLog2.printTagged("DocumentSession" , "starting for ["+ getAttribute("session.uri").toString() +"]");
  }
  
  /**
   * Needs a non-null URI from the constructor, or toString throws NullPointerException.
   */
  public final String getUri(){
    return getAttribute( "session.uri" ).toString();
  }
  
  /**
   * The result ends with a separator, e.g. base /work gives /work/static/ on Unix.
   */
  public final String getStaticDir(){
    char sep = File.separatorChar;
    return getBaseDir() + sep +"static" + sep;
  }
  
  /**
   * A null extension becomes bin, and an IOException from file creation is rethrown as an
   * unchecked IllegalStateException.
   */
  public final File createTempFile( String prefix, String extension) { 
    try {
      if( extension == null ) extension = "bin";
      
      File transientDir = getTransientDir( true );
      
      // The name is unique within the transient directory, e.g. prefix "seltatec" and extension
      // "doc" give seltatec<digits>.doc.
      File file = File.createTempFile(prefix, "." + extension , transientDir );
      if(DebugLog2.isDebugEnabled()) {
           DebugLog2.print("[DocumentSession.createTempFile] create file: "+file);
           Thread.dumpStack();
      }
      return file;
    } catch (IOException e) {
      throw new IllegalStateException( e );
    }
  }
  
  /**
   * With createIfNotExist false the path is returned whether or not it exists; a failing mkdirs
   * throws IllegalStateException.
   */
  private File getTransientDir( boolean createIfNotExist ){
    File ret = new File( getBaseDir() + File.separatorChar + "transient" );
    if( createIfNotExist ){
      if (!ret.exists()) {
        if (!ret.mkdirs()) {
          throw new IllegalStateException("Failed to create directory : " + ret.getPath());
        }
      }
    }
    return ret;
  }
  
  public void close() {
    RoBinary original = (RoBinary)getAttribute("session.binary");
    if( original != null ) original.close();
    
    Disposable disposable = (Disposable)getAttribute( "session.importFileSystem" );
    if( disposable != null ) disposable.dispose();
    
    if( DebugLog2.isDebugEnabled()) DebugLog2.printTagged("DocumentSession" , "closed for ["+ getUri() +"]");
    
    // A session counts as a sub-session when its URI contains its own start time in decimal, e.g.
    // start 12345 and a URI ending in /12345, and only a top-level session deletes the shared
    // directories.
    String sessStart = "" + ((Long)getAttribute("session.start" )).longValue();
    boolean isSubSession = getUri().contains( sessStart );
    
    if( !isSubSession ){
      String transientDir = getTransientDir( false ).getPath();
      String uri = getBaseDir() + "subsession" + File.separatorChar;
      removeDir( transientDir );
      removeDir( uri );
    }
  }
  
  public abstract String getBaseDir();
  
  /**
   * If any subdirectory's absolute path contains static, the directory is deleted in place.
   * Otherwise it is first renamed to name_<millis> and the renamed copy deleted, falling back to
   * in-place deletion when the rename fails.
   */
  protected static void removeDir( String path ){
    File dir = new File( path );
    boolean hadStaticDir = false ;
    if( dir.isDirectory()){
      File[] files = dir.listFiles();
      for( int i = 0 ; i < files.length ; i ++ ){
        if(files[i].isDirectory()){
          hadStaticDir |= files[i].getAbsolutePath().contains( "static" );
        }
      }
    }
    
    File orignal = dir;
    dir = new File( dir.getParentFile(), dir.getName() + "_" + System.currentTimeMillis() );
    if( hadStaticDir || !orignal.renameTo(dir)) {
      if( DebugLog2.isDebugEnabled()) DebugLog2.printTagged("DocumentSession" , "try to remove original Dir ["+ orignal.getAbsolutePath() +"]");
      IoUtil.deleteRecursively( orignal );
    }
    else{
      if( DebugLog2.isDebugEnabled()) DebugLog2.printTagged("DocumentSession" , "try to remove renamed Dir ["+ dir.getAbsolutePath() +"]");
      IoUtil.deleteRecursively( dir );
      
    }
  }
  
  public final void setAttribute(Object key , Object value ){
    attributes.put( key, value );
  }
  
  public final Object getAttribute( Object key ){
    return attributes.get( key );
  }
  
  public interface SessionKey{
  }
  
}
