package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Nimbus ad preview views: the container FrameLayout and the outer LinearLayout.
 */
public abstract class DebugNimbusAdPreviewActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout nimbusContainer;
    @NonNull
    public final LinearLayout nimbusLayout;

    public DebugNimbusAdPreviewActivityBinding(DataBindingComponent _bindingComponent, View _root
        , FrameLayout nimbusContainer
        , LinearLayout nimbusLayout
    ) {
        // Zero observed local fields; the Object cast selects that ViewDataBinding constructor.
        super((Object) _bindingComponent, _root, 0);
        this.nimbusContainer = nimbusContainer;
        this.nimbusLayout = nimbusLayout;
    }

}
