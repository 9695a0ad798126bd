/*
 * Builds a page's text from its drawing operations in steps: addText turns runs into character
 * nodes and one-line boxes, buildColumns takes boxes with nothing above as chain heads,
 * buildParagraphs splits chains at wide gaps, sortBlocks orders the heads, mergeHyphens flags
 * joinable hyphens, and buildItems writes text and the parallel chars vector. hitTest, select,
 * getMatch and matchRegions map points and ranges through chars, so they find nothing until text
 * has been built.
 */
package com.cylevex.pdf.lib.blocker;

import android.graphics.Point;

import com.cylevex.pdf.lib.pdf.AnnotationLink;
import com.cylevex.pdf.lib.pdf.AnnotationLinks;
import com.cylevex.pdf.lib.pdf.PageRenderer;
import com.cylevex.pdf.lib.render.DevicePoint;
import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.ImageOp;
import com.cylevex.pdf.lib.render.PathObject;
import com.cylevex.pdf.lib.render.TextItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * The text layout of one page, built from its display list: characters grouped into lines and
 * boxes (the document scheduler joins boxes into chains of blocks), then put in reading order as
 * the page text that search, selection and reading mode work on. Coordinates are page units.
 */
public final class BlockLayout
{
    public static boolean linksEnabled;

    public static void setLinksEnabled(boolean enabled)
    {
        linksEnabled = enabled;
    }

    /** Edge measures of one member of a chain, used to split chains that do not line up. */
    public static final class Edge
    {
        public BlockBox box;
        public int lineSize;
        public int leftShiftAbove;
        public int rightShiftAbove;
        public int leftShiftBelow;
        public int rightShiftBelow;
        public int leftIndent;
        public int rightIndent;
    }

    public int pageWidth;
    public int pageHeight;
    public BlockBox firstBox;
    private BlockBox lastBox;
    /** Every box in the order added. */
    public Vector<BlockBox> boxes = new Vector<BlockBox>();
    public Vector<PathObject> paths = new Vector<PathObject>();
    public Vector<ImageOp> images = new Vector<ImageOp>();
    public String text;
    public Vector<BlockItem> blockItems = new Vector<BlockItem>();
    public Vector<TextMatch> links;
    /** Heads of the block chains in reading order. */
    private Vector<BlockBox> heads = new Vector<BlockBox>();
    /** The character of each index of text; null for the separators buildText adds. */
    private Vector<CharNode> chars = new Vector<CharNode>();
    private final PageRenderer document;

    public BlockLayout(PageRenderer document, int pageWidth, int pageHeight)
    {
        this.document = document;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
    }

