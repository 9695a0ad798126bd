/*
 * Holds the property key names used for registration details, along with one package-visible
 * static instance that setCurrent replaces on each call.
 */
package com.tf.common.manager;

/**
 * Provides different registration properties.
 */
public abstract class RegistrationInfo {

    public static String registeredNameKey = "RegisteredName";
    public static String registeredOrgKey = "RegisteredOrg";
    public static String registeredKeyKey = "RegisteredKey";
    public static String registeredEMailKey = "RegisteredEMail";

    static RegistrationInfo current; 
    
    static public void setCurrent(RegistrationInfo regInfo) {
        current = regInfo;
    }

}
