/*
 * Gives typed, final references to the views of a profile photo strip. These are a LinearLayout
 * container, four preview images, a count TextView with its overlay image, and a private gallery
 * button. A subclass supplies the views and the constructor stores each one once.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.views.BezelImageView;

public abstract class LayoutProfilePhotosBinding extends ViewDataBinding {
  @NonNull
  public final TextView photoCount;

  @NonNull
  public final BezelImageView photoCountOverlay;

  @NonNull
  public final LinearLayout photoLayout;

  @NonNull
  public final BezelImageView photoPreview1;

  @NonNull
  public final BezelImageView photoPreview2;

  @NonNull
  public final BezelImageView photoPreview3;

  @NonNull
  public final BezelImageView photoPreview4;

  @NonNull
  public final TextView privateGalleryButton;

  public LayoutProfilePhotosBinding(DataBindingComponent _bindingComponent, View _root,
      TextView photoCount, BezelImageView photoCountOverlay, LinearLayout photoLayout,
      BezelImageView photoPreview1, BezelImageView photoPreview2, BezelImageView photoPreview3,
      BezelImageView photoPreview4, TextView privateGalleryButton) {
    // The 0 means no fields are observed, and the Object cast picks the base overload that takes
    // the component as Object. The four preview parameters share a type, so their argument order
    // must match the field order.
    super((Object) _bindingComponent, _root, 0);
    this.photoCount = photoCount;
    this.photoCountOverlay = photoCountOverlay;
    this.photoLayout = photoLayout;
    this.photoPreview1 = photoPreview1;
    this.photoPreview2 = photoPreview2;
    this.photoPreview3 = photoPreview3;
    this.photoPreview4 = photoPreview4;
    this.privateGalleryButton = privateGalleryButton;
  }
}
