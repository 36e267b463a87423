/*
 * Holds the five views of the chat bottom sheet layout as non-null final references: a
 * LinearLayout container, a divider typed as a plain View, and three TextViews. The constructor
 * assigns each once and passes zero observed fields to the base class.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class ChatBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final View expiringBottomDivider;

  @NonNull
  public final TextView sendExpriringPhotoTextView;

  @NonNull
  public final TextView sendLocationTextView;

  @NonNull
  public final TextView sendPhotoTextView;

  /**
   * The three TextView parameters sit next to each other, so callers must keep their alphabetical
   * order or the fields get the wrong views.
   */
  public ChatBottomSheetBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout bottomSheet,
      View expiringBottomDivider, TextView sendExpriringPhotoTextView,
      TextView sendLocationTextView, TextView sendPhotoTextView) {
    super((Object) _bindingComponent, _root, 0);
    this.bottomSheet = bottomSheet;
    this.expiringBottomDivider = expiringBottomDivider;
    this.sendExpriringPhotoTextView = sendExpriringPhotoTextView;
    this.sendLocationTextView = sendLocationTextView;
    this.sendPhotoTextView = sendPhotoTextView;
  }
}
