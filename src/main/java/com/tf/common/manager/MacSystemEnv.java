/*
 * Mac variant of SystemEnv, which SystemEnv's static initializer picks when os.name contains
 * "mac". It changes only where the user configuration directory lives by default, placing it under
 * the user's Library/Preferences folder instead of directly in the home folder. The
 * extra-parameter path is built the same way as in the base class.
 */
package com.tf.common.manager;

import com.tf.base.TFLog;
import com.tf.base.TFLog.Category;

import java.io.File;
import java.io.IOException;

public class MacSystemEnv extends SystemEnv {
	
	public static final String DEFAULT_PREF_FOLDER_NAME = "Brightdesk Office 3 Prefs";
	
    /**
    * Constructor never should be invoked directly. 
    * To retrieve instance of SystemEnv use getCurrent() static method.
    */
	MacSystemEnv() {
		super();
	}
	
	/*
	 *  (non-Javadoc)
	 * @see com.tf.common.manager.SystemEnv#getUserConfigDirectory()
	 */
	public String getUserConfigDirectory() {
		// The canonical path is cached after the first success. A failed attempt caches nothing,
		// so the next call tries again.
		if (userConfigDirectory != null) return userConfigDirectory;

		File homedir;

		String configdir = System.getProperty("tfo.user-config-directory");

		if (configdir != null) {

			File dir = new File(configdir);

			// When the configured directory cannot be found or created, this falls back to the
			// home folder rather than the Library location.
			if (!makeSureDirectoryExists(dir)) {
				homedir = new File(System.getProperty("user.home"), CONFIG_DIR); 
			} else {
				homedir = new File(dir, CONFIG_DIR);
			}
		} else {
			/* Place the config folder under the user's Library/Preferences folder */
			String userHome = System.getProperty("user.home", ".");
			// Adds a separator only when user.home lacks a trailing one. For example, "/Users/a"
			// with the default CONFIG_DIR gives "/Users/a/Library/Preferences/.tfo4".
			String tfoPrefFolder = userHome + ((userHome.endsWith(File.separator)) ? "" : File.separator) + "Library" + File.separator + "Preferences" + File.separator + CONFIG_DIR;
			homedir = new File(tfoPrefFolder);
		}
		// Returns null when the folder cannot be created.
		if (!makeSureDirectoryExists(homedir)) return null;
		try {
			userConfigDirectory = homedir.getCanonicalPath();
			return userConfigDirectory;
		} catch (IOException e) {
			TFLog.error(Category.COMMON, e.getMessage(), e);
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.tf.common.manager.SystemEnv#getExtraParameterPath()
	 */
	public String getExtraParameterPath() {
		String packdir = getPackageDirectory();

		if (packdir == null) return null;

		// For example, a package directory of "/x/package" gives "/x/package/tfo.txp". It returns
		// null if the package directory could not be resolved.
		return packdir + File.separator + EXTRA_PARAMETER_NAME + EXTRA_PARAMATER_EXT;
    }	
}
