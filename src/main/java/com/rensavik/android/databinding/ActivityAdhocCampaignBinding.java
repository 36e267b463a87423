/*
 * Declares typed references to the views of the activity_adhoc_campaign layout and the static
 * factories that create a binding for it. Each inflate overload without a component argument
 * delegates to the deprecated overload, passing the default binding component. That overload calls
 * the base class with the layout resource, and the base class builds the concrete binding. bind
 * wraps a view that is already inflated from the same layout in the same way. The fields are
 * assigned once in the constructor and never change.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.rensavik.android.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAdhocCampaignBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ProgressBar campaignLoader;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView fullscreenImage;

    @NonNull
    public final TextView headingMain;

    @NonNull
    public final TextView headingSecond;

    @NonNull
    public final TextView headingThird;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView mainImage;

    @NonNull
    public final LinearLayout textContainer;

    public ActivityAdhocCampaignBinding(DataBindingComponent _bindingComponent, View _root,
            Button actionButton,
            ProgressBar campaignLoader, ImageView close, TextView footerText,
            ImageView fullscreenImage, TextView headingMain, TextView headingSecond,
            TextView headingThird, ImageView mainImage, ConstraintLayout rootView,
            LinearLayout textContainer) {
        // The trailing 0 is the number of observed local fields: this binding watches none, so the
        // implementation's onFieldChange never has work to do.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.campaignLoader = campaignLoader;
        this.close = close;
        this.footerText = footerText;
        this.fullscreenImage = fullscreenImage;
        this.headingMain = headingMain;
        this.headingSecond = headingSecond;
        this.headingThird = headingThird;
        this.rootView = rootView;
        this.mainImage = mainImage;
        this.textContainer = textContainer;
    }

    @NonNull
    public static ActivityAdhocCampaignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAdhocCampaignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource id selects what the base class inflates and binds; when attachToRoot
        // is false, root only supplies layout parameters and the view is not added to it.
        return ViewDataBinding.<ActivityAdhocCampaignBinding>inflateInternal(inflater, R.layout.activity_adhoc_campaign, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAdhocCampaignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAdhocCampaignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root is not attached and gets no layout parameters
        // from a container.
        return ViewDataBinding.<ActivityAdhocCampaignBinding>inflateInternal(inflater, R.layout.activity_adhoc_campaign, null, false, component);
    }

    public static ActivityAdhocCampaignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAdhocCampaignBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind is keyed by this layout id; the cast holds only when the view was inflated
        // from the same layout.
        return (ActivityAdhocCampaignBinding) bind(component, view, R.layout.activity_adhoc_campaign);
    }
}
