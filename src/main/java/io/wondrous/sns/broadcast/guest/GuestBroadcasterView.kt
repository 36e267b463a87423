/*
 * Draws one guest's video tile in a broadcast, with overlay controls placed by one of three
 * ConstraintSets picked through updateMode. Visibility is held in two forms: a boolean flag per
 * control plus allViewsVisibility, and a map from view id to visibility. applyConstraint replays
 * the map into the current set, recomputes each control from its flag, writes those results back
 * into the map and pushes the set to the layout. Most setters change a flag and then reapply. A
 * one-second timer hides the speaking indicator after the last show, and a loading flash waits
 * until the tile is visible and has no video.
 */
package io.wondrous.sns.broadcast.guest

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.meetme.broadcast.BroadcastUtils
import com.meetme.util.androidx.constraintlayout.ConstraintSets
import com.meetme.util.androidx.constraintlayout.inflating
import io.wondrous.sns.broadcast.view.SnsVideoContainerLayout
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import sns.anim.ViewAnimationsDisplayManager
import sns.core.R
import sns.vip.utils.SnsBadgeTierUtils

class GuestBroadcasterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SnsVideoContainerLayout(context, attrs, defStyleAttr) {

    init {
        // The layout must be inflated here, before the property initializers below run in
        // declaration order, because they look up child views with findViewById.
        inflate(context, R.layout.sns_guest_view_default, this)
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            largeConstraintSet.setMargin(
                R.id.sns_guest_window_inset_placeholder,
                ConstraintSet.TOP,
                insets.systemWindowInsetTop
            )

            // The top inset is stored only in the large set, so it takes effect whenever that set
            // is next applied; it is applied right away only when the large set is the current
            // one, matched by identity.
            if (currentConstraintSet == largeConstraintSet) {
                applyConstraint(currentConstraintSet)
            }
            insets
        }
    }

    // Cloned once from the default layout on first access
    private val defaultConstraintSet by lazy { ConstraintSet().apply { clone(this@GuestBroadcasterView) } }

    private val mediumConstraintSet by inflating(R.layout.sns_guest_view_medium) { }

    private val largeConstraintSet by inflating(R.layout.sns_guest_view_large) {
        // The large layout never shows the speaking indicator, and
        // showAudioVolumeIndicatorForViewer also skips the view while this set is current.
        setVisibility(R.id.sns_guest_audio_volume_indicator, View.GONE)
    }

    private val backgroundAnimator: Animator by lazy {
        ObjectAnimator.ofInt(
            this, "backgroundColor",
            ContextCompat.getColor(context, R.color.sns_guest_loading_bg_color_visible),
            ContextCompat.getColor(context, R.color.sns_guest_loading_bg_color_invisible)
        ).apply {
            duration = 500L
            // ArgbEvaluator blends each color channel separately, so the colors do not pass
            // through unrelated hues as a plain int interpolation would.
            setEvaluator(ArgbEvaluator())
            // One repeat in REVERSE mode plays forward for 500 ms and then back for 500 ms, so
            // each flash ends on the visible color after about one second.
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
        }
    }


    private val audioVolumeIndicatorView: View = findViewById(R.id.sns_guest_audio_volume_indicator)
    val guestExitBtn: View = findViewById(R.id.sns_guestExitBtn)
    val guestMuteCheckBox: GuestMuteView = findViewById(R.id.sns_guestMuteCheckBox)
    val guestGiftBtn: View = findViewById(R.id.sns_guestGiftBtn)
    val guestVipBadgeBottomLabel: ImageView = findViewById(R.id.sns_guestVipBadgeBottomLabel)
    val guestVipBadgeIconLabel: ImageView = findViewById(R.id.sns_guestVipBadgeIconLabel)
    val nameView: TextView = findViewById(R.id.sns_guestName)

    /**
     * Set to the default set in onFinishInflate and replaced on every applyConstraint;
     * updateVisibility writes into whichever set this holds.
     */
    lateinit var currentConstraintSet: ConstraintSet
    /**
     * Last visibility recorded per view id, replayed onto any set that becomes current, so a
     * layout switch keeps the states. A later write for the same id replaces the earlier one.
     */
    private val viewsVisibility = mutableMapOf<Int, Int>()
    private var removeGuestListener: (() -> Unit)? = null

    private var listener: GuestBroadcastListener? = null
    var isAudioVolumeIndicatorVisible = false
    /**
     * Remembers a showLoading call that was deferred; it is consumed when the view becomes visible
     * and cleared by removeGuestVideoView.
     */
    private var showLoadingPostponed = false

    private var isGuestExitButtonVisible = false
    private var isGuestCameraButtonVisible = false
    private var isGuestMuteCheckBoxVisible = false
    private var isMuteIconVisible = false
    private var isMuteIconEnabled = false
    private var isGiftButtonVisible = false
    var isSingleGuestVipBadgeVisible = false
    var isMultiGuestVipBadgeVisible = false
    /**
     * Master visibility for the name and icons. An icon can only be shown while this is VISIBLE.
     */
    var allViewsVisibility = View.VISIBLE

    var displayManager: ViewAnimationsDisplayManager? = null

    var videoView: View? = null

    fun applyConstraint(constraintSet: ConstraintSet) {
        currentConstraintSet = constraintSet

        val parentVisibility = allViewsVisibility

        // The replay runs first so that the flag-based values below override any stale entry for
        // the same ids.
        viewsVisibility.forEach { (id, visibility) -> updateVisibility(id, visibility) }

        updateVisibility(R.id.sns_guestName, parentVisibility)
        updateVisibility(R.id.sns_guestExitBtn, getIconVisibility(parentVisibility, isGuestExitButtonVisible))
        updateVisibility(R.id.sns_guestCameraBtn, getIconVisibility(parentVisibility, isGuestCameraButtonVisible))
        updateVisibility(R.id.sns_guestMuteCheckBox, getIconVisibility(parentVisibility, isGuestMuteCheckBoxVisible))
        updateVisibility(R.id.sns_guestMuteIcon, getIconVisibility(parentVisibility, isMuteIconEnabled && isMuteIconVisible))
        updateVisibility(R.id.sns_guestGiftBtn, getIconVisibility(parentVisibility, isGiftButtonVisible))
        updateVisibility(R.id.sns_guestVipBadgeBottomLabel, getIconVisibility(parentVisibility, isSingleGuestVipBadgeVisible))
        updateVisibility(R.id.sns_guestVipBadgeIconLabel, getIconVisibility(parentVisibility, isMultiGuestVipBadgeVisible))

        // Only this call changes the on-screen layout; the earlier updateVisibility calls edit
        // just the set and the map.
        currentConstraintSet.applyTo(this)
        ConstraintSets.hideViewsWithIgnoredVisibility(this, constraintSet)
    }

    private fun getIconVisibility(parentVisibility: Int, visible: Boolean): Int {
        // The result is only VISIBLE or GONE. For example, visible = true with allViewsVisibility
        // INVISIBLE gives GONE, and with VISIBLE it gives VISIBLE.
        return if (visible && parentVisibility == View.VISIBLE) allViewsVisibility else View.GONE
    }

    init {
        findViewById<View>(R.id.sns_guestCameraBtn).setOnClickListener {
            // The listener is read at click time, so a listener set later through setListener
            // still receives the click.
            listener?.onGuestCameraButtonClicked()
        }

        findViewById<View>(R.id.sns_guestUserLoading).setBackgroundColor(ContextCompat.getColor(context, R.color.sns_guest_loading_bg_color))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        currentConstraintSet = defaultConstraintSet
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // May fire for this view or for an ancestor. showLoading checks again and postpones once
        // more if a video view is still present.
        if (showLoadingPostponed && visibility == View.VISIBLE) {
            showLoadingPostponed = false
            showLoading()
        }
    }

    private var audioVolumeIndicatorCountDownTimer: CountDownTimer? = null

    override fun onDetachedFromWindow() {
        // Cancelling stops a pending onFinish. The manager is destroyed and dropped, so a new one
        // has to be assigned after any later attach.
        audioVolumeIndicatorCountDownTimer?.cancel()
        audioVolumeIndicatorCountDownTimer = null
        displayManager?.destroy()
        displayManager = null
        super.onDetachedFromWindow()
    }

    /**
     * Shows the indicator on the view itself while the guest is the loudest speaker, except in the
     * large layout; each call restarts the one-second timeout that hides it again.
     */
    fun showAudioVolumeIndicatorForViewer() {
        isAudioVolumeIndicatorVisible = true
        // The flag is set even in the large layout, where the view itself stays as it is.
        if (currentConstraintSet != largeConstraintSet) {
            audioVolumeIndicatorView.visibility = View.VISIBLE
        }
        // Only one countdown runs at a time, and each call restarts it. For example, shows at 0 s
        // and 0.6 s lead to a hide at about 1.6 s.
        audioVolumeIndicatorCountDownTimer?.cancel()
        audioVolumeIndicatorCountDownTimer = AudioVolumeIndicatorCountDownTimer(this).start()
    }

    internal fun hideAudioVolumeIndicatorForViewer() {
        isAudioVolumeIndicatorVisible = false
        audioVolumeIndicatorCountDownTimer?.cancel()
        // Changes the view directly rather than through a ConstraintSet. It runs from the timer's
        // finish and from changeMuteState.
        if (audioVolumeIndicatorView.visibility == View.VISIBLE) {
            audioVolumeIndicatorView.visibility = View.GONE
        }
    }

    fun setListener(listener: GuestBroadcastListener?) {
        this.listener = listener
    }

    fun setRemoveGuestListener(removeListener: () -> Unit) {
        removeGuestListener = removeListener
    }

    fun setStreamerMuteBtnEnabled(enabled: Boolean) {
        isGuestMuteCheckBoxVisible = enabled
        // applyConstraint then recomputes this entry from the flag and allViewsVisibility, so an
        // enabled button still ends up GONE when allViewsVisibility is not VISIBLE.
        updateVisibility(R.id.sns_guestMuteCheckBox, if (enabled) VISIBLE else GONE)
        applyConstraint(currentConstraintSet)
    }

    fun setViewerMuteIconEnabled(enabled: Boolean) {
        if (!enabled) {
            updateVisibility(R.id.sns_guestMuteIcon, GONE)
        }
        isMuteIconEnabled = enabled
        // The icon can only appear when both this flag and the mute state from changeMuteState are
        // true.
        applyConstraint(currentConstraintSet)
    }

    /**
     * Removes the video view from this guest broadcaster and resets its state.
     */
    fun removeGuestVideoView() {
        videoView?.setOnClickListener(null)
        BroadcastUtils.releaseVideoView(videoView)
        videoView = null
        displayManager?.clearQueue()
        // The callback runs once and is then dropped, so it fires only once per
        // setRemoveGuestListener call.
        removeGuestListener?.invoke()
        removeGuestListener = null
        showLoadingPostponed = false
        nameView.text = null
        guestMuteCheckBox.setOnClickListener(null)

        // These writes change only the current set and the map, without applying them to the
        // layout. The control flags are left unchanged, so the next applyConstraint recomputes
        // these controls from the flags, while the loading view stays GONE.
        updateVisibility(R.id.sns_guestExitBtn, View.GONE)
        updateVisibility(R.id.sns_guestCameraBtn, View.GONE)
        updateVisibility(R.id.sns_guestUserLoading, View.GONE)
        updateVisibility(R.id.sns_guestMuteCheckBox, View.GONE)
        updateVisibility(R.id.sns_guestMuteIcon, View.GONE)
        updateVisibility(R.id.sns_guestGiftBtn, View.GONE)

        updateVisibility(R.id.sns_guestVipBadgeBottomLabel, View.GONE)
        updateVisibility(R.id.sns_guestVipBadgeIconLabel, View.GONE)
    }

    fun setExitButtonVisibility(isVisible: Boolean) {
        this.isGuestExitButtonVisible = isVisible
        applyConstraint(currentConstraintSet)
    }

    fun setCameraButtonVisibility(isVisible: Boolean) {
        this.isGuestCameraButtonVisible = isVisible
        applyConstraint(currentConstraintSet)
    }

    fun setMuteButtonClickListener(streamUid: Int) {
        // The stream uid is captured in the click lambda, and the listener is looked up when the
        // click happens.
        guestMuteCheckBox.setOnClickListener { listener?.onGuestMuteClicked(streamUid) }
    }

    fun changeMuteState(isMuteIconVisible: Boolean) {
        this.isMuteIconVisible = isMuteIconVisible
        // The checkbox is only synced while it is shown.
        if (guestMuteCheckBox.visibility == View.VISIBLE) {
            guestMuteCheckBox.isChecked = isMuteIconVisible
        }
        if (isMuteIconEnabled) {
            // When mute icons are enabled, every mute-state change also hides the speaking
            // indicator at once.
            updateVisibility(R.id.sns_guestMuteIcon, if (isMuteIconVisible) View.VISIBLE else View.GONE)
            hideAudioVolumeIndicatorForViewer()
        }
        applyConstraint(currentConstraintSet)
    }

    fun setExitButtonClickListener(streamUid: Int) {
        guestExitBtn.setOnClickListener { listener?.onGuestExitButtonClicked(streamUid) }
    }

    fun setGiftButtonVisibility(isVisible: Boolean) {
        isGiftButtonVisible = isVisible
        applyConstraint(currentConstraintSet)
    }

    fun onVideoClicked(streamUid: Int) {
        listener?.onGuestVideoClicked(streamUid)
    }

    fun setGiftButtonClickListener(streamUid: Int) {
        guestGiftBtn.setOnClickListener { listener?.onGuestGiftClicked(streamUid) }
    }

    fun showLoading() {
        // Deferred while a video is present or the tile is not visible; onVisibilityChanged
        // retries it later. Each call that passes restarts the one-second flash.
        if (videoView != null || visibility != View.VISIBLE) {
            showLoadingPostponed = true
            return
        }
        backgroundAnimator.start()
    }

    fun setGuestName(name: String?) {
        nameView.text = name
    }

    fun setVipBadge(badgeTier: SnsBadgeTier) {

        when (badgeTier) {
            // The pill image depends on the tier; TIER_NONE clears both images. Whether either
            // image is shown is decided separately by the badge visibility flags in
            // applyConstraint.
            SnsBadgeTier.TIER_1 -> guestVipBadgeBottomLabel.setImageResource(sns.vip.res.R.drawable.sns_vip_guest_pill_tier1)
            SnsBadgeTier.TIER_2 -> guestVipBadgeBottomLabel.setImageResource(sns.vip.res.R.drawable.sns_vip_guest_pill_tier2)
            SnsBadgeTier.TIER_3 -> guestVipBadgeBottomLabel.setImageResource(sns.vip.res.R.drawable.sns_vip_guest_pill_tier3)
            SnsBadgeTier.TIER_4 -> guestVipBadgeBottomLabel.setImageResource(sns.vip.res.R.drawable.sns_vip_guest_pill_tier4)
            SnsBadgeTier.TIER_NONE -> guestVipBadgeBottomLabel.setImageDrawable(null)
        }

        when (badgeTier) {
            SnsBadgeTier.TIER_NONE -> guestVipBadgeIconLabel.setImageDrawable(null)
            else -> guestVipBadgeIconLabel.setImageResource(SnsBadgeTierUtils.getTopGifterBadgeIcon(badgeTier))
        }
    }

    fun updateMode(displayMode: GuestDisplay) {
        val constraintSet = when (displayMode) {
            // SMALL uses the set cloned from the default inflated layout.
            GuestDisplay.SMALL -> defaultConstraintSet
            GuestDisplay.MEDIUM -> mediumConstraintSet
            GuestDisplay.LARGE -> largeConstraintSet
        }
        applyConstraint(constraintSet)
    }


    fun updateVisibility(@IdRes id: Int, visibility: Int) {
        // Recorded in the map so the value survives a switch of constraint set. It reaches the
        // screen only at the next applyConstraint.
        viewsVisibility[id] = visibility
        currentConstraintSet.setVisibility(id, visibility)
    }

    /**
     * Listener with event from broadcaster guest user view.
     */
    interface GuestBroadcastListener {

        /**
         * Called when user click on the guest video.
         */
        fun onGuestVideoClicked(index: Int)

        /**
         * Called when user click on *exit* button.
         */
        fun onGuestExitButtonClicked(streamUid: Int)

        /**
         * Called when user click on *gift* button.
         */
        fun onGuestGiftClicked(streamUid: Int)

        /**
         * Called when the user clicks on the guest mute button
         */
        fun onGuestMuteClicked(streamUid: Int)

        /**
         * Called when the user clicks on the guest camera button
         */
        fun onGuestCameraButtonClicked()
    }
}
