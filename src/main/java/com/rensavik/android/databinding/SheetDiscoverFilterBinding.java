/*
 * Exposes a layout whose only referenced view is a ComposeView, for hosting Compose content. The
 * superclass is told there are zero observable fields, so this binding registers no listeners.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SheetDiscoverFilterBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView compose;

    public SheetDiscoverFilterBinding(DataBindingComponent _bindingComponent, View _root,
                                      ComposeView compose) {
        super((Object) _bindingComponent, _root, 0);
        this.compose = compose;
    }
}
