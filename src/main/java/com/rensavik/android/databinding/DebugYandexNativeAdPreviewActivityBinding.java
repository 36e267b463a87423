package com.rensavik.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the ad preview screen. It declares no variables, so it only exposes the five
 * id-carrying views as non-null fields.
 */
public abstract class DebugYandexNativeAdPreviewActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout advContainer;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final Button bannerButton;

  @NonNull
  public final Button interstitialButton;

  @NonNull
  public final TextView logger;

  public DebugYandexNativeAdPreviewActivityBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout advContainer, FrameLayout banner, Button bannerButton,
      Button interstitialButton, TextView logger) {
    // The trailing 0 registers no observed fields, so onFieldChange never has anything to handle.
    super((Object) _bindingComponent, _root, 0);
    this.advContainer = advContainer;
    this.banner = banner;
    this.bannerButton = bannerButton;
    this.interstitialButton = interstitialButton;
    this.logger = logger;
  }
}
