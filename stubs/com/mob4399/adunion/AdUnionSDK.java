/*
 * appId and isDebug are ignored, and onFailed is never called.
 */
package com.mob4399.adunion;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.mob4399.adunion.listener.OnAuInitListener;

/** Stand-in for the ad union SDK: init succeeds later, on the main thread, as the real one answers. */
public class AdUnionSDK {
    static void later(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void init(Application application, String appId, boolean isDebug, final OnAuInitListener listener) {
        later(new Runnable() {
            @Override
            public void run() {
                listener.onSucceed();
            }
        });
    }
}
