/*
 * Tests SDK classes one at a time inside the SDK that StartedSdkTest has started, so DeviceInfo,
 * the game key and the stub server's address are already set up. Most tests build PayChannel
 * objects from short JSON through channel(). The stats test reads the lines StubServer appended to
 * its reports file. The list tests bind rows with ChannelListAdapter on the base class's activity.
 */
package cn.m4399.operate;

import static cn.m4399.operate.Tests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.cocos2dx.javascript.R;
import org.json.JSONObject;
import org.junit.Test;

import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import stub.StubServer;

/** Stats, the channel list, the channels' rules, Result's retry codes and JsScheme. */
public class SdkPartsTest extends StartedSdkTest {
    /**
     * org.json accepts the lenient text used here, with unquoted names and single-quoted strings,
     * such as {sdk_name: 'A'}.
     */
    private static PayChannel channel(String id, String json) throws Exception {
        return new PayChannel(id, new JSONObject(json));
    }

    @Test
    public void reportsReachStatsServerWithTheirParams() throws Exception {
        // Reports are sent in the background. Each one that reaches the stub's c.jpg becomes one
        // query line in REPORTS. Each new StubServer deletes that file, so the count of 2 starts
        // from this test's server.
        StatReporter.report("start");
        StatReporter.report("pay");
        await(() -> Files.exists(StubServer.REPORTS) && lines().size() == 2);
        String udid = DeviceInfo.getInstance().getUdid();
        for (String mark : new String[] {"start", "pay"}) {
            // Lines can arrive in either order, so each is found by its mark; get() fails the test
            // if no line has it.
            String report = lines().stream().filter(line -> line.contains("mark=" + mark)).findFirst().get();
            // The whole line must match: time is any run of digits, game_key is the one
            // StartedSdkTest gave, udid is DeviceInfo's, and the parameters come in this order.
            assertTrue(report, report.matches("time=\\d+&sdk_version=1.0.0&project=dujia&game_key=test-key&mark=" + mark
                    + "&udid=" + udid + "&platform=android"));
        }
    }

