/*
 * Holds the stay-up-to-date screen's back button, three icons and two action buttons as typed
 * final fields. The constructor stores the views it is given and passes the root and component to
 * ViewDataBinding with zero observable fields.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentOnboardingStayUpToDateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final ImageView thirdIcon;

  /**
   * primaryButton is typed as a plain Button while secondaryButton is an AppCompatButton, so each
   * view passed in must match its declared type or the caller's cast fails.
   */
  public FragmentOnboardingStayUpToDateBinding(DataBindingComponent _bindingComponent,
      View _root, ImageView backButton, ImageView firstIcon,
      Button primaryButton, ImageView secondIcon, AppCompatButton secondaryButton,
      ImageView thirdIcon) {
    super((Object) _bindingComponent, _root, 0);
    this.backButton = backButton;
    this.firstIcon = firstIcon;
    this.primaryButton = primaryButton;
    this.secondIcon = secondIcon;
    this.secondaryButton = secondaryButton;
    this.thirdIcon = thirdIcon;
  }
}
