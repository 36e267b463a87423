/*
 * Inflates R.layout.item_lookup into this LookupItem once, then assigns its checkBox and text
 * fields. Each constructor calls init_, which registers this instance on its own notifier. The
 * first onFinishInflate inflates the layout and notifies, which calls onViewChanged to find both
 * views by id. The build methods construct an instance and call onFinishInflate directly, so
 * code-created rows are ready for bind.
 */
package com.rensavik.android.views;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rensavik.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LookupItem_ extends LookupItem
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so the layout is not added again when the framework or
     * build calls it a second time.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Only this instance's own listener is registered on it, in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LookupItem_(Context context) {
        super(context);
        this.init_();
    }

    public LookupItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init_();
    }

    public LookupItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init_();
    }

    public LookupItem_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init_();
    }

    /**
     * A row built here has its children inflated and its fields assigned before it is returned.
     */
    public static LookupItem build(Context context) {
        LookupItem_ instance = new LookupItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The layout is inflated with this view as parent, so its children are attached directly
        // to this LinearLayout.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_lookup, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs every time, even when inflation was skipped.
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in this view's notifier points the static registration at it; putting the
        // previous notifier back keeps nested construction from mixing up listeners.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static LookupItem build(Context context, AttributeSet attrs) {
        LookupItem_ instance = new LookupItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static LookupItem build(Context context, AttributeSet attrs, int defStyleAttr) {
        LookupItem_ instance = new LookupItem_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static LookupItem build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LookupItem_ instance = new LookupItem_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If either id is missing from the layout, the field stays null and bind then throws a
        // NullPointerException.
        text = (TextView) hasViews.internalFindViewById(R.id.text);
        checkBox = (CheckBox) hasViews.internalFindViewById(R.id.checkbox);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The target type decides the unchecked cast, so a wrong type fails at the assignment
        // site.
        return (T) findViewById(id);
    }
}
