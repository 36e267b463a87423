/*
 * Declares typed final references to the ten views of the onboarding add-photo screen: back and
 * skip controls, the photo and its remove icon, name, age and email texts, primary and secondary
 * buttons and a footer link text. A subclass finds these views and passes them to the constructor,
 * which stores each in its field.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.commons.components.legacy.CustomProgressButton;
import com.rensavik.android.views.BezelImageView;

public abstract class FragmentOnboardingAddPhotoBinding extends ViewDataBinding {
  @NonNull
  public final TextView ageTextView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final TextView footerLinkTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final BezelImageView photoImageView;

  @NonNull
  public final CustomProgressButton primaryButton;

  @NonNull
  public final AppCompatImageView removeImageView;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final TextView skipButton;

  /**
   * Parameters follow alphabetical field order, and several share the type TextView, so a swapped
   * argument still compiles.
   */
  public FragmentOnboardingAddPhotoBinding(DataBindingComponent _bindingComponent, View _root,
      TextView ageTextView, ImageView backButton, TextView emailTextView,
      TextView footerLinkTextView, TextView nameTextView, BezelImageView photoImageView,
      CustomProgressButton primaryButton, AppCompatImageView removeImageView,
      AppCompatButton secondaryButton, TextView skipButton) {
    // Zero observed local fields.
    super((Object) _bindingComponent, _root, 0);
    this.ageTextView = ageTextView;
    this.backButton = backButton;
    this.emailTextView = emailTextView;
    this.footerLinkTextView = footerLinkTextView;
    this.nameTextView = nameTextView;
    this.photoImageView = photoImageView;
    this.primaryButton = primaryButton;
    this.removeImageView = removeImageView;
    this.secondaryButton = secondaryButton;
    this.skipButton = skipButton;
  }
}
