/*
 * adId is ignored, and the load-failed and clicked callbacks are never called.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.util.Log;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

/**
 * Stand-in for the ad union SDK's interstitial: it loads at once, and show() logs under the tag
 * "AdUnion" and closes. A destroyed ad neither loads nor shows.
 */
public class AdUnionInterstitial {
    private final OnAuInterstitialAdListener listener;
    private boolean destroyed;

    public AdUnionInterstitial(Activity activity, String adId, final OnAuInterstitialAdListener listener) {
        this.listener = listener;
        AdUnionSDK.later(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onInterstitialLoaded();
                }
            }
        });
    }

    public void show() {
        if (destroyed) {
            return;
        }
        Log.i("AdUnion", "interstitial shown");
        AdUnionSDK.later(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialClosed();
            }
        });
    }

    public void onDestroy() {
        Log.i("AdUnion", "interstitial destroyed");
        destroyed = true;
    }
}
