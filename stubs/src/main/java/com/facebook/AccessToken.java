/* Stand-in for the Facebook SDK, written for this project; never issued, as nobody signs in. */
package com.facebook;

public abstract class AccessToken {
    public abstract String getToken();
}
