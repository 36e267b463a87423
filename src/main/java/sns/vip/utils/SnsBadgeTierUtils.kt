/*
 * Maps each SnsBadgeTier to its VIP visuals and text: a theme-resolved badge drawable, settings
 * header and badge images, rank labels and top gifter icons, plus localized text for the amount
 * left to the next tier. The top-level extension functions hold all the logic. SnsBadgeTierUtils
 * only forwards to them, and its @JvmStatic members let Java call them as statics. No state is
 * kept between calls.
 */
@file:JvmName("SnsBadgeTierUtilsKt")

package sns.vip.utils

import android.content.Context
import android.util.TypedValue
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.squareup.phrase.Phrase
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsBadgeTier.TIER_1
import io.wondrous.sns.data.model.SnsBadgeTier.TIER_2
import io.wondrous.sns.data.model.SnsBadgeTier.TIER_3
import io.wondrous.sns.data.model.SnsBadgeTier.TIER_4
import io.wondrous.sns.data.model.SnsBadgeTier.TIER_NONE
import java.text.NumberFormat
import java.util.Locale
import sns.experimental.SnsInternal
import sns.vip.res.R

@SnsInternal
fun SnsBadgeTier.applyToImageView(iv: ImageView) {
    // Resolve the themed large badge drawable; its level selects the tier
    val value = TypedValue()
    // With resolveRefs true, attribute references are followed so resourceId holds the final
    // drawable id. The current theme has to define snsVipLargeBadgeIcon for the lookup to find
    // one.
    iv.context.theme.resolveAttribute(R.attr.snsVipLargeBadgeIcon, value, true)
    // Passing a null theme loads the drawable from plain resources, not styled by the view's
    // theme.
    iv.setImageDrawable(
        ResourcesCompat.getDrawable(
            iv.context.resources,
            value.resourceId,
            null
        )
    )
    iv.drawable.level = tier
}

@DrawableRes
@SnsInternal
fun SnsBadgeTier.getVipSettingsHeader(): Int = when (this) {
    TIER_1 -> R.drawable.sns_vip_green_header
    TIER_2 -> R.drawable.sns_vip_purple_header
    TIER_3 -> R.drawable.sns_vip_black_header
    TIER_4 -> R.drawable.sns_vip_boss_header
    // TIER_NONE yields 0, which is never a valid resource id, so callers check for it before
    // loading. The badge and label mappings below do the same.
    TIER_NONE -> 0
}

@DrawableRes
@SnsInternal
fun SnsBadgeTier.getVipSettingsBadge(): Int = when (this) {
    TIER_1 -> R.drawable.sns_vip_green_header_badge
    TIER_2 -> R.drawable.sns_vip_purple_header_badge
    TIER_3 -> R.drawable.sns_vip_black_header_badge
    TIER_4 -> R.drawable.sns_vip_boss_header_badge
    TIER_NONE -> 0
}

@SnsInternal
@StringRes
fun SnsBadgeTier.getVipRankLabelText(): Int = when (this) {
    TIER_1 -> R.string.sns_vip_notification_vip_green
    TIER_2 -> R.string.sns_vip_notification_vip_purple
    TIER_3 -> R.string.sns_vip_notification_vip_black
    TIER_4 -> R.string.sns_vip_notification_vip_boss
    TIER_NONE -> 0
}

@DrawableRes
@SnsInternal
fun SnsBadgeTier.getTopGifterBadgeIcon(): Int = when (this) {
    TIER_1 -> R.drawable.sns_ic_live_vip_green_16
    TIER_2 -> R.drawable.sns_ic_live_vip_purple_16
    TIER_3 -> R.drawable.sns_ic_live_vip_black_16
    TIER_4 -> R.drawable.sns_ic_live_vip_boss_16
    // Unlike the other mappings, TIER_NONE gets a real gray pill icon here, so every tier yields a
    // loadable drawable.
    TIER_NONE -> R.drawable.sns_ic_vip_pill_gray
}

@SnsInternal
fun getAmountLeftToNextTierText(amount: Int, @StringRes currencyTextRes: Int, context: Context): CharSequence {
    // Uses the device's default locale, so 12500 becomes "12,500" under US English.
    val numberFormat = NumberFormat.getInstance(Locale.getDefault())
    // Phrase throws if a put key is absent from the template or a template key is left unset.
    return Phrase.from(context.resources, R.string.sns_vip_amount_to_next_vip)
        .put("amount", numberFormat.format(amount))
        .put("currency", context.getString(currencyTextRes))
        .format()
}

/**
 * The same helpers for callers that name the tier as an argument (and for Java).
 */
@SnsInternal
object SnsBadgeTierUtils {

    @JvmStatic
    fun applyToImageView(tier: SnsBadgeTier, iv: ImageView) = tier.applyToImageView(iv)

    @JvmStatic
    @DrawableRes
    fun getVipSettingsHeader(tier: SnsBadgeTier): Int = tier.getVipSettingsHeader()

    @JvmStatic
    @DrawableRes
    fun getVipSettingsBadge(tier: SnsBadgeTier): Int = tier.getVipSettingsBadge()

    @JvmStatic
    @StringRes
    fun getVipRankLabelText(tier: SnsBadgeTier): Int = tier.getVipRankLabelText()

    @JvmStatic
    @DrawableRes
    fun getTopGifterBadgeIcon(tier: SnsBadgeTier): Int = tier.getTopGifterBadgeIcon()

    /**
     * This name is fully qualified so it reaches the top-level function. An unqualified call would
     * resolve to this member and recurse.
     */
    @JvmStatic
    fun getAmountLeftToNextTierText(amount: Int, @StringRes currencyTextRes: Int, context: Context): CharSequence =
        sns.vip.utils.getAmountLeftToNextTierText(amount, currencyTextRes, context)
}
