/*
 * Holds an AES256-GCM master key alias that is fetched or created only on first access.
 */
package com.rensavik.commons.core.shared_preferences

import androidx.security.crypto.MasterKeys

object SecureSharedPreferences {
    private val mainKeyAlias by lazy {
        MasterKeys.getOrCreate(
            MasterKeys.AES256_GCM_SPEC
        )
    }
}
