/*
 * Decodes a JBIG2-coded image from a PDF stream into a packed one-bit page raster and serves it
 * through the FilterStream read methods. decode parses the optional globals stream, then the image
 * stream, with decodeSegments, which reads each segment header and hands the data to one handler
 * per type. Dictionaries, code tables and intermediate regions are kept in globalSegments or
 * segments and found again by number. All handlers share one arithmetic decoder, two bit readers
 * and the context tables, and each resets what it needs. Immediate regions often stay as children
 * or run lists until the first read flattens them into currentBitmap, whose bytes are then served
 * inverted.
 */
package com.cylevex.pdf.lib.pdf;

import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.ViewportListener;
import com.tf.thinkdroid.pdf.pdf.ArithmeticDecoder;
import com.tf.thinkdroid.pdf.pdf.ContextTable;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Vector;

/**
 * Until decode has run, output is null and every read returns -1. close releases every table and
 * buffer, so an instance needs a new decode, for example through reset, before it yields data
 * again.
 */
final class Jbig2Stream extends FilterStream {

    /**
     * Rebuilds every decoder, context table and buffer from scratch, so each call decodes the
     * whole image again and keeps nothing from an earlier pass. The global segments are parsed
     * first so that segments of the image stream can refer to dictionaries and tables defined
     * there. The page bitmap created by a page-information segment becomes the output.
     */
    final void decode(ViewportListener listener) {
        arithDecoder = new ArithmeticDecoder();
        genericContexts = new ContextTable(2);
        refinementContexts = new ContextTable(2);
        // The 512-entry tables hold the contexts of the arithmetic integer decoder, one table per
        // kind of number, so heights, widths, offsets and counts each adapt separately.
        // genericContexts and refinementContexts start tiny and are replaced by correctly sized
        // tables in resetGenericContexts and resetRefinementContexts.
        heightDeltaContexts = new ContextTable(512);
        widthDeltaContexts = new ContextTable(512);
        exportContexts = new ContextTable(512);
        aggregateContexts = new ContextTable(512);
        deltaTContexts = new ContextTable(512);
        instanceTContexts = new ContextTable(512);
        firstSContexts = new ContextTable(512);
        deltaSContexts = new ContextTable(512);
        refinementDxContexts = new ContextTable(512);
        refinementDyContexts = new ContextTable(512);
        refinementDwContexts = new ContextTable(512);
        refinementDhContexts = new ContextTable(512);
        refinementFlagContexts = new ContextTable(512);
        symbolIdContexts = new ContextTable(2);
        bitReader = new BitStreamReader();
        huffmanReader = new HuffmanDecoder();
        // codeBuffer collects the run entries of a whole region in decodeRuns and is grown there
        // by 50000 entries when needed. Each of the three run buffers holds one row and is
        // enlarged there when width + 2 exceeds runBufSize.
        codeBufferSize = 10000;
        codeBuffer = new short[codeBufferSize];
        runBufSize = 3000;
        runBuf1 = new short[runBufSize];
        runBuf2 = new short[runBufSize];
        runBuf3 = new short[runBufSize];
        globalSegments = new Vector<>();
        // global segments come from a separate stream
        if(source instanceof PdfStream) {
            // While the globals stream is parsed, segments is the same list as globalSegments, so
            // every dictionary or table decoded from it lands in the list that getSegment searches
            // first.
            segments = globalSegments;
            // The globals object is used only when it is a PdfStream; any other value, including
            // null, goes straight on to the image stream.
            input = (PdfStream)source;
            input.reset();
            // The arithmetic decoder reads through inputBytes, which pulls from the same PdfStream
            // as bitReader and huffmanReader. All three decoders therefore share one stream
            // position and must be switched to a new input together.
            arithDecoder.setInput(inputBytes());
            bitReader.input = input;
            huffmanReader.input = input;
            decodeSegments(listener);
            input.close();
        }
        // A listener that already reports ready after the globals ends decoding here, leaving
        // output and outputLength as they were.
        if(listener != null && listener.isReady())
            return;
        segments = new Vector<>();
        // super.source is the image stream given to the constructor; the field source declared in
        // this class hides it and holds the globals object instead.
        input = super.source;
        input.reset();
        arithDecoder.setInput(inputBytes());
        bitReader.input = input;
        huffmanReader.input = input;
        decodeSegments(listener);
        if(listener != null && listener.isReady())
            return;
        int length;
        // Output is the page raster when a page-information segment created currentBitmap. Without
        // one, output stays null and outputLength is -1, so every read reports end of data.
        // Example: a 100 by 50 page has stride 13 and gives 650 output bytes.
        if(currentBitmap != null) {
            output = currentBitmap.data;
            outputPos = 0;
            length = currentBitmap.byteSize();
        } else {
            output = null;
            outputPos = 0;
            length = -1;
        }
        outputLength = length;
    }

    /**
     * Reads segments back to back until a header field hits end of data, a symbol dictionary
     * fails, or the listener reports ready. A header is the segment number, a flags byte whose low
     * six bits give the type, the referred-to count and numbers, the page association and the data
     * length. Except for the types skipped by length, each handler reads its own fields from the
     * stream. The loop does not move on to the segment's end afterwards, so the next header is
     * read wherever the handler stopped.
     */
    private void decodeSegments(ViewportListener listener) {
        do {
            int segmentNumber = readInt();
            // Integer.MAX_VALUE is the end-of-data sentinel of every read helper in this class, so
            // a field whose real value is 0x7fffffff also ends decoding.
            if(segmentNumber == Integer.MAX_VALUE)
                return;
            int flags = readByte2();
            if(flags == Integer.MAX_VALUE)
                return;
            int segmentType = flags & 0x3f;
            int refFlags = readByte2();
            if(refFlags == Integer.MAX_VALUE)
                return;
            // The top three bits of this byte give the number of referred-to segments, 0 to 6, and
            // the value 7 switches to the four-byte long form read below. Example: 0x40 gives two
            // references.
            int refCount = refFlags >> 5;
            if(refCount == 7) {
                // long form of the referred-to segment count
                int b1 = input.readByte();
                if(b1 == -1)
                    return;
                int b2 = input.readByte();
                if(b2 == -1)
                    return;
                int b3 = input.readByte();
                if(b3 == -1)
                    return;
                // In the long form this byte and the next three make a 32-bit value whose low 29
                // bits are the count. Example: bytes 0xE0 0x00 0x00 0x0A give 10 references, after
                // which (10 + 9) >> 3 = 2 retention bytes are skipped.
                refCount = (refFlags << 24 | b1 << 16 | b2 << 8 | b3) & 0x1fffffff;
                // skip the retention flags
                for(int i = 0; i < refCount + 9 >> 3; i++) {
                    if(input.readByte() == -1)
                        return;
                }
            }
            int refs[] = new int[refCount];
            // Referred-to segment numbers take one byte when this segment's number is at most 256,
            // two bytes up to 65536 and four bytes beyond that. A read that hits end of data stops
            // the loop and leaves the sentinel in refs.
            if(segmentNumber <= 256) {
                for(int i = 0; i < refCount && (refs[i] = readByte2()) != Integer.MAX_VALUE; i++) {}
            } else
            if(segmentNumber <= 65536) {
                for(int i = 0; i < refCount && (refs[i] = readUShort()) != Integer.MAX_VALUE; i++) {}
            } else {
                for(int i = 0; i < refCount && (refs[i] = readInt()) != Integer.MAX_VALUE; i++) {}
            }
            // page association
            if((flags & 0x40) != 0) {
                if(readInt() == Integer.MAX_VALUE)
                    return;
            } else
            if(readByte2() == Integer.MAX_VALUE)
                return;
            // The page association read just before takes four bytes when flag 0x40 is set and one
            // byte otherwise; it is not kept, since everything is drawn into the single
            // currentBitmap. The data length is used only by the skipping cases, the pattern
            // dictionary and MMR generic regions.
            int dataLength = readInt();
            if(dataLength == Integer.MAX_VALUE)
                return;
            boolean immediate;
            switch(segmentType) {
            // The symbol dictionary is decoded inline inside the labelled block. Every break out
            // of the block leaves ok false, which ends the whole segment loop, while a completed
            // dictionary is appended to segments and the loop goes on to the next header.
            case 0: {
                // symbol dictionary
                boolean ok = false;
                symbolDict: {
                    int atX[] = new int[4];
                    int atY[] = new int[4];
                    int refAtX[] = new int[2];
                    int refAtY[] = new int[2];
                    int dictFlags = readUShort();
                    if(dictFlags == Integer.MAX_VALUE)
                        break symbolDict;
                    // Layout of the two-byte flags: bit 0 Huffman coding, bit 1 refinement or
                    // aggregation, bits 2-3 height-delta table, bits 4-5 width-delta table, bit 6
                    // bitmap-size table, bit 7 aggregation-instance table, bit 8 reuse of the last
                    // dictionary's contexts, bit 9 retention of this dictionary's contexts, bits
                    // 10-11 generic template, bit 12 refinement template.
                    int sdTemplate = dictFlags >> 10 & 3;
                    int refTemplate = dictFlags >> 12 & 1;
                    int huffman = dictFlags & 1;
                    int refAgg = dictFlags >> 1 & 1;
                    int huffDhSel = dictFlags >> 2 & 3;
                    int huffDwSel = dictFlags >> 4 & 3;
                    int huffBmSizeSel = dictFlags >> 6 & 1;
                    int huffAggSel = dictFlags >> 7 & 1;
                    int contextUsed = dictFlags >> 8 & 1;
                    int contextRetained = dictFlags >> 9 & 1;
                    // Adaptive template positions are present only for arithmetic coding: four x/y
                    // pairs for template 0 and one pair for the other templates. The entries not
                    // read stay 0.
                    if(huffman == 0) {
                        if(sdTemplate == 0) {
                            if((atX[0] = readSignedByte()) == Integer.MAX_VALUE || (atY[0] = readSignedByte()) == Integer.MAX_VALUE
                                    || (atX[1] = readSignedByte()) == Integer.MAX_VALUE || (atY[1] = readSignedByte()) == Integer.MAX_VALUE
                                    || (atX[2] = readSignedByte()) == Integer.MAX_VALUE || (atY[2] = readSignedByte()) == Integer.MAX_VALUE
                                    || (atX[3] = readSignedByte()) == Integer.MAX_VALUE || (atY[3] = readSignedByte()) == Integer.MAX_VALUE)
                                break symbolDict;
                        } else
                        if((atX[0] = readSignedByte()) == Integer.MAX_VALUE || (atY[0] = readSignedByte()) == Integer.MAX_VALUE)
                            break symbolDict;
                    }
                    // Refinement adaptive positions follow only when symbols are refined or
                    // aggregated with refinement template 0, the only refinement template that
                    // uses them.
                    if(refAgg != 0 && refTemplate == 0
                            && ((refAtX[0] = readSignedByte()) == Integer.MAX_VALUE || (refAtY[0] = readSignedByte()) == Integer.MAX_VALUE
                            || (refAtX[1] = readSignedByte()) == Integer.MAX_VALUE || (refAtY[1] = readSignedByte()) == Integer.MAX_VALUE))
                        break symbolDict;
                    int numExported = readInt();
                    if(numExported == Integer.MAX_VALUE)
                        break symbolDict;
                    int numNew = readInt();
                    if(numNew == Integer.MAX_VALUE)
                        break symbolDict;
                    // Negative counts come from field values above 0x7fffffff and would make the
                    // array sizes below invalid.
                    if(numExported < 0 || numNew < 0)
                        break symbolDict;
                    Vector<Segment> tables = new Vector<>();
                    int numInputSyms = 0;
                    // The first pass over the references sums the symbols of every referred symbol
                    // dictionary (type 1) and collects referred code-table segments (type 3) in
                    // reference order, because custom Huffman tables are taken from that list one
                    // by one. References that match no stored segment are ignored.
                    for(int i = 0; i < refCount; i++) {
                        Segment segment = getSegment(refs[i]);
                        if(segment == null)
                            continue;
                        if(segment.getType() == 1)
                            numInputSyms += ((SymbolDictSegment)segment).symbolCount;
                        else
                        if(segment.getType() == 3)
                            tables.addElement(segment);
                    }
                    // Guards the sum against int overflow: for example 2,000,000,000 input symbols
                    // plus 200,000,000 new ones would wrap negative and are rejected.
                    if(numInputSyms < 0 || numNew > Integer.MAX_VALUE - numInputSyms)
                        break symbolDict;
                    int numSyms = numInputSyms + numNew;
                    // symCodeLen is the number of bits needed to number every symbol, the smallest
                    // n with 2^n >= numSyms. Five or eight symbols give 3 bits, nine give 4, and a
                    // single symbol gives 0.
                    int symCodeLen = 0;
                    for(int size = 1; size < numSyms; size <<= 1)
                        symCodeLen++;
                    Bitmap2 symbols[] = new Bitmap2[numSyms];
                    for(int i = 0; i < numSyms; i++)
                        symbols[i] = null;
                    SymbolDictSegment lastDict = null;
                    int symbolIndex = 0;
                    // The second pass copies the input symbols in reference order, so new symbols
                    // always start at index numInputSyms. lastDict ends as the last referred
                    // dictionary, whose saved contexts may be reused.
                    for(int i = 0; i < refCount; i++) {
                        Segment segment = getSegment(refs[i]);
                        if(segment != null && segment.getType() == 1) {
                            lastDict = (SymbolDictSegment)segment;
                            for(int k = 0; k < lastDict.symbolCount; k++) {
                                symbols[symbolIndex] = lastDict.symbols[k];
                                symbolIndex++;
                            }
                        }
                    }
                    HuffmanLine dhTable[];
                    HuffmanLine dwTable[];
                    HuffmanLine bmSizeTable[];
                    HuffmanLine aggTable[];
                    // With Huffman coding each selector either names a standard table or takes the
                    // next custom table. tableIndex counts the custom tables already taken, so the
                    // order height, width, bitmap size, aggregation must match the order of the
                    // referred tables. Example: custom height and width tables take tables 0 and
                    // 1.
                    if(huffman != 0) {
                        int tableIndex;
                        if(huffDhSel == 0) {
                            dhTable = tableB4;
                            tableIndex = 0;
                        } else
                        if(huffDhSel == 1) {
                            dhTable = tableB5;
                            tableIndex = 0;
                        } else {
                            dhTable = ((TableSegment)tables.elementAt(0)).lines;
                            tableIndex = 1;
                        }
                        if(huffDwSel == 0)
                            dwTable = tableB2;
                        else
                        if(huffDwSel == 1)
                            dwTable = tableB3;
                        else {
                            dwTable = ((TableSegment)tables.elementAt(tableIndex)).lines;
                            tableIndex++;
                        }
                        if(huffBmSizeSel == 0)
                            bmSizeTable = tableB1;
                        else {
                            bmSizeTable = ((TableSegment)tables.elementAt(tableIndex)).lines;
                            tableIndex++;
                        }
                        aggTable = huffAggSel == 0 ? tableB1 : ((TableSegment)tables.elementAt(tableIndex)).lines;
                    } else {
                        aggTable = null;
                        bmSizeTable = null;
                        dwTable = null;
                        dhTable = null;
                    }
                    // Huffman data starts on a byte boundary, so bitReader drops any partial byte.
                    // Arithmetic decoding clears the generic contexts, or restores them from
                    // lastDict when the context-used flag is set, clears the integer contexts,
                    // sizes the symbol-ID table for symCodeLen and restarts the decoder at the
                    // current stream position.
                    if(huffman != 0) {
                        bitReader.reset();
                    } else {
                        resetGenericContexts(sdTemplate, contextUsed != 0 && lastDict != null ? lastDict.savedGenericContexts : null);
                        resetContexts(symCodeLen);
                        arithDecoder.initDecoder();
                    }
                    // Refinement contexts are prepared whenever symbols may be refined or
                    // aggregated, in either coding mode, because decodeRefinementBitmap always
                    // decodes through the arithmetic decoder.
                    if(refAgg != 0) {
                        if(contextUsed != 0 && lastDict != null)
                            resetRefinementContexts(refTemplate, lastDict.savedRefinementContexts);
                        else
                            resetRefinementContexts(refTemplate, null);
                    }
                    // Widths are needed only for Huffman symbols without aggregation, whose pixels
                    // arrive as one collective bitmap per height class that is split using these
                    // widths.
                    int widths[];
                    if(huffman != 0 && refAgg == 0)
                        widths = new int[numNew];
                    else
                        widths = null;
                    int symHeight = 0;
                    int decoded = 0;
                    // one height class per iteration
                    while(decoded < numNew) {
                        // Each pass of the outer loop decodes one height class: a height delta,
                        // then widths until an out-of-band value. A negative delta that would
                        // bring the height to zero or below aborts the dictionary; example: height
                        // 5 with delta -5 aborts, with delta -4 it gives height 1.
                        int heightDelta;
                        if(huffman != 0)
                            heightDelta = bitReader.decodeHuffman(dhTable);
                        else
                            heightDelta = arithDecoder.decodeNumber(heightDeltaContexts);
                        if(heightDelta < 0 && -heightDelta >= symHeight)
                            break symbolDict;
                        symHeight += heightDelta;
                        int index = decoded;
                        int symWidth = 0;
                        int totalWidth = 0;
                        // Each width delta adds to symWidth. Out-of-band (Integer.MAX_VALUE)
                        // closes the class, and more symbols than numNew abort the dictionary.
                        // index is the position of the current symbol among the new ones.
                        while(true) {
                            int widthDelta;
                            if(huffman != 0)
                                widthDelta = bitReader.decodeHuffman(dwTable);
                            else
                                widthDelta = arithDecoder.decodeNumber(widthDeltaContexts);
                            if(widthDelta == Integer.MAX_VALUE)
                                break;
                            if(widthDelta < 0 && -widthDelta >= symWidth)
                                break symbolDict;
                            if(index >= numNew)
                                break symbolDict;
                            symWidth += widthDelta;
                            // Huffman symbols without aggregation only record their width here;
                            // the collective bitmap decoded after the class supplies their pixels.
                            if(huffman != 0 && refAgg == 0) {
                                widths[index] = symWidth;
                                totalWidth += symWidth;
                            } else
                            if(refAgg != 0) {
                                int instances;
                                if(huffman != 0)
                                    instances = bitReader.decodeHuffman(aggTable);
                                else
                                    instances = arithDecoder.decodeNumber(aggregateContexts);
                                if(instances == Integer.MAX_VALUE)
                                    break;
                                // An instance count of exactly 1 means one existing symbol refined
                                // to the new size; any other count decodes a small text region
                                // made of several symbols.
                                if(instances == 1) {
                                    int refDx;
                                    int refDy;
                                    int symbolId;
                                    // In Huffman mode the symbol ID is read as symCodeLen raw bits
                                    // and the offsets with tableB15. The refinement size that
                                    // follows is read and dropped, then the bit reader is byte
                                    // aligned and the arithmetic decoder restarted, since the
                                    // refinement bitmap is arithmetic coded from that position.
                                    if(huffman != 0) {
                                        symbolId = bitReader.readBits(symCodeLen);
                                        refDx = bitReader.decodeHuffman(tableB15);
                                        refDy = bitReader.decodeHuffman(tableB15);
                                        bitReader.decodeHuffman(tableB1);
                                        bitReader.reset();
                                        arithDecoder.initDecoder();
                                    } else {
                                        symbolId = arithDecoder.decodeBits(symCodeLen, symbolIdContexts);
                                        refDx = arithDecoder.decodeNumber(refinementDxContexts);
                                        refDy = arithDecoder.decodeNumber(refinementDyContexts);
                                    }
                                    // The ID must name a symbol already present, either an input
                                    // symbol or a new one decoded earlier in this dictionary.
                                    if(symbolId < 0 || symbolId >= numSyms || symbols[symbolId] == null)
                                        break symbolDict;
                                    symbols[numInputSyms + index] = decodeRefinementBitmap(symWidth, symHeight, refTemplate, false, symbols[symbolId],
                                            refDx, refDy, refAtX, refAtY);
                                } else {
                                    // The aggregate is decoded as a text region of symWidth by
                                    // symHeight. Passing slot as the symbol count lets it use only
                                    // the symbols before this one; it uses fixed standard tables,
                                    // reference corner 1, one strip and the OR operator.
                                    int slot = numInputSyms + index;
                                    symbols[slot] = decodeSymbolInstance(huffman != 0, true, symWidth, symHeight, instances, 0, slot, null, symCodeLen,
                                            symbols, 0, 0, 0, 1, 0, tableB6, tableB8, tableB11, tableB15, tableB15, tableB15, tableB15, tableB1,
                                            refTemplate, refAtX, refAtY, listener);
                                }
                            } else
                            if(decodeGenericIsSimple(false, sdTemplate, false, false, atX, atY)) {
                                // With the plain template settings the symbol is decoded straight
                                // into run lists by decodeRuns. The Bitmap2 is created without
                                // raster data, so decodeRuns keeps the runs in encodedRuns; other
                                // settings decode a full raster.
                                int slot = numInputSyms + index;
                                symbols[slot] = new Bitmap2(0, symWidth, symHeight, false, 0);
                                decodeRuns(symbols[slot], sdTemplate, listener);
                            } else {
                                symbols[numInputSyms + index] = decodeGenericBitmap(false, symWidth, symHeight, sdTemplate, false, false, null,
                                        atX, atY, 0, listener);
                            }
                            // A listener that reports ready abandons the dictionary, which also
                            // ends the segment loop.
                            if(listener != null && listener.isReady())
                                break symbolDict;
                            index++;
                        }
                        // Huffman symbols without refinement share one collective bitmap per height class
                        if(huffman != 0 && refAgg == 0) {
                            // bmSize is the byte length of the collective bitmap: 0 means the rows
                            // follow uncompressed, each (totalWidth + 7) / 8 bytes long, and any
                            // other value means MMR coding in bmSize bytes. Example: widths 5, 7
                            // and 9 give totalWidth 21 and 3 bytes per row.
                            int bmSize = bitReader.decodeHuffman(bmSizeTable);
                            bitReader.reset();
                            Bitmap2 collective;
                            if(bmSize == 0) {
                                collective = new Bitmap2(0, totalWidth, symHeight, true, 0);
                                totalWidth += 7;
                                int size = (totalWidth >> 3) * symHeight;
                                byte bytes[] = collective.data;
                                for(int i = 0; i < size; i++)
                                    bytes[i] = (byte)input.readByte();
                            } else {
                                collective = decodeGenericBitmap(true, totalWidth, symHeight, 0, false, false, null, null, null, bmSize, listener);
                            }
                            if(listener != null && listener.isReady())
                                break symbolDict;
                            int x = 0;
                            // Cuts the collective bitmap into the class's symbols from left to
                            // right; with widths 5 and 7 the second symbol starts at x = 5.
                            // decoded counts up to index here.
                            for(; decoded < index; decoded++) {
                                symbols[numInputSyms + decoded] = collective.subBitmap(x, 0, widths[decoded], symHeight);
                                x += widths[decoded];
                            }
                        }
                        // In the other modes the symbols were stored as they were decoded, so the
                        // class simply ends at index.
                        decoded = index;
                    }
                    // exported symbols, given as alternating runs of skipped and exported entries
                    SymbolDictSegment dict = new SymbolDictSegment(segmentNumber, numExported);
                    int i = 0;
                    int exportFlag = 0;
                    int exported = 0;
                    while(i < numSyms) {
                        int runLength;
                        if(huffman != 0)
                            runLength = bitReader.decodeHuffman(tableB1);
                        else
                            runLength = arithDecoder.decodeNumber(exportContexts);
                        if(runLength < 0 || runLength > numSyms - i || exportFlag != 0 && runLength > numExported - exported)
                            break symbolDict;
                        if(exportFlag != 0) {
                            for(int k = 0; k < runLength; k++) {
                                dict.symbols[exported] = symbols[i];
                                exported++;
                                i++;
                            }
                        } else {
                            i += runLength;
                        }
                        exportFlag ^= 1;
                    }
                    // With context retention the arithmetic contexts are copied into the
                    // dictionary, where a later dictionary with the context-used flag picks them
                    // up through lastDict.
                    if(huffman == 0 && contextRetained != 0) {
                        dict.savedGenericContexts = genericContexts.copy();
                        if(refAgg != 0)
                            dict.savedRefinementContexts = refinementContexts.copy();
                    }
                    segments.addElement(dict);
                    ok = true;
                }
                // Only a failed dictionary ends decoding; a stored one continues with the next
                // header.
                if(!ok)
                    return;
                continue;
            }

            // Types 4, 6 and 7 are text regions: 4 is stored as an intermediate segment, 6 and 7
            // are placed on the page. Both leave the switch with immediate set and reach
            // decodeTextRegion after it.
            case 4:
                immediate = false;
                break;

            case 6:
            case 7:
                immediate = true;
                break;

            // Pattern dictionaries, halftone regions (20 intermediate, 22 and 23 immediate),
            // generic regions (36 intermediate, 38 and 39 immediate) and refinement regions (40
            // intermediate, 42 and 43 immediate) have their own handlers.
            case 16:
                decodePatternDict(segmentNumber, dataLength, listener);
                continue;

            case 20:
                decodeHalftoneRegion(segmentNumber, false, refs, refCount, listener);
                continue;

            case 22:
            case 23:
                decodeHalftoneRegion(segmentNumber, true, refs, refCount, listener);
                continue;

            case 36:
                decodeGenericRegion(segmentNumber, false, dataLength, listener);
                continue;

            case 38:
            case 39:
                decodeGenericRegion(segmentNumber, true, dataLength, listener);
                continue;

            case 40:
                decodeRefinementRegion(segmentNumber, false, refs, refCount, listener);
                continue;

            case 42:
            case 43:
                decodeRefinementRegion(segmentNumber, true, refs, refCount, listener);
                continue;

            // Page information: width and height, then two fields that are read and dropped, a
            // flags byte and a striping field. Any read failure leaves currentBitmap as it was,
            // and a failed striping read skips creating the page bitmap.
            case 48:
                // page information
                if((pageWidth = readInt()) != Integer.MAX_VALUE && (pageHeightRaw = readInt()) != Integer.MAX_VALUE
                        && readInt() != Integer.MAX_VALUE && readInt() != Integer.MAX_VALUE) {
                    int pageFlags = readByte2();
                    if(pageFlags != Integer.MAX_VALUE) {
                        int striping = readUShort();
                        if(striping == Integer.MAX_VALUE)
                            continue;
                        // Flag bit 2 is the default pixel and bits 3-4 the page combination
                        // operator. A height of 0xffffffff, read as -1, means the height is not
                        // yet known: the low 15 bits of the striping field become the starting
                        // height, and later immediate regions grow the page when they reach below
                        // it.
                        defaultPixel = pageFlags >> 2 & 1;
                        combOperator = pageFlags >> 3 & 3;
                        pageHeight = pageHeightRaw == -1 ? striping & 0x7fff : pageHeightRaw;
                        // The page bitmap gets its raster at once, filled with ones when the
                        // default pixel is 1.
                        currentBitmap = new Bitmap2(0, pageWidth, pageHeight, true, defaultPixel != 0 ? 1 : 0);
                    }
                }
                continue;

            // Types 50, 52 and 62 carry nothing this decoder uses and are skipped by their data
            // length; type 53 defines a custom Huffman table.
            case 50:
                skipEndOfStripe(dataLength);
                continue;

            case 52:
                skipBytes2(dataLength);
                continue;

            case 53:
                readCodeTable(segmentNumber);
                continue;

            case 62:
                skipExtension(dataLength);
                continue;

            // Unknown types are skipped by their data length, and running out of data ends the
            // loop.
            default:
                for(int i = 0; i < dataLength; i++) {
                    if(input.readByte() == -1)
                        return;
                }
                continue;
            }
            // Only the text-region cases reach this call; every other case continues or returns
            // inside the switch.
            decodeTextRegion(segmentNumber, immediate, refs, refCount, listener);
        } while(listener == null || !listener.isReady());
    }

