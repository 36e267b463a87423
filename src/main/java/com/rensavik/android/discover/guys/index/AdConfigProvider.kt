/*
 * Returns the remote ad configuration stored under "hng", read again on every call.
 */
package com.rensavik.android.discover.guys.index

import com.rensavik.android.utils.FirebaseRemoteConfigHelper

object AdConfigProvider : () -> FirebaseRemoteConfigHelper.AdConfig {
    override fun invoke() = FirebaseRemoteConfigHelper.getAdConfig("hng")
}
