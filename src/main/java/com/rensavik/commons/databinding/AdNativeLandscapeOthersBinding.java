package com.rensavik.commons.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.rensavik.commons.ads.google.NativeFullscreenAdBinding;

/**
 * Binding for the "others" landscape layout. It has the same fields as the MREC binding.
 */
public abstract class AdNativeLandscapeOthersBinding extends ViewDataBinding {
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

  @NonNull
  public final ShapeableImageView icon;

  /**
   * The primary text view of the native ad.
   */
  @NonNull
  public final TextView primary;

  /**
   * This class has no setNativeAd. Set the ad through setVariable with id 1 so the dirty flag is
   * raised.
   */
  @Bindable
  public NativeFullscreenAdBinding mNativeAd;

  /**
   * A local field count of 0 means no observable fields are tracked.
   */
  public AdNativeLandscapeOthersBinding(DataBindingComponent _bindingComponent, View _root,
      TextView body, RelativeLayout container, TextView cta,
      ShapeableImageView icon, TextView primary) {
    super((Object) _bindingComponent, _root, 0);
    this.body = body;
    this.container = container;
    this.cta = cta;
    this.icon = icon;
    this.primary = primary;
  }
}
