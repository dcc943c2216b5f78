/*
 * adId is ignored, and no load fails. show() clears readiness at once.
 */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

/**
 * Stand-in for the ad union SDK's reward video: it is ready once loaded, later on the main thread.
 * A shown video plays to its end and closes, and is no longer ready.
 */
public class AdUnionRewardVideo {
    private final OnAuRewardVideoAdListener listener;
    private boolean ready;

    public AdUnionRewardVideo(Activity activity, String adId, final OnAuRewardVideoAdListener listener) {
        this.listener = listener;
        AdUnionSDK.later(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onVideoAdLoaded();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        AdUnionSDK.later(new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdShow();
                listener.onVideoAdComplete();
                listener.onVideoAdClosed();
            }
        });
    }
}
