package com.rensavik.android.features.private_photo_request_paywall

import android.content.Context
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.profile.v8.hub.ProfileViewModel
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

    companion object {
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
