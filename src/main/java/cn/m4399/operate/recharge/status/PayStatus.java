/*
 * A mutable holder that a RechargeTask updates as the payment goes on; code is 0 and inquiryUrl is
 * null until they are set.
 */
package cn.m4399.operate.recharge.status;

/** A payment's state: the code of its latest inquiry and the URL that inquiry uses. */
public class PayStatus {
    private int code;
    private String inquiryUrl;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInquiryUrl() {
        return inquiryUrl;
    }

    public void setInquiryUrl(String inquiryUrl) {
        this.inquiryUrl = inquiryUrl;
    }
}
