/*
 * Dagger factory holding no providers; its get() executes throw null, so calling it raises a
 * NullPointerException and yields no object.
 */
package io.wondrous.sns.economy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GiftMenuModule_ProvidesVideoAdsViewModel$sns_core_releaseFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
