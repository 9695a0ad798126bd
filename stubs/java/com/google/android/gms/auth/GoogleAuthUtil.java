/*
 * Stand-in for Google Play services' GoogleAuthUtil (not served), the token source of the Drive
 * client's GoogleAccountCredential. It grants nothing itself: it hands on the token the device's
 * AccountManager holds for the Google account, and refuses when there is none.
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import java.io.IOException;

public final class GoogleAuthUtil {

    public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
        try {
            // When the account needs consent, AccountManager with notifyAuthFailure true posts a
            // notification and gives null. So this stub throws a plain GoogleAuthException where
            // Play services throws UserRecoverableAuthException.
            String token = AccountManager.get(context.getApplicationContext()).blockingGetAuthToken(new Account(String.valueOf(accountName), "com.google"), scope, true);
            if (token == null) {
                throw new GoogleAuthException("no token for " + accountName);
            }
            return token;
        } catch (android.accounts.OperationCanceledException | android.accounts.AuthenticatorException e) {
            throw new GoogleAuthException(String.valueOf(e));
        }
    }

    public static void invalidateToken(Context context, String token) {
        AccountManager.get(context.getApplicationContext()).invalidateAuthToken("com.google", token);
    }
}
