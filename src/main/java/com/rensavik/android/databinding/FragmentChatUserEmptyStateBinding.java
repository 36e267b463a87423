/*
 * Base binding for the chat user empty state, holding a TextView named as the unlock control and
 * the LinearLayout for the read-receipt empty state, both non-null and set once.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentChatUserEmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyStateUnlockButton;

  @NonNull
  public final LinearLayout readReceiptEmptyStateLayout;

  public FragmentChatUserEmptyStateBinding(DataBindingComponent _bindingComponent, View _root,
      TextView emptyStateUnlockButton, LinearLayout readReceiptEmptyStateLayout) {
    // No observed fields, because the parent binding watches this object as a whole.
    super((Object) _bindingComponent, _root, 0);
    this.emptyStateUnlockButton = emptyStateUnlockButton;
    this.readReceiptEmptyStateLayout = readReceiptEmptyStateLayout;
  }
}
