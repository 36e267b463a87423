/*
 * Holds typed references to a layout's root LinearLayout and its Toolbar, each assigned once in
 * the constructor; passing 0 to the base class declares no observed fields.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("Unused")
public abstract class ActivityBuyHoneyBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    public ActivityBuyHoneyBinding(DataBindingComponent _bindingComponent, View _root,
            LinearLayout rootView, Toolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.rootView = rootView;
        this.toolbar = toolbar;
    }
}
