/*
 * Base binding for a splash layout that keeps a content FrameLayout and a background ImageView in
 * public final fields. It registers no observable fields with ViewDataBinding.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final ImageView loginBackground;

    public ActivitySplashBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout content, ImageView loginBackground) {
        super((Object) _bindingComponent, _root, 0);
        this.content = content;
        this.loginBackground = loginBackground;
    }
}
