/*
 * Holds a challenger row's child views, each looked up once by ID when the holder is created, so
 * binding can reuse them without searching the layout again.
 */
package io.wondrous.sns.battles.challenges

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import sns.core.R

/**
 * Each property has a non-null type, so an ID missing from the inflated layout makes construction
 * throw NullPointerException.
 */
class BattlesChallengesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val winStreak: TextView = view.findViewById(R.id.sns_challenger_wins)
    val duration: TextView = view.findViewById(R.id.sns_challenger_duration)
    val rejectChallenge: View = view.findViewById(R.id.sns_challenge_reject)
    val acceptChallenge: View = view.findViewById(R.id.sns_challenge_accept)
    val name: TextView = view.findViewById(R.id.sns_challenger_name)
    val tag: TextView = view.findViewById(R.id.sns_battle_tag)
    val photo: ImageView = view.findViewById(R.id.sns_challenger_profilePhoto)
    val topStreamerBadge: View = view.findViewById(R.id.sns_challenger_top_streamer_badge)
    val topGifterBadge: ImageView = view.findViewById(R.id.sns_challenger_top_gifter_badge)
    /**
     * Container whose bottom padding the adapter adjusts for the last row.
     */
    val challengerContainer: ViewGroup = view.findViewById(R.id.sns_challenger_container)
}
