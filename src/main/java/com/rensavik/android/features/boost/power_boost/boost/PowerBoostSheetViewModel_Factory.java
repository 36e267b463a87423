/*
 * Dagger factory type for PowerBoostSheetViewModel under the Factory interface; its metadata
 * records no scope and lists the Named and ApplicationContext qualifiers.
 */
package com.rensavik.android.features.boost.power_boost.boost;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({
    "javax.inject.Named",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PowerBoostSheetViewModel_Factory implements Factory<PowerBoostSheetViewModel> {
  @Override
  public PowerBoostSheetViewModel get() {
    throw null;
  }
}
