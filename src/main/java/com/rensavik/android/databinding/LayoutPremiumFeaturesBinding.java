package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Exposes the premium features ViewPager. No observable fields are registered.
 */
public abstract class LayoutPremiumFeaturesBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager premiumFeaturesViewPager;

    public LayoutPremiumFeaturesBinding(DataBindingComponent bindingComponent, View root, ViewPager premiumFeaturesViewPager) {
        super(bindingComponent, root, 0);
        this.premiumFeaturesViewPager = premiumFeaturesViewPager;
    }
}
