package com.meetme.util.android.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meetme.util.android.recyclerview.layout.GridSpanSizeLookup;

import java.util.List;

/**
 * A {@link RecyclerAdapter} of items that can be bound.
 *
 * @param <T> The type of item in the adapter
 * @param <V> The type of item view for the {@link RecyclerViewHolder}
 * @param <VH> The type of {@link RecyclerViewHolder}
 */
public abstract class BindableRecyclerAdapter<
        T,
        V extends View,
        VH extends RecyclerViewHolder<T, V>>
        extends RecyclerAdapter<T, VH>
        implements GridSpanSizeLookup {

    public BindableRecyclerAdapter() { }

    public BindableRecyclerAdapter(@NonNull List<T> items) {
        // Contents are copied into mItems and a full refresh is posted.
        super.setItems(items);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // position must index into mItems, which setItems keeps in step with getItemCount.
        holder.bind(position, mItems.get(position));
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Forwards to the overload with the arguments swapped, which subclasses implement.
        return onCreateViewHolder(viewType, parent);
    }

    @NonNull
    public abstract VH onCreateViewHolder(int viewType, @NonNull ViewGroup parent);

    @Override
    public final int getSpanSize(int position) {
        // Every item takes exactly one span.
        return 1;
    }

}
