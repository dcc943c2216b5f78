package com.mob4399.adunion.listener;

/** Stand-in for the ad union SDK's listener, as the game calls it. */
public interface OnAuRewardVideoAdListener {
    void onVideoAdLoaded();

    void onVideoAdFailed(String msg);

    void onVideoAdShow();

    void onVideoAdClicked();

    void onVideoAdClosed();

    void onVideoAdComplete();
}
