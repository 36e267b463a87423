/*
 * Holds the paywall container of a feature-list screen, which the Impl subclass finds and passes
 * in; the parent is told there are no observable fields.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeatureListBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout paywall;

    public ActivityFeatureListBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout paywall) {
        super((Object) _bindingComponent, _root, 0);
        this.paywall = paywall;
    }
}
