package io.wondrous.sns.socialmedia;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
