/*
 * Holds the views of a nearby-follow screen: a RecyclerView list, a toolbar, and an update row
 * made of a layout, image and text, plus a RelativeLayout reference. The subclass passes the views
 * in, and the constructor stores each in a final field. Passing 0 tells the parent that no
 * observable fields are tracked.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityFollowNearbyBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView nearbyList;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView updateImage;
    @NonNull
    public final LinearLayout updateLayout;
    @NonNull
    public final TextView updateText;

    /**
     * rootView and _root are separate parameters, so the stored RelativeLayout need not be the
     * view given to the parent as root.
     */
    public ActivityFollowNearbyBinding(DataBindingComponent _bindingComponent, View _root, RecyclerView nearbyList, RelativeLayout rootView, Toolbar toolbar, ImageView updateImage, LinearLayout updateLayout, TextView updateText) {
        super((Object) _bindingComponent, _root, 0);
        this.nearbyList = nearbyList;
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.updateImage = updateImage;
        this.updateLayout = updateLayout;
        this.updateText = updateText;
    }
}
