/*
 * Routes values from one (Any?) -> Any? function onto the streamer profile screen, with classId
 * choosing which of thirty branches runs and which type the argument is cast to. Most branches
 * take data from the fragment's view model, such as the profile, stats, notification settings, top
 * fans, and block or report details, and write it into views, dialogs or fragment fields. Other
 * branches send user actions back into view-model subjects or repositories, or publish results
 * through setFragmentResult. The object keeps no state of its own: everything it reads or changes
 * lives on the fragment, its args and its viewModel. Any branch that calls requireContext,
 * requireActivity or requireView needs the fragment to be attached when it runs.
 */
package io.wondrous.sns.streamerprofile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.meetme.util.OptionalBoolean
import com.meetme.util.android.Bundles
import com.meetme.util.android.ContextMenuBottomSheet
import com.meetme.util.android.Fragments
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.android.Views
import com.meetme.utils.rxjava.CompletableSubscriber

import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.FollowSnackbar
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.block.BlockDurationMenuFragment
import io.wondrous.sns.block.view.SnsBlockConfirm
import io.wondrous.sns.broadcast.reportStream.ReportStreamReasonsFragment
import io.wondrous.sns.data.model.ImageId
import io.wondrous.sns.data.model.ParseDelegateUserDetails
import io.wondrous.sns.data.model.ProfilePhoto
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsLeaderboardItem
import io.wondrous.sns.data.model.SocialMediaInfo
import io.wondrous.sns.data.model.TmgUserId
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.data.model.userids.UserIds
import io.wondrous.sns.data.rx.SingleSubscriber
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.fragment.SnsModalDialogFragment
import io.wondrous.sns.interceptor.ActionType
import io.wondrous.sns.model.UserRenderConfig
import io.wondrous.sns.nav.findOrInitNavController
import io.wondrous.sns.paging.PaginationDataSourceCallback
import io.wondrous.sns.photo.PhotoIdParams
import io.wondrous.sns.photo.PhotoPositionParams
import io.wondrous.sns.photo.SnsPhotoNavigator
import io.wondrous.sns.profileresult.UserProfileActionSource
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.streamerprofile.notifications.FavoritesNotificationsIconData
import io.wondrous.sns.streamerprofile.notifications.ProfileNotificationControlSettingsData
import io.wondrous.sns.streamerprofile.stats.StreamerProfileStats
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.BattlesViewCallback
import io.wondrous.sns.ui.BroadcastViewersFragment
import io.wondrous.sns.ui.fragments.mediapicker.MediaPickerBottomSheetDialogFragment
import io.wondrous.sns.ui.fragments.mediapicker.MediaPickerModeArgs
import io.wondrous.sns.util.Users

import java.util.Date

import sns.live.subs.nav.SnsStreamerSubscriptionCancelNavigator
import sns.live.subs.nav.SubscriptionCancelParams
import sns.option.Option
import sns.option.toOption
import sns.plugins.SnsPluginRegistry
import sns.plugins.requirePluginRegistry
import sns.stories.ext.StoriesMarqueeExtension
import sns.tags.selection.TagsAdapterClickListener
import sns.vip.utils.SnsBadgeTierUtils

/**
 * classId is fixed at construction and decides, for every call, which branch handles the argument.
 * An instance built with one id therefore accepts only that branch's argument type, and any other
 * type fails at the cast or where the value is first used.
 */
