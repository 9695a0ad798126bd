package com.lordedor.androidpc.cloud_service.data;

import java.io.Serializable;

/**
 * 이 클래스는 클라우드 파일을 대표하는 정보를 담고 있다.
 */

public class CloudFileInfo implements Serializable {
    private static final long serialVersionUID = -7723741644327141228L;
    // 파일 경로
    public String path = "";
    // 파일 최종 변경 시간
    public long lastModified;
    // 파일 크기
    public long bytes;
    // 폴더 여부
    public boolean isDir = false;
    // 파일 버전
    public String rev;
    // unique id
    public String id;
    // parent id
    public String parentId;
    // 최종 포커스 페이지
    public int focusPage = -1;
    // 파일 잠금 여부
    public boolean isLocked = false;
    // 로컬 경로
    public String localPath;
    // 다운로드 주소.
    public String downloadUrl;

    /**
     * 파일 이름을 얻는다.
     *
     * @return 파일 이름.
     */
    public final String getFileName() {
        // Takes the text after the last '/'. With no slash, lastIndexOf gives -1, so the whole
        // path is returned. For example, "a/b/c.doc" gives "c.doc".
        int beginIndex = path.lastIndexOf('/');
        return path.substring(beginIndex + 1, path.length());
    }
}
