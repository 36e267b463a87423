/*
 * Models the reasons a boost cannot be used on a streamer as a sealed Throwable hierarchy, so a
 * caller can fail with one of them and later turn it into user-facing text. Each subtype builds
 * its title and message from Android string resources, using the Context it is given at display
 * time instead of storing text. Only HasActiveBoost supplies a title. The requirement errors
 * return null for the title and put the required values, and some current values, into the
 * message.
 */
package io.wondrous.sns.consumables

import android.content.Context
import androidx.annotation.StringRes
import sns.core.R

sealed class UseBoostOnStreamerError : Throwable("Use boost on streamer error") {
    /**
     * The title is nullable so a subtype can leave it out, and callers must handle null.
     */
    abstract fun displayTitle(context: Context): String?
    abstract fun displayMessage(context: Context): String

    object HasActiveBoost : UseBoostOnStreamerError() {
        override fun displayTitle(context: Context): String =
            context.getString(R.string.sns_consumable_streamer_boost_in_use)
        override fun displayMessage(context: Context): String =
            context.getString(R.string.sns_consumables_streamer_already_has_active_boost)
    }

    data class VipTierRequired(
        @StringRes val currentBadgeTierRes: Int,
        @StringRes val requiredBadgeTierRes: Int
    ) : UseBoostOnStreamerError() {

        override fun displayTitle(context: Context): String? = null

        override fun displayMessage(context: Context): String = context.getString(
            R.string.sns_consumables_only_vips_can_use_sp_boost_on_streamer,
            context.getString(requiredBadgeTierRes)
        )
    }

    data class ViewerLevelRequired(
        val currentLevelName: String,
        val requiredLevelName: String
    ) : UseBoostOnStreamerError() {

        override fun displayTitle(context: Context): String? = null

        override fun displayMessage(context: Context): String = context.getString(
            R.string.sns_consumables_viewer_level_required,
            requiredLevelName,
            currentLevelName
        )
    }

    data class ViewerLvlAndVipTierRequired(
        val viewerLevelRequired: ViewerLevelRequired,
        val vipTierRequired: VipTierRequired
    ) : UseBoostOnStreamerError() {

        override fun displayTitle(context: Context): String? = null

        /**
         * The format arguments go in this order: required tier, required level name, current tier,
         * current level name. This order must match the placeholders in the string resource.
         */
        override fun displayMessage(context: Context): String = context.getString(
            R.string.sns_consumables_viewer_level_and_vip_required,
            context.getString(vipTierRequired.requiredBadgeTierRes),
            viewerLevelRequired.requiredLevelName,
            context.getString(vipTierRequired.currentBadgeTierRes),
            viewerLevelRequired.currentLevelName
        )
    }
}
