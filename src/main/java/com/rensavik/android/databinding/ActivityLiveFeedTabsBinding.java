package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the live feed tabs views handed in by the subclass. There are no observable fields, so the
 * local field count is 0.
 */
public abstract class ActivityLiveFeedTabsBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout rootView;

    public ActivityLiveFeedTabsBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout content, ProgressBar progressBar, ConstraintLayout rootView) {
        super((Object) _bindingComponent, _root, 0);
        this.content = content;
        this.progressBar = progressBar;
        this.rootView = rootView;
    }

}
