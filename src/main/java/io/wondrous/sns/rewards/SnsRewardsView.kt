/*
 * Shows a reward as a vertical, horizontally centered stack of an icon and an amount text that
 * ends with an inline coin-stack image, and implements RewardedView. The constructor wraps the
 * context in a theme overlay, injects the image loader and inflates the layout. It also builds one
 * coin span that every later setRewardAmount call reuses. The icon can be set from a drawable
 * resource or loaded from a URL through the injected loader.
 */
package io.wondrous.sns.rewards

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.di.Injector
import io.wondrous.sns.rewards.ui.RewardedView
import io.wondrous.sns.theme.internal.SnsAttributeTheme
import io.wondrous.sns.util.CenteredImageSpan
import javax.inject.Inject
import sns.core.R

class SnsRewardsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(theme.wrap(context, null), attrs, defStyleAttr), RewardedView {
    /**
     * The theme lives in the companion because it must exist before the superclass constructor
     * runs, when no instance fields are set yet.
     */
    companion object {
        private val theme = SnsAttributeTheme(
            R.attr.snsRewardsViewTheme,
            R.style.Sns_ViewerButton_RewardsThemeOverlay,
            true
        )
    }

    @Inject
    lateinit var imageLoader: SnsImageLoader

    private val currencyCount: TextView
    private val drawableSpan: CenteredImageSpan
    private val icon: ImageView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val appComponent = Injector.get(context)
        // Injection runs first so imageLoader is set before any setMainIcon(url) call.
        appComponent.inject(this)

        inflate(getContext(), R.layout.sns_rewards_view, this)
        currencyCount = findViewById(R.id.sns_reward_advertising_view_currency_count)
        // A missing drawable makes the constructor throw IllegalArgumentException.
        val drawable = ContextCompat.getDrawable(context, R.drawable.sns_bc_coin_stack) ?: throw IllegalArgumentException("Required value was null.")
        val textSize = currencyCount.textSize.toInt()
        // The coin is sized to the text size, so it is as tall as the amount's glyphs.
        drawable.setBounds(0, 0, textSize, textSize)
        drawableSpan = CenteredImageSpan(drawable)
        icon = findViewById(R.id.sns_reward_advertising_view_icon)
    }

    override fun setMainIcon(@DrawableRes iconResourceId: Int) {
        // A resource id of 0 leaves the current icon unchanged.
        if (iconResourceId != 0) {
            icon.setImageResource(iconResourceId)
        }
    }

    override fun setMainIcon(iconUrl: String) {
        imageLoader.loadImage(iconUrl, icon)
    }

    override fun setRewardAmount(amount: String) {
        // Two trailing spaces: the first separates the number from the coin, and the coin span
        // replaces the second; for "25" the string is "25  " and the span covers index 3.
        val spannableString = SpannableString("$amount  ")
        spannableString.setSpan(drawableSpan, amount.length + 1, amount.length + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        currencyCount.text = spannableString
    }
}
