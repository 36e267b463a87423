/*
 * Base binding for a badge screen layout that exposes no view fields. It passes the component,
 * root and observable-field count to ViewDataBinding.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityHornetBadgeBinding extends ViewDataBinding {

    public ActivityHornetBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }


}
