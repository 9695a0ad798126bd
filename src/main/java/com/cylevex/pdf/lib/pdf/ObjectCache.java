/*
 * Locates and parses the objects of a PDF file. The constructor finds the startxref offset near
 * the end of the source and walks the xref chain from the newest section to the oldest, filling
 * Entries. If that fails or yields no /Root, it falls back to reconstruct, a scan of the whole
 * text. get then resolves an object number through a weak-reference cache. It either parses the
 * object at its offset with Lexer or pulls it out of a decoded object stream kept in streamCache.
 * Once setDecryption has set a file key, strings and streams parsed afterwards are decrypted with
 * a per-object RC4 or AES key.
 */
package com.cylevex.pdf.lib.pdf;

import com.cylevex.pdf.lib.render.ViewportListener;
import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Hashtable;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the cross-reference data of a document (classic tables, cross-reference streams and the
 * /Prev chain), keeps the trailer, and parses indirect objects by number on demand. Parsed
 * objects are kept through weak references; objects inside object streams are read from the
 * decoded stream. Offsets in the xref data count from the start of the source stream.
 */
public final class ObjectCache
{
  /** Entry table indexed by object number; type 0 free, 1 at offset, 2 inside an object stream
   *  (offset = stream object number, generation = index in that stream). */
  public static final class Entries
  {
    /**
     * capacity is the length of all three arrays, which always grow together.
     */
    public int capacity;
    public byte[] types;
    public int[] offsets;
    public short[] generations;

    Entries(int n)
    {
      // Starting from empty arrays lets resize do the first allocation too.
      capacity = 0;
      types = new byte[0];
      offsets = new int[0];
      generations = new short[0];
      resize(n);
    }

    public final void resize(int n)
    {
      // The arrays only grow: a smaller request keeps everything, and growth copies the first
      // capacity entries into new zero-filled arrays.
      if (n <= capacity) return;
      byte[] t = new byte[n];
      int[] o = new int[n];
      short[] g = new short[n];
      System.arraycopy(types, 0, t, 0, capacity);
      System.arraycopy(offsets, 0, o, 0, capacity);
      System.arraycopy(generations, 0, g, 0, capacity);
      types = t; offsets = o; generations = g;
      capacity = n;
    }
  }

  /**
   * Trailer of the newest xref section, or the one reconstruct picked.
   */
  public PDFDict trailer;
  public PdfObjectRef rootRef;
  /** Offset of the newest xref section (the startxref value). */
  public int xrefOffset;
  /** 1 when the newest section is a classic table, 2 when it is a cross-reference stream. */
  public int xrefType;
  /**
   * Set from /Encrypt in the trailer, and again by setDecryption.
   */
  public boolean encrypted;
  public Entries entries;
  /** Highest object number seen plus one. */
  private int size;
  /**
   * Parsed objects by number. Weak values let the garbage collector drop objects nobody holds,
   * which get then parses again.
   */
  public Hashtable<Integer, WeakReference<Object>> cache;
  /** Decoded object streams by object number. */
  public Hashtable<Integer, ByteRangeStream> streamCache;

  /**
   * Every Lexer repositions this shared stream; get is synchronized, so two lookups never
   * interleave their positions.
   */
  private BufferedStream source;

  // decryption state (set by setDecryption)
  private byte[] fileKey;
  /**
   * Number of fileKey bytes hashed into each object key.
   */
  private int keyLength;
  /**
   * Selects AES-CBC in crypt instead of RC4.
   */
  private boolean aes;

  //------------------------------------------------------------------------

  ObjectCache(final BufferedStream src, final ViewportListener listener)
      throws DamagedException
  {
    source = src;
    entries = new Entries(256);
    cache = new Hashtable<Integer, WeakReference<Object>>();
    streamCache = new Hashtable<Integer, ByteRangeStream>();
    boolean ok = false;
    try {
      // findStartXRef returns -1 when the keyword or its number is missing, which leads straight
      // to the rebuild.
      xrefOffset = findStartXRef();
      if (xrefOffset >= 0) ok = readXRefChain(xrefOffset);
    } catch (RuntimeException ex) {
      // Any runtime failure while reading the chain, such as a bad offset, is treated like damaged
      // data.
      ok = false;
    }
    // A trailer without a /Root reference is as useless as none, because the catalog is reached
    // only through it.
    if (! ok || trailer == null || ! (trailer.get("/Root") instanceof PdfObjectRef)) {
      PdfLog.log(-1, "Cross-reference data damaged, rebuilding");
      if (! reconstruct()) throw new DamagedException();
    }
    // On either path the trailer now holds a /Root reference, since reconstruct accepts no other
    // trailer, so the cast holds.
    rootRef = (PdfObjectRef) trailer.get("/Root");
    encrypted = trailer.get("/Encrypt") != null;
  }

  //------------------------------------------------------------------------
  // public queries

  public final Object resolve(final PdfObjectRef ref)
  {
    return get(ref);
  }

