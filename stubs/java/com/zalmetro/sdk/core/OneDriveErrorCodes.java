/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.core;

public enum OneDriveErrorCodes {
    AuthenticationFailure, ItemNotFound, GeneralException
}
