package io.wondrous.sns.socialmedia;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger-generated factory for the module's SocialMediaViewModel binding. It takes no provider
 * arguments.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SocialMediaModule_ProvidesSocialMediaViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
