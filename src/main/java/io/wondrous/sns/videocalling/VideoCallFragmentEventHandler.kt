/*
 * Runs one of many video-call callbacks for a fragment, chosen by the classId given at
 * construction, so one class can stand in for many listeners. invoke casts its untyped argument to
 * whatever its branch expects, so pairing an id with a value of another type throws
 * ClassCastException. Branches change the fragment's views, dialogs, view model state and
 * disposables. Some branches create handlers with other ids to take their errors. Branch 10
 * captures a cached screenshot into screenShotObservable and asks for confirmation, branch 0 sends
 * the report with those bytes, blocks the user and ends the call, branch 1 shows remote video and
 * joins the channel, and branch 4 tears the call UI down.
 */
package io.wondrous.sns.videocalling

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.meetme.broadcast.BroadcastUtils
import com.meetme.broadcast.event.ConnectionStateChangedEvent
import com.meetme.broadcast.event.UserOfflineEvent
import com.meetme.broadcast.event.VideoStateChangedEvent
import com.meetme.util.android.Animations
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.android.Views

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.single.SingleCache
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.videocall.VideoCallData
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.economy.AbsGiftMenuDialogFragment
import io.wondrous.sns.economy.VideoCallGiftMenuDialogFragment
import io.wondrous.sns.model.UserRenderConfig
import io.wondrous.sns.util.Users

import java.io.ByteArrayOutputStream

import sns.option.Option

/**
 * Callbacks of [VideoCallFragment]; [classId] selects which one this instance runs.
 */
