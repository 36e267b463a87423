package io.wondrous.sns.liveonboarding

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.liveonboarding.OnboardingType
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LiveOnboardingCacheUseCase @Inject constructor(
    repo: SnsProfileRepository
) {

    companion object {
        /**
         * The when has no else branch, so adding an OnboardingType will not compile until it gets
         * a key here.
         */
        fun keyOnboardingStep(type: OnboardingType) = when (type) {
            OnboardingType.VIEWER_INTERSTITIAL -> "viewer_interstitial"
            OnboardingType.VIEWER_FIRST_GIFT -> "viewer_first_gift"
            OnboardingType.STREAMER_FIRST_GIFT -> "streamer_first_gift"
            OnboardingType.VIEWER_ACTIONS_TRIGGERED -> "viewer_actions_triggered"
            OnboardingType.NUE_LIVE_TAB -> "nue_live_tab"
        }
    }

    val allUserCache: AllUserCache = AllUserCache()

    /**
     * replay().refCount() lets every getBoolean stream share one currentUserId subscription, which
     * is dropped when the last subscriber disposes.
     */
    val currentUserCache: Observable<UserCache> =
        repo.currentUserId()
        .subscribeOn(Schedulers.io())
        .map { allUserCache[it] }
        .replay()
        .refCount()

    /**
     * A missing key reads as false, meaning the step is treated as not yet seen.
     */
    fun getBoolean(type: OnboardingType): Observable<Boolean> =
        currentUserCache.map { it[keyOnboardingStep(type)] ?: false }

    /** Marks the onboarding step of [type] as done for the current user. */
    fun setOnboardingCompleted(type: OnboardingType): Completable =
        currentUserCache.firstOrError()
            .doOnSuccess { it[keyOnboardingStep(type)] = true }
            .ignoreElement()

    /** Sets the flag of [type] for the current user; emits once it is set. */
    fun setBoolean(type: OnboardingType): Observable<Unit> =
        currentUserCache.take(1)
            .map { it[keyOnboardingStep(type)] = true }

    /** The onboarding flags of every user seen since start, by user id. */
    class AllUserCache {
        private val caches = ConcurrentHashMap<String, UserCache>()

        operator fun get(userId: String): UserCache = caches.getOrPut(userId) { UserCache() }
    }

    /** One user's onboarding flags, by step key. */
    class UserCache {
        private val values = ConcurrentHashMap<String, Boolean>()

        operator fun get(key: String): Boolean? = values[key]

        operator fun set(key: String, value: Boolean) {
            values[key] = value
        }
    }
}
