/*
 * Wraps award-related API calls behind callbacks and Rx types, with every network result observed
 * on the Android main thread. Reads of awards and award types check AwardsCache first and only
 * call the HornetApiClient on a miss. Award types fetched from the network are filtered to active
 * ones and written back to the cache. Giving an award through the Single-returning method routes
 * by the awardTarget fixed at construction, either to the activity endpoint or to
 * UserVideoInteractor.
 */
package com.rensavik.android.features.awards

import android.content.Context
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.features.awards.get_awards.Award
import com.rensavik.android.features.awards.get_awards.AwardType
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.user_video.UserVideoInteractor
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

/**
 * awardTarget only affects the Single-returning giveAward; the callback version always calls the
 * activity endpoint.
 */
class AwardsInteractor(
    val context: Context,
    val client: HornetApiClient = HornetApiClientImpl.getInstance(context),
    val awardTarget: AwardTarget = AwardTarget.ACTIVITY
) {

    companion object {
        /**
         * The member's own award total as last reported (profile totals); null until one arrives.
         * Shared by every screen that shows the count.
         */
        var cachedAwardsCount: Int? = null
    }

    enum class AwardTarget{
        ACTIVITY,
        VIDEO
    }

    fun getAwards(activityId: String, success: (List<Award>) -> Unit, failure: (String?) -> Unit) {

        // try from cache
        val fromCache = AwardsCache.getAwardFromCache(activityId)

        // A cache hit calls success synchronously on the caller's thread, while network results
        // arrive later on the main thread.
        if (fromCache != null) {
            debugx("x-x getFromCache")
            success(fromCache)
            return
        }

        client.getAwards(activityId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { failure(it.message) },
                onSuccess = {
                    it?.awards?.apply {
                        success(this.map { it.award })
                    } ?: failure(null)
                }
            )
    }

    fun getAwardsTypes(success: (List<AwardType>) -> Unit, failure: (String?) -> Unit) {

        // try from cache
        val fromCache = AwardsCache.getAwardsTypesFromCache()

        if (fromCache != null) {
            success(fromCache.map { it.awardType })
            return
        }


        client.getAwardsTypes()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { failure(it.message) },
                onSuccess = {
                    // filter out inactive award types
                    val allAwardsTypes = it.awardsTypes?.filter { it.awardType.isActive }
                    AwardsCache.putAwardsTypesInCache(allAwardsTypes)

                    allAwardsTypes?.apply {
                        success(this.map { it.awardType })
                    } ?: failure(null)
                }
            )
    }

    fun giveAward(activityId: String, awardTypeId: Int, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        // doOnError hands the error to onFailure, and the empty onError keeps subscribeBy's
        // default handler from raising that same error again as unhandled.
        client.giveAwards(activityId, awardTypeId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { onSuccess() }
            .doOnError { onFailure(it) }
            .subscribeBy(onError = { })
    }

    // using Single
    fun giveAward(activityId: String, awardTypeId: Int) : Single<Int> {
        // Whichever Completable the target selects is adapted into a Single that emits the given
        // awardTypeId on completion, so callers learn which type was given.
        return Single.create { emitter ->

             when (awardTarget) {
                AwardTarget.ACTIVITY -> client.giveAwards(activityId, awardTypeId)
                AwardTarget.VIDEO -> UserVideoInteractor(context).giveAwardToUserVideo(activityId, awardTypeId)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { emitter.onError(it) },
                onComplete = { emitter.onSuccess(awardTypeId) })
        }
    }

    /**
     * Forwards the client's completion or error into the returned Completable, sending the numeric
     * award id as a string.
     */
    fun likeAward(awardId: Long, liked: Boolean) : Completable {
        return Completable.create { emitter ->
            client.likeAward(awardId.toString(), liked)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { emitter.onError(it) },
                    onComplete = { emitter.onComplete() })
        }
    }

    fun getHoneyBalance(success: (Int?) -> Unit, failure: (t: Throwable) -> Unit) {
        client.productInteractor.getHoneyBalance(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { failure(it) },
                onSuccess = { success(it.balance) },
            )
    }
}
