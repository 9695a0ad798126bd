package com.lordedor.androidpc.cloud_service.data;

import android.graphics.drawable.BitmapDrawable;

/**
 * 이 클래스는 로컬에 받아 둔 클라우드 파일이 어느 계정, 어느 폴더의 어떤 파일인지를 담는다.
 * CloudServiceHelper.buildAccountInfo 가 만들고 findLocalFileInfo 가 채운다.
 */
public class CloudFileInfo2 {
    // account 테이블의 _id
    public int accountId;
    // 계정 이름 (account_name)
    public String accountName;
    // 서비스 종류 (service_type)
    public String serviceType;
    // 서비스 아이콘 (isFilterSource 일 때만)
    public BitmapDrawable serviceIcon;
    // 계정의 폴더 정보 파일 경로 (folder 테이블의 local_path)
    public String localPath;
    // 파일이 들어 있는 클라우드 폴더
    public String folderPath;
    // 클라우드 파일 id
    public String fileId;
    // 최종 포커스 페이지
    public int focusPage = -1;
}
