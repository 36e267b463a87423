/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and adds pull-to-refresh and paged loading.
 * setLayoutManager installs the layout manager together with a scroll listener wrapped in an
 * Observable, which emits near the end of the list. The stream is throttled and delivered on the
 * main thread, where the subscriber marks loading and asks the listener for the next page.
 * isLoading is set by showMoreProgress and cleared by hideMoreProgress or setRefreshing, and it
 * blocks further requests until the current one ends; hasMore switches detection off. Adapters
 * implementing ProgressShowingAdapter are told when the footer progress shows and when the end is
 * reached.
 */
package com.rensavik.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rensavik.android.R;
import com.rensavik.android.core.RecyclerViewAdapterBase;
import com.rensavik.android.reactivex.Irrelevant;
import com.rensavik.android.utils.GridSpacingItemDecoration;
import com.rensavik.android.utils.LoadMoreDetectingScrollListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

public class GridRecyclerView extends FrameLayout {

    private static final int VISIBLE_THRESHOLD_GRID_ROWS = 1;
    private static final int VISIBLE_THRESHOLD_LIST = 2;

    RecyclerView list;

    SwipeRefreshLayout refresh;

    private boolean hasMore;
    /**
     * Held weakly so this view does not keep the listener alive; once the listener is collected,
     * refresh and load-more calls reach no one.
     */
    private WeakReference<RecyclerViewListener> listener;
    private boolean isLoading;
    private RecyclerView.OnScrollListener pageDetectingScrollListener = null;
    private Disposable pageDetectingSubscription = null;

    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;

        // Only a false value reaches the adapter, and only if the adapter implements
        // ProgressShowingAdapter.
        if (!hasMore) {
            RecyclerView.Adapter adapter = list.getAdapter();
            if (adapter instanceof ProgressShowingAdapter) {
                ((ProgressShowingAdapter)adapter).onReachedEnd();
            }
        }
    }

    public boolean hasMore() {
        return hasMore;
    }

    public RecyclerView getList() {
        return list;
    }

    void init() {
        refresh.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RecyclerViewListener listenerObject = listener != null ? listener.get() : null;
                if (listenerObject != null) {
                    listenerObject.onRefresh();
                }
            }
        });
    }

    /**
     * Setting isLoading first stops the scroll subscriber from requesting another page until
     * hideMoreProgress runs.
     */
    public void showMoreProgress() {
        isLoading = true;
        setShowProgress(true);
    }

    public void hideMoreProgress() {
        isLoading = false;
        setShowProgress(false);
    }

    void setShowProgress(boolean show) {
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter instanceof ProgressShowingAdapter) {
            ((ProgressShowingAdapter)adapter).onProgressShown(show);
        }
    }

    public void setAdapter(RecyclerViewAdapterBase baseAdapter) {
        list.setAdapter(baseAdapter);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        list.setLayoutManager(layoutManager);

        // Gives view types 311 and 506 the full row and every other item one span. It casts to
        // GridLayoutManager, so it is only handed out in the grid branch below.
        final Function1<? super Integer, Integer> spanSizeCalculator = new Function1<Integer, Integer>() {
            @Override
            public Integer invoke(final Integer position) {
                final int viewType = list.getAdapter().getItemViewType(position);
                // these view types stretch across the whole row
                if (viewType == 311 || viewType == 506) {
                    return ((GridLayoutManager) layoutManager).getSpanCount();
                } else {
                    return 1;
                }
            }
        };
        final LinearLayoutManager finalLayoutManager = layoutManager;
        int spanSize = 1;
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(final int position) {
                    return spanSizeCalculator.invoke(position);
                }
            });
            list.setHasFixedSize(true);
            int itemSpacing = (int) (getResources().getDimension(R.dimen.grid_item_spacing));
            // In grid mode the load threshold scales with base_grid_span; in list mode spanSize
            // stays 1.
            spanSize = getContext().getResources().getInteger(R.integer.base_grid_span);
            list.addItemDecoration(new GridSpacingItemDecoration(spanSizeCalculator, itemSpacing));
        }
        final int finalSpanSize = spanSize;
        // Subscribing here adds the scroll listener during this call, and the listener stays until
        // the subscription is disposed on detach.
        pageDetectingSubscription = Observable.create(new ObservableOnSubscribe<Irrelevant>() {
            @Override
            public void subscribe(final ObservableEmitter<Irrelevant> emitter) {
                list.addOnScrollListener(new LoadMoreDetectingScrollListener(finalLayoutManager) {

                    {
                        // Kept in a field so the cancel action below can remove this exact
                        // listener.
                        pageDetectingScrollListener = this;
                    }

                    @Override
                    public boolean shouldDetect() {
                        return hasMore && finalLayoutManager.getItemCount() >= 1;
                    }

                    @Override
                    public void onScrolledToItemPosition(final int lastVisibleItemPosition) {
                        // Example: a grid with span 3 and 30 items has a threshold of 3, so
                        // reaching position 27 emits; a list of 20 items has a threshold of 2 and
                        // emits from position 18.
                        if(lastVisibleItemPosition >=
                                finalLayoutManager.getItemCount() - getVisibleThreshold()) {
                            emitter.onNext(Irrelevant.INSTANCE);
                        }
                    }

                    private int getVisibleThreshold() {
                        if (finalLayoutManager instanceof GridLayoutManager) {
                            return VISIBLE_THRESHOLD_GRID_ROWS * finalSpanSize;
                        } else {
                            return VISIBLE_THRESHOLD_LIST * finalSpanSize;
                        }
                    }
                });

                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        if (pageDetectingScrollListener != null && list != null) {
                            list.removeOnScrollListener(pageDetectingScrollListener);
                        }
                    }
                });
            }
        })
            .throttleLast(220, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Irrelevant>() {
            // throttleLast passes at most the latest emission of each 220 ms window, on the main
            // thread, where isLoading and the listener are read.
            @Override
            public void accept(final Irrelevant irrelevant) throws Exception {
                // Skipped while a page is loading or when no listener was ever set; the offset
                // passed is the item count at this moment.
                if (listener != null && !isLoading) {
                    showMoreProgress();
                    RecyclerViewListener listenerObject = listener.get();
                    if (listenerObject != null) {
                        listenerObject.onLoadMore(finalLayoutManager.getItemCount());
                    }
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing runs the cancel action, which removes the scroll listener; detection returns
        // only when setLayoutManager is called again.
        if (pageDetectingSubscription != null) {
            pageDetectingSubscription.dispose();
            pageDetectingSubscription = null;
        }
    }

    public void setListener(RecyclerViewListener listener) {
        this.listener = new WeakReference<RecyclerViewListener>(listener);
    }

    public void setRefreshing(final boolean refreshing) {
        // Posted so it runs on the UI thread after pending work; both starting and ending a
        // refresh clear isLoading and the footer progress.
        refresh.post(new Runnable() {
            @Override
            public void run() {
                hideMoreProgress();
                refresh.setRefreshing(refreshing);
            }
        });
    }

    /**
     * Optional adapter contract, found by instanceof, for footer progress and end of data.
     */
    public interface ProgressShowingAdapter {

        void onProgressShown(boolean shown);

        void onReachedEnd();
    }

    public interface RecyclerViewListener {

        void onRefresh();

        /**
         * offset is the layout manager's item count at the moment the load was triggered.
         */
        void onLoadMore(int offset);

    }

}
