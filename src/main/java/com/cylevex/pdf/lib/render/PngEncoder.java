/*
 * Builds a PNG byte stream from pixel rows already laid out by the caller: writePng emits the
 * signature, then the header chunk, an optional palette and transparency chunk, the image data
 * chunk and the end chunk, in the order PNG requires. Each chunk body is gathered in a PngChunk,
 * which keeps a running CRC over the chunk type and body and writes length, type, body and CRC
 * when finished. The four constructor fields drive the header, the palette and transparency
 * choices, and the row length used to split raw data into blocks.
 */
package com.cylevex.pdf.lib.render;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.Adler32;
import java.util.zip.CRC32;

// Writes PNG images.

public final class PngEncoder
{
	int width;
	int height;
	int bitDepth;
	/**
	 * Besides choosing the header's color type, this value is used as the number of components per
	 * pixel when writeIdat computes a row's byte length.
	 */
	int colorType;

	public PngEncoder(int w, int h, int depth, int colors)
	{
		width = w;
		height = h;
		bitDepth = depth;
		colorType = colors;
	}

	final class PngChunk
	{
		CRC32 crc = new CRC32();
		ByteArrayOutputStream buffer;
		DataOutputStream stream;
		int type;

		public PngChunk(int type, int initial)
		{
			crc = new CRC32();
			buffer = initial > 0 ? new ByteArrayOutputStream(initial) : new ByteArrayOutputStream();
			stream = new DataOutputStream(buffer);
			this.type = type;
			// The PNG CRC covers the four type bytes as well as the body, so they are fed in
			// first, most significant byte first.
			updateCrc(this.type);
		}

		private void updateCrc(int val)
		{
			crc.update((val >> 24) & 0xff);
			crc.update((val >> 16) & 0xff);
			crc.update((val >> 8) & 0xff);
			crc.update(val & 0xff);
		}

		public final void writeByte(int val) throws IOException, OutOfMemoryError
		{
			stream.writeByte(val);
			crc.update(val);
		}

		public final void writeBytes(byte[] buf, int offset, int len) throws IOException, OutOfMemoryError
		{
			stream.write(buf, 0, len);
			crc.update(buf, 0, len);
		}

		public final void writeInt(int val) throws IOException, OutOfMemoryError
		{
			stream.writeInt(val);
			updateCrc(val);
		}

		public final void writeTo(DataOutputStream out) throws IOException, OutOfMemoryError
		{
			stream.flush();
			// The length field counts only the body bytes, not the type or the CRC.
			out.writeInt(buffer.size());
			out.writeInt(type);
			buffer.writeTo(out);
			out.writeInt((int) crc.getValue());
		}
	}

	private static void writeSignature(DataOutputStream out) throws IOException, OutOfMemoryError
	{
		// PNG "signature"
		out.writeByte(137);
		out.writeByte(80); // P
		out.writeByte(78); // N
		out.writeByte(71); // G
		out.writeByte(13); // '\r'
		out.writeByte(10); // '\n'
		out.writeByte(26); // control-z
		out.writeByte(10); // '\n'
	}

	private void writeIend(DataOutputStream out) throws IOException, OutOfMemoryError
	{
		PngChunk end = new PngChunk(0x49454e44, 0);
		end.writeTo(out);
	}

