package cn.m4399.operate.support.network;

import cn.m4399.operate.ResponseData;

/** A server's answer as it came: its HTTP status and its body. */
public class RawResponse implements ResponseData {
    public final int status;
    public final String body;

    RawResponse(int status, String body) {
        this.status = status;
        this.body = body;
    }
}
