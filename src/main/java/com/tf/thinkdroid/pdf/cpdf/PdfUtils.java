/*
 * Builds and reads the small pieces of text a PDF writer needs: string and name tokens, date
 * strings, color operators, compact numbers, link targets and deflated stream bytes. The class is
 * a stateless set of static helpers, so calls can come in any order. encodeText relies on
 * mapGlyphs for font-mapped characters and on replaceLiteral as its fallback, decodeText also
 * relies on replaceLiteral, and the number formatters all go through truncateFloat. Only a Joiner
 * instance carries state, which is its first-use flag.
 */
package com.tf.thinkdroid.pdf.cpdf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;
import java.util.zip.Deflater;

import com.tf.thinkdroid.pdf.pdf.CharMap;
import com.tf.thinkdroid.pdf.render.PageRect;
import com.tf.thinkdroid.pdf.render.PageView;

public final class PdfUtils {

    /**
     * Yields an empty string the first time it is converted to text and its separator every time
     * after that, so it can be concatenated before every element of a list with no trailing
     * separator. An instance is single-use because the flag never resets.
     */
    public static final class Joiner {
        boolean     first = true;
        private final String separator;
        public Joiner(char s) {
            // the given character is not used, the separator is always a single space
            separator = " ";
        }
        public Joiner(String separator) {
            this.separator = separator;
        }
        @Override
        public final String toString() {
            if (!first) return separator;
            first = false;
            return "";
        }

        /**
         * Wraps the joined elements in start and after, so {"a","b"} with "[", "]" and "," gives
         * "[a,b]". An empty array returns "" and omits start and after as well.
         */
        public static <T> String join(String start, String after, T[] a, String separator) {
            if (a.length == 0) return "";
            final Joiner j = new Joiner(separator);

            String val = start;
            for (final T elem : a) {
                // String concatenation calls j.toString(), which adds nothing before the first
                // element and the separator before each later one.
                val += j + elem.toString();
            }
            val += after;

            return val;
        }
    }