    /**
     * Decodes a text region: reads the region header and text flags, gathers the symbols of the
     * referred dictionaries, picks or builds the Huffman tables, and lets decodeSymbolInstance
     * place the symbols. An immediate region is attached to the page as a child, otherwise it is
     * stored under its number for later segments.
     */
    private void decodeTextRegion(int segmentNumber, boolean immediate, int refs[], int refCount, ViewportListener listener) {
        // Scratch table for the run code that carries the symbol ID code lengths: 32 length lines,
        // three repeat lines and a terminator.
        HuffmanLine runCodeTable[] = new HuffmanLine[36];
        int refAtX[] = new int[2];
        int refAtY[] = new int[2];
        for(int i = 0; i < 36; i++)
            runCodeTable[i] = new HuffmanLine(0, 0, 0, 0);

        int width = readInt();
        if(width == Integer.MAX_VALUE)
            return;
        int height = readInt();
        if(height == Integer.MAX_VALUE)
            return;
        int x = readInt();
        if(x == Integer.MAX_VALUE)
            return;
        int y = readInt();
        if(y == Integer.MAX_VALUE)
            return;
        int regionFlags = readByte2();
        if(regionFlags == Integer.MAX_VALUE)
            return;
        // The low three bits of the region flags give the operator used when the region is
        // combined with the page.
        int combOp = regionFlags & 7;
        int textFlags = readUShort();
        if(textFlags == Integer.MAX_VALUE)
            return;
        // Layout of the text flags: bit 0 Huffman, bit 1 refinement, bits 2-3 log2 of the strip
        // size, bits 4-5 reference corner, bit 6 transposed, bits 7-8 symbol combination operator,
        // bit 9 default pixel, bits 10-14 signed S offset, bit 15 refinement template.
        int huffman = textFlags & 1;
        int refine = textFlags >> 1 & 1;
        int logStrips = textFlags >> 2 & 3;
        int refCorner = textFlags >> 4 & 3;
        int transposed = textFlags >> 6 & 1;
        int symCombOp = textFlags >> 7 & 3;
        int defPixel = textFlags >> 9 & 1;
        // The S offset is a five-bit two's-complement number, so bit 4 set fills the higher bits
        // with ones: 0x1e becomes -2, while 0x0e stays 14.
        int sOffset = textFlags >> 10 & 0x1f;
        if((sOffset & 0x10) != 0)
            sOffset |= 0xfffffff0;
        int refTemplate = textFlags >> 15 & 1;
        int rsizeSel;
        int fsSel;
        int dsSel;
        int dtSel;
        int rdwSel;
        int rdhSel;
        int rdxSel;
        int rdySel;
        if(huffman != 0) {
            // Huffman table selectors: bits 0-1 first S, 2-3 delta S, 4-5 delta T, then bits 6-7,
            // 8-9, 10-11 and 12-13 for the refinement width, height, x and y deltas, and bit 14
            // for the refinement size. In arithmetic mode all selectors are 0 and no tables are
            // chosen.
            int huffFlags = readUShort();
            if(huffFlags == Integer.MAX_VALUE)
                return;
            dsSel = huffFlags >> 2 & 3;
            dtSel = huffFlags >> 4 & 3;
            rdwSel = huffFlags >> 6 & 3;
            rdhSel = huffFlags >> 8 & 3;
            rdxSel = huffFlags >> 10 & 3;
            rdySel = huffFlags >> 12 & 3;
            rsizeSel = huffFlags >> 14 & 1;
            fsSel = huffFlags & 3;
        } else {
            fsSel = 0;
            rsizeSel = 0;
            dsSel = 0;
            dtSel = 0;
            rdwSel = 0;
            rdhSel = 0;
            rdxSel = 0;
            rdySel = 0;
        }
        // Refinement adaptive positions are read only when refinement is on with template 0.
        if(refine != 0 && refTemplate == 0 && ((refAtX[0] = readSignedByte()) == Integer.MAX_VALUE
                || (refAtY[0] = readSignedByte()) == Integer.MAX_VALUE || (refAtX[1] = readSignedByte()) == Integer.MAX_VALUE
                || (refAtY[1] = readSignedByte()) == Integer.MAX_VALUE))
            return;
        int numInstances = readInt();
        if(numInstances == Integer.MAX_VALUE)
            return;
        Vector<Segment> tables = new Vector<>(50);
        int numSyms = 0;
        // Symbols from all referred dictionaries are concatenated in reference order, their total
        // giving the ID range; referred code tables are collected in order for the custom
        // selectors below.
        for(int i = 0; i < refCount; i++) {
            Segment segment = getSegment(refs[i]);
            if(segment != null) {
                if(segment.getType() == 1)
                    numSyms += ((SymbolDictSegment)segment).symbolCount;
                else
                if(segment.getType() == 3)
                    tables.addElement(segment);
            }
        }

        // Bits needed for a symbol ID, the smallest n with 2^n >= numSyms; 300 symbols need 9
        // bits.
        int symCodeLen = 0;
        for(int size = 1; size < numSyms; size <<= 1)
            symCodeLen++;
        Bitmap2 symbols[] = new Bitmap2[numSyms];
        int symbolIndex = 0;
        for(int i = 0; i < refCount; i++) {
            Segment segment = getSegment(refs[i]);
            if(segment != null && segment.getType() == 1) {
                SymbolDictSegment dict = (SymbolDictSegment)segment;
                for(int k = 0; k < dict.symbolCount; k++) {
                    symbols[symbolIndex] = dict.symbols[k];
                    symbolIndex++;
                }
            }
        }

        HuffmanLine fsTable[];
        HuffmanLine dsTable[];
        HuffmanLine dtTable[];
        HuffmanLine rdwTable[];
        HuffmanLine rdhTable[];
        HuffmanLine rdxTable[];
        HuffmanLine rdyTable[];
        HuffmanLine rsizeTable[];
        // Each selector picks a standard table or the next custom table, consumed in the order
        // first S, delta S, delta T, refinement width, height, x, y and size. For first S the
        // value 0 selects tableB6, 1 selects tableB7 and 2 or 3 a custom table.
        if(huffman != 0) {
            int tableIndex;
            if(fsSel == 0) {
                fsTable = tableB6;
                tableIndex = 0;
            } else
            if(fsSel != 1) {
                fsTable = ((TableSegment)tables.elementAt(0)).lines;
                tableIndex = 1;
            } else {
                fsTable = tableB7;
                tableIndex = 0;
            }
            if(dsSel == 0)
                dsTable = tableB8;
            else
            if(dsSel == 1)
                dsTable = tableB9;
            else
            if(dsSel == 2)
                dsTable = tableB10;
            else {
                dsTable = ((TableSegment)tables.elementAt(tableIndex)).lines;
                tableIndex++;
            }
            if(dtSel == 0)
                dtTable = tableB11;
            else
            if(dtSel == 1)
                dtTable = tableB12;
            else
            if(dtSel == 2)
                dtTable = tableB13;
            else {
                dtTable = ((TableSegment)tables.elementAt(tableIndex)).lines;
                tableIndex++;
            }
            if(rdwSel == 0)
                rdwTable = tableB14;
            else
            if(rdwSel == 1)
                rdwTable = tableB15;
            else {
                rdwTable = ((TableSegment)tables.elementAt(tableIndex)).lines;
                tableIndex++;
            }
            if(rdhSel == 0)
                rdhTable = tableB14;
            else
            if(rdhSel == 1)
                rdhTable = tableB15;
            else {
                rdhTable = ((TableSegment)tables.elementAt(tableIndex)).lines;
                tableIndex++;
            }
            if(rdxSel == 0)
                rdxTable = tableB14;
            else
            if(rdxSel == 1)
                rdxTable = tableB15;
            else {
                rdxTable = ((TableSegment)tables.elementAt(tableIndex)).lines;
                tableIndex++;
            }
            if(rdySel == 0)
                rdyTable = tableB14;
            else
            if(rdySel == 1)
                rdyTable = tableB15;
            else {
                rdyTable = ((TableSegment)tables.elementAt(tableIndex)).lines;
                tableIndex++;
            }
            rsizeTable = rsizeSel == 0 ? tableB1 : ((TableSegment)tables.elementAt(tableIndex)).lines;
        } else {
            fsTable = null;
            dsTable = null;
            rdyTable = null;
            rsizeTable = null;
            dtTable = null;
            rdwTable = null;
            rdhTable = null;
            rdxTable = null;
        }
        HuffmanLine symCodeTable[];
        // In Huffman mode the symbol IDs use their own code, sent as a list of code lengths that
        // is itself run coded. It starts with 35 four-bit prefix lengths for the run code: one for
        // each length value 0-31 and three for the repeat codes.
        if(huffman != 0) {
            // run code table used to read the symbol ID code lengths
            bitReader.reset();
            for(int i = 0; i < 32; i++) {
                runCodeTable[i].value = i;
                runCodeTable[i].prefixLength = bitReader.readBits(4);
                runCodeTable[i].rangeLength = 0;
            }

            // Repeat codes: 259 plus 2 extra bits, 515 plus 3 bits and 523 plus 7 bits. After 256
            // or 512 is subtracted below, they give 3-6 copies of the previous length, 3-10 zero
            // lengths, or 11-138 zero lengths.
            runCodeTable[32].value = 259;
            runCodeTable[32].prefixLength = bitReader.readBits(4);
            runCodeTable[32].rangeLength = 2;
            runCodeTable[33].value = 515;
            runCodeTable[33].prefixLength = bitReader.readBits(4);
            runCodeTable[33].rangeLength = 3;
            runCodeTable[34].value = 523;
            runCodeTable[34].prefixLength = bitReader.readBits(4);
            runCodeTable[34].rangeLength = 7;
            // The terminator has rangeLength -1; buildCodeTable moves it right behind the lines
            // that received a non-zero prefix length.
            runCodeTable[35].prefixLength = 0;
            runCodeTable[35].rangeLength = -1;
            BitStreamReader.buildCodeTable(runCodeTable, 35);
            // One line per symbol whose value is its ID and which has no extra bits; the prefix
            // lengths are filled in from the run-coded list.
            symCodeTable = new HuffmanLine[numSyms + 1];
            for(int i = 0; i < numSyms; i++) {
                symCodeTable[i] = new HuffmanLine(0, 0, 0, 0);
                symCodeTable[i].value = i;
                symCodeTable[i].rangeLength = 0;
            }

            symCodeTable[numSyms] = new HuffmanLine(0, 0, 0, 0);
            int i = 0;
            // Values above 512 give runs of zero lengths, values above 256 repeat the previous
            // length, and smaller values are a length. Example: 5 then 260 give symbols 0-4 length
            // 5, and a following 517 gives the next five symbols length 0. Runs are cut off at
            // numSyms.
            while(i < numSyms) {
                int code = bitReader.decodeHuffman(runCodeTable);
                if(code > 512) {
                    code -= 512;
                    for(; code != 0 && i < numSyms; code--, i++)
                        symCodeTable[i].prefixLength = 0;
                    continue;
                }
                if(code > 256) {
                    code -= 256;
                    for(; code != 0 && i < numSyms; i++, code--)
                        symCodeTable[i].prefixLength = symCodeTable[i - 1].prefixLength;
                    continue;
                }
                symCodeTable[i].prefixLength = code;
                i++;
            }
            // Symbols of length 0 get no code: buildCodeTable places the terminator after the
            // coded lines and assigns canonical prefixes. The bit reader is aligned afterwards
            // because the region data starts on a byte boundary.
            symCodeTable[numSyms].prefixLength = 0;
            symCodeTable[numSyms].rangeLength = -1;
            BitStreamReader.buildCodeTable(symCodeTable, numSyms);
            bitReader.reset();
        } else {
            // Arithmetic mode clears the integer contexts, sizes the symbol-ID contexts for
            // symCodeLen and restarts the decoder at the current stream position.
            resetContexts(symCodeLen);
            arithDecoder.initDecoder();
            symCodeTable = null;
        }
        if(refine != 0)
            resetRefinementContexts(refTemplate, null);
        // The returned region holds its symbols as children and has no raster data of its own.
        Bitmap2 bitmap = decodeSymbolInstance(huffman != 0, refine != 0, width, height, numInstances, logStrips, numSyms, symCodeTable,
                symCodeLen, symbols, defPixel, symCombOp, transposed, refCorner, sOffset, fsTable, dsTable, dtTable, rdwTable, rdhTable,
                rdxTable, rdyTable, rsizeTable, refTemplate, refAtX, refAtY, listener);
        // An immediate region first grows a page of unknown height down to its bottom, then is
        // attached to the page as a child with the region's operator; its pixels are combined only
        // when drawBitmap runs on the first read.
        if(immediate) {
            if(pageHeightRaw == -1) {
                int bottom = y + height;
                if(bottom > pageHeight)
                    currentBitmap.grow(bottom, defaultPixel);
            }
            currentBitmap.addChild(bitmap, x, y, combOp);
            return;
        }
        // An intermediate region is stored under this segment's number for later refinement or
        // other use.
        bitmap.segmentNumber = segmentNumber;
        segments.addElement(bitmap);
    }

