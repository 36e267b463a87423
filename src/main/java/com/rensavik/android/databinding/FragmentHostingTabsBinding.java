/*
 * Forwards the component, root and observed-field count to ViewDataBinding; the tabbed host layout
 * exposes no view fields of its own.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentHostingTabsBinding extends ViewDataBinding {
    
    public FragmentHostingTabsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    
    
}
