/*
 * Inflates R.layout.item_discover_place into this DiscoverPlacesListItemView once, then assigns
 * the parent's view fields from the inflated children. Each constructor calls init_, which
 * registers this instance as a listener on its own notifier and sets the REST client. The first
 * onFinishInflate inflates the layout and notifies that notifier, which calls onViewChanged to
 * look up the child views by id. The static build methods construct an instance and call
 * onFinishInflate right away, because a view created with new never gets that callback from a
 * layout inflater.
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

public final class DiscoverPlacesListItemView_ extends com.rensavik.android.views.DiscoverPlacesListItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice: build calls onFinishInflate itself, and a view inflated from
     * XML also gets the call, so without this flag a second copy of the layout would be added as
     * children.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Holds the listener registered in init_; notifyViewChanged on it is what calls onViewChanged
     * after inflation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DiscoverPlacesListItemView_(Context context) {
        super(context);
        this.init_();
    }

    public DiscoverPlacesListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init_();
    }

    public DiscoverPlacesListItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init_();
    }

    public DiscoverPlacesListItemView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init_();
    }

    /**
     * Calls onFinishInflate by hand, so the returned view already has its children and bound
     * fields.
     */
    public static DiscoverPlacesListItemView build(Context context) {
        DiscoverPlacesListItemView_ instance = new DiscoverPlacesListItemView_(context);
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
        // Runs on every call, including repeat calls where inflation is skipped.
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier makes this instance's notifier the current one and returns the one it
        // replaced, so the registration below lands on this view's notifier; restoring the
        // previous one afterwards leaves any enclosing view under construction with its own
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The client is set during construction, so it is available before the layout is inflated
        // and the views are bound.
        client = HornetRESTClient_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static DiscoverPlacesListItemView build(Context context, AttributeSet attrs) {
        DiscoverPlacesListItemView_ instance = new DiscoverPlacesListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DiscoverPlacesListItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DiscoverPlacesListItemView_ instance = new DiscoverPlacesListItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static DiscoverPlacesListItemView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        DiscoverPlacesListItemView_ instance = new DiscoverPlacesListItemView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null, and a child of the wrong type
        // makes its cast throw ClassCastException.
        rootItemView = hasViews.internalFindViewById(R.id.root_view);
        imageView = (ImageView) hasViews.internalFindViewById(R.id.place_image);
        titleView = (TextView) hasViews.internalFindViewById(R.id.place_title);
        categoryTitleView = (TextView) hasViews.internalFindViewById(R.id.place_category_title);
        distanceView = (TextView) hasViews.internalFindViewById(R.id.place_distance);
        ratingStarsView = (RatingBar) hasViews.internalFindViewById(R.id.place_rating_stars);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast takes its type from the caller's target, so a mismatch fails where
        // the result is assigned, not here.
        return (T) findViewById(id);
    }
}