    /**
     * Places the symbol instances of a text region into a new region of the given size. Instances
     * come in strips of 2^logStrips rows: each strip starts with a delta T scaled by the strip
     * size and a first-S delta relative to the previous strip's first S. Within a strip each
     * instance gets a T offset, a symbol ID, an optional refinement, and then S advances by the
     * symbol size, sOffset and a decoded delta S, until delta S is out of band. Symbols become
     * children, not drawn pixels.
     */
    private Bitmap2 decodeSymbolInstance(boolean huffman, boolean refine, int width, int height, int numInstances, int logStrips,
            int numSyms, HuffmanLine symCodeTable[], int symCodeLen, Bitmap2 symbols[], int defPixel, int combOp, int transposed,
            int refCorner, int sOffset, HuffmanLine fsTable[], HuffmanLine dsTable[], HuffmanLine dtTable[], HuffmanLine rdwTable[],
            HuffmanLine rdhTable[], HuffmanLine rdxTable[], HuffmanLine rdyTable[], HuffmanLine rsizeTable[], int refTemplate,
            int refAtX[], int refAtY[], ViewportListener listener) {
        int strips = 1 << logStrips;
        Bitmap2 region = new Bitmap2(0, width, height, false, defPixel);
        // The first delta T is multiplied by -strips so that adding the first strip's delta T
        // times strips gives that strip's T. Example: strips 2 and an initial value 3 give -6, and
        // a strip delta of 4 then gives T 2.
        int stripT = (huffman ? bitReader.decodeHuffman(dtTable) : arithDecoder.decodeNumber(deltaTContexts)) * -strips;
        int instance = 0;
        int firstS = 0;
        while(instance < numInstances) {
            stripT += (huffman ? bitReader.decodeHuffman(dtTable) : arithDecoder.decodeNumber(deltaTContexts)) * strips;
            firstS += huffman ? bitReader.decodeHuffman(fsTable) : arithDecoder.decodeNumber(firstSContexts);
            int curS = firstS;
            do {
                // With one strip every instance lies at the strip's T; otherwise the offset inside
                // the strip takes logStrips raw bits in Huffman mode or an arithmetic integer.
                int t = stripT + (strips == 1 ? 0 : huffman ? bitReader.readBits(logStrips) : arithDecoder.decodeNumber(instanceTContexts));
                int symbolId;
                if(huffman) {
                    // A null symCodeTable, as passed for symbol-dictionary aggregation, means the
                    // ID is read as symCodeLen raw bits.
                    if(symCodeTable != null)
                        symbolId = bitReader.decodeHuffman(symCodeTable);
                    else
                        symbolId = bitReader.readBits(symCodeLen);
                } else {
                    symbolId = arithDecoder.decodeBits(symCodeLen, symbolIdContexts);
                }
                // An invalid or missing ID places nothing but still counts as an instance and
                // still reads a delta S.
                if(symbolId >= 0 && symbolId < numSyms && symbols[symbolId] != null) {
                    Bitmap2 symbol;
                    // The refinement flag is one raw bit in Huffman mode and an arithmetic integer
                    // otherwise; it is always 0 when refinement is off.
                    if((refine ? huffman ? bitReader.readBit() : arithDecoder.decodeNumber(refinementFlagContexts) : 0) != 0) {
                        int rdw;
                        int rdh;
                        int rdx;
                        int rdy;
                        if(huffman) {
                            rdw = bitReader.decodeHuffman(rdwTable);
                            rdh = bitReader.decodeHuffman(rdhTable);
                            rdx = bitReader.decodeHuffman(rdxTable);
                            rdy = bitReader.decodeHuffman(rdyTable);
                            // Huffman mode reads and drops the refinement size, byte aligns, and
                            // restarts the arithmetic decoder, because the refinement bitmap is
                            // arithmetic coded.
                            bitReader.decodeHuffman(rsizeTable);
                            bitReader.reset();
                            arithDecoder.initDecoder();
                        } else {
                            rdw = arithDecoder.decodeNumber(refinementDwContexts);
                            rdh = arithDecoder.decodeNumber(refinementDhContexts);
                            rdx = arithDecoder.decodeNumber(refinementDxContexts);
                            rdy = arithDecoder.decodeNumber(refinementDyContexts);
                        }
                        // Each reference offset is half the size change rounded toward minus
                        // infinity, plus the decoded offset: rdw 3 gives 1, and rdw -3 gives (-4)
                        // / 2 = -2.
                        int refDx = (rdw >= 0 ? rdw : rdw - 1) / 2 + rdx;
                        int refDy = (rdh >= 0 ? rdh : rdh - 1) / 2 + rdy;
                        symbol = decodeRefinementBitmap(rdw + symbols[symbolId].width, rdh + symbols[symbolId].height, refTemplate, false,
                                symbols[symbolId], refDx, refDy, refAtX, refAtY);
                    } else {
                        symbol = symbols[symbolId];
                    }
                    // lastX and lastY are the symbol's right and bottom offsets from its top-left
                    // corner; they shift the placement for the bottom or right reference corners
                    // and advance S past the symbol.
                    int lastX = symbol.width - 1;
                    int lastY = symbol.height - 1;
                    // Transposed regions run S down and T across: corners 2 and 3 put the symbol's
                    // right edge at T. Untransposed, corners 0 and 2 put its bottom row at T and
                    // corners 1 and 3 its top row. Example: untransposed, corner 0, T 20 and
                    // symbol height 8 put the top at y 13.
                    if(transposed != 0) {
                        switch(refCorner) {
                        case 0:
                        case 1:
                            region.addChild(symbol, t, curS, combOp);
                            break;

                        case 2:
                        case 3:
                            region.addChild(symbol, t - lastX, curS, combOp);
                            break;

                        default:
                            break;
                        }
                        curS += lastY;
                    } else {
                        switch(refCorner) {
                        case 0:
                        case 2:
                            region.addChild(symbol, curS, t - lastY, combOp);
                            break;

                        case 1:
                        case 3:
                            region.addChild(symbol, curS, t, combOp);
                            break;

                        default:
                            break;
                        }
                        curS += lastX;
                    }
                }
                // Instances are counted across all strips, so numInstances bounds the whole
                // region.
                instance++;
                int deltaS;
                if(huffman) {
                    deltaS = bitReader.decodeHuffman(dsTable);
                    if(deltaS == Integer.MAX_VALUE)
                        break;
                } else {
                    deltaS = arithDecoder.decodeNumber(deltaSContexts);
                    if(deltaS == Integer.MAX_VALUE)
                        break;
                }
                // S advances by the symbol size already added, the flag's S offset and the decoded
                // delta S; an out-of-band delta S ended the strip above.
                curS += sOffset + deltaS;
            } while(listener == null || !listener.isReady());
        }
        return region;
    }

    /**
     * Decodes a pattern dictionary: all grayMax + 1 patterns are coded side by side as one generic
     * bitmap and then cut into patternWidth-wide pieces, stored under the segment number for
     * halftone regions.
     */
    private void decodePatternDict(int segmentNumber, int dataLength, ViewportListener listener) {
        int atX[] = new int[4];
        int atY[] = new int[4];
        int flags = readByte2();
        if(flags == Integer.MAX_VALUE)
            return;
        int patternWidth = readByte2();
        if(patternWidth == Integer.MAX_VALUE)
            return;
        int patternHeight = readByte2();
        if(patternHeight == Integer.MAX_VALUE)
            return;
        int grayMax = readInt();
        if(grayMax == Integer.MAX_VALUE)
            return;
        // Flag bit 0 selects MMR and bits 1-2 the generic template; arithmetic coding starts with
        // cleared contexts and a restarted decoder.
        int template = flags >> 1 & 3;
        int mmr = flags & 1;
        if(mmr == 0) {
            resetGenericContexts(template, null);
            arithDecoder.initDecoder();
        }
        // Fixed adaptive positions; the first sits patternWidth pixels to the left on the same
        // row, inside the previous pattern.
        atX[0] = -patternWidth;
        atY[0] = 0;
        atX[1] = -3;
        atY[1] = -1;
        atX[2] = 2;
        atY[2] = -2;
        atX[3] = -2;
        atY[3] = -2;
        // Example: grayMax 3 and width 4 give a 16-pixel-wide collective bitmap with patterns at x
        // 0, 4, 8 and 12. The MMR data length is the segment length minus the 7 header bytes:
        // flags, width, height and the four-byte grayMax.
        int count = grayMax + 1;
        // all patterns are stored side by side in one collective bitmap
        Bitmap2 collective = decodeGenericBitmap(mmr != 0, count * patternWidth, patternHeight, template, false, false, null, atX, atY,
                dataLength - 7, listener);
        PatternDictSegment dict = new PatternDictSegment(segmentNumber, count);
        int x = 0;
        for(int i = 0; i <= grayMax; i++) {
            Bitmap2 pattern = collective.subBitmap(x, 0, patternWidth, patternHeight);
            dict.patterns[i] = pattern;
            x += patternWidth;
        }

        segments.addElement(dict);
    }

    /**
     * Decodes a halftone region: reads the region and grid header, decodes each grid cell's gray
     * value from Gray-coded bit planes, then draws the pattern for that value at the cell's
     * position. The one referred segment must be a pattern dictionary.
     */
    private void decodeHalftoneRegion(int segmentNumber, boolean immediate, int refs[], int refCount, ViewportListener listener) {
        int atX[] = new int[4];
        int atY[] = new int[4];
        int width = readInt();
        if(width == Integer.MAX_VALUE)
            return;
        int height = readInt();
        if(height == Integer.MAX_VALUE)
            return;
        int x = readInt();
        if(x == Integer.MAX_VALUE)
            return;
        int y = readInt();
        if(y == Integer.MAX_VALUE)
            return;
        int regionFlags = readByte2();
        if(regionFlags == Integer.MAX_VALUE)
            return;
        int combOp = regionFlags & 7;
        int htFlags = readByte2();
        if(htFlags == Integer.MAX_VALUE)
            return;
        // Halftone flags: bit 0 MMR, bits 1-2 template, bit 3 skipping of cells outside the
        // region, bits 4-6 the operator for drawing patterns, bit 7 the default pixel.
        boolean mmr = (htFlags & 1) != 0;
        int template = htFlags >> 1 & 3;
        boolean enableSkip = (htFlags >> 3 & 1) != 0;
        int htCombOp = htFlags >> 4 & 7;
        int gridWidth = readInt();
        if(gridWidth == Integer.MAX_VALUE)
            return;
        int gridHeight = readInt();
        if(gridHeight == Integer.MAX_VALUE)
            return;
        // Grid origin and step vector are in 1/256-pixel units; positions are shifted right by 8
        // before drawing.
        int gridX = readUInt();
        if(gridX == Integer.MAX_VALUE)
            return;
        int gridY = readUInt();
        if(gridY == Integer.MAX_VALUE)
            return;
        int stepX = readUShort();
        if(stepX == Integer.MAX_VALUE)
            return;
        int stepY = readUShort();
        if(stepY == Integer.MAX_VALUE)
            return;
        // Rejects empty regions and sizes whose product would overflow int, both for the region
        // and for the grid.
        if(width == 0 || height == 0 || width >= Integer.MAX_VALUE / height)
            return;
        if(gridHeight == 0 || gridWidth >= Integer.MAX_VALUE / gridHeight)
            return;
        // Exactly one reference, the pattern dictionary, is required.
        if(refCount != 1)
            return;
        Segment segment = getSegment(refs[0]);
        if(segment.getType() != 2)
            return;
        PatternDictSegment dict = (PatternDictSegment)segment;
        // Bits per gray value, the smallest n with 2^n >= the pattern count: 16 patterns need 4
        // planes and 17 need 5.
        int bitsPerValue = 0;
        for(int i = 1; i < dict.symbolCount; i <<= 1)
            bitsPerValue++;

        // All patterns are taken to share the first pattern's size.
        int patternWidth = dict.patterns[0].width;
        int patternHeight = dict.patterns[0].height;
        if(!mmr) {
            resetGenericContexts(template, null);
            arithDecoder.initDecoder();
        }
        int defPixel;
        if((htFlags & 0x80) != 0)
            defPixel = 1;
        else
            defPixel = 0;
        Bitmap2 region = new Bitmap2(segmentNumber, width, height, true, defPixel);
        Bitmap2 skip;
        // With skipping enabled a mask of grid size marks cells that are neither decoded nor
        // drawn.
        if(enableSkip) {
            // grid cells whose pattern falls outside the region are skipped
            skip = new Bitmap2(0, gridWidth, gridHeight, true, 0);
            for(int m = 0; m < gridHeight; m++) {
                for(int n = 0; n < gridWidth; n++) {
                    // Cell positions follow the grid vector: one column further adds (stepX,
                    // -stepY) and one row further adds (stepY, stepX).
                    int px = gridX + m * stepY + n * stepX;
                    int py = gridY + m * stepX - n * stepY;
                    // A cell is marked when this bounds test finds its pattern entirely left of,
                    // right of, above or below the region.
                    if(px + patternWidth >> 8 <= 0 || px >> 8 >= width || py + patternHeight >> 8 <= 0 || py >> 8 >= height)
                        skip.setPixel(n, m);
                }
            }
        } else {
            skip = null;
        }
        int grayValues[] = new int[gridWidth * gridHeight];
        // Fixed adaptive positions for the bit planes; only the first depends on the template.
        atX[0] = template <= 1 ? 3 : 2;
        atY[0] = -1;
        atX[1] = -3;
        atY[1] = -1;
        atX[2] = 2;
        atY[2] = -2;
        atX[3] = -2;
        atY[3] = -2;
        // gray-coded bit planes, most significant first
        for(int plane = bitsPerValue - 1; plane >= 0; plane--) {
            // Planes arrive most significant first and are converted from Gray code on the fly:
            // the new low bit is the plane bit XOR the previous low bit. Example: planes 1 then 1
            // give 1, then (1 ^ 1) | 2 = 2, the binary value of Gray code 11. The -1 length makes
            // MMR planes end by reading 24 bits.
            Bitmap2 bitPlane = decodeGenericBitmap(mmr, gridWidth, gridHeight, template, false, enableSkip, skip, atX, atY, -1, listener);
            int index = 0;
            for(int m = 0; m < gridHeight; m++) {
                for(int n = 0; n < gridWidth; n++) {
                    grayValues[index] = bitPlane.getPixel(n, m) ^ grayValues[index] & 1 | grayValues[index] << 1;
                    index++;
                }
            }
        }

        // Draws each cell's pattern with the halftone operator; gray values outside the dictionary
        // draw nothing.
        int index = 0;
        for(int m = 0; m < gridHeight; m++) {
            int py = gridY + m * stepX;
            int px = gridX + m * stepY;
            for(int n = 0; n < gridWidth; n++) {
                if(!enableSkip || skip.getPixel(n, m) == 0) {
                    int gray = grayValues[index];
                    if(gray >= 0 && gray < dict.patterns.length && dict.patterns[gray] != null)
                        region.blit(dict.patterns[gray], px >> 8, py >> 8, htCombOp, listener);
                }
                px += stepX;
                py -= stepY;
                index++;
            }
        }

        // An immediate region is combined into the page at once with the region operator; an
        // intermediate one is stored, its number having been set when it was created.
        if(immediate) {
            if(pageHeightRaw == -1) {
                int bottom = y + height;
                if(bottom > pageHeight)
                    currentBitmap.grow(bottom, defaultPixel);
            }
            currentBitmap.blit(region, x, y, combOp, listener);
            return;
        }
        segments.addElement(region);
    }

