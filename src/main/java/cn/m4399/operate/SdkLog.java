/*
 * Writes info-level messages to logcat under the tag m4399.
 */
package cn.m4399.operate;

import android.util.Log;

public final class SdkLog {
    public static void info(String message) {
        Log.i("m4399", message);
    }
}
