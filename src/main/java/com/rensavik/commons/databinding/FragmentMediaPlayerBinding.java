/*
 * Exposes the media player layout's player view and its backing container as final fields. It also
 * offers static inflate and bind overloads for that layout resource. Overloads without a component
 * fall back to DataBindingUtil's default one, and those without a parent inflate detached. Every
 * path ends in ViewDataBinding's inflate or bind for the same layout id.
 */
package com.rensavik.commons.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

public abstract class FragmentMediaPlayerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout mediaBack;

  /**
   * Media3 PlayerView from the inflated layout; it is final and set once by the constructor.
   */
  @NonNull
  public final PlayerView mediaPlayer;

  public FragmentMediaPlayerBinding(DataBindingComponent _bindingComponent, View _root,
      RelativeLayout mediaBack, PlayerView mediaPlayer) {
    // Zero local fields, so this binding observes nothing and only rebinds when invalidated.
    super((Object) _bindingComponent, _root, 0);
    this.mediaBack = mediaBack;
    this.mediaPlayer = mediaPlayer;
  }

  @NonNull
  public static FragmentMediaPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /** Inflates {@code R.layout.fragment_media_player} through the module's binding mapper. */
  @NonNull
  public static FragmentMediaPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentMediaPlayerBinding>inflateInternal(inflater, com.rensavik.commons.R.layout.fragment_media_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMediaPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMediaPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached anywhere.
    return ViewDataBinding.<FragmentMediaPlayerBinding>inflateInternal(inflater, com.rensavik.commons.R.layout.fragment_media_player, null, false, component);
  }

  public static FragmentMediaPlayerBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMediaPlayerBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    // Resolves the binding for a view already inflated from this layout and casts the result to
    // this type.
    return (FragmentMediaPlayerBinding) bind(component, view, com.rensavik.commons.R.layout.fragment_media_player);
  }
}
