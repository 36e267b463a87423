/*
 * Base binding for R.layout.debug_applovin_ad_preview_activity that exposes two FrameLayouts, two
 * Buttons, a LinearLayout and a TextView as final fields. Callers create it by inflating that
 * layout through one of four inflate overloads, or by binding a view that already holds it through
 * one of two bind overloads. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call ViewDataBinding
 * directly.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.rensavik.android.R;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DebugApplovinAdPreviewActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final Button createAd;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView mediationDebugger;
    @NonNull
    public final FrameLayout mrecContainer;
    @NonNull
    public final Button showAd;

    /**
     * Each argument is stored once and never reassigned; the subclass must pass views in exactly
     * this order, since swapping the two Buttons or the two FrameLayouts would go unnoticed by the
     * compiler.
     */
    public DebugApplovinAdPreviewActivityBinding(DataBindingComponent _bindingComponent, View _root
        , FrameLayout adContainer
        , Button createAd
        , LinearLayout layout
        , TextView mediationDebugger
        , FrameLayout mrecContainer
        , Button showAd
    ) {
        // 0 local fields: this binding watches no observable data.
        super((Object) _bindingComponent, _root, 0);
        this.adContainer = adContainer;
        this.createAd = createAd;
        this.layout = layout;
        this.mediationDebugger = mediationDebugger;
        this.mrecContainer = mrecContainer;
        this.showAd = showAd;
    }

    /**
     * Convenience form that adds the default component.
     */
    @NonNull
    public static DebugApplovinAdPreviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DebugApplovinAdPreviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new hierarchy is added to root; either way, a non-null
        // root supplies layout parameters.
        return ViewDataBinding.<DebugApplovinAdPreviewActivityBinding>inflateInternal(inflater, R.layout.debug_applovin_ad_preview_activity, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, using the default component.
     */
    @NonNull
    public static DebugApplovinAdPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DebugApplovinAdPreviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to inflating with a null root and attachToRoot false.
        return ViewDataBinding.<DebugApplovinAdPreviewActivityBinding>inflateInternal(inflater, R.layout.debug_applovin_ad_preview_activity, null, false, component);
    }

    /**
     * Binds an existing view from this layout with the default component.
     */
    public static DebugApplovinAdPreviewActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DebugApplovinAdPreviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns a general binding for the layout id; the cast narrows it to
        // this class.
        return (DebugApplovinAdPreviewActivityBinding) bind(component, view, R.layout.debug_applovin_ad_preview_activity);
    }
}
