/*
 * Serves a window of a shared byte array as a PDF stream, reading forward from a cursor that runs
 * from offset up to end. The constructor clamps offset and end to the array size, while length
 * keeps the value passed in. subStream makes a new view over the same array without copying it,
 * and skip moves the window's start forward.
 */
package com.tf.thinkdroid.pdf.pdf;

public final class ByteArrayStream extends PdfStream {
   byte[] data;
   int position;
   int end;
   int offset;
   int length;

   @Override
   public final void reset() {
      this.position = this.offset;
   }

   @Override
   public final void close() {
   }

   public ByteArrayStream(byte[] data, int offset, int length, PDFDict dict) {
      super(dict);
      this.data = data;
      this.offset = offset;
      this.length = length;
      this.end = this.offset + this.length;
      // end is computed before either clamp, so it is clamped on its own: offset 10 and length 20
      // on a 25-byte array give end 25.
      if(this.offset > this.data.length) {
         this.offset = this.data.length;
      }

      if(this.end > this.data.length) {
         this.end = this.data.length;
      }

      this.position = this.offset;
   }

   @Override
   public final int read(byte[] buffer, int off, int len) {
      int count;
      if(this.position < this.end) {
         count = Math.min(len, this.end - this.position);
         System.arraycopy(this.data, this.position, buffer, off, count);
         this.position += count;
      } else {
         count = 0;
      }

      return count <= 0 && len != 0?-1:count;
   }

   final byte[] toByteArray() {
      byte[] copy = new byte[this.length];
      System.arraycopy(this.data, this.offset, copy, 0, this.length);
      return copy;
   }

   @Override
   final int getPosition() {
      return this.position;
   }

   @Override
   final int getLength() {
      return this.length;
   }

   @Override
   final int getStart() {
      return this.offset;
   }

   @Override
   final int peekByte() {
      return this.position >= this.end?-1:this.data[this.position] & 255;
   }

   @Override
   final int readByte() {
      return this.position >= this.end?-1:this.data[this.position++] & 255;
   }

   @Override
   final void seek(int pos, int whence) {
      if(whence >= 0) {
         this.position = pos;
      } else {
         // A negative whence counts pos back from the window's end: with offset 10, length 20 and
         // pos 5, position becomes 25.
         this.position = this.offset + this.length - pos;
      }

      // Clamps the cursor to the range offset to offset+length, which is bounded by length rather
      // than by end.
      if(this.position < this.offset) {
         this.position = this.offset;
      } else if(this.position > this.offset + this.length) {
         this.position = this.offset + this.length;
      }

   }

   @Override
   final void skip(int count) {
      this.offset += count;
      this.length -= count;
      this.position = this.offset;
   }

   @Override
   final PdfStream subStream(int start, boolean bounded, int count, PDFDict dict) {
      // start is an absolute index into the array. size defaults to the rest of this window from
      // start, and count is used only when bounded is true and start+count fits. For example,
      // offset 0, length 100, start 40 and count 80 with bounded true give size 60.
      int size = this.offset + this.length - start;
      if(bounded && start + count <= this.offset + this.length) {
         size = count;
      }

      return new ByteArrayStream(this.data, start, size, dict);
   }
}
