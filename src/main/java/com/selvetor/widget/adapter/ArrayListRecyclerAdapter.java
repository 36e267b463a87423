package com.selvetor.widget.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * ArrayListRecyclerAdapter implements the typical expected functionality (getItemCount and
 * getItemId) by keeping the items in a simple ArrayList.
 * @param <ViewHolderType>  ViewHolder type in which this view will be using.
 * @param <ItemType>
 *     The item type which this adapter will be using.  Items must implement
 *     {@link Identifiable} in order for getItemId() to return their id.
 */
public abstract class ArrayListRecyclerAdapter<ViewHolderType extends RecyclerView.ViewHolder, ItemType>
    extends RecyclerView.Adapter<ViewHolderType> {

    public final ArrayList<ItemType> mItems = new ArrayList<>();

    public ArrayListRecyclerAdapter() { }

    public ArrayListRecyclerAdapter(@Nullable Collection<ItemType> items) {
        // A null or empty collection leaves the list empty, so the adapter starts with zero items.
        if (items != null && !items.isEmpty()) {
            mItems.addAll(items);
        }
    }

    @Override
    public final int getItemCount() {
        return mItems.size();
    }

    @Override
    public final long getItemId(int position) {
        // Position must be between 0 and size - 1, or get throws. Items that don't implement
        // Identifiable report RecyclerView.NO_ID.
        final ItemType item = mItems.get(position);
        if (item instanceof Identifiable) {
            return ((Identifiable) item).getId();
        }

        return RecyclerView.NO_ID;
    }
}