    /** Adds the characters of a text run, one box per line of the run. */
    public final void addText(TextItem item, int group)
    {
        // Clamped to at least 1 so the size-based limits below never start from a zero or negative
        // font size.
        int size = Math.max(1, item.style.size);
        // A direction of 90 or 270 marks vertical text, which gets a different box geometry below.
        boolean vertical = item.direction == 90 || item.direction == 270;
        TextLine line = null;
        BlockBox box = null;
        for (int i = 0; i < item.codeCount; i++) {
            // chars can be shorter than codes; past charCount the raw code is used as the
            // character.
            char ch = i < item.charCount ? item.chars[i] : item.codes[i];
            int x = item.positions[2 * i];
            int y = item.positions[2 * i + 1];
            // positions holds one x,y pair per code; the last code measures to the run's end point
            // instead.
            int nextX = i + 1 < item.codeCount ? item.positions[2 * i + 2] : item.endX;
            int nextY = i + 1 < item.codeCount ? item.positions[2 * i + 3] : item.endY;
            int width = vertical ? size : nextX - x;
            // Implausible advances fall back to half the size: with size 12, a next origin 40
            // units on exceeds 36 and gives width 6, as does a next glyph on another baseline.
            if (width <= 0 || width > size * 3 || (!vertical && nextY != y)) {
                width = size / 2;
            }
            // The box reaches four fifths of the size above the baseline and one fifth below: size
            // 10 at y 100 gives top 92, bottom 102.
            int left = x, right = x + width, top = y - size * 4 / 5, bottom = y + size / 5;
            if (vertical) {
                int height = Math.abs(nextY - y);
                if (height <= 0 || height > size * 3) height = size;
                // A vertical glyph is centred on x, one size wide, and as tall as the step to the
                // next y, or one size when that step is implausible.
                left = x - size / 2;
                right = x + size / 2;
                top = Math.min(y, nextY);
                bottom = top + height;
            }
            if (ch == ' ' && line != null) {
                // a space only widens the gap it stands in
                continue;
            }
            CharNode node = new CharNode(left, top, right, bottom, y, ch, item.codes[i], item);
            // A horizontal glyph starts a new line when its baseline moves more than a third of
            // the size (size 12: 5 units yes, 3 no), when it starts more than one size left of the
            // line's end, or when the gap exceeds two sizes (25 > 24); vertical glyphs after the
            // first always join the current line.
            boolean newLine = line == null
                || (!vertical && (Math.abs(line.baseline - y) > size / 3 || left < line.right - size
                    || left - line.right > size * 2));
            // Every new line gets its own new box, so the boxes made here hold one line each and
            // copy its bounds.
            if (newLine) {
                line = new TextLine();
                line.firstChar = line.lastChar = node;
                line.left = left;
                line.top = top;
                line.right = right;
                line.bottom = bottom;
                line.baseline = y;
                line.fontSize = size;
                box = new BlockBox();
                box.firstLine = box.lastLine = line;
                box.left = left;
                box.top = top;
                box.right = right;
                box.bottom = bottom;
                box.baseline = y;
                box.fontSize = size;
                box.orientation = vertical ? 1 : 0;
                box.maxGap = size;
                box.items.addElement(item);
                appendBox(box);
            } else {
                line.lastChar.next = node;
                node.previous = line.lastChar;
                line.lastChar = node;
                line.left = Math.min(line.left, left);
                line.top = Math.min(line.top, top);
                line.right = Math.max(line.right, right);
                line.bottom = Math.max(line.bottom, bottom);
                box.left = line.left;
                box.top = line.top;
                box.right = line.right;
                box.bottom = line.bottom;
            }
        }
    }

    private void appendBox(BlockBox box)
    {
        boxes.addElement(box);
        if (firstBox == null) {
            firstBox = lastBox = box;
        } else {
            lastBox.next = box;
            box.prev = lastBox;
            lastBox = box;
        }
    }

    public final void addPath(PathObject path, int group)
    {
        paths.addElement(path);
    }

    public final void addImage(ImageOp image, int group)
    {
        images.addElement(image);
    }

    /** Collects the chain heads (boxes with nothing above them). */
    public final void buildColumns()
    {
        heads.clear();
        for (BlockBox box = firstBox; box != null; box = box.next) {
            if (box.above == null && (box.left != 0 || box.right != 0 || box.firstLine != null)) {
                heads.addElement(box);
            }
        }
    }

    /** Starts a new paragraph (a new chain) where the gap to the box above exceeds 1.5 lines. */
    public final void buildParagraphs()
    {
        // Split-off heads are gathered apart and added after the loop, because heads cannot grow
        // while it is being iterated.
        Vector<BlockBox> more = new Vector<BlockBox>();
        for (BlockBox head : heads) {
            for (BlockBox b = head; b.below != null; b = b.below) {
                BlockBox below = b.below;
                // Upright chains measure the gap downward; rotated ones measure it right to left,
                // from this box's left edge to the next one's right edge.
                int gap = below.orientation == 0 ? below.top - b.bottom : b.left - below.right;
                // With fontSize 10 the limit is 15: a gap of 16 splits the chain, a gap of 15 does
                // not.
                if (gap > b.fontSize * 3 / 2) {
                    b.below = null;
                    below.above = null;
                    more.addElement(below);
                    // Only the first cut of a chain is made per pass; the recursive call walks all
                    // heads again, new ones included, until a pass cuts nothing.
                    break;
                }
            }
        }
        heads.addAll(more);
        if (!more.isEmpty()) {
            buildParagraphs();
        }
    }

