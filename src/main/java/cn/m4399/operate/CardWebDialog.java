/*
 * A web dialog for card payments that keeps the recharge task and result callback so its URL
 * handlers can reach them. Each of the three handlers, once it takes a URL, reports to this
 * callback, dismisses the dialog and releases its web content.
 */
package cn.m4399.operate;

import android.app.Activity;

import cn.m4399.operate.support.app.AbsDialog;
import cn.m4399.operate.support.app.HtmlDialog;
import cn.m4399.operate.support.component.webview.UrlHandler;

class CardWebDialog extends HtmlDialog {
    final CardRechargePay rechargePay;
    final Callback callback;

    CardWebDialog(final CardRechargePay rechargePay,
                  Activity userActivity,
                  String url,
                  int horizontalGravity,
                  AbsDialog.Builder builder,
                  Callback callback) {
        super(userActivity, url, horizontalGravity, builder);

        this.rechargePay = rechargePay;
        this.callback = callback;
    }

    @Override
    protected UrlHandler[] createWebViewClients() {
        // Show responses of the yikatong payment.
        return new UrlHandler[]{
                new UrlErrorHandler(this),
                new PayInfoDisplayHandler(this),
                new OrderDisplayHandler(this),
        };
    }
}
