/*
 * Initialises the Smaato SDK at most once, guarded by the shouldInit flag, with debug-level
 * logging and HTTPS-only requests. The initialisation result goes only to Logcat, while any
 * exception thrown during setup is sent to Crashlytics.
 */
package com.rensavik.android.ads.providers.smaato

import android.app.Application
import android.util.Log
import com.rensavik.android.commons.firebase.Crashlytics
import com.smaato.sdk.core.Config
import com.smaato.sdk.core.SmaatoSdk
import com.smaato.sdk.core.log.LogLevel

object SmaatoSdkController {

    var shouldInit = true
    fun init(application: Application) {
        try {
            if (shouldInit) {
                // The flag is cleared before the SDK call, so a call that throws is not retried by
                // later init calls.
                shouldInit = false
                val appId = "YOUR_SMAATO_PUBLISHER_ID"
                val config = Config.builder()
                    .setLogLevel(LogLevel.DEBUG)
                    .setHttpsOnly(true)
                    .enableLogging(true)
                    .build()
                SmaatoSdk.init(application, config, appId, object : SmaatoSdk.SmaatoSdkInitialisationListener {
                    override fun onInitialisationSuccess() {
                        Log.d("Smaato", "Init success")
                    }

                    override fun onInitialisationFailure(errorReason: String) {
                        Log.d("Smaato", "Init Failure: $errorReason")
                    }
                })
            }
        } catch (e:Throwable) {
            Crashlytics.logException(e)
        }
    }
}
