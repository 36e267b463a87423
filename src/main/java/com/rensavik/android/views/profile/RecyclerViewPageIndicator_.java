/*
 * Subclass of the indicator that adds AndroidAnnotations view plumbing. Each constructor calls the
 * parent constructor and then init_. The static build factories construct an instance and call
 * onFinishInflate on it right away. onFinishInflate notifies the view-changed listeners at most
 * once per instance, guarded by a flag, before delegating to the parent.
 */
package com.rensavik.android.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated
public final class RecyclerViewPageIndicator_ extends com.rensavik.android.views.profile.RecyclerViewPageIndicator
        implements HasViews {

    /**
     * Set on the first onFinishInflate, so a second call does not notify again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecyclerViewPageIndicator_(Context context) {
        super(context);
        init_();
    }

    public RecyclerViewPageIndicator_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RecyclerViewPageIndicator_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public RecyclerViewPageIndicator_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static com.rensavik.android.views.profile.RecyclerViewPageIndicator build(Context context) {
        com.rensavik.android.views.profile.RecyclerViewPageIndicator_ instance = new com.rensavik.android.views.profile.RecyclerViewPageIndicator_
                (context);
        // Views built in code get no onFinishInflate from a layout inflater, so build calls it
        // directly.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            // Notification happens before the parent's onFinishInflate runs.
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This swaps in this instance's notifier and restores the previous one straight away;
        // nothing is registered in between, so the shared notifier ends up unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // where the caller assigns the result.
        return (T) findViewById(id);
    }

    public static com.rensavik.android.views.profile.RecyclerViewPageIndicator build(Context context, AttributeSet attrs) {
        com.rensavik.android.views.profile.RecyclerViewPageIndicator_ instance = new com.rensavik.android.views.profile.RecyclerViewPageIndicator_
                (context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static com.rensavik.android.views.profile.RecyclerViewPageIndicator build(Context context, AttributeSet attrs, int defStyle) {
        com.rensavik.android.views.profile.RecyclerViewPageIndicator_ instance = new com.rensavik.android.views.profile.RecyclerViewPageIndicator_
                (context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static com.rensavik.android.views.profile.RecyclerViewPageIndicator build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        com.rensavik.android.views.profile.RecyclerViewPageIndicator_ instance = new com.rensavik.android.views.profile.RecyclerViewPageIndicator_
                (context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

}
