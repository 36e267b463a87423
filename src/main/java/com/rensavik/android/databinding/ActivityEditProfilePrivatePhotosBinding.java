/*
 * Declares the view references for a private-photos section: four photo slots, an edit text, and a
 * premium row with its image. The Impl subclass finds each view and passes it to the constructor,
 * which stores it in a final field. Callers then reach the views directly without id lookups.
 * Passing 0 to the parent means no observable fields are tracked.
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

public abstract class ActivityEditProfilePrivatePhotosBinding extends ViewDataBinding {
    @NonNull
    public final TextView editPrivatePhotoTextView;
    @NonNull
    public final AppCompatImageView premiumImageView;
    @NonNull
    public final LinearLayout premiumMorePrivatePhotosView;
    @NonNull
    public final BezelImageView privatePhotoFour;
    @NonNull
    public final BezelImageView privatePhotoOne;
    @NonNull
    public final BezelImageView privatePhotoThree;
    @NonNull
    public final BezelImageView privatePhotoTwo;

    /**
     * Arguments come in alphabetical order of field name, not screen order, so privatePhotoFour
     * comes before privatePhotoOne. The subclass must pass the views in exactly this order or the
     * casts and fields will mismatch.
     */
    public ActivityEditProfilePrivatePhotosBinding(DataBindingComponent _bindingComponent, View _root, TextView editPrivatePhotoTextView, AppCompatImageView premiumImageView, LinearLayout premiumMorePrivatePhotosView, BezelImageView privatePhotoFour, BezelImageView privatePhotoOne, BezelImageView privatePhotoThree, BezelImageView privatePhotoTwo) {
        super((Object) _bindingComponent, _root, 0);
        this.editPrivatePhotoTextView = editPrivatePhotoTextView;
        this.premiumImageView = premiumImageView;
        this.premiumMorePrivatePhotosView = premiumMorePrivatePhotosView;
        this.privatePhotoFour = privatePhotoFour;
        this.privatePhotoOne = privatePhotoOne;
        this.privatePhotoThree = privatePhotoThree;
        this.privatePhotoTwo = privatePhotoTwo;
    }
}
