/*
 * Binds the native spell-check library and exposes its calls as static natives, a general set plus
 * a kor-suffixed set that the Korean path uses. A load failure does not throw; it is recorded in
 * loadStatus, which callers check before touching any native.
 */
package com.poc.spellchecker;

public class Hunspell {
    private static int loadStatus;

    static {
        try {
            System.loadLibrary("hnchunspell");
            loadStatus = 0;
        } catch (Throwable  e) {
            loadStatus = -1;
        }
    }

    public static int getLoadStatus() {
        return loadStatus;
    }

    public static native int init(String dictAffFile, String dictFile);

    public static native int initkor(String dictAffFile, String dictFile);

    public static native void close();

    public static native int spell(String word);

    public static native int spellkor(String word);

    public static native int add(String word);

    public static native int remove(String word);

    public static native int addkor(String word);

    public static native int removekor(String word);


    public static native String[] suggest(String word);

    public static native String[] suggestkor(String word);
}
