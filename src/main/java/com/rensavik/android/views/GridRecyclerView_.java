/*
 * AndroidAnnotations subclass that inflates grid_recycler_view into GridRecyclerView, binds list
 * and refresh, and then runs init to set up pull-to-refresh. Binding happens in onFinishInflate
 * through the notifier that each constructor registers with. For that reason the build factories
 * call onFinishInflate directly for views made in code.
 */
package com.rensavik.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rensavik.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GridRecyclerView_
        extends GridRecyclerView
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean alreadyInflated_ = false;

    public GridRecyclerView_(Context context) {
        super(context);
        init_();
    }

    public GridRecyclerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static GridRecyclerView build(Context context, AttributeSet attrs) {
        GridRecyclerView_ instance = new GridRecyclerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation is guarded so a second call does not add the layout twice; super still runs
        // every time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.grid_recycler_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is swapped out only for this registration and then put back, so the
        // listener lands on this view's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static GridRecyclerView build(Context context) {
        GridRecyclerView_ instance = new GridRecyclerView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields must be set before init, which configures refresh, and before any setAdapter
        // or setLayoutManager call touches list.
        list = (RecyclerView) hasViews.internalFindViewById(R.id.list_view);
        refresh = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresh);
        init();
    }

}
