package com.rensavik.commons.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the crop container and main layout. With zero local fields and no variables, there is
 * nothing to observe.
 */
public abstract class ImagePickerActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cropContainer;

  @NonNull
  public final LinearLayout mainLayout;

  public ImagePickerActivityBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout cropContainer, LinearLayout mainLayout) {
    super((Object) _bindingComponent, _root, 0);
    this.cropContainer = cropContainer;
    this.mainLayout = mainLayout;
  }
}
