/*
 * Keeps a single shared registry that maps font names to font files, creates Typeface objects for
 * those files only when first asked, and keeps a rendered preview bitmap of each font name in
 * memory and as a PNG on disk, keyed by screen density and locale. addTypeface registers a name
 * and path, reserves a typeface slot and a cache slot, and loads any PNG already on disk.
 * createAllTypefaceCache then renders a Label caption for each font that has no bitmap and stores
 * it through setTypefaceCache, which also writes the PNG. getTypeface returns null when a bitmap
 * exists, so the caller draws the bitmap; otherwise it returns the file's typeface, or
 * Typeface.DEFAULT for names in the exception lists. The inner CacheHelper owns the cache
 * directory and a version file, and wipes the directory when the stored version is older than 2.
 */
package com.lordedor.androidpc.common.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.Pair;
import android.widget.TextView;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.skin.AlignUtil;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class TypefaceManager {
    /**
     * Created on the first getInstance call and cleared by the static destroy; getInstance does
     * not synchronize.
     */
    private static TypefaceManager instance = null;
	/**
	 * Font name to font file path; addTypeface never replaces an existing entry, so the first path
	 * registered for a name wins.
	 */
	private HashMap<String, String> fontMap = new HashMap<String, String>();
	/**
	 * Font file path to Typeface; a key with a null value means the path is registered but its
	 * Typeface has not been created yet, and createTypeface only fills keys already present here.
	 */
	private HashMap<String, Typeface> typefaceMap = new HashMap<String, Typeface>();
	/**
	 * Cache PNG path to a map from locale string to bitmap; because the PNG path already contains
	 * the locale directory, each inner map is in practice read and written under the current
	 * locale only.
	 */
	private HashMap<String, HashMap<String, Bitmap>> cacheMap = new HashMap<String, HashMap<String, Bitmap>>();
	/**
	 * Typefaces loaded by setExceptionTypeface for specific font names and handed out as
	 * substitutes by getExceptionTypeface; each stays null until its font is registered without a
	 * cached bitmap.
	 */
	private Typeface typefaceHcrBatang = null;
	private Typeface typefaceHcrDotum = null;
    private CacheHelper cacheHelper = null;

    /**
     * Pairs of font name and font file name; a registered font matching both is drawn with
     * Typeface.DEFAULT, and the second list applies only when the skin's UI type is not APC100.
     */
    private ArrayList<Pair<String, String>> exceptionTypeface = new ArrayList<Pair<String, String>>();
    private ArrayList<Pair<String, String>> exceptionTypefaceNoApc100 = new ArrayList<Pair<String, String>>();
    
    class CacheHelper {
    	private static final int CACHE_NOVERSION = 0;
    	/**
    	 * Written into the version file by saveVersionInfo; checkNewAppVersion compares the stored
    	 * value with the literal 2, not with this constant.
    	 */
    	private static final int CACHE_VERSION = 2;
    	private static final String CACHEVERSION_PREFIX = "CacheVersion=";
    	private static final String CACHE_VERSION_FILENAME = "CacheVersion";
    	private static final String DIR_CACHE = "/FontCache";
    	/**
    	 * Largest payload length, in bytes, that loadCacheVersion accepts from the version file.
    	 */
    	private static final int CACHE_VERSION_LENGTH = 100;
    	private File cacheDir = null;
    	/**
    	 * Stays 0 when there is no version file or it cannot be parsed, which checkNewAppVersion
    	 * treats as a fresh cache.
    	 */
    	private int cacheVersion = 0;

        private CacheHelper() {
        	// May delete existing cache files when the stored version is old, so a manager built
        	// after an upgrade starts with an empty disk cache.
        	refreshDir();
        }
        
		private void destroy() {
			cacheDir = null;
		}
	
		/**
		 * Returns null for an unregistered name or a missing cache directory, and as a side effect
		 * creates the locale directory. Example: cacheDir ".../FontCache/480", locale "en_US",
		 * name "Arial" registered at "/fonts/arial.ttf" gives
		 * ".../FontCache/480/en_US/Arial-arial.ttf.png".
		 */
		public String getCacheFilePath(String strFontName) {
			if (null == strFontName) {
				return null;
			}
			if (null == fontMap) {
				return null;
			}
			if (null == cacheMap) {
				return null;
			}
			if (null == cacheDir) {
				return null;
			}
			if (0 >= strFontName.length()) {
				return null;
			}
			if (false == cacheDir.exists()) {
				return null;
			}
	
			String strCacheLocaleDir = cacheDir.getAbsolutePath() + "/" + Locale.getDefault().toString();
			File fileCacheLocaleDir = new File(strCacheLocaleDir);
			if (false == fileCacheLocaleDir.exists()) {
				// mkdir creates only this one level, which is enough because cacheDir was checked
				// to exist just above.
				fileCacheLocaleDir.mkdir();
			}
	
			String strFilePath = fontMap.get(strFontName);
			if (null == strFilePath) {
				return null;
			}
			File fontFile = new File(strFilePath);
	
			String strCacheFilePath = strCacheLocaleDir + "/" + strFontName + "-" + fontFile.getName() + ".png";
			return strCacheFilePath;
		}
		
		/**
		 * Persists the bitmap that is already in cacheMap for the current locale; it does nothing
		 * if setTypefaceCache has not stored one.
		 */
		private void saveCacheFile(String strFontName) {
			if (null == strFontName) {
				return;
			}
			if (null == fontMap) {
				return;
			}
			if (null == cacheMap) {
				return;
			}
			if (null == cacheDir) {
				return;
			}
			if (0 >= strFontName.length()) {
				return;
			}
			if (false == cacheDir.exists()) {
				return;
			}
			if (null == fontMap.get(strFontName)) {
				return;
			}
	
			Bitmap bitmap = getTypefaceCacheByFilePath(strFontName);
			if (null == bitmap) {
				return;
			}
			String strCacheFilePath = getCacheFilePath(strFontName);
			if (null == strCacheFilePath) {
				return;
			}
			saveCacheFile(strCacheFilePath, bitmap);
		}
	
		/**
		 * A stored value of 0 means no readable version file: it writes version 2 and keeps the
		 * files. Example: a stored value of 1 writes version 2 and returns true, so refreshDir
		 * wipes the cache; a stored value of 2 or more keeps it.
		 */
		private boolean checkNewAppVersion() {
			loadCacheVersion();
			if (cacheVersion == 0) {
				saveVersionInfo();
				return false;
			} else if (cacheVersion < 2) {
				saveVersionInfo();
				return true;
			} else {
				return false;
			}
		}
		
		/**
		 * Recomputes cacheDir from the shared path and the current density; if the shared path
		 * does not exist, cacheDir stays null and all disk caching is disabled. cacheMap is not
		 * cleared, but its old keys contain the old density directory, so later lookups build new
		 * paths and no longer find them.
		 */
		public void refreshDir() {
			destroy();
			cacheVersion = 0;
			String strPath = SuitePathResolver.resolvePath("getSharedPath");
			File file = new File(strPath);
			if (file.exists()) {
	            // A directory for each density keeps bitmaps rendered at one density from being
	            // reused at another.
	            cacheDir = new File(strPath + DIR_CACHE+"/" + DisplayUtil.getDensityDpi());
	            if (false == cacheDir.exists()) {
	                cacheDir.mkdirs();
	            }
	            // The version file is rewritten before the wipe, and deleteCacheDirectory spares
	            // it, so the wipe runs only once per version change.
	            boolean bNewApp = checkNewAppVersion();
	            if (bNewApp) {
	                deleteCacheDirectory();
	            }
			}
		}
	
		/**
		 * Never overwrites an existing PNG, so a stale file stays until deleteCacheDirectory
		 * removes it; PNG is lossless, so the quality argument has no effect. The do-while(false)
		 * lets each guard exit with break.
		 */
		private synchronized void saveCacheFile(String strFilePath, Bitmap bitmap) {
			do {
				if (null == strFilePath) {
					break;
				}
				if (null == bitmap) {
					break;
				}
				if (0 >= strFilePath.length()) {
					break;
				}
				
				File cacheFile;
				cacheFile = new File(strFilePath);
				if(cacheFile.exists()) {
					break;
				}

				FileOutputStream fout = null;
				try {
					cacheFile.createNewFile();
					fout = new FileOutputStream(cacheFile);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (fout != null) {
						try {
							fout.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			} while(false);
		}	
	
		/**
		 * Decodes the PNG from disk, if one exists, into cacheMap under the current locale. When
		 * there is no inner map (including the null placeholder from addTypeface), it stores a new
		 * one even if the file is missing, leaving an empty inner map.
		 */
		private synchronized void loadCacheFile(String strFontName) {
			if (null == strFontName) {
				return;
			}
			if (null == fontMap) {
				return;
			}
			if (null == cacheMap) {
				return;
			}
			if (null == cacheDir) {
				return;
			}
			if (0 >= strFontName.length()) {
				return;
			}
			if (false == cacheDir.exists()) {
				return;
			}
			if (false == fontMap.containsKey(strFontName)) {
				return;
			}
	
			String strCacheFilePath = getCacheFilePath(strFontName);
			if (null == strCacheFilePath) {
				return;
			}
			
			HashMap<String, Bitmap> subCacheMap = cacheMap.get(strCacheFilePath);
			if (null != subCacheMap)
			{
				if (null == subCacheMap.get(Locale.getDefault().toString())) {
	
					File fileCacheFile = new File(strCacheFilePath);
					if (fileCacheFile.exists()) {
						// In this branch a failed decode stores null, which lookups treat the same
						// as no bitmap.
						Bitmap bitmap = BitmapFactory.decodeFile(strCacheFilePath);
						subCacheMap.put(Locale.getDefault().toString(), bitmap);
					}
				}
			}
			else {
			
				subCacheMap = new HashMap<String, Bitmap>();
				
				File fileCacheFile = new File(strCacheFilePath);
				if (fileCacheFile.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(strCacheFilePath);
					if (null != bitmap) {
						subCacheMap.put(Locale.getDefault().toString(), bitmap);
					}
				}
	
				cacheMap.put(strCacheFilePath, subCacheMap);
			}
		}

		/**
		 * Removes the locale subdirectories and any stray files, but keeps the CacheVersion file
		 * that checkNewAppVersion has just written.
		 */
		private synchronized void deleteCacheDirectory() {
			if (null == cacheDir) {
				return;
			}
			if (false == cacheDir.exists()) {
				return;
			}
			for (File file : cacheDir.listFiles()) {
				if (file.isDirectory()) {
					deleteDir(file);
				} else {
					if (0 != file.getName().compareTo(CACHE_VERSION_FILENAME)) {
						file.delete();
					}
				}
			}
		}

		/**
		 * Deletes children first, because File.delete fails on a directory that is not empty.
		 */
		private synchronized void deleteDir(File file) {
			if (null == file) {
				return;
			}
			if (false == file.exists()) {
				return;
			}
			for (File f : file.listFiles()) {
				if (f.isDirectory()) {
					deleteDir(f);
				} else {
					f.delete();
				}
			}
			file.delete();
		}
		
		/**
		 * File format: an int byte length, then text such as "CacheVersion={2}". Example: length
		 * 16; removing the 13-character prefix leaves "{2}", the braces are stripped to "2", and
		 * cacheVersion becomes 2. Lengths outside 1..100 are ignored, and parse errors are caught,
		 * leaving 0.
		 */
		private synchronized void loadCacheVersion() {
			if (null == cacheDir) {
				return;
			}
			if (false == cacheDir.exists()) {
				return;
			}

			File file = new File(cacheDir, CACHE_VERSION_FILENAME);
			if (false == file.exists()) {
				return;
			}
			FileInputStream fin = null;
			DataInputStream dataIn = null;
			try {
				fin = new FileInputStream(file);
				dataIn = new DataInputStream(fin);
				int nLength = dataIn.readInt();
				if (0 < nLength && CACHE_VERSION_LENGTH >= nLength) {
					byte[] byteData = null;
					byteData = new byte[nLength];
					dataIn.read(byteData, 0, nLength);
					String strBuf = new String(byteData);
					if (strBuf.startsWith(CACHEVERSION_PREFIX)) { // CacheVersion={version}
						String strVersion = strBuf.substring(CACHEVERSION_PREFIX.length(), strBuf.length());
						if (strVersion.startsWith("{") && strVersion.endsWith("}")) { // if version string is {n}
							String strVersionValue = strVersion.substring(1, strVersion.length() - 1); // extract version value without {}
							cacheVersion = Integer.parseInt(strVersionValue);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (dataIn != null)
						dataIn.close();
					if (fin != null)
						fin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Writes the same int length and bytes that loadCacheVersion reads back; the bytes use the
		 * platform default charset on both sides.
		 */
		private synchronized void saveVersionInfo() {
			if (null == cacheDir) {
				return;
			}
			if (false == cacheDir.exists()) {
				return;
			}

			File file = new File(cacheDir, CACHE_VERSION_FILENAME);
			if (file.exists()) {
				file.delete();
			}
			FileOutputStream fout = null;
			DataOutputStream dataOut = null;
			try {
				// If the file cannot be created, the version stays unrecorded, so the next refresh
				// reads 0 again and does not wipe.
				if (false == file.createNewFile()) {
					return;
				}
				fout = new FileOutputStream(file);
				dataOut = new DataOutputStream(fout);
				StringBuilder strBuf = new StringBuilder();
				// here write version information to the file.
				strBuf.append(CACHEVERSION_PREFIX);
				strBuf.append("{");
				strBuf.append(CACHE_VERSION);
				strBuf.append("}");
				dataOut.writeInt(strBuf.toString().getBytes().length);
				dataOut.write(strBuf.toString().getBytes());
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (dataOut != null)
						dataOut.close();
					if (fout != null)
						fout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
    }

    private TypefaceManager() {
    	fontMap.clear();
		typefaceMap.clear();
		cacheMap.clear();
		cacheHelper = new CacheHelper();
		initExceptionTypeface();
    }

    /**
     * After this call the next getInstance builds a fresh manager, which rescans the cache
     * directory and starts with empty maps.
     */
    public static void destroy() {
		if (instance != null)
			instance.destroyTypefaceManager();
		instance = null;
    }
    
    /**
     * Sets every map to null; if this is called directly instead of through destroy, the singleton
     * stays in place, and its methods that check these fields return early.
     */
    public void destroyTypefaceManager() {
		if (null != fontMap) {
		    fontMap.clear();
		    fontMap = null;
		}
		if (null != typefaceMap) {
		    typefaceMap.clear();
		    typefaceMap = null;
		}
		if (null != cacheMap) {
		    cacheMap.clear();
		    cacheMap = null;
		}
		if (null != cacheHelper) {
		    cacheHelper.destroy();
		    cacheHelper = null;
		}
		typefaceHcrBatang = null;
		typefaceHcrDotum = null;
		if (null != exceptionTypeface) {
	        exceptionTypeface.clear();
	        exceptionTypeface = null;
		}
		if (null != exceptionTypefaceNoApc100) {
	        exceptionTypefaceNoApc100.clear();
	        exceptionTypefaceNoApc100 = null;
		}
    }

    public static TypefaceManager getInstance() {
    	if(instance == null) {
    		instance = new TypefaceManager();
    		return instance;
    	}
    	else {
        	return instance;
    	}
    }
    
    /**
     * Blank names or paths are ignored, and a repeated name keeps its first path. The Typeface
     * itself is not created here; getTypefaceByFilePath creates it on first use, except for the
     * two fonts setExceptionTypeface preloads.
     */
    public void addTypeface(String strFontName, String strFilePath) {
		if (null == strFontName) {
		    return;
		}
		if (null == strFilePath) {
		    return;
		}
		if (null == fontMap) {
		    return;
		}
		if (0 < strFontName.length() && 0 < strFilePath.length()) {
		    try {
				 // 아래 코드는 순서 변경을 주의하십시오.
				 if (false == fontMap.containsKey(strFontName))
				     fontMap.put(strFontName, strFilePath);
				 if (false == typefaceMap.containsKey(strFilePath))
				     addTypefaceByFilePath(strFilePath);
				 if (null != cacheHelper) {
				     String strCacheFilePath = cacheHelper.getCacheFilePath(strFontName);
				     if (null != strCacheFilePath) {
					     if (false == cacheMap.containsKey(strCacheFilePath)) {
					         // A null placeholder sends loadCacheFile into its branch that builds
					         // a new inner map.
					         cacheMap.put(strCacheFilePath, null);
					     }
				     }
				     cacheHelper.loadCacheFile(strFontName);
				 }
				 // 예외폰트 설정
				 setExceptionTypeface(strFontName);
		    } catch (Exception e) {
				DebugLog.d("TypefaceManager", "TypefaceManager.addTypeface(" + strFontName + ", " + strFilePath + ", Exception : "
					+ e.getMessage());
		    }
		}
    }
    
    /**
     * Only reserves a null slot; the file is not opened until getTypefaceByFilePath asks for it.
     */
    public void addTypefaceByFilePath(String strFilePath) {
		if (null == strFilePath) {
		    return;
		}
		if (null == typefaceMap) {
		    return;
		}
		if (null == cacheMap) {
		    return;
		}
		if (null != strFilePath && 0 < strFilePath.length()) {
		    if (true == typefaceMap.containsKey(strFilePath)) {
		        return;
		    }
		    typefaceMap.put(strFilePath, null);
		}
    }

	/**
	 * get default typeface from the context
	 * 
	 * @param ctx
	 *            Context
	 * @return Typeface
	 */
	public Typeface getTypeface(Context ctx) {
		// A new TextView reports the typeface its theme gives it for this context.
		TextView textView = new TextView(ctx);	
	  return textView.getTypeface();
	}

    /**
     * A null result means a preview bitmap already exists for this locale, so the caller should
     * draw the bitmap instead. A name that is not registered resolves to a null path and yields
     * null, except for the special-cased names in getExceptionTypeface.
     */
    public Typeface getTypeface(ISkin skin, String strFontName) {
		if (null == strFontName) {
		    return null;
		}
		if (null == fontMap) {
		    return null;
		}
		if (0 >= strFontName.length()) {
		    return null;
		}

		// 캐시된 파일이 존재할 경우 null 반환
		if (null != getTypefaceCacheByFilePath(strFontName)) {
		    return null;
		}

		// 기본 폰트로 출력하게될 폰트 체크
		Typeface typeface = getExceptionTypeface(skin, strFontName);
		return typeface;
    }

    /**
     * An unregistered path returns null, because createTypeface fills only existing keys; if
     * loading fails, the slot stays null and loading is retried on every call.
     */
    public Typeface getTypefaceByFilePath(String strFilePath) {
		if (null == strFilePath) {
		    return null;
		}
		if (null == typefaceMap) {
		    return null;
		}
		if (0 >= strFilePath.length()) {
		    return null;
		}
		Typeface typeface = typefaceMap.get(strFilePath);
		if (null == typeface) {
		    createTypeface(strFilePath);
		}
		return typefaceMap.get(strFilePath);
    }

    public Bitmap getTypefaceCache(String strFontName) {
		if (null == strFontName) {
		    return null;
		}
		if (null == fontMap) {
		    return null;
		}
		if (0 >= strFontName.length()) {
		    return null;
		}
		return getTypefaceCacheByFilePath(strFontName);
    }

    /**
     * Does not replace a bitmap already stored for the current locale; saveCacheFile then writes
     * whichever bitmap is in the map, which may be the earlier one.
     */
    public void setTypefaceCache(String strFontName, Bitmap bitmap) {
		if (null == strFontName) {
		    return;
		}
		if (null == bitmap) {
		    return;
		}
		if (null == fontMap) {
		    return;
		}
		if (null == cacheMap) {
		    return;
		}
		if (null == cacheHelper) {
		    return;
		}
		if (0 >= strFontName.length()) {
		    return;
		}
		if (false == fontMap.containsKey(strFontName)) {
		    return;
		}
	
		String strCacheFilePath = cacheHelper.getCacheFilePath(strFontName);
		if (null == strCacheFilePath) {
		    return;
		}
		HashMap<String, Bitmap> subCacheMap = cacheMap.get(strCacheFilePath);
		// 해당 캐쉬 파일 정보가 있을 경우 추가해준다. 없을 경우 새로 생성
		if (null != subCacheMap)
		{
			if (null == subCacheMap.get(Locale.getDefault().toString())) {
			    subCacheMap.put(Locale.getDefault().toString(), bitmap);
			}
		}
		else {
		
			subCacheMap = new HashMap<String, Bitmap>();
			subCacheMap.put(Locale.getDefault().toString(), bitmap);
	
			cacheMap.put(strCacheFilePath, subCacheMap);
		}
		cacheHelper.saveCacheFile(strFontName);
    }

    /**
     * Only fonts without a bitmap are rendered; those with one still go through setTypefaceCache
     * so that a missing PNG is written. Returns true once any render was attempted, even if
     * createBitmapCache returned null.
     */
    public boolean createAllTypefaceCache(Context context, ISkin skin) {
		if (null == skin) {
		    return false;
		}
		if (null == fontMap) {
		    return false;
		}
	
		Iterator<String> iter = fontMap.keySet().iterator();
		boolean bAddedCache = false;
		while (iter.hasNext()) {
		    String strFontName = iter.next();
		    if (null != strFontName) {
		        Bitmap bitmap = getTypefaceCache(strFontName);
		        if (null == bitmap) {
					// getTypeface is reached only when there is no bitmap, so null here means the
					// font has no usable typeface and is skipped.
					Typeface tf = getTypeface(skin, strFontName);
					if (null != tf) {
					    bitmap = createBitmapCache(context, skin, strFontName, tf);
					    bAddedCache = true;
					}
					else {
					    continue;
					}
		        }
				setTypefaceCache(strFontName, bitmap);
		    }
		}
		return bAddedCache;
    }

    /**
     * Switches the disk cache to the new density's directory, which may trigger a version wipe;
     * bitmaps loaded for the old density are no longer found through the new paths.
     */
    public void onChangedDensity() {
		cacheHelper.refreshDir();
    }

    /**
     * UIType별 예외 폰트 초기화
     * 
     */
	private void initExceptionTypeface() {
		
		// 기본 폰트로 출력할 폰트 정의. key:폰트명, value:Font File Name
		// 설치된 폰트 경로와 관계없이 파일명만 비교
		exceptionTypeface.add(new Pair<String, String>("Haan Web","HANWeb.ttf"));
		// Names are compared exactly, while file names are compared case-insensitively with the
		// last part of the registered path, so one file may appear under several names.
		exceptionTypeface.add(new Pair<String, String>("Haan Wing2","HANWing2.ttf"));
		exceptionTypeface.add(new Pair<String, String>("Haan Wing3","HANWing3.ttf"));
		exceptionTypeface.add(new Pair<String, String>("Haan Wings","HANWings.ttf"));
		exceptionTypeface.add(new Pair<String, String>("Lucida Console","lucon.ttf"));
		exceptionTypeface.add(new Pair<String, String>("MS Mincho","msmincho.ttc"));
		exceptionTypeface.add(new Pair<String, String>("MS PMincho","msmincho.ttc"));
		exceptionTypeface.add(new Pair<String, String>("한컴바탕확장","FZSong_Super.TTF"));
		exceptionTypeface.add(new Pair<String, String>("함초롬바탕 확장B","HANBatangExtB.ttf"));
		exceptionTypeface.add(new Pair<String, String>("Calibri","calibri.ttf"));
		exceptionTypeface.add(new Pair<String, String>("Cambria Math","cambria.ttc"));
		exceptionTypeface.add(new Pair<String, String>("Cambria","cambria.ttc"));
		exceptionTypeface.add(new Pair<String, String>("MS Gothic","msgothic.ttc"));
		exceptionTypeface.add(new Pair<String, String>("MS PGothic","msgothic.ttc"));
		exceptionTypeface.add(new Pair<String, String>("MS UI Gothic","msgothic.ttc"));
		exceptionTypeface.add(new Pair<String, String>("MingLiU","mingliu.ttc"));
		exceptionTypeface.add(new Pair<String, String>("MingLiU_HKSCS","mingliu.ttc"));
		exceptionTypeface.add(new Pair<String, String>("PMingLiU","mingliu.ttc"));
		exceptionTypeface.add(new Pair<String, String>("한컴돋움","HDOTUM.ttf"));
		exceptionTypeface.add(new Pair<String, String>("Haansoft Dotum","HDOTUM.TTF"));
		
		// APC100 이외의 UI에서만 예외처리할 폰트
		exceptionTypefaceNoApc100.add(new Pair<String, String>("HY굴림","Gulim.TTF"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("HYGulim","Gulim.TTF"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("HY굴림체","gulimche.ttf"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("HYGulimChe","gulimche.ttf"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("HY바탕체","batangche.ttf"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("HYBatangChe","batangche.ttf"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("한컴바탕","HBATANG.ttf"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("Haansoft Batang","HBATANG.ttf"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("휴먼고딕","HMKMG.TTF"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("휴먼명조","HMKMM.TTF"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("굴림", "gulim.ttc"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("Gulim", "gulim.ttc"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("굴림체", "gulim.ttc"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("GulimChe", "gulim.ttc"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("궁서", "batang.ttc"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("Gungsuh", "batang.ttc"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("궁서체", "batang.ttc"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("GungsuhChe", "batang.ttc"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("돋움", "gulim.ttc"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("Dotum", "gulim.ttc"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("돋움체", "gulim.ttc"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("DotumChe", "gulim.ttc"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("바탕", "batang.ttc"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("Batang", "batang.ttc"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("바탕체", "batang.ttc"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("BatangChe", "batang.ttc"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("새굴림", "NGULIM.TTF"));
		exceptionTypefaceNoApc100.add(new Pair<String, String>("New Gulim", "NGULIM.TTF"));		
    }

    /**
     * Does nothing for paths that were not reserved through addTypefaceByFilePath; a load failure
     * is logged and the slot is left null.
     */
    private void createTypeface(String strFilePath) {
		if (null == strFilePath) {
		    return;
		}
		if (null == typefaceMap) {
		    return;
		}
		if (0 >= strFilePath.length()) {
		    return;
		}
		if (false == typefaceMap.containsKey(strFilePath)) {
		    return;
		}
		try {
		    Typeface typeface = null;
		    typeface = Typeface.createFromFile(strFilePath);
		    typefaceMap.put(strFilePath, typeface);
		    DebugLog.d("TypefaceManager", "TypefaceManager.createTypeface : " + strFilePath);
		} catch (Exception e) {
		    DebugLog.d("TypefaceManager", "createTypeface(" + strFilePath + ") Exception : " + e.getMessage());
		}
    }

    /**
     * Takes a font name, not a path: it resolves the PNG path through CacheHelper, then looks up
     * the current locale in the inner map.
     */
    private Bitmap getTypefaceCacheByFilePath(String strFontName) {
		if (null == strFontName) {
		    return null;
		}
		if (null == cacheMap) {
		    return null;
		}
		if (null == fontMap) {
		    return null;
		}
		if (null == cacheHelper) {
		    return null;
		}
		if (0 >= strFontName.length()) {
		    return null;
		}
	
		String strCacheFilePath = cacheHelper.getCacheFilePath(strFontName);
		if (null == strCacheFilePath) {
			return null;
		}
	
		HashMap<String, Bitmap> cache = cacheMap.get(strCacheFilePath);
		if (null == cache) {
		    return null;
		}
		return cache.get(Locale.getDefault().toString());
    }

    /**
     * Preloads a substitute typeface from the file of one of two name pairs; the first load wins,
     * and nothing is loaded when a preview bitmap already exists.
     */
    private void setExceptionTypeface(String strFontName) {
		if (null == strFontName) {
		    return;
		}
		// 캐시된 폰트 파일이 존재할 경우 예외처리를 할 필요가 없다.
		if (null != getTypefaceCacheByFilePath(strFontName)) {
		    return;
		}

		if (0 == strFontName.compareTo("HY바탕체") || 0 == strFontName.compareTo("HYBatangChe")) {
		    if (null != typefaceHcrBatang) {
		        return;
		    }
		    typefaceHcrBatang = getTypefaceByFilePath(fontMap.get(strFontName));
		} else if (0 == strFontName.compareTo("함초롬돋움") || 0 == strFontName.compareTo("HCR Dotum")) {
		    if (null != typefaceHcrDotum) {
		        return;
		    }
		    typefaceHcrDotum = getTypefaceByFilePath(fontMap.get(strFontName));
		}
    }

    /**
     * Both the exact name and the registered file name must match. Example: "Calibri" registered
     * at "/fonts/CALIBRI.TTF" has file name "CALIBRI.TTF", which matches "calibri.ttf" ignoring
     * case, so it returns true; the same name registered at "/fonts/other.ttf" returns false, and
     * that file's own typeface is used.
     */
    private boolean isExceptionTypeface(ISkin skin, String strFontName) {
		if(null == skin) {
			return false;
		}
		if (null == strFontName) {
		    return false;
		}
		if (null == fontMap) {
		    return false;
		}

		Iterator<Pair<String, String>> iterator = null;
		String strFilePath = null;
		iterator = exceptionTypeface.iterator();
		while (iterator.hasNext())
	    {
			Pair<String, String> e = iterator.next();
	        if (0 == e.first.compareTo(strFontName)) // 폰트명이 있으면,
	        {
                strFilePath = fontMap.get(strFontName);
	        	if(strFilePath != null) {
	                File file = new File(strFilePath);
	            	String strFileName = file.getName();
                	if (0 == strFileName.compareToIgnoreCase(e.second)) // 폰트 파일명이 일치하면
                	{
                		DebugLog.d("TypefaceManager", "기본 폰트로 출력하는 폰트 : " + e.toString());
                		return true;           // 해당 폰트는 기본 폰트로 대체되므로 true 리턴.
                	}
	        	}
	        }
	    } 
		// The second list is checked only for UI types other than APC100.
		if(skin.getUIType() != Attribute.UIType.APC100) {
			iterator = exceptionTypefaceNoApc100.iterator();
			while (iterator.hasNext())
		    {
				Pair<String, String> e = iterator.next();
		        if (0 == e.first.compareTo(strFontName)) // 폰트명이 있으면,
		        {
	                strFilePath = fontMap.get(strFontName);
		        	if(strFilePath != null) {
		                File file = new File(strFilePath);
		            	String strFileName = file.getName();
	                	if (0 == strFileName.compareToIgnoreCase(e.second)) // 폰트 파일명이 일치하면
	                	{
	                		DebugLog.d("TypefaceManager", "기본 폰트로 출력하는 폰트 : " + e.toString());
	                		return true;           // 해당 폰트는 기본 폰트로 대체되므로 true 리턴.
	                	}
		        	}
		        }
		    }    			
		}
		return false;
    }

	/**
	 * get exception typeface
	 * 
	 * @param skin
	 *            ISkin
	 * @param strFontName
	 *            String
	 * @return Typeface
	 */
    private Typeface getExceptionTypeface(ISkin skin, String strFontName) {
		// The exception lists are checked before the substitutes, so a listed font always gets
		// Typeface.DEFAULT and never a substitute.
		if(null == skin) {
			return Typeface.DEFAULT;			
		}
		if (null == strFontName) {
			return Typeface.DEFAULT;
		}
		if (null == strFontName || 0 >= strFontName.length()) {
			return Typeface.DEFAULT;
		}
		if (true == isExceptionTypeface(skin, strFontName)) {
			return Typeface.DEFAULT;
		}
	
		// Under APC100, these two names are drawn with the typeface preloaded from the other name
		// pair in setExceptionTypeface, or with DEFAULT if that font was never registered.
		if (skin.getUIType() == Attribute.UIType.APC100) {
			if (0 == strFontName.compareTo("한컴바탕") || 0 == strFontName.compareTo("Haansoft Batang")) {
			    if (null == typefaceHcrBatang) {
			        return Typeface.DEFAULT;
			    }
			    return typefaceHcrBatang;
			}
		}
		// This name is always mapped to the other preloaded typeface, whether or not it is
		// registered itself.
		if (0 == strFontName.compareTo("LGE_Dialfont")) {
		    if (null == typefaceHcrDotum) {
		        return Typeface.DEFAULT;
		    }
		    return typefaceHcrDotum;
		}
		// Remaining names use their own file's typeface, created on first use; an unregistered
		// name yields null.
		return getTypefaceByFilePath(fontMap.get(strFontName));
    }

    /**
     * Measures a label that shows the font name in its own typeface, sizes the label to that
     * measure, draws it into a new ARGB_8888 bitmap and returns the bitmap. It returns null when
     * the measured width or height is not positive. The label is destroyed after drawing, and the
     * bitmap belongs to the caller.
     */
    private Bitmap createBitmapCache(Context context, ISkin skin, String strFontName, Typeface tf) {
		if (null == strFontName) {
		    return null;
		}
		if (null == tf) {
		    return null;
		}
		if(null == skin) {
			return null;
		}
		Label label = new Label(context, skin);
		// Fit sizing comes first so that skin.Label_getMinSize measures the caption rather than a
		// fixed size.
		label.setControlWidth(Attribute.LayoutSize.Fit.getValue());
		label.setControlHeight(Attribute.LayoutSize.Fit.getValue());
		label.setControlVertAlign(Attribute.VertAlign.Middle.getValue());
		label.setControlHorizAlign(Attribute.HorizAlign.Left.getValue());
		label.setControlVisible(Attribute.Visible.Show.getValue());
		label.setDoNotCareRtlLayout(false);
		label.setNeedReloadRtlImage(false);
		label.setCaption(strFontName);
		label.setVisibleCaption(true);
		label.setTypeface(tf);
		Size minSize = skin.Label_getMinSize(label);
		AlignUtil.deflate(minSize, 0, label.getControlPaddingTop(), 0, label.getControlPaddingBottom());
		if (null != minSize && 0 < minSize.getWidth() && 0 < minSize.getHeight()) {
		    label.setControlWidth(minSize.getWidth());
		    label.setControlHeight(minSize.getHeight());
		} else {
		    return null;
		}
		Canvas canvas = new Canvas();
		// The bitmap uses the width and height just set from the measured size, so it is exactly
		// as large as the caption.
		Bitmap bitmap = Bitmap.createBitmap(label.getControlWidth(), label.getControlHeight(), Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bitmap);
		skin.Label_draw(label, canvas);
		label.destroy();
		return bitmap;
    }
}
