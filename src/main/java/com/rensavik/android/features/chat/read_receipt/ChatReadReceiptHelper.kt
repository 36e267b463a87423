/*
 * Keeps the read-receipt paywall cooldown timestamp in memory and in shared preferences, and reads
 * the read-receipt paywall section from the atomic config JSON.
 */
package com.rensavik.android.features.chat.read_receipt

import com.google.gson.JsonParseException
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.getClassName
import com.rensavik.android.core.config.AtomicConfig
import com.rensavik.android.features.atomic_ad_config.AtomicConfigDeserializer
import com.rensavik.android.features.atomic_ad_config.AtomicConfigReadReceiptsChatPaywall

object ChatReadReceiptHelper {

    @JvmField
    val sharedPrefs = ChatReadReceiptSharedPrefs()

    /**
     * Seeded from the stored value when the object first loads. Each assignment updates memory and
     * then commits synchronously under the key that ChatReadReceiptSharedPrefs.coolDownTimeStamp
     * reads. The write is skipped if sharedPref is null.
     */
    @JvmStatic
    var cooldownTimestamp: Long = sharedPrefs.coolDownTimeStamp
        set(value) {
            field = value
            val prefs = sharedPrefs.delegate
            prefs.sharedPref?.edit()?.putLong("coolDownTimeStamp" + prefs.getClassName(), value)?.commit()
        }

    /**
     * Takes the "read_receipts_chat_paywall" entry, serializes it again and parses it into the
     * typed config. Missing config data counts as "{}", a missing entry gives null, and a
     * JsonParseException also leaves null.
     */
    @JvmStatic
    fun getConfig(): AtomicConfigReadReceiptsChatPaywall? {
        val configData = AtomicConfig.atomicConfigData
        AtomicConfigDeserializer()
        var config: AtomicConfigReadReceiptsChatPaywall? = null
        try {
            val gson = SimpleDi.gson
            config = gson.fromJson(
                gson.toJson(
                    AtomicConfig.ConfigData(configData ?: "{}").map["read_receipts_chat_paywall"],
                ),
                AtomicConfigReadReceiptsChatPaywall::class.java
            )
        } catch (e: JsonParseException) {
        }
        return config
    }
}
