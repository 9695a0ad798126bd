/*
 * Maps office application types to the file extensions they open, edit or list, using fixed
 * extension lists and a case-insensitive lookup. isSupported and canEdit pick the lists for an
 * OfficeType and test one extension against them, while getExtensions builds the matching filter
 * list for a type. The viewer type takes the union of several lists and then drops the backup and
 * theme extensions. Whether the extra word type counts depends on application state read in
 * isWriterFile, so writer results can change at runtime.
 */
package com.lordedor.androidpc.launcher.util;

import com.lordedor.androidpc.launcher.LordedorApplication;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.tf.base.appconfig.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * File extension filter checks.
 */
public final class FileExtensions {
	/**
	 * txt appears here and in CELL_EXTENSIONS, so it passes both the writer and cell checks, and
	 * the viewer list from getExtensions contains it twice. wbk is listed here, so isWriterFile
	 * accepts it, but getExtensions and the viewer checks exclude it.
	 */
	public static final String[] WRITER_EXTENSIONS = new String[] { "txt", "rtf", "doc", "docx", "dot", "dotx", "wbk", "hwdt" };
	public static final String[] WORD_TYPES = new String[] {"word"};
	public static final String[] CELL_EXTENSIONS = new String[] { "xlsx", "xls", "xlsb", "xlsm", "xltx", "xltm", "cell", "xlt", "hcdt", "hcbk", "html", "htm", "prn", "txt", "csv", "tsv" };
	public static final String[] SHOW_EXTENSIONS = new String[] { "show", "hsdt", "htheme", "ppt", "pptx", "thmx", "potx", "hsbk" };
	public static final String[] MISC_ARCHIVE_EXTENSIONS = new String[] {"pdf", "zip"};

	public static final String[] DRM_EXTENSIONS = new String[] { "dcf", "dm", "odf", "o4a", "o4v", "jad", "jar" };

	public static final String[] PDF_EXTENSIONS = new String[] { "pdf" };
	public static final String[] HWP_EXTENSIONS = new String[] { "hwp", "hwt", "hml", "hwpx", "bak" };

	/**
	 * These single-entry lists feed the private checks that take backup and theme extensions out
	 * of viewer results and filter lists.
	 */
	public static final String[] WBK_EXTENSIONS = new String[] { "wbk" };
	public static final String[] HCBK_EXTENSIONS = new String[] { "hcbk" };
	public static final String[] HSBK_EXTENSIONS = new String[] { "hsbk" };
	public static final String[] BAK_EXTENSIONS = new String[] { "bak" };
	public static final String[] THEME_EXTENSIONS = new String[] { "hsdt", "htheme", "thmx" };

	/**
	 * Returns whether an extension opens in the given app type; a null or unmatched type gives
	 * false. For HVIEWER, example: wbk passes the writer check, then isWbkFile flags it, so the
	 * result is false; thmx passes the show check but is a theme, so it is also false.
	 */
	public static boolean isSupported (final OfficeType require, final String extension) {
		boolean supported = false;

		if (require == OfficeType.HWRITE) {
			supported = isWriterFile(extension);
		} else if (require == OfficeType.HSHOW) {
			supported = containsExtension(SHOW_EXTENSIONS, extension);
		} else if (require == OfficeType.HCELL) {
			supported = containsExtension(CELL_EXTENSIONS, extension);
		} else if (require == OfficeType.HWP) {
			supported = containsExtension(HWP_EXTENSIONS, extension);
		} else if (require == OfficeType.HVIEWER) {
			supported = isWriterFile(extension)
					|| containsExtension(SHOW_EXTENSIONS, extension)
					|| containsExtension(CELL_EXTENSIONS, extension)
					|| containsExtension(PDF_EXTENSIONS, extension)
					|| containsExtension(HWP_EXTENSIONS, extension);

			if (supported) {
				boolean isWbk = isWbkFile(extension)
				|| isHcbkFile(extension)
				|| isHsbkFile(extension)
				|| isBakFile(extension);

				boolean isTheme = isThemeFile(extension);

				if (isWbk || isTheme) {
					supported = false;
				}
			}
		}
		return supported;
	}

