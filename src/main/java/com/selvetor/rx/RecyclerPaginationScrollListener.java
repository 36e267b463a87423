/*
 * Watches RecyclerView scrolling and asks a RecyclerPaginationHelper for more data once the last
 * visible item is within one screen of the adapter's end. The helper's mPaginating flag is shared
 * state: it is set before onPaginate runs and cleared by any onNext, onError or onComplete on the
 * emitter, so a new request starts only after the previous one has signalled.
 */
package com.selvetor.rx;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RecyclerPaginationScrollListener extends RecyclerView.OnScrollListener {

    public final RecyclerPaginationHelper mHelper;
    /**
     * In how many pages from the end should pagination be kicked
     */
    public final int mPagesCount;


    public RecyclerPaginationScrollListener(RecyclerPaginationHelper helper) {
        mHelper = helper;
        mPagesCount = 1;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        if (dx == 0 && dy == 0) {
            return;
        }
        // Any layout manager other than LinearLayoutManager makes this cast throw
        // ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // This is last minus first, one less than the items shown, so a single visible item gives
        // 0 and returns early.
        int visibleItemCount = layoutManager
                .findLastVisibleItemPosition() - firstVisibleItemPosition;
        int totalItemCount = view.getAdapter().getItemCount();

        if (visibleItemCount <= 0) {
            // no elements shown, nothing to paginate
            return;
        }
        // how many items to the end of recycler
        int toTheEnd = totalItemCount - (firstVisibleItemPosition + visibleItemCount);
        // check if it's exact number, or less
        if (toTheEnd <= (visibleItemCount * mPagesCount)) {
            // Example: first=15, last=20, total=25 gives visibleItemCount 5 and toTheEnd 25-20=5,
            // which is not above 5*1, so pagination starts unless one is already running.
            if (mHelper.mPaginating) {
                return;
            }
            mHelper.mPaginating = true;
            // complete right away when the helper does not keep paginating
            ObservableOnSubscribe<Void> stubCallbacks = emitter -> {
                // When onPaginate returns true the helper owns the emitter and must signal it
                // later; until then mPaginating stays true and scrolling requests nothing more.
                if (!mHelper.onPaginate(emitter)) {
                    emitter.onComplete();
                }
            };

            Observable.create(stubCallbacks).subscribe(new Observer<Void>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onNext(@NonNull Void aVoid) {
                    mHelper.mPaginating = false;
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    mHelper.mPaginating = false;
                }

                @Override
                public void onComplete() {
                    mHelper.mPaginating = false;
                }
            });
        }

    }
}
