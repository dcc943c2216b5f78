/*
 * Treats any URL containing error anywhere, in path or query, as a failed payment. It reports code
 * 3 with the page's msg query parameter, or with the card failure message when msg is absent or
 * empty. It then dismisses the dialog and releases its web content.
 */
package cn.m4399.operate;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.m4399.operate.support.component.webview.UrlHandler;

class UrlErrorHandler implements UrlHandler {
    final CardWebDialog dialog;

    UrlErrorHandler(CardWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean matches(String url) {
        return url.contains("error");
    }

    @Override
    public boolean handle(WebView view, String url) {
        // The payment page reported an error.
        Uri uri = Uri.parse(url);
        String msg = uri.getQueryParameter("msg");
        if (TextUtils.isEmpty(msg)) {
            msg = ResUtils.getString(ResUtils.string("m4399_pay_impl_card_failed_details_card"));
        }
        dialog.callback.onResult(dialog.rechargePay.toStatusResult(new Result<>(3, false, msg)));

        dialog.dismiss();
        dialog.webContent.release();
        return true;
    }
}
