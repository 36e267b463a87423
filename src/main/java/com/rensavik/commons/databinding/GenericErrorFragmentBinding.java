package com.rensavik.commons.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the generic error screen. It exposes only the close button.
 */
public abstract class GenericErrorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  public GenericErrorFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView closeButton) {
    super((Object) _bindingComponent, _root, 0);
    this.closeButton = closeButton;
  }
}
