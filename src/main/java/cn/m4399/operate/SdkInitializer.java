/*
 * Loads the SDK configuration in two chained requests. The config request posts the device value;
 * on success the function-switch request reuses the same parameters, attaches the switch JSON to
 * the config and returns both in one result. A retry-code failure (181 to 188, as
 * Result.isRetryCode defines it) opens or keeps an init failure dialog whose retry button restarts
 * the chain. Any other failure records a diagnosis and shows a quit dialog. The loading flag stays
 * set across the whole chain, so duplicate starts are ignored until a request ends it.
 */
package cn.m4399.operate;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import cn.m4399.operate.support.app.AbsDialog;
import cn.m4399.operate.support.app.ActionDialog;
import cn.m4399.operate.support.network.HttpRequest;

public class SdkInitializer {
    SdkConfig config;
    private boolean loading;

    /**
     * The callback fires only when the user taps the quit button. It then gets the error's code,
     * message and success flag without data.
     */
    private void showQuitDialog(final Activity userActivity, final Callback<SdkConfig> callback,
                                final Result<?> error) {
        final AbsDialog.Builder builder = new AbsDialog.Builder();
        builder.setMessage(error.getMessage());
        builder.setPositiveButton(ResUtils.string("m4399_ope_quit_game"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onResult(new Result<SdkConfig>(error));
            }
        });

        new ActionDialog(userActivity, builder).show();
    }

    private void requestConfig(final Activity userActivity,
                               @Nullable final ActionDialog retryDialog,
                               final Callback<SdkConfig> callback) {
        // Calls made while a chain is running, such as a second tap on retry, return here without
        // effect.
        if (this.loading) {
            return;
        }
        this.loading = true;

        // Request sdk config.
        final Map<String, String> params = new HashMap<>();
        params.put("device", DeviceInfo.getInstance().getDevice());
        final HttpRequest request = HttpRequest.post();
        request.url("https://api.example/openapiv2/conf.html");
        request.params(params);

        Callback<SdkConfig> configCallback =
                new Callback<SdkConfig>() {
                    @Override
                    public void onResult(Result<SdkConfig> result) {
                        if (result.isSuccess()) {
                            // config is set before requestFuncSwitch because the switch callback
                            // writes into it; loading stays true until that request ends.
                            config = result.getData();
                            requestFuncSwitch(userActivity, retryDialog, params, callback);

                        } else {
                            if (result.isRetryCode()) {
                                showInitFailureDialog(userActivity, retryDialog, callback, result);

                            } else {
                                saveInitConfig(params, result);
                                showQuitDialog(userActivity, callback, result);
                                if (retryDialog != null) {
                                    retryDialog.dismiss();
                                }
                            }
                            // Reached after both kinds of failure, so a retry dialog left open can
                            // start a new attempt.
                            loading = false;
                        }
                    }
                };
        request.fetch(SdkConfig.class, configCallback);
    }

    /**
     * A dialog is built only on the first attempt. The retry button does not dismiss it and passes
     * it on as retryDialog, so a later retry-code failure keeps the same dialog open. A later
     * non-retry result dismisses it, in requestConfig or requestFuncSwitch.
     */
    private void showInitFailureDialog(final Activity userActivity,
                                       @Nullable final ActionDialog retryDialog,
                                       final Callback<SdkConfig> callback,
                                       final Result<?> error) {
        if (retryDialog == null) {
            final AbsDialog.Builder builder = new AbsDialog.Builder();
            builder.setTitle(ResUtils.string("m4399_ope_init_failure_dialog_title"));
            builder.setNegativeButton(
                    ResUtils.string("m4399_action_cancel"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The buttons capture the error and callback of the attempt that built
                            // the dialog, so cancelling after later retries reports that first
                            // error.
                            callback.onResult(new Result<>(error));
                        }
                    });
            builder.setPositiveButton(
                    ResUtils.string("m4399_ope_retry"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestConfig(userActivity, (ActionDialog) dialog, callback);
                        }
                    });
            ActionDialog initFailureDialog = new ActionDialog(userActivity, builder);
            initFailureDialog.show();
        }
    }

    private void requestFuncSwitch(final Activity userActivity,
                                   @Nullable final ActionDialog retryDialog,
                                   final Map<String, String> params,
                                   final Callback<SdkConfig> callback) {
        final HttpRequest request = HttpRequest.post();
        request.url("https://api.example/openapiv2/func-switch.html");
        request.params(params);

        Callback<FuncSwitchConfig> switchCallback =
                new Callback<FuncSwitchConfig>() {
                    @Override
                    public void onResult(Result<FuncSwitchConfig> result) {
                        if (result.isSuccess()) {
                            config.setFuncSwitch(result.getData().getJson());
                            // The result takes its code, message and success flag from the switch
                            // response, with the config as data.
                            callback.onResult(new Result<>(result, config));

                        } else {
                            if (result.isRetryCode()) {
                                showInitFailureDialog(userActivity, retryDialog, callback, result);

                            } else {
                                saveInitConfig(params, result);
                                showQuitDialog(userActivity, callback, result);
                            }
                        }

                        // Stop the retry dialog after showing init success, closing init failure
                        // dialog or quit it.
                        if (!result.isRetryCode() && retryDialog != null) {
                            retryDialog.dismiss();
                        }
                        // loading is cleared on every outcome here, retry codes included, which
                        // ends the chain.
                        loading = false;
                    }
                };
        request.fetch(FuncSwitchConfig.class, switchCallback);
    }

    /**
     * Records the request parameters with the failing code and message under the init.config key
     * before the quit dialog appears.
     */
    private void saveInitConfig(Map<String, String> params, Result<?> result) {
        ConfigSaver initDiagnosis = new ConfigSaver();
        initDiagnosis.setKey("init.config");
        initDiagnosis.setParams(params);
        initDiagnosis.setCode(result.getCode());
        initDiagnosis.setMessage(result.getMessage());
        initDiagnosis.commit();
    }

    /**
     * On success the callback fires as soon as the switch request returns. On failure it fires
     * only when the user cancels the failure dialog or taps quit.
     */
    public void init(Activity userActivity, Callback<SdkConfig> callback) {
        // Step 1, try to request configs.
        requestConfig(userActivity, null, callback);
    }

}