    /**
     * Encodes text as a PDF string: a hex string of UTF-16 code units if any character needs two bytes,
     * otherwise a literal string with escaped characters.
     *
     * @param text text to encode
     * @param pageView view whose font maps the glyphs, may be null
     * @param noWhileSpace whether the hex string starts with the byte order mark FEFF
     * @return the encoded string
     */
    public static String encodeText(final String text, final PageView pageView, boolean noWhileSpace) {

        final StringBuffer buf = new StringBuffer();
        try {
            char[] charlist;
            // With no view there is no font, so characters are used as they are. Otherwise
            // characters above 0xFF are replaced by the font's glyph codes.
            if (pageView == null) {
                charlist = text.toCharArray();
            }
            else {
                charlist = mapGlyphs(text, pageView, false);
            }

            // A font whose char map reports Unicode always gets the two-byte hex form. Otherwise
            // the hex form is chosen only when some mapped character has a nonzero high byte.
            boolean isFctCharMapUnicode = pageView != null && pageView.font != null && pageView.font.isCharMapUnicode();
            boolean is2ByteFont = isFctCharMapUnicode;
            if (!isFctCharMapUnicode) {
                for (char c : charlist) {
                    if ((c & 0xff00) != 0) {
                        is2ByteFont = true;
                        break;
                    }
                }
            }


            if (is2ByteFont) {
                // The hex form writes the original UTF-16 code units of text, not the mapped
                // glyphs, so the mapping only affects which form is chosen.
                charlist = text.toCharArray();
                buf.append('<');
                if (noWhileSpace) {
                    buf.append("FEFF");
                }

                for (final char c : charlist) {
                    // Line feeds are dropped from the hex form. Every other code unit becomes
                    // exactly four uppercase hex digits, so 'A' (0x41) becomes "0041".
                    if (c == 0xa) continue;
                    int c0 = ((c >> 12) & 0xf);
                    c0 = (c0 <= 9) ? ('0' + c0) : ('A' + c0 - 10);
                    buf.append((char)c0);
                    int c1 = ((c >> 8) & 0xf);
                    c1 = (c1 <= 9) ? ('0' + c1) : ('A' + c1 - 10);
                    buf.append((char)c1);
                    int c2 = ((c >> 4) & 0xf);
                    c2 = (c2 <= 9) ? ('0' + c2) : ('A' + c2 - 10);
                    buf.append((char)c2);
                    int c3 = (c & 0xf);
                    c3 = (c3 <= 9) ? ('0' + c3) : ('A' + c3 - 10);
                    buf.append((char)c3);
                }
                buf.append('>');
            }
            else {
                buf.append('(');
                for (final char c : charlist) {
                    // The literal form keeps only the low byte of each character. Bytes above 0x7F
                    // and the delimiters ( ) \ become a three-digit octal escape, so '(' (0x28)
                    // becomes \050 and 0xE9 becomes \351.
                    final char val = (char) (0x000000ff & c);
                    if (val > 0x7F  || val == '(' || val == ')' || val == '\\' ) {
                        buf.append('\\');
                        buf.append((char) (48 + ((val >> 6) & 7)));
                        buf.append((char) (48 + ((val >> 3) & 7)));
                        buf.append((char) (48 + (val & 7)));
                    }
                    else if (val == '\n') {
                        // Without a loaded font a line feed is written as the two characters \r.
                        // With a font it becomes a space.
                        if (pageView == null) {
                            buf.append("\\r");
                        }
                        else {      // pdf font is loaded
                            buf.append(' ');
                        }
                    }
                    else {
                        buf.append(val);
                    }
                }
                buf.append(')');
            }
        }
        catch (final Exception err) {
            // The fallback escapes backslashes first. If it ran after the other replacements, it
            // would double the backslashes those replacements add.
            String temp = replaceLiteral(text, "\\", "\\\\");
            temp = replaceLiteral(temp, "(", "\\050");
            temp = replaceLiteral(temp, ")", "\\051");
            temp = replaceLiteral(temp, "\n", "\\r");
            return "(" + temp + ")";
        }

        return buf.toString();
    };

    /**
     * Normalises the two corners so the rectangle has a positive size, widens it by extra on every
     * side, and truncates to int. For x0=10, x1=20, extra=2 this gives x=8 and
     * width=(int)(10+1+0.5+4)=15.
     */
    static PageRect makeRect(final float x0, final float y0, final float x1, final float y1, final float extra) {
        final PageRect rect = new PageRect();
        if (x0 < x1) {
            rect.x = (int)(x0 - extra);
            rect.width = (int)(x1 - x0 + 1 + 0.5f + extra * 2);
        }
        else {
            rect.x = (int)(x1 - extra);
            rect.width = (int)(x0 - x1 + 1 + 0.5f + extra * 2);
        }
        if (y0 < y1) {
            rect.y = (int)(y0 - extra);
            rect.height = (int)(y1 - y0 + 1 + 0.5f + extra * 2);
        }
        else {
            rect.y = (int)(y1 - extra);
            rect.height = (int)(y0 - y1 + 1 + 0.5f + extra * 2);
        }
        return rect;
    }

    /**
     * Gray colors use the single-value operator, G for stroking and g for filling. Other colors
     * write PdfColor.toString() followed by RG or rg.
     */
    static String colorOperator(final PdfColor c, final boolean isStroke) {
        final StringBuffer buf = new StringBuffer();
        if (c.isGray()) {
            buf.append(c.getGray());
            buf.append(isStroke ? " G" : " g");
        }
        else {
            buf.append(c.toString());
            buf.append(isStroke ? " RG" : " rg");
        }
        return buf.toString();
    }

