package com.tf.common.util;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * <code>TFResourceBundle</code> represents a set of locale-specific resources.
 * 
 * <p>
 * {@link #getBundle(String, Locale, ClassLoader)} loads a {@link PropertiesResourceBundle} with the specified
 * <code>ClassLoader</code>. Parent relationships among <code>ResourceBundles</code> is created if the following name
 * scheme is employed:
 * 
 * <ul>
 * <li>
 * A simple resource bundle name like "messages" contains the default messages for the application. "messages_ko" contains the
 * messages for a Korean locale, and inherits any otherwise undefined messages from the default messages. "messages_en_gb"
 * contains the messages for an English/Great Britain locale, and inherits any otherwise undefined messages from
 * "messages_en".</li>
 * </ul>
 * 
 * An example of this structure is:
 * 
 * <pre>
 *  application.properties                - Default mesages for language-independent application.
 *  application_de.properties             - Messages for German locale.
 *  application_en_ca.properties          - Messages for Canadian English.
 *  application_fr_ca_xx.properties       - Messages for Canadian French with custom variant.
 * </pre>
 * 
 * </p>
 * 
 */
public abstract class TFResourceBundle {

    /**
     * A key into the resource bundle cache
     */
    static final class CacheKey implements Cloneable {

        /**
         * The loader is held through a SoftReference, so a cache entry does not keep the loader
         * alive. The hash is fixed when assign runs.
         */
        private String key;
        private SoftReference<ClassLoader> loaderRef;
        private int hash;

        /**
         * Mutates the key in place. The shared instance is only used under the cache lock and must
         * be cloned before being stored as a map key.
         */
        public final void assign(ClassLoader loader, String bundleName) {
            this.key = bundleName;
            this.hash = bundleName.hashCode();
            if (loader == null) {
                this.loaderRef = null;
            } else {
                this.loaderRef = new SoftReference<ClassLoader>(loader);
                this.hash ^= loader.hashCode();
            }
        }

        public final boolean equals(Object other) {

            if (this == other) {
                return true;
            }
            // A null or non-CacheKey argument ends in one of the catch blocks and yields false.
            // Loaders are compared by identity through get().
            try {
                CacheKey key2 = (CacheKey) other;
                if (this.hash != key2.hash) {
                    return false;
                }
                if (!this.key.equals(key2.key)) {
                    return false;
                }
                // one of the keys has a null ref, the other is non-null: not equal
                // both have null refs: equal
                // both have refs: equal if ref.get() returns the same loader
                return (this.loaderRef == null) ?
                        key2.loaderRef == null :
                        (key2.loaderRef != null && this.loaderRef.get() == key2.loaderRef.get());
            } catch (NullPointerException e) {
                return false;
            } catch (ClassCastException e) {
                return false;
            }
        }

        public final int hashCode() {
            return hash;
        }

        /**
         * Shallow copy that shares the SoftReference. assign replaces the reference rather than
         * changing it, so the clone is unaffected.
         */
        public final Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                throw new InternalError();
            }
        }

    }

    // reusable key for cache lookups
    private final static CacheKey cacheKey = new CacheKey();
    /**
     * Maps a key currently being loaded to its loading thread. It is guarded by the cache lock,
     * and other threads wait on cache until the entry is removed.
     */
    private final static Hashtable<Object, Thread> loadingThreads = new Hashtable<Object, Thread>(12, 1);
    /**
     * Cached as the "not found" sentinel when no loader is given; otherwise the loader itself
     * serves as the sentinel.
     */
    private final static Integer NOT_FOUND = -1;
    // cache of loaded bundles, keyed by CacheKey
    private static Map<Object, Object> cache = new HashMap<Object, Object>(25, 1.0f);

    // for cached classloader
    private static int dalvikState = -1;
    /**
     * Loader and zip of the last getApkZip call; a different loader reopens the zip.
     */
    private static ClassLoader cachedLoader = null;
    private static ZipFile apkFile = null;

    /**
     * set parent of this bundle to this variable.
     */
    protected TFResourceBundle parent = null;
    private Locale locale = null;

    /**
     * Given a key, retreive the correct object out of resource bundle and return this object.
     * 
     * @param key the key to lookup the resource
     * @return the object found in this resource bundle
     * @throws MissingResourceException if the requested resource is not found
     */
    protected abstract Object handleGetObject(String key) throws MissingResourceException;

    /**
     * Return an enumeration of Strings containing the keys of this <code>ResourceBundle</code>
     * 
     * @return an <code>Enumeration</code> of Strings containing the keys of this <code>ResourceBundle</code>
     */
    public abstract Enumeration<?> handleKeys();

    /**
     * Find an object in this <code>TFResourceBundle</code> with the given key and return it.
     * 
     * @param key the key of the requested object
     * @return the object in this ResourceBundle
     * @throws MissingResourceException if the requested resource is not found
     */
    private Object resolve(String key) throws MissingResourceException {

        // A null here falls back through the parent chain. MissingResourceException is thrown only
        // when the whole chain yields null.
        Object value = this.handleGetObject(key);

        if (value == null) {
            if (this.parent != null) {
                value = this.parent.resolve(key);
            }
            if (value == null) {
                throw new MissingResourceException("Can't find resource for bundle "
                        + getClass().getName() + ", key " + key,
                        getClass().getName(),
                        key);
            }
        }
        return value;
    }

    /**
     * Returns the value for the specified key as a String.
     * 
     * @param key A string, that represents the value. e.g.:
     * 
     *            <pre>
     * <code>getString("header")</code>
     * </pre>
     * 
     * @return The obtained String.
     * @throws MissingResourceException if no value for this key was found in this bundle or any of
     *             its parents.
     */
    public final String getString(String key) throws MissingResourceException {
        // If nothing is found, resolve() throws a MissingResourceException.
        return (String) resolve(key);
    }

    /**
     * Obtains a {@link TFResourceBundle} from the cache and loads it if it isn't already present in the cache.
     * 
     * @param className The class name of the bundle to return
     * @param format The format type
     * @param locale The {@link Locale} of the bundle to return
     * @param loader The {@link ClassLoader} used to load the class or properties
     * @return The loaded {@link TFResourceBundle}.
     * @throws MissingResourceException if the bundle could not be found.
     */
    private static TFResourceBundle loadBundle(String className, int format, Locale locale, ClassLoader loader) {
        if (className == null) {
            throw new NullPointerException();
        }
        Object baseBundle = null;
        Object lookedupReturnValue = null;
        // Store a sentinel in the cache if the bundle was not found

        Object sentinel = (loader != null) ? loader : NOT_FOUND;
        // Cache name is the base name plus the locale string, e.g. "msgs" with ko_KR gives
        // "msgs_ko_KR". A locale with only a variant gives "msgs___" plus the variant.
        String lang = locale.toString();
        String key = (lang.length() > 0) ? (className + "_" + lang) : ((locale.getVariant().length() > 0) ? (className + "___" + locale.getVariant()) : className);

        // A hit on the sentinel means an earlier lookup already failed, so this fails fast without
        // loading. Any other hit is returned directly.
        Object level0Lookup = getCached(loader, key);
        if (level0Lookup == sentinel) {
            throwMissing(className, locale);
        } else if (level0Lookup != null) {
            lookedupReturnValue = level0Lookup;

            return (TFResourceBundle) lookedupReturnValue;
        }
        try {
            // The base bundle is tried first. If it is missing, the sentinel is cached under the
            // base name and stands in as the parent, which findOrLoad turns into a null parent.
            baseBundle = findOrLoad(loader, className, className, format, null, sentinel);
            if (baseBundle == null) {
                // cache the sentinel under the base name, so that it applies to any locale
                putCached(loader, className, sentinel);
                baseBundle = sentinel;
            }
            // Build the names of the locale-specific candidate bundles.
            Vector<String> names = new Vector<String>(12);
            // Candidates run from least to most specific. E.g. "msgs" with en_GB_X gives msgs_X,
            // msgs_en, msgs_en_X, msgs_en_GB, msgs_en_GB_X. Only the variant part before its first
            // '_' is used.
            String l = locale.getLanguage();
            int languageLength = l.length();
            String co = locale.getCountry();
            int countryLength = co.length();
            String v = locale.getVariant();
            int variantLength = v.length();

            StringBuffer baseBundleName = new StringBuffer(className);
            names = addCandidateName(names, baseBundleName.toString(), v, variantLength); // primary postfix
            if (languageLength + countryLength + variantLength != 0) {
                baseBundleName.append('_');
                baseBundleName.append(l);

                names.addElement(baseBundleName.toString()); // 2nd postfix
                names = addCandidateName(names, baseBundleName.toString(), v, variantLength); // 3rd postfix

                if (countryLength + variantLength != 0) {
                    baseBundleName.append('_');
                    baseBundleName.append(co);

                    names.addElement(baseBundleName.toString()); // pre final postfix

                    names = addCandidateName(names, baseBundleName.toString(), v, variantLength); // final postfix
                }
            }
            Log.d("Encoding", "TFResourceBundle : names : " + names.toString());
            // Each candidate found becomes the parent of the next one loaded, so a more specific
            // bundle falls back to less specific ones. The loop is skipped when the base exists
            // and there are no candidates.
            boolean singleFormat = (baseBundle != sentinel) && (names.size() == 0);
            if (!singleFormat) {
                lookedupReturnValue = baseBundle;
                for (int i = 0; i < names.size(); i++) {
                    String eachBundleName = names.elementAt(i);
                    Log.d("Encoding", "TFResourceBundle : eachBundleName : " + eachBundleName);
                    Object lookupResult = findOrLoad(loader, eachBundleName, className, format, lookedupReturnValue, sentinel);
                    if (lookupResult != null) {
                        lookedupReturnValue = lookupResult;
                    }
                }
            }
            // The result is taken from the cache entries of the candidate names.
            lookedupReturnValue = loadCandidates(loader, names, baseBundle);
        } catch (Error error) {
            // This thread's loading marks are dropped first, so the keys it held no longer count
            // as in progress. An Error is rethrown; any other exception becomes
            // MissingResourceException.
            Log.d("Encoding", "TFResourceBundle : exception : " + error.getMessage(), error);
            clearLoadingThread();
            throw error;
        } catch (Exception e) {
            clearLoadingThread();
            Log.d("Encoding", "TFResourceBundle : exception : " + e.getMessage(), e);
            throwMissing(className, locale);
        }
        // When neither the base nor any candidate exists, the result is still the sentinel and is
        // reported as missing.
        if (lookedupReturnValue == sentinel) {
            throwMissing(className, locale);
        }
        return (TFResourceBundle) lookedupReturnValue;
    }

    // Returns the last cached bundle among the candidate names; names without a cache entry
    // are cached with the bundle found so far.
    private static Object loadCandidates(ClassLoader loader, Vector<String> names, Object lookedupReturnValue) {
        // The last candidate with a cache entry wins. A candidate without one is cached with the
        // best value seen before it, so later lookups of that name skip loading.
        for (int i = 0; i < names.size(); i++) {
            String tName = names.elementAt(i);
            Object tObj = getCached(loader, tName);
            if (tObj == null) {
                putCached(loader, tName, lookedupReturnValue);

            } else {
                lookedupReturnValue = tObj;

            }
        }
        return lookedupReturnValue;
    }

    private static void throwMissing(String className, Locale locale) throws MissingResourceException {
        throw new MissingResourceException("Can't find bundle for base name "
                + className + ", locale " + locale, className + "_" + locale, "");
    }

    private static void clearLoadingThread() {
        // Removes every mapping this thread made, whatever its key. values().remove drops one
        // mapping per call, hence the loop.
        synchronized (cache) {
            Collection<Thread> values = loadingThreads.values();

            Thread current = Thread.currentThread();

            while (values.remove(current));

            cache.notifyAll();
        }
    }

    /**
     * Returns the cached bundle for the specified name, waiting while another thread loads it. Otherwise loads
     * the bundle, sets its parent and locale, and caches it.
     * 
     * @return the bundle, or null if it could not be loaded.
     */
    private static Object findOrLoad(final ClassLoader loader, final String bundleName, final String className, int format, Object lookedupReturnValue, Object sentinel) {

        // Under the lock there are three outcomes: return a cached value, wait for another
        // thread's load, or mark the key as this thread's and load outside the lock.
        synchronized (cache) {

            cacheKey.assign(loader, bundleName);

            Object result = cache.get(cacheKey);
            if (result != null) {
                // The shared key is reset after each use, so it holds no loader between calls.
                cacheKey.assign(null, "");
                return result;
            }

            boolean isLoading = false;
            Thread loadThread = loadingThreads.get(cacheKey);
            // The thread that already marks this key does not wait, since waiting on its own load
            // would never end.
            if (loadThread != null && loadThread != Thread.currentThread()) {
                isLoading = true;
            }
            // another thread is loading this bundle, so wait for it to complete
            // and put it into the cache
            if (isLoading) {
                while (isLoading) {
                    cacheKey.assign(null, "");
                    try {
                        // wait releases the lock, and other threads reuse the shared key
                        // meanwhile, so it is reset before and reassigned after. Interrupts are
                        // ignored and the check repeats.
                        cache.wait();
                    } catch (InterruptedException e) {
                    }
                    cacheKey.assign(loader, bundleName);
                    isLoading = loadingThreads.containsKey(cacheKey);
                }
                // The other thread may have failed and left no entry; this thread then loads the
                // bundle itself.
                Object value = cache.get(cacheKey);
                if (value != null) {
                    cacheKey.assign(null, "");
                    return value;
                }
            }
            // A clone is stored because the shared key is reassigned right after.
            Object cacheKeyClone = cacheKey.clone();
            loadingThreads.put(cacheKeyClone, Thread.currentThread());
            cacheKey.assign(null, "");
        }

        Object bundle;
        // Format 1 reads properties only, 2 tries a class only, and anything else tries a class,
        // then properties.
        if (format == 1) {
            bundle = loadProperties(loader, bundleName);
        } else if (format == 2) {
            bundle = loadClassBundle(loader, bundleName);
        } else {
            bundle = loadClassBundle(loader, bundleName);
            if (bundle == null) {
                bundle = loadProperties(loader, bundleName);
            }
        }

        if (bundle != null) {
            // The bundle is cached only while this thread's mark is still present;
            // clearLoadingThread or putCached may have removed it.
            boolean loadingThreadCleared = false;
            synchronized (cache) {
                cacheKey.assign(loader, bundleName);
                loadingThreadCleared = (loadingThreads.get(cacheKey) == Thread
                        .currentThread());
                cacheKey.assign(null, "");
            }
            if (loadingThreadCleared) {
                // only make cache entry, if loadThread was not cleared

                TFResourceBundle tb = (TFResourceBundle) bundle;
                // The sentinel means no parent was found.
                if (lookedupReturnValue != sentinel) {
                    tb.parent = (TFResourceBundle) lookedupReturnValue;
                } else {
                    // makes sure it is null
                    tb.parent = null;
                }
                // Set the 'locale' variable.
                if (className.length() == bundleName.length()) {
                    // Same length means the base bundle itself, which gets the root locale.
                    tb.locale = new Locale("", "");
                } else if (className.length() < bundleName.length()) {
                    // The locale is rebuilt from the suffix after the base name and '_'.
                    // "msgs_en_GB_X" gives en, GB, X; anything after a third '_' stays in the
                    // variant.
                    String baseBundleNameLower = bundleName.substring(className.length() + 1);
                    int ul_underscore = baseBundleNameLower.indexOf('_');
                    if (ul_underscore == -1) {
                        tb.locale = new Locale(baseBundleNameLower, "", "");
                    } else {
                        String firstLowercaseToken1 = baseBundleNameLower.substring(0, ul_underscore);
                        baseBundleNameLower = baseBundleNameLower.substring(ul_underscore + 1);
                        ul_underscore = baseBundleNameLower.indexOf('_');
                        if (ul_underscore == -1) {
                            tb.locale = new Locale(firstLowercaseToken1, baseBundleNameLower, "");
                        } else {
                            String secondLowercaseToken1 = baseBundleNameLower.substring(0, ul_underscore);
                            baseBundleNameLower = baseBundleNameLower.substring(ul_underscore + 1);
                            tb.locale = new Locale(firstLowercaseToken1, secondLowercaseToken1, baseBundleNameLower);
                        }
                    }
                } else {
                    // A name shorter than the base name cannot be one of its candidates.
                    throw new IllegalArgumentException();
                }
                putCached(loader, bundleName, bundle);
            }
        }
        // Returned even when not cached, so the caller can still use it as a parent.
        return bundle;
    }

    /*
     * Adds the name with the variant (up to its first '_') appended, if the locale has a variant.
     */
    private static Vector<String> addCandidateName(Vector<String> names, String baseBundleName, String v, int total) {
        // total is the variant length; nothing is added when there is no variant.
        if (total != 0) {
            int c = v.indexOf("_");
            if (c >= 0) {
                baseBundleName = baseBundleName + "_" + v.substring(0, c);
                names.addElement(baseBundleName); // postfix with variant
            } else {
                baseBundleName = baseBundleName + "_" + v;
                names.addElement(baseBundleName); // postfix with variant
            }
        }
        return names;
    }

    // Returns the cached entry for the bundle name, or null.
    private static Object getCached(ClassLoader loader, String bundleName) {

        synchronized (cache) {

            cacheKey.assign(loader, bundleName);
            Object result = cache.get(cacheKey);
            cacheKey.assign(null, "");
            return result;
        }
    }

    /*
     * Caches a Bundle and wakes up all threads that are waiting for this
     * bundle.
     */
    private static void putCached(ClassLoader loader, String bundleName, Object value) {

        synchronized (cache) {

            cacheKey.assign(loader, bundleName);
            // Storing a value also ends the load. The thread mark is removed and all waiters wake
            // to check again.
            cache.put(cacheKey.clone(), value);
            loadingThreads.remove(cacheKey);
            cacheKey.assign(null, "");
            cache.notifyAll();
        }
    }

    /*
     * Opens the application's APK file, found through the application context.
     */
    private static synchronized ZipFile getApkZip(ClassLoader loader) {
        // Keyed on loader identity: a repeat call with the same loader returns the zip opened
        // before.
        if(cachedLoader == loader) {
            return apkFile;
        }

        try {
            // The application context is read reflectively from a static field of each application
            // class in turn. A missing class or field goes straight to the fallback below.
            Object ctx = Class.forName("com.lordedor.androidpc.launcher.LordedorApplication")
                    .getField("applicationContext").get(null);
            if (ctx == null) {
                ctx = Class.forName("com.lordedor.androidpc.common.app.LordedorOfficeViewerApplication")
                        .getField("applicationContext").get(null);
            }
            if (ctx == null) {
                ctx = Class.forName("com.lordedor.androidpc.common.app.LordedorOfficeEditorMultidexApplication")
                        .getField("applicationContext").get(null);
            }
            Method method = ctx.getClass().getMethod("getApplicationInfo");

            Object appInfo = method.invoke(ctx);
            Field sourceDir = appInfo.getClass().getField("sourceDir");

            String apkPath = (String) sourceDir.get(appInfo);
            apkFile = new ZipFile(apkPath);
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                // Fallback through ActivityThread.currentApplication. If this also fails, the
                // first error is rethrown wrapped.
                Class cls = Class.forName("android.app.ActivityThread");
                Method method = cls.getDeclaredMethod("currentApplication");

                Object ctx = method.invoke(null);
                cls = ctx.getClass();
                if (cls != null) {
                    Method method1 = cls.getMethod("getApplicationInfo");

                    Object appInfo = method1.invoke(ctx);
                    Field sourceDir = appInfo.getClass().getField("sourceDir");

                    String apkPath = (String) sourceDir.get(appInfo);
                    apkFile = new ZipFile(apkPath);
                }
            } catch (Throwable e1) {
                e1.printStackTrace();
                throw new RuntimeException(e);
            }
        }
        cachedLoader = loader;
        return apkFile;
    }

    private static Object loadProperties(final ClassLoader loader, String bundleName) {
        Object result = null;
        // Dots become path separators, so "com.x.msgs_en" becomes "com/x/msgs_en.properties".
        final String refName = bundleName.replace('.', '/').concat(".properties");

        // The VM check runs once and is cached. On Dalvik the file is read straight from the APK
        // zip instead of through the class loader.
        if (dalvikState == -1) {
            String vmName = System.getProperty("java.vm.name");
            dalvikState = vmName != null && vmName.toLowerCase().equals("dalvik") ? (byte) 1 : (byte) 0;
        }

        if (dalvikState == 1) {
            ZipFile zipFile = getApkZip(loader);
            ZipEntry entry = zipFile.getEntry(refName);
            if (entry == null) {
                return null;
            }

            InputStream stream = null;
            try {
                stream = zipFile.getInputStream(entry);
                // An IOException is rethrown unchecked, and loadBundle turns it into
                // MissingResourceException.
                result = new PropertiesResourceBundle(stream);
                stream.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            // searching the resource is a potentially expensive operation and
            // needs permission
            // privileges, so AccessController.doPrivileged can be used here.
            InputStream stream = (InputStream) AccessController.doPrivileged(new PrivilegedAction<Object>() {
                public Object run() {
                    InputStream is = null;
                    // A null loader falls back to the system class loader.
                    if (loader != null) {
                        is = loader.getResourceAsStream(refName);
                    } else {
                        is = ClassLoader.getSystemResourceAsStream(refName);
                    }
                    return is;
                }
            });

            if (stream != null) {
                final int PRESIZE = 40960;
                BufferedInputStream bufStream = new BufferedInputStream(stream, PRESIZE);
                // Any parse failure counts as not found, and the stream is closed either way.
                try {
                    result = new PropertiesResourceBundle(bufStream);
                } catch (Exception e) {
                    result = null;
                } finally {
                    try {
                        bufStream.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return result;
    }

    private static Object loadClassBundle(ClassLoader loader, String refName) {
        try {
            Class<?> aClass;

            // Only classes extending TFResourceBundle count; any load or link failure gives null.
            if (loader != null) {
                aClass = loader.loadClass(refName);
            } else {
                aClass = Class.forName(refName);
            }
            if (TFResourceBundle.class.isAssignableFrom(aClass)) {
                Object bundle = aClass.newInstance();
                // An instance cached meanwhile under this name is preferred over the new one.
                Object cacheBundle = getCached(loader, refName);
                if (cacheBundle != null) {
                    bundle = cacheBundle;
                }
                return bundle;
            }
        } catch (Exception e) {
        } catch (LinkageError e) {
        }
        return null;
    }

    /**
     * Obtains a {@link TFResourceBundle} from the cache and loads it if it isn't already present in the cache.
     * 
     * @param baseName The base name of the bundle to return
     * @param locale The {@link Locale} of the bundle to return
     * @param loader The {@link ClassLoader} used to load the properties
     * @return The loaded {@link TFResourceBundle}.
     * @throws MissingResourceException if the bundle could not be found.
     */
    public static TFResourceBundle getBundle(String baseName, Locale locale, ClassLoader loader) throws MissingResourceException {
        // Unlike loadBundle, this rejects a null loader. It always uses format 1, properties only.
        if (loader == null) {
            throw new NullPointerException();
        }
        return loadBundle(baseName, 1, locale, loader);
    }

}
