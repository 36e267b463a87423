/*
 * Shared opponent cell: bind stores the user, shows a formatted first name and a square avatar or
 * a default drawable, and, when status is enabled, sets the status indicator and dims the row. The
 * click listener set once in init reads the last bound user, so a tap before any bind does
 * nothing. Subclasses may extend bind but must call super.
 */
package io.wondrous.sns.battles.start.opponents

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.views.SnsBattlesStartStatusIndicatorView
import sns.core.R

open class BattleOpponentViewHolder constructor(
    view: View,
    protected val imageLoader: SnsImageLoader,
    protected val listener: BattleOpponentsAdapter.MutualFollowersListener?,
    protected val shouldShowStatus: Boolean
) : RecyclerView.ViewHolder(view) {

    private val avatar: ImageView = view.findViewById(R.id.sns_battles_opponent_avatar)
    private val name: TextView = view.findViewById(R.id.sns_battles_opponent_name)
    private val onlineIndicator: SnsBattlesStartStatusIndicatorView = view.findViewById(R.id.sns_battles_opponent_online_status)
    /**
     * Null until the first bind, then replaced on every rebind; the click listener reads it at tap
     * time.
     */
    private var userDetails: SnsUserDetails? = null

    init {
        itemView.setOnClickListener {
            userDetails?.let { listener?.onMutualFollowerSelected(it) }
        }
    }

    @CallSuper
    open fun bind(userDetails: SnsUserDetails) {
        this.userDetails = userDetails
        val firstConnectedUserName = Profiles.formatFirstName(userDetails.firstName)
        name.text = firstConnectedUserName

        val firstConnectedUserAvatar = userDetails.profilePicSquare
        // With no square picture, the bundled default avatar is shown and no load is started.
        if (firstConnectedUserAvatar == null) {
            avatar.setImageResource(sns.common.ui.R.drawable.sns_ic_default_profile_50)
        } else {
            val options = SnsImageLoader
                .Options()
            imageLoader.loadImage(firstConnectedUserAvatar, avatar, options)
        }

        if (shouldShowStatus) {
            // Battling is checked first, so such a user shows BUSY at 0.7 alpha even if a
            // broadcast id is present.
            if (with(SnsUserDetails) { userDetails.isBattling() }) {
                with(onlineIndicator) {
                    state = SnsBattlesStartStatusIndicatorView.State.BUSY
                }

                name.alpha = 0.7f
                avatar.alpha = 0.7f
            } else if (with(SnsUserDetails) { userDetails.activeBroadcastId() } == null) {
                with(onlineIndicator) {
                    state = SnsBattlesStartStatusIndicatorView.State.ONLINE
                }

                name.alpha = 0.7f
                avatar.alpha = 0.7f
            } else {
                with(onlineIndicator) {
                    state = SnsBattlesStartStatusIndicatorView.State.ONLINE
                }

                name.alpha = 1f
                avatar.alpha = 1f
            }
            onlineIndicator.visibility = View.VISIBLE
        } else {
            onlineIndicator.visibility = View.GONE
            name.alpha = 1f
            avatar.alpha = 1f
        }
    }
}
