package com.rensavik.android.features.private_photo_request_paywall

import android.content.Context
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.profile.v8.hub.ProfileViewModel
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.models.net.conversation.PermissionRequestMessage
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.commons.extensions.getAlert
import com.rensavik.commons.extensions.setNegative
import com.rensavik.commons.extensions.setPositive
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType

/**
 * paywall is the identifier opened once the request limit is reached; when it is null, hitting the
 * limit shows nothing.
 */
class PrivatePhotoRequestController(
    var paywall: String? = null
) {

    /** What came of a request started with [open]. */
    enum class Action {
        /** The request went out. */
        SEND,
        /** A request was taken back. */
        UNSEND,
        /** At the limit: the paywall was shown instead, and may have unlocked the member. */
        CANCELED
    }

    /** The member whose private photos are requested; set before [open]. */
    var memberId: Long? = null

    /**
     * Requests the private photos of [memberId] within the request limit. Under the limit the
     * confirm dialog asks first, then the request is sent as a chat message and SEND is reported;
     * at the limit the paywall opens and CANCELED is reported once it is done. Nothing happens
     * without a current activity, a member or a client.
     */
    fun open(onAction: (Action?) -> Unit) {
        if (getLimit() != 0 && getCount() >= getLimit() && !SimpleDi.isLegacyPremium) {
            paywall?.let { paywall ->
                SimpleDi.router()?.openDynamicPayWall(paywall) { onAction(Action.CANCELED) }
            }
            return
        }
        showDidSendMessageRequestDialog(this) {
            val recipient = memberId ?: return@showDidSendMessageRequestDialog
            val client = SimpleDi.client() ?: return@showDidSendMessageRequestDialog
            val ownId = SimpleDi.getOwnProfileId() ?: return@showDidSendMessageRequestDialog
            client.chatsInteractor.sendMessage(PermissionRequestMessage(recipient, ownId))
                .subscribe({ onAction(Action.SEND) }, { Crashlytics.logException(it) })
        }
    }

    companion object {
        /** Requests allowed by the entitlement; 0 means no limit. */
        @get:JvmName("limitValue")
        val limit: Int
            get() = getLimit()

        /**
         * Requests sent so far: the entitlement's count, moved by the sends and take-backs of
         * this run until the entitlement is fetched again.
         */
        @get:JvmName("countValue")
        var count: Int
            get() = localCount ?: getCount()
            set(value) {
                localCount = value
            }

        private var localCount: Int? = null

        fun getCount(): Int {
            return SimpleDi.entitlementKernel
                ?.getEntitlement(EntitlementType.PrivatePhotoRequest)
                ?.currentCount ?: 0
        }

        /**
         * A limit of 0, which also covers a missing kernel or entitlement, is treated by both
         * callers as unlimited.
         */
        fun getLimit(): Int {
            return SimpleDi.entitlementKernel
                ?.getEntitlement(EntitlementType.PrivatePhotoRequest)
                ?.limitCount ?: 0
        }

        /**
         * Shows the confirm dialog while legacy premium, unlimited, or under the limit (2/3 shows
         * it, 3/3 opens the paywall). With no current activity nothing happens.
         */
        private fun showDidSendMessageRequestDialog(
            controller: PrivatePhotoRequestController,
            onRequest: () -> Unit
        ) {
            (HornetApplication.currentActivityReference?.get() as? Context)?.let { context ->
                if (SimpleDi.isLegacyPremium || getLimit() == 0 || getCount() < getLimit()) {
                    // Count and limit appear as "used/limit", e.g. "2/5".
                    getAlert(context)
                        .setTitle(context.getString(R.string.request_access_title) + " ${getCount()}/${getLimit()}")
                        .setMessage(context.getString(R.string.request_access_message_body, "${getCount()}/${getLimit()}"))
                        .setPositive(R.string.request) {
                            onRequest.invoke()
                        }
                        .setNegative(R.string.cancel) { }
                        .show()
                } else {
                    // Request limit reached: open the paywall instead of the request dialog
                    controller.paywall?.let { paywall ->
                        SimpleDi.router()?.openDynamicPayWall(paywall) { }
                    }
                }
            }
        }
    }

    /**
     * function runs at once for your own profile, legacy premium, a zero limit or access other
     * than NONE. Otherwise it runs only after the dialog is confirmed, and never on the paywall
     * path.
     */
    fun onRequestAccessClicked(model: ProfileViewModel?, function: () -> Unit) {
        // Your own profile counts as GRANTED, so it is never gated.
        val accessLevel = if (model?.isOwnProfile == true) {
            FullMemberWrapper.PhotosAccess.GRANTED
        } else {
            model?.fullMember?.privatePhotosAccess
        }

        val isFree = model?.isOwnProfile

        if (!SimpleDi.isLegacyPremium && getLimit() != 0 && isFree != true && accessLevel == FullMemberWrapper.PhotosAccess.NONE) {
            showDidSendMessageRequestDialog(this) {
                function.invoke()
            }
        } else {
            function.invoke()
        }
    }

}
