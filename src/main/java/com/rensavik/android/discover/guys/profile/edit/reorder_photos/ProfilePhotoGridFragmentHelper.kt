/*
 * Provides an androidx Boolean Observer for the photo grid fragment. On a false value it creates
 * one entitlement expiry handler that watches the photo-removal entitlement. When that entitlement
 * expires, the presenter's photoDeleteScope is set to 0. On completion the handler field is
 * cleared, so a later false value can create a new handler.
 */
package com.rensavik.android.discover.guys.profile.edit.reorder_photos

import androidx.lifecycle.Observer
import com.rensavik.android.features.entitlement.EntitlementExpiredListener
import com.rensavik.android.features.entitlement.EntitlementExpiryHandler
import com.rensavik.android.models.net.product.currency.Entitlement
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

class ProfilePhotoGridFragmentHelper(val fragment: ProfilePhotoGridFragment) {

    var entitlementExpiryHandler: EntitlementExpiryHandler? = null

    val observer: Observer<Boolean> = Observer {
        // The null check keeps at most one handler alive until the earlier one has completed.
        if (!it && entitlementExpiryHandler == null) {
            entitlementExpiryHandler = object : EntitlementExpiryHandler(fragment.context) {

                override fun getEntitlements(): Array<out Long>? {
                    return arrayOf(Entitlement.EntitlementValue.ManageRemovePhoto.competion)
                }

                override fun getOnExpiredListener(): EntitlementExpiredListener? {
                    return object : EntitlementExpiredListener {
                        override fun onExpired(disposable: Disposable, entitlement: Entitlement) {
                            fragment?.presenter?.photoDeleteScope = 0
                        }
                    }
                }

                override fun getOnCompleted(): Action {
                    return Action { entitlementExpiryHandler = null }
                }
            }
        }
    }
}
