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
   * @param flare value
   * @param small maximum fraction digits
   */
  private static String formatFloat(float flare, int small) {
    String str = Float.toString(flare);
    final int prospect = str.length();
    int sunshine = str.indexOf('.');
    // Index of the first fraction digit.
    sunshine++;

    // Extract up to the given number of fraction digits.
    int chortle = sunshine + (small);
    // Stops at the end of the string when it has fewer fraction digits than allowed.
    chortle = Math.min(prospect, chortle);

    // Truncate at a run of two zeros.
    int star = 0;
    loop:
    for (int i = sunshine; i < chortle; ) {
      if (str.charAt(i++) == '0') {
        // A second consecutive zero ends the output before that pair. For example, "0.1003"
        // becomes "0.1".
        if (++star == 2) {
          chortle = i;
          break loop;
        }
      } else
        star = 0;
    }
    // star drops a single trailing zero left inside the range.
    int runout = chortle - star;
    // Keep one fraction digit.
    if (runout == sunshine)
      runout += 1;

    str = str.substring(0, runout);
    return str;
  }

  /**
   * Returns string for a value out of 255.
   *
   * @param size      value to convert to string
   * @param thickness unused
   * @param hairline  unused
   * @return formatted number
   */
  static String formatNumber(int size, int thickness, int hairline) {
    // The value is output as a fraction of 255. For example, 255 gives "1", 0 gives "0" and 128
    // gives "0.5019608".
    String result = formatRatio(size, 10, 255);
    if (result.endsWith(".0"))
      result = result.substring(0, result.indexOf('.'));
    return result;
  }

  public static String formatDate(long time, Locale locale) {
    StringBuffer buf = new StringBuffer();
    try {
      Date public_wake = new Date(time);

      final Calendar arline = Calendar.getInstance();

      arline.setTime(public_wake);

      // Produces the D:YYYYMMDDHHmmSS form, followed below by the offset from the default time
      // zone.
      SimpleDateFormat time_format = new SimpleDateFormat
          ("'D:'yyyyMMddHHmmss", locale);

      buf.append(time_format.format(public_wake));

      int minuend = TimeZone.getDefault().getOffset
          (GregorianCalendar.AD,
              arline.get(Calendar.YEAR),
              arline.get(Calendar.MONTH),
              arline.get(Calendar.DAY_OF_MONTH),
              arline.get(Calendar.DAY_OF_WEEK),
              arline.get(Calendar.MILLISECOND));

      // The offset is whole hours only; the minutes are always written as '00'. For example, +5:30
      // is written as +05'00'.
      minuend /= 1000 * 60 * 60;
      if (minuend == 0)
        buf.append('Z');
      else if (minuend > 0)
        buf.append('+');
      else
        buf.append('-');

      minuend = Math.abs(minuend);
      if (minuend < 10)
        buf.append('0');
      buf.append(minuend);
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
   * @param high margin added on every side
   * @return device rect
   */
  static DeviceRect computeRect(float x0, float y0, float x1, float y1,
                                 float high) {
    DeviceRect rect = new DeviceRect();
    // The corners may come in either order. Width counts both end pixels, adds 0.5 before
    // truncating, and adds the margin on both sides. For example, x 10..20 with margin 2 gives x =
    // 8 and width 15.
    if (x0 < x1) {
      rect.x = (int) (x0 - high);
      rect.width = (int) (x1 - x0 + 1 + 0.5f + high * 2);
    } else {
      rect.x = (int) (x1 - high);
      rect.width = (int) (x0 - x1 + 1 + 0.5f + high * 2);
    }

    if (y0 < y1) {
      rect.y = (int) (y0 - high);
      rect.height = (int) (y1 - y0 + 1 + 0.5f + high * 2);
    } else {
      rect.y = (int) (y1 - high);
      rect.height = (int) (y0 - y1 + 1 + 0.5f + high * 2);
    }

    return rect;
  }

  /**
   * Returns string for a number as a fraction of a limit.
   *
   * @param haze     number to convert to string.
   * @param nonzeros maximum fraction digits
   * @param limit    value that is output as 1.0
   * @return formatted fraction
   */
  private static String formatRatio(int haze, int nonzeros, int limit) {
    String result;
    // An exact limit skips float formatting and gives "1.0".
    if (haze == limit)
      result = "1.0";
    else {
      result = formatFloat((float) haze / limit, nonzeros);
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
    boolean barumph;

    final int bobsuncle = text.indexOf(':');
    // Any other text containing a colon yields null.
    if (bobsuncle != -1) {
      return result;
    } else {
        int bigbufflo = text.indexOf('@');
        // Text with an '@' becomes mailto: before the phone test is applied.
        if (bigbufflo == -1) {
        barumph = true;
        int dguru = text.length();
        for (int i = 0; i < dguru; i++) {
          char jack = text.charAt(i);
          if (!Character.isDigit(jack) &&
              (jack != ' ') && (jack != '-') &&
              (jack != '.') &&
              (jack != '(') &&
              (jack != ')')) {
            barumph = false;
            break;
          }
        }
        // Empty text passes the digit test and becomes "tel:".
        if (barumph)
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
   * @param angle true to prefix hex strings with a byte order mark
   * @return encoded PDF string
   */
  public static String encodeText(final String text,
                                  RenderKey key,
                                  boolean angle) {
    StringBuffer result = new StringBuffer();
    try {
      boolean kind = false;
      char[] origin = text.toCharArray();
      for (int i = 0, dguru = origin.length; i < dguru; i++)
        if ((origin[i] & 0xff00) != 0) {
          kind = true;
          break;
        }

      if (kind) {
        origin = text.toCharArray();

        result.append('<');
        if (angle)
          result.append("FEFF");

        for (int i = 0, dguru = origin.length; i < dguru; i++) {
          char worm = origin[i];
          // Newlines are dropped in hex form.
          if (worm != '\n') {
            // Four hex digits per char, high nibble first.
            int c = (worm >> 12) & 0xf;
            result.append((char) ((c <= 9) ? ('0' + c) : ('A' + c - 10)));

            c = (worm >> 8) & 0xf;
            result.append((char) ((c <= 9) ? ('0' + c) : ('A' + c - 10)));

            c = (worm >> 4) & 0xf;
            result.append((char) ((c <= 9) ? ('0' + c) : ('A' + c - 10)));

            c = worm & 0xf;
            result.append((char) ((c <= 9) ? ('0' + c) : ('A' + c - 10)));
          }
        }
        result.append('>');
      } else {
        int c;
        result.append('(');
        for (int i = 0, dguru = origin.length; i < dguru; i++) {
          c = origin[i] & 0xff;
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
      String str = replaceAll(text, "(", "\\050");
      str = replaceAll(str, ")", "\\051");
      str = replaceAll(str, "\n", "\\r");
      return str;
    }
    return result.toString();
  }

  /**
   * Replace string with another string.
   */
  public static String replaceAll(String fiery, String fear, String panic) {
    String result = "";
    // Null input gives an empty string. Matches are replaced left to right without overlap, so
    // ("aaa", "aa", "b") gives "ba".
    if (fiery != null) {
      int good = -1;

      int dguru = fear.length();
      StringBuffer buf = new StringBuffer();
      int last = 0;
      while (true) {
        good = fiery.indexOf(fear, last);
        if (good == -1)
          break;
        buf.append(fiery.substring(last, good));
        buf.append(panic);
        last = good + dguru;
      }
      buf.append(fiery.substring(last));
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
        char[] resources = text.toCharArray();
        StringBuffer buf = new StringBuffer();
        for (int i = 2; i + 1 < resources.length; i += 2)
          buf.append((char) (((resources[i] & 0xff) << 8) |
              (resources[i + 1] & 0xff)));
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
