/*
 * Holds fixed references to the discover search filter screen: eleven FilterItem rows, a loading
 * indicator and a ComposeView. Every reference is non-null, final and set once in the constructor.
 * The constructor's parameters run in alphabetical order, so a caller must pass them by position
 * exactly as declared.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.views.FilterItem;
import com.rensavik.android.widget.ContentLoadingProgressView;

public abstract class FragmentDiscoverGuysSearchFiltersBinding extends ViewDataBinding {
  @NonNull
  public final FilterItem ageFilterView;

  @NonNull
  public final ContentLoadingProgressView contentLoadingProgressIndicatorView;

  @NonNull
  public final ComposeView dialogComposeView;

  @NonNull
  public final FilterItem ethnicityFilterView;

  @NonNull
  public final FilterItem heightPremiumFilterView;

  @NonNull
  public final FilterItem languageFilterView;

  @NonNull
  public final FilterItem lookingForPremiumFilterView;

  @NonNull
  public final FilterItem onlyOnlinePremiumFilterView;

  @NonNull
  public final FilterItem onlyPositiveKysFilterView;

  @NonNull
  public final FilterItem relationshipPremiumFilterView;

  @NonNull
  public final FilterItem sexualPreferencePremiumFilterView;

  @NonNull
  public final FilterItem verifiedOnlyFilterView;

  @NonNull
  public final FilterItem weightPremiumFilterView;

  /**
   * Thirteen view arguments, all FilterItem except the second and third; because eleven share one
   * type, swapping two of them still compiles and wires the wrong row.
   */
  public FragmentDiscoverGuysSearchFiltersBinding(DataBindingComponent _bindingComponent, View _root,
      FilterItem ageFilterView,
      ContentLoadingProgressView contentLoadingProgressIndicatorView, ComposeView dialogComposeView,
      FilterItem ethnicityFilterView, FilterItem heightPremiumFilterView,
      FilterItem languageFilterView, FilterItem lookingForPremiumFilterView,
      FilterItem onlyOnlinePremiumFilterView, FilterItem onlyPositiveKysFilterView,
      FilterItem relationshipPremiumFilterView, FilterItem sexualPreferencePremiumFilterView,
      FilterItem verifiedOnlyFilterView, FilterItem weightPremiumFilterView) {
    // Zero observed fields, so nothing in this binding reacts to data changes.
    super((Object) _bindingComponent, _root, 0);
    this.ageFilterView = ageFilterView;
    this.contentLoadingProgressIndicatorView = contentLoadingProgressIndicatorView;
    this.dialogComposeView = dialogComposeView;
    this.ethnicityFilterView = ethnicityFilterView;
    this.heightPremiumFilterView = heightPremiumFilterView;
    this.languageFilterView = languageFilterView;
    this.lookingForPremiumFilterView = lookingForPremiumFilterView;
    this.onlyOnlinePremiumFilterView = onlyOnlinePremiumFilterView;
    this.onlyPositiveKysFilterView = onlyPositiveKysFilterView;
    this.relationshipPremiumFilterView = relationshipPremiumFilterView;
    this.sexualPreferencePremiumFilterView = sexualPreferencePremiumFilterView;
    this.verifiedOnlyFilterView = verifiedOnlyFilterView;
    this.weightPremiumFilterView = weightPremiumFilterView;
  }
}
