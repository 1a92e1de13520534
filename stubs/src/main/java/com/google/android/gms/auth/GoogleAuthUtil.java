/* Stand-in for Google Auth, written for this project: no token is ever issued. */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class GoogleAuthUtil {
    public static String getToken(Context context, Account account, String scope, Bundle extras)
            throws IOException, GoogleAuthException {
        throw new GoogleAuthException("Google sign-in is not available");
    }
}
