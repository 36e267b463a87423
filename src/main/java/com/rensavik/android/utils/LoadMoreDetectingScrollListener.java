/*
 * Base RecyclerView scroll listener that, on each scroll event the subclass allows, reports the
 * adapter position of the last visible item. The subclass uses that position to decide whether to
 * load more. The constructor picks a strategy from the layout manager type. For linear layouts the
 * strategy reads the position directly; for staggered grids it takes the maximum over all spans.
 */
package com.rensavik.android.utils;

import androidx.annotation.MainThread;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class LoadMoreDetectingScrollListener extends RecyclerView.OnScrollListener {
    private final LastVisibleItemFinder lastVisibleItemFinder;

    /**
     * Hides which layout manager is in use, so onScrolled has a single code path.
     */
    private interface LastVisibleItemFinder {
        public int findLastVisibleItemPosition();
    }

    private static class LinearLayoutLastVisibleItemFinder implements LastVisibleItemFinder {
        private final LinearLayoutManager layoutManager;

        private LinearLayoutLastVisibleItemFinder(LinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        @Override
        public int findLastVisibleItemPosition() {
            return layoutManager.findLastVisibleItemPosition();
        }
    }

    private static class StaggeredGridLayoutLastVisibleItemFinder implements LastVisibleItemFinder {
        private final StaggeredGridLayoutManager layoutManager;

        private StaggeredGridLayoutLastVisibleItemFinder(StaggeredGridLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        @Override
        public int findLastVisibleItemPosition() {
            // Holds one entry per span, so for spans showing 12, 14 and 9 the loop below returns
            // 14, the furthest item reached in any column.
            final int[] lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null);
            // If every span reports NO_POSITION, the result stays NO_POSITION and is filtered out by
            // onScrolled.
            int maxPosition = RecyclerView.NO_POSITION;
            for (int lastVisibleItemPosition : lastVisibleItemPositions) {
                if (lastVisibleItemPosition > maxPosition) {
                    maxPosition = lastVisibleItemPosition;
                }
            }
            return maxPosition;
        }
    }

    public LoadMoreDetectingScrollListener(LinearLayoutManager layoutManager) {
        lastVisibleItemFinder = new LinearLayoutLastVisibleItemFinder(layoutManager);
    }

    public LoadMoreDetectingScrollListener(StaggeredGridLayoutManager layoutManager) {
        lastVisibleItemFinder = new StaggeredGridLayoutLastVisibleItemFinder(layoutManager);
    }

    /**
     * Exposed to subclasses, and it uses the same finder as onScrolled.
     */
    protected int findLastVisibleItemPosition() {
        return lastVisibleItemFinder.findLastVisibleItemPosition();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // shouldDetect is asked on every scroll callback, however small, before any position
        // lookup.
        if (shouldDetect()) {
            final int lastVisibleItemPosition = findLastVisibleItemPosition();
            // NO_POSITION (-1) means no item is laid out, as in an empty list, and it is not
            // reported.
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION) {
                onScrolledToItemPosition(lastVisibleItemPosition);
            }
        }
    }

    @MainThread
    public abstract boolean shouldDetect();

    @MainThread
    public abstract void onScrolledToItemPosition(int position);
}
