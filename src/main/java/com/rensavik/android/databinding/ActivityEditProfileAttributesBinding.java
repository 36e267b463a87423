/*
 * Holds direct references to the text inputs of the profile attributes form, so callers can read
 * and write each field without looking views up by id. It extends ViewDataBinding and passes zero
 * observable local fields to the base, so it watches nothing on its own. A concrete subclass
 * locates the views in the inflated layout and hands them to the constructor. Three
 * TextInputLayout wrappers, for gender, pronouns and sexuality, are kept next to their edit texts;
 * every other field is a TextInputEditText.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("deprecation")
public abstract class ActivityEditProfileAttributesBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText ageEditText;

  @NonNull
  public final TextInputEditText ethnicityEditText;

  @NonNull
  public final TextInputEditText genderEditText;

  /**
   * One of the three TextInputLayout fields; code that wants the wrapper rather than the edit
   * text, for gender, pronouns or sexuality, uses these.
   */
  @NonNull
  public final TextInputLayout genderInputLayout;

  @NonNull
  public final TextInputEditText heightEditText;

  @NonNull
  public final TextInputEditText instagramEditText;

  @NonNull
  public final TextInputEditText kysEditText;

  @NonNull
  public final TextInputEditText locationEditText;

  @NonNull
  public final TextInputEditText lookingForEditText;

  @NonNull
  public final TextInputEditText pronounsEditText;

  @NonNull
  public final TextInputLayout pronounsInputLayout;

  @NonNull
  public final TextInputEditText relationshipEditText;

  @NonNull
  public final TextInputEditText roleEditText;

  @NonNull
  public final TextInputEditText sexualityEditText;

  @NonNull
  public final TextInputLayout sexualityInputLayout;

  @NonNull
  public final TextInputEditText unitsEditText;

  @NonNull
  public final TextInputEditText vaccinationsEditText;

  @NonNull
  public final TextInputEditText weightEditText;

  /**
   * Parameters follow alphabetical field order, not layout order. Fifteen of them share the type
   * TextInputEditText, so passing two of them in swapped positions would still compile and bind
   * the wrong view to a field.
   */
  public ActivityEditProfileAttributesBinding(DataBindingComponent _bindingComponent, View _root,
      TextInputEditText ageEditText, TextInputEditText ethnicityEditText,
      TextInputEditText genderEditText, TextInputLayout genderInputLayout,
      TextInputEditText heightEditText, TextInputEditText instagramEditText,
      TextInputEditText kysEditText, TextInputEditText locationEditText,
      TextInputEditText lookingForEditText, TextInputEditText pronounsEditText,
      TextInputLayout pronounsInputLayout, TextInputEditText relationshipEditText,
      TextInputEditText roleEditText, TextInputEditText sexualityEditText,
      TextInputLayout sexualityInputLayout, TextInputEditText unitsEditText,
      TextInputEditText vaccinationsEditText, TextInputEditText weightEditText) {
    // The third argument is the number of observable local fields. Zero means this binding
    // registers no change listeners of its own.
    super((Object) _bindingComponent, _root, 0);
    this.ageEditText = ageEditText;
    this.ethnicityEditText = ethnicityEditText;
    this.genderEditText = genderEditText;
    this.genderInputLayout = genderInputLayout;
    this.heightEditText = heightEditText;
    this.instagramEditText = instagramEditText;
    this.kysEditText = kysEditText;
    this.locationEditText = locationEditText;
    this.lookingForEditText = lookingForEditText;
    this.pronounsEditText = pronounsEditText;
    this.pronounsInputLayout = pronounsInputLayout;
    this.relationshipEditText = relationshipEditText;
    this.roleEditText = roleEditText;
    this.sexualityEditText = sexualityEditText;
    this.sexualityInputLayout = sexualityInputLayout;
    this.unitsEditText = unitsEditText;
    this.vaccinationsEditText = vaccinationsEditText;
    this.weightEditText = weightEditText;
  }
}
