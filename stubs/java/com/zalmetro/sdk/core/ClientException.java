/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.core;

public class ClientException extends RuntimeException {
    private final OneDriveErrorCodes code;

    public ClientException(String message, OneDriveErrorCodes code) {
        super(message);
        this.code = code;
    }

    public boolean isError(OneDriveErrorCodes expected) {
        return code == expected;
    }
}