    /**
     * Turns IOException into AssertionError, so the lambda passed to await can call it; that
     * lambda is a BooleanSupplier and cannot throw checked exceptions.
     */
    private static List<String> lines() {
        try {
            return Files.readAllLines(StubServer.REPORTS);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void channelListDimsFilteredRowAndSelectsCheckedOne() throws Exception {
        // Of these rows, "161" with stat 1 is the one the filter dims, and row 2 is the one
        // checked below.
        ListView list = new ListView(activity);
        List<PayChannel> channels = Arrays.asList(channel("160", "{sdk_name: 'A'}"),
                channel("161", "{sdk_name: 'B', stat: 1}"), channel("1", "{sdk_name: 'C'}"));
        ChannelListAdapter<PayChannel> adapter = new ChannelListAdapter<>(list, channels, PayChannelHolder.class,
                R.layout.m4399_pay_channel_item);
        adapter.setFilter(new OpenChannelFilter());
        list.setAdapter(adapter);
        list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        // The row is checked before any row is bound, so getView can read the list's checked
        // position while binding.
        list.setItemChecked(2, true);

        View[] rows = new View[3];
        for (int i = 0; i < 3; i++) {
            rows[i] = adapter.getView(i, null, list);
            assertEquals(channels.get(i).shortName, ((TextView) rows[i].findViewById(R.id.m4399_item_title)).getText());
            // Expected for each row: the dimmed row has alpha 0.8 and is disabled, the others have
            // alpha 1 and are enabled. Only the checked row's container is selected.
            assertEquals(i == 1 ? 0.8f : 1f, rows[i].getAlpha(), 0f);
            assertEquals(i != 1, rows[i].isEnabled());
            assertEquals(i == 2, rows[i].findViewById(R.id.m4399_item_view_container).isSelected());
        }
    }

    @Test
    public void adapterReusesItsRowsAndLeavesOthersUnbound() throws Exception {
        ListView list = new ListView(activity);
        List<PayChannel> channels = Arrays.asList(channel("160", "{sdk_name: 'A'}"), channel("161", "{sdk_name: 'B'}"));
        ChannelListAdapter<PayChannel> adapter = new ChannelListAdapter<>(list, channels, PayChannelHolder.class,
                R.layout.m4399_pay_channel_item);
        // A null convertView makes the adapter inflate a new row and keep its holder as the row's
        // tag.
        View row = adapter.getView(0, null, list);
        Object holder = row.getTag();
        // Passing the row back binds channel B into the same view and holder instead of inflating
        // another row.
        assertSame(row, adapter.getView(1, row, list));
        assertSame(holder, row.getTag());
        assertEquals("B", ((TextView) row.findViewById(R.id.m4399_item_title)).getText());

        TextView other = new TextView(activity);
        // A plain TextView passed as convertView comes back unchanged, with no text bound.
        assertSame(other, adapter.getView(1, other, list));
        assertEquals("", other.getText().toString());
    }

    @Test
    public void plainChannelTakesHandMoneyAndSpecialOneAllowMoney() throws Exception {
        String money = "{sdk_hand_money: '10,20,50', sdk_allow_money: '30,100'}";
        // This is checked through toString. For id "1", handyMoney is sdk_hand_money split at the
        // commas. For "161", it takes sdk_allow_money's values instead. allowMoney is the same for
        // both.
        assertTrue(channel("1", money).toString().contains("handyMoney=[10, 20, 50], allowMoney=[30, 100]"));
        assertTrue(channel("161", money).toString().contains("handyMoney=[30, 100], allowMoney=[30, 100]"));
    }

    @Test
    public void maintenanceStateFollowsStatAndTimes() throws Exception {
        // The bounds are written in Timestamp.toString form, one hour before now and one hour
        // after.
        long now = System.currentTimeMillis();
        String past = new Timestamp(now - 3600_000).toString();
        String future = new Timestamp(now + 3600_000).toString();
        // The cases: no fields gives true, and stat 1 or 2 gives false. A past start with a future
        // end gives true, and with a past end false. A future start alone gives false, and a past
        // start alone true.
        assertTrue(channel("1", "{}").inMtState);
        assertFalse(channel("1", "{stat: 1}").inMtState);
        assertFalse(channel("1", "{stat: 2}").inMtState);
        assertTrue(channel("1", "{starttime: '" + past + "', endtime: '" + future + "'}").inMtState);
        assertFalse(channel("1", "{starttime: '" + past + "', endtime: '" + past + "'}").inMtState);
        assertFalse(channel("1", "{starttime: '" + future + "'}").inMtState);
        assertTrue(channel("1", "{starttime: '" + past + "'}").inMtState);
        // An end alone, or a time that does not parse, sets no bound.
        assertTrue(channel("1", "{endtime: '" + past + "'}").inMtState);
        assertTrue(channel("1", "{starttime: 'soon'}").inMtState);
    }

    @Test
    public void retryCodesAre181To188() {
        // 180 and 189 fall outside and 181 and 188 inside, so both ends of the range are included.
        assertFalse(new Result<Void>(180, false, "").isRetryCode());
        assertTrue(new Result<Void>(181, false, "").isRetryCode());
        assertTrue(new Result<Void>(188, false, "").isRetryCode());
        assertFalse(new Result<Void>(189, false, "").isRetryCode());
    }

    @Test
    public void jsSchemeGoesByPrefix() {
        assertEquals(JsScheme.None, JsScheme.fromUrl(null));
        assertEquals(JsScheme.WapPay, JsScheme.fromUrl("js://wappay?order=1"));
        assertEquals(JsScheme.Update, JsScheme.fromUrl("js://update"));
        assertEquals(JsScheme.None, JsScheme.fromUrl("https://js://update"));
    }
}
