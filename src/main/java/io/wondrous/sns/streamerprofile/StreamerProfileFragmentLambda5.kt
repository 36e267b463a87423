/*
 * Runs one of seven callbacks on a StreamerProfileFragment, chosen by classId, each taking the
 * value passed as p1: a photo-tap destination, names plus the last broadcast, a level badge item,
 * a loading error, or a pair of admin configs and the blocked flag. The fragment holds the shared
 * state. Case 4 stores the target user's configs in userAdminConfigs, and the default case stores
 * the viewer's configs in currentUserAdminConfigs. Each of them sets up profileActionBtn only once
 * the other value is non-null, so the button is first configured by whichever arrives second.
 * Every path returns Unit.
 */
package io.wondrous.sns.streamerprofile

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.meetme.util.android.ContextMenuBottomSheet
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.utils.rxjava.emit
import io.wondrous.sns.data.model.SnsLiveAdminConfigs
import io.wondrous.sns.data.model.SnsMostRecentBroadcast
import io.wondrous.sns.profile.ProfileDisplayName
import io.wondrous.sns.profile.ProfilePhotoTapDestinationHelper
import io.wondrous.sns.profileresult.UserProfileActionSource
import io.wondrous.sns.util.extensions.setTextOrHideIfEmpty
import sns.option.Option

/**
 * The same class serves several subscriptions, so fragment must outlive each of them, and classId
 * must match the type of value that subscription emits, or the cast in invoke fails.
 */
