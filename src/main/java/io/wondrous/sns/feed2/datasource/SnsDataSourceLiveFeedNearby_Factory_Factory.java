/*
 * Dagger factory binding for SnsDataSourceLiveFeedNearby.Factory with no stored dependencies. Its
 * get() throws a NullPointerException, via throw null, and returns no value.
 */
package io.wondrous.sns.feed2.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SnsDataSourceLiveFeedNearby_Factory_Factory implements Factory<SnsDataSourceLiveFeedNearby.Factory>  {
  @Override
  public final SnsDataSourceLiveFeedNearby.Factory get() {
    throw null;
  }
}
