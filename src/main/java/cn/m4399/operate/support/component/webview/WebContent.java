/*
 * The (Context, AttributeSet) constructor lets layouts inflate it; after release() the view is
 * destroyed and must not be used again.
 */
package cn.m4399.operate.support.component.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The WebView of an HTML dialog; release() frees it once the dialog is done. */
public class WebContent extends WebView {
    public WebContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        stopLoading();
        destroy();
    }
}
