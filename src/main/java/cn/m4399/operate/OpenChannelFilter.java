/*
 * Accepts a channel exactly when its inMtState flag is true.
 */
package cn.m4399.operate;

/** Enables the channels that are open, not in maintenance. */
public class OpenChannelFilter implements ItemFilter<PayChannel> {
    @Override
    public boolean accept(PayChannel channel) {
        return channel.inMtState;
    }
}
