/*
 * Base of the byte-stream chain used to read raw and decoded stream data. Subclasses supply byte
 * access, position and the stream dictionary. chainFilters reads /Filter and /DecodeParms from a
 * dictionary and wraps this stream in one decoder per filter name, in order, so the last filter
 * listed is the outermost reader. Unknown or malformed names are logged and replaced by an
 * UnsupportedFilterStream so reading can go on. readBytes and readLine build on readByte and
 * peekByte.
 */
package com.cylevex.pdf.lib.pdf;

import java.io.IOException;

public abstract class PdfStream
{
  abstract int readByte();
  abstract int peekByte();
  public abstract void reset();
  abstract void setPos(int pos, int origin);
  
  /**
   * Position and length pair returned by createState; both start at 0.
   */
  final static class FilterState 
  {
	int pos;
  	int len;
  	FilterState() {
		super();
    		pos = 0;
    		len = 0;
  	}
  }

  private final int maxSize;

  public PdfStream() {
	super();
	maxSize = 100000;
  }

  abstract int getPos();

  public abstract PDFDict getDict();

  public void close() { }

  /* insert the prediction filter (and previous filters) */
  public final PdfStream chainFilters(final PDFDict dict) {
    // The short keys /F and /DP are used only when the full key is absent.
    Object filter = dict.getResolved("/Filter");
    if (filter == null) {
      filter = dict.getResolved("/F"); }
    Object parm = dict.getResolved("/DecodeParms");
    if (parm == null) {
      parm = dict.getResolved("/DP"); }
    // A single name starting with '/' gives one decoder fed the whole parameter object; a string
    // without the slash is logged below and this stream is returned undecoded.
    if (filter instanceof String) {
      String nm = (String) filter;
      if (nm.startsWith("/")) {
	return createFilter(nm, this, parm); }
    }
    PdfStream s = this;
    // Entry i pairs with entry i of the parameter array, or with null when the parameters are not
    // an array; e.g. [/A85 /Fl] gives a FlateStream reading from an Ascii85Decoder reading from
    // this stream.
    if (filter instanceof PdfArray) {
	int n = ((PdfArray) filter).elements.size();
      for (int i = 0; i < n; i++) {
        Object nobj = ((PdfArray) filter).getResolved(i);
        Object parm2 = ((parm instanceof PdfArray) ? ((PdfArray) parm).getResolved(i) : null);
        if (nobj instanceof String && ((String) nobj).startsWith("/")) {
          s = createFilter((String) nobj, s, parm2); }
        else {
	  PdfLog.log(getPos(), "Bad filter name");
	  s = new UnsupportedFilterStream(s);
	}
      }
    } else if (filter != null) {
      PdfLog.log(getPos(), "Bad 'Filter' attribute in stream"); }
    return s;
  }

