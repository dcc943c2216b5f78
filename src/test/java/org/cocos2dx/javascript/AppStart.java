/*
 * Runs the app's start in Robolectric until the SDK logs its finish message under "4399". It
 * answers each new SDK dialog by tapping its last text. Then it makes the scripts' ad calls, with
 * a fixed pause after each, and prints what happens to standard out. The stub server runs on a
 * fixed port rather than through Tests.server(), so m4399.server is set here.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.cocos2dx.javascript.SDK.AdSdkManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.m4399.operate.Tests;
import stub.StubServer;

/**
 * The app's start, as README.md runs it: Android (here Robolectric) creates MyApplication and the
 * game's activity, with the SDK's stub server on this machine, and the app's log is printed. A
 * person answers the SDK's dialogs: retry (the stub server comes up first when -Dstub.late=true)
 * or quit. The game's scripts are not here: once the app is up, this makes their calls.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The port comes from -Dstub.port, 8399 by default. A -Dm4399.server that is given is
        // kept; otherwise the SDK is pointed at that port on 127.0.0.1.
        int port = Integer.getInteger("stub.port", 8399);
        System.setProperty("m4399.server", System.getProperty("m4399.server", "http://127.0.0.1:" + port));
        // With -Dstub.late=true no server runs yet, so the SDK's first request fails and the retry
        // dialog shows.
        StubServer server = Boolean.getBoolean("stub.late") ? null : new StubServer(port);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Dialog answered = null;
        // There is no limit on rounds: the loop ends only once the finish message is logged.
        while (!Tests.logs("4399").contains("验证通关: ")) {
            run(10);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // answered keeps a dialog that stays the latest from being answered again on later
            // rounds.
            if (dialog != null && dialog != answered && dialog.isShowing()) {
                answered = dialog;
                List<String> texts = Tests.texts(dialog);
                System.out.println("[start] the SDK's dialog shows " + texts);
                // The server is started here, before retry is tapped, so the retry reaches it.
                if (texts.contains("重试") && server == null) {
                    server = new StubServer(port);
                    System.out.println("[start] the stub server is up");
                }
                // The last text is taken as the button: in [message, cancel, retry] that is retry,
                // and in [message, quit] it is quit.
                String button = texts.get(texts.size() - 1);
                System.out.println("[start] the player taps " + button);
                Tests.click(dialog, button);
            }
        }
        // Fixed runs of 10 ms rounds give the ads time to load, and their posted callbacks time to
        // run, before each next step.
        run(50);
        View banner = activity.findViewById(R.id.banner_container);
        System.out.println("[start] banner container shown: " + (banner.getVisibility() == View.VISIBLE));
        System.out.println("[start] the game's scripts call showInterstitial twice, then showRewardVideo");
        AdSdkManager.showInterstitial(false);
        run(20);
        AdSdkManager.showInterstitial(false);
        run(20);
        AdSdkManager.showRewardVideo();
        run(50);
        server.stop();
    }

    private static void run(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
