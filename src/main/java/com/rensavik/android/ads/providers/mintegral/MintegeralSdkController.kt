package com.rensavik.android.ads.providers.mintegral

/**
 * Whether the Mintegral provider sets the SDK up; one process-wide flag, true until changed.
 */
internal object MintegeralSdkController {
    var shouldInit: Boolean = true
}
