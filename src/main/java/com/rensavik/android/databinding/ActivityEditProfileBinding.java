/*
 * Exposes the edit-profile screen as six nested section bindings plus a crop container frame, so
 * code reaches any form field through its section, for example attributes.ageEditText. The base is
 * told there are six observable local fields. The concrete subclass uses those six slots to track
 * changes in each nested section.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final ActivityEditProfileAboutYouBinding aboutYou;

  @NonNull
  public final ActivityEditProfileAttributesBinding attributes;

  @NonNull
  public final FrameLayout cropContainer;

  @NonNull
  public final ActivityEditProfileFeaturedPhotosBinding featuredPhotos;

  @NonNull
  public final ActivityEditProfileHornetxBinding hornetx;

  @NonNull
  public final ActivityEditProfilePrivatePhotosBinding privatePhotos;

  @NonNull
  public final ActivityEditProfileProfileVisibilityBinding visibility;

  /**
   * Parameters follow alphabetical field order, which differs from the order the sections are
   * included in the layout. The subclass must pass each nested binding in exactly this position.
   */
  public ActivityEditProfileBinding(DataBindingComponent _bindingComponent, View _root,
      ActivityEditProfileAboutYouBinding aboutYou,
      ActivityEditProfileAttributesBinding attributes, FrameLayout cropContainer,
      ActivityEditProfileFeaturedPhotosBinding featuredPhotos,
      ActivityEditProfileHornetxBinding hornetx,
      ActivityEditProfilePrivatePhotosBinding privatePhotos,
      ActivityEditProfileProfileVisibilityBinding visibility) {
    // The count 6 matches the local field ids 0 to 5 that onFieldChange in the subclass switches
    // on.
    super((Object) _bindingComponent, _root, 6);
    this.aboutYou = aboutYou;
    this.attributes = attributes;
    this.cropContainer = cropContainer;
    this.featuredPhotos = featuredPhotos;
    this.hornetx = hornetx;
    this.privatePhotos = privatePhotos;
    this.visibility = visibility;
  }
}
