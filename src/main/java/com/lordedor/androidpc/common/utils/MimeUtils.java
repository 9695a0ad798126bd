/*
 * Maps file extensions to MIME types. A fixed table of office, document and media types is checked
 * first, and the platform MimeTypeMap is the fallback. getMimeTypeFromPath pulls the extension out
 * of a path or URL and hands it to getMimeTypeFromExtension2, which lowercases it before the table
 * lookup.
 */
package com.lordedor.androidpc.common.utils;

import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Locale;

public final class MimeUtils {

	/**
	 * Filled once in the static initializer and only read afterwards.
	 */
	private static HashMap<String, String> EXTENSION_MIME_MAP = new HashMap<String, String>();
	
	
	static {
		
		// Entries are grouped by document family. A later put for a key already present replaces
		// the earlier value.
		EXTENSION_MIME_MAP.put("txt", "text/plain");
		EXTENSION_MIME_MAP.put("TXT", "text/plain");
		EXTENSION_MIME_MAP.put("rtf", "application/rtf");
		EXTENSION_MIME_MAP.put("dot", "application/msword"); 
		EXTENSION_MIME_MAP.put("doc", "application/vnd.ms-word");
		EXTENSION_MIME_MAP.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		EXTENSION_MIME_MAP.put("dotx", "application/vnd.openxmlformats-officedocument.wordprocessingml.template");
		EXTENSION_MIME_MAP.put("hwdt", "application/hancomhwdt");
		EXTENSION_MIME_MAP.put("wbk", "application/msword"); 
		EXTENSION_MIME_MAP.put("show", "application/hshow");
		EXTENSION_MIME_MAP.put("hsdt", "application/hancomhsdt");
		EXTENSION_MIME_MAP.put("htheme", "application/hancomtheme");
		
		EXTENSION_MIME_MAP.put("ppt", "application/vnd.ms-powerpoint");
		EXTENSION_MIME_MAP.put("pptx", "application/vnd.ms-powerpoint");
		EXTENSION_MIME_MAP.put("thmx", "application/vnd.openxmlformats-officedocument.presentationml.template"); 
		EXTENSION_MIME_MAP.put("potx", "application/vnd.openxmlformats-officedocument.presentationml.template");
		EXTENSION_MIME_MAP.put("hsbk", "application/hshow");
        
		EXTENSION_MIME_MAP.put("cell", "application/hcell");
		EXTENSION_MIME_MAP.put("csv", "text/comma-separated-values");
		EXTENSION_MIME_MAP.put("hcdt", "application/hancomhcdt");
		EXTENSION_MIME_MAP.put("htm", "text/html");
		EXTENSION_MIME_MAP.put("html", "text/html");
		EXTENSION_MIME_MAP.put("prn", "text/space-separated-values");
		EXTENSION_MIME_MAP.put("tsv", "text/tab-separated-values");
		
		EXTENSION_MIME_MAP.put("xls", "application/vnd.ms-excel");
		EXTENSION_MIME_MAP.put("xlt", "application/vnd.ms-excel");
		EXTENSION_MIME_MAP.put("xlsb", "application/vnd.ms-excel.sheet.binary.macroenabled.12"); 		
		EXTENSION_MIME_MAP.put("xlsm", "application/vnd.ms-excel.sheet.macroenabled.12");
		EXTENSION_MIME_MAP.put("xltx", "application/vnd.openxmlformats-officedocument.spreadsheetml.template"); 
		EXTENSION_MIME_MAP.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"); 
		EXTENSION_MIME_MAP.put("xltm", "application/vnd.ms-excel.template.macroenabled.12");
		
		EXTENSION_MIME_MAP.put("hwp", "application/hwp");
		EXTENSION_MIME_MAP.put("hwt", "application/hwt");
		EXTENSION_MIME_MAP.put("hwpx", "application/haansofthwp");
		EXTENSION_MIME_MAP.put("hml", "application/haansofthml");
		
		EXTENSION_MIME_MAP.put("pdf", "application/pdf");

		EXTENSION_MIME_MAP.put("aac", "audio/aac");
		EXTENSION_MIME_MAP.put("amr", "audio/amr");
		EXTENSION_MIME_MAP.put("awb", "audio/amr-wb");
		EXTENSION_MIME_MAP.put("qcp", "audio/qcp");
		EXTENSION_MIME_MAP.put("xmf", "audio/midi");
		EXTENSION_MIME_MAP.put("rtttl", "audio/midi");
		EXTENSION_MIME_MAP.put("imy", "audio/imelody");
		EXTENSION_MIME_MAP.put("ota", "audio/midi");
		EXTENSION_MIME_MAP.put("m4a", "audio/mp4");
		EXTENSION_MIME_MAP.put("m4v", "video/mp4");
		EXTENSION_MIME_MAP.put("3gpp", "video/3gpp");
		EXTENSION_MIME_MAP.put("3g2", "video/3gpp2");
		EXTENSION_MIME_MAP.put("3gpp2", "video/3gpp2");
		EXTENSION_MIME_MAP.put("divx", "video/divx");
		EXTENSION_MIME_MAP.put("m3u", "audio/x-mpegurl");
		EXTENSION_MIME_MAP.put("oga", "application/ogg");
		EXTENSION_MIME_MAP.put("wpl", "application/vnd.ms-wpl");
		EXTENSION_MIME_MAP.put("flac", "audio/flac");
		EXTENSION_MIME_MAP.put("smf", "audio/sp-midi");
		EXTENSION_MIME_MAP.put("rtx", "audio/midi");
		EXTENSION_MIME_MAP.put("swf", "application/x-shockwave-flash");
		EXTENSION_MIME_MAP.put("eng", "application/eng");

		EXTENSION_MIME_MAP.put("vcy", "videocallimages/jpeg-scramble");
		EXTENSION_MIME_MAP.put("vci", "videocallimages/jpeg");
		
		
		
		EXTENSION_MIME_MAP.put("imy", "audio/imelody");
	}
	
	public static String getMimeTypeFromExtension2(String extension) {
		if (null == extension) return "";
		
		extension = extension.toLowerCase(Locale.US);
		String mineType = EXTENSION_MIME_MAP.get(extension);
		if (null != mineType && !mineType.equalsIgnoreCase(""))
			return mineType;
		
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
	}
	
	public static String getMimeTypeFromPath(String path) {
		String extension = MimeTypeMap.getFileExtensionFromUrl(path);
		// When MimeTypeMap cannot extract an extension, everything after the last dot is used.
		// With no dot, lastIndexOf gives -1, so the whole path is used.
		if (extension.equals("")) {
			extension = path.substring(path.lastIndexOf('.') + 1);
		}
		return getMimeTypeFromExtension2(extension);
	}
}