    /**
     * Always emits a filling operator, g or rg, whatever the flag.
     */
    static String fillColorOperator(final PdfColor c, @SuppressWarnings("unused") final boolean isGradient) {
        final StringBuffer buf = new StringBuffer();
        if (c.isGray()) {
            buf.append(c.getGray());
            buf.append(" g");
        }
        else {
            buf.append(c.toString());
            buf.append(" rg");
        }
        return buf.toString();
    }

    static String formatFloat(final float f, final int precision) {
        String s = PdfUtils.truncateFloat(f, precision);
        // Drops a bare ".0", so 3.0 becomes "3" while 3.5 keeps its fraction.
        if (s.endsWith(".0")) {
            s = s.substring(0, s.indexOf('.'));
        }
        return s;
    }

    static String formatRatio(final int n, final int d, final int precision) {
        // Equal operands return "1.0" straight away without dividing. Other ratios are truncated,
        // so 1/3 at precision 3 gives "0.333" and 2/3 at precision 2 gives "0.66", not rounded up.
        if (n == d) return "1.0";
        return PdfUtils.truncateFloat((float)n / d, precision);
    }

    static String formatRatioTrimmed(final int n, final int d, final int precision) {
        String s = formatRatio(n, d, precision);
        if (s.endsWith(".0")) {
            s = s.substring(0, s.indexOf('.'));
        }
        return s;
    }

    /**
     * Format date according to PDF specification (D:yyyyMMddHHmmss followed by the time zone offset).
     *
     * @param time time in milliseconds
     * @param locale locale of the date format
     * @return the formatted date, possibly incomplete if formatting fails
     */
    public static String formatPdfDate(final long time, Locale locale) {
        StringBuffer buf = new StringBuffer();
        try {
            Date date = new Date(time);
            Calendar gc = Calendar.getInstance();
            gc.setTime(date);
            // Produces the D:yyyyMMddHHmmss part from the default time zone's wall clock. The
            // offset sign and hour digits are appended after it.
            buf.append(new SimpleDateFormat("'D:'yyyyMMddHHmmss", locale).format(date));
            TimeZone tz = TimeZone.getDefault();
            int offset = tz.getOffset(GregorianCalendar.AD, gc.get(Calendar.YEAR), gc.get(Calendar.MONTH), gc.get(Calendar.DAY_OF_MONTH), gc.get(Calendar.DAY_OF_WEEK), gc.get(Calendar.MILLISECOND));
            // Integer division turns milliseconds into whole hours, and any minutes part is
            // discarded. An offset of +9 hours ends up as +09'00'.
            offset /= 60000 * 60;
            if (offset == 0) {
                buf.append('Z');
            }
            else if (offset > 0) {
                buf.append('+');
            }
            else {
                buf.append('-');
            }
            offset = Math.abs(offset);
            if (offset < 10) {
                buf.append('0');
            }
            buf.append(offset).append("'00'");
        }
        catch (final Exception ignored) {}
        return buf.toString();
    }

    public static String[] resolveFontNames(final Font font) {
        String[] fontNames = null;
        // Names are taken from the search in a fixed order of priority: the full names array, then
        // the name entry, then the single name. Without a search or any name the result is null.
        final Font.Search search = font.getSearch();
        if (search != null) {
            if (search.hasNames()) {
                fontNames = search.names;
            }
            else {
                String name = null;
                if (search.hasNameEntry()) {
                    name = search.nameEntry.getName();
                }
                else if (search.hasName()) {
                    name = search.name;
                }
                if (name != null) {
                    fontNames = new String[] { name };
                }
            }
            if (fontNames != null) {
                final Object[] fontImages = font.images;
                final String[] fontImageNames = font.imageNames;
                // When the font carries images and their names, each requested name is replaced by
                // the image entry at the same index as the matching image name. Names with no
                // match are dropped, so the result may be shorter than the input, or empty.
                if (fontImages != null && fontImageNames != null && fontImageNames[0] != null) {
                    final Vector<String> sel = new Vector<String>();
                    for (final String fontName : fontNames) {
                        int index = 0;
                        for (final String imageName : fontImageNames) {
                            if (imageName.equals(fontName)) break;
                            index++;
                        }
                        if (index < fontImageNames.length) {
                            sel.addElement((String)fontImages[index]);
                        }
                    }
                    fontNames = sel.toArray(new String[sel.size()]);
                }
            }
        }
        return fontNames;
    }

