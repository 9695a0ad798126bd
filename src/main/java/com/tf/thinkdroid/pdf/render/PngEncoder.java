/*
 * Writes a PNG image to a DataOutputStream. writePng emits the signature and then a fixed chunk
 * sequence: IHDR, a PLTE for 1-bit or paletted images, a tRNS when alpha is requested, one IDAT
 * and IEND. Each chunk is assembled by a PngChunk, which buffers the chunk data and keeps its CRC.
 * Pixel data is either passed on as given when flate is set, or wrapped in a zlib stream of stored
 * (uncompressed) deflate blocks with filter byte 0 on each row. width, height, bitDepth and
 * colorType are fixed at construction and drive every chunk.
 */
package com.tf.thinkdroid.pdf.render;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.Adler32;
import java.util.zip.CRC32;

public final class PngEncoder {
  /**
   * Collects one chunk's data in memory while keeping a CRC32 over the type and every data byte,
   * so writeChunk can emit length, type, data and CRC in the order PNG requires; each write method
   * must update both the stream and the CRC.
   */
  final class PngChunk {
    int   type;
    CRC32 crc = new CRC32();
    ByteArrayOutputStream buffer;
    DataOutputStream   stream;
  
    /**
     * A positive length only presizes the buffer; zero or less uses the default capacity.
     */
    public PngChunk(int aType, int length) {
      crc = new CRC32();
      if(length > 0){
        buffer = new ByteArrayOutputStream(length);
      } else{
        buffer = new ByteArrayOutputStream();
      }
      stream = new DataOutputStream(buffer);
  
      type = aType;
      //The type is part of the CRC, it is written by writeChunk()
      updateCrc(type);
    }
  
    /**
     * Feeds the four bytes most significant first, the same big-endian order in which
     * DataOutputStream writes ints, so the CRC matches the bytes on the stream.
     */
    private void updateCrc(int val) {
      crc.update((int)(val>>24)&0xff);
      crc.update((int)(val>>16)&0xff);
      crc.update((int)(val>>8)&0xff);
      crc.update((int)(val>>0)&0xff);
    }
  
    public final void writeByte(int by) throws IOException, OutOfMemoryError {
      stream.writeByte(by);
      crc.update(by);
    }
  
    /**
     * The length field counts the data alone, while the CRC covers type and data; flushing first
     * makes sure every written byte is in the buffer.
     */
    public final void writeChunk(DataOutputStream os) throws IOException, OutOfMemoryError {
      stream.flush();
      os.writeInt(buffer.size());
      os.writeInt(type);
      buffer.writeTo(os);
      os.writeInt((int)crc.getValue());
    }
  
    public final void writeBytes(byte[] bytes, int i, int length) throws IOException, OutOfMemoryError {
      stream.write(bytes, 0, length);
      crc.update(bytes, 0, length);
    }
  
    public final void writeInt(int integer) throws IOException, OutOfMemoryError {
      stream.writeInt(integer);
      updateCrc(integer);
    }

  }

  
  /**
   * colorType is used as samples per pixel: writeHeader treats 1 as gray, and writeImageData
   * multiplies the row size by it.
   */
  int 	width, height;
  int		colorType;
  int		bitDepth;

  public PngEncoder(int width, int height, int aBitDepth, int aColorType) {
    
    this.width = width;
    this.height = height;
    this.bitDepth = aBitDepth;
    this.colorType = aColorType;
  }
  
  private void writeEnd(DataOutputStream os) throws IOException, OutOfMemoryError {
    PngChunk chunk = new PngChunk(1229278788 /* IEND */, 0);
    chunk.writeChunk(os);
  }
  
