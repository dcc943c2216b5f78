/*
 * Starts AppActivity with a fresh StubServer for each test and checks, through the logs, that SDK
 * init reaches its end and that the banner, interstitial and reward video behave as the game
 * expects. Before each test, the ads' static fields are reset by reflection and the server is
 * started, so m4399.server is set, before the activity is built. The ad stubs log under "AdUnion"
 * and "GameScripts" and the app logs under "4399", and the tests wait on those messages.
 */
package org.cocos2dx.javascript;

import static cn.m4399.operate.Tests.await;
import static cn.m4399.operate.Tests.logs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.javascript.SDK.AdSdkManager;
import org.cocos2dx.javascript.SDK.ads.InterstitialAd;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.m4399.operate.Tests;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private StubServer server;
    private AppActivity activity;

    @Before
    public void startApp() throws Exception {
        // The ads keep their state in statics, which outlive an app in this JVM: start each test
        // as a new process would.
        for (String[] field : new String[][] {{"BannerAd", "bannerContainer"}, {"InterstitialAd", "canShow"}}) {
            // Each pair names a class in org.cocos2dx.javascript.SDK.ads and one of its static
            // fields. canShow must be declared Boolean, not boolean, to get TRUE. For a primitive,
            // getType is boolean.class and setting it to null throws.
            java.lang.reflect.Field f = Class.forName("org.cocos2dx.javascript.SDK.ads." + field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, f.getType() == Boolean.class ? Boolean.TRUE : null);
        }
        // The server starts before the activity, so m4399.server points at this server when the
        // app starts.
        server = Tests.server();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void startRunsSdkInitToStartCallback() throws Exception {
        await(() -> logs("4399").contains("验证通关: "));
    }

    @Test
    public void bannerShowsInItsContainer() throws Exception {
        ViewGroup container = activity.findViewById(R.id.banner_container);
        // The banner arrives through a task posted to the main looper, so the test waits on the
        // container, which then holds exactly the banner view.
        await(() -> container.getVisibility() == View.VISIBLE);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void interstitialAlternatesShowAndReload() throws Exception {
        // Waits until the first interstitial has loaded. The first call then shows it at once, and
        // "interstitial shown" is logged before the call returns.
        await(() -> logs("4399").contains("Intertitial loaded and show"));
        AdSdkManager.showInterstitial(false);
        assertEquals(Arrays.asList("interstitial shown"), logs("AdUnion"));
        // The second call ends in "destroyed" and a further "shown". The second "shown" comes only
        // after the main looper runs, hence the wait for three messages.
        AdSdkManager.showInterstitial(false);
        await(() -> logs("AdUnion").size() == 3);
        assertEquals(Arrays.asList("interstitial shown", "interstitial destroyed", "interstitial shown"), logs("AdUnion"));
    }

    @Test
    public void interstitialWithoutAdInitShowsNothing() throws Exception {
        // As when the ad SDK's init failed: no interstitial was loaded.
        java.lang.reflect.Field interstitial = InterstitialAd.class.getDeclaredField("interstitial");
        // With the static interstitial set to null, as when none was loaded, showInterstitial
        // reaches no ad.
        interstitial.setAccessible(true);
        interstitial.set(null, null);
        AdSdkManager.showInterstitial(false);
        assertEquals(Arrays.asList(), logs("AdUnion"));
    }

    @Test
    public void rewardVideoCallsBackTheScripts() throws Exception {
        // Waits for the load, so the stub's isReady returns true.
        await(() -> logs("4399").contains("VideoAd loaded"));
        AdSdkManager.showRewardVideo();
        // The stub's show posts its callbacks, and each script the app hands to the bridge is
        // logged under "GameScripts": two in all.
        await(() -> logs("GameScripts").size() == 2);
        // The shown video is no longer ready: another call does nothing.
        AdSdkManager.showRewardVideo();
        // Runs the posted tasks and leaves 100 ms for other threads, so a script from the second
        // call would have shown up.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
        assertEquals(Arrays.asList("window.Vivo_SDK.adCallBack(3,4)", "window.Vivo_SDK.adCallBack(3,5)"), logs("GameScripts"));
    }
}
