/*
 * Before each test, starts a StubServer through Tests.server(), which also sets m4399.server, and
 * builds a resumed FragmentActivity. It then calls SdkLauncher.start with the game key "test-key"
 * and waits for StartCallback.onFinished. After each test the server is stopped. Subclasses use
 * the server and activity fields.
 */
package cn.m4399.operate;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.StubServer;

/** Tests that run in a FragmentActivity in which the SDK has started, as the game starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class StartedSdkTest {
    protected StubServer server;
    protected FragmentActivity activity;

    @Before
    public void startSdk() throws Exception {
        // The server starts before SdkLauncher.start, so m4399.server is already set when the SDK
        // starts.
        server = Tests.server();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the callback set a flag that the await lambda reads, because
        // captured locals must be effectively final.
        final boolean[] finished = {false};
        SdkLauncher.start(activity, new SdkOptions.Builder(activity).setGameKey("test-key").build(), new StartCallback() {
            @Override
            public void onFinished() {
                finished[0] = true;
            }
        });
        // Fails the setup with "timed out" if onFinished does not come within await's rounds.
        Tests.await(() -> finished[0]);
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
