/*
 * Stores the options on SdkCore before initializing it, and calls onFinished once init reports it
 * has finished, whatever its success flag or close reason.
 */
package cn.m4399.operate;

import android.app.Activity;

public class SdkLauncher {

    public static void start(final Activity activity, SdkOptions options, final StartCallback callback) {
        SdkCore.getInstance().setOptions(options);
        SdkCore.getInstance().init(activity, new InitListener() {
            @Override
            public void onInitFinished(boolean success, InitState closeReason) {
                callback.onFinished();
            }
        });
    }
}
