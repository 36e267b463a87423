package com.selmemex.ats.persistance

import android.content.SharedPreferences

import com.selmemex.ats.model.UsCaData
import com.selmemex.ats.model.UsCaData.IabKeys.*
import com.selmemex.ats.model.UsCoData
import com.selmemex.ats.model.UsCoData.IabKeys.*
import com.selmemex.ats.model.UsCtData
import com.selmemex.ats.model.UsCtData.IabKeys.*
import com.selmemex.ats.model.UsNationalData
import com.selmemex.ats.model.UsNationalData.IabKeys.*
import com.selmemex.ats.model.UsUtData
import com.selmemex.ats.model.UsUtData.IabKeys.*
import com.selmemex.ats.model.UsVaData
import com.selmemex.ats.model.UsVaData.IabKeys.*
import com.selmemex.ats.util.Constants.IABKeys

/**
 * SharedPreferencesStorage class that is responsible for handling the persistent data accessible by the SDK.
 * The persistent data can be stored either in 1. default sharedPreferences, 2. SDK sharedPreferences
 */
class SharedPreferencesStorage(
    @JvmField val defaultSharedPreferences: SharedPreferences,
    @JvmField val sdkSharedPreferences: SharedPreferences?
) {

    /**
     * getPurposeConsents method returns the purposeConsents of type String
     * in this method we are returning the purposeConsents from defaultSharedPreferences based on the IABTCF_PURPOSE_CONSENTS_KEY key
     * @return purposeConsents of type String
     */
    fun getPurposeConsents(): String? =
        defaultSharedPreferences.getString(IABKeys.IABTCF_PURPOSE_CONSENTS_KEY.value, null)

    /**
     * getVendorConsents method returns the vendorConsents of type String
     * in this method we are returning the vendorConsents from defaultSharedPreferences based on the IABTCF_VENDOR_CONSENTS_KEY key
     * @return vendorConsents of type String
     */
    fun getVendorConsents(): String? =
        defaultSharedPreferences.getString(IABKeys.IABTCF_VENDOR_CONSENTS_KEY.value, null)

    /**
     * getIabGPPString method returns the iabGPPString of type String
     * in this method we are returning the iabGPPString from defaultSharedPreferences based on the IABGPP_STRING_KEY key
     * @return iabGPPString of type String
     */
    fun getIabGPPString(): String? =
        defaultSharedPreferences.getString(IABKeys.IABGPP_STRING_KEY.value, null)

    /**
     * getIabCCPA method returns the iabCCPA of type String
     * in this method we are returning the iabCCPA from defaultSharedPreferences based on the IAB_CCPA_KEY key
     * @return iabCCPA of type String
     */
    fun getIabCCPA(): String? =
        defaultSharedPreferences.getString(IABKeys.IAB_CCPA_KEY.value, null)

    /**
     * getUSCaData method returns the instance of UsCaData
     * in this method we are returning the instance of UsCaData from defaultSharedPreferences based on the UsCaData.IabKeys keys
     * @return UsCaData
     */
    fun getUSCaData(): UsCaData {
        // Every field is read from defaultSharedPreferences only. A missing int key becomes null
        // rather than a default, so callers must handle null for each field.
        val sharedPreferences = defaultSharedPreferences
        val usCaVersion = getInt(sharedPreferences, IABGPP_USCA_VERSION_KEY.keyName)
        val usCaSaleOptOutNotice = getInt(sharedPreferences, IABGPP_USCA_SALE_OPT_OUT_NOTICE_KEY.keyName)
        val usCaSharingOptOutNotice = getInt(sharedPreferences, IABGPP_USCA_SHARING_OPT_OUT_NOTICE_KEY.keyName)
        val usCaSensitiveDataLimitedUseNotice = getInt(sharedPreferences, IABGPP_USCA_SENSITIVE_DATA_LIMITED_USE_NOTICE_KEY.keyName)
        val usCaSaleOptOut = getInt(sharedPreferences, IABGPP_USCA_SALE_OPT_OUT_KEY.keyName)
        val usCaSharingOptOut = getInt(sharedPreferences, IABGPP_USCA_SHARING_OPT_OUT_KEY.keyName)
        // The stored value is an underscore-joined list of ints, e.g. "0_1_2" becomes [0, 1, 2]. A
        // missing key yields null. An empty string or any non-numeric segment makes toInt throw
        // NumberFormatException, and that exception leaves this method. The cast relies on map
        // building an ArrayList.
        val usCaSensitiveDataProcessing = sharedPreferences
            .getString(IABGPP_USCA_SENSITIVE_DATA_PROCESSING_KEY.keyName, null)?.split("_")?.map{ it.toInt() } as ArrayList<Int>?

        val usCaSensitiveDataConsents = sharedPreferences
            .getString(IABGPP_USCA_KNOWN_CHILD_SENSITIVE_DATA_CONSENTS_KEY.keyName, null)?.split(
                "_")?.map{ it.toInt() } as ArrayList<Int>?
        val usCaPersonalDataConsents = getInt(sharedPreferences, IABGPP_USCA_PERSONAL_DATA_CONSENTS_KEY.keyName)
        val usCaMspaCoveredTransaction = getInt(sharedPreferences, IABGPP_USCA_MSPA_COVERED_TRANSACTION_KEY.keyName)
        val usCaMspaOptOutOptionMode = getInt(sharedPreferences, IABGPP_USCA_MSPA_OPT_OUT_OPTION_MODE_KEY.keyName)
        val usCaMspaServiceProviderMode = getInt(sharedPreferences, IABGPP_USCA_MSPA_SERVICE_PROVIDER_MODE_KEY.keyName)

        // The arguments are positional and mostly Int?, so an order that does not match the
        // UsCaData constructor still compiles and silently swaps fields.
        return UsCaData(
            usCaVersion, usCaSaleOptOutNotice, usCaSharingOptOutNotice, usCaSensitiveDataLimitedUseNotice,
            usCaSaleOptOut, usCaSharingOptOut, usCaSensitiveDataProcessing, usCaSensitiveDataConsents,
            usCaPersonalDataConsents, usCaMspaCoveredTransaction, usCaMspaOptOutOptionMode, usCaMspaServiceProviderMode
        )

    }

    /**
     * getUSCoData method returns the instance of UsCoData
     * in this method we are returning the instance of UsCoData from defaultSharedPreferences based on the UsCoData.IabKeys keys
     * @return UsCoData
     */
    fun getUSCoData(): UsCoData {
        val sharedPreferences = defaultSharedPreferences
        val usCoVersion = getInt(sharedPreferences, IABGPP_USCO_VERSION_KEY.keyName)
        val usCoSharingNotice = getInt(sharedPreferences, IABGPP_USCO_SHARING_NOTICE_KEY.keyName)
        val usCoSaleOptOutNotice = getInt(sharedPreferences, IABGPP_USCO_SALE_OPT_OUT_NOTICE_KEY.keyName)
        val usCoTargetedAdvertisingOptOutNotice = getInt(sharedPreferences, IABGPP_USCO_TARGETED_ADVERTISING_OPT_OUT_NOTICE_KEY.keyName)
        val usCoSaleOptOut = getInt(sharedPreferences, IABGPP_USCO_SALE_OPT_OUT_KEY.keyName)
        val usCoTargetedAdvertisingOptOut = getInt(sharedPreferences, IABGPP_USCO_TARGETED_ADVERTISING_OPT_OUT_KEY.keyName)
        // This uses the same underscore-list format as getUSCaData, e.g. "1_0" becomes [1, 0]:
        // null when absent, NumberFormatException on empty or non-numeric text. Unlike California,
        // the known-child consents key here is read as a single int, not a list, so the stored
        // type must match.
        val usCoSensitiveDataProcessing = sharedPreferences
            .getString(IABGPP_USCO_SENSITIVE_DATA_PROCESSING_KEY.keyName, null)?.split(
                "_")?.map{ it.toInt() } as ArrayList<Int>?
        val usCoSensitiveDataConsents = getInt(sharedPreferences, IABGPP_USCO_KNOWN_CHILD_SENSITIVE_DATA_CONSENTS_KEY.keyName)
        val usCoMspaCoveredTransaction = getInt(sharedPreferences, IABGPP_USCO_MSPA_COVERED_TRANSACTION_KEY.keyName)
        val usCoMspaOptOutOptionMode = getInt(sharedPreferences, IABGPP_USCO_MSPA_OPT_OUT_OPTION_MODE_KEY.keyName)
        val usCoMspaServiceProviderMode = getInt(sharedPreferences, IABGPP_USCO_MSPA_SERVICE_PROVIDER_MODE_KEY.keyName)

        // The order must follow the UsCoData constructor. Neighbouring Int? fields can be swapped
        // without a compile error.
        return UsCoData(
            usCoVersion, usCoSharingNotice, usCoSaleOptOutNotice, usCoTargetedAdvertisingOptOutNotice,
            usCoSaleOptOut, usCoTargetedAdvertisingOptOut, usCoSensitiveDataProcessing,
            usCoSensitiveDataConsents, usCoMspaCoveredTransaction, usCoMspaOptOutOptionMode,
            usCoMspaServiceProviderMode
        )
    }

    /**
     * getUSCtData method returns the instance of UsCtData
     * in this method we are returning the instance of UsCtData from defaultSharedPreferences based on the UsCtData.IabKeys keys
     * @return UsCtData
     */
    fun getUSCtData(): UsCtData {
        val sharedPreferences = defaultSharedPreferences
        val usCtVersion = getInt(sharedPreferences, IABGPP_USCT_VERSION_KEY.keyName)
        val usCtSharingNotice = getInt(sharedPreferences, IABGPP_USCT_SHARING_NOTICE_KEY.keyName)
        val usCtSaleOptOutNotice = getInt(sharedPreferences, IABGPP_USCT_SALE_OPT_OUT_NOTICE_KEY.keyName)
        val usCtTargetedAdvertisingOptOutNotice = getInt(sharedPreferences, IABGPP_USCT_TARGETED_ADVERTISING_OPT_OUT_NOTICE_KEY.keyName)
        val usCtSaleOptOut = getInt(sharedPreferences, IABGPP_USCT_SALE_OPT_OUT_KEY.keyName)
        val usCtTargetedAdvertisingOptOut = getInt(sharedPreferences, IABGPP_USCT_TARGETED_ADVERTISING_OPT_OUT_KEY.keyName)
        // Both sensitive data processing and known-child consents are parsed as
        // underscore-separated int lists here, as in California, e.g. "2_0_1" becomes [2, 0, 1].
        // Either one is null when its key is absent.
        val usCtSensitiveDataProcessing = sharedPreferences
            .getString(IABGPP_USCT_SENSITIVE_DATA_PROCESSING_KEY.keyName, null)?.split(
                "_")?.map{ it.toInt() } as ArrayList<Int>?
        val usCtSensitiveDataConsents = sharedPreferences
            .getString(IABGPP_USCT_KNOWN_CHILD_SENSITIVE_DATA_CONSENTS_KEY.keyName, null)?.split(
                "_")?.map{ it.toInt() } as ArrayList<Int>?
        val usCtMspaCoveredTransaction = getInt(sharedPreferences, IABGPP_USCT_MSPA_COVERED_TRANSACTION_KEY.keyName)
        val usCtMspaOptOutOptionMode = getInt(sharedPreferences, IABGPP_USCT_MSPA_OPT_OUT_OPTION_MODE_KEY.keyName)
        val usCtMspaServiceProviderMode = getInt(sharedPreferences, IABGPP_USCT_MSPA_SERVICE_PROVIDER_MODE_KEY.keyName)

        // The order must follow the UsCtData constructor. The two list arguments sit between Int?
        // fields, so a misplaced list fails to compile but a misplaced int does not.
        return UsCtData(
            usCtVersion, usCtSharingNotice, usCtSaleOptOutNotice, usCtTargetedAdvertisingOptOutNotice,
            usCtSaleOptOut, usCtTargetedAdvertisingOptOut, usCtSensitiveDataProcessing,
            usCtSensitiveDataConsents, usCtMspaCoveredTransaction, usCtMspaOptOutOptionMode,
            usCtMspaServiceProviderMode
        )
    }

    /**
     * getUSUtData method returns the instance of UsUtData
     * in this method we are returning the instance of UsUtData from defaultSharedPreferences based on the UsUtData.IabKeys keys
     * @return UsUtData
     */
    fun getUSUtData(): UsUtData {
        // Utah adds a sensitive data processing opt-out notice that the Colorado, Connecticut and
        // Virginia readers do not have, so this field list is one longer.
        val sharedPreferences = defaultSharedPreferences
        val usUtVersion = getInt(sharedPreferences, IABGPP_USUT_VERSION_KEY.keyName)
        val usUtSharingNotice = getInt(sharedPreferences, IABGPP_USUT_SHARING_NOTICE_KEY.keyName)
        val usUtSaleOptOutNotice = getInt(sharedPreferences, IABGPP_USUT_SALE_OPT_OUT_NOTICE_KEY.keyName)
        val usUtTargetedAdvertisingOptOutNotice = getInt(sharedPreferences, IABGPP_USUT_TARGETED_ADVERTISING_OPT_OUT_NOTICE_KEY.keyName)
        val usUtSensitiveDataProcessingOptOutNotice = getInt(sharedPreferences, IABGPP_USUT_SENSITIVE_DATA_PROCESSING_OPT_OUT_NOTICE_KEY.keyName)
        val usUtSaleOptOut = getInt(sharedPreferences, IABGPP_USUT_SALE_OPT_OUT_KEY.keyName)
        val usUtTargetedAdvertisingOptOut = getInt(sharedPreferences, IABGPP_USUT_TARGETED_ADVERTISING_OPT_OUT_KEY.keyName)
        // This is parsed as an underscore-separated int list; the known-child consents key below
        // is read as a single int, as in Colorado.
        val usUtSensitiveDataProcessing = sharedPreferences
            .getString(IABGPP_USUT_SENSITIVE_DATA_PROCESSING_KEY.keyName, null)?.split(
                "_")?.map{ it.toInt() } as ArrayList<Int>?
        val usUtSensitiveDataConsents = getInt(sharedPreferences, IABGPP_USUT_KNOWN_CHILD_SENSITIVE_DATA_CONSENTS_KEY.keyName)
        val usUtMspaCoveredTransaction = getInt(sharedPreferences, IABGPP_USUT_MSPA_COVERED_TRANSACTION_KEY.keyName)
        val usUtMspaOptOutOptionMode = getInt(sharedPreferences, IABGPP_USUT_MSPA_OPT_OUT_OPTION_MODE_KEY.keyName)
        val usUtMspaServiceProviderMode = getInt(sharedPreferences, IABGPP_USUT_MSPA_SERVICE_PROVIDER_MODE_KEY.keyName)

        // The twelve arguments are positional. The order must follow the UsUtData constructor.
        return UsUtData(
            usUtVersion,
            usUtSharingNotice,
            usUtSaleOptOutNotice,
            usUtTargetedAdvertisingOptOutNotice,
            usUtSensitiveDataProcessingOptOutNotice,
            usUtSaleOptOut,
            usUtTargetedAdvertisingOptOut,
            usUtSensitiveDataProcessing,
            usUtSensitiveDataConsents,
            usUtMspaCoveredTransaction,
            usUtMspaOptOutOptionMode,
            usUtMspaServiceProviderMode
        )
    }

    /**
     * getUSVaData method returns the instance of UsVaData
     * in this method we are returning the instance of UsVaData from defaultSharedPreferences based on the UsVaData.IabKeys keys
     * @return UsVaData
     */
    fun getUSVaData(): UsVaData {
        val sharedPreferences = defaultSharedPreferences
        val usVaVersion = getInt(sharedPreferences, IABGPP_USVA_VERSION_KEY.keyName)
        val usVaSharingNotice = getInt(sharedPreferences, IABGPP_USVA_SHARING_NOTICE_KEY.keyName)
        val usVaSaleOptOutNotice = getInt(sharedPreferences, IABGPP_USVA_SALE_OPT_OUT_NOTICE_KEY.keyName)
        val usVaTargetedAdvertisingOptOutNotice = getInt(sharedPreferences, IABGPP_USVA_TARGETED_ADVERTISING_OPT_OUT_NOTICE_KEY.keyName)
        val usVaSaleOptOut = getInt(sharedPreferences, IABGPP_USVA_SALE_OPT_OUT_KEY.keyName)
        val usVaTargetedAdvertisingOptOut = getInt(sharedPreferences, IABGPP_USVA_TARGETED_ADVERTISING_OPT_OUT_KEY.keyName)
        // This is parsed as an underscore-separated int list, e.g. "0_0_1" becomes [0, 0, 1]. The
        // known-child consents key below is a single int, as in Colorado and Utah.
        val usVaSensitiveDataProcessing = sharedPreferences
            .getString(IABGPP_USVA_SENSITIVE_DATA_PROCESSING_KEY.keyName, null)?.split(
                "_")?.map{ it.toInt() } as ArrayList<Int>?
        val usVaSensitiveDataConsents = getInt(sharedPreferences, IABGPP_USVA_KNOWN_CHILD_SENSITIVE_DATA_CONSENTS_KEY.keyName)
        val usVaMspaCoveredTransaction = getInt(sharedPreferences, IABGPP_USVA_MSPA_COVERED_TRANSACTION_KEY.keyName)
        val usVaMspaOptOutOptionMode = getInt(sharedPreferences, IABGPP_USVA_MSPA_OPT_OUT_OPTION_MODE_KEY.keyName)
        val usVaMspaServiceProviderMode = getInt(sharedPreferences, IABGPP_USVA_MSPA_SERVICE_PROVIDER_MODE_KEY.keyName)

        // The order must follow the UsVaData constructor. Its fields match Colorado's, so the two
        // readers should change together.
        return UsVaData(
            usVaVersion,
            usVaSharingNotice,
            usVaSaleOptOutNotice,
            usVaTargetedAdvertisingOptOutNotice,
            usVaSaleOptOut,
            usVaTargetedAdvertisingOptOut,
            usVaSensitiveDataProcessing,
            usVaSensitiveDataConsents,
            usVaMspaCoveredTransaction,
            usVaMspaOptOutOptionMode,
            usVaMspaServiceProviderMode
        )
    }

    /**
     * getUSNationalData method returns the instance of UsNationalData
     * in this method we are returning the instance of UsNationalData from defaultSharedPreferences based on the UsNationalData.IabKeys keys
     * @return UsNationalData
     */
    fun getUSNationalData(): UsNationalData {
        // The national section has the widest set of fields. It combines the sharing and sale
        // notices of the state readers with the personal data consents read by California.
        val sharedPreferences = defaultSharedPreferences
        val usNationalVersion = getInt(sharedPreferences, IABGPP_USNAT_VERSION_KEY.keyName)
        val usNationalSharingNotice = getInt(sharedPreferences, IABGPP_USNAT_SHARING_NOTICE_KEY.keyName)
        val usNationalSaleOptOutNotice = getInt(sharedPreferences, IABGPP_USNAT_SALE_OPT_OUT_NOTICE_KEY.keyName)
        val usNationalSharingOptOutNotice = getInt(sharedPreferences, IABGPP_USNAT_SHARING_OPT_OUT_NOTICE_KEY.keyName)
        val usNationalTargetedAdvertisingOptOutNotice = getInt(sharedPreferences, IABGPP_USNAT_TARGETED_ADVERTISING_OPT_OUT_NOTICE_KEY.keyName)
        val usNationalSensitiveDataProcessingOptOutNotice = getInt(sharedPreferences, IABGPP_USNAT_SENSITIVE_DATA_PROCESSING_OPT_OUT_NOTICE_KEY.keyName)
        val usNationalSensitiveDataLimitUseNotice = getInt(sharedPreferences, IABGPP_USNAT_SENSITIVE_DATA_LIMIT_USE_NOTICE.keyName)
        val usNationalSaleOptOut = getInt(sharedPreferences, IABGPP_USNAT_SALE_OPT_OUT_KEY.keyName)
        val usNationalSharingOptOut = getInt(sharedPreferences, IABGPP_USNAT_SHARING_OPT_OUT_KEY.keyName)
        val usNationalTargetedAdvertisingOptOut = getInt(sharedPreferences, IABGPP_USNAT_TARGETED_ADVERTISING_OPT_OUT_KEY.keyName)
        // Both the processing and known-child consents values are underscore-separated int lists.
        // Either one is null when absent, and either throws NumberFormatException if a segment is
        // not numeric.
        val usNationalSensitiveDataProcessing = sharedPreferences
            .getString(IABGPP_USNAT_SENSITIVE_DATA_PROCESSING_KEY.keyName, null)?.split(
                "_")?.map{ it.toInt() } as ArrayList<Int>?
        val usNationalSensitiveDataConsents = sharedPreferences
            .getString(IABGPP_USNAT_KNOWN_CHILD_SENSITIVE_DATA_CONSENTS_KEY.keyName, null)?.split(
                "_")?.map{ it.toInt() } as ArrayList<Int>?
        val usNationalPersonalDataConsents = getInt(sharedPreferences, IABGPP_USNAT_PERSONAL_DATA_CONSENTS_KEY.keyName)
        val usNationalMspaCoveredTransaction = getInt(sharedPreferences, IABGPP_USNAT_MSPA_COVERED_TRANSACTION_KEY.keyName)
        val usNationalMspaOptOutOptionMode = getInt(sharedPreferences, IABGPP_USNAT_MSPA_OPT_OUT_OPTION_MODE_KEY.keyName)
        val usNationalMspaServiceProviderMode = getInt(sharedPreferences, IABGPP_USNAT_MSPA_SERVICE_PROVIDER_MODE_KEY.keyName)

        // The sixteen positional arguments must match the UsNationalData constructor order
        // exactly. Most are Int?, so a swap goes undetected by the compiler.
        return UsNationalData(
            usNationalVersion,
            usNationalSharingNotice,
            usNationalSaleOptOutNotice,
            usNationalSharingOptOutNotice,
            usNationalTargetedAdvertisingOptOutNotice,
            usNationalSensitiveDataProcessingOptOutNotice,
            usNationalSensitiveDataLimitUseNotice,
            usNationalSaleOptOut,
            usNationalSharingOptOut,
            usNationalTargetedAdvertisingOptOut,
            usNationalSensitiveDataProcessing,
            usNationalSensitiveDataConsents,
            usNationalPersonalDataConsents,
            usNationalMspaCoveredTransaction,
            usNationalMspaOptOutOptionMode,
            usNationalMspaServiceProviderMode
        )
    }

    /**
     * The helpers accept a nullable SharedPreferences so the optional sdkSharedPreferences can be
     * passed in directly. A null store reads as absent (null) instead of throwing.
     */
    companion object {
        /**
         * getString method returns the string value from sharedPreferences based on the key
         * in this method we are returning the string value from sharedPreferences based on the key
         * @param sharedPreferences of type SharedPreferences
         * @param key of type String
         * @return string value from sharedPreferences based on the key, or null if sharedPreferences is null
         */
        @JvmStatic
        fun getString(sharedPreferences: SharedPreferences?,key: String): String? =
            sharedPreferences?.getString(key, null)

        /**
         * getInt method returns the int value from sharedPreferences based on the key
         * in this method we are returning the int value from sharedPreferences based on the key
         * @param sharedPreferences of type SharedPreferences
         * @param key of type String
         * @return int value from sharedPreferences based on the key, or null if sharedPreferences is null or the key is absent
         */
        @JvmStatic
        fun getInt(sharedPreferences: SharedPreferences?,key: String): Int? {
            // The contains check separates a key that was never written (null) from a stored
            // value, so the -1 default is never returned. If the key holds another type, such as a
            // String, getInt throws ClassCastException instead of returning null.
            return if (sharedPreferences == null || !sharedPreferences.contains(key)) null
            else sharedPreferences.getInt(key, -1)
        }
    }
}
