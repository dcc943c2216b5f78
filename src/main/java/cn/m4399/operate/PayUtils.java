/*
 * Checks a channel id against fixed id lists; ids compare as exact strings, so "161" matches but "
 * 161" does not.
 */
package cn.m4399.operate;

import java.util.Arrays;
import java.util.List;

final class PayUtils {
    /** Prepaid card channels: their money list is the cards' face values, sdk_allow_money. */
    private static final List<String> SPECIAL_CHANNELS = Arrays.asList("160", "161", "162", "163", "222");
    /** Channels whose payment page hands over the URL that inquires its order. */
    private static final List<String> STATUS_URL_CHANNELS = Arrays.asList("222");

    /**
     * Channel 222 is in both lists, so it is a card channel that also inquires through the page's
     * URL.
     */
    static boolean usesStatusUrl(String channelId) {
        return STATUS_URL_CHANNELS.contains(channelId);
    }

    static boolean isSpecialChannel(String channelId) {
        return SPECIAL_CHANNELS.contains(channelId);
    }
}
