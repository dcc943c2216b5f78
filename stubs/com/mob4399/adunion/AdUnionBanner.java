/*
 * adId is ignored, and onBannerFailed is never called.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

/** Stand-in for the ad union SDK's banner: it loads at once as a plain solid orange view. */
public class AdUnionBanner {
    public AdUnionBanner(final Activity activity, String adId, final OnAuBannerAdListener listener) {
        AdUnionSDK.later(new Runnable() {
            @Override
            public void run() {
                View banner = new View(activity);
                banner.setBackgroundColor(Color.rgb(255, 140, 0));
                banner.setMinimumHeight(150);
                listener.onBannerLoaded(banner);
            }
        });
    }
}
