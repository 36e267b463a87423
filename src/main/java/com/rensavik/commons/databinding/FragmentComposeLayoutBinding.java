/*
 * Provides typed entry points for inflating or binding the compose fragment layout. Each overload
 * fills in the default data binding component, or a null parent without attaching, and then
 * delegates to ViewDataBinding. ViewDataBinding inflates the layout resource and returns the
 * binding created for it.
 */
package com.rensavik.commons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentComposeLayoutBinding extends ViewDataBinding {
  /**
   * Takes the number of observed local fields from the caller, so each subclass decides how many
   * fields it tracks.
   */
  public FragmentComposeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentComposeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /** Inflates {@code R.layout.fragment_compose_layout} through the module's binding mapper. */
  @NonNull
  public static FragmentComposeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentComposeLayoutBinding>inflateInternal(inflater, com.rensavik.commons.R.layout.fragment_compose_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentComposeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentComposeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentComposeLayoutBinding>inflateInternal(inflater, com.rensavik.commons.R.layout.fragment_compose_layout, null, false, component);
  }

  public static FragmentComposeLayoutBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static FragmentComposeLayoutBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    // Looks up the binding for an existing view through this layout id; the cast assumes the view
    // was inflated from this layout.
    return (FragmentComposeLayoutBinding) bind(component, view, com.rensavik.commons.R.layout.fragment_compose_layout);
  }
}
