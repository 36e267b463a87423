package io.wondrous.sns.videocalling;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the module's answer-calls view model binding; it holds no providers.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoCallModule_ProvidesAnswerCallsViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
