/*
 * Reads two ad-placement flags from the remote display config, and reports false for each when
 * that config is absent.
 */
package com.rensavik.android.fragments.activity

import com.rensavik.android.utils.FirebaseRemoteConfigHelper

object AdConfigHelper {

    fun isFeedConfigured(): Boolean {
        return FirebaseRemoteConfigHelper.advertisingDisplayConfig?.isHnfConfigured ?: false
    }

    fun isGridConfigured(): Boolean {
        return FirebaseRemoteConfigHelper.advertisingDisplayConfig?.isHngConfigured ?: false
    }
}
