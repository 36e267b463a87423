/*
 * Abstract binding base holding the image and text views of a text-with-image layout. The
 * constructor stores both views in the order given and registers no observable fields.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewTextWithImageBinding extends ViewDataBinding {

    public static final int $r8$clinit = 0;
    @NonNull
    public final ImageView viewImage;
    @NonNull
    public final TextView viewText;

    public ViewTextWithImageBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView, TextView textView) {
        // The 0 means no local observable fields are tracked.
        super((Object) dataBindingComponent, view, 0);
        this.viewImage = imageView;
        this.viewText = textView;
    }
}
