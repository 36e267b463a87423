/*
 * Stateless Dagger Factory with no fields, providers or constructor arguments; get is the only
 * member it declares.
 */
package io.wondrous.sns.spotlights;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SpotlightModule_ProvidesSpotlightsDetailsViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