class StreamerProfileFragmentLambda5(
    @JvmField val fragment: StreamerProfileFragment,
    @JvmField val classId: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // A classId of 6 or higher falls through to the else branch, which handles the viewer's
        // own admin configs.
        when (this.classId) {
        0 -> {
            val photoTapDestination = p1 as ProfilePhotoTapDestinationHelper.PhotoTapDestination

            // Only GALLERY asks the view model to open the photo; every other destination toggles
            // the user data labels instead.
            if (photoTapDestination == ProfilePhotoTapDestinationHelper.PhotoTapDestination.GALLERY) {
                emit(this.fragment.viewModel.attemptToViewPhotoSubject)
            } else {
                this.fragment.hideOrShowUserDataLabels()
            }

        }
        1 -> {
            val triple = p1 as Triple<Option<ProfileDisplayName>, Option<ProfileDisplayName>, Option<SnsMostRecentBroadcast>>

            val optionalDisplayName: Option<ProfileDisplayName> = triple.first
            val optionalDisplayUserName: Option<ProfileDisplayName> = triple.second
            val mostRecentBroadcast: Option<SnsMostRecentBroadcast> = triple.third
            // An empty Option gives null here, and that null, not an empty string, is what picks
            // the branches below.
            val displayName: String? = optionalDisplayName.orNull()?.format(fragment.requireContext())
            val displayUserName: String? = optionalDisplayUserName.orNull()?.format(fragment.requireContext())
            val wasAgo = fragment.onlineFormatter.format(fragment.requireContext(), mostRecentBroadcast.orNull())

            // For example, with display names enabled, name "Ann" and no username,
            // streamerUserName shows "Ann", the username view is hidden, and the last-seen text
            // shows, or hides when empty.
            if (fragment.args.isDisplayNameVisible) {
                // Show display name
                if (displayName != null) {
                    fragment.streamerUserName.visibility = View.VISIBLE
                    fragment.streamerUserName.text = displayName

                    // A username takes precedence over the last-seen text, so the two are never
                    // shown together in this branch.
                    if (displayUserName != null) {
                        fragment.aboutMeUsernameView.visibility = View.VISIBLE
                        fragment.aboutMeUsernameView.text = displayUserName
                        fragment.aboutMeWasAgo.visibility = View.GONE
                    } else {
                        fragment.aboutMeUsernameView.visibility = View.GONE
                        setTextOrHideIfEmpty(fragment.aboutMeWasAgo, wasAgo)
                    }
                } else {
                    fragment.aboutMeUsernameView.visibility = View.GONE
                    setTextOrHideIfEmpty(fragment.streamerUserName, displayUserName)
                    setTextOrHideIfEmpty(fragment.aboutMeWasAgo, wasAgo)
                }
            } else {
                // Hide display name
                fragment.streamerUserName.visibility = View.GONE
                fragment.aboutMeUsernameView.visibility = View.GONE
                // Your own profile never shows the last-seen text when display names are hidden.
                if (fragment.args.isOwnProfile) {
                    fragment.aboutMeWasAgo.visibility = View.GONE
                } else {
                    setTextOrHideIfEmpty(fragment.aboutMeWasAgo, wasAgo)
                }
            }

        }
        2 -> {
            // A null badge leaves the stats view untouched, with no click listener and no level
            // name.
            val badgeItem = p1 as LevelBadgeSourceUseCase.LevelProfileBadgeItem?
            if (badgeItem != null) {
                fragment.profileStatsView.setOnClickListener {
                    val dialog = LevelFormulaDialog.newInstance()
                    val fragmentTransaction = fragment.childFragmentManager.beginTransaction()
                    fragmentTransaction.add(dialog, LevelFormulaDialog.FRAGMENT_TAG)
                    // commitAllowingStateLoss avoids the exception a plain commit throws if the
                    // fragment's state was already saved.
                    fragmentTransaction.commitAllowingStateLoss()
                }
                fragment.profileStatsView.setLevelName(badgeItem.levelName)
                fragment.profileStatsView.showBadge(badgeItem.source)
            }

        }
        3 -> {
            p1 as Throwable

            fragment.appSpecifics
            // Any open context menu sheet is dismissed first, so it is not left on screen over the
            // failed profile.
            val f = fragment.childFragmentManager.findFragmentByTag("ContextMenuBottomSheet")
            if (f is ContextMenuBottomSheet) {
                f.dismiss()
            }
            // The parent listening for this key gets the error along with STREAMER_PROFILE as its
            // source.
            fragment.setFragmentResult(
                "com.meetme.intent.action.ACTION_LOADING_ERROR",
                bundleOf(
                    "com.meetme.intent.extra.source" to UserProfileActionSource.STREAMER_PROFILE,
                ),
            )

        }
        4 -> {
            val pairWithCurrentAdminConfigs = p1 as Pair<SnsLiveAdminConfigs, Boolean>

            val adminConfigs: SnsLiveAdminConfigs = pairWithCurrentAdminConfigs.first
            val isBlocked = pairWithCurrentAdminConfigs.second

            // The target's configs are kept so that the default case and case 5 can reuse them.
            fragment.userAdminConfigs = adminConfigs
            // All three checks must pass. For example, showBlockAndReport true and reporting
            // enabled still hide the button on your own profile.
            fragment.isReportButtonVisible =
                adminConfigs.showBlockAndReport &&
                    fragment.args.isReportEnabled &&
                    !fragment.args.isOwnProfile
            fragment.reportBtn.visibility = if (fragment.isReportButtonVisible) View.VISIBLE else View.GONE
            // The button waits for the viewer's configs; if they are not stored yet, the default
            // case configures it when they arrive.
            fragment.currentUserAdminConfigs?.let {
                fragment.profileActionBtn.setupButton(
                    isOwnProfile = fragment.args.isOwnProfile,
                    isBlocked = isBlocked,
                    showBlock = fragment.args.isBlockEnabled,
                    showReport = fragment.args.isReportEnabled,
                    isBroadcasting = fragment.args.isBroadcasting,
                    isBouncer = fragment.args.isBouncer,
                    targetAdminConfigs = adminConfigs,
                    currentAdminConfigs = it,
                    userId = fragment.args.participantId,
                    isViewingBroadcasterInBroadcast = fragment.args.isViewingBroadcaster
                )
            }

        }
        5 -> {
            val pairWithError = p1 as Pair<Throwable, Boolean>

            val isBlocked = pairWithError.second
            fragment.appSpecifics
            // The error dialog is shown, but the action button is still set up, using whatever
            // configs are stored, null included.
            SimpleDialogFragment.Builder()
                .apply {
                    setTitle(sns.core.R.string.sns_broadcast_mini_profile_error_dialog_title)
                    setMessage(sns.common.ui.R.string.sns_try_again)
                    mConfig.positiveStringId = sns.common.ui.R.string.sns_btn_ok
                }
                .show(fragment.childFragmentManager, "streamerprofile-adminError")
            fragment.profileActionBtn.setupButton(
                isOwnProfile = fragment.args.isOwnProfile,
                isBlocked = isBlocked,
                showBlock = fragment.args.isBlockEnabled,
                showReport = fragment.args.isReportEnabled,
                isBroadcasting = fragment.args.isBroadcasting,
                isBouncer = fragment.args.isBouncer,
                targetAdminConfigs = fragment.userAdminConfigs,
                currentAdminConfigs = fragment.currentUserAdminConfigs,
                userId = fragment.args.participantId,
                isViewingBroadcasterInBroadcast = fragment.args.isViewingBroadcaster
            )

        }
        else -> {
            val pairWithAdmin = p1 as Pair<SnsLiveAdminConfigs, Boolean>

            val adminConfigs: SnsLiveAdminConfigs = pairWithAdmin.first
            val isBlocked = pairWithAdmin.second

            // This mirrors case 4 with the roles swapped: the viewer's configs are stored, and the
            // button waits for the target's.
            fragment.currentUserAdminConfigs = adminConfigs
            fragment.isReportButtonVisible =
                adminConfigs.showBlockAndReport &&
                    fragment.args.isReportEnabled &&
                    !fragment.args.isOwnProfile
            fragment.reportBtn.visibility = if (fragment.isReportButtonVisible) View.VISIBLE else View.GONE
            fragment.userAdminConfigs?.let {
                fragment.profileActionBtn.setupButton(
                    isOwnProfile = fragment.args.isOwnProfile,
                    isBlocked = isBlocked,
                    showBlock = fragment.args.isBlockEnabled,
                    showReport = fragment.args.isReportEnabled,
                    isBroadcasting = fragment.args.isBroadcasting,
                    isBouncer = fragment.args.isBouncer,
                    targetAdminConfigs = it,
                    currentAdminConfigs = adminConfigs,
                    userId = fragment.args.participantId,
                    isViewingBroadcasterInBroadcast = fragment.args.isViewingBroadcaster
                )
            }

        }
    }
    return Unit
}
}
