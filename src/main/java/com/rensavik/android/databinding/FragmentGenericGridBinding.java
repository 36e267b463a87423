/*
 * Holds typed references to the views of a grid screen, so callers reach them as fields instead of
 * looking them up. The views are a refreshable root, a RecyclerView grid, a progress bar, a
 * container with a floating button and a text view, and two more text views. This abstract base
 * fixes the set of fields. A subclass supplies the views through the constructor and keeps the
 * rebinding state.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentGenericGridBinding extends ViewDataBinding {
    
    @NonNull
    public final RecyclerView gridView;
    
    @NonNull
    public final TextView postMomentButton;
    
    @NonNull
    public final ProgressBar progressBar;
    
    @NonNull
    public final SwipeRefreshLayout rootView;
    
    @NonNull
    public final LinearLayout sendStingContainer;
    
    @NonNull
    public final FloatingActionButton sendStingFab;
    
    @NonNull
    public final TextView sendStingText;
    
    @NonNull
    public final TextView userHasNotPosted;
    
    public FragmentGenericGridBinding(DataBindingComponent _bindingComponent, View _root
        , RecyclerView gridView, TextView postMomentButton, ProgressBar progressBar, SwipeRefreshLayout rootView, LinearLayout sendStingContainer, FloatingActionButton sendStingFab, TextView sendStingText, TextView userHasNotPosted) {
        // Passes 0 as the count of observed fields, so the base tracks no observable objects for
        // this layout. The component is cast to Object so the call resolves to the base
        // constructor that takes an Object component.
        super((Object) _bindingComponent, _root, 0);
        // Each field is final and is assigned once here, from the argument as given.
        this.gridView = gridView;
        this.postMomentButton = postMomentButton;
        this.progressBar = progressBar;
        this.rootView = rootView;
        this.sendStingContainer = sendStingContainer;
        this.sendStingFab = sendStingFab;
        this.sendStingText = sendStingText;
        this.userHasNotPosted = userHasNotPosted;
    }
    
    
}
