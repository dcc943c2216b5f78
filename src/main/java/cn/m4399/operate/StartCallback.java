/*
 * onFinished carries no result, so success and failure look the same here.
 */
package cn.m4399.operate;

/** Told when the SDK's start has ended, whatever its outcome. */
public interface StartCallback {
    void onFinished();
}
