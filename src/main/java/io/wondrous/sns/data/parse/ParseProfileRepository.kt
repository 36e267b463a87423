/*
 * Implements the profile repository on top of Parse cloud functions. Most methods build a
 * ParseFunctionRequest with a function name and parameters, run it through the API's Parse client
 * as a Single, and map the Parse model to the app model with the converter. Live admin configs are
 * the only results memoized: per id, they are kept in an LRU map of shared Singles backed by timed
 * caches from the injected factory. Ids recorded by hiSent are held in memory and passed into
 * every mini profile conversion. Current-user calls authenticate first and only then read the
 * Parse current user.
 */
package io.wondrous.sns.data.parse

import android.util.LruCache
import com.parse.ParseUser
import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.parse.ParseProfileApi
import io.wondrous.sns.api.parse.model.ParseMiniProfile
import io.wondrous.sns.api.parse.model.ParseSnsLiveAdminConfigs
import io.wondrous.sns.api.parse.model.ParseSnsSocialNetwork
import io.wondrous.sns.api.parse.model.ParseSnsUserWarning
import io.wondrous.sns.api.parse.model.ParseVipBadgeSettings
import io.wondrous.sns.api.parse.request.ParseFunctionRequest
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.model.SnsLiveAdminConfigs
import io.wondrous.sns.data.model.SnsMiniProfile
import io.wondrous.sns.data.model.SnsSocialNetwork
import io.wondrous.sns.data.model.SnsUser
import io.wondrous.sns.data.model.SnsUserWarning
import io.wondrous.sns.data.parse.converters.ParseConverter
import io.wondrous.sns.repo.TimedCache
import sns.vip.data.SnsVipBadgeSettings
import java.util.concurrent.TimeUnit

