/*
 * Wraps the native handwriting recognizer, whose library loads when the class is first used, and
 * adds a few Java helpers around it. Start-up goes through recoInit, which initializes the
 * recognizer with a dictionary path and then feeds it the bundled English dictionary bytes, and
 * initializeData, which prepares native data and then has PhatPadFlagManager push its stored
 * options into the recognizer flags. onEnumWord and onEnumUserWords relay words to the one
 * registered listener of each kind. All state is static, so there is one recognizer setup and one
 * listener per kind for the whole process.
 */
package com.alvovan.phatpad.sdk;

import android.content.Context;
import android.util.Log;

import com.lordedor.tfdrawing.sdk.utils.IOUtils;

import java.io.IOException;

/**
 * 필기 인식 SDK 네이티브 연동 클래스
 * 사전의 Import, Export
 */
public class PhatPadSDKManager {

    /**
     * Each is a single bit with the same value as the matching FLAG_ constant in
     * PhatPadFlagManager, so the two sets can be mixed when building the int given to
     * setRecognizerFlags.
     */
    public final static int FLAG_SEPLET = 0x0001;
    public final static int FLAG_USERDICT = 0x0002;
    public final static int FLAG_MAINDICT = 0x0004;
    public final static int FLAG_ONLYDICT = 0x0008;
    /**
     * A set of static lines is used
     */
    public final static int FLAG_STATICSEGMENT = 0x0010;
    public final static int FLAG_SINGLEWORDONLY = 0x0020;
    public final static int FLAG_INTERNATIONAL = 0x0040;
    public final static int FLAG_SUGGESTONLYDICT = 0x0080;
    /**
     * Enables analyzer
     */
    public final static int FLAG_ANALYZER = 0x0100;
    /**
     * Enable word correction dictionary
     */
    public static final int FLAG_CORRECTOR = 0x0200;
    public final static int FLAG_SPELLIGNORENUM = 0x0400;
    public final static int FLAG_SPELLIGNOREUPPER = 0x0800;
    /**
     * FLAG_ERROR is -1, which has every bit set, so it works only as a sentinel and must never be
     * OR-ed together with the real flags.
     */
    public static final int FLAG_ERROR = -1;
    public final static int FLAG_NOSINGLELETSPACE = 0x1000;
    /**
     * Enable calculator formula processor
     */
    public final static int FLAG_ENABLECALC = 0x2000;
    /**
     * The function of alternative dictionary
     */
    public final static int FLAG_ALTDICT = 0x8000;
    /**
     * Disable space in recognition result
     */
    public final static int FLAG_NOSPACE = 0x4000;
    public final static int HW_SPELL_USERDICT = 0x0002;
    private static int recognizerFlags = 0;
    static OnAutocorrectorListener onAutocorrectorWordListener;
    static OnUserDictionaryListener onUserDictionaryListener;

    static {
        // Loading in a static initializer means every native method below is bound before any of
        // them can be called; if the library is missing, class initialization fails.
        System.loadLibrary("PhatPadFile");
    }

    /**
     * The returned status comes from recognizerInit alone; an IOException while opening or reading
     * the English.dct asset is only logged, so a caller cannot tell from the result whether
     * setDictionaryData received the bytes.
     */
    public static int recoInit(Context context, String dictPath) {
        int status = recognizerInit(dictPath);

        try {
            byte[] dct = IOUtils.read(context.getAssets().open("English.dct"));
            setDictionaryData(dct);
        } catch (IOException e) {
            Log.e("PhatPadSDKManager", e.getStackTrace().toString());
        }
        return status;
    }

    public static native boolean newUserDict();

    public static native boolean resetUserDict();

    public static native boolean saveUserDict();

    public static native boolean setDictionaryData(byte[] dct);

    public static native int getEnumWordList();

    public static native int getEnumUserWordsList();

    public static native boolean exportUserDictionary(String name);

    public static native boolean importUserDictionary(String name);

    public static native boolean exportWordList(String name);

    public static native boolean importWordList(String name);

    /**
     * initData runs first, then PhatPadFlagManager.initialize reads the current flags, sets or
     * clears each bit from its stored booleans (add-space off, for example, sets FLAG_NOSPACE
     * 0x4000), turns shape recognition off and writes the flags back.
     */
    public static void initializeData(Context context) {
        initData();
        PhatPadFlagManager.initialize();
    }

    /**
     * Only one listener is kept; a later call replaces it, and passing null turns forwarding off.
     */
    public static void setOnAutocorrectorWordListener(OnAutocorrectorListener listener) {
        onAutocorrectorWordListener = listener;
    }

    /**
     * With no listener registered the word pair is silently dropped, so a listener has to be set
     * before any words are passed in.
     */
    public static void onEnumWord(String word, String st, int priority) {
        if (onAutocorrectorWordListener != null)
            onAutocorrectorWordListener.onWordPairAdded(word, st, priority);
    }

    public static void onEnumUserWords(String word) {
        if (onUserDictionaryListener != null)
            onUserDictionaryListener.onWordAdded(word);
    }

    public static void setOnUserDictionaryListener(OnUserDictionaryListener listener) {
        onUserDictionaryListener = listener;
    }

    public static native void freeData();

    public static native int recognizeShape(Object[] ob, int audio);

    public static native void setRecognizerFlags(int value);

    public static native int getRecognizerFlags();

    public static native void enableShapeRecognition(boolean value);

    public static native void inkErase();

    public static native void setPMISound(boolean value);

    public static native boolean addStroke(Object[] s, int x, int y, int z);

    public static native String recognizeInkData(int mode, boolean spelling, boolean endword, boolean autocorrect);

    public static native boolean resetResult();

    //Autocorrect
    public static native boolean autocorrectorLearnWord(String word, String replacement, int count, boolean doSave);

    private static native String getAutocorrectorWord(String word);

    public static native boolean saveWordList();

    public static native boolean resetAutocorrector();

    public static native boolean addWordToUserDict(String word);

    private static native int recognizerInit(String dct);

    private static native void initData();

    /**
     * Receives each word with its paired string and priority exactly as onEnumWord was given them.
     */
    public static interface OnAutocorrectorListener {
        public void onWordPairAdded(String word, String st, int priority);
    }

    public static interface OnUserDictionaryListener {
        public void onWordAdded(String word);
    }
}
