package com.cylevex.pdf.lib.cpdf;

import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.RenderKey;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * General utilities.
 */
public final class PdfUtil {

  /**
   * Returns float string with at most the given number of fraction digits,
   * cut at the first run of two zeros.
   *
   * @param value value
   * @param maxDigits maximum fraction digits
   */
  private static String formatFloat(float value, int maxDigits) {
    String text = Float.toString(value);
    final int length = text.length();
    int fractionStart = text.indexOf('.');
    // Index of the first fraction digit.
    fractionStart++;

    // Extract up to the given number of fraction digits.
    int end = fractionStart + (maxDigits);
    // Stops at the end of the string when it has fewer fraction digits than allowed.
    end = Math.min(length, end);

    // Truncate at a run of two zeros.
    int zeros = 0;
    loop:
    for (int i = fractionStart; i < end; ) {
      if (text.charAt(i++) == '0') {
        // A second consecutive zero ends the output before that pair. For example, "0.1003"
        // becomes "0.1".
        if (++zeros == 2) {
          end = i;
          break loop;
        }
      } else
        zeros = 0;
    }
    // zeros drops a single trailing zero left inside the range.
    int cut = end - zeros;
    // Keep one fraction digit.
    if (cut == fractionStart)
      cut += 1;

    text = text.substring(0, cut);
    return text;
  }

  /**
   * Returns string for a value out of 255.
   *
   * @param value      value to convert to string
   * @param maxDigits unused
   * @param limit  unused
   * @return formatted number
   */
  static String formatNumber(int value, int maxDigits, int limit) {
    // The value is output as a fraction of 255. For example, 255 gives "1", 0 gives "0" and 128
    // gives "0.5019608".
    String result = formatRatio(value, 10, 255);
    if (result.endsWith(".0"))
      result = result.substring(0, result.indexOf('.'));
    return result;
  }

  public static String formatDate(long time, Locale locale) {
    StringBuffer buf = new StringBuffer();
    try {
      Date date = new Date(time);

      final Calendar calendar = Calendar.getInstance();

      calendar.setTime(date);

      // Produces the D:YYYYMMDDHHmmSS form, followed below by the offset from the default time
      // zone.
      SimpleDateFormat format = new SimpleDateFormat
          ("'D:'yyyyMMddHHmmss", locale);

      buf.append(format.format(date));

      int offset = TimeZone.getDefault().getOffset
          (GregorianCalendar.AD,
              calendar.get(Calendar.YEAR),
              calendar.get(Calendar.MONTH),
              calendar.get(Calendar.DAY_OF_MONTH),
              calendar.get(Calendar.DAY_OF_WEEK),
              calendar.get(Calendar.MILLISECOND));

      // The offset is whole hours only; the minutes are always written as '00'. For example, +5:30
      // is written as +05'00'.
      offset /= 1000 * 60 * 60;
      if (offset == 0)
        buf.append('Z');
      else if (offset > 0)
        buf.append('+');
      else
        buf.append('-');

      offset = Math.abs(offset);
      if (offset < 10)
        buf.append('0');
      buf.append(offset);
      buf.append("'00'");
    } catch (Exception e) {
    }
    return buf.toString();
  }

  /**
   * Returns device rect for points.
   *
   * @param x0 first x
   * @param y0 first y
   * @param x1 second x
   * @param y1 second y
   * @param margin margin added on every side
   * @return device rect
   */
  static DeviceRect computeRect(float x0, float y0, float x1, float y1,
                                 float margin) {
    DeviceRect rect = new DeviceRect();
    // The corners may come in either order. Width counts both end pixels, adds 0.5 before
    // truncating, and adds the margin on both sides. For example, x 10..20 with margin 2 gives x =
    // 8 and width 15.
    if (x0 < x1) {
      rect.x = (int) (x0 - margin);
      rect.width = (int) (x1 - x0 + 1 + 0.5f + margin * 2);
    } else {
      rect.x = (int) (x1 - margin);
      rect.width = (int) (x0 - x1 + 1 + 0.5f + margin * 2);
    }

    if (y0 < y1) {
      rect.y = (int) (y0 - margin);
      rect.height = (int) (y1 - y0 + 1 + 0.5f + margin * 2);
    } else {
      rect.y = (int) (y1 - margin);
      rect.height = (int) (y0 - y1 + 1 + 0.5f + margin * 2);
    }

    return rect;
  }

  /**
   * Returns string for a number as a fraction of a limit.
   *
   * @param value     number to convert to string.
   * @param maxDigits maximum fraction digits
   * @param limit    value that is output as 1.0
   * @return formatted fraction
   */
  private static String formatRatio(int value, int maxDigits, int limit) {
    String result;
    // An exact limit skips float formatting and gives "1.0".
    if (value == limit)
      result = "1.0";
    else {
      result = formatFloat((float) value / limit, maxDigits);
    }
    return result;
  }

  /**
   * Returns PDF link for URL or other action.
   *
   * @param text text, probably a mailto:... or http://...
   * @return string representing link or null
   */
  public static String toLink(String text) {
    String result = null;
    // The scheme check ignores case, but the text is returned with its own case.
    String lcase = text.toLowerCase();
    if (lcase.startsWith("http:"))
      return text;
    if (lcase.startsWith("https:"))
      return text;
    if (lcase.startsWith("mailto:"))
      return text;
    if (lcase.startsWith("tel:"))
      return text;

    /* Special tel: heuristic.
     * If it is all digits or blanks, dashes, dots and parentheses,
     * it might be phone number.
     */
    boolean isPhone;

    final int colon = text.indexOf(':');
    // Any other text containing a colon yields null.
    if (colon != -1) {
      return result;
    } else {
        int at = text.indexOf('@');
        // Text with an '@' becomes mailto: before the phone test is applied.
        if (at == -1) {
        isPhone = true;
        int length = text.length();
        for (int i = 0; i < length; i++) {
          char c = text.charAt(i);
          if (!Character.isDigit(c) &&
              (c != ' ') && (c != '-') &&
              (c != '.') &&
              (c != '(') &&
              (c != ')')) {
            isPhone = false;
            break;
          }
        }
        // Empty text passes the digit test and becomes "tel:".
        if (isPhone)
          result = "tel:" + text;
        else
          result = "http://" + text;
      } else
        result = "mailto:" + text;
    }

    return result;
  }

