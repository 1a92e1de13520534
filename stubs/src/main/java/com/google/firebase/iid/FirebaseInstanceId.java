/* Stand-in for Firebase instance ids, written for this project: no push service, so no id is issued. */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** A failed task, reported to its listener later on the main looper. */
    public Task<InstanceIdResult> getInstanceId() {
        return new Task<>();
    }
}
