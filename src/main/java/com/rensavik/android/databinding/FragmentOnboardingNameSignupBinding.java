/*
 * Exposes the views of the name sign-up screen as typed final fields: the back and skip controls,
 * the name field, the continue button and the pronouns row. A subclass resolves the views from the
 * inflated layout and passes them in. This class only stores them and hands the root and component
 * to ViewDataBinding.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.commons.components.legacy.CustomProgressButton;

public abstract class FragmentOnboardingNameSignupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CustomProgressButton continueButton;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final ImageView pronounsImageView;

  @NonNull
  public final LinearLayout pronounsLayout;

  @NonNull
  public final TextView pronounsTextView;

  @NonNull
  public final TextView skipTextView;

  /**
   * Parameters follow alphabetical field names, not screen order, so each argument must match by
   * name and type.
   */
  public FragmentOnboardingNameSignupBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView backButton, CustomProgressButton continueButton,
      EditText nameEditText, ImageView pronounsImageView, LinearLayout pronounsLayout,
      TextView pronounsTextView, TextView skipTextView) {
    // Zero means this binding tracks no observable local fields.
    super((Object) _bindingComponent, _root, 0);
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.nameEditText = nameEditText;
    this.pronounsImageView = pronounsImageView;
    this.pronounsLayout = pronounsLayout;
    this.pronounsTextView = pronounsTextView;
    this.skipTextView = skipTextView;
  }
}
