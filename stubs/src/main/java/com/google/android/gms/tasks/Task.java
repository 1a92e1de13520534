/* Stand-in for Google Play services tasks, written for this project: a task that has failed. */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    /** Calls the listener later on the main looper. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    public boolean isSuccessful() {
        return false;
    }

    public TResult getResult() {
        throw new IllegalStateException("Task failed");
    }
}
