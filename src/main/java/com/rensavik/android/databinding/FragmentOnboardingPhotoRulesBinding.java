/*
 * Keeps typed references to the photo rules screen's three icons, back button and two action
 * buttons. Each view comes in through the constructor and is stored in a final field. The root and
 * component go to ViewDataBinding, with no observable fields.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentOnboardingPhotoRulesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ageIcon;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView keepIcon;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final AppCompatButton readButton;

  @NonNull
  public final ImageView yourIcon;

  /**
   * Arguments follow alphabetical field names, ageIcon through yourIcon, not their position on
   * screen.
   */
  public FragmentOnboardingPhotoRulesBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView ageIcon, ImageView backButton, ImageView keepIcon,
      AppCompatButton okButton, AppCompatButton readButton, ImageView yourIcon) {
    super((Object) _bindingComponent, _root, 0);
    this.ageIcon = ageIcon;
    this.backButton = backButton;
    this.keepIcon = keepIcon;
    this.okButton = okButton;
    this.readButton = readButton;
    this.yourIcon = yourIcon;
  }
}
