/*
 * Declares typed, final references to the six views of the email login screen: a back image, a
 * header text, email and password fields, a continue button and a footer image. A subclass locates
 * the views and passes them to the constructor, which stores each one.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.commons.components.legacy.CustomLoginEditText;

public abstract class FragmentNewLoginEmailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final CustomLoginEditText emailEditText;

  @NonNull
  public final ImageView footerImageView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final CustomLoginEditText passwordEditText;

  public FragmentNewLoginEmailBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView buttonBack, Button continueButton, CustomLoginEditText emailEditText,
      ImageView footerImageView, TextView headerTextView,
      CustomLoginEditText passwordEditText) {
    // The 0 is the local field count: this binding observes no fields.
    super((Object) _bindingComponent, _root, 0);
    this.buttonBack = buttonBack;
    this.continueButton = continueButton;
    this.emailEditText = emailEditText;
    this.footerImageView = footerImageView;
    this.headerTextView = headerTextView;
    this.passwordEditText = passwordEditText;
  }
}
