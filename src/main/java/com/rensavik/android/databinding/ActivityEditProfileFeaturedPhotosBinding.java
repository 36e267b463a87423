/*
 * Gives the featured-photos section typed access to a main photo view, eight numbered featured
 * photo views, a LinearLayout named premiumPhotosLayout, and three text views. Passing zero
 * observable fields to the base means this class only stores views. A concrete subclass finds
 * those views in the inflated layout and supplies them.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.views.BezelImageView;

public abstract class ActivityEditProfileFeaturedPhotosBinding extends ViewDataBinding {
  @NonNull
  public final TextView editPublicPhotoTextView;

  @NonNull
  public final BezelImageView featuredPhotoEight;

  @NonNull
  public final BezelImageView featuredPhotoFive;

  @NonNull
  public final BezelImageView featuredPhotoFour;

  @NonNull
  public final BezelImageView featuredPhotoOne;

  @NonNull
  public final BezelImageView featuredPhotoSeven;

  @NonNull
  public final BezelImageView featuredPhotoSix;

  @NonNull
  public final BezelImageView featuredPhotoThree;

  @NonNull
  public final BezelImageView featuredPhotoTwo;

  @NonNull
  public final BezelImageView mainPhotoImageView;

  @NonNull
  public final TextView mainPhotoTextView;

  @NonNull
  public final LinearLayout premiumPhotosLayout;

  @NonNull
  public final TextView uploadPhotoTextView;

  /**
   * Parameters follow alphabetical field order, so featuredPhotoEight comes before
   * featuredPhotoOne. Nine arguments share the type BezelImageView, so two swapped positions would
   * compile and bind the wrong image view.
   */
  public ActivityEditProfileFeaturedPhotosBinding(DataBindingComponent _bindingComponent,
      View _root, TextView editPublicPhotoTextView, BezelImageView featuredPhotoEight,
      BezelImageView featuredPhotoFive, BezelImageView featuredPhotoFour,
      BezelImageView featuredPhotoOne, BezelImageView featuredPhotoSeven,
      BezelImageView featuredPhotoSix, BezelImageView featuredPhotoThree,
      BezelImageView featuredPhotoTwo, BezelImageView mainPhotoImageView, TextView mainPhotoTextView,
      LinearLayout premiumPhotosLayout, TextView uploadPhotoTextView) {
    // Zero observable local fields, so this section registers no change listeners of its own.
    super((Object) _bindingComponent, _root, 0);
    this.editPublicPhotoTextView = editPublicPhotoTextView;
    this.featuredPhotoEight = featuredPhotoEight;
    this.featuredPhotoFive = featuredPhotoFive;
    this.featuredPhotoFour = featuredPhotoFour;
    this.featuredPhotoOne = featuredPhotoOne;
    this.featuredPhotoSeven = featuredPhotoSeven;
    this.featuredPhotoSix = featuredPhotoSix;
    this.featuredPhotoThree = featuredPhotoThree;
    this.featuredPhotoTwo = featuredPhotoTwo;
    this.mainPhotoImageView = mainPhotoImageView;
    this.mainPhotoTextView = mainPhotoTextView;
    this.premiumPhotosLayout = premiumPhotosLayout;
    this.uploadPhotoTextView = uploadPhotoTextView;
  }
}
