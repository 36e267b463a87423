/*
 * Describes each product the purchase sheet can show by its type, icon, title and subtitle
 * resources, and keeps one shared lookup from type to that description. The descriptions are
 * fixed. The count of a product already held is not stored but read from the entitlement kernel
 * each time it is asked for, so it follows entitlement changes.
 */
package com.rensavik.android.features.premium_unbundling.purchase

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType

/**
 * Icon, title and subtitle are Android resource ids, turned into text against a Context by the
 * title and subtitle extension functions.
 */
@StabilityInferred(parameters = 1)
class PurchaseSheetProduct(val type: ProductType, @DrawableRes val icon: Int,
                           @StringRes val title: Int, @StringRes val subTitle: Int) {
    /**
     * Only the five types with a matching entitlement report a count. Any other type, a missing
     * kernel or a missing entitlement gives 0; UNLOCK_GRID, for example, always yields 0.
     */
    val availableResources: Int get() {
        return (when (type) {
            ProductType.BOOST_PROFILE -> EntitlementType.GridBoost
            ProductType.BOOST_MOMENT -> EntitlementType.MomentBoost
            ProductType.BOOST_VIDEO -> EntitlementType.VideoBoost
            ProductType.TRAVEL_MODE -> EntitlementType.TravelMode
            ProductType.BUZZ_MESSAGE -> EntitlementType.BuzzMessage
            else -> null
        })?.let { SimpleDi.entitlementKernel?.getEntitlement(it)?.availableResource }
            ?: 0
    }

    companion object {
        @JvmField
        val products = mapOf(
            ProductType.BOOST_VIDEO to PurchaseSheetProduct(ProductType.BOOST_VIDEO,
                R.drawable.ic_boost_with_gray_bg, R.string.boost_your_story, R.string.boost_your_story_subtitle),
            ProductType.BOOST_MOMENT to PurchaseSheetProduct(ProductType.BOOST_MOMENT,
                R.drawable.ic_product_boost, R.string.product_boost_moment_title, R.string.product_boost_moment_subtitle),
            ProductType.BOOST_PROFILE to PurchaseSheetProduct(ProductType.BOOST_PROFILE,
                R.drawable.ic_product_boost, R.string.product_bost_profile_title, R.string.product_bost_profile_subtitle),
            ProductType.UNLOCK_GRID to PurchaseSheetProduct(ProductType.UNLOCK_GRID,
                R.drawable.ic_product_unlock_grid, R.string.unlock_grid, R.string.product_unlock_grid_subtitle),
            ProductType.PROFILE_VIEWS to PurchaseSheetProduct(ProductType.PROFILE_VIEWS,
                R.drawable.ic_product_profile_views, R.string.product_profile_view_title, R.string.product_profile_view_subtitle),
            ProductType.REMOVE_ADS to PurchaseSheetProduct(ProductType.REMOVE_ADS,
                R.drawable.ic_product_go_ad_free, R.string.product_go_ads_free_title, R.string.product_go_ads_free_subtitle),
            ProductType.DELETE_MESSAGE to PurchaseSheetProduct(ProductType.DELETE_MESSAGE,
                R.drawable.ic_product_delete_message, R.string.product_delete_message_title, R.string.product_delete_message_subtitle),
            ProductType.READ_RECEIPTS to PurchaseSheetProduct(ProductType.READ_RECEIPTS,
                R.drawable.ic_product_read_receipts, R.string.product_read_receipts_title, R.string.product_read_receipts_subtitle),
            ProductType.DIRECT_VIDEO_CALL to PurchaseSheetProduct(ProductType.DIRECT_VIDEO_CALL,
                R.drawable.ic_product_video_chat, R.string.product_video_chat_title, R.string.product_video_chat_subtitle),
            ProductType.TRAVEL_MODE to PurchaseSheetProduct(ProductType.TRAVEL_MODE,
                R.drawable.ic_product_travel, R.string.product_travel_mode_title, R.string.product_travel_mode_description),
            ProductType.BUZZ_MESSAGE to PurchaseSheetProduct(ProductType.BUZZ_MESSAGE,
                R.drawable.ic_product_buzz_message, R.string.product_buzz_message_title_zero_available,
                R.string.product_buzz_message_description)
        )
    }

    /**
     * NA has neither a map entry nor an entitlement, and its title text falls to the default
     * branch of the title builder.
     */
    enum class ProductType {
        UNLOCK_GRID,
        PROFILE_VIEWS,
        REMOVE_ADS,
        DELETE_MESSAGE,
        READ_RECEIPTS,
        BOOST_PROFILE,
        BOOST_MOMENT,
        BOOST_VIDEO,
        DIRECT_VIDEO_CALL,
        TRAVEL_MODE,
        BUZZ_MESSAGE,
        NA,
    }
}
