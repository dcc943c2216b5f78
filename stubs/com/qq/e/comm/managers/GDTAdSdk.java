/*
 * The context is ignored.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

/** Stand-in for the GDT ad SDK: init only logs. */
public class GDTAdSdk {
    public static void init(Context context, String appId) {
        Log.i("GDTAdSdk", "init " + appId);
    }
}
