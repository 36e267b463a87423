/*
 * Adapter for battle opponent candidates: every position gets the same view type, picked from
 * args.shouldShowSearch, so the whole list is either line rows or marquee cells. Items are stored
 * untyped and cast to SnsUserDetails on bind, and taps reach MutualFollowersListener through the
 * holders.
 */
package io.wondrous.sns.battles.start.opponents

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.recyclerview.RecyclerAdapter
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.battles.start.BattleOpponentsAdapterArgs
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

class BattleOpponentsAdapter constructor(
    private val imageLoader: SnsImageLoader,
    private val args: BattleOpponentsAdapterArgs,
    private val listener: MutualFollowersListener?
) : RecyclerAdapter<Any, RecyclerView.ViewHolder>() {

    /**
     * Constant true, so every marquee cell shows its favorite badge.
     */
    private val showingMutuals = true

    // 1 = list row (search shown), 0 = marquee item
    override fun getItemViewType(position: Int): Int {
        return if (args.shouldShowSearch) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> BattleOpponentListViewHolder(
                parent.inflate(R.layout.sns_battles_opponent_line),
                listener,
                imageLoader,
                args.shouldShowStatus
            )
            else -> BattleOpponentMarqueeViewHolder(
                parent.inflate(R.layout.sns_battles_opponent),
                listener,
                imageLoader,
                showingMutuals,
                args.shouldShowStatus
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as BattleOpponentViewHolder).bind(mItems[position] as SnsUserDetails)
    }

    /**
     * Receives the user last bound to the tapped row.
     */
    interface MutualFollowersListener {

        fun onMutualFollowerSelected(details: SnsUserDetails)
    }
}
