/*
 * Base for list rows: createView runs once per row view, then bind runs for each position shown in
 * it.
 */
package cn.m4399.operate;

import android.view.LayoutInflater;
import android.view.View;

/** Makes a list row's view and binds items to it; the row view's tag is its holder. */
public abstract class ItemHolder<M> {
    protected View itemView;

    /**
     * Must run before bind, which reads itemView; inflating with a null root drops the layout
     * root's layout params until a parent adds the view.
     */
    public View createView(int layoutRes) {
        itemView = LayoutInflater.from(SdkCore.getInstance().context).inflate(layoutRes, null);
        itemView.setTag(this);
        return itemView;
    }

    public abstract void bind(int position, M model);
}
