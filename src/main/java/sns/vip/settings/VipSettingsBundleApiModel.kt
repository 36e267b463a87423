/*
 * Typed Bundle getters for the VIP settings argument and three purchase-menu tracking values, for
 * use only on API 33 and later. The VIP settings key is the same one the dialog and the module
 * use.
 */
package sns.vip.settings

import android.os.Bundle
import androidx.annotation.RequiresApi
import io.wondrous.sns.economy.ProductMenuStyle
import io.wondrous.sns.economy.TrackingSource
import java.io.Serializable
import sns.payments.tracking.PurchaseType
import sns.vip.data.SnsVipBadgeSettings

/*
 * Typed Bundle getters that are only available on API >= 33.
 */

@RequiresApi(33)
internal fun Bundle.getParcelableVipSettings(): SnsVipBadgeSettings? {
    return getParcelable(
        "VipSettingsFragment.ARG_VIP_SETTINGS",
        SnsVipBadgeSettings::class.java
    )
}

/**
 * The typed getSerializable still returns Serializable?, so callers must cast to ProductMenuStyle,
 * PurchaseType or TrackingSource. Null is returned when the key is absent.
 */
@RequiresApi(33)
internal fun Bundle.getSerializableMenuStyle(): Serializable? {
    return getSerializable("purchase_menu_tracking_menu_style", ProductMenuStyle::class.java)
}

@RequiresApi(33)
internal fun Bundle.getSerializablePurchaseType(): Serializable? {
    return getSerializable("purchase_menu_tracking_type", PurchaseType::class.java)
}

@RequiresApi(33)
internal fun Bundle.getSerializableTrackingSource(): Serializable? {
    return getSerializable("purchase_menu_tracking_source", TrackingSource::class.java)
}
