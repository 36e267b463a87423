package com.rensavik.android.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the three id'd views of the private photos layout. The 0 passed to super means no
 * observable fields are tracked.
 */
abstract public class FragmentPrivatePhotosGridBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView photosGrid;
    @NonNull
    public final android.widget.ImageView photosLockedIcon;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    public FragmentPrivatePhotosGridBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, androidx.recyclerview.widget.RecyclerView photosGrid, android.widget.ImageView photosLockedIcon, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
        super((Object) bindingComponent, root, 0);
        this.photosGrid = photosGrid;
        this.photosLockedIcon = photosLockedIcon;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

}