    /**
     * Adds a scheme to a link that has none.
     * 
     * @param url link without scheme (can be e.g. just email address or phone number)
     * @return the link with a scheme, or null if it has an unknown scheme
     */
    public static String normalizeLink(String url) {
        String scheme = null;
        // Scheme prefixes are compared case-insensitively, and a link that already has one is
        // returned unchanged.
        String urlLc = url.toLowerCase();
        if (urlLc.startsWith("http:")) {
            return url;
        }
        else if (urlLc.startsWith("https:")) {
            return url;
        }
        else if (urlLc.startsWith("mailto:")) {
            return url;
        }
        else if (urlLc.startsWith("tel:")) {
            return url;
        }
        else if (url.indexOf(':') == -1) {
            if (url.indexOf('@') == -1) {
                /*
                 * Check whether the string contains only digits, spaces, dots, dashes and parentheses.
                 */
                boolean allowedChars = true;
                final int length = url.length();
                for (int i = 0; i < length; ++i) {
                    final char c = url.charAt(i);
                    if (Character.isDigit(c) || c == ' ' || c == '-' || c == '.' || c == '(' || c == ')') {
                        continue;
                    }
                    else {
                        allowedChars = false;
                        break;
                    }
                }
                // An empty string passes the character check, so it becomes "tel:".
                scheme = allowedChars ? "tel:" : "http://";
            }
            else {
                scheme = "mailto:";
            }
            return scheme + url;
        }
        return null;
    }

    /**
     * Escapes the characters of a PDF name as #xx.
     *
     * @param name the name to escape
     * @return the escaped name, or the given name if escaping fails
     */
    public static String escapeName(String name) {
        StringBuffer buf = new StringBuffer();
        try {
            char[] array = name.toCharArray();
            for (int i = 0; i < array.length; i++) {
                char ch = array[i];
                // Printable ASCII is kept, except '#', '/' and the whitespace characters.
                if (ch != '#' && ch != '/' && ch != '\t' && ch != ' ' && ch != '\r' && ch != '\n' && (ch >= '!' && ch <= '~')) {
                    buf.append(ch);
                } else {
                    // Characters above 0xFF are written as two escapes, high byte first, so U+4E2D
                    // becomes "#4e#2d". OR-ing in 0x100 and dropping the first digit forces two
                    // lowercase hex digits, so a space becomes "#20".
                    if (ch > 0xFF) {
                        buf.append('#');
                        buf.append(Integer.toHexString((ch >> 8) | 0x100).substring(1));
                    }
                    buf.append('#');
                    buf.append(Integer.toHexString((ch & 0xFF) | 0x100).substring(1));
                }
            }
            return buf.toString();
        } catch (Exception e) {
            return name;
        }
    }

    public static String decodeText(final String text) {
        String ret = text;
        if (ret != null) {
            // The leading characters þÿ are the bytes FE FF, the UTF-16 big-endian byte order
            // mark, each stored as one char. The rest of the string is then read in pairs as high
            // byte and low byte.
            if (ret.startsWith("þÿ")) {
                final StringBuffer buf = new StringBuffer();
                // unicode string
                for (int i = 2; i < ret.length(); i += 2) {
                    buf.append((char) (((ret.charAt(i) & 0xff) << 8) | (ret.charAt(i+1) & 0xff)));
                }
                ret = buf.toString();
            }
            // CRLF is replaced before lone CR, so each Windows line break becomes one \n instead
            // of two.
            ret = PdfUtils.replaceLiteral(ret, "\r\n", "\n");
            ret = PdfUtils.replaceLiteral(ret, "\r", "\n");
        }

        return ret;
    }

