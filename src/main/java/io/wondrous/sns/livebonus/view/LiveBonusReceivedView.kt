/*
 * Full-screen overlay that announces a received live bonus. On construction it inflates its layout
 * into itself and looks up the title and the Lottie view. showReward then fills the title and
 * starts the animation, so it needs the constructor to have finished first.
 */
package io.wondrous.sns.livebonus.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

class LiveBonusReceivedView(
    context: Context,
    private val economyManager: SnsEconomyManager
) : FrameLayout(context) {

    private val titleTextView: TextView
    private val lottieAnimationView: LottieAnimationView

    init {
        inflate(true, R.layout.sns_live_bonus_received_overlay)
        titleTextView = findViewById(R.id.sns_live_bonus_received_title)
        lottieAnimationView = findViewById(R.id.sns_live_bonus_received_lottie_animation_view)
    }

    /** "+amount currency" over the bonus animation. */
    fun showReward(rewardAmount: Int) {
        // The currency name is held as a string resource id on the economy manager, so it is
        // resolved before formatting. For example, a reward of 50 becomes the format's first
        // argument and the resolved name its second.
        titleTextView.text = context.getString(
            R.string.sns_live_bonus_received_title,
            rewardAmount,
            context.getString(economyManager.currencyName)
        )
        lottieAnimationView.playAnimation()
    }
}
