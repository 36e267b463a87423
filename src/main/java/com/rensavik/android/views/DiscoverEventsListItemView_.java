/*
 * Extends DiscoverEventsListItemView so that each instance inflates the item_discover_place layout
 * into itself, copies its child views found by id into the parent's fields, and receives the REST
 * client. Each constructor calls init_, which registers the view with its own notifier.
 * onFinishInflate then inflates once and fires that notifier, which calls onViewChanged to fill
 * the fields. The static build methods construct the view and call onFinishInflate directly, so
 * views made in code come back fully bound.
 */
package com.rensavik.android.views;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rensavik.android.R;
import com.rensavik.android.net.HornetRESTClient_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverEventsListItemView_
    extends DiscoverEventsListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the layout is added only once, whether build or the
     * framework's XML inflation makes the call.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DiscoverEventsListItemView_(Context context) {
        super(context);
        init_();
    }

    public DiscoverEventsListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DiscoverEventsListItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public DiscoverEventsListItemView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static DiscoverEventsListItemView build(Context context) {
        DiscoverEventsListItemView_ instance = new DiscoverEventsListItemView_(context);
        // A view created with new is not inflated from XML, so nothing else would call
        // onFinishInflate; calling it here fills the child fields before the caller gets the
        // instance.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_discover_place, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, including when the guard skips
        // inflation.
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier the current one so the registration below attaches to it,
        // then restores the previous notifier so later registrations go where they went before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        client = HornetRESTClient_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static DiscoverEventsListItemView build(Context context, AttributeSet attrs) {
        DiscoverEventsListItemView_ instance = new DiscoverEventsListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DiscoverEventsListItemView build(Context context, AttributeSet attrs, int defStyle) {
        DiscoverEventsListItemView_ instance = new DiscoverEventsListItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static DiscoverEventsListItemView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        DiscoverEventsListItemView_ instance = new DiscoverEventsListItemView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast follows the declared field type, so an id whose view has another type throws
        // ClassCastException here, and an id absent from the layout leaves its field null.
        rootItemView = hasViews.internalFindViewById(R.id.root_view);
        imageView = ((ImageView) hasViews.internalFindViewById(R.id.place_image));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.place_title));
        categoryTitleView = ((TextView) hasViews.internalFindViewById(R.id.place_category_title));
        distanceView = ((TextView) hasViews.internalFindViewById(R.id.place_distance));
        ratingStarsView = ((RatingBar) hasViews.internalFindViewById(R.id.place_rating_stars));
        dateTimeView = ((TextView) hasViews.internalFindViewById(R.id.place_date_time));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong type only surfaces at the assignment in onViewChanged.
        return (T) findViewById(id);
    }
}