  /**
   * Maps a filter name, full or short, to its decoder over inp. Parameters are read only when
   * parms is a dictionary, and missing or wrongly typed entries keep their defaults.
   */
  private PdfStream createFilter(final String filter, final PdfStream inp, final Object parms)
  {
    PdfStream s = null;
    if (filter == "/ASCIIHexDecode" || filter == "/AHx") {
      s = new AsciiHexStream(inp);
    } else if (filter == "/ASCII85Decode" || filter == "/A85") {
      s = new com.cylevex.pdf.lib.pdf.Ascii85Decoder(inp);
    } else if (filter == "/LZWDecode" || filter == "/LZW") {
      int predictor, columns, colors, bits, early;
      // LZW defaults: predictor 1, one column, one colour, 8 bits, early change 1.
      predictor = 1; columns = 1; colors = 1; bits = 8; early = 1;
      if (parms instanceof PDFDict) {
	PDFDict d = (PDFDict) parms;
	Object ob;
	ob = d.getResolved("/Predictor");
	if (ob instanceof Integer) predictor = ((Integer) ob).intValue();
	ob = d.getResolved("/Columns");
	if (ob instanceof Integer) columns = ((Integer) ob).intValue();
	ob = d.getResolved("/Colors");
	if (ob instanceof Integer) colors = ((Integer) ob).intValue();
	ob = d.getResolved("/BitsPerComponent");
	if (ob instanceof Integer) bits = ((Integer) ob).intValue();
	ob = d.getResolved("/EarlyChange");
	if (ob instanceof Integer) early = ((Integer) ob).intValue();
      }
      s = new LzwStream(inp, predictor, columns, colors, bits, early);
    } else if (filter == "/RunLengthDecode" || filter == "/RL") {
      s = new RunLengthStream(inp);
    } else if (filter == "/CCITTFaxDecode" || filter == "/CCF") {
      // Defaults: K 0, 1728 columns, rows 0, all flags off except EndOfBlock.
      int k = 0, columns = 1728, rows = 0;
      boolean encodebytealign = false, endofline = false, blackis1 = false, endofblock = true;
      if (parms instanceof PDFDict) {
	PDFDict d = (PDFDict) parms;
	Object ok = d.getResolved("/K");
	if( ok instanceof Integer ) { k = ((Integer)ok).intValue();}
	ok = d.getResolved("/EndOfLine");
	if( ok instanceof Boolean ) { endofline = ((Boolean)ok).booleanValue();}
	ok = d.getResolved("/EncodedByteAlign");
	if( ok instanceof Boolean ) { encodebytealign = ((Boolean)ok).booleanValue();}
	ok = d.getResolved("/Columns");
	if( ok instanceof Integer ) { columns = ((Integer)ok).intValue();}
	ok = d.getResolved("/Rows");
	if( ok instanceof Integer ) { rows = ((Integer)ok).intValue();}
	ok = d.getResolved("/EndOfBlock");
	if( ok instanceof Boolean ) { endofblock = ((Boolean)ok).booleanValue();}
	ok = d.getResolved("/BlackIs1");
	if( ok instanceof Boolean ){blackis1 = ((Boolean)ok).booleanValue();}
      }
      s = new CcittFaxStream(inp,k,endofline,encodebytealign,columns, rows, endofblock, blackis1);
    } else if (filter == "/DCTDecode" || filter == "/DCT") {
      // -1 is passed when /ColorTransform is missing or not an integer.
      int ctrans = -1;
      if (parms instanceof PDFDict) {
	PDFDict d = (PDFDict) parms;
	Object ok = d.getResolved("/ColorTransform");
	if( ok instanceof Integer ) ctrans = ((Integer)ok).intValue();
      }
      s = new DctStream(inp, ctrans);
    } else if (filter == "/FlateDecode" || filter == "/Fl") {
      	int  pred = 1, colors = 1, bits = 8, cols = 1;
      	if (parms instanceof PDFDict) {
	  PDFDict d = (PDFDict) parms;
	  Object ob;
	  ob = d.getResolved("/Predictor");
	  if (ob instanceof Integer) pred = ((Integer) ob).intValue();
	  ob = d.getResolved("/Columns");
	  if (ob instanceof Integer) cols = ((Integer) ob).intValue();
	  ob = d.getResolved("/Colors");
	  if (ob instanceof Integer) colors = ((Integer) ob).intValue();
	  ob = d.getResolved("/BitsPerComponent");
	  if (ob instanceof Integer) {
            bits = ((Integer) ob).intValue(); }
	  else {
	    // /BPC is read only when /BitsPerComponent is missing or not an integer.
	    ob = d.getResolved("/BPC");
	    if (ob instanceof Integer) {
	      bits = ((Integer) ob).intValue(); } } }
	// Predictor 1 or 2, or four colours, go to FlateStream; any other case, e.g. predictor 12 with
	// three colours, goes to FlatePredictorStream.
	if( pred == 1 || pred ==2 || colors ==4 ) {
	  s = new FlateStream(inp, pred, cols, colors, bits); }
	else {
      	  s = new FlatePredictorStream(inp, pred, cols, colors, bits); }
    } else if (filter == "/JBIG2Decode") {
      Object global =  null;
      if( parms instanceof PDFDict ){
	PDFDict list = (PDFDict)parms;
	// Passed resolved, or null when there are no parameters.
	global = list.getResolved("/JBIG2Globals");
      }
      s = new Jbig2Stream(inp,global);
    } else if (filter == "/JPXDecode") {
    	s = new JpxStream(inp);
    } else {
      // Unknown names are logged with the current position and get the same
      // UnsupportedFilterStream fallback that chainFilters uses for non-name entries.
      PdfLog.log(this.getPos(), "Unknown filter '"+filter+"'");
      s = new UnsupportedFilterStream(inp);
    }
    return s;
  }

  /* ****************** */
  /* length of the underlying raw data */
  int getLength()
  {
    return getSource().getLength();
  }

  int getAvailable()
  {
    return 0;			/* we don't know, other streams do. */
  }

  /* read a chunk of data (can be invoked as virtual function)  */
  public int readBytes(final byte[] bytes, int pos, int len)
      throws IOException
  {
    // Copies bytes one at a time until len are read or readByte returns -1. Returns the count, -1
    // when the stream ended before any byte, and 0 for a zero-length request.
    int got = 0;
    for (int c; got < len && (c = readByte()) != -1; got++, pos++) {
      bytes[pos] = (byte)c; }
    return (got != 0 || len == 0) ? got : -1;
  }

  /* returns number of bytes in the line ((-1) if at eof) */
  int readLine(final char[] buf)
  {
    // Ends a line at LF, CR or CR LF and takes the LF of a pair, so the next call starts on the
    // next line; terminators aren't stored. Characters past 1024 are read and dropped and the
    // count is capped at 1024. Returns -1 only when already at the end.
    if (peekByte() == -1) return -1;
    int i = 0;
    while (true) {
      int c = readByte();
      if (c == -1 || c == (int) '\n') break;
      else if (c == (int) '\r') {
        if (peekByte() == (int) '\n') readByte();
        break; }
      if (i < 1024/*MAXTOKENSIZE*/) buf[i++] = (char) c; else ++i; }
    return (i < 1024/*MAXTOKENSIZE*/) ? i : 1024/*MAXTOKENSIZE*/;
  }

  abstract BufferedStream getSource();

  /* ****************** */
  public PdfStream getParent()
  {
    return null;
  }

  /* ****************** */
  int readRawByte()
  {
    // The base version throws InternalException; a stream must override it to support raw reads.
    throw new InternalException("called getRawChar() on non-predictor stream");
  }

  /* ****************** */
  FilterState createState()
  {
    return new FilterState();
  }

  public String toString()
  {
    return "<stream>";
  }

}
