/*
 * Holds the one view callers use from a member list row, its LinearLayout container, set once by a
 * subclass with no observed fields.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MemberListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutContainer;

  public MemberListItemBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout layoutContainer) {
    super((Object) _bindingComponent, _root, 0);
    this.layoutContainer = layoutContainer;
  }
}
