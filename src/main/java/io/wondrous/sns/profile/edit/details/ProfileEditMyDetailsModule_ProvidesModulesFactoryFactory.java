/*
 * Dagger Factory implementation with generated, qualifier and scope metadata annotations, holding
 * only the get method that the Factory interface requires.
 */
package io.wondrous.sns.profile.edit.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileEditMyDetailsModule_ProvidesModulesFactoryFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
