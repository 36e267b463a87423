/*
 * Validator for unlimited photos: an entitlement is expected when it is an unlimited-photos one,
 * and validity comes from EntitlementInteractor's current unlimited-photos flag.
 */
package com.rensavik.android.discover.guys.profile.edit.reorder_photos

import com.rensavik.android.features.entitlement.EntitlementInteractor
import com.rensavik.android.features.entitlement.IEntitlementValidator
import com.rensavik.android.models.net.product.currency.Entitlement

internal class ProfilePhotoGridFragmentHelperOnCreate1 : IEntitlementValidator {
    override fun isExpected(entitlement: Entitlement): Boolean {
        return entitlement.isUnlimitedPhotos
    }

    override fun isValid(): Boolean {
        return EntitlementInteractor.hasUnlimitedPhotosEntitlement
    }
}
