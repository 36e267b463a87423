/*
 * Bare base binding for the chat location layout, with no view fields; the component and the local
 * field count pass straight through to the superclass.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentChatLocationViewBinding extends ViewDataBinding {
  public FragmentChatLocationViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
