/*
 * Helpers shared by the SDK tests and the game tests. server() starts a StubServer on a free port
 * and sets the system property m4399.server. await pumps Robolectric's main looper so posted
 * callbacks run. textViews walks a view tree, and texts and click apply it to a dialog's decor
 * view. logs reads what ShadowLog recorded for one tag.
 */
package cn.m4399.operate;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

import stub.StubServer;

/** Test helpers: the stub server, waiting on the main looper, and the app's log. */
public final class Tests {
    /** Starts the stub server on a free port and points the SDK's requests at it. */
    public static StubServer server() throws Exception {
        // Port 0 lets the system choose a free port, and address() then reports the port that was
        // given.
        StubServer server = new StubServer(0);
        System.setProperty("m4399.server", server.address());
        return server;
    }

    /** Runs the main looper until the condition holds, as requests answer from other threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // There are at most 1000 rounds. Each runs every task posted to the main looper and then
        // sleeps 10 ms, about ten seconds of sleep before it gives up.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so a condition that became true in
        // the last round still passes.
        if (!condition.getAsBoolean()) {
            fail("timed out");
        }
    }

    /** The text views in a view, buttons included, in order. */
    public static List<TextView> textViews(View view) {
        List<TextView> found = new ArrayList<>();
        // The walk is depth first. A TextView, Button included, is taken without looking inside
        // it, and a ViewGroup's children are walked in index order.
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(textViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    public static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        // The decor view holds the whole dialog window, so the title, message and button texts all
        // come back, in tree order.
        for (TextView view : textViews(dialog.getWindow().getDecorView())) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    public static void click(Dialog dialog, String text) {
        for (TextView view : textViews(dialog.getWindow().getDecorView())) {
            // Texts are compared whole. Every matching view is clicked, and when nothing matches,
            // nothing is clicked and the test does not fail.
            if (text.contentEquals(view.getText())) {
                view.performClick();
            }
        }
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Only the messages are kept, in logged order, with tag and priority dropped, so
        // List.contains tests whole messages.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
