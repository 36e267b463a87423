/*
 * Maps each promotion type to the look of its label pill: a title string, a background drawable,
 * optional compound drawables on each side, drawable padding, and whether the pill shows. fromType
 * looks up the entry for a type and falls back to PROMOTION_NONE, so callers always get a value.
 */
package io.wondrous.sns.ui.adapters

import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.wondrous.sns.data.model.SnsProductPromotion
import sns.core.R

/**
 * The zero defaults stand for no drawable and no padding, and the title defaults to the sns_empty
 * string resource.
 */
enum class PromotionResources(
    val type: SnsProductPromotion.TYPE,
    @StringRes val title: Int = sns.common.ui.R.string.sns_empty,
    @DrawableRes val bgResource: Int = 0,
    @DrawableRes val compoundDrawablesLeft: Int = 0,
    @DrawableRes val compoundDrawablesTop: Int = 0,
    @DrawableRes val compoundDrawablesRight: Int = 0,
    @DrawableRes val compoundDrawablesBottom: Int = 0,
    @Dimension val compoundDrawablePadding: Int = 0,
    val isVisible: Boolean = true
) {
    /**
     * Most entries set only the title and background and keep the zero icons and padding.
     */
    PROMOTION_NEW(
        type = SnsProductPromotion.TYPE.NEW,
        title = R.string.sns_live_gifts_text_new,
        bgResource = R.drawable.sns_gift_pill_promo_new
    ),
    PROMOTION_LIMITED(
        type = SnsProductPromotion.TYPE.LIMITED,
        title = R.string.sns_live_gifts_text_limited,
        bgResource = R.drawable.sns_gift_pill_promo_limited
    ),
    PROMOTION_SALE(
        type = SnsProductPromotion.TYPE.SALE,
        title = R.string.sns_live_gifts_text_sale,
        bgResource = R.drawable.sns_gift_pill_promo_sale
    ),
    PROMOTION_MYSTERY(
        type = SnsProductPromotion.TYPE.MYSTERY,
        title = R.string.sns_live_gifts_text_mystery,
        bgResource = R.drawable.sns_gift_pill_promo_mystery
    ),
    PROMOTION_CONTEST(
        type = SnsProductPromotion.TYPE.CONTEST,
        title = R.string.sns_live_gifts_text_contest,
        bgResource = R.drawable.sns_gift_pill_promo_contest
    ),
    PROMOTION_JACKPOT(
        type = SnsProductPromotion.TYPE.JACKPOT,
        title = R.string.sns_live_gifts_text_jackpot,
        bgResource = R.drawable.sns_gift_pill_promo_jackpot
    ),
    PROMOTION_TEXT(
        type = SnsProductPromotion.TYPE.TEXT,
        title = R.string.sns_live_gifts_text_text,
        bgResource = R.drawable.sns_gift_pill_promo_text
    ),
    /**
     * One of only two entries with a left icon, and the only one that sets
     * compoundDrawablePadding.
     */
    PROMOTION_DIAMOND_BONUS(
        type = SnsProductPromotion.TYPE.DIAMOND_BONUS,
        title = R.string.sns_live_gifts_text_bonus,
        bgResource = R.drawable.sns_gift_pill_promo_diamond_bonus,
        compoundDrawablesLeft = R.drawable.sns_ic_list_diamond_white,
        compoundDrawablePadding = 2
    ),
    PROMOTION_EARLY_ACCESS(
        type = SnsProductPromotion.TYPE.EARLY_ACCESS,
        title = R.string.sns_live_gifts_text_early,
        bgResource = R.drawable.sns_gift_pill_promo_early_access,
        compoundDrawablesLeft = R.drawable.sns_ic_star_white_8dp
    ),
    PROMOTION_EXCLUSIVE(
        type = SnsProductPromotion.TYPE.EXCLUSIVE,
        title = R.string.sns_live_gifts_text_exclusive,
        bgResource = R.drawable.sns_gift_pill_promo_exclusive
    ),
    /**
     * Hidden entry for UNDEFINED; it is also what fromType returns for any type without its own
     * entry, and its title stays the default.
     */
    PROMOTION_NONE(
        type = SnsProductPromotion.TYPE.UNDEFINED, isVisible = false
    );

    companion object {
        @JvmStatic
        fun fromType(promotionType: SnsProductPromotion.TYPE): PromotionResources {
            // Scans every entry in declaration order; the first one whose type matches wins, and a
            // type with no match yields PROMOTION_NONE.
            return values()
                .firstOrNull { it.type == promotionType }
                ?: PROMOTION_NONE
        }
    }
}
