/*
 * Holds typed references to the five views of the image_cropper_fragment layout and offers static
 * entry points that either inflate that layout or attach to a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with the same layout id, and both bind
 * overloads end in ViewDataBinding.bind. Overloads without a component argument fill it from
 * DataBindingUtil.getDefaultComponent(). The view fields are final and set once by the
 * constructor, so a subclass must supply all five views when it is built.
 */
package com.rensavik.commons.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.commons.feature.photo.component.PhotoCropperView;

public abstract class ImageCropperFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final PhotoCropperView cropperView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final View verticalAnchor;

  public ImageCropperFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      Button cancelButton, Button continueButton, PhotoCropperView cropperView,
      TextView headerTextView, View verticalAnchor) {
    // The last argument 0 declares no observable local fields, so this binding tracks no
    // observable objects for changes.
    super((Object) _bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.cropperView = cropperView;
    this.headerTextView = headerTextView;
    this.verticalAnchor = verticalAnchor;
  }

  @NonNull
  public static ImageCropperFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // With no explicit component, the process-wide default from DataBindingUtil is used, so all
    // three-argument calls share the four-argument path.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /** Inflates {@code R.layout.image_cropper_fragment} through the module's binding mapper. */
  @NonNull
  public static ImageCropperFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<ImageCropperFragmentBinding>inflateInternal(inflater, com.rensavik.commons.R.layout.image_cropper_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ImageCropperFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and attachToRoot false, so
    // the caller must add the returned root view itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageCropperFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<ImageCropperFragmentBinding>inflateInternal(inflater, com.rensavik.commons.R.layout.image_cropper_fragment, null, false, component);
  }

  public static ImageCropperFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ImageCropperFragmentBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    // The cast expects the binding looked up for the image_cropper_fragment layout id to be an
    // ImageCropperFragmentBinding.
    return (ImageCropperFragmentBinding) bind(component, view, com.rensavik.commons.R.layout.image_cropper_fragment);
  }
}
