/*
 * Builds, by classId, one of three preset tooltip builders for the broadcast screen, or a typeface
 * for new-subscriber alerts. Ids 0 to 2 each return a Tooltip.Builder anchored to a helper view,
 * with its own style, text, overlay and close policy. Every other id returns the resolved font or
 * null. Callers must cast the Any? result to the type their id implies.
 */
package io.wondrous.sns

import android.content.Context
import android.content.res.TypedArray
import io.wondrous.sns.theme.ContextKt
import io.wondrous.sns.util.SnsTheme
import it.sephiroth.android.library.tooltip.Tooltip
import kotlin.jvm.functions.Function0

class LiveBroadcastActivityHelperLambda258(
    val helper: LiveBroadcastActivityHelper, val classId: Int) :
    Function0<Any?> {
  override fun invoke(): Any? {
    // Ids 0, 1 and 2 map to builders; any other value, including negatives, falls to the font
    // branch.
    return when (classId) {
      0 -> {
        val builder: Tooltip.Builder =
            helper.tooltipHelper.createTooltipBuilder(sns.core.R.id.sns_tooltip_streamer_activates_boost)
        // The style comes from a theme attribute here, so it follows the active theme, unlike the
        // fixed styles of ids 1 and 2.
        builder.withStyleId(
            SnsTheme.resolveAttribute(
                helper.mActivity, sns.core.R.attr.snsStreamerActiveBoostHighlightTooltip
            ).resourceId
        )
        builder.anchor(helper.mBroadcasterInfoContainer, Tooltip.Gravity.BOTTOM)
        builder.overlay = false
        val text: CharSequence =
            helper.mActivity.resources.getText(sns.core.R.string.sns_streamer_boost_is_active)
        builder.text = text
        val policy = Tooltip.ClosePolicy()
        // Each policy takes close and consume flags; all four are false here, so touches inside or
        // outside neither dismiss the tooltip nor are consumed.
        policy.insidePolicy(false, false)
        policy.outsidePolicy(false, false)
        builder.closePolicy(policy, 3000L)
        builder
      }
      1 -> {
        val builder: Tooltip.Builder =
            helper.tooltipHelper.createTooltipBuilder(sns.core.R.id.sns_tooltip_next_date_join_button)
        builder.withStyleId(sns.core.R.style.Sns_TooltipLayout_Pink)
        builder.anchor(helper.mNextGuestJoinBtnContainer, Tooltip.Gravity.TOP)
        builder.overlay = true
        builder.text(helper.mActivity.resources, sns.core.R.string.sns_next_guest_join_button_tooltip)
        val policy = Tooltip.ClosePolicy()
        policy.insidePolicy(true, false)
        policy.outsidePolicy(true, true)
        builder.closePolicy(policy, 5000L)
        builder
      }
      2 -> {
        val builder: Tooltip.Builder =
            helper.tooltipHelper.createTooltipBuilder(sns.core.R.id.sns_tooltip_rewarded_video)
        builder.withStyleId(sns.core.R.style.Sns_TooltipLayout_Reward)
        builder.anchor(helper.mSnsRewardsView, Tooltip.Gravity.TOP)
        builder.overlay = true
        builder.activateDelay = 3000L
        val text: String = helper.mActivity.getString(sns.core.R.string.sns_rewarded_tooltip_text)
        builder.text = text
        val policy = Tooltip.ClosePolicy()
        policy.insidePolicy(true, false)
        policy.outsidePolicy(true, true)
        builder.closePolicy(policy, 5000L)
        builder
      }
      else -> {
        val context: Context = helper.mActivity
        val attrId = sns.core.R.attr.snsNewSubscriberAlertTextAppearance
        // Stays 0 when neither font attribute is set, and that 0 is then passed to getFontOrNull
        // as the font id.
        var value = 0
        val resolveAttribute: Int = ContextKt.resolveAttribute(attrId, 0, context)
        val array: TypedArray =
            context.obtainStyledAttributes(resolveAttribute, androidx.appcompat.R.styleable.TextAppearance)

        // First font family found in the text appearance wins
        val intArray =
            intArrayOf(
                androidx.appcompat.R.styleable.TextAppearance_fontFamily,
                androidx.appcompat.R.styleable.TextAppearance_android_fontFamily
            )
        for (attribute in intArray.asSequence()) {
          value = array.getResourceId(attribute, 0)
          if (value != 0) {
            break
          }
        }
        // The TypedArray is recycled after the ids are read and before the font lookup, as Android
        // requires for obtained styled attributes.
        array.recycle()
        ContextKt.getFontOrNull(context, value)
      }
    }
  }
}
