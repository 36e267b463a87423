/*
 * Inflates R.layout.bottom_bar_item into this BottomBarItem once, assigns its text, icon and badge
 * fields, and then calls afterViews. Constructors call init_ to register this instance on its own
 * notifier. The first onFinishInflate inflates the layout and notifies, which runs onViewChanged.
 * The build methods call onFinishInflate directly so a code-created item is complete when
 * returned.
 */
package com.rensavik.android.views.botnav;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensavik.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BottomBarItem_ extends BottomBarItem
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps a repeated onFinishInflate, from build and then from the framework, from inflating the
     * item layout a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BottomBarItem_(Context context) {
        super(context);
        this.init_();
    }

    public BottomBarItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init_();
    }

    public BottomBarItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init_();
    }

    public static BottomBarItem build(Context context) {
        BottomBarItem_ instance = new BottomBarItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and binds, so afterViews also runs only once per instance.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.bottom_bar_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is current only while the listener is registered; the previous one
        // is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static BottomBarItem build(Context context, AttributeSet attrs) {
        BottomBarItem_ instance = new BottomBarItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static BottomBarItem build(Context context, AttributeSet attrs, int defStyleAttr) {
        BottomBarItem_ instance = new BottomBarItem_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        text = (TextView) hasViews.internalFindViewById(R.id.text);
        icon = (ImageView) hasViews.internalFindViewById(R.id.icon);
        badge = (TextView) hasViews.internalFindViewById(R.id.badge);
        // Called after all three fields are assigned, so afterViews can use text, icon and badge.
        // A missing id leaves its field null.
        afterViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a wrong child type fails at the assignment in onViewChanged.
        return (T) findViewById(id);
    }
}
