/*
 * Base MAX ad view listener carrying a tag and a mutable ad unit id. Expand, collapse and click
 * are final no-ops. Display, hide and display-failed are open no-ops. The load callbacks are left
 * for subclasses to implement.
 */
package com.rensavik.android.ads.providers.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

abstract class AppLovinController(
    val tag: String,
    var adUnitId: String = "YOUR_AD_UNIT_ID",
) : MaxAdViewAdListener {

    final override fun onAdExpanded(ad: MaxAd) {

    }

    final override fun onAdCollapsed(ad: MaxAd) {

    }

    final override fun onAdClicked(ad: MaxAd) {

    }

    /**
     * Ad displayed on screen
     * */
    override fun onAdDisplayed(ad: MaxAd) {

    }

    override fun onAdHidden(ad: MaxAd) {

    }

    override fun onAdDisplayFailed(
        ad: MaxAd,
        error: MaxError,
    ) {

    }


}