    /** Reading order: by column (chains overlapping horizontally), top to bottom, left to right. */
    public final void sortBlocks()
    {
        Collections.sort(heads, new Comparator<BlockBox>() {
            @Override
            public int compare(BlockBox a, BlockBox b)
            {
                return a.top != b.top ? (a.top < b.top ? -1 : 1) : a.left - b.left;
            }
        });
        // chains that do not overlap and whose tops lie within a line of each other read left to right
        for (int i = 0; i < heads.size(); ) {
            BlockBox first = heads.elementAt(i);
            int j = i + 1;
            // A row grows while the next head starts within the smaller font size of the row's
            // first top and overlaps none of the row horizontally: side-by-side tops 100 and 104
            // with size 12 form one row, then sorted by left.
            while (j < heads.size() && heads.elementAt(j).top - first.top <= Math.min(first.fontSize, heads.elementAt(j).fontSize)
                && !overlapsRow(heads, i, j, heads.elementAt(j))) {
                j++;
            }
            Collections.sort(heads.subList(i, j), new Comparator<BlockBox>() {
                @Override
                public int compare(BlockBox a, BlockBox b)
                {
                    return a.left - b.left;
                }
            });
            i = j;
        }
        // Numbers every character in final reading order; each line walk stops at its box's
        // lastLine, the same bound mergeHyphens and buildText use.
        int order = 0;
        for (BlockBox head : heads) {
            for (BlockBox b = head; b != null; b = b.below) {
                for (TextLine l = b.firstLine; l != null; l = l.next) {
                    for (CharNode c = l.firstChar; c != null; c = c.next) {
                        c.order = order++;
                    }
                    if (l == b.lastLine) break;
                }
            }
        }
    }

    private static boolean overlapsRow(Vector<BlockBox> list, int from, int to, BlockBox b)
    {
        for (int k = from; k < to; k++) {
            BlockBox a = list.elementAt(k);
            // Strict comparisons, so boxes whose edges only touch do not count as overlapping.
            if (a.left < b.right && b.left < a.right) return true;
        }
        return false;
    }

    /** Marks a hyphen ending a line that the next line of its block continues in lower case. */
    public final void mergeHyphens()
    {
        for (BlockBox head : heads) {
            // prev is reset for each chain, so a hyphen joins only with the next line of its own
            // chain, even across boxes.
            TextLine prev = null;
            for (BlockBox b = head; b != null; b = b.below) {
                for (TextLine l = b.firstLine; l != null; l = l.next) {
                    // Example: a line ending "inter-" followed by "national" gets flag bit 1 on
                    // the hyphen; buildText then drops the hyphen and the line break, giving
                    // "international".
                    if (prev != null && prev.lastChar.ch == '-' && Character.isLowerCase(l.firstChar.ch)) {
                        prev.lastChar.flags |= 1;
                    }
                    prev = l;
                    if (l == b.lastLine) break;
                }
            }
        }
    }

    /** Builds the page text and one item per block. */
    public final void buildItems()
    {
        // text and chars come from this one call, which keeps their indexes in step.
        text = buildText();
    }

    /** Adds the images of the page as items after the text blocks. */
    public final void attachImages(PageRenderer doc)
    {
        // Only images with bounds that are not hidden become items; buildText carries them over
        // behind the text items when it rebuilds the list.
        for (ImageOp image : images) {
            if (image.bounds != null && !image.isHidden()) {
                blockItems.addElement(new BlockItem(BlockItem.IMAGE, new DeviceRect(image.bounds), 0, 0, null));
            }
        }
    }

