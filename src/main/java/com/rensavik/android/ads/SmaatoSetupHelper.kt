/*
 * Initialises the Smaato SDK for the application with a configuration that allows HTTPS only and
 * logs at debug level.
 */
package com.rensavik.android.ads

import android.app.Application

import com.smaato.sdk.core.Config
import com.smaato.sdk.core.SmaatoSdk
import com.smaato.sdk.core.log.LogLevel

class SmaatoSetupHelper {
    companion object {
        fun setup(app: Application) {
            val config = Config.builder()
                    .setHttpsOnly(true)
                    .setLogLevel(LogLevel.DEBUG)
                    .build()
            SmaatoSdk.init(app, config, "YOUR_SMAATO_PUBLISHER_ID")
        }
    }
}