	private void writeIdat(DataOutputStream out, byte[] data, int data_length, boolean compressed) throws IOException, OutOfMemoryError
	{
		// Given scan lines, create stored deflate blocks, if not previously compressed.
		// Max block size that we create (uncompressed).
		final int MAX_IDAT_SIZE = 32000;
		int idatpos;
		int block_size = 0;
		Adler32 adler32 = null;
		byte[] sblock = null;
		// Packed row length rounded up to whole bytes; for example, width 100, colorType 3 and
		// bitDepth 8 give (2400 + 7) / 8 = 300 bytes, and 301 with the filter byte.
		int lineBytes = (width * colorType * bitDepth + 7) / 8;
		int lineBytes1 = lineBytes + 1;

		idatpos = 0;
		// The buffer is presized only for precompressed data, which is copied in whole; the raw
		// path lets it grow block by block.
		int block_max_size = compressed ? data_length + 12 : 0;

		PngChunk chunk = new PngChunk(0x49444154, block_max_size);
		if (!compressed)
		{
			// Chunk Header Compression info...
			adler32 = new Adler32();
			// Two-byte zlib header; the raw rows that follow are wrapped as uncompressed deflate
			// stored blocks, and the stream is closed by an Adler-32 checksum of all the
			// uncompressed bytes.
			chunk.writeByte(0x78);
			chunk.writeByte(0x01);

			// Calculate max rows (scan+filter byte) for chunk of IDAT
			int block_max_rows = (MAX_IDAT_SIZE / lineBytes1);
			block_max_rows = Math.min(height, block_max_rows);
			sblock = new byte[block_max_rows * lineBytes1];

			int irow = 0;
			for (int i = 0; i < height; i++)
			{
				if (irow == 0)
				{
					// Block header: final flag, length and inverted length
					block_size = block_max_rows * (lineBytes1);
					// Sets the final-block flag when this block reaches the last row; with height
					// 250 and 106 rows per block, blocks start at rows 0, 106 and 212, and only
					// 212 + 38 = 250 is final.
					chunk.writeByte(i + block_max_rows == height ? 0x01 : 0x00);
					// Length is written low byte first, followed by its ones' complement, as the
					// stored-block format requires.
					chunk.writeByte((byte) block_size);
					chunk.writeByte((byte) (block_size >> 8));
					chunk.writeByte((byte) (0xffff ^ block_size));
					chunk.writeByte((byte) ((0xffff ^ block_size) >> 8));
				}
				// Each row starts with filter type 0, so the row bytes are stored unfiltered.
				sblock[irow * lineBytes1] = (byte) 0;
				System.arraycopy(data, idatpos, sblock, irow * lineBytes1 + 1, lineBytes);
				idatpos += lineBytes;
				irow++;
				if (irow == block_max_rows)
				{
					adler32.update(sblock, 0, block_size);
					chunk.writeBytes(sblock, 0, block_size);
					// Rows still to come after this one; the next block shrinks to that count so
					// the last block ends exactly at the image height.
					int maxy = height - i - 1;
					block_max_rows = Math.min(maxy, block_max_rows);
					irow = 0;
				}
			}

			// Adler-32 is written big-endian after the last block, completing the zlib stream.
			chunk.writeInt((int) adler32.getValue());
		}
		else
		{
			// Data is already compressed
			chunk.writeBytes(data, 0, data_length);
		}
		chunk.writeTo(out);
	}

	private void writeIhdr(DataOutputStream out, byte[] paletteData) throws IOException, OutOfMemoryError
	{
		PngChunk chunk = new PngChunk(0x49484452, 0);
		chunk.writeInt(width);
		chunk.writeInt(height);
		chunk.writeByte(bitDepth);
		// Color type 3 is indexed, 0 grayscale and 2 truecolor; one-bit images always use a
		// palette.
		if (bitDepth == 1 || (colorType == 1 && paletteData != null))
			chunk.writeByte(0x03);
		else if (colorType == 1 && paletteData == null)
			chunk.writeByte(0x00);
		else
			chunk.writeByte(0x02);
		// Compression, filter and interlace methods are all 0: deflate, the standard filter set,
		// no interlacing.
		chunk.writeByte(0);
		chunk.writeByte(0);
		chunk.writeByte(0);
		chunk.writeTo(out);
	}