class StreamerProfileFragmentCallback(
    @JvmField val fragment: StreamerProfileFragment,
    @JvmField val classId: Int
) : (Any?) -> Any? {

    /**
     * Runs the branch for classId on the single argument and returns Unit whatever happens. The
     * suppression covers the casts to Pair and Option, whose type arguments are not checked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (classId) {
            0 -> {
                // Expects the profile paired with the render configuration, which decides whether
                // age, gender and location appear in the summary line.
                val (profile, renderConfig) = o as Pair<StreamerProfile, UserRenderConfig>
                // Only the first profile that arrives sets the follow state. Later profiles leave
                // it unchanged, so it keeps the state from when the screen opened even after
                // follows are toggled.
                if (fragment.isAlreadyFollowed == null) {
                    fragment.isAlreadyFollowed = profile.isFollowing
                }
                // Top streamer takes priority over top gifter, so a profile flagged as both shows
                // only the streamer badge.
                if (profile.isTopStreamer) {
                    fragment.topStreamerBadge.visibility = View.VISIBLE
                } else if (profile.isTopGifter) {
                    fragment.topGifterBadge.visibility = View.VISIBLE
                    val badgeTier = profile.badgeTier
                    // The gifter badge picture depends on the profile's badge tier.
                    fragment.topGifterBadge.setImageResource(SnsBadgeTierUtils.getTopGifterBadgeIcon(badgeTier))
                } else {
                    fragment.topStreamerBadge.visibility = View.GONE
                    fragment.topGifterBadge.visibility = View.GONE
                }
                fragment.streamerName.text = profile.fullName
                // Name visibility comes from the screen args, not from the profile, so a hidden
                // name stays hidden on every update.
                fragment.streamerName.visibility = if (fragment.args.isNameVisible) View.VISIBLE else View.GONE

                val profileImages: List<ProfilePhoto> = profile.profileImages
                // Starts from the pager's current position, so a refreshed profile keeps the photo
                // that was on screen.
                var currentItem = fragment.photoViewPager.currentItem
                if (profileImages.isNotEmpty()) {
                    Views.setVisibility(
                        View.VISIBLE,
                        fragment.photoCountDivider,
                        fragment.photoCounter,
                        fragment.photoCounterTotal
                    )
                    fragment.photosAdapter.submitList(profileImages)
                    // Position 0 is a looping placeholder, so start on the first real photo
                    if (fragment.photosAdapter.hasFakeItems && (currentItem == 0 || currentItem > profileImages.size)) {
                        // With three photos and placeholders, a pager at 0 or at 4 moves to 1,
                        // while a pager at 2 stays at 2.
                        currentItem = 1
                    }
                    // The counter is 1-based and never shows less than 1. For example, a pager at
                    // 0 without placeholders shows "1".
                    fragment.photoCounter.text = (if (currentItem < 1) 1 else currentItem).toString()
                    fragment.photoCounterTotal.text = profileImages.size.toString()
                    // Passing false jumps to the position without a scroll animation.
                    fragment.photoViewPager.setCurrentItem(currentItem, false)
                } else {
                    Views.setVisibility(
                        View.GONE,
                        fragment.photoCountDivider,
                        fragment.photoCounter,
                        fragment.photoCounterTotal
                    )
                    // With no photos, the counter views are hidden but still get text, and the
                    // total becomes "0".
                    fragment.photoCounter.text = currentItem.toString()
                    fragment.photoCounterTotal.text = profileImages.size.toString()
                }

                // Formats the summary with the summary view's own context, using the four render
                // flags in the order the formatter takes them.
                val context = fragment.aboutMeSummary.context
                val summary = Users.formatAgeGenderLocation(
                    context,
                    profile,
                    renderConfig.showGender,
                    renderConfig.showLocation,
                    renderConfig.showAge,
                    renderConfig.hideIfNotEnoughData
                )
                fragment.aboutMeSummary.text = summary
                val about = profile.about
                // A null description and an empty one both fall through to placeholder text that
                // names the formatted first name.
                if (!about.isNullOrEmpty()) {
                    fragment.aboutMeDescription.text = profile.about
                } else {
                    // The placeholder branch also switches the description to the
                    // empty-description color.
                    fragment.aboutMeDescription.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            sns.core.R.color.sns_streamer_profile_about_me_empty_description_text
                        )
                    )
                    fragment.aboutMeDescription.text = fragment.getString(
                        sns.core.R.string.sns_streamer_profile_no_description,
                        Profiles.formatFirstName(profile.firstName)
                    )
                }

                // The favorite button appears only on another user's profile that the viewer does
                // not follow yet.
                val favoriteVisibility =
                    if (!profile.isFollowing && !fragment.args.isOwnProfile) View.VISIBLE else View.GONE
                Views.setVisibility(favoriteVisibility, fragment.favoriteButton)

                val socialMedia = profile.socialMedia
                // Without social media data the list is hidden. Otherwise the items go to the
                // adapter, and this branch does not change the list's visibility.
                if (socialMedia != null) {
                    fragment.socialMediaProfileAdapter.setItems(socialMedia)
                } else {
                    fragment.socialMediaRecycleView.visibility = View.GONE
                }
                // The loading view is hidden only after every field above is filled.
                fragment.loadingView.visibility = View.GONE
            }
            1 -> {
                // The argument is a plain Int holding the win count.
                fragment.profileStatsView.setWinsCount(o as Int)
            }
            2 -> {
                val stats = o as StreamerProfileStats
                val counts = stats.counts
                // When counts are missing, neither followers nor diamonds update. Lifetime
                // diamonds are written only when gifts are enabled.
                if (counts != null) {
                    fragment.profileStatsView.setFollowersCount(counts.totalFollowers)
                    if (stats.isGiftsEnabled) {
                        fragment.profileStatsView.setDiamondsCount(counts.lifeTimeDiamonds)
                    }
                }
            }
            3 -> {
                // Only stores the flag; nothing in this branch reacts to it.
                fragment.isHostAppProfileEnabled = o as Boolean
            }
            4 -> {
                // A choice of block duration is offered only while broadcasting. Otherwise the
                // block action goes straight to the view model with an empty option instead of a
                // chosen duration.
                val role = if (fragment.args.isBroadcasting) {
                    BlockDurationMenuFragment.UserRole.STREAMER
                } else {
                    null
                }
                if (role != null) {
                    val blockArgs = BlockDurationMenuFragment.Args(role, "key_request_block_duration_dialog")
                    BlockDurationMenuFragment.showSingle(
                        blockArgs,
                        fragment.childFragmentManager,
                        "streamerprofile-blockDuration"
                    )
                } else {
                    fragment.viewModel.blockActionSubject.onNext(null.toOption())
                }
            }
            5 -> {
                // The confirmation is built from the formatted first name, the subscriber flag and
                // the optional end date. The dialog's result is labelled with the request key
                // "action_block_request_key".
                val details = o as StreamerProfileViewModel.BlockActionDetails
                val dialog: SnsModalDialogFragment = SnsBlockConfirm.withBuilder(
                    fragment.requireContext(),
                    Profiles.formatFirstName(details.firstName),
                    details.isSubscriber,
                    details.blockUntilDate,
                    "action_block_request_key"
                ).build()
                dialog.show(fragment.childFragmentManager, "streamerprofile-block")
            }
            6 -> {
                fragment.levelsBadge.applyLevel(o as Level)
            }
            7 -> {
                // The selected platform is not opened here. It is pushed to the view model
                // together with the broadcasting flag, and that subject's subscribers act on it.
                val info = o as SocialMediaInfo
                val model = fragment.viewModel
                val isBroadcasting = fragment.args.isBroadcasting
                model.socialMediaSelectedSubject.onNext(SelectedSocialMedia(info, isBroadcasting))
            }
            8 -> {
                val info = o as SocialMediaInfo
                // The click is tracked with its platform before any launch, so it is counted even
                // if opening the link fails.
                fragment.tracker.track(TrackingEvent.SOCIAL_MEDIA_CLICKS, Bundles.singleton("platform", info.platform))
                try {
                    // Any exception from this launch, not only a missing handler, switches to the
                    // web link.
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.deepLinkUrl)))
                } catch (e: Exception) {
                    // No app handles the deep link, fall back to the web page
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.httpLinkUrl)))
                }
            }
            9 -> {
                // Confirmation for ending the broadcast. The button choice is delivered under the
                // request key "key_request_end_stream_dialog", and the dialog is shown without a
                // tag.
                val builder = ModalBuilder(fragment.requireContext())
                builder.title = fragment.getString(sns.core.R.string.sns_report_message)
                builder.message = fragment.getString(sns.core.R.string.sns_broadcast_end_msg)
                builder.positiveBtn = fragment.getString(sns.core.R.string.sns_end_broadcast)
                builder.negativeBtn = fragment.getString(sns.common.ui.R.string.sns_not_now)
                builder.requestKey = "key_request_end_stream_dialog"
                builder.build().show(fragment.childFragmentManager, null)
            }
            10 -> {
                // Passes the flag straight to the fragment's own report handler.
                fragment.onReportBroadcaster(o as Boolean)
            }
            11 -> {
                val data = o as ReportBroadcastData
                // Opens the list of report reasons for the broadcast, user and source carried in
                // the data.
                ReportStreamReasonsFragment.showDialog(
                    fragment.childFragmentManager,
                    data.broadcastId,
                    data.userParseId,
                    data.broadcastSource
                )
            }
            12 -> {
                val data = o as FavoritesNotificationsIconData
                // Clears the remote push-control state. Branch 14 then ignores results until
                // something sets the state again.
                fragment.remotePushControlEnabled = null
                val areNotificationsEnabled =
                    NotificationManagerCompat.from(fragment.requireContext()).areNotificationsEnabled()
                val toggleIconEnabled = data.toggleIconEnabled
                // On the user's own profile the icon is left exactly as it was.
                if (!fragment.args.isOwnProfile) {
                    // The icon shows only when the toggle icon is enabled and system notifications
                    // are off. With notifications on, the icon hides and a fetch of the user's
                    // push settings is requested instead.
                    fragment.notificationsIcon.visibility =
                        if (toggleIconEnabled && !areNotificationsEnabled) View.VISIBLE else View.GONE
                    if (!areNotificationsEnabled) {
                        // The click listener is built with id 17 and the icon data. The tooltip
                        // listener is added only when both the toggle flag and the disabled-state
                        // tooltip flag are true.
                        fragment.notificationsIcon.setOnClickListener(TagsAdapterClickListener(17, data, fragment))
                        if (data.toggleIconDisabledStateTooltipEnabled && toggleIconEnabled) {
                            // A global layout listener is called on layout passes of the view
                            // tree, so it runs once the icon has been laid out.
                            fragment.notificationsIcon.viewTreeObserver
                                .addOnGlobalLayoutListener(NotificationsIconTooltipLayoutListener(fragment))
                        }
                    } else {
                        fragment.viewModel.pushSettingsUseCase.fetchPushNotificationsUserSettingsSubject.onNext(Unit)
                    }
                }
            }
            13 -> {
                val data = o as ProfileNotificationControlSettingsData
                val settings = data.settings
                val profile = data.profile
                val iconData = data.iconData
                // The icon shows only for a followed profile whose push control is off. For
                // example, a followed profile with push control on hides the icon.
                val pushControlEnabled = fragment.isPushControlEnabled(settings, profile)
                val iconVisible = !pushControlEnabled && profile.isFollowing
                fragment.notificationsIcon.visibility = if (iconVisible) View.VISIBLE else View.GONE
                if (iconData.toggleIconTooltipEnabled && iconVisible) {
                    fragment.notificationsIcon.viewTreeObserver
                        .addOnGlobalLayoutListener(NotificationsIconTooltipLayoutListener(fragment))
                }
                // The click listener is set whether or not the icon is visible, and it receives
                // the push-control flag.
                fragment.notificationsIcon.setOnClickListener(
                    NotificationsIconClickListener(fragment, pushControlEnabled)
                )
            }
            14 -> {
                val enabled = o as Boolean
                // The error toast appears on every call. Visibility changes only once
                // remotePushControlEnabled is known: the icon shows when that state is false and
                // the argument is true.
                fragment.longToast(sns.common.ui.R.string.sns_something_went_wrong_error)
                val remotePushControlEnabled = fragment.remotePushControlEnabled
                if (remotePushControlEnabled != null) {
                    fragment.notificationsIcon.visibility =
                        if (!remotePushControlEnabled && enabled) View.VISIBLE else View.GONE
                }
            }
            15 -> {
                // Only stores the visibility flag and action list for the context menu; nothing is
                // shown here.
                fragment.contextMenuArgs = o as Pair<Boolean, ArrayList<ActionType>>
            }
            16 -> {
                // Expects the dialog result bundle paired with the profile being blocked.
                val (result, profile) = o as Pair<Bundle, StreamerProfile>
                // Acts only when the stored button value is -1. A missing key reads as 0 from the
                // Bundle, so it does nothing.
                if (result.getInt("key_modal_dialog_button") == -1) {
                    val extras = result.getBundle("key_modal_dialog_extras")
                    // The end date is optional. Missing extras or a missing key give null, which
                    // is passed on as a null time.
                    val date = extras?.getSerializable("key:blockUntilDate") as Date?
                    try {
                        val activity = fragment.requireActivity()
                        // The host app gets the block first. Only UnsupportedOperationException
                        // switches to the repository path, and any other exception propagates.
                        fragment.appSpecifics.blockUser(activity, profile, date?.time)
                    } catch (e: UnsupportedOperationException) {
                        // Host app does not handle blocking, block through the relations repository
                        val model = fragment.viewModel
                        val tmgUserId = UserIds.getTmgUserId(profile.networkUserId, profile.socialNetwork.name)
                        // The block request runs in the background and its completion is not
                        // awaited. The toast and the result below follow immediately, whether or
                        // not the request succeeds.
                        model.relationsRepository.blockUsers(listOf(tmgUserId), date?.time)
                            .subscribeOn(Schedulers.io())
                            .subscribe(CompletableSubscriber())
                        val message = fragment.getString(
                            sns.common.ui.R.string.sns_block_dialog_message,
                            Profiles.formatFirstName(profile.firstName)
                        )
                        fragment.toast(message)
                        val args = fragment.args
                        // The block result carries no follow source, which is the null argument.
                        val profileResult = UserProfileResult(
                            profile,
                            args.userId,
                            args.userNetworkId,
                            args.parseUserId,
                            args.socialNetwork,
                            null,
                            OptionalBoolean.from(args.isViewingBroadcaster)
                        )
                        // Published under the BLOCK action with STREAMER_PROFILE as source. This
                        // happens only on the fallback path.
                        fragment.setFragmentResult(
                            "com.meetme.intent.action.BLOCK",
                            bundleOf(
                                "com.meetme.intent.extra.source" to UserProfileActionSource.STREAMER_PROFILE,
                                "com.meetme.intent.extra.profileIntentResult" to profileResult
                            )
                        )
                    }
                }
            }
            17 -> {
                val params = o as SubscriptionCancelParams
                // Without a cancel navigator the request is dropped silently.
                val navigator: SnsStreamerSubscriptionCancelNavigator? = fragment.streamerCancelNavigator
                if (navigator != null) {
                    navigator.navigateToStreamerSubscriptionCancel(
                        fragment.requireContext(),
                        fragment.childFragmentManager,
                        params
                    )
                }
            }
            18 -> {
                // Expects the follow source paired with the profile being toggled.
                val (followSource, profile) = o as Pair<String, StreamerProfile>
                val args = fragment.args
                val profileResult = UserProfileResult(
                    profile,
                    args.userId,
                    args.userNetworkId,
                    args.parseUserId,
                    args.socialNetwork,
                    followSource,
                    OptionalBoolean.from(args.isViewingBroadcaster)
                )
                val model = fragment.viewModel
                // Flips the follow flag on the profile object before sending it, so the view model
                // gets it already in the new state. The favorite button and snackbar read
                // isFollowing only after the flip.
                profile.relations.following = !profile.relations.following
                model.toggleFollowingSubject.onNext(profile)
                fragment.favoriteButton.visibility = if (!profile.isFollowing) View.VISIBLE else View.GONE
                // The snackbar's callback is built with id 11 and the same follow source.
                FollowSnackbar.show(
                    fragment.requireView(),
                    profile.isFollowing,
                    profile.firstName,
                    BattlesViewCallback(11, fragment, followSource)
                )
                // This result is sourced as MINI_PROFILE, while the block and report results use
                // STREAMER_PROFILE.
                fragment.setFragmentResult(
                    "com.meetme.intent.action.TOGGLE_FOLLOW",
                    bundleOf(
                        "com.meetme.intent.extra.source" to UserProfileActionSource.MINI_PROFILE,
                        "com.meetme.intent.extra.profileIntentResult" to profileResult
                    )
                )
            }
            19 -> {
                val profile = o as StreamerProfile
                // Opens the host app's profile view for this profile, using the parse user id from
                // the args.
                fragment.appSpecifics.openProfile(
                    fragment.requireContext(),
                    ParseDelegateUserDetails(profile, fragment.args.parseUserId)
                )
            }
            20 -> {
                val option = o as Option<String>
                // An empty option gives a null first name, which is still passed to the formatter
                // for the message.
                val firstName = option.orNull()
                val builder = SimpleDialogFragment.Builder()
                builder.setTitle(sns.core.R.string.sns_broadcast_kick_confirmation_title)
                builder.setMessage(
                    fragment.getString(
                        sns.core.R.string.sns_broadcast_kick_confirmation_message,
                        Profiles.formatFirstName(firstName)
                    )
                )
                // The button labels are written straight into the builder's config before showing.
                // The answer is tied to the request id sns_request_confirm_kick.
                val config = builder.mConfig
                config.negativeStringId = sns.common.ui.R.string.sns_cancel
                config.positiveStringId = sns.core.R.string.sns_broadcast_kick_confirmation_kick_out
                builder.show(fragment.childFragmentManager, "streamerprofile-kick", sns.core.R.id.sns_request_confirm_kick)
            }
            21 -> {
                val profile = o as StreamerProfile
                val args = fragment.args
                val details = ParseDelegateUserDetails(profile, args.parseUserId)
                val broadcastId = args.broadcastId
                val battleId = args.battleId
                // Report targets are checked in order: a non-empty battle id, then a broadcast
                // while viewing the broadcaster, then a broadcast with a chat participant. If none
                // applies, nothing happens.
                if (!battleId.isNullOrEmpty()) {
                    val model = fragment.viewModel
                    val tmgUserId = UserIds.getTmgUserId(args.userNetworkId, args.socialNetwork)
                    // The battle report runs without awaiting its result, and the thanks toast
                    // shows immediately.
                    model.battlesRepository.reportBattleStreamer(battleId, tmgUserId)
                        .compose(model.transformer.completableSchedulers())
                        .subscribe(CompletableSubscriber())
                    fragment.toast(sns.common.ui.R.string.sns_report_thanks, Toast.LENGTH_SHORT)
                    // Dismisses the context menu sheet if one is showing, then asks listeners to
                    // close the profile.
                    val contextMenu = fragment.childFragmentManager.findFragmentByTag("ContextMenuBottomSheet")
                    if (contextMenu is ContextMenuBottomSheet) {
                        contextMenu.dismiss()
                    }
                    fragment.setFragmentResult(
                        "com.meetme.intent.action.ACTION_CLOSE",
                        bundleOf("com.meetme.intent.extra.source" to UserProfileActionSource.STREAMER_PROFILE)
                    )
                } else if (broadcastId != null && args.isViewingBroadcaster) {
                    // The report for a broadcaster is not sent here. It is handed to the view
                    // model as report data.
                    val model = fragment.viewModel
                    model.reportBroadcasterSubject.onNext(
                        ReportBroadcastData(broadcastId, details, args.broadcastSource)
                    )
                } else if (broadcastId != null && args.participantId != null) {
                    val model = fragment.viewModel
                    // The participant id was checked for null just above; it is read again from
                    // args here.
                    val participantId = args.participantId!!
                    model.videoRepository.reportLiveBroadcastChatParticipant(broadcastId, participantId, details)
                        .compose(model.transformer.composeSingleSchedulers())
                        .subscribe(SingleSubscriber.stub())
                    fragment.toast(sns.common.ui.R.string.sns_report_thanks, Toast.LENGTH_SHORT)
                    val contextMenu = fragment.childFragmentManager.findFragmentByTag("ContextMenuBottomSheet")
                    if (contextMenu is ContextMenuBottomSheet) {
                        contextMenu.dismiss()
                    }
                    fragment.setFragmentResult(
                        "com.meetme.intent.action.ACTION_CLOSE",
                        bundleOf("com.meetme.intent.extra.source" to UserProfileActionSource.STREAMER_PROFILE)
                    )
                }
            }
            22 -> {
                val option = o as Option<TmgUserId>
                val tmgUserId = option.orNull()
                // A photo view needs at least one adapter item and a user id. Otherwise the user
                // data labels are toggled instead.
                if (fragment.photosAdapter.itemCount != 0 && tmgUserId != null) {
                    val navigator: SnsPhotoNavigator? = fragment.photoNavigator
                    if (navigator != null) {
                        var currentItem = fragment.photoViewPager.currentItem
                        // Takes the image id of the item under the pager. The source tag is
                        // "battles_streamer_profile" whenever the args carry a battle id.
                        val imageId: ImageId? = fragment.photosAdapter.getItem(currentItem).id
                        val source = if (fragment.args.battleId != null) {
                            "battles_streamer_profile"
                        } else {
                            "streamer_profile"
                        }
                        // The image id is used when present. Otherwise the photo is opened by
                        // position.
                        val params = if (imageId != null) {
                            PhotoIdParams(tmgUserId, imageId, source)
                        } else {
                            // Map the pager position to the real photo index when looping placeholders exist
                            if (fragment.photosAdapter.hasFakeItems) {
                                // With placeholders and an item count of 5, position 0 maps to 2,
                                // position 4 maps to 0, and position 2 maps to 1.
                                val itemCount = fragment.photosAdapter.itemCount
                                currentItem = if (currentItem == 0) {
                                    itemCount - 3
                                } else if (currentItem == itemCount - 1) {
                                    0
                                } else {
                                    currentItem - 1
                                }
                            }
                            PhotoPositionParams(tmgUserId, currentItem, source)
                        }
                        navigator.navigateToPhoto(fragment.requireContext(), fragment.findOrInitNavController(), params)
                    } else {
                        // Without a photo navigator, the labels are toggled the same way as when
                        // there are no photos.
                        fragment.hideOrShowUserDataLabels()
                    }
                } else {
                    fragment.hideOrShowUserDataLabels()
                }
            }
            23 -> {
                val (enabled, topFans) = o as Pair<Boolean, List<SnsLeaderboardItem>?>
                // The section needs at least three fans and uses only the first three: index 0
                // gold, 1 silver, 2 bronze. Fewer fans, a null list, or the feature off hides the
                // whole section.
                if (enabled && topFans != null && topFans.size >= 3) {
                    fragment.topFansRootLayout.visibility = View.VISIBLE
                    fragment.populateSingleFanSection(
                        topFans[0],
                        fragment.goldLayout,
                        fragment.goldAvatar,
                        fragment.goldName,
                        fragment.goldDiamonds
                    )
                    fragment.populateSingleFanSection(
                        topFans[1],
                        fragment.silverLayout,
                        fragment.silverAvatar,
                        fragment.silverNameView,
                        fragment.silverDiamondsView
                    )
                    fragment.populateSingleFanSection(
                        topFans[2],
                        fragment.bronzeLayout,
                        fragment.bronzeAvatarView,
                        fragment.bronzeNameView,
                        fragment.bronzeDiamondsView
                    )
                } else {
                    fragment.topFansRootLayout.visibility = View.GONE
                }
            }
            24 -> {
                val enabled = o as Boolean
                if (enabled) {
                    // The user's own profile is addressed as "me"; other profiles use the id built
                    // from the network id and social network.
                    val userId = if (fragment.args.isOwnProfile) {
                        "me"
                    } else {
                        UserIds.getTmgUserId(fragment.args.userNetworkId, fragment.args.socialNetwork)
                    }
                    val registry: SnsPluginRegistry = fragment.requireContext().requirePluginRegistry()
                    // Every registered stories marquee extension is passed to the same action,
                    // which holds the fragment and user id. With no extensions registered, nothing
                    // is added.
                    val action = PaginationDataSourceCallback(22, fragment, userId)
                    for (extension in registry.getExtensions(StoriesMarqueeExtension.Descriptor)) {
                        action.invoke(extension)
                    }
                } else {
                    val childFragmentManager = fragment.childFragmentManager
                    // When the feature is off, whatever fragment sits in the stories section
                    // container is removed.
                    Fragments.remove(
                        childFragmentManager,
                        childFragmentManager.findFragmentById(sns.core.R.id.sns_streamer_profile_stories_section)
                    )
                }
            }
            25 -> {
                // Opens the media picker on the child fragment manager in the mode given by the
                // argument.
                MediaPickerBottomSheetDialogFragment.showIfMissing(
                    fragment.childFragmentManager,
                    o as MediaPickerModeArgs
                )
            }
            26 -> {
                fragment.toast(sns.core.R.string.sns_streamer_profile_unable_to_upload_photo, Toast.LENGTH_SHORT)
            }
            27 -> {
                // The size limit is formatted as a number into the message; no unit conversion is
                // done here.
                val maxFileSize = o as Long
                val message = fragment.getString(
                    sns.core.R.string.sns_streamer_profile_unable_to_upload_photo_filse_size_exceeded,
                    maxFileSize
                )
                fragment.toast(message)
            }
            28 -> {
                fragment.toast(sns.core.R.string.sns_streamer_profile_photo_uploaded, Toast.LENGTH_SHORT)
            }
            else -> {
                // Every classId outside 0 to 28 lands here and expects a StreamerProfile. Missing
                // counts give 0 for both diamond totals.
                val profile = o as StreamerProfile
                val lifetimeDiamonds = profile.counts?.lifeTimeDiamonds ?: 0L
                val weekDiamonds = profile.counts?.weekDiamonds ?: 0L
                // Opens the viewers list under the tag "FansTabFragment", passing the broadcast id
                // and the broadcasting and bouncer flags from the args.
                BroadcastViewersFragment.newInstance(
                    profile.tmgUserId,
                    "miniprofile_via_streamer_profile_top_fans",
                    2,
                    lifetimeDiamonds,
                    weekDiamonds,
                    fragment.args.broadcastId,
                    fragment.args.isBroadcasting,
                    false,
                    fragment.args.isBouncer
                ).show(fragment.childFragmentManager, "FansTabFragment")
            }
        }
        // Every branch ends here, so callers always get Unit back.
        return Unit
    }
}
