package com.mob4399.adunion.listener;

import android.view.View;

/** Stand-in for the ad union SDK's listener, as the game calls it. */
public interface OnAuBannerAdListener {
    void onBannerLoaded(View view);

    void onBannerFailed(String msg);

    void onBannerClicked();

    void onBannerClosed();
}
