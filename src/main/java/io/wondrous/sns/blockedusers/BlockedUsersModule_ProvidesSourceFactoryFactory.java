/*
 * Dagger binding for the module's provider method. Each get() takes the repository from its
 * provider and passes it to the module object's method. That method returns a new
 * BlockedUsersDataSource.Factory every time, so nothing is kept between calls.
 */
package io.wondrous.sns.blockedusers;

import io.wondrous.sns.data.RelationsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BlockedUsersModule_ProvidesSourceFactoryFactory implements Factory<BlockedUsersDataSource.Factory> {
  public BlockedUsersModule_ProvidesSourceFactoryFactory(
      Provider<RelationsRepository> relationsRepositoryProvider) {
    this.relationsRepositoryProvider = relationsRepositoryProvider;
  }

  @Override
  public BlockedUsersDataSource.Factory get() {
    return BlockedUsersModule.INSTANCE.providesSourceFactory(this.relationsRepositoryProvider.get());
  }

  private final Provider<RelationsRepository> relationsRepositoryProvider;
}
