/*
 * Sends shoutouts and serves the shoutout config, keeping the config in a timed cache. Sending
 * first looks up the config, from the cache or else the network, to get its product id, then posts
 * the message with a new nonce. HTTP errors from both calls are mapped to domain exceptions, and a
 * 400 clears the cached config so the next lookup refetches it.
 */
package io.wondrous.sns.data.economy

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.shoutouts.TmgShoutoutApi
import io.wondrous.sns.api.tmg.shoutouts.request.SendShoutoutRequest
import io.wondrous.sns.data.ShoutoutsRepository
import io.wondrous.sns.data.exception.ApiNotFoundException
import io.wondrous.sns.data.exception.ConnectionFailedException
import io.wondrous.sns.data.exception.MessageValidationException
import io.wondrous.sns.data.model.Shoutout
import io.wondrous.sns.data.model.ShoutoutConfig
import io.wondrous.sns.data.tmg.converter.TmgConverter
import io.wondrous.sns.repo.Cache
import io.wondrous.sns.repo.TimedCache
import retrofit2.HttpException
import java.net.HttpURLConnection
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmgShoutoutsRepository @Inject constructor(
    private val shoutoutApi: TmgShoutoutApi,
    private val converter: TmgConverter,
    cacheFactory: TimedCache.Factory
) : ShoutoutsRepository {

    /**
     * Cached config expires after 30 minutes, which TimeUnit converts to 1,800,000 ms.
     */
    private val configCache: Cache<ShoutoutConfig> =
        cacheFactory.create(TimeUnit.MILLISECONDS.convert(TIMEOUT_MINUTES, TimeUnit.MINUTES))

    /**
     * An empty or expired cache falls through to the network call, which refills it.
     */
    override fun getShoutoutConfig(): Single<ShoutoutConfig> = configCache.asMaybe()
        .switchIfEmpty(getNetworkShoutoutConfig())

    override fun sendShoutout(message: String, broadcastId: String): Single<Shoutout> {
        // unique nonce sent along with each shoutout request
        val mNonce = UUID.randomUUID().toString()
        return getShoutoutConfig().flatMap {
            shoutoutApi.sendShoutout(mNonce, SendShoutoutRequest(message, broadcastId, it.productId))
                .map(converter::convertShoutout)
                .onErrorResumeNext(::convertResponseCodesToExceptions)
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Generic so both the send and the config fetch can use it; non-HTTP errors and unlisted codes
     * pass through unchanged.
     */
    private fun <T> convertResponseCodesToExceptions(throwable: Throwable): Single<T> {
        return if (throwable is HttpException) {
            when (throwable.code()) {
                HttpURLConnection.HTTP_NOT_FOUND -> Single.error(ApiNotFoundException(throwable))
                451 -> Single.error(MessageValidationException(throwable))
                HttpURLConnection.HTTP_BAD_REQUEST -> {
                    // Clearing the config makes the next lookup fetch a fresh one from the
                    // network.
                    configCache.clear()
                    Single.error(ConnectionFailedException(throwable))
                }
                else -> Single.error(throwable)
            }
        } else {
            Single.error(throwable)
        }
    }

    private fun getNetworkShoutoutConfig(): Single<ShoutoutConfig> {
        return shoutoutApi.getShoutoutConfig()
            .map(converter::convertShoutoutConfig)
            .doOnSuccess { configCache.put(it) }
            .onErrorResumeNext(::convertResponseCodesToExceptions)
    }

    companion object {
        private const val TIMEOUT_MINUTES =  30L
    }
}
