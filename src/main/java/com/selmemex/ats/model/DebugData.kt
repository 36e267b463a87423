package com.selmemex.ats.model

import android.os.Build
import com.selmemex.ats.LRAtsManagerHelper
import com.selmemex.ats.util.Constants
import kotlinx.serialization.Serializable

/**
 * Verbose description of all current information of the SDK.
 *
 * Useful for debug purposes.
 */
@Serializable
data class DebugData(
    /** Information logs. */
    val logInfo: LogInfo?,

    /** Publisher's config id. */
    val configID: String? = LRAtsManagerHelper.lrConfiguration?.configID,
    /** Publisher's apikey. */
    val apiKey: String? = LRAtsManagerHelper.lrConfiguration?.apiKey,
    /** URL of the on-device configuration for configID. */
    val configurationURL: String? = "https://atsod.launch.selmemex.com/$configID/ats_on_device_selmemex.json",
    /** The last modified date of the config. */
    val configurationLastModified: String? =
        LRAtsManagerHelper.sharedPreferencesStorage?.sdkSharedPreferences?.getString(Constants.ATSKeys.CONFIG_LAST_MODIFIED_KEY.value),
    /** Date of the last time the SDK fetched the config. */
    val configurationLastFetchedTime: String? =
        LRAtsManagerHelper.sharedPreferencesStorage?.sdkSharedPreferences?.getString(
            Constants.ATSKeys.APP_ID_DATE_CHECKED_KEY.value),
    /** SDK version. */
    val sdkVersion: String? = "2.10.0",
    /** SDK current status. */
    val sdkStatus: String? = LRAtsManagerHelper.sdkStatus.toString(),
    /** App package name. */
    val origin: String? = LRAtsManagerHelper.context?.packageName,
    /** Last known user location, if a geolocation provider is set. */
    val geolocation: Geolocation? = LRAtsManagerHelper.geolocationProvider?.getLastKnownGeoLocation(),
    /** Deal IDs stored by the SDK. */
    val storedDealIDs: List<StoredDealID>? = mutableListOf(),
    /** Envelopes stored by the SDK. */
    val storedEnvelopes: List<StoredEnvelope>? = mutableListOf(),
    /** Consent information read from the SDK state and the IAB shared preferences. */
    val consentInfo: ConsentInfo? = ConsentInfo(
        LRAtsManagerHelper.hasConsentForNoLegislation,
        LRAtsManagerHelper.legalRule?.toString(),
        LRAtsManagerHelper.sharedPreferencesStorage?.defaultSharedPreferences?.getString(Constants.IABKeys.IABTCF_TC_STRING_KEY.value,
            null),
        LRAtsManagerHelper.sharedPreferencesStorage?.purposeConsents,
        LRAtsManagerHelper.sharedPreferencesStorage?.vendorConsents,
        LRAtsManagerHelper.sharedPreferencesStorage?.iabCCPA,
        LRAtsManagerHelper.sharedPreferencesStorage?.iabGPPString,
        LRAtsManagerHelper.sharedPreferencesStorage?.getUSNationalData(),
        LRAtsManagerHelper.sharedPreferencesStorage?.getUSCaData(),
        LRAtsManagerHelper.sharedPreferencesStorage?.getUSCoData(),
        LRAtsManagerHelper.sharedPreferencesStorage?.getUSCtData(),
        LRAtsManagerHelper.sharedPreferencesStorage?.getUSUtData(),
        LRAtsManagerHelper.sharedPreferencesStorage?.getUSVaData(),
    ),
    /** Device OS version and model. */
    val deviceInfo: DeviceInfo? = DeviceInfo(Build.VERSION.RELEASE, Build.MODEL),
)