    /** The page text in reading order: lines end with '\n', blocks with a blank line. */
    public final String buildText()
    {
        // Without the earlier steps the heads come straight from buildColumns, so chains are
        // neither split nor sorted.
        if (heads.isEmpty()) {
            buildColumns();
        }
        StringBuilder sb = new StringBuilder();
        // chars gets exactly one entry per character appended to sb, null for the spaces and line
        // breaks added here, so its size always equals the built string's length and an index into
        // one is an index into the other.
        chars.clear();
        Vector<BlockItem> items = new Vector<BlockItem>();
        for (BlockBox head : heads) {
            int start = sb.length();
            int left = head.left, top = head.top, right = head.right, bottom = head.bottom;
            for (BlockBox b = head; b != null; b = b.below) {
                left = Math.min(left, b.left);
                top = Math.min(top, b.top);
                right = Math.max(right, b.right);
                bottom = Math.max(bottom, b.bottom);
                for (TextLine l = b.firstLine; l != null; l = l.next) {
                    CharNode last = null;
                    for (CharNode c = l.firstChar; c != null; c = c.next) {
                        // A space is inserted where the gap exceeds a fifth of the previous
                        // glyph's height, at least 2: height 20 gives 4, so a gap of 5 adds one.
                        if (last != null && c.left - last.right > Math.max(2, (last.bottom - last.top) / 5)) {
                            sb.append(' ');
                            chars.addElement(null);
                        }
                        // A flagged hyphen is dropped only when it ends its line; one in mid-line
                        // stays.
                        if ((c.flags & 1) == 0 || c.next != null) {
                            sb.append(c.ch);
                            chars.addElement(c);
                        }
                        last = c;
                    }
                    // The line break is left out after a dropped hyphen so the word runs on into
                    // the next line; a line with no characters still gets one.
                    if (last == null || (last.flags & 1) == 0) {
                        sb.append('\n');
                        chars.addElement(null);
                    }
                    if (l == b.lastLine) break;
                }
            }
            // The block rect is the union of its chain's boxes; e.g. blocks "ab" and "cd" give
            // "ab\n\ncd\n\n" with ranges 0–3 and 4–7.
            items.addElement(new BlockItem(BlockItem.TEXT, new DeviceRect(left, top, right - left, bottom - top), start,
                sb.length(), head));
            sb.append('\n');
            chars.addElement(null);
        }
        // Old text items are discarded and the image items kept behind the new ones.
        Vector<BlockItem> imageItems = new Vector<BlockItem>();
        for (BlockItem item : blockItems) {
            if (item.kind == BlockItem.IMAGE) imageItems.addElement(item);
        }
        blockItems = items;
        blockItems.addAll(imageItems);
        return sb.toString();
    }

    public final Vector<CharNode> getChars()
    {
        // Returns the live vector, which buildText refills and release clears in place.
        return chars;
    }

    public final String getPlainText()
    {
        // When text has not been built, the text is built without being stored, so chars is also
        // rebuilt on each such call.
        return text != null ? text : buildText();
    }

    /** Rectangles of the characters start..end-1, one per run of characters on one line. */
    public static Vector<DeviceRect> getCharRects(Vector<CharNode> chars, int start, int end, boolean perChar)
    {
        Vector<DeviceRect> rects = new Vector<DeviceRect>();
        DeviceRect cur = null;
        int base = 0;
        // start is clamped to 0 and end to chars.size(); end is exclusive.
        for (int i = Math.max(0, start); i < end && i < chars.size(); i++) {
            CharNode c = chars.elementAt(i);
            // Separator entries are skipped without ending the current rectangle, so "ab cd" on
            // one baseline yields one rectangle.
            if (c == null) {
                continue;
            }
            // A character grows the current rectangle in place while it keeps the run's baseline
            // and does not start left of it; a new baseline or a step back left starts a new one,
            // and perChar gives one per character.
            if (cur != null && !perChar && c.baseline == base && c.left >= cur.x) {
                cur.union(new DeviceRect(c.left, c.top, c.right - c.left, c.bottom - c.top));
            } else {
                cur = new DeviceRect(c.left, c.top, c.right - c.left, c.bottom - c.top);
                base = c.baseline;
                rects.addElement(cur);
            }
        }
        return rects;
    }

