/*
 * Adapts a list of items whose rows are built and bound by a holder class created through
 * reflection, one holder per new row. An optional ItemFilter decides which rows are enabled.
 * Disabled rows are dimmed, and the row at the parent list's checked position is marked selected.
 */
package cn.m4399.operate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

public class ChannelListAdapter<M> extends BaseAdapter {
    private final AbsListView listView;

    private final Class<? extends ItemHolder<M>> holderClass;
    private final int layoutRes;
    private final List<M> items;
    private ItemFilter<M> filter;

    public ChannelListAdapter(
            AbsListView listView,
            List<M> items,
            Class<? extends ItemHolder<M>> holder,
            int layoutRes) {
        this.listView = listView;
        this.items = items;
        this.holderClass = holder;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public M getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder<M> binder = null;
        // A holder is made only for a new row; if ReflectUtils yields null, convertView stays null
        // and is returned unbound.
        if (convertView == null) {
            binder = ReflectUtils.newInstance(holderClass);
            if (binder != null) {
                convertView = binder.createView(layoutRes);
            }

        } else {
            Object tag = convertView.getTag();
            // A recycled row is bound only when its tag is a holderClass instance; otherwise it is
            // returned as it is.
            if (holderClass.isInstance(tag)) {
                binder = holderClass.cast(tag);
            }
        }

        if (binder != null) {
            // For example, when the filter rejects an item, its row is drawn at alpha 0.8 and
            // disabled.
            convertView.setAlpha(isEnabled(position) ? 1.0f : 0.8f);
            convertView.setEnabled(isEnabled(position));

            AbsListView list = (AbsListView) parent;
            boolean selected = list.getCheckedItemPosition() == position;
            View viewGroup = convertView.findViewById(ResUtils.id("m4399_item_view_container"));
            if (viewGroup != null) {
                viewGroup.setSelected(selected);
            }
            binder.bind(position, getItem(position));
        }

        return convertView;
    }

    /**
     * A new filter changes which rows are enabled, so the list is told to redraw.
     */
    public void setFilter(ItemFilter<M> filter) {
        this.filter = filter;
        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        return filter == null || filter.accept(getItem(position));
    }
}
