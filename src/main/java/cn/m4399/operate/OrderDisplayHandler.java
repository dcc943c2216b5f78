/*
 * Takes any URL containing ac=display, saves it as the status's inquiry URL and starts the order
 * inquiry, whose result OrderInquiryCallback reports.
 */
package cn.m4399.operate;

import android.webkit.WebView;

import cn.m4399.operate.support.component.webview.UrlHandler;

class OrderDisplayHandler implements UrlHandler {
    final CardWebDialog dialog;

    OrderDisplayHandler(CardWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean matches(String url) {
        return url.contains("ac=display");
    }

    @Override
    public boolean handle(WebView view, String url) {
        // Start inquiring order status.
        dialog.rechargePay.getStatus().setInquiryUrl(url);
        // The URL is stored first because inquireOrder reads it back for channels that use the
        // status URL.
        dialog.rechargePay.inquireOrder(new OrderInquiryCallback(this));
        return true;
    }
}
