/*
 * Stores typed settings in two Android SharedPreferences files: one holds the values and a
 * parallel one maps each key to a TYPE_* code. Every entry point is a static synchronized method
 * that works on a single shared instance created by initialize and cleared by destroy, so calls
 * made before initialize or after the last destroy return false, zero, an empty string or the
 * caller's default instead of touching storage. The type file is the index for prefix queries,
 * which count keys, measure lengths, list keys in sorted order or delete a whole key subtree.
 */
package com.lordedor.office.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class HspSharedPreferences {
	
	public static final int TYPE_NONE = 0;
	public static final int TYPE_STRING = 1;
	public static final int TYPE_BOOLEAN = 2;
	public static final int TYPE_INT = 3;
	public static final int TYPE_LONG = 4;
	public static final int TYPE_FLOAT = 5;
	
	private static final String TAG = "Hsp";
	private static final String PREFS_NAME = "hoffice.prefs";
	/**
	 * Parallel store keyed by the same names as PREFS_NAME, holding a TYPE_* int per key; prefix
	 * queries scan only this file.
	 */
	private static final String TYPE_PREFS_NAME = "hoffice.prefs.type";
	private static final String WARNING_MESSAGE = "WARNING: already destroyed. check multiple process/threads synchronization!!!";
	private static native void nativeInit();
	private static native void nativeFini();
	
	private static HspSharedPreferences hspSharedPreferences = null;
	/**
	 * Counts initialize calls not yet matched by destroy; the instance and native side live while
	 * it is positive.
	 */
	private static int sRef = 0;
	
	//---------------------------------
	//Member variables
	//---------------------------------
	private SharedPreferences mPrefs = null;
	private SharedPreferences mTypePrefs = null;
	
	private HspSharedPreferences(SharedPreferences prefs, SharedPreferences typePrefs) {
		this.mPrefs = prefs;
		this.mTypePrefs = typePrefs;
	}
	
	/**
	 * Only the first call of a balanced sequence opens the two files and runs nativeInit; later
	 * calls just raise the count.
	 */
	public static synchronized void initialize(Context context) {
		sRef++;
    	if (hspSharedPreferences == null) {
    		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
    		SharedPreferences typePrefs = context.getSharedPreferences(TYPE_PREFS_NAME, 0);
        	hspSharedPreferences = new HspSharedPreferences(prefs, typePrefs);
        	nativeInit();
    	}
	}
	
	/**
	 * Teardown happens when the count reaches zero; resetting it to 0 keeps extra destroy calls
	 * from driving it negative, so the next initialize starts fresh.
	 */
	public static synchronized void destroy() {
		sRef--;
		if (sRef <= 0) {
			hspSharedPreferences = null;
			nativeFini();
	    	sRef = 0;
		}
	}
	
	public static synchronized SharedPreferences sharedPreferences() {
		if (hspSharedPreferences == null) {
			return null;
		}
    	return hspSharedPreferences.mPrefs;
	}
	
    public static synchronized HspSharedPreferences hspSharedPreferences() {
    	return hspSharedPreferences;
    }
    
	/**
	 * Each put writes the type code and the value through separate editors committed
	 * synchronously.
	 */
	public static synchronized boolean putString(String name, String value) {
		if (hspSharedPreferences == null) {
			return false;
		}
    	Editor typeEditor = hspSharedPreferences.mTypePrefs.edit();
    	Editor editor = hspSharedPreferences.mPrefs.edit();
    	
    	typeEditor.putInt(name, TYPE_STRING);
    	editor.putString(name, value);
    	// The value is committed only if the type commit succeeded; a value commit failure after
    	// that leaves a type entry with no matching value.
    	return typeEditor.commit() && editor.commit();
	}
	
	public static synchronized boolean putBoolean(String name, boolean value) {
		if (hspSharedPreferences == null) {
			return false;
		}
    	Editor typeEditor = hspSharedPreferences.mTypePrefs.edit();
    	Editor editor = hspSharedPreferences.mPrefs.edit();
    	
    	typeEditor.putInt(name, TYPE_BOOLEAN);
    	editor.putBoolean(name, value);
    	return typeEditor.commit() && editor.commit();
	}
	
	public static synchronized boolean putInt(String name, int value) {
		if (hspSharedPreferences == null) {
			return false;
		}
    	Editor typeEditor = hspSharedPreferences.mTypePrefs.edit();
    	Editor editor = hspSharedPreferences.mPrefs.edit();
    	
    	typeEditor.putInt(name, TYPE_INT);
    	editor.putInt(name, value);
    	return typeEditor.commit() && editor.commit();
	}
	
	public static synchronized boolean putLong(String name, long value) {
		if (hspSharedPreferences == null) {
			return false;
		}
    	Editor typeEditor = hspSharedPreferences.mTypePrefs.edit();
    	Editor editor = hspSharedPreferences.mPrefs.edit();
    	
    	typeEditor.putInt(name, TYPE_LONG);
    	editor.putLong(name, value);
    	return typeEditor.commit() && editor.commit();
	}
	
	public static synchronized boolean putFloat(String name, float value) {
		if (hspSharedPreferences == null) {
			return false;
		}
    	Editor typeEditor = hspSharedPreferences.mTypePrefs.edit();
    	Editor editor = hspSharedPreferences.mPrefs.edit();
    	
    	typeEditor.putInt(name, TYPE_FLOAT);
    	editor.putFloat(name, value);
    	return typeEditor.commit() && editor.commit();
	}
	
	/**
	 * Getters read only the value file and ignore the stored type; Android getters throw
	 * ClassCastException if the key holds a different type.
	 */
	public static synchronized String getString(String name, String defValue) {
		if (hspSharedPreferences == null) {
			return defValue;
		}
		return hspSharedPreferences.mPrefs.getString(name, defValue);
	}
	
	public static synchronized boolean getBoolean(String name, boolean defValue) {
		if (hspSharedPreferences == null) {
			return defValue;
		}
		return hspSharedPreferences.mPrefs.getBoolean(name, defValue);
	}
	
	public static synchronized int getInt(String name, int defValue) {
		if (hspSharedPreferences == null) {
			return defValue;
		}
		return hspSharedPreferences.mPrefs.getInt(name, defValue);
	}
	
	public static synchronized long getLong(String name, long defValue) {
		if (hspSharedPreferences == null) {
			return defValue;
		}
		return hspSharedPreferences.mPrefs.getLong(name, defValue);
	}
	
	public static synchronized float getFloat(String name, float defValue) {
		if (hspSharedPreferences == null) {
			return defValue;
		}
		return hspSharedPreferences.mPrefs.getFloat(name, defValue);
	}
	
	/**
	 * Returns TYPE_NONE both for unknown keys and before initialize.
	 */
	public static synchronized int getType(String name) {
		if (hspSharedPreferences == null) {
			return TYPE_NONE;
		}
    	return hspSharedPreferences.mTypePrefs.getInt(name, TYPE_NONE);
	}
	
	/**
	 * Sorts all type keys and keeps the range from prefix up to prefix plus U+FFFF, so the prefix
	 * key itself is included; for keys "a/x", "a/y", "b" and prefix "a/", idx 1 gives "a/y", and
	 * an index out of range yields "".
	 */
	public static synchronized String getKeyAt(String prefix, int idx) {
		if (hspSharedPreferences == null) {
			return "";
		}
		Map<String, ?> prefMap = hspSharedPreferences.mTypePrefs.getAll();
		SortedMap<String, Object> sortedMap = new TreeMap<String, Object>(prefMap);
		SortedMap<String, Object> subMap = sortedMap.subMap(prefix, prefix + "\uFFFF");
		String ret = "";
		try {
			ret = (String)subMap.keySet().toArray()[idx];
		}catch (Exception e) {
		}
		return ret;
	}
	
	/**
	 * Counts keys that start with prefix and are longer than it, at every nesting depth, scanning
	 * the unsorted type map.
	 */
	public static synchronized int getNumSubKey(String prefix) {
		if (hspSharedPreferences == null) {
			return 0;
		}
		boolean isValid;
		int count = 0;
		int prefixLen = prefix.length();
		Map<String, ?> prefMap = hspSharedPreferences.mTypePrefs.getAll();
		for (Map.Entry<String, ?> entry : prefMap.entrySet()) {
			isValid = entry.getKey().startsWith(prefix)
					&& entry.getKey().length() > prefixLen;
			if (isValid) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Same scan as getNumSubKey, but skips entries whose stored type code is TYPE_NONE.
	 */
	public static synchronized int getNumValue(String prefix) {
		if (hspSharedPreferences == null) {
			return 0;
		}
		boolean isValid;
		int count = 0;
		int prefixLen = prefix.length();
		Map<String, ?> prefMap = hspSharedPreferences.mTypePrefs.getAll();
		for (Map.Entry<String, ?> entry : prefMap.entrySet()) {
			isValid = entry.getKey().startsWith(prefix)
					&& entry.getKey().length() > prefixLen;
			if (isValid && ((Integer)entry.getValue()).intValue() != TYPE_NONE) {
				count++;
			}
		}
		return count;
	}
	
    /**
     * Measures the full key length, not the part after the prefix: for prefix "ab" with keys "abc"
     * and "abcd" the result is 4; 0 when nothing matches.
     */
    public static synchronized int getMaxSubKeyLen(String prefix) {
		if (hspSharedPreferences == null) {
			return 0;
		}
		int keyLen;
		boolean isValid;
		int maxLen = 0;
		int prefixLen = prefix.length();
		Map<String, ?> prefMap = hspSharedPreferences.mTypePrefs.getAll();
		for (Map.Entry<String, ?> entry : prefMap.entrySet()) {
			keyLen = entry.getKey().length();
			isValid = entry.getKey().startsWith(prefix)
					&& keyLen > prefixLen;
			if (isValid && keyLen > maxLen) {
				maxLen = keyLen;
			}
		}
		return maxLen;
	}
	
    /**
     * Same computation as getMaxSubKeyLen.
     */
    public static synchronized int getMaxValueNameLen(String prefix) {
		if (hspSharedPreferences == null) {
			return 0;
		}
		int keyLen;
		boolean isValid;
		int maxLen = 0;
		int prefixLen = prefix.length();
		Map<String, ?> prefMap = hspSharedPreferences.mTypePrefs.getAll();
		for (Map.Entry<String, ?> entry : prefMap.entrySet()) {
			keyLen = entry.getKey().length();
			isValid = entry.getKey().startsWith(prefix)
					&& keyLen > prefixLen;
			if (isValid && keyLen > maxLen) {
				maxLen = keyLen;
			}
		}
		return maxLen;
	}
	
    /**
     * For strings uses the stored character count; other types contribute a fixed width of 1, 4 or
     * 8, the largest of which wins; e.g. an int and a 2-character string give 4.
     */
    public static synchronized int getMaxValueLen(String prefix) {
		if (hspSharedPreferences == null) {
			return 0;
		}
		boolean isValid;
		int maxLen = 0;
		int temp = 0;
		int prefixLen = prefix.length();
		String value;
		Map<String, ?> prefMap = hspSharedPreferences.mTypePrefs.getAll();
		for (Map.Entry<String, ?> entry : prefMap.entrySet()) {
			isValid = entry.getKey().startsWith(prefix)
					&& entry.getKey().length() > prefixLen;
			if (isValid) {
				switch ((Integer)entry.getValue()) {
				case TYPE_STRING: {
					// Reenters a synchronized method on the same class lock, which Java allows; a
					// missing value reads as "".
					value = getString(entry.getKey(), "");
					temp = value.length();
					if (temp > maxLen) {
						maxLen = temp;
					}
				}
				break;
				case TYPE_BOOLEAN:
					if (maxLen <= 0)
						maxLen = 1;
					break;
				case TYPE_INT:
					if (4 > maxLen)
						maxLen = 4;
					break;
				case TYPE_LONG:
					if (8 > maxLen)
						maxLen = 8;
					break;
				case TYPE_FLOAT:
					if (4 > maxLen)
						maxLen = 4;
					break;
				default:
					break;
				}
			}
		}
		return maxLen;
	}
    
	/**
	 * Checks the value file only, so a key present only in the type file reports false.
	 */
	public static synchronized boolean isExist(String name) {
		if (hspSharedPreferences == null) {
			return false;
		}
    	return hspSharedPreferences.mPrefs.contains(name);
	}

	public static synchronized boolean remove(String name) {
		if (hspSharedPreferences == null) {
			return false;
		}
    	Editor typeEditor = hspSharedPreferences.mTypePrefs.edit();
    	Editor editor = hspSharedPreferences.mPrefs.edit();
    	typeEditor.remove(name);
    	editor.remove(name);
    	return typeEditor.commit() && editor.commit();
	}

    /**
     * Deletes the prefix key and every key beginning with it from both files; returns false when
     * nothing matches.
     */
    public static synchronized boolean removeRecursive(String prefix) {
		if (hspSharedPreferences == null) {
			return false;
		}
    	Editor typeEditor = hspSharedPreferences.mTypePrefs.edit();
    	Editor editor = hspSharedPreferences.mPrefs.edit();
    	Map<String, ?> prefMap = hspSharedPreferences.mTypePrefs.getAll();
		SortedMap<String, Object> sortedMap = new TreeMap<String, Object>(prefMap);
		SortedMap<String, Object> subMap = sortedMap.subMap(prefix, prefix + "\uFFFF");
		boolean ret = false;
		// The result reflects only the last commit; a failed commit does not stop the loop
		for (String key : subMap.keySet()) {
			typeEditor.remove(key);
	    	editor.remove(key);
	    	// The editors accumulate removals, so each commit writes all removals queued so far.
	    	ret=  typeEditor.commit() && editor.commit();
		}
		return ret;
    }

}
