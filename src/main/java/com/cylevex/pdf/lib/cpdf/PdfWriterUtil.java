/*
 * Serializes object values into file syntax. serialize wraps one value in an "n g obj" header and
 * an "endobj" trailer, and writeObject recurses through dictionaries and arrays. Reals are written
 * through number, and strings are either encrypted with the object's number and generation or
 * written as plain encoded text.
 */
package com.cylevex.pdf.lib.cpdf;

import com.cylevex.pdf.lib.pdf.ObjectCache;
import com.cylevex.pdf.lib.pdf.PDFDict;
import com.cylevex.pdf.lib.pdf.PdfArray;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;
import com.cylevex.pdf.lib.pdf.PdfString;

import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

/**
 * Writes parsed objects back in file syntax: dictionaries, arrays, names, numbers, references and
 * strings (encrypted for their object when the document is encrypted).
 */
public final class PdfWriterUtil {
	private PdfWriterUtil() {
	}

	/** A dictionary copied to be changed and written, leaving the parsed one as read. */
	public static final class WritableDict extends PDFDict {
		private static final long serialVersionUID = 1L;

		WritableDict(PDFDict source) {
			super(source.xref);
			putAll(source);
		}
	}

	public static Object toWritable(PDFDict dict) {
		return new WritableDict(dict);
	}

	/** Writes one indirect object, "n g obj" to "endobj". */
	public static final class ObjectWriter {
		private final PdfObjectRef ref;

		public ObjectWriter(PdfObjectRef ref) {
			this.ref = ref;
		}

		public void write(DataOutputStream out, IndirectObject object, Object value) throws IOException {
			// writeBytes keeps only the low byte of each char, which matches toPdfBytes putting
			// one byte in each char.
			out.writeBytes(serialize(object.xref, ref, value));
		}
	}

	/** The object in file syntax under ref. */
	static String serialize(ObjectCache xref, PdfObjectRef ref, Object value) {
		StringBuffer sb = new StringBuffer();
		sb.append(ref.objectNumber).append(' ').append(ref.generation).append(" obj\n");
		writeObject(sb, value, xref, ref);
		sb.append("\nendobj\n");
		return sb.toString();
	}

	private static void writeObject(StringBuffer sb, Object obj, ObjectCache xref, PdfObjectRef ref) {
		if (obj instanceof PDFDict) {
			PDFDict d = (PDFDict) obj;
			sb.append("<<");
			for (Object key : d.keySet()) {
				sb.append(key);
				Object value = d.get(key);
				// Keys are names that start with a slash, so values that open with a delimiter
				// need no gap, but a number, boolean or reference would run into the key; the
				// space gives "/Count 3" rather than "/Count3".
				if (value instanceof Number || value instanceof Boolean || value instanceof PdfObjectRef) {
					sb.append(' ');
				}
				writeObject(sb, value, xref, ref);
			}
			sb.append(">>");
		} else if (obj instanceof PdfArray) {
			PdfArray a = (PdfArray) obj;
			sb.append('[');
			for (int i = 0; i < a.elements.size(); i++) {
				if (i > 0) {
					sb.append(' ');
				}
				writeObject(sb, a.elements.elementAt(i), xref, ref);
			}
			sb.append(']');
		} else if (obj instanceof PdfString) {
			String value = ((PdfString) obj).value;
			if (xref != null && xref.encrypted) {
				sb.append('(').append(xref.encryptString(toPdfBytes(value), ref.objectNumber, ref.generation)).append(')');
			} else {
				sb.append(PdfUtil.encodeText(value, null, true));
			}
		} else if (obj instanceof Float || obj instanceof Double) {
			sb.append(number(((Number) obj).doubleValue()));
		} else if (obj == null) {
			sb.append("null");
		} else {
			// Integers, names and any other values fall back to their toString.
			sb.append(obj.toString());
		}
	}

	/** A real number in file syntax: at most 4 decimals, no exponent. */
	static String number(double value) {
		// The exact binary value is rounded half up to four places and its trailing zeros are
		// dropped: 1.23456 gives 1.2346, 2.50 gives 2.5, and 100.0 gives 100 because toPlainString
		// avoids the 1E+2 form.
		return new BigDecimal(value).setScale(4, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
	}

	// a text string as PDF bytes, one char a byte: PDFDocEncoding or UTF-16BE with its mark
	private static String toPdfBytes(String text) {
		for (int i = 0; i < text.length(); i++) {
			// Any char above 0xff forces the whole string into UTF-16BE: a byte order mark, then
			// each char as its high and low byte; otherwise the text is returned unchanged as
			// single bytes.
			if (text.charAt(i) > 0xff) {
				StringBuffer sb = new StringBuffer("\u00fe\u00ff");
				for (int j = 0; j < text.length(); j++) {
					char c = text.charAt(j);
					sb.append((char) (c >> 8)).append((char) (c & 0xff));
				}
				return sb.toString();
			}
		}
		return text;
	}
}
