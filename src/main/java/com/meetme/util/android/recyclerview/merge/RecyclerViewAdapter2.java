/*
 * A one-row adapter whose single item is inflated from the layout resource given to the
 * constructor, which also serves as its view type. RecyclerView calls the untyped create and bind
 * methods, which forward to typed overloads that subclasses can override. Creation inflates the
 * layout into a ViewHolder that keeps the view typed as V, and binding does nothing by default. On
 * attach it records the grid span count, which getSpanSize returns for the row.
 */
package com.meetme.util.android.recyclerview.merge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meetme.util.android.recyclerview.layout.GridSpanSizeLookup;

public class RecyclerViewAdapter2<V extends View> extends RecyclerView.Adapter implements GridSpanSizeLookup {

    @LayoutRes
    public final int mViewType;

    //span count of a GridLayoutManager
    //otherwise, its 1 by default
    public int mSpanSize = 1;

    public RecyclerViewAdapter2(@LayoutRes int viewType) {
        mViewType = viewType;
    }

    /**
     * Always returns 1
     */
    @Override
    public final int getItemCount() {
        return 1;
    }

    /**
     * Always returns viewType
     */
    @Override
    public final int getItemViewType(int position) {
        return mViewType;
    }

    //delegates to the typed overload
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is unchecked; it holds for holders built by onCreateViewHolder below.
        onBindViewHolder((ViewHolder<V>) holder);
    }

    public void onBindViewHolder(ViewHolder<V> holder) {
    }


    @SuppressWarnings("unchecked")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type equals mViewType, a layout id, so it is passed on as the layout to
        // inflate.
        return onCreateViewHolder(viewType, parent);
    }

    public ViewHolder<V> onCreateViewHolder(@LayoutRes int layoutRes, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false supplies its layout params without adding the
        // view to it.
        V v = (V) inflater.inflate(layoutRes, parent, false);
        return new ViewHolder<V>(v);
    }


    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // With a 3-span GridLayoutManager mSpanSize becomes 3; any other layout manager leaves it
        // at 1.
        mSpanSize = (layoutManager instanceof GridLayoutManager) ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    @Override
    public int getSpanSize(int position) {
        return mSpanSize;
    }


    /**
     * ViewHolder used by this adapter.
     */
    public static class ViewHolder<V extends View> extends RecyclerView.ViewHolder {
        /**
         * Hides the inherited itemView with a copy of the same view typed as V, so callers need no
         * cast.
         */
        public final V itemView;

        public ViewHolder(V v) {
            super(v);
            itemView = v;
        }
    }
}
