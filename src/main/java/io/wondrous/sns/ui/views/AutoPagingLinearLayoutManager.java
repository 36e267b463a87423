/*
 * Moves the attached RecyclerView forward by one item whenever the list has stayed idle for
 * mAutoPageInterval milliseconds. On attach it registers a scroll listener, and if the interval is
 * positive it posts a delayed message to a handler on the main looper. That handler smooth-scrolls
 * to the item after the first visible one. When scrolling returns to idle, the listener posts the
 * next message, so each page schedules the following one. A drag or settle cancels the pending
 * message and drops the handler. On detach, messages are cancelled, the listener is removed and
 * the view reference is cleared.
 */
package io.wondrous.sns.ui.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoPagingLinearLayoutManager extends LinearLayoutManager {

    /**
     * Non-null only between attach and detach; the handler checks it so that a message arriving
     * after detach does nothing.
     */
    public RecyclerView mRecyclerView;
    /**
     * Created lazily by resumeAutoPaging and set back to null whenever paging is cancelled, so
     * while it is non-null a page message may still be queued.
     */
    @Nullable
    public Handler mPagingHandler;
    public RecyclerView.OnScrollListener mScrollStateListener;

    /**
     * This prevents the recyclerview from auto paging if the value is 0 or less.
     */
    public long mAutoPageInterval;

    public AutoPagingLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;

        // A new listener is made on each attach; detach removed and cleared the previous one, so
        // attaching again does not stack listeners.
        mScrollStateListener = new ScrollStateListener(this);
        mRecyclerView.addOnScrollListener(mScrollStateListener);

        // The interval must already be set at attach for paging to start here. If it is set later,
        // paging starts on the next idle scroll state or on an explicit resumeAutoPaging call.
        if (mAutoPageInterval > 0) {
            resumeAutoPaging();
        }
    }

    @Override
    public final void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (mPagingHandler != null) {
            // Code 0 is the only message this class posts, so removing it cancels the pending
            // page.
            mPagingHandler.removeMessages(0);
            mPagingHandler = null;
        }

        if (mScrollStateListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollStateListener);
            mScrollStateListener = null;
        }
        mRecyclerView = null;
    }

    /**
     * Queues one delayed page message per call. Any non-idle scroll state then clears all queued
     * messages through the listener.
     */
    public final void resumeAutoPaging() {
        if (mAutoPageInterval <= 0) {
            return;
        }

        if (mPagingHandler == null) {
            // Uses the main looper, so smoothScrollToPosition always runs on the UI thread.
            mPagingHandler = new PagingHandler(Looper.getMainLooper(), this);
        }

        mPagingHandler.sendEmptyMessageDelayed(0, mAutoPageInterval);
    }

    /**
     * Handles auto paging after scroll state changes
     */
    public static class ScrollStateListener extends RecyclerView.OnScrollListener {
        @NonNull
        public final AutoPagingLinearLayoutManager mLayoutManager;

        public ScrollStateListener(@NonNull AutoPagingLinearLayoutManager layoutManager) {
            mLayoutManager = layoutManager;
        }

        @Override
        public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Idle follows both a user drag and an automatic page scroll, so this branch chains
            // one page to the next.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mLayoutManager.resumeAutoPaging();
            } else {
                if (mLayoutManager.mPagingHandler == null) {
                    return;
                }
                // Drops the handler after cancelling, so the next resumeAutoPaging builds a new
                // one.
                mLayoutManager.mPagingHandler.removeMessages(0);
                mLayoutManager.mPagingHandler = null;
            }
        }
    }

    /**
     * Moves RecyclerView to next layout page.
     */
    public static class PagingHandler extends Handler {

        @NonNull
        public final AutoPagingLinearLayoutManager mLayoutManager;

        public PagingHandler(Looper looper, @NonNull AutoPagingLinearLayoutManager layoutManager) {
            super(looper);
            mLayoutManager = layoutManager;
        }

        @Override
        public final void handleMessage(Message msg) {
            // Only code 0 is handled here; other codes fall through to the default Handler
            // behaviour.
            if (msg.what != 0) {
                super.handleMessage(msg);
                return;
            }

            // Skips the page when detached, when the interval was turned off after the message was
            // queued, or when there are fewer than two items. No scroll happens then, so no idle
            // transition follows and paging stays stopped until the list is scrolled again or
            // resumeAutoPaging is called.
            if (mLayoutManager.mRecyclerView == null
                || mLayoutManager.mAutoPageInterval <= 0 || mLayoutManager.getItemCount() < 2) {
                return;
            }

            // For example, if item 4 is the first visible one, the list scrolls toward item 5.
            mLayoutManager.mRecyclerView.smoothScrollToPosition(
                mLayoutManager.findFirstVisibleItemPosition() + 1);
        }
    }
}
