/*
 * Builds one of several results for the live broadcast screens on each call. The dispatch casts
 * first and second to the types the chosen branch expects, so each id must be paired with values
 * of exactly those types or the call fails with a ClassCastException. Branches 0 and 2 act on a
 * BroadcastFragment: 0 publishes its mode and 2 shows a battles snackbar. Branch 1 builds pause
 * text with an icon, and 3 to 5 return configured tooltip builders without showing them. Branches
 * 6, 7 and every other id build notifications, and no state is kept between calls beyond the two
 * captured values.
 */
package io.wondrous.sns

import android.app.PendingIntent
import android.content.Context
import android.graphics.Point
import android.text.SpannableString
import androidx.core.content.ContextCompat
import com.meetme.broadcast.BroadcastService
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.battles.BattlesSnackbarDialog
import io.wondrous.sns.broadcast.LiveBroadcastIntentBuilder
import io.wondrous.sns.broadcast.LiveBroadcastNotification
import io.wondrous.sns.rewards.TooltipData
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.util.CenteredImageSpan
import it.sephiroth.android.library.tooltip.Tooltip
import java.util.concurrent.TimeUnit

/**
 * Several suppliers merged into one class; [classId] selects which one [invoke] runs
 * and [first] / [second] hold the values it captured.
 */
