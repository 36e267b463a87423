/*
 * Holds the report dialog's two views, a free-text EditText and a Spinner, both non-null and fixed
 * at construction, and tells the superclass to observe no fields.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogReportBinding extends ViewDataBinding {
  @NonNull
  public final EditText description;

  @NonNull
  public final Spinner spinner;

  public DialogReportBinding(DataBindingComponent _bindingComponent, View _root,
      EditText description, Spinner spinner) {
    super((Object) _bindingComponent, _root, 0);
    this.description = description;
    this.spinner = spinner;
  }
}
