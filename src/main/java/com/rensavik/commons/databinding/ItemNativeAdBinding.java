/*
 * Binding base for a native ad item that holds references to a NativeAdView-based ad layout and to
 * a Yandex container with its full-screen view, plus one bindable nativeAd variable. The
 * implementing class's setNativeAd stores mNativeAd, marks it dirty and schedules a rebind, while
 * getNativeAd only reads the field back. The view references are assigned once in the constructor
 * and never change afterwards.
 */
package com.rensavik.commons.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;
import com.rensavik.commons.ads.google.NativeFullscreenAdBinding;
import com.rensavik.commons.ads.yandex.YandexNativeFullScreenView;

public abstract class ItemNativeAdBinding extends ViewDataBinding {
  @NonNull
  public final TextView adNotificationView;

  @NonNull
  public final TextView body;

  @NonNull
  public final AppCompatButton cta;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView primary;

  @NonNull
  public final TextView removeAds;

  @NonNull
  public final LinearLayout yandexContainer;

  @NonNull
  public final YandexNativeFullScreenView yandexNativeFullScreenView;

  /**
   * Write this only through setNativeAd: assigning the public field directly sets no dirty bit and
   * schedules no rebind, so the views keep showing the old ad.
   */
  @Bindable
  public NativeFullscreenAdBinding mNativeAd;

  public ItemNativeAdBinding(DataBindingComponent _bindingComponent, View _root,
      TextView adNotificationView, TextView body, AppCompatButton cta, ShapeableImageView icon,
      MediaView mediaView, NativeAdView nativeAdView, TextView primary, TextView removeAds,
      LinearLayout yandexContainer, YandexNativeFullScreenView yandexNativeFullScreenView) {
    // Zero local fields, so changes inside the nativeAd object are not observed and reach the
    // views only when setNativeAd is called again.
    super((Object) _bindingComponent, _root, 0);
    this.adNotificationView = adNotificationView;
    this.body = body;
    this.cta = cta;
    this.icon = icon;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.removeAds = removeAds;
    this.yandexContainer = yandexContainer;
    this.yandexNativeFullScreenView = yandexNativeFullScreenView;
  }

  public abstract void setNativeAd(@Nullable NativeFullscreenAdBinding nativeAd);

  @Nullable
  public NativeFullscreenAdBinding getNativeAd() {
    // Returns null until setNativeAd is first called with a value.
    return mNativeAd;
  }
}
