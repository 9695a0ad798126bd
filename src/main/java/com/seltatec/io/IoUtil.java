/*
 * Static stream and file helpers: a buffered copy that a shared flag can stop, quiet closing,
 * recursive deletion that spares directories whose path contains static, and UTF-8 reading of a
 * whole stream into a string.
 */
package com.seltatec.io;

import com.tf.base.DebugLog2;
import com.tf.base.TFLog;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public final class IoUtil {

  /**
   * Shared by all callers: while cancelled is true every copy stops at its next buffer boundary
   * and returns normally with partial output, and copying is true while copy runs.
   */
  public static boolean cancelled = false;
  public static boolean copying = false;
  
  public static void copy(InputStream in, OutputStream out) throws IOException {
    copying = true;
    byte[] buffer = new byte[BUFFER_SIZE];
    int i;
    while (!cancelled && ((i = in.read(buffer)) >= 0))
      out.write(buffer, 0, i);
    copying = false;
  }
  
  public static void closeQuietly(final Closeable closeable) {
    try {
        if (closeable != null) {
            closeable.close();
        }
    } catch (IOException ioe) {
    	if(DebugLog2.isDebugEnabled())
    		ioe.printStackTrace();
    }
  }

  
  /**
   * This method deletes all nested files and directories under specified
   * directory.
   * 
   * @param dir
   *          directory you want to delete recursively
   */
  public static void deleteRecursively(File dir) {
	  if(DebugLog2.isDebugEnabled())
		  TFLog.debug(TFLog.Category.COMMON, "IoUtil.rmdirs() at : " + dir.getAbsolutePath());
	 
	  // Subdirectories whose absolute path contains static are left untouched. skipRemoveDir takes
	  // isStatic from the last subdirectory seen, so the directory itself is kept when that one
	  // matched.
	  boolean skipRemoveDir = false;
    if (dir.isDirectory()) {
      File[] files = dir.listFiles();
      boolean isStatic = false ;
      for (int i = 0; i < files.length; ++i) {
        if (files[i].isDirectory()) {
        	isStatic = files[ i ].getAbsolutePath().contains( "static" );
        	if( !isStatic ){
        		deleteRecursively(files[i]);
        	}
        }
        else{
          // A file that cannot be deleted now is scheduled for deletion when the JVM exits.
          if (!files[i].delete()) {
        	  if(DebugLog2.isDebugEnabled())
            	TFLog.debug(TFLog.Category.COMMON, "IoUtil.rmdirs() could not delete file. try to deleteOnExit : "+files[i].getAbsolutePath());
            files[i].deleteOnExit();
          }else{
        	  if(DebugLog2.isDebugEnabled())
            	TFLog.debug(TFLog.Category.COMMON, "IoUtil.rmdirs() deleted : "+files[i].getAbsolutePath());
          }
        }
      }
      skipRemoveDir = isStatic;
    }
    
    if (!skipRemoveDir)
      dir.delete();
  }
  
  public static String readString(InputStream in) throws IOException {
    StringBuffer ret = new StringBuffer();
    
    InputStreamReader reader = null;
    
    try{
      // Both the reader and the stream are closed in finally, and close failures are printed, not
      // thrown.
      reader = new InputStreamReader(in, "UTF-8");
      char[] buffer = new char[ 1024 * 40 ];
      int read = 0;
      
      while( (read = reader.read(buffer)) >= 0)
        ret.append(buffer, 0, read);
    }catch(IOException e){
      throw e;
    }finally{
      try{
        if(reader != null) reader.close();
        in.close();
      }catch(IOException e){
        e.printStackTrace();
      }
    }
    
    return ret.toString();
  }
  
  private static final int BUFFER_SIZE = 1024 * 40;
}
