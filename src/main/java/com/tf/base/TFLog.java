package com.tf.base;

/**
 * Sends category-filtered messages to a single Logger, falling back to a ConsoleLogger on first
 * use.
 */
public final class TFLog {

    private static TFLog.Logger logger = null;
    /**
     * ALL has every category bit set, so while this holds, every category except OFF passes
     * isEnabled.
     */
    private static Category enabledCategories = Category.ALL;
    /**
     * Each constant owns one bit. ALL is 127, the OR of the seven single bits, and OFF is 0. A new
     * bit of 128 would not fit: Byte.valueOf("128") throws NumberFormatException.
     */
    public static enum Category {
        /**
         * Writer 의 출력을 추적한다.
         */
        WRITE("write", Byte.valueOf("1")),
        /**
         * Calc 의 수식 계산, 출력 등을 추적한다.
         */
        CALC("calc", Byte.valueOf("2")),
        /**
         * Show 의 출력을 추적한다.
         */
        SHOW("show", Byte.valueOf("4")),
        /**
         * Common 의 기능을 추적한다.
         */
        COMMON("common", Byte.valueOf("8")),
        /**
         * Drawing(Common) 의 출력을 추적한다.
         */
        DRAWING("drawing", Byte.valueOf("16")),
        /**
         * Webtop(Common) 의 문제를 추적한다.
         */
        WEBTOP("webtop", Byte.valueOf("32")),
        /**
         * Common VBA Calc을 추적한다.
         */
        VBA_CALC("vba_calc", Byte.valueOf("64")),
        /**
         * 모든 표시를 볼 수 있다.
         */
        ALL("all", Byte.valueOf("127")),
        /**
         * 모든 출력을 달지 않는다.
         */
        OFF("off", Byte.valueOf("0"));
        
        private String name;
        private Byte bit;
        Category(String name, Byte bit) {
            this.name = name;
            this.bit = bit;
        }
        @Override
        public final String toString() {
            return name;
        }
        /**
         * True when the two masks share a bit, e.g. CALC (2) & ALL (127) = 2. OFF (0) intersects
         * nothing, not even itself.
         */
        public final boolean intersects(Category otherCate) {
            return (this.bit & otherCate.bit) != 0;
        }
    }
    public interface Logger {
        void debug(String message);
        void debug(String message, Throwable e);
        void trace(String message, Throwable e);
        void info(String message);
        void error(String message, Throwable e);
    }
   
    /**
     * Writes everything to System.err. The Throwable overloads call e.printStackTrace(), so a null
     * e throws NullPointerException.
     */
    static final class ConsoleLogger implements Logger {
    
        @Override
        public final void debug(String message) {
            System.err.println("[DEBUG] " + message);
        }
        @Override
        public final void debug(String message, Throwable e) {
            System.err.println("[DEBUG] " + message);
            e.printStackTrace();
        }
        @Override
        public final void trace(String message, Throwable e) {
            System.err.println("[TRACE] " + message);
            e.printStackTrace();
        }
        @Override
        public final void info(String message) {
            System.err.println("[INFO] " + message);
        }
        @Override
        public final void error(String message, Throwable e) {
            System.err.println("[ERROR]" + message);
            e.printStackTrace();
        }
    };
    /**
     * debug() 레벨 로그를 출력한다.<br>
     * @param category
     *         로그 카테고리(비트연산 공식)
     * @param message
     *         로그 메세지
     */
    public static void debug(Category category, String message) {
        // Runs before the category check, so the fallback notice appears on the first call even
        // when that category is filtered out.
        ensureLogger();
        if (isEnabled(category)) {
            logger.debug(message);
        }
    }
    
    /**
     * debug() 레벨 로그를 출력한다.<br>
     * @param category
     *         해당 로그를 구분하기 위한 카테고리
     * @param message
     *         로그 메세지
     * @param e
     *         예외
     */
    public static void debug(Category category, String message, Throwable e) {
        ensureLogger();
        if (isEnabled(category)) {
            logger.debug(message, e);
        }
    }
    
    /**
     * trace() 레벨 로그를 출력한다.<br>
     * @param category
     *         해당 로그를 구분하기 위한 카테고리
     * @param message
     *         로그 메세지
     * @param e
     *         예외
     */
    public static void trace(Category category, String message, Throwable e) {
        ensureLogger();
        if (isEnabled(category)) {
            logger.trace(message, e);
        }
    }
    
    /**
     * info() 레벨 로그를 출력한다.<br>
     * @param category
     *         해당 로그를 구분하기 위한 카테고리
     * @param message
     *         로그 메세지
     */
    public static void info(Category category, String message) {
        ensureLogger();
        if (isEnabled(category)) {
            logger.info(message);
        }
    }
    
    /**
     * error() 레벨 로그를 출력한다.<br>
     * @param category
     *         해당 로그를 구분하기 위한 카테고리
     * @param message
     *         로그 메세지
     * @param e
     *         예외
     */
    public static void error(Category category, String message, Throwable e) {
        ensureLogger();
        if (isEnabled(category)) {
            logger.error(message, e);
        }
    }
    /**
     * Installs the console fallback only once. Its own notice goes through logger.info without any
     * category filter.
     */
    private static void ensureLogger() {
        if (logger==null) {
            logger = new ConsoleLogger();
            logger.info("please call TFLog.setLogger() first. all messages will be printed to System.err");
        }
    }
    private static boolean isEnabled(Category category) {
        if (!category.intersects(enabledCategories))
            return false;
        else
            return true;
    }
}
