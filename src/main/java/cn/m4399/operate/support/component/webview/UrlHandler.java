/*
 * HtmlDialog calls matches first, then calls handle only on the first handler that matched.
 */
package cn.m4399.operate.support.component.webview;

import android.webkit.WebView;

/** Takes over a page's navigation to the URLs that it matches. */
public interface UrlHandler {
    boolean matches(String url);

    /** Returns true when the WebView must not load the URL itself. */
    boolean handle(WebView view, String url);
}
