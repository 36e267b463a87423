/*
 * Builds a BlockedUsersDataSource.Factory limited to blocks made by one bouncer. It combines the
 * relations repository with the bouncer id that the args factory reads from the fragment.
 */
package io.wondrous.sns.blockedusers.bybouncer.di

import io.wondrous.sns.blockedusers.BlockedUsersDataSource
import io.wondrous.sns.data.RelationsRepository
import io.wondrous.sns.data.model.SnsBlockFilterType
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
class BlockedUsersByBouncerModule_ProvidesSourceFactoryFactory(
  @JvmField val relationsRepositoryProvider: Provider<RelationsRepository>,
  @JvmField val argsProvider: BlockedUsersByBouncerModule_ProvidesArgsFactory
) : Factory<BlockedUsersDataSource.Factory> {
  override fun get(): BlockedUsersDataSource.Factory {
    val relationsRepository = relationsRepositoryProvider.get()
    val args = argsProvider.get()
    // The filters are set after construction: createdBy comes from the args' bouncerId and
    // blockType is fixed to BOUNCER. Each get call therefore returns a new factory with its own
    // settings.
    return BlockedUsersDataSource.Factory(relationsRepository).apply {
      createdBy = args.bouncerId
      blockType = SnsBlockFilterType.BOUNCER
    }
  }
}
