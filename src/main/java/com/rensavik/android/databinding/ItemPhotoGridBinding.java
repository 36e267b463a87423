/*
 * Base binding for a photo grid cell that exposes its four views as final fields, each set once by
 * the constructor. It passes zero observable fields to ViewDataBinding, so nothing in this layout
 * is watched for changes, and subclasses supply views that are already looked up.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.views.BezelImageView;

public abstract class ItemPhotoGridBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView deleteImageView;

    @NonNull
    public final BezelImageView image;

    @NonNull
    public final LinearLayout layoutAddPhoto;

    @NonNull
    public final TextView textMain;

    /**
     * The subclass passes views from slots 2, 1, 3 and 4 in that order, so the parameter order is
     * not the slot order.
     */
    public ItemPhotoGridBinding(
            DataBindingComponent bindingComponent,
            View root,
            AppCompatImageView deleteImageView,
            BezelImageView image,
            LinearLayout layoutAddPhoto,
            TextView textMain) {
        super(bindingComponent, root, 0);
        this.deleteImageView = deleteImageView;
        this.image = image;
        this.layoutAddPhoto = layoutAddPhoto;
        this.textMain = textMain;
    }
}
