/*
 * Holds the welcome screen's back button, login and signup buttons, image and text, and offers
 * static factories that create the binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_welcome. Each bind overload ends in
 * ViewDataBinding.bind for the same layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWelcomeBinding extends ViewDataBinding {

    public static final int staticInitFlag = 0;
    @NonNull
    public final ImageView buttonBack;

    @NonNull
    public final AppCompatButton buttonLogin;

    @NonNull
    public final AppCompatButton buttonSignup;

    @NonNull
    public final ImageView welcomeImageView;

    @NonNull
    public final TextView welcomeTextView;

    public FragmentWelcomeBinding(
            DataBindingComponent dataBindingComponent,
            View root,
            ImageView buttonBack,
            AppCompatButton buttonLogin,
            AppCompatButton buttonSignup,
            ImageView welcomeImageView,
            TextView welcomeTextView) {
        super((Object) dataBindingComponent, root, 0);
        this.buttonBack = buttonBack;
        this.buttonLogin = buttonLogin;
        this.buttonSignup = buttonSignup;
        this.welcomeImageView = welcomeImageView;
        this.welcomeTextView = welcomeTextView;
    }

    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not supply one; the parent and attach flag
        // pass through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_welcome into the given parent and returns the binding
        // for it; when attachToRoot is true the new view is added to root.
        return ViewDataBinding.<FragmentWelcomeBinding>inflateInternal(inflater, R.layout.fragment_welcome, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so layout parameters from a container are not applied at inflation
        // time.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach flag leave the new view detached; the caller must add
        // binding.getRoot() to a container.
        return ViewDataBinding.<FragmentWelcomeBinding>inflateInternal(inflater, R.layout.fragment_welcome, null, false, component);
    }

    public static FragmentWelcomeBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from fragment_welcome, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from R.layout.fragment_welcome; ViewDataBinding.bind uses
        // that layout id to choose the binding class.
        return (FragmentWelcomeBinding) bind(component, view, R.layout.fragment_welcome);
    }
}
