package belvira;

import java.util.concurrent.ExecutorService;

/**
 * Contains global default settings
 *
 */
public class RasterDefaults {

    /**
     * Null until setExecutorService supplies one.
     */
    private static ExecutorService _executorService;

    /**
     * Sets the directory path for the given resource directory type
     * 
     * @param resourceDirectory
     *            - The resource directory to set the path for
     * @param path
     *            - The directory path to set
     */
    public static void setResourceDirectory(LEADResourceDirectory resourceDirectory, String path) {
        // A null resourceDirectory throws NullPointerException before the native call.
        ltkrn_2.SetResourceDirectory(resourceDirectory.getValue(), path);
    }

    /**
     * Gets the directory path for the given resource directory type
     * 
     * @param resourceDirectory
     *            - The resource directory to get the path of.
     * @return The directory path for the given resource directory type
     */
    public static String getResourceDirectory(LEADResourceDirectory resourceDirectory) {
        return ltkrn_2.GetResourceDirectory(resourceDirectory.getValue());
    }

    /**
     * Gets the Executor service instance to use with RasterImage.
     * 
     * @return The Executor service
     */
    public static ExecutorService getExecutorService() {
        // May return null if no service was set.
        return _executorService;
    }

    /**
     * Specifies the Executor service instance to use with RasterImage.
     * 
     * @param value
     *            - The service instance.
     */
    public static void setExecutorService(ExecutorService value) {
        _executorService = value;
    }

    /**
     * Gets memory threshold values used for default MemoryHandle and MemoryImage allocations
     * 
     */
    public static GlobalMemoryThresholds getGlobalMemoryThresholds() {
        // A fresh object is filled in by the native call; a failure code throws RasterException,
        // so the partial object is never returned.
        GlobalMemoryThresholds value = new GlobalMemoryThresholds();
        RasterException.checkErrorCode(ltkrn_2.GetGlobalMemoryThresholds(value));
        return value;
    }

    /**
     * Sets memory threshold values used for default MemoryHandle and MemoryImage allocations
     * 
     */
    public static void setGlobalMemoryThresholds(GlobalMemoryThresholds value) {
        // Failure codes throw RasterException rather than being returned.
        RasterException.checkErrorCode(ltkrn_2.SetGlobalMemoryThresholds(value));
    }
}
