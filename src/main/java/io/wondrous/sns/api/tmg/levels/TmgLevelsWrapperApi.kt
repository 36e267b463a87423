/*
 * Wraps a TmgLevelsApi so that both calls forward unchanged to the delegate. Any error they emit
 * goes to the resume function from LevelsErrorConvertor.resumeSingle, which supplies the Single
 * the caller sees instead.
 */
package io.wondrous.sns.api.tmg.levels

import io.reactivex.Single
import io.wondrous.sns.api.tmg.levels.model.TmgLevelCatalogResponse
import io.wondrous.sns.api.tmg.levels.model.TmgUserLevelProfileResponse

class TmgLevelsWrapperApi(
    private val delegate: TmgLevelsApi,
    private val errorConvertor: LevelsErrorConvertor
) : TmgLevelsApi {

    override fun getUserLevel(userId: String): Single<TmgUserLevelProfileResponse> {
        return delegate
            .getUserLevel(userId)
            .onErrorResumeNext(errorConvertor.resumeSingle())
    }

    override fun getLevelCatalog(): Single<TmgLevelCatalogResponse> {
        return delegate
            .getLevelCatalog()
            .onErrorResumeNext(errorConvertor.resumeSingle())
    }
}
