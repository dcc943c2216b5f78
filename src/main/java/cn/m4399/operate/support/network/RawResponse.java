/*
 * The constructor is package-private, so only the network code builds it, from a body decoded as
 * UTF-8.
 */
package cn.m4399.operate.support.network;

import cn.m4399.operate.ResponseData;

/** A server's answer as it came: its body. */
public class RawResponse implements ResponseData {
    public final String body;

    RawResponse(String body) {
        this.body = body;
    }
}
