/*
 * Base binding for an insights layout. It keeps the content wrapper LinearLayout as a public field
 * and registers zero observable fields with ViewDataBinding.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityInsightsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentWrapper;

    public ActivityInsightsBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout contentWrapper) {
        super((Object) _bindingComponent, _root, 0);
        this.contentWrapper = contentWrapper;
    }
}
