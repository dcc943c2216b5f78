/*
 * Stateless, so one shared instance serves every inquiry and every thread.
 */
package cn.m4399.operate.recharge.inquire;

import org.json.JSONObject;

import cn.m4399.operate.Result;

/**
 * Reads an order inquiry's answer: its "result" holds the order's code and message, and code 0
 * means paid. Card channels share one parser.
 */
public class InquiryParser {
    private static final InquiryParser CARD = new InquiryParser();

    public static InquiryParser forChannel(String channelId) {
        // The channel id is ignored; every channel gets the same shared parser.
        return CARD;
    }

    public Result<Void> parse(JSONObject response) {
        JSONObject order = response.optJSONObject("result");
        if (order == null) {
            return new Result<>(Result.FAILURE);
        }
        // Example: {"result":{"code":3,"message":"card rejected"}} gives a failed Result with code
        // 3; a missing code counts as FAILURE's code.
        int code = order.optInt("code", Result.FAILURE.getCode());
        return new Result<>(code, code == 0, order.optString("message"));
    }
}