    /**
     * Decodes a generic region: reads the region header and generic flags, decodes the pixels
     * either to run lists or to a raster, then attaches the result to the page or stores it.
     */
    private void decodeGenericRegion(int segmentNumber, boolean immediate, int dataLength, ViewportListener listener) {
        int atX[] = new int[4];
        int atY[] = new int[4];
        int width = readInt();
        if(width == Integer.MAX_VALUE)
            return;
        int height = readInt();
        if(height == Integer.MAX_VALUE)
            return;
        int x = readInt();
        if(x == Integer.MAX_VALUE)
            return;
        int y = readInt();
        if(y == Integer.MAX_VALUE)
            return;
        int regionFlags = readByte2();
        if(regionFlags == Integer.MAX_VALUE)
            return;
        int combOp = regionFlags & 7;
        int genFlags = readByte2();
        if(genFlags == Integer.MAX_VALUE)
            return;
        // Generic flags: bit 0 MMR, bits 1-2 template, bit 3 typical prediction.
        int mmr = genFlags & 1;
        int template = genFlags >> 1 & 3;
        int tpgdon = genFlags >> 3 & 1;
        // Adaptive positions exist only for arithmetic coding: four pairs for template 0 and one
        // pair for the others.
        if(mmr == 0) {
            if(template == 0) {
                if((atX[0] = readSignedByte()) == Integer.MAX_VALUE || (atY[0] = readSignedByte()) == Integer.MAX_VALUE
                        || (atX[1] = readSignedByte()) == Integer.MAX_VALUE || (atY[1] = readSignedByte()) == Integer.MAX_VALUE
                        || (atX[2] = readSignedByte()) == Integer.MAX_VALUE || (atY[2] = readSignedByte()) == Integer.MAX_VALUE
                        || (atX[3] = readSignedByte()) == Integer.MAX_VALUE || (atY[3] = readSignedByte()) == Integer.MAX_VALUE)
                    return;
            } else
            if((atX[0] = readSignedByte()) == Integer.MAX_VALUE || (atY[0] = readSignedByte()) == Integer.MAX_VALUE)
                return;
        }
        if(mmr == 0) {
            resetGenericContexts(template, null);
            arithDecoder.initDecoder();
        }
        Bitmap2 bitmap;
        // The run path needs no raster; the bitmap keeps only run lists until it is drawn.
        if(decodeGenericIsSimple(mmr != 0, template, tpgdon != 0, false, atX, atY)) {
            bitmap = new Bitmap2(0, width, height, false, 0);
            decodeRuns(bitmap, template, listener);
        } else {
            // The MMR data length excludes the 17-byte region header and the flags byte, 18 bytes
            // in all.
            bitmap = decodeGenericBitmap(mmr != 0, width, height, template, tpgdon != 0, false, null, atX, atY, mmr != 0 ? dataLength - 18 : 0,
                    listener);
        }
        // An immediate region first grows a page of unknown height down to its bottom and is then
        // attached to the page as a child, drawn on the first read.
        if(immediate) {
            if(pageHeightRaw == -1) {
                int bottom = height + y;
                if(bottom > pageHeight)
                    currentBitmap.grow(bottom, defaultPixel);
            }
            currentBitmap.addChild(bitmap, x, y, combOp);
            return;
        }
        bitmap.segmentNumber = segmentNumber;
        segments.addElement(bitmap);
    }

    /**
     * Decodes a refinement region, coded relative to a reference that is either the single
     * referred region or the page area at the region's position. A referred region is removed
     * after use.
     */
    private void decodeRefinementRegion(int segmentNumber, boolean immediate, int refs[], int refCount, ViewportListener listener) {
        int atX[] = new int[2];
        int atY[] = new int[2];
        int width = readInt();
        if(width == Integer.MAX_VALUE)
            return;
        int height = readInt();
        if(height == Integer.MAX_VALUE)
            return;
        int x = readInt();
        if(x == Integer.MAX_VALUE)
            return;
        int y = readInt();
        if(y == Integer.MAX_VALUE)
            return;
        int regionFlags = readByte2();
        if(regionFlags == Integer.MAX_VALUE)
            return;
        int combOp = regionFlags & 7;
        int refFlags = readByte2();
        if(refFlags == Integer.MAX_VALUE)
            return;
        // Refinement flags: bit 0 template and bit 1 typical prediction; adaptive positions follow
        // only for template 0.
        int template = refFlags & 1;
        int tpgron = refFlags >> 1 & 1;
        // only template 0 has adaptive template pixels
        if(template == 0 && ((atX[0] = readSignedByte()) == Integer.MAX_VALUE || (atY[0] = readSignedByte()) == Integer.MAX_VALUE
                || (atX[1] = readSignedByte()) == Integer.MAX_VALUE || (atY[1] = readSignedByte()) == Integer.MAX_VALUE))
            return;
        // When the page is the reference or the result goes onto the page, a page of unknown
        // height is first grown to hold the region.
        if((refCount == 0 || immediate) && pageHeightRaw == -1) {
            int bottom = y + height;
            if(bottom > pageHeight)
                currentBitmap.grow(bottom, defaultPixel);
        }
        // More than one reference returns without decoding the region.
        if(refCount > 1)
            return;
        Bitmap2 reference;
        if(refCount == 1) {
            // The referred segment must be a region bitmap (type 0).
            Segment segment = getSegment(refs[0]);
            if(segment.getType() != 0)
                return;
            reference = (Bitmap2)segment;
        } else {
            // Without a reference the page pixels under the region are copied into a reference of
            // the region's size; parts outside the page read as 0.
            reference = currentBitmap.subBitmap(x, y, width, height);
        }
        // Refinement contexts are cleared and the decoder restarted, so each refinement region
        // starts fresh.
        resetRefinementContexts(template, null);
        arithDecoder.initDecoder();
        Bitmap2 bitmap = decodeRefinementBitmap(width, height, template, tpgron != 0, reference, 0, 0, atX, atY);
        if(immediate) {
            currentBitmap.blit(bitmap, x, y, combOp, listener);
        } else {
            bitmap.segmentNumber = segmentNumber;
            segments.addElement(bitmap);
        }
        // Removing the referred region drops the stored intermediate result, so no later segment
        // can refer to it.
        if(refCount == 1)
            removeSegment(refs[0]);
    }

    /**
     * Linear search by segment number through the globals first and then the image stream's
     * segments, returning the first match or null.
     */
    private Segment getSegment(int segmentNumber) {
        for(int i = 0; i < globalSegments.size(); i++) {
            Segment segment = globalSegments.elementAt(i);
            if(segment.segmentNumber == segmentNumber)
                return segment;
        }

        for(int i = 0; i < segments.size(); i++) {
            Segment segment = segments.elementAt(i);
            if(segment.segmentNumber == segmentNumber)
                return segment;
        }

        return null;
    }

    /**
     * Removes only the first segment with this number, searching the globals first.
     */
    private void removeSegment(int segmentNumber) {
        for(int i = 0; i < globalSegments.size(); i++) {
            if(globalSegments.elementAt(i).segmentNumber == segmentNumber) {
                globalSegments.removeElementAt(i);
                return;
            }
        }

        for(int i = 0; i < segments.size(); i++) {
            if(segments.elementAt(i).segmentNumber == segmentNumber) {
                segments.removeElementAt(i);
                return;
            }
        }

    }

    /**
     * Prepares genericContexts for the template: a saved table of exactly 1 <<
     * CONTEXT_BITS[template] entries is copied in, otherwise a cleared or fresh table is used.
     * Example: template 0 needs 65536 entries, templates 2 and 3 need 1024.
     */
    private void resetGenericContexts(int template, ContextTable saved) {
        int bits = CONTEXT_BITS[template];
        if(saved != null && saved.size == 1 << bits) {
            if(genericContexts.size == bits) {
                genericContexts.copyFrom(saved);
                return;
            }
            genericContexts = saved.copy();
            return;
        }
        if(genericContexts.size == bits) {
            genericContexts.reset();
            return;
        }
        genericContexts = new ContextTable(1 << bits);
    }

    /**
     * Same for the refinement contexts with CONTEXT_BITS_SMALL: 8192 entries for template 0 and
     * 1024 for template 1.
     */
    private void resetRefinementContexts(int template, ContextTable saved) {
        int bits = CONTEXT_BITS_SMALL[template];
        if(saved != null && saved.size == 1 << bits) {
            if(refinementContexts.size == bits) {
                refinementContexts.copyFrom(saved);
                return;
            }
            refinementContexts = saved.copy();
            return;
        }
        if(refinementContexts.size == bits) {
            refinementContexts.reset();
            return;
        }
        refinementContexts = new ContextTable(1 << bits);
    }

    /**
     * Clears every integer-decoding context table. The symbol-ID table needs 1 << (symCodeLen + 1)
     * entries, for example 16 for 3-bit IDs, and is replaced when its size differs.
     */
    private void resetContexts(int symCodeLen) {
        heightDeltaContexts.reset();
        widthDeltaContexts.reset();
        exportContexts.reset();
        aggregateContexts.reset();
        deltaTContexts.reset();
        instanceTContexts.reset();
        firstSContexts.reset();
        deltaSContexts.reset();
        refinementDxContexts.reset();
        refinementDyContexts.reset();
        refinementDwContexts.reset();
        refinementDhContexts.reset();
        refinementFlagContexts.reset();
        int size = symbolIdContexts.size;
        int needed = 1 << symCodeLen + 1;
        if(size == needed) {
            symbolIdContexts.reset();
            return;
        }
        symbolIdContexts = new ContextTable(needed);
    }

    /**
     * Keeps the globals object in this class's own source field, which hides FilterStream's source
     * holding the image stream; nothing is decoded until decode or reset runs.
     */
    Jbig2Stream(PdfStream stream, Object globals) {
        super(stream);
        source = globals;
        globalSegments = null;
        segments = null;
        input = null;
        output = null;
        outputLength = 0;
        outputPos = 0;
        codeBuffer = null;
        codeBufferSize = 0;
        runBuf1 = null;
        runBuf2 = null;
        runBuf3 = null;
        runBufSize = 0;
        initialized = false;
    }

    // ORs a row given as alternating (skip, run) lengths into packed 1-bit data
    static int unpackRuns(short runs[], int start, int width, byte dest[], int destOffset, int bitOffset) {
        // Returns the number of entries used. Entries alternate a skip length and a set length,
        // starting with a skip, and set spans are ORed MSB first into dest starting bitOffset bits
        // after destOffset, stopping once width pixels are covered. Example: runs 3, 4, 10 over
        // width 10 set pixels 3-6, where firstMask 0x1f and lastMask 0x1fe combine to 0x1e in one
        // byte, and 3 is returned.
        int end = width + bitOffset;
        int pos = start;
        while(bitOffset < end) {
            bitOffset += runs[pos];
            pos++;
            if(bitOffset < end) {
                short run = runs[pos];
                pos++;
                int firstByte = bitOffset / 8;
                int runEnd = run + bitOffset;
                int lastBit = runEnd - 1;
                int lastByte = lastBit / 8;
                // firstMask keeps the bits from the run's first pixel to the end of its byte,
                // lastMask the bits up to and including its last pixel.
                int firstMask = 255 >> bitOffset % 8;
                int lastMask = 255 << 7 - lastBit % 8;
                if(firstByte == lastByte) {
                    int index = firstByte + destOffset;
                    dest[index] = (byte)((byte)(firstMask & lastMask) | dest[index]);
                } else {
                    int index = destOffset + firstByte;
                    dest[index] = (byte)((byte)firstMask | dest[index]);
                    // Whole bytes between the first and last byte are set entirely.
                    while(++firstByte < lastByte)
                        dest[destOffset + firstByte] |= 0xffffffff;
                    dest[firstByte + destOffset] |= (byte)lastMask;
                }
                bitOffset = runEnd;
            }
        }
        return pos - start;
    }

    // adds a run-coded row into a downscaled gray row
    private static int addRuns(short runs[], int start, int width, byte dest[], int destOffset, int bitOffset, int destWidth, int scale) {
        // Adds one run-coded row into a gray row reduced by scale in both directions: each covered
        // source pixel adds 255 / (scale * scale), so a cell fully covered by all its rows stays
        // at most 255. The first entry is a skip, then set and skip lengths alternate; x is
        // absolute because bitOffset carries the region's x. Example: scale 2 (weight 63) and a
        // run over pixels 1-4 add 63, 126 and 63 to cells 0, 1 and 2.
        int weight = 255 / (scale * scale);
        int end = width + bitOffset;
        int x = bitOffset + runs[start];
        int pos = start + 1;
        int runEnd;
        for(; x < end; x = runEnd) {
            short run = runs[pos];
            pos++;
            int first = x / scale;
            if(first < 0)
                first = 0;
            runEnd = run + x;
            int lastBit = runEnd - 1;
            int last = lastBit / scale;
            if(last >= destWidth)
                last = destWidth - 1;
            // head is the run's pixel count in its first cell and tail + scale its count in the
            // last cell; when both are one cell, head + tail counts the run there. Example: scale
            // 4, pixels 2-3 give head 2 and tail 0.
            int head = scale - x % scale;
            int tail = lastBit % scale - (scale - 1);
            if(first == last) {
                dest[first + destOffset] += (byte)((head + tail) * weight);
            } else {
                dest[destOffset + first] += (byte)(head * weight);
                first++;
                byte full = (byte)(scale * weight);
                for(; first < last; first++)
                    dest[destOffset + first] += full;
                dest[first + destOffset] += (byte)((tail + scale) * weight);
            }
            if(runEnd < end) {
                runEnd += runs[pos];
                pos++;
            }
        }
        return pos - start;
    }

    // returns the number of run entries used by one row without drawing it
    private static int skipRuns(short runs[], int start, int width) {
        // Walks the entries of one row without drawing, so composeBitmap can step over rows
        // outside the destination and stay aligned with the next row's entries.
        int x = 0;
        int pos = start;
        while(x < width) {
            x += runs[pos];
            pos++;
            if(x < width) {
                x += runs[pos];
                pos++;
            }
        }
        return pos - start;
    }

    /**
     * Decodes a width by height bitmap relative to reference shifted by (dx, dy), using the
     * refinement contexts and an arithmetic decoder already started by the caller. Each pixel's
     * context combines decoded neighbours in the new bitmap with a neighbourhood around the
     * matching reference position; bit pointers walk these rows one column per pixel.
     */
    private Bitmap2 decodeRefinementBitmap(int width, int height, int template, boolean tpgron, Bitmap2 reference, int dx, int dy,
            int atX[], int atY[]) {
        BitPointer above = new BitPointer();
        BitPointer left = new BitPointer();
        BitPointer refAbove = new BitPointer();
        BitPointer refCur = new BitPointer();
        BitPointer refBelow = new BitPointer();
        BitPointer at = new BitPointer();
        BitPointer refAt = new BitPointer();
        BitPointer tpAbove = new BitPointer();
        BitPointer tpCur = new BitPointer();
        BitPointer tpBelow = new BitPointer();
        Bitmap2 bitmap = new Bitmap2(0, width, height, true, 0);
        // A reference holding only run lists is first expanded into raster data, with one spare
        // byte like the other rasters, and its runs are then dropped.
        if(reference.data == null) {
            reference.data = new byte[reference.stride * reference.height + 1];
            int runPos = 0;
            int rowOffset = 0;
            for(int row = 0; row < reference.height; row++) {
                runPos += unpackRuns(reference.encodedRuns, runPos, reference.width, reference.data, rowOffset, 0);
                rowOffset += reference.stride;
            }
        }
        reference.encodedRuns = null;
        int tpContext;
        // tpContext is the fixed context index used to decode the typical-prediction toggle for
        // this template.
        if(template != 0)
            tpContext = 8;
        else
            tpContext = 16;
        int ltp = 0;
        for(int y = 0; y < height; y++) {
            // With typical prediction a decoded 1 toggles ltp, which stays in force for the
            // following rows.
            if(tpgron && arithDecoder.decodeBit(tpContext, refinementContexts) != 0)
                ltp ^= 1;
            // Template 1 uses a 10-bit context: three pixels above, the pixel to the left, one
            // reference pixel above, three in the reference row and two in the row below it.
            if(template != 0) {
                int prevY = y - 1;
                bitmap.setBitPointer(0, prevY, above);
                // Each window is preloaded with the columns before 0 so that the shift at the
                // start of the loop completes it; pointers off the bitmap read 0.
                int c1 = bitmap.nextBit(above);
                bitmap.setBitPointer(-1, y, left);
                int refX = -dx;
                int refPrevY = prevY - dy;
                reference.setBitPointer(refX, refPrevY, refAbove);
                int refLeftX = -1 - dx;
                int refY = y - dy;
                reference.setBitPointer(refLeftX, refY, refCur);
                int c3 = reference.nextBit(refCur) << 1 | reference.nextBit(refCur);
                int refNextY = y + 1 - dy;
                reference.setBitPointer(refX, refNextY, refBelow);
                int c4 = reference.nextBit(refBelow);
                int tpCurBits;
                int tpAboveBits;
                int tpBelowBits;
                if(tpgron) {
                    reference.setBitPointer(refLeftX, refPrevY, tpAbove);
                    tpAboveBits = (reference.nextBit(tpAbove) << 1 | reference.nextBit(tpAbove)) << 1 | reference.nextBit(tpAbove);
                    reference.setBitPointer(refLeftX, refY, tpCur);
                    tpCurBits = (reference.nextBit(tpCur) << 1 | reference.nextBit(tpCur)) << 1 | reference.nextBit(tpCur);
                    reference.setBitPointer(refLeftX, refNextY, tpBelow);
                    tpBelowBits = (reference.nextBit(tpBelow) << 1 | reference.nextBit(tpBelow)) << 1 | reference.nextBit(tpBelow);
                } else {
                    tpBelowBits = 0;
                    tpAboveBits = 0;
                    tpCurBits = 0;
                }
                for(int x = 0; x < width; x++) {
                    c1 = (c1 << 1 | bitmap.nextBit(above)) & 7;
                    c3 = (c3 << 1 | reference.nextBit(refCur)) & 7;
                    c4 = (c4 << 1 | reference.nextBit(refBelow)) & 3;
                    if(tpgron) {
                        tpAboveBits = (tpAboveBits << 1 | reference.nextBit(tpAbove)) & 7;
                        tpCurBits = (tpCurBits << 1 | reference.nextBit(tpCur)) & 7;
                        tpBelowBits = (tpBelowBits << 1 | reference.nextBit(tpBelow)) & 7;
                        // With ltp set, a reference neighbourhood that is all 0 or all 1 decides
                        // the pixel without decoding.
                        if(ltp != 0 && tpAboveBits == 0 && tpCurBits == 0 && tpBelowBits == 0) {
                            bitmap.clearPixel(x, y);
                            continue;
                        }
                        if(ltp != 0 && tpAboveBits == 7 && tpCurBits == 7 && tpBelowBits == 7) {
                            bitmap.setPixel(x, y);
                            continue;
                        }
                    }
                    int context = c1 << 7 | bitmap.nextBit(left) << 6 | reference.nextBit(refAbove) << 5 | c3 << 2 | c4;
                    if(arithDecoder.decodeBit(context, refinementContexts) != 0)
                        bitmap.setPixel(x, y);
                }

            } else {
                // Template 0 uses a 13-bit context: two pixels above, the left pixel, two
                // reference pixels above, three in the reference row, three below, one adaptive
                // pixel in the new bitmap and one in the reference.
                int prevY = y - 1;
                bitmap.setBitPointer(0, prevY, above);
                int c1 = bitmap.nextBit(above);
                bitmap.setBitPointer(-1, y, left);
                int refPrevY = prevY - dy;
                reference.setBitPointer(-dx, refPrevY, refAbove);
                int c2 = reference.nextBit(refAbove);
                int refLeftX = -1 - dx;
                int refY = y - dy;
                reference.setBitPointer(refLeftX, refY, refCur);
                int c3 = reference.nextBit(refCur) << 1 | reference.nextBit(refCur);
                int refNextY = y + 1 - dy;
                reference.setBitPointer(refLeftX, refNextY, refBelow);
                int c4 = reference.nextBit(refBelow) << 1 | reference.nextBit(refBelow);
                bitmap.setBitPointer(atX[0], y + atY[0], at);
                reference.setBitPointer(atX[1] - dx, atY[1] + y - dy, refAt);
                int tpCurBits;
                int tpBelowBits;
                int tpAboveBits;
                if(tpgron) {
                    reference.setBitPointer(refLeftX, refPrevY, tpAbove);
                    tpAboveBits = (reference.nextBit(tpAbove) << 1 | reference.nextBit(tpAbove)) << 1 | reference.nextBit(tpAbove);
                    reference.setBitPointer(refLeftX, refY, tpCur);
                    tpCurBits = (reference.nextBit(tpCur) << 1 | reference.nextBit(tpCur)) << 1 | reference.nextBit(tpCur);
                    reference.setBitPointer(refLeftX, refNextY, tpBelow);
                    tpBelowBits = (reference.nextBit(tpBelow) << 1 | reference.nextBit(tpBelow)) << 1 | reference.nextBit(tpBelow);
                } else {
                    tpBelowBits = 0;
                    tpAboveBits = 0;
                    tpCurBits = 0;
                }
                for(int x = 0; x < width; x++) {
                    c1 = (c1 << 1 | bitmap.nextBit(above)) & 3;
                    c2 = (c2 << 1 | reference.nextBit(refAbove)) & 3;
                    c3 = (c3 << 1 | reference.nextBit(refCur)) & 7;
                    c4 = (c4 << 1 | reference.nextBit(refBelow)) & 7;
                    if(tpgron) {
                        tpAboveBits = (tpAboveBits << 1 | reference.nextBit(tpAbove)) & 7;
                        tpCurBits = (tpCurBits << 1 | reference.nextBit(tpCur)) & 7;
                        tpBelowBits = (tpBelowBits << 1 | reference.nextBit(tpBelow)) & 7;
                        if(ltp != 0 && tpAboveBits == 0 && tpCurBits == 0 && tpBelowBits == 0) {
                            bitmap.clearPixel(x, y);
                            continue;
                        }
                        if(ltp != 0 && tpAboveBits == 7 && tpCurBits == 7 && tpBelowBits == 7) {
                            bitmap.setPixel(x, y);
                            continue;
                        }
                    }
                    int context = c1 << 11 | bitmap.nextBit(left) << 10 | c2 << 8 | c3 << 5 | c4 << 2 | bitmap.nextBit(at) << 1
                            | reference.nextBit(refAt);
                    if(arithDecoder.decodeBit(context, refinementContexts) != 0)
                        bitmap.setPixel(x, y);
                }

            }
        }

        return bitmap;
    }

