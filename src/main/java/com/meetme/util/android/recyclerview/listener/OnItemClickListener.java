/*
 * An abstract RecyclerView touch listener that sends intercepted touch events to a gesture
 * detector and calls onItemClickListener when a single tap lands on a child with a valid adapter
 * position. The detector is created on the first event in either touch callback. Both callbacks
 * store the RecyclerView so the inner gesture listener can find the tapped child. onTouchEvent
 * does not forward events to the detector.
 */
package com.meetme.util.android.recyclerview.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Handles the boilerplate of detecting click events on the view of each item inside
 * the RecyclerView using GestureDetectorCompat and SimpleOnGestureListener
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * Reassigned on every event, so it holds the RecyclerView that delivered the latest event.
     */
    public RecyclerView mRecyclerView;
    public GestureDetectorCompat mGestureDetector;

    public abstract void onItemClickListener();

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        if(mGestureDetector == null)
            mGestureDetector = new GestureDetectorCompat(rv.getContext(), new OnItemClickListenerInternal());

        mRecyclerView = rv;
        // A true result, meaning a tap on an item was consumed, makes RecyclerView intercept the
        // gesture.
        return mGestureDetector.onTouchEvent(e);
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {

        if(mGestureDetector == null)
            mGestureDetector = new GestureDetectorCompat(rv.getContext(), new OnItemClickListenerInternal());

        mRecyclerView = rv;
    }

    /**
     * Non-static so it can reach mRecyclerView and the abstract callback of the enclosing
     * listener.
     */
    public class OnItemClickListenerInternal extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {

            View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
            int position = mRecyclerView.getChildAdapterPosition(child);
            // Taps that resolve to NO_POSITION are not consumed and return false.
            if (position != RecyclerView.NO_POSITION) {
                mRecyclerView.findViewHolderForAdapterPosition(position);
                onItemClickListener();
                return true;
            }

            return false;
        }
    }
}
