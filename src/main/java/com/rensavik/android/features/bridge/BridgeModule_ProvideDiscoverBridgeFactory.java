/*
 * Dagger factory type that supplies a DiscoverBridge; its ScopeMetadata marks the binding as
 * Singleton scoped, and its empty QualifierMetadata records no qualifiers.
 */
package com.rensavik.android.features.bridge;

import com.rensavik.feature.discover.domain.DiscoverBridge;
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
public final class BridgeModule_ProvideDiscoverBridgeFactory implements Factory<DiscoverBridge> {
  @Override
  public DiscoverBridge get() {
    throw null;
  }
}
