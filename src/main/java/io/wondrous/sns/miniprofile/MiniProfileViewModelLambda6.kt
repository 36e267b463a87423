/*
 * Runs one of several MiniProfileViewModel callbacks, picked by classId and acting on the captured
 * model. Ids 0 to 4 post or store values on the model or zip two of its observables. The default
 * branch turns a Profile's most recent broadcast time into a string-resource id and count for a
 * last-seen label, using the model's clock for the current time.
 */
package io.wondrous.sns.miniprofile

import io.reactivex.Observable
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.SnsLiveAdminConfigs
import io.wondrous.sns.data.model.SnsMiniProfile
import io.wondrous.sns.mysterywheel.GameGiftViewModelLambda1
import io.wondrous.sns.util.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import sns.core.R

/**
 * classId is fixed at construction, and every id above 4 takes the last-seen branch.
 */
class MiniProfileViewModelLambda6(val model: MiniProfileViewModel, val classId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (classId) {
        0 -> this.model.topStreamerDialogUrlLiveData.postValue(p1 as String)
        1 -> {
            val adminCurrentConfigWithBouncer = p1 as Pair<*, *>;
            // Only the first element of the pair is kept; the second is ignored.
            this.model.savedAdminConfigs = (adminCurrentConfigWithBouncer.first as SnsLiveAdminConfigs)
            Unit
        }
        2 -> {
            this.model.savedAdminCurrentConfigs = p1 as SnsLiveAdminConfigs
            Unit
        }
        3 -> {
            val adminConfigWithBouncerResult = this.model.adminConfigWithBouncerResult
            val adminCurrentConfigResult = this.model.adminCurrentConfigResult
            // Zip emits once per matching pair of items, the nth of one source with the nth of the
            // other, combined by MiniProfileViewModelLambda18 with id 10.
            Observable.zip(adminConfigWithBouncerResult, adminCurrentConfigResult, MiniProfileViewModelLambda18(GameGiftViewModelLambda1(14), 10))
        }
        4 -> {
            val userDetails = (p1 as SnsMiniProfile).userDetails
            // A profile without user details pushes nothing to the subject.
            if (userDetails != null) this.model.userDetailsSubject.onNext(userDetails)
            Unit
        }
        else -> {
            val profile = p1 as Profile?
            val userBroadcastDetails = profile?.userBroadcastDetails
            if (profile != null && userBroadcastDetails?.mostRecentBroadcast != null) {
                val broadcastDate = Date(userBroadcastDetails.mostRecentBroadcast!!.updatedAt)
                val currentDate = Date(this.model.clock.currentTime())
                val diff = currentDate.time - broadcastDate.time
                // A broadcast at or after the current time gives null, not a zero count.
                if (diff > 0) {
                    var count: Long? = null
                    val lastSeenString: Int? =
                            if (DateUtils.isToday(broadcastDate)) {
                                // Under one hour the count is in minutes, otherwise in whole
                                // hours; for example, a diff of 5,400,000 ms gives 1 hour.
                                if (diff < 3600000L) {
                                    count = TimeUnit.MILLISECONDS.toMinutes(diff)
                                    R.string.sns_streamer_profile_minutes_ago
                                } else {
                                    count = TimeUnit.MILLISECONDS.toHours(diff)
                                    R.string.sns_streamer_profile_hours_ago
                                }
                            } else {
                                val broadcastCalendar = Calendar.getInstance()
                                broadcastCalendar.time = broadcastDate
                                val currentCalendar = Calendar.getInstance()
                                currentCalendar.time = currentDate
                                if (DateUtils.isPreviousDay(broadcastCalendar, currentCalendar)) {
                                    // Yesterday
                                    if (diff < 3600000L) {
                                        count = TimeUnit.MILLISECONDS.toMinutes(diff)
                                        R.string.sns_streamer_profile_minutes_ago
                                    } else {
                                        R.string.sns_streamer_profile_yesterday
                                    }
                                } else {
                                    val differenceInDays: Int = DateUtils.getDaysDifference(currentDate, broadcastDate)
                                    // Seven days or more leaves both the resource id and the count
                                    // null, yet a Pair is still returned.
                                    if (differenceInDays < 7) {
                                        count = differenceInDays.toLong()
                                        R.string.sns_streamer_profile_days_ago
                                    } else {
                                        null
                                    }
                                }
                            }
                    android.util.Pair(lastSeenString, count)
                } else {
                    null
                }
            } else {
                null
            }
        }
    }
}
