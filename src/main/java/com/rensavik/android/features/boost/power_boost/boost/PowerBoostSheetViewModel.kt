/*
 * Backs the power-boost sheet: it keeps Compose state for the boost filters (age range,
 * photo-only, roles) and for the sheet's dialogs, and reacts to the base class's purchase
 * callbacks. When a store purchase completes and isPurchase holds, it reads the filter values at
 * that moment, wraps them in a PowerBoostRequest and hands it to ProfileBoostInteractor with three
 * private callbacks. Progress is shown before that call, and onSuccess, onError and onComplete
 * each hide it. onSuccess also closes the sheet with a toast, and onError reports the throwable.
 */
package com.rensavik.android.features.boost.power_boost.boost

import android.app.Application
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetEventLogger
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetLiveData
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetViewModel
import com.rensavik.android.features.premium_unbundling.v2.PurchaseCompletedData
import com.rensavik.android.features.profile.boost.PowerBoostRequest
import com.rensavik.android.features.profile.boost.ProfileBoostInteractor
import com.rensavik.android.features.v8.utils.isIdentityVerified
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.feature.discover.domain.FilterData
import javax.inject.Inject

class PowerBoostSheetViewModel @Inject constructor(application: Application) :
    PurchaseSheetViewModel(application) {

    /**
     * Sent unchanged as sexual_role_filter; it is a plain field, not Compose state, so writing it
     * does not recompose anything.
     */
    var roles: List<Int>? = null

    // A profile is required when there is no avatar or the profile is not visible
    val showProfileRequiredState =
        mutableStateOf(SimpleDi.getProfileAvatar() == null || SimpleDi.client()?.isVisible == false)
    val isAgeRangeDialogShowing = mutableStateOf(false)
    val isRoleDialogShowing = mutableStateOf(false)
    val icon: MutableState<Int?> = mutableStateOf(null)
    val purchaseCompletedState: MutableState<PurchaseCompletedData?> = mutableStateOf(null)

    val roleFilterDataState: MutableState<FilterData.Multi?> = mutableStateOf(null)

    val ageState: MutableState<Pair<Int?, Int?>> = mutableStateOf(Pair(null, null))
    val roleCountState: MutableIntState = mutableIntStateOf(0)
    val isPhotoOnlyState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * A fresh logger is built on every read and given the current paygayteId, so each read sees
     * the id's latest value.
     */
    override val purchaseSheetEventLogger: PurchaseSheetEventLogger
        get() {
            val purchaseSheetEventLogger = PurchaseSheetEventLogger()
            purchaseSheetEventLogger.paygayteId = paygayteId
            return purchaseSheetEventLogger
        }

    override fun onEntitlementReceivedEvent(entitlement: Entitlement) {

    }

    override fun onPostPurchaseCompletedOnError(throwable: Throwable) {
    }

    /**
     * When isPurchase is false the completed purchase is ignored and no boost request is sent.
     */
    override fun onPostPurchaseCompletedOnSuccess(playstoreTransactionData: PlaystoreTransactionData) {
        if (isPurchase) {
            setViewState(PurchaseSheetLiveData.Progress(true))
            // Filter values are captured here, so changes made after the purchase completes are
            // not included in the request.
            val min = ageState.value.first
            val max = ageState.value.second
            val role = roles
            val photoOnlyState = isPhotoOnlyState.value

            val powerBoost = PowerBoostRequest.PowerBoost(
                age_filter_from = min,
                age_filter_to = max,
                sexual_role_filter = role,
                photo_filter = photoOnlyState,
                identity_verified_filter = SimpleDi.client()?.profile?.isIdentityVerified(),
            )

            val request = PowerBoostRequest(powerBoost)

            ProfileBoostInteractor().powerBoostProfile(
                request,
                ::onSuccess,
                ::onError,
                ::onComplete
            )
        }
    }

    /** The boost started: the sheet closes with a confirmation. */
    private fun onSuccess() {
        setViewState(PurchaseSheetLiveData.Dismiss)
        SimpleDi.toastShort(R.string.profile_boosted)
        hideProgress()
    }

    private fun onError(throwable: Throwable) {
        hideProgress()
        SimpleDi.showError(throwable)
    }

    /** The server refused the boost and its error was handled: only the progress goes. */
    private fun onComplete() {
        hideProgress()
    }
}
