package io.wondrous.sns.socialmedia;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger-generated factory for SocialMediaInputViewModel. It takes no provider arguments.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SocialMediaInputViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
