/*
 * Shows last week's top three fans as one header row in a RecyclerView. The adapter always reports
 * a single item. Binding walks lastWeeksTopFans in order and fills the gold, silver and bronze
 * slots with avatar, name and the user behind each slot. The holder sends each slot's click to
 * OnTopFanClickListener with the user stored during binding, so the list should be filled before
 * the row is bound.
 */
package io.wondrous.sns.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.BotwRank
import io.wondrous.sns.data.model.SnsTopFansLeaderboardViewer
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.util.Users

import sns.common.ui.R

class LastWeeksTopFansAdapter(
        val imageLoader: SnsImageLoader,
        val onTopFanClickListener: OnTopFanClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once in init from the rounded preset, with the default profile drawable set as its
     * error drawable; all three avatar loads share it.
     */
    private val mImageOptions: SnsImageLoader.Options

    init {
        val options = SnsImageLoader.Options.ROUNDED.buildUpon()
        options.errorDrawable = R.drawable.sns_ic_default_profile_50
        mImageOptions = SnsImageLoader.Options(options)
    }

    interface OnTopFanClickListener {
        fun onTopFanClick(userDetails: SnsUserDetails)
    }

    /**
     * Callers fill this list in rank order before binding; it is read only in onBindViewHolder,
     * and more than three entries make binding throw.
     */
    val lastWeeksTopFans = ArrayList<SnsTopFansLeaderboardViewer>()

    /**
     * The whole leaderboard is one header row, so there is only position 0, however many fans the
     * list holds.
     */
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val lastWeeksTopFansViewHolder = holder as LastWeeksTopFansViewHolder
        // rank is a cursor that moves GOLD, SILVER, BRONZE, NONE after each entry, so list order
        // decides the medal; with four fans, the fourth meets NONE and reaches the else branch.
        var rank = BotwRank.GOLD

        lastWeeksTopFans.forEach {
            val user = it.userDetails
            when (rank) {
                BotwRank.GOLD -> {
                    lastWeeksTopFansViewHolder.userGold = user
                    Users.loadProfilePhoto(
                            it.userDetails.profilePicSquare,
                            imageLoader,
                            lastWeeksTopFansViewHolder.avatarGold,
                            mImageOptions
                    )
                    lastWeeksTopFansViewHolder.nameGold.text = it.userDetails.fullName
                    rank = BotwRank.SILVER
                }
                BotwRank.SILVER -> {
                    lastWeeksTopFansViewHolder.userSilver = user
                    Users.loadProfilePhoto(
                            it.userDetails.profilePicSquare,
                            imageLoader,
                            lastWeeksTopFansViewHolder.avatarSilver,
                            mImageOptions
                    )
                    lastWeeksTopFansViewHolder.nameSilver.text = it.userDetails.fullName
                    rank = BotwRank.BRONZE
                }
                BotwRank.BRONZE -> {
                    lastWeeksTopFansViewHolder.userBronze = user
                    Users.loadProfilePhoto(
                            it.userDetails.profilePicSquare,
                            imageLoader,
                            lastWeeksTopFansViewHolder.avatarBronze,
                            mImageOptions
                    )
                    lastWeeksTopFansViewHolder.nameBronze.text = it.userDetails.fullName
                    rank = BotwRank.NONE
                }
                else -> throw IllegalStateException("Unexpected rank: $rank")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(sns.core.R.layout.sns_last_weeks_top_fans_header, parent, false)
        return LastWeeksTopFansViewHolder(itemView, onTopFanClickListener)
    }

    /**
     * Holds the three medal slots of one header row. Each slot's click passes userGold, userSilver
     * or userBronze, which are lateinit, so a slot must have been bound before it is clicked; for
     * example, a list with two fans leaves userBronze unset.
     */
    class LastWeeksTopFansViewHolder(view: View, onTopFanClickListener: OnTopFanClickListener) : RecyclerView.ViewHolder(view) {
        lateinit var userGold: SnsUserDetails
        lateinit var userSilver: SnsUserDetails
        lateinit var userBronze: SnsUserDetails
        val itemGold: View = view.findViewById(sns.core.R.id.sns_item_gold)
        val avatarGold: ImageView = view.findViewById(sns.core.R.id.sns_avatar_gold)
        val nameGold: TextView = view.findViewById(sns.core.R.id.sns_name_gold)
        val itemSilver: View = view.findViewById(sns.core.R.id.sns_item_silver)
        val avatarSilver: ImageView = view.findViewById(sns.core.R.id.sns_avatar_silver)
        val nameSilver: TextView = view.findViewById(sns.core.R.id.sns_name_silver)
        val itemBronze: View = view.findViewById(sns.core.R.id.sns_item_bronze)
        val avatarBronze: ImageView = view.findViewById(sns.core.R.id.sns_avatar_bronze)
        val nameBronze: TextView = view.findViewById(sns.core.R.id.sns_name_bronze)

        init {
            itemGold.setOnClickListener { onTopFanClickListener.onTopFanClick(userGold) }
            itemSilver.setOnClickListener { onTopFanClickListener.onTopFanClick(userSilver) }
            itemBronze.setOnClickListener { onTopFanClickListener.onTopFanClick(userBronze) }
        }
    }
}
