/*
 * Dagger factory binding for StoryCreatorsDataSource that holds no providers. Its get() produces
 * no value, because throw null raises a NullPointerException.
 */
package io.wondrous.sns.feed2.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class StoryCreatorsDataSource_Factory implements Factory<StoryCreatorsDataSource>  {

  @Override
  public final StoryCreatorsDataSource get() {
    throw null;
  }
}
