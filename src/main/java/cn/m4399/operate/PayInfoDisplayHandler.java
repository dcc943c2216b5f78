/*
 * Treats any URL containing pay_info_display as a failed card payment. It reports code 3, the code
 * Result.FAILURE uses, with the card failure message, then dismisses the dialog and releases its
 * web content.
 */
package cn.m4399.operate;

import android.webkit.WebView;

import cn.m4399.operate.support.component.webview.UrlHandler;

class PayInfoDisplayHandler implements UrlHandler {
    final CardWebDialog dialog;

    PayInfoDisplayHandler(CardWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean matches(String url) {
        return url.contains("pay_info_display");
    }

    @Override
    public boolean handle(WebView view, String url) {
        dialog.callback.onResult(dialog.rechargePay.toStatusResult(
                new Result<Void>(3, false, ResUtils.string("m4399_pay_impl_card_failed_details_card"))));

        dialog.dismiss();
        dialog.webContent.release();
        return true;
    }
}
