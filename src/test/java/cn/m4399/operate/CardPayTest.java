/*
 * Drives CardRechargePay end to end inside a started SDK. Each test pays an order, plays the
 * payment page by calling the dialog's WebViewClient, and checks the results the callback
 * collected. The stub server answers order inquiries from its data, so expected messages such as
 * "paid" and "card rejected" come from it. Results arrive asynchronously after an inquiry, hence
 * await, but synchronously when a page URL ends the payment.
 */
package cn.m4399.operate;

import static cn.m4399.operate.Tests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import org.cocos2dx.javascript.R;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.m4399.operate.recharge.status.PayStatus;

/** Card payment from the card input to the payment status; the stub server holds the orders. */
public class CardPayTest extends StartedSdkTest {
    /**
     * Holds every callback result in arrival order; tests index into it.
     */
    private final List<Result<PayStatus>> results = new ArrayList<>();
    private final Callback<PayStatus> callback = results::add;

    private CardRechargePay pay(String channelId, String serial, String password, String orderId) throws Exception {
        CardRechargePay pay = new CardRechargePay();
        // The sdk_name is the channel name that the length-error messages show.
        PayChannel channel = new PayChannel(channelId, new JSONObject().put("sdk_name", "骏网"));
        JSONObject order = new JSONObject().put("porder", orderId).put("url", "https://pay.example/card?porder=" + orderId);
        pay.pay(activity, new CardInput(channel, serial, password), order, callback);
        // Returned so a test can read its status or inquire again.
        return pay;
    }

    /** Plays the payment page: it navigates to the URL, and the dialog's WebViewClient sees it. */
    private CardWebDialog navigate(String url) {
        CardWebDialog dialog = (CardWebDialog) ShadowDialog.getLatestDialog();
        // Robolectric loads no real pages, so the test calls the client itself, as the page would.
        shadowOf(dialog.webContent).getWebViewClient().shouldOverrideUrlLoading(dialog.webContent, url);
        return dialog;
    }

    @Test
    public void cardPaysThroughPageAndInquiry() throws Exception {
        pay("161", "12345678901234567", "123456789012345678", "A1");
        CardWebDialog dialog = (CardWebDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The card dialog's window is fully transparent, so the page does its work unseen.
        assertEquals(0f, dialog.getWindow().getAttributes().alpha, 0f);
        assertEquals("https://pay.example/card?porder=A1", shadowOf(dialog.webContent).getLastLoadedUrl());

        // A display URL makes the dialog inquire the order, and the answer comes back
        // asynchronously.
        navigate("https://pay.example/card/done?ac=display");
        await(() -> results.size() == 1);
        assertTrue(results.get(0).isSuccess());
        assertEquals("paid", results.get(0).getMessage());
        assertEquals(0, results.get(0).getData().getCode());
        // A finished payment dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inputFailsItsChannelsLengthRules() throws Exception {
        pay("161", null, "123456789012345678", "A1");
        // Channel 161 requires a 17-character serial and an 18-character password; this serial has
        // 16 characters.
        pay("161", "1234567890123456", "123456789012345678", "A1");
        // This case has a valid serial and a 16-character password.
        pay("161", "12345678901234567", "1234567890123456", "A1");
        assertEquals(activity.getString(R.string.m4399_pay_impl_card_empty_input), results.get(0).getMessage());
        assertEquals(activity.getString(R.string.m4399_pay_impl_card_error_serial, "骏网", 17, 18), results.get(1).getMessage());
        assertEquals(activity.getString(R.string.m4399_pay_impl_card_error_cipher, "骏网", 17, 18), results.get(2).getMessage());
        for (Result<PayStatus> result : results) {
            assertEquals(3, result.getCode());
            assertFalse(result.isSuccess());
        }
        // Failed checks stop before startPayment, so no dialog was ever shown.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // A channel without rules takes any lengths.
        assertTrue(new CardRechargePay().checkOrder(new CardInput(new PayChannel("999", new JSONObject()), "1", "2")).isSuccess());
    }

    @Test
    public void pageUrlsEndThePaymentAsFailures() throws Exception {
        String failed = activity.getString(R.string.m4399_pay_impl_card_failed_details_card);
        String[][] cases = {
            {"https://pay.example/card/error?msg=used", "used"},
            {"https://pay.example/card/error", failed},
            {"https://pay.example/card/pay_info_display", failed},
            // The error handler comes first where a URL matches two.
            {"https://pay.example/card/error?msg=used&ac=display", "used"},
        };
        for (String[] page : cases) {
            // Each case is a fresh payment with an empty results list.
            results.clear();
            pay("161", "12345678901234567", "123456789012345678", "A1");
            CardWebDialog dialog = navigate(page[0]);
            // No await here, because a failing page URL ends the payment synchronously.
            assertEquals(1, results.size());
            assertEquals(3, results.get(0).getCode());
            // The msg parameter, when present, becomes the message; otherwise the message is the
            // generic card failure text.
            assertEquals(page[1], results.get(0).getMessage());
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void inquiryUsesOrderIdOrPagesUrlByChannel() throws Exception {
        CardRechargePay byOrderId = pay("161", "12345678901234567", "123456789012345678", "B2");
        // Channel 161 inquires by its own order B2 and ignores the porder=A1 in the page URL.
        navigate("https://pay.example/card/done?ac=display&porder=A1");
        await(() -> results.size() == 1);
        assertEquals("card rejected", results.get(0).getMessage());
        // The rejected inquiry's code ends up in the task's status.
        assertEquals(3, byOrderId.getStatus().getCode());

        pay("222", "1234567890123456", "1234567890123456", "B2");
        // Channel 222 inquires through this page URL, so the stub answers for order A1.
        navigate("https://pay.example/sdk_pay_notify.php?ac=display&porder=A1");
        await(() -> results.size() == 2);
        assertEquals("paid", results.get(1).getMessage());

        // A failed inquiry keeps the server's code and message and leaves the status as it was.
        server.data.remove("order.B2.code");
        // Inquires B2 again directly, outside any dialog.
        byOrderId.inquireOrder(new Callback<Void>() {
            @Override
            public void onResult(Result<Void> result) {
                // Wraps the Void result so it fits the PayStatus list.
                results.add(new Result<PayStatus>(result));
            }
        });
        await(() -> results.size() == 3);
        assertEquals(404, results.get(2).getCode());
        assertEquals(3, byOrderId.getStatus().getCode());
    }
}
