/*
 * Manages one interstitial ad through a show-once flag: canShow true means the loaded ad has not
 * been shown yet. showOrReloadInterstitial shows the ad and clears the flag. The next call
 * destroys the used ad and loads a new one, and onInterstitialLoaded shows it on arrival because
 * the flag is still false.
 */
package org.cocos2dx.javascript.SDK.ads;

import android.util.Log;

import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

import org.cocos2dx.javascript.SDK.app.AppContext;

public class InterstitialAd {
    private static AdUnionInterstitial interstitial = null;
    /**
     * Starts true, so the ad loaded at SDK init is kept until the first show request instead of
     * showing on load.
     */
    private static Boolean canShow = true;

    /**
     * 初始化插屏广告对象，需在 sdk 初始化完成的回调中调用。
     * 注意广告 id 与不同的广告形式绑定，这里传入的是插屏广告 id。
     */
    public static void loadInterstitial() {
        interstitial = new AdUnionInterstitial(AppContext.activity, "YOUR_INTERSTITIAL_AD_ID", new OnAuInterstitialAdListener() {

            @Override
            public void onInterstitialLoaded() {
                Log.e("4399", "Intertitial loaded and show");
                // Trace: first request shows the ad and sets false; the second reloads; this
                // callback then sees false, sets true and calls showOrReloadInterstitial, which
                // shows the ad and sets false again.
                if (!canShow) {
                    canShow = true;
                    showOrReloadInterstitial();
                }
            }

            @Override
            public void onInterstitialLoadFailed(String s) {
                Log.e("4399", s);
            }

            @Override
            public void onInterstitialClosed() {
                Log.e("4399", "Intertitial closed");
            }

            @Override
            public void onInterstitialClicked() {
                Log.e("4399", "Intertitial clicked");
            }
        });
    }

    /**
     * 可展示时展示插屏广告，否则释放当前广告并重新加载，加载完成后再展示
     * Does nothing while no ad is loaded, that is before the ad SDK's init succeeds.
     */
    public static void showOrReloadInterstitial() {
        if (interstitial == null) {
            return;
        }
        if (canShow) {
            canShow = false;
            interstitial.show();
        } else {
            // 先释放，再重新加载广告
            // Release the old ad before a new one replaces it.
            interstitial.onDestroy();
            interstitial = null;
            loadInterstitial();
        }
    }


}
