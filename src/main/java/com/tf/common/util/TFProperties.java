package com.tf.common.util;

import com.tf.common.manager.MacroManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * An alternative Properties loader.
 */
public class TFProperties extends Properties {

    /**
     * Serialized form of this class is versioned separately from Properties.
     */
    private static final long serialVersionUID = 7858878726876499837L;

    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F' };

    protected TFProperties defaults = null;
    /**
     * Scratch buffer for joining continuation lines. It is shared by every load on this instance,
     * and both load methods are synchronized.
     */
    private StringBuffer buf = new StringBuffer();

    private TFProperties(TFProperties defaultProperties) {
    }

    public TFProperties() {
        this(null);
    }

    /**
     * Loads a list of properties from an input stream.
     * 
     * @param inStream The {@link InputStream} to read from
     * @exception IOException If there was in problem reading the specified input stream
     */
    @Override
    public synchronized void load(InputStream inStream) throws IOException {
        // Always decodes as UTF-8, whereas Properties.load(InputStream) reads ISO-8859-1.
        loadFromStream(inStream, "UTF-8");
    }

    /**
     * Loads a list of properties form an input stream.
     * 
     * @param stream The {@link InputStream} to read from.
     * @param encoding The encoding string to use.
     * @exception IOException If there was an error reading from the input stream.
     */
    private synchronized void loadFromStream(InputStream stream, String encoding)
            throws IOException {
        // Uses a 40960-char buffer. The reader is never closed here, so the caller keeps ownership
        // of the stream.
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, encoding), 40960);
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            // Empty lines are skipped. A line whose first character is '#' or '!' is a comment;
            // only that first character is checked.
            if (line.length() > 0) {
                char firstPropertiesFileChar = line.charAt(0);
                if ((firstPropertiesFileChar != '#') && (firstPropertiesFileChar != '!')) {
                    // A byte-order mark at the start of a line is stripped, and the rest of the
                    // line is read as usual.
                    if (firstPropertiesFileChar == '\ufeff') {
                        line = line.substring(1);
                        if ((line.length() == 0) || (line.charAt(0) == '#')
                                || (line.charAt(0) == '!')) {
                            continue;
                        }
                    }
                    // Joins lines while the current one ends in an odd number of backslashes. That
                    // last backslash is dropped, the next line's leading whitespace is stripped,
                    // and the two are appended. At end of input the next line counts as empty.
                    // E.g. a=1\ followed by "   2" gives a=12.
                    while (isContinued(line)) {
                        String nextLine = reader.readLine();
                        if (nextLine == null) {
                            nextLine = "";
                        }
                        String loppedLine = line.substring(0, line.length() - 1);
                        int startIndex = 0;
                        for (; startIndex < nextLine.length(); startIndex++) {
                            if (" \t\r\n\f".indexOf(nextLine.charAt(startIndex)) == -1) {
                                break;
                            }
                        }
                        nextLine = nextLine.substring(startIndex, nextLine.length());
                        buf.replace(0, buf.length(), loppedLine);
                        buf.append(nextLine);
                        line = buf.toString();
                    }
                    // Leading whitespace before the key is skipped.
                    int len = line.length();
                    int startIndex = 0;
                    for (; startIndex < len; startIndex++) {
                        char currentChar = line.charAt(startIndex);
                        if (" \t\r\n\f".indexOf(currentChar) == -1) {
                            break;
                        }
                    }
                    // The key ends at the first unescaped '=', ':' or whitespace. A backslash
                    // skips the next character, so escaped separators stay in the key.
                    int separatorIndex = startIndex;
                    for (; separatorIndex < len; separatorIndex++) {
                        char currentChar = line.charAt(separatorIndex);
                        if (currentChar == '\\') {
                            separatorIndex++;
                        } else if ("=: \t\r\n\f".indexOf(currentChar) != -1) {
                            break;
                        }
                    }
                    // Skips whitespace, then at most one '=' or ':', then whitespace again. So "k
                    // = v", "k:v" and "k v" all give the value "v".
                    int valueIndex = separatorIndex + 1;
                    for (; valueIndex < len; valueIndex++) {
                        char currentChar = line.charAt(valueIndex);
                        if (" \t\r\n\f".indexOf(currentChar) == -1) {
                            break;
                        }
                    }
                    if (valueIndex < len) {
                        char currentChar = line.charAt(valueIndex);
                        if ("=:".indexOf(currentChar) != -1) {
                            valueIndex++;
                        }
                    }
                    for (; valueIndex < len; valueIndex++) {
                        char currentChar = line.charAt(valueIndex);
                        if (" \t\r\n\f".indexOf(currentChar) == -1) {
                            break;
                        }
                    }
                    String key = line.substring(startIndex, separatorIndex);
                    // A line holding only a key gives an empty value.
                    String value = (separatorIndex < len) ? line.substring(valueIndex, len) : "";
                    // Key and value are unescaped separately, and macros are expanded in the value
                    // only. A repeated key overwrites the earlier value.
                    put(unescape(key), MacroManager.expandMacros(unescape(value)));
                }
            }
        }
    }

    /**
     * Tests whether or not a line is a continuation of the next line.
     * 
     * @param line The line to test
     * @return <code>true</code> if this line is a continutation of the next line, otherwise
     *         <code>false</code>
     */
    private static boolean isContinued(String line) {
        // Counts trailing backslashes only. ab\\ (two) is an escaped backslash, ab\\\ (three)
        // continues. An empty line gives false.
        int i = line.length() - 1;
        int backslashCount = 0;
        for (; i >= 0; i--) {
            if (line.charAt(i) != '\\') {
                break;
            }
            backslashCount++;
        }
        return (backslashCount % 2) != 0;
    }

    /**
     * Unescapes a string read from a property file.
     * 
     * @param str The string to unescape
     * @return The unescaped string.
     */
    private static String unescape(String str) {
        // Strings without a backslash are returned as is; null becomes the empty string.
        if ((str != null) && (str.indexOf('\\') < 0)) {
            return str;
        }
        if (str == null) {
            return "";
        }
        int len = str.length();
        StringBuffer buf = new StringBuffer(len);
        int i = 0;
        while (i < len) {
            int index = i++;
            char ch = str.charAt(index);
            if (ch == '\\') {
                index = i++;
                ch = str.charAt(index);
                switch (ch) {
                case 'u':
                    int value = 0;
                    int count = 0;
                    for (; count < 4; count++) {
                        index = i++;
                        ch = str.charAt(index);
                        switch (ch) {
                        case '0':
                        case '1':
                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                            value = (value << 4) + ch - 48;
                            break;
                        case 'A':
                        case 'B':
                        case 'C':
                        case 'D':
                        case 'E':
                        case 'F':
                            value = (value << 4) + 10 + ch - 65;
                            break;
                        case 'a':
                        case 'b':
                        case 'c':
                        case 'd':
                        case 'e':
                        case 'f':
                            value = (value << 4) + 10 + ch - 97;
                            break;
                        default:
                            throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
                        }
                    }
                    buf.append((char) value);
                    continue;
                // t, r, n and f map to control characters. Any other escaped character, such as
                // '=', ':', ' ' or a backslash, is kept literally without its backslash.
                case 't':
                    ch = '\t';
                    break;
                case 'r':
                    ch = '\r';
                    break;
                case 'n':
                    ch = '\n';
                    break;
                case 'f':
                    ch = '\f';
                    break;
                }
                buf.append(ch);
            } else {
                buf.append(ch);
            }
        }
        return buf.toString();
    }

    /**
     * Store the properties to the specified output stream.
     * 
     * @param out The output stream to write to
     * @param header The header comment
     * @exception IOException If there was a problem writing to the specified {@link OutputStream}.
     */
    @Override
    public synchronized void store(OutputStream out, String header) throws IOException {
        // Written as UTF-8 so that load reads it back unchanged.
        storeToStream(out, header, "UTF-8");
    }

    /**
     * Writes the properties to the specified output stream.
     * 
     * @param stream The output stream to write data to
     * @param header The header comment
     * @param encoding The encoding string to use
     * @exception IOException If there is a problem writing to the specified output stream
     */
    private synchronized void storeToStream(OutputStream stream, String header, String encoding)
            throws IOException {
        // The writer is flushed but not closed, so the caller's stream stays open.
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream, encoding));
        if (header != null) {
            writeLine(writer, "#" + header);
        }
        // The current time is written as a second comment line, so two stores of equal content
        // still differ.
        writeLine(writer, "#" + new Date().toString());
        // Keys are copied and sorted so the output order is stable. Sorting and the casts below
        // require every key and value to be a String; anything else throws ClassCastException.
        Enumeration<Object> enumeration = keys();
        Vector keys = new Vector();
        while (enumeration.hasMoreElements()) {
            keys.addElement(enumeration.nextElement());
        }
        Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {
            String key = (String) keys.elementAt(i);
            String val = (String) get(key);
            // Keys escape every space. Values escape only a leading one, since later spaces in a
            // value survive reading back.
            key = escape(key, true);
            val = escape(val, false);
            writeLine(writer, key + "=" + val);
        }
        writer.flush();
    }

    /**
     * Escape the specified string so it can be written as a property file.
     * 
     * @param str The string to escape.
     * @param escapeSpace <code>true</code> if spaces in the string should also be escaped,
     *            otherwise <code>false</code>.
     * @return The escaped string.
     */
    private static String escape(String str, boolean escapeSpace) {
        int len = str.length();
        StringBuffer outBuffer = new StringBuffer(len * 2);
        int i = 0;
        while (i < len) {
            int index = i;
            i++;
            char ch = str.charAt(index);
            switch (ch) {
            case '\\':
                outBuffer.append('\\');
                outBuffer.append('\\');
                break;
            case '\t':
                outBuffer.append('\\');
                outBuffer.append('t');
                break;
            case '\n':
                outBuffer.append('\\');
                outBuffer.append('n');
                break;
            case ' ':
                // i has already moved past this character, so i - 1 == 0 means the first one.
                // Unescaped, a leading space would be trimmed on load.
                if ((i - 1 == 0) || (escapeSpace)) {
                    outBuffer.append('\\');
                }
                outBuffer.append(' ');
                break;
            case '\f':
                outBuffer.append('\\');
                outBuffer.append('f');
                break;
            case '\r':
                outBuffer.append('\\');
                outBuffer.append('r');
                break;
            default:
                // Escapes '=', ':', '#' and '!' so they are not read as separators or comment
                // markers. Non-ASCII characters are written raw and carried by the UTF-8 writer.
                if ("=: \t\r\n\f#!".indexOf(ch) != -1) {
                    outBuffer.append('\\');
                }
                outBuffer.append(ch);
            }
        }
        return outBuffer.toString();
    }

    /**
     * Writes a line to a buffered writer.
     * 
     * @param writer The buffered writer to write the data to
     * @param line The line to write to the writer
     * @exception IOException If there was a problem writing to the specified buffered writer.
     */
    private static void writeLine(BufferedWriter writer, String line) throws IOException {
        // newLine writes the platform line separator; readLine in load accepts \n, \r and \r\n.
        writer.write(line);
        writer.newLine();
    }
}
