/*
 * Holds the views of a custom toolbar: an app bar layout, a left icon, a title, two button images
 * and a line view. The constructor sets each view once and callers read them through final fields.
 * The parent is told there are zero observable fields, so nothing here reacts to data changes.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class HornetToolbarCustomGridBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout customAppBarLayout;

  @NonNull
  public final ImageView customBarFirstButton;

  @NonNull
  public final ImageView customBarLeftIcon;

  @NonNull
  public final ImageView customBarSecondButton;

  @NonNull
  public final TextView customBarTitle;

  @NonNull
  public final View line;

  public HornetToolbarCustomGridBinding(DataBindingComponent _bindingComponent, View _root,
      AppBarLayout customAppBarLayout, ImageView customBarFirstButton, ImageView customBarLeftIcon,
      ImageView customBarSecondButton, TextView customBarTitle, View line) {
    // Stores each view as passed without null checks; the @NonNull marks are kept only by the
    // caller.
    super((Object) _bindingComponent, _root, 0);
    this.customAppBarLayout = customAppBarLayout;
    this.customBarFirstButton = customBarFirstButton;
    this.customBarLeftIcon = customBarLeftIcon;
    this.customBarSecondButton = customBarSecondButton;
    this.customBarTitle = customBarTitle;
    this.line = line;
  }
}
