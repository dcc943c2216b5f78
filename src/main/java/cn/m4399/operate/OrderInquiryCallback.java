/*
 * Reports an inquiry result to the dialog's callback as a pay status, then dismisses the dialog
 * and releases its web content.
 */
package cn.m4399.operate;

class OrderInquiryCallback implements Callback<Void> {
    final OrderDisplayHandler handler;

    OrderInquiryCallback(OrderDisplayHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(Result<Void> result) {
        handler.dialog.callback.onResult(handler.dialog.rechargePay.toStatusResult(result));

        handler.dialog.dismiss();
        handler.dialog.webContent.release();
    }
}
