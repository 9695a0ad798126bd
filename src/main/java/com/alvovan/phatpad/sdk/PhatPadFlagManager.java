package com.alvovan.phatpad.sdk;

/**
 * 인식기 플래그 설정
 * {@link PhatPadSDKManager}
 */
public class PhatPadFlagManager {

    /**
     * Gesture values are single-bit masks, so several can be OR-ed into one int. GEST_ALL is
     * 0x0FFFFFFF, which covers bits 0-27 and leaves out the two arc bits above it.
     */
    public static final int GEST_NONE		=0x00000000;// invalid gesture
    public static final int GEST_DELETE		=0x00000001;
    public static final int GEST_SCROLLUP	=0x00000002;// scroll up
    public static final int GEST_BACK		=0x00000004;
    public static final int GEST_SPACE		=0x00000008;
    public static final int GEST_RETURN		=0x00000010;
    public static final int GEST_CORRECT	=0x00000020;
    public static final int GEST_SPELL		=0x00000040;
    public static final int GEST_SELECTALL	=0x00000080;
    public static final int GEST_UNDO		=0x00000100;
    public static final int GEST_SMALLPT	=0x00000200;
    public static final int GEST_CUT		=0x00000800;
    public static final int GEST_COPY		=0x00000400;
    public static final int GEST_PASTE		=0x00001000;
    public static final int GEST_TAB		=0x00002000;
    public static final int GEST_MENU		=0x00004000;
    public static final int GEST_LOOP		=0x00008000;
    public static final int GEST_REDO		=0x00010000;
    public static final int GEST_SCROLLDN	=0x00020000;
    public static final int GEST_SAVE		=0x00040000;
    public static final int GEST_SENDMAIL	=0x00080000;
    public static final int GEST_OPTIONS	=0x00100000;
    public static final int GEST_SENDTODEVICE =0x00200000;
    public static final int GEST_BACK_LONG	=0x00400000;
    public static final int GEST_ALL		=0x0FFFFFFF;
    public static final int GEST_LEFTARC	=0x10000000;// Left arc
    public static final int GEST_RIGHTARC	=0x20000000;// Right arc
    /**
     * This equals GEST_LEFTARC | GEST_RIGHTARC (0x10000000 | 0x20000000), so an AND against it is
     * non-zero for either arc.
     */
    public static final int GEST_ARCS		=0x30000000;// Right or left arc

    static public final int RECMODE_GENERAL		    =0; // general recognition mode
    static public final int RECMODE_NUM			    =1; // numbers only
    static public final int RECMODE_CAPITAL			=2; // capital letters only
    static public final int RECMODE_INTERNET		=3; // email and URL optimized

    static public final int MIN_RECOGNITION_WEIGHT	 = 51;
    static public final int MAX_RECOGNITION_WEIGHT	= 100;

    static public final int LANGUAGE_NONE       =0;
    static public final int LANGUAGE_ENGLISH    =1;
    static public final int LANGUAGE_FRENCH     =2;
    static public final int LANGUAGE_GERMAN     =3;
    static public final int LANGUAGE_SPANISH    =4;
    static public final int LANGUAGE_ITALIAN    =5;
    static public final int LANGUAGE_SWEDISH    =6;
    static public final int LANGUAGE_NORWEGIAN  =7;
    static public final int LANGUAGE_DUTCH      =8;
    static public final int LANGUAGE_DANISH     =9;
    static public final int LANGUAGE_PORTUGUESE =10;
    static public final int LANGUAGE_PORTUGUESEB=11;
    static public final int LANGUAGE_MEDICAL   	=12;
    static public final int LANGUAGE_FINNISH	 =13;

    static public final int FLAG_ERROR          =-1;

    /**
     * These reuse bits 0x0001-0x0004 of the recognizer flags below, so they belong in a separate
     * flag word. OR-ed into the recognizer flags, they would switch FLAG_SEPLET, FLAG_USERDICT or
     * FLAG_MAINDICT.
     */
    public static final int FLAG_IGNORECASE     =0x0001;
    public static final int FLAG_ALWAYS_REPLACE =0x0002;
    public static final int FLAG_DISABLED       =0x0004;

    // Recognizer flags used for setting the flags
    // States that the seplet should be used in the analysis
    public static final int FLAG_SEPLET						=0x0001;
    // States that the user dictionary should be used in the analysis
    public static final int FLAG_USERDICT					=0x0002;
    // Selects using the main dictionary
    public static final int FLAG_MAINDICT					=0x0004;
    // Select only a word in dictionary with respect to
    // the list of suggestions
    public static final int FLAG_ONLYDICT					=0x0008;
    // Static segmentation
    public static final int FLAG_STATICSEGMENT			    =0x0010;
    // Select only single words
    public static final int FLAG_SINGLEWORDONLY				=0x0020;
    // International recognition
    public static final int FLAG_INTERNATIONAL				=0x0040;
    // Selects the result to be suggested only the word
    // in the selected dictionary
    public static final int FLAG_SUGGESTONLYDICT			=0x0080;
    // Enables analyzer to construct the words
    public static final int FLAG_ANALYZER                   =0x0100;
    // Enables corrector to correct recognized results
    public static final int FLAG_CORRECTOR                  =0x0200;
    // Enable spell checking to ignore word with digits
    public static final int FLAG_SPELLIGNORENUM             =0x0400;
    // Enable spell checking to ignore words with all uppercase letters
    public static final int FLAG_SPELLIGNOREUPPER           =0x0800;
    public static final int FLAG_NOSINGLELETSPACE           =0x1000;
    // Enables calculator functionality
    public static final int FLAG_ENABLECALC                 =0x2000;
    // Alternative dictionary
    public static final int FLAG_ALTDICT                    =0x8000;
    // Disables spaces in recognition
    public static final int FLAG_NOSPACE                    =0x4000;

