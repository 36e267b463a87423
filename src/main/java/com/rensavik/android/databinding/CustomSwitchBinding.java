/*
 * Base binding for R.layout.custom_switch that keeps an icon ImageView, two TextViews and a
 * SwitchCompat in final fields. Inflation goes through ViewDataBinding.inflateInternal with that
 * layout id, and binding an existing view goes through ViewDataBinding.bind. Each overload that
 * lacks a component argument supplies DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated twin.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.rensavik.android.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CustomSwitchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView crownIcon;
    @NonNull
    public final TextView subTitleTextView;
    @NonNull
    public final SwitchCompat switchCompat;
    @NonNull
    public final TextView titleTextView;

    public CustomSwitchBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView crownIcon
        , TextView subTitleTextView
        , SwitchCompat switchCompat
        , TextView titleTextView
    ) {
        // Zero observable local fields; the four views are fixed after this.
        super((Object) _bindingComponent, _root, 0);
        this.crownIcon = crownIcon;
        this.subTitleTextView = subTitleTextView;
        this.switchCompat = switchCompat;
        this.titleTextView = titleTextView;
    }

    /**
     * Delegates to the four-argument form with the default component.
     */
    @NonNull
    public static CustomSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and creates its binding in one step, attaching to root only when
        // attachToRoot is true.
        return ViewDataBinding.<CustomSwitchBinding>inflateInternal(inflater, R.layout.custom_switch, root, attachToRoot, component);
    }

    /**
     * Parentless inflation with the default component.
     */
    @NonNull
    public static CustomSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false returns the new hierarchy detached.
        return ViewDataBinding.<CustomSwitchBinding>inflateInternal(inflater, R.layout.custom_switch, null, false, component);
    }

    /**
     * For a view already inflated from custom_switch; uses the default component.
     */
    public static CustomSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomSwitchBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding returned for custom_switch to this type.
        return (CustomSwitchBinding) bind(component, view, R.layout.custom_switch);
    }
}
