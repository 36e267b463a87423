/*
 * Binding for screen_login_and_signup that exposes no view fields and only provides ways to
 * inflate that layout or bind to an existing view of it. The inflate overloads all reach
 * ViewDataBinding.inflateInternal and the bind overloads reach ViewDataBinding.bind.
 * DataBindingUtil.getDefaultComponent() is substituted whenever no component is passed.
 */
package com.rensavik.commons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScreenLoginAndSignupBinding extends ViewDataBinding {
  public ScreenLoginAndSignupBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    // Unlike the other bindings in this package, the local field count comes from the caller
    // rather than being fixed at 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ScreenLoginAndSignupBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /** Inflates {@code R.layout.screen_login_and_signup} through the module's binding mapper. */
  @NonNull
  public static ScreenLoginAndSignupBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<ScreenLoginAndSignupBinding>inflateInternal(inflater, com.rensavik.commons.R.layout.screen_login_and_signup, root, attachToRoot, component);
  }

  @NonNull
  public static ScreenLoginAndSignupBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Resolves to the overload with a null parent and attachToRoot false, so the root view is
    // returned unattached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScreenLoginAndSignupBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<ScreenLoginAndSignupBinding>inflateInternal(inflater, com.rensavik.commons.R.layout.screen_login_and_signup, null, false, component);
  }

  public static ScreenLoginAndSignupBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ScreenLoginAndSignupBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    // Casts the binding looked up for the screen_login_and_signup layout id to the
    // login-and-signup type.
    return (ScreenLoginAndSignupBinding) bind(component, view, com.rensavik.commons.R.layout.screen_login_and_signup);
  }
}
