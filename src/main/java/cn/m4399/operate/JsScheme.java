/*
 * Maps a URL to the first constant whose scheme string is its prefix, falling back to None for
 * null, empty or unmatched URLs.
 */
package cn.m4399.operate;

import android.text.TextUtils;

public enum JsScheme {
    None("none"),
    WapPay("js://wappay"),
    Update("js://update"),
    ;

    private String scheme;

    JsScheme(String scheme) {
        this.scheme = scheme;
    }

    public static JsScheme fromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return None;
        }

        JsScheme result = None;
        for (JsScheme item : values()) {
            if (url.startsWith(item.scheme)) {
                result = item;
                break;
            }
        }
        return result;
    }
}
