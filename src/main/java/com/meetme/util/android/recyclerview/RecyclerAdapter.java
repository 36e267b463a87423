package com.meetme.util.android.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a basic {@link RecyclerView.Adapter} implementation backed by an {@link ArrayList}
 * holding the displayed items.
 *
 * @param <T> The type of item in the adapter
 * @param <VH> The {@link RecyclerView.ViewHolder} to display items
 */
public abstract class RecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    /**
     * Final so it is never replaced. setItems refills it in place.
     */
    public final ArrayList<T> mItems = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Sets the list of items to display in the adapter. Calls {@link RecyclerView.Adapter#notifyDataSetChanged()}.
     *
     * @param items must be non-null
     */
    public final void setItems(@NonNull List<T> items) {
        // Clearing first makes the given list replace the old contents rather than append to them.
        mItems.clear();
        mItems.addAll(items);
        // Refreshes everything, since no finer change is tracked.
        notifyDataSetChanged();
    }
}
