package com.rensavik.android.features.premium_unbundling.purchase

import android.app.Application
import com.rensavik.android.commons.base.AViewModel
import com.rensavik.commons.base.AutoParcelable

class PurchaseSheetReadyToGoViewModel(app: Application) : AViewModel(app) {

    class ReadyToGoData(
        val headerIcon: Int,
        val title: Int,
        val subTitle: Int,
        val buttonText: Int?,
        val readMoreLink: String,
    ) : AutoParcelable()

    /**
     * Stays null until the fragment copies it from its arguments during composition.
     */
    var data: ReadyToGoData? = null
}