  /** The object numbered by ref, or null when it is free, missing or cannot be parsed. */
  public final synchronized Object get(final PdfObjectRef ref)
  {
    int num = ref.objectNumber;
    // Numbers outside the table resolve to null instead of throwing.
    if (num < 0 || num >= entries.capacity) return null;
    Integer key = Integer.valueOf(num);
    WeakReference<Object> w = cache.get(key);
    // A cleared weak reference counts as a miss, so the object is parsed again.
    Object obj = (w != null) ? w.get() : null;
    if (obj != null) return obj;
    try {
      // Type 1 parses at its file offset with decryption on, and type 2 is looked up in object
      // stream offsets[num]. A free entry, type 0, stays null.
      if (entries.types[num] == 1) {
        obj = readObjectAt(source, source.getStart() + entries.offsets[num], num, ref.generation, true);
      } else if (entries.types[num] == 2) {
        obj = readCompressed(entries.offsets[num], entries.generations[num], num);
      }
    } catch (RuntimeException ex) {
      // Parse failures are logged and returned as null, so one broken object does not stop
      // callers.
      PdfLog.log(-1, "Couldn't read object " + ref);
      obj = null;
    }
    // Only results that are not null are cached, so a failed lookup is tried again on the next
    // call.
    if (obj != null) cache.put(key, new WeakReference<Object>(obj));
    return obj;
  }

  public final PDFDict getCatalog()
  {
    Object o = resolve(rootRef);
    return (o instanceof PDFDict) ? (PDFDict) o : null;
  }

  /** The document information dictionary (/Info of the trailer), resolved; null when absent. */
  public final Object getInfoDict()
  {
    return trailer.getResolved("/Info");
  }

  /** Reference to the first object number past the table, where new objects are appended. */
  public final PdfObjectRef getNextObjectRef()
  {
    return new PdfObjectRef(getSize(), 0);
  }

  /** Reference to object number n with the generation the table gives it (0 past the table). */
  public final PdfObjectRef getObjectRef(final int n)
  {
    // The generation comes from the table, so a reused number gets the generation its newest
    // section recorded.
    return new PdfObjectRef(n, n < entries.capacity ? entries.generations[n] : 0);
  }

  /**
   * The /Size of the trailer, or the number of entries when it is smaller or absent, or past the
   * highest object in use (objects a save entered in the table count too).
   */
  public final int getSize()
  {
    Object s = trailer.getResolved("/Size");
    int n = (s instanceof Integer) ? ((Integer) s).intValue() : 0;
    // Scans down from the top to the last entry that is not free. For /Size 10 with entries in use
    // up to number 14, the result is the largest of 10, size and 15.
    int last = entries.capacity - 1;
    while (last >= 0 && entries.types[last] == 0) last--;
    return Math.max(Math.max(n, size), last + 1);
  }

  /** Reads objects from src from now on: the same file, grown by an appended update. */
  final void setSource(final BufferedStream src)
  {
    // Decoded object streams came from the old source and are dropped; the weak object cache is
    // kept.
    source = src;
    streamCache.clear();
  }

  public final void close()
  {
    // Only the caches are emptied and the source stays set, so a later get parses again.
    cache.clear();
    streamCache.clear();
  }

  //------------------------------------------------------------------------
  // xref reading

  private int findStartXRef()
  {
    int len = source.getLength();
    // Only the last 1024 bytes are searched, or the whole source when it is shorter.
    int from = Math.max(0, len - 1024);
    byte[] tail = new byte[len - from];
    source.setPos(source.getStart() + from, 0);
    int got = source.readBytes(tail, 0, tail.length);
    if (got <= 0) return -1;
    String s = latin1(tail, 0, got);
    // lastIndexOf takes the final startxref in the tail.
    int i = s.lastIndexOf("startxref");
    if (i < 0) return -1;
    // Adding 9 skips the keyword itself, so the Lexer starts at the offset number.
    Lexer lx = new Lexer(this, source, source.getStart() + from + i + 9);
    Object o = lx.next();
    return (o instanceof Integer) ? ((Integer) o).intValue() : -1;
  }

  private boolean readXRefChain(int offset)
  {
    boolean first = true;
    int guard = 0;
    // The guard caps the walk at 1000 sections, so a /Prev cycle ends instead of looping forever.
    while (offset >= 0 && guard++ < 1000) {
      Lexer lx = new Lexer(this, source, source.getStart() + offset);
      Object tok = lx.next();
      PDFDict t;
      // A classic section starts with the xref keyword; a cross-reference stream starts with its
      // "num gen obj" header, whose first token is an Integer.
      if (tok == Lexer.KEYWORD_XREF) {
        if (first) xrefType = 1;
        t = readXRefTable(lx);
        if (t == null) return false;
        Object stm = t.get("/XRefStm");
        // The table is read before the /XRefStm stream, so for numbers both define, the table's
        // entry is kept, because setEntry keeps the first value it sees.
        if (stm instanceof Integer) readXRefStream(((Integer) stm).intValue());
      } else if (tok instanceof Integer) {
        if (first) xrefType = 2;
        t = readXRefStream(offset);
        if (t == null) return false;
      } else {
        return false;
      }
      // Only the newest section's dictionary becomes the trailer; older sections contribute
      // entries and their /Prev.
      if (first) trailer = t;
      first = false;
      Object prev = t.get("/Prev");
      // A missing or non-integer /Prev ends the walk.
      offset = (prev instanceof Integer) ? ((Integer) prev).intValue() : -1;
    }
    return trailer != null;
  }