    /** Rectangles of the characters start..end, both ends included (a SelectionRange's ends). */
    public static Vector<DeviceRect> rectsForRange(Vector<CharNode> chars, int start, int end, boolean perChar)
    {
        // Turns the inclusive end into getCharRects' exclusive one.
        return getCharRects(chars, start, end + 1, perChar);
    }

    /** A phone number lies on one line and has 7 to 15 digits. */
    public final boolean isPhoneNumber(Vector<DeviceRect> rects, int start, int end)
    {
        // rects must be a single line's rectangle; digits in text[start, end) are counted and
        // other characters ignored, so "+1 555 123 4567" has 11 and passes.
        if (rects.size() != 1 || text == null) {
            return false;
        }
        int digits = 0;
        for (int i = start; i < end && i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) digits++;
        }
        return digits >= 7 && digits <= 15;
    }

    /** Removes from found the matches whose rectangles overlap one of the existing links. */
    public static void removeDuplicates(Vector<TextMatch> existing, Vector<TextMatch> found)
    {
        // Walks found backwards so a removal does not shift the elements still to be checked.
        for (int i = found.size() - 1; i >= 0; i--) {
            TextMatch f = found.elementAt(i);
            boolean dup = false;
            for (TextMatch e : existing) {
                for (DeviceRect a : e.rects) {
                    for (DeviceRect b : f.rects) {
                        if (DeviceRect.intersects(a, b)) dup = true;
                    }
                }
            }
            if (dup) found.removeElementAt(i);
        }
    }

    /** The link annotations of the page, as matches of kind 3 holding their action. */
    public final void collectLinks(int pageNum, PageRenderer doc)
    {
        // links is created on first use, so it is non-null afterwards even when getPageBox returns
        // null.
        if (links == null) {
            links = new Vector<TextMatch>();
        }
        AnnotationLinks annots = doc.getPageBox();
        if (annots == null) {
            return;
        }
        for (AnnotationLink link : annots.links) {
            DevicePoint a = doc.toDeviceCoords(link.left, link.top, pageNum);
            DevicePoint b = doc.toDeviceCoords(link.right, link.bottom, pageNum);
            if (a == null || b == null) continue;
            Vector<DeviceRect> rects = new Vector<DeviceRect>();
            // Corners are normalised so flipped axes still give a positive size: (100,300) and
            // (250,280) give x 100, y 280, width 150, height 20.
            rects.addElement(new DeviceRect(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(b.x - a.x), Math.abs(b.y - a.y)));
            TextMatch m = new TextMatch(rects, 3);
            m.action = link.action;
            links.addElement(m);
        }
    }

    /** The links of the page (annotations and recognised addresses). */
    public final Vector<TextMatch> findTextRuns(int pageNum, boolean wordStart)
    {
        // Returns the stored vector itself, or a fresh empty one that is not kept when links were
        // never collected.
        return links != null ? links : new Vector<TextMatch>();
    }

    /** The characters of a text range (both ends included) as a match (kind 0) with their text. */
    public final TextMatch getMatch(SelectionRange range, boolean show, boolean zoomForward, boolean flag)
    {
        // text is null until buildItems has run, so there is no match before then.
        if (range == null || text == null) {
            return null;
        }
        // Reversed ranges are put in order and the inclusive end is made exclusive and clamped:
        // range (7,3) takes substring(3,8).
        int start = Math.max(0, Math.min(range.start, range.end));
        int end = Math.min(text.length(), Math.max(range.start, range.end) + 1);
        return new TextMatch(getCharRects(chars, start, end, false), text.substring(start, end), 0, start, end);
    }

    /** The character under (or nearest on the line of) a point, with its block. */
    public final BlockHit hitTest(Point p, boolean zoomForward)
    {
        BlockHit hit = new BlockHit();
        int best = -1, first = -1, last = -1;
        int bestDist = Integer.MAX_VALUE;
        // Only characters whose vertical span contains p.y compete; the horizontal distance is 0
        // inside a glyph, and on ties the earlier index wins.
        for (int i = 0; i < chars.size(); i++) {
            CharNode c = chars.elementAt(i);
            if (c == null) continue;
            if (first < 0) first = i;
            last = i;
            if (p.y < c.top || p.y > c.bottom) continue;
            int dist = p.x < c.left ? c.left - p.x : p.x > c.right ? p.x - c.right : 0;
            if (dist < bestDist) {
                bestDist = dist;
                best = i;
            }
        }
        // A nearest glyph farther away than its own height is rejected: with top 90 and bottom
        // 102, a point 15 units to its right misses.
        if (best < 0 || bestDist > (chars.elementAt(best).bottom - chars.elementAt(best).top)) {
            // a point before the first character or after the last stands for that end
            CharNode f = first >= 0 ? chars.elementAt(first) : null, l = last >= 0 ? chars.elementAt(last) : null;
            // First is taken for a point above it or on its line to its left, last for a point
            // below it or on its line to its right; anything else hits nothing.
            best = f == null ? -1 : p.y < f.top || p.y <= f.bottom && p.x < f.left ? first
                : p.y > l.bottom || p.y >= l.top && p.x > l.right ? last : -1;
        }
        if (best >= 0) {
            hit.index = best;
            hit.items.addElement(chars.elementAt(best));
            // The CharNode comes first in items, then the text block whose [start, end) holds the
            // index.
            for (BlockItem item : blockItems) {
                if (item.kind == BlockItem.TEXT && best >= item.start && best < item.end) {
                    hit.items.addElement(item);
                }
            }
        }
        return hit;
    }

    /** The text range between two points (word or block wide with the flags). */
    public final SelectionRange select(Point from, Point to, boolean words, boolean block, boolean flag3, boolean flag4)
    {
        BlockHit a = hitTest(from, false);
        BlockHit b = hitTest(to, false);
        if (a.index < 0 || b.index < 0) {
            return null;
        }
        int start = Math.min(a.index, b.index);
        int end = Math.max(a.index, b.index);
        // Word mode widens both ends over adjacent letters and digits: in "hello world" index 2
        // gives 0 to 4.
        if (words && text != null) {
            while (start > 0 && Character.isLetterOrDigit(text.charAt(start - 1))) start--;
            while (end + 1 < text.length() && Character.isLetterOrDigit(text.charAt(end + 1))) end++;
        }
        return new SelectionRange(start, end);
    }

    /** The range of the character under a point, or null when there is none. */
    public final SelectionRange rangeAt(int x, int y)
    {
        Point p = new Point(x, y);
        return select(p, p, false, false, false, false);
    }

    public final TextMatch matchRegions(Vector<DeviceRect> regions, boolean render)
    {
        return matchRegions(regions, render, false);
    }

    /** The characters lying in any of the regions, as one match from the first to the last. */
    public final TextMatch matchRegions(Vector<DeviceRect> regions, boolean render, boolean wholeBlocks)
    {
        // The result spans from the first to the last character touching any region, so characters
        // between them that touch none are included.
        int first = -1, last = -1;
        for (int i = 0; i < chars.size(); i++) {
            CharNode c = chars.elementAt(i);
            if (c == null) continue;
            DeviceRect r = new DeviceRect(c.left, c.top, c.right - c.left, c.bottom - c.top);
            for (DeviceRect region : regions) {
                if (DeviceRect.intersects(region, r)) {
                    if (first < 0) first = i;
                    last = i;
                }
            }
        }
        if (first < 0) {
            return null;
        }
        return getMatch(new SelectionRange(first, last), render, false, wholeBlocks);
    }

    public final void release()
    {
        // Unlinks the box list and empties every collection; text keeps its last value.
        firstBox = lastBox = null;
        boxes.clear();
        heads.clear();
        chars.clear();
        paths.clear();
        images.clear();
        blockItems.clear();
        links = null;
    }
}
