/*
 * Wraps a card's serial and password as request parameters under kastr and kapwd, tied to the
 * channel the card is paid through.
 */
package cn.m4399.operate;

import java.util.HashMap;
import java.util.Map;

/** A prepaid card as the player entered it: "kastr" is its serial and "kapwd" its password. */
public class CardInput {
    /**
     * A null serial or password is stored as a null value rather than left out of the map.
     */
    public final Map<String, String> params = new HashMap<>();
    private final PayChannel channel;

    public CardInput(PayChannel channel, String serial, String password) {
        this.channel = channel;
        params.put("kastr", serial);
        params.put("kapwd", password);
    }

    public String getChannelId() {
        return channel.id;
    }

    public PayChannel getChannel() {
        return channel;
    }
}