	/**
	 * Works like isSupported, except each single-app type also accepts pdf; the HVIEWER branch is
	 * the same as in isSupported. Example: canEdit(HCELL, "PDF") is true while isSupported(HCELL,
	 * "PDF") is false.
	 */
	public static boolean canEdit (final OfficeType require, final String extension) {
		boolean supported = false;

		if (require == OfficeType.HWRITE) {
			supported = (isWriterFile(extension)) || containsExtension(PDF_EXTENSIONS, extension);
		} else if (require == OfficeType.HSHOW) {
			supported = containsExtension(SHOW_EXTENSIONS, extension) || containsExtension(PDF_EXTENSIONS, extension);
		} else if (require == OfficeType.HCELL) {
			supported = containsExtension(CELL_EXTENSIONS, extension) || containsExtension(PDF_EXTENSIONS, extension);
		} else if (require == OfficeType.HWP) {
			supported = containsExtension(HWP_EXTENSIONS, extension) || containsExtension(PDF_EXTENSIONS, extension);
		} else if (require == OfficeType.HVIEWER) {
			supported = isWriterFile(extension)
					|| containsExtension(SHOW_EXTENSIONS, extension)
					|| containsExtension(CELL_EXTENSIONS, extension)
					|| containsExtension(PDF_EXTENSIONS, extension)
					|| containsExtension(HWP_EXTENSIONS, extension);

			if (supported) {
				boolean isWbk = isWbkFile(extension)
						|| isHcbkFile(extension)
						|| isHsbkFile(extension)
						|| isBakFile(extension);

				boolean isTheme = isThemeFile(extension);

				if (isWbk || isTheme) {
					supported = false;
				}
			}
		}

		return supported;
	}

	/**
	 * "word" counts only when the application context is set and AppConfig.wordTypesEnabled is
	 * true. Any exception while reading these is treated as disabled.
	 */
	public static boolean isWriterFile (String ext) {

		boolean isWordType = false;
		try {
			if (LordedorApplication.applicationContext != null) {
				isWordType = AppConfig.wordTypesEnabled;
			}
		} catch (Exception e) {}

		if (isWordType) {
			return containsExtension(WRITER_EXTENSIONS, ext)
					|| containsExtension(WORD_TYPES, ext);
		} else {
			return containsExtension(WRITER_EXTENSIONS, ext);
		}
	}

	public static boolean isCellFile (String ext) {
		return containsExtension(CELL_EXTENSIONS, ext);
	}

	public static boolean isShowFile (String ext) {
		return containsExtension(SHOW_EXTENSIONS, ext);
	}

	public static boolean isPdfFile (String ext) {
		return containsExtension(PDF_EXTENSIONS, ext);
	}

	public static boolean isHwpFile (String ext) {
		return containsExtension(HWP_EXTENSIONS, ext);
	}

	private static boolean isWbkFile (String ext) {
		return containsExtension(WBK_EXTENSIONS, ext);
	}

	private static boolean isHcbkFile (String ext) {
		return containsExtension(HCBK_EXTENSIONS, ext);
	}

	private static boolean isHsbkFile (String ext) {
		return containsExtension(HSBK_EXTENSIONS, ext);
	}

	public static boolean isBakFile (String ext) {
		return containsExtension(BAK_EXTENSIONS, ext);
	}

	private static boolean isThemeFile (String ext) {
		return containsExtension(THEME_EXTENSIONS, ext);
	}

	/**
	 * Linear case-insensitive scan, so "DOCX" matches "docx". A null extension matches nothing
	 * because equalsIgnoreCase(null) is false; the array itself must not be null.
	 */
	public static boolean containsExtension (final String[] extensionTypes, final String extension) {
		for (int i = 0; i < extensionTypes.length; i++) {
			if (extensionTypes[i].equalsIgnoreCase(extension)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds a new list on each call, in array order, dropping each type's backup extension (wbk,
	 * hsbk, hcbk, bak). Unlike isWriterFile, the writer list here never includes the word type.
	 */
	public static ArrayList<String> getExtensions(final OfficeType appType) {
		final ArrayList<String> filters = new ArrayList<String>();
		if (appType == OfficeType.HWRITE) {
			for (String ext : WRITER_EXTENSIONS) {
				if (!isWbkFile(ext)) {
					filters.add(ext);
				}
			}
		} else if (appType == OfficeType.HSHOW) {
			for (String ext : SHOW_EXTENSIONS) {
				if (!isHsbkFile(ext)) {
					filters.add(ext);
				}
			}
		} else if (appType == OfficeType.HCELL) {
			for (String ext : CELL_EXTENSIONS) {
				if (!isHcbkFile(ext)) {
					filters.add(ext);
				}
			}

		} else if (appType == OfficeType.HWP) {
			for (String ext : HWP_EXTENSIONS) {
				if (!isBakFile(ext)) {
					filters.add(ext);
				}
			}
		} else if (appType == OfficeType.HVIEWER) {
			for (String ext : WRITER_EXTENSIONS) {
				if (!isWbkFile(ext)) {
					filters.add(ext);
				}
			}
			// Only the viewer list also drops theme extensions; the HSHOW branch keeps them.
			for (String ext : SHOW_EXTENSIONS) {
				if (!isHsbkFile(ext)
						&& !isThemeFile(ext)) {
					filters.add(ext);
				}
			}

			for (String ext : CELL_EXTENSIONS) {
				if (!isHcbkFile(ext)) {
					filters.add(ext);
				}
			}
			for (String ext : HWP_EXTENSIONS) {
				if (!isBakFile(ext)) {
					filters.add(ext);
				}
			}
		}

		// pdf is appended for every type, so an unmatched or null appType yields just [pdf].
		filters.addAll(Arrays.asList(PDF_EXTENSIONS));

		return filters;
	}
}
