/*
 * Each get builds a fresh ProfileRoadblockTriggerViewModel around a use case from the stored
 * ProfileRoadblockTriggerUseCase_Factory. That factory constructs a new use case per call, so
 * every view model gets its own use case.
 */
package io.wondrous.sns.profile.roadblock;

import io.wondrous.sns.profile.roadblock.common.ProfileRoadblockTriggerUseCase;
import io.wondrous.sns.profile.roadblock.common.ProfileRoadblockTriggerUseCase_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileRoadblockTriggerViewModel_Factory implements Factory {
  public final ProfileRoadblockTriggerUseCase_Factory useCaseProvider;

  public ProfileRoadblockTriggerViewModel_Factory(
      ProfileRoadblockTriggerUseCase_Factory useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public final Object get() {
    // The cast is needed because the use-case factory's get is declared to return Object.
    return new ProfileRoadblockTriggerViewModel((ProfileRoadblockTriggerUseCase) useCaseProvider.get());
  }
}
