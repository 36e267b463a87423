/*
 * Base binding for the native grid ad layout, exposing its ten views as final fields that callers
 * use directly. inflate builds the layout with the default binding component. The concrete
 * subclass resolves the views and hands them to the constructor, which stores each one unchanged.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.R;

public abstract class NativeGridAdBinding extends ViewDataBinding {
  @NonNull
  public final TextView adInfoText;

  @NonNull
  public final ImageView adInfoView;

  @NonNull
  public final TextView adPublisher;

  @NonNull
  public final LinearLayout adSponsoredImage;

  @NonNull
  public final Button cta;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView removeAds;

  @NonNull
  public final TextView title;

  /**
   * The trailing 0 tells ViewDataBinding there are no observable local fields to watch, so no
   * field-change callbacks are registered.
   */
  public NativeGridAdBinding(DataBindingComponent _bindingComponent, View _root,
      TextView adInfoText, ImageView adInfoView, TextView adPublisher,
      LinearLayout adSponsoredImage, Button cta, TextView description, LinearLayout header,
      ImageView image, ImageView removeAds, TextView title) {
    super((Object) _bindingComponent, _root, 0);
    this.adInfoText = adInfoText;
    this.adInfoView = adInfoView;
    this.adPublisher = adPublisher;
    this.adSponsoredImage = adSponsoredImage;
    this.cta = cta;
    this.description = description;
    this.header = header;
    this.image = image;
    this.removeAds = removeAds;
    this.title = title;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; otherwise root, if given, only
   * supplies layout parameters.
   */
  @NonNull
  public static NativeGridAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<NativeGridAdBinding>inflateInternal(inflater, R.layout.native_grid_ad, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
