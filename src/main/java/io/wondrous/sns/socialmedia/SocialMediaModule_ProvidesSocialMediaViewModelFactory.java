/*
 * Stateless Dagger Factory holding no providers or fields and taking no constructor arguments; its
 * single member is get.
 */
package io.wondrous.sns.socialmedia;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SocialMediaModule_ProvidesSocialMediaViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
