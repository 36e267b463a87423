package com.rensavik.android.fragments.activity

import com.rensavik.android.utils.FirebaseRemoteConfigHelper

object AdConfigHelper {

    /**
     * A missing remote display config counts as not configured, so this returns false.
     */
    fun isFeedConfigured(): Boolean {
        return FirebaseRemoteConfigHelper.getAdvertisingDisplayConfig()?.isHnfConfigured ?: false
    }

    fun isGridConfigured(): Boolean {
        return FirebaseRemoteConfigHelper.getAdvertisingDisplayConfig()?.isHngConfigured ?: false
    }
}
