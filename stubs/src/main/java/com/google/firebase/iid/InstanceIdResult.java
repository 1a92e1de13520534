/* Stand-in for Firebase instance ids, written for this project; never produced. */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
