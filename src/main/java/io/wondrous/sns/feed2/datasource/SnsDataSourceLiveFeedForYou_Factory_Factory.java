/*
 * Dagger factory binding for SnsDataSourceLiveFeedForYou.Factory with no fields. Its get() never
 * returns normally, because throw null raises a NullPointerException.
 */
package io.wondrous.sns.feed2.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SnsDataSourceLiveFeedForYou_Factory_Factory implements Factory<SnsDataSourceLiveFeedForYou.Factory>  {

  @Override
  public final SnsDataSourceLiveFeedForYou.Factory get() {
    throw null;
  }
}
