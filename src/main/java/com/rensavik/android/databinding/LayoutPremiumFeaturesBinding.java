/*
 * Base binding for the premium features layout that holds its ViewPager and offers static
 * factories bound to layout_premium_features. Overloads without a component look up
 * DataBindingUtil's default component and delegate to the deprecated overload that takes an Object
 * component, which calls inflateInternal with this layout. The single-argument inflate passes no
 * parent and false for attachToRoot, so the new view is not added anywhere. bind works the same
 * way on an existing view and casts the base result.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.rensavik.android.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class LayoutPremiumFeaturesBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager premiumFeaturesViewPager;

    /**
     * Zero observable fields, so only the pager reference is kept.
     */
    public LayoutPremiumFeaturesBinding(DataBindingComponent bindingComponent, View root, ViewPager premiumFeaturesViewPager) {
        super(bindingComponent, root, 0);
        this.premiumFeaturesViewPager = premiumFeaturesViewPager;
    }

    @NonNull
    public static LayoutPremiumFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPremiumFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutPremiumFeaturesBinding>inflateInternal(inflater, R.layout.layout_premium_features, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPremiumFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPremiumFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutPremiumFeaturesBinding>inflateInternal(inflater, R.layout.layout_premium_features, null, false, component);
    }

    public static LayoutPremiumFeaturesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPremiumFeaturesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base returning a binding built for layout_premium_features.
        return (LayoutPremiumFeaturesBinding) bind(component, view, R.layout.layout_premium_features);
    }
}
