/*
 * Opens a TrueType font file read-only, checks its header tag and reads the table-directory
 * records. When a record names the name table, it loads that table's bytes and passes them to
 * parseNameRecords. That parser keeps only Windows-platform records for name IDs 1 and 2 and
 * groups them by language ID into a SparseArray of NameRecord. Byte helpers decode big-endian
 * integers. An I/O failure, unknown tag or zero table count makes readNameTable return null; a
 * file without a name table yields an empty array.
 */
package com.tf.common.font;

import com.tf.common.util.algo.SparseArray;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;

/**
 * Reads the family and subfamily names from the name table of a TrueType font.
 */
public final class TrueTypeNameReader {
    
	/**
	 * Holds one record per language ID. familyName comes from name ID 1 and subfamilyName from
	 * name ID 2; either stays null when the font has no matching record for that language.
	 */
	public static final class NameRecord {
		public String familyName;
		public String subfamilyName;
	}
    
    /**
     * Read Name Table
     */
    public static SparseArray<NameRecord> readNameTable(String ttfPath) {
        
    	RandomAccessFile randomAccessFile = null;
    	
    	try {
            randomAccessFile = new RandomAccessFile(ttfPath, "r");
            
            // Tag
            int tag 			= readInt(randomAccessFile);
            
            // Only these two header values are accepted; anything else returns null before any
            // table is read.
            if((tag != 0x74727565) && (tag != 0x00010000)){ // 'true or 1.0'
            	return null;
            }
            
            // numTables, searchRange, entrySelector, rangeShift
            int numTables 		= readUnsignedShort(randomAccessFile);
            
            // numTables is read as unsigned, so this only rejects zero.
            if(numTables <= 0){
            	return null;
            }
            
            // Skips the three remaining 16-bit header fields so that the file pointer sits at the
            // first 16-byte table record.
            readUnsignedShort(randomAccessFile);
            readUnsignedShort(randomAccessFile);
            readUnsignedShort(randomAccessFile);
            
            // Table Records
            SparseArray<NameRecord> nameTable = new SparseArray<NameRecord>();
            
            for(int i=0; i<numTables; i++){
            	int tagName 	= readInt(randomAccessFile); // 'name'
                            		  readInt(randomAccessFile); // checkSum
                int offset 		= readInt(randomAccessFile);
                int length 		= readInt(randomAccessFile);
            	
            	if(tagName == 0x6e616d65){
            		// readInt yields a signed value, so an offset or length of 0x80000000 or more
            		// shows as negative. The sum is taken as a long so that a large offset plus
            		// length cannot wrap the int range and slip past the file-size check. Example:
            		// offset 0x7FFFFFF0 plus length 0x20 gives 0x80000010 as a long, which exceeds
            		// any small file.
            		if(offset < 0 || length < 0 || (long) offset + length > randomAccessFile.length()){
            			throw new IOException();
            		}
            		byte[] nameBytes = new byte[length];
                    
                    randomAccessFile.seek(offset);
                    
                    // A short read means the table is cut off. The throw lands in the catch, so
                    // the method returns null.
                    if(randomAccessFile.read(nameBytes) != nameBytes.length){
                        throw new IOException();
                    }
                    
                    parseNameRecords(nameTable, nameBytes);
            	}
            }
            
            
            // Closing here and again in finally is harmless, because RandomAccessFile.close has no
            // effect on a file that is already closed.
            randomAccessFile.close();

            return nameTable;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                }
            }
        }

        // Reached only after a caught exception. Errors are swallowed, so callers cannot tell a
        // missing file from a malformed one.
        return null;
    }
    
    
    private static int readUnsignedByte(RandomAccessFile randomAccessFile) throws IOException {
    	// Masks the byte to 0..255 so that the shifts in the callers build unsigned values.
    	return randomAccessFile.read() & 0xff;
    }
    
    
    private static int readUnsignedShort(RandomAccessFile randomAccessFile) throws IOException {
        // Java evaluates the left operand first, so the first byte read is the high byte. Example:
        // bytes 0x01 0x02 give 0x0102 = 258.
        return (readUnsignedByte(randomAccessFile) << 8) | readUnsignedByte(randomAccessFile);
    }
    
    
    private static int readInt(RandomAccessFile randomAccessFile) throws IOException {
        // Reads four bytes big-endian. A first byte of 0x80 or more sets the sign bit; for
        // example, 0xFF 0x00 0x00 0x00 gives -16777216.
        return (readUnsignedByte(randomAccessFile) << 24)
        | (readUnsignedByte(randomAccessFile) << 16)
        | (readUnsignedByte(randomAccessFile) <<  8)
        |  readUnsignedByte(randomAccessFile);
    }
    
    
    private static void parseNameRecords(SparseArray<NameRecord> nameTable, byte[] nameBytes) throws UnsupportedEncodingException {
        
        // Format (short)
        // count (short)
        // stringOffset (short)
        // nameRecord[count]
        
        // NameRecord
        // platformID (short)
        // encodingID (short)
        // languageID (short)
        // nameID (short)
        // length (short)
        // offset (short)
        
        if(nameBytes.length < 6){
            // Fewer than 6 bytes cannot hold format, count and stringOffset, so nothing is added.
            return;
        }
        
        // Both values are unsigned 16-bit, so count is in 0..65535 and stringOffset is never
        // negative.
        int count 			= readShortAt(nameBytes, 2);
        int stringOffset 	= readShortAt(nameBytes, 4);
        int offset 	        = 6;
        
        for(int i=0; i<count; i++, offset+=12){
        	
        	// Stops at the first record that would extend past the buffer, so a count larger than
        	// the data is cut short instead of reading out of bounds.
        	if(offset + 12 > nameBytes.length){
        		break;
        	}
        	
        	int platformID 	= readShortAt(nameBytes, offset);
        	int encodingID 	= readShortAt(nameBytes, offset+2);
        	int languageID 	= readShortAt(nameBytes, offset+4);
        	int nameID 		= readShortAt(nameBytes, offset+6);
        	
        	// Windows(3) only
        	if(platformID != 3){
        		continue;
        	}
        	
        	// Font Family(1), or Font Sub-Family(2)
        	if((nameID != 1) && (nameID != 2)){
        		continue;
        	}
        	
            int length 	= readShortAt(nameBytes, offset+8);
        	// String positions are relative to stringOffset. Example: stringOffset 54 and a record
        	// offset of 10 with length 8 select bytes 64 to 71, which needs a buffer of at least
        	// 72 bytes.
        	int sOffset = stringOffset + readShortAt(nameBytes, offset+10);
            
        	// An out-of-range string is skipped, leaving any earlier value for that language in
        	// place.
        	if(sOffset<0 || (sOffset+length)>nameBytes.length){
                // Skip
        	}
            else {
                
                String string = null;

                // Platform(1) / EUC-KR(3)
                if(platformID==1 && encodingID==3){
                    string = new String(nameBytes, sOffset, length, "EUC-KR");
                }

                // Windows(3) / Symbol(0), Unicode(1), UCS-4(10): big-endian UTF-16, a name every
                // Java runtime knows
                else if(platformID==3 && (encodingID==0 || encodingID==1 || encodingID==10)){
                    // Windows name strings with these encoding IDs are decoded as big-endian
                    // UTF-16.
                    string = new String(nameBytes, sOffset, length, "UTF-16BE");
                }
                else {
                    // Other encodings are decoded with the platform default charset.
                    string = new String(nameBytes, sOffset, length);
                }

                // Set
                NameRecord nameRec;
                // Reuses the record already stored for this language, so family and subfamily
                // names, which arrive in separate records, end up in one NameRecord.
                if(nameTable.getValue(languageID, null) == null){
                    nameRec = new NameRecord();
                }
                else {
                    nameRec = nameTable.getValue(languageID, null);
                }
                
                
                if(nameID == 1){
                    nameRec.familyName = string;
                }
                else if(nameID == 2) {
                    nameRec.subfamilyName = string;
                }
                
                // Putting an existing record back simply replaces it, and a later record with the
                // same language and name ID overwrites the earlier string.
                nameTable.put(languageID, nameRec);
            }
        }
    }
    
    
    private static int readShortAt(byte[] nameBytes, int offset) {
    	// Returns an unsigned big-endian 16-bit value. The length checks in parseNameRecords keep
    	// offset+1 inside the array.
    	return ((nameBytes[offset  ] & 0xff)<<8) | (nameBytes[offset+1] & 0xff);
    }
}
