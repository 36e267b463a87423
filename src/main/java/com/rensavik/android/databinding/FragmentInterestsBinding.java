/*
 * Typed view references for an interests screen. They cover a title and a list with a loader and a
 * retry text, a continue layout and button, and a completion block with a profile photo, a title,
 * and done and edit buttons. Subclasses resolve the views and pass them in. The fields are final
 * and never reassigned, so each holds the same view for the binding's lifetime.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.views.BezelImageView;

public abstract class FragmentInterestsBinding extends ViewDataBinding {
    
    @NonNull
    public final Button continueButton;
    
    @NonNull
    public final LinearLayout continueLayout;
    
    @NonNull
    public final Button doneButton;
    
    @NonNull
    public final Button editButton;
    
    @NonNull
    public final LinearLayout interestsCompleteLayout;
    
    @NonNull
    public final RecyclerView interestsList;
    
    @NonNull
    public final ProgressBar interestsLoader;
    
    @NonNull
    public final TextView interestsRetry;
    
    @NonNull
    public final TextView interestsTitle;
    
    @NonNull
    public final TextView interestsTitleComplete;
    
    @NonNull
    public final BezelImageView myProfilePhotoView;
    
    /**
     * Parameters follow alphabetical field order, not layout order, so callers must match each
     * view to its position by name.
     */
    public FragmentInterestsBinding(DataBindingComponent _bindingComponent, View _root
        , Button continueButton, LinearLayout continueLayout, Button doneButton, Button editButton, LinearLayout interestsCompleteLayout, RecyclerView interestsList, ProgressBar interestsLoader, TextView interestsRetry, TextView interestsTitle, TextView interestsTitleComplete, BezelImageView myProfilePhotoView) {
        // Zero observed fields: nothing on this screen is bound to observable data.
        super((Object) _bindingComponent, _root, 0);
        this.continueButton = continueButton;
        this.continueLayout = continueLayout;
        this.doneButton = doneButton;
        this.editButton = editButton;
        this.interestsCompleteLayout = interestsCompleteLayout;
        this.interestsList = interestsList;
        this.interestsLoader = interestsLoader;
        this.interestsRetry = interestsRetry;
        this.interestsTitle = interestsTitle;
        this.interestsTitleComplete = interestsTitleComplete;
        this.myProfilePhotoView = myProfilePhotoView;
    }
    
    
}
