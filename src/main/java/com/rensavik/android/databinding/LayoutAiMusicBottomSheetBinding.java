/*
 * Base binding for the AI music bottom sheet that exposes two icon views, icMusic and
 * icMusicLoader, as final fields. It observes no fields because the base receives zero.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutAiMusicBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icMusic;

    @NonNull
    public final ImageView icMusicLoader;

    public LayoutAiMusicBottomSheetBinding(
            DataBindingComponent bindingComponent, View root, ImageView icMusic, ImageView icMusicLoader) {
        super(bindingComponent, root, 0);
        this.icMusic = icMusic;
        this.icMusicLoader = icMusicLoader;
    }
}