    /**
     * Decodes a generic region into a new raster, either by MMR two-dimensional coding or by
     * arithmetic coding with one of four templates. With useSkip, pixels set in skip stay 0
     * without decoding. In arithmetic mode the listener is polled every 51 rows and may end the
     * bitmap early.
     */
    private Bitmap2 decodeGenericBitmap(boolean mmr, int width, int height, int template, boolean tpgdon, boolean useSkip, Bitmap2 skip,
            int atX[], int atY[], int mmrDataLength, ViewportListener listener) {
        BitPointer row2 = new BitPointer();
        BitPointer row1 = new BitPointer();
        BitPointer at1 = new BitPointer();
        BitPointer at2 = new BitPointer();
        BitPointer at3 = new BitPointer();
        BitPointer at4 = new BitPointer();
        Bitmap2 bitmap = new Bitmap2(0, width, height, true, 0);
        if(mmr) {
            // MMR (two-dimensional fax) coding with changing-element lists
            huffmanReader.reset();
            // Changing-element lists: codingLine holds the x positions where the current row
            // changes colour, alternately to black and back to white, ending with width; refLine
            // is the previous row's list. Both start as [width, width], an all-white row above the
            // first.
            int lineSize = width + 2;
            int refLine[] = new int[lineSize];
            int codingLine[] = new int[lineSize];
            codingLine[1] = width;
            codingLine[0] = width;
            for(int y = 0; y < height; y++) {
                int i;
                // Copies the previous coding line and ends it with two width entries so the
                // reference scans below always stop.
                for(i = 0; codingLine[i] < width; i++)
                    refLine[i] = codingLine[i];
                refLine[i + 1] = width;
                refLine[i] = width;
                int refIndex = 0;
                int codingIndex = 0;
                int a0 = 0;
                do {
                    int nextIndex;
                    // Mode symbols: 0 moves a0 past the next pair of reference changes (pass), 1
                    // reads two runs (horizontal), 2 puts the change at the reference change, 3, 5
                    // and 7 one, two and three pixels right of it, and 4, 6 and 8 the same
                    // distances left.
                    switch(huffmanReader.decodeSymbol()) {
                    case 0:
                        if(refLine[refIndex] < width) {
                            a0 = refLine[refIndex + 1];
                            refIndex += 2;
                        }
                        continue;

                    case 1: {
                        int run1;
                        int run2;
                        // The run table used for each of the two runs alternates with the parity
                        // of codingIndex, the colour at a0. Codes of 64 or more are make-up codes
                        // that add to the run until a terminating code below 64; 128 then 3 give
                        // 131.
                        if((codingIndex & 1) != 0) {
                            run1 = 0;
                            int code;
                            do {
                                code = huffmanReader.decodeLarge();
                                run1 += code;
                            } while(code >= 64);
                            run2 = 0;
                            do {
                                code = huffmanReader.decodeRun();
                                run2 += code;
                            } while(code >= 64);
                        } else {
                            run1 = 0;
                            int code;
                            do {
                                code = huffmanReader.decodeRun();
                                run1 += code;
                            } while(code >= 64);
                            run2 = 0;
                            do {
                                code = huffmanReader.decodeLarge();
                                run2 += code;
                            } while(code >= 64);
                        }
                        // Two zero runs change nothing.
                        if(run1 <= 0 && run2 <= 0)
                            continue;
                        int secondIndex = codingIndex + 1;
                        int firstEnd = codingLine[codingIndex] = a0 + run1;
                        codingIndex = secondIndex + 1;
                        a0 = firstEnd + run2;
                        codingLine[secondIndex] = a0;
                        // Moves refIndex to the next reference change of the same colour beyond
                        // a0.
                        for(; refLine[refIndex] <= a0 && refLine[refIndex] < width; refIndex += 2) {}
                        continue;
                    }

                    // Vertical modes set the change relative to the reference change and move
                    // refIndex on past a0; left offsets first step one entry back, or forward at
                    // the start.
                    case 2:
                        nextIndex = codingIndex + 1;
                        a0 = refLine[refIndex];
                        codingLine[codingIndex] = a0;
                        if(refLine[refIndex] < width)
                            refIndex++;
                        break;

                    case 3:
                        nextIndex = codingIndex + 1;
                        a0 = refLine[refIndex] + 1;
                        codingLine[codingIndex] = a0;
                        if(refLine[refIndex] < width) {
                            refIndex++;
                            for(; refLine[refIndex] <= a0 && refLine[refIndex] < width; refIndex += 2) {}
                        }
                        break;

                    case 4:
                        nextIndex = codingIndex + 1;
                        a0 = refLine[refIndex] - 1;
                        codingLine[codingIndex] = a0;
                        if(refIndex > 0)
                            refIndex--;
                        else
                            refIndex++;
                        for(; refLine[refIndex] <= a0 && refLine[refIndex] < width; refIndex += 2) {}
                        break;

                    case 5:
                        nextIndex = codingIndex + 1;
                        a0 = refLine[refIndex] + 2;
                        codingLine[codingIndex] = a0;
                        if(refLine[refIndex] < width) {
                            refIndex++;
                            for(; refLine[refIndex] <= a0 && refLine[refIndex] < width; refIndex += 2) {}
                        }
                        break;

                    case 6:
                        nextIndex = codingIndex + 1;
                        a0 = refLine[refIndex] - 2;
                        codingLine[codingIndex] = a0;
                        if(refIndex > 0)
                            refIndex--;
                        else
                            refIndex++;
                        for(; refLine[refIndex] <= a0 && refLine[refIndex] < width; refIndex += 2) {}
                        break;

                    case 7:
                        nextIndex = codingIndex + 1;
                        a0 = refLine[refIndex] + 3;
                        codingLine[codingIndex] = a0;
                        if(refLine[refIndex] < width) {
                            refIndex++;
                            for(; refLine[refIndex] <= a0 && refLine[refIndex] < width; refIndex += 2) {}
                        }
                        break;

                    case 8:
                        nextIndex = codingIndex + 1;
                        a0 = refLine[refIndex] - 3;
                        codingLine[codingIndex] = a0;
                        if(refIndex > 0)
                            refIndex--;
                        else
                            refIndex++;
                        for(; refLine[refIndex] <= a0 && refLine[refIndex] < width; refIndex += 2) {}
                        break;

                    default:
                        continue;
                    }
                    codingIndex = nextIndex;
                } while(a0 < width);
                // Ends the row list with width, then sets the pixels between each even and the
                // following odd entry, the black spans. Example: the list 3, 7, width sets pixels
                // 3-6.
                codingLine[codingIndex] = width;
                for(int k = 0; codingLine[k] < width; k += 2) {
                    for(int x = codingLine[k]; x < codingLine[k + 1]; x++)
                        bitmap.setPixel(x, y);
                }
            }
            // After the last row the reader skips to the end of the MMR data counted from its
            // reset, or with a negative length reads 24 more bits.
            if(mmrDataLength >= 0)
                huffmanReader.skipBytes(mmrDataLength);
            else
                huffmanReader.read24Bits();
        } else {
            int tpContext;
            // tpContext is the fixed context index for the typical-prediction toggle of each
            // template.
            if(tpgdon) {
                switch(template) {
                case 0:
                    tpContext = 14675;
                    break;

                case 1:
                    tpContext = 1946;
                    break;

                case 2:
                    tpContext = 227;
                    break;

                case 3:
                    tpContext = 394;
                    break;

                default:
                    tpContext = 0;
                    break;
                }
            } else {
                tpContext = 0;
            }
            int counter = 0;
            int ltp = 0;
            for(int y = 0; y < height; y++) {
                counter++;
                // The listener is polled once every 51 rows.
                if(counter > 50) {
                    if(listener != null && listener.isReady())
                        return bitmap;
                    counter = 0;
                }
                // With typical prediction a decoded 1 toggles ltp; while ltp is set each row
                // copies the row above, and a first row stays 0.
                if(tpgdon) {
                    if(arithDecoder.decodeBit(tpContext, genericContexts) != 0)
                        ltp ^= 1;
                    if(ltp != 0) {
                        if(y > 0)
                            bitmap.copyRow(y, y - 1);
                        continue;
                    }
                }
                switch(template) {
                // Template 0 uses a 16-bit context: three pixels two rows up in bits 13-15, five
                // in the row above in bits 8-12, the four pixels to the left in bits 4-7 and four
                // adaptive pixels in bits 0-3.
                case 0: {
                    bitmap.setBitPointer(0, y - 2, row2);
                    int c1 = bitmap.nextBit(row2) << 1 | bitmap.nextBit(row2);
                    bitmap.setBitPointer(0, y - 1, row1);
                    int c2 = (bitmap.nextBit(row1) << 1 | bitmap.nextBit(row1)) << 1 | bitmap.nextBit(row1);
                    bitmap.setBitPointer(atX[0], atY[0] + y, at1);
                    bitmap.setBitPointer(atX[1], atY[1] + y, at2);
                    bitmap.setBitPointer(atX[2], atY[2] + y, at3);
                    bitmap.setBitPointer(atX[3], y + atY[3], at4);
                    int c3 = 0;
                    for(int x = 0; x < width; x++) {
                        int context = c1 << 13 | c2 << 8 | c3 << 4 | bitmap.nextBit(at1) << 3 | bitmap.nextBit(at2) << 2
                                | bitmap.nextBit(at3) << 1 | bitmap.nextBit(at4);
                        int pixel;
                        // A pixel marked in skip counts as 0 without decoding, and that 0 still
                        // enters the left window.
                        if(useSkip && skip.getPixel(x, y) != 0) {
                            pixel = 0;
                        } else {
                            pixel = arithDecoder.decodeBit(context, genericContexts);
                            if(pixel != 0)
                                bitmap.setPixel(x, y);
                        }
                        c1 = (c1 << 1 | bitmap.nextBit(row2)) & 7;
                        c2 = (c2 << 1 | bitmap.nextBit(row1)) & 0x1f;
                        c3 = (pixel | c3 << 1) & 0xf;
                    }
                    break;
                }

                // Template 1 uses a 13-bit context: four pixels two rows up, five above, three to
                // the left and one adaptive pixel.
                case 1: {
                    bitmap.setBitPointer(0, y - 2, row2);
                    int c1 = (bitmap.nextBit(row2) << 1 | bitmap.nextBit(row2)) << 1 | bitmap.nextBit(row2);
                    bitmap.setBitPointer(0, y - 1, row1);
                    int high = (bitmap.nextBit(row1) << 1 | bitmap.nextBit(row1)) << 1;
                    int c2 = bitmap.nextBit(row1) | high;
                    bitmap.setBitPointer(atX[0], atY[0] + y, at1);
                    int c3 = 0;
                    for(int x = 0; x < width; x++) {
                        int shifted = c3 << 1;
                        int context = c1 << 9 | c2 << 4 | shifted | bitmap.nextBit(at1);
                        int pixel;
                        if(useSkip && skip.getPixel(x, y) != 0) {
                            pixel = 0;
                        } else {
                            pixel = arithDecoder.decodeBit(context, genericContexts);
                            if(pixel != 0)
                                bitmap.setPixel(x, y);
                        }
                        c1 = (c1 << 1 | bitmap.nextBit(row2)) & 0xf;
                        c2 = (c2 << 1 | bitmap.nextBit(row1)) & 0x1f;
                        c3 = (shifted | pixel) & 7;
                    }
                    break;
                }

                // Template 2 uses a 10-bit context: three pixels two rows up, four above, two to
                // the left and one adaptive pixel.
                case 2: {
                    bitmap.setBitPointer(0, y - 2, row2);
                    int c1 = bitmap.nextBit(row2) << 1 | bitmap.nextBit(row2);
                    bitmap.setBitPointer(0, y - 1, row1);
                    int high = bitmap.nextBit(row1) << 1;
                    int c2 = bitmap.nextBit(row1) | high;
                    bitmap.setBitPointer(atX[0], atY[0] + y, at1);
                    int x = 0;
                    int c3 = 0;
                    while(x < width) {
                        int shifted = c3 << 1;
                        int context = c1 << 7 | c2 << 3 | shifted | bitmap.nextBit(at1);
                        int pixel;
                        if(useSkip && skip.getPixel(x, y) != 0) {
                            pixel = 0;
                        } else {
                            pixel = arithDecoder.decodeBit(context, genericContexts);
                            if(pixel != 0)
                                bitmap.setPixel(x, y);
                        }
                        c1 = (c1 << 1 | bitmap.nextBit(row2)) & 7;
                        c2 = (c2 << 1 | bitmap.nextBit(row1)) & 0xf;
                        x++;
                        c3 = (pixel | shifted) & 3;
                    }
                    break;
                }

                // Template 3 uses a 10-bit context: five pixels in the row above, four to the left
                // and one adaptive pixel; the row two up is not used.
                case 3: {
                    bitmap.setBitPointer(0, y - 1, row1);
                    int c2 = bitmap.nextBit(row1) << 1 | bitmap.nextBit(row1);
                    bitmap.setBitPointer(atX[0], y + atY[0], at1);
                    int c3 = 0;
                    for(int x = 0; x < width; x++) {
                        int shifted = c3 << 1;
                        int context = c2 << 5 | shifted | bitmap.nextBit(at1);
                        int pixel;
                        if(useSkip && skip.getPixel(x, y) != 0) {
                            pixel = 0;
                        } else {
                            pixel = arithDecoder.decodeBit(context, genericContexts);
                            if(pixel != 0)
                                bitmap.setPixel(x, y);
                        }
                        c2 = (c2 << 1 | bitmap.nextBit(row1)) & 0x1f;
                        c3 = (shifted | pixel) & 0xf;
                    }
                    break;
                }

                default:
                    break;
                }
            }
        }
        return bitmap;
    }

    /**
     * Discards length bytes of an end-of-stripe segment without checking for end of data.
     */
    private void skipEndOfStripe(int length) {
        for(int i = 0; i < length; i++)
            input.readByte();
    }

    /**
     * Flattens a bitmap tree into currentBitmap: children are drawn first at their accumulated
     * offsets, then the bitmap's own run lists are ORed straight into the page raster, then its
     * own raster is blitted with its operator unless it is the page itself. Run lists are ORed
     * whatever combOp is.
     */
    private void drawBitmap(Bitmap2 bitmap, int combOp, int x, int y, int offset, ViewportListener listener, int reserved1, int reserved2) {
        Vector<BitmapPlacement> children = bitmap.children;
        if(children != null) {
            for(int i = 0; i < bitmap.children.size(); i++) {
                BitmapPlacement child = bitmap.children.elementAt(i);
                drawBitmap(child.bitmap, child.combOp, x + child.x, y + child.y, offset, listener, reserved1, reserved2);
            }
        }
        if(bitmap.encodedRuns != null) {
            // Page rows are (width + 7) / 8 bytes, the page's stride; dest is the byte holding
            // pixel x of row y and bitOffset the pixel's position in it. Example: x 21, y 2 on a
            // 100-pixel-wide page give rowBytes 13, dest 28 and bitOffset 5.
            int rowBytes = (currentBitmap.width + 7) / 8;
            int dest = y * rowBytes + x / 8 + offset;
            int bitOffset = x % 8;
            int runPos = 0;
            for(int row = 0; row < bitmap.height; row++) {
                runPos += unpackRuns(bitmap.encodedRuns, runPos, bitmap.width, currentBitmap.data, dest, bitOffset);
                dest += rowBytes;
            }
        }
        if(bitmap != currentBitmap && bitmap.data != null)
            currentBitmap.blit(bitmap, x, y, combOp, listener);
    }

