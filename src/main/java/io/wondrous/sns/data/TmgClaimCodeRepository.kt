/*
 * Redeems a claim code by calling the claim-code API and pairing its response with the asset base
 * URL from the first live config, then converting both into a ClaimCodeInfo. zipWith waits for
 * both sources, so conversion runs only when the API call and the config lookup both succeed. A
 * failure from either source or from the converter goes through mapClaimCodeError, which turns
 * selected HTTP statuses into domain exceptions, and the result is emitted as a single-item
 * Observable.
 */
package io.wondrous.sns.data

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.wondrous.sns.api.tmg.claimcode.TmgClaimCodeApi
import io.wondrous.sns.api.tmg.claimcode.model.TmgClaimCodeRequest
import io.wondrous.sns.api.tmg.claimcode.model.TmgClaimCodeResponse
import io.wondrous.sns.data.config.ClaimCodeConfig
import io.wondrous.sns.data.exception.ApiNotFoundException
import io.wondrous.sns.data.exception.claimcode.ClaimCodeNoLongerAvailableException
import io.wondrous.sns.data.model.claimcode.ClaimCodeInfo
import io.wondrous.sns.data.tmg.converter.TmgConverter
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

@Singleton
class TmgClaimCodeRepository @Inject constructor(
    private val tmgConverter: TmgConverter,
    private val claimCodeApi: TmgClaimCodeApi,
    configRepository: ConfigRepository
) : ClaimCodeRepository {

    companion object {
        private const val NOT_FOUND = 404
        private const val ALREADY_REDEEMED = 410
        private const val LIMIT_EXCEED = 429
    }

    /**
     * Takes only the first emitted config and fails with an error if the stream completes empty;
     * as a Single it subscribes upstream again on each claim.
     */
    private val claimCodeConfig = configRepository.liveConfig
        .map { it.claimCodeConfig }
        .firstOrError()

    override fun claimCode(codeName: String): Observable<ClaimCodeInfo> =
        claimCodeApi
            .claimCode(TmgClaimCodeRequest(codeName))
            .zipWith(
                claimCodeConfig,
                BiFunction { result: TmgClaimCodeResponse, config: ClaimCodeConfig ->
                    tmgConverter.convertClaimCode(result, config.assetsBaseUrl)
                }
            )
            .onErrorResumeNext { Single.error(mapClaimCodeError(it)) }
            .toObservable()

    // Translates known HTTP status codes into domain exceptions; anything else passes through.
    private fun mapClaimCodeError(throwable: Throwable): Throwable =
        if (throwable is HttpException) {
            when (throwable.code()) {
                NOT_FOUND -> ApiNotFoundException()
                // Statuses 410 and 429 both become the same exception, so callers cannot tell them
                // apart.
                ALREADY_REDEEMED, LIMIT_EXCEED -> ClaimCodeNoLongerAvailableException()
                else -> throwable
            }
        } else {
            throwable
        }
}
