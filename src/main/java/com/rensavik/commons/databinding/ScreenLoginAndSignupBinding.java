package com.rensavik.commons.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Has no view fields and no variables. The caller supplies the local field count.
 */
public abstract class ScreenLoginAndSignupBinding extends ViewDataBinding {
  public ScreenLoginAndSignupBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
