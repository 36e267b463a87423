/*
 * Gives the hornetx section of the edit-profile screen one typed view reference, a SwitchCompat,
 * and registers no observable fields with the base binding.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditProfileHornetxBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat hornetXLinkSwitch;

  /**
   * The switch arrives already located by a concrete subclass and is stored as the field
   * hornetXLinkSwitch.
   */
  public ActivityEditProfileHornetxBinding(DataBindingComponent _bindingComponent, View _root,
      SwitchCompat hornetXLinkSwitch) {
    super((Object) _bindingComponent, _root, 0);
    this.hornetXLinkSwitch = hornetXLinkSwitch;
  }
}
