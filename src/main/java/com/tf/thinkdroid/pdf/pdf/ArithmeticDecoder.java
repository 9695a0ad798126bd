/*
 * Decodes binary decisions from an arithmetic-coded byte stream, keeping an adaptive probability
 * state for each context in a ContextTable. Callers set the input with setInput or
 * setInputLimited, then call initDecoder to prime the code register before any decode call.
 * decodeBit is the core step; decodeBits, decodeNumber and decodeRuns build multi-bit values or
 * run lengths from repeated decisions. Bytes reach the register through readByte and fillCode,
 * which keep a one-byte look-ahead. All decode methods share codeValue, rangeSize and bitCount, so
 * calls must follow stream order.
 */
package com.tf.thinkdroid.pdf.pdf;

public final class ArithmeticDecoder {
     /**
      * Amount subtracted from rangeSize for a decision in each state. A context's stateIndex
      * selects the entry, and nextMps and nextLps give the following state, so these tables must
      * keep the same length (47 states, indices 0..46).
      */
     private static final int[] qe = new int[] { 5636352, 3408128, 1573120,
            704768, 336128, 139520, 5636352, 5505280, 4718848, 3670272,
            3145984, 2359552, 1835264, 1442048, 5636352, 5505280, 5308672,
            4718848, 3670272, 3408128, 3145984, 2621696, 2359552, 2228480,
            1835264, 1573120, 1442048, 1310976, 1179904, 1114368, 704768,
            639232, 565504, 336128, 278784, 172288, 139520, 82176, 69888,
            34048, 18688, 9472, 5376, 2304, 1280, 256, 5636352 };

     /**
      * State taken after an MPS decision that needed renormalization; decodeBit leaves the state
      * alone for an MPS that did not.
      */
     private static final byte[] nextMps = new byte[] { 1, 2, 3, 4, 5, 38,
            7, 8, 9, 10, 11, 12, 13, 29, 15, 16, 17, 18, 19, 20, 21, 22, 23,
            24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39,
            40, 41, 42, 43, 44, 45, 45, 46 };

     /**
      * State taken after every LPS decision.
      */
     private static final byte[] nextLps = new byte[] { 1, 6, 9, 12, 29,
            33, 6, 14, 14, 14, 17, 18, 20, 21, 14, 14, 15, 16, 17, 18, 19, 19,
            20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35,
            36, 37, 38, 39, 40, 41, 42, 43, 46 };

