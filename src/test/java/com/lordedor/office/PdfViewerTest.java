package com.lordedor.office;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cylevex.pdf.lib.blocker.CharNode;
import com.cylevex.pdf.lib.pdf.ByteRangeStream;
import com.cylevex.pdf.lib.pdf.PDFDict;
import com.tf.thinkdroid.pdf.fofi.FontFileBase;
import com.tf.thinkdroid.pdf.blocker.BlockList;
import com.tf.thinkdroid.pdf.blocker.PageBlockList;
import com.tf.thinkdroid.pdf.blocker.SelectionQuery;
import com.tf.thinkdroid.pdf.blocker.TextLine;
import com.tf.thinkdroid.pdf.render.PageRect;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The viewer's text layout (blocker) that search, selection and reading mode work on. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerTest {

  /** Characters 10 wide and 12 high, one text line per string, each line at the given top. */
  private static CharNode chars(String[] lines, int[] tops) {
    CharNode first = null;
    CharNode last = null;
    for (int l = 0; l < lines.length; l++) {
      for (int i = 0; i < lines[l].length(); i++) {
        int top = tops[l];
        CharNode ch = new CharNode(i * 10, top, i * 10 + 10, top + 12, top + 10,
            lines[l].charAt(i), lines[l].charAt(i), null);
        if (last == null) {
          first = ch;
        } else {
          last.next = ch;
        }
        last = ch;
      }
    }
    return first;
  }

  @Test
  public void searchFindsEveryHitWithTheRectangleOfItsCharacters() {
    PageBlockList page = new PageBlockList(
        chars(new String[] {"Hello world", "hello again"}, new int[] {10, 24}));
    assertEquals("Hello world\nhello again", page.getText());

    // as the finder searches a page: literal, case-insensitive, end exclusive made inclusive
    Matcher m = Pattern.compile("HELLO", Pattern.LITERAL | Pattern.CASE_INSENSITIVE)
        .matcher(page.getText());
    Vector<BlockList> hits = new Vector<BlockList>();
    while (m.find()) {
      hits.add(new BlockList(
          PageBlockList.collectRects(page.getBlocks(), m.start(), m.end() - 1, false), 2));
    }
    assertEquals(2, hits.size());
    PageRect second = hits.elementAt(1).rects.firstElement();
    assertEquals(0, second.x);
    assertEquals(24, second.y);
    assertEquals(50, second.width);
    assertEquals(12, second.height);
  }

  @Test
  public void charactersGroupIntoWordsLinesAndBlocksThatHitTestAndSelect() {
    // the third line lies more than a line height below the second: a block of its own
    PageBlockList page = new PageBlockList(
        chars(new String[] {"one two", "three", "four"}, new int[] {0, 14, 60}));
    assertEquals("one two\nthree\nfour", page.getText());
    assertEquals(2, page.getBlocks().size());
    BlockList firstBlock = page.getBlocks().elementAt(0);
    assertEquals("one two\nthree", firstBlock.text);
    assertEquals(2, firstBlock.rects.size());
    // each word's chain of characters ends at its last character
    TextLine line = (TextLine) firstBlock.items.elementAt(0);
    assertEquals('e', line.firstWord.lastChar.ch);
    assertNull(line.firstWord.lastChar.next);
    assertEquals("two", String.valueOf(new char[] {line.firstWord.next.firstChar.ch,
        line.firstWord.next.firstChar.next.ch, line.firstWord.next.lastChar.ch}));

    SelectionQuery hit = page.hitTest(45, 5);
    assertEquals(4, hit.start);
    assertEquals(6, hit.end);
    assertNull(page.hitTest(45, 40));

    Vector<PageRect> area = new Vector<PageRect>();
    area.add(new PageRect(12, 16, 15, 4));
    assertEquals("hr", page.findBlocks(area, false, false).text);
    assertEquals("three", page.findLink(area, false).text);
  }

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
