/*
 * Defines what a slide show activity supplies for remote control: document and slide data, page
 * snapshots scaled to a requested size, GUID lookups, and pen, pointer and show actions whose int
 * results are sent back to the remote side.
 */
package com.lordedor.office.api;

import android.graphics.Bitmap;

public interface SlideShowHost {
    void dispatchEvent(int actionCode, int feedback, int params);

    String getAppName();

    int getDeviceHeight();

    int getDeviceWidth();

    String getFileName();

    String getGUID(int slideIndex);

    String[] getGUIDTable();

    String getNextGUID();

    Bitmap getNextPageShot(int width, int height);

    String getPrevGUID();

    Bitmap getPrevPageShot(int width, int height);

    int getSlideBeginIndex();

    /**
     * 슬라이드의 페이지 개수를 반환한다.
     */
    int getSlideCount();

    String getSlideNote(int slideIndex);

    /**
     * 지정된 슬라이드의 화면을 캡쳐하여 지정된 크기로 반환한다.
     *
     * @param slideIndex 작업 페이지 색인
     * @param width  전송되는 최대 너비
     * @param height 전송되는 최대 높이
     */
    Bitmap getSlidePageShot(int slideIndex, int width, int height);

    int getSlideRealIndex(String guid);

    /**
     * 문서 관련 정보를 반환한다.
     *
     * @param parameter 작업 파라미터 코드
     */
    int getStatusInfo(int type, int parameter);

    int getWorkingSlideIndex();

    boolean isSlideShowHide(int slideIndex);

    int setPenColor(int penColor);

    int setPenStyle(int penWidth);

    int setPointerStyle(int pointerStyle);

    /**
     * Results of commands 201, 202, 203, 208 and 209 are returned to the remote side as the reply.
     */
    int showAction(int actionFocus, int feedback);
}
