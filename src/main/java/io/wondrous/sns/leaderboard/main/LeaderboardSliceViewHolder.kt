/*
 * Holds one time-slice row; the cast throws unless the inflated root view is a CheckedTextView.
 */
package io.wondrous.sns.leaderboard.main

import android.view.View
import android.widget.CheckedTextView

import androidx.recyclerview.widget.RecyclerView

class LeaderboardSliceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textView: CheckedTextView = view as CheckedTextView
}
