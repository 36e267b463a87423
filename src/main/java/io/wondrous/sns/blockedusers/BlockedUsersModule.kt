/*
 * Dagger module that supplies the paging data source factory, building a new one from the
 * relations repository each time it is asked.
 */
package io.wondrous.sns.blockedusers

import io.wondrous.sns.data.RelationsRepository

import dagger.Module
import dagger.Provides

@Module
object BlockedUsersModule {

    @Provides
    fun providesSourceFactory(
        relationsRepository: RelationsRepository
    ) = BlockedUsersDataSource.Factory(relationsRepository)
}
