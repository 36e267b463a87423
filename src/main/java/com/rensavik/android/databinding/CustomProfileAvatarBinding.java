/*
 * Base binding for an avatar layout that exposes two ImageViews and a plain View as final fields,
 * set once in the constructor from views the subclass supplies.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CustomProfileAvatarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView liveStatusImage;
    @NonNull
    public final ImageView postVideoDisplay;
    @NonNull
    public final View primaryRing;

    public CustomProfileAvatarBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView liveStatusImage
        , ImageView postVideoDisplay
        , View primaryRing
    ) {
        // Passes 0 as the local field count, so the binding observes no data fields; the three
        // view references assigned next never change.
        super((Object) _bindingComponent, _root, 0);
        this.liveStatusImage = liveStatusImage;
        this.postVideoDisplay = postVideoDisplay;
        this.primaryRing = primaryRing;
    }

}
