/*
 * Dialog button listener whose classId picks the action and ignores which button index fired. Id 0
 * blocks the viewed member, id 1 opens video stories, and any other id starts the live-stream
 * view. Ids 1 and 2 are the stories/livestream choices built by ProfileFragmentLambda0.
 */
package com.rensavik.android.features.profile.v8.hub

import android.content.DialogInterface
import com.rensavik.android.HornetApplication
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.ProfileId
import com.rensavik.android.analytics.being
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.discover.guys.`MemberInteractor$$ExternalSyntheticLambda0`
import com.rensavik.android.features.vls.analytics.VLSEventLogger
import com.rensavik.android.reactivex.completeInBackground
import com.rensavik.android.utils.subscribeBy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally

class ProfileFragmentLambda13(
    private val classId: Int,
    private val fragment: ProfileFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, index: Int) {
        when (classId) {
            0 -> {
                val profileViewModel = fragment.profileViewModel
                // The block tap is logged and the progress indicator shown before the request;
                // without a member interactor, no request is made.
                Analytics.log(EventIn.Guy.TapOnBlock(ProfileId being profileViewModel.memberId))
                profileViewModel.view?.showProgressIndicator()
                val interactor = profileViewModel.memberInteractor
                if (interactor != null) {
                    // The block request runs through completeInBackground and is observed on the
                    // main thread. On completion the interactor callback runs, then the view-model
                    // action wrapped by CompletableDoFinally runs after either completion or
                    // error, and the two subscribeBy handlers receive success and failure.
                    val peek = interactor.client.blockUser(interactor.memberId).completeInBackground()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(`MemberInteractor$$ExternalSyntheticLambda0`(interactor, 1))
                    CompletableDoFinally(peek, `ProfileViewModel$$ExternalSyntheticLambda11`(profileViewModel, 0))
                        .subscribeBy(
                            `ProfileViewModel$$ExternalSyntheticLambda1`(profileViewModel, 4),
                            `ProfileViewModel$$ExternalSyntheticLambda3`(profileViewModel, 4)
                        )
                }
            }

            1 -> fragment.profileViewModel?.openVideoStories()

            else -> {
                val profileViewModel = fragment.profileViewModel
                if (profileViewModel != null) {
                    // The live id is read from the current avatar state at click time, and the
                    // current activity reference may be null when navigating.
                    val storyUserId = profileViewModel.profileAvatarDataState.value.vlsId
                    VLSEventLogger.feedTapOnGoLive()
                    SimpleDi.navigateToLive(HornetApplication.currentActivityReference?.get(), storyUserId)
                }
            }

        }
    }
}
