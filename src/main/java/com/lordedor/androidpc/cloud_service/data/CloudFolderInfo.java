package com.lordedor.androidpc.cloud_service.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 이 클래스는 클라우드의 파일 목록을 저장한다.
 */

public class CloudFolderInfo implements Serializable {
    /**
     * The maps and every CloudFileInfo in them must stay serializable. Changing this id prevents
     * reading instances serialized earlier.
     */
    private static final long serialVersionUID = -1229384027452719755L;
    // 루트 디렉토리.
    public String rootFolder;
    // 클라우드 파일 Hash Map.
    public HashMap<String, List<CloudFileInfo>> folders;
    // 부모 디렉토리 목록.
    public HashMap<String, List<String>> parents;
    // 라벨 목록.
    public HashMap<String, String> names;
    // 문서 데이터베이스 ID.
    public String documentDataId;
    // 클립보드 데이터베이스 ID.
    public String clipboardDataId;
}
