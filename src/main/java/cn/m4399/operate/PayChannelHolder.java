/*
 * Binds a channel's shortName to the row's title view, which is looked up by resource name on
 * every bind.
 */
package cn.m4399.operate;

import android.widget.TextView;

/** A row of the channel list: the channel's short name. */
public class PayChannelHolder extends ItemHolder<PayChannel> {
    @Override
    public void bind(int position, PayChannel channel) {
        TextView name = itemView.findViewById(ResUtils.id("m4399_item_title"));
        name.setText(channel.shortName);
    }
}
