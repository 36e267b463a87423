/*
 * Declares a raw Dagger Factory for the reward module companion's menu view model binding,
 * annotated with Dagger's scope and qualifier metadata.
 */
package io.wondrous.sns.rewards;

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
public final class RewardModule_Companion_ProvidesMenuViewModelFactory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
