/*
 * AndroidAnnotations subclass that inflates the item_filter layout into FilterItem, binds its
 * child views and then runs afterViews. Each constructor registers this instance as the listener
 * on its own notifier. onFinishInflate inflates once and fires that notifier, which calls
 * onViewChanged to look up the views. The build factories call onFinishInflate themselves, since
 * building a view in code does not trigger it.
 */
package com.rensavik.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.rensavik.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FilterItem_
        extends FilterItem
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean alreadyInflated_ = false;

    public FilterItem_(Context context) {
        super(context);
        init_();
    }

    public FilterItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FilterItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static FilterItem build(Context context) {
        FilterItem_ instance = new FilterItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static FilterItem build(Context context, AttributeSet attrs) {
        FilterItem_ instance = new FilterItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FilterItem build(Context context, AttributeSet attrs, int defStyle) {
        FilterItem_ instance = new FilterItem_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag prevents a second inflation, which would add a duplicate set of child views.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_filter, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only for the registration, then restores the previous one
        // so any enclosing registration keeps its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mainTextView = (TextView) hasViews.internalFindViewById(R.id.text_main);
        secondaryTextView = (TextView) hasViews.internalFindViewById(R.id.text_secondary);
        switchItem = (SwitchCompat) hasViews.internalFindViewById(R.id.switch1);
        switchWrapper = hasViews.internalFindViewById(R.id.switch_wrapper);
        switchOff = hasViews.internalFindViewById(R.id.switch_off);
        // Runs only after every field above is set, because afterViews dereferences all of them.
        afterViews();
    }

}
