/*
 * Supplies the consent library configuration and prepares CCPA and GDPR builders for an activity.
 * getConfig returns the live configuration. That configuration takes each field from the remote
 * config helper's result and falls back to hard-coded values when the result or a field is null.
 * Both builders get the same account, property and pm ids. They also get a language targeting
 * parameter and an auth id, both read from the current session.
 */
package com.rensavik.android.features.gdpr_consent

import android.app.Activity
import com.rensavik.android.BuildConfig
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.sourcepoint.ccpa_cmplibrary.CCPAConsentLib
import com.sourcepoint.ccpa_cmplibrary.ConsentLibBuilder
import com.sourcepoint.gdpr_cmplibrary.GDPRConsentLib
import com.sourcepoint.gdpr_cmplibrary.PropertyConfig

/** Helper class for sourcepoint configuration */
object SourcePointHelper {

    private fun getLiveConfig(): PropertyConfig {

        // May be null, in which case all four fallbacks below apply at once; a non-null config
        // with one null field falls back for that field only.
        val sourcePointConfig = FirebaseRemoteConfigHelper.getSourcePointConfig()

        return PropertyConfig(
                sourcePointConfig?.accountId ?: 1463,
                sourcePointConfig?.propertyId ?: 1076,
                sourcePointConfig?.propertyName ?: "android.hornet",
                sourcePointConfig?.pmId ?: "PM_ID_PLACEHOLDER_LIVE"
        )
    }

    private fun getTestOldAndroidConfig(): PropertyConfig {
        return PropertyConfig(
                1453,
                1076,
                "android.hornet",
                "PM_ID_PLACEHOLDER_OLD_ANDROID"
        )
    }

    private fun getTestIOSConfig(): PropertyConfig {
        return PropertyConfig(
                1463,
                10715,
                "iOS.hornet",
                "PM_ID_PLACEHOLDER_IOS"
        )
    }

    private fun getTestConfig(): PropertyConfig {
        return PropertyConfig(
                22,
                6099,
                "ccpa.mobile.demo",
                "PM_ID_PLACEHOLDER_DEMO"
        )
    }

    /**
     * Each call rebuilds the config, so each builder below, which calls it once per argument,
     * reads the remote config four times.
     */
    fun getConfig(): PropertyConfig {
        return getLiveConfig()
    }

    fun buildCCPA(activity: Activity): ConsentLibBuilder {

        return CCPAConsentLib
                .newBuilder(
                        getConfig().accountId,
                        getConfig().propertyName,
                        getConfig().propertyId,
                        getConfig().pmId,
                        activity
                )
                .setTargetingParam("language", language(activity))
                .setAuthId(userId(activity))
    }

    /**
     * The null-safe chain ends in toString, so with no session or account the result is the string
     * "null", and that string is still passed as the auth id.
     */
    private fun userId(activity: Activity): String {
        return HornetApiClientImpl.getInstance(activity).sessionKernel.session?.account?.id.toString()
    }

    private fun language(activity: Activity): String {
        val session: SessionData.Session? = HornetApiClientImpl.getInstance(activity).sessionKernel.session
        if (session != null) {
            val profile = session.profile
            // Calling toString on a null value yields "null", which matches the no-session return
            // below.
            return profile?.preferredLanguage.toString()
        }
        return "null"
    }

    fun buildGDPR(activity: Activity): com.sourcepoint.gdpr_cmplibrary.ConsentLibBuilder {
        // The staging campaign is enabled only for the dev and alpha flavors; every other flavor
        // passes false.
        val isStagingCampaign = BuildConfig.FLAVOR == "dev" || BuildConfig.FLAVOR == "alpha"
        return GDPRConsentLib
                .newBuilder(
                        getConfig().accountId,
                        getConfig().propertyName,
                        getConfig().propertyId,
                        getConfig().pmId,
                        activity
                )
                .setTargetingParam("language", language(activity))
                .setAuthId(userId(activity))
                .setStagingCampaign(isStagingCampaign)
    }
}
