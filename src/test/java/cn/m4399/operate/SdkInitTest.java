/*
 * Starts the SDK as the game does, through AdSdkManager.showVerification on a plain Robolectric
 * activity, and checks the dialogs of its failure paths against a StubServer. Tests.server()
 * starts the server and also points the SDK at it. To have the server down and then up again, a
 * test stops it and builds a new one on the same port, so the address the SDK already holds
 * reaches the new one. Each test waits with Tests.await on the latest ShadowDialog, or on the
 * FINISHED message in the "4399" log.
 */
package cn.m4399.operate;

import static cn.m4399.operate.Tests.await;
import static cn.m4399.operate.Tests.click;
import static cn.m4399.operate.Tests.logs;
import static cn.m4399.operate.Tests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import org.cocos2dx.javascript.SDK.AdSdkManager;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stub.StubServer;

/** The branches of the SDK's init, started as the game starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkInitTest {
    /**
     * logs(...).contains compares whole messages, so this matches only a "4399" message equal to
     * this text. It marks that init has reached its end, whether after success or after the quit
     * button.
     */
    private static final String FINISHED = "验证通关: ";
    private Activity activity;

    @Before
    public void createActivity() {
        // setup() runs the activity through create, start and resume, so the SDK's dialogs have a
        // resumed activity to show on.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the SDK while its server is down: the dialog that shows is the retry dialog. */
    private Dialog retryDialogWithServerDown(StubServer server) throws Exception {
        // The server is stopped before showVerification, so the SDK's first request finds no
        // server and the first dialog it shows is the retry one.
        server.stop();
        AdSdkManager.showVerification(activity);
        // getLatestDialog stays null until the SDK shows a dialog. Meanwhile await pumps the main
        // looper, so a dialog posted from a request thread gets shown.
        await(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void unreachableServerOffersRetryThatGoesThroughOnceServerIsUp() throws Exception {
        StubServer server = Tests.server();
        Dialog dialog = retryDialogWithServerDown(server);
        // The message comes first, then the two buttons, in the view-tree order that Tests.texts
        // walks.
        assertEquals(Arrays.asList("初始化失败，请检查网络", "取消", "重试"), texts(dialog));

        server = new StubServer(Integer.parseInt(server.address().replaceAll(".*:", "")));
        click(dialog, "重试");
        await(() -> logs("4399").contains(FINISHED));
        assertFalse(dialog.isShowing());
        server.stop();
    }

    @Test
    public void retryAnsweredWithFailureClosesRetryDialogForQuitDialog() throws Exception {
        StubServer server = Tests.server();
        Dialog retry = retryDialogWithServerDown(server);

        server = new StubServer(Integer.parseInt(server.address().replaceAll(".*:", "")));
        // This is set after the new server is built, because the constructor reloads the data. The
        // conf answer then carries code 201, which the SDK treats as a failure, as the quit dialog
        // shows.
        server.data.setProperty("conf.code", "201");
        click(retry, "重试");
        // The retry dialog stays the latest one until the SDK shows another, here the quit dialog.
        await(() -> ShadowDialog.getLatestDialog() != retry);
        // Index 1 is the first button after the message, as in the [message, quit] list of the
        // next test.
        assertEquals("退出游戏", texts(ShadowDialog.getLatestDialog()).get(1));
        assertFalse(retry.isShowing());
        server.stop();
    }

    @Test
    public void failureAnswerEndsInQuitDialogAndIsKept() throws Exception {
        StubServer server = Tests.server();
        server.data.setProperty("conf.code", "201");
        server.data.setProperty("conf.message", "游戏维护中");
        AdSdkManager.showVerification(activity);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's message is conf.message from the server's answer.
        assertEquals(Arrays.asList("游戏维护中", "退出游戏"), texts(dialog));
        // The quit dialog holds the start: FINISHED is not logged before the player taps quit.
        assertFalse(logs("4399").contains(FINISHED));

        click(dialog, "退出游戏");
        await(() -> logs("4399").contains(FINISHED));
        assertFalse(dialog.isShowing());
        // The failed answer is saved as JSON under "init.config" in ConfigSaver's preferences,
        // with code, message and the request's params; its device param equals DeviceInfo's
        // device.
        JSONObject kept = new JSONObject(ConfigSaver.preferences().getString("init.config", null));
        assertEquals(201, kept.getInt("code"));
        assertEquals("游戏维护中", kept.getString("message"));
        assertEquals(DeviceInfo.getInstance().getDevice(), kept.getJSONObject("params").getString("device"));
        server.stop();
    }
}
