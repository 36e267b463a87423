/*
 * Registers a Dagger Factory for JoinTooltipPreference that holds no injected providers and takes
 * no constructor arguments, so it keeps no shared state.
 */
package io.wondrous.sns.nextdate.viewer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JoinTooltipPreference_Factory implements Factory<JoinTooltipPreference> {
  @Override
  public JoinTooltipPreference get() {
    throw null;
  }
}
