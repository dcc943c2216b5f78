/*
 * Subclasses add URL handling by overriding createWebViewClients; the base returns no handlers, so
 * its page navigates freely.
 */
package cn.m4399.operate.support.app;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.m4399.operate.ResUtils;
import cn.m4399.operate.support.component.webview.UrlHandler;
import cn.m4399.operate.support.component.webview.WebContent;

/**
 * Loads a page in the builder's content layout. As the page navigates, the first URL handler that
 * matches a URL takes it over; other URLs load as usual.
 */
public class HtmlDialog extends AbsDialog {
    public final WebContent webContent;

    public HtmlDialog(Activity activity, String url, int horizontalGravity, Builder builder) {
        super(activity, builder);
        getWindow().setGravity(horizontalGravity);
        // The content layout must contain a WebContent with this id, or the next line throws
        // NullPointerException.
        webContent = findViewById(ResUtils.id("m4399_ope_id_web_content"));
        webContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The handler array is rebuilt on every navigation, and its order decides which of
                // two matching handlers wins.
                for (UrlHandler handler : createWebViewClients()) {
                    if (handler.matches(url)) {
                        return handler.handle(view, url);
                    }
                }
                return false;
            }
        });
        // Loaded after the client is set, so redirects of the first page already pass through the
        // handlers.
        webContent.loadUrl(url);
    }

    protected UrlHandler[] createWebViewClients() {
        return new UrlHandler[0];
    }
}
