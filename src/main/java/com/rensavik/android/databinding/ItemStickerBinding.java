package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.widget.SquareImageView;

/**
 * Sticker item binding exposing a single square image view. It registers no observable fields.
 */
public abstract class ItemStickerBinding extends ViewDataBinding {

    @NonNull
    public final SquareImageView image;

    public ItemStickerBinding(DataBindingComponent bindingComponent, View root, SquareImageView image) {
        super(bindingComponent, root, 0);
        this.image = image;
    }
}
