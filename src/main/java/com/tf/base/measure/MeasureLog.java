package com.tf.base.measure;

import java.util.Map;
import java.util.TreeMap;

/**
 * 시간 측정 시 로깅을 위한 클래스.
 */
public final class MeasureLog {

    private static Map<Long, String[]> entries = new TreeMap<Long, String[]>();
    
    /**
     * 로그 레코드를 하나 생성한다
     * @param coreInfo 측정 위치
     * @param message 측정 위치 외의 메세지
     */
    public static void record(String coreInfo, String message) {
        long now = System.currentTimeMillis();
        // Keeps same-millisecond records apart: two made at 1000 get keys 1000 and 1001.
        while (entries.containsKey(now)) {
            now++;
        }
        entries.put(now, new String[] { coreInfo, message });
    }
}
