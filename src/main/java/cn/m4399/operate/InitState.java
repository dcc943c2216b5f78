/*
 * Maps an init Result to how init closed; on a failure, a retry code picks Canceled over Quit.
 */
package cn.m4399.operate;

/** How init closed: it succeeded, the user cancelled the retry dialog, or quit on a failure. */
public enum InitState {
    Success,
    Canceled,
    Quit;

    static InitState of(Result<?> result) {
        if (result.isSuccess()) {
            return Success;
        }
        // Only a retryable failure offers the dialog whose cancel button ends init.
        return result.isRetryCode() ? Canceled : Quit;
    }
}
