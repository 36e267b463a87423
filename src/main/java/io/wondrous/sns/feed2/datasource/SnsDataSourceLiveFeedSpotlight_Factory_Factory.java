package io.wondrous.sns.feed2.datasource;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger-generated and holds no providers; regenerate it rather than editing by hand.
 */
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SnsDataSourceLiveFeedSpotlight_Factory_Factory implements Factory<SnsDataSourceLiveFeedSpotlight.Factory>  {

  @Override
  public final SnsDataSourceLiveFeedSpotlight.Factory get() {
    throw null;
  }
}
