package com.lordedor.office;

import static org.junit.Assert.assertArrayEquals;

import com.cylevex.pdf.lib.pdf.ByteRangeStream;
import com.cylevex.pdf.lib.pdf.PDFDict;
import com.tf.thinkdroid.pdf.fofi.FontFileBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The viewer's font file reader on the engine's streams. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerTest {

  @Test
  public void anEmbeddedFontStreamIsReadWholeWhileTheBufferGrows() {
    // more than twice the first 30000-byte buffer, so it grows twice
    byte[] font = new byte[70001];
    for (int i = 0; i < font.length; i++) {
      font[i] = (byte) (i * 7);
    }
    byte[] read = FontFileBase.readStream(
        new ByteRangeStream(font, 0, font.length, new PDFDict(null)));
    assertArrayEquals(font, read);
  }
}
