// Stand-in for Play services' Task (not served by a registry): a task that is already complete;
// listeners are called back on the main looper.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;
    private final boolean successful;

    private Task(T result, boolean successful) {
        this.result = result;
        this.successful = successful;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, true);
    }

    public boolean isSuccessful() {
        return successful;
    }

    /**
     * Activity ignored: unlike Play services, never unregistered on stop.
     */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
