/*
 * Exposes typed references to the search button, search text field, map container and pointer
 * image of the explore-map layout, so callers reach these views without looking them up by id.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentExploreMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageView locationSearchButton;

  @NonNull
  public final EditText locationSearchEditText;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ImageView pointer;

  public FragmentExploreMapBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView locationSearchButton, EditText locationSearchEditText, FrameLayout mapContainer,
      ImageView pointer) {
    // The 0 registers no observable fields with the base binding.
    super((Object) _bindingComponent, _root, 0);
    this.locationSearchButton = locationSearchButton;
    this.locationSearchEditText = locationSearchEditText;
    this.mapContainer = mapContainer;
    this.pointer = pointer;
  }
}
