/*
 * Dagger factory that hands out PowerBoostChoiceViewModel instances with no dependencies; its
 * metadata lists the ApplicationContext and Named qualifiers and records no scope.
 */
package com.rensavik.android.features.boost.power_boost.choice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "javax.inject.Named"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PowerBoostChoiceViewModel_Factory implements Factory<PowerBoostChoiceViewModel> {
  @Override
  public PowerBoostChoiceViewModel get() {
    // Each call builds a fresh view model with the no-argument constructor; nothing is cached.
    return new PowerBoostChoiceViewModel();
  }

  // The JVM creates INSTANCE when this holder class is first initialized, which gives one shared
  // factory object.
  public static final class InstanceHolder {
    private static final PowerBoostChoiceViewModel_Factory INSTANCE = new PowerBoostChoiceViewModel_Factory();
  }
}
