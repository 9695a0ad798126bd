/*
 * Writes the tail of an incremental update to a parsed PDF: an info dictionary, a cross-reference
 * section as either a classic xref table or a Flate-compressed xref stream, a trailer, and the
 * startxref footer. Bytes go to an OutputBuffer, and every file offset is the source file length
 * plus out.position(), which places the new bytes after the existing file. Entries collected in an
 * XRefEntryList must be sorted with sortEntries before findRuns groups them into runs of
 * consecutive object numbers for the subsection headers or /Index. Page output is a fixed sequence
 * of overridable hooks driven by writePage, and these hooks are empty here.
 */
package com.cylevex.pdf.lib.pdf;

import com.cylevex.pdf.lib.cpdf.PdfUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.Vector;
import java.util.zip.Deflater;

/**
 *  A class to write a new PDF document given a parsed PDF document as input.
 */
public class ObjWriter {
    /**
     * One in-use cross-reference record; the constructor stores the object number, generation and
     * byte offset, which are the only fields the writers read.
     */
    protected static final class XRefEntry {
        int type = 2;
        int objectNumber;
        int generation;
        int offset;
        public XRefEntry(int type, int objectNumber, int generation, int offset) {
            this.objectNumber = objectNumber;
            this.generation = generation;
            this.offset = offset;
        }
    }
    /**
     * Vector of XRefEntry that also counts the entries whose object number is at or above the size
     * given to the constructor; with size 20, adding objects 5, 20 and 21 gives numNewObjects 2,
     * which feeds /Size and the number chosen for the xref stream object.
     */
    protected class XRefEntryList extends Vector {
        private static final long serialVersionUID = 1L;

        int numNewObjects;

        private int numXRefEntries;

        public XRefEntryList(int numXRefEntries) {
            this.numXRefEntries = numXRefEntries;
        }
        public final void addEntry(XRefEntry entry) {
            super.addElement(entry);
            if (entry.objectNumber >= this.numXRefEntries)
                this.numNewObjects++;
        }
    }

    protected PdfDocument2 context;
    protected OutputBuffer out;
    protected PageRenderer document;
    protected XRefEntryList xrefEntries;
    protected int objectCount;
    protected String readerInfo;
    public final ObjectCache getXRef() {
        return this.context.resolver;
    }
    public final PdfObjectRef getNextObjectRef() {
        return this.context.resolver.getNextObjectRef();
    }
    public final int getPageCount() {
        return this.context.catalog.pages.size();
    }
    public final PdfPage getPage(int index) {
        return this.context.catalog.getPage(index);
    }

