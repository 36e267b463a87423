/*
 * Dagger factory binding for SnsDataSourceLiveFeedTrending.Factory with no constructor inputs.
 * Calling get() raises a NullPointerException through throw null and returns nothing.
 */
package io.wondrous.sns.feed2.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SnsDataSourceLiveFeedTrending_Factory_Factory implements Factory<SnsDataSourceLiveFeedTrending.Factory>  {

  @Override
  public final SnsDataSourceLiveFeedTrending.Factory get() {
    throw null;
  }
}
