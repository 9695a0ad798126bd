/*
 * Fixed paths under an external storage folder, computed once at class load, plus a one-entry name
 * list for each of four groups.
 */
package com.lordedor.office.common;

import android.os.Environment;

public final class StoragePaths {
	public static final String storageRoot =
			Environment.getExternalStorageDirectory() + "/hoffice";

	public static final String tempPdfPath = storageRoot + "/temp.pdf";

	public static final String[] cellPackages  = {"hcell"};
	public static final String[] showPackages  = {"hshow"};
	public static final String[] writePackages = {"hwrite"};
	public static final String[] hwpPackages   = {"hwp"};
}