  private void writeHeader(DataOutputStream os, byte[] pal) throws IOException, OutOfMemoryError {
    PngChunk chunk = new PngChunk(1229472850 /* IHDR */, 0);
  
    //width, height, bit depth, color type, ...
    chunk.writeInt(width);
    chunk.writeInt(height);
    chunk.writeByte(bitDepth);
  
    // Bit depth 1 is always written as indexed color (3), gray with a palette also as indexed,
    // gray without one as grayscale (0), and anything else as truecolor (2); the three zero bytes
    // after it select compression, filter and interlace method zero.
    if ( (bitDepth == 1) || (colorType == 1 && pal != null)) {
      chunk.writeByte(3);
    } else if (colorType == 1 && pal == null) {
      chunk.writeByte(0);
    } else {
      chunk.writeByte(2);
    }
  
    chunk.writeByte(0);
    chunk.writeByte(0);
    chunk.writeByte(0);
    chunk.writeChunk(os);
  }
  
  private void writePalette(DataOutputStream os, byte[] pal, boolean inverseColors) throws IOException, OutOfMemoryError {
    PngChunk chunk = new PngChunk(1347179589 /* PLTE */, 0);
    
    // For depths other than 1 pal is copied verbatim; for depth 1 exactly two entries are written,
    // with black standing in for a missing second color, white then black when there is no
    // palette, and inverseColors swapping the order.
    if (bitDepth != 1) {
      for (int i = 0, n = pal.length; i < n; i++)
        chunk.writeByte(pal[i]);
    } else if (!inverseColors) {
      // 1 bit palette: 000..00 = first color  111..11 = second color
      if (pal != null) {
        // palette with 2 colours
        // first color
        chunk.writeByte(pal[0]);
        chunk.writeByte(pal[1]);
        chunk.writeByte(pal[2]);
        // second color
        if (pal.length == 6) {
          chunk.writeByte(pal[3]);
          chunk.writeByte(pal[4]);
          chunk.writeByte(pal[5]);
        } else {
          chunk.writeByte(0);
          chunk.writeByte(0);
          chunk.writeByte(0);
        }
      } else {
        // No palette, we use a black and white one
        // first color is white
        chunk.writeByte(255);
        chunk.writeByte(255);
        chunk.writeByte(255);
        // second color is black
        chunk.writeByte(0);
        chunk.writeByte(0);
        chunk.writeByte(0);
      }
    } else {
      if (pal == null) {
        // black and white palette, inverted ie: second color first
        chunk.writeByte(0);
        chunk.writeByte(0);
        chunk.writeByte(0);
        chunk.writeByte(255);
        chunk.writeByte(255);
        chunk.writeByte(255);
      } else {
        if (pal.length == 6) { // palette with 2 colours,
          for (int i = 3, n = pal.length; i < n; i++)
            chunk.writeByte(pal[i]); // inverted.
        } else {
          chunk.writeByte(0);
          chunk.writeByte(0);
          chunk.writeByte(0);
        }
        chunk.writeByte(pal[0]);
        chunk.writeByte(pal[1]);
        chunk.writeByte(pal[2]); // with a positive color
      }
    }
    chunk.writeChunk(os);
  }

  private void writeTransparency(DataOutputStream os, byte[] pal, byte[] alpha, boolean inverseColors) throws IOException, OutOfMemoryError {
    PngChunk chunk = new PngChunk(1951551059 /* tRNS */, 0);
  
    // The two alpha entries follow the two palette entries: first color opaque and second
    // transparent, or the reverse when inverted.
    if (bitDepth == 1) {
      // 1 bit palette: 000..00 = first color  111..11 = second color
      if (!inverseColors) {
        chunk.writeByte(0xff);
        chunk.writeByte(0x00);
      } else {
        chunk.writeByte(0x00);
        chunk.writeByte(0xff);
      }
    } else if (colorType == 3) {
      // transparent RGB color, 2 bytes per sample
      chunk.writeByte(0);
      chunk.writeByte(pal[0]);
      chunk.writeByte(0);
      chunk.writeByte(pal[1]);
      chunk.writeByte(0);
      chunk.writeByte(pal[2]);
    } else {
      if (alpha != null) {
        chunk.writeBytes(alpha, 0, alpha.length);
      }
    }
    chunk.writeChunk(os);
  }

  
  private static void writeSignature(DataOutputStream os) throws IOException, OutOfMemoryError {
    os.writeByte(0x89);
    os.writeByte(0x50);
    os.writeByte(0x4e);
    os.writeByte(0x47);
    os.writeByte(0x0d);
    os.writeByte(0x0a);
    os.writeByte(0x1a);
    os.writeByte(0x0a);
  }
  