  /** Entries already set by a newer section are kept. */
  private void setEntry(int num, int type, int offset, int gen)
  {
    if (num < 0) return;
    // Growth at least doubles: capacity 256 and number 300 give 512.
    if (num >= entries.capacity) entries.resize(Math.max(num + 1, entries.capacity * 2));
    if (num >= size) size = num + 1;
    // A slot counts as set when any of its fields is non-zero, and sections are read newest first,
    // so the newest definition of each number survives. A free entry with generation 0 leaves all
    // fields at zero and so does not block an older section.
    if (entries.types[num] != 0 || entries.offsets[num] != 0 || entries.generations[num] != 0)
      return;
    entries.types[num] = (byte) type;
    entries.offsets[num] = offset;
    entries.generations[num] = (short) gen;
  }

  private PDFDict readXRefTable(Lexer lx)
  {
    while (true) {
      Object tok = lx.next();
      // The subsection loop ends at the trailer keyword, whose dictionary is the section's result.
      if (tok == Lexer.KEYWORD_TRAILER) {
        Object d = lx.readObject(-1, 0);
        return (d instanceof PDFDict) ? (PDFDict) d : null;
      }
      // Anything other than a "start count" header makes the table unreadable; the chain then
      // fails and the constructor rebuilds.
      if (! (tok instanceof Integer)) return null;
      Object cnt = lx.next();
      if (! (cnt instanceof Integer)) return null;
      int start = ((Integer) tok).intValue();
      int n = ((Integer) cnt).intValue();
      // Each entry is three tokens: offset, generation and the n or f keyword. Numbers run on from
      // start, so subsection "5 2" defines objects 5 and 6.
      for (int i = 0; i < n; i++) {
        Object off = lx.next();
        Object gen = lx.next();
        Object kind = lx.next();
        if (! (off instanceof Integer) || ! (gen instanceof Integer)) return null;
        if (kind == Lexer.KEYWORD_N) {
          setEntry(start + i, 1, ((Integer) off).intValue(), ((Integer) gen).intValue());
        } else {
          // a free entry still marks the number as taken by this (newer) section
          setEntry(start + i, 0, 0, 0);
          // Recording a free entry's generation makes its slot non-zero whenever that generation
          // is not 0, which blocks older sections for that number.
          if (start + i < entries.capacity && entries.types[start + i] == 0) {
            entries.generations[start + i] = (short) ((Integer) gen).intValue();
          }
        }
      }
    }
  }

  private PDFDict readXRefStream(int offset)
  {
    // Number -1 accepts any header and turns off string decryption; makeStream also leaves /XRef
    // streams undecrypted.
    Object o = readObjectAt(source, source.getStart() + offset, -1, 0, false);
    if (! (o instanceof PdfStream)) return null;
    PdfStream s = (PdfStream) o;
    PDFDict d = s.getDict();
    Object w = d.getResolved("/W");
    // /W gives the byte widths of the three fields of every record; widths that are missing or not
    // integers count as 0.
    if (! (w instanceof PdfArray) || ((PdfArray) w).elements.size() < 3) return null;
    int[] widths = new int[3];
    for (int i = 0; i < 3; i++) {
      Object v = ((PdfArray) w).getResolved(i);
      widths[i] = (v instanceof Integer) ? ((Integer) v).intValue() : 0;
    }
    Object sz = d.getResolved("/Size");
    int total = (sz instanceof Integer) ? ((Integer) sz).intValue() : 0;
    int[] index;
    Object idx = d.getResolved("/Index");
    if (idx instanceof PdfArray) {
      PdfArray a = (PdfArray) idx;
      // /Index holds start and count pairs. Clearing the low bit of the size drops an odd trailing
      // element, so 5 elements become 4.
      index = new int[a.elements.size() & ~1];
      for (int i = 0; i < index.length; i++) {
        Object v = a.getResolved(i);
        index[i] = (v instanceof Integer) ? ((Integer) v).intValue() : 0;
      }
    } else {
      // Without /Index the records cover objects 0 up to /Size.
      index = new int[] { 0, total };
    }
    byte[] data = readAll(s);
    int rec = widths[0] + widths[1] + widths[2];
    int pos = 0;
    for (int k = 0; k + 1 < index.length; k += 2) {
      // Records stop early when the data runs short, so a truncated stream defines fewer entries
      // rather than failing.
      for (int i = 0; i < index[k + 1] && pos + rec <= data.length; i++) {
        // A type width of 0 makes every record type 1. With /W [1 2 1], bytes 02 00 0A 03 give
        // type 2, object stream 10, index 3.
        int type = (widths[0] == 0) ? 1 : field(data, pos, widths[0]);
        int f2 = field(data, pos + widths[0], widths[1]);
        int f3 = field(data, pos + widths[0] + widths[1], widths[2]);
        pos += rec;
        // Types other than 1 and 2 are stored as free, keeping the third field as the generation.
        if (type == 1 || type == 2) setEntry(index[k] + i, type, f2, f3);
        else setEntry(index[k] + i, 0, 0, f3);
      }
    }
    return d;
  }

