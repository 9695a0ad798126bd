/*
 * Holds app-wide settings as static finals, read once when the class initializes. Each field asks
 * ResourceLookup for a bool or string resource of the given name and keeps the stated default when
 * none exists. Initialization runs top to bottom and calls AppHolder.getContext() for every field,
 * so a context must be available before anything touches this class; an exception there fails
 * class initialization. Values are not re-read afterwards.
 */
package com.tf.base.appconfig;

import com.lordedor.androidpc.common.AppHolder;

/**
 * * Globally used configuration field.
 */
public final class AppConfig {
    /**
     * For strings with an empty default, an unset resource and a resource defined as empty look
     * the same to callers.
     */
    public static final String playStoreAppPublicKey = ResourceLookup.getString("play_store_app_public_key", "");
    public static final boolean productCi = ResourceLookup.getBoolean("product_ci", false);
    public static final boolean productLoginLogoutButtonLogout = ResourceLookup.getBoolean("product_login_logout_button_logout", false);
    public static final boolean isBrandingAppname = ResourceLookup.getBoolean("is_branding_appname", false);
    public static final String brandingAppname = ResourceLookup.getString("branding_appname", "");
    
    /**
     * Defaults to null, so callers must handle a missing value; an empty resource also yields
     * null, because ResourceLookup treats empty as missing.
     */
    public static final String cloudBrandingName = ResourceLookup.getString("CLOUD_BRANDING_NAME", null);
    /**
     * Falls back to the application's own package name, taken from AppHolder's context during
     * class initialization.
     */
    public static final String cloudAuthority = ResourceLookup.getString("CLOUD_AUTHORITY", AppHolder.getContext().getPackageName());
    /**
     * These keys default to fixed non-empty literals rather than null or empty, so a null or empty
     * check never tells whether the resource exists.
     */
    public static final String dropboxAppkey = ResourceLookup.getString("DROPBOX_APPKEY", "YOUR_DROPBOX_APP_KEY");
    public static final String onedriveAppkey = ResourceLookup.getString("ONEDRIVE_APPKEY", "YOUR_ONEDRIVE_APP_KEY");

    public static final String boxClientId = ResourceLookup.getString("BOX_CLIENT_ID", "YOUR_BOX_CLIENT_ID");
    public static final String boxClientSecret = ResourceLookup.getString("BOX_CLIENT_SECRET", "YOUR_BOX_CLIENT_SECRET");

    public static final String yandexClientId = ResourceLookup.getString("YANDEX_CLIENT_ID", "YOUR_YANDEX_CLIENT_ID");
    public static final String yandexClientSecret = ResourceLookup.getString("YANDEX_CLIENT_SECRET", "YOUR_YANDEX_CLIENT_SECRET");

    public static final boolean branoniaStaging = ResourceLookup.getBoolean("BRANONIA_STAGING", false);
    /**
     * Only three boolean settings default to true: this one, cloudEnabled and IS_OFFICE_ENABLED.
     * All the others default to false.
     */
    public static final boolean sideMenuUpdateEnable = ResourceLookup.getBoolean("side_menu_update_enable", true);
    public static final boolean branoniaProductEnable = ResourceLookup.getBoolean("branonia_product_enable", false);
    
    public static final String branoniaConnectPackagename = ResourceLookup.getString("branonia_connect_packagename", "");
    public static final boolean branoniaIsSinbadProduct = ResourceLookup.getBoolean("branonia_is_sinbad_product", false);
    
    public static final String defaultOfficeTheme = ResourceLookup.getString("default_office_theme", "touch_theme");
    
    /* 권한 체크 설정*/
    public static final boolean permissionConfirmEnable = ResourceLookup.getBoolean("permission_confirm_enable", false);
    /**
     * Defaults to "EDITOR" when the resource is unset or empty.
     */
    public static final String productType = ResourceLookup.getString("product_type", "EDITOR");
    
    // Editor Download Configuration 
    public static final boolean editorDownloadActionEnable = ResourceLookup.getBoolean("editor_download_action_enable", false);
    public static final String editorDownloadUrl = ResourceLookup.getString("editor_download_url", "");
    
    public static final String associateEditorPackagename = ResourceLookup.getString("associate_editor_packagename", "");

    /**
     * Edition name matched by the cloud code ("Consumer", or a cloud edition name). Null when not
     * configured.
     */
    public static final String edition = ResourceLookup.getString("edition", null);
    public static final boolean cloudEnabled = ResourceLookup.getBoolean("cloud_enabled", true);
    public static final boolean finishWithoutPermission = ResourceLookup.getBoolean("finish_without_permission", false);
    public static final boolean wordTypesEnabled = ResourceLookup.getBoolean("word_types_enabled", false);
    /**
     * Package name opened in the store by the launcher's update menu. Falls back to the
     * application's own package name.
     */
    public static final String MARKET_ID = ResourceLookup.getString("MARKET_ID", AppHolder.getContext().getPackageName());
    public static final boolean IS_OFFICE_ENABLED = ResourceLookup.getBoolean("IS_OFFICE_ENABLED", true);
    public static final String DRIVE_PACKAGE_NAME = ResourceLookup.getString("DRIVE_PACKAGE_NAME", "");
    public static final String LEGACY_DRIVE_PACKAGE = ResourceLookup.getString("LEGACY_DRIVE_PACKAGE", "");
}
