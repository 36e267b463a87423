/*
 * Holds typed references to the back button, email field, footer image, header text and progress
 * send button of the forgot-password layout, so callers use these views directly without id
 * lookups.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.commons.components.legacy.CustomLoginEditText;
import com.rensavik.android.commons.components.legacy.CustomProgressButton;

public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final CustomLoginEditText emailEditText;

  @NonNull
  public final ImageView footerImageView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final CustomProgressButton sendButton;

  public FragmentForgotPasswordBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView buttonBack, CustomLoginEditText emailEditText, ImageView footerImageView,
      TextView headerTextView, CustomProgressButton sendButton) {
    // The 0 tells the base binding that this layout has no observable fields.
    super((Object) _bindingComponent, _root, 0);
    this.buttonBack = buttonBack;
    this.emailEditText = emailEditText;
    this.footerImageView = footerImageView;
    this.headerTextView = headerTextView;
    this.sendButton = sendButton;
  }
}
