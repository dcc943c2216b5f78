/*
 * Looks up resource ids by name and type in the host app's package, and reads strings through the
 * SDK's context. Every call needs SdkCore.init to have set that context.
 */
package cn.m4399.operate;

import android.content.Context;

/** Finds the SDK's resources by name in the app's package. */
public final class ResUtils {
    private static Context context() {
        return SdkCore.getInstance().context;
    }

    private static int identifier(String name, String type) {
        // Returns 0 when no resource has that name and type, and later calls such as getString
        // reject 0.
        return context().getResources().getIdentifier(name, type, context().getPackageName());
    }

    public static int string(String name) {
        return identifier(name, "string");
    }

    public static int style(String name) {
        return identifier(name, "style");
    }

    public static int layout(String name) {
        return identifier(name, "layout");
    }

    public static int id(String name) {
        return identifier(name, "id");
    }

    public static String getString(int id) {
        return context().getString(id);
    }

    public static String format(int id, Object... args) {
        return context().getString(id, args);
    }
}
