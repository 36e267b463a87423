package com.meetme.util.androidx.recyclerview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@SuppressWarnings("unused")
public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * AsyncListDiffer computes list diffs off the main thread and reports the changes to this
     * adapter through AdapterListUpdateCallback.
     */
    public final AsyncListDiffer<T> mHelper;

    public ListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        mHelper = new AsyncListDiffer<>(new AdapterListUpdateCallback(this), new AsyncDifferConfig.Builder<>(diffCallback).build());
    }

    public ListAdapter(@NonNull AsyncDifferConfig<T> config) {
        mHelper = new AsyncListDiffer<>(new AdapterListUpdateCallback(this), config);
    }

    /**
     * Hands a new list to the differ; the adapter is told about the changes once the diff against
     * the current list is done. Null clears the list.
     */
    public void submitList(@Nullable List<T> list) {
        mHelper.submitList(list);
    }

    /** The list the adapter shows now (empty before the first submitted list). */
    @NonNull
    public List<T> getCurrentList() {
        return mHelper.getCurrentList();
    }

    protected T getItem(int position) {
        return mHelper.getCurrentList().get(position);
    }

    @Override
    public int getItemCount() {
        // Follows the differ's current list, which is empty until a list has been submitted.
        return mHelper.getCurrentList().size();
    }
}
