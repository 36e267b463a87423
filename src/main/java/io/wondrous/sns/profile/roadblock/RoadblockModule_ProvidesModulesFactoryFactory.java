/*
 * Dagger Factory implementation with generated, qualifier and scope metadata annotations, holding
 * only the get method Factory requires.
 */
package io.wondrous.sns.profile.roadblock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RoadblockModule_ProvidesModulesFactoryFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
