/*
 * A ViewPager that asks its listener for more pages as the user nears the last one, and reports
 * each selected page. The loading flag is set when a request fires and is cleared only by
 * endLoading, so the caller must call endLoading once new pages arrive. Until then no further load
 * requests are made.
 */
package com.rensavik.android.views.profile;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class LoadMoreViewPager extends ViewPager {
    private static final String TAG = "HornetApp";

    private OnLoadMore listener;
    /**
     * Set just before loadMore is called, so a page selection that happens during the request
     * cannot start a second request.
     */
    private boolean loading;

    public LoadMoreViewPager(Context context) {
        super(context);
        init();
    }

    public LoadMoreViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public void endLoading() {
        loading = false;
    }

    public void setListener(OnLoadMore listener) {
        this.listener = listener;
    }

    private void init() {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With no adapter or no listener, neither a load request nor onProfileSelected is
                // sent.
                if (getAdapter() == null || listener == null) {
                    return;
                }

                if (shouldTriggerLoadMore(position) && listener.hasMore()) {
                    loading = true;
                    listener.loadMore();
                }

                // Called for every selection, after any load request.
                listener.onProfileSelected(position);
            }

            // Load more once the second-to-last page is reached and no load is in progress.
            private boolean shouldTriggerLoadMore(int position) {
                // With 10 pages, positions 8 and 9 trigger a load. With 1 page, every position
                // does.
                return !loading && getAdapter().getCount() - 2 <= position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public interface OnLoadMore {
        void loadMore();

        boolean hasMore();

        void onProfileSelected(int position);
    }

}
