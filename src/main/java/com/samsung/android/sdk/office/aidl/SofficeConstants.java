/*
 * Integer codes shared by the office calls: operation results, document kinds, image formats and
 * hyperlink kinds. Zero means success. Failures are negative and grouped by operation in separate
 * ranges: open from -10 to -18, create from -30 to -32, extract from -40 to -42, save from -50 to
 * -53 and insert from -70 to -74. The catch-all -1 covers failures outside these.
 */
package com.samsung.android.sdk.office.aidl;

public abstract class SofficeConstants {
	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_USER_CANCELED = -2;
	public static final int RESULT_UNKNOWN_FAILED = -1;

	public static final int RESULT_OPEN_ERROR_FILE_NOT_FOUND = -10;
	public static final int RESULT_OPEN_ERROR_PASSWORD_BLOCKED = -11;
	public static final int RESULT_OPEN_ERROR_PASSWORD_FAILED = -12;
	public static final int RESULT_OPEN_ERROR_MAX_SIZE = -13;
	public static final int RESULT_OPEN_ERROR_MAX_WIDTH_HEIGHT = -14;
	public static final int RESULT_OPEN_ERROR_CORRUPT_FILE = -15;

	public static final int RESULT_OPEN_ERROR_UNSUPPROTED_TYPE = -16;
	public static final int RESULT_OPEN_ERROR_UNSUPPROTED_VESRION = -17;
	public static final int RESULT_OPEN_ERROR_UNKNOWN_FAILED = -18;

	public static final int RESULT_SAVE_ERROR_DISK_FULL = -50;
	public static final int RESULT_SAVE_ERROR_UNKNOWN_FAILED = -51;
	public static final int RESULT_SAVE_ERROR_PROTECTED_DOCUMENT = -52;
	public static final int RESULT_SAVE_ERROR_INVALID_EXTENSION = -53;

	public static final int RESULT_CREATE_ERROR_MAX_WIDTH_HEIGHT = -30;
	public static final int RESULT_CREATE_ERROR_NOT_SUPPORTED = -31;
	public static final int RESULT_CREATE_ERROR_UNKNOWN_FAILED = -32;

	public static final int RESULT_EXTRACT_ERROR_DOCUMENT_NOT_FOUND = -40;
	public static final int RESULT_EXTRACT_ERROR_DISK_FULL = -41;
	public static final int RESULT_EXTRACT_ERROR_MAX_WIDTH_HEIGHT = -42;

	public static final int RESULT_INSERT_ERROR_FILE_NOT_FOUND = -70;
	public static final int RESULT_INSERT_ERROR_WRONG_IMAGE_DATA = -71;
	public static final int RESULT_INSERT_ERROR_DOCUMENT_NOT_FOUND = -72;
	public static final int RESULT_INSERT_ERROR_NOT_SUPPORT_IMAGE_FORMAT = -73;
	public static final int RESULT_INSERT_ERROR_PROTECTED_DOCUMENT = -74;

	/**
	 * Document kinds run from 0 for unknown up to 5.
	 */
	public static final int DOCUMENT_UNKNOWN = 0;
	public static final int DOCUMENT_DOC = 1;
	public static final int DOCUMENT_PPT = 2;
	public static final int DOCUMENT_XLS = 3;
	public static final int DOCUMENT_PDF = 4;
	public static final int DOCUMENT_HWP = 5;
	/**
	 * One past the highest document kind, so a valid kind k satisfies 0 <= k < DOCUMENT_MAX; it
	 * must grow if a kind is added.
	 */
	protected static final int DOCUMENT_MAX = 6;

	public static final int IMAGE_TYPE_JPEG = 0;
	public static final int IMAGE_TYPE_PNG = 1;

	public static final int HYPERLINK_BOOKMARK = 0;
	public static final int HYPERLINK_EMAIL = 1;
	public static final int HYPERLINK_EMBEDDED_FILE = 2;
	public static final int HYPERLINK_EXTERNAL_FILE = 3;
	public static final int HYPERLINK_GOTO_PAGE = 4;
	public static final int HYPERLINK_URL = 5;

	/**
	 * With an abstract class and a protected constructor, only subclasses can create instances, so
	 * the constants are normally used statically.
	 */
	protected SofficeConstants() {}
}
