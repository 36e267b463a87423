/*
 * Turns values delivered to the mini-profile dialog into view updates, navigation and follow-up
 * dialogs, choosing the handler by the integer given at construction. Each instance is bound to
 * one MiniProfileDialogFragment and one classId, and invoke casts its argument to the type its
 * branch expects before reading or changing the fragment's views, arguments and view model.
 * Branches that change content height remove and re-post the fragment's bottom-sheet setup
 * runnable. Several branches open child dialogs whose answers come back under the request keys
 * they pass. Every branch ends by returning Unit, so the object fits where a function from Any? to
 * Any is needed.
 */
package io.wondrous.sns.miniprofile

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.setFragmentResult
import com.meetme.util.android.Bundles
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.android.TextViews
import com.meetme.util.android.Views
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.block.BlockDurationMenuFragment
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.model.BotwRank
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.ProfilePhoto
import io.wondrous.sns.data.model.RemoveFromStreamResult
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsMiniProfile
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SocialMediaInfo
import io.wondrous.sns.data.model.TmgUserId
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.nav.findOrInitNavController
import io.wondrous.sns.photo.PhotoIdParams
import io.wondrous.sns.photo.PhotoPositionParams
import io.wondrous.sns.profile.ProfileDisplayName
import io.wondrous.sns.profile.ProfilePhotoTapDestinationHelper
import io.wondrous.sns.profileresult.UserProfileActionSource
import io.wondrous.sns.streamerprofile.StreamerProfileFragmentManager
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.BroadcastViewersFragment
import sns.option.Option
import sns.option.toOption
import sns.vip.utils.SnsBadgeTierUtils

/**
 * classId picks one branch of invoke: 0 through 28 have their own handling, and any other value
 * falls to the say-hi visibility branch. A classId paired with a value of the wrong type fails at
 * that branch's cast with a ClassCastException.
 */
