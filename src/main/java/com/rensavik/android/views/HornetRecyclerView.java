/*
 * Adds scroll-driven paging to a wrapped RecyclerView, with a progress view for loading more
 * items. While the view is attached, a scroll listener turns "reached the end of the list while
 * more items exist" into events. These are throttled, moved to the main thread and passed to the
 * RecyclerViewListener as onLoadMore with the current item count. Callers set the layout manager,
 * listener and hasMore flag, and call showMoreProgress / hideMoreProgress around each page load;
 * the isLoading flag these set suppresses further load requests until the page finishes.
 */
package com.rensavik.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.R;
import com.rensavik.android.reactivex.Irrelevant;
import com.rensavik.android.widget.ContentLoadingProgressView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@EViewGroup(R.layout.custom_recycler_view)
public class HornetRecyclerView extends RelativeLayout {

	@ViewById(R.id.rv) RecyclerView rv;
	@ViewById ContentLoadingProgressView moreProgress;
	/**
	 * Starts false, so no end-of-list events are emitted until the caller reports that another
	 * page exists.
	 */
	private boolean hasMore = false;
	private RecyclerViewListener listener;
	private RecyclerView.LayoutManager layoutManager;
	/**
	 * True between showMoreProgress and hideMoreProgress; while set, throttled end-of-list events
	 * are dropped rather than queued.
	 */
	private boolean isLoading;

	/**
	 * Holds the current scroll subscription so detaching can dispose it, which also removes the
	 * scroll listener through the emitter's cancellable.
	 */
	private SerialDisposable scrollListenerSubscription = new SerialDisposable();

	/**
	 * The listener added on the latest attach, read by the cancellable to remove it from rv.
	 */
	private RecyclerView.OnScrollListener onScrollListener;

	public HornetRecyclerView(Context context) {
		super(context);
	}

	public HornetRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public void setListener(RecyclerViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Must be called after the child views are bound, since rv is used, and before scrolling
	 * starts, since onScrolled and the load-more callback both read this field.
	 */
	public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
		this.layoutManager = layoutManager;
		rv.setLayoutManager(layoutManager);
	}

	public RecyclerView getRecyclerView() {
		return rv;
	}

	@AfterViews
	void afterViews() {
		rv.setHasFixedSize(true);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		//noinspection Convert2MethodRef,Anonymous2MethodRef
		Observable<Irrelevant> observable = Observable.create(new ObservableOnSubscribe<Irrelevant>() {
			@Override
			public void subscribe(final ObservableEmitter<Irrelevant> emitter) throws Exception {
				// End test, for example: 5 children visible, first visible position 15 and 20
				// items in total gives 5 + 15 = 20 >= 20, so an event is emitted if hasMore is
				// set. For a layout manager that is not a LinearLayoutManager, pastVisibleItems
				// keeps its last value, which is initially 0.
				final RecyclerView.OnScrollListener sl = new RecyclerView.OnScrollListener() {

					int visibleItemCount;
					int totalItemCount;
					int pastVisibleItems;

					@Override
					public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
						super.onScrolled(recyclerView, dx, dy);
						visibleItemCount = layoutManager.getChildCount();
						totalItemCount = layoutManager.getItemCount();

						if (layoutManager instanceof LinearLayoutManager) {
							pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
						} else if (layoutManager instanceof GridLayoutManager) {
							pastVisibleItems = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
						}

						// Signal once the end of the list has been reached and more items can be loaded
						if ( (visibleItemCount + pastVisibleItems) >= totalItemCount) {
							if (hasMore) {
								emitter.onNext(Irrelevant.INSTANCE);
							}
						}
					}
				};

				// Each attach adds a fresh listener, and the cancellable below removes it when the
				// subscription is disposed.
				rv.addOnScrollListener(sl);
				onScrollListener = sl;

				emitter.setCancellable(new Cancellable() {
					@Override
					public void cancel() throws Exception {
						if (onScrollListener != null) {
							rv.removeOnScrollListener(onScrollListener);
						}
					}
				});

			}
		});

		// Scroll callbacks fire many times while the user is at the end of the list; throttleLast
		// passes on at most the latest event in each 220 ms window. It emits on RxJava's
		// computation scheduler, so observeOn brings the callback back to the main thread before
		// the listener and views are touched.
		final Disposable scrolledSubscription = observable.throttleLast(
				220, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Irrelevant>() {
			@Override
			public void accept(Irrelevant i) throws Exception {
				if (listener != null) {
					// The current item count is passed on so the listener can work out the next
					// page from it.
					if (!isLoading)
						listener.onLoadMore(layoutManager.getItemCount());
				}
			}
		});

		scrollListenerSubscription.set(scrolledSubscription);

	}

	@Override
	protected void onDetachedFromWindow() {
		// Disposing removes the scroll listener. A disposed SerialDisposable disposes anything set
		// on it later, so a new one is needed for the next attach.
		scrollListenerSubscription.dispose();
		scrollListenerSubscription = new SerialDisposable();
		super.onDetachedFromWindow();
	}

	public boolean isLoading() {
		return isLoading;
	}

	/**
	 * Marks a load as in progress so end-of-list events stop reaching the listener until
	 * hideMoreProgress runs.
	 */
	public void showMoreProgress() {
		isLoading = true;
		moreProgress.show();
	}

	public void hideMoreProgress() {
		isLoading = false;
		moreProgress.hide();
	}

	public interface RecyclerViewListener {
		void onLoadMore(int itemCount);
	}

}