    // used for spell checking
    public static final int HW_SPELL_LIST                   =0x0001;
    public static final int HW_SPELL_USERDICT				=0x0002;
    public static final int HW_SPELL_USEALTDICT				=0x0004;
    // used to declare not to spell words with digits
    public static final int HW_SPELL_IGNORENUM              =0x0008;
    // used to declare not to spell words with all uppercase characters
    public static final int HW_SPELL_IGNOREUPPER            =0x0010;

    /**
     * This is zero, so OR-ing it into a spell flag word changes nothing, and an AND test against
     * it is always 0.
     */
    public static final int HW_SPELL_CHECK                  =0x000;
    public static final int HW_MAXWORDLEN					=50;

    /**
     * These are static, so every instance's setters and getters share the same six values. They
     * start false and reach the recognizer only through initialize().
     */
    private static boolean isAutoCorrectorEnabled;
    private static boolean isSeparateLetterModeEnabled;
    private static boolean isOnlyWordEnabled;
    private static boolean isSingleWordEnabled;
    private static boolean isUserDictionaryEnabled;
    private static boolean isAddSpaceEnabled;

    /**
     * This reads the current native flags and rewrites only the six bits managed here; every other
     * bit (for example FLAG_MAINDICT) is kept. With all fields still false, the result clears
     * those five bits and sets FLAG_NOSPACE.
     */
    public static void initialize() {

        int flags = PhatPadSDKManager.getRecognizerFlags();
        flags = setRecoFlag(flags, isAutoCorrectorEnabled, FLAG_CORRECTOR);
        flags = setRecoFlag(flags, isSeparateLetterModeEnabled, FLAG_SEPLET);
        flags = setRecoFlag(flags, isOnlyWordEnabled, FLAG_ONLYDICT);
        flags = setRecoFlag(flags, isSingleWordEnabled, FLAG_SINGLEWORDONLY);
        flags = setRecoFlag(flags, isUserDictionaryEnabled, FLAG_USERDICT);
        // The sense is inverted: disabling add-space sets FLAG_NOSPACE, and enabling it clears the
        // bit.
        flags = setRecoFlag(flags, !isAddSpaceEnabled, FLAG_NOSPACE);

        // Shape recognition is switched off on every call, whatever was set before.
        PhatPadSDKManager.enableShapeRecognition(false);
        PhatPadSDKManager.setRecognizerFlags(flags);

    }

    /**
     * The setters only store the value. The recognizer sees it at the next initialize().
     */
    public void SetIsAutoCorrectorEnabled(boolean enable){
        isAutoCorrectorEnabled = enable;
    }
    public boolean GetIsAutoCorrectorEnabled(){
        return isAutoCorrectorEnabled;
    }

    public void SetIsSeparateLetterModeEnabled(boolean enable){
        isSeparateLetterModeEnabled = enable;
    }
    public boolean GetIsSeparateLetterModeEnabled(){
        return isSeparateLetterModeEnabled;
    }

    public void SetIsOnlyWordEnabled(boolean enable){
        isOnlyWordEnabled = enable;
    }
    public boolean GetIsOnlyWordEnabled(){
        return isOnlyWordEnabled;
    }


    public void SetIsSingleWordEnabled(boolean enable){
        isSingleWordEnabled = enable;
    }
    public boolean GetIsSingleWordEnabled(){
        return isSingleWordEnabled;
    }

    public void SetIsUserDictionaryEnabled(boolean enable){
        isUserDictionaryEnabled = enable;
    }
    public boolean GetIsUserDictionaryEnabled(){
        return isUserDictionaryEnabled;
    }

    public void SetIsAddSpaceEnabled(boolean enable){
        isAddSpaceEnabled = enable;
    }
    public boolean GetIsAddSpaceEnabled(){
        return isAddSpaceEnabled;
    }


    /**
     * This returns flags with the given bit forced on or off and leaves other bits alone. Example:
     * flags=0x0205, set=false, flag=0x0200 gives 0x0005. Pass a single-bit flag: for a multi-bit
     * mask, any one set bit counts as present, so set=true would not fill in the rest.
     */
    public static int setRecoFlag(int flags, boolean set, int flag){
        boolean result = ((flags & flag) != 0);
        if (set && !result)
            flags |= flag;
        else if (!set && result)
            flags &= ~flag;
        return flags;
    }
}
