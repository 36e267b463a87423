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
public final class SnsDataSourceLiveFeedFavorite_Factory_Factory implements Factory<SnsDataSourceLiveFeedFavorite.Factory>  {
  @Override
  public final SnsDataSourceLiveFeedFavorite.Factory get() {
    throw null;
  }
}
