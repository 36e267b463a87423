/*
 * Base binding for R.layout.custom_progress_button that holds a TextView, a
 * ContentLoadingProgressBar and the FrameLayout named topView. Its inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id, and its bind overloads attach to an already
 * inflated view. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated twin.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.rensavik.android.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CustomProgressButtonBinding extends ViewDataBinding {
    @NonNull
    public final TextView customButton;
    @NonNull
    public final ContentLoadingProgressBar customProgressBar;
    @NonNull
    public final FrameLayout topView;

    public CustomProgressButtonBinding(DataBindingComponent _bindingComponent, View _root
        , TextView customButton
        , ContentLoadingProgressBar customProgressBar
        , FrameLayout topView
    ) {
        // The 0 tells ViewDataBinding that there are no observable local fields to watch.
        super((Object) _bindingComponent, _root, 0);
        this.customButton = customButton;
        this.customProgressBar = customProgressBar;
        this.topView = topView;
    }

    /**
     * Inflates into root with the default component; when attachToRoot is false, root only
     * supplies layout parameters.
     */
    @NonNull
    public static CustomProgressButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomProgressButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument lets inflateInternal return CustomProgressButtonBinding without a
        // cast.
        return ViewDataBinding.<CustomProgressButtonBinding>inflateInternal(inflater, R.layout.custom_progress_button, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, using the default component.
     */
    @NonNull
    public static CustomProgressButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomProgressButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false gives a detached view, with no parent to supply
        // layout parameters.
        return ViewDataBinding.<CustomProgressButtonBinding>inflateInternal(inflater, R.layout.custom_progress_button, null, false, component);
    }

    /**
     * Binds to a view already inflated from this layout, using the default component.
     */
    public static CustomProgressButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomProgressButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding through ViewDataBinding.bind with this layout id and casts the
        // result to this type.
        return (CustomProgressButtonBinding) bind(component, view, R.layout.custom_progress_button);
    }
}
