/*
 * Resolves the program's working directories and data-file paths from system properties, creating
 * directories on demand. A single platform instance is chosen when the class loads: MacSystemEnv
 * when os.name mentions "mac", this class otherwise. Package-level file paths are derived from
 * getPackageDirectory, and the temporary and command-port directories are derived from
 * getUserConfigDirectory.
 */
package com.tf.common.manager;

import com.tf.base.Fragile;
import com.tf.base.TFLog;
import com.tf.base.TFLog.Category;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Provides different sort of environment properties. 
 */
public class SystemEnv implements Fragile{

    /**
     * These property-based constants are read once at class initialization, so setting the
     * properties afterwards has no effect.
     */
    public static final String PACKAGE_DIR =
        System.getProperty("tfo.pkg.path", "package");

    /**
     * When set, this path is returned as it is by getPackageDirectory, without any check that it
     * exists.
     */
    public static final String PACKAGE_USERDIR =
        System.getProperty("tfo.lib.path");

    public static final String CONFIG_DIR =
        System.getProperty("tfo.configfolder", ".tfo4");

    public static final String SMART_SAVE_DIR = "smartsave";
    public static final String TEMP_DIR = "temp";

    public static final String EXTRA_PARAMETER_NAME = "tfo";
    
	public static final String EXTRA_PARAMATER_EXT = ".txp";
	
    public static final String REMOTEPRODUCTINFO_NAME = "spinfo.dat";
    public static final String INSTALLINFOPROP_NAME = "lpinfo.dat";


	private static SystemEnv current = null;

    /**
     * Caches the canonical config path after the first successful resolution. Subclasses read and
     * fill it too.
     */
    protected String userConfigDirectory = null;
    
	static {
		String OSName = System.getProperty("os.name");
		// Locale.US keeps the lowercasing independent of the default locale, so the "mac" test
		// behaves the same under every user locale.
		if(OSName != null && OSName.toLowerCase(Locale.US).indexOf("mac") >= 0) {
			current = new MacSystemEnv();
		} else {
			current = new SystemEnv();
		}
	}

    SystemEnv() {
    }

    /**
     * Retrieves current SystemEnv implementation instance.
     * 
     * @return the SystemEnv implementation for the current OS.
     */
    static public SystemEnv getCurrent() {
        return current;
    }

    public String getExtraParameterPath() {
        String packdir = getPackageDirectory();

        if (packdir == null) {
            return null;
        } else {
            return packdir + File.separator + EXTRA_PARAMETER_NAME + EXTRA_PARAMATER_EXT;
        }
    }


    public String getExtraPameterPath(Locale locale) {
        String packdir = getPackageDirectory();

        if (packdir == null) {
            return null;
        } else {
            // Built from Locale.toString. For example, ko_KR gives "<package>/tfo_ko_KR.txp".
            return packdir + File.separator + EXTRA_PARAMETER_NAME + "_" + locale.toString() +
                   ".txp";
        }
    }

    public String getRemoteProductInfoPath() {
        String packdir = getPackageDirectory();

        if (packdir == null) {
            return null;
        } else {
            return packdir + File.separator + REMOTEPRODUCTINFO_NAME;
        }
    }

    public String getLocalInstallDBPath() {
        String packdir = getPackageDirectory();

        if (packdir == null) {
            return null;
        } else {
            return packdir + File.separator + INSTALLINFOPROP_NAME;
        }
    }

    /**
     * Tries to specify the application's home directory
     * which contains application data.
     *
     * @return The application home directory.
     */
    public String getApplicationDirectory() {
        String pathsep = "" + File.separator;
        String homedir = System.getProperty("tfo.home", ".");

        // For example, with tfo.home and tfo.sysfolder both unset, this gives "./.brightdesk",
        // which is then made absolute against the working directory.
        homedir = homedir + (homedir.endsWith(pathsep) ? "" : File.separator) +
        System.getProperty("tfo.sysfolder", ".brightdesk");

        // make sure the home directory exists
        File dir = new File(homedir);
        String path = dir.getAbsolutePath();
        // The creation result is ignored, so the path is returned even when the directory could
        // not be made.
        makeSureDirectoryExists(path);
        return path;
    }

    /**
     * creates the package directory, and returns the path of it.
     *
     * @return the path of package directory
     */
    public String getPackageDirectory() {
        if (PACKAGE_USERDIR != null) return PACKAGE_USERDIR;

        // For example, the default gives "<app dir>/package". It returns null if that directory
        // cannot be created.
        String dir = getApplicationDirectory() + File.separator + PACKAGE_DIR;
        if (!makeSureDirectoryExists(dir)) return null;
        
        return dir;
    }

    /**
     * Tries to specify the application's temporary directory
     * which contains a needed temporary data.
     *
     * @return The application temporary directory.
     */
    public String getTemporalDirectory() {
        String dir = getUserConfigDirectory() + File.separator + TEMP_DIR;
        if (!makeSureDirectoryExists(dir)) return null;
        return dir;
    }

    /**
     * @return The commandPort temporary directory
     */
	public String getCmdPortDirectory() {
		// An explicit port-file path overrides the user config directory.
		String dirPath = System.getProperty("tfo.commandserver.portfile.path");
		if(dirPath == null) {
			dirPath = getUserConfigDirectory();
		}
		
		File portFileDir = new File(dirPath);
		// if this folder is not exists, then create a folder
		try {
			if (makeSureDirectoryExists(portFileDir) == true) {
				return portFileDir.getCanonicalPath();
			}
		} catch(IOException e) {
			TFLog.error(Category.COMMON, e.getMessage(), e);
		}
		return null;
	}
    
    /**
     * @return The user's configuration directory for the application
     */
    public String getUserConfigDirectory() {
        if (userConfigDirectory != null) return userConfigDirectory;

        File homedir;

        String configdir = System.getProperty("tfo.user-config-directory");

        if (configdir != null) {
            File dir = new File(configdir);

            // An unusable configured directory falls back to "<user.home>/<CONFIG_DIR>".
            if (!makeSureDirectoryExists(dir)) {
                homedir = new File(System.getProperty("user.home"), CONFIG_DIR); 
            } else {
                homedir = new File(dir, CONFIG_DIR);
            }
        } else {
            homedir = new File(System.getProperty("user.home"), CONFIG_DIR);
        }

        // Returns null without caching on failure, so later calls retry.
        if (!makeSureDirectoryExists(homedir)) return null;

        try {
            userConfigDirectory = homedir.getCanonicalPath();
            return userConfigDirectory;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    protected static boolean makeSureDirectoryExists(String dir) {
    	return makeSureDirectoryExists(new File(dir));
    }

    protected static boolean makeSureDirectoryExists(File dir) {
        // An existing path counts as success. Otherwise mkdirs also creates any missing parents
        // and reports false if it fails.
        if (dir.exists()) return true;
        return dir.mkdirs();
    }
}
