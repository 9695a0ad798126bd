/*
 * Checked exception that carries an integer error code, chosen by callers from the constants
 * below. The constants are grouped into numeric ranges: general 0–2, file 20–24, permission 29,
 * authentication 30–34, OAuth 40–48, sign-up 50–54, collection 60–64, sharing 70–71, thumbnails
 * 90–91, account type 101–102 and connection 1000. Declaration order does not follow numeric
 * order; the collection range is declared after the account type range.
 */
package com.tf.thinkdroid.drive.util;

public class SeltaTecException extends Exception {

    /**
     * Zero is the generic failure code and also the initial value of mErrorCode.
     */
    public static final int FAILED = 0;
    public static final int GENERAL_INTERNAL_ERROR = 1;
    public static final int GENERAL_BAD_PARAMETERS = 2;

    public static final int FILE_INVALID_ID = 20;
    public static final int FILE_INVALID_SERVICE = 21;
    public static final int FILE_INVALID_TYPE = 22;
    public static final int FILE_NOT_ENOUGHT_SPACE = 23;
    public static final int FILE_NOT_THUMBNAIL_FILE = 24;

    /**
     * Sits between the file range (20–24) and the authentication range (30–34).
     */
    public static final int GENERAL_PERMISSION_DENIED = 29;

    public static final int AUTH_INVALID_USERNAME = 30;
    public static final int AUTH_INVALID_PASSWORD = 31;
    public static final int AUTH_NOT_EXIST_SESSION_ID = 32;
    public static final int AUTH_INVALID_SESSION_ID = 33;
    public static final int AUTH_DISABLED_ACCOUNT = 34;

    public static final int OAUTH_NOT_FOUND = 40;
    public static final int OAUTH_PROGRESS_STAUS = 41;
    public static final int OAUTH_NOT_FOUND_FLICKR = 42;
    public static final int OAUTH_NOT_FOUND_SERVICE = 43;
    public static final int OAUTH_NOT_FOUND_URL = 44;
    public static final int OAUTH_DUPLICATED_CONNECT = 45;
    public static final int OAUTH_DUPLICATED_SESSION = 46;
    public static final int OAUTH_NOT_SUPPORT_MULTI_SESSION = 47;
    public static final int OAUTH_NOT_ALLOWED_MULTI_SESSION = 48;

    public static final int SIGNUP_NOT_SUPPORT = 50;
    public static final int SIGNUP_NOT_REGISTERED = 51;
    public static final int SIGNUP_DUPLICATED_EMAIL = 52;
    public static final int SIGNUP_DUPLICATED_NAME = 53;
    public static final int SIGNUP_PASSWORD_TOO_SHORT = 54;

    /**
     * These codes lie outside the two-digit ranges, so they cannot clash with them.
     */
    public static final int ACCOUNTTYPE_FAILED = 101;
    public static final int ACCOUNTTYPE_NOT_SUPPORTED = 102;

    // Collection Service Error Code
    public static final int COLLECTION_DUPLICATED_NAME = 60;
    /**
     * Collection codes 60–64 continue the range begun just above.
     */
    public static final int COLLECTION_TOO_LONG_NAME = 61;
    public static final int COLLECTION_NOT_FOUND_ENTRY = 62;
    public static final int COLLECTION_PERMISSION_DINIED = 63;
    public static final int COLLECTION_NOT_FOUND = 64;

    public static final int SHARE_NOT_AUTHENTICATED = 70;
    public static final int SHARE_LIMIT_REACHED = 71;

    public static final int THUMBNAIL_IN_PROGRESS = 90;
    public static final int THUMBNAIL_NOT_AVAILABLE = 91;

    /**
     * The only four-digit code, separate from all the ranges above.
     */
    public static final int CONNECT_REFUSED = 1000;

    /**
     * Public and mutable; the constructor always overwrites the FAILED default, and callers read
     * this field to branch on the cause.
     */
    public int mErrorCode = FAILED;

    /**
     * The code is stored as given without a range check, so values outside the constants are kept
     * unchanged.
     */
    public SeltaTecException(int errorCode) {
        mErrorCode = errorCode;
    }

}
