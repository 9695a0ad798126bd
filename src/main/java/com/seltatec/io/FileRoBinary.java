/*
 * Serves positional reads from a file through a RandomAccessFile that is opened lazily on the
 * first byteAt or copyToBytes2 call and released by close(), after which a later read reopens it.
 * openInputStream is separate and gives a fresh stream per call.
 */
package com.seltatec.io;

import com.tf.base.DebugLog2;
import com.tf.io.TrackingFileInputStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class FileRoBinary extends RoBinary {

  public File srcFile = null;
  
  private RandomAccessFile raf = null;
  
  public FileRoBinary( File src ){
    if(DebugLog2.isDebugEnabled()) DebugLog2.print("FileRoBinary created for " + src);
    this.srcFile = src;
  }
  
  private void open(){
    try {
      raf = new RandomAccessFile( srcFile , "r");
    } catch (FileNotFoundException e) {
      throw new RuntimeException(e);
    }
  }
  
  // always reads from the start of the file
  @Override
  public final byte[] copyToBytes2( int from , int length){
    if(DebugLog2.traceEnabled) DebugLog2.printTrace("copyToBytes(0,"+ length + ")" );
    if( raf == null ) open();
    
    // Fewer than length bytes may be read, e.g. near the end of the file, and the unread tail of
    // the array stays zero.
    byte[] ret = new byte[length];
    try {
      raf.seek(0);
      raf.read(ret, 0, length);
    } catch (IOException e) {
      throw new RuntimeException(e); 
    } catch (NegativeArraySizeException e) {
      throw new RuntimeException(e); 
    }
    return ret;
  }
  
  @Override
  final public InputStream openInputStream(){
    if(DebugLog2.isDebugEnabled()) DebugLog2.print("FileRoBinary.createInputStream() on "+  srcFile);
    return new TrackingFileInputStream( srcFile );
  }
  
  @Override
  final public void close(){
    if( raf == null ) return;
    try {
      raf.close();
      // Clearing the field lets a later read reopen the file.
      raf = null;
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  
  @Override
  final public byte byteAt( int posInFile ){
    if( raf == null ) open();
    
    try {
		if (DebugLog2.traceEnabled) DebugLog2.printTrace("calling RandomAccessFile.seek(" + posInFile + ")");
		raf.seek( posInFile );
    	// At end of file read() returns -1, which the cast turns into the byte value -1.
    	return (byte)raf.read();
	} catch (IOException e) {
		throw new RuntimeException( e );
	}
  }
  
  @Override
  final public int length(){
    // Reads the size from the file each call, not through the RandomAccessFile, so it works before
    // open.
    return (int)srcFile.length();
  }
  
}
