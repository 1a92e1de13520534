/* Stand-in for the Facebook SDK, written for this project: nobody is signed in. */
package com.facebook;

public class Profile {
    public static Profile getCurrentProfile() {
        return null;
    }
}