class MiniProfileDialogFragmentCallback(private val fragment: MiniProfileDialogFragment, val classId: Int) :
    (Any?) -> Any {

    /**
     * p1 must match the type cast in the selected branch. Only the BOTW rank branch accepts null,
     * because it casts to a nullable type; the others throw on null.
     */
    override fun invoke(p1: Any?): Any {
        when (classId) {
            0 -> {
                val socialMediaInfo = p1 as SocialMediaInfo
                val viewModel = fragment.mViewModel
                val isBroadcasting = fragment.args.isBroadcasting
                // The tap is tracked with its platform before the selection is published, so
                // tracking happens even if the downstream handler fails.
                viewModel.tracker.track(
                    TrackingEvent.SOCIAL_MEDIA_CLICKS,
                    Bundles.singleton("platform", socialMediaInfo.platform)
                )
                // The broadcasting flag is paired with the selection so the consumer of
                // socialMediaSelected knows whether the viewer is currently streaming.
                viewModel.socialMediaSelected.onNext(Pair(socialMediaInfo, isBroadcasting))
            }
            1 -> {
                // A null rank, or any rank other than the first three, maps to level 0, which
                // hides the banner below.
                val rank = p1 as BotwRank?
                val level = when (rank) {
                    BotwRank.FIRST -> 1
                    BotwRank.SECOND -> 2
                    BotwRank.THIRD -> 3
                    else -> 0
                }
                // The three banner layers receive the same image level, for example SECOND gives
                // level 2 to all of them. The banner is shown for any level above 0.
                fragment.botwBannerBackground.setImageLevel(level)
                fragment.botwBannerStars.setImageLevel(level)
                fragment.botwBannerCrown.setImageLevel(level)
                Views.setVisible(level > 0, fragment.botwBanner)

                fragment.requireView().apply {
                    val setUpBottomSheetRunnable = fragment.setUpBottomSheetRunnable
                    // Removing before posting leaves at most one pending copy of the runnable, so
                    // several updates in one frame run the bottom-sheet setup once, after the new
                    // banner has been laid out.
                    removeCallbacks(setUpBottomSheetRunnable)
                    post(setUpBottomSheetRunnable)
                }
            }
            2 -> {
                val liveEvent = p1 as LiveDataEvent<*>
                // When this yields null, the branch does nothing, so the event leads to at most
                // one leaderboard or dismissal.
                val userDetails = liveEvent.contentIfNotHandled as SnsUserDetails?
                if (userDetails != null) {
                    // When the mini profile was opened from any of the three top-fans sources, the
                    // dialog is dismissed instead of opening another leaderboard on top of it.
                    val followSource = fragment.args.followSource
                    if (followSource != "miniprofile_via_stream_top_fans_list" &&
                        followSource != "miniprofile_via_streamer_profile_top_fans" &&
                        followSource != "miniprofile_via_streamer_tools_top_fans"
                    ) {
                        // Opens the viewers list for this user with the stream top-fans source and
                        // the dialog's broadcast and bouncer context, tagged so it can be found in
                        // the fragment manager.
                        BroadcastViewersFragment.newInstance(
                            userDetails.tmgUserId,
                            "miniprofile_via_stream_top_fans_list",
                            1,
                            0L,
                            0L,
                            fragment.args.broadcastId,
                            fragment.args.isBroadcasting,
                            false,
                            fragment.isCurrentUserBouncer
                        ).show(fragment.requireFragmentManager(), "fragments:leaderboard")
                    } else {
                        // dismissAllowingStateLoss does not throw if the fragment's state has
                        // already been saved.
                        fragment.dismissAllowingStateLoss()
                    }
                }
            }
            3 -> {
                // The Boolean is passed through as the state flag, and the deleted-confirmation
                // text is the message paired with it.
                val isBlocked = p1 as Boolean
                fragment.onUserStateChanged(
                    sns.core.R.string.sns_mini_profile_deleted_confirmation,
                    isBlocked
                )
            }
            4 -> {
                // A TemporarilyUnavailableException shows the maintenance message. Any other error
                // shows the generic try-again toast. The later error branch handles errors the
                // same way.
                val error = p1 as Throwable
                if (error is TemporarilyUnavailableException) {
                    fragment.toast(sns.core.R.string.sns_bouncer_maintenance, Toast.LENGTH_SHORT)
                } else {
                    fragment.toast(sns.common.ui.R.string.sns_try_again, Toast.LENGTH_SHORT)
                }
            }
            5 -> {
                // Destructuring takes the first two components of RemoveFromStreamResult. The role
                // string "admin" selects the admin-kick text, and any other role, null included,
                // selects the removed-from-stream text.
                val (kicked, userRole) = p1 as RemoveFromStreamResult
                fragment.onUserStateChanged(
                    if ("admin" == userRole) {
                        sns.core.R.string.sns_mini_profile_admin_kick_confirmation
                    } else {
                        sns.core.R.string.sns_mini_profile_removed_from_stream_confirmation
                    },
                    kicked
                )
            }
            6 -> {
                val error = p1 as Throwable
                if (error is TemporarilyUnavailableException) {
                    fragment.toast(sns.core.R.string.sns_bouncer_maintenance, Toast.LENGTH_SHORT)
                } else {
                    fragment.toast(sns.common.ui.R.string.sns_try_again, Toast.LENGTH_SHORT)
                }
            }
            7 -> {
                val wasBlocked = p1 as Boolean
                val builder = Bundles.Builder()
                val bundle = builder.bundle
                // The listener for the REPORT request key receives both the source and whether the
                // user ended up blocked.
                bundle.putSerializable("com.meetme.intent.extra.source", UserProfileActionSource.MINI_PROFILE)
                bundle.putBoolean("com.meetme.intent.extra.userBlockedResult", wasBlocked)

                // The result is set before the dismissal so it is already queued when the dialog
                // goes away.
                fragment.setFragmentResult("com.meetme.intent.action.REPORT", builder.build())
                fragment.dismissAllowingStateLoss()
            }
            8 -> {
                val items = p1 as List<SocialMediaInfo>
                // An empty list hides the recycler but is still handed to the adapter, which
                // clears old rows.
                val hasLinks = items.isNotEmpty()
                Views.setVisible(hasLinks, fragment.socialMediaRecycleView)
                fragment.socialMediaProfileAdapter.setItems(items)
                // The list changes the sheet's content height, so the bottom-sheet setup is
                // rescheduled in the same way as for the BOTW banner.
                fragment.requireView().apply {
                    removeCallbacks(fragment.setUpBottomSheetRunnable)
                    post(fragment.setUpBottomSheetRunnable)
                }
            }
            9 -> {
                val socialMediaInfo = p1 as SocialMediaInfo
                try {
                    // Any exception from the deep-link launch, such as no activity handling the
                    // URI, triggers the fallback to the web link. The fallback itself is not
                    // guarded.
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(socialMediaInfo.deepLinkUrl)))
                } catch (e: Exception) {
                    // The app for the deep link is missing, fall back to the web link
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(socialMediaInfo.httpLinkUrl)))
                }
            }
            10 -> {
                // The cast only checks that the signal carries no data.
                p1 as Unit
                val builder = ModalBuilder(fragment.requireContext())
                builder.title = fragment.getString(sns.core.R.string.sns_report_message)
                builder.message = fragment.getString(sns.core.R.string.sns_broadcast_end_msg)
                builder.positiveBtn = fragment.getString(sns.core.R.string.sns_end_broadcast)
                builder.negativeBtn = fragment.getString(sns.common.ui.R.string.sns_not_now)
                builder.requestKey = "key_request_end_stream_dialog"
                // The modal's button choice is reported under key_request_end_stream_dialog
                // through the child fragment manager, so a listener there must be registered to
                // act on it.
                builder.build().show(fragment.childFragmentManager, null)
            }
            11 -> {
                val badgeTier = p1 as SnsBadgeTier
                // TIER_NONE hides the banner background, pill and anchor together, and any other
                // tier shows them.
                Views.setVisible(
                    badgeTier != SnsBadgeTier.TIER_NONE,
                    fragment.vipBannerBg,
                    fragment.vipPill,
                    fragment.vipLayoutAnchor
                )
                // The style is chosen by enum position. Ordinal 2 uses the tier-2 style, and
                // positions outside 1–4 give -1, which skips restyling and leaves the current look
                // untouched.
                val tierStyle = when (badgeTier.ordinal) {
                    1 -> sns.core.R.attr.snsMiniProfileVipTier1Style
                    2 -> sns.core.R.attr.snsMiniProfileVipTier2Style
                    3 -> sns.core.R.attr.snsMiniProfileVipTier3Style
                    4 -> sns.core.R.attr.snsMiniProfileVipTier4Style
                    else -> -1
                }
                if (tierStyle != -1) {
                    // Each attribute lookup can return null, and a null result skips that one
                    // change. This lets a tier style override only the attributes it defines.
                    fragment.getAttributeResId(tierStyle, sns.core.R.attr.snsMiniProfileVipPill)?.let {
                        fragment.vipPill.setImageResource(it)
                    }
                    fragment.getAttributeResId(tierStyle, sns.core.R.attr.snsMiniProfileVipBanner)?.let {
                        fragment.vipBannerBg.setImageResource(it)
                    }
                    fragment.getAttributeResId(tierStyle, com.google.android.material.R.attr.backgroundColor)?.let {
                        // The resolved ids are color resources, so they are turned into color ints
                        // with ContextCompat.getColor before use.
                        fragment.scrollView.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), it))
                    }
                    fragment.getAttributeResId(tierStyle, com.google.android.material.R.attr.colorOnBackground)?.let {
                        fragment.aboutMeHeader.setTextColor(ContextCompat.getColor(fragment.requireContext(), it))
                    }
                    fragment.getAttributeResId(tierStyle, com.google.android.material.R.attr.colorOnSurface)?.let {
                        fragment.aboutMeSummaryView.setTextColor(ContextCompat.getColor(fragment.requireContext(), it))
                    }
                    // One font is applied to both the about-me summary and the description.
                    fragment.getAttributeResId(tierStyle, androidx.appcompat.R.attr.fontFamily)?.let {
                        val font = ResourcesCompat.getFont(fragment.requireContext(), it)
                        fragment.aboutMeSummaryView.typeface = font
                        fragment.aboutMeDescriptionView.typeface = font
                    }
                    fragment.getAttributeResId(tierStyle, com.google.android.material.R.attr.colorOnPrimarySurface)?.let {
                        fragment.aboutMeDescriptionView.setTextColor(ContextCompat.getColor(fragment.requireContext(), it))
                    }
                    // The surface color is shared by the about-me container, the optional input
                    // container and the social-media rows. notifyDataSetChanged makes rows that
                    // are already bound repaint with the new color.
                    fragment.getAttributeResId(tierStyle, com.google.android.material.R.attr.colorSurface)?.let {
                        val color = ContextCompat.getColor(fragment.requireContext(), it)
                        fragment.aboutMeContainer.setBackgroundColor(color)
                        fragment.inputContainer?.setBackgroundColor(color)
                        val socialMediaProfileAdapter = fragment.socialMediaProfileAdapter
                        socialMediaProfileAdapter.itemsBackgroundColor = color
                        socialMediaProfileAdapter.notifyDataSetChanged()
                    }
                }
            }
            12 -> {
                val nameViewText = p1 as String
                fragment.nameView.text = nameViewText
            }
            13 -> {
                val nameText = p1 as Option<*>
                // An empty Option gives null text, so the display name view is given no name.
                val displayName = nameText.orNull() as ProfileDisplayName?
                TextViews.setTextAndHideIfEmpty(
                    fragment.displayNameView,
                    displayName?.format(fragment.requireContext())
                )
            }
            14 -> {
                val shouldShow = p1 as Boolean
                Views.setVisible(shouldShow, fragment.displayNameView)
            }
            15 -> {
                val userDetails = p1 as SnsUserDetails
                // Opens the full streamer profile for these details with the source label "Other".
                StreamerProfileFragmentManager.showStreamerProfile(fragment, userDetails, "Other", false)
            }
            16 -> {
                val url = p1 as Option<*>
                // An undefined URL hides the subscriber badge and skips loading. A defined one
                // shows the badge and loads the image into it.
                val isDefined = url.isDefined()
                Views.setVisible(isDefined, fragment.subscriberBadge)
                if (isDefined) {
                    fragment.imageLoader.loadImage(url.get() as String, fragment.subscriberBadge)
                }
            }
            17 -> {
                val isVerified = p1 as Boolean
                Views.setVisible(isVerified, fragment.photoVerificationBadgeView)
            }
            18 -> {
                val destination = p1 as ProfilePhotoTapDestinationHelper.PhotoTapDestination
                // Only the GALLERY destination gets a navigator. Every other destination, or a
                // missing user id, ends in hideOrShowUserDataLabels instead.
                val navigator = if (destination == ProfilePhotoTapDestinationHelper.PhotoTapDestination.GALLERY) {
                    fragment.photoNavigator
                } else {
                    null
                }
                val userDetails = navigator?.let {
                    BaseMiniProfileDialogFragment.getUserDetails(fragment.mViewModel.miniProfileLiveData.value)
                }
                // A user id is resolved only when a navigator exists, because the let block is
                // skipped for a null navigator.
                val userId = userDetails?.let { TmgUserId.from(it.tmgUserId) }
                if (navigator != null && userId != null) {
                    var currentItem = fragment.mPhotoViewPager.currentItem
                    // A photo id is preferred for navigation. Only when the current photo has no
                    // id does the code fall back to its position.
                    val imageId = (fragment.mPhotosAdapter.getItem(currentItem) as ProfilePhoto).id
                    val photoNavigation = if (imageId != null) {
                        PhotoIdParams(userId, imageId, null)
                    } else {
                        val photosAdapter = fragment.mPhotosAdapter
                        if (photosAdapter.hasFakeItems) {
                            // Map the looping adapter position back to the real photo position
                            val itemCount = photosAdapter.itemCount
                            // In looping mode the ends hold copies. With itemCount 5, position 0
                            // maps to 2, position 4 maps to 0, and position 2 maps to 1.
                            currentItem = when (currentItem) {
                                0 -> itemCount - 3
                                itemCount - 1 -> 0
                                else -> currentItem - 1
                            }
                        }
                        PhotoPositionParams(userId, currentItem, null)
                    }
                    // The nav controller is found or created for this fragment so the photo screen
                    // can be pushed from a dialog.
                    navigator.navigateToPhoto(
                        fragment.requireContext(),
                        findOrInitNavController(fragment),
                        photoNavigation
                    )
                } else {
                    fragment.hideOrShowUserDataLabels()
                }
            }

            19 -> {
                // This is hit when admin data calls fail
                val configs = p1 as CombinedAdminConfigs
                // Shows a generic error dialog and still sets up the action button with whatever
                // configs arrived, which may be null. The action button is not left unconfigured.
                val builder = SimpleDialogFragment.Builder()
                builder.setTitle(sns.core.R.string.sns_broadcast_mini_profile_error_dialog_title)
                builder.setMessage(sns.common.ui.R.string.sns_try_again)
                builder.mConfig.positiveStringId = sns.common.ui.R.string.sns_btn_ok
                builder.show(fragment.childFragmentManager, "miniprofile-adminError")
                // Unlike the success branch, this call omits the two trailing arguments, so the
                // button uses their defaults.
                fragment.profileActionBtn.setupButton(
                    fragment.args.isOwnProfile,
                    fragment.isUserBlocked(),
                    fragment.args.isBlockEnabled,
                    fragment.args.isReportEnabled,
                    fragment.args.isBroadcasting,
                    fragment.isCurrentUserBouncer,
                    configs.adminConfig,
                    configs.adminCurrentConfig,
                    fragment.args.participantId
                )
            }
            20 -> {
                val configs = p1 as CombinedAdminConfigs
                val adminConfig = configs.adminConfig
                val adminCurrentConfig = configs.adminCurrentConfig
                // Since && binds tighter than ||, reporting is shown when either config has
                // showBlockAndReport true, reporting is enabled and this is not the user's own
                // profile. For example, a null adminConfig with a current config set to true still
                // shows it.
                val isReportVisible = adminConfig?.showBlockAndReport == true &&
                        fragment.args.isReportEnabled && !fragment.args.isOwnProfile ||
                        adminCurrentConfig?.showBlockAndReport == true &&
                        fragment.args.isReportEnabled && !fragment.args.isOwnProfile

                // The flag is stored on the fragment as well as applied to the button, so other
                // fragment code can read it.
                fragment.isReportButtonVisible = isReportVisible
                Views.setVisible(isReportVisible, fragment.reportBtn)
                fragment.profileActionBtn.setupButton(
                    fragment.args.isOwnProfile,
                    fragment.isUserBlocked(),
                    fragment.args.isBlockEnabled,
                    fragment.args.isReportEnabled,
                    fragment.args.isBroadcasting,
                    fragment.isCurrentUserBouncer,
                    adminConfig,
                    adminCurrentConfig,
                    fragment.args.participantId,
                    false,
                    configs.isViewingBouncer
                )
            }
            21 -> {
                p1 as Unit
                // Only STREAMER is allowed here. A bouncer who is not broadcasting therefore skips
                // the duration menu and takes the else path.
                val userRoles: List<BlockDurationMenuFragment.UserRole> =
                    listOf(BlockDurationMenuFragment.UserRole.STREAMER)
                val blockTargetRole = when {
                    fragment.args.isBroadcasting ->
                        BlockDurationMenuFragment.UserRole.STREAMER
                    fragment.isCurrentUserBouncer ->
                        BlockDurationMenuFragment.UserRole.BOUNCER
                    else -> null
                }

                // A broadcaster gets the duration menu, whose choice returns under
                // key_request_block_duration_dialog. Everyone else publishes an empty Option to
                // blockActionSubject directly.
                if (blockTargetRole != null && userRoles.contains(blockTargetRole)) {
                    BlockDurationMenuFragment.showSingle(
                        BlockDurationMenuFragment.Args(
                            blockTargetRole,
                            "key_request_block_duration_dialog"
                        ),
                        fragment.childFragmentManager,
                        "fragments:blockDuration"
                    )
                } else {
                    fragment.mViewModel.blockActionSubject.onNext(null.toOption())
                }
            }
            22 -> {
                p1 as Unit
                // Both roles may pick a duration for a kick. A viewer who is neither broadcasting
                // nor a bouncer gets a plain confirmation with no duration.
                val onBlockTargetRole = listOf(
                    BlockDurationMenuFragment.UserRole.STREAMER,
                    BlockDurationMenuFragment.UserRole.BOUNCER
                )
                val userRole = when {
                    fragment.args.isBroadcasting ->
                        BlockDurationMenuFragment.UserRole.STREAMER
                    fragment.isCurrentUserBouncer ->
                        BlockDurationMenuFragment.UserRole.BOUNCER
                    else -> null
                }
                // The duration choice returns under key_request_kick_duration_dialog. The role is
                // STREAMER if broadcasting, even when the user is also a bouncer.
                if (userRole != null && userRole in onBlockTargetRole) {
                    BlockDurationMenuFragment.showSingle(
                        BlockDurationMenuFragment.Args(
                            userRole,
                            "key_request_kick_duration_dialog"
                        ),
                        fragment.childFragmentManager,
                        "fragments:blockDuration"
                    )
                } else {
                    fragment.showUserConfirmationDialog(
                        MiniProfileDialogFragment.UserConfirmationAction.Kick(null)
                    )
                }
            }
            23 -> {
                p1 as Unit
                // This mirrors the kick branch but uses the admin-kick request key and falls back
                // to an AdminKick confirmation.
                val onBlockTargetRole = listOf(
                    BlockDurationMenuFragment.UserRole.STREAMER,
                    BlockDurationMenuFragment.UserRole.BOUNCER
                )
                val userRole = when {
                    fragment.args.isBroadcasting ->
                        BlockDurationMenuFragment.UserRole.STREAMER
                    fragment.isCurrentUserBouncer ->
                        BlockDurationMenuFragment.UserRole.BOUNCER
                    else -> null
                }
                if (userRole != null && userRole in onBlockTargetRole) {
                    BlockDurationMenuFragment.showSingle(
                        BlockDurationMenuFragment.Args(
                            userRole,
                            "key_request_admin_kick_duration_dialog"
                        ),
                        fragment.childFragmentManager,
                        "fragments:blockDuration"
                    )
                } else {
                    fragment.showUserConfirmationDialog(
                        MiniProfileDialogFragment.UserConfirmationAction.AdminKick(null)
                    )
                }
            }
            24 -> {
                val details = p1 as MiniProfileViewModel.BlockActionDetails
                // The confirmation carries the chosen block end date and the subscription flag
                // from the view model's details.
                fragment.showUserConfirmationDialog(
                    MiniProfileDialogFragment.UserConfirmationAction.Block(
                        details.blockUntilDate,
                        details.isSubscribed
                    )
                )
            }
            25 -> {
                val profile = p1 as SnsMiniProfile
                // A profile without user details closes the dialog, because every view below
                // depends on those details.
                if (profile.userDetails == null) {
                    fragment.dismissAllowingStateLoss()
                } else {
                    // For the user's own profile, INVISIBLE hides the buttons but keeps their
                    // space in the layout.
                    fragment.buttonContainer.visibility =
                        if (fragment.args.isOwnProfile) View.INVISIBLE else View.VISIBLE
                    // Favorite is offered only for someone else's profile that the viewer does not
                    // already follow.
                    fragment.favoriteButton.visibility =
                        if (!profile.isFollowing && !fragment.args.isOwnProfile) View.VISIBLE else View.GONE
                    if (fragment.input != null && !fragment.args.isViewingBroadcaster) {
                        // The text watcher is added each time this branch runs with loaded
                        // details, and only when an input exists and the profile is not the
                        // broadcaster's.
                        fragment.input!!.addTextChangedListener(fragment.inputTextWatcher)
                    }
                }
            }
            26 -> {
                val isTopStreamerFans = p1 as Boolean
                Views.setVisible(isTopStreamerFans, fragment.topStreamerBadge)
            }
            27 -> {
                val showVipVariant = p1 as Boolean
                // This requires that a profile with user details has already loaded. Otherwise the
                // double-bang operators throw.
                val userDetails = fragment.mViewModel.miniProfileLiveData.value!!.userDetails!!
                val badgeTier = userDetails.badgeTier
                Views.setVisible(showVipVariant, fragment.topGifterBadge)
                if (showVipVariant) {
                    fragment.topGifterBadge.setImageResource(SnsBadgeTierUtils.getTopGifterBadgeIcon(badgeTier))
                }
            }
            28 -> {
                // The first value is whether messaging is available and the second is whether this
                // user accepts messages.
                val pair = p1 as android.util.Pair<Boolean, Boolean>
                val isMessagingAvailable = pair.first
                val acceptsMessages = pair.second
                val userDetails =
                    BaseMiniProfileDialogFragment.getUserDetails(fragment.mViewModel.miniProfileLiveData.value)
                // When these conditions hold, the input, its container and the does-not-accept
                // view must exist, because they are dereferenced with double-bang operators.
                if (isMessagingAvailable && userDetails != null && !fragment.args.isOwnProfile) {
                    fragment.input!!.isEnabled = acceptsMessages
                    fragment.inputContainer!!.visibility =
                        if (fragment.args.isViewingBroadcaster) View.GONE else View.VISIBLE
                    fragment.userDoesNotAcceptMessagesView!!.visibility =
                        if (acceptsMessages) View.GONE else View.VISIBLE
                    // A broadcasting streamer allowed to send photo messages gets an enabled send
                    // button with a camera icon.
                    if (fragment.args.isBroadcasting && fragment.mViewModel.streamerCanSendPhotoMessages) {
                        fragment.sendBtn!!.isEnabled = true
                        fragment.sendBtn!!.setImageResource(sns.core.R.drawable.sns_ic_camera)
                    }
                    fragment.mGiftBtn?.apply {
                        if (acceptsMessages) {
                            val giftButton = this
                            with(fragment) {
                                // The live config is read off the main thread and applied on it.
                                // The subscription is added to the fragment's disposables, and
                                // giftsEnabled decides the gift button's visibility.
                                disposables += mConfigRepository.liveConfig
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { liveConfig ->
                                        giftButton.visibility =
                                            if (liveConfig.giftsEnabled) View.VISIBLE else View.GONE
                                    }
                            }
                        } else {
                            // A user who does not accept messages never sees the gift button,
                            // whatever the live config says.
                            visibility = View.GONE
                        }
                    }
                } else {
                    // The does-not-accept view is dereferenced with a double-bang operator even on
                    // this path, so it must exist.
                    fragment.inputContainer?.visibility = View.GONE
                    fragment.userDoesNotAcceptMessagesView!!.visibility = View.GONE
                }
            }

            else -> {
                // This branch handles every classId without its own case and toggles the say-hi
                // button.
                val isSayHiVisible = p1 as Boolean
                Views.setVisible(isSayHiVisible, fragment.sayHiButton)
            }
        }
        // The result carries no data. It is returned only to satisfy the function type.
        return Unit
    }
}
