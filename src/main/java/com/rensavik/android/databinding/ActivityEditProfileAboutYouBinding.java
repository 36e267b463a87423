/*
 * Keeps final references to three TextInputEditText fields, a TextView and a guideline View of a
 * profile editing layout, all set once in the constructor.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ActivityEditProfileAboutYouBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText bioEditText;

    /**
     * Typed only as View, so callers must cast to use any subclass methods.
     */
    @NonNull
    public final View guideline;

    @NonNull
    public final TextInputEditText nameEditText;

    @NonNull
    public final TextView redDotTextView;

    @NonNull
    public final TextInputEditText usernameEditText;

    public ActivityEditProfileAboutYouBinding(DataBindingComponent _bindingComponent
            , View _root
            , TextInputEditText bioEditText
            , View guideline
            , TextInputEditText nameEditText
            , TextView redDotTextView
            , TextInputEditText usernameEditText
            ) {
        // A count of 0 registers no observable fields with ViewDataBinding.
        super((Object) _bindingComponent, _root, 0);
        this.bioEditText = bioEditText;
        this.guideline = guideline;
        this.nameEditText = nameEditText;
        this.redDotTextView = redDotTextView;
        this.usernameEditText = usernameEditText;
    }
}
