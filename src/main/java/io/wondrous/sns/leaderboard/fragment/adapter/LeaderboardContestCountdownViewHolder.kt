/*
 * Binds the countdown row of a contest: it tints the row with the contest color when the style has
 * winners, leaves it transparent otherwise, and starts the timer toward the item's end time.
 */
package io.wondrous.sns.leaderboard.fragment.adapter

import android.graphics.Color
import android.view.View
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder
import io.wondrous.sns.countdown.SnsCountDownView
import io.wondrous.sns.data.contests.SnsContestStyle
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem
import sns.core.R

class LeaderboardContestCountdownViewHolder(itemView: View) :
    RecyclerListViewHolder<LeaderboardItem.ContestCountdown>(itemView) {

    private val contestTimerView: SnsCountDownView = itemView.findViewById(R.id.sns_contest_remaining_time)

    override fun bind(item: LeaderboardItem.ContestCountdown, viewType: Int, payloads: List<Any>) {
        super.bind(item, viewType, payloads)
        val style: SnsContestStyle = item.style
        val primaryColor: Int = if (style.winners > 0) style.primaryColor else Color.TRANSPARENT
        itemView.setBackgroundColor(primaryColor)
        // This runs on every bind, so a recycled holder restarts its timer with the new item's end
        // time.
        contestTimerView.startTimer(item.endTimeMs)
    }
}
