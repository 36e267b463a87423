package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Button text, progress bar and their FrameLayout container, all fixed at construction.
 */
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
        // No observable local fields are tracked (count 0); the Object cast selects the
        // ViewDataBinding constructor taking Object.
        super((Object) _bindingComponent, _root, 0);
        this.customButton = customButton;
        this.customProgressBar = customProgressBar;
        this.topView = topView;
    }

}
