package com.mob4399.adunion.listener;

/** Stand-in for the ad union SDK's listener, as the game calls it. */
public interface OnAuInitListener {
    void onSucceed();

    void onFailed(String msg);
}
