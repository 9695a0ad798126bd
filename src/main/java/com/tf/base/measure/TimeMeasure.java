package com.tf.base.measure;

import java.util.HashMap;
import java.util.Map;

/**
 * 로직 내부 시간 측정을 위한 통계 클래스.
 */
public final class TimeMeasure {

    private static Map<String, TimeMeasure> registry = new HashMap<String, TimeMeasure>();
    private static boolean useNano = Boolean.getBoolean("measure.nano");
    private int callCount = 0;
    private long startTime = -1;
    private long totalTime = 0;
    private byte state = 0;
    private String name;

    /**
     * 새로운 TimeMeasure 객체를 생성합니다.
     * @param name 시간 측정 대상에 대한 설명.
     */
    public TimeMeasure(String name) {
        this.name = name;
        // A later measure with the same name replaces this one in the registry.
        registry.put(this.name, this);
    }

    /**
     * TimeMeasure 객체에 대한 간단 출력.
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        // totalTime is in nanoseconds or milliseconds depending on useNano. For example, 2500 ms
        // prints 2.500000 seconds.
        return String.format("[TimeMeasure:%s] called %d times. measured %f seconds (from %s)", name, Integer.valueOf(callCount), Float.valueOf(totalTime
                / (useNano ? 1000.0f * 1000.0f * 1000.0f : 1000.0f)), useNano ? "nano" : "ms");
    }
}
