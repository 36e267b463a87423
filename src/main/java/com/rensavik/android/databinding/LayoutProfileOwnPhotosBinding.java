/*
 * Gives typed, final references to the views of an own-profile photo section. It holds a
 * ConstraintLayout container plus two matching groups, public and private, and each group has an
 * edit TextView, a count TextView, a count overlay image and four preview images. The class holds
 * no layout logic of its own: a subclass passes in views that were already found, and the
 * constructor stores each one once. Every field therefore points at the same view for the
 * binding's whole life.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.views.BezelImageView;

public abstract class LayoutProfileOwnPhotosBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ownPhotoLayout;

  @NonNull
  public final TextView privatePhotoCount;

  @NonNull
  public final BezelImageView privatePhotoCountOverlay;

  @NonNull
  public final TextView privatePhotoEdit;

  @NonNull
  public final BezelImageView privatePhotoPreview1;

  @NonNull
  public final BezelImageView privatePhotoPreview2;

  @NonNull
  public final BezelImageView privatePhotoPreview3;

  @NonNull
  public final BezelImageView privatePhotoPreview4;

  @NonNull
  public final TextView pubicPhotoEdit;

  @NonNull
  public final TextView publicPhotoCount;

  @NonNull
  public final BezelImageView publicPhotoCountOverlay;

  @NonNull
  public final BezelImageView publicPhotoPreview1;

  @NonNull
  public final BezelImageView publicPhotoPreview2;

  @NonNull
  public final BezelImageView publicPhotoPreview3;

  @NonNull
  public final BezelImageView publicPhotoPreview4;

  public LayoutProfileOwnPhotosBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout ownPhotoLayout, TextView privatePhotoCount,
      BezelImageView privatePhotoCountOverlay, TextView privatePhotoEdit,
      BezelImageView privatePhotoPreview1, BezelImageView privatePhotoPreview2,
      BezelImageView privatePhotoPreview3, BezelImageView privatePhotoPreview4,
      TextView pubicPhotoEdit, TextView publicPhotoCount, BezelImageView publicPhotoCountOverlay,
      BezelImageView publicPhotoPreview1, BezelImageView publicPhotoPreview2,
      BezelImageView publicPhotoPreview3, BezelImageView publicPhotoPreview4) {
    // The Object cast selects the base constructor overload that takes the component as Object.
    // The 0 says no local fields are observed, which matches a subclass that never reacts to field
    // changes.
    super((Object) _bindingComponent, _root, 0);
    // Assignment is purely positional, and several parameters share a type. If a caller swaps two
    // BezelImageView arguments, say privatePhotoPreview1 and privatePhotoPreview2, the code still
    // compiles but each image lands in the other's field.
    this.ownPhotoLayout = ownPhotoLayout;
    this.privatePhotoCount = privatePhotoCount;
    this.privatePhotoCountOverlay = privatePhotoCountOverlay;
    this.privatePhotoEdit = privatePhotoEdit;
    this.privatePhotoPreview1 = privatePhotoPreview1;
    this.privatePhotoPreview2 = privatePhotoPreview2;
    this.privatePhotoPreview3 = privatePhotoPreview3;
    this.privatePhotoPreview4 = privatePhotoPreview4;
    this.pubicPhotoEdit = pubicPhotoEdit;
    this.publicPhotoCount = publicPhotoCount;
    this.publicPhotoCountOverlay = publicPhotoCountOverlay;
    this.publicPhotoPreview1 = publicPhotoPreview1;
    this.publicPhotoPreview2 = publicPhotoPreview2;
    this.publicPhotoPreview3 = publicPhotoPreview3;
    this.publicPhotoPreview4 = publicPhotoPreview4;
  }
}
