/*
 * Called when init ends, with its success flag and the InitState that ended it.
 */
package cn.m4399.operate;

public interface InitListener {
    void onInitFinished(boolean success, InitState closeReason);
}
