/*
 * ViewPager whose swipe paging can be switched off. While isPagingEnabled is false, both touch
 * handling and touch interception return false without reaching ViewPager, so swipes do nothing.
 * View removals first check that they run on the UI thread.
 */
package io.wondrous.sns.ui.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;
import androidx.viewpager.widget.ViewPager;

import com.meetme.util.android.Preconditions;

@SuppressWarnings("WeakerAccess")
public class NotScrollableViewPager extends ViewPager {

    /**
     * Defaults to false, so a new pager ignores swipes until setPagingEnabled(true) is called.
     */
    public boolean isPagingEnabled;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The && short-circuits, so ViewPager never sees the event while paging is off.
        return isPagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return isPagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    @Keep
    public void removeView(View view) {
        // The thread check runs before the removal, so a call from another thread stops before the
        // view hierarchy changes.
        Preconditions.checkUiThread();
        super.removeView(view);
    }

    @Override
    @Keep
    public void removeViewInLayout(View view) {
        Preconditions.checkUiThread();
        super.removeViewInLayout(view);
    }

    public void setPagingEnabled(boolean b) {
        this.isPagingEnabled = b;
    }

    protected NotScrollableViewPager() {
        super(null);
    }

    public NotScrollableViewPager(Context context) {
        super(context);
    }

    public NotScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
