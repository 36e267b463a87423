/*
 * Declares what a profile screen exposes: page selection, note, block and report actions, the
 * shown member and the awards views. Its companion formats a last-online label and builds a
 * ProfileFragment from an arguments bundle. The label is chosen from the time elapsed since
 * lastOnline, or from the status icon when no time is known.
 */
package com.rensavik.android.features.profile.v8

import android.content.res.Resources
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.rensavik.android.R
import com.rensavik.android.entities.discover.guys.StatusIcon
import com.rensavik.android.features.profile.v8.hub.ProfileFragment
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.commons.feature.discover.MemberListId
import java.util.concurrent.TimeUnit
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

interface IGuyProfileFragment {
    fun onPageSelected(pageIndex: Int)
    fun onAddNoteClicked()

    fun blockUser()
    fun videoBlockUser()
    fun reportUser()

    val isOwnProfile: Boolean
    val memberSearchResult: MemberList.MemberSearchResult

    val fragmentActivity: FragmentActivity?

    val awardsContainer: LinearLayout?

    val awardsTextView: TextView?

    companion object {
        const val USER_BLOCK_ID_EXTRA = "user_block"
        const val USER_BLOCK = 556

        fun assembleLastOnlineTextAndStatus(
            resources: Resources,
            lastOnline: ZonedDateTime?,
            status: StatusIcon
        ): String {
            return if (lastOnline != null) {
                // Both instants become UTC epoch seconds, so the zone of lastOnline does not
                // matter; a lastOnline in the future gives a negative difference and lands in the
                // first branch.
                val currentTimestamp = ZonedDateTime.now(ZoneOffset.UTC).toEpochSecond();
                val lastOnlineTimestamp = lastOnline.withZoneSameInstant(ZoneOffset.UTC).toEpochSecond();
                val timeDifference = currentTimestamp - lastOnlineTimestamp;

                when {
                    timeDifference < TimeUnit.MINUTES.toSeconds(10L) ->
                        resources.getString(R.string.profile_last_online_recently)

                    timeDifference < TimeUnit.MINUTES.toSeconds(60L) -> {
                        // Seconds here run from 600 to 3599, and truncation gives 10 to 59
                        // minutes; for example, 3599 seconds gives 59.
                        val minutes = TimeUnit.SECONDS.toMinutes(timeDifference).toInt()
                        resources.getQuantityString(R.plurals.profile_last_online_minutes_ago, minutes, minutes)
                    }

                    timeDifference < TimeUnit.HOURS.toSeconds(24L) -> {
                        // Truncates, so 7199 seconds gives 1 hour; the count here runs from 1 to
                        // 23 and also picks the plural form.
                        val hours = TimeUnit.SECONDS.toHours(timeDifference).toInt()
                        resources.getQuantityString(R.plurals.profile_last_online_hours_ago, hours, hours)
                    }

                    timeDifference < TimeUnit.DAYS.toSeconds(7L) -> {
                        // Gives 1 to 6 days; a difference of 7 days or more falls through to the
                        // offline text.
                        val days = TimeUnit.SECONDS.toDays(timeDifference).toInt()
                        resources.getQuantityString(R.plurals.profile_last_online_days_ago, days, days)
                    }

                    else -> resources.getString(R.string.profile_last_online_offline)
                }
            } else {
                // With no timestamp, only ONLINE or ACTIVE count as recently online; every other
                // status shows offline.
                if (status == StatusIcon.ONLINE || status == StatusIcon.ACTIVE)
                    resources.getString(R.string.profile_last_online_recently)
                else
                    resources.getString(R.string.profile_last_online_offline)
            }
        }

        fun buildWith(
            res: MemberList.MemberSearchResult,
            memberListId: MemberListId?,
            isOwnProfile: Boolean,
            openedFromChatWithMemberId: Long? = null,
            positionInPager: Int = 0
        ): ProfileFragment {
            // Only the arguments are set here; the fragment is not attached or shown.
            val im = ProfileFragment()
            val args = Bundle()
            args.putInt("positionInPager", positionInPager)
            args.putParcelable("memberSearchResult", res)
            args.putParcelable("memberListId", memberListId)
            args.putBoolean("isOwnProfile", isOwnProfile)
            // The key is left out when no chat member id is given; Bundle.getLong then returns 0
            // for it.
            if (openedFromChatWithMemberId != null) {
                args.putLong("openedFromChatWithMemberId", openedFromChatWithMemberId)
            }
            im.arguments = args
            return im
        }
    }
}
