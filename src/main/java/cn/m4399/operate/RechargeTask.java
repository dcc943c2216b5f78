/*
 * Base for a channel's payment: pay() runs the subclass's checkOrder, records the order and hands
 * over to startPayment. One PayStatus lives for the whole task. updateStatus changes its code, and
 * toStatusResult attaches it to every result the callback gets, so callers read the latest code
 * from getStatus().
 */
package cn.m4399.operate;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import cn.m4399.operate.recharge.status.PayStatus;

/** One payment: its order, its status and the steps that a channel's payment takes. */
public abstract class RechargeTask {
    private Order order;
    private final PayStatus status = new PayStatus();

    /**
     * Checks the input and, when it passes, starts the payment of the order (its "porder" is the
     * order id, its "url" the payment page). A failed check reaches the callback with its message.
     */
    public void pay(FragmentActivity activity, CardInput input, JSONObject order, Callback<PayStatus> callback) {
        Result<Void> check = checkOrder(input);
        // A failed check never reaches startPayment and leaves the order as it was, which is null
        // on a first call.
        if (!check.isSuccess()) {
            callback.onResult(toStatusResult(check));
            return;
        }
        // optString gives "" when the order JSON has no porder.
        this.order = new Order(input.getChannelId(), order.optString("porder"));
        startPayment(activity, order, callback);
    }

    public Order getOrder() {
        return order;
    }

    public PayStatus getStatus() {
        return status;
    }

    void updateStatus(int code) {
        status.setCode(code);
    }

    /** The result's code and message, with the payment status as its data. */
    Result<PayStatus> toStatusResult(Result<Void> result) {
        return new Result<>(result, status);
    }

    public abstract Result<Void> checkOrder(CardInput input);

    protected abstract void startPayment(FragmentActivity userActivity, JSONObject order, Callback<PayStatus> callback);

    public abstract void onResume(Callback<PayStatus> callback);

    public static class Order {
        private final String channelId;
        private final String orderId;

        Order(String channelId, String orderId) {
            this.channelId = channelId;
            this.orderId = orderId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
