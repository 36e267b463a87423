/*
 * Exposes the views of a member grid item: a ForegroundAwareImageView, an indicator image and the
 * vlsIndicator text. Callers build it with inflate from item_member_on_grid using the default
 * component, then read the views through final fields set once by the constructor. No observable
 * fields are tracked.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.R;
import com.rensavik.android.widget.ForegroundAwareImageView;

public abstract class ItemMemberOnGridBinding extends ViewDataBinding {
  @NonNull
  public final ForegroundAwareImageView image;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView vlsIndicator;

  public ItemMemberOnGridBinding(DataBindingComponent _bindingComponent, View _root,
      ForegroundAwareImageView image, ImageView indicator, TextView vlsIndicator) {
    super((Object) _bindingComponent, _root, 0);
    this.image = image;
    this.indicator = indicator;
    this.vlsIndicator = vlsIndicator;
  }

  @NonNull
  public static ItemMemberOnGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The library builds the binding for item_member_on_grid and the result is cast to this type;
    // with attachToRoot false the parent only supplies layout params, as a list adapter needs.
    return (ItemMemberOnGridBinding)ViewDataBinding.<ItemMemberOnGridBinding>inflateInternal(inflater, R.layout.item_member_on_grid, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