  private static int field(byte[] data, int pos, int width)
  {
    // Fields are big-endian, so bytes 01 2C give 300, and a width of 0 gives 0.
    int v = 0;
    for (int i = 0; i < width; i++) v = (v << 8) | (data[pos + i] & 0xff);
    return v;
  }

  /**
   * Scans the whole source for "N G obj" headers and "trailer" dictionaries when the xref data
   * cannot be used. Later definitions of the same number replace earlier ones.
   */
  private boolean reconstruct()
  {
    // The whole source is read into a Latin-1 string so that string indexes equal byte offsets
    // from source.getStart().
    int len = source.getLength();
    byte[] all = new byte[len];
    source.setPos(source.getStart(), 0);
    int got = source.readBytes(all, 0, len);
    if (got <= 0) return false;
    String s = latin1(all, 0, got);
    // Starts from an empty table, discarding whatever the failed chain put there.
    entries = new Entries(256);
    size = 0;
    PDFDict lastTrailer = null;
    int i = 0;
    // For each " obj", the digits just before it are the generation and the digits before the
    // preceding space are the number. "12 0 obj" records object 12 at the offset of "12".
    while ((i = s.indexOf(" obj", i)) >= 0) {
      // walk back over "num gen"
      int e = i, b;
      for (b = e; b > 0 && Character.isDigit(s.charAt(b - 1)); b--) ;
      if (b < e && b > 0 && s.charAt(b - 1) == ' ') {
        int gen = Integer.parseInt(s.substring(b, e));
        int e2 = b - 1, b2;
        for (b2 = e2; b2 > 0 && Character.isDigit(s.charAt(b2 - 1)); b2--) ;
        // The number is limited to 9 digits, which keeps parseInt within int range.
        if (b2 < e2 && e2 - b2 < 10) {
          int num = Integer.parseInt(s.substring(b2, e2));
          if (num >= entries.capacity) entries.resize(Math.max(num + 1, entries.capacity * 2));
          if (num >= size) size = num + 1;
          entries.types[num] = 1;
          // The offset points at the object number, where readObjectAt expects the header to
          // begin.
          entries.offsets[num] = b2;
          entries.generations[num] = (short) gen;
        }
      }
      i += 4;
    }
    i = 0;
    // Every trailer with a /Root reference is parsed, and the last one in the file is kept.
    while ((i = s.indexOf("trailer", i)) >= 0) {
      Lexer lx = new Lexer(this, source, source.getStart() + i + 7);
      Object d = lx.readObject(-1, 0);
      if (d instanceof PDFDict && ((PDFDict) d).get("/Root") instanceof PdfObjectRef)
        lastTrailer = (PDFDict) d;
      i += 7;
    }
    if (lastTrailer == null) {
      // without a trailer, look for a catalog object
      for (int n = 0; n < size && lastTrailer == null; n++) {
        if (entries.types[n] != 1) continue;
        Object o = readObjectAt(source, source.getStart() + entries.offsets[n], n, entries.generations[n], false);
        PDFDict d = (o instanceof PdfStream) ? ((PdfStream) o).getDict() : (o instanceof PDFDict) ? (PDFDict) o : null;
        // The == comparison works because Lexer interns names and string literals are interned
        // too.
        if (d != null && d.get("/Type") == "/Catalog") {
          lastTrailer = new PDFDict(this);
          lastTrailer.put("/Root", new PdfObjectRef(n, entries.generations[n]));
        } else if (d != null && d.get("/Type") == "/XRef" && d.get("/Root") instanceof PdfObjectRef) {
          lastTrailer = d;
        }
      }
    }
    if (lastTrailer == null) return false;
    trailer = lastTrailer;
    // a rebuilt table is written back as a classic table
    xrefType = 1;
    // Objects cached while the broken chain was read may come from wrong offsets, so the cache is
    // emptied.
    cache.clear();
    return true;
  }

  //------------------------------------------------------------------------
  // object reading

  /** Parses "num gen obj ... endobj" at pos; num -1 accepts any header. */
  private Object readObjectAt(BufferedStream src, int pos, int num, int gen, boolean decrypt)
  {
    Lexer lx = new Lexer(this, src, pos);
    Object n = lx.next();
    Object g = lx.next();
    Object k = lx.next();
    // The header must be two integers followed by the obj keyword; anything else gives null.
    if (! (n instanceof Integer) || ! (g instanceof Integer) || k != Lexer.KEYWORD_OBJ) {
      PdfLog.log(pos, "Bad object header");
      return null;
    }
    // A number mismatch is only logged, and the object is still parsed.
    if (num >= 0 && ((Integer) n).intValue() != num) {
      PdfLog.log(pos, "Object number mismatch");
    }
    int objNum = ((Integer) n).intValue();
    int objGen = ((Integer) g).intValue();
    // Strings are decrypted with the number and generation from the header, and only when decrypt
    // is set and a key exists.
    return lx.readObject(decrypt && fileKey != null ? objNum : -1, objGen);
  }

