/*
 * Holds the three views of the private photos grid layout as final fields. Static factories either
 * inflate that layout or attach to a view that is already inflated, and each returns the binding
 * cast to this type. The overloads without a component pass the default component from
 * DataBindingUtil.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.rensavik.android.R;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class FragmentPrivatePhotosGridBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView photosGrid;
    @NonNull
    public final android.widget.ImageView photosLockedIcon;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    public FragmentPrivatePhotosGridBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, androidx.recyclerview.widget.RecyclerView photosGrid, android.widget.ImageView photosLockedIcon, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
        // The last argument is the number of observed local fields; zero means this binding
        // watches no observable data.
        super((Object) bindingComponent, root, 0);
        this.photosGrid = photosGrid;
        this.photosLockedIcon = photosLockedIcon;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * root may be null and serves as the parent for layout params; the view is added to root only
     * when attachToRoot is true.
     */
    @NonNull
    public static FragmentPrivatePhotosGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPrivatePhotosGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPrivatePhotosGridBinding>inflateInternal(inflater, R.layout.fragment_private_photos_grid, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static FragmentPrivatePhotosGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPrivatePhotosGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPrivatePhotosGridBinding>inflateInternal(inflater, R.layout.fragment_private_photos_grid, null, false, component);
    }

    /**
     * Binds an existing view inflated from fragment_private_photos_grid instead of inflating a new
     * one.
     */
    public static FragmentPrivatePhotosGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPrivatePhotosGridBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPrivatePhotosGridBinding) bind(component, view, R.layout.fragment_private_photos_grid);
    }
}
