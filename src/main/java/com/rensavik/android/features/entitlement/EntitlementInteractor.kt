/*
 * Answers feature checks over the current client's entitlements. Each property reads the list
 * afresh through SimpleDi and is true when any entitlement matches. A missing client, kernel or
 * list makes every check false.
 */
package com.rensavik.android.features.entitlement

import com.rensavik.android.models.net.product.currency.isNotExpired
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.models.net.product.currency.Entitlement

object EntitlementInteractor {

    /**
     * Unlike the other checks, this one also requires a productId.
     */
    val hasDeleteMessage: Boolean
        get() = entitlements?.firstOrNull { it.isDeleteMessage && it.isNotExpired && it.productId != null } != null

    /**
     * True if any delete-message entitlement is expired, even while another one is still active.
     */
    val hasDeleteMessageExpired: Boolean
        get() = entitlements?.firstOrNull { it.isDeleteMessage && !it.isNotExpired } != null

    /**
     * Expiry is not checked here.
     */
    val hasVideoCall: Boolean
        get() = entitlements?.firstOrNull { it.isVideoCallEnabled } != null

    val hasReadReceiptsEntitlement: Boolean
        get() = entitlements?.firstOrNull { it.isReadReceipts && it.isNotExpired } != null

    val hasRemoveAdEntitlement: Boolean
        get() = entitlements?.firstOrNull {
            it.isRemoveAdFeature && it.isNotExpired
        } != null

    val hasNewGuys: Boolean
        get() = entitlements?.firstOrNull {
            it.isNewGuys && it.isNotExpired
        } != null

    val hasSeeWhoCheckYouOut: Boolean
        get() = entitlements?.firstOrNull {
            it.isSeeWhoCheckedYouOut && it.isNotExpired
        } != null

    val hasUnlimitedPhotosEntitlement: Boolean
        get() = entitlements?.firstOrNull {
            it.isUnlimitedPhotos && it.isNotExpired
        } != null

    val entitlements: ArrayList<Entitlement>?
        get() = SimpleDi.client()?.entitlementKernel?.entitlements
}
