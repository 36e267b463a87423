package io.wondrous.sns.nextdate.viewer;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory for JoinTooltipPreference. It takes no dependencies, so the constructor has no
 * arguments.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JoinTooltipPreference_Factory implements Factory<JoinTooltipPreference> {
  @Override
  public JoinTooltipPreference get() {
    throw null;
  }
}
