/*
 * Starts the ad SDKs, loads the ads and reports ad results to the JS layer. initAdSdks starts two
 * ad SDKs. The AdUnion init runs asynchronously, and its success listener calls initAllAds to
 * create the reward video, interstitial and banner ads. The show methods hand off to those ad
 * classes, which send outcomes back through notifyAdResult; that call queues a JS evaluation on
 * the game thread. The ad classes read AppContext.activity, so it must be set before init
 * succeeds.
 */
package org.cocos2dx.javascript.SDK;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import cn.m4399.operate.SdkLauncher;
import cn.m4399.operate.SdkOptions;
import cn.m4399.operate.StartCallback;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.qq.e.comm.managers.GDTAdSdk;

import org.cocos2dx.javascript.SDK.ads.BannerAd;
import org.cocos2dx.javascript.SDK.ads.InterstitialAd;
import org.cocos2dx.javascript.SDK.ads.RewardVideoAd;
import org.cocos2dx.javascript.SDK.app.AppContext;

public class AdSdkManager {

    /**
     * Reads AppContext.application rather than its argument, so MyApplication sets that field
     * before calling this.
     */
    public static void initAdSdks(Application application) {
        //mob聚合初始化
        AdUnionSDK.init(AppContext.application, "YOUR_APP_ID", false, initListener);
        //广点通初始化
        GDTAdSdk.init(AppContext.application, "YOUR_APP_ID");
    }

    public static void showVerification(Activity activity) {
        SdkOptions.Builder builder = new SdkOptions.Builder(activity);
        builder.setGameKey("YOUR_GAME_KEY");
        builder.setOrientation(1);
        builder.setDebugEnabled(false);
        // The finish callback only logs, so the game is never told that verification ended.
        SdkLauncher.start(activity, builder.build(), new StartCallback() {
            @Override
            public void onFinished() {
                Log.d("4399", "验证通关: ");
            }
        });
    }

    public static void showInterstitial(Boolean pord) {
        InterstitialAd.showOrReloadInterstitial();
    }

    public static void showRewardVideo() {
        RewardVideoAd.showRewardVideo();
    }

    public static void onPause() {
    }

    public static void setMuted(Boolean muted) {
    }

    /**
     * Ad loading waits for onSucceed because init returns before the SDK is ready. If init fails,
     * no ad object is created and the interstitial and reward video show calls do nothing.
     */
    private static OnAuInitListener initListener = new OnAuInitListener() {
        @Override
        public void onSucceed() {
            Log.d("4399", "onSucInit ");
            /* init 方法为异步调用, init返回后加载广告 */
            initAllAds();
        }

        @Override
        public void onFailed(String msg) {
            Log.d("4399", "onFailedinit ");
            /* 初始化失败，请检查应用 id 和 初始化参数 isDebug 参数是否正确 */
        }
    };

    public static void initAllAds() {
        RewardVideoAd.loadRewardVideo();
        InterstitialAd.loadInterstitial();
        BannerAd.loadBanner();
    }

    /**
     * 在游戏线程中通知 JS 层广告结果
     *
     * @param adType     广告类型
     * @param lastStatus 广告状态
     */
    public static void notifyAdResult(int adType, int lastStatus) {
        // Example: adType 3 and lastStatus 4 give "3,4", so the script run is
        // window.Vivo_SDK.adCallBack(3,4).
        String params = adType + "," + lastStatus;
        // JS evaluation is posted to the game thread instead of running on the thread that
        // delivered the ad callback.
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString("window.Vivo_SDK.adCallBack(" + params + ")");
            }
        });
    }


}
