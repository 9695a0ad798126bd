/*
 * Maps files to icon Drawables, keyed by a lowercased extension joined to its MIME type with an
 * underscore. getInstance builds one shared instance whose constructor preloads office, folder,
 * PDF, text and several other extension icons into drawableCache. getIconFor derives the extension
 * from a FileEntry and hands it to getIconForExtension, which answers from the cache or else asks
 * the PackageManager for an app that views that MIME type and caches that app's icon. When neither
 * exists, the "etc" icon is returned.
 */
package com.lordedor.androidpc.launcher.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.lordedor.androidpc.common.utils.MimeUtils;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.FileEntry;
import com.tf.base.appconfig.AppConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 확장자별 아이콘 Drawable을 관리하는 객체.
 */
public final class IconCache {
  private static IconCache instance;
  /**
   * Context from the first getInstance call, used later for resources and PackageManager queries.
   */
  private Context context;
  
  /**
   * Holds extension keys such as "doc_" plus its MIME type, and the fixed keys "directory",
   * "up_directory" and "etc".
   */
  protected HashMap<String, Drawable> drawableCache;
  
  /**
   * Synchronized so that concurrent first callers create only one instance; the context passed on
   * any later call is ignored.
   */
  public static synchronized IconCache getInstance(Context context) {
    if (instance == null)
      instance = new IconCache(context);
    return instance;
  }
  
  private IconCache(Context context) {
    this.context = context;
    drawableCache = new HashMap<String, Drawable>();
    
    // Each office group shares one copied Drawable among every extension registered for it.
    Drawable wordIcon = copyDrawable(this.context.getResources().getDrawable(R.drawable.ic_file_doc));
    Drawable cellIcon = copyDrawable(this.context.getResources().getDrawable(R.drawable.ic_file_xls));
    Drawable slideIcon = copyDrawable(this.context.getResources().getDrawable(R.drawable.ic_file_ppt));
    
    registerIcons(FileExtensions.WRITER_EXTENSIONS, wordIcon);
    registerIcons(FileExtensions.CELL_EXTENSIONS, cellIcon);
    registerIcons(FileExtensions.SHOW_EXTENSIONS, slideIcon);
    
    // Word types get the word icon only when the AppConfig flag reads true; any exception while
    // reading it leaves them unregistered.
    boolean enableMicrosoft = false;
    try {
      enableMicrosoft = AppConfig.wordTypesEnabled;
    } catch(Exception e) {
    }
    if(enableMicrosoft) {
      registerIcons(FileExtensions.WORD_TYPES, wordIcon);
    }
    
    // Folder icons are stored uncopied under fixed names and are looked up by those names, not by
    // extension.
    drawableCache.put("directory", this.context.getResources().getDrawable(R.drawable.ic_folder));
    drawableCache.put("up_directory", this.context.getResources().getDrawable(R.drawable.ic_folder_up));
    
    Drawable etcIcon = copyDrawable(this.context.getResources().getDrawable(R.drawable.ic_file_etc));
    drawableCache.put("etc", etcIcon);
    
    // Pdf icon
    String pdfMimeType = MimeUtils.getMimeTypeFromExtension2("pdf");
    // Built in the same ext_mimetype form that registerIcons and getIconForExtension use, so
    // lookups for "pdf" find this entry.
    String extKey = "pdf" + "_" + pdfMimeType;
    Drawable pdfIcon = copyDrawable(this.context.getResources().getDrawable(R.drawable.ic_file_pdf));
    drawableCache.put(extKey, pdfIcon);

    // Txt icon
    String txtMimeType = MimeUtils.getMimeTypeFromExtension2("txt");
    extKey = "txt" + "_" + txtMimeType;
    Drawable txtIcon = copyDrawable(this.context.getResources().getDrawable(R.drawable.ic_file_txt));
    drawableCache.put(extKey, txtIcon);

    String unkownMimeType = MimeUtils.getMimeTypeFromExtension2("hwp");
    extKey = "hwp" + "_" + unkownMimeType;
    Drawable hwpIcon = copyDrawable(this.context.getResources().getDrawable(R.drawable.ic_file_hwp));
    drawableCache.put(extKey, hwpIcon);
    
    unkownMimeType = MimeUtils.getMimeTypeFromExtension2("hwt");
    extKey = "hwt" + "_" + unkownMimeType;
    // hwt, hml and hwpx reuse the hwp image, each through a copy of the previous copy.
    Drawable hwtIcon = copyDrawable(hwpIcon);
    drawableCache.put(extKey, hwtIcon);
    
    unkownMimeType = MimeUtils.getMimeTypeFromExtension2("hml");
    extKey = "hml" + "_" + unkownMimeType;
    Drawable hmlIcon = copyDrawable(hwtIcon);
    drawableCache.put(extKey, hmlIcon);
    
    unkownMimeType = MimeUtils.getMimeTypeFromExtension2("hwpx");
    extKey = "hwpx" + "_" + unkownMimeType;
    Drawable hwpxIcon = copyDrawable(hmlIcon);
    drawableCache.put(extKey, hwpxIcon);
    
    unkownMimeType = MimeUtils.getMimeTypeFromExtension2("wbk");
    extKey = "wbk" + "_" + unkownMimeType;
    Drawable wbkIcon = copyDrawable(this.context.getResources().getDrawable(R.drawable.ic_file_wbk));
    drawableCache.put(extKey, wbkIcon);
    
    unkownMimeType = MimeUtils.getMimeTypeFromExtension2("hsbk");
    extKey = "hsbk" + "_" + unkownMimeType;
    Drawable hsbkIcon = copyDrawable(this.context.getResources().getDrawable(R.drawable.ic_file_hsbk));
    drawableCache.put(extKey, hsbkIcon);

    unkownMimeType = MimeUtils.getMimeTypeFromExtension2("hcbk");
    extKey = "hcbk" + "_" + unkownMimeType;
    Drawable hcbkIcon = copyDrawable(this.context.getResources().getDrawable(R.drawable.ic_file_hcbk));
    drawableCache.put(extKey, hcbkIcon);

    unkownMimeType = MimeUtils.getMimeTypeFromExtension2("bak");
    extKey = "bak" + "_" + unkownMimeType;
    Drawable bakIcon = copyDrawable(this.context.getResources().getDrawable(R.drawable.ic_file_bak));
    drawableCache.put(extKey, bakIcon);

  }
  
