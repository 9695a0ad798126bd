/*
 * Gives font parsers random access to font bytes through a window held in memory, reading
 * big-endian integers, bytes and strings by absolute offset. The bytes arrive whole from
 * readStream, readFile or the byte-array constructor, or through loadStream. loadStream either
 * buffers the entire stream or, for large file-backed streams, keeps a fixed-size window. Each
 * read method first checks whether its range lies within bufferStart..bufferEnd. If it does not,
 * the method calls fillBuffer, which slides the window over the underlying FileStream or
 * FlateStream. Callers pass absolute font offsets, while data is indexed relative to bufferStart.
 */
package com.cylevex.pdf.lib.fofi;

import android.graphics.Path;

import com.cylevex.pdf.lib.pdf.FileStream;
import com.cylevex.pdf.lib.pdf.FlateStream;
import com.cylevex.pdf.lib.pdf.PDFDict;
import com.cylevex.pdf.lib.pdf.PdfLog;
import com.cylevex.pdf.lib.pdf.PdfStream;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * FontFileParser - Base class for font file parsers, with a buffered
 * big-endian reader over the font data.
 */
public abstract class FontFileParser {
	protected PdfStream stream;
	/**
	 * Total font length; fillBuffer rejects ranges past it. In windowed loading it is the declared
	 * /Length1, not the number of bytes read so far.
	 */
	protected int fileLength;

	public int numGlyphs; // number of glyphs in font
	public int numTables;

	public int unitsPerEm;

	public float fontMatrixScale;

	public boolean[] glyphFlags;
	public Path[] glyphPaths;

	public int[] codeToGlyph;
	public String[] glyphNames;

	/**
	 * Buffered portion of the font data, covering the file offsets from
	 * bufferStart (inclusive) to bufferEnd (exclusive).
	 */
	public byte[] data;
	int bufferStart;
	protected int bufferEnd;
	/**
	 * Window capacity: fillBuffer loads windows of this many bytes, or fewer when the window would
	 * start before offset 0.
	 */
	protected int bufferSize;

	/**
	 * Records the stream that fillBuffer later reads windows from; the bytes themselves are loaded
	 * by loadStream.
	 */
	public FontFileParser(PdfStream embeddedFontFile) {
		this.stream = embeddedFontFile;
	}

	/**
	 * Install a file as the embedded data.
	 */
	FontFileParser(final byte[] data, int dataLen) {
		// fileLength stays 0 and stream stays null, so reads are served only from these dataLen
		// bytes, and anything outside them makes fillBuffer throw FoFiBoundsException.
		this.data = data;
		this.bufferStart = 0;
		this.bufferEnd = bufferStart + dataLen;
		this.bufferSize = dataLen;
	}

	/**
	 * Returns null, with a log entry, for a null stream; otherwise it reads to the end and returns
	 * an array trimmed to exactly the bytes read.
	 */
	public static byte[] readStream(final PdfStream emStream) {
		if (emStream == null) {
			PdfLog.log(-1, "Embedded font file is not a stream");
			return null;
		}

		byte[] data = null;
		try {
			// start with a large buffer and double it as it fills up
			byte[] buf = new byte[30000];
			emStream.reset();
			for (int n, p = 0, readSize = buf.length, bufSize = buf.length; ; ) {
				// A read returning 0 or -1 leaves p unchanged and, being below readSize, ends the
				// loop.
				if ((n = emStream.readBytes(buf, p, readSize)) > 0) {
					p += n;
				}
				if (n < readSize) {
					data = new byte[p];
					System.arraycopy(buf, 0, data, 0, p);
					emStream.close();
					return data;
				}
				// Growth trace: after a full first read p is 30000 and the buffer becomes 60000; a
				// full second read makes p 60000 and the buffer 120000.
				data = new byte[2*bufSize];
				System.arraycopy(buf, 0, data, 0, p);
				buf = data;
				// the next read fills the newly added half
				readSize = bufSize;
				bufSize *= 2;
			}
		} catch (IOException e) {
		}
		return data;
	}

