/* Stand-in for Google Sign-In, written for this project: the sign-in screen answers at once without an account. */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class);
    }

    public void silentSignIn() {
    }

    public void signOut() {
    }
}
