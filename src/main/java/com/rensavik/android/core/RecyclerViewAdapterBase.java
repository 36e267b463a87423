package com.rensavik.android.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items, each shown by one item view that subclasses build in
 * {@link #onCreateItemView} and bind in onBindViewHolder.
 */
public abstract class RecyclerViewAdapterBase<T, V extends View> extends RecyclerView.Adapter<ViewWrapper<V>> {

    protected List<T> items = new ArrayList<T>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewWrapper<V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewWrapper<V>(onCreateItemView(parent, viewType));
    }

    protected abstract V onCreateItemView(ViewGroup parent, int viewType);

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Appends the items at the end and notifies only the inserted range.
     */
    public void add(List<T> newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        prefetch(newItems);
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    /**
     * Appends one item at the end and notifies its insertion.
     */
    public void addOne(T item) {
        add(java.util.Collections.singletonList(item));
    }

    public void addAll(List<T> newItems) {
        add(newItems);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Called with every batch before it is added; subclasses may warm caches for the items here.
     */
    public void prefetch(List<T> newItems) {
    }
}
