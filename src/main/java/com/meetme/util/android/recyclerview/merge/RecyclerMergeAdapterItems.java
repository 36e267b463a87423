/*
 * Tracks which child adapters of a merge adapter are active, keeping an ItemState per adapter in
 * insertion order. getActiveItems returns the active adapters in that order. setActive flips an
 * adapter's flag and tells the merge adapter which row range appeared or disappeared.
 */
package com.meetme.util.android.recyclerview.merge;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class RecyclerMergeAdapterItems {
    public final RecyclerMergeAdapter mMergeAdapter;
    public final ArrayList<ItemState> mItemStates;

    public RecyclerMergeAdapterItems(RecyclerMergeAdapter mergeAdapter) {
        mItemStates = new ArrayList<>();
        mMergeAdapter = mergeAdapter;
    }

    public final ArrayList getActiveItems() {
        ArrayList<ItemState> itemStates = mItemStates;
        // Builds a new list on each call, sized for every state even though inactive ones are
        // skipped.
        ArrayList adapters = new ArrayList(itemStates.size());

        for (ItemState itemState : itemStates) {

            if(itemState.isActive)
                adapters.add(itemState.adapter);
        }

        return adapters;
    }

    public final void setActive(ItemState itemState, boolean isActive) {

        // Setting the current state again returns early, so no duplicate notification is sent.
        if(itemState.isActive == isActive)
            return;

        RecyclerView.Adapter adapter = itemState.adapter;
        int itemCount = adapter.getItemCount();

        // An empty adapter occupies no rows, so only the flag changes and nothing is notified.
        if (itemCount == 0) {
            // do not modify item count
            itemState.isActive = isActive;
        }
        else if (itemState.isActive) {
            // Read before the flag is cleared, and the insert branch sets the flag first, so both
            // lookups see the adapter as active; deactivating a 3-item adapter removes 3 rows from
            // that start.
            int position = mMergeAdapter.getStartPosition(adapter);
            itemState.isActive = isActive;
            mMergeAdapter.notifyItemRangeRemoved(position, itemCount);
        }
        else {
            itemState.isActive = isActive;
            mMergeAdapter.notifyItemRangeInserted(mMergeAdapter.getStartPosition(adapter), itemCount);
        }
    }

    public static class ItemState {

        public final RecyclerView.Adapter adapter;
        public boolean isActive;

        public ItemState(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            // New states start active.
            isActive = true;
        }
    }
}
