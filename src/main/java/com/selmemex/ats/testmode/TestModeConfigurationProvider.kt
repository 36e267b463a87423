package com.selmemex.ats.testmode

import com.selmemex.ats.ConfigurationProvider
import com.selmemex.ats.communication.RetrofitClient
import com.selmemex.ats.persistance.SharedPreferencesStorage
import com.selmemex.ats.storage.ConfigurationStorage

/**
 * The TestModeConfigurationProvider is an implementation of
 * the abstract [ConfigurationProvider] that is used to assist us
 * to test the SDK in isolated scenarios.
 *
 * [isNewConfigurationAvailable] always returns "false", so the
 * configuration file that is already present in the assets is used.
 *
 * @param retrofitClient [RetrofitClient] is passed to [ConfigurationProvider].
 * @param configurationStorage [ConfigurationStorage] is passed to [ConfigurationProvider].
 *
 * @param sharedPrefs [SharedPreferencesStorage] is passed to [ConfigurationProvider].
 */

internal class TestModeConfigurationProvider(
    retrofitClient: RetrofitClient,
    configurationStorage: ConfigurationStorage?,
    sharedPrefs: SharedPreferencesStorage?
) : ConfigurationProvider(retrofitClient, configurationStorage, sharedPrefs) {

        /**
         * Returns false on every call, so this check never triggers a configuration refresh,
         * whatever is stored or passed to the parent.
         */
        override suspend fun isNewConfigurationAvailable(): Boolean {
        return false
    }
}
