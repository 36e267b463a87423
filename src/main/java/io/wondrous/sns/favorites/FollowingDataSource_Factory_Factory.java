/*
 * Dagger factory that hands out FollowingDataSource.Factory objects, the nested factory type of
 * FollowingDataSource, each built around the RelationsRepository its provider returns when get is
 * called.
 */
package io.wondrous.sns.favorites;

import io.wondrous.sns.data.RelationsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FollowingDataSource_Factory_Factory implements Factory<FollowingDataSource.Factory> {
  public final Provider<RelationsRepository> relationsRepositoryProvider;

  public FollowingDataSource_Factory_Factory(Provider<RelationsRepository> relationsRepositoryProvider) {
    this.relationsRepositoryProvider = relationsRepositoryProvider;
  }

  @Override
  public FollowingDataSource.Factory get() {
    // The repository is looked up on every call, so each returned factory holds whatever instance
    // the provider yields at that time.
    return new FollowingDataSource.Factory(relationsRepositoryProvider.get());
  }
}
