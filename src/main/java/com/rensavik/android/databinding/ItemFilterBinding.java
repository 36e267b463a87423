/*
 * Gives typed access to a filter row: onlineSwitch, the switch_off image, the frame wrapping the
 * switch, and main and secondary texts. The static inflate builds it from item_filter with the
 * default component. The constructor stores each view once in a final field and tracks zero
 * observable fields.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.R;

public abstract class ItemFilterBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat onlineSwitch;

  @NonNull
  public final ImageView switchOff;

  @NonNull
  public final FrameLayout switchWrapper;

  @NonNull
  public final TextView textMain;

  @NonNull
  public final TextView textSecondary;

  public ItemFilterBinding(DataBindingComponent _bindingComponent, View _root,
      SwitchCompat onlineSwitch, ImageView switchOff, FrameLayout switchWrapper, TextView textMain,
      TextView textSecondary) {
    super((Object) _bindingComponent, _root, 0);
    this.onlineSwitch = onlineSwitch;
    this.switchOff = switchOff;
    this.switchWrapper = switchWrapper;
    this.textMain = textMain;
    this.textSecondary = textSecondary;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns whatever binding the library builds for item_filter, cast to this type; attachToRoot
    // behaves as in LayoutInflater, so false leaves adding the view to the caller.
    return (ItemFilterBinding)ViewDataBinding.<ItemFilterBinding>inflateInternal(inflater, R.layout.item_filter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
