/*
 * Supplies the data source factory to Dagger, built from BattlesRepository and the broadcast and
 * battle ids in the injected args.
 */
package io.wondrous.sns.battles.topfans

import io.wondrous.sns.data.BattlesRepository
import dagger.Module
import dagger.Provides

@Module
object BattleTopFansModule {

    @JvmStatic
    @Provides
    fun providesFactory(
        args: BattleTopFansArgs,
        repository: BattlesRepository
    ) : BattleTopFansDataSource.Factory {
        return BattleTopFansDataSource.Factory(repository, args.broadcastId, args.battleId)
    }
}
