package com.solralio.partnersapp.app.base.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the list rows that hold one item: the row's views are found once in initViews, and
 * bind keeps the item in {@link #item} and shows it through bindData.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    /** The item last bound to this row. */
    protected T item;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // initViews runs inside the super constructor, before the subclass's field initialisers. A
        // field it sets must have no initialiser, or that initialiser overwrites the value.
        initViews(itemView);
    }

    protected abstract void initViews(View root);

    public abstract void bindData();

    public void bind(T item) {
        // The item is set before bindData, so bindData reads the new item.
        this.item = item;
        bindData();
    }
}
