/*
 * Reads one payment channel from its JSON parameters, substituting defaults for missing keys. The
 * preset amounts come from the allowed-money list for special channels and from the hand-money
 * list otherwise. The open state comes from a status code plus an optional time window. Every
 * field is fixed once construction ends.
 */
package cn.m4399.operate;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PayChannel {
    public final String id;
    public final String shortName;
    public final String iconUrl;

    private final List<Integer> handyMoney;
    private final MoneyParser allowMoney;
    public final String intro;
    public final int rank;
    public final String introduction;
    public final int inquiryDuration;
    /**
     * Holds the result of checkInMtState, which is true when the channel counts as open.
     */
    public final boolean inMtState;
    public final String inMtMessage;
    private final String sdkTelephone;
    private final String sdkUnknownError;

    PayChannel(String id, JSONObject paramObj) {
        this.id = id;
        this.shortName = paramObj.optString("sdk_name", "");
        this.iconUrl = paramObj.optString("ico_url", "");
        this.allowMoney = MoneyParser.parse(paramObj.optString("sdk_allow_money", "0"));
        // id is assigned above because parseHandyMoney calls isSpecialChannel, which reads it.
        this.handyMoney = parseHandyMoney(id,
                paramObj.optString("sdk_allow_money", "0"),
                paramObj.optString("sdk_hand_money", "0"));
        this.rank = paramObj.optInt("sdk_rank");
        this.introduction = paramObj.optString("introduction");
        this.inMtState = checkInMtState(paramObj);
        this.inMtMessage = paramObj.optString("shutdown", "");

        // 充值等待时间
        this.inquiryDuration = paramObj.optInt("sdk_finish_time", 6);
        this.intro = paramObj.optString("intro", "");

        this.sdkTelephone = paramObj.optString("sdk_telphone");
        // Replace ASCII and full-width colons with full-width commas.
        this.sdkUnknownError = paramObj.optString("sdk_unknow_err")
                .replaceAll("[:\uff1a]", "\uff0c");
    }

    /**
     * Timestamp.valueOf expects the yyyy-[m]m-[d]d hh:mm:ss form and reads it in the default time
     * zone. Empty or malformed text gives 0, which the caller treats as unset.
     */
    private static long parseTimestamp(String datetime) {
        if (TextUtils.isEmpty(datetime)) {
            return 0;
        }

        try {
            // 'yyyy-mm-dd hh:mm:ss"
            return Timestamp.valueOf(datetime).getTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private List<Integer> parseHandyMoney(String channel, String allowMoney, String handyMoney) {
        List<Integer> money = new ArrayList<>();
        // Example: "10,20,50" gives [10, 20, 50] and the default "0" gives [0]; an empty item, or
        // spaces as in "10, 20", make parseInt throw.
        String[] candidateMoney = (isSpecialChannel() ? allowMoney : handyMoney).split(",");
        for (String value : candidateMoney) {
            money.add(Integer.parseInt(value));
        }
        return money;
    }

    /**
     * Example with stat 0, start 10:00 and end 12:00: at 11:00 the channel is open, and at exactly
     * 12:00 it is not. With only a start it opens after that moment. Without a start the end is
     * ignored and the channel stays open.
     */
    private static boolean checkInMtState(JSONObject paramObj) {
        int openState = paramObj.optInt("stat");
        long start = parseTimestamp(paramObj.optString("starttime"));
        long end = parseTimestamp(paramObj.optString("endtime"));

        boolean opened = true;
        // A missing stat reads as 0 through optInt; 1 and every value other than 0 mean closed.
        if (1 == openState) {
            opened = false;

        } else if (0 == openState) {
            long now = System.currentTimeMillis();
            if (start > 0 && end > 0) {
                opened = now > start && now < end;

            } else if (start > 0 && end == 0) {
                opened = now > start;
            }

        } else {
            opened = false;
        }

        return opened;
    }

    public boolean isSpecialChannel() {
        return PayUtils.isSpecialChannel(id);
    }

    @NonNull
    @Override
    public String toString() {
        return "PayChannel{"
                + "id='"
                + id + '\''
                + ", shortName='"
                + shortName + '\''
                + ", iconUrl='"
                + iconUrl + '\''
                + ", handyMoney="
                + handyMoney
                + ", allowMoney="
                + allowMoney
                + ", intro='"
                + intro + '\''
                + ", rank="
                + rank
                + ", inquiryDuration="
                + inquiryDuration
                + ", inMtState="
                + inMtState
                + ", inMtMessage='"
                + inMtMessage + '\''
                + ", sdkTelephone='"
                + sdkTelephone + '\''
                + ", sdkUnknownError='"
                + sdkUnknownError + '\''
                + '}';
    }
}
