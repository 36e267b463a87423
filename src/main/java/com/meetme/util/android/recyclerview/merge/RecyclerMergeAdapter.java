package com.meetme.util.android.recyclerview.merge;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meetme.util.android.recyclerview.layout.GridSpanSizeLookup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows several adapters one after another in a single RecyclerView. Each part can be hidden and
 * shown again with {@link #setActive}; the data adapter ({@link #setDataAdapter}) is the main list
 * among the parts. View types of the parts are used as they are, so they must not clash.
 */
public class RecyclerMergeAdapter extends RecyclerView.Adapter implements GridSpanSizeLookup {

    public final RecyclerMergeAdapterItems mItems = new RecyclerMergeAdapterItems(this);

    @Nullable
    public RecyclerView.Adapter mDataAdapter;

    /** The adapter that last reported each view type, for onCreateViewHolder. */
    private final SparseArray<RecyclerView.Adapter> mTypeOwners = new SparseArray<>();

    /**
     * Appends an adapter after the current ones; it starts active.
     */
    public void add(@NonNull RecyclerView.Adapter adapter) {
        mItems.mItemStates.add(new RecyclerMergeAdapterItems.ItemState(adapter));
        adapter.registerAdapterDataObserver(new ForwardingObserver(adapter));
        int count = adapter.getItemCount();
        if (count > 0) {
            notifyItemRangeInserted(getStartPosition(adapter), count);
        }
    }

    /**
     * Appends the data adapter and remembers it as the main list.
     */
    public void setDataAdapter(@NonNull RecyclerView.Adapter adapter) {
        mDataAdapter = adapter;
        add(adapter);
    }

    public void setActive(@NonNull RecyclerView.Adapter adapter, boolean isActive) {
        RecyclerMergeAdapterItems.ItemState state = findState(adapter);
        if (state != null) {
            mItems.setActive(state, isActive);
        }
    }

    /**
     * Shows or hides the single-view part that holds {@code view}.
     */
    public void setActive(@NonNull View view, boolean isActive) {
        for (RecyclerMergeAdapterItems.ItemState state : mItems.mItemStates) {
            RecyclerView.Adapter adapter = state.adapter;
            if ((adapter instanceof RecyclerViewAdapter && ((RecyclerViewAdapter) adapter).mView == view)) {
                mItems.setActive(state, isActive);
            }
        }
    }

    /**
     * Position of the first item of {@code adapter} in this adapter, counting only active parts.
     */
    public int getStartPosition(@NonNull RecyclerView.Adapter adapter) {
        int position = 0;
        for (RecyclerMergeAdapterItems.ItemState state : mItems.mItemStates) {
            if (state.adapter == adapter) {
                return position;
            }
            if (state.isActive) {
                position += state.adapter.getItemCount();
            }
        }
        return position;
    }

    @Nullable
    private RecyclerMergeAdapterItems.ItemState findState(RecyclerView.Adapter adapter) {
        for (RecyclerMergeAdapterItems.ItemState state : mItems.mItemStates) {
            if (state.adapter == adapter) {
                return state;
            }
        }
        return null;
    }

    /** The active part at {@code position}; {@code offset[0]} receives the position inside it. */
    @NonNull
    private RecyclerView.Adapter adapterAt(int position, int[] offset) {
        int start = 0;
        List<RecyclerView.Adapter> active = mItems.getActiveItems();
        for (RecyclerView.Adapter adapter : active) {
            int count = adapter.getItemCount();
            if (position < start + count) {
                offset[0] = position - start;
                return adapter;
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("No adapter at position " + position + ", item count " + start);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Object adapter : mItems.getActiveItems()) {
            count += ((RecyclerView.Adapter) adapter).getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] local = new int[1];
        RecyclerView.Adapter adapter = adapterAt(position, local);
        int type = adapter.getItemViewType(local[0]);
        mTypeOwners.put(type, adapter);
        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.Adapter adapter = mTypeOwners.get(viewType);
        if (adapter == null) {
            throw new IllegalStateException("No adapter reported view type " + viewType);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] local = new int[1];
        RecyclerView.Adapter adapter = adapterAt(position, local);
        adapter.onBindViewHolder(holder, local[0]);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        for (RecyclerMergeAdapterItems.ItemState state : mItems.mItemStates) {
            state.adapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        for (RecyclerMergeAdapterItems.ItemState state : mItems.mItemStates) {
            state.adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /**
     * Span size of the item at {@code position}, asked of its part when the part is a
     * {@link GridSpanSizeLookup}; otherwise one span.
     */
    @Override
    public int getSpanSize(int position) {
        int[] local = new int[1];
        RecyclerView.Adapter adapter = adapterAt(position, local);
        return adapter instanceof GridSpanSizeLookup ? ((GridSpanSizeLookup) adapter).getSpanSize(local[0]) : 1;
    }

    /** Moves a part's change notifications to this adapter's positions, while the part is active. */
    private final class ForwardingObserver extends RecyclerView.AdapterDataObserver {
        private final RecyclerView.Adapter mAdapter;

        ForwardingObserver(RecyclerView.Adapter adapter) {
            mAdapter = adapter;
        }

        private boolean isActive() {
            RecyclerMergeAdapterItems.ItemState state = findState(mAdapter);
            return state != null && state.isActive;
        }

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (isActive()) notifyItemRangeChanged(getStartPosition(mAdapter) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            if (isActive()) notifyItemRangeChanged(getStartPosition(mAdapter) + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (isActive()) notifyItemRangeInserted(getStartPosition(mAdapter) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (isActive()) notifyItemRangeRemoved(getStartPosition(mAdapter) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (!isActive()) return;
            int start = getStartPosition(mAdapter);
            if (itemCount == 1) {
                notifyItemMoved(start + fromPosition, start + toPosition);
            } else {
                notifyDataSetChanged();
            }
        }
    }
}
