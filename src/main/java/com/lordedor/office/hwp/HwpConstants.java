/*
 * Defines integer result codes and two small integer tables as static constants. Most KIND_n and
 * ERROR_ codes come from encodeKind, which passes 256 and 0 with the kind number to
 * ResultCodes.encode, so their inputs differ only by that number. KIND_FLAG calls
 * ResultCodes.encode directly with 0 in place of 256. ERROR_NOT_FOUND reuses
 * ResultCodes.FILE_NOT_FOUND.
 */
package com.lordedor.office.hwp;

import com.lordedor.office.common.ResultCodes;

public final class HwpConstants 
{
	/**
	 * Kind numbers already taken are 1 to 17, 99, 101 to 104 and 202 to 220. A new constant that
	 * repeats one of them gives encodeKind the same inputs as an existing code.
	 */
	public static final int KIND_1 = encodeKind(1);
	public static final int KIND_2 = encodeKind(2);
	public static final int KIND_3 = encodeKind(3);
	public static final int KIND_4 = encodeKind(4);
	public static final int KIND_5 = encodeKind(5);
	public static final int KIND_6 = encodeKind(6);
	public static final int KIND_7 = encodeKind(7);
	public static final int KIND_8 = encodeKind(8);
	public static final int KIND_9 = encodeKind(9);
	public static final int KIND_10 = encodeKind(10);
	public static final int KIND_11 = encodeKind(11);
	public static final int KIND_12 = encodeKind(12);
	public static final int KIND_13 = encodeKind(13);
	public static final int KIND_14 = encodeKind(14);
	public static final int KIND_15 = encodeKind(15);
	public static final int KIND_16 = encodeKind(16);
	public static final int KIND_17 = encodeKind(17);
	/**
	 * Built with 0 as the first argument rather than encodeKind's 256, so it is outside the KIND_n
	 * series even though its last argument is 1.
	 */
	public static final int KIND_FLAG = ResultCodes.encode(0, 0, 1);
	public static final int KIND_99 = encodeKind(99);

	public static final int KIND_101 = encodeKind(101);
	public static final int KIND_102 = encodeKind(102);
	public static final int KIND_103 = encodeKind(103);
	public static final int KIND_104 = encodeKind(104);

	/**
	 * Result codes the editor and the document service test for by name. Nothing says which of the
	 * KIND_n codes above each one is, so they take codes of their own after that series; a missing
	 * file is the editor's FILE_NOT_FOUND, which it names the file-not-found message by.
	 */
	public static final int ERROR_NOT_FOUND = ResultCodes.FILE_NOT_FOUND;
	/**
	 * Numbers rise by one per code from 202 up to ERROR_INVALID_DOCUMENT_FILE at 220, so the next
	 * new code would take 221.
	 */
	public static final int ERROR_MEDIA_REMOVED = encodeKind(202);
	public static final int ERROR_WRONG_PASSWORD = encodeKind(203);
	public static final int ERROR_PASSWORD_REQUIRED = encodeKind(204);
	public static final int ERROR_ENCRYPTED = encodeKind(205);
	public static final int ERROR_PROTECTED = encodeKind(206);
	public static final int ERROR_FONT = encodeKind(207);
	public static final int ERROR_DISK = encodeKind(208);
	public static final int ERROR_MEMORY = encodeKind(209);
	public static final int ERROR_UNSUPPORTED_FILE = encodeKind(210);
	public static final int ERROR_SAVEAS_PROTECTED = encodeKind(211);
	public static final int ERROR_UNKNOWN_FONT = encodeKind(212);
	public static final int ERROR_READ = encodeKind(213);
	public static final int ERROR_DIGITAL_SIGNATURE = encodeKind(214);
	public static final int ERROR_DRM = encodeKind(215);
	public static final int ERROR_DRM_FILE = encodeKind(216);
	public static final int ERROR_DRM_PROTECTED = encodeKind(217);
	public static final int ERROR_HWPML = encodeKind(218);
	public static final int ERROR_WITH_MESSAGE = encodeKind(219);
	public static final int ERROR_INVALID_DOCUMENT_FILE = encodeKind(220);

	/**
	 * Both arrays hold 11 entries. final fixes only the array references; their elements can still
	 * be written by any class.
	 */
	public static final int[] TABLE_X = {0, 0, 2, 2, 0, 1, 1, 5, 5, 4, 6};
	public static final int[] TABLE_Y = {0, 2, 0, 2, 1, 0, 1, 1, 2, 3, 6};

	private static int encodeKind(int kind)
	{
		return ResultCodes.encode(256, 0, kind);
	}
}