  private void writeImageData(DataOutputStream os, byte[] data, int length, boolean flate) throws IOException, OutOfMemoryError {
    PngChunk chunk = new PngChunk(1229209940 /* IDAT */, flate ? length + 12 : 0);
    if (!flate) {
  
      Adler32 adler = new Adler32();
      // Write zlib - header
      chunk.writeByte(0x78);
      chunk.writeByte(0x01);
  
      // Each stored row is the filter byte plus the packed samples; for width 100, colorType 3 and
      // bitDepth 8, bytesPerLine is (2400+7)/8 = 300, blocksPerLine 301, and at most 32000/301 =
      // 106 rows fit one block of 31906 bytes, below the 65535 limit of a stored block.
      int  bytesPerLine = (width*colorType*bitDepth+7)/8;
      int maxBlocksize = 32000;
      int  blocksPerLine = bytesPerLine+1;
      int  linesToProcess = Math.min(height, maxBlocksize/blocksPerLine);
      int blockSize = linesToProcess*blocksPerLine;

      byte buffer[] = new byte[blockSize];
      int position = 0;
      for (int lineCount = 0; lineCount<this.height; lineCount++) {
        // Write block-header
        if (position == 0) {
          blockSize = linesToProcess*blocksPerLine;
          // The final-block bit is set when this block reaches the last row; with the example
          // above and height 250, blocks hold 106, 106 and 38 rows, and 212+38 = 250 marks the
          // third.
          chunk.writeByte(lineCount+linesToProcess==height?1:0);
  
          // Blocksize - LSB first
          chunk.writeByte( (byte)blockSize); // LSB
          chunk.writeByte( (byte)(blockSize>>8)); // MSB
  
          // The stored-block header repeats the size as its one's complement, so 31906 is followed
          // by 33629.
          int complementBlocksize = 65535^blockSize;
  
          // Complement of Blocksize - LSB first
          chunk.writeByte( (byte) complementBlocksize); // LSB
          chunk.writeByte( (byte) (complementBlocksize>>8)); // MSB
        }
  
        //Filter type
        buffer[position*blocksPerLine] = 0;

        //Write data
        System.arraycopy(data, lineCount*bytesPerLine, buffer, position*blocksPerLine+1, bytesPerLine);

        position++;
        if (position==linesToProcess) {
          adler.update(buffer, 0, blockSize);
          chunk.writeBytes(buffer, 0, blockSize);
          // Sizes the next block from the rows left; after the last row this is zero, but the loop
          // ends before it is used.
          linesToProcess = Math.min(height-lineCount-1, maxBlocksize/blocksPerLine);
          position = 0;
        }
      }
      // write checksum
      chunk.writeInt((int)adler.getValue());
    } else {
      // With flate set the first length bytes of data are written unchanged as the IDAT contents.
      chunk.writeBytes(data, 0, length);
    }
    chunk.writeChunk(os);
  }

  public final void writePng(DataOutputStream os, byte[] compressedPixels, int length,
                       boolean flate, byte[] pal, byte[] mask, boolean isAlpha,
                       boolean swapColorModel) throws IOException, OutOfMemoryError {
    //write 8-byte signature
    writeSignature(os);
  
    //write header-chunk
    writeHeader(os, pal);
  
    // A palette is written exactly when writeHeader chose indexed color or an RGB image has a
    // palette, so PLTE always precedes tRNS and IDAT.
    if ((bitDepth == 1)
            || ((colorType == 1) && (pal != null)) // Gray color model with a palette, this results in an indexed color model image
            || ((colorType == 3) && (pal != null))) { // RGB with a palette
      writePalette(os, pal, swapColorModel);
    }
    // write alpha values
    if (isAlpha) {
      writeTransparency(os, pal, mask, swapColorModel);
    }
  
    writeImageData(os, compressedPixels, length, flate);
  
    writeEnd(os);
  }
}