  private Object readCompressed(int streamNum, int index, int num)
  {
    // Each object stream is decoded once and kept in streamCache, so later objects from it skip
    // the read and the decode.
    ByteRangeStream data = streamCache.get(Integer.valueOf(streamNum));
    PDFDict d;
    if (data == null) {
      // Only an uncompressed object can hold an object stream; any other entry gives null.
      if (streamNum < 0 || streamNum >= entries.capacity || entries.types[streamNum] != 1) return null;
      // Going through get decrypts the container. get's lock is already held by this thread, and
      // Java monitors are reentrant, so the nested call does not block.
      Object o = get(new PdfObjectRef(streamNum, entries.generations[streamNum]));
      if (! (o instanceof PdfStream)) return null;
      d = ((PdfStream) o).getDict();
      byte[] bytes = readAll((PdfStream) o);
      data = new ByteRangeStream(bytes, 0, bytes.length, d);
      streamCache.put(Integer.valueOf(streamNum), data);
    }
    d = data.getDict();
    Object n = d.getResolved("/N");
    Object first = d.getResolved("/First");
    if (! (n instanceof Integer) || ! (first instanceof Integer)) return null;
    Lexer lx = new Lexer(this, data, 0);
    int offset = -1;
    // The header is /N pairs of object number and offset, searched in order for num.
    for (int i = 0; i < ((Integer) n).intValue(); i++) {
      Object on = lx.next();
      Object off = lx.next();
      if (! (on instanceof Integer) || ! (off instanceof Integer)) return null;
      if (((Integer) on).intValue() == num) { offset = ((Integer) off).intValue(); break; }
    }
    if (offset < 0) return null;
    // Offsets count from /First: a /First of 20 and an offset of 35 put the object at byte 55.
    // Strings are not decrypted again, because the stream bytes already were.
    lx = new Lexer(this, data, ((Integer) first).intValue() + offset);
    return lx.readObject(-1, 0);
  }