    /**
     * Utility method to write the info dictionary
     *
     * @throws Exception
     */
    protected final void writeInfoDict(PdfObjectRef ref, XRefEntryList xrefEntries) throws Exception {
        // Entry for the info dict
        xrefEntries.addEntry(new XRefEntry(2, ref.objectNumber, ref.generation, ((int) this.context.getFileLength()) + out.position()));
        // The entry's offset was taken before these bytes were written, so it points at this
        // object header.
        out.writeDecimal(ref.objectNumber);
        out.writeByte(' ');
        out.writeDecimal(ref.generation);
        out.writeString(" obj\n<<");
        // Because ref is a PdfObjectRef, each value is looked up in the document info by name, and
        // missing or empty values are left out; only CreationDate is encoded without the time-zone
        // flag.
        writeInfoEntry("Producer", ref, true);
        writeInfoEntry("Keywords", ref, true);
        writeInfoEntry("Subject", ref, true);
        writeInfoEntry("Author", ref, true);
        writeInfoEntry("Title", ref, true);
        writeInfoEntry("Creator", ref, true);
        writeInfoEntry("CreationDate", ref, false);
        // A String value is written as given, and because writeInfoEntry then has no object
        // reference, this entry is never encrypted.
        if (this.readerInfo != null)
            writeInfoEntry("RepliGoReaderInfo", "Sample Viewer " + this.readerInfo, false);
        out.writeString("/ModDate");
        // /ModDate is always written with the current time, encrypted under this object's number
        // and generation when the document is encrypted.
        String date = PdfUtil.formatDate(System.currentTimeMillis(), Locale.US);
        if (this.context.resolver.encrypted) {
            out.writeByte('(');
            out.writeString(this.context.resolver.encryptString(date, ref.objectNumber, ref.generation));
            out.writeByte(')');
        }
        else
            out.writeString(PdfUtil.encodeText(date, null, false));
        out.writeString(">>\n");
        out.writeString("endobj\n");
    }
    /**
     * Expects the entries sorted by object number and non-empty, because findRuns assumes
     * ascending numbers and reads element 0.
     */
    protected final void writeXRefTable(ObjectCache cache, PdfObjectRef infoRef, XRefEntryList xrefEntries) throws Exception {
        out.writeString("xref\n");
        final int[] runOffsets = findRuns(xrefEntries);
        final int numEntries = xrefEntries.size();
        int entryIndex = 0;
        // runOffsets ends with the entry count as a sentinel, so the loop stops after the last
        // run.
        while (runOffsets[entryIndex] < numEntries) {
            int xrefIndex = runOffsets[entryIndex++];
            int endXRefIndex = runOffsets[entryIndex];
            StringBuffer buf = new StringBuffer();
            XRefEntry firstXRef = (XRefEntry) xrefEntries.elementAt(xrefIndex);
            out.writeDecimal(firstXRef.objectNumber);
            out.writeByte(' ');
            // Each subsection header is the first object number followed by the run length.
            out.writeDecimal(endXRefIndex - xrefIndex);
            out.writeString("\n");
            while (xrefIndex < endXRefIndex) {
                XRefEntry xrefEntry = (XRefEntry) xrefEntries.elementAt(xrefIndex++);
                buf.setLength(0);
                // Zero-pads by truncation: for offset 1234 the buffer is cut to 6 zeros and the 4
                // digits are appended, giving 0000001234; the generation is padded to five digits
                // the same way.
                buf.append("0000000000");
                String digits = Integer.toString(xrefEntry.offset);
                buf.setLength(10 - digits.length());
                buf.append(digits);
                buf.append(' ');
                buf.append("00000");
                digits = Integer.toString(xrefEntry.generation);
                buf.setLength(16 - digits.length());
                buf.append(digits);
                // Every entry is marked in use, and with the CR LF ending each line has the 20
                // bytes the classic table format expects.
                buf.append(" n\r\n");
                out.writeString(buf.toString());
            }
        }
        out.writeString("trailer\n");
        // Write the trailer dict
        out.writeString("<<");
        // /Prev points at the source file's own cross-reference section.
        writeTrailer(cache, infoRef, this.context.filePath, cache.xrefOffset);
        out.writeString(">>\n");
    }
    protected final void writeXRefStream(ObjectCache xref, PdfObjectRef infoRef, int xrefStreamOffset, XRefEntryList xrefEntries) throws Exception {
        // The stream object is numbered after all new objects counted in the list; the generations
        // array is grown with 100 spare slots when that number falls beyond its capacity.
        int newObjectNumber = xref.getNextObjectRef().objectNumber + xrefEntries.numNewObjects;
        if (newObjectNumber >= xref.entries.capacity) {
            xref.entries.resize(newObjectNumber + 100);
        }
        // The generation is the one already recorded for that object number, narrowed to a short
        // through PdfObjectRef.
        short generation = new PdfObjectRef(newObjectNumber, xref.entries.generations[newObjectNumber]).generation;
        // Add entry for the stream
        xrefEntries.addEntry(new XRefEntry(2, newObjectNumber, generation, xrefStreamOffset));
        out.writeDecimal(newObjectNumber);
        out.writeByte(' ');
        out.writeDecimal(generation);
        out.writeString(" obj\n");
        // Determine number of bytes needed to write each field
        int maxOffset = ((int) this.context.getFileLength()) + out.position() + 10000;
        final int[] fieldLen = new int[2];
        if (maxOffset < 0x00000080)
            fieldLen[0] = 1;
        else if (maxOffset < 0x00008000)
            fieldLen[0] = 2;
        else if (maxOffset < 0x00800000)
            fieldLen[0] = 3;
        else
            fieldLen[0] = 4;
        xrefEntries.elementAt(0);
        int maxGeneration = 0;
        int numEntries = xrefEntries.size();
        for (int i = 0; i < numEntries; i++) {
            XRefEntry xrefEntry = (XRefEntry) xrefEntries.elementAt(i);
            if (maxGeneration < xrefEntry.generation)
                maxGeneration = xrefEntry.generation;
        }
        // Generation width is chosen the same way from the largest generation; 0 needs 1 byte and
        // 300 needs 2.
        if (maxGeneration < 0x00000080)
            fieldLen[1] = 1;
        else if (maxGeneration < 0x00007fff)
            fieldLen[1] = 2;
        else
            fieldLen[1] = 3;
        // Find the contiguous runs in the data
        final int[] runOffsets = findRuns(xrefEntries);
        // Each record is one type byte plus the two field widths; with widths 3 and 1, offset
        // 123456 and generation 0 encode as 01 01 E2 40 00.
        int entryLen = 1 + fieldLen[0] + fieldLen[1];
        byte[] data = new byte[numEntries * entryLen];
        int dataOffset = 0;
        byte byteVal;
        int entryIndex = 0;
        while (runOffsets[entryIndex] < numEntries) {
            int startXRefIndex = runOffsets[entryIndex++];
            int endXRefIndex = runOffsets[entryIndex];
            int xrefIndex = startXRefIndex;
            int offset = dataOffset;
            while (xrefIndex < endXRefIndex) {
                XRefEntry xrefEntry = (XRefEntry) xrefEntries.elementAt(xrefIndex++);
                byteVal = (byte) 1;
                data[offset++] = byteVal;
                int offsetVal = xrefEntry.offset;
                // Fields are written big-endian, most significant byte first, as many bytes as the
                // chosen width.
                int shift = 8 * (fieldLen[0] - 1);
                while (shift >= 0) {
                    byteVal = (byte) ((offsetVal >> shift) & 0x000000ff);
                    data[offset++] = byteVal;
                    shift -= 8;
                }
                int genVal = xrefEntry.generation;
                shift = 8 * (fieldLen[1] - 1);
                while (shift >= 0) {
                    byteVal = (byte) ((genVal >> shift) & 0x000000ff);
                    data[offset++] = byteVal;
                    shift -= 8;
                }
            }
            // Runs are adjacent in the list, so advancing by whole runs keeps the data in list
            // order with no gaps.
            dataOffset += entryLen * (endXRefIndex - startXRefIndex);
        }
        // Compress the data buffer
        Deflater compressor = new Deflater();
        compressor.setInput(data);
        compressor.finish();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(data.length);
        byte[] buffer = new byte[1024];
        while (!compressor.finished()) {
            int n = compressor.deflate(buffer);
            bytes.write(buffer, 0, n);
        }
        bytes.close();
        compressor.end();
        byte[] compressedData = bytes.toByteArray();
        out.writeString("<<");
        // Write the stream dict
        writeXRefStreamDict(xrefEntries, runOffsets, fieldLen, compressedData.length);
        writeTrailer(xref, infoRef, this.context.filePath, xref.xrefOffset);
        out.writeString(">>\n");
        out.writeString("stream\n");
        out.writeBytes(compressedData);
        out.writeString("\n");
        out.writeString("endstream\n");
        out.writeString("endobj\n");
    }
    /**
     * Writes an empty classic section ("0 0") and a trailer whose /XRefStm points at a separate
     * xref stream, so readers of either format can find the new objects.
     */
    protected final void writeXRefStmTrailer(ObjectCache xref, PdfObjectRef infoRef, int xrefStreamOffset, int prevXRefOffset) throws Exception {
        out.writeString("xref\n");
        out.writeString("0 0\n"); // Declare a run of 0 entries
        out.writeString("trailer\n");
        // Write the trailer dict
        out.writeString("<<");
        writeTrailer(xref, infoRef, this.context.filePath, prevXRefOffset);
        out.writeString("/XRefStm ");
        out.writeDecimal(xrefStreamOffset);
        out.writeString(">>\n");
    }
    /**
     * /Size reads the xrefEntries field, not a parameter, so that field must hold the current list
     * before any trailer is written.
     */
    private void writeTrailer(ObjectCache cache, PdfObjectRef infoRef, String documentName, int prevXRefOffset) throws Exception {
        out.writeString("/Size ");
        out.writeDecimal(cache.getSize() + xrefEntries.numNewObjects);
        out.writeString("/Prev ");
        out.writeDecimal(prevXRefOffset);
        out.writeString("/Root ");
        out.writeString(cache.rootRef.toString());
        if (infoRef != null) {
            out.writeString("/Info ");
            out.writeString(infoRef.toString());
        }
        // Keep the /Encrypt reference when the document is encrypted
        if (cache.encrypted) {
            Object encrypt = cache.trailer.get("/Encrypt");
            if (encrypt != null && (encrypt instanceof PdfObjectRef)) {
                PdfObjectRef encryptRef = (PdfObjectRef)encrypt;
                out.writeString("/Encrypt " + encryptRef);
            }
        }
        // Keeps the first /ID string as hex and replaces the second with a newly computed ID;
        // nothing is written when /ID is not an array or its first element is not a string.
        Object id = cache.trailer.getResolved("/ID");
        if (id instanceof PdfArray) {
            PdfArray idArray = (PdfArray) id;
            Object tmp = idArray.getResolved(0);
            if (tmp instanceof PdfString) {
                PdfString original = (PdfString) tmp;
                out.writeString("/ID[");
                out.writeString("<");
                out.writeString(toHex(original.value));
                out.writeString(">");
                out.writeString("<");
                out.writeString(computeDocumentId(documentName, (int) this.context.getFileLength()));
                out.writeString(">");
                out.writeString("]");
            }
        }
    }
    /**
     * A PdfObjectRef value means: look up entryName in the document info and encrypt with that
     * reference; a String value is written as given, unencrypted. A referenced info value is
     * written as its reference text after a space, such as " 12 0 R".
     */
    private void writeInfoEntry(String entryName, Object entryValue, boolean addTimeZone) throws Exception {
        String string = null;
        PdfObjectRef infoRef = null;
        if (entryValue instanceof PdfObjectRef) {
            infoRef = (PdfObjectRef)entryValue;
            Object obj = this.document.getDocumentInfo(entryName);
            if (obj != null) {
                if (obj instanceof String)
                    string = (String) obj;
                else if (obj instanceof PdfObjectRef)
                    string = new StringBuffer().append(' ').append(((PdfObjectRef)obj).toString()).toString();
            }
        }
        else if (entryValue instanceof String)
            string = (String)entryValue;
        // Null or empty strings produce no key at all.
        if (string != null && string.length() > 0) {
            out.writeString("/");
            out.writeString(entryName);
            // Write the entry value, encrypted with the info dict's object reference if required
            if (this.context.resolver.encrypted && infoRef != null) {
                out.writeByte('(');
                out.writeString(this.context.resolver.encryptString(string, infoRef.objectNumber, infoRef.generation));
                out.writeByte(')');
            }
            else
                out.writeString(PdfUtil.encodeText(string, null, addTimeZone));
        }
    }
    /**
     * Creates a writer for the given document.
     */
    public ObjWriter(PageRenderer document, String readerInfo) {
        this.document = document;
        this.readerInfo = readerInfo;
        this.context = document.document;
    }

