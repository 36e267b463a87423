/*
 * Base binding for a video play bar item. It keeps three ImageViews, for the full, progress and
 * deleted bars, fixed after construction, and it watches no observable fields because zero is
 * passed to the base constructor.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVideoPlayBarBinding extends ViewDataBinding {

    @NonNull
    public final ImageView deletedBar;

    @NonNull
    public final ImageView fullBar;

    @NonNull
    public final ImageView progressBar;

    public ItemVideoPlayBarBinding(DataBindingComponent _bindingComponent, View _root, ImageView deletedBar, ImageView fullBar, ImageView progressBar) {
        super(_bindingComponent, _root, 0);
        this.deletedBar = deletedBar;
        this.fullBar = fullBar;
        this.progressBar = progressBar;
    }
}
