/*
 * Holds references to the views of the photo crop screen: cancel and continue buttons, a header
 * label, the PhotoCropperView and a plain View. The subclass finds these views and passes them in,
 * and they stay fixed after construction.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.commons.photo_cropper.PhotoCropperView;

public abstract class FragmentSettingsPhotoCropBinding extends ViewDataBinding {
    public static final /* synthetic */ int $r8$clinit = 0;
    @NonNull
    public final AppCompatButton cancelButton;
    @NonNull
    public final Button continueButton;
    @NonNull
    public final PhotoCropperView cropperView;
    @NonNull
    public final TextView headerTextView;
    @NonNull
    public final View verticalAnchor;

    /**
     * The parameters are positional; the subclass takes cancelButton from slot 4 and
     * verticalAnchor from slot 1, so the argument order must match this parameter list.
     */
    public FragmentSettingsPhotoCropBinding(DataBindingComponent obj, View view, AppCompatButton appCompatButton, Button button, PhotoCropperView photoCropperView, TextView textView, View view2) {
        super(obj, view, 0);
        this.cancelButton = appCompatButton;
        this.continueButton = button;
        this.cropperView = photoCropperView;
        this.headerTextView = textView;
        this.verticalAnchor = view2;
    }
}
