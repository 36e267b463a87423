/*
 * Holds final references to the views of a landscape native ad layout, together with the bindable
 * ad model that feeds them. A concrete subclass passes in the already-located views through the
 * constructor. It also implements setNativeAd, which stores the model and schedules a rebind. That
 * rebind later copies the ad's description, call to action, logo and headline into these views.
 */
package com.rensavik.commons.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;
import com.rensavik.commons.ads.google.NativeFullscreenAdBinding;
import com.rensavik.commons.ads.yandex.YandexNativeView;

public abstract class AdNativeLandscapeBinding extends ViewDataBinding {
  /**
   * The body text view of the native ad.
   */
  @NonNull
  public final TextView body;

  @NonNull
  public final RelativeLayout container;

  /**
   * The call to action button for the native ad.
   */
  @NonNull
  public final TextView cta;

  /**
   * The dismiss ad button for the native ad.
   */
  @NonNull
  public final TextView dismissAd;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * The primary text view of the native ad.
   */
  @NonNull
  public final TextView primary;

  @NonNull
  public final LinearLayout secondaryContainer;

  @NonNull
  public final YandexNativeView yandexNativeView;

  /**
   * Model read by the subclass's executeBindings, which treats it as property id 1 in both
   * setVariable and notifyPropertyChanged.
   */
  @Bindable
  public NativeFullscreenAdBinding mNativeAd;

  /**
   * Receives views already found in the inflated hierarchy; each is stored once in a final field
   * and never reassigned, so callers may keep references to them.
   */
  public AdNativeLandscapeBinding(DataBindingComponent _bindingComponent, View _root,
      TextView body, RelativeLayout container, TextView cta, TextView dismissAd,
      ShapeableImageView icon, MediaView mediaView, NativeAdView nativeAdView, TextView primary,
      LinearLayout secondaryContainer, YandexNativeView yandexNativeView) {
    // A local field count of 0 means no observable fields are tracked, so only setNativeAd or
    // invalidateAll mark the binding dirty.
    super((Object) _bindingComponent, _root, 0);
    this.body = body;
    this.container = container;
    this.cta = cta;
    this.dismissAd = dismissAd;
    this.icon = icon;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.secondaryContainer = secondaryContainer;
    this.yandexNativeView = yandexNativeView;
  }

  /**
   * Implementations store the model and request a rebind; null is accepted and leaves the four ad
   * views cleared at the next binding pass.
   */
  public abstract void setNativeAd(@Nullable NativeFullscreenAdBinding nativeAd);
}
