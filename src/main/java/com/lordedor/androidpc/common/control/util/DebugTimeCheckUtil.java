/*
 * Time-measurement support for debug logging: a lazily created singleton holds a map from key to
 * DebugTimeChecker, creating a checker on first lookup. Each checker keeps a stack of (start, end)
 * millisecond pairs: setStartTime pushes an open pair, setEndTime stamps the top one, logs it
 * through DebugLog and pops it, so nested measurements under one key close in reverse order.
 * Nothing synchronizes the map or the checkers.
 */
package com.lordedor.androidpc.common.control.util;

import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class DebugTimeCheckUtil {

    private static boolean timeCheck = false;
    private static DebugTimeCheckUtil instance = null;

    private HashMap<String, DebugTimeChecker> timeCheckers;

    /* 시간 체크기 **********************************************************/
    class DebugTimeChecker {
        private String key;
        private ArrayList<Pair<Long, Long>> times;
        /**
         * ref is the stack depth and matches the list size, since ref() follows every add and
         * unref() removes the entry at the new depth.
         */
        private int ref;

        private DebugTimeChecker() {
            ref = 0;
            times = new ArrayList<Pair<Long, Long>>();
        }

        public void setStartTime(String key) {
            this.key = key;
            // An end of -1 marks a pair not yet closed; print then measures against the current
            // clock instead.
            Pair<Long, Long> pair = new Pair<Long, Long>(System.currentTimeMillis(), (long) -1);
            times.add(pair);
            ref();
        }

        /**
         * Example: two starts give ref 2; the end stamps index 1, prints it with its end time,
         * then unref removes index 1 and leaves ref 1. With nothing started it returns silently.
         */
        private void setEndTime() {
            int index = ref - 1;
            if (index < 0) {
                return;
            }
            Pair<Long, Long> item = times.get(index);
            if (item == null) {
                return;
            }
            Pair<Long, Long> pair = new Pair<Long, Long>(item.first, System.currentTimeMillis());
            times.set(index, pair);
            print("종료");
            unref();
        }

        private void ref() {
            ref++;
        }

        private void unref() {
            if (ref <= 0) {
                return;
            }
            // Decrementing first makes ref the index of the top pair, so remove(int) drops exactly
            // that one.
            ref--;
            times.remove(ref);
        }

        private void print(String str) {
            int index = ref - 1;
            if (index < 0) {
                return;
            }
            Pair<Long, Long> pair = times.get(index);
            if (pair == null) {
                return;
            }
            if (pair.first == -1) {
                return;
            }

            boolean haveEndTime = true;
            if (pair.second == -1)
                haveEndTime = false;

            long now = System.currentTimeMillis();
            // Start, end, current time and the span all use a minutes:seconds:milliseconds
            // pattern, so hours never appear in the log.
            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss:SSS");
            String nowTime = sdf.format(new Date(now));
            String start = sdf.format(new Date(pair.first));

            if (haveEndTime) {
                String end = sdf.format(new Date(pair.second));
                String dif = sdf.format(new Date(pair.second - pair.first));
                DebugLog.d("DebugTimeCheckUtil", "출력 시간 : " + nowTime + ", 메시지 : " + str + ", Key : " + key + ", Index : " + index + ", 시작 : " + start + ", 끝 : " + end + ", 차이 : " + dif);
            } else {
                String dif = sdf.format(new Date(now - pair.first));
                DebugLog.d("DebugTimeCheckUtil", "출력 시간 : " + nowTime + ", 메시지 : " + str + ", Key : " + key + ", Index : " + index + ", 시작 : " + start + ", 현재 : " + nowTime + ", 차이 : " + dif);
            }
        }
    }

    /* 시간체크기  Hash*******************************************************/
    private DebugTimeCheckUtil() {

    }

    private void clearTimeChecker() {
        if (timeCheckers != null)
            timeCheckers.clear();
    }

    /**
     * Drops the map entirely; getTimeCheckers builds a new empty one on next use, whereas
     * clearTimeChecker keeps the same map.
     */
    private void destroy() {
        if (timeCheckers != null) {
            timeCheckers.clear();
            timeCheckers = null;
        }
    }

    private HashMap<String, DebugTimeChecker> getTimeCheckers() {
        if (timeCheckers == null)
            timeCheckers = new HashMap<String, DebugTimeChecker>();

        return timeCheckers;
    }

    /**
     * An unknown alias gets a new checker stored under that name, so this lookup never returns
     * null.
     */
    private DebugTimeChecker getTimeChecker(String dirAlias) {
        if (getTimeCheckers().containsKey(dirAlias)) {
            return getTimeCheckers().get(dirAlias);
        }

        DebugTimeChecker instant = new DebugTimeChecker();
        getTimeCheckers().put(dirAlias, instant);

        return instant;
    }

    private void removeTimeChecker(String dirAlias) {
        if (getTimeCheckers().containsKey(dirAlias) == false)
            return;
        getTimeCheckers().remove(dirAlias);
    }

    private static DebugTimeCheckUtil getInstance() {
        if (instance == null) {
            instance = new DebugTimeCheckUtil();
        }
        return instance;
    }

    public static void releaseInstance() {
    }

    public static void start(String key) {
    }

    public static void end(String key) {
    }

    public static void clear() {
    }

    public static void print(String key, String str) {
    }

    public static void remove(String key) {
    }

}
