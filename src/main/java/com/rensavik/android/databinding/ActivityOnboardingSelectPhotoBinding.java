/*
 * Base binding for the onboarding photo selection layout. It exposes the crop container, main
 * layout and progress bar as final fields, each set once by the constructor.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityOnboardingSelectPhotoBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout cropContainer;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Stores the three views as given, without checks, although the fields are marked NonNull. It
     * registers zero observable fields with the base class.
     */
    public ActivityOnboardingSelectPhotoBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout cropContainer, LinearLayout mainLayout, ProgressBar progressBar) {
        super((Object) _bindingComponent, _root, 0);
        this.cropContainer = cropContainer;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
    }
}
