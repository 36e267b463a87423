/*
 * Fills one shout-out row from a ParticipantChatMessage. The sender's badge tier picks the
 * background, the confetti layer and the VIP badge icon. The author name, the message text and the
 * avatar image come from the message. bind also stores the message as the view's tag so a click
 * handler can get it back. imageLoader must be set before bind runs.
 */
package io.wondrous.sns.chat.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.meetme.util.android.viewId
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.broadcast.chat.ParticipantChatMessage
import sns.common.ui.R

class SnsShoutoutLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val backgroundView by viewId<View>(sns.core.R.id.sns_chat_shoutout_line_background, this)
    private val confettiView by viewId<View>(sns.core.R.id.sns_chat_shoutout_line_confetti_container, this)
    private val authorTextView by viewId<TextView>(sns.core.R.id.sns_chat_shoutout_line_author, this)
    private val messageTextView by viewId<TextView>(sns.core.R.id.sns_chat_shoutout_line_message, this)
    private val iconView by viewId<ImageView>(sns.core.R.id.sns_chat_shoutout_line_icon, this)
    private val vipBadgeImageView by viewId<ImageView>(sns.core.R.id.sns_chat_shoutout_line_badge_icon, this)
    /**
     * Has to be assigned before bind, because setIcon reads it and an unassigned lateinit property
     * throws.
     */
    lateinit var imageLoader: SnsImageLoader

    init {
        View.inflate(context, sns.core.R.layout.sns_chat_shoutout_line, this)
    }

    fun bind(message: ParticipantChatMessage) {
        val text = message.message
        // With null or empty text, bind returns before changing anything, so the row keeps its
        // earlier contents and tag.
        if (text.isNullOrEmpty()) {
            return
        }
        // The same tier drives three resources: background, confetti and badge icon. TIER_NONE
        // gets the plain background and neither of the other two.
        val tier = message.getBadgeTier()
        backgroundView.setBackgroundResource(
            when (tier) {
                SnsBadgeTier.TIER_1 -> sns.core.R.drawable.sns_chat_shoutout_vip_tier_1_background
                SnsBadgeTier.TIER_2 -> sns.core.R.drawable.sns_chat_shoutout_vip_tier_2_background
                SnsBadgeTier.TIER_3 -> sns.core.R.drawable.sns_chat_shoutout_vip_tier_3_background
                SnsBadgeTier.TIER_4 -> sns.core.R.drawable.sns_chat_shoutout_vip_tier_4_background
                SnsBadgeTier.TIER_NONE -> sns.core.R.drawable.sns_chat_shoutout_background
            }
        )
        setConfetti(
            when (tier) {
                SnsBadgeTier.TIER_1 -> sns.core.R.drawable.sns_chat_shoutout_vip_tier_1_confetti_bg
                SnsBadgeTier.TIER_2 -> sns.core.R.drawable.sns_chat_shoutout_vip_tier_2_confetti_bg
                SnsBadgeTier.TIER_3 -> sns.core.R.drawable.sns_chat_shoutout_vip_tier_3_confetti_bg
                SnsBadgeTier.TIER_4 -> sns.core.R.drawable.sns_chat_shoutout_vip_tier_4_confetti_bg
                // A zero resource id is the "none" value, and setConfetti turns it into GONE.
                SnsBadgeTier.TIER_NONE -> 0
            }
        )
        setAuthor(message)
        setMessage(text)
        setIcon(message.getParticipantAvatarUrl())
        setVipBadge(
            when (tier) {
                SnsBadgeTier.TIER_1 -> sns.vip.res.R.drawable.sns_ic_live_vip_green_16
                SnsBadgeTier.TIER_2 -> sns.vip.res.R.drawable.sns_ic_live_vip_purple_16
                SnsBadgeTier.TIER_3 -> sns.vip.res.R.drawable.sns_ic_live_vip_black_16
                SnsBadgeTier.TIER_4 -> sns.vip.res.R.drawable.sns_ic_live_vip_boss_16
                SnsBadgeTier.TIER_NONE -> 0
            }
        )
        // SnsChatShoutoutsView.onClick casts this tag back to ParticipantChatMessage.
        tag = message
    }

    private fun setAuthor(message: ParticipantChatMessage) {
        // A missing name shows as empty text, and surrounding whitespace is removed.
        val author = (message.getParticipantName() ?: "").trim()
        authorTextView.text = author
    }

    private fun setMessage(message: String) {
        messageTextView.text = message
    }

    private fun setIcon(imageUrl: String?) {
        imageLoader.loadImage(imageUrl, iconView, IMAGE_OPTIONS)
    }

    private fun setVipBadge(@DrawableRes imageResId: Int) {
        // GONE rather than INVISIBLE, so an absent badge takes up no space in the row.
        if (imageResId != 0) {
            vipBadgeImageView.visibility = View.VISIBLE
            vipBadgeImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, imageResId, null))
        } else {
            vipBadgeImageView.visibility = View.GONE
        }
    }

    private fun setConfetti(@DrawableRes confettiResId: Int) {
        if (confettiResId != 0) {
            confettiView.visibility = View.VISIBLE
            confettiView.background = ResourcesCompat.getDrawable(resources, confettiResId, null)
        } else {
            confettiView.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Shared by every row: rounded avatar options, with the default profile drawable shown
         * when loading fails.
         */
        private val IMAGE_OPTIONS = SnsImageLoader.Options(
            SnsImageLoader.Options.ROUNDED.buildUpon().apply {
                errorDrawable = R.drawable.sns_ic_default_profile_50
            }
        )
    }
}
