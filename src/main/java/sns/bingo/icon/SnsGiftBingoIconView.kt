/*
 * Shows the current bingo card as an icon with a countdown, a badge, a Lottie animation and a
 * tooltip. bind stores the card, loads its icon and counts down to its end time. playAnimation
 * shows the animation for a duration, then reveals the badge. showTooltip anchors a tooltip under
 * the countdown and notifies tooltipListener. imageLoader and tooltipListener are lateinit and
 * must be set before bind and showTooltip run.
 */
package sns.bingo.icon

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.airbnb.lottie.LottieAnimationView
import com.meetme.util.android.ui.TooltipHelper

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.countdown.SnsCountDownView
import io.wondrous.sns.data.model.gifts.bingo.BingoCard
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.theme.internal.SnsAttributeTheme

import it.sephiroth.android.library.tooltip.Tooltip

import java.util.concurrent.TimeUnit

import sns.bingo.R

/**
 * The context given to LinearLayout is wrapped with the companion theme, so the inflated layout
 * resolves its attributes from the bingo icon style.
 */
class SnsGiftBingoIconView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(theme.wrap(context, null), attributeSet, defStyleAttr), GiftBingoIconView {

    private val iconView: ImageView
    private val badgeView: View
    private val remainingTimeView: SnsCountDownView
    private val iconAnimationView: LottieAnimationView
    lateinit var imageLoader: SnsImageLoader
    lateinit var tooltipListener: BingoTooltipListener

    /**
     * Uses the bingo card drawable when the icon URL fails to load.
     */
    private val imageOptions: SnsImageLoader.Options = SnsImageLoader.Options.DEFAULT.buildUpon().let {
        it.errorDrawable = R.drawable.sns_ic_bingo_card
        SnsImageLoader.Options(it)
    }

    private var currentItem: BingoCard? = null
    private var tooltip: Tooltip.TooltipView? = null
    private var countdownTimer: CountDownTimer? = null

    companion object {
        private val theme = SnsAttributeTheme(R.attr.snsBingoIconViewTheme, R.style.Sns_BingoIcon, true)
    }

    init {
        inflate(this.context, R.layout.sns_broadcast_gift_bingo_icon_view, this)
        iconView = findViewById(R.id.sns_gift_bingo_icon)
        badgeView = findViewById(R.id.sns_gift_bingo_icon_badge)
        remainingTimeView = findViewById(R.id.sns_gift_bingo_remaining_time)
        iconAnimationView = findViewById(R.id.sns_gift_bingo_icon_animation)
    }

    override fun bind(item: BingoCard) {
        currentItem = item
        imageLoader.loadImage(item.iconUrl, iconView, imageOptions)
        remainingTimeView.startTimer(item.dateEndMs)
        // Ten minutes converted through seconds gives 600000 ms, the remaining time below which
        // the countdown is highlighted.
        remainingTimeView.highlightRemainingTimeMillis = TimeUnit.SECONDS.toMillis(TimeUnit.MINUTES.toSeconds(10L))
    }

    override val item: BingoCard?
        get() = currentItem

    /**
     * Cancelling the timer here keeps its onFinish from changing the animation and badge views
     * after the view has left the window.
     */
    override fun onDetachedFromWindow() {
        tooltip?.remove()
        tooltip = null
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDetachedFromWindow()
    }

    override fun playAnimation(durationMs: Long) {
        iconAnimationView.visibility = View.VISIBLE
        iconAnimationView.playAnimation()

        // Any earlier timer is cancelled so only the latest call ends the animation; for example,
        // playAnimation(3000) followed by playAnimation(5000) hides it 5000 ms after the second
        // call.
        countdownTimer?.cancel()
        countdownTimer = null
        countdownTimer = object : CountDownTimer(durationMs, 1000) {
            override fun onFinish() {
                iconAnimationView.cancelAnimation()
                iconAnimationView.visibility = View.GONE
                setBadgeVisibility(true)
            }

            override fun onTick(millisUntilFinished: Long) = Unit
        }.apply {
            start()
        }
    }

    override fun setBadgeVisibility(visible: Boolean) {
        badgeView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showTooltip() {
        // Returns early while an earlier tooltip is still showing, so repeated calls neither stack
        // tooltips nor notify the listener again.
        if (tooltip != null && (tooltip as View).isShown) return

        val tooltipBuilder = TooltipHelper().createTooltipBuilder().apply {
            withStyleId(resolveAttribute(R.attr.snsBingoIconTooltipStyle, sns.common.ui.R.style.Sns_TooltipLayout, context))
            anchor(remainingTimeView, Tooltip.Gravity.BOTTOM)
            text(resources, R.string.sns_gift_bingo_tooltip)
            // Touches inside close and consume, touches outside close without consuming, and the
            // tooltip also closes by itself after 5000 ms.
            closePolicy(
                Tooltip.ClosePolicy().apply {
                    insidePolicy(true, true)
                    outsidePolicy(true, false)
                },
                5_000
            )
        }

        tooltipBuilder.build()
        tooltip = Tooltip.make(context, tooltipBuilder)
        tooltip?.show()
        // Runs for every tooltip that gets past the guard, so the listener can mark it viewed.
        tooltipListener.onTooltipShown()
    }
}
