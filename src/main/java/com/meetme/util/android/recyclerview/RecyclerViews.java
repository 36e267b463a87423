/*
 * Pages a list as the user scrolls. The listener asks its fragment for the next page of viewers
 * once the end of the list is in view, and getFirstVisiblePosition reads the first visible
 * position from staggered-grid or linear layout managers.
 */
package com.meetme.util.android.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import io.wondrous.sns.ui.BroadcastFansFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RecyclerViews {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScrollDirection {
    }

    public static class OnScrollAutoPagingListener extends RecyclerView.OnScrollListener {

        /**
         * Must be set before any scroll event arrives, because onScrolled uses it without a null
         * check.
         */
        public BroadcastFansFragment mListener;

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Returns early when there is no adapter, when the collection has no more pages, or
            // when a fetch is already running. The last check keeps rapid scroll events from
            // starting duplicate loads.
            if (mListener.getMViewerAdapter() == null
                    || !mListener.getMViewerAdapter().mCollection.hasMore()
                    || mListener.getMFetchingViewers()) {
                return;
            }

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            final int firstVisibleItem = getFirstVisiblePosition(layoutManager);
            final int visibleItemCount = layoutManager.getChildCount();
            final int totalItemCount = layoutManager.getItemCount();

            // With 50 items, 10 visible and the first visible at 40, 40+10 ≥ 50 requests a page.
            // When every item fits on screen (total ≤ visible), no page is requested.
            if (totalItemCount > visibleItemCount && firstVisibleItem + visibleItemCount >= totalItemCount) {
                // Fetch the next page of viewers
                mListener.loadNextViewersPage();
            }
        }

        public interface OnAutoPageListener {}
    }

    /**
     * GridLayoutManager takes the LinearLayoutManager branch because it extends that class. A null
     * or any other manager throws IllegalArgumentException.
     */
    public static int getFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // The array holds one entry per span, and the first span's position is taken as the
            // grid's first visible item.
            int[] firstVisibleItemPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions);
            return firstVisibleItemPositions[0];
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else {
            throw new IllegalArgumentException("This LayoutManager is null or not yet supported!");
        }
    }
}