	private void writePlte(DataOutputStream out, byte[] paletteData, boolean invertColors) throws IOException, OutOfMemoryError
	{
		PngChunk chunk = new PngChunk(0x504c5445, 0);
		// One-bit images get exactly two entries; paletteData supplies one or two RGB colors, and
		// black or white fill any that are missing.
		if (bitDepth == 1)
		{
			if (invertColors)
			{
				if (paletteData != null)
				{
					// When inverting, the second color (or black) goes to index 0 and the first
					// color to index 1, so the bit values swap colors.
					if (paletteData.length == 6)
					{
						// Second color first
						chunk.writeByte(paletteData[3]);
						chunk.writeByte(paletteData[4]);
						chunk.writeByte(paletteData[5]);
					}
					else 
					{
						// writes Black
						chunk.writeByte(0x00);
						chunk.writeByte(0x00);
						chunk.writeByte(0x00);
					}

					// Then the first color
					chunk.writeByte(paletteData[0]);
					chunk.writeByte(paletteData[1]);
					chunk.writeByte(paletteData[2]);
				}
				else
				{
					// writes Black
					chunk.writeByte(0x00);
					chunk.writeByte(0x00);
					chunk.writeByte(0x00);

					// Then White
					chunk.writeByte(0xff);
					chunk.writeByte(0xff);
					chunk.writeByte(0xff);
				}
			}
			else
			{
				if (paletteData != null)
				{
					// First color
					chunk.writeByte(paletteData[0]);
					chunk.writeByte(paletteData[1]);
					chunk.writeByte(paletteData[2]);

					if (paletteData.length == 6)
					{
						// Then the second color
						chunk.writeByte(paletteData[3]);
						chunk.writeByte(paletteData[4]);
						chunk.writeByte(paletteData[5]);
					}
					else
					{
						// writes Black
						chunk.writeByte(0x00);
						chunk.writeByte(0x00);
						chunk.writeByte(0x00);
					}
				}
				else
				{
					// writes White
					chunk.writeByte(0xff);
					chunk.writeByte(0xff);
					chunk.writeByte(0xff);

					// Then Black
					chunk.writeByte(0x00);
					chunk.writeByte(0x00);
					chunk.writeByte(0x00);
				}
			}
		}
		else
		{
			// Other depths copy paletteData as given; writePng only calls this in that case when
			// paletteData is non-null.
			for (int i = 0; i < paletteData.length; i++)
				chunk.writeByte(paletteData[i]);
		}

		chunk.writeTo(out);
	}

	private void writeTrns(DataOutputStream out, byte[] paletteData, byte[] alphaData, boolean invertColors) throws IOException, OutOfMemoryError
	{
		PngChunk chunk = new PngChunk(0x74524e53, 0);
		// For one-bit images the alpha pair follows the palette order, so in both branches the
		// entry built from the second color (or black) is the transparent one.
		if (bitDepth == 1)
		{
			if (invertColors)
			{
				// Only 1 palette element to make transparent
				chunk.writeByte(0x00);
				chunk.writeByte(0xff);
			}
			else
			{
				// Only 1 palette element to make transparent
				chunk.writeByte(0xff);
				chunk.writeByte(0x00);
			}
		}
		else if (colorType == 3)
		{
			// 3 RGB components to make transparent
			chunk.writeByte(0x00); // First RED component
			chunk.writeByte(paletteData[0]);
			chunk.writeByte(0x00); // First GREEN component
			chunk.writeByte(paletteData[1]);
			chunk.writeByte(0x00); // First BLUE component
			chunk.writeByte(paletteData[2]);
		}
		else if (alphaData != null)
		{
			// One alpha byte for every palette entry.
			chunk.writeBytes(alphaData, 0, alphaData.length);
		}
		chunk.writeTo(out);
	}

	public final void writePng(DataOutputStream out, byte[] data, int data_length, boolean compressed, byte[] paletteData, byte[] alphaData, boolean hasTransparentColor,
			boolean invertColors) throws IOException, OutOfMemoryError
	{

		writeSignature(out);

		writeIhdr(out, paletteData);

		// A palette chunk is written only when the header declared one or paletteData is supplied,
		// keeping writePlte's non-null requirement for depths above one.
		if (bitDepth == 1 || 
			(colorType == 1 && paletteData != null) ||
			(colorType == 3 && paletteData != null))
			writePlte(out, paletteData, invertColors);

		if (hasTransparentColor)
			writeTrns(out, paletteData, alphaData, invertColors);

		writeIdat(out, data, data_length, compressed);

		writeIend(out);
	}
}
