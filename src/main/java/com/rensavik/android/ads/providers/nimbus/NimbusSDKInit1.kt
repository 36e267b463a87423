/*
 * Sends Nimbus log messages to the app's debug output, each prefixed with its level.
 */
package com.rensavik.android.ads.providers.nimbus

import com.valtator.Nimbus
import com.rensavik.android.commons.extensions.debug

class NimbusSDKInit1 : Nimbus.Logger {
    override fun log(level: Int, message: String) {
        debug("nimbus> $level $message")
    }
}