  /**
   * 각 extension과 그 mimetype으로 만든 key에 아이콘을 등록한다.<br>
   * ex) doc_application/msword
   */
  private void registerIcons(String[] extensions, Drawable appIcon) {
    
    String ext = "";
    String mimeType = "";
    for (int i = 0; i < extensions.length; i++) {
      ext = extensions[i];
      mimeType = MimeUtils.getMimeTypeFromExtension2(ext);
      // 소문자로 변환해서 hashkey 만들어주는 것
      String extKey = (ext + "_" + mimeType).toLowerCase(Locale.US);
      drawableCache.put(extKey, appIcon);
    }
  }
  
  public final Drawable getIconForKey(String key) {
    return drawableCache.get(key);
  }

  /**
   * FileEntry의 아이콘 정보를 반환.<br>
   * null일 경우에는 디렉토리로 간주한다.
   * 
   */
  public final Drawable getIconFor(FileEntry entry) {
    // A null entry is treated as a directory.
    if (entry == null || entry.isDirectory()) {
      return drawableCache.get("directory");
    }
    String name = entry.getName();
    int dot = name.lastIndexOf('.');
    String ext = "";
    // Requiring dot > 0 means "report.TXT" gives "TXT", while ".nomedia" gives "" because its only
    // dot is the first character; "a." also gives "".
    if (dot > 0) {
      ext = name.substring(dot + 1);
    }
    String mimeType = MimeUtils.getMimeTypeFromExtension2(ext);
    entry.getPath();
    return getIconForExtension(ext, mimeType);
  }

  /**
   * 확장자별로 등록된 아이콘을 찾고 없으면 등록, 이도 저도 아니면 기본아이콘을 사용.
   */
  public Drawable getIconForExtension(String ext, String mimeType) {    
    if (!ext.equalsIgnoreCase("mp4")) {
      ext.equalsIgnoreCase("3gpp");
    }
    
    // Lowercasing lets "TXT" and "txt" share one cache entry.
    String extKey = (ext + "_" + mimeType).toLowerCase(Locale.US);
    if (drawableCache.containsKey(extKey)) {
      return drawableCache.get(extKey);
    }
    
    // The intent carries only the MIME type on an empty file URI, so apps are matched by type
    // alone.
    Uri uri = Uri.fromParts("file", "", null);
    Drawable icon = drawableCache.get("etc"); // 기본 아이콘 미리 셋팅
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(uri, mimeType);
    PackageManager pm = context.getPackageManager();
    List<ResolveInfo> acts =
        pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

    // Only a found app's icon is cached; on a miss the "etc" icon is returned without caching, so
    // the same extension queries the PackageManager again next time.
    if (acts.size() > 0) {
      icon = copyDrawable(acts.get(0).activityInfo.loadIcon(pm));
      drawableCache.put(extKey, icon);
    }
    
    return icon;
  }
  
  /**
   * Wraps a BitmapDrawable's Bitmap in a new BitmapDrawable, so bounds and alpha are set per
   * object while pixels are shared; any other Drawable is returned as the same instance.
   */
  private static Drawable copyDrawable(Drawable drawable) {
    if (drawable instanceof BitmapDrawable) {
      
      BitmapDrawable bitDrawable = (BitmapDrawable) drawable;
      Drawable newDrawable = new BitmapDrawable(bitDrawable.getBitmap());
      
      return newDrawable;
    } else
      return drawable;
  }

}
