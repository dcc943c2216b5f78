/*
 * A single-method callback that receives a call's Result, whether the call succeeded or failed.
 */
package cn.m4399.operate;

/** Receives the result of an asynchronous call. */
public interface Callback<T> {
    void onResult(Result<T> result);
}