     /**
      * A nonzero entry means an LPS decoded in that state also flips the context's MPS value.
      */
     private static final int[] switchMps = new int[] { 1, 0, 0, 0, 0, 0, 1,
            0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

     /**
      * Byte source and its optional budget: when limited is true, remaining counts the bytes still
      * allowed, and readByte returns 0xff filler once it goes negative.
      */
     java.io.InputStream input = null;
     int remaining = 0;
     boolean limited = false;

     /**
      * curByte is the byte last merged into codeValue, and nextByte is the look-ahead that
      * fillCode inspects after a 0xff. bitCount counts the shifts left before another byte must be
      * merged.
      */
     int curByte;
     int nextByte;
     /**
      * codeValue holds the complemented input bits and is compared against rangeSize. The
      * renormalization loops keep rangeSize at or above 8388608 (2^23) between decisions.
      */
     int codeValue;
     int rangeSize;
     int bitCount;

     /**
      * Running context index for decodeNumber and decodeBits; it starts at 1 and gains one decoded
      * bit per decision.
      */
     int context;

    public ArithmeticDecoder() {
    }

    /**
     * Decodes one bit in the current context and shifts it into context. Below 256 the index
     * simply grows; from then on it keeps the last eight bits with bit 256 set, so indices stay
     * within 1..511 and the table needs 512 entries. For example, context 300 followed by bit 1
     * gives (601 & 511) | 256 = 345.
     */
    private int decodeContextBit(final ContextTable contextTable) {
        final int bit = decodeBit(context, contextTable);
        context = context < 256 ? (context << 1) | bit
                : (((context << 1) | bit) & 511) | 256;
        return bit;
    }

    /**
     * Reads one byte and counts it against the budget when limited. Past the budget it returns
     * 0xff without touching the stream; a read failure yields -1, the same as end of stream.
     */
    private int readByte() {
        if (limited) {
            remaining--;
            if (remaining < 0)
                return 0xff;
        }

        try {
            return input.read();
        } catch (java.io.IOException e) {
            return -1;
        }
    }

    /**
     * Merges the complement of the next input byte into codeValue and advances the one-byte
     * look-ahead.
     */
    private void fillCode() {
        // After a 0xff byte, a following byte above 143 is not consumed: curByte stays 0xff,
        // nothing is added (as if another 0xff were read), and the same test repeats on every
        // later refill.
        if (curByte == 0xff) {
            if (nextByte > 143) {
                bitCount = 8;
            } else {
                // Otherwise the byte after 0xff carries only 7 bits, so its complement is added
                // shifted left by one and bitCount is 7. For example, byte 0x10 adds 0xfe - 0x20 =
                // 0xde.
                curByte = nextByte;
                nextByte = readByte();
                codeValue += (0xfe - (curByte << 1));
                bitCount = 7;
            }
        } else {
            curByte = nextByte;
            nextByte = readByte();
            codeValue += (0xff - curByte);
            bitCount = 8;
        }
    }

    /**
     * Decodes one decision with context i and updates that context's state and MPS in place. The
     * interval splits into rangeSize - q and q: a codeValue below the reduced range selects the
     * first part, otherwise the q part. When the chosen part is the smaller one the roles swap, so
     * the MPS is decoded exactly when codeValue falls in the larger part (the first part on a
     * tie).
     */
    public final int decodeBit(final int i, final ContextTable contextTable) {
        int bit;
        final int stateIndex = contextTable.stateIndex[i];
        final int mps = contextTable.mps[i];
        final int q = qe[stateIndex];

        rangeSize -= q;

        if (codeValue < rangeSize) {
            // Renormalization, and with it any state change, happens only when the reduced range
            // falls below 8388608. Otherwise the MPS is returned with the state untouched, which
            // the batched path in decodeRuns relies on.
            if (rangeSize < 8388608) {
                if (rangeSize < q) {
                    bit = 1 - mps;

                    contextTable.stateIndex[i] = nextLps[stateIndex];

                    if (switchMps[stateIndex] != 0) {
                        contextTable.mps[i] = (byte) bit;
                    } else {
                        contextTable.mps[i] = (byte) mps;
                    }
                } else {
                    bit = mps;
                    contextTable.stateIndex[i] = nextMps[stateIndex];
                    contextTable.mps[i] = (byte) bit;
                }

                // Doubles range and code until rangeSize is back at 2^23 or more, merging a new
                // byte each time bitCount reaches zero.
                do {
                    if (bitCount == 0)
                        fillCode();
                    rangeSize <<= 1;
                    codeValue <<= 1;
                    bitCount--;
                } while (rangeSize < 8388608);
            } else {
                bit = mps;
            }
        } else {
            // codeValue is moved relative to the q part, whose size becomes the new range.
            codeValue -= rangeSize;

            if (rangeSize < q) {
                bit = mps;
                contextTable.stateIndex[i] = nextMps[stateIndex];
                contextTable.mps[i] = (byte) bit;
            } else {
                bit = 1 - mps;
                contextTable.stateIndex[i] = nextLps[stateIndex];

                if (switchMps[stateIndex] != 0) {
                    contextTable.mps[i] = (byte) bit;
                } else {
                    contextTable.mps[i] = (byte) mps;
                }
            }

            // Every qe entry is below 2^23, so the loop below always runs at least once on this
            // path.
            rangeSize = q;

            do {
                if (bitCount == 0)
                    fillCode();

                rangeSize <<= 1;
                codeValue <<= 1;
                bitCount--;
            } while (rangeSize < 8388608);
        }

        return bit;
    }

    /**
     * Decode a value with a variable length number
     * 
     * @param contextTable
     *            The ContextTable
     * @return The value
     */
    public final int decodeNumber(final ContextTable contextTable) {
        final int sign;
        long magnitude;

        // Each number starts again from context 1, so every prefix bit and value bit is decoded in
        // a context determined by the bits read before it in this number.
        context = 1;
        sign = decodeContextBit(contextTable);

        // A unary prefix picks the width and offset, giving disjoint ranges: 2 bits for 0..3, 4
        // bits plus 4 for 4..19, 6 bits plus 20 for 20..83, 8 bits plus 84 for 84..339, 12 bits
        // plus 340 for 340..4435, and 32 bits plus 4436 above that.
        if (decodeContextBit(contextTable) != 0) {
            if (decodeContextBit(contextTable) != 0) {
                if (decodeContextBit(contextTable) != 0) {
                    if (decodeContextBit(contextTable) != 0) {
                        if (decodeContextBit(contextTable) != 0) {
                            magnitude = 0;

                            for (int i = 0; i < 32; i++) {
                                magnitude = (magnitude << 1)
                                        | decodeContextBit(contextTable);
                            }

                            magnitude += 4436;
                        } else {
                            magnitude = 0;

                            for (int i = 0; i < 12; i++) {
                                magnitude = (magnitude << 1)
                                        | decodeContextBit(contextTable);
                            }

                            magnitude += 340;
                        }
                    } else {
                        magnitude = 0;

                        for (int i = 0; i < 8; i++) {
                            magnitude = (magnitude << 1)
                                    | decodeContextBit(contextTable);
                        }

                        magnitude += 84;
                    }
                } else {
                    magnitude = 0;

                    for (int i = 0; i < 6; i++)
                        magnitude = (magnitude << 1)
                                | decodeContextBit(contextTable);

                    magnitude += 20;
                }
            } else {
                magnitude = decodeContextBit(contextTable);
                magnitude = (magnitude << 1) | decodeContextBit(contextTable);
                magnitude = (magnitude << 1) | decodeContextBit(contextTable);
                magnitude = (magnitude << 1) | decodeContextBit(contextTable);

                magnitude += 4;
            }
        } else {
            magnitude = decodeContextBit(contextTable);
            magnitude = (magnitude << 1) | decodeContextBit(contextTable);
        }

        int ret;

        // A set sign with magnitude 0 returns Integer.MAX_VALUE, which keeps negative zero
        // distinct from 0; any other signed magnitude is negated.
        if (sign != 0) {
            if (magnitude == 0) {
                ret = Integer.MAX_VALUE;
            } else {
                ret = (int) -magnitude;
            }
        } else {
            ret = (int) magnitude;
        }

        return ret;
    }

    /**
     * Decodes count bits in one pass and writes their alternating run lengths to codingRuns,
     * starting with a run of 0s (length 0 when the first bit is 1). codingLengths and refRuns are
     * alternating run lists of the same form, and their values at look-ahead positions are folded
     * into the context. Returns the number of entries up to the last decoded run; the final run of
     * 0s is increased by 8, or, when the bits end in 1s, an extra entry 8 is stored after it.
     * codingRuns needs room for count + 2 entries in the worst case.
     */
    public final int decodeRuns(final short[] codingRuns, final short[] refRuns,
            final short[] codingLengths, final int codingType, int count,
            final ContextTable contextTable) {
        // Local aliases of the state arrays and qe for the inlined decoding; writes through them
        // change contextTable itself.
        final byte[] currentContexts = contextTable.stateIndex;
        final byte[] currentMps = contextTable.mps;
        final int[] qeLocal = qe;
        final int contextMask;
        final int lengthBit;
        final int bothBits;
        final int fullContext;
        int addBits;
        // Context layout per codingType: refContext holds three shift-register fields, for
        // codingLengths bits, refRuns bits and decoded bits. lengthBit is the newest codingLengths
        // position, the initial addBits is the newest refRuns position, and bothBits combines
        // them. contextMask clears those positions, bit 0 and everything above fullContext, so
        // each left shift ages every field and drops the bit that would cross into the next field.
        if (codingType == 0) {
            contextMask = 0xf7ee;
            lengthBit = 0x0800;
            addBits = 0x0010;
            bothBits = 0x0810;
            fullContext = 0xffff;
        } else {
            contextMask = 0x037a;
            lengthBit = 0x0080;
            bothBits = 0x0084;
            fullContext = 0x03ff;
            addBits = 0x0004;
        }

        int currentLength = codingLengths[0];
        int refRun = refRuns[0];
        final int lengthBits = codingType == 0 ? 3 : 2;
        int refContext = 0;
        int haveCurrent = 0;
        int currentIndex = 0;

        // Pre-loads the first lengthBits values of codingLengths. Each position uses one unit of
        // the current run, and an exhausted run advances to the next entry and flips haveCurrent,
        // so a zero-length first run makes the sequence start with 1. The run then tracked in the
        // main loop describes the position this far ahead.
        for (int k = 0; k < lengthBits; k++) {
            refContext <<= 1;
            if (currentLength == 0) {
                currentLength = codingLengths[++currentIndex];
                haveCurrent = 1 - haveCurrent;
            }
            currentLength--;
            refContext |= haveCurrent;
        }

        final int refBits;
        if (codingType == 0) {
            refContext <<= 3;
            refBits = 4;
        } else {
            refContext <<= 2;
            refBits = 3;
        }

        int refId = 0;
        int currentRef = 0;

        // Pre-loads refBits values of refRuns in the same way, after shifting the codingLengths
        // field up into place.
        for (int k = 0; k < refBits; k++) {
            refContext <<= 1;
            if (refRun == 0) {
                refRun = refRuns[++currentRef];
                refId = 1 - refId;
            }
            refRun--;
            refContext |= refId;
        }

        // This shift leaves the decoded-bit field empty at the start of the sequence.
        if (codingType == 0)
            refContext <<= 4;
        else
            refContext <<= 2;

        // last is the bit value of the run being built, len its length, and codeRunIndex the next
        // free slot in codingRuns.
        int last = 0;
        int codeRunIndex = 0;
        int len = 0;

        while (count > 0) {
            int run;
            // Each stretch is one where neither input list changes value, so the bits they add to
            // the context stay fixed inside it.
            if (refRun < currentLength)
                run = refRun;
            else
                run = currentLength;

            if (run > count)
                run = count;

            // bits contributed to the context by the two run arrays
            final int savedBits = addBits;
            // Chooses the bits to OR in: none, the refRuns bit only (kept by leaving addBits at
            // its initial value), the codingLengths bit only, or both. addBits is restored from
            // savedBits after every stretch, so the refRuns-only case always finds the initial
            // value.
            if (haveCurrent == 0) {
                if (refId == 0)
                    addBits = 0;
            } else if (refId == 0) {
                addBits = lengthBit;
            } else {
                addBits = bothBits;
            }

            int k = run;
            while (k > 0) {
                // Decoding code inlined for speed
                byte iCX = currentContexts[refContext];
                int iMPS = currentMps[refContext];
                int qeIcx = qeLocal[iCX];

                rangeSize -= qeIcx;

                if (codeValue < rangeSize && rangeSize >= 8388608) {
                    // MPS without renormalization, the state stays unchanged
                    runEnd: {
                        zeroRunEnd: {
                            if (iMPS != 0) {
                                if (last == 1) {
                                    len++;
                                    k--;
                                    // With every field all ones, decoding another 1 maps
                                    // refContext back to fullContext, so the context, and its
                                    // state while no renormalization occurs, repeats. This lets
                                    // whole stretches of 1s be counted without per-bit updates.
                                    if (refContext == fullContext
                                            && addBits == bothBits) {
                                        // skip whole stretches of MPS decisions at once
                                        while (k > 0) {
                                            final int nextRange = rangeSize - qeIcx;
                                            if (codeValue < nextRange
                                                    && nextRange >= 8388608
                                                    && iMPS == 1) {
                                                // n is how many more decisions fit before rangeSize
                                                // would drop below 2^23 or stop exceeding codeValue;
                                                // whether codeValue is below 2^23 picks the tighter
                                                // bound. For example, rangeSize = 2^23 + 1000, qeIcx
                                                // = 300 and a small codeValue give n = 3, leaving
                                                // rangeSize at 2^23 + 100.
                                                int n = (codeValue < 8388608 ? rangeSize - 8388608
                                                        : rangeSize - codeValue - 1) / qeIcx;

                                                if (n > k)
                                                    n = k;

                                                rangeSize -= qeIcx * n;
                                                len += n;
                                                k -= n;
                                            } else {
                                                // When no batch fits, one full decodeBit handles
                                                // renormalization and the state change. A 0 ends the
                                                // run of 1s, and fullContext & 0xfffe is the context
                                                // that follows a 0 decoded in the all-ones context.
                                                if (decodeBit(refContext,
                                                        contextTable) != 1) {
                                                    codingRuns[codeRunIndex++] = (short) len;
                                                    k--;
                                                    refContext = fullContext & 0xfffe;
                                                    break zeroRunEnd;
                                                }

                                                len++;
                                                k--;

                                                // decodeBit may have changed this context's state,
                                                // so the cached values are reloaded before the next
                                                // batch test.
                                                iCX = currentContexts[refContext];
                                                iMPS = currentMps[refContext];
                                                qeIcx = qeLocal[iCX];
                                            }
                                        }
                                        continue;
                                    }
                                    refContext = (((refContext << 1) & contextMask) | addBits) + 1;
                                    continue;
                                }
                                codingRuns[codeRunIndex++] = (short) len;
                                k--;
                                refContext = (((refContext << 1) & contextMask) | addBits) + 1;
                                break runEnd;
                            }

                            if (last == 0) {
                                len++;
                                k--;
                                // The all-zero context with no run-list bits is likewise a fixed
                                // point for a decoded 0, so the same batching applies to runs of
                                // 0s.
                                if (refContext == 0 && addBits == 0) {
                                    // skip whole stretches of MPS decisions at once
                                    while (k > 0) {
                                        final int nextRange = rangeSize - qeIcx;
                                        if (codeValue < nextRange
                                                && nextRange >= 8388608
                                                && iMPS == 0) {
                                            int n = (codeValue < 8388608 ? rangeSize - 8388608
                                                    : rangeSize - codeValue - 1) / qeIcx;

                                            if (n > k)
                                                n = k;

                                            rangeSize -= qeIcx * n;
                                            len += n;
                                            k -= n;
                                        } else {
                                            if (decodeBit(refContext,
                                                    contextTable) != 0) {
                                                codingRuns[codeRunIndex++] = (short) len;
                                                k--;
                                                // refContext is 0 here, so adding 1 gives the
                                                // context that follows a decoded 1.
                                                refContext++;
                                                break runEnd;
                                            }

                                            len++;
                                            k--;

                                            // Index 0 because refContext stays 0 throughout this
                                            // loop.
                                            iCX = currentContexts[0];
                                            iMPS = currentMps[0];
                                            qeIcx = qeLocal[iCX];
                                        }
                                    }
                                    continue;
                                }
                                refContext = ((refContext << 1) & contextMask) | addBits;
                                continue;
                            }
                            codingRuns[codeRunIndex++] = (short) len;
                            k--;
                            refContext = ((refContext << 1) & contextMask) | addBits;
                        }
                        len = 1;
                        last = 0;
                        continue;
                    }
                    len = 1;
                    last = 1;
                } else {
                    // Inlined copy of decodeBit for the decisions that renormalize, working on the
                    // cached arrays.
                    int iBit;
                    if (codeValue < rangeSize) {
                        if (rangeSize < qeIcx) {
                            final int lps = 1 - iMPS;

                            currentContexts[refContext] = nextLps[iCX];

                            if (switchMps[iCX] != 0) {
                                currentMps[refContext] = (byte) lps;
                            } else {
                                currentMps[refContext] = (byte) iMPS;
                            }
                            iMPS = lps;
                        } else {
                            currentContexts[refContext] = nextMps[iCX];
                            currentMps[refContext] = (byte) iMPS;
                        }

                        do {
                            if (bitCount == 0)
                                fillCode();
                            rangeSize <<= 1;
                            codeValue <<= 1;
                            bitCount--;
                        } while (rangeSize < 8388608);

                        iBit = iMPS;
                    } else {
                        codeValue -= rangeSize;

                        if (rangeSize < qeIcx) {
                            currentContexts[refContext] = nextMps[iCX];
                            iBit = iMPS;
                            currentMps[refContext] = (byte) iMPS;
                        } else {
                            iBit = 1 - iMPS;
                            currentContexts[refContext] = nextLps[iCX];

                            if (switchMps[iCX] != 0) {
                                currentMps[refContext] = (byte) iBit;
                            } else {
                                currentMps[refContext] = (byte) iMPS;
                            }
                        }

                        rangeSize = qeIcx;

                        do {
                            if (bitCount == 0)
                                fillCode();
                            rangeSize <<= 1;
                            codeValue <<= 1;
                            bitCount--;
                        } while (rangeSize < 8388608);
                    }

                    if (iBit == last) {
                        len++;
                    } else {
                        codingRuns[codeRunIndex++] = (short) len;
                        last = iBit;
                        len = 1;
                    }

                    k--;
                    // Ages every field and adds the run-list bits and the decoded bit, as the fast
                    // path does.
                    refContext = (((refContext << 1) & contextMask) | addBits) + iBit;
                }
            }

            // Advances both input lists past the stretch. Reaching the end of a run reads the next
            // entry, so both lists need an entry beyond the runs covering count plus the
            // look-ahead.
            currentLength -= run;
            if (currentLength == 0) {
                currentLength = codingLengths[++currentIndex];
                haveCurrent = 1 - haveCurrent;
            }
            refRun -= run;
            if (refRun == 0) {
                refRun = refRuns[++currentRef];
                refId = 1 - refId;
            }
            count -= run;
            addBits = savedBits;
        }

        final int total;
        if (last == 0) {
            total = codeRunIndex + 1;
            codingRuns[codeRunIndex] = (short) (len + 8);
        } else {
            total = codeRunIndex + 1;
            codingRuns[codeRunIndex] = (short) len;
            codingRuns[total] = 8;
        }

        return total;
    }

    /**
     * Primes the register from the first two bytes: the first byte's complement goes into bits
     * 15..8 and fillCode merges the next byte. The shift by 7 then leaves bitCount - 7 shifts
     * before the next merge (8 becomes 1), and rangeSize starts at 2^23. Must follow setInput or
     * setInputLimited and come before any decode call.
     */
    public final void initDecoder() {
        curByte = readByte();
        nextByte = readByte();
        codeValue = (curByte ^ 0xff) << 8;
        fillCode();
        codeValue <<= 7;
        bitCount -= 7;
        rangeSize = 8388608;
    }

    /**
     * Gives a limited input a new byte budget. readByte decrements remaining before checking it,
     * so -1 means nextByte is filler and -2 or less means curByte is too; those bytes are read
     * again from the stream against the new budget.
     */
    public final void setLimit(final int limit) {
        int old = remaining;
        remaining = limit;

        if (old == -1) {
            nextByte = readByte();
        } else if (old <= -2) {
            curByte = readByte();
            nextByte = readByte();
        }
    }

    /**
     * Reads the stream without a budget; decoding state is not reset here, initDecoder does that.
     */
    public final void setInput(java.io.InputStream input) {
        this.input = input;
        this.remaining = 0;
        this.limited = false;
    }

    /**
     * startPosition becomes the number of bytes readByte may take before it returns 0xff filler.
     */
    public final void setInputLimited(java.io.InputStream input, int startPosition) {
        this.input = input;
        this.remaining = startPosition;
        this.limited = true;
    }

    /**
     * Decode a specified number of bits as an int
     * 
     * @param bits
     *            Number of bits
     * @param contextTable
     *            Desired ContextTable
     * @return The value
     */
    public final int decodeBits(final int bits, final ContextTable contextTable) {
        // Context starts at 1, so a leading 1 marks the length, and subtracting 1 << bits removes
        // it. For example, bits = 3 decoding 1, 0, 1 steps the context through 1, 3, 6, 13, giving
        // 13 - 8 = 5. The table needs at least 2^bits entries.
        context = 1;
        for (int i = 0; i < bits; i++)
            context = (context << 1) | decodeBit(context, contextTable);

        return context - (1 << bits);
    }

    /**
     * Consumes the rest of a limited budget, keeping curByte and nextByte current. The loop ends
     * once remaining reaches 0 even if the stream is exhausted, because readByte decrements
     * remaining on every call.
     */
    public final void skipRemaining() {
        if (limited)
            while (remaining > 0) {
                curByte = nextByte;
                nextByte = readByte();
            }
    }
}
