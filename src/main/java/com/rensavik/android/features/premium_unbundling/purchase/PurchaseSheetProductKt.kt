/*
 * Builds the purchase sheet's title and subtitle for a product from current entitlement counts and
 * the duration of the entitlement product. Both look up that duration by product id and then
 * branch on the product type. For boosts, travels and buzzes the title first shows the count
 * already held and falls back to the product's own title only when the count is zero. Durations
 * are formatted by the private helper here, or in minutes for video calls.
 */
@file:JvmName("PurchaseSheetProductKt")

package com.rensavik.android.features.premium_unbundling.purchase

import android.content.Context
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetProduct.ProductType
import com.rensavik.android.utils.TimeFormattingUtil
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType
import org.threeten.bp.temporal.ChronoUnit

/**
 * Gives the same count that availableResources gives for TRAVEL_MODE, and 0 when there is no
 * kernel or no TravelMode entitlement.
 */
val availableTravelMode: Int
    get() = SimpleDi.entitlementKernel?.getEntitlement(EntitlementType.TravelMode)?.availableResource ?: 0

/**
 * Builds the count followed by its plural noun. For 3, it gives the you_got text filled with "3",
 * a space, then the q_boost plural for quantity 3.
 */
private fun configureBoostTitle(context: Context, numberOfBuzzes: Int): kotlin.String =
    context.resources.getString(R.string.you_got, numberOfBuzzes.toString()) + " " +
            context.resources.getQuantityString(R.plurals.q_boost, numberOfBuzzes)

/**
 * Shows only the largest whole unit and drops the rest: 59 stays seconds, 3599 gives 59 minutes,
 * 5400 gives 1 hour and 90000 gives 1 day. Negative input falls into the seconds branch.
 */
private fun formatDuration(timeLeftTravel: Long, context: Context) =
    if (timeLeftTravel < 60) timeLeftTravel.toString() + " " +
            context.resources.getQuantityString(R.plurals.seconds, timeLeftTravel.toInt())
    else if (timeLeftTravel < 60 * 60) (timeLeftTravel / 60).let {
        it.toString() + " " + context.resources.getQuantityString(R.plurals.minutes, it.toInt())
    } else if (60 * 60 <= timeLeftTravel && timeLeftTravel < 24 * 60 * 60) (timeLeftTravel / 3600).let {
        it.toString() + " " + context.resources.getQuantityString(R.plurals.hours, it.toInt())
    } else (timeLeftTravel / 86400).let {
        it.toString() + " " + context.resources.getQuantityString(R.plurals.days, it.toInt())
    }

/**
 * The sheet's title for this product: the boosts, travels or buzzes already held when there are
 * any, else the product's title with the entitlement's duration (video minutes for video calls).
 * The duration comes from the entitlement product [productId]; an unknown product counts as 0.
 */
fun PurchaseSheetProduct.getTitleString(context: Context, productId: String): String {
    // An unknown product id yields 0, so any branch that appends a duration then shows zero
    // seconds.
    val duration = EntitlementProductInteractor.getProduct(productId)?.entitlementDurationInSeconds ?: 0L
    // Counts are read anew at each call, so the title reflects the entitlements held when it is
    // built.
    val boosts = { type: EntitlementType -> SimpleDi.entitlementKernel?.getEntitlement(type)?.boosts ?: 0 }
    return when (type) {
        ProductType.BOOST_MOMENT ->
            if (boosts(EntitlementType.MomentBoost) > 0) configureBoostTitle(context, boosts(EntitlementType.MomentBoost))
            else context.getString(title)
        ProductType.BOOST_PROFILE ->
            if (boosts(EntitlementType.GridBoost) > 0) configureBoostTitle(context, boosts(EntitlementType.GridBoost))
            else context.getString(title) + " " + formatDuration(duration, context)
        ProductType.BOOST_VIDEO ->
            if (boosts(EntitlementType.VideoBoost) > 0) configureBoostTitle(context, boosts(EntitlementType.VideoBoost))
            else context.getString(title)
        // Here the duration is a format argument of the title string instead of being appended
        // after it.
        ProductType.TRAVEL_MODE ->
            if (availableTravelMode > 0) context.resources.getString(R.string.you_got, availableTravelMode.toString()) + " " +
                    context.resources.getQuantityString(R.plurals.travel_boost, availableTravelMode)
            else context.getString(title, formatDuration(duration, context))
        ProductType.BUZZ_MESSAGE ->
            if (availableResources > 0) context.resources.getString(R.string.you_got, availableResources.toString()) + " " +
                    context.resources.getQuantityString(R.plurals.buzz_message, availableResources)
            else context.getString(title)
        ProductType.DIRECT_VIDEO_CALL ->
            context.getString(title, TimeFormattingUtil.secondsToLocalisedUnitDuration(context, duration, ChronoUnit.MINUTES))
        else -> context.getString(title) + " " + formatDuration(duration, context)
    }
}

/**
 * The sheet's subtitle: video calls name the minutes the product gives, other products show
 * their subtitle as it is.
 */
fun PurchaseSheetProduct.getSubTitleString(context: Context, productId: String): String {
    val duration = EntitlementProductInteractor.getProduct(productId)?.entitlementDurationInSeconds ?: 0L
    return when (type) {
        ProductType.DIRECT_VIDEO_CALL ->
            context.getString(subTitle, TimeFormattingUtil.secondsToLocalisedUnitDuration(context, duration, ChronoUnit.MINUTES))
        else -> context.getString(subTitle)
    }
}
