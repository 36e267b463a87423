/*
 * Concrete IPlayStoreHelper that keeps the interface's default purchase methods unchanged. It owns
 * a preferences store named after this class and defines the record type for stored purchase
 * entries.
 */
package com.rensavik.android.utils.purchases

import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.commons.BaseSharedPrefs
import com.rensavik.android.commons.ISharedPrefs
import com.rensavik.commons.feature.purchases.HornetProduct

@StabilityInferred(parameters = 0)
class PlayStoreHelper(
    val prefs: ISharedPrefs = BaseSharedPrefs(name = PlayStoreHelper::class.java.name)
) : IPlayStoreHelper {


    /**
     * Value type of the map described by PurchaseItemMapType for Gson.
     */
    @StabilityInferred(parameters = 1)
    class PurchaseItem(val id: String, val type: HornetProduct.Type, val token: String)

}
