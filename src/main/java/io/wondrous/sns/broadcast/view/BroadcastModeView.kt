/*
 * Rearranges a host video container and its overlay views (host name, large guest name, gift icon,
 * mute icon) by swapping in one constraint set per broadcast mode. onFinishInflate looks up the
 * child views and applies the default set cloned from the inflated layout. After that, updateMode
 * picks a set from the mode and passes it through applyModeConstraints, which layers the guideline
 * and visibility overrides onto it before applying. The set applied last is kept in
 * currentModeSet, which changeMuteIconVisibility and updateLargeViewGuestName later edit or
 * compare against.
 */
package io.wondrous.sns.broadcast.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.meetme.util.android.Animations
import com.meetme.util.androidx.constraintlayout.ConstraintSets
import com.meetme.util.androidx.constraintlayout.inflating
import com.squareup.phrase.Phrase
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import io.wondrous.sns.util.extensions.setVisible
import sns.core.R
import sns.experimental.SnsInternal
import kotlin.math.roundToInt

class BroadcastModeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Overrides applied to the constraint set of every mode
    var headerRightGuidelineBegin: Int? = null
    var headerLeftGuidelineBegin: Int? = null
    /**
     * When non-null, this value becomes the visibility of the host name and large guest name in
     * every applied set. The gift and mute icons show only when it is VISIBLE and their own flag
     * is on.
     */
    var viewsVisibility: Int? = null

    /**
     * Recorded even before inflation finishes. onFinishInflate still applies only defaultSet and
     * does not replay this mode.
     */
    var currentMode: BroadcastMode = BroadcastMode.Default
        private set
    private lateinit var hostVideoContainer: SnsVideoContainerLayout
    var hostNameView: TextView? = null
    lateinit var guestNameLargeView: TextView
    lateinit var giftIconLargeView: View
    private var contestContainer: View? = null
    private lateinit var muteIcon: View

    private val guestNamePaddingDefault: Int
    private val guestNamePaddingLeft: Int
    private val guestNamePaddingDrawable: Int

    /**
     * Guards updateMode and updateLargeViewGuestName, which touch lateinit views that exist only
     * after onFinishInflate.
     */
    var isFinishedInflate: Boolean = false
    private var isMuteIconEnabled: Boolean = false
    /**
     * Read only when constraints are applied or the mode is updated, so changing it alone does not
     * update the layout.
     */
    var showViewerGiftIcon: Boolean = false

    /**
     * Holds the same set instance last passed to applyModeConstraints. updateLargeViewGuestName
     * compares it by identity with largeModeSet. It is first assigned in onFinishInflate.
     */
    lateinit var currentModeSet: ConstraintSet

    /**
     * These set instances are reused on every mode change, so overrides written into them persist
     * into later applies.
     */
    private val smallSet by inflating(R.layout.sns_broadcast_mode_small_set)
    private val mediumSet by inflating(R.layout.sns_broadcast_mode_medium_set)
    private val largeModeSet by inflating(R.layout.sns_broadcast_mode_large_set)
    private val twoGuestsSet by inflating(R.layout.sns_multi_guest_2_guests_view)
    private val threeGuestsSet by inflating(R.layout.sns_multi_guest_3_guests_view)
    private val fourGuestsSet by inflating(R.layout.sns_multi_guest_4_guests_view)
    /**
     * Cloned from this view's own constraints on first use. That first use is onFinishInflate, so
     * the set captures the layout as inflated.
     */
    private val defaultSet by lazy {
        ConstraintSet().apply {
            clone(this@BroadcastModeView)
            ConstraintSets.ignoreVisibility(this,
                    R.id.sns_video_host_name,
                    R.id.sns_guest_large_layout_gift,
                    R.id.sns_guest_large_layout_name)
        }
    }
    private val nextDateSet by inflating(R.layout.sns_broadcast_mode_next_date_set)
    private val nextGuestSet by inflating(R.layout.sns_broadcast_mode_next_guest_set)

    /**
     * Read once here. The default padding is used on both sides when there is no badge icon; the
     * left and drawable paddings are used when one is shown.
     */
    init {
        val resources = context.resources
        guestNamePaddingDefault = resources.getDimensionPixelSize(R.dimen.sns_guest_vip_name_padding_default)
        guestNamePaddingLeft = resources.getDimensionPixelSize(R.dimen.sns_guest_vip_name_padding_left)
        guestNamePaddingDrawable = resources.getDimensionPixelSize(R.dimen.sns_guest_vip_name_padding_drawable)
    }

    /**
     * setCompoundDrawables draws with the bounds already set on the drawable, so the icon is sized
     * here to the rounded dimen width and height. A drawable that fails to load throws
     * NullPointerException at the !! below.
     */
    private fun setGuestNameLargeViewDrawable(@DrawableRes drawable: Int) {
        val possibleDrawable = ContextCompat.getDrawable(context, drawable)
        val vipIcon = possibleDrawable!!

        with(vipIcon) {
            setBounds(
                    0,
                    0,
                    resources.getDimension(R.dimen.sns_guest_vip_name_drawable_width).roundToInt(),
                    resources.getDimension(R.dimen.sns_guest_vip_name_drawable_height).roundToInt())
        }
        guestNameLargeView.setCompoundDrawables(vipIcon, null, null, null)
        guestNameLargeView.setPadding(
                guestNamePaddingLeft,
                0,
                guestNamePaddingDefault, 0)

        guestNameLargeView.compoundDrawablePadding = guestNamePaddingDrawable
    }

    /**
     * Writes the overrides into the passed set itself, applies it, and then re-drives the mute
     * icon. For example, with viewsVisibility VISIBLE and showViewerGiftIcon false the gift icon
     * is GONE. With viewsVisibility INVISIBLE the gift and mute icons are both GONE, even when
     * mute is enabled.
     */
    @SnsInternal
    fun applyModeConstraints(constraints: ConstraintSet) {
        ConstraintSets.hideViewsWithIgnoredVisibility(this, constraints)
        // Could be transitioning to a different mode, so just ensure that any existing values
        // are applied to the constraint set
        headerRightGuidelineBegin?.let { begin ->
            constraints.setGuidelineBegin(R.id.sns_broadcast_header_right_guideline, begin)
        }
        headerLeftGuidelineBegin?.let { begin ->
            constraints.setGuidelineBegin(R.id.sns_broadcast_header_left_guideline, begin)
        }

        viewsVisibility?.let { visibility ->
            constraints.setVisibility(R.id.sns_video_host_name, visibility)
            constraints.setVisibility(R.id.sns_guest_large_layout_name, visibility)
            constraints.setVisibility(
                    R.id.sns_guest_large_layout_gift,
                    if (showViewerGiftIcon && visibility == View.VISIBLE) {
                        View.VISIBLE
                    } else View.GONE)
            constraints.setVisibility(
                    R.id.sns_sound_mute_icon,
                    if (isMuteIconEnabled && visibility == View.VISIBLE) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            )
        }

        // Assigned before the mute call below, so that call edits this same set.
        currentModeSet = constraints

        constraints.applyTo(this)
        // This runs after applyTo, so the visibility it writes into the set, based on
        // isMuteIconEnabled alone, only affects the next apply. The icon itself changes through
        // the fade.
        changeMuteIconVisibility(isMuteIconEnabled)

        // Redraw so that the newly applied constraints are shown
        invalidate()
    }

    /**
     * Needs currentModeSet to be assigned, which happens first in onFinishInflate. Any fade still
     * running is cancelled through the view tag, and a 500 ms fade toward the target starts. The
     * new animator is stored in the tag so the next call can cancel it.
     */
    fun changeMuteIconVisibility(isMuteIconEnabled: Boolean) {
        this.isMuteIconEnabled = isMuteIconEnabled
        currentModeSet.setVisibility(R.id.sns_sound_mute_icon, if (isMuteIconEnabled) View.VISIBLE else View.GONE)

        val tag = sns.common.ui.R.id.view_tag_animator
        (muteIcon.getTag(tag) as? Animator)?.cancel()
        val targetVisibility = if (isMuteIconEnabled) View.VISIBLE else View.GONE
        Animations.createFadeAnimator(
                MUTE_ICON_VISIBILITY_DURATION,
                targetVisibility,
                muteIcon).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Routing the end to the cancel handler clears the tag on both paths, so only
                    // a running animator is ever kept there.
                    onAnimationCancel(animation)
                }

                override fun onAnimationCancel(animation: Animator) {
                    muteIcon.setTag(tag, null)
                }
            })
        }.also { muteIcon.setTag(tag, it) }.start()
    }

    /**
     * Views must be found before the first applyModeConstraints call, which also initializes
     * currentModeSet.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        isFinishedInflate = true
        hostVideoContainer = findViewById(R.id.sns_videoContainer)
        // The video frame starts fully transparent
        hostVideoContainer.videoFrameAlpha = 0f
        hostNameView = findViewById(R.id.sns_video_host_name)
        guestNameLargeView = findViewById(R.id.sns_guest_large_layout_name)
        giftIconLargeView = findViewById(R.id.sns_guest_large_layout_gift)
        contestContainer = findViewById(R.id.sns_timed_icon_container)
        muteIcon = findViewById(R.id.sns_sound_mute_icon)

        applyModeConstraints(defaultSet)
    }


    /**
     * Returns early until inflation finishes. A null name hides the name view in largeModeSet. A
     * badge icon is shown only when formatting is requested and the tier is not TIER_NONE.
     * Otherwise the icon is cleared and the padding is reset to the default on both sides.
     */
    fun updateLargeViewGuestName(
            badgeTier: SnsBadgeTier,
            formattedName: String?,
            shouldFormatUserName: Boolean) {
        if (!isFinishedInflate) {
            return
        }
        val guestName = formattedName?.run {
            Phrase.from(context, R.string.sns_guest_large_layout_name_format).run {
                // Spaces become non-breaking spaces so the formatted name does not wrap between
                // words.
                put("name", replace(' ', '\u00A0'))
                format()
            }
        }
        largeModeSet.setVisibility(R.id.sns_guest_large_layout_name, if (guestName == null) View.GONE else View.VISIBLE)

        if (shouldFormatUserName && badgeTier != SnsBadgeTier.TIER_NONE) {
            when (badgeTier) {
                SnsBadgeTier.TIER_1 -> setGuestNameLargeViewDrawable(sns.vip.res.R.drawable.sns_ic_live_vip_green_16)
                SnsBadgeTier.TIER_2 -> setGuestNameLargeViewDrawable(sns.vip.res.R.drawable.sns_ic_live_vip_purple_16)
                SnsBadgeTier.TIER_3 -> setGuestNameLargeViewDrawable(sns.vip.res.R.drawable.sns_ic_live_vip_black_16)
                SnsBadgeTier.TIER_4 -> setGuestNameLargeViewDrawable(sns.vip.res.R.drawable.sns_ic_live_vip_boss_16)
                SnsBadgeTier.TIER_NONE -> {
                }
            }
        } else {
            guestNameLargeView.setCompoundDrawables(null, null, null, null)
            guestNameLargeView.setPadding(guestNamePaddingDefault, 0, guestNamePaddingDefault, 0)
        }
        // Re-applied only while large mode is showing, so the name visibility takes effect at
        // once. Otherwise it takes effect the next time largeModeSet is applied.
        if (currentModeSet === largeModeSet) {
            applyModeConstraints(currentModeSet)
        }
        guestNameLargeView.text = guestName
    }

    fun updateMode(mode: BroadcastMode) {
        currentMode = mode
        if (!isFinishedInflate) {
            return
        }
        when (mode) {
            is BroadcastMode.MultiGuest -> {
                // Only 2, 3 or 4 guests have a layout. Any other count, such as 5, throws
                // IllegalStateException.
                val set = when (mode.guestCount) {
                    2 -> twoGuestsSet
                    3 -> threeGuestsSet
                    4 -> fourGuestsSet
                    else -> throw IllegalStateException("Invalid number of guests = ${mode.guestCount} for multi-guest ")
                }
                applyModeConstraints(set)
                // The host video frame is fully shown while guests are on screen
                hostVideoContainer.videoFrameAlpha = 1f
            }
            is BroadcastMode.SingleGuest -> {
                val set = when (mode.display) {
                    GuestDisplay.SMALL -> smallSet
                    GuestDisplay.MEDIUM -> mediumSet
                    GuestDisplay.LARGE -> largeModeSet
                }
                applyModeConstraints(set)
                val largeGuest = mode.isLargeGuestDisplay
                // The overlay order is set now and again in a posted block. largeGuest is captured
                // in a local, so the posted block uses this call's value.
                post {
                    // Give priority to the host stream as soon as we transition to large view
                    hostVideoContainer.zOrderMediaOverlay = largeGuest
                }
                hostVideoContainer.zOrderMediaOverlay = largeGuest

                // The host video frame is only shown when the guest is displayed large
                hostVideoContainer.videoFrameAlpha = if (largeGuest) 1f else 0f
                // Toggled directly as well, so the views match even where a set leaves their
                // visibility unchanged.
                guestNameLargeView.setVisible(largeGuest)
                giftIconLargeView.setVisible(largeGuest && showViewerGiftIcon)
            }
            is BroadcastMode.NextDate -> {
                applyModeConstraints(nextDateSet)
            }
            is BroadcastMode.NextGuest -> {
                applyModeConstraints(nextGuestSet)
            }
            BroadcastMode.Default -> {
                // Must run before the constraints change so the fade captures the starting layout.
                TransitionManager.beginDelayedTransition(this, Fade())
                applyModeConstraints(defaultSet)
                // Restore the order and alpha to default
                post {
                    // The posted reset mirrors the single-guest case and runs again after the
                    // current frame.
                    hostVideoContainer.zOrderMediaOverlay = false
                }
                hostVideoContainer.zOrderMediaOverlay = false
                hostVideoContainer.videoFrameAlpha = 0f
            }
            is BroadcastMode.Battle -> {
            }
            is BroadcastMode.Poll -> {
            }
        }
    }

    companion object {
        /**
         * Fade length in milliseconds for the mute icon.
         */
        private const val MUTE_ICON_VISIBILITY_DURATION: Long = 500
    }
}
