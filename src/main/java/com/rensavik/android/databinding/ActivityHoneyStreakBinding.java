/*
 * Holds the views of a honey-streak screen: three header texts plus a body header and body text, a
 * close button, a background image, an action button, a loading progress bar and two plain
 * background views, all inside a ScrollView reference. The Impl subclass passes the twelve views
 * in, and the constructor stores each in a final field. Callers then reach the views directly.
 * Passing 0 to the parent means no observable fields are tracked.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHoneyStreakBinding extends ViewDataBinding {

    @NonNull
    public final TextView bodyHeaderTextView;

    @NonNull
    public final TextView bodyTextView;

    @NonNull
    public final ProgressBar campaignLoader;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView firstHeaderTextView;

    @NonNull
    public final ImageView honeyBackground;

    /**
     * A ScrollView held as its own field, distinct from the root passed to the parent.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final TextView secondHeaderTextView;

    @NonNull
    public final Button streakActionButton;

    @NonNull
    public final TextView thirdHeaderTextView;

    /**
     * Typed only as View, so callers get no widget-specific methods without casting.
     */
    @NonNull
    public final View usedAsBackground2;

    @NonNull
    public final View usedAsBackground3;

    /**
     * Takes twelve views in field-name order, after the binding component and root. The parent
     * constructor runs first, and then each argument is stored unchanged.
     */
    public ActivityHoneyStreakBinding(DataBindingComponent _bindingComponent, View _root, TextView bodyHeaderTextView, TextView bodyTextView, ProgressBar campaignLoader, ImageView closeButton, TextView firstHeaderTextView, ImageView honeyBackground, ScrollView rootView, TextView secondHeaderTextView, Button streakActionButton, TextView thirdHeaderTextView, View usedAsBackground2, View usedAsBackground3) {
        super((Object) _bindingComponent, _root, 0);
        this.bodyHeaderTextView = bodyHeaderTextView;
        this.bodyTextView = bodyTextView;
        this.campaignLoader = campaignLoader;
        this.closeButton = closeButton;
        this.firstHeaderTextView = firstHeaderTextView;
        this.honeyBackground = honeyBackground;
        this.rootView = rootView;
        this.secondHeaderTextView = secondHeaderTextView;
        this.streakActionButton = streakActionButton;
        this.thirdHeaderTextView = thirdHeaderTextView;
        this.usedAsBackground2 = usedAsBackground2;
        this.usedAsBackground3 = usedAsBackground3;
    }
}
