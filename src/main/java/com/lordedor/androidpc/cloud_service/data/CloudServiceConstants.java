/*
 * Holds the fixed names by which the app reaches a separate cloud service: intent actions and
 * content-provider URIs, all built from AppConfig.cloudAuthority. CloudServiceHelper pairs these
 * actions with the service's class name to start it, and uses these URIs to query, update and call
 * the provider.
 */
package com.lordedor.androidpc.cloud_service.data;

import android.net.Uri;

import com.tf.base.appconfig.AppConfig;

public final class CloudServiceConstants {

    /**
     * Used both as the package name in explicit service intents and as the authority in every
     * content URI below, so changing it changes both at once.
     */
    public static final String APP_PACKAGE = AppConfig.cloudAuthority;

    /**
     * A fragment, not an absolute path: CloudServiceHelper looks for it inside full local paths
     * after "/Android/data/". The trailing slash is what makes the account id start right after
     * it.
     */
    public static final String CLOUD_FILES_PATH = APP_PACKAGE + "/files/cloud/";

    /**
     * Each action is the authority plus a distinct suffix, so actions stay apart as long as their
     * suffixes differ.
     */
    public static final String ACTION_START = APP_PACKAGE + ".START";

    public static final String ACTION_LOGIN = APP_PACKAGE + ".LOGIN";
    public static final String ACTION_LOGOUT = APP_PACKAGE + ".LOGOUT";

    public static final String ACTION_META_UPDATE = APP_PACKAGE + ".META_UPDATE";
    public static final String ACTION_UPLOAD = APP_PACKAGE + ".UPLOAD";
    public static final String ACTION_UPLOAD_CHECK = APP_PACKAGE + ".UPLOAD_CHECK";
    public static final String ACTION_UPLOAD_CANCEL = APP_PACKAGE + ".UPLOAD_CANCEL";
    public static final String ACTION_MAKE_FOLDER = APP_PACKAGE + ".MAKE_FOLDER";
    public static final String ACTION_RENAME = APP_PACKAGE + ".RENAME";
    public static final String ACTION_DELETE = APP_PACKAGE + ".DELETE";
    public static final String ACTION_MOVE = APP_PACKAGE + ".MOVE";
    public static final String ACTION_DOWNLOAD_TO = APP_PACKAGE + ".DOWNLOAD_TO";
    public static final String ACTION_DOWNLOAD_TO_CANCEL = APP_PACKAGE + ".DOWNLOAD_TO_CANCEL";
    public static final String ACTION_UPDATE_DOCUMENT_PAGE = APP_PACKAGE + ".UPDATE_DOCUMENT_PAGE";
    public static final String ACTION_SEARCH = APP_PACKAGE + ".SEARCH";
    public static final String ACTION_BRANONIA_UPDATE_PERMISSION = APP_PACKAGE + ".BRANONIA_UPDATE_PERMISSION";
    public static final String ACTION_TFC_UPDATE_LICENSE = APP_PACKAGE + ".TFC_UPDATE_LICENSE";
    public static final String ACTION_TFC_LOGOUT_ALL = APP_PACKAGE + ".TFC_LOGOUT_ALL";
    public static final String ACTION_NETWORK_ERROR = APP_PACKAGE + ".NETWORK_ERROR";
    public static final String ACTION_OPERATION_ERROR = APP_PACKAGE + ".OPERATION_ERROR";
    public static final String ACTION_BRANONIA_LOGIN = APP_PACKAGE + ".BRANONIA_LOGIN";
    public static final String ACTION_BRANONIA_LOGIN_CHECK = APP_PACKAGE + ".BRANONIA_LOGIN_CHECK";

    /**
     * The path segment of each URI names a provider table. LODING_URI's segment "loding" matches
     * the "loding_type" column queried through it, so keep the spelling as it is.
     */
    public static final Uri SERVICE_URI = Uri.parse("content://" + APP_PACKAGE + "/service");
    public static final Uri ACCOUNT_URI = Uri.parse("content://" + APP_PACKAGE + "/account");
    public static final Uri FOLDER_URI = Uri.parse("content://" + APP_PACKAGE + "/folder");
    public static final Uri LODING_URI = Uri.parse("content://" + APP_PACKAGE + "/loding");
    public static final Uri OPENED_URI = Uri.parse("content://" + APP_PACKAGE + "/opened");
    public static final Uri REVISION_URI = Uri.parse("content://" + APP_PACKAGE + "/revision");
    public static final Uri SEARCH_URI = Uri.parse("content://" + APP_PACKAGE + "/search");
    public static final Uri TFCLICENCE_URI = Uri.parse("content://" + APP_PACKAGE + "/tfclicence");

}
