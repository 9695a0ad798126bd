/*
 * Plain data holder for one cloud account, with public mutable fields and no behaviour. Any code
 * holding the object can change it, and nothing checks that the fields agree with each other or
 * with the stored row.
 */
package com.lordedor.androidpc.cloud_service.data;

import android.graphics.Bitmap;

/**
 * 이 클래스는 클라우드 계정 하나의 정보를 담는다. (account 테이블의 한 행)
 */
public class CloudAccount {
    // account 테이블의 _id. 서비스 목록에서는 CloudServices 의 순번.
    public int id;
    // 서비스 종류 (service_type): "Google Drive", "Dropbox", "OneDrive", "Box", "Yandex", "Lordedor Space"...
    public String serviceType;
    // 계정 이름 (account_name)
    public String accountName;
    // 서비스 사용자 id (user_id)
    public String userId;
    public String accessToken;
    public String refreshToken;
    public String sessionId;
    public String serverUrl;
    // 사용자 요금제 (user_plan)
    public String userPlan;
    // 주 계정 여부 (primary_account)
    public int primaryAccount;
    // 정렬 방식 (arrange)
    public int arrange;
    // 서비스 아이콘 (service_icon)
    public Bitmap icon;
}
