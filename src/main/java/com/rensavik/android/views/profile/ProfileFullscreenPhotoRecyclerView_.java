/*
 * Subclass that adds one-time post-inflation handling to ProfileFullscreenPhotoRecyclerView. There
 * is no layout to inflate and no listener is registered, so onFinishInflate only fires the
 * instance's notifier once and then calls the superclass. The build factories construct an
 * instance and call onFinishInflate before returning it.
 */
package com.rensavik.android.views.profile;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileFullscreenPhotoRecyclerView_ extends ProfileFullscreenPhotoRecyclerView implements HasViews {

    /**
     * Ensures the notifier fires only once, even when build and the framework both call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProfileFullscreenPhotoRecyclerView_(Context context) {
        super(context);
        init_();
    }

    public ProfileFullscreenPhotoRecyclerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ProfileFullscreenPhotoRecyclerView build(Context context) {
        ProfileFullscreenPhotoRecyclerView_ instance = new ProfileFullscreenPhotoRecyclerView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous current notifier is restored immediately; no listener is registered in
        // between, so this view adds nothing to any notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ProfileFullscreenPhotoRecyclerView build(Context context, AttributeSet attrs) {
        ProfileFullscreenPhotoRecyclerView_ instance = new ProfileFullscreenPhotoRecyclerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of the wrong type fails where the caller assigns it.
        return (T) findViewById(id);
    }
}
