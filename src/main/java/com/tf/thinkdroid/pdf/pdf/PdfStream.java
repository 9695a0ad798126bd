/*
 * Base for readable PDF byte streams. Subclasses supply single-byte reads, seeking and their
 * dictionary, while this class adds bulk reads and line reads and builds decoder chains.
 * applyFilters reads the filter names and parameters from a stream dictionary and calls
 * createFilter once per filter. Each new stream wraps the previous one, so the first listed filter
 * sits directly on the raw data. An unknown or malformed filter entry becomes an
 * InvalidFilterStream instead of stopping the chain.
 */
package com.tf.thinkdroid.pdf.pdf;

import java.io.IOException;

public abstract class PdfStream {
   private final int limit = 100000;

   /**
    * Reads /Filter and /DecodeParms, or their short forms /F and /DP. A single name yields one
    * filter stream. An array yields a chain in which the i-th filter takes the i-th parameters
    * entry when the parameters are also an array. Any other non-null /Filter, including a name
    * without a leading slash, is logged and the stream is returned undecoded.
    */
   public final PdfStream applyFilters(PDFDict params) {
      Object filterObj = params.lookup("/Filter");
      if(filterObj == null) {
         filterObj = params.lookup("/F");
      }

      Object parmsObj = params.lookup("/DecodeParms");
      if(parmsObj == null) {
         parmsObj = params.lookup("/DP");
      }

      Object defStream;
      if(filterObj instanceof String) {
         String name = (String)filterObj;
         if(name.startsWith("/")) {
            return createFilter(name, this, parmsObj);
         }
      }

      if(filterObj instanceof PDFArray) {
         defStream = this;
         PDFArray filters = (PDFArray)filterObj;

         for(int i = 0; i < filters.elements.size(); ++i) {
            Object filterName = filters.getResolved(i);
            Object filterParms = null;
            if(parmsObj instanceof PDFArray) {
               filterParms = ((PDFArray)parmsObj).getResolved(i);
            }

            if(filterName instanceof String) {
               String filterType = (String)filterName;
               if(filterType.startsWith("/")) {
                  defStream = createFilter(filterType, (PdfStream)defStream, filterParms);
                  continue;
               }
            }

            // A bad entry still adds a layer, an InvalidFilterStream, so the chain keeps one layer
            // for each array entry.
            PdfLog.log(this.getPosition(), "Bad filter name");
            defStream = new InvalidFilterStream((PdfStream)defStream);
         }
      } else {
         if(filterObj != null) {
            PdfLog.log(this.getPosition(), "Bad 'Filter' attribute in stream");
         }

         defStream = this;
      }

      return (PdfStream)defStream;
   }

   /**
    * Copies bytes one at a time through readByte. Returns -1 only when the stream is already at
    * its end; otherwise returns the number of bytes copied, which is less than length if the end
    * comes first. A length of 0 returns 0.
    */
   public int read(byte[] outputBuffer, int offset, int length) throws IOException {
      int c;
      int outputLength;
      for(outputLength = 0; outputLength < length; ++outputLength) {
         c = this.readByte();
         if(c == -1) {
            if(outputLength == 0) {
               return -1;
            }
            break;
         }

         outputBuffer[offset++] = (byte)c;
      }

      return outputLength;
   }

   abstract void seek(int var1, int var2);

   abstract int readByte();

   abstract int peekByte();

   abstract int getPosition();

   /**
    * Default reports 0; a subclass can override it to report its remaining size.
    */
   int available() {
      return 0;
   }

   public abstract void reset();

   abstract BaseStream getDecoder();

   public abstract PDFDict getDict();

   StreamState newState() {
      return new StreamState();
   }

   public void finish() {
   }

   public PdfStream getPredictor() {
      return null;
   }

   /**
    * Only predictor streams support raw byte reads; on any other stream this throws
    * InternalException.
    */
   int getRawByte() {
      throw new InternalException("called getRawChar() on non-predictor stream");
   }

