package com.tf.thinkdroid.pdf.blocker;

import com.cylevex.pdf.lib.blocker.CharNode;
import com.tf.thinkdroid.pdf.render.PageRect;

import java.util.Vector;

/**
 * The text layout of one page: its characters, given in reading order, grouped into words, lines
 * and blocks, and the page text that search and selection index into (CharNode.order is the index
 * of a character in that text; words are parted by a space and lines by a newline). Coordinates
 * are page units; the layout flag of a lookup picks the alternate (reading mode) character boxes.
 */
public final class PageBlockList
{
    public Vector<BlockList> blocks = new Vector<BlockList>();
    private final StringBuilder text = new StringBuilder();

    /**
     * A character on another baseline (by more than half its height) or left of the previous one
     * starts a line; a space or a gap wider than a third of the height starts a word; a line more
     * than a line height below the previous one starts a block. Each word's chain of characters
     * ends at its last character.
     */
    public PageBlockList(CharNode first)
    {
        BlockList block = null;
        int blockStart = 0;
        TextLine line = null;
        TextWord word = null;
        CharNode prev = null;
        boolean space = false;
        for (CharNode ch = first; ch != null; ) {
            CharNode next = ch.next;
            if (Character.isWhitespace(ch.ch)) {
                space = true;
                ch = next;
                continue;
            }
            int height = Math.max(1, ch.bottom - ch.top);
            boolean newLine = prev == null || Math.abs(ch.baseline - prev.baseline) > height / 2
                    || ch.left < prev.left;
            boolean newWord = newLine || space || ch.left - prev.right > height / 3;
            if (newWord && word != null) {
                word.lastChar.next = null;
            }
            if (newLine) {
                if (prev == null || ch.top - prev.bottom > prev.bottom - prev.top) {
                    if (block != null) {
                        finishBlock(block, blockStart);
                        text.append('\n');
                    }
                    block = new BlockList(new Vector<PageRect>(), 0);
                    blockStart = text.length();
                    blocks.addElement(block);
                    line = null;
                } else {
                    text.append('\n');
                }
                TextLine newTextLine = new TextLine();
                if (line != null) {
                    line.next = newTextLine;
                }
                line = newTextLine;
                block.items.addElement(line);
            } else if (newWord) {
                text.append(' ');
            }
            if (newWord) {
                TextWord newTextWord = new TextWord();
                if (newLine) {
                    line.firstWord = newTextWord;
                } else {
                    word.next = newTextWord;
                }
                word = newTextWord;
                word.firstChar = ch;
                ch.previous = null;
            } else {
                ch.previous = prev;
            }
            word.lastChar = ch;
            ch.order = text.length();
            text.append(ch.ch);
            prev = ch;
            space = false;
            ch = next;
        }
        if (word != null) {
            word.lastChar.next = null;
        }
        if (block != null) {
            finishBlock(block, blockStart);
        }
    }

    /** Gives a finished block its text and one rectangle per line. */
    private void finishBlock(BlockList block, int blockStart)
    {
        block.text = text.substring(blockStart);
        Vector<PageRect> rects = collectRects(block, 0, Integer.MAX_VALUE, false);
        for (int i = 0; i < rects.size(); i++) {
            block.rects.addElement(rects.elementAt(i));
            block.directions.addElement(Integer.valueOf(0));
        }
    }

    public String getText()
    {
        return text.toString();
    }

    public Vector<BlockList> getBlocks()
    {
        return blocks;
    }

    private static PageRect box(CharNode ch, boolean layout)
    {
        if (layout) {
            return new PageRect(ch.altLeft, ch.altTop, ch.altRight - ch.altLeft, ch.altBottom - ch.altTop);
        }
        return new PageRect(ch.left, ch.top, ch.right - ch.left, ch.bottom - ch.top);
    }

    private static Vector<PageRect> collectRects(BlockList block, int start, int end, boolean layout)
    {
        Vector<PageRect> rects = new Vector<PageRect>();
        for (int i = 0; i < block.items.size(); i++) {
            Object item = block.items.elementAt(i);
            if (!(item instanceof TextLine))
                continue;
            PageRect lineRect = null;
            for (TextWord word = ((TextLine) item).firstWord; word != null; word = word.next) {
                for (CharNode ch = word.firstChar; ch != null; ch = ch.next) {
                    if (ch.order < start || ch.order > end)
                        continue;
                    if (lineRect == null) {
                        lineRect = box(ch, layout);
                    } else {
                        lineRect.union(box(ch, layout));
                    }
                }
            }
            if (lineRect != null) {
                rects.addElement(lineRect);
            }
        }
        return rects;
    }

    /**
     * The rectangles, one per line, of the characters from start to end (both inclusive) of the
     * page text.
     */
    public static Vector<PageRect> collectRects(Vector blocks, int start, int end, boolean layout)
    {
        Vector<PageRect> rects = new Vector<PageRect>();
        for (int i = 0; i < blocks.size(); i++) {
            Object block = blocks.elementAt(i);
            if (block instanceof BlockList) {
                rects.addAll(collectRects((BlockList) block, start, end, layout));
            }
        }
        return rects;
    }

    /**
     * The range of the word whose character box holds the point, or null.
     */
    public SelectionQuery hitTest(int x, int y)
    {
        for (int i = 0; i < blocks.size(); i++) {
            Vector<Object> items = blocks.elementAt(i).items;
            for (int j = 0; j < items.size(); j++) {
                for (TextWord word = ((TextLine) items.elementAt(j)).firstWord; word != null; word = word.next) {
                    for (CharNode ch = word.firstChar; ch != null; ch = ch.next) {
                        if (x >= ch.left && x <= ch.right && y >= ch.top && y <= ch.bottom) {
                            return new SelectionQuery(word.firstChar.order, word.lastChar.order);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * The text under the given rectangles, from its first to its last character in reading order
     * (whole words with wholeWords), as a block of kind 1; null when no character is under them.
     */
    public BlockList findBlocks(Vector<PageRect> areas, boolean wholeWords, boolean layout)
    {
        int first = Integer.MAX_VALUE;
        int last = -1;
        for (int i = 0; i < blocks.size(); i++) {
            Vector<Object> items = blocks.elementAt(i).items;
            for (int j = 0; j < items.size(); j++) {
                for (TextWord word = ((TextLine) items.elementAt(j)).firstWord; word != null; word = word.next) {
                    for (CharNode ch = word.firstChar; ch != null; ch = ch.next) {
                        boolean hit = false;
                        for (int k = 0; k < areas.size() && !hit; k++) {
                            hit = PageRect.intersects(box(ch, layout), areas.elementAt(k));
                        }
                        if (hit) {
                            first = Math.min(first, wholeWords ? word.firstChar.order : ch.order);
                            last = Math.max(last, wholeWords ? word.lastChar.order : ch.order);
                        }
                    }
                }
            }
        }
        if (last < 0) {
            return null;
        }
        BlockList found = new BlockList(collectRects(blocks, first, last, layout), 1);
        found.text = text.substring(first, last + 1);
        return found;
    }

    /**
     * The text of the words under a link's rectangles.
     */
    public BlockList findLink(Vector<PageRect> areas, boolean layout)
    {
        return findBlocks(areas, true, layout);
    }
}
