/*
 * Retrofit endpoints for the levels service: a user's level profile, fetched by network user id in
 * the path, and the level definitions catalog, each returned as an RxJava Single.
 */
package io.wondrous.sns.api.tmg.levels

import io.reactivex.Single
import io.wondrous.sns.api.tmg.levels.model.TmgLevelCatalogResponse
import io.wondrous.sns.api.tmg.levels.model.TmgUserLevelProfileResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface TmgLevelsApi {

    @GET("/levels/user/{networkUserId}")
    fun getUserLevel(@Path("networkUserId") userId: String) : Single<TmgUserLevelProfileResponse>

    @GET("/levels/definitions")
    fun getLevelCatalog(): Single<TmgLevelCatalogResponse>
}