    // decodes a generic region row by row into run lengths
    private void decodeRuns(Bitmap2 bitmap, int template, ViewportListener listener) {
        // Decodes a generic region row by row into run lists through the arithmetic decoder,
        // keeping the current row and the two rows above in three rotating buffers. The runs of
        // all rows gather in codeBuffer and are then kept as encodedRuns when the bitmap has no
        // raster, or expanded into its raster.
        int width = bitmap.width;
        int height = bitmap.height;
        int needed = width + 2;
        if(needed > runBufSize) {
            runBufSize = needed;
            this.runBuf1 = new short[runBufSize];
            runBuf2 = new short[runBufSize];
            this.runBuf3 = new short[runBufSize];
        }
        short runBuf3[] = this.runBuf3;
        // Both previous-row buffers start as a single skip entry longer than the row, width + 8,
        // meaning empty rows above the first.
        short initial = (short)(width + 8);
        runBuf3[0] = initial;
        runBuf2[0] = initial;
        int rowBytes = (width + 7) / 8;
        int counter = 0;
        int y = 0;
        int total = 0;
        while(y < height) {
            if(++counter > 50) {
                if(listener != null && listener.isReady())
                    break;
                counter = 0;
            }
            // The current row's entries come back in runBuf1 with their count; codeBuffer grows
            // first so that they can be appended.
            int count = arithDecoder.decodeRuns(this.runBuf1, runBuf2, this.runBuf3, template, width, genericContexts);
            int newTotal = total + count;
            if(newTotal > codeBufferSize) {
                codeBufferSize += 50000;
                short grown[] = new short[codeBufferSize];
                System.arraycopy(codeBuffer, 0, grown, 0, total);
                codeBuffer = grown;
            }
            System.arraycopy(this.runBuf1, 0, codeBuffer, total, count);
            // Rotation: the oldest buffer becomes the next output buffer, the row just decoded
            // becomes runBuf2 and the one before it runBuf3, so each call sees the two rows above.
            short oldest[] = this.runBuf3;
            this.runBuf3 = runBuf2;
            runBuf2 = this.runBuf1;
            this.runBuf1 = oldest;
            y++;
            total = newTotal;
        }
        // A bitmap created without raster keeps a compact copy of the runs, expanded later by
        // drawBitmap, blit, composeBitmap or decodeRefinementBitmap.
        if(bitmap.data == null) {
            bitmap.encodedRuns = new short[total];
            System.arraycopy(codeBuffer, 0, bitmap.encodedRuns, 0, total);
            return;
        }
        int runPos = 0;
        int offset = 0;
        for(int row = 0; row < height; row++) {
            runPos += unpackRuns(codeBuffer, runPos, width, bitmap.data, offset, 0);
            offset += rowBytes;
        }
    }

    // true when the generic region can be decoded through decodeRuns
    private static boolean decodeGenericIsSimple(boolean mmr, int template, boolean tpgdon, boolean useSkip, int atX[], int atY[]) {
        // True when the region can go through decodeRuns: arithmetic coding without typical
        // prediction, and either template 0 with adaptive positions (3,-1), (-3,-1), (2,-2),
        // (-2,-2) or template 2 with (2,-1).
        return !mmr && !tpgdon && (template != 0 ? template == 2 && atX[0] == 2 && atY[0] == -1
                : atX[0] == 3 && atX[1] == -3 && atX[2] == 2 && atX[3] == -2 && atY[0] == -1 && atY[1] == -1 && atY[2] == -2
                && atY[3] == -2);
    }

    /**
     * Discards length bytes of a segment whose data this decoder does not use.
     */
    private void skipBytes2(int length) {
        for(int i = 0; i < length; i++)
            input.readByte();
    }

    /**
     * Builds a custom Huffman table from a code-table segment. Flag bit 0 adds an out-of-band
     * line, bits 1-3 give the prefix-length field size minus one and bits 4-6 the range-length
     * field size minus one. Range lines cover low up to high, followed by a lower-range line, an
     * upper-range line, the optional out-of-band line and the terminator; the result is stored as
     * a TableSegment.
     */
    private void readCodeTable(int segmentNumber) {
        int flags = readByte2();
        if(flags == Integer.MAX_VALUE)
            return;
        int low = readUInt();
        if(low == Integer.MAX_VALUE)
            return;
        int high = readUInt();
        if(high == Integer.MAX_VALUE)
            return;
        int hasOob = flags & 1;
        int prefixBits = (flags >> 1 & 7) + 1;
        int rangeBits = (flags >> 4 & 7) + 1;
        bitReader.reset();
        HuffmanLine lines[] = new HuffmanLine[8];
        for(int i = 0; i < 8; i++)
            lines[i] = new HuffmanLine(0, 0, 0, 0);

        // Each line takes the current value and reads a prefix length and a range length; the next
        // line starts 2^rangeLength later. Example: low 0, high 10 and range lengths 2, 2, 1 give
        // lines at 0, 4 and 8, ending at 10.
        int value = low;
        int count = 0;
        int capacity = 8;
        while(value < high) {
            // Line storage doubles as needed, with the new slots pre-filled with empty lines.
            if(count == capacity) {
                int newCapacity = capacity * 2;
                HuffmanLine grown[] = new HuffmanLine[newCapacity];
                System.arraycopy(lines, 0, grown, 0, capacity);
                for(; capacity < newCapacity; capacity++)
                    grown[capacity] = new HuffmanLine(0, 0, 0, 0);

                capacity = newCapacity;
                lines = grown;
            }
            lines[count].value = value;
            lines[count].prefixLength = bitReader.readBits(prefixBits);
            lines[count].rangeLength = bitReader.readBits(rangeBits);
            value += 1 << lines[count].rangeLength;
            count++;
        }

        // Besides the range lines the table needs a lower-range line, an upper-range line and a
        // terminator, plus one line for out-of-band.
        int needed = count + hasOob + 3;
        HuffmanLine table[];
        if(needed > capacity) {
            table = new HuffmanLine[needed];
            System.arraycopy(lines, 0, table, 0, capacity);
            for(; capacity < needed; capacity++)
                table[capacity] = new HuffmanLine(0, 0, 0, 0);
        } else {
            table = lines;
        }
        // lower range line
        table[count].value = low - 1;
        // The lower-range line decodes to low - 1 minus a 32-bit value (rangeLength -3 in
        // decodeHuffman); the upper-range line decodes to high plus a 32-bit value.
        table[count].prefixLength = bitReader.readBits(prefixBits);
        table[count].rangeLength = -3;
        int index = count + 1;
        // upper range line
        table[index].value = high;
        table[index].prefixLength = bitReader.readBits(prefixBits);
        table[index].rangeLength = 32;
        index++;
        // The out-of-band line has rangeLength -2, for which decodeHuffman returns
        // Integer.MAX_VALUE.
        if(hasOob != 0) {
            table[index].value = 0;
            table[index].prefixLength = bitReader.readBits(prefixBits);
            table[index].rangeLength = -2;
            index++;
        }
        table[index].value = 0;
        table[index].prefixLength = 0;
        table[index].rangeLength = -1;
        // buildCodeTable sorts the lines by prefix length and assigns canonical prefixes; index
        // points at the terminator.
        BitStreamReader.buildCodeTable(table, index);
        segments.addElement(new TableSegment(segmentNumber, table));
    }

    private void skipExtension(int length) {
        for(int i = 0; i < length; i++)
            input.readByte();
    }

    /**
     * Returns the next byte as 0-255, or Integer.MAX_VALUE at end of data, where readByte returns
     * -1.
     */
    private int readByte2() {
        int i = input.readByte();
        if(i == -1) {
            return Integer.MAX_VALUE;
        } else {
            return i;
        }
    }

    /**
     * Sign-extends a byte for adaptive pixel offsets: 0xfd becomes -3.
     */
    private int readSignedByte() {
        int i = input.readByte();
        if(i == -1)
            return Integer.MAX_VALUE;
        if((i & 0x80) != 0)
            i |= 0xffffff00;
        return i;
    }

    /**
     * Big-endian 16-bit value from 0 to 65535, or the sentinel.
     */
    private int readUShort() {
        int i = input.readByte();
        if(i == -1)
            return Integer.MAX_VALUE;
        int j = input.readByte();
        if(j == -1)
            return Integer.MAX_VALUE;
        else
            return (i << 8) + j;
    }

    /**
     * Big-endian 32-bit value; a set top bit gives a negative result, so 0xffffffff is -1, which
     * page information uses for an unknown height.
     */
    private int readInt() {
        int i = input.readByte();
        if(i == -1)
            return Integer.MAX_VALUE;
        int j = input.readByte();
        if(j == -1)
            return Integer.MAX_VALUE;
        int k = input.readByte();
        if(k == -1)
            return Integer.MAX_VALUE;
        int l = input.readByte();
        if(l == -1)
            return Integer.MAX_VALUE;
        else
            return (i << 24) + (j << 16) + (k << 8) + l;
    }

    /**
     * Assembles four bytes big-endian in the same way as readInt.
     */
    private int readUInt() {
        int i = input.readByte();
        if(i == -1)
            return Integer.MAX_VALUE;
        int j = input.readByte();
        if(j == -1)
            return Integer.MAX_VALUE;
        int k = input.readByte();
        if(k == -1)
            return Integer.MAX_VALUE;
        int l = input.readByte();
        if(l == -1) {
            return Integer.MAX_VALUE;
        } else {
            int value = (i << 24) + (j << 16) + (k << 8) + l;
            if((i & 0x80) != 0)
                value |= 0;
            return value;
        }
    }

    /**
     * The first read after decode flattens children and run lists into the page raster. A read is
     * served only whole: when fewer than length bytes remain it copies nothing and returns -1.
     * Bytes are inverted, so a set pixel is delivered as a 0 bit.
     */
    @Override
    public final int readBytes(byte buffer[], int offset, int length) {
        if(!initialized) {
            if(currentBitmap != null)
                drawBitmap(currentBitmap, combOperator, 0, 0, 0, null, 0, 0);
            initialized = true;
        }
        if(output == null || outputPos + length > outputLength)
            return -1;
        System.arraycopy(output, outputPos, buffer, offset, length);
        for(int i = 0; i < length; i++)
            buffer[offset + i] ^= (byte)0xff;
        outputPos += length;
        return length;
    }

    /**
     * Forces a complete new decode without a listener; the next read draws the page again.
     */
    @Override
    public final void reset() {
        initialized = false;
        decode((ViewportListener)null);
    }

    /**
     * Renders a bitmap tree into a gray image reduced by scale, each destination byte covering a
     * scale by scale block. Children go first at accumulated offsets, then the bitmap's run lists
     * through addRuns and its raster rows through PdfImage.downsampleRow. Rows outside 0 to height
     * are stepped over, and the listener is polled every 8 rows.
     */
    final void composeBitmap(Bitmap2 bitmap, int x, int y, byte dest[], int destOffset, int width, int height, int scale,
            ViewportListener listener, int reserved1, int reserved2) {
        Vector<BitmapPlacement> children = bitmap.children;
        int dataPos = 0;
        if(children != null) {
            for(int i = 0; i < bitmap.children.size(); i++) {
                BitmapPlacement child = bitmap.children.elementAt(i);
                composeBitmap(child.bitmap, x + child.x, y + child.y, dest, destOffset, width, height, scale, listener, reserved1, reserved2);
            }
        }
        if(bitmap.encodedRuns != null) {
            // Destination row length in cells, rounded up: width 100 with scale 3 gives 34.
            int packedWidth = (width + (scale - 1)) / scale;
            int runsPos = 0;
            for(int row = 0; row < bitmap.height; row++) {
                int destY = y + row;
                if(destY >= 0 && destY < height) {
                    // Source rows y to y + scale - 1 all add into the same destination row destY /
                    // scale.
                    int outIdx = destY / scale * packedWidth + destOffset;
                    runsPos += addRuns(bitmap.encodedRuns, runsPos, bitmap.width, dest, outIdx, x, packedWidth, scale);
                } else {
                    runsPos += skipRuns(bitmap.encodedRuns, runsPos, bitmap.width);
                }
                if(row % 8 == 0 && listener != null && listener.isReady())
                    break;
            }
        }
        // Raster rows start at cell x / scale, while run lists carry x as their bit offset
        // instead.
        if(bitmap.data != null) {
            int packedWidth = (width + (scale - 1)) / scale;
            int xByteOff = x / scale;
            for(int row = 0; row < bitmap.height; row++) {
                int destY = y + row;
                if(destY >= 0 && destY < height) {
                    int outIdx = destY / scale * packedWidth + xByteOff + destOffset;
                    PdfImage.downsampleRow(bitmap.data, dataPos, bitmap.width, dest, outIdx, scale, true);
                }
                dataPos += bitmap.stride;
                if(row % 8 == 0 && listener != null && listener.isReady())
                    return;
            }
        }
    }

    /**
     * Returns the next output byte inverted as 0-255, or -1 at the end or before decode; the page
     * is flattened on the first call as in readBytes.
     */
    @Override
    final int readByte() {
        if(!initialized) {
            if(currentBitmap != null)
                drawBitmap(currentBitmap, combOperator, 0, 0, 0, null, 0, 0);
            initialized = true;
        }
        if(output != null && outputPos < outputLength)
            return (output[outputPos++] ^ 0xff) & 0xff;
        else
            return -1;
    }

    /**
     * Same as readByte but leaves outputPos unchanged.
     */
    @Override
    final int peekByte() {
        if(!initialized) {
            if(currentBitmap != null)
                drawBitmap(currentBitmap, combOperator, 0, 0, 0, null, 0, 0);
            initialized = true;
        }
        if(output != null && outputPos < outputLength)
            return (output[outputPos] ^ 0xff) & 0xff;
        else
            return -1;
    }

    /**
     * Drops every decoder, table and buffer; reads return -1 until decode or reset runs again.
     */
    @Override
    public final void close() {
        super.close();
        arithDecoder = null;
        genericContexts = null;
        refinementContexts = null;
        heightDeltaContexts = null;
        widthDeltaContexts = null;
        exportContexts = null;
        aggregateContexts = null;
        deltaTContexts = null;
        instanceTContexts = null;
        firstSContexts = null;
        deltaSContexts = null;
        refinementDxContexts = null;
        refinementDyContexts = null;
        refinementDwContexts = null;
        refinementDhContexts = null;
        refinementFlagContexts = null;
        symbolIdContexts = null;
        bitReader = null;
        huffmanReader = null;
        currentBitmap = null;
        segments = null;
        globalSegments = null;
        output = null;
        outputLength = 0;
        outputPos = 0;
        codeBuffer = null;
        runBuf1 = null;
        runBuf2 = null;
        runBuf3 = null;
    }

    /**
     * Integer-decoding context tables, one per kind of value so each adapts separately: height and
     * width deltas, export runs, aggregation counts, strip T, instance T, first S, delta S, the
     * refinement offsets and size changes, and the refinement flag. symbolIdContexts is sized by
     * resetContexts.
     */
    ContextTable heightDeltaContexts;
    ContextTable widthDeltaContexts;
    ContextTable exportContexts;
    ContextTable aggregateContexts;
    ContextTable deltaTContexts;
    ContextTable instanceTContexts;
    ContextTable firstSContexts;
    ContextTable deltaSContexts;
    ContextTable refinementDxContexts;
    ContextTable refinementDyContexts;
    ContextTable refinementDwContexts;
    ContextTable refinementDhContexts;
    ContextTable refinementFlagContexts;
    ContextTable symbolIdContexts;
    /** The current input as the byte source of the arithmetic decoder; reads share its position. */
    private InputStream inputBytes() {
        final PdfStream in = input;
        return new InputStream() {
            @Override
            public int read() {
                return in.readByte();
            }
        };
    }

