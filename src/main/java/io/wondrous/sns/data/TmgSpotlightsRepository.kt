/*
 * Serves spotlight data from the TMG spotlights API. Details are paired with the assets base URL
 * from the consumables config and converted into a domain model, while using a spotlight sends a
 * request and reports only completion.
 */
package io.wondrous.sns.data

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.wondrous.sns.api.tmg.live.request.UseSpotlightProductRequest
import io.wondrous.sns.api.tmg.spotlight.TmgSpotlightsApi
import io.wondrous.sns.data.config.ConsumablesConfig
import io.wondrous.sns.data.model.spotlight.SpotlightsDetails
import io.wondrous.sns.data.tmg.converter.TmgConverter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmgSpotlightsRepository @Inject constructor(
    private val api: TmgSpotlightsApi,
    private val converter: TmgConverter,
    private val configRepository: ConfigRepository
) : SpotlightsRepository {

    override fun getSpotlightsDetails(userId: String, limit: Int, cursor: String?): Single<SpotlightsDetails> {
        val streamerDetails = api.getStreamerDetails(userId, limit, cursor)

        // Only the first config value is used; if the config stream completes without emitting,
        // firstOrError makes the zipped Single fail.
        val baseUrl = configRepository
            .consumablesConfig
            .map(ConsumablesConfig::assetsBaseUrl)
            .firstOrError()

        // Zip converts only after both sources have produced a value, and an error from either
        // fails the result.
        return Single.zip(streamerDetails, baseUrl, BiFunction(converter::convertSpotlightsDetails))
            .doOnError {
                // Builds the 23-character class tag; the result is not used further
                javaClass.simpleName.take(23)
            }
    }

    /**
     * The API response value is dropped, so callers learn only success or failure.
     */
    override fun useSpotlight(orderId: String, productId: String, userId: String, broadcastId: String): Completable {
        return api
            .useSpotlight(orderId, UseSpotlightProductRequest(productId, userId, broadcastId))
            .toCompletable()
    }
}
