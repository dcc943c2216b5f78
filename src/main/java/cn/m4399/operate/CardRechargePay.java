/*
 * Validates and runs card-based recharges. checkOrder compares the card serial and password
 * lengths against a per-channel table. startPayment opens a transparent full-screen web dialog on
 * the order's url, and the dialog's URL handlers finish the payment. One of those handlers stores
 * an inquiry URL in the shared status before calling inquireOrder. inquireOrder fetches the order
 * result, parses it with a channel-specific parser and passes its code to updateStatus. onResume
 * only logs, so results reach the caller through the dialog.
 */
package cn.m4399.operate;

import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

import org.json.JSONObject;

import cn.m4399.operate.recharge.inquire.InquiryParser;
import cn.m4399.operate.recharge.status.PayStatus;
import cn.m4399.operate.support.app.AbsDialog;
import cn.m4399.operate.support.network.HttpRequest;

/** Card recharge related logic. */
class CardRechargePay extends RechargeTask {
    /**
     * Rows are {channel id, required serial length, required password length}; for example channel
     * 161 needs a 17-character serial and an 18-character password. Channels without a row get no
     * length check.
     */
    private static final int[][] cardRules =
            new int[][] {
                new int[] {160, 16, 16},
                new int[] {161, 17, 18},
                new int[] {162, 15, 19},
                new int[] {163, 19, 18},
                new int[] {222, 16, 16}
            };

    final void inquireOrder(final Callback<Void> callback) {
        final String channelId = getOrder().getChannelId();
        // Channels for which PayUtils.usesStatusUrl holds read the inquiry URL stored on the
        // status, so it must be set first, as OrderDisplayHandler does; other channels build a
        // display query with the order id as porder.
        final String inquiryUrl = PayUtils.usesStatusUrl(channelId)
                ? getStatus().getInquiryUrl()
                : String.format(
                Locale.US,
                "%s?ac=display&porder=%s",
                "https://pay.example/sdk_pay_notify.php",
                getOrder().getOrderId());
        final HttpRequest request = HttpRequest.get();
        request.url(inquiryUrl);
        // The response is fetched as FuncSwitchConfig only to reach its raw JSON, which the
        // channel's InquiryParser turns into the status result.
        request.fetch(
                FuncSwitchConfig.class,
                new Callback<FuncSwitchConfig>() {
                    @Override
                    public void onResult(Result<FuncSwitchConfig> result) {
                        if (result.isSuccess()) {
                            JSONObject response = result.getData().getJson();
                            Result<Void> status =
                                    InquiryParser.forChannel(getOrder().getChannelId()).parse(response);

                            // Update payment status.
                            updateStatus(status.getCode());

                            // The status is updated before the callback runs, so a caller reading
                            // the status sees the new code.
                            callback.onResult(status);

                        } else {
                            // A failed fetch keeps its code, message and success flag but drops
                            // the data, and the status is left unchanged.
                            callback.onResult(new Result<Void>(result));
                        }
                    }
                });
    }

    @Override
    public Result<Void> checkOrder(CardInput input) {
        String serial = input.params.get("kastr");
        String password = input.params.get("kapwd");

        // Check the length of a serial or a password.
        if (serial == null
                || password == null) {
            // Only null is caught here; an empty serial or password reaches the length check,
            // which rejects it on a listed channel and lets it pass on any other.
            return new Result<>(
                    3,
                    false,
                    ResUtils.string("m4399_pay_impl_card_empty_input"));
        }

        for (int[] rule : cardRules) {
            // The channel id must be numeric, as parseInt throws NumberFormatException otherwise.
            int card = Integer.parseInt(input.getChannelId());
            if (rule[0] == card) {
                final int len4serial = rule[1];
                final int len4password = rule[2];
                final PayChannel channel = input.getChannel();
                String errorMessage;
                if (len4serial != serial.length()) {
                    errorMessage =
                            ResUtils.format(
                                    ResUtils.string("m4399_pay_impl_card_error_serial"),
                                    channel.shortName,
                                    len4serial,
                                    len4password);
                    // Both messages carry the channel's short name and both required lengths, so
                    // the user sees the whole rule whichever field failed.
                    return new Result<>(3, false, errorMessage);
                }

                if (len4password != password.length()) {
                    errorMessage =
                            ResUtils.format(
                                    ResUtils.string("m4399_pay_impl_card_error_cipher"),
                                    channel.shortName,
                                    len4serial,
                                    len4password);
                    return new Result<>(3, false, errorMessage);
                }
            }
        }
        return Result.SUCCESS;
    }

    @Override
    protected void startPayment(
            FragmentActivity userActivity,
            JSONObject order,
            Callback<PayStatus> callback) {
        final String url = order.optString("url");

        AbsDialog.Builder builder = new AbsDialog.Builder();
        builder.setTheme(ResUtils.style("m4399.Operate.Theme.Dialog.Fullscreen"));

        // Display web payment page.
        builder.setContentLayout(ResUtils.layout("m4399_ope_support_fragment_html"));
        final CardWebDialog cardDialog = new CardWebDialog(this, userActivity, url, 2, builder, callback);

        // Make the dialog window fully transparent.
        WindowManager.LayoutParams param = cardDialog.getWindow().getAttributes();
        param.alpha = 0f;
        cardDialog.getWindow().setAttributes(param);

        cardDialog.show();
    }

    @Override
    public void onResume(Callback<PayStatus> callback) {
        SdkLog.info("YiKaTong already inquiry order...");
    }
}
