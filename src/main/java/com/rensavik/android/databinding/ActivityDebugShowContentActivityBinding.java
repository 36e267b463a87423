/*
 * Keeps final references to one ImageView and two TextViews of a layout. They are set once by the
 * constructor and read directly by code that owns the binding.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDebugShowContentActivityBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backAction;

    @NonNull
    public final TextView contentTextView;

    @NonNull
    public final TextView titleTextView;

    public ActivityDebugShowContentActivityBinding(DataBindingComponent _bindingComponent
            , View _root
            , ImageView backAction
            , TextView contentTextView
            , TextView titleTextView
            ) {
        // A count of 0 means ViewDataBinding watches no observable objects, so data changes never
        // mark this binding dirty.
        super((Object) _bindingComponent, _root, 0);
        this.backAction = backAction;
        this.contentTextView = contentTextView;
        this.titleTextView = titleTextView;
    }
}
