/*
 * Supplies a constant Boolean through Dagger's Factory interface and keeps no state, so every
 * instance behaves the same. The nested holder class creates an instance during its static
 * initialization, which runs on first use of that class.
 */
package com.rensavik.feature.purchases.ui.entitlements;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EntitlementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing turns true into Boolean.TRUE, so each call returns that same object.
    return true;
  }

  public static final class InstanceHolder {
    // Instantiated once when the holder class is loaded.
    static {
      new EntitlementViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
