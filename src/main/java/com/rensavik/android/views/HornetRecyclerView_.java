/*
 * Subclass of HornetRecyclerView that binds its child views. Each constructor registers the
 * instance with its own OnViewChangedNotifier. onFinishInflate inflates custom_recycler_view into
 * this view once and then notifies; onViewChanged then looks up rv and moreProgress and runs
 * afterViews. Code that builds the view directly should use build, which runs the inflation step
 * right away.
 */
package com.rensavik.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.rensavik.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HornetRecyclerView_ extends HornetRecyclerView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HornetRecyclerView_(Context context) {
        super(context);
        init_();
    }

    public HornetRecyclerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Runs onFinishInflate by hand because a view made from code is not inflated from XML, so the
     * framework never calls it.
     */
    public static HornetRecyclerView build(Context context) {
        HornetRecyclerView_ instance = new HornetRecyclerView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated and bound twice when both build and the
        // framework call onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.custom_recycler_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one only long enough to register the view on
        // it, then restores the previous notifier, so other views being set up are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

	@Override
	public <T extends View> T internalFindViewById(int id) {
        //noinspection unchecked
        return (T) findViewById(id);
	}

    public static HornetRecyclerView build(Context context, AttributeSet attrs) {
        HornetRecyclerView_ instance = new HornetRecyclerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The fields are only filled here, after inflation; afterViews therefore runs only once rv
		// exists.
		this.rv = hasViews.internalFindViewById(R.id.rv);
		this.moreProgress = hasViews.internalFindViewById(R.id.moreProgress);
		afterViews();
	}

}