    /**
     * bitReader serves Huffman-coded fields and huffmanReader MMR-coded bitmaps; both read the
     * current input.
     */
    BitStreamReader bitReader;
    HuffmanDecoder huffmanReader;
    int pageWidth;
    /**
     * Height from page information, -1 when not yet known; in that case immediate regions grow the
     * page.
     */
    int pageHeightRaw;
    /**
     * Height the page was created with; grow does not change it, so the grow checks compare
     * against this first height.
     */
    int pageHeight;
    /**
     * Page default pixel; it also fills grown rows and limits the direct copy in blit.
     */
    int defaultPixel;
    /**
     * Page combination operator, passed to drawBitmap for the page itself.
     */
    int combOperator;
    ArithmeticDecoder arithDecoder;
    ContextTable genericContexts;
    ContextTable refinementContexts;
    /**
     * The page bitmap, null until a page-information segment has been read.
     */
    Bitmap2 currentBitmap = null;
    /**
     * Globals object from the constructor; it hides FilterStream's source field.
     */
    Object source;
    Vector<Segment> globalSegments;
    Vector<Segment> segments;
    PdfStream input;
    /**
     * output is the page raster, outputPos the next byte to serve and outputLength the raster size
     * without its spare byte.
     */
    byte output[];
    int outputLength;
    int outputPos;
    /**
     * Scratch storage for decodeRuns: codeBuffer holds a region's entries, and the three row
     * buffers rotate between the current row and the two above it.
     */
    short codeBuffer[];
    int codeBufferSize;
    short runBuf1[];
    short runBuf2[];
    short runBuf3[];
    int runBufSize;
    /**
     * True once the page tree has been flattened for reading; reset clears it.
     */
    boolean initialized;
    /**
     * Context size in bits for generic templates 0 to 3; tables have 2^bits entries.
     */
    static final int CONTEXT_BITS[] = {
        16, 13, 10, 10
    };
    /**
     * Context size in bits for refinement templates 0 and 1.
     */
    static final int CONTEXT_BITS_SMALL[] = {
        13, 10
    };
    /**
     * Standard Huffman tables with their prefixes already assigned, used without buildCodeTable.
     * Each line is (value, prefix length, range length, prefix); range length -1 ends a table, -2
     * marks out of band and -3 a lower-range line.
     */
    private static final HuffmanLine tableB1[] = {
        new HuffmanLine(0, 1, 4, 0), new HuffmanLine(16, 2, 8, 2), new HuffmanLine(272, 3, 16, 6), new HuffmanLine(65808, 3, 32, 7), new HuffmanLine(0, 0, -1, 0)
    };
    private static final HuffmanLine tableB2[] = {
        new HuffmanLine(0, 1, 0, 0), new HuffmanLine(1, 2, 0, 2), new HuffmanLine(2, 3, 0, 6), new HuffmanLine(3, 4, 3, 14), new HuffmanLine(11, 5, 6, 30), new HuffmanLine(75, 6, 32, 62), new HuffmanLine(0, 6, -2, 63), new HuffmanLine(0, 0, -1, 0)
    };
    private static final HuffmanLine tableB3[] = {
        new HuffmanLine(0, 1, 0, 0), new HuffmanLine(1, 2, 0, 2), new HuffmanLine(2, 3, 0, 6), new HuffmanLine(3, 4, 3, 14), new HuffmanLine(11, 5, 6, 30), new HuffmanLine(0, 6, -2, 62), new HuffmanLine(75, 7, 32, 254), new HuffmanLine(-256, 8, 8, 254), new HuffmanLine(-257, 8, -3, 255), new HuffmanLine(0, 0, -1, 0)
    };
    private static final HuffmanLine tableB4[] = {
        new HuffmanLine(1, 1, 0, 0), new HuffmanLine(2, 2, 0, 2), new HuffmanLine(3, 3, 0, 6), new HuffmanLine(4, 4, 3, 14), new HuffmanLine(12, 5, 6, 30), new HuffmanLine(76, 5, 32, 31), new HuffmanLine(0, 0, -1, 0)
    };
    private static final HuffmanLine tableB5[] = {
        new HuffmanLine(1, 1, 0, 0), new HuffmanLine(2, 2, 0, 2), new HuffmanLine(3, 3, 0, 6), new HuffmanLine(4, 4, 3, 14), new HuffmanLine(12, 5, 6, 30), new HuffmanLine(76, 6, 32, 62), new HuffmanLine(-255, 7, 8, 126), new HuffmanLine(-256, 7, -3, 127), new HuffmanLine(0, 0, -1, 0)
    };
    private static final HuffmanLine tableB6[] = {
        new HuffmanLine(0, 2, 7, 0), new HuffmanLine(128, 3, 7, 2), new HuffmanLine(256, 3, 8, 3), new HuffmanLine(-1024, 4, 9, 8), new HuffmanLine(-512, 4, 8, 9), new HuffmanLine(-256, 4, 7, 10), new HuffmanLine(-32, 4, 5, 11), new HuffmanLine(512, 4, 9, 12), new HuffmanLine(1024, 4, 10, 13), new HuffmanLine(-2048, 5, 10, 28), new HuffmanLine(-128, 5, 6, 29), new HuffmanLine(-64, 5, 5, 30), new HuffmanLine(-2049, 6, -3, 62), new HuffmanLine(2048, 6, 32, 63), new HuffmanLine(0, 0, -1, 0)
    };
    private static final HuffmanLine tableB7[] = {
        new HuffmanLine(-512, 3, 8, 0), new HuffmanLine(256, 3, 8, 1), new HuffmanLine(512, 3, 9, 2), new HuffmanLine(1024, 3, 10, 3), new HuffmanLine(-1024, 4, 9, 8), new HuffmanLine(-256, 4, 7, 9), new HuffmanLine(-32, 4, 5, 10), new HuffmanLine(0, 4, 5, 11), new HuffmanLine(128, 4, 7, 12), new HuffmanLine(-128, 5, 6, 26), new HuffmanLine(-64, 5, 5, 27), new HuffmanLine(32, 5, 5, 28),
        new HuffmanLine(64, 5, 6, 29), new HuffmanLine(-1025, 5, -3, 30), new HuffmanLine(2048, 5, 32, 31), new HuffmanLine(0, 0, -1, 0)
    };
    private static final HuffmanLine tableB8[] = {
        new HuffmanLine(0, 2, 1, 0), new HuffmanLine(0, 2, -2, 1), new HuffmanLine(4, 3, 4, 4), new HuffmanLine(-1, 4, 0, 10), new HuffmanLine(22, 4, 4, 11), new HuffmanLine(38, 4, 5, 12), new HuffmanLine(2, 5, 0, 26), new HuffmanLine(70, 5, 6, 27), new HuffmanLine(134, 5, 7, 28), new HuffmanLine(3, 6, 0, 58), new HuffmanLine(20, 6, 1, 59), new HuffmanLine(262, 6, 7, 60), new HuffmanLine(646, 6, 10, 61),
        new HuffmanLine(-2, 7, 0, 124), new HuffmanLine(390, 7, 8, 125), new HuffmanLine(-15, 8, 3, 252), new HuffmanLine(-5, 8, 1, 253), new HuffmanLine(-7, 9, 1, 508), new HuffmanLine(-3, 9, 0, 509), new HuffmanLine(-16, 9, -3, 510), new HuffmanLine(1670, 9, 32, 511), new HuffmanLine(0, 0, -1, 0)
    };
    private static final HuffmanLine tableB9[] = {
        new HuffmanLine(0, 2, -2, 0), new HuffmanLine(-1, 3, 1, 2), new HuffmanLine(1, 3, 1, 3), new HuffmanLine(7, 3, 5, 4), new HuffmanLine(-3, 4, 1, 10), new HuffmanLine(43, 4, 5, 11), new HuffmanLine(75, 4, 6, 12), new HuffmanLine(3, 5, 1, 26), new HuffmanLine(139, 5, 7, 27), new HuffmanLine(267, 5, 8, 28), new HuffmanLine(5, 6, 1, 58), new HuffmanLine(39, 6, 2, 59), new HuffmanLine(523, 6, 8, 60), new HuffmanLine(1291, 6, 11, 61), new HuffmanLine(-5, 7, 1, 124),
        new HuffmanLine(779, 7, 9, 125), new HuffmanLine(-31, 8, 4, 252), new HuffmanLine(-11, 8, 2, 253), new HuffmanLine(-15, 9, 2, 508), new HuffmanLine(-7, 9, 1, 509), new HuffmanLine(-32, 9, -3, 510), new HuffmanLine(3339, 9, 32, 511), new HuffmanLine(0, 0, -1, 0)
    };
    private static final HuffmanLine tableB10[] = {
        new HuffmanLine(-2, 2, 2, 0), new HuffmanLine(6, 2, 6, 1), new HuffmanLine(0, 2, -2, 2), new HuffmanLine(-3, 5, 0, 24), new HuffmanLine(2, 5, 0, 25), new HuffmanLine(70, 5, 5, 26), new HuffmanLine(3, 6, 0, 54), new HuffmanLine(102, 6, 5, 55), new HuffmanLine(134, 6, 6, 56), new HuffmanLine(198, 6, 7, 57), new HuffmanLine(326, 6, 8, 58), new HuffmanLine(582, 6, 9, 59), new HuffmanLine(1094, 6, 10, 60),
        new HuffmanLine(-21, 7, 4, 122), new HuffmanLine(-4, 7, 0, 123), new HuffmanLine(4, 7, 0, 124), new HuffmanLine(2118, 7, 11, 125), new HuffmanLine(-5, 8, 0, 252), new HuffmanLine(5, 8, 0, 253), new HuffmanLine(-22, 8, -3, 254), new HuffmanLine(4166, 8, 32, 255), new HuffmanLine(0, 0, -1, 0)
    };
    private static final HuffmanLine tableB11[] = {
        new HuffmanLine(1, 1, 0, 0), new HuffmanLine(2, 2, 1, 2), new HuffmanLine(4, 4, 0, 12), new HuffmanLine(5, 4, 1, 13), new HuffmanLine(7, 5, 1, 28), new HuffmanLine(9, 5, 2, 29), new HuffmanLine(13, 6, 2, 60), new HuffmanLine(17, 7, 2, 122), new HuffmanLine(21, 7, 3, 123), new HuffmanLine(29, 7, 4, 124), new HuffmanLine(45, 7, 5, 125), new HuffmanLine(77, 7, 6, 126), new HuffmanLine(141, 7, 32, 127), new HuffmanLine(0, 0, -1, 0)
    };
    private static final HuffmanLine tableB12[] = {
        new HuffmanLine(1, 1, 0, 0), new HuffmanLine(2, 2, 0, 2), new HuffmanLine(3, 3, 1, 6), new HuffmanLine(5, 5, 0, 28), new HuffmanLine(6, 5, 1, 29), new HuffmanLine(8, 6, 1, 60), new HuffmanLine(10, 7, 0, 122), new HuffmanLine(11, 7, 1, 123), new HuffmanLine(13, 7, 2, 124), new HuffmanLine(17, 7, 3, 125), new HuffmanLine(25, 7, 4, 126), new HuffmanLine(41, 8, 5, 254), new HuffmanLine(73, 8, 32, 255), new HuffmanLine(0, 0, -1, 0)
    };
    private static final HuffmanLine tableB13[] = {
        new HuffmanLine(1, 1, 0, 0), new HuffmanLine(2, 3, 0, 4), new HuffmanLine(7, 3, 3, 5), new HuffmanLine(3, 4, 0, 12), new HuffmanLine(5, 4, 1, 13), new HuffmanLine(4, 5, 0, 28), new HuffmanLine(15, 6, 1, 58), new HuffmanLine(17, 6, 2, 59), new HuffmanLine(21, 6, 3, 60), new HuffmanLine(29, 6, 4, 61), new HuffmanLine(45, 6, 5, 62), new HuffmanLine(77, 7, 6, 126), new HuffmanLine(141, 7, 32, 127), new HuffmanLine(0, 0, -1, 0)
    };
    private static final HuffmanLine tableB14[] = {
        new HuffmanLine(0, 1, 0, 0), new HuffmanLine(-2, 3, 0, 4), new HuffmanLine(-1, 3, 0, 5), new HuffmanLine(1, 3, 0, 6), new HuffmanLine(2, 3, 0, 7), new HuffmanLine(0, 0, -1, 0)
    };
    private static final HuffmanLine tableB15[] = {
        new HuffmanLine(0, 1, 0, 0), new HuffmanLine(-1, 3, 0, 4), new HuffmanLine(1, 3, 0, 5), new HuffmanLine(-2, 4, 0, 12), new HuffmanLine(2, 4, 0, 13), new HuffmanLine(-4, 5, 1, 28), new HuffmanLine(3, 5, 1, 29), new HuffmanLine(-8, 6, 2, 60), new HuffmanLine(5, 6, 2, 61), new HuffmanLine(-24, 7, 4, 124), new HuffmanLine(9, 7, 4, 125), new HuffmanLine(-25, 7, -3, 126), new HuffmanLine(25, 7, 32, 127),
        new HuffmanLine(0, 0, -1, 0)
    };

    /**
     * Bit reader for MMR data: bitBuf keeps the latest bytes read with bitCount unread bits at its
     * low end, and bytesRead counts bytes taken since reset so skipBytes can reach a segment's
     * end. FaxCodeTables entries give the code length first and the decoded value second.
     */
    static final class HuffmanDecoder {

        /**
         * Dropping buffered bits makes decoding start on a byte boundary and restarts the byte
         * count.
         */
        final void reset() {
            bitBuf = 0;
            bitCount = 0;
            bytesRead = 0;
        }

        /**
         * Reads until count bytes have been taken since reset; nothing happens when more were
         * already read.
         */
        final void skipBytes(int count) {
            while(bytesRead < count) {
                input.readByte();
                bytesRead++;
            }
        }

        /**
         * Looks up the next 7 bits in the two-dimensional mode table, left-aligning fewer buffered
         * bits and loading another byte when the found code is longer than what is buffered. A
         * negative length returns 0 without consuming any bits.
         */
        final int decodeSymbol() {
            short[] code;
            if(bitCount == 0) {
                bitBuf = input.readByte() & 0xff;
                bitCount = 8;
                bytesRead++;
                code = FaxCodeTables.twoDimTable[bitBuf >> 1 & 0x7f];
            } else if(bitCount == 8) {
                code = FaxCodeTables.twoDimTable[bitBuf >> 1 & 0x7f];
            } else {
                code = FaxCodeTables.twoDimTable[(bitBuf << 7 - bitCount) & 0x7f];
                if(code[0] < 0 || code[0] > bitCount) {
                    bitBuf = bitBuf << 8 | input.readByte() & 0xff;
                    bitCount += 8;
                    bytesRead++;
                    code = FaxCodeTables.twoDimTable[bitBuf >> (bitCount - 7) & 0x7f];
                }
            }
            if(code[0] < 0)
                return 0;
            bitCount -= code[0];
            return code[1];
        }

        /**
         * When at least 11 bits are buffered and the next 7 are all zero, the table indexed from a
         * 12-bit window is used, otherwise the one indexed from 9 bits. Bytes are loaded one at a
         * time until a code fits; with 12 or more bits buffered and no fitting code, one bit is
         * dropped and 1 is returned.
         */
        final int decodeRun() {
            short[] code;
            if(bitCount == 0) {
                bitBuf = input.readByte() & 0xff;
                bitCount = 8;
                bytesRead++;
            }
            do {
                if(bitCount >= 11 && (bitBuf >> (bitCount - 7) & 0x7f) == 0) {
                    int i = bitCount <= 12 ? bitBuf << (12 - bitCount) : bitBuf >> (bitCount - 12);
                    code = FaxCodeTables.whiteTable1[i & 0x1f];
                } else {
                    int i = bitCount <= 9 ? bitBuf << (9 - bitCount) : bitBuf >> (bitCount - 9);
                    code = FaxCodeTables.whiteTable2[i & 0x1ff];
                }
                if(code[0] > 0 && code[0] <= bitCount)
                    break;
                if(bitCount >= 12) {
                    bitCount--;
                    return 1;
                }
                bitBuf = bitBuf << 8 | input.readByte() & 0xff;
                bitCount += 8;
                bytesRead++;
            } while(true);
            bitCount -= code[0];
            return code[1];
        }

        /**
         * Same scheme with three tables: a 13-bit window when the next 6 bits are zero, a 12-bit
         * window when the next 4 are zero but not all 6, else 6 bits. The middle table is indexed
         * from 64, which that branch test guarantees.
         */
        final int decodeLarge() {
            short[] code;
            if(bitCount == 0) {
                bitBuf = input.readByte() & 0xff;
                bitCount = 8;
                bytesRead++;
            }
            do {
                if(bitCount >= 10 && (bitBuf >> (bitCount - 6) & 0x3f) == 0) {
                    int i = bitCount <= 13 ? bitBuf << (13 - bitCount) : bitBuf >> (bitCount - 13);
                    code = FaxCodeTables.blackTable1[i & 0x7f];
                } else if(bitCount >= 7 && (bitBuf >> (bitCount - 4) & 0xf) == 0 && (bitBuf >> (bitCount - 6) & 3) != 0) {
                    int i = bitCount <= 12 ? bitBuf << (12 - bitCount) : bitBuf >> (bitCount - 12);
                    code = FaxCodeTables.blackTable2[(i & 0xff) - 64];
                } else {
                    int i = bitCount <= 6 ? bitBuf << (6 - bitCount) : bitBuf >> (bitCount - 6);
                    code = FaxCodeTables.blackTable3[i & 0x3f];
                }
                if(code[0] > 0 && code[0] <= bitCount)
                    break;
                if(bitCount >= 13) {
                    bitCount--;
                    return 1;
                }
                bitBuf = bitBuf << 8 | input.readByte() & 0xff;
                bitCount += 8;
                bytesRead++;
            } while(true);
            bitCount -= code[0];
            return code[1];
        }

        /**
         * Fills the buffer to at least 24 bits and returns the next 24 without consuming them.
         */
        final int read24Bits() {
            while(bitCount < 24) {
                bitBuf = bitBuf << 8 | input.readByte() & 0xff;
                bitCount += 8;
                bytesRead++;
            }
            return bitBuf >> (bitCount - 24) & 0xffffff;
        }

        int bitBuf;
        int bitCount;
        int bytesRead;
        PdfStream input = null;

        HuffmanDecoder() {
            reset();
        }
    }

    /**
     * MSB-first bit reader for Huffman-coded fields: currentByte holds the current byte and
     * bitsLeft the number of its unread low bits.
     */
    static final class BitStreamReader {

        // sorts the lines by prefix length and assigns canonical prefix codes
        static void buildCodeTable(HuffmanLine[] array, int n) {
            // Sorts the first n lines so those with a non-zero prefix length come first in
            // increasing length, puts the terminator array[n] right after them, which drops the
            // zero-length lines, then assigns canonical codes: each is the previous plus one,
            // shifted left by the length increase. Example: lengths 1, 2, 3, 3 get 0, 10, 110,
            // 111.
            int i, j, m, p, code;

            for(i = 0; i < n; ++i) {
                for(j = i; j < n && array[j].prefixLength == 0; ++j);
                if(j == n)
                    break;
                for(m = j + 1; m < n; ++m) {
                    if(array[m].prefixLength > 0 && array[m].prefixLength < array[j].prefixLength)
                        j = m;
                }
                if(j != i) {
                    HuffmanLine t = array[j];
                    for(; j > i; --j)
                        array[j] = array[j - 1];
                    array[i] = t;
                }
            }
            array[i] = array[n];
            array[0].prefix = 0;
            for(p = 1, code = 1; array[p].rangeLength != -1; ++p) {
                code = (code << (array[p].prefixLength - array[p - 1].prefixLength));
                array[p].prefix = code;
                ++code;
            }
        }

        /**
         * Reads nBits MSB first across byte boundaries; 0 bits yields 0 and 32 bits uses a full
         * mask. Example: with 3 bits left and nBits 10 it takes those 3 bits and the top 7 of a
         * new byte, leaving 1 bit.
         */
        final int readBits(int nBits) {
            int bit;
            int mask = nBits == 32 ? 0xffffffff : (1 << nBits) - 1;

            if(bitsLeft >= nBits) {
                bit = (currentByte >> (bitsLeft - nBits)) & mask;
                bitsLeft -= nBits;
            } else {
                bit = currentByte & ((1 << bitsLeft) - 1);
                int rem = nBits - bitsLeft;
                for(bitsLeft = 0; rem >= 8; rem -= 8)
                    bit = (bit << 8) | (input.readByte() & 0xff);
                if(rem > 0) {
                    currentByte = input.readByte();
                    bitsLeft = 8 - rem;
                    bit = (bit << rem) | ((currentByte >> bitsLeft) & ((1 << rem) - 1));
                }
            }
            return bit;
        }

        /**
         * Reads bits one at a time while walking the lines in order, so lines must be sorted by
         * prefix length as buildCodeTable and the static tables provide. On a match, out of band
         * returns Integer.MAX_VALUE, a lower-range line subtracts a 32-bit value, a positive range
         * length adds that many bits, else the value is returned. Example: value 100, prefix 110,
         * range length 3 and bits 110 101 give 105.
         */
        final int decodeHuffman(HuffmanLine lines[]) {
            int n;

            int i = 0;
            int code = 0;
            for(n = 0; lines[n].rangeLength != -1; n++) {
                for(; i < lines[n].prefixLength; ++i)
                    code = (code << 1) | readBit();
                if(code == lines[n].prefix) {
                    if(lines[n].rangeLength == -2) {
                        return Integer.MAX_VALUE;
                    } else if(lines[n].rangeLength == -3) {
                        return lines[n].value - readBits(32);
                    } else if(lines[n].rangeLength > 0) {
                        return lines[n].value + readBits(lines[n].rangeLength);
                    } else {
                        return lines[n].value;
                    }
                }
            }
            return Integer.MAX_VALUE;
        }