	/**
	 * Read in an external (non-embedded) font file into memory.
	 */
	public static byte[] readFile(final String file) {
		// Reads the whole file in one call, with its length cast to int; any I/O failure,
		// including a missing file, returns null.
		try {
			RandomAccessFile f = new RandomAccessFile(file, "r");
			byte[] buf = new byte[(int) f.length()];
			f.readFully(buf);
			f.close();
			return buf;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return null;
	}

	/**
	 * Moves the window so that it ends at pos+bufferSize, or at fileLength if that comes first,
	 * and starts bufferSize bytes earlier but never below 0. For fileLength 50000, bufferSize
	 * 10000 and pos 45000, the window becomes 40000..50000, which still contains pos.
	 */
	private void fillBuffer(final int pos, final int size)
	throws FoFiBoundsException
	{
		if (pos < 0 || pos+size > this.fileLength) {
			throw new FoFiBoundsException();
		}
		if (stream instanceof FileStream) {
			FileStream fileStream = (FileStream)stream;
			final int newEnd = Math.min(fileLength, pos+bufferSize);
			final int newStart = Math.max(0, newEnd-bufferSize);
			// reuse any old data remaining in the buffer
			int offset = 0;
			// If the new window starts inside the old one, the overlapping tail moves to the front
			// and only the rest is read. With an old window of 0..10000 and a new start of 8000,
			// 2000 bytes are kept and 8000 are read from offset 10000.
			if (newStart > bufferStart && newStart < bufferEnd) {
				offset = bufferEnd - newStart;
				System.arraycopy(data, newStart - bufferStart, data, 0, offset);
			}
			fileStream.seekTo(newStart + offset);
			fileStream.readBytes(data, offset, newEnd - newStart - offset);
			bufferStart = newStart;
			bufferEnd = newEnd;
			return;
		} else if (stream instanceof FlateStream) {
			if (stream.getParent() instanceof FileStream) {
				FlateStream fileStream = (FlateStream)stream;
				final int newEnd = Math.min(fileLength, pos+bufferSize);
				final int newStart = Math.max(0, newEnd-bufferSize);
				// reuse any old data remaining in the buffer
				int offset = 0;
				if (newStart > bufferStart && newStart < bufferEnd) {
					offset = bufferEnd - newStart;
					System.arraycopy(data, newStart - bufferStart, data, 0, offset);
				}
				fileStream.seekTo(newStart + offset);
				fileStream.readBuffered(data, offset, newEnd - newStart - offset);
				bufferStart = newStart;
				bufferEnd = newEnd;
				return;
			}
		}
		throw new FoFiBoundsException();
	}

	/**
	 * Return a big-endian unsigned value of width n, offset by pos.
	 */
	final int readUnsigned(final int pos, final int n)
	throws FoFiBoundsException
	{
		// Bytes are accumulated high byte first: 0x01 0x02 with n=2 gives 258. For n=4, a set top
		// bit produces a negative int.
		if (pos < bufferStart || pos+n > bufferEnd) {
			fillBuffer(pos, n);
		}
		final int start = pos - bufferStart;
		int x = 0;
		for (int x2 = 0; x2 < n; ++x2) {
			x = (x << 8) + (data[start+x2] & 0xff);
		}
		return x;
	}

	/**
	 * Base defaults: the table index is ignored and the parser reports itself unsupported.
	 */
	public void parseTable(int tblIndx) {}

	public boolean isSupported() {
		return false;
	}

	/**
	 * Returns the number of bytes currently buffered.
	 */
	public final int getBufferedBytes() {
		return (bufferEnd - bufferStart);
	}

	final int readSignedByte(final int pos) throws FoFiBoundsException {
		if (pos < bufferStart || pos >= bufferEnd) {
			fillBuffer(pos, 1);
		}
		int x = data[pos - bufferStart] & 0xff;
		// Sign extension: byte 0xFF becomes -1, while 0x7F stays 127.
		if ((x & 0x80) != 0) {
			x |= 0xffffff00;
		}
		return x;
	}

	/**
	 * Read nBytes from pos as a String.
	 **/
	final String readString(final int pos, final int n) throws FoFiBoundsException {
		if (pos < bufferStart || pos+n > bufferEnd) {
			fillBuffer(pos, n);
		}
		final int start = pos - bufferStart;
		StringBuffer s = new StringBuffer();
		for (int x2 = 0; x2 < n; ++x2) {
			// Each byte maps straight to a char in 0..255, so no charset decoding takes place.
			s.append((char) (data[start+x2] & 0xff));
		}
		return s.toString();
	}

	/**
	 * Returns true once data, bufferStart, bufferEnd, bufferSize and fileLength agree with each
	 * other. With a non-negative integer /Length1 it first tries a path specific to the stream
	 * type. Any path that does not finish clears data and falls through to reading the whole
	 * stream with a growing buffer, which fails only on IOException.
	 */
	final boolean loadStream(PdfStream stream)
	throws Exception
	{
		if (stream == null) {
			PdfLog.log(-1, "Embedded font file is not a stream");
			return false;
		}

		PDFDict emDict = stream.getDict();
		Object obj = emDict.getResolved("/Length1");

		// A missing, non-integer or negative /Length1 goes straight to the full read below.
		if (obj instanceof Integer && ((Integer)obj).intValue() >= 0) {
			int len = ((Integer)obj).intValue();
			// we have a length, so may be able to use a reusable buffer.
			try {
				if (stream instanceof FileStream) {
					this.bufferSize = 10000;
					// 3*bufferSize*5 is 150000, so a FileStream shorter than that is held
					// entirely, while a longer one gets a 10000-byte window.
					if (len < 3*this.bufferSize*5) {
						this.bufferSize = len;
					}
					this.data = new byte[this.bufferSize];
					stream.reset();
					int newlen = stream.readBytes(data, 0, this.bufferSize);
					if (newlen == this.bufferSize) {
						this.bufferStart = 0;
						this.bufferEnd = this.bufferSize;
						this.fileLength = len;
						// When the buffer is meant to hold the whole font, a further readable byte
						// means the stream is longer than /Length1, and this path is abandoned.
						if (this.bufferSize == len) {
							// better be at end of stream
							int extra = 1;
							if (stream.readBytes(new byte[extra], 0, extra) > 0) {
								// not at end
								this.data = null;
								stream.close();
							} else {
								// deemed to being at the end
								return true;
							}
						} else {
							return true;
						}
					} else {
						this.data = null;
						stream.close();
					}
				} else if (stream instanceof FlateStream && stream.getParent() instanceof FileStream) {
					// a FlateStream over a FileStream can be read in buffered chunks
					this.bufferSize = 10000;
					// Same scheme as the FileStream case, but with a 500000-byte threshold.
					if (len < 500000) {
						this.bufferSize = len;
					}
					this.data = new byte[this.bufferSize];

					//Use 'open' method to initialize filePos for this stream.
					FlateStream fastStmObj = (FlateStream)stream;
					try {
						// open(len) must succeed before readBuffered; a false result or a short
						// first read drops to the cleanup after this block.
						if (fastStmObj.open(len)) {
							// need to read within the FlateStream
							if (fastStmObj.readBuffered(this.data, 0, this.bufferSize) == this.bufferSize) {
								this.bufferStart = 0;
								this.bufferEnd = this.data.length;
								this.fileLength = len;
								if (this.bufferSize == len) {
									// better be at end of stream
									int extra = 1;
									if (stream.readBytes(new byte[extra], 0, extra) > 0) {
										// not at end
										this.data = null;
									} else {
										return true;
									}
								} else {
									return true;
								}
							}
						}
					} catch (Exception e) {
						// Errors on this path close the stream and propagate instead of falling
						// back.
						PdfLog.log(-1, "Occured an error while reading FastFlateStream");
						//close the stream
						if (stream != null) {
							stream.close();
						}
						throw e;
					}
					// Reached when open failed, the first read was short, or extra bytes followed
					// a whole-font read.
					this.data = null;
					if (stream != null) {
						stream.close();
					}
				} else {
					// read directly into data buf...
					this.data = new byte[len];
					stream.reset();
					// Other stream types are accepted only when exactly len bytes are read and
					// nothing follows; on success the stream is closed.
					int newlen = stream.readBytes(this.data, 0, len);
					if (newlen == len) {
						// better be at end of stream
						int extra = 1;
						if (stream.readBytes(new byte[extra], 0, extra) > 0) {
							// not at end
							this.data = null;
						} else {
							// close the stream and free up the file
							stream.close();
							this.bufferStart = 0;
							this.bufferEnd = this.data.length;
							this.bufferSize = this.data.length;
							this.fileLength = this.data.length;
							return true;
						}
					}
					this.data = null;
					stream.close();
				}
			} catch (IOException e) {
			}
		}

		// Fallback: the same doubling read as readStream, but the result becomes the buffer for
		// the whole font, and all window bounds are set to its length.
		int n, p;
		// start with a large buffer and double it as it fills up
		byte[] buf = new byte[30000];
		byte[] data = null;
		try {
			stream.reset();
			int bufSize = buf.length;
			int readSize = bufSize;
			for (n = 0, p = 0; ; ) {
				if ((n = stream.readBytes(buf, p, readSize)) > 0) {
					p += n;
				}
				if (n < readSize) {
					data = new byte[p];
					System.arraycopy(buf, 0, data, 0, p);
					stream.close();
					break;
				}
				data = new byte[2*bufSize];
				System.arraycopy(buf, 0, data, 0, p);
				buf = data;
				// the next read fills the newly added half
				readSize = bufSize;
				bufSize *= 2;
			}
		} catch (IOException e) {
			// Only an IOException here makes loadStream report failure.
			return false;
		}
		this.data = data;
		bufferStart = 0;
		bufferEnd = this.data.length;
		bufferSize = this.data.length;
		fileLength = this.data.length;

		return true;
	}

	final int readUnsignedByte(final int pos) throws FoFiBoundsException {
		if (pos < bufferStart || pos >= bufferEnd) {
			fillBuffer(pos, 1);
		}
		return data[pos - bufferStart] & 0xff;
	}

	/**
	 * Refill the buffer unless pos..pos+n is a valid range ending within it.
	 */
	final void checkBounds(final int pos, final int n)
	throws FoFiBoundsException
	{
		// pos+n < pos is true when the end offset overflows int; such a range goes to fillBuffer
		// instead of being treated as buffered.
		if (pos < 0 || pos+n < pos || pos+n > bufferEnd) {
			fillBuffer(pos, n);
		}
	}

	/**
	 * Same lookup as readUnsignedByte, returned as a char.
	 */
	final char readChar(final int pos) throws FoFiBoundsException {
		if (pos < bufferStart || pos >= bufferEnd) {
			fillBuffer(pos, 1);
		}
		return (char) (data[pos - bufferStart] & 0xff);
	}

	final int readSignedShort(final int pos) throws FoFiBoundsException {
		// pos+1 >= bufferEnd is the same test as pos+2 > bufferEnd.
		if (pos < bufferStart || pos+1 >= bufferEnd) {
			fillBuffer(pos, 2);
		}
		final int start = pos - bufferStart;
		int x = (data[start] & 0xff) << 8;
		x += (data[start+1] & 0xff);
		// Sign extension to 32 bits: the bytes 0xFF 0xFE give -2.
		if ((x & 0x8000) != 0) {
			x |= 0xffff0000;
		}
		return x;
	}

	final int readUnsignedShort(final int pos) throws FoFiBoundsException {
		if (pos < bufferStart || pos+1 >= bufferEnd) {
			fillBuffer(pos, 2);
		}
		final int start = pos - bufferStart;
		return ((data[start] & 0xff) << 8) + (data[start+1] & 0xff);
	}

	/**
	 * Assembles four bytes from high to low into the raw 32-bit pattern, so values with the top
	 * bit set come out negative; 0xFF 0xFF 0xFF 0xFF gives -1.
	 */
	final int readInt(final int pos) throws FoFiBoundsException {
		if (pos < bufferStart || pos+3 >= bufferEnd) {
			fillBuffer(pos, 4);
		}
		final int start = pos - bufferStart;
		int x = (data[start] & 0xff) << 8;
		x = (x + (data[start+1] & 0xff)) << 8;
		x = (x + (data[start+2] & 0xff)) << 8;
		x += (data[start+3] & 0xff);
		return x;
	}
}