   /**
    * Reads one line into buffer. The line ends at LF, CR or CR LF, and the terminator is consumed
    * but not stored. Returns -1 at the end of the stream, otherwise the line length capped at
    * 1024. A longer line is still read to its end, but only its first 1024 chars are kept, so
    * buffer must have room for 1024.
    */
   int readLine(char[] buffer) {
      if(this.peekByte() == -1) {
         return -1;
      } else {
         int count = 0;

         while(true) {
            int c = this.readByte();
            if(c == -1 || c == 10) {
               break;
            }

            if(c == 13) {
               // Consumes the LF of a CR LF pair so that the next call does not return an empty
               // line.
               if(this.peekByte() == 10) {
                  this.readByte();
               }
               break;
            }

            if(count < 1024) {
               buffer[count] = (char)c;
            }

            ++count;
         }

         return count < 1024?count:1024;
      }
   }

   /**
    * Maps a filter name, long or abbreviated, to its decoder stream wrapped around defStream,
    * reading only the parameters that decoder uses. Names are compared with == and !=, which match
    * only the very String instance of the literal, as an interned string is. Numeric parameters
    * count only when they are Integer objects; a real such as 12.0 leaves the default in place.
    */
   private PdfStream createFilter(String filterName, PdfStream defStream, Object filterParms) {
      PdfStream filter;
      if(filterName != "/ASCIIHexDecode" && filterName != "/AHx") {
         if(filterName != "/ASCII85Decode" && filterName != "/A85") {
            if(filterName != "/LZWDecode" && filterName != "/LZW") {
               if(filterName != "/RunLengthDecode" && filterName != "/RL") {
                  if(filterName != "/CCITTFaxDecode" && filterName != "/CCF") {
                     if(filterName != "/DCTDecode" && filterName != "/DCT") {
                        if(filterName != "/FlateDecode" && filterName != "/Fl") {
                           // JBIG2Decode and JPXDecode are matched only by their full names here.
                           if(filterName == "/JBIG2Decode") {
                              Object globals = null;
                              if(filterParms instanceof PDFDict) {
                                 globals = ((PDFDict)filterParms).lookup("/JBIG2Globals");
                              }

                              filter = new Jbig2Stream(defStream, globals);
                           } else if(filterName == "/JPXDecode") {
                              filter = new JpxStream(defStream);
                           } else {
                              // An unknown name is logged and decodes through an
                              // InvalidFilterStream.
                              PdfLog.log(this.getPosition(), "Unknown filter '" + filterName + "'");
                              filter = new InvalidFilterStream(defStream);
                           }
                        } else {
                           // Missing Flate parameters default to predictor 1, 1 column, 1 color
                           // and 8 bits per component. /BPC is tried when /BitsPerComponent is
                           // absent or not an Integer.
                           int predictor = 1;
                           int n = 1;
                           int nc = 1;
                           int bpc = 8;
                           if(filterParms instanceof PDFDict) {
                              PDFDict flateParms = (PDFDict)filterParms;
                              Object predictorObj = flateParms.lookup("/Predictor");
                              if(predictorObj instanceof Integer) {
                                 predictor = ((Integer)predictorObj).intValue();
                              }

                              Object columnsObj = flateParms.lookup("/Columns");
                              if(columnsObj instanceof Integer) {
                                 n = ((Integer)columnsObj).intValue();
                              }

                              Object colorsObj = flateParms.lookup("/Colors");
                              if(colorsObj instanceof Integer) {
                                 nc = ((Integer)colorsObj).intValue();
                              }

                              Object bpcObj = flateParms.lookup("/BitsPerComponent");
                              if(bpcObj instanceof Integer) {
                                 bpc = ((Integer)bpcObj).intValue();
                              } else {
                                 bpcObj = flateParms.lookup("/BPC");
                                 if(bpcObj instanceof Integer) {
                                    bpc = ((Integer)bpcObj).intValue();
                                 }
                              }
                           }

                           // Predictor 1 or 2, or 4 colors, uses FlateStream; any other case, such
                           // as predictor 12 with 3 colors, uses PredictorFlateStream.
                           if(predictor == 1 || predictor == 2 || nc == 4) {
                              filter = new FlateStream(defStream, predictor, n, nc, bpc);
                           } else {
                              filter = new PredictorFlateStream(defStream, predictor, n, nc, bpc);
                           }
                        }
                     } else {
                        // -1 stands for an absent or non-Integer /ColorTransform.
                        int colorTransform = -1;
                        if(filterParms instanceof PDFDict) {
                           Object value = ((PDFDict)filterParms).lookup("/ColorTransform");
                           if(value instanceof Integer) {
                              colorTransform = ((Integer)value).intValue();
                           }
                        }

                        filter = new DctStream(defStream, colorTransform);
                     }
                  } else {
                     // Defaults used when a key is missing: K 0, 1728 columns, 0 rows, all flags
                     // false except EndOfBlock.
                     int kValue = 0;
                     boolean endOfLine = false;
                     int columns = 1728;
                     int rows = 0;
                     boolean encodedByteAlign = false;
                     boolean blackIs1 = false;
                     boolean endOfBlock = true;
                     if(filterParms instanceof PDFDict) {
                        PDFDict ccfParms = (PDFDict)filterParms;
                        Object value = ccfParms.lookup("/K");
                        if(value instanceof Integer) {
                           kValue = ((Integer)value).intValue();
                        }

                        value = ccfParms.lookup("/EndOfLine");
                        if(value instanceof Boolean) {
                           endOfLine = ((Boolean)value).booleanValue();
                        }

                        value = ccfParms.lookup("/EncodedByteAlign");
                        if(value instanceof Boolean) {
                           encodedByteAlign = ((Boolean)value).booleanValue();
                        }

                        value = ccfParms.lookup("/Columns");
                        if(value instanceof Integer) {
                           columns = ((Integer)value).intValue();
                        }

                        value = ccfParms.lookup("/Rows");
                        if(value instanceof Integer) {
                           rows = ((Integer)value).intValue();
                        }

                        value = ccfParms.lookup("/EndOfBlock");
                        if(value instanceof Boolean) {
                           endOfBlock = ((Boolean)value).booleanValue();
                        }

                        value = ccfParms.lookup("/BlackIs1");
                        if(value instanceof Boolean) {
                           blackIs1 = ((Boolean)value).booleanValue();
                        }
                     }

                     filter = new CcittFaxStream(defStream, kValue, endOfLine, encodedByteAlign, columns, rows, endOfBlock, blackIs1);
                  }
               } else {
                  filter = new RunLengthStream(defStream);
               }
            } else {
               // Missing LZW parameters default to predictor 1, 1 column, 1 color, 8 bits per
               // component and EarlyChange 1.
               int predictor = 1;
               int columns = 1;
               int colors = 1;
               int bitsPerComponent = 8;
               int earlyChange = 1;
               if(filterParms instanceof PDFDict) {
                  PDFDict lzwParms = (PDFDict)filterParms;
                  Object value = lzwParms.lookup("/Predictor");
                  if(value instanceof Integer) {
                     predictor = ((Integer)value).intValue();
                  }

                  value = lzwParms.lookup("/Columns");
                  if(value instanceof Integer) {
                     columns = ((Integer)value).intValue();
                  }

                  value = lzwParms.lookup("/Colors");
                  if(value instanceof Integer) {
                     colors = ((Integer)value).intValue();
                  }

                  value = lzwParms.lookup("/BitsPerComponent");
                  if(value instanceof Integer) {
                     bitsPerComponent = ((Integer)value).intValue();
                  }

                  value = lzwParms.lookup("/EarlyChange");
                  if(value instanceof Integer) {
                     earlyChange = ((Integer)value).intValue();
                  }
               }

               filter = new LzwStream(defStream, predictor, columns, colors, bitsPerComponent, earlyChange);
            }
         } else {
            filter = new Ascii85Stream(defStream);
         }
      } else {
         filter = new AsciiHexStream(defStream);
      }

      return filter;
   }

   @Override
   public String toString() {
      return "<stream>";
   }

   /**
    * Buffer position and buffer end for a stream's read state; both start at 0.
    */
   static final class StreamState {
      int bufferPos = 0;
      int bufferEnd = 0;
   }
}