        /**
         * Drops the partial byte, aligning the next read to a byte boundary.
         */
        final void reset() {
            currentByte = 0;
            bitsLeft = 0;
        }

        /**
         * Next bit MSB first, loading a byte once the current one is used up; at end of data
         * readByte returns -1, which reads as ones.
         */
        final int readBit() {
            if(bitsLeft == 0) {
                currentByte = input.readByte();
                bitsLeft = 8;
            }
            --bitsLeft;
            return currentByte >> bitsLeft & 1;
        }

        int currentByte;
        int bitsLeft;
        PdfStream input = null;

        BitStreamReader() {
            reset();
        }
    }

    /**
     * One Huffman table line: values from value to value + 2^rangeLength - 1 coded after a prefix
     * of prefixLength bits, or a special rangeLength of -1 terminator, -2 out of band or -3 lower
     * range. For built tables prefix is assigned by buildCodeTable.
     */
    static final class HuffmanLine {

        int value;
        int prefixLength;
        int rangeLength;
        int prefix;

        HuffmanLine(int value, int prefixLength, int rangeLength, int prefix) {
            this.value = value;
            this.prefixLength = prefixLength;
            this.rangeLength = rangeLength;
            this.prefix = prefix;
        }
    }

    /**
     * Bitmap for pages, regions, symbols and patterns, stored as segment type 0. Pixels live as a
     * packed raster of stride bytes per row, MSB first, plus one spare byte, as run lists in
     * encodedRuns, or as placed children; drawBitmap and blit turn the latter two into raster.
     * Being an inner class lets blit read the stream's page default pixel.
     */
    final class Bitmap2 extends Segment {

        @Override
        final int getType() {
            return 0;
        }

        /**
         * Pixels outside the bitmap read as 0.
         */
        final int getPixel(int x, int y) {
            if(x < 0 || x >= width || y < 0 || y >= height)
                return 0;
            return data[y * stride + (x >> 3)] >> (7 - (x & 7)) & 1;
        }

        /**
         * Returns the pixel under the pointer and steps it one column right. It returns 0 when the
         * pointer is off (index -1) or still left of column 0 (negative count), and after column
         * width - 1 the pointer switches off. Example: a pointer set at x = -2 returns 0, 0, then
         * columns 0, 1 and so on.
         */
        final int nextBit(BitPointer pointer) {
            int index = pointer.index;
            int bit = 0;
            if(index != -1) {
                if(pointer.count < 0) {
                    pointer.count++;
                } else {
                    bit = data[pointer.index] >> pointer.bit & 1;
                    pointer.count++;
                    if(pointer.count == width) {
                        pointer.index = -1;
                    } else {
                        int nextBit;
                        if(pointer.bit == 0) {
                            pointer.index++;
                            data[pointer.index] = data[pointer.index];
                            nextBit = 7;
                        } else {
                            nextBit = pointer.bit - 1;
                        }
                        pointer.bit = nextBit;
                    }
                }
            }
            return bit;
        }

        /**
         * Copies pixel by pixel into a new zero-filled raster; source pixels outside this bitmap
         * read as 0.
         */
        final Bitmap2 subBitmap(int x, int y, int w, int h) {
            Bitmap2 bitmap = new Bitmap2(0, w, h, true, 0);
            for(int row = 0; row < h; row++) {
                for(int col = 0; col < w; col++)
                    if(getPixel(x + col, y + row) != 0)
                        bitmap.setPixel(col, row);

            }

            return bitmap;
        }

        /**
         * Rows outside the bitmap or x past the right edge switch the pointer off; a negative x
         * starts it at column 0 with count x so the first -x reads return 0.
         */
        final void setBitPointer(int x, int y, BitPointer pointer) {
            if(y < 0 || y >= height || x >= width) {
                pointer.index = -1;
            } else if(x < 0) {
                pointer.index = y * stride + 0;
                pointer.bit = 7;
                pointer.count = x;
            } else {
                pointer.index = y * stride + (x >> 3);
                pointer.bit = 7 - (x & 7);
                pointer.count = x;
            }
        }

        /**
         * Records a placement to be drawn later by drawBitmap; neither bitmap's pixels change
         * here.
         */
        final void addChild(Bitmap2 bitmap, int x, int y, int combOp) {
            if(children == null)
                children = new Vector<>();
            children.addElement(new BitmapPlacement(bitmap, x, y, combOp));
        }

        /**
         * Combines src into this raster at (x, y) with combOp: 0 OR, 1 AND, 2 XOR, 3 XOR with the
         * inverted source, 4 replace; rows and columns are clipped to this bitmap. A src made of
         * children or run lists is ORed in whatever the operator, and those parts are then cleared
         * from src.
         */
        final void blit(Bitmap2 src, int x, int y, int combOp, ViewportListener listener) {
            int row;
            if(y < 0)
                row = -y;
            else
                row = 0;
            int lastRow;
            if(src.height + y > height)
                lastRow = height - y;
            else
                lastRow = src.height;
            if(row >= lastRow)
                return;
            // startX is x rounded down to a byte boundary, or 0 for negative x, and endX the
            // clipped right end; example: x 13 and width 20 give startX 8 and endX 33.
            int startX;
            if(x >= 0)
                startX = x & ~7;
            else
                startX = 0;
            int endX = src.width + x;
            if(endX > width)
                endX = width;
            if(startX >= endX)
                return;
            int bitOffset = x % 8;
            boolean aligned = bitOffset == 0 && x >= 0;
            // tile is the union of the areas blitted so far. When src does not overlap it, x is
            // byte aligned and the page default is 0, the destination there is still 0, so OR, XOR
            // and replace all yield the source bytes and plainCopy copies rows directly.
            boolean outsideTile = !(x < tile.x + tile.width && y < tile.y + tile.height && src.width + x > tile.x && src.height + y > tile.y);
            boolean plainCopy = aligned && outsideTile && Jbig2Stream.this.defaultPixel == 0 && (combOp == 0 || combOp == 2 || combOp == 4);
            boolean fastOr = aligned && combOp == 0;
            if(tile.width > 0)
                tile.include(x, y, src.width, src.height);
            else
                tile.set(x, y, src.width, src.height);
            if(src.children != null) {
                for(int i = 0; i < src.children.size(); i++) {
                    BitmapPlacement child = src.children.elementAt(i);
                    int childX = child.x + x;
                    int dest = (child.y + y) * stride + childX / 8;
                    int childBit = childX % 8;
                    Bitmap2 childBitmap = child.bitmap;
                    int runPos = 0;
                    for(int r = 0; r < childBitmap.height; r++) {
                        runPos += unpackRuns(childBitmap.encodedRuns, runPos, childBitmap.width, data, dest, childBit);
                        dest += stride;
                    }
                }

                src.children = null;
                return;
            }
            if(src.encodedRuns != null) {
                int dest = y * stride + x / 8;
                int runPos = 0;
                for(int r = 0; r < src.height; r++) {
                    runPos += unpackRuns(src.encodedRuns, runPos, src.width, data, dest, bitOffset);
                    dest += stride;
                }

                src.encodedRuns = null;
                return;
            }
            if(data == null)
                allocate();
            // Masks for the right end: lastMask keeps the pixels before endX in its byte and
            // keepMask the pixels after it. Example: endX 13 gives endBits 5, lastMask with low
            // byte 0xf8 and keepMask 0x07; midMask also clears the first shift bits.
            int shift = x & 7;
            int antiShift = 8 - shift;
            int endBits = endX & 7;
            int keepMask = 255 >>> endBits;
            int lastMask = 255 << (endBits == 0 ? 0 : 8 - endBits);
            int midMask = 255 >>> shift & lastMask;
            // singleByte holds when the clipped span lies within one destination byte column.
            boolean singleByte = startX == (endX - 1 & ~7);
            int counter = 0;
            for(; row < lastRow; row++) {
                counter++;
                // The listener is polled once every 51 rows.
                if(counter > 50) {
                    if(listener != null && listener.isReady())
                        return;
                    counter = 0;
                }
                if(singleByte) {
                    if(x >= 0) {
                        int dest = (y + row) * stride + (x >> 3);
                        int srcIndex = src.stride * row;
                        int d = data[dest];
                        int s = src.data[srcIndex] & 0xff;
                        switch(combOp) {
                        case 0:
                            d |= s >>> shift & lastMask;
                            break;

                        case 1:
                            // The ones shifted in from 0xff00 keep the destination pixels left of
                            // x under AND.
                            d &= (s | 0xff00) >>> shift | keepMask;
                            break;

                        case 3:
                            // Operator 3 inverts the source and falls through to the XOR of
                            // operator 2.
                            s ^= 0xff;

                        case 2:
                            d ^= s >>> shift & lastMask;
                            break;

                        case 4:
                            d &= ~midMask;
                            d |= s >>> shift & midMask;
                            break;

                        default:
                            break;
                        }
                        data[dest] = (byte)d;
                    } else {
                        int dest = (y + row) * stride;
                        int srcIndex = src.stride * row + (-x >> 3);
                        int d = data[dest];
                        int s = src.data[srcIndex] & 0xff;
                        switch(combOp) {
                        case 0:
                            d |= s & lastMask;
                            break;

                        case 1:
                            d &= s | keepMask;
                            break;

                        case 3:
                            s ^= 0xff;

                        case 2:
                            d ^= s & lastMask;
                            break;

                        case 4:
                            d = s & lastMask | d & keepMask;
                            break;

                        default:
                            break;
                        }
                        data[dest] = (byte)d;
                    }
                } else
                if(plainCopy) {
                    int dest = (y + row) * stride + (x >> 3);
                    int srcIndex = src.stride * row;
                    System.arraycopy(src.data, srcIndex, data, dest, (endX - startX + 7) / 8);
                } else
                if(fastOr) {
                    int dest = (y + row) * stride + (x >> 3);
                    int srcIndex = src.stride * row;
                    byte srcData[] = src.data;
                    // Byte-aligned OR in unrolled blocks of eight bytes, 64 pixels, followed by
                    // one byte per remaining 8 pixels.
                    int blocks = (endX - startX) / 64;
                    for(int n = blocks; n > 0; n--) {
                        data[dest++] |= srcData[srcIndex++];
                        data[dest++] |= srcData[srcIndex++];
                        data[dest++] |= srcData[srcIndex++];
                        data[dest++] |= srcData[srcIndex++];
                        data[dest++] |= srcData[srcIndex++];
                        data[dest++] |= srcData[srcIndex++];
                        data[dest++] |= srcData[srcIndex++];
                        data[dest++] |= srcData[srcIndex++];
                    }

                    for(int bx = blocks * 64 + startX; bx < endX; bx += 8)
                        data[dest++] |= srcData[srcIndex++];
                } else {
                    // General path: each destination byte takes the low bits of one source byte
                    // and the high bits of the next, shifted right by shift. For x >= 0 the first
                    // byte is combined on its own so the pixels left of x keep their value.
                    int prev;
                    int srcIndex;
                    int dest;
                    int bx;
                    if(x >= 0) {
                        dest = (y + row) * stride + (x >> 3);
                        int srcStart = src.stride * row;
                        prev = src.data[srcStart] & 0xff;
                        srcIndex = srcStart + 1;
                        int d = data[dest];
                        switch(combOp) {
                        case 0:
                            d |= prev >>> shift;
                            break;

                        case 1:
                            d &= (0xff00 | prev) >>> shift;
                            break;

                        case 2:
                            d ^= prev >>> shift;
                            break;

                        case 3:
                            d ^= (prev ^ 0xff) >>> shift;
                            break;

                        case 4:
                            // Replace keeps the top shift bits of the destination byte and takes
                            // the rest from the source.
                            d = prev >>> shift | d & 255 << antiShift;
                            break;

                        default:
                            break;
                        }
                        data[dest] = (byte)d;
                        dest++;
                        bx = startX + 8;
                    } else {
                        dest = (y + row) * stride;
                        int srcStart = src.stride * row + (-x >> 3);
                        prev = src.data[srcStart] & 0xff;
                        srcIndex = srcStart + 1;
                        bx = startX;
                    }
                    while(bx < endX - 8) {
                        int d = data[dest];
                        int next = src.data[srcIndex] & 0xff;
                        srcIndex++;
                        int s = (prev << 8 | next) >>> shift & 0xff;
                        switch(combOp) {
                        case 0:
                            d |= s;
                            break;

                        case 1:
                            d &= s;
                            break;

                        case 3:
                            s ^= 0xff;

                        case 2:
                            d ^= s;
                            break;

                        case 4:
                            d = s;
                            break;

                        default:
                            break;
                        }
                        data[dest] = (byte)d;
                        dest++;
                        bx += 8;
                        prev = next;
                    }
                    // The last byte is combined through lastMask and keepMask so pixels right of
                    // endX keep their value.
                    int d = data[dest];
                    int s = (prev << 8 | src.data[srcIndex] & 0xff) >>> shift & 0xff;
                    switch(combOp) {
                    case 0:
                        d |= s & lastMask;
                        break;

                    case 1:
                        d &= s | keepMask;
                        break;

                    case 3:
                        s ^= 0xff;

                    case 2:
                        d ^= s & lastMask;
                        break;

                    case 4:
                        d = d & keepMask | s & lastMask;
                        break;

                    default:
                        break;
                    }
                    data[dest] = (byte)d;
                }
            }

        }

        /**
         * Raster size in bytes without the spare byte.
         */
        final int byteSize() {
            return height * stride;
        }

        /**
         * Sets the pixel MSB first: x 10 sets bit 5 of byte 1 in its row.
         */
        final void setPixel(int x, int y) {
            int i = y * stride + (x >> 3);
            data[i] = (byte)(1 << (7 - (x & 7)) | data[i]);
        }

        /**
         * 0x7f7f >> (x & 7) has a single zero in its low byte at the pixel's bit: x & 7 = 2 gives
         * 0xdf.
         */
        final void clearPixel(int x, int y) {
            int i = y * stride + (x >> 3);
            data[i] = (byte)(0x7f7f >> (x & 7) & data[i]);
        }

        /**
         * Extends the raster to newHeight rows, keeping the old rows and filling the new ones with
         * 0 or with 1 bits as fill says; heights not above the current one and sizes that would
         * overflow int are ignored. The spare byte after the last row is kept at 0.
         */
        final void grow(int newHeight, int fill) {
            if(newHeight <= height || stride <= 0 || newHeight >= 2147483646 / stride)
                return;
            byte grown[] = new byte[stride * newHeight + 1];
            System.arraycopy(data, 0, grown, 0, data.length);
            data = grown;
            if(fill == 1)
                Arrays.fill(data, height * stride, stride * newHeight, (byte)-1);
            else
                Arrays.fill(data, height * stride, stride * newHeight, (byte)0);
            height = newHeight;
            data[height * stride] = 0;
        }

        /**
         * Copies row src over row dest; used by typical prediction to repeat the row above.
         */
        final void copyRow(int dest, int src) {
            System.arraycopy(data, src * stride, data, dest * stride, stride);
        }

        /**
         * Allocates height rows plus a spare zero byte, filled with ones when this bitmap's
         * default pixel is 1.
         */
        private void allocate() {
            data = new byte[height * stride + 1];
            data[height * stride] = 0;
            if(defaultPixel != 0)
                fillOnes();
        }

        private void fillOnes() {
            Arrays.fill(data, 0, height * stride, (byte)-1);
        }

        int width;
        int height;
        byte data[];
        int defaultPixel;
        int stride;
        short encodedRuns[];
        Vector<BitmapPlacement> children;
        DeviceRect tile;

        /**
         * stride is the width rounded up to whole bytes, so width 20 gives 3. Empty or overflowing
         * sizes leave data and tile null; otherwise tile starts empty and a raster is allocated
         * only on request, so run-coded and child-based bitmaps stay without one.
         */
        Bitmap2(int segmentNumber, int width, int height, boolean allocate, int defaultPixel) {
            super(segmentNumber);
            this.width = width;
            this.height = height;
            data = null;
            this.defaultPixel = defaultPixel;
            stride = width + 7 >> 3;
            if(this.width <= 0 || this.height <= 0 || stride <= 0 || this.height >= 2147483646 / stride) {
                data = null;
            } else {
                if(allocate)
                    allocate();
                tile = new DeviceRect(0, 0, 0, 0);
            }
        }
    }

    /**
     * Position of a child relative to its parent, with the operator used when it is drawn.
     */
    final class BitmapPlacement {

        Bitmap2 bitmap;
        int x;
        int y;
        int combOp;

        BitmapPlacement(Bitmap2 bitmap, int x, int y, int combOp) {
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
            this.combOp = combOp;
        }
    }

    /**
     * Custom Huffman table stored as segment type 3; its lines are in the form decodeHuffman
     * expects.
     */
    final class TableSegment extends Segment {

        @Override
        final int getType() {
            return 3;
        }

        HuffmanLine lines[];

        TableSegment(int segmentNumber, HuffmanLine lines[]) {
            super(segmentNumber);
            this.lines = lines;
        }
    }

    /**
     * Pattern dictionary stored as segment type 2; symbolCount is the number of patterns, grayMax
     * + 1.
     */
    final class PatternDictSegment extends Segment {

        @Override
        final int getType() {
            return 2;
        }

        int symbolCount;
        Bitmap2 patterns[];

        PatternDictSegment(int segmentNumber, int symbolCount) {
            super(segmentNumber);
            this.symbolCount = symbolCount;
            patterns = new Bitmap2[this.symbolCount];
        }
    }

    /**
     * Symbol dictionary stored as segment type 1; symbols holds only the exported symbols, and the
     * saved tables are set only when context retention was requested.
     */
    final class SymbolDictSegment extends Segment {

        @Override
        final int getType() {
            return 1;
        }

        int symbolCount;
        Bitmap2 symbols[];
        ContextTable savedGenericContexts;
        ContextTable savedRefinementContexts;

        SymbolDictSegment(int segmentNumber, int symbolCount) {
            super(segmentNumber);
            this.symbolCount = symbolCount;
            symbols = new Bitmap2[this.symbolCount];
            savedGenericContexts = null;
            savedRefinementContexts = null;
        }
    }

    /**
     * Row cursor for nextBit: index is the byte in data or -1 when switched off, bit the bit in
     * that byte with 7 leftmost, count the column reached, negative while left of column 0.
     */
    static final class BitPointer {

        int index;
        int bit;
        int count;

        BitPointer() {
        }
    }

    /**
     * Base of every stored segment, found by segmentNumber; getType returns 0 for a bitmap, 1 for
     * a symbol dictionary, 2 for a pattern dictionary and 3 for a code table.
     */
    abstract class Segment {

        abstract int getType();

        int segmentNumber;

        Segment(int segmentNumber) {
            this.segmentNumber = segmentNumber;
        }
    }
}
