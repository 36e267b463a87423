/*
 * Gives typed access to the close button of the generic error layout. It also provides static
 * helpers that inflate that layout or bind an existing view to it. Overloads missing a component
 * use the default data binding component, and overloads missing a parent inflate detached. Each
 * path finishes in ViewDataBinding for this layout id.
 */
package com.rensavik.commons.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class GenericErrorFragmentBinding extends ViewDataBinding {
  /**
   * Image view used as the close control; it is final and set once by the constructor.
   */
  @NonNull
  public final ImageView closeButton;

  public GenericErrorFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView closeButton) {
    // No observable local fields, so this binding never rebinds on field changes.
    super((Object) _bindingComponent, _root, 0);
    this.closeButton = closeButton;
  }

  @NonNull
  public static GenericErrorFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /** Inflates {@code R.layout.generic_error_fragment} through the module's binding mapper. */
  @NonNull
  public static GenericErrorFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<GenericErrorFragmentBinding>inflateInternal(inflater, com.rensavik.commons.R.layout.generic_error_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GenericErrorFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GenericErrorFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Detached inflation: a null parent and no attach, leaving placement to the caller.
    return ViewDataBinding.<GenericErrorFragmentBinding>inflateInternal(inflater, com.rensavik.commons.R.layout.generic_error_fragment, null, false, component);
  }

  public static GenericErrorFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static GenericErrorFragmentBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    // Binds an existing view for this layout and casts the result to this binding type.
    return (GenericErrorFragmentBinding) bind(component, view, com.rensavik.commons.R.layout.generic_error_fragment);
  }
}
