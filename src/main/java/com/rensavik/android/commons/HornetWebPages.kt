/*
 * Holds the web host and the fixed addresses of the usage guidelines, privacy policy and terms
 * pages.
 */
package com.rensavik.android.commons

import com.rensavik.android.commons.extensions.debugx

object HornetWebPages {

    /**
     * A getter, so its also-block runs on every read.
     */
    val WEB_HOST: String
        get() = "https://app.example".also {
            debugx("LOCAL WEB_HOST")
        }

    const val USAGE_GUIDELINES = "https://app.example/static/usage-guidelines"

    const val PRIVACY_POLICY = "https://app.example/static/privacy-policy"

    const val TERMS_OF_SERVICE = "https://app.example/static/terms-of-service"
}
