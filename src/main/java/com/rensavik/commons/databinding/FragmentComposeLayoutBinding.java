package com.rensavik.commons.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout that hosts a Compose view and has no variables.
 */
public abstract class FragmentComposeLayoutBinding extends ViewDataBinding {
  public FragmentComposeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
