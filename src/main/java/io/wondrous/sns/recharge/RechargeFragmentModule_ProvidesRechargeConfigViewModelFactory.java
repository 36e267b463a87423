/*
 * Declares a raw, untyped Dagger Factory for the recharge config view model binding, tagged with
 * Dagger's scope and qualifier metadata annotations.
 */
package io.wondrous.sns.recharge;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RechargeFragmentModule_ProvidesRechargeConfigViewModelFactory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
