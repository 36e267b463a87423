/*
 * Holds a typed item view and the item last bound to it.
 */
package com.meetme.util.android.recyclerview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder<T, V extends View> extends RecyclerView.ViewHolder {

    /**
     * Hides the superclass itemView with the same object typed as V, so callers need no cast.
     */
    public final V itemView;

    public T mItem;

    public RecyclerViewHolder(V itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    /**
     * Subclasses that override bind must call super so mItem stays current.
     */
    @CallSuper
    public void bind(int position, T item) {
        mItem = item;
    }
}
