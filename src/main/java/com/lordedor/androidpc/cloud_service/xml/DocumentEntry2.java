package com.lordedor.androidpc.cloud_service.xml;

public final class DocumentEntry2 {
    /**
     * 문서 ID
     */
    public String id;
    /**
     * 최근 수정한 시간
     */
    public long updateTime;
    /**
     * hwp 읽기 위치 (페이지)
     */
    public int pocusPage;
}
