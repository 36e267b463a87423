/*
 * Binds battle challengers into list rows showing name, tag, photo, win count, an optional round
 * duration and badges, and wires each row's accept and reject buttons. Items sit in the inherited
 * mItems list as Any and are cast to BattleChallengerProfile on bind and on click. Accepting sends
 * the chosen challenge ID and the fragment's rejected challenges to the target fragment, then
 * dismisses it. Rejecting updates the fragment's view model and removes the row at once. Clicks do
 * nothing while mCallback is null.
 */
package io.wondrous.sns.battles.challenges

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.Views
import com.meetme.util.android.recyclerview.RecyclerAdapter

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.battles.BattlesDurationFormatter
import io.wondrous.sns.data.model.battles.BattleChallengerProfile
import io.wondrous.sns.ui.adapters.IAdapterCallback
import io.wondrous.sns.util.Users

import java.util.Objects

import sns.battles.res.R as BattlesR
import sns.common.ui.R
import sns.vip.utils.SnsBadgeTierUtils

open class BattlesChallengesAdapter(
    @JvmField val mImageLoader: SnsImageLoader,
    @JvmField var mCallback: BattlesChallengesFragment?,
    outgoingChallengeExists: Boolean?,
    @JvmField val mSupressAccepts: Boolean
) : RecyclerAdapter<Any, RecyclerView.ViewHolder>() {

    /**
     * Rounded image options that show the default profile drawable when the photo fails to load.
     */
    @JvmField
    val mImageOptions: SnsImageLoader.Options = SnsImageLoader.Options.ROUNDED.buildUpon().let { builder ->
        builder.errorDrawable = R.drawable.sns_ic_default_profile_50
        SnsImageLoader.Options(builder)
    }

    @JvmField
    val mOutgoingChallengeExists: Boolean = outgoingChallengeExists!!

    @JvmField
    var mShowDuration = false

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BattlesChallengesViewHolder
        val itemView = viewHolder.itemView
        val topGifterIcon = viewHolder.topGifterBadge
        val winStreak = viewHolder.winStreak
        val resources = itemView.resources
        val challengeProfile = mItems[position] as BattleChallengerProfile
        val user = Objects.requireNonNull(challengeProfile.miniProfile.userDetails)!!
        viewHolder.name.text = user.fullName
        viewHolder.tag.text = resources.getString(BattlesR.string.sns_battle_hashtag, challengeProfile.tag.displayName)
        Users.loadProfilePhoto(user.profilePicSquare, mImageLoader, viewHolder.photo, mImageOptions)
        // A positive count shows the label; for example 3 wins shows the formatted wins string,
        // while 0 hides it.
        if (challengeProfile.wins > 0) {
            winStreak.text = resources.getString(BattlesR.string.sns_battles_wins, challengeProfile.wins)
            winStreak.visibility = View.VISIBLE
        } else {
            winStreak.visibility = View.GONE
        }

        val duration = viewHolder.duration
        if (mShowDuration) {
            duration.isSelected = true
            duration.visibility = View.VISIBLE
            duration.text = BattlesDurationFormatter.format(viewHolder.itemView.context, challengeProfile.roundDurationSeconds)
        } else {
            duration.visibility = View.GONE
        }

        // Only the last row gets 80 pixels of bottom padding, and other rows are reset to zero
        // because holders are recycled; with five items, position 4 is padded. Without an outgoing
        // challenge the padding is left untouched.
        if (mOutgoingChallengeExists) {
            if (position == itemCount - 1) {
                viewHolder.challengerContainer.setPadding(0, 0, 0, 80)
            } else {
                viewHolder.challengerContainer.setPadding(0, 0, 0, 0)
            }
        }
        Views.setVisible(user.isTopStreamer, viewHolder.topStreamerBadge)
        Views.setVisible(user.isTopGifter, topGifterIcon)
        // The tier icon is set only for top gifters; otherwise the badge is hidden and keeps its
        // old image.
        if (user.isTopGifter) {
            topGifterIcon.setImageResource(
                SnsBadgeTierUtils.getTopGifterBadgeIcon(user.badgeTier)
            )
        }
    }

    /**
     * Listeners are attached once per created holder and read adapterPosition when clicked, so
     * they stay correct after rows are removed.
     */
    final override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val viewHolder = BattlesChallengesViewHolder(
            LayoutInflater.from(group.context)
                .inflate(sns.core.R.layout.sns_battles_challenger_list_item, group, false)
        )

        // With accepts suppressed, the accept button is hidden and gets no listener.
        if (mSupressAccepts) {
            viewHolder.acceptChallenge.visibility = View.GONE
        } else {
            viewHolder.acceptChallenge.setOnClickListener {
                val fragment = mCallback ?: return@setOnClickListener
                val position = viewHolder.adapterPosition
                // NO_POSITION means the holder is no longer tied to an item, for example during
                // removal, so the click is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    val profile = mItems[position] as BattleChallengerProfile
                    // Hand the accepted challenge and the ones rejected so far back to the target fragment
                    val intent = Intent()
                        .putExtra("BattlesChallengesFragment.EXTRA_ACCEPTED_CHALLENGE", profile.challengeId)
                        .putExtra(
                            "BattlesChallengesFragment.EXTRA_REJECTED_CHALLENGES",
                            fragment.viewModel.rejectedChallenges
                        )
                    // The target fragment receives RESULT_OK before this fragment is dismissed.
                    FragmentUtils.notifyTarget(intent, fragment, Activity.RESULT_OK)
                    fragment.dismiss()
                }
            }
        }
        viewHolder.rejectChallenge.setOnClickListener {
            val fragment = mCallback ?: return@setOnClickListener
            val position = viewHolder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val challengeId = (fragment.adapter.mItems[position] as BattleChallengerProfile).challengeId
                // The view model records the rejection, which a later accept sends along as the
                // rejected challenges extra.
                fragment.viewModel.rejectChallenge(challengeId)
                val adapter = fragment.adapter
                // The row is removed from the fragment adapter's list first, then
                // notifyItemRemoved keeps later positions in step with mItems.
                adapter.mItems.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
        }
        viewHolder.itemView.setOnClickListener { mCallback?.onItemClicked(it) }
        return viewHolder
    }

    interface BattlesChallengeCallback : IAdapterCallback
}
