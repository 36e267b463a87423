/*
 * Exposes the two views of a profile picture pager layout that callers reach by field: the bottom
 * scrim view and the honeyButtonMargin view. Both are plain Views set once by a subclass and never
 * observed for changes.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutProfilePicturePagerBinding extends ViewDataBinding {
  @NonNull
  public final View bottomScrimView;

  @NonNull
  public final View honeyButtonMargin;

  public LayoutProfilePicturePagerBinding(DataBindingComponent _bindingComponent, View _root,
      View bottomScrimView, View honeyButtonMargin) {
    super((Object) _bindingComponent, _root, 0);
    this.bottomScrimView = bottomScrimView;
    this.honeyButtonMargin = honeyButtonMargin;
  }
}
