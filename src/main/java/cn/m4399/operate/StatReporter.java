/*
 * Sends a statistics ping as a GET request. It carries the current time in milliseconds, the SDK
 * version, the project name, the game key, the given mark, the device udid and the platform. The
 * response is ignored.
 */
package cn.m4399.operate;

import cn.m4399.operate.support.network.HttpRequest;
import cn.m4399.operate.support.network.RawResponse;

public class StatReporter {

    public static void report(String mark) {
        HttpRequest request = HttpRequest.get();
        request.url("https://stats.example/c.jpg");
        request.param("time", String.valueOf(System.currentTimeMillis()));
        request.param("sdk_version", DeviceInfo.getSdkVersion());
        request.param("project", "dujia");
        // The game key comes from SdkCore's options, so they must be set before reporting, as
        // SdkLauncher does.
        request.param("game_key", SdkCore.getInstance().getOptions().getGameKey());
        request.param("mark", mark);
        request.param("udid", DeviceInfo.getInstance().getUdid());
        request.param("platform", "android");
        request.send(new Callback<RawResponse>() {
            @Override
            public void onResult(Result<RawResponse> result) {
                // I don't care about the response.
            }
        });
    }
}
