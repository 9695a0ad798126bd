package com.tf.io.custom;

import com.tf.base.Fragile;

import java.io.File;

/**
 * Defines some constants for file system information.
 */
public final class FileSystem {
  
  /*-------------------------------------------------------------------
   * The flag to enable/disable printing detailed information.
   *-----------------------------------------------------------------*/
  public static boolean verbose = Boolean.getBoolean("tfo.common.filesystem.verbose");
  
  /*-------------------------------------------------------------------
   * Hide mode
   *-----------------------------------------------------------------*/
  private static String hideMode = "hide";
  
  /*-------------------------------------------------------------------
   * Whether use the ACL or not
   *-----------------------------------------------------------------*/
  private static boolean aclEnabled = false;
  
  /*-------------------------------------------------------------------
   * The object for getting the security information.
   *-----------------------------------------------------------------*/
  private static SecurityFileSystem securityFileSystem;

  /*-------------------------------------------------------------------
   * String Param Type 
   *-----------------------------------------------------------------*/
  private static final Class<?>[] stringParamTypes = { String.class };

  
  /**
   * Sets the SecurityFileSystem.
   *
   * @param fsSecurity The security manager for this file system
   */
  public static void setSecurityFileSystem(SecurityFileSystem fsSecurity) {
	  // The field is static, so one instance serves every FileSystem user in the process, and each
	  // call replaces the previous one.
	  securityFileSystem = fsSecurity;
  }
  
  /**
   * This interface defines the method for the FileSystem.
   */
  public static interface SecurityFileSystem extends Fragile {
    
    /**
     * Checks if the drive passes the ACL.
     * @param   str the pathname as a string
     */
    boolean isPassACLDrive(String str);

    /**
     * Checks if the drive passes the ACL.
     * @param   file the pathname
     */
    boolean isPassACLDrive(File file);
    
    /**
     * Gets the driver type.
     *
     * @param   str the pathname as a string
     * @return  driver type
     */
    int getDriverType(String str);
    
    /**
     * Reloads the ACL tables.
     */
    void refreshFileSystemACL();
  }
}
