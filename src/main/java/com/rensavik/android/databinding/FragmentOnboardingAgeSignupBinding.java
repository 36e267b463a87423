/*
 * Holds direct, typed references to the views of the age sign-up screen, so callers use fields
 * instead of looking views up by id. The constructor receives every view already resolved and
 * stores each one in a final field. A subclass must find those views in the inflated tree and run
 * the binding lifecycle, because this abstract class declares none of that itself.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.commons.components.legacy.CustomProgressButton;

public abstract class FragmentOnboardingAgeSignupBinding extends ViewDataBinding {
  @NonNull
  public final EditText ageEditText;

  @NonNull
  public final TextView ageRequirementTextView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView checkboxTermsTextView;

  @NonNull
  public final CustomProgressButton continueButton;

  @NonNull
  public final TextView debugAgeTextView;

  @NonNull
  public final TextView headerTextView;

  public FragmentOnboardingAgeSignupBinding(DataBindingComponent _bindingComponent, View _root,
      EditText ageEditText, TextView ageRequirementTextView,
      ImageView buttonBack, CheckBox checkBox, TextView checkboxTermsTextView,
      CustomProgressButton continueButton, TextView debugAgeTextView, TextView headerTextView) {
    // The zero is the count of observable local fields, so this binding watches no observable data
    // and only holds views.
    super((Object) _bindingComponent, _root, 0);
    this.ageEditText = ageEditText;
    this.ageRequirementTextView = ageRequirementTextView;
    this.buttonBack = buttonBack;
    this.checkBox = checkBox;
    this.checkboxTermsTextView = checkboxTermsTextView;
    this.continueButton = continueButton;
    this.debugAgeTextView = debugAgeTextView;
    this.headerTextView = headerTextView;
  }
}