class VideoCallFragmentEventHandler(
    private val fragment: VideoCallFragment,
    private val classId: Int
) : (Any?) -> Unit {

    /**
     * The value may be null only in branches that cast to a nullable type (String?); elsewhere a
     * null fails the cast with an exception.
     */
    override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                // Sends the report together with the captured screenshot
                val bytes = value as ByteArray
                fragment.appSpecifics
                val viewModel = fragment.videoCallViewModel
                // The two !! reads run as soon as this branch is invoked, before anything
                // subscribes, so a missing remote user id or call data throws here instead of
                // reaching the error consumer.
                val report = viewModel.videoCallRepository
                    .report(viewModel.remoteUserId.value!!, viewModel.callData.value!!.channelName, bytes)
                    .subscribeOn(Schedulers.io())
                val remoteUserViewModel = fragment.videoCallViewModel
                val context = fragment.requireContext()
                val remoteUser = remoteUserViewModel.remoteUser.value
                // Reuses the remote user already loaded with success and skips a second profile
                // request; if it is missing or failed, the profile is fetched again by id.
                val profile: Flowable<Profile> = if (remoteUser != null && remoteUser.isSuccess) {
                    Flowable.just(remoteUser.data!!.first)
                } else {
                    remoteUserViewModel.profileRepository.getProfile(remoteUserViewModel.remoteUserId.value!!)
                }
                // Id 29 matches no branch, so errors go to the else branch, which still ends the
                // call with reason "report" when reporting or blocking fails.
                val reportFailed = VideoCallFragmentEventHandler(fragment, 29)
                with(fragment) {
                    // andThen makes the order strict: the profile is only read, and the user
                    // blocked on the main thread, after the report completes. The call ends only
                    // once both succeed, and the subscription goes into the fragment's
                    // disposables.
                    disposables.plusAssign(
                        report.andThen(
                            profile.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMapCompletable { remoteProfile ->
                                    remoteUserViewModel.blockUser(context, remoteProfile)
                                }
                        ).subscribe(
                            Action { endCall("report") },
                            Consumer { reportFailed(it) }
                        )
                    )
                }
            }
            28 -> {
                // Receives errors from the screenshot capture started in branch 10.
                val caught = value as Throwable
                fragment.javaClass.simpleName.take(23)
            }
            4 -> {
                // The remote user left: release the remote surface, which may be absent if branch
                // 1 never added it or the view is gone.
                val event = value as UserOfflineEvent
                fragment.appSpecifics
                BroadcastUtils.releaseVideoView(fragment.view?.findViewById<View>(sns.core.R.id.sns_video_call_remote))
                // Fades the dialing screen back in and hides the call controls and user details,
                // the reverse of what branch 1 does.
                Animations.createFadeAnimator(fragment.mediumAnimationDuration, 0, fragment.background).start()
                Animations.createFadeAnimator(fragment.mediumAnimationDuration, 8, fragment.remoteUserDetails).start()
                Animations.createFadeAnimator(fragment.mediumAnimationDuration, 0, fragment.dialing).start()
                // The modbot view is faded only when enabled, matching branches 1 and 19.
                if (fragment.modbot.isEnabled) {
                    Animations.createFadeAnimator(fragment.mediumAnimationDuration, 0, fragment.modbot).start()
                }
                Animations.createFadeAnimator(fragment.mediumAnimationDuration, 8, fragment.bottomMenu).start()

                // Clears gifts still waiting in the queue so none play after the session ends.
                fragment.giftDisplayManager.clearQueue()
                // dismissAllowingStateLoss lets these dialogs close even if the event arrives
                // after the fragment's state was saved; the gift tag is the one used when branch
                // 21 shows the menu.
                val giftMenu = fragment.childFragmentManager.findFragmentByTag("VideoCallGiftMenuDialogFragment")
                if (giftMenu is DialogFragment) {
                    giftMenu.dismissAllowingStateLoss()
                }

                val confirmEnd = fragment.childFragmentManager.findFragmentByTag("VideoCallFragment.DIALOG_TAG_CONFIRM_LEAVE_VIDEO_CALL")
                if (confirmEnd is DialogFragment) {
                    confirmEnd.dismissAllowingStateLoss()
                }

                // Ends the call only after the UI cleanup and dialog dismissals above.
                fragment.endCall("session_ended")
            }
            27 -> {
                val canGoBack = value as Boolean
                // Turns the back-press listener on or off from the supplied flag.
                fragment.backListener.isEnabled = canGoBack
            }
            16 -> {
                val product = value as VideoGiftProduct
                fragment.appSpecifics
                fragment.showGift(product, false)
            }
            12 -> {
                val channel = value as String
                fragment.appSpecifics
                // Finishes the activity only when the event's channel is the current call's
                // channel; events for other channels are ignored.
                if (channel == fragment.videoCallViewModel.channelName.value) {
                    fragment.requireActivity().finish()
                }
            }
            10 -> {
                val name = value as String?
                if (fragment.childFragmentManager.findFragmentByTag("VideoCallFragment.DIALOG_TAG_REPORT_USER") == null) {
                    val remoteView = fragment.view?.findViewById<View>(sns.core.R.id.sns_video_call_remote)
                    if (remoteView != null) {
                        // Capture the remote video now so it can be attached to the report
                        val screenShot = SingleCache(Single.create<ByteArray> { emitter ->
                            val bitmap = Bitmap.createBitmap(remoteView.width, remoteView.height, Bitmap.Config.ARGB_8888)
                            remoteView.draw(Canvas(bitmap))
                            val output = ByteArrayOutputStream()
                            // Encodes the frame as JPEG at quality 90 before emitting it.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output)
                            emitter.onSuccess(output.toByteArray())
                        })
                        fragment.screenShotObservable = screenShot
                        val screenShotFailed = VideoCallFragmentEventHandler(fragment, 28)
                        with(fragment) {
                            // Subscribing right away takes the screenshot now, while the remote
                            // frame is on screen, instead of when the user confirms the report.
                            disposables.plusAssign(
                                screenShot.subscribe(
                                    Consumer { },
                                    Consumer { screenShotFailed(it) }
                                )
                            )
                        }
                    }
                    // A null name selects the generic text; otherwise the name is put into the
                    // message.
                    val message = if (name == null) {
                        fragment.getString(sns.core.R.string.sns_video_call_report_message_unknown)
                    } else {
                        fragment.getString(sns.core.R.string.sns_video_call_report_message, name)
                    }
                    val messageBuilder = SimpleDialogFragment.Builder()
                    messageBuilder.setTitle(sns.core.R.string.sns_video_call_confirm_end_title)
                    messageBuilder.setMessage(message)
                    messageBuilder.mConfig.negativeStringId = sns.common.ui.R.string.sns_cancel
                    messageBuilder.mConfig.positiveStringId = sns.common.ui.R.string.sns_btn_ok
                    messageBuilder.mConfig.themeResId = sns.common.ui.R.style.SnsSimpleFragmentDialogStyle
                    // The tag is the one checked above, which keeps the dialog single; the id
                    // identifies this request to whatever reads its result.
                    messageBuilder.show(fragment.childFragmentManager, "VideoCallFragment.DIALOG_TAG_REPORT_USER", sns.core.R.id.sns_request_report)
                }
            }
            3 -> {
                val caught = value as Throwable
                fragment.appSpecifics
            }
            18 -> {
                // The supplied value is not read; a fixed maintenance message and title are shown.
                fragment.showErrorDialog(
                    fragment.getString(sns.core.R.string.sns_video_calling_maintenance_error_dialog_message),
                    fragment.getString(sns.core.R.string.sns_video_calling_maintenance_error_dialog_title)
                )
            }
            7 -> {
                // A null message gives the generic text; any other value is put into the "not
                // accepting calls" string.
                val message = value as String?
                fragment.showErrorDialog(
                    if (message == null) {
                        fragment.getString(sns.core.R.string.sns_video_calling_user_not_accepting_calls_generic)
                    } else {
                        fragment.getString(sns.core.R.string.sns_video_calling_user_not_accepting_calls, message)
                    },
                    null
                )
            }
            26 -> {
                fragment.appSpecifics
            }
            13 -> {
                val e = value as Throwable
                fragment.appSpecifics
                // Any error of this kind closes the whole activity, not just the call.
                fragment.requireActivity().finish()
            }
            11 -> {
                val caught = value as Throwable
                fragment.appSpecifics
            }
            22 -> {
                // Same null handling as the other error dialogs: null gives the generic call error
                // text.
                val message = value as String?
                fragment.showErrorDialog(
                    if (message == null) {
                        fragment.getString(sns.core.R.string.sns_video_calling_error_generic)
                    } else {
                        fragment.getString(sns.core.R.string.sns_video_calling_error, message)
                    },
                    null
                )
            }
            2 -> {
                val event = value as ConnectionStateChangedEvent
                fragment.appSpecifics
                // The event's fields are not checked; every event of this kind ends the call as
                // "connection_lost".
                fragment.endCall("connection_lost")
            }
            8 -> {
                val result = value as Result<Pair<Profile, UserRenderConfig>>
                val data = result.data
                // A result with no data leaves the dialing UI as it is.
                if (data == null) {
                    fragment.appSpecifics
                } else {
                    val profile = data.first
                    fragment.appSpecifics
                    // Fills the dialing photo and "waiting for" text with the first name, and the
                    // details with full name and the age, gender and location line shaped by the
                    // render config flags.
                    fragment.imageLoader.loadImage(profile.profilePicLarge, fragment.dialingPhoto, VideoCallFragment.dialogPhotoOptions)
                    fragment.dialingText.text = fragment.getString(
                        sns.core.R.string.sns_video_call_waiting_for,
                        Profiles.formatFirstName(profile.firstName)
                    )
                    fragment.remoteUserName.text = Profiles.formatFullName(profile)
                    val config = data.second
                    val context = fragment.requireContext()
                    fragment.remoteUserAsl.text = Users.formatAgeGenderLocation(
                        context, profile, config.showGender, config.showLocation, config.showAge, config.hideIfNotEnoughData
                    )
                    // Details fade in here only when remote video already exists; otherwise branch
                    // 1 shows them once it finds the name text filled in.
                    if (fragment.hasRemoteVideo()) {
                        Animations.createFadeAnimator(fragment.mediumAnimationDuration, 0, fragment.remoteUserDetails).start()
                    }
                }
            }
            14 -> {
                val message = value as VideoCallData
                fragment.appSpecifics
                if (message.channelName == fragment.videoCallViewModel.channelName.value) {
                    fragment.requireActivity().finish()
                }
            }
            21 -> {
                val remoteUserId = value as Option<String>
                // Recipient is the wrapped id or null when the option is empty; the four flags are
                // all passed as false.
                val args = AbsGiftMenuDialogFragment.createArguments(false, false, false, false, remoteUserId.orNull())
                val giftMenu = VideoCallGiftMenuDialogFragment()
                // Copies the arguments into a new Bundle and turns recharge off before showing the
                // menu under the tag that branch 4 later looks up.
                giftMenu.arguments = Bundle(args).apply { putBoolean("recharge_enabled", false) }
                giftMenu.show(fragment.childFragmentManager, "VideoCallGiftMenuDialogFragment")
            }
            24 -> {
                val message = value as String?
                fragment.appSpecifics
                // Hands the optional message to onCallNotAnswered, as branch 25 also does.
                fragment.onCallNotAnswered(message)
            }
            1 -> {
                val event = value as VideoStateChangedEvent
                val remoteUid = event.uid
                fragment.appSpecifics
                val hasRemoteVideo = fragment.hasRemoteVideo()
                fragment.appSpecifics

                // A surface is added only when no remote video is present, so repeated video
                // events do not stack surfaces.
                if (!hasRemoteVideo) {
                    val streamer = fragment.serviceReceiver.streamer
                    // No surface is made when either the streamer or its current channel is null;
                    // the z-order settings below still apply.
                    val remoteSurface = streamer?.mCurrentChannel?.let { streamer.createRemoteSurfaceView(remoteUid, it) }
                    if (remoteSurface != null) {
                        // This id is what branches 4 and 10 use to find the remote surface.
                        remoteSurface.id = sns.core.R.id.sns_video_call_remote
                        remoteSurface.setOnClickListener {
                            // Tapping the video toggles the bottom menu: if it is View.VISIBLE the
                            // target is 8, else 0, matching View.GONE and View.VISIBLE.
                            val targetBottomState = if (fragment.bottomMenu.visibility == View.VISIBLE) 8 else 0
                            Animations.createFadeAnimator(fragment.mediumAnimationDuration, targetBottomState, fragment.bottomMenu).start()
                        }
                        // Index 0 keeps the surface behind the container's other children.
                        fragment.remoteVideoContainer.addView(remoteSurface, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    }
                    fragment.remoteVideoContainer.zOrderMediaOverlay = false
                    // Marks the local preview as the media overlay so it draws above the
                    // full-screen remote video.
                    fragment.localVideoContainer.zOrderMediaOverlay = true
                }

                // Hides the background, dialing screen and modbot and shows the controls, the
                // reverse of branch 4.
                Animations.createFadeAnimator(fragment.mediumAnimationDuration, 8, fragment.background).start()
                Animations.createFadeAnimator(fragment.mediumAnimationDuration, 8, fragment.dialing).start()
                if (fragment.modbot.isEnabled) {
                    Animations.createFadeAnimator(fragment.mediumAnimationDuration, 8, fragment.modbot).start()
                }
                Animations.createFadeAnimator(fragment.mediumAnimationDuration, 0, fragment.bottomMenu).start()

                // Non-empty name text means branch 8 has already loaded the profile, so the
                // details can be shown.
                if (fragment.remoteUserName.text.length > 0) {
                    Animations.createFadeAnimator(fragment.mediumAnimationDuration, 0, fragment.remoteUserDetails).start()
                }

                // Joins the call's channel, or reports that there is no call to join
                val viewModel = fragment.videoCallViewModel
                // Join errors are stored in connectError on the main thread; the subscription is
                // not added to the fragment's disposables.
                viewModel.appSpecifics
                val callData = viewModel.callData.value
                if (callData != null) {
                    viewModel.videoCallRepository.joinCall(callData.channelName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            Action { },
                            Consumer { viewModel.connectError.value = it }
                        )
                } else {
                    // Without call data there is no channel to join, so the error is posted
                    // directly.
                    viewModel.connectError.value = IllegalArgumentException("No Call Data Available")
                }
            }
            20 -> {
                val availability = value as Boolean
                // Shows or hides the face-smoothing button from the availability flag.
                Views.setVisible(availability, fragment.faceSmoothButton)
            }
            25 -> {
                val message = value as String?
                fragment.appSpecifics
                // Same handling as branch 24.
                fragment.onCallNotAnswered(message)
            }
            6 -> {
                val t = value as Throwable
                fragment.appSpecifics
                // The error itself is not read; a fixed banned-user dialog is shown.
                fragment.showErrorDialog(
                    fragment.getString(sns.core.R.string.sns_video_call_user_banned_dialog_message),
                    fragment.getString(sns.core.R.string.sns_video_call_user_banned_dialog_title)
                )
            }
            9 -> {
                val gestures = value as List<String>
                // All five buttons are hidden first, so only the gestures listed stay visible; an
                // empty list leaves all hidden.
                Views.setVisibility(
                    View.GONE,
                    fragment.reportButton,
                    fragment.faceSmoothButton,
                    fragment.cameraFlipButton,
                    fragment.muteButton,
                    fragment.giftButton
                )

                // Unknown names are skipped and duplicates only repeat the same steps;
                // bringToFront raises each shown button above its siblings.
                for (gesture in gestures) {
                    when (gesture) {
                        "report" -> fragment.reportButton.let { a ->
                            a.bringToFront()
                            a.visibility = View.VISIBLE
                        }
                        "airbrush" -> fragment.faceSmoothButton.let { a ->
                            a.bringToFront()
                            a.visibility = View.VISIBLE
                        }
                        "mute" -> fragment.muteButton.let { a ->
                            a.bringToFront()
                            a.visibility = View.VISIBLE
                        }
                        "gifts" -> fragment.giftButton.let { a ->
                            a.bringToFront()
                            a.visibility = View.VISIBLE
                        }
                        "switchCamera" -> fragment.cameraFlipButton.let { a ->
                            a.bringToFront()
                            a.visibility = View.VISIBLE
                        }
                    }
                }
            }
            17 -> {
                val product = value as VideoGiftProduct
                fragment.appSpecifics
                // Same as branch 16 but passes true to showGift.
                fragment.showGift(product, true)
            }
            5 -> {
                val name = value as String?
                fragment.appSpecifics
                fragment.showErrorDialog(
                    if (name == null) {
                        fragment.getString(sns.core.R.string.sns_video_calling_user_busy_generic)
                    } else {
                        fragment.getString(sns.core.R.string.sns_video_calling_user_busy, name)
                    },
                    null
                )
            }
            15 -> {
                val e = value as Throwable
                fragment.appSpecifics
                // Like branch 13, the error closes the activity.
                fragment.requireActivity().finish()
            }
            19 -> {
                val enabled = value as Boolean
                // The flag is stored even when the view stays hidden, because branches 1 and 4
                // check it before fading the modbot view.
                fragment.modbot.isEnabled = enabled
                // Fades in only before remote video exists; once video is showing, branch 1 hides
                // the modbot view.
                if (enabled && !fragment.hasRemoteVideo()) {
                    Animations.createFadeAnimator(fragment.mediumAnimationDuration, 0, fragment.modbot).start()
                }
            }
            23 -> {
                val name = value as String?
                val messageBuilder = SimpleDialogFragment.Builder()
                messageBuilder.setMessage(
                    if (name == null) {
                        fragment.getString(sns.core.R.string.sns_video_calling_missed_call_generic)
                    } else {
                        fragment.getString(sns.core.R.string.sns_video_calling_missed_call, name)
                    }
                )
                messageBuilder.mConfig.negativeStringId = sns.common.ui.R.string.sns_cancel
                messageBuilder.mConfig.positiveStringId = sns.core.R.string.sns_video_calling_call_back
                messageBuilder.mConfig.themeResId = sns.common.ui.R.style.SnsSimpleFragmentDialogStyle
                // Shown under its own tag and request id so its result can be matched to this
                // dialog.
                messageBuilder.show(
                    fragment.childFragmentManager,
                    "VideoCallFragment.DIALOG_TAG_MISSED_CALL",
                    sns.core.R.id.sns_request_video_calling_missed_call_dialog
                )
            }
            else -> {
                // Reached by any id not listed, including the 29 handler built in branch 0; a
                // non-Throwable value fails the cast before endCall runs.
                val caught = value as Throwable
                fragment.appSpecifics
                fragment.endCall("report")
            }
        }
    }
}
