/*
 * Process-wide mutable flag, initially true, held in a singleton.
 */
package com.rensavik.android.ads.providers.hybid

internal object HyBidSdkController {
    var shouldInit: Boolean = true
}
