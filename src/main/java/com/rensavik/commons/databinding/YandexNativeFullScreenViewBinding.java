/*
 * Holds typed references to the eleven views of a Yandex full-screen native ad layout. These are
 * the NativeAdView container and MediaView, the title, price, domain, sponsored, disclaimer and
 * call-to-action texts, the two icons and the feedback image. All are final and assigned once in
 * the constructor, and the binding declares no variables, so it only gives callers direct access
 * to the views for filling in an ad.
 */
package com.rensavik.commons.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

public abstract class YandexNativeFullScreenViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView yandexCallToAction;

  @NonNull
  public final TextView yandexDisclaimer;

  @NonNull
  public final TextView yandexDomain;

  @NonNull
  public final ShapeableImageView yandexFavIcon;

  @NonNull
  public final ImageView yandexFeedBack;

  @NonNull
  public final ShapeableImageView yandexIcon;

  @NonNull
  public final MediaView yandexMedia;

  @NonNull
  public final NativeAdView yandexNativeAdView;

  @NonNull
  public final TextView yandexPrice;

  @NonNull
  public final TextView yandexSponsored;

  @NonNull
  public final TextView yandexTitle;

  public YandexNativeFullScreenViewBinding(DataBindingComponent _bindingComponent, View _root,
      TextView yandexCallToAction, TextView yandexDisclaimer,
      TextView yandexDomain, ShapeableImageView yandexFavIcon, ImageView yandexFeedBack,
      ShapeableImageView yandexIcon, MediaView yandexMedia, NativeAdView yandexNativeAdView,
      TextView yandexPrice, TextView yandexSponsored, TextView yandexTitle) {
    // Local field count 0: nothing in this binding is observed for changes.
    super((Object) _bindingComponent, _root, 0);
    this.yandexCallToAction = yandexCallToAction;
    this.yandexDisclaimer = yandexDisclaimer;
    this.yandexDomain = yandexDomain;
    this.yandexFavIcon = yandexFavIcon;
    this.yandexFeedBack = yandexFeedBack;
    this.yandexIcon = yandexIcon;
    this.yandexMedia = yandexMedia;
    this.yandexNativeAdView = yandexNativeAdView;
    this.yandexPrice = yandexPrice;
    this.yandexSponsored = yandexSponsored;
    this.yandexTitle = yandexTitle;
  }
}