  /**
   * Encodes text as a PDF string: hex when any char needs more than
   * 8 bits, otherwise a literal string with escapes.
   *
   * @param text  source text
   * @param key   text rendering context
   * @param byteOrderMark true to prefix hex strings with a byte order mark
   * @return encoded PDF string
   */
  public static String encodeText(final String text,
                                  RenderKey key,
                                  boolean byteOrderMark) {
    StringBuffer result = new StringBuffer();
    try {
      boolean wide = false;
      char[] chars = text.toCharArray();
      for (int i = 0, length = chars.length; i < length; i++)
        if ((chars[i] & 0xff00) != 0) {
          wide = true;
          break;
        }

      if (wide) {
        chars = text.toCharArray();

        result.append('<');
        if (byteOrderMark)
          result.append("FEFF");

        for (int i = 0, length = chars.length; i < length; i++) {
          char ch = chars[i];
          // Newlines are dropped in hex form.
          if (ch != '\n') {
            // Four hex digits per char, high nibble first.
            int c = (ch >> 12) & 0xf;
            result.append((char) ((c <= 9) ? ('0' + c) : ('A' + c - 10)));

            c = (ch >> 8) & 0xf;
            result.append((char) ((c <= 9) ? ('0' + c) : ('A' + c - 10)));

            c = (ch >> 4) & 0xf;
            result.append((char) ((c <= 9) ? ('0' + c) : ('A' + c - 10)));

            c = ch & 0xf;
            result.append((char) ((c <= 9) ? ('0' + c) : ('A' + c - 10)));
          }
        }
        result.append('>');
      } else {
        int c;
        result.append('(');
        for (int i = 0, length = chars.length; i < length; i++) {
          c = chars[i] & 0xff;
          // Since c is at most 255, the first octal digit is 0 to 3. For example, '(' is written
          // as \050.
          if ((c > 127) || (c == '(') || (c == ')') || (c == '\\')) {
            result.append('\\');
            // Three octal digits.
            result.append((char) (((c >> 6) & 3) + 48));
            result.append((char) (((c >> 3) & 7) + 48));

            result.append
                ((char) ((c & 7) + 48));
          } else {
            // Newlines are written as the escape \r.
            if (c == '\n')
              result.append("\\r");
            else
              result.append((char) c);
          }
        }
        result.append(')');
      }
    } catch (Exception e) {
      // Fallback: escape only parentheses and newlines.
      String escaped = replaceAll(text, "(", "\\050");
      escaped = replaceAll(escaped, ")", "\\051");
      escaped = replaceAll(escaped, "\n", "\\r");
      return escaped;
    }
    return result.toString();
  }

  /**
   * Replace string with another string.
   */
  public static String replaceAll(String text, String target, String replacement) {
    String result = "";
    // Null input gives an empty string. Matches are replaced left to right without overlap, so
    // ("aaa", "aa", "b") gives "ba".
    if (text != null) {
      int found = -1;

      int targetLength = target.length();
      StringBuffer buf = new StringBuffer();
      int last = 0;
      while (true) {
        found = text.indexOf(target, last);
        if (found == -1)
          break;
        buf.append(text.substring(last, found));
        buf.append(replacement);
        last = found + targetLength;
      }
      buf.append(text.substring(last));
      result = buf.toString();
    }
    return result;
  }

  /**
   * Decodes a UTF-16BE string with byte order mark and
   * normalizes line ends to newlines.
   *
   * @param text PDF string to be converted
   * @return normalized text
   */
  public static String normalizeText(String text) {
    if (text != null) {
      // Each char holds one byte, so a trailing odd byte is dropped.
      if (text.startsWith("\u00fe\u00ff")) {
        // UTF-16BE: high byte first.
        char[] chars = text.toCharArray();
        StringBuffer buf = new StringBuffer();
        for (int i = 2; i + 1 < chars.length; i += 2)
          buf.append((char) (((chars[i] & 0xff) << 8) |
              (chars[i + 1] & 0xff)));
        text = buf.toString();
      }

      // "\r\n" must be replaced before a lone "\r", or each CRLF would become two newlines.
      text = replaceAll(text, "\r\n", "\n");
      text = replaceAll(text, "\r", "\n");
    }

    return text;
  }

  /**
   * Outputs an empty string on the first call to toString(),
   * and the prefix on following calls.
   */
  public static final class OncePrefix {
    private final String prefix;
    boolean first = true;

    /**
     * Constructs specification.
     *
     * @param argPrefix prefix output after first call to toString()
     */
    public OncePrefix(String argPrefix) {
      prefix = argPrefix;
    }

    /**
     * Outputs prefix or empty string depending on the first flag.
     */
    @Override
    public final String toString() {
      // With prefix ", " successive calls give "", ", ", ", ", so the object can be appended
      // before each list item as a separator.
      String result;
      if (!first)
        result = prefix;
      else {
        first = false;
        result = "";
      }
      return result;
    }
  }
}
