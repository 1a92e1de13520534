/* Stand-in for the Facebook SDK, written for this project; never produced, as nobody signs in. */
package com.facebook.login;

import com.facebook.AccessToken;

public abstract class LoginResult {
    public abstract AccessToken getAccessToken();
}
