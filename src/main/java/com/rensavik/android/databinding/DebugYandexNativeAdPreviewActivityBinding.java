/*
 * Declares the holder for the ad preview screen's views: five non-null view references, each set
 * once in the constructor, plus static helpers that either inflate the layout or attach to a view
 * that is already inflated. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * the same layout resource, and every bind overload ends in ViewDataBinding.bind. The overloads
 * that take no component fill in DataBindingUtil.getDefaultComponent().
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.rensavik.android.R;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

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
    // The count of 0 means this binding observes no objects, so no field change can ever reach it.
    super((Object) _bindingComponent, _root, 0);
    this.advContainer = advContainer;
    this.banner = banner;
    this.bannerButton = bannerButton;
    this.interstitialButton = interstitialButton;
    this.logger = logger;
  }

    @NonNull
    public static DebugYandexNativeAdPreviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload and supplies the process-wide default component
        // from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DebugYandexNativeAdPreviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; when it is false, root
        // only supplies layout parameters and may be null.
        return ViewDataBinding.<DebugYandexNativeAdPreviewActivityBinding>inflateInternal(inflater, R.layout.debug_yandex_native_ad_preview_activity, root, attachToRoot, component);
    }

    @NonNull
    public static DebugYandexNativeAdPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DebugYandexNativeAdPreviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the view is inflated standalone, so the caller must
        // add getRoot() to a hierarchy itself.
        return ViewDataBinding.<DebugYandexNativeAdPreviewActivityBinding>inflateInternal(inflater, R.layout.debug_yandex_native_ad_preview_activity, null, false, component);
    }

    public static DebugYandexNativeAdPreviewActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DebugYandexNativeAdPreviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires view to be the root of this same layout, because the layout id passed
        // here is the one the result is built for.
        return (DebugYandexNativeAdPreviewActivityBinding) bind(component, view, R.layout.debug_yandex_native_ad_preview_activity);
    }
}
