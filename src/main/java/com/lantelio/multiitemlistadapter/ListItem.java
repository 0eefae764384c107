package com.lantelio.multiitemlistadapter;

/**
 * An item shown by {@link MultiItemListAdapter}. Its view type is resolved through a type factory.
 */
public abstract class ListItem<OnClickListener, TypeFactory> {

    private OnClickListener onClickListener;

    public ListItem() {
    }

    /**
     * Returns the view type of this item as resolved by the given type factory.
     */
    public abstract int type(TypeFactory typeFactory);

    /**
     * Identifies this item within the list.
     */
    public abstract String id();

    public abstract String concreteClass();

    public final OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * Returns this item so calls can be chained after construction.
     */
    public final ListItem setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }
}
