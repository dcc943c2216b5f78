/*
 * Cancellation is a flag that is read on the main thread just before delivery, so onCancel drops
 * even a result that was already posted.
 */
package cn.m4399.operate;

import android.os.Handler;
import android.os.Looper;

/** Hands a request's result to its callback on the main thread, unless the request was canceled. */
public class ResponseHandler<T> {
    private final Callback<T> callback;
    /**
     * Volatile because onCancel and deliver's runnable may run on different threads.
     */
    private volatile boolean canceled;

    public ResponseHandler(Callback<T> callback) {
        this.callback = callback;
    }

    public Callback<T> getCallback() {
        return callback;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void onCancel() {
        canceled = true;
    }

    public void deliver(final Result<T> result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null callback is allowed; its results are simply dropped.
                if (!canceled && callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }
}
