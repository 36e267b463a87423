package com.rensavik.android.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for {@link RecyclerViewAdapterBase}: the item view itself is the holder's content.
 */
public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {

    private final V view;

    public ViewWrapper(V itemView) {
        super(itemView);
        view = itemView;
    }

    public V getView() {
        return view;
    }

    /**
     * Clicks anywhere on the item view reach the listener.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