  /** Decoded bytes of a stream. */
  static byte[] readAll(PdfStream s)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Resetting first makes the read start at the beginning of the decoded data, even if the
    // stream was read before.
    s.reset();
    int c;
    while ((c = s.readByte()) != -1) out.write(c);
    return out.toByteArray();
  }

  /** Builds the stream of "dict stream ... endstream" whose data starts at pos. */
  private PdfStream makeStream(BufferedStream src, PDFDict dict, int pos, int objNum, int objGen)
  {
    Object l = dict.getResolved("/Length");
    int len = (l instanceof Integer) ? ((Integer) l).intValue() : -1;
    int end = src.getStart() + src.getLength();
    // /Length is used only when it is non-negative, stays inside the source and is followed by
    // endstream; otherwise the data length is found by scanning.
    if (len < 0 || pos + len > end || ! endsStream(src, pos + len)) {
      // find "endstream" when /Length is missing or wrong
      len = findEndStream(src, pos) - pos;
    }
    if (len < 0) len = 0;
    PdfStream raw = src.subStream(pos, true, len, dict);
    // Streams are decrypted as a whole before chainFilters is applied; xref streams are left as
    // they are.
    if (objNum >= 0 && fileKey != null && dict.get("/Type") != "/XRef") {
      byte[] dec = crypt(readAll(raw), objNum, objGen, false);
      raw = new ByteRangeStream(dec, 0, dec.length, dict);
    }
    return raw.chainFilters(dict);
  }

  private static boolean endsStream(BufferedStream src, int pos)
  {
    // A Lexer with no owner skips whitespace and comments and reads just the next token.
    Lexer lx = new Lexer(null, src, pos);
    return lx.next() == Lexer.KEYWORD_ENDSTREAM;
  }

  private static int findEndStream(BufferedStream src, int pos)
  {
    src.setPos(pos, 0);
    byte[] pat = { 'e', 'n', 'd', 's', 't', 'r', 'e', 'a', 'm' };
    // matched counts how many bytes of endstream have been seen, and a mismatch restarts at 1 if
    // the byte is an e. With no endstream, the position past the last byte read is returned.
    int matched = 0, p = pos, c;
    while ((c = src.readByte()) != -1) {
      p++;
      if (c == pat[matched]) {
        if (++matched == pat.length) {
          int e = p - pat.length;
          // the EOL before endstream is not part of the data
          if (e > pos) {
            src.setPos(e - 1, 0);
            int b = src.readByte();
            // A CR LF pair is removed whole: for data "abc", CR, LF, endstream starting at pos, e
            // goes from pos + 5 to pos + 3.
            if (b == '\n' && e - 1 > pos) {
              src.setPos(e - 2, 0);
              if (src.readByte() == '\r') e--;
            }
            if (b == '\n' || b == '\r') e--;
          }
          return e;
        }
      } else {
        matched = (c == pat[0]) ? 1 : 0;
      }
    }
    return p;
  }

  static String latin1(byte[] b, int off, int len)
  {
    char[] c = new char[len];
    // Each byte becomes the char with the same value 0..255, so the mapping can be reversed and
    // the lengths match.
    for (int i = 0; i < len; i++) c[i] = (char) (b[off + i] & 0xff);
    return new String(c);
  }

  //------------------------------------------------------------------------
  // encryption (standard security handler, PDF 1.7 section 7.6.2 algorithm 1)

  /**
   * Enables decryption of strings and streams read from now on. key is the file key, keyBytes its
   * length in bytes; method 2 selects AES-128 (AESV2), any other method RC4.
   */
  public final void setDecryption(byte[] key, int keyBytes, Object filter, int method,
				  int bitLength, Object defaultParams)
  {
    // keyBytes wins when it is positive, otherwise bitLength / 8 is used, never more than
    // key.length: 0 and 128 with a 16-byte key give 16.
    keyLength = Math.min(keyBytes > 0 ? keyBytes : bitLength / 8, key.length);
    fileKey = new byte[keyLength];
    System.arraycopy(key, 0, fileKey, 0, keyLength);
    aes = (method == 2);
    encrypted = true;
    // Objects parsed before the key was set were not decrypted, so both caches are emptied.
    cache.clear();
    streamCache.clear();
  }

  private byte[] objectKey(int num, int gen)
  {
    try {
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      md5.update(fileKey, 0, keyLength);
      // Only the low three bytes of the object number and the low two bytes of the generation
      // enter the hash, least significant byte first.
      md5.update(new byte[] { (byte) num, (byte) (num >> 8), (byte) (num >> 16),
			      (byte) gen, (byte) (gen >> 8) });
      // In AES mode four more fixed bytes are appended to the hash input.
      if (aes) md5.update(new byte[] { 0x73, 0x41, 0x6C, 0x54 });
      byte[] h = md5.digest();
      // The object key is keyLength + 5 bytes, at most 16: a 5-byte file key gives 10 and a
      // 16-byte one gives 16.
      int n = Math.min(keyLength + 5, 16);
      byte[] k = new byte[n];
      System.arraycopy(h, 0, k, 0, n);
      return k;
    } catch (Exception ex) {
      return new byte[0];
    }
  }

  private byte[] crypt(byte[] data, int num, int gen, boolean encrypt)
  {
    byte[] k = objectKey(num, gen);
    // RC4 undoes itself, so the encrypt flag only matters for AES.
    if (! aes) return rc4(k, data);
    try {
      Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
      if (encrypt) {
        // Encryption draws a random 16-byte IV and writes it before the ciphertext, the same
        // layout decryption reads back.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(iv));
        byte[] body = c.doFinal(data);
        byte[] out = new byte[16 + body.length];
        System.arraycopy(iv, 0, out, 0, 16);
        System.arraycopy(body, 0, out, 16, body.length);
        return out;
      }
      // Data too short to hold the IV decrypts to nothing.
      if (data.length < 16) return new byte[0];
      c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(data, 0, 16));
      return c.doFinal(data, 16, data.length - 16);
    } catch (Exception ex) {
      // Padding or key errors are logged and give an empty result rather than an exception.
      PdfLog.log(-1, "AES decryption failed");
      return new byte[0];
    }
  }

  static byte[] rc4(byte[] key, byte[] data)
  {
    int[] s = new int[256];
    for (int i = 0; i < 256; i++) s[i] = i;
    // Key scheduling shuffles the 256-entry permutation with the key bytes, repeating the key
    // cyclically.
    for (int i = 0, j = 0; i < 256; i++) {
      j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
      int t = s[i]; s[i] = s[j]; s[j] = t;
    }
    byte[] out = new byte[data.length];
    // Each output byte is the input XORed with the next keystream byte, so the same call both
    // encrypts and decrypts.
    for (int n = 0, i = 0, j = 0; n < data.length; n++) {
      i = (i + 1) & 0xff;
      j = (j + s[i]) & 0xff;
      int t = s[i]; s[i] = s[j]; s[j] = t;
      out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
    }
    return out;
  }

  String decryptString(String s, int num, int gen)
  {
    byte[] b = new byte[s.length()];
    // Strings hold one byte per char, so the cast keeps the low 8 bits unchanged.
    for (int i = 0; i < b.length; i++) b[i] = (byte) s.charAt(i);
    b = crypt(b, num, gen, false);
    return latin1(b, 0, b.length);
  }

  /** Encrypts s for object num/gen and returns it escaped for use inside "( )". */
  public final String encryptString(String s, int num, int gen)
  {
    byte[] b = new byte[s.length()];
    for (int i = 0; i < b.length; i++) b[i] = (byte) s.charAt(i);
    b = crypt(b, num, gen, true);
    StringBuffer sb = new StringBuffer(b.length * 2);
    for (int i = 0; i < b.length; i++) {
      int c = b[i] & 0xff;
      // Parentheses and backslash get a backslash in front, and bytes outside printable ASCII
      // become a backslash and three octal digits: byte 10 gives 012.
      if (c == '(' || c == ')' || c == '\\') { sb.append('\\').append((char) c); }
      else if (c < 32 || c > 126) {
        sb.append('\\');
        sb.append((char) ('0' + ((c >> 6) & 7)));
        sb.append((char) ('0' + ((c >> 3) & 7)));
        sb.append((char) ('0' + (c & 7)));
      } else {
        sb.append((char) c);
      }
    }
    return sb.toString();
  }

  //------------------------------------------------------------------------

  /** Tokenizer and object parser for the file syntax. Names are interned, so they compare with ==. */
  static final class Lexer
  {
    /**
     * Keywords are single shared objects, and next returns these instances rather than fresh
     * strings, so callers test them with ==.
     */
    static final Object KEYWORD_OBJ = "obj";
    static final Object KEYWORD_ENDOBJ = "endobj";
    static final Object KEYWORD_STREAM = "stream";
    static final Object KEYWORD_ENDSTREAM = "endstream";
    static final Object KEYWORD_XREF = "xref";
    static final Object KEYWORD_TRAILER = "trailer";
    static final Object KEYWORD_N = "n";
    static final Object KEYWORD_R = "R";
    static final Object ARRAY_END = "]";
    static final Object DICT_END = ">>";
    static final Object ARRAY_START = "[";
    static final Object DICT_START = "<<";
    private static final Object[] KEYWORDS = { KEYWORD_OBJ, KEYWORD_ENDOBJ, KEYWORD_STREAM,
	KEYWORD_ENDSTREAM, KEYWORD_XREF, KEYWORD_TRAILER, KEYWORD_N, KEYWORD_R };

    private final ObjectCache owner;
    private final BufferedStream in;
    private final StringBuffer buf = new StringBuffer(64);
    /**
     * A stack of tokens given back after lookahead; next pops the most recent one first.
     */
    private final java.util.ArrayList<Object> back = new java.util.ArrayList<Object>();

    Lexer(ObjectCache owner, BufferedStream in, int pos)
    {
      this.owner = owner;
      this.in = in;
      // The Lexer keeps no position of its own: it moves the shared stream to pos when it is
      // created.
      in.setPos(pos, 0);
    }

    private static boolean isDelimiter(int c)
    {
      return c == '(' || c == ')' || c == '<' || c == '>' || c == '[' || c == ']'
	  || c == '{' || c == '}' || c == '/' || c == '%';
    }

    private void skipSpace()
    {
      int c;
      // A comment runs to the end of its line and is skipped like whitespace.
      while ((c = in.peekByte()) != -1) {
        if (PdfCharUtil.isWhitespace(c)) { in.readByte(); }
        else if (c == '%') {
          while ((c = in.peekByte()) != -1 && c != '\n' && c != '\r') in.readByte();
        } else break;
      }
    }

    private void unread(Object o) { back.add(o); }

    /** Next token: Integer, Float, Boolean, interned name, PdfString, a keyword/delimiter
     *  constant, another keyword as a String, or null at the end (and for "null"). */
    Object next()
    {
      if (! back.isEmpty()) return back.remove(back.size() - 1);
      skipSpace();
      int c = in.readByte();
      // End of input gives null, which callers treat as the end of an array or dictionary.
      if (c == -1) return null;
      switch (c) {
        case '[': return ARRAY_START;
        case ']': return ARRAY_END;
        case '{': return "{";
        case '}': return "}";
        case '/': return readName();
        case '(': return readLiteral();
        case '<':
          if (in.peekByte() == '<') { in.readByte(); return DICT_START; }
          return readHex();
        case '>':
          // A lone > also ends a dictionary token, because the second byte is consumed only when
          // it is there.
          if (in.peekByte() == '>') in.readByte();
          return DICT_END;
        // A stray ) outside a string is skipped.
        case ')': return next();
        default: break;
      }
      buf.setLength(0);
      buf.append((char) c);
      // Regular characters accumulate until whitespace or a delimiter, which is left in the stream
      // for the next call.
      while ((c = in.peekByte()) != -1 && ! PdfCharUtil.isWhitespace(c) && ! isDelimiter(c)) {
        buf.append((char) in.readByte());
      }
      String s = buf.toString();
      char f = s.charAt(0);
      // A token that starts with a digit, sign or dot is numeric: an Integer when it has no dot, a
      // Float otherwise.
      if ((f >= '0' && f <= '9') || f == '-' || f == '+' || f == '.') {
        // A leading + is stripped before parseInt. A malformed token such as "--5" falls back to
        // -5.0 as a Float, and one that still cannot be read gives 0.
        try {
          if (s.indexOf('.') < 0) return Integer.valueOf(Integer.parseInt(s.startsWith("+") ? s.substring(1) : s));
          return Float.valueOf(Float.parseFloat(s));
        } catch (NumberFormatException ex) {
          // "--5" and the like: keep the digits
          try { return Float.valueOf(Float.parseFloat(s.replaceAll("^[-+]+", "-"))); }
          catch (NumberFormatException ex2) { return Integer.valueOf(0); }
        }
      }
      if (s.equals("true")) return Boolean.TRUE;
      if (s.equals("false")) return Boolean.FALSE;
      // null returns the NULL marker, so parse can tell it apart from end of input.
      if (s.equals("null")) return NULL;
      for (Object k : KEYWORDS) if (k.equals(s)) return k;
      return s;
    }

    /** Marker for the "null" keyword, turned into null by readObject. */
    static final Object NULL = new Object();

    private String readName()
    {
      buf.setLength(0);
      buf.append('/');
      int c;
      while ((c = in.peekByte()) != -1 && ! PdfCharUtil.isWhitespace(c) && ! isDelimiter(c)) {
        in.readByte();
        // A # escape followed by two hex digits gives one byte, so /A#20B reads as "/A B". With a
        // single hex digit, that digit's value becomes the char; with none, the # stays.
        if (c == '#') {
          int h1 = hex(in.peekByte());
          if (h1 >= 0) {
            in.readByte();
            int h2 = hex(in.peekByte());
            if (h2 >= 0) { in.readByte(); c = h1 * 16 + h2; } else c = h1;
          }
        }
        buf.append((char) c);
      }
      // Interning makes equal names the same object, so == works on them, which reconstruct relies
      // on.
      return buf.toString().intern();
    }

    private static int hex(int c)
    {
      if (c >= '0' && c <= '9') return c - '0';
      if (c >= 'a' && c <= 'f') return c - 'a' + 10;
      if (c >= 'A' && c <= 'F') return c - 'A' + 10;
      return -1;
    }

    private PdfString readLiteral()
    {
      buf.setLength(0);
      // depth counts unescaped parentheses, so balanced pairs stay inside the string and only the
      // matching ) ends it.
      int depth = 1, c;
      while ((c = in.readByte()) != -1) {
        if (c == '(') depth++;
        else if (c == ')') { if (--depth == 0) break; }
        else if (c == '\\') {
          c = in.readByte();
          switch (c) {
            case 'n': c = '\n'; break;
            case 'r': c = '\r'; break;
            case 't': c = '\t'; break;
            case 'b': c = '\b'; break;
            case 'f': c = '\f'; break;
            // A backslash before a line end joins lines: the line end, with CR LF taken as one, is
            // dropped.
            case '\r': if (in.peekByte() == '\n') in.readByte(); continue;
            case '\n': continue;
            case -1: continue;
            default:
              // Up to three octal digits form one byte, masked to 8 bits, so backslash 101 gives
              // 65. Any other escaped char stands for itself, such as an escaped parenthesis.
              if (c >= '0' && c <= '7') {
                int v = c - '0';
                for (int i = 0; i < 2 && in.peekByte() >= '0' && in.peekByte() <= '7'; i++)
                  v = v * 8 + (in.readByte() - '0');
                c = v & 0xff;
              }
              break;
          }
        }
        buf.append((char) c);
      }
      return new PdfString(buf);
    }

    private PdfString readHex()
    {
      buf.setLength(0);
      int c, hi = -1;
      while ((c = in.readByte()) != -1 && c != '>') {
        int h = hex(c);
        // Whitespace and other non-hex bytes are skipped. An odd final digit is padded with 0, so
        // <4> gives 0x40.
        if (h < 0) continue;
        if (hi < 0) hi = h; else { buf.append((char) (hi * 16 + h)); hi = -1; }
      }
      if (hi >= 0) buf.append((char) (hi * 16));
      return new PdfString(buf);
    }

    /**
     * Parses one object. Strings are decrypted for object num/gen when num is not -1. A
     * dictionary followed by "stream" becomes the decoded stream of that dictionary.
     */
    Object readObject(int num, int gen)
    {
      Object t = next();
      return parse(t, num, gen);
    }

    private Object parse(Object t, int num, int gen)
    {
      if (t == NULL) return null;
      if (t instanceof Integer) {
        // "n g R" is a reference; otherwise the tokens read ahead are given back
        Object t2 = next();
        if (t2 instanceof Integer) {
          Object t3 = next();
          if (t3 == KEYWORD_R) return new PdfObjectRef(((Integer) t).intValue(), ((Integer) t2).intValue());
          unread(t3);
        }
        unread(t2);
        return t;
      }
      if (t instanceof PdfString) {
        // Only strings are decrypted here; makeStream decrypts stream data with the same number
        // and generation.
        if (num >= 0 && owner != null) ((PdfString) t).value = owner.decryptString(((PdfString) t).value, num, gen);
        return t;
      }
      if (t == ARRAY_START) {
        PdfArray a = new PdfArray(owner);
        while (true) {
          Object e = next();
          // A missing ] at end of input closes the array with what was read so far.
          if (e == ARRAY_END || e == null) break;
          a.add(parse(e, num, gen));
        }
        return a;
      }
      if (t == DICT_START) {
        PDFDict d = new PDFDict(owner);
        while (true) {
          Object k = next();
          if (k == DICT_END || k == null) break;
          // Keys that are not names are skipped, and a null value drops the entry, so a "/Key
          // null" pair reads as absent.
          if (! (k instanceof String) || ! ((String) k).startsWith("/")) continue;
          Object v = next();
          // A dictionary end in the value position closes the dictionary and drops the dangling
          // key.
          if (v == DICT_END) break;
          v = parse(v, num, gen);
          if (v != null) d.put(k, v);
        }
        // a stream follows its dictionary
        Object s = next();
        if (s == KEYWORD_STREAM && owner != null) {
          // One byte after the keyword is consumed as the line end, plus a following LF when that
          // byte was CR; the stream data starts at the position after that.
          int c = in.readByte();
          if (c == '\r' && in.peekByte() == '\n') in.readByte();
          return owner.makeStream(in, d, in.getPos(), num, gen);
        }
        // When no stream keyword follows, the token read ahead is given back.
        unread(s);
        return d;
      }
      return t;
    }

    Object nextToken() { return next(); }
  }
}
