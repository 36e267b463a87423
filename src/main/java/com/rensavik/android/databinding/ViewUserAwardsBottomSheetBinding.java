/*
 * Abstract base for the user awards sheet binding. It declares no view fields and passes its
 * arguments straight to ViewDataBinding.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewUserAwardsBottomSheetBinding extends ViewDataBinding {
    public ViewUserAwardsBottomSheetBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
