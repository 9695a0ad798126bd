/*
 * Answers the security file system queries with fixed values: every File or filename passes the
 * ACL drive check, and the driver type is always 0.
 */
package com.tf.thinkdroid.common.util;

import com.tf.io.custom.FileSystem;

import java.io.File;

public class AndroidSecurityFileSystem implements FileSystem.SecurityFileSystem {

    @Override
    public boolean isPassACLDrive(File file) {
        return true;
    }

    @Override
    public boolean isPassACLDrive(String filename) {
        return true;
    }

    @Override
    public int getDriverType(String filePath) {
        return 0;
    }

    @Override
    public void refreshFileSystemACL() {
    }
}
