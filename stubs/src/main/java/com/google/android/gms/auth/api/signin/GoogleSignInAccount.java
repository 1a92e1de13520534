/* Stand-in for Google Sign-In, written for this project; never produced, as nobody signs in. */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public abstract class GoogleSignInAccount {
    public abstract String getDisplayName();

    public abstract String getGivenName();

    public abstract String getFamilyName();

    public abstract String getEmail();

    public abstract Account getAccount();
}
