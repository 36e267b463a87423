/*
 * Inflates R.layout.bottom_bar into this BottomBar once, assigns the five tab fields from their
 * ids, and then calls afterViews, which wires the click handler and deselects every tab.
 * Constructors call init_ to register this instance on its own notifier. The first onFinishInflate
 * inflates and notifies, which runs onViewChanged. The build methods call onFinishInflate directly
 * for bars created in code.
 */
package com.rensavik.android.views.botnav;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;

import com.rensavik.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BottomBar_ extends BottomBar
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation, which would add five more tabs and run afterViews again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BottomBar_(Context context) {
        super(context);
        this.init_();
    }

    public BottomBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init_();
    }

    public BottomBar_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init_();
    }

    /**
     * The returned bar already has its tabs bound and click listeners set, but it still needs
     * setBottomListener before any click.
     */
    public static BottomBar build(Context context) {
        BottomBar_ instance = new BottomBar_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflating into this view attaches the tabs as its direct children, which selectTab
        // relies on when it casts their layout params to LinearLayout.LayoutParams.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.bottom_bar, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the current notifier, so this view's notifier is swapped in for
        // that one call and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static BottomBar build(Context context, AttributeSet attrs) {
        BottomBar_ instance = new BottomBar_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static BottomBar build(Context context, AttributeSet attrs, int defStyleAttr) {
        BottomBar_ instance = new BottomBar_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If any of these five ids is missing, its field stays null and afterViews throws when it
        // sets that tab's click listener.
        feed = (BottomBarItem) hasViews.internalFindViewById(R.id.feed);
        discover = (BottomBarItem) hasViews.internalFindViewById(R.id.discover);
        chat = (BottomBarItem) hasViews.internalFindViewById(R.id.chat);
        nearby = (BottomBarItem) hasViews.internalFindViewById(R.id.nearby);
        profile = (BottomBarItem) hasViews.internalFindViewById(R.id.profile);
        // afterViews must come after all five assignments, because setClickListener and resetTabs
        // use every tab field.
        afterViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