    /**
     * Returns the info value when it is a String, otherwise an empty string, so a missing key adds
     * nothing to the ID input.
     */
    private String getInfoString(String key) {
        Object info = this.document.getDocumentInfo(key);
        String val = info instanceof String ? (String) info : null;
        if (val != null) {
            return val;
        }
        return "";
    }

    /**
     * Hashes the document name, file length, current time and the info strings with MD5, giving 32
     * upper-case hex digits; because the time is included, two calls give different IDs.
     */
    private String computeDocumentId(String documentName, int length) {
        StringBuffer buf = new StringBuffer();
        // Add the product name
        buf.append("Sample Viewer");
        buf.append(documentName);
        buf.append(length);
        buf.append(System.currentTimeMillis());
        buf.append(getInfoString("Producer"));
        buf.append(getInfoString("Keywords"));
        buf.append(getInfoString("Subject"));
        buf.append(getInfoString("Author"));
        buf.append(getInfoString("Title"));
        buf.append(getInfoString("Creator"));
        buf.append(getInfoString("CreationDate"));

        byte[] hash;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(buf.toString().getBytes());
            hash = digest.digest();
        } catch (Exception e) {
            hash = Integer.toHexString(buf.toString().hashCode()).getBytes();
        }

        buf.setLength(0);

