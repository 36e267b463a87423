package com.rensavik.android.routing

import android.content.Context
import androidx.annotation.StringRes

/**
 * A member's private photos from their profile: asks the member for access, or, once asked,
 * follows up on the request (the gallery opens when access was granted). The outcome reaches the
 * profile through the callbacks of an [Action].
 */
interface PhotoAccessRouter {

    /**
     * [permission] is true while no access was asked for yet: a request is then sent to
     * [memberId]. Otherwise the member's current answer decides: granted opens the private gallery
     * ([preventScreenshot] blocks screen capture there), declined reports the request as
     * cancelled, and a request still waiting is reported as a failure with its message.
     * [isBlurryPlaceHolder] tells that the tap came from a blurred placeholder photo.
     */
    fun openPrivatePhotos(
        context: Context,
        permission: Boolean,
        isBlurryPlaceHolder: Boolean,
        memberId: Long?,
        preventScreenshot: Boolean,
        action: Action,
    )

    /** Why a request could not go out; [resId] is the message to show. */
    class Failure(@StringRes val resId: Int)

    /** The callbacks of one private-photo tap, set fluently; unset ones do nothing. */
    class Action {
        private var failToSend: (Failure) -> Unit = {}
        private var requestSent: () -> Unit = {}
        private var requestCanceled: () -> Unit = {}
        private var requestAccepted: () -> Unit = {}

        fun onFailToSend(callback: (Failure) -> Unit) = apply { failToSend = callback }
        fun onPhotoRequestSent(callback: () -> Unit) = apply { requestSent = callback }
        fun onPhotoRequestCanceled(callback: () -> Unit) = apply { requestCanceled = callback }
        fun onPhotoRequestAccepted(callback: () -> Unit) = apply { requestAccepted = callback }

        fun failedToSend(failure: Failure) = failToSend(failure)
        fun photoRequestSent() = requestSent()
        fun photoRequestCanceled() = requestCanceled()
        fun photoRequestAccepted() = requestAccepted()
    }
}
