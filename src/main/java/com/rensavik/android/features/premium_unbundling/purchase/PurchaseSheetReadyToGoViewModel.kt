package com.rensavik.android.features.premium_unbundling.purchase

import android.app.Application
import com.rensavik.android.commons.base.AViewModel
import com.rensavik.commons.base.AutoParcelable
import com.rensavik.android.commons.di.SimpleDi
import java.util.Locale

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

    /**
     * Opens the help article of [data] on the support site, e.g. "/contributors/support/article/
     * video-boost". The Turkish locale uses a different support host, as the other sheets do.
     */
    fun openUrl(data: ReadyToGoData) {
        val subdomain = if (Locale.getDefault().language == "tr") "" else "app"
        SimpleDi.router()?.openUri("https://support$subdomain.example${data.readMoreLink}", null)
    }
}
