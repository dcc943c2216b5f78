/*
 * Reports what identifies the device to the SDK's servers: a fixed SDK version, the maker and
 * model joined by a space, and a random id kept in the SDK's preferences.
 */
package cn.m4399.operate;

import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

/** The device as the SDK's servers know it. */
public class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public static String getSdkVersion() {
        return "1.0.0";
    }

    public String getDevice() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** A random id made on the first call and kept, so it stays the same across starts. */
    public synchronized String getUdid() {
        SharedPreferences prefs = ConfigSaver.preferences();
        String udid = prefs.getString("udid", null);
        // The check and the store both run under the method's lock, so two first calls cannot each
        // store a different id.
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            prefs.edit().putString("udid", udid).apply();
        }
        return udid;
    }
}
