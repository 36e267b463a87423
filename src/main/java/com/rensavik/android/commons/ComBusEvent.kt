package com.rensavik.android.commons

import android.content.Intent
import com.rensavik.android.models.net.product.PlaystoreTransaction
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.commons.feature.discover.MemberListId

/**
 * Sealed, so a `when` over bus events can be exhaustive.
 */
sealed class ComBusEvent {
    /**
     * Both fields may be null, so handlers must allow for either being absent.
     */
    data class NavigateToDiscoverGrid(
        val action: String?,
        val memberListId: MemberListId?
    ) : ComBusEvent()

    /** A moment's boost finished: the activity and its new boost state. */
    data class BoostMomentPostResult(val activityId: String?, val boostStateString: String?) : ComBusEvent()

    /**
     * The bottom-navigation item already shown was tapped again. The item is either navigation's
     * or the home screen's NavigationItem, so it is typed as an enum.
     */
    data class ScrollToTopOnNavReselected(val navItem: Enum<*>?) : ComBusEvent()

    /** An entitlement arrived (bought, activated or refreshed). */
    data class EntitlementReceived(val e: Entitlement) : ComBusEvent()

    /** An entitlement that was valid has run out. */
    data object EntitlementExpired : ComBusEvent()

    data object HideAds : ComBusEvent()

    data object ShowAds : ComBusEvent()

    /** The liveness check screen closed, whatever its outcome. */
    data object LivenessCallBack : ComBusEvent()

    data object BoostVideoDialogIsShowing : ComBusEvent()

    data object BoostVideoDialogIsDismissed : ComBusEvent()

    /** A Play Store purchase went through. */
    data class PurchaseProductCompleted(val playstorePurchase: PlaystoreTransaction?) : ComBusEvent()

    data object DismissProgress : ComBusEvent()

    /** Screens opened on top of home (e.g. the live feed tabs) are to close. */
    data object CloseScreensBefore : ComBusEvent()

    /** The live "for you" list was requested / answered (drives its loading indicator). */
    data object VLSRequestForYou : ComBusEvent()

    data object VLSResponseForYou : ComBusEvent()

    /** An activity result handed on to listeners that are not the receiving activity. */
    data class OnActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?) : ComBusEvent()

    /** Back was tapped on the first / second step of the profile photo crop. */
    data object ProfilePhotoCropFragment_FirstCropTapOnBack : ComBusEvent()

    data object ProfilePhotoCropFragment_SecondCropTapOnBack : ComBusEvent()
}

/** An observer of the app's communication bus events. */
typealias IComEventClassObserver = (ComBusEvent) -> Unit
