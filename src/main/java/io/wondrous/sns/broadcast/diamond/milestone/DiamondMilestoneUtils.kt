/*
 * Stateless helpers for the diamond milestone overlay. One packs the overlay arguments, a dismiss
 * method and a source into a tracking Bundle. The other turns a milestone count into short,
 * localized text.
 */
package io.wondrous.sns.broadcast.diamond.milestone

import android.content.Context
import android.os.Bundle

import androidx.core.os.bundleOf

import io.wondrous.sns.data.events.model.SnsDiamondMilestoneDismissedEvent

import java.math.RoundingMode
import java.text.NumberFormat

import sns.common.ui.R as CommonR
import sns.core.R

object DiamondMilestoneUtils {
    @JvmStatic
    fun getTrackingActionBundle(args: DiamondMilestoneArgs, dismissMethod: String?, source: String?): Bundle {
        val userType: String?
        val mode: String?
        if (args.isCurrentUserViewer) {
            // Viewers and broadcasters differ only in userType; in both branches, mode follows
            // isInBattle.
            userType = SnsDiamondMilestoneDismissedEvent.DismissedBy.VIEWER.dismissedBy
            mode = if (args.isInBattle) SnsDiamondMilestoneDismissedEvent.Mode.BATTLE.mode else SnsDiamondMilestoneDismissedEvent.Mode.IN_STREAM.mode
        } else {
            userType = SnsDiamondMilestoneDismissedEvent.DismissedBy.BROADCASTER.dismissedBy
            mode = if (args.isInBattle) SnsDiamondMilestoneDismissedEvent.Mode.BATTLE.mode else SnsDiamondMilestoneDismissedEvent.Mode.IN_STREAM.mode
        }
        // bundleOf seeds the Bundle with userType. A null broadcastId, dismissMethod or source is
        // stored as a null string.
        val bundle = bundleOf("userType" to userType)
        bundle.putLong("milestone_value", args.milestone)
        bundle.putString("dismiss_method", dismissMethod)
        bundle.putString("broadcastId", args.broadcastId)
        bundle.putString("mode", mode)
        bundle.putString("source", source)
        return bundle
    }

    /**
     * Values under one million come back as plain digits. Larger values are scaled to millions,
     * billions or trillions with at most two fraction digits, using separators from the default
     * locale.
     */
    @JvmStatic
    fun milestoneValueToText(context: Context, value: Long, isDiamondMilestone: Boolean): String {
        val numberFormat = NumberFormat.getInstance()
        numberFormat.maximumFractionDigits = 2
        // Extra fraction digits are truncated rather than rounded.
        numberFormat.roundingMode = RoundingMode.DOWN
        val resources = context.resources
        // In an English locale, 1,234,567 becomes 1.234567 and formats as 1.23 followed by the
        // million word. Anything from one trillion up stays in trillions. isDiamondMilestone picks
        // the milestone strings over the common short uppercase ones.
        return if (value < 1000000) "$value" else if (value < 1000000000) "${numberFormat.format(value / 1000000.0)} ${
            resources.getString(
                if (isDiamondMilestone) R.string.sns_diamond_milestone_million else CommonR.string.sns_million_short_uppercase
            )
        }" else if (value < 1000000000000L) "${numberFormat.format(value / 1000000000.0)} ${resources.getString(
            if (isDiamondMilestone) R.string.sns_diamond_milestone_billion else CommonR.string.sns_billion_short_uppercase
        )}" else "${numberFormat.format(value / 1000000000000.0)} ${
            resources.getString(
                if (isDiamondMilestone) R.string.sns_diamond_milestone_trillion else CommonR.string.sns_trillion_short_uppercase
            )
        }"
    }
}
