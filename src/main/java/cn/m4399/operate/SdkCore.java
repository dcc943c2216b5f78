/*
 * A process-wide singleton: options come from setOptions, the application context comes from init,
 * and init's outcome is translated for the InitListener.
 */
package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;

/** Holds the SDK's options and its application context, and runs its init. */
public class SdkCore {
    private static final SdkCore INSTANCE = new SdkCore();

    private SdkOptions options;
    /** Set by init; resources and preferences are read through it. */
    Context context;

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    public void setOptions(SdkOptions options) {
        this.options = options;
    }

    public SdkOptions getOptions() {
        return options;
    }

    public void init(Activity activity, final InitListener listener) {
        // Set before SdkInitializer starts, because ResUtils, ConfigSaver and ItemHolder read it;
        // the application context outlives the activity.
        context = activity.getApplicationContext();
        new SdkInitializer().init(activity, new Callback<SdkConfig>() {
            @Override
            public void onResult(Result<SdkConfig> result) {
                // A success gives (true, Success), a retryable failure gives (false, Canceled),
                // and any other failure gives (false, Quit).
                listener.onInitFinished(result.isSuccess(), InitState.of(result));
            }
        });
    }
}
