/*
 * Abstract base for byte content read by position, by range or as a stream, with static factories
 * that produce the file-backed subclass. fromStream copies a stream into a temp file in the
 * session's transient directory and wraps that file, while fromFile and fromPath wrap an existing
 * file without copying. Loading the class registers an MD4 security provider.
 */
package com.seltatec.io;

import com.tf.base.DebugLog2;
import com.tf.base.measure.TimeMeasure;
import com.tf.common.util.algo.MD4Provider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.Security;

public abstract class RoBinary implements Serializable{
  
  private static int instanceCount = 0 ; 
  
  private static TimeMeasure measurer = null ;
  
  public static int formatVersion = 3;
  
  public static long startTime = 0;
  
  public String sourceUri = null;
  
  protected RoBinary(){//unavailable to the public
  }
  
  /**
   * format becomes the temp file extension, with null giving bin, and the stream is read to its
   * end but not closed here.
   */
  public static RoBinary fromStream( InputStream is,  DocumentSession ds , String format ){
    if( ds == null ) throw new IllegalArgumentException("session can not be null");
    return copyToFile( is , ds.createTempFile( "seltatec" ,  format ) , -1 );
  }
  
  private static RoBinary copyToFile( InputStream is , File trg , int length ){   
    File parent = trg.getParentFile();
    
    // A mkdirs failure is only logged, so opening the output stream then fails and is rethrown as
    // RuntimeException.
    if(!parent.exists() ){
      if(!parent.mkdirs()){
        DebugLog2.print("Directory creation failed : " + parent);
        Thread.dumpStack();
      }
    }
    
    try {           
      OutputStream out = new FileOutputStream( trg );
      com.seltatec.io.IoUtil.copy( is, out );
      out.close();          
      RoBinary ret = RoBinary.fromFile( trg );
      if(DebugLog2.isDebugEnabled()) DebugLog2.print("[RoBinary.copyFrom] created : "+ trg.getAbsolutePath() );
      
      return ret;
    } 
    catch (Exception e) {
      throw new RuntimeException( e );
    }
  }
  
  
  public static FileRoBinary fromFile( File src ){
      FileRoBinary ret = new FileRoBinary( src );
      return ret;
  }
  
  public static FileRoBinary fromPath( String path ){
    return fromFile( new File( path ) );
  }
  
  /**
   * this may be very slow -- plz don't use this  
   * */
  @Override
  public boolean equals( Object b ){
    if(DebugLog2.traceEnabled) DebugLog2.printTrace("RoBinary.equals() can be very slow");
    if( b == null ) return false;
    if( !( b instanceof RoBinary )) return false;
    
    RoBinary robB = (RoBinary)b;
    
    int thisLen = this.length();
    if( thisLen != robB.length()) return false;
    
    // Compares byte by byte through byteAt, and for a file-backed instance each call seeks and
    // reads one byte, so cost grows with length.
    for( int i = 0 ; i < thisLen ; i ++){
      if( this.byteAt(i) != robB.byteAt(i) ) return false;
    }
    
    return true;
  }
  
  public abstract byte byteAt( int from );
  public abstract int length();
  public abstract InputStream openInputStream();
  public abstract byte[] copyToBytes2( int from , int length);
  public abstract void close();
  static{
    if(DebugLog2.isDebugEnabled()) RoBinary.measurer = new TimeMeasure("RoBinary.constructMD4");
    
    // Registers the provider JVM-wide so MD4 can be found through java.security lookups.
    Security.addProvider(new MD4Provider());
    startTime = 0;
  }
  private byte[] md4 = null;
  
}
