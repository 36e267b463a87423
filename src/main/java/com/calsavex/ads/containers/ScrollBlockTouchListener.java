/*
 * Blocks drag scrolling by intercepting touches while scroll state is 1, SCROLL_STATE_DRAGGING,
 * letting the empty onTouchEvent swallow them.
 */
package com.calsavex.ads.containers;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollBlockTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, @NonNull MotionEvent e) {
        return rv.getScrollState() == 1;
    }
}
