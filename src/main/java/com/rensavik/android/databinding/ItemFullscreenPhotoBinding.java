/*
 * Declares no views; it only forwards component, root and local field count to ViewDataBinding.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemFullscreenPhotoBinding extends ViewDataBinding {
  public ItemFullscreenPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
