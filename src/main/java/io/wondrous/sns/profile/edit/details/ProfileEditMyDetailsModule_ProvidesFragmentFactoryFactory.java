package io.wondrous.sns.profile.edit.details;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileEditMyDetailsModule_ProvidesFragmentFactoryFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
