/*
 * Holds one reward video ad, created at SDK init, and reports its outcomes to the JS layer through
 * notifyAdResult with ad type 3. It sends status 3 on load failure, 4 on completion and 5 on
 * close. Showing and clicking report nothing.
 */
package org.cocos2dx.javascript.SDK.ads;

import android.util.Log;

import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

import org.cocos2dx.javascript.SDK.AdSdkManager;
import org.cocos2dx.javascript.SDK.app.AppContext;

public class RewardVideoAd {
    private static AdUnionRewardVideo rewardVideo;

    public static void loadRewardVideo() {
        // Replaces any earlier instance. The listener keeps no state, so each result is forwarded
        // as it arrives.
        rewardVideo = new AdUnionRewardVideo(AppContext.activity, "YOUR_REWARD_VIDEO_AD_ID", new OnAuRewardVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                Log.e("4399", "VideoAd loaded");
            }

            @Override
            public void onVideoAdFailed(String s) {
                Log.e("4399", s);
                AdSdkManager.notifyAdResult(3, 3);
            }

            @Override
            public void onVideoAdShow() {

            }

            @Override
            public void onVideoAdClicked() {
                Log.e("4399", "VideoAd clicked");
            }

            @Override
            public void onVideoAdClosed() {
                Log.e("4399", "VideoAd closed");
                AdSdkManager.notifyAdResult(3, 5);
            }

            @Override
            public void onVideoAdComplete() {
                Log.e("4399", "VideoAd complete");
                AdSdkManager.notifyAdResult(3, 4);
            }
        });


    }

    public static void showRewardVideo() {
        // The video is shown only once it has been created and reports ready. Otherwise the call
        // does nothing and JS receives no callback for that request.
        if (rewardVideo != null) {
            if (rewardVideo.isReady()) {
                rewardVideo.show();
            }
        }
    }

}
