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
public final class SnsDataSourceLiveFeedForYou_Factory_Factory implements Factory<SnsDataSourceLiveFeedForYou.Factory>  {

  @Override
  public final SnsDataSourceLiveFeedForYou.Factory get() {
    throw null;
  }
}
