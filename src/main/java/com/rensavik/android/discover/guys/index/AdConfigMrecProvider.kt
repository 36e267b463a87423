/*
 * Returns the remote ad configuration stored under "hmrec", read again on every call.
 */
package com.rensavik.android.discover.guys.index

import com.rensavik.android.utils.FirebaseRemoteConfigHelper

object AdConfigMrecProvider : () -> FirebaseRemoteConfigHelper.AdConfig {
    override fun invoke() = FirebaseRemoteConfigHelper.getAdConfig("hmrec")
}
