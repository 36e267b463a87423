/*
 * Holds the views of a full-screen image viewer: a PhotoView for the picture, a progress bar and
 * reload button for loading state, a toolbar, and a logo layout with vertical text. The subclass
 * supplies the views, and the constructor stores them in final fields. Passing 0 tells the parent
 * that no observable fields are tracked.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.rensavik.android.widget.VerticalTextView;

public abstract class ActivityFullscreenImageBinding extends ViewDataBinding {
    @NonNull
    public final PhotoView image;
    @NonNull
    public final LinearLayout logo;
    @NonNull
    public final ProgressBar progressIndicatorView;
    @NonNull
    public final ImageButton reloadImageButton;
    @NonNull
    public final VerticalTextView text;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters are in field-name order, and the subclass forwards them in the same order.
     * Swapping two views of the same type would compile but bind the wrong widget.
     */
    public ActivityFullscreenImageBinding(DataBindingComponent _bindingComponent, View _root, PhotoView image, LinearLayout logo, ProgressBar progressIndicatorView, ImageButton reloadImageButton, VerticalTextView text, Toolbar toolbar) {
        super((Object) _bindingComponent, _root, 0);
        this.image = image;
        this.logo = logo;
        this.progressIndicatorView = progressIndicatorView;
        this.reloadImageButton = reloadImageButton;
        this.text = text;
        this.toolbar = toolbar;
    }
}
