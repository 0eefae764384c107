/*
 * Base holder for MultiItemListAdapter rows: it keeps the inflated row view and leaves binding of
 * one ListItem subtype, with the host activity, to subclasses.
 */
package com.lantelio.multiitemlistadapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewHolder<Item extends ListItem> extends RecyclerView.ViewHolder {

    protected View itemView;

    public ViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    protected View getItemView() {
        return itemView;
    }

    public abstract void bind(Item item, FragmentActivity host);
}
