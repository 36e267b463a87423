/*
 * Base binding for R.layout.debug_nimbus_ad_preview_activity with a FrameLayout and a LinearLayout
 * as final fields. Four inflate overloads create the views and binding together, and two bind
 * overloads wrap a view that already exists. Every non-deprecated overload only adds
 * DataBindingUtil.getDefaultComponent() before delegating.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.rensavik.android.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DebugNimbusAdPreviewActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout nimbusContainer;
    @NonNull
    public final LinearLayout nimbusLayout;

    public DebugNimbusAdPreviewActivityBinding(DataBindingComponent _bindingComponent, View _root
        , FrameLayout nimbusContainer
        , LinearLayout nimbusLayout
    ) {
        // Registers no observable local fields, then stores the two views.
        super((Object) _bindingComponent, _root, 0);
        this.nimbusContainer = nimbusContainer;
        this.nimbusLayout = nimbusLayout;
    }

    /**
     * Three-argument form: the default component is added and the rest passed through.
     */
    @NonNull
    public static DebugNimbusAdPreviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DebugNimbusAdPreviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument on inflateInternal fixes the returned binding type, so no cast is
        // needed.
        return ViewDataBinding.<DebugNimbusAdPreviewActivityBinding>inflateInternal(inflater, R.layout.debug_nimbus_ad_preview_activity, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, using the default component.
     */
    @NonNull
    public static DebugNimbusAdPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DebugNimbusAdPreviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the returned root is not yet in any view hierarchy.
        return ViewDataBinding.<DebugNimbusAdPreviewActivityBinding>inflateInternal(inflater, R.layout.debug_nimbus_ad_preview_activity, null, false, component);
    }

    /**
     * Uses the default component for a view already inflated from this layout.
     */
    public static DebugNimbusAdPreviewActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DebugNimbusAdPreviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds through the layout id and narrows the result to this class.
        return (DebugNimbusAdPreviewActivityBinding) bind(component, view, R.layout.debug_nimbus_ad_preview_activity);
    }
}
