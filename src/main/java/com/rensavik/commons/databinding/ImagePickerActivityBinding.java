/*
 * Gives typed access to the crop container and main layout of image_picker_activity, plus static
 * ways to inflate that layout or bind to an existing view of it. The inflate overloads converge on
 * ViewDataBinding.inflateInternal and the bind overloads on ViewDataBinding.bind, each passing the
 * image_picker_activity layout id. When no component is given,
 * DataBindingUtil.getDefaultComponent() is used.
 */
package com.rensavik.commons.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePickerActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cropContainer;

  @NonNull
  public final LinearLayout mainLayout;

  public ImagePickerActivityBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout cropContainer, LinearLayout mainLayout) {
    // Passes 0 local fields, so no observable object is watched by this binding.
    super((Object) _bindingComponent, _root, 0);
    this.cropContainer = cropContainer;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public static ImagePickerActivityBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so every four-argument call goes through one code path.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /** Inflates {@code R.layout.image_picker_activity} through the module's binding mapper. */
  @NonNull
  public static ImagePickerActivityBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<ImagePickerActivityBinding>inflateInternal(inflater, com.rensavik.commons.R.layout.image_picker_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ImagePickerActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Ends up inflating with a null parent and attachToRoot false; the caller attaches the
    // returned root.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImagePickerActivityBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<ImagePickerActivityBinding>inflateInternal(inflater, com.rensavik.commons.R.layout.image_picker_activity, null, false, component);
  }

  public static ImagePickerActivityBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ImagePickerActivityBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    // Casts the binding returned for the image_picker_activity layout id to this type.
    return (ImagePickerActivityBinding) bind(component, view, com.rensavik.commons.R.layout.image_picker_activity);
  }
}