        // Each byte becomes two upper-case hex digits, with a leading zero added below 0x10.
        for (int i = 0; i < hash.length; i++) {
            String s = Integer.toHexString(hash[i] & 0xFF).toUpperCase(Locale.US); // Yes, upper case
            if ((hash[i] & 0xFF) < 0x10)
                buf.append('0');
            buf.append(s);
        }
        return buf.toString();
    }
    /**
     * /W lists the field widths with a fixed 1-byte type field, /Index lists a start and count
     * pair for each run, and /Length is the compressed size.
     */
    private void writeXRefStreamDict(XRefEntryList xrefEntries, final int[] runOffsets, int[] fieldLen, int dataLength) throws Exception {
        out.writeString("/Type/XRef");
        out.writeString("/W[1 ");
        out.writeDecimal(fieldLen[0]);
        out.writeByte(' ');
        out.writeDecimal(fieldLen[1]);
        out.writeByte(']');
        out.writeString("/Filter/FlateDecode");
        out.writeString("/Index[");
        int numEntries = xrefEntries.size();
        int entryIndex = 0;
        while (runOffsets[entryIndex] < numEntries) {
            if (entryIndex != 0)
                out.writeByte(' ');
            int xrefIndex = runOffsets[entryIndex++];
            XRefEntry firstXRef = (XRefEntry) xrefEntries.elementAt(xrefIndex);
            out.writeDecimal(firstXRef.objectNumber);
            out.writeByte(' ');
            int endXRefIndex = runOffsets[entryIndex];
            out.writeDecimal(endXRefIndex - xrefIndex);
        }
        out.writeString("]");
        out.writeString("/Length ");
        out.writeDecimal(dataLength);
    }
    /**
     * Writes each character as two upper-case hex digits of its low 8 bits; 'A' (0x41) gives "41".
     */
    private static final String toHex(String s) {
        StringBuffer buf = new StringBuffer();
        int b;
        int len = s.length();
        for (int i = 0; i < len; i++) {
            char ch = s.charAt(i);
            b = (byte) (ch >> 4);
            if (b < 10)
                b += '0';
            else
                b += 'A' - 10;
            buf.append((char) b);
            b = (byte) (ch & 0x0F);
            if (b < 10)
                b += '0';
            else
                b += 'A' - 10;
            buf.append((char) b);
        }
        return buf.toString();
    }
    /**
     * Returns run start indices followed by the entry count as sentinel; for object numbers 1 2 3
     * 7 8 it returns 0 3 5, meaning runs [0,3) and [3,5). The array has room for one run per entry
     * plus the sentinel.
     */
    private static int[] findRuns(XRefEntryList xrefEntries) {
        // Allocate the max it could take
        int maxRunOffsets = xrefEntries.size();
        int[] runOffsets = new int[maxRunOffsets + 1];
        // Find the contiguous runs in the data
        int runCount = 0;
        int expObjNumber = ((XRefEntry) xrefEntries.elementAt(0)).objectNumber;
        int offsetIndex = 0;
        int numObject = xrefEntries.size();
        for (int i = 0; i < numObject; i++) {
            XRefEntry xref = (XRefEntry) xrefEntries.elementAt(i);
            expObjNumber++;
            // A run breaks only when the next number skips ahead by more than one, so a repeated
            // object number stays inside the current run.
            if (expObjNumber < xref.objectNumber) {
                runOffsets[offsetIndex] = runCount;
                runCount = i;
                offsetIndex++;
            }
            expObjNumber = xref.objectNumber;
        }
        runOffsets[offsetIndex] = runCount;
        runOffsets[offsetIndex + 1] = numObject;
        return runOffsets;
    }
    /**
     * Writes the page's /Type entry.
     *
     * @throws Exception
     */
    protected void writePageType() throws Exception {
    }

    /**
     * Sorts ascending by object number, the order findRuns requires; Arrays.sort on objects is
     * stable, so equal numbers keep their order.
     */
    protected final void sortEntries(XRefEntryList xref) {
        Object[] entryArray = xref.toArray();
        Arrays.sort(entryArray, new XRefEntryComparator());
        xref.removeAllElements();
        for (int i = 0; i < entryArray.length; i++) {
            xref.addElement(entryArray[i]);
        }
    }

    /**
     * Called before writing the actual contents of a page.
     *
     * @throws Exception
     */
    protected void startPage(PdfPage page) throws Exception {
    }

    /**
     * Called to write a page of the document.
     *
     * @throws Exception
     */
    protected void writePage(PdfPage page, XRefEntryList xrefEntries) throws Exception {
        // Hooks run in this fixed order, startPage first and endPage last, so a subclass can open
        // and close the page dictionary around the entry writers.
        startPage(page);
        writePageType();
        writeParent(page);
        writeResources(page);
        writePageContents(page);
        writeLastModified(page);
        writeFonts(page);
        writeMediaBox(page);
        writeCropBox(page);
        writeRotate(page);
        writeImageResources();
        writeXObjects(page);
        writeStructParents(page);
        writeTabs(page);
        writeBoxColorInfo(page);
        writeGroup(page);
        writePieceInfo(page);
        endPage();
    }
    /**
     * Closes the page dictionary and its object.
     * @throws Exception
     */
    protected void endPage() throws Exception {
    }
    /**
     * Writes the contents of the specified page dict to the file.
     *
     * @param page
     * @throws Exception
     */
    protected void writePageContents(PdfPage page) throws Exception {
    }
    /**
     * Writes the output to a file.
     *
     * @param destFile
     *            the destination file.
     * @throws Exception
     */
    protected void writeToFile(File destFile) throws Exception {
    }

    /**
     * Writes the page's /Resources entry.
     *
     * @throws Exception
     */
    protected void writeImageResources() throws Exception {
    }
    /**
     * Writes the footer pointing at the new cross-reference section and the end-of-file marker.
     */
    protected final void writeStartXRef(int startXRefLoc) throws Exception {
        out.writeString("startxref\n");
        out.writeDecimal(startXRefLoc);
        out.writeByte('\n');
        out.writeString("%%EOF\n");
    }
    /**
     * Writes the page's /LastModified entry.
     *
     * @param page
     * @throws Exception
     */
    protected void writeLastModified(PdfPage page) throws Exception {
    }
    /**
     * Writes the page's /MediaBox entry.
     *
     * @param page
     * @throws Exception
     */
    protected void writeMediaBox(PdfPage page) throws Exception {
    }
    /**
     * Returns the file length of the source document.
     */
    public final long getBytesWritten() {
        // Returns the source file's length from context, not a count of bytes in the output
        // buffer.
        return this.context.getFileLength();
    }
    /**
     * Writes the /Parent entry of the page.
     *
     * @param page
     * @throws Exception
     */
    protected void writeParent(PdfPage page) throws Exception {
    }
    /**
     * Writes the page's /Rotate entry.
     *
     * @param page
     * @throws Exception
     */
    protected void writeRotate(PdfPage page) throws Exception {
    }
    /**
     * Writes the page resources
     *
     * @param page
     * @throws Exception
     */
    protected void writeResources(PdfPage page) throws Exception {
    }
    /**
     * Writes the page XObjects
     *
     * @param page
     * @throws Exception
     */
    protected void writeXObjects(PdfPage page) throws Exception {
    }
    /**
     * Writes the page's /StructParents entry.
     *
     * @param page
     * @throws Exception
     */
    protected void writeStructParents(PdfPage page) throws Exception {
    }
    /**
     * Writes the page's /Tabs entry.
     *
     * @param page
     * @throws Exception
     */
    protected void writeTabs(PdfPage page) throws Exception {
    }
    /**
     * Writes the page's /BoxColorInfo entry.
     *
     * @param page
     * @throws Exception
     */
    protected void writeBoxColorInfo(PdfPage page) throws Exception {
    }
    /**
     * Writes the page's /Group entry.
     *
     * @param page
     * @throws Exception
     */
    protected void writeGroup(PdfPage page) throws Exception {
    }
    /**
     * Writes the page's /PieceInfo entry.
     *
     * @param page
     * @throws Exception
     */
    protected void writePieceInfo(PdfPage page) throws Exception {
    }
    /**
     * Writes the page fonts
     *
     * @param page
     * @throws Exception
     */
    protected void writeFonts(PdfPage page) throws Exception {
    }
    /**
     * Writes the page's /CropBox entry.
     *
     * @param page
     * @throws Exception
     */
    protected void writeCropBox(PdfPage page) throws Exception {
    }

    /**
     * In-memory output that tracks its own byte count; position() adds baseOffset so offsets can
     * be expressed relative to the start of the final file.
     */
    protected final class OutputBuffer {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        DataOutputStream stream = new DataOutputStream(buffer);

        private int count = 0;
        private int baseOffset;

        public OutputBuffer() {
            baseOffset = 0;
        }

        public OutputBuffer(int offset) {
            baseOffset = offset;
        }

        final int position() {
            return baseOffset + count;
        }

        public final void writeByte(int b) throws Exception {
            stream.writeByte(b);
            count += 1;
        }

        public final void writeString(String string) throws Exception {
            // DataOutputStream.writeBytes writes only the low byte of each char, so one byte per
            // char and count grows by the string length.
            stream.writeBytes(string);
            count += string.length();
        }

        public final void writeBytes(byte[] bytes) throws Exception {
            stream.write(bytes);
            count += bytes.length;
        }

        public final void writeDecimal(int integer) throws Exception {
            String digits = Integer.toString(integer);
            stream.writeBytes(digits);
            count += digits.length();
        }
    }

    /**
     * Orders entries by ascending object number for sortEntries.
     */
    protected final class XRefEntryComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            return ((XRefEntry) o1).objectNumber - ((XRefEntry) o2).objectNumber;
        }
    }
}