class ParseProfileRepository(
    private val converter: ParseConverter,
    private val profileApi: ParseProfileApi,
    private val cacheFactory: TimedCache.Factory
) : ProfileRepository {

    companion object {
        /**
         * At most 10 ids keep a cached Single; adding an eleventh evicts the least recently used
         * entry.
         */
        private const val CACHE_SIZE = 10
        /**
         * Equals 600000 ms, the lifetime given to each timed cache created for a config.
         */
        private val CACHE_DURATION = TimeUnit.MINUTES.toMillis(10)
    }

    /**
     * Lives only as long as this repository instance; hiSent adds entries and nothing in this
     * class removes them.
     */
    private val hiSentUserIds: MutableSet<String> = mutableSetOf()
    /**
     * Keys are either Parse user ids or network user ids, and both kinds share this one map.
     */
    private val liveAdminConfigs = LruCache<String, Single<SnsLiveAdminConfigs>>(CACHE_SIZE)

    // Shares one in-flight request per id and keeps the result in a timed cache
    private fun getCachedLiveAdminConfigs(id: String, apiCall: Single<SnsLiveAdminConfigs>): Single<SnsLiveAdminConfigs> {
        // On a hit, the stored Single is returned and the freshly built apiCall is never
        // subscribed here.
        return liveAdminConfigs[id] ?: run {
            val cache = cacheFactory.create<SnsLiveAdminConfigs>(CACHE_DURATION)
            // The timed cache is tried first as a Maybe. When it is empty, apiCall runs and its
            // value is stored. replay().refCount() lets concurrent subscribers share one upstream
            // subscription, and firstOrError turns the stream back into a Single.
            val getOrApi = cache
                .asMaybe()
                .switchIfEmpty(apiCall.doOnSuccess { cache.put(it) })
                .toObservable()
                .replay()
                .refCount()
                .firstOrError()
            // The value is read back after the put, and the trailing elvis falls back to the raw
            // apiCall if that read yields null.
            liveAdminConfigs.put(id, getOrApi)
            liveAdminConfigs[id]
        } ?: apiCall
    }

    override fun acknowledgeMessage(warningId: Int?, type: String, source: String, reference: String): Single<Boolean> {
        return ParseFunctionRequest<Boolean>("sns-profile:acknowledgeMessage")
            .apply {
                mParams.put("type", type)
                mParams.put("source", source)
                mParams.put("referenceId", reference)
                // userWarningId is sent only when warningId is non-null; type, source and
                // referenceId are always sent.
                warningId?.apply {
                    mParams.put("userWarningId", this)
                }
            }.single(profileApi.parseClient)
    }

    override fun deleteUser(parseUserId: String): Single<Boolean> {
        // This is the only method here that maps failures through the converter; the others pass
        // Parse errors through unchanged.
        return ParseFunctionRequest<Boolean>("sns-profile:deleteUserClient")
            .apply { mParams.put("userId", parseUserId) }
           .single(profileApi.parseClient)
            .onErrorResumeNext(converter.convertErrorsSingle())
    }

    override fun getCurrentUser(): Single<SnsUser> {
        // authenticate must complete before the current user is read, and Single.create defers
        // that read until subscription.
        return profileApi.parseClient.parseSettings.authenticate()
            .andThen(Single.create<ParseUser> { emitter -> emitter.onSuccess(ParseUser.getCurrentUser()) })
            .map { converter.convert(it) }
    }

    override fun getCurrentUserSync(): SnsUser? {
        return try {
            profileApi.parseClient.parseSettings.authenticate()
                .andThen(Single.create<ParseUser> { emitter -> emitter.onSuccess(ParseUser.getCurrentUser()) })
                .blockingGet()
                .let { converter.convert(it) }
        } catch (error: Exception) {
            // Any exception, including a failed authentication, turns into null instead of
            // propagating. blockingGet holds the calling thread until the chain finishes.
            null
        }
    }

    /**
     * A missing key or a non-numeric value fails the cast and errors the Single.
     */
    override fun getLifetimeDiamonds(): Single<Long> {
        // The cloud function answers with a map holding "diamondsLifetime".
        return ParseFunctionRequest<Map<String, Any?>>("sns-profile:getLifetimeDiamonds")
           .single(profileApi.parseClient)
            .map { (it["diamondsLifetime"] as Number).toLong() }
    }

    /**
     * Results are cached under parseUserId, so a repeat call within the cache lifetime reuses the
     * stored or in-flight result.
     */
    override fun getLiveAdminConfigs(parseUserId: String): Single<SnsLiveAdminConfigs> {
        return ParseFunctionRequest<ParseSnsLiveAdminConfigs>("sns-profile:getLiveAdmin")
            .apply { mParams.put("userId", parseUserId) }
           .single(profileApi.parseClient)
            .map { converter.convert(it) }
            .let { getCachedLiveAdminConfigs(parseUserId, it) }
    }

    override fun getLiveAdminConfigsFromNetworkUserId(networkUserId: String): Single<SnsLiveAdminConfigs> {
        return ParseFunctionRequest<ParseSnsLiveAdminConfigs>("sns-profile:getLiveAdminFromNetworkUserId")
            .apply { mParams.put("networkUserId", networkUserId) }
           .single(profileApi.parseClient)
            .map { converter.convert(it) }
            .let { getCachedLiveAdminConfigs(networkUserId, it) }
    }

    /**
     * hiSentUserIds is handed to the converter so the mini profile can reflect users greeted
     * earlier in this session.
     */
    override fun getMiniProfile(parseUserId: String, broadcasterId: String?): Single<SnsMiniProfile> {
        return ParseFunctionRequest<Map<String, Any>>("sns-profile:getMiniProfile")
            .apply {
                mParams.put("userId", parseUserId)
                // followType is fixed to SNSVideo, the same value used in the network user id
                // variant.
                mParams.put("followType", "SNSVideo")
                paramMapOpt(broadcasterId)
            }
           .single(profileApi.parseClient)
            .map { converter.convert(ParseMiniProfile(it), hiSentUserIds) }
    }

    override fun getMiniProfileFromNetworkUserId(networkUserId: String, broadcasterId: String?): Single<SnsMiniProfile> {
        return ParseFunctionRequest<Map<String, Any>>("sns-profile:getMiniProfileFromNetworkUserId")
            .apply {
                mParams.put("networkUserId", networkUserId)
                mParams.put("followType", "SNSVideo")
                paramMapOpt(broadcasterId)
            }
           .single(profileApi.parseClient)
            .map { converter.convert(ParseMiniProfile(it), hiSentUserIds) }
    }

    override fun getSocialNetworks(): Single<List<SnsSocialNetwork>> {
        return ParseFunctionRequest<List<ParseSnsSocialNetwork>>("sns-profile:getSocialNetworks")
           .single(profileApi.parseClient)
            .map { it.map { converter.convert(it) } }
    }

    override fun getVipBadgeSettings(): Single<SnsVipBadgeSettings> {
        return ParseFunctionRequest<ParseVipBadgeSettings>("sns-profile:getBadgeSettings")
           .single(profileApi.parseClient)
            .map { converter.convert(it) }
    }

    override fun getWarnings(): Single<List<SnsUserWarning>> {
        return ParseFunctionRequest<MutableList<ParseSnsUserWarning>>("sns-profile:getWarnings")
           .single(profileApi.parseClient)
            .map { it.map { converter.convert(it) } }
    }

    /**
     * Completes at once because only the in-memory set changes and no request is sent.
     */
    override fun hiSent(userId: String): Completable {
        hiSentUserIds.add(userId)
        return Completable.complete()
    }

    override fun updateVipBadgeSettings(broadcastId: String?, entranceNotificationEnabled: Boolean, badgeEnabled: Boolean): Single<SnsVipBadgeSettings> {
        return ParseFunctionRequest<ParseVipBadgeSettings>("sns-profile:setBadgeSettings")
            .apply {
                mParams.put("entrance", entranceNotificationEnabled)
                mParams.put("badge", badgeEnabled)
                // broadcastId is sent only when non-null; entrance and badge are always sent.
                broadcastId?.apply {
                    mParams.put("broadcastId", broadcastId)
                }
            }
           .single(profileApi.parseClient)
            .map { converter.convert(it) }
    }
}
