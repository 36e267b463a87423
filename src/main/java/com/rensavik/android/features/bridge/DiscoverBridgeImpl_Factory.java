/*
 * Dagger factory type for DiscoverBridgeImpl whose metadata marks the binding as Singleton scoped,
 * with no qualifiers.
 */
package com.rensavik.android.features.bridge;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DiscoverBridgeImpl_Factory implements Factory<DiscoverBridgeImpl> {
  @Override
  public DiscoverBridgeImpl get() {
    throw null;
  }
}
