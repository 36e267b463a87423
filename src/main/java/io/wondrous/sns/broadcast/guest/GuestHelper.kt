/*
 * Keeps a list of guest slot states, guestsData, in step with an ordered list of guest views, so
 * that the view at index i shows the slot at index i. A DiffUtil result is dispatched to
 * UpdateCallback, which moves, inserts and removes entries in guestViews in place and then binds
 * each new or changed slot through updateGuestUI. The mute, gift icon and VIP badge flags are
 * stored in fields, and each setter reapplies its flag to every broadcasting slot. Broadcaster and
 * viewer roles differ in mute controls, exit buttons and volume indicators. After every structural
 * change the view ids are reassigned by position, and the mode view's large guest name is
 * refreshed when exactly one slot exists.
 */
package io.wondrous.sns.broadcast.guest

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.meetme.broadcast.BroadcastUtils
import com.meetme.util.android.Views
import com.meetme.util.androidx.constraintlayout.ConstraintSets
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.broadcast.BroadcastAnimationsViewModel
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.StreamVideoViewProvider
import io.wondrous.sns.broadcast.view.BroadcastModeView
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsVideoGuestBroadcast
import sns.anim.ViewAnimationsDisplayManager
import sns.core.R

class GuestHelper(
        val guestViewModel: GuestViewModel,
        val guestViews: MutableList<GuestBroadcasterView>,
        val broadcastModeView: BroadcastModeView,
        animationsViewModel: BroadcastAnimationsViewModel,
        val isBroadcaster: Boolean,
        val appSpecifics: SnsAppSpecifics,
        val streamProvider: StreamVideoViewProvider,
        val currentBroadcastMode: (() -> BroadcastMode)
) {

    /**
     * reconstructViews hands these ids out by index, so guestViews must not hold more than four
     * views, or that loop runs past the end of this list.
     */
    val guestViewIds = listOf(
            R.id.sns_guest_view,
            R.id.sns_second_guest_view,
            R.id.sns_third_guest_view,
            R.id.sns_fourth_guest_view
    )

    /**
     * Parallel to guestViews, so the status at index i is drawn by guestViews[i]. It must never be
     * longer than guestViews, because every loop over it indexes guestViews by the same positions.
     */
    var guestsData: List<GuestContentStatus> = emptyList()
    /**
     * One callback is reused for every dispatched diff. It reads guestsData and rearranges
     * guestViews in place.
     */
    val updateUiCallback = UpdateCallback()

    /**
     * These flags are read each time a slot is bound, so slots bound later also pick up the last
     * value that was set.
     */
    var isMuteEnabled = false
    var isGiftingDismissAnimationEnabled = false
    var viewerGiftIconEnabled = false
    var viewerVipBadgeEnabled = false
    var currentMode: BroadcastMode = BroadcastMode.Default

    /**
     * Returns the formatted first name only once the profile data is available, and null
     * otherwise; callers pass this straight to the views.
     */
    fun getGuestName(broadcast: SnsVideoGuestBroadcast) = broadcast.videoViewer.userDetails.run {
        if (isDataAvailable) {
            return@run Profiles.formatFirstName(firstName)
        } else {
            return@run null
        }
    }

    /**
     * True only for a viewer watching another guest's live stream while the gift icon flag is on.
     * Empty, loading and ended slots, and the viewer's own slot, never qualify.
     */
    fun canShowGiftButton(status: GuestContentStatus) = viewerGiftIconEnabled && isBroadcaster.not() && (status is GuestContentStatus.Broadcasting) && !status.isCurrentUser

    /**
     * Detaches the video from one view for each current slot before emptying the list. guestViews
     * itself keeps its order and size.
     */
    fun clearGuestData() {
        guestsData.forEachIndexed { index, _ ->
            guestViews[index].removeGuestVideoView()
        }
        guestsData = emptyList()
    }

    /**
     * The caller's decision is combined with viewerGiftIconEnabled a second time, so turning the
     * flag off hides the button even if the caller passes true. The click listener is set only
     * when the button is shown.
     */
    fun updateGiftButtonUi(guestView: GuestBroadcasterView, streamId: Int, giftButtonEnabled: Boolean) {
        val displayGiftButton = giftButtonEnabled && viewerGiftIconEnabled
        guestView.setGiftButtonVisibility(displayGiftButton)
        if (displayGiftButton) {
            guestView.setGiftButtonClickListener(streamId)
        }
    }

    fun updateGuestVipBadge(guestData: GuestContentStatus.Broadcasting) {
        // The slot is found by stream uid rather than by position, so the right view is updated
        // after moves. A guest that is no longer listed changes nothing.
        val guestIndex = guestsData.indexOfFirst { getStreamUid(it) == getStreamUid(guestData) }
        if (guestIndex < 0) {
            return
        }
        val guestViewToUpdate = guestViews[guestIndex]
        val viewer = guestData.guestData.videoViewer
        val badgeTier = viewer.userDetails.badgeTier
        // A badge needs the feature flag, the user's own setting and a real tier. For example,
        // TIER_NONE hides the badge even when both flags are on.
        val shouldDisplayBadge = viewerVipBadgeEnabled && viewer.userDetails.isShowVipBadge && badgeTier != SnsBadgeTier.TIER_NONE
        // A single slot uses the single-guest badge and two or more slots use the multi-guest
        // badge, so at most one of the two is ever visible.
        val isSingleUser = guestsData.size == 1

        guestViewToUpdate.isSingleGuestVipBadgeVisible = isSingleUser && shouldDisplayBadge
        guestViewToUpdate.isMultiGuestVipBadgeVisible = !isSingleUser && shouldDisplayBadge

        // After the badge flags change, the view's current constraint set is reapplied, but only
        // while its views are not GONE.
        if (guestViewToUpdate.allViewsVisibility != View.GONE) {
            val currentConstraintSet = guestViewToUpdate.currentConstraintSet
            guestViewToUpdate.applyConstraint(currentConstraintSet)
        }
        guestViewToUpdate.setVipBadge(badgeTier)
    }

    fun updateLargeViewGuestNameIfNeeded(guestData: List<GuestContentStatus>) {
        // Only a list with exactly one slot drives the large view; with zero or several slots the
        // large-view name is left as it was. A slot without an active guest also leaves it
        // untouched.
        if (guestData.size == 1) {
            val guestBroadcasting = guestData.first()
            val guest = guestBroadcasting.activeGuest
            guest?.let {
                val guestName = getGuestName(guest)
                val badgeTier = guest.videoViewer.userDetails.badgeTier
                val isShowVipBadge = viewerVipBadgeEnabled && guest.videoViewer.userDetails.isShowVipBadge && badgeTier != SnsBadgeTier.TIER_NONE
                broadcastModeView.updateLargeViewGuestName(badgeTier, guestName, isShowVipBadge)
            }
        }
    }

    /**
     * Replaces guestsData before the diff is dispatched, so the update callback reads the new list
     * when it binds changed positions. The mode view's gift icon follows the first guest only.
     */
    fun updateGuests(guests: List<GuestContentStatus>, diff: DiffUtil.DiffResult) {
        guestsData = guests
        diff.dispatchUpdatesTo(updateUiCallback)
        updateLargeViewGuestNameIfNeeded(guestsData)
        updateModeViewGiftIcon()
    }

    /**
     * Shows the guest's mute state on the view at the guest's position in guestsData; an unknown
     * guest changes nothing.
     */
    fun updateMuteIcons(guest: SnsVideoGuestBroadcast) {
        val index = guestsData.indexOfFirst { getStreamUid(it) == guest.getStreamUid() }
        if (index != -1) {
            guestViews[index].changeMuteState(guest.isMuted)
        }
    }

    /**
     * Broadcasters get a mute button (clickable only while muting is enabled), viewers only an
     * icon; either way each broadcasting guest's mute state is then reapplied.
     */
    fun setGuestMuteEnabled(muteEnabled: Boolean) {
        // Stored first so that slots bound later in updateGuestUI use the same setting.
        isMuteEnabled = muteEnabled
        guestsData.forEachIndexed { position, status ->
            if (status is GuestContentStatus.Broadcasting) {
                val guestView = guestViews[position]
                if (isBroadcaster) {
                    guestView.setStreamerMuteBtnEnabled(isMuteEnabled)
                    if (isMuteEnabled) {
                        guestView.setMuteButtonClickListener(status.guestData.getStreamUid())
                    }
                } else {
                    guestView.setViewerMuteIconEnabled(isMuteEnabled)
                }
                guestView.changeMuteState(status.guestData.isMuted)
            }
        }
    }

    fun setGuestGiftingDismissAnimationEnabled(enabled: Boolean) {
        isGiftingDismissAnimationEnabled = enabled
    }

    /**
     * The mode view's gift icon follows the first guest; every broadcasting guest's gift button is
     * updated.
     */
    fun setGuestViewerIconEnabled(showGift: Boolean) {
        // Stored before updateModeViewGiftIcon runs, because canShowGiftButton reads this flag.
        viewerGiftIconEnabled = showGift
        updateModeViewGiftIcon()
        guestsData.forEachIndexed { position, status ->
            if (status is GuestContentStatus.Broadcasting) {
                updateGiftButtonUi(guestViews[position], status.guestData.getStreamUid(), canShowGiftButton(status))
            }
        }
    }

    /** The mode view's gift icon follows the first guest only. */
    private fun updateModeViewGiftIcon() {
        // An empty guest list leaves the mode view's icon as it was.
        guestsData.firstOrNull()?.let { status ->
            broadcastModeView.showViewerGiftIcon = canShowGiftButton(status)
        }
    }

    fun setGuestViewerVipBadgeEnabled(enabled: Boolean) {
        viewerVipBadgeEnabled = enabled
        // Only broadcasting slots are redrawn here. Loading slots get their badge when they later
        // become Broadcasting and are bound.
        for (status in guestsData) {
            if (status is GuestContentStatus.Broadcasting) {
                updateGuestVipBadge(status)
            }
        }
    }

    /**
     * Redraws the VIP badge of the updated guest at index (-1 when the guest is no longer shown),
     * and the large-view name while there is exactly one guest.
     */
    fun updateActiveGuestData(index: Int) {
        // getOrNull and the safe cast make an out-of-range index (including -1) or a
        // non-broadcasting slot return early.
        val updatedGuest = guestsData.getOrNull(index) as? GuestContentStatus.Broadcasting ?: return
        updateGuestVipBadge(updatedGuest)
        if (guestsData.size == 1) {
            updateLargeViewGuestNameIfNeeded(guestsData)
        }
    }

    /**
     * The clear rect is pushed to every guest view that has a display manager, and to its
     * animation view if one exists, so animations are clipped consistently.
     */
    fun setTopCoordinate(rect: Rect) {
        for (view in guestViews) {
            view.displayManager?.let { displayManager ->
                displayManager.mAnimationClearRect = rect
                displayManager.mAnimationView?.setClearClippingRect(rect)
            }
        }
    }

    /**
     * Broadcaster only: each guest's mute box shows that guest's share of the total volume, keyed
     * by stream uid; guests not in the map show 0.
     */
    fun updateVolumeIndicators(volumes: Map<Int, Float>) {
        if (isBroadcaster) {
            guestsData.forEachIndexed { index, status ->
                val volume = if (status is GuestContentStatus.Broadcasting) volumes[status.streamUid] ?: 0f else 0f
                guestViews[index].guestMuteCheckBox.setAudioVolumeLevel(volume)
            }
        }
    }

    /**
     * Viewer only: the loudest speaker's guest view shows the indicator. A uid of 0 stands for the
     * current user's own stream; muted guests never get it, and while one view shows it no other
     * view starts showing it.
     */
    fun updateSelfVolumeIndicator(streamUid: Int) {
        if (!isBroadcaster) {
            // visibleIndex is the first view already showing the indicator, or -1 if none is. For
            // example, if view 2 is showing it and the uid matches slot 0, nothing happens; if the
            // uid matches slot 2, view 2 is told to show it again.
            val visibleIndex = guestViews.indexOfFirst { it.isAudioVolumeIndicatorVisible }
            guestsData.forEachIndexed { index, status ->
                if (status is GuestContentStatus.Broadcasting &&
                    !status.guestData.isMuted &&
                    (streamUid == status.streamUid || (streamUid == 0 && status.isCurrentUser)) &&
                    (visibleIndex < 0 || visibleIndex == index)
                ) {
                    guestViews[index].showAudioVolumeIndicatorForViewer()
                }
            }
        }
    }

    /**
     * Binds one slot to the view at the same index. The callback calls this for inserted and
     * changed positions after guestsData already holds the new list, because the size checks and
     * the badge lookup below read guestsData.
     */
    private fun updateGuestUI(guestView: GuestBroadcasterView, guestData: GuestContentStatus) {
        when (guestData) {
            is GuestContentStatus.Empty -> {
                guestView.removeGuestVideoView()
                // A sole empty slot shows the loading spinner; with several slots the view
                // reapplies its constraints instead.
                if (guestsData.size == 1) {
                    guestView.showLoading()
                } else {
                    val currentConstraintSet = guestView.currentConstraintSet
                    guestView.applyConstraint(currentConstraintSet)
                }
            }
            is GuestContentStatus.Loading -> {
                // The exit button is offered to the guest themself and to the broadcaster. The
                // camera button stays hidden until the stream is live.
                guestView.setExitButtonVisibility(guestData.isCurrentUser || isBroadcaster)
                guestView.setExitButtonClickListener(getStreamUid(guestData))
                guestView.setCameraButtonVisibility(false)
                // With several slots the name is shown on the guest view right away; a sole
                // loading guest only gets the spinner.
                if (guestsData.size == 1) {
                    guestView.showLoading()
                } else {
                    val currentConstraintSet = guestView.currentConstraintSet
                    guestView.applyConstraint(currentConstraintSet)
                    guestView.setGuestName(getGuestName(guestData.guestData))
                }
            }
            is GuestContentStatus.Broadcasting -> {
                // If the stream provider returns no view, binding stops here and the slot keeps
                // whatever it showed before.
                val localVideo: View = (if (guestData.isCurrentUser) {
                    // Add the local video view:
                    streamProvider.createViewerLocalVideoView()
                } else {
                    // Add the first partner video:
                    streamProvider.createViewerRemoteVideoView(guestData.streamUid)
                }) ?: return

                localVideo.id = R.id.sns_broadcast_guest_video
                val streamId = guestData.guestData.getStreamUid()
                guestView.setExitButtonVisibility(guestData.isCurrentUser || isBroadcaster)
                guestView.setExitButtonClickListener(getStreamUid(guestData))

                // A different video view causes the previous one to be released through
                // BroadcastUtils before it is replaced. The same instance is kept as it is.
                if (guestView.videoView !== localVideo) {
                    BroadcastUtils.releaseVideoView(guestView.videoView)
                    guestView.videoView = localVideo
                }

                // Only a view that is not yet inside this guest view is detached from any old
                // parent and given a click listener for this stream. It is then added at index 0,
                // so it draws beneath the other children, and connected to the parent's edges.
                if (localVideo.parent !== guestView) {
                    Views.removeFromParent(localVideo)
                    localVideo.setOnClickListener {
                        guestView.onVideoClicked(streamId)
                    }
                    guestView.addView(localVideo, 0)
                    val currentConstraintSet = guestView.currentConstraintSet
                    ConstraintSets.connectToParent(currentConstraintSet, localVideo)
                    guestView.applyConstraint(guestView.currentConstraintSet)
                }

                // After the step above the parent is the guest view itself. The animations manager
                // is rebuilt around it on every bind, and setTopCoordinate later reads that
                // manager.
                val parent = localVideo.parent as ViewGroup
                guestView.displayManager = ViewAnimationsDisplayManager(parent)
                guestView.updateVisibility(R.id.sns_guestUserLoading, View.GONE)
                updateGiftButtonUi(guestView, getStreamUid(guestData), canShowGiftButton(guestData))
                guestView.setCameraButtonVisibility(guestData.isCurrentUser)
                guestView.setGuestName(getGuestName(guestData.guestData))
                // updateGuestVipBadge looks the slot up by stream uid in guestsData, so it depends
                // on guestsData already holding this status.
                updateGuestVipBadge(guestData)
                if (isBroadcaster) {
                    guestView.setStreamerMuteBtnEnabled(isMuteEnabled)
                    if (isMuteEnabled) {
                        guestView.setMuteButtonClickListener(streamId)
                    }
                } else {
                    guestView.setViewerMuteIconEnabled(isMuteEnabled)
                }
                guestView.changeMuteState(guestData.guestData.isMuted)
            }
            is GuestContentStatus.ActiveBroadcastEnded -> {}
        }
    }

    /**
     * Applies DiffUtil operations to guestViews so that its order mirrors guestsData. Views are
     * only moved between positions, never created or dropped, so the list keeps its size.
     */
    inner class UpdateCallback : ListUpdateCallback {
        override fun onMoved(fromPosition: Int, toPosition: Int) {
            // For example, a move from 0 to 2 turns [A,B,C,D] into [B,C,A,D], and ids are then
            // reassigned from index 0.
            guestViews.add(toPosition, guestViews.removeAt(fromPosition))
            reconstructViews(Math.min(fromPosition, toPosition))
        }

        override fun onInserted(position: Int, count: Int) {
            for (index in position until position + count) {
                // Put a guest on the screen.
                val guestView = guestViews.removeLast()
                guestViews.add(index, guestView)

                updateGuestUI(guestView, guestsData[index])
            }
            reconstructViews(position)
        }

        override fun onRemoved(position: Int, count: Int) {
            for (index in position until position + count) {
                // Always removes at position, because each removal shifts the next view to be
                // removed into that index. The removed view goes to the end with its video
                // detached, ready for reuse by onInserted.
                val guestView = guestViews.removeAt(position)
                // Remove the guest from the screen.
                guestViews.add(guestView)
                guestView.removeGuestVideoView()
            }
            reconstructViews(position)
        }

        /**
         * Rebinds each view in place. The payload is ignored, so any change redraws the whole
         * slot.
         */
        override fun onChanged(position: Int, count: Int, changePayload: Any?) {
            for (index in position until position + count) {
                updateGuestUI(guestViews[index], guestsData[index])
            }
        }

        fun reconstructViews(position: Int) {
            // Ids from position onward are reassigned to match the new order. For example, after a
            // removal at 1, the views at 1 to 3 get the second, third and fourth ids.
            for (index in position..guestViews.lastIndex) {
                guestViews[index].id = guestViewIds[index]
            }
            if (guestsData.isNotEmpty()) {
                // Slots 0 through min(position, last slot) get their gift button and badge
                // refreshed. For example, position 3 with two slots refreshes slots 0 and 1.
                val toIndex = Math.min(position, guestsData.lastIndex)
                if (toIndex >= 0) {
                    for (index in 0..toIndex) {
                        val guestData = guestsData[index]
                        if (guestData is GuestContentStatus.Broadcasting) {
                            val guestView = guestViews[index]
                            updateGiftButtonUi(guestView, guestData.guestData.getStreamUid(), canShowGiftButton(guestData))
                            updateGuestVipBadge(guestData)
                        }
                    }
                }
            }
            // The large-view name update is posted to the mode view's queue, so it runs after this
            // callback returns rather than during the dispatch.
            broadcastModeView.post {
                updateLargeViewGuestNameIfNeeded(guestsData)
            }
        }
    }

    companion object
}
