/*
 * RecyclerView adapter that lists leaderboard time slices as checkable rows and reports taps
 * through SliceClickListener. A tap does not move the check mark by itself: the owner must set
 * selectedSlice and rebind. Items are stored as Any but cast to LeaderboardSlice, so any other
 * item type throws when bound or clicked.
 */
package io.wondrous.sns.leaderboard.main

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.android.recyclerview.RecyclerAdapter

import io.wondrous.sns.leaderboard.LeaderboardSlice

import sns.core.R

class LeaderboardSliceAdapter(
    val sliceClickListener: SliceClickListener
) : RecyclerAdapter<Any, RecyclerView.ViewHolder>() {

    var selectedSlice = LeaderboardSlice.THIS_WEEK

    /**
     * The id comes from the enum ordinal, so each slice keeps the same id wherever it sits in the
     * list.
     */
    override fun getItemId(position: Int) = (mItems[position] as LeaderboardSlice).ordinal.toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with((holder as LeaderboardSliceViewHolder)) {
            val slice = mItems[position] as LeaderboardSlice
            textView.setText(slice.title())
            textView.isChecked = slice === selectedSlice
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sns_leaderboard_timeslice, parent, false)
        val vh = LeaderboardSliceViewHolder(view)
        view.setOnClickListener {
            val position = vh.adapterPosition
            // Ignores taps while the row has no adapter position, such as after it has been
            // removed.
            if (position != RecyclerView.NO_POSITION) {
                sliceClickListener.onSliceClicked(mItems[position] as LeaderboardSlice)
            }
        }
        return vh
    }

    interface SliceClickListener {
        fun onSliceClicked(slice: LeaderboardSlice)
    }

}
