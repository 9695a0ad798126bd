/*
 * Lists the cloud services in a fixed order with display title, icon and whether each is offered.
 * The order of the constants gives their ordinals, so adding or moving one changes every ordinal
 * after it.
 */
package com.lordedor.androidpc.cloud_service;

import com.tf.base.appconfig.AppConfig;

/**
 * 지원하는 클라우드 서비스 목록. title 은 account/service 테이블의 service_type 값이다.
 */
public enum CloudServices {
    GOOGLE_DRIVE("Google Drive", R.drawable.bi_google, true),
    DROPBOX("Dropbox", R.drawable.bi_dropbox, true),
    ONEDRIVE("OneDrive", R.drawable.bi_onedrive, true),
    BOX("Box", R.drawable.bi_boxnet, true),
    YANDEX("Yandex", R.drawable.bi_yandex, true),
    /**
     * Whether this service is offered comes from an app config flag, read when the enum is
     * initialised.
     */
    LORDEDOR_SPACE("Lordedor Space", R.drawable.bi_branonia, AppConfig.branoniaProductEnable);

    /**
     * The title doubles as the stored service type, so renaming it breaks matching with rows
     * already stored.
     */
    public final String title;
    public final int iconId;
    public final boolean enable;

    CloudServices(String title, int iconId, boolean enable) {
        this.title = title;
        this.iconId = iconId;
        this.enable = enable;
    }
}