class BroadcastFragmentLambda44(
    val classId: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {

    /**
     * The string goes into first and the fragment into second, matching the casts in branch 2, so
     * this constructor fits that branch only.
     */
    constructor(broadcastFragment: BroadcastFragment, str: String) : this(2, str, broadcastFragment)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any classId outside 0 to 7, negative ones included, falls to the else branch and builds
        // the broadcaster's background notification.
        when (classId) {
            0 -> {
                val subject = first as PublishSubject<Any?>
                val fragment = second as BroadcastFragment
                // The mode is emitted to the subject and then read again for the return value, so
                // both match only if nothing changes the mode in between.
                subject.onNext(fragment.currentBroadcastMode)
                return fragment.currentBroadcastMode
            }
            1 -> {
                val absStreamerBackgroundManager = first as AbsStreamerBackgroundManager
                val context = second as Context
                // The message is read from the manager's app context, while the icon is resolved
                // against the passed context.
                val notificationText = absStreamerBackgroundManager.appContext.getString(sns.core.R.string.sns_background_pause_frame_message)
                val pauseIconDrawable = ContextCompat.getDrawable(context, sns.core.R.drawable.sns_ic_pause)
                if (pauseIconDrawable != null) {
                    // The pause icon is drawn at its intrinsic size; without bounds an image span has nothing
                    // to draw.
                    pauseIconDrawable.setBounds(0, 0, pauseIconDrawable.intrinsicWidth, pauseIconDrawable.intrinsicHeight)
                    // Two leading spaces: the image span covers only the first character, range 0
                    // to 1, and the second space keeps the icon apart from the message.
                    val pauseNotificationSpannableText = SpannableString("  $notificationText")
                    // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at the start of the
                    // span would take the icon span, while text inserted at its end would not.
                    pauseNotificationSpannableText.setSpan(CenteredImageSpan(pauseIconDrawable), 0, 1, 17)
                    return pauseNotificationSpannableText
                }
                // A missing drawable ends the call with this exception rather than falling back to
                // plain text.
                throw IllegalArgumentException("Required value was null.")
            }
            2 -> {
                val fragment = second as BroadcastFragment
                val id = first as String
                val objectId = fragment.broadcast?.objectId
                // A null broadcast gives a null objectId, which never equals id, so the forfeit
                // message is shown. Only an id that matches the current broadcast's objectId
                // selects the host-left message.
                val snackbarStringResId = if (id == objectId) fragment.getString(sns.battles.res.R.string.sns_battles_host_left_during_countdown) else fragment.getString(sns.battles.res.R.string.sns_battles_forfeit_during_countdown)
                val childFragmentManager = fragment.childFragmentManager
                // The child fragment manager ties the snackbar to this fragment rather than to its
                // activity.
                BattlesSnackbarDialog.Companion.dismissAndShow(childFragmentManager, snackbarStringResId)
                return Unit
            }
            3 -> {
                val helper = first as LiveBroadcastActivityHelper
                val text = second as String
                // 5 seconds, which is 5000 ms, used below as the close policy timeout.
                val closeDelay = TimeUnit.SECONDS.toMillis(5)
                val location = IntArray(2)
                helper.mHeader.headerFollowView.getLocationInWindow(location)
                // The anchor is the horizontal center of the follow view's bottom edge in window
                // coordinates. For example, a view at (100, 40) that is 60 wide and 30 tall gives
                // (130, 70). If the view has not been laid out, its width and height are 0 and the
                // point falls on its top-left corner.
                val x = location[0] + helper.mHeader.headerFollowView.width / 2
                val y = location[1] + helper.mHeader.headerFollowView.height
                val builder = helper.tooltipHelper.createTooltipBuilder(sns.core.R.id.sns_tooltip_favorite_streamer)
                builder.withStyleId(sns.core.R.style.Sns_TooltipLayout_Favorite)
                builder.anchor(Point(x, y), Tooltip.Gravity.BOTTOM)
                builder.overlay = false
                builder.text = text
                val policy = Tooltip.ClosePolicy()
                // With both touch policies off, taps neither close the tooltip nor are consumed,
                // so it goes away only when the 5 s timeout passes.
                policy.insidePolicy(false, false)
                policy.outsidePolicy(false, false)
                builder.closePolicy(policy, closeDelay)
                return builder
            }
            4 -> {
                val helper = first as LiveBroadcastActivityHelper
                val tooltipData = second as TooltipData
                val builder2 = helper.tooltipHelper.createTooltipBuilder(sns.core.R.id.sns_tooltip_rewards)
                builder2.withStyleId(sns.core.R.style.Sns_TooltipLayout_Reward)
                // Unlike branches 3 and 5, this tooltip anchors above the rewards view, draws an
                // overlay and activates only after 3000 ms.
                builder2.anchor(helper.mSnsRewardsView, Tooltip.Gravity.TOP)
                builder2.overlay = true
                builder2.activateDelay = 3000L
                val text2 = helper.mActivity.getString(sns.core.R.string.sns_reward_tooltip_text)
                builder2.text = text2
                val policy2 = Tooltip.ClosePolicy()
                // An inside touch closes the tooltip without consuming the touch, while an outside
                // touch closes it and consumes it. The timeout comes from tooltipData instead of a
                // fixed 5 s.
                policy2.insidePolicy(true, false)
                policy2.outsidePolicy(true, true)
                builder2.closePolicy(policy2, tooltipData.softDismissMilliseconds)
                return builder2
            }
            5 -> {
                val helper = first as LiveBroadcastActivityHelperKt
                val text3 = second as String
                val closeDelay2 = TimeUnit.SECONDS.toMillis(5)
                val activity = helper.activity
                // The style id is resolved from the activity's theme attribute, whereas branches 3
                // and 4 use a fixed style.
                val styleId = resolveAttribute(sns.live.subs.res.R.attr.snsStreamerSubscriptionTooltipStyle, 0, activity)
                val builder3 = helper.tooltipHelper.createTooltipBuilder(sns.core.R.id.sns_tooltip_stream_subscription)
                builder3.withStyleId(styleId)
                builder3.anchor(helper.mHeader.headerSubscribeView, Tooltip.Gravity.BOTTOM)
                builder3.overlay = false
                builder3.text = text3
                val policy3 = Tooltip.ClosePolicy()
                policy3.insidePolicy(false, false)
                policy3.outsidePolicy(false, false)
                builder3.closePolicy(policy3, closeDelay2)
                return builder3
            }
            // Branches 6 and 7 differ only in where the app specifics come from. Here the Context
            // is first, the reverse of branch 1, where it is second.
            6 -> return LiveBroadcastNotification.buildGuestNotification(first as Context, (second as MultiGuestStreamerBackgroundManager).appSpecifics).build()
            7 -> return LiveBroadcastNotification.buildGuestNotification(first as Context, second as SnsAppSpecifics).build()
            else -> {
                val receiver = first as Context
                val streamerBackgroundManager = second as StreamerBackgroundManager
                val specifics = streamerBackgroundManager.appSpecifics
                val appName = specifics.appDefinition.appName
                // Both the title and the message are formatted with the app name from the app
                // definition.
                val title = receiver.getString(sns.core.R.string.sns_broadcast_notif_title, appName)
                val notificationBuilder = LiveBroadcastNotification.buildNotification(receiver, specifics, title, receiver.getString(sns.core.R.string.sns_background_pause_notif_message, appName))
                // The end-stream action sends a broadcast for message 1, with the extra marking
                // the sender as broadcasting.
                val endStreamIntent = BroadcastService.createMessageIntent(1)
                endStreamIntent.putExtra("com.meetme.broadcast.BroadcastVideoReceiver.IS_BROADCASTING", true)
                // Both PendingIntents use request code 0, but one targets a broadcast and the
                // other an activity, so they stay distinct. FLAG_UPDATE_CURRENT refreshes the
                // extras of any matching existing PendingIntent.
                val endStreamPendingIntent = PendingIntent.getBroadcast(receiver, 0, endStreamIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                notificationBuilder.addAction(0, receiver.getString(sns.core.R.string.sns_end_stream), endStreamPendingIntent)
                val liveBroadcastActivityIntent = specifics.getLiveBroadcastActivityIntent(receiver)
                val intentBuilder = LiveBroadcastIntentBuilder(liveBroadcastActivityIntent)
                liveBroadcastActivityIntent.putExtra("is_broadcaster", true)
                val openPendingIntent = PendingIntent.getActivity(receiver, 0, intentBuilder.create(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                // Tapping the notification body opens the live broadcast screen built above.
                notificationBuilder.setContentIntent(openPendingIntent)
                return notificationBuilder.build()
            }
        }
    }
}
