/*
 * Stand-in for Google Play services' GoogleAuthException (not served): a refused token.
 */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
