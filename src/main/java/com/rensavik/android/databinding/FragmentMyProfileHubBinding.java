/*
 * Declares typed references for a profile hub screen: a coordinator root, a content frame and a
 * nested fading-toolbar binding. Unlike the other layouts here, it tells the base there is one
 * observed field.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMyProfileHubBinding extends ViewDataBinding {
    
    @NonNull
    public final FrameLayout content;
    
    /**
     * Holds another binding rather than a view, so the toolbar's views are reached through that
     * binding's fields.
     */
    @NonNull
    public final LayoutFadingToolbarBinding fadingToolbar;
    
    @NonNull
    public final FixedCoordinatorLayout rootView;
    
    public FragmentMyProfileHubBinding(DataBindingComponent _bindingComponent, View _root
        , FrameLayout content, LayoutFadingToolbarBinding fadingToolbar, FixedCoordinatorLayout rootView) {
        super((Object) _bindingComponent, _root, 1);
        this.content = content;
        this.fadingToolbar = fadingToolbar;
        this.rootView = rootView;
    }
    
    
}
