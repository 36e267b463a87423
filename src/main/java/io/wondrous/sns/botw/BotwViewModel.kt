package io.wondrous.sns.botw

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.SnsLeaderboardsRepository
import io.wondrous.sns.data.model.BotwRank
import io.wondrous.sns.data.model.SnsMiniProfile
import io.wondrous.sns.data.model.SnsTopFansLeaderboardViewer
import io.wondrous.sns.tracker.SnsTracker
import java.util.Calendar
import javax.inject.Inject

/**
 * Boss of the week: when a viewer joins a stream where they were one of last week's top three
 * gifters, they are congratulated once per week and streamer.
 */
class BotwViewModel @Inject constructor(
    @JvmField val mTracker: SnsTracker,
    @JvmField val mConfigRepository: ConfigRepository,
    @JvmField val mSnsLeaderboardsRepository: SnsLeaderboardsRepository,
    @JvmField val mProfileRepository: ProfileRepository,
    @JvmField val mBotwModalShowPreference: BotwModalShowPreference
) : RxViewModel() {

    private val showBossOfTheWeekModal = MutableLiveData<BotwModalData>()

    /**
     * Emits the data of the congratulation modal to show.
     */
    @JvmField
    val mShowBossOfTheWeekModal: LiveData<BotwModalData> = showBossOfTheWeekModal

    /**
     * The top entries of the last loaded boss of the week leaderboard, by streamer, best first.
     */
    private val topEntries = HashMap<String, List<SnsTopFansLeaderboardViewer>>()

    /**
     * The top three of the streamer's leaderboard for [period] (the config's boss of the week
     * slug), emitted best first.
     */
    fun getBotwLeaderboard(period: String, streamerTmgUserId: String): Observable<SnsTopFansLeaderboardViewer> =
        mSnsLeaderboardsRepository.getAllTimeLeaderboard(
            streamerTmgUserId,
            CURRENCY,
            period,
            null,
            TOP_SIZE,
            SnsLeaderboardsRepository.FieldsBuilder(SnsLeaderboardsRepository.id)
                .with(SnsLeaderboardsRepository.firstName)
                .with(SnsLeaderboardsRepository.lastName)
                .with(SnsLeaderboardsRepository.images)
                .build()
        )
            .map { it.items.take(TOP_SIZE) }
            .doOnSuccess { synchronized(topEntries) { topEntries[streamerTmgUserId] = it } }
            .flattenAsObservable { it }

    /**
     * Called with each rank of the streamer's top three and the streamer's profile: shows the
     * modal when the entry of that rank is the current viewer and it was not shown this week.
     */
    fun onBotwRankLoaded(streamerTmgUserId: String, rankAndProfile: Pair<BotwRank, SnsMiniProfile>) {
        val (rank, streamerProfile) = rankAndProfile
        val index = when (rank) {
            BotwRank.GOLD -> 0
            BotwRank.SILVER -> 1
            BotwRank.BRONZE -> 2
            BotwRank.NONE -> return
        }
        val entry = synchronized(topEntries) { topEntries[streamerTmgUserId]?.getOrNull(index) } ?: return
        val viewer = mProfileRepository.getCurrentUserSync() ?: return
        if (entry.userDetails.user.objectId != viewer.objectId) return
        if (!shouldShowModal(streamerTmgUserId)) return

        markModalShown(streamerTmgUserId)
        showBossOfTheWeekModal.value = BotwModalData(
            streamerProfile.userDetails?.fullName,
            rank,
            entry.userDetails.profilePicSquare
        )
    }

    /**
     * True unless the modal for this streamer was shown since the start of the current week.
     */
    private fun shouldShowModal(streamerTmgUserId: String): Boolean {
        val lastSeen = mBotwModalShowPreference.get()?.get(streamerTmgUserId) ?: return true
        return lastSeen < startOfWeek()
    }

    private fun markModalShown(streamerTmgUserId: String) {
        val seen = HashMap(mBotwModalShowPreference.get().orEmpty())
        seen[streamerTmgUserId] = mBotwModalShowPreference.snsClock.currentTime()
        mBotwModalShowPreference.set(seen)
    }

    private fun startOfWeek(): Long {
        val calendar = mBotwModalShowPreference.calendar
        synchronized(calendar) {
            calendar.timeInMillis = mBotwModalShowPreference.snsClock.currentTime()
            calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }
    }

    private companion object {
        const val CURRENCY = "DMD"
        const val TOP_SIZE = 3
    }
}
