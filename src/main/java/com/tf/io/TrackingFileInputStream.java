package com.tf.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A ReadStream using a java.io.File.<br>
 *
 * This can access the file to make ReadStream and the position of this
 * is tracked when the stream is read.
 *
 * @see java.io.File
 * @see java.io.InputStream
 */
public final class TrackingFileInputStream extends InputStream {

  /*-------------------------------------------------------------------
   * The File object that is the origin of this stream. 
   *-----------------------------------------------------------------*/
  private File file = null;

  /*-------------------------------------------------------------------
   * The opened stream 
   *-----------------------------------------------------------------*/
  private InputStream stream = null;

  /*-------------------------------------------------------------------
   * The number of bytes read from the file so far.
   *-----------------------------------------------------------------*/
  private long position = 0;

  /*-------------------------------------------------------------------
   * Mark
   *-----------------------------------------------------------------*/
  private long markPosition = -1;

  /**
   * Opens this stream with the given file object.
   *
   * @param   file   a file to read data
   */
  public TrackingFileInputStream(File file) {
    this.file = file;
    try {
      stream = openStream(file);
    } catch (FileNotFoundException e) {
      // The missing-file error is rethrown unchecked, so the constructor declares no checked
      // exception.
      throw new RuntimeException(e);
    }
  }

  /**
   * Reads one byte and returns
   */
  public final int read() throws IOException {
    final int result = stream.read();
    // End of stream returns -1, which must not move the tracked position.
    if (result >= 0) {
      position++;
    }
    return result;
  }

  /**
   * Reads a byte array.
   */
  public final int read(byte[] buffer, int start, int numBytes) throws IOException {
    final int result = stream.read(buffer, start, numBytes);
    if (result >= 0) {
      position += result;
    }
    return result;
  }

  /**
   * Opens a stream of the file.
   */
  private static InputStream openStream(File file) throws FileNotFoundException {
    return new FileInputStream(file);
  }

  /**
   * @see java.io.InputStream#mark(int)
   */
  public final void mark(int readLimit) {
    // The read limit is ignored. Reset can reopen the file, so the mark stays valid however far
    // reading goes.
    markPosition = position;
  }

  /**
   * @see java.io.InputStream#reset()
   */
  public final synchronized void reset() throws IOException {
    // Reset without an earlier mark leaves the stream where it is.
    if (markPosition < 0) {
      return;
    }
    // Going backwards means reopening from the first byte and skipping to the mark. For example,
    // mark 10 and position 50 reopens the file and skips 10 bytes.
    if (markPosition < position) {
      // 상대 위치를 알 수 없을 떄는 다시 스트림을 열고
      stream.close();
      stream = openStream(file);
      stream.skip(markPosition);
    } else {
      // Position only grows between resets, so this branch runs only when nothing was read since
      // the mark, and it skips zero bytes.
      int skip = (int)(markPosition - position);
      stream.skip(skip);
    }
    position = markPosition;
  }

  /**
   * @see java.io.InputStream#available()
   */
  public final int available() throws IOException {
    // File length minus bytes consumed. A 100-byte file after 30 bytes read gives 70.
    return (int) ((int) file.length() - position);
  }

  /**
   * @see java.io.InputStream#close()
   */
  public final void close() throws IOException {
    if (stream != null) {
      stream.close();
    }
  }

  /**
   * @see java.io.InputStream#markSupported()
   */
  public final boolean markSupported() {
    return true;
  }
}