    /**
     * Replaces a given target string with a replacement string in the given
     * input string
     *
     * @param input
     *            String to look at
     * @param target
     *            String that need to be replaced
     * @param replacement
     *            String to put in place of the target
     * @return String with instances of the target string replaced by the
     *         replacement string
     */
    public static String replaceLiteral(final String input, final String target,
            final String replacement) {
        // A null input gives "" rather than null.
        if (input == null) {
            return "";
        }
        int i = 0;
        final int l = target.length();

        final StringBuffer buffer = new StringBuffer();
        while (true) {
            // Matches are found left to right and do not overlap. The search continues after each
            // replacement, so a replacement that contains the target is never replaced again, and
            // "aaa" with target "aa" yields one replacement.
            final int p = input.indexOf(target, i);
            if (p == -1) {
                buffer.append(input.substring(i));
                break;
            }
            buffer.append(input.substring(i, p));
            buffer.append(replacement);
            i = (p + l);
        }
        return buffer.toString();
    }

    public static byte[] deflate(final byte[] data) throws IOException {
        // A default Deflater writes zlib-wrapped data. finish() must be called before the loop so
        // that finished() eventually becomes true.
        final Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        final ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
        final byte[] bytes = new byte[1024];
        // Output is drained in 1024-byte chunks until the compressor reports the end. end() then
        // frees the compressor's native memory.
        while (!deflater.finished()) {
            final int len = deflater.deflate(bytes);
            bos.write(bytes, 0, len);
        }
        bos.close();
        deflater.end();
        return bos.toByteArray();
    }

    /**
     * Cuts the decimal part to at most precision digits without rounding, and stops early at the
     * first run of two zeros. For 0.1005 at precision 4, the scan stops on the second zero and
     * keeps "0.1".
     */
    static String truncateFloat(final float f, final int precision) {
        String s = Float.toString(f);
        if (s.indexOf('E') >= 0) {
            // Exponent forms are expanded, so 1.0E-5 becomes "0.000010". At precision 6 that stops
            // at the leading zeros and collapses to "0.0".
            s = new BigDecimal(s).toPlainString();
            if (s.indexOf('.') < 0) s += ".0";
        }
        final int l = s.length();
        final int start = s.indexOf('.') + 1;
        final int m = Math.min(l, start + precision);
        int i = start;
        int pat = 0;
        // stops at the second zero in a row
        while (true) {
            if (i >= m) break;
            final char ch = s.charAt(i++);
            if (ch == '0') {
                pat++;
                if (pat == 2) {
                    break;
                }
            }
            else {
                pat = 0;
            }
        }
        // Trailing zeros that were counted are removed. If no fraction digit would remain, one is
        // kept, so "1.0" stays "1.0" rather than "1.".
        int c = i - pat;
        if (c == start) c++;
        return s.substring(0, c);
    }

    /**
     * Works on a copy of the characters, so str is unchanged. Characters up to 0xFF are kept as
     * they are, and higher ones become their glyph code from the view's char map.
     */
    private static char[] mapGlyphs(final String str, final PageView view, @SuppressWarnings("unused") final boolean is1Byte) {
        char[] chars = str.toCharArray();
        int from = 0;
        int to = str.length();
        CharMap charMap = view.font.getCharMap();
        for (int i = from; i < to; i++) {
            if (chars[i] > 0x00ff) {
                int glyph = charMap.getGlyph(chars[i]);
                // A glyph of 0 means the font has no mapping, and U+00A4 is written in its place.
                if (glyph != 0) {
                    chars[i] = (char)glyph;
                }
                else {
                    chars[i] = 0x00a4;
                }
            }
        }
        return chars;
    }
}
